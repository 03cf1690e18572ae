<%@ page contentType="text/html;charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib uri="hats.tld" prefix="HATS" %>
<%@ page import="com.ibm.hats.common.MacroPrompt, com.ibm.hats.common.VectorHashtable, com.ibm.hats.util.HatsMsgs, com.ibm.eNetwork.beans.HOD.event.MacroExtractEvent" %>
<%-- The default macro handler (HMacro.DEFAULT_HANDLER, the handler of a macro's prompts and
     extracts unless another is named): a play action that stops for them (PlayAction.sendToJSP)
     forwards here, or to the template with this page as its Transformation, with the request
     attributes MacroExtracts (MacroExtractEvent by extract name), shown as text, and MacroPrompts
     (MacroPrompt by prompt name), each an input named after its prompt, as long as its field. The
     form posts them with COMMAND ret_macro: the play action sets the prompts from the parameters
     of their names (handleResumeEventQueue) and the macro goes on. --%>
<%!
  private static String html(String s) {
    return s == null ? "" : s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
  }
%>
<%
  VectorHashtable extracts = (VectorHashtable) request.getAttribute("MacroExtracts");
  VectorHashtable prompts = (VectorHashtable) request.getAttribute("MacroPrompts");
%>
<HATS:Form>
<input type="hidden" name="COMMAND" value="ret_macro">
<input type="hidden" name="SESSIONNUMBER" value="<%= html(String.valueOf(request.getAttribute("SESSIONNUMBER"))) %>">
<%
  for (int i = 0; extracts != null && i < extracts.size(); i++) {
    MacroExtractEvent extract = (MacroExtractEvent) extracts.getbyInt(i);
    String[] lines = extract.getData();
%><div class="macroExtract"><p><%= html(extracts.namebyInt(i)) %></p>
<pre><% for (int j = 0; lines != null && j < lines.length; j++) { %><%= html(lines[j]) %>
<% } %></pre></div>
<%
  }
  if (prompts != null && !prompts.isEmpty()) {
%><table class="macroPrompts">
<%
    for (int i = 0; i < prompts.size(); i++) {
      MacroPrompt prompt = (MacroPrompt) prompts.getbyInt(i);
      String value = prompt.getValue() != null ? prompt.getValue() : prompt.getDefaultValue();
      int length = prompt.getParent().get(prompt.getChildId()).getLength();
%><tr><td><label for="macroPrompt<%= i %>"><%= html(prompt.getName()) %></label></td>
<td><input id="macroPrompt<%= i %>" name="<%= html(prompt.getName()) %>" type="<%= prompt.getIsPromptPassword() ? "password" : "text" %>" value="<%= prompt.getIsPromptPassword() ? "" : html(value) %>"<%= length > 0 ? " maxlength=\"" + length + "\"" : "" %>></td></tr>
<%
    }
%></table>
<%
  }
%><p><input type="submit" value="<%= html(new HatsMsgs(request.getLocale()).get("CONTINUE_BUTTON_CAPTION")) %>"></p>
</HATS:Form>
