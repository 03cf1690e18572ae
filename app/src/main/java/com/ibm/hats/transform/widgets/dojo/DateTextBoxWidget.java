package com.ibm.hats.transform.widgets.dojo;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertyValidator;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * 
 * The DateTextBoxWidget class is a widget that represents the DateTextBox Dojo widget.
 * 
 */
public class DateTextBoxWidget extends ADojoWidget implements HTMLRenderer {

    /**
	 ** copyright notice.
	 **/
	public static final String COPYRIGHT = "\u00A9 Copyright Sample Vendor 2007, 2011."; //$NON-NLS-1$

    /**
	 ** Contains the name of this class for internal use.
	 **/
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.dojo.DateTextBoxWidget"; //$NON-NLS-1$

    /**
     * Specifies the name of the template file.
     */
    public static final String OUTPUT_TEMPLATE = "/com/ibm/hats/transform/widgets/dojo/DateTextBoxWidgetTemplate.Template";  //$NON-NLS-1$

    /**
	 ** custom property constants
	 **/
	public static final String PROPERTY_PATTERN = "pattern";
	public static final String PROPERTY_RESTRICT_MIN_DATE = "restrictMinDate";
	public static final String PROPERTY_RANGE_START = "rangeStart";
	public static final String PROPERTY_RESTRICT_MAX_DATE = "restrictMaxDate";
	public static final String PROPERTY_RANGE_END = "rangeEnd";
	public static final String PROPERTY_DEFAULT_VALUE = "defaultValue";
	public static final String PROPERTY_USE_DEFAULT_INVALID_MESSAGE = "useInvalidMessage";
	public static final String PROPERTY_INVALID_MESSAGE = "invalidMessage";
	public static final String PROPERTY_USE_DEFAULT_RANGE_MESSAGE = "useRangeMessage";
	public static final String PROPERTY_RANGE_MESSAGE = "rangeMessage";
	public static final String PROPERTY_PROMPT_MESSAGE = "promptMessage";
	public static final String FIX_DATE_PATTERN = "MM/dd/yyyy";
	public static final String PROPERTY_VALIDATE_ON_SUBMIT = "validateOnSubmit";	
	
    public static Properties defaults  = null;
    static {
    	defaults = new Properties();
    	defaults.put(DateTextBoxWidget.PROPERTY_PATTERN, DateTextBoxWidget.FIX_DATE_PATTERN);
    	defaults.put(DateTextBoxWidget.PROPERTY_RESTRICT_MIN_DATE, "false");
    	defaults.put(DateTextBoxWidget.PROPERTY_RANGE_START, "");
    	defaults.put(DateTextBoxWidget.PROPERTY_RESTRICT_MAX_DATE, "false");
    	defaults.put(DateTextBoxWidget.PROPERTY_RANGE_END, "");
    	defaults.put(DateTextBoxWidget.PROPERTY_DEFAULT_VALUE, "");
    	defaults.put(DateTextBoxWidget.PROPERTY_USE_DEFAULT_INVALID_MESSAGE, "true");
    	defaults.put(DateTextBoxWidget.PROPERTY_INVALID_MESSAGE, "");
    	defaults.put(DateTextBoxWidget.PROPERTY_USE_DEFAULT_RANGE_MESSAGE, "true");
    	defaults.put(DateTextBoxWidget.PROPERTY_RANGE_MESSAGE, "");
    	defaults.put(DateTextBoxWidget.PROPERTY_PROMPT_MESSAGE, "");
    	defaults.put(DateTextBoxWidget.PROPERTY_VALIDATE_ON_SUBMIT, "true");
    }

	/**
	 * Private class used to validate the date properties.
	 */
	private class DatePropertyValidator implements ICustomPropertyValidator {
		/**
		 * Built only when a pattern is given. The pattern-property validator passes null, so it
		 * parses nothing and only checks that the value is itself a usable pattern.
		 */
		private SimpleDateFormat sdf;
		private String fieldNameProperty;
		private String dependsProp;
		private boolean allowEmpty;

		/**
		 * Creates a validator that does not depend on another property.
		 * 
		 * @param pattern The pattern string of the date to be validated.
		 * @param fieldNameProperty The property name defined in the resource bundle, to be included in the error message.
		 * @param allowEmpty Whether an empty value is accepted.
		 */
		public DatePropertyValidator(String pattern, String fieldNameProperty, boolean allowEmpty){
			this(pattern, fieldNameProperty, null, allowEmpty);
		}
		
		/**
		 * @param pattern The pattern string of the date to be validated.
		 * @param fieldNameProperty The property name defined in the resource bundle, to be included in the error message.
		 * @param dependsProp The property that this property depends on.
		 * @param allowEmpty Whether an empty value is accepted.
		 */
		public DatePropertyValidator(String pattern, String fieldNameProperty, String dependsProp, boolean allowEmpty){
			if (pattern != null) {
				sdf = new SimpleDateFormat(pattern);
				// Strict parsing rejects out-of-range parts such as "13/45/2020" instead of
				// rolling them into a later date.
				sdf.setLenient(false);
			}
			this.fieldNameProperty = fieldNameProperty;
			this.dependsProp = dependsProp;
			this.allowEmpty = allowEmpty;
		}
		/**
		 * Method that will validate the specified property based on the value specified by the user.
		 */
		public boolean validateValue(String key, String value, Properties settings) {
			// Missing input counts as valid, so the property editor shows no error for an absent
			// key, value or settings.
			if (key == null || value == null || settings == null) return true;
			if (dependsProp != null) {
				// A range bound is checked only while its controlling restrict flag is true. With
				// the flag off, any text, even a malformed date, is accepted.
				if (!CommonScreenFunctions.getSettingProperty_boolean(settings, dependsProp, false)) return true; //required only if we depend on the property specified, and it's true
			}
			
			// Only an exact empty string is let through. Whitespace-only text still goes to the
			// parser and fails.
			if (allowEmpty && value.equals("")) return true;

			// SimpleDateFormat.parse accepts a valid leading date and ignores the rest, so
			// "01/02/2020xyz" passes.
			try {
				if (sdf != null)
					sdf.parse(value);

				// The constructor throws IllegalArgumentException for a malformed pattern. The
				// caught exception turns this into a false result.
				if (key.equals(DateTextBoxWidget.PROPERTY_PATTERN) && value != null)
					new SimpleDateFormat(value); //will raise an exception if the pattern is not valid
			} catch (Exception e) {
				return false; //an exception occurred, fail the validation with a "false" return value
			}

			return true;
		}

		/**
		 * Method that will return the error message for the specified property.
		 */
		public String getErrorMessage(String key, String value, ResourceBundle bundle) {
			// The pattern property reports the bad pattern text itself. Every other property names
			// its field, taken from the bundle entry given as fieldNameProperty.
			if (key.equals(DateTextBoxWidget.PROPERTY_PATTERN))
				return MessageFormat.format(bundle.getString("CALENDAR_INVALID_PATTERN"), value); //$NON-NLS-1$
			else
				return MessageFormat.format(bundle.getString("CALENDAR_INVALID_DATE"), removeAcceleratorCharacter(bundle.getString(fieldNameProperty))); //$NON-NLS-1$

		}
		
		/**
		 * Removes any occurence of the '&' character in the supplied string
		 *
		 * @param str  the original string
		 *
		 * @return  the original string with all occurences of '&' removed
		 */
		private String removeAcceleratorCharacter(String str){
			// Bundle labels mark mnemonic letters with '&'. It is stripped so the marker does not
			// show in error text, e.g. "Def&ault" becomes "Default".
			char acceleratorChar = '&';
			StringBuffer newStr = new StringBuffer();
			for (int i=0;i<str.length();i++){
				if (str.charAt(i)!=acceleratorChar){
					newStr.append(str.charAt(i));
				}
			}
			return newStr.toString();
		}  
		
	}
    /**
     * The constructor for the DateTextBoxWidget.
     *
     * @param componentElements the component elements associated with the widget.
     * @param settings widget settings as passed to the constructor.
     *
     */
    public DateTextBoxWidget(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}

    /**
     * Returns a list of dojo.require statements that must be included in the
     * compiled JavaScript to support this widget's functionality.
     * 
     * @return a String list of the Dojo requirements.
     */
    public String[] getDojoRequires() {
    	// AMD loaders take slash-separated module ids, while legacy Dojo uses dotted names. The
    	// single entry is rewritten when AMD is not in use.
    	String[] requires = {"dijit/form/DateTextBox"};
    	if (!isDojoAMD()) {
    		requires[0] = "dijit.form.DateTextBox";
    	}
        return requires;
    }

    /**
     * This widget has no other stylesheets requirements beyond the theme stylesheet.
     * 
     * @return <code>null</code>.
     */
    public String[] getDojoStylesheets(String dojoThemeName, short dojoMajorVersion, short dojoMinorVersion) {
        return null;
    }

    /**
     * Produces HTML and JavaScript output that will be included in the page.
     *
     * @return a StringBuffer containing the HTML/JavaScript output for the page.
     */
    public StringBuffer drawHTML() {
        final String METHOD_NAME = "drawHTML"; //$NON-NLS-1$
        if (ContextAttributes.anyLogging) {
            try {
                ((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, METHOD_NAME); //$NON-NLS-1$
            } catch (Exception e) {
            }
        }
        StringBuffer result = new StringBuffer();
        // With no elements there is nothing to render. The empty buffer is returned after logging
        // the exit.
        if (componentElements == null || componentElements.length == 0) {
            if (ContextAttributes.anyLogging) {
                try {
                    ((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, METHOD_NAME, new StringBuffer()); //$NON-NLS-1$
                } catch (Exception e) {
                }
            }
            return result; // no component elements found
        }
        String formId = contextAttributes.getFormID();
        HTMLUniqueIDManager idGen = null;
        String renderId = "";
        if(contextAttributes instanceof WebContextAttributes){
			WebContextAttributes contextattr = (WebContextAttributes)contextAttributes;
			idGen = contextattr.getRequestIDManager();
			// On the web, the request-scoped manager keeps ids unique across all widgets on the
			// page.
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#");
		}
		else{
			idGen = new HTMLUniqueIDManager();
			// Outside a web context a fresh manager starts its counters again, so this object's
			// hash code is appended to keep the render id from colliding with other widgets.
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#") + Math.abs(this.hashCode());
		}
        for (int i = 0; i < componentElements.length; i++) {

            // Every element must be an InputComponentElement, or this cast throws
            // ClassCastException.
            InputComponentElement ice = (InputComponentElement) componentElements[i];
			// Caption is passed to the template and must be flipped here
            if (bidiTextReverse)
                ice.setCaption(DojoWidgetUtilities.reverse(ice.getCaption()));
			// Caption is passed to the template and must be wrapped in LRO and PDF
            if (isBidi)
           	    ice.setCaption(DojoWidgetUtilities.addLRO(ice.getCaption()));

			// The element index i keeps ids distinct when one widget renders several elements.
			String elementId = idGen.makeFullComponentElementIdForWidget(renderId, i, "%_ce#");
			Properties tagReplacements = new Properties();
			tagReplacements.put("<HATS:ElementId/>", elementId);
			tagReplacements.put("<HATS:JSON/>", ice.toJSON());
			// The escaped settings JSON is rebuilt for each element even though the settings do
			// not change inside the loop.
			tagReplacements.put("%%DOJOWidgetSettings%%", generateSettingsJSONData(this.settings));
	        result.append(DojoWidgetUtilities.generateDojoWidgetOutput(OUTPUT_TEMPLATE,tagReplacements)).append("\n"); //$NON-NLS-1$			
	        // Runs on the whole accumulated buffer after each append, so earlier elements' output
	        // is processed again on later passes.
	        updateTemplateDataForDojoAMD(result);

        }

        if (ContextAttributes.anyLogging) {
            try {
                ((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, METHOD_NAME, result); //$NON-NLS-1$
            } catch (Exception e) {
            }
        }
        return result;
    }
    /**
     * Expands a widget (i.e. to show advanced properties or hide them).
     *
     * @param componentName the *full* component name to expand
     * @param widgetSettings a Properties object containing all current settings for the widget
     *
     * @return a StringBuffer containing JavaScript calls that will be evaluated to expand the widget.
     */
    public StringBuffer expand(String componentName, Properties widgetSettings) {
	    Properties tagReplacements = new Properties();
		tagReplacements.put("%%DOJOWidgetSettings%%", generateSettingsJSONData(widgetSettings));
    	// Only the settings placeholder is filled. The element id and JSON tags stay as they
    	// appear in the template.
    	StringBuffer result = new StringBuffer(DojoWidgetUtilities.generateDojoWidgetOutput(OUTPUT_TEMPLATE,tagReplacements)).append("\n"); //$NON-NLS-1$
    	updateTemplateDataForDojoAMD(result);
    	return result;
    }

    /**
	 * Returns a string containing the javascript structure (actually, a JSON-style object) with the appropriate settings data
	 *
	 * @param widgetSettings the full list of Property definitions and default settings for the widget.
	 **/
    public String generateSettingsJSONData(Properties widgetSettings)
    {
    	// Works on a clone so that escaping never changes the caller's settings. Escaping the
    	// original twice would double-encode the messages on each render.
    	Properties p = (Properties)widgetSettings.clone();

    	// Escape the string message properties
    	if (p.containsKey(PROPERTY_INVALID_MESSAGE))
	       p.put(PROPERTY_INVALID_MESSAGE, HTMLWidgetUtilities.htmlEscape(true, (String)p.get(PROPERTY_INVALID_MESSAGE), false));
    	if (p.containsKey(PROPERTY_RANGE_MESSAGE))
   		   p.put(PROPERTY_RANGE_MESSAGE, HTMLWidgetUtilities.htmlEscape(true, (String)p.get(PROPERTY_RANGE_MESSAGE), false));
    	if (p.containsKey(PROPERTY_PROMPT_MESSAGE))
    		p.put(PROPERTY_PROMPT_MESSAGE, HTMLWidgetUtilities.htmlEscape(true, (String)p.get(PROPERTY_PROMPT_MESSAGE), false));
    			
    	return super.generateSettingsJSONData(p);
    }

    
    /**
     * Returns the custom properties defined for this widget.
     *
     * @param iPageNumber the property page number.
     * @param properties a Properties object containing all current settings for the widget
     * @param resources the ResourceBundle containing translated text
     *
     * @return a Vector populated with a list of the custom properties for this widget.
     */
    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle resources) {
    	Vector vCustomProperties = new Vector();
    	HCustomProperty hcp = null;
    	// The null pattern makes this validator check only the syntax of the pattern string, not a
    	// date.
    	vCustomProperties.add(HCustomProperty.new_String(PROPERTY_PATTERN, resources.getString("CALENDAR_PATTERN"), false, null, defaults.getProperty(PROPERTY_PATTERN), new DatePropertyValidator(null, "CALENDAR_PATTERN", false), "com.ibm.hats.doc.hats5604")); //$NON-NLS-1$ //$NON-NLS-2$
    	vCustomProperties.add(HCustomProperty.new_Separator());
		vCustomProperties.add(HCustomProperty.new_Boolean(PROPERTY_RESTRICT_MIN_DATE, resources.getString("CALENDAR_RESTRICT_EARLIEST_DATE"), false, null, "com.ibm.hats.doc.hats5605")); //$NON-NLS-1$ //$NON-NLS-2$
		// Range values are always validated against the fixed MM/dd/yyyy format, whatever display
		// pattern the user chose. The validator applies only while restrictMinDate is true.
		hcp = new HCustomProperty(PROPERTY_RANGE_START, 0, resources.getString("CALENDAR_DATE_MMDDYY"), false, null, null, defaults.getProperty(PROPERTY_RANGE_START), new DatePropertyValidator(DateTextBoxWidget.FIX_DATE_PATTERN, "CALENDAR_RESTRICT_EARLIEST_DATE", PROPERTY_RESTRICT_MIN_DATE, false), "com.ibm.hats.doc.hats5606"); //$NON-NLS-1$
		hcp.setParent(PROPERTY_RESTRICT_MIN_DATE);
		vCustomProperties.add(hcp);
		vCustomProperties.add(HCustomProperty.new_Boolean(PROPERTY_RESTRICT_MAX_DATE, resources.getString("CALENDAR_RESTRICT_LATEST_DATE"), false, null, "com.ibm.hats.doc.hats5607")); //$NON-NLS-1$ //$NON-NLS-2$
		// This one uses restrictMaxDate as its controlling flag, and it does not allow empty
		// values while that flag is on.
		hcp = new HCustomProperty(PROPERTY_RANGE_END, 0, resources.getString("DOJO_DATE_TEXT_DATE_MMDDYY2"), false, null, null, defaults.getProperty(PROPERTY_RANGE_END), new DatePropertyValidator(DateTextBoxWidget.FIX_DATE_PATTERN, "CALENDAR_RESTRICT_LATEST_DATE", PROPERTY_RESTRICT_MAX_DATE, false), "com.ibm.hats.doc.hats5606"); //$NON-NLS-1$
		hcp.setParent(PROPERTY_RESTRICT_MAX_DATE);
		vCustomProperties.add(hcp);
		// A default value is optional, so empty is allowed. If given, it must parse as MM/dd/yyyy.
		vCustomProperties.add(new HCustomProperty(PROPERTY_DEFAULT_VALUE, 0, resources.getString("CALENDAR_DEFAULT_VALUE"), false, null, null, defaults.getProperty(PROPERTY_DEFAULT_VALUE), new DatePropertyValidator(DateTextBoxWidget.FIX_DATE_PATTERN, "CALENDAR_DEFAULT_VALUE", true), "com.ibm.hats.doc.hats5608")); //$NON-NLS-1$ //$NON-NLS-2$
		vCustomProperties.add(HCustomProperty.new_Separator());
		// A reverse-parent boolean: its child message field is editable while the box is
		// unchecked, meaning a custom message is used.
		hcp = HCustomProperty.new_ReverseParentBoolean(PROPERTY_USE_DEFAULT_INVALID_MESSAGE, resources.getString("DOJO_DATE_TEXT_USE_DEFAULT_INVALID_MESSAGE"), true, null, "com.ibm.hats.doc.hats5609"); //$NON-NLS-1$
		vCustomProperties.add(hcp);
		hcp = HCustomProperty.new_String(PROPERTY_INVALID_MESSAGE, resources.getString("DOJO_DATE_TEXT_INVALID_MESSAGE"), false, null, defaults.getProperty(PROPERTY_INVALID_MESSAGE), null, "com.ibm.hats.doc.hats5610"); //$NON-NLS-1$
		hcp.setParent(PROPERTY_USE_DEFAULT_INVALID_MESSAGE);
		vCustomProperties.add(hcp);
		hcp = HCustomProperty.new_ReverseParentBoolean(PROPERTY_USE_DEFAULT_RANGE_MESSAGE, resources.getString("DOJO_DATE_TEXT_USE_DEFAULT_RANGE_MESSAGE"), true, null, "com.ibm.hats.doc.hats5611"); //$NON-NLS-1$
		vCustomProperties.add(hcp);
		hcp = HCustomProperty.new_String(PROPERTY_RANGE_MESSAGE, resources.getString("DOJO_DATE_TEXT_RANGE_MESSAGE"), false, null, defaults.getProperty(PROPERTY_RANGE_MESSAGE), null, "com.ibm.hats.doc.hats5612"); //$NON-NLS-1$
		hcp.setParent(PROPERTY_USE_DEFAULT_RANGE_MESSAGE);
		vCustomProperties.add(hcp);
		vCustomProperties.add(HCustomProperty.new_String(PROPERTY_PROMPT_MESSAGE, resources.getString("DOJO_DATE_TEXT_PROMPT_MESSAGE"), false, null, defaults.getProperty(PROPERTY_PROMPT_MESSAGE), null, "com.ibm.hats.doc.hats5613")); //$NON-NLS-1$ //$NON-NLS-2$
		vCustomProperties.add(HCustomProperty.new_Separator());
		hcp = HCustomProperty.new_Boolean(PROPERTY_VALIDATE_ON_SUBMIT,resources.getString("DOJO_RE_VALIDATE_ON_SUBMIT"), true, null, "com.ibm.hats.doc.hats5617");
        vCustomProperties.add(hcp);
		return vCustomProperties;	
    }
    
    public int getPropertyPageCount() {
    	return 1;
    }
    
    public Properties getDefaultValues(int iPageNumber) {
    	// Returns the shared static instance, so a caller that changes it changes the defaults for
    	// every widget.
    	return defaults;
    }

}
