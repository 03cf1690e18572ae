package com.ibm.hats.common;

import java.util.Vector;

/**
 SFMHostScreenFieldList encapsulates the handling of host screen fields in
 the recorded page (which may or may not have any fields)

 */

public class SFMHostScreenFieldList {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	private SFMHostScreen hostScreen = null;

	private Vector arabicShapingRegions = null;

	/**
	 * This one static value is shared by every list and returned by every lookup that finds
	 * nothing; it starts as null.
	 */
	static SFMHostScreenField ErrorField = null;

	/**
	 * Accessors read hostScreen.fieldlist on every call, so there is nothing held here to refresh.
	 */
	public void Refresh() {
		// Consider fieldlist as always refreshed.
	}

	public void Refresh(int RefreshMode) {
		// Consider fieldlist as always refreshed.
	}

	/**
	 * @return the count of fields found to be in this recorded page
	 */
	public int GetFieldCount() {
		// Each row of fieldlist is one field, so indexes 0 to count-1 are the valid field numbers.
		return this.hostScreen.fieldlist.length;
	}

	/**
	 * Get the first field based on the attribute bits specified.
	 * 
	 * @param fieldRequestMode <code>ALL_FIELDS</code> (matches any field
	 * regardless of attribute) or an OR of PENDETECTABLE_FIELD,
	 * NON_PENDETECTABLE_FIELD, DISPLAYABLE_FIELD, NON_DISPLAYABLE_FIELD,
	 * PROTECTED_FIELD, UNPROTECTED_FIELD, HILIGHT_FIELD, LOLIGHT_FIELD,
	 * ALPHANUM_FIELD, NUMERIC_FIELD, MODIFIED_FIELD, UNMODIFIED_FIELD.
	 * When both bits of a pair are set, the first one of the pair is used.
	 * 
	 */
	public SFMHostScreenField GetFirstField(int fieldRequestMode) {
		return getFirstField(fieldRequestMode);
	}

	/**
	 * Get the first field regardless of attribute.
	 * 
	 */
	public SFMHostScreenField GetFirstField() {
		return getFirstField();
	}

	/**
	 * Get the next field after the passed field based on the attribute bits
	 * specified.
	 * 
	 * @param fieldRequestMode <code>ALL_FIELDS</code> (matches any field
	 * regardless of attribute) or an OR of PENDETECTABLE_FIELD,
	 * NON_PENDETECTABLE_FIELD, DISPLAYABLE_FIELD, NON_DISPLAYABLE_FIELD,
	 * PROTECTED_FIELD, UNPROTECTED_FIELD, HILIGHT_FIELD, LOLIGHT_FIELD,
	 * ALPHANUM_FIELD, NUMERIC_FIELD, MODIFIED_FIELD, UNMODIFIED_FIELD.
	 * When both bits of a pair are set, the first one of the pair is used.
	 * 
	 */
	public SFMHostScreenField GetNextField(SFMHostScreenField field, int fieldRequestMode) {
		return getNextField(field, fieldRequestMode);
	}

	/**
	 * Get the next field after the passed field regardless of attribute.
	 * 
	 */
	public SFMHostScreenField GetNextField(SFMHostScreenField field) {
		return getNextField(field);
	}

	/**
	 * return the field from the currently recorded page that matches the input
	 * position. If no match is found, return <code>ErrorField</code>.
	 * 
	 * @param pos
	 *            the character location on the host screen (1st char = 1).
	 */
	public SFMHostScreenField FindField(int pos) {
		return findField(pos);
	}

	/**
	 * return the field from the currently recorded page that matches the input
	 * position. If no match is found, return <code>ErrorField</code>.
	 * 
	 * @param row
	 *            the row in the host screen - starting at 1
	 * @param col
	 *            the column in the host screen - starting at 1
	 */
	public SFMHostScreenField FindField(int row, int col) {
		return findField(row, col);
	}

	/**
	 * return the field from the currently recorded page that contains the
	 * search text. If no match is found, return <code>ErrorField</code>.
	 * 
	 * @param SearchText
	 *            the String text to search for
	 * @param Direction
	 *            the direction to search (1 forwards, otherwise backwards)
	 * @return the SFMHostScreenField containing the text
	 */
	public SFMHostScreenField FindField(String SearchText, int Direction) {
		return findField(SearchText, Direction);
	}

	/**
	 * return the field from the currently recorded page that contains the
	 * search text from the given position. If no match is found, return
	 * <code>ErrorField</code>.
	 * 
	 * @param SearchText
	 *            the String text to search for
	 * @param Pos
	 *            the position to start searching at
	 * @param Direction
	 *            the direction to search (1 forwards, otherwise backwards)
	 * @return the SFMHostScreenField containing the text
	 */
	public SFMHostScreenField FindField(String SearchText, int Pos,
			int Direction) {
		return findField(SearchText, Pos, Direction);
	}

	/**
	 * return the field from the currently recorded page that contains the
	 * search text from the given row and column. If no match is found, return
	 * <code>ErrorField</code>.
	 * 
	 * @param SearchText
	 *            the String text to search for
	 * @param Row
	 *            the row to start searching at
	 * @param Col
	 *            the column to start searching at
	 * @param Mode
	 *            the direction to search (1 forwards, otherwise backwards)
	 * @return the SFMHostScreenField containing the text
	 */
	public SFMHostScreenField FindField(String SearchText, int Row, int Col,
			int Mode) {
		return findField(SearchText, Row, Col, Mode);
	}

	/**
	 * get the first field in this page based on the field attribute specified in
	 * FieldRequestMode (any field, or fields with specific attributes of
	 * protected, unprotected, modified, unmodified, highlight, lowlight,
	 * pendetectable, non-pendetectable, displayable, nondisplayable, alphanum,
	 * numeric).
	 * 
	 * @param fieldRequestMode
	 *            is a <code>ALL_FIELDS</code> or built from combination of:
	 *            <li><code>HILIGHT_FIELD,</code>
	 *            <li><code>LOLIGHT_FIELD,</code>
	 *            <li><code>PROTECTED_FIELD,</code>
	 *            <li><code>UNPROTECTED_FIELD,</code>
	 *            <li><code>PENDETECTABLE_FIELD,</code>
	 *            <li><code>NON_PENDETECTABLE_FIELD,</code>
	 *            <li><code>NUMERIC_FIELD,</code>
	 *            <li><code>ALPHANUM_FIELD,</code>
	 *            <li><code>DISPLAYABLE_FIELD,</code>
	 *            <li><code>NON_DISPLAYABLE_FIELD,</code>
	 *            <li><code>MODIFIED_FIELD,</code> and
	 *            <li><code>UNMODIFIED_FIELD</code>
	 * @return the <code>SFMHostScreenField</code> with the position based on
	 *         the fieldRequestMode given.
	 */
	public SFMHostScreenField getFirstField(int fieldRequestMode) {
		SFMHostScreenField tField = this.ErrorField;
		for (int i = 0; i < this.GetFieldCount(); i++) {
			// Fields are visited in fieldlist order. A new field object is made for each index, so
			// a result is never the same object as one returned earlier.
			SFMHostScreenField Field = new SFMHostScreenField(hostScreen, i);
			// ALL_FIELDS is compared by equality, not tested as a bit. Since 1 lies outside every
			// flag pair, a mode that ORs it with other flags is filtered by those flags.
			if (fieldRequestMode == this.ALL_FIELDS)
				return Field;
			if (matchAttributes(Field, fieldRequestMode)) {
				return Field;
			}
		}
		return this.ErrorField;
	}

	/**
	 * Does the field attributes match the passed attribute bit flags in
	 * matchAttribute.
	 * 
	 */
	private boolean matchAttributes(SFMHostScreenField currentFlat,
			int matchAttribute) {
		// Each pair is tested on its own, and a pair with neither bit set imposes no condition, so
		// a mode of 0 matches every field. When both bits of a pair are set, the else makes the
		// first test win.
		boolean predicate = true;

		if (matchAttribute == this.ALL_FIELDS)
			return true;

		if ((matchAttribute & this.MODIFIED_FIELD) == this.MODIFIED_FIELD) {
			predicate &= currentFlat.IsModified();

		} else if ((matchAttribute & this.UNMODIFIED_FIELD) == this.UNMODIFIED_FIELD) {
			predicate &= !currentFlat.IsModified();
		}

		if ((matchAttribute & this.ALPHANUM_FIELD) == this.ALPHANUM_FIELD) {
			predicate &= !currentFlat.IsNumeric();

		} else if ((matchAttribute & this.NUMERIC_FIELD) == this.NUMERIC_FIELD) {
			predicate &= currentFlat.IsNumeric();
		}

		if ((matchAttribute & this.HILIGHT_FIELD) == this.HILIGHT_FIELD) {
			predicate &= currentFlat.IsHighIntensity();

		} else if ((matchAttribute & this.LOLIGHT_FIELD) == this.LOLIGHT_FIELD) {
			predicate &= !currentFlat.IsHighIntensity();
		}

		if ((matchAttribute & this.PROTECTED_FIELD) == this.PROTECTED_FIELD) {
			predicate &= currentFlat.IsProtected();

		} else if ((matchAttribute & this.UNPROTECTED_FIELD) == this.UNPROTECTED_FIELD) {
			predicate &= !currentFlat.IsProtected();

		}

		if ((matchAttribute & this.DISPLAYABLE_FIELD) == this.DISPLAYABLE_FIELD) {
			predicate &= currentFlat.IsDisplay();

		} else if ((matchAttribute & this.NON_DISPLAYABLE_FIELD) == this.NON_DISPLAYABLE_FIELD) {
			predicate &= !currentFlat.IsDisplay();
		}

		if ((matchAttribute & this.PENDETECTABLE_FIELD) == this.PENDETECTABLE_FIELD) {
			predicate &= currentFlat.IsPenDetectable();

		} else if ((matchAttribute & this.NON_PENDETECTABLE_FIELD) == this.NON_PENDETECTABLE_FIELD) {
			predicate &= !currentFlat.IsPenDetectable();

		}

		return predicate;
	}

	/**
	 * All fields -- used in GetNextField
	 */
	public static int ALL_FIELDS = 1;

	/**
	 * Pen detectable fields attribute definition
	 */
	public static int PENDETECTABLE_FIELD = 0x000010;

	/**
	 * non-pen-detectable fields attribute definition
	 */
	public static int NON_PENDETECTABLE_FIELD = 0x000020;

	/**
	 * displayable fields attribute definition
	 */
	public static int DISPLAYABLE_FIELD = 0x000100;

	/**
	 * non-displayable field attribute definition
	 */
	public static int NON_DISPLAYABLE_FIELD = 0x000200;

	/**
	 * protected fields attribute definition
	 */
	public static int PROTECTED_FIELD = 0x001000;

	/**
	 * unprotected fields attribute definition
	 */
	public static int UNPROTECTED_FIELD = 0x002000;

	/**
	 * high intensity fields attribute definition
	 */
	public static int HILIGHT_FIELD = 0x010000;

	/**
	 * low intensity fields attribute definition
	 */
	public static int LOLIGHT_FIELD = 0x020000;

	/**
	 * alphanumeric fields attribute definition
	 */
	public static int ALPHANUM_FIELD = 0x100000;

	/**
	 * numeric fields attribute definition
	 */
	public static int NUMERIC_FIELD = 0x200000;

	/**
	 * modified fields attribute definition
	 */
	public static int MODIFIED_FIELD = 0x1000000;

	/**
	 * unmodified fields attribute definition
	 */
	public static int UNMODIFIED_FIELD = 0x2000000;

	/**
	 * get the first field in this page regardless of attribute.
	 * @return the first <code>SFMHostScreenField</code>, or
	 *         <code>ErrorField</code> if there is none
	 */
	public SFMHostScreenField getFirstField() {
		return getFirstField(this.ALL_FIELDS);
	}

	/**
	 * get the nth field in this page based on the field number
	 * @return the <code>SFMHostScreenField</code> at the field number, or
	 *         <code>ErrorField</code> if there is none
	 */
	public SFMHostScreenField getField(int fieldNum) {
		// Only the upper bound is checked here. A negative fieldNum reaches the field constructor,
		// which clamps it to field 0.
		if (this.GetFieldCount() > fieldNum) {
			return new SFMHostScreenField(this.hostScreen, fieldNum);
		}

		return this.ErrorField;
	}

	/**
	 * get the next field in this page based on the field attribute specified in
	 * FieldRequestMode (any field, or fields with specific attributes of
	 * protected, unprotected, modified, unmodified, highlight, lowlight,
	 * pendetectable, non-pendetectable, displayable, nondisplayable, alphanum,
	 * numeric).
	 * @return the matching <code>SFMHostScreenField</code>, or
	 *         <code>ErrorField</code> if there is none
	 */

	public SFMHostScreenField getNextField(SFMHostScreenField currentField,
			int fieldRequestMode) {
		SFMHostScreenField tField = this.ErrorField;

		// Order follows the fieldlist index. The search starts just after currentField and returns
		// ErrorField once past the last field.
		for (int i = currentField.GetIndex() + 1; i < this.GetFieldCount(); i++) {
			SFMHostScreenField Field = new SFMHostScreenField(hostScreen, i);
			if (fieldRequestMode == this.ALL_FIELDS)
				return Field;
			if (matchAttributes(Field, fieldRequestMode)) {
				return Field;
			}
		}
		return this.ErrorField;
	}

	/**
	 * get the next field just after the position given by the current field,
	 * regardless of attribute.
	 * @return the next <code>SFMHostScreenField</code>, or
	 *         <code>ErrorField</code> if there is none
	 */
	public SFMHostScreenField getNextField(SFMHostScreenField currentField) {
		return getNextField(currentField, this.ALL_FIELDS);
	}

	/**
	 * get the previous field just before the position given by the current
	 * field, in this page based on the field attribute specified in
	 * FieldRequestMode (any field, or fields with specific attributes of
	 * protected, unprotected, modified, unmodified, highlight, lowlight,
	 * pendetectable, non-pendetectable, displayable, nondisplayable, alphanum,
	 * numeric).
	 * @return the matching <code>SFMHostScreenField</code>, or
	 *         <code>ErrorField</code> if there is none
	 */
	public SFMHostScreenField getPreviousField(SFMHostScreenField currentField,
			int fieldRequestMode) {
		SFMHostScreenField tField = this.ErrorField;

		// This walks indexes downward from just before currentField. From field 0 the loop does
		// not run and ErrorField is returned.
		for (int i = currentField.GetIndex() - 1; i >= 0; i--) {
			SFMHostScreenField Field = new SFMHostScreenField(hostScreen, i);
			if (fieldRequestMode == this.ALL_FIELDS)
				return Field;
			if (matchAttributes(Field, fieldRequestMode)) {
				return Field;
			}
		}
		return this.ErrorField;
	}

	/**
	 * get the previous field just before the position given by the current
	 * field, regardless of attribute.
	 * 
	 */
	public SFMHostScreenField getPreviousField(SFMHostScreenField currentField) {
		return getPreviousField(currentField, this.ALL_FIELDS);
	}

	/**
	 * return the field from the currently recorded page that matches the input
	 * position. If no match is found, return <code>ErrorField</code>.
	 * 
	 * @param CursorPos
	 *            the character location on the host screen (1st char = 1).
	 */
	public SFMHostScreenField findField(int CursorPos) {
		// The empty search text and backward direction scan from the last field down. An empty
		// text matches in any field whose start is at or before CursorPos, so the first hit is the
		// highest-index such field.
		return findField("", CursorPos, 0);
	}

	/**
	 * return the field from the currently recorded page that matches the input
	 * position. If no match is found, return <code>ErrorField</code>.
	 * 
	 * @param r
	 *            the row in the host screen - starting at 1
	 * @param c
	 *            the column in the host screen - starting at 1
	 */
	public SFMHostScreenField findField(int r, int c) {
		// Row and column are turned into an absolute position, so the same search as
		// findField(int) applies.
		return findField("", hostScreen.ConvertRowColToPos(r, c),
				0);
	}

	/**
	 * return the field from the currently recorded page that contains the
	 * search text, starting at position 0. If no match is found, return
	 * <code>ErrorField</code>.
	 * 
	 * @param text
	 *            the String text to search for
	 * @param option
	 *            the direction to search (1 forwards, otherwise backwards)
	 * @return the SFMHostScreenField containing the text
	 */
	public SFMHostScreenField findField(String text, int option) {
		// The search starts at position 1; a backward search tests fields from last to first,
		// each over its whole length.
		if (option == 1)
			return findField(text, 1, option);
		for (int i = this.GetFieldCount() - 1; i >= 0; i--) {
			SFMHostScreenField Field = new SFMHostScreenField(hostScreen, i);
			if (Field.SearchString(text, 1, 1) != -1)
				return Field;
		}
		return this.ErrorField;
	}

	/**
	 * return the field from the currently recorded page that contains the
	 * search text from the given position. If no match is found, return
	 * <code>ErrorField</code>.
	 * 
	 * @param text
	 *            the String text to search for
	 * @param pos
	 *            the position to start searching at
	 * @param option
	 *            the direction to search (1 forwards, otherwise backwards)
	 * @return the SFMHostScreenField containing the text
	 */
	public SFMHostScreenField findField(String text, int pos, int option) {
		SFMHostScreenField tField = null;

		// Only option 1 scans forward. Every other value, including 0, scans fields from last to
		// first and searches backward within each field.
		if (option == 1) {
			// Find first
			for (int i = 0; i < this.GetFieldCount(); i++) {
				SFMHostScreenField Field = new SFMHostScreenField(hostScreen, i);
				// The first field in scan order that contains the text wins; the position where
				// the text was found is not kept.
				if (Field.SearchString(text, pos, option) != -1) {
					return Field;
				}

			}
		} else {
			// Find last
			for (int i = this.GetFieldCount() - 1; i >= 0; i--) {
				SFMHostScreenField Field = new SFMHostScreenField(hostScreen, i);
				if (Field.SearchString(text, pos, option) != -1) {
					return Field;
				}

			}
		}

		return this.ErrorField;
	}

	/**
	 * return the field from the currently recorded page that contains the
	 * search text from the given row and column. If no match is found, return
	 * <code>ErrorField</code>.
	 * 
	 * @param SearchText
	 *            the String text to search for
	 * @param r
	 *            the row to start searching at
	 * @param c
	 *            the column to start searching at
	 * @param mode
	 *            the direction to search (1 forwards, otherwise backwards)
	 * @return the SFMHostScreenField containing the text
	 */
	public SFMHostScreenField findField(String SearchText, int r, int c,
			int mode) {

		return findField(SearchText, hostScreen.ConvertRowColToPos(r, c), mode);
	}

	/**
	 * Construct a SFMHostScreenFieldList class for an SFMHostScreen instance.
	 * 
	 * @param hs
	 *            the SFM Host Screen instance - which needs to stay in context
	 */
	public SFMHostScreenFieldList(SFMHostScreen hs) {
		// hs is kept by reference. Every field this list creates reads its data live, so lookups
		// follow later changes to that screen.
		this.hostScreen = hs;
	}

	public void addShapingRegion(int start, int len) {
		// The region list is created on first use, so getShapingVector returns null until a region
		// has been added.
		if (arabicShapingRegions == null)
			arabicShapingRegions = new Vector();
		Vector region = new Vector();
		// Each region is a two-element Vector of Integer, with start at index 0 and length at
		// index 1. Regions keep insertion order, and duplicates are kept.
		region.addElement(new Integer(start));
		region.addElement(new Integer(len));
		arabicShapingRegions.add(region);
	}

	public Vector getShapingVector() {
		return arabicShapingRegions;
	}

}
