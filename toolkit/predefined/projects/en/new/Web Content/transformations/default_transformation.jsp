<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hats.tld" prefix="HATS" %>
<%-- The default transformation (ApplyAction.setTransformationPropertyToDefault, unmatchedScreen
     and default events): the whole host screen with the application's default rendering set,
     in the form that posts the input fields and the host key back to the entry servlet. --%>
<HATS:Form>
<HATS:DefaultRendering row="1" col="1" erow="-1" ecol="-1" settings="" applyTextReplacement="true" applyGlobalRules="true"/>
<HATS:HostKeypad/>
</HATS:Form>
