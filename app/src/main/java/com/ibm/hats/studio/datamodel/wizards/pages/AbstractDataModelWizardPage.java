package com.ibm.hats.studio.datamodel.wizards.pages;

import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.datamodel.ErrorEvent;
import com.ibm.hats.studio.datamodel.IController;
import com.ibm.hats.studio.datamodel.IErrorListener;
import com.ibm.hats.studio.datamodel.IModelChangedListener;
import com.ibm.hats.studio.datamodel.ModelChangedEvent;
import com.ibm.hats.studio.datamodel.wizards.IDataModelWizard;
import com.ibm.hats.studio.wizards.HWizardDialog;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.IMessageProvider;
import org.eclipse.jface.resource.ImageDescriptor;
import org.eclipse.jface.wizard.WizardDialog;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.TraverseEvent;
import org.eclipse.swt.events.TraverseListener;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Widget;

/**
 * Base wizard page backed by the data model controller of its wizard.
 */
public abstract class AbstractDataModelWizardPage 
	extends WizardPage 
	implements 
		IDataModelWizardPage, 
		IModelChangedListener, 
		IErrorListener, 
		TraverseListener {
	private static final String Copyright = "© Copyright Example Software 2007, 2013.";

	protected boolean isFirstTimeIn = true;

	public AbstractDataModelWizardPage(String pageName) {
		super(pageName);
	}

	public AbstractDataModelWizardPage(String pageName, String title, ImageDescriptor titleImage) {
		super(pageName, title, titleImage);
	}


	/*
	 * (non-Javadoc)
	 * 
	 * @see org.eclipse.jface.dialogs.IDialogPage#createControl(org.eclipse.swt.widgets.Composite)
	 */
	public void createControl(Composite parent) {
		Composite topComposite = createControlArea(parent);

		setControl(topComposite);

		// Validation runs after setControl, so validatePage() can read the widgets just created.
		verifyPageComplete();

		setErrorMessage(null);

		// Listeners are registered once per createControl and are never removed here.
		getController().addModelChangedListener(this);
		getController().addErrorListener(this);

	}

	protected abstract Composite createControlArea(Composite parent);

	@Override
	public void setVisible(boolean visible) {
		super.setVisible(visible);
		if (visible) {
			pageVisible();
			// Cleared only after pageVisible() has run, so error messages raised during the first
			// pageVisible() are still suppressed.
			if (isFirstTimeIn == true) {
				isFirstTimeIn = false;
			}
		}
	}

	protected void pageVisible() {
		// default is to do nothing, subclasses should override
	}

	/**
	 * Error messages are suppressed until the page has been shown once.
	 */
	@Override
	public void setErrorMessage(String newMessage) {
		// While this flag is set, every error message, including one passed explicitly, is
		// replaced with null.
		if (isFirstTimeIn == true) {
			super.setErrorMessage(null);
			return;
		}
		super.setErrorMessage(newMessage);
	}

	/**
	 * Sets the error message for this page. If the container is an <code>HWizardDialog</code>, the message and the
	 * field are passed to it as well.
	 * <p>
	 * 
	 * @param errorMessage
	 * @param field
	 */
	public void setErrorMessage(final String errorMessage, final Widget field) {
		// The cast requires the container to be a WizardDialog or null; any other container type
		// throws ClassCastException.
		WizardDialog wd= (WizardDialog)getContainer();
		if (wd instanceof HWizardDialog) 
			((HWizardDialog) getContainer()).setErrorMessage(errorMessage, field);
		// The plain message is set asynchronously, so it reflects the isFirstTimeIn state at the
		// time it runs, not at the time of the call.
		getContainer().getShell().getDisplay().asyncExec(new Runnable() {
			public void run() {
				setErrorMessage(errorMessage);
			}
		});
	}

	/**
	 * Adds the dialog as traverse listener of the control when the wizard is hosted in an <code>HWizardDialog</code>.
	 */
	public void makeAccessible(Control field) {
		WizardDialog container= (WizardDialog) getWizard().getContainer();
		if (container instanceof HWizardDialog) {
			field.addTraverseListener((HWizardDialog) container);
		}
	}

	/**
	 * Returns the wizard of this page as a data model wizard.
	 * 
	 * @return wizard of this page or <code>null</code>
	 */
	public IDataModelWizard getDataModelWizard() {
		return (IDataModelWizard) getWizard();
	}

	public void updateModel(String dataId, Object value) {
		getController().valueChanged(dataId, value);
	}

	public void updateModel(String[] dataIds, Object values[]) {
		getController().valuesChanged(dataIds, values);
	}

	protected IController getController() {
		return getDataModelWizard().getController();
	}

	protected IStatus validatePage() {
		return Status.OK_STATUS;
	}

	protected void verifyPageComplete() {
		IStatus status= validatePage();
		// An error clears any warning and marks the page incomplete; a warning still lets the page
		// complete.
		if (StudioFunctions.isErrorStatus(status)) {
			setMessage(null);
			setErrorMessage(status.getMessage());
			setPageComplete(false);
		} else {
			setErrorMessage(null);
			if (StudioFunctions.isWarningStatus(status)) {
				setMessage(status.getMessage(), IMessageProvider.WARNING);
			} else {
				setMessage(null); // clear info message
			}
			setPageComplete(true);
		}

	}

	/**
	 * IModelChangedListener implementation
	 * 
	 * @param event
	 */
	public void modelChanged(ModelChangedEvent event) {
		// Only the current page revalidates on model changes, whereas errors revalidate every
		// page.
		if (isCurrentPage()) {
			verifyPageComplete();
		}
	}

	public void errorReceived(ErrorEvent event) {
		verifyPageComplete();
	}

	public void keyTraversed(TraverseEvent e) {
		// Forces Tab and Shift+Tab to move focus even in controls that would otherwise consume
		// them.
		if (e.detail == SWT.TRAVERSE_TAB_NEXT || e.detail == SWT.TRAVERSE_TAB_PREVIOUS) {
			e.doit= true;
		}
	}

}
