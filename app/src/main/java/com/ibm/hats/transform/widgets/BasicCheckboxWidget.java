/*
 * Renders a group of screen input fields as HTML checkboxes, each followed by its caption, and
 * supplies the defaults and property-editor entries for the widget's settings. setSettings
 * resolves the selected and deselected values, and drawItem writes them into the checkbox and its
 * hidden inputs. drawHTML builds an element factory from the context and settings, opens a table
 * when more than one component is present, and calls drawItem once per input component before
 * writing its caption. The table, row and cell elements are kept in fields and rendered again on
 * each loop pass.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.CheckboxElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * Renders HTML checkboxes for {@link InputComponentElement} components.
 */
public class BasicCheckboxWidget
	extends AbstractCheckboxWidget
	implements HTMLRenderer
{
	private final static String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2011.";

	public final static String CLASS_NAME = "com.ibm.hats.transform.widgets.BasicCheckboxWidget";

	protected HTMLElementFactory htmlElementFactory;

	/**
	 * Created in drawHTML only when renderTable returns true; otherwise they keep their earlier
	 * values, or null if no table was ever drawn.
	 */
	protected HTMLElement table = null, td = null, tr = null, labeltd = null;

	/**
	 * The default values for this widget's properties.
	 */
	protected static Properties defaults = null;

	/**
	 * Shared by every instance; getDefaultValues returns this same object, so a caller that
	 * changes it changes the fallbacks for all widgets.
	 */
	static
	{
		defaults = new Properties();

		// Fallback values used by setSettings when the settings omit them: a checked box submits
		// selectValue, and the hidden inputs carry deselectValue.
		defaults.put("selectValue", "Y");
		defaults.put("deselectValue", "N");
		// Read through getSettingProperty_int in drawHTML, which also passes 1 as its own
		// fallback.
		defaults.put("columnsPerRow", "1");
		defaults.put("captionSource", "COMPONENT");
		defaults.put("caption", "");
		defaults.put("trimCaptions", "true");

		// HTML Renderer
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), HTMLWidgetUtilities
				.getDefaultElementStyle("table"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
		defaults
				.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"),
				HTMLWidgetUtilities.getDefaultElementStyle("inputField"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("checkbox"),
				HTMLWidgetUtilities.getDefaultElementStyle("checkbox"));
		defaults.put("style", "");
	}

	/**
	 * Constructs a <code>BasicCheckboxWidget</code> object.
	 * 
	 * @param componentElement
	 *            An array of one to many components that are associated with the
	 *            checkbox group.
	 * @param settings
	 *            Customized properties for the widget.
	 */
	public BasicCheckboxWidget(ComponentElement[] componentElement, Properties settings)
	{
		super(componentElement, settings);
	}

	/**
	 * A lone checkbox is written inline with a non-breaking space before its caption; a table
	 * layout is used only from two components upward.
	 */
	protected boolean renderTable()
	{
		return componentElements.length > 1;
	}

	/**
	 * Renders HTML text for this widget.
	 * 
	 * @return The HTML text for this widget.
	 */
	public StringBuffer drawHTML()
	{
		// A null or empty component array yields an empty buffer before the logger or the element
		// factory is touched.
		if (componentElements == null || componentElements.length == 0)
		{
			return new StringBuffer();
		}
		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");
			}
			catch (Exception e)
			{ /* Ignore */
			}
		}
		// A new factory is built on every call so that the CSS mapping and style overrides always
		// reflect the current settings.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes,
				settings);

		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(
				settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));

		String captionSource = settings.getProperty("captionSource", defaults
				.getProperty("captionSource"));
		String caption = settings.getProperty("caption", defaults
				.getProperty("caption"));
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings,
				"columnsPerRow", 1);
		StringBuffer buffer = new StringBuffer(256);
		boolean renderTable = renderTable();

		if (renderTable)
		{
			table = htmlElementFactory.createGenericElement("table", "table");
			insertDir(table);
			
			tr = htmlElementFactory.createGenericElement("tr","tableRow");
			labeltd = htmlElementFactory.createGenericElement("td", "tableCaptionCell");
			td = htmlElementFactory.createGenericElement("td", "tableCell");

			// Writes the table start tag only; the matching end tag is written by renderEndTag
			// after the loop.
			table.render(buffer);
		}
		// The first component's type decides for the whole array: only plain or BIDI input
		// components are drawn, and for any other type the buffer holds just the table tags, if
		// any.
		if (componentElements[0].type() == ComponentElement
				.type("com.ibm.hats.transform.elements.InputComponentElement")
				|| componentElements[0].type() == ComponentElement
						.type("com.ibm.hats.transform.elements.BIDI.InputComponentElementBIDI"))
		{

			for (int i = 0; i < componentElements.length; i++)
			{
				InputComponentElement ice = (InputComponentElement) componentElements[i];
				// With source "COMPONENT" each item uses its own component caption; any other
				// value, such as the editor's "VALUE", gives every item the same custom caption.
				String itemCaption = captionSource.equals("COMPONENT") ? ice
						.getCaption() : caption;
				if (settings.getProperty("trimCaptions",
						defaults.getProperty("trimCaptions")).equalsIgnoreCase("true"))
				{
					itemCaption = HTMLWidgetUtilities.trimAllSpace(itemCaption);
				}
				// The flag tells convertBidi whether the caption came from the screen component or
				// from the custom setting.
				itemCaption = convertBidi(itemCaption, captionSource.equals("COMPONENT"));
				if (renderTable)
				{
					// Starts a new row at each multiple of columnsPerRow; with 3 columns, rows
					// begin at items 0, 3 and 6, and with 1 every item gets its own row.
					if (columnsPerRow == 1 || i == 0 || (i % columnsPerRow) == 0)
					{
						tr.render(buffer);
					}
					td.render(buffer);
				}

				drawItem(ice, itemCaption, buffer);
				
				// In table mode the caption goes in its own caption cell; inline, a non-breaking
				// space separates it from the checkbox.
				if (renderTable)
					labeltd.render(buffer);
				else
					buffer.append("&nbsp;");
				HTMLWidgetUtilities.renderCaption(itemCaption, htmlElementFactory,
						buffer);

				

			}
		}
		if (renderTable)
				table.renderEndTag(buffer);

		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML",
						buffer.toString());
			}
			catch (Exception e)
			{ /* Ignore */
			}
		}
		return buffer;
	}

	/**
	 * Renders HTML text for one particular checkbox item.
	 * 
	 * @param ice
	 *            <code>InputComponentElement</code> of this checkbox item.
	 * @param caption
	 *            the caption text
	 * @param buffer
	 *            <code>StringBuffer</code> to hold the resulting HTML code.
	 */
	protected void drawItem(InputComponentElement ice, String caption,
			StringBuffer buffer)
	{
		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawItem",
						new Object[]
						{ ice, caption, buffer });
			}
			catch (Exception e)
			{ /* Ignore */
			}
		}
		// Each item writes three inputs: the checkbox carrying selectValue, a hidden input built
		// from the same component carrying deselectValue, and a second hidden input named
		// "deselect_" plus the generated element name, also carrying deselectValue.
		CheckboxElement element = htmlElementFactory.createCheckbox(ice);

		element.setValue(selectValue);
		
		InputElement hiddenElement = htmlElementFactory.createHiddenInput(ice);
		hiddenElement.setValue(deselectValue);
		
		
		InputElement hiddenDeselect = new InputElement();
		hiddenDeselect.setType("hidden");
		hiddenDeselect.setName("deselect_"+HTMLElementFactory.generateElementName(ice));
		hiddenDeselect.setValue(deselectValue);		

		// The screen text is trimmed and then compared case-sensitively, so " Y " checks the box
		// with the default "Y", while "y" leaves it unchecked.
		if (ice.getText().trim().equals(selectValue))
		{
			element.setSelected(true);
		}
		// Writes its accessibility markup into the buffer ahead of the checkbox, so it must run
		// before element.render.
		HTMLWidgetUtilities.makeAccessible(element, caption, htmlElementFactory,
				contextAttributes, buffer);

		element.render(buffer);

		hiddenElement.render(buffer);
		hiddenDeselect.render(buffer);
		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "enclosing_method");
			}
			catch (Exception e)
			{ /* Ignore */
			}
		}
	}

	/**
	 * Method getDefaultValues
	 * 
	 * @see com.ibm.hats.transform.widgets.AbstractWidget#getDefaultValues(int)
	 */
	public Properties getDefaultValues(int iPageNumber)
	{
		// The page number is ignored; every page gets the same shared defaults.
		return defaults;
	}

	/**
	 * Returns the full property list from getCustomProperties plus an alignment enumeration whose
	 * stored values equal its labels: empty, "left" or "right", with empty as the default.
	 */
	public Vector getCustomPropertiesBiDi(int iPageNumber, Properties properties,
			ResourceBundle bundle)
	{

		Vector v = getCustomProperties(iPageNumber, properties, bundle);

		// Component alignment
		String[] prefillValuesAlign =
		{ "", "left", "right" };
		HCustomProperty c = HCustomProperty.new_Enumeration("componentsAlignment",
				bundle.getString("CHECKBOX_WIDGET") + " "
						+ bundle.getString("ALIGNMENT"), false, prefillValuesAlign,
				prefillValuesAlign, "", null, "");

		v.add(c);

		return v;
	}

	/**
	 * Method getCustomProperties
	 * 
	 * @see com.ibm.hats.transform.widgets.AbstractWidget#getCustomProperties(int,
	 *      Properties, ResourceBundle)
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle bundle)
	{

		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME,
						"getCustomProperties",
						new Object[]
						{ new Integer(iPageNumber), properties, bundle });
			}
			catch (Exception e)
			{ /* Ignore */
			}
		}

		// Entries appear in editor order: select and deselect values, a separator, caption
		// settings, column count, a separator, then the style classes and inline style.
		Vector v = new Vector();
		HCustomProperty c = HCustomProperty.new_String("selectValue", bundle
				.getString("SELECTED_VALUE"), false, null, defaults
				.getProperty("selectValue"), null, "com.ibm.hats.doc.hats1262");
		v.add(c);

		c = HCustomProperty.new_String("deselectValue", bundle
				.getString("DESELECTED_VALUE"), false, null, defaults
				.getProperty("deselectValue"), null, "com.ibm.hats.doc.hats1263");
		v.add(c);
		
		v.add(HCustomProperty.new_Separator());
		

		c = HCustomProperty
				.new_Enumeration("captionSource",
						bundle.getString("CAPTION_SOURCE2"), false, new String[]
						{ bundle.getString("CAPTION_EXTRACT"),
								bundle.getString("CAPTION_CUSTOM") }, new String[]
						{ "COMPONENT", "VALUE" }, defaults.getProperty("captionSource"),
						null, "com.ibm.hats.doc.hats1264");
		v.add(c);

		c = HCustomProperty.new_String("caption", bundle
				.getString("CUSTOM_CAPTION"), false, null, defaults
				.getProperty("caption"), null, "com.ibm.hats.doc.hats1266");
		// The custom caption field is enabled only while captionSource is "VALUE", matching the
		// choice in drawHTML that ignores the component caption.
		c.setParent("captionSource");
		c.setChildEnablementValues(new String[]
		{ "VALUE" });
		v.add(c);
		
		// Defaults to true, the same as the "trimCaptions" entry in defaults that drawHTML falls
		// back to.
		c = HCustomProperty.new_Boolean("trimCaptions", 
				bundle.getString("Trim_caption"), true,
				null, "com.ibm.hats.doc.hats1377");
		
		v.add(c);

		// The editor accepts only integers greater than zero, so the modulo row test in drawHTML
		// does not receive zero from this editor.
		c = HCustomProperty.new_IntGreaterZero("columnsPerRow", bundle
				.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null,
				"com.ibm.hats.doc.hats1267");
		v.add(c);

		v.add(HCustomProperty.new_Separator());
		c = HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("checkbox"),
				bundle.getString("CHECKBOX_STYLE_CLASS"),
				false,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("checkbox")),
				null, "com.ibm.hats.doc.hats1269");
		v.add(c);

		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("label"), bundle
				.getString("CALENDAR_CAPTION_STYLE_CLASS"), false, defaults
				.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")),
				null, "com.ibm.hats.doc.hats1268");
		v.add(c);
		
		c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities
				.getStyleClassPropertyName("table"), bundle
				.getString("TABLE_STYLE_CLASS"), false, defaults
				.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")),
				null, "com.ibm.hats.doc.hats1207");
		v.add(c);

		c = HCustomProperty.new_Style("style", bundle.getString("STYLE2"), false,
				defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209");
		v.add(c);
		
		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties",
						v);
			}
			catch (Exception e)
			{ /* Ignore */
			}
		}
		return v;
	}

	/**
	 * Method isPropertyAllowed
	 * 
	 * @see com.ibm.hats.transform.widgets.AbstractWidget#isPropertyAllowed(String,
	 *      ContextAttributes)
	 */
	public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes)
	{
		// The returned answer is always the superclass result; the steps inside the if block never
		// change ret.
		boolean ret = super.isPropertyAllowed(name, contextAttributes);
		if (ret)
		{
			boolean inWizard = false;
			if (contextAttributes instanceof StudioContextAttributes)
				inWizard = ((StudioContextAttributes) contextAttributes)
						.isInWizard();
			boolean inPreviewMode = contextAttributes.isInDefaultRendering();
			try
			{
				String componentClassName = (String) contextAttributes.get(
						"componentClassName");
				if (componentClassName != null)
				{
					ClassLoader cl = contextAttributes.getClassLoader();
					// Passing false loads the class without running its static initializers; any
					// exception from the lookup is caught and discarded.
					Class.forName(componentClassName, false,
							cl != null ? cl : getClass().getClassLoader());
				}
			}
			catch (Exception e)
			{
			}
		}
		return ret;
	}

	public void setSettings(Properties newSettings)
	{
		// Calls the superclass first so that the settings field holds the new properties; when it
		// is null, selectValue and deselectValue keep their previous values.
		super.setSettings(newSettings);

		if (settings != null)
		{
			selectValue = settings.getProperty("selectValue", defaults
					.getProperty("selectValue"));
			deselectValue = settings.getProperty("deselectValue", defaults
					.getProperty("deselectValue"));
		}
	}

	public boolean isAllowed(ContextAttributes contextAttributes)
	{
		// Allowed in every context, whatever attributes are passed.
		return true;
	}
}
