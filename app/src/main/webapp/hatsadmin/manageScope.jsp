<%-- The management scope (function=manageScope): the hosts and ports of the admin services the console can manage; this server's own is the default. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Management scope</title></head>
<body>
<h2>Management scope</h2>
<HATSADMIN:Scope/>
<form method="post" action="admin">
<input type="hidden" name="function" value="manageScope">
<table border="1">
  <tr><th></th><th><%= bean.msgs.get("KEY_HOST") %></th><th><%= bean.msgs.get("KEY_PORT") %></th><th></th></tr>
<% HATSAdminScopeManager scopes = bean.getScopeManager();
   int current = scopes.getCurrentScopeIndex();
   if (current < scopes.getStartScope() || current > scopes.getFinishScope()) current = scopes.getStartScope();
   for (int i = scopes.getStartScope(); i <= scopes.getFinishScope() && i < scopes.getNumHosts(); i++) { %>
  <tr><td><input type="radio" name="selectedScope" value="<%= HATSAdminBean.encode(scopes.getUniqueIDForScopeAt(i)) %>"<%= i == current ? " checked" : "" %>></td>
      <td><%= scopes.getHostName(i) %></td><td><%= scopes.getPort(i) %></td><td><%= i == scopes.getDefaultScopeIndex() ? "Default" : "" %></td></tr>
<% } %>
</table>
<HATSADMIN:BrowseButtons start="<%= scopes.getStartScope() %>" finish="<%= scopes.getFinishScope() %>" total="<%= scopes.getNumHosts() %>" function="manageScope"/>
<p><input type="checkbox" name="selectApplication"> Manage all applications at the selected scope</p>
<input type="submit" name="OK" value="OK">
<input type="submit" name="new" value="New">
<input type="submit" name="editPort" value="Edit port">
<input type="submit" name="delete" value="Delete">
<input type="submit" name="cancel" value="Cancel">
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
