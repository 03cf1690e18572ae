<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Page of the show action (ShowAction.JSP_CONTAINER): shows the URL the action names
     (request attribute Redirection): a page of this application is included, any other
     address is opened in the browser. --%>
<%
  String url = (String) request.getAttribute("Redirection");
  if (url != null && url.startsWith("/")) {
%><jsp:include page="<%= url %>"/><%
  } else if (url != null) {
%><script type="text/javascript">window.location.href = "<%= url.replace("\\", "\\\\").replace("\"", "\\\"") %>";</script>
<p><a href="<%= url.replace("&", "&amp;").replace("\"", "&quot;") %>"><%= url.replace("&", "&amp;").replace("<", "&lt;") %></a></p><%
  }
%>
