/*
 * Builds the page content-stream text: a coordinate transform written at construction, then text
 * operators, font selections and comment lines, all appended to one buffer that toString hands to
 * the parent stream as its value. Callers position with moveTo or sendNewLine, and appendTextData
 * turns a string into BT/Td/Tj/ET operators through genText, adding a filled box with white text
 * when reversed and a stroked line when underlined. Coordinates stay in twips with y measured down
 * from the top, and convY flips y against the printable height. Under the Taiwan locale,
 * hex-encoded strings are split into runs so that user-defined characters are drawn invisibly.
 */
package com.ibm.eNetwork.pdf;

import java.util.Locale;

class PDFTextStream extends PDFStream {

    PDF pdf;
    int xPos;
    int yPos;
    /**
     * Positions of the last letter "q" found in textData; genText compares them to decide whether
     * a reversed-video box is inserted before that "q" or prepended to the text itself.
     */
    int q_index1 = 0;
    int q_index2 = 0;

    /**
     * Holds every operator, comment and text piece of the stream in order; init writes the
     * transformation matrix first, so it comes before all text.
     */
    StringBuffer textData = new StringBuffer(TEXT_BUFFER_SIZE);

    private static final int TEXT_BUFFER_SIZE = 4096;

    PDFTextStream(PDF pdf) {
        this.pdf = pdf;
        init();
    }

    /**
     * Order matters: the matrix must be the first thing in the buffer. In debug mode deflate is
     * off, which also makes genText add its comment lines.
     */
    private void init() {
        appendTransformationMatrix();
        moveTo(0,0);
        deflate = !pdf.isDebugMode();
    }

    void appendTextData(String text, String encoding, int dxArray[]) {
        // dxArray is ignored.
        textData.append(genText(text, encoding, xPos, yPos));
    }

    void appendTextData(String text, String encoding) {
        textData.append(genText(text, encoding, xPos, yPos));
    }

    /**
     * Appended as is, with no positioning or encoding, so the caller must supply complete
     * operators.
     */
    void appendTextData(String text) {
        textData.append(text);
    }

    /**
     * A line starting with "%" is a comment in a PDF content stream, and CRLF ends it.
     */
    void addCommentLine(String text) {
        String temp = "% " + text + "\r\n";
        textData.append(temp);
    }

    StringBuffer getTextData() {
        return textData;
    }

    /**
     * The buffer is copied into the stream value on every call, so text appended later shows up on
     * the next call.
     */
    public String toString() {
        setValue(textData.toString());
        return super.toString();
    }

    String genText(String text, String encoding, int xPos, int yPos) {
        String pdfText = "";
        // The baseline is placed one line spacing below yPos, so text at y=0 sits a full line
        // below the top. Only this local copy changes; the yPos field advances only in
        // sendNewLine.
        yPos += pdf.getLineSpacing();
        PDFString string = new PDFString(text, encoding);
        if (!deflate) {
            addCommentLine("genText: x="+xPos+" y="+yPos+" len="+text.length()+" encoding="+encoding);
            StringBuffer s = new StringBuffer("s=");
            for (int i = 0; i < text.length(); i++) {
                if (i != 0)
                    s.append(",");
                // Each character is masked to 16 bits, padded with "000" and cut to its last four
                // digits: 'A' gives "000"+"41" = "00041", then "0041".
                String temp = "000"+Integer.toHexString(text.charAt(i) & 0xFFFF);
                s.append(temp.substring(temp.length() - 4));
            }
            addCommentLine(s.toString());
        }

        String pdfs = string.toString();
        // The Taiwan path runs only when the locale equals Locale.TAIWAN and the encoded string is
        // in hex form; otherwise one BT/ET block draws the whole string at the converted position.
        if (pdf.currentLocale.equals(Locale.TAIWAN) && isValidPDFTextStream(pdfs))
            pdfText = convertTaiwanUDCTextInvisible(pdfs, xPos, yPos);
        else
            pdfText = "BT\r\n" + convX(xPos)
                      + " " + convY(yPos)
                      + " Td " + pdfs + " Tj\r\n"
                      + "ET\r\n";
        if (pdf.isReversed()) {
            // Fill a box behind the text and draw the text in white.
            PDFFont font = pdf.getCurrentFont();
            int pointSize = pdf.getFontSize();
            // Widths are in thousandths of the font size and integer division truncates: size 12
            // and a string width of 3000 give 36.
            int width = pointSize * string.getWidth(font) / 1000;
            int height = pointSize * font.getFontBBoxHeight() / 1000;
            int top = yPos - (pointSize * font.getFontBBoxPosition() / 1000);
            int left = xPos;

            q_index1 = textData.toString().lastIndexOf("q");
            // If there is no "q", or the last "q" is the one recorded after the previous
            // insertion, the box and colour change are prepended to this text; otherwise they are
            // inserted into textData just before that "q".
            if (q_index1 == -1 || q_index1 == q_index2) {
                String temp = "";
                temp += convX(left) + " " + convY(top)
			+ " " + width + " " + height + " re\r\n";
                temp += "f\r\n";
                temp += "1 g\r\n";
                // "re" and "f" fill the rectangle in the current colour, "1 g" switches the fill
                // to white for the text, and the trailing "0 g" sets it back to black.
                pdfText = temp + pdfText + "0 g\r\n";
            } else {
                String temp = "";
                temp += convX(left) + " " + convY(top)
			+ " " + width + " " + height + " re\r\n";
                temp += "f\r\n";
                temp += "1 g\r\n";
                textData.insert(q_index1, temp);
                // The insertion shifted the "q", so its index is found again and stored in
                // q_index2; a later call that finds the same "q" then takes the prepend branch.
                q_index1 = textData.toString().lastIndexOf("q");
                q_index2 = q_index1;
                pdfText += " 0 g\r\n";
            }
        }
        if (pdf.isUnderlined()) {
            PDFFont font = pdf.getCurrentFont();

            int pointSize = pdf.getFontSize();
            int width = pointSize * string.getWidth(font) / 1000;
            // Despite its name, this is the y coordinate of the underline, which is stroked from
            // xPos to xPos plus the string width.
            int height = yPos - (pointSize * font.getUnderlinePosition() / 1000);
            pdfText += genLineWidth();
            pdfText += genMoveTo(xPos, height);
            pdfText += genLineTo(xPos + width, height);
            pdfText += genDrawLine();
        }
        return pdfText;
    }

    /**
     * The selected font remains part of the text state after ET, so it applies to the text blocks
     * that follow.
     */
    void setFont(PDFName pdfName, int pointSize) {
        String temp = "BT\r\n";
        temp += pdfName.toString() + " " + pointSize + " Tf\r\n";
        temp += "ET\r\n";
        textData.append(temp);
    }

    int convX(int x) {
        // x is given in twips; the transformation matrix scales it to points.
        return x;
    }

    /**
     * With a printable height of 15000 and y = 1000, the PDF y is 14000.
     */
    int convY(int y) {
        // y is given in twips, measured from the top of the printable area.
        return pdf.getPrintableHeight() - y;
    }

    boolean moveTo(int x, int y) {
        xPos = x;
        yPos = y;
        return true;
    }

    // Returns true if more text can be sent.
    boolean sendNewLine() {
        // yPos advances even when the result is false; PDFWriter.write ends the page when that
        // happens.
        yPos += pdf.getLineSpacing();
        if (yPos <= pdf.getPrintableHeight())
            return true;
        else
            return false;
    }

    String genLineWidth() {
        return "5 w\r\n";
    }

    String genMoveTo(int x, int y) {
        return convX(x) + " " + convY(y) + " m\r\n";
    }

    String genLineTo(int x, int y) {
        return convX(x) + " " + convY(y) + " l\r\n";
    }

    String genDrawLine() {
        return "S\r\n";
    }

    private void appendTransformationMatrix() {
        // "0.05 0 0 0.05" scales twips to points (1/20), and the last two operands shift the
        // origin by the left and bottom margins.
        String temp = "0.05 0 0 0.05 ";
        temp += PDF.twips2points(pdf.getLeftMargins()) + " ";
        temp += PDF.twips2points(pdf.getBottomMargins()) + " cm\r\n";
        textData.append(temp);
    }


    /**
     * Accepts only text wrapped in "<" and ">" whose inner length is a positive multiple of four:
     * "<00410042>" (length 10, inner 8) passes, while "<>" and "<004>" fail.
     */
    private boolean isValidPDFTextStream(String pdfts)
    {
      boolean bValid = true;

      if((null==pdfts) || "".equals(pdfts) )
         return false;

      int tsLen = pdfts.length();

      if((tsLen<1) || ('<' != pdfts.charAt(0)) || ('>' != pdfts.charAt(tsLen-1)))
         bValid = false;

      else if( (tsLen<=2) || ((tsLen-2)%4) != 0)
         bValid = false;

      return bValid;
    }



    /**
     * Groups consecutive four-digit codes into UDC and non-UDC runs and emits each run as its own
     * Tj, with render mode 0 (fill) for normal runs and 3 (invisible) for UDC runs, inside one
     * BT/ET block placed once with Td. For example, "<0041E0000042>" yields the runs <0041>,
     * <E000> and <0042> in the modes 0, 3 and 0.
     */
    private String convertTaiwanUDCTextInvisible(String pdfts, int xPos, int yPos)
    {
      // PDFTextStream from Pdf.genText is hex string encoded in a pair of "<" and ">"
      String pdfsInner = pdfts.substring(1,pdfts.length()-1);  // Strip off "<" and ">"


      int lastMode = 0 ;	//0:Unknown, 1:Normal, 2:UDC
      int thisMode = 0;

      int l = pdfsInner.length();

      StringBuffer pdfText = new StringBuffer(),
                   udcCode = new StringBuffer(),
                   nonUdcCode = new StringBuffer();

      pdfText.append("BT\r\n");
      pdfText.append(convX(xPos) + " " + convY(yPos) + " Td ");


      // Stepping by four relies on the inner length being a multiple of four, which genText checks
      // first with isValidPDFTextStream.
      for(int i=0;i<l;i+=4)
      {
        String oneCharPDF = pdfsInner.substring(i,i+4);

        if( PDFUDC.isTaiwanUDC(oneCharPDF) ) // UDC region
        {
           thisMode = 2;
           if(lastMode == 1)	// Flush out last block
           {
              pdfText.append( "0 Tr\r\n" );
              pdfText.append("<" + nonUdcCode.toString() + "> Tj\r\n" );
              nonUdcCode = new StringBuffer();
           }

           udcCode.append(oneCharPDF);
        }
        else	// Non-UDC region
        {
           thisMode = 1;
           if(lastMode == 2)	// Flush out last block
           {
              pdfText.append( "3 Tr\r\n" );
              pdfText.append("<" + udcCode.toString() + "> Tj\r\n" );
              udcCode = new StringBuffer();
           }

           nonUdcCode.append(oneCharPDF);
        }
        lastMode = thisMode;
      }

      // Flush out remaining
      if(1 == lastMode)
      {
        pdfText.append( "0 Tr\r\n" );
        pdfText.append("<" + nonUdcCode.toString() + "> Tj\r\n" );
      }
      else if (2 == lastMode)
      {
        pdfText.append( "3 Tr\r\n" );
        pdfText.append("<" + udcCode.toString() + "> Tj\r\n" );
      }

      pdfText.append( "ET\r\n" );

      pdfsInner = null;
      udcCode = null;
      nonUdcCode = null;

      return pdfText.toString();
    }
}
