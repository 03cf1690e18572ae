package com.ibm.etools.iseries.webfacing.systemscreens;

import com.ibm.as400ad.webfacing.common.CheckForPlugins;
import com.ibm.as400ad.webfacing.runtime.controller.WFApplication;
import com.ibm.as400ad.webfacing.runtime.controller.WFClient;

/**
 * Simple class used in detecting if the J2EE level is high enough and if the client has the required license for the System Displays Runtime
 *
 */
public class RuntimeEnablement {	

	/*  fields ------------------------------------------------------------------------------------------------------------------------------------*/
    
    public static final String Copyright = "(C) Copyright IBM Corp. 2006.  All Rights Reserved.";
	
    /**
     * These instance fields are never read, since every check is static.
     */
    private boolean adv = false;
	private boolean j2ee = false;
	private boolean wht = false;

    /**
     * Determine whether the appropriate J2EE Level, the prereq product and the appropriate license is available
     * 
     * @param wfapp the WFApplication
     * @param client the WFClient
     * @param protocol the protocol being used
     * @return if the runtime is enabled
     */
    public static boolean isEnabled(WFApplication wfapp, WFClient client, int protocol) {
        
        // False unless both the J2EE check and the protocol-dependent check pass.
        boolean isEnabled = false;
        
        // if the j2ee level is valid
		if (true == isJ2EELevelValid(wfapp)) {
			
            // protocols above 29 require a license
            if (protocol > 29) {
                
                // check for the license
                if (true == isLicenseEnabled(client, true)) {
                    // For protocols above 29 only the license counts; the advanced plugin is not
                    // consulted.
                    isEnabled = true;
                }
                
            } else {
            
                // otherwise check for the advanced plugin
                if (true == isAdvanced()) {
                    // For protocol 29 or lower, the advanced plugin alone decides and no license
                    // is checked.
                    isEnabled = true;
                }
            }
        }
        
        return isEnabled;
    }
    
    /**
     * Validate that the appropriate J2EE Level is available
     * 
     * @param wfapp the WFApplication
     * @return true if J2EE level is high enough
     */
    static boolean isJ2EELevelValid (WFApplication wfapp) {
		
		boolean isValid = false;
		// 130 is the inclusive lower bound on the numeric J2EE level.
		if (wfapp.getJ2eeLevel().getJ2EELevelNumeric() >= 130){
			isValid = true;			
		}
		return isValid;
	}
	
	/**
	 * Validate whether the user has the license to access the System Display Runtime
	 * @param connection
	 * @param checkRemote
	 * @return true if user has license
	 */
	static boolean isLicenseEnabled (WFClient connection, boolean checkRemote) {
		// Passing true asks the connection to include the remote check; a client without a
		// connection fails here.
		return connection.getConnection().hasLicense(checkRemote);
	}
	
	/**
	 * Check whether the advanced plugin is available
	 * @return true if it is available
	 */
	static boolean isAdvanced() {
		
		return CheckForPlugins.hasAE();		
	}
	
}
