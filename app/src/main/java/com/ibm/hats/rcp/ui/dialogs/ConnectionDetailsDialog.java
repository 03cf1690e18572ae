/*
 * Read-only dialog showing the connection details of a host session and, if present, a print
 * session. Callers hand over the info objects with setASI and setPSI before the dialog area is
 * created. createDialogArea then looks up the Session under the key "Session" in the connection
 * hashtable and the print session in the print resource handler. Each property becomes a label
 * with a read-only text field in a two-column grid. getSessionType and getCommStatus turn codes
 * into display strings, and a single message label appears when neither session is found.
 */
package com.ibm.hats.rcp.ui.dialogs;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.rcp.ui.RcpUiPlugin;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.PrintResourceHandler;
import com.ibm.hats.runtime.PrintSpecificInfo;
import com.ibm.hats.runtime.SessionSpecificInfo;
import com.ibm.hats.runtime.connmgr.Conn;

import org.eclipse.jface.dialogs.Dialog;
import org.eclipse.jface.dialogs.IDialogConstants;
import org.eclipse.swt.SWT;
import org.eclipse.swt.layout.GridData;
import org.eclipse.swt.layout.GridLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;
import org.eclipse.swt.widgets.Label;
import org.eclipse.swt.widgets.Shell;
import org.eclipse.swt.widgets.Text;

public class ConnectionDetailsDialog extends Dialog {
  public final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$
  static Class connectionDetailsDialogClass;
  /**
   * Computed during class initialisation, when the cache field is still null, so classForName
   * loads this class by name and stores it.
   */
  public final static String CLASS_NAME = ( connectionDetailsDialogClass == null ? ( connectionDetailsDialogClass = classForName( "com.ibm.hats.rcp.ui.dialogs.ConnectionDetailsDialog" ) ) : connectionDetailsDialogClass).getName(); //$NON-NLS-1$

  /**
   * Both are optional; a null value skips its section. They must be set before the dialog opens,
   * because createDialogArea reads them only once.
   */
  private ApplicationSpecificInfo asi;
  private PrintSpecificInfo psi;

  public ConnectionDetailsDialog(Shell parent) {
    super(parent);
  }

  protected void configureShell(Shell newShell) {
    super.configureShell(newShell);
    newShell.setText(RcpUiPlugin.getString("SessionDialogTitle")); //$NON-NLS-1$
  }

  public Control createDialogArea(Composite parent) {
    // if none is found, we show this label saying that there is nothing to
    // display. Otherwise we won't show it
    boolean propertyShown = false; 
    
    Composite propertiesComposite = (Composite) super.createDialogArea( parent);

    GridLayout layout = new GridLayout();
    layout.numColumns = 2;
    layout.makeColumnsEqualWidth = false;

    propertiesComposite.setLayout(layout);

    // main session info
    if ( asi != null ) {
      SessionSpecificInfo ssi = asi.getSession();
      if ( ssi != null ) {
        // The host session is stored under the key "Session"; a missing entry skips the main
        // section.
        Session s = (Session) ssi.getConnectionHashtable().get("Session");
        if ( s != null ) {
          propertyShown = true;

          // Computed once and used both as a displayed value and to choose the type-specific rows.
          String sessionType = getSessionType( s);

          showProperty( propertiesComposite, RcpUiPlugin.getString("SessionDialogHostName"), s.getHost()); //$NON-NLS-1$
          showProperty( propertiesComposite, RcpUiPlugin.getString("SessionDialogPort"), String.valueOf( s.getPort())); //$NON-NLS-1$
          showProperty( propertiesComposite, RcpUiPlugin.getString("SessionDialogType"), sessionType); //$NON-NLS-1$
          // Only the exact type "3270" shows the LU name, while the prefix test below matches both
          // "5250" and "5250W" for the workstation ID; "VT" shows neither.
          if (sessionType.equals("3270")) { //$NON-NLS-1$
            showProperty( propertiesComposite, RcpUiPlugin.getString("SessionDialogLuName"), s.getLUName()); //$NON-NLS-1$
          }
          if (sessionType.startsWith("5250")) { //$NON-NLS-1$
            showProperty( propertiesComposite, RcpUiPlugin.getString("SessionDialogWksId"), s.getWorkstationID()); //$NON-NLS-1$
          }
          showProperty( propertiesComposite, RcpUiPlugin.getString("SessionDialogStatus"), getCommStatus( s.getCommStatus())); //$NON-NLS-1$
        }
      }
    }
    
    // print session if available
    if ( psi != null ) {
      PrintResourceHandler printResourceHandler = psi.getResourceHandler();
      if ( printResourceHandler != null ) {
        Session printSession = printResourceHandler.getPrintSession();
        if ( printSession != null ) {
          propertyShown = true;
          String printLUName = printResourceHandler.getPrintLUName(); 
          // A missing LU name is replaced by localized not-available text, so the row still
          // appears.
          if ( printLUName == null ) {
            printLUName = RcpUiPlugin.getString( "SessionDialogPrintLuNotAvailable"); //$NON-NLS-1$
          }
          showProperty( propertiesComposite, RcpUiPlugin.getString("SessionDialogPrintLuName"), printLUName); //$NON-NLS-1$
          showProperty( propertiesComposite, RcpUiPlugin.getString("SessionDialogPrintLuStatus"), getCommStatus( printSession.getCommStatus())); //$NON-NLS-1$
        }
      }
    }

    if ( !propertyShown ) {
      // no configuration at this time
      Label nothingToShow = new Label(propertiesComposite, 256);
      nothingToShow.setText(RcpUiPlugin.getString("SessionDialogNoConnection")); //$NON-NLS-1$
    }

    return propertiesComposite;
  }

  public void setASI(ApplicationSpecificInfo asi) {
    this.asi = asi;
  }

  public void setPSI(PrintSpecificInfo psi) {
    this.psi = psi;
  }

  /**
   * Each call adds exactly two cells, which keeps the labels and values aligned in the two-column
   * grid. A null value leaves the text field empty.
   */
  private void showProperty(Composite parent, String labelText, String valueText) {
    // properties without a label are skipped
    if ( labelText == null )
      return;

    Label label = new Label(parent, SWT.NONE);
    label.setText(labelText);
    // READ_ONLY lets the value be shown without being edited.
    Text value = new Text(parent, SWT.BORDER | SWT.READ_ONLY);
    GridData gridData = new GridData(GridData.FILL_HORIZONTAL);
    value.setLayoutData(gridData);
    if (valueText != null)
      value.setText(valueText);
  }

  /**
   * Codes 0 to 5 map to localized state names; any other code is shown as its number, so 7 becomes
   * "7".
   */
  private String getCommStatus(int status) {

    String statusString;

    // convert from state to the string
    switch (status) {
    case 0:
      // STATE_INIT:
      statusString = RcpUiPlugin.getString("Init"); //$NON-NLS-1$
      break;
    case 1:
      // STATE_PENDING_INACT:
      statusString = RcpUiPlugin.getString("PendingInactive"); //$NON-NLS-1$
      break;
    case 2:
      // STATE_INACTIVE:
      statusString = RcpUiPlugin.getString("Inactive"); //$NON-NLS-1$
      break;
    case 3:
      // STATE_PENDING_ACT:
      statusString = RcpUiPlugin.getString("PendingActive"); //$NON-NLS-1$
      break;
    case 4:
      // STATE_ACTIVE:
      statusString = RcpUiPlugin.getString("Active"); //$NON-NLS-1$
      break;
    case 5:
      // STATE_READY:
      statusString = RcpUiPlugin.getString("Ready"); //$NON-NLS-1$
      break;
    default:
      statusString = String.valueOf( status);
      break;
    }

    return statusString;
  }

  /**
   * Type "1" maps to "3270", "2" maps to "5250", or to "5250W" when the WFEnabled property is
   * "true" in any case, and "3" maps to "VT". A missing WFEnabled defaults to "false", and any
   * other type yields Conn.TYPE_UNKNOWN.
   */
  private String getSessionType(Session s) {

    String type = s.getSessionType();

    String sessionType = Conn.TYPE_UNKNOWN;

    if (type.equals("1")) { //$NON-NLS-1$
      sessionType = "3270"; //$NON-NLS-1$
    } else if (type.equals("2")) { //$NON-NLS-1$
      String wc = s.getProperties().getProperty("WFEnabled", "false"); //$NON-NLS-1$ //$NON-NLS-2$
      if (wc.equalsIgnoreCase("true")) //$NON-NLS-1$
        sessionType = "5250W"; //$NON-NLS-1$
      else
        sessionType = "5250"; //$NON-NLS-1$
    } else if (type.equals("3")) { //$NON-NLS-1$
      sessionType = "VT"; //$NON-NLS-1$
    }

    return sessionType;
  }
  
  /**
   * Only an OK button is created, with no Cancel, because the dialog only displays information.
   */
  protected void createButtonsForButtonBar(Composite parent) {
    createButton(parent, IDialogConstants.OK_ID, IDialogConstants.OK_LABEL, true);
  } // createButtonsForButtonBar
  
  /**
   * Wraps ClassNotFoundException in NoClassDefFoundError with the original as its cause, so the
   * static CLASS_NAME initialiser can call it without a try block.
   */
  static Class classForName( String s ) {
    try {
      return Class.forName(s);
    } catch (ClassNotFoundException e) {
      throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
    }
  }
}
