/*
 * Opens the wizard that exports the runtime feature from a workbench window action: init keeps the
 * window, selectionChanged keeps the latest selection, and run builds the wizard with that
 * selection and shows it in a dialog parented on a workbench window.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.ExportHatsRuntimeFeatureWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Action delegate that opens the wizard that exports the HATS rich client runtime feature, with the current selection.
 */
public class ExportHatsRuntimeFeatureActionDelegate implements IWorkbenchWindowActionDelegate {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.ExportHatsRuntimeFeatureActionDelegate"; //$NON-NLS-1$

	private IWorkbenchWindow window;
	private ISelection selection;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void run(IAction action) {
		IWorkbench workbench = HatsPlugin.getPluginWorkbench();
		ExportHatsRuntimeFeatureWizard wizard = new ExportHatsRuntimeFeatureWizard();
		// A null or unstructured selection fails the instanceof test, so the wizard gets the empty
		// selection instead.
		wizard.init(workbench, selection instanceof IStructuredSelection ? (IStructuredSelection) selection
				: StructuredSelection.EMPTY);
		// Falls back to the active window when init has not stored one.
		IWorkbenchWindow w = window != null ? window : workbench.getActiveWorkbenchWindow();
		HWizardDialog dialog = new HWizardDialog(w.getShell(), wizard);
		dialog.open();
	}

	/**
	 * Always enabled: the runtime feature does not depend on the selection.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// Kept only for run, which reads it when the action is invoked.
		this.selection = selection;
		action.setEnabled(true);
	}
}
