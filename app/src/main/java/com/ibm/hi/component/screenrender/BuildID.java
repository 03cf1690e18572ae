/*
 * Holds version constants and prints a one-line build banner when run directly.
 */
package com.ibm.hi.component.screenrender;

public class BuildID {
	public static final String VERSION = "0.0.1";
	public static final String RUNTIME_BUILD_NUMBER = "20040617_1724";

	public static void main(String argv[]) {
		// The compile-time ProductInfo flag picks which product name appears before the build
		// number.
		System.out.println("Enterprise Transformation Component - Host Screen Rendering @ "+
				(ProductInfo.PRODUCT_WEBFACING_ISERIES? "Webfacing for iSeries" : "Webfacing")+
				" build #"+
				RUNTIME_BUILD_NUMBER);
	}
}
