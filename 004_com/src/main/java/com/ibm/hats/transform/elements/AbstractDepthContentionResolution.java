/*
 * Default depth contention resolution that never allows resolution and returns null for any pair
 * of elements.
 */
package com.ibm.hats.transform.elements;

public abstract class AbstractDepthContentionResolution implements
        IDepthContentionResolution 
{
	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";

	public boolean allowDepthContentionResolution() {
    	return false;
    }
    
    public ComponentElement[] depthContentionResolution(ComponentElement ce1, ComponentElement ce2) {
    	return null;
    }
}
