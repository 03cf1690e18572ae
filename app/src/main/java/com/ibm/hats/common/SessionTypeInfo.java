package com.ibm.hats.common;

/**
 * A registered session type and the description shown for it.
 */
public class SessionTypeInfo {
	/**
	 * Public fields, null until set.
	 */
	public String code;
	public String description;
}
