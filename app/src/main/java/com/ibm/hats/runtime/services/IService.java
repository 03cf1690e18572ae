package com.ibm.hats.runtime.services;

/**
 * 
 * The IService interface defines the behavior for a Service entity.
 * In general, an IService instance is registered with and managed by a IServiceManager instance.
 * 
 *
 */
public interface IService
{
	String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";
	String CLASSNAME = IService.class.getName();

	/**
	 * Retrieve the service manager associated with the specified service
	 * @return the service manager instance
	 */
	public abstract IServiceManager getServiceManager();

}
