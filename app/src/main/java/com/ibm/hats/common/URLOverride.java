package com.ibm.hats.common;

/**
 * This is the base URLOverride class
 * 
 */
public class URLOverride {
	/**
	 * Settings for this override are looked up under CLASS_SETTINGS_NAME, not under CLASS_NAME.
	 */
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * the change URL overlay class name
	 */
	public static final String CLASS_NAME = "com.ibm.hats.common.URLOverride";
	
	/**
	 * the change URL overlay settings class name
	 */
	public static final String CLASS_SETTINGS_NAME = "com.ibm.hats.SessionOverride";

	/**
	 * the property name
	 */
	public static final String PROPERTY_ALLOW_ALL = "allowAll";

}
