package com.ibm.hats.common;

/**
 * This class contains the 3270 specific extended attributes.
 *
 */
public class Extended3270FieldAttributes extends ExtendedFieldAttributes {
	
	private static final String Copyright = 
		"(C) Copyright Example Vendor 2003.";

	/**
	 * Is the field pen detectable
	 */
	private boolean isPenDetectable;

	/**
	 * Collects a 3270's specific extended field attributes
	 * 
	 * @param field
	 */
	public Extended3270FieldAttributes(HostScreenField field) {
		super(field);
		char []extendedAttributeInfo = new char[1];				
		// Reads the one extended attribute character at the field's position from the extended
		// field plane.
		field.GetScreen(extendedAttributeInfo, 1, HostScreen.EXTFIELD_PLANE) ;
		int extAttribute = extendedAttributeInfo[0] ;
	
		// The two high bits hold the highlighting mode
		setBlink((extAttribute & 0xC0) == 64);
		setReverseVideo((extAttribute & 0xC0) == 128);
		setUnderline((extAttribute & 0xC0) == 192);
		this.isPenDetectable = field.isPenDetectable();
	}
	/**
	 * Returns if the pen is detectable
	 * 
	 * @return boolean
	 */
	public boolean isPenDetectable() {
		return this.isPenDetectable;
	}

	/**
	 * Sets whether the pen is detectable
	 * 
	 * @param b
	 */
	public void setPenDetectable(boolean b) {
		this.isPenDetectable = b;
	}
}
