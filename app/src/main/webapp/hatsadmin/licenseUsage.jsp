<%-- License usage (function=licenseUsage): active sessions and maxima by application. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request); %>
<!DOCTYPE html>
<html>
<head><title>License usage</title></head>
<body>
<h2>License usage</h2>
<% HATSAdminLicenseManager licenses = bean.getLicenseManager(); %>
<table border="1">
  <tr><th>Application</th><th>Active sessions</th><th>Most ever</th><th>Most this hour</th></tr>
<% for (int i = licenses.getStartLicenseUsageInfo(); i <= licenses.getFinishLicenseUsageInfo() && i < licenses.getNumLicenseUsageInfos(); i++) { %>
  <tr><% for (String cell : licenses.getLicenseUsageInfoAsArray(i)) { %><td><%= cell %></td><% } %></tr>
<% } %>
</table>
<HATSADMIN:BrowseButtons start="<%= licenses.getStartLicenseUsageInfo() %>" finish="<%= licenses.getFinishLicenseUsageInfo() %>" total="<%= licenses.getNumLicenseUsageInfos() %>" function="licenseUsage"/>
<p>Active sessions in all: <%= licenses.getNumTotalActiveSessions() %></p>
<HATSADMIN:UserMessage/>
</body>
</html>
