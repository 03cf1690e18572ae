/*
 * Renders each non-field text element as its own table row, converting its caption with
 * ArabicDataExchange and wrapping it in a bdo element whose direction follows the screen. Rows are
 * buffered, then printed inside a DIV and an outer table with an optional subtitle label. Once a
 * runtime string is seen, isruntime and runtimedir keep their values across later calls.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.LabelWidget;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

/** 
 * <p>This class is used to display all elements which are not fields.</p>
 */

public class LabelWidgetBIDI extends  LabelWidget {
	private static final String Copyright =
		"(C" +
		") Copyright Example Vendor 2003.";
	// set once a runtime screen direction has been supplied
	boolean isruntime = false;
	String runtimedir = "";


	public void draw(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
		// A non-null runtime string is remembered in runtimedir; otherwise runtimedir keeps its
		// previous value, initially empty.
		if (hostComponentData.getRuntimertl() != null && hostComponentData.getRuntimertl() != "" ){
			isruntime = true;
			runtimedir = hostComponentData.getRuntimertl();
		}
		
		Vector elements = hostComponentData.getComponentElements();
		StringBuffer screen = new StringBuffer();
		String lb = hostComponentData.getLabel();
		int elementCount = elements.size();
		
		for (int i = 0; i < elementCount; i++) {
			ComponentElement cpe = (ComponentElement) elements.elementAt(i);
			String line = cpe.getCaptionString();

			// Conversion is left-to-right only when neither the screen flag nor the runtime string
			// says rtl; dirText inverts the result.
			boolean dirLTR = !hostComponentData.getbIsScreenRTL() && !runtimedir.equals("rtl");
			if (settings.containsKey("dirText")) dirLTR = !dirLTR;
			line = hostComponentData.ArabicDataExchange(line, dirLTR, true, true);

			// At design time a right-to-left screen marks the row dir="rtl", and at runtime no row
			// direction is written. A dirWidget key overrides both with the direction opposite the
			// screen or runtime flag.
			String studiodir = "";
			if(isruntime == false)
				if (hostComponentData.getbIsScreenRTL())
					studiodir = new String(" dir=\"rtl\" ");
		
		if (settings.containsKey("dirWidget"))
			{
			String dirw;
			if (isruntime == false)
				dirw = hostComponentData.getbIsScreenRTL() ? "ltr" : "rtl";
			else
				dirw = hostComponentData.getbRuntimertl() ? "ltr" : "rtl";
			dirw = " dir=\"" + dirw + "\" ";
			studiodir = dirw;
			}
			
			screen.append("\n<tr " + studiodir + " >\n");
			// The cell spans as many columns as the converted caption has characters.
			screen.append("<td colspan=\"" + line.length() + "\" CLASS=\"HATSLABEL\" " + " >"); 

		// The bdo direction is the screen direction, flipped when dirText is set; for example, a
		// left-to-right screen with dirText gets rtl.
		if (!hostComponentData.getbIsScreenRTL() && !runtimedir.equals("rtl")){ 
			if (settings.containsKey("dirText")) 
				screen.append("<bdo dir=\"rtl\" >");
			else screen.append("<bdo dir=\"ltr\" >");
			} else {
				if (settings.containsKey("dirText")) 
					screen.append("<bdo dir=\"ltr\" >");
				else screen.append("<bdo dir=\"rtl\" >");
			}
			screen.append(htmlEscape(line));
			screen.append("</bdo>");
			screen.append("</td>");
							
			screen.append("\n</tr>\n");
		}			
		// The wrapper markup is written straight to the writer, around the buffered rows.
		outputWriter.print("\n<DIV>\n");
		outputWriter.print("\n<TABLE>\n");			
		if (lb != null)
			outputWriter.print("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">" + htmlEscape(lb) +"</td></tr></TABLE></td></tr>");
		outputWriter.print("<tr><td>");
		outputWriter.print("\n<TABLE CLASS=\"HATSLABEL\"  border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");
		outputWriter.print(screen.toString());
		outputWriter.print("\n</TABLE>\n");		
		outputWriter.print("</td></tr>\n");
		outputWriter.print("</TABLE>\n");
		outputWriter.print("\n</DIV>\n");
	}

}
