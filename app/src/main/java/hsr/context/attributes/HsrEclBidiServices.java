package hsr.context.attributes;

import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

/**
 * This sample class uses the ECL BiDi APIs.
 * 
 * @see com.ibm.hsr.screen.HsrBidiServices
 * @see com.ibm.hsr.screen.HsrScreen
 * 
 */
public class HsrEclBidiServices implements HsrBidiServices {
  private String arabicOrientation;

  private HsrScreen hostScreen;

  private boolean runtimeRtl = false;

  private boolean numericSwappingEnabled = true;

  private boolean symmetricSwappingEnabled = true;

  public HsrEclBidiServices(HsrScreen aHostScreen) {
    arabicOrientation = "ltr";
    this.hostScreen = aHostScreen;
  }

  /**
   * Convert a logical Unicode string to a visual Unicode string.
   * 
   * @see com.ibm.hsr.screen.HsrBidiServices
   * 
   * @param inputString input string to be converted
   * @param isLTRImplicit logical direction
   * @param isLTRVisual visual direction
   * @return the converted string
   */
  public String convertLogicalToVisual(String inputString, boolean isLTRImplicit, boolean isLTRVisual) {
    return convertLogicalToVisual(inputString, isLTRImplicit, isLTRVisual, true);
  }

  /**
   * Convert a logical Unicode string to a visual Unicode string. if original screen is Arabic, the
   * LamAlef compression will occur.
   * 
   * @see com.ibm.hsr.screen.HsrBidiServices
   * 
   * @param inputString the logical input string to be converted
   * @param isLTRImplicit the direction of conversion
   * @param isLTRVisual the direction of visual string
   * @param compressLamAlef a flag indicating whether LamAlef compression should occur
   * @return the converted visual string
   */
  public String convertLogicalToVisual(String inputString, boolean isLTRImplicit, boolean isLTRVisual, boolean compressLamAlef) {

    // Works on a copy of the input chars; an empty string gives an empty result, and a null input
    // throws here.
    char[] orderedbuff = inputString.toCharArray();
    /*** Variable declaration */
    HODbidiShape bidiShape = new HODbidiShape();
    HODbidiOrder bdOrder = new HODbidiOrder();

    // LamAlef compression runs before ordering so that reordering sees ligatures as single chars,
    // which can shorten the buffer and changes charCount below.
    if (compressLamAlef && this.hostScreen != null && this.hostScreen.isArabic()) {
      /*** compress inputstring */
      orderedbuff = bidiShape.CompressLamAlef(orderedbuff, orderedbuff.length, false);
    }

    HODbidiAttribute inAttr, outAttr;
    // Always zero, so OR-ing it into the attribute masks has no effect; it only keeps the four
    // mask expressions parallel.
    long numericvalue = 0;
    /** Initialize local variables */
    int StartIndex = 0, Index = 0;
    StringBuffer InvertVisualBuff = null;
    int charCount = orderedbuff.length;

    /** Logical Direction */
    if (isLTRVisual) {
      if (isLTRImplicit) /** Logical/LTR --> visual/LTR */
      {
        inAttr = new HODbidiAttribute(0x011333ffL, 0x1000000L | numericvalue | 0x100L | 0x10L | 0x100000L);
        outAttr = new HODbidiAttribute(0x011333ffL, 0x1000000L | numericvalue | 0x10L | 0x100000L);
      } else /** Logical/RTL --> visual/LTR */
      {
        inAttr = new HODbidiAttribute(0x011333ffL, 0x1010000L | numericvalue | 0x10L | 0x100000L);
        outAttr = new HODbidiAttribute(0x011333ffL, 0x1000000L | numericvalue | 0x100L | 0x100000L);
      }
    } else {
      if (isLTRImplicit) /** Logical/LTR --> visual RTL */
      {
        inAttr = new HODbidiAttribute(0x011333ffL, 0x1000000L | numericvalue | 0x10L | 0x100000L);
        outAttr = new HODbidiAttribute(0x011333ffL, 0x1000000L | numericvalue | 0x100L | 0x10L | 0x100000L);
      } else /** RTL/Implicit --> RTL/Visual */
      {
        inAttr = new HODbidiAttribute(0x011333ffL, 0x1010000L | numericvalue | 0x10L | 0x100000L);
        outAttr = new HODbidiAttribute(0x011333ffL, 0x1010000L | numericvalue | 0x100L | 0x100000L);
      }
    }

    // Each line between newlines is ordered separately, so bidi runs never cross a line break and
    // the line-break positions stay fixed.
    StartIndex = 0;
    Index = 0;
    String InvertVisualStr = new String(orderedbuff);
    Index = InvertVisualStr.indexOf('\n', StartIndex);
    String sSub = null;

    // Iterate on the passed input
    while (Index != -1) {
      // A CRLF pair is excluded from the ordered segment by stepping back onto the CR; the guard
      // Index > 1 means a CR at position 0 is not stepped over.
      if ((Index > 1) && (InvertVisualStr.charAt(Index - 1) == '\r')) {
        Index--;
      }
      if (Index - StartIndex > 0) {
        sSub = InvertVisualStr.substring(StartIndex, Index);
        char[] OrderBuff = new char[sSub.length()];
        sSub.getChars(0, sSub.length(), OrderBuff, 0);
        bdOrder.order(inAttr, outAttr, OrderBuff);
        System.arraycopy(OrderBuff, 0, orderedbuff, StartIndex, Index - StartIndex);
      }
      // Two consecutive newlines are skipped together so the empty line between them is never
      // ordered.
      if (Index + 1 < charCount && orderedbuff[Index + 1] == '\n') {
        StartIndex = Index + 2;
      } else {
        StartIndex = Index + 1;
      }

      if (StartIndex < charCount) {
        Index = InvertVisualStr.indexOf('\n', StartIndex);
      } else {
        Index = -1;
      }
    }
    // Handles the text after the last newline, or the whole buffer when there is no newline at
    // all.
    if ((Index == -1) && (StartIndex < charCount)) {
      sSub = InvertVisualStr.substring(StartIndex, charCount);
      char[] OrderBuff = new char[sSub.length()];
      sSub.getChars(0, sSub.length(), OrderBuff, 0);
      bdOrder.order(inAttr, outAttr, OrderBuff);
      System.arraycopy(OrderBuff, 0, orderedbuff, StartIndex, charCount - StartIndex);
    }

    // Only logical LTR to visual RTL needs each line mirrored after ordering, because the
    // attributes above order in LTR terms.
    if (isLTRImplicit && (!isLTRVisual))
    /** Do the inverting stuff */
    {
      StartIndex = 0;
      Index = 0;
      // Rebuilt from the ordered buffer so the reversal applies to the ordered text, not the
      // original input.
      InvertVisualStr = new String(orderedbuff);
      Index = InvertVisualStr.indexOf('\n', StartIndex);
      while (Index != -1) {
        if ((Index > 1) && (InvertVisualStr.charAt(Index - 1) == '\r')) {
          Index--;
        }
        if (Index - StartIndex > 0) {
          sSub = InvertVisualStr.substring(StartIndex, Index);
          InvertVisualBuff = new StringBuffer(sSub);
          InvertVisualBuff.reverse();
          // The reversal is written in place; each segment keeps the same length, so newline
          // positions in orderedbuff still line up with those in InvertVisualStr.
          InvertVisualBuff.getChars(0, Index - StartIndex, orderedbuff, StartIndex);
        }
        if (Index + 1 < charCount && orderedbuff[Index + 1] == '\n') {
          StartIndex = Index + 2;
        } else {
          StartIndex = Index + 1;
        }
        if (StartIndex < charCount) {
          Index = InvertVisualStr.indexOf('\n', StartIndex);
        } else {
          Index = -1;
        }
      }
      if ((Index == -1) && (StartIndex < charCount)) {
        {
          sSub = InvertVisualStr.substring(StartIndex, charCount);
          InvertVisualBuff = new StringBuffer(sSub);
          InvertVisualBuff.reverse();
          InvertVisualBuff.getChars(0, charCount - StartIndex, orderedbuff, StartIndex);
        }
      }
    }

    // Shaping always runs last, on the fully ordered and reversed buffer, because contextual glyph
    // forms depend on final neighbour positions.
    if (isLTRVisual) {
      inAttr = new HODbidiAttribute(0x010333ffL, 0x01000010L);
      outAttr = new HODbidiAttribute(0x010333ffL, 0x01000010L);
    } else {
      inAttr = new HODbidiAttribute(0x010333ffL, 0x01000010L);
      outAttr = new HODbidiAttribute(0x010333ffL, 0x01013000L);
    }
    bidiShape.shape(inAttr, outAttr, orderedbuff);
    return new String(orderedbuff);
  }

  /**
   * Convert a visual Unicode string to a logical Unicode string
   * 
   * @see com.ibm.hsr.screen.HsrBidiServices
   * 
   * @param inputString the string to be converted to logical form
   * @param isLTRVisual direction of visual string
   * @param isLTRImplicit conversion direction of string
   * @return the logical form of the input string
   */
  public String convertVisualToLogical(String inputString, boolean isLTRVisual, boolean isLTRImplicit) {
    return convertVisualToLogical(inputString, isLTRVisual, isLTRImplicit, false);
  }

  /**
   * Convert a visual Unicode string to a logical Unicode string
   * 
   * @see com.ibm.hsr.screen.HsrBidiServices
   * 
   * @param inputBuffer the string to be converted to logical form
   * @param isLTRVisual direction of visual string
   * @param isLTRImplicit conversion direction of string
   * @param swapchars swap characters
   * @return the logical form of the input string
   */
  public String convertVisualToLogical(String inputBuffer, boolean isLTRVisual, boolean isLTRImplicit, boolean swapchars) {
    char[] orderedbuff = inputBuffer.toCharArray();
    /*** Variable declaration */
    HODbidiShape bidiShape = new HODbidiShape();
    HODbidiOrder bdOrder = new HODbidiOrder();
    HODbidiAttribute inAttr, outAttr;

    /** Initialize local variables */
    int StartIndex = 0, Index = 0;
    StringBuffer InvertVisualBuff = null;
    // Symmetric-swap bit 0x100 is set only when the caller asks; the three-argument overload
    // passes false.
    long swappingvalue = 0;
    if (swapchars) {
      swappingvalue = 0x100L;
    }
    int charCount = orderedbuff.length;
    /** Visual Direction */
    if (isLTRVisual) {
      if (isLTRImplicit) /** Visual/LTR --> Logical/LTR */
      {
        inAttr = new HODbidiAttribute(0x011333ffL, 0x01100010L);
        outAttr = new HODbidiAttribute(0x011333ffL, 0x1000000L | swappingvalue | 0x10L | 0x100000L);
      } else /** Visual LTR ---> Visul RTL */
      {
        inAttr = new HODbidiAttribute(0x011333ffL, 0x01110010L);
        outAttr = new HODbidiAttribute(0x011333ffL, 0x1000000L | swappingvalue | 0x100000L);

      }
    }

    else {
      // Visual RTL to logical LTR is handled by first mirroring each line into visual LTR, then
      // ordering it like the Visual/LTR to Logical/LTR case with the same attributes.
      if (isLTRImplicit) /** Visual RTL --> Logical LTR */
      {
        StartIndex = 0;
        Index = 0;
        String InvertVisualStr = new String(orderedbuff);
        Index = InvertVisualStr.indexOf('\n', StartIndex);
        while (Index != -1) {
          if ((Index > 1) && (InvertVisualStr.charAt(Index - 1) == '\r')) {
            Index--;
          }
          if (Index - StartIndex > 0) {
            String sSub = InvertVisualStr.substring(StartIndex, Index);
            InvertVisualBuff = new StringBuffer(sSub);
            InvertVisualBuff.reverse();
            InvertVisualBuff.getChars(0, Index - StartIndex, orderedbuff, StartIndex);
          }
          if (Index + 1 < charCount && orderedbuff[Index + 1] == '\n') {
            StartIndex = Index + 2;
          } else {
            StartIndex = Index + 1;
          }
          if (StartIndex < charCount) {
            Index = InvertVisualStr.indexOf('\n', StartIndex);
          } else {
            Index = -1;
          }
        }
        if ((Index == -1) && (StartIndex < charCount)) {
          String sSub = InvertVisualStr.substring(StartIndex, charCount);
          InvertVisualBuff = new StringBuffer(sSub);
          InvertVisualBuff.reverse();
          InvertVisualBuff.getChars(0, charCount - StartIndex, orderedbuff, StartIndex);
        }
        inAttr = new HODbidiAttribute(0x011333ffL, 0x01100010L);
        outAttr = new HODbidiAttribute(0x011333ffL, 0x1000000L | swappingvalue | 0x10L | 0x100000L);

      } else/** Visual RTL ---> Logcial RTL */
      {
        inAttr = new HODbidiAttribute(0x011333ffL, 0x01110010L);
        outAttr = new HODbidiAttribute(0x011333ffL, 0x1010000L | swappingvalue | 0x100000L);
      }
    }
    StartIndex = 0;
    Index = 0;
    // Built after the optional pre-reversal so the ordering pass sees the mirrored lines.
    String InvertVisualStr = new String(orderedbuff);
    Index = InvertVisualStr.indexOf('\n', StartIndex);
    String sSub = null;
    // Iterate on the passed input
    while (Index != -1) {
      if ((Index > 1) && (InvertVisualStr.charAt(Index - 1) == '\r')) {
        Index--;
      }
      if (Index - StartIndex > 0) {
        sSub = InvertVisualStr.substring(StartIndex, Index);
        char[] OrderBuff = new char[sSub.length()];
        sSub.getChars(0, sSub.length(), OrderBuff, 0);
        bdOrder.order(inAttr, outAttr, OrderBuff);
        System.arraycopy(OrderBuff, 0, orderedbuff, StartIndex, Index - StartIndex);
      }
      if (Index + 1 < charCount && orderedbuff[Index + 1] == '\n') {
        StartIndex = Index + 2;
      } else {
        StartIndex = Index + 1;
      }

      if (StartIndex < charCount) {
        Index = InvertVisualStr.indexOf('\n', StartIndex);
      } else {
        Index = -1;
      }
    }
    if ((Index == -1) && (StartIndex < charCount)) {
      sSub = InvertVisualStr.substring(StartIndex, charCount);
      char[] OrderBuff = new char[sSub.length()];
      sSub.getChars(0, sSub.length(), OrderBuff, 0);
      bdOrder.order(inAttr, outAttr, OrderBuff);
      System.arraycopy(OrderBuff, 0, orderedbuff, StartIndex, charCount - StartIndex);
    }

    // Arabic screens get ligatures expanded after ordering, which can make the result longer than
    // the input, then presentation forms are mapped back to base characters.
    if (hostScreen != null && hostScreen.isArabic()) {
      // expand LamAlef ligatures and convert presentation forms
      orderedbuff = expandLamAlef(orderedbuff, orderedbuff.length, false);
      bdOrder.ConvertFEto06(orderedbuff);
    }
    return new String(orderedbuff);

  }

  /**
   * Expands LamAlef ligatures into separate Lam and Alef characters.
   * 
   * @param UniBuff the character array with LamAlef to be expanded
   * @param length the length of the input array
   * @param visualmode a flag indicating whether input is in visual mode
   * @return the expanded result
   */
  public char[] expandLamAlef(char[] UniBuff, int length, boolean visualmode) {
    // The output grows by one char per LamAlef ligature. For example, "a" followed by U+FEF5 gives
    // three chars.
    StringBuffer buffer = new StringBuffer("");
    /** double byte to alef mapping table */

    short[] AlefType = { (short) 0xfe81, (short) 0xfe82, (short) 0xfe83, (short) 0xfe84, (short) 0xfe87, (short) 0xfe88, (short) 0xfe8d,
        (short) 0xfe8e };
    boolean LamAlefChar = false;
    char inputChar;
    // Only the first length chars are read; a length beyond the array throws, and a shorter one
    // drops the rest.
    for (int idx = 0; idx < length; idx++) {
      inputChar = UniBuff[idx];
      LamAlefChar = (inputChar >= 0xFEF5 && inputChar <= 0xFEFC) ? true : false;
      if (LamAlefChar) {
        char ChAlefType = (char) AlefType[inputChar - 0xFEF5];
        // Visual mode writes Alef before Lam, because the visual order of a right-to-left pair is
        // the reverse of the logical order.
        if (visualmode) {
          buffer.append(ChAlefType);
          buffer.append('\ufedd');
        } else {
          buffer.append('\ufedd');
          buffer.append(ChAlefType);
        }
      } else {
        buffer.append(inputChar);
      }
    }
    return buffer.toString().toCharArray();
  }

  public String getArabicOrientation() {
    return arabicOrientation;
  }

  public char getBidiTailAttribute() {
    // U+200B is used as the tail marker; removeTail turns it back into a space.
    return (char) (0x200b);
  }

  public boolean getRuntimeRtl() {
    return runtimeRtl;
  }

  public void handleFEData(char[] input) {
    HODbidiOrder hbo = new HODbidiOrder();
    hbo.ConvertFEto06(input);
  }

  public boolean isNumericSwap() {
    return numericSwappingEnabled;
  }

  public boolean isRTLScreen() {
    // Tied to the same flag as getRuntimeRtl, so setRuntimeRtl changes both.
    return runtimeRtl;
  }

  public boolean isSymmetricSwap() {
    return symmetricSwappingEnabled;
  }

  public String removeTail(String value) {
    char[] bufferC = new char[value.length()];
    value.getChars(0, value.length(), bufferC, 0);
    for (int n = 0; n < bufferC.length; n++) {
      // Each tail marker becomes a space, so the length never changes.
      if (bufferC[n] == 0x200b) {
        bufferC[n] = ' ';
      }
    }
    return new String(bufferC);
  }

  public void setArabicOrientation(String orientation) {
    this.arabicOrientation = orientation;
  }

  public void setNumericSwap(boolean value) {
    numericSwappingEnabled = value;
  }

  public void setRuntimeRtl(boolean value) {
    this.runtimeRtl = value;
  }

  public void setSymmetricSwap(boolean value) {
    this.symmetricSwappingEnabled = value;
  }

}
