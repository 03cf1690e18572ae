package com.ibm.hats.rcp.ui.misc;

import com.ibm.hats.util.Util;

import org.eclipse.swt.events.VerifyEvent;

/**
 * This class is used to verify that each character entered contains a double-byte character.
 * 
 *
 */
public class DBCSOnlyVerifier extends CharacterVerifier {
    
    private static final String COPYRIGHT = 
        "© Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$


    private boolean autoConvertSBCStoDBCS = false;
    private boolean useAccentedCharacters = false;
    private String codepage = null;
    private boolean allowSpace = false;
    
    /**
     * Construct a DBCSOnlyVerifier object.
     * 
     * @param overwriteHandler
     * @param codepage
     */
    public DBCSOnlyVerifier(OverwriteHandler overwriteHandler, String codepage,
        boolean useAccentedCharacters, boolean autoConvertSBCStoDBCS)
    {
        
        super.overwriteHandler = overwriteHandler;
        this.codepage = codepage;
        this.useAccentedCharacters = useAccentedCharacters;        
        this.autoConvertSBCStoDBCS = autoConvertSBCStoDBCS;        
        
    }
    
    /**
     * Construct a DBCSOnlyVerifier object.
     * 
     * @param codepage
     */
    public DBCSOnlyVerifier(String codepage, boolean useAccentedCharacters, boolean autoConvertSBCStoDBCS)
    {
        this.codepage = codepage;               
        this.useAccentedCharacters = useAccentedCharacters;        
        this.autoConvertSBCStoDBCS = autoConvertSBCStoDBCS;        
        
    }
    
	public void isAllowSpace(boolean isAllow){
		allowSpace = isAllow;
	}
    
    /**
     * This method is used to verify that a character entered contains a double-byte character.  
     * If it is a double-byte character, it cannot be followed by a single-byte character.
     */
    public void verifyText(VerifyEvent e){
    	
        /*
         * Convert SBCS to DBCS by: 
         * Adjusting the location of the character by 0xFEE0, 
         * except for the space character which we will adjust by 0x3000.
         */
        if (autoConvertSBCStoDBCS)
        {        
	        
		    char[] temp = new char[e.text.length()];
	   
		    for (int j = 0; j < temp.length; j++)
		    {
		        // Full-width conversion: '!' 0x21 becomes 0xFF01 and '~' 0x7E becomes 0xFF5E,
		        // which is an offset of 0xFEE0. A space becomes the ideographic space 0x3000.
		        int tempchar = (int)e.text.charAt(j);
		        
		        if (tempchar == 0x20)
		        {
		            tempchar = 0x3000;
		        }
		        if (tempchar >= 0x21 && tempchar <= 0x7e)
		        {
		            tempchar = 0xff01 + (tempchar - 0x21); //difference in location between 
		            // half-width and full-width printable characters is 0xFEE0 in unicode
		        }
		        
		        temp[j] = (char)tempchar;
		    }
		
		    String s = new String(temp);
		    if (!e.text.equals(s))
		    {
		    	e.text = s;
		        e.doit = true;
			}
        }
		
        /*
         * This is used to filter what types of characters are allowed
         */
	    char[] temp = new char[e.text.length()];
	    int count = 0;
	
	    for (int j = 0; j < temp.length; j++)
	    {
	    	char tempchar = e.text.charAt(j);
	        
	        if (isCharacterAllowed(tempchar))
	        {
	        	// A rejected character is left out of the text.
	        	temp[count++] = tempchar;
			}
	    }
	
	    String s = new String(temp, 0, count);
	    if (!e.text.equals(s))
	    {
	    	e.text = s;
	        e.doit = true;
		}
    }
    
    /**
     * This method is used internally by the class to verify whether the character is allowed: a double-byte
     * character, or a space while spaces are allowed.
     * 
     * @param c the character entered.
     */
    protected boolean isCharacterAllowed(char c)
    {
        return (Util.isDBCSChar(c, codepage, false, useAccentedCharacters) || (allowSpace && c == ' '));
    }

}
