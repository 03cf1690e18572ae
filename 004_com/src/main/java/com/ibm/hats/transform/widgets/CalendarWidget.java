/*
 * Turns a set of input components into HTML date-entry fields, each group of fields followed by a
 * launcher that opens a calendar popup, and describes the settings a designer can edit for it.
 * drawHTML reads each setting, falling back to the static defaults, and splits the pattern into
 * one sub-pattern per field. It then resolves the locale for dates and walks the components,
 * rendering a caption, a text input and, after each group of as many fields as there are
 * sub-patterns, a launcher built by createLauncher around an OpenCalendarAction. drawHTML stores
 * the element factory in a field that drawTextInput reads, so drawTextInput only works once
 * drawHTML has set it. getCustomProperties, getCustomComposite and getDefaultValues give the
 * editor property descriptors, a settings panel class and the shared defaults.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.transform.PathInfo;
import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.actions.OpenCalendarAction;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.ImageElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.TextInputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.LocaleKit;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;
import java.util.Locale;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

/**
 * Renders input components as date fields with a calendar launcher. The pattern setting
 * holds one sub-pattern per field, separated by FIELD_SEPARATOR; a launcher is rendered
 * after each complete group of fields. The pattern locale settings determine how dates
 * are interpreted when provided as default values, and how they are formatted into the
 * fields.
 */
public class CalendarWidget extends Widget implements HTMLRenderer {

    private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
    /**
     * Fully qualified name loaded reflectively by getCustomComposite, so a typo here shows up only
     * at run time, as a null composite.
     */
    private static final String CUSTOM_COMPOSITE_CLASS_NAME = "com.ibm.hats.studio.composites.CalendarSettingsComposite";

    /**
     * Holds one or more date sub-patterns joined by FIELD_SEPARATOR; the number of sub-patterns
     * sets how many fields share one launcher.
     */
    public final static String PROPERTY_PATTERN = "pattern";

    /**
     * Takes one of LOCALE_SERVER, LOCALE_BROWSER or LOCALE_SELECTED; drawHTML treats null as
     * SERVER and any other unknown value as BROWSER.
     */
    public final static String PROPERTY_PATTERN_LOCALE_SOURCE = "patternLocale";

    /**
     * A locale string read only when the locale source is LOCALE_SELECTED; drawHTML converts it
     * with LocaleKit.localeStringToLocale.
     */
    public final static String PROPERTY_PATTERN_LOCALE_SELECTED = "patternLocaleSelected";

    /**
     * createLauncher compares against the LAUNCHER_TYPE_* values, and any value other than BUTTON
     * or LINK renders an image.
     */
    public final static String PROPERTY_LAUNCHER_TYPE = "launcherType";

    public final static String PROPERTY_LAUNCHER_CAPTION = "launcherCaption";

    public final static String PROPERTY_IMAGE_FILENAME = "launcherImage";

    /**
     * When this is not "true", drawHTML ignores PROPERTY_RANGE_START and sends "-1" to the
     * calendar action instead.
     */
    public final static String PROPERTY_RESTRICT_MIN_DATE = "restrictMinDate";

    public final static String PROPERTY_RANGE_START = "rangeStart";

    /**
     * When this is not "true", drawHTML ignores PROPERTY_RANGE_END and sends "-1" to the calendar
     * action instead.
     */
    public final static String PROPERTY_RESTRICT_MAX_DATE = "restrictMaxDate";

    public final static String PROPERTY_RANGE_END = "rangeEnd";

    /**
     * Text parsed in the pattern locale's short date format; calculateDefaultFieldValue uses it
     * only for fields that are empty.
     */
    public final static String PROPERTY_DEFAULT_VALUE = "defaultValue";

    public final static String PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS = "launcherButtonStyleClass";

    public final static String PROPERTY_LAUNCHER_LINK_STYLE_CLASS = "launcherLinkStyleClass";

    public final static String LOCALE_BROWSER = "BROWSER"; // if req == null this means default

    public final static String LOCALE_SERVER = "SERVER";

    public final static String LOCALE_SELECTED = "SELECTED";

    public final static String LAUNCHER_TYPE_LINK = "LINK";

    public final static String LAUNCHER_TYPE_BUTTON = "BUTTON";

    public final static String LAUNCHER_TYPE_IMAGE = "IMAGE";

    /**
     * Separates sub-patterns in PROPERTY_PATTERN; interpretPattern splits on it and meldPatterns
     * joins with it.
     */
    public final static String FIELD_SEPARATOR = "~";

    /**
     * One public, mutable table shared by every instance and returned as-is by getDefaultValues,
     * so any change to it affects all widgets.
     */
    public static Properties defaults = null;

    static {
        defaults = new Properties();

        defaults.put(PROPERTY_PATTERN, "MM/dd/yyyy");
        defaults.put(PROPERTY_PATTERN_LOCALE_SOURCE, LOCALE_SERVER);
        // Computed once, at class load, from the JVM default locale, so it does not follow later
        // changes to that default.
        defaults.put(PROPERTY_PATTERN_LOCALE_SELECTED, ((LocaleKit) HatsLocale.getInstance())
                .localeToLocaleString(Locale.getDefault()));
        defaults.put(PROPERTY_LAUNCHER_TYPE, LAUNCHER_TYPE_IMAGE);
        defaults.put(PROPERTY_LAUNCHER_CAPTION, "Date...");
        defaults.put(PROPERTY_IMAGE_FILENAME, "calendar.gif");
        defaults.put(PROPERTY_RESTRICT_MIN_DATE, "false");
        defaults.put(PROPERTY_RANGE_START, "");
        defaults.put(PROPERTY_RESTRICT_MAX_DATE, "false");
        defaults.put(PROPERTY_RANGE_END, "");
        defaults.put(PROPERTY_DEFAULT_VALUE, "");
        defaults.put(PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS, HTMLWidgetUtilities
                .getDefaultElementStyle("button"));
        defaults.put(PROPERTY_LAUNCHER_LINK_STYLE_CLASS, HTMLWidgetUtilities
                .getDefaultElementStyle("link"));

        // COMPONENT takes each field's caption from its component; any other value makes drawHTML
        // use the fixed "caption" setting for every field.
        defaults.put("captionSource", "COMPONENT"); // extract
        defaults.put("caption", ""); // extract default
        // drawHTML reads this with a fallback of 1, which makes every field start a new table row.
        defaults.put("columnsPerRow", "1"); // 1 column per row (each row is one field)

        // Presentation Properties
        // Table
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
                HTMLWidgetUtilities.getDefaultElementStyle("table"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");
        // Input Fields
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
                HTMLWidgetUtilities.getDefaultElementStyle("label"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"),
                HTMLWidgetUtilities.getDefaultElementStyle("inputField"));

        // style overrides
        defaults.put("style", ""); // style override
    }

    /**
     * Set on every non-empty drawHTML call and then used by drawTextInput, so it is null until
     * drawHTML has run.
     */
    private HTMLElementFactory htmlElementFactory;

    public CalendarWidget(ComponentElement[] componentElements, Properties settings) {
        super(componentElements, settings);
    }

    /**
     * @return If there are more than 1 components, we should render them in a table.
     */
    protected boolean renderTable() {
        // One component renders inline with spaces between parts; two or more are laid out in a
        // table.
        return (componentElements.length > 1);
    }

    public StringBuffer drawHTML() {
        // This implementation gets the widget settings properties, then renders
        // HTML element-by-element as specified. A calendar launcher is rendered
        // after the last field of each calendar scope.

        if (componentElements == null || componentElements.length == 0)
            return new StringBuffer();
        // Must run before drawTextInput is called, since that method creates its input through
        // this field.
        htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, this.settings);
        Hashtable cssOverrides = HTMLWidgetUtilities.processCSSOverrides(this.settings);
        htmlElementFactory.setCSSMapping(cssOverrides);
        String style = this.settings.getProperty("style", defaults
                .getProperty("style"));
        htmlElementFactory.setStyleOverrides(style);

        String captionSource = this.settings.getProperty("captionSource", defaults
                .getProperty("captionSource"));
        String caption = null;

        // By default, one component per row
        int columnsPerRow = CommonFunctions.getSettingProperty_int(settings,
                "columnsPerRow", 1);

        // Holds the rendered HTML
        StringBuffer renderBuffer = new StringBuffer();

        // Pull setting values to be applied to the componentElements
        String pattern = this.settings.getProperty(PROPERTY_PATTERN);
        // Only the pattern falls back this way; the range values below keep a null when unset.
        if (pattern == null)
            pattern = defaults.getProperty(PROPERTY_PATTERN);

        boolean restrictRangeStart = CommonFunctions.getSettingProperty_boolean(settings,
                PROPERTY_RESTRICT_MIN_DATE, false);
        // If the minimum date is restricted but no start is given, this stays null and is passed
        // on to OpenCalendarAction as null.
        String rangeStart = this.settings.getProperty(PROPERTY_RANGE_START);

        boolean restrictRangeEnd = CommonFunctions.getSettingProperty_boolean(settings,
                PROPERTY_RESTRICT_MAX_DATE, false);
        String rangeEnd = this.settings.getProperty(PROPERTY_RANGE_END);

        // "-1" is the value handed to OpenCalendarAction when a bound is off, in place of any
        // configured date.
        if (!restrictRangeStart)
            rangeStart = "-1";
        if (!restrictRangeEnd)
            rangeEnd = "-1";

        String defaultValue = settings.getProperty(PROPERTY_DEFAULT_VALUE, defaults
                .getProperty(PROPERTY_DEFAULT_VALUE));
        String imageName = settings.getProperty(PROPERTY_IMAGE_FILENAME, defaults
                .getProperty(PROPERTY_IMAGE_FILENAME));
        String patternLocaleString = settings.getProperty(PROPERTY_PATTERN_LOCALE_SOURCE, defaults
                .getProperty(PROPERTY_PATTERN_LOCALE_SOURCE));

        String launcherCaption = settings.getProperty(PROPERTY_LAUNCHER_CAPTION, defaults
                .getProperty(PROPERTY_LAUNCHER_CAPTION));
        String launcherType = settings.getProperty(PROPERTY_LAUNCHER_TYPE, defaults
                .getProperty(PROPERTY_LAUNCHER_TYPE));

        String launcherButtonStyleClass = settings.getProperty(
                PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS, defaults
                        .getProperty(PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS));
        String launcherLinkStyleClass = settings.getProperty(PROPERTY_LAUNCHER_LINK_STYLE_CLASS,
                defaults.getProperty(PROPERTY_LAUNCHER_LINK_STYLE_CLASS));

        // Each field (pattern segment) will associate with the calendar
        String[] patterns = CalendarWidget.interpretPattern(pattern);

        // The transform info from the context is replaced by the request's TransformInfo attribute
        // whenever a request exists. The client locale is set only from that attribute, so it
        // stays null without a request.
        HttpServletRequest request = (HttpServletRequest) getContextAttribute("httpRequest");
        TransformInfo tInfo = (TransformInfo) contextAttributes
                .get("transformInfo");
        Locale patternLocale;
        Locale clientLocale = null;
        if (request != null) {
            tInfo = (TransformInfo) request.getAttribute("TransformInfo");
            if (tInfo != null)
                clientLocale = tInfo.getClientLocale();
        }
        // This is the actual locale to use to apply the date pattern
        if (patternLocaleString == null || patternLocaleString.equals(LOCALE_SERVER)
                || ((request == null) && patternLocaleString.equals(LOCALE_BROWSER)))
            patternLocale = ((LocaleKit) HatsLocale.getInstance()).getDefaultLocale();
        else if (patternLocaleString.equals(LOCALE_SELECTED)) {
            // Replacing the source string here means OpenCalendarAction receives the selected
            // locale string for SELECTED, but the literal SERVER or BROWSER for the other choices.
            patternLocaleString = this.settings.getProperty(PROPERTY_PATTERN_LOCALE_SELECTED);
            patternLocale = ((LocaleKit) HatsLocale.getInstance())
                    .localeStringToLocale(patternLocaleString);
        } else
            // BROWSER locale
            patternLocale = HatsLocale.getDefaultRequestLocale(request);

        boolean renderTable = renderTable();
        HTMLElement table = null, tableCell = null, tableRow = null, tableCaptionCell = null;
        // The row and cell elements are made once and rendered again for each field, because each
        // render call writes only the element's start tag.
        if (renderTable) {
            table = htmlElementFactory.createGenericElement("table",
                    "table");
            insertDir(table);
            tableRow = htmlElementFactory.createGenericElement("tr",
                    "tableRow");
            tableCaptionCell = htmlElementFactory.createGenericElement("td",
                    "tableCaptionCell");
            tableCell = htmlElementFactory.createGenericElement("td",
                    "tableCell");
            // <table>
            table.render(renderBuffer);
        }

        // Collects the generated input names of the current group, so the launcher can target
        // every field in it. It is cleared after each launcher.
        List fieldNames = new ArrayList(patterns.length); // Field within calendar scope
        // Position within the current group; it picks the sub-pattern for the field and reaches
        // patterns.length - 1 on the group's last field.
        int patternIndex = 0; // Index within calendar scope
        for (int i = 0; i < componentElements.length; i++) {
            // The cast means every component passed to this widget must be an
            // InputComponentElement, or a ClassCastException is thrown.
            InputComponentElement ice = (InputComponentElement) componentElements[i];
            // Gather input fields for this calendar scope
            fieldNames.add(HTMLElementFactory.generateElementName(ice));
            // With columnsPerRow 3 and seven fields, rows open at i = 0, 3 and 6. With
            // columnsPerRow 1, every field opens a row.
            if (renderTable) {
                // <tr> logic based on column property
                if (columnsPerRow == 1 || i == 0 || (i % columnsPerRow) == 0)
                    tableRow.render(renderBuffer);
                // <td>
                tableCaptionCell.render(renderBuffer);
            }
            // convertBidi is applied only to component captions, not to the fixed caption setting.
            if (captionSource.equals("COMPONENT"))
                caption = convertBidi(ice.getCaption());
            else
                caption = this.settings.getProperty("caption", defaults
                        .getProperty("caption"));
            HTMLWidgetUtilities.renderCaption(caption, htmlElementFactory, renderBuffer);
            if (renderTable)
                tableCell.render(renderBuffer);
            else
                // Separate inline caption from inputfield
                renderBuffer.append(" ");

            // Each field is formatted with its own sub-pattern, so in a MM~dd~yyyy group the third
            // field receives only the year part of the default date.
            String value = calculateDefaultFieldValue(ice, patterns[patternIndex], patternLocale,
                    defaultValue);
            // The caption is passed again so drawTextInput can link it to the input for
            // accessibility.
            drawTextInput(ice, value, caption, renderBuffer);
            if (renderTable)
                tableCell.render(renderBuffer); // <td> following the input field
            else
                // Separate inputfield from what follows
                renderBuffer.append("&nbsp;");
            // Generate calendar launcher at end of one complete calendar scope
            if (patternIndex == patterns.length - 1) {
                // Generate an identifier for a launcher
                String calendarID = ((int) (Math.random() * Integer.MAX_VALUE)) + "";
                // Unlike the fields, the action receives the whole pattern with its separators,
                // together with the range bounds and the client locale as a string.
                OpenCalendarAction openAction = new OpenCalendarAction(calendarID,
                        (String[]) fieldNames.toArray(new String[fieldNames.size()]), pattern,
                        patternLocaleString, rangeStart, rangeEnd,
                        ((LocaleKit) HatsLocale.getInstance())
                                .localeToLocaleString(clientLocale));
                // The context attributes let createLauncher build resource paths for the image
                // launcher and generate the action script.
                HTMLElement launcher = CalendarWidget.createLauncher(contextAttributes, // access to
                        // res loc
                        // folder
                        launcherType, launcherCaption, launcherButtonStyleClass,
                        launcherLinkStyleClass, style, imageName, openAction);
                // The start tag and end tag are both written here, so the launcher is always a
                // closed element.
                launcher.render(renderBuffer);
                launcher.renderEndTag(renderBuffer);
                // Reset lists for next calendar scope
                patternIndex = 0;
                fieldNames.clear();
            } else {
                // In table mode a non-breaking space separates fields of the same group. Outside a
                // table the "&nbsp;" written above already does that.
                if (renderTable)
                    renderBuffer.append("&nbsp;"); // no break behavior for
                // multiple input
                // fields
                // Increment index within group of calendar scopes
                patternIndex++;
            }
        } // for
        // Only the table's end tag is written; rows and cells are not closed here.
        if (renderTable)
            table.renderEndTag(renderBuffer); // </table>
        return renderBuffer;
    } // drawHTML

    /**
     * All settings fit on the one page that getCustomProperties builds, and that method does not
     * check the page number.
     */
    public int getPropertyPageCount() {
        return 1;
    }

    /**
     * Builds an ordered list of property descriptors for the editor, grouped by separators. Each
     * setParent call nests a property under another, and setChildEnablementValues lists the parent
     * values it is tied to.
     */
    public Vector getCustomProperties(int iPageNumber, Properties properties,
            ResourceBundle bundle) {
        Vector v = new Vector();

        HCustomProperty hcp = null;
        //Pattern Locale Group
        HCustomProperty patternLocaleHCP = HCustomProperty.new_Label(bundle
                .getString("CALENDAR_PATTERN"));
        patternLocaleHCP.setName("localeCaption");

        v.add(patternLocaleHCP);

        hcp = HCustomProperty.new_Exclusive_Option(PROPERTY_PATTERN_LOCALE_SOURCE, bundle
                .getString("CALENDAR_PATTERN_LOCALE_SERVER"), LOCALE_SERVER, null,
                "com.ibm.hats.doc.hats1280");
        hcp.setParent(patternLocaleHCP.getName());
        v.add(hcp);

        hcp = HCustomProperty.new_Exclusive_Option(PROPERTY_PATTERN_LOCALE_SOURCE, bundle
                .getString("CALENDAR_PATTERN_LOCALE_BROWSER"), LOCALE_BROWSER, null,
                "com.ibm.hats.doc.hats1284");
        hcp.setParent(patternLocaleHCP.getName());
        v.add(hcp);

        hcp = HCustomProperty.new_Exclusive_Option(PROPERTY_PATTERN_LOCALE_SOURCE, bundle
                .getString("CALENDAR_PATTERN_LOCALE_SELECTED"), LOCALE_SELECTED, null,
                "com.ibm.hats.doc.hats1285");
        hcp.setParent(patternLocaleHCP.getName());
        v.add(hcp);

        // The selectable locales pair the supported countries (display text) with the supported
        // locale codes (stored values). The default comes from the static defaults, which was set
        // from the JVM locale.
        hcp = new HCustomProperty(PROPERTY_PATTERN_LOCALE_SELECTED, 4,
                bundle.getString("CALENDAR_PATTERN_LOCALE_SELECT"), false,
                ((LocaleKit) HatsLocale.getInstance()).getSupportedCountries(),
                ((LocaleKit) HatsLocale.getInstance()).getSupportedLocaleCodes(), defaults
                        .getProperty(PROPERTY_PATTERN_LOCALE_SELECTED), null,
                "com.ibm.hats.doc.hats1286");
        hcp.setParent(PROPERTY_PATTERN_LOCALE_SOURCE);
        // Tied to LOCALE_SELECTED, the only source for which drawHTML reads
        // PROPERTY_PATTERN_LOCALE_SELECTED.
        hcp.setChildEnablementValues(new String[] { LOCALE_SELECTED });
        v.add(hcp);

        v.add(HCustomProperty.new_Separator());

        // Earliest date group
        v.add(HCustomProperty.new_Boolean(PROPERTY_RESTRICT_MIN_DATE, bundle
                .getString("CALENDAR_RESTRICT_EARLIEST_DATE"), false, null,
                "com.ibm.hats.doc.hats1287"));
        // The range start is nested under its restrict flag, matching drawHTML, which uses the
        // start only when that flag is true.
        hcp = new HCustomProperty(PROPERTY_RANGE_START, 0, bundle
                .getString("CALENDAR_DATE_MMDDYY"), false, null, null, defaults
                .getProperty(PROPERTY_RANGE_START), null, "com.ibm.hats.doc.hats1287");
        hcp.setParent(PROPERTY_RESTRICT_MIN_DATE);
        v.add(hcp);

        // Latest date group
        v.add(HCustomProperty.new_Boolean(PROPERTY_RESTRICT_MAX_DATE, bundle
                .getString("CALENDAR_RESTRICT_LATEST_DATE"), false, null,
                "com.ibm.hats.doc.hats1288"));
        hcp = new HCustomProperty(PROPERTY_RANGE_END, 0, bundle
                .getString("CALENDAR_DATE_MMDDYY"), false, null, null, defaults
                .getProperty(PROPERTY_RANGE_END), null, "com.ibm.hats.doc.hats1288");
        hcp.setParent(PROPERTY_RESTRICT_MAX_DATE);
        v.add(hcp);

        v.add(new HCustomProperty(PROPERTY_DEFAULT_VALUE, 0, bundle
                .getString("CALENDAR_DEFAULT_VALUE"), false, null, null, defaults
                .getProperty(PROPERTY_DEFAULT_VALUE), null, "com.ibm.hats.doc.hats1289"));

        v.add(HCustomProperty.new_Separator());
        // Caption
        hcp = HCustomProperty.new_Enumeration("captionSource", bundle
                .getString("CAPTION"), false, new String[] { bundle.getString("CAPTION_EXTRACT"),
                bundle.getString("CAPTION_CUSTOM") }, new String[] {
                "COMPONENT", "VALUE" },
                defaults.getProperty("captionSource"), null, "com.ibm.hats.doc.hats1264");
        v.add(hcp);
        hcp = HCustomProperty.new_String("caption", bundle.getString("CUSTOM_CAPTION"),
                false, null, defaults.getProperty("caption"), null,
                "com.ibm.hats.doc.hats2738");
        hcp.setParent("captionSource");
        // Tied to VALUE, the case in which drawHTML reads the fixed caption instead of the
        // component's.
        hcp.setChildEnablementValues(new String[] { "VALUE" });
        v.add(hcp);
        // The descriptor's name says its value must be greater than zero. drawHTML divides by
        // columnsPerRow only when it is not 1, so a zero that got past this check would throw
        // there.
        hcp = HCustomProperty.new_IntGreaterZero("columnsPerRow", bundle
                .getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null, "com.ibm.hats.doc.hats1354");
        v.add(hcp);

        v.add(HCustomProperty.new_Separator());

        // Launcher Type group
        hcp = new HCustomProperty(PROPERTY_LAUNCHER_TYPE, 4, bundle
                .getString("CALENDAR_LAUNCHER_TYPE"), false, new String[] {
                bundle.getString("CALENDAR_LAUNCHER_TYPE_IMAGE"),
                bundle.getString("CALENDAR_LAUNCHER_TYPE_BUTTON"),
                bundle.getString("CALENDAR_LAUNCHER_TYPE_LINK") }, new String[] {
                LAUNCHER_TYPE_IMAGE, LAUNCHER_TYPE_BUTTON, LAUNCHER_TYPE_LINK }, defaults
                .getProperty(PROPERTY_LAUNCHER_TYPE), null, "com.ibm.hats.doc.hats1290");
        v.add(hcp);

        // Button Caption or Link Caption
        hcp = new HCustomProperty(PROPERTY_LAUNCHER_CAPTION, 0, bundle
                .getString("CAPTION"), true, null, null, defaults
                .getProperty(PROPERTY_LAUNCHER_CAPTION), null, "com.ibm.hats.doc.hats1324");
        hcp.setParent(PROPERTY_LAUNCHER_TYPE);
        // The caption belongs to BUTTON and LINK only, since createLauncher's image branch uses
        // the image file name and not the caption.
        hcp.setChildEnablementValues(new String[] { LAUNCHER_TYPE_BUTTON, LAUNCHER_TYPE_LINK });
        v.add(hcp);

        // Button Style Class Name
        hcp = new HCustomProperty(PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS,
                16, bundle.getString("BUTTON_STYLE_CLASS"), true, null,
                null, defaults.getProperty(PROPERTY_LAUNCHER_BUTTON_STYLE_CLASS), null,
                "com.ibm.hats.doc.hats1208");
        hcp.setParent(PROPERTY_LAUNCHER_TYPE);
        hcp.setChildEnablementValues(new String[] { LAUNCHER_TYPE_BUTTON });
        v.add(hcp);

        // Link Style Class Name
        hcp = new HCustomProperty(PROPERTY_LAUNCHER_LINK_STYLE_CLASS,
                16, bundle.getString("LINK_STYLE_CLASS"), true, null,
                null, defaults.getProperty(PROPERTY_LAUNCHER_LINK_STYLE_CLASS), null,
                "com.ibm.hats.doc.hats1327");
        hcp.setParent(PROPERTY_LAUNCHER_TYPE);
        hcp.setChildEnablementValues(new String[] { LAUNCHER_TYPE_LINK });
        v.add(hcp);

        v.add(HCustomProperty.new_Separator());

        // Field Input Style Class
        v.add(new HCustomProperty(HTMLWidgetUtilities
                .getStyleClassPropertyName("inputField"),
                16, bundle.getString("INPUT_FIELD_STYLE_CLASS"), true,
                null, null, defaults.getProperty(HTMLWidgetUtilities
                        .getStyleClassPropertyName("inputField")), null,
                "com.ibm.hats.doc.hats1328"));
        // Caption Style Class
        v.add(new HCustomProperty(HTMLWidgetUtilities
                .getStyleClassPropertyName("label"),
                16, bundle.getString("CAPTION_STYLE_CLASS"), true,
                null, null, defaults.getProperty(HTMLWidgetUtilities
                        .getStyleClassPropertyName("label")), null,
                "com.ibm.hats.doc.hats1268"));
        // Table Style Class
        v.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
                .getStyleClassPropertyName("table"), bundle
                .getString("TABLE_STYLE_CLASS"), false, defaults
                .getProperty(HTMLWidgetUtilities
                        .getStyleClassPropertyName("table")), null,
                "com.ibm.hats.doc.hats1207"));
        // Inline style override if needed
        v.add(HCustomProperty.new_Style("style", bundle.getString("STYLE"), false, defaults
                .getProperty("style"), null, "com.ibm.hats.doc.hats1209"));

        return v;
    }

    /**
     * Loads the settings panel class by name and returns it without creating an instance. Any
     * failure, such as the class not being on the classpath, is printed and gives null.
     */
    public Class getCustomComposite() {
        try {
            Class c = java.lang.Class.forName(CUSTOM_COMPOSITE_CLASS_NAME);
            return c;
        } catch (Exception ex) {
            System.out.println("Exception in getCustomValueSupplier: " + ex);
            return null;
        }
    }

    /**
     * Used for rendering the input elements of the calendar widget
     */
    protected void drawTextInput(InputComponentElement ice, String newValue, String caption,
            StringBuffer buffer) {

        // Both override flags default to false. Size and maximum length are applied only when
        // their flag is true and the value read is not -1, which is also the fallback for a
        // missing setting.
        boolean userSize = CommonFunctions.getSettingProperty_boolean(settings, "overrideSize",
                false);
        boolean userLen = CommonFunctions.getSettingProperty_boolean(settings, "overrideMaxLen",
                false);

        // The element comes from the factory that drawHTML set up, so it carries that call's CSS
        // mapping and style overrides.
        TextInputElement tie = htmlElementFactory.createTextInput(ice);

        if (userSize) {
            int size = CommonFunctions.getSettingProperty_int(settings,
                    "size", -1);
            if (size != -1)
                tie.setSize(size);
        }

        if (userLen) {
            int len = CommonFunctions.getSettingProperty_int(settings,
                    "maxlen", -1);
            if (len != -1)
                tie.setMaxLength(len);
        }

        // A null value, meaning no default was applied, leaves whatever value the factory gave the
        // input.
        if (newValue != null)
            tie.setValue(newValue);
        // Writes to the buffer before the input itself is rendered, so anything it adds comes
        // ahead of the field in the output.
        HTMLWidgetUtilities.makeAccessible(tie, caption, htmlElementFactory, contextAttributes,
                buffer);
        tie.render(buffer);
    }

    /**
     * @param contextAttributes
     * @param launcherType
     * @param launcherCaption
     * @param launcherButtonStyleClass
     * @param launcherLinkStyleClass
     * @param style
     * @param launcherImageName
     * @param action
     * @return The element necessary to launch the calendar popup window that allows you to select
     *         one date for every field in the scope of this calendar.
     */
    public static HTMLElement createLauncher(Hashtable contextAttributes, // access to res. loc.
            // folder
            String launcherType, String launcherCaption, String launcherButtonStyleClass,
            String launcherLinkStyleClass, String style, String launcherImageName,
            ScriptAction action) {
        // Button and link launchers get the style class for their type and the inline style. The
        // image launcher gets neither.
        if (launcherType.equals(LAUNCHER_TYPE_BUTTON)) {
            ButtonElement be = new ButtonElement();
            be.setValue(launcherCaption);
            be.setOnClick(action.generateScript(contextAttributes));
            be.setClassName(launcherButtonStyleClass);
            be.setStyle(style);
            return be;
        } else if (launcherType.equals(LAUNCHER_TYPE_LINK)) {
            LinkElement le = new LinkElement();
            // The href does nothing when clicked, so the click only runs the onclick script and
            // the page does not navigate.
            le.setHref("javascript:void(0)");
            le.setOnClick("javascript:" + action.generateScript(contextAttributes));
            le.setClassName(launcherLinkStyleClass);
            le.setStyle(style);
            le.setContent(launcherCaption);
            return le;
        } else { // launcherType is LAUNCHER_TYPE_IMAGE
            // The image path is built as the resource folder link followed by /common/images/ and
            // the file name; with the default setting, the name is calendar.gif.
            PathInfo pathInfo = TransformationFunctions.getPathInfo(contextAttributes);
            String imagePath = new StringBuffer(pathInfo.getResourceFolderLink()).append('/')
                    .append("common").append('/').append("images").append(
                            '/').append(launcherImageName).toString();
            ImageElement ie = new ImageElement();
            ie.setSrc(imagePath);
            ie.setOnMouseover("this.style.cursor='hand';");
            ie.setOnClick(action.generateScript(contextAttributes));
            return ie;
        }
    }

    /**
     * Given a marshalled pattern ( taken from CalendarWidget.PROPERTY_PATTERN) this function splits
     * the pattern into the sub-patterns that pertain to a single field within the calendar.
     * 
     * @param pattern A full scope pattern that drives the scope of multiple fields
     * @return The string array that equates to the list of patterns.
     */
    public static String[] interpretPattern(String pattern) {
        List ret = new ArrayList();
        // StringTokenizer drops empty tokens and leading or trailing separators, so "MM~~dd" and
        // "~MM~dd~" both give two patterns, and an empty pattern gives an empty array.
        StringTokenizer st = new StringTokenizer(pattern, FIELD_SEPARATOR);
        while (st.hasMoreTokens())
            ret.add(st.nextToken());
        return (String[]) ret.toArray(new String[ret.size()]);
    }

    /**
     * Joins the patterns with FIELD_SEPARATOR, skipping null or empty patterns.
     * 
     * @param patterns The input pattern list to meld
     * @return The melded pattern
     */
    public static String meldPatterns(String[] patterns) {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; i < patterns.length; i++) {
            // Empty entries are skipped without a separator, but the entry before them has already
            // added one when it was not last. The check after the loop strips a leftover trailing
            // separator.
            if (patterns[i] == null || patterns[i].equals(""))
                continue;
            buffer.append(patterns[i]);
            if (i < patterns.length - 1)
                buffer.append(FIELD_SEPARATOR);
        }
        String temp = buffer.toString();
        int length = temp.length();
        // For {"MM","dd",""}, the loop builds "MM~dd~" and this trims it to "MM~dd". For
        // {"MM","","dd"}, the loop already gives "MM~dd".
        if (temp.endsWith(FIELD_SEPARATOR))
            temp = temp.substring(0, length - FIELD_SEPARATOR.length());
        return temp;
    }

    /**
     * Formats the default date value with the field's pattern, if the field is empty.
     * 
     * @param ice the input field to apply for default value of calendar input fields
     * @param pattern The pattern to apply
     * @param locale the locale to apply for date parsing
     * @param defaultDateValue the default date value
     * @return The value that will be used for placing an input value into a specific field
     */
    private String calculateDefaultFieldValue(InputComponentElement ice, String pattern,
            Locale locale, String defaultDateValue) {
        // Fields that already contain text keep their value
        if (ice.getText() == null || ice.getText().trim().equals("")) {
            // A blank default counts as none, so the field is left with no value set by this
            // widget.
            if (defaultDateValue == null || defaultDateValue.trim().equals(""))
                return null; // No default date to apply
            // The default value is parsed in the locale's short date format
            DateFormat df = DateFormat.getDateInstance(DateFormat.SHORT, locale);
            try {
                // formats the date to match the pattern of the input field
                SimpleDateFormat formatter = new SimpleDateFormat(pattern, locale);
                // DateFormat.parse reads only the date part and ignores anything that trails after
                // it. Text that cannot be parsed throws, and the catch below prints the error and
                // returns null.
                return formatter.format(df.parse(defaultDateValue));
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
        // Reached when the field already holds non-blank text, so the screen's own value is never
        // overwritten.
        return null;
    }

    public Properties getDefaultValues(int iPageNumber) {
        // Returns the shared static table for every page number, not a copy.
        return defaults;
    }
}
