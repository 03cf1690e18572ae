/*
 * Prints host text rows for Arabic and Hebrew sessions through the inherited GDI printer calls.
 * init(Properties) picks the host and printer code pages and the line width, and loads the
 * byte-to-char and char-to-byte converters. convertAndSendData requires that load, passes each row
 * through both converters, turns the resulting bytes into a string and selects a font whose
 * charset follows the language. Before sending text at the given position, it starts the document
 * and page if they are not yet open. isArabic, convload and line_size are set by init and read on
 * every row.
 */
package com.ibm.eNetwork.ECL.print;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.HODByteToCharConverter;
import com.ibm.eNetwork.HOD.common.HODCharToByteConverter;

import java.io.IOException;
import java.util.Properties;

public class GDIProcessingBIDI extends GDIProcessing
{
  /**
   * Upper bound passed to the char-to-byte converter for its output length.
   */
  int MAX_STRING_LEN = 500;

  HODByteToCharConverter usedByteToCharConverter;
  HODCharToByteConverter usedCharToByteConverter;

  boolean isArabic = true;
  String hCodepage;
  String pCodepage;
  boolean convload = false;

  boolean isType1 = false;
  int line_size = 80;

  String pCodepageOld = "";
  boolean isRTLPrint = false;

  GDIProcessingBIDI() {
    super();

    hCodepage = "420";
    pCodepage = "Cp1008";
    isArabic = true;
    convload = false;
    isType1 = false;
    line_size = 80;
    pCodepageOld = "";
    isRTLPrint = false;

    init();
  }

  public GDIProcessingBIDI(Properties config, PDT pdt)
  {
     super(config, pdt);
     this.pdt = pdt;

     hCodepage = "420";
     pCodepage = "Cp1008";
     isArabic = true;
     convload = false;
     isType1 = false;
     line_size = 80;
     pCodepageOld = "";
     isRTLPrint = false;

     init(config);
  }

  public GDIProcessingBIDI(Properties config, String printerName) throws IOException
  {
    super(config,printerName);  /* Call GDIProcessing constructor */

    hCodepage = "420";
    pCodepage = "Cp1008";
    isArabic = true;
    convload = false;
    isType1 = false;
    line_size = 80;
    pCodepageOld = "";
    isRTLPrint = false;

    init(config);
  }

  public void init()
  {
    return;
  }

  /**
   * SESSION_CODE_PAGE supplies the host converter name; together with SESSION_TYPE it builds a
   * CodePage that is used only for the Hebrew test.
   */
  public void init(Properties config2)
  {

    hCodepage = config2.getProperty("SESSION_CODE_PAGE");

    CodePage cp = new CodePage(Integer.parseInt(config.getProperty("SESSION_CODE_PAGE")),
                        Integer.parseInt(config.getProperty("SESSION_TYPE")));

    // Line width comes from h3g when it exists; otherwise line_size keeps its default of 80.
    if(h3g != null)
        line_size =h3g.getMPP();
    else
        this.pdt.getIntParameter("maxCharsPerLine");

    if (cp.IsHebrew()) {
      pCodepage = "1255";

      String pdtName = config2.getProperty("pdfFont");

      /* if not using cumberland and PDF printing, use Type1 */
      isType1 = (useAdobePDF&&(pdtName.indexOf("Cumberland")==-1));
      if (isType1)
        pCodepage = "424";
      isArabic = false;
    } else {
      pCodepage = "Cp1008";
      isArabic = true;
    }

    try {
      // Converters are reloaded only when the printer code page differs from the one last loaded;
      // pCodepageOld starts empty, so the first init always loads them.
      if (!pCodepage.equals(pCodepageOld)) {
	  usedByteToCharConverter = HODByteToCharConverter.getConverter(hCodepage);
	  usedCharToByteConverter = HODCharToByteConverter.getConverter(pCodepage);

          pCodepageOld = new String(pCodepage);
      }
      convload = true;
    }
    catch(Exception e)
    {
      System.out.println("Cannot create converters!");
    }
  }

  /**
   * Returns a line_size row filled with 0x40 that holds the input right-aligned in reverse. With
   * line_size 5 and input A,B,C, the result is 0x40,0x40,C,B,A; input longer than line_size is cut
   * to fit.
   */
  private byte[] CompleteBySpacesAndReverse(byte[] input, int pos, int lenght)
  {
    byte[] result = new byte[line_size];
    int startpos = 0;

    if(lenght>line_size)
        lenght = line_size;

    for(int i=0;i<line_size;i++)
        result[i]=(byte)0x40;

    for(int i=0; i<lenght;i++)
        result[line_size-i-1] = input[pos+i];

    return result;
  }


  protected boolean convertAndSendData( byte[] inputData, int xpos, int ypos,
                                        int pos, int rowlen )
     throws GeneralWindowsPrintException
  {

   isRTLPrint = "true".equals(config.getProperty("RTLFile"));
   isRTLPrint = false;

      // The reversed row replaces the input, so pos and rowlen are reset to cover the whole padded
      // row.
      if(isRTLPrint)
      {
          inputData = CompleteBySpacesAndReverse(inputData,pos,rowlen);
          pos = 0;
          rowlen = line_size;
      }

      char[] iData = new char[rowlen*2];
      byte[] oData = new byte[rowlen*2];

      if(!convload)
          throw new GeneralWindowsPrintException("Converters not loaded!") ;

      String jData;

      try
      {
      usedByteToCharConverter.convert( inputData, pos, rowlen, iData, 0 , rowlen);
      // Unmappable host bytes, which come back as U+FFFD, become spaces before re-encoding, so
      // each one prints as a space.
      for(int i=0;i<rowlen;i++)
          if(iData[i]==0xfffd)
              iData[i]=0x20;
      int wlen;
      wlen = usedCharToByteConverter.convert( iData, 0, rowlen,  oData, 0,  MAX_STRING_LEN);
      // For PDF output each printer byte becomes one char; otherwise a U+FFFD char is placed
      // first, giving a string of wlen+1 chars.
      if(useAdobePDF)
      {
          for(int i=0;i<wlen;i++)
              iData[i]=(char)oData[i];
          jData=new String(iData,0,wlen);
      }
      else
      {
          iData[0]=65533;
          for(int i=0;i<wlen;i++)
              iData[i+1]=(char)oData[i];
          jData=new String(iData,0,wlen+1);
      }
      }
      catch(Exception e)
      {
          System.out.println("Cannot convert!");
          throw new GeneralWindowsPrintException("Cannot convert!") ;
      }

     // check if font change requested
  if (fontCharSet != printerFontCharSet())
  {
    fontCharSet = printerFontCharSet();
    changeFont = true;
  }

     if (changeFont)
     {

       String f = fontName + ", " + fontCPI + ", " + fontLPI + ", " +
                  fontWeight + ", " + fontUnderline + ", " + fontCharSet;


       charHeight = changeFont(f);
       changeFont = false;

     }

     if ( !bDocStarted )
     {
         if ( startDoc("Session " + config.getProperty("SESSION_NAME")) > 0 )
             bDocStarted = true;
     }

     if ( bDocStarted && !bPageStarted )
     {
         if ( startPage() > 0 )
                 bPageStarted = true;
     }
     // At the start of a line (the left margin for lu_type 1, otherwise x 0), with ypos at least
     // dy, dy is reset to lineDepth.
     if ((((lu_type == 1) && (xpos==(((h3g.getLeftMargin())-1)*dx)))
                || ((lu_type != 1) && (xpos == 0)))
                && ((ypos >= dy) && (dy != lineDepth)))
     {
       dy = lineDepth;
     }
     int deltaY;

     // Centres text vertically in the line: with dy 40 and charHeight 30, deltaY is 5.
     if (charHeight < dy)
       deltaY = (dy - charHeight)/2;
     else
       deltaY = 0;

     getdxBuffer(jData, dx);

     if(!bDocStarted || !bPageStarted)
     {
        throw new GeneralWindowsPrintException("GDIProcessingBIDI.convertAndSendData Doc or Page not started");
     } else {
     sendData(jData, xpos, ypos+deltaY, dxBuffer);
     }
     return true;

  }

   int printerFontCharSet()
   {
     if (isArabic)
       return 0;
     else
       return 177;
   }


    /**
     * The no-argument init does nothing, so opening the printer keeps the code pages and
     * converters loaded at construction.
     */
    public int  openPrinter( ) throws NoSuchPrinterException, GeneralWindowsPrintException
    {

      init();
      return super.openPrinter();
    }

}
