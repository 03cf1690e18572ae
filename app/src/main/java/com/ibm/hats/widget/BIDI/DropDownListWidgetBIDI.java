/*
 * Renders a drop-down list with bidi handling in the same pattern as the button widget: draw
 * resolves the direction, stores a dir attribute and an RLO or LRO marker, then calls
 * DropDownListWidget.draw, and modifyCaption applies swap, reversal and marker using that state.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.DropDownListWidget;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * Bi-directional subclass of DropDownListWidget
*/
public class DropDownListWidgetBIDI extends DropDownListWidget
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
 	private boolean recognizedOpposite = false;
 	private String dirMarker = ""; 		// RLO/LRO
 	private boolean bComponentOrient;

	/**
	 * Wrapper for draw.
	 */
	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData,Properties settings){
		String runtimeScreenOrient = hostComponentData.getRuntimertl();
		if (runtimeScreenOrient==null) {
			bComponentOrient = hostComponentData.getbIsScreenRTL();
		} else {
			bComponentOrient = runtimeScreenOrient.equals("rtl");
		}			

		// Exactly one of "dir" and "dirText" marks the text as running opposite, so modifyCaption
		// reverses each caption.
		if (settings.containsKey("dir") ^ settings.containsKey("dirText")) {
			recognizedOpposite = true;
 		}
 		
		String dirAttr;	
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) {
			dirAttr =  (bComponentOrient)  ? "ltr" : "rtl";
			dirAttr = " dir=\""+dirAttr+"\" ";
			put_dirAttribute(dirAttr);
 		}
		else if (runtimeScreenOrient == null)
		{
			dirAttr =  (bComponentOrient)  ? "rtl" : "ltr";
			dirAttr = " dir=\""+dirAttr+"\" ";
			put_dirAttribute(dirAttr);
		}

 		dirMarker = (bComponentOrient) ? "\u202E" : "\u202D";	// RLO : LRO

		// Cleared after the marker is fixed, so for this code page captions keep the marker but
		// skip the symmetric swap.
		if (hostComponentData.getsCodePage().equals("420"))
			{bComponentOrient = false;}
 		super.draw(outputWriter, hostComponentData, settings); 
 	}

	/**
	 * Perform bi-direction conversion for a drop down list caption.
	 */
	public String modifyCaption(String original, String delimiter)
	{
		// swap the symmetrics
		if (bComponentOrient)
		{
			original=doSymSwap(original);
		}
		
		// reverse the caption when the text direction is opposite
		if (recognizedOpposite)
		{
			// The superclass step sees the swapped text and its result is reversed, e.g. "[x" on
			// RTL becomes "]x", then "x]", then gets the marker in front.
			StringBuffer lineReversed = new StringBuffer(super.modifyCaption(original, delimiter));
			lineReversed.reverse();
			return dirMarker+lineReversed.toString();
		}

		return dirMarker+super.modifyCaption(original, delimiter);
	}
}
