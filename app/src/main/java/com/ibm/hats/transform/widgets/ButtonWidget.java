package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * <p>
 * <code>ButtonWidget</code> is a widget that renders function key and selection
 * components as HTML buttons. Both a table layout with buttons for each option
 * or item in a selection component or, a separated layout with separator can be
 * chosen.
 * </p>
 * 
 * @see LinkWidget
 * @see MenuWidget
 */
public class ButtonWidget extends Widget implements HTMLRenderer,
		IContextDependent {
	/**
	 * the class name fot this widget
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.ButtonWidget";

	/**
	 * Widget specific property to set the caption type to "TOKEN",
	 * "DESCRIPTION", or "BOTH"
	 */
	public static final String PROPERTY_CAPTION_TYPE = "captionType";

	/**
	 * Widget specific property to set the layout style to "TABLE" or
	 * "SEPARATED"
	 */
	public static final String PROPERTY_LAYOUT = "layout";

	/**
	 * Widget specific property to set the number of columns per row when
	 * TABLE-style is used
	 */
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";

	/**
	 * Widget specific property to set a separator when SEPARATED-style is used.
	 */
	public static final String PROPERTY_SEPARATOR = "separator";

	/** The "TOKEN" caption-type for <code>PROPERTY_CAPTION_TYPE<code>. */
	public static final String CAPTION_TYPE_LEADING_TOKEN = "TOKEN";

	/** The "DESCRIPTION" caption-type for <code>PROPERTY_CAPTION_TYPE<code>. */
	public static final String CAPTION_TYPE_DESCRIPTION = "DESCRIPTION";

	/** The "BOTH" caption-type for <code>PROPERTY_CAPTION_TYPE<code>. */
	public static final String CAPTION_TYPE_BOTH = "BOTH";

	/** The "TABLE" caption-type for <code>PROPERTY_LAYOUT<code>. */
	public static final String LAYOUT_TABLE = "TABLE";

	/**
	 * The "SEPARATED" caption-type for <code>PROPERTY_LAYOUT<code>.
	 */
	public static final String LAYOUT_SEPARATED = "SEPARATED";

	/**
	 * defualt values for the widget properties
	 */
	public static Properties defaults = new Properties();
	static {
		defaults.put(PROPERTY_CAPTION_TYPE, CAPTION_TYPE_DESCRIPTION);
		defaults.put(PROPERTY_COLUMNS_PER_ROW, "1");
		defaults.put(PROPERTY_LAYOUT, LAYOUT_TABLE);
		defaults.put(PROPERTY_SEPARATOR, " ");
		// Empty style classes for table, row and cell add no class beyond what the factory
		// supplies.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"),
				"");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),
				"");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				HTMLWidgetUtilities.getDefaultElementStyle("button"));
		defaults.put("style", "");
	}

	protected HTMLElementFactory htmlElementFactory = null;

	private String buttonStyleClass;

	/**
	 * The caption type for the button widget
	 */
	protected String captionType;

	/**
	 * Is widget is being rendered as a default value for WC ?
	 */
	private boolean inDefaultRendering = false;

	/**
	 * Constructs a new <code>ButtonWidget</code> instance and associates a
	 * one-dimensional array of <code>ComponentsElement</code> objects to it.
	 * 
	 * @param newTGArr
	 *            A one-dimensional array of <code>ComponentsElement</code>
	 *            objects.
	 */
	public ButtonWidget(ComponentElement[] newTGArr, Properties newsettings) {
		super(newTGArr, newsettings);
	}

	/**
	 * Renders this <code>ButtonWidget</code> instance as HTML. According to
	 * the method, this <code>ButtonWidget</code> instance renders its function
	 * keys and selection components as HTML buttons. If a selection component
	 * is present, its placeholders are not rendered as buttons.
	 * 
	 * @return A <code>StringBuffer</code> instance containing the HTML that
	 *         represents this instance's components as HTML buttons.
	 * 
	 */
	public StringBuffer drawHTML() {

		StringBuffer buff = null;

		// An empty or null component list yields an empty buffer without touching the context or
		// logging.
		if ((null == componentElements) || (componentElements.length == 0)) {
			return new StringBuffer();
		}

		// Recorded before rendering so the element factory and subclasses see the current
		// context's default-rendering state.
		inDefaultRendering = contextAttributes.isInDefaultRendering();
		// Logging failures, including a missing or wrongly typed logger, are swallowed so they
		// never stop rendering.
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"drawHTML");
			} catch (Exception e) {
			}
		}

		// A new factory is built on every call so CSS mapping and style overrides reflect the
		// current settings; drawItem relies on it being set here first.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes,
				settings);
		htmlElementFactory
				.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));

		boolean layout_table = settings.getProperty(PROPERTY_LAYOUT,
				defaults.getProperty(PROPERTY_LAYOUT)).equalsIgnoreCase(
				LAYOUT_TABLE);
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(
				settings, PROPERTY_COLUMNS_PER_ROW, 1);

		String propSeparator = settings.getProperty(PROPERTY_SEPARATOR,
				defaults.getProperty(PROPERTY_SEPARATOR));
		// Zero, negative or unparsable column counts fall back to one column per row.
		if (columnsPerRow < 1)
			columnsPerRow = 1;
		buff = new StringBuffer(256);
		// Check whether we'll be using a table layout
		// layoutTable will be false if Table layout was not selected, or if
		// there is only a single function key
		HTMLElement table = null;
		HTMLElement tr = null;
		HTMLElement td = null;
		// A table is used only for a selection, or for more than one function key; a single
		// function key is always drawn bare, even when TABLE is chosen.
		boolean layoutTable = layout_table
				&& ((componentElements[0].getType() == ComponentElement.FUNCTION_KEY && componentElements.length > 1) || (componentElements[0]
						.getType() == ComponentElement.SELECTION));

		if (layoutTable) {
			table = htmlElementFactory.createGenericElement("table",
					"table");
			tr = htmlElementFactory.createGenericElement("tr",
					"tableRow");
			td = htmlElementFactory.createGenericElement("td",
					"tableCell");
			insertDir(table);
			table.render(buff);
		}
		for (int i = 0; i < componentElements.length; i++) {

			if (componentElements[i].getType() == ComponentElement.FUNCTION_KEY) {
				// A row starts at index 0 and at every multiple of columnsPerRow, so with 3 per
				// row and 7 keys rows open at 0, 3 and 6. Only opening tags are rendered for rows
				// and cells; no end tags are written for them here.
				if (layoutTable
						&& ((columnsPerRow == 1) || (i == 0) || (i
								% columnsPerRow == 0)))
					tr.render(buff);
				if (layoutTable)
					td.render(buff);
				drawItem((FunctionKeyComponentElement) componentElements[i],
						buff);
				// The separator is escaped before output; tags such as "<br>" from the suggested
				// values pass the escape as markup.
				if ((i < componentElements.length - 1) && (!layoutTable))
					buff.append(HTMLWidgetUtilities.htmlEscape(propSeparator));
			} else if (componentElements[i].getType() == ComponentElement.SELECTION) {
				int listItemCount = 0;
				SelectionComponentElement selectionElement = (SelectionComponentElement) componentElements[i];
				Iterator selectionList = selectionElement.getListItems()
						.getIterator();
				while (selectionList.hasNext()) {
					// The count restarts at 0 for each selection, so its rows are laid out
					// independently of any function keys drawn before it.
					if (layoutTable
							&& ((columnsPerRow == 1) || (listItemCount == 0) || (listItemCount
									% columnsPerRow == 0)))
						tr.render(buff);
					if (layoutTable)
						td.render(buff);

					ListItemComponentElement listItemElement = (ListItemComponentElement) selectionList
							.next();
					// Placeholders never become buttons; in a table they still take a cell with a
					// non-breaking space so the grid stays aligned, while in the separated layout
					// they produce nothing.
					if (listItemElement.getType() == ComponentElement.PLACEHOLDER_LIST_ITEM) {
						if (layoutTable)
							buff.append("&nbsp;");
					} else {
						drawItem(listItemElement, buff);
					}
					// No separator follows the last item or a placeholder, so separators appear
					// only between drawn buttons.
					if ((!layoutTable) && selectionList.hasNext()
							&& listItemElement.getType() != ComponentElement.PLACEHOLDER_LIST_ITEM)
						buff.append(HTMLWidgetUtilities
								.htmlEscape(propSeparator));
					listItemCount++;
				}
				// The hidden input for the selection's field is written after all its items, once
				// per selection, in both layouts.
				htmlElementFactory.createHiddenInput(
						selectionElement.getField()).render(buff);
			}
		}

		if (layoutTable) {
			table.renderEndTag(buff);
		}
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"drawHTML");
			} catch (Exception e) {
			}
		}

		return buff;
	}

	/**
	 * Renders a function key as a HTML button that sends this function key to
	 * the server.
	 * 
	 * @param e
	 *            FunctionKeyComponentElement to be rendered
	 * @param buff
	 *            Buffer for holding the button image.
	 */
	protected void drawItem(FunctionKeyComponentElement e, StringBuffer buff) {

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"drawItem", new Object[] { e, buff });
			} catch (Exception ex) {
			}
		}

		ButtonElement button = htmlElementFactory.createButton(e);

		// captionType is set only by setSettings; if it was never called with non-null settings
		// this comparison fails on null.
		if (captionType.equalsIgnoreCase(CAPTION_TYPE_BOTH))
			button.setValue(HTMLWidgetUtilities.htmlEscape(e.getFullCaption()
					.trim()));
		else if (captionType.equalsIgnoreCase(CAPTION_TYPE_LEADING_TOKEN))
			button.setValue(HTMLWidgetUtilities.htmlEscape(e.getItem()));
		else
			button.setValue(HTMLWidgetUtilities
					.htmlEscape(e.getCaption().trim()));

		button.render(buff);
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"drawItem");
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Renders a list item in the selection as a HTML button that sends this
	 * list item to the server.
	 * 
	 * @param e
	 *            ListItemElement to be rendered
	 * @param buff
	 *            Buffer for holding the button image.
	 */
	protected void drawItem(ListItemComponentElement e, StringBuffer buff) {

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"drawItem", new Object[] { e, buff });
			} catch (Exception ex) {
			}
		}

		ButtonElement button = htmlElementFactory.createButton(e);

		// Same caption rule as for function keys, but the default caption uses the item's
		// description instead of getCaption.
		if (captionType.equalsIgnoreCase(CAPTION_TYPE_BOTH))
			button.setValue(HTMLWidgetUtilities.htmlEscape(e.getFullCaption()
					.trim()));
		else if (captionType.equalsIgnoreCase(CAPTION_TYPE_LEADING_TOKEN))
			button.setValue(HTMLWidgetUtilities.htmlEscape(e.getItem()));
		else
			button.setValue(HTMLWidgetUtilities.htmlEscape(e.getDescription()
					.trim()));

		button.render(buff);
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"drawItem");
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Implementation of IWidget.getPropertyPageCount() Get the number of custom
	 * property tab pages supported by this widget.
	 * 
	 * @return the number of property tab pages.
	 * 
	 * @see #getCustomProperties(int, java.util.Properties,
	 *      java.util.ResourceBundle)
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Implementation of IWidget.getCustomProperties. Return the custom
	 * properties for the specified tab page.
	 * 
	 * @param pageIdx
	 *            the index of the property page. This is 0-based.
	 * @param props
	 *            the Properties instance with the current property settings.
	 * @param b
	 *            the resource bundle for the text of properties.
	 * @return a Vector of IHCustomProperty.
	 * 
	 * @see #getPropertyPageCount()
	 */
	public Vector getCustomProperties(int pageIdx, Properties props,
			ResourceBundle b) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"getCustomProperties", new Object[] {
								new Integer(pageIdx), props, b });
			} catch (Exception e) {
			}
		}

		Vector v = new Vector();

		// //////// NEW PROPERTIES ////////
		v.add(new HCustomProperty(PROPERTY_CAPTION_TYPE,
				4, b.getString("CAPTION_TYPE"), true,
				new String[] { 
						b.getString("CAPTION_SHOW_LEADING_TOKEN"),
						b.getString("CAPTION_SHOW_DESCRIPTION"),
						b.getString("CAPTION_SHOW_BOTH") }, 
				new String[] { 
						CAPTION_TYPE_LEADING_TOKEN, 
						CAPTION_TYPE_DESCRIPTION,
						CAPTION_TYPE_BOTH},
				defaults.getProperty(PROPERTY_CAPTION_TYPE), null,
				"com.ibm.hats.doc.hats2791"));

		v.add(new HCustomProperty(PROPERTY_LAYOUT,
				4, b.getString("LAYOUT"), false,
				new String[] { b.getString("TABLE_LAYOUT"),
						b.getString("SEPARATED_LAYOUT") }, new String[] {
						LAYOUT_TABLE, LAYOUT_SEPARATED },
				defaults.getProperty(PROPERTY_LAYOUT),
				null, "com.ibm.hats.doc.hats2792"));

		// The editor restricts this to integers above zero; drawHTML still clamps values below
		// one.
		HCustomProperty col_prop = HCustomProperty.new_IntGreaterZero(
				PROPERTY_COLUMNS_PER_ROW, 
				b.getString("NUMBER_COLUMNS_PER_ROW"),
				false, 1, null, "com.ibm.hats.doc.hats1203");
		// The column count is enabled only while the layout property is TABLE.
		col_prop.setParent(PROPERTY_LAYOUT);
		col_prop.setChildEnablementValues(new String[] { LAYOUT_TABLE });
		v.add(col_prop);

		HCustomProperty sep_prop = HCustomProperty.new_String(PROPERTY_SEPARATOR,
				b.getString("Separator"), false, new String[] { " | ", "<br>",
						"<p>" }, defaults.getProperty(PROPERTY_SEPARATOR), null, "com.ibm.hats.doc.hats1246");
		// The separator is enabled only while the layout property is SEPARATED.
		sep_prop.setParent(PROPERTY_LAYOUT);
		sep_prop.setChildEnablementValues(new String[] { LAYOUT_SEPARATED });
		v.add(sep_prop);

		// //////// NEW ROW FOR HTML-SPECIFIC PROPERTIES ////////
		v.add(HCustomProperty.new_Separator());
		v.add(HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				b.getString("BUTTON_STYLE_CLASS"), false,
				defaults.getProperty(HTMLWidgetUtilities
						.getStyleClassPropertyName("button")), null, "com.ibm.hats.doc.hats1208"));
		v.add(HCustomProperty.new_Style("style", b.getString("STYLE2"),
				false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"getCustomProperties", v);
			} catch (Exception e) {
			}
		}

		return v;
	}

	/**
	 * Implementation of IWidget.getDefaultValues. Return the default values of
	 * custom properties for the specified tab page.
	 * 
	 * @param pageIdx
	 *            the index of the property page. This is 0-based.
	 * @return a Properties instance.
	 * 
	 * @see #getPropertyPageCount()
	 */
	public Properties getDefaultValues(int pageIdx) {
		// The shared static instance is returned for every page index, so callers that modify it
		// change the defaults for all ButtonWidget instances.
		return defaults;
	}

	/**
	 * Stores the custom properties and validates the caption type.
	 * 
	 * @param aht
	 *            the properties holding the settings
	 */
	public void setSettings(Properties aht) {
		super.setSettings(aht);
		// With null settings captionType keeps its previous value.
		if (null != aht) {
			captionType = aht.getProperty(PROPERTY_CAPTION_TYPE,
					defaults.getProperty(PROPERTY_CAPTION_TYPE));

			// Unknown caption types fall back to DESCRIPTION. BOTH and DESCRIPTION match ignoring
			// case, but TOKEN must match exactly, so "token" is replaced by the default even
			// though drawItem would accept it.
			if (!captionType.equalsIgnoreCase(CAPTION_TYPE_BOTH)
					&& !captionType
							.equalsIgnoreCase(CAPTION_TYPE_DESCRIPTION)
					&& !captionType.equals(CAPTION_TYPE_LEADING_TOKEN))
				captionType = defaults.getProperty(PROPERTY_CAPTION_TYPE);
		}
	}

	/**
	 * Checks whether the given property is allowed or not for this widget when
	 * the given host session is used.
	 * 
	 * @param name
	 *            the name of the property to be checked.
	 * @param ca
	 *            the context attributes.
	 * @return boolean value indicates whether the given property is allowed or
	 *         not with the given screen. true: allowed, false: not allowed.
	 */
	public boolean isPropertyAllowed(String name, ContextAttributes ca) {

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) ca.get("hsrLogger")).entering(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"isPropertyAllowed", new Object[] { name, ca });
			} catch (Exception e) {
			}
		}

		boolean res = true;

		boolean inWizard = false;
		if (ca instanceof StudioContextAttributes)
			inWizard = ((StudioContextAttributes) ca).isInWizard();

		// Do I need to show LAYOUT, COLUMNS_PER_ROW, and SEPARATOR properties?
		// They should be disabled (not shown) if we are in HATS designer wizard
		// (Modeling Choose Rendering Option), and the control is a function key
		// (component class is FunctionKeyComponent),
		// and we are in default rendering (running for populating default
		// values)
		boolean defaultRendering = ca.isInDefaultRendering();
		String componentClassName;
		boolean isFunctionKeyComponent = false;

		try {
			componentClassName = (String) ca.get("componentClassName");
			if (componentClassName != null) {
				ClassLoader cl = ca.getClassLoader();
				if (cl == null)
					cl = getClass().getClassLoader();

				// The class is loaded without initialization, only to test its type.
				Class functionKeyComponentClass = Class.forName(
						componentClassName, false, cl);
				Class functionKeyClass = FunctionKeyComponent.class;
				// This tests whether FunctionKeyComponent is a subtype of the named class, so the
				// named class itself or any of its superclasses counts as a function key
				// component.
				isFunctionKeyComponent = functionKeyComponentClass
						.isAssignableFrom(functionKeyClass);
			}
		} catch (Exception e) {
		}

		// Layout, separator and column count are hidden only when all three conditions hold at
		// once.
		if (inWizard && isFunctionKeyComponent && defaultRendering
				&& (name.equals(PROPERTY_LAYOUT) || name.equals(PROPERTY_SEPARATOR) 
				|| name.equals(PROPERTY_COLUMNS_PER_ROW))) {
			res = false;
		}

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) ca.get("hsrLogger")).exiting(
						"com.ibm.hats.transform.widgets.ButtonWidget",
						"isPropertyAllowed", new Boolean(res));
			} catch (Exception e) {
			}
		}

		return res;
	}

	/**
	 * Checks whether the given widget is allowed with the given screen or not.
	 * 
	 * @param ca
	 *            the context attributes.
	 * @return boolean value indicates the given widget is allowed or not to be
	 *         used. true: allowed, false: not allowed.
	 */
	public boolean isAllowed(ContextAttributes ca) {
		return true;
	}

}
