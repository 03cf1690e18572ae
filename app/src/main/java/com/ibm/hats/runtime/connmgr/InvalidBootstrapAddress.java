package com.ibm.hats.runtime.connmgr;

/**
 * An exception to be thrown when a client fails to supply a valid bootstrap port address.
 */

public class InvalidBootstrapAddress extends RteException
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$

	/**
	 * The rejected port number is put into the message text.
	 */
	public InvalidBootstrapAddress(int port) {

		super(RteMsgs.genMsg("INVALID_BOOTSTRAP_ADDRESS", Integer.toString(port))); //$NON-NLS-1$
	}

}
