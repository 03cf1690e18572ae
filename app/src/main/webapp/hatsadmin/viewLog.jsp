<%-- The runtime's message log (function=viewLog): the lines of the range asked for, Clear log and the download of the whole file. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*,com.ibm.hats.util.Util" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request);
   HATSAdminTroubleManager log = bean.getTroubleManager();
   String[] lines = log.getLogFileAsStringArray(); %>
<!DOCTYPE html>
<html>
<head><title>Log</title></head>
<body>
<h2>Log</h2>
<p>File: <%= Util.quoteXmlMetachars(log.getLogFileName(true)) %></p>
<form method="post" action="admin">
<input type="hidden" name="function" value="viewLog">
<p>Lines <%= lines.length == 0 ? 0 : log.getStartingLineNumber() + 1 %> to <%= log.getStartingLineNumber() + lines.length %> of <%= log.getNumTotalLines() %>.
Show lines: <input type="text" name="range" value="<%= log.getStartingLineNumber() + 1 %>-<%= log.getEndingLineNumber() + 1 %>">
<input type="submit" name="view" value="View"></p>
<pre>
<% for (String line : lines) { %><%= line == null ? "" : Util.quoteXmlMetachars(line) %>
<% } %></pre>
<input type="submit" name="clearLogFile" value="Clear log">
<a href="admin?function=viewLog&amp;operation=downloadLogFile">Download</a>
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
