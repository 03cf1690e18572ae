package com.ibm.hats.studio.HostAccess.dialogs;

import com.ibm.hats.studio.HatsPlugin;
import com.ibm.hats.studio.HostAccess.composites.NextScreenPropertiesComposite;

import java.util.Vector;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Shell;

/**
 * This class is used when the next screens have to be defined for a particular screen.
 * The next screens that a particular screen will transition to are defined here.
 */
public class NewNextScreenDialog extends Dialog {
  private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";
	
  NextScreenPropertiesComposite nextScreenComposite;

  Vector currNextScreens;
  Vector availScreens;
  String sName;

  /**
	 * Create a modal Dialog which allows the user to define the next screens of a screen
	 * 
	 * @param parent [Shell]
	 * @param screenName [String] Screen Name
	 * @param avail [Vector] Avail screens
	 * @param curr [Vector] Valid screens
	 */

  public NewNextScreenDialog(Shell parent, String screenName, Vector avail, Vector curr) {
    super(parent);
	
    // The copies mean that cancelling the dialog leaves the caller's Vectors untouched.
    availScreens = (Vector) avail.clone();
    currNextScreens = (Vector) curr.clone();
    sName = screenName;
  }

  /**
	 * Set the title of the dialog
	 * 
	 * @param newShell
	 */
  public void configureShell(Shell newShell) {
    super.configureShell(newShell);
	
    newShell.setText(HatsPlugin.getString("MacroTree_NextScreenTitle", sName));
  }

  public Control createDialogArea(Composite parent) {
    Composite composite = new Composite(parent, SWT.NULL);
    GridLayout layout = new GridLayout();
    composite.setLayout(layout);
    composite.setLayoutData(new GridData(GridData.FILL_BOTH));
	
    nextScreenComposite = new NextScreenPropertiesComposite(composite);
    // The empty name means no Next Screen is preselected unless an entry equals "".
    nextScreenComposite.setValid_AvailScreens(currNextScreens, availScreens, "");
	
    return composite;
  }

  protected void okPressed() {
    // The result is taken only on OK, so after Cancel getCurrNextScreens still returns the
    // untouched copy.
    currNextScreens = nextScreenComposite.getCurrNextScreens();
    super.okPressed();
  }

  public Vector getCurrNextScreens() {
    return currNextScreens;
  }
}
