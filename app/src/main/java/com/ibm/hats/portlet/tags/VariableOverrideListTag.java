/*
 * Renders an editor section for global-variable overrides when the tag ends. It appears only if
 * the "allowVariableOverride" request attribute reads as true. The layout mirrors the
 * connection-override section: inherited NLS output, a header, an input row, the list from the
 * "variableOverridePref" array with a Delete button, and a separator. Element ids such as
 * VariableName, VariableValue and VariableOverrideTable are what the page functions
 * addVariableOverride, clearText and deleteSelectedRows use.
 */
package com.ibm.hats.portlet.tags;

import com.ibm.hats.runtime.GlobalVariableOverride;
import com.ibm.hats.util.HatsMsgs;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class VariableOverrideListTag extends HatsPortletBaseTag {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	public int doEndTag() throws JspException {
		JspWriter out = pageContext.getOut();
		HatsMsgs msgs = getResourceBundle();

		try {
			String allowVO = (String) pageContext.getRequest().getAttribute(
					"allowVariableOverride");
			// Only the string "true", in any case, enables the section; null or other text
			// suppresses all output.
			if (Boolean.valueOf(allowVO)) {
				outputNls(msgs, out);
				outputHeader(msgs, out);
				outputInputArea(msgs, out);
				outputListArea(msgs, out);
				outputSeparator(out);
			}

		} catch (Exception e) {

		}

		// EVAL_PAGE is returned whatever happened above, so the page continues rendering.
		return EVAL_PAGE;
	}

	private void outputHeader(HatsMsgs msgs, JspWriter out) throws IOException {
		out.print("<div class='portlet-section-header'>");
		out.print("<h4>"
				+ msgs.get("VARIABLE_OVERRIDE_TITLE")
				+ "</h4>");

		out.print("</div>");
	}

	/**
	 * Both name and value are free text here, unlike the connection form's select. The Add button
	 * passes them with the literals false and true to addVariableOverride, then clears both
	 * fields.
	 */
	private void outputInputArea(HatsMsgs msgs, JspWriter out)
			throws IOException {
		out.print("<table width=700'><tr><td><b>"
				+ msgs.get("VARIABLE")
				+ "</b></td><td><input class='portlet-form-input-field' id='VariableName' type='text' size='40'></td><td><b>");
		out.print(msgs.get("VALUE")
				+ "</b></td><td><input class='portlet-form-input-field' id='VariableValue' type='text' size='40'></td>");
		out.print("<td><input class='portlet-form-button' type='button' value='"
				+ msgs.get("ADD")
				+ "' onclick=\"addVariableOverride(document.getElementById('VariableName').value,document.getElementById('VariableValue').value,false,true);clearText('VariableName');clearText('VariableValue')\"></td>");
		out.print("</tr></table>");
		out.print("<p>");
	}

	private void outputListArea(HatsMsgs msgs, JspWriter out)
			throws IOException {
		out.print("<div id='VariableOverrideTableArea'>");
		GlobalVariableOverride[] varOverrides = (GlobalVariableOverride[]) pageContext
				.getRequest().getAttribute("variableOverridePref");

		// An empty array yields the NoVariableOverrideLabel span instead of a table.
		if (varOverrides.length > 0) {
			out.print("<table id='VariableOverrideTable' width='500'>");
			out.print("<tr align='left'>");
			out.print("<th width='10%'></th>");
			out.print("<th width='30%'>" + msgs.get("NAME")
					+ "</th>");
			out.print("<th width='40%'>" + msgs.get("VALUE")
					+ "</th>");
			out.print("<th width='10%'>" + msgs.get("SHARED")
					+ "</th>");
			out.print("</th><th width='10%'>"
					+ msgs.get("ENABLED") + "</th>");
			out.print("</tr>");
			// The same two select snippets serve both the Shared and Enabled columns; only the
			// preselected option differs.
			String checkbox = "<input type='checkbox'>";
			String enabled = "<select>"
					+ "<option value='true' selected>"
					+ msgs.get("TRUE")
					+ "</option>"
					+ "<option value='false'>" + msgs.get("FALSE")
					+ "</option></select>";
			String disabled = "<select>"
					+ "<option value='true'>" + msgs.get("TRUE")
					+ "</option>" + "<option value='false' selected>"
					+ msgs.get("FALSE") + "</option></select>";

			for (int i = 0; i < varOverrides.length; i++) {
				GlobalVariableOverride varOverride = varOverrides[i];

				// Alternates plain and shaded rows by even and odd index.
				if (i % 2 == 0)
					out.print("<tr>");
				else
					out.print("<tr class='portlet-table-alternate'>");
				// Name and value are both editable inputs, and both are passed through escapeHtml
				// before being placed in the value attributes.
				out.print("<td>"
						+ checkbox
						+ "</td><td><input class='portlet-form-input-field' type='text' size='40%' value='"
						+ escapeHtml(varOverride.getName())
						+ "'></td><td><input class='portlet-form-input-field' type='text' size='40%' value='"
						+ escapeHtml(varOverride.getValue()) + "'></td><td>");
				if (varOverride.isShared()) {
					out.print(enabled);
				} else {
					out.print(disabled);
				}
				out.print("</td><td>");
				if (varOverride.isEnabled()) {
					out.print(enabled);
				} else {
					out.print(disabled);
				}
				out.print("</td></tr>");
			}

			out.print("</table>");
		} else {
			out.print("<span id='NoVariableOverrideLabel'>"
					+ msgs.get("NO_VARIABLE_OVERRIDE") + "</span>");
		}

		out.print("</div>");

		// variable delete button
		out.print("<p>");
		// The Delete button is written even when no table exists.
		out.print("<input class='portlet-form-button' type='button' onclick=\"deleteSelectedRows('VariableOverrideTable')\" value='"
				+ msgs.get("DELETE") + "'>");
	}

}
