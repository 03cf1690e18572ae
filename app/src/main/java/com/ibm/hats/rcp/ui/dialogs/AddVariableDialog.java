/*
 * Collects a variable name, a value and a shared flag for the application configuration. The
 * constructor stores the initial values, and createDialogArea pushes them into two text fields and
 * a checkbox. okPressed checks that the name is not empty and then copies all three widget states
 * back into the fields. The getters read those fields once the dialog has closed with OK.
 */
package com.ibm.hats.rcp.ui.dialogs;

import com.ibm.hats.rcp.ui.RcpUiPlugin;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.MessageDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/**
 * <p>
 * This class implements a dialog to add a variable to the RCP
 * Application configuration.
 * </p>
 */

public class AddVariableDialog extends Dialog {

  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

  // Variable information
  protected String name;
  protected String value;
  protected boolean shared;

  // Widgets
  protected Text nameText;
  protected Text valueText;
  protected Button sharedButton;

  public AddVariableDialog(Shell parent) {
    // Opens in add mode with a blank name and value and the shared box cleared.
    this(parent, null, null, false);
  }

  public AddVariableDialog(Shell parent, String name, String value, boolean shared) {
    super(parent);
    this.name = name;
    this.value = value;
    this.shared = shared;
  }

  public Control createDialogArea(Composite parent) {
    Composite composite = (Composite) super.createDialogArea(parent);

    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.makeColumnsEqualWidth = false;
    composite.setLayout(layout);

    // name of the variable
    createLabel(composite, RcpUiPlugin.getString("NAME_FIELD"));
    nameText = createText(composite, "");
    // nameText now exists, so setName fills it; a null name leaves it blank.
    setName(name);

    // value for the variable
    createLabel(composite, RcpUiPlugin.getString("VALUE_FIELD"));
    valueText = createText(composite, "");
    setValue(value);

    // shared, or not
    sharedButton = new Button(composite, SWT.CHECK);
    sharedButton.setText(RcpUiPlugin.getString("SHARED_FIELD"));
    // The checkbox sits alone in the first cell of a new grid row, since the label and field pairs
    // fill both columns.
    sharedButton.setSelection(shared);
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
    // Unlike the parameter dialog, there is no fill style, so each field keeps the 200-pixel width
    // hint.
    GridData data = new GridData();
    data.widthHint = 200;
    textField.setLayoutData(data);
    return textField;
  }

  /**
   * The name must be non-empty; otherwise a message is shown and the dialog stays open.
   */
  public void okPressed() {
    if (nameText.getText().equals("")) {
      MessageDialog.openInformation(getShell(), RcpUiPlugin.getString("PARAMETER_DIALOG_ERROR_TITLE"), RcpUiPlugin.getString("PARAMETER_DIALOG_NAME_ERROR"));
    } else {
      this.name = nameText.getText();
      this.value = valueText.getText();
      // The checkbox state is read here as well, so getShared reflects the user's choice only
      // after OK.
      this.shared = sharedButton.getSelection();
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
    // The field is always updated, and the widget only once it exists and only for a non-null
    // name.
    this.name = name;
    if (this.nameText != null && name != null) {
      this.nameText.setText(name);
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
    if (this.valueText != null && value != null) {
      this.valueText.setText(value);
    }
  }

  /**
   * @return Returns the shared value.
   */
  public boolean getShared() {
    return shared;
  }

  /**
   * @param shared The shared value to set.
   */
  public void setShared(boolean shared) {
    // No null check is needed for the flag; only the button may not exist yet.
    this.shared = shared;
    if (this.sharedButton != null) {
      this.sharedButton.setSelection(shared);
    }
  }

}
