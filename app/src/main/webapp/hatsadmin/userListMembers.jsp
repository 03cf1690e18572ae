<%-- The members of one user list (function=userListMembers&id=...): the servlet selects the list. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>User list members</title></head>
<body>
<h2>User list members</h2>
<% HATSAdminUserManager users = bean.getUserManager();
   int index = users.getIndexForSelectedUserList();
   if (index >= 0 && index < users.getNumUserLists()) { %>
<p><%= bean.msgs.get("KEY_USERPOOL") %>: <%= users.getUniqueIDForUserListAt(index) %></p>
<table border="1">
  <tr><% for (String key : HATSAdminConstants.USER_LIST_MEMBERS_HEADERS) { %><th><%= bean.msgs.get(key) %></th><% } %></tr>
<% for (String[] member : users.getUserPoolMembers(index)) { %>
  <tr><% for (String cell : member) { %><td><%= cell == null ? "" : cell %></td><% } %></tr>
<% } %>
</table>
<% } %>
<HATSADMIN:UserMessage/>
<p><a href="admin?function=userLists">User lists</a></p>
</body>
</html>
