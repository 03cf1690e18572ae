<%-- After logging out or a timed-out session (function=logout). --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<!DOCTYPE html>
<html>
<head><title>Administration</title></head>
<body>
<HATSADMIN:UserMessage/>
<p>You are logged out of the administration console.</p>
<p><a href="admin">Administration</a></p>
</body>
</html>
