package com.ibm.hats.vme.composites.macroActions;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.vme.misc.MacroActionContextInfo;
import com.ibm.hats.vme.model.MacroActionModel;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * Abstract model for a composite that creates a set of action models.
 * 
 */
public abstract class AbstractMacroActionComposite extends Composite {
	private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Stays null until setParentWizardPage is called; the message and completion setters check for
	 * null and otherwise do nothing.
	 */
	private WizardPage wizardPage;
	protected MacroActionContextInfo contextInfo;

	public AbstractMacroActionComposite(Composite parent, MacroActionContextInfo contextInfo) {
		super(parent, SWT.NONE);

		this.contextInfo = contextInfo;
	}
	/**
	 * Empty by default; subclasses that keep a host screen directory in the context info override
	 * it.
	 */
	public void resetContextInfoHSDir() {
		//to be defined in derived classes
	}
	/**
	 * Initializes the composite from the given action model.
	 */
	public abstract void init (MacroActionModel actionModel);

	/**
	 * Returns an array of action models based on the wizard page's initial state
	 * and any changes made by the user.
	 */
	public abstract MacroActionModel [] getActionModels ();

	public void setParentWizardPage (WizardPage wizardPage) {
		this.wizardPage = wizardPage;
	}

	/**
	 * Sets page to complete or not complete
	 */
	public void setComplete (boolean complete) {
		if (wizardPage != null) {
			wizardPage.setPageComplete (complete);
		}
	}

	/**
	 * Sets an error message in the wizard page
	 */
	public void setErrorMessage (String errorMessage) {
		if (wizardPage != null) {
			wizardPage.setErrorMessage (errorMessage);
		}
	}

	/**
	 * Sets a warning message in the wizard page
	 */
	public void setWarningMessage (String warningMessage) {
		if (wizardPage != null) {
			wizardPage.setMessage (warningMessage, IMessageProvider.WARNING);
		}
	}

	/**
	 * Validates the page, sets the appropriate wizard page completion status, and, if
	 * showErrorMessages is true, sets the appropriate error message. 
	 */
	public abstract void validate (boolean showErrorMessages);

	public WizardPage getWizardPage () {
		return wizardPage;
	}
	
	public HostScreen getHostScreen () {
		return contextInfo.getHostScreen();
	}
	
	public IProject getProject () {
		return contextInfo.getProject();
	}
	
	public boolean isUseVariables () {
		return contextInfo.isUseVariables();
	}
	
	/**
	 * Returns true by default, so nothing stops the action from being confirmed unless a subclass
	 * overrides this.
	 */
	public boolean handleConfirmation () {
		return true;
	}
	
	/**
	 * No host screen means not bidirectional, so callers need no null check of their own.
	 */
	public boolean isBidi() {
		if (getHostScreen() != null)
			return getHostScreen().isBidi();
		return false;
	}
	
	/**
	 * Returns false when there is no host screen, the same as isBidi.
	 */
	public boolean isRTLScreen() {
		if (getHostScreen() != null)
			return getHostScreen().isRTLScreen();		
		return false;
	}
}
