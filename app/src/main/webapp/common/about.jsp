<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%-- Page that the screen customization "showURL" shows (show action, url="/common/about.jsp")
     through showURL.jsp, in place of the host screen after PF2. --%>
<div class="about">
<p>About this application: a host screen recognized by a screen customization showed this page.</p>
<p><a href="<%= request.getContextPath() %>/entry">Back to the host</a></p>
</div>
