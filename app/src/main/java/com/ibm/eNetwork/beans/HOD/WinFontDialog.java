/*
 * Asks a WinPrintHelper for a font face name. Callers set the helper, the printer name and the
 * prior font name, then call showNativeDialog, which stores the helper's answer for
 * getSelectedFaceName to return. traceOut forwards a message only when the DataPanelHPrint's
 * traceLevel reaches the requested level.
 */
package com.ibm.eNetwork.beans.HOD;

public class WinFontDialog
extends NativeDialog
{

  private DataPanelHPrint dphp;

  private WinPrintHelper helper;
  private String preFontName;
  private String printerName;
  private String selectedFaceName;

  public WinFontDialog()
  {

  }

  public void showNativeDialog()
  {
    if (helper == null)
      return;
    selectedFaceName = helper.getFont(printerName, preFontName);
  }

  public void traceOut(int x, String s)
  {
    if (dphp == null)
      return;
    if (x == 2)
      {
        if (dphp.traceLevel >= 2)
          dphp.traceMessage(s);
        return;
      }
    if (x == 1)
      {
        if (dphp.traceLevel >= 1)
          dphp.traceMessage(s);
      }
  }

  public void setWinPrintHelper(WinPrintHelper _helper)
  {
    helper = _helper;
  }

  public void setDataPanelHPrint(DataPanelHPrint _dphp)
  {
    dphp = _dphp;
  }

  public void setPrinterName(String _printerName)
  {
    printerName = _printerName;
  }

  public void setPreFontName(String _preFontName)
  {
    preFontName = _preFontName;
  }

  public String getSelectedFaceName()
  {
    // Returns an empty string instead of null when showNativeDialog has not stored a face name,
    // for example because no helper was set.
    String x = (selectedFaceName == null) ? "" : selectedFaceName;
    return x;
  }
}

// WinFontDialog
