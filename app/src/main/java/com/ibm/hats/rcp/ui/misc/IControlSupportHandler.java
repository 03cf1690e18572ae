package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.widgets.Control;

/**
 * An interface for handling a specific type of controls. Add specific
 * support to the specified control.
 * 
 */
public interface IControlSupportHandler {

	/**
	 * The copyright string.
	 */
	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	/**
	 * Add this Control Support Handler to an individual control
	 * 
	 * @param control
	 *            add control support
	 */
	public void addSupportTo(Control control);

	/**
	 * Confirm that the control can be supported by this handler.
	 * 
	 * @param control
	 */
	public boolean canAddSupportTo(Control control);
	
}
