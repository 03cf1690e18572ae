/*
 * Renders the default screen area with a fixed reading direction: draw stores a dir attribute,
 * writes a CSS block forcing bidi-override on the CLASSTT and HATSLINK classes, then calls
 * DefaultWidget.draw so the style is written before the widget's output.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.widget.DefaultWidget;

import java.io.PrintWriter;
import java.util.Properties;

/**
 * Bi-directional subclass of Widget-DefaultWidget
*/
public class DefaultWidgetBIDI extends DefaultWidget implements CommonConstants, HatsConstants {
	
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * Wrapper for draw().
	 */
	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData,Properties settings)
	{
		// A runtime direction string wins over the screen's RTL flag; any value other than "rtl"
		// means left-to-right.
		String runtimeScreenOrient = hostComponentData.getRuntimertl();
		boolean bScreenOrient;
		if (runtimeScreenOrient == null)
		{
			bScreenOrient = hostComponentData.getbIsScreenRTL();
		}
		else
		{
			bScreenOrient = runtimeScreenOrient.equals("rtl");
		}

		String dirAttr;
		// Unlike the other bidi widgets here, a dir attribute is always stored; exactly one of
		// "dir" and "dirWidget" makes it the opposite of the screen, e.g. an RTL screen plus "dir"
		// gives ltr.
		if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) 
		{
			dirAttr = (bScreenOrient) ? "ltr" : "rtl";
			dirAttr = " dir=\"" + dirAttr + "\" ";
			put_dirAttribute(dirAttr);
		}
		else
		{
			dirAttr = (bScreenOrient) ? "rtl" : "ltr";
			dirAttr = " dir=\"" + dirAttr + "\" ";
			put_dirAttribute(dirAttr);
		}
		
		// CLASSTT and HATSLINK get the same bidi override
		StringBuffer screen = new StringBuffer();
		// With bidi-override, browsers lay the characters out strictly in the given direction
		// instead of reordering them by the Unicode bidi algorithm.
		if (bScreenOrient)	// RTL
		{
			screen.append("<STYLE type=\"text/css\"> \n");
			screen.append("  .CLASSTT {direction: rtl; unicode-bidi: bidi-override}\n");	
			screen.append(" .HATSLINK {direction: rtl; unicode-bidi: bidi-override}\n ");	
			screen.append("</STYLE> \n");
		}
		else	// LTR
		{
			screen.append("<STYLE type=\"text/css\"> \n");
			screen.append("  .CLASSTT {direction: ltr; unicode-bidi: bidi-override}\n");
			screen.append("  .HATSLINK {direction: ltr; unicode-bidi: bidi-override}\n ");	
			screen.append("</STYLE> \n");
		}
		outputWriter.print(screen.toString());

		super.draw(outputWriter, hostComponentData, settings);
	}
}
