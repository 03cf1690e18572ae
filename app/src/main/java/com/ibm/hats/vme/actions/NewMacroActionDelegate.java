/*
 * Opens a NewMacroWizard for the given data model and selection in an HWizardDialog on the
 * workbench window's shell, and returns the dialog's result code.
 */
package com.ibm.hats.vme.actions;

import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.actions.AbstractDataModelWizardActionDelegate;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.vme.wizards.NewMacroWizard;

import org.eclipse.jface.viewers.ISelection;

public class NewMacroActionDelegate extends AbstractDataModelWizardActionDelegate {
	
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
	@Override
	protected int openWizard(IModel model, ISelection selection) {
		NewMacroWizard wizard = new NewMacroWizard(model, selection);
		HWizardDialog dialog = new HWizardDialog(window.getShell(), wizard);
		dialog.setupShell();
		return dialog.open();
	}
}
