package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import java.util.Vector;

public class PS5250 extends ECLPS
{

   protected FFT5250            	fft;

   protected boolean DBCSsession = false;

   private int upDBStart = -1;

   private  int theStart = 0;
   private  int theEnd = 0;
   private int[] cursorIndex = {0, 0};
   public boolean[]	PushButtonGridPlane;


   private Vector contfld = null;

   private Extension5250Interface ex5250 = null;

   protected String className  = this.getClass().getName();


   /**
    * Splits the contents of a field into words.  Words ending at a line end are carried
    * over to the next line when joinLines is set.  When trackCursor is set, cursorIndex
    * receives the offset of the cursor inside its word and the index of that word.
    */
   private Vector createWordList(Field5250 field, int cursorPos, boolean joinLines, boolean trackCursor)
   {
      Vector words = new Vector(50);
      boolean isCont = field.isContField();
      Field5250 segment = field;
      if (isCont)
      {
         segment = field.get1stContField();
      }
      short[] carry = null;
      int wordLen = 0;
      int lastWordEnd = 0;
      int lastWordLen = 0;
      int cursorFound = 0;
      theEnd = field.getEndPos();
      if (isCont)
      {
         theEnd = ((Field5250) contfld.lastElement()).getEndPos();
      }
      int wordStart = field.getStartPos();
      if (isCont)
      {
         wordStart = field.get1stContField().getStartPos();
      }
      theStart = wordStart;
      int pos = wordStart;
      int lineEnd = getLineEnd(segment, theStart);
      int inDBCS = 0;
      while (pos <= theEnd)
      {
         // Shift-out starts a DBCS word; flush the characters collected before it
         if (DBCSsession && HostPlane[pos] == '\u000e')
         {
            inDBCS = 1;
            if (wordLen > 0)
            {
               int carryLen = 0;
               if (carry != null)
               {
                  carryLen = carry.length - 1;
               }
               short[] word = new short[wordLen + carryLen];
               if (DBCSsession && HostPlane[pos] == '\u000f')
               {
                  word = new short[wordLen + carryLen + 1];
                  word[wordLen + carryLen] = 15;
               }
               if (carry != null)
               {
                  for (int k = 0; k < carryLen; k++)
                  {
                     word[k] = carry[k];
                  }
                  carry = null;
               }
               for (int k = 0; k < wordLen; k++)
               {
                  word[k + carryLen] = (short) HostPlane[wordStart + k];
               }
               words.addElement(word);
               lastWordLen = wordLen;
               lastWordEnd = pos;
               wordStart = pos;
               wordLen = 0;
            }
         }
         // Nulls and blanks end a word, and so does shift-in inside a DBCS word
         if (!DBCSsession && (HostPlane[pos] == '\0' || HostPlane[pos] == '@')
               || DBCSsession && inDBCS != 0 && HostPlane[pos] == '\u000f'
               || DBCSsession && inDBCS == 0 && (HostPlane[pos] == '\0' || HostPlane[pos] == '@'))
         {
            int blanks = 0;
            if (HostPlane[pos] == '@')
            {
               blanks = 1;
            }
            if (wordLen > 0)
            {
               int carryLen = 0;
               if (carry != null)
               {
                  carryLen = carry.length - 1;
               }
               short[] word = new short[wordLen + carryLen];
               if (DBCSsession && HostPlane[pos] == '\u000f')
               {
                  word = new short[wordLen + carryLen + 1];
                  word[wordLen + carryLen] = 15;
               }
               if (carry != null)
               {
                  for (int k = 0; k < carryLen; k++)
                  {
                     word[k] = carry[k];
                  }
                  carry = null;
               }
               for (int k = 0; k < wordLen; k++)
               {
                  word[k + carryLen] = (short) HostPlane[wordStart + k];
               }
               if (DBCSsession && HostPlane[pos] == '\u000f')
               {
                  wordLen++;
               }
               words.addElement(word);
               lastWordLen = wordLen;
               lastWordEnd = pos;
            }
            else if (carry != null)
            {
               words.addElement(carry);
               carry = null;
            }
            if (blanks > 0)
            {
               short[] blank = new short[blanks];
               for (int k = 0; k < blanks; k++)
               {
                  blank[k] = 64;
               }
               words.addElement(blank);
               lastWordLen = blanks;
               lastWordEnd = pos + 1;
            }
            wordStart = pos + 1;
            wordLen = 0;
            inDBCS = 0;
         }
         else
         {
            wordLen++;
         }
         if (pos == lineEnd)
         {
            if (wordLen > 0)
            {
               carry = new short[wordLen + 1];
               for (int k = 0; k < wordLen; k++)
               {
                  carry[k] = (short) HostPlane[wordStart + k];
               }
               carry[wordLen] = 64;
               if (!joinLines)
               {
                  words.addElement(carry);
                  carry = null;
                  lastWordLen = wordLen;
                  lastWordEnd = pos + 1;
               }
               wordLen = 0;
            }
            if (pos != theEnd)
            {
               if (isCont)
               {
                  segment = fft.getNextContFieldSegment(segment);
                  wordStart = segment.getStartPos();
                  lineEnd = segment.getEndPos();
               }
               else
               {
                  int endPos = field.getEndPos();
                  wordStart = pos + 1;
                  lineEnd = (wordStart / Columns + 1) * Columns - 1;
                  if (lineEnd >= endPos)
                  {
                     lineEnd = endPos;
                  }
               }
               pos = wordStart;
            }
            else
            {
               pos++;
            }
         }
         else
         {
            pos++;
         }
         // Locate the cursor once the word holding it has been completed
         if (lastWordLen != 0 && trackCursor && cursorFound == 0 && cursorPos < lastWordEnd)
         {
            int offset = 0;
            for (int k = lastWordEnd; k > cursorPos; k--)
            {
               offset++;
            }
            cursorIndex[0] = lastWordLen - offset + 1;
            if (DBCSsession && HostPlane[cursorPos] == '\u000e')
            {
               cursorIndex[0]++;
            }
            if (DBCSsession && HostPlane[cursorPos] == '\u000f')
            {
               cursorIndex[0]++;
            }
            cursorIndex[1] = words.size() - 1;
            cursorFound = 1;
         }
      }
      if (!DBCSsession)
      {
         return words;
      }
      // Join adjacent DBCS words, drop empty SO/SI pairs and trailing blanks
      Vector merged = new Vector(50);
      for (int w = 0; w < words.size(); w++)
      {
         short[] word = (short[]) words.elementAt(w);
         if (word.length >= 2 && word[0] == 14 && word[1] == 15)
         {
            if (cursorIndex[1] == w)
            {
               cursorIndex[1]--;
            }
         }
         else if (word[0] == 14 && word[word.length - 1] == 15)
         {
            if (merged.size() > 0)
            {
               short[] last = (short[]) merged.lastElement();
               if (last[0] == 14 && last[last.length - 1] == 15)
               {
                  if (cursorIndex[1] == w && cursorFound != 0)
                  {
                     cursorIndex[1]--;
                     cursorIndex[0] += last.length;
                  }
                  short[] joined = new short[last.length + word.length - 2];
                  for (int k = 0; k < last.length - 1; k++)
                  {
                     joined[k] = last[k];
                  }
                  for (int k = 1; k < word.length; k++)
                  {
                     joined[k + last.length - 2] = word[k];
                  }
                  merged.setElementAt(joined, merged.size() - 1);
                  continue;
               }
               merged.addElement(word);
            }
            else
            {
               merged.addElement(word);
            }
         }
         else if (word[0] != 14 && word[word.length - 1] == 15)
         {
            if (merged.size() > 0)
            {
               short[] last = (short[]) merged.lastElement();
               if (last[0] == 14 && last[last.length - 1] != 15)
               {
                  short[] joined = new short[last.length + word.length - 1];
                  if (cursorIndex[1] == w)
                  {
                     cursorIndex[1]--;
                     cursorIndex[0] += last.length;
                  }
                  for (int k = 0; k < last.length - 1; k++)
                  {
                     joined[k] = last[k];
                  }
                  for (int k = 0; k < word.length; k++)
                  {
                     joined[k + last.length - 1] = word[k];
                  }
                  merged.setElementAt(joined, merged.size() - 1);
               }
            }
         }
         else
         {
            if (word[0] != 14 && word[0] != 64 && word[word.length - 1] == 64)
            {
               short[] trimmed = new short[word.length - 1];
               for (int k = 0; k < word.length - 1; k++)
               {
                  trimmed[k] = word[k];
               }
               merged.addElement(trimmed);
               continue;
            }
            merged.addElement(word);
         }
      }
      return merged;
   }

   /**
    * Returns the last position of the line that starts at pos, limited to the field end.
    */
   private int getLineEnd(Field5250 field, int pos)
   {
      int endPos = field.getEndPos();
      if (!field.isContField())
      {
         int rowEnd = (pos / Columns + 1) * Columns - 1;
         if (rowEnd < endPos)
         {
            endPos = rowEnd;
         }
      }
      return endPos;
   }

   /**
    * Checks whether all words fit into the field, placing them into the field when place is set.
    */
   private boolean checkAllWordsFit(Field5250 field, Vector words, boolean place, boolean trackCursor)
   {
      boolean fits = true;
      int pos = this.theStart;
      int prevPos = pos;
      int wordIndex = 0;
      boolean isCont = field.isContField();
      Field5250 segment = field;
      if (isCont)
      {
         segment = field.get1stContField();
      }
      int lineEnd = getLineEnd(segment, pos);
      while (pos <= theEnd)
      {
         short[] word = (short[]) words.elementAt(wordIndex);
         int length = word.length;
         if (pos + length > lineEnd)
         {
            if (DBCSsession)
            {
               if (word[0] == 14)
               {
                  // Split the DBCS word over the lines, enclosing each piece in SO/SI
                  for (int src = 1; src < word.length - 1; src++)
                  {
                     int pieceLen = lineEnd - pos + 1;
                     int copied = 0;
                     if (pieceLen > word.length - src + 1)
                     {
                        pieceLen = word.length - src + 1;
                     }
                     short[] piece = new short[pieceLen];
                     for (int dst = 1; dst < piece.length - 1; dst++)
                     {
                        if (src >= word.length - 1)
                        {
                           piece[dst] = 15;
                           break;
                        }
                        piece[dst] = word[src + copied];
                        copied++;
                     }
                     src += copied - 1;
                     piece[0] = 14;
                     if (piece.length % 2 == 0)
                     {
                        piece[piece.length - 1] = 15;
                     }
                     else
                     {
                        piece[piece.length - 2] = 15;
                        piece[piece.length - 1] = 0;
                        src--;
                     }
                     if (place)
                     {
                        addChar(pos, piece, piece.length);
                        if (trackCursor && wordIndex == cursorIndex[1])
                        {
                           cursorSBA = pos + piece.length - 1;
                        }
                     }
                     if (src == word.length - 2)
                     {
                        prevPos = pos;
                        pos += piece.length;
                        wordIndex++;
                        if (pos <= theEnd && wordIndex <= words.size())
                        {
                           fits = true;
                           break;
                        }
                        fits = false;
                        break;
                     }
                     prevPos = pos;
                     pos = getNextLinePosition(segment, prevPos);
                     if (isCont)
                     {
                        segment = fft.getNextContFieldSegment(segment);
                     }
                     fits = false;
                     if (pos == 0)
                     {
                        break;
                     }
                     lineEnd = getLineEnd(segment, pos);
                  }
               }
               else
               {
                  pos = getNextLinePosition(segment, prevPos);
                  if (isCont)
                  {
                     segment = fft.getNextContFieldSegment(segment);
                  }
                  fits = false;
                  if (pos == 0)
                  {
                     return fits;
                  }
                  lineEnd = getLineEnd(segment, pos);
               }
            }
            else
            {
               pos = getNextLinePosition(segment, prevPos);
               if (isCont)
               {
                  segment = fft.getNextContFieldSegment(segment);
               }
               fits = false;
               if (pos == 0)
               {
                  return fits;
               }
               lineEnd = getLineEnd(segment, pos);
            }
         }
         else
         {
            if (place)
            {
               addChar(pos, word, word.length);
               if (trackCursor && wordIndex == cursorIndex[1])
               {
                  cursorSBA = pos + cursorIndex[0];
               }
            }
            prevPos = pos;
            pos += length;
            wordIndex++;
            if (pos <= theEnd && wordIndex <= words.size())
            {
               fits = true;
            }
            else
            {
               fits = false;
            }
         }
         if (wordIndex == words.size())
         {
            break;
         }
      }
      return fits;
   }

   /**
    * Returns the start of the next line, or 0 when a continued field has no next segment.
    */
   private int getNextLinePosition(Field5250 field, int pos)
   {
      int nextPos = 0;
      if (field.isContField())
      {
         Field5250 nextSegment = fft.getNextContFieldSegment(field);
         if (nextSegment != null)
         {
            nextPos = nextSegment.getStartPos();
         }
      }
      else
      {
         nextPos = (pos / Columns + 1) * Columns;
      }
      return nextPos;
   }

   /**
    * Used for processing the TUI selection cursor for ENPTUI Selection fields
    * @param cursorpos Current cursor positoin
    * @param fft The FFT5250 that this Field Mapper is associated with
    * @param opt 1= cursor positioned on selection field, 2=cursor positioned on selection option
    * @return cursor pos to be set folowing this processing
    */
   public int processENPTUISelectionCursor(int cursorPos, FFT5250 fft, int opt)
   {
      int retCursorPos =  processSelectionCursorInHiLightField(cursorPos, fft, fft.getField(cursorPos));

      if (ex5250 != null)
      {
         retCursorPos = ex5250.processENPTUISelectionCursor(retCursorPos, fft, opt);
      }

      return retCursorPos;

   }

   private int processSelectionCursorInHiLightField(int cursorPos, FFT5250 fft, Field5250 currentField)
   {
      Field5250 activeHiLightField = null;
      Field5250 nextField5250 = null;
      Field5250 tempField = null;
      activeHiLightField = fft.getActiveHiLightField();
      int newCursorPos = cursorPos;

      if (currentField == null)
      {
         if (cursorPos > 0)
         {
            nextField5250 = fft.getField(cursorPos - 1);
         }

         if (nextField5250 == null)
         {
            nextField5250 = fft.getField(cursorPos + 1);
         }

         if ((nextField5250 != null) && (nextField5250.isHiLightField()))
         {
            if (nextField5250.isCursorInvisibleForHiLight())
            {
               currentField = nextField5250;
            }
         }
      }

      if ((currentField != null) && (currentField.isHiLightField()))
      {
         if ((activeHiLightField == null) || (activeHiLightField != currentField))
         {
            if (activeHiLightField != null)
            {
               restoreAttributesForHiLight(fft, activeHiLightField);
            }

            int fganum = 0x01;

            Vector contVec = null;
            if (currentField.isContField())
            {
               currentField = currentField.get1stContField();
               contVec = fft.getContFieldChain(currentField);
               int size = contVec.size();
            }

            tempField = currentField;

            fft.setActiveHiLightField(tempField);
            int fapos = tempField.getStartPos() - 1;

            tempField.saveAttributeForHiLight((short)HostPlane[fapos]);
            setAttributeToPlanes(tempField.getAttributeForHiLight(), fapos);

            if (tempField.isContField())
            {
               Field5250 contField;

               for (int b = 1; b < contVec.size(); b++)
               {
                  contField = (Field5250)contVec.elementAt(b);
                  fapos = contField.getStartPos() - 1;
                  contField.saveAttributeForHiLight((short)HostPlane[fapos]);
                  setAttributeToPlanes(tempField.getAttributeForHiLight(), fapos);
               }
            }


            if (tempField.isCursorInvisibleForHiLight())
            {
               SetCursorVisible(false);
               tempField.saveCursorPosForHiLight(cursorPos);
               newCursorPos = tempField.getStartPos();
            }


            propagateAttribute();
         }
      }
      else
      {
         if (activeHiLightField != null)
         {
            restoreAttributesForHiLight(fft, activeHiLightField);
            fft.setActiveHiLightField(null);
            propagateAttribute();
         }
      }

      return newCursorPos;

   }

   private void restoreAttributesForHiLight(FFT5250 fft, Field5250 activeHiLightField)
   {
      int fapos = 0;
      Field5250 contField;

      fapos = activeHiLightField.getStartPos() - 1;
      setAttributeToPlanes(activeHiLightField.restoreAttributeForHiLight(), fapos);

      if (!activeHiLightField.isContField())
      {
         return;
      }

      Vector contVec = fft.getContFieldChain(activeHiLightField);

      for (int b = 1; b < contVec.size(); b++)
      {
         contField = (Field5250)contVec.elementAt(b);
         fapos = contField.getStartPos() - 1;
         setAttributeToPlanes(contField.restoreAttributeForHiLight(), fapos);
      }
   }

   /**
    * Tells the extension that the slider was reset.
    */
   public void resetSlider()
   {
      if (ex5250 != null)
      {
         ex5250.resetSlider();
      }
   }

   public boolean programmableMouseButtonExists()
   {
      boolean flag = false;
      if (ex5250 != null)
      {
         flag = ex5250.programmableMouseButtonExists();
      }
      return flag;
   }

   /**
    * Tells the extension that the marker box was reset.
    */
   public void resetMarkerBox()
   {
      if (ex5250 != null)
      {
         ex5250.resetMarkerBox();
      }
   }

   public void sendQueuedProgrammableMouseAID()
   {
      if (ex5250 != null)
      {
         ex5250.sendQueuedProgrammableMouseAID();
      }
   }

   /**
    * Allow extension to process mouse clicked
    */
   public boolean processMouseClicked(int r, int c, int modifiers, int clickCount)
   throws ECLErr
   {

      boolean flag = false;
      if (ex5250 != null) {
         flag = ex5250.processMouseClicked(r, c, modifiers, clickCount);
      }
      return flag;
   }

   /**
    * Allow extension to process mouse pressed
    */
   public boolean processMousePressed(int r, int c, int modifiers)
   throws ECLErr
   {
      boolean flag = false;
      if (ex5250 != null) {
         flag = ex5250.processMousePressed(r,  c, modifiers);
      }

      return flag;
   }

   /**
    * Allow extension to process mouse dragged
    */
   public boolean processMouseDragged(int r, int c, int modifiers, boolean a, boolean b)
   throws ECLErr
   {
      boolean flag = false;
      if (ex5250 != null)
      {
         flag = ex5250.processMouseDragged(r, c, modifiers, a, b);
      }

      return flag;
   }

   /**
    * Allow extension to process mouse released
    */
   public boolean processMouseReleased(int r, int c, int modifiers)
   throws ECLErr
   {
      boolean flag = false;
      if (ex5250 != null)
      {
         flag = ex5250.processMouseReleased(r,  c, modifiers);
      }

      return flag;
   }


   //*******************************************************************************
   // processKeysInSelectionField
   //------
   // Purpose: process the keys  in selection field in full screen mode
   //
   // Parameters: inKey - the input character
   //             rePlaceKey - true if the key should be replaced false if it should
   //                          be appended
   //             optionNo - the option number represented by key
   //             fieldObj - the field at the current cursor position
   private int processKeysInSelectionField (int inKey, boolean rePlaceKey, int optionNo,
   Field5250 fieldObj)
   {
      int returnObj = optionNo;
      if (ex5250 != null)
      {
         returnObj =  ex5250.processKeysInSelectionField(inKey, rePlaceKey, optionNo, fieldObj);
      }
      return returnObj;
   }


   /**
    * Allow extension to process curosr movement
    */
   private int processCursorMoveInWindow(int oldCurPos, int curPos, boolean atTopFlag)
   {
      int retCurPos = curPos;
      if (ex5250 != null)
      {
         retCurPos = ex5250.processCursorMoveInWindow(oldCurPos, curPos, atTopFlag, this);
      }
      return retCurPos;
   }

   /**
    * Replaces the grid plane and the push button grid plane with empty ones.
    */
   public void discardGridPlane()
   {
      GridPlane = new char[Size];
      PushButtonGridPlane = new boolean[Size];
   }

   /**
    * Sets a regular grid line at the given position
    * @param attr field attribute
    * @param offset FA string offset in the host buffer
    */
   public void setGridLine(short attr, int offset)
   {
      if (GridPlane == null)
      {
         GridPlane = new char[Size];
      }

      if (((PushButtonGridPlane != null) && (PushButtonGridPlane[offset]) && (GridPlane != null) && (GridPlane[offset] != '\0'))
      )

      {
         PushButtonGridPlane[offset] = false;
      }

      GridPlane[offset] = (char)attr;

      UpdatePlane[offset] |= 0x0001;
      if (offset >= Columns )
      {
         UpdatePlane[offset-Columns] |= 0x0001;
      }
   }

   /**
    * Sets the correct PushButtonGridPlane entries for a pushbutton grid
    * @param attr field attribute
    * @param offset FA string offset in the host buffer
    */
   public void setPushButtonGridLine(short attr, int offset)
   {
      if (PushButtonGridPlane == null)
      {
         PushButtonGridPlane = new boolean[Size];
      }

      if ((GridPlane == null) || (GridPlane[offset] == '\0'))
      {
         PushButtonGridPlane[offset] = true;
      }

      if (GridPlane == null)
      {
         GridPlane = new char[Size];
      }

      GridPlane[offset] = (char)attr;

      UpdatePlane[offset] |= 0x0001;
      if (offset >= Columns )
      {
         UpdatePlane[offset-Columns] |= 0x0001;
      }
   }

   /**
    * Clear the appropriate PushButtonGridPlane entries for a regular grid
    * @param offset FA string offset in the host buffer
    * @param numchars Number of characters in the pushbutton
    * @param numlines Number of lines in the pushbutton
    */
   public void clearGridLines(int offset, int numchars, int numlines)
   {
      int r;
      int c;

      if (GridPlane != null)
      {
         for (r=0;r<numlines;r++)
            for (c=0;c<numchars;c++)
            {
               GridPlane[offset+(r*Columns)+c] = '\0';
               if (PushButtonGridPlane != null)
               {
                  PushButtonGridPlane[offset+(r*Columns)+c] = false;
               }
               UpdatePlane[offset+ (r*Columns) + c] |= 0x0001;
            }
      }
   }

   /**
    * Clear the appropriate entries in the GridPlane for a PushButton Grid
    * @param offset FA string offset in the host buffer
    * @param numchars Number of characters in the pushbutton
    * @param numlines Number of lines in the pushbutton
    */
   public void clearPushButtonGridLines(int offset, int numchars, int numlines)
   {
      int r;
      int c;

      if ((PushButtonGridPlane != null) && (GridPlane != null))
      {
         for (r=0;r<numlines;r++)
            for (c=0;c<numchars;c++)
            {
               if (PushButtonGridPlane[offset+(r*Columns)+c])
               {
                  GridPlane[offset+(r*Columns)+c] = '\0';
                  PushButtonGridPlane[offset+(r*Columns)+c]= false;
                  UpdatePlane[offset+ (r*Columns) + c] |= 0x0001;
                  if (((c+1)==numchars) && ((offset+(r*Columns)+c+1) < Size))
                  {
                     GridPlane[offset+(r*Columns)+c+1]&= 0xfff7;
                     UpdatePlane[(offset+(r*Columns)+c+1)] |= 0x0001;

                  }
               }
            }
      }
   }


   public void setUnderline(int offset)
   {
      ExfieldPlane[offset] |= 0x0020;

      UpdatePlane[offset] = (char)0x0201;
   }


   /**
    * Override unlockKeyboard method to allow for the sending of queued programmable mouse AIDs.
    */
   public void unlockKeyboard()
   {
      if (DBCSsession)
      {
         if (upDBStart != -1)
         {
            if (traceLevel >= 1)
            {
               logRASObj.traceMessage("unlockKeyboard() needs to call processTranslate()");
            }

            processTranslate();
         }
      }

      super.unlockKeyboard();

      // Called after super() so the keyboard is unlocked before the queued AID is sent.
      sendQueuedProgrammableMouseAID();
   }


   /**
    * Check to see if the menu bar line is drawn at the specified position.
    * @return boolean indicating if the menu bar line is drawn at this position
    * @param position int indicating position to check
    */
   public boolean isMenuBarLineDrawn(int position)
   {
      boolean foundMenuBar = false;

      if ( ((HostPlane[position] & 0xff00) == 0x1100) )
      {
         foundMenuBar = true;
      }

      return(foundMenuBar);
   }

   /**
    * Returns the field attribute in effect at the given position, or 0x20 if none is found.
    */
   public short getFieldAttributeAt(int pos)
   {
      int faPos = -1;
      short attr = 0x20;

      if (pos >= 0 && pos < Size)
      {
         if (pos != 0 || FieldPlane[0] != '\0')
         {
            for (int i = pos; i < Size && i >= 0; i--)
            {
               if (FieldPlane[i] != '\0')
               {
                  faPos = i;
                  break;
               }
            }
         }
         else
         {
            faPos = 0;
         }
      }

      if (faPos != -1)
      {
         attr = (short)HostPlane[faPos];
      }

      return attr;
   }

   protected boolean GetGraphicsOnPS()
   {
      boolean stat = false;

      stat = fft.isENPTUIConstructOnPS();
      return stat;
   }

   /**
    * Lets the extension process a mouse click and notifies listeners when it was handled.
    */
   protected boolean mouseClicked(int xPos, int yPos, int modifiers, int nClicks)
   throws ECLErr
   {
      if (traceLevel >= 1)
      {
         logRASObj.traceEntry(className,"mouseClicked", "xPos="+Integer.toHexString(xPos)+" yPos="+Integer.toHexString(yPos)+" Modifiers="+Integer.toHexString(modifiers)+" Click Count="+Integer.toHexString(nClicks));
      }

      boolean returnCode = false;

      int rPos = getRow(yPos);
      int cPos = getColumn(xPos);

      returnCode = processMouseClicked(rPos, cPos, modifiers, nClicks);


      if (returnCode)
      {
         // dispatch this event to any listeners
         ECLPSEvent e = new ECLPSEvent(this);
         dispatcher.dispatchEvent(e);
      }

      if (traceLevel >= 1)
      {
         logRASObj.traceExit(className,"mouseClicked", "returnCode="+returnCode);
      }

      return returnCode;
   }

   public boolean isPositionAtBorderAttributes(int pos)
   {
      return fft.isPositionAtBorderAttributes(pos);
   }

}
