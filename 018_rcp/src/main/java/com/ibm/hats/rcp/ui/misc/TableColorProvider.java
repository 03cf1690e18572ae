/*
 * Holds four composite colors (header, even rows, odd rows, highlight) that are set once through
 * the constructor and handed back unchanged by the getters; nothing here chooses a color per row.
 */
package com.ibm.hats.rcp.ui.misc;

public class TableColorProvider implements ITableColorProvider {

	private static final String COPYRIGHT = "© Copyright Example Vendor 2007, 2011."; //$NON-NLS-1$

	protected ICompositeColor headerColor;

	protected ICompositeColor evenRowColor;

	protected ICompositeColor oddRowColor;
	
	protected ICompositeColor highlightColor;

	/**
	 * Stores the arguments as given, in the order header, even, odd, highlight; null arguments are
	 * kept as null.
	 */
	public TableColorProvider(ICompositeColor hdColor, ICompositeColor erColor, ICompositeColor orColor, ICompositeColor highlightColor) {
		headerColor = hdColor;
		evenRowColor = erColor;
		oddRowColor = orColor;
		this.highlightColor = highlightColor;
	}
	
	public ICompositeColor getHeaderColor() {
		return headerColor;
	}

	public ICompositeColor getOddRowColor() {
		return oddRowColor;
	}

	public ICompositeColor getEvenRowColor() {
		return evenRowColor;
	}
	
	public ICompositeColor getHighlightColor() {
		return highlightColor;
	}

}
