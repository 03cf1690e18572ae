<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Shown by the stop event when the session with the host has ended. --%>
<h2>The session has ended</h2>
<p><a href="<%= response.encodeURL(request.getContextPath() + "/entry") %>">Start again</a></p>
