/*
 * Implements both openWizard hooks of AbstractDataModelWizardActionDelegate so that they show the
 * new project wizard in an HWizardDialog on the active workbench window's shell.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.datamodel.IModel;
import com.ibm.hats.studio.datamodel.wizards.actions.AbstractDataModelWizardActionDelegate;
import com.ibm.hats.studio.wizards.HWizardDialog;
import com.ibm.hats.studio.wizards.NewProjectWizard;

import org.eclipse.jface.viewers.ISelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

public class NewProjectActionDelegate extends AbstractDataModelWizardActionDelegate {
	
	public static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013."; 

	protected int openWizard(IModel model) {
		return openWizard(model, null);
	}
	
	/**
	 * Both the model and the selection are ignored: the wizard is initialised with the plug-in
	 * workbench and a null selection, and the result is the dialog's return code.
	 */
	protected int openWizard(IModel model, ISelection selection) {
		NewProjectWizard wizard = new NewProjectWizard();
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		wizard.init(wb,null);
		Shell sh = wb.getActiveWorkbenchWindow().getShell();
		HWizardDialog dialog = new HWizardDialog(sh, wizard);
       	// The page size is fixed at 750 by 520 before create() builds the dialog's controls.
       	dialog.setPageSize(750, 520);
		dialog.create();
		return dialog.open();
	} 
}
