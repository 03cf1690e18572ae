<%-- The trace options (function=setTraceOptions): what the runtime and its host sessions trace, and the trace file. --%>
<%@ page contentType="text/html; charset=UTF-8" import="com.ibm.hats.runtime.admin.*,com.ibm.hats.runtime.connmgr.HodTraceInfo" %>
<%@ taglib uri="hatsadmin.tld" prefix="HATSADMIN" %>
<% HATSAdminBean bean = HATSAdminServlet.getBean(request);
   HATSAdminTroubleManager trace = bean.getTroubleManager();
   HodTraceInfo hod = trace.getHodTraceInfo(); %>
<%! static String checked(boolean on) { return on ? " checked" : ""; } %>
<!DOCTYPE html>
<html>
<head><title>Trace options</title></head>
<body>
<h2>Trace options</h2>
<form method="post" action="admin">
<input type="hidden" name="function" value="setTraceOptions">
<h3>Runtime<HATSADMIN:HelpLink topicID="SERVER_TRACING" showCaption="true" showImage="false"/></h3>
<p><input type="checkbox" name="serverTracing"<%= checked(trace.getServerTracingFlag()) %>> Runtime
<input type="checkbox" name="serverWidgetTracing"<%= checked(trace.getWidgetTracingFlag()) %>> Widgets
<input type="checkbox" name="serverActionTracing"<%= checked(trace.getActionTracingFlag()) %>> Actions
<input type="checkbox" name="serverComponentTracing"<%= checked(trace.getComponentTracingFlag()) %>> Components
<input type="checkbox" name="serverUtilTracing"<%= checked(trace.getUtilTracingFlag()) %>> Utilities</p>
<p><input type="checkbox" name="IOTracing"<%= checked(trace.getIOTracingFlag()) %>> Integration Objects matching<HATSADMIN:HelpLink topicID="IO_TRACING" showCaption="true" showImage="false"/>
<input type="text" name="IOClassname" value="<%= trace.getIOTracePattern() == null ? "" : trace.getIOTracePattern() %>"></p>
<h3>Host sessions</h3>
<p>User macro level:<HATSADMIN:HelpLink topicID="USER_MACRO_TRACING" showCaption="true" showImage="false"/> <input type="text" name="hodUserMacroTracing" value="<%= hod == null ? 0 : hod.getUserMacroTracingLevel() %>">
<input type="checkbox" name="displayTerminal"<%= checked(hod != null && hod.isDisplayTerminal()) %>> Display terminal<HATSADMIN:HelpLink topicID="DISPLAY_TERMINAL_TRACING" showCaption="true" showImage="false"/></p>
<p><input type="checkbox" name="enableServiceTraces"<%= checked(trace.getServiceTracingFlag()) %>> Service traces, levels:<HATSADMIN:HelpLink topicID="IBM_SERVICE_TRACING_OPTIONS" showCaption="true" showImage="false"/>
presentation space <input type="text" name="hodPSTracing" size="2" value="<%= hod == null ? 0 : hod.getPsTracingLevel() %>">
data stream <input type="text" name="hodDSTracing" size="2" value="<%= hod == null ? 0 : hod.getDsTracingLevel() %>">
macro <input type="text" name="hodMacroTracing" size="2" value="<%= hod == null ? 0 : hod.getMacroTracingLevel() %>">
transport <input type="text" name="hodTransportTracing" size="2" value="<%= hod == null ? 0 : hod.getTransportTracingLevel() %>">
session <input type="text" name="hodSessionTracing" size="2" value="<%= hod == null ? 0 : hod.getSessionTracingLevel() %>">
events: <input type="checkbox" name="hodPSEventTracing"<%= checked(hod != null && hod.isPsEventTracing()) %>> presentation space
<input type="checkbox" name="hodOIAEventTracing"<%= checked(hod != null && hod.isOiaEventTracing()) %>> operator information area
<input type="checkbox" name="hodCommEventTracing"<%= checked(hod != null && hod.isCommEventTracing()) %>> communication</p>
<p>Applet level: <input type="text" name="appletTracing" value="<%= trace.getAppletTraceLevel() %>"></p>
<p><input type="checkbox" name="recordSimulationTrace"<%= checked(trace.isRecordSimulationTrace()) %>> Record host simulation traces, ports<HATSADMIN:HelpLink topicID="ENABLE_SIMULATION_RECORDING" showCaption="true" showImage="false"/>
<input type="text" name="startPort" value="<%= trace.getSimulatorStartPort() %>"> to
<input type="text" name="endPort" value="<%= trace.getSimulatorEndPort() %>"></p>
<h3>Trace file<HATSADMIN:HelpLink topicID="TRACE_OUTPUT" showCaption="true" showImage="false"/></h3>
<p>Name: <input type="text" name="traceFileName" value="<%= trace.getTraceFileName() %>">
Size: <input type="text" name="traceFileSize" value="<%= trace.getTraceFileSize() %>">
Files: <input type="text" name="numTraceFiles" value="<%= trace.getNumTraceFiles() %>">
<input type="checkbox" name="clearTraceFile"> Clear the trace file</p>
<input type="submit" name="OK" value="OK">
<input type="submit" name="cancel" value="Cancel">
</form>
<HATSADMIN:UserMessage/>
</body>
</html>
