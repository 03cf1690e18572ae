/*
 * Dialog for a custom screen-recognition descriptor whose ID, invert and optional settings are
 * entered through an embedded ExecuteActionComposite rather than widgets of its own. The supplied
 * ECLSDCustom (null when adding) and the project are handed to that composite, and okPressed asks
 * it whether the input is valid before writing anything. On valid input EDIT mode updates the
 * supplied descriptor in place and ADD mode appends a new ECLSDCustom to the supplied
 * ECLScreenDesc, then the dialog closes with OK.
 */
package com.ibm.hats.studio.dialogs;

import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.VariableException;
import com.ibm.eNetwork.ECL.macrovariable.MacroVariables;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.hats.studio.composites.ExecuteActionComposite;

import org.eclipse.core.resources.IProject;
import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

public class CustomScreenRecoDialog extends Dialog {

  private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013.";
  
  public static int EDIT = 0;
  public static int ADD = 1;

  /**
   * Starts as EDIT, so without a setMode call OK writes into the descriptor passed to the
   * constructor.
   */
  private int iMode = EDIT;

  private String title;

  private ECLSDCustom myScreenDescriptor = null;
  private ECLScreenDesc myScreenDesc = null;
  private IProject project;

  private ExecuteActionComposite myComposite;

  public CustomScreenRecoDialog(Shell parent, String title, IProject p, ECLScreenDesc newScreenDesc) {
    this(parent, title, p, newScreenDesc, null);
  }

  public CustomScreenRecoDialog(Shell parent, String title, IProject p, ECLScreenDesc newScreenDesc,
      ECLSDCustom newScreenDescriptor) {
    super(parent);
    this.title = title;
    this.project = p;
    myScreenDesc = newScreenDesc;
    myScreenDescriptor = newScreenDescriptor;
  }

  /**
   * Any value other than EDIT or ADD selects ADD.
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

    GridLayout layout = new GridLayout();
    layout.marginHeight = 0;
    layout.marginWidth = 0;
    layout.numColumns = 1;
    layout.horizontalSpacing = 0;
    layout.verticalSpacing = 0;
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));

    // Receives the descriptor being edited, or null when the four-argument constructor was used,
    // and supplies all values read back in okPressed.
    myComposite = new ExecuteActionComposite(composite, SWT.NONE, myScreenDescriptor);
    myComposite.setLayoutData(new GridData(GridData.HORIZONTAL_ALIGN_FILL | GridData.VERTICAL_ALIGN_FILL));
    myComposite.setIProject(project);
    
    return composite;
  }

  @Override
  public void okPressed() {
    // Invalid input leaves the dialog open and writes nothing.
    if (myComposite.isInputValid()) {
      if (iMode == EDIT) {
        finalizeEdit();
      }
      else if (iMode == ADD) {
        finalizeAdd();
      }

      this.setReturnCode(Dialog.OK);
      this.close();
    }
  }

  /**
   * If SetID rejects the raw ID with VariableException, the ID is set again after passing through
   * MacroVariables.doConvertForVars; the flags are then copied from the composite.
   */
  private void finalizeEdit() {
    try {
      myScreenDescriptor.SetID(myComposite.getECLSDCustomID());
    }
    catch (VariableException ex) {
      myScreenDescriptor.SetID(MacroVariables.doConvertForVars(myComposite.getECLSDCustomID()));
    }
    myScreenDescriptor.SetInvertMatch(myComposite.isInvert());
    myScreenDescriptor.SetOptional(myComposite.isOptional());
  }

  private void finalizeAdd() {
    // Flags are set first so the descriptor carries them on either AddDescriptor path.
    ECLSDCustom eclsd = new ECLSDCustom();
    eclsd.SetInvertMatch(myComposite.isInvert());
    eclsd.SetOptional(myComposite.isOptional());
    try {
      eclsd.SetID(myComposite.getECLSDCustomID());
      myScreenDesc.AddDescriptor(eclsd);
    }
    catch (VariableException ex) {
      eclsd.SetID(MacroVariables.doConvertForVars(myComposite.getECLSDCustomID()));
      myScreenDesc.AddDescriptor(eclsd);
    }
  }
}
