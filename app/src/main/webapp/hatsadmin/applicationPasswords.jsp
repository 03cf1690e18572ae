<%-- The application passwords (function=applicationPasswords): the encryption key, and whether the runtime retains it. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>Application passwords</title></head>
<body>
<h2>Application passwords</h2>
<form method="post" action="admin">
<input type="hidden" name="function" value="applicationPasswords">
<p>Encryption key: <input type="password" name="encryptionKey" value=""></p>
<p><input type="checkbox" name="retainEncryptionKey"> Retain the key in the runtime's properties</p>
<input type="submit" name="OK" value="OK">
<input type="submit" name="cancel" value="Cancel">
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
