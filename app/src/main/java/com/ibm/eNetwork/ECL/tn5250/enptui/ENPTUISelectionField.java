package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PS5250;

import java.util.Vector;

public class ENPTUISelectionField extends ENPTUIConstruct {

  protected byte flag1 = 0x00;
  protected byte flag2 = 0x00;
  protected byte flag3 = 0x00;
  protected byte selectionType = 0x00;
  protected byte guiDeviceChar = 0x00;
  // Reserved 4 bytes.
  protected byte textSize = 0x00;
  protected byte numOfRows = 0x00;
  protected byte numOfCols = 0x00;
  protected byte numOfNulls = 0x00;
  private byte selectChar = 0x00;
  private byte cancelAID = 0x00;
  protected int totalRows = 0;
  protected int sliderPos = 0;
  /**
   * Indexed by the iCur…/i… constants. The constructor defaults can be changed by the GUI device
   * byte and by a choice attribute minor structure.
   */
  protected short[] choiceAttrs = new short[8];
  protected Vector choiceTextList = new Vector(10);
  /**
   * The choice currently drawn with a cursor attribute, or null when there is none.
   */
  protected ENPTUIChoiceText activeChoice = null;
  protected boolean bIndicator = false;
  protected boolean bMultiChoice = false;
  protected boolean bOneRow = false;

  private static final byte PtrDeviceMask = (byte)0xC0;
  private static final byte  PtrDeviceAll = (byte)0x00;
  private static final byte PtrDeviceOnly = (byte)0x80;
  private static final byte AutoEnter = (byte)0x04;
  // Autoenter on deselect without necessary select any other fld
  private static final byte AutoEnterDesel = (byte)0x08;
  private static final byte AutoEnter2 = (byte)0x0c;
  private static final byte AutoSelect = (byte)0x02;
  private static final byte FieldMDT = (byte)0x01;

  private static final byte ScrollBar = (byte)0x80;
  private static final byte Cursor2Input = (byte)0x10;
  private static final byte FieldAdvance = (byte)0x08;
  private static final byte CursorNot2Move = (byte)0x04;
  private static final byte Not2MoveByPtr = (byte)0x02;
  private static final byte DeselectAll = (byte)0x80;

  protected static final byte Indicators = (byte)0xF0;
  protected static final byte NoIndicator = (byte)0xF0;
  protected static final byte IndicatorLeft = (byte)0x00;
  protected static final byte PBAndPad = (byte)0x20;
  protected static final byte PBAndPad2 = (byte)0x30;
  protected static final byte PBAndPadOver = (byte)0x40;
  protected static final byte PBAndPad2Over = (byte)0x50;
  protected static final byte PBAndNoPad = (byte)0x60;

  protected static final int ChoiceText = 0x10;
  protected static final int DrawMenuBar = 0x09;
  protected static final int ChoiceAttr = 0x01;
  protected static final int ChoiceInd = 0x02;
  protected static final int ScrollInd = 0x03;
  private static final byte ForGUIDevice = (byte)0x80;
  protected static final int iCurAvailable = 0;
  protected static final int iCurSelected = 1;
  protected static final int iCurUnavailable = 2;
  protected static final int iAvailable = 3;
  protected static final int iSelected = 4;
  protected static final int iUnavailable = 5;
  protected static final int iIndAvailable = 6;
  protected static final int iIndUnavailable = 7;

  /**
  * /param x
  * /param sba index of the structure in data
  * /param data
  * /param length
  * /param displayRows
  * /param enptui the owning ENPTUI5250
  */
  public ENPTUISelectionField(int x, int sba, short[] data, int length, int displayRows, ENPTUI5250 enptui) throws Extension5250Exception {

    // Major layout relative to the incoming sba: flags at +1..+3, selection type +4, GUI device
    // characteristics +5, reserved +6..+9, text size +10, rows +11, columns +12, pad nulls +13,
    // reserved +14, selection char +15, Cancel AID +16. With a scroll bar, total rows follows at
    // +17..+20 and slider position at +21..+24. length is decremented in step with sba, so it
    // always counts the bytes left from the current sba.
    super(x, sba, data, length, displayRows, enptui);

    choiceAttrs[0] = (short) 0x21;
    choiceAttrs[1] = (short) 0x23;
    choiceAttrs[2] = (short) 0x3b;
    choiceAttrs[3] = (short) 0x20;
    choiceAttrs[4] = (short) 0x22;
    choiceAttrs[5] = (short) 0x3a;
    choiceAttrs[6] = (short) 0x20;
    choiceAttrs[7] = (short) 0x20;

    int baseSBA = sba;
    int baseLength = length;
    // Check to see if there is appropriate amount of data
    if(checkMajorLength(length)) {
      sba++;
      length--;

      flag1 = (byte) data[sba];
      // Check for valid Flag byte
      if (((byte)(flag1 & (byte)0xC0) == (byte)0x00) || ((byte)(flag1 & (byte)0x80) == (byte)0x80)) {

        sba++;
        length--;

        flag2 = (byte) data[sba];

        sba++;
        length--;

        flag3 = (byte) data[sba];

        // Selection Type, GUI device characteristics
        sba++;
        length--;

        selectionType = (byte) data[sba];

        sba++;
        length--;

        guiDeviceChar =  (byte) data[sba];
        // If the high nibble of the GUI device characteristics is zero
        if ((byte)(guiDeviceChar & (byte)0xF0) == (byte)0x00) {
          // Show the selected choice under the cursor like an available one
          choiceAttrs[1] = (short) 0x21;
          // Disable Delayed Attr type of presentation by making the attribute the same as the regular
          // one that is not currently under choice text element
          choiceAttrs[4] = (short) 0x20;
        }

        // reserved 4 bytes
        sba = sba+5;
        length = length - 5;

        textSize = (byte) data[sba];

        sba++;
        length--;

        numOfRows = (byte) data[sba];

        sba++;
        length--;

        numOfCols = (byte) data[sba];

        sba++;
        length--;

        numOfNulls = (byte) data[sba];

        // No padding with a single column
        if (numOfCols == 1) numOfNulls = (byte) 0x00;

        // Reserved
        sba=sba+2;
        length= length-2;

        // Selection Character
        selectChar = (byte) data[sba];
        sba++;
        length--;

        // Cancel AID
        cancelAID = (byte) data[sba];

        // Scroll bar data is not allowed for these selection types
        if (isScrollBarAttached()) {
          if ((selectionType == (byte) 0x01) || (selectionType == (byte) 0x11) || (selectionType == (byte) 0x12) ||
              (selectionType == (byte) 0x41) || (selectionType == (byte) 0x51)) {

            // Parsing continues after this so the debug dump still runs. The minor loop stops on
            // the nonzero sense code, and the exception is thrown at the end of the constructor.
            sense_code = 268763410L;
          }
          else {
            sba++;
            length--;

            // Big-endian 32-bit value built from four consecutive entries, e.g. 00 00 01 2C gives
            // 300.
            totalRows = ((data[sba]) << 24) | ((data[sba + 1]) << 16) | ((data[sba + 2]) << 8) | (data[sba + 3]);

            sba = sba + 4;
            length = length - 4;

            sliderPos = ((data[sba]) << 24) | ((data[sba + 1]) << 16) | ((data[sba + 2]) << 8) | (data[sba + 3]);

            // Advancing three instead of four leaves sba on the last slider byte, matching the
            // no-scroll path where sba stays on the Cancel AID byte; processMinorStructures steps
            // one past it before reading.
            sba = sba + 3;
            length = length - 3;
          }
        }

        if ((flag1 & FieldMDT) == FieldMDT) {
          fieldMDT = true;
        }

        // The dump re-reads from the original start with the same offsets, so it does not depend
        // on where sba ended up.
        baseSBA++;
        out("...Flag byte 1  = " + Integer.toHexString(data[baseSBA]));
        baseSBA++;
        out("...Flag byte 2  = " + Integer.toHexString( data[baseSBA]));
        baseSBA++;
        out("...Flag byte 3  = " + Integer.toHexString( data[baseSBA]));
        baseSBA++;
        out("...Selection Type = " + Integer.toHexString( data[baseSBA]));
        baseSBA++;
        out("...GUI Device Characteristics = " +  Integer.toHexString( data[baseSBA]));
        baseSBA = baseSBA + 5;
        out("...Text Size = " +  Integer.toHexString( data[baseSBA]));
        baseSBA++;
        out("...Rows = " +  Integer.toHexString( data[baseSBA]));
        baseSBA++;
        out("...Columns = " +  Integer.toHexString( data[baseSBA]));
        baseSBA++;
        out("...Number of Padding nulls = " +  Integer.toHexString( data[baseSBA]));
        baseSBA = baseSBA+2;
        out("...Selection Char = " +  Integer.toHexString( data[baseSBA]));
        baseSBA++;
        out("...Cancel AID = " +  Integer.toHexString( data[baseSBA]));

        if ( isScrollBarAttached() && (sense_code == 0L)) {
          out("...Total Scrollable Rows = " + totalRows);
          out("...Scrollable Slider Position = " + sliderPos);
        }

        // Check if there is any minor structure
        // ex. Choice Text,
        processMinorStructures(sba, data, length);

        if( this instanceof ENPTUIMenuBar ) {
          // Menu bar choice texts may span several rows, each row starting
          // with a choice text marked as new row. Pad every row with empty
          // choice texts so all rows have the same number of columns.

          int colCount=0, colMax=0;
          int count = choiceTextList.size();
          boolean bReCalculate = false;

          for (int i=0; i<count; i++) {
            // Worked example: choices A B C, then D marked as new row. This gives colMax 3 and a
            // last row of 1, so two empty choices are inserted after D, for 6 entries in total.
            if(((ENPTUIChoiceText)choiceTextList.elementAt(i)).isNewRow() ) {
              // if this is new row
              if( colCount>colMax ) colMax = colCount;
              colCount = 0;
              bReCalculate = true;
            }
            // keep increasing counter
            colCount++;
          }
          if ( colMax < colCount )   colMax = colCount;

          // Multiple rows were found
          if( bReCalculate ) {
            numOfCols = (byte) colMax;

            colCount = 0;
            ENPTUIChoiceText ct = null;
            for( int i=0; i<count; i++ ) {
              // Retrieve choice text and check to see if the choice text is last one
              ct = ((ENPTUIChoiceText)choiceTextList.elementAt(i));
              // lastElement stays the original last choice, because earlier padding is inserted
              // before i and the last-row padding is followed by break.
              boolean bLastChoice = (ct== (ENPTUIChoiceText)choiceTextList.lastElement());
              boolean bNewRow = ct.isNewRow();
              if( bNewRow ) {
                // pad the previous row before this choice text
                int pad = colMax - colCount;
                for( int j=0; j<pad; j++ ) {
                  ENPTUIChoiceText ctNew = new ENPTUIChoiceText(textSize);
                  // The pads go in before the current choice. Adding pad to i and count keeps i on
                  // the same choice text, now shifted right.
                  choiceTextList.insertElementAt(ctNew, i+j);
                }
                count += pad;
                i += pad;
                colCount = 0;
              }
              if( bLastChoice ) {
                // pad the last row after this choice text
                int pad = colMax - (colCount+1);
                for( int j=0; j<pad; j++ ) {
                  ENPTUIChoiceText ctNew = new ENPTUIChoiceText(textSize);
                  choiceTextList.insertElementAt(ctNew, i+j+1);
                }
                break;
              }
              colCount++;
            }
          }  // Finished checking multiple row in a single choice text
        }
        else {
          // Make sure the number of choice text items is a multiple of
          // numOfCols by adding empty choice texts
          int vertCount = choiceTextList.size();
          if( (vertCount > 0) && (!bOneRow) ) {
            // Example: 7 choices with 3 columns gives mod 1, so 2 empty choices are appended to
            // make 9, which fills full rows. The list is row-major with numOfCols entries per row.
            int mod = vertCount % (int) numOfCols;
            if( mod > 0 ) {
              mod = (int)numOfCols -mod;

              for( int rept=0; rept<mod; rept++ ) {
                ENPTUIChoiceText ctNew = new ENPTUIChoiceText(textSize);
                choiceTextList.addElement(ctNew);
              }
            }
          }
        }
      }
    }
    else sense_code = 268763411L;

    if (sense_code != 0L) {
      throw new Extension5250Exception("ENPTUI ENPTUISelectionField - DataStream Error", sense_code);
    }
  }


  // Check to see if there is scroll bar
  boolean isScrollBarAttached() {
    boolean bExist = false;
    if((byte)(flag2 & ((byte)0x80)) == (byte)0x80) {
      bExist = true;
    }
    return bExist;
  }


  // Override this method in different field derived classes
  // to process different choice text and/or choice attributes,
  // indicator, etc...
  // ex. Pulldown, listbox, etc
  protected void processMinorStructures(int baseSBA, short[] data, int length) throws Extension5250Exception {

    // On entry baseSBA points at the last byte already consumed, so this increment lands on the
    // first minor length byte. With no scroll bar that byte is 17 past the original sba; with one
    // it is 25 past.
    baseSBA++;  // Skip Pad
    length--;
    // Each minor structure is a length byte that counts itself, then a type byte, then data. The
    // loop ends when the bytes run out or any sense code is set.
    while((length > 0) && (sense_code == 0L)) {
      this.out(".....Minor Length = " + Integer.toHexString((int) data[baseSBA]));
      short minor_len = data[baseSBA];
      baseSBA++;
      length--;
      switch(data[baseSBA]) {
        case ChoiceText:
          if (minor_len >= 4) {
            // variable length
            processChoiceText(baseSBA, data, minor_len-1);
          }
          else sense_code = 268763411L;
          // Moves from the type byte to the next minor's length byte. For example, with length at
          // L and minor_len 6, baseSBA goes from L+1 to L+6.
          baseSBA = baseSBA +minor_len-1;
          length = length - (minor_len-1);
          break;

        case ChoiceAttr:
          // Choice attribute minors are accepted only with a total length of 4 through 19.
          if ((minor_len > 3) && (minor_len < 20)) {
            processChoiceAttributes(baseSBA, data, minor_len-1);
          }
          else {
            sense_code = 268763411L;
          }
          baseSBA = baseSBA + (minor_len-1);
          length = length - minor_len;
          break;

        case ChoiceInd:    // Choice Indicators are not processed
        case ScrollInd:    // Scroll Bar Indicators are not processed
        // Unknown types are stepped over without setting a sense code.
        default: // Skip Processing this minor structure  -- Ignore error
          baseSBA = baseSBA +minor_len-1;
          length = length - (minor_len-1);
          break;
      }
    }
  }

  // Check the major structure length and return
  //   True if there is enough data for options
  //   False if not enough data to process
  protected boolean checkMajorLength(int length) {

    boolean bLength = true;
    int majorLength = 20;
    if (isScrollBarAttached())
      majorLength = 28;

    majorLength = majorLength-3;  // exclude major header
    if (length > majorLength)
      bLength = true;
    else
      bLength = false;

    return bLength;
  }


  protected void processChoiceText(int sba, short[] data, int length) throws Extension5250Exception {

    this.out(".....Minor Type : Choice Text  = " + Integer.toHexString((int)data[sba]));

    try {
      ENPTUIChoiceText choiceText = null;
      // bOneRow stays set once any choice text sets it. It is passed to every later choice and
      // also suppresses column padding.
      if((selectionType == (byte)0x01) || (numOfRows ==1)) {
        bOneRow = true;
      }

      choiceText = new ENPTUIChoiceText(sba, data, length, textSize, bOneRow, this);

      byte state = choiceText.getChoiceState();
      short attribute;

      // Choice state encoding used throughout: 0x40 means selected, 0x80 means unavailable, and
      // any other value is drawn as available.
      if(state == (byte)0x40)
        attribute = choiceAttrs[iSelected];
      else if (state == (byte)0x80)
        attribute = choiceAttrs[iUnavailable];
           else attribute = choiceAttrs[iAvailable];
      choiceText.setAttribute(attribute);
      choiceTextList.addElement(choiceText);

    }
    catch (Extension5250Exception extensionError) {
      // An exception that carries a zero sense code is swallowed, and that choice text is simply
      // not added to the list.
      sense_code = extensionError.getSenseCode();
      if(sense_code != 0L) {
        throw extensionError;
      }
    }
  }

  /**
   * sba arrives on the minor type byte. The attribute list is read only when flag bit 0x80 is set.
   * It starts three bytes after the type, and only every second entry is used. For example,
   * minor_len 7 gives length 6, then 3 after the skips, so entries at +3 and +5 become
   * choiceAttrs[0] and [1].
   */
  protected void processChoiceAttributes(int sba, short[] data, int length) throws Extension5250Exception {

    int baseSBA = sba;

    sba++;
    length--;
    if (((byte) data[sba] & (byte)0x80) == (byte) 0x80) {
      sba++;
      length--;

      sba++;
      length--;

      for (int i = 0; (i * 2 < length) && (i < choiceAttrs.length) && (sba + i * 2 < data.length); i++) {
        // A zero entry leaves the default attribute in place, so a host can override single slots.
        if (data[sba + i * 2] != 0) {  // if the attribute is not null
          choiceAttrs[i] = data[sba + i * 2];
        }
      }

      this.out(".....Minor Type : Choice Display Attribute " + Integer.toHexString((int)data[baseSBA]));
      // Skip minor type
      baseSBA++;
      this.out(".....Flags = " + Integer.toHexString((int)data[baseSBA]));

      this.out(".......Choice Attrs");
      this.out2("......>");

      for(int i=0; i<choiceAttrs.length; i++){
        this.out2(Integer.toHexString((int)choiceAttrs[i]) + ",");
      }
      this.out(" ");
    }
  }

  // Draw the entire selection field
  protected void draw(PS5250 ps) {
  }

  /**
   * Restores the previous active choice to its plain attribute, then gives the new one its cursor
   * attribute. Returns the start position plus one, or -1 when there is no choice at rx.
   */
  protected int setSelectionCursor(int rx, PS5250 ps) {
    ENPTUIChoiceText choiceText = null;
    int attr;
    int startPos = -1;

    if(choiceTextList.size() > 0) {
      choiceText = getChoiceTextAt(rx);
      if (choiceText != null) {
        // if there is previous choice text were selected or being cursor
        // etc. for some reason, set it back to orginal state.
        if (activeChoice != null && activeChoice != choiceText) {
          byte state = activeChoice.getChoiceState();
          if(state == (byte)0x40)
            attr = choiceAttrs[iSelected];
          else if (state == (byte)0x80)
            attr = choiceAttrs[iUnavailable];
            else attr = choiceAttrs[iAvailable];
          activeChoice.setAttribute((short)attr);
          activeChoice.draw(ps);
        }
        activeChoice = choiceText;
        byte state = activeChoice.getChoiceState();

        // Set attr to cursor related attribute
        if(state == (byte)0x40)  // currently this choice text is selected?
          attr = choiceAttrs[iCurSelected];
        else if (state == (byte)0x80) // is this choice text is unavaliable?
          attr = choiceAttrs[iCurUnavailable];
          else attr =   choiceAttrs[iCurAvailable];

        activeChoice.setAttribute((short)attr);
        activeChoice.draw(ps);

        ps.propagateAttribute();
        // The cursor is hidden because the highlighted choice marks the position.
        ps.SetCursorVisible(false);
        // update current cursor position to here
        startPos = activeChoice.getStartPosition()+1;
      }
    }

    return startPos;
  }

  protected void resetSelectionCursor(PS5250 ps) {
    if(choiceTextList.size()>0) {
      int attr;
      if (activeChoice != null) {
        byte b = activeChoice.getChoiceState();
        if(b == (byte)0x40)
           attr = choiceAttrs[iSelected];
        else if (b == (byte)0x80)
          attr = choiceAttrs[iUnavailable];
        else
          attr =choiceAttrs[iAvailable];

        activeChoice.setAttribute((short)attr);
        activeChoice.draw(ps);

        ps.propagateAttribute();
        activeChoice = null;
      }
    }
  }

  // Get the choice text at the given position, including its
  // trailing pad nulls.
  ENPTUIChoiceText getChoiceTextAt (int pos) {

    // Hit range example: a start of 100, length 10 and 2 pad nulls match positions 100 through
    // 113. With an indicator, matching reaches back to 98. The first match in list order wins.
    ENPTUIChoiceText selectChoiceText = null;
    int ncnt = 0;

    if(bIndicator) {
      // If it is indicator type, we need to cover 2 char space due to
      // menu indicator on the left side
      ncnt = 2;
    }

    for(int i=0; i<choiceTextList.size(); i++) {
      selectChoiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
      // The last choice text in a row has no padding
      byte padCount = numOfNulls;
      if(isChoiceTextLastInRow(i))
        padCount = 0;
      // Take into account padding C*00
      if((pos <= ((selectChoiceText.getStartPosition()
        + selectChoiceText.getChoiceTextLength()+1 + padCount)))
        && (pos+ncnt >= selectChoiceText.getStartPosition())) {
        // For the first item in the list, we also compare the
        // start position with the top of the field as well.
        if ((i==0) && (pos < getTopPosition())) {
          selectChoiceText = null;
        }
        break;
      }
      selectChoiceText = null;
    }
    return selectChoiceText;
  }

  // Same as above, but if bTest is set, return the first cursorable choice
  // text from the found one on, wrapping around to the top of the list.
  // If none is cursorable, the choice text at the position is returned.
  ENPTUIChoiceText getChoiceTextAt (int pos, boolean bTest) {

    // With bTest, the search runs from the found choice to the end, then from the top. If nothing
    // is cursorable, the choice at pos is returned unchanged.
    ENPTUIChoiceText tempChoiceText = getChoiceTextAt(pos);
    ENPTUIChoiceText selectChoiceText = null;

    if((tempChoiceText != null) && bTest) {  // Check if we need to search for cursorable
      // search to the end of the list
      for(int i = choiceTextList.indexOf(tempChoiceText); i<=choiceTextList.size()-1; i++) {
        ENPTUIChoiceText choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
        if (choiceText.isCursorable()) {
          selectChoiceText = choiceText;
          break;
        }
      }
      // If we didn't find anything, then check from top of list.
      if (selectChoiceText == null) {
        for( int i=0; i<choiceTextList.size(); i++) {
          ENPTUIChoiceText choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
          if(choiceText.isCursorable()) {
            selectChoiceText = choiceText;
            break;
          }
        }
      }
    }
    if (selectChoiceText != null)
      tempChoiceText = selectChoiceText;
    return tempChoiceText;
  }


  // finds left choice is cursorable
  ENPTUIChoiceText getChoiceTextLeft (int pos, boolean scroll) {

    ENPTUIChoiceText tempChoiceText = getChoiceTextAt(pos);
    int location = 0;
    boolean bEnd = false;
      if (tempChoiceText!=null) {
        location = choiceTextList.indexOf(tempChoiceText);
        // At a row start in an exitable or scrolling field, the result is null unless scrolling
        // with a choice before it. In that case the search continues into the previous row.
        if(isChoiceTextFirstInRow(location) && (isCursorExitable() || scroll)) { // at the begin of row
          tempChoiceText = null;
          // only go on to the previous row when scrolling and there is one
          if(!scroll || location-1 < 0) bEnd = true;
        }
        if(!bEnd)  // we need to search
        {
          // go to the end of the list (in case we decide to wrap-around)
          if(location == 0) location = choiceTextList.size();

          // The search starts at the previous entry. If nothing earlier is cursorable, the result
          // stays the current choice, or null when a row start was crossed. Index 0 is only
          // reached here when wrapping is allowed, so the search restarts from the end.
          for(int i = location; i>0; i--) {
            ENPTUIChoiceText choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i-1);
            if(choiceText.isCursorable()) {
              tempChoiceText = choiceText;
              break;
            }
          }
        }
      } // END - tempChoiceText!=null
      else System.out.println("ENPTUISelectionField.getChioiceTextLeft - Fatal Error");
      return tempChoiceText;
  }

  // finds right choice is cursorable
  ENPTUIChoiceText getChoiceTextRight(int pos, boolean scroll) {

    ENPTUIChoiceText tempChoiceText = getChoiceTextAt(pos);
    int location = 0;
    boolean bEnd = false;

    if (tempChoiceText!=null) {

      location = choiceTextList.indexOf(tempChoiceText);
      if(isChoiceTextLastInRow(location) && (isCursorExitable() || scroll))  // at the end of row
      {
        tempChoiceText = null;
        // only go on to the next row when scrolling and there is one
        if(!scroll || choiceTextList.size() <= location+1) bEnd = true;
      }
      if(!bEnd) // we need to search
      {
        int i;
        for(i = location+1; i<choiceTextList.size(); i++) {
          ENPTUIChoiceText choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
          if(choiceText.isCursorable()) {
            tempChoiceText = choiceText;
            break;
          }
        }
        // nothing cursorable after this one
        if(i == choiceTextList.size()) {
          if(isCursorExitable()) {
            tempChoiceText = null;
          }
          else {
            // wrap around to the begin of the list
            tempChoiceText = (ENPTUIChoiceText) choiceTextList.firstElement();
          }
        }
      }
    } // END - tempChoiceText!=null
    else System.out.println("ENPTUISelectionField.getChioiceTextRight - Fatal Error");

    return tempChoiceText;
  }

  // finds up choice is cursorable
  ENPTUIChoiceText getChoiceTextUp(int pos) {

    ENPTUIChoiceText tempChoiceText = getChoiceTextAt(pos-screenCols);
    int location = 0;
    // if the up row not exist, that means we are at the top..., so we need to check if we can wrap...
    if(tempChoiceText!=null) {
      location = choiceTextList.indexOf(tempChoiceText);
      // Stepping by numOfCols walks up the same column, because the list is row-major.
      for(int i = location; i>0; i-=numOfCols) {
        tempChoiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
        if(tempChoiceText.isCursorable()) {
          break;
        }
        tempChoiceText = null;
      }
    }
    else {
      // wrap only if the cursor may not leave the field
      if(!isCursorExitable())
      {
        ENPTUIChoiceText choiceText = getChoiceTextAt(pos);
        location = choiceTextList.indexOf(choiceText);
        if(location!=0) { // one up
          location--;
          // go to the bottom of the previous column
          choiceText = (ENPTUIChoiceText)choiceTextList.elementAt(location);
          // Example: numOfRows 4 and screenCols 80 look 240 positions below the previous choice's
          // start, which is its column's bottom row.
          choiceText = getChoiceTextAt(choiceText.getStartPosition()+(numOfRows-1)*screenCols);
          location = choiceTextList.indexOf(choiceText);
          for(int i = location; i>0; i-=numOfCols) {
            choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
            if(choiceText.isCursorable()) {
              tempChoiceText = choiceText;
              break;
            }
          }
        } // END - location==0)
        else {
          // From the very first choice, moving up wraps to the last entry.
          tempChoiceText = (ENPTUIChoiceText) choiceTextList.lastElement();
        }
      }
    }
    return tempChoiceText;
  }

  // finds down choice is cursorable
  ENPTUIChoiceText getChoiceTextDown(int pos, boolean scroll) {

    ENPTUIChoiceText tempChoiceText = getChoiceTextAt(pos+screenCols);
    int location = 0;
    // if the down row not exist, that means we are at the bottom..., so we need to check if we can wrap...
    if(tempChoiceText!=null) {
      location = choiceTextList.indexOf(tempChoiceText);
      for(int i = location; i<choiceTextList.size(); i+=numOfCols) {
        tempChoiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
        if(tempChoiceText.isCursorable()) {
          break;
        }
        tempChoiceText = null;
      }
    }
    else {
      // wrap only if not scrolling and the cursor may not leave the field
      if(!scroll && !isCursorExitable())
      {
        ENPTUIChoiceText choiceText = getChoiceTextAt(pos);
        location = choiceTextList.indexOf(choiceText);
        if(location!=choiceTextList.size()-1) { // one down
          location++;
          // go to the top of the next column
          choiceText = (ENPTUIChoiceText)choiceTextList.elementAt(location);
          // Mirror of the up case: the previous rows are subtracted to reach the top of the next
          // column.
          choiceText = getChoiceTextAt(choiceText.getStartPosition()-(numOfRows-1)*screenCols);
          location = choiceTextList.indexOf(choiceText);
          for(int i = location; (i>0) && (i<choiceTextList.size()); i+=numOfCols) {
            choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
            if(choiceText.isCursorable()) {
              tempChoiceText = choiceText;
              break;
            }
          }
        }
        else {
          // From the very last choice, moving down wraps to the first entry.
          tempChoiceText = (ENPTUIChoiceText) choiceTextList.firstElement();
        }
      }
    }
    return tempChoiceText;
  }

  // get the last cursorable choice text
  ENPTUIChoiceText getLastChoiceText() {

    // If nothing is cursorable, this returns entry 0, the last one examined, or null for an empty
    // list.
    ENPTUIChoiceText choiceText = null;

    for(int i = choiceTextList.size()-1; i>=0; i--) {
      choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
      if(choiceText.isCursorable()) {
        break;
      }
    }

    return choiceText;
  }

  // get the first cursorable choice text
  ENPTUIChoiceText getFirstChoiceText() {

    // If nothing is cursorable, this returns the last entry, or null for an empty list.
    ENPTUIChoiceText choiceText = null;

    for(int i = 0; i<choiceTextList.size(); i++) {
      choiceText = (ENPTUIChoiceText) choiceTextList.elementAt(i);
      if(choiceText.isCursorable()) {
        break;
      }
    }

    return choiceText;
  }


  // Check to see if the choice text passed in is a last choice text in the row
  boolean isChoiceTextLastInRow (ENPTUIChoiceText ct) {
    return isChoiceTextLastInRow(choiceTextList.indexOf(ct));
  }

  /**
   * True for the last column, or when the scan reaches a last-column index before any cursorable
   * choice. Type 2 checks every following entry in the row. Other types check the next entry and
   * then step numOfCols from it. Running off the end of the list without reaching a last column
   * gives false.
   */
  private boolean isChoiceTextLastInRow (int indx) {
    boolean bIsLastChoiceTextInRow = false;
    boolean bExist = false;
    boolean foundCursorable = false;

    if((indx%numOfCols) != (numOfCols-1)) {
      ENPTUIChoiceText ct = null;
      byte start = numOfCols; // just start where you are supposed to be
      if(type == 2)
        start = (byte) 1;  // always check the next one
      for(int i=indx+1; i<choiceTextList.size(); i=i+start) {
        ct = (ENPTUIChoiceText)choiceTextList.elementAt(i);
        if(ct.isCursorable()) { // the choice is cursorable, so we at least have one choice passed the passed choice
          foundCursorable =  true;
          break;
        }
        if((i%numOfCols) == (numOfCols-1) ) {
          // yes, the passed in choice is the last choice in the given row
          if(!bExist) bIsLastChoiceTextInRow = true;
          break;
        }
      }
    }
    else
      bIsLastChoiceTextInRow = true;
    return bIsLastChoiceTextInRow;
  }

  boolean isChoiceTextFirstInRow (ENPTUIChoiceText ct) {
    return isChoiceTextFirstInRow(choiceTextList.indexOf(ct));
  }

  // Check to see if the choice text passed in is a first choice text in the row
  // The way we search is we we will check in the row all cursorable choice text.
  // If even one cursorable choice text is found, then return with false.
  private boolean isChoiceTextFirstInRow (int indx) {
    boolean bIsFirstChoiceTextInRow = false;
    boolean bExist = false;
    boolean foundCursorable = false;


    if ((indx%numOfCols) != 0) {
      ENPTUIChoiceText ct = null;
      byte start = numOfCols; // just start where you are supposed to be
      if (type == 2)
        start = (byte) 1;  // always check the previous one
      for (int i=indx-1; i>=0; i=i-start) {
        ct = (ENPTUIChoiceText)choiceTextList.elementAt(i);
        if (ct.isCursorable()) {
          foundCursorable = true;
          break;
        }
        if ((i%numOfCols) == 0) {
          if ((!bExist) && (!foundCursorable)) {
            bIsFirstChoiceTextInRow = true;
          }
          break;
        }
      }
    }
    else bIsFirstChoiceTextInRow = true ;
    return bIsFirstChoiceTextInRow;
  }


  // Select or toggle the choice text at the given position
  // by pressing space key
  boolean processSpaceKey(PS5250 ps, Field5250 field, int pos, boolean apply_lastchar) {

    ENPTUIChoiceText choiceText = getChoiceTextAt(pos);
    int attr;
    boolean bValid = true;
    boolean bChanged = true;

    // choiceText must exist at pos, since its state is read without a null check.
    byte state = choiceText.getChoiceState();
    attr = choiceAttrs[iAvailable];

    // Runs before the state check, so only this choice can remain selected.
    deselectOtherChoices(choiceText);

    if (apply_lastchar) {
      // select the choice unless it is unavailable
      if ((state == (byte)0x00) || (state == (byte)0x40)) {
        state = (byte)0x40;
        attr = choiceAttrs[iCurSelected];
        }
      else  bValid = bChanged = false;
    }
    else { // toggle the choice
      if (state == (byte)0x00) {
        state = (byte)0x40;
        attr = choiceAttrs[iCurSelected];
      }
      else if(state == (byte)0x40) {
        state = (byte)0;
        attr = choiceAttrs[iCurAvailable];
        // reset bchanged to false
        bChanged = false;
      }
      else bValid = bChanged = false;
    }
    if (bValid) {
      choiceText.setChoiceState(state);
      choiceText.setAttribute((short)attr);
      draw(ps);
      ps.propagateAttribute();
      ps.setMDT(field);
      processAutoEnter(ps, choiceText, bChanged);
    }

    return bValid;
  }


  // Select the choice text at the given position by pressing slash key.
  boolean processSlashKey(PS5250 ps, Field5250 field, int cursor, boolean apply_lastchar) {

    ENPTUIChoiceText choiceText = getChoiceTextAt(cursor);
    int attr;
    boolean bValid = true;
    byte state = choiceText.getChoiceState();
    attr = choiceAttrs[iAvailable];
    deselectOtherChoices(choiceText);

    if (state != (byte)0x80) {
      state = (byte)0x40;
      attr = choiceAttrs[iCurSelected];
    }
    else  bValid = false;

    if (bValid) {
      choiceText.setChoiceState(state);
      choiceText.setAttribute((short)attr);
      draw(ps);
      ps.propagateAttribute();
      ps.setMDT(field);
      // Slash always selects unless the choice is unavailable. Auto-enter is only considered when
      // apply_lastchar is set.
      if(apply_lastchar) processAutoEnter(ps,choiceText, true);
    }

    return bValid;
  }


  // Deselect the choice text at the given position by pressing delete key.
  boolean processDeleteKey(PS5250 ps,Field5250 field,int pos) {

    ENPTUIChoiceText choiceText = getChoiceTextAt(pos);
    int attr;
    boolean bValid = true;
    byte state = choiceText.getChoiceState();
    attr = choiceAttrs[iAvailable];
    if ( state == (byte)0x40 ) {
      state = (byte)0x00;
      attr = choiceAttrs[iCurAvailable];
    }
    else  bValid = false;

    if ( bValid ) {
      choiceText.setChoiceState(state);
      choiceText.setAttribute((short)attr);
      draw(ps);
      ps.propagateAttribute();
      ps.setMDT(field);
      processAutoEnter(ps, choiceText, false);
    }

    return bValid ;
  }


  // Process the eraseinput key for the current field.
  void processEraseInputKey(PS5250 ps, Field5250 field, int x) {

    ENPTUIChoiceText choiceText = getChoiceTextAt(x);

    // Deselect all the choice texts
    deselectAllChoices();
    draw(ps);
    ps.propagateAttribute();
    // Passing false means only the deselect auto-enter flag can send an AID here.
    processAutoEnter(ps, choiceText, false);
  }


  int processNewlineKey(PS5250 ps, Field5250 field, int x) {

    int result = -1;

    // Example: with screenCols 80, x 165 and top 410, start is 3, fastTab is 10 and newLoc is 250.
    // That is the field's left edge on the next screen row.
    int start = (x/screenCols)+1;
    int fastTab = (getTopPosition()%screenCols);
    int newLoc = start*screenCols+fastTab;

    ENPTUIChoiceText choiceText = getChoiceTextAt(newLoc, true);

    // Move the cursor to the next editable choice text
    // closest to the first column
    if (choiceText!= null) {
      result = choiceText.getStartPosition();
    }

    return result;
  }


  // Process the autoenter for the current field.
  void processAutoEnter(PS5250 ps, ENPTUIChoiceText ct, boolean bValid) {

    boolean bTest = false;
    // Deselects (bValid false) fire only with bit 0x08. Selects fire with bit 0x04 or 0x08, and
    // AutoEnter2 is both bits together.
    if((!bValid) && ((flag1 & AutoEnterDesel) == AutoEnterDesel)) {
       // called on deselect
       bTest = true;
    }
    else
    if(bValid && ((((flag1 &AutoEnter) == AutoEnter) || ((byte) (flag1 & 0x08) == 0x08)) || ((byte) (flag1 & AutoEnter2) == AutoEnter2))) {
       // called on select
       bTest = true;
    }
    if(bTest) {
      short code = 0;

      // find out AID key from current active choice
      code = ct.getAIDCode();
      // if AID Code equal 0, then put enter.  Otherwise use the one of the current active choice
      if (code == 0) code = 241;
      ps.processAIDCode( code);
    }
  }

  // When using the space key to toggle choices,
  // you can only have one choice selected at a time.
  protected void deselectOtherChoices(ENPTUIChoiceText ct) {

    ENPTUIChoiceText choice = null;
    for (int i = 0; i < choiceTextList.size(); i++) {
      choice = (ENPTUIChoiceText) choiceTextList.elementAt(i);
      if ((choice != ct) && (choice.isCursorable())) {
        if (choice.getChoiceState() == (byte)0x40) {
          // Deselect the other choice.
          choice.setChoiceState((byte)0x00);
          choice.setAttribute(choiceAttrs[iAvailable]);
        }
      }
    }
  }


  /**
   * Only cursorable choices are changed, and nothing is drawn. The caller must redraw.
   */
  void deselectAllChoices() {

     ENPTUIChoiceText choice = null;
     for(int i=0; i<choiceTextList.size(); i++) {
       choice = (ENPTUIChoiceText)choiceTextList.elementAt(i);
       if(choice.isCursorable()) {
         if(choice.getChoiceState() == (byte)0x40) {
           // Deselect the choice.
           choice.setChoiceState((byte)0x00);
           choice.setAttribute(choiceAttrs[iAvailable]);
         }
       }
     }
  }

  boolean isDeselectAllWithUnlock() {
    boolean bRet = false;
    // Reads flag3 bit 0x80, the DeselectAll value.
    if((byte)(flag3 & (byte)0x80) == (byte)0x80) {
      bRet = true;
    }
    return bRet;
  }

  boolean isAutoSelect() {
    boolean bRet = false;
    if( (flag1 & AutoSelect) == AutoSelect){
      bRet = true;
    }
    return bRet;
  }

  /**
   * Multi-choice fields get one entry per list element, including padding, with 241 for selected
   * and 0 otherwise.
   */
  short[] getSelectedChoices() {

    int count = choiceTextList.size();
    short[] sf_DataArray = new short[count];

    ENPTUIChoiceText choiceText = null;
    int first_selected = 0;
    for( int i=0; i<count; i++ ) {
      choiceText = (ENPTUIChoiceText)choiceTextList.elementAt( i );
      if( choiceText.getChoiceState() == (byte)0x40 ) {
        sf_DataArray[i] = 241;
        // If it is single choice field, get only the first one
        if((first_selected == 0) && !bMultiChoice) {
          first_selected = i+1;
        }
      }
      else
        sf_DataArray[i] = 0;
    }
    // single choice fields report only the first selected choice
    if(!bMultiChoice) {
      // Single-choice fields replace that array with two entries. The second is the 1-based index
      // of the first selected choice plus 31, so index 0 reports 32. It is 0 when nothing is
      // selected.
      sf_DataArray = new short[2];
      sf_DataArray[0] = 0 ;
      sf_DataArray[1] = 0;
      if(first_selected != 0) {
        sf_DataArray[1] = (short)(first_selected+31);
      }
    }

    return(sf_DataArray);
  }

  // Return with a Boolean to know whether the field will allow the cursor
  // to be moved into the field when using a light pen
  boolean isCursorMoveToInput() {
    boolean bCursorInput = false;

    if( (byte)(flag2&Cursor2Input) == Cursor2Input){
      bCursorInput = true;
    }

    return bCursorInput;
  }

  // Return with a Boolean to know whether the tab keys can change
  // the user fields within the selection field
  boolean isTabKeyChanged() {
    boolean bChanged = false;

    if( (byte)(flag2&FieldAdvance) == FieldAdvance){
      bChanged = true;
    }

    return bChanged;
  }

  // Return with a Boolean to know whether the cursor can stay put in the
  // selection field if a light pen or pointing device is used
  boolean isCursorNot2MoveByPtrDevice() {
    boolean bCursorNotMove = false;

    if( (byte)(flag2&Not2MoveByPtr) == Not2MoveByPtr){
      bCursorNotMove = true;
    }

    return bCursorNotMove;
  }

  // Check to see whether this is pulldown style selection field
  boolean isSelectionFieldInPullDown() {
    // Pulldown selection types are 0x31, 0x32 and 0x51.
    boolean bPulldown = true;
    if(  (selectionType == ((byte)0x31 )) ||
         (selectionType == ((byte)0x32 )) ||
         (selectionType == ((byte)0x51 )) ) {
      bPulldown = true;
    }
    else bPulldown = false;

    return bPulldown;
  }

  byte getSelectionChar() {
    return  selectChar;
  }

  byte getCancelAID() {
    return  cancelAID;
  }

  ENPTUIChoiceText getChoiceTextWithMnemonicMatched( PS5250 ps,char key) {

    boolean bFound = false;
    ENPTUIChoiceText choiceText = null;
    for( int i=0; i<choiceTextList.size(); i++ ) {
      choiceText = (ENPTUIChoiceText)choiceTextList.elementAt(i);
      // Translate EBCDIC character to unicode character in upper case only
      short mnemonic = (short)((short)choiceText.getMnemonicChar() & 0xff);
      char mnemonicChar = Character.toUpperCase((char) ps.getCodePage().sb2uni(mnemonic));
      if(( key == mnemonicChar) && (choiceText.isCursorable())) {
        bFound = true;
        break;
      }
    }
    if(!bFound) choiceText = null;

    return choiceText;
  }

  // Clear selection field
  // Drawing blanks wipes out EBCDIC null hex '00', not unicode.
  protected void clear(PS5250 ps) {

    // Clears rect.height rows of rect.width cells, each starting one screen row below the top
    // position.
    short[] sblanks = new short[rect.width];
    for(int i=0; i<rect.width; i++)
      sblanks[i] = (short)0x00;

    int start = getTopPosition();
    for(int i=0; i<rect.height; i++) {
      ps.addChar(start+(i*screenCols), sblanks, rect.width);
    }
  }

  boolean isCursorExitable() {
    boolean bExitable = true;

    // When this flag2 bit is set, the arrow handlers wrap within the field instead of returning
    // null.
    if( (flag2&CursorNot2Move) == CursorNot2Move) {
      bExitable = false;
    }
    return bExitable;
  }

  // Return with a Boolean to know whether the selection field is a valid field
  boolean isValid() {
    boolean bValid = false;
    if(   ((byte)(flag1 & (byte)0xC0) == (byte)0x00)  ||
          ((byte)(flag1 & (byte)0x80) == (byte)0x80)   ) {
      bValid = true ;
    }
    else bValid = false;

    return bValid ;
  }

  // Compare position and layout with another selection field
  boolean equals(ENPTUIConstruct pf) {
    // This is an overload, not Object.equals. pf must be a selection field or the cast fails. Only
    // position and layout are compared, not choices or their states.
    boolean bEquals = false;
    ENPTUISelectionField psf = (ENPTUISelectionField) pf;

    if((sba == psf.getSBA()) && (textSize == psf.getTextSize()) &&
       (numOfRows == psf.getNumberOfRows()) && (numOfCols == psf.getNumberOfCols()) &&
       (numOfNulls == psf.getNumberOfNulls()) && (isScrollBarAttached()==psf.isScrollBarAttached())) {
      bEquals = true;
    }
    return bEquals;
  }

  byte getTextSize () {
    return textSize;
  }
  byte getNumberOfRows () {
    return numOfRows;
  }
  byte getNumberOfCols() {
    return numOfCols;
  }
  byte getNumberOfNulls () {
    return numOfNulls;
  }


  void redrawChoiceTexts(PS5250 ps) {

    ENPTUIChoiceText choiceText = null;
    for(int i = 0; i<choiceTextList.size(); i++){
      choiceText = (ENPTUIChoiceText)choiceTextList.elementAt(i);

      // Entries reporting isDummyChoiceText are skipped.
      if (!choiceText.isDummyChoiceText()) {
        choiceText.draw(ps);
      }
    }
  }

  // Return with Boolean to know whether selection field has visible indicators or not
  boolean isIndicatorExist() {
    return bIndicator;
  }

  // Check whether any auto-enter flag is set
  boolean isAutoEnterEnabled() {
    boolean bRet = false;
    if(((flag1 & AutoEnter) == AutoEnter) || ((byte) (flag1 & 0x08) == 0x08)||((byte) (flag1 & AutoEnter2) == AutoEnter2)){
      bRet = true;
    }
    return bRet ;
  }
}
