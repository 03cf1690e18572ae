package com.ibm.eNetwork.HOD.common;

import java.util.Locale;

/**
 * The locale HOD runs in, which may differ from the JVM default (it can come from the page that
 * started HOD).
 */
public class HODLocaleInfo {
    /**
     * This is the JVM default until setCurrentLocale is called. The synchronized accessors let
     * other threads see the latest value.
     */
    private static Locale currentLocale = Locale.getDefault();

    private HODLocaleInfo() {
    }

    public static synchronized Locale getCurrentLocale() {
        return currentLocale;
    }

    public static synchronized void setCurrentLocale(Locale locale) {
        // Null is ignored, so getCurrentLocale never returns null.
        if (locale != null)
            currentLocale = locale;
    }

    /** The locale as "language_COUNTRY", or the language alone when there is no country. */
    public static String getHODLocaleString() {
        Locale l = getCurrentLocale();
        // For example, this gives "de" for a locale without a country and "de_CH" with one.
        if (l.getCountry().length() == 0)
            return l.getLanguage();
        return l.getLanguage() + "_" + l.getCountry();
    }
}
