/*
 * Declares a ConnException subtype whose two constructors only pass an optional description up to
 * ConnException, adding no state of its own.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * the runtime environment is running
 */
public class RteIsRunning extends ConnException implements HatsConstants{

    private static final String Copyright = "\u00A9 Copyright Sample Vendor 2007, 2011.";

    public RteIsRunning() {
        super();
    }

    public RteIsRunning(String desc) {
        super(desc);
    }
}
