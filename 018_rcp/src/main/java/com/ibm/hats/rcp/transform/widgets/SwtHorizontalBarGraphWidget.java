/*
 * Gives the SWT graph-drawing base class a horizontal bar graph: the inherited drawSwt calls
 * createGraph, and this class answers it with a HorizontalBarGraph built from this widget and its
 * settings.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.graph.HorizontalBarGraph;

import java.util.Properties;

public class SwtHorizontalBarGraphWidget extends SwtGraphWidget implements
		SwtRenderer {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";

	/**
	 * Constructor for SwtHorizontalBarGraphWidget.
	 * 
	 * @param componentElements
	 * @param settings
	 */
	public SwtHorizontalBarGraphWidget(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);

	}

	protected Graph createGraph() {
		// A new graph is built on every call, so each drawSwt paints from the settings as they are
		// at that moment.
		return new HorizontalBarGraph(this, this.getSettings());
	}
}
