package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.util.Util;

import java.util.Enumeration;

/**
 * This class represents a field on a host screen.  A field is a position in the host screen which has attributes such as 
 * protected, color, and size.
 * <p>
 * The field data is read from the character planes of the parent {@link HostScreen}, starting at the field's
 * 1-based start position and continuing for the field's length.
 * <p>
 * See {@link HostScreen}.
 */

public class HostScreenField extends com.ibm.hsr.screen.HsrScreenField
{
    private static final String C = "(C) Copyright Example Corp. 2003.";

    // the name of the class, used for trace statements
    private static final String CLASSNAME = com.ibm.hats.common.HostScreenField.class.getName();

    /*  attributes of a host character   */
    public static int TEXT_PLANE = 0;
    public static int FIELD_PLANE = 1;
    public static int EXTFIELD_PLANE = 2;
    public static int EXFIELD_PLANE = 2;
    public static int COLOR_PLANE = 3;
    public static int DBCS_PLANE = 4;
    public static int GRID_PLANE = 5;
    public static int HOST_PLANE = 6;

    // the parent HostScreen class
    private HostScreen ps = null;
    // the descriptor of this field in the HostScreen field list
    private int _index = 0;

    /**
     * This method will return the index of this field in the HostScreenFieldList.  This method should not be used except
     * by methods which are inside HatsLib classes.
     * @return int The index of this field in the HostScreen field list.
     */
    public final int GetIndex()
    {
        return _index;
    }

    /**
     * This method will return the 1-based position of the first character of this field in the host screen.  
     * @return int The 1-based position of the first character of the field.
     */
    public int GetStart()
    {
        // Column 0 of a fieldlist row holds the 1-based start position of the field; the row is
        // looked up by this field's index, so a field object follows whatever the parent screen
        // currently holds at that index.
        return ps.fieldlist[GetIndex()][0];
    }

    /** Same as GetStart(). */
    public int getStart()
    {
        return GetStart();
    }

    /** Same as GetIndex(). */
    public int getIndex()
    {
        return GetIndex();
    }

    /** Returns the BMS field name of this field from the parent screen ("" when it has none). */
    public String getFieldName()
    {
        return ps.getFieldName(GetIndex());
    }

    /**
     * Returns whether this field belongs to a 3270 screen.
     */
    public boolean is3270()
    {
        return ps.is3270();
    }

    /**
     * This method will return the 1-based row number of the first character of this field in the host screen.
     * @return int The 1-based row number of the first character of the field.
     */
    public int GetStartRow()
    {
        return ps.ConvertPosToRow(GetStart());
    }

    /**
     * This method will return the 1-based column number of the first character of this field in the host screen.
     * @return int The 1-based column number of the first character of the field.
     */
    public int GetStartCol()
    {
        return ps.ConvertPosToCol(GetStart());
    }

    /**
     * This method will return the 1-based position of the last character of the field.
     * @return int The 1-based position of the last character of this field in the host screen.
     */
    public int GetEnd()
    {
        // A field starting at position 81 with length 10 ends at position 90, because the start
        // itself is counted as the first character.
        return GetStart() + GetLength() - 1;
    }

    /**
     * This method will return the 1-based row number of the last character of the field.
     * @return int The 1-based row number of the last character of the field.
     */
    public int GetEndRow()
    {
        return ps.ConvertPosToRow(GetEnd());
    }

    /**
     * This method will return the 1-based column number of the last character of this field in the host screen.
     * @return int The 1-based column number of the last character of this field in the host screen.
     */
    public int GetEndCol()
    {
        return ps.ConvertPosToCol(GetEnd());
    }

    /**
     * This method will return the length of the field in characters.
     * @return int The number of characters in the field.
     */
    public final int GetLength()
    {
        // Column 1 of a fieldlist row holds the field length in characters; every read below is
        // bounded by this value.
        return ps.fieldlist[GetIndex()][1];
    }

    /**
     * This method will convert a position into a row, given the number of columns in the screen
     * @param pos int The 1-based position of the character in the host screen.
     * @param cols int The number of columns in the host screen
     * @return int The 1-based row number of the character.
     */
    public static int convertPosToRow(int pos, int cols)
    {
        // Subtracting 1 first makes positions 1-based on both sides. With 80 columns, position 80
        // gives row 1 and position 81 gives row 2.
        return (((pos - 1) / (cols)) + 1);
    }

    /**
     * This method will convert a position into a column, given the number of columns in the screen.
     * @param pos int The 1-based position of the character in the host screen.
     * @param cols int The number of columns in the host screen.
     * @return int The 1-based column number of the character
     */
    public static int convertPosToCol(int pos, int cols)
    {
        // With 80 columns, position 80 gives column 80 and position 81 gives column 1. Position 0
        // or less gives a column of 0 or less, so callers must pass 1-based positions.
        return (((pos - 1) % cols) + 1);
    }

    // private method, for internal use only
    private final char getplanechar(int plane, int offset)
    {
        // The plane arrays are 0-based while field starts are 1-based, so 1 is subtracted. Offset
        // is 0-based from the first character of the field.
        return (ps.plane[plane][GetStart() - 1 + offset]);
    }

    /**
     * The result is always sized to the whole field length, but only the first length slots are
     * filled; any remaining slots stay as char 0.
     */
    private char[] getplaneaschararray(int plane, int offset, int length)
    {
        char rval[] = new char[GetLength()];
        System.arraycopy(ps.plane[plane], GetStart() - 1 + offset, rval, 0, length);
        return rval;
    }

    /**
     * Copies the whole field length starting offset characters into the field, so the read extends
     * past the field end by offset characters.
     */
    private char[] getplaneaschararray(int plane, int offset)
    {
        char rval[] = new char[GetLength()];
        System.arraycopy(ps.plane[plane], GetStart() - 1 + offset, rval, 0, GetLength());
        return rval;
    }

    /**
     * Copies exactly the field's characters from the given plane, from its start position through
     * its end.
     */
    private char[] getplaneaschararray(int plane)
    {
        char rval[] = new char[GetLength()];
        System.arraycopy(ps.plane[plane], GetStart() - 1, rval, 0, GetLength());
        return rval;
    }

    //---------------------------------------------------------------------------------------------------------------

    /**
     * This method will retrieve the characters from the host screen and put them into the buffer.
     * Use GetString2 if working with DBCS data to obtain both halves of DBCS characters.
     * @param results char[] A buffer used to hold the characters which were retrieved.
     * @param maxlen int The maximum number of characters to be put into results array
     * @param plane int The plane in which the text will be retrieved.
     * @return int The number of characters which were retrieved.  Also returned in results parameter.
     */
    public int GetScreen(char results[], int maxlen, int plane)
    {
        return GetScreen(results, 0, maxlen, plane);
    }

    /**
     * This method will retrieve the given number of characters from the host screen
     * and put them into the buffer.
     * Use GetString2 if working with DBCS data to obtain both halves of DBCS characters.
     * @param results char[] A buffer used to hold the characters which were retrieved.
     * @param position The offset at which to start extracting characters.
     * @param maxlen int The maximum number of characters to be put into results array
     * @param plane int The plane in which the text will be retrieved.
     * @return int The number of characters which were retrieved.  Also returned in results parameter.
     */
    public int GetScreen(char results[], int position, int maxlen, int plane)
    {
        int i;
        // The copy stops at whichever is smallest: maxlen, the field length or the buffer length.
        // The returned count tells the caller how many slots were actually filled.
        for (i = 0; i < maxlen && (GetLength() > i) && (results.length > i); i++)
        {

            // Position is added to the loop index as a 0-based offset into the field, so position
            // 0 starts at the first field character.
            results[i] = getplanechar(plane, i + position);

        }
        return i;
    }

    /**
     * for DBCS
     */
    public int GetScreen2(char results[], int maxlen, int plane)
    {
        return GetScreen2(results, 0, maxlen, plane);
    }

    /**
     * for DBCS  This method will retrieve the given number of characters from the host screen
     * and put them into the buffer, writing each DBCS character into two consecutive buffer positions.
     * @param results char[] A buffer used to hold the characters which were retrieved.
     * @param position The offset at which to start extracting characters.
     * @param maxlen int The maximum number of characters to be read from the plane
     * @param plane int The plane in which the text will be retrieved.
     * @return int The number of buffer positions which were filled.
     */
    public int GetScreen2(char results[], int position, int maxlen, int plane)
    {
        int i;
        int ii = 0;
        boolean dbcsContFlag = false;
        // Holds a snapshot of the raw plane characters, because the second pass writes into
        // results at a different index than it reads.
        char[] tmpbuffer = new char[maxlen];

        // First pass: raw copy, bounded the same way as GetScreen.
        for (i = 0; i < maxlen && (GetLength() > i) && (results.length > i); i++)
        {
            results[i] = getplanechar(plane, i + position);
            tmpbuffer[i] = results[i];
        }
        // Second pass: i walks the raw characters and ii walks the output slots. A DBCS character
        // takes two output slots, so ii moves ahead of i.
        for (i = 0, ii = 0; i < maxlen && (GetLength() > ii) && (results.length > ii); i++, ii++)
        {
            char chartmp = tmpbuffer[i];
            // A DBCS character is written into two consecutive slots, and the flag marks that the
            // next raw character is its continuation half.
            if (Util.isDBCSChar(chartmp) && ii + 1 < results.length)
            {
                results[ii] = chartmp; // copy the DBCS char
                results[ii + 1] = chartmp; // copy the DBCS char
                ii++;
                dbcsContFlag = true;
            }
            else if (dbcsContFlag)
            {
                results[ii] = chartmp; // copied the 2nd part of DBCS char
                dbcsContFlag = false;
            }
            else
            {
                results[ii] = chartmp;
            }
        }
        // Because ii advances twice for each DBCS character, the returned count is output slots
        // filled, not characters read.
        return ii; // at the end of loop ii may exceed maxlen
    }

    /**
     * This method will retrieve the characters of the field and return them as a String.  
     * This is the same as calling getText().
     * NOTE: This will not return a valid value for DBCS sessions.  For DBCS sessions, use the GetString2
     * method.
     * @return String A String representing the data from the field.
     */
    public String toString()
    {
        return getText();
    }

    /**
     * This method will retrieve all characters of the field from the TEXT_PLANE and return them as a String.
     * @return String A String representing the data from the field.
     */
    public String getText()
    {
        // Reads the full field length from the text plane with no DBCS handling, so on DBCS
        // sessions the result holds raw plane characters.
        return new String(getplaneaschararray(HostScreen.TEXT_PLANE));
    }

    /**
     * This method will retrieve the characters of the field and return them as a String.
     * This is the same as calling getString(1, hsf.GetLength(), HostScreen.TEXT_PLANE)
     * If you need to know the number of characters this method returns, call the length() method on
     * the String returned.
     * @return String A String representing the data from the field.
     */
    public String getString()
    {
        return getString(1, GetLength(), HostScreen.TEXT_PLANE);
    }

    /**
     * This method is the same as calling getString(1, hsf.GetLength(), plane)
     * @param plane int The plane from which the characters should be returned
     * @return String A String representing the characters from the field at the given plane.
     */
    public String getString(int plane)
    {
        return getString(1, GetLength(), plane);
    }

    /**
     * This method is the same as calling getString(pos, len, HostScreen.TEXT_PLANE)
     * NOTE: This will not return the correct string for DBCS sessions.  For DBCS sessions
     * use the GetString2 method.
     * @param pos int The 1-based position from which to start getting characters
     * @param len int The number of characters to get
     * @return String A String representing the characters from the field at the given position.
     */
    public String getString(int pos, int len)
    {
        return getString(pos, len, HostScreen.TEXT_PLANE);
    }

    /**
     * This method returns the given number of characters of the field from the given plane.
     * An empty string is returned if the length is not positive, the range lies outside the field,
     * or the plane is not between 0 and 6.
     *
     * @param offset int The 1-based position of the first character to be retrieved
     * @param length int The number of characters to retrieve
     * @param plane int The plane from which to get the characters.
     * @return String A String representing the characters contained in the element
     */
    public String getString(int offset, int length, int plane)
    {
        // The public offset is 1-based. It is converted to 0-based here so it can be checked
        // against the field length and passed to the plane reader.
        offset = offset - 1;
        // All of these must hold or an empty string is returned: the range ends within the field,
        // offset is at least 1, length is positive, and the plane is 0 to 6. For a field of length
        // 10, offset 3 and length 8 read characters 3..10; length 9 returns "".
        if (offset + length <= (GetLength()) && offset >= 0 && length > 0 && plane <= 6 && plane >= 0)
        {
            char temp[] = getplaneaschararray(plane, offset, length);
            // The buffer can be shorter than the requested length, so the String is built from no
            // more than the buffer holds.
            if (temp.length < length)
                length = temp.length;
            return new String(temp, 0, length);
        }
        return "";

    }

    /**
     * This method is the same as calling getString(offset, length, plane).
     * @param offset The 1-based position of the first character to be retrieved
     * @param length The number of characters to retrieve
     * @param plane The plane from which to get the characters.
     * @return String A String representing the characters from the given plane in the field.
     */
    public String GetString(int offset, int length, int plane)
    {
        return getString(offset, length, plane);
    }

    /**
     * This method will retrieve the given number of characters from the given position of the field
     * and return them as a String.  On DBCS sessions the GetString2 method is used.
     * @param offset The 1-based position from which the characters are retrieved
     * @param count int The number of characters to retreive.
     * @return String A String consisting of characters on the TEXT_PLANE from the specified offset location.
     */
    public String GetString(int offset, int count)
    {
        // DBCS sessions are sent to the screen-level DBCS reader so that both halves of each DBCS
        // character are kept together.
        if (ps.isDBCSSession())
        {
            return GetString2(offset, count);
        }
        else
        {
            return getString(offset, count, HostScreen.TEXT_PLANE);
        }
    }

    /**
     * This method will retrieve all characters of the field from the TEXT_PLANE.
     * On DBCS sessions the GetString2 method is used.
     * @return String A String representing the entire field
     */
    public String GetString()
    {
        if (ps.isDBCSSession())
        {
            return GetString2();
        }
        else
        {
            return getString(1, GetLength(), HostScreen.TEXT_PLANE);
        }
    }

    /**
     * This method will return a short array containing the values from the given plane
     * starting at the position offset and continuing for length number of characters.
     * Note that a short array is returned, with one element for each position on the
     * plane.  If the range or plane is not valid, an array of one element is returned.
     * @param offset int The 1-based position from which to start getting characters.
     * @param length int The number of characters to return.
     * @param plane int The plane from which to take the values
     * @return short[] An array representing the characters contained in the element.
     */
    public short[] getShortArray(int offset, int length, int plane)
    {
        offset = offset - 1;
        // On an invalid range or plane, the caller gets a one-element array holding 0, not null
        // and not an empty array. Callers cannot tell this apart from a valid one-character result
        // of value 0.
        short temp[] = new short[1];
        // Same range and plane checks as getString(offset, length, plane).
        if (offset + length <= (GetLength()) && offset >= 0 && length > 0 && plane <= 6 && plane >= 0)
        {
            temp = new short[length];
            for (int i = 0; i < temp.length; i++)
            {
                // Each plane character is cast to short. Values above 0x7FFF come out negative.
                temp[i] = (short) (getplanechar(plane, offset + i));
            }
            return temp;
        }
        return temp;

    }

    /**
     * This method returns a short array containing the values from the TEXT_PLANE
     * starting at the position offset and continuing for length number of characters.
     * Note that a short array is returned, with one element for each position on the
     * TEXT_PLANE.  This is the same as calling getShortArray(offset, length, HostScreen.TEXT_PLANE)
     * @param offset int The 1-based position from which to start getting characters.
     * @param length int The number of characters to return.
     * @return short[] An array representing the characters contained in the element.
     */
    public short[] getShortArray(int offset, int length)
    {
        return getShortArray(offset, length, HostScreen.TEXT_PLANE);
    }

    /**
     * This method will return a short array containing all values of the field from the given plane.
     * This is the same as calling getShortArray(1, GetLength(), plane)
     * @param plane int The plane from which to take the values
     * @return short[] An array containing the values from the plane of the field
     */
    public short[] getShortArray(int plane)
    {
        return getShortArray(1, GetLength(), plane);
    }

    /**
     * This method will return a short array containing all values of the field from the TEXT_PLANE.
     * This is the same as calling getShortArray(1, GetLength(), HostScreen.TEXT_PLANE)
     * @return short[] An array containing the values from the plane of the field
     */
    public short[] getShortArray()
    {
        return getShortArray(1, GetLength(), HostScreen.TEXT_PLANE);
    }

    /**
     * This method will search for a String within this field, starting at the
     * given position, and parsing in the direction specified.  If searching forwards, 
     * the parsing will begin at the given position and continue until the end of the field.  If
     * searching backwards, parsing will begin at the given position and continue until the beginning of
     * the field.
     * 
     * For searching all fields for a String, use the findField() method of
     * HostScreenFieldList.
     * 
     * @param str String The String to search for.
     * @param pos int The 1-based location to start the search.
     * @param dir int The direction in which to search, forward (1) or backward (any other value).
     * @return int If the String is found in the field, the position of the first character of the String
     *        will be returned.  If the String is not found, then -1 is returned.
     * @see com.ibm.hats.common.HostScreenFieldList#findField(String, int)
     * @see com.ibm.hats.common.HostScreenFieldList#findField(String, int, int)
     * @see com.ibm.hats.common.HostScreenFieldList#findField(String, int, int, int)
     */
    public synchronized int SearchString(String str, int pos, int dir)
    {

        // The result stays -1 unless a match is found. A match is returned as an absolute 1-based
        // screen position, not as an offset within the field.
        int nFoundInField = -1;
        String strbuffer;

        // Positions below 1 cannot be on the screen, so nothing is searched.
        if (pos < 1)
            return nFoundInField;
        // The search runs over the text plane only, so matches cannot span into the next field.
        String strplane = new String(getplaneaschararray(HostScreen.TEXT_PLANE));
        strbuffer = str;
        if (dir == 1)
        {
            // A forward search that starts after this field's end cannot match here.
            if (pos > GetEnd())
                return nFoundInField;
            // When pos lies inside the field, it becomes a 0-based index into the field text. For
            // a field starting at 81, pos 85 searches from index 4. When pos lies before the
            // field, the whole field is searched.
            if (pos > GetStart())
            {
                nFoundInField = strplane.indexOf(strbuffer, pos - GetStart());
            }
            else
                nFoundInField = strplane.indexOf(strbuffer);
        }
        else
            // backwards
        {
            // A backward search that starts before this field cannot match here.
            if (pos < GetStart())
                return nFoundInField;
            // When pos lies inside the field, the text is cut after the character at pos so that a
            // match can start at pos but not after it. When pos lies at or after the end, the
            // whole field is searched.
            if (pos < GetEnd())
            {
                // For a field starting at 81, pos 85 gives offset 5, which keeps characters
                // 81..85.
                int offset = pos - GetStart() + 1;
                if (strplane.length() >= offset && offset > 0)
                {
                    strplane = strplane.substring(0, offset);
                }
                else if (offset < 1)
                    return nFoundInField;
            }
            nFoundInField = strplane.lastIndexOf(strbuffer);

        }
        if (nFoundInField >= 0) // the string is found in the same field
        {
            // Converts the 0-based index within the field back to an absolute screen position.
            // Index 4 in a field starting at 81 gives 85.
            nFoundInField += GetStart();
        }
        return nFoundInField;
    }

    //---------------------------------------------------------------

    /**
     * This method is the same as calling GetScreen(results, offset, length, HostScreen.TEXT_PLANE).
     * NOTE: This will not return the correct string for DBCS sessions.  For DBCS sessions 
     * use the GetString2 method.
     * @param results The buffer to store the characters
     * @param offset The location at which to begin getting characters
     * @param length The number of characters to retrieve from the position
     * @return int The number of characters that are placed in the buffer
     */
    public synchronized int GetString(char results[], int offset, int length)
    {
        return (GetScreen(results, offset, length, HostScreen.TEXT_PLANE));
    }

    /**
     * This method will get the given number of characters from the TEXT_PLANE of the field.
     * This is the same as calling GetScreen(results, maxlen, HostScreen.TEXT_PLANE).
     * NOTE: This method is not recommended when this session is DBCS. For most
     * reliable operation during DBCS, use the GetString2 method
     * @param results char[] The buffer into which the characters are placed
     * @param maxlen int The number of characters to place in the buffer
     * @return int The number of characters actually placed in the buffer.
     */
    public synchronized int GetString(char results[], int maxlen)
    {
        return (GetScreen(results, maxlen, HostScreen.TEXT_PLANE));
    }

    /**
     * This method will get the given number of characters from the TEXT_PLANE of the field.
     * This is the same as calling GetScreen(results, maxlen, HostScreen.TEXT_PLANE).
     * NOTE: This method is not recommended when this session is DBCS. For most 
     * reliable operation during DBCS, use the GetString2 method
     * @param results char[] The buffer into which the characters are placed
     * @param maxlen int The number of characters to place in the buffer
     * @return int The number of characters actually placed in the buffer.
     */
    public synchronized int GetText(char results[], int maxlen)
    {
        return (GetScreen(results, maxlen, HostScreen.TEXT_PLANE));
    }

    /**
     * Sets the text of this field to the given String.
     * @param text String The String to be used to set the field data.
     */
    public void SetText(String text)
    {
        SetString(text);
    }

    /**
     * Sets the text of this field to the given String.
     * @param text The String to be used to set the field text.
     */
    public void SetString(String text)
    {

        String submit = text;
        // Text longer than the field is cut to the field length so the write does not run into the
        // following screen positions. Shorter text is passed through unchanged.
        if (submit.length() > GetLength())
            submit = submit.substring(0, GetLength());
        // The write goes through the parent screen at this field's 1-based start. The field object
        // itself holds no text.
        ps.setString_Fields_Overwrite(submit, GetStart());
    }

    //--------------------------------------------------------  
    // Return Field Attribute
    //--------------------------------------------------------

    /**
     * Returns a value indicating whether this field displays in high intensity.
     * @return boolean True if this field is displayed in high intensity on the host screen, otherwise false.
     * @see #IsHighIntensity()
     */
    public final boolean isHighIntensity()
    {
        return IsHighIntensity();
    }

    /**
     * Returns a value indicating whether this field displays in high intensity.
     * @return boolean True if this field is displayed in high intensity on the host screen, otherwise false.
     */
    public final boolean IsHighIntensity()
    {

        // Connection type 1 uses a different attribute layout than other types. For type 1, bits
        // 0x0C give intensity and only the value 0x8 means high intensity. For other types, bit
        // 0x10 alone decides.
        if (ps.GetConnType() == 1)
        {
            if ((GetAttribute() & 0xC) == 0xC)
            {
                return false;
            }
            else if ((GetAttribute() & 0xC) == 0x4)
            {
                return false;
            }
            else if ((GetAttribute() & 0xC) == 0x8)
            {
                return true;
            }
        }
        else
        {
            if ((GetAttribute() & 0x10) == 0x10)
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the background color of the field as a typed short value
     * @return short The background color as a typed short
     */
    public final short backgroundColor()
    {
        // The color plane packs two 4-bit values into one character: background in the high nibble
        // and foreground in the low nibble. Only the field's first position is read. For 0x1E,
        // background is 1 and foreground is 14.
        return (short) ((getplanechar(HostScreen.COLOR_PLANE, 0) & 0xf0) >> 4);
    }

    /** Same as foregroundColor(). */
    public short getForegroundColor()
    {
        return foregroundColor();
    }

    /** Same as backgroundColor(). */
    public short getBackgroundColor()
    {
        return backgroundColor();
    }

    /**
     * Returns the foreground color of the field as a typed short value
     * @return short The forground color as a typed short
     */
    public final short foregroundColor()
    {
        return (short) (getplanechar(HostScreen.COLOR_PLANE, 0) & 0x0F);
    }

    /**
     * Returns a value indicating whether this field has been modified.
     * @return boolean True if this field has been modified, otherwise false.
     * @see #IsModified()
     */
    public final boolean isModified()
    {
        return IsModified();
    }

    /**
     * Returns a value indicating whether this field has been modified.
     * @return boolean True if this field has been modified, otherwise false.
     */
    public final boolean IsModified()
    {
        // Bit 0x01 of the field attribute is the modified flag. The check does not depend on
        // connection type.
        return ((GetAttribute() & 0x01) == 0x01);
    }

    /**
     * Returns a value indicating whether this field is protected against user 
     * input.
     * @return boolean True if this field is protected, otherwise false.
     * @see #IsProtected()
     */
    public final boolean isProtected()
    {
        return IsProtected();
    }

    /**
     * Returns a value indicating whether this field is protected against user 
     * input.
     * @return boolean True if this field is protected, otherwise false.
     */
    public final boolean IsProtected()
    {
        // Bit 0x20 of the field attribute is the protected flag. The check does not depend on
        // connection type.
        return ((GetAttribute() & 0x20) == 0x20);
    }

    /**
     * Returns a value indicating whether this field is numeric.
     * @return boolean True if this field is numeric, otherwise false.
     * @see #IsNumeric()
     */
    public final boolean isNumeric()
    {
        return IsNumeric();
    }

    /**
     * Returns a value indicating whether this field is numeric.
     * @return boolean True if this field is numeric, otherwise false.
     */
    public final boolean IsNumeric()
    {
        // For connection type 1, bit 0x10 marks numeric. For other types, bits 0x0E equal to 0 or
        // 0x08 mean not numeric, and every other value of those bits means numeric.
        if (ps.GetConnType() == 1)
        {
            if ((GetAttribute() & 0x10) == 0x10)
            {
                return true;
            }
        }
        else
        {
            if ((GetAttribute() & 0x0E) == 0 || (GetAttribute() & 0x0E) == 0x08)
            {
                return false;
            }
            else
            {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns a value indicating whether this field is pen-detectable.
     * @return boolean True if this field is pen-detectable, otherwise false.
     * @see #IsPenDetectable()
     */
    public final boolean isPenDetectable()
    {
        return IsPenDetectable();
    }

    /**
     * Returns a value indicating whether this field is pen-detectable.
     * @return boolean True if this field is pen-detectable, otherwise false.
     */
    public final boolean IsPenDetectable()
    {

        if (ps.GetConnType() == 1)
        {
            if ((GetAttribute() & 0x0C) == 0x0C)
                return false;
            else if ((GetAttribute() & 0x0C) == 0x04)
                return true;
            else if ((GetAttribute() & 0x0C) == 0x08)
                return true;
        }
        return false;
    }

    /**
     * Returns a value indicating whether this field is displayed.
     * @return boolean True if this field is visible on the screen, otherwise false.
     * @see #IsDisplay()
     */
    public final boolean isDisplay()
    {
        return IsDisplay();
    }

    /**
     * Returns a value indicating whether this field is displayed.
     * @return boolean True if this field is visible on the screen, otherwise false.
     */
    public final boolean IsDisplay()
    {

        // For connection type 1, a field is hidden only when both 0x0C bits are set. For other
        // types, bit 0x40 must be set for the field to be displayed.
        if (ps.GetConnType() == 1)
        {
            if ((GetAttribute() & 0x0C) == 0x0C)
                return false;
            else
                return true;
        }
        else
        {
            if ((GetAttribute() & 0x40) == 0x40)
                return true;
        }
        return false;
    }

    /**
     * Retrieves the attribute of this field from the HostScreen field list.
     * @return short The attribute of this field
     */
    public final short GetAttribute()
    {
        // Column 2 of a fieldlist row holds the field attribute bits that all the Is... tests
        // read.
        return (short) (ps.fieldlist[GetIndex()][2]);
    }

    /**
     * Constructor of HostScreenField, use this method instead of the default constructor.
     * @param ps HostScreen The HostScreen containing this field
     * @param index int The index in the fieldlist array of this field.  Negative values are treated as 0.
     */
    public HostScreenField(HostScreen ps, int index)
    {
        this.ps = ps;
        // A negative index is clamped to 0, so the object refers to the first field. No upper
        // bound is checked here; an index at or past the field count fails on the first access.
        if (index < 0)
            index = 0;
        _index = index;
    }

    /**
     * This method will return a String representing this HostScreenField
     * @return String A String of the format: "HostScreenField[ protected=boolean, display=boolean, start=int, length=int, end=int, data=String]"
     */
    public String logString()
    {
        // The start and end are shown as "position r row c column", for example start=81r2c1.
        return "HostScreenField[ protected=" + IsProtected() + ", display=" + IsDisplay() + ", start=" + GetStart() + "r"
                + GetStartRow() + "c" + GetStartCol() + ", length=" + GetLength() + ", end=" + GetEnd() + "r" + GetEndRow()
                + "c" + GetEndCol() + ", data=" + getText() + "]";
    }

    /**
     * Returns the ECLInputFieldAttribute that corresponds to this HostScreenField.
     * This will only return a value for 5250 sessions which have input field attributes.
     * @return ECLInputFieldAttribute This field's ECLInputFieldAttribute, if it exists.
     */
    public ECLInputFieldAttribute getInputFieldAttributes()
    {
        ECLInputFieldAttribute ret = null;
        // Only 5250 sessions carry input field attributes. Everything else returns null, as does a
        // field that no attribute range covers.
        if (ps.is5250() && ps.getInputFieldAttributes() != null)
        {
            Enumeration e = ps.getInputFieldAttributes().elements();
            for (; e.hasMoreElements();)
            {
                ECLInputFieldAttribute attr = (ECLInputFieldAttribute) e.nextElement();
                // The attribute ranges are 0-based while field starts are 1-based, hence the +1 on
                // both ends. The first range containing the start wins.
                if (GetStart() >= attr.getStartPos() + 1 && GetStart() <= attr.getEndPos() + 1)
                {
                    ret = attr;
                    break;
                }
            }
        }
        return ret;
    }

    /**
     * Returns a value indicating whether or not this HostScreenField equals another
     * HostScreenField.
     * Two fields are equal if their starting and ending positions are the same.
     * @param hsf The other HostScreenField to compare this field to
     * @return boolean True if the two fields are equal, otherwise false.
     */
    public boolean equals(HostScreenField hsf)
    {
        // Only positions are compared, not text or attributes. This overloads equals rather than
        // overriding equals(Object), so collections and hashing do not use it.
        return ((this.GetStart() == hsf.GetStart()) && (this.GetEnd() == hsf.GetEnd()));
    }

    /**
     * This method will return true if the host screen reports this field as a Unicode field.
     *
     * @return boolean True if this field is a Unicode field, otherwise false is returned.
     */
    public boolean IsUnicodeField()
    {
        return ps.isUnicodeField(GetStart());
    }

    // DBCS aware retrieval of characters, offset is 1-based within the field
    public String GetString2(int offset, int length)
    {
        // Converts the 1-based offset within the field to an absolute 1-based screen position
        // before calling the screen-level DBCS reader.
        return (ps.getString2(offset + GetStart() - 1, length));
    }

    public String GetString2()
    {
        return GetString2(1, GetLength());
    }

    /**
     * This method will return the HostScreen object associated with this field.
     * @return com.ibm.hats.common.HostScreen The HostScreen object containing this field
     */
    public HostScreen getHostScreen()
    {
    	return ps;
    }
    //------------------------------------------------- 

    //-------------------------------------------------
    // The screen field view of the host emulation layer (HsrScreenField): the same field,
    // positions 1-based, text from the TEXT_PLANE.
    //-------------------------------------------------

    public int getStartPosition()
    {
        return GetStart();
    }

    public int getStartRow()
    {
        return GetStartRow();
    }

    public int getStartCol()
    {
        return GetStartCol();
    }

    public int getEndPosition()
    {
        return GetEnd();
    }

    public int getEndRow()
    {
        return GetEndRow();
    }

    public int getEndCol()
    {
        return GetEndCol();
    }

    public int getLength()
    {
        return GetLength();
    }

    public String getFieldText()
    {
        return getText();
    }

    /**
     * Copies up to length characters of the field, from its first character, into the buffer.
     * @return the number of characters copied
     */
    public int getFieldString(char buffer[], int length)
    {
        return GetScreen(buffer, 0, length, HostScreen.TEXT_PLANE);
    }

    /**
     * Copies up to length characters of the field, from the 0-based offset in the field, into
     * the buffer.
     * @return the number of characters copied
     */
    public int getFieldString(char buffer[], int fieldRelativeStartPos, int length)
    {
        return GetScreen(buffer, fieldRelativeStartPos, length, HostScreen.TEXT_PLANE);
    }

    /**
     * Returns len characters of the field from the 1-based position pos in the field.
     */
    public String getFieldString(int pos, int len)
    {
        return getFieldString(pos, len, null);
    }

    /**
     * Returns len characters of the field from the 1-based position pos in the field, from the
     * plane the flags name: HsrScreen.PROTECTED_TEXT_ONLY, VISIBLE_TEXT_ONLY or
     * VISIBLE_SHIFTLESS_TEXT, or a plane number ("0" to "9"); the TEXT_PLANE otherwise. On a DBCS
     * screen the text comes with both halves of each DBCS character.
     */
    public String getFieldString(int pos, int len, String flags)
    {
        if (ps.isDBCSSession())
        {
            return GetString2(pos, len);
        }
        return getString(pos, len, HostScreen.planeForFlags(flags));
    }

    // The position and length of a field come from the field table of its screen, which the
    // screen fills from the presentation space; a field does not move or resize on its own.

    public void setStartPosition(int position)
    {
    }

    public void setStartRow(int row)
    {
    }

    public void setStartColumn(int col)
    {
    }

    public void setEndPosition(int position)
    {
    }

    public void setEndRow(int row)
    {
    }

    public void setEndCol(int col)
    {
    }

    public void setLength(int length)
    {
    }

    /**
     * The attributes of the field (colors, intensity, protection...), for a field of a 3270 or
     * 5250 screen; null otherwise.
     */
    public com.ibm.hsr.screen.HsrAttributes getFieldAttributes()
    {
        if (fieldAttributes == null)
        {
            fieldAttributes = ExtendedFieldAttributes.newInstance(this);
        }
        return fieldAttributes;
    }
}
