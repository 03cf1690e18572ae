package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;

import java.io.Serializable;

public class ENPTUIChoiceText
   implements Serializable
{

  // Flag byte 1
  private byte flag1 = 0;

  // Flag byte 2
  private byte flag2 = 0;
  // flag byte 3
  private byte flag3 = 0;

  // Offset of the mnemonic character from the beginning of the
  // choice text.
  // Set to -1 if mnemonic doesnot exists.
  private byte mnemonicOffset = -1;

  // AID code to be associated with this choice text as required.
  // This will be set to zero if not required.
  private byte aidCode = 0;

  private short[] choiceText = null;
  private byte choiceState = 0;
  private short dspattr = 32;
  private int startpos = 0;
  private int originalSize = 0;

  private ENPTUISelectionField parentSelectionField;

  private boolean dummy = false;

  // Constants for flag1 & flag2
  public final static byte ChoiceState = (byte) 0xC0;
  public final static byte Available = 0x0;
  public final static byte Default = 0x40;
  public final static byte Unavailable = (byte) 0x80;

  private final static byte NewRow = 0x20;

  private final static byte MnemonicInc = 0x08;
  private final static byte AIDInc = 0x04;
  private final static byte NumericSel = 0x03;
  private final static byte NumericNone = 0x00;
  private final static byte NumericSingle = 0x01;
  private final static byte NumericDouble = 0x02;

  private final static byte NonCursorable = (byte) 0x80;
  private final static byte TopChoice = 0x40;
  private final static byte BottomChoice = 0x20;
  private final static byte LeftChoice = 0x10;
  private final static byte RightChoice = 0x08;
  private final static byte NoPushBox = 0x04;

  private final static byte Right2Left = (byte) 0x04;

  private final static byte ForGUIDevice = (byte) 0x80;

  /**
   * Parses a choice text entry from the data stream.
   * 
   * @param strm
   *          data stream
   * @param index
   *          Pointing to the first flag byte of the choice text
   * @param remainingLength
   *          length from index to end of data-stream
   * @param choiceTextSize
   *          calculated length of this choice text
   * @param makeCopy
   *          whether to limit the choice text to the remaining data length
   * @param prt
   *          the parent selection field
   */
  public ENPTUIChoiceText(int index, short strm[], int remainingLength, int choiceTextSize, boolean makeCopy, ENPTUISelectionField prt) throws Extension5250Exception
  {
    // The starting index is kept so the debug output below can re-read the flag bytes.
    int ind = index;
    int remlen = remainingLength;

    parentSelectionField = prt;
    index++;
    remlen--;
    flag1 = (byte) strm[index];

    // get only the choice state bits
    choiceState = (byte) (flag1 & ChoiceState);

    index++;
    remlen--;
    flag2 = (byte) strm[index];

    index++;
    remlen--;

    flag3 = (byte) strm[index];
    // If not for a graphical device then don't handle it.
    if ((flag3 & ForGUIDevice) == ForGUIDevice) {

      if ((flag1 & MnemonicInc) == MnemonicInc) {
        index++;
        remlen--;
        mnemonicOffset = (byte) strm[index];
      }
      if ((flag1 & AIDInc) == AIDInc) {
        index++;
        remlen--;
        aidCode = (byte) strm[index];
      }
      // NumericSingle is tested before NumericDouble; if both bits are set (value 0x03), only one
      // byte is skipped.
      if ((flag1 & NumericSingle) == NumericSingle) {
        index++;
        remlen--; /* single byte for index into title ch string */
      }
      else if ((flag1 & NumericDouble) == NumericDouble) {
        index += 2;
        remlen -= 2; /* two bytes for unknown use - skip for now */
      }

      // Now at the choice text
      index++;
      // If nothing is left after the prefix bytes, the choice has no text and cannot take the
      // cursor.
      if (--remlen == 0) {
        flag2 |= NonCursorable;
      }

      originalSize = choiceTextSize;
      // Never copy past the end of the data stream
      if (remlen > strm.length - index)
        remlen = strm.length - index;
      if (remlen < 0)
        remlen = 0;
      int min = remlen;
      if (choiceTextSize < remlen) {
        min = choiceTextSize;
      }

      // With makeCopy, the array is shortened to the data available; without it, keeps the full
      // size and the missing tail is filled with blanks.
      if (makeCopy)
        choiceTextSize = choiceTextSize > remlen ? remlen : choiceTextSize;

      choiceText = new short[choiceTextSize];
      int lindex = 0;
      for (; lindex < min; lindex++) {
        choiceText[lindex] = strm[index + lindex];
      }

      // Positions with no stream data are padded with 0x40 blanks.
      for (; lindex < choiceTextSize; lindex++)
        choiceText[lindex] = 0x40;

      /* DEBUG PRINT CODE */
      ind++;
      out(".....Flag byte 1  = " + Integer.toHexString(strm[ind]));
      ind++;
      out(".....Flag byte 2  = " + Integer.toHexString(strm[ind]));
      ind++;
      out(".....Flag byte 3 = " + Integer.toHexString(strm[ind]));
      if ((flag1 & MnemonicInc) == MnemonicInc) {
        ind++;
        out(".....Mnemonic Offset = " + Integer.toHexString(strm[ind]));
      }
      if ((flag1 & AIDInc) == AIDInc) {
        ind++;
        out(".....AID code = " + Integer.toHexString(strm[ind]));
      }
      out(".......Choice Text");
      out2("......>");
      for (int c = 0; c < choiceText.length; c++)
        out2(Integer.toHexString(choiceText[c]) + ",");
      out(" ");
    }
    else {
       /** Dont go a head! Not for a GUI device ***/
      throw new Extension5250Exception("ENPTUI ENPTUIChoiceText - not for GUI device", 0);
    }
  }// end constructor

  /**
   * Creates a placeholder choice of blanks that cannot take the cursor and is never drawn.
   */
  public ENPTUIChoiceText(int length) throws Extension5250Exception
  {
    flag2 |= NonCursorable;
    this.choiceText = new short[length];
    /* Set EBCDIC space character */
    for (int c = 0; c < length; c++)
      choiceText[c] = 0x40;
    dummy = true;
  }

  int getChoiceTextLength()
  {
    return choiceText.length;
  }

  byte getChoiceState()
  {
    return choiceState;
  }

  void setChoiceState(byte state)
  {
    choiceState = state;
  }

  void setAttribute(short attr)
  {
    dspattr = attr;
  }

  void setStartPosition(int pos)
  {
    startpos = pos;
  }

  int getStartPosition()
  {
    return startpos;
  }

  boolean isNewRow()
  {
    boolean val = false;
    if ((flag1 & NewRow) == NewRow)
      val = true;
    return val;
  }

  // This method is used by the ChoiceSelection field, while creating
  // pushbuttons, to compensate for the blanks that the host does not
  // send for the pushbutton field. To use the same logic for drawing
  // the choices, we need to add blanks ourselves.
  void padBlanksForPushButtons()
  {
    int dataLen = choiceText.length;
    // The array grows by two only if the text was truncated below the declared size. Otherwise the
    // size stays the same, so the first and last characters are overwritten by the blanks.
    if (originalSize > dataLen)
      dataLen = dataLen + 2;
    short newData[] = new short[dataLen];
    newData[0] = 0x40; // Blank at the begining
    newData[dataLen - 1] = 0x40; // Blank at the end
    for (int c = 0; c < dataLen - 2; c++) // Now copy the Data
      newData[c + 1] = choiceText[c];
    choiceText = newData;
    // Update the mnemonic character also
    if (mnemonicOffset != -1)
      mnemonicOffset++;
  }// end padBlanksForPushButtons

  protected void draw(PS5250 pViewer)
  {
    if (dummy)
      return;
    // startpos holds the attribute byte, and the text begins one position later.
    int bufferAddr = startpos;

    // Set the display attribute.
    pViewer.setAttributeToPlanes(dspattr, bufferAddr);

    bufferAddr += 1;
    // Now display the choice text
    pViewer.addChar(bufferAddr, choiceText, choiceText.length, false);
        
    /**
     * Position Right after the choiceText so that it is easy to position the
     * cursor to the last place for setting the focus.
     **/
    bufferAddr += choiceText.length;
    // A plain 0x20 attribute ends the text, unless that position is a border attribute of some
    // construct.
    if (!pViewer.isPositionAtBorderAttributes(bufferAddr)) {
      pViewer.setAttributeToPlanes((short) 0x20, bufferAddr);
    }

    // Underline it if the mnemonic character is set!
    if (isMnemonicInText())
      pViewer.setUnderline(startpos + 1 + mnemonicOffset); // indicator char +
    // mnemonic offset
  }// end draw

  boolean isCursorable()
  {
    boolean val = true;
    if ((flag2 & NonCursorable) == NonCursorable)
      val = false;
    return val;
  }

  short getAIDCode()
  {
    return ((short) aidCode);
  }

  /**
   * @return -1 if mnemonic character is not defined for this choice text. else
   *         mnemonic character (EBCDIC code)
   */
  byte getMnemonicChar()
  {
    byte code = -1;
    if (isMnemonicInText()) {
      code = (byte) choiceText[mnemonicOffset];
    }
    return code;
  }

  private boolean isMnemonicInText()
  {
    // The bounds check also covers an offset from the host that lies beyond the text.
    return mnemonicOffset >= 0 && choiceText != null && mnemonicOffset < choiceText.length;
  }

  boolean isNoPushButtonBox()
  {
    boolean val = false;
    if ((byte) (flag2 & NoPushBox) == NoPushBox)
      val = true;
    return val;
  }

  boolean isLeftChoiceScroll()
  {
    boolean val = false;
    if ((byte) (flag2 & LeftChoice) == LeftChoice)
      val = true;
    return val;
  }

  boolean isRightChoiceScroll()
  {
    boolean val = false;
    if ((byte) (flag2 & RightChoice) == RightChoice)
      val = true;
    return val;
  }

  boolean isTopChoiceScroll()
  {
    boolean val = false;
    if ((byte) (flag2 & TopChoice) == TopChoice)
      val = true;
    return val;
  }

  boolean isBottomChoiceScroll()
  {
    boolean val = false;
    if ((byte) (flag2 & BottomChoice) == BottomChoice)
      val = true;
    return val;
  }

  boolean isDummyChoiceText()
  {
    return dummy;
  }

  /** Debugging ***/
  private void out(String str)
  {
    parentSelectionField.out(str);
  }

  private void out2(String str)
  {
    parentSelectionField.out2(str);
  }
}// end class ChoiceText
