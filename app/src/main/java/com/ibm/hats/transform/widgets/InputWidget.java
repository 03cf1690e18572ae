/*
 * Renders one or more input component elements as HTML text inputs, each with a caption, and
 * describes the widget's settings for a property page. drawHTML builds an element factory from the
 * current settings, then for each element picks a caption from the component or from a fixed
 * setting. With more than one element it places each caption and input in their own table cells,
 * then passes each field to drawTextInput. drawTextInput first lets an external rendering rule
 * supply the HTML; otherwise it creates the input, applies size and length overrides and renders
 * it. drawTextInput reads the factory field that drawHTML sets, so drawHTML must run first.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

public class InputWidget extends Widget implements HTMLRenderer {
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.InputWidget";

	/**
	 * Each override flag gates the setting that follows it: the size or maxlen value is applied
	 * only when its flag is true.
	 */
	public static final String PROPERTY_OVERRIDE_SIZE = "overrideSize";	
	public static final String PROPERTY_SIZE = "size";
	public static final String PROPERTY_OVERRIDE_MAXLEN = "overrideMaxLen";		
	public static final String PROPERTY_MAXLEN = "maxlen";
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
	public static final String PROPERTY_CAPTION_SOURCE = "captionSource";
	public static final String PROPERTY_CAPTION = "caption";
	public static final String PROPERTY_ENABLE_INPUT_RESTRICTIONS = "enableInputRestrictions";
	public static final String PROPERTY_ENABLE_CHECK_ATTRIBUTES = "enableCheckAttributes";
	public static final String PROPERTY_STRIP_UNDERLINES_ON_INPUTS = "stripUnderlinesOnInputs";
	public static final String PROPERTY_TRIM_SPACES_ON_INPUTS = "trimSpacesOnInputs"; 

	// Caption source values
	public static final String SOURCE_COMPONENT = "COMPONENT";
	public static final String SOURCE_VALUE = "VALUE";

	protected HTMLElementFactory htmlElementFactory = null;	

	/**
	 * Shared by all instances and returned as-is by getDefaultValues, so the property page and
	 * rendering start from the same values.
	 */
	private static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_OVERRIDE_SIZE, "false");
		defaults.put(PROPERTY_SIZE, "5");
		defaults.put(PROPERTY_OVERRIDE_MAXLEN, "false");
		defaults.put(PROPERTY_MAXLEN, "5");
		defaults.put(PROPERTY_CAPTION_SOURCE, SOURCE_COMPONENT);
		defaults.put(PROPERTY_CAPTION, "");
		defaults.put(PROPERTY_COLUMNS_PER_ROW, "1");
		defaults.put(PROPERTY_ENABLE_INPUT_RESTRICTIONS, "true");
		defaults.put(PROPERTY_ENABLE_CHECK_ATTRIBUTES, "true");
		defaults.put(PROPERTY_STRIP_UNDERLINES_ON_INPUTS, "false");
		// Don't trim spaces by default.
		defaults.put(PROPERTY_TRIM_SPACES_ON_INPUTS, "false");
		
		// The table, label and input field get default style classes from HTMLWidgetUtilities; the
		// row and cell classes default to empty.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"), HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"), HTMLWidgetUtilities.getDefaultElementStyle("inputField"));
		defaults.put("style", "");
	}

	public InputWidget(ComponentElement[] componentElements,
			Properties initSettings) {
		super(componentElements, initSettings);
	}

	/**
	 * A table is used only for two or more elements; a single field is rendered as caption,
	 * non-breaking space, then input, with no table.
	 */
	protected boolean renderTable() {
		return (componentElements.length > 1);
	}
	public StringBuffer drawHTML() {
		// Each logging call is wrapped in try/catch, so a missing logger or one of the wrong type
		// cannot stop rendering.
		if (ContextAttributes.anyLogging) {
			try{
				((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");
			}
			catch (Exception e){
			}
		}
		
		// With no elements, an empty buffer is returned before any factory is created.
		if (componentElements == null || componentElements.length == 0) {
			if (ContextAttributes.anyLogging) {
				try{
					((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", new StringBuffer());
				}
				catch (Exception e){
				}
			}
			return new StringBuffer();
		}	
		
		// A new factory is built on every call so that CSS mappings and style overrides reflect
		// the current settings.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);	
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));

		String captionSource = settings.getProperty(PROPERTY_CAPTION_SOURCE,
				defaults.getProperty(PROPERTY_CAPTION_SOURCE));
		String customCaption = null;

		
		// Falls back to one column per row when the setting is absent.
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW, 1);

		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
		
		StringBuffer htmlBuffer = new StringBuffer(128);
		boolean renderTable = renderTable();

		// Each tag element is created once and rendered again for every field.
		HTMLElement tableElement = null, tableRowElement = null, tableCaptionCellElement = null, tableCellElement = null;
		
		if (renderTable) {
			tableElement = htmlElementFactory.createGenericElement("table", "table");
			insertDir(tableElement);
			tableRowElement = htmlElementFactory.createGenericElement("tr", "tableRow"); 
			tableCaptionCellElement = htmlElementFactory.createGenericElement("td", "tableCaptionCell");
			tableCellElement = htmlElementFactory.createGenericElement("td", "tableCell");
			tableElement.render(htmlBuffer);
		}
		
		for (int i = 0; i < componentElements.length; i++) {
			// Every element must be an InputComponentElement; any other type fails this cast with
			// a ClassCastException.
			InputComponentElement inputField = (InputComponentElement) componentElements[i];
			String caption = null;
			if (captionSource.equals(SOURCE_COMPONENT))
				caption = inputField.getCaption();
			else
				caption = settings.getProperty(PROPERTY_CAPTION,
						defaults.getProperty(PROPERTY_CAPTION));

			// The second argument tells convertBidi whether the caption came from the screen
			// component or from the fixed setting.
			caption = convertBidi(caption, captionSource.equals(SOURCE_COMPONENT));
			
			if (renderTable) {
				// Opens a new row on the first field and whenever the index is a multiple of the
				// column count. With columnsPerRow 2 and four fields, rows start at i = 0 and i =
				// 2. With columnsPerRow 1, every field starts a row.
				if ((columnsPerRow == 1) || (i == 0) || ((i % columnsPerRow) == 0))
					tableRowElement.render(htmlBuffer);
				tableCaptionCellElement.render(htmlBuffer);
			}
			
			HTMLWidgetUtilities.renderCaption(caption, htmlElementFactory, htmlBuffer);

			if (renderTable) {
				tableCaptionCellElement.renderEndTag(htmlBuffer);
				tableCellElement.render(htmlBuffer);
			} else {
				// Outside a table, the space separating caption from input is written only when
				// there is a non-empty caption.
				if (caption != null && !caption.equals(""))
					htmlBuffer.append("&nbsp;");
			}

			drawTextInput(inputField, caption, htmlBuffer);

			if (renderTable)
				tableCellElement.renderEndTag(htmlBuffer);
		}
		
		if (renderTable)
			tableElement.renderEndTag(htmlBuffer);
		
		if (ContextAttributes.anyLogging) {
			try{
				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML", htmlBuffer);
			}
			catch (Exception e){
			}
		}
		
		return htmlBuffer;
	}

	/**
	 * draws an input field
	 * 
	 * @param inputField
	 *            the field information
	 * @param caption
	 *            the caption
	 * @param htmlBuffer
	 *            the buffer containing the HTML
	 */
	protected void drawTextInput(InputComponentElement inputField,
			String caption, StringBuffer htmlBuffer) {
		if (ContextAttributes.anyLogging) {
			try{
				((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawTextInput", new Object[] {inputField, caption, htmlBuffer});
			}
			catch (Exception e){
			}
		}
		// Both override flags default to false, so the factory's own size and max length are kept
		// unless a flag is enabled.
		boolean isOverrideSize = CommonScreenFunctions
				.getSettingProperty_boolean(settings, PROPERTY_OVERRIDE_SIZE, false);
		boolean isOverrideMaxLen = CommonScreenFunctions
				.getSettingProperty_boolean(settings, PROPERTY_OVERRIDE_MAXLEN, false);

		// Check for external rendering rules
		String extRenderingHTML = IRenderingRulesEngine.processMatchingElement(
				(ComponentElement) inputField, contextAttributes);
		// When an external rule matches, its HTML replaces the whole field, and the size, length
		// and accessibility steps below are skipped.
		if (extRenderingHTML != null) {
			htmlBuffer.append(extRenderingHTML);
			if (ContextAttributes.anyLogging) {
				try{
					((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawTextInput");
				}
				catch (Exception e){
				}
			}
			return;
		}			
		
		// The factory builds the input from the field's own data; only the overrides below can
		// change its size and max length afterwards.
		TextInputElement textInputElement = htmlElementFactory.createTextInput(inputField);

		if (isOverrideSize) {
			int overrideSize = CommonScreenFunctions.getSettingProperty_int(
					settings, PROPERTY_SIZE, -1);
			// The lookup falls back to -1, and a -1 result leaves the size chosen by
			// createTextInput unchanged.
			if (overrideSize != -1) {
				textInputElement.setSize(overrideSize);
			}
		}

		if (isOverrideMaxLen) {
			int overrideMaxLen = CommonScreenFunctions.getSettingProperty_int(
					settings, PROPERTY_MAXLEN, -1);
			// As with size, a -1 result keeps the max length set by createTextInput.
			if (overrideMaxLen != -1) {
				textInputElement.setMaxLength(overrideMaxLen);
			}
		}

		// makeAccessible receives the buffer before the input is rendered, so any markup it
		// appends comes before the input tag.
		HTMLWidgetUtilities.makeAccessible(textInputElement, caption, htmlElementFactory, contextAttributes, htmlBuffer);
		textInputElement.render(htmlBuffer);
		if (ContextAttributes.anyLogging) {
			try{
				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawTextInput");
			}
			catch (Exception e){
			}
		}
	}

	/**
	 * Only one property page exists, so getDefaultValues ignores pageIndex and always returns the
	 * shared table.
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	public Properties getDefaultValues(int pageIndex) {
		return defaults;
	}

	/**
	 * Builds the ordered list of property descriptors for the settings page, reading labels from
	 * the given bundle. Dependent entries are tied to a controlling entry with setParent.
	 */
	public Vector getCustomProperties(int pageIndex, Properties currentValues,
			ResourceBundle bundle) {
		if (ContextAttributes.anyLogging) {
			try{
				((Logger)contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties", new Object[] {new Integer(pageIndex), currentValues, bundle});
			}
			catch (Exception e){
			}
		}
		
		Vector vec = new Vector();

		vec.addElement(HCustomProperty.new_Boolean(PROPERTY_OVERRIDE_SIZE, bundle
				.getString("OVERRIDE_SIZE"), false, null, "com.ibm.hats.doc.hats1398"));
		HCustomProperty temp;
		temp = HCustomProperty.new_IntGreaterZero(PROPERTY_SIZE,
				bundle.getString("SIZE_FIELD"), false, 5, null, "com.ibm.hats.doc.hats1399");
		// Linking size to the override-size flag ties its enablement to that flag, matching
		// drawTextInput, which reads size only when the flag is true.
		temp.setParent(PROPERTY_OVERRIDE_SIZE);
		vec.addElement(temp);

		vec.addElement(HCustomProperty.new_Boolean(PROPERTY_OVERRIDE_MAXLEN, bundle
				.getString("OVERRIDE_MAX_LENGTH"), false, null, "com.ibm.hats.doc.hats2734"));
		temp = HCustomProperty.new_IntGreaterZero(PROPERTY_MAXLEN,
				bundle.getString("MAXIUMUM_LENGTH_FIELD"), false, 5, null, "com.ibm.hats.doc.hats2735");
		// Max length is tied to its override flag in the same way as size.
		temp.setParent(PROPERTY_OVERRIDE_MAXLEN);
		vec.addElement(temp);

		// Separators split the list into groups: sizing, captions and layout, input text handling,
		// then styling.
		vec.addElement(HCustomProperty.new_Separator());
		// The display labels and the stored values are parallel arrays: choosing the extract label
		// stores COMPONENT, and choosing the custom label stores VALUE.
		vec.addElement(HCustomProperty.new_Enumeration(PROPERTY_CAPTION_SOURCE,
				bundle.getString("CAPTION_SOURCE"), false, new String[] {
						bundle.getString("CAPTION_EXTRACT"),
						bundle.getString("CAPTION_CUSTOM") }, new String[] {
						SOURCE_COMPONENT, SOURCE_VALUE }, defaults
						.getProperty(PROPERTY_CAPTION_SOURCE), null, "com.ibm.hats.doc.hats1264"));

		// Add custom caption property
		temp = HCustomProperty.new_String(PROPERTY_CAPTION, bundle
				.getString("CUSTOM_CAPTION2"), false, null, defaults
				.getProperty(PROPERTY_CAPTION), null, "com.ibm.hats.doc.hats2738");
		// The custom caption is enabled only when the caption source is VALUE, the same case in
		// which drawHTML reads it.
		temp.setParent(PROPERTY_CAPTION_SOURCE);
		temp.setChildEnablementValues(new String[] { SOURCE_VALUE });
		vec.addElement(temp);

		// The default of 1 here matches the fallback drawHTML uses when the setting is absent.
		vec.addElement(HCustomProperty.new_IntGreaterZero(PROPERTY_COLUMNS_PER_ROW, bundle
				.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null, "com.ibm.hats.doc.hats2739"));

		vec.addElement(HCustomProperty.new_Separator());	
		// These two flags are only listed here; drawHTML and drawTextInput in this class never
		// read them.
		vec.addElement(HCustomProperty.new_Boolean(PROPERTY_STRIP_UNDERLINES_ON_INPUTS, bundle
				.getString("STRIP_UNDERLINES_ON_INPUT"), false, null, "com.ibm.hats.doc.hats2798"));
		vec.addElement(HCustomProperty.new_Boolean(PROPERTY_TRIM_SPACES_ON_INPUTS, bundle
				.getString("TRIM_SPACES_ON_INPUT"), false, null, "com.ibm.hats.doc.hats2801"));		

		vec.addElement(HCustomProperty.new_Separator());
		// Style-class defaults are taken from the shared defaults table, so the page shows the
		// same classes the renderer falls back to.
		vec.addElement(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"),
				bundle.getString("INPUT_FIELD_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("inputField")), null, "com.ibm.hats.doc.hats1328"));
		vec.addElement(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				bundle.getString("CAPTION_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1268"));
		vec.addElement(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				bundle.getString("TABLE_STYLE_CLASS2"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207"));
		// The free-form style value is what drawHTML passes to setStyleOverrides.
		vec.addElement(HCustomProperty.new_Style("style",
				bundle.getString("STYLE2"), false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));
		if (ContextAttributes.anyLogging) {
			try{
				((Logger)contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties", vec);
			}
			catch (Exception e){
			}
		}
		
		return vec;
	}

}
