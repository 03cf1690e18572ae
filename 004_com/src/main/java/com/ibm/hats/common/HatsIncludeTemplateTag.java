/*
 * Forwards the browser to a page template, but only when the request has no Transformation
 * attribute yet. A configured template path wins; otherwise the application's default template
 * under templates/ is used. When the attribute is already set, the tag returns without forwarding.
 */
package com.ibm.hats.common;

import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.AppProcessingEngine;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.tagext.TagSupport;

/* **************************************************************
 * HatsIncludeTemplateTag.java
 *
 * If template is not empty string, forwards to the specified template.  Otherwise
 * forwards to the application's default template.
 *
 ****************************************************************/
public class HatsIncludeTemplateTag extends TagSupport {

	private String templatePath = "";

	/* (non-Javadoc)
	 * @see javax.servlet.jsp.tagext.TagSupport#doEndTag()
	 */
	public int doEndTag() {
		HttpServletRequest request = (HttpServletRequest)super.pageContext.getRequest();
		HttpServletResponse response = (HttpServletResponse)super.pageContext.getResponse();

		String fileImportName = (String)request.getAttribute("Transformation");
		if (fileImportName == null) {
			// Stores the current servlet path as the Transformation attribute, which
			// HatsTransformTag reads and includes; DoNotShowAppKeypad is set to an empty string.
			request.setAttribute("Transformation", request.getServletPath());
			request.setAttribute("DoNotShowAppKeypad", "");
			try {
				String template = getTemplatePath();
				if (template == null || template.equals("")) {
					// The context path is passed as returned, with its leading slash, as the
					// application name for the lookup.
					String appName = request.getContextPath();
					Application app =  AppManager.getInstance().getApplication(appName, this);
					template = "templates/" + app.getTemplate();
				}
				AppProcessingEngine.forwardBrowserToURL(request, response, template);
				
			} catch (Exception ge) {
				ge.printStackTrace();
			}
			// SKIP_PAGE stops the rest of the current page even when the forward threw, because
			// exceptions are only printed.
			return (SKIP_PAGE);
		}
		return (SKIP_BODY);
	}

	public void setTemplatePath(String templatePath) {
		this.templatePath = templatePath;
	}

	public String getTemplatePath() {
		return this.templatePath;
	}
}
