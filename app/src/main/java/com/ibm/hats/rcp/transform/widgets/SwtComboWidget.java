/*
 * Renders an input element as an editable SWT Combo whose list items come from settings, global
 * variables and the element's hints, and declares the settings the widget exposes. It reuses the
 * drawing path of SwtDropdownWidget and overrides only the dropdown creation. createDropdown turns
 * off auto-submit and the submit button, applies a BiDi description transform for bidirectional
 * code pages, and wraps the element and its list items in a SelectionComponentElement for the
 * factory. The typed text is then limited to the field length, or to a configured maximum when an
 * override is on. getCustomProperties lists the settings with parent-child links that control
 * which ones are enabled.
 */
package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.widgets.DropdownWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

import org.eclipse.swt.widgets.Combo;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * SwtComboWidget class is Drop down list/Combo box widget.
 * 
 */

public class SwtComboWidget extends SwtDropdownWidget
{
	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013.";

	/**
	 * Public, mutable, and shared by every instance; getDefaultValues returns this same object.
	 */
	public static Properties defaults;

	static
	{
		defaults = new Properties();
		defaults.put("useGlobalVariable", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("valueVariable", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("captionVariable", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("useString", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("useHints", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("stringListItems", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("sharedGVs", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("overrideMaxLen", "false");
		defaults.put("maxlen", "5");
		defaults.put("captionSource", "COMPONENT"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("caption", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("preserveColors", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("mapExtendedAttributes", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("overrideFont", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("font", "(default)-(default)-(default)"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("overrideColor", "false"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("foregroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("backgroundColor", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	/**
	 * Constructor
	 * 
	 * @param componentElements
	 *            component elements to be rendered
	 * @param settings
	 *            widget settings
	 */
	public SwtComboWidget(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);
	}

	protected Control createDropdown(Composite parent, InputComponentElement ice)
	{
		// A null element produces no control.
		if (ice == null)
			return null;
		// These inherited flags are cleared on every call, so this widget never submits on
		// selection and shows no submit button.
		autoSubmit = false;
		showSubmit = false;
		// The element and settings are transformed for BiDi only when the context's code page is
		// bidirectional.
		if (SwtElementFactory.isBiDi(contextAttributes.getCodePage()))HTMLWidgetUtilities.bidiTransformWidgetDescription(ice, settings, contextAttributes);
		// Builds the list items from the element's current text, the settings, the global
		// variables and the element's hints, and pairs them with the element.
		SelectionComponentElement sel = new SelectionComponentElement(ice,
			DropdownWidget.createListItems( ice.getText(),settings, globalVariables, ice.getHints()));
		// The factory's control is cast to Combo, so it must return one here; no submit button is
		// requested.
		Combo textWidget = (Combo)elementFactory.createDropdown(parent, sel, ice,
		  	 						 captionType, false /*useSubmitButton*/, 0);
		// size and captionType are inherited fields, read here as they stand.
		textWidget.setVisibleItemCount(size);
		// limit text input to field length
		textWidget.setTextLimit(ice.getLength());

		// The field-length limit is replaced only when overrideMaxLen is true and maxlen is
		// present, since a missing value gives -1. For example, a 10-character field with maxlen 5
		// accepts 5 characters, and maxlen 20 raises the limit to 20.
		boolean overrideMaxLen = com.ibm.hsr.screen.CommonScreenFunctions.getSettingProperty_boolean(settings, "overrideMaxLen", false);
		if(overrideMaxLen){
			int maxLen = com.ibm.hsr.screen.CommonScreenFunctions.getSettingProperty_int(settings, "maxlen", -1);
			if(maxLen != -1){
				textWidget.setTextLimit(maxLen);
			}
		}

		return textWidget;
	}

	public Vector getCustomProperties(int iPageNumber, java.util.Properties properties, ResourceBundle bundle)
	{
		if (com.ibm.hats.transform.context.ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).entering( //$NON-NLS-1$
						"com.ibm.hats.transform.widgets.Widget", "getCustomProperties", //$NON-NLS-1$ //$NON-NLS-2$
						new Object[]
						{ new Integer(iPageNumber), properties, bundle });
			}
			catch (Exception e)
			{
			}
		}

		// Properties appear in the editor in the order they are added, grouped by separators.
		Vector v = new Vector();

		HCustomProperty c = HCustomProperty.new_Boolean("useGlobalVariable", //$NON-NLS-1$
				bundle.getString("FILL_FROM_GLOBAL_VARIABLE"), false, null, //$NON-NLS-1$
				"com.ibm.hats.doc.hats1345");
		v.add(c);

		c = HCustomProperty.new_String("valueVariable", //$NON-NLS-1$
				bundle.getString("TEXT_WIDGET_GV_FOR_VALUES"), //$NON-NLS-1$
				false, null, "", null, "com.ibm.hats.doc.hats1346"); //$NON-NLS-1$ //$NON-NLS-2$
		// The value variable, the shared flag and the caption variable are children of
		// useGlobalVariable.
		c.setParent("useGlobalVariable"); //$NON-NLS-1$
		v.add(c);

		c = HCustomProperty.new_Boolean("sharedGVs", //$NON-NLS-1$
				bundle.getString("SHARED_GLOBAL_VARIABLE"), //$NON-NLS-1$
				false, null, "com.ibm.hats.doc.hats2888"); //$NON-NLS-1$ //$NON-NLS-2$
		c.setParent("useGlobalVariable"); //$NON-NLS-1$
		v.add(c);

		c = HCustomProperty.new_String("captionVariable", //$NON-NLS-1$
				bundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"), //$NON-NLS-1$
				false, null, "", null, "com.ibm.hats.doc.hats1347"); //$NON-NLS-1$ //$NON-NLS-2$
		c.setParent("useGlobalVariable"); //$NON-NLS-1$
		v.add(c);

		c = HCustomProperty.new_Boolean("useString", //$NON-NLS-1$
				bundle.getString("FILL_FROM_STRING2"), false, null, //$NON-NLS-1$
				"com.ibm.hats.doc.hats1348");
		v.add(c);

		c = HCustomProperty.new_String("stringListItems", //$NON-NLS-1$
				bundle.getString("TEXT_WIDGET_LIST_ITEMS"), //$NON-NLS-1$
				false, null, "", null, "com.ibm.hats.doc.hats1349"); //$NON-NLS-1$ //$NON-NLS-2$
		// The list-item string is a child of useString.
		c.setParent("useString"); //$NON-NLS-1$
		v.add(c);

		c = HCustomProperty.new_Boolean("useHints", //$NON-NLS-1$
				bundle.getString("FILL_FROM_HINTS"), //$NON-NLS-1$
				false, null, "com.ibm.hats.doc.hats1350"); //$NON-NLS-1$ //$NON-NLS-2$
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		c = HCustomProperty.new_Enumeration("captionSource", //$NON-NLS-1$
				bundle.getString("CAPTION_SOURCE3"), //$NON-NLS-1$
				false, new String[]
				{ bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM") },
				new String[]
				{ "COMPONENT", "VALUE" }, //$NON-NLS-1$ //$NON-NLS-2$
				defaults.getProperty("captionSource"), null, "com.ibm.hats.doc.hats1264"); //$NON-NLS-1$
		v.add(c);

		c = HCustomProperty.new_String("caption", //$NON-NLS-1$
				bundle.getString("CUSTOM_CAPTION"), false, null, //$NON-NLS-1$
				defaults.getProperty("caption"), null, //$NON-NLS-1$
				"com.ibm.hats.doc.hats1353");
		// The custom caption is enabled only when captionSource is VALUE.
		c.setParent("captionSource"); //$NON-NLS-1$
		c.setChildEnablementValues(new String[]
		{ "VALUE" });
		v.add(c);

		c = HCustomProperty.new_IntGreaterZero("columnsPerRow", //$NON-NLS-1$
				bundle.getString("NUMBER_COLUMNS_PER_ROW"), //$NON-NLS-1$
				false, 1, null, "com.ibm.hats.doc.hats1354");
		v.add(c);

		v.add(HCustomProperty.new_Separator());
		
		v.add(HCustomProperty.new_Boolean("overrideMaxLen",bundle.getString("OVERRIDE_MAX_LENGTH"),false,null,"com.ibm.hats.doc.hats2734"));
		// maxlen must be above zero, defaults to 5 like the defaults table, and is a child of
		// overrideMaxLen.
		c = HCustomProperty.new_IntGreaterZero("maxlen",bundle.getString("MAXIUMUM_LENGTH_FIELD"),false,5,null,"com.ibm.hats.doc.hats2735");
		c.setParent("overrideMaxLen");
		v.add(c);
		v.add(HCustomProperty.new_Separator());

		v.add(HCustomProperty.new_Boolean("preserveColors", //$NON-NLS-1$
				bundle.getString("ENABLE_FOREGROUND_COLORS"), //$NON-NLS-1$
				false, null, "com.ibm.hats.doc.hats1361"));

		v.add(HCustomProperty.new_Boolean("mapExtendedAttributes", //$NON-NLS-1$
				bundle.getString("ENABLE_EXTENDED_ATTRIBUTES"), //$NON-NLS-1$
				false, null, "com.ibm.hats.doc.hats1370")); //$NON-NLS-1$
		v.add(HCustomProperty.new_Separator());
		v.add(HCustomProperty.new_Boolean("overrideFont",//$NON-NLS-1$
				bundle.getString("OVERRIDE_FONT"), //$NON-NLS-1$
				false,
				null,
				"com.ibm.hats.doc.hats4744"));
		c = new HCustomProperty("font", //$NON-NLS-1$
				20,
				bundle.getString("FONT_LABEL"), //$NON-NLS-1$
				false,
				null,
				null,
				defaults.getProperty("font"),//$NON-NLS-1$
				null,
				"com.ibm.hats.doc.hats4745");
		// Font, and below it both colors, are children of their override flags.
		c.setParent("overrideFont"); //$NON-NLS-1$
		v.add(c);
		v.add(HCustomProperty.new_Boolean("overrideColor",//$NON-NLS-1$
				bundle.getString("OVERRIDE_COLOR"), //$NON-NLS-1$
				false,
				null,
				"com.ibm.hats.doc.hats4748"));
		c = HCustomProperty.new_Color("foregroundColor", //$NON-NLS-1$
				bundle.getString("FOREGROUND_COLOR_LABEL"), //$NON-NLS-1$
				false,
				defaults.getProperty("foregroundColor"),//$NON-NLS-1$
				null,
				"com.ibm.hats.doc.hats4749");
		c.setParent("overrideColor"); //$NON-NLS-1$
		v.add(c);
		c = HCustomProperty.new_Color("backgroundColor", //$NON-NLS-1$
				bundle.getString("BACKGROUND_COLOR_LABEL"), //$NON-NLS-1$
				false,
				defaults.getProperty("backgroundColor"),//$NON-NLS-1$
				null,
				"com.ibm.hats.doc.hats4750");
		c.setParent("overrideColor"); //$NON-NLS-1$
		v.add(c);
		
		// Exit tracing is attempted only when some logging is on, and any failure in it is
		// ignored.
		if (com.ibm.hats.transform.context.ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).exiting( //$NON-NLS-1$
						"com.ibm.hats.transform.widgets.Widget", "getCustomProperties", v); //$NON-NLS-1$ //$NON-NLS-2$
			}
			catch (Exception e)
			{
			}
		}
		return v;
	}

	/**
	 * Returns this class's table, which lists the combo settings, including maxlen and the color
	 * entries.
	 */
	public Properties getDefaultValues(int iPageNumber)
	{
		return defaults;
	}

}
