/*
 * Default base for IDepthContentionResolution implementations. It reports that depth contention
 * resolution is not allowed, and the resolution method returns null instead of an element array.
 */
package com.ibm.hats.transform.elements;

public abstract class AbstractDepthContentionResolution implements IDepthContentionResolution {

	/* (non-Javadoc)
	 * @see com.ibm.hats.transform.elements.IDepthContentionResolution#allowDepthContentionResolution()
	 */
	public boolean allowDepthContentionResolution() {
		return false;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.transform.elements.IDepthContentionResolution#depthContentionResolution(com.ibm.hats.transform.elements.ComponentElement, com.ibm.hats.transform.elements.ComponentElement)
	 */
	public ComponentElement[] depthContentionResolution(
			ComponentElement element, ComponentElement matterThatter) {
		
		return null;
	}

}
