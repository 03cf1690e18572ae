package com.ibm.hats.rcp.ui.misc;

/**
 * A filter interface for host keypads
 *
 */
public interface IKeypadKeyFilter {
	/**
	 * The copyright string.
	 */
	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	/**
	 * If the keypad key is allowed return true, else false.
	 * @param key
	 * @return
	 */
	public boolean isKeyAllowed(KeypadKey key);
}
