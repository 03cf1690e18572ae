<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" import="java.util.List" %>
<%-- Shown by the error event: the messages the runtime collected for this request
     (request attribute HATS_ERRMSGS) and the event it was processing (HATS_C_E_D). --%>
<h2>An error occurred</h2>
<%
  Object msgs = request.getAttribute("HATS_ERRMSGS");
  if (msgs instanceof List && !((List) msgs).isEmpty()) {
%><ul><%
    for (Object m : (List) msgs) {
%><li><%= String.valueOf(m).replace("&", "&amp;").replace("<", "&lt;") %></li><%
    }
%></ul><%
  }
  Object evt = request.getAttribute("HATS_C_E_D");
  if (evt != null) {
%><p>While processing: <%= String.valueOf(evt).replace("&", "&amp;").replace("<", "&lt;") %></p><%
  }
%>
<p><a href="<%= response.encodeURL(request.getContextPath() + "/entry") %>">Start again</a></p>
