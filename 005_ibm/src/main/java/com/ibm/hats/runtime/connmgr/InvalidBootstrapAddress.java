package com.ibm.hats.runtime.connmgr;

/**
 * Subclass to convey that the bootstrap address of the admin server is invalid
 */
public class InvalidBootstrapAddress extends RteException {

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    public InvalidBootstrapAddress (int port) {
	// The rejected port number is put into the message text.
	super (RteMsgs.genMsg("INVALID_BOOTSTRAP_ADDRESS",Integer.toString(port)));
    }

}
