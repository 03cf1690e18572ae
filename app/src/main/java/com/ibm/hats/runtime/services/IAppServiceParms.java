package com.ibm.hats.runtime.services;

import com.ibm.hats.runtime.IConfig;

/**
 * Parameters used to create an application service.
 */
public interface IAppServiceParms
{
	String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";
	String CLASSNAME = IAppServiceParms.class.getName();

	/**
	 * Get the application ID associated with this application service.
	 * @return Returns the application ID.
	 */
	public abstract String getApplicationId();

	/**
	 * Retrieve the configuration information associated with the Application Service
	 * @return the configuration, or null
	 */
	public abstract IConfig getConfig();

	/**
	 * Query for the validity of the configuration data (if it's available) stored within this object.
	 * @return true if configuration data is available within the control of this object
	 */
	public abstract boolean isConfigValid();

}
