<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hats.tld" prefix="HATS" %>
<%@ page import="com.ibm.hats.common.CommonConstants, com.ibm.hats.common.IGlobalVariable, com.ibm.hats.common.TransformInfo" %>
<%-- Transformation of the greeting screen (screen customization "hello"): the name the host
     greeted, from the global variable userName that the event's extract action set, then the
     whole screen with the default rendering and the function keys of row 23 as links. --%>
<%
  TransformInfo info = (TransformInfo) request.getAttribute(CommonConstants.REQ_TRANSFORMINFO);
  IGlobalVariable userName = info == null ? null : info.getGlobalVariable("userName");
  String name = userName == null ? "" : userName.getString().trim();
%>
<p class="greeted">Greeted: <%= name.replace("&", "&amp;").replace("<", "&lt;") %></p>
<HATS:Form>
<HATS:DefaultRendering row="1" col="1" erow="22" ecol="80" settings="" applyTextReplacement="true" applyGlobalRules="true"/>
<HATS:Component type="com.ibm.hats.transform.components.FunctionKeyComponent" widget="com.ibm.hats.transform.widgets.LinkWidget"
    row="23" col="1" erow="23" ecol="80" componentSettings="" widgetSettings="" applyTextReplacement="true"/>
<HATS:HostKeypad/>
</HATS:Form>
