package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.HOD.common.CodePage;

/*
        ECLPS.java - a wrapper class to interface with the Models.

        This is a wrapper class that defines the interaction needed between
        the User Interface and PS Models.
        See the interface class ECLConstants.java for definition of the
        constants.
  */
public class ECLPS implements ECLConstants
{
  public ECLLogInterface logRASObj = null;
  protected String className = this.getClass().getName();
  public ECLSession session;  /* backreference to ECLSession  */
  protected PSEventDispatcher dispatcher; /* backreference to the dispatcher*/
  public CodePage codepage;
  public char[] HostPlane;
  public char[] TextPlane;
  public char[] ColorPlane;
  public char[] ColorAttributesPlane;
  public char[] FieldPlane;
  public char[] ExfieldPlane;
  public char[] DBCSPlane;
  public char[] GridPlane; 
  public char[] historyHostPlane;
  public char[] historyTextPlane;
  protected boolean DBCSsession = false;  /* DBCS session?  */
  public static int traceLevel;
  protected static boolean trace;
  /**
   * cursorSBA is 0-based; the public methods add 1 to get a 1-based position.
   */
  public int cursorSBA = 0;
  public int Columns = 80;  /* Number of columns in the presentation space  */
  /**
   * Size is the number of cells; the default 1920 matches the 80 columns by 24 rows.
   */
  public int Size = 1920; /* size of the PS, 80x24  */
  public int sessiontype = 0;  /* to store connected session type */


/**
Reads the Presentation Space (PS) from the starting position and length
specified, into <i>buffer</i>.  The possible values for <i>plane</i> are
1 and 256 (text), 2 (color), 4 (DBCS), 8 (grid), 16 (field),
32 (extended field), 128 (host) and 512 (color attributes).
  <p>
  <b>GetScreen()</b> returns the number of characters in <i>buffer</i>.
  If <i>position</i>, <i>length</i> or <i>bufferLength</i> is out of range,
  <b>IllegalArgumentException</b> is thrown.

  @param buffer Output
  @param bufferLength Input
  @param position Input
  @param length Input
  @param plane Input

  @return The number of characters in <i>buffer</i>.

  @exception ECLErr -name buffer
  @exception ECLErr -name plane
  @exception java.lang.IllegalArgumentException
  */
public synchronized int GetScreen(char[] buffer, int bufferLength,
                                  int position, int length, int plane) throws ECLErr
{
  char[] planePtr = null;
  char ch;
  int i,pos;
  if (trace)
    logRASObj.traceEntry(className, "GetScreen", bufferLength + ", "+position+", "+length+", "+plane);
  if (buffer == null)
    throw new ECLErr(className + ":" + 3, "ECL0011", String.valueOf(1));
  // position is 1-based and must lie in 1..Size; anything else throws IllegalArgumentException at
  // the bottom.
  if (position > 0 && position <= Size) {
    if (length <= 0) {
            throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010", "\"length\"", "" + length));

     }
    if (bufferLength <= 0) {
      throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010", "\"bufferLength\"", "" + bufferLength));
    }
    // rc is the smallest of buffer.length, length, Size, bufferLength and the cells left from
    // position to the end. For example, Size 1920, position 1900 and length 100 give 21 cells
    // left, so rc is 21.
    int rc = Math.min(buffer.length, length);
    rc = Math.min(rc, Size);
    rc = Math.min(rc, bufferLength);
    int SizeRemaining = Size - position +1;
    rc = Math.min(rc, SizeRemaining);
    if (rc != 0)
    {
    // Planes 1 and 256 both read TextPlane and differ only in the post-processing below.
    if (plane == 1)
    {
      planePtr = TextPlane;
    }
    else if (plane == 256){
      planePtr = TextPlane;
    }
    else if (plane == 2)
    {
      planePtr = ColorPlane;
    }
    else if (plane == 128){
      planePtr = HostPlane;
    }
    else if (plane == 512) {
      planePtr = ColorAttributesPlane;
    }
    else if (plane == 4) {
      // The DBCS and grid planes exist only in a DBCS session. Otherwise rc is 0, nothing is
      // copied and 0 is returned.
      if (DBCSsession)
        planePtr = DBCSPlane;
      else rc = 0;
    }
    else if (plane == 8) {
      if (DBCSsession)  
        planePtr = GridPlane;
      else rc = 0;
    }
    else if (plane == 16) {
      planePtr = FieldPlane;
    }
    else if (plane == 32) {
      // The extended field plane is not copied; each cell is built from its bits below.
      planePtr = null;
    }
    else
      throw new ECLErr(className + ":" + 4, "ECL0010", String.valueOf("'plane'"), String.valueOf(plane));
    if (planePtr != null)
    {
      if (DBCSsession && (rc > planePtr.length))
        System.arraycopy(planePtr, position-1, buffer, 0, planePtr.length);
      else
        System.arraycopy(planePtr, position-1, buffer, 0, rc);
    }

    // For the text plane, nulls become spaces, then host control codes from HostPlane replace the
    // copied text. pos indexes the planes (0-based) and i indexes buffer.
    if (plane == 1) {
      pos = position-1;  //array is 0 based
      for (i=0; i<rc; i++) {
        ch = buffer[i];
        if (ch == (char) 0x00)
          buffer[i] = ' ';
        if(DBCSsession) {
          // DBCSPlane bit 0x80 marks a DBCS cell. In session type 1, a 0x1c or 0x1e host code also
          // zeroes the previous output character. In type 2, DBCSPlane bit 0x40 turns the code
          // into 0x00. A blank DBCS cell becomes the ideographic space U+3000.
          if ( ((DBCSPlane[pos] & 0x80) == 0x80)) {
            if (sessiontype == 1) {
              if (HostPlane[pos] == (char) 0x1c)  {
                if (i > 0) {
                  buffer[i-1] = (char)0x00;
                }
                buffer[i] = (char) 0x1c;
              }
              else if (HostPlane[pos] == (char) 0x1e) {
                if (i > 0) buffer[i-1] = (char)0x00;
                buffer[i] = (char) 0x1e;
              }
            }
            else if (sessiontype == 2) {
              if (HostPlane[pos] == (char) 0x1c)  {
                if ( ((DBCSPlane[pos] & 0x40) == 0x40))
                  buffer[i] = (char) 0x00;
                else buffer[i] = (char) 0x1c;
              }
              else if (HostPlane[pos] == (char) 0x1e) {
                if ( ((DBCSPlane[pos] & 0x40) == 0x40))
                  buffer[i] = (char) 0x00;
                else buffer[i] = (char) 0x1e;
              }
            }
            if (buffer[i] == ' ')
              buffer[i] = '\u3000';
          }
          else {
            if (HostPlane[pos] == (char) 0x0e) buffer[i] = (char) 0x0e;
            else if (HostPlane[pos] == (char) 0x0f) buffer[i] = (char) 0x0f;
            else if (HostPlane[pos] == (char) 0x1c) buffer[i] = (char) 0x1c;
            else if (HostPlane[pos] == (char) 0x1e) buffer[i] = (char) 0x1e;
          }
        }// if DBCSsession
        else {
          if (HostPlane[pos] == (char) 0x1c) buffer[i] = (char) 0x1c;
          else if (HostPlane[pos] == (char) 0x1e) buffer[i] = (char) 0x1e;
        } //sbcs
        pos++;
      } //for

      // terminate the text after the copied characters
      rc = Math.min(buffer.length-1, rc);
      buffer[rc] = (char) 0x00;
    } //end of text plane
    else if (plane == 16) {
      // Only session type 1 rewrites field attributes: a non-zero value keeps its low byte with
      // 0xc0 set, so 0x1234 becomes 0xf4. Other types return the plane as copied.
      if (sessiontype == 1) {
        pos = position-1;  //array is 0 based  
        for (i=0; i<rc; i++) {
          if (FieldPlane[pos] != (char) 0x00 ) {
            buffer[i] = (char)(FieldPlane[pos] & 0x0ff);
            buffer[i] |= (char) 0xc0;
          }
        pos++;
        }
      }
    }
    else if (plane == 256) {
      // blank out the field attribute positions
      pos = position-1;  //array is 0 based
      // Plane 256 returns the text with every field-attribute position blanked.
      for (i=0; i<rc; i++) {
        if (FieldPlane[pos] != (char) 0x00)
          buffer[i] = ' ';
        pos++;
      }
    }
    else if (plane == 32) {
        // Extended-field bits are remapped per session type and each cell starts at 0x00. Type 1
        // maps 0x80 to 0x80, 0x40 to 0x40 and 0x20 to 0xc0, and 0x03 (both bits set) adds 0x06, so
        // 0x23 gives 0xc6. Type 2 maps 0x40 to 0x20 and 0x20 to 0x40, so 0x40 gives 0x20. Type 3
        // keeps only the 0xe0 bits.
        int MASK = (int)0x000000e0; // keeps the top three bits of the low byte
        pos = position-1;  //array is 0 based
        for (i=0; i<rc; i++) {
          buffer[i] = 0x00;
          if (ExfieldPlane[pos] != (char) 0x00) {
            if (sessiontype == 1)  {
              if (0x80 == (ExfieldPlane[pos] & 0x80) )
                buffer[i] = (char)0x80;
              if (0x40 == (ExfieldPlane[pos] & 0x40) )
                buffer[i] = (char)(buffer[i] | 0x40 );
              if (0x20 == (ExfieldPlane[pos] & 0x20) )
                buffer[i] = (char)(buffer[i] | 0xc0 ); 
              if (0x03 == (ExfieldPlane[pos] & 0x03) )
                buffer[i] = (char)(buffer[i] | 0x06);               
            }
            else if (sessiontype == 2) {
              if (0x80 == (ExfieldPlane[pos] & 0x80) )
                buffer[i] = (char)0x80;
              if (0x40 == (ExfieldPlane[pos] & 0x40) )
                buffer[i] = (char)(buffer[i] | 0x20 );
              if (0x20 == (ExfieldPlane[pos] & 0x20) )
                buffer[i] = (char)(buffer[i] | 0x40 ); 
              if (0x10 == (ExfieldPlane[pos] & 0x10) )
                buffer[i] = (char)(buffer[i] | 0x10 );                 
            }
            else if (sessiontype == 3) {
              buffer[i] = (char) (ExfieldPlane[pos] & MASK);
            }
          } // if exfield that isn't null
          pos++;
        }  // end for loop
    }  // end of extended field plane
    } // rc != 0
    // At trace level 2 and above, the hex dump runs up to three characters past rc, bounded by the
    // buffer length, so the terminator shows.
    if (traceLevel >= 2) {
      if (plane == 1)
        logRASObj.traceMessage("GetScreen(): " + String.valueOf(buffer).substring(0, rc));
      logRASObj.traceMessage("GetScreen(): " +
                            toHexString(buffer, 0, Math.min(buffer.length, rc+3)));
    }
    if (trace) logRASObj.traceExit(className, "GetScreen", String.valueOf(rc));
    return rc;
  }
  else {
        throw new IllegalArgumentException(ECLConnection.msgLoader.getRASMsg("ECL0010", "\"position\"", "" + position));

        }
}  // GetScreen

  String toHexString(char[] chars, int off, int len)
  {
    StringBuffer sb = new StringBuffer();
    // len is an end index, not a count. Values below 16 are padded, so 0x0e prints as "0x0e ".
    for (int i=off; i < len; i++) {
      if (chars[i] < 16)
        sb.append("0x0");
      else
        sb.append("0x");
      sb.append(Integer.toHexString(chars[i]));
      sb.append(" ");
    }
    return sb.toString();
   }

  /**
Reads the text of the Presentation Space (PS) from the starting position
and length specified, into <i>buffer</i>. In a DBCS session each DBCS
character is returned once. <b>GetString()</b> returns the number of
characters in <i>buffer</i>.

 @param buffer Output
 @param bufferLength Input
 @param position Input
 @param length Input

 @return The number of characters in <i>buffer</i>.

 @exception ECLErr -name buffer
 @exception ECLErr -name plane
 */
public synchronized int GetString(
            char[]   buffer,
            int      bufferLength,
            int      position,
            int      length)
            throws ECLErr
{
  int i;
  int ret = 0;
  if (trace) logRASObj.traceEntry(className,"GetString", String.valueOf(buffer)+", "+bufferLength+", "+ position +", "+length);

  if (DBCSsession)   //if dbcs
  {
    // In a DBCS session, each DBCS character takes two text cells. The second cell is skipped, so
    // ret can be smaller than the count read. buffer.length, not bufferLength, bounds the read.
    char   dbcsbuf[] = new char [buffer.length];
    int rc = GetScreen(dbcsbuf, buffer.length, position, length, 1);
    for (i=0; i<rc; i++)
    {
      buffer[ret] = dbcsbuf[i];
      if (CodePage.IsDBCSChar(dbcsbuf[i])) i++;
      ret++;
    }
    // Terminates after the last character written, or in the last slot if the buffer is full.
    buffer[Math.min(buffer.length-1, ret)] = (char) 0x00;

  } else {
    ret = GetScreen(buffer, bufferLength, position, length, 1);
  }

  if (trace) logRASObj.traceExit(className, "GetString", String.valueOf(ret));
  return ret;
}  //GetString

/**
Reads a screen area from the starting position through the ending
position inclusive, into <i>buffer</i>.

@param buffer Output
@param capacity Input
@param startPos Input
@param endPos Input
@param plane Input

@return The number of characters in <i>buffer</i>.

@exception ECLErr -name buffer
 */
public synchronized int GetScreenRect(char[] buffer, int capacity,
                                                int startPos, int endPos, int plane)
                                                throws ECLErr
{
  if (trace) logRASObj.traceEntry(className,"GetScreenRect", String.valueOf(buffer)+", "+ capacity+", "+startPos+", "+endPos+", "+plane);
  int ret = GetScreenRect(buffer, capacity, ConvertPosToRow(startPos), ConvertPosToCol(startPos),
                          ConvertPosToRow(endPos), ConvertPosToCol(endPos), plane);
  if (trace) logRASObj.traceExit(className, "GetScreenRect", String.valueOf(ret));
  return ret;
}  // GetScreenRect

/**
Reads a screen area from the (starting row, starting column) through the
(ending row, ending column) inclusive, into <i>buffer</i>.

@param buffer Output
@param capacity Input
@param startRow Input
@param startCol Input
@param endRow Input
@param endCol Input
@param plane Input

@return The number of characters in <i>buffer</i>.

@exception ECLErr -name buffer
 */
public synchronized int GetScreenRect(char[] buffer, int capacity,
                                                int startRow, int startCol,
                                                int endRow, int endCol, int plane)
                                                throws ECLErr
{
  if (trace) logRASObj.traceEntry(className,"GetScreenRect", String.valueOf(buffer)+", "+ capacity+", "+startRow+", "+startCol+", "+endRow+", "+endCol+", "+plane);
  int ret=0;
    if (buffer == null)
      throw new ECLErr(className + ":" + 1, "ECL0011", "\"buffer\"");
    // swap the corners so that start is before end
    int tmp=0;
    // The corners are swapped so any two opposite corners describe the same rectangle.
    if (startRow > endRow){
          tmp = startRow;
          startRow = endRow;
          endRow = tmp;
    }
    if (startCol > endCol){
          tmp = startCol;
          startCol = endCol;
          endCol = tmp;
    }
  int cols = endCol - startCol + 1;
  int rows = endRow - startRow + 1;

    // If the rectangle does not fit in capacity, nothing is read and 0 is returned. A 3-row by
    // 10-column area needs capacity 30.
    if ((cols * rows) <= capacity)
    {
    // One extra slot holds the terminator that a plane-1 read writes after the row.
    char[] tmpbuf = new char[cols + 1];
    int idx = 0;
    for (int i=startRow; i<=endRow; i++)
    {
        int rc = GetScreen(tmpbuf,tmpbuf.length,i,startCol,cols,plane);
        if (rc != 0) System.arraycopy(tmpbuf,0,buffer,idx,cols);
      // idx advances by cols even when a row read returns 0. Each row keeps its fixed slot and the
      // result is always cols*rows.
      idx += cols;
    }
    ret = cols * rows;
    }
    if (trace) logRASObj.traceExit(className, "GetScreenRect", String.valueOf(ret));
    return ret;
  }  // GetScreenRect

    /**
      Paste Rectangular text onto screen at the cursor position. 

      @param buf Input
     
      @return Return code. 

      @exception ECLErr -name field
    */
    protected int pasteRect(String buf) throws ECLErr
    {
        if (trace) logRASObj.traceEntry(className, "pasteRect", buf);
        
        // Pastes from the cursor to the bottom-right corner of the screen.
        int ret = pasteRect(buf, GetCursorRow(), GetCursorCol(),
                       GetSizeRows(), GetSizeCols());
        if (trace) logRASObj.traceExit(className, "pasteRect", "");
        return ret;
    
    }
  
  
    /**
      Paste Rectangular text onto screen. 

      @param buf Input
      @param cursorStart  Input
      @param cursorEnd  Input
     
      @return Return code. 

      @exception ECLErr -name field
    */
    protected int pasteRect(String buf, int cursorStart, int cursorEnd) throws ECLErr
    {
        if (trace) logRASObj.traceEntry(className, "pasteRect", buf+", "+cursorStart+", "+cursorEnd);
        
        int ret = pasteRect(buf, ConvertPosToRow(cursorStart), ConvertPosToCol(cursorStart),
        ConvertPosToRow(cursorEnd),ConvertPosToCol(cursorEnd));
        if (trace) logRASObj.traceExit(className, "pasteRect", "");
        return ret;
    }
  
  
  /**
    Paste Rectangular text onto screen. 

    @param buf Input
    @param startRow Input
    @param startCol Input
    @param endRow  Input
    @param endCol Input
    
    @return Return code. 
            Always -1 in this class.

    @exception ECLErr -name field
  */
  protected int pasteRect(String buf, int startRow, int startCol, int endRow, int endCol) throws ECLErr
  {
    // This class pastes nothing and always returns -1.
    return -1;
  }

    
    
    /**
          Converts cursor positions between 2 defined rows/cols into a character
          string for Clipboard support.
          
         @param buffer Output
         @param startRow Input
         @param startCol Input
         @param endRow Input
         @param endCol Input
         
         @return The number of characters written to <i>buffer</i>.
        */
    protected synchronized int copyRect(char[] buffer, 
                                                int startRow, int startCol, int endRow, int endCol)
    {
    return copyRect(buffer, startRow, startCol, endRow, endCol, false);
    }

    /**
          Converts cursor positions between 2 defined rows/cols into a character
          string for Clipboard support.
          
        @param buffer Output
        @param startRow Input
        @param startCol Input
        @param endRow Input
        @param endCol Input
        @param cutting Input
         
        @return The number of characters written to <i>buffer</i>.
    */
    protected synchronized int copyRect(char[] buffer, 
                                                int startRow, int startCol, int endRow, int endCol, boolean cutting)
    {
    int s,r,c,pos;
    char ch,hostCh;
    if (trace) logRASObj.traceEntry(className,"copyRect", String.valueOf(buffer)+", "+
                                                           buffer.length+", "+
                                                           startRow+", "+
                                                           startCol+", "+
                                                           endRow+", "+
                                                           endCol);

    // swap the corners so that start is before end
    int tmp=0;
    // Opposite corners are normalised here as in GetScreenRect.
    if (startRow > endRow){
      tmp = startRow;
      startRow = endRow;
      endRow = tmp;
    }
    if (startCol > endCol){
      tmp = startCol;
      startCol = endCol;
      endCol = tmp;
    }

    int cols = endCol - startCol + 1;
    int rows = endRow - startRow + 1;
        
    int rc=0;
    if ((cols * rows) <= buffer.length)
      {
      for (s = startRow-1; s <= endRow-1; s++)
      {
        for (c=startCol-1; c <= endCol-1; c++)
        {
          // Rows and columns are 1-based, so row 3, column 5 on an 80-column screen gives pos
          // 2*80+4 = 164.
          r = Columns * s;
          pos = r + c;
          ch = getCharFromPlane(TextPlane, historyTextPlane, pos);
          hostCh = getCharFromPlane(HostPlane, historyHostPlane, pos);

          // Session type 3 only turns nulls into spaces, with no DBCS or field handling.
          if(sessiontype != 3){
            if(DBCSsession){
              switch(hostCh)
              {
                // The shift codes 0x0e and 0x0f are dropped when copying. When cutting they become
                // a space, so the cut text keeps its column layout.
                case 0x00 :
                  ch = ' ';
                  break;
                case 0x0e :
                case 0x0f :
                  if(cutting)
                  {
                    ch = ' ';
                  }
                  else
                  {
                    continue;   // skip this position
                  }
                  break;
                default :
                  // The second half of a DBCS character is never written. A first half in the last
                  // column is also dropped, because its second half lies outside the rectangle.
                  if(IsDBCS2ndChar(pos)){
                    continue;
                  }
                  else if(IsDBCS1stChar(pos) && c==(endCol-1)){
                    continue;
                  }
                  else if((ExfieldPlane[pos] & 0x08) != 0x08){
                    ch = ' ';
                    break;
                  }
                  break;
              } // switch

              if(IsDBCS1stChar(pos) && (ch == ' ' || ch == 0x00)){
                ch = '\u3000';
              }

              buffer[rc++] = ch;
            }

            else{ //SBCS

              if(ch == 0x00){
                ch = ' ';
              }

              if((ExfieldPlane[pos] & 0x08) != 0x08){
                ch = ' ';
              }

              buffer[rc++] = ch;
            }
          }
          else
          {
            if(ch == 0x00){
              ch = ' ';
            }

            buffer[rc++] = ch;
          }

        } // for c

        // A newline goes between rows but not after the last row. The terminator is not counted in
        // rc.
        if(s < (endRow-1)){
          buffer[rc++] = '\n';
        }

      } // for s

      buffer[rc] = (char) 0x00;

    }//end of if

    if (trace) logRASObj.traceExit(className, "copyRect", String.valueOf(rc));
    return rc;
    
  } // copyRect
    
  /**
    Clears a rectangular region of the presentation space.
                                  
    @param startRow Input
    @param startCol Input
    @param endRow Input
    @param endCol Input
    
  */
  protected void clearRect(int startRow, int startCol, int endRow, int endCol)
  {

  }

   
  /**
Writes the data in <i>text</i> to the current cursor position in the
Presentation Space (PS). The first character is sent to the current
cursor position, the second character is sent to the location one
position later, and so on.

@param text Input

@exception ECLErr -name text
*/


  public synchronized void SetText(String text) throws ECLErr
  {
    if (trace) logRASObj.traceEntry(className,"SetText", text);
    SetText(text,cursorSBA+1);
    if (trace) logRASObj.traceExit(className, "SetText", "");
  }  //setText

  /**
  * Passes text to the badge reader handling beginning at the current
  * cursor position.
  * 
  * @param text - String to copy to the presentation space
  * 
  * @exception - ECLErr
  **/
  public synchronized void BadgeReader(String text) throws ECLErr
  {
    if (trace) logRASObj.traceEntry(className, "BadgeReader", text);
    BadgeReader(text, cursorSBA+1);
    if (trace) logRASObj.traceExit(className, "BadgeReader", "");
  } //BadgeReader
      
      
  /**
  * Passes text to the magnetic stripe reader handling beginning at the
  * current cursor position.
  *
  * @param text - String to copy to the presentation space
  * 
  * @exception - ECLErr
  ***/
  public synchronized void MagStripeReader(String text) throws ECLErr
  {   
    if(trace) logRASObj.traceEntry(className, "MagStripeReader", text);
    MagStripeReader(text, cursorSBA+1);
    if(trace) logRASObj.traceExit(className, "MagStripeReader", "");
  } //MagStripeReader

  /**
  * Writes text as is at the current cursor position and sends the
  * [OICR] key. Requires a valid feature key, and the previous position
  * must mark a field accepting the input.
  *
  * @param text - String to copy to the presentation space
  * @param featureKey - key enabling this function
  *
  * @exception - ECLErr
  **/
  public synchronized void asisBadgeReader(String text, String featureKey) throws ECLErr
  {
    int pos = cursorSBA+1;
    System.out.println("asisBadgeReader method has been invoked - featureKey =" + featureKey);
    if (trace) logRASObj.traceEntry(className, "asisBadgeReader", text+", "+featureKey);
    // Only the exact feature key is accepted; any other value, including null, throws ECLErr.
    if (!"78478".equals(featureKey)) {
      System.out.println("asisBadgeReader method has been invoked with invalid featureKey =");
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    }
    if ((pos > Size) || (pos < 1))
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    // The cell just before the cursor must have both 0x0c bits set and bit 0x20 clear, otherwise
    // ECLErr is thrown.
    if (0x0c != (FieldPlane[pos-2] & 0x0c))
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    if (0x20 == (FieldPlane[pos-2] & 0x20))
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    SetText(text, pos % Size);
    // [OICR] is sent only after the text has been written.
    SendKeys("[OICR]");
    if (trace) logRASObj.traceExit(className, "asisBadgeReader", "");
  } //asisBadgeReader
   
      
  /** Writes a string to the current cursor position.
  * The first character is sent to the current cursor position,
  * the second character is sent to the location one position later, and so on.
  *
  * @param str String to copy to Presentation Space
  *
  * @exception ECLError
  */
  public synchronized void SetString(String str) throws ECLErr
  {
    if (trace) logRASObj.traceEntry(className, "SetString", str);
    SetString(str,cursorSBA+1);
    if (trace) logRASObj.traceExit(className, "SetString", "");
  }  //SetString
            
  /**
Writes the data in <i>str</i> to the specified position in the Presentation
Space. The first character is sent to position <i>pos</i>, the second
character is sent to the location one position later, and so on.
<p>
Afterwards an <i>ECLPSEvent</i> is dispatched to the registered PS
listeners.

@param str Input
@param pos Input

@exception ECLErr -name pos
*/

  public synchronized void SetText(String str, int pos) throws ECLErr
  {
    if (trace) logRASObj.traceEntry(className, "SetText", str+", "+pos);

    // pos is 1-based and must lie in 1..Size.
    if ((pos > Size) || (pos < 1))
      throw new ECLErr(className + ":" + 6, "ECL0010", "\"pos\"", String.valueOf(pos));
    if (DBCSsession)
      {
        //find out how many characters fit on the row
        int temppos = ConvertPosToCol(pos);
        int totaldbcs =  Math.min( (Columns - temppos + 1), str.length());

        StringBuffer workStr = new StringBuffer();
        int strLen = str.length();
        int nCount = 0;
        for(int i = 0; i < strLen; i++)
        {
          // Each DBCS character is kept once and the character after it is skipped.
          workStr.append(str.charAt(i));
    
          if( CodePage.IsDBCSChar( str.charAt(i) ) ) // skip the following character
          {
              i ++;
          }
    
          if(i <= totaldbcs)
          {
              nCount ++;
          }
        }
        // setTextDBCS takes a 0-based position, while setTextBIDI takes the 1-based one.
        setTextDBCS(new String(workStr), pos - 1);
      }
    else
    if (codepage.IsBIDIsession())
      {
         setTextBIDI(str, pos);
      }
    else
     {
      // paste the text row by row, continuing at column 1 of the next row
      int totalRows = GetRows();
      int totalColumns = GetCols();
      int seekingRow = ConvertPosToRow(pos);
      int startColumn = ConvertPosToCol(pos);
      String remaining = str;
      int remainingLen = str.length();
      boolean notdone = true;
      for (; seekingRow <= totalRows && notdone; seekingRow++) {
        int rowSpace = totalColumns - startColumn + 1;
        if (remainingLen > rowSpace) {
          notdone = true;
          pasteRect(remaining, seekingRow, startColumn, seekingRow, totalColumns);
          remaining = remaining.substring(rowSpace);
        } else {
          notdone = false;
          pasteRect(remaining, seekingRow, startColumn, seekingRow, startColumn + remainingLen - 1);
          remaining = "";
        }
        startColumn = 1;
        remainingLen = remaining.length();
      }
    }

        // When OIA extended status bit 0x200 is set, do-not-enter is cleared after writing.
        // Listeners get an ECLPSEvent on every path, including DBCS and BIDI.
        if((session.GetOIA().GetStatusFlagsEx() & 0x200L) == 0x200L)
            session.GetOIA().clearDoNotEnter();
        dispatcher.dispatchEvent(new ECLPSEvent(this));

    if (trace) logRASObj.traceExit(className, "SetText", "");
  }  //SetText                


}  // class
