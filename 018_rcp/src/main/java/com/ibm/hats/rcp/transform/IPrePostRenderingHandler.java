/*
 * Pair of hooks run around a render, one before and one after; CLASSNAME holds this interface's
 * qualified name.
 */
package com.ibm.hats.rcp.transform;

public interface IPrePostRenderingHandler {
	
	public static final String CLASSNAME = IPrePostRenderingHandler.class.getName();
	
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";
	
	public void preRender();
	public void postRender();
}
