/*
 * Writes a control that takes the user to the portlet's edit mode, but only for requests running
 * as a JSR 168 or JSR 286 portlet. doStartTag reads the client locale from the "TransformInfo"
 * request attribute, parses the settings string into Properties, and passes both to output. output
 * writes either a link whose href is the "editModeUri" request attribute, or a button whose
 * onclick calls openEditMode. For the button, getJScript emits the openEditMode script first. The
 * caption is a localized message padded with spaces toward a requested width.
 */
package com.ibm.hats.portlet.tags;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.util.HatsMsgs;

import java.io.PrintWriter;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class EditModeTag extends TagSupport {
	public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	/**
	 * Parsed by CommonFunctions.stringToProperties; output reads only the keys "style" and
	 * "btnSize".
	 */
	protected String settings;

	public void setSettings(String settings) {
		this.settings = settings;
	}

	/**
	 * Returns SKIP_BODY when the portlet check fails. Otherwise it returns EVAL_BODY_INCLUDE, even
	 * after a Throwable, which is only printed.
	 */
	@Override
	public int doStartTag() throws JspException {
		try {
			if (!isEnabled()) {
				return SKIP_BODY;
			}

			JspWriter out = pageContext.getOut();
			TransformInfo tiBean = ((TransformInfo) pageContext.getRequest()
					.getAttribute("TransformInfo"));
			Locale clientLocale = tiBean.getClientLocale();

			Properties tagProperties = CommonFunctions.stringToProperties(
					settings, new Properties());

			output(new PrintWriter(out), tagProperties, clientLocale);

		} catch (Throwable t) {
			t.printStackTrace();
		}
		return EVAL_BODY_INCLUDE;
	}

	// enabled only when running as a JSR 168 or JSR 286 portlet
	public boolean isEnabled() {
		return (RuntimeFunctions
				.isJsr168Portlet((HttpServletRequest) pageContext.getRequest()) || RuntimeFunctions
				.isJsr286Portlet((HttpServletRequest) pageContext.getRequest()));
	}

	public void output(PrintWriter out, Properties tagProperties,
			Locale clientLocale) {
		// The defaults are "buttons" and 8. Any style other than "links" (compared ignoring case)
		// produces a button. A non-numeric btnSize makes parseInt throw, which doStartTag catches.
		String type = tagProperties.getProperty("style", "buttons");
		int buttonSize = Integer.parseInt(tagProperties.getProperty("btnSize",
				"8"));

		String buttonCaption = getButtonCaption(clientLocale, buttonSize);

		if (type.equalsIgnoreCase("links")) {
			LinkElement printLink = new LinkElement();
			printLink.setName("GoToEditMode");
			printLink.setContent(buttonCaption);
			printLink.setHref((String) pageContext.getRequest().getAttribute(
					"editModeUri"));
			printLink.setClassName("ApplicationKeyLink");
			// The link's start tag and end tag are rendered separately, so both calls are needed
			// for a closed element.
			out.println(printLink.render());
			out.println(printLink.renderEndTag());
		} else // Default is buttons
		{
			// The script must come before the button so that openEditMode is defined when the
			// onclick runs.
			out.println(getJScript());

			ButtonElement printButton = new ButtonElement();
			printButton.setName("GoToEditMode");
			printButton.setClassName("ApplicationButton");

			printButton.setValue(buttonCaption);
			printButton.setOnClick(getOnClickAction());
			out.println(printButton.render());
		}
	}

	public void outputForPreview(PrintWriter out, Properties tagProperties,
			Locale clientLocale) {
	}

	/**
	 * A null locale selects the constructor without a locale.
	 */
	protected HatsMsgs getHatsMsgs(Locale clientLocale) {
		HatsMsgs msg = null;
		if (clientLocale == null) {
			msg = new HatsMsgs("runtime");
		} else {
			msg = new HatsMsgs("runtime", clientLocale);
		}
		return (msg);
	}

	/**
	 * Pads captions shorter than buttonSize evenly on both sides, with any odd leftover space
	 * added at the end. A 4-character caption with size 8 gets 2 spaces on each side. A
	 * 5-character caption gets 1 space before it and 2 after. Captions at or above the size are
	 * returned unchanged.
	 */
	protected String getButtonCaption(Locale clientLocale, int buttonSize) {
		String buttonCaption = getHatsMsgs(clientLocale).get(
				"PORTLET_EDIT_MODE_CAPTION");
		// This makes the caption centered
		int length = buttonCaption.length();
		if (length < buttonSize) {
			StringBuffer paddedSpacesBuffer = new StringBuffer();
			int paddedSpaceNum = (buttonSize - length) / 2;
			int additionalSpaceAfter = (buttonSize - length) % 2;

			for (int i = 0; i < paddedSpaceNum; i++) {
				paddedSpacesBuffer.append(' ');
			}
			String paddedSpaces = paddedSpacesBuffer.toString();
			if (additionalSpaceAfter == 0) {
				buttonCaption = paddedSpaces + buttonCaption + paddedSpaces;
			} else {
				buttonCaption = paddedSpaces + buttonCaption + paddedSpaces
						+ ' ';
			}
		}
		return buttonCaption;
	}

	protected String getOnClickAction() {
		return ("openEditMode();");
	}

	/**
	 * The generated openEditMode first looks for a form with id "ApplicationKeypadForm_" plus the
	 * hatsportletid attribute, and falls back to a form whose id is hatsportletid itself. If
	 * either is found, it sets the form's action to editModeUri and submits it; if neither exists,
	 * the click does nothing.
	 */
	protected String getJScript() {
		String formId = (String) pageContext.getRequest().getAttribute(
				"hatsportletid");
		String editModeUri = (String) pageContext.getRequest().getAttribute(
				"editModeUri");
		StringBuffer buffer = new StringBuffer(
				"<script type=\"text/javascript\" language=\"Javascript\">");

		buffer.append("function openEditMode() { var appKeypadForm = document.getElementById('ApplicationKeypadForm_"
				+ formId + "');");
		buffer.append("if ( appKeypadForm == null )");
		buffer.append("appKeypadForm = document.getElementById('" + formId
				+ "');");
		buffer.append("if ( appKeypadForm != null ) {");
		buffer.append("appKeypadForm.action='" + editModeUri + "';");
		buffer.append("appKeypadForm.submit(); } }");

		buffer.append("</script>");
		return (buffer.toString());
	}

}
