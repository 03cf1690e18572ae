/*
 * Supplies LocaleKit with a fixed table of eleven supported locales, matched by index across
 * language codes, country codes and country names, and keeps one shared instance. Application
 * locales are mapped onto that table through the inherited matching. Locales are shown as language
 * or language_country codes.
 */
package com.ibm.hats.util;

import com.ibm.hats.transform.context.ContextAttributes;

import java.util.Locale;

public class HsrLocale extends LocaleKit {
    /**
     * Entry i here pairs with entry i of the two arrays below; an empty country code means the
     * language alone.
     */
    private static final String[] supportedLanguageCodes = {"zh", "zh", "en", "es", "de", "fr", "ja", "ko", "tr","it","pt"};	//$NON-NLS-12$ //$NON-NLS-11$ //$NON-NLS-10$ //$NON-NLS-9$ //$NON-NLS-8$ //$NON-NLS-7$ //$NON-NLS-6$ 
																								   //$NON-NLS-5$ //$NON-NLS-4$ //$NON-NLS-3$ //$NON-NLS-2$  //$NON-NLS-1$
    private static final String[] supportedCountryCodes = {"", "TW", "", "", "", "", "", "", "","","BR"};							//$NON-NLS-1$
    private static final String[] supportedCountries = {"Chinese (Simplified)",							    //$NON-NLS-1$
															"Chinese (Traditional)",						//$NON-NLS-1$
															"English",										//$NON-NLS-1$
															"Spanish",										//$NON-NLS-1$
															"German",										//$NON-NLS-1$
															"French",										//$NON-NLS-1$
															"Japanese",										//$NON-NLS-1$
															"Korean",										//$NON-NLS-1$
															"Turkish",										//$NON-NLS-1$
															"Italian",										//$NON-NLS-1$
															"Portugese (Brazilian)"};						//$NON-NLS-1$
    /**
     * Declared after the arrays, so static initialization has already filled them when this
     * constructor passes them to LocaleKit.
     */
    private static HsrLocale hsrLocale = new HsrLocale();

    public static HsrLocale getInstance() {
        return hsrLocale;
    }

    public HsrLocale() {
        super(supportedLanguageCodes, supportedCountryCodes, supportedCountries);
    }

    public static Locale getDefaultAppLocale(ContextAttributes cas) {
        // Falls back in steps: fr_CA keeps only its supported language and yields fr, while an
        // unsupported language yields English.
        return hsrLocale.getFullySupportedLocale(cas.getApplicationDefaultLocale());
    }

    public String getDisplayName(Locale locale) {
        if (locale == null) {
            return "";	//$NON-NLS-1$
        }
        String name;
        name = locale.getLanguage();
        // Locale("pt", "BR") gives "pt_BR"; Locale("en", "") gives just "en".
        if (!locale.getCountry().equals(""))	//$NON-NLS-1$
        {
            name += "_" + locale.getCountry();	//$NON-NLS-1$
        }
        return name;
    }

    public String[] buildDisplayNames(String[] language, String[] country) {
        // Entries are read at the same index from both arrays, so country must be at least as long
        // as language.
        String[] supportedCountries = new String[language.length];
        for (int ix = 0; ix < language.length; ix++) {
            supportedCountries[ix] = getDisplayName(new Locale(language[ix], country[ix]));
        }
        return supportedCountries;
    }
}
