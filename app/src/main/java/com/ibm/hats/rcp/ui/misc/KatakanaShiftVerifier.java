package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Util;

/**
 * Verifies characters typed in Katakana shift. Only characters that
 * are not DBCS characters for the given codepage are acceptable.
 *
 */
public class KatakanaShiftVerifier extends CharacterVerifier {
	
    private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$ 
	private boolean useAccentedCharacters = false;
	private String codepage = null;
	
	public KatakanaShiftVerifier(OverwriteHandler overwriteHandler, String codepage, boolean useAccentedCharacters) {
		super.overwriteHandler = overwriteHandler;
		this.codepage = codepage;
		this.useAccentedCharacters = useAccentedCharacters;
	}
	
	/**
	 * This constructor leaves the inherited overwrite handler unset.
	 */
	public KatakanaShiftVerifier(String codepage, boolean useAccentedCharacters) {
		this.codepage = codepage;
		this.useAccentedCharacters = useAccentedCharacters;
	}
	
	protected boolean isCharacterAllowed(char c) {
		// Rejects any character the utility reports as DBCS for the configured codepage; accented
		// handling follows the constructor flag.
		return !Util.isDBCSChar(c, codepage, false, useAccentedCharacters);
	}

}
