package com.ibm.hats.transform.widgets.dojo;

import com.ibm.hats.transform.widgets.IExpandableWidget;

/**
 * This interface is used to mark the widgets from this package so they will get any special treatment
 * needed for DOJO widgets
 */
public interface IDojoWidget extends IExpandableWidget {

    /**
     * Public constant kept in the compiled interface; no code shown reads it.
     */
    public static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2011.";

    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.dojo.IDojoWidget";

    
    /**
     * This method is used to determine what Dojo modules to require.
     * 
     * @return Array of Dojo imports or null.
     */
    public String[] getDojoRequires();
    
     
    /**
     * @param dojoThemeName the theme name set in the dojo settings tab. One of nihilo, soria, tundra, claro or null
     * @return An array of stylesheets files or null.
     */
    public String[] getDojoStylesheets(String dojoThemeName, short dojoMajorVersion, short dojoMinorVersion);
  
}
