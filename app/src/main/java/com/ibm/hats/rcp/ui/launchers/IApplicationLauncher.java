package com.ibm.hats.rcp.ui.launchers;

/**
 * Launcher interface for HATS RCP applications.  
 * 
 *  Please have a look at one of the more specific launchers in this package for a
 *  better idea of how this interface is designed.
 *  
 */
public interface IApplicationLauncher {
	
	/** Copyright string. **/
	public static final String COPYRIGHT = "\u00a9 Copyright Sample Vendor 2007, 2013."; //$NON-NLS-1$
	
	/**
	 * Launches an RCP application.
	 * 
	 * @param applicationId The HATS application id.
	 * @return The output of the launch
	 */
	public Object launch(String applicationId);
}
