package com.ibm.hats.studio.misc;

import com.ibm.hats.transform.RenderingItem;
import com.ibm.hats.transform.elements.ComponentElement;

/**
 * A rendering item kept together with the component elements that its component recognized on
 * the screen, so that code generation can use the recognized data (for example the field of a
 * field component) and not only the item's region.
 */
public class RenderingItemWrapper {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private RenderingItem renderingItem;
	private ComponentElement[] componentElements;

	public RenderingItemWrapper(RenderingItem renderingItem, ComponentElement[] componentElements) {
		this.renderingItem = renderingItem;
		this.componentElements = componentElements;
	}

	public RenderingItem getRenderingItem() {
		return renderingItem;
	}

	/**
	 * The array is returned as stored here, so changes made by a caller show in this wrapper too.
	 */
	public ComponentElement[] getComponentElements() {
		return componentElements;
	}

	public String toString() {
		// String.valueOf prints "null" for a missing item instead of throwing.
		return String.valueOf(renderingItem);
	}
}
