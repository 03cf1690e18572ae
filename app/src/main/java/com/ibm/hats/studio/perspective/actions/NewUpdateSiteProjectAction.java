package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.swt.widgets.Shell;

/**
 * Opens the plug-in development environment's wizard for a new update site project, from which
 * the features of HATS rich client plug-ins are published.
 */
public class NewUpdateSiteProjectAction extends AbstractOpenWorkbenchNewWizardAction {

	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/** Id of the new update site project wizard in the workbench's new wizard registry. */
	public static final String WIZARD_ID = "org.eclipse.pde.ui.NewSiteProjectWizard"; //$NON-NLS-1$

	public NewUpdateSiteProjectAction(Shell shell) {
		// false: enabled whatever the selection, as long as the wizard is registered in the
		// workbench.
		super(shell, HatsPlugin.getString("newUpdateSiteMenuItem"), WIZARD_ID, false); //$NON-NLS-1$
	}
}
