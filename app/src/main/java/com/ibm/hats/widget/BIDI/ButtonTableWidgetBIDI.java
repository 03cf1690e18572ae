/*
 * Renders a button table with bidi handling: draw resolves the component direction, stores a dir
 * attribute and a bidi-override style through the Widget setters, picks an RLO or LRO marker, then
 * calls ButtonTableWidget.draw. modifyCaptionT and convertBidi depend on the fields draw sets, so
 * they give direction-aware output only after draw has run on this instance.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.ButtonTableWidget;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * Bi-directional subclass of ButtonTableWidget
*/
public class ButtonTableWidgetBIDI extends ButtonTableWidget{
	
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	private boolean recognizedOpposite = false;
	private String directionMarker = ""; // align attribute, then RLO/LRO
	private boolean bComponentOrient;

	/**
	 * Wrapper for the draw() method.
	 */
	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData,Properties settings){
		String runtimeScreenOrient = hostComponentData.getRuntimertl();
		if (runtimeScreenOrient==null) {
			bComponentOrient = hostComponentData.getbIsScreenRTL();
		} else {
			bComponentOrient = runtimeScreenOrient.equals("rtl");
		}			
		if (settings.containsKey("dir") ^ settings.containsKey("dirText")) { 
			recognizedOpposite = true;
		}
		String dirAttr;
		// Exactly one of "dir" or "dirWidget" flips the widget against the screen, e.g. an RTL
		// screen gets dir="ltr" and align left; both keys together cancel out.
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) {
			dirAttr = (bComponentOrient) ? "ltr" : "rtl";
			dirAttr = " dir=\"" + dirAttr + "\" ";
			put_dirAttribute(dirAttr);
			directionMarker = (bComponentOrient) ? " align=\"left\"" : " align=\"right\"";
		}
		else if (runtimeScreenOrient==null) {
			dirAttr = (bComponentOrient) ? "rtl" : "ltr";
			dirAttr = " dir=\"" + dirAttr + "\" ";
			put_dirAttribute(dirAttr);
			directionMarker = (bComponentOrient) ? " align=\"right\"" : " align=\"left\"";
		}

		// Must run before directionMarker is overwritten below, because it still holds the align
		// attribute here.
		put_bdoOverride(	(bComponentOrient) ?
					 directionMarker+" STYLE = \"direction: rtl; unicode-bidi: bidi-override\" " :
					directionMarker+" STYLE = \"direction: ltr; unicode-bidi: bidi-override\" ");
		directionMarker = (bComponentOrient) ? "\u202E" : "\u202D"; // RLO : LRO
		// Cleared after the markers are chosen, so the caption hooks skip the symmetric swap for
		// this code page.
		if (hostComponentData.getsCodePage().equals("420"))
			{bComponentOrient = false;}
		super.draw(outputWriter, hostComponentData, settings);
	}
	
	/**
	 * Swaps symmetric characters for RTL and reverses the caption when the
	 * text direction is opposite.
	 */
    public String modifyCaptionT(String original) {
        if (bComponentOrient) {
			original = doSymSwap(original);
		}

        if (recognizedOpposite) {
			StringBuffer lineReversed = new StringBuffer(super.modifyCaptionT(original));
			lineReversed.reverse();
			return lineReversed.toString();
		}
        
        return super.modifyCaptionT(original);

	}
	
	/**
	 * Perform bi-direction conversion on strings passed to it.
	 */
	public  String convertBidi(String original)
	{	
		if (bComponentOrient) {
			original = doSymSwap(original);
		}

		if (recognizedOpposite) {
			StringBuffer lineReversed = new StringBuffer(original);
			lineReversed.reverse();
			original = lineReversed.toString();
		}

		// The marker is prefixed only here, not in modifyCaptionT.
		return directionMarker+original;
	}
}
