/*
 * Renders the pool's macro action inputs as an HTML table of buttons, each paired with a caption
 * cell, grouped into rows of ColSize pairs and printed to the writer in one call. Table and
 * caption direction come from the screen orientation, the runtime direction value and the
 * dirWidget and dirText setting keys. The runtime value is copied into isruntime and runtimedir at
 * the start of draw, and the caption loop reads runtimedir afterwards.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.MacroListButtonTableWidget;
import com.ibm.hats.widget.Widget;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

public class MacroListButtonTableWidgetBIDI extends MacroListButtonTableWidget {

	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	ComponentElementPool componentPool = new ComponentElementPool();
	PrintWriter outputWriter = null;
	boolean isruntime = false;
	String runtimedir = "";

@SuppressWarnings("unchecked")	
public void draw(PrintWriter outputWriter,
					  ComponentElementPool componentPool,
					  Properties settings) {

		if (componentPool.getRuntimertl() != null && componentPool.getRuntimertl() != "")
		{
			isruntime = true;
			runtimedir = componentPool.getRuntimertl();
		}
		
		StringBuffer screen = new StringBuffer();
		Vector elements;
		int i,flag;

		elements = componentPool.getComponentElements();

		String label = componentPool.getLabel();
		String colSize = (String)settings.get("ColSize");
		if (colSize == null || colSize.length() == 0)
			colSize = "1";
		// A missing or empty ColSize means one pair per row; non-numeric text makes parseInt throw
		// NumberFormatException, and 0 makes the modulo tests below throw ArithmeticException.
		int customLayout = Integer.parseInt(colSize);

		i = 0;
		flag = 0;
		screen.append("\n<TABLE>\n");
		
		if (label != null){
			screen.append("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">"+htmlEscape(label)+"</td></tr></TABLE></td></tr>");
		}
		screen.append("<tr><td>");


		String dir = new String("dir=\"ltr\"");
		
		if(componentPool.getbIsScreenRTL())
			dir = new String("dir=\"rtl\"");
			
		if(isruntime)
			dir = "";
		// dirWidget sets the table to the opposite of the screen orientation and overrides the
		// earlier choices, including the empty value used at runtime.
		if(settings.containsKey("dirWidget"))
		{
			String dirw = componentPool.getbIsScreenRTL() ? "ltr" : "rtl";
			dirw = " dir=\"" + dirw +"\" ";
			dir = dirw;
			
		}
		screen.append("\n<table "+dir+" border='1' cellpadding='1' cellspacing='1'>\n");
		int elementCount = elements.size();
		for (i = 0; i < elementCount; ++i) {
			
			ComponentElement eComponentElement = (ComponentElement) elements.elementAt(i);
			flag++;
			// flag counts cells in the current row and is reset when a row closes; with ColSize 3
			// and 7 elements, rows open at elements 1, 4 and 7 and close at 3, 6 and 7, the last.
			if( (customLayout == 1) || ((flag % customLayout) == 1))
				screen.append("\n<tr>");
			screen.append("\n");
			String captionString = eComponentElement.getCaptionString();

			// Caption text counts as left-to-right only when neither the screen nor the runtime
			// direction is rtl; dirText inverts that.
			boolean dirLTR = ((!componentPool.getbIsScreenRTL()) && (!runtimedir.equals("rtl")));
			if (settings.containsKey("dirText"))
				dirLTR = !dirLTR;
			captionString = componentPool.ArabicDataExchange(captionString, dirLTR, true, true);
			screen.append("<td  bgcolor='#FFFFCC'><INPUT TYPE=\"button\" onClick=\"setMacro('"
						  + Widget.singleQuoteEscape(Widget.htmlEscape(eComponentElement.getActionInput()))
						  + "')\" "
						  + Widget.htmlEscape(eComponentElement.getActionInput())
						  + "'\" value=\"" + Widget.htmlEscape(eComponentElement.getActionInput())
						  + "\"></INPUT></td><td "
						  + " bgcolor='#FFFFCC'>");
			// The bdo direction uses the same test, so dirText renders captions rtl on an ltr
			// screen and ltr on an rtl one.
			if((!componentPool.getbIsScreenRTL()) && (!runtimedir.equals("rtl")))
			{
				if (settings.containsKey("dirText"))
					screen.append("<bdo dir=\"rtl\" >");
				else
					screen.append("<bdo dir=\"ltr\" >");
			}
			else
			{
				if (settings.containsKey("dirText"))
					screen.append("<bdo dir=\"ltr\" >");
				else
					screen.append("<bdo dir=\"rtl\" >");
			}
			screen.append(Widget.htmlEscape(captionString));
			screen.append("</bdo>");
			screen.append("</td>");
			if( (customLayout == 1) || ((flag % customLayout) == 0) || (i == (elementCount - 1)))
			{
				screen.append("</tr>");  flag=0;
			}
		}
		screen.append("\n</table>\n");
		screen.append("</td></tr>\n");
		
		screen.append("</TABLE>\n");
		outputWriter.print(screen.toString());
	}
	
	
}
