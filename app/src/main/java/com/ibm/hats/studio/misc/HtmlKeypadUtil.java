package com.ibm.hats.studio.misc;

import com.ibm.hats.common.ApplicationKeypadTag;
import com.ibm.hats.common.BidiReverseButtonTag;
import com.ibm.hats.common.CommonConstants;
import com.ibm.hats.common.HostKeypadTag;
import com.ibm.hats.common.PrintButtonTag;
import com.ibm.hats.studio.HatsPlugin;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Properties;

/**
 * Produces the HTML of the application keypad, the host keypad and their
 * individual buttons.
 */
public final class HtmlKeypadUtil implements CommonConstants
{
	public static final String Copyright = "© Copyright Sample Vendor 2007, 2008.";
	public static final String CLASS_NAME = "com.ibm.hats.studio.misc.HtmlKeypadUtil"; 	
	/**
	 * Size code passed to drawButton for PF keys. Custom host keys use 6 instead.
	 */
	static int smallBtnSize = 4; // button size of the PF keys
    /**
     * This and appKeyDrawType are mutable static state shared by every caller. The setters change
     * them for all later renders.
     */
    static String hostKeyDrawType = "buttons";	
	static String appKeyDrawType = "buttons";
    /**
     * Button type passed for PF keys, where custom keys use HostKeypadTag.HostButton.
     */
    static String HostPFKey = "HostPFKey";
	
	/**
	* Returns entire Application Keypad for the given country code.
	*
	* @param countrycode Application Keypad for this country code.
	* @return entire application keypad
	*/
	public static String getAppKeypadHtml(int countrycode)
	{
	    StringWriter sw = new StringWriter(); 
	    ApplicationKeypadTag akTag = new ApplicationKeypadTag(); 
	    Properties properties = new Properties();
	    properties.setProperty("style", appKeyDrawType);
	    // Uses the plugin resource bundle's locale rather than the JVM default, so the keypad text
	    // matches the studio's language.
	    akTag.outputCustomApplicationKeypad(sw, properties, HatsPlugin.getDefault().getResourceBundle().getLocale(), countrycode);
	    return sw.toString();
	}
	
   /**
    * Returns an individual button in ApplicationKeypad at given index.
    *
    * @param index Individual button at this index.
    * @return An individual button in ApplicationKeypad based on given appKeyDrawType.
    */
   public static String getAppKeyHtml (int index)
	{
	   StringWriter sw = new StringWriter(); 
	   ApplicationKeypadTag appKey = new ApplicationKeypadTag(); 
      appKey.setWriter(sw); 
      try { 
         // index selects a row of ButtonSets. Columns 0 to 4 are read, and column 3 must parse as
         // an int, or a NumberFormatException escapes. An out-of-range index throws
         // ArrayIndexOutOfBoundsException.
         appKey.drawButton(appKey.ButtonSets[index][0], 
            HatsPlugin.getString(appKey.ButtonSets[index][1]), 
            appKey.ButtonSets[index][2]+"HATSForm')", 
            appKeyDrawType, 
            Integer.parseInt(appKey.ButtonSets[index][3]), 
            appKey.getAPsetting(appKey.ButtonSets[index][4])); 
      } 
      catch (IOException e) { 
         // On a write failure the error is only printed, and the caller receives an empty string
         // rather than partial HTML.
         e.printStackTrace (); 
         return ""; 
      }  
      return sw.toString(); 
	}

    /**
     * Returns a bidi reverse key in the application keypad
     *
     * @return BidiReverse Button based on given appKeyDrawType.
     */
    public static String getBidiReverseKeyHtml ()
    {
        StringWriter sw = new StringWriter();
        BidiReverseButtonTag reverseKey = new BidiReverseButtonTag();
        Properties properties = new Properties ();
        properties.setProperty("style", appKeyDrawType);
        
        // 424 is passed through to the draw call as given.
        reverseKey.draw(sw, properties, HatsPlugin.getDefault().getResourceBundle().getLocale(), 424);
        return sw.toString();
    }
    
    /**
     * Returns "View Print Job" button in ApplicationKeypad
     *
     * @return "View Print Job" Button drawn with default properties.
     */
    public static String getViewPrintJobKeyHtml ()
    {
        StringWriter sw = new StringWriter();
        PrintButtonTag printKey = new PrintButtonTag ();
        
        // Draws with empty properties, so appKeyDrawType has no effect on this button.
        printKey.draw (sw, new Properties (), HatsPlugin.getDefault().getResourceBundle().getLocale(), true);
        return sw.toString();
    }
    
	  /**
	    * Returns keyboard Toggle Keyboard (numeric/alphanumeric) button.
	    *
	    * @return keyboard Toggle Keyboard button.
	    */
	   public static String getKeyboardToggleKeyHtml (int buttonType)
		{
		   StringWriter sw = new StringWriter(); 
		   ApplicationKeypadTag appKey = new ApplicationKeypadTag(); 
	      appKey.setWriter(sw); 
	      appKey.drawToggleKeyboardButton(buttonType);
	      return sw.toString(); 
		}
	   
	   /**
	    * Returns a full host keyboard
	    *
	    * @param properties Contains the keyboard display properties
	    * and settings
	    * @return the full host keypad.
	    */
	   public static String getHostKeypadHtml (Properties properties)
		{
		   StringWriter sw = new StringWriter(); 
		   HostKeypadTag hkTag = new HostKeypadTag(); 
		   // Without properties, use the default style
		   if (properties==null)
		   {
			   properties = new Properties();
			   properties.setProperty("style", hostKeyDrawType);
		   }
		   hkTag.outputCustomHostKeypad(sw, properties, HatsPlugin.getDefault().getResourceBundle().getLocale());
	      return sw.toString(); 
		}
	   
	   /**
	    * Returns an individual button at the particular index of the row 5 or non PF key set.
	    *
	    * @param keyIndex index of particular key in the given key set
	    * @param setIndex index of given key set
	    * @return an individual button at the particular index of the row 5 or non PF key set based on hostKeyDrawType.
	    */
	   public static String getOtherHostKeyHtml(int keyIndex, int setIndex)
	   {
	      StringWriter sw = new StringWriter(); 
	      HostKeypadTag hostKey = new HostKeypadTag(); 
	      hostKey.setWriter(sw); 
	      String[][] drawingSet = null;
	      
	      // Getting the button set to display
	      // Use RowFive or Non PF key set as a template
	      if( setIndex == 3) // row five
	      {
	    	  drawingSet = hostKey.ButtonSetsRow5;
	      }
	      else	// non PF key set
	      {
	    	  drawingSet = (String[][]) hostKey.nonPFkeySets[setIndex];
	      }
	      
	      // draw the key
	      try { 
	         hostKey.drawButton(drawingSet[keyIndex][0], 
	            HatsPlugin.getString (drawingSet[keyIndex][1]), 
	            drawingSet[keyIndex][2]+"HATSForm')", 
	            drawingSet[keyIndex][3], 
	            hostKeyDrawType, 
	            Integer.parseInt(drawingSet[keyIndex][4])      
	            ); 
	      } 
	      catch (IOException e) { 
	         e.printStackTrace (); 
	         return ""; 
	      }  
	      return sw.toString(); 
	   }
	   
	   /**
	    * Draws a host button whose caption and sent contents come directly from the caller.
	    */
	   public static String getCustomHostKeyHtml(String caption, String contents) 
	   { 
	      StringWriter sw = new StringWriter(); 
	      HostKeypadTag hostKey = new HostKeypadTag(); 
	      hostKey.setWriter(sw); 
	  
	      // The key array is allocated but never read.
	      String[] key = new String[6];  

	      try { 
	         hostKey.drawButton( 
	            contents, 
	            caption, 
	            "ms('"+contents+"','hatsportletid')", 
	            HostKeypadTag.HostButton, 
	            hostKeyDrawType, 
	            6); 
	      } 
	      catch (IOException e) { 
	         e.printStackTrace (); 
	         return ""; 
	       } 

	      return sw.toString(); 
	   } 

	   /**
	    * Draws PF key number index, for example index 3 gives "[pf3]" with caption key
	    * PF3_CAPTION.
	    */
	   public static String getFunctionHostKeyHtml(int index) 
	   { 
	      StringWriter sw = new StringWriter(); 
	      HostKeypadTag hostKey = new HostKeypadTag(); 
	      hostKey.setWriter(sw); 

	      // PLEASE NOTE: do not allow translators to accidentally translate what's inside the []'s below
	      try { 
	          hostKey.drawButton( 
	             "[pf"+index+"]", 
	             HatsPlugin.getString("PF"+index+"_CAPTION"), 
	             "ms('[pf"+index+"]','hatsportletid')", 
	          HostPFKey, 
	             hostKeyDrawType, 
	            smallBtnSize); 
	      } 
	      catch (IOException e) { 
	         e.printStackTrace (); 
	         return ""; 
	      } 

	      return sw.toString(); 
	   } 
                 
   /**
    * Set the drawtype for hostkeypad
    *
    * @param drawType the new drawtype for hostkeypad
    */           
	public static void setHostKeyDrawType (String drawType)
	{
	  hostKeyDrawType = drawType;
	}
	
  /**
   * Set the drawtype for the application keypad
   *
   * @param drawType the new drawtype for the application keypad
   */ 	
	public static void setAppKeyDrawType (String drawType)
	{
		appKeyDrawType = drawType;
	}
}
