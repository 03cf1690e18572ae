package com.ibm.eNetwork.ECL.tn5250.bidi;

import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLPSBIDIServices;
import com.ibm.eNetwork.ECL.tn5250.Field5250;
import com.ibm.eNetwork.ECL.tn5250.PSNVT5250;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.font.FontRenderContext;
import java.awt.font.TextLayout;
import java.awt.geom.Point2D;

/**
 * Presentation space for 5250 with Unicode BIDI support. Visual screen positions inside tagged
 * CCSID fields are mapped to and from logical positions by hit-testing a TextLayout built with the
 * Graphics font.
 */
public class PS5250BIDI extends PSNVT5250 implements ECLPSBIDIServices {

    // Unicode Field
    protected int	RTLUnicodeString  = 63613;

    private   int CursorWidth = 0;
    private   int RowHight = 0;
    private Graphics gObject = null;
    private   int UnicodeCursorSBA = 0;
    private   boolean isMonoSpacedFont = false;
    private   boolean isUnicodeDataStreamEnabled = false;
    private   Font fontUnicode = null;
    private   FontRenderContext frcUnicode = null;

    //****************************************************************************
    //
    // BIDI functionality
    //
    //****************************************************************************

    private synchronized int copyRectUNI(char buffer[],
                                         int  startRow,
                                         int  startCol,
                                         int  endRow,
                                         int  endCol)
    {
        if (ECLPS.traceLevel >= 2)
            traceEntry(className, "copyRectUNI", String.valueOf(buffer)+" ,"+startRow+" ,"+startCol+", "+endRow+", "+endCol);
        // Corners are swapped so any two opposite corners give the same rectangle. Rows and
        // columns are 1-based here and 0-based in the planes.
        if (startRow > endRow) {
            int x = startRow;
            startRow = endRow;
            endRow = x;
        }
        if (startCol > endCol) {
            int x = startCol;
            startCol = endCol;
            endCol = x;
        }
        int cols = endCol - startCol + 1;
        int rows = endRow - startRow + 1;
        int pos = 0;
        // One slot per cell to start with. The array grows when a cell drags in extra logical
        // positions that share its glyph.
        int[] indexes = new int[cols * rows];
        int bufX = 0;

        int destPos = 0;
        for (int  row = startRow - 1;  row <= endRow - 1;  row++)
            for (int  col = startCol - 1;  col <= endCol - 1;  col++) {
                indexes[destPos] = (row * Columns) + col;
                int iOldindexes = indexes[destPos];

                // Only tagged CCSID fields can be copied as Unicode
                if (!isTaggedCCSIDFld(indexes[destPos]))
                    return -1;
                // Maps the visual cell to its logical position. A cell whose logical position does
                // not map back to the same cell is dropped, because destPos is not advanced for
                // it.
                indexes[destPos] = getLogicalIndexFromVisualIndex(indexes[destPos]);
                int iNewindexes = indexes[destPos];
                int iReverseLookIn = getVisualIndexFromLogicalIndex(iNewindexes);

                if (iReverseLookIn == row * Columns + col) {
                    // 1604 is U+0644 LAM. LAM, ALEF and a diacritic render as one glyph in one
                    // cell, so the two logical positions before this one are copied with it.
                    if (isDiacriticChar(TextPlane[iNewindexes]) && iNewindexes  -1> 0 && TextPlane[iNewindexes - 2] == 1604 && isALF_UNI(TextPlane[iNewindexes - 1]) ||
                            isALF_UNI(TextPlane[iNewindexes]) && iNewindexes  -1> 0 && TextPlane[iNewindexes - 2] == 1604 && isDiacriticChar(TextPlane[iNewindexes - 1])) {
                        int[] temp = new int[indexes.length + 2];
                        System.arraycopy(indexes, 0, temp, 0, indexes.length);
                        temp[destPos] = iNewindexes - 2;
                        indexes = temp;
                        destPos++;
                        temp[destPos] = iNewindexes - 1;
                        indexes = temp;
                        destPos++;
                        temp[destPos] = iNewindexes;
                        indexes = temp;
                    }else if (isDiacriticChar(TextPlane[iNewindexes]) && iNewindexes > 0) {
                        int[] temp = new int[indexes.length + 1];
                        System.arraycopy(indexes, 0, temp, 0, indexes.length);
                        temp[destPos] = iNewindexes-1;
                        indexes = temp;
                        destPos++;
                        temp[destPos] = iNewindexes;
                        indexes = temp;
                    }else if (isALF_UNI(TextPlane[iNewindexes]) && iNewindexes > 0 && TextPlane[iNewindexes-1]==1604) {
                        int[] temp = new int[indexes.length + 1];
                        System.arraycopy(indexes, 0, temp, 0, indexes.length);
                        temp[destPos] = iNewindexes-1;
                        indexes = temp;
                        destPos++;
                        temp[destPos] = iNewindexes;
                        indexes = temp;
                    }
                }

                // Moves past the last slot written for this cell.
                if (iReverseLookIn == row * Columns + col) {
                    destPos++;
                }
            }

        // Trims the array to the slots actually used.
        int[] indfinal = new int[destPos];
        System.arraycopy(indexes, 0, indfinal, 0, indfinal.length);
        indexes = indfinal;

        // Sorts ascending so the text is copied in logical order rather than screen order.
        for (int x = 0; x < indexes.length - 1; x++)
            for (int y = x + 1; y < indexes.length; y++)
                if (indexes[y] < indexes[x]) {
                    int temp = indexes[x];
                    indexes[x] = indexes[y];
                    indexes[y] = temp;
                }

        // If the buffer is smaller than cols * rows, nothing is copied and the count stays 0. The
        // method returns -1 only when a cell lies outside a tagged field.
        if (cols * rows <= buffer.length) {
            pos = 0;
            for (int  row = startRow - 1;  row <= endRow - 1  &&  pos < indexes.length;  row++) {
                for (int  col = startCol - 1;  col <= endCol - 1  &&  pos < indexes.length;  col++) {
                    int posMatch = indexes[pos];
                    pos++;
                    char ch = getCharFromPlane(TextPlane,historyTextPlane, posMatch);

                    char cha = getCharFromPlane(HostPlane,historyHostPlane, posMatch);

                    // Empty cells are copied as spaces.
                    if (ch == 0)
                        ch = 0x0020;
                    buffer[bufX++] = ch;
                    // A diacritic or an ALEF after LAM takes an extra index in the same column
                    if ((posMatch + 1 < Rows * Columns) && isDiacriticChar(TextPlane[posMatch + 1]) || ((ch == 1604) && (posMatch + 1 < (Rows * Columns)) && isALF_UNI(TextPlane[posMatch + 1])))
                        col--;
                }
                // A newline goes between rows, not after the last one. The trailing '\0' is not
                // counted in the returned length.
                if (row < endRow - 1)
                    buffer[bufX++] = '\n';
            }
            buffer[bufX] = '\0';
        }

        if (ECLPS.trace)
            logRASObj.traceExit(className, "copyRect", String.valueOf(bufX));

        if (ECLPS.traceLevel >= 2)
            traceExit(className, "copyRectUNI",String.valueOf(bufX));
        return bufX;
    }

    /**
     * Returns -1 when there is no field, the field is not tagged or it is a bypass field. Returns
     * 1 for a right-to-left field and 0 otherwise.
     */
    public int isRTLCursorInfld(int cursorPosition)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "isRTLCursorInfld", String.valueOf(cursorPosition));
        int rtlValue = -1;
        Field5250 telnetField= fft.getField( cursorPosition);
        if (telnetField!=null && isTaggedCCSIDFld(cursorPosition)  && (!telnetField.isByPassField()) ){
            rtlValue = (isFLDContextualRTL(telnetField)?1:0);
        }
        if (ECLPS.traceLevel == 3)
            traceExit(className, "isRTLCursorInfld", String.valueOf(rtlValue));
        return rtlValue;
    }

    public boolean isUnicodeEnabled()
    {
        if (ECLPS.traceLevel == 3)
            traceExit(className, "isUnicodeEnabled", String.valueOf(isUnicodeDataStreamEnabled));
        return isUnicodeDataStreamEnabled ;
    }

    public boolean isTaggedCCSIDFld()
    {
        return isTaggedCCSIDFld( super.getCursorPosition() );
    }

    /**
     * True only when the field is Unicode, the font is monospaced and the Unicode data stream is
     * on. If any of these fails, all visual and logical mapping is skipped.
     */
    public boolean isTaggedCCSIDFld(int cursorPosition)
    {
        Field5250 telnetField= fft.getField( cursorPosition);
        boolean isTaggedFld = false;
        if (telnetField != null)
            if (telnetField.isUnicodeField() && isMonoSpacedFont && isUnicodeDataStreamEnabled) {
                int startPos = telnetField.getStartPos();
                int endPos = telnetField.getEndPos();
                isTaggedFld = true;
            }
        return isTaggedFld;
    }

    /**
     * Must be called before any mapping, because fontUnicode and frcUnicode feed every TextLayout.
     * The Graphics must be a Graphics2D or the cast fails.
     */
    public void setGraphicsObject(Graphics obj)
    {
        gObject = obj;
        fontUnicode = gObject.getFont();
        FontMetrics myFM = gObject.getFontMetrics();
        // Two Hebrew letters of different shapes have the same width only in a monospaced font. If
        // the widths differ, the Unicode data stream is switched off and Unicode fields behave as
        // EBCDIC fields.
        if (myFM.charWidth('\u05D9') != myFM.charWidth('\u05E9') && isUnicodeDataStreamEnabled) {
            isUnicodeDataStreamEnabled = false;
            System.out.println("BIDI requirement :");
            System.out.println("Unicode Data Stream requires Courier New font for Proper display of BIDI text.");
            System.out.println("Unicode field will behave as EBCDIC field.");
            System.out.println("To obtain proper font refer to the help page 'os400unicode.html' into section 'Configuring the font on the client'.");
        }
        frcUnicode = ((java.awt.Graphics2D)gObject).getFontRenderContext() ;
    }

    /**
     * Cell width and row height in pixels. They turn screen columns into hit-test points, so zero
     * values make every hit land at the origin.
     */
    public void setCursorInfo(int width,int hight)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "setCursorInfo", width+" ,"+hight);
        CursorWidth = width;
        RowHight = hight;
    }

    public void setFontInfo(boolean isMono)
    {
        if (ECLPS.traceLevel >= 2)
            traceEntry(className, "setFontInfo", String.valueOf(isMono));
        isMonoSpacedFont = isMono;
    }

    // Return true if the field has to be reversed at display time
    public boolean isFLDContextualRTL(Field5250 telnetField)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "isFLDContextualRTL", telnetField.toString());
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        boolean rtl = false;
        String messageString = new String(TextPlane, startPos, endPos-startPos+1);
        messageString.replace('\0', ' ');
        if (messageString != null && messageString.length() >= 1 ) {
            TextLayout tl = new TextLayout( messageString, fontUnicode, frcUnicode  );
            rtl = !tl.isLeftToRight();
            // While RTLUnicodeString keeps its initial value, a field flagged as BiDi
            // right-to-left is treated as RTL whatever its content.
            if ( RTLUnicodeString==63613 )
                if (telnetField.isBidiRightToLeftField()) // We wish it RTL as field
                    rtl = true;
        }
        if (ECLPS.traceLevel == 3)
            traceExit(className, "isFLDContextualRTL", String.valueOf(rtl));
        return rtl;
    }//isFLDContextualRTL

    // Maps a visual screen position (0 based) to its logical position in the field.
    // The boolean selects the search direction through the field map.
    private int getLogicalIndexFromVisualIndex(int pos)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getLogicalIndexFromVisualIndex", String.valueOf(pos));
        return getLogicalIndexFromVisualIndex(pos,false);
    }
    /**
     * With direction false the map is searched from the end, so the last match wins; with true the
     * first match wins. Falls back to pos when nothing matches, and returns -1 if building the map
     * throws.
     */
    private int getLogicalIndexFromVisualIndex(int pos, boolean direction)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getLogicalIndexFromVisualIndex", String.valueOf(pos) + String.valueOf(direction));
        int newIndex = -1;
        int oldIndex = pos;
        Field5250 telnetField= fft.getField(pos);
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        // A field spanning rows is cut to the row holding pos, or to its first row when pos is
        // outside the field. Example with Columns 80: field 150..250 and pos 170 give the segment
        // 160..239.
        if (startPos/Columns != endPos/Columns) {
            int newPos = (pos >= startPos && endPos >= pos)?pos:startPos;
            startPos = (newPos/Columns == startPos/Columns)?startPos:(newPos/Columns)*Columns;
            endPos = (newPos/Columns == endPos/Columns)?endPos:(newPos/Columns + 1)*Columns - 1;
        }
        // ***** Read Bidi Field indexes *****
        int[] BidiRet = null;
        try {
            BidiRet = getFieldLogicalMaps(telnetField,pos);
            if (direction) {
                for (int i = 0;i < BidiRet.length;i++)
                    if (BidiRet[i] == oldIndex) {
                        newIndex = startPos+i;
                        break;
                    }
                if (newIndex == -1)
                    newIndex = oldIndex;
            } else {
                for (int i = BidiRet.length-1;i >= 0;i--)
                    if (BidiRet[i] == oldIndex) {
                        newIndex = startPos+i;
                        break;
                    }
                if (newIndex < 0)
                    newIndex = oldIndex;
            }
        } catch (Exception e) {
            System.out.println("Unicode Field Error");
        }
        if (ECLPS.traceLevel == 3)
            traceExit(className, "getLogicalIndexFromVisualIndex", String.valueOf(newIndex));
        return newIndex;
    }

    /**
     * Returns pos unchanged when it lies past the map or the mapped value falls outside the row
     * segment.
     */
    public int getVisualIndexFromLogicalIndex(int pos)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getVisualIndexFromLogicalIndex", String.valueOf(pos));

        int rtnIndex = -1;
        Field5250 telnetField= fft.getField(pos);
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        rtnIndex = pos;
        if (startPos/Columns != endPos/Columns) {
            int newPos = (pos >= startPos && endPos >= pos)?pos:startPos;
            startPos = (newPos/Columns == startPos/Columns)?startPos:(newPos/Columns)*Columns;
            endPos = (newPos/Columns == endPos/Columns)?endPos:(newPos/Columns + 1)*Columns - 1;
        }
        try {
            int[] BidiRet = getFieldLogicalMaps(telnetField,pos);
            int mapIndex = pos-startPos;
            if (mapIndex < BidiRet.length)
                if (BidiRet[mapIndex]>=startPos && BidiRet[mapIndex]<=endPos)
                    rtnIndex = BidiRet[mapIndex];
        }  catch (Exception e) {
            System.out.println("Unicode Field Error");
        }   // if not unicode get both being the same.
        if (ECLPS.traceLevel == 3)
            traceExit(className, "getVisualIndexFromLogicalIndex", String.valueOf(rtnIndex));
        return rtnIndex;
    }

    //If cursor at RTL take the next cursor to be direction according to
    // what the user gave for cursor right/left. and then find a new cursor
    // using pixel lookup
    public int getNextCurPos(int TempcursorSBA, boolean direction)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getNextCurPos", String.valueOf(TempcursorSBA)+" ,"+String.valueOf(direction));
        Field5250 telnetField= fft.getField(TempcursorSBA);
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        UnicodeCursorSBA = getLogicalIndexFromVisualIndex(TempcursorSBA,direction);
        if (direction)
            UnicodeCursorSBA--;
        else
            UnicodeCursorSBA++;

        if (UnicodeCursorSBA >= startPos && endPos >= UnicodeCursorSBA) {
            if (ECLPS.traceLevel == 3)
                traceMessage(className + ".getNextCurPos(..) before getVisualIndexFromLogicalIndex(" + UnicodeCursorSBA + ")");
            return getVisualIndexFromLogicalIndex(UnicodeCursorSBA);
        }

        // When leaving the field, the direction is flipped for an RTL field so the cursor exits on
        // the matching visual side. This tests the field at cursorSBA, not at TempcursorSBA. The
        // result lies just outside the field.
        if (isFLDContextualRTL( fft.getField(cursorSBA)))
            direction = !direction;

        return UnicodeCursorSBA =  (direction)?startPos-1:endPos+1;
    }

    // Method to check if a char is Arabic Joined Character
    private boolean isArabicJoinedChar(char c)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "isArabicJoinedChar", String.valueOf(c));
        boolean status = false;
        if ( (c >= 0x062a && c <= 0x062e) || (c >= 0x0633 && c <= 0x063a) ||
                (c >= 0x0641 && c <= 0x0647) || (c >= 0x0678 && c <= 0x067f) ||
                ((c == 0x0626) || (c == 0x0628) || (c == 0x064a) ||
                 (c == 0x066e) || (c == 0x066f) || (c == 0x0649)))
            status = true;
        if (ECLPS.traceLevel == 3)
            traceExit(className, "isArabicJoinedChar", String.valueOf(status));
        return status;
    }


    public String addZWJtoUniBuffer(String uniBuffer)
    {
        /* Inserts a zero width joiner between Arabic joining characters
        (also around a diacritic between them) so that they are laid out connected. */
        char[] charBuffer = new char[uniBuffer.length()];
        // Worst case is one ZWJ after every character, hence twice the length.
        char[] ZUniBuffer = new char[uniBuffer.length()*2];
        Object key = null;
        int state = 0;
        int l = 0, k = 0;
        uniBuffer.getChars(0, uniBuffer.length(), charBuffer, 0);

        int j = 0;
        // The last character is never handled in the loop; it is copied after it without a
        // following ZWJ.
        for (j = 0; (j < ZUniBuffer.length) && (k != charBuffer.length - 1); j++) {

            ZUniBuffer[j] = charBuffer[k];
            if (isArabicJoinedChar(charBuffer[k]) && k + 1 < charBuffer.length &&
                    (isArabicJoinedChar(charBuffer[k + 1]) || charBuffer[k + 1] == 1585)) {
                ZUniBuffer[j + 1] = (char) 0x200D;
                j++;
            }
            else if (isDiacriticChar(charBuffer[k]) && k - 1 >= 0 && isArabicJoinedChar(charBuffer[k - 1])&&
                     k + 1 < charBuffer.length && (isArabicJoinedChar(charBuffer[k + 1]) || charBuffer[k + 1] == 1585)) {
                // For a diacritic between two joiners, the ZWJ goes before the diacritic: joiner,
                // diacritic, joiner becomes joiner, ZWJ, diacritic, joiner.
                ZUniBuffer[j] = (char) 0x200D;
                ZUniBuffer[j + 1] = charBuffer[k];
                j++;
            }
            k++;
        }
        ZUniBuffer[j] = charBuffer[k];
        // Keeps only the j + 1 characters written.
        if (j < ZUniBuffer.length) {
            char[] temp = new char[j + 1];
            System.arraycopy(ZUniBuffer, 0, temp, 0, temp.length);
            ZUniBuffer = temp;
        }
        uniBuffer = new String(ZUniBuffer);
        ZUniBuffer = null;
        charBuffer = null;
        return uniBuffer;
    }

    /**
     * Returns an array indexed by logical offset in the row segment. Each value is the visual
     * screen position where that character is hit. Entries never hit stay 0.
     */
    private int[] getFieldLogicalMaps(Field5250 telnetField,int iCursor)
    {
        if (ECLPS.traceLevel == 3)
            traceEntry(className, "getFieldLogicalMaps", telnetField.toString()+ iCursor);
        int startPos = telnetField.getStartPos();
        int endPos = telnetField.getEndPos();
        int ZWJfound = 0;
        int pos = 0;
        Object ref = null;
        Object ref1 = null;
        if (startPos/Columns != endPos/Columns) {
            if (iCursor >= startPos && endPos >= iCursor);
            else
                iCursor = startPos;
            startPos = (iCursor/Columns == startPos/Columns)?startPos:(iCursor/Columns)*Columns;
            endPos = (iCursor/Columns == endPos/Columns)?endPos:(iCursor/Columns + 1)*Columns - 1;
        }

        // ***** Read Bidi Field indexes *****

        int[] UniIndx = new int[endPos-startPos+1];
        char[] uniBuffer = new char[endPos-startPos+1];

        int state = 0;
        // A leading LRM (0x200E) or RLM (0x200F) fixes the paragraph direction of the layout.
        // state is the 1-char offset it adds. Fields that are not tagged get no mark.
        int reverse = isRTLCursorInfld(startPos);
        if (reverse == 0) { // LRE
            uniBuffer = new char[endPos-startPos+2];
            state = 1;
            uniBuffer[0] = (char) 0x200E;
        }
        else if (reverse == 1) { // RLE
            uniBuffer = new char[endPos-startPos+2];
            uniBuffer[0] = (char) 0x200F;
            state = 1;
        }

        System.arraycopy(TextPlane, startPos, uniBuffer, state, endPos-startPos+1);
        // Count the diacritics and the LAM-ALEF pairs of the field
        for (int j = state;j < uniBuffer.length;j++) {
            if (uniBuffer[j] == '\0')
                uniBuffer[j] = (char)0x0020;
            if (isDiacriticChar(uniBuffer[j]))
                ZWJfound++;
            if (j + 1 < uniBuffer.length && (isALF_UNI(uniBuffer[j+1]) && uniBuffer[j]==1604))
                ZWJfound++;
            else if (isDiacriticChar(uniBuffer[j]) && j - 1 >= 0 && (uniBuffer[j-1]==1604) &&
                     j + 1 < uniBuffer.length && isALF_UNI(uniBuffer[j + 1]))
                ZWJfound++;
        }

        if (uniBuffer!=null){
            String zwjBuffer = addZWJtoUniBuffer(new String(uniBuffer));

            char[] uniArray = new char[zwjBuffer.length()];

            zwjBuffer.getChars(0,uniArray.length,uniArray,0);

            TextLayout tl = new TextLayout( zwjBuffer, fontUnicode, frcUnicode  );

            for (int x=startPos; x<=endPos - ZWJfound ; x++){
                pos = x;
                int Y = pos/super.GetSizeCols();
                int X = pos - startPos;
                int index=0;

                // The hit point is the pixel position of visual column X within the segment.
                Point2D.Float pt = new Point2D.Float(X * CursorWidth, Y * RowHight);
                int a=0,   index1 = tl.hitTestChar(pt.x,pt.y).getCharIndex();
                // Every ZWJ at or before the hit index is counted out so the index refers to the
                // field text.
                for (int adj=0;adj<=index1;adj++) { // taking the ZWJ out for the following logic
                    if (uniArray[adj]==(char)0x200D)
                        a++;
                }
                index = index1 - a - state; // hit index without the ZWJs and the leading direction mark
                if (index >= UniIndx.length)
                    continue;
                else if (index<0)
                    continue;

                // A diacritic, or an ALEF after LAM, shares the preceding character's cell, so
                // that character gets the same visual position.
                if (isDiacriticChar(TextPlane[index+startPos]) && index > 0 || (isALF_UNI(TextPlane[index+startPos]) && index > 0)&&
                        TextPlane[index+startPos-1]==1604)
                    if (reverse == 1)
                        UniIndx[index-1]= X + startPos + ZWJfound ;
                    else
                        UniIndx[index-1]= X + startPos ;
                if (isDiacriticChar(TextPlane[index+startPos]) && index-1 > 0 && TextPlane[index+startPos-2]==1604 && isALF_UNI(TextPlane[index+startPos-1]) ||
                        isALF_UNI(TextPlane[index+startPos]) && index-1 > 0 && TextPlane[index+startPos-2]==1604 && isDiacriticChar(TextPlane[index+startPos-1])) {
                    if (reverse == 1){
                        UniIndx[index-1]= X + startPos + ZWJfound;
                        UniIndx[index-2]= X + startPos + ZWJfound;
                    } else{
                        UniIndx[index-1]= X + startPos ;
                        UniIndx[index-2]= X + startPos ;
                    }
                }

                // For RTL the positions are shifted by the number of merged cells.
                if (reverse == 1)
                    UniIndx[index]= X + startPos + ZWJfound;
                else
                    UniIndx[index]= X + startPos;
            }

        }

        if (ECLPS.traceLevel == 3)
            traceExit(className, "getFieldLogicalMaps", String.valueOf(UniIndx));
        return UniIndx;
    }

    /**
     * The low 8 bits of each char are decoded as one byte in the named charset. A null charset
     * leaves the buffer unchanged, and a char that fails to decode keeps its value.
     */
    protected void LatinToUnicode(char[] buffer, String LatinCCSID)
    {
        if (LatinCCSID == null)
            return;
        byte[] data= new byte[1];
        for (int pos = 0; pos < buffer.length; pos++) {
            data[0] = (new Integer(buffer[pos])).byteValue();
            try {
                String tmpChar =  new String(data,0,1,LatinCCSID);
                buffer[pos] = tmpChar.charAt(0);
            }
            catch (Exception e) {
                continue;
            }
        }
    }

    protected void UnicodeToLatin(char[] buffer, String LatinCCSID)
    {
        if (LatinCCSID == null)
            return;

        String messageString = new String(buffer);
        byte[] bytesSS;
        try {
            bytesSS = messageString.getBytes(LatinCCSID);
            for (int pos = 0; pos < buffer.length; pos++) {
                // Maps a negative byte back to 0..255. For example, 0xE9 is stored as -23; -23 -
                // 65280 = -65303, which as a char is 0x00E9. Any exception leaves the rest of the
                // buffer as it was.
                buffer[pos]= (char)(bytesSS[pos]-65280);
            }
        } catch (Exception ex) {
        }
    }
}
