/*
 * Renders one localized "delete all" button for the print job page. It reads the print resource
 * handler from request scope and the client locale from the request's TransformInfo. When the
 * handler's job map is empty the button is disabled; otherwise clicking it sets the form's
 * pjAction field to deleteAll and submits the form. The form is named by the hatsportletid request
 * attribute when present, else PrintForm.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.transform.html.ButtonElement;

import java.io.IOException;
import java.util.Locale;
import java.util.Map;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

public class PrintJobDeleteAllButtonTag extends TagSupport implements RuntimeConstants {

	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	public int doEndTag() throws JspException {
		String formID = "PrintForm";
		if (pageContext.getRequest().getAttribute("hatsportletid") != null) {
			formID = (String) pageContext.getRequest().getAttribute("hatsportletid");
		}
		PrintResourceHandler handler = (PrintResourceHandler) pageContext.getAttribute("PrintResource",
				pageContext.REQUEST_SCOPE);
		Map jobList = handler.getPrintJobMapping();
		JspWriter out = pageContext.getOut();
		TransformInfo tInfo = (TransformInfo) pageContext.getRequest().getAttribute("TransformInfo");
		Locale locale = tInfo.getClientLocale();
		try {
			
			ButtonElement button = new ButtonElement();
			
			button.setValue(PrintNLS.getPrintDeleteAllJobsCaption(locale));
			
			if (jobList.isEmpty()) {
				button.addFlag("disabled");
			} else {
				button.setOnClick("document." + formID + ".pjAction.value='deleteAll'; document." + formID + ".submit()" );
			}
			
			out.println(button.render());
			
			
		} catch (IOException ioe) {
			// Only the message of the I/O failure is carried into the JspException.
			throw new JspException(ioe.getMessage());
		}
		return super.doEndTag();
	}
}
