package com.ibm.etools.iseries.ae.systemscreens;

/**
 * A class containing constants used in the System Screens support plugin.
 */
public class SystemScreensConstants {

	/** copyright string */
    static final String copyRight = new String(" (C) Copyright Sample Vendor 2003. All rights reserved.");

    
	///////////////////////////////////////////////////////////
	//
	//    Common Constants
	//
	///////////////////////////////////////////////////////////

    /** The externalized text keyword for the system screens link */
	public static final String SYSTEM_SCREENS = "SYSTEM_SCREENS";

	/** The externalized text keyword for the add_systemscreens_support text */
	public static final String ADD_SYSTEM_SCREENS_SUPPORT = "ADD_SYSTEM_SCREENS_SUPPORT";
	
	/** The externalized text keyword for the add_systemscreens_support_desp text */
	public static final String ADD_SYSTEM_SCREENS_SUPPORT_DESP = "ADD_SYSTEM_SCREENS_SUPPORT_DESP";
	
	/** The externalized text keyword for the add_systemscreens_support_warning text */
	public static final String ADD_SYSTEM_SCREENS_SUPPORT_WARNING = "ADD_SYSTEM_SCREENS_SUPPORT_WARNING";
	
	/**
	 * Externalized text keyword, like the ones above.
	 */
	public static final String APPLY_UPDATE_MANAGER = "APPLY_UPDATE_MANAGER";
	
	/**	The Node Id that we associate with this Preference Page. */
	public static final String SYSTEM_SCREENS_NODE_ID = "systemScreens";

	/** The java class name that implements this preference page. */
	public static final String SYSTEM_SCREENS_PREF_PAGE_CLASS = "com.ibm.etools.iseries.ae.systemscreens.SystemScreensPage";
	
	/** system screens jar for project */
	public static final String SYSTEM_SCREENS_JAR = "systemscreens.jar";
	
	/** system screens pagebuilder file */
	public static final String SYSTEM_SCREENS_PAGEBUILDER_JSP = "SystemPageBuilder.jsp";
	
	/** system screens screenbuilder file */
	public static final String SYSTEM_SCREEN_BUILDER_JSP = "SystemScreenBuilder.jsp";
}
