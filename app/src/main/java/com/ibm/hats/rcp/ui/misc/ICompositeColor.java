package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.graphics.Color;

/**
 * An interface to abstract a composite foreground and background color.
 * Useful in situations where the target composite to be styled is non uniform
 * and so the composite color depends on the positions of its children.
 */
public interface ICompositeColor {
	/**
	 * The copyright string.
	 */
	public final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
	/**
	 * Return the foreground color
	 * @return Color
	 */
	public Color getForeground(); 
	/**
	 * Return the background color
	 * @return Color
	 */
	public Color getBackground();
}
