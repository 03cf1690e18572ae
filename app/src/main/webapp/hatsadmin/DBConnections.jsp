<%-- The database connections (function=manageDatabaseConnections): one row a connection. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Database connections</title></head>
<body>
<h2>Database connections<HATSADMIN:HelpLink topicID="DB_CONNECTIONS" showCaption="true" showImage="false"/></h2>
<form method="post" action="admin">
<input type="hidden" name="function" value="manageDatabaseConnections">
<table border="1">
  <tr><th></th><% for (String key : HATSAdminConstants.DB_CONNECTIONS_HEADERS) { %><th><%= bean.msgs.get(key) %></th><% } %><th></th></tr>
<% HATSAdminConnectionManager connections = bean.getConnectionManager();
   for (int i = connections.getStartDBConn(); i <= connections.getFinishDBConn() && i < connections.getNumDBConnections(); i++) { %>
  <tr><td><input type="checkbox" name="SELECTED_ROW" value="<%= connections.getEncodedDBConnectionID(i) %>"></td>
<%   for (String cell : connections.getDBConnectionBasics(i)) { %><td><%= cell == null ? "" : cell %></td><% } %>
      <td><a href="admin?function=databaseConnectionDetails&amp;id=<%= connections.getEncodedDBConnectionID(i) %>">Details</a></td></tr>
<% } %>
</table>
<input type="submit" name="refresh" value="Refresh">
<input type="submit" name="shutDown" value="Stop">
</form>
<HATSADMIN:BrowseButtons start="<%= connections.getStartDBConn() %>" finish="<%= connections.getFinishDBConn() %>" total="<%= connections.getNumDBConnections() %>" function="manageDatabaseConnections"/>
<HATSADMIN:UserMessage/>
</body>
</html>
