/*
 * Renders one or more input components as groups of HTML radio buttons and describes the widget's
 * configurable settings. drawHTML turns each input element into a selection element whose choices
 * come from DropdownWidget.createListItems and picks a caption for it. It then hands the markup to
 * SLRadioButtonWidget.drawSelection, passing one shared StringBuffer and one HTMLElementFactory
 * built from the current settings. The static defaults table backs the caption lookups in drawHTML
 * and the initial values of the editor properties built by getCustomProperties. isPropertyAllowed
 * hides the hints option in the wizard unless the component class is exactly
 * InputWithHintsComponent.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class RadioButtonWidget extends Widget implements HTMLRenderer,IContextDependent
{
	private static final String Copyright = "(C) Copyright Example Company 2003.";

	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.RadioButtonWidget"; //$NON-NLS-1$

	/**
	 * Replaced on every non-empty drawHTML call with a factory built from that call's context
	 * attributes and settings.
	 */
	private HTMLElementFactory htmlElementFactory = null;
	
	public static final String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable"; //$NON-NLS-1$
	public static final String PROPERTY_VALUE_VARIABLE = "valueVariable"; //$NON-NLS-1$
	public static final String PROPERTY_CAPTION_VARIABLE = "captionVariable"; //$NON-NLS-1$
	public static final String PROPERTY_SOURCE_STRING = "useString"; //$NON-NLS-1$
	public static final String PROPERTY_LIST_ITEMS = "stringListItems"; //$NON-NLS-1$
	public static final String PROPERTY_SHARED_GVS = "sharedGVs"; //$NON-NLS-1$
	public static final String PROPERTY_SOURCE_HINTS = "useHints"; //$NON-NLS-1$
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow"; //$NON-NLS-1$
		
	/**
	 * Shared by every instance and filled once at class load. drawHTML falls back to it for
	 * captionSource and caption, and getCustomProperties uses it for initial editor values.
	 */
	public static Properties defaults = new Properties();

	static
	{
		defaults.put(PROPERTY_SOURCE_VARIABLE, "false"); //$NON-NLS-1$
		defaults.put(PROPERTY_VALUE_VARIABLE, ""); //$NON-NLS-1$
		defaults.put(PROPERTY_CAPTION_VARIABLE, ""); //$NON-NLS-1$
		defaults.put(PROPERTY_SOURCE_STRING, "true"); //$NON-NLS-1$
		defaults.put(PROPERTY_LIST_ITEMS, ""); //$NON-NLS-1$
		defaults.put(PROPERTY_SHARED_GVS, "false"); //$NON-NLS-1$
		defaults.put(PROPERTY_SOURCE_HINTS, "true"); //$NON-NLS-1$
		defaults.put(PROPERTY_COLUMNS_PER_ROW, "1"); //$NON-NLS-1$
		defaults.put("captionSource", "COMPONENT"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("caption", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("autoSubmitOnSelect", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("showSubmitButton", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("captionType", "DESCRIPTION"); //$NON-NLS-1$ //$NON-NLS-2$
		// The style class entries take their property names and default values from
		// HTMLWidgetUtilities. The table, label, radio button and description classes get that
		// helper's defaults, while the row, cell and caption cell classes start empty.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				HTMLWidgetUtilities.getDefaultElementStyle("table")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"),
				""); //$NON-NLS-1$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),
				""); //$NON-NLS-1$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"),
				""); //$NON-NLS-1$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				HTMLWidgetUtilities.getDefaultElementStyle("label")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"),
				HTMLWidgetUtilities.getDefaultElementStyle("radioButton")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("description"),
				HTMLWidgetUtilities.getDefaultElementStyle("description")); //$NON-NLS-1$ //$NON-NLS-2$
	}
	
	public RadioButtonWidget(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements,settings);
	}
	
	public StringBuffer drawHTML()
	{
		// No elements means no markup: an empty buffer is returned before any factory is created.
		if (componentElements == null || componentElements.length == 0)
			return new StringBuffer();
		
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		// CSS class overrides and the free-form style setting must be applied before the loop,
		// because the same factory is passed to drawSelection for every element.
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));	//$NON-NLS-1$

		boolean sharedGVs = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHARED_GVS, false);
		// With sharedGVs true the list items are looked up in the context attribute
		// sharedGlobalVariables. Otherwise they come from globalVariables.
		Hashtable globalVariables = (Hashtable)getContextAttribute(sharedGVs ? "sharedGlobalVariables" : "globalVariables"); //$NON-NLS-1$ //$NON-NLS-2$
		
		StringBuffer sb = new StringBuffer(256);
		String caption = null;
		// Read once outside the loop, so every element in a call follows the same caption rule.
		// The class default COMPONENT applies when the setting is absent.
		String captionSource = settings.getProperty("captionSource",//$NON-NLS-1$
				defaults.getProperty("captionSource"));//$NON-NLS-1$
		for (int i = 0; i<componentElements.length; i++)
		{
			// Each element must be an InputComponentElement; any other type fails here with a
			// ClassCastException.
			InputComponentElement ice = (InputComponentElement)componentElements[i];
			// The radio choices come from DropdownWidget.createListItems, applied to the element's
			// text, the settings, the chosen global variable table and the element's hints. The
			// result is wrapped with the element in a SelectionComponentElement.
			SelectionComponentElement sel = new SelectionComponentElement(ice,
					DropdownWidget.createListItems(ice.getText(),settings,globalVariables,ice.getHints()));
			// COMPONENT takes the caption from the screen element after convertBidi. Any other
			// value, such as VALUE, uses the custom caption setting, which defaults to an empty
			// string.
			if (captionSource.equals("COMPONENT")) { //$NON-NLS-1$
				caption = convertBidi(ice.getCaption());
			}
			else {
				caption = settings.getProperty("caption",//$NON-NLS-1$
						defaults.getProperty("caption"));//$NON-NLS-1$
			}			
			// Markup for this element is appended straight into sb, so the output order matches
			// the order of componentElements.
			SLRadioButtonWidget.drawSelection(sel,caption,settings,htmlElementFactory,sb, contextAttributes);

			// A line break separates consecutive groups but none follows the last one. With three
			// elements, breaks are appended after indices 0 and 1 only.
			if (i < (componentElements.length-1))
				sb.append("<br>"); //$NON-NLS-1$
		}
		return sb;
	}


	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Every page number yields the same shared defaults object, not a copy.
	 */
	public Properties getDefaultValues(int iPageNumber) {
		return defaults;
	}

	/**
	 * Builds the editor descriptors in display order. Items given a parent via setParent are tied
	 * to that property: the value and caption variables to the global-variable option, and the
	 * list items to the string option.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
	{
		Vector v = new Vector();

		HCustomProperty c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_VARIABLE, bundle.getString("FILL_FROM_GLOBAL_VARIABLE"), false, null, "com.ibm.hats.doc.hats1345"); //$NON-NLS-1$ //$NON-NLS-2$
		v.add(c);
		
		c = HCustomProperty.new_String(PROPERTY_VALUE_VARIABLE, bundle.getString("TEXT_WIDGET_GV_FOR_VALUES"), false, null, "", null, "com.ibm.hats.doc.hats1346"); //$NON-NLS-1$ //$NON-NLS-2$
		c.setParent(PROPERTY_SOURCE_VARIABLE);
		v.add(c);

		c = HCustomProperty.new_String(PROPERTY_CAPTION_VARIABLE, bundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"), false, null, "", null, "com.ibm.hats.doc.hats1347"); //$NON-NLS-1$ //$NON-NLS-2$
		c.setParent(PROPERTY_SOURCE_VARIABLE);
		v.add(c);

		c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_STRING, bundle.getString("FILL_FROM_STRING"), false, null, "com.ibm.hats.doc.hats1348"); //$NON-NLS-1$ //$NON-NLS-2$
		v.add(c);
		
		c = HCustomProperty.new_String(PROPERTY_LIST_ITEMS, bundle.getString("TEXT_WIDGET_LIST_ITEMS"), false, null, "", null, "com.ibm.hats.doc.hats1349"); //$NON-NLS-1$ //$NON-NLS-2$
		c.setParent(PROPERTY_SOURCE_STRING);
		v.add(c);

		c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_HINTS, bundle.getString("FILL_FROM_HINTS"), false, null, "com.ibm.hats.doc.hats1350"); //$NON-NLS-1$ //$NON-NLS-2$
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());

		//A combo box for configuring where the caption should get its data.
		String[] captionSourceLabels = new String[] {
				bundle.getString("CAPTION_EXTRACT"),	//$NON-NLS-1$
				bundle.getString("CAPTION_CUSTOM")	//$NON-NLS-1$
		};		
		String[] captionSourceValues = new String[] {
				"COMPONENT",		//$NON-NLS-1$
				"VALUE"			//$NON-NLS-1$
		};
		// The enumeration starts at the class default COMPONENT, the same fallback drawHTML uses.
		String sCaptionSource = defaults.getProperty("captionSource"); //$NON-NLS-1$
		c = HCustomProperty.new_Enumeration("captionSource",//$NON-NLS-1$
				bundle.getString("CAPTION"), false,  captionSourceLabels, captionSourceValues,//$NON-NLS-1$
				sCaptionSource, null, "com.ibm.hats.doc.hats1264"); //$NON-NLS-1$ //$NON-NLS-2$
		v.add(c);		

		//A text field for providing a custom caption 
		c = HCustomProperty.new_String("caption",//$NON-NLS-1$
				bundle.getString("CUSTOM_CAPTION"), false, null,//$NON-NLS-1$
				defaults.getProperty("caption"), null, "com.ibm.hats.doc.hats1388");//$NON-NLS-1$ //$NON-NLS-2$
		c.setParent("captionSource");//$NON-NLS-1$
		// The custom caption field is tied to captionSource and enabled only for the VALUE choice,
		// a non-COMPONENT value that makes drawHTML read the caption setting.
		c.setChildEnablementValues( new String[] {"VALUE"});//$NON-NLS-1$
		v.add(c);

		c = new HCustomProperty(PROPERTY_COLUMNS_PER_ROW, 8, bundle.getString("NUMBER_COLUMNS_PER_ROW"), true, null, null, "1", null, "com.ibm.hats.doc.hats1271"); //$NON-NLS-1$ //$NON-NLS-2$
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				bundle.getString("LABEL_STYLE_CLASS"), false, //$NON-NLS-1$
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1355"); //$NON-NLS-1$
		v.add(c);

		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"),
				bundle.getString("RADIO_BUTTON_STYLE_CLASS"), false, //$NON-NLS-1$
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton")), //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1389"); //$NON-NLS-1$
		v.add(c);

		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("description"),
				bundle.getString("RADIO_BUTTON_DESCRIPTION_STYLE_CLASS"), false, //$NON-NLS-1$
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("description")), //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1300"); //$NON-NLS-1$
		v.add(c);
	
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				bundle.getString("TABLE_STYLE_CLASS"), false, //$NON-NLS-1$
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), //$NON-NLS-1$
				null, "com.ibm.hats.doc.hats1207"); //$NON-NLS-1$
		v.add(c);
	
		c = HCustomProperty.new_Style("style", bundle.getString("STYLE"), false, "", null, "com.ibm.hats.doc.hats1209"); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		v.add(c);
		
		return v;
	}
	
//	Cached Class for InputWithHintsComponent
	static Class cachedInputWithHintsComponentClass;
	
	/**
	 * Only the hints source option in the wizard can be filtered. Every other name, and any call
	 * outside the wizard, returns true.
	 */
	public boolean isPropertyAllowed(String name, Hashtable contextAttributes) {
		Boolean inWizard = (Boolean)contextAttributes.get("inWizard"); //$NON-NLS-1$
		if(inWizard!=null && inWizard.booleanValue() && name.equals(PROPERTY_SOURCE_HINTS))
		{
			String componentClassName = (String)contextAttributes.get("componentClassName"); //$NON-NLS-1$
			if(componentClassName!=null)
			{
				try
				{
					Class c;
					ClassLoader cl = (ClassLoader) contextAttributes.get("classLoader"); //$NON-NLS-1$
					// Loads the component class without running its static initialization. It uses
					// the loader from the context when one is given and this class's loader
					// otherwise.
					c = Class.forName(componentClassName,false,(cl!=null) ? cl:getClass().getClassLoader());
					// Comparison is by Class identity, so a subclass of InputWithHintsComponent,
					// or the same class from another loader, counts as a mismatch and hides the
					// option.
					if (!c.equals(cachedInputWithHintsComponentClass == null ? (cachedInputWithHintsComponentClass = classForName("com.ibm.hats.transform.components.InputWithHintsComponent")) : cachedInputWithHintsComponentClass)) {
						return false;
					}
				}
				catch(Exception ex)
				{
					// Exceptions from the lookup are printed and fall through to true, leaving the
					// option visible.
					ex.printStackTrace();
				}
			}
		}
		
		return true;
	}

	public boolean isAllowed(Hashtable contextAttributes) {
		return true;
	}
	
	/**
	 * Converts the checked ClassNotFoundException into an unchecked NoClassDefFoundError with the
	 * same message, so the call can sit inside an expression. Being an Error, it is not caught by
	 * the catch(Exception) block in isPropertyAllowed.
	 */
	static Class classForName(String className) {
		try
		{
			return Class.forName(className);
		}
		catch(java.lang.ClassNotFoundException e)
		{
			throw new java.lang.NoClassDefFoundError(e.getMessage());
		}
	}
}
