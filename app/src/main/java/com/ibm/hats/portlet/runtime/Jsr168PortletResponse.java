package com.ibm.hats.portlet.runtime;

import javax.portlet.PortletResponse;

/**
 * <p>
 * A wrapper for a JSR 168 portlet response
 * </p>
 */
public class Jsr168PortletResponse
    extends JsrStandardPortletResponse {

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
    public Jsr168PortletResponse(PortletResponse aPortletResponse) {
        // Adds nothing to the base response; the subclass exists so the JSR level is known by
        // type.
        super(aPortletResponse);
    }
}
