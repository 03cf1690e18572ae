/*
 * Control creator whose each call makes a fresh Label under the given parent, with a fixed style
 * value; nothing is cached or reused.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;

public class LabelCreator implements IControlCreator {
	
	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";

	public Control createControl(Composite parent){
		return new Label(parent,256);
	}
}
