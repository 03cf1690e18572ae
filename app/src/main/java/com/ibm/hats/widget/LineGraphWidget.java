/*
 * Draws a line graph for a host screen region and prints it as a single img tag pointing to the
 * image file that LineGraph writes. The HTML and XHTML methods run identical steps and differ only
 * in their trace names. Each one loads the graph settings into inherited fields, then extracts
 * data, labels and legends from the element matrix either column-wise or row-wise, passes those
 * fields to the LineGraph constructor, paints it and prints the resulting path. No output is
 * produced when the settings call returns false.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

/**
* This class creates a Line Graph widget on the HTML page and it overrides       
* the drawHTML method from the abstract Widget class.                                                      
*/
public class LineGraphWidget extends AbstractGraphWidget {
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	public static final String CLASSNAME = "com.ibm.hats.widget.LineGraphWidget";

    /**
     * This method creates a Line Graph widget on the HTML page.   
     */
    public void drawHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
    	if (Ras.anyTracing) {
    		Ras.traceEntry(CLASSNAME,"drawHTML", settings); 
    	}
    	Vector vector = null;
		Vector hostData = hostComponentData.getElementsMatrix();
		
		// Must run before the dataextraction test, because it populates that field and every other
		// inherited field passed to LineGraph.
		boolean paintflag = getWidgetSettings(settings);
	    if (paintflag){
	   	    // Get data by column or by row depending on the settings
		    if (dataextraction.equals("col")) {
		    	getDatabyColumn(hostData);
		    	getLabelbyColumn(hostData);
		    	getLegendsbyColumn(hostData);
		    }
		    if (dataextraction.equals("row")) {
		    	getDatabyRow(hostData);
		    	getLabelbyRow(hostData);
		    	getLegendsbyRow(hostData);
	    	}
		
			String contextRoot = CommonFunctions.getSettingProperty_String(settings, "contextRoot", null);
	        StringBuffer screen = new StringBuffer();
	        // The constructor reads the fields filled just above, so this must stay after the
	        // extraction calls.
	        LineGraph vg = new LineGraph(datasource,datacolor,labels,legends,axistitle,graphsize,graphpath,graphimage,graphcolor,axiscolor,labelcolor); 
	        if (hostComponentData.getbArabicSession())
	        	vg.setArabicNumerals(hostComponentData.getbArabicSession());
	        String filepath = vg.paint(); 
		    // A null contextRoot leaves the painted path as returned; otherwise it is prefixed
		    // with contextRoot and a slash, e.g. "/app" and "g.jpg" give "/app/g.jpg".
		    screen.append("<img src=\"" + (contextRoot == null ? "" : (contextRoot + "/")) + filepath + "\" alt=\"LineGraph.jpg\" />");
    	    outputWriter.print(screen.toString());
	    }
		
    	if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "drawHTML"); 
    	}
    }
    
    /**
     * This method creates a Line Graph widget on the XHTML page.
     */
    public void drawXHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
    	if (Ras.anyTracing) {
    		Ras.traceEntry(CLASSNAME,"drawXHTML", settings); 
    	}
    	Vector vector = null;
		Vector hostData = hostComponentData.getElementsMatrix();
		
		// Same sequence as drawHTML, and the emitted img element is the same for both formats.
		boolean paintflag = getWidgetSettings(settings);
	    if (paintflag){
	   	    // Get data by column or by row depending on the settings
		    if (dataextraction.equals("col")) {
		    	getDatabyColumn(hostData);
		    	getLabelbyColumn(hostData);
		    	getLegendsbyColumn(hostData);
		    }
		    if (dataextraction.equals("row")) {
		    	getDatabyRow(hostData);
		    	getLabelbyRow(hostData);
		    	getLegendsbyRow(hostData);
	    	}
		
			String contextRoot = CommonFunctions.getSettingProperty_String(settings, "contextRoot", null);
	        StringBuffer screen = new StringBuffer();
	        LineGraph vg = new LineGraph(datasource,datacolor,labels,legends,axistitle,graphsize,graphpath,graphimage,graphcolor,axiscolor,labelcolor); 
	        if (hostComponentData.getbArabicSession())
	        	vg.setArabicNumerals(hostComponentData.getbArabicSession());
	        String filepath = vg.paint(); 
		    // The image path comes from paint(); contextRoot handling matches drawHTML.
		    screen.append("<img src=\"" + (contextRoot == null ? "" : (contextRoot + "/")) + filepath + "\" alt=\"LineGraph.jpg\" />");
    	    outputWriter.print(screen.toString());
	    }
		
    	if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "drawXHTML"); 
    	}
    }
}
