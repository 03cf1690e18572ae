package com.ibm.hats.studio.wizards.pages;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.wizards.HWizardDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * Base page for HATS wizards; the two-argument message setters forward to HWizardDialog only when
 * the page's container is that dialog, and otherwise just set the page message.
 */
public class HWizardPage extends WizardPage {
	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	public HWizardPage(String pageName) {
		super(pageName);
	}
	
	public HWizardPage(String pageName, String title,
			ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}
	
	public void createControl(Composite parent) {
	}
	
	/**
	 * Sets an error message rather than a general purpose message. If
	 * errorMessage is null, then the message is user-defined or set to
	 * a default message.
	 * @param errorMessage
	 * @param w
	 */
	public void setErrorMessage(final String errorMessage,final Widget w) {
		// The cast to WizardDialog throws ClassCastException if the container is some other
		// IWizardContainer, before the instanceof check is reached.
		WizardDialog container = (WizardDialog) getContainer();
		if (container instanceof HWizardDialog) {
			((HWizardDialog) getContainer()).setErrorMessage(errorMessage,w);
		}		
		// The page's own error message is set later on the UI thread, so it lands after the
		// dialog-level update made just above.
		getContainer().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				setErrorMessage(errorMessage);
			}
		});				
	}
	
	public void setWarningMessage(final String message, final Widget w) {
		WizardDialog container = (WizardDialog) getContainer();
		if (container instanceof HWizardDialog) {
			((HWizardDialog) getContainer()).setMessage(message, IMessageProvider.WARNING);
			((HWizardDialog) getContainer()).setErrorMessage(null);				
		}		
		// Both the warning and the cleared error are applied in one deferred run, so the warning
		// is not hidden by a stale error message.
		getContainer().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				setMessage(message, IMessageProvider.WARNING);
				setErrorMessage(null);
			}
		});				
	}
	
	/**
	 * Add the given control to the list of controls for 
	 * "Fast Keys" traversal
	 * @param control the Control which should allow fast traversal
	 */
	public void makeAccessible(Control control) {
		// Fast traversal only works inside HWizardDialog, which listens for the traverse events;
		// in any other dialog the control is left unchanged.
		WizardDialog wizardDialog = (WizardDialog)getWizard().getContainer();
		if (wizardDialog instanceof HWizardDialog)
			control.addTraverseListener((HWizardDialog) wizardDialog);
	}
	/*
	 * Validate the field values of this page and return the validation status.
	 */	
	protected IStatus validateInput() {
		return Status.OK_STATUS;
	}
	/*
	 * Perform page completion logic and update the completion and error message.
	 * @param fp true if a non-empty error message should be shown
	 */
	protected void verifyPageComplete(boolean fp) {
		// Subclasses override validateInput; the default OK status makes the page complete and
		// clears all messages.
		IStatus status = validateInput();
		
		// If there is an error status, show it as the error message and mark 
		// the page incomplete. If there are no errors, then display the message
		// as a warning and mark the page complete.
		if (StudioFunctions.isErrorStatus(status)) {
			// An empty error message is not shown, but the page is still marked incomplete.
			if (fp && !"".equals(status.getMessage())) {
				setErrorMessage(status.getMessage());
			}
			setPageComplete(false);
		} else {
			// The error is cleared before the warning is set, so a warning never sits under an old
			// error.
			setErrorMessage(null);
			
			// Warnings are not OK - but they're not preventing moving forward - just show the warning
			if (StudioFunctions.isWarningStatus(status)) {
				setMessage(status.getMessage(), IMessageProvider.WARNING);
			} else {
				setMessage(null);
			}
			
			setPageComplete(true);
		}		
	}
	
	
}
