package com.ibm.hats.rcp.ui.misc;

/**
 * Implemented by view content (templates, transformations) that wants a say in which host
 * commands may be sent from keyboard shortcuts while it is shown.
 */
public interface IKeyboardSupportHelper {

	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	/**
	 * @param command the host command (mnemonic such as "[pf3]") bound to the shortcut
	 * @param preferredValue what the view would decide on its own
	 * @return true if the shortcut for the command is to be enabled
	 */
	public boolean allowCommandFromKeyboard(String command, boolean preferredValue);
}
