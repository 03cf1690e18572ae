package com.ibm.hats.rcp.transform;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * This interface is implemented by UI classes that an application user can use
 * directly if it provides rendering services. Render should not be confused
 * with paint; widgets that implement render will render to standard SWT
 * Composite(s).
 */

public interface IRenderable {

	public static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013."; //$NON-NLS-1$

	/**
	 * Sets whether the instance should automatically render with property
	 * changes
	 */
	public void setAutoRender(boolean autoRender);

	/**
	 * Gets whether the instance should automatically render with property
	 * changes
	 */
	public boolean getAutoRender();

	/**
	 * Render the set to the control based on the current property settings
	 * Default rendering instances are generally rendered automatically when a
	 * property in the instance changes.
	 */
	public void render();

	/**
	 * Sets the Transformation ContextAttributes for this instance.
	 */
	public void setContextAttributes(ContextAttributes contextAttributes);

	/**
	 * Returns the Transformation ContextAttributes for this instance.
	 */
	public ContextAttributes getContextAttributes();
}
