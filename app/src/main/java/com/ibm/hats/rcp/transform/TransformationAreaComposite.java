/*
 * An SWT Composite subclass that adds no behaviour, passing parent and style straight to
 * Composite.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;

public class TransformationAreaComposite extends Composite {

  private static final String COPYRIGHT =  "© Copyright IBM Corp. 2007, 2013.";
  
  
  public TransformationAreaComposite(Composite parent, int style) {
    super(parent, style);
  }
  
}
