package com.ibm.eNetwork.ECL.tn5250.bidi;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.ECLOIABIDI;
import com.ibm.eNetwork.ECL.tn5250.DS5250;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;

/**
 * 5250 presentation space with BIDI support.
 */
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {

    /** screen reverse flag * */
    public boolean isScreenReversed = false;

    /** Cursor is activated * */
    protected boolean cursorFlag = false;

    /** Field is reverse * */
    protected boolean isFieldReverse = false;

    /** Cursor is RTL orientation * */
    protected boolean isRTLCursor = false;

    /** Arabic shape * */
    protected boolean isAutoShape = true;

    /** Is NLS layer * */
    protected boolean isNLSLayer = false;

    /** Is word processing mode * */
    protected boolean isWPModeOnFlag = false;

    /* Enter AID */
    static boolean enterAid = false;

    /** Flag for Enter field processing * */
    static boolean exitAid = false;

    /** Enter aid with NLS layer * */
    static boolean isAIDNLSLayer = false;

    /** Enter aid with RTL cursor * */
    static boolean isAIDRTLCursor = false;

    protected int textType = 63670;

    protected int textOrientation = 63673;

    protected int numeralShape = 63669;

    protected int lamAlefString = 63621;

    private int roundTripFlag = 63619;

    /* Turning OFF flag for BIDI RL to RTL screen conversion */
    static boolean ChangeBidiRLinRTL = true;
    
    //cursor sba holder for unicode prints
    private int UnicodeCursorSBA = 0;

    protected void processHome() {
	// super.processHome works on the logical position, so the saved logical cursor is restored
	// before it runs.
	if(isTaggedCCSIDFld())
		cursorSBA = UnicodeCursorSBA;
	
        super.processHome();
        if(isTaggedCCSIDFld())
        {
        	// The logical position is kept, and the visual position is shown. The BIDI reset below
        	// is skipped for tagged-CCSID fields.
        	UnicodeCursorSBA = cursorSBA;
        	cursorSBA = getVisualIndexFromLogicalIndex(cursorSBA);
        	return;
        }	
        if (ECLPS.traceLevel >= 3)
            logRASObj.traceMessage("ProcessHome: cursorFlag=false");
        cursorFlag = false;
        bdResetArabic();
        bdSetArabicRL();
    }

    /**
     * set the default insert cursor position
     * 
     */
    protected void setDefaultInsertCursor() {
        Field5250 tmpField;
        // if there is no fields passed in
        if (fft.size() == 0) {
            // With no fields, home is column 0 of row 0 or that row's last column (79 for 80
            // columns). Which one depends on whether screenRLTopBottom and isScreenReversed
            // differ.
            if (screenRLTopBottom) {
                if (isScreenReversed)
                    homePos = 0;
                else
                    homePos = super.GetSizeCols() - 1;
            } else {
                if (isScreenReversed)
                    homePos = super.GetSizeCols() - 1;
                else
                    homePos = 0;
            }
            return;
        }

        // The first non-bypass field in table order decides home. If every field is bypass,
        // homePos and the OIA stay unchanged.
        for (int i = 0; i < fft.size(); i++) {
            tmpField = (Field5250) fft.elementAt(i);
            if (tmpField != null && !tmpField.isByPassField()) {
                if (tmpField.isBidiRightToLeftField()
                        && (!tmpField.isNumericOnlyField()
                                || !tmpField.isDigitsOnlyField() || !tmpField
                                .isSignedNumericField())) {
                    homePos = tmpField.getEndPos();
                    if (isScreenReversed) {
                        isRTLCursor = false;
                        isNLSLayer = false;
                    }
                    // not reverse screen
                    else {
                        isRTLCursor = true;
                        isNLSLayer = true;
                    }
                }
                // not bidirl field
                else {
                    homePos = tmpField.getStartPos();
                    if (isScreenReversed) {
                        if (!tmpField.isNumericOnlyField()
                                && !tmpField.isDigitsOnlyField()
                                && !tmpField.isSignedNumericField()) {
                            isRTLCursor = true;
                            isNLSLayer = true;
                        }
                        // not bidirl field and is numeric
                        else {
                            // On a reversed screen, numeric non-RTL fields are homed at their end
                            // instead of their start.
                            homePos = tmpField.getEndPos();
                            isRTLCursor = false;
                            isNLSLayer = false;
                        }
                    }
                    // not reverse screen
                    else {
                        isRTLCursor = false;
                        isNLSLayer = false;
                    }
                }
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
                return;
            }
        }
    }

    /**
     * get the insert cursor position
     * 
     */
    public int bdGetInsertCursor(int pos) {
        Field5250 tmpField;
        int insertPos = pos;
        tmpField = fft.getField(pos);
        // in a field
        if (tmpField != null) {
            if (!tmpField.isByPassField()) {
                if (tmpField.isBidiRightToLeftField()
                        && (!tmpField.isNumericOnlyField()
                                || !tmpField.isDigitsOnlyField() || !tmpField
                                .isSignedNumericField())) {
                    if (tmpField.getStartPos() == pos) {
                        // row boundary after the field's starting position
                        int upperBound = ((tmpField.getStartPos() - 1) / super
                                .GetSizeCols() + 1)
                                * super.GetSizeCols();
                        insertPos = bdMin(tmpField.getEndPos(), upperBound);
                    }

                    if (isScreenReversed) {
                        isRTLCursor = false;
                        isNLSLayer = false;
                    }
                    // not reverse screen
                    else {
                        isRTLCursor = true;
                        isNLSLayer = true;
                    }
                }
                // not bidirl field
                else {
                    if (isScreenReversed) {
                        if (!tmpField.isNumericOnlyField()
                                && !tmpField.isDigitsOnlyField()
                                && !tmpField.isSignedNumericField()) {
                            isRTLCursor = true;
                            isNLSLayer = true;
                        }
                        // not bidirl field and is numeric
                        else {
                            insertPos = tmpField.getEndPos();
                            isRTLCursor = false;
                            isNLSLayer = false;
                        }
                    }
                    // not reverse screen
                    else {
                        isRTLCursor = false;
                        isNLSLayer = false;
                    }
                }
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);
                ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
                return insertPos;
            }
            // in bypass field
            else
                return pos;
        }
        // not in field
        else
            return pos;
    }

    /**
     * col is used as a row number, multiplied by Columns.
     */
    protected void processNewline(int col) {
        int sbaCacheForScan;
        int cursorSBACache;
        int rowAddr;
        int nextSBA;
        Field5250 field;

        if (ECLPS.traceLevel >= 2) {
            // trace entry
            logRASObj.traceEntry(className, "processNewline", Integer
                    .toString(col));
        }

        /* CAUTION: *Used for scanning only* could point to a DBCS Shift Out */
        sbaCacheForScan = cursorSBA;

        /*
         * Post: cursorSBACache and nextSBA set to the start of the row below col.
         */

        if (screenRLTopBottom) {
            // col is used as a row number. With screenRLTopBottom, rowAddr is the start of the
            // current row, and otherwise it is the start of the next row. For example, with col 3
            // and 80 columns, rowAddr is 240 or 320, and nextSBA is 320 in both cases.
            rowAddr = col * Columns;

            cursorSBACache = (col + 1) * Columns;

            nextSBA = (col + 1) * Columns;
        } else {

            cursorSBACache = (col + 1) * Columns;

            nextSBA = (col + 1) * Columns;

            rowAddr = nextSBA;
        }

        for (;;) {
            /*
             * PRE: nextSBA is the position being scanned, starting on the row
             * below the one we're on; sbaCacheForScan = orig cursor position.
             */

            if (IsDBCS2ndChar(nextSBA) || IsSOChar(nextSBA))
                nextSBA++;

            field = fft.getField(nextSBA);

            // A field's end cell is skipped when it holds SI or a DBCS character, so the cursor
            // never lands inside a double-byte pair.
            if (field != null
                    && !field.isByPassField()
                    && (nextSBA != field.getEndPos() || (!IsSIChar(nextSBA) && !IsDBCSChar(nextSBA)))) {
                if (field.isBidiRightToLeftField()) {
                    int tmpPos, hintPos;

                    // This is the last cell of the row below. With col 5 and 80 columns, it is
                    // 480+79 = 559.
                    hintPos = cursorSBACache + Columns - 1;

                    /* Turn OFF for BIDI RL to RTL screen conversion */
                    ChangeBidiRLinRTL = false;
                    // ChangeBidiRLinRTL is static and shared by all instances. It is restored to
                    // true only if bdSetCheckRL returns normally.
                    tmpPos = bdSetCheckRL(nextSBA, false);
                    /* Turn ON for BIDI RL to RTL screen conversion */
                    ChangeBidiRLinRTL = true;

                    // A field that spans rows is clamped to that last cell, so the cursor stays on
                    // the next row.
                    if (field.getStartPos() / Columns < field.getEndPos()
                            / Columns) {
                        nextSBA = bdMin(hintPos, tmpPos);
                    } else {
                        nextSBA = tmpPos;
                    }
                }

                if (field.isNumericOnlyField() || field.isDigitsOnlyField()
                        || field.isSignedNumericField()) {
                    int hintCursorSBA, tmpCursorSBA;

                    hintCursorSBA = cursorSBACache + Columns - 1;

                    if (screenRLTopBottom) {
                        // With screenRLTopBottom, the hint becomes the last cell of nextSBA's own
                        // row. For example, 345 becomes 345-25+79 = 399 with 80 columns.
                        hintCursorSBA = nextSBA - nextSBA % Columns
                                + Columns - 1;
                    }

                    tmpCursorSBA = bdSetCheckRL(nextSBA, false);
                    nextSBA = bdMin(hintCursorSBA, tmpCursorSBA);
                    // Numeric fields leave the cursor on the Latin layer. That is why the Arabic
                    // reset further down skips them.
                    switchToLatinLayer();
                }
                break; /* out of for loop */
            } else { /* else we are NOT in an input field */

                // With an empty field table the loop falls to the no-more-fields case and leaves
                // the cursor where it was.
                if (fft.size() == 0) {
                    nextSBA = -1;
                } else {
                    if (screenRLTopBottom) {
                        nextSBA = fft.nextNonByPassInputFieldPos(
                                rowAddr, true);

                        int fieldIndex = bdFindXField(nextSBA);

                        Field5250 fleft = (Field5250) fft.elementAt(fieldIndex);
                        Field5250 current = fft.getField(sbaCacheForScan);

                        // If the field under the original cursor lies on one row, the cursor moves
                        // to the start of the field found by bdFindXField.
                        if (current != null && 
                                fleft != null &&
                                current.getEndPos() / Columns == current.getStartPos()
                                        / Columns) {
                            nextSBA = fleft.getStartPos();
                        }

                    } else
                        nextSBA = fft.nextNonByPassInputFieldPos(nextSBA,
                                true);
                }

                if (nextSBA < 0) { // no more input fields
                    nextSBA = cursorSBA;
                    break; /* out of for loop */
                }
            }
        }

        /*
         * POST: nextSBA on a valid field position, positioned within the next
         * field.
         */

        if (IsProtected(nextSBA)) {
            nextSBA = fft.nextNonByPassInputFieldPos(nextSBA);
            if(isRTLScreen())
                nextSBA = nextSBA+field.getLength()-1;
        }

        cursorSBA = nextSBA;

        // The mandatory-fill check is made against the original cursor position, which is the
        // field being left.
        moveCursorWithMandFillCheck(sbaCacheForScan, cursorSBA, true);

        // Only non-numeric fields reset the Arabic state. Numeric fields keep the Latin layer
        // chosen during the scan.
        if (!field.isNumericOnlyField() && !field.isDigitsOnlyField()
                && !field.isSignedNumericField()) {
            bdResetArabic();
            bdSetArabicRL();
        }

        keyProcessed = true;
    }

    protected void processAID(int key) {
        // Sized to hold the longest run the system-request reversal below can copy. That run goes
        // from 24*cols-2 down to 23*cols+1, which is cols-2 cells: 78 for 80 columns and 130 for
        // 132.
        char ReversedDisp[] = new char[133];

        if (ECLPS.traceLevel >= 2)
            logRASObj.traceEntry(className, "processAID", "key="
                    + Integer.toHexString(key));

        /*
         * if we are in RTL cursor state, and we are on fields that do not have
         * field exit mode, then we have to set the AID to do a screen
         * reverseal.
         */
        if ((isRTLCursor && !isRTLScreen())
                || (!isRTLCursor && isRTLScreen())) {
            // The field is marked reversed when the cursor direction and the screen direction
            // differ. processEndField and the reversal branch below read this flag.
            isFieldReverse = true;
        }

        // these keys switch back to contextual shaping
        if (key == 10 || key == 1019
                || key == 1010 || key == 1011
                || key == 1016 || key == 63726
                || key == 63716) {
            isAutoShape = true;
            ((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(0);
            if (ECLPS.traceLevel >= 2)
                logRASObj.traceMessage("BIDIShapeMode = SHAPE_CONTEXT");
        }

        if (ECLPS.traceLevel >= 1) {
            // trace entry
            logRASObj.traceEntry(className, "processAID", "key="
                    + Integer.toHexString(key));
        }
        DS5250 ds = (DS5250) aDS;
        // If the AIDKeyTBL lookup yields null, the unboxing throws NullPointerException before any
        // AID is sent.
        short number = (short) ((Integer) (AIDKeyTBL.get(new Integer(key)))).intValue();

        // check for sysrq reset
        if (isSysreqMode() == true && number == 0xf1) {
            // The remap must come before the system-request check below, so that 0xf1 gets through
            // as 4 while in system-request mode.
            number = 4;
        }

        // check for error help
        if (getErrorHelpMode()) {
            // Error-help mode sends nothing. The shape-mode reset above has already been applied
            // by this point.
            return;
        }

        if (number == 0xf3 && isErrorMode() == true) {
            // In error mode, 0xf3 becomes 0xfb. That routes it to the reversal branch below, which
            // turns on error-help mode.
            number = 0xfb;
        }

        // In system-request mode only 4 and 0xfb are sent. Anything else sets error 6 and sends no
        // AID.
        if ((isSysreqMode() == true) && (number != 4) && (number != 0xfb)) {
            setErrorCode((short) 6);
            return;
        }

        /* Process the Auto Screen Reverse */
        if (!((number == 4) || (number == 0xf2) || (number == 0xfb)))
        /* not PCOMM type reverse */
        {
            if ((number == 0x3d) || (number == 0xf8) || (number == 0xf3)
                    || (number == 0xbd)) {
                // do nothing
            } else {
                Field5250 field = fft.getField(cursorSBA);
                if (field != null) {
                    // ensure that all mandatory-fill fields in host buffer are
                    // filled.
                    if (!field.checkMandatoryFillField(cursorSBA)) {
                        // there is a mandatory fill problem with this field:
                        // return cursor to this problem field and set
                        // invalid DATA ERROR condition
                        cursorSBA = field.getStartPos();
                        // The cursor goes back to the start of the field that failed the
                        // mandatory-fill check before the error is raised. No AID is sent.
                        setErrorCode((short) 20);
                        return;
                    }

                    // "fieldExit" is required for this field
                    else if ((field.isSignedNumericField()
                            || field.isRightAdjustZeroFillField() || field
                            .isRightAdjustBlankFillField())
                            && field.isMDTField()
                            && !field.isFieldExitReqFlag()
                            && !fieldExited
                            && !field.isAutoEnterField()
                            && ((field.getEndPos() != cursorSBA && isRTLScreen()) || (field
                                    .getStartPos() != cursorSBA && !isRTLScreen()))) {
                        // Whether the field counts as already exited depends on direction. The
                        // cursor must be on the end cell on an RTL screen and on the start cell
                        // otherwise.
                        setErrorCode((short) 0x20);
                        return;
                    }

                    // check for modulus
                    if (!field.checkModulusField(TextPlane)) {
                        setErrorCode((short) 21);
                        cursorSBA = field.getStartPos(); // move cursor to the
                        // initial position of
                        // field
                        return;
                    }

                    // cursor is responding after MandatoryEnter found in field.
                    if (!performMandatoryEnterFieldCheck()) {
                        setErrorCode((short) 7);
                        return;
                    }

                }

            }
        }
        /*
         * Process the PCOMM type Screen Reversal If user already press
         * FieldExit then only reverse the display screen else set the
         * ErrorCode.
         */
        else {

            // add an enter aid to enterAid so that logic works correctly.
            enterAid = true;

            if (isNLSLayer) {
                // These latches are static, so they are shared by every instance. This method only
                // sets them and never clears them.
                isAIDNLSLayer = true;
            }

            if (isRTLCursor) {
                isAIDRTLCursor = true;
            }

            int oCursorPos = super.getCursorPosition();

            Field5250 field = fft.getField(oCursorPos);

            /*
             * If the above field is not ExitRequired, then only do an
             * autoScreen Reverse if the cursor is on a right to left field.
             */
            if (field != null && !field.isFieldExitReqFlag()
                    && !isFieldReverse
                    && (field.isByPassField()
                            || (!field.isDigitsOnlyField() && !field.isSignedNumericField() && !field.isNumericOnlyField())))
                bdCheckScreenRL(false);

            if (number == 4) {

                /*
                 * This section will take the RTL systemReq screen from pcomm
                 * (bidirl form) to a remote server (always bidilm).
                 */
                if (isRTLScreen()) {
                    int rightToLeftLocation, correctStartLocation, leftToRightLocation, count = 0;

                    // This is the second-to-last cell of row 24. With 80 columns it is 1918, and
                    // correctStartLocation is 23*80+1 = 1841.
                    rightToLeftLocation = 24 * super.GetSizeCols() - 2;

                    correctStartLocation = 23 * super.GetSizeCols() + 1;

                    /* Scanning the characters that are there. */
                    for (leftToRightLocation = rightToLeftLocation; TextPlane[leftToRightLocation] != 0x00
                            && leftToRightLocation >= correctStartLocation; leftToRightLocation--) {
                        count++;
                    }

                    /* Clear the ReversedDisp before use. */
                    for (int m = 0; m < count; m++)
                        ReversedDisp[m] = 0x00;

                    /* Reverse the Display from RILR to LIRR. */
                    int scan = rightToLeftLocation, j = 0;
                    for (int k = 0; k < count; k++) {
                        ReversedDisp[j] = TextPlane[scan];
                        j++;
                        scan--;
                    }

                    /* Write the reversed text back from the start of the row. */
                    int point1 = 0;
                    // Each step clears one cell at the right end and writes one reversed character
                    // moving right from correctStartLocation. ReversedDisp already holds the copy,
                    // so the source cells can be cleared.
                    for (int m = 0; m < count; m++) {
                        TextPlane[rightToLeftLocation] = 0x00;
                        TextPlane[correctStartLocation] = ReversedDisp[point1];
                        point1++;
                        correctStartLocation++;
                        rightToLeftLocation--;
                    }
                }
            }
            /* Process the SystemReq on RTL screen */
            else if (number == 0xFB) {
                setErrorHelpMode(true);
            }

            // The outstanding flag set here is tested just below and is always cleared again once
            // the AID has been sent.
            setHiaid_outstanding(true);
        }

        // Mark the enter aid as exited when no aid is outstanding or this is
        // the enter aid sent after resetting the keyboard lock.
        if ((getHiaid_outstanding() != true || number == 0xf3)
                && enterAid && ((number == 0x3c) || (number == 0x33))) {
            // exitAid and enterAid are static. An exit is recorded only when an earlier
            // reversal-branch call left enterAid set and this AID is 0x3c or 0x33.
            exitAid = true;
            enterAid = false;
        }

        ds.sendAid(number, cursorSBA);

        setHiaid_outstanding(false);

        if (ECLPS.traceLevel >= 2)
            logRASObj.traceExit(className, "processAID", "aidcode="
                    + Integer.toHexString(number));
    }

    /*
     * Refer to super. This will reset the fields, then reset the BIDI
     * cursor and layer state for the field the cursor is in.
     */
    protected void processEraseInput() {
        super.processEraseInput();
        cursorFlag = false;
        bdResetArabic();
        bdSetArabicRL();
    }

    /**
     * col is used as a row number, multiplied by Columns.
     */
    protected void processEndField(int col) {
        Field5250 tmpField;

        int startPos = 0;
        int tmpCursorSBA;
        int sFRow;
        int eFRow;

        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "processEndField", Integer
                    .toString(col));
        }
        // check if the cursor is in DBCS char
        tmpField = fft.getField(cursorSBA);

        // Because && binds tighter than ||, this branch is taken for any field when cursorSBA is
        // not 0.
        if (tmpField != null
                && (cursorSBA != 0x00 || !IsSIChar(cursorSBA)
                        || !tmpField.isDBCSOnlyField() && !tmpField
                        .isDBCSEitherField())) {
            if (tmpField.isContField()) {
                tmpCursorSBA = getEndPositionOfContField(col * Columns, tmpField);
            } else {
                if (tmpField.isBidiRightToLeftField() && !isFieldReverse) {
                    tmpCursorSBA = tmpField.getEndPosition(col * Columns,
                            (col + 1) * Columns - 1);
                } else if (tmpField.isBidiRightToLeftField() && isFieldReverse) {
                    sFRow = tmpField.getStartPos() / Columns;
                    eFRow = tmpField.getEndPos() / Columns;

                    // A field on one row is searched only on the cursor's row. A field spanning
                    // rows is searched from its first row through its last row.
                    if (sFRow == eFRow) { // in the same row
                        tmpCursorSBA = getStartPosition(col * Columns,
                                (col + 1) * Columns - 1, tmpField);
                    }
                    else
                        tmpCursorSBA = getStartPosition(sFRow * Columns, (eFRow + 1)
                                * Columns - 1, tmpField);
                } else if (!tmpField.isBidiRightToLeftField()
                        && !isFieldReverse) {
                    tmpCursorSBA = tmpField.getEndPosition(col * Columns,
                            (col + 1) * Columns - 1);
                } else {
                    // non-RTL field in reversed state
                    tmpCursorSBA = getStartPosition(col * Columns,
                            (col + 1) * Columns - 1, tmpField);
                }

                // handle numeric-only case
                if ((tmpField.isNumericOnlyField()
                        || tmpField.isDigitsOnlyField() || tmpField
                        .isSignedNumericField()) && isRTLScreen()) {
                    tmpCursorSBA = getStartPosition(col * Columns,
                            (col + 1) * Columns - 1, tmpField);
                } else if ((tmpField.isNumericOnlyField()
                        || tmpField.isDigitsOnlyField() || tmpField
                        .isSignedNumericField())
                        && !isRTLScreen()) {
                    tmpCursorSBA = tmpField.getEndPosition(col * Columns,
                            (col + 1) * Columns - 1);
                }
            }

        }
        // if not in a field
        else {
            if (screenRLTopBottom) {
                int fieldIndex; 
                Field5250 field;
                
                fieldIndex = bdFindXField(fft.previousNonByPassInputFieldPos(cursorSBA));
                field = (Field5250) fft.elementAt(fieldIndex);
                startPos = field.getStartPos();
                
               
            } else
                startPos = fft.nextNonByPassInputFieldPos(cursorSBA);

            // A negative position means no input field was found. The method returns without
            // moving the cursor, and keyProcessed stays unchanged.
            if (startPos < 0)
                return;
            tmpField = fft.getField(startPos);
            int fieldRow = startPos / Columns;

            if (tmpField.isContField()) {
                tmpCursorSBA = getEndPositionOfContField(fieldRow * Columns,
                        tmpField);
            } else if (tmpField.isBidiRightToLeftField()) {
                tmpCursorSBA = getStartPosition(fieldRow * Columns, (fieldRow + 1)
                        * Columns - 1, tmpField);
            } else {
                tmpCursorSBA = tmpField.getEndPosition(fieldRow * Columns,
                        (fieldRow + 1) * Columns - 1);
            }
        }

        // set cursor position to an appropriate location considering if it is
        // DBCS
        if (DBCSsession) {

            // The cursor steps past an SI unless that would leave the field or the row. It steps
            // back off a DBCS second byte, so it always rests on a character's first cell.
            if (IsSIChar(tmpCursorSBA) && tmpCursorSBA != tmpField.getEndPos()
                    && tmpCursorSBA % Columns != Columns - 1)
                // move cursor to the next character after SI
                tmpCursorSBA++;
            else if (IsDBCS2ndChar(tmpCursorSBA)) {
                // move cursor to the character before 2nd character
                tmpCursorSBA--;
            }
        }
        
        // For tagged-CCSID fields the logical position is kept in UnicodeCursorSBA, and the cursor
        // is shown at the visual position.
        if(isTaggedCCSIDFld(tmpCursorSBA))
        {
        	UnicodeCursorSBA = tmpCursorSBA;
        	tmpCursorSBA = getVisualIndexFromLogicalIndex(tmpCursorSBA);
        }

        setCursorPosition(tmpCursorSBA);
        keyProcessed = true;
    }

    // scans from the start position towards the end position past blank
    // ('@' or '\0') cells and returns the last blank cell before the first
    // non-blank one
    int getStartPosition(int sp, int ep, Field5250 field) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(this.className, "getStartPosition", String.valueOf(sp)
                    + " ,"
                    + String.valueOf(ep) + " ," + field.toString());
        }

        char[] textPlane = super.HostPlane;
        int stPos = field.getStartPos();
        int edPos = field.getEndPos();
        int search = 0;

        // Ending position check
        ep = (stPos > edPos && ep < stPos && ep > edPos) ? edPos
                : (stPos <= edPos && (ep < stPos || ep > edPos)) ? edPos : ep;
        // Starting position check
        sp = (stPos > edPos && sp < stPos && sp > edPos) ? stPos
                : (stPos <= edPos && (sp < stPos || sp > edPos)) ? stPos : sp;

        // calculate search position
        search = sp;
        while (search != ep) {
            if (textPlane[search] == '@' || textPlane[search] == '\0') {
                search++;
                continue;
            }
            // The result is the last blank cell before the text. It is sp if text starts at sp,
            // and ep if everything up to ep is blank.
            if (search != sp)
                search--;
            break;
        }

        if (ECLPS.traceLevel == 3) {
            traceExit(this.className, "getStartPosition", String
                    .valueOf(search));
        }

        return search;
    }

    protected void bdResetArabic() {
        // In word processing mode the BIDI state is left untouched.
        if (!isWPModeOnFlag) {
            isFieldReverse = false;
            isRTLCursor = false;
            // Layer 0 is used only on an RTL screen outside system-request mode. In every other
            // case layer 1 is used.
            if (isRTLScreen() && !super.isSysreqMode()) {
                bdChangeLayer((short) 0);
            } else {
                bdChangeLayer((short) 1);
            }
            isAutoShape = true; // reset the auto shape toggle
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);

            int tmp = 0;
            if (isAutoShape) {
                tmp = 0;
            } else {
                tmp = 1;
            }
            ((ECLOIABIDI) session.GetOIA()).setBIDIShapeMode(tmp);
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(71, isNLSLayer);
        }
    }

    /**
     * set arabic field sensitive for right to left orientation
     */
    protected void bdSetArabicRL() {
        Field5250 tmpField;
        int position = super.getCursorPosition();

        tmpField = fft.getField(position);
        // With no field under the cursor, nothing changes.
        if (tmpField == null) {
            return;
        }

        // if the current field is rtl field
        if (tmpField.isBidiRightToLeftField()) {
            // in the RTL field
            bdCheckScreenRL(true);
        } else {
            // in non-RTL field
            bdCheckScreenRL(false);
        }

        // set in numeric-only non-edit field
        if (tmpField.isNumericOnlyField() || tmpField.isDigitsOnlyField()
                || tmpField.isSignedNumericField()) {
            // Numeric fields override whatever bdCheckScreenRL set, forcing the Latin layer and
            // clearing the RTL cursor and field-reverse flags.
            switchToLatinLayer();
            isRTLCursor = false;
            isFieldReverse = false;
            ((ECLOIABIDI) session.GetOIA()).setBIDIMode(72, isRTLCursor);

        }
    }

    /**
     * sets the screenRLTopBottom variable
     * 
     * @param value
     *            boolean true of false value
     */
    protected void setBidiRLTopBottom(boolean value) {

        if (ECLPS.traceLevel == 3) {
            traceEntry(this.className, "setBidiRLTopBottom", String
                    .valueOf(value));
        }

        this.screenRLTopBottom = value;
        // OIA mode 70 is on exactly when screenRLTopBottom and isScreenReversed differ.
        if (this.screenRLTopBottom != isScreenReversed)
            ((ECLOIABIDI) session.GetOIA())
                    .setBIDIMode(70, true);
        else
            ((ECLOIABIDI) session.GetOIA())
                    .setBIDIMode(70, false);
    }

    /**
     * finds the leftmost input field on the row of the given field
     * 
     * @param fieldIndex
     *            int index of the field in the field table
     * @return int index of the leftmost field on that row
     */
    protected int bdFirstField(int fieldIndex) {
        // get the field at the given index
        Field5250 tmpField = (Field5250) fft.elementAt(fieldIndex);

        // get the row
        int row = tmpField.getStartPos() / super.GetSizeCols();
        int pos = -1;

        // find the leftmost starting position on the same row
        int sPos = tmpField.getStartPos();
        // The scan is circular. It starts after fieldIndex, wraps to 0 and stops on returning to
        // fieldIndex, so each other field is visited once.
        int i = fieldIndex + 1;
        while (i != fieldIndex) {
            if (i > fft.size() - 1)
                i = 0;
            Field5250 otherField = (Field5250) fft.elementAt(i);
            if (!otherField.isByPassField()
                    && otherField.getStartPos() / super.GetSizeCols() == row
                    && sPos > otherField.getStartPos()) {

                // The strict comparison keeps the first field found when two fields start at the
                // same position.
                sPos = otherField.getStartPos();
                pos = i;
            }
            if (i != fieldIndex)
                i++;
        }
        // fieldIndex is returned when no non-bypass field lies further left on its row.
        pos = (pos == -1) ? fieldIndex : pos;

        return pos;
    }

    /**
     * find RTL field position
     * 
     * @param start
     *            int start position of field
     * @return int return the field order associated with the start position
     */
    protected int bdFindPField(int start) {
        int oldOrder = getFieldOrder(fft.getField(start));
        int pr = start / super.GetSizeCols();
        int idx = fft.nextNonByPassInputFieldPos(start + 1);
        Field5250 nextField = fft.getField(idx);
        int nOrder = getFieldOrder(nextField);
        // field in the same row
        if (pr == nextField.getStartPos() / super.GetSizeCols()) {
            return nOrder;
        } else {
            int pField = bdFirstField(oldOrder);
            Field5250 tmpField = (Field5250) fft.elementAt(pField);
            int leftPos = tmpField.getStartPos();
            // find the next field to position the cursor

            int idx1 = fft.previousNonByPassInputFieldPos(leftPos - 1);
            pField = getFieldOrder(fft.getField(idx1));
            pField = bdFirstField(pField);

            return pField;
        }
    }

    /**
     * sets the textOrientation variable
     * 
     * @param value
     *            int is the value to set the textOrientation
     */
    public void setTextOrientation(int value) {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(this.className, "setTextOrientation", String
                    .valueOf(value));
        }
        this.textOrientation = value;
    }

    /**
     * sets the roundTripFlag variable
     * 
     * @param value
     *            int is the value to set the roundTripFlag
     */
    public void setRoundTrip(int value) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(this.className, "setRoundTrip", String.valueOf(value));
        }
        this.roundTripFlag = value;
    }

    /**
     * sets the textType variable
     * 
     * @param value
     *            int is the value to set the textType
     */
    public void setTextType(int value) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(this.className, "setTextType", String.valueOf(value));
        }
        this.textType = value;
    }

    /**
     * sets the lamAlefString variable
     * 
     * @param value
     *            int is the value to set the lamAlefString
     */
    public void setLamAlef(int value) {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(this.className, "setLamAlef", String.valueOf(value));
        }
        this.lamAlefString = value;
    }

    /**
     * sets the numeralShape variable
     * 
     * @param value
     *            int is the value to set the numeralShape
     */
    public void setNumeralShape(int value) {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(this.className, "setNumeralShape", String.valueOf(value));
        }
        this.numeralShape = value;
    }
}
