/*
 * Renders each input component as a selectable-values popup in HTML: a text field, a launcher
 * (button or link) that opens a popup listing allowed values, and the popup itself with a close
 * link. drawHTML reads every setting against the static defaults, creates a fresh HTML element
 * factory into a field, builds each popup's item list from the component text, hints and global
 * variables, and writes all markup into one buffer. getCustomProperties and isPropertyAllowed
 * describe the same settings to a configuration editor, and isPropertyAllowed hides the hints
 * option unless the component class is exactly the hints-capable input component.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.actions.ScriptAction;
import com.ibm.hats.transform.actions.ValidValuesPopupOpenAction;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.elements.SelectionComponentElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.html.PopupElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;

import java.util.Hashtable;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

/**
 * Renders the AJAX popup.
 */
public class PopupWidget extends Widget implements HTMLRenderer, IContextDependent {
    private static final String Copyright = "(C) Copyright Sample Vendor 2003.";

    public static final String PROPERTY_SOURCE_VARIABLE = "useGlobalVariable";
    public static final String PROPERTY_VALUE_VARIABLE = "valueVariable";
    public static final String PROPERTY_CAPTION_VARIABLE = "captionVariable";
    public static final String PROPERTY_SOURCE_STRING = "useString";
    public static final String PROPERTY_SOURCE_HINTS = "useHints";
    public static final String PROPERTY_LIST_ITEMS = "stringListItems";
    public static final String PROPERTY_SHARED_GVS = "sharedGVs";
    public static final String PROPERTY_CLOSE_CAPTION = "closeCaption";

    /** The default values. */
    public static Properties defaults = new Properties();
    static {
        defaults.put(PopupWidget.PROPERTY_SOURCE_VARIABLE, "false");
        defaults.put(PopupWidget.PROPERTY_VALUE_VARIABLE, "");
        defaults.put(PopupWidget.PROPERTY_CAPTION_VARIABLE, "");
        defaults.put(PopupWidget.PROPERTY_SOURCE_STRING, "true");
        defaults.put(PopupWidget.PROPERTY_LIST_ITEMS, "");
        defaults.put(PopupWidget.PROPERTY_SHARED_GVS, "false");
        defaults.put(PopupWidget.PROPERTY_SOURCE_HINTS, "true");
        defaults.put("columnsPerRow", "1");
        defaults.put("captionSource", "COMPONENT");
        defaults.put("caption", "");
        defaults.put("captionType", "DESCRIPTION");
        defaults.put("launcherType", "BUTTON");
        defaults.put("launcherCaption", "Values");
        defaults.put("launcherImage", "validValues.gif");
        // Launcher styles are stored under their own plain keys, while the element styles below
        // use the key names produced by getStyleClassPropertyName.
        defaults.put("launcherButtonStyleClass", HTMLWidgetUtilities.getDefaultElementStyle("button"));
        defaults.put("launcherLinkStyleClass", HTMLWidgetUtilities.getDefaultElementStyle("link"));
        defaults.put(PopupWidget.PROPERTY_CLOSE_CAPTION, "Close");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"),
                HTMLWidgetUtilities.getDefaultElementStyle("label"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("imageLink"),
                HTMLWidgetUtilities.getDefaultElementStyle("imageLink"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"),
                HTMLWidgetUtilities.getDefaultElementStyle("inputField"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("link"),
                HTMLWidgetUtilities.getDefaultElementStyle("link"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupWindow"),
                HTMLWidgetUtilities.getDefaultElementStyle("popupWindow"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupTable"),
                HTMLWidgetUtilities.getDefaultElementStyle("popupTable"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupTR"),
                HTMLWidgetUtilities.getDefaultElementStyle("popupTR"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupTH"),
                HTMLWidgetUtilities.getDefaultElementStyle("popupTH"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("popupTD"),
                HTMLWidgetUtilities.getDefaultElementStyle("popupTD"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"),
                HTMLWidgetUtilities.getDefaultElementStyle("table"));
        // Row, cell and caption-cell classes default to empty, unlike the table class.
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");
        defaults.put("style", "");
    }

    /** A factory for creating HTMLElements */
    private HTMLElementFactory htmlElementFactory = null;

    /**
     * Constructor for an instance of PopupWidget.
     * 
     * @param componentElements
     *            The component elements for which the widget is rendered.
     * @param settings
     *            The widget settings.
     */
    public PopupWidget(ComponentElement[] componentElements, Properties settings) {
        super(componentElements, settings);
    }

    /**
     * Whether a table should be rendered around the popup.
     * 
     * @return true if a table should be rendered
     */
    protected boolean renderTable() {
        // A table layout is used only for two or more components; a single component is written
        // inline with no table markup.
        return getComponentElements().length > 1;
    }

    /**
     * Draws the AJAX Popup Widget in HTML
     * 
     * @return The StringBuffer containing the rendered HTML.
     */
    public StringBuffer drawHTML() {
        // With no components nothing is rendered, and the element factory is not created.
        if (componentElements == null || componentElements.length == 0)
            return new StringBuffer();
        // The factory must be created and given the CSS mapping and inline style overrides before
        // any element is made, because every element below comes from it.
        htmlElementFactory = HTMLElementFactory.newInstance(contextAttributes, settings);
        htmlElementFactory.setCSSMapping(HTMLWidgetUtilities.processCSSOverrides(settings));

        String s = settings.getProperty("style", (String) defaults.get("style"));
        htmlElementFactory.setStyleOverrides(s);

        // Selects which context attribute supplies global variables for the list items:
        // "sharedGlobalVariables" when the shared setting is true, otherwise "globalVariables".
        boolean sharedGVs = CommonFunctions.getSettingProperty_boolean(settings, PROPERTY_SHARED_GVS, false);
        Hashtable globalVariables = (Hashtable) getContextAttribute(sharedGVs ? "sharedGlobalVariables"
                : "globalVariables");

        StringBuffer out = new StringBuffer(256);

        String captionSource = settings.getProperty("captionSource", (String) defaults.get("captionSource"));
        String caption = null;
        // The property page allows only values greater than zero; a zero here would make the
        // modulo in the row test throw for the second component.
        int columnsPerRow = CommonFunctions.getSettingProperty_int(settings, "columnsPerRow", 1);

        String imageName = settings.getProperty("launcherImage", (String) defaults.get("launcherImage"));

        String launcherCaption = settings.getProperty("launcherCaption", (String) defaults.get("launcherCaption"));
        String launcherType = settings.getProperty("launcherType", (String) defaults.get("launcherType"));
        String launcherButtonStyleClass = settings.getProperty("launcherButtonStyleClass", (String) defaults
                .get("launcherButtonStyleClass"));
        String launcherLinkStyleClass = settings.getProperty("launcherLinkStyleClass", (String) defaults
                .get("launcherLinkStyleClass"));
        String closeCaption = settings.getProperty(PROPERTY_CLOSE_CAPTION, (String) defaults
                .get(PROPERTY_CLOSE_CAPTION));
        // Set up table and cell renderers
        boolean renderTable = renderTable();
        HTMLElement table = null;
        HTMLElement td = null;
        HTMLElement tr = null;
        HTMLElement labeltd = null;
        if (renderTable) {
            // The row, caption-cell and data-cell elements are created once and reused for every
            // component, with only their start and end tags written repeatedly.
            table = htmlElementFactory.createGenericElement("table", "table");
            insertDir(table);
            tr = htmlElementFactory.createGenericElement("tr", "tableRow");
            labeltd = htmlElementFactory.createGenericElement("td", "tableCaptionCell");
            td = htmlElementFactory.createGenericElement("td", "tableCell");

            // Render table
            table.render(out);
        }
        // Each component is cast to InputComponentElement, so a component of any other type throws
        // ClassCastException here.
        for (int i = 0; i < componentElements.length; i++) {
            InputComponentElement ice = (InputComponentElement) componentElements[i];
            // The dropdown widget's list builder turns the field text, settings, global variables
            // and hints into the items the popup will offer.
            SelectionComponentElement sel = new SelectionComponentElement(ice, DropdownWidget.createListItems(ice
                    .getText(), settings, globalVariables, ice.getHints()));
            // Any caption source other than "COMPONENT" uses the fixed "caption" setting for every
            // component.
            if (captionSource.equals("COMPONENT"))
                caption = convertBidi(ice.getCaption());
            else
                caption = settings.getProperty("caption", (String) defaults.get("caption"));

            // Render columns
            if (renderTable) {
                // Starts a new row at the first component and then every columnsPerRow components;
                // with columnsPerRow 3, rows begin at indexes 0, 3 and 6.
                if (columnsPerRow == 1 || i == 0 || (i % columnsPerRow) == 0)
                    tr.render(out);
                labeltd.render(out);
            }

            // Render caption
            HTMLWidgetUtilities.renderCaption(caption, htmlElementFactory, out);

            if (renderTable) {
                labeltd.renderEndTag(out);
                td.render(out);
            } else {
                // Outside a table, a non-empty caption is separated from the field by a
                // non-breaking space; an empty or null caption adds nothing.
                if (caption != null && !caption.equals("")) {
                    out.append("&nbsp;");
                }
            }
            PopupElement popupDiv = htmlElementFactory.createPopup(sel);
            // The open action refers to the popup by its element id, so the launcher works only if
            // the popup is written into the same page, as it is below.
            ScriptAction openAction = new ValidValuesPopupOpenAction(popupDiv.getId());
            // Reuses the calendar widget's launcher builder, which takes the inline style as well
            // as the button and link classes.
            HTMLElement launcher = CalendarWidget.createLauncher(contextAttributes, launcherType, launcherCaption,
                    launcherButtonStyleClass, launcherLinkStyleClass, s, imageName, openAction);

            // The closer is cast to LinkElement so its text can be set to the configured close
            // caption.
            LinkElement closer = (LinkElement) popupDiv.getPopupCloser();
            closer.setContent(closeCaption);

            // Runs before the field is rendered so any accessibility markup it writes precedes the
            // field in the output.
            HTMLWidgetUtilities.makeAccessible(popupDiv.getField(), caption, htmlElementFactory, contextAttributes, out);

            // Output order for each component is field, launcher, then popup, each with its end
            // tag written right after its start tag.
            popupDiv.getField().render(out);
            popupDiv.getField().renderEndTag(out);
            launcher.render(out);
            launcher.renderEndTag(out);
            popupDiv.render(out);
            popupDiv.renderEndTag(out);

            // The data cell is closed per component, while row end tags are not written.
            if (renderTable)
                td.renderEndTag(out);
        }

        // Table end-rendering
        if (renderTable) {
            // Closed once after the loop, matching the single table start tag.
            table.renderEndTag(out);
        }

        return out;
    }

    /**
     * @see com.ibm.hats.common.IWidget#getPropertyPageCount()
     */
    public int getPropertyPageCount() {
        // All custom properties are on one page, so getDefaultValues ignores its page number.
        return 1;
    }

    /**
     * @see com.ibm.hats.common.IWidget#getDefaultValues(int)
     */
    public Properties getDefaultValues(int iPageNumber) {
        // Returns the shared static object itself, not a copy.
        return defaults;
    }

    /**
     * @see com.ibm.hats.common.IWidget#getCustomProperties(int, Properties, ResourceBundle)
     */
    public Vector getCustomProperties(int iPageNumber, Properties existingValues, ResourceBundle bundle) {
        // One HCustomProperty variable is reused: each property is built, optionally linked to a
        // parent, then appended, so the vector order is the order the editor shows.
        HCustomProperty c;
        Vector v = new Vector();

        // The use properties.
        c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_VARIABLE, bundle.getString("FILL_FROM_GLOBAL_VARIABLE"),
                false, null, "com.ibm.hats.doc.hats1345");
        v.add(c);
        c = HCustomProperty.new_String(PROPERTY_VALUE_VARIABLE, bundle.getString("TEXT_WIDGET_GV_FOR_VALUES"), false,
                null, "", null, "com.ibm.hats.doc.hats1346");
        // Linking the value and caption variable names to the global-variable flag ties them to
        // that option in the editor.
        c.setParent(PROPERTY_SOURCE_VARIABLE);
        v.add(c);
        c = HCustomProperty.new_String(PROPERTY_CAPTION_VARIABLE, bundle.getString("TEXT_WIDGET_GV_FOR_CAPTIONS"),
                false, null, "", null, "com.ibm.hats.doc.hats1347");
        c.setParent(PROPERTY_SOURCE_VARIABLE);
        v.add(c);

        c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_STRING, bundle.getString("FILL_FROM_STRING"), true, null,
                "com.ibm.hats.doc.hats1348");
        v.add(c);
        c = HCustomProperty.new_String(PROPERTY_LIST_ITEMS, bundle.getString("TEXT_WIDGET_LIST_ITEMS"), false, null,
                "", null, "com.ibm.hats.doc.hats1349");
        c.setParent(PROPERTY_SOURCE_STRING);
        v.add(c);

        // The hints flag is offered with false as its page default, while the defaults table holds
        // "true"; isPropertyAllowed may hide this entry entirely.
        c = HCustomProperty.new_Boolean(PROPERTY_SOURCE_HINTS, bundle.getString("FILL_FROM_HINTS"), false, null,
                "com.ibm.hats.doc.hats1350");
        v.add(c);

        v.add(HCustomProperty.new_Separator());

        // Display labels come from the bundle, but the stored values are "COMPONENT" and "VALUE",
        // which drawHTML compares against.
        c = HCustomProperty.new_Enumeration("captionSource", bundle.getString("CAPTION"), false, new String[] {
                bundle.getString("CAPTION_EXTRACT"), bundle.getString("CAPTION_CUSTOM") }, new String[] { "COMPONENT",
                "VALUE" }, (String) defaults.get("captionSource"), null, "com.ibm.hats.doc.hats1264");
        v.add(c);

        c = HCustomProperty.new_String("caption", bundle.getString("CUSTOM_CAPTION"), false, null, (String) defaults
                .get("caption"), null, "com.ibm.hats.doc.hats1380");
        c.setParent("captionSource");
        // The custom caption field is enabled only when the caption source is "VALUE".
        c.setChildEnablementValues(new String[] { "VALUE" });
        v.add(c);

        // Constrained to integers above zero, which keeps the row-start modulo in drawHTML from
        // dividing by zero.
        c = HCustomProperty.new_IntGreaterZero("columnsPerRow", bundle.getString("NUMBER_COLUMNS_PER_ROW"), false, 1,
                null, "com.ibm.hats.doc.hats1354");
        v.add(c);

        v.add(HCustomProperty.new_Separator());

        // Formatting properties
        c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"), bundle
                .getString("INPUT_FIELD_STYLE_CLASS"), false, (String) defaults.get(HTMLWidgetUtilities
                .getStyleClassPropertyName("inputField")), null, "com.ibm.hats.doc.hats1328");
        v.add(c);

        c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("label"), bundle
                .getString("CAPTION_STYLE_CLASS"), false, (String) defaults.get(HTMLWidgetUtilities
                .getStyleClassPropertyName("label")), null, "com.ibm.hats.doc.hats1268");
        v.add(c);

        // Offered as a plain string, not a style-class property, though it holds a class name.
        c = HCustomProperty.new_String("launcherButtonStyleClass", bundle.getString("LAUNCHER_BUTTON_STYLE_CLASS"),
                false, null, (String) defaults.get("launcherButtonStyleClass"), null, "com.ibm.hats.doc.hats1383");
        v.add(c);

        c = HCustomProperty.new_StyleClass(HTMLWidgetUtilities.getStyleClassPropertyName("table"), bundle
                .getString("TABLE_STYLE_CLASS"), false, (String) defaults.get(HTMLWidgetUtilities
                .getStyleClassPropertyName("table")), null, "com.ibm.hats.doc.hats1207");
        v.add(c);

        c = HCustomProperty.new_String(HTMLWidgetUtilities.getStyleClassPropertyName("popupWindow"), bundle
                .getString("WINDOW_STYLE_CLASS"), false, null, (String) defaults.get(HTMLWidgetUtilities
                .getStyleClassPropertyName("popupWindow")), null, "com.ibm.hats.doc.hats1381");
        v.add(c);

        c = HCustomProperty.new_String(HTMLWidgetUtilities.getStyleClassPropertyName("link"), bundle
                .getString("CLOSE_LINK_STLYE_CLASS"), false, null, (String) defaults.get(HTMLWidgetUtilities
                .getStyleClassPropertyName("link")), null, "com.ibm.hats.doc.hats1384");
        v.add(c);

        // No default for this key is put in the static block, so the value looked up in defaults
        // is null.
        c = HCustomProperty.new_String(HTMLWidgetUtilities.getStyleClassPropertyName("itemLink"), bundle
                .getString("ITEM_LINK_STYLE_CLASS"), false, null, (String) defaults.get(HTMLWidgetUtilities
                .getStyleClassPropertyName("itemLink")), null, "com.ibm.hats.doc.hats1385");
        v.add(c);

        c = HCustomProperty.new_Style("style", bundle.getString("STYLE"), false, (String) defaults.get("style"), null,
                "com.ibm.hats.doc.hats1209");
        v.add(c);

        return v;
    }

    /**
     * Filled lazily on first use and then reused; concurrent first calls may each load it, which
     * yields the same class.
     */
    private static Class inputWithHintsComponentClass;

    public boolean isPropertyAllowed(String prop, Hashtable ht) {
        // Hints should only be available if using an InputWithHintsComponent.
        Boolean inWizard = (Boolean) ht.get("inWizard");
        // Only inside the wizard, and only for the hints property, is a check made; every other
        // case returns true.
        if (inWizard != null && inWizard) {
            if (prop.equals(PROPERTY_SOURCE_HINTS)) {
                String componentClassName = (String) ht.get("componentClassName");
                if (componentClassName != null) {
                    try {
                        ClassLoader cl = (ClassLoader) ht.get("classLoader");
                        // Passing false loads the component class without running its static
                        // initializers, and the loader given in the table is used when present,
                        // otherwise this class's own loader.
                        Class c = Class.forName(componentClassName, false, (cl != null ? cl : this.getClass()
                                .getClassLoader()));
                        Class inputWithHintsClass = inputWithHintsComponentClass != null ? inputWithHintsComponentClass
                                : (inputWithHintsComponentClass = classForName("com.ibm.hats.transform.components.InputWithHintsComponent"));
                        // Uses exact class equality, so a subclass of the hints component is also
                        // refused the hints property.
                        if (!c.equals(inputWithHintsClass)) {
                            return false;
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
            }
        }

        return true;
    }

    public boolean isAllowed(Hashtable ht) {
        // No setting or context restricts where this widget may be used.
        return true;
    }

    static Class classForName(String s) {
        try {
            return Class.forName(s);
        } catch (ClassNotFoundException e) {
            // Turns the checked ClassNotFoundException into an unchecked error carrying the same
            // message, so callers need no throws clause.
            throw new NoClassDefFoundError(e.getMessage());
        }
    }
}
