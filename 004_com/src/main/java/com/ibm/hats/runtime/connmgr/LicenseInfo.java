/*
 * Serializable holder for license settings: a file name, a tracking flag and a license count. The
 * constructor sets all three, and a setter for each replaces its value without checks.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.Serializable;

public class LicenseInfo implements HatsConstants, Serializable
{
    
    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.LicenseInfo"; //$NON-NLS-1$
	
	private String licenseFilename;
	private boolean licenseTracking;
	/**
	 * Any int is accepted, including zero or a negative count.
	 */
	private int numLicenses;
	
	public LicenseInfo(String licenseFilename, boolean licenseTracking, int numLicenses) 
	{
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "LicenseInfo");
		
		this.licenseFilename = licenseFilename;
		this.licenseTracking = licenseTracking;
		this.numLicenses = numLicenses;
		
		if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "LicenseInfo");
	}
	
	public String getLicenseFilename() { return licenseFilename; }
	
	public void setLicenseFilename(String licenseFilename) { this.licenseFilename = licenseFilename; }
	
	public boolean isLicenseTracking() { return licenseTracking; }
	
	public void setLicenseTracking(boolean licenseTracking) { this.licenseTracking = licenseTracking; }
	
	public int getNumLicenses() { return numLicenses; }
	
	public void setNumLicenses(int numLicenses) { this.numLicenses = numLicenses; }

	
}
