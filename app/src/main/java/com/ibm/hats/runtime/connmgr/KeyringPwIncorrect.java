package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;

/**
 * An exception to be thrown when the server fails to load the local keyring database file
 * because the supplied keyring password was incorrect
 */

public class KeyringPwIncorrect extends RteException implements HatsConstants
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$

	public KeyringPwIncorrect() {

		super(RteMsgs.genMsg("KEYRING_PW_INCORRECT")); //$NON-NLS-1$
	}

}
