package com.ibm.hats.util;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * LocaleKit class is used to facilitate translation.
 */
public abstract class LocaleKit implements HatsConstants {
	/**
	 * The three arrays are parallel: index i in each describes one entry, and an empty country
	 * code means a language-only entry. Methods index the others by one array's length, so unequal
	 * lengths throw ArrayIndexOutOfBoundsException.
	 */
	private String[] supportedLanguageCodes;
	private String[] supportedCountryCodes;
	private String[] supportedCountries;

	private Locale defaultLocale;

	/**
	 * @return String[] of the language codes the class is initialized with.
	 */
	public String[] getSupportedLanguageCodes() {
		return supportedLanguageCodes;
	}

	/**
	 * @return String[] of the country codes the class is initialized with.
	 */
	public String[] getSupportedCountryCodes() {
		return supportedCountryCodes;
	}

	/**
	 * @return String[] of the countries the class is initialized with.
	 */
	public String[] getSupportedCountries() {
		return supportedCountries;
	}

	/**
	 * @return String[] of the supported locale codes in the form "xx" or "xx_CC".
	 */
	public String[] getSupportedLocaleCodes() {
		// For example, "pt" with "BR" gives "pt_BR", and "en" with "" gives "en".
		String[] localeCodes = new String[supportedCountryCodes.length];
		for (int i = 0; i < supportedCountryCodes.length; i++) {
			localeCodes[i] = supportedLanguageCodes[i];
			if (supportedCountryCodes[i].length() > 0) {
				localeCodes[i] = localeCodes[i] + "_" + supportedCountryCodes[i];
			}
		}
		return localeCodes;
	}

	/**
	 * @return Locale the supported Locale closest to the default Locale of the
	 *         current java runtime (see getFullySupportedLocale()).
	 */
	public Locale getDefaultLocale() {
		// Resolved once, so later changes to the JVM default locale are not seen.
		if (defaultLocale == null) {
			defaultLocale = this.getFullySupportedLocale(Locale.getDefault());
		}
		return defaultLocale;
	}

	/**
	 * Private so a subclass must go through the constructor that sets the arrays.
	 */
	private LocaleKit() {
	}

	/**
	 * LocaleKit constructor. All parameters must be non-null.
	 * 
	 * @param supportedLanguageCodes
	 *            String[] of the supported language codes
	 * @param supportedCountryCodes
	 *            String[] of the supported country codes
	 * @param supportedCountries
	 *            String[] of the supported countries
	 */
	public LocaleKit(String[] supportedLanguageCodes,
			String[] supportedCountryCodes, String[] supportedCountries) {
		this.supportedLanguageCodes = supportedLanguageCodes;
		this.supportedCountryCodes = supportedCountryCodes;
		this.supportedCountries = supportedCountries;

		// Runs after the fields are set because resolving the default locale reads the arrays.
		this.getDefaultLocale();
	}

	/**
	 * @return Locale[] of all the explicitly supported Locales, built from the
	 *         supported language and country codes. Note that
	 *         getFullySupportedLocale() may return Locales that are not part
	 *         of this list.
	 */
	public Locale[] getSupportedLocales() {
		Locale[] array = new Locale[supportedLanguageCodes.length];
		for (int i = 0; i < array.length; i++) {
			array[i] = new Locale(supportedLanguageCodes[i],
					supportedCountryCodes[i]);
		}
		return array;
	}

	/**
	 * Tells you if the language of the Locale is explicitly supported.
	 * 
	 * @param l
	 * @return boolean true is l.getLanguage() is one of the supported language codes.
	 */
	public boolean isLanguageSupported(Locale l) {
		if (l != null) {
			for (int i = 0; i < supportedLanguageCodes.length; i++) {
				if (l.getLanguage().equals(supportedLanguageCodes[i])) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Tells you if the country of the Locale is explicitly supported.
	 * 
	 * @param l
	 * @return boolean true is l.getCountry() is one of the supported country codes.
	 */
	public boolean isCountrySupported(Locale l) {
		if (l != null) {
			// Language and country are checked against the whole lists separately, so
			// isFullySupported can accept pairs that match no single entry; with the driver data,
			// "en_BR" passes. A locale with no country matches any entry with an empty country
			// code.
			for (int i = 0; i < supportedCountryCodes.length; i++) {
				if (l.getCountry().equals(supportedCountryCodes[i])) {
					return true;
				}
			}
			return false;
		} else {
			return false;
		}
	}

	/**
	 * Translates a locale string in the form of say "en" or "pt_BR" into a
	 * Locale class (doesn't limit to explicitly supported Locales).
	 * 
	 * @param localeStr
	 *            locale String: if null returns null; if there is a
	 *            language part and country part i.e. fr_CA then returns new
	 *            Locale(fr, CA); if no country part i.e. fr it returns new
	 *            Locale(fr, ""); if no language part returns null.
	 */
	public Locale localeStringToLocale(String localeStr) {
		if (localeStr == null) {
			return null;
		}

		String lang = "";
		String country = "";
		// Parts after the second, such as a variant, are ignored. An empty string returns null.
		StringTokenizer st = new StringTokenizer(localeStr, "_");

		if (st.hasMoreTokens()) {
			lang = st.nextToken();
		}
		if (st.hasMoreTokens()) {
			country = st.nextToken();
		}
		if (lang.equals("")) {
			return null;
		}

		return new Locale(lang, country);
	}

	/**
	 * Returns a String version of a locale in the form of "xx" or "xx_CC"
	 * 
	 * @param l
	 *            Locale
	 * @return "" if l is null; "fr_CA" for a Locale with a country; just
	 *         "fr" for a Locale without a country.
	 */
	public String localeToLocaleString(Locale l) {
		if (l == null) {
			return "";
		}

		String ret = l.getLanguage();
		if (!l.getCountry().equals("")) {
			ret = ret + "_" + l.getCountry();
		}
		return ret;
	}

	/**
	 * Returns a Locale that is fully supported. The Locale could be the Locale
	 * that was passed in if that was explicitly supported. If only the language
	 * is supported, a language only Locale will be returned. If the language
	 * is not supported, English will be used.
	 * 
	 * @return Locale that is explicitly supported.
	 */
	public Locale getFullySupportedLocale(Locale l) {
		// null is neither fully nor language supported, so it yields Locale.ENGLISH.
		if (isFullySupported(l)) {
			return l;
		} else if (isLanguageSupported(l)) {
			return new Locale(l.getLanguage(), "");
		} else {
			// Returned even when "en" is not in the supported list.
			return Locale.ENGLISH;
		}
	}

	/**
	 * Determines if both the language and the country of the passed in Locale
	 * are supported.
	 * 
	 * @param l
	 *            Locales
	 * @return boolean true if isLanguageSupported(l) and isCountrySupported(l)
	 */
	public boolean isFullySupported(Locale l) {
		return isLanguageSupported(l) && isCountrySupported(l);
	}

	/**
	   * A test driver
	   */
	public static void main(String argv[]) {
		// These are example parallel arrays of the kind a subclass passes in; index 1 pairs "zh"
		// with "TW".
		String[] supportedLanguageCodes = { "zh", "zh", "en", "es", "de", "fr",
				"ja", "ko", "it", "tr", "pt" };
		String[] supportedCountryCodes = { "", "TW", "", "", "", "", "", "",
				"", "", "BR" };
		String[] supportedCountries = { "Chinese (Simplified)",
				"Chinese (Traditional)", "English", "Spanish", "German",
				"French", "Japanese", "Korean", "Italian", "Turkish",
				"Portugese (Brazilian)" };
	}

	protected void mainTest() {
		String spacing = "        ";
		System.out.println("\nAvailable Locales:");
		Locale[] list = this.getSupportedLocales();
		for (int i = 0; i < list.length; i++) {
			// Pads each name to 8 columns. A locale string longer than 8 characters throws
			// StringIndexOutOfBoundsException.
			System.out.println(list[i].toString()
					+ spacing.substring(list[i].toString().length())
					+ list[i].getDisplayName());
		}

		String x = "en";
		System.out.println("Display name for locale=en is "
				+ localeStringToLocale(x).getDisplayName());
		Locale l = Locale.CANADA;
		System.out.println("Locale string for CANADA is "
				+ this.localeToLocaleString(l));
		System.out.println("Canada fully supported: "
				+ this.isFullySupported(Locale.CANADA));
		System.out.println("Japan fully supported: "
				+ this.isFullySupported(Locale.JAPANESE));
		System.out.println("Fully supported locale for Canada: "
				+ this.getFullySupportedLocale(Locale.CANADA));
		System.out.println("Fully supported locale for Japan: "
				+ this.getFullySupportedLocale(Locale.JAPANESE));
		System.out.println("The default locale is : " + getDefaultLocale());
	}
}
