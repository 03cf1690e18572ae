package com.ibm.HostPublisher.EJB;

/**
 * Exception raised by the Host Publisher EJB.
 */
public class HPubEJB2Exception
        extends Exception {
    // Copyright.
    private static final String Copyright =
            "© Copyright IBM Corp. 2007, 2013.";

    /**
     * Constructor.
     */
    public HPubEJB2Exception(String message) {
        // Fall directly through to Exception object.
        super(message);
    }
}
