package com.ibm.hats.common;

import java.util.HashMap;

/**
 * Special HashMap implementation that stores the CSS class and style in a 
 * two element, String array under a caption key.
 * The Key of the map is the caption string.  The put() method expects a single string
 * value holding both the class and style.  It then rips out the class and style
 * elements of the single string and stores those two values into slots 0 and 1 in the
 * map under that keys value. The getCSSClass() and getCSSStyle() methods expect the key
 * string parameter and will return the class string or style string depending on the
 * method requested.
 */
public class CSSOverridesMap extends HashMap {
	/**
	 * Stored values are String[2]: the class in slot 0 and the style in slot 1; the two are never
	 * null.
	 */
	public static final String Copyright = "\u00A9 Copyright Sample Holdings 2007, 2011."; //$NON-NLS-1$
	/**
	 * Used as the class name for this map.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.common.CSSOverridesMap"; //$NON-NLS-1$


    /**
     * Sizing only; no entries are added.
     */
    public CSSOverridesMap(int initialCapacity)  {
        super (initialCapacity);
    }

    /**
     * Creates an empty map.
     */
    public CSSOverridesMap()  {
        super ();
    }

    /**
     * Overrides the get(Object key) method from HashMap
     * @see java.util.HashMap#get(java.lang.Object)
     */
    public Object get(Object key) {
        // get returns only the class part; use getCSSStyle for the style. A missing key gives ""
        // rather than null.
        return getCSSClass(key);
    }
       

    /**
     * Overrides the put(Object key, Object value) method from HashMap
     * @see java.util.HashMap#put(java.lang.Object, java.lang.Object)
     */
    public Object put (Object key, Object value) {
        // The value must be a String: any other type throws ClassCastException, and null throws
        // NullPointerException during parsing.
        String str = (String) value;

        // split the value into its class and style parts
        return super.put (key, parseCSSOverrides(str));
    }

    /**
     * Used to return the CSS Class when a key is passed in.  This key
     * is just the caption string.
     * @param key Object
     * @return String The CSSClass string
     */
    public String getCSSClass(Object key) {
        // Holds the String[] stored by put.
        String[] values = (String[]) super.get(key);
        
        // A missing key gives "" rather than null.
        if (values == null)
            return ""; //$NON-NLS-1$      
        else
            return values[0];
    }

    /**
     * Used to return the CSS Style when a key is passed in.  This key
     * is just the caption string.
     * @param key Object
     * @return String The CSSStyle string
     */
    public String getCSSStyle(Object key) {
        // Holds the String[] stored by put.
        String[] values = (String[]) super.get(key);
        
        // A missing key gives "" rather than null.
        if (values == null)
            return ""; //$NON-NLS-1$      
        else
            return values[1];
    }

    /**
     * Splits a string of the form "class{style}" into its CSS Class
     * and Style elements.
     *                                    
     * @param value String
     *
     * @return String[]
     */
    public static String[] parseCSSOverrides(String value) {

        // Both parts default to "", so callers never receive null.
        String[] cssOverrides = new String[2];
        // The class part is empty until set below.
        cssOverrides[0] = "";
        // The style part is empty until set below.
        cssOverrides[1] = "";

        // Null input throws NullPointerException on the next line.
        String str = value;

        // Only the first "{" counts. "btn{color:red}" gives class "btn" and style "color:red".
        int startIndex = str.indexOf("{");
        // When a "{" is present, the text before it is the class.
        if (startIndex >-1) {
            // class exists
            cssOverrides[0]= str.substring(0, startIndex);
            
            // now deal with style
            int endIndex = str.indexOf("}", startIndex);
            // Without a closing "}" the style stays "". "btn{color" gives class "btn" and style
            // "".
            if (endIndex >-1) {
               // we have a style
               cssOverrides[1]= str.substring(startIndex+1, endIndex); 
            }
        } else {
            // no style provided, the whole value is the class
            cssOverrides[0]= str;
        }

        // Text after the closing "}" is ignored.
        return cssOverrides;
    }
}
