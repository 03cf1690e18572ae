package com.ibm.hats.transform.components;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertySupplier;
import com.ibm.hats.transform.BaseTransformationFunctions;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hsr.screen.HsrScreen;

import java.lang.reflect.Constructor;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * <B>Component</B> is the base class for specific Component type
 * transformers that can be inserted into the transformation process.
 * The developer of a new Component transformer can derive the new
 * class from this base class. Only the <code>recognize</code> methods
 * for block and linear screen regions need to be implemented.
 */
public abstract class Component implements ICustomPropertySupplier
{
	/**
	 * The value names a different package spelling than this file's package; it is only used as
	 * the class name in log entering/exiting records.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.Components.Component";

	// --- Member Variables ---

	/**
	 * Reference to the Screen object on which this component succeeded
	 * recognition.
	 */
	protected HsrScreen hostScreen = null;
	
	/**
	 * ContextAttributes object that allows sharing of attributes of and
	 * access to the overall transformation context.
	 */
	protected ContextAttributes contextAttributes;

	/**
	 * Creates a Component object, and associated it with the screen object.
	 * 
	 * @param hostScreen Assocated screen on which to recognize ths Component.
	 */
	public Component(HsrScreen hostScreen)
	{
		super();
		// Every logging call is wrapped in a try/catch that swallows all exceptions, so a missing
		// or unset logger never stops construction or recognition.
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "Component");} catch(Exception e){}}
		// A null screen leaves hostScreen null; the caller must then call setHostScreen before any
		// recognize call that reads the screen.
		if (hostScreen != null)
		{
			setHostScreen(hostScreen);
		}
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "Component");} catch(Exception e){}}
	}
	
	/**
	 * The main method for this class.  It determines if a region of
	 * text on the screen matches the definition that it represents a
	 * superposed field on the screen.  This method should be
	 * implemented by the end user of the Component to recognize the
	 * region and create the extended attributes.
	 * 
	 * @param region The region on the screen to recognize.
	 * @param properties Any custom properties required by the Component.
	 * @return Component element list representing the superposed field.
	 */
	public abstract ComponentElement[] recognize(BlockScreenRegion region, Properties properties);
	
	/**
	 * Method that can recognize a Component on a linear screen region
	 * (presumably for 3270 or 5250 screens).  Component 
	 * developers can implement this for greater efficiency over the
	 * <code>BlockScreenRegion</code> <code>recognize()</code> method
	 * when processing 3270 and 5250 screens.
	 * @param region The linear region on the HsrScreen to recognize.
	 * @param properties Any custom properties required by the Component.
	 * @return Element list of the identified items that corresponds
	 * 		to this field.
	 */
	public abstract ComponentElement[] recognize(LinearScreenRegion region, Properties properties);
		
	/**
	 * Method that will determine whether to call the linear or block
	 * recognize method.
	 */
	public ComponentElement[] recognize(ScreenRegion region, Properties properties)
	{
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "recognize", new Object[] {region, properties});} catch(Exception e){}}
		
		ComponentElement[]	elements; 
		// Any region that is not a BlockScreenRegion is cast to LinearScreenRegion, so another
		// ScreenRegion subtype fails here with a ClassCastException.
		if (region instanceof BlockScreenRegion)
		{
			elements = recognize((BlockScreenRegion) region, properties);
			
			if (ContextAttributes.anyLogging)
			{	try {((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", elements);} catch(Exception e){}}
			return elements;
		} else
		{
			// Subclasses must implement both abstract overloads, because dispatch picks one by the
			// region's runtime type.
			elements = recognize((LinearScreenRegion) region, properties);
			
			if (ContextAttributes.anyLogging)
			{
				try {((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "recognize", elements);} catch(Exception e){}}
			return elements;
		}
	}
		
	/**
	 * contextAttributes is null until setContextAttributes is called, so this throws
	 * NullPointerException if called before that.
	 */
	public void setContextAttribute(String key, Object value)
	{
		contextAttributes.put(key, value);
	}
	
	public Object getContextAttribute(String key)
	{
		return contextAttributes.get(key);
	}
	
	/**
	 * Conversion routine to convert from a linear representation
	 * of a screen location into a row position.
	 * @param pos Linear position to convert from.
	 * @param numCols Number of columns in the associated HsrScreen.
	 * @return Row position that corresponds to <i>pos</i>.
	 */
	public static final int convertPosToRow(int pos, int numCols)
	{
		// Positions and rows are 1-based. With 80 columns, pos 81 gives row 2 and pos 80 gives row
		// 1. numCols must not be zero.
		return (((pos - 1) / numCols) + 1);
	}
	
	/**
	 * Conversion routine to convert from a linear representation
	 * of a screen location into a column position.
	 * @param pos Linear position to convert from.
	 * @param numCols Number of columns in the associated HsrScreen.
	 * @return Column position that corresponds to <i>pos</i>.
	 */
	public static final int convertPosToCol(int pos, int numCols)
	{
		// Also 1-based. With 80 columns, pos 81 gives col 1 and pos 160 gives col 80.
		return (((pos - 1) % numCols) + 1);
	}
	
	/**
	 * Conversion routine to convert from a row-based reprentation to
	 * a linear position that corresponds to the row and column.
	 * @param row Row coordinate to convert from.
	 * @param col Column coordinate to convert from.
	 * @param numCols Number of columns in the associatd HsrScreen.
	 * @return Linear location on the screen as calculated from the
	 * 		position of row and col.
	 */
	public static final int convertRowColToPos(int row, int col, int numCols)
	{
		// This is the inverse of the two conversions above. With 80 columns, row 2 and col 1 give
		// pos 81.
		return (((row - 1) * numCols) + col);
	}
	
	/**
	 * Sets the Hats screen that corresponds to this element.
	 * @param hostScreen Hats screen that has field elements.
	 */
	public void setHostScreen(HsrScreen hostScreen)
	{
		this.hostScreen = hostScreen;
	}
	
	/**
	 * Gets the Hats screen that this field element was recognized
	 * on.
	 */
	public HsrScreen getHostScreen()
	{
		return hostScreen;
	}
	
	/**
	 * This method takes care of providing custom properties for the
	 * Component component. Return -1 when the Component doesn't have
	 * any custom properties and therefore should not have a
	 * Properties page inside the property sheet. Return 0 (or more)
	 * to indicate that the Component does have custom properties.
	 *
	 * @return number of property pages to include in property sheet
	 */
	public int getPropertyPageCount() {
	    // -1 means there is no property page. Subclasses that supply custom properties override
	    // this with 0 or more.
	    return -1;
	}
	
	/**
	 * This method takes care of providing a list of custom properties
	 * for the Component component. It should return a Vector of HCustomProperty
	 * objects that represent the properties keys, the different 
	 * UI components the properties should be edited in and any constraints
	 * applied to the values of the properties.
	 *
	 * @param pageIndex is the index of the page for which custom properties
	 *        are requested
	 * @param currentValues is the current propery object
	 * @param msgs is the bundle containing all the localized strings.
	 * @return a vector of HCustomProperty
	 */
	public Vector getCustomProperties(int pageIndex, Properties currentValues, ResourceBundle msgs) {
		// Returning null makes getDefaultValues return an empty Properties object.
		return null;
	}
	
	/**
	 * This method returns a composite that can be used to edit the
	 * properties custom to a Component.
	 *
	 * @return a Class
	 */
	public java.lang.Class getCustomComposite() {
	    return null;
	}
	
	/**
	 * This method takes care of providing the default values for the
	 * Component component. 
	 * @param pageIndex is the index of the page for which default values
	 *        are requested
	 */
	public Properties getDefaultValues(int pageIndex)
	{
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getDefaultValues", new Object[] {new Integer(pageIndex)});} catch(Exception e){}}
		
		Properties properties = new Properties();
		// The properties object is empty when passed here, so getCustomProperties sees no current
		// values while defaults are being built.
		Vector customProperties = getCustomProperties(pageIndex, properties, ResourceBundle.getBundle("com.ibm.hats.msgs.componentWidget"));
		
		if (customProperties != null) {
			for (int i=0; i < customProperties.size(); i++) {
				HCustomProperty prop = (HCustomProperty)customProperties.get(i);
				
				// Null entries and properties without a default are skipped. Properties.put throws
				// on a null key or value, so this check keeps a missing default from failing the
				// whole lookup.
				if (prop != null && prop.getDefaultValue() != null) {
					properties.put(prop.getName(), prop.getDefaultValue()); 
				}
			}
		}
		
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getDefaultValues", properties);} catch(Exception e){}}
		
		return properties;
	}
	
	/**
	 * The HsrScreen Class is cached lazily for the constructor lookups below. Racing threads would
	 * only resolve the same class more than once.
	 */
	static Class hsrScreenClass = null;    
    
	public static Component newInstance(String className, ClassLoader loader, HsrScreen screen) 
	{
	    // For bidirectional screens a BIDI variant is tried first. If it is absent or fails for
	    // any reason, the plain class is loaded below.
	    if (screen != null && screen.isBidi())
	    {
		    // A class name with no package dot (i is -1), or one starting with a dot (i is 0),
		    // gets no BIDI lookup.
		    int i = className.lastIndexOf(".");
		    if (i > 0)
		    {
		        // This inserts a BIDI package and a BIDI suffix. For example, a.b.Foo becomes
		        // a.b.BIDI.FooBIDI.
		        String bidiClassName = 
		            new String(className.substring(0,i) + ".BIDI" + className.substring(i) + "BIDI");
		        try {
		            Class clz = null;
		            // A null loader means Class.forName uses the caller's class loader. Otherwise
		            // the given loader is used and the class is initialized.
		            if (loader == null) 
		                clz = Class.forName(bidiClassName);
		            else 
		                clz = Class.forName(bidiClassName, true,loader);
		            if (clz != null) {
		                // The class must have a public constructor taking exactly an HsrScreen; no
		                // other constructor is tried.
		                Constructor c = clz.getConstructor(new Class[] {hsrScreenClass==null?(hsrScreenClass=classForName("com.ibm.hsr.screen.HsrScreen")):hsrScreenClass});
		                if (c != null)  
		                    return (Component)c.newInstance(new Object[] {screen});
		            }
		        } catch(Exception e) {
		            
		        }
		    }            
	    }
	    
 		Class clz = null;
		// Any failure, such as an unknown class, a missing constructor, a throwing constructor or
		// a failed cast, is swallowed, and null is returned below.
		try {
            if (loader == null) 
			    clz = Class.forName(className);
            else 
			    clz = Class.forName(className, true,loader);
            
            // The screen passed in may be null here; the Component constructor accepts that and
            // leaves hostScreen unset.
            Constructor c = clz.getConstructor(new Class[] {hsrScreenClass==null?(hsrScreenClass=classForName("com.ibm.hsr.screen.HsrScreen")):hsrScreenClass});
            if (c != null)   
                return (Component)c.newInstance(new Object[] {screen});
		} catch(Exception e) {}

		// Callers must handle null, which means no component could be created for className.
		return null;
	}

    public ContextAttributes getContextAttributes() {
        return contextAttributes;
    }

    public void setContextAttributes(ContextAttributes contextAttributes) {
        this.contextAttributes = contextAttributes;
    }
	
	/**
	 * Process a character array and replace shift out/shift in characters
	 * and ascii equivalent control characters, 
	 * @param attributeValues character array for processing
	 */
	public void processShifts(char [] attributeValues) 
	{
		if (ContextAttributes.anyLogging)
		{	try {((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "processShifts", new Object[] {attributeValues});} catch(Exception e){}}

		// The array is changed in place and keeps its length, so positions still line up with
		// screen columns. A null array throws NullPointerException.
		int len = attributeValues.length;
		for (int i=0; i<len; i++) {
			// Shift out and shift in characters become blanks rather than being removed, so later
			// offsets do not move.
			if (attributeValues[i] == 0x0e ||
				attributeValues[i] == 0x0f) {
				attributeValues[i] = ' ';
			}
			else if (attributeValues[i] == 0x1c) {
				attributeValues[i] = '*';
			}
			else if (attributeValues[i] == 0x1e) {
				attributeValues[i] = ';';
			}
		}
		if (ContextAttributes.anyLogging)
		{
			try {((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "processShifts");} catch(Exception e){}}
		return;
	}
	
	/**
	 * Finds the first index of any of the search pattern strings within
	 * the target string.
	 * @param target String to search within for any index patterns.
	 * @param searchPatterns Array of search strings that we want to
	 *		find within my the target string.
	 * @return	Returns an array of integers where the first integer
	 *		is the index where the first pattern was found, or -1
	 *		if the pattern was not found.  The second element in
	 *		the integer array represents the array of search
	 *		patterns that corresponded to the location were the 
	 *		pattern index was found.  If the first element of the
	 *		returned array is -1 then the second element will also
	 *		be -1.
	 */
	public static int[] findFirstIndexOf(String target, String[] searchPatterns)
	{
		// The search starts at index 0.
		return findFirstIndexOf(target, searchPatterns, 0);
	}
	
	/**
	 * Finds the first index of any of the search pattern strings within
	 * the target string starting at the startingIndex.
	 * @param target String to search within for any index patterns.
	 * @param searchPatterns Array of search strings that we want to
	 *		find within my the target string.
	 * @return	Returns an array of integers where the first integer
	 *		is the index where the first pattern was found, or -1
	 *		if the pattern was not found.  The second element in
	 *		the integer array represents the array of search
	 *		patterns that corresponded to the location were the 
	 *		pattern index was found.  If the first element of the
	 *		returned array is -1 then the second element will also
	 *		be -1.
	 */
	public static int[] findFirstIndexOf(String target, String[] searchPatterns, int startingIndex)
	{
		// A null target always reports no match.
		if (target == null)
		{
			return new int[] {-1, -1};
		}
		
		// With no patterns the result is index 0 with pattern -1. This is the only case where the
		// first element is not -1 while the second is -1.
		if (searchPatterns == null || searchPatterns.length == 0)
		{
			return new int[] {0, -1};
		}
		
		// Target positions form the outer loop so the earliest match position wins;
		// at that position the lowest indexed matching pattern is returned.
		for (int targetInd = startingIndex; targetInd < target.length(); targetInd++)
		{
			for (int searchInd = 0; searchInd < searchPatterns.length; searchInd++)
			{
				// An empty pattern matches at the first position examined, so it wins over any
				// later-indexed pattern. It is never reached when startingIndex is at or past the
				// end of target, which then reports no match.
				if (searchPatterns[searchInd].length() == 0)
				{
					return new int[] {targetInd, searchInd};
				} else if (targetInd + searchPatterns[searchInd].length() <= target.length())
				{
					String compTarget = target.substring(targetInd, targetInd + searchPatterns[searchInd].length());
					// Matching ignores case. For "abc NAME" with patterns {"x", "name"}, the
					// result is {4, 1}.
					if (compTarget.equalsIgnoreCase(searchPatterns[searchInd]))
					{
						return new int[] {targetInd, searchInd};
					}					
				}
			}
		}
		
		return new int[] {-1, -1};
	}
	
	/**
	 * Finds the first index of any of the search pattern strings within
	 * the target character array.
	 * @param target Char array to search within for any index patterns.
	 * @param searchPatterns Array of search strings that we want to
	 *		find within my the target string.
	 * @return	Returns an array of integers where the first integer
	 *		is the index where the first pattern was found, or -1
	 *		if the pattern was not found.  The second element in
	 *		the integer array represents the array of search
	 *		patterns that corresponded to the location were the 
	 *		pattern index was found.  If the first element of the
	 *		returned array is -1 then the second element will also
	 *		be -1.
	 */
	public static int[] findFirstIndexOf(char[] target, String[] searchPatterns)
	{
		// The char array is searched from index 0; a null array throws NullPointerException.
		return findFirstIndexOf(new String(target), searchPatterns);
	}
	
	/**
	 * Finds the index within target string of the first delimiter from
	 * the set of delimiters that occurs in it, searching from startingIndex.
	 * If delimiterSet array contains a zero length string this is
	 * considered a match.
	 * @param target Target string that will be searched for a delimiter.
	 * @param delimiterSet Set of delimiters to find within target,
	 *		zero length string is considered a match.
	 * @return	Returns an array of integers. The first integer is index of 
	 * 		the matched delimiter within target.
	 *		The second element is the integer represents the array
	 *		element that matched to find the first deliminterator.
	 *		If the first element of the returned array is -1 then 
	 *		the second element will also	be -1.
	 */
	public static int[] findFirstDelimiterIndex(String target, String[] delimiterSet, int startingIndex)
	{
		if (target == null)
		{
			return new int[] {-1, -1};
		}
		
		if (delimiterSet == null || delimiterSet.length == 0)
		{
			return new int[] {0, -1};
		}
		
		// The earliest occurrence wins; for "a;b,c" with {",", ";"}, the result is {1, 1}.
		int[] result = new int[] {-1, -1};
		for (int delimInd = 0; delimInd < delimiterSet.length; delimInd++)
		{
			// indexOf of an empty string returns startingIndex, so an empty delimiter matches there.
			int index = target.indexOf(delimiterSet[delimInd], startingIndex);
			if (index != -1 && (result[0] == -1 || index < result[0]))
			{
				result = new int[] {index, delimInd};
			}
		}
		return result;
	}
	
	/**
	 * Returns the index of the first non-whitespace character in the
	 * string.  BIDI compliant- starts searching from begining.
	 * @param source String that we find the first non-whitespace character in.
	 * @return Index of where the first non-whitespace character in the string.
	 */
	public static int findFirstNonWhitespaceIndex(String source)
	{
		return findFirstNonWhitespaceIndex(source,0);
	}
	
	/**
	 * Returns the index of the first non-whitespace character in the
	 * string. BIDI compliant- must start from begining to get proper position.
	 * @param source String that we find the first non-whitespace character in.
	 * @return Index of where the first non-whitespace character in the string.
	 */
	public static int findFirstNonWhitespaceIndex(String source, int startingIndex)
	{
		if (source == null)
		{
			return -1;
		}
		
		return findFirstNonWhitespaceIndex(source.toCharArray(), startingIndex);
	}
	
	/**
	 * Returns the index of the first non-whitespace character in the
	 * char array. BIDI compliant- starts source from beginning.
	 * @param source Char array that we find the first non-whitespace character in.
	 * @return Index of where the first non-whitespace character in the char array.
	 */
	public static int findFirstNonWhitespaceIndex(char[] source, int startingIndex)
	{
		// Only the blank character ' ' counts as whitespace here; tabs and other whitespace count
		// as content. A null source, or a start at or past the end, returns -1.
		if (source != null)
		{
			for (int sourceInd = startingIndex; sourceInd < source.length; sourceInd++)
			{
				if (source[sourceInd] != ' ')
				{
					return sourceInd;
				}
			}
		}
		
		return -1;
	}

	/**
	 * Find the number of trailing whitespace characters in the string.
	 * @param source String that we need to find the number of trailing whitespace characters for.
	 * @return Number of trailing whitespace characters in the string.
	 */
	public static int getTrailingSpaceCount(String source)
	{
		int rightSideSpaceCount = 0; 
		
		// Strings that are null, empty or contain no blank return 0 without calling the trim
		// helper.
		if ((source != null) && (!source.equals("")) && (source.indexOf(" ") != -1))
		{
			// For "ab  " this gives 4 - 2 = 2.
			rightSideSpaceCount = source.length() - BaseTransformationFunctions.rightTrimString(source).length();
		}

		return rightSideSpaceCount;
	}
	
	static Class classForName(String clzName)
	{
		try {
            return Class.forName(clzName);
        } catch (ClassNotFoundException e) {
            // A missing HsrScreen class is turned into an Error, so the catch (Exception) blocks
            // in newInstance do not swallow it.
            throw new NoClassDefFoundError(e.getMessage());
        }
	}
}
