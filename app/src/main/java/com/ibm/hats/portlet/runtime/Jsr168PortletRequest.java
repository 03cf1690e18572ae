package com.ibm.hats.portlet.runtime;

import javax.portlet.PortletRequest;

/**
 * Tags the shared base request with the "isJsr168" marker so it can be told apart from the JSR 286
 * variant.
 */
public class Jsr168PortletRequest
    extends JsrStandardPortletRequest {
    
    // Copyright
    public static final String Copyright = "\u00A9 Copyright Example Vendor 2007, 2013.";

    /**
     * The name of this class displayed to console and logs.
     */
    public final static String CLASS_NAME =
            "com.ibm.hats.portlet.runtime.Jsr168PortletRequest";     

    /**
     * Constructor 
     */
    public Jsr168PortletRequest(PortletRequest aPortletRequest) {
        // The marker string is passed through unchanged; the base class decides how it is used.
        super(aPortletRequest, "isJsr168");
    }
        
    /**
     * Constructor with a view id.
     */
    public Jsr168PortletRequest(PortletRequest aPortletRequest, String aViewId) {
        super(aPortletRequest, aViewId, "isJsr168");
    }

}
