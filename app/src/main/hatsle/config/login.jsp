<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- The sign-on page of the administration and the configuration wizard: posts userName and
     password to the servlet that sent the user here (request attribute servlet: admin or
     config); after a failed sign-on RuntimeFunctions.login sets the badlogin flag. --%>
<%
  String servlet = String.valueOf(request.getAttribute("servlet"));
  String user = "";
  if (request.getCookies() != null)
    for (Cookie c : request.getCookies())
      if (c.getName().equals("HATSLE_USER_NAME")) user = c.getValue();
%>
<html>
<head><title>Sign on</title></head>
<body>
<% if (request.getAttribute("badlogin") != null) { %><p>Sign-on failed.</p><% } %>
<form method="post" action="<%= response.encodeURL(request.getContextPath() + "/" + servlet) %>">
  User name: <input type="text" name="userName" value="<%= user.replace("&", "&amp;").replace("\"", "&quot;").replace("<", "&lt;") %>">
  Password: <input type="password" name="password">
  <input type="submit" value="Sign on">
</form>
</body>
</html>
