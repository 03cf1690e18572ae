package com.ibm.hats.portlet.runtime;

import javax.portlet.Event;
import javax.portlet.EventRequest;
import javax.portlet.PortletRequest;

/**
 * JSR 286 request wrapper; differs from the JSR 168 one by its "isJsr286" marker and by event
 * access.
 */
public class Jsr286PortletRequest
    extends JsrStandardPortletRequest {
    
    // Copyright
    public static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

    /**
     * The name of this class displayed to console and logs.
     */
    public final static String CLASS_NAME =
            "com.ibm.hats.portlet.runtime.Jsr286PortletRequest";    

    public Jsr286PortletRequest(PortletRequest aPortletRequest) {
        super(aPortletRequest, "isJsr286");
    }
    
    /**
     * Constructor with a view id.
     */
    public Jsr286PortletRequest(PortletRequest aPortletRequest, String aViewId) {
        super(aPortletRequest, aViewId, "isJsr286");
    }    
    
    /**
     * getEvent implementation for JSR 286.
     */
    public Event getEvent() {
        // Throws ClassCastException unless the wrapped request is an EventRequest, that is, unless
        // this is an event-phase call.
        return ((EventRequest) portletRequest).getEvent();
    }

}
