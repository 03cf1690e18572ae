package com.ibm.hats.studio.misc;

import java.util.StringTokenizer;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;

/**
 * A VerifyListener class to prohibit <CR> and <newline> entry and paste in a
 * single line text field.
 * 
 * 
*/
public class NewlineVerifier implements VerifyListener {

	private static final String Copyright = 
		"© Copyright IBM Corp. 2007, 2013.";

	// Replace line breaks with " ".
	private static final String REPLACE_WITH_STR = " ";

	// Vertical tab plus backspace - which can't be entered in a text field.
	private static final String NEW_LINE_STR = "\u000B" + '\b';

	/**
	 * VerifyEvent listener method.
	 * 
	 * @param event
	 *            The "verify" VerifyEvent.
	 */
	public void verifyText(VerifyEvent event) {
		// Allow verification listeners to find newline strokes
		// (vertical tab plus backspace - which can't be
		// entered in text field).
		if (event.text.equals(NEW_LINE_STR)) {
			event.doit = false;
			return;
		}
		String text = "";
		// Tokenize on \n, \f, \r
		StringTokenizer st = new StringTokenizer(event.text, "\n\f\r");
		while (st.hasMoreElements()) {
			text += st.nextToken();
			if (st.countTokens() > 0) {
				text += REPLACE_WITH_STR;
			}
		}
		event.text = text;
		event.doit = true;
	}
}
