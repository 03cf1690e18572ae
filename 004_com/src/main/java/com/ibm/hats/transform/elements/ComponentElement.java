package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.Hashtable;

/**
 * The ComponentElement Class is the base class for all
 * transformation element types.  Transformation elements are used to
 * represent screen regions.  A pattern match is made by finding a set
 * of screen regions that will form a particular transformation model.
 * The screen regions can be found through regular expressions or any other
 * algorithm.  Example: a ListComponentElement which contains
 * ListItemComponentElement contained screen regions that are recognized
 * as a list.
 * <p>
 * ComponentElement is an abstract class designed to provide basic functionality
 * for all transformation elements.  Transformation elements contain an optional
 * ScreenRegion.  This is the region consumed by the transformation element.  The
 * consumed ScreenRegion is used for depth contention resolution.
 * <p>
 * ComponentElement also provides methods required by the preview engine.
 * The preview engine relies on the getPreviewText method to provide a
 * string representation of the component element.   The string representation
 * of a ComponentElementList typically nests string representation from contained component
 * elements recursively.
 * <p>
 * All methods must be thread safe
 */
public abstract class ComponentElement implements Cloneable
{
	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";
	
	/**
	 * Constants used to identify the different types of component elements.
	 */
	public static int LIST			= 1;
	/**
	 * These type codes are mutable public statics, not constants. Changing one at runtime changes
	 * what every getType returns and compares against. The value 2 is not used.
	 */
	public static int DISABLEDAREA	= 3;
	public static int FIELD			= 4;
	public static int FIELD_ROW		= 5;
	public static int FUNCTION_KEY	= 6;
	public static int INPUT			= 7;
	public static int LIST_ITEM		= 8;
	public static int SELECTION		= 9;
	public static int SUBFILE_ACTION= 10;
	public static int SUBFILE		= 11;
	public static int TABLE_CELL    = 12;
	public static int TABLE			= 13;
	public static int TEXT			= 14;
	
	/*
	 * 	For command line
	 *  Note: this is not a new type of component, but rather a special meta-type
	 *  it is used to signal when component was transformed via a pattern match
	 */
	public static int PATTERN_MATCH	= 15; 
	
	/*
	 * Used for the placeholder component
	 */
	public static int PLACEHOLDER_LIST_ITEM = 16;
	
	public static int	BORDER = 17;
	
	public static int	URL = 18;
	
	/**
	 * Represents the region consumed by the pattern match.  This is a rectangle
	 * with start row, start column, end row, and end column.  It can also be null.  Alternatively, a
	 * ScreenRegion could represent an unknown rectangle.
	 */
	protected ScreenRegion consumedRegion;
	
	/**
	 * Returns the ScreenRegion representing the region of the screen consumed
	 * by the transformation element.  This method is intended to be used for depth
	 * contention resolution.  Sets of transformation elements may consume overlapping
	 * screen regions.  This is not usually desirable and is resolved through depth
	 * contention resolution.
	 * 
	 * @return 		ScreenRegion representing the region of the screen consumed by the
	 * 				transformation element.
	 */
	public ScreenRegion getConsumedRegion() {
		return consumedRegion;
	}
	
	/**
	 * Sets the ScreenRegion representing the region of the screen consumed by the
	 * transformation element.  This method is intended to be used for depth
	 * contention resolution.  Sets of transformation elements may consume
	 * overlapping screen regions.  This is not usually desirable and is resolved
	 * through depth contention resolution.
	 * 	  
	 * @param		newConsumedRegion 	ScreenRegion representing the region of the screen consumed by the
	 * 									transformation element.
	 */
	public void setConsumedRegion(ScreenRegion newConsumedRegion) {
		consumedRegion = newConsumedRegion;
	}
	
	/**
	 * Returns a string representation of the transformation element.  For simple
	 * transformation elements this is the only piece of text that the element consumes.
	 * More complicated transformation elements recursively call getPreviewText
	 * on contained elements.  The preview engine relies on this method to render
	 * preview text.
	 * 
	 * @return		String representation of the transformation element.
	 */
	public abstract String getPreviewText();
	
	/**
	 * Replaces text in the transformation element.  This method can be used
	 * to replace text before the transformation result is built.
	 * 
	 * @param		textreplacementResolver		the text replacement to apply
	 * @param		contextAttributes			the context attributes
	 */
	public abstract void doTextReplacement(TextReplacementPair textreplacementResolver, Hashtable contextAttributes);	
	/**
	 * Returns the transformation element type.  For possible return values
	 * look at the ComponentElement Constants
	 * 
	 * @return		transformation element type.
	 */
	public abstract int getType();
	
	/**
	 * @param ce
	 * @return 	true if the ce represents this element 
	 */
	public boolean isMatch(ComponentElement ce){
		// By default no element matches any other. Subclasses define what counts as representing
		// the same element.
		return false ;
	}
	
	/**
	 * This is a shallow copy, so fields such as consumedRegion are shared with the original. The
	 * result is null if the copy fails.
	 */
	public Object clone(){
		Object o = null;
		try{
			o = super.clone();
		}catch(Throwable t){
			o = null;
		}	
		return o;
	}
}
