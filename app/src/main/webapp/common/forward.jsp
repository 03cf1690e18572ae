<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Page that the screen customization "forward" forwards to (forwardtoURL action,
     url="/common/forward.jsp") after PF4; the host connection stays in the web session while
     this page is shown, and the form below returns to the entry servlet. --%>
<!DOCTYPE html>
<html>
<head><title>Forwarded</title></head>
<body>
<p class="forwarded">Forwarded from the host screen.</p>
<%-- The host still shows "PF4 pressed.": the way back plays the macro "restart"
     (macros/restart.hma: Clear), as the runtime's own forms run
     macros, so the host moves on and this page is not forwarded to again. --%>
<form method="post" action="<%= request.getContextPath() %>/entry">
<input type="hidden" name="COMMAND" value="macrorun_restart">
<p><input type="submit" value="Back to the host"></p>
</form>
</body>
</html>
