/*
 * Two-page wizard that adds actions to a macro screen: the first page picks an action type and the
 * second configures it using the context info passed in. On finish it asks the configuration page
 * to confirm, stores the chosen action class name in the plug-in preferences under
 * "previousNewAction", and keeps the resulting action models for the caller to read through
 * getActionModels.
 */
package com.ibm.hats.vme.wizards;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.misc.MacroActionUtils;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.wizards.pages.ConfigureScreenActionWizardPage;
import com.ibm.hats.vme.wizards.pages.SelectScreenActionTypeWizardPage;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;

public class AddActionWizard extends Wizard {
    
	private SelectScreenActionTypeWizardPage selectTypePage;
	private ConfigureScreenActionWizardPage configPage;
	private MacroActionContextInfo contextInfo;
	private MacroActionModel[] actionModels;
	/**
	 * Passed to the type-selection page; the one-argument constructor sets it to true.
	 */
	private boolean allowIf;
	
    public AddActionWizard(MacroActionContextInfo contextInfo) {
		this(contextInfo, true);
	}
	
	public AddActionWizard(MacroActionContextInfo contextInfo, boolean allowIf) {
        this.contextInfo = contextInfo;
        this.allowIf = allowIf;
		setWindowTitle(Messages.getString("AddScreenActionWizard.windowTitle"));
		setNeedsProgressMonitor(false);
    }

    @Override
	public boolean performFinish() {
		// Any exception from confirmation, the preference write or building the models is shown in
		// an error dialog, and the wizard stays open.
		try {
	    	if (!configPage.handleConfirmation())
	    		return false;
		    HatsPlugin.getDefault().getPreferenceStore().setValue("previousNewAction", selectTypePage.getSelectedMacroActionConfigInfo().getActionClass().getName());
		    actionModels = configPage.getActionModels();
		} catch (Exception ex) {
	    	MessageDialog.openError(getShell(), Messages.getString("EditActionWizard.errorTitle"), ex.getMessage());
	    	return false;
	    }
		// Finish succeeds only when at least one action model was produced; a null or empty array
		// keeps the dialog open.
		return actionModels != null && actionModels.length > 0;
	}
	
	public void addPages() {
	    selectTypePage = new SelectScreenActionTypeWizardPage(allowIf);
		addPage(selectTypePage);
		configPage = new ConfigureScreenActionWizardPage(contextInfo);
		addPage(configPage);
	}

	public MacroActionUtils.MacroActionConfigInfo getSelectedMacroActionConfigInfo() {
		return selectTypePage.getSelectedMacroActionConfigInfo();
	}
	
	public MacroActionModel[] getActionModels() {
		return actionModels;
	}
	
	public MacroActionContextInfo getContextInfo() {
		return contextInfo;
	}
	
}
