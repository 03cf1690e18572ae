/*
 * Switches the active workbench window to the WebFacing perspective by its id; if the switch
 * throws, an information dialog with a localized title and message is shown instead of passing the
 * error on.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.action.Action;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.ui.PlatformUI;

/**
 * Switches the workbench to the WebFacing perspective.
 */
public class OpenWebFacingPerspectiveAction extends Action {

	public static final String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#isEnabled()
	 */
	public boolean isEnabled() {
		// Reported as enabled unconditionally; any failure to show the perspective is handled in
		// run.
		return true;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.action.Action#run()
	 */
	public void run() {
		try {
			PlatformUI.getWorkbench().showPerspective(
					"com.ibm.etools.webfacing.WebFacingPerspective",
					PlatformUI.getWorkbench().getActiveWorkbenchWindow());
		} catch (Exception ex) {
			MessageDialog.openInformation(PlatformUI.getWorkbench().getActiveWorkbenchWindow().getShell(), HatsPlugin.getString("webfacingPerspectiveError.title"),HatsPlugin.getString("webfacingPerspectiveError"));
		}
	}
}
