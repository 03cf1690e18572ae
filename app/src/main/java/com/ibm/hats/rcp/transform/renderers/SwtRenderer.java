package com.ibm.hats.rcp.transform.renderers;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 *  This interface is for all
 *  ComponentElementRenderers that support SWT
 */
public interface SwtRenderer
{
	 static final String COPYRIGHT = "\251 Copyright IBM Corp. 2007, 2013.";
	/**
	 * Creates the SWT controls for this renderer as children of the given composite and returns
	 * the top-level controls it added.
	 */
	public Control[] drawSwt(Composite parent);
}
