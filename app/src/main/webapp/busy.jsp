<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Shown by WebRuntimeService.handleBusyPost (in the application's template, request attributes
     Transformation and Redirection "/busy.jsp", TransformInfo) for a request that arrives while the
     session is still busy with the previous one. Continue posts the command refresh to the entry,
     which shows the session's current screen. --%>
<p class="busy">The host is still busy with your previous request.</p>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/entry") %>">
<input type="hidden" name="COMMAND" value="refresh">
<input type="submit" value="Continue">
</form>
