<%-- The user lists (function=userLists). --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>User lists</title></head>
<body>
<h2>User lists</h2>
<table border="1">
  <tr><% for (String key : HATSAdminConstants.USER_LISTS_HEADERS) { %><th><%= bean.msgs.get(key) %></th><% } %><th></th></tr>
<% HATSAdminUserManager users = bean.getUserManager();
   for (int i = users.getStartUserPool(); i <= users.getFinishUserPool() && i < users.getNumUserLists(); i++) { %>
  <tr><% for (String cell : users.getUserPoolBasics(i)) { %><td><%= cell == null ? "" : cell %></td><% } %>
      <td><a href="admin?function=userListMembers&amp;id=<%= HATSAdminBean.encode(users.getUniqueIDForUserListAt(i)) %>">Members</a></td></tr>
<% } %>
</table>
<HATSADMIN:BrowseButtons start="<%= users.getStartUserPool() %>" finish="<%= users.getFinishUserPool() %>" total="<%= users.getNumUserLists() %>" function="userLists"/>
<HATSADMIN:UserMessage/>
</body>
</html>
