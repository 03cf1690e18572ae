/*
 * Publishes portlet events through a wrapped JSR 286 portlet response. setEvent casts the response
 * from getPortletResponse to ActionResponse and the payload to Serializable, so other response
 * types or payloads throw ClassCastException.
 */
package com.ibm.hats.portlet.runtime;

import java.io.Serializable;

import javax.portlet.ActionResponse;
import javax.portlet.PortletResponse;

public class Jsr286PortletResponse
    extends JsrStandardPortletResponse {

    // Copyright
    public static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

    /**
     * The name of this class displayed to console and logs.
     */
    public final static String CLASS_NAME =
            "com.ibm.hats.portlet.runtime.Jsr286PortletResponse";    
    
    /**
     * Constructor 
     */
    public Jsr286PortletResponse(PortletResponse aPortletResponse) {
        // The parent class holds the response, and setEvent reads it back through
        // getPortletResponse.
        super(aPortletResponse);
    }
    
    /**
     * setEvent implementation for JSR 286.
     */
    public void setEvent(String name, Object payload) {
        ((ActionResponse) getPortletResponse()).setEvent(name, (Serializable) payload);
    }
    
}
