package com.ibm.hats.common.actions;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.runtime.AppletSocketManager;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.AsynchDisconnectManager;
import com.ibm.hats.runtime.HATSAppletStateController;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.transform.IRenderingRuleSet;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.RenderingRuleSet;
import com.ibm.hats.transform.RenderingRulesEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Hashtable;

/**
 * Web form of the apply action: forwards the browser to a template JSP with the transformation set
 * as a request attribute, or straight to the transformation when no template applies.
 */
public class WebApplyAction extends ApplyAction {

	private static final String CLASSNAME = WebApplyAction.class.getName();
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";

	public int execute(Hashtable eventContext) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "execute", this);
		}
		TimeKeeperHelper.start(3);
		
		// for Web applications, the transformation and template values are 
		// URL paths.
        String transformation = getTransformationPropertyToURLPath();  
        String template = getTemplatePropertyToURLPath();
        String forwardURL = null;
        
		// Return codes as used here: 4 when no transformation is set, 3 when the host is down or
		// the forward fails, 2 after a successful forward.
		int rc = 4;
		ApplicationSpecificInfo asi = null;
		// A null or empty transformation skips all work, so rc stays 4 and nothing is forwarded.
		if (null != transformation && !"".equals(transformation)) {
			try {
				if (null == template || "".equals(template)) {
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "execute", 
								"no template given: using application template");
					}
					Application app = (Application) eventContext.get("Application");                             
					// After this fallback the template can still be null or empty; the check at
					// 166 and the else branch both rely on that case.
					template = app.getTemplateToURLPath();
				}
				IRequest request = (IRequest)eventContext.get("HttpServletRequest");
				IResponse response = (IResponse)eventContext.get("HttpServletResponse");
				IContext context = request.getSession(true).getContext();
				asi = (ApplicationSpecificInfo)eventContext.get("ApplicationSpecificInfo");
				// Only the host-down message is added here; there is no forward, so the caller
				// gets rc 3 and must render the error.
				if (!asi.isCommReady()) {
					Ras.logMessage(4L, CLASSNAME, "execute",
							1, "MSG_ERROR_HOST_DOWN");
					asi.addMessage(asi
							.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
					rc = 3;					
				} else {
				    rc = 2;
					if (RuntimeFunctions.isDebug()) {
						RuntimeFunctions.showMessage("INFO_APPLYING_TRANSFORMATION",
								new String[] {asi.getAppName(),transformation}, 
								context.getInitParameter("showStudioRuntimeMessages"));
					}
					// if transformation doesn't start with "/"
					// assume a short name in transformations dir
					String transformationURL = transformation.substring(0,1).equals("/") ? 
														transformation 
														: "/transformations/" + transformation;
					// construct full URL to template in WebContent
					String templateURL = "/templates/" + template; 
				    
						// Before forwarding control to the transformation, set the
						// Rendering Rules Engine (RRE) in the request.
						if (getApplyGlobalRules()){
							
							HostScreen hs = asi.getHostScreen();
							
						    Application app = (Application) eventContext.get("Application"); 
						    // get project level rendering rules
							RenderingRuleSet projectLevelRules = app.getGlobalRulesSet();

							// get screen level rendering rules of the recognized screen event
							RenderingRuleSet renderingRules = null;
							// Does the event represent a host screen recognition? 
							boolean scCondition = (asi.getCurrentState().getEvent() instanceof HScreenRecognizeEvent);
							// Screen-level rules are copied ahead of project-level rules; that
							// order sets the order of elements found, so swapping the two addAll
							// calls changes rendering.
							if (scCondition) {
								// if it does, get the rules
								RenderingRuleSet scLevelRules = 
									((HScreenRecognizeEvent)asi.getCurrentState().getEvent()).getRenderingRuleSet();
								// and add the project level rules to them
								
								// this ordering of rules in the rendering rules set 
								// determines the ordering of the elements in the forest
								renderingRules = new RenderingRuleSet();
								renderingRules.addAll(scLevelRules);
								renderingRules.addAll(projectLevelRules);
								
								
							} else {
								// Without a screen recognition event the shared project rule set
								// is used as is, not copied.
								renderingRules = projectLevelRules;
							}

							// An empty rule set skips building an engine, and an engine that found
							// nothing is not stored, so the transformation sees no engine in
							// either case.
							if (renderingRules.size() > 0) {
								// create the rules engine
								IRenderingRulesEngine rre =
									createRenderingRulesEngine(
										renderingRules,
										hs,
										// passing in a "region" that represents the whole screen.
										new BlockScreenRegion(
											1,
											1,
											hs.getSizeRows(),
											hs.getSizeCols()),
										null);
							
								if (rre != null && rre.getNumElementsFound() > 0) {
									// set the rules engine into the request
									RenderingRulesEngine.setRenderingRulesEngine(request, rre);
								}
							}
					}
					
					// determine whether this is called originally from an applet or not
					String query = request.getQueryString();
					// Any query string containing CALLED_BY_APPLET counts, whether as a parameter
					// name or as part of a value.
					boolean calledByApplet = 
						query == null 
							? false 
							: query.indexOf("CALLED_BY_APPLET") == -1 ? false : true;

						if (Ras.anyTracing) {
							Ras.trace(524288L, CLASSNAME, "execute",
									"forwarding browser: template={0}, transform={1}",
									templateURL, transformationURL);
						}
						
						// if the application is configured for applets mode
						Application app = (Application) eventContext.get("Application"); 
						boolean appletToURLRewritingOn = 
								AppletSocketManager.getInstance().isAppletEnabled(app.getName());
						// Applet mode is switched back to action mode before the forward, so later
						// applet requests do not stay in their previous mode.
						if (appletToURLRewritingOn) {
							// set us back to action mode
							HATSAppletStateController hsc = asi.getHATSAppletStateController();
							if (hsc != null) {
								hsc.applyActionMode();
							}
						}
						
						// register the asynchronous disconnect task for this client
					    AsynchDisconnectManager.getInstance().addDisconnectTask(
					    		asi.getClientID(), 
					    		asi.getUniqueID(), 
					    		asi.getHTTPSessionTimeout());
					    
						// Only a browser request with a template goes through the template; applet
						// calls and template-less actions take the else branch.
						if (!calledByApplet && null != template && !template.equals("")) {

							// not called by applet and template defined
							if (Ras.anyTracing) {
								Ras.trace(1048576L, CLASSNAME, "execute",
								"found given template, setAttrib from transformation");
							}
							// The template JSP reads this attribute to include the transformation,
							// so it must be set before forwarding to templateURL.
							request.setAttribute("Transformation", transformationURL);
							request.setAttribute("<!--dynamicCapable-->\n", "true");
	
							// forward to the template defined in the action
							forwardURL = templateURL;
							// We are finished setting the last template even 
							// though it may not yet be visible within
							// the document we're forwarding browser to.
							asi.setLastTemplate(template);

						} else { 

							// A null template skips this check and goes on to the
							// transformation. A template
							// different from the last one makes the browser refresh instead of
							// forwarding, and rc 2 is returned.
							if (null != template && !template.equals(asi.getLastTemplate())) {
								// the template has changed: remember it and
								// have the browser refresh
								asi.setLastTemplate(template);
								AppProcessingEngine.forwardBrowserToRefresh(response);
					  			
					  			return rc;
							}

							if (Ras.anyTracing) {
								Ras.trace(1048576L, CLASSNAME, "execute",
								"no given template, forwarding to transformation");
							}
							
							request.setAttribute("<!--dynamicCapable-->\n", "true");

							forwardURL = transformationURL; 
						} 

					   // A failed forward gives rc 3 even though the disconnect task and the last
					   // template were already set.
					   if (false == AppProcessingEngine.forwardToJSP(request, response, asi, forwardURL)) {
							rc = 3;
						}

				}
				
			} catch (Exception e) {
				Ras.logMessage(4L, CLASSNAME, "execute",
						2, "MSG_ERROR_JSP", forwardURL);				
				Ras.logExceptionMessage(CLASSNAME, "execute", 3, e);
				// asi is null when the exception happens before it is read from eventContext, so
				// no user message can be added.
				if(asi != null){
					asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_JSP", forwardURL));
					asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS",
						  Util.getStackTrace(e)));
				}				
				rc = 3;
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "execute", rc);
		}
		TimeKeeperHelper.stop(3);
		return rc;

	}
	
	/*
	 * Returns the transformation property with backslashes turned into slashes.
	 */
	public String getTransformationPropertyToURLPath() {
		String trans = getProperty("transformation");
		// Backslash paths, for example "sub\\a.jsp", become "sub/a.jsp" so they can be used as URL
		// paths; null passes through unchanged.
		return (null == trans) ? trans : trans.replace('\\', '/');
	}
	
	/*
	 * Returns the template property with backslashes turned into slashes.
	 */
	public String getTemplatePropertyToURLPath() {
		String temp = getProperty("template");
		return (null == temp) ? temp : temp.replace('\\', '/');
	}
	
	public void setTransformationPropertyToDefault(){
		  setProperty("transformation", 
		      		"default_transformation.jsp");
	  }
	
	/**
	 * The region and contextAttributes arguments are ignored: the engine always covers the whole
	 * screen from row 1, column 1 with null context attributes.
	 */
	protected IRenderingRulesEngine createRenderingRulesEngine(
			IRenderingRuleSet ruleSet, 
			HsrScreen hostScreen, 
			BlockScreenRegion region,
			ContextAttributes contextAttributes) {
		
		return new RenderingRulesEngine(
				ruleSet,
				hostScreen,
				new BlockScreenRegion(1, 1, hostScreen
						.getSizeRows(), hostScreen.getSizeCols()),
				null);
	}	

}
