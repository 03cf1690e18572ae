package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * A VerifyListener that allows only the input of digits and
 * is used to verify e.g. input to numeric fields.
 *
 */
public class IntegerVerifier implements VerifyListener {	
    private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2011."; 
	private int min, max;
	private boolean allowZero;
	
	//========
	// Constructors
	//========
	/** 
	 * No min or max range is applied.  Zero and negative integers are allowed.
	 */
	public IntegerVerifier() {
		// Delegating with the full int range makes every integer, zero included, acceptable.
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);		
	}
	
	/** 
	 * No min or max range is applied.  Zero is allowed.
	 * 
	 * @param allowNegative boolean indicating whether negative values are allowed
	 */
	public IntegerVerifier(boolean allowNegative) {
		// Without negatives the lower bound becomes 0, so zero stays allowed through the range
		// check.
		this(allowNegative ? Integer.MIN_VALUE : 0, Integer.MAX_VALUE);
	}
	
	/** 
	 * Use this constructor if a min and/or max range should be applied.  You can
	 * specify 0 or any negative integer for minimum or maximum. 
	 * Zero is allowed if min <= 0 && max >= 0.
	 * 
	 * @param min minimum integer value allowed
	 * @param max maximum integer value allowed
	 */
	public IntegerVerifier(int min, int max) {
		this.min = min;
		this.max = max;
		// Zero is accepted only when the range spans it; e.g. min 1, max 10 rejects "0".
		this.allowZero = min <= 0 && max >=0;
	}

	/** 
	 * Use this constructor if you wish to allow zero or negative integers
	 * 
	 * @param allowNegative boolean indicating whether negative values are allowed
	 * @param allowZero boolean indicating whether zero values are allowed
	 */
	public IntegerVerifier(boolean allowNegative, boolean allowZero) {
		this(allowNegative);
		// Overrides the zero rule derived from the range, so (false, false) accepts only 1 and up.
		this.allowZero = allowZero;
	}

	//========
	// VerifyListener implementation method
	//========
	/**
	 * A VerifyText event is sent from a widget (e.g. Text or Combo) when veryifying 
	 * text input. Its fields (start, end, text) are set as follows:
	 * <li>e.start        => start index within the widget's old text where modification occurs </li>
	 * <li>e.end          => end index within the widget's old text where modification occurs </li>
	 * <li>e.text         => text input </li>
	 * <p>
	 * <li> source (Text) => old text in the widget before modification </li>
	 * <p>
	 * The modification is accepted (doit set to true) if the resulting text is an
	 * integer within the allowed range, or if no text is being inserted.  Otherwise
	 * doit is set to false and the display beeps.
	 * 
	 */
	public void verifyText(VerifyEvent e) {
		
		int start = e.start;
		int end = e.end;		
		String text = e.text;
		Display display = ((Control)e.getSource()).getDisplay();		

		// e.g  
		// e.start        => start index where modification occurs for old text
		// e.end          => end index where modification occurs for the old text
		// e.text         => text input
		// source (Text)  => old text 
		String oldText = null;
		if (e.getSource() instanceof Text)
			oldText = ((Text)e.getSource()).getText();
		else if (e.getSource() instanceof Combo)
			oldText = ((Combo)e.getSource()).getText();
		
		String newText = "";
		
		// Typing at index 0 of non-empty text prepends the input, e.g. "5" before "12" gives
		// "512".
		if (start == 0 && end == 0 && oldText.length() > 0) {
			newText = text + oldText;
		} else {
			// The old suffix is kept only when end lies strictly inside the old text; end 0 or end
			// at the length drops it.
			newText = ((start > 0) ? oldText.substring(0,start) : "") + text + ((end > 0 && end < oldText.length()) ? oldText.substring(end,oldText.length()) : "");
		}
		
		// A lone minus sign would fail parsing, so it is tested as -1 to let a negative number be
		// typed one character at a time.
		if (newText.equals("-")) {
			// switch the "-" with "-1" for our testing purposes
			// but don't actually show "-1" yet
			newText = "-1";
		}
		
		try { 
			int i = Integer.parseInt(newText);
			if (i < min || 
				i > max ||
				(!allowZero && i == 0)){
				
				// Out-of-range or disallowed zero values share the parse-failure path so all
				// rejections are handled in one place.
				throw new NumberFormatException();
			}
												
		} catch (NumberFormatException ne) {

			// Deletions (empty input) are always accepted even if the remaining text is not a
			// valid integer, so a field can be cleared.
			if (text.length() != 0) {
				e.doit = false;	
				display.beep();
				return;				
			}
		}
		e.doit = true;
		return;
	}
	
	/**
	 * Reset the min for this IntegerVerifier.
	 * 
	 * @param min
	 */
	public void setMin(int min) {
		// The zero rule set in the constructor is not recomputed when the bounds change.
		this.min = min;
	}

	/**
	 * Reset the max for this IntegerVerifier.
	 * 
	 * @param max
	 */
	public void setMax(int max) {
		this.max = max;
	}

}
