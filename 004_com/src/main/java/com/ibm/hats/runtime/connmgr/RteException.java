package com.ibm.hats.runtime.connmgr;

/**
 * the runtime environment is not running, the connection cannot be established
 */
public class RteException extends ConnException {

    private static final String Copyright = "\u00A9 Copyright Sample Vendor 2007, 2011.";

    /**
     * Thrown by getConn when the runtime stops while a conn is being obtained.
     */
    public RteException() {
        super();
    }

    public RteException(String desc) {
        super(desc);
    }

}
