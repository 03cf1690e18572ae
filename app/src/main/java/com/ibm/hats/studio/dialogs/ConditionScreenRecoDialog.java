/*
 * Modal editor for a single condition screen-recognition descriptor: the user types a condition
 * expression and ticks optional and invert check boxes. createDialogArea builds the widgets and
 * then copies any supplied ECLSDCondition into them, so an edit opens pre-filled and an add opens
 * blank. okPressed first parses the text into a scratch descriptor. Only when that succeeds does
 * it either update the supplied descriptor in place (EDIT) or append a new one to the supplied
 * ECLScreenDesc (ADD), then close with OK. setMode must be called before OK is pressed, because
 * the mode it sets picks which of the two write paths runs.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCondition;
import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.misc.InfopopUtil;

import org.eclipse.core.resources.IProject;
import org.eclipse.core.runtime.IStatus;
import org.eclipse.core.runtime.Status;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.ErrorDialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Button;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Display;
import org.eclipse.swt.widgets.Group;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ConditionScreenRecoDialog extends Dialog {

  private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";

  public static int EDIT = 0;
  public static int ADD = 1;

  /**
   * Starts as EDIT, so a dialog on which setMode is never called writes back into the descriptor
   * passed to the constructor.
   */
  private int iMode = EDIT;

  private String title;

  /**
   * Descriptor used to pre-fill the widgets and, in EDIT mode, to be overwritten; it is null when
   * the four-argument constructor is used.
   */
  private ECLSDCondition myScreenDescriptor = null;
  /**
   * Screen description that receives the newly built descriptor in ADD mode.
   */
  private ECLScreenDesc myScreenDesc = null;

  private Button optionalButton;
  private Button invertButton;
  private Label conditionLabel;
  private Text conditionField;

  public ConditionScreenRecoDialog(Shell parent, String title, IProject p, ECLScreenDesc newScreenDesc) {
    this(parent, title, p, newScreenDesc, null);
  }

  public ConditionScreenRecoDialog(Shell parent, String title, IProject p, ECLScreenDesc newScreenDesc,
      ECLSDCondition newScreenDescriptor) {
    super(parent);
    this.title = title;
    myScreenDesc = newScreenDesc;
    myScreenDescriptor = newScreenDescriptor;
  }

  /**
   * Any value other than EDIT or ADD falls through to ADD, e.g. setMode(5) leaves getMode()
   * returning 1.
   */
  public void setMode(int i) {
    if (i == EDIT)
      iMode = EDIT;
    else if (i == ADD)
      iMode = ADD;
    else
      // default mode
      iMode = ADD;
  }

  public int getMode() {
    return iMode;
  }

  @Override
  public void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(title);
  }

  @Override
  public Control createDialogArea(Composite parent) {
    Composite composite = (Composite) super.createDialogArea(parent);

    GridLayout mainLayout = new GridLayout();
    mainLayout.marginHeight = 10;
    mainLayout.marginWidth = 10;
    // Three columns: the label takes the first and the text field spans the other two.
    mainLayout.numColumns = 3;
    mainLayout.makeColumnsEqualWidth = false;
    mainLayout.horizontalSpacing = 4;
    mainLayout.verticalSpacing = 4;
    composite.setLayout(mainLayout);

    conditionLabel = new Label(composite, SWT.LEFT);
    conditionLabel.setText(HatsPlugin.getString("Condition_label")); //$NON-NLS-1$
    conditionLabel.setLayoutData(new GridData());

    conditionField = new Text(composite, SWT.SINGLE | SWT.BORDER);
    GridData gridDataM = new GridData();
    gridDataM.widthHint = 350;
    gridDataM.horizontalSpan = 2;
    conditionField.setLayoutData(gridDataM);
    InfopopUtil.setHelp(conditionField, "com.ibm.hats.doc.hats2982");

    Group attribGroup = new Group(composite, SWT.NONE);
    attribGroup.setText(HatsPlugin.getString("GV_reco_attrib_group")); //$NON-NLS-1$
    GridData gridDataGroup = new GridData(GridData.HORIZONTAL_ALIGN_FILL);
    gridDataGroup.horizontalSpan = 4;
    gridDataGroup.verticalIndent = 15;
    gridDataGroup.grabExcessVerticalSpace = true;
    gridDataGroup.grabExcessHorizontalSpace = true;
    attribGroup.setLayoutData(gridDataGroup);

    GridLayout groupLayout = new GridLayout();
    groupLayout.marginHeight = 5;
    groupLayout.marginWidth = 5;
    groupLayout.numColumns = 1;
    groupLayout.makeColumnsEqualWidth = false;
    groupLayout.horizontalSpacing = 4;
    groupLayout.verticalSpacing = 4;
    attribGroup.setLayout(groupLayout);

    // checkbox button
    optionalButton = new Button(attribGroup, SWT.CHECK | SWT.LEFT);
    optionalButton.setText(HatsPlugin.getString("GV_reco_optional")); //$NON-NLS-1$
    optionalButton.setLayoutData(new GridData());
    InfopopUtil.setHelp(optionalButton, "com.ibm.hats.doc.hats2983");

    // checkbox button
    invertButton = new Button(attribGroup, SWT.CHECK | SWT.LEFT);
    invertButton.setText(HatsPlugin.getString("GV_reco_invert")); //$NON-NLS-1$
    invertButton.setLayoutData(new GridData());
    InfopopUtil.setHelp(invertButton, "com.ibm.hats.doc.hats2984");

    // Runs last because it writes into conditionField and both check boxes, which exist only after
    // the lines above.
    setScreenDescriptor(myScreenDescriptor);
    return composite;
  }

  @Override
  public void okPressed() {
    // Blank or whitespace-only text makes OK do nothing, leaving the dialog open with no message;
    // the untrimmed text is what gets parsed below.
    if (!"".equals(conditionField.getText().trim())) {
      boolean valid = true;

      // Throwaway descriptor used only to test whether SetCondition accepts the text, so a
      // rejected entry never reaches the real descriptor or screen description.
      ECLSDCondition eclsd = new ECLSDCondition();
      try {
        eclsd.SetCondition(conditionField.getText());
      }
      catch (VariableException ve) {
        valid = false;

        Status status = new Status(IStatus.ERROR, "hatspluginid", 0, HatsPlugin.getString(
            "TERMINAL_SETTINGS_INVALID_VALUE", conditionField.getText()), null);

        // Reports the rejected text while valid stays false, so the dialog remains open for
        // correction.
        ErrorDialog.openError(Display.getCurrent().getActiveShell(),
            HatsPlugin.getString("USERPROFILE_DIALOG_ERROR"),
            HatsPlugin.getString("Set_action_invalid_title"), status);
      }

      if (valid) {
        if (iMode == EDIT) {
          finalizeEdit();
        }
        else if (iMode == ADD) {
          finalizeAdd();
        }

        // Set explicitly because this override does not call the superclass okPressed.
        this.setReturnCode(Dialog.OK);
        this.close();
      }
    }
  }

  /**
   * Overwrites the condition and both flags on the descriptor given to the constructor; if
   * SetCondition throws VariableException, the text is set again after passing through
   * MacroVariables.doConvertForVars.
   */
  private void finalizeEdit() {
    try {
      myScreenDescriptor.SetCondition(conditionField.getText());
    }
    catch (VariableException ex) {
      myScreenDescriptor.SetCondition(MacroVariables.doConvertForVars(conditionField.getText()));
    }
    myScreenDescriptor.SetInvertMatch(invertButton.getSelection());
    myScreenDescriptor.SetOptional(optionalButton.getSelection());
  }

  private void finalizeAdd() {
    // Flags are set before the condition so the descriptor carries them whichever branch adds it.
    ECLSDCondition eclsd = new ECLSDCondition();
    eclsd.SetInvertMatch(invertButton.getSelection());
    eclsd.SetOptional(optionalButton.getSelection());
    try {
      eclsd.SetCondition(conditionField.getText());
      // Added only after SetCondition returns, so the descriptor joins the screen description with
      // a condition set; on VariableException the catch adds it once with the converted text
      // instead.
      myScreenDesc.AddDescriptor(eclsd);
    }
    catch (VariableException ex) {
      eclsd.SetCondition(MacroVariables.doConvertForVars(conditionField.getText()));
      myScreenDesc.AddDescriptor(eclsd);
    }
  }

  /**
   * A null argument leaves the field blank and both boxes unchecked, the starting state for ADD
   * mode.
   */
  private void setScreenDescriptor(ECLSDCondition eclSDCondition) {
    if (eclSDCondition == null) {
      return;
    }
    else {
      String condStr = eclSDCondition.GetCondition();
      conditionField.setText(condStr);

      invertButton.setSelection(eclSDCondition.IsInvertMatch());
      optionalButton.setSelection(eclSDCondition.IsOptional());
    }

  }

}
