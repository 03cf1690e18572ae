/*
 * Adapts bar graph text for bidirectional display. draw records the direction, Arabic and swapping
 * state in fields and then calls the base draw. convertBidiText reads those fields, so its output
 * reflects the settings of the most recent draw.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.VerticalBarGraphWidget;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * Bidirectional variant of VerticalBarGraphWidget.
 */
public class VerticalBarGraphWidgetBIDI extends VerticalBarGraphWidget {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	//BIDI-specific private members.
	private boolean textOpposite = false;
	/**
	 * Holds U+202E (right-to-left override) or U+202D (left-to-right override), chosen in draw and
	 * prefixed to text labels.
	 */
	private String directionMarker = "";
	private boolean bComponentOrient =false;
	private boolean isArabic = false;
    private boolean dirLTR = false;
    private boolean symswap = false;
    private boolean numswap = false;
    
	/**
	 * Generator Method
	 *
	 * @param outputWriter - Print writer
	 * @param hostComponentData - the host component data object
	 * @param settings - the properties object
	 */
	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) 
	{
		
		String runtimeScreenOrient = hostComponentData.getRuntimertl();

		// Only code page "420" takes the isArabic path; dirLTR and both swapping flags are
		// refreshed only on that path.
		isArabic = hostComponentData.getsCodePage().equals("420");

	    //dir modes determination:
	    if (isArabic) {
	    	dirLTR = !hostComponentData.getbIsScreenRTL() && !hostComponentData.getbRuntimertl();
	    	symswap = hostComponentData.getbSymmetricSwapping();
	    	numswap = hostComponentData.getbNumericSwapping();
	    }

		// A non-null runtime direction overrides the screen flag; only the exact string "rtl"
		// counts as RTL.
		if ( runtimeScreenOrient == null ) {
			bComponentOrient = hostComponentData.getbIsScreenRTL();
		} else{
			bComponentOrient = runtimeScreenOrient.equals("rtl");
		}

		if ( settings.containsKey("dirText") ) {
			textOpposite = true;
		}
		
		directionMarker = (bComponentOrient) ? "\u202e" : "\u202d";
		
		super.draw(outputWriter, hostComponentData, settings);
	}

	//
	// Converts text for bidirectional display; numbers are only reversed,
	// text gets a direction marker prefix.
    public String convertBidiText(String original) {
        int i=0, len = original.length();
        
        boolean isNumber = true;
        
    	if (isArabic)
    	{
    		// A fresh pool carrying only the code page and the two swapping flags is built, so the
    		// conversion uses the state recorded by draw.
    		ComponentElementPool hostComponentData = new ComponentElementPool();
    		hostComponentData.setsCodePage("420");
    		hostComponentData.setbNumeicSwapping(numswap);
    		hostComponentData.setbSymmetricSwapping(symswap);
			original = hostComponentData.ArabicDataExchange(original, dirLTR, true,  true, textOpposite,
					false); 
    	}
    	else if (bComponentOrient)
    	{
    		// Outside the Arabic path, doSymSwap is applied only when the component orientation is
    		// RTL.
    		original = doSymSwap(original);
    	}
 
    	// A string with no letter at all counts as a number, so "12.5%" or an empty string takes
    	// the number branch.
    	while (i<len) {
        	char ch = original.charAt(i);
        	if (Character.isLetter(ch)) {
        		isNumber = false;
        		break;	
        	}
        	i ++;
        }

    	// Numbers are reversed only for RTL orientation, e.g. "123" becomes "321", and get no
    	// direction marker.
    	if (isNumber) {

    		if (bComponentOrient)
    		{
                StringBuffer lineReversed = new StringBuffer(original);
                lineReversed = lineReversed.reverse();
                original = lineReversed.toString();
    		}
    	}
    	else {
    		// text

    		if (this.textOpposite) {
                StringBuffer lineReversed = new StringBuffer(original);
                lineReversed = lineReversed.reverse();
                original = lineReversed.toString();
    		}
    		original = directionMarker + original; 
    	}
    	
    	return original;
    }
}
