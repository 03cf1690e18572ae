package com.ibm.hats.common;

import java.util.Hashtable;

// Sample interface for context dependant components
public interface IContextDependent {
	/**
	 * Decides from the given context whether the component may be used.
	 */
	public boolean isAllowed(Hashtable context);

	/**
	 * Decides from the given context whether a single property may be used.
	 */
	public boolean isPropertyAllowed(String propertyName, Hashtable context);
}
