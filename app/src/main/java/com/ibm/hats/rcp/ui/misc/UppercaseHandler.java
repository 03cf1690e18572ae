package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Util;

import org.eclipse.swt.SWT;
import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * UppercaseHandler.java Class which interferes the characters that the user is entering and outputs only uppercase
 * characters.
 */
public class UppercaseHandler implements VerifyListener {
	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	private boolean useAccentedCharacters = false;

	private String codepage = null;

	/*
	 * Constructor
	 */
	public UppercaseHandler(String codepage, boolean useAccentedCharacters) {
		this.codepage = codepage;
		this.useAccentedCharacters = useAccentedCharacters;
	}

	/*
	 * This is a VerifyListener method which will be called each time a char is typed in the text box.
	 */
	public void verifyText(VerifyEvent e) {
		char temp[] = new char[e.text.length()];
		for (int j = 0; j < temp.length; ++j) {
			char tempchar = e.text.charAt(j);
			// Characters that Util reports as DBCS for this codepage are kept as typed.
			if (!Util.isDBCSChar(tempchar, codepage, false, useAccentedCharacters)) {
				// Only the first char of the uppercased string is kept, so a letter that
				// uppercases to two chars keeps only the first.
				tempchar = String.valueOf(tempchar).toUpperCase().charAt(0); // NLS-IGNORE NLS-IGNORE
			}
			temp[j] = tempchar;
		}
		String s = new String(temp);
		// The text is replaced only when uppercasing changed it.
		if (!e.text.equals(s)) {
			e.text = s;
			e.doit = true;
		}

		// The editable check runs last, so a read-only Text or Combo rejects the input even after
		// it was uppercased.
		Object source = e.getSource();
		if (source instanceof Text) {
			e.doit = ((Text) source).getEditable();
		} else if (source instanceof Combo) {
			e.doit = (((Combo) source).getStyle() & SWT.READ_ONLY) == 0;
		}
	}
}
