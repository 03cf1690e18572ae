package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.swt.widgets.Shell;

/**
 * Opens the plug-in development environment's wizard for a new product configuration, started
 * in the HATS rich client project that is selected.
 */
public class NewProductConfigurationAction extends AbstractOpenWorkbenchNewWizardAction {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Id of the new product configuration wizard in the workbench's new wizard registry. */
	public static final String WIZARD_ID = "org.eclipse.pde.ui.NewProductConfigurationWizard"; //$NON-NLS-1$

	public NewProductConfigurationAction(Shell shell) {
		// true: enabled only while a plug-in project is selected, and never while the wizard is
		// not registered.
		super(shell, HatsPlugin.getString("newProductConfigurationMenuItem"), WIZARD_ID, true); //$NON-NLS-1$
	}
}
