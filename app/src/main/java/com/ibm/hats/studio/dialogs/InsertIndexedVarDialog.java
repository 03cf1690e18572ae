/*
 * Edits the fill, index and shared properties of an InsertAction in a modal dialog.
 * createDialogArea stacks an InsertIndexedVarComposite, which is given the action, above a
 * "shared" checkbox seeded from the action. okPressed validates through the composite. Valid input
 * is written back into the same action object passed to the constructor, and the dialog closes
 * with OK. Invalid input raises an error box and leaves the dialog open. Cancelling leaves the
 * action unchanged, since writes happen only in the valid branch.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.actions.InsertAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.InsertIndexedVarComposite;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This class implements a modal dlg for configuring insert indexed variable actions
 * 
 */
public class InsertIndexedVarDialog extends Dialog {

    // ======================================
    // CLASS VARIABLES
    // ======================================

    private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    // ======================================
    // INSTANCE VARIABLES
    // ======================================

    private InsertAction myAction;
    /**
     * Created in createDialogArea; okPressed depends on it, so it must not be called before the
     * dialog area exists.
     */
    private InsertIndexedVarComposite myComposite;
    private String title;
    private Button sharedButton;

    // ======================================
    // CONSTRUCTOR
    // ======================================

    public InsertIndexedVarDialog(Shell parent, String title, InsertAction action) {
        super(parent);
        this.title = title;
        myAction = action;
    }

    // ======================================
    // INSTANCE METHODS
    // ======================================

    public void configureShell(Shell newShell) {
        super.configureShell(newShell);
        newShell.setText(title);
    }

    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
        // Zero margins and spacing horizontally, with a 15-pixel vertical gap separating the
        // composite from the checkbox below it.
        layout.marginHeight = 0;
        layout.marginWidth = 0;
        layout.numColumns = 1;
        layout.horizontalSpacing = 0;
        layout.verticalSpacing = 15;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

        myComposite = new InsertIndexedVarComposite(composite, SWT.NONE);
        myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
        // The composite gets the action right after creation, before any validation in okPressed
        // asks it for fill and index.
        myComposite.setAction(myAction);
        
        sharedButton = new Button(composite,SWT.CHECK);
        sharedButton.setText(HatsPlugin.getString("shared_gv"));
        GridData gridData = new GridData();
		gridData.horizontalIndent = 5;
		sharedButton.setLayoutData(gridData);
		// The checkbox reflects the action's current shared value, so reopening the dialog shows
		// what was last saved.
		sharedButton.setSelection(myAction.getSharedProperty());
		InfopopUtil.setHelp(sharedButton, "com.ibm.hats.doc.hats0574"); //$NON-NLS-1$
		
		
		return composite;
    }

    /**
     * Saves updated values for indexed variable properties.
     * 
     */
    public void okPressed() {
            // The superclass okPressed is not called. Closing happens explicitly, and only when
            // the input is valid, so a bad entry keeps the dialog open.
            if (myComposite.isInputValid()) {
                myAction.setFillProperty(myComposite.getFill());
                myAction.setIndexProperty(myComposite.getIndex());
                // The checkbox is read here, while its widget is still alive; close() below
                // disposes it.
                myAction.setSharedProperty(sharedButton.getSelection());
                // The return code is set before close() so that open() reports OK to the caller.
                setReturnCode(OK);
                close();
            } else {
                // On invalid input, the composite's own error message is shown, and the dialog
                // stays open for correction.
                String[] buttons = {HatsPlugin.getString("OK_button")}; //$NON-NLS-1$
                MessageDialog errorDialog = new MessageDialog(getShell(), HatsPlugin
                        .getString("Insert_action_invalid_title"), null, //$NON-NLS-1$
                        myComposite.getErrorMsg(), MessageDialog.ERROR, buttons, 1);
                errorDialog.open();
            }
    }
}
