/*
 * Renders the pool's macro action inputs as an HTML table of buttons, one per element, each
 * calling setMacro with its escaped action input, grouped into rows of ColSize cells under an
 * optional escaped label and printed to the writer in one call. Unlike the table variant, it emits
 * no direction attributes or captions.
 */
package com.ibm.hats.widget.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.widget.MacroListButtonWidget;
import com.ibm.hats.widget.Widget;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

public class MacroListButtonWidgetBIDI extends MacroListButtonWidget {

	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	ComponentElementPool componentPool = new ComponentElementPool();
	PrintWriter outputWriter = null;

@SuppressWarnings("unchecked")	
	public void draw(PrintWriter outputWriter,
			ComponentElementPool componentPool,
			Properties settings) {

		String check = new String();
		String cursorPos = new String();
		StringBuffer screen = new StringBuffer();
		String label = componentPool.getLabel();
		cursorPos = componentPool.getCursorPos();
		Vector elements = componentPool.getComponentElements();
		String colSize = (String)settings.get("ColSize");
		if (colSize == null || colSize.length() == 0)
			colSize = "1";
		// A missing or empty ColSize gives one button per row; non-numeric text makes parseInt
		// throw, and 0 makes the modulo row tests throw ArithmeticException.
		int customLayout = Integer.parseInt(colSize);

		int i = 0;
		int flag = 0;
		screen.append("\n<TABLE>\n");
		
		if (label != null){
			screen.append("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">"+htmlEscape(label)+"</td></tr></TABLE></td></tr>");
		}
	    screen.append("<tr><td>");
		screen.append("<TABLE  >\n");

		int elementCount = elements.size();
		for (i = 0; i < elementCount; ++i) {
			ComponentElement eComponentElement = (ComponentElement)elements.elementAt(i);
			eComponentElement.getActionInput();
			screen.append("\n");
			flag++;
			// A row opens when flag is 1 modulo ColSize and closes at a multiple of it or at the
			// last element; with ColSize 2 and 3 elements that gives rows of 2 and 1.
			if( (customLayout == 1) || ((flag % customLayout) == 1))
				screen.append("\n<tr>");

			// The action input is HTML-escaped for the label and also single-quote escaped inside
			// the JavaScript string literal.
			screen.append("<td><INPUT TYPE=\"button\" VALUE=\"" + Widget.htmlEscape(eComponentElement.getActionInput()) + "\" onClick=\"setMacro('"
					+ Widget.singleQuoteEscape(Widget.htmlEscape(eComponentElement.getActionInput()))
					+ "')\"></INPUT></td>");
			if( (customLayout == 1) || ((flag % customLayout) == 0) || (i == (elementCount - 1)))
			{
				screen.append("</tr>\n");  flag=0;
			}
			check = eComponentElement.getActionInput();
		}
		screen.append("\n</TABLE>\n");
		screen.append("</td></tr>\n");
		screen.append("</TABLE>\n");
	
		outputWriter.print(screen.toString());

	}
}
