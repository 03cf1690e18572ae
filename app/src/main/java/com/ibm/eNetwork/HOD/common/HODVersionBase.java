package com.ibm.eNetwork.HOD.common;

/**
 * This is the superclass for HODVersion.  It holds the version
 * information in one place.
 *
 ********************************************************************************
 */
public class HODVersionBase
{
	/********* HODVERSION /SPLASH SCREEN  ELEMENTS *********/

	protected static final String BUILD_LEVEL = "B20050329";
	/**
	 * Version strings below are built from these constants, e.g. "9.0" + "." + "1" + "-" +
	 * BUILD_LEVEL gives "9.0.1-B20050329".
	 */
	protected static final String HOD_VERSION_LEVEL = "9.0";
	protected static final String VERSION_ENTRY = "ENTRY";
	protected static final String ECL_VERSION_LEVEL = "9.0";
	protected static final String BEANS_VERSION_LEVEL = "9.0";

    protected static final String HOD_CSD_LEVEL = "1";
    protected static final String ECL_CSD_LEVEL = "1";
    protected static final String BEANS_CSD_LEVEL = "1";
    protected static final String HOD_VERSION_STRING         = HOD_VERSION_LEVEL + "." + HOD_CSD_LEVEL + "-" + BUILD_LEVEL;
    /**
     * The entry string holds no version number, only "ENTRY-" followed by the build level.
     */
    protected static final String HOD_VERSION_ENTRY_STRING  = VERSION_ENTRY + "-" + BUILD_LEVEL;
    protected static final String ECL_VERSION_STRING        = ECL_VERSION_LEVEL + "." + ECL_CSD_LEVEL + "-" + BUILD_LEVEL ;
    protected static final String BEANS_VERSION_STRING      = BEANS_VERSION_LEVEL + "." + BEANS_CSD_LEVEL + "-" + BUILD_LEVEL;
    /**
     * Same value as HOD_VERSION_STRING; only getVersionString appends the Java 2 suffix.
     */
    protected static final String HOD_VERSION_STRING_NO_JAVA = HOD_VERSION_LEVEL + "." + HOD_CSD_LEVEL + "-" + BUILD_LEVEL;

    private static final String JAVA2_STRING = " Java 2";


    /********** HODVERSION / SPLASH SCREEN  METHODS ***********/
	/**
	 * Returns the Java 2 default version string
	 */
	public static String getHODVersion2()
	{
		StringBuffer s;
        s = new StringBuffer( "Acme Host On-Demand\nVersion:  ");
        s.append(HOD_VERSION_STRING);
        s.append(JAVA2_STRING);
        s.append("\nCopyright Acme Ltd 1997, 2004. All rights reserved.\n");

		return s.toString();
	}
    
	/**
	 * Returns the HOD Version string
	 */
	public static String getHODVersion()
	{
	    String version;
	    
	    // Capability 22 decides between the full versioned text and the short build-level-only
	    // text.
	    if (PkgCapability.hasSupport(22))
		version = getHODVersion2();
	    else
		version = "Acme Host On-Demand - " + BUILD_LEVEL +
		    "\nCopyright Acme Ltd 1997, 2004. All rights reserved.\n";
	    return version;
	}


	/**
	 * Returns the ECL Version string to the caller
	 */
	public static String getECLVersion()
	{
	    String version;

	    if (PkgCapability.hasSupport(22)) {
		version = "Acme Host Access Class Library\nVersion:  " + ECL_VERSION_STRING +
		"\nCopyright Acme Ltd 1997, 2004. All rights reserved.\n";
	    } else {
		version = "Acme Host Access Class Library " + HOD_VERSION_ENTRY_STRING +
	       "\nCopyright Acme Ltd 1997, 2004. All rights reserved.\n";
	    }
	    return version;
	}

	/**
	 * Returns the Beans Version string to the caller
	 */
	public static String getBeansVersion()
	{
		String s = "Acme Host Access JavaBeans\nVersion:  " + BEANS_VERSION_STRING +
	       "\nCopyright Acme Ltd 1998, 2004. All rights reserved.\n";
		return s;
	}

	/**
	 * Prints the HOD version out to System.out
	 */
	public static void systemOutHODVersion()
	{
		System.out.println("\n" + getHODVersion() );
	}

	/**
	 * Prints the ECL version out to System.out
	 */
	public static void systemOutECLVersion()
	{
		System.out.println("\n" + getECLVersion() );
	}

	/**
	 * Prints the Beans version out to System.out
	 */
	public static void systemOutBeansVersion()
	{
		System.out.println("\n" + getBeansVersion() );
	}

	/**
	 * Method to retrieve Version String
	 */
	protected static String getVersionString()
	{
	    String version;
	    
	    // This is the string shown on the version dialog's last text line.
	    if (PkgCapability.hasSupport(22))
		version = HOD_VERSION_STRING + JAVA2_STRING;
	    else
		version = HOD_VERSION_ENTRY_STRING;
	    return version;
	}

	/**
	 *  Method to return version string without the Java suffix
	 */
	public static String getVersionStringWithOutJava()
	{
		return HOD_VERSION_STRING_NO_JAVA;
	}
}
