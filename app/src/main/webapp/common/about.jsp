<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Page that the screen customization "showURL" shows (show action, url="/common/about.jsp")
     through showURL.jsp, in place of the host screen after PF2. --%>
<div class="about">
<p>About this application: a host screen recognized by a screen customization showed this page.</p>
<%-- The host still shows "PF2 pressed.": the way back plays the macro "restart"
     (macros/restart.hma: Clear), as the runtime's own forms run
     macros, so the host moves on and this page is not shown again. --%>
<form method="post" action="<%= request.getContextPath() %>/entry">
<input type="hidden" name="COMMAND" value="macrorun_restart">
<p><input type="submit" value="Back to the host"></p>
</form>
</div>
