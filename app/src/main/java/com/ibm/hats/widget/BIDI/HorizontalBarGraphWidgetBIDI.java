/*
 * Draws a horizontal bar graph through the parent widget after storing direction state in instance
 * fields that convertBidiText reads when adjusting text. draw derives Arabic mode from code page
 * 420, the component orientation from the runtime string or the screen flag, and the override
 * marker, so draw has to run before convertBidiText. textOpposite is never cleared once set.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.HorizontalBarGraphWidget;

import java.io.PrintWriter;
import java.util.Properties;

/** 
 * <p>This class is used to display data in horizontal bar graph format.</p>
*/

public class HorizontalBarGraphWidgetBIDI extends HorizontalBarGraphWidget {
	
	private static final String Copyright="(C"+") Copyright Example Vendor 2003.";

	private boolean textOpposite = false; 
	private String directionMarker = "";
	private boolean bComponentOrient = false;
	private boolean isArabic = false;
	private boolean dirLTR = false;
	private boolean symswap = false;
	private boolean numswap = false;
	
	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
		// Swap flags and the conversion direction are captured only for code page 420; otherwise
		// they keep their earlier values.
		isArabic = hostComponentData.getsCodePage().equals("420");
		if (isArabic) {
			dirLTR = !hostComponentData.getbIsScreenRTL() && ! hostComponentData.getbRuntimertl();	
			symswap = hostComponentData.getbSymmetricSwapping();
			numswap = hostComponentData.getbNumericSwapping();		
		}		
		// A non-null runtime string wins over the screen flag, and only the exact string "rtl"
		// means right-to-left.
		String runtimeScreenOrient = hostComponentData.getRuntimertl();
		if (runtimeScreenOrient == null) 
			bComponentOrient = hostComponentData.getbIsScreenRTL();
		else
			bComponentOrient = runtimeScreenOrient.equals("rtl"); // We are on the run time
		
		if (settings.containsKey("dirText"))
			textOpposite  = true;	
		
		directionMarker = bComponentOrient ? "\u202e" : "\u202d";
		super.draw(outputWriter, hostComponentData, settings);
	}
	/**
	 * After conversion, text with no letters, such as "12.5", counts as a number: it is reversed
	 * to "5.21" for a right-to-left component and returned without a marker. An empty string also
	 * takes this path and returns empty. Text with letters is reversed when dirText was set, and
	 * then the direction marker is prepended.
	 */
	public String convertBidiText(String original) {
		int len = original.length();
		boolean isNumber = true;
		
		if (isArabic) {
			// Arabic conversion uses a fresh pool holding only code page 420 and the swap flags
			// captured by draw.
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
