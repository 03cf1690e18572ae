package com.ibm.eNetwork.ECL.tn5250;

import com.ibm.eNetwork.ECL.ECLPS;
import java.util.Vector;

public class PS5250 extends ECLPS {
    private int MsgLinePos = -1;
    // table used for restore screen session
    private Save5250[] saveScreen = new Save5250[10];
    protected int homePos = 0;
    protected boolean fieldExited = false;
    protected boolean DBCSsession = false;
    protected boolean keyProcessed = false;
    protected FFT5250 fft;
    private boolean bENPTUI = false;
    private Extension5250Interface ex5250 = null;
    protected String className = this.getClass().getName();

    void restoreScreenInfo(int num, int copyType) {
        int endCol, startCol;

        DS5250 ds = (DS5250) aDS;

        if (traceLevel >= 1) {
            logRASObj.traceEntry(className, "restoreScreenInfo", "index=" + num + " type =" + copyType);
        }

        // Only slots 0 to 9 exist, and -1 means nothing was saved, so no restore is attempted for
        // those values.
        if (num >= 10 || num == -1) {// try to process saved info which doesn't exist
            System.out.println("restoreMsgLinePosition : fatal error");
        } else {
            startCol = 0;
            endCol = Size;  // default
            if (copyType == 2) {
                // only the message line is restored
                startCol = this.MsgLinePos;
                endCol = Columns;
            }

            // With copyType 2, only the range that starts at the message line position is
            // restored.
            saveScreen[num].restoreSavedPlanes(this, startCol, endCol);
            this.homePos = saveScreen[num].restoreSavedHomePos();

            // Types 1 and 3 also bring back the field table, cursor, insert mode and keyboard
            // lock. Only type 1 also restores the pending read and AID.
            if ((copyType == 1) || (copyType == 3)) {
                // restore fft, cursor and insert mode
                this.fft = saveScreen[num].restoreSavedFFT();
                this.cursorSBA = saveScreen[num].restoreSavedCursorSBA();
                this.insertMode = saveScreen[num].restoreSavedInsertMode();

                if (saveScreen[num].restoreSavedKeyboardLocked())
                    this.lockKeyboard(8);
                else
                    this.unlockKeyboard();
                this.session.GetOIA().setMode(18, this.insertMode);

                if (copyType == 1) {
                    short aid = saveScreen[num].restoreSavedPendingAID();
                    short read = saveScreen[num].restoreSavedPendingRead();
                    ds.setPendingReadAndAID(read, aid);
                }
            }
            // Each saved screen can be restored once, because its slot is emptied here.
            saveScreen[num] = null;
        }

        if (traceLevel >= 1) {
            logRASObj.traceExit(className, "restoreScreenInfo", " ");
        }

        return;
    }

    int getMsgLinePos() {
        return this.MsgLinePos;
    }

    public int processCursorMoveEx(int aid) {
        processCursorMove(aid);
        return cursorSBA;
    }

    // aid 1004, 1005, 1006 and 1007 are the up, down, left and right arrows
    protected void processCursorMove(int aid) {
        int oldPosition = cursorSBA;
        Field5250 f = fft.getField(cursorSBA);

        Field5250 fld;
        // The first left arrow after a field exit, inside a field, only clears the exit state and
        // leaves the cursor in place.
        if ((aid == 1006) && (f != null) && fieldExited) {
            this.fieldExited = false;
        } else {
            fld = fft.getActiveHiLightField();
            // While a highlighted field hides the cursor, left and right jump two positions
            // outside the field. Up and down move one row from the cursor saved for the highlight.
            if ((fld != null) && fld.isCursorInvisibleForHiLight()) {
                if (aid == 1006) {
                    cursorSBA = fld.getStartPos() - 2;
                    if (cursorSBA < 0) {
                        // Moving left past position 0 wraps to the far end of the screen. Start 1
                        // with Size 1920 gives -1 + 1919 = 1918.
                        cursorSBA = cursorSBA + (Size - 1);
                    }
                } else if (aid == 1007) {
                    cursorSBA = fld.getEndPos() + 2;
                    if (cursorSBA > Size - 1) {
                        cursorSBA = cursorSBA - (Size - 1);
                    }
                } else { // up or down arrow
                    int oldcurSBA = fld.restoreCursorPosForHiLight();
                    if (aid == 1004) {
                        cursorSBA = oldcurSBA - this.Columns;
                    } else {
                        cursorSBA = oldcurSBA + this.Columns;
                    } // end if
                } // end if
                keyProcessed = true;
            } else if (moveCursor(aid)) {
                // The field-exit flag is set only when the arrow leaves the field: up or down
                // always does, left only from its first position, and right only from its last.
                if ((f != null) && ((aid == 1004) || (aid == 1005))) {
                    f.setFieldExitReqFlag(true);
                } else if ((f != null) && (aid == 1006) && (oldPosition == f.getStartPos())) {
                    f.setFieldExitReqFlag(true);
                } else if ((f != null) && (aid == 1007) && (oldPosition == f.getEndPos())) {
                    f.setFieldExitReqFlag(true);
                }

                // keyProcessed depends on the mandatory-fill check of the move succeeding.
                if (moveCursorWithMandFillCheck(oldPosition, cursorSBA, true)) {
                    keyProcessed = true;
                }
            }
        }
    }

    public int processTabEx() {
        processTab();
        return cursorSBA;
    }

    protected void processTab() {
        int oldPosition = cursorSBA;
        int oldPosition2 = cursorSBA;
        Field5250 f = fft.getField(cursorSBA);
        // -1 means no input field was found, so the cursor stays.
        int newPosition = fft.nextNonByPassInputFieldPos(oldPosition2);
        if (newPosition != -1) {
            cursorSBA = newPosition;
        }

        // when tab key is pressed on a ENPTUI selection field
        // the cursor will tabs to the text for that selection field
        Field5250 tabFld = fft.getField(cursorSBA);
        boolean shouldProcessENPTUI = ((tabFld != null) && (tabFld.isENPTUISelectionField()) && (ex5250 != null));
        if (shouldProcessENPTUI) {
            cursorSBA = ex5250.tabToChoiceText(tabFld, cursorSBA);
        }

        moveCursorWithMandFillCheck(oldPosition, cursorSBA, true);

        keyProcessed = true;
        if (f != null) {
            f.setFieldExitReqFlag(true);
        }
    }

    protected void processBackspace() {
        int location = cursorSBA;
        int line = 0, col = 0;
        boolean bError = false;

        if (location > 0) {
            if (DBCSsession) {
                // An adjacent SO/SI pair is stepped over one position at a time. A preceding DBCS
                // character takes two positions. An SO or SI preceded by another one (DBCS, SO,
                // SI) also steps two. Any other SO/SI layout is rejected with error 101.
                if (IsSOSIChar(location) && IsSOSIChar(location - 1)) // normal case <SO><SI>
                {
                    --location;
                } else if (IsDBCSChar(location - 1)) // normal case <DBCS>
                {
                    location -= 2;
                } else if (IsSOSIChar(location - 1)) //original char point at SO or SI if abnormal case
                {
                    if ((location - 1 > 0) && IsSOSIChar(location - 2)) // case <DBCS><SO><SI>
                    {
                        location -= 2;
                    } else {
                        bError = true;
                        this.setErrorCode((short) 101);
                    }
                } else {
                    --location;
                }   // one byte
            } else {
                --location;
            }
        } else { // fatal error
            bError = true;
            this.setErrorCode((short) 5);
        }
        if (!bError) {
            Field5250 f = fft.getField(cursorSBA);
            // Backspace from the first position of a continued-field segment lands on the last
            // position of the previous segment.
            if ((f != null) && f.isContField() && (f.getStartPos() == cursorSBA)) {
                Field5250 f2 = fft.getPreviousContFieldSegment(f);
                if (f2 != null) {
                    location = f2.getEndPos();
                }
            }

            try {
                // Conversion failures leave line and col at 0. The three-argument
                // processDeleteChar ignores them anyway.
                line = ConvertPosToRow(location + 1);
            } catch (Exception e) {
            }
            try {
                col = ConvertPosToCol(location + 1);
            } catch (Exception e) {
            }
            if (processDeleteChar(location, line, col))
            {
                cursorSBA = location;
                keyProcessed = true;
            }
        }
        return;
    }

    protected void processSysreq() {
        int newPosition;

        short mapRecord[] = new short[1];
        mapRecord[0] = 0;

        // Repeated SysReq presses while already in sysreq mode do nothing.
        if (!sysreq_mode) {     // if not already in sysreq mode
            sysreq_mode = true;
            // save the current sba
            saveCurrentSBA();
            // save the loc of the msg line
            int msgLinePos = (((DS5250) aDS).getMsgLineNumber() - 1) * Columns;
            saveMsgLinePosition(msgLinePos, msgLinePos + Columns, true);
            // input field on the message line
            addFieldToFFT((short) 16384, mapRecord, 0, (short) '0', (short) (Columns - 2));

            propagateAttribute();

            unlockKeyboard();
            newPosition = fft.nextNonByPassInputFieldPos(0);
            cursorSBA = newPosition;
            homePos = newPosition;
            restoreCurrentSBA();
            keyProcessed = true;
        }
        return;
    }

    protected void processHome() {

        int oldPosition = cursorSBA;

        Field5250 f = fft.getField(cursorSBA);

        // Home pressed while already at home is passed on as AID 1000.
        if (cursorSBA == getHomePos())   // if cursor is already at the home position
        {
            this.processAID(1000);
        } else {
            cursorSBA = getHomePos();
            // A cursor landing on an SO is moved onto the first data character.
            if (DBCSsession && IsSOChar(cursorSBA)) {
                ++cursorSBA;
            }
            moveCursorWithMandFillCheck(oldPosition, cursorSBA, true);

            keyProcessed = true;
            if (f != null) {
                f.setFieldExitReqFlag(true);
            }
            return;
        }
    }

    protected void processEraseInput() {
        clearNonbypassFields(true);

        // ENPTUI constructs get their own erase handling after the input fields are cleared.
        if (bENPTUI && fft.isENPTUIConstructOnPS() && (ex5250 != null)) {
            ex5250.processEraseInputKey(this, cursorSBA);
        }

        cursorSBA = getHomePos();
        if (DBCSsession && IsSOChar(cursorSBA)) {
            ++cursorSBA;
        }
        keyProcessed = true;
    }

    public int processBacktabEx() {
        processBacktab();
        return cursorSBA;
    }

    protected void processBacktab() {
        int oldPosition = cursorSBA;
        int location = cursorSBA;

        // Stepping back over an SO makes the search start before the shift character of the
        // current field.
        if (DBCSsession && IsSOChar(location - 1)) {
            --location;
        }
        int newPosition = fft.previousNonByPassInputFieldPos(location);
        if (newPosition != -1) {
            cursorSBA = newPosition;
        }

        // when backtab key is pressed on a ENPTUI selection field
        // the cursor will backtab to the text for that selection field
        Field5250 tabFld = fft.getField(cursorSBA);
        boolean shouldProcessENPTUI = ((tabFld != null) && tabFld.isENPTUISelectionField() && (ex5250 != null));
        if (shouldProcessENPTUI) {
            cursorSBA = ex5250.backtabToChoiceText(tabFld, cursorSBA);
        }

        moveCursorWithMandFillCheck(oldPosition, cursorSBA, true);

        keyProcessed = true;
        // Here the flag is set on the destination field, while Tab sets it on the field being
        // left.
        if (tabFld != null) {
            tabFld.setFieldExitReqFlag(true);
        }
    }

    protected void processNewline(int oldline) {
        Field5250 f = null;
        int newPosition = -1;
        int oldPosition = cursorSBA;

        // Start of the row after oldline. For example, oldline 3 with 80 columns gives 320.
        int location = ((oldline + 1) * Columns);

        while (true) {
            // skip the second half of a DBCS character or an SO
            if (IsDBCS2ndChar(location) || IsSOChar(location)) {
                location++;
            }

            f = fft.getField(location);

            // Stop in a non-bypass field unless the position is its last one and that last
            // position holds an SI or DBCS character.
            if ((f != null) && !f.isByPassField()) {
                if (location != f.getEndPos()) {
                    break;
                }
                if (!IsSIChar(location) && !IsDBCSChar(location)) {
                    break;
                }
            }

            newPosition = fft.nextNonByPassInputFieldPos(location, true);
            // If no further input field exists, the cursor stays where it was.
            if (newPosition < 0) {
                location = cursorSBA;
                break;
            }
            location = newPosition;
        }

        cursorSBA = location;
        Field5250 tabFld = fft.getField(cursorSBA);
        boolean shouldProcessENPTUI = ((tabFld != null) && (tabFld.isENPTUISelectionField()) && (ex5250 != null));
        if (shouldProcessENPTUI) {
            cursorSBA = ex5250.newlineToChoiceText(tabFld, cursorSBA);
        }

        moveCursorWithMandFillCheck(oldPosition, cursorSBA, true);
        keyProcessed = true;
        if (tabFld != null) {
            tabFld.setFieldExitReqFlag(true);
        }
    }

    protected void processReset() {
        super.reset();

        this.clearErrorMode();
        this.clearSysreqMode();
        keyProcessed = true;
    }

    // duporfm 63698 is a field mark request, anything else is a dup request
    protected void processDupFM(int duporfm) {
        int oldPosition = cursorSBA;
        Field5250 f = fft.getField(cursorSBA);
        int i = cursorSBA;
        int j = 0;
        boolean needFFTupdate = false;

        if (f != null) {
            int startPos = f.getStartPos();
            int endPos = f.getEndPos();

            // In a DBCS open field, dup and field mark act from the field start and are accepted
            // only when the cursor sits on the first data position, past any SO.
            if (f.isDBCSOpenField()) {
                i = startPos;
                if (IsSOChar(startPos)) {
                    ++startPos;
                }
            }

            if (!f.isDupFieldMarkEnableField()) {
                this.setErrorCode((short) 25);
            } else if (f.isDBCSOpenField() && (cursorSBA != startPos)) {
                this.setErrorCode((short) 25);
            } else // either not dbcsopen field or in the right position
            {
                if (!f.isDBCSOnlyField() && // not DBCS field
                        !f.isDBCSPureField() &&
                        !f.isEitherFieldDBCSOn()) // DBCS & SBCS(Open mode)
                {
                    if (duporfm == 63698) {
                        // A field mark writes 0x1E and advances one position. Passing the field
                        // end sends the cursor on to the next input field.
                        putSBChar(i, '\u001e');
                        cursorSBA++;
                        j = cursorSBA;
                        needFFTupdate = (j > endPos);
                    } // end if
                    else // it is a Dup request
                    {
                        // if current field is a cont field, then
                        // must use the real endPos to replace Dup
                        if (f.isContField()) {
                            int tempStart = i;
                            int tempEnd = f.getEndPos();
                            Vector contFieldVector = fft.getContFieldChain(f);
                            int index = contFieldVector.indexOf(f);
                            while (true) {
                                for (int z = tempStart; z < tempEnd + 1; z++) {
                                    putSBChar(z, '\u001c');
                                }
                                if (++index == contFieldVector.size()) {
                                    break;
                                }

                                Field5250 segment = (Field5250) contFieldVector.elementAt(index);
                                tempStart = segment.getStartPos();
                                tempEnd = segment.getEndPos();
                            }
                        } // end if
                        else {
                            while (!f.isOutOfField(i)) {
                                putSBChar(i, '\u001c');
                                i++;
                            }
                        }   //end else

                        needFFTupdate = true;
                    }   // end else
                } else {/* either is DBCS subfield or
                 it is an pure DBCS field */
                    if (duporfm == 63698) {
                        // DBCS fields take the wide mark through inputChar, and j is the number of
                        // positions it advanced.
                        j = inputChar(f, '\u271e');
                        cursorSBA += j;

                        if (cursorSBA > endPos)
                        {
                            needFFTupdate = true;
                        }
                    } // end if
                    else // it is a Dup request
                    {
                        if (f.isContField()) {
                            Vector contFieldVector = fft.getContFieldChain(f);
                            int index = contFieldVector.indexOf(f);
                            Field5250 segment = f;
                            while (true) {
                                // The segment loop ends only after the last chain segment no
                                // longer contains the cursor.
                                if (segment.isOutOfField(cursorSBA)) {
                                    if (++index == contFieldVector.size()) {
                                        break;
                                    }
                                    segment = (Field5250) contFieldVector.elementAt(index);
                                } else {
                                    j = inputChar(f, '\u271c');
                                    cursorSBA += j;
                                }
                            } // end while

                        } // end if
                        else {
                            while (true) {
                                if (!f.isOutOfField(cursorSBA)) {
                                    j = inputChar(f, '\u271c');
                                    cursorSBA += j;
                                } else {
                                    break;
                                }
                            } // end while
                        }   //end else
                        needFFTupdate = true;
                    }   // end else
                }   // end else
                // check if need FFT update
                setMDT(f);
                if (needFFTupdate) {
                    j = fft.nextNonByPassInputFieldPos(cursorSBA);
                    cursorSBA = j;
                }

                // Auto-enter fires only when moveCursorWithMandFillCheck returns false for an
                // auto-enter field.
                if ((!moveCursorWithMandFillCheck(oldPosition, cursorSBA, true)) &&
                        f.isAutoEnterField()) {
                    this.processAID(10); // auto-enter
                }
                keyProcessed = true;
                return;
            }
        } else {
            this.setErrorCode((short) 5);
            return;
        }
    }

    protected void processFieldPlusMinusAndExit(int aid) {
        boolean fatalerror = false;

        Field5250 f = fft.getField(cursorSBA);
        if (f == null) {
            setErrorCode((short) 5);
            fatalerror = true;
        } else
        {
            // A mandatory-entry field cannot be exited from its first position or before it is
            // modified; that is error 33.
            if ((f.isMandatoryEntryField() &&
                    (cursorSBA == f.getStartPos())) ||
                    ((f.isMandatoryEntryField()) && !f.isMDTField())) {
                // this field must have MDT flag be on and not at
                // the first position.
                setErrorCode((short) 33);
                fatalerror = true;
            } else if (!f.checkMandatoryFillField(cursorSBA, true)) {
                cursorSBA = f.getStartPos();
                if (DBCSsession && (DBCSPlane[cursorSBA] == ' '))
                {
                    cursorSBA++;
                }
                setErrorCode((short) 20);
                fatalerror = true;
            } else if (aid == 63695) {
                if (!(f.isSignedNumericField() || f.isNumericOnlyField()) ||
                        f.isContField()) {
                    setErrorCode((short) 22);
                    fatalerror = true;
                }
            }

            if (!fatalerror) // ready & errors pass
            {
                int endPos = f.getEndPos();
                if (fieldExited || eraseToEOF(cursorSBA)) {
                    // Right-adjust fill runs only on the first exit of the field. A repeated exit
                    // only reapplies the sign.
                    if (!f.isFieldExitReqFlag()) {
                        /* only on the first exit of the field */
                        performRightAdjustFill(cursorSBA);
                        /* if field_exit_required and flag is not set yet */
                        if (f.isFieldExitRequired()) {
                            f.setFieldExitReqFlag(true);
                        }

                        fieldExited = true;
                    }
                    // Signed-numeric fields carry the minus as '-' in their last position.
                    if (f.isSignedNumericField() && (aid == 63695)) {
                        putSBChar(endPos, '-');
                    } else if (f.isNumericOnlyField() && (aid == 63695)) {
                        /* display hex D */
                        short temp = (short) HostPlane[endPos];
                        // The low nibble (the digit) is kept and the zone nibble is forced to D,
                        // so host byte 0xF5 becomes 0xD5. The text plane is then refreshed from
                        // that byte through the code page.
                        temp = (short) ((temp & 0xF) | 0xD0);
                        HostPlane[endPos] = (char) temp;
                        TextPlane[endPos] = (char) codepage.sb2uni(temp);
                        /* Set Update to True*/
                        UpdatePlane[endPos] = (char) 1;
                    }
                } // end if
                else {
                    setErrorCode((short) 5);
                    fatalerror = true;
                }

                if (!fatalerror) {
                    if (f.isAutoEnterField()) {
                        this.processAID(10); // auto-enter
                    } else {
                        int oldPosition = cursorSBA;
                        int movePosition = fft.nextNonByPassInputFieldPos(oldPosition);
                        if (movePosition != -1) {
                            cursorSBA = movePosition;
                        }
                    }
                }
            }
        }
        if (!fatalerror) {
            keyProcessed = true;
        }
        return;
    }

    /**
     * Line and column are ignored; this is always a single-character delete.
     */
    protected boolean processDeleteChar(int location, int Lineno, int Column) {
        return this.processDeleteChar(location, false);
    }

    protected boolean processDeleteChar(int location, boolean multiple) {
        boolean copyDBCSPlane = true;
        int deleteOffset = 0;
        boolean shiftChar = false;
        // the low 16 bits hold the error code passed to setErrorCode
        int errorc = -2147483643;

        Field5250 f = fft.getField(location);
        if (f != null) {
            errorc = 0;
            int startPos = f.getStartPos();
            int endPos = f.getEndPos();

            if (f.isByPassField()) {
                // Both error constants are cast to short before setErrorCode, so only their low 16
                // bits count: -2147483643 is 0x80000005 and yields code 5, and -2147483547 is
                // 0x80000065 and yields code 101.
                errorc = -2147483643;
                deleteOffset = 0; // cancel this function.
            } else if (!DBCSsession) {
                shiftChar = true;
                copyDBCSPlane = false;
                deleteOffset = 1;
            } else /* depend on the f segment to get HOST data */ {
                if (f.isDBCSOnlyField()) /* don't use SO & SI plane */ {
                    copyDBCSPlane = false;
                    startPos++;
                    endPos--;
                } else if (f.isDBCSEitherField()) {
                    if (f.isEitherFieldDBCSOn()) {
                        startPos++;
                        endPos--;
                        copyDBCSPlane = false;
                    }
                } else if (f.isDBCSPureField()) {
                    copyDBCSPlane = false;
                }

                // Errors raised from here on still reach the continued-field DBCS rescan below
                // before the error code is set.
                if (location < startPos && location > endPos) {
                    errorc = -2147483547;
                    deleteOffset = 0;
                } else if (DBCSPlane[location] == ' ') {
                    if (DBCSPlane[location + 1] == '\u0010') {
                        shiftChar = false;
                        deleteOffset = 2;
                    }
                } else if (DBCSPlane[location] == '\u0010') {
                    if (DBCSPlane[location + 1] == ' ') {
                        shiftChar = false;
                        deleteOffset = 2;
                    }
                } else if (DBCSPlane[location] > 0) {
                    shiftChar = false; // double byte
                    deleteOffset = 2;
                } else {
                    shiftChar = true;  // one byte
                    deleteOffset = 1;
                }
            }

            if (deleteOffset == 0) {
                errorc = -2147483547;
            } else {
                if (multiple && shiftChar) {
                    deleteOffset = getDeleteCharacters(
                            location, endPos, deleteOffset);
                }
                // data shift process
                if (!f.isContField()) {
                    // This shifts left by deleteOffset through endPos - 1, so it reads up to
                    // endPos + deleteOffset - 1. The tail positions are blanked by the next loop.
                    for (int i = location; i != endPos; i++) {
                        TextPlane[i] = TextPlane[i + deleteOffset];
                        HostPlane[i] = HostPlane[i + deleteOffset];
                        UpdatePlane[i] = (char) 1;  // update Pos to Dirty.

                        if (copyDBCSPlane)
                        {
                            DBCSPlane[i] = DBCSPlane[i + deleteOffset];
                        }
                    }

                    // fill blank in last char
                    for (int i = 0; i < deleteOffset; i++) {
                        startPos = endPos - i;
                        TextPlane[startPos] = 0;
                        HostPlane[startPos] = 0;
                        UpdatePlane[startPos] = (char) 1;
                        if (copyDBCSPlane)
                        {
                            DBCSPlane[startPos] = 0;
                        }
                    }
                } else // endif (!f.isContField())
                {
                    if (multiple && shiftChar) {
                        deleteWordInContField(f, location, endPos,
                                deleteOffset, copyDBCSPlane);
                    } else {
                        deleteCharInContField(f, location, endPos,
                                deleteOffset, copyDBCSPlane);
                    }
                }

                setMDT(f);
                keyProcessed = true;
            }
        }

        // An open DBCS continued field is rescanned after every delete attempt, even a failed one,
        // so shift characters stay consistent across segments.
        if (DBCSsession && (f != null) && f.isContField() && f.isDBCSOpenField()) {
            /* check every location*/
            processCharWithDBCSOpenContField(f);
        }

        if (errorc != 0) {
            setErrorCode((short) errorc);
            return false;
        }
        // f is non-null here, because a null field leaves errorc nonzero and returns above.
        // Word-wrap fields reflow from the delete point.
        if (f.isWordWrapField()) {
            processWordWrap(f, location, true, false);
            processTranslate();
        }

        return true;
    }

    protected void processEraseEOF() {
        boolean fatalerror = false;
        Field5250 f = fft.getField(cursorSBA);

        if (f==null) {
            fatalerror = true;
        } else if (!eraseToEOF(cursorSBA)) {
            fatalerror = true;
        }
        if (fatalerror) {
            setErrorCode((short) 5);
        } else {
            keyProcessed = true;
        }
        return;
    }


    protected boolean eraseToEOF(int location) {
        boolean result = true;
        int dbcsOffset = 0;
        boolean copyDBCSPlane = true;
        boolean addsi = false;

        Field5250 f = fft.getField(location);

        // location must lie in a field, since f is dereferenced unchecked. The callers shown check
        // for null first.
        int startPos = f.getStartPos();
        int endPos = f.getEndPos();

        if (!f.isByPassField()) {
            if (!DBCSsession) // No DBCS Fact
            {
                copyDBCSPlane = false;
            } else if (f.isDBCSOnlyField()) // don't use SO & SI plane
            {
                dbcsOffset = 1;
                copyDBCSPlane = false;
            } else if (f.isDBCSEitherField()) {
                if (f.isEitherFieldDBCSOn()) {
                    dbcsOffset = 1;
                    copyDBCSPlane = false;
                }

            } else if (f.isDBCSPureField()) {
                copyDBCSPlane = false;
            }
            // endPos becomes an exclusive bound for the clearing loop. For a field ending at 20
            // with dbcsOffset 1, positions up to 19 are cleared and the closing SI at 20 survives.
            endPos = endPos + 1 - dbcsOffset;

            // check if need to add SI for DBCS open field.
            if (copyDBCSPlane &&
                    (IsSIChar(location) || IsInDBCSSubfield(f, location))) {
                addsi = true;
            }

            // clear and set update flag
            for (int i = location; i != endPos; i++) {
                TextPlane[i] = 0;
                HostPlane[i] = 0;
                UpdatePlane[i] = (char) 1;

                if (copyDBCSPlane) {
                    DBCSPlane[i] = 0;
                }
            }

            // clear next cont field if any
            if (f.isContField()) {
                // Later continued segments are cleared completely, trimmed by dbcsOffset at each
                // end.
                Field5250 f2 = f;
                while (f2 != null) {
                    f2 = fft.getNextContFieldSegment(f2);
                    if (f2 != null) {
                        int segStartPos = f2.getStartPos();
                        int segEndPos = f2.getEndPos();
                        // clear and set update flag
                        for (int i = segStartPos + dbcsOffset;
                             i <= segEndPos - dbcsOffset; i++) {
                            TextPlane[i] = 0;
                            HostPlane[i] = 0;
                            UpdatePlane[i] = (char) 1;
                            if (copyDBCSPlane) {
                                DBCSPlane[i] = 0;
                            }
                        }
                    }
                }
            }

            if (addsi) {
                putSI(location);
            }

            // set MDT
            setMDT(f);
        } else {
            // Bypass fields cannot be erased, and callers report error 5.
            result = false;
        }
        return result;
    }

    protected void processEraseField(int r, int c) {
        boolean fatalerror = false;

        int location = r * Columns + c;
        Field5250 f = fft.getField(location);
        if (f==null) {
            // keyProcessed is set even when the erase fails with error 5.
            fatalerror = true;
        } else if (!eraseField(f)) {
            fatalerror = true;
        }
        if (fatalerror) {
            setErrorCode((short) 5);
        }
        keyProcessed = true;
    }

}
