/*
 * Renders a horizontal bar graph as an HTML img tag. The constructor hands the elements and
 * properties to GraphWidget, and drawHTML builds a HorizontalBarGraph from this widget and its
 * settings. That graph paints an image file, and the tag points at the file under the widget's
 * virtual image path. When logging is on, entry and exit go to the logger held in the context
 * attributes.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.HorizontalBarGraph;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.io.File;
import java.util.Properties;
import java.util.logging.Logger;

/**
 * A widget that displays a horizontal bar graph from the corresponding screen element 
 *  
 */
public class HorizontalBarGraphWidget extends GraphWidget implements HTMLRenderer {

    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.HorizontalBarGraphWidget"; 

    /**
     *  Construct a <code>{@link HorizontalBarGraphWidget}</code> containing the target
     * <code>{@link com.ibm.hats.transform.elements.ComponentElement}</code>.
     * @param aElements
     * @param properties
     */

    public HorizontalBarGraphWidget(ComponentElement[] aElements, Properties properties)
    {
        super(aElements, properties);
    }

    /**
     * Renders the graph as an image tag.
     */
    public StringBuffer drawHTML()
    {
        if (ContextAttributes.anyLogging)
        {
            // Logging errors, such as a missing or non-Logger "hsrLogger" entry, are caught and
            // ignored so rendering goes on.
            try {
                ( (Logger) contextAttributes.get("hsrLogger"))
                    .entering(CLASS_NAME, "drawHTML");
            } catch (Exception e) {}
        }

        // With no component elements nothing is painted, and an empty buffer is returned.
        if (componentElements == null || componentElements.length == 0) {
            if (ContextAttributes.anyLogging)
            {
                try {
                    ( (Logger) contextAttributes.get("hsrLogger"))
                        .exiting(CLASS_NAME, "drawHTML", new StringBuffer());
                } catch (Exception e) {}
            }
            return new StringBuffer();
        }

        StringBuffer retVal = new StringBuffer();

        HorizontalBarGraph horizontalBarGraph = new HorizontalBarGraph(this, settings);
        // paintJPG gives back the written file, and only its name is used in the tag.
        File imageFile = horizontalBarGraph.paintJPG("HorizontalBarGraph"); 
 
        String path = this.getVirtualImagePathName();
        String altText = this.getAlternateText();
        String alt="";
        // With no alternate text the alt attribute is left out of the tag.
        if (altText != null) {
        	alt = "alt=\""+this.getAlternateText()+"\"";
        }
        // With no virtual path, src is empty; otherwise it is the path, File.separator and the
        // file name, such as "images/x.jpg" on a system whose separator is "/".
        retVal.append("<img src=\""+(path!=null?(path+File.separator+imageFile.getName()):"")+"\" "+alt+" />");
 
        if (ContextAttributes.anyLogging)
        {
            try {
                ( (Logger) contextAttributes.get("hsrLogger"))
                    .exiting(CLASS_NAME, "drawHTML", retVal);
            } catch (Exception e) {}
        }
        return retVal;
    }
}
