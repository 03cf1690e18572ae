package com.ibm.hats.common;

import java.util.Properties;

/**
 * com.ibm.hats.common.IDBCSSettings
 * 
 */
public abstract class IDBCSSettings extends Properties implements
        ICustomPropertySupplier
{

    public static final String CLASS_NAME = "com.ibm.hats.common.IDBCSSettings";

    public static final String PROPERTY_SHOW_UNPROTECTED_SISO_SPACE = "showUnprotectedSISOSpace";

    /**
     * This default table is static, so it is shared by every instance and every subclass. Changing
     * it changes the defaults everywhere.
     */
    protected static Properties defaults = new Properties();

    static
    {
        defaults.put(PROPERTY_SHOW_UNPROTECTED_SISO_SPACE, String
                .valueOf(true));
    }

    /**
     * IDBCSSettings
     */
    public IDBCSSettings()
    {
        // Each new instance starts with a copy of the current shared defaults.
        putAll(defaults);
    }

    /**
     * Get a count of how many DBCS chars are in the string
     * 
     * @param testString
     *            the test string
     * @return integer number of DBCS chars in the string
     */
    public int getDBCSCharacterCount(String testString)
    {
        // Null, empty and all-blank strings count 0 without checking any character, so whitespace
        // is never tested.
        if (testString == null || testString.length() == 0
                || testString.trim().equals("")) //$NON-NLS-1$
            return 0;
        int numDBCS = 0;
        char[] chars = testString.toCharArray();
        for (int i = 0; i < chars.length; i++)
        {
            if (isDBCSChar(chars[i]))
                numDBCS++;
        }
        return numDBCS;
    }

    /**
     * Get a count of how many chars of the string are DBCS in the given code page (see
     * isDBCSChar(char, String, boolean, boolean))
     */
    public int getDBCSCharacterCount(String testString, String codePage, boolean useAccentedCharacters)
    {
        int numDBCS = 0;
        for (int i = 0; testString != null && i < testString.length(); i++)
        {
            if (isDBCSChar(testString.charAt(i), codePage, false, useAccentedCharacters))
                numDBCS++;
        }
        return numDBCS;
    }

    /**
     * Tests whether a character is DBCS in the given code page (a character of a Unicode field is
     * tested as Unicode); with accented characters in use, accented Latin letters count as SBCS.
     */
    public boolean isDBCSChar(char charInput, String codePage, boolean unicodeField, boolean useAccentedCharacters)
    {
        return com.ibm.hats.util.Util.isDBCSChar(charInput, codePage, unicodeField, useAccentedCharacters);
    }

    /**
     * getDBCSDoubledString
     * 
     * @param fromString
     *            the source
     * @return String doubled
     */
    public String getDBCSDoubledString(String fromString)
    {
        // Every DBCS character is written twice, so "aB" gives "aBB" when only B is DBCS. The
        // buffer is sized for the worst case. A null input throws NullPointerException.
        StringBuffer sb = new StringBuffer(fromString.length() * 2);
        int length = fromString.length();
        for (int i = 0; i < length; i++)
        {
            char c = fromString.charAt(i);
            sb.append(c);
            if (isDBCSChar(c))
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * getDBCSShrunkString
     * 
     * @param fromString
     *            the source
     * @return String halved
     */
    public String getDBCSShrunkString(String fromString)
    {
        // This reverses getDBCSDoubledString: "aBB" gives "aB". A DBCS character with no matching
        // copy after it is dropped, so "aB" gives "a".
        StringBuffer sb = new StringBuffer();

        int i = 0;
        while (i < fromString.length())
        {
            char c = fromString.charAt(i);
            int j = i + 1;
            if (isDBCSChar(c))
            {
                if (j < fromString.length() && c == fromString.charAt(j))
                {
                    // found dupe, only append this char to result, add 2 to i
                    sb.append(c);
                    i++;
                }
            }
            else
            {
                sb.append(c);
            }
            i++;
        }
        return sb.toString();
    }

    public abstract boolean isDBCSChar(char c);

    /**
     * getDefaultValues
     * 
     * @return Properties a clone of the default setting values
     */
    public Properties getDefaultValues()
    {
        // Returns a copy of the defaults, so callers cannot change the shared table through it.
        return (Properties) defaults.clone();
    }
}
