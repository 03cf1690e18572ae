package com.ibm.hats.rcp.ui.misc;

/**
 * An abstraction for a color model provider for Tables
 * 
 * This interface is not responsible for figuring out _where_ to apply any particular color.
 * It merely provides the colors that should be used as well as
 * some extremely general defaults
 */
public interface ITableColorProvider
{
   final static String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$
	/**
	 * Each role returns a foreground and background pair; where to apply them is up to the caller.
	 */
	public ICompositeColor getHeaderColor(); 
	public ICompositeColor getOddRowColor();
	public ICompositeColor getEvenRowColor();
	public ICompositeColor getHighlightColor();
}
