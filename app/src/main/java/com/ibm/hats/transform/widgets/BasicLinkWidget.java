package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.elements.URLComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * 
 * BasicLinkWidget is simple link widget.
 */
public class BasicLinkWidget extends AbstractLinkWidget implements HTMLRenderer {
	private final static String COPYRIGHT = "\u00A9 Copyright Example Corp. 2007, 2011."; //$NON-NLS-1$

	public final static String CLASS_NAME = "com.ibm.hats.transform.widgets.BasicLinkWidget"; //$NON-NLS-1$

	/**
	 * This defaults collection defines the default settings for the
	 * BasicLinkWidget.<br>
	 * The following properties identify the key-value pairs:
	 * 
	 * <ul>
	 * <li><b>Property = captionType : Value = TOKEN|BOTH|DESCRIPTION</b> <br>
	 * This option specifies the kind of caption to use.
	 * <ul>
	 * <li> TOKEN : use the link leading text as the caption text
	 * </li>
	 * <li> DESCRIPTION : use the link description text as caption text
	 * </li>
	 * <li> BOTH : use both the leading text and the description text for
	 * the caption text
	 * </li>
	 * </ul>
	 * If neither BOTH nor TOKEN is present, then the description text is used
	 * as the caption. ie, this is equivalent to captionType: DESCRIPTION</li>
	 * <li><b>Property = trimCaptions </b> <br>
	 * True indicates in captions, all spaces bordering a word are converted into
	 * one space. False means captions are used as they are on the host,
	 * including possible host-side formatting.
	 * <li><b>Property = layout : Value = TABLE|SEPARATED</b> <br>
	 * This option specifies the way the links are layed out.
	 * <ul>
	 * <li> TABLE : links are separated according to the number of columns per
	 * row .
	 * </li>
	 * <li> SEPARATED : links are separated by a character string to be
	 * specified.
	 * </li>
	 * </ul>
	 * </li>
	 * <li><b>Property = separator </b> <br>
	 * The string placed between links when layout is SEPARATED
	 * </li>
	 * <li><b>Property = columnsPerRow </b> <br>
	 * Specifies the number of columns per row to use only when layout is TABLE
	 * </li>
	 * <li><b>Property = style </b> <br>
	 * Property = style Overrides (appended to) the default style of the link
	 * components.
	 * </li>
	 * <li><b>Property = target </b> <br>
	 * The target window of URL links
	 * </li>
	 * <li><b>Style class property of the link element </b> <br>
	 * The style class for the link HTML
	 * </li>
	 * </ul>
	 */
	public static Properties defaults = new Properties();

	static {
		// These keys are the fallbacks used when a setting is absent. columnsPerRow is read with
		// its own literal fallback of 1, and captionType is read through the superclass.
		defaults.put("captionType", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("trimCaptions", "true"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("layout", "TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("separator", " | "); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("target", "_blank"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put(HTMLWidgetUtilities
				.getStyleClassPropertyName("link"), //$NON-NLS-1$
				HTMLWidgetUtilities
						.getDefaultElementStyle("link")); //$NON-NLS-1$
		defaults.put("style", ""); //$NON-NLS-1$ //$NON-NLS-2$
	}

	protected String linkStyleClass;

	protected HTMLElementFactory htmlElementFactory = null;

	/**
	 * Constructs a basic link widget
	 * 
	 * @param componentElement
	 *            array of components that this widget represent
	 * @param settings
	 *            widget properties
	 */
	public BasicLinkWidget(ComponentElement[] componentElement,
			Properties settings) {
		super(componentElement, settings);
	}

	/**
	 * Generates the HTML representation for this widget
	 * 
	 * @return HTML representation of this widget
	 */
	public StringBuffer drawHTML() {
		// Empty or null input returns an empty buffer before any logging or factory setup.
		if (componentElements == null || componentElements.length == 0)
			return new StringBuffer();
		// Failures while fetching or using the logger are swallowed, so logging can never stop
		// rendering.
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(CLASS_NAME, "drawHTML"); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}

		// The factory is rebuilt on every render, and each drawItem overload uses it, so those
		// methods only work once drawHTML has set it for the current settings.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes,
				settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities
				.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style")); //$NON-NLS-1$

		// The match ignores case, so "table" selects table layout too. Any other value, including
		// a missing one that falls back to the default, is handled as described.
		boolean forceTable = settings.getProperty("layout", //$NON-NLS-1$
				defaults.getProperty("layout")).equalsIgnoreCase("TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(
				settings, "columnsPerRow", 1); //$NON-NLS-1$
		String separator = settings.getProperty("separator", //$NON-NLS-1$
				defaults.getProperty("separator")); //$NON-NLS-1$
		// Values below 1 are clamped, which also keeps the modulo in the row test from dividing by
		// zero.
		if (columnsPerRow < 1) {
			columnsPerRow = 1; // Guard against bad values
		}
		// A table is built only in TABLE layout, and then only when the first element is a
		// selection, or is a function key with more than one element. For any other mix, TABLE
		// layout still falls back to plain, separated output.
		boolean buildTable = forceTable
				&& ((componentElements[0].type() == ComponentElement
						.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement") || componentElements[0]
						.type() == ComponentElement
						.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI")) && componentElements.length > 1 || componentElements[0]
						.type() == ComponentElement
						.type("com.ibm.hats.transform.elements.SelectionComponentElement"));

		StringBuffer buffer = new StringBuffer(256);

		// Bidirectional output is decided from the codepage on each render, and it controls the
		// dir attributes below.
		isBIDI = ((codepage == 420) || (codepage == 424) || (codepage == 803));

		HTMLElement tblEl = null;
		HTMLElement tre = null;
		HTMLElement tcl = null;
		// The table, row and cell elements are created whenever layout is TABLE. They are only
		// written out when buildTable is true, and the same flag guards the closing table tag
		// below.
		if (forceTable) {

			tblEl = htmlElementFactory.createGenericElement("table", //$NON-NLS-1$
					"table"); //$NON-NLS-1$
			tre = htmlElementFactory.createGenericElement("tr", //$NON-NLS-1$
					"tableRow"); //$NON-NLS-1$
			tcl = htmlElementFactory.createGenericElement("td", //$NON-NLS-1$
					"tableCell"); //$NON-NLS-1$
			if (isBIDI) {
				tblEl.setAttribute("dir", dir);
			}
			// only render the table at the beginning if it is actually built
			if (buildTable) {
				tblEl.render(buffer);
			}
		}

		HTMLElement divEl = null;
		// The direction div is used only when no table is built, because the table carries the dir
		// attribute itself. The closing test further down must stay the same as this one so the
		// tags balance.
		if (isBIDI && !buildTable) {
			// Put in a DIV around the text, to preserve the direction
			divEl = new HTMLElement("div");
			divEl.setAttribute("dir", dir);
			divEl.render(buffer);
		}

		for (int i = 0; i < componentElements.length; i++) {
			if ((componentElements[i].type() == ComponentElement
					.type("com.ibm.hats.transform.elements.FunctionKeyComponentElement"))
					|| (componentElements[i].type() == ComponentElement
							.type("com.ibm.hats.transform.elements.BIDI.FunctionKeyComponentElementBIDI"))) {
				if (buildTable) {
					// A new row opens at every multiple of columnsPerRow. For example, with 3
					// columns, rows start at items 0, 3 and 6. With 1 column every item gets its
					// own row.
					if ((columnsPerRow == 1 || i == 0 || (i % columnsPerRow) == 0)) {
						tre.render(buffer);
					}
					tcl.render(buffer);
				}
				drawItem((FunctionKeyComponentElement) componentElements[i],
						buffer);
				// Separators go only between elements, never after the last one. They are escaped
				// in the same way as captions.
				if (i < componentElements.length - 1 && !buildTable) {
					buffer.append(HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), separator));
				}
			} else if (componentElements[i].type() == ComponentElement
					.type("com.ibm.hats.transform.elements.SelectionComponentElement")) {
				int index = 0;
				SelectionComponentElement sce = (SelectionComponentElement) componentElements[i];
				for (Iterator j = sce.getListItems().getIterator(); j.hasNext();) {
					if (buildTable) {
						// The index restarts for each selection element, so row breaks count list
						// items within one selection, not across the whole widget.
						if ((columnsPerRow == 1 || index == 0 || (index % columnsPerRow) == 0)) {
							tre.render(buffer);
						}
						tcl.render(buffer);
					}
					ListItemComponentElement lice = (ListItemComponentElement) j
							.next();
					if (lice
							.type() == ComponentElement
							.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement")) {
						if (buildTable) {
							// A placeholder still takes a table cell, filled with a non-breaking
							// space so the grid keeps its shape. In separated layout it adds
							// nothing.
							buffer.append("&nbsp;");
						}
					} else {
						drawItem(lice, buffer);
					}
					// No separator follows the last list item or a placeholder item, so
					// placeholders never produce doubled separators.
					if (!buildTable && j.hasNext()
							&& lice
									.type() != ComponentElement
									.type("com.ibm.hats.transform.elements.PlaceholderListItemComponentElement")) {
						buffer.append(HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), separator));
					}
					index++;
				}
				// The target fields are rendered after all of the selection's links, once for each
				// selection element.
				ArrayList al = htmlElementFactory.createTargetField(sce);
				for (int a = 0; a < al.size(); a++) {
					((HTMLElement) al.get(a)).render(buffer);
				}
			} else if (componentElements[i].type() == ComponentElement
					.type("com.ibm.hats.transform.elements.URLComponentElement")) {
				drawItem((URLComponentElement) componentElements[i], buffer);
				if (i < componentElements.length) {
					buffer.append("&nbsp;");
				}
			}
		}
		// This must use the same condition as the opening of divEl, otherwise divEl is null here
		// or its end tag is missing.
		if (isBIDI && !buildTable) {
			divEl.renderEndTag(buffer);
		}

		if (buildTable) {
			tblEl.renderEndTag(buffer);
		}

		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "drawHTML"); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
		return buffer;
	}

	/**
	 * Adds function key component to HTML representation of this widget
	 * 
	 * @param fkce
	 *            function key component to render.
	 * @param buffer
	 *            HTML text representation
	 */
	protected void drawItem(FunctionKeyComponentElement fkce,
			StringBuffer buffer) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(
						CLASS_NAME,
						"drawItem", new Object[] { fkce, buffer }); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
		LinkElement element = htmlElementFactory.createLink(fkce);
		String result = ""; //$NON-NLS-1$
		// Any captionType other than BOTH or TOKEN, including unknown values, selects the
		// description text.
		if (captionType.equalsIgnoreCase("BOTH")) {
			result = fkce.getFullCaption();
		} else if (captionType.equalsIgnoreCase("TOKEN")) {
			result = fkce.getItem();
		} else {
			// default is DESCRIPTION
			result = fkce.getCaption();
		}
		// Trimming is on unless the setting is present and not "true". Comparison ignores case.
		if (settings.getProperty("trimCaptions", defaults //$NON-NLS-1$
				.getProperty("trimCaptions")).equalsIgnoreCase("true")) {
			result = HTMLWidgetUtilities.trimAllSpace(result);
		}
		// Escape the text before inserting it into the page
		result = HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), result);
		element.setContent(result);
		element.render(buffer);
		element.renderEndTag(buffer);

		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "drawItem"); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Adds list item component element to HTML representation of this widget
	 * 
	 * @param lice
	 *            list item component to render.
	 * @param buffer
	 *            HTML text representation
	 */
	protected void drawItem(ListItemComponentElement lice, StringBuffer buffer) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(
						CLASS_NAME,
						"drawItem", new Object[] { lice, buffer }); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
		LinkElement element = htmlElementFactory.createLink(lice);
		String caption = null;
		if (captionType.equalsIgnoreCase("BOTH")) {
			caption = lice.getFullCaption();
		} else if (captionType.equalsIgnoreCase("TOKEN")) {
			caption = lice.getItem();
		} else {
			// default is DESCRIPTION
			caption = lice.getDescription();
		}
		if (settings.getProperty("trimCaptions", defaults //$NON-NLS-1$
				.getProperty("trimCaptions")).equalsIgnoreCase("true")) {
			caption = HTMLWidgetUtilities.trimAllSpace(caption);
		}
		element.setContent(HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), caption));
		element.render(buffer);
		element.renderEndTag(buffer);

		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(CLASS_NAME, "drawItem"); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Adds URL component to HTML representation of this widget
	 * 
	 * @param urlce
	 *            URL component to render.
	 * @param buffer
	 *            HTML text representation
	 */
	protected void drawItem(URLComponentElement urlce, StringBuffer buffer) {
		if (urlce != null
				&& settings.getProperty("trimCaptions", defaults //$NON-NLS-1$
						.getProperty("trimCaptions")).equalsIgnoreCase("true")) {
			// This trims the caption stored on the component element itself, not a copy, so the
			// change remains after rendering.
			urlce.setCaption(HTMLWidgetUtilities
					.trimAllSpace(urlce.getCaption()));
		}
		LinkElement element = htmlElementFactory.createLink(urlce);
		// The target applies only to URL links. A missing setting falls back to "_blank".
		element.setTarget(settings.getProperty("target", //$NON-NLS-1$
				defaults.getProperty("target"))); //$NON-NLS-1$
		element.render(buffer);
		element.renderEndTag(buffer);

	}

	/**
	 * Returns the number of property pages provided for customizing this widget
	 * 
	 * @return number of property pages
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * Returns the default settings of this widget
	 * 
	 * @param iPageNumber
	 *            property page number
	 * @return the default settings properties
	 */
	public Properties getDefaultValues(int iPageNumber) {
		// The shared static defaults object is returned for every page number, so changes a caller
		// makes to it affect all instances.
		return defaults;
	}

	/**
	 * Returns a collection of all customized propertes of this widget
	 * 
	 * @param iPageNumber
	 *            this page number
	 * @param properties
	 *            customizing settings
	 * @param rb
	 *            resource bundle
	 * @return custom properties
	 */
	public Vector getCustomProperties(int iPageNumber, Properties properties,
			ResourceBundle rb) {
		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.entering(
						CLASS_NAME,
						"getCustomProperties", //$NON-NLS-1$
						new Object[] { new Integer(iPageNumber), properties, rb });
			} catch (Exception e) {
			}
		}

		Vector v = new Vector();
		v
				.add(new HCustomProperty("captionType", 4, rb.getString("CAPTION_TYPE"), //$NON-NLS-1$ //$NON-NLS-2$
						true, new String[] {
								rb.getString("CAPTION_SHOW_LEADING_TOKEN"), //$NON-NLS-1$
								rb.getString("CAPTION_SHOW_DESCRIPTION"), //$NON-NLS-1$
								rb.getString("CAPTION_SHOW_BOTH") }, //$NON-NLS-1$
						new String[] { "TOKEN", "DESCRIPTION", "BOTH" },
						defaults.getProperty("captionType"),
						null, "com.ibm.hats.doc.hats2791"));
		v.add((HCustomProperty.new_Boolean("trimCaptions", rb //$NON-NLS-1$
				.getString("Trim_caption"), true, null, //$NON-NLS-1$
				"com.ibm.hats.doc.hats1377")));
		v.add(HCustomProperty.new_Separator());
		v.add(new HCustomProperty("layout", 4, rb.getString("LAYOUT"), //$NON-NLS-1$ //$NON-NLS-2$
				false, new String[] { rb.getString("TABLE_LAYOUT"), //$NON-NLS-1$
						rb.getString("SEPARATED_LAYOUT") }, //$NON-NLS-1$
				new String[] { "TABLE", "SEPARATED" }, defaults
						.getProperty("layout"), null, //$NON-NLS-1$
				"com.ibm.hats.doc.hats2793")); //$NON-NLS-1$
		// The columns setting is enabled in the editor only when layout is TABLE, and it must be a
		// whole number above zero.
		HCustomProperty hcp = HCustomProperty.new_IntGreaterZero(
				"columnsPerRow", rb.getString("NUMBER_COLUMNS_PER_ROW"), //$NON-NLS-1$ //$NON-NLS-2$
				false, 1, null, "com.ibm.hats.doc.hats1281"); //$NON-NLS-1$
		hcp.setParent("layout");
		hcp.setChildEnablementValues(new String[] { "TABLE" });
		v.add(hcp);
		// The separator setting is enabled only for SEPARATED layout. The suggested values are raw
		// HTML fragments, but they are escaped when rendered.
		hcp = HCustomProperty.new_String("separator", rb.getString("Separator"), //$NON-NLS-1$ //$NON-NLS-2$
				false, new String[] { " | ", "<br>", "<p>" }, defaults //$NON-NLS-1$ //$NON-NLS-2$
						.getProperty("separator"), null, //$NON-NLS-1$
				"com.ibm.hats.doc.hats2794"); //$NON-NLS-1$
		hcp.setParent("layout");
		hcp.setChildEnablementValues(new String[] { "SEPARATED" });
		v.add(hcp);
		v.add(new HCustomProperty("target", 4, rb.getString("TARGET"), //$NON-NLS-1$ //$NON-NLS-2$
				false, new String[] { rb.getString("TARGET_BLANK"), //$NON-NLS-1$
						rb.getString("TARGET_SELF"), //$NON-NLS-1$
						rb.getString("TARGET_PARENT"), //$NON-NLS-1$
						rb.getString("TARGET_TOP") }, //$NON-NLS-1$
				new String[] { "_blank", "_self", "_parent", "_top" }, defaults
						.getProperty("target"),
				null, "com.ibm.hats.doc.hats2886"));
		v.add(HCustomProperty.new_Separator());
		v
				.add((HCustomProperty.new_StyleClass(HTMLWidgetUtilities
						.getStyleClassPropertyName("link"), //$NON-NLS-1$
						rb.getString("LINK_STYLE_CLASS2"), //$NON-NLS-1$
						false, defaults
								.getProperty(HTMLWidgetUtilities
										.getStyleClassPropertyName("link")), //$NON-NLS-1$
						null, "com.ibm.hats.doc.hats1327")));
		v.add(HCustomProperty.new_Style("style", rb.getString("STYLE2"), false, //$NON-NLS-1$ //$NON-NLS-2$
				defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209")); //$NON-NLS-1$

		if (ContextAttributes.anyLogging) {
			try {
				Logger logger = (Logger) contextAttributes.get("hsrLogger");
				logger.exiting(
						CLASS_NAME,
						"getCustomProperties", //$NON-NLS-1$
						v);
			} catch (Exception e) {
			}
		}
		return v;
	}
}
