<%-- The console's banner (function=header). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Administration</title></head>
<body>
<b>Administration: <%= request.getContextPath().substring(1) %></b>
&nbsp; <a href="admin?function=logout" target="_top">Log out</a>
</body>
</html>
