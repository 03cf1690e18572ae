<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Shown by the stop event when the session with the host has ended. In a portlet the link is the
     portlet's own submit URI (request attribute submitFormURI, as the runtime's form takes it), so
     it starts again inside the portal page. --%>
<% Object portletURI = request.getAttribute("submitFormURI"); %>
<h2>The session has ended</h2>
<p><a href="<%= portletURI != null ? portletURI : response.encodeURL(request.getContextPath() + "/entry") %>">Start again</a></p>
