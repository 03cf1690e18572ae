<%-- A help topic (function=help&topic=ID, as HelpLink opens it): the topic's text for the user's role. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request);
   HATSAdminHelpManager help = bean.getHelpManager(); %>
<!DOCTYPE html>
<html>
<head><title>Help</title></head>
<body>
<% if (bean.msgs.getBundle().containsKey("KEY_" + help.getTopicID())) { %>
<h2><%= bean.msgs.get("KEY_" + help.getTopicID()) %></h2>
<%= help.getMessageBySecurityRole("KEY_HELP_" + help.getTopicID()) %>
<% } else { %>
<h2>Help</h2>
<p>There is no help for this topic.</p>
<% } %>
<p><a href="admin?function=help">Help topics</a></p>
<HATSADMIN:UserMessage/>
</body>
</html>
