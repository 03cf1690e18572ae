package com.ibm.eNetwork.HOD.common;

import java.text.Collator;
import java.util.Locale;

/**
 * Compares strings by the rules of the current HOD locale.
 */
public class HODCollator implements Comparator {
    private final Collator collator;

    public HODCollator() {
        this(HODLocaleInfo.getCurrentLocale());
    }

    public HODCollator(Locale locale) {
        collator = Collator.getInstance(locale);
    }

    /** Whether a collator for the current HOD locale is installed. */
    public static boolean isLocaleAvailable() {
        // A collator counts as available for an exact locale match, or for a language-only locale
        // of the same language; for example, "fr" serves "fr_CA".
        Locale l = HODLocaleInfo.getCurrentLocale();
        Locale[] available = Collator.getAvailableLocales();
        for (int i = 0; i < available.length; i++)
            if (available[i].equals(l) || (available[i].getLanguage().equals(l.getLanguage())
                && available[i].getCountry().length() == 0))
                return true;
        return false;
    }

    public int compare(Object o1, Object o2) {
        // String.valueOf turns a null element into the text "null" instead of throwing.
        return collator.compare(String.valueOf(o1), String.valueOf(o2));
    }
}
