/*
 * Draws a VT terminal screen whose text may be bidirectional, on top of the VT screen text
 * component. updateScreen lets the superclass handle a presentation space event and then places
 * the cursor at the visual column that the PSVTBIDI presentation space computes. updateOffScreen
 * walks the update cell by cell, reads colors and attributes at the reordered position given by
 * the PSVTUpdateBIDI logToVis/visToLog tables, and sends each run of equal attributes to
 * HODDrawChars, which adds left-to-right marks or blanks SAL/SLL codes before calling the
 * superclass; drawSpecialAttributes then adds underlines, grid lines and hotspot underlines. On
 * right-to-left screens the mouse handlers and updateScreen reverse each row of the shared
 * isHotspot array before and after the superclass call, so these reversals must come in pairs.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTBIDI;
import com.ibm.eNetwork.ECL.vt.bidi.PSVTUpdateBIDI;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.beans.HOD.BlackWhiteColorFilter;
import com.ibm.eNetwork.beans.HOD.BlinkField;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.RasterFont;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.ScreenTextVT;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.image.FilteredImageSource;

public class ScreenTextVTBIDI extends ScreenTextVT
{
  /** This class is the VT BIDI version of Screen Text.  Screen text
    * here contains the VT specific methods.
    */

  static final String copyright =
        "Licensed Materials - Property of Example Corp.\n5648-D70\n" +
        "(C)Copyright Example Corp. 1996, 2002 All Rights Reserved\n" +
        "US Government Users Restricted Rights - Use, duplication\n" +
        "or disclosure restricted by GSA ADP Schedule Contract with\n" +
        "Example Corp.\n\n";

  /**
   * Last right-to-left state seen by updateScreen; a mismatch with the presentation space means
   * the screen direction flipped and the drag box must be mirrored.
   */
  private   boolean prevRTLScreen     = false;
  private   boolean alternateCursor   = false;
  private   boolean prevAlternateCursor = false;
  /**
   * Set by resetOffscreen; when false, HODDrawChars inserts left-to-right marks around
   * bidirectional characters before drawing.
   */
  private   boolean goodFont          = false;
  /**
   * True when an update covers exactly one line of cols cells; the reorder table value is then
   * used as the absolute index, otherwise it is added to the start of the current row.
   */
  private   boolean updateOneLine     = false;
  /**
   * blinkTextLength, normTextLength and normTextStart are written by getBlinkStartCol and read by
   * the blink loops in updateOffScreen to copy normal text and blank the blinking run.
   */
  private   int  blinkTextLength    = 0;
  private   int  normTextLength     = 0;
  private   int  normTextStart      = 0;
  /**
   * Column count, refreshed from getMaxCol in updateScreen, updateOffScreen and
   * drawSpecialAttributes before it is used for row arithmetic.
   */
  private   int  cols               = 80;
  /**
   * Set while a mouse move or click handler runs with isHotspot reversed; updateScreen then
   * reverses the array back around its superclass call and restores it afterwards.
   */
  boolean intoMouseMoved = false;
  boolean intoMouseClick = false;

  /**
   * Toggled on each reverseHotspots call on a right-to-left screen; drawHotspotUnderline mirrors x
   * positions only while it is true.
   */
  private boolean bHotspotsReversed = false;

  /**
   * Contructs a ScreenText object with no color and blink remapping.
   *
   * @param psScreen screen
   * @param grandparent component whose parent contains this component
   */
  public ScreenTextVTBIDI(Screen psScreen, Component grandparent)
  {
    // Tracing at level 1 or higher records which constructor ran.
    super(psScreen, grandparent);
    if(psScreen.traceLevel >= 1)
        psScreen.traceMessage("ScreenTextVTBIDI Constructor of 2 parameters");
  }

  /**
   * Contructs a ScreenText object with specified color and blink
   * remapping.
   *
   * @param psScreen screen
   * @param grandparent component whose parent contains this component
   * @param pColorModel color remap model
   * @param bRemap blink remap model
   */
  public ScreenTextVTBIDI(Screen psScreen, Component grandparent,
                      ColorRemapModel pColorModel, BlinkRemapModel bRemap)
  {
    // Same trace as the two-argument constructor, at level 1.
    super(psScreen, grandparent, pColorModel, bRemap);
    if(psScreen.traceLevel >= 1)
        psScreen.traceMessage("ScreenTextVTBIDI Constructor of 4 parameters");
  }

  protected void resetOffscreen(Graphics offGraphics)
  {
    // Superclass state is reset first; goodFont is then decided from the font just set on the
    // graphics.
    super.resetOffscreen(offGraphics);

    // Raster fonts count as good at this step; a Java font counts only if it gives the
    // left-to-right mark U+200E a positive width.
    if (rasterFont) {
      goodFont = true;
    } else {
      FontMetrics fp = offGraphics.getFontMetrics(getFont());
      if (fp.charWidth('\u200E') > 0) {
  goodFont = true;
      } else {
  goodFont = false;
      }
    }

    // The third character of java.version is '1' only for a version string like "1.1.8"; "11.0.2"
    // has '.' there and "17" has length 2, so on those JVMs goodFont simply equals rasterFont.
    if(System.getProperty("java.version").length() <= 2 || System.getProperty("java.version").charAt(2)!='1')
    { /* Not a 1.1 JVM: only raster fonts count as good fonts */
      goodFont = rasterFont;
    }
  }

  public void HODDrawChars(Graphics g, char cc[], int startPos, int length,
                           int ix, int iy, Color fg, Color bg, boolean paintBackground,
                           int attrUnderline, int attrStrikeThru, int safe, boolean printing, boolean outline)
  {
    // Level 3 traces the whole array, not only the run being drawn.
    if (screen.traceLevel >= 3)
        screen.traceMessage("ScreenTextVTBIDI.HODDrawChars: " + new String(cc));

    int newLength = 0;
    int k = 0;

    /* On newer JVMs text without Arabic letters or Arabic digits is drawn as is */
    if((System.getProperty("java.version").length() <= 2 || System.getProperty("java.version").charAt(2) != '1') &&
       aCodePage.IsArabic())
      {
        boolean found = false;
        char curChar;
        /* Determine if there is screen shaping or displaying numbers in arabic characters */
        int length_url_char = startPos + length;
        // Stops at the first matching character; found stays false for an empty run.
        for (k = startPos; k < length_url_char; k++) {
          curChar = cc[k];
          if (((curChar >= '\u0620') && (curChar <= '\u0653')) || (curChar >= '\u0660') && (curChar <= '\u0669') ) {
            found = true;
            break;
          }
	}
        if (found == false) {
          if (screen.traceLevel >= 3)
              screen.traceMessage("ScreenTextVTBIDI.HODDrawChars after processing before calling super: " + new String(cc));

          // In 7-bit mode SAL and SLL codes are replaced by blanks in a copy, which is why the
          // superclass receives offset 0 instead of startPos.
          if (aCodePage.IsArabic() &&
             ((PSVTBIDI)ps).get78bitMode() == 7) {
            char cc1[] = new char[length];
            int ii = 0;
            for (k = startPos; k < (startPos + length); k++) {
                  cc1[ii++] = deleteSALSLL(cc[k]);
      }
                
            super.HODDrawChars(g,cc1,0,length,ix,iy,fg,bg,paintBackground,
                              attrUnderline,attrStrikeThru, safe,printing,outline);
            return;
          }
	  
          super.HODDrawChars(g,cc,startPos,length,ix,iy,fg,bg,paintBackground,
                            attrUnderline,attrStrikeThru, safe,printing,outline);
          return;
  }
      }

    // Without a good font, a left-to-right mark goes before every bidirectional character and
    // before the first other character after a bidirectional run.
    if (!goodFont)
  {
    // Worst case is one mark per character plus the leading mark, hence length*2+1.
    char cc1[] = new char[length*2+1];
    boolean isBiDi = false;
    boolean wasBiDi = false;

    int length_url_char = startPos + length;
    // A leading mark sits at index 0; drawStart 1 skips it unless some later mark was inserted,
    // which sets drawStart to 0 so the leading mark is drawn too.
    cc1[newLength++] = '\u200E';
    int drawStart = 1;
    for (k = startPos; k < length_url_char; k++) {
      char cur_char = cc[k];

      isBiDi = ((cur_char >= '\u0590') && (cur_char <= '\u065F')) ||
                ((cur_char >= '\u066D') && (cur_char <= '\u06EF')) ||
                 (cur_char == '\u200F') ||
                ((cur_char >= '\u0620') && (cur_char <= '\u0652')) ||
                ((cur_char >= '\u0660') && (cur_char <= '\u0669')) ||
                ((cur_char >= '\uFE70') && (cur_char <= '\uFEFC')) ;

      /* put a left-to-right mark before BIDI characters and after a BIDI run */
      if ( isBiDi || (isBiDi != wasBiDi)) {
        cc1[newLength++] = '\u200E';
        drawStart = 0;
      }

      /* delete SAL and SLL */
      if (aCodePage.IsArabic() &&
         ((PSVTBIDI)ps).get78bitMode() == 7) {
        cc1[newLength++] = deleteSALSLL(cur_char);
      }
      else {
        cc1[newLength++] = cur_char;
      }
      wasBiDi = isBiDi;
    }

    // With an Arabic code page the leading mark is always skipped, whatever marks were added.
    if (aCodePage.IsArabic())
    {
      drawStart = 1;
    }

    if (screen.traceLevel >= 3)
        screen.traceMessage("ScreenTextVTBIDI.HODDrawChars after processing before calling super: " + new String(cc));

    // The count passed is newLength-drawStart, which can exceed the caller's length because of the
    // inserted marks.
    super.HODDrawChars(g,cc1,drawStart,newLength-drawStart,ix,iy,fg,bg,paintBackground,
                                attrUnderline,attrStrikeThru, safe,printing,outline);
    return;

  }
    if (screen.traceLevel >= 3)
        screen.traceMessage("ScreenTextVTBIDI.HODDrawChars after processing before calling super: " + new String(cc));

    // Good font: no marks are needed; only 7-bit SAL/SLL blanking may still apply before drawing.
    if (aCodePage.IsArabic() &&
       ((PSVTBIDI)ps).get78bitMode() == 7) {
          char cc1[] = new char[length];
          int ii = 0;
	  int length_url_char = startPos + length;
          for (k = startPos; k < length_url_char; k++) {
                  cc1[ii++] = deleteSALSLL(cc[k]);
      }

          super.HODDrawChars(g,cc1,0,length,ix,iy,fg,bg,paintBackground,
                              attrUnderline,attrStrikeThru, safe,printing,outline);
          return;
    }

    super.HODDrawChars(g,cc,startPos,length,ix,iy,fg,bg,paintBackground,
                                attrUnderline,attrStrikeThru, safe,printing,outline);
    return;
  }


  /* replace SALs and SLLs by blanks in case of 7 bit mode */
  protected char deleteSALSLL(char c) {
    // Only this check matters; the result is a blank for VT_SAL or VT_SLL and the character
    // unchanged otherwise.
    PSVTBIDI ps = (PSVTBIDI)this.ps;

    if ((c == PSVTBIDI.VT_SAL) || (c == PSVTBIDI.VT_SLL)) {
      return(' ');
    }
    else {
      return(c);
    }
  }

  protected void updateScreen(PSEvent event)
  {
    // The AWT tree lock is taken before this object's lock, the same order updateOffScreen uses.
    synchronized(getTreeLock()) {
    synchronized(this) {
      int col = 0;

      this.cols = ((PSVTBIDI)this.ps).getMaxCol();
      int rows = ((PSVTBIDI)this.ps).getMaxRow();

      // When the direction flips, the drag box start is mirrored to total pixel width minus its
      // old right edge; with 80 columns, sx 8, startBoxX 16 and boxWidth 40 it becomes 640-56 =
      // 584.
      if (this.prevRTLScreen != this.ps.isRTLScreen()) {
          this.prevRTLScreen = this.ps.isRTLScreen();
    if (this.dragBox) {
      drawDragBox();
      this.startBoxX = this.ps.GetSizeCols() * sx - (this.startBoxX + this.boxWidth);
      drawDragBox();
      adjustDragBox();
    }
      }
      // If a mouse handler currently holds isHotspot reversed, the rows are turned back for the
      // superclass update and reversed again afterwards.
      if (this.intoMouseMoved || this.intoMouseClick)
  reverseHotspots();

      super.updateScreen(event);

      if (this.intoMouseMoved || this.intoMouseClick)
  reverseHotspots();

    // In logical text mode the cursor column reported by the update is logical and must be
    // converted to a visual column here.
    if(!this.ps.isVisualTextMode()) {
      int curRow = psChange.GetCursorRow();
      int newCol = psChange.GetCursorCol();

      // A full-screen update, or one flagged by isUpdateAllScreen, derives the cursor from the
      // row/column position; other updates use the update's cursor column.
      if (psChange.getUpdatedLength() == rows * this.cols
            || ((PSVTBIDI)this.ps).isUpdateAllScreen()) {

        try {
          // ConvertRowColToPos is 1-based, so subtracting 1 gives a 0-based position, clamped at
          // 0.
          int pos = this.ps.ConvertRowColToPos(curRow, newCol) - 1;
          if (pos < 0) {
            pos = 0;
          }

          PSVTBIDI psVt = (PSVTBIDI)this.ps;

    // When the position equals the column count on a right-to-left screen, the second row of
    // TextPlane is reordered with these attribute settings and the visual index of length-pos is
    // used.
    if ((pos == this.cols) && (psVt.isRTLScreen())) {
      HODbidiAttribute hodBidi = psVt.HODbidi;
      HODbidiAttribute hodBidi2 = psVt.HODbidi2;

      int length = psVt.GetSizeCols();

      char cc[] = new char[length];

      hodBidi.setAttribute(196608L, 65536L);
      hodBidi2.setAttribute(196608L, 0L);

            for (int i = 0; i < length; i++) {
              // Copies TextPlane offsets length to 2*length-1, which is the second row.
              cc[i] = psVt.TextPlane[i + length];
            }

      psVt.bdOrder.order(hodBidi, hodBidi2, cc);
      pos = psVt.bdOrder.VisualFromLogical(length - pos);
    } else {
      pos = this.visualFromLogical(pos);
    }

          // A position below 1 puts the cursor in column 0; an ECLErr leaves col at 0 as well, so
          // the cursor lands in the first column.
          if (pos < 1) {
            col = 0;
          } else {
            col = this.ps.ConvertPosToCol(pos);
          }
        }
        catch (ECLErr e) {
        }
      } else {
        PSVTBIDI psVt = (PSVTBIDI)this.ps;
        // On a right-to-left screen or after a page change the presentation space cursor is set
        // again from the update before the column is mapped.
        if (psVt.isRTLScreen() || psVt.updatePageChange) {
          psVt.setCursor(psChange.GetCursorRow(), psChange.GetCursorCol(), true);
        }

        // The update column is 1-based; it is made 0-based and clamped before visualFromLogical,
        // and setCursor adds the 1 back.
        col = psChange.GetCursorCol() - 1;
        if (col < 0) {
          col = 0;
        }
        col = this.visualFromLogical(col);
      }

      setCursor(curRow, col + 1);
    }
  }
    }
  }

  /**
   * Get Row and Col based upon the position
   *
   * @param r first coordinate passed to the superclass
   * @param c second coordinate passed to the superclass
   * @return Point containing the row, col, mirrored on a right-to-left screen
   */
    protected Point getRowCol(int r, int c) {
       // A column argument of 0 returns the superclass point unmirrored; on a right-to-left screen
       // x becomes cols+1-x, so with 80 columns x 1 becomes 80.
       Point p = super.getRowCol(r,c);
       if(c == 0) {
       return p;
       }
       if (ps.isRTLScreen()) {
       p = new Point(ps.GetSizeCols() + 1 - p.x, p.y);
       }
       return p;
    }

    protected int getClipboardBufferSize(int msize) {
      // Arabic code pages double the buffer size; a null code page keeps msize.
      return (aCodePage != null &&
                    aCodePage.IsArabic())?(msize*2):msize;
    }

  /**
   * Gives the pixel x of the cursor cell in visual order, reordering the cursor's row of TextPlane
   * the same way the screen does.
   */
  protected int getStartMarkX()
  {
      boolean cursorRTL = false;
      int x = 0;

      PSVTBIDIServices psVBS = ps.GetPSVTBIDIServices();
      if (psVBS != null)
      {
          // A right-to-left cursor direction mirrors the starting x even when the screen itself is
          // left-to-right.
          cursorRTL = psVBS.GetCursorDirection().equals("CURSOR_RIGHTTOLEFT");
      }

      // Right-to-left x is (cols - cursorCol) * sx; with 80 columns, sx 8 and cursor column 1 that
      // is 632, while left-to-right gives 0.
      if (ps.isRTLScreen() || cursorRTL) {
        x = (ps.GetSizeCols() - ps.GetCursorCol()) * sx;
      }
      else {
          x = (ps.GetCursorCol() - 1) * sx;
      }

      PSVTBIDI psVt = (PSVTBIDI)ps;
      HODbidiAttribute hodBidi = psVt.HODbidi;
      HODbidiAttribute hodBidi2 = psVt.HODbidi2;
      int length = psVt.GetSizeCols();
      char cc[] = new char[length];

      // k is the 0-based column index recovered from x; pos is the TextPlane offset of the
      // cursor's row start.
      int k = x / sx;
      int row = (ps.GetCursorRow() - 1);
      int pos = row * length;

      // Attribute settings depend only on the screen direction, not on the cursor direction tested
      // above.
      if (!psVt.isRTLScreen()) {
          hodBidi.setAttribute(196608L, 0L);
    hodBidi2.setAttribute(196608L, 0L);
      }
      else {
          hodBidi.setAttribute(196608L, 65536L);
    hodBidi2.setAttribute(196608L, 0L);
      }

    for (int i = 0; i < length; i++) {
            cc[i] = psVt.TextPlane[pos + i];
    }

      // With smart ordering and attributed text, markers are added before ordering and removed
      // afterwards, and the logical position k is recalculated to match the marked text.
      if(psVt.isSmartOrderingOn()) {
           if(psVt.isAttributedText(cc.length, pos)) {
            char []cc1 = psVt.addMarkers(cc,pos);
            psVt.bdOrder.order(hodBidi, hodBidi2, cc1);
            psVt.removeMarkers(cc1);
            k = psVt.recalculateLogPos(k);
           }
           else {
              psVt.bdOrder.order(hodBidi, hodBidi2, cc);
      }
      }
      else {
        psVt.bdOrder.order(hodBidi, hodBidi2, cc);
      }

    int vis;
    if (psVt.isRTLScreen()) {
        // On a right-to-left screen k counts from the right, so logical index length-k-1 is
        // mapped; cursor column 1 gives k 79 and logical index 0 with 80 columns.
        vis = psVt.bdOrder.VisualFromLogical(length - k - 1);
    } else {
        vis = psVt.bdOrder.VisualFromLogical(k);
    }

      // The same smart-ordering test as above decides whether the visual position needs the marker
      // correction.
      if(psVt.isSmartOrderingOn() && psVt.isAttributedText(cc.length, pos)) {
        vis = psVt.recalculateVisPos(vis);
      }

      // The visual index is turned back into pixels by multiplying by the cell width.
      x = vis * sx;

      return x;
  }

  protected int getXRulePosition() {
      int x = 0;

    if (ps.isRTLScreen()) {
        // A right-to-left screen uses cursorCol*sx, one cell further right than the left-to-right
        // (cursorCol-1)*sx.
        x = cursorCol * sx;
    } else {
        x = (cursorCol - 1) * sx;
    }
      return x;
  }

  private int visualFromLogical(int col) {

      // Delegates to the presentation space; the argument and result are 0-based columns.
      return ((PSVTBIDI)ps).visualFromLogical(col);
  }

  // draw blink
  protected void blinkUpdateOffScreen(BlinkField blinkField) {
    // loopLength is the last cell index of the blink field, inclusive.
    int loopLength = blinkField.getStartX() + blinkField.getLength() - 1;
    int length = 0;
    int startPos = blinkField.getStartX();
    boolean drawMore = true;

    while (drawMore) {
      int pos;
      // With show-URLs mode 0 the whole field is fetched and drawn in one pass.
      if (currentShowURLsMode == 0) {
        drawMore = false;
        length = blinkField.getLength();
        startPos = blinkField.getStartX();
        pos = loopLength;
      }
      else {
        // count the characters up to the next hotspot
        for (pos = startPos; pos <= loopLength &&
               ((32 != (isHotspot[pos] & 32)) ||
                (noUnProtected && 8 == (isHotspot[pos] & 8))); pos++) {
          length++;
        }
      }
      ECLPSUpdate psc = null;
      try {
        // GetScreen takes a 1-based start, hence startPos + 1.
        psc = ps.GetScreen(startPos + 1, length, blinkPSAttributes);
      } catch (ECLErr e) {
        screen.logException(e.GetMsgText(), e);
        System.out.println("psc excep: " + e.GetMsgText() );
      }

      // A failed fetch stops the whole blink redraw for this field.
      if (psc == null) {
        System.out.println("Null psc : ");
        return;
      }

      startPos = pos;
      // After a piece, the hotspot cells that follow are skipped and counting restarts at the next
      // plain cell; reaching loopLength ends the loop.
      if (pos != loopLength) {
        // skip the hotspot characters
        while ((pos <= loopLength) &&
                (32 == (isHotspot[pos] & 32)) &&
                ((!noUnProtected) ||
                 (8 != (isHotspot[pos] & 8)))) {
          pos++;
        }
        startPos = pos;

        length = 0;
        if (pos >= loopLength) {
          drawMore = false;
        }
      } else {
        drawMore = false;
      }

      // A zero-length piece draws nothing but the loop still advances.
      if (psc.GetLength() != 0) {
        updateOffScreen(psc, offscreen, false);
      }

      // Raster fonts are repainted over the field area; the width is the field's x size times
      // cols.
      if(rasterFont) {
      // Java fonts do not need this as "offscreen" has the real image.
        repaint(0L,blinkField.getStartX(),blinkField.getStartY(),
          blinkField.getSizeX()*cols,blinkField.getSizeY());
      }
    }
  }


  protected void updateOffScreen(ECLPSUpdate psc, Graphics offGraphics, boolean printing) {
    synchronized(getTreeLock()) {
    synchronized (this) {
      // psc and ps are expected to be the BIDI VT update and presentation space types; any other
      // type throws ClassCastException here.
      PSVTUpdateBIDI psVtUp = (PSVTUpdateBIDI)psc;
      PSVTBIDI psVt = (PSVTBIDI)this.ps;
      int newRow = 0;
      int newCol = 0;
      char[] colorAttr = psVtUp.GetColorAttributes();
      char[] exfield = psVtUp.GetExfield();
      int index = 0;
      int drawStart = 0;
      // dx stays -1 until a run is drawn; blinkDx below uses newCol * dxStart in that case.
      int dx = -1;
      int dy = 0;
      boolean lastReverseVideo = false;
      boolean lastFillBg = false;
      boolean fillAll = false;
      Color foreground = Color.black;
      Color lastForeground = Color.black;
      Color background = Color.black;
      Color lastBackground = Color.black;
      boolean startUpdate = true;
      // Printing forces rasterFont false, so the old value is saved here and restored after the
      // loop.
      boolean oldBoldValue = this.rasterFont;
      Image oldImage = this.graphicImage;
      boolean lastSafeField = false;
      boolean blinkTrue = true;
      boolean lastBlinkField = false;
      char lineNormalAttribute = 0;
      boolean lineChanged = false;
      Color blinkFG = null;
      Color blinkBG = null;
      cols = psVt.getMaxCol();
      boolean lastIsHotspot = false;
      boolean lastHotspotHighlight = false;
      int hotspotStart = 0;

      // Outside blink updates hotspots are recomputed; if the update starts inside a hotspot, or
      // the hotspot count dropped, the update is widened and refetched up to the end of the
      // screen.
      if (!blinkUpdate) {
        this.findHotSpots(psc);
        int updateLength = psc.GetStart() - 1;
  try {
    if ((32 == (isHotspot[updateLength] & 32))  ||
        (oldNumHotSpots > numHotSpots )) {
      if (oldNumHotSpots > numHotSpots) {
        updateLength = 0;
      } else {
        // Backs up while the preceding cell is or was a hotspot; an update starting at index 100
        // inside a URL beginning at 95 is refetched from 1-based 96 with size-95 cells.
        while ((updateLength > 0) &&
      ((32 == (isHotspot[updateLength - 1] & 32))
       || (32 == (prevIsHotspot[updateLength - 1] & 32)))) {
          updateLength--;
        }
      }
      psc = this.ps.GetScreen(updateLength + 1,
            this.ps.GetSize() - updateLength,
            569,
            screen.isHiddenFieldDisplayed());
      psVtUp = (PSVTUpdateBIDI)psc;
      colorAttr = psc.GetColorAttributes();
      exfield = psc.GetExfield();
    }
    } catch (Exception ex) {
      ex.printStackTrace();
    }
      }

      // The line attribute is first read at drawStart 0 and re-read each time a line ends.
      boolean lineAttribute = isLineAttribute(exfield, drawStart);
      if (lineAttribute) {
        lineNormalAttribute = getLineAttribute(exfield, drawStart);
      }

      // Any nonzero remap state turns off real blinking; state 2 also supplies the colors used for
      // blinking cells.
      if (blinkRemapModel != null) {
        if (blinkRemapModel.getState() != 0) {
          blinkTrue = false;
        }
        if (blinkRemapModel.getState() == 2) {
          blinkFG = blinkRemapModel.getColor(true);
          blinkBG = blinkRemapModel.getColor(false);
        }
      }

      if (printing) {
        blinkTrue = false;
      }

      // Blinking is stopped and the cursor hidden before drawing; both are restored at the end of
      // this method.
      if (!blinkUpdate) {
        if (blinkWasOn)
          stopBlink(); //must stop it
        changeCursor(false, false);
      }

      // Without a previous image nothing can be copied back, so every background is filled.
      if (oldImage == null) {
        lastFillBg = true;
        fillAll = true;
      }
      int length = psVtUp.GetLength();
      int startPos = psVtUp.GetStart() - 1;
      int hotspotOffset = startPos;

      // An empty update returns here, before any drawing.
      if (length == 0) {
        if (printing && screen.traceLevel >= 2) {
          screen.traceMessage("updateOffScreen: nothing to print.");
        }
        return;
      }

      int dxStart;
      int height;
      int ascent;
      // Printing draws black on white with the printer font's cell size, adjusting ascent so that
      // ascent plus descent equals the cell height.
      if (printing) {
        foreground = lastForeground = Color.black;
        background = lastBackground = Color.white;

        this.rasterFont = false;

        Dimension d = getFontSize(offGraphics);
        dxStart = d.width;
        height = d.height;
        FontMetrics fm = getFontMetrics(offGraphics.getFont());
        ascent = fm.getAscent();
        int descent = fm.getDescent() + fm.getLeading();
        if (height != (ascent + descent)) {
          ascent = height - descent;
        }

        // When package capability 18 is present, a raster font for printing is created and swapped
        // into rfapl; rfapl is set back from rfaplsav after the loop.
        if (PkgCapability.hasSupport(18)) {
        int ras_index;
        ras_index = getRasterFontindex(dxStart,height);

        if (rfaplprt != null) {
          rfaplprt.dispose();
        }
        rfaplprt = RasterFont.createRasterFont("APL3270",
            RasterfontWidths[ras_index * 2], RasterfontHeights[ras_index * 2], codePageString, this);
        rfaplsav = rfapl;
        rfapl = rfaplprt;
        }
      }
      else {
          // On screen the cell width is sx, doubled for lines with a line attribute.
          dxStart = sx;

          if (lineAttribute) {
              dxStart *= 2;
          }
        height = sy;
        ascent = this.ascent;
      }

      // The previous image is scaled to the print grid and filtered to black and white so runs
      // copied from it match the printed cells.
      if (printing && oldImage != null) {
        Image scaledImage = oldImage.getScaledInstance(numberOfColumns * dxStart,
          numberOfRows * height, Image.SCALE_AREA_AVERAGING);
        BlackWhiteColorFilter bwFilter = new BlackWhiteColorFilter();
        oldImage = createImage(new FilteredImageSource(scaledImage.getSource(), bwFilter));
      }

      // With 80 columns and 24 rows, startPos 165 gives row 2, column 5.
      int curRow = startPos / numberOfColumns % numberOfRows;
      int curCol = startPos % numberOfColumns;

      //the next 2 variables for the timeout
      startDirtyY = curRow * height;

      int endcolumn = numberOfColumns - 1;

      // Existing blink fields in the updated range are cleared; new ones are added as runs are
      // drawn.
      if (!blinkUpdate && blinkTrue) {
        clearBlinkFields(startPos, psVtUp.GetEnd() - startPos);
      }

      char[] realText;
      // In the blink-off phase the text is rebuilt with blinking cells blank; other updates use
      // the update's own text.
      if (blinkUpdate && !blinkRound) {
        realText = new char[length];
        // Logical text mode copies TextPlane with NUL cells turned into spaces, then reorders the
        // line itself.
        if(!psVt.isVisualTextMode()) {
          char ps_ch1[] = new char[psVt.TextPlane.length];
          for(int temp = 0; temp < ps_ch1.length ; temp++) {
            if(psVt.TextPlane[temp] == '\0') {
      ps_ch1[temp] = ' ';
    }
            else {
            ps_ch1[temp] = psVt.TextPlane[temp];
          }
          }

          // Without smart ordering each blinking cell is replaced by a right-to-left or
          // left-to-right mark according to its A_Level, so reordering keeps its direction; the
          // marks become blanks afterwards.
          if(!psVt.isSmartOrderingOn()) {
          // Each step covers one normal run plus one blinking run as measured by getBlinkStartCol.
          for (int j = 0; j < length; j = j + normTextLength + this.blinkTextLength) {
      int pos = getBlinkStartCol(exfield, j);

      System.arraycopy(ps_ch1, normTextStart + startPos, realText, normTextStart, normTextLength);
      // mark blinking text with direction marks matching its level
      int i = pos;
      for(int blinkLength = this.blinkTextLength; blinkLength > 0 ; blinkLength-- ) {
        if(PSVTUpdateBIDI.A_Level[i] == 1) {
          realText[i] = '\u200F';
        }
        else {
          realText[i] = '\u200E';
        }
        i++;
      }
          }

            psVt.bdOrder.order(psVt.HODbidi, psVt.HODbidi2, realText);
          for(int temp = 0; temp < realText.length ; temp++) {
            if(realText[temp] == '\u200E' || realText[temp] == '\u200F') {
      realText[temp] = ScreenText.BLANKTEXT[0];
    }
          }
      }
    else {
      // With smart ordering, blinking cells become blanks directly and the text is ordered with
      // markers added and then removed.
      for (int j = 0; j < length; j = j + normTextLength + this.blinkTextLength) {
      int pos = getBlinkStartCol(exfield, j);
            System.arraycopy(ps_ch1, normTextStart + startPos, realText, normTextStart, normTextLength);
            System.arraycopy(ScreenText.BLANKTEXT, 0, realText, pos, this.blinkTextLength);
          }
          char cc[] = psVt.addMarkers(realText, startPos);

        psVt.bdOrder.order(psVt.HODbidi, psVt.HODbidi2, cc);
        realText = psVt.removeMarkers(cc);
          }
          // Arabic text is shaped after ordering and zero-width spaces U+200B left by shaping are
          // drawn as spaces.
          if(psVt.codepage.IsArabic()) {
            psVt.bdShape.shape(psVt.HODbidi, psVt.HODbidi2, realText);

            for(int temp = 0; temp < realText.length ; temp++) {
              if(realText[temp] == '\u200B') {
      realText[temp] = ' ';
    }
            }
          }
        }
        else {
          // In visual text mode the whole blink-off text is blank.
          System.arraycopy(ScreenText.BLANKTEXT, 0, realText, 0, length);
        }
      }
      else {
        realText = psVtUp.GetText(); //need the character information
      }
      // updateOneLine is only refreshed when the text is neither visual nor smart-ordered, the
      // same condition that uses it in the loop.
      if(!this.ps.isVisualTextMode() && !this.ps.isSmartOrderingOn()) {
          if (length == cols) {
            updateOneLine = true;
          } else {
            updateOneLine = false;
          }
      }

      // One cell per iteration; a run is drawn when an attribute changes, at the end of a line or
      // on the last cell.
      while (length > 0) {
        int oldstart = index;
        /**** BIDI Update: attributes are taken at the reordered position ****/
        if(!this.ps.isVisualTextMode() && !this.ps.isSmartOrderingOn()) {
          oldstart = index;
          int curRow1 = index / cols;
          int p;
          if (this.ps.isRTLScreen()) {
            p = PSVTUpdateBIDI.visToLog[index];
          } else {
            p = PSVTUpdateBIDI.logToVis[index];
          }
          if (updateOneLine) {
            index = p;
          } else {
            index = (curRow1 * cols) + p;
          }
        }
        // Bit tests on exfield: 128 reverse video, 4 background fill, 64 blink, low three bits
        // equal to 1 for a safe field; hotspot flags 32 and 16 are read at the unreordered index.
        boolean reverseVideo = (128 == (exfield[index] & 128));
        boolean fillBg = fillAll | (4 == (exfield[index] & 4));
        boolean remapBlink = (64 == (exfield[index] & 64)) && (blinkFG != null);
        boolean blinkField = !blinkUpdate && blinkTrue && (64 == (exfield[index] & 64));
        boolean safeField = (1 == (exfield[index] & 7));
        boolean hotspot = (32 == (isHotspot[oldstart + hotspotOffset] & 32));
        boolean hotspotHighlight = (16 == (isHotspot[oldstart + hotspotOffset] & 16));
        // A reversed screen inverts each cell's reverse-video flag.
        if (this.ps.isScreenReversed()) {
          reverseVideo = !reverseVideo;
        }

        // Printing keeps the black and white set above; otherwise reverse video swaps colors, and
        // blink remap colors replace them for blinking cells.
        if (!printing) {
          if (reverseVideo) {
            foreground = remapBlink ? blinkBG : extractBgColor(colorAttr[index]);
            background = remapBlink ? blinkFG : extractFgColor(colorAttr[index]);
          } else {
            foreground = remapBlink ? blinkFG : extractFgColor(colorAttr[index]);
            background = remapBlink ? blinkBG : extractBgColor(colorAttr[index]);
          }
        }

        if(!this.ps.isVisualTextMode() && !this.ps.isSmartOrderingOn()) {
          index = oldstart;
        }

        // At the first cell and after each row wrap the last-run state is copied from the current
        // cell so no false change is seen.
        if (startUpdate) {
          newRow = curRow;
          newCol = curCol;
          lastForeground = foreground;
          lastBackground = background;
          lastFillBg = fillBg;
          lastReverseVideo = reverseVideo;
          lastBlinkField = blinkField;
          lastSafeField = safeField;
          lastIsHotspot = hotspot;
          lastHotspotHighlight = hotspotHighlight;
          startUpdate = false;
        }

        // After a line was filled, the line attribute is re-read: the doubled width is undone
        // first and applied again if the new line also has one.
        if (lineChanged) {
          if (lineAttribute) {
            dxStart /= 2;
          }
          lineAttribute = isLineAttribute(exfield, drawStart);
          if (lineAttribute) {
            lineNormalAttribute = getLineAttribute(exfield, drawStart);
          }
          lineChanged = false;
          if (lineAttribute) {
            dxStart *= 2;
          }
        }

        // lineEnd is true at the last column or on the last cell of the update.
        boolean colorChanged = !(lastForeground == foreground && lastBackground == background);
        boolean lineEnd = !(curCol < endcolumn && length != 1);
        boolean fillChanged = fillBg != lastFillBg;
        boolean blinkChanged = blinkField != lastBlinkField;
        boolean safeChanged = safeField != lastSafeField;
        boolean hotspotChanged = hotspot != lastIsHotspot;

        // Printing and safe fields force a flush at every cell, so such cells are drawn one at a
        // time.
        if (colorChanged || lineEnd || printing || fillChanged || hotspotChanged
            || safeChanged || safeField || blinkChanged) {
          int segmentStart = drawStart;
          // blinkDx keeps the x of the run that began before this flush, used when the line-end
          // blink is registered.
          int blinkDx = dx == -1 ? newCol * dxStart : dx;

          // draw the run of characters before the attribute change
          if ((fillChanged || colorChanged || printing || hotspotChanged || safeChanged
               || safeField || blinkChanged) && index != drawStart) {
            dx = newCol * dxStart;
            dy = newRow * height;
            if (!this.rasterFont && lastFillBg) {
              offGraphics.setColor(lastBackground);
              offGraphics.fillRect(dx, dy, (curCol - newCol) * dxStart, height);
              offGraphics.setColor(lastForeground);
            } else if (oldImage != null) {
              offGraphics.drawImage(oldImage, dx, dy,
                dx + (curCol - newCol) * dxStart, dy + height,
                dx, dy,
                dx + (curCol - newCol) * dxStart, dy + height,
                null);
              offGraphics.setColor(lastForeground);
            }
            // Hotspot cells on a line with a line attribute get flag 2, and flag 1 too when the
            // line attribute has bit 2.
            if (lastIsHotspot) {
              hotspotStart = findHotspotStart(index + hotspotOffset - 1);
              int hotspotEnd = findHotspotEnd(index + hotspotOffset - 1);
              if (lineAttribute && 1 != (lineNormalAttribute & 1)) {
                for (int k = hotspotStart; k <= hotspotEnd; k++) {
                  isHotspot[k] |= 2;
                  if (2 == (lineNormalAttribute & 2)) {
                    isHotspot[k] |= 1;
                  }
                }
              }
            }
            // Show-URLs mode 2 draws the hotspot text from its start cell, which may lie on an
            // earlier row, so its x and y are recomputed from hotspotStart.
            if (!printing && lastIsHotspot && currentShowURLsMode == 2
                && (!noUnProtected || noUnProtected && 8 != (isHotspot[index + hotspotOffset - 1] & 8))) {
              int hotspotY;
              int hotspotX;
              if (hotspotStart != index + hotspotOffset - 1) {
                hotspotY = hotspotStart / numberOfColumns % numberOfRows * height;
                hotspotX = hotspotStart % numberOfColumns * dxStart;
              } else {
                hotspotX = dx;
                hotspotY = dy;
              }
              drawHotspot(lineAttribute, lastHotspotHighlight, offGraphics, realText,
                  hotspotStart - hotspotOffset, index - (hotspotStart - hotspotOffset), hotspotX,
                  hotspotY + ascent, lastForeground, lastBackground, lastFillBg, dxStart, height,
                  ascent, lastSafeField, printing, lineNormalAttribute,
                  index - (hotspotStart - hotspotOffset));
            } else if (!lastFillBg && lastReverseVideo) {
              drawTransReverseVideo(offGraphics, realText, drawStart, index - drawStart, dx, dy,
                  lastForeground, lastBackground, dxStart, height, ascent, lastSafeField);
            } else if (lineAttribute) {
              renderLineAttributechars(offGraphics, realText, drawStart, index - drawStart, dx,
                  dy + ascent, lastForeground, lastBackground, lastFillBg, dxStart, height, ascent,
                  lastSafeField, lineNormalAttribute);
            } else {
              HODDrawChars(offGraphics, realText, drawStart, index - drawStart, dx, dy + ascent,
                  lastForeground, lastBackground, lastFillBg, dxStart, height, ascent,
                  lastSafeField, printing);
            }
            // A run that was blinking is registered for blinking when blink or hotspot state
            // changes after it.
            if (!blinkUpdate && (blinkChanged || hotspotChanged) && lastBlinkField) {
              addBlink(dx, dy, dxStart, height, (index - drawStart) * dxStart,
                  startPos + drawStart, index - drawStart);
              if (blinkChanged) {
                lastBlinkField = false;
                blinkField = false;
              }
            }
            // The current cell starts the next run at the current row and column.
            drawStart = index;
            newRow = curRow;
            newCol = curCol;
          }

          // draw the rest of the line including the current character
          if (lineEnd) {
            dx = newCol * dxStart;
            dy = newRow * height;
            if (!this.rasterFont && fillBg) {
              offGraphics.setColor(background);
              offGraphics.fillRect(dx, dy, (curCol - newCol + 1) * dxStart, height);
              offGraphics.setColor(foreground);
              lineChanged = true;
            } else if (oldImage != null) {
              offGraphics.drawImage(oldImage, dx, dy,
                dx + (curCol - newCol + 1) * dxStart, dy + height,
                dx, dy,
                dx + (curCol - newCol + 1) * dxStart, dy + height,
                null);
              offGraphics.setColor(foreground);
            }
            if (hotspot) {
              hotspotStart = findHotspotStart(index + hotspotOffset);
              int hotspotEnd = findHotspotEnd(index + hotspotOffset);
              if (lineAttribute && 1 != (lineNormalAttribute & 1)) {
                for (int k = hotspotStart; k <= hotspotEnd; k++) {
                  isHotspot[k] |= 2;
                  if (2 == (lineNormalAttribute & 2)) {
                    isHotspot[k] |= 1;
                  }
                }
              }
            }
            if (!printing && hotspot && currentShowURLsMode == 2
                && (!noUnProtected || noUnProtected && 8 != (isHotspot[index + hotspotOffset] & 8))) {
              int hotspotY;
              int hotspotX;
              if (hotspotStart != index + hotspotOffset) {
                hotspotY = hotspotStart / numberOfColumns % numberOfRows * height;
                hotspotX = hotspotStart % numberOfColumns * dxStart;
              } else {
                hotspotX = dx;
                hotspotY = dy;
              }
              drawHotspot(lineAttribute, hotspotHighlight, offGraphics, realText,
                  hotspotStart - hotspotOffset, index - (hotspotStart - hotspotOffset) + 1, hotspotX,
                  hotspotY + ascent, foreground, background, fillBg, dxStart, height, ascent,
                  safeField, printing, lineNormalAttribute,
                  index - (hotspotStart - hotspotOffset));
            } else if (!fillBg && reverseVideo) {
              drawTransReverseVideo(offGraphics, realText, drawStart, index - drawStart + 1, dx, dy,
                  foreground, background, dxStart, height, ascent, safeField);
            } else if (lineAttribute) {
              renderLineAttributechars(offGraphics, realText, drawStart, index - drawStart, dx,
                  dy + ascent, foreground, background, fillBg, dxStart, height, ascent,
                  safeField, lineNormalAttribute);
            } else {
              HODDrawChars(offGraphics, realText, drawStart, index - drawStart + 1, dx, dy + ascent,
                  foreground, background, fillBg, dxStart, height, ascent, safeField, printing);
            }
            // The line-end blink spans from segmentStart, the run start saved before this flush,
            // through the current cell.
            if (!blinkUpdate && lastBlinkField) {
              addBlink(blinkDx, dy, dxStart, height, (index - segmentStart + 1) * dxStart,
                  segmentStart + startPos, index - segmentStart + 1);
              blinkField = false;
            }
            drawStart = index + 1;
          }
          lastForeground = foreground;
          lastBackground = background;
          lastFillBg = fillBg;
          lastReverseVideo = reverseVideo;
          lastBlinkField = blinkField;
          lastSafeField = safeField;
          lastIsHotspot = hotspot;
          lastHotspotHighlight = hotspotHighlight;
        }
        // Wrapping to column 0 of the next row also sets startUpdate so the new row begins with
        // fresh state.
        curCol++;
        if (curCol == numberOfColumns) {
          curRow++;
          newRow = curRow;
          curCol = 0;
          newCol = 0;
          startUpdate = true;
        }
        length--;
        index++;
      } // while
      // endDirtyY is the bottom of the last drawn run.
      endDirtyY = dy + (height);
      this.rasterFont = oldBoldValue; //reset rasterfont to be oldest

      if (printing) {
        rfapl = rfaplsav;
      }

      /*
      * DRAW SPECIAL Attributes: underline, Field, colorsep, Gridlines
      */
      if(!this.ps.isVisualTextMode()) {
        if(!this.ps.isSmartOrderingOn() || psVt.isShowTextAttrOn) {
      drawSpecialAttributes(psc, offGraphics, printing);
        }
      }
      else {
        drawSpecialAttributes(psc, offGraphics, printing);
      }

    // Only non-blink updates restore the cursor and restart blinking; blinkWasOn records whether
    // blinking was started.
    if (!blinkUpdate) {
        changeCursor(true, false);

        if (blinkTrue) {
    startBlink();
        }
        // Tell the clock thread we blinker was turned on.
        this.blinkWasOn = blinkTrue;
    }
    }
    }
  }


  protected void drawSpecialAttributes(ECLPSUpdate psc, Graphics offGraphics, boolean printing) {
    PSVTUpdateBIDI psVtUp = (PSVTUpdateBIDI)psc;
    int dx = 0;
    int dy = 0;
    int length = psVtUp.GetLength();
    int startPos = 0;
    int row = 0;
    int col = 0;
    // screenPos is the display position being drawn; startPos indexes the update's arrays and is
    // remapped per cell.
    int screenPos = psVtUp.GetStart() - 1;
    char[] colorAttr = psVtUp.GetColorAttributes();
    char[] exfield = psVtUp.GetExfield();
    char[] ps_field = psVtUp.GetField();
    boolean inUnprotectedField = false;
    boolean unprotectedAttr = false;
    char[] grid = psVtUp.GetGrid();
    short gct4b = 0;
    boolean lineAttribute = false;
    int oldPos = 0;
    int hotspotOffset = screenPos;
    Color blinkFG = null;
    Color blinkBG = null;

    // Only an update starting at position 0 looks up the field containing the first cell; any
    // other start assumes the preceding cell opened an unprotected field.
    if (screenPos != 0) {
      unprotectedAttr = true;
    }
    else {
      try {
        ECLPS eclPs = _psevent.getPS();
        cols = ((PSVTBIDI)eclPs).getMaxCol();
        ECLFieldList flist = eclPs.GetFieldList();
        ECLField fld = flist.FindField(_psevent.getStart() + screenPos);
        if (!fld.IsProtected()
            && ((fld.IsDisplay() && unProtectedDisplay) || (!fld.IsDisplay() && unProtectedNonDisplay))) {
          unprotectedAttr = true;
        }
      } catch (Throwable e) {
        e.printStackTrace();
        unprotectedAttr = false;
      }
    }

    if (blinkRemapModel != null) {
        if (blinkRemapModel.getState() == 2) {
    blinkFG = blinkRemapModel.getColor(true);
    blinkBG = blinkRemapModel.getColor(false);
  }
    }

    int dxStart;
    int height;
    int ascent;

    // Printing takes the cell size from the printer font's space width and height and draws
    // everything in black.
    if(printing) {
      FontMetrics fm = getFontMetrics(offGraphics.getFont());
      dxStart = fm.charWidth(' ');
      height = fm.getHeight();
      ascent = fm.getAscent();
      int descent = fm.getDescent() + fm.getLeading();
      if (height != (ascent + descent)) {
        ascent = height - descent;
      }

      offGraphics.setColor(Color.black);
    }
    else {
      dxStart = sx;
      height = sy;
      ascent = this.ascent;
    }

    // updateOneLine follows the same rule as in updateOffScreen: one full line means the table
    // value is used directly.
    if(!this.ps.isVisualTextMode() && !this.ps.isSmartOrderingOn()) {
    if (length == cols) {
      updateOneLine = true;
    }
    else {
      updateOneLine = false;
    }
    }

    while (length > 0) {
      if(!this.ps.isVisualTextMode() && !this.ps.isSmartOrderingOn()) {
      oldPos = startPos;
      int p;
      if (this.ps.isRTLScreen()) {
        p = PSVTUpdateBIDI.visToLog[startPos];
      } else {
        p = PSVTUpdateBIDI.logToVis[startPos];
      }

      int lineIndex = oldPos / cols;

      if (updateOneLine) {
        startPos = p;
      }
      else {
        startPos = lineIndex * cols + p;
      }
  }

    // The doubled width of the previous cell is undone and reapplied only if this cell has a line
    // attribute.
    if (lineAttribute == true) {
      dxStart = dxStart / 2;
    }
    lineAttribute = isLineAttribute(exfield, startPos);
    if (lineAttribute == true) {
      dxStart = dxStart * 2;
    }
      char gct = exfield[startPos];
      char fieldAttribute = ps_field[startPos];
      // a field attribute starts a field; underline the content of unprotected fields
      if (fieldAttribute != '\0') {
        unprotectedAttr = false;
        inUnprotectedField = false;
        if (32 != (fieldAttribute & 32)) {
          if (unProtectedDisplay && 12 != (fieldAttribute & 12)) {
            unprotectedAttr = true;
          }
          if (unProtectedNonDisplay && 12 == (fieldAttribute & 12)) {
            unprotectedAttr = true;
          }
        }
      } else if (unprotectedAttr) {
        unprotectedAttr = false;
        inUnprotectedField = true;
      }

      if (grid != null) {
    gct4b = (short)grid[startPos];
      }

      int endColumn = numberOfRows * numberOfColumns;

      // Pixel position is computed from screenPos only when this cell has something to draw; dy is
      // the text baseline.
      if(16 == (gct & 16) ||
         (32 == (gct & 32 ) &&
    8 == (gct & 8) )   ||
         ((gct4b & 13) > 0) || inUnprotectedField) {
        row = screenPos / numberOfColumns % numberOfRows;
        col = screenPos % numberOfColumns;

        dx = col * dxStart;
        dy = row * height + ascent;
      }

    // Gridline underline two pixels above the cell bottom, in the background color under reverse
    // video and the foreground color otherwise.
    if (32 == (gct & 32) &&
      8 == (gct & 8) ) {
      // DRAW 16 - GRIDLINE TYPE: DRAW UNDER-LINE
      if(!printing) {
        if (128 == (gct & 128)) {
    offGraphics.setColor
      ((64 == (gct & 64)  && blinkBG != null)?
             blinkBG :
             extractBgColor(colorAttr[startPos]));
        } else {
    offGraphics.setColor
      ((64 == (gct & 64) && blinkFG != null)?
             blinkFG :
             extractFgColor(colorAttr[startPos]));
              }
      }
      offGraphics.drawLine(dx, dy - ascent + height - 2,
               dx + dxStart,dy - ascent + height - 2);

    }

    if (StyleUnderline && inUnprotectedField) {
      if(!printing) {
        if (128 == (gct & 128)) {
    offGraphics.setColor
      ((64 == (gct & 64) && blinkBG != null) ?
             blinkBG :
             extractBgColor(colorAttr[startPos]));
        } else {
    offGraphics.setColor
      ((64 == (gct & 64) && blinkFG != null) ?
             blinkFG :
             extractFgColor(colorAttr[startPos]));
              }
      }
      offGraphics.drawLine(dx, dy - ascent + height - 2,
               dx + dxStart,dy - ascent + height - 2);
    }
    // The underdot is a zero-length line at the cell center, drawing a single point.
    if (StyleUnderdot && inUnprotectedField) {
      if(!printing) {
        if (128 == (gct & 128)) {
    offGraphics.setColor
      ((64 == (gct & 64) && blinkBG != null) ?
             blinkBG :
             extractBgColor(colorAttr[startPos]));
        } else {
    offGraphics.setColor
      ((64 == (gct & 64) && blinkFG != null) ?
             blinkFG :
             extractFgColor(colorAttr[startPos]));
              }
      }
      offGraphics.drawLine(dx + dxStart/2, dy - ascent + height - 2,
               dx + dxStart/2,dy - ascent + height - 2);
    }
        // Grid box sides: bit 8 left side, bit 4 top, bit 1 bottom, in customBlue unless blink
        // remap applies.
        if ((gct4b & 13) > 0) {
          boolean lastLine = false;

          if (!printing) {
            // With 24 rows and 80 columns, endColumn is 1920, so bottom lines are skipped for
            // screenPos 1839 through 1919.
            lastLine = (screenPos >= endColumn - numberOfColumns - 1 && screenPos < endColumn);
          }

          if (!printing) {
            offGraphics.setColor
              ((64 == (gct & 64) && blinkFG != null) ?
               blinkFG :
               ScreenText.customBlue);
          }

          if ((gct4b & 8) > 0) { // draw box side
            offGraphics.drawLine( dx, dy - ascent, dx, dy - ascent + height - 1);
          }

          if ((gct4b & 4) > 0) { // draw top side
            offGraphics.drawLine( dx      , dy - ascent - 1,
                                  dx+dxStart, dy - ascent - 1);
          }

          if (!lastLine && (gct4b & 1) > 0) { // draw bottom side
            offGraphics.drawLine( dx      , dy - ascent +height -1,
                                  dx+dxStart, dy - ascent +height -1);

          }


          if (col > ((numberOfColumns - 1))) {
            dx = 0;
            dy = (row + 1) % numberOfRows * height + ascent;
            if ((gct4b & 8) > 0) { // draw box side
              offGraphics.drawLine( dx, dy - ascent, dx, dy - ascent + height - 1);
            }

            if ((gct4b & 4) > 0) { // draw top side
              offGraphics.drawLine( dx      , dy - ascent - 1,
                                    dx+dxStart, dy - ascent - 1);
            }

            if (!lastLine && (gct4b & 1) > 0) { // draw bottom side
              offGraphics.drawLine( dx      , dy - ascent +height -1,
                                    dx+dxStart, dy - ascent +height -1);

            }


          } // if
        }

      if(!this.ps.isVisualTextMode() && !this.ps.isSmartOrderingOn()) {
          startPos = oldPos;
      }
      // Show-URLs mode 1 underlines hotspot cells on screen only, white when flag 16 is set and
      // gray otherwise, and skips cells with flag 1.
      if ((32 == (isHotspot[startPos + hotspotOffset] & 32)) &&
    (currentShowURLsMode == 1) &&
    ((!noUnProtected) ||
     ((noUnProtected) &&
      (8 != (isHotspot[startPos + hotspotOffset] & 8))))
    &&
         (!printing) &&
         !(1 == (isHotspot[startPos + hotspotOffset] & 1))) {


                row = screenPos / numberOfColumns % numberOfRows;
                col = screenPos % numberOfColumns;

                dx = col * dxStart;
                dy = row * height + ascent;

                if (16 == (isHotspot[startPos + hotspotOffset] & 16)) {
                  offGraphics.setColor(Color.white);
                } else {
                  offGraphics.setColor(Color.gray);
        }

                drawHotspotUnderline(offGraphics, dx,
                           dy - ascent + height - 2,
                           dx + dxStart,
                           (dy - ascent + height - 2));


      }

      // screenPos and startPos advance together, one cell per iteration.
      screenPos++;
      length--;
      startPos++;
    }  // while
}

  /**
   * Finds the run of blinking columns at or after the given column and
   * records the lengths of the normal and the blinking text.
   */
  public int getBlinkStartCol(char[] exfield_url, int startPos_url) {
    int startblinkcol = startPos_url;

    int burl = startPos_url;
    boolean is_rtl_ss = false;


    // On a right-to-left smart-ordered screen exfield is read mirrored at cols-1-burl; otherwise
    // it is read forward.
    is_rtl_ss = (ps.isRTLScreen() && ps.isSmartOrderingOn());
    if(is_rtl_ss) {
      if ((exfield_url[cols - 1 - burl] != 'H') && (exfield_url[cols - 1 - burl] != 'h') && (exfield_url[cols - 1 - burl] != '\u00c8') && (exfield_url[cols - 1 - burl] != '\u00e8')) {
        char exttmp = exfield_url[cols - 1 - burl];
        while ( (cols - 1 - burl >= 0)  &&(exttmp != 'H') && (exttmp != 'h') && (exttmp != '\u00c8') && (exttmp != '\u00e8')) {
          burl++;
          if(burl == cols) {
          exttmp = 'H';
		  }
          else {
            exttmp = exfield_url[cols - 1 - burl];
        }
      }
        // Reaching cols without a blinking cell records the rest as normal text and returns 0 with
        // blink length 0.
        if(burl == cols) {
          this.normTextStart = startPos_url;
          normTextLength = burl - startPos_url;
          startblinkcol = 0;
          blinkTextLength = 0;
        }
      else {
        this.normTextStart = startPos_url;
        normTextLength = burl - startPos_url;
        startblinkcol = burl;
        while ((cols - 1 - burl >= 0)  && ((exfield_url[cols - 1 - burl] == 'H') || (exfield_url[cols - 1 - burl] == 'h') || (exfield_url[cols - 1 - burl] == '\u00c8') || (exfield_url[cols - 1 - burl] == '\u00e8'))) {
          burl++;
        }
          blinkTextLength = burl - startblinkcol;
        }
      }

      else {
        while ((cols - 1 - burl >= 0)  && ((exfield_url[cols - 1 - burl] == 'H') || (exfield_url[cols - 1 - burl] == 'h') || (exfield_url[cols - 1 - burl] == '\u00c8') || (exfield_url[cols - 1 - burl] == '\u00e8'))) {
          burl++;
        }
        blinkTextLength = burl - startblinkcol;
        normTextLength = 0;
        this.normTextStart = 0;
      }
    }
    else {
      // With 80 columns, cells 10–14 blinking and 0–9 normal, a start of 0 gives normTextStart 0,
      // normTextLength 10, blinkTextLength 5 and returns 10.
      if ((exfield_url[burl] != 'H') && (exfield_url[burl] != 'h') && (exfield_url[burl] != '\u00c8') && (exfield_url[burl] != '\u00e8')) {
        char exttmp = exfield_url[burl];
        while ((exttmp != 'H') && (exttmp != 'h') && (exttmp != '\u00c8') && (exttmp != '\u00e8'))  {
          burl++;
          if(burl == cols) {
          exttmp = 'H';
        }
        else {
          exttmp = exfield_url[burl];
        }
        }

        if(burl == cols) {
          this.normTextStart = startPos_url;
          normTextLength = burl - startPos_url;
          startblinkcol = 0;
          blinkTextLength = 0;
      }
        else {
          this.normTextStart = startPos_url;
          normTextLength = burl - startPos_url;
          startblinkcol = burl;
          while ((burl < exfield_url.length) && ((exfield_url[burl] == 'H') || (exfield_url[burl] == 'h') || (exfield_url[burl] == '\u00c8') || (exfield_url[burl] == '\u00e8'))) {
            burl++;
    }
          blinkTextLength = burl - startblinkcol;
        }
        }

      else {
        // Starting on a blinking cell measures only the blinking run and sets the normal run to
        // start 0, length 0.
        while ((burl < exfield_url.length) && ((exfield_url[burl] == 'H') || (exfield_url[burl] == 'h') || (exfield_url[burl] == '\u00c8') || (exfield_url[burl] == '\u00e8'))) {
          burl++;
        }
        blinkTextLength = burl - startblinkcol;
        normTextLength = 0;
        this.normTextStart = 0;
      }
    }
    return(startblinkcol);
  }

  public Insets getSelected(boolean update) {
    Insets is = super.getSelected(update);

    if (is == null) {
      return(null);
    }

    // In visual text mode with a right-to-left cursor the selection is mirrored: left 3, right 10
    // on 80 columns becomes left 71, right 78.
    if (((PSVTBIDI)ps).isVisualTextMode() &&
        ((PSVTBIDI)ps).isRTLCursor()) {
      int left, right;
      left = is.right;
      right = ps.GetSizeCols() + 1;
      is.right = right - is.left;
      is.left = right - left;
    }

    return(is);
  }

  protected void findHotSpots(ECLPSUpdate psc)
  {
    // Visual text with a left-to-right cursor uses the superclass search unchanged.
    if(ps.isVisualTextMode() == true && ((PSVTBIDI)ps).isRTLCursor() != true)
    {
      super.findHotSpots(psc);
      return;
    }

    if(this.doURLHighlight == true || ps == null)
  return;
    this.prevIsHotspot = this.isHotspot;
    int psSize = ps.GetSize();
    /* Find first start of word */
    int currentPosition = psc.GetStart() - 1;
    // The search restarts at the start of the hotspot containing the update start, and all flags
    // from there to the end of the screen are cleared.
    while (currentPosition > 0 &&
     (32 == (isHotspot[currentPosition - 1] & 32)))
    {
      currentPosition--;
    }

    for (int k = currentPosition; k < psSize; k++)
    {
      isHotspot[ k] = (char) 0;
    }
    oldNumHotSpots = numHotSpots;
    numHotSpots = 0;

    // Scrolled-back history hides getHistoryViewPos() * -1 rows; a view position of -2 with 80
    // columns hides 160 cells, and hiding the whole screen ends the search.
    int hiddenLetters = ps.getHistoryViewPos() * -1 * numberOfColumns;
    if (hiddenLetters >= psSize) {
        return;
    }

    try{
        char[] block = new char[psSize - hiddenLetters + 1];

        int position = 0;
        // Prefixes are matched against a lowercased copy, so matching ignores case.
        String[] enabled_defaults = {"www.", "w3.", "ftp.", "http:", "mailto:", "file:", "ftp:", "gopher:", "w\u0663."};
        int startPos;
        int endPos;
        ECLFieldList flist = ps.GetFieldList();
        ECLField fld = null;

        // Visual text is read with each line reversed before the search, and this branch returns
        // without reaching the logical search.
        if(ps.isVisualTextMode()) {
           ps.GetString(block, block.length, 1, psSize - hiddenLetters);
           char cc[] = reverseLines(block, block.length/ps.GetCols(), ps.GetCols());
           String newBlock = new String(cc).toLowerCase();
           int lastBlock = cc.length - 2;
           int visualPosition = 0;
           for (int j = 0; j < enabled_defaults.length; j++)
           {
              do
              {
                 visualPosition = newBlock.indexOf(enabled_defaults[j], visualPosition);
                 if (visualPosition != -1)
                 {
                    startPos = visualPosition;
                    endPos = visualPosition + enabled_defaults[j].length();
                    // The end moves forward to the next space; the trailing loop then strips
                    // punctuation that cannot end a URL.
                    while (endPos != lastBlock)
                    {
                       if (cc[endPos] == ' ' || cc[startPos] == '"')
                       {
                          break;      // found end of the URL
                       }
                       endPos++;
                    }

                    // Trim last characters if it's not valid in an URL
                    while (endPos > startPos &&
              (cc[endPos] == ' ' || cc[endPos] == '"' || cc[endPos] == '(' || cc[endPos] == ')' ||
               cc[endPos] == '<' || cc[endPos] == '>' || cc[endPos] == ':' || cc[endPos] == ';' ||
               cc[endPos] == ','  || cc[endPos] == '\'' || cc[endPos] == '.'))
                       endPos--;

                    // Only matches of at least five characters become hotspots; their characters
                    // are blanked in cc.
                    if (endPos - startPos > 3)
                    {
                       String mailPrefix = new String(cc, startPos, endPos - startPos + 1);
                       for (int linePosition = startPos; linePosition <= endPos; linePosition++)
                       {
                          cc[linePosition] = ' ';
                       }
                       int startPosRow = ps.ConvertPosToRow(startPos + hiddenLetters + 1) - 1;
                       int startPosCol = ps.ConvertPosToCol(startPos + hiddenLetters + 1) - 1;
                       boolean bProtected = false;

                       // Each cell gets flag 32; bProtected becomes true when any cell's field is
                       // not protected, and then every cell of the match also gets flag 8.
                       numHotSpots += endPos - startPos + 1;
                       for (int linePosition = startPos + hiddenLetters; linePosition <= endPos + hiddenLetters; linePosition++)
                       {
                          isHotspot[ linePosition] |= 32;
                          fld = flist.FindField(linePosition + 1);
                         if (fld.isProtected() == false)
                            bProtected = true;
                       }

                       if (bProtected)        // set the protected flag
                          for (int linePosition = startPos + hiddenLetters; linePosition <=
                endPos + hiddenLetters; linePosition++)
                          {
                              isHotspot[ linePosition] |= 8;
                          }
                    }
                    visualPosition++;
                 }
              }
              while (visualPosition != -1);
           }
           return;
        }

        // Right-to-left screens take the text returned by GetScreen; other screens have it written
        // into block.
        if(ps.isRTLScreen()) {
          block = ps.GetScreen(1, psSize - hiddenLetters, 1).GetText();
        }
        else {
         ps.GetScreen(block, block.length, 1, psSize - hiddenLetters, 1);
        }

        String newBlock = new String(block).toLowerCase();
        int lastBlock = block.length - 2;
        // position is -1 after each prefix finishes, and indexOf treats a negative start as 0, so
        // each prefix is searched from the beginning.
        for (int j = 0; j < enabled_defaults.length; j++)
        {
           do
           {
              position = newBlock.indexOf(enabled_defaults[j], position);
              if (position != -1)
              {
                 startPos = position;
                 endPos = position + enabled_defaults[j].length();
                 while (endPos <= lastBlock)
                 {
                    if (block[endPos] == ' ' || block[startPos] == '"')
                    {
                       break;      // found end of the URL
                    }
                    endPos++;
                 }

                 // Trim last characters if it's not valid in an URL
                 while (endPos > startPos &&
           (block[endPos] == ' ' || block[endPos] == '"' || block[endPos] == '(' || block[endPos] == ')' ||
            block[endPos] == '<' || block[endPos] == '>' || block[endPos] == ':' || block[endPos] == ';' ||
            block[endPos] == ','  || block[endPos] == '\'' || block[endPos] == '.'))
                    endPos--;

                 // Same marking rules as the visual branch: at least five characters, flag 32 for
                 // each cell, flag 8 when bProtected is set.
                 if (endPos - startPos > 3)
                 {
                    String mailPrefix = new String(block, startPos, endPos - startPos + 1);
                    for (int linePosition = startPos; linePosition <= endPos; linePosition++)
                    {
                       block[linePosition] = ' ';
                    }
                    int startPosRow = ps.ConvertPosToRow(startPos + hiddenLetters + 1) - 1;
                    int startPosCol = ps.ConvertPosToCol(startPos + hiddenLetters + 1) - 1;
                    boolean bProtected = false;

                    numHotSpots += endPos - startPos + 1;
                    for (int linePosition = startPos + hiddenLetters; linePosition <= endPos + hiddenLetters; linePosition++)
                    {
                       isHotspot[ linePosition] |= 32;
                       fld = flist.FindField(linePosition + 1);
                       if (fld.isProtected() == false)
                          bProtected = true;
                    }

                    if (bProtected)        // set the protected flag
                       for (int linePosition = startPos + hiddenLetters; linePosition <=
              endPos + hiddenLetters; linePosition++)
                       {
                           isHotspot[ linePosition] |= 8;
                       }
                 }
                 position++;
              }
           }
           while (position != -1);
        }
    }
    catch (ECLErr err)
    {
        err.printStackTrace();
    }
    catch (Exception e)
    {
        e.printStackTrace();
    }
  }

  protected int revI(int i){
    int col = ps.GetCols();
    // Column count 80 and i 85 give 80 + (80 - 5) = 155.
    return i/col*col + (col - i%col) ;
  }

  public boolean drawHotspotUnderline(Graphics offGraphics, int startX, int startY, int endX, int endY) {
    // While hotspot rows are reversed on a right-to-left screen, both x values are mirrored cell
    // by cell: with 80 columns and sx 8, startX 16 becomes 624.
    if ((ps.isRTLScreen()) && bHotspotsReversed) {
      int col = startX / sx;
      startX = (ps.GetCols() - col) * sx;

      col = endX / sx;
      endX = (ps.GetCols() - col) * sx;
    }

    super.drawHotspotUnderline(offGraphics, startX, startY, endX, endY);

  // Returns whether the coordinates were mirrored.
  return (ps.isRTLScreen() && bHotspotsReversed);
  }

  public void reverseHotspots() {
      if (ps != null && ps.isRTLScreen()) {
          // reverseLines works in place, so isHotspot keeps the same array; only right-to-left
          // screens are reversed and toggle bHotspotsReversed.
          isHotspot = reverseLines(isHotspot, isHotspot.length/ps.GetCols(), ps.GetCols());
          bHotspotsReversed = !bHotspotsReversed;
      }
  }

    public void mouseMoved(MouseEvent evt)
    {
      // intoMouseMoved tells updateScreen that the rows are reversed while the superclass handler
      // runs.
      this.intoMouseMoved = true;
      reverseHotspots();
      super.mouseMoved(evt);
      reverseHotspots();
      this.intoMouseMoved = false;
    }

    public void mouseExited(MouseEvent evt)
    {
      // Reversed around the superclass call and back, leaving isHotspot as it was.
      reverseHotspots();
      super.mouseExited(evt);
      reverseHotspots();
    }

    public void mouseEntered(MouseEvent evt)
    {
      // Same paired reversal as mouseExited.
      reverseHotspots();
      super.mouseEntered(evt);
      reverseHotspots();
    }


  public void mousePressed(MouseEvent evt)
  {
      // intoMouseClick plays the same role for presses as intoMouseMoved does for moves.
      this.intoMouseClick = true;
      reverseHotspots();
      super.mousePressed(evt);
      reverseHotspots();
      this.intoMouseClick = false;
  }

  public void mouseReleased(MouseEvent event)
    {
      // Same bracketing as mousePressed.
      this.intoMouseClick = true;
      reverseHotspots();
      super.mouseReleased(event);
      reverseHotspots();
      this.intoMouseClick = false;
    }

    protected char[] reverseLine(char[] chars)
    {
      // Works in place on the given array and returns it.
      int sz = chars.length - 1;
      try{
        for (int n=0; n<sz/2; n++)
        {
          char c = chars[n];
          chars[n] = chars[sz-n];
          chars[sz-n]=c;
        }
      }
      catch(Exception e){
        System.out.println("Exception");
      }
      return chars;
    }

    public String reverseString(String text)
    {
      // Returns a new string with the characters in reverse order.
      StringBuffer sb = new StringBuffer(text);
      return new String(sb.reverse());
    }

  protected char[] reverseLines(char[] chars, int numberOfLines, int colsm)
  {
      // Each line of colsm characters is reversed in place; with colsm 80, index n swaps with 79-n
      // for n below 40. An exception stops the work, leaving earlier lines reversed.
      try {
          int startIndex = 0;
          for (int i = 0; i < numberOfLines; i++) {
              char c;
              int endIndex = startIndex + colsm - 1;
              for (int n = 0; n < colsm / 2; n++) {
                  c = chars[startIndex + n];
                  chars[startIndex + n] = chars[endIndex - n];
                  chars[endIndex - n] = c;
              }
              startIndex += colsm;
          }
      }
      catch (Exception e) {
      }

      return chars;
  }

  public int adjustRTL(int i) {
    if (ps.isRTLScreen()) {
        // Mirrors a 0-based column on right-to-left screens: with 80 columns, 0 becomes 79.
        i = numberOfColumns - i - 1;
    }

    return i;
  }

  /**
   * This method initializes the RasterfontWidths and RasterfontHeights according to what font version is being used
   */
  protected void initRasterfontVariables() {
    // Selects the Old width and height tables and sets RasterfontArray to 44.
    RasterfontWidths = RasterfontWidthsOld;
    RasterfontHeights = RasterfontHeightsOld;
    RasterfontArray = 44;
  }

}
