package com.ibm.hats.rcp.ui.templates;

import org.eclipse.swt.graphics.RGB;

/**
 * Maps From Host colour to RGB.
 */
public interface IColorMapper {
	
	/**
	 * Implementations should return a non-null RGB for any int, including codes outside the
	 * expected range.
	 */
	public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$
	
	/**
	 * Maps from hostColor, which is one of the color types defined in HostTypes, to a rgb color.
	 * @param hostColor   any of HostTypes.PS_COLOR_*
	 * @return the rgb color for the host color
	 */
	public RGB mapColor(int hostColor);
}
