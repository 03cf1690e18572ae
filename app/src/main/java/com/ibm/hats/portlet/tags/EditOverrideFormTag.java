/*
 * Writes the opening of the edit form plus its action buttons at the start of the tag. Three
 * hidden fields are written empty, presumably for the saveOverrides script to fill before posting,
 * and a fixed portletAction value is posted with every submit. Save and Cancel appear when
 * supported connection parameters exist or variable override is allowed. Otherwise a "nothing to
 * edit" message and a Continue submit button are shown.
 */
package com.ibm.hats.portlet.tags;

import com.ibm.hats.util.HatsMsgs;

import java.io.IOException;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;

public class EditOverrideFormTag extends HatsPortletBaseTag {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	/**
	 * Inserted verbatim into the form's action attribute.
	 */
	private String action = null;

	@Override
	public int doStartTag() throws JspException {
		JspWriter out = pageContext.getOut();
		HatsMsgs msgs = getResourceBundle();

		try {
			out.println("<form id='EditForm' method='post' action='" + action
					+ "'>");
			out.println("<input type='hidden' name='connectionOverrideParams' id='connectionOverrideParams' value=''>");
			out.println("<input type='hidden' name='variableOverrideParams' id='variableOverrideParams' value=''>");
			out.println("<input type='hidden' name='editAction' id='editAction' value=''>");
			out.println("<input type='hidden' name='portletAction' value='portletActionPost'>");

			String[] supportedConnectionParams = (String[]) pageContext
					.getRequest().getAttribute("supportedConnectionParams");

			boolean hasConnectionParams = (supportedConnectionParams.length > 0) ? true
					: false;

			String allowVO = (String) pageContext.getRequest().getAttribute(
					"allowVariableOverride");
			// Boolean.valueOf is true only for "true" in any case; a missing attribute (null)
			// counts as false.
			if (hasConnectionParams || Boolean.valueOf(allowVO)) {
				out.println("<input class='portlet-form-button' type='button' value='"
						+ msgs.get("SAVE_AND_EXIT")
						+ "' onclick='saveOverrides()'>");

				out.println("<input class='portlet-form-button' type='submit' value='"
						+ msgs.get("CANCEL_BUTTON_CAPTION")
						+ "'>");

			} else {
				out.println(msgs.get("NO_SETTINGS_TO_EDIT"));
				out.println("<p/>");
				out.println("<input class='portlet-form-button' type='submit' value='"
						+ msgs.get("CONTINUE_BUTTON_CAPTION")
						+ "'>");
			}
		} catch (IOException e) {

		}

		return super.doStartTag();
	}

	/**
	 * @return the action
	 */
	public String getAction() {
		return action;
	}

	/**
	 * @param action
	 *            the action to set
	 */
	public void setAction(String action) {
		this.action = action;
	}

}
