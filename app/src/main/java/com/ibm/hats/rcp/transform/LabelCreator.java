/*
 * Supplies a plain Label with style 256 for each string part. LabelImageComposite uses it when no
 * creator is given.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class LabelCreator implements IControlCreator {
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$

	public LabelCreator() {
		super();
	}

	public Control createControl(Composite parent) {
		return new Label(parent, 256);
	}

}
