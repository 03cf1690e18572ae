/*
 * Looks up localized runtime message text in the rteMsgs resource bundle and fills in arguments
 * with MessageFormat. A single lazily created instance holds the primary-locale bundle and a
 * Hashtable of bundles keyed by Locale. The private constructor picks the primary locale from a
 * system property, loads its bundle and caches it. The static genMsg overloads get the singleton
 * and look a key up, either in the primary bundle or in a bundle for a given locale that is loaded
 * and cached on first use. They then replace null arguments with "null" and substitute the
 * arguments. A missing key is logged and comes back as the key wrapped in double asterisks, and
 * getAvailableLocales returns a fixed locale list chosen by the iwa setting.
 */
package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;

import java.security.AccessController;
import java.security.PrivilegedAction;
import java.text.MessageFormat;
import java.util.Hashtable;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.StringTokenizer;

public class RteMsgs {

    private static final String Copyright = "© Copyright Sample Holdings 2007, 2011.";
    private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.RteMsgs";

    /**
     * Bundle base name used for every lookup, both for the primary bundle and for each per-locale
     * bundle stored in bundleCache.
     */
    private static final String HPRTE_RESOURCE = "com/ibm/hats/msgs/rteMsgs";
    /**
     * Singleton created by the first getRteMsgs call; every static method reaches the instance
     * state through it.
     */
    private static RteMsgs messages = null;
    /**
     * Bundle for primaryLocale, read by the locale-less getNLSMsg without going through
     * bundleCache.
     */
    private ResourceBundle rteRb;

    private Locale primaryLocale = Locale.getDefault(); // initially default
    /**
     * Maps each requested Locale to its loaded bundle, so getBundle runs once per distinct Locale;
     * Hashtable methods are synchronized, so concurrent genMsg calls can read and fill it.
     */
    private Hashtable bundleCache;

    public static RteMsgs getRteMsgs() {
        // The first check runs without the lock and the second runs inside it, so later callers
        // skip synchronization and the lock allows only one constructor run.
        if (messages == null) {
            synchronized (CLASSNAME) {
                if (messages == null) {
                    messages = new RteMsgs();
                }
            }
        }
        return messages;
    }

    private RteMsgs() {

        //////////////////////////////////////////////////////////////////////////////////////
        // prime the bundleCache with the primary locale
        //////////////////////////////////////////////////////////////////////////////////////
        String primaryLang = (String) AccessController
                .doPrivileged(new PrivilegedAction() {

                    // Runs with this class's own permissions, so callers further up the stack need
                    // no property-read permission under a security manager.
                    public Object run() {
                        return System
                                .getProperty("com.ibm.hats.runtime.connmgr.RteMsgs.primaryLanguage");
                    }

                });
        // The property format is language[_country]; for example "fr_CA" gives tokens fr and CA
        // and Locale fr_CA, while "ja" gives Locale ja with an empty country.
        if (null != primaryLang) {
            try {
                StringTokenizer tokenizer = new StringTokenizer(
                        primaryLang, "_");
                String lang = tokenizer.nextToken();
                String ctry = "";
                if (tokenizer.hasMoreTokens()) {
                    ctry = tokenizer.nextToken();
                }
                primaryLocale = new Locale(lang, ctry);
            } catch (Throwable t) {
                primaryLocale = Locale.getDefault();
            }
        }

        // getBundle falls back through less specific locales, so the bundle returned can belong to
        // a different locale than the one requested.
        rteRb = ResourceBundle.getBundle(HPRTE_RESOURCE, primaryLocale);
        bundleCache = new Hashtable();
        // Caches under the requested locale first, because the next line may replace primaryLocale
        // with the bundle's actual locale.
        bundleCache.put(primaryLocale, rteRb);
        // If fr_CA was requested but only a fr bundle exists, getLocale returns fr, so both fr_CA
        // and fr end up mapped to the same bundle.
        primaryLocale = rteRb.getLocale();
        // The base bundle reports the empty root locale; it is recorded as en, so getPrimaryLocale
        // never returns the root locale.
        if (primaryLocale.equals(new Locale("", ""))) {
            primaryLocale = new Locale("en", "");
        }
        bundleCache.put(primaryLocale, rteRb);
    }

    /**
     * Reads only rteRb, never bundleCache; a missing key is logged and gives, for example, "**
     * NoSuchKey **" instead of an exception.
     */
    private String getNLSMsg(String key) {
        String message = null;
        try {
            message = rteRb.getString(key);
        } catch (MissingResourceException e) {
            Ras.logMessage(4L, CLASSNAME, "getNLSMsg",
                    1, RuntimeUtil.getMsgs(),
                    "KEY_MISSING", key);
            message = "** " + key + " **";
        }
        return message;
    }

    /**
     * Builds a new array on each call, so a caller may change its copy freely.
     */
    public static Locale[] getAvailableLocales() {
        String iwa = RuntimeConfig.getString("iwa", "false", true);
        // without the "iwa" setting only a shorter list of languages is offered
        if (iwa.equals("false")) {
            // langs and ctrys are parallel, and entry i of each forms one Locale, so index 1 gives
            // zh_TW and index 8 gives pt_BR; the loop runs over langs.length, so ctrys must be at
            // least as long.
            String[] langs = { "zh", "zh", "en", "fr", "de", "it", "ja", "ko", "pt", "es", "tr" };
            String[] ctrys = { "", "TW", "", "", "", "", "", "", "BR", "", "" };
            Locale[] arry = new Locale[langs.length];
            for (int i = 0; i < arry.length; i++) {
                arry[i] = new Locale(langs[i], ctrys[i]);
            }
            return arry;
        } else {
            // Same parallel layout as the short list: index 2 is zh_TW, 17 is pt_PT and 18 is
            // pt_BR, and every other entry has an empty country.
            String[] langs = {
                    "ar",
                    "zh",
                    "zh",
                    "hr",
                    "cs",
                    "da",
                    "nl",
                    "en",
                    "fi",
                    "fr",
                    "de",
                    "hu",
                    "it",
                    "ja",
                    "ko",
                    "no",
                    "pl",
                    "pt",
                    "pt",
                    "ro",
                    "ru",
                    "sk",
                    "sl",
                    "es",
                    "sv",
                    "tr"
                    };
            String[] ctrys = {
                    "",
                    "",
                    "TW",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "PT",
                    "BR",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "",
                    "" };
            Locale[] arry = new Locale[langs.length];
            for (int i = 0; i < arry.length; i++) {
                arry[i] = new Locale(langs[i], ctrys[i]);
            }
            return arry;
        }
    }

    public static Locale getPrimaryLocale() {
        // Creates the singleton if needed, so this returns the locale derived from the bundle, not
        // the raw property value.
        return getRteMsgs().primaryLocale;
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // get a message in any Locale, supporting argument substitution
    ////////////////////////////////////////////////////////////////////////////////////////////
    private String getNLSMsg(Locale theLocale, String key) {
        String message = null;
        try {
            // A null locale means the primary locale, and the constructor cached that bundle, so
            // null callers get the same text as the locale-less overloads.
            if (theLocale == null) {
                theLocale = primaryLocale;
            }
            ResourceBundle rb = null;
            // A cache hit skips getBundle; on a miss, for example a first request for de, the de
            // bundle is loaded and stored, and later de requests reuse it.
            rb = (ResourceBundle) bundleCache.get(theLocale);
            if (rb == null) {
                // getBundle throws MissingResourceException when no bundle exists for the base
                // name; the catch below turns that, like a missing key, into the starred key text.
                rb = ResourceBundle.getBundle(HPRTE_RESOURCE,
                        theLocale);
                if (rb == null) {
                    throw new MissingResourceException(theLocale.toString(),
                            HPRTE_RESOURCE, key);
                }
                bundleCache.put(theLocale, rb);
            }
            message = rb.getString(key);
        } catch (MissingResourceException e) {
            // If null was passed, theLocale already holds the primary locale here, so the log
            // names the locale that lacked the key.
            Ras.logMessage(4L, CLASSNAME, "getNLSMsg",
                    2, RuntimeUtil.getMsgs(),
                    "KEY_MISSING", theLocale + ": " + key);
            message = "** " + key + " **";
        }
        return message;
    }

    public static String genMsg(Locale theLocale, String message_name) {
        // No MessageFormat pass is made, so the text comes back exactly as stored, and
        // placeholders such as {0} or doubled quotes stay literal.
        return getRteMsgs().getNLSMsg(theLocale, message_name);
    }

    public static String genMsg(Locale theLocale, String message_name,
            String arg0) {
        String[] args = { arg0 };
        protectArgs(args);
        // The stored text is the MessageFormat pattern: {0} receives arg0, and single quotes in it
        // act as escapes.
        return MessageFormat.format(getRteMsgs().getNLSMsg(
                theLocale, message_name), args);
    }

    public static String genMsg(Locale theLocale, String message_name,
            String arg0, String arg1) {
        String[] args = { arg0, arg1 };
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(
                theLocale, message_name), args);
    }

    public static String genMsg(Locale theLocale, String message_name,
            String arg0, String arg1, String arg2) {
        String[] args = { arg0, arg1, arg2 };
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(
                theLocale, message_name), args);
    }

    public static String genMsg(Locale theLocale, String message_name,
            String arg0, String arg1, String arg2, String arg3) {
        String[] args = { arg0, arg1, arg2, arg3 };
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(
                theLocale, message_name), args);
    }

    public static String genMsg(Locale theLocale, String message_name,
            String arg0, String arg1, String arg2, String arg3, String arg4) {
        String[] args = { arg0, arg1, arg2, arg3, arg4 };
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(
                theLocale, message_name), args);
    }

    public static String genMsg(Locale theLocale, String message_name,
            String[] args) {
        // protectArgs writes "null" into the caller's own array, so its null elements change after
        // the call; a null array throws NullPointerException.
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(
                theLocale, message_name), args);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////
    // get a message in the primary Locale, supporting argument substitution
    ////////////////////////////////////////////////////////////////////////////////////////////
    public static String genMsg(String message_name) {
        // Like the locale-taking one-argument form, this returns the stored text without
        // MessageFormat processing.
        return getRteMsgs().getNLSMsg(message_name);
    }

    public static String genMsg(String message_name, String arg0) {
        String[] args = { arg0 };
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(message_name),
                args);
    }

    public static String genMsg(String message_name, String arg0, String arg1) {
        String[] args = { arg0, arg1 };
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(message_name),
                args);
    }

    public static String genMsg(String message_name, String arg0,
            String arg1, String arg2) {
        String[] args = { arg0, arg1, arg2 };
        // For example, genMsg("BAD_ATTRIBUTE_VALUE", null, "arg1", "arg2") formats the text with
        // {"null", "arg1", "arg2"}.
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(message_name),
                args);
    }

    public static String genMsg(String message_name, String arg0,
            String arg1, String arg2, String arg3) {
        String[] args = { arg0, arg1, arg2, arg3 };
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(message_name),
                args);
    }

    public static String genMsg(String message_name, String arg0,
            String arg1, String arg2, String arg3, String arg4) {
        String[] args = { arg0, arg1, arg2, arg3, arg4 };
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(message_name),
                args);
    }

    public static String genMsg(String message_name, String[] args) {
        // As with the locale-taking array form, the caller's array is changed in place.
        protectArgs(args);
        return MessageFormat.format(getRteMsgs().getNLSMsg(message_name),
                args);
    }

    /**
     * Replaces each null element in place with the string "null" and leaves non-null elements as
     * they are.
     */
    private static void protectArgs(String[] args) {
        for (int i = 0; i < args.length; i++) {
            if (args[i] == null) {
                args[i] = "null";
            }
        }
    }

    /**
     * Command-line demo: an optional args[0] is a language and args[1] a country for one extra
     * locale test.
     */
    public static void main(String[] args) {
        // test and demo what the API does
        System.out.println("\nTesting the primary Locale "
                + getPrimaryLocale() + "\n");
        System.out
                .println("This should read ** NoSuchKey ** --> "
                        + genMsg("NoSuchKey"));
        System.out.println("The next line should be HPS5001 in the"
                + " primary language of "
                + getPrimaryLocale().getDisplayLanguage());
        System.out.println(genMsg("BAD_ATTRIBUTE_VALUE", null, "arg1", "arg2"));

        Locale currentLocale = null;
        int i;
        // Padding source: substring(length) yields 8 minus the locale string's length in spaces,
        // so pt_BR (5 characters) gets 3; a locale string longer than eight characters would throw
        // StringIndexOutOfBoundsException.
        String spacing = "        ";

        // if args were provided, display test for those locales
        if (args.length > 0) {
            String language = "";
            String country = "";
            language = new String(args[0]);
            if (args.length > 1) {
                country = new String(args[1]);
            }
            currentLocale = new Locale(language, country);

            System.out.println("\nTesting an arbitrary Locale: "
                    + currentLocale.toString()
                    + spacing.substring(currentLocale.toString().length())
                    + currentLocale.getDisplayName() + "\n");

            // Goes through the cached-bundle path, so an unlisted locale falls back through
            // getBundle rather than failing.
            System.out.println(genMsg(currentLocale,
                    "NoSuchKey"));
            System.out.println(genMsg(currentLocale,
                    "BAD_ATTRIBUTE_VALUE", null, "arg1", "arg2"));
        }

        // Display a table of supported Locales
        System.out.println("\nAvailable Locales:");
        Locale[] list = getAvailableLocales();
        for (i = 0; i < list.length; i++) {
            System.out.println(list[i].toString()
                    + spacing
                            .substring(list[i].toString().length())
                    + list[i].getDisplayName());
        }

        // test all the supported Locales
        System.out.println("\nTesting each available Locale:");
        for (i = 0; i < list.length; i++) {
            System.out.println("\n" + list[i].toString()
                    + spacing.substring(list[i].toString().length())
                    + list[i].getDisplayName());
            currentLocale = list[i];
            System.out.println(genMsg(currentLocale,
                    "BAD_ATTRIBUTE_VALUE", null, "arg1", "arg2"));
        }
    }
}
