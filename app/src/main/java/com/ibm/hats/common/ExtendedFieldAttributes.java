package com.ibm.hats.common;

import com.ibm.eNetwork.ECL.ECLInputFieldAttribute;

/**
 * ExtendedFieldAttributes is an abstract class used to store field
 * attributes. Both 3270 and 5250 field attributes will extend
 * this class. ExtendedFieldAtributes exports only common field
 * attributes.  Color coding is an example of some common attributes.
 * <P>
 * Models should normally depend on HostScreenField class, however, if
 * colors need to be provided, then the model can return an extended
 * field attribute.
 */
public abstract class ExtendedFieldAttributes extends com.ibm.hsr.screen.HsrAttributes {
	private static final String				Copyright					= "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$

	private int foregroundColor = 0;
	private int backgroundColor = 0;
	private boolean isHighIntensity = false;	
	private boolean isNumericOnly = false;
	private boolean isAlphaNumeric = false;
	private boolean isUnderline = false;
	private boolean isBlink = false;
	private boolean isReverseVideo = false;
	private boolean isRTL = false;
	private boolean isUnicode = false;
	// the field the attributes belong to
	protected HostScreenField field;

	
	/**
	 * Copies colors, intensity, numeric and Unicode flags from the field; blink, underline,
	 * reverse video and RTL start false and are set only through their setters.
	 */
	public ExtendedFieldAttributes(HostScreenField validated) {
		field = validated;
		foregroundColor = validated.foregroundColor();	
		backgroundColor = validated.backgroundColor();
		isHighIntensity = validated.IsHighIntensity();	
		isNumericOnly = validated.IsNumeric();
		// Alphanumeric is derived as the inverse of numeric-only at construction; setAlphaNumeric
		// can later make the two flags disagree, since neither setter updates the other.
		isAlphaNumeric = ! this.isNumericOnly;
		isUnicode = validated.IsUnicodeField();						
	}

	public boolean isAlphaNumeric() {
		return isAlphaNumeric;
	}

	public boolean isBlink() {
		return isBlink;
	}
	
	
	public boolean isHighIntensity() {
		return isHighIntensity;
	}

	public boolean isNumericOnly() {
		return isNumericOnly;
	}

	public boolean isReverseVideo() {
		return isReverseVideo;
	}

	public boolean isUnderline() {
		return isUnderline;
	}

	public void setAlphaNumeric(boolean isAlphaNumeric) {
		this.isAlphaNumeric = isAlphaNumeric;
	}

	public void setBlink(boolean isBlink) {
		this.isBlink = isBlink;
	}

	public void setHighIntensity(boolean isHighIntensity) {
		this.isHighIntensity = isHighIntensity;
	}

	public void setReverseVideo(boolean isReverseVideo) {
		this.isReverseVideo = isReverseVideo;
	}

	public void setUnderline(boolean isUnderline) {
		this.isUnderline = isUnderline;
	}

	// Get the background color of this field. 
	public int getBackgroundColor() {
		return backgroundColor;
	}

	// Get the foreground color of this field.
	public int getForegroundColor() {
		return foregroundColor;
	}

	// Get the orientation of this field.  This function returns 
	// true if this field is RTL and will return false if this field
	// LTR.
	public boolean isRTL() {
		return isRTL;
	}

	// Returns true if this is a UNICODE field and will return 
	// false otherwise.
	public boolean isUnicode() {
		return isUnicode;
	}

	// Specifies the background color for this field.
	public void setBackgroundColor(int color) {
		backgroundColor = color;
	}

	// Specifies the foreground color for this field.
	public void setForegroundColor(int color) {
		foregroundColor = color;
	}

	// Specifies the orientation of this field.  Set this field to true 
	// to make this field RTL and to false to make this field LTR.
	public void setRTL(boolean rtl) {
		isRTL = rtl;
	}

	// Changes the Unicode flag associated with this field.  Set this 
	// flag to true to mark this field as Unicode and set it to false 
	// to mark this field as non-Unicode.  
	public void setUnicode(boolean unicode) {
		isUnicode = unicode;
	}
		/**
		 * Picks the 3270 or 5250 subclass from the field's host screen. Returns null when the
		 * field is null, it has no host screen, or the screen is neither type, so callers must
		 * check for null.
		 */
		public static ExtendedFieldAttributes newInstance(HostScreenField fld) {
		if ((fld != null) && (fld.getHostScreen() != null)) {
			if (fld.getHostScreen().is3270()) {
				return new Extended3270FieldAttributes(fld);
			} else if (fld.getHostScreen().is5250()) {
				return new Extended5250FieldAttributes(fld);
			} else {
				return null;
			}
		} else {
			return null;
		}		
	}


	//-------------------------------------------------
	// The field attributes of the host emulation layer (HsrAttributes), read from the field.
	//-------------------------------------------------

	public boolean is3270Field() {
		return field.getHostScreen() != null && field.getHostScreen().is3270Screen();
	}

	public boolean is5250Field() {
		return field.getHostScreen() != null && field.getHostScreen().is5250Screen();
	}

	public boolean isDisplay() {
		return field.isDisplay();
	}

	public boolean isHidden() {
		return !field.isDisplay();
	}

	public boolean isModified() {
		return field.isModified();
	}

	public boolean isNumeric() {
		return isNumericOnly();
	}

	public boolean isPenDetectable() {
		return field.isPenDetectable();
	}

	public boolean isProtected() {
		return field.isProtected();
	}

	public boolean isRightToLeftField() {
		return isRTL();
	}

	public boolean isDbcsEither() {
		ECLInputFieldAttribute a = field.getInputFieldAttributes();
		return a != null && a.isDBCSEitherField();
	}

	public boolean isDbcsOnly() {
		ECLInputFieldAttribute a = field.getInputFieldAttributes();
		return a != null && a.isDBCSOnlyField();
	}

	public boolean isDbcsOpen() {
		ECLInputFieldAttribute a = field.getInputFieldAttributes();
		return a != null && a.isDBCSOpenField();
	}

	public boolean isDbcsPure() {
		ECLInputFieldAttribute a = field.getInputFieldAttributes();
		return a != null && a.isDBCSPureField();
	}

	/** The background color of the field; the position is not used. */
	public int getBackgroundColor(int index) {
		return getBackgroundColor();
	}

	/** The foreground color of the field; the position is not used. */
	public int getForegroundColor(int index) {
		return getForegroundColor();
	}

	/**
	 * Stores every attribute value in the attribute table, so that it is kept (and written out
	 * as JSON) without the field.
	 */
	public void preloadValues() {
		setAttribute(ATTR_3270_FIELD, String.valueOf(is3270Field()));
		setAttribute(ATTR_5250_FIELD, String.valueOf(is5250Field()));
		setAttribute(ATTR_ALPHA_NUMERIC, String.valueOf(isAlphaNumeric()));
		setAttribute(ATTR_BLINK, String.valueOf(isBlink()));
		setAttribute(ATTR_DBCS_EITHER, String.valueOf(isDbcsEither()));
		setAttribute(ATTR_DBCS_ONLY, String.valueOf(isDbcsOnly()));
		setAttribute(ATTR_DBCS_OPEN, String.valueOf(isDbcsOpen()));
		setAttribute(ATTR_DBCS_PURE, String.valueOf(isDbcsPure()));
		setAttribute(ATTR_DISPLAY, String.valueOf(isDisplay()));
		setAttribute(ATTR_HIDDEN, String.valueOf(isHidden()));
		setAttribute(ATTR_HIGH_INTENSITY, String.valueOf(isHighIntensity()));
		setAttribute(ATTR_MODIFIED, String.valueOf(isModified()));
		setAttribute(ATTR_NUMERIC, String.valueOf(isNumeric()));
		setAttribute(ATTR_PEN_DETECTABLE, String.valueOf(isPenDetectable()));
		setAttribute(ATTR_PROTECTED, String.valueOf(isProtected()));
		setAttribute(ATTR_REVERSE_VIDEO, String.valueOf(isReverseVideo()));
		setAttribute(ATTR_RIGHT_TO_LEFT, String.valueOf(isRightToLeftField()));
		setAttribute(ATTR_UNDERLINE, String.valueOf(isUnderline()));
		setAttribute(ATTR_UNICODE, String.valueOf(isUnicode()));
	}

}
