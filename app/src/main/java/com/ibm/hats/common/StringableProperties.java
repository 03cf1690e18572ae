package com.ibm.hats.common;

import java.util.Properties;

/**
 * Settings that can be written as one string and made again from it, so that generated code
 * (and the visual editor) can hold them as a constructor argument:
 * <code>new StringableProperties("key1:value1|key2:value2")</code>. The string form is the one of
 * CommonFunctions.propertiesToString and stringToProperties.
 */
public class StringableProperties extends Properties {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * This keeps the serialized form from depending on a computed default.
	 */
	private static final long serialVersionUID = 1L;

	public StringableProperties() {
		super();
	}

	/** Settings read from their string form; null or "" gives no settings. */
	public StringableProperties(String settings) {
		super();
		// Going through setString means null or "" gives empty settings.
		setString(settings);
	}

	/** Settings copied from other settings. */
	public StringableProperties(Properties settings) {
		super();
		if (settings != null) {
			// Only the entries are copied; the defaults of the given Properties are not.
			putAll(settings);
		}
	}

	/** The settings in their string form. */
	public String getString() {
		return CommonFunctions.propertiesToString(this);
	}

	/** Replaces the settings with the ones of the string form. */
	public void setString(String settings) {
		// The settings are cleared first, so keys missing from the new string do not survive.
		clear();
		if (settings != null && settings.length() > 0) {
			CommonFunctions.stringToProperties(settings, this);
		}
	}

	public String toString() {
		// Printing gives the string form instead of the {key=value} form of Hashtable.
		return getString();
	}
}
