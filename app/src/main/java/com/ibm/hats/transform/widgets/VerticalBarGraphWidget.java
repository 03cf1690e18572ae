/*
 * Renders a vertical bar graph as one HTML img tag. It paints a JPEG through VerticalBarGraph
 * built from this widget and its settings, then points src at the virtual image path plus that
 * file's name. When there are no component elements it returns an empty buffer without painting
 * anything.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.VerticalBarGraph;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.io.File;
import java.util.Properties;
import java.util.logging.Logger;

public class VerticalBarGraphWidget extends GraphWidget  implements HTMLRenderer{
	
	public static final String CLASS_NAME="com.ibm.hats.transform.widgets.VerticalBarGraphWidget";
	
	public VerticalBarGraphWidget(ComponentElement [] bCEs, Properties bProps) {
		super(bCEs,bProps);
	}
	
	public StringBuffer drawHTML(){
    	if (ContextAttributes.anyLogging) {
    	   	try {((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");} catch (Exception lException) {}
    	}	   
		if (componentElements == null || componentElements.length == 0) {
        	if (ContextAttributes.anyLogging) {
         	   try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", new StringBuffer());} catch (Exception lException) {}
        	}	     
			return new StringBuffer();
		}		
		
		StringBuffer graphHTML = new StringBuffer();
		VerticalBarGraph vertBarGraph = new VerticalBarGraph(this, settings);
		// Only the name of the painted file is used, joined to the virtual path.
		File vertBarGraphFile = vertBarGraph.paintJPG("VerticalBarGraph");
		
		// When this is null, the src attribute is written empty.
		String pathName = getVirtualImagePathName();
	    
		String altClause=""; 
		// The alt attribute is written only when alternate text exists. The text is inserted
		// between the quotes unchanged.
		if (getAlternateText() != null) {
			altClause="alt=\""+getAlternateText()+"\"";
		}
		
		// For example, a path of "img" and a file name "g.jpg" give src="img/g.jpg" where the file
		// separator is "/".
		graphHTML.append("<img src=\"" +
				(pathName != null ? (pathName + File.separator + vertBarGraphFile.getName()) : "") +
				"\" "+altClause+" />");		
				
    	if (ContextAttributes.anyLogging) {
      	   try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", graphHTML);} catch (Exception lException) {}
    	}						
		return graphHTML;
	}
}
