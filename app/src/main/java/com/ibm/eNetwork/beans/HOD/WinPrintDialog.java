/*
 * Picks a native Windows printer and reports the choice to registered WinPrintSelectListeners.
 * initialize, reached through showNativeDialog, loads the native library through a lazily created
 * WinPrintHelper. It then loads PDT or model properties, choosing by is5250, and asks the helper
 * for the selected printer, which fills getPrn, getDrv and isOK. handleOk passes that printer to
 * handleSetPrn. handleSetPrn decodes the printer's PDT or model type and fires
 * WinPrintSelectEvents. Failures are shown in a modal HODDialog anchored to the enclosing HFrame.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.awt.AWTUtil;
import com.ibm.eNetwork.HOD.awt.HODDialog;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.gui.HButton;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.jni.JNILoadException;
import com.ibm.eNetwork.HOD.jni.NativePrinter;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.HODUtil.services.config.client.User;

import java.awt.Component;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

public class WinPrintDialog
extends NativeDialog
implements WinPrintListener
{

  // Data members

  // message resource file names
  //
  static final String MSG_FILE = "cfgsv";
  static final String DIR_MSG_FILE = "cfgdir";
  static final String WP_MSG_FILE = "winprt";

  /**
   * These hold the printer and driver names set by getPrinter. They are empty when no printer was
   * selected, which handleOk reports as an error.
   */
  private String getPrn = "";
  private String getDrv = "";

  private boolean usePDT;
  private WinPrintHelper wpHelper = null;

  private Vector drivers;
  private String className = this.getClass().getName();

  private Environment env;
  private Directory directory = null;
  private Properties PrnProp = null;
  private String pair = null;
  private Config prnConfig = null;
  private Config dspConfig = null;
  private DataPanelHPrint dphp;

  protected Vector winPrintSelectListeners = new Vector();

  private String currentPrinter;
  private User user;
  private HButton err_ok;
  private HODDialog errorDialog;
  private Object anchor;

  private Hashtable configsByName = null;

  boolean filesLoaded = false;
  boolean proceed = true;
  public boolean isOK = false;

  public WinPrintDialog(DataPanelHPrint _dphp, String _currentPrinter)
  {
    // _dphp is dereferenced immediately, so it must not be null.
    env = _dphp.getenv();
    dphp = _dphp;
    currentPrinter = _currentPrinter;
  }

  public void showNativeDialog()
  {
    // this method is called to initialize the WinPrintDialog
    //
    initialize();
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

  public boolean canProceed()
  {
    return proceed;
  }

  public void setUsePDT(boolean _usePDT)
  {
    usePDT = _usePDT;
  }

  public void setCurrentPrinter(String _currentPrinter)
  {
    currentPrinter = _currentPrinter;
  }

  public void initialize()
  {
    // On a JNI load failure the method returns before filesLoaded is set, so the next call retries
    // the load. After a successful load, later calls do nothing. Properties are loaded before
    // getPrinter runs.
    if (!filesLoaded)
      {
        try
          {
            loadJNIFiles();
          }
        catch (JNILoadException jnils)
          {
            this.newErrorDialog(jnils.getMessage());
            return;
          }
        // continue to initialize the dialog
        this.loadProperties();
        this.getPrinter();
      }
    filesLoaded = true;
  }

  // setStatus
  // - Shows an error dialog with the given text when flagged
  //
  private void setStatus(String pres, boolean returnVal)
  {
    if (returnVal)
      {
        // Display the error message dialog with the error description
        //
        this.newErrorDialog(pres);
      }
  }

  public void newErrorDialog(String dialogText)
  {
    // find the enclosing frame to anchor the dialog
    //
    anchor = dphp;
    // Walks up the parent chain to the first HFrame, so dphp must sit inside an HFrame.
    while (!(anchor instanceof HFrame))
      {
        anchor = ((Component) anchor).getParent();
      }
    // Disable anchor to ensure user input is received only by error dialog
    //
    ((Component) anchor).setEnabled(false);

    // create a modal dialog here - to let user know about the error
    //
    errorDialog = new HODDialog(dialogText, (HFrame) anchor);

    // set the dialog title
    //
    String dialogTitle = env.getMessage(WP_MSG_FILE, "WPIN_PRT_SELECT");
    errorDialog.setTitle(dialogTitle);

    // add the OK button to the dialog
    //
    err_ok = new HButton(env.getMessage(MSG_FILE, "CS_OK"));
    errorDialog.addButton(err_ok);

    // Make it a modal dialog to capture all user input
    //
    errorDialog.setModal(true);
    errorDialog.pack();

    // Center the dialog
    //
    AWTUtil.center(errorDialog);
    // show blocks on a modal dialog, so the anchor is re-enabled only after the user closes the
    // error dialog.
    errorDialog.show();
    ((Component) anchor).setEnabled(true);
  }

  public void addWinPrintSelectListener(WinPrintSelectListener listener)
  {
    winPrintSelectListeners.addElement(listener);
  }

  public void removeWinPrintSelectListener(WinPrintSelectListener listener)
  {
    winPrintSelectListeners.removeElement(listener);
  }

  public void fireEvent(WinPrintSelectEvent e)
  {
    // Iterates over a copy, so a listener that adds or removes listeners during dispatch does not
    // disturb the loop.
    Vector targets = (Vector) winPrintSelectListeners.clone();
    for (int i = 0; i < targets.size(); i++)
      {
        WinPrintSelectListener target = (WinPrintSelectListener) targets
            .elementAt(i);
        target.handleWinPrintSelect(e);
      }
  }

  public void handleOk()
  {
    if (getPrn.length() > 0)
      {
        // NOTE: handleSetPrn method normally used to set printer values
        //
        handleSetPrn(getPrn);
      }
    else
      {
        newErrorDialog(env.getMessage(WP_MSG_FILE,
            "WPIN_PRT_SELECT_NO_SESS_OR_PRT"));
      }
  }

  private void loadJNIFiles() throws JNILoadException
  {
    // call WinPrintHelper methods to initialize data and get values
    //
    try
      {
        // Any JNILoadException is rethrown unchanged, so initialize can show its message.
        this.getWpHelper().loadJNIFiles();
      }
    catch (JNILoadException jnils)
      {
        throw jnils;
      }
  }

  public WinPrintHelper getWpHelper()
  {
    // Created on first use, so this dialog registers as a WinPrintListener exactly once per
    // helper.
    if (wpHelper == null)
      {
        wpHelper = new WinPrintHelper(env);
        wpHelper.addWinPrintListeners(this);
      }
    return wpHelper;
  }

  // NOTE: handleSetPrn method normally used to set printer values
  //
  public void handleSetPrn(String prnStr)
  {
    if (dphp.traceLevel >= 2)
      dphp.traceMessage(className + "." + "handleSetPrn"
          + " entered.");

    String type;
    boolean prevent_recursion = false;
    // A 3270 session without PDT, or a 5250 session at runtime, first gets an event with an empty
    // type and isDefaultPDT false. prevent_recursion then stops a second empty-type event below.
    if (((!usePDT && dphp.is3270)) || (dphp.isRuntime() && dphp.is5250))
      {
        prevent_recursion = true;
        fireEvent(new WinPrintSelectEvent(this, "", false, prnStr, "", ""));
      }

    // A 5250 session at runtime skips type decoding, so only the event above is fired.
    if (((!dphp.isRuntime()) || (!dphp.is5250)))
      {
        Object result = null;
        if (!dphp.is5250)
          {
            this.getWpHelper().decodePDTInfo(this.getPrnProps(), prnStr);
            type = this.getWpHelper().getPDT();
          }
        else
          {
            this.getWpHelper().decodeModelInfo(this.getPrnProps(), prnStr);
            type = this.getWpHelper().getModel();
          }
        // An empty type means decoding found no PDT or model entry for prnStr in the printer
        // properties.
        if (type.equals(""))
          {
            if (!prevent_recursion)
              fireEvent(new WinPrintSelectEvent(this, "", false, prnStr, "", ""));
          }
        else
          { // if (type.equals(""))
            boolean isDefaultPDT = false;
            // The typed event carries getPrn rather than prnStr, and is sent only when a printer
            // was selected. Its location comes from resolvePrnLoc and its driver from getDrv.
            if (getPrn.length() > 0)
              {
                if (this.getWpHelper().getDefaultPDT() == true)
                  isDefaultPDT = true;

                fireEvent(new WinPrintSelectEvent(this, type, isDefaultPDT,
                    getPrn, resolvePrnLoc(getPrn), getDrv));
              }
          } // if (type.equals(""))
      } // if (((!dphp.isRuntime()) ...
  } // handleSetPrn

  void setPrintSessConfig(String id, String prn)
  {
    // Stores the icon name, the resolved printer location, the selected printer name and the PDT
    // file location in the print session config.
    this.getWpHelper().decodePDTInfo(this.getPrnProps(), prn);
    if (this.getWpHelper().getPDT() != "")
      {
        // Update the icon name and printer settings in the config
        this.getPrnSessConfig().get("Icon").put("name", id);
        this.getPrnSessConfig().get("HostPrintTerminal").put("printerName",
            this.resolvePrnLoc(prn));
        this.getPrnSessConfig().get("HostPrintTerminal").put(
            "selectedPrinterName", prn);
        this.getPrnSessConfig().get("HostPrintTerminal").put("PDTFile",
            this.getWpHelper().getPDTLoc());
      }
  }

  private Config getDspSessConfig()
  {
    return dspConfig;
  }

  private Config getPrnSessConfig()
  {
    return prnConfig;
  }

  private void getPrinter()
  {

    // Element 0 of the returned array is the chosen NativePrinter. A null result means no
    // selection, so isOK becomes false and both names are cleared.
    Object[] prnDrv = this.getWpHelper().getSelectPrinter(currentPrinter);

    if (prnDrv != null)
      {
        isOK = true;
        getPrn = ((NativePrinter) prnDrv[0]).getPrnName();
        getDrv = ((NativePrinter) prnDrv[0]).getPrnDriverName();
      }
    else
      {
        isOK = false;
        getPrn = "";
        getDrv = "";
      }
  }

  private void loadProperties()
  {

    Properties wp;
    // A 5250 session uses model properties, anything else uses PDT properties. A null result
    // leaves the previous PrnProp in place.
    if (!dphp.is5250)
      wp = this.getWpHelper().getPDTProps();
    else
      wp = this.getWpHelper().getModelProps();
    if (wp != null)
      this.setPrnProps(wp);
  }

  /**
   * Maps "3270" and "5250" to host print icon class names and records the matching display icon in
   * pair. Any other value returns "" and leaves pair unchanged.
   */
  private String resolveIcon(String rows)
  {
    String str = "";
    if (rows.equals("3270"))
      {
        this.setPair("com.ibm.eNetwork.HOD.icons.Icon3270");
        str = "com.ibm.eNetwork.HOD.icons.HostPrintIcon";
      }
    else if (rows.equals("5250"))
      {
        this.setPair("com.ibm.eNetwork.HOD.icons.Icon5250");
        str = "com.ibm.eNetwork.HOD.icons.HostPrintIcon5250";
      }
    return str;
  }

  private String resolvePrnLoc(String prn)
  {
    // An empty name is returned as is. A local printer resolves to its port and a network printer
    // to its printer name.
    if (prn.equals(""))
      return prn;
    else
      {
        NativePrinter np = this.getWpHelper().getPrinter(prn);
        if (np.isLocal())
          return np.getPrinterPort();
        else
          return np.getPrnName();
      }
  }

  void setPrnProps(Properties p)
  {
    PrnProp = p;
  }

  Properties getPrnProps()
  {
    // Creates an empty Properties on first use, so decodePDTInfo and decodeModelInfo always get a
    // non-null table.
    if (PrnProp == null)
      {
        PrnProp = new Properties();
        return PrnProp;
      }
    else
      return PrnProp;
  }

  void setPair(String p)
  {
    pair = p;
  }

  String getPair()
  {
    // Returns "" until setPair has been called, for example by resolveIcon.
    if (pair == null)
      return "";
    else
      return pair;
  }
}
