package com.ibm.etools.host.connect;

import com.ibm.hats.runtime.ILicenseSettingsProvider;

/**
 * Supplies the HATS license settings: the hard limit key and the soft limit.
 */

public class HostConnectHATSEnablement implements ILicenseSettingsProvider{

	/**
	 * Returned unchanged by getHardLimitKey; final, so every instance supplies this same key.
	 */
	final String hardLimit="4dnDlZ8AFgSzfMJXOTzS";
	final int softLimit=500000;
	 
	public String getHardLimitKey() {
		return hardLimit;
	}

	/**
	 * Always returns the fixed 500000 from softLimit.
	 */
	public int getSoftLimit() {
		return softLimit;
	}

	
	
}
