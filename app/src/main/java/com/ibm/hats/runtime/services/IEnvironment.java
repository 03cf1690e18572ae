package com.ibm.hats.runtime.services;

import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.ILicenseSettingsProvider;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.ISession;

/**
 * Host environment abstraction: class loading, environment type and debug state.
 */
public interface IEnvironment
{
	String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";
	String CLASSNAME = IEnvironment.class.getName();

	/**
	 * Get the classloader to use with a specified resource scope.
	 * @param resourceScope
	 * @return
	 */
	public abstract ClassLoader getClassLoader(String resourceScope);

	/**
	 * The environment type this environment is associated with.
	 * @return The integer type associated with this environment.
	 */
	public abstract int getEnvironmentType();

	/**
	 * @return Query the development state of this environment instance.
	 */
	public abstract boolean isDevelopment();

	/**
	 * @return Query the debug state associated with this environment instance.
	 */
	public abstract boolean isDebug();

	/**
	 * Determine if the input environment type matches the environment type associated with this instance.
	 * @return TRUE if the input environment type matches the environment type associated with this instance.
	 */
	public abstract boolean isEnvironmentType(int typeToCheck);

	/**
	 * Return TRUE if this is a RCP environment.
	 * @param obj
	 * @return
	 */
	public abstract boolean isRcpOjbect(IConfig obj);
	public abstract boolean isRcpOjbect(IContext obj);
	public abstract boolean isRcpOjbect(IRequest obj);
	public abstract boolean isRcpOjbect(ISession obj);

	/**
	 * Return TRUE if this is a WEB environment.
	 * @param obj
	 * @return
	 */
	public abstract boolean isWebOjbect(IConfig obj);
	public abstract boolean isWebOjbect(IContext obj);
	public abstract boolean isWebOjbect(IRequest obj);
	public abstract boolean isWebOjbect(ISession obj);

	/**
	 * Return an array of ILicenseSettingsProvider.
	 * @return
	 */
	public abstract ILicenseSettingsProvider[] getLicenseSettingsProviders();
}
