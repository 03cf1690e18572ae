<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hats.tld" prefix="HATS" %>
<!DOCTYPE html>
<html>
<head>
<!-- The new-project wizard's default mobile template (NewProjectModel.DEFAULT_MOBILE_TEMPLATE_JSP): the page fits
     the device's width around the transformation the runtime chose for the current screen. -->
<meta http-equiv="Content-Type" content="text/html; charset=UTF-8">
<meta name="viewport" content="width=device-width, initial-scale=1">
<title>Modern</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/common/hats.css">
<script type="text/javascript" src="<%= request.getContextPath() %>/common/hats.js"></script>
</head>
<body style="margin:0">
<HATS:Transform skipBody="true">
<p>The host screen is shown here.</p>
</HATS:Transform>
</body>
</html>
