/*
 * Checked exception offering a no-argument constructor and a message constructor, adding no state
 * to Exception.
 */
package com.ibm.hats.runtime.connmgr;

public class HostConnectionException extends Exception
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
		
	public HostConnectionException() { super (); }

	public HostConnectionException(String s) { super(s); }
	
}
