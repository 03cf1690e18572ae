/*
 * Provides a character Writer, plus printer-style drawing calls, that produces a PDF document on
 * an output stream. The constructor builds the document, catalog and page tree and writes the
 * header right away. Text, fonts, grids and UDC images go to a current page, which is created on
 * first use. endPage writes that page's content stream as an indirect object. close writes the
 * fonts with their dependent objects, then the page tree, the pages, the catalog and the document
 * information, and ends with the cross-reference table and the trailer. The public entry points
 * that write first request file access according to the security-manager setting.
 */
package com.ibm.eNetwork.pdf;

import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.IOException;
import java.io.OutputStream;
import java.io.Writer;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Enumeration;
import java.util.Locale;

public class PDFWriter extends Writer implements PDFFormDefs, PDFWindowsDefs
{

    OutputStream os;
    PDF pdf;
    PDFCatalog catalog;
    PDFPages pages;
    PDFPage page;

    public PDFWriter() throws IOException
    {
	this(System.out, null);
    }

    public PDFWriter(String fileName) throws IOException
    {
	// The file name is passed on to PDF, but the bytes still go to System.out.
	this(System.out, fileName);
    }

    public PDFWriter(OutputStream os) throws IOException
    {
	this(os, null);
    }

    public PDFWriter(OutputStream os, String fileName) throws IOException
    {
	// Writer(Object) makes os the lock object for this writer.
	super(os);
	this.os = os;

	pdf = new PDF(fileName);
	catalog = pdf.createCatalog();
	pages = catalog.createPages();

        // Under "IE", access is asserted through PolicyEngine; any other value goes to
        // PDFWriter_other, which requests a privilege only under "NS".
        if (PDFSystem.getUseSecurityManager().equals("IE"))
           PDFWriter_IE();
        else
           PDFWriter_other();
    }

    private void PDFWriter_IE() throws IOException
    {
      try
      {
         PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
      catch(Throwable e)
      {
         // A failure to get permission is only printed, and the header write goes ahead anyway.
         System.out.println("Caught Exception: "+e);
      }

	os.write(pdf.getHeader());

    }

    private void PDFWriter_other() throws IOException
    {
      try
      {
          if (PDFSystem.getUseSecurityManager().equals("NS"))
          {
            // Because the class is loaded by name and called through reflection, its absence only
            // causes an exception that is caught below.
            Class ppclz = Class.forName("netscape.security.PrivilegeManager");
            Class c[] = new Class[1]; c[0] = "".getClass();
            Method ep = ppclz.getMethod("enablePrivilege",c);
            Object a[] = new Object[1]; a[0]="UniversalFileAccess";
            ep.invoke(ppclz,a);
          }
      }
      catch(Throwable e)
      {
         System.out.println("Caught Exception: "+e);
      }

	this.os.write(pdf.getHeader());

    }




    public void close() throws IOException {
	// close_tail sets os to null, so a second close does nothing.
	if (os == null)
            return;
        if (PDFSystem.getUseSecurityManager().equals("IE"))
           close_IE();
        else
           close_other();

    }

    private void close_IE() throws IOException {
     try
      {
         PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
      catch(Throwable e)
      {
         System.out.println("Caught Exception: "+e);
      }

        close_tail();
    }

    private void close_other() throws IOException {

        try {
              if (PDFSystem.getUseSecurityManager().equals("NS"))
                {
                  Class ppclz = Class.forName("netscape.security.PrivilegeManager");
                  Class c[] = new Class[1]; c[0] = "".getClass();
                  Method ep = ppclz.getMethod("enablePrivilege",c);
                  Object a[] = new Object[1]; a[0]="UniversalFileAccess";
                  ep.invoke(ppclz,a);
                }
        }
        catch(Throwable e)
        {
              System.out.println("Caught Exception: "+e);
        }
        close_tail();
    }

    private void close_tail() throws IOException {
        // The current page's content stream is written before any font object, so all page content
        // is out before the page tree is numbered.
        endPage();
	PDFFont font;
	// For each font, the dependent objects (font file, descriptor, encoding, descendant CID font)
	// are written first so the font object can refer to their indexes.
	for (Enumeration fonts=pdf.getFontElements(); fonts.hasMoreElements();) {
	    font = (PDFFont) fonts.nextElement();
	    PDFCIDFont cidFont = null;
	    int extfont=0;
	    if (font.needCIDFont()) {
		cidFont = font.getCIDFont();
	    }
	    if (font.needFontFile()) {
		PDFObject object = font.getFontFileStream(pdf);
		extfont = object.getObjectIndex();
		// An index of 0 means the object has not been written yet, so a font file shared by
		// several fonts is written once and then reused; encodings work the same way below.
		if (extfont == 0) {
		    extfont = pdf.getNewObjectIndex();
		    object.setObjectIndex(extfont);
		    outputIndirectObject(object.toIndirectObject());
		}
	    }
	    if (font.needFontDescriptor()) {
		int index = pdf.getNewObjectIndex();
		font.setFontDescriptor(index);
		PDFFontDescriptor obj = new PDFFontDescriptor(font);
		if (extfont!=0) {
		    obj.setFontFile(extfont);
		}
		obj.setObjectIndex(index);
		outputIndirectObject(obj.toIndirectObject());
		if (cidFont!=null) {
		    // The CID font gets the same descriptor index, so both objects point at one
		    // descriptor.
		    cidFont.setFontDescriptor(index);
		}
	    }
	    if (font.needEncoding()) {
		PDFObject obj = pdf.getPDFEncoding(pdf.getEncoding());
		int index = obj.getObjectIndex();
		if (index == 0) {
		    index = pdf.getNewObjectIndex();
		    obj.setObjectIndex(index);
		    outputIndirectObject(obj.toIndirectObject());
		}
		font.setEncoding(index);
	    }
	    if (cidFont!=null) {
		int index = pdf.getNewObjectIndex();
		font.setDescendantFont(index);
		cidFont.setObjectIndex(index);
		outputIndirectObject(cidFont.toIndirectObject());
	    }
	    font.setObjectIndex(pdf.getNewObjectIndex());
	    outputIndirectObject(font.toIndirectObject());
	}
	// Process Pages and Page objects
	int objPagesIndex = pdf.getNewObjectIndex();
	pages.setObjectIndex(objPagesIndex);
	PDFArray pglist = pages.getKids();
	int pgCount = pglist.size();
	for (int i=0; i<pgCount; i++) {
	    PDFPage pg = (PDFPage) pglist.elementAt(i);
	    pg.setObjectIndex(pdf.getNewObjectIndex());
	    pg.setParent(objPagesIndex);
	}
	outputIndirectObject(pages.toIndirectObject());
	for (int i=0; i<pgCount; i++)
	    outputIndirectObject(pglist.elementAt(i).toIndirectObject());
	// Process Catalog object
	int objCatalogIndex = pdf.getNewObjectIndex();
	catalog.setObjectIndex(objCatalogIndex);
	catalog.setPages(objPagesIndex);
	outputIndirectObject(catalog.toIndirectObject());

	int objInfoIndex = pdf.getNewObjectIndex();
	PDFDocumentInformation docInfo = PDFDocumentInformation.getDocumentInformation(objInfoIndex);
	outputIndirectObject(docInfo.toIndirectObject());

	// The cross-reference table covers every object passed through outputIndirectObject; the
	// trailer names the catalog and the document information.
	os.write( pdf.getXrefTable() );
	os.write( pdf.getTrailer(objCatalogIndex, objInfoIndex) );
	os.flush();
	os.close();
	os = null;
    }

    public void flush() throws IOException {
         if (PDFSystem.getUseSecurityManager().equals("IE"))
            flush_IE();
         else
            flush_other();

    }

     private void flush_IE() throws IOException {
      try
      {
         PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
      catch(Throwable e)
      {
         System.out.println("Caught Exception: "+e);
      }
       os.flush();
    }

   private void flush_other() throws IOException {

        try {
              if (PDFSystem.getUseSecurityManager().equals("NS"))
                {
                  Class ppclz = Class.forName("netscape.security.PrivilegeManager");
                  Class c[] = new Class[1]; c[0] = "".getClass();
                  Method ep = ppclz.getMethod("enablePrivilege",c);
                  Object a[] = new Object[1]; a[0]="UniversalFileAccess";
                  ep.invoke(ppclz,a);
                }
        }
        catch(Throwable e)
        {
              System.out.println("Caught Exception: "+e);
        }
        this.os.flush();
    }




    public void write(char cbuf[]) throws IOException {
	if (cbuf==null || cbuf.length==0)
	    return;
	write( new String(cbuf) );
    }

    public void write(char cbuf[], int off, int len) throws IOException {
	// Empty or out-of-range requests are dropped without an exception: offset 2 and length 5 on
	// six characters gives 7 > 6, so nothing is written.
	if (cbuf==null || cbuf.length==0 || off <0 || len <=0 || (off+len)>cbuf.length)
	    return;
	write( new String(cbuf, off, len) );
    }

    public void write(String str, int off, int len) throws IOException {
	if (str==null || str.length()==0 || off<0 || len<=0 || (off + len)>str.length())
            return;
	write( str.substring( off, off+len ) );
    }

    /**
     * Each call writes one line at the current position and then moves down a line. When the next
     * line would fall below the printable height, the page is ended, and the next call starts a
     * fresh page.
     */
    public void write(String str) throws IOException {
	if (str==null || str.length()==0)
	    return;
	if (page==null) {
	    startPage();
	}
	page.appendTextData(str, pdf.getEncoding());
	if (!page.sendNewLine()) {
	    endPage();
	}
    }

    public boolean textOut(int x, int y, String str) throws IOException {
        moveTo(x, y);
	write(str);
	return true;
    }

    /**
     * Unlike write, this neither advances the line nor ends the page, and it returns false for
     * empty text.
     */
    public boolean extTextOut(int x, int y, String str, int dxArray[]) throws IOException {
	if (str==null || str.length()==0)
	    return false;
        moveTo(x, y);
	if (page==null)
	    startPage();
	page.appendTextData(str, pdf.getEncoding(), dxArray);
	return true;
    }

    /**
     * Unknown capability codes return -1.
     */
    public int getDeviceCaps(int iCapability) {
	int returnCode = -1;
	switch (iCapability) {
	    case 8:  // HORZRES
		returnCode = pdf.getPrintableWidth();
		break;
	    case 10: // VERTRES
		returnCode = pdf.getPrintableHeight();
		break;
	    case 88: // LOGPIXELSX
	    case 90: // LOGPIXELSY
		returnCode = pdf.getResolution();
		break;
	    default:
		break;
	}
	return returnCode;
    }

    public void startPage() throws IOException {
       page = pages.createPage();

    }

    public void endPage() throws IOException {
         if (PDFSystem.getUseSecurityManager().equals("IE"))
            endPage_IE();
         else
            endPage_other();

    }

    private void endPage_IE() throws IOException {
      try
     {
         PolicyEngine.assertPermission(PermissionID.FILEIO);
      }
      catch(Throwable e)
      {
         System.out.println("Caught Exception: "+e);
      }
        endPage_tail();
    }


    private void endPage_other() throws IOException {


        try {

               if (PDFSystem.getUseSecurityManager().equals("NS"))
                {
                  Class ppclz = Class.forName("netscape.security.PrivilegeManager");
                  Class c[] = new Class[1]; c[0] = "".getClass();
                  Method ep = ppclz.getMethod("enablePrivilege",c);
                  Object a[] = new Object[1]; a[0]="UniversalFileAccess";
                  ep.invoke(ppclz,a);
                }
        }
        catch(Throwable e)
        {
              System.out.println("Caught Exception: "+e);
        }
        endPage_tail();
    }

    private void endPage_tail() throws IOException {
       // Does nothing when there is no current page, and the page stays current if its text data
       // is empty.
       if (page==null)
	    return;

	if (page.getTextData().length() > 0) {
	    PDFObject textStreamObject = page.getTextStream();
	    int textIndex = pdf.getNewObjectIndex();
	    textStreamObject.setObjectIndex(textIndex);
	    outputIndirectObject(textStreamObject.toIndirectObject());
	    // Linking the page to its content stream index and then clearing page makes the next
	    // drawing call start a new page.
	    page.setContents(textIndex);
	    page = null;
   	}
    }

    public boolean drawUDC(byte imgData[], int backgroundColor, int foregroundColor) throws IOException {
	if (page==null)
	    startPage();
	page.drawUDC(imgData, backgroundColor, foregroundColor);
	return true;
    }

    public final void setUnderlined(boolean underlined) throws IOException {
        if (page==null)
            startPage();
        page.setUnderlined(underlined);
    }

    public final boolean isUnderlined() {
        return (page==null) ? false : page.isUnderlined();
    }

    public final void setReversed(boolean reversed) throws IOException {
        if (page==null)
            startPage();
        page.setReversed(reversed);
    }

    public final boolean isReversed() {
        return (page==null) ? false : page.isReversed();
    }

    public String getBoldFontName(String fontName) {
        return PDFFont.getBoldFontName(fontName);
    }

    public int changeFont(String fontName, int fontStyle, int horizontalDPI,
							int pitch, int heightInPoints)
							throws IOException {
        if (page==null)
            startPage();
        // A negative height or a null name leaves the font unchanged and only reports the line
        // spacing.
        if (heightInPoints < 0 || fontName == null)
            return page.getLineSpacing();
        if (heightInPoints == 0)
            heightInPoints = PDFFont.calculatePoints(fontStyle, horizontalDPI);
        // Line spacing is 1440 twips per inch divided by DPI, so 120 DPI gives 12.
        if (horizontalDPI != 0)
            page.setLineSpacing(1440 / horizontalDPI);
        page.setFont(fontName, fontStyle, horizontalDPI, PDF.points2twips(heightInPoints));
        return page.getLineSpacing();
    }

    public void sendGridData(byte gridmap[], int gridid, int x, int y, int w, int h) throws IOException {
	// The request is ignored when the map has fewer bytes than the h rows.
	if (gridmap==null || gridmap.length==0 || h<=0 || gridmap.length<h)
	    return;
	if (page==null)
	    startPage();
	page.sendGridData(gridmap, gridid, x, y, w, h);
    }

    public void setCodeBase(URL url) {
        if (pdf != null)
	    pdf.setCodeBase(url);
    }

    public void setPaperSize(int size) {
        if (pdf != null)
	    pdf.setPaperSize(size);
    }

    public void setPaperOrientation(int orientation) {
        if (pdf != null)
	    pdf.setPaperOrientation(orientation);
    }

    public void setDebugMode(boolean isDebugMode) {
	pdf.setDebugMode(isDebugMode);
    }

    private boolean moveTo(int x, int y) throws IOException {
        if (page==null)
	    startPage();
        page.moveTo(x, y);
	return true;
    }

    private void outputIndirectObject(byte data[]) throws IOException {
	// Each object is registered with pdf before its bytes are written, which is what getXrefTable
	// is later built from.
	pdf.addXrefElement(data);
	os.write(data);
    }

    public static String getDefaultFontByCP(String charMapID)
    {
        // A non-numeric id makes parseInt throw NumberFormatException.
        return getDefaultFontByCP( Integer.parseInt(charMapID) );
    }

    public static String getDefaultFontByCP(int charMapID)
    {
        String fontName = null;
        String lang=null;
 
        // Maps the code page to a language; Simplified and Traditional Chinese get fixed fonts,
        // and the others ask PDFFont for that language's default. For example, 1390 gives "ja",
        // while an unlisted page falls back to the US language.
        switch (charMapID)
        {
          case 420:
                lang = "ar";
                break;
            case 424:
            case 803:
                lang = "he";
                break;
            case 838 :
	    case 1160:
                lang = "th";
                break;
            case 930:
            case 939:
            case 1390:
            case 1399:
                lang = Locale.JAPANESE.getLanguage();
                break;
            case 933:
            case 1364:
                lang = Locale.KOREA.getLanguage();
                break;
	    case 935:
	    case 1388:
                lang = Locale.SIMPLIFIED_CHINESE.getLanguage();
		fontName = PDFFont.FONT_STSONGSTD;
                break;   
            case 937:
            case 1371:
                lang = Locale.TRADITIONAL_CHINESE.getLanguage();
		fontName = PDFFont.FONT_MSUNGSTD;
                break;
            default:
                lang = Locale.US.getLanguage();
                break;
        }
        if (fontName == null)
        {
            fontName = PDFFont.getDefaultFont(lang);
        }
        return fontName;
    }

    public static boolean isHebrewFont(String fontName)
    {
        boolean hebrewFont = false;
        // Only the two named constants count, and a null name gives false.
        if (PDFFont.FONT_SHALOM.equals(fontName) || PDFFont.FONT_CUMBERLAND.equals(fontName))
            hebrewFont = true;
        return hebrewFont;
    }
}
