package com.ibm.eNetwork.ECL.tn5250.hindi;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPSHindiServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.hindi.ECLOIAHindi;
import com.ibm.eNetwork.ECL.hindi.PSUpdateHindi;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.hindi.ScreenTextHindi;
import com.ibm.text.BreakIterator;

public class PS5250Hindi extends PSNVT5250 implements ECLPSHindiServices
{
  public final static int
  LATIN    = 0,
  NATIONAL = 1;  

  // state of layers 1=Hindi, 0=ENGLISH
  //
  public int layer = LATIN;
  public boolean charKey = false;
 
  public PS5250Hindi(ECLSession session)
  {
    super(session);
  }

  public synchronized ECLPSUpdate GetScreen(int start, int count, int incl) throws ECLErr
  {
     return GetScreen(start, count, incl, false);
  }

  public synchronized ECLPSUpdate GetScreen(int start, int count, int incl, boolean hindi_translation) throws ECLErr
  {
    int end = (start+count)-1;

    // Positions are 1-based; a start of 0 or beyond the screen size is rejected.
    if ((start > GetSize()) || (start < 1))
      throw new ECLErr(className + ":GetScreen():" + "1", "ECL0010",
		       String.valueOf("'position'"), String.valueOf(start));

    // The last position (start+count-1) must stay on screen, and a negative count is refused.
    if ((end > GetSize()) || (count < 0))
      throw new ECLErr(className + ":GetScreen():" + "2", "ECL0010",
		       String.valueOf("'length'"), String.valueOf(count));

    return new PSUpdateHindi(start, end, (short)incl, this, hindi_translation);
  }

  // given a position, find its (row,col) and return the
  // position (col) of it in the hindi plane (that is, where it belongs)
  //
  public int GetHindiCursorCol(int col, int row)
  {
    int pos;

    pos = this.rowColToPos(row,col);
    // HindiPlane maps each screen cell to the column the host assigns it in Hindi layout.
    return(HindiPlane[pos]);
  }
  // the other way round: given a hindi plane column, return the screen column
  public int GetNormalCursorCol(int col, int row)
  {
    int pos;
    
    pos = this.rowColToPos(row,col);
    // Walks forward until the Hindi column reaches col; the result is 1-based, so 81 % 80 + 1
    // gives column 2.
    while (HindiPlane[pos] < col)
      pos++;  // move on to where host means char to be
    return(((pos) % Columns)+1);
  }

  // grab the current level of the input char of the cursor
  //
  public byte GetHindiCursorLevel(int col, int row)
  {
    int pos;

    pos = this.rowColToPos(row,col);
    return (CodePage.getHindiCharLevel(TextPlane[pos]));
  }

  public ECLPSHindiServices GetPSHindiServices()
  {
    return this;
  }

  // copies the rect (columns as in the hindi plane) into buffer, one line per row
  // RETURNS the number of chars written
  protected synchronized int copyRect(char buffer[], int startRow, int startCol, int endRow, int endCol)
  {
    int tmp, position, outBufPos;

    // Corners may be given in any order and are normalized so start is not after end.
    if (startRow > endRow) {
      tmp = startRow;
      startRow = endRow;
      endRow = tmp;
    }
    if (startCol > endCol) {
      tmp = startCol;
      startCol = endCol;
      endCol = tmp;
    }
    int lengthOfOutput = (endCol-startCol)+1;
    int numRows = (endRow - startRow)+1;
    
    outBufPos = 0;
    char ch;
    try {
    for (int row=startRow-1; row <= endRow-1; row++) {
      // find first char of interest
      position = (row * Columns) + (startCol-1);
      // A screen cell's Hindi column can lag its screen column, so the scan skips cells lying left
      // of startCol.
      while(HindiPlane[position] < startCol)
        position++;
      while(HindiPlane[position] <= endCol) {
        // copy char to output buffer (substitute null as space)
        if ((ch = TextPlane[position++]) == '\0') // 0x00 is not a proper character, change to space
          ch = ' ';

        // chars without this extended field bit are shown as space
        if ((ExfieldPlane[position-1] & 0x08) != 0x08)
          ch = ' ';
        buffer[outBufPos++] = ch;
        // dont let overscrolling of the row happen
        if (HindiPlane[(position-1)] >= Columns)
          break;
      }
      // add new row
      buffer[outBufPos++] = '\n';
    }

    // let it end with null
    buffer[outBufPos] = '\0';
    return (outBufPos);
    }
    catch (ArrayIndexOutOfBoundsException e) {
        // When the caller's buffer is too small, the count written so far is returned and the text
        // is not null-terminated.
        System.out.println(getClass().getName() + " (copyRect) : buffer size is not sufficient");
        return (outBufPos);
    }    
  }

  // clears the input fields within the rect (columns as in the hindi plane)
  protected void clearRect(int startRow, int startCol, int endRow, int endCol)
  {
    int position;
    char old_value, attr, old_host;
    Object posLoc = null;
    Field5250 fld = null;

    position = ((startRow-1) * Columns) + (startCol-1);
    while(HindiPlane[position] < startCol)
      position++;
    // The field is looked up once before the loop and then kept up to date as positions leave it.
    fld = fft.getField(position);

    for (int row=startRow-1; row < endRow; row++) {
      // find first char of interest
      position = (row * Columns) + (startCol-1);
      while(HindiPlane[position] < startCol)
        position++;
      while(HindiPlane[position] <= endCol) {
        if (fld == null) {
          fld = fft.getField(++position);
          continue;
        }
        if (fld.isOutOfField(position)) {
          // If leaving a field fails the mandatory-fill check, the cursor goes to the field start,
          // error 20 is set and nothing more is cleared.
          if (!moveCursorWithMandFillCheck(position-1, position, false)) {
            // move to beginning of field ...
            cursorSBA = fld.getStartPos();
            setErrorCode((short)20);
            return;
          }
          fld = fft.getField(position+1);
          if (fld == null) { // bounds
            position++;
            continue;
          }
        }
        if (fld.isByPassField()) {
          position++;
          continue;
        }
        // numeric fields are cleared to nulls, all others to spaces
        if (fld.isDigitsOnlyField() || fld.isSignedNumericField())
          old_value = (char)0x00;
        else
          old_value = ' ';

        attr = TextPlane[position];
        old_host = HostPlane[position];
        // Cells holding shift codes, nulls or '@' in the host plane are left as they are.
        switch(old_host) {
        case 0x0e:
        case 0x0f:
        case 0x00:
        case '@':
          break;
        default:
          // inputChar writes at cursorSBA, so the cursor is moved there for the write and then
          // restored.
          int sp = cursorSBA;
          cursorSBA = position;
          inputChar(fld, old_value);
          cursorSBA = sp;
          break;
        }
        if (HindiPlane[position] >= Columns)
          break;
        position++;
      }
    }
    // One event follows the whole clear rather than one per cell.
    dispatcher.dispatchEvent(new ECLPSEvent(this));
  }

  // delete and cursor moves consume a whole Hindi character (glyph); also switches the layer
  protected boolean keyDown(int ch, boolean sendTo) {
    boolean ret = true;
    ECLField field;
    if (sendTo == true) {
      // charKey records whether this key is a character going to the host or a control key.
      charKey = true;
      ret = super.keyDown(ch, sendTo);
    } else {
      charKey = false;
      switch (ch) {
        case 127: // delete
            field = getCurrentField(this.GetCursorPos());
            if (field.isProtected()) {
                ret = super.keyDown(ch, sendTo);
            }
            else {
                // One extra slot leaves room for the terminator GetString writes.
                char[] fieldChars = new char[field.GetLength()+1];
                try {
                     field.GetString(fieldChars,field.GetLength());
                }
                catch (ECLErr e) {logRASObj.logException(this.getClass().getName() + ".keyDown()", e); }
                if (!ScreenTextHindi.isHindiCharInBuffer(fieldChars, 0, fieldChars.length-1))
                    ret = super.keyDown(ch, sendTo);
                else {
                    ScreenTextHindi.inscriptToUnicode(fieldChars, 0, fieldChars.length);
                    String s = new String(fieldChars);
                    BreakIterator boundary =ScreenTextHindi.getCharacterBreakIterator();
                    boundary.setText(s);
                    //Find the next character boundary after the current cursor position
                    int end=-1;
                    int start=GetCursorPos()-field.GetStart();
                    // Delete removes every code up to the next grapheme boundary so no half
                    // character is left behind.
                    end=boundary.following(start);
                    //check for more than five consonants
                    int testRet=-1;
                    // A cluster of six or more consonants is cut down to a shorter boundary; -100
                    // means keep the iterator's result.
                    if((testRet=checkForFiveConsonants(fieldChars, start, end))!=-100)
                        end=testRet;
                    if( end==-1)
                        end=s.length();
                    // i never drops below start, so only the else branch runs: one base delete per
                    // code unit.
                    for(int i=start; i< end; i++) {
                        if(i<start) {
                            this.processCursorMove(1006);
                            ret = super.keyDown(ch, sendTo);
                        } else  {
                            ret = super.keyDown(ch, sendTo);
                        }

                    }
                }
            }
            break;
          // this handles moving the cursor correctly (by consuming the entire
          // Hindi "character"/glyph
        case 1006: // left
        case 1007: // right
            field = getCurrentField(this.GetCursorPos());
            if (field.isProtected()) {
                ret = super.keyDown(ch, sendTo);
            } else {

                char[] fieldChars = new char[field.GetLength()+1];
                try {
                     field.GetString(fieldChars,field.GetLength());
                }
                catch (ECLErr e) {logRASObj.logException(this.getClass().getName() + ".keyDown()", e); }
                if (!ScreenTextHindi.isHindiCharInBuffer(fieldChars, 0, fieldChars.length-1))
                    ret = super.keyDown(ch, sendTo);
                else {
                    ScreenTextHindi.inscriptToUnicode(fieldChars, 0, fieldChars.length);
                    String s = new String(fieldChars);
                    BreakIterator boundary =ScreenTextHindi.getCharacterBreakIterator();
                    boundary.setText(s);
                    //Find the next character boundary after the current cursor position
                    int end=-1,start;
                    int diff=0;
                    if (ch==1007) {
                        start=GetCursorPos()-field.GetStart();
                        // Boundary lookup happens only when the cursor offset lies within the
                        // field text.
                        if(start>=0 && start<=s.length()) {
                            end=boundary.following(start);
                             //this is for the cases like 'katha'
                            int testRet=-1;
                            if((testRet=checkForFiveConsonants(fieldChars,start,end))!=-100)
                                end=testRet;
                        }
                        if (end==-1)
                            ret = super.keyDown(ch, sendTo);
                        else {
                            // The base right move runs once per code unit in the cluster, so the
                            // cursor skips the whole glyph.
                            diff=end - start;
                            while(diff-- > 0)
                                ret = super.keyDown(ch, sendTo);
                        }
                    }else {
                        end=GetCursorPos()-field.GetStart();
                        if(end>=0 && end<=s.length()) {
                            // Left moves go back to the preceding boundary, and start and end are
                            // passed to the consonant check in reverse order.
                            start=boundary.preceding(end);
                            if(start==-1) {
                                ret = super.keyDown(ch, sendTo);
                                break;
                            }
                            //this is for the cases like 'katha' and 'katta'
                            int testRet=-1;
                            if((testRet=checkForFiveConsonants(fieldChars,end,start))!=-100)
                                start=testRet;
                        } else
                            start=-1;
                        if (start==-1)
                            ret = super.keyDown(ch, sendTo);
                        else {
                            diff=end - start;
                             while(diff-- > 0)
                                ret = super.keyDown(ch, sendTo);
                        }
                    }
                }
            }
            break;

          // switch to the hindi or the latin layer
        case 63657:
        case 63690:
          // Init ...
          keyProcessed = false;
          error_code = 0;

          if (locked || error_help_mode) {
            return true; // and dont process it
          } // ignored

          // Status flag 0x400 is the do-not-enter state; it is cleared before switching layers.
          if ((this.session.GetOIA().GetStatusFlagsEx() & 0x400L) == 0x400L)
             this.session.GetOIA().clearDoNotEnter();

          // next, if in error mode _IMPLIED_ with overrides, clear error mode
          if (error_mode)
            clearErrorMode();

          // 63690 selects the Latin layer, 63657 the Hindi layer.
          if (ch == 63690)
            switchToLatinLayer();
          else
            switchToHindiLayer();
          break;
        default:
          ret = super.keyDown(ch, sendTo);
            break;
      }

    }
    return (ret);
  }

  // try to change and update hindi status
  public void setLayer(int layer) {
    this.layer = layer;
    ((ECLOIAHindi)session.GetOIA()).setHindiMode(71, (this.layer == NATIONAL));
  }

  public int getLayer() {
    return(layer);
  }

  public void switchToLatinLayer() {
    setLayer(LATIN);
  }

  public void switchToHindiLayer() {
    setLayer(NATIONAL);
  }

    public ECLField getCurrentField(int cursorPosition) {
        ECLField ret=null;
        try {
            // The field list is refreshed on every call so the field reflects the current screen;
            // on ECLErr the result is null.
            ECLFieldList fieldList = GetFieldList();
            fieldList.refresh();
            ret= fieldList.FindField(cursorPosition);
        } catch (ECLErr e) {logRASObj.logException(this.getClass().getName() + ".getCurrentField()", e); }
        return ret;
    }

    // when six or more consonants lie between start and end, returns a boundary that
    // stops before the sixth consonant; returns -100 when the boundary needs no change
    public static int checkForFiveConsonants(char[]str, int start, int end) {
        int consCtr=0;
        boolean char1IsCons=false,
                reversed=false;
        int ret=-100;
        // The buffer passed in is converted in place to Unicode, changing what the caller holds.
        ScreenTextHindi.inscriptToUnicode(str, 0, str.length);
        if(end < start ) {
            reversed=true;
            int tmp=end;
            end=start;
            start=tmp;
        }
        //store the number of consonants in the particular field
        for(int i=start; i<=end; i++) {
            // 0x0915 through 0x0939 is the Devanagari consonant range.
            if( str[i]>=0x0915 && str[i]<=0x0939 )
                consCtr++;
        }
        // Going forward, the boundary is the first grapheme of the text before the sixth
        // consonant, shifted back to absolute position.
        if( consCtr>=6 && !reversed ) {
            consCtr=0;
            String s= new String ();
            for(int i=start; i<=end; i++) {
                if( str[i]>=0x0915 && str[i]<=0x0939 && ++consCtr==6 )
                    break;
                s+=str[i];
            }
            BreakIterator boundary =ScreenTextHindi.getCharacterBreakIterator();
            boundary.setText(s);
            int index=boundary.following(0);
            return (index==-1) ? index : start+index;
        }
        // In reverse, more than six consonants (not six or more) triggers the scan.
        if( consCtr>6 && reversed ) {
            int initStart=start,
                strtLen=start,
                endLen=start;
            // Steps forward one limited cluster at a time and returns the start of the cluster
            // that reaches end.
            while(start <=end ) {
                strtLen=endLen;
                consCtr=0;
                String s= new String ();
                for(int i=start; i<=end; i++) {
                    if( str[i]>=0x0915 && str[i]<=0x0939 && ++consCtr==6 )
                        break;
                    s+=str[i];
                }
                BreakIterator boundary =ScreenTextHindi.getCharacterBreakIterator();
                boundary.setText(s);
                endLen=boundary.following(0);
                initStart=start;
                start+=endLen;
                //break for strings which do not require further processing
                if(start>=end) {
                    ret=initStart;
                    break;
                }
            }

        }
        return (ret);
    }



}
