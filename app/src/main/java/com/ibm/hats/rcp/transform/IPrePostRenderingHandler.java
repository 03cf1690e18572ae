package com.ibm.hats.rcp.transform;

/**
 * Callbacks run around a rendering pass: preRender before it and postRender after it.
 */
public interface IPrePostRenderingHandler {

	public static final String CLASSNAME = IPrePostRenderingHandler.class.getName();

	public static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Called when the pre-rendering event has been fired.
	 */
	public void preRender();

	/**
	 * Called when the post-rendering event has been fired.
	 */
	public void postRender();
}
