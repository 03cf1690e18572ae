/*
 * Holds one screen field's display and input attributes in a table keyed by name, and writes them
 * out as JSON. Each named setter stores its flag as the text "true" or "false" under a fixed name,
 * and the matching is-method reads it back through getBooleanAttribute. toJSON walks the whole
 * table. setAttribute and getAttributes give raw access, so any key or value can sit beside the
 * named flags.
 */
package com.ibm.hsr.screen;

import com.ibm.hats.transform.json.IContentToJSON;
import com.ibm.hats.transform.json.JSONObject;
import com.ibm.hats.transform.json.JSONProperty;

import java.util.Enumeration;
import java.util.Hashtable;

/**
 * This class is used to hold all the attributes that are identified as part of the Hsr emulated screens.
 */
public class HsrAttributes implements IContentToJSON {
	/**
	 * These are the keys under which each named setter stores its flag and each is-method looks it
	 * up. They are also the keys that toJSON writes, so renaming one changes the JSON output as
	 * well.
	 */
	protected final String ATTR_3270_FIELD = "3270Field";
	protected final String ATTR_5250_FIELD = "5250Field";
	protected final String ATTR_ALPHA_NUMERIC = "alphaNumeric";
	protected final String ATTR_BLINK = "blink";
	protected final String ATTR_DBCS_EITHER = "dbcsEither";
	protected final String ATTR_DBCS_ONLY = "dbcsOnly";
	protected final String ATTR_DBCS_OPEN = "dbcsOpen";
	protected final String ATTR_DBCS_PURE = "dbcsPure";
	protected final String ATTR_DISPLAY = "display";
	protected final String ATTR_HIDDEN = "hidden";
	protected final String ATTR_HIGH_INTENSITY = "highIntensity";
	protected final String ATTR_MODIFIED = "modified";
	protected final String ATTR_NUMERIC = "numeric";
	protected final String ATTR_PEN_DETECTABLE = "penDetectable";
	protected final String ATTR_PROTECTED = "protected";
	protected final String ATTR_REVERSE_VIDEO = "reverseVideo";
	protected final String ATTR_RIGHT_TO_LEFT = "rightToLeft";
	protected final String ATTR_UNDERLINE = "underline";
	protected final String ATTR_UNICODE = "unicode";
	/**
	 * Backing table for every attribute. Hashtable throws NullPointerException on a null key or
	 * value. Each of its calls is synchronized, but a read followed by a write is not atomic.
	 */
	protected Hashtable attributeList = new Hashtable();
	
	/**
	 * Returns null both for a null key and for a name that was never set. The null check is needed
	 * because Hashtable.get(null) throws NullPointerException.
	 */
	public Object getAttribute(Object key) {
		if (key != null) {
			return attributeList.get(key);
		}
		return null;
	}

	/**
	 * Returns the live table, not a copy, so any change a caller makes through it shows in later
	 * getters and in toJSON.
	 */
	public Hashtable getAttributes() {
		return attributeList;
	}

	/**
	 * @param index of the character on the screen
	 * @return background color 
	 */
	public int getBackgroundColor(int index) {
		// Returns the same value for every index; the index argument is not read, and the same
		// holds for getForegroundColor.
		return 0;
	}

	/**
	 * Casts the stored value to String and parses it with Boolean.valueOf, which gives true only
	 * for "true" in any letter case. A missing value, an empty one, or text such as "yes" gives
	 * false. A stored value that is not a String makes the cast throw ClassCastException.
	 */
	public boolean getBooleanAttribute(String attrName) {
		boolean attrValue = false;
		String strAttributeValue = (String) getAttribute(attrName);
		if (strAttributeValue != null && strAttributeValue.length() != 0) {
			attrValue = Boolean.valueOf(strAttributeValue).booleanValue();
		}
		return attrValue;
	}

	/**
	 * @param index of the character on the screen
	 * @return foreground color 
	 */
	public int getForegroundColor(int index) {
		return 2;
	}

	public boolean is3270Field() {
		return getBooleanAttribute(ATTR_3270_FIELD);
	}
	
	public boolean is5250Field() {
		return getBooleanAttribute(ATTR_5250_FIELD);
	}

	public boolean isAlphaNumeric() {
		return getBooleanAttribute(ATTR_ALPHA_NUMERIC);
	}

	public boolean isBlink() {
		return getBooleanAttribute(ATTR_BLINK);
	}
	
	public boolean isDbcsEither() {
		return getBooleanAttribute(ATTR_DBCS_EITHER);
	}
	
	public boolean isDbcsOnly() {
		return getBooleanAttribute(ATTR_DBCS_ONLY);
	}
	
	public boolean isDbcsOpen() {
		return getBooleanAttribute(ATTR_DBCS_OPEN);
	}
	
	public boolean isDbcsPure() {
		return getBooleanAttribute(ATTR_DBCS_PURE);
	}
	
	public boolean isDisplay() {
		return getBooleanAttribute(ATTR_DISPLAY);
	}
	
	/**
	 * The null test only matters if a subclass overrides getAttributes or replaces the field. This
	 * class initialises the table and never replaces it.
	 */
	public boolean isEmpty() {
		return getAttributes() == null || getAttributes().isEmpty();
	}

	public boolean isHidden() {
		return getBooleanAttribute(ATTR_HIDDEN);
	}
	
	public boolean isHighIntensity() {
		return getBooleanAttribute(ATTR_HIGH_INTENSITY);
	}
	
	public boolean isModified() {
		return getBooleanAttribute(ATTR_MODIFIED);
	}
	
	public boolean isNumeric() {
		return getBooleanAttribute(ATTR_NUMERIC);
	}
	
	public boolean isPenDetectable() {
		return getBooleanAttribute(ATTR_PEN_DETECTABLE);
	}
	
	public boolean isProtected() {
		return getBooleanAttribute(ATTR_PROTECTED);
	}

	public boolean isReverseVideo() {
		return getBooleanAttribute(ATTR_REVERSE_VIDEO);
	}
	public boolean isRightToLeftField() {
		return getBooleanAttribute(ATTR_RIGHT_TO_LEFT);
	}
	public boolean isUnderline() {
		return getBooleanAttribute(ATTR_UNDERLINE);
	}
	
	public boolean isUnicode() {
		return getBooleanAttribute(ATTR_UNICODE);
	}

	/**
	 * Each setter overwrites any earlier value under its key. For example, set3270Field(false)
	 * stores "false". That reads back the same as an absent key, but the key still makes isEmpty
	 * return false and still appears in toJSON.
	 */
	public void set3270Field(boolean value) {
		setAttribute(ATTR_3270_FIELD, String.valueOf(value));
	}
	
	public void set5250Field(boolean value) {
		setAttribute(ATTR_5250_FIELD, String.valueOf(value));
	}
	
	public void setAlphaNumeric(boolean value) {
		setAttribute(ATTR_ALPHA_NUMERIC, String.valueOf(value));
	}
	
	/**
	 * Stores the value as given, with no conversion to text. A value that is not a String later
	 * makes getBooleanAttribute throw for that key, while toJSON writes its toString form.
	 */
	public void setAttribute(Object key, Object value) {
		attributeList.put(key, value);
	}
	
	public void setBlink(boolean value) {
		setAttribute(ATTR_BLINK, String.valueOf(value));
	}
	
	public void setDbcsEither(boolean value) {
		setAttribute(ATTR_DBCS_EITHER, String.valueOf(value));
	}
	
	public void setDbcsOnly(boolean value) {
		setAttribute(ATTR_DBCS_ONLY, String.valueOf(value));
	}
	
	public void setDbcsOpen(boolean value) {
		setAttribute(ATTR_DBCS_OPEN, String.valueOf(value));
	}
	
	public void setDbcsPure(boolean value) {
		setAttribute(ATTR_DBCS_PURE, String.valueOf(value));
	}
	
	public void setDisplay(boolean value) {
		setAttribute(ATTR_DISPLAY, String.valueOf(value));
	}
	
	public void setHidden(boolean value) {
		setAttribute(ATTR_HIDDEN, String.valueOf(value));
	}
	
	public void setHighIntensity(boolean value) {
		setAttribute(ATTR_HIGH_INTENSITY, String.valueOf(value));
	}
	
	public void setModified(boolean value) {
		setAttribute(ATTR_MODIFIED, String.valueOf(value));
	}
	
	public void setNumeric(boolean value) {
		setAttribute(ATTR_NUMERIC, String.valueOf(value));
	}

	public void setPenDetectable(boolean value) {
		setAttribute(ATTR_PEN_DETECTABLE, String.valueOf(value));
	}

	public void setProtected(boolean value) {
		setAttribute(ATTR_PROTECTED, String.valueOf(value));
	}

	public void setReverseVideo(boolean value) {
		setAttribute(ATTR_REVERSE_VIDEO, String.valueOf(value));
	}
	
	public void setRightToLeft(boolean value) {
		setAttribute(ATTR_RIGHT_TO_LEFT, String.valueOf(value));
	}
	
	public void setUnderline(boolean value) {
		setAttribute(ATTR_UNDERLINE, String.valueOf(value));
	}

	public void setUnicode(boolean value) {
		setAttribute(ATTR_UNICODE, String.valueOf(value));
	}

	/**
	 * Writes the attributes as a JSON object, e.g. {"protected":true,"hidden":false}. The
	 * "true"/"false" values are written as booleans, other values as strings.
	 */
	public String toJSON() {
		JSONObject json = new JSONObject();
		Hashtable attributes = getAttributes();
		if (attributes != null) {
			// Hashtable enumeration order is unspecified, so the order of keys in the output is
			// not fixed.
			for (Enumeration e = attributes.keys(); e.hasMoreElements();) {
				Object key = e.nextElement();
				Object value = attributes.get(key);
				String text = value == null ? null : value.toString();
				// The test ignores case, so a stored "TRUE" is written as the boolean true. Any
				// other text, such as "1", stays a string.
				if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text))
					json.setJSONProperty(JSONProperty.newInstance(key.toString(), Boolean.valueOf(text).booleanValue()));
				else
					json.setJSONProperty(JSONProperty.newInstance(key.toString(), text));
			}
		}
		return json.toJSON();
	}
}
