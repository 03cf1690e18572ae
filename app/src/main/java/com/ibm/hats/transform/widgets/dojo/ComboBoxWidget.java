package com.ibm.hats.transform.widgets.dojo;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.json.JSONProperty;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * 
 * ComboBoxWidget adds functionality to a text field, providing a list of choices that get filtered
 * as the user types.
 * 
 */

public class ComboBoxWidget extends ADojoWidget implements HTMLRenderer,IContextDependent {
	
	/**
	 * Dojo combo box widget rendered from OUTPUT_TEMPLATE. The list comes either from a settings
	 * string or from global variables.
	 */
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.dojo.ComboBoxWidget";

    //  template for the output
	public static final String OUTPUT_TEMPLATE = "/com/ibm/hats/transform/widgets/dojo/ComboBoxWidgetTemplate.Template";	//$NON-NLS-1$

	// property keys
	public static final String PROPERTY_AUTO_SUBMIT_ON_SELECT = "autoSubmitOnSelect"; 	//$NON-NLS-1$
	public static final String PROPERTY_SOURCE_STRING = "useString"; 					//$NON-NLS-1$
	/**
	 * Format of the list items: "caption=value;..." pairs, or plain ";"-separated items.
	 */
	public static final String PROPERTY_LIST_ITEMS = "stringListItems"; 				//$NON-NLS-1$
	
	// property keys for global variable support
	public static final String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable";			//$NON-NLS-1$
	public static final String PROPERTY_VALUE_VARIABLE = "valueVariable";				//$NON-NLS-1$
	public static final String PROPERTY_CAPTION_VARIABLE = "captionVariable";			//$NON-NLS-1$
	public static final String PROPERTY_SHARED_GVS = "sharedGVs";						//$NON-NLS-1$
	
	// special data keys for global variable support
	public static final String SPECIAL_GV_VALUE_LIST_STRING = "gvValueListString";		//$NON-NLS-1$
	public static final String SPECIAL_GV_CAPTION_LIST_STRING = "gvCaptionListString";	//$NON-NLS-1$

	// default property values
	public static Properties defaults = new Properties();
    
	static {		
		// These defaults are shared by every instance and returned as the same object by
		// getDefaultValues, so a caller that modifies them affects all instances.
		defaults.put(PROPERTY_SOURCE_STRING, "true"); 			 	//$NON-NLS-1$
		defaults.put(PROPERTY_LIST_ITEMS, ""); 						//$NON-NLS-1$
		defaults.put(PROPERTY_AUTO_SUBMIT_ON_SELECT, "false"); 		//$NON-NLS-1$
		defaults.put(PROPERTY_SOURCE_VARIABLE, "false"); 			//$NON-NLS-1$
		defaults.put(PROPERTY_VALUE_VARIABLE, "");					//$NON-NLS-1$
		defaults.put(PROPERTY_CAPTION_VARIABLE, "");				//$NON-NLS-1$
		defaults.put(PROPERTY_SHARED_GVS, "false");					//$NON-NLS-1$
	}

	/**
	 * Set by drawHTML and expand before the settings JSON is generated. It gates
	 * generateSettingsSpecial, so it must be assigned before generateSettingsJSONData is called.
	 */
	private boolean processSpecial = false;
				
    /**
     * Constructor for ComboBoxWidget
     *
     * @param widgetComponents the components making up the widget
     * @param widgetSettings the settings for the widget
     */
    public ComboBoxWidget(ComponentElement[] widgetComponents,
            Properties widgetSettings) {
        super(widgetComponents, widgetSettings);
    }
    
    /**
     * Returns the dojo modules to be required
     *
     * @return an array of dojo modules to be required
     */
    public String[] getDojoRequires() {
    	String[] requires = {"dijit/form/ComboBox", "dojo/data/ItemFileReadStore"};   //$NON-NLS-1$ //$NON-NLS-2$
    	
    	// The bidi variant replaces only the ComboBox module; the data store stays the same.
    	if (isBidi ) requires[0] = "bidi/ComboBoxVisBidi";	//$NON-NLS-1$
    	// handle old version of dojo without AMD support
    	if (!isDojoAMD()) {
    		// Without AMD, modules use dotted names. The bidi substitution is repeated in that
    		// naming style.
    		requires[0] = "dijit.form.ComboBox";						//$NON-NLS-1$
		    requires[1] = "dojo.data.ItemFileReadStore";			//$NON-NLS-1$
    		if (isBidi ) requires[0] = "bidi.ComboBoxVisBidi";  //$NON-NLS-1$
		}
        return requires;
    }    
     
    /** 
     * No stylesheets are declared for this widget
     */
	public String[] getDojoStylesheets(String dojoThemeName, short majorDojoVersion, short minorDojoVersion) {
		return null;
	}

	public StringBuffer drawHTML() {
        if (ContextAttributes.anyLogging) {
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger"); //$NON-NLS-1$
                l.entering(CLASS_NAME, "drawHTML"); //$NON-NLS-1$
            }
            catch (Exception e) {
                // ignore
            }
        }
        StringBuffer result = new StringBuffer();

        // With no components the output is empty; the early return still logs the exit.
        if (componentElements == null || componentElements.length == 0) {

	        if (ContextAttributes.anyLogging) {
	            try {
	                Logger l = (Logger) contextAttributes.get("hsrLogger"); //$NON-NLS-1$
	                l.exiting(CLASS_NAME, "drawHTML", result); //$NON-NLS-1$
	            }
	            catch (Exception e) {
	                // ignore
	            }
	        }

        return result;
            
        }

        // get the formId
        String formId = contextAttributes.getFormID();
        
        // we will override this render ID if we have web context attributes
        HTMLUniqueIDManager idGen = null;
        String renderId = "";   //$NON-NLS-1$
        
        if (contextAttributes instanceof WebContextAttributes) {
            // Get the page-level ID generator
            WebContextAttributes contextattr = (WebContextAttributes)contextAttributes;
            idGen = contextattr.getRequestIDManager();
            renderId = idGen.makeFullRenderIdForWidget(formId,"_tag#");	//$NON-NLS-1$
            // Web rendering resolves global variables now, inside generateSettingsSpecial.
            processSpecial = true;
        }
        else {        	
            // fabricate local ID based on the instance hash code
            idGen = new HTMLUniqueIDManager();
            // Without web context attributes, uniqueness comes from this instance's hash code.
            // Math.abs keeps a minus sign out of the id, except for Integer.MIN_VALUE.
            renderId = idGen.makeFullRenderIdForWidget(formId,"_tag#") + Math.abs(hashCode());	//$NON-NLS-1$
            processSpecial = false;
        }

        // Reversal runs before the loop, so the settings and elements already hold reversed text
        // when each component's JSON is generated.
        if (bidiTextReverse) {
        	reverseComboList();
        }
    	
        for (int i = 0; i < componentElements.length; i++) {
            ComponentElement ice = componentElements[i];
            if (bidiTextReverse) {
            	// This caption is reversed here on top of any reversal of selection elements in
            	// reverseComboList, so an element that passes through both is reversed twice.
            	ice.setCaption(DojoWidgetUtilities.reverse(ice.getCaption()));
            }
            if (isBidi) {
            	// The LRO mark is added after any reversal so that the visual order is kept.
            	ice.setCaption(DojoWidgetUtilities.addLRO(ice.getCaption()));
            }
            
            // build the id for this widget/element combo
            String elementId = idGen.makeFullComponentElementIdForWidget(renderId, i, "%_ce#");	//$NON-NLS-1$
            
            // build list of tags and replacement values
            Properties tagReplacements = new Properties();
            tagReplacements.put(HATS_TAG_ELEMENTID,elementId);
            tagReplacements.put(HATS_TAG_JSON, componentElements[i].toJSON());
            // Settings JSON is regenerated for every component, after the list has been reversed.
            tagReplacements.put(DOJO_SETTINGS_TEMPORARY_REPLACED_STRING,generateSettingsJSONData());
            
            // generate the output
            result.append(DojoWidgetUtilities.generateDojoWidgetOutput(OUTPUT_TEMPLATE, tagReplacements)).append("\n");	//$NON-NLS-1$
            
            // decide whether or not the output needs to be for a AMD function wrap
            updateTemplateDataForDojoAMD(result);
            
        }
        // The exit is logged before the bidi replacements, so the logged result is not the final
        // text.
        if (ContextAttributes.anyLogging) 
        {
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger"); //$NON-NLS-1$
                l.exiting(CLASS_NAME, "drawHTML", result); //$NON-NLS-1$
            }
            catch (Exception e) {
                // ignore
            }
        }

		if (isBidi) // replace dojo combobox JS file to extended, "bidi" dojo combobox JS file 
		{
			// The dotted module name in the output is switched to the bidi combobox.
			DojoWidgetUtilities.stringReplace(result,"dijit.form.ComboBox","bidi.ComboBoxVisBidi");  //$NON-NLS-1$ //$NON-NLS-2$
			// A placeholder is used because the new text itself contains the search string.
			// Replacing it directly would let the replacement match again.
			DojoWidgetUtilities.stringReplace(result,"searchAttr:\"fullName\"","%%BIDI%%");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		    StringBuffer bidi_buf = new StringBuffer("searchAttr:\"fullName\", isVisualMode: true");  //$NON-NLS-1$
		    bidi_buf.append(", dir: " + getWidgetDir()); //$NON-NLS-1$
		    DojoWidgetUtilities.stringReplace(result,"%%BIDI%%",bidi_buf.toString());	// replace the temporary string with the BIDI settings //$NON-NLS-1$
		}
		
        return result;
	}
	
	public StringBuffer expand(String name, Properties settings) {
        // Expansion always writes the global-variable data into the JSON. What form it takes is
        // decided in generateSettingsSpecial from the type of contextAttributes.
        processSpecial = true;
        StringBuffer result = new StringBuffer();
        
        Properties tagReplacements = new Properties();
        // Only the settings placeholder is filled here; the element id and JSON tags are left
        // unreplaced.
        tagReplacements.put(DOJO_SETTINGS_TEMPORARY_REPLACED_STRING,generateSettingsJSONData(settings));
        result.append(DojoWidgetUtilities.generateDojoWidgetOutput(OUTPUT_TEMPLATE, tagReplacements)).append("\n");	//$NON-NLS-1$
        
        updateTemplateDataForDojoAMD(result);
        
        return result;
	}		
	
	/**
	 * @return the number of tabbed property pages this editor supports
	 */	
	public int getPropertyPageCount() {
	    return 1;
	}

	/**
	 * @param pageNumber the number of the property page to return defaults for
	 * @return a <code>Properties</code> with the default values for the property page
	 */
	public Properties getDefaultValues(int pageNumber) {
	    return defaults;
	}

    /**
     * @param iPageNumber the number of the property page to return a list of new HCustomProperty objects for.
     * @param settings (Properties type) the default settings for the widget.
     * @param rb (ResourceBundle type) the resource bundle to use for localizing names for custom property pages.
     * @return a Vector containing HCustomProperty objects.  
     */
	public java.util.Vector getCustomProperties(int iPageNumber, Properties settings, ResourceBundle rb) {
        if (ContextAttributes.anyLogging) {
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger"); //$NON-NLS-1$
                l.entering(CLASS_NAME, "getCustomProperties", new Object[] { new Integer(iPageNumber), //$NON-NLS-1$
                        settings, rb });
            }
            catch (Exception e) {
                // ignore
            }
        }

		HCustomProperty c;
		
		Vector v = new Vector();

		// Each child property names its parent with setParent, and is listed directly after that
		// parent.
		c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_VARIABLE, rb.getString("FILL_FROM_GLOBAL_VARIABLE"), false, null,  "com.ibm.hats.doc.hats5619"); //$NON-NLS-1$ //$NON-NLS-2$
		v.add(c);
		
		c = HCustomProperty.new_String(PROPERTY_VALUE_VARIABLE, rb.getString("TEXT_WIDGET_GV_FOR_VALUES"), false, null, "", null, "com.ibm.hats.doc.hats5620");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		c.setParent(PROPERTY_SOURCE_VARIABLE);
		v.add(c);
		
		c = HCustomProperty.new_Boolean(PROPERTY_SHARED_GVS, rb.getString("SHARED_GLOBAL_VARIABLE"), false, null,  "com.ibm.hats.doc.hats5621"); //$NON-NLS-1$ //$NON-NLS-2$
		c.setParent(PROPERTY_SOURCE_VARIABLE);
		v.add(c);
				
		c = HCustomProperty.new_String(PROPERTY_CAPTION_VARIABLE, rb.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"), false, null, "", null, "com.ibm.hats.doc.hats5622");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		c.setParent(PROPERTY_SOURCE_VARIABLE);
		v.add(c);
		
		c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_STRING, rb.getString("FILL_FROM_STRING2"), false, null,  "com.ibm.hats.doc.hats5601"); //$NON-NLS-1$ //$NON-NLS-2$
		v.add(c);

		c = HCustomProperty.new_String(PROPERTY_LIST_ITEMS, rb.getString("TEXT_WIDGET_LIST_ITEMS"), false, null, "", null, "com.ibm.hats.doc.hats5602");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		c.setParent(PROPERTY_SOURCE_STRING);
		v.add(c);
		
		c = HCustomProperty.new_Boolean(PROPERTY_AUTO_SUBMIT_ON_SELECT, rb.getString("AUTO_SUBMIT_ON_SELECT1"), false, null,  "com.ibm.hats.doc.hats5603"); //$NON-NLS-1$ //$NON-NLS-2$
		v.add(c);
		
        if (ContextAttributes.anyLogging) {
            try {
                Logger l = (Logger) contextAttributes.get("hsrLogger"); //$NON-NLS-1$
                l.exiting(CLASS_NAME, "getCustomProperties", v); //$NON-NLS-1$
            }
            catch (Exception e) {
                // ignore
            }
        }

		return v;
	}

	/**
	 * @param name (String type) the name of a property from Properties returned by getDefaultValues.
	 * @param location the context the editor is being constructed for, normally one of constants in HCustomProperty
	 * @return true if property should be rendered, false if property should not be rendered
	 */
	public boolean isPropertyAllowed(String name, ContextAttributes location) {
		return true;
	}

	/**
	 * @param location the context the editor is being constructed for, normally one of constants in HCustomProperty
	 * @return true if page should be rendered, false if page should not be rendered
	 */
	public boolean isAllowed(ContextAttributes location) {
		return true;
	}
	
	/**
	 * Helper method to fill in the end result with the name/value pair
	 * for the result JSON data specific to the widget
	 */
	public String generateSettingsSpecial(Properties widgetSettings) {
		// Output is produced only when the list comes from a global variable and a value variable
		// is named. Otherwise the result is "" and no special entry is added.
		if (processSpecial) {
			boolean useGlobalVariableForList = CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,PROPERTY_SOURCE_VARIABLE,false);
			String valueVariable = widgetSettings.getProperty(PROPERTY_VALUE_VARIABLE);
			if (useGlobalVariableForList && valueVariable != null && !valueVariable.equals("")) {	//$NON-NLS-1$
				String captionVariable = widgetSettings.getProperty(PROPERTY_CAPTION_VARIABLE);
				String valueGVString = null, captionGVString = null;
				boolean sharedGVs = CommonScreenFunctions.getSettingProperty_boolean(widgetSettings,PROPERTY_SHARED_GVS,false);
				// For web rendering, variables are looked up now from the context's table. A
				// missing table or a missing value variable drops the whole special entry.
				if (contextAttributes instanceof WebContextAttributes) {
					Hashtable globalVariables = (Hashtable) getContextAttribute(sharedGVs?"sharedGlobalVariables":"globalVariables");	//$NON-NLS-1$ //$NON-NLS-2$
					if (globalVariables == null) return "";	//$NON-NLS-1$
					IGlobalVariable gv = (IGlobalVariable) globalVariables.get(valueVariable);
					if (gv == null) return "";	//$NON-NLS-1$
					// Values are joined with ";", the same separator that string list items use.
					valueGVString = gv.getString(";"); //$NON-NLS-1$
					if (captionVariable != null && !captionVariable.equals("")) {	//$NON-NLS-1$
						gv = (IGlobalVariable) globalVariables.get(captionVariable);
						if (gv != null) {
							captionGVString = gv.getString(";"); //$NON-NLS-1$
						}
					}
				}
				// This name is used only in the scriptlet text built when contextAttributes is not
				// a WebContextAttributes. It has to match the shared/non-shared choice made above.
				String methodName = sharedGVs?"getSharedGlobalVariable":"getGlobalVariable";	//$NON-NLS-1$ //$NON-NLS-2$
				StringBuffer special = new StringBuffer();
				special.append('"').append(JSON_WIDGET_SETTINGS_SPECIAL).append('"').append(':').append('{');
				special.append('"').append(SPECIAL_GV_VALUE_LIST_STRING).append('"').append(':');
				special.append('"');
				// The variable's text is inserted between JSON quotes, escaped as a JSON string (quotes,
				// backslashes and slashes), so host data cannot end the string or the script.
				if (contextAttributes instanceof WebContextAttributes) {
					if (valueGVString != null) {
						special.append(JSONProperty.newInstance(null, valueGVString, false).toJSON());
					}
				}
				else {
					// Without web context attributes, a JSP expression is emitted that reads the
					// variable from the request when the page runs. It prints "" if the variable
					// is absent.
					String gvString = "((com.ibm.hats.common.TransformInfo)request.getAttribute(com.ibm.hats.common.CommonConstants.REQ_TRANSFORMINFO))."+methodName+"(\"" + valueVariable + "\")";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
					special.append("<%=").append(gvString).append("==null?\"\":").append(gvString).append(".getString(\";\")%>");	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
				}
				
				special.append('"');
				if (captionVariable != null && !captionVariable.equals("")) {	//$NON-NLS-1$
					// For web rendering, the caption entry is left out when the caption variable
					// was not found. In the JSP form it is always emitted and resolved when the
					// page runs.
					if (! (contextAttributes instanceof WebContextAttributes) || captionGVString != null) {
						special.append(',');
						special.append('"').append(SPECIAL_GV_CAPTION_LIST_STRING).append('"').append(':');
						special.append('"');
						if (contextAttributes instanceof WebContextAttributes) {
							if (captionGVString != null) {
								special.append(JSONProperty.newInstance(null, captionGVString, false).toJSON());
							}
						}
						else {
							String gvString = "((com.ibm.hats.common.TransformInfo)request.getAttribute(com.ibm.hats.common.CommonConstants.REQ_TRANSFORMINFO))."+methodName+"(\"" + captionVariable + "\")";	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
							special.append("<%=").append(gvString).append("==null?\"\":").append(gvString).append(".getString(\";\")%>");	//$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
						}				
						special.append('"');
					}
				}

				special.append('}');
				return special.toString();
			}			
		}
		return ""; //$NON-NLS-1$
	}
	
}
