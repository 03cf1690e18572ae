package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;
import com.ibm.hsr.screen.Hsr5250Attributes;

/**
 * This class contains the 5250 specific extended attributes, which the input widgets read as
 * Hsr5250Attributes (HTMLElementFactory.addCheckAttributesSupport).
 *
 */
public class Extended5250FieldAttributes extends ExtendedFieldAttributes implements Hsr5250Attributes {
	
	private static final String Copyright = 
		"(C) Copyright Example Vendor 2003.";

    /**
     * Input field attributes; null for protected fields
     */
    private ECLInputFieldAttribute inputFieldAttributes;

	/**
	 * Column Separator
	 */
	private boolean columnSeparator;
	/**
	 * Collects a 5250's specific extended field attributes
	 * 
	 * @param field
	 */
	public Extended5250FieldAttributes(HostScreenField field) {
		super(field);
		char[] extendedAttributeInfo = new char[1];	
		field.GetScreen(extendedAttributeInfo, 1, HostScreen.EXTFIELD_PLANE) ;		
		int extAttribute = extendedAttributeInfo[0] ;
	
		// Unlike 3270, each highlight here has its own bit: blink 0x20, underline 0x40, reverse
		// video 0x80 and column separator 0x10. Several of them can be set together.
		setBlink(
                (extAttribute & 
                    0x20) ==
                        32);
		
		setReverseVideo(
                (extAttribute & 
                    0x80) ==
                        128);
		
		setUnderline(
                (extAttribute & 
                    0x40) ==
                        64);

		setColumnSeparator(
                (extAttribute & 
                    0x10) ==
                        16);
		
		// Bits 1 to 3 of the field attribute must equal 100 for the field to be right-to-left. For
		// example an attribute of 0x28 masks to 8 and sets RTL.
		setRTL((0xE & field.GetAttribute()) == 8);

		// Input attributes are read only for unprotected fields. Every isX query below returns
		// false while inputFieldAttributes is null.
		if (!field.isProtected()) {
			inputFieldAttributes =
				field.getInputFieldAttributes();
		}		
	}

	/**
	 * is this field alpha only
	 * 
	 * @return boolean
	 */
	public boolean isAlphaOnly() {
		return inputFieldAttributes != null    
            && inputFieldAttributes.isAlphaOnlyField();
	}

	/**
	 * does this field auto enter
	 * 
	 * @return boolean
	 */
	public boolean isAutoEnter() {
		return inputFieldAttributes != null 
            && inputFieldAttributes.isAutoEnterField();
	}

	/**
	 * is field exit required
	 * 
	 * @return boolean
	 */
	public boolean isFieldExitRequired() {
		return inputFieldAttributes != null 
			   && inputFieldAttributes.isFieldExitRequiredField();
	}

	/**
	 * is this field modulus 10 field
	 * 
	 * @return boolean
	 */
	public boolean isMod10() {
		return inputFieldAttributes != null 
            && inputFieldAttributes.isModulus10Field();
	}

	/**
	 * is this field modulus 11 field
	 * 
	 * @return boolean
	 */
	public boolean isMod11() {
		return inputFieldAttributes != null
			   && inputFieldAttributes.isModulus11Field();
	}

	/**
	 * is this a required entry field
	 * 
	 * @return boolean
	 */
	public boolean isRequired() {
		return inputFieldAttributes != null 
			   && inputFieldAttributes.isMandatoryEntryField();
	}

	/**
	 * is this field right adjusted and filled with blanks
	 * 
	 * @return boolean
	 */
	public boolean isRightFillBlank() {
		return inputFieldAttributes != null 
			   && inputFieldAttributes.isRightAdjustBlankFillField();
	}

	/**
	 * is this field right adjusted and filled with zeros
	 * 
	 * @return boolean
	 */
	public boolean isRightFillZero() {
		return inputFieldAttributes != null 
			   && inputFieldAttributes.isRightAdjustZeroFillField();
	}

	/**
	 * is this field signed numeric
	 * 
	 * @return boolean
	 */
	public boolean isSignedNumeric() {
		return inputFieldAttributes != null 
			   && inputFieldAttributes.isSignedNumericField();
	}

	/**
	 * is this field alpha shift
	 * 
	 * @return boolean
	 */
	public boolean isAlphaNumericShift() {
		return inputFieldAttributes != null 
			   && inputFieldAttributes.isAlphaShiftField();
	}

	/**
	 * is this field bi-di right to left
	 * 
	 * @return boolean
	 */
	public boolean isBidiRightToLeftField() {
		return inputFieldAttributes != null 
			   && inputFieldAttributes.isBidiRightToLeftField();
	}
	
	/**
	 * is this field DBCS only 
	 * 
	 * @return boolean
	 */
	public boolean isDBCSOnly() {
		return inputFieldAttributes != null 
			&& inputFieldAttributes.isDBCSOnlyField();
	}

	/**
	 * is this field fill required 
	 * 
	 * @return boolean
	 */
	public boolean isFillRequired() {
		return inputFieldAttributes != null 
			&& inputFieldAttributes.isMandatoryFillField();
	}
	
	/**
	 * is this field kana shift 
	 * 
	 * @return boolean
	 */
	public boolean isKanaShift() {
		return inputFieldAttributes != null 
			&& inputFieldAttributes.isKanaShiftField();
	}

	/**
	 * is this a monocase field 
	 * 
	 * @return boolean
	 */
	public boolean isMonocaseField() {
		return inputFieldAttributes != null 
			&& inputFieldAttributes.isMonocaseField();
	}

	/**
	 * is this a numeric shift field 
	 * 
	 * @return boolean
	 */
	public boolean isNumericShift() {
		return inputFieldAttributes != null 
			&& inputFieldAttributes.isNumericShiftField();
	}

	/**
	 * is this a transparent field 
	 * 
	 * @return boolean
	 */
	public boolean isTransparent() {
		return inputFieldAttributes != null 
			&& inputFieldAttributes.isTransparentField();
	}

	/**
	 * is this a column separator 
	 * 
	 * @return boolean
	 */
	public boolean isColumnSeparator() {
		return this.columnSeparator;
	}

	/**
	 * Sets the field to be a column separator
	 * 
	 * @param b
	 */
	public void setColumnSeparator(boolean b) {
		this.columnSeparator = b;
	}

	/**
	 * is this field digits only
	 * 
	 * @return boolean
	 */
	public boolean isDigitsOnly() {
		return inputFieldAttributes != null 
			&& inputFieldAttributes.isDigitsOnlyField();
	}

	/**
	 * is this field numeric
	 * 
	 * @return boolean
	 */
	public boolean isNumericOnly() {
		return inputFieldAttributes != null 
			&& inputFieldAttributes.isNumericOnlyField();
	}

	public boolean isAlpha() {
		return isAlphaOnly();
	}

	public boolean isKatakanaShift() {
		return isKanaShift();
	}

	/** Keyboard entry is inhibited in an I/O (magnetic stripe or light pen) field. */
	public boolean isKeyboardEntryInhibited() {
		return inputFieldAttributes != null
			&& inputFieldAttributes.isIOFieldField();
	}

	public boolean isMonocase() {
		return isMonocaseField();
	}

	public boolean isUnicodeField() {
		return isUnicode();
	}

}
