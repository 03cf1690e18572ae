/*
 * Supplies the settings for a macro content assistance property editor: it reports a page count of
 * -1, null for the custom property list and composite class, and only the composite's class name
 * as a string, so any composite must be found by that name.
 */
package com.ibm.hats.common;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * 
 * Custom Property Support Class used to create the Macro Content Assistance composite.
 * 
 *
 */
public class MacroContentAssistance implements ICustomPropertySupplier2 {

  private static final String Copyright = "© Copyright Example Corp. 2007, 2013.";

  public static final String CLASS_NAME = "com.ibm.hats.common.MacroContentAssistance";
  private final static String CUSTOM_COMPOSITE_CLASS_NAME
                            = "com.ibm.hats.studio.composites.MacroContentAssistanceComposite";

  public final static String PROPERTY_ALLOW_ALL = "allowAll";

  public int getPropertyPageCount() {
    return -1;
  }
  
  public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle){
    return null; 
  }   
  
  public Class getCustomComposite() {
    return null;
  } 
  
  public String getCustomCompositeName() {
    return CUSTOM_COMPOSITE_CLASS_NAME;
  }

  /**
   * The page number is ignored; each call returns a new Properties holding allowAll as the string
   * "true".
   */
  public Properties getDefaultValues(int iPageNumber) {
    Properties p = new Properties();
    p.put(PROPERTY_ALLOW_ALL, "true");
    return p;
  }

}
