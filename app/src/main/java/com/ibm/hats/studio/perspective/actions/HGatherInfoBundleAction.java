package com.ibm.hats.studio.perspective.actions;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.wizards.GatherInfoBundleWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

import org.eclipse.jface.action.Action;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.ui.IWorkbench;

/**
 * This action will invoked when Gather Information Bundle menu item is selected.
 */
public class HGatherInfoBundleAction extends Action {
	/**
	 * Menu action that opens the Gather Information Bundle wizard.
	 */
	public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

	public static final String CLASS_NAME = "com.ibm.hats.studio.perspective.actions.HGatherInfoBundlerAction";

	public HGatherInfoBundleAction() {
		super(HatsPlugin.getString("GatherInfoBundleMenuItem")); //$NON-NLS-1$
	}

	/**
	 * @see Action#run()
	 */
	public void run() {
		gatherInfoBundle();
	}

	/**
	 * This method is to invoke the GatherInfoBundleWizard.
	 */
	private void gatherInfoBundle() {
		GatherInfoBundleWizard wizard = new GatherInfoBundleWizard();
		IWorkbench wb = HatsPlugin.getPluginWorkbench();
		// The wizard is given a null selection, so it does not depend on what is selected.
		wizard.init(wb, null);
		Shell sh = wb.getActiveWorkbenchWindow().getShell();
		HWizardDialog dialog = new HWizardDialog(sh, wizard);
		// The dialog is opened without an explicit create call, unlike the export dialogs.
		dialog.open();
	}
}
