<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hats.tld" prefix="HATS" %>
<%-- Transformation of the host's first screen (screen customization "greeting"): each region
     of the 24 x 80 screen rendered by a component (what is there) and a widget (how it shows):
     the title and the message as text, the input field of row 5 with its caption "Name:", and the
     function key help of row 23 ("Enter=Send  PF3=Exit  Clear=Restart") as buttons; a last button plays
     the macro "askName" (macros/askName.hma), which asks for the name. --%>
<HATS:Form>
<div class="title">
<HATS:Component type="com.ibm.hats.transform.components.TextComponent" widget="com.ibm.hats.transform.widgets.LabelWidget"
    row="1" col="1" erow="3" ecol="80" componentSettings="" widgetSettings="" applyTextReplacement="true"/>
</div>
<HATS:Component type="com.ibm.hats.transform.components.InputComponent" widget="com.ibm.hats.transform.widgets.InputWidget"
    row="5" col="1" erow="5" ecol="80" componentSettings="" widgetSettings="" applyTextReplacement="true"/>
<HATS:Component type="com.ibm.hats.transform.components.FunctionKeyComponent" widget="com.ibm.hats.transform.widgets.ButtonWidget"
    row="23" col="1" erow="23" ecol="80" componentSettings="" widgetSettings="" applyTextReplacement="true"/>
<HATS:HostKeypad/>
<p><input type="button" value="Greet by a macro" onclick="setMacro('askName')"></p>
</HATS:Form>
