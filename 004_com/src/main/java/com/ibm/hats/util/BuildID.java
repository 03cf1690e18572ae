/*
 * Holds the runtime version and build number as string constants; running main prints the build
 * number to standard output.
 */
package com.ibm.hats.util;

/**
 * Class containing build info
 */
public class BuildID {

	public static final String VERSION = "5.0.0";
	public static final String RUNTIME_BUILD_NUMBER = "20040412_1203";
                                            
	public static void main(String[] args) {
		System.out.println("HATS Runtime build #" + RUNTIME_BUILD_NUMBER);
	}

}
