/*
 * Declares the 5250 field attribute names as string constants, and the boolean queries that an
 * implementing class answers for one field. The queries cover input rules such as digits-only,
 * signed-numeric and fill requirements, the shift modes, and keyboard inhibition.
 */
package com.ibm.hsr.screen;

public interface Hsr5250Attributes {
	
	/**
	 * Each constant's value is the attribute-name text. ATTR_ALPHANUMERIC holds the same text,
	 * alphaNumeric, as ATTR_ALPHA_NUMERIC in HsrAttributes, so the two constants work as the same
	 * key.
	 */
	public static final String ATTR_ALPHA = "alpha";
	public static final String ATTR_ALPHA_NUMERIC_SHIFT = "alphaNumericShift";
	public static final String ATTR_ALPHANUMERIC = "alphaNumeric";
	public static final String ATTR_AUTO_ENTER = "autoEnter";
	public static final String ATTR_DIGITS_ONLY = "digitsOnly";
	public static final String ATTR_FIELD_EXIT_REQUIRED = "fieldExitRequired";
	public static final String ATTR_FILL_REQUIRED = "fillRequired";
	public static final String ATTR_KATAKANA_SHIFT = "katakanaShift";
	public static final String ATTR_KEYBOARD_INHIBITED = "keyboardInhibited";
	public static final String ATTR_MONOCASE = "monocase";
	public static final String ATTR_NUMERIC_SHIFT = "numericShift";
	public static final String ATTR_REQUIRED = "required";
	public static final String ATTR_RIGHT_FILL_BLANK = "rightFillBlank";
	public static final String ATTR_RIGHT_FILL_ZERO = "rightFillZero";
	public static final String ATTR_SIGNED_NUMERIC = "signedNumeric";
	public static final String ATTR_COLUMN_SEPARATOR = "columnSeparator";

	/**
	 * Each query reports one flag of the field. The interface fixes no storage, so the
	 * implementation decides what a missing attribute reports.
	 */
	public boolean isAlpha();
	public boolean isAlphaNumericShift();
	public boolean isAutoEnter();
	public boolean isColumnSeparator();
	public boolean isDigitsOnly();
	public boolean isFieldExitRequired();
	public boolean isFillRequired();
	public boolean isKatakanaShift();
	public boolean isKeyboardEntryInhibited();
	public boolean isMonocase();
	public boolean isNumericShift();
	public boolean isRequired();
	public boolean isRightFillBlank();
	public boolean isRightFillZero();
	public boolean isSignedNumeric();
	public boolean isNumericOnly();
	public boolean isUnicodeField();
	/** The DBCS tests of HsrAttributes, declared here for callers that hold this interface */
	public boolean isDbcsEither();
	public boolean isDbcsPure();

}
