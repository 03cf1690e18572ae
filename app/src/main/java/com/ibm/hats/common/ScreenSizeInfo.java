package com.ibm.hats.common;

/**
 * A registered screen size and the description shown for it.
 */
public class ScreenSizeInfo {
	/**
	 * Public fields, null until set.
	 */
	public String code;
	public String description;
}
