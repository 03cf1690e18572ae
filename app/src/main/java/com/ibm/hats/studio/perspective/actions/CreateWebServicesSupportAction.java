/*
 * Adds the action that opens the web services wizard for a MelvoVio class. It uses a dialog
 * subclass that makes the wizard shell taller than the size JFace would choose.
 */
package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioConstants;
import com.ibm.hats.studio.wizards.CreateWebServicesSupportWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

import org.eclipse.jface.viewers.IStructuredSelection;
import org.eclipse.swt.graphics.Rectangle;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * The Create Web Services action. CreateWebServicesAction launches the Generate Web Services Wizard.
 *
 */
public class CreateWebServicesSupportAction extends CreateWebPagesAction implements StudioConstants {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	public CreateWebServicesSupportAction() {
		super(HatsPlugin.getString("Create_web_services_action")); //$NON-NLS-1$
		setImageDescriptor(HatsPlugin.createImageDescriptor("images/webservices.gif")); //$NON-NLS-1$

	}

	protected void openWizard(IStructuredSelection sel) {
		CreateWebServicesSupportWizard wizard = new CreateWebServicesSupportWizard();

		IWorkbench wb =
			HatsPlugin.getPluginWorkbench();
		wizard.init(wb, sel);
		
		Shell sh = wb.getActiveWorkbenchWindow().getShell();

		HWizardDialog dialog = new HWizardDialog(sh, wizard) {

			Shell shell;
			
			// The shell is kept because constrainShellSize, called later when the window is
			// created, needs it to read and set bounds.
			protected void configureShell(Shell newShell) {
				super.configureShell(newShell);
				shell = newShell;
			}
			// Adds extra height to the shell after it has been constrained
			protected void constrainShellSize() {
				Rectangle shellBounds = shell.getBounds();
				Rectangle constraintedBounds = getConstrainedShellBounds(shellBounds);

				// If constraining changed the bounds, the constrained rectangle grows by 50, so a
				// height clipped to 600 becomes 650; otherwise the current height grows, so 500
				// becomes 550.
				if(!shellBounds.equals(constraintedBounds)){
					constraintedBounds.height = constraintedBounds.height+50;
					shell.setBounds(constraintedBounds);
				}else{
					shellBounds.height = shellBounds.height+50;
					shell.setBounds(shellBounds);
				}
				
			}
		};
		dialog.open();

		
		
	}

}
