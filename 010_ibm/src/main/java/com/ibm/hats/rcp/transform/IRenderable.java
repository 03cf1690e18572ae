/*
 * Contract for components that render themselves, with an auto-render flag and the context
 * attributes used while rendering.
 */
package com.ibm.hats.rcp.transform;

import com.ibm.hats.transform.context.ContextAttributes;

public interface IRenderable {
	final static String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$
	
	void setAutoRender(boolean autoRender);
	boolean getAutoRender();
	
	void render();

	void setContextAttributes(ContextAttributes contextAttributes);
	ContextAttributes getContextAttributes();
}
