/*
 * Renders an editor section for connection-parameter overrides when the tag ends, using two
 * request attributes: "supportedConnectionParams", an array of names that may be overridden, and
 * "connectionOverridePref", the array of current overrides. Output is written only when at least
 * one supported name exists. In that case the order is inherited NLS output, a titled header, an
 * input row for adding an override, the table of existing overrides with a Delete button, and then
 * a separator. The element ids written here are the ones the page script functions
 * addConnectionOverride, clearText and deleteSelectedRows look up by id.
 */
package com.ibm.hats.portlet.tags;

import com.ibm.hats.runtime.ParameterOverride;
import com.ibm.hats.util.HatsMsgs;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class ConnectionOverrideListTag extends HatsPortletBaseTag {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	/**
	 * Rendering happens at the end tag, so anything in the tag body is written before this
	 * section.
	 */
	public int doEndTag() throws JspException {
		JspWriter out = pageContext.getOut();
		HatsMsgs msgs = getResourceBundle();

		try {

			// The caller must set this attribute before the page renders, because its length alone
			// decides whether the section appears.
			String[] supportedConnectionParams = (String[]) pageContext
					.getRequest().getAttribute("supportedConnectionParams");
			// no override rules will be rendered if there are no supported
			// params
			boolean hasConnectionParams = (supportedConnectionParams.length > 0) ? true
					: false;
			// The call order fixes the visual order of the section, from header to input row to
			// list to separator.
			if (hasConnectionParams) {
				outputNls(msgs, out);
				outputHeader(msgs, out);
				outputInputArea(supportedConnectionParams, msgs, out);
				outputListArea(msgs, out);
				outputSeparator(out);
			}
		} catch (Exception e) {

		}

		// EVAL_PAGE is returned even when rendering threw, so the rest of the JSP is still
		// processed.
		return EVAL_PAGE;
	}

	private void outputHeader(HatsMsgs msgs, JspWriter out) throws IOException {
		out.print("<div class='portlet-section-header'>");
		out.print("<h4>"
				+ msgs.get("CONNECTION_PARAMETER_OVERRIDE_TITLE")
				+ "</h4>");

		out.print("</div>");
	}

	/**
	 * Builds a select with one option per supported name, using the name as both value and label.
	 * For example, ["host","port"] yields two options whose values are host and port.
	 */
	private void outputInputArea(String[] supportedConnectionParams,
			HatsMsgs msgs, JspWriter out) throws IOException {
		StringBuffer connectionParamSelect = new StringBuffer(
				"<select id='SupportedConnectionParamList'>");
		for (int i = 0; i < supportedConnectionParams.length; i++) {
			String supportedConnectionParam = supportedConnectionParams[i];
			connectionParamSelect.append("<option value='"
					+ supportedConnectionParam + "'>"
					+ supportedConnectionParam + "</option>");
		}
		connectionParamSelect.append("</select>");

		out.print("<table width=700'><tr><td><b>"
				+ msgs.get("CONNECTION_PARAMETER")
				+ "</b></td><td>");

		out.print(connectionParamSelect);

		out.print("</td><td><b>"
				+ msgs.get("VALUE")
				+ "</b></td><td><input class='portlet-form-input-field' id='SupportedConnectionParamValue' type='text' size='40'></td>");
		// The Add button passes the selected name, the typed value and a literal true to
		// addConnectionOverride, then empties the value field so the next entry starts blank.
		out.print("<td><input class='portlet-form-button' type='button' value='"
				+ msgs.get("ADD")
				+ "' onclick=\"addConnectionOverride(document.getElementById('SupportedConnectionParamList').value,document.getElementById('SupportedConnectionParamValue').value,true);clearText('SupportedConnectionParamValue')\"></td>");
		out.print("</tr></table>");
		out.print("<p>");
	}

	/**
	 * Writes the current overrides as a table, or a "no override" label when the array is empty.
	 * The Delete button is written after the div in both cases.
	 */
	private void outputListArea(HatsMsgs msgs, JspWriter out)
			throws IOException {
		out.print("<div id='ConnectionOverrideTableArea'>");
		ParameterOverride[] paramOverrides = (ParameterOverride[]) pageContext
				.getRequest().getAttribute("connectionOverridePref");
		boolean hasConnectionOverride = (paramOverrides.length > 0) ? true
				: false;
		if (hasConnectionOverride) {
			out.print("<table id='ConnectionOverrideTable' width='500'>");
			out.print("<tr align='left'>");
			out.print("<th width='10%'></th>");
			out.print("<th width='30%'>" + msgs.get("NAME")
					+ "</th>");
			out.print("<th width='50%'>" + msgs.get("VALUE")
					+ "</th>");
			out.print("<th width='10%'>" + msgs.get("ENABLED")
					+ "</th>");
			out.print("</tr>");

			// Each row gets an unnamed checkbox, so selection for deletion is tracked only in the
			// browser.
			String checkbox = "<input type='checkbox'>";
			// The two select snippets are built once and reused for every row; they differ only in
			// which option is preselected.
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
			for (int i = 0; i < paramOverrides.length; i++) {
				ParameterOverride paramOverride = paramOverrides[i];
				// Even indices get a plain row and odd ones the alternate class, so rows 0 and 2
				// are plain and rows 1 and 3 are shaded.
				if (i % 2 == 0)
					out.print("<tr>");
				else
					out.print("<tr class='portlet-table-alternate'>");
				// The name is shown as text and the value as an editable field, and both pass
				// through escapeHtml before being embedded in markup or an attribute.
				out.print("<td>"
						+ checkbox
						+ "</td><td>"
						+ escapeHtml(paramOverride.getName())
						+ "</td><td><input class='portlet-form-input-field' type='text' size='40%' value='"
						+ escapeHtml(paramOverride.getValue()) + "'></td><td>");
				if (paramOverride.isEnabled()) {
					out.print(enabled);
				} else {
					out.print(disabled);
				}
				out.print("</td></tr>");
			}

			out.print("</table>");
		} else {
			out.print("<span id='NoConnectionOverrideLabel'>"
					+ msgs.get("NO_CONNECTION_OVERRIDE") + "</span>");
		}

		out.print("</div>");

		// connection delete button
		out.print("<p>");
		// deleteSelectedRows is pointed at the table id written above.
		out.print("<input class='portlet-form-button' type='button' onclick=\"deleteSelectedRows('ConnectionOverrideTable')\" value='"
				+ msgs.get("DELETE") + "'>");
	}

}
