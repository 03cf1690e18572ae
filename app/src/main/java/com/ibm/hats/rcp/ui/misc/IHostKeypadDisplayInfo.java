package com.ibm.hats.rcp.ui.misc;

/**
 * 
 * Provides properties for displaying an IHostKeypad -- useful when wanting to
 * update the display without having to change the underlying information
 * 
 *
 */
public interface IHostKeypadDisplayInfo {
	/**
	 * The copyright string.
	 */
	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	/**
	 * Values returned by getDisplayType; HostKeypadDisplayInfo uses LINK for any style other than
	 * "buttons".
	 */
	public final static int DISPLAY_BUTTON = 0;
	public final static int DISPLAY_LINK = 1;

	KeypadKey[] getKeysToDisplay();

	boolean isKeypadVisible();

	int getDisplayType();

}
