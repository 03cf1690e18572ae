/*
 * Renders the caption of each component element as escaped text, either bare or as one table row
 * per element. drawHTML chooses the mode from the noTable setting. Bare mode joins the captions
 * with no markup and no subtitle. Table mode first builds the rows in a buffer, then prints the
 * surrounding div and tables, plus an optional subtitle row, directly around them. drawXHTML
 * always uses table mode, with lowercase tags and no subtitle.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

/**
 * This class creates a (classic) label on the HTML page.
 * 
 */
public class LabelWidget extends Widget {

    private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	private static final String CLASSNAME = "com.ibm.hats.widget.LabelWidget";

    /**
     * Settings key; when true, drawHTML emits only the escaped captions, placed one after another
     * with nothing between them.
     */
    private static final String NO_TABLE = "noTable";

    /**
     * This method creates a (classic) label on the HTML page.
     */
    public void drawHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {

    	if (Ras.anyTracing) {
    		Ras.traceEntry(CLASSNAME,"drawHTML", settings); 
    	}
    	// Defaults to false, so the table layout is used unless the setting asks otherwise.
    	boolean noKruft = CommonFunctions.getSettingProperty_boolean(settings, NO_TABLE, false);
		Vector components = hostComponentData.getComponentElements();
        StringBuffer screen = new StringBuffer();
		// retrieve label from component element value map
		String lb = hostComponentData.getLabel();

		if (noKruft) { // gen as little kruft as possible
			int vsize = components.size();
			for (int i = 0; i < vsize; i++) {
				ComponentElement cpe = (ComponentElement) components.elementAt(i);
				String line = cpe.getCaptionString();
				// Captions are appended with no separator, so consecutive element captions run
				// together on the page.
				screen.append(Widget.htmlEscape(line));
			}
		    outputWriter.print(screen.toString());
		    // Returning here keeps the table wrapper below from being printed in bare mode.
		    return;
		} else {
			// iterate through list
			int vsize = components.size();
			for (int i = 0; i < vsize; i++) {
				ComponentElement cpe = (ComponentElement) components.elementAt(i);
				String line = cpe.getCaptionString();
			    screen.append("\n<tr>\n");
			    // Each row's single cell spans as many columns as its caption has characters, e.g.
			    // a caption "Name:" gives colspan 5.
			    screen.append("<td colspan=\"" + line.length() + "\" CLASS=\"HATSLABEL\" >");
				screen.append(Widget.htmlEscape(line));
			    screen.append("</td>");
			    screen.append("\n</tr>\n");
			}
	
			// The wrapper is printed only after all rows are built, so the rows appear inside the
			// nested label table, below the subtitle row when a label exists.
			outputWriter.print("\n<DIV>\n");
			outputWriter.print("\n<TABLE>\n");
			// If a label has been retrieved from the value map, then add it to the
			// html output.
			if (lb != null) {
			    outputWriter.print("<tr><td CLASS=\"HATSSUBTITLE\"><TABLE CLASS=\"HATSSUBTITLE\"><tr><td CLASS=\"HATSSUBTITLE\">"
				    + Widget.htmlEscape(lb) + "</td></tr></TABLE></td></tr>");
			}
			outputWriter.print("<tr><td>");
	    	outputWriter.print("\n<TABLE CLASS=\"HATSLABEL\"  border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");
			outputWriter.print(screen.toString());
			outputWriter.print("\n</TABLE>\n");
			outputWriter.print("</td></tr>\n");
			outputWriter.print("</TABLE>\n");
			outputWriter.print("\n</DIV>\n");
		}
    	if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME,"drawHTML"); 
    	}
    }
    
    /**
     * This method creates a (classic) label on an XHTML.
     */
    public void drawXHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {

    	if (Ras.anyTracing) {
    		Ras.traceEntry(CLASSNAME, "drawXHTML", settings); 
    	}
		// No settings are read here, so the noTable key has no effect on this output.
		Vector components = hostComponentData.getComponentElements();
        StringBuffer screen = new StringBuffer();
		// retrieve label from component element value map
	hostComponentData.getLabel();

		// iterate through list
		int vsize = components.size();
		for (int i = 0; i < vsize; i++) {
			ComponentElement cpe = (ComponentElement) components.elementAt(i);
			String line = cpe.getCaptionString();
		    screen.append("\n<tr>\n");
		    // Uses the same colspan rule as drawHTML, with a lowercase class attribute for XHTML.
		    screen.append("<td colspan=\"" + line.length() + "\" class=\"HATSLABEL\">");
			screen.append(htmlEscape(line));
		    screen.append("</td>");
		    screen.append("\n</tr>\n");
		}

		outputWriter.print("\n<div>\n");
	outputWriter.print("\n<table class=\"HATSLABEL\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\">\n");
		outputWriter.print(screen.toString());
		outputWriter.print("\n</table>\n");
		outputWriter.print("\n</div>\n");

    	if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "drawXHTML"); 
    	}
    }
}
