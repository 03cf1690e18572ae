package com.ibm.hats.util;

import java.util.Locale;

/**
 * This class is a convenience extension of ProductMsgs.  It supports message
 * keys/values identified with a component of "runtime".
 */
public class HatsMsgs extends ProductMsgs implements HatsConstants
{
    private static final String CLASSNAME = "com.ibm.hats.util.HatsMsgs";
    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

    private static final String RESOURCE_PATH = "com/ibm/hats/msgs/";
    private static final String DEFAULT_COMPONENT = "runtime";
    public static final String DEFAULT_MESSAGE_FILE_NAME = "com.ibm.hats.msgs.runtime";

    /**
     * Starts from the JVM default and is replaced in the static block below by the closest locale
     * HATS fully supports.
     */
    private static Locale defaultLocale = Locale.getDefault(); // now figure out
                                                              // the real
                                                              // default locale
                                                              // to use
    static
    {
        // A fresh HatsLocale is built here instead of the shared instance, so this field does not
        // depend on HatsLocale's static setup order.
        HatsLocale locale = new HatsLocale();
        // Computed once at class load; later changes to the JVM default locale are not picked up.
        defaultLocale = locale.getFullySupportedLocale(defaultLocale);
    }

    /**
     * Convenience Constructor - use default component of "runtime"
     * and the default locale
     */
    public HatsMsgs()
    {
        // Uses the adjusted default locale, not the raw JVM default.
        this(DEFAULT_COMPONENT, defaultLocale);
    }

    /**
     * Convenience Constructor - use default folder and default locale,
     * but allow user to specify different component
     * 
     * @param component the component identifier to use
     */
    public HatsMsgs(String component)
    {
        this(component, defaultLocale);
    }

    /**
     * Convenience Constructor - use "runtime" component and specified locale.
     * 
     * @param locale Locale of expected message key/values
     */
    public HatsMsgs(Locale locale)
    {
        this(DEFAULT_COMPONENT, locale);
    }

    /**
     * Convenience Constructor - use the Hats default resource folder.
     * Use specified component and specified locale
     * 
     * @param setComponent the component identifier to use
     * @param setLocale Locale of expected message key/values
     */
    public HatsMsgs(String setComponent, Locale setLocale)
    {
        // Resource path is fixed to the HATS message folder; only the component and locale vary.
        super(RESOURCE_PATH, setComponent, setLocale);
    }

    /**
     * do basic Constructor.
     * 
     * @param setResourcePath resource path to where default .properties message
     * files reside
     * @param setComponent name of this component (determines what parts of
     * message file are searched)
     * @param setLocale Locale of expected message key/values
     */
    public HatsMsgs(String setResourcePath, String setComponent, Locale setLocale)
    {
        super(setResourcePath, setComponent, setLocale);

    }

    /**
     * Method that returns the default locale (as used by the HatsMsgs class)
     * 
     * @return the default locale used by the HatsMsgs class
     */
    public static Locale getDefaultLocale()
    {
        // Returns the supported-adjusted value computed at class load.
        return defaultLocale;
    }

    /** main routine would be called to unit test this class
     * @param args (unused) command line arguments
     */
    public static void main(String[] args)
    {
        // now test some single resource util methods
        // load a test string and retrieve it
        System.out.println(ProductMsgs.get(RESOURCE_PATH, DEFAULT_COMPONENT, "CONN_NEEDS_RECOVERY", (Locale) null));
        // A French lookup shows the locale-specific message file.
        System.out.println(ProductMsgs.get(RESOURCE_PATH, DEFAULT_COMPONENT, "DEBUGGER_PRODUCT_NAME", Locale.FRENCH));
        // MY_TEST_KEY shows how a test key resolves with no locale given.
        System.out.println(ProductMsgs.get(RESOURCE_PATH, DEFAULT_COMPONENT, "MY_TEST_KEY", (Locale) null));
        // The two trailing arguments are inserted into the message text as substitution values.
        System.out.println(ProductMsgs.get(RESOURCE_PATH, DEFAULT_COMPONENT, "MY_TEST_KEY", Locale.US, "1998", "2000"));
        System.out.println(ProductMsgs.get(RESOURCE_PATH, DEFAULT_COMPONENT, "MY_TEST_KEY", Locale.FRENCH));
        // A misspelled key shows what a lookup returns when the key is absent.
        System.out.println(ProductMsgs.get(RESOURCE_PATH, DEFAULT_COMPONENT, "DEB__UGGER_PRODUCT_NAME", (Locale) null));

        // Two instances with the same component and locale show whether repeated construction
        // returns identical text.
        HatsMsgs ha = new HatsMsgs(DEFAULT_COMPONENT, Locale.US);
        System.out.println(ha);
        System.out.println(ha.get("APPLICATION_CAPTION"));
        System.out.println(ha.get("TOOL_NAME"));

        HatsMsgs ha2 = new HatsMsgs(DEFAULT_COMPONENT, Locale.US);
        System.out.println(ha2);
        System.out.println(ha2.get("TOOL_NAME"));
        System.out.println(ha2.get("YES"));

    }
}
