package com.ibm.hats.rcp.transform;

/**
 * Bit flags passed into SwtTransformations
 *
 */
public interface SwtTransformationConstants {
	/** the field should be rendered using Label */
	public static final int LABEL = 268435456;
	/** the field should be rendered using Text */
	public static final int TEXT = 536870912;
	/** the field should be rendered using Button */
	public static final int BUTTON = 1073741824;
	/** the field should be rendered using SelfDisposingLink */
	public static final int LINK = -2147483648;
	
	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";
}
