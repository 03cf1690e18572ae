package com.ibm.etools.iseries.logging.utils;

/**
 * Tells whether a logging implementation (its factory adapter) can be used in this runtime,
 * for example whether the classes it needs are on the class path.
 */
public interface LoggerFactoryAdapterVerifier
{
	/**
	 * True when the adapter's required classes can be loaded here.
	 */
	public boolean isFactoryInstantiable();
}
