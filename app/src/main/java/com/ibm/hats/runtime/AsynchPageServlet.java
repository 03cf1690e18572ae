/*
 * Serves asynchronous browser requests for a host application held in a client's HTTP session. A
 * GET with a heartBeat parameter reports session state as a short text code. Any other GET loads
 * the next screen of a screen combination and writes the redrawn widget HTML. A HEAD reports
 * whether the application state is free to be checked out. The screen-loading GET checks the
 * ApplicationSpecificInfo out of ClientContainer, runs the MultiScreenLoadAction on the current
 * ScreenCombinationEvent, then passes the combined elements through fakeHATSComponentTag to
 * TransformationFunctions.drawWidget, checking the state back in afterwards.
 */
package com.ibm.hats.runtime;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.ScreenAggregate;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.actions.MultiScreenLoadAction;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributeBuilder;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebServiceManager;
import com.ibm.hats.web.runtime.WebSession;

import java.io.File;
import java.io.IOException;
import java.io.PrintWriter;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.ServletException;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

public class AsynchPageServlet extends HttpServlet implements HatsConstants {

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    private static final String CLASSNAME = AsynchPageServlet.class.getName();

    /**
     * Handles two kinds of GET. Heartbeats only read the application state. Screen-combination
     * requests take exclusive use of that state through checkOutApp and load one more screen per
     * call.
     */
    protected void doGet(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "doGet");
        }

        WebServiceManager wsm = WebServiceManager.getInstance();
        
        WebRequest wr = new WebRequest(req);
        WebSession httpSession = (WebSession)wr.getSession(false);
        String applicationId = wr.getApplicationId();
        String appName = applicationId;
        
		IApplicationService appService = wsm.getApplicationService(applicationId);
		IConfig config = appService.getConfig();
		config.getContext();
		Application app = appService.getApplication();

        // Heartbeats are answered before the session check because processHeartBeat reports a
        // missing session itself, as "DX". Heartbeats also never check the state out, so they
        // cannot block or be blocked by a screen load.
        if (req.getParameter("heartBeat") != null) {
            processHeartBeat(req, resp, httpSession, appName);
            return;
        }

        // Without an existing session there is no state to load, so the client gets 501 and an
        // empty body.
        if (httpSession == null) {
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, "doGet", "HttpSession is null");
            }
            resp.setStatus(HttpServletResponse.SC_NOT_IMPLEMENTED);
            return;
        }

        // checkOutApp returns null both when another request holds the state and when none exists.
        // Either way the method returns with no status set and no body.
        ApplicationSpecificInfo asi =
            ClientContainer.getInstance().checkOutApp(httpSession.getId(), appName);
        if (asi == null) {
            ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(httpSession.getId());
            if (csi != null && csi.isCheckedOut(appName)) {
                if (Ras.anyTracing) {
                    Ras.trace(524288L, CLASSNAME, "doGet", "ApplicationSpecificInfo is checked out");
                }
                return;
            }
            if (Ras.anyTracing) {
                Ras.trace(524288L, CLASSNAME, "doGet", "ApplicationSpecificInfo does not exists");
            }
            return;            
        }
        try {
        // The client URL-encodes these header values with the encoding named in the charset
        // header.
        String id = req.getHeader("componentIdentifier");
        String widget = req.getHeader("widget");
        String widgetSettings = req.getHeader("widgetSettings");
    	String charset = req.getHeader("charset");
    	// If the charset header is missing or unsupported, or a decoded value is null, the content
    	// type falls back to UTF-8. Any value not yet decoded is kept exactly as received.
    	try {
    		id = URLDecoder.decode(id, charset);
    		widgetSettings = URLDecoder.decode(widgetSettings, charset);
    	} catch (UnsupportedEncodingException uee) {
    		charset = "UTF-8";
    	} catch (NullPointerException npe) {
    		charset = "UTF-8";
    	}
	    resp.setContentType("text/html; charset=" + charset);
        
        // Only a ScreenCombinationEvent has a combination to extend. For any other event the
        // response stays empty, and the state is still checked in by the finally block.
        HEvent event = asi.getCurrentState().getEvent();
        
        if (event instanceof ScreenCombinationEvent) {
        	ScreenCombinationEvent screenEvent = (ScreenCombinationEvent) event;
            HActionList actionList = event.getActionList();
            for (int i = 0; i < actionList.getEnabledActionsCount(); i++) {
        		HAction action = actionList.getAction(i);
        		
                if (action instanceof MultiScreenLoadAction) {
                    MultiScreenLoadAction loadAction = (MultiScreenLoadAction) action;

                    Session hodSession = (com.ibm.eNetwork.beans.HOD.Session) asi.getConnectionHashtable().get("Session");
	                ScreenAggregate sa = asi.getCombinedScreen(id);
	                if (sa != null) {
		                // The number of screens already combined is the index of the next screen
		                // to load. For example, with 3 screens combined, the load runs from 3 to
		                // 4, so it adds exactly one screen.
		                int startAt = sa.size();
	                        // run the multi screen load, 
	                    	int value = loadAction.matchEndScreen(asi);
	                	if (value != 1) {
	                		value = loadAction.runMultiScreenLoad(
	                				asi, app, startAt, startAt+1);
	                	}
	                		// MSL returns 0 when there are more screens to load, 
	                		// returns 1 when the end screen has been loaded,
	                		// otherwise, an error occurred;
	                	if (value == 0) {
	                		// The moreScreens header tells the client script whether to send
	                		// another request. "true" asks for another round, while "false" and
	                		// "error" stop it.
	                		resp.addHeader("moreScreens", "true");
	                       fakeHATSComponentTag(resp.getWriter(), httpSession.getHttpSession(), req, resp, id, widget, widgetSettings, 
	                    		   asi.createTransformInfo(new WebRequest(req)));
	                	 } else if (value == 1) {
	                 		resp.addHeader("moreScreens", "false");
	                        fakeHATSComponentTag(resp.getWriter(), httpSession.getHttpSession(), req, resp, id, widget, widgetSettings, 
	                       		  asi.createTransformInfo(new WebRequest(req)));
	                	} else {
	                 		// On error no HTML is written; only the header signals the failure.
	                 		resp.addHeader("moreScreens", "error");
	                	}
	                }
                }
            }
        } 
        
        } finally {
            // The check-in sits in finally, so the state is released even when loading or drawing
            // throws. Otherwise every later request for this session and application would see it
            // as checked out.
            ClientContainer.getInstance().checkInApp(httpSession.getId(), asi);
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "doGet");
        }
    }
    
    /**
     * Renders a widget for one screen-combination component outside a page tag. It sets up the
     * same context attributes and widget settings a component tag would, then prints the HTML from
     * drawWidget. Nothing is printed unless the component identifier names a combined screen that
     * has elements.
     */
    public void fakeHATSComponentTag(PrintWriter out, HttpSession session, HttpServletRequest request, HttpServletResponse response, 
    		String componentIdentifier, String widget, String widgetSettings, TransformInfo tInfo) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "fakeHATSComponentTag");
        }

        String type = "";
        String markup = "html";
        String scriptLanguage = "javascript";
        String formID = "HATSForm";
        tInfo.getHostScreen();
        tInfo.getSessionNumber();
        Hashtable globalVariables = tInfo.getGlobalVariables();
        String root = session.getServletContext().getRealPath("/") + File.separator;
        String relativePath = null;
		IGlobalVariable pathGV = (IGlobalVariable) globalVariables.get("HATS_GV_ClientFolderPath");
       	if (pathGV != null) {
            relativePath = pathGV.getString();
       	} else {
            relativePath = session.getId();
            relativePath = "temp" + File.separator +relativePath;
       	}
     	String bgroot = session.getServletContext().getRealPath("/");
     	bgroot = bgroot + File.separator + "common" + File.separator + "images" + File.separator;

        // The component class name is taken from the combined screen when one is registered under
        // this identifier; otherwise it stays empty.
        if (componentIdentifier!= null) {
            ScreenAggregate sa = tInfo.getCombinedScreen(componentIdentifier);
            if (sa != null && sa.getComponentType() != null) {
                String componentType = sa.getComponentType();
                type = componentType;
            }
        }

        try {
            Properties transformSettings = (Properties) tInfo.getClassProperties().get("com.ibm.hats.transform");
            // Puts the TransformInfo on the request before the context builder, which is given the
            // request, is created.
            request.setAttribute("TransformInfo", tInfo);

            // Context Attributes
	        WebContextAttributeBuilder wcBuilder = new WebContextAttributeBuilder(request, response);
	        ContextAttributes contextAttributes  = wcBuilder.buildContextAttributes();
	        // A fresh WebContextAttributes is used if the builder returns null, so the put calls
	        // below always have a target.
	        if (contextAttributes == null) {
	            contextAttributes = new WebContextAttributes();
	        }
	        contextAttributes.put("globalVariables", globalVariables);
            contextAttributes.put("sharedGlobalVariables", tInfo.getSharedGlobalVariables());
            contextAttributes.put("formID", formID);
            contextAttributes.put("scriptLanguage", scriptLanguage);
            contextAttributes.put("classSettings", tInfo.getClassProperties());
            contextAttributes.put("componentClassName", type);
            contextAttributes.put("widgetClassName", widget);

            // Widget settings are layered into one set: first the class-level settings stored
            // under the widget's class name, then for the two graph widgets below also the
            // horizontal bar graph settings, and last the settings string sent in the request
            // header.
            Properties widgetSettingsProp = new Properties();
            if (tInfo.getClassProperties() != null) {
                widgetSettingsProp = CommonFunctions.combineProperties(widgetSettingsProp, (Properties) tInfo.getClassProperties().get(widget));
                if (widget.equalsIgnoreCase("com.ibm.hats.transform.widgets.VerticalBarGraphWidget") ||
                	widget.equalsIgnoreCase("com.ibm.hats.transform.widgets.LineGraphWidget")) {
                    widgetSettingsProp = CommonFunctions.combineProperties(widgetSettingsProp, (Properties) tInfo.getClassProperties().get("com.ibm.hats.transform.widgets.HorizontalBarGraphWidget"));
                }
            }
            // An absent settings header is parsed as an empty string, which leaves the class-level
            // settings in place.
            CommonFunctions.stringToProperties(((widgetSettings != null) ? widgetSettings : ""),
            		 widgetSettingsProp);

            ComponentElement[] cea = null;

            if (componentIdentifier != null) {
                // Did the developer specify this componentIdentifier
                // for screen combination?
                ScreenAggregate sa = tInfo.getCombinedScreen(componentIdentifier);
                if (sa != null) {
                    // Found: use its combined element list
                    cea = sa.getCombinedElements();
                    // These two attributes tell the widget it is drawing a screen combination, and
                    // which one.
                    contextAttributes.put("inScreenCombination", Boolean.TRUE);
                    contextAttributes.put("combineScreenIdentifier", componentIdentifier);
                }
            }
            
            if ((cea != null) && (cea.length > 0)) {
               String html = TransformationFunctions.drawWidget(widget, this.getClass().getClassLoader(), 
                cea, 
                widgetSettingsProp, contextAttributes);
              out.print(html);
            }
        
        } catch (Exception e) {
            // Any failure while building or drawing is only printed to the console. The caller
            // still sends whatever headers it set, with no HTML body.
            e.printStackTrace();
        }

        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "fakeHATSComponentTag");
        }
    }

    /**
     * Lets the client poll whether the state can be checked out. It returns 501 with no session,
     * 404 when the client or application state is unknown, 503 while another request holds the
     * state, and 204 when the state is checked in.
     */
    protected void doHead(HttpServletRequest req, HttpServletResponse resp) throws ServletException, IOException {
        WebServiceManager.getInstance();
        WebRequest wr = new WebRequest(req);
        WebSession httpSession = (WebSession)wr.getSession(false);
        String appName = wr.getApplicationId();

        if (httpSession == null) {
            resp.setStatus(HttpServletResponse.SC_NOT_IMPLEMENTED);
            return;
        }

        ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(httpSession.getId());
        if (csi == null) {
            resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
            return;            
        }

        if (!csi.isCheckedIn(appName)) {
            if (csi.isCheckedOut(appName)) {
                resp.setStatus(HttpServletResponse.SC_SERVICE_UNAVAILABLE);
                return;
            } else {
                resp.setStatus(HttpServletResponse.SC_NOT_FOUND);
                return;                
            }            
        }

        // the session is now available
        resp.setStatus(HttpServletResponse.SC_NO_CONTENT);
    }

    /**
     * Answers a heartbeat with a plain-text code. "DX" means no session or no client info, and
     * "NX" means the client is known but has no state for this application. Otherwise the code is
     * "R" when a refresh is pending or "N" when not. When disconnect is enabled, it is followed by
     * the remaining idle time, or by "X" when there is no positive timeout.
     */
    protected void processHeartBeat(HttpServletRequest req, HttpServletResponse resp, WebSession sessionId, String appName) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME,
                "processHeartBeat",
                "jSessionId=" + sessionId, "appName = " + appName);
        }
        String output = "NX";
        if (sessionId != null) {
            ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(sessionId.getId());
            if (csi != null) {
                ApplicationSpecificInfo asi;
                // Reads the state without checking it out, so a heartbeat works even while a
                // screen load holds it.
                asi = csi.peekAll(appName);
                if (asi != null) {
                    if (asi.hasNewRefresh()) {
                        output = "R";
                    } else {
                        output = "N";
                    }
                    // The session id and base URL are captured on the first heartbeat that finds
                    // none stored, and are kept for a later disconnect.
                    if (asi.getJsessionId() == null) {
                        prepForDisconnect(req, resp, asi);
                    }
                    if (AsynchDisconnectManager.getInstance().isDisconnectEnabled(asi.getClientID(), asi.getAppName())) {
                        if (asi.getHTTPSessionTimeout() > 0) {
                            // Remaining idle time is the timeout minus the milliseconds since the
                            // last user command. For example, a timeout of 600000 with the last
                            // command 450000 ms ago gives "N150000".
                            long currentInactivity = System.currentTimeMillis() - asi.getLastUserInitiatedCmdReceived();                            
                            long idleTimeout = asi.getHTTPSessionTimeout() - currentInactivity;
                            // Clamped at zero, so an overdue session reports 0 rather than a
                            // negative number.
                            if (idleTimeout < 0) {
                                idleTimeout = 0;
                            }
                            String idleTimeout_str = new Long(idleTimeout).toString();
                            output = output + idleTimeout_str;
                        } else {
                            output = output + "X";
                        }
                    }
                    // Records the ping time for every heartbeat that finds the application state.
                    asi.setLastBrowserPingReceived(System.currentTimeMillis());
                }
            } else {
                output = "DX";
            }
        } else {
            output = "DX";
        }
        // A failure to write the reply is ignored; the heartbeat just goes unanswered.
        try {
            resp.setContentType("text/plain");
            resp.getWriter().print(output);
        } catch(Exception e) {

        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "processHeartBeat","Output = " + output);
        }
    }

    /**
     * Stores how a disconnect can later reach this session: the session id, whether it travels in
     * a cookie, and the base URL. The base URL is the request URL cut before the last occurrence
     * of the request URI, plus the context path.
     */
    protected void prepForDisconnect(HttpServletRequest req, HttpServletResponse resp, ApplicationSpecificInfo asi) {
        try {
            if (asi.getJsessionId() == null) {
                Cookie[] cookies = req.getCookies();
                if (cookies != null) {
                    for (int i=0;i<cookies.length;i++) {
                        if ("JSESSIONID".equals(cookies[i].getName())) {
                            asi.setJsessionId(cookies[i].getValue());
                            String url = req.getRequestURL().toString();
                            asi.setRequestURL(url.substring(0,url.lastIndexOf(req.getRequestURI()))+req.getContextPath());
                            asi.setUsingCookies(true);
                            return;
                        }
                    }
                    // If we get here we haven't found any session cookie
                    return;
                } else {
                    // With no cookies, the id is taken from the container's URL encoding of an
                    // empty URL, which carries the session id when URL rewriting is in use.
                    asi.setJsessionId(resp.encodeURL(""));
                    asi.setUsingCookies(false);
                    String url = req.getRequestURL().toString();
                    asi.setRequestURL(url.substring(0,url.lastIndexOf(req.getRequestURI()))+req.getContextPath());
                }
            }
         } catch(Exception ex) {
             Ras.traceException(CLASSNAME, "prepForDisconnect", 2, ex);
         }

    }

}
