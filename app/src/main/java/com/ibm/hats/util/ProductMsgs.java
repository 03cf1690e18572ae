package com.ibm.hats.util;

import java.text.MessageFormat;
import java.util.Locale;
import java.util.ResourceBundle;

/**
 * A ProductMsgs wraps a java.util.ResourceBundle, created from a
 * resource path, a component name and a locale.
 * <p>
 * 
 * In addition to making access to resource bundles easier, ProductMsgs can also
 * substitute arguments using java.text.MessageFormat.
 * <p>
 * 
 * @see java.util.ResourceBundle
 * @see java.text.MessageFormat
 * 
 */ 
public class ProductMsgs implements HatsConstants {
	/** ClassName for this class (for RAS logging purposes) */
	private static final String CLASSNAME = "com.ibm.hats.util.ProductMsgs";

	/**
	 * Private so every instance has a path, component and locale.
	 */
	private ProductMsgs() {
	}

	/**
	 * Create a new instance of the ProductMsgs class
	 * 
	 * @param resourcePath
	 *            The path to the resource bundle packages.
	 * @param component
	 *            The component name
	 * @param locale
	 *            The locale of the messages
	 */
	public ProductMsgs(String resourcePath, String component, Locale locale) {
		this.resourcePath = resourcePath;
		this.component = component;
		this.locale = locale;
		// If loading fails, resourceBundle stays null and the exception is only traced. Each
		// get(key) then returns the not-found result.
		this.resourceBundle = getBundle();
	}

    private String resourcePath;
    private String component;
    private Locale locale;
    private ResourceBundle resourceBundle;

    public String getResourcePath() { return resourcePath; }
    
    public String getComponent() { return component; }
    
    public Locale getLocale() { return locale; }
    
    /**
     * Retrieve the default resourceBundle instance for this convenience class
     */
    public ResourceBundle getBundle() 
    {
        // Retried on every call while the bundle is null. A null locale is not defaulted here,
        // unlike in the static getBundle, so loading fails.
        if (resourceBundle == null)
      {
         try {
            // Plain concatenation, so resourcePath must end with "/", e.g. "com/ibm/hats/msgs/" +
            // "msgtest".
            resourceBundle = ResourceBundle.getBundle(
               resourcePath + component, locale);
         } catch (Exception e) {
            Ras.traceException(CLASSNAME, "getBundle",
                               1, e);
         }
      }
        
        return resourceBundle;
    }

    /**
     * When true, a missing key yields null instead of "** key **".
     */
    private boolean returnNullNotFound = false;
    
    public boolean getReturnNullNotFound() { return returnNullNotFound; }
    public void setReturnNullNotFound(boolean b) { returnNullNotFound = b;}

	protected static final String TEST_RESOURCE_PATH = "com/ibm/hats/msgs/";
	protected static final String TEST_COMPONENT = "msgtest";

	/**
	 * Retrieve a resource bundle instance.
	 */
	private static ResourceBundle getBundle(String resourcePath,
			String component, Locale locale) {
		ResourceBundle rb = null;
		try {
			if (locale == null)
				locale = Locale.getDefault();
			rb = ResourceBundle.getBundle(resourcePath + component, locale);
		} catch (Exception e) {
			Ras.traceException(CLASSNAME, "getBundle/3", 2, e);
		}
		return rb;
	}

	/**
	 * Retrieves a key from this instance's resource bundle.
	 */
	public String get(String key)
    {
        try
        {
            // Any failure, including a missing key or a null bundle, falls through to the
            // not-found result.
            return resourceBundle.getString(key);
        }
        catch (Exception e)
      {
            if (getReturnNullNotFound()) return null;
            else return getKeyNotFound(key);
      }
	}


	/**
	 * Retrieves a key from this instance's resource bundle.
	 */
	public String get(String key, String arg0)
    {
        String[] args = new String[] {arg0};
        return get(key, args);
    }


	/**
	 * Retrieves a key from this instance's resource bundle.
	 */
	public String get(String key, String arg0, String arg1)
    {
        String[] args = new String[] {arg0, arg1};
        return get(key, args);
    }


	/**
	 * Retrieves a key from this instance's resource bundle.
	 */
	public String get(String key, String arg0, String arg1, String arg2)
    {
        String[] args = new String[] {arg0, arg1, arg2};
        return get(key, args);
    }

	/**
	 * Retrieves a key from this instance's resource bundle.
	 */
	public String get(String key, String arg0, String arg1, String arg2, String arg3)
    {
        String[] args = new String[] {arg0, arg1, arg2, arg3};
        return get(key, args);
    }

	/**
	 * Retrieves a key from this instance's resource bundle.
	 */
	public String get(String key, Object[] args)
    {
        // Nulls are replaced in the caller's own array.
        protectArgs(args);
        String baseString = get(key);
        // With returnNullNotFound false, the "** key **" text for a missing key still goes through
        // MessageFormat.
        if (baseString == null) return baseString;
        else return MessageFormat.format(get(key), args);
	}

	/**
	 * Retrieves a key from a user-supplied resource bundle with a specific
	 * Locale.
	 */
	public static String get(String resourcePath, String component, String key, 
			Locale locale) {
		// rb is null when loading failed; getString then throws and the not-found marker is
		// returned.
		ResourceBundle rb = getBundle(resourcePath, component, locale);

		try {
			return rb.getString(key);
		} catch (Exception e) {
			return getKeyNotFound(key);
		}
	}

	/**
	 * Retrieves a key from a user-supplied resource bundle with a specific
	 * Locale.
	 */
	public static String get(String resourcePath, String component, String key, 
			Locale locale, String arg0) {
        String[] args = new String[] {arg0};
        return get(resourcePath, component, key, locale, args);
	}

	/**
	 * Retrieves a key from a user-supplied resource bundle with a specific
	 * Locale.
	 */
	public static String get(String resourcePath, String component, String key, 
			Locale locale, String arg0, String arg1) {
        String[] args = new String[] {arg0, arg1};
        return get(resourcePath, component, key, locale, args);
	}

	/**
	 * Retrieves a key from a user-supplied resource bundle with a specific
	 * Locale.
	 */
	public static String get(String resourcePath, String component, String key, 
			Locale locale, String arg0, String arg1, String arg2) {
        String[] args = new String[] {arg0, arg1, arg2};
        return get(resourcePath, component, key, locale, args);
	}

	/**
	 * Retrieves a key from a user-supplied resource bundle with a specific
	 * Locale.
	 */
	public static String get(String resourcePath, String component, String key, 
			Locale locale, String arg0, String arg1, String arg2, String arg3) {
        String[] args = new String[] {arg0, arg1, arg2, arg3};
        return get(resourcePath, component, key, locale, args);
	}

	/**
	 * Retrieves a key from a user-supplied resource bundle with a specific
	 * Locale.
	 */
	public static String get(String resourcePath, String component, String key, 
			Locale locale, String[] args) {
        // There is no null option here: a missing key gives the formatted marker. Nulls are
        // replaced in the caller's array.
        protectArgs(args);
		return MessageFormat.format(get(resourcePath, component, key, locale), args);
	}

	public String toString() {
		// For example, "ProductMsgs[com/ibm/hats/msgs/msgtest_en_US]".
		return "ProductMsgs[" + resourcePath + component + "_" + locale + "]";
	}

	protected static String getKeyNotFound(String key) {
		// For example, "TOOL_NAME" gives "** TOOL_NAME **".
		return "** " + key + " **";
	}

    protected static void protectArgs(Object[] args)
    {
        if (args == null) return;
        
        for (int i = 0; i < args.length; i++)
        {
            // Null arguments are formatted as the text "null".
            if (args[i] == null) args[i] = "null";
        }
    }
    
	/**
	 * Manual driver against the test bundle; its output depends on that bundle's keys and locales.
	 */
	public static void main(String[] args) {
		System.out.println(get(TEST_RESOURCE_PATH, TEST_COMPONENT,
				"CONN_NEEDS_RECOVERY", (Locale) null));
		System.out.println(get(TEST_RESOURCE_PATH, TEST_COMPONENT,
				"DEBUGGER_PRODUCT_NAME", Locale.FRENCH));
		System.out.println(get(TEST_RESOURCE_PATH, TEST_COMPONENT,
				"MY_TEST_KEY", (Locale) null));
		System.out.println(get(TEST_RESOURCE_PATH, TEST_COMPONENT,
				"MY_TEST_KEY", Locale.US, "1998", "2000"));
		System.out.println(get(TEST_RESOURCE_PATH, TEST_COMPONENT,
				"MY_TEST_KEY", Locale.FRENCH));
		System.out.println(get(TEST_RESOURCE_PATH, TEST_COMPONENT,
				"DEB__UGGER_PRODUCT_NAME", (Locale) null));

		ProductMsgs ha = new ProductMsgs(TEST_RESOURCE_PATH, TEST_COMPONENT,
				Locale.US);
		System.out.println(ha.get("APPLICATION_CAPTION"));
		System.out.println(ha.get("TOOL_NAME"));
		ProductMsgs ha2 = new ProductMsgs(TEST_RESOURCE_PATH, TEST_COMPONENT,
				Locale.US);
		System.out.println(ha2.get("TOOL_NAME"));
		System.out.println(ha2.get("YES"));
		
	}

}
