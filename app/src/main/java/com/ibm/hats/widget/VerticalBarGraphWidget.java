/*
 * Draws a vertical bar graph from host screen data and writes an img tag pointing at the generated
 * picture. Both draw methods read widget settings through the inherited getWidgetSettings, fill
 * the inherited data, label and legend fields either by column or by row, build a VerticalBarGraph
 * from those fields and call paint to obtain a file path. Nothing is written when the settings
 * call returns false.
 */
package com.ibm.hats.widget;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.util.Ras;

import java.io.PrintWriter;
import java.util.Properties;
import java.util.Vector;

//-------------------------------------------------------------
//  Vertical Bar Graph Widget drawer
//-------------------------------------------------------------
public class VerticalBarGraphWidget extends AbstractGraphWidget {
	public static final String CLASSNAME = "com.ibm.hats.widget.VerticalBarGraphWidget";
/** 
	 * 
	 *Draw HTML to outputWriter. 
	 * The pool includes information about components, hostData, etc.  
	 * 
	 * @param  outputWriter			PrintWriter
	 * @param  hostComponentData	ComponentElementPool
	 * @param  settings				settings
     */
	public void drawHTML (PrintWriter outputWriter,
			ComponentElementPool hostComponentData,
			Properties settings) 
	{
		// The row variable is declared here but not read afterwards.
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "drawHTML", settings);
		
		// get the host data			
		Vector row = null;
		Vector hostData = hostComponentData.getElementsMatrix();
		
		// The returned flag decides whether anything is drawn; when false only the entry and exit
		// traces run.
		boolean paintflag = getWidgetSettings(settings);
		if (paintflag) {
			
			// Extraction runs by column for "col" and by row for "row"; any other value leaves the
			// inherited data fields as they were before this call.
			if (dataextraction.equals("col"))	{
				this.getDatabyColumn(hostData);
				this.getLabelbyColumn(hostData);
				this.getLegendsbyColumn(hostData);
			}
			
			if (dataextraction.equals("row"))	{
				this.getDatabyRow(hostData);
				this.getLabelbyRow(hostData);
				this.getLegendsbyRow(hostData);
			}
			// contextRoot has no default, so when the setting is missing the image path is used as
			// it stands.
			String contextRoot = CommonFunctions.getSettingProperty_String(settings, 
												"contextRoot", null);
			StringBuffer screen = new StringBuffer();
			
			VerticalBarGraph vg = new VerticalBarGraph(datasource, datacolor,
								labels, legends, axistitle, graphsize,
								graphpath, graphimage, graphcolor, axiscolor, labelcolor);
			
			// Arabic numerals are set on the graph only for an Arabic session.
			if(hostComponentData.getbArabicSession()){
                vg.setArabicNumerals(hostComponentData.getbArabicSession());
            }			

			// paint returns the path placed in the img src.
			String filepath = vg.paint();

			// A context root of "/app" and a path "img/g.jpg" give src "/app/img/g.jpg".
			screen.append("<img src=\"" + ((contextRoot!=null)? (contextRoot + "/") : "") + filepath +	
											"\" alt=\"VerticalGraph.jpg\" />");
		
			outputWriter.print(screen.toString());
		}
					
	    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "drawHTML");
	}

	public void drawXHTML (PrintWriter outputWriter,
			ComponentElementPool hostComponentData,
			Properties settings) 
	{
		// Identical to drawHTML, including the img markup, which is already self-closed.
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "drawXHTML", settings);
		
		// get the host data			
		Vector row = null;
		Vector hostData = hostComponentData.getElementsMatrix();
		
		boolean paintflag = getWidgetSettings(settings);
		if (paintflag) {
			
			if (dataextraction.equals("col"))	{
				this.getDatabyColumn(hostData);
				this.getLabelbyColumn(hostData);
				this.getLegendsbyColumn(hostData);
			}
			
			if (dataextraction.equals("row"))	{
				this.getDatabyRow(hostData);
				this.getLabelbyRow(hostData);
				this.getLegendsbyRow(hostData);
			}
			String contextRoot = CommonFunctions.getSettingProperty_String(settings, 
												"contextRoot", null);
			StringBuffer screen = new StringBuffer();
			
			VerticalBarGraph vg = new VerticalBarGraph(datasource, datacolor,
								labels, legends, axistitle, graphsize,
								graphpath, graphimage, graphcolor, axiscolor, labelcolor);
			
			if(hostComponentData.getbArabicSession()){
                vg.setArabicNumerals(hostComponentData.getbArabicSession());
            }			

			// The returned path is prefixed with the context root in the same way as in drawHTML.
			String filepath = vg.paint();

			screen.append("<img src=\"" + ((contextRoot!=null)? (contextRoot + "/") : "") + filepath +	
											"\" alt=\"VerticalGraph.jpg\" />");
		
			outputWriter.print(screen.toString());
		}
					
	    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "drawXHTML");
	}

}
