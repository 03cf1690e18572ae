/*
 * Edits the index and shared flag of one operand of a SetAction. The operand number chooses which
 * pair of properties is read and written: 1 selects the Op1 pair and any other value selects the
 * Op2 pair. createDialogArea loads the composite and the checkbox from the action. okPressed
 * writes back to the action only when the composite reports valid input; otherwise it shows the
 * composite's error message and keeps the dialog open.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.actions.SetAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.OperandIndexedVarComposite;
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

public class OperandIndexedVarDialog extends Dialog 
{
    private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";
	/**
	 * 1 means operand one; every other number, including 0, is treated as operand two.
	 */
	private int iOperand;
	/**
	 * Changed in place by okPressed, so the caller sees the edits through this same object.
	 */
	private SetAction myAction;
	private String title;
	private OperandIndexedVarComposite myComposite;
	private Button sharedButton;

	public OperandIndexedVarDialog(Shell parent, String itemTitle, SetAction setAction, int iOpNumber)
	{
		super(parent);
		title = itemTitle;
		myAction = setAction;
		iOperand = iOpNumber;
	}
	
    public void configureShell(Shell shell) {
        super.configureShell(shell);
        shell.setText(title);
    }	

    public Control createDialogArea(Composite parent) {
        Composite composite = (Composite) super.createDialogArea(parent);
        GridLayout layout = new GridLayout();
		layout.marginHeight=0;
		layout.marginWidth =0;
		layout.numColumns = 1;
		layout.horizontalSpacing = 0;
		// The composite has zero margins and 15 pixels between rows, so the checkbox sits 15
		// pixels below the operand composite.
		layout.verticalSpacing = 15;
        composite.setLayout(layout);
        composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_FILL));

        myComposite = new OperandIndexedVarComposite(composite, SWT.NONE);
        myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL|GridData.VERTICAL_ALIGN_FILL));
        // The composite receives the same action and operand number, and it later supplies the
        // index through getIndex.
        myComposite.setAction(myAction, iOperand);
        // add option to set as shared gv
        sharedButton = new Button(composite, SWT.CHECK);
        sharedButton.setText(HatsPlugin.getString("shared_gv"));
        GridData gridData = new GridData();
        gridData.horizontalIndent = 5;
        sharedButton.setLayoutData(gridData);
        // The initial check state copies the chosen operand's shared property.
        if (iOperand == 1) {
            sharedButton.setSelection(myAction.getOp1_SharedProperty());
        }
        else {
            sharedButton.setSelection(myAction.getOp2_SharedProperty());
        }
        
        InfopopUtil.setHelp(sharedButton, "com.ibm.hats.doc.hats0574");
        return composite;
    }
    public void okPressed()
    {
		// Nothing is written to the action unless the input validates. Cancelling, or failing
		// validation, leaves the action unchanged.
		if (myComposite.isInputValid()) {
			if (iOperand == 1) {
			    myAction.setOp1_IndexProperty(myComposite.getIndex());
			    myAction.setOp1_SharedProperty(sharedButton.getSelection());
			}
			else {
			    myAction.setOp2_IndexProperty(myComposite.getIndex());
			    myAction.setOp2_SharedProperty(sharedButton.getSelection());
			}
			// Closes with OK directly, because the values have already been stored in the action.
			setReturnCode(OK);
			close();
		} else {
	        // The error dialog has a single OK button, and its message comes from the composite's
	        // own validation.
	        String[] dlgButtonLabels = { HatsPlugin.getString("OK_button") };
	        MessageDialog dlg = new MessageDialog(getShell(),
	            HatsPlugin.getString("Extract_action_invalid_title"),
	            null, myComposite.getErrorMsg(), MessageDialog.ERROR, dlgButtonLabels,
	            MessageDialog.ERROR);
	        dlg.open();			
		}
    }
}
