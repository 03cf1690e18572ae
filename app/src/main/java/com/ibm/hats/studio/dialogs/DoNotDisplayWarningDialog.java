package com.ibm.hats.studio.dialogs;

import com.ibm.hats.studio.HatsPlugin;

import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * Extends {@linkplain org.eclipse.jface.dialogs.MessageDialog} and brings a simple Warning MessageDialog 
 * with a checkbox that enables the user to defer displaying it again.
 * 
 * When instantiating {@linkplain DoNotDisplayWarningDialog}, user is expected to provide a preference ID 
 * read through {@linkplain HatsPlugin#getBooleanPreference(String)}. The boolean value stored in the 
 * preference dictates whether the dialog should be prompted.
 *
 */
public class DoNotDisplayWarningDialog extends MessageDialog implements
SelectionListener {
    public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";
    public static final String CLASS_NAME = "com.ibm.hats.studio.dialogs.DoNotDisplayWarningDialog";
    
    /** 
     * the checkbox for choosing whether
     * to show the dialog again or not.
     */
    Button doNotDisplayAgain;
    /** Indicates whether to suppress the dialog from now on */
    private boolean doNotShow = false;
    /** the preference ID controlling whether the dialog is shown */
    private String prefId;

    /**
     * Creates the warning dialog.
     * 
     * @param shell  parent
     * @param title  title to be used for the dialog
     * @param message  the warning message
     * @param prefId - HATS preference ID for the boolean value that will indicate whether to show dialog
     */
    public DoNotDisplayWarningDialog(Shell shell, String title, String message, String prefId) {
        // The dialog has a single OK button at index 0, which is also the default button.
        super(shell, title, null, message, WARNING, new String[]{IDialogConstants.OK_LABEL}, 0);
        this.prefId = prefId;
    }

    /*
    * (non-Javadoc)
    * 
    * @see org.eclipse.jface.dialogs.MessageDialog#createCustomArea(org.eclipse.swt.widgets.Composite)
    */
    protected Control createCustomArea(Composite parent) {
        // CREATE DO-NOT-DISPLAY-AGAIN BUTTON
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
    	// The preference stores "show the dialog", the inverse of the checkbox. It is changed only
    	// when it equals the checkbox state, so toggling the box keeps the two opposite.
    	if (event.widget == doNotDisplayAgain) {
    		// Without a preference ID the click has no effect and doNotShow stays false.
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
