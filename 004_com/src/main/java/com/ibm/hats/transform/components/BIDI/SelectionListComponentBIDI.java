/*
 * Reads the selection list's leading-token values and adjusts them for right-to-left display. The
 * adjustment converts, reverses and swaps brackets in the same way as the function key version.
 */
package com.ibm.hats.transform.components.BIDI;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.components.SelectionListComponent;

import java.util.Properties;

public class SelectionListComponentBIDI extends SelectionListComponent {
	
	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";
	
    public SelectionListComponentBIDI(HostScreen hostScreen) {
		super(hostScreen);
    }

    public String[] getValueBefore(Properties settings) {
	    // When the setting is absent, the parent's default value for reqValueBeforeLeadingToken is
	    // used instead.
	    String [] result = TransformationFunctions.getMultipleValues(settings.getProperty(
			    "reqValueBeforeLeadingToken", SelectionListComponent.defaults.getProperty("reqValueBeforeLeadingToken")));
	    boolean isrtlscreen = hostScreen.isRTLScreen() || hostScreen.getRuntimertl();
	    for(int i = 0; i < result.length; i++){
	    	char[] charArray = result[i].toCharArray();

	    	int j = 0;
	    	for (; j < charArray.length; j++) {
	    		// Conversion to logical order runs once per string, at the first character at or
	    		// above U+0500.
	    		if (charArray[j] >= '\u0500') {    
	    			result[i] = hostScreen.ConvertVisualToLogical(
	    				result[i], true, true, true);
	    			break;
	    		}
	    	}
	        boolean b = settings.containsKey("dir");        
	        // Reverses only when the screen direction and the presence of the dir key disagree.
	        if(isrtlscreen ^ b){
	        	StringBuffer temp = new StringBuffer(result[i]); 
	        	result[i] = temp.reverse().toString();
	        }
			// if RTL & Arabic, we need to swap symmetrical characters
			// as well.
			if((hostScreen.isArabicSession()) && (isrtlscreen))    
			{ //symmetrical swapping  
				if(hostScreen.isSymmetricSwapping())
					result[i] = symSwap(result[i]);
			}         	
	    }    	
	    return result;    	
	}
    
    public String symSwap(String sym) {
		char[] tmp1;
		String tmp;

		tmp1 = sym.toCharArray();
		for(int i=0;i<tmp1.length;i++) {

			if(tmp1[i]==')')
				tmp1[i] = '(';        	
			else if (tmp1[i]=='(')
				tmp1[i] = ')';
			else if (tmp1[i]=='>')
				tmp1[i] = '<';
			else if (tmp1[i]=='<')
				tmp1[i] = '>';
		}

		tmp = new String(tmp1);
		return  tmp;
	}

}
