package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * An exception to be thrown when  the server fails to specify a keyring database file for SSL connections
 */

public class KeyringDbMissing extends RteException implements HatsConstants
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$

	/**
	 * Message-only exception with no arguments. KeyringDbUnloadable and KeyringPwIncorrect follow
	 * the same pattern.
	 */
	public KeyringDbMissing() {

		super(RteMsgs.genMsg("KEYRING_DB_MISSING")); //$NON-NLS-1$
	}

}
