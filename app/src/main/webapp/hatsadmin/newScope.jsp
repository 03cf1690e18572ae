<%-- A new scope, or the default scope's port (function=newScope, from the management scope's New or Edit port). --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Scope</title></head>
<body>
<HATSADMIN:Scope/>
<form method="post" action="admin">
<input type="hidden" name="function" value="newScope">
<% HATSAdminScopeManager scopes = bean.getScopeManager();
   int edited = scopes.getIndexForScopeToBeEdited();
   if (edited != -1 && edited == scopes.getDefaultScopeIndex()) { %>
<h2>Default scope</h2>
<p><%= bean.msgs.get("KEY_HOST") %>: <%= scopes.getHostName(edited) %></p>
<p><%= bean.msgs.get("KEY_PORT") %>: <input type="text" name="defaultPort" value="<%= scopes.getPort(edited) %>"></p>
<% } else { %>
<h2>New scope</h2>
<p><%= bean.msgs.get("KEY_HOST") %>: <input type="text" name="newHostName"></p>
<p><%= bean.msgs.get("KEY_PORT") %>: <input type="text" name="newPort"></p>
<% } %>
<input type="submit" name="OK" value="OK">
<input type="submit" name="cancel" value="Cancel">
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
