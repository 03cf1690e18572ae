/*
 * A preference dialog that shows the pages of the given preference manager under the parent shell
 * and adds no behaviour of its own.
 */
package com.ibm.hats.rcp.ui.dialogs;

import org.eclipse.jface.preference.PreferenceDialog;
import org.eclipse.jface.preference.PreferenceManager;
import org.eclipse.swt.widgets.Shell;

public class ApplicationPropertiesDialog extends PreferenceDialog {

  private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

  public ApplicationPropertiesDialog(Shell parentShell, PreferenceManager manager) {
    super(parentShell, manager);
  }
}
