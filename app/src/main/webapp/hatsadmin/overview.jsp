<%-- The overview (function=overview): the managed server and application, and any messages. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Overview</title></head>
<body>
<h2>Overview</h2>
<HATSADMIN:Scope/>
<% HATSAdminScopeManager scope = bean.getScopeManager(); %>
<table border="1">
  <tr><th>Scope</th><td><%= scope.getDefaultScope() %></td></tr>
  <tr><th>Applications</th><td><%= scope.getNumApplications() %></td></tr>
  <tr><th>Role</th><td><%= bean.isAdministrator() ? "administrator" : bean.isOperator() ? "operator" : "monitor" %></td></tr>
</table>
<HATSADMIN:UserMessage/>
</body>
</html>
