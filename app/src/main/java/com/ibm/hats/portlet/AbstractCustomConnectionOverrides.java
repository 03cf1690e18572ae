package com.ibm.hats.portlet;

import java.util.Properties;

/**
 * Subclasses supply name-value pairs that override connection settings.
 */
public abstract class AbstractCustomConnectionOverrides
{
	/**
	 * Constructor.
	 */
	public AbstractCustomConnectionOverrides() {
		super();
	}
	
	/**
	 * @return  Properties that contain the connection overrides, that is, name-value pairs.
	 */
	public abstract Properties getConnectionOverrides();
	
	public static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$
	
}
