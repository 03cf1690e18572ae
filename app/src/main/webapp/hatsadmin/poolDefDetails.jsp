<%-- One pool definition (function=poolDefinitionDetails&id=...): the servlet adds its index. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Pool definition</title></head>
<body>
<h2>Pool definition</h2>
<% int index = Integer.parseInt(request.getParameter("index"));
   if (index >= 0) {
       String[] details = bean.getConnectionManager().getPoolDefinitionDetails(index); %>
<table border="1">
<% for (int i = 0; i < details.length; i++) { %>
  <tr><th><%= bean.msgs.get(HATSAdminConstants.POOLDEF_DETAILS_HEADERS[i]) %></th><td><%= details[i] == null ? "" : details[i] %></td></tr>
<% } %>
</table>
<% } %>
<HATSADMIN:UserMessage/>
<p><a href="admin?function=viewPoolDefinitions">Pool definitions</a></p>
</body>
</html>
