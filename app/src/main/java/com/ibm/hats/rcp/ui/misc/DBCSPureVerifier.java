/*
 * Filters inserted text so that only the characters Util.isDBCSChar accepts for the configured
 * code page remain. When enabled, ASCII is first mapped to its full-width forms, and those mapped
 * characters are then filtered in turn. The class extends CharacterVerifier and supplies
 * isCharacterAllowed, and verifyText rewrites the event text in place.
 */
package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Util;

import org.eclipse.swt.events.VerifyEvent;

public class DBCSPureVerifier extends CharacterVerifier {

	private final static String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	private boolean autoConvertSBCStoDBCS = false;
	private boolean useAccentedCharacters = false;
	private String codepage = null;

	public DBCSPureVerifier(OverwriteHandler overwriteHandler,
			String codepage, boolean useAccentedCharacters,
			boolean autoConvertSBCStoDBCS) {
		super.overwriteHandler = overwriteHandler;
		this.codepage = codepage;
		this.useAccentedCharacters = useAccentedCharacters;
		this.autoConvertSBCStoDBCS = autoConvertSBCStoDBCS;
	}

	/**
	 * This constructor leaves the inherited overwriteHandler unchanged.
	 */
	public DBCSPureVerifier(String codepage, boolean useAccentedCharacters,
			boolean autoConvertSBCStoDBCS) {
		this.codepage = codepage;
		this.useAccentedCharacters = useAccentedCharacters;
		this.autoConvertSBCStoDBCS = autoConvertSBCStoDBCS;
	}

	public void verifyText(VerifyEvent e) {

		if (autoConvertSBCStoDBCS) { 
			// map ASCII space and printable characters to their full-width forms
			char temp[] = new char[e.text.length()];
			for (int i = 0; i < temp.length; i++) {
				int tempchar = e.text.charAt(i);

				// A space becomes the ideographic space 0x3000.
				if (tempchar == 0x20)
					tempchar = 0x3000;

				if (tempchar >= 0x21 && tempchar <= 0x7E) {
					// Shifts the range onto the full-width block: '!' (0x21) becomes 0xFF01 and
					// 'A' (0x41) becomes 0xFF21.
					tempchar = 0xFF01 + (tempchar - 0x21);
				}

				temp[i] = (char) tempchar;
			}

			String s = new String(temp);
			if (!e.text.equals(s)) {
				e.text = s;
				e.doit = true;
			}
		}

		char temp[] = new char[e.text.length()];
		int count = 0;

		for (int i = 0; i < temp.length; i++) {
			char tempchar = e.text.charAt(i);

			// A rejected character is removed, so the text may become shorter.
			if (isCharacterAllowed(tempchar))
				temp[count++] = tempchar;
		}

		String s = new String(temp, 0, count);

		// The text is replaced only when a character was removed; if every character is rejected,
		// it becomes empty.
		if (!e.text.equals(s)) {
			e.text = s;
			e.doit = true;
		}
	}

	protected boolean isCharacterAllowed(char c) {
		return Util.isDBCSChar(c, codepage, false, useAccentedCharacters);
	}

}
