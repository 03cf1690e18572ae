package com.ibm.hats.common;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.hats.util.HatsMsgs;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * @ibm-api
 * 
 * This class contains methods for getting DBCS information.
 * <p>
 * Application developers wishing to provide their own replacement for this class
 * should extend IDBCSSettings instead of extending this class.
 */
public class DBCSSettings extends IDBCSSettings implements ICustomPropertySupplier {

  public final static String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2011.";  

    /** The fully-qualified name of this class */
    public static final String CLASS_NAME = "com.ibm.hats.common.DBCSSettings";

    /********************************************************************************************/
    /**********************************Non Configurable setting items ********************************/
    /********************************************************************************************/
    /**
     * set when it is RCP project
     */
    private boolean isRcpProject = false;

    
    /**
     * Create a new DBCSSettings object.
     */
    public DBCSSettings() 
    {
        
    }
    
    /**
     * Create a new DBCSSettings object with properties supplied.
     *
     * @param props   Properties object which may contain some or all of the
     *                properties for this object
     */
    public DBCSSettings(Properties props)
    {
        // Runs the no-argument constructor before copying in the given properties; a null props
        // leaves the object empty.
        this();
        if (props != null) {
            putAll(props);
        }
    }
    /**
       * This method determines if a character on the screen will be
       * double byte.
       * @param charInput the character to be checked
       * @return true if the input char would be double byte,
       * otherwise false.
       */
    public boolean isDBCSChar(char charInput)
    {
        // A display width over one column marks a double byte character; width 1 or 0 gives false.
        int wcwidth = CodePage.wtwidth(charInput);
        boolean dbcsChar = false;
        if(wcwidth > 1)
            dbcsChar = true;
        return dbcsChar;
    }
    
    /**
     * This method determines if a character is a DBCS character.
     * 
     * @param charInput - The character to be checked.
     * @param codePageString - The code page of the emulator.
     * @param unicodeField - Unicode field attribute.
     * @param bUseAccentedCharacters - Use the accented chars.
     * @return - True if it is a DBCS character.
     */
    public boolean isDBCSChar(char charInput, String codePageString, boolean unicodeField, boolean bUseAccentedCharacters)
    {
        // Accented characters are only honoured for code page 937
        bUseAccentedCharacters = ((codePageString!=null && codePageString.equals("937")) && bUseAccentedCharacters); 
        // The accented-character flag was forced to false above unless the code page is exactly
        // "937"; a null code page also forces false.
        return CodePage.IsDBCSChar(charInput, codePageString, unicodeField, bUseAccentedCharacters);
    }

    //--------------------------------------------
    // Implementation of ICustomPropertySupplier
   /**
    * Get the number of property pages of custom properties
    */    
   public int getPropertyPageCount() {
   		// Returns -1 as the custom property page count, as the other property suppliers here do.
   		return -1;
   }

   /**
    * Get the custom properties, with initial values taken from this object's defaults.
    */
   public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {    	
    
    // Labels come from the "studio" message bundle; the bundle argument of this method is not
    // used.
    String MSG_STUDIO = "studio";
    HatsMsgs studioMsg = new HatsMsgs(MSG_STUDIO);
    Vector v = new Vector();
    // Each entry's initial value is read from defaults; a missing key gives a null string, and new
    // Boolean of null is false.
    HCustomProperty c = HCustomProperty.new_Boolean("showUnprotectedSISOSpace", studioMsg.get("SHOW_UNPROTECTED_SISO_SPACE"),
             new Boolean(defaults.getProperty("showUnprotectedSISOSpace")),null,"com.ibm.hats.doc.hats2866");
    v.add(c);
    c = HCustomProperty.new_Boolean("autoConvertSBCStoDBCS", studioMsg.get("AUTO_CONVERT_SBCS_TO_DBCS"),
             new Boolean(defaults.getProperty("autoConvertSBCStoDBCS")),null,"com.ibm.hats.doc.hats2897");
    v.add(c);
    // RCP projects get the ATOK Roman mode setting; all other projects get the maxlength setting
    // for ideographic fields instead, never both.
    if(isRcpProject)
    {
        c = HCustomProperty.new_Boolean("setATOKDefaultModetoRoman", studioMsg.get("ATOK_DEFAULT_TO_ROMAN"),
             new Boolean(defaults.getProperty("setATOKDefaultModetoRoman")),null,"com.ibm.hats.doc.hats4768");
        v.add(c);
    }
    else
    {
        c = HCustomProperty.new_Boolean("eliminateMaxlengthInIdeographicFields", studioMsg.get("ELIMINATE_MAX_LENGTH"),
             new Boolean(defaults.getProperty("eliminateMaxlengthInIdeographicFields")),null,"com.ibm.hats.doc.hats4766");
        v.add(c);
    }
    return v;
   }

   /**
    * @return null; there is no custom composite class.
    */
   public Class getCustomComposite() {
     // There is no custom composite class, so callers get null.
     return null;
   }

   public Properties getDefaultValues(int iPageNumber) {
   	// Returns a clone so callers can change the result without changing the shared defaults.
   	return (Properties)defaults.clone();
   }   
   

   /**
    * Call before getCustomProperties, since the flag decides which project-specific entry the list
    * gets.
    */
   public void setRcpProject(boolean value)
   {
       isRcpProject = value;
   }

    /**
     * This method determines if a character is a high surrogate.
     * 
     * @ibm-private-in-use
     */
   public boolean isHighSurrogate(char unichar)
   {
        return CodePage.isHighSurrogate(unichar);
   }
    /**
     * This method determines if a character is a low surrogate.
     * 
     * @param unichar The unicode character
     * @return boolean True if this character is a low surrogate 
     *    , false if this character is not a low surrogate
     * @ibm-api 
     */
   public boolean isLowSurrogate(char unichar)
   {
        return CodePage.isLowSurrogate(unichar);
   }
    /**
     * This method determines if 2 characters are a high and low surrogate pair.
     * 
     * @param unichar1 The first unicode character
     * @param unichar2 The second unicode character
     * @return boolean True if the characters are a high and low surrogate pair
     *    , false if the characters are not a high and low surrogate pair
     * @ibm-api 
     */
   public boolean isSurrogate(char unichar1, char unichar2)
   {
        return CodePage.isSurrogate(unichar1, unichar2); 
   }
   /**
    * Converts all single byte characters to upper case, leaving DBCS characters unchanged.
    * @ibm-private-in-use
    */
   public String convertSBStrToUpperCase (String rsfText, int codepage, boolean unicodeField, boolean useAccentedCharacters)
   {
       // A null rsfText throws NullPointerException here; an empty string comes back empty.
       char[] rsfTextArray = rsfText.toCharArray();
       for(int i=0;i<rsfTextArray.length;i++)
       {
           // The code page number becomes its decimal string, e.g. 937 becomes "937", to match
           // what isDBCSChar expects; only characters it reports as single byte are upper-cased.
           if(!isDBCSChar(rsfTextArray[i],Integer.toString(codepage),unicodeField, useAccentedCharacters))
               rsfTextArray[i] = Character.toUpperCase(rsfTextArray[i]);
       }
       rsfText = new String(rsfTextArray);
       return rsfText;
   }
} // end of DBCSSettings class
