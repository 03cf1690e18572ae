/*
 * Opens the host simulation wizard from a workbench action delegate. The base class supplies the
 * model, the window and the selection field. openWizard wraps the model in a
 * NewHostSimulationWizard and shows it in an HWizardDialog. selectionChanged records the selection
 * and enables the action only while StudioFunctions.hasAnyHatsProject reports a project.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.actions.AbstractDataModelWizardActionDelegate;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewHostSimulationWizard;
import com.ibm.hats.studio.wizards.model.NewHostSimulationModel;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/*
 * This class contains the action for the "Generate Host Simulation" wizard.
 */
public class HNewHostSimulationActionDelegate 
	extends AbstractDataModelWizardActionDelegate {

	public static final String COPYRIGHT = "\u00a9 Copyright Example Software Ltd. 2007, 2013.";

	protected int openWizard(IModel model, ISelection sel) {
		// The cast requires the model to be a NewHostSimulationModel; any other model type throws
		// ClassCastException here.
		NewHostSimulationWizard wizard = new NewHostSimulationWizard((NewHostSimulationModel)model, sel);
		HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard);
		// open blocks until the dialog closes, and its return code is passed back to the caller
		// unchanged.
		int retCode = dialog.open();	
		return retCode;
	}
	
	/* (non-Javadoc)
	 * @see org.eclipse.ui.IActionDelegate#selectionChanged(org.eclipse.jface.action.IAction, org.eclipse.jface.viewers.ISelection)
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		// The selection is kept in the inherited field whatever the enablement result below.
		this.selection = selection;
		action.setEnabled(StudioFunctions.hasAnyHatsProject());
	}
}
