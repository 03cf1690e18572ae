package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiOrder;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import java.util.Vector;

/**
 * This is the class for PS Bidi Services for a host session
 */
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {
    protected boolean isRTLCursor = false;
    protected int textOrientation = 0xf8b9;
    private int roundTripFlag = 0xf883;
    /**
     * This is the logical cursor index kept after a word tab in a tagged CCSID field.
     */
    private int UnicodeCursorSBA = 0;

    /**
     * processes word tab ECLPS processWordTab (rt to lefT)
     */
    protected boolean processWordTab(boolean Right) {
        if (ECLPS.traceLevel >= 2) {
            logRASObj.traceEntry(className, "processWordTab", "isRight= " + Right);
        }
        int cursorpos = 0;
        int endpos = 0;

        Field5250 newfield = null;
        Field5250 fld = null;
        boolean isRight = Right;
        // This is the position before the tab. The leftward branch compares against it to tell
        // whether the tab stayed inside the starting word.
        int firstpos = super.getCursorPosition();

        // On an RTL screen left and right are mirrored, so the base word tab is asked for the
        // opposite direction.
        if (isRTLScreen()) {
            if (isRight) isRight = false;
            else isRight = true;
        }

        int pos = super.getCursorPosition();
        //getting the field which contains the cursor
        fld = fft.getField(pos);

        // Tagged CCSID fields are tabbed in logical order
        if (isTaggedCCSIDFld(cursorSBA))
            cursorSBA = getLogicalIndexFromVisualIndex(cursorSBA);
        // keyProcessed is only ever set to true here, so an earlier true value is returned even if
        // this tab does nothing.
        if (super.processWordTab(isRight)) keyProcessed = true;
        // This test runs on the new position. For a tagged CCSID field, UnicodeCursorSBA keeps the
        // logical index and cursorSBA goes back to visual.
        if (isTaggedCCSIDFld(cursorSBA)) {
            UnicodeCursorSBA = cursorSBA;
            cursorSBA = this.getVisualIndexFromLogicalIndex(cursorSBA);
        }

        int wordTabPos = super.getCursorPosition();
        newfield = fft.getField(wordTabPos);
        if (ECLPS.traceLevel >= 3)
            logRASObj.traceMessage("current cursor position is= " + wordTabPos);

        // The shaping mode is touched only when the tab lands in a different field. Landing in any
        // field turns on Arabic RL, and landing in no field resets it.
        if (newfield != fld) {
            if (newfield != null)
                bdSetArabicRL();
            else
                bdResetArabic();
        }

        // This is the same test as isRight after the flip above: it is true when the cursor moves
        // right on screen.
        if (((Right) && !isRTLScreen()) || ((!Right) && isRTLScreen()))
        {
            if (newfield != null && newfield.isBidiRightToLeftField())
            {   // Move the cursor to the end of the current word

                // In an RTL field the cursor rests on the last character of the word. A word in
                // 10..14 followed by a blank at 15 puts it on 14. Only a null or a blank ends the
                // scan.
                int i = wordTabPos;
                while (TextPlane[i] != 0x00 && TextPlane[i] != 0x20)
                    i++;
                i = i - 1;
                if (i > newfield.getEndPos()) // If the CUrsor moves over the input field Reset Shaping
                {
                    bdResetArabic();
                }
                setCursorPosition(i);
            }


        } else {
            if (newfield != null) {
                if (ECLPS.traceLevel >= 3)
                    logRASObj.traceMessage("Is RTL Field= " + newfield.isBidiRightToLeftField());
                if (newfield.isBidiRightToLeftField()) {
                    int i = wordTabPos;
                    endpos = newfield.getEndPos();
                    // The scan also stops once it passes firstpos. i > firstpos means no blank or
                    // null lies between the new position and the starting cursor, so the tab did
                    // not leave the starting word.
                    while (TextPlane[i] != 0x00 && TextPlane[i] != 0x20 && i <= firstpos)
                        i++;
                    if (i > firstpos) {
                        // Go to the start of the word and tab once more to the left
                        int j = wordTabPos;
                        while (TextPlane[j] != 0x00 && TextPlane[j] != 0x20) j--;
                        // j stops on the blank or null before the word, so j + 1 is its first
                        // character.
                        firstpos = j + 1;
                        setCursorPosition(firstpos);
                        bdResetArabic();
                        // The position is read back after the move so that fld is the field at the
                        // word start. That field is the reference for the shaping check after the
                        // second tab.
                        firstpos = super.getCursorPosition();
                        fld = fft.getField(firstpos);
                        // This always tabs left, without the RTL screen flip applied above.
                        super.processWordTab(false);  // Shift the Cursor to left
                        wordTabPos = super.getCursorPosition();
                        newfield = fft.getField(wordTabPos);

                        if (newfield != fld) {
                            if (newfield != null)
                                bdSetArabicRL();
                            else
                                bdResetArabic();
                        }

                    }
                    if (newfield != null) {

                        // As in the rightward case, the cursor ends on the last character of the
                        // word the tab reached.
                        cursorpos = wordTabPos;
                        while (TextPlane[cursorpos] != 0x00 && TextPlane[cursorpos] != 0x20)
                            cursorpos++;
                        wordTabPos = cursorpos - 1;
                    }
                    setCursorPosition(wordTabPos);
                }
            }

        }

        return keyProcessed;

    }

    /**
     * get end position of a continuation field
     */
    private int getEndPositionOfContField(int startPos, Field5250 contField) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "getEndPositionOfContField", String.valueOf(startPos) + " ," + contField.toString());
        }
        int startingPos = 0;
        int pos = 0;
        int firstFieldEndPos = 0;
        int startingFieldPtr = 0;

        startingFieldPtr = contField.get1stContField().getStartPos();

        // Vector.lastElement and firstElement throw NoSuchElementException on an empty chain, so
        // the chain must hold at least one segment.
        Vector contFieldVector = fft.getContFieldChain(contField);

        boolean isCursorMovingtoRight = true;
        // The cursor moves left on screen when its direction differs from the screen's: an RTL
        // cursor on an LTR screen, or an LTR cursor on an RTL screen.
        if ((this.isRTLCursor && !isRTLScreen()) || (!isRTLCursor && isRTLScreen()))
            isCursorMovingtoRight = false;

        Field5250 lastCFld = null;
        lastCFld = (Field5250) contFieldVector.lastElement();
        // The walk starts at the first segment for an RTL field moving right or an LTR field
        // moving left, and at the last segment otherwise.
        if ((contField.isBidiRightToLeftField() && isCursorMovingtoRight) ||
                (!contField.isBidiRightToLeftField() && !isCursorMovingtoRight)) {
            lastCFld = (Field5250) contFieldVector.firstElement();
        }
        firstFieldEndPos = lastCFld.getEndPos();
        startingPos = lastCFld.getStartPos();
        if (!isCursorMovingtoRight) {
            firstFieldEndPos = lastCFld.getStartPos();
        }
        startingFieldPtr = contFieldVector.indexOf(lastCFld);

        // Walk the chain while the position stays on a segment boundary
        while (true) {
            // Landing exactly on the segment's end (moving left) or start (moving right) means the
            // position carries on into the adjacent segment, so the walk continues.
            if (!isCursorMovingtoRight) {
                pos = getStartPosition(startPos, lastCFld.getEndPos(), lastCFld);
            } else {
                pos = lastCFld.getEndPosition(startPos, lastCFld.getEndPos());
            }
            if (((!isCursorMovingtoRight) && (pos != lastCFld.getEndPos()))
                    || ((isCursorMovingtoRight) && (pos != lastCFld.getStartPos())))
                break;
            // The step direction follows the same field-direction and movement rule as the choice
            // of starting segment.
            if ((lastCFld.isBidiRightToLeftField() && isCursorMovingtoRight) ||
                    (!lastCFld.isBidiRightToLeftField() && !isCursorMovingtoRight)) {
                startingFieldPtr += 1;
            } else {
                startingFieldPtr -= 1;

            }

            if (((startingFieldPtr < 0) && (isCursorMovingtoRight)) ||
                    ((startingFieldPtr >= contFieldVector.size()) && (!isCursorMovingtoRight)))
                break;
            lastCFld = (Field5250) contFieldVector.elementAt(startingFieldPtr);
        }

        if (ECLPS.traceLevel == 3) {
            traceExit(className, "getEndPositionOfContField", String.valueOf(pos));
        }
        // When the walk stops on a boundary, that boundary position of the last segment checked is
        // returned.
        return pos;
    }

    /**
     * checks if the cursor is outside the cont field
     */
    boolean isOutOfContField(int startPos) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "isOutOfContField", String.valueOf(startPos));
        }
        Field5250 field = fft.getField(startPos);
        // A position in a field that is not a continuation field always counts as outside.
        if (!field.isContField()) {
            return true;
        }
        boolean isOutOfContField = true;

        Vector contFieldVector = null;
        Field5250 firstCFld = null;

        contFieldVector = fft.getContFieldChain(field);
        // Inside means within any segment of the chain, with both bounds inclusive.
        for (int ptr = 0; ptr < contFieldVector.size(); ptr++) {
            firstCFld = (Field5250) contFieldVector.elementAt(ptr);
            if ((startPos >= firstCFld.getStartPos()) && (startPos <= firstCFld.getEndPos()))
                isOutOfContField = false;
        }
        if (ECLPS.traceLevel == 3) {
            traceExit(className, "isOutOfContField", String.valueOf(isOutOfContField));
        }
        return isOutOfContField;

    }

    /* Adjusts the spaces at the start (or, on an RTL screen, the end) of the
       field for the Lam-Alef characters it holds */
    private boolean updateProtectedSpace(Field5250 field) {
        int nStartPos = 0;
        int nEndPos = 0;
        int nCount = 0;
        int i = 0;
        boolean flag = true;
        nStartPos = field.getStartPos();
        nEndPos = field.getEndPos();
		/* First Step Count Lam-Alef characters in the Field */
        for (i = nStartPos; i <= nEndPos; i++)
            if (HODbidiShape.isLamAlefFE(TextPlane[i]))
                nCount++;

        // Continuation fields are counted and adjusted across the whole chain, so the count above
        // is not used for them.
        if (field.isContField()) // For continuation fields
        {
            return updateProtectedSpaceInCntFld(field);
        }

        // On an LTR screen the first nCount cells of the field are reserved, one per Lam-Alef. A
        // protected space (0x00) there becomes an ordinary space.
        if (isRTLScreen() == false) {
            for (i = nStartPos; i < nStartPos + nCount; i++) {
                if (HostPlane[i] == 0x00) {
                    TextPlane[i] = 0x20;
                    HostPlane[i] = (char) codepage.uni2sb((short) 32);
                    UpdatePlane[i] = '\1';
                } else if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // If not Space
                {
                    // A reserved cell that already holds a character means the room cannot be
                    // made. The result is false and the remaining cells are left alone.
                    if (nCount > 0)
                        flag = false;
                    break;
                }
            }
			/* Put 0x00 in the Host Plane for the remaining leading spaces */
            for (i = nStartPos; i <= nEndPos; i++) {
                if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) break;
            }
            // Leading spaces past the reserved cells become protected spaces. With nCount 2, field
            // start 10 and spaces at 10..14, cells 12..14 get 0x00.
            for (int i1 = nStartPos + nCount; i1 < i; i1++) {
                HostPlane[i1] = 0x00; // Set to Protected Space
                TextPlane[i1] = 0x20;
                UpdatePlane[i1] = '\1';
            }
        } else // RTL screen
        {
            // The RTL screen mirrors this: the last nCount cells are reserved, and the trailing
            // spaces before them become protected spaces.
            for (i = nEndPos; i > nEndPos - nCount; i--) {
                if (HostPlane[i] == 0x00) {
                    TextPlane[i] = 0x20;
                    HostPlane[i] = (char) codepage.uni2sb((short) 32);
                    UpdatePlane[i] = '\1';
                } else if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // If not Space
                {
                    if (nCount > 0)
                        flag = false;
                    break;
                }
            }
			/* Put 0x00 in the Host Plane for the remaining trailing spaces */
            for (i = nEndPos; i >= nStartPos; i--) {
                if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) break;
            }
            for (int i1 = nEndPos - nCount; i1 > i; i1--) {
                HostPlane[i1] = 0x00; // Set to Protected Space
                TextPlane[i1] = 0x20;
                UpdatePlane[i1] = '\1';
            }
        }

        // This is false only when a reserved cell held a character.
        return flag; // return whether updated
    }

    private boolean isProtectedSpace(Field5250 field, int posToCheck) {
        if (ECLPS.traceLevel == 3) {
            traceEntry(className, "isProtectedSpace", String.valueOf(field.toString()) + String.valueOf(posToCheck));
        }

        int nFieldStartPos = 0;
        int nFieldEndPos = 0;
        int nStartPos = 0;
        int i = 0;
        int nCount = 0;

        nFieldStartPos = field.getStartPos();
        nFieldEndPos = field.getEndPos();

        if (field.isContField()) // For continuation fields
            return isProtectedSpaceInCntFld(field, posToCheck);

        for (i = nFieldStartPos; i <= nFieldEndPos; i++)
            if (HODbidiShape.isLamAlefFE(TextPlane[i]))
                nCount++;

        // Without a Lam-Alef no cell is reserved.
        if (nCount == 0) // No Lam-Alef found
            return false;

        if (isRTLScreen() == false)
        {
            nStartPos = nFieldStartPos;
            // i ends at the first reserved cell holding a character, or just past the reserved
            // cells. Field start 10 and nCount 2, with both cells spaces, give i 12, so position
            // 11 returns true.
            for (i = nStartPos; i <= nStartPos + nCount - 1; i++)
                if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // Checking whether characters mapped
                    break;
        } else // RTL screen
        {
            nStartPos = nFieldEndPos;
            for (i = nStartPos; i >= nFieldEndPos - nCount; i--)
                if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // Checking whether characters mapped
                    break;
            // The RTL scan runs downward from the field end, and a position after where it stopped
            // is reported.
            if (i < posToCheck)
                return true;
            else return false;
        }

        if (i > posToCheck)
            return true;

        return false;
    }

	/* Adjusts the protected spaces for the Lam-Alef characters of a
	   continuation field */
    private boolean updateProtectedSpaceInCntFld(Field5250 field) {
        int nStartPos = 0;
        int nEndPos = 0;
        int nCount = 0;
        int i = 0;
        int nCountTemp = 0;
        int nSpaceCount = 0;
        boolean flag = true;
        nStartPos = field.getStartPos();
        nEndPos = field.getEndPos();
        Field5250 tmpfield = null;

        // The loop ends only when getNextContFieldSegment returns null, so every segment from the
        // first is counted.
        if (field.isContField()) {
            tmpfield = field.get1stContField();
            while (tmpfield != null) {
                nStartPos = tmpfield.getStartPos();
                nEndPos = tmpfield.getEndPos();
				/* First Step Count Lam-Alef characters in the Field */
                for (i = nStartPos; i <= nEndPos; i++)
                    if (HODbidiShape.isLamAlefFE(TextPlane[i]))
                        nCount++;
                tmpfield = fft.getNextContFieldSegment(tmpfield);
            }
            // nCountTemp keeps the total because nCount is used up while reserving below.
            nCountTemp = nCount;
        }

        if (field.isContField()) {
            tmpfield = field.get1stContField();
            boolean bAbortSpace = false;
            if (isRTLScreen() == false)
            {
                while ((nCount > 0) && (tmpfield != null) && (!bAbortSpace)) {
                    nStartPos = tmpfield.getStartPos();
                    // The reserved cells can span segments. With 5 cells still needed and a
                    // segment 20..22, all three cells are used and 2 carry into the next segment.
                    if ((tmpfield.getEndPos() < nStartPos + nCount))
                        nEndPos = tmpfield.getEndPos() + 1;
                    else
                        nEndPos = nStartPos + nCount;
                    for (i = nStartPos; i < nEndPos; i++) {
                        if (HostPlane[i] == 0x00) {
                            TextPlane[i] = 0x20;
                            HostPlane[i] = (char) codepage.uni2sb((short) 32);
                            UpdatePlane[i] = '\1';
                        } else if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) // If not Space
                        {
                            if (nCount > 0)
                                flag = false;
                            bAbortSpace = true;
                            break;
                        }
                    }
                    nCount -= (nEndPos - nStartPos);
                    tmpfield = fft.getNextContFieldSegment(tmpfield);
                }
                // Count the leading spaces of the chain
                tmpfield = field.get1stContField();
                bAbortSpace = false;
                // This counts the ordinary spaces from the start of the chain, stopping at the
                // first other cell, 0x00 included.
                while (tmpfield != null && (!bAbortSpace)) {
                    nStartPos = tmpfield.getStartPos();
                    nEndPos = tmpfield.getEndPos();
                    for (i = nStartPos; i <= nEndPos; i++)
                        if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) {
                            bAbortSpace = true;
                            break;
                        } else
                            nSpaceCount++;
                    tmpfield = fft.getNextContFieldSegment(tmpfield);
                }
                bAbortSpace = false;
                // Only spaces beyond the reserved cells are turned into protected spaces.
                if (nSpaceCount > nCountTemp) {
                    tmpfield = field.get1stContField();
                    Vector tmpVector = fft.getContFieldChain(tmpfield);
                    int nSegLen = tmpfield.getStartPos() - tmpfield.getEndPos();
                    Field5250 tmpfield2 = (Field5250) tmpVector.elementAt(nSpaceCount / nSegLen);
                    int nStartPosT = tmpfield2.getStartPos() + (nSpaceCount % nSegLen);
                    int nCount1T = nCountTemp % nSegLen;
                    while ((tmpfield2 != null) && (!bAbortSpace)) {
                        nStartPos = tmpfield2.getStartPos();
                        nEndPos = tmpfield2.getEndPos();
                        for (i = nStartPos + nCount1T; i <= nEndPos; i++) {
                            if (i >= nStartPosT) {
                                bAbortSpace = true;
                                break;
                            } else {
                                HostPlane[i] = 0x00;
                                TextPlane[i] = 0x20;
                                UpdatePlane[i] = '\1';
                            }
                        }
                        nCount1T = 0;
                        tmpfield2 = fft.getNextContFieldSegment(tmpfield2);
                    }
                }
            }
        }

        return flag; // return whether updated
    }

    private boolean isProtectedSpaceInCntFld(Field5250 field, int posToCheck) {
        int nFieldStartPos = 0;
        int nFieldEndPos = 0;
        int i = 0;
        int nStartPos = 0;
        int nCount = 0;

        nFieldStartPos = field.getStartPos();
        nFieldEndPos = field.getEndPos();

        Field5250 tmpfield = field.get1stContField();
        while (tmpfield != null) {
            nStartPos = tmpfield.getStartPos();
            nFieldEndPos = tmpfield.getEndPos();

		/* First Step Count Lam-Alef characters in the Field */
            for (i = nStartPos; i <= nFieldEndPos; i++)
                if (HODbidiShape.isLamAlefFE(TextPlane[i]))
                    nCount++;
            tmpfield = fft.getNextContFieldSegment(tmpfield);
        }

        if (nCount == 0) // No Lam-Alef found
            return false;
        if (isRTLScreen() == false)
        {
            tmpfield = field.get1stContField();
            boolean bAbortSpace = false;
            // This is the same spanning scan as when reserving. i is left at the first reserved
            // cell holding a character, or at the end of the last span checked.
            while ((nCount > 0) && (tmpfield != null) && (!bAbortSpace)) {
                nStartPos = tmpfield.getStartPos();
                if ((tmpfield.getEndPos() < nStartPos + nCount))
                    nFieldEndPos = tmpfield.getEndPos() + 1;
                else
                    nFieldEndPos = nStartPos + nCount;
                for (i = nStartPos; i < nFieldEndPos; i++) {
                    if (HostPlane[i] != (char) codepage.uni2sb((short) 32)) {
                        bAbortSpace = true;
                        break;
                    }
                }
                nCount -= (nFieldEndPos - nStartPos);
                tmpfield = fft.getNextContFieldSegment(tmpfield);
            }

            if (i > posToCheck)
                return true;
        }

        return false;
    }

    /**
     * Enables/disables Arabic shaping
     */
    public void shapeMacro(boolean boolshapeMacro) {
        // Enabling saves the orientation and forces 0xf8b9, and disabling restores the saved
        // value. Enabling twice saves the forced value over the first one. Disabling without
        // enabling restores the initial 0xf8b9.
        shapeBIDIMacro = boolshapeMacro;
        if (shapeBIDIMacro) {
            temptextOrientation = textOrientation;  // Save the present mode
            textOrientation = 0xf8b9;
        } else
            textOrientation = temptextOrientation; // Restore the mode
    }

    private boolean shapeBIDIMacro = false;
    private int temptextOrientation = 0xf8b9;

	/* Converts the Visual Text into the Logical Form */
    public String ConvertVisualToLogical(String VisualText, boolean bBidiLevel, boolean bSeparateLines) {
        if (ECLPS.traceLevel >= 2) {
            traceEntry(className, "ConvertVisualToLogical", VisualText + " ," + String.valueOf(bBidiLevel) + ", " + String.valueOf(bSeparateLines));
        }
        char[] chars = VisualText.toCharArray();
        HODbidiShape Shape = new HODbidiShape();
        HODbidiOrder  Order = new HODbidiOrder();

        int i = 0;
        int j = 0;
        HODbidiAttribute attr_1 = null;
        HODbidiAttribute attr_2 = null;
        int nLen = 0;

        nLen = chars.length;
        // With bBidiLevel no line is reversed first. Only the attribute pair differs from the
        // other paths.
        if (bBidiLevel)
        {
            if (bSeparateLines) {
                attr_1 = new HODbidiAttribute(18035711L, 17825808L);
                attr_2 = new HODbidiAttribute(18035711L, 17826064L);
            } else {
                attr_1 = new HODbidiAttribute(18035711L, 17891344L);
                attr_2 = new HODbidiAttribute(18035711L, 17826048L);
            }
            if (getHaclBidi()) {
                if (roundTripFlag == 0xf883) {
                    attr_1.setAttribute(1048576L, 1048576L);
                    attr_2.setAttribute(1048576L, 0L);
                } else {
                    attr_1.setAttribute(1048576L, 1048576L);
                    attr_2.setAttribute(1048576L, 1048576L);
                }
            }
        } else if (bSeparateLines) {
            /* Reverse each line of the data */

            i = 0;
            j = 0;
            // str is a snapshot taken before any reversal. Reversing a line inside chars keeps its
            // length, so offsets found in str stay valid for chars.
            String str = new String(chars);
            j = str.indexOf(0x0a, i);
            while (j != -1) {
                // A CR right before the LF is left out of the line, so for "AB\r\nCD" j moves from
                // 3 to 2 and only "AB" is reversed.
                if ((j > 1) && (str.charAt(j - 1) == 0x0d)) j--;
                if (j - i > 0) {
                    String part = str.substring(i, j);
                    StringBuffer strBuffer = new StringBuffer(part);
                    strBuffer.reverse();
                    strBuffer.getChars(0, j - i, chars, i);

                }
                // Skips the line break. After "AB\r\n", j points at the CR and chars[j + 1] is the
                // LF, so i becomes 4. Two LFs in a row are also skipped together.
                if ((j + 1 < nLen) && (chars[j + 1] == 0x0a))
                    i = j + 2;
                else
                    i = j + 1;
                if (i < nLen)
                    j = str.indexOf(0x0a, i);
                else
                    j = -1;
            }

            // This handles the text after the last line break, or the whole text when there is
            // none.
            if ((j == -1) && (i < nLen)) {
                String part = str.substring(i, nLen);
                StringBuffer strBuffer = new StringBuffer(part);
                strBuffer.reverse();
                strBuffer.getChars(0, nLen - i, chars, i);
            }
            attr_1 = new HODbidiAttribute(18035711L, 17825808L);
            attr_2 = new HODbidiAttribute(18035711L, 17826064L);
        } else {
            attr_1 = new HODbidiAttribute(18035711L, 17891344L);
            attr_2 = new HODbidiAttribute(18035711L, 17891584L);
        }
        // On the bBidiLevel path these settings are applied a second time with the same values.
        if (getHaclBidi()) {
            if (roundTripFlag == 0xf883) {
                attr_1.setAttribute(1048576L, 1048576L);
                attr_2.setAttribute(1048576L, 0L);
            } else {
                attr_1.setAttribute(1048576L, 1048576L);
                attr_2.setAttribute(1048576L, 1048576L);
            }
        }
        /* Reorder each line of the data */

        i = 0;
        j = 0;
        // The line breaks are searched again in a fresh copy because the reversal above rewrote
        // chars. Each line keeps its length, so the offsets still match.
        String str = new String(chars);
        j = str.indexOf(0x0a, i);
        while (j != -1) {
            if ((j > 1) && (str.charAt(j - 1) == 0x0d)) j--;
            if (j - i > 0) {
                String part = str.substring(i, j);
                char[] tmpBuf = new char[part.length()];
                part.getChars(0, part.length(), tmpBuf, 0);
                Order.order(attr_1, attr_2, tmpBuf);
                // The ordered line is copied back over the same span, so Order.order must leave
                // the buffer length unchanged.
                System.arraycopy(tmpBuf, 0, chars, i, j - i);
            }
            if ((j + 1 < nLen) && (chars[j + 1] == 0x0a))
                i = j + 2;
            else
                i = j + 1;
            if (i < nLen)
                j = str.indexOf(0x0a, i);
            else
                j = -1;
        }

        if ((j == -1) && (i < nLen)) {
            String part = str.substring(i, nLen);
            char[] tmpBuf = new char[part.length()];
            part.getChars(0, part.length(), tmpBuf, 0);
            Order.order(attr_1, attr_2, tmpBuf);
            System.arraycopy(tmpBuf, 0, chars, i, nLen - i);
        }

        // Lam-Alef expansion runs on the already reordered text, and its result replaces chars
        // before ConvertFEto06 works on it.
        if (codepage.IsArabic()) {
            chars = Shape.ExpandLamAlef(chars, chars.length, false, true);
            Order.ConvertFEto06(chars);
        }
        if (ECLPS.traceLevel >= 2) {
            traceExit(className, "ConvertVisualToLogical", String.valueOf(chars));
        }

        return new String(chars);
    }
}
