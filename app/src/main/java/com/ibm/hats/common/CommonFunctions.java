package com.ibm.hats.common;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.component.CommandLineExtract;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.InputFieldExtract;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Locale;
import java.util.MissingResourceException;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * This class contains common static helper functions.
 * 
 * <p>	This class contains the following methods:
 * <ul><li>getSessionTypeDescriptions
 * <li>getSessionTypeDescription
 * <li>getSessionTypeCode
 * <li>getCodePageFromIndex
 * <li>getCodePageKeyFromIndex
 * <li>getCodePageDescriptionFromCodeAndKey
 * <li>getCodePageDescriptions
 * <li>getScreenSizeDescriptions
 * <li>getScreenSizeCodes
 * <li>getScreenSizeDescription
 * <li>getScreenSizeCode
 * <li>getPrintPaperSizeDescriptions
 * <li>getPrintOrientationDescriptions
 * <li>getKeyFromDescription
 * <li>getCodeFromKey
 * <li>getDescriptionFromKey
 * <li>getFontDescriptionFromKey
 * <li>isNumber
 * <li>readTextFile
 * <li>copyFolder
 * <li>copyFile
 * <li>cleanFolder
 * <li>cleanFileNameString
 * <li>stringToProperties(String strProperties)
 * <li>stringToProperties(String strProperties, Properties props)
 * <li>parseKeyValueFromString
 * <li>combineProperties
 * <li>propertiesToString(Properties props)
 * <li>propertiesToString(Properties props, String strProps)
 * <li>combineVectors
 * <li>getScreenName
 * <li>generateNumberedFileName
 * <li>removeFileExtension
 * <li>getFontDescriptionsFromKeys
 * <li>isValidHostName
 * <li>getMaxSupportedRows
 * <li>getMaxSupportedCols
 * <li>handleTextReplacement
 * <li>modifyStringToLength
 * <li>getDefaultCodePage
 * <li>replaceString
 * <li>getBuildID
 * <li>getSettingProperty_String(), overloaded
 * <li>getSettingProperty_boolean
 * <li>getSettingProperty_int
 * <li>separatedList_StringtoIntArray
 * <li>separatedList_StringtoHashtable
 * <li>replaceShifts
 * </ul>
 */
public class CommonFunctions implements CommonConstants
{
	private static final String Copyright = "(C) Copyright Example Company 2003.";
	
	// Local data
	private static final String CLASSNAME = "com.ibm.hats.common.CommonFunctions";
	private static ResourceBundle resourceBundle      = null;
	private static ResourceBundle hodResourceBundle   = null;
	private static ResourceBundle hptResourceBundle   = null;

  // registered session types (SessionTypeInfo)
  private static Vector sessionTypes;
  
  // registered screen sizes (ScreenSizeInfo)
  private static Vector screenSizes;
  
  // session types string->code pages info array
  private static Hashtable codePages;

  // session types string->code pages hashset
  private static Hashtable validCodePages;

  // print paper sizes
  private static Vector printPaperSizes;
    
  // print orientations
  private static Vector printOrientations;

  // print fonts
  private static Vector printFonts;

  static
  {
  	// A missing bundle leaves that field and every later one in this block null. The register
  	// methods then catch the failure and use the code as the description.
  	try
    {
	    resourceBundle = ResourceBundle.getBundle("com.ibm.hats.msgs.common",HatsMsgs.getDefaultLocale());
			hodResourceBundle = ResourceBundle.getBundle("com.ibm.eNetwork.msgs.hod", HatsMsgs.getDefaultLocale());
			hptResourceBundle = ResourceBundle.getBundle("com.ibm.eNetwork.msgs.hpt", HatsMsgs.getDefaultLocale());
    }
    catch (MissingResourceException mre)
    {
    }
		
		// session types
		registerSessionType("1", "3270");
    registerSessionType("128", "3270E");
    registerSessionType("2", "5250");
    registerSessionType("3", "VT420_7");
    registerSessionType("428", "VT420_8");
    registerSessionType("100", "VT100");
    registerSessionType("52", "VT52");

    // screen sizes
    registerScreenSize("2", "24 x 80");
    registerScreenSize("3", "32 x 80");
    registerScreenSize("4", "43 x 80");
    registerScreenSize("5", "27 x 132");
    registerScreenSize("6", "24 x 132");

    // set up the valid code pages for each session type
    validCodePages = new Hashtable();
    // Must run before any registerCodePage call, which reads validCodePages and sessionTypes. Each
    // session type maps to the set of code pages Session reports for its code.
    for (int i = 0; i < sessionTypes.size(); i++)
    {
      SessionTypeInfo sti = (SessionTypeInfo)sessionTypes.get(i);
      if (sti != null)
      {
        HashSet set = new HashSet();
        Enumeration e = Session.listCodePages(sti.code);
        while (e.hasMoreElements())
        {
          set.add(e.nextElement());
        }
        validCodePages.put(sti.code, set);
      }
    }
        
    // code page, code page key, resource bundle value pairs
    registerCodePage("037", "KEY_BELGIUM", "BELGIUM");
    registerCodePage("037", "KEY_BRAZIL", "BRAZIL");
    registerCodePage("037", "KEY_CANADA", "CANADA");
    registerCodePage("037", "KEY_NETHERLAND", "NETHERLANDS");
    registerCodePage("037", "KEY_PORTUGAL", "PORTUGAL");
    registerCodePage("037", "KEY_US", "US");
    registerCodePage("273", "KEY_AUSTRIA", "AUSTRIA");
    registerCodePage("273", "KEY_GERMANY", "GERMANY");
    registerCodePage("274", "KEY_BELGIUM_OLD", "BELGIUM_OLD");
    registerCodePage("275", "KEY_BRAZIL_OLD", "BRAZIL_OLD");
    registerCodePage("277", "KEY_DENMARK", "DENMARK");
    registerCodePage("277", "KEY_NORWAY", "NORWAY");
    registerCodePage("278", "KEY_FINLAND", "FINLAND");
    registerCodePage("278", "KEY_SWEDEN", "SWEDEN");
    registerCodePage("280", "KEY_ITALY", "ITALY");
    registerCodePage("284", "KEY_SPAIN", "SPAIN");
    registerCodePage("284", "KEY_LATIN_AMERICA", "LATIN_AMERICA");
    registerCodePage("285", "KEY_UNITED_KINGDOM", "UNITED_KINGDOM");
    registerCodePage("297", "KEY_FRANCE", "FRANCE");
    registerCodePage("420", "KEY_ARABIC", "ARABIC");
    registerCodePage("424", "KEY_HEBREW", "HEBREW");
    registerCodePage("500", "KEY_MULTILINGUAL", "MULTILINGUAL");
    registerCodePage("803", "KEY_HEBREW_OLD", "HEBREW_OLD");
    registerCodePage("838", "KEY_THAI", "THAI");
    registerCodePage("870", "KEY_BOSNIA_HERZEGOVINA", "BOSNIA_HERZEGOVINA");
    registerCodePage("870", "KEY_CROATIA", "CROATIA");
    registerCodePage("870", "KEY_CZECH", "CZECH");
    registerCodePage("870", "KEY_HUNGARY", "HUNGARY");
    registerCodePage("870", "KEY_POLAND", "POLAND");
    registerCodePage("870", "KEY_ROMANIA", "ROMANIA");
    registerCodePage("870", "KEY_SLOVAKIA", "SLOVAKIA");
    registerCodePage("870", "KEY_SLOVENIA", "SLOVENIA");
    registerCodePage("871", "KEY_ICELAND", "ICELAND");
    registerCodePage("875", "KEY_GREECE", "GREECE");
    registerCodePage("924", "KEY_MULTILINGUAL_ISO_EURO", "MULTILINGUAL_ISO_EURO");
    registerCodePage("930", "KEY_JAPAN_KATAKANA", "JAPAN_KATAKANA");
    registerCodePage("930", "KEY_JAPAN_KATAKANA_EX", "JAPAN_KATAKANA_EX");
    registerCodePage("933", "KEY_KOREA_EX", "KOREA");
    registerCodePage("937", "KEY_ROC_EX", "ROC");
    registerCodePage("939", "KEY_JAPAN_ENGLISH_EX", "JAPAN_ENGLISH_EX");
    registerCodePage("1025", "KEY_BELARUS", "BELARUS");
    registerCodePage("1025", "KEY_BULGARIA", "BULGARIA");
    registerCodePage("1025", "KEY_MACEDONIA", "MACEDONIA");
    registerCodePage("1025", "KEY_RUSSIA", "RUSSIA");
    registerCodePage("1025", "KEY_SERBIA_MONTEGRO", "SERBIA_MONTEGRO");
    registerCodePage("1026", "KEY_TURKEY", "TURKEY");
    registerCodePage("1047", "KEY_OPEN_EDITION", "OPEN_EDITION");
    registerCodePage("1112", "KEY_LATVIA", "LATVIA");
    registerCodePage("1112", "KEY_LITHUANIA", "LITHUANIA");
    registerCodePage("1122", "KEY_ESTONIA", "ESTONIA");
    registerCodePage("1123", "KEY_UKRAINE", "UKRAINE");
    registerCodePage("1137", "KEY_HINDI", "HINDI");
    registerCodePage("1140", "KEY_BELGIUM_EURO", "BELGIUM_EURO");
    registerCodePage("1140", "KEY_BRAZIL_EURO", "BRAZIL_EURO");
    registerCodePage("1140", "KEY_CANADA_EURO", "CANADA_EURO");
    registerCodePage("1140", "KEY_NETHERLANDS_EURO", "NETHERLANDS_EURO");
    registerCodePage("1140", "KEY_PORTUGAL_EURO", "PORTUGAL_EURO");
    registerCodePage("1140", "KEY_US_EURO", "US_EURO");
    registerCodePage("1141", "KEY_AUSTRIA_EURO", "AUSTRIA_EURO");
    registerCodePage("1141", "KEY_GERMANY_EURO", "GERMANY_EURO");
    registerCodePage("1142", "KEY_DENMARK_EURO", "DENMARK_EURO");
    registerCodePage("1142", "KEY_NORWAY_EURO", "NORWAY_EURO");
    registerCodePage("1143", "KEY_FINLAND_EURO", "FINLAND_EURO");
    registerCodePage("1143", "KEY_SWEDEN_EURO", "SWEDEN_EURO");
    registerCodePage("1144", "KEY_ITALY_EURO", "ITALY_EURO");
    registerCodePage("1145", "KEY_LATIN_AMERICA_EURO", "LATIN_AMERICA_EURO");
    registerCodePage("1145", "KEY_SPAIN_EURO", "SPAIN_EURO");
    registerCodePage("1146", "KEY_UNITED_KINGDOM_EURO", "UNITED_KINGDOM_EURO");
    registerCodePage("1147", "KEY_FRANCE_EURO", "FRANCE_EURO");
    registerCodePage("1148", "KEY_MULTILINGUAL_EURO", "MULTILINGUAL_EURO");
    registerCodePage("1149", "KEY_ICELAND_EURO", "ICELAND_EURO");
    registerCodePage("1153", "KEY_BOSNIA_HERZEGOVINA_EURO", "BOSNIA_HERZEGOVINA_EURO");
    registerCodePage("1153", "KEY_CROATIA_EURO", "CROATIA_EURO");
    registerCodePage("1153", "KEY_CZECH_EURO", "CZECH_EURO");
    registerCodePage("1153", "KEY_HUNGARY_EURO", "HUNGARY_EURO");
    registerCodePage("1153", "KEY_POLAND_EURO", "POLAND_EURO");
    registerCodePage("1153", "KEY_ROMANIA_EURO", "ROMANIA_EURO");
    registerCodePage("1153", "KEY_SLOVAKIA_EURO", "SLOVAKIA_EURO");
    registerCodePage("1153", "KEY_SLOVENIA_EURO", "SLOVENIA_EURO");
    registerCodePage("1154", "KEY_BELARUS_EURO", "BELARUS_EURO");
    registerCodePage("1154", "KEY_BULGARIA_EURO", "BULGARIA_EURO");
    registerCodePage("1154", "KEY_MACEDONIA_EURO", "MACEDONIA_EURO");
    registerCodePage("1154", "KEY_RUSSIA_EURO", "RUSSIA_EURO");
    registerCodePage("1154", "KEY_SERBIA_MONTEGRO_EURO", "SERBIA_MONTEGRO_EURO");
    registerCodePage("1155", "KEY_TURKEY_EURO", "TURKEY_EURO");
    registerCodePage("1156", "KEY_LATVIA_EURO", "LATVIA_EURO");
    registerCodePage("1156", "KEY_LITHUANIA_EURO", "LITHUANIA_EURO");
    registerCodePage("1157", "KEY_ESTONIA_EURO", "ESTONIA_EURO");
    registerCodePage("1158", "KEY_UKRAINE_EURO", "UKRAINE_EURO");
    registerCodePage("1160", "KEY_THAI_EURO", "THAI_EURO");
    registerCodePage("1364", "KEY_KOREA_EURO", "KOREA_EURO");
    registerCodePage("1371", "KEY_ROC_EURO", "ROC_EURO");
    registerCodePage("1388", "KEY_PRC_EX_GBK", "PRC_EX_GBK");
    registerCodePage("1390", "KEY_JAPAN_KATAKANA_EX_EURO", "JAPAN_KATAKANA_EX_EURO");
    registerCodePage("1399", "KEY_JAPAN_ENGLISH_EX_EURO", "JAPAN_ENGLISH_EX_EURO");

    registerCodePage("1100", "KEY_DEC_MULT", "DEC_MULT");
    registerCodePage("1100", "KEY_US", "US");
    registerCodePage("1101", "KEY_BRITISH", "BRITISH");
    registerCodePage("1102", "KEY_DUTCH", "DUTCH");
    registerCodePage("1103", "KEY_FINNISH", "FINNISH");
    registerCodePage("1104", "KEY_FRENCH", "FRENCH");
    registerCodePage("1020", "KEY_FRENCH/CANADIAN", "FRENCH/CANADIAN");
    registerCodePage("1011", "KEY_GERMAN", "GERMAN");
    registerCodePage("1012", "KEY_ITALIAN", "ITALIAN");
    registerCodePage("1105", "KEY_NORWEGIAN/DANISH", "NORWEGIAN/DANISH");
    registerCodePage("1023", "KEY_SPANISH", "SPANISH");
    registerCodePage("1106", "KEY_SWEDISH", "SWEDISH");
    registerCodePage("1021", "KEY_SWISS", "SWISS");
    registerCodePage("874", "KEY_THAI", "THAI");
    registerCodePage("1134", "KEY_HEBREW_VT_7BIT", "HEBREW_VT_7BIT");
    registerCodePage("916", "KEY_HEBREW_VT", "HEBREW_VT");
    registerCodePage("1349", "KEY_HEBREW_VT_DEC", "HEBREW_VT_DEC");
    
    registerCodePage("449", "KEY_ASMO_449","ASMO_449");
    registerCodePage("1089", "KEY_ARABIC_ISO", "ARABIC_ISO");
    registerCodePage("8585", "KEY_DEC_TECHNICAL", "DEC_TECHNICAL");
    registerCodePage("819", "KEY_DEC_ISO_LATIN_1", "DEC_ISO_LATIN_1");
    registerCodePage("437", "KEY_DEC_PC_INTERNATIONAL", "DEC_PC_INTERNATIONAL");
    registerCodePage("850", "KEY_DEC_PC_MULTILINGUAL", "DEC_PC_MULTILINGUAL");
    registerCodePage("860", "KEY_DEC_PC_PORTUGESE", "DEC_PC_PORTUGESE");
    registerCodePage("220", "KEY_DEC_PC_SPANISH", "DEC_PC_SPANISH");
    registerCodePage("865", "KEY_DEC_PC_DAN_NOR", "DEC_PC_DAN_NOR");
    registerCodePage("8586", "KEY_DEC_GREEK", "DEC_GREEK");
    registerCodePage("813", "KEY_DEC_ISO_LATIN_7", "KEY_DEC_ISO_LATIN_7");

    // print paper sizes
    registerPrintPaperSize("ISO_A3", "5", "KEY_FORM_A3");
   	registerPrintPaperSize("ISO_A4", "6", "KEY_FORM_A4");
   	registerPrintPaperSize("ISO_A5", "7", "KEY_FORM_A5");
  	registerPrintPaperSize("ISO_B4", "17", "KEY_FORM_B4_ISO");
  	registerPrintPaperSize("ISO_B5", "18", "KEY_FORM_B5_ISO");
  	registerPrintPaperSize("JIS_B4", "28", "KEY_FORM_B4_JIS");
  	registerPrintPaperSize("JIS_B5", "29", "KEY_FORM_B5_JIS");
  	registerPrintPaperSize("ISO_C5", "40", "KEY_FORM_C5");
    registerPrintPaperSize("ISO_DESIGNATED_LONG", "46", "KEY_FORM_DL");
    registerPrintPaperSize("EXECUTIVE", "47", "KEY_FORM_EXECUTIVE");
  	registerPrintPaperSize("LEDGER", "50", "KEY_FORM_LEDGER");
    registerPrintPaperSize("NA_LETTER", "51", "KEY_FORM_LETTER");
    registerPrintPaperSize("NA_LEGAL", "52", "KEY_FORM_LEGAL");
    registerPrintPaperSize("NA_NUMBER_9_ENVELOPE", "66", "KEY_FORM_NUMBER9");
    registerPrintPaperSize("NA_NUMBER_10_ENVELOPE", "67", "KEY_FORM_NUMBER10");
    registerPrintPaperSize("MONARCH_ENVELOPE", "73", "KEY_FORM_MONARCH");
  	registerPrintPaperSize("CONTINUOUS_80_COLUMNS", "10000", "KEY_FORM_CONT80");
    registerPrintPaperSize("CONTINUOUS_132_COLUMNS", "10001", "KEY_FORM_CONT132");

    // print orientations
  	registerPrintOrientations("PDF_ORIENTATION_PORTRAIT", "0");
    registerPrintOrientations("PDF_ORIENTATION_LANDSCAPE", "1");

    // print fonts
    registerPrintFonts("COURIER", "Courier");
    registerPrintFonts("COURIERNEWPSMT", "CourierNewPSMT");
    registerPrintFonts("LUCIDACONSOLE", "LucidaConsole");
    registerPrintFonts("KOZMINPRO", "KozMinPro-Regular-Acro");
    registerPrintFonts("MSUNGSTD", "MSungStd-Light-Acro");
    registerPrintFonts("STSONGSTD", "STSongStd-Light-Acro");
    registerPrintFonts("HYSMYEONGJOSTD", "HYSMyeongJoStd-Medium-Acro");
    registerPrintFonts("COURIERTHAI", "CourierThai");
    registerPrintFonts("SHALOM", "Shalom");
    registerPrintFonts("NARKISSIM", "Narkissim");
    registerPrintFonts("NARKISS_TAM", "Narkiss Tam");
    registerPrintFonts("CUMBERLAND", "Cumberland");
    registerPrintFonts("TYPING_ARABIC", "TypingArabic");
  }

  /**
   * Get the list of available session types.
   * Registered session types:
   *   3270
   *   3270E
   *   5250
   *   VT420_7
   *   VT420_8
   *   VT100
   *   VT52
   * @return the session type descriptions.
   */
  public static String[] getSessionTypeDescriptions()
  {
    String[] ret = new String[sessionTypes.size()];
    for (int i = 0; i < sessionTypes.size(); i++)
    {
      SessionTypeInfo sti = (SessionTypeInfo)sessionTypes.get(i);
      ret[i] = sti.description;
    }
    return ret;
  }

  /**
   * Get the names of the HOD session (connection) parameters.
   * @param sorted true for the names in alphabetical order (ignoring case), false for the
   *        session bean's property order.
   * @return a new, modifiable set of the parameter names.
   */
  public static java.util.Set getSupportedHodConnectionParamNames(boolean sorted)
  {
    java.util.Set ret = sorted ? (java.util.Set) new java.util.TreeSet(String.CASE_INSENSITIVE_ORDER)
                               : new java.util.LinkedHashSet();
    ret.addAll(java.util.Arrays.asList(Session.SessionProperties));
    return ret;
  }

  /**
   * Get the session type description.
   * @param sessionTypeCode the session type code.
   * @return the session type description.
   */
  public static String getSessionTypeDescription(String sessionTypeCode)
  {
    String ret = null;
    
    if (sessionTypeCode != null)
    {
      // The code is trimmed before comparing; getSessionTypeCode does not trim the description it
      // gets.
      sessionTypeCode = sessionTypeCode.trim();
      for (int i = 0; i < sessionTypes.size(); i++)
      {
        SessionTypeInfo sti = (SessionTypeInfo)sessionTypes.get(i);
        if (sti.code.equals(sessionTypeCode))
        {
          ret = sti.description;
          break;
        }
      }
    }
    
    return ret;
  }

  /**
   * Get the session type code.
   * @param sessionTypeDescription the session type description.
   * @return the session type code.
   */
  public static String getSessionTypeCode(String sessionTypeDescription)
  {
    String ret = null;

    for (int i = 0; i < sessionTypes.size(); i++)
    {
      SessionTypeInfo sti = (SessionTypeInfo)sessionTypes.get(i);
      // A null description matches nothing and returns null.
      if (sti.description.equals(sessionTypeDescription))
      {
        ret = sti.code;
        break;
      }
    }
              
    return ret;
  }

  /**
   * Get the code page for the specified session type code and the selection index.
   * @param sessionTypeCode the session type code.
   * @param index the code page index.
   * @return the code page.
   */
  public static String getCodePageFromIndex(String sessionTypeCode, int index)
  {
    String ret = null;
    
    Vector v = (Vector)codePages.get(sessionTypeCode);
    if (v != null)
    {
      if (index >= 0 && index < v.size())
      {
        CodePageInfo cpi = (CodePageInfo)v.get(index);
        ret = cpi.getCodePage();
      }
    }
    
    return ret;
  }
    
  /**
   * Get the code page key for the specified session type code and the selection index.
   * @param sessionTypeCode the session type code.
   * @param index the code page index.
   * @return the code page key.
   */
  public static String getCodePageKeyFromIndex(String sessionTypeCode, int index)
  {
    String ret = null;
    
    Vector v = (Vector)codePages.get(sessionTypeCode);
    if (v != null)
    {
      if (index >= 0 && index < v.size())
      {
        CodePageInfo cpi = (CodePageInfo)v.get(index);
        ret = cpi.getCodePageKey();
      }
    }
    
    return ret;
  }
  
  /**
   * Get the code page description for the default locale from the code page code
   * and code page key.
   * @param codepage the code page code.
   * @param codepageKey the code page key.
   * @return the locale based code page description.
   */
  public static String getCodePageDescriptionFromCodeAndKey(String codepage, String codepageKey)   {
  	return getCodePageDescriptionFromCodeAndKey(codepage, codepageKey,
  										HatsMsgs.getDefaultLocale());
  }
  
  /**
   * Get the code page description for the specified locale from the code page code
   * and code page key.
   * @param codepage the code page code.
   * @param codepageKey the code page key.
   * @param locale the locale.
   * @return the locale based code page description.
   */
  public static String getCodePageDescriptionFromCodeAndKey(String codepage, String codepageKey, Locale locale)
  {
  	String ret = null;
  	
  	// The bundle is loaded outside any try and before the null check, so a missing bundle throws
  	// even for null arguments.
  	ResourceBundle b = ResourceBundle.getBundle("com.ibm.eNetwork.msgs.hod", locale);
    
    if (codepage != null && codepageKey != null)
    {
      Iterator i = codePages.values().iterator();
      while (i.hasNext())
      {
        Vector v = (Vector)i.next();
        for (int j = 0; j < v.size(); j++)
        {
        	CodePageInfo cpi = (CodePageInfo)v.get(j);
        	// Searches every session type's list and returns on the first match of both code page
        	// and key. The result is the code page, a space, and the localized name, or the raw
        	// description key if the bundle lacks it.
        	if (cpi.getCodePage().equals(codepage) && cpi
        			.getCodePageKey().equals(codepageKey))
        	{
        		try {
							ret = codepage + " " + b.getString(cpi.getDescriptionKey());
						} catch (Exception e) {
							ret = codepage + " " + cpi.getDescriptionKey();
						}
						return ret;
        	}
        }
      }
    }
    
    return ret;
  }

  /**
   * Get the code page descriptions for the specified session type code.
   * @param sessionTypeCode the session type code.
   * @return the code page descriptions.
   */
  public static String[] getCodePageDescriptions(String sessionTypeCode)
  {
  	return getCodePageDescriptions(sessionTypeCode,
  										HatsMsgs.getDefaultLocale());
  }

  /**
   * Get the code page descriptions for the specified session type and locale.
   * @param sessionTypeCode the session type code.
   * @param locale the locale.
   * @return the code page descriptions.
   */
  public static String[] getCodePageDescriptions(String sessionTypeCode, Locale locale)
  {
    String[] ret = null;
    
    Vector v = (Vector)codePages.get(sessionTypeCode);
    ResourceBundle b = ResourceBundle.getBundle("com.ibm.eNetwork.msgs.hod", locale);
    if (v != null)
    {
      ret = new String[v.size()];
      for (int i = 0; i < v.size(); i++)
      {
        CodePageInfo cpi = (CodePageInfo)v.get(i);
        try
        {
          // Entries follow registration order, so index i here is the same index
          // getCodePageFromIndex and getCodePageKeyFromIndex expect.
          ret[i] = cpi.getCodePage() + " " + b.getString(cpi.getDescriptionKey());
        }
        catch (Exception e)
        {
          ret[i] = cpi.getCodePage() + " " + cpi.getDescriptionKey();
        }
      }
    }
      
    return ret;
  }
  
  /**
   * Get the supported code pages for the specified session type code.
   * @param sessionTypeCode the session type code.
   * @return the supported code pages objects
   */
  public static Vector getSupportedCodePages(String sessionTypeCode)
  {
  	// Returns the shared Vector itself, so changes made by a caller are seen by all later lookups.
  	// Returns null for an unregistered session type.
  	return (Vector)codePages.get(sessionTypeCode);
  }


  /**
   * Get the list of screen sizes.
   * @return the screen sizes.
   */
  public static String[] getScreenSizeDescriptions()
  {
    String[] ret = new String[screenSizes.size()];
    for (int i = 0; i < screenSizes.size(); i++)
    {
      ScreenSizeInfo ssi = (ScreenSizeInfo)screenSizes.get(i);
      ret[i] = ssi.description;
    }
    return ret;
  }
  
  /**
   * Get the list of screen size codes.
   * @return the screen size codes.
   */
  public static String[] getScreenSizeCodes()
  {
    String[] ret = new String[screenSizes.size()];
    for (int i = 0; i < screenSizes.size(); i++)
    {
      ScreenSizeInfo ssi = (ScreenSizeInfo)screenSizes.get(i);
      ret[i] = ssi.code;
    }
    return ret;
  }

  /**
   * Get the screen size description.
   * @param screenSizeCode the screen size code.
   * @return the screen size description.
   */
  public static String getScreenSizeDescription(String screenSizeCode)
  {
    String ret = null;
    
    if (screenSizeCode != null)
    {
      screenSizeCode = screenSizeCode.trim();
      for (int i = 0; i < screenSizes.size(); i++)
      {
        ScreenSizeInfo ssi = (ScreenSizeInfo)screenSizes.get(i);
        if (ssi.code.equals(screenSizeCode))
        {
          ret = ssi.description;
          break;
        }
      }
    }
    
    return ret;
  }

  /**
   * Get the screen size code.
   * @param screenSizeDescription the screen size description.
   * @return the screen size code.
   */
  public static String getScreenSizeCode(String screenSizeDescription)
  {
    String ret = null;

    for (int i = 0; i < screenSizes.size(); i++)
    {
      ScreenSizeInfo ssi = (ScreenSizeInfo)screenSizes.get(i);
      if (ssi.description.equals(screenSizeDescription))
      {
        ret = ssi.code;
        break;
      }
    }
              
    return ret;
  }

  // ************************************************************************
  // Printing support
  // ************************************************************************
  
  /**
   * Get the paper size key based on the description.
   * @param description the paper size description.
   * @return the paper size key.
   */
  public static String getPaperSizeKeyFromDescription(String description)
  {
  	return getKeyFromDescription(printPaperSizes, description);
  }
  
  /**
   * Get the paper size code
   * based on the key.
   * @param key the paper size key.
   * @return the paper size code.
   */
  public static String getPaperSizeCodeFromKey(String key)
  {
  	return getCodeFromKey(printPaperSizes, key);
  }
  
  /**
   * Get the paper size description
   * based on the key.
   * @param key the paper size key.
   * @return the paper size description.
   */
  public static String getPaperSizeDescriptionFromKey(String key)
  {
  	return getDescriptionFromKey(printPaperSizes, key);
  }

  /**
   * Get the orientation key based on the description
   * @param description the orientation description.
   * @return the orientation key.
   */
  public static String getOrientationKeyFromDescription(String description)
  {
  	return getKeyFromDescription(printOrientations, description);
  }
  
  /**
   * Get the orientation code
   * based on the key.
   * @param key the orientation key.
   * @return the orientation code.
   */
  public static String getOrientationCodeFromKey(String key)
  {
  	return getCodeFromKey(printOrientations, key);
  }
  
  /**
   * Get the orientation description
   * based on the key.
   * @param key the orientation key.
   * @return the orientation description.
   */
  public static String getOrientationDescriptionFromKey(String key)
  {
  	return getDescriptionFromKey(printOrientations, key);
  }
  
  /**
   * Get the font key based on the description.
   * @param description the font description.
   * @return the font key.
   */
  public static String getFontKeyFromDescription(String description)
  {
  	return getKeyFromDescription(printFonts, description);
  }
  
  /**
   * Get the font code based on the key.
   * @param key the font key
   * @return the font code.
   */
  public static String getFontCodeFromKey(String key)
  {
  	return getCodeFromKey(printFonts, key);
  }
  
  /**
   * Get the font description based on the key.
   * @param key the font key
   * @return the font description.
   */
  public static String getFontDescriptionFromKey(String key)
  {
  	return getDescriptionFromKey(printFonts, key);
  }
  
  // the host keys most often sent, as HOD key mnemonics
  private static final String[] COMMON_HOD_COMMANDS = { "[enter]", "[clear]", "[attn]", "[sysreq]",
    "[pf1]", "[pf2]", "[pf3]", "[pf4]", "[pf5]", "[pf6]", "[pf7]", "[pf8]", "[pf9]", "[pf10]", "[pf11]", "[pf12]",
    "[pf13]", "[pf14]", "[pf15]", "[pf16]", "[pf17]", "[pf18]", "[pf19]", "[pf20]", "[pf21]", "[pf22]", "[pf23]", "[pf24]",
    "[fldext]", "[printhost]", "[pa1]", "[pa2]", "[pa3]", "[pageup]", "[pagedown]", "[altview]", "[help]" };

  /**
   * Adds a reference to a global variable to the list of GVItems: to the item of that name and
   * sharing, which is created (and added to the list) when there is none yet.
   */
  public static void addGVItem(String name, boolean isShared, String appName, GVRef ref, java.util.List list)
  {
  	if (name == null || name.length() == 0) return;
  	GVItem item = new GVItem(name, isShared, appName);
  	int index = list.indexOf(item);
  	if (index == -1)
  		list.add(item);
  	else
  		item = (GVItem)list.get(index);
  	item.addReference(ref);
  }

  /**
   * Get the mnemonics of the common host keys (for example "[enter]", "[pf3]").
   * @return a new array of the mnemonics.
   */
  public static String[] getCommonHodCommands()
  {
  	return COMMON_HOD_COMMANDS.clone();
  }

  /**
   * Whether the file name has one of the extensions (given without the dot; case is ignored).
   */
  public static boolean isMatchFileExtension(String fileName, Vector extensions)
  {
  	for (int i = 0; fileName != null && extensions != null && i < extensions.size(); i++)
  	{
  		if (fileName.toLowerCase().endsWith("." + ((String) extensions.get(i)).toLowerCase()))
  			return true;
  	}
  	return false;
  }

  /**
   * Escapes a string so it can stand between double quotes in Java source: backslash, double
   * quote and the control characters become escape sequences (other control characters as a four hex digit unicode escape).
   */
  public static String escapeStringForJava(String s)
  {
  	if (s == null) return null;
  	StringBuffer sb = new StringBuffer(s.length());
  	for (int i = 0; i < s.length(); i++)
  	{
  		char c = s.charAt(i);
  		switch (c)
  		{
  			case '\\': sb.append("\\\\"); break;
  			case '"': sb.append("\\\""); break;
  			case '\n': sb.append("\\n"); break;
  			case '\r': sb.append("\\r"); break;
  			case '\t': sb.append("\\t"); break;
  			default:
  				if (c < 0x20) sb.append("\\u").append(Integer.toHexString(0x10000 | c).substring(1));
  				else sb.append(c);
  		}
  	}
  	return sb.toString();
  }

  /**
   * Converts a Vector of GenericInfo objects to an array
   * of string representing the descriptions.
   * @param v the GenericInfo objects.
   * @return the descriptions.
   */
  private static String[] getDescriptions(Vector v)
  {
  	 String[] ret = new String[v.size()];
     for (int i = 0; i < v.size(); i++)
     {
       GenericInfo gi = (GenericInfo)v.get(i);
       ret[i] = gi.description;
     }
     return ret;
  }

  /**
   * Get the list of paper size descriptions.
   * @return the paper size descriptions.
   */
  public static String[] getPrintPaperSizeDescriptions()
  {
  	return getDescriptions(printPaperSizes);
  }
  
  /**
   * Get the list of orientation descriptions.
   * @return the orientation descriptions.
   */
  public static String[] getPrintOrientationDescriptions()
  {
  	return getDescriptions(printOrientations);
  }
  
  // get the key based on the description
  public static String getKeyFromDescription(Vector v,
  																					 String description)
  {
  	String ret = null;
  	
  	for (int i = 0; i < v.size(); i++)
  	{
  		GenericInfo gi = (GenericInfo)v.get(i);
  		// Descriptions may be localized text, so the argument must come from the same description
  		// list. The first entry whose description matches wins.
  		if (gi.description.equals(description))
  		{
  			ret = gi.key;
  			break;
  		}
  	}
  	
  	return ret;
  }
  
  // get the code based on the key
  public static String getCodeFromKey(Vector v,
  																		String key)
  {
  	String ret = null;
  	
  	for (int i = 0; i < v.size(); i++)
  	{
  		GenericInfo gi = (GenericInfo)v.get(i);
  		// The first entry with this key wins.
  		if (gi.key.equals(key))
  		{
  			ret = gi.code;
  			break;
  		}
  	}
  	
  	return ret;
  }
  
  // get the description based on the key
  public static String getDescriptionFromKey(Vector v,
  																					 String key)
  {
  	String ret = null;
  	
  	for (int i = 0; i < v.size(); i++)
  	{
  		GenericInfo gi = (GenericInfo)v.get(i);
  		if (gi.key.equals(key))
  		{
  			ret = gi.description;
  			break;
  		}
  	}
  	
  	return ret;
  }
  
  /**
   * Verify if the specified string represents a number (integer).
   * @param x the string to check.
   * @return true if the string represents a number, false otherwise.
   */
  public static boolean isNumber(String x)
  {
    try
    {
      (new Integer(x)).intValue();
      return true;
    }
    catch (Exception e)
    {
      return false;
    }
  }

  // register a session type
  private static void registerSessionType(String code,
                                          String description)
  {
    if (sessionTypes == null)
    {
      sessionTypes = new Vector();
    }
    
    SessionTypeInfo sti = new SessionTypeInfo();
    sti.code = code;
    sti.description = description;
    
    sessionTypes.add(sti);
  }
  
  // register a code page
  private static void registerCodePage(String codePage,
                                       String codePageKey,
                                       String msgKey)
  {
    if (codePages == null)
    {
      codePages = new Hashtable();
    }
    
    CodePageInfo cpi = new CodePageInfo(codePage,
    																		codePageKey,
    																		"KEY_" + msgKey);

    // add to every session type that supports this code page
    for (int i = 0; i < sessionTypes.size(); i++)
    {
      SessionTypeInfo sti = (SessionTypeInfo)sessionTypes.get(i);
      HashSet set = (HashSet)validCodePages.get(sti.code);
      if (set != null)
      {
        if (set.contains(codePage))
        {
          Vector v = (Vector)codePages.get(sti.code);
          if (v == null)
          {
            v = new Vector();
            codePages.put(sti.code, v);
          }
          v.add(cpi);
        }
      }
    }
  }

  // register a screen size
  private static void registerScreenSize(String code,
                                         String description)
  {
    if (screenSizes == null)
    {
      screenSizes = new Vector();
    }
    
    ScreenSizeInfo ssi = new ScreenSizeInfo();
    ssi.code = code;
    ssi.description = description;
    
    screenSizes.add(ssi);
  }
  
  // register a print paper size
  private static void registerPrintPaperSize(String key,
  																	 				 String code,
  																	 				 String msgKey)
  {
  	if (printPaperSizes == null)
  	{
  		printPaperSizes = new Vector();
  	}
    
    GenericInfo gi = new GenericInfo();
    gi.code = code;
    gi.key = key;
    try
    {
    	// A paper size name missing from the bundle, or a null bundle, leaves the numeric code as
    	// the shown description.
    	gi.description = hptResourceBundle.getString(msgKey);
    }
    catch (Exception ex)
    {
    	gi.description = code;
    }
    
    printPaperSizes.add(gi);
  }
  
  // register a print orientation
  private static void registerPrintOrientations(String key,
  																						  String code)
  {
  	if (printOrientations == null)
  	{
  		printOrientations = new Vector();
  	}
    
    GenericInfo gi = new GenericInfo();
    gi.code = code;
    gi.key = key;
    try
    {
    	// The message key is "KEY_" plus the orientation key; on failure the code ("0" or "1") is
    	// shown.
    	gi.description = resourceBundle.getString("KEY_" + key);
    }
    catch (Exception ex)
    {
    	gi.description = code;
    }
    
    printOrientations.add(gi);
  }
  
  // register a print font
  private static void registerPrintFonts(String key,
  																	    String code)
  {
  	if (printFonts == null)
  	{
  		printFonts = new Vector();
  	}
    
    GenericInfo gi = new GenericInfo();
    gi.code = code;
    gi.key = key;
    try
    {
    	// The message key is "KEY_PDF_FONT_" plus the font key; on failure the font name in code
    	// is shown.
    	gi.description = resourceBundle.getString("KEY_PDF_FONT_" + key);
    }
    catch (Exception ex)
    {
    	gi.description = code;
    }
    
    printFonts.add(gi);
  }
  
  /**
   * Reads a text file and returns its contents as a String
   * @param textFile the file to read.
   * @return String containing text file contents, or null
   */
  public static String readTextFile(File textFile)
  {
    if (textFile != null)
    {
    	if (textFile.exists())
      {
        BufferedReader br = null;
        try
        {
          StringBuffer buffer = new StringBuffer((int)textFile.length());
          br = new BufferedReader(new FileReader(textFile));
          String line = null;

          // Each line gets "\n" whatever the file used, and a final "\n" is added even when the
          // file did not end with one. Any read error returns null.
          while ((line = br.readLine()) != null)
          {
            buffer.append(line);
            buffer.append("\n");
          }

          return buffer.toString();
        }
        catch (Exception ex) {}
        finally
        {
          if (br != null)
          {
            try { br.close(); } catch (IOException e) {}
          }
        }
      }
    }

  return null;
  }
  
  /**
   * <p>Copy a source folder to a destination folder.
   * <p>The source and destination folders must already exist.
   * <p>Sub-folders are recursively copied.
   * <p>The excludingFiles parameter is set to an empty Vector.
   * @param source the source folder.
   * @param destination the destination folder.
   * @exception IOException
   */
  public static void copyFolder(String source,
                                String destination) throws IOException
  {
    copyFolder(source, destination, false, new Vector());
  }

  /**
   * <p>Copy a source folder to a destination folder while excluding the
   * specified files.
   * <p>The destination folder is not cleaned up.
   * <p>The source and destination folders must already exist.
   * <p>Sub-folders are recursively copied.
   * @param source the source folder.
   * @param destination the destination folder.
   * @param excludingFiles files that should not be copied.
   * @exception IOException
   */
  public static void copyFolder(String source,
                                String destination,
                                Vector excludingFiles) throws IOException
  {
  	copyFolder(source, destination, false, excludingFiles);
  }

  /**
   * <p>Copy a source folder to a destination folder.
   * <p>The source and destination folders must already exist.
   * <p>Sub-folders are recursively copied.
   * <p>The excludingFiles parameter is set to an empty Vector.
   * @param source the source folder.
   * @param destination the destination folder.
   * @param cleanFirst if true, delete all files in destination.
   * @exception IOException
   */
  public static void copyFolder(String source,
                                String destination,
                                boolean cleanFirst) throws IOException
  {
    copyFolder(source, destination, cleanFirst, new Vector());
  }

  /**
   * <p>Copy a source folder to a destination folder.
   * <p>The source and destination folders must already exist.
   * <p>Sub-folders are recursively copied.
   * @param source the source folder.
   * @param destination the destination folder.
   * @param cleanFirst if true, delete all files in destination.
   * @param excludingFiles files that should not be copied.
   * @exception IOException
   */
  public static void copyFolder(String source,
                                String destination,
                                boolean cleanFirst,
                                Vector excludingFiles) throws IOException
  {
    File sourceFile = new File(source);
	  File destinationFile = new File(destination);

    if (!sourceFile.isDirectory())
    {
    	// Source does not exist
      throw new FileNotFoundException(source);
    }

    if (!destinationFile.isDirectory())
    {
    	 // Destination does not exist
      throw new FileNotFoundException(destination);
    }

    if (cleanFirst)
    {
    	// clean up the target folder
      cleanFolder(destinationFile);
    }

    String[] sources = sourceFile.list();

    for (int i=0; i < sources.length; i++)
    {
      File s = new File(source, sources[i]);

      if (s.isDirectory())
      {
      	// It is a directory
        if (excludingFiles.indexOf(sources[i]) == -1)
        {
        	// Not an excluded file
          File newdir = new File(destination, sources[i]);
		      // The result of mkdir is not checked; an existing folder is reused. If it could not
		      // be made, the recursive call throws FileNotFoundException.
		      newdir.mkdir();
          File srcdir = new File(source, sources[i]);
          // Nested copies never clean, so only the top destination is cleaned when cleanFirst is
          // set.
          copyFolder(srcdir.getPath(), newdir.getPath(), false, excludingFiles);
        }
      }
      else
      {
        if (s.isFile())
        {
          if (excludingFiles.indexOf(sources[i]) == -1)
          {
          	// Not an excluded file
            if (!copyFile(new File(source, sources[i]).getAbsolutePath(),
                     new File(destination, sources[i]).getAbsolutePath()))
            {
              throw new IOException(s.getPath());
            }
          }
        }
        else
        {
        	// Neither a directory nor a normal file
          throw new IOException(s.getPath());
        }
      }
    }
  }

  /**
   * Copies a single file from source to destination.
   * @param src the source file path.
   * @param dest the destination file path.
   * @return boolean - true if successful.
   */
  public static boolean copyFile(String src, String dest)
  {
    boolean ret = true;
    
    try
    {
      BufferedOutputStream output = new BufferedOutputStream(new FileOutputStream(dest));
      BufferedInputStream input = new BufferedInputStream(new FileInputStream(src));

      // Copies byte by byte through buffered streams; an existing destination file is overwritten.
      for (int data = input.read(); data != -1; data = input.read())
      {
        output.write(data);
      }
        
      // flush and close the output and input stream
      output.close();
      input.close();        
    }
    catch (Exception ex)
    {
      ret = false;
    }
        
  return ret;
  }
  
  /**
   * Deletes all files in the specified folder.  Sub-folders are recursively
   * cleaned and then deleted as well.
   * @param folder the folder to clean.
   */
  public static void cleanFolder(File folder)
  {
    // A null list, for a missing path or a plain file, makes this a no-op. The folder itself is
    // kept; only its contents are deleted.
    String[] files = folder.list();

    if (files == null)
    {
      return;
    }
    
    for (int i=0; i < files.length; i++)
    {
      File f = new File(folder.getPath(), files[i]);

      if (f.isDirectory())
      {
        cleanFolder(f);
      }

      // A failed delete is logged and the loop goes on with the next entry.
      if (!f.delete())
      {
      	Ras.logMessage(4L, CLASSNAME, "cleanFolder", 1,
      												 "FAILED_TO_DELETE_FILE", f);
      }
    }
    return;
  }
  
  /**
   * Replaces any invalid characters with an '_'
   * @param fileName the file name to clean.
   * @return String
   */
  public static String cleanFileNameString(String fileName)
  {
  	char[] invalidChars = new char[] { '\\', '/', ':', '*', '?',
        															 '\'', '<', '>', '|', '&',
        															 '^', '$', '#', '@', '~',
        															 '{', '}', '[', ']', '=',
        															 '"', '.'
        															 };

    // '.' is also replaced, so "a.txt" becomes "a_txt". A null name throws.
    for (int i=0; i < invalidChars.length; i++)
    {
    	fileName = fileName.replace(invalidChars[i], '_');
    }
    return fileName;
  }

  /**
   * Takes a string and parses the keys and values.
   * acceptable format: key1:value1|key2:value2|key3:value3
   * @param strProps the string to parse.
   * @return Properties object with keys and values from input string
   */
  public static Properties stringToProperties(String strProps)
  {
    return stringToProperties(strProps, new Properties());
  }
  
  /**
   * Takes a string and parses the keys and values.
   * acceptable format: key1:value1|key2:value2|key3:value3
   * @param strProps the string to parse.
   * @param props the properties to add the parsed values to.
   * @return Properties object with keys and values from input string
   */
  public static Properties stringToProperties(String strProps, Properties props)
  {
    // parse at most 101 key/value pairs
    int counter = 0;
    String str = strProps;
    // The condition is checked after each parse, so parsing runs at least once even for null or
    // empty input; that first call then returns null. It stops at the first null remainder.
    do
    {
      str = parseKeyValueFromString(str, props);
    }
    while (counter++ < 100 && str != null);

    return props;
  }
  
  /**
   * This parses a single key/value pair out of a string.
   * acceptable format: key1:value1|key2:value2|key3:value3 
   * @param strProps the string to parse.
   * @param props the properties to add the parsed value to.
   * @return String containing remaining unparsed value
   */
  protected static String parseKeyValueFromString(String strProps, Properties props)
  {
    if ((strProps == null) || strProps.length()==0)
    {
      return null;
    }
    
    // "&vl." is swapped for this marker before parsing and swapped back only in the stored value.
    // The key keeps the marker text if it held "&vl.".
    String tempString = "%%__TEMPORARY_REPLACED_STRING__%%";
    strProps = replaceString(strProps, "&vl.", tempString);
    
    // One leading and one trailing '|' are dropped, so output of propertiesToString, which ends
    // every pair with '|', parses back.
    if (strProps.startsWith("|"))
    {
      strProps = strProps.substring(1, strProps.length());
    }
    
    if (strProps.endsWith("|"))
    {
      strProps = strProps.substring(0, strProps.length()-1);
    }
    
    // Text with no colon yields no pair and ends parsing, even if more text follows.
    int colonIndex = strProps.indexOf(":");
    if (colonIndex==-1)
    {
      return null;  // no key found
    }

    // Parse key value and value
    String key = strProps.substring(0, colonIndex);
    String value = new String("");

    int secondColonIndex = -1;
    int tempIndex = colonIndex + 1;
    // Find the colon that starts the next pair. A colon whose text since the key's colon holds no
    // '|' is part of this value, so the scan skips it. For "a:b:c|d:e", the colon at 3 is skipped
    // ("b" has no bar). The colon at 7 gives "b:c|d", with its last bar at 3.
    do
    {
      secondColonIndex = strProps.indexOf(":", tempIndex);
      if ((secondColonIndex!=-1) && (colonIndex<secondColonIndex))
      {
        String temp = strProps.substring(colonIndex+1,secondColonIndex);
        int vBarIndex = temp.lastIndexOf("|");
        
        if (vBarIndex!=-1)
        {
          break;
        }
        else
        {
        	tempIndex = secondColonIndex+1;
        }
      }
    }
    while (secondColonIndex!=-1);
    
    if (secondColonIndex==-1)
    {
      if (colonIndex<strProps.length())
      {
        // With no colon left, the rest of the string is this pair's value. The empty remainder
        // makes the next call return null, which ends the caller's loop.
        value = strProps.substring(colonIndex+1,strProps.length());
        strProps = "";
      }
    }
    else
    {
      if (colonIndex<secondColonIndex)
      {
        String temp = strProps.substring(colonIndex+1,secondColonIndex);
        int vBarIndex = temp.lastIndexOf("|");
        
        if (vBarIndex!=-1)
        {
          value = temp.substring(0,vBarIndex);
          // The remainder starts just past that bar. In the "a:b:c|d:e" case, value is "b:c" and
          // the rest is the substring from 1+3+2 = 6, which is "d:e".
          strProps = strProps.substring(colonIndex+vBarIndex+2,strProps.length());
        }
        else
        {
          strProps  = null;
        }
      }
    }

    props.put(key, replaceString(value,tempString,"&vl."));
    
    return strProps;
  }
  
  /**
   * Takes 2 Properties objects and combines them into one.  If a key/value appears
   * in 2 Properties object, then the second Properties object has precedence.
   * @param first
   * @param second
   * @return Properties object that contains a combination of values from the input
   * 		objects.
   */
  public static Properties combineProperties(Properties first, Properties second)
  {
    if ((first == null) || (second == null))
    {
      // Do nothing since there is nothing to combine
    }
    else
    {
      // first is changed in place and returned. If either argument is null, first is returned
      // unchanged, and that may be null.
      first.putAll(second);
    }
    
    return first;
  }

  /**
   * Takes a Properties object and returns a String in the format
   * key1:value1|
   * key2:value2|
   * @param props
   * @return String containing the properties keys and values in a string
   */
  public static String propertiesToString(Properties props)
  {
    return propertiesToString(props,new String());
  }
  
  /**
   * Appends the keys and values of a Properties object to a String in the format
   * key1:value1|key2:value2|
   * @param props
   * @param strProps the string to append to.
   * @return String
   */
  public static String propertiesToString(Properties props, String strProps)
  {
    if (props == null)
    {
      // Do nothing since there is nothing to convert
    }
    else
    {
      Enumeration ekey = props.keys();
      String key;
      while (ekey.hasMoreElements())
      {
        key = (String)ekey.nextElement();
        // Pairs come out in Hashtable order, not insertion order, and keys and values are written
        // as they are.
        strProps =  strProps + key + ":" + props.getProperty(key) + "|";
      }
    }
    return strProps;
  }
  
  /**
   * Constructs a new Vector with values from input 2 Vectors.
   * @param first
   * @param second
   * @return Vector containing a combination of values from the input Vectors.
   */
  public static Vector combineVectors(Vector first, Vector second)
  {
  	// clone vector so we do not modify original
  	if (first == null)
  	{
  		first = new Vector();
  	}
  	else
  	{
  		// The copy is shallow: the elements are shared with the input. The result is never null.
  		first = (Vector)first.clone();
  	}

  	if (second != null)
  	{
  		for (int i = 0; i < second.size(); i++)
    	{
    		first.add(second.get(i));
    	}
  		return first;
  	}

  	return first;	
  }
  
  /**
   * This method retrieves the screen name from the specified hostscreen.
   * It scans lines 1-4, looking for an area within the line whose border has more than 3
   * blank characters on each side.  The characters within this area represent the
   * screen name.
   * @param hs
   * @return String screenName or null if no screen name was found.
   */
  public static String getScreenName(HostScreen hs)
  {
    String ret = null;
    int nameStart, nameEnd;
    
    // Scan lines 1-4 for string
    if (hs != null)
    {
      char[] buffer = new char[hs.getSizeCols()];
    
      // Only rows 1 to 4 are scanned, and the first row that yields a name ends the scan.
      for (int row=1; row<=4; row++)
      {
        // get entire row.
        hs.GetScreen(buffer, buffer.length, row, 1, buffer.length, HostScreen.TEXT_PLANE); // length of buffer
        if (hs.isBIDISession())
        {
          buffer = hs.ConvertVisualToLogical(new String(buffer), 
						              		 !hs.isRTLScreen(),	
						              		 true).toCharArray();
        }

        int spaceCount = 0;
        nameStart = -1;
        nameEnd = -1;
        for (int col=0; col<buffer.length; col++)
        {
          // Control characters and '-' count as blanks, so dashed underlines and attribute bytes
          // never become part of a name.
          if (buffer[col] < 0x20 || buffer[col] == '-')
          {
            buffer[col] = ' ';
          }

          if (buffer[col] != ' ')
          {
            // A name may only start after more than 3 blanks. spaceCount starts at 0, so text in
            // column 0 is never a name start.
            if (spaceCount > 3)
            {
              if (nameStart == -1)
              {
                nameStart = col;
              }
            }
            spaceCount = 0;
          }
          else
          {
            spaceCount++;
          }

          // nameEnd is the blank that makes a run of more than 3 blanks after the start. If the
          // left margin (nameStart) and right margin (cols - nameEnd - 1) differ by more than 2,
          // the scan goes on and nameEnd keeps moving right. With 80 columns and text at 36..39,
          // nameEnd is 43, both margins are 36, and the scan stops.
          if (nameStart != -1 && buffer[col] == ' ' && spaceCount > 3)
          {
            nameEnd = col;

  			// Make sure we're roughly centered.  "Roughly" being a leeway of 2.
 			if (Math.abs(nameStart - (hs.getSizeCols() - nameEnd - 1)) <= 2)
 			{
 				break;
 			}
          }
        }

        // The slice includes the trailing blanks up to nameEnd; the trim below drops them. If the
        // scan never centered, the last nameEnd found is used.
        if (nameStart != -1 && nameEnd >= nameStart)
        {
          ret = new String(buffer, nameStart, (nameEnd - nameStart + 1)).trim();
          // this method removes any invalid characters; make sure to use it
          // on every string that contains a screen name
          ret = cleanFileNameString(ret).trim();
          
          /*
           * A name made only of '_' or starting with '_' is not used
           * as a screen name.
           */
          int length = ret.length();
          int count = 0;
          for (int charIndex = 0; charIndex < length; charIndex++)
          {
          	if (ret.charAt(charIndex) == '_')
          	{
          		count++;
          	}
          }
          // A name made only of '_' or starting with '_' becomes null, but the row loop still
          // stops here.
          if (count != length)
          {
          	if (ret.charAt(0) == '_')
          	{
          		ret = null;
          	}
          }
          else
          {
          	ret = null;
          }
          
          break;
        }
        // The visual-to-logical conversion replaced buffer with a new array. A fresh array of
        // column width is made so the next GetScreen call gets the expected length.
        if (hs.isBIDISession())
		{
		    buffer = new char[hs.getSizeCols()];
		}
      }  
    } 

    if (ret == null)
    {
     return null;
    }

    // Try to convert retrieved screen name into a valid file name.
    try
    {
      // Words are lowercased, then each space-separated word gets an uppercase first letter and is
      // joined without spaces. "MAIN MENU" becomes "MainMenu".
      ret = ret.toLowerCase(Locale.getDefault());
      StringTokenizer sTok = new StringTokenizer(ret, " ", false);
      StringBuffer sBuff = new StringBuffer(ret.length());
      StringBuffer next = new StringBuffer();

      while (sTok.hasMoreElements())
      {
        next = new StringBuffer(sTok.nextToken());
        next.setCharAt(0, Character.toUpperCase(next.charAt(0)));
        sBuff.append(next.toString());
      }
      
      ret = sBuff.toString();
    }
    catch (Throwable t)
    {
      t.printStackTrace();
      return null;
    }
    
    // Names over 23 characters are cut to 21 and get "_1", so the result is exactly 23 characters.
    if (ret.length() > 23)
    {
      ret = ret.substring(0, 21) + "_1";
    }

    return ret;
  }
  
  /**
   * Generate numbered file names.
   * e.g.<br>
   * <code>prefix</code><br>
   * <code>prefix_2</code><br>
   * etc.<br>
   * @param folder
   * @param prefix
   * @param appendNumberToFirst 
   * @return String
   */
  public static String generateNumberedFileName(File folder,
                                                String  prefix,
                                                boolean appendNumberToFirst)
  {
    String ret, name, filename;
    File[] files;
    int endOfPrefix;
    int endOfName;
    int prevMax = 0;
    
    try
    {
      files = folder.listFiles();
      for (int i=0; i<files.length; i++)
      {
      	name = files[i].getName();
        // A file matches when the text before its last '_' equals prefix; a prefix that itself
        // holds '_' only matches through that last underscore. Without '_', the text before the
        // last '.' or the whole name is compared.
        endOfName = name.lastIndexOf('_'); // Check for '_' delimiter.
        endOfPrefix = name.lastIndexOf('.');
        if (endOfName == -1)
        {
        	// Could not find '_'
        	if (endOfPrefix == -1)
        	{
        		// Use entire name
        		endOfName = endOfPrefix = name.length();
        	}
        	else
        	{
        		endOfName = endOfPrefix;
        	}
        }
        else if (endOfPrefix < endOfName)
        {
        	// No '.' after the '_': the number runs to the end of the name.
        	endOfPrefix = name.length();
        }
        if (!files[i].isDirectory() && name.substring(0, endOfName).equals(prefix))
        {
          filename = name;
          try
          {
            // The number is the text between that '_' and the last '.'. Files like "report" or
            // "report.txt" throw here and count as number 1. With "report" and "report_2.txt" in
            // the folder, prefix "report" gives "report_3".
            int num = Integer.parseInt(filename.substring(endOfName + 1, endOfPrefix));
            prevMax = Math.max(prevMax, num);
          }
          catch (Exception e)
          {
          	prevMax = Math.max(prevMax, 1);
          }
        }
      } // for (int i=0; i<files.length; i++)
      
      /* Without an existing matching file the prefix is used as is,
       * otherwise the next number after the highest one found is appended.
       */
      ret = prefix;
      // With no matching file the bare prefix is returned unless appendNumberToFirst asks for
      // "_1".
      if (prevMax != 0 || appendNumberToFirst)
      {
        ret = ret + "_" + (prevMax+1);
      }
    }
    catch (Exception e)
    {
      // A null file list, such as for a missing folder, lands here through the exception.
      ret = "default"; // some name at least ...
    }
    
    // replace spaces in the name with '_'
    if (ret != null)
    {
	    // Runs of spaces collapse to one '_': "my  file" becomes "my_file".
	    StringTokenizer sTok = new StringTokenizer(ret, " ", false);
	    StringBuffer sBuff = new StringBuffer(ret.length());
	    
		while (sTok.hasMoreElements())
	    {
	    	sBuff.append(sTok.nextToken());
	      
	    	if (sTok.hasMoreElements())
	    	{
	    		sBuff.append("_");
	    	}
	    }
		
		ret = sBuff.toString();
    }

    return ret;
  }
  
  /**
   * This method will retrieve the const_str value from the given settings.
   * @param settings
   * @param const_str
   * @param const_default
   * @return String
   */
  final public static String getSettingProperty_String
        (Properties settings, String const_str, String const_default)
  {
    String strtemp = const_default;
    
    if (settings != null)
    {
    	if (settings.containsKey(const_str))
      {
        // The stored value is cast to String, so a non-String value throws ClassCastException.
        strtemp = (String)settings.get(const_str);
      }
      if (strtemp == null)
      {
        strtemp = const_default;
      }
    }
    
    return strtemp;
  }
  
  /**
   * This method will retrieve the const_str value from the given settings.
   * @param settings
   * @param const_str
   * @param const_default
   * @param allowEmpty
   * @return String
   */
  final public static String getSettingProperty_String
    (Properties settings, String const_str, String const_default, boolean allowEmpty)
  {
    String strtemp =  getSettingProperty_String(settings,const_str,const_default);
    
    if (strtemp != null)
    {
    	// With allowEmpty false, an empty value falls back to the default.
    	if (strtemp.equals("") && !allowEmpty)
    	{
    		strtemp = const_default;
    	}
    }
    
    return strtemp;
  }
  
  /**
   * This method will retrieve the const_str value from the given settings
   * as a boolean.
   * @param settings
   * @param const_str
   * @param const_default
   * @return boolean
   */
  final public static boolean getSettingProperty_boolean
    (Properties settings, String const_str, boolean const_default)
  {
    String booltemp = String.valueOf(const_default);
    boolean val = const_default;
    
    try
    {
      String strtemp = getSettingProperty_String(settings, const_str, booltemp, false);
      // Any text other than "true", ignoring case and surrounding blanks, gives false and not the
      // default. "yes" gives false.
      val = strtemp.trim().equalsIgnoreCase("true");
    }
    catch(Exception e)
    {
      e.printStackTrace();
      val = const_default;
    }
    
    return val;
  }
  
  /**
   * This method will retrieve the const_str value from the given settings
   * as an int.
   * @param settings
   * @param const_str
   * @param const_default
   * @return int
   */
  final public static int getSettingProperty_int
     (Properties settings, String const_str, int const_default)
  {
    String inttemp = String.valueOf(const_default);
    int val = const_default;
    
    try
    {
      String strtemp = getSettingProperty_String(settings, const_str, inttemp, false);
      // The text is not trimmed, so " 5" fails to parse and the default is returned.
      val = Integer.parseInt(strtemp);
    }
    catch(Exception e)
    {
      e.printStackTrace();
      val = const_default;
    }
    
    return val;
  }
  
  /**
   * Take in a String containing entries separated by a specified separator and return an int array.
   * @param value
   * @param separator
   * @return int[]
   */
  final public static int[] separatedList_StringtoIntArray(String value, String separator)
  {
    Vector v = new Vector();
    StringTokenizer st = new StringTokenizer(value, separator);
    
    Integer holdint = null;
    String holdstr = null;
    
    while(st.hasMoreElements())
    {
      holdstr = (String)st.nextElement();
      if(holdstr==null || holdstr.equals(""))
      {
        continue;
      }
      try
      {    
        // Parsing stops at the first entry that is not an int, keeping earlier ones. "1,2,x,4"
        // gives [1, 2]. A null value throws from StringTokenizer.
        holdint = new Integer(holdstr);
        v.addElement(holdint);
      }
      catch(NumberFormatException nfe)
      {
        nfe.printStackTrace();
        break;
      }
    }
    
    int len = v.size();
    int[] retval = new int[len];

    for(int i=0;i<len;i++)
    {
      retval[i] = ((Integer)v.elementAt(i)).intValue();
    }
    return retval;
  }
  
  /**
   * Take in a String containing entries separated by a specified separator and containing a
   * name, value pair separated by a specified separator.  Values are returned in a Hashtable.
   * @param value
   * @param separator
   * @param pairseparator
   * @return Hashtable containing name-value entries.
   */
  final public static Hashtable separatedList_StringtoHashtable(String value, String separator, String pairseparator)
  {
    Hashtable ht = new Hashtable();
    StringTokenizer st = new StringTokenizer(value, separator);
    
    String pair = null;
    
    while(st.hasMoreElements())
    {
      pair = (String)st.nextElement();
      if(pair==null || pair.equals(""))
      {
        continue;
      }
      
      // Tokens after the second are ignored, and a pair without a value is dropped. With ";" and
      // "=", "a=1;b;c=3=4" gives {a=1, c=3}. A repeated name keeps its last value.
      StringTokenizer stpair = new StringTokenizer(pair, pairseparator);
      String name=null;
      String val=null;
      
      if(stpair.hasMoreElements())
      {
        name = (String)stpair.nextElement();
      }
      if(stpair.hasMoreElements())
      {
        val = (String)stpair.nextElement();
      }
      
      if(name!=null && !name.equals("") && val!=null)
      {
        ht.put(name, val);
      }
    }

    return ht;
  }
  
  /**
   * Removes the suffix after the last '.' in the string.
   * e.g.<br>
   * <code>Screen_1.ctlfrm</code> becomes <code>Screen_1</code>
   * @param filename
   * @return String with the file extension removed.
   */
  public static String removeFileExtension(String filename)
  {
    if (filename == null)
    {
      return null;
    }
    
    if (filename.indexOf(".") == -1)
    {
      return filename;
    }
    
    // Only the text after the last '.' is removed: "a.b.c" gives "a.b" and ".profile" gives "".
    return filename.substring(0, filename.lastIndexOf("."));
  }
  
  /**
   * Get array of font key descriptions from array of keys
   * @param keys
   * @return String array containing the descriptions
   */
  public static String[] getFontDescriptionsFromKeys(String[] keys)
  {
    if (keys == null)
    {
      return null;
    }
    
    String[] descriptions = new String[keys.length];
    for (int i=0; i<keys.length; i++)
    {
      descriptions[i] = getFontDescriptionFromKey(keys[i]);
    }
    return descriptions;
  }
  
  public static final boolean isValidHostName(String name)
  {
    if (name == null || name.equals(""))
    {
    	return false;
    }

    for (int i=0; i<name.length(); i++)
    {
    	// Uppercasing does not change the result; any Unicode letter or digit is accepted, plus
    	// '-' and '.'.
    	char c = Character.toUpperCase(name.charAt(i));
      if (!Character.isLetterOrDigit(c) && c != '-' && c != '.')
      {
        return false;
      }
    }

    if (name.startsWith("-") || name.endsWith("-"))
    {
    	return false;
    }
    // Rejects empty labels: a leading or trailing dot, or two dots together.
    if (name.startsWith(".") || name.endsWith(".") || name.indexOf("..") != -1)
    {
    	return false;
    }

    return true;
  }
  
  public static int getMaxSupportedRows()
  {
  	// Matches the largest row count among the registered screen sizes, 43 x 80.
  	return 43;
  }
  
  public static int getMaxSupportedCols()
  {
    // Matches the widest registered screen size, 27 x 132 and 24 x 132.
    return 132;
  }
  
  /**
   * This function applies the TextReplacementPairs to the caption strings (or,
   * for input field and command line extracts, the field descriptions) of the
   * component elements.
   * @param trl
   * @param cep
   * @param theComponent
   */
  public static void handleTextReplacement(TextReplacementList trl,
  																			   ComponentElementPool cep,
  																			   ComponentExtract theComponent)
  {
  	if (trl == null || trl.size() == 0 || trl.isEmpty())
  	{
  		return;
  	}
  	
  	boolean isSpecialExtract = false;
  	if (theComponent instanceof InputFieldExtract || theComponent instanceof CommandLineExtract)
  	{
  		/* For these extracts the field description is used instead
  		* of the caption string.
  		*/
  		isSpecialExtract = true;
  	}
  	
  	Vector v_elements = cep.getComponentElements();
  	String str;
  	for (int i = 0; i < v_elements.size(); i++)
  	{
  		ComponentElement ce = (ComponentElement)v_elements.elementAt(i);
  		// only modify protected fields, unless this is a special extract
  		if (ce.getIsProtected() || isSpecialExtract)
  		{
  			if (isSpecialExtract)
  			{
  				str = ce.getFieldDescription();
  			}
  			else
  			{
  				str = ce.getCaptionString();
  			}
  			boolean flag_changed = false;
  			// Pairs are applied in list order, so a later pair sees the output of earlier ones.
  			for (int j = 0; j < trl.size(); j++)
  			{
  				TextReplacementPair trp = trl.getPair(j);
  				String key = trp.getFrom();
  				String val = trp.getTo();
  				String key_case;
  				String str_case;
  				
  				if (trp.isCaseSensitive() == false)
  				{
  					// compare case-insensitively
  					key_case = key.toLowerCase();
  					str_case = str.toLowerCase();
  				}
  				else
  				{
  					key_case = key;
  					str_case = str;
  				}
  				
  				// only modify row if we need to
  				if (str_case.indexOf(key_case) != -1)
  				{
  					flag_changed = true;
  					StringBuffer sb = new StringBuffer();
  					
  					// replacement keeps the length of the replaced text
  					val = modifyStringToLength(val, key.length(), false);
  					
  					int len = str.length();
  					for (int k = 0; k < len; k++)
  					{
  						// Matching uses the lowercased copies when the pair is case-insensitive,
  						// but unmatched characters are copied from the original string. Matches do
  						// not overlap.
  						if (str_case.startsWith(key_case, k))
  						{
  							sb.append(val);
  							// Skips the rest of the matched text; the loop's own increment adds
  							// the last step.
  							k += key.length() - 1;
  						}
  						else
  						{
  							sb.append(str.charAt(k));
  						}
  					}
  					
  					str = sb.toString();
  				}
  			}
  			// Setters run only when some pair matched, so untouched elements are never rewritten.
  			if (flag_changed)
  			{
  				if (isSpecialExtract)
  				{
  					ce.setFieldDescription(str);
  				}
  				else
  				{
  					ce.setCaptionString(str);
  				}
  			}
  		}
  	}
  }
  
  /**
   * This is a String modifier, used to change a String's length
   * @param theString
   * @param newLength
   * @param isRTL
   * @return String
   */
  public static String modifyStringToLength(String theString, int newLength, boolean isRTL)
  {
  	String newString = theString;
		int length = theString.length();
		
		// A string that is too long keeps its leftmost characters even when isRTL is true. Padding
		// goes after the text for LTR and before it for RTL: "ABC" to 5 gives "ABC  " or "  ABC".
		if (length > newLength)
		{
			// shorten the string
			newString = new String(theString.substring(0, newLength));
		}
		else if (length < newLength)
		{
			// lengthen the string
			StringBuffer sb = new StringBuffer(theString);
			
			// RTL or LTR parsing 
			if (isRTL == false)
			{
				for (int i = 0; i < newLength - length; i++)
				{
					sb.append(' ');
				}
			}
			else
			{
				for (int i = 0; i < newLength - length; i++)
				{
					sb.insert(0, ' ');
				}
			}
			
			newString = sb.toString();
		}
  	
		return newString;
  }
  
  /**
   * This is a getter for the default locale code page for a session type.
   * @param sessionType
   * @return String[] containing the code page and the code page key.
   */
  public static String[] getDefaultCodePage(String sessionType)
  {
		String codePageKey = CodePage.getLocaleBasedCodePageKey(
				sessionType);
		String codePage = CodePage.getLocaleBasedCodePage(
			sessionType);
		
		// Both values are replaced together, so the returned page and key always belong to each
		// other.
		if (codePage == null || codePageKey == null)
		{
			// should use en_US, code page
			codePage = "037";
			codePageKey = "KEY_US";
		}
		
		String[] codePageValues = new String[2];
		codePageValues[0] = codePage;
		codePageValues[1] = codePageKey;
		
		return codePageValues;
  }
  
  public static final String CODE_PAGE_RESOURCE_BUNDLE =
			"com.ibm.eNetwork.msgs.hod";
  
  /**
	 * Replaces all instances of one string with another
	 * 
	 * @param baseString
	 * @param targetStr
	 * @param replacementStr
	 * @return String
	 */
	public static String replaceString(String baseString, String targetStr,
			String replacementStr) {
		if (baseString == null || targetStr == null || replacementStr == null) {
			return baseString;
		}

		// Matches are replaced left to right without overlap: replacing "aa" in "aaa" with "X"
		// gives "Xa". A null argument returns baseString unchanged.
		int pos = baseString.indexOf(targetStr);
		if (pos == -1) {
			return baseString;
		}

		int len = targetStr.length();
		char[] baseChars = baseString.toCharArray();
		StringBuffer buffer = new StringBuffer();
		int pos2 = 0;
		while (pos != -1) {
			buffer.append(baseChars, pos2, pos - pos2);
			buffer.append(replacementStr);
			pos2 = pos + len;
			pos = baseString.indexOf(targetStr, pos2);
		}
		buffer.append(baseChars, pos2, baseChars.length - pos2);
		return buffer.toString();
	}
	
	/**
	 * Query the runtime build number from the BuildID class
	 * @return String
	 */
	public static String getBuildID()
	{
		String buildID = null;
		try {
			// The class is looked up by name at run time; if it or the field is absent, "?" is
			// returned.
			Class c = Class.forName("com.ibm.hats.util.BuildID");
			Field f = c.getField("RUNTIME_BUILD_NUMBER");
			buildID = (String) f.get(null);
		}
		catch (Exception e)
		{
			buildID = "?";
		}

		return buildID;
	}
	
	public static String getVersion()
	{
		String version = null;
		try {
			// Same lookup as getBuildID; a fixed version text is returned when the class or field
			// is absent.
			Class c = Class.forName("com.ibm.hats.util.BuildID");
			Field f = c.getField("VERSION");
			version = (String) f.get(null);
		}
		catch (Exception e)
		{
			version = "5.0.x";
		}
		
		return version;
	}
  
	/**
	 * Replaces the shift codes (14 or 15) in the buffer with spaces.
	 */
	public static void replaceShifts(char[] buffer)
	{
		int size = buffer.length;
		for(int i=0; i<size; i++)
		{
			// The buffer is changed in place, and each shift code becomes one blank, so positions
			// are kept.
			if (buffer[i] == 0xe || buffer[i] == 0xf)
			{
				buffer[i] = ' ';
			}
		}
	}
}
