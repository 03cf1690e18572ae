package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.graph.HorizontalBarGraph;

import java.util.Properties;

/**
 * <b>SwtHorizontalBarGraphWidget</b> creates a horizontal bar
 * graph (jpg)
 */
public class SwtHorizontalBarGraphWidget extends SwtGraphWidget 
  implements SwtRenderer
{
  // **********************************************************************
  // *                           Constants                                *
  // **********************************************************************
  private final static String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007.";
    
  /**
   * @param componentElements the component element tree
   * @param settings the widget settings (property list)
   */
  public SwtHorizontalBarGraphWidget(ComponentElement[] componentElements,
		  Properties settings)
  {
    super(componentElements, settings);
  }
  
  protected Graph createGraph() {
	// This is the hook used by SwtGraphWidget.drawSwt. It passes this widget and its settings so
	// that the graph can read the component data and the options.
	return new HorizontalBarGraph(this, getSettings());
  }
}
