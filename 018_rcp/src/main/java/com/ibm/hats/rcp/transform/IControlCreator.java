/*
 * Factory contract: each implementation builds one control inside the given parent and returns it.
 */
package com.ibm.hats.rcp.transform;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

public interface IControlCreator {
	
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";
	
	public Control createControl(Composite parent);
}
