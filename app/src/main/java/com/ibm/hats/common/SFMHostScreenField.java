package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hats.util.SFMUtil;

import java.util.Enumeration;

/**
 	SFMHostScreenField encapsulates the handling of host screen fields in
 	the recorded page (which may or may not have fields)
 
 	@see 	com.ibm.hats.common.SFMHostScreenFieldList
 	
 */

public class SFMHostScreenField {

	private static final String C = "(C) Copyright Example Corp. 2003.";

	/**
	 * Fully qualified class name.
	 */
	private static final String CLASSNAME = "com.ibm.hats.common.SFMHostScreenField";

	/**
	 * Text Plane Code
	 */
	public static int TEXT_PLANE = 0;

	/**
	 * Field Plane Code
	 */
	public static int FIELD_PLANE = 1;

	/**
	 * Extended Field Plane Code
	 */
	public static int EXTFIELD_PLANE = 2;

	/**
	 * Extended Field Plane Code
	 */
	public static int EXFIELD_PLANE = EXTFIELD_PLANE;

	/**
	 * Color Plane Code
	 */
	public static int COLOR_PLANE = 3;

	/**
	 * DBCS Plane Code
	 */
	public static int DBCS_PLANE = 4;

	/**
	 * Grid Plane Code
	 */
	public static int GRID_PLANE = 5;

	/**
	 * Host Plane Code
	 */
	public static int HOST_PLANE = 6;

	private SFMHostScreen hostScreen = null;

	/**
	 * Row of hostScreen.fieldlist that this field reads. Each row holds the 1-based start position
	 * at [0], the length at [1] and the attribute at [2]. Nothing is cached, so every accessor
	 * reflects the current contents of that row.
	 */
	private int _index = 0;

	public final int GetIndex() {
		return _index;
	}

	/**
	 * Answer starting position of field in its recorded page.
	 * 
	 * @return Field starting position
	 */
	public int GetStart() {
		return hostScreen.fieldlist[GetIndex()][0];
	}

	public int GetStartRow() {
		return hostScreen.ConvertPosToRow(GetStart());
	}

	public int GetStartCol() {
		return hostScreen.ConvertPosToCol(GetStart());
	}

	/**
	 * Answer ending position of field in its recorded page.
	 * 
	 * @return Field ending position
	 */
	public int GetEnd() {
		// The end is inclusive: a field starting at 81 with length 10 ends at 90. A zero-length
		// field yields an end one before its start.
		return GetStart() + GetLength() - 1;
	}

	public int GetEndRow() {
		return hostScreen.ConvertPosToRow(GetEnd());
	}

	public int GetEndCol() {
		return hostScreen.ConvertPosToCol(GetEnd());
	}

	/**
	 * Answer field length in its recorded page.
	 * 
	 * @return Field length
	 */
	public final int GetLength() {
		return hostScreen.fieldlist[GetIndex()][1];
	}

	public static int convertPosToRow(int pos, int recordedRows) {
		return ((pos - 1) / recordedRows) + 1;
	}

	public static int convertPosToCol(int pos, int recordedCols) {
		// Positions are 1-based, hence the shift before and after the modulo. With 80 columns,
		// position 81 is column 1 and position 80 is column 80.
		return ((pos - 1) % recordedCols) + 1;
	}

	/**
	 * Get the character value specified by 1. plane (TEXT_PLANE, FIELD_PLANE,
	 * COLOR_PLANE, EXTFIELD_PLANE, DBCS_PLANE 2. offset (0 based offset beyond
	 * beginning of field text text)
	 * 
	 * @param plane
	 *            the side plane (TEXT_PLANE, FIELD_PLANE, COLOR_PLANE,
	 *            EXTFIELD_PLANE, DBCS_PLANE,GRID_PLANE, HOST_PLANE)
	 * @param offset
	 *            the offset beyond the beginning of the field to start the
	 *            specified plane char (0 based)
	 * 
	 * @return the char from the specified plane at the specified offset
	 */
	private char getplanechar(int plane, int offset) {
		// Field starts are 1-based while plane arrays are 0-based, so offset 0 of a field starting
		// at 81 reads plane index 80.
		return hostScreen.plane[plane][GetStart() - 1 + offset];
	}

	/**
	 * Get count characters of the specified plane, starting at fieldstart
	 * plus offset, in an array of the field's length
	 * 
	 * @param plane
	 *            the side plane (TEXT_PLANE, FIELD_PLANE, COLOR_PLANE,
	 *            EXTFIELD_PLANE, DBCS_PLANE,GRID_PLANE, HOST_PLANE)
	 * @param offset
	 *            the offset beyond the beginning of the field to start the
	 *            specified plane char (0 based)
	 * @param count
	 *            the count of characters to copy
	 * @return the char array from the specified plane of fieldstart plus offset
	 *         for count
	 */
	private char[] getplaneaschararray(int plane, int offset, int count) {
		// The array is always sized to the field length, not to count. Entries past count stay the
		// zero char, so callers must bound any String they build by count, as getString does.
		char Tchar[] = new char[GetLength()];
		System.arraycopy(hostScreen.plane[plane], GetStart() - 1 + offset, Tchar,
				0, count);
		return Tchar;
	}

	private char[] getplaneaschararray(int plane, int offset) {
		char Tchar[] = new char[GetLength()];

		System.arraycopy(hostScreen.plane[plane], GetStart() - 1 + offset,
				Tchar, 0, GetLength());
		return Tchar;
	}

	/**
	 * Get the characters of the field from the specified plane, starting at
	 * fieldstart
	 * 
	 * @param plane
	 *            the side plane (TEXT_PLANE, FIELD_PLANE, COLOR_PLANE,
	 *            EXTFIELD_PLANE, DBCS_PLANE,GRID_PLANE, HOST_PLANE)
	 * @return the char array from the specified plane of fieldstart
	 */
	private char[] getplaneaschararray(int plane) {
		char Tchar[] = new char[GetLength()];

		System.arraycopy(hostScreen.plane[plane], GetStart() - 1, Tchar, 0,
				GetLength());
		return Tchar;
	}

	/**
	 * Fill the specified char array with the host screen field characters
	 * beginning at the specified offset, from the specified plane for the
	 * specified length / count of characters
	 * 
	 * @param cbuf
	 *            the char array to fill
	 * @param off
	 *            the start offset in the host screen field to begin reading
	 *            characters
	 * @param len
	 *            the length to read (count of characters)
	 * @param plane
	 *            the characters in this plane to return (TEXT_PLANE,
	 *            FIELD_PLANE, COLOR_PLANE, EXTFIELD_PLANE, DBCS_PLANE)
	 * @return the count of characters read into cbuf
	 */
	public int GetScreen(char[] cbuf, int off, int len, int plane) {
		int charscount = 0;
		// Here off is 0-based, unlike getString. The copy stops at the smallest of len, the field
		// length and cbuf.length, and that count is returned.
		for (charscount = 0; charscount < len && GetLength() > charscount
				&& cbuf.length > charscount; charscount++) {
			cbuf[charscount] = getplanechar(plane, charscount + off);
		}
		return charscount;

	}

	/**
	 * Fill the specified char array with the host screen field characters
	 * beginning at fieldstart, from the specified plane for the specified
	 * length / count of characters
	 * 
	 * @param cbuf
	 *            the char array to fill
	 * @param len
	 *            the length to read (count of characters)
	 * @param plane
	 *            the characters in this plane to return (TEXT_PLANE,
	 *            FIELD_PLANE, COLOR_PLANE, EXTFIELD_PLANE, DBCS_PLANE)
	 * @return the count of characters read into cbuf
	 */
	public int GetScreen(char[] cbuf, int len, int plane) {
		return GetScreen(cbuf, 0, len, plane);
	}

	/**
	 * Fill the specified char array with the host screen field characters
	 * beginning at the specified offset, from the specified plane for the
	 * specified length / count of characters. Each DBCS character is written
	 * twice.
	 * 
	 * @param cbuf
	 *            the char array to fill
	 * @param off
	 *            the start offset in the host screen field to begin reading
	 *            characters
	 * @param len
	 *            the length to read (count of characters)
	 * @param plane
	 *            the characters in this plane to return (TEXT_PLANE,
	 *            FIELD_PLANE, COLOR_PLANE, EXTFIELD_PLANE, DBCS_PLANE)
	 * @return the count of characters written into cbuf
	 */
	public int GetScreen2(char[] cbuf, int off, int len, int plane) {
		// temp keeps the raw characters because the second pass rewrites cbuf in place and would
		// otherwise read cells it has already overwritten.
		char[] temp = new char[len];

		int charscount = 0;
		for (charscount = 0; charscount < len && GetLength() > charscount
				&& cbuf.length > charscount; charscount++) {
			cbuf[charscount] = getplanechar(plane, charscount + off);
			temp[charscount] = cbuf[charscount];
		}

		// Duplicate each DBCS char so it fills both of its cells:
		int shrinkcharscount = 0;
		boolean lastwasdbcs = false;
		// Each DBCS character fills two output cells, so the returned count can exceed the number
		// of characters read. For example, "A", one DBCS char X, then "B" becomes A, X, X, B and
		// returns 4. The loop stops once the written count reaches the field length or
		// cbuf.length.
		for (charscount = 0; charscount < len && GetLength() > shrinkcharscount
				&& cbuf.length > shrinkcharscount; charscount++, shrinkcharscount++) {
			char curr = temp[charscount];
			if (SFMUtil.isDBCSChar(curr) && shrinkcharscount + 1 < cbuf.length) {
				cbuf[shrinkcharscount] = curr;
				shrinkcharscount++;
				cbuf[shrinkcharscount] = curr;
				lastwasdbcs = true;
			} else if (lastwasdbcs == true) {
				cbuf[shrinkcharscount] = curr;
				lastwasdbcs = false;
			} else {
				cbuf[shrinkcharscount] = curr;
			}
		}
		charscount = shrinkcharscount;

		return charscount;

	}

	/**
	 * Fill the specified char array with the host screen field characters
	 * beginning at fieldstart, from the specified plane for the specified
	 * length / count of characters. Each DBCS character is written twice.
	 * 
	 * @param cbuf
	 *            the char array to fill
	 * @param len
	 *            the length to read (count of characters)
	 * @param plane
	 *            the characters in this plane to return (TEXT_PLANE,
	 *            FIELD_PLANE, COLOR_PLANE, EXTFIELD_PLANE, DBCS_PLANE)
	 * @return the count of characters written into cbuf
	 */
	public int GetScreen2(char[] cbuf, int len, int plane) {
		return GetScreen2(cbuf, 0, len, plane);
	}

	public String toString() {
		return getText();
	}

	/**
	 * Answer a String representation of field contents (in its own recorded
	 * page)
	 * 
	 * @return the field's contents from text plane as a <code>String</code>
	 * @see com.ibm.hats.common.SFMHostScreenField#GetString()
	 */
	public String getText() {
		return new String(getplaneaschararray(SFMHostScreen.TEXT_PLANE));
	}

	/**
	 * Answer the characters in text plane in the field specified. Note that if
	 * you are connected to a DBCS host program, the data will correctly be
	 * retrieved from the screen buffer, but the value returned will be a
	 * one-byte string of characters. For more information, please see
	 * <code>GetString2</code>
	 * 
	 * @return the field's contents from text plane as a <code>String</code>
	 */
	public String getString() {
		return getString(1, GetLength(), SFMHostScreen.TEXT_PLANE);
	}

	public String getString(int plane) {
		return getString(1, GetLength(), plane);
	}

	/**
	 * Answer the characters in text plane in the off and the length specified
	 * Note that if you are connected to a DBCS host program, the data will
	 * correctly be retrieved from the screen buffer, but the value returned
	 * will be a one-byte string of characters. For more information, please see
	 * <code>GetString2</code>
	 * 
	 * @param off
	 *            offset of field
	 * @param len
	 *            length of field
	 * 
	 * @return the field's contents from text plane as a <code>String</code>
	 */
	public String getString(int off, int len) {
		return getString(off, len, SFMHostScreen.TEXT_PLANE);
	}

	/**
	 * Answer the characters in plane in the off and the length specified Note
	 * that if you are connected to a DBCS host program, the data will correctly
	 * be retrieved from the screen buffer, but the value returned will be a
	 * one-byte string of characters. For more information, please see
	 * <code>GetString2</code>
	 * 
	 * @param off
	 *            offset of field
	 * @param len
	 *            length of field
	 * @param plane
	 *            the plane for extraction
	 * 
	 * @return the field's contents as a <code>String</code> from the specified
	 *         page plane (text field or color, for example)
	 */
	public String getString(int off, int len, int plane) {
		// Callers pass off 1-based and it is made 0-based here, so getString(1, GetLength())
		// covers the whole field. A range outside the field, a non-positive len, or a plane
		// outside 0..6 yields an empty String rather than an exception.
		off--;
		if (off + len > GetLength() || off < 0 || len <= 0 || plane > 6
				|| plane < 0) {
			return "";
		} else {
			char[] tChar = getplaneaschararray(plane, off, len);

			if (tChar.length < len) {
				len = tChar.length;
			}
			// The buffer is as long as the field, so the String is cut to len to drop the unfilled
			// tail.
			return new String(tChar, 0, len);

		}
	}

	/**
	 * Answer the characters in plane in the off and the length specified Note
	 * that if you are connected to a DBCS host program, the data will correctly
	 * be retrieved from the screen buffer, but the value returned will be a
	 * one-byte string of characters. For more information, please see
	 * <code>GetString2</code>
	 * 
	 * @param off
	 *            offset of field
	 * @param len
	 *            length of field
	 * @param plane
	 *            the plane for extraction
	 * 
	 * @return the field's contents as a <code>String</code> from the specified
	 *         page plane (text field or color, for example)
	 */
	public String GetString(int off, int len, int plane) {
		return getString(off, len, plane);
	}

	/**
	 * Answer the characters in text plane in the off and the length specified.
	 * In a DBCS session the data is read through <code>GetString2</code>.
	 * 
	 * @param off
	 *            offset of field
	 * @param len
	 *            length of field
	 * 
	 * @return the field's contents as a <code>String</code>
	 */
	public String GetString(int off, int len) {
		// In a DBCS session the text comes from the host screen's getString2 instead of the text
		// plane, so the result can differ from getString(off, len) for the same arguments.
		if (hostScreen.isDBCSSession()) {
			return GetString2(off, len);
		}
		return getString(off, len, SFMHostScreen.TEXT_PLANE);
	}

	/**
	 * Answer the characters in text in the field specified. In a DBCS session
	 * the data is read through <code>GetString2</code>.
	 * 
	 * @return the field's contents from text plane as a <code>String</code>
	 */
	public String GetString() {
		if (hostScreen.isDBCSSession()) {
			return GetString2();
		}
		return getString(1, GetLength(), SFMHostScreen.TEXT_PLANE);
	}

	/**
	 * Answer the <code>short</code> array for the plane requested in the off
	 * and the length specified
	 * 
	 * @param off
	 *            offset of field
	 * @param len
	 *            length of field
	 * @param plane
	 *            the plane for extraction
	 * 
	 * @return the field's contents as a <code>short</code> array from the
	 *         specified page plane (text field or color, for example)
	 */
	public short[] getShortArray(int off, int len, int plane) {
		off--;
		short[] t = new short[1];
		// Invalid arguments give a one-element array holding 0 rather than an empty array.
		if (off + len > GetLength() || off < 0 || len <= 0 || plane > 6
				|| plane < 0) {
			return t;
		} else {
			short[] tShort = new short[len];
			for (int i = 0; i < tShort.length; i++) {
				// Each plane char is narrowed to short, so values above 0x7FFF become negative.
				tShort[i] = (short) getplanechar(plane, off + i);
			}

			return tShort;

		}
	}

	/**
	 * Answer the <code>short</code> array for the text plane requested in the
	 * off and the length specified
	 * 
	 * @param off
	 *            offset of field
	 * @param len
	 *            length of field
	 * 
	 * @return the field's contents as a <code>short</code> array from the
	 *         text plane
	 */
	public short[] getShortArray(int off, int len) {
		return getShortArray(off, len, SFMHostScreen.TEXT_PLANE);
	}

	/**
	 * Answer the <code>short</code> array for the plane requested
	 * 
	 * @param plane
	 *            the plane for extraction
	 * 
	 * @return the field's contents as a <code>short</code> array from the
	 *         specified page plane (text field or color, for example)
	 */
	public short[] getShortArray(int plane) {
		return getShortArray(1, GetLength(), plane);
	}

	/**
	 * Answer the <code>short</code> array for the text plane
	 * 
	 * @return the field's contents as a <code>short</code> array from the
	 *         text plane
	 */
	public short[] getShortArray() {
		return getShortArray(1, GetLength(), SFMHostScreen.TEXT_PLANE);
	}

	/**
	 * Search string inside field... limited to only field boundaries.
	 * 
	 * @param SearchText
	 *            the text to search for
	 * @param StartPos
	 *            the starting position for searching
	 * @param Direction
	 *            the direction to search (1 forwards, otherwise backwards)
	 * 
	 * @return the first location found, or -1 if not found
	 */
	public synchronized int SearchString(String SearchText, int StartPos,
			int Direction) {

		// StartPos is an absolute screen position, and the result is absolute too. With the field
		// at 81, StartPos 85 searches forward from field index 4, and a match at index 6 returns
		// 87.
		if (StartPos < 1)
			return -1;
		char[] chararr = getplaneaschararray(SFMHostScreen.TEXT_PLANE);
		String InStr = new String(chararr);
		String SearchStr = SearchText;
		int index;

		if (Direction == 1) {
			if (StartPos > GetEnd())
				return -1;
			if (StartPos > GetStart()) {
				index = InStr.indexOf(SearchStr, StartPos - GetStart());
			} else
				index = InStr.indexOf(SearchStr);
		} else {
			if (StartPos < this.GetStart())
				return -1;
			// A backward search keeps only the part of the field that ends at StartPos, so a match
			// must lie wholly at or before it. For field start 81 and StartPos 85, only the first
			// 5 characters are searched. At or past the end, the whole field is searched.
			if (StartPos < GetEnd()) {
				int strlength = StartPos - this.GetStart() + 1;
				if (InStr.length() >= strlength && strlength > 0)
					InStr = InStr.substring(0, strlength);
				else if (strlength < 1)
					return -1;
			}

			// lastIndexOf of an empty SearchText returns the length of InStr, so an empty text
			// matches in any field that reaches this point.
			index = InStr.lastIndexOf(SearchStr);
		}

		if (index >= 0) {
			index = index + GetStart();

		}

		return index;
	}

	/**
	 * Copy text plane characters of this field into a portion of an array.
	 *
	 * @return     The number of characters copied
	 * @param      cbuf	 Destination buffer
	 * @param      off	 Offset in the field at which to start reading characters
	 * @param      len	 Maximum number of characters to copy
	 *
	 */
	public synchronized int GetString(char[] cbuf, int off, int len) {
		return GetScreen(cbuf, off, len, SFMHostScreen.TEXT_PLANE);
	}

	/**
	 * Copy text plane characters of this field into an array.
	 *
	 * @return     The number of characters copied
	 * @param      cbuf	 Destination buffer
	 * @param      len	 Maximum number of characters to copy
	 *
	 */
	public synchronized int GetString(char[] cbuf, int len) {
		return GetScreen(cbuf, len, SFMHostScreen.TEXT_PLANE);
	}

	/**
	 * Copy text plane characters of this field into an array.
	 *
	 * @return     The number of characters copied
	 * @param      cbuf	 Destination buffer
	 * @param      len	 Maximum number of characters to copy
	 *
	 */
	// Same as GetString(char[], int)
	public synchronized int GetText(char[] cbuf, int len) {
		return GetScreen(cbuf, len, SFMHostScreen.TEXT_PLANE);
	}

	/**
	 * Set the text plane contents of this field
	 * 
	 * @param s
	 *            the source text to replace the text in the field
	 */
	public void SetText(String s) {
		SetString(s);
	}

	/**
	 * Set the text plane contents of this field
	 * 
	 * @param s
	 *            the source text to replace the text in the field
	 */
	public void SetString(String s) {
		String t = s;
		// Text longer than the field is cut to the field length before it is written at the field
		// start. A null s throws NullPointerException here.
		if (t.length() > GetLength()) {
			t = t.substring(0, GetLength());
		}
		this.hostScreen.setString_Fields_Overwrite(t, GetStart());
	}

	public final boolean isHighIntensity() {
		return this.IsHighIntensity();

	}

	/**
	 * Tell whether field is high intensity intensity field or not
	 */
	public final boolean IsHighIntensity() {

		if (this.hostScreen.GetConnType() == 1) {
			// With connection type 1, bits 2-3 (mask 0xc) carry intensity: 8 is high, 4 and 12 are
			// not, and 0 falls through to false. Other connection types use bit 4 (0x10) alone.
			if ((this.GetAttribute() & 0xc) == 12)
				return false;
			if ((this.GetAttribute() & 0xc) == 4)
				return false;
			if ((this.GetAttribute() & 0xc) == 8)
				return true;
		} else {
			if ((this.GetAttribute() & 0x10) == 16)
				return true;
		}

		return false;
	}

	public final short backgroundColor() {
		// The color plane cell at the field's first position packs both colors: 0x2F gives
		// background 2 and foreground 15.
		return (short) (((getplanechar(SFMHostScreen.COLOR_PLANE, 0)
				& 0xf0) >> 4));
	}

	public final short foregroundColor() {
		return (short) (getplanechar(SFMHostScreen.COLOR_PLANE, 0) & 0xf);
	}

	public final boolean isModified() {
		return this.IsModified();
	}

	public final boolean IsModified() {
		// Bit 0 of the attribute is the modified flag on every connection type.
		if ((this.GetAttribute() & 1) == 1)
			return true;
		return false;
	}

	public final boolean isProtected() {
		return this.IsProtected();
	}

	public final boolean IsProtected() {
		// Protection is bit 5 (0x20), regardless of connection type.
		if ((this.GetAttribute() & 0x20) == 32)
			return true;
		return false;
	}

	public final boolean isNumeric() {
		return this.IsNumeric();
	}

	public final boolean IsNumeric() {

		// Connection type 1 marks a numeric field with bit 4. Other types treat any nonzero value
		// of bits 1-3 other than 8 as numeric.
		if (this.hostScreen.GetConnType() == 1) {
			if ((this.GetAttribute() & 0x10) == 16)
				return true;
		} else
		{
			if (((this.GetAttribute() & 0xe) != 0)
					&& ((this.GetAttribute() & 0xe) != 8))
				return true;
		}

		return false;
	}

	public final boolean isPenDetectable() {
		return this.IsPenDetectable();
	}

	public final boolean IsPenDetectable() {
		if (this.hostScreen.GetConnType() == 1) {
			if ((this.GetAttribute() & 0xc) == 12)
				return false;
			if ((this.GetAttribute() & 0xc) == 4)
				return true;
			if ((this.GetAttribute() & 0xc) == 8)
				return true;
		}
		return false;
	}

	public final boolean isDisplay() {
		return this.IsDisplay();
	}

	public final boolean IsDisplay() {

		if (this.hostScreen.GetConnType() == 1) {
			// With connection type 1, only the value 12 in bits 2-3 hides the field. Otherwise
			// display depends on bit 6 (0x40).
			if ((this.GetAttribute() & 0xc) == 12)
				return false;
			return true;

		} else
		{
			if ((this.GetAttribute() & 0x40) == 64)
				return true;
		}

		return false;
	}

	public final short GetAttribute() {
		// The attribute is stored as an int and narrowed to short; every mask tested in this class
		// fits in the low byte.
		return (short) hostScreen.fieldlist[this.GetIndex()][2];

	}

	public SFMHostScreenField(SFMHostScreen h, int index) {
		hostScreen = h;
		// A negative index is clamped to 0, so such a field refers to the first field rather than
		// failing.
		if (index < 0) {
			index = 0;
		}
		_index = index;
	}

	public String logString() {
		return "SFMHostScreenField[ " + "protected=" + this.IsProtected()
				+ ", display=" + this.IsDisplay() + ", start="
				+ this.GetStart() + "r" + this.GetStartRow() + "c"
				+ this.GetStartCol() + ", length=" + this.GetLength()
				+ ", end=" + this.GetEnd() + "r" + this.GetEndRow() + "c"
				+ this.GetEndCol() + ", data=" + this.getText() + "]";
	}

	public ECLInputFieldAttribute getInputFieldAttributes() {

		// Only 5250 sessions carry input field attributes. Elsewhere, or when there are none, the
		// result is null.
		if (hostScreen.is5250()
				&& hostScreen.getInputFieldAttributes() != null) {
			Enumeration en = hostScreen.getInputFieldAttributes().elements();
			ECLInputFieldAttribute attr = null;
			ECLInputFieldAttribute matchingAttr = null;

			while (en.hasMoreElements()) {
				attr = (ECLInputFieldAttribute) en.nextElement();
				// The attribute positions are compared after adding 1, which lines them up with
				// the 1-based field start. The first attribute whose range contains the start
				// wins.
				if (GetStart() >= (attr.getStartPos() + 1)
						&& GetStart() <= (attr.getEndPos() + 1)) {
					matchingAttr = attr;
					break;
				}
			}
			return matchingAttr;
		}
		return null;

	}

	/**
	 * Get the field name for this field from the host screen.
	 * 
	 * @return the field name for this field
	 */
	public String getFieldName() {
		return hostScreen.getFieldName(GetIndex());
	}

	/**
	 * True when the compared field has the same start and end positions as
	 * this field.
	 */
	public boolean equals(SFMHostScreenField compare) {
		// Two fields are equal when start and end match, whatever their index or host screen. This
		// overloads rather than overrides Object.equals, so equals(Object) and hash-based
		// collections still compare identity. A null compare throws NullPointerException.
		if (this.GetStart() == compare.GetStart()
				&& this.GetEnd() == compare.GetEnd())
			return true;
		else
			return false;
	}

	/**
	 * Boolean flag telling whether the field is a Unicode field or not.
	 * 
	 */
	public boolean IsUnicodeField() {
		return hostScreen.isUnicodeField(this.GetStart());
	}

	/**
	 * Get the string contents of a field in a DBCS page through the host
	 * screen's getString2, starting at the 1-based offset within the field.
	 * 
	 */
	public String GetString2(int off, int len) {
		// off is 1-based within the field and is turned into an absolute position: off 1 with
		// start 81 reads from 81.
		return hostScreen.getString2((off + this.GetStart() - 1), len);
	}

	/**
	 * Get the whole string contents of a field in a DBCS page through the
	 * host screen's getString2.
	 * 
	 */
	public String GetString2() {
		return GetString2(1, this.GetLength());
	}

	public SFMHostScreen getHostScreen() {
		return hostScreen;
	}

}
