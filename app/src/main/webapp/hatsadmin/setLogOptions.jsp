<%-- The log options (function=setLogOptions): the runtime's message log file, its size and the number of files. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*,com.ibm.hats.util.Util" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request);
   HATSAdminTroubleManager log = bean.getTroubleManager(); %>
<!DOCTYPE html>
<html>
<head><title>Log options</title></head>
<body>
<h2>Log options</h2>
<form method="post" action="admin">
<input type="hidden" name="function" value="setLogOptions">
<p>Name: <input type="text" name="logFileName" value="<%= Util.quoteXmlMetachars(log.getLogFileName(false)) %>">
Size: <input type="text" name="logFileSize" value="<%= log.getLogFileSize() %>">
Files: <input type="text" name="numLogFiles" value="<%= log.getNumLogFiles() %>"></p>
<input type="submit" name="OK" value="OK">
<input type="submit" name="cancel" value="Cancel">
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
