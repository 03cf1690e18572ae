/*
 * Options come from an indexed-variable composite initialised with the extract info. A shared
 * checkbox starts from the info's shared flag. On a valid OK the field is replaced by the info the
 * composite returns, and the checkbox state is stored on it. An invalid input shows a fixed error
 * text and leaves the dialog open.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.IndexedVarComposite;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/*
 * A dialog to prompt for options for extracting a variable.
 * The MacroExtractInfo given on construction supplies the initial settings; after OK,
 * getExtractInfo() returns the info holding the user's selections.
 */
public class ExtractVarOptionsDialog extends Dialog {

    private static final String Copyright =
        "© Copyright Acme Tools Ltd. 2007, 2013.";
	
	/**
	 * Holds the constructor's info until a valid OK, then the object returned by the composite.
	 * getExtractInfo returns whichever is current.
	 */
	private MacroExtractInfo extractInfo;
	private IndexedVarComposite optionsComposite;
	private String title;
	private Button sharedButton;
	
	public ExtractVarOptionsDialog(Shell parent, String title, MacroExtractInfo info) {
		super(parent);
		this.title = title;
		extractInfo = info;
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

		optionsComposite = new IndexedVarComposite(composite, SWT.NONE);
		optionsComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_FILL));
		// Loads the current settings into the composite before the dialog is shown.
		optionsComposite.setExtractInfo(extractInfo);
		
		sharedButton = new Button(composite, SWT.CHECK);
		sharedButton.setText(HatsPlugin.getString("shared_gv")); //$NON-NLS-1$
		GridData gridData = new GridData();
		gridData.horizontalIndent=10;
		sharedButton.setLayoutData(gridData);
		sharedButton.setSelection(extractInfo.isShared());

		return composite;		
	}
	
	public void okPressed() {
        if (optionsComposite.isInputValid())
        {
        	// The composite's info replaces the field before the shared flag is set, so the flag
        	// lands on the object that getExtractInfo will return.
        	extractInfo = optionsComposite.getExtractInfo();
        	extractInfo.setShared(sharedButton.getSelection());
            
            setReturnCode(OK);
            close();
        }
        else {
            String[] buttons = { HatsPlugin.getString("OK_button"), }; //$NON-NLS-1$
            // Unlike the action-based dialog, the message here is a fixed resource string rather
            // than a message from the composite.
            MessageDialog errorDialog =
                new MessageDialog(
                    getShell(),
                    HatsPlugin.getString("Extract_action_invalid_title"), //$NON-NLS-1$
                    null,
                    HatsPlugin.getString("Indexed_var_invalid_text"), //$NON-NLS-1$
                    MessageDialog.ERROR,
                    buttons,
                    1);
            errorDialog.open();
        }
    	
	}
	
	/**
	 * Returns the constructor's info unchanged when the dialog was cancelled or OK never passed
	 * validation.
	 */
	public MacroExtractInfo getExtractInfo() {
		return extractInfo;
	}

}
