package com.ibm.hats.common.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.EventState;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.ISession;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;

/**
 * Web form of the show action: forwards to a page, showURL.jsp by default, with the target URL in
 * the Redirection request attribute.
 */
public class WebShowAction extends ShowAction {

	private static final String CLASSNAME = WebShowAction.class.getName();
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";
	public static final String JSP_CONTAINER = "showURL.jsp";
	

	public int execute(Hashtable eventContext) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "execute", this);
		}
		String url = getURLProperty();
		String template = getTemplateProperty();
		String page = getPageProperty();
		String forwardURL = null;
		
		// use JSP_CONTAINER if no page is specified
		if (null == page || page.equals(""))
			page = JSP_CONTAINER;
		// Return codes as used here: 4 when no URL is set, 1 when there is no request or response,
		// or when the last STOP action is forwarded, 3 when the forward fails, 2 otherwise.
		int rc = 4;

		if ( url != null) {
			rc = 2;
			IRequest request = (IRequest)eventContext.get("HttpServletRequest");
			IResponse response = (IResponse)eventContext.get("HttpServletResponse");
			ApplicationSpecificInfo asi = (ApplicationSpecificInfo)eventContext.get("ApplicationSpecificInfo");
			// asi is used before the request and response null check, so a missing
			// ApplicationSpecificInfo throws even on that path.
			EventState state = asi.getCurrentState();
			// If either the request or the response is missing, return 1.
			if (request == null || response == null) {
				return 1;
			} else { 
				//  set the attribute redirection in request to redirect to a different url
				request.setAttribute("Redirection", url);
				request.setAttribute("SESSIONNUMBER", asi.getSessionNumber());
				
				// for the stop event (-5) and event type -6
				// post the messages and identify the current event
				if (state.getEventType() == -6 || 
	                state.getEventType() == -5) {
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "execute",
								"Setting error messages into {0}: {1}",
								"HATS_ERRMSGS",
								asi.getMessages());
					}
					  // getSession(false) does not create a session, so I/O error messages are
					  // copied only when one already exists.
					  ISession session = request.getSession(false);
					  if (session != null) {
					  	String ioErrorMsg = (String) session.getAttribute("c_i_H_IO");
					  	if (ioErrorMsg != null) asi.addMessage(ioErrorMsg);
					  	String ioErrorMsg2 = (String) session.getAttribute("com_ibm_HostPub_emsg");
					  	if (ioErrorMsg2 != null) asi.addMessage(ioErrorMsg2);
					  }
					request.setAttribute("HATS_ERRMSGS", asi.getMessages());
					request.setAttribute("HATS_C_E_D", asi.getCurrentEventDescription());
				}
				if ( null == template || template.equals("") ) {
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "execute",
						"no apply-given template: setting from application");
					}
					Application app = (Application) eventContext.get("Application");    
					template = app.getTemplate();
				} 
				if ( null == template || template.equals("") ) {
					// template is not set at all - just forward to the page
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "execute",
								"no given template, forwarding to url");
					}
						forwardURL = "/" + page;
				} else {
					// template given: forward to it with the page as transformation
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "execute",
						"found given template, setAttrib from url");
					}
					request.setAttribute("Transformation", "/" + page);
					forwardURL = "/templates/" + template;
					// We are finished setting the last template even 
					// though it may not yet be visible within
					// the document we're forwarding browser to.
					asi.setLastTemplate(template);
				}

		        // Applet calls get a refresh, except for event types -5 and -6, which must forward
		        // so their error messages are shown.
		        if (null != request.getParameter("CALLED_BY_APPLET") &&
		           (state.getEventType() != -5 && state.getEventType() != -6)) {
		            AppProcessingEngine.forwardBrowserToRefresh(response);
		            return rc;
		        }
		        boolean stopEventLastAction = false;
		        if (state.getEventType() == -5) {
		        	// check if we are executing the last action for the STOP event 
					Application app = (Application) eventContext.get("Application"); 
		        	HEvent e = app.getStopEvent();
		        	HActionList hal = e.getActionList();
		            // The action is last when index + 1 reaches the STOP list size; for example,
		            // index 2 with 3 actions sets the flag.
		            if (! (state.getActionIndex() + 1 < hal.size())) {
		              	stopEventLastAction = true;
		            	// tell the request that the last action of the STOP event is being forwarded
		              	request.setAttribute("StopLastAction", "true");
		            }
		        }
		        if (false == AppProcessingEngine.forwardToJSP(request, response, asi, forwardURL)) { 
				    rc = 3;
			    } else if (stopEventLastAction) {
			    	rc = 1;					    	
			    }
			}

						
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "execute", rc);
		}
		return rc;

	}
}
