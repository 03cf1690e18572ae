package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Util;

import org.eclipse.swt.events.VerifyEvent;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Text;

/**
 * This class is used to verify that the characters entered are either all double-byte or all single-byte,
 * depending on the first character of the field.
 */
public class DBCSEitherVerifier extends CharacterVerifier {


    private static final String COPYRIGHT = 
            "© Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

    /**
     * Set afresh at the start of every verifyText call; true means the field is in double-byte
     * mode, so isCharacterAllowed accepts only double-byte characters, plus a space while
     * allowSpace is set.
     */
    private boolean status = false;
    private boolean useAccentedCharacters = false;
    private String codepage = null;
    private boolean showUnprotectedSosiSpace = false;
    private boolean allowSpace = false;
    
    /**
     * Construct a DBCSEitherVerifier object.
     * 
     * @param overwriteHandler
     * @param codepage
     */
    public DBCSEitherVerifier(OverwriteHandler overwriteHandler, String codepage,
        boolean useAccentedCharacters, boolean showUnprotectedSosiSpace){
        
        super.overwriteHandler = overwriteHandler;
        this.codepage = codepage;
        this.useAccentedCharacters = useAccentedCharacters;  
        this.showUnprotectedSosiSpace = showUnprotectedSosiSpace;  
    }
    

    /**
     * Construct a DBCSEitherVerifier object.
     * 
     * @param codepage
     */
    public DBCSEitherVerifier(String codepage, boolean useAccentedCharacters, boolean showUnprotectedSosiSpace){
        this.codepage = codepage; 
        this.useAccentedCharacters = useAccentedCharacters;    
        this.showUnprotectedSosiSpace = showUnprotectedSosiSpace;  
    }


    /**
     * This method is used to verify that a character entered contains a double-byte character.  
     * If it is a double-byte character, it cannot be followed by a single-byte character.
     */
    public void verifyText(VerifyEvent e) {
    	
    	Text text = null;
        Combo combo = null;
        String str = null;
        
        if (e.widget instanceof Text) {
            text = (Text)e.widget;
            str = text.getText();
        } else if (e.widget instanceof Combo) {
            combo = (Combo)e.widget;
            str = combo.getText();
        }
    	
        // Cleared on every event so the mode comes only from the current field text and the
        // inserted text, never from an earlier event.
        status = false;

	    char[] temp = new char[e.text.length()];
	    int j = 0;

	    for (int i = 0; i < temp.length; i++) 
	    {
            // With a visible shift character the field may begin with a space, so the mode is read
            // from the character after it.
            if (showUnprotectedSosiSpace) {
            	/*
            	 * The field is empty, so the first entered char decides the mode.  If
            	 * it is DBCS, then we set status as true.
            	 */
            	if (str.length() == 0){
            		/*
            		 * If user enters a space as first char, then check next char as first one.
            		 */
            		if (e.text.charAt(0) == ' ' && e.text.length() > 1){
            			// A leading space in the inserted text is skipped, so it is never copied
            			// into temp and is left out of the replacement text.
            			if (i == 0){
            				continue;
            			}
            			if (Util.isDBCSChar(e.text.charAt(1), codepage, false, useAccentedCharacters)){
            				status = true;
            			}
            		}
            		/*
            		 * If first char is not a space, so check it.
            		 */
            		else if (Util.isDBCSChar(e.text.charAt(0), codepage, false, useAccentedCharacters)){
                        status = true;	
                	}
            	}
            	/*
            	 * Handle case where textbox has space-DBCS and user hits backspace, which deletes
            	 * the DBCS.  Check if next char is DBCS, and if so then we're in DBCS mode.
            	 */
            	else if(str.length() == 1 && str.charAt(0) == ' ' 
            		&& Util.isDBCSChar(e.text.charAt(0), codepage, false, useAccentedCharacters)){
            		status = true;
            	}
            	/*
            	 * Handle when text in box is DBCS.
            	 */
            	else {
            		// Throws if the field has text but e.text is empty, since the mode is
            		// recomputed inside the loop only once per inserted character; an empty
            		// insertion skips the loop.
            		if (Util.isDBCSChar(str.charAt(0), codepage, false, useAccentedCharacters))
                    {
                        status = true;
                    }
            		
            		if (str.length() > 1 && str.charAt(0) == ' ' 
            			&& showUnprotectedSosiSpace && Util.isDBCSChar(str.charAt(1), codepage, false, useAccentedCharacters))
            		{
            			status = true;
            		}
            	}
            }
            /*
             * If showUnprotectedSosiSpace is false
             */
            else {
	            if (str.length() == 0)
	            {
	            	/*
	            	 * Check if user entered a DBCS char in empty text field
	            	 */
	                if (Util.isDBCSChar(e.text.charAt(0), codepage, false, useAccentedCharacters))
	                {
	                    status = true;
	                }
	            }else{
                    if (Util.isDBCSChar(str.charAt(0), codepage, false, useAccentedCharacters))
                    {
                        status = true;
                    }
	            }
            }
		
		    // Kept characters are packed to the front; only the first j slots form the replacement
		    // text, so dropped characters leave nothing behind.
		    char tempchar = e.text.charAt(i);
	        
		    if (isCharacterAllowed(tempchar))
		    {
		    	temp[j] = tempchar;
		        j++;
			}
	    }
	
	    String s = new String(temp, 0, j);
	    // e.text is replaced only when a character was dropped; when every character passes, the
	    // event is left as it came.
	    if (!e.text.equals(s))
	    {
	    	e.text = s;
	        e.doit = true;
		}
    }
    
	/**
	 * Set to true by the content handlers only around their own setText calls, so that the shift
	 * spaces they insert pass verification.
	 */
	public void isAllowSpace(boolean isAllow){
		allowSpace = isAllow;
	}

    /**
     * This method is used internally by the class to verify whether the character is allowed based on whether or not
     * the field is in double-byte mode.
     * 
     * @param c the character entered.
     */
    protected boolean isCharacterAllowed(char c){
    		
    	// In double-byte mode a space passes only while allowSpace is set; in single-byte mode any
    	// character that is not double-byte passes, spaces included.
    	if (status)
	    {
	        if (Util.isDBCSChar(c, codepage, false, useAccentedCharacters) || (allowSpace && c == ' '))
		    {
		        return true;
		    }
		    return false;
		}else{
			if (!Util.isDBCSChar(c, codepage, false, useAccentedCharacters))
			{
				return true;
			}
			return false;
		}
    }
    
}
