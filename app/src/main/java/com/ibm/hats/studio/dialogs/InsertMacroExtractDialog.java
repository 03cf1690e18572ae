package com.ibm.hats.studio.dialogs;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.MacroExtractInfo;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.composites.MacroExtractInfoComposite;
import com.ibm.hats.studio.misc.InfopopUtil;
import com.ibm.hats.studio.misc.IntegerVerifier;

import java.util.Vector;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.events.FocusEvent;
import org.eclipse.swt.events.FocusListener;
import org.eclipse.swt.events.SelectionEvent;
import org.eclipse.swt.events.SelectionListener;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * Dialog to get input from user for the Macro Extract function
 * 
 */
public class InsertMacroExtractDialog extends Dialog implements FocusListener, SelectionListener {

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	private MacroExtractInfo extractInfo;

	private IProject project;

	// GUI controls
	private Text nameText;
	private Text startRowText;
	private Text startColText;
	private Text endRowText;
	private Text endColText;
	private MacroExtractInfoComposite extractInfoComposite;

	/**
	 * Create a new InsertMacroExtractDialog
	 * @param shell parent
	 * @param extractInfo original or default values
	 * @param project to get macro directory from
	 */
	public InsertMacroExtractDialog(Shell shell, MacroExtractInfo extractInfo, IProject project) {
		super(shell);
		// This object supplies the initial field values. okPressed replaces it with the one built
		// by the composite, so callers should read getMacroExtractInfo after OK.
		this.extractInfo = extractInfo;
		this.project = project;
	}

	/**
	 * Configure this shell
	 */
	public void configureShell(Shell newShell) {
		super.configureShell(newShell);

		// Set the text for the shell
		newShell.setText(HatsPlugin.getString("INSERT_MACRO_EXTRACT_DIALOG"));
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#createDialogArea(Composite)
	 */
	public Control createDialogArea(Composite parent) {
		// Create the dialog area and get its layout
		Composite composite = (Composite) super.createDialogArea(parent);
		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;
		composite.setLayout(layout);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		composite.setLayoutData(data);

		createLabel(composite, HatsPlugin.getString("INSERT_MACRO_EXTRACT_NAME"));
		nameText = createText(composite, "", 100);
		nameText.addFocusListener(this);
		InfopopUtil.setHelp(nameText, "com.ibm.hats.doc.hats0551");

		initPositionComposite(composite);
		// The composite has to exist before the listener below and before setMacroExtractInfo,
		// which fills fields only when extractInfoComposite is non-null.
		initInfoComposite(composite);

		// The user can select the "Save As Variable" check box
		extractInfoComposite.getSaveAsVariableButton().addSelectionListener(this);
		// Fill the controls with the initial values
		setMacroExtractInfo(extractInfo);

		// Set the initial focus
		nameText.setFocus();

		return composite;
	}

	// The position composite consists of a group with 4 text boxes in it
	private void initPositionComposite(Composite parentComposite) {
		Group group = new Group(parentComposite, SWT.NONE);
		group.setText(HatsPlugin.getString("MACRO_POSITION_GROUP"));
		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 2;
		gridDataGroup.grabExcessVerticalSpace = false;

		gridDataGroup.grabExcessHorizontalSpace = true;

		group.setLayoutData(gridDataGroup);

		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 2;
		groupLayout.makeColumnsEqualWidth = false;
		group.setLayout(groupLayout);

		// Create the text boxes
		// Start row
		createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_START_ROW"));
		// The 3-character limit and IntegerVerifier bound keystrokes to 1 up to the supported
		// screen size. Text set by code still goes through verify listeners.
		startRowText = createText(group, "", 24, 3);
		startRowText.addFocusListener(this);
		startRowText.addVerifyListener(new IntegerVerifier(1, CommonFunctions.getMaxSupportedRows()));

		// Start column
		createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_START_COL"));
		startColText = createText(group, "", 24, 3);
		startColText.addFocusListener(this);
		startColText.addVerifyListener(new IntegerVerifier(1, CommonFunctions.getMaxSupportedCols()));

		// End row
		createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_END_ROW"));
		endRowText = createText(group, "", 24, 3);
		endRowText.addFocusListener(this);
		endRowText.addVerifyListener(new IntegerVerifier(1, CommonFunctions.getMaxSupportedRows()));

		// End column
		createLabel(group, HatsPlugin.getString("INSERT_MACRO_EXTRACT_END_COL"));
		endColText = createText(group, "", 24, 3);
		endColText.addFocusListener(this);
		endColText.addVerifyListener(new IntegerVerifier(1, CommonFunctions.getMaxSupportedCols()));

		InfopopUtil.setHelp(startRowText, "com.ibm.hats.doc.hats0552");
		InfopopUtil.setHelp(startColText, "com.ibm.hats.doc.hats0552");
		InfopopUtil.setHelp(endRowText, "com.ibm.hats.doc.hats0552");
		InfopopUtil.setHelp(endColText, "com.ibm.hats.doc.hats0552");

	}

	// Macros handler composite
	private void initInfoComposite(Composite parentComposite) {
		Group group = new Group(parentComposite, SWT.NONE);
		group.setText(HatsPlugin.getString("INSERT_MACRO_EXTRACT_HANDLER"));
		GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
		gridDataGroup.horizontalSpan = 2;
		gridDataGroup.grabExcessVerticalSpace = false;

		gridDataGroup.grabExcessHorizontalSpace = true;

		group.setLayoutData(gridDataGroup);

		GridLayout groupLayout = new GridLayout();
		groupLayout.numColumns = 1;
		group.setLayout(groupLayout);

		extractInfoComposite = new MacroExtractInfoComposite(group, extractInfo, project);
		GridData data = new GridData();
		extractInfoComposite.setLayoutData(data);

	}

	/**
	 * Helper method to create a Label
	 * 
	 * @param parent
	 * @param caption
	 * @return the newly created label
	 */
	private Label createLabel(Composite parent, String caption) {
		Label label = new Label(parent, SWT.RIGHT | SWT.HORIZONTAL);
		label.setText(caption);
		return label;
	}

	/**
	 * Helper method and a simplified version of createText that assumes -1 for
	 * the limit.
	 * 
	 * @param parent
	 * @param caption
	 * @param width
	 * @return a text widget
	 */
	private Text createText(Composite parent, String caption, int width) {
		// -1 means no character limit; see the four-argument overload.
		return createText(parent, caption, width, -1);
	}

	/**
	 * Helper method to create a Text widget
	 * 
	 * @param parent
	 * @param caption
	 * @param width the desired width
	 * @param limit the maximum characters, if set to -1 no limit is assumed
	 * @return a text widget
	 */
	private Text createText(Composite parent, String caption, int width, int limit) {
		Text text = new Text(parent, SWT.BORDER | SWT.SINGLE);
		text.setText(caption);
		if (limit != -1)
			text.setTextLimit(limit);
		GridData data = new GridData();
		data.widthHint = width;
		text.setLayoutData(data);
		return text;
	}

	/**
	 * @see org.eclipse.jface.dialogs.Dialog#okPressed()
	 */
	public void okPressed() {
		Vector msgs = validate();
		if (msgs.size() == 0) {
			// The result object comes from the composite, and the name and four positions are then
			// copied onto it. Values are not written back if validation fails.
			extractInfo = extractInfoComposite.getMacroExtractInfo();
			// Set some of the necessary values
			extractInfo.setName(nameText.getText());
			try {
				// validate has already checked that these parse, so the catch is not expected to
				// fire for the position fields.
				extractInfo.setStartRow(Integer.parseInt(startRowText.getText()));
				extractInfo.setStartColumn(Integer.parseInt(startColText.getText()));
				extractInfo.setEndRow(Integer.parseInt(endRowText.getText()));
				extractInfo.setEndColumn(Integer.parseInt(endColText.getText()));
			} catch (Exception re) {
				System.out.println("Exception in ok");
			}

			// Return code and close are set directly instead of calling super.okPressed, which
			// would do the same.
			this.setReturnCode(OK);
			this.close();

		} else {
			String message = ""; //$NON-NLS-1$
			for (int i = 0; i < msgs.size(); i++)
				message += msgs.get(i) + "\n"; //$NON-NLS-1$
			MessageDialog.openWarning(getShell(), getShell().getText(), message);
		}
	}

	/**
	 * Returns the extract information held by this dialog.
	 */
	public MacroExtractInfo getMacroExtractInfo() {
		return extractInfo;
	}

	public void setMacroExtractInfo(MacroExtractInfo extractInfo) {
		this.extractInfo = extractInfo;
		// Before the dialog area is built, only the field is stored. createDialogArea then calls
		// this method again to fill the controls.
		if (this.extractInfoComposite != null) {
			if (extractInfo.getName() != null)
				this.nameText.setText(extractInfo.getName());
			// Positions are always written as numbers, so a 0 held in extractInfo appears as "0"
			// in the field.
			this.startRowText.setText(extractInfo.getStartRow() + "");
			this.startColText.setText(extractInfo.getStartColumn() + "");
			this.endRowText.setText(extractInfo.getEndRow() + "");
			this.endColText.setText(extractInfo.getEndColumn() + "");

			this.extractInfoComposite.setMacroExtractInfo(extractInfo);
		}
	}

	public void focusGained(FocusEvent event) {
		if (event.getSource() instanceof Text) {
			Text t = (Text) event.getSource();
			// Selecting all text on focus lets the user type over a field's value directly.
			t.selectAll();
		}
	}

	/**
	 * @see org.eclipse.swt.events.FocusListener#focusLost
	 */
	public void focusLost(FocusEvent event) {
	}

	/**
	 * Validate the data in the dialog
	 * 
	 * @return vector of messages that indicates results of validation
	 */
	private Vector validate() {
		Vector v = new Vector();
		if (nameText.getText().equals("")) {
			v.add(HatsPlugin.getString("INSERT_MACRO_EXTRACT_NAME_REQUIRED"));
		}

		// Validate the start row being a non-negative number
		try {
			int i = Integer.parseInt(startRowText.getText());
			// Only negative numbers and non-numbers are rejected here. Zero passes, and start is
			// not compared with end.
			if (i < 0)
				throw new Exception();
		} catch (Exception e) {
			v.add(HatsPlugin.getString("INSERT_MACRO_EXTRACT_START_ROW_INVALID"));
		}

		// Validate the start column being a non-negative number
		try {
			int i = Integer.parseInt(startColText.getText());
			if (i < 0)
				throw new Exception();
		} catch (Exception e) {
			v.add(HatsPlugin.getString("INSERT_MACRO_EXTRACT_START_COL_INVALID"));
		}

		// Validate the end row being a non-negative number
		try {
			int i = Integer.parseInt(endRowText.getText());
			if (i < 0)
				throw new Exception();
		} catch (Exception e) {
			v.add(HatsPlugin.getString("INSERT_MACRO_EXTRACT_END_ROW_INVALID"));
		}

		// Validate the end column being a non-negative number
		try {
			int i = Integer.parseInt(endColText.getText());
			if (i < 0)
				throw new Exception();
		} catch (Exception e) {
			v.add(HatsPlugin.getString("INSERT_MACRO_EXTRACT_END_COL_INVALID"));
		}

		// Add in the validations from the extractInfoComposite
		v = CommonFunctions.combineVectors(v, extractInfoComposite.validate());

		return v;
	}

	public void widgetSelected(SelectionEvent event) {
		// When the Save as variable box is selected, combo box will be filled
		// with name, if not already filled in
		if (event.getSource() == extractInfoComposite.getSaveAsVariableButton()) {
			Button b = extractInfoComposite.getSaveAsVariableButton();
			// The name is copied into the variable combo only when Save As Variable is being
			// turned on and the combo is still empty.
			if ((b.getSelection() == true) && extractInfoComposite.getVariableCombo().getText().equals("")
					&& !((Object) nameText).equals(""))
				extractInfoComposite.getVariableCombo().setText(nameText.getText());
		}
	}

	public void widgetDefaultSelected(SelectionEvent event) {
	}
	
	/**
	 * Sets the start/end values with the given region
	 * @param startRow
	 * @param startCol
	 * @param endRow
	 * @param endCol
	 */
	public void setSelectionRegion(int startRow, int startCol, int endRow, int endCol){
		// Writes the numbers as given, with no range check. The fields are re-checked only by
		// validate when OK is pressed.
		this.startRowText.setText(startRow+"");
		this.startColText.setText(startCol+"");
		this.endRowText.setText(endRow+"");
		this.endColText.setText(endCol+"");
		
		
	}
}
