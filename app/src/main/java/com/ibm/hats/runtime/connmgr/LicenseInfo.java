package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

/*
 * This class contains configuration information concerning Hats licensing
 */
public class LicenseInfo implements HatsConstants, java.io.Serializable
{

    /**
     * Serializable holder for licensing settings: license file name, tracking flag and license
     * count.
     */
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.LicenseInfo";
    
    private String licenseFilename;
    private boolean licenseTracking;
    /**
     * Stored as given; no check stops a zero or negative count.
     */
    private int numLicenses;

    /**
     * Constructs a LicenseInfo object
     * @param licenseFilename Name of the license file
     * @param licenseTracking Flag indicating whether license tracking is on or off
     * @param numLicenses Number of licenses
     */
    public LicenseInfo(String licenseFilename, 
	    boolean licenseTracking, 
	    int numLicenses)
    {
	// The constructor only copies values; no file is opened and no count is checked.
	if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "LicenseInfo");
        this.licenseFilename = licenseFilename;
        this.licenseTracking = licenseTracking;
        this.numLicenses = numLicenses;
	if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "LicenseInfo");
    }

    /**
     * Returns the name of the license file
     */
    public String getLicenseFilename()
    {
	return licenseFilename;
    }
    /**
     * Sets the name of the license file
     */
    public void setLicenseFilename(String licenseFilename)
    {
	this.licenseFilename = licenseFilename;
    }
    /**
     * Returns a boolean value indicating whether or not license tracking is on
     */
    public boolean isLicenseTracking()
    {
	return licenseTracking;
    }
    /**
     * Sets the value of the boolean indicating whether or not license tracking is on 
     */
    public void setLicenseTracking(boolean licenseTracking)
    {
	this.licenseTracking = licenseTracking;
    }

    /**
     * Returns the number of licenses
     */
    public int getNumLicenses()
    {
	return numLicenses;
    }
    /**
     * Sets the number of licenses
     */
    public void setNumLicenses(int numLicenses)
    {
	// Only updates this object; any value, including zero or negative, is accepted.
	this.numLicenses = numLicenses;
    }
}
