/*
 * Feeds a line graph to the parent widget after storing the direction state used by
 * convertBidiText. draw fixes Arabic mode (code page 420), the swap flags, the component
 * orientation and the override marker in instance fields, so convertBidiText depends on draw
 * having run first. textOpposite stays true for the instance once set.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.LineGraphWidget;

import java.io.PrintWriter;
import java.util.Properties;

/** 
 * <p>This class is used to display  data in line graph format.</p>
 *
 * @see com.ibm.hats.common.ComponentElementPool
 */
public class LineGraphWidgetBIDI extends  LineGraphWidget {
	private static final String Copyright =
		"(C" + ") Copyright Example Vendor 2003.";

	private boolean textOpposite = false; 
	private String directionMarker = "";
	private boolean bComponentOrient = false;
	private boolean isArabic = false;
	private boolean dirLTR = false;
	private boolean symswap = false;
	private boolean numswap = false;
	
	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings){
		// Swap flags and the conversion direction are refreshed only for code page 420.
		isArabic = hostComponentData.getsCodePage().equals("420");
		if (isArabic) {
			dirLTR = !hostComponentData.getbIsScreenRTL() && ! hostComponentData.getbRuntimertl();	
			symswap = hostComponentData.getbSymmetricSwapping();
			numswap = hostComponentData.getbNumericSwapping();		
		}		
		// The runtime string, when present, decides the orientation, and only "rtl" counts as
		// right-to-left.
		String runtimeScreenOrient = hostComponentData.getRuntimertl();
		if (runtimeScreenOrient == null) 
			bComponentOrient = hostComponentData.getbIsScreenRTL();
		else
			bComponentOrient = runtimeScreenOrient.equals("rtl"); // We are on the run time
		
		if (settings.containsKey("dirText"))
			textOpposite  = true;	
		
		// The marker is U+202E (right-to-left override) or U+202D (left-to-right override).
		directionMarker = bComponentOrient ? "\u202e" : "\u202d";		
		super.draw(outputWriter, hostComponentData, settings);
	}
	/**
	 * Letter-free text such as "-40" counts as numeric: it is reversed to "04-" for a
	 * right-to-left component and returned with no marker. Text containing letters is reversed
	 * when dirText was set, and then the marker is prepended.
	 */
	public String convertBidiText(String original) {
		int len = original.length();
		boolean isNumber = true;
		
		if (isArabic) {
			// A new pool carries just code page 420 and the captured swap flags into the
			// six-argument conversion.
			ComponentElementPool hostComponentData = new ComponentElementPool();
			hostComponentData.setsCodePage("420");
			hostComponentData.setbNumeicSwapping(numswap);
			hostComponentData.setbSymmetricSwapping(symswap);
			original = hostComponentData.ArabicDataExchange(original, dirLTR, true, true, textOpposite, false);
		}
		else if(bComponentOrient) 
			original = doSymSwap(original);
				
		// text without letters is treated as a number
		for (int i =0; i < len; i++){
			if (Character.isLetter(original.charAt(i))) { isNumber = false; break;}
		}
		if (isNumber) {
			if (bComponentOrient) {
				StringBuffer lineReversed = new StringBuffer(original);
				lineReversed.reverse();
				original = lineReversed.toString();
			}
			return original;
		}
		if (textOpposite){
			StringBuffer lineReversed = new StringBuffer(original);
			lineReversed.reverse();
			original = lineReversed.toString();					
		}
		original = directionMarker + (original);
		return original;
	}

}
