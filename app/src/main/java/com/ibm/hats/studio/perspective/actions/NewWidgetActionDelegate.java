/*
 * A workbench window delegate that opens the new widget wizard through HOpenNewWidgetWizardAction.
 * The workbench calls init once and then calls selectionChanged as the selection moves. That call
 * enables the action only when StudioFunctions.hasAnyHatsProject returns true. run uses neither
 * the stored window nor the stored selection.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * 
 * Action delegate that opens the new host widget wizard.
 * 
 */

public class NewWidgetActionDelegate implements IWorkbenchWindowActionDelegate {
	public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.NewWidgetActionDelegate"; //$NON-NLS-1$

	private IWorkbenchWindow window;
	private ISelection selection;


	public void dispose() {
		// no-op
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void run(IAction action) {
		// A new wizard action is built on every run, so nothing is carried over between
		// invocations.
		HOpenNewWidgetWizardAction act = new HOpenNewWidgetWizardAction();
		act.run();
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		action.setEnabled(StudioFunctions.hasAnyHatsProject());
	}

}
