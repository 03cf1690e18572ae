/*
 * Specializes the SWT graph widget so that the graph it draws is a vertical bar graph, built from
 * this widget and its settings.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.graph.VerticalBarGraph;

import java.util.Properties;

public class SwtVerticalBarGraphWidget extends SwtGraphWidget implements SwtRenderer
{
	private static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";

    public SwtVerticalBarGraphWidget(ComponentElement[] componentElements,
            Properties settings)
    {
        super(componentElements, settings);
    }

    /**
     * Method createGraph
     * 
     * @return   A vertical bar Graph
     */
    protected Graph createGraph()
    {
        // Builds a new graph on each call, passing the settings this widget holds at that moment.
        return new VerticalBarGraph(this, getSettings());
    }
}
