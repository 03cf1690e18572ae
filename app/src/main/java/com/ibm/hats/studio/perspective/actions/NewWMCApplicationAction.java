/*
 * Menu action that opens the WCTAppWizard in a dialog, seeding it with the project behind the
 * selected tree node. updateSelection records that project in a field and run later reads it, so
 * the selection must be evaluated before the action runs.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.etools.wcttoolkit.internal.ui.wizards.application.WCTAppWizard;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.views.nodes.ITreeNode;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.jface.viewers.StructuredSelection;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.ui.actions.SelectionListenerAction;

public class NewWMCApplicationAction extends SelectionListenerAction {
	
	/**
	 * Project of the last selected ITreeNode; it is kept when a later selection's first element is
	 * not an ITreeNode.
	 */
	private IProject project;
	
	public NewWMCApplicationAction() {
		super(HatsPlugin.getString("newWMCAppAction")); //$NON-NLS-1$
	}
	
	public void run() {
		// With no recorded project, the wizard receives an empty selection instead of null.
		IStructuredSelection ss = StructuredSelection.EMPTY;
		if (project != null) ss = new StructuredSelection(project);
		WCTAppWizard wizard = new WCTAppWizard();
		wizard.init(HatsPlugin.getPluginWorkbench(), ss);
		WizardDialog dialog = new WizardDialog(HatsPlugin.getPluginWorkbench().getActiveWorkbenchWindow().getShell(),wizard);
		dialog.open();
	}
	
	protected boolean updateSelection(IStructuredSelection selection) {
		if (!super.updateSelection(selection)) return false;
		if (selection instanceof IStructuredSelection && !selection.isEmpty()) {
			Object o = selection.getFirstElement();
			if (o instanceof ITreeNode)
				project = ((ITreeNode)o).getProjectNode().getProject();
			return (project != null);					
		}
		return false;
	}
}
