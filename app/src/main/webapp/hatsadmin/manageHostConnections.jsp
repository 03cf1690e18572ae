<%-- The host connections (function=manageHostConnections): one row a connection, as the connection manager reports them. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Host connections</title></head>
<body>
<h2>Host connections<HATSADMIN:HelpLink topicID="HOST_CONNECTIONS" showCaption="true" showImage="false"/></h2>
<form method="post" action="admin">
<input type="hidden" name="function" value="manageHostConnections">
<table border="1">
  <tr><th></th><% for (String key : HATSAdminConstants.HOST_CONNECTIONS_HEADERS) { %><th><%= bean.msgs.get(key) %></th><% } %><th></th></tr>
<% HATSAdminConnectionManager connections = bean.getConnectionManager();
   for (int i = connections.getStartHostConn(); i <= connections.getFinishHostConn() && i < connections.getNumHostConnections(); i++) { %>
  <tr><td><input type="checkbox" name="SELECTED_ROW" value="<%= connections.getEncodedHostConnectionID(i) %>"></td>
<%   for (String cell : connections.getHostConnectionBasics(i)) { %><td><%= cell == null ? "" : cell %></td><% } %>
      <td><a href="admin?function=hostConnectionDetails&amp;id=<%= connections.getEncodedHostConnectionID(i) %>">Details</a></td></tr>
<% } %>
</table>
<input type="submit" name="refresh" value="Refresh">
<input type="submit" name="shutDown" value="Stop">
<input type="submit" name="displayTerminal" value="Display terminal">
</form>
<HATSADMIN:BrowseButtons start="<%= connections.getStartHostConn() %>" finish="<%= connections.getFinishHostConn() %>" total="<%= connections.getNumHostConnections() %>" function="manageHostConnections"/>
<HATSADMIN:UserMessage/>
</body>
</html>
