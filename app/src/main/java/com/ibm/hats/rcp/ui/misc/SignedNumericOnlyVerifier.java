/*
 * Restricts Text and Combo input to digits and the minus sign. Length and position checks run
 * first, and only input that passes them reaches CharacterVerifier's per-character check.
 */
package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

public class SignedNumericOnlyVerifier extends CharacterVerifier {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

	public SignedNumericOnlyVerifier(OverwriteHandler overwriteHandler) {
		super.overwriteHandler = overwriteHandler;		
	}

	protected boolean isCharacterAllowed(char c) {
		return (c >= '0' && c <= '9') || c == '-';
	}

	/**
	 * For a limited Text, a lone "-" is accepted only at position 0. Other input is rejected if it
	 * would extend past limit − 1; for example, with a limit of 5, inserting "12" at 3 gives 5 > 4
	 * and is rejected. For a limited Combo, non-empty input starting or ending at limit − 1 or
	 * beyond is rejected, while deletions still pass.
	 */
	public void verifyText(VerifyEvent e) {

		if (e.getSource() instanceof Text) {
			Text text = (Text) e.getSource();
			int limit = text.getTextLimit();
			if (limit != Text.LIMIT) {
				if (e.text.equals("-")) {
					if (e.start != 0) {
						e.doit = false;
					}
				} else if (e.text.length() + e.start > limit - 1) {
					e.doit = false;
				}
			}
		} else if (e.getSource() instanceof Combo) {
			Combo combo = (Combo) e.getSource();
			int limit = combo.getTextLimit();
			if (limit != Combo.LIMIT) {
				if ((e.start >= limit - 1 || e.end >= limit - 1) && !e.text.equals("")) {
					e.doit = false;
				}
			}
		}

		if (e.doit) {
			super.verifyText(e);
		}
	}

	

}
