package com.ibm.hats.runtime;

import java.util.Properties;

/**
 * Store a name/value pair that overrides a parameter.
 */

public class ParameterOverride {
    private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2013.";
	/**
	 * name of parameter
	 */
	protected String name;

	/**
	 * value of parameter
	 */
	protected String value;

	/**
	 * Flag indicating if parameter override is enabled
	 */
	protected boolean enabled;

	/**
	 * Create a parameter override object using the supplied values.
	 * 
	 * @param name The parameter name
	 * @param value The parameter value
	 * @param enabled A boolean to enable the parameter
	 */
	public ParameterOverride(String name, String value, boolean enabled) {
		this.name = name;
		this.value = value;
		this.enabled = enabled;
	}

	/**
	 * Return the parameter enabled flag.
	 * 
	 * @return boolean - the parameter enabled flag
	 */
	public boolean isEnabled() {
		return enabled;
	}

	/**
	 * Return the parameter name.
	 * 
	 * @return String - the parameter name
	 */
	public String getName() {
		return name;
	}

	/**
	 * Return the parameter value.
	 * 
	 * @return String - the parameter value
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Set the parameter enabled flag.
	 * 
	 * @param enabled the parameter enabled flag
	 */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/**
	 * Set the parameter name.
	 * 
	 * @param name the parameter name
	 */
	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Set the parameter value.
	 * 
	 * @param value the parameter value
	 */
	public void setValue(String value) {
		this.value = value;
	}

	/**
	 * Return the enabled parameter names and values in a Properties object
	 * 
	 * @return Properties - containing the parameter(s)
	 */
	public static Properties toProperties(ParameterOverride[] paramOverrides) {
		// Returns a new Properties each call; an empty array gives an empty set, and a null array
		// or element throws NullPointerException.
		Properties props = new Properties();

		for (int i = 0; i < paramOverrides.length; i++) {
			// Disabled entries and those with a null name or value are skipped, because
			// Properties, being a Hashtable, rejects null keys and values.
			if (paramOverrides[i].isEnabled() && paramOverrides[i].getName() != null
					&& paramOverrides[i].getValue() != null) {
				// With duplicate names the later entry replaces the earlier one, so the last
				// enabled one in the array wins.
				props.put(paramOverrides[i].getName(), paramOverrides[i].getValue());
			}
		}
		return props;
	}
}
