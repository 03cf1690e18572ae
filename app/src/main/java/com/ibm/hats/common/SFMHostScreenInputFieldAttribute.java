/*
 * Holds the attributes of one host-screen input field as public mutable fields, each exposed
 * through the matching getter that the ECLInputFieldAttribute interface asks for. Callers fill the
 * fields directly, in any order, and nothing checks one flag against another; for example, both
 * right-adjust flags can be true at once. Every boolean starts false and every number starts at
 * zero. The Vector and array fields start null, so their getters return null until a caller
 * assigns them.
 */
package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;

import java.util.Vector;

/**
 * Each getter returns its backing field unchanged, with no computing, caching or validation. What
 * an instance reports is exactly what was last written to the public field.
 */
public class SFMHostScreenInputFieldAttribute implements ECLInputFieldAttribute {

	private final static String CLASSNAME =
		"com.ibm.hats.common.SFMHostScreenInputFieldAttribute";

	/**
	 * Fields are public so that whoever builds the instance can set them without setters. Any code
	 * holding the object can change a flag after it has been read, and later reads will see the
	 * new value.
	 */
	public boolean isAlphaOnly = false;
	public boolean isAlphaOnlyField() {
		return isAlphaOnly;
	}

	public boolean isAlphaShift = false;
	public boolean isAlphaShiftField() {
		return isAlphaShift;
	}

	public boolean isAutoEnter = false;
	public boolean isAutoEnterField() {
		return isAutoEnter;
	}

	public boolean isBidiRTL = false;
	public boolean isBidiRightToLeftField() {
		return isBidiRTL;
	}

	public boolean isByPass = false;
	public boolean isByPassField() {
		return isByPass;
	}

	public boolean isDBCSEither = false;
	public boolean isDBCSEitherField() {
		return isDBCSEither;
	}

	public boolean isDBCSOnly = false;
	public boolean isDBCSOnlyField() {
		return isDBCSOnly;
	}

	public boolean isDBCSOpen = false;
	public boolean isDBCSOpenField() {
		return isDBCSOpen;
	}

	public boolean isDBCSPure = false;
	public boolean isDBCSPureField() {
		return isDBCSPure;
	}

	public boolean isDigitsOnly = false;
	public boolean isDigitsOnlyField() {
		return isDigitsOnly;
	}

	public boolean isDupFieldMarkEnable = false;
	public boolean isDupFieldMarkEnableField() {
		return isDupFieldMarkEnable;
	}

	public boolean isFieldExitReq = false;
	public boolean isFieldExitRequiredField() {
		return isFieldExitReq;
	}

	public boolean isIOField = false;
	public boolean isIOFieldField() {
		return isIOField;
	}

	public boolean isKanaShift = false;
	public boolean isKanaShiftField() {
		return isKanaShift;
	}

	public boolean isMandatoryEntry = false;
	public boolean isMandatoryEntryField() {
		return isMandatoryEntry;
	}

	public boolean isMandatoryFill = false;
	public boolean isMandatoryFillField() {
		return isMandatoryFill;
	}

	public boolean isMDT = false;
	public boolean isMDTField() {
		return isMDT;
	}

	public boolean isModulus10 = false;
	public boolean isModulus10Field() {
		return isModulus10;
	}

	public boolean isModulus11 = false;
	public boolean isModulus11Field() {
		return isModulus11;
	}

	public boolean isMonocase = false;
	public boolean isMonocaseField() {
		return isMonocase;
	}

	public boolean isNumericOnly = false;
	public boolean isNumericOnlyField() {
		return isNumericOnly;
	}

	public boolean isNumericShift = false;
	public boolean isNumericShiftField() {
		return isNumericShift;
	}

	public boolean isRightAdjustBlankFill = false;
	public boolean isRightAdjustBlankFillField() {
		return isRightAdjustBlankFill;
	}

	public boolean isRightAdjustZeroFill = false;
	public boolean isRightAdjustZeroFillField() {
		return isRightAdjustZeroFill;
	}

	public boolean isSignedNumeric = false;
	public boolean isSignedNumericField() {
		return isSignedNumeric;
	}

	public boolean isTransparent = false;
	public boolean isTransparentField() {
		return isTransparent;
	}

	/**
	 * No check ties startPos to endPos. An instance that has never been populated reports a field
	 * from 0 to 0.
	 */
	public int startPos = 0;
	public int getStartPos() {
		return startPos;
	}

	public int endPos = 0;
	public int getEndPos() {
		return endPos;
	}

	// ENPTUI Extension
	public boolean isENPTUI = false;
	/**
	 * The ENPTUI flags are kept apart from the basic field flags above. Setting isENPTUI does not
	 * set or clear isENPTUISelection or isENPTUIScrollBarField.
	 */
	public boolean isENPTUIField() {
		return isENPTUI;
	}

	public boolean isENPTUISelection = false;
	public boolean isENPTUISelectionField() {
		return isENPTUISelection;
	}

	public boolean isENPTUIScrollBarField = false;
	public boolean isENPTUIScrollBarField() {
		return isENPTUIScrollBarField;
	}

	/**
	 * The selection field type is stored as a raw int and returned as given. Nothing in this class
	 * interprets it.
	 */
	public int enptuiSelectionFieldType = 0;
	public int getENPTUISelectionFieldType() {
		return enptuiSelectionFieldType;
	}

	/**
	 * Text size, rows and columns are Java bytes, ranging from -128 to 127. A caller casting a
	 * larger int wraps it; for example, (byte) 200 is stored and returned as -56.
	 */
	public byte enptuiTextSize = 0;
	public byte getENPTUITextSize() {
		return enptuiTextSize;
	}

	public byte enptuiRows = 0;
	public byte getENPTUIRow() {
		return enptuiRows;
	}

	public byte enptuiCols = 0;
	public byte getENPTUICol() {
		return enptuiCols;
	}

	// Scroll Bar Region
	public boolean isENPTUIScrollBarAttached = false;
	public boolean isENPTUIScrollBarAttached() {
		return isENPTUIScrollBarAttached;
	}

	// Selection Field info
	public boolean isENPTUIChoiceIndicator = false;
	public boolean isENPTUIChoiceIndicatorExist() {
		return isENPTUIChoiceIndicator;
	}
	public boolean isENPTUIAutoEnter = false;
	public boolean isENPTUIAutoEnterEnabled() {
		return isENPTUIAutoEnter;
	}
	/**
	 * The menu separator columns are also bytes, so a column above 127 wraps negative in the same
	 * way.
	 */
	public byte enptuiMenuSepStart = 0;
	public byte getENPTUIMenuSeparatorStartCol() {
		return enptuiMenuSepStart;
	}
	public byte enptuiMenuSepEnd = 0;
	public byte getENPTUIMenuSeparatorEndCol() {
		return enptuiMenuSepEnd;
	}
	/**
	 * The getter hands back the same Vector object rather than a copy. Elements a caller adds or
	 * removes through it change what this instance reports.
	 */
	public Vector enptuiChoiceTextPositions;
	public Vector getENPTUIChoiceTextPositions() {
		return enptuiChoiceTextPositions;
	}
	public Vector enptuiChoiceTexts;
	public Vector getENPTUIChoiceTexts() {
		return enptuiChoiceTexts;
	}
	public Vector enptuiChoiceTextSizes;
	public Vector getENPTUIChoiceTextSizes() {
		return enptuiChoiceTextSizes;
	}
	public Vector enptuiChoiceState;
	public Vector getENPTUIChoiceState() {
		return enptuiChoiceState;
	}
	public Vector enptuiChoiceCursorable;
	public Vector getENPTUIChoiceCursorable() {
		return enptuiChoiceCursorable;
	}
	/**
	 * The selections array is returned by reference and is null until assigned. Callers must check
	 * for null before reading its length.
	 */
	public short[] enptuiSelections;
	public short[] getENPTUISelections() {
		return enptuiSelections;
	}

	public void setENPTUISelection() {
	}

	// Scroll Bar Field Info
	public boolean isENPTUIScrollBarVertical = false;
	public boolean isENPTUIScrollBarVertical() {
		return isENPTUIScrollBarVertical;
	}
	/**
	 * The scroll bar size, total rows or columns, and slider position are plain ints. They are
	 * stored without any range check against one another.
	 */
	public int enptuiScrollBarSize = 0;
	public int getENPTUIScrollBarSize() {
		return enptuiScrollBarSize;
	}
	public int enptuiScrollBarTotalRowCol = 0;
	public int getENPTUIScrollBarTotalRowCol() {
		return enptuiScrollBarTotalRowCol;
	}
	public int enptuiScrollBarSliderPos = 0;
	public int getENPTUIScrollBarSliderPosition() {
		return enptuiScrollBarSliderPos;
	}

	public boolean setENPTUIScrollBarIncrements(int increment) {
		return true;
	}

}
