package com.ibm.hats.runtime.presentation;

/**
 * One value a PromptPresentable asks the user for: the caption shown beside the field (a
 * caption starting with % is a key of translated text), the name of the property the value goes
 * to, and the value the field starts with.
 */
public class PromptItem {

	/**
	 * Kept as given: a leading % is not resolved here, so whoever shows the caption must look up
	 * the translated text.
	 */
	protected String caption;
	protected String propertyName;
	protected String defaultValue;

	public PromptItem(String caption, String propertyName, String defaultValue) {
		this.caption = caption;
		this.propertyName = propertyName;
		this.defaultValue = defaultValue;
	}

	public String getCaption() {
		return caption;
	}

	public void setCaption(String caption) {
		this.caption = caption;
	}

	public String getPropertyName() {
		return propertyName;
	}

	public void setPropertyName(String propertyName) {
		this.propertyName = propertyName;
	}

	public String getDefaultValue() {
		return defaultValue;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}
}
