package com.ibm.hats.rcp.ui.misc;

import org.eclipse.swt.graphics.Color;

public class CompositeColor implements ICompositeColor {
	
	private static final String COPYRIGHT = "© Copyright Acme Software 2007, 2011."; //$NON-NLS-1$

	/**Background color*/
	protected Color backgroundColor;
	
	/**Foreground color*/
	protected Color foregroundColor;
	
	/**
	 * 
	 * Constructor for this class
	 * @param bgColor - Background color
	 * @param fgColor - Foreground color
	 *
	 */
	public CompositeColor(Color bgColor, Color fgColor) {
		backgroundColor = bgColor;
		foregroundColor = fgColor;
	}
	
	/*
	 * @see ICompositeColor#getForeground()
	 */
	public Color getForeground()
	{
		return foregroundColor;
	}
	
	/*
	 * @see ICompositeColor#getBackground()
	 */
	public Color getBackground()
	{
		return backgroundColor;
	}
}
