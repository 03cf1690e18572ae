package com.ibm.hats.studio.misc;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.events.VerifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Text;

/**
 * Verify listener for Text and Combo widgets that vetoes any edit whose resulting text is not an
 * integer within min..max, beeping on rejection.
 */
public class IntegerVerifier implements VerifyListener {

	private final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; 

	private int min;
	private int max;
	private boolean allowZero;
	
	
	public IntegerVerifier() {
		this(Integer.MIN_VALUE, Integer.MAX_VALUE);
	}
	
	public IntegerVerifier(boolean allowNegative) {
		this(allowNegative ? Integer.MIN_VALUE : 0, Integer.MAX_VALUE);
	}
	
	public IntegerVerifier(int min, int max) {
		this.min = min;
		this.max = max;
		// Zero is accepted exactly when it lies inside the range; the four-argument constructor
		// overrides this afterwards.
		allowZero = min <= 0 && max >= 0;
	}
	
	public IntegerVerifier(boolean allowNegative, boolean allowZero) {
		this(allowNegative);
		// Must run after this(allowNegative), which derives allowZero from the range and would
		// otherwise overwrite the explicit choice.
		this.allowZero = allowZero;
	}

	public void verifyText(VerifyEvent e) {
		int start = e.start;
	    int end = e.end;
	    String text = e.text;
	    Display display = ((Control)e.getSource()).getDisplay();	    
	    
	    // get the old text from the source
	    String oldText = null;
	    if (e.getSource() instanceof Text) {
	    	oldText = ((Text)e.getSource()).getText();
	    }
	    else if (e.getSource() instanceof Combo) {
	    	// oldText stays null for any other widget type, and the length and substring calls
	    	// below would then throw.
	    	oldText = ((Combo)e.getSource()).getText();	    	
	    }
	    
	    // calculate what the new text would be
	    String newText = ""; //$NON-NLS-1$
	    // Insertion at the very start of non-empty text, e.g. typing "1" before "23", gives "123".
	    if(start==0 && end==0 && oldText.length()>0)
          newText = text + oldText;
        // else is replace or delete
        else
          newText = (start>0? oldText.substring(0, start) :"") + text + ((end>0 && end<oldText.length())?oldText.substring(end):"" ); //$NON-NLS-1$ //$NON-NLS-2$
	    
	    // check for a hyphen character
	    if (newText.equals("-") ) //$NON-NLS-1$
	    	newText = "-1"; //$NON-NLS-1$
	    
	    // check to see if the new value is a valid integer in our range
	    try {
	    	int i = Integer.parseInt(newText);
	    	if (i < min || i > max || (!allowZero && i == 0)) {
	    		throw new NumberFormatException();
	    	} 
	    } catch (NumberFormatException ne) {
	    	// Pure deletions always pass even when the remaining text is empty or out of range, so
	    	// the field can be cleared and retyped.
	    	if (text.length() != 0) {
	    		// only beep and disallow the update if we weren't just deleted input
	    		e.doit = false;
		    	display.beep();
		    	return;
	    	}
	    } 
	    
	    e.doit = true;
	}
	
	public void setMin(int min) {
		this.min = min;
	}
	
	public void setMax(int max) {
		this.max = max;
	}
	
}
