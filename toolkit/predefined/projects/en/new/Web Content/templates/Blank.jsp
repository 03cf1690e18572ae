<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hats.tld" prefix="HATS" %>
<%-- The application's default template (application.hap, template="Blank.jsp"): a plain page
     around the transformation the runtime chose for the current screen. --%>
<!DOCTYPE html>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=UTF-8">
<title>Host access</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/common/hats.css">
<script type="text/javascript" src="<%= request.getContextPath() %>/common/hats.js"></script>
</head>
<body>
<HATS:Transform skipBody="true">
<p>The host screen is shown here.</p>
</HATS:Transform>
</body>
</html>
