/*
 * Paints, selects and finds hotspots on a host terminal screen for bidirectional (right-to-left)
 * sessions, as a subclass of ScreenText. Drawing enters through HODDrawChars: runs that touch
 * CCSID-tagged fields of a Unicode-enabled 5250 BIDI presentation space go to
 * HODDrawUnicodeScreenChars and UNIHODDrawChars, and all other text goes to EBCIDICHODDrawChars,
 * which may insert LRM marks before calling the superclass painter. On right-to-left screens,
 * pixel-to-cell mapping, selection insets, the mark box and an active drag box are mirrored across
 * the row width. The mouse handlers flip each row of the shared isHotspot array before and after
 * calling the superclass, toggling bHotspotsReversed, so drawHotspotUnderline knows when to mirror
 * its x coordinates and the flips must stay paired. updateScreen also switches the cursor shape
 * for 3270 BIDI sessions when the presentation space reports a boundary.
 */
package com.ibm.eNetwork.beans.HOD.BIDI;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLField;
import com.ibm.eNetwork.ECL.ECLFieldList;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.PSVTBIDIServices;
import com.ibm.eNetwork.ECL.SessionAccessor;
import com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI;
import com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI;
import com.ibm.eNetwork.HOD.HODJVMProperties;
import com.ibm.eNetwork.HOD.common.Tools;
import com.ibm.eNetwork.beans.HOD.BlinkRemapModel;
import com.ibm.eNetwork.beans.HOD.ColorRemapModel;
import com.ibm.eNetwork.beans.HOD.Screen;
import com.ibm.eNetwork.beans.HOD.ScreenText;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.im.InputContext;
import java.lang.reflect.Method;

/*
 * BIDI equivalent of the ScreenText class.
 */
public class ScreenTextBIDI extends ScreenText  {

    static final String copyright =
    "Licensed Materials - Property of Example Vendor\n5648-D70\n" +
            "(C)Copyright Example Vendor 1996, 2002 All Rights Reserved\n" +
            "US Government Users Restricted Rights - Use, duplication\n" +
            "or disclosure restricted by GSA ADP Schedule Contract with\n" +
            "Example Vendor\n\n";

    /**
     * Right-to-left state seen by the last updateScreen call; a change from it is what triggers
     * mirroring of an active drag box.
     */
    private boolean prevRTLScreen = false;
    /**
     * Result of isBoundary at the latest 3270 BIDI update; true selects cursor type 5 and false
     * selects type 6.
     */
    private boolean alternateCursor = false;
    /**
     * Value of alternateCursor from the previous update, so setCursorType is called only when the
     * boundary state changes.
     */
    private boolean prevAlternateCursor = false;
    /**
     * Set in resetOffscreen. When true, EBCIDICHODDrawChars draws without inserting LRM marks, and
     * HODDrawChars passes its negation to the 5250 BIDI presentation space through setFontInfo.
     */
    private boolean goodFont = false;
    /**
     * Fetched again on every Unicode-path draw and handed to the 5250 BIDI presentation space.
     */
    private InputContext inputContext = null;
    /**
     * True only while mouseMoved is running the superclass handler with the hotspot rows flipped.
     */
    boolean intoMouseMoved = false;
    /**
     * True while mousePressed or mouseReleased is running the superclass handler; updateScreen
     * reads it to undo and redo the hotspot flip around its own superclass call.
     */
    boolean intoMouseClick = false;
    /**
     * Toggled by every reverseHotspots call that actually reverses, which happens only on a
     * right-to-left screen; an even number of calls restores it to false.
     */
    private boolean bHotspotsReversed = false;


    /**
     *Constructor
     *@param screen
     *@param owner
     */
    public ScreenTextBIDI(Screen screen, Component owner)
    {
        super(screen, owner);

    }

    /**
     *Constructor
     * @param screen
     * @param owner
     * @param newColorRemapModel
     * @param newBlinkRemapModel
     */
    public ScreenTextBIDI( Screen screen, Component owner,
        ColorRemapModel newColorRemapModel, BlinkRemapModel newBlinkRemapModel )
    {
      // Passes the remap models through unchanged; the BIDI fields keep their declared defaults
      // until resetOffscreen sets goodFont.
      super(screen, owner, newColorRemapModel, newBlinkRemapModel);

    }

    /**
       * @param g
       */
      protected void resetOffscreen(Graphics g)
      {
      	// The superclass reset runs first, then goodFont is derived: a raster font always counts
      	// as good, and otherwise the current font must give U+200E a positive advance width.
      	super.resetOffscreen(g);
        if(this.rasterFont ){
          goodFont = true;
        }
        else{
        	if (g.getFontMetrics(getFont()).charWidth('\u200e') > 0)
            goodFont = true;
         else
           goodFont = false;
      }
        //Only a 1.1 runtime keeps the font check above; otherwise only raster fonts count as good.
        String javaVersionString = System.getProperty("java.version");
        // charAt(2) is the character after "1." in strings such as "1.1.8". For any other
        // character, or a string of two characters or fewer, goodFont is overwritten with
        // rasterFont; for example "1.8.0" gives '8', so only raster fonts count as good and the
        // width test above has no effect.
        if (javaVersionString.length() <= 2 || (javaVersionString.charAt(2)) != '1'){
          goodFont = this.rasterFont;
        }
      }


      /**
       *main drawing function. Sends data of Unicode tagged fields to the
       *Unicode painter and all other data to the EBCDIC painter.
       * @param g
       * @param data
       * @param offset
       * @param len
       * @param x
       * @param y
       * @param fg
       * @param bg
       * @param d1
       * @param sx
       * @param sy
       * @param baseline
       * @param cursorFirst
       * @param cursorLast
       */
      public void HODDrawChars(Graphics g, char[] data, int offset,
                         int len, int x, int y, Color fg, Color bg, boolean d1,
                                    int sx, int sy, int baseline, boolean cursorFirst, boolean cursorLast)
      {

        // Any Throwable on the Unicode path is printed, and control then falls through to the
        // EBCDIC painter below.
        try
        {
          // Only a 5250 BIDI presentation space with Unicode enabled uses the Unicode painter; the
          // class is tested by name through Tools.isInstanceOf.
          if ((ps != null) && ((null != ps) && (Tools.isInstanceOf(ps,"com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI")))) {
           if( ((PS5250BIDI)ps).isUnicodeEnabled())
           {
              // Before anything is drawn, the presentation space receives the input context, the
              // Graphics, the cell width and height from the sx and sy fields (not the parameters
              // of the same names), and whether the font lacks an LRM glyph.
              this.inputContext = this.getInputContext();
              ((PS5250BIDI)ps).setInputContext(inputContext);
              ((PS5250BIDI)ps).setGraphicsObject(g);
              ((PS5250BIDI)ps).setCursorInfo(super.sx,super.sy);
              ((PS5250BIDI)ps).setFontInfo(!this.goodFont);
             // If any character in the run lies in a tagged field, the whole run goes to
             // HODDrawUnicodeScreenChars, which splits it into tagged and untagged pieces itself;
             // the return skips the EBCDIC path.
             if(isDataInUniFld(data, offset, len))
             {
              HODDrawUnicodeScreenChars(g, data, offset, len, x, y, fg, bg,
                  d1, sx, sy, baseline, cursorFirst, cursorLast);
              return;
             }
           }
          }
       }
       catch (Throwable e)
       {
           System.out.println("Exception in BIDI");
         e.printStackTrace();
       }

       // The whole array is copied because EBCIDICHODDrawChars may replace U+200B with spaces, and
       // the caller's buffer must not change.
       char[] newData = new char[data.length];
       System.arraycopy(data,0,newData,0,data.length);
           EBCIDICHODDrawChars(g, newData, offset,
                      len, x, y, fg, bg, d1,
                 sx, sy, baseline, cursorFirst, cursorLast);


      }




      /**
       * Handles rtl and cursor changes before calling super's
       * implementation
       * @param event
       */
      protected void updateScreen(PSEvent event)
      {
      	// Locks are taken in the order AWT tree lock first, then this component.
      	synchronized(getTreeLock()){
      	synchronized(this){
        // When the screen direction flips while a selection box is being dragged, the old box is
        // erased, startBoxX is reflected across the screen width and the box is redrawn. Example:
        // 80 columns, sx 8, startBoxX 16 and boxWidth 40 give 640 - 56 = 584.
        if (prevRTLScreen != ps.isRTLScreen())
        {
            prevRTLScreen = ps.isRTLScreen();
            if (dragBox == true)    // If we're currently dragging a selection box...
            {
                drawDragBox(); // Draw over old rectangle to erase it.

                // Set up data for new rectangle.
                startBoxX = ((ps.GetSizeCols() * sx) - (startBoxX + boxWidth));

                drawDragBox(); // Draw new rectangle.
                adjustDragBox(); // Set values of some variables...
            }
        }

     // When this update runs inside mousePressed or mouseReleased, isHotspot is currently flipped
     // by that handler; it is flipped back for the superclass update and flipped again afterwards,
     // so the handler's closing reverseHotspots still restores the original order.
     if (intoMouseClick)
          reverseHotspots();
        super.updateScreen(event);
      if (intoMouseClick)
          reverseHotspots();


        //Alternate cursor is only handled for 3270 BIDI sessions
        if (Tools.isInstanceOf(ps,"com.ibm.eNetwork.ECL.tn3270.bidi.PS3270BIDI"))
        {


            // isBoundary casts to PS3270BIDI, so it is only reached inside this class check.
            alternateCursor = isBoundary();

            // The cursor type is set only on a change of state: type 5 when the cursor is at a
            // boundary, type 6 when it is not.
            if (alternateCursor != prevAlternateCursor)
            {
                if (alternateCursor == true)
                    setCursorType((short) 5);
                else
                {
                    setCursorType((short) 6);
                }
            }

            prevAlternateCursor = alternateCursor;
        }
      	}
      	}//End of synchronization block on tree lock
      }


    /**
     * The superclass gives a 1-based column for an unmirrored screen; on a right-to-left screen it
     * is reflected as cols + 1 - col. With 80 columns, column 1 becomes 80 and column 80 becomes
     * 1. A pixelY of 0 also returns the unmirrored point.
     */
    protected Point getRowCol(int pixelX, int pixelY)
    {
        Point point = super.getRowCol(pixelX, pixelY);    // Calc the row, col based on a NON-mirrored screen.

        // Without a presentation space there is nothing to mirror.
        if ((pixelY == 0) || (ps == null))
            return point;

        if (ps.isRTLScreen() == true)
            return new Point((ps.GetSizeCols() + 1) - point.x, point.y);    // Mirror the x coord.
        else
            return point;
    }


    /**
     * Example: 1920 characters on an Arabic code page ask for 3840; with a null code page or any
     * other code page the count is returned unchanged.
     */
    protected int getClipboardBufferSize(int nNeeded)
    {
        // Arabic code pages need twice the buffer.
        if (((aCodePage != null) && (aCodePage.IsArabic() == true)))
            nNeeded = nNeeded * 2;

        return nNeeded;
    }



    /**
     * Only valid when ps is a PS3270BIDI; updateScreen checks this before calling it.
     */
    private boolean isBoundary()
    {
        boolean aFlag;
        aFlag = ((PS3270BIDI)ps).isBoundary();         // We let the PS tell us when the cursor is at a boundary condition.

        return(aFlag);
    }

    /**
     * Gives the pixel x of the marked region's start from the cursor column. With a left-to-right
     * screen and cursor it is (col - 1) * sx; otherwise the mirrored form (cols - col) * sx is
     * used. Example: 80 columns, sx 8, cursor column 10 gives 72, or 560, the left edge of
     * mirrored column 71. Without BIDI services the cursor counts as left-to-right.
     */
    protected int getStartMarkX()
    {
        // We need to choose how we're going to calculate the start of the Marked Region.
        boolean rtlCursor = false;

        PSVTBIDIServices pBidiInfo = ps.GetPSVTBIDIServices();
        if (pBidiInfo != null) {
          rtlCursor = pBidiInfo.GetCursorDirection().equals(
            "CURSOR_RIGHTTOLEFT");

        }
        if ((!ps.isRTLScreen()) && (!rtlCursor))
            return ((ps.GetCursorCol() - 1) * sx);
        else
            return ((ps.GetSizeCols() - ps.GetCursorCol()) * sx);
    }


    /**
     * On a right-to-left screen the rule sits one cell further right than on a left-to-right one:
     * cursorCol 5 with sx 8 gives 40 instead of 32.
     */
    protected int getXRulePosition()
    {
        if (ps.isRTLScreen())
            return (cursorCol * sx);
        else
            return ((cursorCol - 1) * sx);
    }


    /**
     * Method mouseReleased.
     * @param e
     */
    public void mouseReleased(MouseEvent e) {

                // The hotspot rows are flipped around the superclass handler, and intoMouseClick
                // tells updateScreen that such a flip is active. Afterwards 5250 BIDI sessions
                // forward the release position and modifiers to SessionAccessor, and any exception
                // from that call is ignored.
                intoMouseClick = true;
            reverseHotspots();

                super.mouseReleased(e);

             reverseHotspots();
                intoMouseClick = false;
        try
          {
              if (Tools.isInstanceOf(ps,"com.ibm.eNetwork.ECL.tn5250.bidi.PS5250BIDI"))
                  SessionAccessor.mouseReleased(ps,e.getX(),e.getY(),e.getModifiers());
       }
        catch (Exception ex)
        {
        }

       }

     /**
      * With unmirror false, the mirrored insets of getSelected(boolean) are returned; with true,
      * the superclass's unmirrored insets are returned.
      */
     public Insets getSelected(boolean hotspot, boolean unmirror)
      {
        if (unmirror == false)
            return getSelected(hotspot);

        return super.getSelected(hotspot);
      }

	/** getSelected
	 * @param doHotspot - whether or not to return hotspot inset
	 * @return Insets
	 * Get the extents of the selected box.
	 */
	public Insets getSelected(boolean doHotspot)
	{

		// On a right-to-left screen the left and right columns are reflected and swapped, so left
		// stays no greater than right. Example: 80 columns, left 3 and right 10 become left 71 and
		// right 78. A null from the superclass means no selection and is passed on as null.
		Insets anInset = super.getSelected(doHotspot);
		if (anInset == null)
		{
			return null;
		}

		// On a RTL screen we need to make the markBox come out selected from right to left
		if (ps.isRTLScreen())
		{
			int left = anInset.right;
			int maxRight = anInset.left;
			int adjust = ps.GetSizeCols() + 1;
			anInset.right = adjust - maxRight;
			anInset.left = adjust - left;
		}

		return anInset;

	}

	    /**
	     * Left-to-right screens use the superclass search unchanged. On right-to-left screens the
	     * text is searched twice: first with each row reversed, marking isHotspot at the same
	     * indices, then in its original row order, mapping every span found through revI so that
	     * its marks land on the mirrored cells.
	     */
	    protected void findHotSpots(ECLPSUpdate psevent)
    {
        if (ps.isRTLScreen() == false)
        {
            super.findHotSpots(psevent);
            return;
        }

        // Search only when URL highlighting is not already running and a presentation space exists.
        if (((doURLHighlight == false) && (ps != null)))
        {

            // We want to retain our hotspots between repaints.

            prevIsHotspot = isHotspot;
            // A later assignment reuses len as the scan limit inside the text array.
            int len = ps.GetSize(); // Size of the presentation space.

            // Back up to the start of a hotspot that spans the start of the update.
            int begin = (psevent.GetStart() - 1); // We use zero based arrays and PS's are 1 based.

            // Backs up to the start of a hotspot that runs into the updated area so the whole
            // hotspot is cleared and found again. Example: an update starting at position 101
            // begins at index 100, and if indices 97 to 99 carry bit 0x20 the clearing starts at
            // 97.
            while ((begin > 0) && ( 0x20 == (((int)isHotspot[begin - 1]) & 0x20))) {
                begin--;
            }

            for (int i = begin; i < len; i++)
            {
                isHotspot[i] = 0;    // Erase old data for fresh start.
            }

            oldNumHotSpots = numHotSpots;
            numHotSpots = 0;

            String logicalString; // Lowercase string we search.
            char[] logicalArray;

            int end = 0; // End of hotspot.

            // oldOffset is added to every text index to turn it into an isHotspot index; it is 0
            // when getHistoryViewPos returns 0.
            int oldOffset = ps.getHistoryViewPos() * -1 * numberOfColumns;
            try
            {
                char resultArray[]; // Array returned by the call to GetString().
                resultArray = new char[len - oldOffset + 1];
                ps.GetString(resultArray, resultArray.length, 1, len - oldOffset);
                int start;    // Beginning of hotspot.
                logicalArray = resultArray;
                int nCols = ps.GetCols();
                // The text array has one more slot than the screen size, so with 1920 cells and 80
                // columns it holds 1921 characters, making 24 whole rows; the extra slot is not
                // reversed.
                int nRows = resultArray.length / nCols;
                logicalArray = reverseLines(logicalArray, nRows, nCols);

                logicalString =
                    (new String(logicalArray)).toLowerCase(); // For compares below.

                // The scan limit is the index of the last screen cell, for example 1919 for a
                // 1921-character array.
                len = logicalArray.length - 2;

                ECLFieldList fields = ps.GetFieldList(); // Snapshot of current status of all fields.

                String[] prefixArray =
                    {
                        "www.", "w3.", "ftp.", "http:", "mailto:", "file:", "ftp:",
                        "gopher:",
                        "w\u0663."};
                //"w\u0663." = "w" + Arabic-Indic digit three + "."

                int offset;
                boolean iseof;

                offset = 0;
                // After a prefix's search loop ends, offset is -1; String.indexOf treats a
                // negative fromIndex as 0, so each next prefix is searched from the beginning.
                for (int j = 0; j < prefixArray.length; j++)
                {
                    do    // Search for all occurances of this prefix.
                    {
                        offset = logicalString.indexOf(prefixArray[j], offset);
                        if (offset != -1)    // Found a matching prefix substring at offset.
                        {
                            start = offset;    // Hotspot starts wherever prefix starts.

                            end = (offset + prefixArray[j].length());    // Provisional end found.

                            // The end moves right until it reaches a space or the scan limit.
                            while ((end != len) &&
                                   (logicalArray[end] != (char)32) &&
                                    (logicalArray[start] != '\"'))
                            {
                                end++;
                            }
                            while ((end > start) &&
                                     ( (logicalArray[end] == (char)32) ||
                                       (logicalArray[end] == '\"') ||
                                       (logicalArray[end] == '(') ||
                                       (logicalArray[end] == ')') ||
                                       (logicalArray[end] == '<') ||
                                       (logicalArray[end] == '>') ||
                                       (logicalArray[end] == ':') ||
                                       (logicalArray[end] == ';') ||
                                       (logicalArray[end] == ',') ||
                                       (logicalArray[end] == '\'') ||
                                       (logicalArray[end] == '.')))
                            {
                                end--;
                            }

                            // A span must cover at least five characters: "w3.ab" (start 0, end 4)
                            // qualifies, while "w3.x" (end 3) does not.
                            if (end - start > 3)    // A valid length hotspot?
                            {
                                new String(logicalArray, start, end - start + 1);

                                // Blanking the span stops later extensions in this pass at it, and
                                // because the second pass rebuilds its search string from this
                                // array, the same characters are not found again there.
                                for (int i = start; i <= end; i++)
                                    logicalArray[i] = ' ';

                                int row = ps.ConvertPosToRow(start + oldOffset + 1) - 1;
                                int col = ps.ConvertPosToCol(start + oldOffset + 1) - 1;

                                // numHotSpots counts hotspot characters, not separate hotspots.
                                numHotSpots += (end - start + 1); // Bump hotspot length count.

                                iseof = false; // Set when part of the hotspot lies in an unprotected field.
                                for (int i = start + oldOffset;
                                     i <= end + oldOffset; i++)
                                {
                                    // Bit 0x20 marks a hotspot cell. Field protection is looked up
                                    // at the mirrored 1-based position revI(i) + 1; if any cell of
                                    // the span lies in an unprotected field, every cell of the
                                    // span also gets bit 8.
                                    isHotspot[i] |= 0x20;


                                    if (fields.FindField(revI (i) + 1).isProtected() ==
                                       false)
                                        iseof = true;
                                }

                                if (iseof == true)    // Mark hotspots lying in unprotected fields.
                                {
                                    for (int i = start + oldOffset;
                                         i <= end + oldOffset; i++)
                                        isHotspot[i] |= 8;
                                }

                            } // If (end-start>3)

                            offset++;

                        } // End of (result!=-1).
                    } while (offset != -1);
                }

                // Second pass over the lines in their original order.
                int nCols2 = ps.GetCols();
                int nRows2 = logicalArray.length / nCols2;
                // The rows, with first-pass hotspots now blank, are reversed back to their
                // original order for the second search.
                logicalArray = reverseLines(logicalArray, nRows2, nCols2);
                logicalString =
                    (new String(logicalArray)).toLowerCase(); // For compares below.

                len = logicalArray.length - 2;

                offset=0;


                for (int j = 0; j < prefixArray.length; j++)
                {
                    do    // Search for all occurances of this prefix.
                    {
                        offset = logicalString.indexOf(prefixArray[j], offset);

                        if (offset != -1)    // Found a matching prefix substring at offset.
                        {
                            start = offset;    // Hotspot starts wherever prefix starts.

                            end = (offset + prefixArray[j].length());    // Provisional end found.

                            while ((end != len) &&
                                   (logicalArray[end] != (char)32) &&
                                    (logicalArray[start] != '\"'))
                            {
                                end++;
                            }
                            while ((end > start) &&
                                     ( (logicalArray[end] == (char)32) ||
                                       (logicalArray[end] == '\"') ||
                                       (logicalArray[end] == '(') ||
                                       (logicalArray[end] == ')') ||
                                       (logicalArray[end] == '<') ||
                                       (logicalArray[end] == '>') ||
                                       (logicalArray[end] == ':') ||
                                       (logicalArray[end] == ';') ||
                                       (logicalArray[end] == ',') ||
                                       (logicalArray[end] == '\'') ||
                                       (logicalArray[end] == '.')))
                            {
                                end--;
                            }


                            if (end - start > 3)    // A valid length hotspot?
                            {
                                new String(logicalArray, start, end - start + 1);

                                for (int i = start; i <= end; i++)
                                    logicalArray[i] = ' ';

                                // calculate the start and end positions by first mirroring them around the screen
                                // (NB the white space and bracket logic above is independent of this)
                                int origStart = start;
                                // Mirroring a span reverses its direction, so the mirrored end
                                // becomes the new start. Example with 80 columns: a span at
                                // columns 5 to 12 of row 0 maps to start revI(12) - 1 = 67 and end
                                // revI(5) - 1 = 74.
                                start = revI(end) - 1; // adjust column indexes relative to 0
                                end = revI(origStart) - 1;

                                int row = ps.ConvertPosToRow(start + oldOffset + 1) - 1;
                                int col = ps.ConvertPosToCol(start + oldOffset + 1) - 1;

                                numHotSpots += (end - start + 1); // Bump hotspot length count.

                                iseof = false; // Set when part of the hotspot lies in an unprotected field.
                                for (int i = start + oldOffset;
                                     i <= end + oldOffset; i++)
                                {
                                    isHotspot[i] |= 0x20;


                                    if (fields.FindField(revI (i) + 1).isProtected() ==
                                       false)
                                        iseof = true;
                                }

                                if (iseof == true)    // Mark hotspots lying in unprotected fields.
                                {
                                    for (int i = start + oldOffset;
                                         i <= end + oldOffset; i++)
                                        isHotspot[i] |= 8;
                                }

                            } // If (end-start>3)

                            offset++; // Can search for overlapping prefixes.

                        } // End of (result!=-1).
                    } while (offset != -1);
                }
            }
            catch (ECLErr e)
            {
                // An ECLErr stops the search; marks already set for earlier matches stay in place.
                e.printStackTrace();
            }

        }
    }

    /**
     * Mirrors a position within its row.
     */
    protected int revI(int pos) {
        // Returns the mirrored position plus one, which is the 1-based mirrored position. Example
        // with 80 columns: 0-based position 85 (row 1, column 5) gives 80 + 75 = 155, one more
        // than the mirrored index 154.
        int cols = ps.GetCols();
        int row = pos / cols;
        return row * cols + (cols - (pos % cols));
    }
    /**
     * While the hotspot rows are flipped on a right-to-left screen, both x values are converted to
     * columns and reflected as (cols - col) * sx, and true reports that this was done. Example: sx
     * 8 and 80 columns turn startX 16 into 624 and endX 80 into 560, so the mirrored start lies to
     * the right of the mirrored end.
     */
    public boolean drawHotspotUnderline(Graphics g, int startX, int startY, int endX, int endY)
    {
       int rtlColStart,rtlColEnd;
             if (ps.isRTLScreen() && bHotspotsReversed) {
               rtlColStart = startX/sx;
               startX = (ps.GetCols()-rtlColStart) * sx;
               rtlColEnd = endX/sx;
               endX = (ps.GetCols()-rtlColEnd) * sx;
         }

         super.drawHotspotUnderline(g, startX, startY, endX, endY);
         if (ps.isRTLScreen() && bHotspotsReversed)
           return true;
         else
           return false;

       };

       /**
        * Reversing every row twice restores the array, which is why the mouse handlers and
        * updateScreen call this in pairs. On a left-to-right screen, or with no presentation
        * space, nothing changes and bHotspotsReversed keeps its value.
        */
       public void reverseHotspots( ) {
         if (ps!= null && ps.isRTLScreen()) {
           int nCols = ps.GetCols();
           int nRows = isHotspot.length/nCols;
           isHotspot = reverseLines(isHotspot, nRows, nCols);
           bHotspotsReversed = !bHotspotsReversed;
           }
         };

            /**
             * Same paired flip as the other handlers, with intoMouseMoved set while the superclass
             * handler runs.
             */
            public void mouseMoved(MouseEvent e)  {
              intoMouseMoved = true;
                  reverseHotspots();

                  super.mouseMoved(e);

                  reverseHotspots();
              intoMouseMoved = false;

             }

     /**
      * The hotspot rows are flipped only for the duration of the superclass exit handling.
      */
     public void mouseExited(MouseEvent e) {
              reverseHotspots();

                  super.mouseExited(e);

                  reverseHotspots();


         }

         /**
          * The hotspot rows are flipped only for the duration of the superclass enter handling.
          */
         public void mouseEntered(MouseEvent e) {

                 reverseHotspots();

                  super.mouseEntered(e);

                 reverseHotspots();

         }

         /**
          * The flip and intoMouseClick follow the same pattern as mouseReleased, without the
          * SessionAccessor forwarding.
          */
         public void mousePressed(MouseEvent e) {

                      intoMouseClick = true;
                     reverseHotspots();

                      super.mousePressed(e);

                       reverseHotspots();
                      intoMouseClick = false;
         }
    /**
     * Reverses the whole array in place and returns the same array; with an odd length the middle
     * character stays put, so "abc" becomes "cba".
     */
    protected char[] reverseLine(char[] inChars)
    {
      int length = inChars.length-1;
       try{
        for (int a= 0; a<inChars.length/2;a++)
        {
            char temp = inChars[a];
            inChars[a] = inChars[length-a];
            inChars[length-a] = temp;

        }
        return inChars;
      }catch(Exception iox){System.out.println("Exception");}
        return inChars;
    }

    /**
     * Returns a new reversed string; StringBuffer.reverse keeps surrogate pairs in their original
     * order.
     */
    public String reverseString(String str)
    {
        StringBuffer revStr1 = new StringBuffer(str);
    revStr1.reverse();
    String outStr1 = new String(revStr1);
    return outStr1;
    }

    /**
     * Reverses each nCols-wide row of the first nRows * nCols elements in place. Example with
     * nCols 3: "abcdef" becomes "cbafed". An index beyond the array raises an exception that is
     * caught, and the array is returned reversed only as far as it got.
     */
    protected char[] reverseLines(char[] inChars, int nRows, int nCols)
    {
      try{
         int offset = 0;

       for (int row =0; row < nRows; row++)
       {
        int end = offset+nCols-1;
        for (int col=0; col<nCols/2;col++)
        {
            char temp = inChars[col+offset];
            inChars[col+offset] = inChars[end-col];
            inChars[end-col] = temp;
        }
        offset +=nCols;
       }
       return inChars;
      }catch(Exception iox){}
        return inChars;
    }


    /**
     * Mirrors a 0-based column on right-to-left screens: with 80 columns, column 0 becomes 79 and
     * column 79 becomes 0.
     */
    public int adjustRTL(int col)
{
	if (ps.isRTLScreen())
	{
	        return numberOfColumns - col - 1;
	}
	else
	{
		return col;

	}
}

 /**
  * Method markBox.
   * @param anInset
  */
 protected void markBox(Insets anInset) {
 	// Applies the same column reflection as getSelected before the superclass marks the box; the
 	// caller's Insets object is changed in place.
 	if (ps.isRTLScreen())
 	{
 		int left = anInset.right;
 		int maxRight = anInset.left;

 		int adjust = ps.GetSizeCols() + 1;

 		anInset.right = adjust - maxRight;
 		anInset.left = adjust - left;

 	}

 	super.markBox(anInset);
     }

      private boolean isDataInUniFld(char dataIn[], int offset, int len)
      {
        int b = 0;
        boolean rc = false;
        try{
            // Array index b maps to presentation space position _psevent.getStart() + b - 1. The
            // loop stops at the first tagged position; after a Throwable, the result found so far
            // is returned, which is false if no tagged position was seen.
            for (b =offset;(!rc &&(b<len+offset));b++)
            {
              if( ((PS5250BIDI)ps).isTaggedCCSIDFld(_psevent.getStart()+ b - 1) )
                rc = true;
           }
        }
       catch (Throwable e2)
       {
           System.out.println("Exception in BIDI");
         e2.printStackTrace();
       }

       return rc;
      }
    /**
     * Splits the run into alternating untagged and tagged pieces, drawing untagged pieces with the
     * EBCDIC painter and tagged pieces with the Unicode painter. The x parameter is not used: each
     * piece's x comes from its own screen column.
     */
    private void HODDrawUnicodeScreenChars(Graphics g, char[] dataIn, int offset,
                        int len, int x, int y, Color fg, Color bg, boolean mus,
                        int sx, int sy, int baseline, boolean cfirst, boolean clast)
    {
    int i = offset;
    int k = 0;
    int diacCount = 0;

   boolean done = false;
        byte[] tagStr = new byte[len];
        try
      {
          // tagStr holds 1 for each character in a tagged field and 0 otherwise, indexed from
          // offset.
          for (int b =offset;b<len+offset;b++)
            {
                if( ((PS5250BIDI)ps).isTaggedCCSIDFld(_psevent.getStart()+ b - 1) )
                  tagStr[b-offset] = 1;
               else tagStr[b-offset] = 0;
           }
        while (!done)//We cycle through all chars
        {
             k = i;
          // Scans the untagged piece; reaching offset + len ends the whole run.
          while(tagStr[i-offset] == 0) //loop until end of untagged data or
        {                               //until end of screen



            if( i < len+offset)
            {
              i++;
            }
            if(i==len+offset)
            {
              done = true;
              break;
            }
        }
         if(i>k)
        {
                // The column comes from the piece's screen position. Example: getStart() 1, k 85
                // and 80 columns give position 85, row 1, column 5, so x is 5 * sx.
                int row = (_psevent.getStart() + k - 1) / ps.GetSizeCols();
                int colBase = (_psevent.getStart() + k - 1) - row * ps.GetSizeCols();
              EBCIDICHODDrawChars(g, dataIn, k,
                                  i-k,super.sx*(colBase), y, fg,bg, mus,
                                   sx, sy, baseline,
                                  cfirst, clast);
        }
            k = i;
            diacCount = 0;
          // Scans the tagged piece and counts diacritics, which later shift its x.
          while((!done)&&(tagStr[i-offset] == 1)) //loop until end of tagged data or
        {   //count number of diacritic characters
                  if ( ((PS5250BIDI)ps).isDiacriticChar(dataIn[i] ) )
                    diacCount ++;
                  if( i < len+offset)
                  {
                      i++;
                  }
                  if(i==len+offset)
                  {
                       done = true;
                       break;
                  }
        }
               if(i>k)
               {
                      int row = (_psevent.getStart() + k - 1) / ps.GetSizeCols();
                      int colBase2 = (_psevent.getStart() + k - 1) - row * ps.GetSizeCols();
                      // The result picks a direction mark placed in front of the text: 1 adds RLM
                      // and keeps the diacritic count, 0 adds LRM and discards the count, and -1
                      // adds no mark, so the copy starts at index 0.
                      int isRTLCursor = ((PS5250BIDI)ps).isRTLCursorInfld(_psevent.getStart()+ k -1 );
                      char[] tempData = new char[i-k+1];

                      new String("");
                      String tempString="";
                        int conStart = 0;
                      switch (isRTLCursor) {
                         case 1:
                            tempData[0] = (char)0x200F; //RLM
                            break;
                         case 0:
                            tempData[0] = (char)0x200E; //LRM
                            diacCount = 0;
                            break;
                         case -1: //field not RTL or cursor not in field
                            tempData = new char[i-k];
                            conStart = 1;
                      }
                     System.arraycopy(dataIn,k,tempData,1 - conStart,i-k);
                     // The presentation space adds zero-width joiners; for right-to-left text its
                     // lam-alef count adds to the shift. Example: column 10 with two diacritics
                     // draws at x = 12 * sx.
                     tempString = ((PS5250BIDI)ps).addZWJtoUniBuffer(new String(tempData));
                     tempData = new char[tempString.length()];
                     tempString.getChars(0,tempData.length,tempData,0);
                     if (isRTLCursor == 1)
                         diacCount += ((PS5250BIDI)ps).countLamAlef(new String(tempData));
                  UNIHODDrawChars(g, tempData, 0,tempData.length,
                           super.sx*(colBase2 +diacCount), y, fg,bg, mus, sx, sy,
                                     baseline, cfirst, clast);
              }
        }
      }
      catch (Throwable e2)
      {
          System.out.println("Exception in BIDI");
        e2.printStackTrace();
      }

    }


  /**
   * Raster fonts draw with y - baseline, while TextLayout draws at the baseline y. The extended
   * raster font is used when it is set; otherwise the APL raster font is used when it exists and
   * cursorFirst is true.
   */
  public void UNIHODDrawChars(Graphics g,
                                 char[] data,
                                 int offset,
                                 int len,
                                 int x,
                                 int y,
                                 Color fg,
                                 Color bg,
                                 boolean d1,
                                 int sx,
                                 int sy,
                                 int baseline,
                                 boolean cursorFirst,
                                 boolean cursorLast)
   {


    if (this.isSetRasterFont() && this.rasterFont)
    {
      this.rfEx.drawChars(data, offset, len, x, y - baseline, bg, fg, d1, g);
    }
    else if (this.rasterFont)
    {
      if (cursorFirst && rfapl != null)
      {
        rfapl.drawChars(data, offset, len, x, y - baseline, bg, fg, d1, g);
      }
      else
      {
        rf.drawChars(data, offset, len, x, y - baseline, bg, fg, d1, g);
      }
    }
    else
    {
      if (cursorFirst && rfapl != null)
      {
        rfapl.drawChars(data, offset, len, x, y - baseline, bg, fg, d1, g);
      }
      else
      {



        Font font = g.getFont();

        // The cast assumes a Graphics2D is supplied.
        FontRenderContext tworFontRenderContext = ((Graphics2D)g).getFontRenderContext();

        //NumericShaper is reached through reflection so that the BIDI screen also runs on VMs
        //where it does not exist.

        if(HODJVMProperties.getMajorVersion() >= 14)
        {
          Class nsClass;
          Method getContextualShaperMethod;
          String numericShaperString = "java.awt.font.NumericShaper";

          try{

            // getContextualShaper is static, so the object passed to invoke is ignored. shape
            // changes the characters in place, so the caller's array holds the shaped digits
            // afterwards.
            nsClass = Class.forName(numericShaperString.toString());
            getContextualShaperMethod =  nsClass.getMethod("getContextualShaper",new Class[] {Integer.TYPE});

            if (getContextualShaperMethod != null)
            {
              // 524287 selects all digit ranges.
              Object ns =  getContextualShaperMethod.invoke(nsClass,new Object[] {new Integer(524287)});

              Class cl = data.getClass();
              Method m =  nsClass.getMethod("shape",new Class[] {cl,Integer.TYPE, Integer.TYPE});
              if (m != null)
              {
                m.invoke(ns,new Object[] {data,new Integer(offset), new Integer(len)});

                // Map Extended Arabic-Indic digits back to Arabic-Indic digits.
                for (int j = offset; j < offset + len ; j++)
                {
                  // Example: U+06F3 minus 0x90 becomes U+0663.
                  if ((data[j] >= '\u06f0') && ('\u06f9' >= data[j]))
                  {
                    data[j] -= 0x90;
                  }
                }
              }

            }
          }catch (Exception e)
          {
            System.out.println("Class java.awt.font.NumericShaper not found");
            e.printStackTrace();
          }
        }

        String strToDrawForUNI = new String(data, offset, len);

      // TextLayout applies the bidirectional algorithm to the string before drawing it.
      TextLayout tl = new TextLayout(strToDrawForUNI, font,
              tworFontRenderContext);
         tl.draw((Graphics2D)g, x, y);

      }
    }

    // For 3D styles, each field covering the run is visited in turn. Protected fields, and fields
    // excluded by the display settings, have the run's text drawn plainly; other fields get a 3D
    // background drawn row by row, with their text on top when they are display fields. When
    // cursorLast is true the drawing is offset by sy - baseline and the descent is not added.
    if (this.Style3DRaised || this.Style3DLowered)
    {
       int i = 0;
       int descentOverRide = this.descent;
       if (cursorLast)
       {
          i = sy - baseline;
          descentOverRide = 0;
       }

       Color aColor = g.getColor();
       Color bkg3Dcolor = background3DColour;
       try
       {
         int start = offset;
          ECLPS ps = _psevent.getPS();

          ECLField fld = null;
          ECLFieldList fields = ps.GetFieldList();
          while (start < offset + len)
          {
            int row;
            int col;
            int length;

            // The field is looked up at the run's presentation space position; start then jumps
            // past the field's end until it reaches offset + len.
            fld = fields.FindField(_psevent.getStart()+ start);
            if (fld.IsProtected() == true ||
               (fld.IsDisplay() && unProtectedDisplay == false) ||
               (fld.IsDisplay() == false && unProtectedNonDisplay == false))
             {
                if (rasterFont)
                {
                  if (isSetRasterFont())
                  {
                    this.rfEx.drawChars(data,offset,len,x,y-baseline,bg,fg, d1, g);
                  }
                  else
                  {
                    if (rfapl != null && cursorFirst){
                        rfapl.drawChars(data,offset,len,x,y-baseline,bg,fg, d1, g);
                    }
                    else{
                        rf.drawChars(data,offset,len,x,y-baseline,bg,fg, d1, g);
                    }
                  }
                }
                else
                {
                  if (rfapl != null && cursorFirst){
                      rfapl.drawChars(data,offset,len,x,y-baseline,bg,fg, d1, g);
                  }
                  else
                      g.drawChars(data, offset, len, x, y);
                }
             }
             else
             {

             // One extra slot is allocated for GetString, but the drawing uses only GetLength()
             // characters.
             length = fld.GetLength() + 1;
             char[] fieldArray = new char[length];
             fld.GetString(fieldArray, length);

             //
             // if < 2 then we enter loop - do while ...
             //   IE: field length == 1
             //
             boolean flag = true;
             int counter = 0;
             int fldLen = 0;
             length = fld.GetLength();
             fldLen = length;

             col = fld.GetStartCol() - 1;
             row = fld.GetStartRow() - 1;
             // Splits a field that runs past the last column into row pieces. Example with 80
             // columns: a field at 0-based column 74 with length 10 is drawn as 6 cells on its
             // row, then 4 cells from column 0 of the next row.
             while (flag == true)
             {
                if ((col + length ) > numberOfColumns)
                {
                   fldLen = numberOfColumns - col;
                   length -= fldLen;
                }
                else
                {
                   flag = false;
                }

                if (this.rasterFont)
                {
                   // Fill in the background with the 3D color
                   g.setColor(background3DColour);
                   g.fillRect(col *  sx, row * sy + i, (sx * fldLen),  (sy));
                   // Here we have to draw the 3D rectangle
                   if (Style3DLowered)
                      g.draw3DRect(col *  sx, row * sy + i, (sx * fldLen),  (sy), false);
                   if (Style3DRaised)
                      g.draw3DRect(col *  sx, row * sy + i, (sx * fldLen),  (sy), true);

                   // Restore the color
                   g.setColor(aColor);
                }
                else
                {
                   // Fill in the background with the 3D color
                   g.setColor(background3DColour);
                   g.fillRect(col *  sx, row * sy + baseline - sy + descentOverRide,(sx * fldLen), (sy-1));

                   // Here we have to draw the 3D rectangle
                   if (Style3DLowered)
                      g.draw3DRect(col *  sx, row * sy + baseline - sy + descentOverRide,(sx * fldLen), (sy-1), false);
                   if (Style3DRaised)
                      g.draw3DRect(col *  sx, row * sy + baseline - sy + descentOverRide,(sx * fldLen), (sy-1), true);

                   // Restore the color
                   g.setColor(aColor);
                }

                if (fld.IsDisplay())
                {
                   if (rasterFont)
                   {
                      if (isSetRasterFont())
                      {
                        this.rfEx.drawChars(fieldArray,counter,fldLen, col * sx, row * sy +i,background3DColour, fg, d1, g);
                      }
                      else
                      {
                        if (cursorFirst && rfapl != null){
                            rfapl.drawChars(fieldArray,counter,fldLen, col * sx, row * sy +i,background3DColour, fg, d1, g);
                        }
                        else
                        {
                            rf.drawChars(fieldArray,counter,fldLen, col *  sx, row * sy +i,background3DColour, fg, d1, g);
                        }
                      }

                      g.setColor(background3DColour);


                      // Here we have to draw the 3D rectangle
                      if (Style3DLowered)
                         g.draw3DRect(col *  sx, row * sy + i, (sx * fldLen),  (sy), false);
                      if (Style3DRaised)
                         g.draw3DRect(col *  sx, row * sy + i, (sx * fldLen),  (sy), true);

                      // Restore the color
                      g.setColor(aColor);
                   }
                   else
                   {
                      if (cursorFirst && rfapl != null){
                        rfapl.drawChars(fieldArray,counter,fldLen, col * sx, row * sy +i,background3DColour, fg, d1, g);
                        g.setColor(background3DColour);


                        // Here we have to draw the 3D rectangle
                        if (Style3DLowered)
                           g.draw3DRect(col *  sx, row * sy + i, (sx * fldLen),  (sy), false);
                        if (Style3DRaised)
                           g.draw3DRect(col *  sx, row * sy + i, (sx * fldLen),  (sy), true);

                        // Restore the color
                        g.setColor(aColor);
                      }
                      else
                         g.drawChars(fieldArray, counter, fldLen, col * sx ,row * sy +baseline);
                   }
                }
                counter += fldLen;
                col = 0;
                row++;
                fldLen = length;
             }
             }
           start = fld.GetEnd() + 1;
          }
       }
       catch(Throwable e)
       {
          // Any Throwable ends this call after it is printed, skipping the hotspot styling below.
          e.printStackTrace();
          return;
       }
    }

    // Hotspot styling redraws the run as black text on light gray 3D cells. The start cell comes
    // from getRowCol, converted to 0-based and passed through adjustRTL, and the run wraps at the
    // last column in the same way as fields do above.
    if (this.styleHotspotRaised == true || this.styleHotspotLowered == true)
    {
      int i = 0;
       int descentOverRide = this.descent;

       if (cursorLast)
       {
          i = sy - baseline;
          descentOverRide = 0;
       }
       Color aColor = g.getColor();
       try
       {
         if (styleHotspotRaised == true || styleHotspotLowered == true)
            {
              char[] fieldArray = data;

                   boolean flag = true;
                 int counter = offset;
                 int fldLen = 0;
               int length = len;
               fldLen = length;

            Point onlyPoint = getRowCol(x, y);
             int row = onlyPoint.y - 1;
             int col = onlyPoint.x - 1;
               col = adjustRTL(col);

               while (flag == true)
               {
                     if ((col + length ) > numberOfColumns) {
                       fldLen = numberOfColumns - col;
                       length -= fldLen;
                     }
                     else
                     {
                       flag = false;
                     }

                   if (this.rasterFont)
                   {
                     // Fill in the background with the 3D color
                     g.setColor(Color.lightGray);

                          // Here we have to draw the 3D rectangle
                          if (styleHotspotLowered)
                            g.fill3DRect(col *  sx, row * sy + i, (sx * fldLen), sy, false);
                          if (styleHotspotRaised)
                        g.fill3DRect(col *  sx, row * sy + i, (sx * fldLen), sy, true);

                     // Restore the color
                     g.setColor(aColor);
                     }
                    else
                    {
                           // Fill in the background with the 3D color
                      g.setColor(Color.lightGray);

                      // Here we have to draw the 3D rectangle
                      if (styleHotspotLowered)
                         g.fill3DRect(col *  sx, row * sy + baseline + 1 - sy + descentOverRide, (sx * fldLen), (sy - 1), false);
                      if (styleHotspotRaised)
                         g.fill3DRect(col *  sx, row * sy + baseline + 1 - sy + descentOverRide, (sx * fldLen), (sy - 1), true);

                      // Restore the color
                      g.setColor(aColor);
                   }

                   if (rasterFont)
                   {
                     if (cursorFirst && rfapl != null){
                       rfapl.drawChars(fieldArray,counter,fldLen, col * sx, row * sy +i,
                                        Color.lightGray, Color.black, false, g);
                     }
                     else
                 rf.drawChars(fieldArray,counter,fldLen, col * sx, row * sy +i,
                                        Color.lightGray, Color.black, false, g);
                   }
                 else
                   {

                       if (cursorFirst && rfapl != null){
                           rfapl.drawChars(fieldArray,counter,fldLen, col * sx, row * sy +i, Color.lightGray, Color.black, false, g);
                     }
                     else
                         {
                                // Paint with black
                                g.setColor(Color.black);
                                // Draw the text
                          g.drawChars(fieldArray, counter, fldLen, col * sx,row * sy +baseline);
                                // Restore the color
                                g.setColor(aColor);
                         }
                   }
                 counter += fldLen;
                   col = 0;
                   row++;
                   fldLen = length;
               }
                 return;
            }
          if (rasterFont)
          {
             if (cursorFirst && rfapl != null){
          rfapl.drawChars(data,offset,len,x,y-baseline,bg,fg, d1, g);
        }
           else
          rf.drawChars(data,offset,len,x,y-baseline,bg,fg, d1, g);
          }
          else
          {
             if (cursorFirst && rfapl != null){
          rfapl.drawChars(data,offset,len,x,y-baseline,bg,fg, d1, g);
        }
           else
          g.drawChars(data, offset, len, x, y);
          }
       }
       catch(Throwable e)
       {
          e.printStackTrace();
          return;
       }
    }
  }
  /**
   * On an Arabic code page the run goes straight to the superclass unless it contains Arabic
   * letters (U+0620 to U+0653) or Arabic-Indic digits (U+0660 to U+0669) and the version character
   * is not '1'. U+200B becomes a space when cursorLast is true or the font name starts with
   * Monospaced or Courier New.
   */
  private void EBCIDICHODDrawChars(Graphics g, char[] dataIn, int offset,
                       int len, int x, int y, Color fg, Color bg, boolean d1,
                       int sx, int sy, int baseline, boolean cursorFirst, boolean cursorLast) {
          boolean isCP9xx = false;
          char[] data = dataIn;
      //Check if these are CP9xx chars
    String javaVersionString = System.getProperty("java.version");
    // With a version string such as "1.8.0" this is '8'; strings of two characters or fewer yield
    // '0'.
    char javaVersion = (javaVersionString.length() > 2) ? javaVersionString.charAt(2) : '0';
    if (aCodePage.IsArabic()) {
      int i = offset + len;
      for (int index = offset ; index < i; index++) {
        char checkChar = data[index];
        if (javaVersion != '1'
            && ((checkChar >= '\u0620' && checkChar <= '\u0653')
            || (checkChar >= '\u0660' && checkChar <= '\u0669'))) {
          isCP9xx = true;
          }
          if ((cursorLast || (font_name.indexOf("Monospaced") == 0) || (font_name.indexOf("Courier New") == 0))
              &&(data[index] == '\u200B') )
              data[index] = 0x0020;
      }
      if (!isCP9xx) {
        super.HODDrawChars(g, data, offset, len, x, y, fg, bg, d1, sx, sy, baseline, cursorFirst, cursorLast);
        return;
      }
     }
     // A font that handles LRM needs no inserted marks.
     if (goodFont) {
       super.HODDrawChars(g, data, offset, len, x, y, fg, bg, d1, sx, sy, baseline, cursorFirst, cursorLast);
       return;
     }
     //Without a good font, LRM marks are inserted around RTL characters
     int i = offset + len;
     // Worst case is an LRM before every character plus the leading one, hence 2 * len + 1.
     char outChars[] = new char[len * 2 + 1];
     boolean lastCharRTL = false;
     int baseOff = 1;
     int curr = 0;
     outChars[curr++] = '\u200e';
     for (int index = offset ; index < i; index++) {
       char c = data[index];
       boolean RTLChar =
         (((c >= '\u0590') && (c <= '\u065F'))
         || ((c >= '\u066D') && (c <= '\u06EF'))
         || (c == '\u200F')
         || ((c >= '\u0620') && (c <= '\u0652'))
         || ((c >= '\u0660') && (c <= '\u0669'))
         || (c >= '\uFE70') && (c <= '\uFEFC'))? true : false;
       // An LRM goes before each right-to-left character and before the first other character that
       // follows one. Example: "a", Hebrew alef, "b" become LRM a LRM alef LRM b, drawn from index
       // 0 with six characters.
       if (RTLChar || (!RTLChar && lastCharRTL)) {
         outChars[curr++] = '\u200e';
         baseOff = 0;
       }
       outChars[curr++] = c;
       lastCharRTL = RTLChar;
     }
     // An inserted mark lowers baseOff to 0, so the leading LRM is drawn too; an Arabic code page
     // always skips it.
     if (aCodePage.IsArabic())
     baseOff = 1;
     super.HODDrawChars(g, outChars, baseOff, curr - baseOff, x, y, fg, bg, d1, sx, sy, baseline, cursorFirst, cursorLast);
      }
      /**
       * Uses the RasterfontWidthsOld and RasterfontHeightsOld tables and sets RasterfontArray to
       * 44.
       */
      protected void initRasterfontVariables()
    {
	RasterfontWidths   = RasterfontWidthsOld;
    	RasterfontHeights  = RasterfontHeightsOld;
    	RasterfontArray    = 44;
    }

      }
