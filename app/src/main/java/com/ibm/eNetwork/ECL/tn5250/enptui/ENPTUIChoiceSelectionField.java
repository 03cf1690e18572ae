/*
 * Builds and draws a choice selection field from the parsed 5250 field data. The constructor
 * checks the high nibble of guiDeviceChar, lays the choice texts out in rows of numOfCols entries
 * to work out the field's size and screen bounds, and may create an attached scroll bar. draw then
 * paints each choice's indicator, its text and any null padding, followed by the scroll bar.
 * Errors set sense_code, and the constructor throws Extension5250Exception once it has finished.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;

public class ENPTUIChoiceSelectionField
   extends ENPTUISelectionField
{

  /**
   * Stays null unless the field fits on the screen and a scroll bar is attached; every use is
   * guarded by isScrollBarAttached.
   */
  private ENPTUIScrollBarField scrollbar = null;

  protected final static short MultiSelected = 'a';
  protected final static short MultiUnselected = '@';
  protected final static short SingleSelected = 'a';
  protected final static short SingleUnselected = 'K';
  // High byte combined with the indicator character when drawn
  private final static short fcMultiSelected = (short) 0x1500;
  private final static short fcMultiUnselected = (short) 0x1400;
  private final static short fcSingleSelected = (short) 0x1700;
  private final static short fcSingleUnselected = (short) 0x1600;

  public ENPTUIChoiceSelectionField(int bufferAddress, int topIndex, short[] data, int index,
                                   int s, ENPTUI5250 iface) throws Extension5250Exception
  {
    super(bufferAddress, topIndex, data, index, s, iface);

    if (!isValid()) // Error flag raised. So no processing.
      return;

    /* Check for mutually exculsive bits. */
    byte mybit = (byte) (guiDeviceChar & 0xf0); // Get high-order nibble
    // High nibble values 0x20 to 0x60 set the error sense code; a zero nibble turns on indicator
    // characters.
    if ((mybit == 0x20) || (mybit == 0x30) || (mybit == 0x40) || (mybit == 0x50) || // Mutual
        // exclusive
        // bits
        (mybit == 0x60)) {
      sense_code = 0x10050112L;
    }
    else {
      if (mybit == 0)
        bIndicator = true;
      if ((selectionType == 0x12) || (selectionType == 0x22) || (selectionType == 0x32))
        bMultiChoice = true;

      type = 3;

      int rows, cols;
      int dataStart = bufferAddress;
      rows = cols = 1;
      int indicatorLen = (bIndicator ? 2 : 0);

      int setY = 0;
      int height, width;
      height = width = 0;
      int smallestX = 0;
      if (choiceTextList.size() > 0) {
        for (int c = 0; c < choiceTextList.size(); c++) {
          ENPTUIChoiceText choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(c);

          choiceText.setStartPosition(dataStart);
          int choiceTextLength = choiceText.getChoiceTextLength();
          if (bOneRow == false) { // If bOneRow is false, then all the choice
            // text entries must be of
            // length pointed by textSize
            choiceTextLength = textSize;
          }

          // Each choice takes its text length, two indicator positions when indicators are on, two
          // attribute positions and numOfNulls. Example: textSize 10 with indicators and
          // numOfNulls 1 gives 10 + 2 + 2 + 1 = 15.
          int choiceLength = choiceTextLength + indicatorLen + (2 * 1) + numOfNulls;
          width += choiceLength;
          // When a row holds numOfCols choices, the next choice starts on the following screen row
          // at bufferAddress's column. smallestX keeps the total width of the first completed row.
          if (cols == numOfCols) {
            rows++;
            dataStart = bufferAddress + (screenCols * (rows - 1));
            cols = 1;

            if (smallestX == 0)
              smallestX = width;
          }
          else {
            dataStart += choiceLength;
            cols++;
          }
        }
      }
      if (smallestX == 0)
        smallestX = width;

      // Removes one set of attribute, null and indicator positions from the first row's width.
      // Example: two 15-wide choices give smallestX 30, so width = 30 - 2 - 1 - 2 = 25.
      width = smallestX - 2 - numOfNulls - indicatorLen;
      // rows starts at 1 and is raised only after a row is completed, so one is taken off.
      height = rows - 1;
      setSize(width, height);

      int boundsWidth = smallestX - numOfNulls;
      if (isScrollBarAttached())
        boundsWidth += 2;

      // The indicator character sits in front of the field
      int startAddr = bufferAddress;
      if (bIndicator)
        startAddr = bufferAddress - 2;
      int startCol = startAddr % screenCols;
      int startRow = startAddr / screenCols;
      // Clip the width at the end of the screen row
      if (startAddr + boundsWidth > (startAddr / screenCols + 1) * screenCols)
        boundsWidth -= startAddr % screenCols + (boundsWidth - screenCols);
      setBounds(startCol, startRow, boundsWidth, height);
    }

    if (!isInScreen()) {
      sense_code = 0x10050112L;
    }
    else if (isScrollBarAttached()) {
      // The scroll bar starts one position past the field's content width from bufferAddress.
      scrollbar = new ENPTUIScrollBarField(bufferAddress + getSize().width + 1, totalRows,
                                         sliderPos, numOfRows, s, iface);
    }

    if (sense_code != 0)
      throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error", sense_code);
  }// end constructor

  protected void draw(PS5250 pViewer)
  {
    if (choiceTextList.size() > 0) {
      for (int c = 0; c < choiceTextList.size(); c++) {
        ENPTUIChoiceText choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(c);

        byte choiceState = choiceText.getChoiceState();

        if (bIndicator && choiceState != ENPTUIChoiceText.Unavailable && !choiceText.isDummyChoiceText()) {
          // choiceText.draw puts the text attribute at the start position, so the indicator's
          // attribute goes two positions before it and the indicator character one before it.
          int bufferAddr = choiceText.getStartPosition() - 2;

          short unackAttr = choiceAttrs[6]; // Primary unackwnowldged
          if (choiceState == ENPTUIChoiceText.Unavailable) {
            unackAttr = choiceAttrs[7]; // Secondary unackwnowledged
          }
          pViewer.setAttributeToPlanes(unackAttr, bufferAddr);

          bufferAddr += 1;

          short[] choiceChar = new short[1];
          if (bMultiChoice) {
            if (choiceState == ENPTUIChoiceText.Default)
              choiceChar[0] = (short) (fcMultiSelected | MultiSelected);
            else
              choiceChar[0] = (short) (fcMultiUnselected | MultiUnselected);
          }
          else {
            if (choiceState == ENPTUIChoiceText.Default)
              choiceChar[0] = (short) (fcSingleSelected | SingleSelected);
            else
              choiceChar[0] = (short) (fcSingleUnselected | SingleUnselected);
          }

          // type is 3 after construction and becomes 0 only through inactivateConstruct; in that
          // case the high byte is dropped, leaving the bare indicator character.
          if (type == 0) {
            choiceChar[0] = (short) (choiceChar[0] & 0xff);
          }

          pViewer.addChar(bufferAddr, choiceChar, choiceChar.length);
        }
        choiceText.draw(pViewer);

        if (numOfNulls != 0 && !isChoiceTextLastInRow(choiceText) && !choiceText.isDummyChoiceText()) {
          short[] nulls = new short[numOfNulls];
          for (short c1 = 0; c1 < (short) numOfNulls; c1++)
            nulls[c1] = 0x0;
          // The nulls go after the text attribute, the text and the trailing attribute that
          // choiceText.draw writes at start + 1 + length, so they begin at start + length + 2.
          int bufferAddr = choiceText.getStartPosition() + choiceText.getChoiceTextLength();

          /* 2 positions already for indicator char */
          bufferAddr += 1 + 1;
          pViewer.addChar(bufferAddr, nulls, nulls.length);
        }

      }// end for
    }

    if (isScrollBarAttached()) {
      scrollbar.draw(pViewer);
    }
  }// end drawField

  // Over-ride the method to redraw the scrollbar field also
  protected int setSelectionCursor(int pos, PS5250 pViewer)
  {
    // The superclass result is returned unchanged; the scroll bar is redrawn so its slider follows
    // the cursor move.
    int ret = super.setSelectionCursor(pos, pViewer);
    if (isScrollBarAttached())
      scrollbar.draw(pViewer);
    return ret;
  }

  protected void deselectOtherChoices(ENPTUIChoiceText cText)
  {
    // Multi-choice fields let several choices stay selected, so only single-choice fields clear
    // the other choices.
    if (!bMultiChoice) {
      super.deselectOtherChoices(cText);
    }
  }// end deselectOtherChoices

  ENPTUIScrollBarField getScrollBarField()
  {
    return scrollbar;
  }
}// end ENPTUIChoiceSelectionField
