package com.ibm.eNetwork.ECL.tn5250;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.HOD.common.CodePage;
import java.util.Vector;

public class PS5250 extends ECLPS
{
    private boolean       masterMDT        = false;
    /**
     * -1 means no message line is saved.
     */
    private int           MsgLinePos       = -1;
    private int           saveMsgLineIndex = -1;
    /**
     * Up to ten saved screens. saveScreenInfo returns the slot used, or -1 when all are taken.
     */
    private Save5250 []   saveScreen = new Save5250[10];

    // Properties for 5250 emulation:
    protected int     homePos                       = 0;

    // DBCS support
    protected boolean DBCSsession = false;
    protected FFT5250 fft;
    protected String  className = this.getClass().getName();

    /**
     * Returns the cursor advance when the char is inserted. It returns 0 when nothing moves,
     * including when only an error code was set, and a negative code when the insert is refused.
     */
    protected int insertChar(Field5250 field, char newChar)
    {
        int startPos = field.getStartPos();
        int endPos = field.getEndPos();
        int advance = 0;
        int rc = 0;
        // charSeq[0] is the cursor advance, charSeq[1] the number of positions
        // to reserve, the remaining entries are the codes to write.
        int[] charSeq = {0, 0};
        Vector contFieldData = null;

        if (traceLevel >= 2) {
           logRASObj.traceEntry(className,"InsertChar", "newChar=" + newChar);
        }

        // Boolean to indicate if newChar is DBCS char
        boolean isDbcsChar = CodePage.IsDBCSChar(newChar, isUnicodeField());

        // If the session is a DBCS session, then we must properly handle
        // doublebyte fields. In particular, inserts must be handled
        // depending on the field type.
        if (DBCSsession)
        {
            // Check for illegal DBCS char being typed into a DBCS field.
            int checkResult = checkDBCSField(field, startPos, endPos, isDbcsChar);
            if (checkResult != 0)
                return checkResult;
            if (!codepage.isValidChar(newChar))
            {
                // An invalid char sets error 39 and returns 0, so the cursor does not move and no
                // negative code is given.
                setErrorCode((short)39);
                return 0;
            }
            // In a DBCS session the char is uppercased through the code page before the field
            // checks run.
            newChar = codepage.toUpper(newChar);
        }
        // Do the other non-DBCS field checks
        int checkResult = checkSBCSField(field, newChar);
        if (checkResult != 0) {
            return checkResult;
        }

        // adjust last DEC if we are in a signed field
        if (field.isSignedNumericField()) {
            // The last position of a signed numeric field holds the sign and is not part of the
            // data.
            endPos--;
        }

        // if this is a monocase field then we need to
        // make sure that a SB char is uppercase
        if (field.isMonocaseField() && !isDbcsChar) {
            newChar = Character.toUpperCase(newChar);
        }

        if (!DBCSsession) {
            // newChar is inserted at cursor position.
            charSeq=new int[]{1, 1, 2};
        } else {
            // Adjust endPos if DBCS only
            if (field.isDBCSOnlyField() ||
               (field.isDBCSEitherField() && field.isEitherFieldDBCSOn())) {
                // In DBCS-only fields, and in Either fields in DBCS mode, the last position holds
                // the SI, so data ends one position earlier.
                endPos--;
            }

            if (isDbcsChar) {
                // DBCS char at cursor or to the right

                // Type of field determines what is allowed.
                if (field.isDBCSPureField()) {
                    // For DBCS Pure fields, only DBCS chars to insert.
                    if (IsDBCSChar(cursorSBA)) {
                        // newChar is inserted at cursor before cursor char.
                        charSeq=new int[]{2, 2, 1};
                    }
                } else if (field.isUnicodeField()) {
                    // newChar is inserted at cursor.
                    charSeq=new int[]{2, 2, 1};
                } else if (IsSBCSChar(cursorSBA)) {
                    // newChar is inserted at cursor, enclosed in SO and SI.
                    charSeq=new int[]{3, 4, 5, 1, 4};
                } else if (IsSOChar(cursorSBA)) {
                    // newChar is inserted right after the SO at cursor.
                    charSeq=new int[]{3, 2, 5, 1};
                } else if (IsSIChar(cursorSBA)) {
                    // newChar is inserted at the SI, which is shifted right.
                    charSeq=new int[]{2, 2, 1};
                } else if (IsDBC00(field, cursorSBA)) {
                    // newChar is inserted at cursor inside the DBCS subfield.
                    charSeq=new int[]{2, 2, 1};
                }
            } else {
                // SBCS char at cursor or to the right.
                if (IsSBCSChar(cursorSBA)) {
                    // newChar is inserted at cursor before SBCS char at cursor.
                    charSeq=new int[]{1, 1, 2};
                } else if (IsSOChar(cursorSBA)) {
                    // newChar is inserted at cursor before SO char.
                    charSeq=new int[]{1, 1, 2};
                } else if (IsSIChar(cursorSBA)) {
                    // The SI is written at cursor and newChar follows it.
                    charSeq=new int[]{2, 1, 4, 2};
                } else if (IsDBC00(field, cursorSBA)) {
                    // Close the DBCS subfield with SI, insert newChar,
                    // then reopen it with SO.
                    charSeq=new int[]{2, 3, 4, 2, 5};
                } else if (isUnicodeField() && IsDBCSChar(cursorSBA)) {
                    // newChar is inserted at cursor before cursor char.
                    charSeq=new int[]{1, 1, 2};
                }
            }
        }
        // No case matched the char and cursor combination, so the insert is refused before
        // anything is changed.
        if (charSeq[0] <= 0)
            return -2147483630;

        advance = charSeq[0];
        int numSpaces = charSeq[1];
        // Only the HostPlane bytes of every field in the chain are saved. The rollback below
        // writes them back with addChar.
        if (DBCSsession && field.isContField() && field.isDBCSOpenField())
        {
            // We need to copy the buffer into our own variable.
            // This way, if the open dbcs field goes past it's
            // length we can rollback.
            contFieldData = new Vector(20);

            Field5250 tField;
            short [] tempBuffer;
            int fieldPosition;
            short fieldLength;
            Vector tVector = fft.getContFieldChain(field);
            for (int i = 0; i < tVector.size(); i++)
            {
                tField = ((Field5250)tVector.elementAt(i));
                fieldLength = tField.getLength();
                tempBuffer = new short[fieldLength];
                fieldPosition = tField.getStartPos();
                for (int j = 0; j < fieldLength; j++) {
                    // Only host codes are kept; this is what addChar writes back on rollback.
                    tempBuffer[j] = (short)HostPlane[fieldPosition + j];
                }
                contFieldData.addElement(tempBuffer);
            }
        }

        // Make room for new insertion to the left cursor char.
        if (!reserveRoomForInsert(field, endPos, numSpaces, cursorSBA))
            return -2147483630;

        // Writing starts at the cursor. The codes after charSeq[1] fill exactly the reserved
        // positions, except in the {3,2,5,1} and {2,1,4,2} cases, where the SO or SI already at
        // the cursor is rewritten in place, so one position fewer is reserved.
        int currSBA = cursorSBA;
        // This loop will actually "Insert"
        for (int i = 2; i < charSeq.length; i++) {
            switch(charSeq[i])
            {
                case 1: // DBCS char
                    putDBChar(currSBA, newChar);
                    currSBA += 2;
                    break;

                case 2: // SBCS char
                    putSBChar(currSBA, newChar);
                    currSBA++;
                    break;

                case 3: // Space char
                    putSBChar(currSBA, ' ');
                    currSBA++;
                    break;

                case 4: // SI char
                    putSI(currSBA);
                    currSBA++;
                    break;

                case 5: // SO char
                    putSO(currSBA);
                    currSBA++;
                    break;

                default:
                    // Shouldn't reach default!
                    break;

            } // end case

        } // end for loop

        // Restore the saved continued field contents if the insert does not fit
        if (DBCSsession && field.isContField() &&
           field.isDBCSOpenField() && !processCharWithDBCSOpenContField(field))
        {
            Field5250 tField;
            short [] tempBuffer;
            short fieldLength;
            // The restore matches saved buffers to fields by index, so this chain must have the
            // same order and lengths as when the snapshot was taken.
            Vector v = getFieldFormatTable().getContFieldChain(field);
            for (int i = 0; i < v.size(); i++) {
                tField = ((Field5250)v.elementAt(i));
                fieldLength = tField.getLength();
                tempBuffer = ((short [])contFieldData.elementAt(i));
                addChar(tField.getStartPos(), tempBuffer,fieldLength);
            }
            processTranslate();
            return -2147483630;
        }

        // Reached only when the insert is kept; a rolled-back insert has already returned, so it
        // does not set MDT.
        setMDT(field);

        // correct advance for shifting off end of field
        if (advance > 0 && IsSIChar(cursorSBA+advance) &&
           IsFA(cursorSBA+advance+1))
            advance++;
        advance += rc;
        if (traceLevel >= 2) {
           logRASObj.traceExit(className,"InputChar", "cursorAdv=" + Integer.toHexString(advance));
        }
        return advance;
    }

    private int checkDBCSField(Field5250 field, int startPos, int endPos, boolean isDbcsChar) {
        if (field.isDBCSOnlyField()) // DBCS ONLY field?
        {
            // Check to see if it's really a DBCS char
            if (!isDbcsChar)
                return -2147483552;
        }
        else if (field.isDBCSPureField()) // DBCS Pure field?
        {
            if (!isDbcsChar)
                return -2147483552;
        }
        else if (field.isDBCSOpenField())
        {
            // DBCS Open fields accept both SBCS and DBCS chars.

        }
        else if (field.isDBCSEitherField()) // DBCS Either field?
        {
            if (field.isEitherFieldDBCSOn())
            {
                if (!isDbcsChar) // A single byte char is being inserted
                {
                    // Allow single bytes if cursor is in the position after the SO.
                    if (cursorSBA == startPos+1)
                    {
                        // Clear the field then move the cursor to its start.
                        for (int i = startPos; i != endPos + 1; i++)
                            putSBChar(i, (char)0x00);
                        this.cursorSBA = startPos;
                        field.setEitherFieldDBCSOn(false);
                        setMDT(field);
                    }
                    else
                        return -2147483552;
                }
            }
            else // Either field is in DBCS off state
            { // Check to see if they're typing a DBCS char
                if (isDbcsChar)
                {
                    // Turn the field into DBCS mode if the cursor is at its start
                    if (this.cursorSBA == startPos)
                    {
                        putSO(startPos);
                        // This loop ends only when i equals endPos exactly, so it relies on endPos
                        // - startPos being odd. For example, startPos 10 and endPos 17 give SO at
                        // 10, null pairs at 11, 13 and 15, and SI at 17.
                        for (int i = startPos + 1 ; i != endPos ; i += 2)
                            putDBChar(i, (char)0x00);
                        putSI(endPos);
                        // The cursor is left on the new SO, so insertChar takes its SO case and
                        // writes the DBCS char right after it.
                        this.cursorSBA = startPos;
                        field.setEitherFieldDBCSOn(true);
                        setMDT(field);
                        return 0;
                    }
                    else
                        return -2147483551;
                }
            }
        }
        else
        {
            // Unicode fields can have SO/SI codes in them too.
            if (!(field.isUnicodeField()))
            {
                // If it's not a DBCS type field... typing a double byte char across
                // positions isn't allowed!
                if (isDbcsChar)
                    return -2147483551;
            }

        }
        return 0;
    }

    protected int checkSBCSField(Field5250 field, char newChar)
    {
        if(field.isByPassField())
            return -2147483643;
        else if (field.isAlphaOnlyField())
        {
            if (!field.checkAlphaOnlyChar(newChar))
                return -2147483640;
        }
        else if (field.isIOFieldField())
        {
            return -2147483644;
        }
        else if (field.isKanaShiftField())
        {
            if (!field.checkKanaShiftChar(newChar))
                return -2147483643;
        }
        else if (field.isDigitsOnlyField())
        {
            if (!field.checkDigitsOnlyChar(newChar))
                return -2147483612;
        }
        else if (field.isNumericOnlyField())
        {
            if (!field.checkNumericOnlyChar(newChar))
                return -2147483639;
        }
        else if (field.isSignedNumericField())
        {
            int endPos = field.getEndPos();
           if(!(Character.isDigit(newChar)) && newChar != (char)0x00)
           {
              return -2147483632;
           }
           else if(this.cursorSBA == endPos && newChar != (char)0x00)
           {
              // The sign position takes no typed char. The next test can then only match a null
              // char.
              return -2147483631;
           }
           else if(cursorSBA == endPos && (TextPlane[cursorSBA] == '+' ||
              TextPlane[cursorSBA] == '-') && insertMode)
           {
              return -2147483630;
           }
        }
        return 0;
    }

    protected void putSBChar(int currSBA, char aChar)
    {
        boolean isDbcsExtra = false;

        TextPlane[currSBA] = aChar;
        UpdatePlane[currSBA] = (char)0x01;

        if (isUnicodeField(currSBA)) {
            UnicodePlane[currSBA] = (char)0x90;
        }

        if (DBCSsession)
        {
            // Any DBCS marker left at this position is dropped. putDBChar, putSO and putSI set
            // their own marker after this call.
            DBCSPlane[currSBA] = (char)0x00;
        }

        if (aChar != (char)0x00)
        {
            if (DBCSsession)
            {
                if (aChar == (char)0x0e) // newChar is SO char
                {
                    HostPlane[currSBA] = aChar;
                    TextPlane[currSBA] = (char) codepage.sb2uni((short)aChar);
                } // SI char
                else if (aChar == (char)0x0f)
                {
                    HostPlane[currSBA] = aChar;
                    TextPlane[currSBA] = (char) codepage.sb2uni((short)aChar);
                }
                else if (aChar == (char)0x1c) // HostPlane *
                {
                    HostPlane[currSBA] = aChar;
                    TextPlane[currSBA] = '*';
                }
                else if (aChar == (char)0x1e) // HostPlane ;
                {
                    HostPlane[currSBA] = aChar;
                    TextPlane[currSBA] = ';';
                }
                else if (CodePage.IsDBCSChar(aChar,
                   codepage.getCodePage(), isUnicodeField(currSBA)))
                {
                    // Set the next character
                    isDbcsExtra = true;

                    // Special cases for the star and semicolon
                    if (aChar == (char)0x271c) // Star special case
                    {
                        HostPlane[currSBA] = 0x1c;
                        HostPlane[currSBA+1] = 0x1c;
                        TextPlane[currSBA] = (char) 0xff0a;
                        TextPlane[currSBA+1] = (char) 0xff0a;
                    }
                    else if (aChar == (char)0x271e)
                    {
                        // Semicolon special case
                        HostPlane[currSBA] = 0x1e;
                        HostPlane[currSBA+1] = 0x1e;
                        TextPlane[currSBA] = (char) 0xff1b;
                        TextPlane[currSBA+1] = (char) 0xff1b;
                    }
                    else
                    {

                        // first char is HostPlane code point
                        // The Euro sign is mapped by hand for some code pages.
                        byte [] dbPair = {0,0};
                        // For the euro sign on these code pages the host pair is given directly
                        // instead of coming from uni2db.
                        if ((aChar == (char) 0x20ac) && (codepage.IsTaiwan1371())) // Euro char
                        {
                            dbPair[0] = (byte) (0x47);
                            dbPair[1] = (byte) (0xA2);
                        }
                        else if ((aChar == (char) 0x20ac) && (codepage.IsJapanUnicodePage())) // Euro char
                        {
                            dbPair[0] = (byte) (0x42);
                            dbPair[1] = (byte) (0xE1);
                        }
                        else if ((aChar == (char) 0x20ac) && (codepage.IsKorea1364()))
                        {
                            dbPair[0] = (byte) (0x49);
                            dbPair[1] = (byte) (0x95);
                        }
                        else if ((aChar == (char) 0x20ac) && (codepage.IsChina1388()))
                        {
                            dbPair[0] = (byte) (0x45);
                            dbPair[1] = (byte) (0xEB);
                        }
                        else
                        {
                            dbPair = codepage.uni2db((short)aChar);
                        }
                        HostPlane[currSBA] =   (char)(0xff & dbPair[0]);
                        TextPlane[currSBA + 1] = aChar;
                        // second char is HostPlane code point
                        HostPlane[currSBA+1] = (char)(0xff & dbPair[1]);
                    }
                    // The second byte of a DBCS char is flagged as updated too.
                    UpdatePlane[currSBA+1] = (char)0x01;
                }
                else
                {
                    HostPlane[currSBA] = (char) codepage.uni2sb((short)aChar);
                }
            }
            else
            {
                HostPlane[currSBA] = (char) codepage.uni2sb((short)aChar);
            }
        }
        else
        {
            HostPlane[currSBA] = 0;
        }

        // clear FA if present
        if (FieldPlane[currSBA] != (char)0x00)
        {
            FieldPlane[currSBA] = (char)0x00;
            if (isDbcsExtra && FieldPlane[currSBA + 1] != (char)0x00)
                FieldPlane[currSBA + 1] = (char)0x00;
            propagateAttribute();
            UpdatePlane[0] = (char)0x01;
            UpdatePlane[GetSize()-1] = (char)0x01;
        }

        if (traceLevel >= 3) {
           logRASObj.traceMessage("putSBChar KeyIn POS=>" + currSBA + " T1=" +
              Integer.toHexString((char)TextPlane[currSBA]) + " H1=" +
              Integer.toHexString((char)HostPlane[currSBA]));
        }

    } // putSBChar

    protected void putDBChar(int currSBA, char aChar)
    {
        // Call putSBChar to pick up attributes etc.
        putSBChar(currSBA, aChar);

        // The marker is set after putSBChar because putSBChar zeroes DBCSPlane in a DBCS session.
        // The same holds for the second byte and for putSO and putSI.
        DBCSPlane[currSBA] = (char)0xC0;

        // A null char clears the second byte as well.
        if (aChar == (char)0x00)
            putSBChar(currSBA+1, aChar);

        DBCSPlane[currSBA+1] = (char)0x80;

        if(isUnicodeField(currSBA))
        {
           UnicodePlane[currSBA] = (char)0x91;
           UnicodePlane[currSBA + 1] = (char)0x92;
        }

        if (traceLevel >= 3) {
           logRASObj.traceMessage("putDBChar KeyIn POS=>" + currSBA + " T1=" +
              Integer.toHexString((char)TextPlane[currSBA]) + " T2=" +
              Integer.toHexString((char)TextPlane[currSBA+1]) + " H1=" +
              Integer.toHexString((char)HostPlane[currSBA]) + " H2=" +
              Integer.toHexString((char)HostPlane[currSBA+1]) + " H+=" +
              Integer.toHexString((char)HostPlane[currSBA+2]) + " D1=" +
              Integer.toHexString((char)DBCSPlane[currSBA]) + " D2=" +
              Integer.toHexString((char)DBCSPlane[currSBA + 1]));
        }
    } // putDBChar

    protected void putSO(int currSBA)
    {
        putSBChar(currSBA, (char)0x0e);
        DBCSPlane[currSBA] = (char)0x20;
    } // putSO

    protected void putSI(int currSBA)
    {
        putSBChar(currSBA, (char)0x0f);
        DBCSPlane[currSBA] = (char)0x10;
    } // putSI

    private boolean IsDBC00(Field5250 field, int currSBA)
    {
        return IsInDBCSSubfield(field, currSBA) &&
           IsDBCSChar(currSBA);
    }

    // Is current position in DBCS subfield of DBCS and Either fields when in
    // DBCS mode?

    private boolean IsInDBCSSubfield(Field5250 field, int currSBA)
    {
        if (!DBCSsession) return(false);
        int startPos = field.getStartPos();
        int endPos = field.getEndPos();

        // The SO and SI themselves do not count as inside the subfield.
        if (IsSOChar(currSBA) || IsSIChar(currSBA))
            return false;

        for (int i=currSBA; i<=endPos; i++)
        {
            // The first SO or SI marker to the right decides the result. An SI means the position
            // is inside a subfield, and an SO means a new subfield starts after it.
            if (DBCSPlane[i] == 0x20) // SO
                return false;
            if (DBCSPlane[i] == 0x10) // SI
                return true;
        }
        return false;
    } // IsInDBCSSubfield

    public void setMDT(Field5250 field)
    {
        masterMDT = true;
        int startPos = field.getStartPos();
        if (startPos != 0)
        {
            // The field's FA sits one position before its data, and bit 0x01 there is the MDT. A
            // field at 0,0 has no FA, so only the field's own flag is set.
            startPos--;
            if (!field.isMDTField())
            {
                FieldPlane[startPos] |= 0x01;
                field.setMDT();
            }
        }
        else
        {
            field.setMDT();
        }

        if (field.isFieldExitRequired())
        {
            if (field.isFieldExitReqFlag())
            {
                // Typing into the field clears the exit-required flag that addFieldToFFT sets for
                // fields that arrive already modified.
                field.setFieldExitReqFlag(false);
            }
        }

        if(field.isContField())
        {
            Vector vc = fft.getContFieldChain(field);
            for(int i=0;i<vc.size();i++)
            {
                Field5250 tField = (Field5250)(vc.elementAt(i));
                if(tField != field)
                {
                    tField.setMDT();
                    // Only the first field of a chain has its FA bit set here. This relies on that
                    // field starting at position 1 or later.
                    if(i==0)
                        FieldPlane[tField.getStartPos()-1] |= 0x01;
                }
            }
        }
    }

    protected short[] getBuffer()
    {
        if (traceLevel >= 2) {
           logRASObj.traceEntry(className,"getBuffer", "");
        }

        // This is a new array, so changes by the caller do not reach HostPlane.
        short[] buffer = new short[Size];

        for ( int i = 0; i < Size; i++ )
            buffer[i] = (short) HostPlane[i];

        if (traceLevel >= 2) {
           logRASObj.traceExit(className,"getBuffer", String.valueOf(buffer));
        }

        return buffer;
    }

    boolean addFieldToFFT( short FFW, short[] FWC, int numOfFWCs,
       short attr, short MSID )
    {
        boolean rc = false;

        if (traceLevel >= 1) {
           logRASObj.traceEntry(className,"addFieldToFFT", "FFW=" + Integer.toHexString(FFW) +
              " numOfFWCs=" + numOfFWCs + " attr=" + Integer.toHexString(attr));
        }

        // Add the FFW and its FWCs to the FFT
        Field5250 field = fft.addFieldToFFT(currSBA, FFW, FWC, numOfFWCs, MSID);

        if (field != null)
        {
            setAttributeToPlanes(attr, currSBA);

            // currSBA is the FA position. A value of -1 means the field starts at 0,0 and has no
            // FA on screen.
            if (currSBA != -1) // no FA at 0,0
            {
                // currently we only support bypass, mdt and field types
                short fieldType = (short)((field.getFFW() >> 7) & 0x000e);
                // The field-type bits move from the FFW into FA bits 1 to 3. For example, FFW
                // 0x0700 >> 7 is 0x0E, and 0x0E & 0x000e leaves 0x0E.
                FieldPlane[currSBA] |= (char)fieldType;

                // make sure bypass is off
                FieldPlane[currSBA] &= 0xDF;

                if (field.isMDTField())
                {
                    if (field.isFieldExitRequired())
                    {
                        field.setFieldExitReqFlag(true);
                    }

                    setMasterMDT(true);
                    FieldPlane[currSBA] |= 0x01;
                }
                if (field.isByPassField())
                    FieldPlane[currSBA] |= 0x20;
            } else if (IsFA(currSBA+1)) {
                // A field starting at 0,0 takes away any attribute left at position 0.
                FieldPlane[0] = 0;
            }

            // Mark the DBCS field types in the planes
            if (DBCSsession)
            {
                int startPos = field.getStartPos();
                int endPos = field.getEndPos();

                if (field.isDBCSOnlyField())
                {
                    if (currSBA != -1)
                        DBCSPlane[currSBA] |= 0x08;
                    // DBCS-only fields keep SO and SI at both ends, and only the positions between
                    // them hold double-byte pairs.
                    putSO(startPos);
                    putSI(endPos);
                    startPos++;
                    endPos--;
                    setDBCS12(startPos, endPos);
                } // end of *DBCSOnly
                else if (field.isDBCSPureField())
                {
                    if (currSBA != -1)
                        DBCSPlane[currSBA] |= 0x09;
                    // Pure fields have no SO or SI. Their ends are marked in NLSPlane, and pairs
                    // cover the whole field.
                    NLSPlane[startPos] = (char)0x81;
                    NLSPlane[endPos] = (char)0x80;
                    setDBCS12(startPos, endPos);
                }
                else if (field.isDBCSEitherField())
                {
                    if (currSBA != -1)
                        DBCSPlane[currSBA] |= 0x10;
                }
                else if (field.isDBCSOpenField())
                {
                    if (currSBA != -1)
                        DBCSPlane[currSBA] |= 0x18;
                }
            }  // DBCS session

            // This moves from the FA to the first data position, or from -1 to 0.
            currSBA++;

            // If no FA follows the field, put a default attribute after it.
            int firstNotFA = currSBA+field.getDisplayLength();

            if (firstNotFA < Size && FieldPlane[firstNotFA] == 0
               && !isPositionAtBorderAttributes(firstNotFA))
            {
                setAttributeToPlanes((short)(0x20), firstNotFA);
            }

            rc = true;
        }

        if (traceLevel >= 1) {
           logRASObj.traceEntry(className,"addFieldToFFT", "rc=" + rc);
        }
        return(rc);
    } // addFieldToFFT

    void setDBCS12(int startPos, int endPos)
    {
        boolean dbcs1 = true;
        int i;

        for (i=startPos ; i<=endPos ; i++)
        {
            if (dbcs1)
            {
                DBCSPlane[i] = (char)0xC0;
                dbcs1 = false;
            }
            else
            {
                DBCSPlane[i] = (char)0x80;
                dbcs1 = true;
            }
        }

        // With an odd count the last position has no second byte, so it gets 0x08 instead of 0xC0.
        // For example, 5..9 gives C0,80,C0,80 and then 0x08 at 9.
        if (dbcs1 == false)
            DBCSPlane[i-1] = 0x08;
    }

    public FFT5250 getFieldFormatTable()
    {
        return (fft);
    }

    public Vector GetECLInputFields()
    {
        return (fft);
    }

    int saveCurrentScreen(short wcc, short indicators)
    {
       return saveScreenInfo(wcc, indicators, 1);
    }

    void saveMsgLinePosition( int startPos , int endPos, boolean fRemoveFAs )
    {
        this.MsgLinePos = startPos;
        currSBA = this.MsgLinePos;
        int i = this.currSBA;
        // The screen is saved before the message line is blanked, so the restore gets the original
        // contents back.
        saveMsgLineIndex = saveScreenInfo((short)0, (short)0,
           fRemoveFAs ? 3 : 2);

        // endPos is exclusive. For example, 1840 to 1920 clears 80 positions.
        while (i < endPos)
        {
            HostPlane[i] = 0;
            TextPlane[i] = 0;
            FieldPlane[i] = 0;
            ExfieldPlane[i] = 0;
            ColorPlane[i] = 0;
            ColorAttributesPlane[i] = 0;
            UpdatePlane[i] = (char)0x01;

            if (DBCSsession) {
                DBCSPlane[i] = 0;
                NLSPlane[i] = 0;
            }

            // GridPlane can be null, and then it is skipped.
            if (GridPlane != null)
               GridPlane[i] = 0;

            ++i;
        }
    }

    int saveScreenInfo(short wcc, short indicators, int typeSave)
    {
       int saveSlot = 0;

       if (traceLevel >= 1) {
           logRASObj.traceEntry(className,"saveScreenInfo", "type =" + typeSave);
       }

       while (saveSlot < 10)
       {
           if (saveScreen[saveSlot] == null)
           {
               break;
           }
           ++saveSlot;
       }

       if (saveSlot < 10)
       {
               if (typeSave == 1 || typeSave == 3)
               {
                       saveScreen[saveSlot] = new Save5250(this, fft,
                       cursorSBA, homePos, insertMode, isKeyboardLocked(), wcc, indicators);
                       // The saved copy keeps the current field table, and this screen goes on
                       // with an empty one.
                       fft = new FFT5250(this);
               }
               else
               {
                       // Type 2 keeps only the home position, the message line start and the
                       // column count.
                       saveScreen[saveSlot] = new Save5250(this, homePos, MsgLinePos, Columns);
               }
       }
       else
       {
           // All ten slots are in use, so nothing is saved and -1 is returned.
           saveSlot = -1;
       }
       if (traceLevel >= 1) {
           logRASObj.traceExit(className,"saveScreenInfo", "index=" +saveSlot + " "
              + (saveSlot >= 0 ? saveScreen[saveSlot].toString() : ""));
       }

       return saveSlot;
    }

    void restoreSavedScreen(int index)
    {
       restoreScreenInfo(index, 1);
    }

    void restoreMsgLinePosition( boolean fRemoveFA )
    {
        if (this.MsgLinePos != -1)
        {
            // The restore type is chosen the same way as the save type in saveMsgLinePosition, so
            // both calls should pass the same flag.
            restoreScreenInfo(this.saveMsgLineIndex, fRemoveFA ? 3 : 2);
            // Resetting both values makes a second call do nothing.
            this.MsgLinePos = -1;
            this.saveMsgLineIndex = -1;
            ((DS5250)aDS).clearContention();
        }
    }

}
