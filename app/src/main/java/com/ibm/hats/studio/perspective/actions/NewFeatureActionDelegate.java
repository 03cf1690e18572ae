package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewFeatureWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.ui.IWorkbench;
import org.eclipse.ui.IWorkbenchWindow;
import org.eclipse.ui.IWorkbenchWindowActionDelegate;

/**
 * Action delegate that opens the new feature wizard, which makes a feature project from HATS rich client plug-ins, with the current selection.
 */
public class NewFeatureActionDelegate implements IWorkbenchWindowActionDelegate {
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.NewFeatureActionDelegate"; //$NON-NLS-1$

	private IWorkbenchWindow window;
	private ISelection selection;

	public void dispose() {
	}

	public void init(IWorkbenchWindow window) {
		this.window = window;
	}

	public void run(IAction action) {
		IWorkbench workbench = HatsPlugin.getPluginWorkbench();
		NewFeatureWizard wizard = new NewFeatureWizard();
		// A null or non-structured selection is passed as an empty selection, so the wizard always
		// gets one.
		wizard.init(workbench, selection instanceof IStructuredSelection ? (IStructuredSelection) selection
				: StructuredSelection.EMPTY);
		// The window from init is used; before init, the active workbench window is used instead.
		IWorkbenchWindow w = window != null ? window : workbench.getActiveWorkbenchWindow();
		HWizardDialog dialog = new HWizardDialog(w.getShell(), wizard);
		dialog.open();
	}

	/**
	 * Enabled while the workspace holds a HATS rich client project, whatever the selection.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		// Checked again on each selection change, so the enablement follows rich client projects
		// created or deleted since the last check.
		action.setEnabled(StudioFunctions.hasAnyHatsRichClientProject());
	}
}
