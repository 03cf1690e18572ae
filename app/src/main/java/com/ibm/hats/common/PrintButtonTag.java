package com.ibm.hats.common;

import com.ibm.hats.runtime.PrintNLS;
import com.ibm.hats.runtime.PrintResourceHandler;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.ProductMsgs;

import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.Writer;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * This tag creates a viewPrint button to pop up the print window on the browser 
 * client.
 * 
 */

public class PrintButtonTag extends HatsBaseTag implements CommonConstants {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	int btnSize = 0;

	String btnText = "View Print Jobs";

	String type = "buttons"; // button or link ..

	String url;

	PrintResourceHandler handler;

	boolean disabled = false;

	Properties tagProperties;

	String tagSettings = "";

	Locale clientLocale;
	
	final String MSG_COMPONENT = "runtime";

	HatsMsgs msg;

	public int doStartTag() throws JspException {
		if (pageContext.getRequest().getAttribute("Redirection") != null)
			return SKIP_BODY;
		else {
			skipbody = true;
			int rc = start(); // call parent method

			draw(pageContext.getOut());
			tagProperties = null;
			return rc;

		}

	}

	/**
	 * determines if a print session exists by retrieving
	 * from the request attribute "PrintURL" the URL of the current
	 * print session. If the retrieved string is null, then no
	 * print session is active.
	 * 
	 * @return true if "PrintURL" is set in the request
	 */
	public boolean isPrintSessionExist() {
		url = (String) pageContext.getRequest().getAttribute("PrintURL");
		handler = (PrintResourceHandler) pageContext.getRequest()
				.getAttribute("PrintResource");
		if (url != null)
			return true;
		else
			return false;
	}

	/**
	 * renders the start tag
	 */
	private void draw(Writer writer, Properties tagProperties, boolean calledFromRuntime) {
		// Every caller passes a Writer and this method flushes before returning, so the caller
		// keeps ownership of the stream and nothing is closed here.
		PrintWriter out = new PrintWriter(writer);
		// A millisecond suffix names the JavaScript variable, so two buttons drawn in the same
		// millisecond on one page would share and overwrite one variable.
		String uniteJSvar = "PrintURL" + System.currentTimeMillis();
		type = tagProperties.getProperty("style", "buttons");
		// The property is inverted: "disabled=true", or no property at all, leaves the button
		// enabled, and any other value such as "false" disables it.
		disabled = !(tagProperties.getProperty("disabled", "true")
				.equalsIgnoreCase("true"));
		// A non-numeric btnSize throws NumberFormatException out of draw; the default pads to 8
		// characters.
		btnSize = Integer.parseInt(tagProperties.getProperty("btnSize", "8"));
		if (clientLocale==null){
			// no client locale set: use the locale of the message bundle
			msg = new HatsMsgs(MSG_COMPONENT);
			clientLocale = msg.getLocale();
		}
		else {
			msg = new HatsMsgs(MSG_COMPONENT,clientLocale);
		}
		
		btnText = msg.get("VIEW_PRINT_JOBS_CAPTION");
		// Pads alternately on right and left to centre the caption, e.g. "Print" (5) with btnSize
		// 8 becomes " Print  ": right, left, right. A caption already at least btnSize long is
		// left unchanged.
		while (btnText.length() < btnSize) {
			if ((btnText.length() % 2) == 1)
				btnText = btnText + " ";
			else
				btnText = " " + btnText;
		}

		if (calledFromRuntime) {
			boolean inPortal = false;
			// Both attributes must be present to treat the request as a portal one; the portal
			// action then replaces the whole page instead of opening a separate print window.
			if ((pageContext.getRequest()
					.getAttribute("PrintResource") != null)
					&& (pageContext.getRequest()
							.getAttribute("inPortal") != null)) {
				inPortal = true;
			}
			String action = (inPortal) ? "window.location=" + uniteJSvar
					: "openPrintWindow(" + uniteJSvar + ")";
			if (type.equalsIgnoreCase("buttons")) {
				ButtonElement printButton = new ButtonElement();
				printButton.setName("printjobs");
				printButton
						.setAttribute("title", getPrintInfo(clientLocale));
				// The access key of the button or link is formID.
				printButton.setAttribute("accessKey", formID);
				printButton.setClassName("ApplicationButton");
				printButton.setValue(btnText);
				printButton.setOnClick(action);
				if (disabled) {
					printButton.addFlag("disabled");
					printButton.setClassName("D_ApplicationButton");
				}
				out.println(printButton.render());

			}
			else if (type.equalsIgnoreCase("links")) { 
				LinkElement printLink = new LinkElement();
				printLink.setName("printjobs");
				printLink.setAttribute("title", getPrintInfo(clientLocale));
				printLink.setAttribute("accessKey", formID);
				printLink.setContent(btnText);

				// In the links style a disabled link gets no href, only an onclick, so the print
				// window still opens when it is clicked.
				if (!disabled) {
					printLink.setHref("javascript:" + action);
					printLink.setClassName("ApplicationKeyLink");
				} else {
					printLink.setClassName("D_ApplicationKeyLink");
					printLink.setOnClick(action);
				}

				out.println(printLink.render());
				out.println(printLink.renderEndTag());
			}

			// write the javascript used for printing.
			out.println("<script language=\"JavaScript\">");
			// In a portal the variable holds the viewPrintURI attribute instead of the PrintURL;
			// the value is written between single quotes as it stands.
			out
					.println("var "
							+ uniteJSvar
							+ " ='"
							+ (inPortal ? pageContext.getRequest()
									.getAttribute("viewPrintURI")
									: url) + "';");
			out.println("</script>");
		} else // not called from runtime: emit JSP scriptlets
		{
			// look up the print resource handler and build the tooltip text
			out.println("<%");
			// Outside the runtime, the print info is computed by the generated JSP at request time
			// instead of here, because no request is available now.
			out
					.println("com.ibm.hats.runtime.PrintResourceHandler prh = (com.ibm.hats.runtime.PrintResourceHandler)request.getAttribute(\"PrintResource\");");
			out
					.println("java.util.Locale pl = "
							+ "((com.ibm.hats.common.TransformInfo)request.getAttribute(\"TransformInfo\")).getClientLocale();");
			out
					.println("java.lang.String printInfo = com.ibm.hats.runtime.PrintNLS.getPrintLUName(pl) + \": \" + ");
			out
					.println("(prh != null && prh.getPrintLUName() != null ? "
							+ "prh.getPrintLUName(): com.ibm.hats.runtime.PrintNLS.getPrintLUNameNotAvailable(pl)) + ");
			out
					.println("\"\\n\" + com.ibm.hats.runtime.PrintNLS.getPrintTotalJobs(pl) + \": \" + ");
			out
					.println("(prh != null ? prh.getJobCount(): 0);");
			out.println("%>");

			if (type.equalsIgnoreCase("buttons")) {
				if (!disabled)
					out
							.println("<input type='button' name='printjobs' title='<%= printInfo %>' class='ApplicationButton'  accesskey=\""
									+ formID
									+ "\" "
									+ "value='"
									+ btnText
									+ "' onclick=\"openPrintWindow("
									+ uniteJSvar + ")\" />");
				else
					out
							.println("<input type='button' disabled name='printjobs' title='<%= printInfo %>' class='D_ApplicationButton'  accesskey=\""
									+ formID
									+ "\" "
									+ "value='"
									+ btnText
									+ "' onclick=\"openPrintWindow("
									+ uniteJSvar + ")\" />");
			} else if (type.equalsIgnoreCase("links")) {
				if (!disabled)
					out
							.println("<a name='printjobs' class='ApplicationKeyLink' title='<%= printInfo %>' accesskey=\""
									+ formID
									+ "\""
									+ " href=\"javascript:openPrintWindow("
									+ uniteJSvar
									+ ");\">"
									+ btnText
									+ "</a>");
				else
					out
							.println("<a name='printjobs' class='D_ApplicationKeyLink'  title='<%= printInfo %>' accesskey=\""
									+ formID
									+ "\""
									+ " onclick=\"openPrintWindow("
									+ uniteJSvar + ")\">" + btnText + "</a>");
			}

			// use the print URL from the request, or the error page if there is none
			out.println("<%");
			out
					.println("java.lang.String pURL = (java.lang.String)request.getAttribute(\"PrintURL\");");
			// Without a PrintURL the generated page points the variable at the print error page,
			// so the button still has a target.
			out.println("if (pURL != null){");
			out.println("%>");

			out.println("<script language=\"JavaScript\">");
			out.println("var " + uniteJSvar + " ='<%=pURL %>';");
			out.println("</script>");

			out.println("<%}else{%>");

			out.println("<script language=\"JavaScript\">");
			out.println("var " + uniteJSvar + " ='" + "common/PrintERR.jsp"
					+ "';");
			out.println("</script>");

			out.println("<%}%>");
		} // end if calledFromRuntime

		out.flush();
	}

	public void draw(OutputStream os, Properties tagProperties, Locale clientLocale, boolean PrintSupport) 
	{
		
		// With PrintSupport false nothing at all is written.
		if (!PrintSupport)
			return;
		this.clientLocale=clientLocale;
		// The stream is wrapped without a charset, so the platform default encoding is used.
		draw(new PrintWriter(os),tagProperties,false);
	}

	public void draw(Writer w, Properties tagProperties, Locale clientLocale, boolean PrintSupport) {
		
		if (!PrintSupport)
			return;
		this.clientLocale=clientLocale;
		draw(w,tagProperties,false);
		
	}
	/**
	 * renders the PrintButton if a print session exists
	 * @param w
	 */
	public void draw(Writer w) {
		// Only runs inside a JSP; without a page context there is no request to read PrintURL
		// from.
		if (pageContext==null)
			return;
		boolean existPrint = isPrintSessionExist();
		if (!existPrint)
			return;
		// getTagProperties also sets clientLocale, which the three-argument draw needs before it
		// picks the message bundle.
		draw(w, getTagProperties(), true);
	}

	/**
	 * Sets the settings string that is merged into the tag properties
	 * when the button is drawn.
	 */
	public void setSettings(String tagSettings) {
		this.tagSettings = tagSettings;
	}

	/**
	 * Sets the tagProperties directly instead of via the settings string.
	 */
	public void setTagProperties(Properties settings) {
		tagProperties = settings;
	}

	/**
	 * Reads the client locale from the request and merges the settings
	 * string into the tag properties.
	 */
	private Properties getTagProperties() {

		ServletRequest request = pageContext.getRequest();
		TransformInfo tranInfo = (TransformInfo) request
				.getAttribute("TransformInfo");
		// Needs a TransformInfo request attribute; without one this throws NullPointerException.
		clientLocale = tranInfo.getClientLocale();
		if (tagProperties == null)
			tagProperties = new Properties();

		// The settings string is merged over properties already set through setTagProperties;
		// doStartTag clears them after each draw.
		tagProperties = CommonFunctions.stringToProperties(tagSettings,
				tagProperties);
		return tagProperties;
	}
	
	/**
	 * Writes the HATS:PrintButton tag.
	 * 
	 */
	public void outputPrintButtonTag(Writer w) {
		PrintWriter out = new PrintWriter(w);
		out.println("<HATS:PrintButton/>");
		out.flush();
	}

	public void outputPrintButtonTag(OutputStream os) {
		// Wraps the stream in a PrintWriter and flushes it; the stream is not closed.
		outputPrintButtonTag(new PrintWriter(os));
	}
	
	/**
	 * helper method to get the string used in the title
	 * @param locale the client locale
	 * @return the tool tip String
	 */
	private String getPrintInfo(Locale locale) {
		// if the handler is null, do not generate the print info at all
		if (handler == null)
			return "";

		return PrintNLS.getPrintLUName(locale)
		+ ": "
		+ (handler.getPrintLUName() != null ? handler.getPrintLUName()
				: PrintNLS.getPrintLUNameNotAvailable(locale))
		+ "\n"
		+ PrintNLS.getPrintTotalJobs(locale)
		+ ": "
		+ handler.getJobCount();
	}
}
