/*
 * Renders function-key and selection-list components as HTML buttons, either inside a table with
 * columnsPerRow cells per row or as a flat run joined by a configurable separator. drawHTML
 * creates an HTMLElementFactory from the context and settings and stores it in a field. It then
 * hands each component to one of the two drawItem overloads, which read that field, so drawItem
 * must not run before drawHTML has set it. The static defaults table supplies fallback settings
 * and is also what getDefaultValues returns, while getCustomProperties describes the same setting
 * keys for a property editor.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrAttributes;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * This widget renders function keys and selection list items as HTML buttons.
 */

public class BasicButtonWidget extends AbstractButtonWidget implements HTMLRenderer
{
	private static final String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011.";

	/**
	 * Class name used for logging.
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.BasicButtonWidget";

	/**
	 * Known properties.
	 */
	public static Properties defaults = new Properties();

	/**
	 * Null until drawHTML replaces it with a fresh factory on each call; the drawItem methods use
	 * it to build buttons and to decide whether captions are HTML-escaped.
	 */
	protected HTMLElementFactory htmlElementFactory = null;
	protected String buttonStyleClass;
	/**
	 * Copied from the context attributes at the start of each drawHTML call.
	 */
	protected boolean inDefaultRendering = false;

	/**
	 * Fallbacks for drawHTML and drawItem when layout, separator or trimCaptions are absent from
	 * the settings; getDefaultValues returns this same table.
	 */
	static
	{
		defaults.put("captionType", "DESCRIPTION");
		defaults.put("trimCaptions", "true");
		defaults.put("columnsPerRow", "1");
		defaults.put("layout", "TABLE");
		defaults.put("separator", " ");
		// The table, row and cell style-class properties default to empty, while the button gets
		// the utility's default button style.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("button"), HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put("style", "");
		defaults.put("preserveColors", "false");
	}

	/**
	 * Constructor.
	 * @param componentElement The components for this widget.
	 * @param settings The current set of properties.
	 */
	public BasicButtonWidget(ComponentElement[] componentElement, Properties settings)
	{
		super(componentElement, settings);
	}

	/**
	 * @see HTMLRenderer#drawHTML()
	 */
	public StringBuffer drawHTML()
	{
		// Returning before logging and factory creation means no table tags or target fields are
		// written for an empty component list.
		if (componentElements == null || componentElements.length == 0)
			return new StringBuffer();

		inDefaultRendering = contextAttributes.isInDefaultRendering();
		
		// Logging failures are swallowed, so a missing or non-Logger "hsrLogger" entry cannot
		// abort rendering.
		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");
			}
			catch (Exception e ) {}
		}

		// The factory is configured with CSS overrides derived from the settings and with the
		// inline "style" setting before any element is created.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
		
		// The comparison ignores case; any other value, such as SEPARATED, selects separated
		// output.
		boolean tableLayout = settings.getProperty("layout", defaults.getProperty("layout")).equalsIgnoreCase("TABLE");
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, "columnsPerRow", 1);
		String separator = settings.getProperty("separator", defaults.getProperty("separator"));
		// Values below one are clamped, so 0 or -2 renders one button per row.
		if (columnsPerRow < 1)
			columnsPerRow = 1;

		StringBuffer buffer = new StringBuffer(256);
		HTMLElement tableElement = null;
		HTMLElement tableRowElement = null;
		HTMLElement tableCellElement = null;

		// The decision looks only at the first component: a table is built for a selection
		// component, or for a plain or BIDI function key when there is more than one component. A
		// single function key is drawn as a bare button even in TABLE layout.
		boolean buildTable = tableLayout &&
			(
				(
					(
						componentElements[0].type()==ComponentElement.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement") ||
						componentElements[0].type()==ComponentElement.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI")
					) &&
					componentElements.length > 1
				) 
				||
				componentElements[0].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement")
			);

		if (buildTable)
		{
			tableElement = htmlElementFactory.createGenericElement("table", "table");
			tableRowElement = htmlElementFactory.createGenericElement("tr", "tableRow");
			tableCellElement = htmlElementFactory.createGenericElement("td", "tableCell");
			insertDir(tableElement); //for BIDI
			// Only the table start tag is written here; the end tag is written after the loop.
			tableElement.render(buffer);
		}

		for (int i = 0; i < componentElements.length; i++)
		{
			if (componentElements[i].type()==ComponentElement.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement") ||
				componentElements[i].type()==ComponentElement.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI"))
			{
				// A row starts whenever i is a multiple of columnsPerRow; with columnsPerRow 3,
				// rows begin at i = 0, 3 and 6.
				if (buildTable && (columnsPerRow == 1 || i == 0 || i % columnsPerRow == 0))
					tableRowElement.render(buffer);
				if (buildTable)
					tableCellElement.render(buffer);
				drawItem((FunctionKeyComponentElement) componentElements[i], buffer);
				// In separated layout the escaped separator goes between function keys and never
				// after the last component.
				if (i < componentElements.length - 1 && !buildTable)
					buffer.append(HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), separator));
			}
			else if (componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.SelectionComponentElement"))
			{
				// This counter restarts for each selection component, so its row breaks are
				// counted from its own first item rather than from i.
				int index = 0;
				SelectionComponentElement sce = (SelectionComponentElement) componentElements[i];
				Iterator j = sce.getListItems().getIterator();
				while (j.hasNext())
				{
					if (buildTable && (columnsPerRow == 1 || index == 0 || index % columnsPerRow == 0))
						tableRowElement.render(buffer);
					if (buildTable)
						tableCellElement.render(buffer);
					ListItemComponentElement lice = (ListItemComponentElement) j.next();
					// In a table a placeholder keeps its grid slot as a non-breaking space; in
					// separated layout it writes nothing.
					if (lice.type()==ComponentElement.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement"))
					{
						if (buildTable)
							buffer.append("&nbsp;");
					}
					else
						drawItem(lice, buffer);
					// The separator is skipped after the last item and after placeholders; items
					// A, placeholder, B give A, separator, B with no doubled separator.
					if (!buildTable && j.hasNext() && lice.type()!=ComponentElement.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement"))
						buffer.append(HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), separator));
					index++;
				}

				// If a list of listitems is created, ensure that a target field is created for the list.
				ArrayList al = htmlElementFactory.createTargetField(sce);
				// The target-field elements are written after the list items and before the table
				// is closed.
				for (int a = 0; a < al.size(); a++)
					((HTMLElement) al.get(a)).render(buffer);
			}
		}

		if (buildTable)
			tableElement.renderEndTag(buffer);						

		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML");
			}
			catch (Exception e ) {}
		}
			
		return buffer;
	}

	/**
	 * Builds one button for a function key, takes its caption according to captionType, and writes
	 * the rendered button to the buffer.
	 */
	protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer buffer)
	{
		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawItem", new Object[]{fkce, buffer});
			}
			catch (Exception e ) {}
		}

		ButtonElement element = htmlElementFactory.createButton(fkce);
		String caption = null;
		// captionType is compared ignoring case: BOTH uses the full caption, TOKEN uses the key
		// item, and any other value, including DESCRIPTION, uses the caption.
		if (captionType.equalsIgnoreCase("BOTH"))
			caption = fkce.getFullCaption();
		else if (captionType.equalsIgnoreCase("TOKEN"))
			caption = fkce.getItem();
		else
			caption = fkce.getCaption();

		// Trimming applies when trimCaptions is "true" in any case, and the default is true.
		if (settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")).equalsIgnoreCase("true"))
			caption = HTMLWidgetUtilities.trimAllSpace(caption);

		// Escaping follows the factory's escape setting so that caption text cannot inject markup
		// when escaping is on.
		element.setValue(HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(),caption));
		// With preserveColors on, the foreground color at position 0 of the extended attributes
		// indexes the utility's color class array, and that class is appended to the button;
		// nothing is added when there are no extended attributes.
		if (CommonScreenFunctions.getSettingProperty_boolean(settings,"preserveColors", false))
		{
			HsrAttributes extendedAttributes = fkce.getExtendedAttributes();
			if (extendedAttributes != null)
			{
				String styleClass = HTMLWidgetUtilities.getForegroundColorStyleClasses()[extendedAttributes.getForegroundColor(0)];
				element.appendClassName(styleClass);
			}
		}
		element.render(buffer);

		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawItem");
			}
			catch (Exception e ) {}
		}
	}

	/**
	 * Same caption and escaping rules as the function-key overload, except the default caption is
	 * the item's description and no color classes are applied.
	 */
	protected void drawItem(ListItemComponentElement lice, StringBuffer buffer)
	{
		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawItem", new Object[]{lice, buffer});
			}
			catch (Exception e ) {}
		}

		ButtonElement element = htmlElementFactory.createButton(lice);
			
		String caption = null;
		if (captionType.equalsIgnoreCase("BOTH"))
			caption = lice.getFullCaption();
		else if (captionType.equalsIgnoreCase("TOKEN"))
			caption = lice.getItem();
		else
			caption = lice.getDescription();
		
		if (settings.getProperty("trimCaptions", defaults.getProperty("trimCaptions")).equalsIgnoreCase("true"))
		{
			caption = HTMLWidgetUtilities.trimAllSpace(caption);
		}

		element.setValue(HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(),caption));
		element.render(buffer);

		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawItem");
			}
			catch (Exception e ) {}
		}
	}

	/**
	 * Determines how many property pages there are.
	 * @return The number of property pages.
	 */
	public int getPropertyPageCount()
	{
		// With a single page, getCustomProperties and getDefaultValues both ignore the page number
		// they receive.
		return 1;
	}

	/**
	 * Builds the custom properties.
	 * @param iPageNumber The page number for the properties to be added.  The first page should be 0.
	 * @param properties The current set of properties.
	 * @param resourceBundle The custom property resource bundle for the widget.
	 * @return A Vector of the custom properties for this page.
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle resourceBundle)
	{
		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties", new Object[]{new Integer(iPageNumber), properties, resourceBundle});
			}
			catch (Exception e ) {}
		}

		// Descriptors are added in display order: caption type, trimming, layout and its two
		// dependent settings, color, then style class and inline style, with separators between
		// groups.
		Vector v = new Vector();
		
		v.add(
			new HCustomProperty(
				"captionType",
				4,
				resourceBundle.getString("CAPTION_TYPE"),
				true,
				new String[] { resourceBundle.getString("CAPTION_SHOW_LEADING_TOKEN"), resourceBundle.getString("CAPTION_SHOW_DESCRIPTION"), resourceBundle.getString("CAPTION_SHOW_BOTH") },
				new String[] { "TOKEN", "DESCRIPTION", "BOTH" },
				defaults.getProperty("captionType"),
				null,
				"com.ibm.hats.doc.hats2791"));

		v.add(
			HCustomProperty.new_Boolean(
				"trimCaptions",
				resourceBundle.getString("Trim_caption"),
				true,
				null,
				"com.ibm.hats.doc.hats1377"));

		v.add(
			new HCustomProperty(
				"layout",
				4,
				resourceBundle.getString("LAYOUT"),
				false,
				new String[] { resourceBundle.getString("TABLE_LAYOUT"), resourceBundle.getString("SEPARATED_LAYOUT") },
				new String[] { "TABLE", "SEPARATED" },
				defaults.getProperty("layout"),
				null,
				"com.ibm.hats.doc.hats2792" ));	

		HCustomProperty hcp;
		
		hcp = HCustomProperty.new_IntGreaterZero(
			"columnsPerRow",
			resourceBundle.getString("NUMBER_COLUMNS_PER_ROW"),
			false,
			1,
			null,
			"com.ibm.hats.doc.hats1203");
		// columnsPerRow is enabled in the editor only while layout is TABLE.
		hcp.setParent("layout");
		hcp.setChildEnablementValues(new String[] { "TABLE" });
		v.add(hcp);
			
		// The editor suggests " | ", "<br>" and "<p>" as separators; they are escaped at render
		// time only if the factory escapes HTML.
		hcp = HCustomProperty.new_String(
			"separator",
			resourceBundle.getString("Separator"),
			false,
			new String[] { " | ", "<br>", "<p>" },
			defaults.getProperty("separator"),
			null,
			"com.ibm.hats.doc.hats1246");
		// separator is enabled only while layout is SEPARATED, matching drawHTML, which uses it
		// only outside a table.
		hcp.setParent("layout");
		hcp.setChildEnablementValues(new String[] { "SEPARATED" });
		v.add(hcp);

		v.add(HCustomProperty.new_Separator());

		// Color UI
		hcp =
			new HCustomProperty(
				"preserveColors",
				3,
				resourceBundle.getString("ENABLE_FOREGROUND_COLORS"),
				true,
				null,
				null,
				"false",
				null,
				"com.ibm.hats.doc.hats1361");
		// Its default is the literal "false", which matches the preserveColors entry in defaults.
		v.add(hcp);
		
		v.add(HCustomProperty.new_Separator());

		// The button style-class default is read from the same property name that the static block
		// filled.
		v.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("button"), resourceBundle.getString("BUTTON_STYLE_CLASS"), false, defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("button")), null, "com.ibm.hats.doc.hats1208"));
		HCustomProperty c = HCustomProperty.new_Style("style",resourceBundle.getString("STYLE2"),false,defaults.getProperty("style"),null,"com.ibm.hats.doc.hats1209");

		v.add(c);

		if (ContextAttributes.anyLogging)
		{
			try
			{
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties", v);
			}
			catch (Exception e ) {}
		}

		return v;
	}

	/**
	 * Obtains the default properties for the indicated properties page.
	 * @param iPageNumber The number of the properties page that defaults are needed for.
	 * @return The default values for that page of properties.
	 */
	public Properties getDefaultValues(int iPageNumber)
	{
		// The shared static table itself is returned rather than a copy, so changes a caller makes
		// to it affect every instance.
		return defaults;
	}
}
