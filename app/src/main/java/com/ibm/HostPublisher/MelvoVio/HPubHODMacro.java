package com.ibm.HostPublisher.MelvoVio;

/**
 * Holds a cached macro definition together with the timestamps used to
 * decide when it has to be reloaded.
 * @see HPubHODCommon
 */

public class HPubHODMacro {

    private static final String Copyright = "© Copyright Sample Vendor 2007, 2011.";

	/**
	 * The MacroScreens Object to use for macro processing 	 
	 * @exclude	 
	 */
	com.ibm.eNetwork.beans.HOD.MacroScreens oMacroScreens = null;    	
	/**
	 * Store macro file last modification time
	 * @exclude	 
	 */
	long longFileMacroLastModified = 0;	
	/**
	 * Timestamp of the last time the macro was checked.
	 * @exclude	 	
	 */

	long longTimeLastChecked = 0;
        

        
}
