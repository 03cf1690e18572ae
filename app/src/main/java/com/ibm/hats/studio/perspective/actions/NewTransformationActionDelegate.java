/*
 * Shows the new transformation wizard for the model supplied by the inherited data-model wizard
 * delegate. The action is enabled only when StudioFunctions.hasAnyHatsProject returns true.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.actions.AbstractDataModelWizardActionDelegate;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewTransformationWizard;
import com.ibm.hats.studio.wizards.model.NewTransformationModel;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Action delegate that opens the new transformation wizard.
 * 
 */

public class NewTransformationActionDelegate extends AbstractDataModelWizardActionDelegate {
	
	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	private static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.NewTransformationActionDelegate"; //$NON-NLS-1$
	
	/**
	 * The one-argument hook passes a null selection to the two-argument form.
	 */
	protected int openWizard(IModel model) {
		return openWizard(model,null);
	}

	protected int openWizard(IModel model, ISelection selection) {
		// The cast requires the model to be a NewTransformationModel; any other model type throws
		// ClassCastException. The dialog's return code from open becomes the result.
		NewTransformationWizard wizard = new NewTransformationWizard((NewTransformationModel)model,selection );	
		HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard); 
		return dialog.open(); 
	}

	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		action.setEnabled(StudioFunctions.hasAnyHatsProject());
	}
}
