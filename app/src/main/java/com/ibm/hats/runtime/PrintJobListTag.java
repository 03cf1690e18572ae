/*
 * Writes the print job page's HTML table: a header row of localized column titles, then one row
 * per entry of the request-scoped print resource handler's job map. Each row shows the file name
 * without its directory, the date, pages, size and status, with alternate rows shaded. Only jobs
 * whose status text equals the localized ready text get live View and Delete links; the others
 * show the same captions as plain text. Outside a portal the links fill the form's pjAction and
 * jobID fields and submit the form; in a portal View links straight to the job's file under
 * /temp/<session id>/.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.util.HatsConstants;

import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;

import javax.portlet.PortletRequest;
import javax.portlet.RenderRequest;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * Tag implementation used to display the list of print jobs in a table.
 * 
 */

public class PrintJobListTag extends TagSupport implements RuntimeConstants, HatsConstants {

	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/**
	 * Class name for debugging
	 */
	static final String CLASSNAME = PrintJobListTag.class.getName();

	public int doEndTag() throws JspException {
		String formID = "PrintForm";
		if (pageContext.getRequest().getAttribute("hatsportletid") != null) {
			formID = (String) pageContext.getRequest().getAttribute("hatsportletid");
		}
		PrintResourceHandler handler = (PrintResourceHandler) pageContext.getAttribute("PrintResource",
				pageContext.REQUEST_SCOPE);
		// Keys are cast to String and used as the job id in the links; values are cast to
		// PrintJob.
		Map jobList = handler.getPrintJobMapping();
		JspWriter out = pageContext.getOut();
		TransformInfo tInfo = (TransformInfo) pageContext.getRequest().getAttribute("TransformInfo");
		Locale locale = tInfo.getClientLocale();
		int count = 0;

		try {

			// write out data in a table
			out.println("<table style=\"border-spacing: 1px;padding:3; width:100%\">");

			out.println("<tr class=\"ListHeader\">");
			out.println("<th valign=\"bottom\" bgcolor=\"#cce5ff\">" + PrintNLS.getPrintPJFileName(locale)
					+ "</th>");
			out.println("<th valign=\"bottom\" bgcolor=\"#cce5ff\">" + PrintNLS.getPrintPJDateTime(locale)
					+ "</th>");
			out.println("<th valign=\"bottom\" bgcolor=\"#cce5ff\">" + PrintNLS.getPrintPJPages(locale)
					+ "</th>");
			out.println("<th valign=\"bottom\" bgcolor=\"#cce5ff\">" + PrintNLS.getPrintPJSize(locale)
					+ "</th>");
			out.println("<th valign=\"bottom\" bgcolor=\"#cce5ff\">" + PrintNLS.getPrintPJStatus(locale)
					+ "</th>");
			out.println("<th valign=\"bottom\" bgcolor=\"#cce5ff\" colspan=2>"
					+ PrintNLS.getPrintPJAction(locale) + "</th>");
			out.println("</tr>");

			Iterator i = jobList.entrySet().iterator();
			while (i.hasNext()) {
				Map.Entry e = (Map.Entry) i.next();
				String jobId = (String) e.getKey();

				PrintJob pj = (PrintJob) e.getValue();
				String pjStatusString = pj.getStatusNLSString(locale);
				// The counter is tested before it is incremented, so the first row (0) is
				// unshaded, the second (1) gets #f0f0f0, and so on.
				if ((count++ % 2) == 0) {
					out.println("<tr class=\"ListEntry\" valign=\"top\">");
				} else {
					out.println("<tr class=\"ListEntry\" valign=\"top\" bgcolor=\"#f0f0f0\">");
				}
				out.println("<td>" + extraFileName(pj.getName()) + "</td>");
				out.println("<td align=\"center\">" + pj.getDate(locale) + "</td>");
				out.println("<td align=\"center\">" + pj.getPageNumber() + "</td>");
				out.println("<td align=\"right\">" + pj.getSize(locale) + "</td>");
				out.println("<td align=\"center\">" + pjStatusString + "</td>");
				// Status 2 maps to the ready text in PrintJob, so only finished jobs can be viewed
				// or deleted; busy, canceling, error and status 32 rows fall to the plain-text
				// branch.
				if (PrintNLS.getPrintPJStatusReady(locale).equals(pjStatusString)) {
					out.println("<td align=\"center\">");
					// Without the inPortal attribute, View posts back through the form with
					// pjAction='view' and the job id rather than linking to the file.
					if (pageContext.getRequest().getAttribute("inPortal") == null) {
						out.println("<a href=\"javascript:document." + formID+ ".pjAction.value='view';document." + formID + ".jobID.value='"
								+ jobId + "';document." + formID + ".submit()\"/>"
								+ PrintNLS.getPrintPJActionView(locale));
					} else {
						// In a portal, link directly to the file in the session's temp folder
						String filename = "/temp/"
								+ ((HttpServletRequest) pageContext.getRequest()).getSession().getId()
								+ "/" + extraFileName(pj.getName());
						// For a JSR 168 portlet the portlet context path is prefixed, taken from
						// the request itself when it is a RenderRequest, else from the
						// javax.portlet.request attribute.
						if (RuntimeFunctions.isJsr168Portlet(((HttpServletRequest) pageContext
								.getRequest())) || RuntimeFunctions.isJsr168Portlet(((HttpServletRequest) pageContext.getRequest()))) {
							if (pageContext.getRequest() instanceof RenderRequest){
							   filename = ((RenderRequest) pageContext.getRequest()).getContextPath() + filename;	
							} else {
								PortletRequest portletRequest = (PortletRequest) pageContext.getRequest().getAttribute("javax.portlet.request");
								filename = portletRequest.getContextPath() + filename;
							}
						}
						// encodeURL may add the session id to the path for clients without
						// cookies.
						filename = ((HttpServletResponse) pageContext.getResponse())
								.encodeURL(filename);
						out
								.println("<a href=\"" + filename + "\"/>"
										+ PrintNLS.getPrintPJActionView(locale));
					}
					out.println("</td>");
					out.println("<td align=\"center\"><a href=\"javascript:document." + formID + ".pjAction.value='delete';document."
							+ formID + ".jobID.value='" + jobId + "';document." + formID + ".submit()\"/>"
							+ PrintNLS.getPrintPJActionDelete(locale) + "</td>");
				} else {
					out.println("<td align=\"center\">" + PrintNLS.getPrintPJActionView(locale) + "</td>");
					out.println("<td align=\"center\">" + PrintNLS.getPrintPJActionDelete(locale)
							+ "</td>");
				}
				out.println("</tr>");
			}
			out.println("</table>");

		} catch (IOException ioe) {
			throw new JspException(ioe.getMessage());
		}
		return super.doEndTag();
	}

	/**
	 * Strips the directory by cutting after the last '/', or after the last '\' when there is no
	 * '/': "/t/a.pdf" and "C:\t\a.pdf" both give "a.pdf", and "a.pdf" (index -1) comes back whole.
	 */
	private String extraFileName(String pathName) {
		int idx = pathName.lastIndexOf("/");
		if (idx == -1) {
			idx = pathName.lastIndexOf("\\");
		}
		return (pathName.substring(idx + 1));
	}

}
