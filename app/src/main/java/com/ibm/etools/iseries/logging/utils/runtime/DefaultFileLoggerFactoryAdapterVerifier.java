package com.ibm.etools.iseries.logging.utils.runtime;

import com.ibm.etools.iseries.logging.utils.LoggerFactoryAdapterVerifier;

public class DefaultFileLoggerFactoryAdapterVerifier implements LoggerFactoryAdapterVerifier
{
	/**
	 * Determine whether or not the factory class can be instantiated.
	 * 
	 * @return always true
	 */
	public boolean isFactoryInstantiable()
	{
		// Always reports that the factory can be instantiated; no check is made.
		return true;
	}
}
