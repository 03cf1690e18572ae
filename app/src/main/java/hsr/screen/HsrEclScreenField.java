package hsr.screen;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hsr.screen.HsrAttributes;
import com.ibm.hsr.screen.HsrScreenField;

import java.util.Enumeration;

/**
 * HsrEclScreenField is the representation of an ECL field.
 */
public class HsrEclScreenField extends HsrScreenField {

    /**
     * The index of this field in the field list
     */
    private int _index = 0;

    /**
     * The host representation of the screen
     */
    private HsrEclScreen ps = null;

    /**
     * Default constructor
     */
    public HsrEclScreenField() {
    }

    /**
     * Constructs a fully qualified ECL field
     *
     * @param hostscreen Represents the screen in a hsr compatable way
     * @param index      Index of the field in the hosts field list
     */
    public HsrEclScreenField(HsrEclScreen hostscreen, int index) {
        ps = hostscreen;
        if (ps != null) {
            // Attributes are built only for 3270 or 5250 screens; for any other screen or a null
            // one, fieldAttributes stays unset.
            if (ps.is3270Screen()) {
                fieldAttributes = new HsrEclAttributes(this);
            } else if (ps.is5250Screen()) {
                fieldAttributes = new HsrEcl5250Attributes(this);
            }
        }
        // A negative index is clamped to 0, so it silently refers to the first field in the list.
        if (index < 0) {
            index = 0;
        }
        _index = index;
    }

    /**
     * Not Supported - do no thing
     *
     * @param length
     */
    public void setLength(int length) {
    }

    /**
     * Not Supported - do no thing
     *
     * @param position
     */
    public void setStartPosition(int position) {
    }

    /**
     * Not Supported - do nothing
     *
     * @param row
     */
    public void setStartRow(int row) {
    }

    /**
     * Not Supported - do no thing
     *
     * @param col
     */
    public void setStartColumn(int col) {
    }

    /**
     * Not Supported - do no thing
     *
     * @param position
     */
    public void setEndPosition(int position) {
    }

    /**
     * Not Supported - do no thing
     *
     * @param row
     */
    public void setEndRow(int row) {
    }

    /**
     * Not Supported - do no thing
     *
     * @param col
     */
    public void setEndCol(int col) {
    }

    /**
     * Gets the end position of the field.<br>
     * The field includes the last character of the field.
     *
     * @return An integer location of the end of the field. The position
     * begins at upper left corner of the screen(1),
     * increments along columns.
     */
    public int getEnd() {
        // Positions are 1-based and inclusive, so a field starting at 81 with length 10 ends at
        // 90.
        return getStart() + getLength() - 1;
    }

    /**
     * Gets the column containing the last character of the field.
     *
     * @return The column containing the last character in the field.
     */
    public int getEndCol() {
        // This needs a screen; a field made with the default constructor throws
        // NullPointerException.
        return com.ibm.hsr.screen.CommonScreenFunctions.convertPosToCol(getEnd(), ps.getSizeCols());
    }

    /**
     * Gets the end position of the field.<br>
     * The field includes the last character of the field.
     *
     * @return An integer location of the end of the field. The position
     * begins at upper left corner of the screen(1),
     * increments along columns.
     */
    public int getEndPosition() {
        return getEnd();
    }

    /**
     * Gets the row containing the last character of the field.
     *
     * @return The row containing the last character in the field.
     */
    public int getEndRow() {
        return com.ibm.hsr.screen.CommonScreenFunctions.convertPosToRow(getEnd(), ps.getSizeCols());
    }

    /**
     * Returns a HsrAttributes object that describes the field's visual
     * characteristics.
     *
     * @return HsrAttributes object.
     */
    public HsrAttributes getFieldAttributes() {
        return fieldAttributes;
    }

    /**
     * dont use this for dbcs go GetScreen2()
     *
     * @param buffer
     * @param length
     * @return the number of characters copied
     */
    public int getFieldString(char buffer[], int length) {
        return getFieldString(buffer, 0, length);
    }

    /**
     * dont use this for dbcs go GetScreen2()
     *
     * @param buffer
     * @param fieldRelativeStartPos 0 is first char
     * @param length
     * @return the number of characters copied
     */
    public int getFieldString(char buffer[], int fieldRelativeStartPos, int length) {
        int i;
        // The copy stops at the smallest of the requested length, the field length and the buffer
        // size; the start offset is not counted against the field length, so a nonzero offset can
        // read past the field.
        for (i = 0; i < length && getLength() > i && buffer.length > i; i++) {
            buffer[i] = getplanechar(HsrEclScreen.TEXT_PLANE, i + fieldRelativeStartPos);
        }
        return i;
    }

    /**
     * dont use this for dbcs go getString2()
     *
     * @param pos 1 is first char
     * @param len
     * @return the text, or an empty string if the range is invalid
     */
    
    public String getFieldString(int pos, int len) 
    {
        // "0" is the default limiting attribute; if it is not in the map, the text plane 0 is
        // used.
        return getFieldString(pos, len, "0");
    }

    /**
     * dont use this for dbcs go getString2()
     *
     * @param pos 1 is first char
     * @param len
     * @return the plane content, or an empty string if the range is invalid
     */
    public String getFieldString(int pos, int len, String limitingAttribute) {
        // DBCS screens skip plane selection and always return text through getString2.
        if (ps.isDbcsScreen()) {
            return getString2(pos, len);
        }

        int planar = 0;

        Integer limitInt = (Integer) HsrEclScreen.limitingAttribToPlane.get(limitingAttribute);
        if (limitInt != null) {
            planar = limitInt;
        }

        // The caller's position is 1-based; from here on it is a 0-based offset into the field.
        pos--;

        // Plane ids are limited to the range 0 to 6.
        if ((pos + len > this.getLength()) || (pos < 0) ||
                (len <= 0)
                || (planar > 6) || (planar < 0)) {
            return "";
        }
        // The returned array has the field's length, not len, so only the first len characters are
        // used.
        char[] temp = getplaneaschararray(planar, pos, len);
        // Restrict the length to what is available in the array.
        if (temp.length < len) {
            len = temp.length;
        }
        return new String(temp, 0, len);
    }

    /**
     * Gets the String in the text plane of the HsrEclScreen that the
     * Field is located on.
     *
     * @return A String object containing the text stored in the Field.
     */
    public String getFieldText() {
        return new String(getplaneaschararray(HsrEclScreen.TEXT_PLANE));
    }

    public HsrEclScreen getHostScreen() {
        return ps;
    }

    public final int getIndex() {
        return _index;
    }

    /**
     * Finds the 5250 input field attributes whose range covers
     * this field's start position.
     *
     * @return the matching attributes, or null if none
     */
    public ECLInputFieldAttribute getInputFieldAttributes() {
        ECLInputFieldAttribute attr, ret = null;

        if (ps.is5250Screen()) {
            if (ps.getInputFieldAttributes() != null) {
                for (Enumeration e = ps.getInputFieldAttributes().elements(); e.hasMoreElements(); ) {
                    attr = (ECLInputFieldAttribute) e.nextElement();
                    // Input field attribute positions are 0-based and field starts are 1-based,
                    // hence the +1; the first range that matches wins.
                    if (getStart() >= attr.getStartPos() + 1 &&
                            getStart() <= attr.getEndPos() + 1) {
                        ret = attr;
                        break;
                    }
                }
            }

        }
        return ret;
    }

    public int getLength() {
        return (ps.fieldlist[getIndex()][1]);
    }

    private char[] getplaneaschararray(int planeid) {
        char[] val = new char[getLength()];
        // The plane is 0-based while the start position is 1-based.
        System.arraycopy(ps.plane[planeid], getStart() - 1, val, 0, getLength());
        return val;
    }

    private char[] getplaneaschararray(int planeid, int start, int length) {
        char[] val = new char[getLength()];
        System.arraycopy(ps.plane[planeid], (getStart() - 1) + start, val, 0, length);
        return val;
    }

    public char getplanechar(int planeid, int index) {
        return ps.plane[planeid][(getStart() - 1) + index];
    }

    public int getStart() {
        return (ps.fieldlist[getIndex()][0]);
    }

    public int getStartCol() {
        return com.ibm.hsr.screen.CommonScreenFunctions.convertPosToCol(getStart(), ps.getSizeCols());
    }

    public int getStartPosition() {
        return getStart();
    }

    public int getStartRow() {
        return com.ibm.hsr.screen.CommonScreenFunctions.convertPosToRow(getStart(), ps.getSizeCols());
    }

    public String getString2(int pos, int len) {
        // Unlike getFieldString, pos is checked against zero before the 1-based adjustment, so pos
        // 0 passes and reads one position before the field.
        return ((pos - 1 + len > this.getLength()) || (pos < 0) ||
                (len <= 0)) ? "" :
                ps.getString2(pos + this.getStart() - 1, len);
    }

    /**
     * Searches the field for a specific text String
     *
     * @param text      The text to search for
     * @param position  The position to start searching at
     * @param direction 1 to search forward, any other value to search backwards.
     * @return the position of text within the search area, or -1 if not found.
     */
    public synchronized int searchString(String text, int position, int direction) {

        int retval = -1;
        int offset = -1;
        // Position is an absolute 1-based screen position, not an offset within the field; the
        // result is also absolute.
        if (position < 1) {
            return retval;
        }

        String strplane = new String(getplaneaschararray(HsrEclScreen.TEXT_PLANE));
        String strbuffer = text;
        if (direction == 1) {
            if (position > this.getEnd()) {
                return retval;
            }
            if (position > getStart()) {
                // indexOf takes a 0-based offset into the field, so position 85 in a field
                // starting at 81 searches from offset 4.
                retval = strplane.indexOf(strbuffer, position - getStart());
            } else {
                retval = strplane.indexOf(strbuffer);
            }
        } else {
            if (position < getStart()) {
                return retval;
            }
            // The backward search keeps the text up to and including the position, so a match can
            // begin at or before it; at or past the end, the whole field is searched.
            if (position < getEnd()) {
                offset = position - getStart() + 1;
                if (strplane.length() >= offset && offset > 0) {
                    strplane = strplane.substring(0, offset);
                } else {
                    if (offset < 1) {
                        return retval;
                    }
                }
            }
            retval = strplane.lastIndexOf(strbuffer);
        }

        if (retval >= 0) {
            // The field-relative index is converted back to an absolute screen position.
            retval += getStart();
        }

        return retval;
    }

    public int GetScreen(char buffer[], int length, int plane) {
        return GetScreen(buffer, 0, length, plane);
    }

    /**
     * @param buffer
     * @param fieldRelativeStartPos  , 0 is first char
     * @param length
     * @param plane
     * @return the number of characters copied
     */
    public int GetScreen(char buffer[], int fieldRelativeStartPos, int length, int plane) {
        int i;
        for (i = 0; i < length && getLength() > i && buffer.length > i; i++) {
            buffer[i] = this.getplanechar(plane, i + fieldRelativeStartPos);
        }
        return i;
    }

    /**
     * Copies the plane content into the buffer, writing each DBCS
     * character twice.
     *
     * @param buffer
     * @param length
     * @param plane
     * @return the number of buffer positions written
     */
    public int GetScreen2(char buffer[], int length, int plane) {
        return GetScreen2(buffer, 0, length, plane);
    }

    public int GetScreen2(char buffer[], int fieldRelativeStartPos, int length, int plane) {
        // A copy is made first because the expansion below writes further ahead in buffer than it
        // reads, and would otherwise overwrite characters before they are read.
        char buffer2[] = new char[length];
        int i;
        int indexOfDBCSCount = 0;
        boolean isPrevDBCS = false;
        for (i = 0; i < length && getLength() > i && buffer.length > i; i++) {
            buffer[i] = this.getplanechar(plane, i + fieldRelativeStartPos);
            buffer2[i] = buffer[i];
        }

        // Each DBCS character takes two buffer positions, so the write index runs ahead of the
        // read index; for example, one DBCS character followed by "A" is written as x, x, A.
        for (i = 0; i < length && getLength() > indexOfDBCSCount && buffer.length > indexOfDBCSCount; i++, indexOfDBCSCount++) {
            char x = buffer2[i];
            if (CodePage.IsDBCSChar(x)) {
                buffer[indexOfDBCSCount] = x;
                // This second write can go one position past the field length check made in the
                // loop condition; it is skipped when it would fall past the end of the buffer.
                if (indexOfDBCSCount + 1 < buffer.length) {
                    buffer[indexOfDBCSCount + 1] = x;

                    indexOfDBCSCount++;
                }
                isPrevDBCS = true;
            } else {
                if (isPrevDBCS) {
                    buffer[indexOfDBCSCount] = x;
                    isPrevDBCS = false;
                } else {
                    buffer[indexOfDBCSCount] = x;
                }
            }
        }

        // The return value counts buffer positions written, so it can exceed the number of
        // characters read.
        return indexOfDBCSCount;
    }
}
