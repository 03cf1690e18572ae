package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * Thrown when the RTE is not initialized
 */
public class RteNotInitialized extends ConnException implements HatsConstants {

    private static final String Copyright = "© Copyright Sample Holdings 2007, 2011.";
    /**
     * This constructor will construct an exception with no message.
     */
    public RteNotInitialized() {
    }

    /**
     * This constructor will construct an exception with the given message.
     */
    public RteNotInitialized(String s) {
        super(s);
    }

}
