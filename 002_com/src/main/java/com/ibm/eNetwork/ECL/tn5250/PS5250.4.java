package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;

/**
 * Presentation space for a 5250 session. Every plane is indexed by buffer address, so one position
 * is described by the same index in HostPlane, TextPlane, FieldPlane, UpdatePlane and the others.
 */
public class PS5250 extends ECLPS
{

  /**
   * True when at least one field has its MDT. resetMDTFields rebuilds it from the field table.
   */
  private boolean masterMDT = false;

  /**
   * Colour, colour attribute and extended values that addChar writes at position 0 when that
   * position holds no field attribute.
   */
  private char row1col0color     = 2;
  private char row1col0attrcolor = 0;
  private char row1col0ext       = 8;

  protected boolean DBCSsession = false;
  protected boolean keyProcessed = false;

  protected FFT5250 fft;

  private boolean bENPTUI = false;

  protected  String  className = this.getClass().getName();

  /*
   * eraseToAddress(int toPosition, short callingFn)
   *  toPosition is the address to be erased to, inclusive.
   *  callingFn is the value 0, 255 or 5; any other value returns 2.
   *  Returns 1 if toPosition lies before the current address.
   */

  int eraseToAddress(int toPosition, short callingFn)
  {
    int retVal = 0;      // assume no error unless we find one in the passed parameters

    // Nothing is erased and currSBA stays where it is. For example, currSBA 40 and toPosition 39
    // returns 1.
    if (toPosition < currSBA)
      return 1;

    switch (callingFn)
    {
      case 0:
      case 255:

        // Inclusive range. With currSBA 10 and toPosition 12, positions 10, 11 and 12 are cleared,
        // and currSBA then becomes 13.
        for (int i = currSBA; i <= toPosition; i++)
        {
          HostPlane[i]            = (char) 0;
          TextPlane[i]            = (char) 0;
          FieldPlane[i]           = (char) 0;
          ExfieldPlane[i]         = (char) 0;
          ColorPlane[i]           = (char) 0;
          ColorAttributesPlane[i] = (char) 0;

          UpdatePlane[i]          = (char) 0x01;    // mark for update
        }

        // A 255 erase in a DBCS session also clears the NLS plane
        if (callingFn == 255 && DBCSsession)
        {
          for (int i = currSBA; i <= toPosition; i++)
          {
            NLSPlane[i] = (char) 0;
            UpdatePlane[i] = (char) 0x01;    // <32, Update me!
          }
        }
        break;

      case 5:

        if (DBCSsession)
        {
          for (int i = currSBA; i <= toPosition; i++)
          {
            NLSPlane[i] = (char) 0;
            UpdatePlane[i] = (char) 0x01;    // <32, Update me!
          }
        }
        else
        {
          retVal=2; // Only DBCS mode erases are allowed here
        }
        break;

      default:

        retVal=2;
      }

      // currSBA moves only on success. On error 2 nothing was erased and the address stays put.
      if (retVal == 0)
        currSBA = toPosition + 1;
      return retVal;
    }

    void resetMDTFields(boolean bypassMDTOnly)
    {
      // With an empty table masterMDT keeps its previous value, because the reset below is
      // skipped.
      if (fft.isEmpty())
        return;

      masterMDT = false;
      for (int i=0; i<fft.size(); i++)
      {
        Field5250 currentField = (Field5250)fft.elementAt(i);
        // With bypassMDTOnly false every field is reset. With it true, bypass fields keep their
        // MDT.
        if ( (!bypassMDTOnly) || (bypassMDTOnly && !currentField.isByPassField()) )
        {
          int j = currentField.getStartPos();
          // At start 0 there is no earlier position, so position 0 itself is tested.
          if (j!=0)
          j--;  // the field attribute precedes the first position of the field
          // Bit 0 of the attribute position is the MDT bit. The mask clears only that bit and
          // keeps the rest of the attribute.
          if ((FieldPlane[j]&0x01) == 0x01)
          {
            FieldPlane[j] = (char)((FieldPlane[j]&0xfffffffe)); // turn off mdt
            currentField.resetMDT();    // make the field aware of its true MDT status
          }
        }

        // Every field adds to the master flag, including skipped bypass fields. A bypass field
        // that kept its MDT therefore keeps masterMDT true.
        masterMDT |= currentField.isMDTField(); // calc new master mdt
      }
    }

    void clearNonbypassFields(boolean mdtOnly)
    {
      Field5250 currentField      = null;

      if (fft.isEmpty())
        return;

      for (int i=0; i<fft.size(); i++)
      {
        currentField = (Field5250)fft.elementAt(i);
        // With mdtOnly true, only fields whose MDT is already set are erased.
        if ( (!mdtOnly) || (mdtOnly && currentField.isMDTField()) )
        {
          // A continued field is erased only through its first segment.

          if ((!currentField.isContField()) || (currentField == currentField.get1stContField()))
          {
            if (currentField.isENPTUISelectionField())
            {
              // selection fields are left as they are
            }
            else
            {
              if (!currentField.isENPTUIScrollBarField())
              {
                // eraseField also sets the field's MDT through setMDT.
                eraseField(currentField);
              }
            }
          }
        }
      }
    }

    /*
     * Erase the entire field represented by fld5250 and set its MDT.
     *
     * returns false for a bypass field, otherwise true
     */
    public boolean eraseField(Field5250 fld5250)
    {
      return eraseField_Work(fld5250, true);
    }

    /*
     * Erase the entire field represented by fld5250 without setting its MDT.
     *
     * returns false for a bypass field, otherwise true
     */
    public boolean eraseFieldNoMdt(Field5250 fld5250)
    {
      return eraseField_Work(fld5250, false);
    }

    /**
     * A bypass field is left untouched and the method returns false. All other fields return true.
     */
    private boolean eraseField_Work(Field5250 fld5250, boolean setMdt)
    {
      boolean retvalFlag = true;

      int startPos = fld5250.getStartPos();
      int endPos = fld5250.getEndPos();

      //----------
      // Is there anything to erase!
      //----------

      if (fld5250.isByPassField())
      {
        retvalFlag = false;
      }
      else
      {
        // Controls whether DBCSPlane is cleared. It is false for DBCS-only fields, for pure DBCS
        // fields, and for Either fields once their DBCS flag is on.
        boolean patchProtectedPos = true;
        // With trimSize 1, a field at 100..109 is cleared only at 101..108, so its first and last
        // positions survive. addChar marks an Either field as DBCS-on when an SO/SI lands on its
        // start.
        int trimSize = 0;
        if (fld5250.isDBCSOnlyField())
        {
          // Do not touch start and end position of field

          trimSize = 1;
          patchProtectedPos = false;
        }
        else if (fld5250.isDBCSEitherField())
        {
          if (fld5250.isEitherFieldDBCSOn())
          {
            // Do not touch start and end position of field

            trimSize = 1;
            patchProtectedPos = false;
          }
        }
        else if (fld5250.isDBCSPureField())
        {
          patchProtectedPos = false;
        }

        // normal erase case

        int endPos1 = endPos + 1;
        // endPos1 - trimSize is exclusive, so this covers startPos+trimSize through
        // endPos-trimSize. That is the same range as the inclusive loop over the later segments.
        for (int i=startPos+trimSize; i < (endPos1-trimSize); i++)
        {
          TextPlane[i] = (char)0;

          // erase current attribute

          HostPlane[i] = (char)0;

          // erase field attribute

          FieldPlane[i] = (char)0;

          // mark for update

          UpdatePlane[i] = (char)0x01;

          // erase the DBCS plane

          if ((patchProtectedPos) && (DBCSsession))
            DBCSPlane[i] = (char)0;
        }

        //----------
        // Field Continuation - pick up the following segments
        //----------

        if (fld5250.isContField())
        {
          // The first segment's trimSize and patchProtectedPos also apply to every later segment.
          // FieldPlane is not cleared in those segments. The loop ends when
          // getNextContFieldSegment returns null.
          Field5250 currentField = fld5250;
          do
          {
            currentField = fft.getNextContFieldSegment(currentField);
            if (currentField != null)
            {
              startPos = currentField.getStartPos();
              endPos = currentField.getEndPos();
              for (int k=startPos+trimSize; k <= (endPos-trimSize); k++)
              {
                // erase text
                TextPlane[k] = (char)0;

                // erase current attribute
                HostPlane[k] = (char)0;

                // mark for update
                UpdatePlane[k] = (char)0x01;

                // erase the DBCS plane
                if ((patchProtectedPos) && (DBCSsession))
                  DBCSPlane[k] = (char)0;
              }
            }
          }
          while (currentField != null);
        }

        //----------
        // Make sure we set the MDT for the field and master MDT if we need to
        //----------

        if (setMdt)
          setMDT(fld5250);
      }

      return retvalFlag;
    }  // end eraseField_Work()

    // Checks the mandatory enter fields. If one fails, the cursor is moved to
    // the reported position and false is returned.

    protected boolean performMandatoryEnterFieldCheck()
    {
      boolean bOK = true;
      int     errPosSBA = 0;

      // Check the mandatory enter fields...
      if ((errPosSBA = fft.checkMandatoryFieldCheck()) != 0)
      {
        // Move the cursor to the position of the failing field.

        cursorSBA = errPosSBA;
        // Marks the key as handled once the cursor has been moved to the failing field.
        keyProcessed = true;
        bOK = false;
      }
      else
        bOK = true;

      return (bOK);
    }


    //******************************************************************************
    //**        Master MDT control function
    //******************************************************************************

    void setMasterMDT(boolean bSet)
    {
      masterMDT = bSet; // true 设置为脏，false 初始，无改变
    }
    boolean getMasterMDT()
    {
      return masterMDT; // true 设置为脏，false 初始，无改变
    }

    // GetCurrentSBA(), SetCurrentSBA()

    public int getCurrentSBA()
    {
      return currSBA;
    }

    public void setCurrentSBA(int sba)
    {
      // Goes through setPosition instead of assigning currSBA directly, so whatever setPosition
      // does to the address applies here too.
      setPosition(sba);
    }

    //******************************************************************************
    //**    PS内部使用
    //******************************************************************************

    private int getFieldIndex(int addr)
    {
      // Addresses outside 0..Size-1 give -1.
      if ( (addr < 0)  ||  (addr>=Size) )
        return -1;

      // Address 0 without a field attribute counts as index 0 rather than starting a scan.
      if ((addr == 0) && (FieldPlane[0] == 0))
        return 0;

      int i;
      // Finds the first position at or after addr that has field information and a host byte in
      // 0x20..0x3F, the same range addChar treats as attribute bytes. Gives -1 if none is found
      // before Size.
      for (i=addr; i<Size; i++)
        if ( (FieldPlane[i] !=0 ) &&
            (HostPlane[i] >= ' ' && HostPlane[i] <= '?') ) {
              break;
            }

            if (i>=Size)
              i = -1;

            return i;
    }

    /**
     * 将程序上送的BKS转PS
     */
    public int addChar(int toPosition, short textBuffer[], int length)
    {
      return addChar(toPosition, textBuffer, length, true);
    }

    /**
     * 将程序上送的BKS转PS
     */
    public int addChar(int toPosition, short textBuffer[], int length, boolean bClearLine)
    {
      // Grid lines are cleared before plotting, so the new characters are not overdrawn
      // afterwards.
      if (bENPTUI && bClearLine)
        clearPushButtonGridLines(toPosition, length, 1);

      boolean  updateDBCS    = false;

      // Performance trace
      if (ECLPS.traceLevel >= 2)
      {
        logRASObj.traceEntry(className, "addChar",  toPosition+", "+textBuffer+", "+length);
      }

      int retVal=0;
      // Returns 1 with no change only when toPosition is beyond Size.
      if (toPosition>Size)
        return 1;

      if (DBCSsession) trackDBCSUpdatePos(toPosition, length);

      for (int i = 0; i < length; i++)
      {
        if (DBCSsession) {
          // SO (0x0E) or SI (0x0F) in the data means shifted text is changing, so the DBCS display
          // is refreshed.
          if ((textBuffer[i] == 0x0e) || (textBuffer[i] == 0x0f))
          {
            updateDBCS = true;

            // If this is the autoSO/SI position of an Either field,
            // then we need to set our flag so we clean it out when the
            // field is erased or is modified with a X"03" command.

            Field5250 field = fft.getField(toPosition + i);
            if (field != null)
            {
              // Only an SO/SI on the first position of an Either field sets the flag.
              // eraseField_Work then keeps that field's first and last positions.
              if ((field.getStartPos() == (toPosition + i)) &&
                  (field.isDBCSEitherField()))
              {
                field.setEitherFieldDBCSOn(true);
              }
            }
          }

          // Overwriting an existing DBCS position or field attribute also forces the refresh.
          if (DBCSPlane[toPosition+i] != (char)0)
            updateDBCS = true;

          if (FieldPlane[toPosition+i] != (char)0)
            updateDBCS = true;
        }

        // Special handling of field attribute character: Set attribute to planes as required.
        if (textBuffer[i] >= 0x20 && textBuffer[i] <= 0x3f) {
          // In ENPTUI mode an existing attribute on a border position is kept.
          if (!(bENPTUI && FieldPlane[toPosition + i] != (char) 0 && isPositionAtBorderAttributes(toPosition + i)))
            setAttributeToPlanes(textBuffer[i], toPosition + i);
          textBuffer[i] = 0x20;
        } else {    // plot everything else
          // Save field char now.
          HostPlane[toPosition+i] = (char) textBuffer[i];
          FieldPlane[toPosition+i] = (char) 0; // ... and reset all of the other information
          ExfieldPlane[toPosition+i] = (char) 0;
          UnicodePlane[toPosition+i] = (char) 0;
          // A non-zero high byte marks a UCS-2 value. Bit 0 of ExfieldPlane is set, and
          // UpdatePlane gets 0x200 besides the update bit 0x01.
          if (!((textBuffer[i] & 0xff00) == 0))              // UCS-2 character (NLS plane)
          {
            ExfieldPlane[toPosition+i] |= (char)1; // Set Enhanced (Exfield) plane in case of NLS char
            UpdatePlane[toPosition+i] = (char) (0x200 | 0x01);
          }
          else
          {
            UpdatePlane[toPosition+i] = (char) 1;
          }
        }
      }

      // SBCS case (PS.addChar)

      if (!DBCSsession)
      {
        for (int i = 0; i < length; i++)
        {
          // 0x1c is shown as '*' and 0x1e as ';'. Everything else is converted from its low byte
          // only, so the high byte of a UCS-2 value is dropped here.
          if (textBuffer[i] == 0x1c)
          {
            TextPlane[toPosition+i] = '*';
          }
          else if (textBuffer[i] == 0x1e)
          {
            TextPlane[toPosition+i] = ';';
          }
          else
          {
            TextPlane[toPosition+i] = (char)(codepage.sb2uni(
                (short) (textBuffer[i] & 0xff)));
          }
        }
      }
      else
      {
        // Just re-display the whole screen

        if (updateDBCS)
        {
          // DBCS sessions do not fill TextPlane here. The whole buffer range is tracked instead,
          // and the first and last positions are marked so the full screen is redrawn.
          trackDBCSUpdatePos(0, Size -1);
          UpdatePlane[0] = (char)0x01;
          UpdatePlane[Size -1] = (char)0x01;
        }
      }

      // Runs after plotting, so the position 0 defaults win over anything written above.
      if ((toPosition == 0 /* row(1), col(0) */) && (FieldPlane[toPosition]==0))
      {
        ColorPlane[toPosition] = row1col0color;
        ColorAttributesPlane[toPosition] = row1col0attrcolor;
        ExfieldPlane[toPosition] = row1col0ext;
      }
      // Performance trace
      if (ECLPS.traceLevel >= 2)
      {
        logRASObj.traceExit(className, "addChar",  retVal+"");
      }
      return retVal;
    }         // end addChar()

// inputChar
// Puts newChar into fld5250 at cursorSBA, placing SO/SI around DBCS characters
// as the neighbouring positions require. When the character does not fit at
// the end of a continued field segment, input goes on in the next segment.
//
// Returns the number of positions to advance the cursor, 0 if the character
// was not placed, or an error code.

    protected int inputChar(Field5250 fld5250, char newChar)
    {
      // Returns the cursor advance, 0 if nothing was placed, or a negative code. -2147483643 means
      // a DBCS character cannot be placed because the segment ends and no later segment follows.
      // In the shape comments below, N is a single-byte position, S an SO/SI and D a double-byte
      // character.
      int   cursorAdv  = 0;
      int   retVal   = 0;
      int  startPos  = fld5250.getStartPos();
      int  endPos    = fld5250.getEndPos();
      Field5250 tmpField = fld5250;
      int       errCode;
      boolean   bIsNewCharDBC = false;
      int       cursorContAdv = 0;      // For Field Continuation
      // Set only for DBCS input into a continued field. Otherwise it stays 0, so every
      // "contFieldEndPos <= endPos" test below returns the error.
      int       contFieldEndPos = 0;    // end of the last segment of a continued field

      if (ECLPS.traceLevel >= 2)
      {
        logRASObj.traceEntry(className, "InputChar",  "newChar="+newChar);
      }

      // Should we allow the input of this character?  This is really only necessary
      //  if this is a DBCS Capable session.

      if (DBCSsession == true)
        bIsNewCharDBC = CodePage.IsDBCSChar( (char)(newChar), codepage.getCodePage(), isUnicodeField());

      //--------------------------------------
      // Input Character editing for a DBCS session
      //--------------------------------------

      if (DBCSsession == true)
      {
        // Check field slippage!

        if ((errCode = checkDBCSField(fld5250, startPos, endPos, bIsNewCharDBC)) != 0)
          return errCode;

        // An invalid character sets error 39 and returns 0, which means nothing was placed and the
        // cursor does not move.
        if (!codepage.isValidChar(newChar))
        {
          setErrorCode( (short) 39 );
          return 0;
        }
        // DBCS sessions uppercase through the code page. The monocase step below affects only
        // single-byte characters.
        newChar = (char)codepage.toUpper(newChar);
      }

      //--------------------------------------
      // Input Character editing for a single byte session
      //--------------------------------------

      // Check for field slippage!

      if ((errCode = checkSBCSField(fld5250, newChar)) != 0)
        return errCode;

      //--------------------------------------
      // Do the processing for SBCS editing and MonoCase (SBCS version)
      //--------------------------------------

      if ((fld5250.isMonocaseField()) && (bIsNewCharDBC == false))
        newChar = Character.toUpperCase(newChar);

      // SBCS session

      if (!DBCSsession)
      {
        putSBChar(cursorSBA, newChar);
        cursorAdv = 1;
      }
      else
      {
        // only do the following code if we're in an NLSsession

        //----------
        // New DBCS Charater Processing.
        //----------

        if (bIsNewCharDBC)
        {
          // For Field Continuation:
          if (fld5250.isContField())
          {
            Field5250 lastSeg = (Field5250) fft.getContFieldChain(fld5250).lastElement();
            contFieldEndPos = lastSeg.getEndPos();
          }

          // If this is the pure DBCS case..
          if ( fld5250.isDBCSPureField() )
          {
            // Pure DBCS fields hold no SO/SI, so the character takes just its two positions.
            putDBChar(cursorSBA, newChar);
            cursorAdv += 2;
          }

          // If this is the unicode DBCS case..
          else if ( fld5250.isUnicodeField())
          {
            // A two-position character cannot start on the last position of a Unicode field.
            if (cursorSBA == endPos)
              return -2147483643;

            else if(IsSBCSChar(cursorSBA) && IsDBCS1stChar(cursorSBA + 1))
            {
              // The following double-byte character loses its first half, so its second half at +2
              // is blanked.
              putDBChar(cursorSBA, newChar);
              putSBChar(cursorSBA + 2, (char)(0x20));
              cursorAdv += 2;
            }
            else
            {
              putDBChar(cursorSBA, newChar);
              cursorAdv += 2;
            }
          }
          else if (IsSBCSChar(cursorSBA) != false)
          {
            // N1-N2-N3
            if (IsSBCSChar(cursorSBA + 1)!= false)
            {
              // N1-N2-N3-N4
              if (IsSBCSChar(cursorSBA + 2)!= false)
              {
                // N1-N2-N3-N4-N5
                if (IsSBCSChar(cursorSBA + 3)!= false)
                {
                  // Needs four positions: SO, two for the character, then SI. The cursor advances
                  // 3 and lands on the SI. For example, cursor 20 gives SO at 20, the character at
                  // 21..22 and SI at 23, with the cursor moving to 23.
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  cursorAdv += 3;
                }
                // N1-N2-N3-N4-S2
                else if ( IsSOChar(cursorSBA + 3) != false)
                {
                  // N1-N2-N3-N4-S2-S3
                  if (IsSIChar(cursorSBA + 4) != false)
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    // The SI written at +3 covers an SO whose SI sits at +4. That orphaned SI is
                    // blanked.
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    cursorAdv += 3;
                  }
                  // N1-N2-N3-N4-S2-D3
                  else if (IsDBC00(fld5250, cursorSBA + 4))
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    // Here +4 held the first half of double-byte text. It is blanked, and a new SO
                    // at +5 frames the text that follows.
                    putSO(cursorSBA + 5);
                    cursorAdv += 3;
                  }
                }
                // N1-N2-N3-N4- N5 is the last char
                else if (endPos + 1 == (cursorSBA + 3))
                {
                  // At a segment end the character goes on in the next segment. cursorSBA moves to
                  // that segment's start, so the returned advance counts from there.
                  if (contFieldEndPos <= endPos)
                    return -2147483643;

                  tmpField = fft.getNextContFieldSegment(fld5250);
                  cursorSBA = tmpField.getStartPos();
                  cursorAdv += inputChar(tmpField, newChar);
                }
              }
              else if (IsSOChar(cursorSBA + 2) != false)
              {
                // N1-N2-N3S3
                putSO(cursorSBA);
                // Writing the character over +1..+2 absorbs the next SO, so the new character
                // joins the following double-byte run and no SI is needed.
                putDBChar(cursorSBA + 1, newChar);
                cursorAdv += 3;
              }
              else if (endPos + 1 == (cursorSBA + 2))
              {
                if (contFieldEndPos <= endPos)
                  return -2147483643;

                tmpField = fft.getNextContFieldSegment(fld5250);
                cursorSBA = tmpField.getStartPos();
                cursorAdv += inputChar(tmpField, newChar);
              }
            }
            //N1-S2
            else if (IsSOChar(cursorSBA + 1) != false)
            {
              //N1-S2-N3
              if (IsSIChar(cursorSBA + 2) != false)
              {
                // N1-S2-N3-N4
                if (IsSBCSChar(cursorSBA + 3)!= false)
                {
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  cursorAdv += 3;
                }
                // N1-S2-N3-S3
                else if (IsSOChar(cursorSBA + 3) != false)
                {
                  // N1-S2-N3-S2S3
                  if (IsSIChar(cursorSBA + 4) != false)
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    cursorAdv += 3;
                  }
                  // N1-S2-N3-S2-D3
                  else if (IsDBC00(fld5250, cursorSBA + 4))
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    putSO(cursorSBA + 5);
                    cursorAdv += 3;
                  }
                }
                else if (endPos + 1 == (cursorSBA + 3))
                {
                  if (contFieldEndPos <= endPos)
                    return -2147483643;

                  tmpField = fft.getNextContFieldSegment(fld5250);
                  cursorSBA = tmpField.getStartPos();
                  cursorAdv += inputChar(tmpField, newChar);
                }
              }
              // N1-S2-D3
              else if (IsDBC00(fld5250, cursorSBA + 2))
              {
                //N1-S2-D3-N4
                if (IsSIChar(cursorSBA + 4) != false)
                {
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  putSBChar(cursorSBA + 4, (char)(0x20));
                  cursorAdv += 3; // Add 3 for the S2 S3
                }
                //N1-S2-D3-S4
                else if (IsDBC00(fld5250, cursorSBA + 4))
                {
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  putSBChar(cursorSBA + 4, (char)(0x20));
                  putSO(cursorSBA + 5);
                  cursorAdv += 3; // Add 3 for the S2 S3
                }
              }
            }
            // N1 is the last char of the segment
            else if (endPos + 1 == (cursorSBA + 1))
            {
              if (contFieldEndPos <= endPos)
                return -2147483643;

              tmpField = fft.getNextContFieldSegment(fld5250);
              cursorSBA = tmpField.getStartPos();
              cursorAdv += inputChar(tmpField, newChar);
            }
          }
          else if (IsSOChar(cursorSBA) != false)
          {
            // S1-N2
            if (IsSIChar(cursorSBA + 1) != false)
            {
              if (IsSBCSChar(cursorSBA + 2) != false)
              {
                if (IsSBCSChar(cursorSBA + 3) != false)
                {
                  putSO(cursorSBA);
                  putDBChar(cursorSBA + 1, newChar);
                  putSI(cursorSBA + 3);
                  cursorAdv += 3;
                }
                else if (IsSOChar(cursorSBA + 3) != false)
                {
                  if (IsSIChar(cursorSBA + 4) != false)
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    cursorAdv += 3;
                  }
                  else if (IsDBC00(fld5250, cursorSBA + 4))
                  {
                    putSO(cursorSBA);
                    putDBChar(cursorSBA + 1, newChar);
                    putSI(cursorSBA + 3);
                    putSBChar(cursorSBA + 4, (char)(0x20));
                    putSO(cursorSBA + 5);
                    cursorAdv += 3;
                  }
                }
                else if (endPos + 1 == (cursorSBA + 3))
                {
                  if (contFieldEndPos <= endPos)
                    return -2147483643;

                  tmpField = fft.getNextContFieldSegment(fld5250);
                  cursorSBA = tmpField.getStartPos();
                  cursorAdv += inputChar(tmpField, newChar);
                }
              }
              // S1-S2
              else if (IsSOChar(cursorSBA + 2) != false)
              {
                // SO SI SO: the character covers the SI and the second SO, merging the empty run
                // into the following one.
                putSO(cursorSBA);
                putDBChar(cursorSBA + 1, newChar);
                cursorAdv += 3;
              }
              else if (endPos + 1 == (cursorSBA + 2))
              {
                if (contFieldEndPos <= endPos)
                  return -2147483643;

                tmpField = fft.getNextContFieldSegment(fld5250);
                cursorSBA = tmpField.getStartPos();
                cursorAdv += inputChar(tmpField, newChar);
              }
            }
            // S1-D2
            else if (IsDBC00(fld5250, cursorSBA + 1))
            {
              // S1-D2-SI
              putSO(cursorSBA);
              putDBChar(cursorSBA + 1, newChar);
              cursorAdv += 3;
            }
          }
          else if (IsSIChar(cursorSBA) != false)
          {
            if (IsSBCSChar(cursorSBA + 1) != false)
            {
              if (IsSBCSChar(cursorSBA + 2) != false)
              {
                // The character replaces the SI and the next byte, and the SI moves two positions
                // right.
                putDBChar(cursorSBA, newChar);
                putSI(cursorSBA + 2);
                cursorAdv += 2;
              }
              else if (IsSOChar(cursorSBA + 2) != false)
              {
                if (IsSIChar(cursorSBA + 3) != false)
                {
                  putDBChar(cursorSBA, newChar);
                  putSI(cursorSBA + 2);
                  putSBChar(cursorSBA + 3, (char)(0x20));
                  cursorAdv += 2;
                }
                else if (IsDBC00(fld5250, cursorSBA + 3))
                {
                  putDBChar(cursorSBA, newChar);
                  putSI(cursorSBA + 2);
                  putSBChar(cursorSBA + 3, (char)(0x20));
                  putSO(cursorSBA + 4);
                  cursorAdv += 2;
                }
              }
              else if (endPos + 1 == (cursorSBA + 2))
              {
                if (contFieldEndPos <= endPos)
                  return -2147483643;

                tmpField = fft.getNextContFieldSegment(fld5250);
                cursorSBA = tmpField.getStartPos();
                cursorAdv += inputChar(tmpField, newChar);
              }
            }
            else if (IsSOChar(cursorSBA + 1) != false)
            {
              // Covering the SI and the following SO joins the two double-byte runs.
              putDBChar(cursorSBA, newChar);
              cursorAdv += 2;
            }
            else if (endPos + 1 == (cursorSBA + 1))
            {
              if (contFieldEndPos <= endPos)
                return -2147483643;

              tmpField = fft.getNextContFieldSegment(fld5250);
              cursorSBA = tmpField.getStartPos();
              cursorAdv += inputChar(tmpField, newChar);
            }
          }
          else if (IsDBC00(fld5250, cursorSBA))    // D1-...
          {
            putDBChar(cursorSBA, newChar);
            cursorAdv += 2;
          }
        }

        /////////////////////////////////////////////////////////
        // Non-DBC input..
        else
        {
          if (IsSBCSChar(cursorSBA) != false)
          {
            putSBChar(cursorSBA, newChar);
            cursorAdv += 1;
          }
          else if (IsSOChar(cursorSBA) != false)
          {
            if (IsSIChar(cursorSBA + 1) != false)
            {
              // An empty SO SI pair becomes the character plus a blank.
              putSBChar(cursorSBA, newChar);
              putSBChar(cursorSBA + 1, (char)(0x20));
              cursorAdv += 1;
            }
            else if (IsDBC00(fld5250, cursorSBA + 1))
            {
              putSBChar(cursorSBA, newChar);
              putSBChar(cursorSBA + 1, (char)(0x20));
              putSO(cursorSBA + 2);
              cursorAdv += 1;
            }
          }
          else if (IsSIChar(cursorSBA) != false)
          {
            if (IsSBCSChar(cursorSBA + 1) != false)
            {
              // The SI stays at the cursor and the character goes after it, so the advance is 2.
              putSI(cursorSBA);
              putSBChar(cursorSBA + 1, newChar);
              cursorAdv += 2;
            }
            else if (IsSOChar(cursorSBA + 1) != false)
            {
              if (IsSIChar(cursorSBA + 2) != false)
              {
                putSI(cursorSBA);
                putSBChar(cursorSBA + 1, newChar);
                putSBChar(cursorSBA + 2, (char)(0x20));
                cursorAdv += 2;
              }
              else if (IsDBC00(fld5250, cursorSBA + 2))
              {
                putSI(cursorSBA);
                putSBChar(cursorSBA + 1, newChar);
                putSBChar(cursorSBA + 2, (char)(0x20));
                putSO(cursorSBA + 3);
                cursorAdv += 2;
              }
            }
            else if (endPos + 1 == (cursorSBA + 1)) // the SI is the last byte of the segment
            {
              // contFieldEndPos is set only on the double-byte path. Here it is 0, so this returns
              // -2147483547 whenever an SI ends the segment.
              if (contFieldEndPos <= endPos)
                return -2147483547;

              tmpField = fft.getNextContFieldSegment(fld5250);
              cursorSBA = tmpField.getStartPos();
              cursorAdv += inputChar(tmpField, newChar);
            }
          }
          else if (IsDBC00(fld5250, cursorSBA))
          {
            // Typing over a double-byte character closes the run with SI. The character follows,
            // and its second half becomes a blank.
            if (IsSIChar(cursorSBA + 2) != false)
            {
              putSI(cursorSBA);
              putSBChar(cursorSBA + 1, newChar);
              putSBChar(cursorSBA + 2, (char)(0x20));
              cursorAdv += 2;
            }
            else if (IsDBC00(fld5250, cursorSBA + 2))
            {
              putSI(cursorSBA);
              putSBChar(cursorSBA + 1, newChar);
              putSBChar(cursorSBA + 2, (char)(0x20));
              putSO(cursorSBA + 3);
              cursorAdv += 2;
            }
          }
          else if (isUnicodeField())
          {
            if (IsDBCSChar(cursorSBA))
            {
              putSBChar(cursorSBA, newChar);
              putSBChar(cursorSBA + 1, (char)(0x20));
              cursorAdv += 1;
            }
          }
          else if (FieldPlane[cursorSBA] != (char)0)
          {
            // A position carrying field information takes the character directly.
            putSBChar(cursorSBA, newChar);
            cursorAdv += 1;
          }
        }
      }

      //--------------------------------------
      // Deal with the MDT here...
      //--------------------------------------

      if (cursorAdv > 0)
        setMDT(fld5250);

      //----------
      // Skip an SI that closes the field right before the next field attribute.
      //----------

      if (cursorAdv > 0)
      {
        // When the cursor would stop on an SI that sits just before the next field attribute, it
        // steps past the SI as well.
        if ((IsSIChar(cursorSBA + cursorAdv)) && (IsFA(cursorSBA + cursorAdv + 1)))
          cursorAdv++;                        // The SI is in the current field
      }
      // cursorContAdv is never changed from 0, so the result equals cursorAdv on both branches.
      if (cursorAdv > 0)
        retVal = cursorAdv + cursorContAdv;
      else
        retVal = cursorAdv;

      // Performance trace
      if (ECLPS.traceLevel >= 2)
      {
        logRASObj.traceExit(className, "InputChar", "cursorAdv=" + Integer.toHexString(retVal));
      }
      return retVal;

    }
  }
