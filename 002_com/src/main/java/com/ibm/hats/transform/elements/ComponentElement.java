package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.regions.ScreenRegion;

/**
 * Base type for screen components; getType returns one of the int codes below and isMatch compares
 * elements by type and position.
 */
public abstract class ComponentElement implements Cloneable 
{
    /**
     * These codes are public and not final, so any code can reassign them; 2 is unused.
     */
    public static int LIST = 1;
	public static int DISABLEDAREA = 3;
    public static int FIELD = 4;
    public static int FIELD_ROW = 5;
    public static int FUNCTION_KEY = 6;
    public static int INPUT = 7;
    public static int LIST_ITEM = 8;
    public static int SELECTION = 9;
    public static int SUBFILE_ACTION = 10;
    public static int SUBFILE = 11;
    public static int TABLE_CELL = 12;
    public static int TABLE = 13;
    public static int TEXT = 14;
    public static int PATTERN_MATCH = 15;
    public static int PLACEHOLDER_LIST_ITEM = 16;
    public static int BORDER = 17;
    public static int URL = 18;
    public static int SUBFILE_HEADER = 19;
    public static int SUBFILE_DATA = 20;
    public static int SUBFILE_MARKER = 21;

    public static int ENPTUI_CHOICE = 22; 
    public static int ENPTUI_SELECTION_FIELD = 23;
    public static int ENPTUI_SCROLLBAR_FIELD = 24; 
    public static int ENPTUI_BORDER = 25; 
    
    public static int HTMLDDS_DATA = 26;
	protected ScreenRegion consumedRegion;

	/**
     * Get the element's consumed screen region.
     * 
     * @return The consumed screen region.
     */
	public ScreenRegion getConsumedRegion()
	{	
        return consumedRegion;
	}
    
    /**
     * Set the element's consumed screen region
     * 
     * @param consumedRegion The consumed screen region
     */
    public void setConsumedRegion (ScreenRegion consumedRegion)
    {
        this.consumedRegion = consumedRegion;
    }

    /**
     * Get the preview text for the component element.
     * 
     * @return The preview text.
     */
    public abstract String getPreviewText();
    
    /**
     * Performs text replacement on a component element.
     * 
     * @param replacementPair The text replacement pair that represents 
     *               the before and after text for the replacement.
     * @param attributes The transform context attributes to use for the replacement  
     */
    public abstract void doTextReplacement(TextReplacementPair replacementPair, ContextAttributes attributes);
    
    /**
     * Returns the component element type.
     *
     * @return The element type.
     */
    public abstract int getType();
    	
	/**
	 * Compare two element's type and position. 
	 *
	 * @param matchOne   The compared element.
	 * @return <code>true</code> if they have same type and position.       
	 *         <code>false</code> otherwise.
	 */
	public boolean isMatch(ComponentElement matchOne) 
    {
		// Base elements never match; subclasses that support matching must override this.
		return false;
	}

	/**
	 * This function mainly touch up behavior by special cases. 
	 *
	 * @return <code>true</code> if not touched up by special cases.       
	 *         <code>false</code> otherwise.
	 */
	public boolean isConsumer()
	{
		// By default, all ComponentElements do not allow others pass to them.
		return true;
	}

    /**
     * Shallow copy: consumedRegion and any subclass references are shared with the original.
     */
    public Object clone()
    {
        ComponentElement copy = null;
        try
        {
            // Any failure is swallowed, so clone returns null instead of throwing.
            copy = (ComponentElement)super.clone();
        }
        catch (Throwable e)
        {
        }
        return copy;
    }
}
