package com.ibm.eNetwork.HOD;

import java.awt.Window;

/**
 * The data transfer window as the emulator sees it: the emulator closes it, asking first when
 * there are unsaved requests, and shows it.
 */
public interface XferDataDlgIntf
{
	/** Closes the window, asking first about unsaved requests; false when the user cancels. */
	public boolean processClose();

	/** Closes the window and the windows opened from it. */
	public void closeAll();

	/** The window itself, to show it. */
	public Window getDialog();
}
