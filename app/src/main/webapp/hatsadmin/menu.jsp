<%-- The console's menu (function=menu): the functions that the servlet answers from a menu. --%>
<%@ page contentType="text/html; charset=UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>Menu</title></head>
<body>
<ul>
  <li><a href="admin?function=overview" target="main">Overview</a></li>
  <li><a href="admin?function=manageHostConnections" target="main">Host connections</a></li>
  <li><a href="admin?function=manageDatabaseConnections" target="main">Database connections</a></li>
  <li><a href="admin?function=viewConnectionPools" target="main">Connection pools</a></li>
  <li><a href="admin?function=viewPoolDefinitions" target="main">Pool definitions</a></li>
  <li><a href="admin?function=userLists" target="main">User lists</a></li>
  <li><a href="admin?function=licenseUsage" target="main">License usage</a></li>
  <li><a href="admin?function=setLicenseOptions" target="main">License options</a></li>
  <li><a href="admin?function=applicationPasswords" target="main">Application passwords</a></li>
  <li><a href="admin?function=viewLog" target="main">Log</a></li>
  <li><a href="admin?function=setLogOptions" target="main">Log options</a></li>
  <li><a href="admin?function=setTraceOptions" target="main">Trace options</a></li>
  <li><a href="admin?function=manageScope" target="main">Management scope</a></li>
  <li><a href="admin?function=preferences" target="main">Preferences</a></li>
  <li><a href="admin?function=help" target="main">Help</a></li>
</ul>
</body>
</html>
