<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Shown by WebRuntimeService.promptUserIfNeeded when the 5250 connection asks the user for its
     workstation ID (workstationIDSource="prompt" in the .hco) and the request to the entry has no
     parameter workstationID (AbstractRuntimeService.getPromptProperty). The form requests the entry
     again with workstationID, which the runtime uses as the connection's workstationID override; an
     empty answer is passed on as it is. --%>
<h2>Workstation ID</h2>
<form method="get" action="<%= response.encodeURL(request.getContextPath() + "/entry") %>">
<p><label>Workstation ID: <input type="text" name="workstationID" size="10" maxlength="10" autofocus></label>
<input type="submit" value="Connect"></p>
</form>
