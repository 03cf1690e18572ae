/*
 * Label provider that adds nothing of its own: both constructors and getText pass straight through
 * to DefaultLabelProviderWithNameAndAttribute, and the one-argument form hands the attribute name
 * up unchanged.
 */
package com.ibm.hats.jve;

import org.eclipse.ve.internal.java.core.DefaultLabelProviderWithNameAndAttribute;

/**
 *  A simple label provider for any MOF object.
 */
public class DefaultRenderingLabelProvider extends DefaultLabelProviderWithNameAndAttribute {
  public static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2008."; //$NON-NLS-1$

  public static final String CLASSNAME  = DefaultRenderingLabelProvider.class.getName();

  public DefaultRenderingLabelProvider() {
    super();
  }

  public DefaultRenderingLabelProvider(String attName) {
    super(attName);
  }

  public String getText(Object element) {
    return super.getText(element);
  }

}
