/*
 * JSP tag that, when it closes, writes one bold line with the localized print LU name label and a
 * value. It reads the PrintResourceHandler and TransformInfo that PrintProcessingEngine.doRefresh
 * stores on the request. The client locale from TransformInfo selects the PrintNLS text.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.TransformInfo;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.TagSupport;

public class PrintLUNameTag extends TagSupport implements RuntimeConstants {
    
    private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

    /**
     * Creates a new PrintLUNameTag tag
     */
    public PrintLUNameTag() {
	super();
    }

    public int doEndTag() throws JspException {
	// The handler is read from request scope under "PrintResource", so the page must be reached
	// through a request that set it first.
	PrintResourceHandler handler = (PrintResourceHandler) pageContext.getAttribute("PrintResource", PageContext.REQUEST_SCOPE);
	JspWriter out = pageContext.getOut();
	TransformInfo tInfo = (TransformInfo) (pageContext.getRequest()).getAttribute("TransformInfo");
	Locale locale = tInfo.getClientLocale();
	try {
	    // The print LU name is shown when known. Otherwise a red detail message names the display
	    // LU. If neither is known, a red generic message is shown.
	    if (handler.getPrintLUName() != null) {
		out.println("<b class=\"PrintLUNameInfo\">"+ PrintNLS.getPrintLUName(locale) + ": " + handler.getPrintLUName() + "</b>");
	    }
	    else if (handler.getDisplayLUName() != null) {
		out.println("<b class=\"PrintLUNameInfo\">"+ PrintNLS.getPrintLUName(locale) + ": " +
				"<span size=\"-1\" color=\"red\">" + PrintNLS.getPrintLUNameNotAvailableDetail(locale, handler.getDisplayLUName()) + "</span></b>");
	    }
	    else {
		out.println("<b class=\"PrintLUNameInfo\">"+ PrintNLS.getPrintLUName(locale) + ": " +
				"<span size=\"-1\" color=\"red\">" + PrintNLS.getPrintLUNameNotAvailable(locale) + "</span></b>");
	    }
	} catch (IOException ioe) {
	    // Only the IOException message is kept in the JspException.
	    throw new JspException(ioe.getMessage());
	}
	// EVAL_PAGE lets the rest of the page render.
	return EVAL_PAGE;
    }
}
