/*
 * Renders a button with bidi handling: draw resolves the direction from the runtime setting or the
 * screen flag, stores a dir attribute, chooses an RLO or LRO marker, then calls ButtonWidget.draw;
 * modifyCaption uses the state draw left behind.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.ButtonWidget;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * Bi-directional subclass of ButtonWidget
*/
public class ButtonWidgetBIDI extends ButtonWidget
{
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	private boolean recognizedOpposite = false;

	private String dirMarker = ""; // RLO/LRO

	private boolean bComponentOrient;

	/**
	 * Wrapper for the draw method.
	 */
	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData,Properties settings)
	{
		String runtimeScreenOrient = hostComponentData.getRuntimertl();
		if (runtimeScreenOrient == null)
		{
			bComponentOrient = hostComponentData.getbIsScreenRTL();
		}
		else
		{
			bComponentOrient = runtimeScreenOrient.equals("rtl");
		}

		if (settings.containsKey("dir") ^ settings.containsKey("dirText"))
		{
			recognizedOpposite = true;
		}

		String dirAttr;	
		// Exactly one of "dir" and "dirWidget" gives the opposite of the screen direction; with
		// neither and a runtime direction set, no dir attribute is stored here.
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) 
		{
			dirAttr = (bComponentOrient) ? "ltr" : "rtl";
			dirAttr = " dir=\"" + dirAttr + "\" ";
			put_dirAttribute(dirAttr);
		}
		else if (runtimeScreenOrient == null)
		{
			dirAttr = (bComponentOrient) ? "rtl" : "ltr";
			dirAttr = " dir=\"" + dirAttr + "\" ";
			put_dirAttribute(dirAttr);
		}

		dirMarker = (bComponentOrient) ? "\u202E" : "\u202D"; // RLO : LRO

		// Turned off after the marker is picked, so modifyCaption skips the symmetric swap but
		// still prefixes the marker.
		if (hostComponentData.getsCodePage().equals("420"))
			{bComponentOrient = false;}
		
		super.draw(outputWriter, hostComponentData, settings);
	}
	
	/**
	 * Perform the bi-direction conversion for a button caption.
	 */
	public String modifyCaption(String original, String delimiter)
	{
		// swap the symmetrics
		if (bComponentOrient)
		{
			original = doSymSwap(original);
		}

		if (recognizedOpposite)
		{
			// The swap runs before the superclass step and the reversal after it, e.g. on RTL
			// "(OK" becomes ")OK", then "KO)" if the superclass leaves it unchanged.
			StringBuffer lineReversed = new StringBuffer(super.modifyCaption(original, delimiter));
			lineReversed.reverse();
			return dirMarker+lineReversed.toString();
		}
		return dirMarker+super.modifyCaption(original, delimiter);
	}
}
