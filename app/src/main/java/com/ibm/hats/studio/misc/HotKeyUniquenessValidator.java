package com.ibm.hats.studio.misc;

import java.util.Locale;

// Hotkey uniqueness validator class.
public class HotKeyUniquenessValidator
{
	private final static String Copyright = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
    private StringBuffer hotKeys = null;
    //letters that may be used as replacement hotkeys (C and U are left out)
    private String replacementCharacters = "ABDEFGHIJKLMNOPQRSTVWXYZ";

    // Constructor.
    public HotKeyUniquenessValidator()
    {
        hotKeys = new StringBuffer();
    }

    // Method to validate the hot key of a label.
    public String validateHotKey(String label)
    {
        // 38 is '&', the mnemonic marker.
        int index = label.indexOf((char)38);
        int length = label.length();

        //If no hot key, or hot key on last character, do nothing.
        if (index == -1 || index == length - 1)
        {
            return label;
        }

        // Otherwise check if the hot key is already used.
        char hotKey;
        int hotKeyIndex = index + 1;
        if (hotKeyIndex + 1 < length)
        {
            // Both branches take the one character after '&' in upper case.
            hotKey = label.substring(hotKeyIndex, hotKeyIndex + 1).toUpperCase().charAt(0);
        }
        else
        {
            hotKey = label.substring(hotKeyIndex).toUpperCase().charAt(0);
        }
        char[] keys = hotKeys.toString().toCharArray();

        for (int i = 0; i < keys.length; i++)
        {
            // Reuse of a key already taken moves the hotkey; otherwise the key is recorded for
            // later labels.
            if (hotKey == keys[i])
            {
                // Call findAlternate function.
                return findAlternate(label);
            }
        }
        hotKeys.append(hotKey);
        return label;
    }
    
    /*
      Given a label with a hotkey, move the hotkey to the first
      character that is not yet used as a hotkey and return the label
     */
    public String findAlternate(String label) {
    	String language = Locale.getDefault().getLanguage(); 
    	String languageCode = Locale.getDefault().getLanguage() + "_" + Locale.getDefault().getCountry(); //$NON-NLS-1$
    	boolean isDBCS = false;
    	// For these languages label characters may not be usable as keys, so a free Latin letter
    	// is substituted instead.
    	if ( language.equals(Locale.SIMPLIFIED_CHINESE.getLanguage()) || 
    		 language.equals(Locale.CHINESE.getLanguage()) || 
    		 language.equals(Locale.JAPANESE.getLanguage()) || 
    		 language.equals(Locale.KOREAN.getLanguage()) || 
    		 language.equals(Locale.TRADITIONAL_CHINESE.getLanguage()) ) {
    		isDBCS = true;
    	} 
		if (label != null && !label.equals("") && label.indexOf("&") != -1) { //$NON-NLS-1$ //$NON-NLS-2$
	    	int index = label.indexOf((char)38);
	    	//get the hotkeys that were used so far
	    	String usedHotKeys = hotKeys.toString();
	    	boolean restrictToAlpha = true;
	    	//for languages that are not DBCS, search through the label
	    	//for a usable replacement character
	    	if (!isDBCS) {
	        	//first remove any hotkey:
	        	label = label.substring(0, index) + label.substring(index + 1);

	        	//search through the string to find a character that can be used
	    		for (int i = 0; i < label.length(); i++) {
	    			char c = label.toUpperCase().charAt(i);
	    			//skip blanks, '&', '+' and '='
	    			if (c != ' ' && 
	    				c != '&' &&
	    				c != '+' &&
	    				c != '=' && //don't allow in case they intend this character to be the hotkey
	    				usedHotKeys.indexOf(c) == -1 &&
	    			    !(restrictToAlpha && replacementCharacters.indexOf(c) == -1)) { //this condition is only necessary if restrictToAlpha == true -- this if guarantees that the hotkey is alphabetic
	    				label = label.substring(0, i) + "&" + label.substring(i);
	    				hotKeys.append(c);
	    				return label;
	    			}
	    		}
	    	}
	    	//for DBCS languages replace the character after '&' with an unused replacement character
	    	else { 
	    		for (int i=0; i < replacementCharacters.length(); i++) {
	    			char c = replacementCharacters.charAt(i);
					if (usedHotKeys.indexOf(c) == -1) {
						// Replaces the character after '&', e.g. "(&A)" becomes "(&B)" when A is
						// taken.
						label = label.substring(0, index+1) + c + label.substring(index+2);
						hotKeys.append(c);
						return label;
					}
	    		}
	    		//all replacement characters are used: cut the hotkey part off the label
				if (usedHotKeys.length() == replacementCharacters.length()) {
					// Drops the hotkey and the one character before '&', e.g. the '(' of "(&A)";
					// index 0 would throw here.
					label = label.substring(0, index - 1);
					return label;
				}
	    	}
		}
		return label;
    }
}
