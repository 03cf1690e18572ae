/*
 * Renders selection fields, or a set of function keys, as an HTML table of radio buttons, with an
 * optional caption cell and submit button, and describes the widget's editable properties.
 * drawHTML builds an element factory from the settings and context attributes, then hands each
 * selection (or all function keys as one list) to drawSelection, which writes table, rows, cells
 * and inputs into one shared buffer. The static defaults table backs most property lookups and is
 * also what the property page reports as default values. renderTable and insertDir both read the
 * "codepage" context attribute, falling back to 37 when it is absent. isPropertyAllowed hides
 * submit and column properties when a function-key component is edited in the wizard.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.SendKeyAction;
import com.ibm.hats.transform.actions.SetFocusFieldByClientAction;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.html.RadioInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class SLRadioButtonWidget extends Widget implements HTMLRenderer, IContextDependent {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * Class name
	 */
	public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.SLRadioButtonWidget";

	/**
	 * Property names with default values
	 */
	public static final String PROPERTY_COLUMNS_PER_ROW = "columnsPerRow";
	public static final String PROPERTY_AUTO_SUBMIT_ON_SELECT = "autoSubmitOnSelect";

	public static final String PROPERTY_SHOW_SUBMIT = "showSubmitButton";
	public static final String PROPERTY_SUBMIT_BUTTON_CAPTION = "submitButtonCaption";

	/**
	 * Replaced on every drawHTML call, so it always reflects the settings and context of the
	 * latest render.
	 */
	private HTMLElementFactory htmlElementFactory = null;

	/**
	 * Default property values
	 */
	public static Properties defaults = new Properties();
	static {
		// One static Properties object shared by all instances; getDefaultValues hands out this
		// same object, so a change made through it affects every widget.
		defaults.put("autoSubmitOnSelect", "true");
		defaults.put("showSubmitButton", "false");
		defaults.put("submitButtonCaption", ""); //$NON-NLS-1$

		defaults.put("captionType", "BOTH"); //$NON-NLS-1$

		defaults.put("columnsPerRow", "1");

		defaults.put("captionSource", "VALUE");
		defaults.put("caption", "");

		// Table, label, radio button, description and button style classes take their defaults
		// from HTMLWidgetUtilities, while row, cell and caption-cell classes default to empty.
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"),
				""); //$NON-NLS-1$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"),
				""); //$NON-NLS-1$
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"),
				""); //$NON-NLS-1$

		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("radioButton"),
				HTMLWidgetUtilities.getDefaultElementStyle("radioButton"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("description"),
				HTMLWidgetUtilities.getDefaultElementStyle("description"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("button"),
				HTMLWidgetUtilities.getDefaultElementStyle("button"));

		defaults.put("style", ""); //$NON-NLS-1$
	}

	/**
	 * Construct a new SLRadioButtonWidget component based on the specified componentElements.
	 */
	public SLRadioButtonWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}

	/**
	 * Returns true if the radio buttons should be rendered in a table.
	 */
	protected static boolean renderTable(ArrayList options, Hashtable contextAttributes) {
		// A missing codepage is treated as 37, which never matches the three codepages tested
		// below.
		Integer cp = (Integer)contextAttributes.get("codepage");
		int codepage = cp != null ? cp.intValue() : 37;

		if ( (codepage == 420) || (codepage == 424) || (codepage == 803) 
				|| (TransformationFunctions.isInDefaultRendering(contextAttributes)) ) {
			return true;
		}
		else {
			// Outside the listed codepages and default rendering, a table is needed only when
			// there are two or more options.
			return (options.size() > 1);
		}
	}
	
	/**
	 * Insert the dir attribute.
	 */
	public static void insertDir(HTMLElement tableElement,Properties settings,Hashtable contextAttributes) {
		
		// Only the three codepages listed below get a dir attribute; for any other codepage the
		// table is left without one.
		Integer cp = (Integer)contextAttributes.get("codepage");
		int codepage = cp != null ? cp.intValue() : 37;
		
		if ((codepage == 420) || (codepage == 424) || (codepage == 803)) {
			
			String screenOrientation;
			// Studio supplies the orientation as "screen_orientation", the runtime as
			// "runtimeRTL"; the value chosen here drives every branch below.
			boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
			if (inStudio) {
				screenOrientation = (String)contextAttributes.get("screen_orientation");
			} else {
				screenOrientation = (String)contextAttributes.get("runtimeRTL");
			}

			// if the screen orientation is null, there's nothing to do
			if (screenOrientation == null) return;
			String dirAttribute = screenOrientation;

			// if exactly one of the dir properties is supplied,
			//  use the opposite of the screen orientation
			if ((settings.containsKey("dir")) ^ (settings.containsKey("dirWidget"))) {
				dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
			} else if (inStudio) {
				//
				// In Studio, use the screen orientation.
				//
				if (screenOrientation.equals("rtl")) {
					// In Studio any value other than "rtl" is normalised to "ltr".
					dirAttribute = "rtl";
				} else {
					dirAttribute = "ltr";
				}
			}
			tableElement.setDir(dirAttribute);
		}
	}
	
	/***
	 * Renders radio button selections
	 */
	public StringBuffer drawHTML() {

		// Null or empty input yields an empty buffer, before any factory is built.
		if ((componentElements == null) || (componentElements.length == 0)) {
			return new StringBuffer();
		}

		// The factory gets CSS overrides derived from the settings plus the raw "style" property,
		// so every element it creates carries them.
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
		
		StringBuffer buffer = new StringBuffer(256);
		String captionSource = settings.getProperty("captionSource", defaults
				.getProperty("captionSource"));

		// render available selections
		if (componentElements[0].getType() == ComponentElement.SELECTION) {

			// Render each selection as an HTML table
			for (int i = 0; i < componentElements.length; i++) {
				SelectionComponentElement sel = (SelectionComponentElement) componentElements[i];
				// The caption is reset from settings on each pass, so a component caption from one
				// selection never carries over to the next.
				String caption = settings.getProperty("caption", defaults.getProperty("caption"));
				if (captionSource.equals("COMPONENT")) {
					caption = sel.getField().getCaption();
				}
				drawSelection(sel, convertBidi(caption), settings, htmlElementFactory, buffer, contextAttributes);
				
				// if there's more than one component, add a break
				if (componentElements.length > 1) {
					// With several selections a break follows every table, including the last one.
					buffer.append("<BR>");
				}
			}
		}

		// render available function keys
		else if (componentElements[0].getType() == ComponentElement.FUNCTION_KEY) {

			// All function keys are wrapped in one list and drawn as a single table; a null
			// caption means no caption cell is written. Input of any other type leaves the buffer
			// empty.
			ComponentElementList cel = new ComponentElementList(componentElements);

			/**
			 * Render the function keys as an HTML table, without a caption.
			 */
			drawSelection(cel, (String) null, settings, htmlElementFactory, buffer, contextAttributes);
		}

		return buffer;
	}

	/**
	 * Renders a given selection as an HTML table.
	 */
	public static void drawSelection(ComponentElementList cel, String caption, Properties settings,
			HTMLElementFactory factory, StringBuffer buffer, Hashtable contextAttributes) {

		// Only selection lists can auto-submit or show a submit button; function-key lists skip
		// both.
		boolean sList = (cel.getType() == ComponentElement.SELECTION);

		// Parse Properties
		String captionType = settings.getProperty("captionType", defaults
				.getProperty("captionType"));
		int columnsPerRow = CommonFunctions.getSettingProperty_int(settings, PROPERTY_COLUMNS_PER_ROW,
				1);
		boolean autoSubmit = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_AUTO_SUBMIT_ON_SELECT, true);
		boolean showSubmit = CommonFunctions.getSettingProperty_boolean(settings,
				PROPERTY_SHOW_SUBMIT, false);

		SendKeyAction ska = null;
		// The send-key action uses the selection field's action key, so clicking an option can
		// submit the screen.
		if (autoSubmit && sList) {
			ska = new SendKeyAction((((SelectionComponentElement) cel).getField().getActionKey()));

		}

		ArrayList options = factory.createRadioButtons(cel, captionType);

		renderTable(options, contextAttributes);

		HTMLElement table = null;
		HTMLElement row = null;
		HTMLElement cell = null;
		HTMLElement labeltd = null;

		// Each element is created once and rendered repeatedly; the row and cell elements are
		// written again for every row and option.
		table = factory.createGenericElement("table", "table");
		// The dir attribute must be set before the table is rendered on the next lines.
		insertDir(table, settings,contextAttributes);
		row = factory.createGenericElement("tr", "tableRow");
		cell = factory.createGenericElement("td", "tableCell");
		labeltd = factory.createGenericElement("td", "label");

		table.render(buffer);
		row.render(buffer);

		// set a minimum number of columns per row
		if (columnsPerRow <= 0) columnsPerRow = 1;

		
		// An empty caption counts as no caption, so no label cell or rowspan is produced.
		boolean renderCaption = ((caption != null) && (!caption.equals("")));
		
		/**
		 * If there are multiple controls on a row, place a single caption
		 * alongside them.
		 */
		int rowSpan = -1;
		if (renderCaption) {
			// Ceiling of options divided by columns, so the label cell spans every row, e.g. 5
			// options at 2 per row gives 2 + 1 = 3 rows.
			rowSpan = options.size() / columnsPerRow + (options.size() % columnsPerRow == 0 ? 0 : 1);
			labeltd.setAttribute("rowspan", rowSpan + "");				
			labeltd.render(buffer);
			HTMLWidgetUtilities.renderCaption(caption, factory, buffer);
		}

		// render available options
		for (int i = 0; i < options.size(); i++) {

			// if allowed, start a new row
			if ((columnsPerRow == 1) || (i == 0) || (i % columnsPerRow == 0)) {
				// The first row was already written before the loop, so a new row starts only at
				// later multiples of columnsPerRow, e.g. with 3 columns at indexes 3, 6 and so on;
				// with one column every option after the first gets its own row.
				if (i > 0) row.render(buffer);
			}

			cell.render(buffer);

			RadioInputElement option = (RadioInputElement) options.get(i);
			// A missing option in a single-column layout becomes a non-breaking space placeholder
			// cell.
			if ((option == null) && (columnsPerRow == 1)) {
				buffer.append("&nbsp;");
			} else {
				if (autoSubmit) {
					if (ska != null) {
						// The focus script is appended to any existing onClick first and the
						// send-key script after it, so in the handler the focus script comes
						// before the key is sent.
						option.setOnClick(ScriptAction.combineScriptActions("javascript", option
								.getOnClick(), new SetFocusFieldByClientAction().generateScript(
								"javascript", contextAttributes)));
						option.setOnClick(ScriptAction.combineScriptActions("javascript", option
								.getOnClick(), ska.generateScript("javascript", contextAttributes)));
					}
				}
				// Accessibility markup for the option's description is written before the input
				// itself.
				HTMLWidgetUtilities.makeAccessible(option, option.getDescription(), factory,
						contextAttributes, buffer);
				option.render(buffer);
			}
		}
		
		// render the submit button
		if (showSubmit && sList) {
			
			row.render(buffer);
			// The submit cell spans the caption column, if any, plus the widest row, e.g. caption
			// with 5 options at 2 per row gives 1 + 2 = 3; 1 option at 3 per row without caption
			// gives 1.
			cell.setAttribute("colspan", ((renderCaption ? 1 : 0) + (options.size() >= columnsPerRow ? columnsPerRow : options.size())) + "");
			cell.render(buffer);
			
			// render the submit button
			InputElement submitButton = factory.createSubmitButton(((SelectionComponentElement) cel)
					.getField());
			String buttonCaption = settings.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION,
					defaults.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION));
			// A null or empty caption leaves the button value the factory assigned from the field.
			if ((buttonCaption != null) && (!buttonCaption.equals(""))) {
				submitButton.setValue(buttonCaption);
			}

			submitButton.render(buffer);
		}
		
		// The table end tag is written last, after the optional submit row.
		table.renderEndTag(buffer);
	}

	/** {@inheritDoc}* */
	public int getPropertyPageCount() {
		return 1;
	}

	/** {@inheritDoc}* */
	public Properties getDefaultValues(int iPageNumber) {
		// Same object for every page number, since there is only one page.
		return defaults;
	}

	/** {@inheritDoc}* */
	public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle) {

		// These locals are reused for each property in turn; the vector order is the order the
		// properties are listed.
		String name = "";
		String caption = "";
		int type;
		boolean isInstanceProperty = true;
		String[] listCaptions = null;
		String[] listValues = null;
		String defaultString = "";
		String[] values = null;
		HCustomProperty c = null;
		String helpId = "";

		Vector v = new Vector();

		name = "captionType";
		caption = bundle.getString("CAPTION_TYPE");
		type = 4;
		isInstanceProperty = true;
		listCaptions = new String[] { bundle.getString("CAPTION_SHOW_LEADING_TOKEN"),
				bundle.getString("CAPTION_SHOW_DESCRIPTION"), bundle.getString("CAPTION_SHOW_BOTH") };
		listValues = new String[] { "TOKEN",
				"DESCRIPTION",
				"BOTH" };
		// Defaults are read from the static table so the property page and rendering agree.
		defaultString = (String) defaults.getProperty(name);
		helpId = "com.ibm.hats.doc.hats2791";
		c = new HCustomProperty(name, type, caption, isInstanceProperty, listCaptions, listValues,
				defaultString, values, helpId);
		v.add(c);

		name = PROPERTY_COLUMNS_PER_ROW;
		caption = bundle.getString("NUMBER_COLUMNS_PER_ROW");
		type = 8;
		isInstanceProperty = true;
		listCaptions = null;
		listValues = null;
		// The literal "1" matches the columnsPerRow entry in the defaults table.
		defaultString = "1";
		values = null;
		helpId = "com.ibm.hats.doc.hats1271";
		c = new HCustomProperty(name, type, caption, isInstanceProperty, listCaptions, listValues,
				defaultString, values, helpId);
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		name = PROPERTY_AUTO_SUBMIT_ON_SELECT;
		caption = bundle.getString("AUTO_SUBMIT_ON_SELECT");
		helpId = "com.ibm.hats.doc.hats1358";
		c = HCustomProperty.new_Boolean(name, caption, true, null, helpId);
		v.add(c);

		name = PROPERTY_SHOW_SUBMIT;
		caption = bundle.getString("SHOW_SUBMIT_BUTTON");
		helpId = "com.ibm.hats.doc.hats1359";
		c = HCustomProperty.new_Boolean(name, caption, false, null, helpId);
		v.add(c);

		name = PROPERTY_SUBMIT_BUTTON_CAPTION;
		caption = bundle.getString("SUBMIT_BUTTON_CAPTION");
		// Localized "Submit" and "Go" strings are offered as suggested captions.
		values = new String[] { bundle.getString("SUBMIT_BUTTON"), bundle.getString("GO_BUTTON") };
		helpId = "com.ibm.hats.doc.hats1243";
		c = HCustomProperty.new_String(name, caption, false, values, defaults
				.getProperty(PROPERTY_SUBMIT_BUTTON_CAPTION), null, helpId);
		// Button caption and button style class are both children of the show-submit property.
		c.setParent(PROPERTY_SHOW_SUBMIT);
		v.add(c);

		name = HTMLWidgetUtilities.getStyleClassPropertyName("button");
		caption = bundle.getString("BUTTON_STYLE_CLASS");
		defaultString = (String) defaults.getProperty(name);
		helpId = "com.ibm.hats.doc.hats1208";
		c = HCustomProperty.new_StyleClass(name, caption, false, defaultString, null, helpId);
		c.setParent(PROPERTY_SHOW_SUBMIT);
		v.add(c);

		v.add(HCustomProperty.new_Separator());

		name = HTMLWidgetUtilities.getStyleClassPropertyName("radioButton");
		caption = bundle.getString("RADIO_BUTTON_STYLE_CLASS");
		defaultString = (String) defaults.getProperty(name);
		helpId = "com.ibm.hats.doc.hats1389";
		c = HCustomProperty.new_StyleClass(name, caption, false, defaultString, null, helpId);
		v.add(c);

		name = HTMLWidgetUtilities.getStyleClassPropertyName("description");
		caption = bundle.getString("RADIO_BUTTON_DESCRIPTION_STYLE_CLASS");
		defaultString = (String) defaults.getProperty(name);
		helpId = "com.ibm.hats.doc.hats1300";
		c = HCustomProperty.new_StyleClass(name, caption, false, defaultString, null, helpId);
		v.add(c);

		name = HTMLWidgetUtilities.getStyleClassPropertyName("label");
		caption = bundle.getString("LABEL_STYLE_CLASS");
		defaultString = (String) defaults.getProperty(name);
		helpId = "com.ibm.hats.doc.hats1355";
		c = HCustomProperty.new_StyleClass(name, caption, false, defaultString, null, helpId);
		v.add(c);

		name = HTMLWidgetUtilities.getStyleClassPropertyName("table");
		caption = bundle.getString("TABLE_STYLE_CLASS");
		defaultString = (String) defaults.getProperty(name);
		helpId = "com.ibm.hats.doc.hats1207";
		c = HCustomProperty.new_StyleClass(name, caption, false, defaultString, null, helpId);
		v.add(c);

		// Free-form style text is fed to the factory's style overrides in drawHTML.
		name = "style";
		caption = bundle.getString("STYLE");
		defaultString = "";
		helpId = "com.ibm.hats.doc.hats1209";
		c = HCustomProperty.new_Style(name, caption, false, defaultString, null, helpId);
		v.add(c);

		return v;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isPropertyAllowed(String name, Hashtable contextAttributes) {
		boolean ret = true;

		//Is this widget rendered in wizard?
		boolean inWizard = TransformationFunctions.isInWizard(contextAttributes);
		boolean inDefaultRendering = TransformationFunctions.isInDefaultRendering(contextAttributes);

		// only if the component is a function key component
		boolean isFunctionKeyComponent = false;
		
		// The component class is resolved without initialisation, through the context's class
		// loader when given, otherwise through this class's loader.
		try {
			String componentClassName = (String) contextAttributes.get("componentClassName");
			if (componentClassName != null) {
				ClassLoader cl = (ClassLoader) contextAttributes.get("classLoader");
				Class c = Class.forName(componentClassName, false, (cl != null) ? cl : this.getClass()
						.getClassLoader());
				// True when the named class is FunctionKeyComponent or a superclass or interface
				// of it; the FunctionKeyComponent class is loaded once and cached in a static
				// field.
				isFunctionKeyComponent = c.isAssignableFrom((functionKeyComponentClass == null) ? (functionKeyComponentClass = loadClass("com.ibm.hats.transform.components.FunctionKeyComponent"))
						: functionKeyComponentClass);

			}
		} catch (Exception ex) {
		}

		// Function-key components never auto-submit, so all submit-related properties are hidden
		// in the wizard.
		if ((inWizard) && isFunctionKeyComponent) {
			//disable all properties relating to auto-submit function.
			if ((name.equals(PROPERTY_AUTO_SUBMIT_ON_SELECT))
					|| (name.equals(PROPERTY_SHOW_SUBMIT))
					|| (name.equals(PROPERTY_SUBMIT_BUTTON_CAPTION))
					|| (name.equals(HTMLWidgetUtilities.getStyleClassPropertyName("button")))) {
				ret = false;
			}
		}
		
		// In default rendering the column count is hidden as well, on top of the submit
		// properties.
		if ((inWizard) && (isFunctionKeyComponent) && (inDefaultRendering)) {
			if ((name.equals(PROPERTY_COLUMNS_PER_ROW))) {
				ret = false;
			}
		}		

		return ret;
	}

	/**
	 * {@inheritDoc}
	 */
	public boolean isAllowed(Hashtable contextAttributes) {
		// The widget accepts every context; restrictions apply only per property.
		return true;
	}

	/**
	 * Lazily filled cache for isPropertyAllowed; null until the first lookup succeeds.
	 */
	static Class functionKeyComponentClass;
	static Class loadClass(String className) {
		try {
			// A class that cannot be found is rethrown as NoClassDefFoundError carrying the
			// original message.
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw new NoClassDefFoundError(e.getMessage());
		}

	}
}
