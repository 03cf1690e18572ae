/*
 * Collects a parameter name and a free-text value, either for a new entry or to edit an existing
 * one. The name comes from an editable combo that is seeded with the allowed names. The
 * constructors only store the initial values. createDialogArea builds the widgets and pushes those
 * values into them through setName and setValue. okPressed checks the name and copies the widget
 * text back into the fields, which getName and getValue read after the dialog closes. A non-null
 * initial name puts the dialog in edit mode.
 */
package com.ibm.hats.rcp.ui.dialogs;

import com.ibm.hats.rcp.ui.RcpUiPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 * This class implements a dialog to add a parameter to the RCP
 * Application configuration.
 * </p>
 */

public class AddParameterDialog extends Dialog {

	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

	// Parameter information
	protected String name;
	protected String value;
	/**
	 * May be null, in which case the combo has no items and only a typed name can be used.
	 */
	protected String[] allowedParameterNames;

	// Widgets
	protected Combo nameCombo;
	protected Text valueText;

	/**
	 * True only when the constructor got a non-null name; a later setName call does not change it.
	 */
	private boolean isEdit = false;

	/**
	 * Constructor
	 */
	public AddParameterDialog(Shell parent, String[] allowedParameterNames) {
		// Passing null for name and value opens the dialog in add mode with both fields blank.
		this(parent, allowedParameterNames, null, null);
	}

	public AddParameterDialog(Shell parent, String[] allowedParameterNames,
			String name, String value) {
		super(parent);
		this.name = name;
		this.value = value;
		this.allowedParameterNames = allowedParameterNames;

		// Edit mode depends on the name alone, so a null value still counts as editing.
		if ( this.name != null ) {
			this.isEdit = true;
		}
	}


	public Control createDialogArea(Composite parent) {
		// The returned composite holds every label and field; the two-column grid puts each label
		// beside its field.
		Composite composite = (Composite)super.createDialogArea(parent);

		GridLayout layout = new GridLayout();
		layout.numColumns = 2;
		layout.makeColumnsEqualWidth = false;

		composite.setLayout(layout);

		//name of the parameter
		createLabel(composite, RcpUiPlugin.getString("NAME_FIELD")); //$NON-NLS-1$
		nameCombo = createCombo(composite, ""); //$NON-NLS-1$
		// createCombo has already set the items, so fillNameCombo clears them and adds the same
		// names again, leaving each allowed name listed once.
		fillNameCombo();
		// nameCombo exists now, so setName copies the constructor's name into it; a null name
		// leaves the empty text.
		setName(this.name);

		//value for the parameter
		createLabel(composite, RcpUiPlugin.getString("VALUE_FIELD")); //$NON-NLS-1$
		valueText = createText(composite, ""); //$NON-NLS-1$
		setValue(this.value);

		// In edit mode the existing value is selected and focused, so typing replaces it.
		if (isEdit) {
			valueText.selectAll();
			valueText.setFocus();
		}

		return composite;
	}

	private Label createLabel(Composite parent, String text) {
		Label label = new Label(parent, 256);
		label.setText(text);
		return label;
	}

	private Text createText(Composite parent, String text) {
		Text textField = new Text(parent, SWT.SINGLE | SWT.BORDER);
		textField.setText(text);
		GridData data = new GridData(GridData.FILL_HORIZONTAL);
		// 200 is the preferred width; FILL_HORIZONTAL still lets the field widen with its column.
		data.widthHint = 200;
		textField.setLayoutData(data);
		return textField;
	}

	private Combo createCombo(Composite parent, String text) {
		Combo combo = new Combo(parent, SWT.SINGLE | SWT.BORDER);
		combo.setText(text);

		GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
		combo.setLayoutData(gridData);

		if ( allowedParameterNames != null ) {
			combo.setItems(allowedParameterNames);
		}

		return combo;
	}

	/**
	 * An empty name shows a message and leaves the dialog open with the fields unchanged. Any
	 * other text, including spaces only, is copied into name and value before the dialog closes
	 * with OK.
	 */
	public void okPressed() {
		if ( nameCombo.getText().equals("")) { //$NON-NLS-1$
			MessageDialog.openInformation(getShell(), RcpUiPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"), RcpUiPlugin.getString("PARAMETER_DIALOG_NAME_ERROR")); //$NON-NLS-1$ //$NON-NLS-2$
		} else {
			this.name = nameCombo.getText();
			this.value = valueText.getText();
			setReturnCode(OK);
			close();
		}
	}



	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		// The field is always updated, but the widget only once it exists and only for a non-null
		// name, so this can be called before the dialog opens.
		this.name = name;
		if ( this.nameCombo != null && name != null ) {
			this.nameCombo.setText(name);
		}
	}
	/**
	 * @return Returns the value.
	 */
	public String getValue() {
		return value;
	}
	/**
	 * @param value The value to set.
	 */
	public void setValue(String value) {
		this.value = value;
		if ( this.valueText != null && value != null) {
			this.valueText.setText(value);
		}
	}
	
	private void fillNameCombo() {
		nameCombo.removeAll();
		if ( allowedParameterNames == null ) {
			return;
		}
		for ( int i = 0; i < allowedParameterNames.length; i++ ) {
			nameCombo.add(allowedParameterNames[i]);
		}
		
	}

}
