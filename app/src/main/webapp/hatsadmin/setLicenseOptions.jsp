<%-- The license options (function=setLicenseOptions): the licenses declared for usage messages and license tracking. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request);
   HATSAdminLicenseManager licenses = bean.getLicenseManager(); %>
<!DOCTYPE html>
<html>
<head><title>License options</title></head>
<body>
<h2>License options<HATSADMIN:HelpLink topicID="SET_LICENSE_OPTIONS" showCaption="true" showImage="false"/></h2>
<form method="post" action="admin">
<input type="hidden" name="function" value="setLicenseOptions">
<p>Licenses declared: <input type="text" name="numLicenses" value="<%= licenses.getNumLicenses() %>"></p>
<p><input type="checkbox" name="licenseTrackingFlag"<%= licenses.isLicenseTrackingOn() ? " checked" : "" %>> License tracking, to the file
<input type="text" name="licenseFileName" value="<%= licenses.getLicenseFileName() == null ? "" : licenses.getLicenseFileName() %>"></p>
<input type="submit" name="OK" value="OK">
<input type="submit" name="cancel" value="Cancel">
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
