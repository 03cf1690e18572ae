<%-- The console's preferences (function=preferences): language and host connections shown a page. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Preferences</title></head>
<body>
<h2>Preferences</h2>
<form method="post" action="admin">
<input type="hidden" name="function" value="preferences">
<p>Language: <input type="text" name="selectedLanguage" value="<%= bean.msgs.getLocale() %>"></p>
<p>Host connections a page: <input type="text" name="newFinish" value="<%= bean.getConnectionManager().getMaxFinishHostConn() + 1 %>"></p>
<input type="submit" name="OK" value="OK">
<input type="submit" name="cancel" value="Cancel">
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
