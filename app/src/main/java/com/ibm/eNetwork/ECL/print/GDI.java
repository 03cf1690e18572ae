/*
 * Sends print jobs either to a native printer through the JNI driver object or into generated PDF
 * files through a PDFWriter, and the config constructor picks which one once per instance by
 * setting useAdobePDF. Each public print call branches on that flag, so the same sequence works
 * for both targets: openPrinter, startDoc, then startPage, the send and font calls and endPage for
 * each page, then endDoc and closePrinter. In PDF mode the file is created in openPrinter and
 * finished in closePrinter, while startDoc and endDoc do little more than return 1. Closing a PDF
 * job can delete the file on cancel, open it in the browser, or run an external command taken from
 * the text after '|' in the printer name. A page counter with a change flag is kept for callers
 * that poll progress.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.jni.HODPrinterDriver;
import com.ibm.eNetwork.HOD.jni.JNILoader;
import com.ibm.eNetwork.pdf.PDFWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

public class GDI {
    
    /**
     * Held as Object and cast to HODPrinterDriver at every native call; the config constructor
     * leaves it null in PDF mode, so native branches must never run there.
     */
    private Object hodprinterdriver;

    /**
     * Index values for getDeviceCaps, forwarded unchanged to PDFWriter.getDeviceCaps in PDF mode
     * or to the native driver otherwise.
     */
    public static final short HORZRES = (short)8;
    public static final short VERTRES = (short)10;
    
    public static final short LOGPIXELSX = (short)88;
    public static final short LOGPIXELSY = (short)90;

    /**
     * Character-set codes for callers; in PDF mode changeFont reads the charset as a plain number
     * from the last description field and passes it to PDFWriter unchanged.
     */
    public static final int ANSI_CHARSET = 0;
    public static final int DEFAULT_CHARSET = 1;
    public static final int SHIFTJIS_CHARSET = 128;
    public static final int HANGEUL_CHARSET = 129;
    public static final int GB2312_CHARSET = 134;
    public static final int CHINESEBIG5_CHARSET = 136;
    public static final int HEBREW_CHARSET = 177;
    public static final int ARABIC_CHARSET = 178;
    public static final int GREEK_CHARSET = 161;
    public static final int TURKISH_CHARSET = 162;
    public static final int THAI_CHARSET = 222;
    public static final int EASTEUROPE_CHARSET = 238;
    public static final int RUSSIAN_CHARSET = 204;
    public static final int BALTIC_CHARSET = 186;
    
    public static final short PASSTHROUGH = 19;
    
    
    // use adobe pdf
    protected boolean useAdobePDF = false;
    
    // default paper size and orientation
    protected int pdfPaperSize = 6;
    /**
     * Both paper settings are read only when the writer is built in openPrinter_useAdobePDF_work,
     * so they must be set before openPrinter to take effect.
     */
    protected int pdfPaperOrientation = 0;
    
    // pdf encoding
    protected String pdfEncoding;
    
    // pdf writer for adobe pdf printing
    private PDFWriter pdfwtr;
    
    // the current file name
    private String fileName;
    
    // the external command name, may be null
    private String externalCommandName;
    
    // keep track of the generated file numbers
    private int counter;
    
    // the native printer name, maybe the file name too
    private String nativePrinterName = "";
 
    // the native printer handle
    private int nativePrinterHandle = 0;

    // PDT to get context in case viewing print jobs inside browser required
    protected PDT pdt;
    
    // configuration properties
    protected Properties config;

    // pages printed so far in this session
    protected int pageCounter;
    /**
     * Set by each successful startPage and cleared by startDoc and by getPageCounter, so it means
     * pages were started since the last read.
     */
    protected boolean bPageCounterChanged;

    /**
     * Always native mode, since useAdobePDF keeps its default false; env stays null, which is fine
     * because only PDF paths use it.
     */
    GDI() {
        loadNativeCode();
        hodprinterdriver = createWrapperObject();
    }
    
    // constructor for adobe pdf printing
    GDI(Properties config, PDT pdt)
    {
        // env is needed later for the writer's code base and for showing the finished PDF in a
        // browser window.
        env = Environment.createEnvironment();
        this.pdt = pdt;
        this.config = config;
        // config must be non-null here; a missing property just reads as null and counts as not
        // set.
        String sUseAdobePDF = this.config.getProperty("useAdobePDF");
        String sUseWindowsPrinter = this.config.getProperty("useWindowsPrinter");
        String sPrintDestination = this.config.getProperty("printDestination");        
        // PDF mode needs all three: useAdobePDF is "true" (Boolean.valueOf ignores case); the host
        // is not Windows or useWindowsPrinter is present and not "true"; and printDestination is
        // present and not "true". For example, on Windows with useAdobePDF=true but no
        // useWindowsPrinter entry, the native printer is used.
        useAdobePDF =
               (sUseAdobePDF != null && Boolean.valueOf(sUseAdobePDF).booleanValue())
            && (!BaseEnvironment.isWindows() || (sUseWindowsPrinter != null && !Boolean.valueOf(sUseWindowsPrinter).booleanValue()))
            && (sPrintDestination != null && !Boolean.valueOf(sPrintDestination).booleanValue());

        // Native mode only loads the library and creates the driver here; no printer is opened
        // until openPrinter.
        if (!useAdobePDF) {
            loadNativeCode();
            hodprinterdriver = createWrapperObject();
        }
        else {
            // The counter starts at 1, so the first generated name carries the number 00000001.
            counter = 1;
        }
    }

    /**
     * Opens the printer at once; if the driver call throws a JVM Error, openPrinter prints it and
     * the stored handle becomes -1.
     */
    GDI(String nativePrinterName)
            throws NoSuchPrinterException, GeneralWindowsPrintException
    {
        this.nativePrinterName = nativePrinterName;
        loadNativeCode();
        hodprinterdriver = createWrapperObject();
        nativePrinterHandle = openPrinter();
    }

    /**
     * In PDF mode this is the generated path, which is null until openPrinter has run.
     */
    String getCurrentFileName() {
      return useAdobePDF ? fileName : nativePrinterName;
    }

    /**
     * Only PDF mode draws the data; native mode sends nothing and still reports true. Any writer
     * failure is printed and rethrown as GeneralWindowsPrintException.
     */
    boolean sendUDCData(byte []data, int start, int length)
                         throws GeneralWindowsPrintException {
     if ( useAdobePDF ) {
       try {
         pdfwtr.drawUDC(data, start, length);
       } catch (Exception e) {
            System.out.println(e);
            throw new GeneralWindowsPrintException("sendUDCData failed");
       }
     }
     return true;
    }

    
    /**
     * In native mode a zero handle raises NoSuchPrinterException, which escapes the try because
     * only Error is caught; a JVM Error from the driver is printed and gives -1 instead of a
     * handle.
     */
    public int openPrinter()
                            throws NoSuchPrinterException,
                                   GeneralWindowsPrintException {
        if (useAdobePDF) {
            return openPrinter_useAdobePDF();
        }

        try {
            nativePrinterHandle =
                ((HODPrinterDriver)hodprinterdriver).openNativePrinter(nativePrinterName);         
            if (nativePrinterHandle == 0) {
                throw new NoSuchPrinterException(nativePrinterName);
            }
            return nativePrinterHandle;
        }
        catch (Error e) {
            System.out.println("Open native printer error: " + e);
        }
        return -1;
    }
    
    
    private int openPrinter_useAdobePDF()
                                throws NoSuchPrinterException,
                                       GeneralWindowsPrintException {
        // The security manager string picks the privilege path: "IE" uses the Microsoft
        // PolicyEngine; any other value goes to the second path, which acts only on "NS".
        if (ECLSession.getUseSecurityManager().equals("IE")) {
            return openPrinter_useAdobePDF_IE();
        }
        else {
            return openPrinter_useAdobePDF_other();
        }
    }
    

    private int openPrinter_useAdobePDF_IE()
                                throws NoSuchPrinterException,
                                       GeneralWindowsPrintException {
        // A failed permission assertion is printed and ignored, and the file is created anyway, so
        // real failures show up later as file errors.
        try {
            com.ms.security.PolicyEngine.assertPermission(
                com.ms.security.PermissionID.FILEIO);
        }
        catch (Throwable e) {
            System.out.println("Caught Exception: " + e);
        }
        return openPrinter_useAdobePDF_work();
    }
    

    private int openPrinter_useAdobePDF_other()
                                throws NoSuchPrinterException,
                                       GeneralWindowsPrintException {
        try {
            if (ECLSession.getUseSecurityManager().equals("NS")) {
                // Reflection means the Netscape class is only looked up when this branch runs; any
                // failure is printed and file creation still goes ahead.
                Class priv = Class.forName("netscape.security.PrivilegeManager");
                Class[] paramString = new Class[1];
                paramString[0] = "".getClass(); // A type-safe way of getting a String class
                Method getPriv = priv.getMethod("enablePrivilege", paramString);
                Object[] arglist = new Object[1];
                arglist[0] = universal_file_access;
                getPriv.invoke(priv, arglist);
            }
        }
        catch (Throwable e) {
            System.out.println("Caught Exception: " + e);
        }
        return openPrinter_useAdobePDF_work();
    }
    

    private int openPrinter_useAdobePDF_work()
                                throws NoSuchPrinterException,
                                       GeneralWindowsPrintException {
        try {
            // Each call to getGeneratedPDFFileName uses and advances the counter, so the loop
            // moves past names that already exist; if job00000001.pdf exists, job00000002.pdf is
            // tried next.
            do {
                fileName = getGeneratedPDFFileName(nativePrinterName);
            } while(new File(fileName).exists());

            // The stream is passed only to the writer, which holds it until closePrinter calls
            // pdfwtr.close().
            FileOutputStream out = new FileOutputStream(fileName);
            pdfwtr = new PDFWriter(out, pdfEncoding);
            pdfwtr.setDebugMode(true);
            pdfwtr.setPaperSize(pdfPaperSize);
            pdfwtr.setPaperOrientation(pdfPaperOrientation);
            // env comes from the config constructor; it is the only constructor that can lead
            // here, since only it can set useAdobePDF.
            pdfwtr.setCodeBase(env.getCodeBase());
            return 1;
        }
        catch (Exception e) {
            System.out.println(e);
            throw new GeneralWindowsPrintException("PDF printing: openPrinter failed: " + e.getMessage());
        }
    }

    
    public int startDoc(String title)
                             throws GeneralWindowsPrintException {
        // The page count and flag are reset in both modes before the mode check, so each document
        // counts pages from zero.
        pageCounter = 0;
        bPageCounterChanged = false;
        if (useAdobePDF) {
            return 1;
        }

        try {
            int rc =
                ((HODPrinterDriver)hodprinterdriver).startNativeDoc(nativePrinterHandle,
                                                                    title);
            // startDoc, startPage, sendData, sendGridData, sendEscapeData and getDeviceCaps treat
            // zero or less as failure; endPage, endDoc, closePrinter, changeFont and the
            // reversed-print calls accept zero and fail only on negatives.
            if (rc <= 0) {
                throw new GeneralWindowsPrintException("GDI.startDoc failed with rc ="
                                                       + rc);
            }
            return rc;
        }
        catch (Error e) {
            System.out.println("Start native doc error: " + e);
        }
        return -1;
    }

    
    public int startPage()
                          throws GeneralWindowsPrintException {
        if (useAdobePDF) {
            try {
                pdfwtr.startPage();
                // The counter moves only after the writer has started the page; an exception
                // returns -1 and leaves the count and flag as they were.
                pageCounter++;
                bPageCounterChanged = true;
                return 1;
            }
            catch (Exception e) {
                System.out.println(e);
            }
            return -1;
        }
        
        try {
            int rc = ((HODPrinterDriver)hodprinterdriver).startNativePage(nativePrinterHandle);
            if (rc <= 0) {
                throw new GeneralWindowsPrintException("GDI.startPage failed with rc ="
                                                       + rc);
            }
            pageCounter++;
            bPageCounterChanged = true;
            return rc;
        }
        catch (Error e) {
            System.out.println("Start native page error: " + e);
        }
        return -1;
    }

    
    /**
     * In PDF mode the attributes array is ignored and only the text and its x, y position reach
     * the writer; a writer exception is printed and gives -1.
     */
    public int sendData(String text, int x, int y, int attributes[])
                         throws GeneralWindowsPrintException {
        if (useAdobePDF) {
            try {
                pdfwtr.textOut(x, y, text);
                return 1;
            }
            catch (Exception e) {
                System.out.println(e);
            }
            return -1;
        }

        try {
            int rc =
                ((HODPrinterDriver)hodprinterdriver).sendNativeData(nativePrinterHandle,
                                                                    text, x, y,
                                                                    attributes);
            if (rc <= 0) {
                throw new GeneralWindowsPrintException("GDI.sendData failed with rc ="
                                                       + rc);
            }
            return rc;
        }
        catch (Error e) {
            System.out.println("Send native data error: " + e);
        }
        return -1;
    }

    public int sendGridData(byte[] text, int x, int y, int width, int height, int layout)
                         throws GeneralWindowsPrintException {
        // Unlike sendData, an IOException here is rethrown as GeneralWindowsPrintException rather
        // than turned into -1.
        if (useAdobePDF) {
            try {
                pdfwtr.sendGridData(text, x, y, width, height, layout);
                return 1;
            }
            catch (IOException e) {
                throw new GeneralWindowsPrintException("PDFWriter.sendGridData failed");
            }
        }

        try {
            int rc =
                ((HODPrinterDriver)hodprinterdriver).sendNativeGridData(nativePrinterHandle, text, x, y, width, height, layout);
            if (rc <= 0) {
                throw new GeneralWindowsPrintException("GDI.sendGridData failed with rc ="
                                                       + rc);
            }
            return rc;
        }
        catch (Error e) {
            System.out.println("Send native Grid data error: " + e);
        }
        return -1;
    }

    public int sendEscapeData(int escapeCode, byte[] inputData)
                                      throws GeneralWindowsPrintException {
       // Escape data has no PDF equivalent here and is dropped while still reporting success.
       if (useAdobePDF) {
           return 1;
       }
               
        try {
            int rc =((HODPrinterDriver)hodprinterdriver).sendNativeEscapeData(nativePrinterHandle,
                                                                         escapeCode,
                                                                         inputData);
            if (rc <= 0) {
                throw new GeneralWindowsPrintException("GDI.sendEscapeDatas failed with rc ="
                                                       + rc);
            }
            return rc;
        }
        catch (Error e) {
            System.out.println("Send native escape data error: " + e);
        }

        return -1;
    }

    
    public int endPage()
                        throws GeneralWindowsPrintException {
        if (useAdobePDF) {
            try {
                pdfwtr.endPage();
                return 1;
            }
            catch (Exception e) {
                System.out.println(e);
            }
            return -1;
        }

        try {
            int rc = ((HODPrinterDriver)hodprinterdriver).endNativePage(nativePrinterHandle);
            if (rc < 0) {
                throw new GeneralWindowsPrintException("GDI.endPage failed with rc ="
                                                       + rc);
            }
                                  
            return rc;
        }
        catch (Error e) {
            System.out.println("End native page error: " + e);
        }
        return -1;
    }

    
    public int endDoc()
                       throws GeneralWindowsPrintException {
        // The PDF document is finished in closePrinter, not here, so endDoc alone does not write
        // the file out.
        if (useAdobePDF) {
            return 1;
        }

        try {
            int rc = ((HODPrinterDriver)hodprinterdriver).endNativeDoc(nativePrinterHandle);
            if (rc < 0) {
                throw new GeneralWindowsPrintException("GDI.endDoc failed with rc ="
                                                       + rc);
            }
            return rc;
        }
        catch (Error e) {
            System.out.println("End native doc error: " + e);
        }
        return -1;
    }

    /**
     * vJobCancel matters only in PDF mode; the native path closes the printer the same way either
     * way.
     */
    public int closePrinter(boolean vJobCancel)
                             throws GeneralWindowsPrintException {
        if (useAdobePDF) {
           return closePrinter_useAdobePDF(vJobCancel);
        }

        try {
            int rc =
                ((HODPrinterDriver)hodprinterdriver).closeNativePrinter(nativePrinterHandle);
            if (rc < 0) {
                throw new GeneralWindowsPrintException("GDI.closePrinter failed with rc ="
                                                       + rc);
            }
            return rc;
        }
        catch (Error e) {
            System.out.println("Close native printer error: " + e);
        }
        return -1;
    }
    
    
    private int closePrinter_useAdobePDF(boolean vJobCancel)
                                         throws GeneralWindowsPrintException {
        try {
            // A null writer means the job was already closed or never opened, so a second close
            // returns 1 without touching any file.
            if (pdfwtr == null) {
                return 1;
            }

            pdfwtr.close();
            // The field is cleared before the cancel or view steps, so a repeat call takes the
            // early return above.
            pdfwtr = null;
            // A cancelled job's file is deleted and its number handed back to the counter.
            if (vJobCancel) {
                closePrinter_useAdobePDF_cancelled();
            }
            else {
                // Boolean.valueOf treats a missing property as false, so the job is shown only
                // when viewJobInBrowser is "true"; "_blank" asks for a new window.
                if (Boolean.valueOf(config.getProperty("viewJobInBrowser")).booleanValue()) {
                   env.showDocument(getURL(fileName),"_blank");
                }
            }
            // The external command runs whether or not the job was cancelled.
            invokeExternalCommand();
            return 1;
        }
        catch (Exception e) {
            System.out.println(e);
        }
        return -1;
    }

    
    /**
     * A name longer than 5 characters that starts with two separators is split into a host and a
     * path. On Windows, "\\srv\share\a.pdf" gives host "srv" and path "\share\a.pdf". Other names
     * become "file:" plus the name, such as "file:C:\out\a.pdf". A malformed result is printed and
     * null is returned.
     */
    private URL getURL ( String fileName ) {
      // get host and path if present, form URL and return it
      String host = null, path = null;
      if (fileName == null) {
        return null;
      }
      int len = fileName.length();
      if (len == 0 ) {
        return null;
      }
      if ((len > 5) && (fileName.substring(0,1).equals(File.separator)) &&
          (fileName.substring(1,2).equals(File.separator))) {
        int i = fileName.indexOf(File.separator, 2); int index = 2;
        if ( i > 2 && i < len ) {
          host = fileName.substring(index, i);
          path = fileName.substring(i);
        }
      }
      java.net.URL urlObj = null;
      try {
        if (host != null && path != null) {
          urlObj = new URL("file", host, path);
        } else {
          urlObj = new URL("file:"+fileName);
        }      
      } catch (MalformedURLException e) {
       System.out.println(e);
      }      
      return urlObj;
   }

    
    private void closePrinter_useAdobePDF_cancelled() {
        if (ECLSession.getUseSecurityManager().equals("IE")) {
            closePrinter_useAdobePDF_cancelled_IE();
        }
        else {
            closePrinter_useAdobePDF_cancelled_other();
        }
    }

    
    private void closePrinter_useAdobePDF_cancelled_IE() {
        try {
            com.ms.security.PolicyEngine.assertPermission(
                com.ms.security.PermissionID.FILEIO);
        }
        catch (Throwable e) {
            System.out.println("Caught Exception: " + e);
        }
        closePrinter_useAdobePDF_cancelled_work();
    }
    

    private void closePrinter_useAdobePDF_cancelled_other() {
        try {
            if (ECLSession.getUseSecurityManager().equals("NS")) {
                Class priv = Class.forName("netscape.security.PrivilegeManager");
                Class[] paramString = new Class[1];
                paramString[0] = "".getClass();
                Method getPriv = priv.getMethod("enablePrivilege", paramString);
                Object[] arglist = new Object[1];
                arglist[0] = universal_file_access;
                getPriv.invoke(priv, arglist);
            }
        }
        catch (Throwable e) {
            System.out.println("Caught Exception: " + e);
        }
        closePrinter_useAdobePDF_cancelled_work();
    }
    

    /**
     * The result of delete is ignored. Decrementing undoes the counter++ done for this job's name:
     * a job named with 4 leaves the counter at 5, and this puts it back to 4 so the number is
     * reused.
     */
    private void closePrinter_useAdobePDF_cancelled_work() {
        File f = new File(fileName);
        f.delete();
        counter--;
    }

    public int getDeviceCaps(int index)
                              throws GeneralWindowsPrintException {
        if (useAdobePDF) {
          // No try here: the writer must already be open, or the null pdfwtr field is
          // dereferenced.
          return pdfwtr.getDeviceCaps(index);
        }

        try {
            int rc =
                ((HODPrinterDriver)hodprinterdriver).getNativeDeviceCaps(nativePrinterHandle,
                                                                         index);
            if (rc <= 0) {
                throw new GeneralWindowsPrintException("GDI.getDeviceCaps failed with rc ="
                                                       + rc);
            }
            return rc;
        }
        catch (Error e) {
            System.out.println("Get native device caps error: " + e);
        }
        return -1;
    }

    public int changeFont(String fontDescription)
                           throws GeneralWindowsPrintException {
        if (useAdobePDF) {
            String name = "";
            // The description is expected as "name, height, width, weight, underline, italic,
            // charSet", for example "Courier New, 12, 0, 800, 1, 0, 0".
            int height = 0, width = 0, weight = 0, underline = 0, italic = 0, charSet = 0;
            try {
                // fields are separated by ", "; a missing field leaves the rest at 0
                int start = 0;
                int end;
                // The last field is parsed only at the italic level, so "Arial, 10, 5" gives name
                // Arial and height 10 but width 0, because the 5 has no separator after it.
                if ((end = fontDescription.indexOf(", ", start)) != -1) {
                    name = fontDescription.substring(start, end);
                    start = end + 2;
                    if ((end = fontDescription.indexOf(", ", start)) != -1) {
                        height = new Integer(fontDescription.substring(start, end)).intValue();
                        start = end + 2;
                        if ((end = fontDescription.indexOf(", ", start)) != -1) {
                            width = new Integer(fontDescription.substring(start, end)).intValue();
                            start = end + 2;
                            if ((end = fontDescription.indexOf(", ", start)) != -1) {
                                weight = new Integer(fontDescription.substring(start, end)).intValue();
                                start = end + 2;
                                if ((end = fontDescription.indexOf(", ", start)) != -1) {
                                    underline = new Integer(fontDescription.substring(start, end)).intValue();
                                    start = end + 2;
                                    if ((end = fontDescription.indexOf(", ", start)) != -1) {
                                        italic = new Integer(fontDescription.substring(start, end)).intValue();
                                        charSet = new Integer(fontDescription.substring(end + 2)).intValue();
                                    }
                                    else {
                                        italic = new Integer(fontDescription.substring(start)).intValue();
                                    }
                                }
                            }
                        }
                    }
                }
            }
            catch (NumberFormatException msg) {
                // On a bad number the fields parsed before it keep their values, later ones stay
                // 0, and the font change still goes ahead below.
                System.out.println(""+msg+" : "+fontDescription);
            }
            try {
                int rc = 0; // we are not using this return code at this time
                
                // change "Courier New" to "CourierNewPSMT" to workaround pdfwriter insufficiency
                // do it only for GDIProcessingDB
                if (this instanceof GDIProcessingDB)
                {
                  // The renaming applies only when this object is a GDIProcessingDB; other
                  // instances pass "Courier New" unchanged.
                  if ("Courier New".equals(name))
                    name = "CourierNewPSMT";
                }

                // Only a weight of exactly 800 selects the writer's bold name; 700 or any other
                // value keeps the plain font.
                if (weight == 800) {
                  name = pdfwtr.getBoldFontName(name);
                }
                // Any nonzero underline value turns underlining on.
                pdfwtr.setUnderlined(!(underline == 0));
                rc = pdfwtr.changeFont(name, height, width, italic, charSet);
                return rc;
            }
            catch (IOException e) {
                System.out.println("Change native font error: " + e);
            }
            return -1;
        }

           
        try {
            // Native mode passes the whole description string to the driver without parsing it.
            int rc =
                ((HODPrinterDriver)hodprinterdriver).changeNativeFont(nativePrinterHandle,
                                                                      fontDescription);
            if (rc < 0) {
                throw new GeneralWindowsPrintException("GDI.changeFont failed with rc ="
                                                       + rc);
            }
            return rc;
        }
        catch (Error e) {
            System.out.println("Change native font error: " + e);
        }
        return -1;
    }


    public int startReversedPrint() throws GeneralWindowsPrintException{
        if (useAdobePDF) {
            // A writer IOException is printed and falls through to the final -1.
            try {
               pdfwtr.setReversed(true);
               return 1;
            }
            catch (IOException e) {
                System.out.println("Start native reversed video error: " + e);
            }
        }
        
        else {
            try {
                int rc =
                    ((HODPrinterDriver)hodprinterdriver).startNativeReversedPrint(nativePrinterHandle);
                if (rc < 0) {
                    throw new GeneralWindowsPrintException("GDI.startReversedPrint failed with rc ="
                                                           + rc);
                }
                return rc;
            }
            catch (Error e) {
                System.out.println("Start native reversed video error: " + e);
            }
        }
        return -1;
    }
    
    public int endReversedPrint() throws GeneralWindowsPrintException{
        if (useAdobePDF) {
            try {
              pdfwtr.setReversed(false);
              return 1;
            }
            catch (IOException e) {
            System.out.println("Start native reversed video error: " + e);
            }
        }
        else {
            try {
                int rc =
                    ((HODPrinterDriver)hodprinterdriver).endNativeReversedPrint(nativePrinterHandle);
                if (rc < 0) {
                    throw new GeneralWindowsPrintException("GDI.endReversedPrint failed with rc ="
                                                           + rc);
                }
                return rc;
            }
            catch (Error e) {
                System.out.println("End native reversed video error: " + e);
            }
        }
        return -1;
    }

    /**
     * In PDF mode "C:\out\*.pdf | print.bat $<" becomes printer name "C:\out\*.pdf" and command
     * "print.bat $<". In native mode the string is stored whole and the command field is left
     * unchanged. Call this only after construction has set useAdobePDF.
     */
    public boolean setNativePrinterName(String printerName) 
    {
       nativePrinterName = printerName;

       getExternalCommandName();

       return true;
    }
    
    
    /**
     * A load failure is printed and swallowed, so construction still finishes with a driver
     * object.
     */
    private void loadNativeCode() {
       try
       {
        JNILoader jnl = new JNILoader (Environment.createEnvironment());
        jnl.loadFiles(2);
       } catch (Exception e) {System.out.println(e); }
    }

    private Object createWrapperObject(){
      return (Object) new HODPrinterDriver(); 
    }
    
    
    /**
     * The counter is used first on every path. Blank input gives a name such as "00000001.pdf" in
     * the working directory. A name ending in a separator, a bare drive or an existing directory
     * gets "<number>.pdf" added below it. Each '*' is replaced by the number, with ".pdf" appended
     * unless the name already ends in it. Any other name gets the number before a trailing ".pdf"
     * or gets number plus ".pdf" appended. So "report.pdf" and "report" both give
     * "report00000001.pdf". The ".pdf" check is case-sensitive, so "A.PDF" gives
     * "A.PDF00000001.pdf".
     */
    private String getGeneratedPDFFileName(String inputName) throws IOException {
        String iName = inputName;
       
        // generate the unique number part of the name
        String baseName = getCounterString();
        if (iName == null || iName.trim().length() == 0) {
            return baseName + pdf_extension;
        }

        // contains *, need to remove * when assigned with a number
        iName = iName.trim();
        boolean containWildcard = false;
        if (iName.indexOf('*') != -1) {
            containWildcard = true;
        }

        // need to create the directory if it does not exist
        String separator = File.separator;
        // Only a separator after the first character triggers creation; mkdirs failing is not
        // checked and shows up later when the file is opened.
        if (iName.lastIndexOf(separator) > 0) {
            File toCreate =
                new File(iName.substring(0, iName.lastIndexOf(separator) + 1));
            if (!toCreate.exists()) {
                toCreate.mkdirs();
            }
        }

        // does not contain *
        if (containWildcard == false) {
            // contains ending separator, remove the separator char
            if (iName.lastIndexOf(separator) == (iName.length() - separator.length())) {
                // Stripping the trailing separator lets "C:\" fall into the bare-drive case below
                // and lets "out\" be tested as a directory.
                iName = iName.substring(0, iName.length() - separator.length());
            }

            // check whether an empty file name or an empty path name
            if (iName.length() == 0 ||
                (iName.length() == 2 && separator.equals("\\") &&
                iName.charAt(1) == ':')) {
                // On Windows "C:" gives "C:\00000001.pdf"; an input that was only a separator
                // gives the separator followed by the number and ".pdf".
                return iName + separator + baseName + pdf_extension;
            }

            // this is a directory, so need to add uniquefilename.pdf
            else if (new File(iName).isDirectory()) {
                return iName + separator + baseName + pdf_extension;
            }
        }
        
        // otherwise, name is either a *.pdf file  or  a 'stem*.pdf' file
        String finalName;
        int lastPdf = iName.lastIndexOf(pdf_extension);

        if (containWildcard) {
            if (lastPdf != -1 && lastPdf == (iName.length() - pdf_extension.length())) {
                finalName = replaceParameterByString(iName, "*", baseName);
            }
            else {
                finalName = replaceParameterByString(iName, "*", baseName) + pdf_extension;
            }
        }
        else if (lastPdf != -1 && lastPdf == (iName.length() - pdf_extension.length())) {
            String nameTail = iName.substring(0, iName.length() - pdf_extension.length());
            // Adding '*' before the extension reuses the wildcard replacement to insert the
            // number, so "job.pdf" becomes "job00000001.pdf".
            finalName = replaceParameterByString(nameTail+"*"+pdf_extension, "*", baseName);
        }
        else {
            finalName = replaceParameterByString(iName+"*"+pdf_extension, "*", baseName);
        }
        return finalName;
    }

    
    /**
     * Pads to eight digits by prefixing seven zeros and keeping the last eight characters: 42
     * gives "000000042", and substring(1) leaves "00000042". Once the raw string reaches 15
     * characters (eight or more digits), only the padding is dropped, so 123456789 stays whole.
     * The counter is increased after its value is used.
     */
    private String getCounterString() {
        String rawResult = "0000000" + counter;
        int rawLen = rawResult.length();
        String result = rawResult.substring(rawLen >= 15 ? 7 : (rawLen-8));
        counter++;
        return result;
    }

    
    /**
     * Replaces every non-overlapping occurrence from left to right and returns the input unchanged
     * if there is none. For example, ("a*b*", "*", "01"): the first match at 1 gives "a01", the
     * next at 3 adds "b01", and the result is "a01b01".
     */
    private String replaceParameterByString(String str, String parameter, String toBeReplacedString) {
      
        int parameterIdx = str.indexOf(parameter);
        if (parameterIdx == -1) {
            return str;
        }
        
        int len = str.length();
        String result = str.substring(0, parameterIdx) + toBeReplacedString;

        int partialIdx = parameterIdx + parameter.length();
        while (partialIdx < len) {
            int tmpIdx = str.indexOf(parameter, partialIdx);
            if (tmpIdx == -1) {
                break;
            }
            result += (str.substring(partialIdx, tmpIdx) + toBeReplacedString);
            partialIdx = tmpIdx + parameter.length();
        }
        if (partialIdx < len) {
            result += str.substring(partialIdx);
        }
        return result;
    }

    
    private void getExternalCommandName() 
    {
      if (useAdobePDF) {
        // Only the first '|' splits the name; both parts are trimmed, and a blank command is
        // stored as null so nothing is run.
        int idx = nativePrinterName.indexOf('|');
        if (idx == -1) {
          externalCommandName = null;
        }
        else {
          // has external command
          externalCommandName = nativePrinterName.substring(idx+1).trim();
          nativePrinterName = nativePrinterName.substring(0, idx).trim();
          if (externalCommandName.length() == 0) {   externalCommandName = null; }
        }
      }
    }

    
    private void invokeExternalCommand() {
        if (externalCommandName == null) {
            return;
        }

        // This check uses BaseEnvironment's security manager setting, while the open and cancel
        // paths use ECLSession's.
        if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
            invokeExternalCommand_IE();
        }
        else {
            invokeExternalCommand_other();
        }
    }

    
    /**
     * A failed EXEC assertion is printed and the command is still started.
     */
    private void invokeExternalCommand_IE() {
        try {
            com.ms.security.PolicyEngine.assertPermission(
                com.ms.security.PermissionID.EXEC);
        }
        catch (Throwable e) {
            System.out.println("Caught Exception: " + e);
        }
        invokeExternalCommand_work();
    }
    
    
    private void invokeExternalCommand_other() {
        try {
            if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
                Class priv = Class.forName("netscape.security.PrivilegeManager");
                Class[] paramString = new Class[1];
                paramString[0] = "".getClass();
                Method getPriv = priv.getMethod("enablePrivilege", paramString);
                Object[] arglist = new Object[1];
                arglist[0] = universal_exec_access;
                getPriv.invoke(priv, arglist);
            }
        }
        catch (Throwable e) {
            System.out.println("Caught Exception: " + e);
        }
        invokeExternalCommand_work();
    }
    
    
    /**
     * Each "$<" becomes the generated file name, so "print.bat $<" with "C:\out\job00000001.pdf"
     * runs "print.bat C:\out\job00000001.pdf". Runtime.exec(String) splits the command on
     * whitespace, so a name containing spaces arrives as several arguments. The process is started
     * and not waited for.
     */
    private void invokeExternalCommand_work() {
        Runtime rt = null;
        String realCommand = replaceParameterByString(externalCommandName, "$<", fileName);
        try {
            rt = Runtime.getRuntime();
            rt.exec(realCommand);
        }
        catch (Exception e) {
            System.out.println("Caught Exception: " + e);
        }
    }

    public PDT getPDT() {
        return pdt;
    }

    public void setPDT(PDT p) {
        pdt = p;
    }

    /**
     * Reading clears the change flag, so a poller should check getPageCounterChanged first and
     * then read the count.
     */
    public int getPageCounter()
    {
        bPageCounterChanged = false;
        return pageCounter;
    }

    public boolean getPageCounterChanged()
    {
        return (bPageCounterChanged);
    }


    /*****************************************************************************************
    * constants definition
    *****************************************************************************************/
    
    /** file generation constants **/
    private static final String universal_file_access = "UniversalFileAccess";
    /**
     * Privilege names passed to PrivilegeManager.enablePrivilege on the "NS" paths, one for file
     * creation and deletion and one for starting the external command.
     */
    private static final String universal_exec_access = "UniversalExecAccess";
    /**
     * The extension is lowercase and compared case-sensitively in getGeneratedPDFFileName.
     */
    private static final String pdf_extension = ".pdf";

    /**
     * Assigned only by the config constructor, so it is null in native-only instances, which never
     * reach the code that reads it.
     */
    protected Environment env;

}
