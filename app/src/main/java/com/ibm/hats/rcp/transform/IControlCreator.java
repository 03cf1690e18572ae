package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Builds an SWT control that stands for an element of the host UI.
 */
public interface IControlCreator {

	public static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Create a control matching the control in the host UI. (e.g. a button that
	 * appears as a hot spot on the host screen).
	 */
	public Control createControl(Composite parent);

}
