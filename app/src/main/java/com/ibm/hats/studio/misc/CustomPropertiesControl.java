package com.ibm.hats.studio.misc;

/**
 * A control of a properties composite that edits one setting in its own way (for example several
 * check boxes or a table): the composite reads and writes the setting as one string through it.
 */
public interface CustomPropertiesControl {

	/** The setting's value, as it is stored. */
	public String getValue();

	/** Shows the stored value of the setting. */
	public void setValue(String value);
}
