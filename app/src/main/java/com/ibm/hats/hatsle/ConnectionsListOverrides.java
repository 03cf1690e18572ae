package com.ibm.hats.hatsle;

import java.io.StringWriter;
import java.io.Writer;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

public class ConnectionsListOverrides
{

    public static final String CLASS_NAME = "com.ibm.hats.hatsle.ConnectionsListOverrides";

    private Properties vals = new Properties();

    private String name = "";

    /**
    * Constructor.
    * Create a new ConnectionsListOverrides with the given name and the given
    * properties.
    */
    public ConnectionsListOverrides(String connectionName, Properties props)
    {
        // Keeps the caller's Properties object itself, not a copy; later changes to it show
        // through getProperties.
        name = connectionName;
        vals = props;
    }

    /**
    * Return the connection name stored internally.
    */
    public String getName()
    {
        return name;
    }

    /**
    * Return the properties stored internally.
    */
    public Properties getProperties()
    {
        return vals;
    }

    /**
     * Starts from a copy of connProps and lays this connection's entry from classOverrideProps
     * over it, so parsed values win. That entry must exist: a missing one gives a null string, and
     * StringTokenizer throws NullPointerException on it.
     */
    public static ConnectionsListOverrides createConnectionOverride(Properties classOverrideProps, Properties connProps, String connectionName)
    {
        String overrides = classOverrideProps.getProperty(connectionName);
        Properties clo = (Properties) connProps.clone();
        readPropertiesFromString(overrides, clo);
        return new ConnectionsListOverrides(connectionName, clo);
    }

    /**
    * @return a String which consists of all those properties listed in the default overrides
    * property set.  The value of these properties should be pre-set in the vals 
    * Properties object contained by this object.  Those properties not listed in
    * the default override set, or those properties not set in the vals Properties
    * object contained by this object then take their "standard" value.
    */
    public String createOverrides(Properties defaultOverrides, Properties standard)
    {
        return createOverrides(defaultOverrides, standard, getProperties());
    }

    /**
    * Convenience method. Simply writes the appropriate overrides to a String.  If anything goes wrong,
    * the exception's stack trace is printed and a blank String is returned.
    */
    public static String createOverrides(Properties defaultOverrides, Properties standard, Properties override)
    {
        String retVal = "";
        try
        {
            StringWriter out = new StringWriter();
            createOverrides(defaultOverrides, out, standard, override);
            retVal = out.toString();
        }
        catch (Throwable t)
        {
            // Any Throwable, Errors included, yields "", which looks the same to the caller as
            // having no overrides.
            t.printStackTrace();
            retVal = "";
        }
        return retVal;
    }

    /**
     * Parses "key=value" pairs joined by '&' into storage, overwriting keys already there; a later
     * duplicate wins. The split is at the first '=', so values may hold '=' but never '&'.
     * Example: "a=1&b=x=y&=z&c" sets a=1 and b=x=y, and skips "=z" (empty key) and "c" (no '=').
     */
    public static void readPropertiesFromString(String overrides, Properties storage)
    {
        StringTokenizer st = new StringTokenizer(overrides, "&");
        while (st.hasMoreTokens())
        {
            String item = st.nextToken();
            try
            {
                int delimiter = item.indexOf('=');
                if (delimiter > 0)
                {
                    String key = item.substring(0, delimiter);
                    String value = item.substring(delimiter + 1);
                    storage.setProperty(key, value);
                }
            }
            catch (IndexOutOfBoundsException ioobe)
            {
                ioobe.printStackTrace();
            }
        }
    }

    /**
     * Writes every override key whose value differs from standard, plus keys standard lacks; no
     * allow-list applies. Pair order follows Hashtable enumeration, not insertion order.
     */
    public static String createOverridesOnly(Properties standard, Properties override)
    {
        String ret = "";
        try
        {
            StringWriter out = new StringWriter();
            Enumeration keys = override.keys();
            int i = 0;
            while (keys.hasMoreElements())
            {
                String key = (String) keys.nextElement();
                String override_value = override.getProperty(key);
                if (standard.containsKey(key))
                {
                    String standard_value = standard.getProperty(key);
                    // Comparison ignores case, so "TRUE" against "true" counts as unchanged and is
                    // left out.
                    if (!override_value.equalsIgnoreCase(standard_value))
                    {
                        // i counts written pairs, so '&' only ever separates pairs and never
                        // leads.
                        if (i > 0)
                        {
                            out.write("&");
                        }
                        out.write(new StringBuffer().append(key).append("=").append(override_value).toString());
                        i++;
                    }
                }
                else
                {
                    if (i > 0)
                    {
                        out.write("&");
                    }
                    out.write(new StringBuffer().append(key).append("=").append(override_value).toString());
                    i++;
                }
            }
            ret = out.toString();
        }
        catch (Throwable t)
        {
            t.printStackTrace();
            ret = "";
        }

        return ret;
    }

    /**
    * Given the default override set, the system defaults ("standard"), and the
    * override certain values contained in overrides argument, String is written to the
    * given writer.  If the override value of a given property is the same as the standard
    * value, then that property is not written to the String.  If the property is not in the
    * default override set, then that property is also not written out.
    * Nothing is written when the session types differ and the session type
    * may not be overridden.
    */
    public static void createOverrides(
        Properties defaultOverrides,
        Writer out,
        Properties standard,
        Properties override)
        throws Exception
    {
        // override must hold sessionType, or the call on null throws; the String wrapper then
        // returns "".
        String override_session = override.getProperty("sessionType");
        String standard_session = standard.getProperty("sessionType");
        // When the session types differ and sessionType may not be overridden, nothing is written
        // at all, not even keys that would otherwise be allowed.
        if (override_session.equalsIgnoreCase(standard_session)
            || HATSConnectionsTag.allowOverride(defaultOverrides, "sessionType"))
        {
            Enumeration keys = override.keys();
            int i = 0;
            while (keys.hasMoreElements())
            {
                String key = (String) keys.nextElement();
                // Unlike createOverridesOnly, keys that standard lacks are dropped here.
                if (HATSConnectionsTag.allowOverride(defaultOverrides, key)
                    && standard.containsKey(key))
                {
                    String override_value = override.getProperty(key);
                    String standard_value = standard.getProperty(key);
                    if (!override_value.equalsIgnoreCase(standard_value))
                    {
                        if (i > 0)
                        {
                            out.write("&");
                        }
                        out.write(
                            new StringBuffer().append(key).append("=").append(override_value).toString());
                        i++;
                    }
                }
            }
        }
    }

}
