/*
 * Single-page wizard that edits one existing macro action. The configuration page is filled from
 * the input action model once its controls exist, and on finish the confirmed action models become
 * readable through getActionModels. Both finish and cancel first call resetContextInfoHSDir on the
 * page.
 */
package com.ibm.hats.vme.wizards;

import com.ibm.hats.vme.Messages;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.model.MacroActionModel;
import com.ibm.hats.vme.wizards.pages.ConfigureScreenActionWizardPage;

import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.jface.wizard.Wizard;
import org.eclipse.swt.widgets.Composite;

public class EditActionWizard extends Wizard {
    
    private ConfigureScreenActionWizardPage configPage;
    private MacroActionModel inputActionModel;
    private MacroActionModel[] outputActionModels;
    private MacroActionContextInfo contextInfo;
    /**
     * Defaults to true. It only takes effect if set before the page controls are created, because
     * it is read only in createPageControls.
     */
    private boolean enableValidation;
    
    public EditActionWizard(MacroActionModel inputActionModel, MacroActionContextInfo contextInfo) {
        this.inputActionModel = inputActionModel;
        this.contextInfo = contextInfo;
        setWindowTitle(Messages.getString("EditActionWizard.title"));
		setNeedsProgressMonitor(false);
		enableValidation = true;
    }

    @Override
	public boolean performFinish() {
    	try {
    		if (null != configPage)
    			configPage.resetContextInfoHSDir();
    		if (!configPage.handleConfirmation())
				return false;
	    	outputActionModels = configPage.getActionModels();
	    } catch (Exception ex) {
	    	MessageDialog.openError(getShell(), Messages.getString("EditActionWizard.errorTitle"), ex.getMessage());
	    	return false;
	    }
		// As when adding, finish needs at least one resulting action model.
		return outputActionModels != null && outputActionModels.length > 0;
	}
   
	@Override
	public void createPageControls(Composite pageContainer) {
		super.createPageControls(pageContainer);
		// Runs after super so that the page's controls exist before the model is loaded into them.
		configPage.setActionModel(inputActionModel, enableValidation);
	}
	
	public void addPages() {
		configPage = new ConfigureScreenActionWizardPage(contextInfo);
		addPage(configPage);
	}

	public MacroActionModel[] getActionModels() {
		return outputActionModels;
	}
	
	public void setEnableValidation(boolean enableValidation) {
		this.enableValidation = enableValidation;
	}
	
	@Override
	public boolean performCancel() {
		if (null != configPage)
			configPage.resetContextInfoHSDir();
		return super.performCancel();
	}
	
}
