<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" session="false" %>
<%-- The application starts at the entry servlet. --%>
<% response.sendRedirect(response.encodeRedirectURL(request.getContextPath() + "/entry")); %>
