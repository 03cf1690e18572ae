package com.ibm.hats.rcp.transform;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * An object that can render itself, either on demand or automatically when its properties change.
 */
public interface IRenderable {

	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008.";
	
	/**
	 * Set this object to autorender. This means that any changes to the object
	 * will automatically call render.
	 * 
	 * @param newAutoRender The autoRender to set.
	 */
	public void setAutoRender(boolean newAutoRender);

	/**
	 * Flag indicating whether this object should automatically render when any
	 * changes are made
	 * 
	 * @return Returns the autoRender.
	 */
	public boolean getAutoRender();

	/**
	 * Renders this object.
	 */
	public void render();
	
	/**
	 * Context attributes supply the application and other rendering inputs.
	 */
	public void setContextAttributes(ContextAttributes newContextAttributes);

	public ContextAttributes getContextAttributes();
}
