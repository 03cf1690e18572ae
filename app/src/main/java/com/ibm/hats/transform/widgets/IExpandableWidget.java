package com.ibm.hats.transform.widgets;

import java.util.Properties;

/**
 * This interface is implemented by a Widget to indicate that it can be
 * expanded as a second Widget, and the contract for retrieving that
 * second Widget as a String.
 */
public interface IExpandableWidget {
	
	/**
	 * Interface fields are implicitly public, static and final, so this constant can be seen by
	 * every implementing class.
	 */
	static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2011.";
	
	/**
	 * CLASS_NAME is a convenience representation of the fully qualified name of this
	 * interface.
	 */
	public final static String CLASS_NAME = "com.ibm.hats.transform.widgets.IExpandableWidget";

	/**
	 * Request the rendering equivalent of the Widget when it is in expanded mode.
	 * 
	 * @param key						The key value associated with the Widget.
	 * @param settings					A Properties object containing the settings used to direct rendering.  E.g., CSS class overrides.
	 * @return A StringBuffer containing the data stream for the expanded form of the Widget (if any)
	 */
	public StringBuffer expand(String key, Properties settings);
}
