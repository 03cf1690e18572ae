package com.ibm.hats.common.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebResponse;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.EventState;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.presentation.ShowURLPresentable;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/**
 * Action that forwards the request to a page showing a URL, wrapped in a template when one is set
 * (on the rich client, the view shows the URL).
 * Returns 2 after forwarding, 1 when it refreshes an applet or ends the stop event's action list,
 * 3 when forwarding fails and 4 when no URL is set.
 */
public class ShowAction extends HAction {
	private static final String CLASSNAME = "com.ibm.hats.common.actions.ShowAction";
	            
	private static final String Copyright =                
     "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$
     
	public static final String ACTION_TYPE = "show"; //$NON-NLS-1$
	public static final String PROPERTY_URL = "url"; //$NON-NLS-1$
	public static final String JSP_CONTAINER = "showURL.jsp"; //$NON-NLS-1$
	public static final String PROPERTY_TEMPLATE = "template"; //$NON-NLS-1$
	public static final String PROPERTY_PAGE = "page"; //$NON-NLS-1$

public ShowAction() {
	super();
}
public ShowAction(Properties props) {
	super(props);
}
/**
 * Forward the request to the page, wrapped in the template if one is set.
 *
 * @param stateParms  the HashTable containing key/value state parameter pairs
 * @return int the return code: 2 if forwarded, else one of the other return codes.
 */
public int execute(Hashtable stateParms) {
	if (Ras.anyTracing) { Ras.traceEntry(CLASSNAME, "execute", this); } //$NON-NLS-1$
	
	String url = getURLProperty();
	String template = getTemplateProperty();
	String page = getPageProperty();
	String forwardURL = null;

	// An empty or missing page falls back to the default page, which is the same name as
	// JSP_CONTAINER.
	if ((page == null) || (page.equals(""))) { //$NON-NLS-1$
		page = "showURL.jsp";   //$NON-NLS-1$
	}
	int rc = 4;
	if (url != null) 
	{
		rc = 2;
		// On the rich client the session service shows the URL in the view, in the action's or
		// the application's template; as the stop event's last action, with a restart.
		if (ApplyAction.isRcpRequest(stateParms)) {
			Application app = (Application) stateParms.get("Application"); //$NON-NLS-1$
			EventState state = ((ApplicationSpecificInfo) stateParms.get("ApplicationSpecificInfo")).getCurrentState(); //$NON-NLS-1$
			boolean lastOfStop = state.getEventType() == -5 && state.getActionIndex() + 1 >= app.getStopEvent().getActionList().size();
			((IRequest) stateParms.get("HttpServletRequest")).getSessionService().updatePresentation(new ShowURLPresentable(null, //$NON-NLS-1$
					(template == null || template.equals("")) ? app.getTemplate() : template, url, lastOfStop)); //$NON-NLS-1$
			rc = lastOfStop ? 1 : 2;
			if (Ras.anyTracing) { Ras.traceExit(CLASSNAME, "execute", rc); } //$NON-NLS-1$
			return rc;
		}
		// Forward to JSP with this URL embedded
		HttpServletRequest request = 
			httpRequest(stateParms.get("HttpServletRequest")); 	 //$NON-NLS-1$
		HttpServletResponse response = 
			httpResponse(stateParms.get("HttpServletResponse")); 	 //$NON-NLS-1$
		ApplicationSpecificInfo stateApp = 
			(ApplicationSpecificInfo) stateParms.get("ApplicationSpecificInfo"); 	 //$NON-NLS-1$

		EventState state = stateApp.getCurrentState();
		request.setAttribute("Redirection", url);  //$NON-NLS-1$
		// The page reads the URL and session number from these request attributes.
		request.setAttribute("SESSIONNUMBER", stateApp.getSessionNumber());  //$NON-NLS-1$

		// -6 and -5 are the error event types
		if  (state.getEventType() == -6 ||
			 state.getEventType() == -5) {

			if (Ras.anyTracing) { Ras.trace(1048576L, CLASSNAME, "execute", "Setting error messages into {0}: {1}", "HATS_ERRMSGS", stateApp.getMessages()); }
			// Add any messages left in the session by the connection classes
			HttpSession session = request.getSession(false);
			if (session != null) {
				String errMsg = (String) session.getAttribute("c_i_H_IO"); //$NON-NLS-1$
				if (errMsg != null) {
					stateApp.addMessage(errMsg);
				}
				
				errMsg = (String) session.getAttribute("com_ibm_HostPub_emsg"); //$NON-NLS-1$
				if (errMsg != null) {
					stateApp.addMessage(errMsg);
				}
			}
			// Set the error messages and error event description in the request
			request.setAttribute("HATS_ERRMSGS", stateApp.getMessages());  //$NON-NLS-1$
	    	request.setAttribute("HATS_C_E_D", stateApp.getCurrentEventDescription()); //$NON-NLS-1$
	    }
 
		// determine the template
		if ((template == null) || (template.equals(""))) { //$NON-NLS-1$
			if (Ras.anyTracing) { Ras.trace(1048576L, CLASSNAME, "execute", "no apply-given template: setting from application");} //$NON-NLS-1$ //$NON-NLS-2$
		    Application app = (Application)stateParms.get("Application"); //$NON-NLS-1$
			template = app.getTemplate(); 
		} 
		// The template itself is forwarded to and given the page through the Transformation
		// attribute; without a template the page is forwarded to directly.
		if ((template != null) && (!template.equals(""))) { //$NON-NLS-1$
			if (Ras.anyTracing) { Ras.trace(1048576L, CLASSNAME, "execute", "found given template, setAttrib from url"); } //$NON-NLS-1$ //$NON-NLS-2$
			request.setAttribute("Transformation", "/" + page);  //$NON-NLS-1$ //$NON-NLS-2$
			forwardURL = "/templates/" + template; //$NON-NLS-1$
			stateApp.setLastTemplate(template);
		} else {
			if (Ras.anyTracing) { Ras.trace(1048576L, CLASSNAME, "execute", "no given template, forwarding to url"); } //$NON-NLS-1$ //$NON-NLS-2$
			forwardURL = "/" + page; //$NON-NLS-1$
		}
 
		// applet requests are refreshed instead of forwarded, except on error events
	    if ( (request.getParameter("CALLED_BY_APPLET") != null) && //$NON-NLS-1$
	         (state.getEventType()!=-5) &&
			 (state.getEventType()!=-6) ) {
				AppProcessingEngine.forwardBrowserToRefresh(stateParms.get("HttpServletResponse") instanceof IResponse ? (IResponse) stateParms.get("HttpServletResponse") : new WebResponse(response));
				return 1;
		} else if (false == AppProcessingEngine.forwardToJSP(stateParms.get("HttpServletRequest") instanceof IRequest ? (IRequest) stateParms.get("HttpServletRequest") : new WebRequest(request),
				stateParms.get("HttpServletResponse") instanceof IResponse ? (IResponse) stateParms.get("HttpServletResponse") : new WebResponse(response), stateApp, forwardURL)) {
			rc = 3;
		} else {
			// On event type -5, a show that is the last action of the stop event's list returns 1
			// instead of 2.
			if (state.getEventType() == -5) {
				Application app = (Application) stateParms.get("Application");     //$NON-NLS-1$
				HEvent e = app.getStopEvent();
				HActionList hal = e.getActionList(); 
			
				// For example, with 3 actions the action at index 2 satisfies 2+1 >= 3.
				if ( state.getActionIndex()+1 >=hal.size()) {
					rc = 1; 
				}
			}
		}     // end if
	}	// end if
	if (Ras.anyTracing) { Ras.traceExit(CLASSNAME, "execute", rc); } //$NON-NLS-1$
	return rc;
}
/**
 * Get the value of the type property
 *
 * @return a String specifying the action type
 */
public String getType() {
	return ShowAction.ACTION_TYPE;
}
/**
 * Get the value of the url property
 *
 * @return String
 */
public String getURLProperty() {
	return getProperty(PROPERTY_URL);
}
/**
 * Set the url property
 *
 * @param url the new URL 
 */
public void setURLProperty(String url) {
	setProperty(PROPERTY_URL, url);
}
/**
 * Get the value of the page property
 *
 * @return String
 */
public String getPageProperty() {
	return getProperty(PROPERTY_PAGE);
}
/**
 * Set the page property
 *
 * @param page the new page template
 */
public void setPageProperty(String page) {
	setProperty(PROPERTY_PAGE, page);
}
/**
 * Get the value of the template property
 *
 * @return String
 */
public String getTemplateProperty() {
	return getProperty(PROPERTY_TEMPLATE);
}
/**
 * Set the template property
 *
 * @param template the new template
 */
public void setTemplateProperty(String template) {
	setProperty(PROPERTY_TEMPLATE, template);
}
/**
 * Returns true if this action's transform/template requires access to the host screen.
 *
 * @return boolean true if access to the host screen is required to transform, false otherwise.
 */
public boolean isScreenRequired() {
	return false;
}
}
