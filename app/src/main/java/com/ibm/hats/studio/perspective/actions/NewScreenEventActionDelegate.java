/*
 * Shows the new screen definition wizard for the model and selection supplied by the inherited
 * data-model wizard delegate. The command is enabled only when StudioFunctions.hasAnyHatsProject
 * returns true.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.actions.AbstractDataModelWizardActionDelegate;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewScreenDefinitionWizard;

import org.eclipse.jface.action.IAction;
import org.eclipse.jface.viewers.ISelection;

/**
 * Action delegate that opens the new screen definition wizard.
 * 
 */

public class NewScreenEventActionDelegate extends AbstractDataModelWizardActionDelegate {

	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
	private static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.NewScreenEventActionDelegate"; //$NON-NLS-1$
	
	/**
	 * The dialog is parented on the inherited window's shell, so that window must already be set.
	 * The result is whatever the dialog's open call returns.
	 */
	protected int openWizard(IModel model, ISelection selection) {
		NewScreenDefinitionWizard wizard = new NewScreenDefinitionWizard(model, selection);
		HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard);
		
		dialog.setupShell();
		
		return dialog.open();
	}
	
	/**
	 * Enablement ignores the selection's contents; the selection is only stored in the inherited
	 * field.
	 */
	public void selectionChanged(IAction action, ISelection selection) {
		this.selection = selection;
		action.setEnabled(StudioFunctions.hasAnyHatsProject());
	}
}
