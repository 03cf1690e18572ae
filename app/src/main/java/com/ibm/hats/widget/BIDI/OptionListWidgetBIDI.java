/*
 * Adjusts option-list rendering for bidirectional screens. draw derives the orientation, sets the
 * widget dir attribute and bidi-override font markup, then delegates to the base draw.
 * modifyCaption swaps symmetric characters and may reverse each caption, using two fields that
 * draw sets, so draw must run before they take effect.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.OptionListWidget;

import java.io.PrintWriter;
import java.util.Properties;

public class OptionListWidgetBIDI extends OptionListWidget {

	private static final String Copyright = "(C) Copyright Example Vendor 2003.";
	private boolean recognizedOpposite = false;
	private boolean bComponentOrient;
	
public void draw(	java.io.PrintWriter outputWriter,
					ComponentElementPool hostComponentData,
					Properties settings)
	{
		String runtimeScreenOrient = hostComponentData.getRuntimertl();
		if (runtimeScreenOrient == null)
		{
			bComponentOrient = hostComponentData.getbIsScreenRTL();
		}
		else
		{
			// A runtime direction, when present, overrides the screen flag; any value other than
			// rtl counts as left-to-right.
			bComponentOrient = (runtimeScreenOrient.equals("rtl")) ? true : false;
		}

		// Exactly one of the keys must be present: dir alone or dirText alone marks captions for
		// reversal, while both together cancel out.
		if (settings.containsKey("dir") ^ settings.containsKey("dirText"))
			recognizedOpposite = true;
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget"))	
		{
			String dirAttr;
			dirAttr = (bComponentOrient) ? "ltr" : "rtl";
			dirAttr = " dir=\"" + dirAttr +"\" ";
			put_dirAttribute(dirAttr);
		}
		else if (runtimeScreenOrient == null) {
			String dirAttr;
			dirAttr = (bComponentOrient) ? "rtl" : "ltr";
			dirAttr = " dir=\"" + dirAttr +"\" ";
			put_dirAttribute(dirAttr);
		}
		put_bdoOverride(((bComponentOrient) ?
						 " <FONT STYLE = \"direction: rtl; unicode-bidi: bidi-override\" >" :
						 " <FONT STYLE = \"direction: ltr; unicode-bidi: bidi-override\" >"));

		// Code page 420 clears the orientation after the attributes above are built, so captions
		// skip the symmetric swap.
		if (hostComponentData.getsCodePage().equals("420")){
			bComponentOrient = false;
		}

		super.draw(outputWriter, hostComponentData, settings);
	}

	public String modifyCaption (String original, String delimiter) {
	
	    if (bComponentOrient){ //RTL
		  original = doSymSwap(original);
		}
		
		// The base caption result is reversed character by character, so AB becomes BA.
		if (recognizedOpposite){
			StringBuffer lineReversed = new StringBuffer(super.modifyCaption(original,delimiter));
			lineReversed.reverse();
			return lineReversed.toString();
		} else{
			return super.modifyCaption(original,delimiter);
		}
	}
	

}
