/*
 * Renders the pool's macro action inputs as a borderless HTML table of links whose href invokes
 * setMacro, with the escaped action input as link text. Links are grouped into rows of ColSize
 * cells under an optional escaped label, and the markup is printed to the writer in one call.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.MacroListLinkWidget;
import com.ibm.hats.widget.Widget;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

public class MacroListLinkWidgetBIDI extends MacroListLinkWidget {

	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	ComponentElementPool componentPool = new ComponentElementPool();
	PrintWriter outputWriter = null;

@SuppressWarnings("unchecked")	
	public void draw(PrintWriter outputWriter,
					  ComponentElementPool componentPool,
					  Properties settings) {

		String cursorPos = new String();
		StringBuffer screen = new StringBuffer();
		String label = componentPool.getLabel();
		cursorPos = componentPool.getCursorPos();
		Vector elements = componentPool.getComponentElements();

		String colSize = (String)settings.get("ColSize");
		if (colSize == null || colSize.length() == 0)
			colSize = "1";
		// ColSize defaults to 1 when missing or empty; parseInt throws on non-numeric text, and 0
		// breaks the modulo tests with ArithmeticException.
		int customLayout = Integer.parseInt(colSize);

		int i = 0;
		int flag = 0;

		screen.append("\n<TABLE>\n");
		if (label != null){
			screen.append("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">"+htmlEscape(label)+"</td></tr></TABLE></td></tr>");
		}
	    screen.append("<tr><td>");
		
		screen.append("<table  border='0'>\n");

		int elementCount = elements.size();
		for (i = 0; i < elementCount; ++i) {
			ComponentElement eComponentElement = (ComponentElement) elements.elementAt(i);
			flag++;
			if( (customLayout == 1) || ((flag % customLayout) == 1))
				screen.append("<tr>\n");

			screen.append("<td  >");
			
			// The action input is HTML-escaped and then single-quote escaped, since it sits inside
			// a single-quoted JavaScript argument within the href attribute.
			screen.append("<a href=\"javascript:setMacro('"
					+ Widget.singleQuoteEscape(Widget.htmlEscape(eComponentElement.getActionInput()))
					+ "');\">");
			screen.append(Widget.htmlEscape(eComponentElement.getActionInput()));
			screen.append("</a>");
			screen.append("</td>");

			// Closing on the last element ends a partial row, so ColSize 4 with 5 links gives rows
			// of 4 and 1; resetting flag makes the next element open a new row.
			if( (customLayout == 1) || ((flag % customLayout) == 0) || (i == (elementCount - 1)))
			{
				screen.append("</tr>");  flag=0;
			}
		}
		screen.append("</table>\n");
		screen.append("</td></tr>\n");
		screen.append("</TABLE>\n");

		outputWriter.print(screen.toString());

	}
}
