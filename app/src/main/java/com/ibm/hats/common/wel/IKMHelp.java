/*
 * Opens the localized certificate-management help page by running a Windows rundll32 command when
 * an IKMHelp object is constructed. The install directory comes from the HATS_PUB_DIR entry of
 * ikm.properties, falling back to C:\, and the language folder comes from getHATSLocaleString.
 * getHATSLocaleString maps the static currentLocale onto one of the supported help languages.
 */
package com.ibm.hats.common.wel;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Enumeration;
import java.util.Locale;
import java.util.Properties;

/**
 * Launches the Certificate Management help.
 */
public class IKMHelp {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	
	private final static String IKMHELP_EXECUTE = "rundll32 url.dll,FileProtocolHandler file://";
	private final static String IKMHELP_DOCDIR = "/../com.ibm.hats.doc/nl/";
	private final static String IKMHELP_HELPFILE = "/doc/certm.html";
	
	public final static String PROPERTY_FILE = "ikm.properties";
	public final static String PROPERTY_HATS_PUB_DIR = "HATS_PUB_DIR";
	public final static String DEFAULT_HATS_PUB_DIR_WIN = "C:\\";
	private final static String LOCALE_SEPARATOR_STRING =  "_";
	
	/**
	 * This static value is shared by every caller, so setCurrentLocale changes the folder chosen
	 * for all later help launches.
	 */
	private static Locale currentLocale = Locale.getDefault();
	
	/**
	 * @return Returns the currentLocale.
	 */
	public static Locale getCurrentLocale() {
		return currentLocale;
	}
	/**
	 * @param currentLocale The currentLocale to set.
	 */
	public static void setCurrentLocale(Locale currentLocale) {
		IKMHelp.currentLocale = currentLocale;
	}	
	/**
	 * The no-arg constructor for the IKMHelp.  This will launch the Certificate Management Help.
	 */
	public IKMHelp(){
		init();
	}
	
	/**
	 * Opens the help page for the current locale with the system file handler.
	 */
	private void init() {
		
		try {       
			Runtime rt = Runtime.getRuntime();
			
			rt.exec( IKMHELP_EXECUTE + getHATSInstallDir() + IKMHELP_DOCDIR+getHATSLocaleString() + IKMHELP_HELPFILE ); 
			
		} catch (IOException e) {
			
			System.err.println("IKMHelp:  Cannot load Certificate Management Help");
			
		}
		
	}
	private String getHATSInstallDir() {
		
		String key;
		String ret = DEFAULT_HATS_PUB_DIR_WIN;
		Properties tmp = new Properties();
		
		try {
			// A relative File resolves against the process working directory, so the properties
			// file is read from there; if it is missing, the default is returned.
			FileInputStream fis = new FileInputStream(new File(PROPERTY_FILE));
			tmp.load(fis);
			
		} catch( IOException ioe ) {  
			
			return DEFAULT_HATS_PUB_DIR_WIN;
		}
		
		for ( Enumeration e = tmp.keys(); e.hasMoreElements(); ) {
			key = (String)e.nextElement();
			if ( key.equals(PROPERTY_HATS_PUB_DIR) ) {
				ret = (String)tmp.get(key);
				break;
			}
		}
		
		return ret;
	}
	public static String getHATSLocaleString() {
		String language = currentLocale.getLanguage().toLowerCase();
		String country = currentLocale.getCountry().toLowerCase();
		String variant = currentLocale.getVariant().toLowerCase();
		
		// A three-letter country code is cut to its first two letters before the comparisons
		// below.
		if (country.length() == 3) country = country.substring(0, 2);
		if (country.equals("tu")) {
			language = "tr";
			country = "tr";
		}    
		if (country.equals("es") && language.equals("en")) {
			language = "es";
		}
		
		String retLocaleString = language;
		// Only zh with tw and pt with br keep a country suffix; every other locale is reduced to
		// its language code.
		if (language.equals("zh") && country.equals("tw")) retLocaleString = retLocaleString.concat(LOCALE_SEPARATOR_STRING+"TW");
		if (language.equals("pt") && country.equals("br")) retLocaleString = retLocaleString.concat(LOCALE_SEPARATOR_STRING+"BR");
		String[] validLocales = {"de","en","es","fr","it","ja","ko","pt_BR","tr","zh","zh_TW"};
		// A match stops the loop; reaching the last entry without a match turns the string into
		// en. For example, pt_PT becomes pt, is not in the list and so becomes en.
		for(int i=0; i < validLocales.length; i++) {
			if (retLocaleString.equals(validLocales[i])) {
				break;
			}
			else if (i == validLocales.length - 1)
				retLocaleString = "en";
		}
		
		return retLocaleString;
		
	}   

}
