package com.ibm.hats.rcp.ui.misc;

/**
 * Verifier for 5250 alphabetic-only fields: letters A to Z (either case), comma, period, minus
 * and blank.
 */
public class AlphabeticOnlyVerifier extends CharacterVerifier {

	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	public AlphabeticOnlyVerifier(OverwriteHandler overwriteHandler) {
		super.overwriteHandler = overwriteHandler;
	}

	/**
	 * Only ASCII letters pass, so accented letters such as 'é' are refused, and so are digits.
	 */
	protected boolean isCharacterAllowed(char c) {
		return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z')
				|| c == ',' || c == '.' || c == '-' || c == ' ';
	}
}
