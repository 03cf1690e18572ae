/*
 * Callbacks run before and after rendering. CLASSNAME holds this interface's qualified name.
 */
package com.ibm.hats.rcp.transform;

public interface IPrePostRenderingHandler {
	final static String CLASSNAME = IPrePostRenderingHandler.class.getName();		
	final static String COPYRIGHT = "© Copyright IBM Corp. 2007."; //$NON-NLS-1$
	
	void preRender();
	void postRender();
}
