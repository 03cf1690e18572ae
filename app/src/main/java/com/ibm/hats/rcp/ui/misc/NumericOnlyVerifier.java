package com.ibm.hats.rcp.ui.misc;

/**
 * Verifier for 5250 numeric-only fields: digits 0 to 9, plus, minus, comma, period and blank.
 */
public class NumericOnlyVerifier extends CharacterVerifier {

	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	public NumericOnlyVerifier(OverwriteHandler overwriteHandler) {
		super.overwriteHandler = overwriteHandler;
	}

	/**
	 * Only single characters are checked, not their order, so "1-2-" passes.
	 */
	protected boolean isCharacterAllowed(char c) {
		return (c >= '0' && c <= '9')
				|| c == '+' || c == '-' || c == ',' || c == '.' || c == ' ';
	}
}
