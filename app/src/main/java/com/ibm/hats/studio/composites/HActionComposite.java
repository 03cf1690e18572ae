package com.ibm.hats.studio.composites;

import com.ibm.hats.common.actions.HAction;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.wizard.WizardPage;
import org.eclipse.swt.SWT;
import org.eclipse.swt.widgets.Composite;

/**
 * 
 * This abstract class contains behavior to support UI widgets that are displayed
 * when a particular action is selected. Subclasses provide the UI for a specific action.
 * 
 */
public abstract class HActionComposite extends Composite {

    public static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
    public static final String CLASS_NAME =
        "com.ibm.hats.studio.composites.HActionComposite";

    // An instance of the abstract action that the appropriate
    // subclass information was derived for.
    protected HAction myAction;

    // Used to store/retrieve error messages
    private String sErrorMsg;

    protected IProject project;

    /**
     * Optional. When it is null, error messages are only stored.
     */
    protected WizardPage page;

    /**
     * 
     * This constructor handles the default UI setting for all subclasses.
     * 
     */
    public HActionComposite(Composite parent) {
        // With no style given, the composite gets both scroll bars.
        super(parent, SWT.H_SCROLL | SWT.V_SCROLL);
    }

    public HActionComposite(Composite parent, int style) {
        super(parent, style);
    }

    /**
     * 
     * This method determines if the user input for a specific action is valid.
     * 
     */
    public abstract boolean isInputValid();

    /**
     * 
     * This method sets the initial focus of the UI for a specific action.
     * 
     */
    public abstract void setInitialFocus();

    /**
     * 
     * This method returns the HAction instance that is associated with the current subclass.
     * 
     * @return An instance of the HAction that initialized this class instance.
     */
    public HAction getAction() {
        return myAction;
    }

    /**
     * 
     * This method sets the HAction instance that is associated with the current subclass.
     * 
     */
    public void setAction(HAction action) {
        myAction = action;
    }

    /**
     * 
     * This method returns an error message if one was found while determining if the user input
     * for a specific action was valid.
     * 
     */
    public String getErrorMessage() {
        return sErrorMsg;
    }

    /**
     * 
     * This method sets an error message when the user input for a specific action is invalid.
     * 
     */
    public void setErrorMessage(String sErrorMsg) {
        // The message is kept even when no wizard page is attached. If a page is set, it is
        // forwarded to the page so that it shows there.
        this.sErrorMsg = sErrorMsg;
        if (page != null) {
            page.setErrorMessage(sErrorMsg);
        }
    }

    /**
     * 
     * This method sets the IProject that this composite belongs to.
     * 
     */
    public void setIProject(IProject project) {
        this.project = project;
    }

    public void setPage(WizardPage page) {
        this.page = page;
    }

}
