package com.ibm.hats.common.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;

/**
 * Action to execute putting text out to the Macro Handler JSP.
 * The JSP will then be invoked to take care of anything regarding 
 * this macro.
 */
public class WebPlayAction extends PlayAction	{

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";
	private static final String CLASSNAME = WebPlayAction.class.getName();

	/*
	 * @see PlayAction#sendToHandler
	 */
	boolean sendToHandler(String jspfile, Hashtable fileht, Hashtable eventContext) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "sendToJSP", this);
		}
		String template = getTemplateProperty();
		String forwardURL = null;
		
		IRequest request = (IRequest)eventContext.get("HttpServletRequest");
		IResponse response = (IResponse)eventContext.get("HttpServletResponse");
		ApplicationSpecificInfo asi = (ApplicationSpecificInfo)eventContext.get("ApplicationSpecificInfo");
		Application app = (Application) eventContext.get("Application");                             
		if (fileht.containsKey("extract")) {
			request.setAttribute("MacroExtracts", fileht.remove("extract"));
		}	
		if (fileht.containsKey("extractEx")) {
			request.setAttribute("MacroExtractsForTable", fileht.remove("extractEx"));
		}	
		if (fileht.containsKey("prompt")) {
			request.setAttribute("MacroPrompts", fileht.remove("prompt"));
		}
		if (fileht.containsKey("promptInfo")) {
			request.setAttribute("MacroPromptsInfo", fileht.remove("promptInfo"));
		}
		request.setAttribute("SESSIONNUMBER", asi.getSessionNumber());
		boolean rc;
		// The application template is read with getTemplate(), without the backslash-to-slash
		// conversion that WebApplyAction applies.
		if ( null == template || template.equals("") ) {
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME, "sendToJSP",
				"no apply-given template: setting from application");
			}
			template = app.getTemplate();
		} 
		if ( null == template || template.equals("") ) {

			// template is not set at all - just forward to jsp
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME, "sendToJSP",
				"no given template, forwarding to macrohandler");
			}
			forwardURL = "/macroHandlers/" + jspfile;

		} else {
			// template given: forward to it with the macro handler as transformation
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME, "sendToJSP",
				"found given template, setAttrib from macrohandler");
			}
			request.setAttribute("Transformation", "/macroHandlers/" + jspfile);
			forwardURL = "/templates/" + template;
			// We are finished setting the last template even 
			// though it may not yet be visible within
			// the document we're forwarding browser to.
			asi.setLastTemplate(template);
		}
		// check if we were called via applet
		if ( null != request.getParameter("CALLED_BY_APPLET") ) {
			rc = AppProcessingEngine.forwardBrowserToRefresh(response);
		} else {
			rc = AppProcessingEngine.forwardToJSP(request, response, asi, forwardURL);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "sendToJSP", rc);
		}
		return rc;
	}
}
