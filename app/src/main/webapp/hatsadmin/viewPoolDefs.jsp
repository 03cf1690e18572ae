<%-- The pool definitions (function=viewPoolDefinitions): the connections the application defines. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Pool definitions</title></head>
<body>
<h2>Pool definitions</h2>
<table border="1">
  <tr><% for (String key : HATSAdminConstants.POOL_DEFINITIONS_HEADERS) { %><th><%= bean.msgs.get(key) %></th><% } %><th></th></tr>
<% HATSAdminConnectionManager connections = bean.getConnectionManager();
   for (int i = connections.getStartPoolDef(); i <= connections.getFinishPoolDef() && i < connections.getNumPoolDefinitions(); i++) { %>
  <tr><% for (String cell : connections.getPoolDefinitionBasics(i)) { %><td><%= cell == null ? "" : cell %></td><% } %>
      <td><a href="admin?function=poolDefinitionDetails&amp;id=<%= connections.getEncodedPoolDefID(i) %>">Details</a></td></tr>
<% } %>
</table>
<HATSADMIN:BrowseButtons start="<%= connections.getStartPoolDef() %>" finish="<%= connections.getFinishPoolDef() %>" total="<%= connections.getNumPoolDefinitions() %>" function="viewPoolDefinitions"/>
<HATSADMIN:UserMessage/>
</body>
</html>
