<%-- The console's help (function=help): the welcome topic and the topics that have help texts. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request);
   HATSAdminHelpManager help = bean.getHelpManager(); %>
<!DOCTYPE html>
<html>
<head><title>Help</title></head>
<body>
<h2>Help</h2>
<%= help.getMessageBySecurityRole("KEY_HELP_" + help.getTopicID()) %>
<h3>Topics</h3>
<ul>
<% for (String topic : new String[] {"HOST_CONNECTIONS", "DB_CONNECTIONS", "SERVER_TRACING", "IO_TRACING",
       "USER_MACRO_TRACING", "DISPLAY_TERMINAL_TRACING", "IBM_SERVICE_TRACING_OPTIONS", "ENABLE_SIMULATION_RECORDING",
       "TRACE_OUTPUT", "SET_LICENSE_OPTIONS"}) { %>
  <li><a href="admin?function=help&amp;topic=<%= topic %>"><%= bean.msgs.get("KEY_" + topic) %></a></li>
<% } %>
</ul>
<HATSADMIN:UserMessage/>
</body>
</html>
