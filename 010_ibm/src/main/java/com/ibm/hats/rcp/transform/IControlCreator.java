/*
 * Factory for the control that LabelImageComposite creates for each string part.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IControlCreator {
	final static String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$

	Control createControl(Composite parent);
}
