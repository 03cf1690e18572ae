/*
 * Holds the settings of a host printer session as bean properties and hands print job listeners to
 * the ECL printer session it creates. Every getter and setter reads or writes one named entry
 * through the property methods of Session. String setters store null as an empty string, and
 * integer getters parse the stored text and give 0 when it is missing or not a number. The
 * defaults combine the general session defaults, the printer defaults and the ECL printer defaults
 * for 3270, with the session type forced to 3270 printer. Listeners are kept in a list of this
 * bean so they reach the ECL session whether they are added before or after it exists.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.PropertyVetoException;
import java.util.Enumeration;
import java.util.Properties;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.print.Printer;
import com.ibm.eNetwork.beans.HOD.event.PrintJobListener;

/**
 * The host printer session bean: a 3270 (session type 5) or 5250 (type 6) printer session. It
 * has the connection settings of a session and the printer settings (where the output goes, the
 * page layout, the printer definition table or the Windows printer, PDF output). Its ECL
 * session is a printer session, whose print jobs its print job listeners hear of.
 */
public class HostPrintSession extends Session {

    /** The bean property names; the bean info picks its property descriptors by index. */
    public static final String[] HostPrintSessionProperties = {
        "sessionType",
        "codePage",
        "host",
        "port",
        "LUName",
        "sessionName",
        "sessionID",
        "workstationID",
        "FFTakesPrintPos",
        "NumericSwap",
        "PDTFile",
        "RTLFile",
        "SCSSense",
        "SymmetricSwap",
        "ascii899",
        "bestFit",
        "charsPerInch",
        "concatTime",
        "customizingLibrary",
        "customizingObject",
        "drawFieldAttr",
        "drawer1",
        "drawer2",
        "envelopeHopper",
        "faceName",
        "formFeedPos",
        "hostFont",
        "ignoreAttr",
        "ignoreFFFirstPos",
        "inheritParms",
        "intervTime",
        "linesPerInch",
        "maxCharsPerLine",
        "maxLinesPerPage",
        "messageLibrary",
        "messageQueue",
        "pdfFont",
        "pdfPaperOrientation",
        "pdfPaperSize",
        "printBufferSize",
        "printNullsAsSpaces",
        "printerFontCodePage",
        "printerManufacturer",
        "printerModel",
        "suppressAutoNewlineCR",
        "pa1KeyVisible",
        "pa2KeyVisible",
        "graphicsVisible",
        "OIAVisible",
        "useAdobePDF",
        "useCustomizingObject",
        "usePDT",
        "useWindowsDefaultPrinter",
        "useWindowsPrinter",
        "viewJobInBrowser",
        "windowsPrinterName",
        "suppressAutoNewlineNL",
        "suppressNullLines",
        "termTime",
        "tractor"
    };

    /**
     * Listeners added through addPrintJobListener, without nulls or duplicates. The list outlives
     * any one ECL session, so createECLSession can register every one of them on each new
     * ECLHostPrintSession it builds.
     */
    private final java.util.Vector printJobListeners = new java.util.Vector();

    public HostPrintSession() {
        super();
    }

    /**
     * Any PropertyVetoException comes from the Session constructor applying the given properties.
     */
    public HostPrintSession(Properties props) throws PropertyVetoException {
        super(props);
    }

    /** A printer session whose events come from the parent, sharing its properties. */
    public HostPrintSession(Object parent, Properties props) {
        super(parent, props);
    }

    /**
     * Session calls this for its starting properties, so a bean built without properties starts
     * out as a 3270 printer session with the merged printer defaults.
     */
    protected Properties initDefaults() {
        return defaults();
    }

    public String getTraceName() {
        return "HostPrintSession";
    }

    /** The defaults of a 3270 printer session. */
    public static Properties defaults() {
        // Later puts and merges overwrite earlier values under the same key, so the order of the
        // steps below decides which source wins on a shared key.
        Properties p = Session.defaults();
        p.put("sessionType", ECLSession.SESSION_TYPE_3270_PRT_STR);
        // The printer defaults go in first and the ECL printer defaults second. Where both name
        // the same key, the ECL value is the one kept.
        merge(p, Printer.defaults());
        merge(p, ECLHostPrintSession.createDefaultPrinterProperties(ECLSession.SESSION_TYPE_3270));
        // This put runs again after the merges because either merged table could carry its own
        // sessionType. Repeating it keeps the 3270 printer type whatever they held.
        p.put("sessionType", ECLSession.SESSION_TYPE_3270_PRT_STR);
        // The same type is also stored under the upper-case key, so code that reads that spelling
        // sees a printer session too.
        p.put("SESSION_TYPE", ECLSession.SESSION_TYPE_3270_PRT_STR);
        return p;
    }

    /**
     * Copies every entry of from into to and overwrites keys that are already there. A null source
     * changes nothing. Values are never null, because a Properties table cannot hold a null value.
     */
    private static void merge(Properties to, Properties from) {
        if (from == null)
            return;
        for (Enumeration e = from.keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            to.put(k, from.get(k));
        }
    }

    /**
     * Builds the printer session from the ECL properties prepared by Session. It then registers
     * each listener collected so far, so a listener added before connecting still hears of the
     * print jobs of this session.
     */
    protected ECLSession createECLSession(Properties eclProps) throws ECLErr {
        ECLHostPrintSession s = new ECLHostPrintSession(eclProps);
        for (int i = 0; i < printJobListeners.size(); i++)
            s.addPrintJobListener((PrintJobListener) printJobListeners.elementAt(i));
        return s;
    }

    /** Print job listeners hear of the jobs the printer session prints. */
    public void addPrintJobListener(PrintJobListener l) {
        // A null or already known listener is ignored. This keeps the list and the ECL session
        // free of double registrations through this method.
        if (l == null || printJobListeners.contains(l))
            return;
        printJobListeners.addElement(l);
        // If an ECL printer session already exists, the listener is attached to it now. Otherwise
        // createECLSession attaches it when the session is built.
        ECLSession s = getECLSession();
        if (s instanceof ECLHostPrintSession)
            ((ECLHostPrintSession) s).addPrintJobListener(l);
    }

    /**
     * The listener leaves both the list and the live ECL printer session, so a session created
     * later will not get it back. A listener that was never added leaves the list unchanged.
     */
    public void removePrintJobListener(PrintJobListener l) {
        printJobListeners.removeElement(l);
        ECLSession s = getECLSession();
        if (s instanceof ECLHostPrintSession)
            ((ECLHostPrintSession) s).removePrintJobListener(l);
    }

    /**
     * Reads an integer property from its stored text after trimming spaces. For example " 10 "
     * gives 10, while "abc", an empty string or a missing entry gives 0. A getter that uses this
     * therefore cannot tell an unset value from a stored 0.
     */
    private int intValue(String name) {
        String v = getProperty(name);
        if (v == null)
            return 0;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public boolean isFFTakesPrintPos() {
        return getBooleanProperty("FFTakesPrintPos");
    }

    public void setFFTakesPrintPos(boolean v) throws PropertyVetoException {
        setBooleanProperty("FFTakesPrintPos", v);
    }

    /**
     * Returns the stored text, which the setter below never leaves null.
     */
    public String getPDTFile() {
        return getProperty("PDTFile");
    }

    public void setPDTFile(String v) throws PropertyVetoException {
        // A null argument is stored as an empty string. The same rule holds for every string
        // setter of this bean.
        setProperty("PDTFile", v == null ? "" : v);
    }

    public boolean isRTLFile() {
        return getBooleanProperty("RTLFile");
    }

    public void setRTLFile(boolean v) throws PropertyVetoException {
        setBooleanProperty("RTLFile", v);
    }

    public boolean isSCSSense() {
        return getBooleanProperty("SCSSense");
    }

    public void setSCSSense(boolean v) throws PropertyVetoException {
        setBooleanProperty("SCSSense", v);
    }

    public boolean isAsciiCodePage899() {
        return getBooleanProperty("ascii899");
    }

    public void setAsciiCodePage899(boolean v) throws PropertyVetoException {
        setBooleanProperty("ascii899", v);
    }

    public boolean isBestFit() {
        return getBooleanProperty("bestFit");
    }

    public void setBestFit(boolean v) throws PropertyVetoException {
        setBooleanProperty("bestFit", v);
    }

    /**
     * Parsed through intValue, so a value that is not a number reads back as 0 and not as an
     * error.
     */
    public int getCharsPerInch() {
        return intValue("charsPerInch");
    }

    /**
     * Stores the number through the integer property method of Session. getCharsPerInch reads it
     * back through intValue.
     */
    public void setCharsPerInch(int v) throws PropertyVetoException {
        setIntegerProperty("charsPerInch", v);
    }

    public int getConcatTime() {
        return intValue("concatTime");
    }

    public void setConcatTime(int v) throws PropertyVetoException {
        setIntegerProperty("concatTime", v);
    }

    public String getCustomizingLibrary() {
        return getProperty("customizingLibrary");
    }

    public void setCustomizingLibrary(String v) throws PropertyVetoException {
        setProperty("customizingLibrary", v == null ? "" : v);
    }

    public String getCustomizingObject() {
        return getProperty("customizingObject");
    }

    public void setCustomizingObject(String v) throws PropertyVetoException {
        setProperty("customizingObject", v == null ? "" : v);
    }

    public String getDrawFieldAttr() {
        return getProperty("drawFieldAttr");
    }

    public void setDrawFieldAttr(String v) throws PropertyVetoException {
        setProperty("drawFieldAttr", v == null ? "" : v);
    }

    public String getDrawer1() {
        return getProperty("drawer1");
    }

    public void setDrawer1(String v) throws PropertyVetoException {
        setProperty("drawer1", v == null ? "" : v);
    }

    public String getDrawer2() {
        return getProperty("drawer2");
    }

    public void setDrawer2(String v) throws PropertyVetoException {
        setProperty("drawer2", v == null ? "" : v);
    }

    public String getEnvelopeHopper() {
        return getProperty("envelopeHopper");
    }

    public void setEnvelopeHopper(String v) throws PropertyVetoException {
        setProperty("envelopeHopper", v == null ? "" : v);
    }

    public String getFaceName() {
        return getProperty("faceName");
    }

    public void setFaceName(String v) throws PropertyVetoException {
        setProperty("faceName", v == null ? "" : v);
    }

    public String getFormFeedPosition() {
        return getProperty("formFeedPos");
    }

    public void setFormFeedPosition(String v) throws PropertyVetoException {
        setProperty("formFeedPos", v == null ? "" : v);
    }

    public String getHostFont() {
        return getProperty("hostFont");
    }

    public void setHostFont(String v) throws PropertyVetoException {
        setProperty("hostFont", v == null ? "" : v);
    }

    public boolean isIgnoreAttr() {
        return getBooleanProperty("ignoreAttr");
    }

    public void setIgnoreAttr(boolean v) throws PropertyVetoException {
        setBooleanProperty("ignoreAttr", v);
    }

    public boolean isIgnoreFFFirstPos() {
        return getBooleanProperty("ignoreFFFirstPos");
    }

    public void setIgnoreFFFirstPos(boolean v) throws PropertyVetoException {
        setBooleanProperty("ignoreFFFirstPos", v);
    }

    /**
     * Stored on its own. This bean does not copy other parameters when it is set.
     */
    public boolean isInheritParms() {
        return getBooleanProperty("inheritParms");
    }

    public void setInheritParms(boolean v) throws PropertyVetoException {
        setBooleanProperty("inheritParms", v);
    }

    /**
     * Like the other integer getters, this returns 0 when the stored text does not parse.
     */
    public int getIntervTime() {
        return intValue("intervTime");
    }

    public void setIntervTime(int v) throws PropertyVetoException {
        setIntegerProperty("intervTime", v);
    }

    public int getLinesPerInch() {
        return intValue("linesPerInch");
    }

    public void setLinesPerInch(int v) throws PropertyVetoException {
        setIntegerProperty("linesPerInch", v);
    }

    public int getMaxCharsPerLine() {
        return intValue("maxCharsPerLine");
    }

    public void setMaxCharsPerLine(int v) throws PropertyVetoException {
        setIntegerProperty("maxCharsPerLine", v);
    }

    /**
     * maxLinesPerPage and maxCharsPerLine are stored separately. This bean does not check one
     * against the other or against linesPerInch and charsPerInch.
     */
    public int getMaxLinesPerPage() {
        return intValue("maxLinesPerPage");
    }

    public void setMaxLinesPerPage(int v) throws PropertyVetoException {
        setIntegerProperty("maxLinesPerPage", v);
    }

    public String getMessageLibrary() {
        return getProperty("messageLibrary");
    }

    public void setMessageLibrary(String v) throws PropertyVetoException {
        setProperty("messageLibrary", v == null ? "" : v);
    }

    public String getMessageQueue() {
        return getProperty("messageQueue");
    }

    public void setMessageQueue(String v) throws PropertyVetoException {
        setProperty("messageQueue", v == null ? "" : v);
    }

    public boolean isNumericSwap() {
        return getBooleanProperty("NumericSwap");
    }

    public void setNumericSwap(boolean v) throws PropertyVetoException {
        setBooleanProperty("NumericSwap", v);
    }

    public String getPdfFont() {
        return getProperty("pdfFont");
    }

    public void setPdfFont(String v) throws PropertyVetoException {
        setProperty("pdfFont", v == null ? "" : v);
    }

    public String getPdfPaperOrientation() {
        return getProperty("pdfPaperOrientation");
    }

    public void setPdfPaperOrientation(String v) throws PropertyVetoException {
        setProperty("pdfPaperOrientation", v == null ? "" : v);
    }

    public String getPdfPaperSize() {
        return getProperty("pdfPaperSize");
    }

    public void setPdfPaperSize(String v) throws PropertyVetoException {
        setProperty("pdfPaperSize", v == null ? "" : v);
    }

    /**
     * Returns 0 for a missing or non-numeric entry, the same as every intValue getter.
     */
    public int getPrintBufferSize() {
        return intValue("printBufferSize");
    }

    public void setPrintBufferSize(int v) throws PropertyVetoException {
        setIntegerProperty("printBufferSize", v);
    }

    public boolean isPrintNullsAsSpaces() {
        return getBooleanProperty("printNullsAsSpaces");
    }

    public void setPrintNullsAsSpaces(boolean v) throws PropertyVetoException {
        setBooleanProperty("printNullsAsSpaces", v);
    }

    /**
     * Kept as a number, unlike codePage, which Session holds.
     */
    public int getPrinterFontCodePage() {
        return intValue("printerFontCodePage");
    }

    public void setPrinterFontCodePage(int v) throws PropertyVetoException {
        setIntegerProperty("printerFontCodePage", v);
    }

    public String getPrinterManufacturer() {
        return getProperty("printerManufacturer");
    }

    public void setPrinterManufacturer(String v) throws PropertyVetoException {
        setProperty("printerManufacturer", v == null ? "" : v);
    }

    public String getPrinterModel() {
        return getProperty("printerModel");
    }

    public void setPrinterModel(String v) throws PropertyVetoException {
        setProperty("printerModel", v == null ? "" : v);
    }

    public boolean isSuppressAutoNewlineCR() {
        return getBooleanProperty("suppressAutoNewlineCR");
    }

    public void setSuppressAutoNewlineCR(boolean v) throws PropertyVetoException {
        setBooleanProperty("suppressAutoNewlineCR", v);
    }

    public boolean isSuppressAutoNewlineNL() {
        return getBooleanProperty("suppressAutoNewlineNL");
    }

    public void setSuppressAutoNewlineNL(boolean v) throws PropertyVetoException {
        setBooleanProperty("suppressAutoNewlineNL", v);
    }

    public boolean isSuppressNullLines() {
        return getBooleanProperty("suppressNullLines");
    }

    public void setSuppressNullLines(boolean v) throws PropertyVetoException {
        setBooleanProperty("suppressNullLines", v);
    }

    public boolean isSymmetricSwap() {
        return getBooleanProperty("SymmetricSwap");
    }

    public void setSymmetricSwap(boolean v) throws PropertyVetoException {
        setBooleanProperty("SymmetricSwap", v);
    }

    public int getTermTime() {
        return intValue("termTime");
    }

    public void setTermTime(int v) throws PropertyVetoException {
        setIntegerProperty("termTime", v);
    }

    public boolean isTractor() {
        return getBooleanProperty("tractor");
    }

    public void setTractor(boolean v) throws PropertyVetoException {
        setBooleanProperty("tractor", v);
    }

    /**
     * The PDF choices (useAdobePDF, pdfFont, pdfPaperSize, pdfPaperOrientation) are independent
     * entries. This bean stores each as given and does not check them against each other.
     */
    public boolean isUseAdobePDF() {
        return getBooleanProperty("useAdobePDF");
    }

    public void setUseAdobePDF(boolean v) throws PropertyVetoException {
        setBooleanProperty("useAdobePDF", v);
    }

    public boolean isUseCustomizingObject() {
        return getBooleanProperty("useCustomizingObject");
    }

    public void setUseCustomizingObject(boolean v) throws PropertyVetoException {
        setBooleanProperty("useCustomizingObject", v);
    }

    /**
     * usePDT and PDTFile are separate properties. Setting one does not change the other.
     */
    public boolean isUsePDT() {
        return getBooleanProperty("usePDT");
    }

    public void setUsePDT(boolean v) throws PropertyVetoException {
        setBooleanProperty("usePDT", v);
    }

    /**
     * useWindowsDefaultPrinter, useWindowsPrinter and windowsPrinterName are stored independently.
     * This bean does not resolve which one applies when more than one is set.
     */
    public boolean isUseWindowsDefaultPrinter() {
        return getBooleanProperty("useWindowsDefaultPrinter");
    }

    public void setUseWindowsDefaultPrinter(boolean v) throws PropertyVetoException {
        setBooleanProperty("useWindowsDefaultPrinter", v);
    }

    public boolean isUseWindowsPrinter() {
        return getBooleanProperty("useWindowsPrinter");
    }

    public void setUseWindowsPrinter(boolean v) throws PropertyVetoException {
        setBooleanProperty("useWindowsPrinter", v);
    }

    public boolean isViewJobInBrowser() {
        return getBooleanProperty("viewJobInBrowser");
    }

    public void setViewJobInBrowser(boolean v) throws PropertyVetoException {
        setBooleanProperty("viewJobInBrowser", v);
    }

    /**
     * Returns the stored name. After setWindowsPrinterName(null) this is the empty string.
     */
    public String getWindowsPrinterName() {
        return getProperty("windowsPrinterName");
    }

    /**
     * Null becomes an empty string, like the other string setters, so the Windows printer name
     * entry never holds null from this setter.
     */
    public void setWindowsPrinterName(String v) throws PropertyVetoException {
        setProperty("windowsPrinterName", v == null ? "" : v);
    }

}
