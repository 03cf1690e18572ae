/*
 * Supplies the vertical-bar variant of a graph widget: everything except graph creation comes from
 * SwtGraphWidget, and createGraph returns a new VerticalBarGraph built from this widget and its
 * settings.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.graph.VerticalBarGraph;

import java.util.Properties;

public class SwtVerticalBarGraphWidget extends SwtGraphWidget implements
		SwtRenderer {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Company 2007.";

	public SwtVerticalBarGraphWidget(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}

	protected Graph createGraph() {
		return new VerticalBarGraph(this, getSettings());
	}

}
