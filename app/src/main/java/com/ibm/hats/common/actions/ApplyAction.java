package com.ibm.hats.common.actions;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebResponse;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.EventState;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.RequestScreen;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.presentation.TemplateTransformationPresentable;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The ApplyAction can be used to apply a transformation
 * 
 * 
 * @see HAction
 */
public class ApplyAction extends HAction {

	private static final String CLASSNAME = "com.ibm.hats.common.actions.ApplyAction";

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * the ApplyAction type
	 */
	public static final String ACTION_TYPE = "apply";

	public static final String PROPERTY_TRANSFORMATION = "transformation";

	public static final String PROPERTY_TEMPLATE = "template";

	public static final String PROPERTY_IMMEDIATE_KEYSET = "immediateKeyset";

	public static final String PROPERTY_APPLY_GLOBAL_RULES = "applyGlobalRules";

	/**
	 * Constructor for an ApplyAction
	 * 
	 */
	public ApplyAction() {
		super();
	}

	/**
	 * Constructor for an ApplyAction
	 * 
	 * @param properties
	 */
	public ApplyAction(Properties properties) {
		super(properties);
	}

	/**
	 * Constructor for an ApplyAction
	 * 
	 * @param template
	 *            name of the template (JSP)
	 * @param transformation
	 *            name of the transformation
	 */
	public ApplyAction(String template, String transformation) {
		super();
		if (template != null) {
			setTemplateProperty(template);
		}
		setTransformationProperty(transformation);
	}

	/**
	 * Executes this action Returns one of the following status:
	 * HAction.ACTION_NORMAL HAction.ACTION_REPEAT HAction.ACTION_RESUME
	 * HAction.ACTION_ERROR 
	 * 
	 * @param values
	 *            the hashtable containing the values used by the action
	 *  
	 */
	public int execute(Hashtable values) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "execute", this);
		
		TimeKeeperHelper.start(3);
		String transformation = getTransformationProperty();
		String template = getTemplateProperty();
		String forwardURL = null;
		// Starts at 4 and keeps that value when no transformation name is set; 3 marks an error
		// and 2 a forward to a JSP.
		int rc = 4;
		ApplicationSpecificInfo asi = null;
		
		if ((transformation != null) && (!transformation.equals(""))) {
			try {
				// A missing template is replaced by the application template; the application is
				// expected in values under "Application".
				if ((template == null) || (template.equals(""))) {
					// use the application template
				    if (Ras.anyTracing)	Ras.trace(1048576L, CLASSNAME, "execute", "no template given: using application template");
					Application app = (Application)values.get("Application");
					template = app.getTemplate();
				}
				// On the rich client the request is the runtime's own (no servlet request): the
				// session service shows the transformation in its view.
				if (isRcpRequest(values)) {
					return present((IRequest) values.get("HttpServletRequest"), (ApplicationSpecificInfo) values.get("ApplicationSpecificInfo"), template, transformation);
				}
				HttpServletRequest request = httpRequest(values.get("HttpServletRequest"));
				HttpServletResponse response = httpResponse(values.get("HttpServletResponse"));
				ServletContext context = request.getSession(true).getServletContext();
				asi = (ApplicationSpecificInfo)values.get("ApplicationSpecificInfo");
				
				if (!asi.isCommReady()) {
					Ras.logMessage(4L, CLASSNAME, "execute", 1, "MSG_ERROR_HOST_DOWN");				
					asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
					rc = 3;
				} else {
					rc = 2;
										
					// Notify the user we are about to do a transformation
					if (RuntimeFunctions.isDebug()) {
						RuntimeFunctions.showMessage("INFO_APPLYING_TRANSFORMATION", new String[] { asi.getAppName(), transformation } , context.getInitParameter("showStudioRuntimeMessages"));
					}
					// A name starting with "/" is used as a context path as it stands; any other
					// name is resolved under /transformations/. An empty name never gets here
					// because of the check above.
					String transformationURL = (transformation.substring(0,1).equals("/"))?
							transformation : "/transformations/"+transformation;
					String templateURL = "/templates/"+template;
					
					// apply any global rules if requested
					if (this.getApplyGlobalRules()) {
						HostScreen hs = asi.getHostScreen();
						Application app = (Application) values.get("Application");
						// The rules run over the whole screen, from row 1, column 1 to the
						// screen's full size.
						RenderingRulesEngine rre = new RenderingRulesEngine(app.getGlobalRulesSet(), hs, new BlockScreenRegion(1, 1, hs.getSizeRows(), hs.getSizeCols()), null);
						// The engine is stored on the request only when it found at least one
						// element.
						if (rre.getNumElementsFound()>0) {
							RenderingRulesEngine.setRenderingRulesEngine(request, rre);
						}
					}
					// check whether the request came from the applet
					String query = request.getQueryString();
					// Any query string containing CALLED_BY_APPLET counts, wherever that text
					// appears.
					boolean calledByApplet = ((query!=null) && (query.indexOf("CALLED_BY_APPLET")!=-1));
					
					if (Ras.anyTracing)	Ras.trace(524288L, CLASSNAME, "execute", "forwarding browser: template={0}, transform={1}", templateURL, transformationURL);

					// With a template (and not called by the applet), forward to the template
					// and pass the transformation as a request attribute; otherwise forward
					// directly to the transformation.
					if ((!calledByApplet) && (template!=null) && (!template.equals(""))) {
						if (Ras.anyTracing)	Ras.trace(1048576L, CLASSNAME, "execute", "found given template, setAttrib from transformation");
						request.setAttribute("Transformation", transformationURL);
						request.setAttribute("<!--dynamicCapable-->\n", "true");
						forwardURL = templateURL;
						asi.setLastTemplate(template);
					} else {
						// This branch is reached with a null template only when the application
						// template was null; then the check is skipped and the transformation is
						// forwarded to.
						if ( (template != null) && !(template.equals(asi.getLastTemplate()))) {
							// if template has changed, forward the browser to refresh first
							asi.setLastTemplate(template);
							// When the template changed, the browser is sent a refresh and nothing
							// is forwarded in this call, but rc 2 is still returned; the template
							// is recorded first so that the next request takes the direct path.
							AppProcessingEngine.forwardBrowserToRefresh(values.get("HttpServletResponse") instanceof IResponse ? (IResponse) values.get("HttpServletResponse") : new WebResponse(response));
							return rc;
						}
						if (Ras.anyTracing)	Ras.trace(1048576L, CLASSNAME, "execute", "no given template, forwarding to transformation");
 						request.setAttribute("<!--dynamicCapable-->\n", "true");
 						forwardURL = transformationURL;	
					}
					
					// A forward that reports failure turns the status into 3 (error).
					if (false==AppProcessingEngine.forwardToJSP(values.get("HttpServletRequest") instanceof IRequest ? (IRequest) values.get("HttpServletRequest") : new WebRequest(request),
							values.get("HttpServletResponse") instanceof IResponse ? (IResponse) values.get("HttpServletResponse") : new WebResponse(response), asi, forwardURL))
						rc = 3;						
				}
			} catch (Exception e) {
				Ras.logMessage(4L, CLASSNAME, "execute", 2, "MSG_ERROR_JSP", forwardURL);				
				Ras.logExceptionMessage(CLASSNAME, "execute", 3, e);
				// asi can still be null if the exception came before it was read from values.
				if (asi!=null) {
					asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_JSP", forwardURL));
					asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS", Util.getStackTrace(e)));
				}
				rc = 3;
			}
		}
		if (Ras.anyTracing)	Ras.traceExit(CLASSNAME, "execute", rc);
		TimeKeeperHelper.stop(3);
		return rc;
	}

	/**
	 * Whether the request in the values is the rich client's (a runtime request that wraps no
	 * servlet request).
	 */
	static boolean isRcpRequest(Hashtable values) {
		return isRcpRequest(values.get("HttpServletRequest"));
	}

	/** Whether the request is the rich client's (a runtime request that wraps no servlet request). */
	public static boolean isRcpRequest(Object request) {
		return request instanceof IRequest && !(request instanceof WebRequest)
				&& !(request instanceof com.ibm.hats.portlet.runtime.JsrStandardPortletRequest);
	}

	/**
	 * Presents the transformation in the rich client's view: its template and transformation
	 * (class names) with the transform information of the current host screen. Returns 2, or 3
	 * when the host is down.
	 */
	private int present(IRequest request, ApplicationSpecificInfo asi, String template, String transformation) {
		int rc = 2;
		if (!asi.isCommReady()) {
			Ras.logMessage(4L, CLASSNAME, "execute", 1, "MSG_ERROR_HOST_DOWN");
			asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
			rc = 3;
		} else {
			asi.setLastTemplate(template);
			request.getSessionService().updatePresentation(
					new TemplateTransformationPresentable(template, transformation, asi.createTransformInfo(request)));
		}
		if (Ras.anyTracing)	Ras.traceExit(CLASSNAME, "execute", rc);
		TimeKeeperHelper.stop(3);
		return rc;
	}

	/**
	 * Execute when resumed, i.e. the screen has changed. returns one of the
	 * following statuses: HAction.ACTION_NORMAL HAction.ACTION_REPEAT
	 * HAction.ACTION_RESUME HAction.ACTION_ERROR HAction.ACTION_PAUSE
	 * 
	 * @param values
	 *            the hashtable containing the needed stuff
	 * @return a status to pause, error, normal, etc
	 */
	public int resumeExecute(Hashtable values) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "resumeExecute", this);
		HttpServletRequest request = httpRequest(values.get("HttpServletRequest"));
		ApplicationSpecificInfo asi = (ApplicationSpecificInfo)values.get("ApplicationSpecificInfo");
		
		// A host that is not ready returns 3 before any screen update takes place.
		if (!asi.isCommReady()) {
			Ras.logMessage(4L, CLASSNAME, "resumeExecute", 2, "MSG_ERROR_HOST_DOWN");				
			asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
			return 3;
		}
		
		// set hostscreen
		HostScreen hs = asi.getHostScreen();
		// The HostScreen is refreshed from the submitted request first, and then the session's
		// presentation space is updated from it.
		if (isRcpRequest(values)) {
			hs.updateFromRequestScreen(new com.ibm.hats.common.RequestScreen((IRequest) values.get("HttpServletRequest")));
		} else {
		// update the HostScreen from the RequestScreen
		RequestScreen rs = new RequestScreen(request);
		hs.updateFromRequestScreen(rs);
		}
		
		// updateECLPS
		Hashtable conn_ht=asi.getConnectionHashtable();
		Session s=(Session)conn_ht.get("Session");		
		ECLPS ps = s.getECLSession().GetPS();
		hs.updateECLPS(ps);
			
		Vector keysText = hs.keystext;
		String theCommand = null;
		if (((null != keysText) && (keysText.size()>0))){			
			// Only the last key that was sent is checked against the immediate keyset.
			theCommand = (String)keysText.lastElement();				
			if (null!=theCommand && theCommand.length()>0){	
				String immediateKeys = getImmediateKeysetProperty(); 

				// This is a case-insensitive substring test, so a key whose text appears anywhere
				// inside the keyset string matches.
				if ((null != immediateKeys) && (immediateKeys.length()>0) && (immediateKeys.toLowerCase().indexOf(theCommand.toLowerCase())!=-1)){
					if (Ras.anyTracing)	Ras.trace(524288L, CLASSNAME, "resumeExecute", "ImmediateKey:" + theCommand + ". Marking Event as complete.");
					// The current event state is taken off, marked with status 2 (complete) and
					// put back.
					EventState es=asi.removeCurrentState();
					es.setEventStatus(2);
					asi.setCurrentState(es);
				}						
			}
		}
		
		// Always returns 1 once the host is ready, whether or not an immediate key matched.
		int rc = 1;
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "resumeExecute", rc);
		return rc;
	}

	/**
	 * get the action type
	 * 
	 * @return the action type
	 */
	public String getType() {
		return ACTION_TYPE;
	}

	/**
	 * Sets the transformation to the default transformation, which renders the whole screen
	 * with the default rendering.
	 */
	public void setTransformationPropertyToDefault() {
		setTransformationProperty("default_transformation.jsp");
	}

	/**
 	 * get the transformation property
 	 * 
 	 * @return the transformation property
 	 */
	public String getTransformationProperty() {
		return getProperty(PROPERTY_TRANSFORMATION);
	}

	/**
	 * set the transformation property
	 * 
 	 * @param transformation the name of transformation 
 	 */
	public void setTransformationProperty(String transformation) {
		setProperty(PROPERTY_TRANSFORMATION, transformation);
	}

	/**
	 * get the template property
	 * 
	 * @return the template property
	 */
	public String getTemplateProperty() {
		return getProperty(PROPERTY_TEMPLATE);
	}

	/**
	 * set the template property
	 * 
 	 * @param template the name of the template
 	 */
	public void setTemplateProperty(String template) {
		setProperty(PROPERTY_TEMPLATE, template);
	}

	/**
	 * get the list of Immediate keys ie
	 * <key1><key2><key3>
	 * 
	 * @return immediateKeyset the value of the immediateKeyset property
	 */
	public String getImmediateKeysetProperty() {
		return getProperty(PROPERTY_IMMEDIATE_KEYSET);
	}

	/**
	 * Set the list of Immediate keys
	 * ie <key1><key2><key3>
	 * 
	 * @param immediateKeyset the value of the immediateKeyset property
	 */
	public void setImmediateKeysetProperty(String immediateKeyset) {
		setProperty(PROPERTY_IMMEDIATE_KEYSET, immediateKeyset);
	}

	/**
	 * Returns whether this action must be executed within
	 * a JavaScreenRecognitionEventActionSet or not
	 * 
	 * @return true if this action must be enclosed into a screen matched event, false otherwise 
	 */
	public boolean isScreenRequired() {
		return true;
	}
	
	/**
	 * get the value of the applyGlobalRules property
	 * 
	 * @return the value of the applyGlobalRules property
	 */
	public String getApplyGlobalRulesProperty() {
		return getProperty(PROPERTY_APPLY_GLOBAL_RULES);
	}
	
	/**
	 * Set or unset the applyGlobalRules property
	 * 
	 * @param applyGlobalRules 
	 */
	public void setApplyGlobalRulesProperty(String applyGlobalRules) {
		setProperty(PROPERTY_APPLY_GLOBAL_RULES, applyGlobalRules);
	}
	
	/**
	 * set the applyGlobalRules option
	 * 
	 * @param b boolean value true means set  
	 */
	public void setApplyGlobalRules(boolean b) {
		setApplyGlobalRulesProperty(b+"");
	}

	/**
	 * get the applyGlobalRules option; true when the property is not set
	 * 
	 * @return boolean value true means set  
	 */
	public boolean getApplyGlobalRules() {
		// A missing property counts as true; otherwise the result comes from getPropertyAsBoolean.
		return ((getProperty(PROPERTY_APPLY_GLOBAL_RULES)==null) || (getPropertyAsBoolean(PROPERTY_APPLY_GLOBAL_RULES)));
	}
}
