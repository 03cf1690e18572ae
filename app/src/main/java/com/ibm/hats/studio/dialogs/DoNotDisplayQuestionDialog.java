package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;

/**
 * Extends {@linkplain org.eclipse.jface.dialogs.MessageDialog} and brings a simple Yes/No MessageDialog 
 * with a checkbox that enables the user to defer displaying it again.
 * 
 * When instantiating {@linkplain DoNotDisplayQuestionDialog}, user is expected to provide a preference ID 
 * read through {@linkplain HatsPlugin#getBooleanPreference(String)}. The boolean value stored in the 
 * preference dictates whether the dialog should be prompted.
 *
 */
public class DoNotDisplayQuestionDialog extends MessageDialog implements
SelectionListener {
    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.DoNotDisplayQuestionDialog";
        
    Button doNotDisplayAgain;
    protected boolean doNotShow = false;
    protected String prefId;

    /**
     * Creates  DoNotDisplayQuestionDialog.
     * 
     * @param parentShell  parent
     * @param dialogTitle 
     *            title to be used for dialog
     * @param dialogMessage
     *            the question message
     * @param prefId 
     *            the HATS preference ID for the boolean value that will indicate whether to show dialog 
     */
    public DoNotDisplayQuestionDialog(Shell parentShell, String dialogTitle, String dialogMessage, String prefId) {
        // Yes is at index 0 and is the default button, so open() returns 0 for Yes and 1 for No.
        super(parentShell, dialogTitle, null, dialogMessage, QUESTION, new String[]{IDialogConstants.YES_LABEL, IDialogConstants.NO_LABEL}, 0);
        this.prefId = prefId;
    }

    /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.dialogs.MessageDialog#createCustomArea(org.eclipse.swt.widgets.Composite)
    */
    protected Control createCustomArea(Composite parent) {

        // CREATE SEPARATOR
        Label separator = new Label(parent, SWT.HORIZONTAL);
        separator.setLayoutData(new GridData(GridData.FILL_HORIZONTAL));

        // CREATE BUTTON
        doNotDisplayAgain = new Button(parent, SWT.CHECK);
        doNotDisplayAgain.setText(HatsPlugin.getString("Do_not_show"));
        doNotDisplayAgain.addSelectionListener(this);

        return doNotDisplayAgain;
    }

    /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.swt.events.SelectionListener#widgetSelected(org.eclipse.swt.events.SelectionEvent)
    */
    public void widgetSelected(SelectionEvent event) {
    	// The stored preference means "show the dialog", so it is the inverse of the checkbox. It
    	// is written only when it matches the checkbox, which means it does not yet reflect the
    	// current choice.
    	if (event.widget == doNotDisplayAgain) {
    		// With no preference ID the checkbox state is not recorded anywhere, not even in
    		// doNotShow.
    		if (prefId != null) {
    			boolean prefValue = HatsPlugin.getBooleanPreference(prefId);
    			doNotShow = doNotDisplayAgain.getSelection();
    			if (prefValue == doNotShow) {
                    HatsPlugin.setPreference(prefId, (!doNotShow));
    			}
    		}
    	}
    }

    /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.swt.events.SelectionListener#widgetDefaultSelected(org.eclipse.swt.events.SelectionEvent)
    */
    public void widgetDefaultSelected(SelectionEvent event) {
    }

}
