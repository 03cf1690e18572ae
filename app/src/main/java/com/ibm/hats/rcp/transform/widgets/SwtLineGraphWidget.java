package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.graph.LineGraph;

import java.util.Properties;

/**
 * This widget provides a line graph.
 * 
 */

public class SwtLineGraphWidget extends SwtGraphWidget implements SwtRenderer {

  private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$


  public SwtLineGraphWidget(ComponentElement[] componentElements, Properties settings) {
    super(componentElements, settings);
  }

  /**
   * Create the line graph model and its renderers.
   * 
   * @return the created line graph object
   */
  protected Graph createGraph() {
    return new LineGraph(this, getSettings());
  }

}
