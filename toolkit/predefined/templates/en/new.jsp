<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hats.tld" prefix="HATS" %>
<%-- A new blank template: the page around the transformation the runtime chose for the current screen. --%>
<!DOCTYPE html>
<html>
<head>
<meta http-equiv="Content-Type" content="text/html; charset=UTF-8">
<title>Host access</title>
<link rel="stylesheet" type="text/css" href="../common/hats.css">
<script type="text/javascript" src="../common/hats.js"></script>
</head>
<body>
<HATS:Transform skipBody="true">
</HATS:Transform>
</body>
</html>
