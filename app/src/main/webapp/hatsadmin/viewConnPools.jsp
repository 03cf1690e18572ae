<%-- The connection pools (function=viewConnectionPools): their connections by state. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Connection pools</title></head>
<body>
<h2>Connection pools</h2>
<table border="1">
  <tr><% for (String key : HATSAdminConstants.CONNECTIONS_POOLS_HEADERS) { %><th><%= bean.msgs.get(key) %></th><% } %></tr>
<% HATSAdminConnectionManager connections = bean.getConnectionManager();
   for (int i = connections.getStartConnPool(); i <= connections.getFinishConnPool() && i < connections.getNumConnectionPools(); i++) { %>
  <tr><% for (String cell : connections.getConnectionPoolBasics(i)) { %><td><%= cell == null ? "" : cell %></td><% } %></tr>
<% } %>
</table>
<HATSADMIN:BrowseButtons start="<%= connections.getStartConnPool() %>" finish="<%= connections.getFinishConnPool() %>" total="<%= connections.getNumConnectionPools() %>" function="viewConnectionPools"/>
<HATSADMIN:UserMessage/>
</body>
</html>
