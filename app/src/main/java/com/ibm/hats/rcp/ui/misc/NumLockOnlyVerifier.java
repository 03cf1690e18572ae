package com.ibm.hats.rcp.ui.misc;

/**
 * Verifies only characters that appears in the Numlock section 
 * of a host keyboard.
 *
 */
public class NumLockOnlyVerifier extends CharacterVerifier {
	
    private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$ 
	
	public NumLockOnlyVerifier(OverwriteHandler overwriteHandler) {
		super.overwriteHandler = overwriteHandler;
	}
	
	protected boolean isCharacterAllowed(char c) {
		// Accepts ASCII digits, the four sign and separator characters, and the Arabic-Indic
		// digits U+0660 to U+0669.
		return (('0' <= c) && (c <= '9')) ||
			(c == '+') ||
			(c == '-') ||
			(c == ',') ||
			(c == '.') ||
			(('\u0660' <= c) && (c <= '\u0669'));
	}

}
