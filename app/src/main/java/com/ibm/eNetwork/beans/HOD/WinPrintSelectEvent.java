package com.ibm.eNetwork.beans.HOD;

import java.util.EventObject;

/**
 * A printer chosen in the Windows printer selection: the printer name, its port (or network
 * name) and driver, and the printer definition (PDT for 3270, printer model for 5250) that goes
 * with the driver, empty when none is known; defaultSelection tells whether that definition is
 * the default one for the driver.
 */
public class WinPrintSelectEvent extends EventObject
{
  private String selection;
  private boolean defaultSelection;
  private String printer;
  private String port;
  private String driver;

  public WinPrintSelectEvent(Object source, String selection, boolean defaultSelection,
                             String printer, String port, String driver)
  {
    super(source);
    // Null strings become empty, so none of the getters ever return null.
    this.selection = (selection == null) ? "" : selection;
    this.defaultSelection = defaultSelection;
    this.printer = (printer == null) ? "" : printer;
    this.port = (port == null) ? "" : port;
    this.driver = (driver == null) ? "" : driver;
  }

  public String getSelection() { return selection; }
  /**
   * True when the definition is the table's default rather than one listed for the driver.
   */
  public boolean getDefaultSelection() { return defaultSelection; }
  public String getPrinter() { return printer; }
  public String getPort() { return port; }
  public String getDriver() { return driver; }
}
