/*
 * Compile-time flag that selects which product name BuildID prints in its banner.
 */
package com.ibm.hi.component.screenrender;

public class ProductInfo {
	public static final boolean PRODUCT_WEBFACING_ISERIES = true;
}
