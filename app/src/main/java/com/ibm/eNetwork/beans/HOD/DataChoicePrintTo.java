/*
 * Shows the print destination as one choice of Windows printer ("0"), other printer ("1") or file
 * ("2") and maps it to and from the boolean properties useWindowsPrinter and printDestination and
 * their Admin flags. The superclass is built with a one-entry placeholder list under the property
 * name "printTo", and the constructor then replaces it with the real list. setProperties folds the
 * stored booleans into a choice value. getProperties unfolds the chosen value back into those
 * booleans and removes every "printTo" key.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.HOD.common.Environment;

import java.util.Properties;

public class DataChoicePrintTo extends DataChoice {
    private boolean isWindowsPrinterAvailable;
    /**
     * Static and shared by all instances; the superclass constructor must run first, before the
     * real list can be built from env and isWindowsPrinterAvailable.
     */
    private static Properties dummyProp = new Properties();
    static {
        dummyProp.put("", "0"); //so that not null
    }

    private static String HPT_MRI_FILE = "hpt";
    private static String WINPRT_MRI_FILE = "winprt";

    private static String DUMMY_PROPERTY_NAME = "printTo";

    private static String WINDOWS_PRINTER = "0";
    private static String OTHER_PRINTER = "1";
    private static String FILE = "2";

    public DataChoicePrintTo(String key, Environment env,
                             boolean isWindowsPrinterAvailable)
    {
        // sort is true, and since every value is an integer string, sort() uses the
        // IntegerComparator; translate defaults to true, so each key is looked up in the "hod" MRI
        // file when it is added.
        super(key, DataChoicePrintTo.DUMMY_PROPERTY_NAME, dummyProp, true, false, env);
        this.isWindowsPrinterAvailable = isWindowsPrinterAvailable;

        Properties choiceProp = new Properties();

        if (isWindowsPrinterAvailable) {
                String winPrtKey = env.getMessage(WINPRT_MRI_FILE, "WPIN_WINDOWS_PRINTER");
                choiceProp.put(winPrtKey, WINDOWS_PRINTER);
                choiceProp.put("KEY_PDF_OTHER_PRINTER", OTHER_PRINTER);
        } else {
                choiceProp.put("KEY_PRINTER", OTHER_PRINTER);
        }

        choiceProp.put("KEY_FILE", FILE);

        loadList(choiceProp);
    }

    public void setProperties(Properties env) {
        String isPrintDestsAdmin = env.getProperty("printDestinationAdmin");
        // The Boolean(String) constructor yields false for null or anything but "true" (case
        // ignored), so a missing property counts as not admin.
        boolean isDestAdmin = new Boolean(isPrintDestsAdmin).booleanValue();

        String isWindowsPrinterAdmin = env.getProperty("useWindowsPrinterAdmin");
        boolean isWinPrtAdmin = (isWindowsPrinterAvailable && new Boolean(isWindowsPrinterAdmin).booleanValue());

        // Either admin flag becomes one combined "printToAdmin" entry, written into the caller's
        // Properties, which getProperties later splits back into both admin keys.
        if (isDestAdmin || isWinPrtAdmin) {
             env.put(DUMMY_PROPERTY_NAME + "Admin", new Boolean(true).toString());
        }

        /***** now set Choice according to values:
        *    if ( Use Windows Printer = true) then WINDOWS_PRINTER
        *        else if (prtDest = true) then OTHER_PRINTER
        *        else FILE
        */
        super.setProperties(env);
        // This runs after super.setProperties, so setValue overrides any selection it made.
        // Example: useWindowsPrinter "true" with a Windows printer selects "0"; otherwise
        // printDestination "true" selects "1"; anything else selects "2".
        String isPrintDest = env.getProperty("printDestination");

        boolean isDest = new Boolean(isPrintDest).booleanValue();

        String isWinPrt = env.getProperty("useWindowsPrinter");
        String destVal = OTHER_PRINTER;
        if (isWindowsPrinterAvailable && (new Boolean(isWinPrt).booleanValue())) {
            destVal = WINDOWS_PRINTER;
        }  else if (!isDest) {
            destVal = FILE;
        }
        setValue(destVal);
    }

    public Properties getProperties() {
        // if windows printer or other printer, then set the print destination to true, else false.
        Properties p = super.getProperties();
        // The superclass stored the selected value under "printTo"; it is read here and removed so
        // the placeholder name is never saved.
        String val = p.getProperty(DUMMY_PROPERTY_NAME);
        p.remove(DUMMY_PROPERTY_NAME);

        String isAdmin = p.getProperty(DUMMY_PROPERTY_NAME + "Admin");
        boolean bAdmin = new Boolean(isAdmin).booleanValue();
        p.remove(DUMMY_PROPERTY_NAME + "Admin");

        if (bAdmin) {
            p.put("useWindowsPrinterAdmin", new Boolean(true).toString());
            p.put("printDestinationAdmin", new Boolean(true).toString());
        } else {
            p.remove("useWindowsPrinterAdmin");
            p.remove("printDestinationAdmin");
        }

        // Worked values: "0" gives useWindowsPrinter=true and printDestination=true; "1" gives
        // false and true; "2" gives false and false. With no Windows printer, useWindowsPrinter is
        // left out entirely.
        boolean bWindows = (isWindowsPrinterAvailable && WINDOWS_PRINTER.equals(val));
        if (isWindowsPrinterAvailable) {
            p.put("useWindowsPrinter", new Boolean(bWindows).toString());
        }

        if (!bWindows) {
           boolean bPrinter = OTHER_PRINTER.equals(val);
           p.put("printDestination", new Boolean(bPrinter).toString());
        } else {
          p.put("printDestination", new Boolean("true").toString());
        }

        return p;
    }

    public boolean getUseWindowsPrinter() {
        if (isWindowsPrinterAvailable) {
            return (WINDOWS_PRINTER.equals(getValue()));
        }
        return false;
    }

    /**
      *  print to "Printer" or "File" only
      */
    public boolean getPrintDestination() {
        // Unlike the printDestination that getProperties writes, this returns false while the
        // Windows printer is selected.
        return (!getUseWindowsPrinter() && OTHER_PRINTER.equals(getValue()));
    }
}
