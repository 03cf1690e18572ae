package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * Thrown when a PKCS12 password is required.
 */
public class RteNeedPkcs12Password extends ConnException implements HatsConstants {
    
    private static final String Copyright = "© Copyright Sample Holdings 2007, 2011.";
    /**
     * This constructor will add a message name. The string
     * returned by ex.getMessage() will be retrieved from the resource file
     */
    public RteNeedPkcs12Password() {
        // The message is looked up in the primary locale.
        super(RteMsgs.genMsg("RTE_NEED_PKCS12_PASSWORD"));
    }

}
