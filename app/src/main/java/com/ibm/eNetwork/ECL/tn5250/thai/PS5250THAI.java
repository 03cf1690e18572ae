package com.ibm.eNetwork.ECL.tn5250.thai;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSTHAIServices;
import com.ibm.eNetwork.ECL.ECLPSUpdate;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.thai.ECLOIATHAI;
import com.ibm.eNetwork.ECL.thai.PSUpdateTHAI;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import com.ibm.eNetwork.HOD.common.CodePage;

import java.util.Properties;

public class PS5250THAI extends PSNVT5250 implements ECLPSTHAIServices {
   // Thai I/O display mode
   private int ThaiDisplayMode = 5;

   // Switching mode between Thai and Latin keyboard
   public static final int LATIN = 0;
   public static final int NATIONAL = 1;
   public int layer = LATIN;

   // PS pointer.
   private ECLPS ps;

   // Constructor
   public PS5250THAI(ECLSession sess) {
      super(sess);

      Properties p = session.getProperties();
      ps = session.GetPS();
      String display_mode = p.getProperty("ThaiDisplayMode", "5");

      try {
         SetThaiDisplayMode(Integer.valueOf(display_mode).intValue());
      } catch(Exception e) {/* ignore */}
   }

   // Gets screen associated with this presentation space.
   public synchronized ECLPSUpdate GetScreen(int offset, int length,
   int color, boolean autoUpdate)
   throws ECLErr {

      int end = offset + length - 1;

      if (offset > GetSize() || offset < 1)
         throw new ECLErr(className + ":GetScreen():1",
            "ECL0010", String.valueOf("'position'"), String.valueOf(offset));

      if (end > GetSize() || length < 0)
         throw new ECLErr(className + ":GetScreen():2",
            "ECL0010", String.valueOf("'length'"), String.valueOf(length));

      return (new PSUpdateTHAI(offset, end, (short)color, this, autoUpdate));
   }

   // Sets the Thai display mode.
   // arguments:
   // mode:
   //  an integer from 1 to 5 that represents Thai I/O mode:
   //   1 - Non-Thai I/O.
   //   3 - Thai cursor column realigned after blanks
   //   4 - Two-position characters combined into one column
   //   5 - Both of the above (default Thai I/O mode)
   public void SetThaiDisplayMode(int mode) throws ECLErr {

      if (mode < 1 || mode > 5)
         throw new ECLErr(className + ":0",
            "ECL0010", "1", String.valueOf(mode));

      ThaiDisplayMode = mode; /* change mode to the put up mode */

      for (int i=0; i<UpdatePlane.length; i++)
         UpdatePlane[i] = 1;

      // notify all the listeners about the change.
      dispatcher.dispatchEvent(new ECLPSEvent(this));

   }

   // gets the current display mode
   public int GetThaiDisplayMode() {
      return ThaiDisplayMode;
   }

   // Determines the Thai cursor column at the specified position.
   // arguments:
   // col, row:
   //  the position for which the Thai cursor column is requested.
   // returns on success:
   //  an integer that specifies the Thai cursor column.
   public int GetThaiCursorCol(int col, int row) {
      int offset = rowColToPos(row, col);

      return ThaiPlane[offset];
   }

   // Determines the normal non-Thai cursor column at the specified position .
   // arguments:
   // col, row:
   //  the position for which the normal cursor column is requested.
   // returns on success:
   //  an integer that contains the normal Host cursor column. That is,
   //  as if the Thai host screen is a non-Thai host screen.
   public int GetNormalCursorCol(int col, int row) {
      int offset = rowColToPos(row, col);

      while (ThaiPlane[offset] < col)
         offset++;

      if (offset <= 0 ||
      offset > 0 && ThaiPlane[offset] == col ||
      offset > 0 && ThaiPlane[offset]-ThaiPlane[offset-1] <= 1) {
         return (offset % Columns) + 1;
      } else {
         return (offset % Columns);
      }
   }

   // Determines the level of the Thai character at the specified position.
   // arguments:
   // col, row:
   //  the position for which the Thai cursor level is requested.
   // returns on success:
   //  a byte that contains information about the level of the Thai character.
   public byte GetThaiCursorLevel(int col, int row) {
      int offset = rowColToPos(row, col);
      byte level = CodePage.getThaiCharLevel(TextPlane[offset]);

      if ( level != 3 &&
      offset > 0 &&
      ThaiPlane[offset] > ThaiPlane[offset-1] ) {
         level = 3;
      } else {
         if ( level == 1 &&
         offset > 0 &&
         (int) CodePage.getThaiCharLevel(TextPlane[offset-1])
         != 2 ) {
            level = 2;
         }
      }
      return level;
   }

   // Returns the ECLPSTHAIServices interface that currently applies to this
   // presentation space.
   public ECLPSTHAIServices GetPSTHAIServices() {
      return ((ECLPSTHAIServices) this);
   }

   // update the thaiPlane with the right mapping.
   public void updateThaiPlane(int startRow, int endRow) {

      int current_state_bit_map = 0;
      byte previous_non_thai    = 0;
      int KSOR                  = 0;
      int KSOR_cr               = 0;

      final int UPPER_MASK      = 0x80;
      final int LOWER_MASK      = 0x40;
      final int TONE_UEBN_MASK  = 0x20;

      char[] TextPlane     = ps.TextPlane;
      CharAttrHostPlane    = ps.CharAttrHostPlane;
      char[] exfield_plane = ps.ExfieldPlane;
      char[] field_plane   = ps.FieldPlane;
      int[] thaiPlane      = ps.ThaiPlane;

      int i, end;
      int col_per_row;
      int cursor_col;
      boolean cursor_state_cond = false;
      boolean cursor_col_cond   = false;

      col_per_row = ps.GetCols();
      i     = (startRow - 1) * col_per_row;
      end = ((endRow - 1) * col_per_row) + col_per_row - 1;

      cursor_col   = 0;

      if ((ThaiDisplayMode == 3) || ( ThaiDisplayMode == 5))
         cursor_state_cond = true;
      if ((ThaiDisplayMode == 4) || ( ThaiDisplayMode == 5))
         cursor_col_cond = true;

      /* ------------------------------------------------------ */
      /* This will project each workstation position to a proper*/
      /* Thai cursor column                                     */
      /* ------------------------------------------------------ */

      for(; i <= end; i++) {
         char text      = TextPlane[i];
         char exfield   = exfield_plane[i];
         char fieldAttr = field_plane[i];

         if ((i % col_per_row) == 0) { /* (when the line wrap) */
            cursor_col = 0;
         }

         /* realign the column at a field attribute, or after three */
         /* blanks when the cursor state condition is on            */
         if ( (previous_non_thai == 3 && cursor_state_cond) ||
         (fieldAttr != 0))
            cursor_col = i%col_per_row;

         if ( ( (exfield & 0x8) != 0 ) && ( text != 0 )) {
            char thai_char = text;

            if (ThaiDisplayMode == PS5250THAI.NATIONAL) {

               thaiPlane[i] = (i%col_per_row) + 1;

            } else { /* Thai I/O mode is 2-5 */

               if (CodePage.isThaiUnicode(thai_char)) {

                  previous_non_thai = 0;
                  switch(CodePage.getThaiCharType(thai_char)) {

                     case 0:
                     case 2:
                     case 6:
                     case 7:
                     case 9:
                        current_state_bit_map = 0;
                        cursor_col ++;
                        thaiPlane[i] = cursor_col;
                        KSOR = 0;
                        break;

                     case 1:
                        current_state_bit_map = UPPER_MASK | LOWER_MASK | TONE_UEBN_MASK;
                        cursor_col ++;
                        thaiPlane[i] = cursor_col;
                        KSOR = 0;
                        break;

                     case 3:
                        if ((current_state_bit_map & UPPER_MASK) == 0)
                           cursor_col ++;
                        current_state_bit_map = LOWER_MASK | TONE_UEBN_MASK;
                        thaiPlane[i] = cursor_col;
                        KSOR = 0;
                        break;

                     case 4:
                        if (( current_state_bit_map & LOWER_MASK ) == 0)
                           cursor_col ++;
                        current_state_bit_map = UPPER_MASK | TONE_UEBN_MASK;
                        thaiPlane[i] = cursor_col;
                        KSOR = 0;
                        break;

                     case 5:
                        if (( current_state_bit_map & TONE_UEBN_MASK ) == 0)
                           cursor_col ++;
                        current_state_bit_map = 0;
                        thaiPlane[i] = cursor_col;
                        KSOR = 0;
                        break;

                     case 8:
                        current_state_bit_map = 0;
                        if (cursor_col_cond){
                           if (KSOR == 0) {
                              KSOR++;
                              KSOR_cr = cursor_col;
                              cursor_col = i % col_per_row;
                              cursor_col++;    /* (offset -> column) */
                              thaiPlane[i] = cursor_col;
                           } else {
                              /* second half shares the column with the first */
                              KSOR = 0;
                              cursor_col = KSOR_cr;
                              cursor_col++;
                              thaiPlane[i-1]  = cursor_col;
                              thaiPlane[i]    = cursor_col;
                           }
                        } else {
                           cursor_col ++;
                           thaiPlane[i] = cursor_col;
                        }
                        break;

                     default:
                        break;
                  }
               } else { /* if text is non-thai char */

                  if (thai_char == ' ') {
                     previous_non_thai ++;
                     if (fieldAttr != 0) {
                        current_state_bit_map = 0;
                     } else {
                        current_state_bit_map = UPPER_MASK | LOWER_MASK | TONE_UEBN_MASK;
                     }
                  } else { /* char is NOT blank */
                     previous_non_thai = 0;
                     current_state_bit_map = 0;
                  }  /* if char is non-blank */

                  KSOR = 0;
                  cursor_col++;
                  thaiPlane[i] = cursor_col;
               } /* if text is non-thai char */
            } /* if Thai I/O mode is not 1 */
         } else { /* exfield bit 8 not set, or null char */

            current_state_bit_map = 0;

            if (((exfield & 0x8) == 0) ) {
               if ((text == ' ') || (text == 0))
                  previous_non_thai++;
               else
                  previous_non_thai = 0;
            } else {
               previous_non_thai++;
            }
            KSOR = 0;

            if (ThaiDisplayMode == PS5250THAI.NATIONAL)
               thaiPlane[i] = (i%col_per_row) + 1;
            else {
               cursor_col++;
               thaiPlane[i] = cursor_col;
            }

         }
      }

   }  /* UpdateThaiPlane */


   /**
    * This method will use update Thai Plane
    */
   protected synchronized int copyRect(char[] data, int offset, int start, int offset2,
   int end) {

      int sz = 0, cp, tableWidth = 0, ix;

      updateThaiPlane(Math.min(offset, offset2), Math.max(offset, offset2));

      if (ThaiDisplayMode == NATIONAL)
         return (super.copyRect(data, offset, start, offset2, end));

      if (offset > offset2) {
         int t = offset;
         offset = offset2;
         offset2 = t;
      }

      if (start > end) {
         int t = start;
         start = end;
         end = t;
      }

      // Find the longest row in the rect.
      if (IsCopyAsTable()) {
         for (ix = offset; ix <= offset2; ix++) {
            cp = (end >= Columns ? Columns + 1 : GetNormalCursorCol(end + 1, ix)) - GetNormalCursorCol(start, ix);
            if (cp > tableWidth)
               tableWidth = cp;
         }
      }

      // Size of the selected area
      int width = end - start + 1;
      int height = offset2 - offset + 1;

      try {
         for (ix = offset-1; ix <= offset2-1; ix++) {
            int colCount = tableWidth;

            cp = ix * Columns + start - 1;
            if (IsCopyAsTable())
               colCount = tableWidth;

            // Skip positions whose Thai column lies before the start column
            while (true) {
               if (ThaiPlane[cp] >= start)
                  break;
               cp++;
            }

            while (true) {
               if (ThaiPlane[cp] > end)
                  break;

               if (IsCopyAsTable())
                  colCount--;

               char c = TextPlane[cp];
               if (c == 0) c = ' ';
               if ((ExfieldPlane[cp++] & 8) != 8) {
                  /* exfield bit 8 not set, print as a space */
                  c = ' ';
               }

               data[sz++] = c;
               if (ThaiPlane[cp-1] >= Columns)
                  break;
            }

            if (IsCopyAsTable()) {
               while (colCount > 0) {
                  colCount--;
                  data[sz++] = ' ';
               }
            }

            if (ix < offset2-1)
               data[sz++] = '\n';
         }
         data[sz] = 0;
      } catch (ArrayIndexOutOfBoundsException e) {
         System.out.println(getClass().getName() + " (copyRect) : buffer size is not sufficient");
      }

      return sz;
   }


   protected void clearRect(int startRow, int startCol, int endRow, int endCol) {

      int i, base, cursor_col;
      int current_col = 0;
      char text;
      Field5250 field = null;
      int fill_char = 0;

      if (ThaiDisplayMode == NATIONAL)
         super.clearRect(startRow, startCol, endRow, endCol);

      else {
         /* find the starting row and column */
         i = (startRow-1) * Columns + (startCol-1);

         cursor_col = startCol;

         while (ThaiPlane[i] < cursor_col)
            i++;

         field = fft.getField(i);

         /* First fill the character with the correct character */
         for (i=startRow-1; i<endRow; i++) {

            base = i * Columns;
            cursor_col = base + (startCol-1);
            current_col = startCol;

            while (ThaiPlane[cursor_col] < current_col)
               cursor_col++;

            while (ThaiPlane[cursor_col] <= endCol) {

               if (field == null) {
                  if (ThaiPlane[cursor_col] >= Columns)
                     break;
                  cursor_col++;
                  field = fft.getField(cursor_col);
                  continue;
               } else if (field.isOutOfField(cursor_col)) {
                  if (!moveCursorWithMandFillCheck(cursor_col-1, cursor_col, false)) {
                     cursorSBA = field.getStartPos();
                     setErrorCode((short) 20);
                     return;
                  }

                  field = fft.getField(cursor_col+1);

                  if (field == null) {
                     if (ThaiPlane[cursor_col] >= Columns)
                        break;
                     cursor_col++;
                     continue;
                  }
               }

               if (field.isByPassField()) {
                  if (ThaiPlane[cursor_col] >= Columns)
                     break;
                  cursor_col ++;
                  continue;
               }

               if (field.isDigitsOnlyField() || field.isSignedNumericField())
                  fill_char = 0;
               else
                  fill_char = ' ';

               text = TextPlane[cursor_col];

               switch(HostPlane[cursor_col]) {
                  case '@':
                  case '\u000e':
                  case '\u000f':
                  case 0:
                     break; /* Do Nothing */
                  default:
                     int old_cursorSBA = cursorSBA;
                     cursorSBA = cursor_col;

                     inputChar(field, (char) fill_char);

                     cursorSBA = old_cursorSBA;
                     break;
               }

               if (ThaiPlane[cursor_col] >= Columns)
                  break;

               cursor_col++;
            }
         }

         // notify all the listeners about the change.
         dispatcher.dispatchEvent(new ECLPSEvent(this));
      }
   }



   // Handles key down events.
   protected boolean keyDown(int key, boolean force) {

      boolean keyWasConsumed = true;

      if (force) {
         keyWasConsumed = super.keyDown(key, force);
      } else {
         switch (key) {
            // layer switch keys; 63690 selects the Latin layer
            case 63658 :
            case 63690 :
               keyProcessed = false;
               error_code = 0;

               if (locked || error_help_mode)
                  return true;

               if ((session.GetOIA().GetStatusFlagsEx() & 0x400L) == 0x400L)
                  session.GetOIA().clearDoNotEnter();

               if (error_mode)
                  clearErrorMode();
               if (key == 63690) {
                  switchToLatinLayer();
               }
               else {
                  switchToThaiLayer();
               }
               break;
            default     :
               keyWasConsumed = super.keyDown(key, force);
               break;
         }
      }
      return keyWasConsumed;
   }

   /**
    * Sets layer with given layer
    * @param _layer value
    */
   public void setLayer(int _layer) {
      layer = _layer;
      ((ECLOIATHAI)session.GetOIA()).setTHAIMode(71, (layer == NATIONAL));
      return;
   }

   /**
    * Gets current layer
    * @return current layer
    */
   public int getLayer() {
      return layer;
   }

   // Switch To Latin Layer
   public void switchToLatinLayer() {
      setLayer(LATIN);
   }

   // Switch To Thai Layer
   protected void switchToThaiLayer() {
      setLayer(NATIONAL);
   }
}
