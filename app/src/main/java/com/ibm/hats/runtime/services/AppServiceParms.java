package com.ibm.hats.runtime.services;

import com.ibm.hats.runtime.IConfig;

/**
 * Holds the inputs for creating an application service: an id and an optional configuration.
 */
public class AppServiceParms implements IAppServiceParms
{
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";
	private static final String CLASSNAME = AppServiceParms.class.getName();

	/**
	 * Defaults to an empty string, so getApplicationId never returns null even when null was
	 * passed.
	 */
	private String myAppId = "";
	private IConfig myConfig = null;
	private boolean isMyConfigValid = false;


	protected AppServiceParms()
	{
		// noop
	}

	/**
	 * Construct the ApplicationService parm object with the applicationId
	 * @param applicationId
	 */
	public AppServiceParms(String applicationId)
	{
		this(applicationId, null);
	}

	/**
	 * Construct the ApplicationService parm object with the applicationId and IConfig object
	 * @param applicationId
	 * @param newConfig
	 */
	public AppServiceParms(String applicationId, IConfig newConfig)
	{
		if (null != applicationId) {
			myAppId = applicationId;
		}
		if (null != newConfig) {

			myConfig = newConfig;
			// The flag only records that a non-null config was supplied, not that its contents
			// were checked.
			isMyConfigValid = true;
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IAppServiceParms#getApplicationId()
	 */
	public String getApplicationId()
	{
		return myAppId;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IAppServiceParms#getConfig()
	 */
	public IConfig getConfig()
	{
		return myConfig;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IAppServiceParms#isConfigValid()
	 */
	public boolean isConfigValid()
	{
		return isMyConfigValid;
	}
}
