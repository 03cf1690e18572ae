package com.ibm.hats.common;

import java.util.Properties;

/**
 * Something that edits a set of settings (for example the settings of a component, widget or
 * other application setting): it is given the current values, gives back the edited ones, and
 * says which of them are not valid.
 */
public interface IPropertyValueSupplier {

	/** The edited settings. */
	public Properties getProperties();

	/** Sets the settings to edit. */
	public void setProperties(Properties properties);

	/** Messages about the values that are not valid; an empty array when all are valid. */
	public String[] validateValues();
}
