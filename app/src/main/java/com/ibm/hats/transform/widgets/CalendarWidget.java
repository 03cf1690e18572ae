package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.transform.IPathInfo;
import com.ibm.hats.transform.actions.OpenCalendarAction;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.ImageElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.util.HsrLocale;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * This widget intelligently creates a DHTML calendar control.
 */
public class CalendarWidget extends Widget implements HTMLRenderer {
	/**
	 * This name is passed to the logger as the source class in the entering and exiting records.
	 */
	public final static String CLASS_NAME = "com.ibm.hats.transform.widgets.CalenderWidget";

	private final static String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.CalendarSettingsComposite";

	//Public Property keys
	public static final String PROPERTY_PATTERN = "pattern";

	public static final String PROPERTY_PATTERN_LOCALE_SOURCE = "patternLocale";

	public static final String PROPERTY_PATTERN_LOCALE_SELECTED = "patternLocaleSelected";

	public static final String PROPERTY_LAUNCHER_TYPE = "launcherType";

	public static final String PROPERTY_LAUNCHER_CAPTION = "launcherCaption";

	public static final String PROPERTY_IMAGE_FILENAME = "launcherImage";

	public static final String PROPERTY_RESTRICT_MIN_DATE = "restrictMinDate";

	public static final String PROPERTY_RANGE_START = "rangeStart";

	public static final String PROPERTY_RESTRICT_MAX_DATE = "restrictMaxDate";

	public static final String PROPERTY_RANGE_END = "rangeEnd";

	public static final String PROPERTY_DEFAULT_VALUE = "defaultValue";

	public static final String PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS = "launcherButtonStyleClass";

	public static final String PROPERTY_LAUNCHER_LINK_STYLE_CLASS = "launcherLinkStyleClass";
	
	//Public Property values
	public final static String LOCALE_BROWSER = "BROWSER";

	public final static String LOCALE_SERVER = "SERVER";

	public final static String LOCALE_SELECTED = "SELECTED";

	public final static String LAUNCHER_TYPE_LINK = "LINK";

	public final static String LAUNCHER_TYPE_BUTTON = "BUTTON";

	public final static String LAUNCHER_TYPE_IMAGE = "IMAGE";

	//Misc
	
	//separates the fields of a joined date pattern
	public final static String FIELD_SEPARATOR = "~";

	/**
	 * The defaults are shared by all instances and filled once by the static block below.
	 */
	public static Properties defaults = null;

	private HTMLElementFactory htmlElementFactory;

	/**
	 * Constructor from ComponentElements
	 * 
	 * @param componentElements
	 * @param settings
	 */
	public CalendarWidget(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);
	}

	/**
	 * This method sets the defaults
	 */
	static {
		// The defaults are built once per class load. The selected-locale default is taken from
		// the JVM default locale at that moment.
		defaults = new Properties();
		defaults.put(PROPERTY_PATTERN, "MM/dd/yyyy");
		// A widget whose settings have no locale source falls back to SERVER.
		defaults.put(PROPERTY_PATTERN_LOCALE_SOURCE, LOCALE_SERVER);
		defaults.put(PROPERTY_PATTERN_LOCALE_SELECTED, HsrLocale.getInstance().localeToLocaleString(
				Locale.getDefault()));
		defaults.put(PROPERTY_LAUNCHER_TYPE, LAUNCHER_TYPE_IMAGE);
		defaults.put(PROPERTY_LAUNCHER_CAPTION, "Date...");
		defaults.put(PROPERTY_IMAGE_FILENAME, "calendar.gif");
		defaults.put(PROPERTY_RESTRICT_MIN_DATE, "false");
		defaults.put(PROPERTY_RANGE_START, "");
		defaults.put(PROPERTY_RESTRICT_MAX_DATE, "false");
		defaults.put(PROPERTY_RANGE_END, "");
		defaults.put(PROPERTY_DEFAULT_VALUE, "");
		defaults.put("stripUnderlinesOnInputs", "false");
		defaults.put("trimSpacesOnInputs", "false");
		defaults.put(PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("button"));
		defaults.put(PROPERTY_LAUNCHER_LINK_STYLE_CLASS, HTMLWidgetUtilities
				.getDefaultElementStyle("link"));
		defaults.put("captionSource", "COMPONENT");
		defaults.put("caption", "");
		defaults.put("columnsPerRow", "1");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				HTMLWidgetUtilities.getDefaultElementStyle("table"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"),
				"");
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				HTMLWidgetUtilities.getDefaultElementStyle("label"));
		defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"),
				HTMLWidgetUtilities.getDefaultElementStyle("inputField"));
		defaults.put("style", "");
	}

	/**
	 * Check whether table model will be created. 
	 * @return True if the table model will be created.
	 */
	protected boolean renderTable() {
		// A table layout is used only when more than one element is present. A single element is
		// rendered inline with plain spacing.
		return (componentElements.length > 1);
	}

	/**
	 * @see Widget#drawHTML()
	 */
	public StringBuffer drawHTML() {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering(CLASS_NAME, "drawHTML");
			} catch (Exception e) {
			}
		}

		// With no elements nothing is drawn. An empty buffer is returned and logged as the exit
		// value.
		if (componentElements == null || componentElements.length == 0) {
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) this.contextAttributes.get("hsrLogger")).exiting(CLASS_NAME,
							"drawHTML", new StringBuffer());
				} catch (Exception e) {
				}
			}
			return new StringBuffer();
		}

		// Create the HTMLElementFactory
		htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
		htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));
		String style = settings.getProperty("style", defaults.getProperty("style"));
		htmlElementFactory.setStyleOverrides(style);

		//gather up all the settings
		String captionSource = settings
				.getProperty("captionSource", defaults.getProperty("captionSource"));
		String caption = null;
		int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(settings,
				"columnsPerRow", 1);

		//get the calendar settings
		StringBuffer returnStringBuffer = new StringBuffer();
		String pattern = settings.getProperty(PROPERTY_PATTERN);
		if (pattern == null) {
			pattern = defaults.getProperty(PROPERTY_PATTERN);
		}
		boolean restrictLowerDate = CommonScreenFunctions.getSettingProperty_boolean(settings,
				PROPERTY_RESTRICT_MIN_DATE, false);
		String lowerDate = settings.getProperty(PROPERTY_RANGE_START);
		boolean restrictUpperDate = CommonScreenFunctions.getSettingProperty_boolean(settings,
				PROPERTY_RESTRICT_MAX_DATE, false);
		String upperDate = settings.getProperty(PROPERTY_RANGE_END);

		//use -1 for a limit that is unselected
		if (!restrictLowerDate) {
			lowerDate = "-1";
		}
		if (!restrictUpperDate) {
			upperDate = "-1";
		}
		
		String defaultValue = settings.getProperty(PROPERTY_DEFAULT_VALUE, defaults.getProperty(PROPERTY_DEFAULT_VALUE));
		String imgFile = settings.getProperty(PROPERTY_IMAGE_FILENAME, defaults
				.getProperty(PROPERTY_IMAGE_FILENAME));
		String localeSource = settings.getProperty(PROPERTY_PATTERN_LOCALE_SOURCE, defaults
				.getProperty(PROPERTY_PATTERN_LOCALE_SOURCE));
		String caption2 = settings.getProperty(PROPERTY_LAUNCHER_CAPTION, defaults
				.getProperty(PROPERTY_LAUNCHER_CAPTION));
		String launcherType = settings.getProperty(PROPERTY_LAUNCHER_TYPE, defaults
				.getProperty(PROPERTY_LAUNCHER_TYPE));
		String buttonClass = settings.getProperty(PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS, defaults
				.getProperty(PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS));
		String linkClass = settings.getProperty(PROPERTY_LAUNCHER_LINK_STYLE_CLASS, defaults
				.getProperty(PROPERTY_LAUNCHER_LINK_STYLE_CLASS));
		// The pattern is split on FIELD_SEPARATOR. A plain pattern such as the default
		// "MM/dd/yyyy" has no separator, so it gives one piece and one launcher per field.
		String[] splitPattern = interpretPattern(pattern);

		//calculate the locale to pass down to the script
		Locale initLocale = contextAttributes.getClientLocale();
		Locale processingLocale = null;
		// A null source, SERVER and BROWSER all resolve to the default locale here. The browser
		// locale is still sent to the script through initLocale.
		if (localeSource == null || localeSource.equals(LOCALE_SERVER) || localeSource.equals(LOCALE_BROWSER)) {

			//server and browser sources both use the default locale here
			processingLocale = HsrLocale.getInstance().getDefaultLocale();

		} else if (localeSource.equals(LOCALE_SELECTED)) {
			String customLocale = settings.getProperty(PROPERTY_PATTERN_LOCALE_SELECTED);
			processingLocale = HsrLocale.getInstance().localeStringToLocale(customLocale);
			// For SELECTED, the locale string itself replaces localeSource. That string is what
			// OpenCalendarAction receives, not the word "SELECTED".
			localeSource = customLocale;
		} else {
			//any other locale source defaults to the application locale
			processingLocale = HsrLocale.getDefaultAppLocale(contextAttributes);
		}

		//handle the caption and table, and such
		//is there a table in play?
		HTMLElement tableElem = null;
		HTMLElement tableRowElem = null;
		HTMLElement tableCaptElem = null;
		HTMLElement tableCellElem = null;
		boolean hasTable = renderTable();
		if (hasTable) {
			tableElem = htmlElementFactory.createGenericElement("table",
					"table");
			insertDir(tableElem);
			tableRowElem = htmlElementFactory.createGenericElement("tr",
					"tableRow");
			tableCaptElem = htmlElementFactory.createGenericElement("td",
					"tableCaptionCell");
			tableCellElem = htmlElementFactory.createGenericElement("td",
					"tableCell");
			tableElem.render(returnStringBuffer);
		}

		//build up the IDs that will go to the launcher
		ArrayList idArray = new ArrayList(splitPattern.length);

		//draw the HTML
		boolean convertCaptionBidi = false;
		int splitPatternIndex = 0;
		for (int index = 0; index < componentElements.length; index++) {
			// Every component element must be an InputComponentElement. Any other kind throws a
			// ClassCastException here.
			InputComponentElement input = (InputComponentElement) componentElements[index];

			//build up the ID array and open the calendar control if necessary
			String tempId = HTMLElementFactory.generateElementName(input);
			idArray.add(tempId);

			//do the starting table stuff
			if (hasTable) {
				// A new row opens on the first field and on every index that is a multiple of
				// columnsPerRow. Example: with columnsPerRow 3, rows open at indexes 0, 3, 6 and
				// so on. When columnsPerRow is 1, every field opens a row.
				if ((columnsPerRow == 1) || (index == 0) || (index % columnsPerRow == 0)) {
					tableRowElem.render(returnStringBuffer);
				}
				tableCaptElem.render(returnStringBuffer);
			}

			//get the caption
			if (captionSource.equals("COMPONENT")) {
				convertCaptionBidi = true;
				caption = input.getCaption();
			} else {
				convertCaptionBidi = false;
				caption = settings.getProperty("caption", defaults
						.getProperty("caption"));
			}
			String captionRTL = convertBidi(caption, convertCaptionBidi);

			//render the caption
			HTMLWidgetUtilities.renderCaption(captionRTL, htmlElementFactory, returnStringBuffer);

			//if we're not doing a table add the space
			if (hasTable) {
				tableCellElem.render(returnStringBuffer);
			} else {
				returnStringBuffer.append(" ");
			}

			//render the text field
			String defaultValueField = calculateDefaultFieldValue(input, splitPattern[splitPatternIndex],
					processingLocale, defaultValue);
			drawTextInput(input, defaultValueField, captionRTL, returnStringBuffer);

			//if we're not doing a table, add the gap
			if (hasTable) {
				tableCellElem.render(returnStringBuffer);
			} else {
				returnStringBuffer.append("&nbsp;");
			}

			//reset splitPatternIndex if we used them all
			if (splitPatternIndex == (splitPattern.length - 1)) {
				//do the launcher
				int randInt = (int) (Math.random() * Integer.MAX_VALUE);
				String rand = randInt + "";
				OpenCalendarAction openCalendarAction = new OpenCalendarAction(rand, (String[]) idArray
						.toArray(new String[idArray.size()]), pattern, localeSource, lowerDate, upperDate,
						HsrLocale.getInstance().localeToLocaleString(initLocale));

				HTMLElement launcher = createLauncher(contextAttributes, launcherType, caption2, buttonClass,
						linkClass, style, imgFile, openCalendarAction);

				launcher.render(returnStringBuffer);
				launcher.renderEndTag(returnStringBuffer);

				// Resetting the index and clearing the ID list starts the next group. Without the
				// clear, the next launcher would also carry the IDs of the fields already handed
				// to this one.
				splitPatternIndex = 0;
				idArray.clear();
			} else {
				if (hasTable) {
					returnStringBuffer.append("&nbsp;");
				}
				splitPatternIndex++;
			}
		}
		if (hasTable) {
			tableElem.renderEndTag(returnStringBuffer);
		}

		//finish up
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).exiting(CLASS_NAME, "drawHTML",
						returnStringBuffer);
			} catch (Exception e) {
			}
		}

		return returnStringBuffer;
	}

	/**
	 * @see Widget#getPropertyPageCount()
	 */
	public int getPropertyPageCount() {
		return 1;
	}

	/**
	 * @see Widget#getCustomProperties(int, java.util.Properties, java.util.ResourceBundle)
	 */
	public Vector getCustomProperties(int page, Properties settings, ResourceBundle bundle) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering(CLASS_NAME,
						"getCustomProperties", new Object[] { new Integer(page), settings, bundle });
			} catch (Exception e) {
			}
		}

		Vector propertyArray = new Vector();
		HCustomProperty prop = null;

		//Locate the language
		prop = HCustomProperty.new_Label(bundle.getString("CALENDAR_PATTERN2"));
		prop.setName("localeCaption");
		propertyArray.add(prop);

		HCustomProperty serverCalendarProp = HCustomProperty.new_Exclusive_Option(PROPERTY_PATTERN_LOCALE_SOURCE,
				bundle.getString("CALENDAR_PATTERN_LOCALE_SERVER"), LOCALE_SERVER, null,
				"com.ibm.hats.doc.hats1280");
		serverCalendarProp.setParent(prop.getName());
		propertyArray.add(serverCalendarProp);

		HCustomProperty browserCalendarProp = HCustomProperty.new_Exclusive_Option(PROPERTY_PATTERN_LOCALE_SOURCE,
				bundle.getString("CALENDAR_PATTERN_LOCALE_BROWSER"), LOCALE_BROWSER, null,
				"com.ibm.hats.doc.hats1284");
		browserCalendarProp.setParent(prop.getName());
		propertyArray.add(browserCalendarProp);

		HCustomProperty selectedCalendarProp = HCustomProperty.new_Exclusive_Option(PROPERTY_PATTERN_LOCALE_SOURCE,
				bundle.getString("CALENDAR_PATTERN_LOCALE_SELECTED"), LOCALE_SELECTED, null,
				"com.ibm.hats.doc.hats1285");
		selectedCalendarProp.setParent(prop.getName());
		propertyArray.add(selectedCalendarProp);

		//select a locale from the supported locales
		String[] defaultDisplays = HsrLocale.getInstance().getSupportedLocaleCodes();
		String[] defaultValues = HsrLocale.getInstance().buildDisplayNames(
				HsrLocale.getInstance().getSupportedLanguageCodes(), HsrLocale.getInstance().getSupportedCountryCodes());;
		// The list initially selects the JVM-default locale captured in defaults, not the current
		// setting.
		String currentValue = defaults.getProperty(PROPERTY_PATTERN_LOCALE_SELECTED);
		prop = new HCustomProperty(PROPERTY_PATTERN_LOCALE_SELECTED, 4, bundle
				.getString("CALENDAR_PATTERN_LOCALE_SELECT"), false, defaultValues, defaultDisplays, currentValue,
				null, "com.ibm.hats.doc.hats1286");
		prop.setParent(PROPERTY_PATTERN_LOCALE_SOURCE);
		// The locale list is enabled only while the locale source is SELECTED.
		prop.setChildEnablementValues(new String[] { LOCALE_SELECTED });
		propertyArray.add(prop);

		//add in the separator
		propertyArray.add(HCustomProperty.new_Separator());

		//Got back to the language.. let's grab the DATE RANGE stuff
		prop = HCustomProperty.new_Boolean(PROPERTY_RESTRICT_MIN_DATE, bundle
				.getString("CALENDAR_RESTRICT_EARLIEST_DATE"), false, null, "com.ibm.hats.doc.hats1287");
		propertyArray.add(prop);

		// The start date is edited only under the earliest-date checkbox, and it is used only when
		// that checkbox is set.
		prop = new HCustomProperty(PROPERTY_RANGE_START, 0, bundle
				.getString("CALENDAR_DATE_MMDDYY"), false, null, null, defaults.getProperty(PROPERTY_RANGE_START),
				null, "com.ibm.hats.doc.hats1287");
		prop.setParent(PROPERTY_RESTRICT_MIN_DATE);
		propertyArray.add(prop);

		prop = HCustomProperty.new_Boolean(PROPERTY_RESTRICT_MAX_DATE, bundle
				.getString("CALENDAR_RESTRICT_LATEST_DATE"), false, null, "com.ibm.hats.doc.hats1288");
		propertyArray.add(prop);

		prop = new HCustomProperty(PROPERTY_RANGE_END, 0, bundle
				.getString("CALENDAR_DATE_MMDDYY2"), false, null, null, defaults.getProperty(PROPERTY_RANGE_END),
				null, "com.ibm.hats.doc.hats1288");
		prop.setParent(PROPERTY_RESTRICT_MAX_DATE);
		propertyArray.add(prop);

		prop = new HCustomProperty(PROPERTY_DEFAULT_VALUE, 0, bundle
				.getString("CALENDAR_DEFAULT_VALUE"), false, null, null,
				defaults.getProperty(PROPERTY_DEFAULT_VALUE), null, "com.ibm.hats.doc.hats1289");
		propertyArray.add(prop);

		//Add in the separator
		propertyArray.add(HCustomProperty.new_Separator());

		//let's go to the caption drill down.
		String[] capOptions = new String[] { bundle.getString("CAPTION_EXTRACT"),
				bundle.getString("CAPTION_CUSTOM") };
		String[] capValues = new String[] { "COMPONENT", "VALUE" };
		prop = HCustomProperty.new_Enumeration("captionSource", bundle
				.getString("CAPTION_SOURCE2"), false, capOptions, capValues, defaults
				.getProperty("captionSource"), null, "com.ibm.hats.doc.hats1264");
		propertyArray.add(prop);

		prop = HCustomProperty.new_String("caption", bundle.getString("CUSTOM_CAPTION"), false, null,
				defaults.getProperty("caption"), null, "com.ibm.hats.doc.hats2738");
		prop.setParent("captionSource");
		// The custom caption is enabled only when the caption source is VALUE. Any source other
		// than COMPONENT makes drawHTML use this caption.
		prop.setChildEnablementValues(new String[] { "VALUE" });
		propertyArray.add(prop);

		prop = HCustomProperty.new_IntGreaterZero("columnsPerRow", bundle
				.getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null, "com.ibm.hats.doc.hats1354");
		propertyArray.add(prop);

		//add in the separator
		propertyArray.add(HCustomProperty.new_Separator());

		//Go to the launcher section
		String[] launcherOptions = new String[] { bundle.getString("CALENDAR_LAUNCHER_TYPE_IMAGE"),
				bundle.getString("CALENDAR_LAUNCHER_TYPE_BUTTON"), bundle.getString("CALENDAR_LAUNCHER_TYPE_LINK") };
		String[] launcherValues = new String[] { LAUNCHER_TYPE_IMAGE, LAUNCHER_TYPE_BUTTON, LAUNCHER_TYPE_LINK };
		prop = new HCustomProperty(PROPERTY_LAUNCHER_TYPE, 4, bundle
				.getString("CALENDAR_LAUNCHER_TYPE"), false, launcherOptions, launcherValues, defaults
				.getProperty(PROPERTY_LAUNCHER_TYPE), null, "com.ibm.hats.doc.hats1290");
		propertyArray.add(prop);

		prop = new HCustomProperty(PROPERTY_LAUNCHER_CAPTION, 0, bundle
				.getString("CAPTION2"), true, null, null, defaults.getProperty(PROPERTY_LAUNCHER_CAPTION), null,
				"com.ibm.hats.doc.hats1324");
		prop.setParent(PROPERTY_LAUNCHER_TYPE);
		// The caption is shared by the button and link launchers. The image launcher uses it as
		// alt text.
		prop.setChildEnablementValues(new String[] { LAUNCHER_TYPE_BUTTON, LAUNCHER_TYPE_LINK });
		propertyArray.add(prop);

		prop = new HCustomProperty(PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS, 16,
				bundle.getString("BUTTON_STYLE_CLASS2"), true, null, null, defaults
						.getProperty(PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS), null, "com.ibm.hats.doc.hats1208");
		prop.setParent(PROPERTY_LAUNCHER_TYPE);
		prop.setChildEnablementValues(new String[] { LAUNCHER_TYPE_BUTTON });
		propertyArray.add(prop);

		prop = new HCustomProperty(PROPERTY_LAUNCHER_LINK_STYLE_CLASS, 16,
				bundle.getString("LINK_STYLE_CLASS"), true, null, null, defaults
						.getProperty(PROPERTY_LAUNCHER_LINK_STYLE_CLASS), null, "com.ibm.hats.doc.hats1327");
		prop.setParent(PROPERTY_LAUNCHER_TYPE);
		prop.setChildEnablementValues(new String[] { LAUNCHER_TYPE_LINK });
		propertyArray.add(prop);

		//add in the separator
		propertyArray.add(HCustomProperty.new_Separator());

		//Strip the underlines
		prop = HCustomProperty.new_Boolean("stripUnderlinesOnInputs", bundle
				.getString("STRIP_UNDERLINES_ON_INPUT2"), false, null, "com.ibm.hats.doc.hats2798");
		propertyArray.add(prop);

		//Trim the spaces
		prop = HCustomProperty.new_Boolean("trimSpacesOnInputs", bundle
				.getString("TRIM_SPACES_ON_INPUT2"), false, null, "com.ibm.hats.doc.hats2801");
		propertyArray.add(prop);

		//add in the separator
		propertyArray.add(HCustomProperty.new_Separator());

		//Handle the style classes used for the input field
		prop = new HCustomProperty(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"),
				16, bundle.getString("INPUT_FIELD_STYLE_CLASS"), true, null, null,
				defaults.getProperty(HTMLWidgetUtilities
						.getStyleClassPropertyName("inputField")), null,
				"com.ibm.hats.doc.hats1328");
		propertyArray.add(prop);

		//Handle caption styles used for the caption label
		prop = new HCustomProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
				16, bundle.getString("CALENDAR_CAPTION_STYLE_CLASS"), true, null, null,
				defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("label")),
				null, "com.ibm.hats.doc.hats1268");
		propertyArray.add(prop);

		//Handle the style classes used for the table
		prop = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
				bundle.getString("TABLE_STYLE_CLASS1"), false, defaults
						.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table")),
				null, "com.ibm.hats.doc.hats1207");
		propertyArray.add(prop);

		//add in the style field
		prop = HCustomProperty.new_Style("style", bundle.getString("STYLE2"), false, defaults
				.getProperty("style"), null, "com.ibm.hats.doc.hats1209");
		propertyArray.add(prop);

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).exiting(CLASS_NAME,
						"getCustomProperties", propertyArray);
			} catch (Exception e) {
			}
		}

		return propertyArray;
	}

	/**
	 * Retrieves the custom composite which allows the user to employ a special component in the calendar settings.
	 * @return class object representing the calendar composite
	 */
	public Class getCustomComposite() {
		try {
			return Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
		} catch (Exception e) {
			System.out.println("Exception in getCustomValueSupplier: " + e);
		}

		return null;
	}

	/**
	 * Draws the field representing the underlying data which flows into the calendar
	 * @param input - The input element from the hostscreen that needs to be rendered
	 * @param defaultValue - The value to put in the field, or null to leave it as is
	 * @param caption - The caption the user has defined for this input
	 * @param strBuffer - The StringBuffer that has all of the currently rendered content
	 */
	protected void drawTextInput(InputComponentElement input, String defaultValue, String caption,
			StringBuffer strBuffer) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering(CLASS_NAME,
						"drawTextInput", new Object[] { input, defaultValue, caption, strBuffer });
			} catch (Exception e) {
			}
		}

		boolean useSize = CommonScreenFunctions.getSettingProperty_boolean(settings, "overrideSize",
				false);
		boolean useMaxLen = CommonScreenFunctions.getSettingProperty_boolean(settings,
				"overrideMaxLen", false);

		TextInputElement textInput = htmlElementFactory.createTextInput(input);

		//check if we're overriding the size and length
		if (useSize) {
			int size = CommonScreenFunctions.getSettingProperty_int(settings, "size", -1);
			if (size != -1) {
				textInput.setSize(size);
			}
		}

		if (useMaxLen) {
			int maxlen = CommonScreenFunctions.getSettingProperty_int(settings, "maxlen", -1);
			if (maxlen != -1) {
				textInput.setMaxLength(maxlen);
			}
		}
		// A null value means the host text is kept as created by the factory.
		if (defaultValue != null) {
			textInput.setValue(defaultValue);
		}

		// Make the input field accessible
		HTMLWidgetUtilities.makeAccessible(textInput, caption, htmlElementFactory, contextAttributes, strBuffer);

		textInput.render(strBuffer);

		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).exiting(CLASS_NAME,
						"drawTextInput");
			} catch (Exception e) {
			}
		}
	}

	/**
	 * Creates the "launcher" that sits next to the control and will throw up the DHTML
	 * @param context - The context attributes
	 * @param launcherType - The type of launcher we are creating (LINK, BUTTON, IMAGE)
	 * @param caption - The caption of the button/link
	 * @param buttonStyle - The hook for the button style class
	 * @param linkStyle - The hook for the link style class
	 * @param style - The style overrides of the button/link
	 * @param imgFile - The calendar image filename
	 * @param openCalendarAction - The action that opens the calendar
	 * @return The desired HTML elem
	 */
	public static HTMLElement createLauncher(ContextAttributes context, String launcherType, String caption,
			String buttonStyle, String linkStyle, String style, String imgFile, ScriptAction openCalendarAction) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) context.get("hsrLogger")).entering(CLASS_NAME, "createLauncher",
						new Object[] { context, launcherType, caption, buttonStyle, linkStyle, style, imgFile,
								openCalendarAction });
			} catch (Exception e) {
			}
		}

		// Any launcher type other than BUTTON or LINK, including an unknown value, falls through
		// to the image launcher. A null launcherType throws here.
		if (launcherType.equals(LAUNCHER_TYPE_BUTTON)) {
			ButtonElement buttonElem = new ButtonElement();
			buttonElem.setValue(caption);
			// The click script is left out in VCT
			if (!context.isInVCTContext()) {
				buttonElem.setOnClick(openCalendarAction.generateScript(context));
			}
			buttonElem.setClassName(buttonStyle);
			buttonElem.setStyle(style);
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) context.get("hsrLogger")).exiting(CLASS_NAME, "createLauncher",
							buttonElem);
				} catch (Exception e) {
				}
			}
			return buttonElem;
		} else if (launcherType.equals(LAUNCHER_TYPE_LINK)) {
			LinkElement linkElem = new LinkElement();
			// The href only keeps the link from navigating. The calendar itself is opened by the
			// onclick script.
			linkElem.setHref("javascript:void(0)");
			// The click script is left out in VCT
			if (!context.isInVCTContext()) {
				linkElem.setOnClick("javascript:" + openCalendarAction.generateScript(context));
			}
			linkElem.setClassName(linkStyle);
			linkElem.setStyle(style);
			linkElem.setContent(caption);
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) context.get("hsrLogger")).exiting(CLASS_NAME, "createLauncher",
							linkElem);
				} catch (Exception e) {
				}
			}
			return linkElem;
		} else { //final fall through case 
			IPathInfo pathInfo = context.getPathInfo();
			//create the image link
			StringBuffer resrcSb = new StringBuffer(pathInfo.getResourceFolderLink());
			resrcSb.append('/');
			resrcSb.append("common");
			resrcSb.append('/');
			resrcSb.append("images");
			resrcSb.append('/');
			resrcSb.append(imgFile);
			String imagePath = resrcSb.toString();
			//create the operative image
			ImageElement imgBuilder = new ImageElement();
			imgBuilder.setSrc(imagePath);
			imgBuilder.setAlt(caption);
			imgBuilder.setOnMouseover("this.style.cursor='hand';");
			// The click script is left out in VCT
			if (!context.isInVCTContext()) {
				imgBuilder.setOnClick(openCalendarAction.generateScript(context));
			}
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) context.get("hsrLogger")).exiting(CLASS_NAME, "createLauncher",
							imgBuilder);
				} catch (Exception e) {
				}
			}
			return imgBuilder;
		}
	}

	/**
	 * Breaks the date stamps into an array by field (this is what the DHTML wants).
	 * @param pattern - the HSR style joined pattern
	 * @return a String array representing the pieces of the original pattern
	 */
	public static String[] interpretPattern(String pattern) {
		ArrayList tempArray = new ArrayList();
		StringTokenizer tizer = new StringTokenizer(pattern, FIELD_SEPARATOR);
		while (tizer.hasMoreTokens()) {
			tempArray.add(tizer.nextToken());
		}
		return (String[]) tempArray.toArray(new String[tempArray.size()]);
	}

	/**
	 * Takes split out lines and melds them together (what HSR wants).
	 * @param fields - The string array representing the original pattern parts
	 * @return a String representing all of the parts of the pattern brought back together
	 */
	public static String meldPatterns(String[] fields) {
		StringBuffer sb = new StringBuffer();

		for (int i = 0; i < fields.length; i++) {
			if (fields[i] != null && !fields[i].equals("")) {
				sb.append(fields[i]);
				if (i < (fields.length - 1)) {
					sb.append(FIELD_SEPARATOR);
				}
			}
		}

		String endResult = sb.toString();
		int len = endResult.length();
		if (endResult.endsWith(FIELD_SEPARATOR)) {
			endResult = endResult.substring(0, len - FIELD_SEPARATOR.length());
		}

		return endResult;
	}

	/**
	 * Calculates the value that should be rendered to the field which represents the underlying 
	 * data of the control. This is done by using the users default start date and translating it
	 * into the given pattern.
	 * 
	 * @param struct - The input element of the screen that is being rendered
	 * @param pattern - The date pattern of this field
	 * @param locale - The locale used to parse and format the date
	 * @param defaultValue - The default start date
	 * @return A String representing what should be directly rendered to the input
	 */
	private String calculateDefaultFieldValue(InputComponentElement struct, String pattern, Locale locale,
			String defaultValue) {
		if (ContextAttributes.anyLogging) {
			try {
				((Logger) this.contextAttributes.get("hsrLogger")).entering(
						"com.ibm.hats.transform.widgets.CalenderWidget", "calculateDefaultFieldValue", new Object[] {
								struct, pattern, locale, defaultValue });
			} catch (Exception e) {
			}
		}

		//We should not forcefully render any value if the host value is not blank; 
		//because the field is already occupied by something relative to the underlying data we're showing
		if (struct.getText() != null && !struct.getText().trim().equals("")) {

			//do the logging
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) this.contextAttributes.get("hsrLogger")).exiting(
							"com.ibm.hats.transform.widgets.CalenderWidget", "calculateDefaultFieldValue", null);
				} catch (Exception e) {
				}
			}

			return null;
		}

		//We can only perform this operation when the user takes the time to select a default start date as well
		if (defaultValue == null || defaultValue.trim().equals("")) {

			//do the logging
			if (ContextAttributes.anyLogging) {
				try {
					((Logger) this.contextAttributes.get("hsrLogger")).exiting(
							"com.ibm.hats.transform.widgets.CalenderWidget", "calculateDefaultFieldValue", null);
				} catch (Exception e) {
				}
			}

			return null;
		}

		//parse the short date and then put out the value we really want
		//using the field pattern
		DateFormat appLocaleDF = DateFormat.getDateInstance(DateFormat.SHORT, locale);
		try {
			SimpleDateFormat clientLocaleDF = new SimpleDateFormat(pattern, locale);
			Date incomingDate = appLocaleDF.parse(defaultValue);
			String outgoingDateStr = clientLocaleDF.format(incomingDate);

			if (ContextAttributes.anyLogging) {
				try {
					((Logger) this.contextAttributes.get("hsrLogger")).exiting(
							"com.ibm.hats.transform.widgets.CalenderWidget", "calculateDefaultFieldValue",
							outgoingDateStr);
				} catch (Exception e) {
				}
			}

			return outgoingDateStr;
		} catch (Exception e) {
			//In case we are not able to parse the inbound date or the pattern is invalid, no value is rendered
			e.printStackTrace();

			if (ContextAttributes.anyLogging) {
				try {
					((Logger) this.contextAttributes.get("hsrLogger")).exiting(
							"com.ibm.hats.transform.widgets.CalenderWidget", "calculateDefaultFieldValue", null);
				} catch (Exception e2) {
				}
			}

			return null;
		}
	}

	/**
	 * @see Widget#getDefaultValues(int)
	 */
	public Properties getDefaultValues(int i) {
		return defaults;
	}
}
