/*
 * Adds the action that opens the Model 1 page wizard for the integration object chosen in the
 * studio view. Both its enablement and the selection list it receives come from the base class.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.wizards.CreateModel1PagesWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * The Create I/O pages action. Create Model 1 I/O Pages launches the Generate IO -
 * JSP Pages Wizard.
 * 
 */
public class CreateModel1PagesAction extends CreateWebPagesAction {
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.CreateModel1PagesAction";

	public CreateModel1PagesAction() {
		super(HatsPlugin.getString("Create_io_pages_action")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin
				.createImageDescriptor("images/model1pg.gif")); //$NON-NLS-1$

	}
	
	protected void openWizard(IStructuredSelection sel) {
		CreateModel1PagesWizard wizard = new CreateModel1PagesWizard();
		
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		// The wizard gets the introspected list before the dialog is built, so the integration
		// object's data is in place when the dialog opens.
		wizard.init(wb, sel);
		
		Shell sh = wb.getActiveWorkbenchWindow().getShell();

		HWizardDialog dialog = new HWizardDialog(sh, wizard);
		dialog.open();
	}
}
