package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.beans.HOD.event.PrintJobEvent;
import com.ibm.eNetwork.beans.HOD.event.PrintJobListener;

import java.util.Properties;
import java.util.Vector;

/**
 * A host print session (3270 or 5250 printer). Besides what any session does, it holds the
 * print job listeners: the printer presentation space reports the progress of the print jobs
 * (started, completed, error, printer ready, busy, canceling, page number) through
 * createPrintJobEvent, and the listeners receive them as PrintJobEvent objects. It also holds
 * the default values of the printer properties.
 *
 * Print job event flags: 0x01 job started, 0x02 job completed, 0x04 job error (with an error
 * code and text), 0x08 printer ready, 0x10 printer busy, 0x20 printer in use by another
 * application, 0x40 job canceling, 0x80 page number (with the page and the destination).
 */
public class ECLHostPrintSession extends ECLSession
{
    // Default values of the printer properties ("true"/"false" unless noted).
    public static final String SESSION_PRINT_3270_TRACTOR_DEFAULT = "false";
    public static final String SESSION_PRINT_3270_SCS_SENSE_DEFAULT = "true";
    public static final String SESSION_PRINT_3270_IGNORE_ATTR_DEFAULT = "false";
    public static final String SESSION_PRINT_3270_FORM_FEED_POS_DEFAULT = "false";
    public static final String SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_NL_DEFAULT = "false";
    public static final String SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_CR_DEFAULT = "false";
    public static final String SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES_DEFAULT = "false";
    public static final String SESSION_PRINT_3270_SUPPRESS_NULL_LINES_DEFAULT = "false";
    public static final String SESSION_PRINT_3270_BEST_FIT_DEFAULT = "true";
    public static final String SESSION_PRINT_3270_RTL_FILE_DEFAULT = "false";
    public static final String SESSION_PRINT_3270_SYMMETRIC_SWAP_DEFAULT = "true";
    public static final String SESSION_PRINT_3270_NUMERIC_SWAP_DEFAULT = "true";
    public static final String SESSION_PRINT_SESSION_PRINT_SEPARATE_FILES_DEFAULT = "false";
    public static final String SESSION_PRINT_SESSION_USE_ADOBE_PDF_DEFAULT = "false";
    public static final String SESSION_PRINT_SESSION_VIEW_JOB_IN_BROWSER_DEFAULT = "false";
    /** "true": print to the printer, "false": print to a file. */
    public static final String SESSION_PRINT_SESSION_VT_PRINT_DESTINATION_DEFAULT = "true";
    public static final String SESSION_PRINT_SESSION_USE_WINDOWS_DEFAULT_PRINTER_DEFAULT = "true";
    public static final String SESSION_PRINT_5250_ASCII_CODEPAGE_899_DEFAULT = "false";
    public static final String SESSION_PRINT_5250_USE_CUSTOMIZING_OBJECT_DEFAULT = "false";

    // Print job event flags.
    public static final int PRINT_JOB_STARTED = 0x01;
    public static final int PRINT_JOB_COMPLETED = 0x02;
    public static final int PRINT_JOB_ERROR = 0x04;
    public static final int PRINT_JOB_PRINTER_READY = 0x08;
    public static final int PRINT_JOB_PRINTER_BUSY = 0x10;
    public static final int PRINT_JOB_PRINTER_IN_USE = 0x20;
    public static final int PRINT_JOB_CANCELING = 0x40;
    public static final int PRINT_JOB_PAGE_NUMBER = 0x80;

    /**
     * Java runs field initializers only after the superclass constructor returns, so code reached
     * from within super(props) sees null here; fire checks for that.
     */
    private Vector printJobListeners = new Vector();

    public ECLHostPrintSession(Properties props) throws ECLErr
    {
        super(props);
    }

    /**
     * Returns the default printer properties of a session type (SESSION_TYPE_3270 or
     * SESSION_TYPE_5250).
     */
    public static Properties createDefaultPrinterProperties(int sessionType)
    {
        // The keys shared by all printer types come first.
        Properties p = new Properties();
        p.put("separateFiles", SESSION_PRINT_SESSION_PRINT_SEPARATE_FILES_DEFAULT);
        p.put("useAdobePDF", SESSION_PRINT_SESSION_USE_ADOBE_PDF_DEFAULT);
        p.put("viewJobInBrowser", SESSION_PRINT_SESSION_VIEW_JOB_IN_BROWSER_DEFAULT);
        // "true" sends the output to the printer, "false" to a file.
        p.put("printDestination", SESSION_PRINT_SESSION_VT_PRINT_DESTINATION_DEFAULT);
        p.put("useWindowsDefaultPrinter", SESSION_PRINT_SESSION_USE_WINDOWS_DEFAULT_PRINTER_DEFAULT);
        // Every type other than SESSION_TYPE_5250 gets the 3270 properties.
        if (sessionType == SESSION_TYPE_5250)
        {
            p.put("ascii899", SESSION_PRINT_5250_ASCII_CODEPAGE_899_DEFAULT);
            p.put("useCustomizingObject", SESSION_PRINT_5250_USE_CUSTOMIZING_OBJECT_DEFAULT);
        }
        else
        {
            p.put("tractor", SESSION_PRINT_3270_TRACTOR_DEFAULT);
            p.put("SCSSense", SESSION_PRINT_3270_SCS_SENSE_DEFAULT);
            p.put("ignoreAttr", SESSION_PRINT_3270_IGNORE_ATTR_DEFAULT);
            p.put("formFeedPos", SESSION_PRINT_3270_FORM_FEED_POS_DEFAULT);
            p.put("suppressAutoNewlineNL", SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_NL_DEFAULT);
            p.put("suppressAutoNewlineCR", SESSION_PRINT_3270_SUPPRESS_AUTO_NEWL_CR_DEFAULT);
            p.put("printNullsAsSpaces", SESSION_PRINT_3270_PRINT_NULLS_AS_SPACES_DEFAULT);
            p.put("suppressNullLines", SESSION_PRINT_3270_SUPPRESS_NULL_LINES_DEFAULT);
            p.put("bestFit", SESSION_PRINT_3270_BEST_FIT_DEFAULT);
            p.put("RTLFile", SESSION_PRINT_3270_RTL_FILE_DEFAULT);
            p.put("SymmetricSwap", SESSION_PRINT_3270_SYMMETRIC_SWAP_DEFAULT);
            p.put("NumericSwap", SESSION_PRINT_3270_NUMERIC_SWAP_DEFAULT);
        }
        return p;
    }

    public void addPrintJobListener(PrintJobListener listener)
    {
        // Null and duplicate listeners are ignored, so each registered listener gets an event
        // once.
        if (listener != null && !printJobListeners.contains(listener))
            printJobListeners.addElement(listener);
    }

    public void removePrintJobListener(PrintJobListener listener)
    {
        // Removing a listener that is not registered does nothing.
        printJobListeners.removeElement(listener);
    }

    /** Reports a print job event (flags above) to the listeners. */
    public void createPrintJobEvent(Object source, int event)
    {
        fire(new PrintJobEvent(source, event));
    }

    /** Reports a print job event with a code (an error code, a page number). */
    public void createPrintJobEvent(Object source, int event, int code)
    {
        // The event carries a code but no text.
        fire(new PrintJobEvent(source, event, code, null));
    }

    /** Reports a print job event with a code and text (error text, print destination). */
    public void createPrintJobEvent(Object source, int event, int code, String extraInformation)
    {
        fire(new PrintJobEvent(source, event, code, extraInformation));
    }

    private void fire(PrintJobEvent event)
    {
        Vector targets;
        if (printJobListeners == null)   // the printer resets while ECLSession's constructor runs
            return;
        // Delivery runs over a copy, so a listener that adds or removes listeners while handling
        // the event does not change this round.
        synchronized (this)
        {
            targets = (Vector) printJobListeners.clone();
        }
        for (int i = 0; i < targets.size(); i++)
        {
            // An exception from one listener is printed, and the remaining listeners still receive
            // the event.
            try
            {
                ((PrintJobListener) targets.elementAt(i)).PrintJobEvent(event);
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }
        }
    }
}
