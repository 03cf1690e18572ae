package com.ibm.hats.util;

import java.util.Hashtable;
import java.util.Locale;
import java.util.Properties;

import javax.servlet.ServletRequest;
import javax.servlet.http.HttpServletRequest;

/** 
 * Class that maintains the Hats-wide locale list and implements locale comparisons
 */

public class HatsLocale extends LocaleKit implements HatsConstants {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";


	/** Array of language codes supported by Hats
	 */
	private static final String [] supportedLanguageCodes = {
		"zh",
		"zh",
		"en",
		"es",
		"de",
		"fr",
		"ja",
		"ko",
		"tr",
		"it",
		"pt"
	};


	/** Country codes associated with the language codes */
	private static final String [] supportedCountryCodes = {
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
		"BR"
	};


	/** Countries associated with the language and country codes */
	private static final String [] supportedCountries = {
		"Chinese (Simplified)",
		"Chinese (Traditional)",
		"English",
		"Spanish",
		"German",
		"French",
		"Japanese",
		"Korean",
		"Turkish",
		"Italian",
		"Portugese (Brazilian)"
	};

	
	/**
	 * Locale setting value that selects the locale from the request's ACCEPT-LANGUAGE http header
	 */
	public static final String ACCEPT_LANGUAGE = "accept-language";
	/**
	 * Locale setting value that selects the primary locale
	 */
	public static final String PRIMARY_LOCALE = "primaryLocale";

	/**
	 * One shared instance; the static helpers all go through it.
	 */
	private static HatsLocale hatsLocale = new HatsLocale();
	
	
	/** Returns the shared instance of the Hats locale
	 *
	 * @return the shared HatsLocale object
	 */
	public static HatsLocale getInstance() {
		return hatsLocale;
	}


	/**
	 * Basic constructor
	 */
	public HatsLocale() {
		// The three arrays are matched by index, so an entry added to one must be added to all
		// three in the same position.
		super(supportedLanguageCodes, supportedCountryCodes, supportedCountries);
	}

	/**
	 * The name of a locale for display, in the language of the default locale, for example
	 * "French (Canada)" for fr_CA.
	 */
	public String getDisplayName(Locale locale) {
		return locale.getDisplayName();
	}


	/** 
	 * Calculates the client locale to be used for a given HATS http(s) request
	 * 
	 * @param applicationSettings the application options hashtable derived from HATS application configuration processing
	 * @param req the http(s) request to process
	 * @return <code>java.util.Locale</code> value
	 */
	public static Locale calcClientLocale(Hashtable applicationSettings, ServletRequest req ) {
		// Starts from the primary locale so every early return and any thrown error falls back to
		// it.
		Locale retClientLocale = ((LocaleKit) hatsLocale).getDefaultLocale();

		// Catching Throwable also covers a missing or non-Properties entry in the settings, which
		// raise NullPointerException or ClassCastException here.
		try {
			// get client locale prop value
			Properties p = (Properties) applicationSettings.get("com.ibm.hats.common.ClientLocale");
			String localeTypeSetting = p.getProperty("locale");
			// An empty or absent "locale" property means the primary locale.
			if ((null == localeTypeSetting) || localeTypeSetting.equals("")) {
				return retClientLocale;
			}

			// primary locale?
			if (PRIMARY_LOCALE.equals(localeTypeSetting)) {
				return retClientLocale;
			}
			// ACCEPT-LANGUAGE http header value?
			if (ACCEPT_LANGUAGE.equals(localeTypeSetting)) {
				if (null == req) {
					return retClientLocale;
				}
				// Returned as given by the container and not narrowed to a supported locale,
				// unlike getDefaultRequestLocale.
				return req.getLocale();
			}
			// neither primary, nor ACCEPT-LANGUAGE http header value.
			// parse and use as is. if we do not recognize, simply return primary locale
			Locale l = null;
			l = ((LocaleKit) hatsLocale).localeStringToLocale(localeTypeSetting);
			// An unparsable setting may come back as the empty locale instead of null, so both
			// count as unrecognized.
			if ((null == l) || l.equals(new Locale("", ""))) {
				return retClientLocale;
			} else {
				// Any other parsed value is used directly, even when it is not in the supported
				// list.
				retClientLocale = l;
			}
		} catch (Throwable t) {
			return retClientLocale;
		}
		return retClientLocale;
	}

	/**
	 * Calculates the client locale for a request of the runtime (see
	 * calcClientLocale(Hashtable, ServletRequest)): the request is read only for the
	 * ACCEPT-LANGUAGE setting.
	 *
	 * @param applicationSettings the application options hashtable derived from HATS application configuration processing
	 * @param req the request to process
	 * @return <code>java.util.Locale</code> value
	 */
	public static Locale calcClientLocale(Hashtable applicationSettings, com.ibm.hats.runtime.IRequest req) {
		try {
			Properties p = (Properties) applicationSettings.get("com.ibm.hats.common.ClientLocale");
			if (req != null && ACCEPT_LANGUAGE.equals(p.getProperty("locale"))) {
				return req.getLocale();
			}
		} catch (Throwable t) {
			// no settings: the primary locale
		}
		return calcClientLocale(applicationSettings, (ServletRequest) null);
	}


	
	/**
	 *  Determines the default client locale to be used for the given http(s) request.
	 *  
	 * @param request the <code>HttpServletRequest</code> to be processed 
	 * @return the default <code>java.util.Locale</code> value to be used for the http(s) request
	 * 
	 */
	public static Locale getDefaultRequestLocale(HttpServletRequest request) {
		// Fails with NullPointerException on a null request; calcClientLocale checks for null
		// instead.
		return ((LocaleKit) hatsLocale).getFullySupportedLocale(request.getLocale());
	}



	
	/**
	 * Main routine used to sanity test this particular class file
	 * @param args (unused) command line arguments
	 */
	public static void main(String [] args) {
		((LocaleKit)hatsLocale).mainTest();
	}
}
