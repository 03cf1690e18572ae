/*
 * Holds the header, even-row, odd-row and highlight colors fixed at construction, and returns each
 * one unchanged from its getter. No values are checked, so a null color is returned as it was
 * given.
 */
package com.ibm.hats.rcp.ui.misc;

/**
 * Table color provider holding the header, even row, odd row and highlight colors.
 */
public class TableColorProvider
	implements ITableColorProvider
{
    private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007.";
    
    /* (non-Javadoc)
     * @see com.ibm.hats.rcp.ui.misc.ITableColorProvider#getHeaderColor()
     */
    public ICompositeColor getHeaderColor()
    {
        return headerColor;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.hats.rcp.ui.misc.ITableColorProvider#getOddRowColor()
     */
    public ICompositeColor getOddRowColor()
    {
        return oddRowColor;
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.rcp.ui.misc.ITableColorProvider#getEvenRowColor()
     */
    public ICompositeColor getEvenRowColor()
    {
        return evenRowColor;
    }
    
    /* (non-Javadoc)
     * @see com.ibm.hats.rcp.ui.misc.ITableColorProvider#getHighlightColor()
     */
    public ICompositeColor getHighlightColor()
    {
    	return highlightColor;
    }

    // Constructors
    
    public TableColorProvider(ICompositeColor hdColor, ICompositeColor erColor,
    		ICompositeColor orColor, ICompositeColor highlightColor)
    {
        // Arguments come in the order header, even, odd, highlight, while the getters list odd
        // before even; swapping the middle two arguments swaps the row striping.
        headerColor = hdColor;
        evenRowColor = erColor;
        oddRowColor = orColor;
        // this is needed because the parameter has the same name as the field.
        this.highlightColor = highlightColor;
    }

    
    // Protected Members
    
	protected ICompositeColor headerColor;
	/**
	 * The fields are protected, so subclasses can read or replace the colors.
	 */
	protected ICompositeColor evenRowColor;
	protected ICompositeColor oddRowColor;
	protected ICompositeColor highlightColor;

}
