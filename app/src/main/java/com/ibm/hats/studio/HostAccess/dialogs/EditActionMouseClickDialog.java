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

/** This class works as a dialog for editing the row,col of a mouse click action.
 */
public class EditActionMouseClickDialog extends Dialog {
  private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	
  Text rowField;
  Text colField;
  /**
   * Row and column are kept as the text typed, not parsed numbers. Both start at "0" when no
   * setter is called.
   */
  String row = "0";
  String col = "0";
	
/** Constructor
 */
  public EditActionMouseClickDialog(Shell shell) {
    super(shell);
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
    label.setText(HatsPlugin.getString("String_row_label"));
    rowField = new Text(composite, SWT.BORDER);
    GridData gridData = new GridData();
    gridData.widthHint = 150;
    rowField.setLayoutData(gridData);
    // The setters only take effect if they are called before open(), because the fields are filled
    // once here.
    rowField.setText(row);
	
    Label colLabel = new Label(composite, SWT.LEFT);
    colLabel.setText(HatsPlugin.getString("String_col_label"));
    colField = new Text(composite, SWT.BORDER);
    gridData = new GridData();
    gridData.widthHint = 150;
    colField.setLayoutData(gridData);
    colField.setText(col);
	
    InfopopUtil.setHelp(rowField, "com.ibm.hats.doc.hats0585");
    InfopopUtil.setHelp(colField, "com.ibm.hats.doc.hats0585");
    return composite;
  }

  /**
   * Set the title in the dialog area.
   *
   *@param  newShell  shell of the dialog
   */
  protected void configureShell(Shell newShell) 
  {
    super.configureShell(newShell);
    newShell.setText(HatsPlugin.getString("TERMINAL_EDIT_MOUSE_CLICK"));
  }


  /** Called when the OK button is pressed
   */
  protected void okPressed() {
    // The values are captured before super.okPressed closes the dialog and disposes the fields.
    // Cancel leaves the previous values in place.
    row = rowField.getText();
    col = colField.getText();
    super.okPressed();
  }

  /** Sets row
   *@param row New row
   */
  public void setRow(String row) {
    this.row = row;
  }

  /** Gets row
   *@return row The row
   */
  public String getRow() 
  {
    return row;
  }

  /** Sets column
   *@param col New column
   */
  public void setCol(String col) {
    this.col = col;
  }

  /** Gets column
   *@return col The column
   */
  public String getCol() 
  {
    return col;
  }
}
