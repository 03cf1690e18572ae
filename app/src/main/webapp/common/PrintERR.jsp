<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- The print error page: the web runtime forwards here for /entry?pjAction=... when the
     application's connection has no print support or its print settings could not be used. --%>
<!DOCTYPE html>
<html>
<head><title>Print jobs</title></head>
<body>
<p class="printError">Host printing is not available for this connection.</p>
<p><a href="<%= request.getContextPath() %>/entry">Back to the host</a></p>
</body>
</html>
