package com.ibm.eNetwork.ECL.vt;

import com.ibm.eNetwork.ECL.ECLSession;

public class OIApsVT extends PSVT implements VTConstants {

  public VTTerminal terminal;

  private VTTerminal mainTerminal;

  private static final short TAB = 1;

  private short[] tabSettings;

  public OIApsVT(ECLSession s, PSVT mainVTPS, VTTerminal term) {
    super(s, true);

    // super() creates a new terminal and sets the session's PS,
    // so point the session's PS back at the main VT presentation space.
    s.setPS(mainVTPS);
    this.setRowSize(1);
    terminal = super.terminal;
    // Set scrolling region
    terminal.setMargins(1, 1, true);

    mainTerminal = term;
    terminal.mainTerminal = mainTerminal;
    terminal.mainVTPS = mainVTPS;
  }
  public void init(DSVT ds) {

    this.aDS = ds;

    super.setSize(1, Columns);

    super.init();
  }

  protected void sessionReset() {}

  protected void setColumnSize(int colSize) {

    super.setSize(1, colSize);

  }

  /**
   * The requested size is ignored. This space always stays one row high at the current column
   * count.
   */
  protected void setRowSize(int rowSize) {
    super.setSize(1, Columns);
  }

  public void endOfRecord() {
    super.endOfRecord();
  }

}
