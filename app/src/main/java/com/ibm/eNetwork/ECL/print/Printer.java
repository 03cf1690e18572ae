/*
 * Abstract base for host print session printers. It keeps printing options in a bean property set
 * and derives a printer definition table (PDT) from the code page and output choices. Byte output
 * goes to an STE, or its DBCS variant STEDB, chosen by the session character set and created by
 * reflection. Rendering is delegated to a PrintHostData object, also created by class name, for
 * either a job or a test page. Subclasses supply the LU type hook, the index into
 * printhostdata_names and that array. Trace settings are static and shared by every printer and by
 * the STE, PDT and print host data classes.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLBean;
import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.beans.HOD.BeanUtil;
import com.ibm.eNetwork.pdf.PDFWriter;

import java.beans.PropertyVetoException;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * Subclasses must implement setLUType and getPrintHostDataIndex, and fill printhostdata_names so
 * that loadPrintHostData can resolve a class name for a job.
 */
public abstract class Printer extends ECLBean
        implements PDConstants, PDTConstants {
    /**
     * Runtime class name of the concrete subclass, used as the source name in trace and exception
     * log entries.
     */
    protected String className = getClass().getName();

    /**
     * Log for this printer, assigned by init_RAS near the end of each constructor and also handed
     * to the PDT; it is null until then.
     */
    public ECLLogInterface logRASObj = null;

    /**
     * Static, so one setting applies to every printer; setPrinterTraceLevel makes it true whenever
     * traceLevel is 1 or more, and it gates exception logging.
     */
    public static boolean trace = false;

    /**
     * Shared trace level; at 2 or above each constructor writes an entry trace.
     */
    public static int traceLevel = 0;

    protected ECLPS ps;

    protected PDT pdt;

    protected STE ste;

    /**
     * Rendering object for the active job. Both constructors set it to null, so the write and
     * endOfRecord methods need it assigned first, while cancelPrinter, sendFormFeed and
     * getPageNumber check for null.
     */
    protected PrintHostData printhostdata;

    /**
     * Class names, relative to the com.ibm.eNetwork.ECL package, from which loadPrintHostData
     * picks one by getPrintHostDataIndex.
     */
    protected String[] printhostdata_names;

    /**
     * Field initializers run after the ECLBean constructor, so they read the code page and session
     * type from the properties passed in. Each builds its own CodePage, and a missing or
     * non-numeric code page or session type makes Integer.parseInt throw NumberFormatException
     * during construction.
     */
    protected boolean isDBCSsession = (new CodePage(Integer.parseInt(getCodePage()),
            Integer.parseInt(getSessionType()))).IsDBCSsession();
    protected boolean isTHAIsession = (new CodePage(Integer.parseInt(getCodePage()),
            Integer.parseInt(getSessionType()))).IsTHAIsession();
    protected boolean isBIDIsession = (new CodePage(Integer.parseInt(getCodePage()),
            Integer.parseInt(getSessionType()))).IsBIDIsession();
    protected boolean isARABICsession = (new CodePage(Integer.parseInt(getCodePage()),
            Integer.parseInt(getSessionType()))).IsArabic();

    /**
     * Builds a printer from properties alone. It first adjusts the PDF font for the session
     * character set and then builds the PDT, so PDT.createPDT sees the chosen font in
     * this.properties; finally it reflects the STE over the same properties and PDT.
     */
    public Printer(Properties properties) throws PropertyVetoException {
        super(properties);

        String codePage = this.properties.getProperty("SESSION_CODE_PAGE");
        // DBCS and Thai sessions replace any configured pdfFont with the default font for the
        // session code page.
        if ((this.isDBCSsession) || (this.isTHAIsession)) {
            String defaultFont = PDFWriter.getDefaultFontByCP(codePage);
            this.properties.put("pdfFont", defaultFont);
        }

        // Runs after the DBCS/Thai step, so for a session flagged both ways the BIDI choice wins.
        if (this.isBIDIsession) {
            // Arabic sessions force the Typing Arabic font for both PDF output and the face name.
            // Other BIDI sessions keep pdfFont only if PDFWriter accepts it as a Hebrew font, and
            // otherwise take the code page default.
            if (this.isARABICsession) {
                this.properties.put("pdfFont", "TypingArabic");
                this.properties.put("faceName", "Typing Arabic");
                this.properties.put("faceName", "Typing Arabic");
            } else if (!PDFWriter.isHebrewFont(this.properties.getProperty("pdfFont"))) {
                String defaultFont = PDFWriter.getDefaultFontByCP(codePage);
                this.properties.put("pdfFont", defaultFont);
            }
        }

        this.pdt = createPDT();
        // Registers the PDT for this bean's property change events, so later property changes
        // reach it.
        addPropertyChangeListener(this.pdt);

        // DBCS sessions get STEDB and all others STE; the class must have a constructor taking
        // (Properties, Printer, PDT), because BeanUtil.createInstance is given those argument
        // types.
        String steClassName = "com.ibm.eNetwork.ECL.print." + (this.isDBCSsession ? "STEDB" : "STE");

        this.ste = ((STE) BeanUtil.createInstance(steClassName, new Object[]{this.properties, this, this.pdt}, new Class[]{Properties.class, Printer.class, PDT.class}));

        this.printhostdata = null;

        // Called after the PDT exists so the new log can also be handed to it.
        init_RAS();

        if (traceLevel >= 2) {
            this.logRASObj.traceEntry(this.className, "ECLPS", toString());
        }
    }

    /**
     * For subclasses that already have a presentation space and PDT. Unlike the public
     * constructor, it does no font adjustment and builds no PDT; it only registers the given PDT
     * and reflects the STE around it.
     */
    protected Printer(Properties properties, ECLPS ps, PDT pdt) throws PropertyVetoException {
        super(properties);
        this.ps = ps;
        this.pdt = pdt;
        addPropertyChangeListener(this.pdt);

        String steClassName = "com.ibm.eNetwork.ECL.print." + (this.isDBCSsession ? "STEDB" : "STE");

        this.ste = ((STE) BeanUtil.createInstance(steClassName, new Object[]{properties, this, this.pdt}, new Class[]{Properties.class, Printer.class, PDT.class}));

        this.printhostdata = null;

        init_RAS();

        if (traceLevel >= 2)
            this.logRASObj.traceEntry(this.className, "ECLPS", toString());
    }

    /**
     * Opens the output for a job through the STE and returns the STE's result.
     */
    protected boolean openPrinter()
            throws PortInUseException, IOException {
        // For DBCS sessions the STE is an STEDB. When it reports, for the current needFTTable
        // answer, that it needs a reset, a fresh STEDB built from the current properties and PDT
        // replaces it before opening, so property changes made since construction take effect.
        if ((this.isDBCSsession) && (((STEDB) this.ste).isneedReset(needFTTable()))) {
            this.ste = ((STE) BeanUtil.createInstance("com.ibm.eNetwork.ECL.print.STEDB", new Object[]{this.properties, this, this.pdt}, new Class[]{Properties.class, Printer.class, PDT.class}));
        }
        return this.ste.openPrinter();
    }

    protected abstract void setLUType();

    protected boolean closePrinter()
            throws IOException {
        return this.ste.closePrinter();
    }

    /**
     * Does nothing when no job is active.
     */
    public void cancelPrinter() {
        if (this.printhostdata != null)
            this.printhostdata.cancel();
    }

    /**
     * With an active job the form feed goes through the print host data; otherwise the printer is
     * opened just for it.
     */
    public void sendFormFeed() {
        if (this.printhostdata != null)
            this.printhostdata.sendFF();
        else
            try {
                this.ste.openPrinter();
                try {
                    // Sends STE table entry 12, and the finally block runs closePrinter even if
                    // sending fails. Any exception from opening, sending or closing is swallowed
                    // and is logged only when trace is on.
                    this.ste.sendTableEntry(12);
                } finally {
                    this.ste.closePrinter();
                }
            } catch (Exception e) {
                if (trace)
                    this.logRASObj.logException(this.className, e);
            }
    }

    public void printTestPage()
            throws Exception {
        // Uses its own print host data rather than printhostdata; when loadPrintHostData yields
        // null, nothing is printed and nothing is thrown.
        PrintHostData testPage = loadPrintHostData(this.ps, this, this.pdt, this.ste, true);
        if (testPage != null)
            try {
                this.ste.openPrinter();
                try {
                    // The nested finally blocks run both testPage.close and ste.closePrinter when
                    // open or write fails, and ste.closePrinter still runs when close itself
                    // fails.
                    testPage.open();
                    testPage.getCurrentPageNumber();
                    testPage.write();
                } finally {
                    try {
                        testPage.close();
                    } finally {
                        this.ste.closePrinter();
                    }
                }
                testPage = null;
            } catch (Exception e) {
                // Logs only when trace is on but always rethrows, so callers see the failure.
                if (trace)
                    this.logRASObj.logException(this.className, e);
                throw e;
            }
    }

    public String getDestination() {
        // Returns an empty string rather than null when no STE exists.
        return this.ste == null ? "" : this.ste.getCurrentDestination();
    }

    public int getPageNumber() {
        // Returns 0 when no job is active.
        return this.printhostdata == null ? 0 : this.printhostdata.getCurrentPageNumber();
    }

    public void addCommPortOwnershipListener(CommPortOwnershipListener listener) {
        // Listener calls are dropped silently while ste is null.
        if (this.ste != null)
            this.ste.addCommPortOwnershipListener(listener);
    }

    public void removeCommPortOwnershipListener(CommPortOwnershipListener listener) {
        if (this.ste != null)
            this.ste.removeCommPortOwnershipListener(listener);
    }

    public void writePrinter()
            throws IOException {
        // All three write variants and endOfRecord pass straight through to the current print host
        // data, and throw NullPointerException while printhostdata is null.
        this.printhostdata.write();
    }

    public void writePrinter(ECLPS ps)
            throws IOException {
        this.printhostdata.write(ps);
    }

    public void writePrinter(ECLPS ps, int startRow, int startCol, int endRow, int endCol)
            throws IOException {
        // The region bounds are passed on unchanged; any range checking is left to
        // PrintHostData.write.
        this.printhostdata.write(ps, startRow, startCol, endRow, endCol);
    }

    public void endOfRecord()
            throws IOException {
        this.printhostdata.endOfRecord();
    }

    protected abstract int getPrintHostDataIndex();

    /**
     * Resolves a PrintHostData subclass by name and builds it through its (ECLPS, Printer, PDT,
     * STE) constructor.
     */
    protected PrintHostData loadPrintHostData(ECLPS ps, Printer printer, PDT pdt, STE ste, boolean testPage) {
        Object[] args = {ps, printer, pdt, ste};

        Class[] argTypes = {ECLPS.class, Printer.class, PDT.class, STE.class};

        String dataClassName = "com.ibm.eNetwork.ECL.";
        // Test pages use PrintTestPage, PrintTestPageDB for DBCS sessions or PrintTestPageTHAI for
        // Thai sessions. DBCS is tested first, so a session flagged both ways gets the DB variant.
        if (testPage) {
            dataClassName = dataClassName + "print.PrintTestPage";
            if (this.isDBCSsession)
                dataClassName = dataClassName + "DB";
            else if (this.isTHAIsession)
                dataClassName = dataClassName + "THAI";
        } else {
            // Jobs append the subclass-chosen entry of printhostdata_names to the package prefix.
            // An index outside the array throws ArrayIndexOutOfBoundsException, and a null array
            // throws NullPointerException.
            dataClassName = dataClassName + this.printhostdata_names[getPrintHostDataIndex()];
        }
        return (PrintHostData) BeanUtil.createInstance(dataClassName, args, argTypes);
    }

    public void outputDebugString(String message) {
    }

    public static String toHexString(int value, int digits) {
        // Pads with eight zeros and keeps the last digits characters. Example: 255 with 2 digits
        // gives "00000000ff" and then "ff"; -1 gives "ffffffff" because Integer.toHexString uses
        // two's complement, so with 2 digits it also gives "ff". A digits value larger than the
        // padded length makes substring throw.
        String hex = "00000000" + Integer.toHexString(value);
        return hex.substring(hex.length() - digits);
    }

    public static String toHexString(int value) {
        return toHexString(value, 8);
    }

    public static String toHexString(short value, int digits) {
        // A short or byte is sign-extended to int first, but the default widths (4 for short, 2
        // for byte) trim the extra f digits. Example: the short -2 becomes "fffffffe" and is
        // trimmed to "fffe".
        return toHexString((int) value, digits);
    }

    public static String toHexString(short value) {
        return toHexString((int) value, 4);
    }

    static String toHexString(byte value, int digits) {
        return toHexString((int) value, digits);
    }

    static String toHexString(byte value) {
        return toHexString(value, 2);
    }

    /**
     * Two hex digits per byte in array order, so {0x01, (byte) 0xAB} gives "01ab"; an empty array
     * gives an empty string.
     */
    static String toHexString(byte[] bytes) {
        String hex = new String();
        for (int i = 0; i < bytes.length; i++)
            hex = hex + toHexString((int) bytes[i], 2);
        return hex;
    }

    // Fills the array by copying the already filled prefix, doubling it each pass.
    static void memset(byte[] bytes, byte value) {
        int length = bytes.length;
        if (length > 0) {
            bytes[0] = value;
        }
        // Each pass copies the filled prefix of length i to position i, capped at the remaining
        // length. For length 5, after bytes[0] is set, i=1 copies 1 byte, i=2 copies 2 and i=4
        // copies 1 (5-4), filling all five in three passes. A zero-length array skips both steps.
        for (int i = 1; i < length; i += i)
            System.arraycopy(bytes, 0, bytes, i, length - i < i ? length - i : i);
    }

    public static byte[] getBytesFromString(String text) {
        byte[] bytes = new byte[text.length()];
        for (int i = 0; i < text.length(); i++)
            bytes[i] = (byte) text.charAt(i);
        return bytes;
    }

    private void init_RAS(ECLSession session) {
        // Names the log after the given session instead of the SESSION_NAME property; otherwise
        // the same as init_RAS().
        this.logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PRINTER, String.valueOf(session.GetName()));

        if (this.pdt != null)
            this.pdt.setECLLog(this.logRASObj);
    }

    private void init_RAS() {
        // Names the log after the SESSION_NAME property; String.valueOf turns a missing name into
        // the text "null".
        this.logRASObj = ECLTrace.CreateLog("Host Access Class Library", ECLSession.SESSION_TRACE_PRINTER, String.valueOf(getSessionName()));

        if (this.pdt != null)
            this.pdt.setECLLog(this.logRASObj);
    }

    /**
     * Sets the static level for all printers and pushes it to STE, PrintTestPage, PrintHostData
     * and PDT. Level 0 turns trace off, 1 enables exception logging and 2 adds constructor entry
     * traces. A null argument throws NullPointerException.
     */
    public static void setPrinterTraceLevel(Integer level) {
        traceLevel = level.intValue();
        trace = traceLevel >= 1;
        STE.setTraceLevel(traceLevel);
        PrintTestPage.setTraceLevel(traceLevel);
        PrintHostData.setTraceLevel(traceLevel);
        PDT.setTraceLevel(traceLevel);
    }

    public static Integer getPrinterTraceLevel() {
        return new Integer(traceLevel);
    }

    public String getTraceName() {
        return "Printer";
    }

    public void init() {
    }

    public Properties initDefaults() {
        return defaults();
    }

    public static Properties defaults() {
        // Builds a new Properties object on each call, so changes by one caller do not affect
        // another.
        Properties properties = new Properties();
        properties.put("printerLUType", "0");
        properties.put("PDTFile", "");
        properties.put("SESSION_CODE_PAGE", CodePage.getLocaleBasedCodePage("1"));
        properties.put("SESSION_TYPE", "5");
        properties.put("printBufferSize", "1920");

        String country = HODLocaleInfo.getCurrentLocale().getCountry();

        // The US and Canada get 10 characters per inch; every other country gets 12.
        properties.put("charsPerInch", (country.equals(Locale.US.getCountry())) || (country.equals(Locale.CANADA.getCountry())) ? "10" : "12");

        properties.put("linesPerInch", "6");
        properties.put("maxCharsPerLine", "80");
        properties.put("maxLinesPerPage", "60");
        properties.put("printerFontCodePage", "0");

        properties.put("intervTime", "10");
        properties.put("concatTime", "0");
        properties.put("termTime", "0");

        properties.put("useAdobePDF", ECLHostPrintSession.SESSION_PRINT_SESSION_USE_ADOBE_PDF_DEFAULT);
        properties.put("viewJobInBrowser", ECLHostPrintSession.SESSION_PRINT_SESSION_VIEW_JOB_IN_BROWSER_DEFAULT);
        // The US and Canada default to paper size "51" and all others to "6", which
        // PdfPaperSizesMap lists as KEY_FORM_LETTER and KEY_FORM_A4.
        properties.put("pdfPaperSize", (country.equals(Locale.US.getCountry())) || (country.equals(Locale.CANADA.getCountry())) ? "51" : "6");

        properties.put("pdfPaperOrientation", "0");
        properties.put("pdfFont", "Courier");
        properties.put("printDestination", ECLHostPrintSession.SESSION_PRINT_SESSION_VT_PRINT_DESTINATION_DEFAULT);
        properties.put("printFileName", "");
        properties.put("separateFiles", ECLHostPrintSession.SESSION_PRINT_SESSION_PRINT_SEPARATE_FILES_DEFAULT);
        properties.put("useWindowsDefaultPrinter", ECLHostPrintSession.SESSION_PRINT_SESSION_USE_WINDOWS_DEFAULT_PRINTER_DEFAULT);
        properties.put("windowsPrinterName", "");
        // On Windows output defaults to the Windows printer without a PDT. Elsewhere a PDT is
        // used, and PDTFile points at the same built-in PDF table path that createPDT falls back
        // to.
        if (BaseEnvironment.isWindows()) {
            properties.put("useWindowsPrinter", ECLSession.SESSION_ON);
            properties.put("usePDT", ECLSession.SESSION_OFF);
        } else {
            properties.put("useWindowsPrinter", ECLSession.SESSION_OFF);
            properties.put("usePDT", ECLSession.SESSION_ON);
            properties.put("PDTFile", "/pdfpdt/hodpd.hodpdt");
        }
        // A "/" file separator selects a device path for printerName; any other separator selects
        // a port name.
        if (System.getProperty("file.separator").equals("/")) {
            properties.put("printerName", "/dev/lp0");
        } else {
            properties.put("printerName", "LPT1");
        }
        properties.put("faceName", CodePage.getDefaultWindowsFont());
        properties.put("bestFit", ECLHostPrintSession.SESSION_PRINT_3270_BEST_FIT_DEFAULT);
        properties.put("drawFieldAttr", "0");
        properties.put("RTLFile", ECLHostPrintSession.SESSION_PRINT_3270_RTL_FILE_DEFAULT);
        properties.put("SymmetricSwap", ECLHostPrintSession.SESSION_PRINT_3270_SYMMETRIC_SWAP_DEFAULT);

        properties.put("NumericSwap", ECLHostPrintSession.SESSION_PRINT_3270_NUMERIC_SWAP_DEFAULT);

        return properties;
    }

    public PrintHostData getPrintHostData() {
        return this.printhostdata;
    }

    public void setUseWindowsPrinter(boolean value)
            throws PropertyVetoException {
        // Turning the Windows printer on also sets printDestination true; turning it off leaves
        // printDestination as it was.
        setBooleanProperty("useWindowsPrinter", value);
        if (value)
            setBooleanProperty("printDestination", value);
    }

    public boolean isUseWindowsPrinter() {
        return getBooleanProperty("useWindowsPrinter");
    }

    public void setUseWindowsDefaultPrinter(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("useWindowsDefaultPrinter", value);
    }

    public boolean isUseWindowsDefaultPrinter() {
        return getBooleanProperty("useWindowsDefaultPrinter");
    }

    public void setWindowsPrinterName(String value)
            throws PropertyVetoException {
        setProperty("windowsPrinterName", value);
    }

    public String getWindowsPrinterName() {
        return getProperty("windowsPrinterName");
    }

    public void setUsePDT(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("usePDT", value);
    }

    public boolean isUsePDT() {
        return getBooleanProperty("usePDT");
    }

    public void setPDTFile(String value)
            throws PropertyVetoException {
        setProperty("PDTFile", value);
        // Rebuilds the PDT only for session types "5" and "1"; for other types the current PDT is
        // kept.
        if ((getSessionType().equals("5")) || (getSessionType().equals("1")))
            this.pdt = createPDT();
    }

    public String getPDTFile() {
        return getProperty("PDTFile");
    }

    public void setUseAdobePDF(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("useAdobePDF", value);
    }

    public boolean isUseAdobePDF() {
        return getBooleanProperty("useAdobePDF");
    }

    public void setViewJobInBrowser(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("viewJobInBrowser", value);
    }

    public boolean isViewJobInBrowser() {
        return getBooleanProperty("viewJobInBrowser");
    }

    public void setPdfPaperSize(String value)
            throws PropertyVetoException {
        // Accepts only values of PdfPaperSizesMap, such as "51" or "6", checked through
        // listPdfPaperSizes.
        setEnumProperty("pdfPaperSize", value, listPdfPaperSizes(), true);
    }

    public static Enumeration listPdfPaperSizes() {
        return PdfPaperSizesMap().elements();
    }

    public static Properties PdfPaperSizesMap() {
        // Maps keys to paper size codes held as strings; the values, not the keys, are what
        // pdfPaperSize stores.
        Properties properties = new Properties();

        properties.put("KEY_FORM_A3", "5");
        properties.put("KEY_FORM_A4", "6");
        properties.put("KEY_FORM_A5", "7");
        properties.put("KEY_FORM_B4_ISO", "17");
        properties.put("KEY_FORM_B5_ISO", "18");
        properties.put("KEY_FORM_B4_JIS", "28");
        properties.put("KEY_FORM_B5_JIS", "29");
        properties.put("KEY_FORM_C5", "40");
        properties.put("KEY_FORM_DL", "46");
        properties.put("KEY_FORM_EXECUTIVE", "47");
        properties.put("KEY_FORM_LEDGER", "50");
        properties.put("KEY_FORM_LETTER", "51");
        properties.put("KEY_FORM_LEGAL", "52");
        properties.put("KEY_FORM_NUMBER9", "66");
        properties.put("KEY_FORM_NUMBER10", "67");
        properties.put("KEY_FORM_MONARCH", "73");

        properties.put("KEY_FORM_CONT80", "10000");
        properties.put("KEY_FORM_CONT132", "10001");
        return properties;
    }

    public String getPdfPaperSize() {
        return getProperty("pdfPaperSize");
    }

    public void setPdfPaperOrientation(String value)
            throws PropertyVetoException {
        // Accepts only "0" or "1", the values of PdfPaperOrientationsMap.
        setEnumProperty("pdfPaperOrientation", value, listPdfPaperOrientations(), true);
    }

    public static Enumeration listPdfPaperOrientations() {
        return PdfPaperOrientationsMap().elements();
    }

    public static Properties PdfPaperOrientationsMap() {
        Properties properties = new Properties();
        properties.put("KEY_PDF_PORTRAIT", "0");
        properties.put("KEY_PDF_LANDSCAPE", "1");
        return properties;
    }

    public String getPdfPaperOrientation() {
        return getProperty("pdfPaperOrientation");
    }

    public void setPdfFont(String value)
            throws PropertyVetoException {
        setProperty("pdfFont", value);
    }

    public String getPdfFont() {
        return getProperty("pdfFont");
    }

    public void setCharsPerInch(int value)
            throws PropertyVetoException {
        setIntegerProperty("charsPerInch", value);
    }

    public int getCharsPerInch() {
        return getIntegerProperty("charsPerInch");
    }

    public void setLinesPerInch(int value)
            throws PropertyVetoException {
        setIntegerProperty("linesPerInch", value);
    }

    public int getLinesPerInch() {
        return getIntegerProperty("linesPerInch");
    }

    public void setMaxCharsPerLine(int value)
            throws PropertyVetoException {
        setIntegerProperty("maxCharsPerLine", value);
    }

    public int getMaxCharsPerLine() {
        return getIntegerProperty("maxCharsPerLine");
    }

    public void setMaxLinesPerPage(int value)
            throws PropertyVetoException {
        setIntegerProperty("maxLinesPerPage", value);
    }

    public int getMaxLinesPerPage() {
        return getIntegerProperty("maxLinesPerPage");
    }

    public void setFaceName(String value)
            throws PropertyVetoException {
        setProperty("faceName", value);
    }

    public String getFaceName() {
        return getProperty("faceName");
    }

    public void setSuppressNullLines(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("suppressNullLines", value);
    }

    public boolean isSuppressNullLines() {
        return getBooleanProperty("suppressNullLines");
    }

    public void setPrintNullsAsSpaces(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("printNullsAsSpaces", value);
    }

    public boolean isPrintNullsAsSpaces() {
        return getBooleanProperty("printNullsAsSpaces");
    }

    public void setSuppressAutoNewlineCR(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("suppressAutoNewlineCR", value);
    }

    public boolean isSuppressAutoNewlineCR() {
        return getBooleanProperty("suppressAutoNewlineCR");
    }

    public void setSuppressAutoNewlineNL(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("suppressAutoNewlineNL", value);
    }

    public boolean isSuppressAutoNewlineNL() {
        return getBooleanProperty("suppressAutoNewlineNL");
    }

    public void setIgnoreFFFirstPos(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("ignoreFFFirstPos", value);
    }

    public boolean isIgnoreFFFirstPos() {
        return getBooleanProperty("ignoreFFFirstPos");
    }

    public void setFFTakesPrintPos(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("FFTakesPrintPos", value);
    }

    public boolean isFFTakesPrintPos() {
        return getBooleanProperty("FFTakesPrintPos");
    }

    public void setFormFeedPosition(String value)
            throws PropertyVetoException {
        setProperty("formFeedPosition", value);
    }

    public String getFormFeedPosition() {
        return getProperty("formFeedPosition");
    }

    public void setDrawFieldAttr(String value)
            throws PropertyVetoException {
        // Accepts only "0", "1" or "2", the values of DrawFieldAttrsMap.
        setEnumProperty("drawFieldAttr", value, listDrawFieldAttrs(), true);
    }

    public static Enumeration listDrawFieldAttrs() {
        return DrawFieldAttrsMap().elements();
    }

    public static Properties DrawFieldAttrsMap() {
        Properties properties = new Properties();
        properties.put("KEY_PRINT_DRAWFA_NONE", "0");
        properties.put("KEY_PRINT_DRAWFA_HERE", "1");
        properties.put("KEY_PRINT_DRAWFA_NEXT", "2");
        return properties;
    }

    public String getDrawFieldAttr() {
        return getProperty("drawFieldAttr");
    }

    public void setPrinterFontCodePage(int value)
            throws PropertyVetoException {
        setIntegerProperty("printerFontCodePage", value);
    }

    public int getPrinterFontCodePage() {
        return getIntegerProperty("printerFontCodePage");
    }

    public void setIntervTime(int value)
            throws PropertyVetoException {
        setIntegerProperty("intervTime", value);
    }

    public int getIntervTime() {
        return getIntegerProperty("intervTime");
    }

    public void setConcatTime(int value)
            throws PropertyVetoException {
        setIntegerProperty("concatTime", value);
    }

    public int getConcatTime() {
        return getIntegerProperty("concatTime");
    }

    public void setTermTime(int value)
            throws PropertyVetoException {
        setIntegerProperty("termTime", value);
    }

    public int getTermTime() {
        return getIntegerProperty("termTime");
    }

    public void setBestFit(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("bestFit", value);
    }

    public boolean isBestFit() {
        return getBooleanProperty("bestFit");
    }

    public void setIgnoreAttr(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("ignoreAttr", value);
    }

    public boolean isIgnoreAttr() {
        return getBooleanProperty("ignoreAttr");
    }

    public void setSCSSense(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("SCSSense", value);
    }

    public boolean isSCSSense() {
        return getBooleanProperty("SCSSense");
    }

    public void setInheritParms(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("inheritParms", value);
    }

    public boolean isInheritParms() {
        return getBooleanProperty("inheritParms");
    }

    public void setTractor(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("tractor", value);
    }

    public boolean isTractor() {
        return getBooleanProperty("tractor");
    }

    public String getSessionType() {
        return getProperty("SESSION_TYPE");
    }

    public void setSessionType(String value)
            throws PropertyVetoException {
        setProperty("SESSION_TYPE", value);
    }

    public void setPrintDestination(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("printDestination", value);
    }

    public boolean isPrintDestination() {
        return getBooleanProperty("printDestination");
    }

    public void setSeparateFiles(boolean value)
            throws PropertyVetoException {
        setBooleanProperty("separateFiles", value);
    }

    public boolean isSeparateFiles() {
        return getBooleanProperty("separateFiles");
    }

    public void setPrintFileName(String value)
            throws PropertyVetoException {
        setProperty("printFileName", value);
    }

    public String getPrintFileName() {
        return getProperty("printFileName");
    }

    public void setPrinterName(String value)
            throws PropertyVetoException {
        setProperty("printerName", value);
    }

    public String getPrinterName() {
        return getProperty("printerName");
    }

    public void setCodePage(String value)
            throws PropertyVetoException {
        // The allowed values depend on the current SESSION_TYPE, so the session type should be set
        // before the code page.
        setEnumProperty("SESSION_CODE_PAGE", value, listCodePages(getSessionType()), true);
    }

    public String getCodePage() {
        return getProperty("SESSION_CODE_PAGE");
    }

    public Enumeration listCodePages() {
        return listCodePages(getSessionType());
    }

    public static Enumeration listCodePages(String sessionType) {
        return CodePage.codePagesMap(sessionType).elements();
    }

    public void setSessionLUType(int value)
            throws PropertyVetoException {
        setIntegerProperty("printerLUType", value);
    }

    public int getSessionLUType() {
        return getIntegerProperty("printerLUType");
    }

    public void setSessionName(String value)
            throws PropertyVetoException {
        setProperty("SESSION_NAME", value);
    }

    public void setRTLPrint(String value)
            throws PropertyVetoException {
        // RTLFile, SymmetricSwap and NumericSwap are stored through setProperty as strings but
        // read back through getBooleanProperty.
        setProperty("RTLFile", value);
    }

    public boolean isRTLPrint() {
        return getBooleanProperty("RTLFile");
    }

    public void setSymmetricSwap(String value)
            throws PropertyVetoException {
        setProperty("SymmetricSwap", value);
    }

    public boolean isSymmetricSwap() {
        return getBooleanProperty("SymmetricSwap");
    }

    public void setNumericSwap(String value)
            throws PropertyVetoException {
        setProperty("NumericSwap", value);
    }

    public boolean isNumericSwap() {
        return getBooleanProperty("NumericSwap");
    }

    public String getSessionName() {
        return getProperty("SESSION_NAME");
    }

    public void setThaiDisplayMode(int value)
            throws PropertyVetoException {
        setIntegerProperty("ThaiDisplayMode", value);
    }

    public int getThaiDisplayMode() {
        return getIntegerProperty("ThaiDisplayMode");
    }

    /**
     * Builds a PDT whose CodePage reflects the font code page and output choices. If PDT creation
     * throws, it prints the stack trace and returns null.
     */
    protected PDT createPDT() {
        CodePage codePage = new CodePage(this.properties, needFTTable());

        String fontCodePage = getProperty("printerFontCodePage");

        // Keeps the configured font code page when it is "942" on a Japan Unicode page or a valid
        // PC code page for this CodePage. Otherwise it takes the CodePage default printer code
        // page, so a null setting always falls back to the default.
        if (!((("942".equals(fontCodePage)) && (codePage.IsJapanUnicodePage())) ||
                ((fontCodePage != null) && (codePage.isValidPCCodePage(fontCodePage))))) {
            fontCodePage = codePage.getDefaultPrinterCodePage();
        }
        // A null or "0" value leaves the CodePage without an explicit PC code page.
        if ((fontCodePage != null) && (!fontCodePage.equals("0"))) {
            codePage.setPCCodePage(fontCodePage);
        }
        String pdtFile = getProperty("PDTFile");
        String usePDT = getProperty("usePDT");
        String useWindowsPrinter = getProperty("useWindowsPrinter");
        String printDestination = getProperty("printDestination");
        // The test below picks the built-in PDF table in two cases. One is on Windows with usePDT
        // missing or false and useWindowsPrinter missing or true. The other is off Windows or with
        // useWindowsPrinter explicitly false, plus printDestination explicitly false and
        // useAdobePDF explicitly true. The second case needs each property present, while the
        // first counts a missing value as the Windows default.
        String useAdobePDF = getProperty("useAdobePDF");
        // Windows printing without a PDT, or PDF output, uses the built-in PDF printer definition table
        if (((BaseEnvironment.isWindows()) && (((usePDT == null) || (!Boolean.valueOf(usePDT).booleanValue())) && ((useWindowsPrinter == null) || (Boolean.valueOf(useWindowsPrinter).booleanValue())))) || (((!BaseEnvironment.isWindows()) || ((useWindowsPrinter != null) && (!Boolean.valueOf(useWindowsPrinter).booleanValue()))) && ((printDestination != null) && (!Boolean.valueOf(printDestination).booleanValue())) && ((useAdobePDF != null) && (Boolean.valueOf(useAdobePDF).booleanValue()))))
            pdtFile = "/pdfpdt/hodpd.hodpdt";
        PDT pdt = null;
        try {
            pdt = PDT.createPDT(pdtFile, codePage, this.properties);
            // The OLD_JIS? parameter is applied inverted: OLD_JIS? true gives
            // setJapanJISOrder(false). Nothing is set when the parameter is absent.
            if (pdt.getParameter("OLD_JIS?") != null) {
                codePage.setJapanJISOrder(!pdt.getBooleanParameter("OLD_JIS?"));
            }
            // Only code page 943 consults CP943_IBM?, and a missing parameter selects false.
            if ("943".equals(fontCodePage)) {
                codePage.setJapanIBMSelected(pdt.getParameter("CP943_IBM?") == null ? false : pdt.getBooleanParameter("CP943_IBM?"));
            }
        }
        catch (Exception e)
        {
            if (trace) {
                this.logRASObj.logException(this.className, e);
            }
            e.printStackTrace();
        }
        return pdt;
    }

    /**
     * Returns true only for session type "5" when output is not Adobe PDF and at least one of
     * these holds: no Windows printer, a nonzero font code page, or usePDT set. A null session
     * type returns false, and a non-numeric one makes parseInt throw.
     */
    public boolean needFTTable() {
        String sessionType = getSessionType();

        if (sessionType == null) {
            return false;
        }

        if (Integer.parseInt(sessionType) == 5) {
            Environment.createEnvironment();
            // Missing properties read as false through Boolean.valueOf, so a missing
            // useWindowsPrinter means no Windows printer.
            boolean windowsPrinter = Boolean.valueOf(this.properties.getProperty("useWindowsPrinter")).booleanValue() && BaseEnvironment.isWindows();

            boolean usePDT = Boolean.valueOf(this.properties.getProperty("usePDT")).booleanValue();

            // Adobe PDF counts only when the Windows printer and printDestination are both off and
            // useAdobePDF is on.
            boolean adobePDF = (!Boolean.valueOf(this.properties.getProperty("useWindowsPrinter")).booleanValue()) && (!Boolean.valueOf(this.properties.getProperty("printDestination")).booleanValue()) && (Boolean.valueOf(this.properties.getProperty("useAdobePDF")).booleanValue());

            String fontCodePage = this.properties.getProperty("printerFontCodePage");
            boolean hasFontCodePage = false;
            if ((fontCodePage != null) && (!fontCodePage.equals("0"))) {
                hasFontCodePage = true;
            }
            // Example: on Windows with useWindowsPrinter true, usePDT false and font code page
            // "0", adobePDF is false and windowsPrinter is true with neither override, so the
            // result is false. Off Windows windowsPrinter is false, so the result is true unless
            // Adobe PDF is selected.
            if ((!adobePDF) && ((!windowsPrinter) || (hasFontCodePage) || (usePDT))) {
                return true;
            }
            return false;
        }

        return false;
    }

    public PDT getPDT() {
        return this.pdt;
    }

    public void setPDT(PDT pdt) {
        // Only the field changes; a later STEDB rebuild in openPrinter passes this.pdt to the new
        // STE.
        this.pdt = pdt;
    }

    public ECLPS getPS() {
        return this.ps;
    }
}
