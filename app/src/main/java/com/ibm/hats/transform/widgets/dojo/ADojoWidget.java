package com.ibm.hats.transform.widgets.dojo;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.json.converters.JavaPropertiesJSONConverter;
import com.ibm.hats.transform.widgets.Widget;

import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Base for dojo widgets. Holds the bidi and AMD flags read from the settings, and builds the JSON
 * settings object that templates receive in place of DOJO_SETTINGS_TEMPORARY_REPLACED_STRING.
 */
public abstract class ADojoWidget extends Widget implements IDojoWidget{
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.dojo.ADojoWidget";

	// JSON data keys
	public static final String JSON_WIDGET_TYPE = "type"; 				//$NON-NLS-1$
	public static final String JSON_WIDGET_SETTINGS_VALUE = "value"; 		//$NON-NLS-1$
	public static final String JSON_WIDGET_SETTINGS_SPECIAL = "special";	//$NON-NLS-1$

	// template tags
	public static final String HATS_TAG_ELEMENTID = "<HATS:ElementId/>";	//$NON-NLS-1$
	public static final String HATS_TAG_JSON = "<HATS:JSON/>";				//$NON-NLS-1$

	/** styles to be used when bidi is enabled */
	private static final String ALIGN_RIGHT_STYLE = "style=\"text-align: right;\"";

	/** whether or not need to apply BIDI support to dojo widget */
    protected boolean isBidi = false;

    /** whether or not need to reverse text */
    protected boolean bidiTextReverse = false;

    /** the default direction of this dojo widget */
    protected String bidi_dir = "'ltr'"; //$NON-NLS-1$

    /** whether to disable BIDI support on the dojo widget */
    protected boolean ignoreBidi = false;

	/** Constant string used to hold a place in the output template */
	public static final String DOJO_SETTINGS_TEMPORARY_REPLACED_STRING = "%%DOJOWidgetSettings%%";	//$NON-NLS-1$

	/** attribute used to support the AMD module definition of the dojo toolkit */
    private boolean isDojoAMD = false;
    
    /**
     * Constructor for ADojoWidget
     *
     * @param widgetComponents the components making up the widget
     * @param widgetSettings the settings for the widget
     */
    public ADojoWidget (ComponentElement[] widgetComponents, Properties widgetSettings) {
    	// The flags below are read from the constructor's widgetSettings, while later methods read
    	// the inherited settings field. With null settings every flag keeps its default: no AMD,
    	// no bidi, 'ltr'.
    	super(widgetComponents, widgetSettings);
		if (widgetSettings != null) {
	        // get whether or not dojo AMD is supported
			isDojoAMD = Boolean.parseBoolean(widgetSettings.getProperty("dojoAMD"));
    		// When ignoreBidi is "true", the other bidi settings are never read, so isBidi and
    		// bidiTextReverse stay false and bidi_dir stays 'ltr'.
    		ignoreBidi = new Boolean(widgetSettings.getProperty("ignoreBidi", "false")).booleanValue(); //$NON-NLS-1$ //$NON-NLS-2$
    		if (!ignoreBidi) {
				// determines if the BIDI option is true or false
	    		isBidi = new Boolean(widgetSettings.getProperty( "isBidi", "false")).booleanValue(); //$NON-NLS-1$ //$NON-NLS-2$
				// determines if we need to reverse text
				bidiTextReverse = widgetSettings.getProperty( "dirText", "0").equals("1");   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				// widget settings directionality (rtl = '1' or ltr = '0')
				bidi_dir = (widgetSettings.getProperty( "dirWidget", "0").equals("1") ? "'rtl'" : "'ltr'");   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
    		}
	    }		    
	}
    
   	/*
	 * determine the value of text direction on the dojo widge
	 */
	protected String getWidgetDir() {
		// Reads the "dir" key, which is separate from the "dirWidget" key that sets bidi_dir. Only
		// the exact value "1" gives 'rtl'; anything else, including a missing key, gives 'ltr'.
		// The value includes the single quotes so it can be dropped straight into script text.
		return (settings.getProperty( "dir", "0").equals("1") ? "'rtl'" : "'ltr'");   //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
	}

    /**
     * Returns the dojo modules to be required
     *
     * @return an array of dojo modules to be required
     */
	public String[] getDojoRequires() {
		// A null return means the base widget declares no modules.
		return null;
	}

    /**
     * Returns the stylesheets to be declared for the widget
     * @return an array of stylesheets to be declared
     */
	public String[] getDojoStylesheets() {
		return null;
	}
	
	/**
	 * This method will be passed the component name and setting properties of the ComponentElement entry
	 * in the componentList section of the rule file, and return a substitute sequence of HTML with DIV 
	 * tags that have additional widget-specific JSON appended as <code>componentSettings</code>
	 * attributes.
	 */
	public StringBuffer expand(String componentName, Properties settings) {
		// Default expansion is empty; subclasses override it.
		return new StringBuffer();
	}


	/**
	 * Generates the JSON settings data of the dojo widget from the widget settings.
	 * 
	 * @return the string that makes up the object-notation view of the dojo widget
	 * (minus the widget name, type and instance based values)
	 */		
	public String generateSettingsJSONData() {
		return generateSettingsJSONData(settings);
	}
	
	/**
	 * Generates the JSON settings data of the dojo widget from the given settings.
	 * 
	 * @param widgetSettings the custom settings as determined in the editor plus those
	 * that would be generated on-the-fly
	 * 
	 * @return the string that makes up the object-notation view of the dojo widget
	 * (minus the widget name, type and instance based values)
	 */		
	public String generateSettingsJSONData(Properties widgetSettings) {
		StringBuffer json = new StringBuffer();
		// start the json notation
		json.append('{');
		// With null or empty settings the result has no "type" entry, only the "value" entry.
		if (widgetSettings != null && widgetSettings.size() > 0) {
    		// generate type name
    		String widgetType = getWidgetType();
    		json.append('"').append(JSON_WIDGET_TYPE).append('"').append(':');
    		json.append('"').append(widgetType).append('"');
    		
    		// This comma separates "type" from "value". The converter output that follows becomes
    		// the value of "value". For example, a ComboBoxWidget gives
    		// {"type":"ComboBoxWidget","value":{...}}.
    		json.append(',');
		}
		// generate value name
		json.append('"').append(JSON_WIDGET_SETTINGS_VALUE).append('"').append(':');
		// use the java properties parser to generate the name/value pairs
		// (already in json notation)
		JavaPropertiesJSONConverter converter = new JavaPropertiesJSONConverter(widgetSettings);
		json.append(converter.contentToJSONObject().toJSON());
		
		// allow subclasses to add additional data
		String special = generateSettingsSpecial(widgetSettings);
		// A special part is appended only when the hook returns non-empty text. A null return from
		// an override would throw here, so overrides must return "" rather than null.
		if (!special.equals("")) { //$NON-NLS-1$
			json.append(',').append(special);
		}
		
		json.append('}');
		return json.toString();
	}
	
	/**
	 * Extracts the dojo widget type from the class name
	 * of the concrete subclass.
	 */
	private String getWidgetType() {
		// Uses the runtime class, so every subclass reports its own simple name. For example,
		// "...dojo.ComboBoxWidget" becomes "ComboBoxWidget".
		String className = getClass().getName();
		String type = className;
		int index = className.lastIndexOf("."); //$NON-NLS-1$
		if (index > -1)
			type = type.substring(index+1);
		return type;
	}
	
	/**
	 * Hook for subclasses to add widget specific data
	 * @return additional JSON to append to the structure such as global variable values
	 */
	public String generateSettingsSpecial(Properties widgetSettings) {
		return ""; //$NON-NLS-1$
	}
	
	/*
	 * If the bidi option is on, it reverses the combobox list
	 */
	protected void reverseComboList() {
		
		// Only the text after each "=" (or each ";"-separated entry when there is no "=") is
		// reversed. Keys are kept so that submitted values still match.
		String list = settings.getProperty(ComboBoxWidget.PROPERTY_LIST_ITEMS, ""); //$NON-NLS-1$
		
		if (list.length() != 0) {
			StringBuffer buf = new StringBuffer();
			// A full list has the form "k1=v1;k2=v2". Each entry is split at its first "=", so
			// empty values such as "k=;" keep their key.
			if (list.indexOf("=") > -1 && list.indexOf(";") > -1) //the full combobox //$NON-NLS-1$ //$NON-NLS-2$
			{
				String[] entries = list.split(";"); //$NON-NLS-1$
				for (int p = 0; p < entries.length; p++) {
					String entry = entries[p];
					if (entry.length() == 0)
						continue;
					int eq = entry.indexOf('=');
					if (eq < 0) {
						buf.append(DojoWidgetUtilities.reverse(entry)).append(";"); //$NON-NLS-1$
						continue;
					}
					String key = entry.substring(0, eq);
					String val = entry.substring(eq + 1);
					buf.append(key).append("=").append(DojoWidgetUtilities.reverse(val)).append(";"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
				}
			}
			else if (list.indexOf("=") == -1 && list.indexOf(";") == -1) //single item without value //$NON-NLS-1$ //$NON-NLS-2$
			{
				buf.append(list);
				// A single item with no separators is reversed as a whole.
				buf.reverse();
			}
			else if (list.indexOf(";") > -1) //no caption = value, separated by ; //$NON-NLS-1$
			{	
				StringTokenizer st = new StringTokenizer(list, ";"); //$NON-NLS-1$
				while (st.hasMoreTokens()) {
					String val = st.nextToken();
					buf.append(DojoWidgetUtilities.reverse(val)).append(";"); //$NON-NLS-1$
				}			
			}
			else //single key=value
			{
				int i = list.indexOf("="); //$NON-NLS-1$
				String key = list.substring(0, i);
				String val = list.substring(i+1);
				buf.append(key).append("=").append(DojoWidgetUtilities.reverse(val)); //$NON-NLS-1$ //$NON-NLS-2$
			}
			
			// Overwrites the stored list in settings, so a second call would reverse the values
			// back.
			settings.setProperty(ComboBoxWidget.PROPERTY_LIST_ITEMS, buf.toString());
		}
		
		for (int i=0; i<componentElements.length; i++)
		{
			// The instanceof check guarantees the cast below can succeed. The type() comparison is
			// accepted as an alternative match.
			if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement") || //$NON-NLS-1$
				componentElements[i] instanceof SelectionComponentElement)
			{
				SelectionComponentElement sce = (SelectionComponentElement)componentElements[i];

				sce.setCaption(DojoWidgetUtilities.reverse(sce.getCaption()));
				for (int j=0; j<sce.getElementCount(); j++)
				{
					// Every child of a selection element is assumed to be a
					// ListItemComponentElement; any other type throws ClassCastException.
					ListItemComponentElement element = (ListItemComponentElement)sce.getElement(j);
					if (element != null) {
						element.setCaption(DojoWidgetUtilities.reverse(element.getCaption()));
						element.setFullCaption(DojoWidgetUtilities.reverse(element.getFullCaption()));
						element.setDescription(DojoWidgetUtilities.reverse(element.getDescription()));
					}
				}
			}
		}
	}	
	
	/**
	 * Check if dojo AMD is supported
	 */
	protected boolean isDojoAMD() {
		return isDojoAMD;
	}
	
	/**
	 * Update generated template data for bidi and/or AMD support
	 * 
	 * 	@param the generated template data
	 */	
	protected void updateTemplateDataForDojoAMD(StringBuffer buf) {
		// The right-align style is injected only for bidi widgets on an "rtl" screen. It is added
		// to every div whose id starts with the form id.
		if (isBidi) {
			 String side = (String) getContextAttribute("screen_orientation"); //$NON-NLS-1$
			 if((side!=null) && side.equalsIgnoreCase("rtl")) { //$NON-NLS-1$
				 String formId = contextAttributes.getFormID();
				 DojoWidgetUtilities.stringReplace(buf, "<div id=\"" + formId, "<div " + ADojoWidget.ALIGN_RIGHT_STYLE + " id=\"" + formId); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
			 }
		}
		// function wrapping for dojo AMD support
		if (isDojoAMD) {		
			// Rewrites the old-style onload wrapper into the AMD "dojo/ready" form. This opens one
			// extra function scope, which must be closed below.
			DojoWidgetUtilities.stringReplace(buf, "dojo.addOnLoad(function(){","require([\"dojo/ready\"], function(ready){\n\t\tready(function(){"); //$NON-NLS-1$ //$NON-NLS-2$
			// The extra "});" is inserted just after the last "});" in the buffer. A match at
			// position 0 is skipped; any index above 0 is patched.
			int modifyingLocation = buf.lastIndexOf("});"); //$NON-NLS-1$
			if (modifyingLocation > 0) {
				// The offset of 3 is the length of "});".
				buf.insert(modifyingLocation + 3, "\n\t  });"); //$NON-NLS-1$
			}
		}
	}
}
