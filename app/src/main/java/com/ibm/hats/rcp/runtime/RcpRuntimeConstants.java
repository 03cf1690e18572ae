package com.ibm.hats.rcp.runtime;

/*
 * Defines constants used by the RCP runtime.
 */

public interface RcpRuntimeConstants {
	static final String COPYRIGHT = "\u00A9 Copyright Sample Systems 2007, 2010.";

	// Base extension plug-in ID for RCP platform
	public static final String RCP_EXTENSION_PLUGIN_ID = "com.ibm.hats.rcp.runtime.extension"; //$NON-NLS-N$
	
    // RCP Extension point ID
	// 	This extension can be contributed from any eclipse plugin
	//      For each contribution, there is an extension "rcpApplications", 
	//      that can contain many elements "rcpApplication". Each "rcpApplication"
	//      should have class attribute with value 
	//      "com.ibm.hats.runtime.services.IContributionService" that has the exact 
	//      behavior as an OSGi service. 
	//      Each extension will have a name attribute to indicate this extension contributed for 
	//      which RCP application.
	public static final String RCP_APPLICATION_EXTENSION_POINT_ID = "com.ibm.hats.rcp.runtime.rcpApplications"; //$NON-NLS-N$

	// The factory identifier for the IBidirectionalFactory extension
	public static final String BIDI_FACTORY = "bidi"; //$NON-NLS-N$

	// The shaping option identifier for the IBidirectionalPreferenceProvider extension point
	public static final String RTLSHAPING = "rtlshaping"; //$NON-NLS-N$

	// The request option identifier for the IBidirectionalPreferenceProvider extension point
	public static final String REQUEST = "request"; //$NON-NLS-N$

	// The Arabic refresh option identifier
	public static final String ARABIC_REFRESH = "ararefresh"; //$NON-NLS-N$
}
