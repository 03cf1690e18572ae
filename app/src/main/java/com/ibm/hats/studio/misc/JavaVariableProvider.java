package com.ibm.hats.studio.misc;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * The named values a Java template is expanded with ($name$ tokens and %if conditions of
 * JavaContentGenerator): class name, package, screen capture, layout flags, ... Booleans and
 * numbers are kept as Boolean and Integer objects.
 */
public class JavaVariableProvider {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * A Hashtable takes neither null keys nor null values, which is why setValue checks both.
	 */
	private Hashtable values = new Hashtable();

	public JavaVariableProvider() {
	}

	/** Sets the value of the name; a null value removes the name. */
	public void setValue(String name, Object value) {
		if (name == null) {
			return;
		}
		if (value == null) {
			// A null value is removed rather than stored, since the table rejects null.
			values.remove(name);
		} else {
			values.put(name, value);
		}
	}

	public void setValue(String name, boolean value) {
		setValue(name, Boolean.valueOf(value));
	}

	public void setValue(String name, int value) {
		setValue(name, new Integer(value));
	}

	/** The value of the name; null when it has none. */
	public Object getValue(String name) {
		return name != null ? values.get(name) : null;
	}

	/** The value of the name as text; "" when it has none. */
	public String getStringValue(String name) {
		Object value = getValue(name);
		return value != null ? value.toString() : ""; //$NON-NLS-1$
	}

	/** Whether the value of the name is true (a Boolean true or the text "true"). */
	public boolean getBooleanValue(String name) {
		Object value = getValue(name);
		// Other values compare their text to "true" ignoring case. A missing name becomes "null"
		// and gives false.
		return value instanceof Boolean ? ((Boolean) value).booleanValue() : Boolean.valueOf(String.valueOf(value)).booleanValue();
	}

	public boolean hasValue(String name) {
		return getValue(name) != null;
	}

	/** The names that have values. */
	public Enumeration getNames() {
		// The names come back in no defined order.
		return values.keys();
	}
}
