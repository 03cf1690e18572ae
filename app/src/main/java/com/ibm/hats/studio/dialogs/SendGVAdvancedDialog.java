/*
 * Lets the user edit, in a modal dialog, how a SendPropertyAction sends an indexed variable:
 * either all indexes joined by a separator, or one chosen index, plus a shared flag.
 * createDialogArea builds a two-column grid and loads the action's current values, where an index
 * of -1 means all indexes. Radio clicks reach widgetSelected, which calls enableControls so that
 * only the fields for the chosen mode can be edited. okPressed runs validateInput; only on success
 * does it write the values back into the same action object and close with OK, so a cancelled
 * dialog leaves the action untouched.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.actions.SendPropertyAction;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.StudioFunctions;
import com.ibm.hats.studio.StudioMsgDlg;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Registers itself as the selection listener of both radio buttons, so radio clicks arrive in
 * widgetSelected below.
 */
public class SendGVAdvancedDialog extends Dialog implements SelectionListener {
	
	/**
	 * The copyright for this file
	 */
	public static final String COPYRIGHT = "\u00a9 Copyright Example Software 2007, 2013.";
	
	// UI widgets
	private Button sendIndexesRadio;
	/**
	 * Separator label and field apply only in all-indexes mode and are disabled otherwise.
	 */
	private Label separatorLabel;
	private Text separatorField;
	private Button sendIndexRadio;
	/**
	 * Index label and field apply only in single-index mode.
	 */
	private Label indexLabel;
	private Text indexField;
	private Button  sharedCheckbox;
	
	// properties
	private SendPropertyAction action;

	/**
	 * Constructor.
	 */
	public SendGVAdvancedDialog(Shell parent, SendPropertyAction theAction) {
		super(parent);
		action = theAction;
	}

	/** 
	 * Configure the shell
	 * @param newShell The shell
	 */
	@Override
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);
		newShell.setText(HatsPlugin.getString("Insert_action_fill_group")); //$NON-NLS-1$
	}

	@Override
	public Control createDialogArea(Composite parent) {
		// Widgets are added to the composite that the base Dialog creates, which is also what this
		// method returns.
		Composite composite = (Composite)super.createDialogArea(parent);
		
		// Two columns of unequal width: full rows use horizontalSpan 2, and indented rows pair a
		// label with its text field.
		GridLayout layout = new GridLayout(2, false);
		composite.setLayout(layout);		
		
		GridData gd = new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL);
		composite.setLayoutData(gd);
		
		Label label = new Label (composite, SWT.WRAP);
		gd = new GridData();
		gd.horizontalSpan = 2;
		// Width hint of 400 makes the wrapping instruction text break into lines instead of
		// widening the dialog.
		gd.widthHint = 400;
		label.setLayoutData (gd);
		label.setText (HatsPlugin.getString ("SEND_GV_ADV_DLG_LABEL"));
		
		// Empty label spanning both columns, used only as vertical space.
		label = new Label (composite, SWT.LEFT);
		gd = new GridData();
		gd.horizontalSpan = 2;
		label.setLayoutData (gd);
		
		// Both radios share the same parent, so SWT lets only one of them be selected at a time.
		sendIndexesRadio = new Button (composite, SWT.RADIO);
		sendIndexesRadio.setText (HatsPlugin.getString ("SEND_GV_ADV_ALL_INDEXES"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		sendIndexesRadio.setLayoutData (gd);
		sendIndexesRadio.addSelectionListener (this);
		
		separatorLabel = new Label (composite, SWT.LEFT);
		separatorLabel.setText (HatsPlugin.getString ("SEND_GV_ADV_SEPARTOR_DELIMITER"));
		gd = new GridData();
		// Indent of 15 shows that the separator row belongs to the all-indexes radio above it.
		gd.horizontalIndent = 15;
		separatorLabel.setLayoutData (gd);
		
		separatorField = new Text (composite, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 50;
		separatorField.setLayoutData(gd);
		
		sendIndexRadio = new Button (composite, SWT.RADIO);
		sendIndexRadio.setText (HatsPlugin.getString ("SEND_GV_ADV_SINGLE_INDEX"));
		gd = new GridData();
		gd.horizontalSpan = 2;
		sendIndexRadio.setLayoutData (gd);
		sendIndexRadio.addSelectionListener (this);
		
		indexLabel = new Label (composite, SWT.LEFT);
		indexLabel.setText (HatsPlugin.getString("GVSELECT_INDEX"));
		gd = new GridData();
		gd.horizontalIndent = 15;
		indexLabel.setLayoutData (gd);
		
		indexField = new Text (composite, SWT.BORDER);
		gd = new GridData();
		gd.widthHint = 50;
		indexField.setLayoutData(gd);
		indexField.addVerifyListener (new IntegerVerifier(false));
		
		
		// Empty label with a height hint of 20 leaves a gap above the shared checkbox.
		label = new Label (composite, SWT.LEFT);
		gd = new GridData();
		gd.horizontalSpan = 2;
		gd.heightHint = 20;
		label.setLayoutData (gd);
		
		sharedCheckbox = new Button (composite, SWT.CHECK);
		sharedCheckbox.setText (HatsPlugin.getString("GVSELECT_SHARED"));
		gd = new GridData ();
		gd.horizontalSpan = 2;
		sharedCheckbox.setLayoutData (gd);
		
		
		// read in the properties
		int index = action.getIndex();
		// -1 marks all-indexes mode; the index field is still filled with "0" so that switching to
		// single index shows a usable number.
		if (index == -1) {
			sendIndexesRadio.setSelection (true);
			enableControls (false);
			indexField.setText ("0");
		} else {
			sendIndexRadio.setSelection (true);
			enableControls (true);
			indexField.setText (index + "");
		}
		String separator = action.getSeparator();
		// A null separator is shown as the two characters backslash and n, so the field starts
		// non-empty and passes validation unless the user clears it.
		if (separator == null) separator = "\\n"; //$NON-NLS-1$
		separatorField.setText (separator);
		sharedCheckbox.setSelection (action.isShared());
		
		// set the Infopops
		InfopopUtil.setHelp (sendIndexesRadio, "com.ibm.hats.doc.hats2968");
		InfopopUtil.setHelp (separatorField, "com.ibm.hats.doc.hats2969");
		InfopopUtil.setHelp (sendIndexRadio, "com.ibm.hats.doc.hats2970");
		InfopopUtil.setHelp (indexField, "com.ibm.hats.doc.hats2972");
		InfopopUtil.setHelp (sharedCheckbox, "com.ibm.hats.doc.hats2971");
		
		return composite;
	}
  

	
	/**
	 * Validate the user input for this dialog
	 * Return a status object that can be OK or can indicate an error.
	 */
	protected IStatus validateInput() {
		
		// Only the field of the selected mode is checked; for example, an empty index field is
		// accepted while all indexes is selected.
		if (sendIndexRadio.getSelection()) {
			String index = indexField.getText();
			if (index.equals("")) //$NON-NLS-1$  
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("Indexed_var_invalid_text")); //$NON-NLS-1$
		}
		if (sendIndexesRadio.getSelection()) {
			String separator = separatorField.getText();
			if (separator.equals("")) //$NON-NLS-1$  
				return StudioFunctions.generateErrorStatus(HatsPlugin.getString("SEND_GV_SEPARATOR_INVALID")); //$NON-NLS-1$
		}
		return Status.OK_STATUS;
	}

	
	@Override
	public void okPressed() {
		// On invalid input the dialog stays open and shows the status message.
		IStatus status = validateInput();
		if (status.isOK()) {
			String separator = separatorField.getText();
			// The separator is saved in both modes, so a value typed earlier is kept even when
			// single index is chosen.
			action.setSeparator (separator);
			
			// validateInput has already rejected an empty index field in this mode, so parseInt is
			// not given an empty string.
			if (sendIndexRadio.getSelection()) action.setIndex (Integer.parseInt (indexField.getText()));
			else action.setIndex (-1);
			
			action.setShared (sharedCheckbox.getSelection());
			
			// The return code is set before close() so that open() reports OK to the caller.
			setReturnCode(OK);

			close();
		}
		else {
			StudioMsgDlg.openError(getShell(), HatsPlugin.getString("Extract_action_invalid_title"), status.getMessage()); //$NON-NLS-1$
		}
	}

	
	/* (non-Javadoc)
	 * Notification that the widget was default selected.
	 */
	public void widgetDefaultSelected(SelectionEvent e) {
	}

	/* (non-Javadoc)
	 * Notification that the widget was selected.
	 */
	public void widgetSelected(SelectionEvent e) {
		// Only the two radios register this listener, so the widget identity is enough to tell
		// which mode was picked.
		if (e.widget == sendIndexesRadio) {
			enableControls (false);
		} else if (e.widget == sendIndexRadio) {
			enableControls (true);
		}
	}


	// enable or disable the controls for the radio buttons
	//    true  -> single index is enabled
	//    false -> all indexes is enabled
	protected void enableControls (boolean indexVar) {		
		// separator controls used when sending all indexes
		separatorLabel.setEnabled (!indexVar);
		// The separator controls are always in the opposite state to the index controls, so
		// exactly one group can be edited.
		separatorField.setEnabled (!indexVar);
		
		// case where user selected an indexed session variable
		indexLabel.setEnabled (indexVar);
		indexField.setEnabled (indexVar);
	}

}
