/*
 * Renders the print session's connection status and a reconnect button when the tag closes. The
 * status and button state come from the PrintResourceHandler kept in the session, and the text
 * comes from PrintNLS in the client's locale. When the session is down, the button submits the
 * page's form with pjAction set to 'reconnect', and a red line names the host and port.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.transform.html.ButtonElement;

import java.io.IOException;
import java.util.Locale;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This class renders the print session status and a button
 * to reconnect the session if dropped.
 *<p> 
 */
public class PrintSessionConnectionTag extends TagSupport implements RuntimeConstants {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

    /**
     * End tag routine.
     */
    public int doEndTag() throws JspException {
    	// get the form context
    	String formID = "PrintForm";
    	// Inside a portlet, the form is named by the portlet ID instead of "PrintForm", so the
    	// button's script reaches the right form.
    	if (pageContext.getRequest().getAttribute("hatsportletid") != null) {
    		formID = (String) pageContext.getRequest().getAttribute("hatsportletid");
    	}
    	
        // Scope 2 is session scope, so the handler must already be stored there under
        // "PrintResource".
        PrintResourceHandler handler = (PrintResourceHandler) pageContext.getAttribute("PrintResource",2);        
        JspWriter out = pageContext.getOut();

        TransformInfo tInfo = (TransformInfo) pageContext.getRequest().getAttribute("TransformInfo");
        Locale locale = tInfo.getClientLocale();

        try {
            boolean connected = handler.isPrintSessionConnected();
            String msg = connected ? PrintNLS.getPrintSessionStatusConnected(locale) : PrintNLS.getPrintSessionStatusDisconnected(locale);           
            // get the connection status
            out.println("<b class=\"PrintSessionInfo\">" + PrintNLS.getPrintSessionStatus(locale) + ": " + msg + "</b>&nbsp;&nbsp;");

            ButtonElement button = new ButtonElement();   
            button.setValue(PrintNLS.getPrintReconnectCaption(locale));           
            // disable reconnect button if connected
            if (connected) {
                button.addFlag("disabled");
            } else {
                // For the default form this runs document.PrintForm.pjAction.value='reconnect' and
                // then submits the form.
                button.setOnClick("document." + formID + ".pjAction.value='reconnect'; document." + formID + ".submit()");
            }
            
            out.println(button.render());

            if (!connected) {
                out.println("<br><b><span size=\"-1\" color=\"red\">" + PrintNLS.getPrintSessionDisconnectedMsg(locale, handler.getHost(), handler.getPort()) + "</span></b>");
            }
        
            return EVAL_PAGE;
        } catch (IOException ioe) {
            // Only the IOException's message is passed on, not its stack trace.
            throw new JspException(ioe.getMessage());
        }
    }
}
