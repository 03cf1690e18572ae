package com.ibm.hats.transform.elements;

import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.json.IContentToJSON;
import com.ibm.hats.transform.json.converters.AbstractJSONConverter;
import com.ibm.hats.transform.regions.ScreenRegion;

import java.util.Hashtable;

/**
 * Base type for screen components; getType returns one of the int codes below and isMatch compares
 * elements by type and position.
 */
public abstract class ComponentElement implements Cloneable, IContentToJSON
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
	/** Id of the screen (in a screen combination) the element was recognized on; -1 when unset. */
	protected int screenId = -1;
	/** Caption shown for the element; subclasses with their own caption override the accessors. */
	protected String caption;
	/** Writes this element as JSON; looked up on first use by initDefaultJSONConverter. */
	protected AbstractJSONConverter jsonConverter;
	/** Type codes handed out by type(String), one per class name. */
	private static final Hashtable typeCodes = new Hashtable();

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
     * Returns the type code of the named element class. The same name always gives the same code
     * and different names give different codes, so <code>ce.type() == type(name)</code> tests
     * whether ce is exactly of that class (subclasses have codes of their own).
     *
     * @param className the fully qualified class name
     * @return the type code of the class
     */
    public static int type(String className)
    {
        synchronized (typeCodes)
        {
            Integer code = (Integer)typeCodes.get(className);
            if (code == null)
            {
                code = new Integer(typeCodes.size() + 1);
                typeCodes.put(className, code);
            }
            return code.intValue();
        }
    }

    /**
     * Returns the type code of this element's class, see {@link #type(String)}.
     */
    public int type()
    {
        return type(getClass().getName());
    }

    public int getScreenId()
    {
        return screenId;
    }

    public void setScreenId(int screenId)
    {
        this.screenId = screenId;
    }

    public String getCaption()
    {
        return caption;
    }

    public void setCaption(String caption)
    {
        this.caption = caption;
    }

    public AbstractJSONConverter getJSONConverter()
    {
        return jsonConverter;
    }

    public void setJSONConverter(AbstractJSONConverter converter)
    {
        jsonConverter = converter;
        if (converter != null)
            converter.setComponentElement(this);
    }

    /**
     * Sets the converter named after the element class, or after its nearest superclass that has
     * one (com.ibm.hats.transform.json.converters.&lt;ClassName&gt;JSONConverter). Elements
     * without any get a converter that writes only the type and an empty value.
     */
    protected void initDefaultJSONConverter()
    {
        for (Class c = getClass(); c != null && c != ComponentElement.class; c = c.getSuperclass())
        {
            String name = c.getName();
            name = "com.ibm.hats.transform.json.converters." + name.substring(name.lastIndexOf('.') + 1) + "JSONConverter";
            try
            {
                setJSONConverter((AbstractJSONConverter)Class.forName(name).newInstance());
                return;
            }
            catch (Exception e)
            {
                // no converter for this class; try its superclass
            }
        }
        setJSONConverter(new AbstractJSONConverter(this) {});
    }

    /**
     * Returns this element as a JSON object: {"type":"&lt;class&gt;","value":{...}}.
     */
    public String toJSON()
    {
        if (jsonConverter == null)
            initDefaultJSONConverter();
        // A clone shares the converter of its original, so point it at this element first.
        jsonConverter.setComponentElement(this);
        return jsonConverter.toJSON();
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
