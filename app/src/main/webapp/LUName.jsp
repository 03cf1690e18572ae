<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Shown by WebRuntimeService.promptUserIfNeeded when the connection asks the user for its LU
     name (LUNameSource="prompt" in the .hco) and the request to the entry has no parameter LUName
     (AbstractRuntimeService.getPromptProperty). The form requests the entry again with LUName,
     which the runtime uses as the connection's LUName override; an empty answer is passed on as it
     is. --%>
<h2>LU name</h2>
<form method="get" action="<%= response.encodeURL(request.getContextPath() + "/entry") %>">
<p><label>LU name: <input type="text" name="LUName" size="8" maxlength="8" autofocus></label>
<input type="submit" value="Connect"></p>
</form>
