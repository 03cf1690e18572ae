/*
 * Accepts only the ASCII digits '0' to '9', so full-width and other Unicode digits are rejected.
 */
package com.ibm.hats.rcp.ui.misc;

public class DigitOnlyVerifier extends CharacterVerifier {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	public DigitOnlyVerifier(OverwriteHandler overwriteHandler) {
		super.overwriteHandler = overwriteHandler;
	}

	protected boolean isCharacterAllowed(char c) {

		if (c >= '0' && c <= '9')
			return true;
		return false;
	}

}
