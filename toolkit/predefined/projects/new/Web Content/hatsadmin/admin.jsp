<%-- The administration console: HATSAdminServlet (hatsadmin/admin) forwards here when no function is given. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Administration</title></head>
<frameset rows="60,*">
  <frame name="header" src="admin?function=header">
  <frameset cols="220,*">
    <frame name="menu" src="admin?function=menu">
    <frame name="main" src="admin?function=overview">
  </frameset>
</frameset>
</html>
