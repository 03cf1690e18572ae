/*
 * Shows a dialog that edits an extract action's indexed, overwrite, index and shared settings. An
 * embedded composite covers the first three and a checkbox covers shared. Both are initialised
 * from the action passed in. On a valid OK the values are written straight back into that same
 * action object.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.actions.ExtractAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.ExtractIndexedVarComposite;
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

public class ExtractIndexedVarDialog extends Dialog {

	private static final String Copyright = "© Copyright Acme Tools Ltd. 2007, 2013."; //$NON-NLS-1$
	
	private ExtractAction myAction;
	private ExtractIndexedVarComposite myComposite;
	private String title;
	private Button sharedButton;
	
	public ExtractIndexedVarDialog(Shell parent, String title, ExtractAction action) {
		super(parent);
		this.title = title;
		myAction = action;
	}
		
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(title);
	}
	
	public Control createDialogArea(Composite parent) {
		
		Composite composite = (Composite) super.createDialogArea(parent);

		GridLayout layout = new GridLayout();
		layout.marginHeight = 0;
		layout.marginWidth = 0;
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		layout.verticalSpacing = 15;
		composite.setLayout(layout);
		composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_FILL));

		myComposite = new ExtractIndexedVarComposite(composite, SWT.NONE);
		myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_FILL));
		// The composite takes its starting values from the action. okPressed later reads them back
		// through its getters.
		myComposite.setAction(myAction);
		
		sharedButton = new Button(composite, SWT.CHECK);
		sharedButton.setText(HatsPlugin.getString("shared_gv")); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.horizontalIndent=10;
		sharedButton.setLayoutData(gridData);
		// The shared checkbox starts from the action's current shared setting.
		sharedButton.setSelection(myAction.getSharedProperty());
		
		InfopopUtil.setHelp(sharedButton, "com.ibm.hats.doc.hats0574"); //$NON-NLS-1$

		return composite;		
	}
	
	public void okPressed() {
        // Validity is decided by the composite. If it fails, nothing is written to the action and
        // the dialog stays open.
        if (myComposite.isInputValid())
        {
        	// These setters change the caller's own action object, so the caller sees the edits
        	// without any getter on this dialog.
        	myAction.setIndexedProperty(myComposite.getIndexed());
        	myAction.setOverwriteProperty(myComposite.getOverwrite());
        	myAction.setIndexProperty(myComposite.getIndex());
        	myAction.setSharedProperty(sharedButton.getSelection());
            
            setReturnCode(OK);
            close();
        }
        else {
            // The error box has a single OK button and shows the composite's own error message for
            // the failed input.
            String[] buttons = { HatsPlugin.getString("OK_button"), }; //$NON-NLS-1$
            MessageDialog errorDialog =
                new MessageDialog(
                    getShell(),
                    HatsPlugin.getString("Extract_action_invalid_title"), //$NON-NLS-1$
                    null,
                    myComposite.getErrorMsg(),
                    MessageDialog.ERROR,
                    buttons,
                    1);
            errorDialog.open();
        }
    	
	}

}
