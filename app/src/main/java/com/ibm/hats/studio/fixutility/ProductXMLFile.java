package com.ibm.hats.studio.fixutility;

/**
 * Reads a product XML file and exposes its build date and version.
 */
public class ProductXMLFile extends XMLFile {
	// -----------------------------------------------------------------------------------
	// Static final attributes
	// -----------------------------------------------------------------------------------
	private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	
    // ------------------------------------------------------------------------
    // Public static final attributes
    // ------------------------------------------------------------------------
	public static final String BUILD_DATE = "date"; //$NON-NLS-1$
	public static final String VERSION = "version"; //$NON-NLS-1$

    // ------------------------------------------------------------------------
    // Private data
    // ------------------------------------------------------------------------
	private String buildDate = null;
	private String version = null;

    // ------------------------------------------------------------------------
    // Constructor
    // ------------------------------------------------------------------------
	public ProductXMLFile(String name) {
		super(name);
	}

    // ------------------------------------------------------------------------
    // Read the file
    // ------------------------------------------------------------------------
	public boolean readFile() {
		boolean rc = false;
		rootElement = readXMLFile();
		if (rootElement != null) {
			buildDate = getXMLvalue(BUILD_DATE);
			version = getXMLvalue(VERSION);
		}
		// Succeeds only when both values are present; a missing root element leaves both null.
		if (buildDate != null  &&  version != null) {
			rc = true;
		}
		return rc;
	}
    
    // ------------------------------------------------------------------------
    // Get data section
    // ------------------------------------------------------------------------
	public String getBuildDate() {
		return buildDate;
	}

	public String getVersion() {
		return version;
	}
}
