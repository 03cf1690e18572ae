/*
 * Renders input component elements as Dojo validation text boxes, following the same per-element
 * template flow as the plain text box but also injecting the widget settings as JSON into each
 * block. The settings hold a regular expression, prompt and invalid messages, a flag for using the
 * default invalid message and a validate-on-submit flag, with defaults kept in one static
 * Properties. The prompt and invalid messages are HTML-escaped on a copy before the base class
 * serializes them. For the settings editor, the class describes a single property page, lists its
 * custom properties and names a custom composite class.
 */
package com.ibm.hats.transform.widgets.dojo;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.ICustomPropertySupplier2;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.HTMLUniqueIDManager;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class ValidationTextBoxWidget extends ADojoWidget implements HTMLRenderer, ICustomPropertySupplier2 {
	
	public static final String COPYRIGHT="\u00A9 Copyright Example Widgets Company 2007, 2011.";
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.dojo.ValidationTextBoxWidget";
	/**
	 * Returned as a plain string by getCustomCompositeName; this class neither loads nor
	 * references that composite class directly.
	 */
	private static final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.DojoValidationTextBoxSettingsComposite";
	
	public static final String OUTPUT_TEMPLATE = "/com/ibm/hats/transform/widgets/dojo/ValidationTextBoxWidgetTemplate.Template";
	
	public static final String PROPERTY_REGULAR_EXPRESSION = "regExp"; //$NON-NLS-1$
	public static final String PROPERTY_PROMPT_MESSAGE = "promptMessage"; //$NON-NLS-1$
	public static final String PROPERTY_INVALID_MESSAGE = "invalidMessage"; //$NON-NLS-1$
	public static final String PROPERTY_USE_DEFAULT_INVALID_MESSAGE = "useDefaultInvalidMessage"; //$NON-NLS-1$
	public static final String PROPERTY_VALIDATE_ON_SUBMIT = "validateOnSubmit"; //$NON-NLS-1$
	
	/**
	 * One static, public Properties object shared by all instances; getDefaultValues returns this
	 * same object rather than a copy.
	 */
	public static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_REGULAR_EXPRESSION, ""); //$NON-NLS-1$
		defaults.put(PROPERTY_PROMPT_MESSAGE, ""); //$NON-NLS-1$
		// The default invalid message is on by default, which is why the custom invalid message
		// below starts empty.
		defaults.put(PROPERTY_USE_DEFAULT_INVALID_MESSAGE, "true"); //$NON-NLS-1$
		defaults.put(PROPERTY_INVALID_MESSAGE, ""); //$NON-NLS-1$
		defaults.put(PROPERTY_VALIDATE_ON_SUBMIT, "true"); //$NON-NLS-1$
	}

	public ValidationTextBoxWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}
	
	public String[] getDojoRequires(){
		String[] requires = new String[]{"dijit/form/ValidationTextBox"};
		if(isBidi) requires[0] = "bidi/ValidationTextBoxVisBidi";
		// When AMD is off, the dotted legacy name replaces the slash path, and the bidi variant
		// still takes precedence.
		if (!isDojoAMD()){
			requires[0] = "dijit.form.ValidationTextBox";
			if(isBidi) requires[0] = "bidi.ValidationTextBoxVisBidi";
		}
		return requires;		
	}

	public String[] getDojoStylesheets(String dojoThemeName, short dojoMajorVersion, short dojoMinorVersion) {
		return null;
	}
	
	public StringBuffer drawHTML() {
		if (ContextAttributes.anyLogging){
			try {((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");}
			catch (Exception ex){}
		}
		StringBuffer result = new StringBuffer();
		// A null or empty element array returns an empty buffer without reading the form id or the
		// settings.
		if (componentElements == null || componentElements.length == 0){
			if (ContextAttributes.anyLogging){
				try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML",new StringBuffer());}
				catch (Exception ex){}
			}
			return result;
		}
		String formId = contextAttributes.getFormID();
		HTMLUniqueIDManager idGen = null;
		String renderId = "";
		// Web contexts reuse the request's id manager. Other contexts create a new one and append
		// this widget's absolute hash code to the render id.
		if (contextAttributes instanceof WebContextAttributes) {
			WebContextAttributes contextattr = (WebContextAttributes) contextAttributes;
			idGen = contextattr.getRequestIDManager();
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#");
		} else {
			idGen = new HTMLUniqueIDManager();
			renderId = idGen.makeFullRenderIdForWidget(formId, "_tag#") + Math.abs(this.hashCode());
		}
		for (int i=0; i < componentElements.length; i++){
			// The cast requires InputComponentElement. Captions are rewritten in place, with
			// reversal first and then addLRO when both flags are set.
			InputComponentElement ice = (InputComponentElement)componentElements[i];
			
			if (bidiTextReverse) {
				String s = ice.getCaption();
				s = DojoWidgetUtilities.reverse(s);
				ice.setCaption(s);
			}
			if (isBidi) {
				String s = ice.getCaption();
				s = DojoWidgetUtilities.addLRO(s);
				ice.setCaption(s);
			}
			
			String elementId = idGen.makeFullComponentElementIdForWidget(renderId, i, "%_ce#");
			Properties tagReplacements = new Properties();
			tagReplacements.put("<HATS:ElementId/>", elementId);
			tagReplacements.put("<HATS:JSON/>", ice.toJSON());
			// Settings JSON is rebuilt for every element from the same instance settings, so all
			// blocks from one call carry identical validation settings.
			tagReplacements.put("%%DOJOWidgetSettings%%", generateSettingsJSONData(settings));
			
			// Bidi swaps the template's legacy module name and replaces its type entry with visual
			// mode and the base widget's direction.
			if (isBidi) {
				tagReplacements.put("dijit.form.ValidationTextBox", "bidi.ValidationTextBoxVisBidi");
				tagReplacements.put("\"type\":inputType", "isVisualMode: true, dir: " + bidi_dir);
			}
			
			result.append(DojoWidgetUtilities.generateDojoWidgetOutput(ValidationTextBoxWidget.OUTPUT_TEMPLATE, tagReplacements)).append("\n");
			// Runs on the whole accumulated buffer after each append.
			updateTemplateDataForDojoAMD(result);
		}
		if (ContextAttributes.anyLogging){
			try {((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML",result);}
			catch (Exception ex){}
		}
		return result;
	}
	
	/**
	 * Unlike drawHTML, this uses the passed widgetSettings instead of the instance settings and
	 * supplies no element id or JSON.
	 */
	public StringBuffer expand(String componentName, Properties widgetSettings){
		Properties tagReplacements = new Properties();
		tagReplacements.put("%%DOJOWidgetSettings%%", generateSettingsJSONData(widgetSettings));
		StringBuffer result = new StringBuffer(DojoWidgetUtilities.generateDojoWidgetOutput(ValidationTextBoxWidget.OUTPUT_TEMPLATE, tagReplacements)).append("\n");
		updateTemplateDataForDojoAMD(result);
		return result;		
	}
	
	/**
	 * Overrides super.generateSettingsJSONData to HTML-escape the prompt and invalid messages
	 * on a copy of the settings before they are converted.
	 * @param widgetSettings the widget settings.
	 * @return String the JSON format of the widget settings.
	 */
	public String generateSettingsJSONData(Properties widgetSettings) {
		// Cloning leaves the caller's Properties unchanged, and only the copy gets escaped
		// messages. A null argument throws NullPointerException here.
		Properties p = (Properties)widgetSettings.clone();
		// Only keys that are present are escaped. The value is cast to String, so a non-String
		// value throws ClassCastException.
		if(p.containsKey(PROPERTY_PROMPT_MESSAGE))
			p.put(PROPERTY_PROMPT_MESSAGE, HTMLWidgetUtilities.htmlEscape(true, (String)p.get(PROPERTY_PROMPT_MESSAGE), false));
		if(p.containsKey(PROPERTY_INVALID_MESSAGE))
			p.put(PROPERTY_INVALID_MESSAGE, HTMLWidgetUtilities.htmlEscape(true, (String)p.get(PROPERTY_INVALID_MESSAGE), false));
		return super.generateSettingsJSONData(p);
	}
	
	/**
	 * Returns the same shared defaults for any page number, matching the single page reported
	 * below.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}
	
	public int getPropertyPageCount() {
		return 1;
	}
	
	/**
	 * Builds four properties in display order: prompt message, the use-default flag, the invalid
	 * message and validate on submit. Labels come from the bundle, so a missing key makes
	 * getString throw MissingResourceException.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {
		Vector v = new Vector();
		HCustomProperty c;
		
		c = HCustomProperty.new_String(PROPERTY_PROMPT_MESSAGE, bundle.getString("DOJO_VALIDATION_TEXT_PROMPT_MESSAGE"), false, null, defaults.getProperty(PROPERTY_PROMPT_MESSAGE), null, "com.ibm.hats.doc.hats5616");
		v.add(c);
	
		// Created as a reverse-parent boolean that defaults to true. The invalid message below
		// names it as its parent through setParent.
		c = HCustomProperty.new_ReverseParentBoolean(PROPERTY_USE_DEFAULT_INVALID_MESSAGE, bundle.getString("DOJO_VALIDATION_TEXT_USE_DEFAULT_INVALID_MESSAGE"), true, null, "com.ibm.hats.doc.hats5609");
		v.add(c);
		
		c = HCustomProperty.new_String(PROPERTY_INVALID_MESSAGE, bundle.getString("DOJO_VALIDATION_TEXT_INVALID_MESSAGE"), false, null, defaults.getProperty(PROPERTY_INVALID_MESSAGE), null, "com.ibm.hats.doc.hats5610");
		c.setParent(PROPERTY_USE_DEFAULT_INVALID_MESSAGE);
		v.add(c);
		
		// A plain boolean that defaults to true, matching the validateOnSubmit entry in defaults.
		c = HCustomProperty.new_Boolean(PROPERTY_VALIDATE_ON_SUBMIT, bundle.getString("DOJO_RE_VALIDATE_ON_SUBMIT"), true, null, "com.ibm.hats.doc.hats5618");
		v.add(c);
		
		return v;
	}
	
	public String getCustomCompositeName() {
		return CUSTOM_COMPOSITE_CLASS_NAME;
	}
}
