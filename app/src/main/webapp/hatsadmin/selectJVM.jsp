<%-- The runtime to work on (function=selectJVM): asked for before a function of one runtime while the console manages all the applications at a scope or a cluster. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Runtime</title></head>
<body>
<h2>Runtime</h2>
<HATSADMIN:Scope/>
<form method="post" action="admin">
<input type="hidden" name="function" value="selectJVM">
<table border="1">
  <tr><th></th><th><%= bean.msgs.get("KEY_APPLICATION") %></th><th><%= bean.msgs.get("KEY_APPSERVER") %></th><th><%= bean.msgs.get("KEY_NODE") %></th><th><%= bean.msgs.get("KEY_CELL") %></th></tr>
<% HATSAdminScopeManager scopes = bean.getScopeManager();
   boolean first = true;
   for (int i = scopes.getStartJVM(); i <= scopes.getFinishJVM() && i < scopes.getNumApplications(); i++) {
     if (scopes.isClustered(i) || (scopes.isManagingClusteredApplication() && !scopes.getAppName(i).equals(scopes.getCurrentClusterName()))) continue; %>
  <tr><td><input type="radio" name="selectedJVM" value="<%= HATSAdminBean.encode(scopes.getAdminServerName(i)) %>"<%= first ? " checked" : "" %>></td>
      <td><%= scopes.getAppName(i) %></td><td><%= scopes.getAppServerName(i) %></td><td><%= scopes.getNodeName(i) %></td><td><%= scopes.getCellName(i) %></td></tr>
<%   first = false;
   } %>
</table>
<HATSADMIN:BrowseButtons start="<%= scopes.getStartJVM() %>" finish="<%= scopes.getFinishJVM() %>" total="<%= scopes.getNumApplications() %>" function="selectJVM"/>
<% if (!first) { %><input type="submit" name="OK" value="OK"><% } %>
<input type="submit" name="cancel" value="Cancel">
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
