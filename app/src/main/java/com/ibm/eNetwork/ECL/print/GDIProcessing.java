/*
 * Lays out a host print stream on a page-oriented printer through the GDI base class. Printable
 * bytes go into TextBuffer through sendGDIEntry, and each control key first flushes that buffer at
 * the pen position (xPos, yPos). The key then moves the pen, changes font attributes, or opens and
 * closes pages and documents. Positions are in device units and advance by the character cell dx
 * and the line step dy, which processStartJob derives from page geometry or from densities; both
 * default to zero until then. Font changes are deferred: setters only raise changeFont, and the
 * next output applies the combined font description. createInstance picks a code-page-specific
 * subclass by reflection.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.ECL.ECLBeanUtil;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODConstants;

import java.io.IOException;
import java.util.Properties;

public class GDIProcessing extends GDI implements PDTConstants, HODConstants, SCSConstants
{
    private int sesstype;
    /**
     * Parsed from printerLUType; only the value 1, together with a non-null h3g, gives a non-zero
     * left margin.
     */
    protected int lu_type;
    /**
     * Number of bytes waiting in TextBuffer; a flush resets it to zero.
     */
    protected int nCount;
    /**
     * Pen position in device units; yPos goes back to 0 whenever a page ends or a new page begins.
     */
    protected int xPos;
    protected int yPos;
    /**
     * Device pixels per inch across, read after the base printer opens; used to turn
     * characters-per-inch into dx.
     */
    protected int xRes;
    private int yRes;
    /**
     * Printable width in device units; printStoredTextData wraps text at this width.
     */
    protected int xSize;
    private int ySize;
    private int logPixelsY;
    /**
     * Standard line step; dy may differ for one line, but newLine and convertAndSendData reset it
     * to this value.
     */
    protected int lineDepth;
    protected String fontName = new String("Courier New");
    /**
     * A fontLPI of 0 is what density mode uses; best-fit mode computes both fontCPI and fontLPI
     * from the cell size.
     */
    protected int fontCPI = 10;
    protected int fontLPI = 0;
    /**
     * Height returned by the last font change, used to centre text vertically inside dy.
     */
    protected int charHeight;
    private int lineDensity = 6;
    protected int printDensity = 10;
    /**
     * Width of one character cell and height of the current line step, in device units.
     */
    protected int dx,dy;
    protected int fontWeight = 400;      // 800 is bold
    protected int fontUnderline = 0;     // 1 is underline
    protected int fontCharSet = 0;       // default charset
    /**
     * Raised when any font attribute changes; the next output builds the font description and
     * clears it.
     */
    protected boolean changeFont = true;
    /**
     * When true, the cell size comes from page size divided by the maximum characters and lines,
     * and density keys are ignored.
     */
    protected boolean bBestFit = true;
    protected boolean bPageStarted = false;
    protected boolean bDocStarted  = false;
    /**
     * Holds at most 256 bytes: sendGDIEntry flushes as soon as nCount passes 0xFF, including after
     * processDup and processFieldMark appends, so 300 bytes leaves headroom.
     */
    protected byte[] TextBuffer;
    /**
     * Per-character advance widths handed to the base sendData; getdxBuffer fills every slot with
     * dx.
     */
    protected int    []dxBuffer;
    protected static final int BUFFERSIZE = 1024;
    /**
     * Optional source for densities, margin, page limits and variable line density; when it is
     * null, PDT parameters are used instead.
     */
    protected PHD3270GDI h3g = null;

    protected static final int TEXTBUFFERSIZE = 300;


    /**
     * Only allocates the buffers; lu_type stays 0, so getLeftMargin returns 0.
     */
    GDIProcessing()
    {
      TextBuffer = new byte[TEXTBUFFERSIZE];
      dxBuffer = new int[BUFFERSIZE];
    }


    public GDIProcessing(Properties cfg, PDT p)
    {
       super(cfg, p);
       TextBuffer = new byte[TEXTBUFFERSIZE];
       dxBuffer = new int[BUFFERSIZE];
       // A missing or non-numeric printerLUType makes parseInt throw NumberFormatException.
       lu_type = Integer.parseInt((String) config.get("printerLUType"));
    }

    public GDIProcessing(Properties cfg, String dllname)  throws IOException
    {
      super(dllname);
      TextBuffer = new byte[TEXTBUFFERSIZE];
      dxBuffer = new int[BUFFERSIZE];
      // cfg itself is not passed on here; lu_type is read from the inherited config field.
      lu_type = Integer.parseInt((String) config.get("printerLUType"));
    }

    /**
     * Class objects cached lazily by the ternaries below, so classForName runs once per class.
     */
    static Class gdiProcessingClass;
    static Class propertiesClass;
    static Class pdtClass;
    static Class stringClass;

    /**
     * Appends at most one suffix, testing Thai first, then DBCS, then BIDI; a DBCS session yields
     * "com.ibm.eNetwork.ECL.print.GDIProcessingDB". The code page is parsed to an int and turned
     * back into a string, so the default "037" is tested as "37".
     */
    static String getGDIProcessingClassName(Properties cfg)
    {

      String cls;
      cls = ((gdiProcessingClass == null) ? (gdiProcessingClass = classForName("com.ibm.eNetwork.ECL.print.GDIProcessing")) : gdiProcessingClass).getName();
      int codePage = Integer.parseInt(cfg.getProperty("SESSION_CODE_PAGE", "037"));
      if (CodePage.isTHAICodePage(String.valueOf(codePage)))
      {
        cls = cls + "THAI";
      }
      else if (CodePage.isDBCSCodePage(String.valueOf(codePage)))
      {
	cls = cls + "DB";
      }
      else if (CodePage.isBIDICodePage(String.valueOf(codePage)))
      {
	cls = cls + "BIDI";
      }
      return cls;
    }

    /**
     * The chosen class must have a constructor taking exactly (Properties, PDT), since that
     * signature is passed to the reflective call.
     */
    static GDIProcessing createInstance(Properties cfg, PDT p)
    {
      return (GDIProcessing)ECLBeanUtil.createInstance(
         getGDIProcessingClassName(cfg),
	 new Object[] { (Object)cfg, (Object)p },
	 new Class[] { 	      (propertiesClass == null) ?
	                (propertiesClass = classForName("java.util.Properties")) :
	                 propertiesClass ,
	                (pdtClass == null) ?
	                (pdtClass = classForName("com.ibm.eNetwork.ECL.print.PDT")) :
	                 pdtClass });
	   }


    /**
     * Same selection as the PDT variant, but the target class needs a (Properties, String)
     * constructor.
     */
    static GDIProcessing createInstance(Properties cfg, String dllName)
    {
      return (GDIProcessing)ECLBeanUtil.createInstance(
	 getGDIProcessingClassName(cfg),
	 new Object[] { (Object)cfg, (Object)dllName },
	 new Class[] { 	(propertiesClass == null) ?
	                (propertiesClass = classForName("java.util.Properties")) :
	                propertiesClass,
	                (stringClass == null) ?
	                (stringClass = classForName("java.lang.String")) :
	                stringClass });
    }


    /**
     * Keys 0x40 to 0xFF are text bytes and are only buffered; every other key goes to
     * processGDIEntry. The result is always 0.
     */
    public int sendGDIEntry(int key) throws IOException
    {
      int rc = 0;
      if (key >= 0x40 && key <= 0xFF)
        TextBuffer[nCount++] = (byte)key;
      else
        processGDIEntry(key);

      // The flush goes through printStoredTextData, which wraps at xSize and advances the
      // position, so a long run without any control key continues where the last chunk ended.
      if (nCount > 0xFF) {
         printStoredTextData();
      }

      return rc;
    }


    /**
     * Unknown keys return false and are dropped; sendGDIEntry ignores the result.
     */
    boolean processGDIEntry(int key) throws IOException
    {
      boolean bRet = false;
      switch(key)
      {
      case 0x0b:
         bRet = processLineFeed(); break;
      case 0x0c:
         bRet = processFormFeed(); break;
      case 0x07:
         bRet = processBackSpace(); break;
      case 0x09:
         bRet = processCarriageReturn(); break;
      case 0x05:
         bRet = processStartJob(); break;
      case 0x06:
         bRet = processFinishJob(); break;
      case 0x132:
      case 0x133:
      case 0x134:
         // Subtracting 0x130 maps the three keys to 2, 3 and 4 lines per inch; for example 0x133
         // gives 3.
         bRet = processSetLinesPerInch(key - 0x130); break;
      case 0x23:
         bRet = processSetLinesPerInch(6); break;
      case 0x24:
         bRet = processSetLinesPerInch(8); break;
      case 0x25:
         bRet = processSetLinesPerInch(10); break;
      case 0x26:
         bRet = processSetCharactersPerInch(10); break;
      case 0x27:
         bRet = processSetCharactersPerInch(12); break;
      case 0x28:
         bRet = processSetCharactersPerInch(15); break;
      case 0x29:
         bRet = processSetCharactersPerInch(17); break;
      case 0x3C:
         bRet = processStartHighlightUnderline(); break;
      case 0x3D:
         bRet = processEndHighlightUnderline(); break;
      case 0x3E:
         bRet = processStartHighlightReverseVideo(); break;
      case 0x3F:
         bRet = processEndHighlightReverseVideo(); break;
      case 0x102:
         bRet = processStartHighlightIntense(); break;
      case 0x103:
         bRet = processEndHighlightIntense(); break;
      case 0x0F:
         bRet = processDup(); break;
      case 0x10:
         bRet = processFieldMark(); break;
      case 0x20:
         bRet = processSetVariableLineDensity(); break;
      default:
         bRet = false;
      }

      return bRet;
    }


    /**
     * Does not start the next page when the old one ends; convertAndSendData starts it on the next
     * output.
     */
    protected void newLine() throws GeneralWindowsPrintException
    {
      yPos += dy;
      if(yPos > ySize) {
        if(bPageStarted && endPage() > 0) {
          bPageStarted = false;
        }
        xPos = getLeftMargin();
        yPos = 0;
      }
      // Resets dy after the advance, so a changed line step applies to one line only.
      dy = lineDepth;
    }


    /**
     * Always applies the font to the fresh page, whatever changeFont says, because the font is
     * selected per page.
     */
    protected void startNewPage() throws GeneralWindowsPrintException
    {
      if(bPageStarted && endPage() > 0) {
        bPageStarted = false;
      }
      if(!bPageStarted && startPage() > 0) {
        bPageStarted = true;
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
      }
      xPos = getLeftMargin();
      yPos = 0;
    }


    /**
     * Example: xSize 2400, dx 24, xPos 2000, nCount 40. 2000 + 960 exceeds 2400, so 400 / 24 = 16
     * characters print here. After newLine, the 24 left need 576 units, the while loop is skipped,
     * they print at the margin, and xPos ends at 576.
     */
    void printStoredTextData() throws GeneralWindowsPrintException
    {
      int nIndex = 0, nCharsPerLine = 0;
      if(xPos + nCount * dx > xSize) {
        nCharsPerLine = (xSize - xPos)/dx;
        convertAndSendData(TextBuffer, xPos, yPos, 0, nCharsPerLine);
        newLine();
        nCount -= nCharsPerLine;
        nIndex = nCharsPerLine;
        nCharsPerLine = xSize / dx;
        xPos = getLeftMargin();
        // Full lines hold xSize / dx characters; the loop runs until the remainder fits on one
        // line.
        while(nCount * dx > xSize) {
          convertAndSendData(TextBuffer, getLeftMargin(), yPos, nIndex, nCharsPerLine);
          newLine();
          nCount -= nCharsPerLine;
          nIndex += nCharsPerLine;
        }
        xPos = getLeftMargin();
      }

      // Prints the tail on the current line and leaves the pen just after it, so later text
      // continues on that line.
      if(nCount > 0)  {
        convertAndSendData(TextBuffer, xPos, yPos, nIndex, nCount);
        xPos += nCount * dx;
        nCount = 0;
      }
    }


    /**
     * Pending bytes are sent without wrapping. The 0,0 offsets only feed the dy reset and
     * page-overflow tests in convertAndSendData; the text is drawn at xPos. A java.lang.Error is
     * printed rather than thrown, and the result is always 0.
     */
    public int closePrinter(boolean bImprov)  throws GeneralWindowsPrintException
    {
      try {
        if (nCount > 0) {
           convertAndSendData(TextBuffer, 0, 0,0, nCount);
        }
        if (bPageStarted &&  (endPage() > 0))  bPageStarted = false;
        if (bDocStarted  &&  (endDoc()  > 0))  bDocStarted  = false;

        super.closePrinter(bImprov);
      } catch (Error e) {
        System.out.println("Close Native Printer Error:" + e);
      }
      return 0;
    }


    public int openPrinter() throws NoSuchPrinterException, GeneralWindowsPrintException
    {
         // Resets font, density and page state so each open starts from the same defaults.
         fontCPI = 10;
         fontLPI = 0;
         lineDensity = 6;
         printDensity = 10;
         fontWeight = 400;      // 800 is bold
         fontUnderline = 0;     // 1 is underline
         fontCharSet = 0;       // default charset
         changeFont = true;
         bPageStarted = false;
         bDocStarted  = false;

         CodePage codePage = new CodePage(config, false);
         String cp = codePage.getCodePage();
         // Only one assignment can apply per code page, so fontCharSet keeps the default 0 unless
         // a listed region matches.
         if (CodePage.isDBCSCodePage(cp) )
         {
            if( codePage.IsJapan() ) fontCharSet = 0x80;
            if( codePage.IsKorea() ) fontCharSet = 0x81;
            if( codePage.IsChina() ) fontCharSet = 0x86;
            if( codePage.IsTaiwan() )fontCharSet = 0x88;
         }

          if (useAdobePDF){
             String s = config.getProperty("printFileName");
             Environment env = Environment.createEnvironment();
             // With no printFileName the temp directory alone becomes the target; a relative name
             // is placed inside it.
             if(s == null) {
               s = env.getIOTmpDir();
             }else if(!BaseEnvironment.isAbsolute(s)) {
               s = env.getIOTmpDir() + s;
             }
             setNativePrinterName(s);

             String temp = config.getProperty("pdfPaperSize");
             if (temp != null)  pdfPaperSize  = Integer.parseInt(temp);

             temp = config.getProperty("pdfPaperOrientation");
             if (temp != null)  pdfPaperOrientation  = Integer.parseInt(temp);

             fontName = config.getProperty("pdfFont");
             if (fontName == null) fontName = "Courier";
             pdfEncoding = codePage.getDefaultEncodingForPDF();
          }else {
             String s = config.getProperty("useWindowsDefaultPrinter");
             // A named printer is used only when useWindowsDefaultPrinter is present and false;
             // otherwise the empty name is passed.
             if(  s!= null && !Boolean.valueOf(s).booleanValue()) {
               s = config.getProperty("windowsPrinterName");
               if(s == null) s = "";
               setNativePrinterName(s);
             }else
               setNativePrinterName("");
             fontName = config.getProperty("faceName");
             if (fontName == null)
               fontName = "Courier New";
         }
         changeFont = true;
         // Boolean.valueOf(null) is false, so best fit is off unless bestFit is set; PDF output
         // forces it off.
         bBestFit = Boolean.valueOf(config.getProperty("bestFit")).booleanValue();
         if(useAdobePDF)  bBestFit = false;
         try {
             super.openPrinter();
             // Device caps are read only after the base open succeeds; all position math depends
             // on these four values. An Error is printed and 0 is still returned.
             xRes = getDeviceCaps(88);   // LOGPIXELSX
             yRes = getDeviceCaps(90);   // LOGPIXELSY
             xSize = getDeviceCaps(8);   // HORZRES
             ySize = getDeviceCaps(10);  // VERTRES
             return (0) ;
         } catch (Error e) {
            System.out.println("Open Native Printer Error:" + e);
            return (0);
           }
    }


    /**
     * Passes raw bytes to the printer on a page of their own: any open page is closed, a document
     * and page are ensured, the bytes are sent, and the page is closed. Buffered text is
     * discarded, not printed, and the pen returns to 0,0.
     */
    public boolean sendData(byte[] textdata, int offset, int datalen)  throws GeneralWindowsPrintException
    {
      if(bPageStarted && endPage() > 0) {
          bPageStarted = false;
      }

      if(!bDocStarted && startDoc(config.getProperty("SESSION_LABEL") + " - " +  config.getProperty("SESSION_NAME")) > 0)
          bDocStarted = true;

      if(!bPageStarted && startPage() > 0){
          bPageStarted = true;
          charHeight = changeFont(new String(fontName + ", " + fontCPI + ", " + fontLPI +
                                              ", " + fontWeight + ", " + fontUnderline + ", " +
                                              fontCharSet));
      }
      // Copies exactly datalen bytes from offset, so the escape gets only that slice.
      byte escapeData[]= new byte[datalen];
      for (int i=0 ; i<escapeData.length ; i++)
        escapeData[i] = textdata[offset+i];

      // 19 is the PASSTHROUGH printer escape
      sendEscapeData( 19, escapeData);

      if(bPageStarted && endPage()>0) {
         bPageStarted = false;
      }

      nCount = 0;
      xPos   = 0;
      yPos   = 0;
      return true;
    }


    /**
     * Once set, densities, page limits, margin and variable line density come from this object
     * rather than the PDT.
     */
    public void setPhd3270gdi(PHD3270GDI hdph3g)
    {
      h3g = hdph3g;
    }


    /**
     * Flushes first so buffered text lands before the pen moves back one cell. The move is skipped
     * if it would cross the left margin, so repeated backspaces stop there.
     */
    boolean processBackSpace() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName + ", " + fontCPI + ", " + fontLPI +
                                            ", " + fontWeight + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      if((xPos - dx) >= getLeftMargin()) {
        xPos -= dx;
      }
      return true;
    }


    /**
     * Only the column resets; yPos stays put, so the next text overprints the same line.
     */
    boolean processCarriageReturn() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName + ", " + fontCPI + ", " + fontLPI +
                                            ", " + fontWeight + ", " + fontUnderline + ", " +
                                            fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      xPos = getLeftMargin();
      return true;
    }


    /**
     * Advances one line but keeps the column; a separate carriage return is needed to return to
     * the margin.
     */
    boolean processLineFeed() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      newLine();
      return true;
    }


    /**
     * Ends the page without starting another; the next output starts it through
     * convertAndSendData.
     */
    boolean processFormFeed() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      dy = lineDepth;
      if(bPageStarted && endPage() > 0) {
        bPageStarted = false;
      }
      xPos = getLeftMargin();
      yPos = 0;
      return true;
    }


    /**
     * Closes any open document, then opens a new one titled "label - name", and recomputes the
     * cell size. It returns false without setting changeFont if a size would be zero or negative.
     */
    boolean processStartJob() throws GeneralWindowsPrintException
    {
      if(bDocStarted) {
        if(bPageStarted && endPage() > 0) {
          bPageStarted = false;
        }
        if(endDoc() > 0)
          bDocStarted = false;
      }
      if(startDoc(config.getProperty("SESSION_LABEL") + " - " + config.getProperty("SESSION_NAME")) > 0)
        bDocStarted = true;
      if(bDocStarted && !bPageStarted && startPage() > 0) {
        bPageStarted = true;
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
      }
      if(h3g != null) {
         lineDensity = h3g.getLineDensity();
         printDensity = h3g.getPrintDensity();
      } else {
         lineDensity = pdt.getIntParameter("linesPerInch");
         printDensity = pdt.getIntParameter("charsPerInch");
      }
      // Best-fit example: xSize 4800, max 132 characters, gives dx 36 and, with xRes 600, fontCPI
      // 16; ySize 6600, max 66 lines, gives dy 100 and, with yRes 600, fontLPI 6.
      if(bBestFit) {
         if(h3g != null)
           dx = (xSize) / h3g.getMPP();
         else
           dx = (xSize) / pdt.getIntParameter("maxCharsPerLine");

         if(dx <= 0) {
           System.out.println("dx is <= 0!");
           return false;
         }
         fontCPI = xRes / dx;
         if(h3g != null)
           dy = ySize / h3g.getMPL();
         else
           dy = ySize / pdt.getIntParameter("maxLinesPerPage");
         lineDepth = dy;
         if(dy <= 0) {
           System.out.println("dy is <= 0!");
           return false;
         }
         fontLPI = yRes / dy;
      }else {
       if(printDensity <= 0) {
         System.out.println("printDensity) is <= 0!");
         return false;
       }
       // Density example: xRes 600 at 10 characters per inch gives dx 60; yRes 600 at 6 lines per
       // inch gives dy 100.
       dx = xRes / printDensity;
       fontCPI = printDensity;
       if(lineDensity <= 0) {
         System.out.println("lineDensity) is <= 0!");
         return false;
       }
       dy = yRes / lineDensity;
       fontLPI = 0;
       lineDepth = dy;
       yPos = 0;
      }
      // Forces the next output to pick up the new fontCPI and fontLPI.
      changeFont = true;
      return true;
    }


    /**
     * Closes the page and then the document; each flag clears only if the base call returns a
     * positive value.
     */
    boolean processFinishJob() throws GeneralWindowsPrintException
    {
      if(bPageStarted && endPage() > 0) {
        bPageStarted = false;
      }
      if(bDocStarted && endDoc() > 0) {
        bDocStarted = false;
      }
      return true;
    }


    /**
     * In best-fit mode the size is fixed by the page geometry, so density changes are ignored.
     * Here dy and lineDepth follow the new lineDensity.
     */
    boolean processSetLinesPerInch(int nLPI) throws GeneralWindowsPrintException
    {
      // Buffered text is not flushed here; the new dy takes effect at the next newLine. For
      // example, yRes 600 at 8 lines per inch gives dy and lineDepth 75.
      if(!bBestFit) {
         if(changeFont) {
           charHeight = changeFont(new String(fontName    + ", " + fontCPI + ", " + fontLPI +
                                              ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
           changeFont = false;
         }
         if(lineDensity != nLPI) {
           lineDensity = nLPI;
           dy = lineDepth = yRes / lineDensity;
         }
      }
      return true;
    }


    /**
     * Flushes first so buffered characters keep the old spacing; for example, xRes 600 at 12
     * characters per inch gives dx 50.
     */
    boolean processSetCharactersPerInch(int nCPI) throws GeneralWindowsPrintException
    {
      if(!bBestFit) {
         if(changeFont) {
           charHeight = changeFont(new String(fontName    + ", " + fontCPI + ", " + fontLPI +
                                              ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
           changeFont = false;
         }
         printStoredTextData();
         if(printDensity != nCPI) {
           printDensity = nCPI;
           dx = xRes / printDensity;
           if(fontCPI != printDensity) {
             fontCPI = printDensity;
             changeFont = true;
           }
         }
      }
      return true;
    }


    /**
     * As with the other highlight keys, any pending font is applied and buffered text flushed
     * before the attribute changes, so it affects only later text.
     */
    boolean processStartHighlightUnderline() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      if(fontUnderline == 0) {
        fontUnderline = 1;
        changeFont = true;
      }
      return true;
    }


    boolean processEndHighlightUnderline() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      if(fontUnderline == 1) {
        fontUnderline = 0;
        changeFont = true;
      }
      return true;
    }


    /**
     * Reverse video is handled by the base class, not by the font description.
     */
    boolean processStartHighlightReverseVideo() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      startReversedPrint();
      return true;
    }


    boolean processEndHighlightReverseVideo() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      endReversedPrint();
      return true;
    }


    boolean processStartHighlightIntense() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      // Weight 800 marks intense text and 400 normal; the flag rises only on a real change,
      // avoiding redundant font switches.
      if(fontWeight != 800) {
        fontWeight = 800;
        changeFont = true;
      }
      return true;
    }


    boolean processEndHighlightIntense() throws GeneralWindowsPrintException
    {
      if(changeFont) {
        charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      printStoredTextData();
      if(fontWeight == 800) {
        fontWeight = 400;
        changeFont = true;
      }
      return true;
    }


    /**
     * Stands in for the DUP key with a single backslash byte in the text stream.
     */
    boolean processDup()
    {
      TextBuffer[nCount++] = (byte)'\\';
      return true;
    }


    /**
     * Stands in for the field mark with a '^' byte.
     */
    boolean processFieldMark()
    {
      TextBuffer[nCount++] = (byte)'^';
      return true;
    }


    /**
     * Fallback: if h3g is absent or reports 0, newLogPixelsY becomes yRes and newLineDepth comes
     * from linesPerInch. Example: yRes 600, logPixelsY 1440, newLineDepth 180 gives lineDepth 600
     * * 180 / 1440 = 75.
     */
    boolean processSetVariableLineDensity() throws GeneralWindowsPrintException
    {
      int newLogPixelsY = 0;
      int newLineDepth = 0;
      if(!bBestFit) {
         if(h3g != null) {
            newLogPixelsY = h3g.getLogPixelsY();
            newLineDepth = h3g.getNewLineDepth();
         }
         if(newLogPixelsY == 0) {
            newLogPixelsY = yRes;
            newLineDepth = yRes/pdt.getIntParameter("linesPerInch");
         }
         if(newLogPixelsY <= 0) {
            System.out.println("New newLogPixelsY is zero!");
            return false;
         }
         lineDepth =  yRes * newLineDepth / newLogPixelsY;
         if(lineDepth <= 0) {
            System.out.println("Line Depth is zero!");
            return false;
         }
         // Keeps lineDensity in step with the new depth; yRes / lineDepth rounds down, so that
         // call may set a different dy.
         processSetLinesPerInch(yRes/lineDepth);
         // Recomputed after the call to restore the exact depth. With lineDepth 70, 600 / 70 = 8
         // lines per inch would give dy 75; this puts it back to 70. It also covers the case where
         // lineDensity was already 8 and dy did not change.
         dy = lineDepth = yRes * newLineDepth / newLogPixelsY;
      }
      return true;
    }


    protected String convertData(byte[] TextBuffer, int nOffset, int nCount, String pcCodePage)
    {
      String cStr = null;
      CodePage codePage = new CodePage(config, false);
      if(!pcCodePage.trim().equals("")) {
         codePage.convBuffH2P(TextBuffer, nOffset, nCount);
         char cPC[] = new char[nCount];
         for(int i = 0; i < nCount; i++)
           cPC[i] = (char)TextBuffer[nOffset+i];
         cStr = new String(cPC, 0, nCount);

         if(fontCharSet != printerFontCharSet()) {
           fontCharSet = printerFontCharSet();
           changeFont = true;
         }
      } else {
         char []cPC = codePage.convBuffByte2Char(TextBuffer, nOffset, nCount);
         StringBuffer buf = new StringBuffer(new String("\ufffe"));
         buf.append(new String(cPC));
         cStr = buf.toString();
      }

      return cStr;
    }


    protected boolean convertAndSendData(byte[] TextBuffer, int xOffset, int yOffset, int nOffset, int nCount)
                                 throws GeneralWindowsPrintException
    {
      // Conversion runs before the changeFont check, so a charset change found in convertData is
      // applied to this same chunk.
      String cStr = convertData(TextBuffer, nOffset, nCount, new CodePage(config, false).getPCCodePage());
      int textHeight = 0;
      if(changeFont) {
        charHeight = changeFont(new String(fontName    + ", " + fontCPI   + ", " + fontLPI +
                                           ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        changeFont = false;
      }
      // Text arriving before any start-job key opens a document titled "Session " plus the session
      // name.
      if(!bDocStarted && startDoc("Session " + config.getProperty("SESSION_NAME")) > 0)
        bDocStarted = true;

      if(bDocStarted && !bPageStarted)
        if(startPage() > 0)
        {
          bPageStarted = true;
          charHeight = changeFont(new String(fontName    + ", " + fontCPI       + ", " + fontLPI +
                                             ", " + fontWeight  + ", " + fontUnderline + ", " + fontCharSet));
        }

      // At the left margin, dy returns to lineDepth at the top of the page, or when it differs and
      // the offset is at least one step down.
      if((xOffset == getLeftMargin() && ((yOffset >= dy && dy != lineDepth) || (yOffset == 0))))
        dy = lineDepth;
      // Centres text in the line; for example, dy 100 and charHeight 60 give a 20-unit offset.
      if(charHeight < dy)
        textHeight = (dy - charHeight)/2;
      else
        textHeight = 0;
      getdxBuffer(cStr, dx);
      if(bDocStarted && bPageStarted) {
         // Text that would cross the bottom starts a new page; startNewPage sets yPos to 0 before
         // the draw, which uses the yPos field.
         if((yOffset + textHeight + charHeight) > ySize) {
           startNewPage();
         }
         sendData(cStr, xPos, yPos + textHeight, dxBuffer);
      } else {
         // Reached when startDoc or startPage did not return a positive value.
         throw new GeneralWindowsPrintException("GDIProcessing.convertAndSendData Doc or Page not started");
      }
      return true;
    }


    /**
     * cStr is not consulted; every slot gets the same width, giving fixed-pitch output.
     */
    protected void getdxBuffer(String cStr, int dx)
    {
       for(int i = 0; i < BUFFERSIZE; i++)
          dxBuffer[i] = dx;
    }

    /**
     * Maps the session's PC code page to a font charset number. Unlisted pages, 1252 and an empty
     * page give 0; a non-numeric page throws NumberFormatException.
     */
    int printerFontCharSet()
    {
       String pcCodePage = new CodePage(config, false).getPCCodePage();
       if(pcCodePage.trim().equals(""))
          return 0;

       Integer iPCCodePage = new Integer(pcCodePage.trim());
       switch(iPCCodePage.intValue()) {
       case 932:
       case 942:
       case 943:
          return 128;
       case 949:
       case 1363:
          return 129;
       case 950:
       case 1370:
          return 136;
       case 1386:
          return 134;
       case 1252:
          return 0;
       case 1253:
          return 161;
       case 1254:
          return 162;
       case 1250:
          return 238;
       case 1251:
          return 204;
       case 1257:
          return 186;
       case 1256:
          return 178;
       case 1255:
          return 177;
       case 874:
          return 222;
       default:
          return 0;
       }
    }

    /**
     * The h3g margin is a 1-based column; margin 5 with dx 60 gives 240, and column 1 gives 0.
     */
    protected int getLeftMargin(){
      return ((lu_type == 1)&&(h3g!=null)) ? (h3g.getLeftMargin()-1) * dx:0;
    }

    /**
     * Rethrows the checked exception as NoClassDefFoundError so the call fits inside the lazy
     * ternary expressions.
     */
    static Class classForName(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
