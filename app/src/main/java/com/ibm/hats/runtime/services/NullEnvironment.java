/*
 * Minimal environment: whatever module name is passed, it hands back the loader of its own class,
 * and it reports environment type zero.
 */
package com.ibm.hats.runtime.services;

public class NullEnvironment extends AbstractEnvironment
{
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";
	private static final String CLASSNAME = NullEnvironment.class.getName();

	public ClassLoader getClassLoader(String moduleName)
	{
		return getClass().getClassLoader();
	}

	public final int getEnvironmentType()
	{
		return 0;
	}
}
