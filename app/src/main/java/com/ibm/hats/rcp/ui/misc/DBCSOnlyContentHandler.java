package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.util.Util;

import org.eclipse.swt.events.KeyEvent;
import org.eclipse.swt.events.KeyListener;
import org.eclipse.swt.events.ModifyEvent;
import org.eclipse.swt.events.ModifyListener;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Text;

/**
 * Listens to key presses so that a modify event can tell a deletion (keycode 8 or 127) from an
 * insertion.
 */
public class DBCSOnlyContentHandler implements ModifyListener, KeyListener {
	
    private static final String COPYRIGHT = 
        "© Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

	/**
	 * The space used as the visible shift-out marker at the start of the field.
	 */
	protected static final char SHIFT_CHAR = 0x20;
	protected int fieldLength = 0;
	/**
	 * Set just before this handler's own setText, so the modify event that setText raises returns
	 * at once instead of being processed again.
	 */
	protected boolean stopModifyTextEval = false;
	protected boolean showUnprotectedSosiSpace = false;
	protected boolean useAccentedCharacters = false;
	protected String codepage = null;
	protected int keycode = 0;
	protected Control control;
	protected boolean isSupportSurrogate = false;
	protected CharacterVerifier verifier;
	
    public DBCSOnlyContentHandler(Control control, CharacterVerifier verifier, String codepage, boolean useAccentedCharacters, boolean showUnprotectedSosiSpace) {
    	this.codepage = codepage;
        this.useAccentedCharacters = useAccentedCharacters;
        this.showUnprotectedSosiSpace = showUnprotectedSosiSpace;
        this.verifier = verifier;

        this.control = control;
        control.addKeyListener(this);
        
        // With these code pages the text limit counts UTF-16 units, and a surrogate pair uses two.
        // The limit is doubled, and the real character limit is kept in fieldLength and enforced
        // in modifyText.
        if ("1399".equals(codepage) || "1390".equals(codepage)) {
            isSupportSurrogate = true;
        }
        
        if (control instanceof Text) {
            ((Text) control).addModifyListener(this);
            if (isSupportSurrogate){
            	fieldLength = ((Text) control).getTextLimit();
            	if (verifier != null && verifier instanceof DBCSOnlyVerifier){
            		((Text)control).setTextLimit(fieldLength * 2);
            	}
            }
            /*
             * Without a visible shift char, the leading spaces of the initial text are removed.
             */
            if (!showUnprotectedSosiSpace){
            	((Text) control).setText(BaseTransformationFunctions.leftTrimString(((Text)control).getText()));
            }
        }
        else if (control instanceof Combo) {
            ((Combo) control).addModifyListener(this);
            if (isSupportSurrogate){
            	fieldLength = ((Combo) control).getTextLimit();
            	if (verifier != null && verifier instanceof DBCSOnlyVerifier){
            		((Combo)control).setTextLimit(fieldLength * 2);
            	}
            }
            if (!showUnprotectedSosiSpace){
            	((Combo) control).setText(BaseTransformationFunctions.leftTrimString(((Combo)control).getText()));
            }
        }
    }
    
    public void modifyText(ModifyEvent e){
    	if (stopModifyTextEval){
    		stopModifyTextEval = false;
    		return;
    	}
    	
        Text text = null;
        Combo combo = null;
    	int caretLocation = 0;
    	
        if (e.widget instanceof Text) {
            text = (Text)e.widget;
            caretLocation = text.getCaretPosition();
        }
        else if (e.widget instanceof Combo) {
            combo = (Combo)e.widget;
        }
        
        // After a deletion the limit is widened back to twice fieldLength, so the field can fill
        // again; no other processing is done.
        if (isSupportSurrogate && (keycode == 8 || keycode == 127)){
        	if (text != null){
        		text.setTextLimit(fieldLength * 2);
       		}
       		else if (combo != null){
       			combo.setTextLimit(fieldLength * 2);
       		}
        	return;
        }
        
        String str;
        
        /*
         * Get contents of field
         */
        if (text != null){
        	str = text.getText();
        }
        else if (combo != null){
        	str = combo.getText();
        }
        else{
        	str = null;
        }
        
        // A NullPointerException is thrown here if the widget is neither Text nor Combo.
        if (str.length() == 0){  // if field is empty, do nothing
        	return;
        }
        
        boolean needAddShiftOut = false;
        char[] chars = str.toCharArray(); 
        
        if (showUnprotectedSosiSpace && (chars[0] != SHIFT_CHAR)){
        	needAddShiftOut = true;
        	// The caret is moved one place right to make room for the shift character that is
        	// about to be inserted.
        	caretLocation++; // offset the caret cursor due to the leading shift char
        }
        
        if (isSupportSurrogate){   
        	/*
        	 * Add the leading shift char to the field.
        	 */
        	if (needAddShiftOut){
        		// The shift character is added and processing stops; the setText this causes
        		// raises another modify event, which runs the surrogate checks on the new text.
        		updateText(e, getText(e), needAddShiftOut, false);
        		updateSelection(e, caretLocation);
        		return;
        	}
        	
        	int surrogateCharCount = 0;
        	StringBuffer sb = new StringBuffer();
        	/*
        	 * Remove the orphan high surrogate char.
        	 */
      		for (int i = 0; i < chars.length; i++){
      			if ((i + 1) < chars.length
      	            && Util.isSurrogate(chars[i], chars[i + 1])){
      				sb.append(chars[i]).append(chars[i + 1]);
      				surrogateCharCount++;
      				i++;
      			}
      			else if (!Util.isHighSurrogate(chars[i])){
      				sb.append(chars[i]);
      			}
      		}
      		
      		str = sb.toString();
      		chars = str.toCharArray();
        			
      		/*
      		 * Count actual chars entered
      		 */
      		int countLength = str.length() - surrogateCharCount;
		
      		/*
      		 * If count is greater than field or table length, then must remove last char or surrogate pair
      		 * from the field.
      		 */
      		String reducedStr = new String(str);
      		if (countLength > (fieldLength)) {
      			// Only the last character or pair is removed, so a paste that goes over the limit
      			// by more than one character is cut down only one step per event.
      			if (Util.isSurrogate(str.charAt(str.length() - 2), str.charAt(str.length() - 1))){
      				reducedStr = str.substring(0, str.length() - 2);
      			}
      			else{
      				reducedStr = str.substring(0, str.length() - 1);
      			}
      			/*
      			 * Get the final text, update the modified event control.
      			 */
      			updateText(e, reducedStr, needAddShiftOut, false);
      			updateSelection(e, caretLocation);
      		} 
      		/*
      		 * if countLength == fieldLength, then we can't let additional characters in text box, so
      		 * a textLimit of current length is set.
      		 */
      		else if (countLength == fieldLength) 
      		{
      			// A trailing high surrogate means the pair was cut off by the text limit.
      			boolean isDisplayable = Util.isHighSurrogate(chars[chars.length - 1]) ? false : true;
      			/*
      			 * If the new added char is part of the surrogate pair, we need remove the last char from the field
      			 * and set stopModifyTextEval to be true.
      			 */
      			if (isDisplayable){
      				updateText(e, str, needAddShiftOut, true);
      				updateTextLimit(e, str.length());
      				updateSelection(e, caretLocation);
      			}
      			else{
      				// The half pair and the character before it are both removed, and the limit is
      				// set one above the result, so the next single-unit character still fits.
      				reducedStr = str.substring(0, str.length() - 2);
      				updateTextLimit(e, reducedStr.length() + 1);
      				updateText(e, reducedStr, needAddShiftOut, true);
      				updateSelection(e, caretLocation); 			
      			}
      		} 
      		/*
      		 * Still have room for characters? If so ensure we can still add additional chars by
      		 * setting the text limit to twice the fieldLength
      		 */
      		else 
      		{
      			// There is room left, so the limit goes back to twice fieldLength and the second
      			// half of a pair can still be typed.
      			updateTextLimit(e, fieldLength * 2);
      			updateSelection(e, caretLocation);
      		}
    	}
        else{
        	if (needAddShiftOut){
        		updateText(e, getText(e), needAddShiftOut, true);      		
        	}
    		updateSelection(e, caretLocation);
        }
    }
    
    private String getText(ModifyEvent e){
    	String text = "";
    	if (e.widget instanceof Text) {
            text = ((Text)e.widget).getText();
    	}
    	else if (e.widget instanceof Combo){
    		text = ((Combo)e.widget).getText();
    	}
    	
    	return text;
    }
    
    /*
     * Adjust the text by adding a leading shift-out for the control.
     */
    private void updateText(ModifyEvent e, String newValue, boolean needAddShiftOut, boolean isStopModifyTextEval){
		if (needAddShiftOut){
			// The first space is replaced by the shift character; when the text has no space, the
			// string only gets longer.
			newValue = new StringBuffer().append(SHIFT_CHAR).append(newValue.replaceFirst(" ","")).toString();
		}
		
		if (newValue == null){
			return;
		}
		
		/*
		 * Setting the new text generates a new modify event; when isStopModifyTextEval is true
		 * the modify listener bypasses processing of that event.
		 */
		stopModifyTextEval = isStopModifyTextEval;
		
		// Spaces are allowed only during this handler's own setText, so the shift spaces it
		// inserts are not filtered out by the verifier.
		if (verifier != null){
			if (verifier instanceof DBCSOnlyVerifier){
				((DBCSOnlyVerifier)verifier).isAllowSpace(true);
			}
			if (verifier instanceof DBCSEitherVerifier){
				((DBCSEitherVerifier)verifier).isAllowSpace(true);
			}
		}
		
		if (e.widget instanceof Text) {
            ((Text)e.widget).setText(newValue);
    	}
    	else if (e.widget instanceof Combo){
    		((Combo)e.widget).setText(newValue);
    	}
		
		if (verifier != null){
			if (verifier instanceof DBCSOnlyVerifier){
				((DBCSOnlyVerifier)verifier).isAllowSpace(false);
			}
			if (verifier instanceof DBCSEitherVerifier){
				((DBCSEitherVerifier)verifier).isAllowSpace(false);
			}
		}
    }
    
    /*
     * Update the text limit for the modified-widget
     */
    private void updateTextLimit(ModifyEvent e, int textLimit){
    	if (e.widget instanceof Text) {
            ((Text)e.widget).setTextLimit(textLimit);
    	}
    	else if (e.widget instanceof Combo){
    		((Combo)e.widget).setTextLimit(textLimit);
    	}
    }
    
    /*
     * Update the caret cursor for modified-widget
     */
    private void updateSelection(ModifyEvent e, int caretLocation){
    	if (e.widget instanceof Text) {
            ((Text)e.widget).setSelection(caretLocation);
    	}
    }

	public void keyPressed(KeyEvent e) {
		keycode = e.keyCode;
		
	}

	public void keyReleased(KeyEvent e) {
		keycode = 0;
		
	}

}
