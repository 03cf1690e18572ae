package com.ibm.hats.studio.pdext.factories;

/**
 * This interface describes the HATS Factory that are used to modify the
 * translated pages
 */
public interface HatsFactory
{
    /**
     * The two type constants below are the only values defined here for getType; a factory reports
     * one of them so callers can tell tag output from string output.
     */
    public static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2013.";

    /**
     * Class name
     */
    public static final String CLASS_NAME = "com.ibm.hats.studio.pdext.factories.HatsFactory";

    /**
     * Factory will create tags
     */
    public static final int TAG_FACTORY_TYPE = 0;

    /**
     * Factory will create a String value
     */
    public static final int STRING_FACTORY_TYPE = 1;

    /**
     * Return the kind of Factory
     */
    public int getType();

}
