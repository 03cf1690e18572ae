package com.ibm.hats.common;

/**
 * One entry of a list of choices (code pages, keys, fonts...): the value written to settings
 * (code), the key that names it, and the description shown to the user.
 */
public class GenericInfo {
	/**
	 * These are public fields with no checks, and they are null until set.
	 */
	public String code;
	public String key;
	public String description;
}
