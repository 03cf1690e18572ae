package com.ibm.hats.util;

/** 
 * <p>
 * This class contains information about the Product that uses HATS Common
 * functionality.
 * </p> 
 * <ul>
 * <li>PRODUCT_LE - Boolean value indicating if the product is the LE release</li>
 * <li>PRODUCT_BUILD_TYPE - Build type suffix</li>
 * </ul>
 * 
 */
public class ProductInfo {
    /**
     * Compile-time constants are inlined into the classes that use them, so those classes must be
     * recompiled after a change.
     */
    public static final boolean PRODUCT_LE = true;
    public static final String PRODUCT_BUILD_TYPE = "H5LE";
}
