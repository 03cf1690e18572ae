/*
 * Holds fixed build constants and a main method that prints the runtime build number to standard
 * output.
 */
package com.ibm.hats.util;

public class BuildID {

	public static final String VERSION = "9.0.200";

 	public static final String RUNTIME_BUILD_NUMBER = "201501080948";

	public static final String INFOCENTER_LOCATION = 
			"http://docs.example/infocenter/hatshelp/v90";	//$NON-NLS-1$

	/**
	 * Joins the same base help location as INFOCENTER_LOCATION with a licensing topic path.
	 */
	public static final String INFOCENTER_LICENSING_LOCATION = 
			"http://docs.example/infocenter/hatshelp/v90" + //$NON-NLS-1$
			"/topic/com.ibm.hats.doc/doc/gslicense.htm"; //$NON-NLS-1$


	public static void main(String[] args) {
		
		
		System.out.println("HATS Runtime build #" + RUNTIME_BUILD_NUMBER); //$NON-NLS-1$
	}

}
