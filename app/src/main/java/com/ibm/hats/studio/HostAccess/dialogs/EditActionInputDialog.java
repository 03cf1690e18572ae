package com.ibm.hats.studio.HostAccess.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

/** This class works as a dialog for editing the input string of an action.
 */
public class EditActionInputDialog extends Dialog {
  private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	
  /** Field to get string to be sent to screen */
  Text actionField;

  String actionText;
  /**
   * This flag is read only when the dialog area is built, so setEncrypted must be called before
   * open() to take effect.
   */
  boolean encrypted = false;

/** Constructor
 */
  public EditActionInputDialog(Shell shell) {
    super(shell);
    this.actionText = "";
  }

/** Create the dialog area
 * @return composite with dialog area
 */
  public Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	
    Label label = new Label(composite, SWT.LEFT);
    label.setText(HatsPlugin.getString("String_input_label"));
    actionField = new Text(composite, SWT.BORDER);
    GridData gridData = new GridData();
    gridData.widthHint = 150;
    actionField.setLayoutData(gridData);
    // With the echo character set, the text is masked only on screen; getActionText still returns
    // it as typed.
    if (encrypted)
      actionField.setEchoChar('*');
    // Text.setText does not accept null, so setActionText must not be given null before the dialog
    // opens.
    actionField.setText(actionText);
    InfopopUtil.setHelp(actionField, "com.ibm.hats.doc.hats0584");
    return composite;
  }

  /**
   * Called when the OK button is pressed
   */
  protected void okPressed() 
  {
    // The field is read here because the widgets are disposed once the dialog closes;
    // getActionText is meant to be called afterwards.
    actionText = actionField.getText();
    super.okPressed();
  }

  /**
   * Sets actionText
   *
   *@param  actionText  New action text
   */
  public void setActionText(String actionText) 
  {
    this.actionText = actionText;
  }

  /**
   * Gets actionText
   *
   *@return    The actionText
   */
  public String getActionText() 
  {
    return actionText;
  }

  /**
   * Sets confidential entry mode
   *
   *@param  value  true = confidential mode, false = regular input mode
   */
  public void setEncrypted(boolean value) 
  {
    encrypted = value;
  }

/** Set the title in the dialog area
 * @param newShell shell of the dialog
 */
  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(HatsPlugin.getString("TERMINAL_EDIT_INPUT"));
  }
}
