package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * Thrown when a password is required
 */
public class RteNeedPassword extends ConnException implements HatsConstants {
    private static final String Copyright = "© Copyright Sample Holdings 2007, 2011.";
    /**
     * This constructor will add a message name and argument. The string
     * returned by ex.getMessage() will be retrieved from the resource file
     */
    public RteNeedPassword(String poolName) {
        // The message is looked up in the primary locale, with poolName substituted into it.
        super(RteMsgs.genMsg("RTE_NEED_PASSWORD_FOR_POOL", poolName));
    }

    /**
     * This constructor will add a message name. The string
     * returned by ex.getMessage() will be retrieved from the resource file
     */
    public RteNeedPassword() {
        // The message is looked up in the primary locale.
        super(RteMsgs.genMsg("RTE_NEED_PASSWORD"));
    }

}
