package com.ibm.hats.runtime;

/**
 * Supplies license settings to the runtime: the key of the hard connection limit and the soft
 * limit of connections.
 */
public interface ILicenseSettingsProvider {

	/** The hard limit key. */
	public String getHardLimitKey();

	/** The soft limit. */
	public int getSoftLimit();
}
