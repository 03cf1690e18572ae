package com.ibm.hats.studio.events;

/**
 * Listens to the buttons of a wizard dialog (HWizardDialog) before the dialog acts on them.
 */
public interface ButtonListener {

	/**
	 * A button of the dialog was pressed.
	 *
	 * @param buttonId the button's id (IDialogConstants.NEXT_ID, ...)
	 * @return false to cancel the press, so that neither later listeners nor the dialog act on it
	 */
	public boolean buttonPressed(int buttonId);
}
