package com.ibm.hats.studio.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

public class LongVerifier implements VerifyListener {
	private long min;
	private long max;
	
	private boolean allowZero;

	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2008.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.LongVerifier";

	/**
	 * Just check to see if this is a valid long 
	 */
	public LongVerifier() {
		this(Long.MIN_VALUE, Long.MAX_VALUE);
	}
	
	public LongVerifier(boolean allowNegative) {
		this(allowNegative ? Long.MIN_VALUE : 0, Long.MAX_VALUE);
	}

	/**
	 * Check to see that the entered value is within the range (inclusive)
	 * and that it is a valid long
	 */
	
	public LongVerifier(long min, long max) {
		this.min = min;
		this.max = max;
		// Zero is allowed exactly when the range contains it; the two-flag constructor can
		// override this afterwards.
		this.allowZero = min <= 0 && max >= 0 ? true : false;
	}
	
	public LongVerifier(boolean allowNegative, boolean allowZero) {
		this(allowNegative);
		this.allowZero = allowZero;
	}
	
	public void verifyText(VerifyEvent e) {
		int start = e.start;
		int end = e.end;
		String text = e.text;

		// get a display
		Display display = ((Control)e.getSource()).getDisplay();

		// get old text and create new text by using the VerifyEvent.text
		final String oldText = ((Text)e.getSource()).getText();
		String newText = "";
		// Inserting at position 0 of non-empty text prepends. Other edits splice the typed text
		// between the kept prefix and suffix.
		if (start == 0 && end == 0 && oldText.length() > 0){
			newText = text + oldText; 
		} else{
			newText = (start > 0 ? oldText.substring(0, start) : "")
				+ text
			+ (end > 0 && end < oldText.length() ? oldText.substring(end, oldText.length()) : "");
		}

		// A lone minus sign is treated as -1 so the user can begin typing a negative number; it is
		// still rejected when negatives are out of range.
		if(newText.equals("-"))
			newText = "-1";
			
		
		try {
			long i = Long.parseLong(newText);
			if(i < min || i > max || (!allowZero && i == 0))
				throw new NumberFormatException();
		} catch (NumberFormatException ne) {
			// NaN
			if(text.length() != 0) {
				// text is not delete
				e.doit = false;
				display.beep();
				return;
			}
		}
		e.doit = true;
	}

	public void setMin(long min) {
		this.min = min;
	}

	public void setMax(long max) {
		this.max = max;
	}

}
