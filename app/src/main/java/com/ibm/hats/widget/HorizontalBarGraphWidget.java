/*
 * Draws a horizontal bar graph for a host screen region as a single img tag that points to an
 * image file produced by HorizontalBarGraph. The two draw methods are identical apart from their
 * trace names. Each one loads the graph settings into inherited fields, fills the data, label and
 * legend fields from the element matrix by column or by row, builds the graph from those fields
 * and prints one img element. Nothing is printed when the settings call returns false.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

/**
* This class creates a Horizontal Bar Graph widget on the HTML page and it overrides       
* the drawHTML method from the abstract Widget class.                                                      
*/
public class HorizontalBarGraphWidget extends AbstractGraphWidget {
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	public static final String CLASSNAME = "com.ibm.hats.widget.HorizontalBarGraphWidget";
   
    /**
     * This method creates a Horizontal Bar Graph widget on the HTML page.   
     */
    public void drawHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
    	if (Ras.anyTracing) {
    		Ras.traceEntry(CLASSNAME,"drawHTML", settings); 
    	}
    	Vector vector = null;
		Vector hostData = hostComponentData.getElementsMatrix();
		
		// getWidgetSettings must run first, because it sets dataextraction and the other inherited
		// fields read below.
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
	        // The constructor receives the fields that the extraction calls just filled, so it
	        // must come after them.
	        HorizontalBarGraph hg = new HorizontalBarGraph(datasource,datacolor,labels,legends,axistitle,graphsize,graphpath,graphimage,graphcolor,axiscolor,labelcolor); 
	        // Arabic numerals are switched on only when the session reports Arabic; otherwise the
	        // graph keeps its own default.
	        if (hostComponentData.getbArabicSession())
	        	hg.setArabicNumerals(hostComponentData.getbArabicSession());
	        String filepath = hg.paint(); 
		    // paint() returns the image path used as src. A contextRoot of "/app" turns a path p
		    // into "/app/p", and a missing contextRoot leaves the path as returned.
		    screen.append("<img src=\"" + (contextRoot == null ? "" : (contextRoot + "/")) + filepath + "\" alt=\"HorizontalGraph.jpg\" />");
    	    outputWriter.print(screen.toString());
	    }
		
    	if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "drawHTML"); 
    	}
    }
    
    /**
     * This method creates a Horizontal Bar Graph widget on the XHTML page.
     */
    public void drawXHTML(PrintWriter outputWriter, ComponentElementPool hostComponentData, Properties settings) {
    	if (Ras.anyTracing) {
    		Ras.traceEntry(CLASSNAME,"drawXHTML", settings); 
    	}
    	Vector vector = null;
		Vector hostData = hostComponentData.getElementsMatrix();
		
		// Follows the same steps as drawHTML; the self-closed img tag is written identically for
		// both output formats.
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
	        // Built only after extraction, because the graph reads the inherited data, label and
	        // legend fields at construction.
	        HorizontalBarGraph hg = new HorizontalBarGraph(datasource,datacolor,labels,legends,axistitle,graphsize,graphpath,graphimage,graphcolor,axiscolor,labelcolor); 
	        if (hostComponentData.getbArabicSession())
	        	hg.setArabicNumerals(hostComponentData.getbArabicSession());
	        String filepath = hg.paint(); 
		    screen.append("<img src=\"" + (contextRoot == null ? "" : (contextRoot + "/")) + filepath + "\" alt=\"HorizontalGraph.jpg\" />");
    	    outputWriter.print(screen.toString());
	    }
		
    	if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "drawXHTML"); 
    	}
    }
    
}
