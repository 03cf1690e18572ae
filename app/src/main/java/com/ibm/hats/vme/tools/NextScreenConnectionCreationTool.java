/*
 * Creates next-screen connections with the standard GEF connection tool, set in both constructors
 * to unload once a connection is finished.
 */
package com.ibm.hats.vme.tools;

import org.eclipse.gef.requests.CreationFactory;
import org.eclipse.gef.tools.ConnectionCreationTool;

public class NextScreenConnectionCreationTool extends ConnectionCreationTool {

  private static final String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
  
  public NextScreenConnectionCreationTool() {
    super();
    setUnloadWhenFinished(true);
  }

  public NextScreenConnectionCreationTool(CreationFactory factory) {
    super(factory);
    setUnloadWhenFinished(true);
  }
  
}
