<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hats.tld" prefix="HATS" %>
<!DOCTYPE html>
<html>
<head>
<!-- The template of a project migrated from an earlier version's enterprise application archive
     (HpEarImportWizard): a title bar over the transformation the runtime chose for the current screen. -->
<meta http-equiv="Content-Type" content="text/html; charset=UTF-8">
<title>Swirl</title>
<link rel="stylesheet" type="text/css" href="<%= request.getContextPath() %>/common/hats.css">
<script type="text/javascript" src="<%= request.getContextPath() %>/common/hats.js"></script>
</head>
<body>
<div style="background-color:#4b2c6f;color:#ffffff;padding:6px;font-weight:bold">Swirl</div>
<HATS:Transform skipBody="true">
<p>The host screen is shown here.</p>
</HATS:Transform>
</body>
</html>
