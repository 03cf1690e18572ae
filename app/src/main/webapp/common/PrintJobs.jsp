<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hats.tld" prefix="HATS" %>
<%-- The print jobs page: the web runtime forwards here (PrintProcessingEngine) for
     /entry?pjAction=refresh|delete|deleteAll|reconnect, with the request attributes PrintResource
     and TransformInfo. The tags submit the form PrintForm back with pjAction (and jobID), by GET,
     the method on which the servlet handles pjAction. --%>
<!DOCTYPE html>
<html>
<head><title>Print jobs</title></head>
<body>
<form name="PrintForm" method="get" action="<%= request.getContextPath() %>/entry">
<input type="hidden" name="pjAction" value="refresh">
<input type="hidden" name="jobID" value="">
<p><HATS:PrintLUName/></p>
<p><HATS:PrintSessionConnection/></p>
<HATS:PrintJobList/>
<p><input type="submit" value="Refresh"> <HATS:PrintJobDeleteAllButton/></p>
</form>
<p><a href="<%= request.getContextPath() %>/entry">Back to the host</a></p>
</body>
</html>
