/*
 * Builds a scroll bar field either from a datastream structure or from direct values, and derives
 * the slider's geometry from the total scrollable size, the rows already scrolled past and the bar
 * length. draw writes the bar into the presentation space: border attributes, arrows, shaft, then
 * slider. The remaining methods map mouse positions on the bar to hit codes and move the slider.
 * startDraggingSlider must run before moveSlider and stopDraggingSlider. stopDraggingSlider
 * compares the slider with its starting cell, returns a direction code and stores the scroll
 * amount that getScrollIncrement then returns. All of them share sliderPos, sliderSize, rowsAbove,
 * totalSize and barSize.
 */
package com.ibm.eNetwork.ECL.tn5250.enptui;

import com.ibm.eNetwork.ECL.tn5250.Extension5250Exception;
import com.ibm.eNetwork.ECL.tn5250.PS5250;

/**
 *
 * The ENPTUIScrollBarField class handles a single scroll bar field
 *
 */

public class ENPTUIScrollBarField extends ENPTUIConstruct {
  /**
   * Raw flag byte from the datastream. The high bit selects a horizontal bar, 0x40 is tested by
   * isOkayToMoveCursor and the low bit sets fieldMDT.
   */
  private byte flags                  = 0;
  private int totalSize               = 0;
  private int rowsAbove               = 0;
  /**
   * Offset in cells of the slider's first cell from the bar's first cell. 1 means directly after
   * the up or left arrow, and 0 is raised to 1 in init.
   */
  private int sliderPos               = 0;
  /**
   * Slider offset recorded by startDraggingSlider, so that stopDraggingSlider can tell the drag
   * direction.
   */
  private int orgSliderPos            = 0;
  private byte barSize                = 0;
  private int sliderSize              = 0;
  private boolean bVertical           = true;
  /**
   * Cells the slider can range over: barSize less the arrow cells, as computed in init.
   */
  private int actualSize               = 0;
  /**
   * Last scroll amount as four big-endian bytes, filled by setScrollIncrement.
   */
  private short scrollIncrement[]     = new short[4];
  private static final byte ScrollBarType = (byte)0x80;
  private static final byte MoveCursor    = (byte)0x40;
  private static final byte FieldMDT      = (byte)0x01;
  protected static final int ScrollInd    = 3;
  
  public ENPTUIScrollBarField(int row, int buf_index, short buf[], 
      int def_length, int col, ENPTUI5250 ui_instance) throws Extension5250Exception
  {
    super(row, buf_index, buf, def_length, col, ui_instance);
    int saveposn = buf_index;
    if (!checkMajorLength(def_length)) {
      sense_code = 0x10050113;
    } else {
      type = 5;
      
      // The byte at the starting index is skipped. The flag byte follows it, which is why the log
      // line reads saveposn+1.
      buf_index++;
      def_length--;
      
      // get flags
      flags = (byte)buf[buf_index];
      if (((byte)(flags & ScrollBarType)) == ScrollBarType)
        bVertical = false;
      else
        bVertical = true;
      // Steps over the flag byte and the byte after it.
      buf_index += 2;
      def_length -= 2;
      
      // Four-byte big-endian value; for example, bytes 0,0,0,40 give 40.
      int total_size = (buf[buf_index] << 24) | (buf[buf_index+1] << 16) |
                   (buf[buf_index+2] << 8) | buf[buf_index+3];
      buf_index += 4;
      def_length -= 4;
      
      int rows_above = (buf[buf_index] << 24) | (buf[buf_index+1] << 16) |
                   (buf[buf_index+2] << 8) | buf[buf_index+3];
      buf_index += 4;
      def_length -= 4;
      
      // The index stays on the bar-size byte and def_length is not reduced for it, because
      // processMinorStructures steps past it itself.
      byte bar_size = (byte)buf[buf_index];
      if ((byte)(flags & FieldMDT) == FieldMDT)
        fieldMDT = true;
      out( "...Flag byte = " + Integer.toHexString( buf[saveposn+1]));
      out( "...Total Scrollable Rows/Columns = " + total_size);
      out( "...Available Rows above Slider Position = " + rows_above);
      out( "...Number of Screen Rows/Columns = " + bar_size);

      init(row, total_size, rows_above, bar_size, col);
      // init sets a sense code for a non-positive total or negative rows above. Only a clean
      // result goes on to the screen check and the minor structures.
      if (sense_code == 0) {
        if (!isInScreen()) {
          sense_code = 0x10050112;
        }else
          processMinorStructures(buf_index,buf,def_length);
      }
    }
    // A nonzero sense code from the length check, init, the screen check or the minor structures
    // ends construction with an exception.
    if (sense_code != 0)
      throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error",
          sense_code);
  }

  /**
   * Builds the bar from values alone. flags stays 0 and bVertical stays true, because field
   * initializers run after super returns, so this bar is always vertical.
   */
  public ENPTUIScrollBarField(int row, 
                              int total_size, 
                              int rows_above, 
                              byte bar_size, 
                              int col, 
                              ENPTUI5250 ui_instance) throws Extension5250Exception
  {
    super(row, total_size, rows_above, bar_size, col, ui_instance);
    init(row, total_size, rows_above, bar_size, col);
    if (sense_code != 0)
      throw new Extension5250Exception("ENPTUI ENPTUIWindow - DataStream Error",
                    sense_code);
  }
  
  private void init(int row, int total_size, int rows_above, 
                  byte bar_size, int col)
            throws Extension5250Exception {
    int topX, topY, width, height;
 
    // Returns before any geometry is set; both constructors then throw on the sense code.
    if (total_size <= 0 || rows_above < 0) {
      sense_code = 0x10050112;
      return;
    }

    // set that this is a scrollbar
    totalSize = total_size;
    type = 5;
    rowsAbove = rows_above;
    barSize = bar_size;

    // reduce the usable size of the bar
    actualSize = (int)barSize;
    int deflate = 0;
    // Vertical bars longer than 4 lose the two arrow cells. Horizontal bars lose 2 or 4 cells and
    // also shrink the slider numerator by 2.
    if (bVertical) {
      if (barSize > 4)
        actualSize -= 2;
    }else {
      deflate = 2;
      if (barSize < 7)
        actualSize -= 2;
      else
        actualSize -= 4;
    }
    // Example, vertical: barSize 10, total 40, rows above 20 gives actualSize 8, sliderSize
    // 10*8/40 = 2 and sliderPos 20*8/40+1 = 5.
    sliderSize = (barSize - deflate) * actualSize / totalSize;
    if (sliderSize == 0)
    	sliderSize = 1;
    
    if (rows_above == 0)
    	sliderPos = 0;
    else {                                                       		
    	sliderPos = rows_above * actualSize / totalSize;
      	if (sliderPos == 0) sliderPos = 1;
    }
    ++sliderPos;
    // When scrolled to the bottom, the slider is stretched to end just above the down arrow. With
    // rows above 30 in the example, sliderPos is 7 and sliderSize is 10-7-1 = 2.
    if (bVertical && (barSize + rows_above == totalSize)) {
    	sliderSize = barSize - sliderPos - 1;
    }
    // Trims one cell when the slider would run past the usable range while not at the bottom.
    if (sliderPos + sliderSize > actualSize && 
      rows_above + barSize < totalSize) {
      sliderSize--;
    }
    if (bVertical) {
      width = 1;
      height = barSize;
    }else {
      width = barSize-2;
      height = 1;
    }
    // set the size
    setSize(width, height);
    
    // row is used as a linear screen position, split here into column and line.
    topX = row % screenCols;
    topY = row / screenCols;
    // The bounds are wider than the size. A vertical bar spans 3 columns: leading attribute, bar
    // characters, trailing attribute. A horizontal bar covers all barSize cells, including an
    // attribute cell at each end.
    if (bVertical) {
      width = 3;
      height = barSize;
    }else {
      width = barSize;
      height = 1;
    }
    setBounds(topX,topY,width,height);	        
  }

  /**
   * Processes the minor length structures
   *
   * @param   int pos - index into buf
   * @param   short buf[] - datastream
   * @param   int len - size of major length structure minus the minor length structures
   */
  protected void processMinorStructures(int pos, short buf[], int len) 
          throws Extension5250Exception {
    // Steps past the bar-size byte left by the constructor.
    pos++;
    len--;
    while (len > 0 && sense_code == 0) {
      out( ".....Minor Length = " + Integer.toHexString( buf[pos]));
      short minor = buf[pos]; pos++; len--;
      // The only case is default, so each minor structure is skipped using its own length byte
      // until len runs out or a sense code is set.
      switch(buf[pos]) {
        default:
          pos += minor-1;
          len -= Math.max(minor - 1, 0);
          break;
      }
    }
  }  
  
  /**
   * draw the scroll bar field
   */  
  protected void draw(  PS5250 ps) {
    int index = getTopPosition(); // 0-based
    int top = index;

    if( bVertical) { // vertical lines
      // upper box
      setBorderAttributes( ps, index, (short)0x22, getBounds().height, false);
      index++;
      
      // up arrow
      setBarChar( ps, index, (short)0x1C1);
      index++;
      
      // drag bar 
      setBorderAttributes( ps, index, (short)0x20, getBounds().height, true); // only set new attributes
      // The shaft is written first so that the slider drawn next overwrites its cells. The shaft
      // covers rows 1 to barSize-2 of the bar column.
      setVerticalShaft( ps, top+screenCols+1, (short)0x1A7A, getBounds().height-2); // shaft
      setVerticalShaft( ps, top+screenCols*sliderPos+1, (short)0x195C, sliderSize); // slider
      
      //down arrow
      setBarChar( ps, top+screenCols*(barSize-1)+1, (short)0x2E5);
      
    } else { // horizontal lines
      
      // upper box
      setBorderAttributes( ps, index, (short)0x22, getBounds().height, false);
      index++;
      
      // left arrow
      setBarChar( ps, index, (short)0x34C);
      index++;
      
      // horizontal bar
      setHorizontalShaft( ps, index, (short)0x1B60, getSize().width-2); // shaft
      setHorizontalShaft( ps, top+sliderPos+1, (short)0x1D5C, sliderSize); // slider
      
      // right arrow
      setBarChar( ps, top+barSize-2, (short)0x56E);
      
      index = top+barSize-1;
      setBorderAttributes( ps, index, (short)0x20, getBounds().height, false);
      
    }
  }

  private void setBorderAttributes( PS5250 ps, int index, short attr, int length, boolean bNewOnly) {
    for( int i = 0 ; i < length; i++) {
      // With bNewOnly set, cells that already hold a border attribute keep it, so the trailing
      // column does not overwrite anything already there.
      if (bNewOnly && ps.isPositionAtBorderAttributes( index+i*screenCols)) continue;
      ps.setAttributeToPlanes( attr, index+i*screenCols);
    }
  }
  
  private void setBarChar( PS5250 ps, int index, short code) {
    short b[] = new short[1];
    b[0] = code;
    // When type is 0, only the low byte of the character code is written.
    if( type == 0)
      b[0] &= 0xFF;
    ps.addChar(index, b, 1);
  }

  private void setVerticalShaft( PS5250 ps, int index, short code, int length)  {
    short b[] = new short[1];
    
    b[0] = code;
    for( int i = 0; i < length; i++ ){
      if( type == 0)
        b[0] &= 0xFF;
      ps.addChar(index+i*screenCols, b, 1);
    }
  }

  private void setHorizontalShaft( PS5250 ps, int index, short code, int length)  {
    short b[] = new short[length];
    
      for( int i = 0; i < length; i++ ) {
      b[i] = code;
      if( type == 0)
        b[i] &= 0xFF;
    }
    ps.addChar(index, b, length);
  }
  
  protected void clear( PS5250 ps) {
  }
  /**
   * The fixed fields the constructor reads take 12 bytes: skipped byte, flags, a spare byte, two
   * 4-byte sizes and the bar size.
   */
  protected boolean checkMajorLength( int len) {
    boolean ret = true;
    if (len <= 11)
      ret = false;
    return ret;
  }
  
  /**
   * checks if the ScrollBars are equal 
   */
  boolean equals( ENPTUIConstruct c) {
    boolean ret = false;
    // can't use rows above cause ScrollBars is changing when the auxillary
    // device is scrolling.
    ENPTUIScrollBarField sb = (ENPTUIScrollBarField)c;
    // The argument must be a scroll bar field, or the cast throws ClassCastException. Equality
    // needs the same SBA, total size and orientation.
    if (sba == sb.getSBA() && totalSize == sb.getScrollBarTotalSize() &&
        bVertical == sb.isVerticalScrollBar())
      ret = true;
    return ret;
  }
  
  int getScrollBarTotalSize() {
    return totalSize;
  }
  int getScrollBarSize() {
    // For example, a horizontal bar of 10 reports 8 cells; horizontal bars shorter than 7 report
    // barSize unchanged.
    if (!isVerticalScrollBar() && barSize >= 7)
      return barSize-2;
    return barSize;
  }

  int getScrollBarSliderPosition() {
    // Returns the scroll position in data rows, not the drawn slider cell.
    return rowsAbove;
  }

  boolean isVerticalScrollBar() {
    return bVertical;
  }
  boolean isOkayToMoveCursor() {
    boolean ret = false;
    if (((byte)(flags & MoveCursor)) == MoveCursor)
      ret = true;
    return ret;
  }
  
  void setScrollIncrement(int increment) {
    // Zero means one page: barSize for vertical bars, barSize-2 for horizontal ones.
    if (increment == 0)
      if (bVertical)
        increment = barSize;
      else
        increment = barSize-2;
    // Big-endian split; 300 gives 0,0,1,44. Each byte is sign-extended, so -3 gives -1,-1,-1,-3.
    scrollIncrement[0] = (short)(byte)(increment >> 24);
    scrollIncrement[1] = (short)(byte)(increment >> 16);
    scrollIncrement[2] = (short)(byte)(increment >> 8);
    scrollIncrement[3] = (short)(byte)increment;
  }

  short [] getScrollIncrement() {
    // Returns the field's own array, so later setScrollIncrement calls change what callers hold.
    return scrollIncrement;
  }

  boolean isAlreadyAtTop() {
    boolean ret = false;
    if (rowsAbove == 0)
      ret = true;
    return ret;
  }

  boolean isAlreadyAtBottom() {
    boolean ret = false;
    if (bVertical) {
      // At the bottom when the rows above plus the visible rows equal the total; horizontal bars
      // show barSize-2.
      if (rowsAbove + barSize == totalSize)
        ret = true;
    }else {
      if (rowsAbove + (barSize-2) == totalSize)
        ret = true;
    }
    return ret;
  }

  boolean isSliderAtTop() {
    boolean ret = false;
    if (sliderPos == 1)
      ret = true;
    return ret;
  }
  boolean isSliderAtBottom() {
    boolean ret = false;
    int top = getTopPosition();
    int last = getLastPosition();
    // Vertical bars compare screen lines; horizontal bars compare linear positions against last-2.
    if (bVertical) {
      top /= screenCols;
      last /= screenCols;
      if (top + sliderPos + sliderSize == last)
        ret = true;      
    }else {
      if (top + sliderPos + sliderSize == last-2)
        ret = true;
    }
    return ret;
  }

  void startDraggingSlider() {
    orgSliderPos = sliderPos;
  }

  void moveSlider(int pos)
  {
    // r is the new position that the mouse moved to
    int top = getTopPosition();
    int last = getLastPosition();
    if (bVertical) {
      int r = pos / screenCols;
      int t = top / screenCols;
      int l = last / screenCols;
      sliderPos = r-t;
      if (sliderPos < 1)
        sliderPos = 1;
      else
      if (t + sliderPos + sliderSize > l)
        sliderPos = l - sliderSize - t;
    } else {
      int x = pos % screenCols;
      sliderPos = x - ((top % screenCols)+1);
      if (sliderPos < 1)
        sliderPos = 1;
      else if (top + sliderPos + sliderSize > last-2)
        sliderPos = last-2 - sliderSize - top;
    } 
  }
  
  void resetDraggingSlider() {
    // Puts the slider back directly after the up or left arrow.
    sliderPos = 1;
  }

  int stopDraggingSlider() {
    // Return codes: 4 unchanged, 0 or 2 scroll up or left, 1 or 3 scroll down or right.
    int ret = 4;
    // see if changed position at all
    if (orgSliderPos != sliderPos) {
      // Maps the slider cell back to a data row. In the init example, dragging from 5 to 3 gives
      // pos 3*40/8 = 15, an increment of 20-15 = 5 and code 0.
      int pos = sliderPos * totalSize / actualSize;
      // if scrolling up
      if (sliderPos < orgSliderPos) {
        if (isSliderAtTop())
          pos = 0;
        // scroll up
        setScrollIncrement(rowsAbove - pos);
        if (bVertical) {
          ret = 0;
        } else
          ret = 2;
      }else {
        // if scrolling down
        if (bVertical){
          if (isSliderAtBottom())
            pos = totalSize-barSize;
          // scroll down
          setScrollIncrement(pos - rowsAbove);
          ret = 1;
        }
        else {
          if (isSliderAtBottom())
            pos = totalSize-(barSize-2);
          // scroll down
          setScrollIncrement(pos - rowsAbove);
          ret = 3;
        }     
      }
    }
    return ret;
  }

  int getSliderPosition() {
    int pos;
    int top = getTopPosition();
    if (bVertical) {
      // Linear screen position of the slider's first cell in the bar column, one cell right of the
      // leading attribute.
      pos = top+sliderPos*screenCols+1;
    } else {
      pos = top+sliderPos + 1;
    }
    return pos;
  }
  
  int getWhereClickedOnScrollBar(int pos) {
    int ret = 0;
    // Positions outside the bounds give 0.
    if (!checkInBounds(pos))
      return ret;
    int top = getTopPosition();
    int last = getLastPosition();
    if (bVertical) {
      // Vertical hits count only in the bar column. Codes: 1 up arrow, 2 down arrow, 5 above the
      // slider, 6 below the slider, 9 otherwise.
      if (pos % screenCols != (top % screenCols)+1)
        return 0;
      int r = pos / screenCols;
      int t = top / screenCols;
      int l = last / screenCols;
      if (r == t)
        ret = 1; // up arrow
      else if (r == l)
        ret = 2; // down arrow
      else if (r > t && r < t+sliderPos)
        ret = 5; // above slider
      else if (r >= t+sliderPos+sliderSize && r < l)
        ret = 6; // below slider
      else
        ret = 9;
    }else {
      // Horizontal hits must fall strictly between top and last. Codes: 3 left arrow, 4 right
      // arrow, 8 left of the slider, 7 right of the slider, 10 otherwise.
      if (pos <= top || pos >= last)
        return 0;
      if (pos == top+1)
        ret = 3; // left arrow
      else if (pos == last-1)
        ret = 4; //right arrow
      else if (pos > top && pos < top+sliderPos)
        ret = 8; // left of slider
      else if (pos > top+sliderPos+sliderSize && pos < last)
        ret = 7; // right of slider
      else
        ret = 10;
    }
    return ret;
  }
}
