<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Page that the screen customization "forward" forwards to (forwardtoURL action,
     url="/common/forward.jsp") after PF4; the host connection stays in the web session while
     this page is shown, and the link returns to the entry servlet. --%>
<!DOCTYPE html>
<html>
<head><title>Forwarded</title></head>
<body>
<p class="forwarded">Forwarded from the host screen.</p>
<p><a href="<%= request.getContextPath() %>/entry">Back to the host</a></p>
</body>
</html>
