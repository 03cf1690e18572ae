/*
 * Serializable holder of per-application license counts, returned by the Remote admin interface,
 * with every value in a public mutable field.
 */
package com.ibm.hats.runtime.admin;

import java.io.Serializable;

public class AdminLicenseInfo implements Serializable {

	private static final String Copyright = "\u00A9 Copyright Sample Vendor Ltd. 2007, 2013."; //$NON-NLS-1$

	public String appName;
	public int numRegisteredLicenses;
	public int numActiveSessions;
	public int numLifeMaximum;
	public int numHourMaximum;

	/**
	 * Arguments follow field order and are stored without checks, so a null name or negative
	 * counts pass through.
	 */
	public AdminLicenseInfo(String appName, int numRegisteredLicenses, int numActiveSessions, int numLifeMaximum,
			int numHourMaximum) {
		this.appName = appName;
		this.numRegisteredLicenses = numRegisteredLicenses;
		this.numActiveSessions = numActiveSessions;
		this.numLifeMaximum = numLifeMaximum;
		this.numHourMaximum = numHourMaximum;
	}
}
