package com.ibm.hats.runtime.services;

import com.ibm.hats.common.Application;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;

/**
 * A service bound to one application id within the runtime.
 */
public interface IApplicationService extends IService
{
	String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";

	String CLASSNAME = IApplicationService.class.getName();

	/**
	 * Get the application configuration.
	 * @return
	 */
	public abstract Application getApplication();

	/**
	 * Get the application ID associated with this application service.
	 * @return
	 */
	public abstract String getApplicationId();

	/**
	 * Get the configuration associated with this application service.
	 * @return
	 */
	public abstract IConfig getConfig();

	/**
	 * Get the application context.
	 * @return
	 */
	public abstract IContext getContext();

	/**
	 * Get the Runtime Service that this service is attached to.
	 * @return
	 */
	public abstract IRuntimeService getRuntimeService();

	/**
	 * Start the application (IContext and IConfig are passed in at construction time)
	 *
	 */
	public abstract void start();

	/**
	 * Stop the application.
	 *
	 */
	public abstract void stop();
}
