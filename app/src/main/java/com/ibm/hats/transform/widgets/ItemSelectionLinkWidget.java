/*
 * Renders each input field of a screen as a hyperlink whose text is the field's caption and whose
 * javascript href calls page script functions with the field's position, the configured selection
 * value and the configured key. drawHTML reads the settings into fields and builds a fresh element
 * factory. drawItem and the input helpers then use both, so they must only run from inside
 * drawHTML. Items are laid out either in a table with a set number of columns or joined by a
 * separator. The custom-property methods describe the settings page, and isPropertyAllowed hides
 * the layout properties when the wizard default-renders a function key component.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.IRenderingRulesEngine;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class ItemSelectionLinkWidget extends Widget implements HTMLRenderer,
		IContextDependent {

	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.ItemSelectionLinkWidget";

	// Property Names
	public static final String PROPERTY_TARGET = "target";

	public static final String PROPERTY_AUTOSUBMITKEY = "autoSubmitKey";
	
	public static final String PROPERTY_SELECTIONVAL = "PROPERTY_SELECTIONVAL";

	public static final String PROPERTY_SHOW_INPUTS = "PROPERTY_SHOW_INPUTS";

	public static final String PROPERTY_DEFAULT_LINK_CLASS = "HATSPROTLINK HBLANK";

	// Default values
	public static Properties defaults = new Properties();

	static {
		// These entries are the fallbacks that drawHTML passes to settings.getProperty, and
		// getDefaultValues hands this same static table to the settings page.
		defaults.put("layout", "TABLE");
		defaults.put("columnsPerRow", "1");
		defaults.put("separator", " | ");

		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("link"), PROPERTY_DEFAULT_LINK_CLASS);
		defaults.put("style", "");

		defaults.put(PROPERTY_SHOW_INPUTS, "No");
		defaults.put(PROPERTY_SELECTIONVAL, "/");
		defaults.put(PROPERTY_AUTOSUBMITKEY, "[enter]");
		
	}
	
	/**
	 * Rebuilt on each drawHTML call from the current context and settings. The draw helpers read
	 * it, so it stays null until the first non-empty drawHTML.
	 */
	protected HTMLElementFactory htmlElementFactory = null;

	/**
	 * These fields hold the settings read by the latest drawHTML call, and drawItem reads them for
	 * every item.
	 */
	protected String linkStyleClass;
	protected String captionType;
	protected String selectionVal;
	protected String autoSubmitKey;
	protected String showInputs;
	protected String styleOverride;

	// Cached FunctionKeyComponent class, loaded on first use
	static Class functionKeyComponentClass;
	
	public ItemSelectionLinkWidget(ComponentElement[] componentElements,
			Properties customProperties) {
		super(componentElements, customProperties);
	}

	public StringBuffer drawHTML() {
		// If component Elements is empty just return
		if (componentElements == null || componentElements.length == 0) {
			return new StringBuffer();
		}

		// A new factory is made per call so that CSS overrides and the style property follow the
		// current settings. The empty-input return above skips this and leaves any factory from an
		// earlier call in place.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
		
		// Read the widget settings
		selectionVal = settings.getProperty(PROPERTY_SELECTIONVAL,
				defaults.getProperty(PROPERTY_SELECTIONVAL));
		autoSubmitKey = settings.getProperty(PROPERTY_AUTOSUBMITKEY,
				defaults.getProperty(PROPERTY_AUTOSUBMITKEY));
		
		styleOverride = settings.getProperty("style",
				defaults.getProperty("style"));
		
		linkStyleClass = settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("link"),
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("link")));
				 
		// A key made only of blanks, such as two spaces, becomes empty, so the generated ms call
		// receives '' instead of spaces.
		if (autoSubmitKey.trim().length() == 0) {
			autoSubmitKey = "";
		}

		showInputs = settings.getProperty(PROPERTY_SHOW_INPUTS,
				defaults.getProperty(PROPERTY_SHOW_INPUTS));

		// Get the layout and separator values
		boolean isTable = settings
				.getProperty("layout",
						defaults.getProperty("layout"))
				.equalsIgnoreCase("TABLE");

		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(
				settings, "columnsPerRow", 1);

		String separator = settings.getProperty("separator",
				defaults.getProperty("separator"));

		// Zero or negative column counts become 1, which keeps the modulo in the loop below from
		// dividing by zero.
		if (columnsPerRow < 1) {
			columnsPerRow = 1;
		}
		StringBuffer sb = new StringBuffer(256);

		// create the HTML we are going to use
		HTMLElement table = null;
		HTMLElement tableRow = null;
		HTMLElement tableCell = null;
	
		// The three elements are created once and reused for every row and cell, and the table
		// start tag goes out before any item.
		if (isTable) {
			table = htmlElementFactory.createGenericElement("table","table");
			tableRow = htmlElementFactory.createGenericElement("tr","tableRow");
			tableCell = htmlElementFactory.createGenericElement("td","tableCell");
			if (isTable) {
				table.render(sb);
			}
		}

		HTMLElement e = null;

		// cc always equals i and counts items from zero. A row starts at each cc that is a
		// multiple of columnsPerRow: with 3 columns, items at cc 0, 3 and 6 open rows, so seven
		// items give rows of 3, 3 and 1. Each element is cast to InputComponentElement, so any
		// other element type fails with ClassCastException.
		for (int cc = 0, i = 0; i < componentElements.length; i++, cc++) {
			if (isTable
					&& (columnsPerRow == 1 || cc == 0 || cc % columnsPerRow == 0)) {
				tableRow.render(sb);
			}

			if (isTable) {
				tableCell.render(sb);
			}

			// Draw the item
			drawItem((InputComponentElement) componentElements[i], sb);

			// If we are laying out in a separated mode, then draw the
			// separator.
			if (!isTable) {
				// no separator after the last item
				if (i + 1 < componentElements.length) {
					// The separator is escaped; tags such as "<br>" or "<p>" pass the escape as
					// markup.
					sb.append(HTMLWidgetUtilities.htmlEscape(separator));
				}
			}

		}

		if (isTable) {
			table.renderEndTag(sb);
		}

		// addDir runs on the whole output after the table end tag, so a subclass sees the complete
		// markup.
		sb = addDir(sb);
		return sb;
	}

	// Draws a HTML representation of the item
	protected void drawItem(InputComponentElement item, StringBuffer sb) {
		boolean showLeftInput = false;
		boolean showRightInput = false;

		LinkElement linkElement = new LinkElement();

		int offset = item.getStartPos();
		int length = item.getLength();

		
		// The comparison ignores case. Only beforeCaptions and afterCaptions show a visible input,
		// so the default No, or any other value, leads to a hidden input. The two flags can never
		// both be true.
		if (showInputs.equalsIgnoreCase("beforeCaptions")) {
			showLeftInput = true;
		}

		if (showInputs.equalsIgnoreCase("afterCaptions")) {
			showRightInput = true;
		}

		StringBuffer valueBuf = new StringBuffer().append(selectionVal).append(autoSubmitKey);
		
		// An empty or missing form ID falls back to HSRForm, and both script calls below receive
		// that value.
		String formID = contextAttributes.getFormID();
		
	    if ((formID == null) || (formID.length()==0)) {
			formID = "HSRForm";
	    }		
		
		// With offset 82, length 1, selection value "/", key "[enter]" and form HSRForm, this
		// builds setCursorPosition(82, 'HSRForm');checkInput2('in_82_1',
		// '/','hidden');ms('[enter]', 'HSRForm').
		String jsString = new StringBuffer()
			.append("setCursorPosition(").append(offset).append(", '").append(formID)
			.append("');").append("checkInput2('in_").append(offset).append("_").append(length)
			.append("', '").append(selectionVal).append("','hidden')")
			.append(";ms('").append(autoSubmitKey)
			.append("', '").append(formID).append("')")
			.toString();
		
		linkElement.setHref(new StringBuffer().append("javascript:").append(jsString).toString());
		
		// The caption first goes through convertBidi and is then HTML-escaped before it becomes
		// the link text.
		linkElement.setContent(HTMLWidgetUtilities.htmlEscape(convertBidi(item.getCaption(),true),true));

		int fgColor = item.getForegroundColor(0);
		
		linkElement.setClassName(linkStyleClass);
		linkElement.setStyle(styleOverride);
		
		// Just render the hidden input and go home
		if (!showLeftInput && !showRightInput) {
			drawHiddenTextInput(item, "", sb);
		}

		if (showLeftInput) {
			drawTextInput(item, "", sb);
		}

		linkElement.render(sb);
		linkElement.renderEndTag(sb);
		
		if (showRightInput) {
			drawTextInput(item, "", sb);
		}

	}

	/**
	 * A matching rendering rule replaces the default input entirely. Otherwise, whatever
	 * makeAccessible appends for the replacement caption (always empty from drawItem) is written
	 * to sb before the factory's text input.
	 */
	protected void drawTextInput(InputComponentElement item,
			String replaceCaption, StringBuffer sb) {
		// see if there is a matching rendering rule, if so render it and
		// return
		String renderStr = IRenderingRulesEngine.processMatchingElement(item,
				contextAttributes);
		if (renderStr != null) {
			sb.append(renderStr);
			return;
		}

		TextInputElement te = htmlElementFactory.createTextInput(item);
		HTMLWidgetUtilities.makeAccessible(te, replaceCaption, htmlElementFactory, contextAttributes, sb);
		te.render(sb);
	}

	/**
	 * Uses the same rule lookup as drawTextInput, so a matching rule still controls the field.
	 * Without a rule, the factory's hidden input is written; this is the input used when the
	 * setting shows no visible input.
	 */
	protected void drawHiddenTextInput(InputComponentElement item,
			String replaceCaption, StringBuffer sb) {
		// see if there is a matching rendering rule, if so render it and
		// return
		String renderStr = IRenderingRulesEngine.processMatchingElement(item,
				contextAttributes);
		if (renderStr != null) {
			sb.append(renderStr);
			return;
		}
		htmlElementFactory.createHiddenInput(item).render(sb);
	}

	@Override
	public int getPropertyPageCount() {
		return 1;
	}

	@Override
	public Properties getDefaultValues(int number) {
		return defaults;
	}

	/**
	 * Builds the settings entries in display order. Every label is looked up in rb, so a missing
	 * key there throws MissingResourceException.
	 */
	public Vector getCustomProperties(int pageNumber,
			Properties currProperties, ResourceBundle rb) {

		Vector returnProperties = new Vector();

		returnProperties
				.add(new HCustomProperty(
						"layout",
						4,
						rb.getString("LAYOUT"),
						false,
						new String[] { rb.getString("TABLE_LAYOUT"),
								rb.getString("SEPARATED_LAYOUT") },
						new String[] { "TABLE",
								"SEPARATED" },
						defaults.getProperty("layout"),
						null, "com.ibm.hats.doc.hats2793"));

		HCustomProperty hcp = HCustomProperty
				.new_IntGreaterZero(
						"columnsPerRow",
						rb.getString("NUMBER_COLUMNS_PER_ROW"),
						false,
						1,
						null, "com.ibm.hats.doc.hats1354");
		// columnsPerRow is made a child of layout with TABLE as its enablement value, and
		// separator below gets SEPARATED, so each entry is tied to its layout choice.
		hcp.setParent("layout");
		hcp.setChildEnablementValues(new String[] { "TABLE" });
		returnProperties.add(hcp);

		// Separator....
		hcp = HCustomProperty.new_String("separator", rb
				.getString("Separator"), false, new String[] { " | ", "<br>",
				"<p>" }, defaults.getProperty("separator"),
				null, "com.ibm.hats.doc.hats2794");
		hcp.setParent("layout");
		hcp.setChildEnablementValues(new String[] { "SEPARATED" });
		returnProperties.add(hcp);

		returnProperties.add(HCustomProperty.new_Separator());

		returnProperties
				.add(new HCustomProperty(
						PROPERTY_SHOW_INPUTS,
						4,
						rb.getString("SHOW_INPUT_FIELD"),
						true,
						new String[] { rb.getString("NO_INPUT_FIELD"),
								rb.getString("LEFT_OF_CAPTIONS"),
								rb.getString("RIGHT_OF_CAPTIONS") },
						new String[] { "No", "beforeCaptions",
								"afterCaptions" },
						defaults.getProperty(PROPERTY_SHOW_INPUTS),
						null, "com.ibm.hats.doc.hats2839"));

		returnProperties.add(new HCustomProperty(PROPERTY_SELECTIONVAL,
				0, rb.getString("SELECTION_VALUE2"),
				false, new String[] { "/", "S", "1" }, null,
				defaults.getProperty(PROPERTY_SELECTIONVAL), null,
				"com.ibm.hats.doc.hats2840"));

		// The empty string in the key list matches a blank key, which drawHTML turns into an empty
		// ms argument.
		returnProperties.add(new HCustomProperty(PROPERTY_AUTOSUBMITKEY,
				0, rb.getString("KEY_TO_AUTOMATICALLY_PRESS"),
				false, new String[] { "", "[enter]", "[pf1]", "[pf2]", "[pf3]" }, null,
				defaults.getProperty(PROPERTY_AUTOSUBMITKEY), null,
				"com.ibm.hats.doc.hats2841"));
		
		returnProperties.add(HCustomProperty.new_StyleClass(
				HTMLWidgetUtilities.getStyleClassPropertyName("link"),
				rb.getString("LINK_STYLE_CLASS2"), false, defaults
						.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("link")), null, "com.ibm.hats.doc.hats1327"));

		returnProperties.add(HCustomProperty.new_Style("style",
				rb.getString("STYLE2"), false, defaults
						.getProperty("style"), null, "com.ibm.hats.doc.hats1209"));

		return returnProperties;
	}

	public void setSettings(Properties settings) {
		super.setSettings(settings);
	}

	/**
	 * Only layout, separator and columnsPerRow can be refused. That happens only when the context
	 * is a studio wizard, is in default rendering and names a class that passes the function key
	 * check; every other case returns true.
	 */
	public boolean isPropertyAllowed(String propertyName,
			ContextAttributes attributes) {
		boolean isAllowed = true;
		boolean isInWizard = false;
		if (attributes instanceof StudioContextAttributes) {
			isInWizard = ((StudioContextAttributes) attributes).isInWizard();
		}
		
		boolean isDefaultRendering = attributes.isInDefaultRendering();

		String compName = null;
		
		boolean isFKComponent = false;

		// Any exception while loading the named class leaves isFKComponent false, so the
		// properties stay allowed. The class is loaded without being initialized, through the
		// context's loader, or through this class's loader when that is null.
		try {
			compName = (String) attributes.get("componentClassName");
			if ( compName !=null)
			{
				ClassLoader classLoader = attributes.getClassLoader();
				if (classLoader == null )
				{
					classLoader = getClass().getClassLoader();
				}
				Class compClass = Class.forName(compName, false,
						classLoader);
				// The function key class is loaded once and cached in the static field. The test
				// is true when the named class is FunctionKeyComponent itself or one of its
				// supertypes.
				isFKComponent = compClass.isAssignableFrom(functionKeyComponentClass == null ? (functionKeyComponentClass = classForName("com.ibm.hats.transform.components.FunctionKeyComponent"))
							 : functionKeyComponentClass);
				
			}
		} catch (Exception e) {
		}

		// In the wizard's default rendering of function key components,
		// the layout properties are hidden
		if (isInWizard && isFKComponent && isDefaultRendering ) {
			if (propertyName.equals("layout")
					|| propertyName.equals("separator")
					|| propertyName
							.equals("columnsPerRow")) {
				// we don't want to show these props in the Wizard
				isAllowed = false;
			}
		}
		return isAllowed;
	}

	/**
	 * Always true, so the widget is offered in every context.
	 */
	public boolean isAllowed(ContextAttributes attributes) {
		boolean isAllowed = true;

		return isAllowed;
	}

	// override by subclasses for bidi control
	protected StringBuffer addDir(StringBuffer sb) {
		return sb;
	}

	// override by subclasses for bidi control
	protected boolean is_rtl() {
		return false;
	}
	
	/**
	 * Uses this class's own loader. A missing class becomes NoClassDefFoundError, which is an
	 * Error, so the catch of Exception in isPropertyAllowed does not handle it.
	 */
	static Class classForName(String className)
	{
		try
		{
			return Class.forName(className);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}
}
