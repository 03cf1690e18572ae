/*
 * Implements IControlCreator by returning a new SWT Label inside the given parent, with a fixed
 * numeric style value.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class LabelCreator implements IControlCreator {

	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public Control createControl(Composite parent) {
		return new Label(parent, 256);
	}

}
