/*
 * SWT verify listener that allows an edit to a Text widget only if the text after the edit parses
 * as an int within min and max, with zero optionally refused; a refused edit is cancelled and
 * beeps. It builds the text that would result by putting the inserted text in place of the event's
 * start-to-end range of the current content.
 */
package com.ibm.hats.studio.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class IntegerVerifier implements VerifyListener {

	private static final String Copyright = "(C) Copyright IBM Corp. 2005."; //$NON-NLS-1$

	private int min;
	private int max;
	
	private boolean allowZero;

	public IntegerVerifier () {
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}
	
	public IntegerVerifier (boolean allowNegative) {
		this(allowNegative ? Integer.MIN_VALUE: 0, Integer.MAX_VALUE);
	}
	
	public IntegerVerifier (int min, int max) {
		this.min = min;
		this.max = max;
		// By default zero is allowed only when the range contains it, so a range of 1 to 10
		// rejects 0.
		this.allowZero = min <= 0 && max >= 0;
	}

	public IntegerVerifier (boolean allowNegative, boolean allowZero) {
		this(allowNegative);
		// Replaces the value worked out from the range.
		this.allowZero = allowZero;
	}

	public void verifyText(VerifyEvent e) {
		final int start = e.start;
		final int end = e.end;
		String text = e.text;	
	
		final Display display = ((Control) e.getSource()).getDisplay();
		
		String oldText = ((Text)e.getSource()).getText();
		
		String newText="";
		if (start==0 && end==0 && oldText.length() > 0) {
			// inserting at the beginning: the new text goes before the existing text
			newText = text+oldText;
		}
		else {
			newText = new StringBuffer().append(start > 0 ? oldText.substring(0, start) : "").append(text).append((end > 0 && end < oldText.length()) ? oldText.substring(end) : "").toString();
		}
		// A lone minus sign is checked as -1 so a negative number can be started, but it is still
		// refused when min is 0.
		if (newText.equals("-")) {
			newText = "-1"; //$NON-NLS-1$
		}
		try {
			int i = Integer.parseInt(newText);
			if (i < min || i > max || (!allowZero && i == 0)) {
				throw new NumberFormatException();
			}
		} catch (NumberFormatException ne) {
			// Deletions, which have empty inserted text, are always allowed, so the field can be
			// cleared to "" even though that does not parse.
			if (text.length() != 0) { 
				e.doit = false;
				display.beep();
				return;
			}
		}
		e.doit = true;
	}
	
	/**
	 * The setters do not recompute allowZero from the new range.
	 */
	public void setMin(int min) {
		this.min = min;
	}
	public void setMax(int max) {
		this.max = max;
	}
}
