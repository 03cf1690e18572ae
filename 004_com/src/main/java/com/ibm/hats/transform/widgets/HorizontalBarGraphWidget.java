package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.HorizontalBarGraph;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.io.File;
import java.util.Properties;

/**
 * <p>
 * This widget graphs the data of its component elements as a horizontal bar graph,
 * rendered as an HTML image. The settings Properties object is passed on to the graph.
 * </p>
 * 
 */
public class HorizontalBarGraphWidget extends GraphWidget implements HTMLRenderer {
    /** constant representing the copyright */
    private static final String Copyright = "(C) Copyright IBM Corp. 2003."; 
    /** constant representing the class name */
    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget";

    /**
     * Constructor
     * @param elements array of component elements
     * @param settings properties for the widget
     */
    public HorizontalBarGraphWidget(ComponentElement [] elements, Properties settings) {
        super(elements, settings);
        
    }
    
    /**
     * Function to draw the HTML for this widget.
     * It can include any valid HTML tags (its return is inserted
     * into the HTML raw mode.
     * @return StringBuffer string buffer of the HTML for this widget
     */
    public StringBuffer drawHTML() {
    	// With no component elements the widget renders nothing and no image file is painted.
    	if (componentElements==null || componentElements.length==0) return new StringBuffer();

        StringBuffer screen = new StringBuffer();
        
        //generate the html
        
        //create a HorizontalBarGraph object and call the "paint" method on it
        //to generate a file that we then include as an HTML image
        HorizontalBarGraph hbg = new HorizontalBarGraph(this, settings);
        // The graph is painted to an image file first; only its file name goes into the src
        // attribute.
        File imageFile = hbg.paintJPG("HorizontalBarGraph");
        
        //now, create the img tag
        String imagePathName = getVirtualImagePathName();
        String alternateText = getAlternateText();
        
        String  alternateTextAttribute = "";
        // The alt attribute is left out entirely when no alternate text is set. The text is
        // inserted without HTML escaping.
        if (alternateText != null)
          alternateTextAttribute = "alt=\"" + getAlternateText() + "\"";
        
        //create the img tag
        screen.append(
	            "<img src=\"" +
	                ((imagePathName != null) ? (imagePathName + File.separator + 
                           imageFile.getName()) : "") + "\" " +
	                alternateTextAttribute + " />");

    return screen;

    }
}
