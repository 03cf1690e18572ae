package com.ibm.hats.util;

import java.util.Locale;
import java.util.StringTokenizer;

/**
 * Holds a set of supported locales, given as parallel arrays of language
 * codes, country codes and country names, and provides helpers to match
 * and convert locales against that set.
 **/
public abstract class LocaleKit
{
 
  
    private String[] supportedLanguageCodes;
    private String[] supportedCountryCodes;
    private String[] supportedCountries;

	private Locale defaultLocale;

    public String[] getSupportedLanguageCodes()
    {
        return supportedLanguageCodes;
    }

	public String[] getSupportedCountryCodes(){
		return supportedCountryCodes;
	}
	
	public String[] getSupportedCountries(){
		return supportedCountries;
	}

	/**
	 * Example: "zh" with "TW" gives "zh_TW", and "en" with "" gives "en". The result is sized by
	 * the country codes, so the language codes must be at least as long.
	 */
	public String[] getSupportedLocaleCodes(){
		String[] supportedLocaleCodes = new String[supportedCountryCodes.length];
		for (int i = 0; i < supportedCountryCodes.length; i++) {
			supportedLocaleCodes[i] = supportedLanguageCodes[i];
	        if (supportedCountryCodes[i].length() > 0){
	        	supportedLocaleCodes[i] += "_" + supportedCountryCodes[i];//$NON-NLS-1$
	        }
		}
		return supportedLocaleCodes;
	}

	public Locale getDefaultLocale(){
		if (defaultLocale == null) {
			defaultLocale = getFullySupportedLocale(Locale.getDefault());
		}
		
		return defaultLocale;
	}
	
    /**
     * Forces subclasses to supply the arrays, which every query reads.
     */
    private LocaleKit(){
    }

    public LocaleKit(String[] supportedLanguageCodes, String[] supportedCountryCodes, String[] supportedCountries)
    {
        this.supportedLanguageCodes = supportedLanguageCodes;
        this.supportedCountryCodes = supportedCountryCodes;
        this.supportedCountries = supportedCountries;

        // Resolved once here, so later changes to Locale.getDefault() are not seen. The arrays
        // must be assigned before this call.
        this.defaultLocale = this.getDefaultLocale();
    }
  
    /**
     * Returns the supported locales built from the language and country codes.
     **/
    public Locale[] getSupportedLocales(){

        Locale[] supportedLocales = new Locale[supportedLanguageCodes.length];
        for ( int ix = 0; ix < supportedLocales.length; ix++)
        {
            supportedLocales[ix] = new Locale(supportedLanguageCodes[ix], supportedCountryCodes[ix]);
        }
		
		return supportedLocales;
    }

	public boolean isLanguageSupported(java.util.Locale locale){
		
		if (locale != null) {
			for(int i=0;i<supportedLanguageCodes.length;i++){
				if(locale.getLanguage().equals(supportedLanguageCodes[i]))
				{
					return true;
				}
			}
		}
		
		return false;
	}
	
	public boolean isCountrySupported(java.util.Locale locale){
	
		if (locale != null) {
			// The country is matched separately from the language, so en_TW counts as fully
			// supported. An empty country code in the list matches any locale without a country.
			for(int i=0;i<supportedCountryCodes.length;i++){
				if(locale.getCountry().equals(supportedCountryCodes[i]))
				{
					return true;
				}
			}
		}
		
		return false;
	}

	/**
	 * Converts a string of the form "language_country" into a locale.
	 * Returns null if the string is null or has no language part.
	 */
 	public java.util.Locale localeStringToLocale(String localeID) {
		
		if (localeID == null) {
			return null;
		}
		
		String language = "";//$NON-NLS-1$
		String country = "";//$NON-NLS-1$
		
		java.util.Locale locale   = null;
		
		// StringTokenizer skips empty tokens, so "_US" yields language "US". Anything after a
		// second '_' is dropped. Example: "zh_TW" gives zh and TW.
		java.util.StringTokenizer tok = new java.util.StringTokenizer(localeID, "_");//$NON-NLS-1$
		if(tok.hasMoreTokens()) language = tok.nextToken();
		if(tok.hasMoreTokens()) country = tok.nextToken();
		
		if(language.equals("")) {//$NON-NLS-1$
			return null;
		}
		
		locale = new java.util.Locale(language, country);
	
		return locale;
   }
   
   public String localeToLocaleString(Locale locale) {

   		if (locale == null) {
			return "";//$NON-NLS-1$
		}
		
		String name = locale.getLanguage();
		if(! locale.getCountry().equals("")) name += "_" + locale.getCountry();//$NON-NLS-2$//$NON-NLS-1$
		
		return name;
   }

	/**
	 * With HsrLocale's codes, zh_TW is returned as is, fr_CA becomes fr, and null or an
	 * unsupported language becomes English.
	 */
	public java.util.Locale getFullySupportedLocale(java.util.Locale locale){
		
		if (isFullySupported(locale)) {
			return locale;
		}
		// else
		if (isLanguageSupported(locale)) { // fall back to the language alone
			return new java.util.Locale(locale.getLanguage(), "");//$NON-NLS-1$
		}
		// else
		return java.util.Locale.ENGLISH;
	}
 
 	public boolean isFullySupported(java.util.Locale locale) {
		
		return isLanguageSupported(locale) && isCountrySupported(locale);
	}

}
