<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- RuntimeFunctions.sendErrorPage: the title and message (request attributes errorMessageTitle
     and errorMessage) and, when given, the context-relative page the button leads to (nextPage). --%>
<%!
  static String esc(Object o) {
    return o == null ? "" : String.valueOf(o).replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
  }
%>
<html>
<head><title><%= esc(request.getAttribute("errorMessageTitle")) %></title></head>
<body>
<h2><%= esc(request.getAttribute("errorMessageTitle")) %></h2>
<p><%= esc(request.getAttribute("errorMessage")) %></p>
<% Object next = request.getAttribute("nextPage");
   if (next != null) { %>
<form method="post" action="<%= esc(response.encodeURL(request.getContextPath() + next)) %>"><input type="submit" value="OK"></form>
<% } %>
</body>
</html>
