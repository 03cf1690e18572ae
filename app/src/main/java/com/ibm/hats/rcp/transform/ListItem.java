package com.ibm.hats.rcp.transform;

/**
 * One entry of a selection list shown in a popup: the caption the user sees, the value that is
 * put into the input field when it is chosen, and whether it is the preselected entry.
 */
public class ListItem {

	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	private String caption;
	private String value;
	private boolean isDefault;

	/**
	 * An item built this way is not preselected.
	 */
	public ListItem(String caption, String value) {
		this(caption, value, false);
	}

	public ListItem(String caption, String value, boolean isDefault) {
		this.caption = caption;
		this.value = value;
		this.isDefault = isDefault;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public boolean isDefault() {
		return isDefault;
	}

	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}

	/**
	 * Returns only the caption, so a widget that shows toString displays the caption, never the
	 * value.
	 */
	public String toString() {
		return caption;
	}
}
