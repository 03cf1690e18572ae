/*
 * Hands the web request over to a configured URL while the host connection stays alive in the web
 * session, then finishes the action on a later request. execute stores the connection under a
 * start-state label, clears the presentation-space-updated flag and adds a presentation-space
 * listener, and marks the asi as forwarding. It then stores the current event state back as
 * incomplete with its action index moved on, and forwards. It returns ACTION_INCOMPLETE so that
 * resumeExecute runs later. resumeExecute clears the forwarding flags and the listener, refreshes
 * the host screen and sends a completion key if the presentation space changed meanwhile, and then
 * updates the event status.
 */
package com.ibm.hats.common.actions;

import com.ibm.hats.runtime.AppProcessingEngine;
import com.ibm.hats.web.runtime.WebResponse;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.EventState;
import com.ibm.hats.runtime.HostConnection;
import com.ibm.hats.runtime.SessionSpecificInfo;
import com.ibm.hats.runtime.connmgr.Conn;
import com.ibm.hats.runtime.connmgr.HodConn;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * ForwardToURLAction forwards the request to a URL while keeping the host
 * connection in the web session.
 * 
 */

public class ForwardToURLAction extends HAction {
    private final static String CLASSNAME =
        "com.ibm.hats.common.actions.ForwardToURLAction";
    private final static String Copyright = "(C) Copyright IBM Corp. 2003.";

    /**
     * getType returns this value, the key HAction.registerAction stores this class under.
     */
    public final static java.lang.String ACTION_TYPE = "forwardtoURL";

    public final static String PROPERTY_URL = "url";
    public final static String PROPERTY_STARTSTATELABEL = "startStateLabel";

    /**
     * Constructor for ForwardToURLAction.
     */
    public ForwardToURLAction() {
        super();
    }

    /**
     * Constructor for ForwardToURLAction.
     * 
     * @param properties
     */
    public ForwardToURLAction(Properties properties) {
        super(properties);
    }

    /*      
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.common.actions.HAction#execute()
     */
    public int execute(Hashtable requestObjects) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "execute", this);
        }

        // Get URL property
        String url = getURLProperty();

        // Get StartStateLabel property value
        String label = getStartStateLabelProperty();
        // An empty or missing label is written back into the action's properties as
        // "NOTSPECIFIED", so the later getStartStateLabelProperty call passes that value when
        // saving the connection.
        if (label == null || label.length() == 0) {
            setStartStateLabelProperty("NOTSPECIFIED");
        }

        // Only a missing url leaves ACTION_ARG_ERROR as the result; every other path sets
        // ACTION_INCOMPLETE or ACTION_COMPLETE.
        int rc = ACTION_ARG_ERROR;
        if (url != null) {
            rc = ACTION_INCOMPLETE;

            // httpRequest and httpResponse unwrap WebRequest/WebResponse wrappers from the request
            // objects, and return null for any other kind of value.
            HttpServletRequest request =
                httpRequest(requestObjects.get("HttpServletRequest"));
            HttpServletResponse response =
                httpResponse(requestObjects.get("HttpServletResponse"));
            ApplicationSpecificInfo asi =
                (ApplicationSpecificInfo) requestObjects.get(
                    "ApplicationSpecificInfo");
            SessionSpecificInfo ssi = asi.getSession();
            if (ssi != null) {
                Hashtable ht = null;
                HostConnection hc = null;
                HodConn oConn = null;
                // Get the Connection manager's hashtable from the 
                // session object
                ht = ssi.getConnectionHashtable();
                if (ht != null) {
                    try {
                        hc =
                            (HostConnection) ht.get(
                                "HostConnection");
                        if (hc != null) {
                            oConn = (HodConn) hc.getConnection();
                        }
                        // The flag is cleared before the listener is added, so that only
                        // presentation-space changes after this point set it; resumeExecute then
                        // reads it.
                        if (oConn != null) {
                            ((Conn) oConn).saveConnectionInWebsession(
                                request,
                                getStartStateLabelProperty(),
                                null);
                            // Assume that the PS is not updated yet.
                            asi.setForwardToURLPSUpdated(false);
                            // Add the ECLPS listener from the asi class so that
                            // whenever the PS is updated, it will set the value 
                            asi.addECLPSListener();
                        }
                    } catch (Exception npe) {
                        // A failure while saving the connection is only logged; the forward below
                        // is still attempted.
                        Ras.logExceptionMessage(
                            CLASSNAME,
                            "execute",
                            0,
                            npe);
                    }
                }
            }
            try {
                asi.setForwardToURL(true);
                // The current state is taken out, marked ACTION_INCOMPLETE with its action index
                // one higher, and stored back before forwarding.
                EventState es = asi.removeCurrentState();
                es.setActionStatus(ACTION_INCOMPLETE);
                es.setActionIndex(es.getActionIndex() + 1);
                asi.setCurrentState(es);
                request.setAttribute("com.ibm.hats.runtime.asi", asi);
                // Both attributes are set before the forward so that the target of the forward can
                // read the asi and the url from the request.
                request.setAttribute("Redirection", url);

                // Forward to the redirected URL 
                AppProcessingEngine.forwardToJSP(new WebRequest(request), new WebResponse(response), asi, url);
                rc = ACTION_INCOMPLETE;
            } catch (Exception npe) {
                // If the forward fails, the forwarding flag is reset and the listener removed, and
                // ACTION_COMPLETE is returned so that nothing waits for a resume.
                Ras.logExceptionMessage(
                    CLASSNAME,
                    "execute",
                    1,
                    npe);
                // Failed to forward to the URL. 
                // Reset the forwardToURL flag and remove the PS listener
                asi.setForwardToURL(false);
                asi.removeECLPSListener();
                rc = ACTION_COMPLETE;
            }

        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "execute", rc);
        }
        return rc;

    }
    public int resumeExecute(Hashtable requestObjects) {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "resumeExecute", this);
        }

        HttpServletRequest request =
            httpRequest(requestObjects.get("HttpServletRequest"));
        ApplicationSpecificInfo asi =
            (ApplicationSpecificInfo) requestObjects.get(
                "ApplicationSpecificInfo");
        SessionSpecificInfo ssi = asi.getSession();
        // The flag is read before it is reset just below; all later decisions use this saved
        // value.
        boolean psUpdated = asi.getForwardToURLPSUpdated();
        // Reset the value of 'forwardToURL' flag
        asi.setForwardToURL(false);

        // Set the 'forwardToURLPSUpdated' value back to false 
        asi.setForwardToURLPSUpdated(false);
        // Remove the ECLPS listener from the asi class
        asi.removeECLPSListener();

        if (ssi != null) {
            HostConnection hc = null;
            Hashtable ht = null;
            // Get the Connection manager's hashtable from the 
            // session object
            ht = ssi.getConnectionHashtable();
            if (ht != null) {
                hc =
                    (HostConnection) ht.get("HostConnection");
                if (hc != null) {
                    HodConn oConn = (HodConn) hc.getConnection();
                    // The screen is refreshed and the completion key sent only when the
                    // presentation space changed during the forward. A failure here is traced, and
                    // only when tracing is on.
                    if (oConn != null && psUpdated==true) {
                        try {
                            // Refresh the PS to reflect the changes
                            asi.refreshHostScreenFromPS();
                            // Notify the host screen that the forward has completed
                            asi.getHostScreen().SendKeys(
                                "(!FORWARDTOURL_COMPLETION!)");
                        } catch (Exception ee) {
                            if (Ras.anyTracing) {
                                Ras.trace(
                                    1048576L,
                                    CLASSNAME,
                                    "resumeExecute",
                                    "Unable to refreshHostScreenFromPS");
                            }
                        }
                    }
                }
            }
        }
        // When the presentation space changed, or the request carries the error event, the current
        // event state is taken out, given event status 2 and stored back.
        if ((psUpdated == true)
            || (request.getAttribute("hats_event") == "error_event")) {
            Ras.trace(
                CLASSNAME,
                "resumeExecute",
                "psUpdated is true");
            EventState es = asi.removeCurrentState();
            es.setEventStatus(2);
            asi.setCurrentState(es);
        }
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "resumeExecute");
        }

        // Always returns ACTION_COMPLETE, whatever happened above.
        return ACTION_COMPLETE;

    }

    /*      
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.common.actions.HAction#getType()
     */
    public String getType() {
        return ACTION_TYPE;
    }

    public String getURLProperty() {
        return getProperty(PROPERTY_URL);
    }

    public void setURLProperty(String url) {
        setProperty(PROPERTY_URL, url);

    }

    public String getStartStateLabelProperty() {
        return getProperty(PROPERTY_STARTSTATELABEL);
    }

    public void setStartStateLabelProperty(String label) {
        setProperty(PROPERTY_STARTSTATELABEL, label);

    }

    /* (non-Javadoc)
     * @see com.ibm.hats.common.actions.HAction#isScreenRequired()
     */
    public boolean isScreenRequired() {
        // false because neither method reads the host screen before acting.
        return false;
    }
}
