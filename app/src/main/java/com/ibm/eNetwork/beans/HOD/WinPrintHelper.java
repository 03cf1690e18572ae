package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.jni.JNILoadException;
import com.ibm.eNetwork.HOD.jni.JNILoader;
import com.ibm.eNetwork.HOD.jni.NativePrinter;
import com.ibm.eNetwork.HOD.jni.WinPrint;

import java.io.InputStream;
import java.util.Properties;
import java.util.Vector;

/**
 * Windows printer support of the host print panels, over the native printer library: the
 * default printer, the printers installed, the system printer and font dialogs, and the printer
 * definition that goes with a printer's driver.
 *
 * <p>The definitions come from two tables, WinPrintPDT.properties (3270, PDT files) and
 * WinPrintModel.properties (5250, printer models), next to this class. A key is a driver name,
 * its value "name" or "name|location"; the key "default" gives the definition used for a driver
 * not in the table. A missing table leaves every driver without a definition.
 */
public class WinPrintHelper
{
  public static final String PDT_TABLE = "WinPrintPDT.properties";
  public static final String MODEL_TABLE = "WinPrintModel.properties";
  public static final String DEFAULT_KEY = "default";

  private Environment env;
  private Vector listeners = new Vector();
  /**
   * Set only after loadFiles returns, so a failed load leaves it false and the next call tries
   * again.
   */
  private boolean loaded;

  private Properties pdtProps;
  private Properties modelProps;

  // result of the last decode
  private String pdt = "";
  private String pdtLoc = "";
  private String model = "";
  private boolean defaultPDT;

  public WinPrintHelper(Environment env)
  {
    this.env = env;
  }

  public void addWinPrintListeners(WinPrintListener l)
  {
    // Null and repeated listeners are skipped, so each listener gets a trace message once.
    if (l != null && !listeners.contains(l))
      listeners.addElement(l);
  }

  public void removeWinPrintListeners(WinPrintListener l)
  {
    listeners.removeElement(l);
  }

  private void trace(int level, String s)
  {
    // Listeners are called in the order they were added, on the thread that traces.
    for (int i = 0; i < listeners.size(); i++)
      ((WinPrintListener) listeners.elementAt(i)).traceOut(level, s);
  }

  /** Loads the native printer library (on Windows only; elsewhere this throws). */
  public void loadJNIFiles() throws JNILoadException
  {
    // The native library is loaded once per helper.
    if (loaded)
      return;
    new JNILoader(env).loadFiles(JNILoader.SELECT_PRINTER);
    loaded = true;
    trace(2, "WinPrintHelper.loadJNIFiles loaded");
  }

  public String getDefaultPrinterName()
  {
    // Throwable, not Exception, so a missing native library (a link error) also ends in the empty
    // name.
    try
      {
        String s = WinPrint.getDefaultPrinterName();
        return (s == null) ? "" : s;
      }
    catch (Throwable t)
      {
        trace(1, "WinPrintHelper.getDefaultPrinterName " + t);
        return "";
      }
  }

  /** The face name chosen in the system font dialog for the printer; the given one if none. */
  public String getFont(String printerName, String preFontName)
  {
    // The font dialog comes from the native library; any failure keeps the font given.
    try
      {
        String s = WinPrint.selectFont(printerName, preFontName);
        return (s == null) ? preFontName : s;
      }
    catch (Throwable t)
      {
        trace(1, "WinPrintHelper.getFont " + t);
        return preFontName;
      }
  }

  /**
   * Shows the system printer dialog with the current printer selected; returns the printer
   * chosen as element 0, or null when none was chosen.
   */
  public Object[] getSelectPrinter(String currentPrinter)
  {
    try
      {
        NativePrinter p = WinPrint.selectPrinter(currentPrinter);
        return (p == null) ? null : new Object[] { p };
      }
    catch (Throwable t)
      {
        trace(1, "WinPrintHelper.getSelectPrinter " + t);
        return null;
      }
  }

  /** The installed printer of the name (a network printer of that name when none is). */
  public NativePrinter getPrinter(String name)
  {
    // A failed or empty native list is not an error; the name-only printer below is returned
    // instead.
    try
      {
        NativePrinter[] all = WinPrint.getPrinters();
        for (int i = 0; all != null && i < all.length; i++)
          if (all[i] != null && all[i].getPrnName().equals(name))
            return all[i];
      }
    catch (Throwable t)
      {
        trace(1, "WinPrintHelper.getPrinter " + t);
      }
    // Never null: callers always get a printer object with at least the name.
    return new NativePrinter(name, "", "", false);
  }

  public Properties getPDTProps()
  {
    // Read once and cached; a missing table is cached as empty and is not looked for again.
    if (pdtProps == null)
      pdtProps = loadTable(PDT_TABLE);
    return pdtProps;
  }

  public Properties getModelProps()
  {
    if (modelProps == null)
      modelProps = loadTable(MODEL_TABLE);
    return modelProps;
  }

  private Properties loadTable(String name)
  {
    Properties p = new Properties();
    // The name is relative to this class's package, so the tables must sit beside this class.
    InputStream in = WinPrintHelper.class.getResourceAsStream(name);
    if (in != null)
      {
        try
          {
            p.load(in);
          }
        catch (Exception e)
          {
            // A read error still returns the table, with whatever entries were read before it.
            trace(1, "WinPrintHelper.loadTable " + name + " " + e);
          }
        finally
          {
            // Close errors are ignored; the table is already read.
            try { in.close(); } catch (Exception e) { }
          }
      }
    return p;
  }

  /** Looks up the PDT of the printer's driver; see getPDT, getPDTLoc and getDefaultPDT. */
  public void decodePDTInfo(Properties table, String printerName)
  {
    // Sets pdt, pdtLoc and defaultPDT together; call the getters after this.
    String[] r = decode(table, printerName);
    pdt = r[0];
    pdtLoc = r[1];
  }

  /** Looks up the printer model of the printer's driver; see getModel and getDefaultPDT. */
  public void decodeModelInfo(Properties table, String printerName)
  {
    // Only the part before a bar is kept; a location in the model table is dropped.
    model = decode(table, printerName)[0];
  }

  private String[] decode(Properties table, String printerName)
  {
    // Shared by both decode methods, so it tells about whichever one ran last.
    defaultPDT = false;
    String driver = getPrinter(printerName).getPrnDriverName();
    String value = (table == null) ? null : table.getProperty(driver);
    // A null table finds nothing, not even the default, and leaves defaultPDT false.
    if (value == null && table != null)
      {
        value = table.getProperty(DEFAULT_KEY);
        defaultPDT = (value != null);
      }
    // No entry and no default: both parts are empty strings, never null.
    if (value == null)
      return new String[] { "", "" };
    // Splits at the first bar: "pdtA | dirB" gives {"pdtA", "dirB"}, "pdtA" gives {"pdtA", ""};
    // later bars stay in the location.
    int bar = value.indexOf('|');
    if (bar < 0)
      return new String[] { value.trim(), "" };
    return new String[] { value.substring(0, bar).trim(), value.substring(bar + 1).trim() };
  }

  public String getPDT() { return pdt; }
  public String getPDTLoc() { return pdtLoc; }
  public String getModel() { return model; }
  /** Whether the last definition found is the table's default rather than the driver's own. */
  public boolean getDefaultPDT() { return defaultPDT; }
}
