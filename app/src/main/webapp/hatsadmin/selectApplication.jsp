<%-- The applications at the selected scope (function=selectApplication): the one the console is to manage. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Applications</title></head>
<body>
<h2>Applications</h2>
<HATSADMIN:Scope/>
<form method="post" action="admin">
<input type="hidden" name="function" value="selectApplication">
<table border="1">
  <tr><th></th><th><%= bean.msgs.get("KEY_APPLICATION") %></th><th><%= bean.msgs.get("KEY_APPSERVER") %></th><th><%= bean.msgs.get("KEY_NODE") %></th><th><%= bean.msgs.get("KEY_CELL") %></th><th><%= bean.msgs.get("KEY_CLUSTER") %></th></tr>
<% HATSAdminScopeManager scopes = bean.getScopeManager();
   int current = scopes.getCurrentApplicationIndex();
   if (current < scopes.getStartApplication() || current > scopes.getFinishApplication()) current = scopes.getStartApplication();
   for (int i = scopes.getStartApplication(); i <= scopes.getFinishApplication() && i < scopes.getNumApplications(); i++) { %>
  <tr><td><input type="radio" name="selectedApplication" value="<%= HATSAdminBean.encode(scopes.getAdminServerName(i)) %>"<%= i == current ? " checked" : "" %>></td>
      <td><%= scopes.getAppName(i) %></td><td><%= scopes.getAppServerName(i) %></td><td><%= scopes.getNodeName(i) %></td><td><%= scopes.getCellName(i) %></td><td><%= scopes.getClusterName(i) %></td></tr>
<% } %>
</table>
<HATSADMIN:BrowseButtons start="<%= scopes.getStartApplication() %>" finish="<%= scopes.getFinishApplication() %>" total="<%= scopes.getNumApplications() %>" function="selectApplication"/>
<% if (scopes.getNumApplications() > 0) { %><input type="submit" name="OK" value="OK"><% } %>
<input type="submit" name="cancel" value="Cancel">
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
