package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * An exception to be thrown when  the server fails to succeed in loading the local
 * keyring database file.
 */

public class KeyringDbUnloadable extends RteException implements HatsConstants
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$

	public KeyringDbUnloadable() {

		super(RteMsgs.genMsg("KEYRING_DB_UNLOADABLE")); //$NON-NLS-1$
	}

}
