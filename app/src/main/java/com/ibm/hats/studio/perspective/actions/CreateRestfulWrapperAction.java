/*
 * Adds the action that opens the RESTful service wizard. The base class's enablement accepts any
 * MelvoVio class for this action even without a pool name, and run passes the introspected list
 * here.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.wizards.CreateRESTfulServiceWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * The Create Restful Wrapper action. RestfulWrapper launches the Generate Restful Service Wizard.
 *
 */
public class CreateRestfulWrapperAction extends CreateWebPagesAction implements StudioConstants {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public CreateRestfulWrapperAction() {
		super(HatsPlugin.getString("Create_restful_wrapper_action")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/restfulService.gif")); //$NON-NLS-1$

	}

	protected void openWizard(IStructuredSelection sel) {
		CreateRESTfulServiceWizard wizard = new CreateRESTfulServiceWizard();

		IWorkbench wb =
			HatsPlugin.getPluginWorkbench();
		// The selection handed in is the eight-entry list built by introspectJavaFile, not the
		// workbench selection.
		wizard.init(wb, sel);
		
		Shell sh = wb.getActiveWorkbenchWindow().getShell();

		HWizardDialog dialog = new HWizardDialog(sh, wizard);
				
        dialog.open();
		
	}

}
