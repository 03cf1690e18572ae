package com.ibm.hats.portlet;

import com.ibm.hats.common.ICustomPropertySupplier2;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Portlet-specific application settings. There are no custom panels and no UI class; the only
 * content is the default for "extendPortlet".
 */
public class PortletSettings implements ICustomPropertySupplier2
{
    public static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

	// Class Name
	public static final String CLASS_NAME = "com.ibm.hats.portlet.PortletSettings";
	public static final String PROPERTY_EXTEND_PORTLET = "extendPortlet";
	
	// need a Properties object for the getDefaultValues() method
	public static Properties defaults;
	
	/**
	 * The defaults are built once per class load and shared by every caller. The same instance is
	 * also public, so a change made to it by any caller is seen everywhere.
	 */
	static
    {
    	defaults = new Properties();
		defaults.setProperty(PROPERTY_EXTEND_PORTLET,  "false");	//$NON-NLS-1$
    }
	
	/**
	 * This method creates custom property fields.
	 * It is called by the client code to create each custom property panel.
	 * The client will iterate through all panels.
	 * You must be sure that the number of panels generated here matches result
	 * from other methods such as getDefaultValues().
	 * @param iPageNumber the sequential number for the page being requested
	 * @param properties
	 * @param resource
	 * @return a vector of CustomProperty objects representing
	 * the properties to display on this panel
	 */
   public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle resource)
   {
      // Always empty, so no property fields are shown on any page.
      Vector v = new Vector(10);
      return v;
   }
   
   /**
    * This method returns a Class of the UI in which this ICustomPropertySupplier2 is displayed.
    * @return java.lang.Class of UI class
    */
   public Class getCustomComposite()
   {
   	return null;
   }
   
   /**
    * This method is used to determine what page requested by the client.
    * For example, a wizard might have 3 pages. So the client will ask for 3
    * page iterations.
    * Return -1 if the client should get the first page ad nauseum, otherwise
    * return the total known number of pages.
    */
   public int getPropertyPageCount()
   {
   	// -1 tells the client to keep asking for the first page rather than using a fixed page count.
   	return -1;
   }

   /**
    * The title of the whole notebook; none is supplied here.
    */
   public String getCustomCompositeName()
   {
   	return null;
   }
   
   /**
    * Method getDefaultValues.
    * @param iPageNumber
    * @return Properties
    */
	public Properties getDefaultValues(int iPageNumber)
	{
		// The same shared Properties instance is returned for every page number.
		return defaults;
	}

}
