package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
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

import java.util.Iterator;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * LinkWidget is a widget which generates a single link. It can combine a list
 * of component elements or Urls into one item or several separate links.
 */
public class LinkWidget extends Widget implements HTMLRenderer, IContextDependent {

	/*
	 * ========================================================================
	 * Fields
	 * ========================================================================
	 */

	/** The class name of the Widget. */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.LinkWidget";

	/** A constant for the 'target' attribute. */
	public static final String PROPERTY_TARGET = "target"; //$NON-NLS-1$

	/** The default values for properties. */
	public static Properties defaults = new Properties();
	static {
		defaults.put("captionType", "BOTH"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("layout", "TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("columnsPerRow", "1"); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("separator", " | "); //$NON-NLS-1$ //$NON-NLS-2$

		// URL links open in a new window unless the target property is overridden.
		defaults.put(PROPERTY_TARGET, "_blank");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("link"), HTMLWidgetUtilities
				.getDefaultElementStyle("link")); //$NON-NLS-1$ //$NON-NLS-2$
		defaults.put("style", "");
	}

	/** The factory used to create the HTML elements. */
	private HTMLElementFactory htmlElementFactory = null;

	/** A hidden member that contains the name of the style class to be used. */
	private String linkStyleClass;

	/** The caption type. */
	protected String captionType;

	/** The codepage ID. */
	protected int codepage = 31; // 037

	/** specifies if the codepage is a BIDI codepage or not */
	private boolean isBIDI = false;

	/** The market-specific direction of text (LTR/RTL). */
	protected String dir = null;

	static Class functionKeyComponentClass;

	static Class urlComponentClass;

	

	/*
	 * ========================================================================
	 * Constructors
	 * ========================================================================
	 */

	/**
	 * Creates a new LinkWidget.
	 * 
	 * @param componentElements
	 *            component elements to be parsed.
	 * @param props
	 *            widget's properties.
	 */
	public LinkWidget(ComponentElement[] componentElements, Properties props) {
		super(componentElements, props);
	}	

	/**
	 * Renders the widget in HTML.
	 * 
	 * @return the HTML output as a StringBuffer.
	 */
	public StringBuffer drawHTML() {
		// With no elements there is nothing to render, and componentElements[0] below would fail.
		if (componentElements == null || componentElements.length == 0) {
			return new StringBuffer();
		}

		// Logging failures, such as a missing or non-Logger "hsrLogger" entry, are swallowed so
		// that rendering continues.
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML"); //$NON-NLS-1$
			} catch (Exception e) {
			}
		}

		// get the HTMLElementFactory
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
		// get property values

		boolean table = settings.getProperty("layout", defaults.getProperty("layout")).equalsIgnoreCase("TABLE"); //$NON-NLS-1$ //$NON-NLS-2$
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings, "columnsPerRow", 1);
		String separator = settings.getProperty("separator", defaults.getProperty("separator"));

		// Zero or negative values would break the modulo row test below, so they are raised to 1.
		if (columnsPerRow < 1) {
			columnsPerRow = 1;
		}

		// A single Function Key makes a better SINGLE_BUTTON wrapped in
		// a table (even when caption is long)

		boolean tableNeeded = table
				&& ((componentElements[0].getType() == ComponentElement.FUNCTION_KEY && componentElements.length > 1)
						|| componentElements[0].getType() == ComponentElement.ENPTUI_SELECTION_FIELD
						|| componentElements[0].getType() == ComponentElement.SELECTION);

		// generate the HTML for the content (links)
		StringBuffer buffer = new StringBuffer(256);

		// BIDI support
		isBIDI = (codepage == 420 || codepage == 424 || codepage == 803);

		HTMLElement tableElem = null;
		HTMLElement tableRow = null;
		HTMLElement tableCell = null;
		if (table) {
			tableElem = htmlElementFactory.createGenericElement("table", "table"); //$NON-NLS-1$ //$NON-NLS-2$
			tableRow = htmlElementFactory.createGenericElement("tr", "tableRow"); //$NON-NLS-1$ //$NON-NLS-2$
			tableCell = htmlElementFactory.createGenericElement("td", "tableCell"); //$NON-NLS-1$ //$NON-NLS-2$
			if (isBIDI) {
				tableElem.setAttribute("dir", dir);
			}

			// BIDI hack
			if (tableNeeded) {
				// The table start tag is written only when tableNeeded is true. Table, row and
				// cell elements are still created whenever layout is TABLE.
				tableElem.render(buffer);
			}
		}

		// add BIDI
		HTMLElement div = null;
		// The div carries the text direction only when no table is drawn. When a table is drawn,
		// the direction is set on the table element instead.
		if (isBIDI && !tableNeeded) {
			div = new HTMLElement("div");
			div.setAttribute("dir", dir);
			div.render(buffer);
		}


		for (int i = 0; i < componentElements.length; i++) {
			if (componentElements[i].getType() == ComponentElement.FUNCTION_KEY) {

				// start a new row if necessary
				if (tableNeeded && (columnsPerRow == 1 || i == 0 || i % columnsPerRow == 0)) {
					tableRow.render(buffer);
				}

				// start a cell if necessary
				if (tableNeeded) {
					tableCell.render(buffer);
				}

				// draw the item inside the cell
				drawItem((FunctionKeyComponentElement) componentElements[i], buffer);
				if (i < componentElements.length - 1) { // not last column
					if (!tableNeeded) { 
						buffer.append(HTMLWidgetUtilities.htmlEscape(separator));
					}
				}
			} else if (componentElements[i].getType() == ComponentElement.SELECTION) {

				// number of list items rendered so far
				int count = 0;

				SelectionComponentElement elementSelection = (SelectionComponentElement) componentElements[i];
				Iterator iter = elementSelection.getListItems().getIterator();
				while (iter.hasNext()) {

					// start a new row if necessary
					if (tableNeeded && (columnsPerRow == 1 || count == 0 || count % columnsPerRow == 0)) {
						tableRow.render(buffer);
					}

					// start a new cell if necessary
					if (tableNeeded) {
						tableCell.render(buffer);
					}

					ListItemComponentElement listitem = (ListItemComponentElement) iter.next();
					// Placeholder items keep the table grid aligned with a blank cell. In
					// separated layout they produce nothing and add no separator after themselves.
					if (listitem.getType() == ComponentElement.PLACEHOLDER_LIST_ITEM) {
						// render only spaces.
						if (tableNeeded) {
							buffer.append("&nbsp;");
						}
					} else {
						drawItem(listitem, buffer);
					}
					if (!tableNeeded) {
						// The separator goes only between items. The last item of the list gets
						// none.
						if (iter.hasNext() && listitem.getType() != ComponentElement.PLACEHOLDER_LIST_ITEM) { // not
																												// last
																												// column
							buffer.append(HTMLWidgetUtilities.htmlEscape(separator));
						}
					}
					count++;
				}
				// The selection's field is written as a hidden input after its links, once per
				// selection element, in both layouts.
				htmlElementFactory.createHiddenInput(elementSelection.getField()).render(buffer);

			} else if (componentElements[i].getType() == ComponentElement.URL) {

				// draw the item inside the cell
				drawItem((URLComponentElement) componentElements[i], buffer);
				if (i < componentElements.length) {
					buffer.append("&nbsp;");
				}

			}
		}

		// BIDI hack
		if (isBIDI && !tableNeeded) {
			div.renderEndTag(buffer);
		}

		if (tableNeeded) {
			tableElem.renderEndTag(buffer);
		}

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML");
			} catch (Exception e) {
			}
		}

		return buffer;
	}

	/**
	 * Draws a given function key component as an HTML.
	 * 
	 * @param fkElement
	 *            function key element to render as a HTML.
	 * @param buffer
	 *            target StringBuffer.
	 */
	protected void drawItem(FunctionKeyComponentElement fkElement, StringBuffer buffer) {

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawItem",
						new Object[] { fkElement, buffer });
			} catch (Exception e) {
			}
		}

		// get the HLelement for this link
		LinkElement linkElement = htmlElementFactory.createLink(fkElement);

		// Set the content
		if (captionType.equalsIgnoreCase("BOTH")) {
			// BOTH shows the full caption, TOKEN shows the raw item, and any other value shows
			// only the caption text. Trimming drops padding carried over from the screen.
			linkElement.setContent(fkElement.getFullCaption().trim());
		} else if (captionType.equalsIgnoreCase("TOKEN")) {
			linkElement.setContent(fkElement.getItem());
		} else {
			linkElement.setContent(fkElement.getCaption().trim());
		}

		// render the Hlelement to HTML
		linkElement.render(buffer);
		linkElement.renderEndTag(buffer);

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawItem");
			} catch (Exception e) {
			}
		}

	}

	/**
	 * Draws a given list item component as an HTML.
	 * 
	 * @param liElement
	 *            list item component element to render as a HTML.
	 * @param buffer
	 *            target StringBuffer.
	 */
	protected void drawItem(ListItemComponentElement liElement, StringBuffer buffer) {

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawItem",
						new Object[] { liElement, buffer });
			} catch (Exception e) {
			}
		}

		// get the HLelement for this link
		LinkElement linkElement = htmlElementFactory.createLink(liElement);

		// Set the content
		if (captionType.equalsIgnoreCase("BOTH")) {
			linkElement.setContent(liElement.getFullCaption().trim());
		} else if (captionType.equalsIgnoreCase("TOKEN")) {
			linkElement.setContent(liElement.getItem());
		} else {
			// For list items, the description plays the role that the caption plays for function
			// keys.
			linkElement.setContent(liElement.getDescription().trim());
		}

		// render the Hlelement to HTML
		linkElement.render(buffer);
		linkElement.renderEndTag(buffer);

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawItem");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Draws a given URL component as an HTML.
	 * 
	 * @param urlElement
	 *            URL component element to render as a HTML.
	 * @param buffer
	 *            target StringBuffer.
	 */
	protected void drawItem(URLComponentElement urlElement, StringBuffer buffer) {

		// get the HLelement for this link
		LinkElement linkElement = htmlElementFactory.createLink(urlElement);

		// The link target comes from settings, defaulting to "_blank", and is applied only to URL
		// links.
		String target = settings.getProperty(PROPERTY_TARGET, defaults.getProperty(PROPERTY_TARGET));
		linkElement.setTarget(target);

		// render the Hlelement to HTML
		linkElement.render(buffer);
		linkElement.renderEndTag(buffer);

	}

	/**
	 * Gets a number of property pages defined in this widget.
	 * 
	 * @return a number of property pages.
	 */
	public int getPropertyPageCount() {
		// The link widget will have only 1 page.
		return 1;
	}

	/**
	 * Gets the default value of the property on the given page.
	 * 
	 * @param pageIndex
	 *            the page number.
	 * @return the default value of the property on the given page.
	 */
	public Properties getDefaultValues(int pageIndex) {
		// The link widget only has 1 page and the default values are
		// in the defaults object.
		return defaults;
	}

	/**
	 * Gets the key words of the properties defined in the link widget
	 * properties.
	 * 
	 * @param pageIndex
	 *            the page number.
	 * @param currentValues
	 *            the current property values.
	 * @param bundle
	 *            resource bundle for the property labels.
	 * @return the key words of the properties for the page.
	 */
	public Vector getCustomProperties(int pageIndex, Properties currentValues, ResourceBundle bundle) {

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "getCustomProperties",
						new Object[] { new Integer(pageIndex), currentValues, bundle });
			} catch (Exception e) {
			}
		}

		// Define all possible propeties for page 1 in a vector, and
		// return it back to the properties dialog
		Vector result = new Vector();

		// The labels come from the bundle and the stored values are the fixed strings TOKEN,
		// DESCRIPTION and BOTH, which setSettings and drawItem compare against.
		result.add(new HCustomProperty("captionType", 4, bundle
				.getString("CAPTION_TYPE"), true, new String[] { bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),
				bundle.getString("CAPTION_SHOW_DESCRIPTION"), bundle.getString("CAPTION_SHOW_BOTH") }, new String[] {
				"TOKEN", "DESCRIPTION", "BOTH" }, defaults.getProperty("captionType"), null, "com.ibm.hats.doc.hats2791"));

		result.add(new HCustomProperty("layout", 4, bundle.getString("LAYOUT"), false,
				new String[] { bundle.getString("TABLE_LAYOUT"), bundle.getString("SEPARATED_LAYOUT") }, new String[] {
						"TABLE", "SEPARATED" }, defaults.getProperty("layout"), null, "com.ibm.hats.doc.hats2793"));
		// columnsPerRow is enabled only while layout is TABLE, and separator only while it is
		// SEPARATED. The parent links tie each one to the layout choice.
		HCustomProperty subPropRowsOrColumns = HCustomProperty.new_IntGreaterZero("columnsPerRow", bundle
				.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null, "com.ibm.hats.doc.hats1281");
		subPropRowsOrColumns.setParent("layout");
		subPropRowsOrColumns.setChildEnablementValues(new String[] { "TABLE" });
		result.add(subPropRowsOrColumns);
		HCustomProperty subPropsSeperate = HCustomProperty.new_String("separator", bundle.getString("Separator"),
				false, new String[] { " | ", "<br>", "<p>" }, defaults.getProperty("separator"), null,
				"com.ibm.hats.doc.hats2794");
		subPropsSeperate.setParent("layout");
		subPropsSeperate.setChildEnablementValues(new String[] { "SEPARATED" });
		result.add(subPropsSeperate);
		
		
		result.add(new HCustomProperty(PROPERTY_TARGET, 4, bundle.getString("TARGET"), false,
				new String[] { bundle.getString("TARGET_BLANK"), bundle.getString("TARGET_SELF"),
						bundle.getString("TARGET_PARENT"), bundle.getString("TARGET_TOP")}, 
						
					new String[] {	"_blank", "_self", "_parent","_top" }, defaults.getProperty(PROPERTY_TARGET), null,
						"com.ibm.hats.doc.hats2886"));

		result.add(HCustomProperty.new_Separator());
		result.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("link"), bundle
				.getString("LINK_STYLE_CLASS2"), false, defaults.getProperty(HTMLWidgetUtilities
				.getStyleClassPropertyName("link")), null, "com.ibm.hats.doc.hats1327"));
		result.add(HCustomProperty.new_Style("style", bundle.getString("STYLE2"), false, defaults.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));
		
		
		
		

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "getCustomProperties", result);
			} catch (Exception e) {
			}
		}

		return result;
	}

	/**
	 * Sets current settings which have already been defined by user.
	 * 
	 * @param currentValues
	 *            settings for this widget
	 */
	public void setSettings(Properties currentValues) {
		super.setSettings(currentValues);

		// A null settings object leaves captionType unchanged.
		if (currentValues != null) {
			captionType = currentValues.getProperty("captionType", defaults.getProperty("captionType"));
			// Any unrecognised caption type falls back to the default "BOTH".
			if (!captionType.equalsIgnoreCase("BOTH") && !captionType.equalsIgnoreCase("DESCRIPTION")
					&& !captionType.equals("TOKEN")) {
				captionType = defaults.getProperty("captionType");
			}
		}
	}

	/**
	 * Determines if the property is allowed in the current scenario.
	 * 
	 * @param propName
	 *            the name of the property.
	 * @param contextAD
	 *            context attributes.
	 * 
	 * @return if the property is allowed.
	 */
	public boolean isPropertyAllowed(String propName, com.ibm.hats.transform.context.ContextAttributes contextAD) {

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAD.get("hsrLogger")).entering(CLASS_NAME, "isPropertyAllowed",
						new Object[] { propName, contextAD });
			} catch (Exception e) {
			}
		}

		boolean result = true;

		boolean inWizard = false;

		if (contextAD instanceof StudioContextAttributes) {
			inWizard = ((StudioContextAttributes) contextAD).isInWizard();
		}

		boolean inDefaultRendering = contextAD.isInDefaultRendering();

		boolean functionKeyFlag = false;

		boolean urlFlag = false;

		// Any failure to resolve the component class leaves both flags false. The widget then
		// behaves as if neither a function key nor a URL component is in use, so the target
		// property is hidden.
		try {

			String componentClassname = (String) contextAD.get("componentClassName");

			if (componentClassname != null) {
				ClassLoader cloader = contextAD.getClassLoader();
				// The class is only looked up, not initialized. The context's loader is preferred
				// so that classes seen only by that loader resolve, with this widget's loader as
				// the fallback.
				Class componentClass = Class.forName(componentClassname, false, cloader != null ? cloader : this
						.getClass().getClassLoader());
				// The two component classes are loaded once and cached in static fields. A failed
				// load throws NoClassDefFoundError, which the catch below does not catch because
				// it is an Error, not an Exception.
				functionKeyFlag = componentClass.isAssignableFrom(functionKeyComponentClass == null ? (functionKeyComponentClass = classForName("com.ibm.hats.transform.components.FunctionKeyComponent"))
						: functionKeyComponentClass);
				urlFlag = componentClass.isAssignableFrom(urlComponentClass == null ? (urlComponentClass = classForName("com.ibm.hats.transform.components.URLComponent"))
						: urlComponentClass);
			}
		} catch (Exception e) {
		}

		// In the wizard's default rendering of function keys, layout, separator and column
		// settings are not offered.
		if (inWizard && functionKeyFlag && inDefaultRendering) {
			if (propName.equals("layout") || propName.equals("separator") || propName.equals("columnsPerRow")) {

				result = false;
			}
		} else if (inWizard && urlFlag) {
			if (propName.equals("layout") || propName.equals("separator") || propName.equals("columnsPerRow")
					|| propName.equals("captionType") || propName.equals("**separator**")) {
				result = false;
			}
		}
		
		// The target property applies only to URL components, so it is refused whenever urlFlag is
		// false, whatever the wizard state.
		if (propName.equals(PROPERTY_TARGET) && !urlFlag ) {
			
				result = false;
			
		}

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) contextAD.get("hsrLogger")).exiting(CLASS_NAME, "isPropertyAllowed", new Boolean(result));
			} catch (Exception e) {
			}
		}

		return result;
	}

	

	/**
	 * Determines if the widget is allowed with any component elements
	 * considering the current context (e.g. back-end platform).
	 * 
	 * @param contextAD
	 *            context attributes.
	 * 
	 * @return true if the current context is ok for use of this widget.
	 */
	public boolean isAllowed(com.ibm.hats.transform.context.ContextAttributes contextAD) {
		// all context is OK.
		return true;
	}

	// Loads a class by name, turning a missing class into a NoClassDefFoundError.
	static Class classForName(String cname) {
		// A missing class becomes an Error so that callers do not need a checked exception. The
		// Exception catch in isPropertyAllowed does not stop it.
		try {
			return Class.forName(cname);
		} catch (ClassNotFoundException cnfe) {
			throw new NoClassDefFoundError(cnfe.getMessage());
		}
	}
}
