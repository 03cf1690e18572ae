/*
 * Pairs a component class, which recognizes elements in a region of a host screen, with a widget
 * class that draws those elements, along with their settings, text replacements and region. An
 * item is built either from arguments or from an XML element, and toElement writes the same
 * attributes and child elements back. Before an item runs, init merges per-class default settings
 * and bidi flags into it, attaches context attributes, and instantiates the component and widget
 * by class name. runComponent then recognizes elements in the search region and records the
 * consumed region, and runWidget passes those elements to the widget and returns its output. One
 * context attributes object is shared by the item, its component and its widget, and the last
 * element array and output buffer stay on the item between calls.
 */
package com.ibm.hats.transform;

import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TextReplacementPair;
import com.ibm.hats.transform.components.Component;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hats.transform.regions.LinearScreenRegion;
import com.ibm.hats.transform.regions.ScreenRegion;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RenderingItem implements Cloneable {

    private static final String CLASSNAME = "com.ibm.hats.transform.RenderingItem"; //$NON-NLS-N$

    /**
     * XML tag and attribute names read by the Element constructor and written by toElement;
     * renaming one means files saved with the old name are no longer read back the same way.
     */
    public final static String TAG_RENDERING_ITEM = "renderingItem"; //$NON-NLS-N$
    public final static String TAG_COMPONENT_SETTINGS = "componentSettings"; //$NON-NLS-N$
    public final static String TAG_WIDGET_SETTINGS = "widgetSettings"; //$NON-NLS-N$
    public final static String TAG_SETTING = "setting"; //$NON-NLS-N$
    public final static String TAG_TEXT_REPLACEMENT_LIST = "textReplacements"; //$NON-NLS-N$
    public final static String TAG_REPLACE = "replace"; //$NON-NLS-N$

    /**
     * Source text of a replacement; its result goes under "to" for text or "toImage" for an image
     * name.
     */
    public final static String ATTR_FROM = "from"; //$NON-NLS-N$
    public final static String ATTR_TO = "to"; //$NON-NLS-N$

    /**
     * When a replace element has a "to" attribute, the reader ignores "toImage".
     */
    public final static String ATTR_TO_IMAGE = "toImage"; //$NON-NLS-N$
    public final static String ATTR_CASE_SENSITIVE = "caseSensitive"; //$NON-NLS-N$
    public final static String ATTR_REGULAR_EXPRESSION = "regularExpression"; //$NON-NLS-N$

    /**
     * Match direction flags are read only when present, and written only when at least one of the
     * three is true.
     */
    public final static String ATTR_MATCH_LTR = "matchLTR"; //$NON-NLS-N$
    public final static String ATTR_MATCH_RTL = "matchRTL"; //$NON-NLS-N$
    public final static String ATTR_MATCH_REVERSE = "matchReverse"; //$NON-NLS-N$

    public final static String ATTR_DESCRIPTION = "description"; //$NON-NLS-N$
    public final static String ATTR_ENABLED = "enabled"; //$NON-NLS-N$
    /**
     * The component class name is stored under "type" and the widget class name under "widget".
     */
    public final static String ATTR_COMPONENT_CLASS = "type"; //$NON-NLS-N$
    public final static String ATTR_WIDGET_CLASS = "widget"; //$NON-NLS-N$
    /**
     * The four region bounds; the reader always turns them into a block region.
     */
    public final static String ATTR_START_ROW = "startRow"; //$NON-NLS-N$
    public final static String ATTR_START_COL = "startCol"; //$NON-NLS-N$
    public final static String ATTR_END_ROW = "endRow"; //$NON-NLS-N$
    public final static String ATTR_END_COL = "endCol"; //$NON-NLS-N$

    public final static String ATTR_DYNAMIC_REGION = "dynamicRegion"; //$NON-NLS-N$
    public final static String ATTR_ASSOCIATED_SCREEN = "associatedScreen"; //$NON-NLS-N$

    public final static String ATTR_NAME = "name"; //$NON-NLS-N$

    /**
     * Optional attributes; toElement writes each one only when its value is non-null.
     */
    public final static String ATTR_ITEM_NAME = "itemName"; //$NON-NLS-N$
    public final static String ATTR_COMPONENT_IDENTIFIER = "componentIdentifier"; //$NON-NLS-N$
    public final static String ATTR_ALTERNATE = "alternate"; //$NON-NLS-N$
    public final static String ATTR_ALTERNATE_RENDERING_SET = "alternateRenderingSet"; //$NON-NLS-N$
    public final static String ATTR_BIDI_OPPOSITE = "BIDIOpposite"; //$NON-NLS-N$
    public final static String ATTR_APPLY_TEXT_REPLACEMENT = "applyTextReplacement"; //$NON-NLS-N$
    public final static String ATTR_VALUE = "value"; //$NON-NLS-N$

    /**
     * Changing either class name through its setter drops the matching instance, so it has to be
     * rebuilt by createComponent or createWidget.
     */
    public String componentClassName = null;
    public String widgetClassName = null;
    public Properties componentSettings = null;
    public Properties widgetSettings = null;
    public TextReplacementList textReplacementList = null;
    /**
     * Instances built by createComponent and createWidget. Each is null until those methods run or
     * after its class name changes.
     */
    public Component component = null;
    public Widget widget = null;
    /**
     * Elements from the last successful recognize call. createWidget passes this array to
     * Widget.newInstance, while runWidget uses the array it is given.
     */
    public ComponentElement[] cearray = null;

    /**
     * Output of the last runWidget call. In studio mode with output tags off it keeps whatever was
     * there before.
     */
    public StringBuffer widgetbuffer = null;
    /**
     * searchRegion is the region handed to the component. consumedRegion is filled in by
     * runComponent from that region or from the first recognized element.
     */
    public ScreenRegion searchRegion = null;
    public ScreenRegion consumedRegion = null;

    /**
     * Set only by the dynamic-region constructor or setDynamicRegionName, which ignores null.
     */
    public String dynamicRegionName = null;

    /**
     * Shared with the component and widget through setContextAttributes. runComponent and
     * runWidget also store the class names in it.
     */
    public ContextAttributes contextAttributes = null;
    /** Identifies the component of a combined screen (a screen combination) this item shows */
    public String componentIdentifier = null;
    private String name = null;
    /** Alternate rendering of the item: a rendering set to use instead, and the item for the opposite text direction */
    private String alternate = null;
    private String alternateRenderingSet = null;
    private String bidiOpposite = null;
    /**
     * Defaults to true; toElement writes the attribute only as "false".
     */
    private boolean applyTextReplacement = true;
    private boolean fromCombScreen = false;
    private boolean useComponentElementArrayTogether = false;
    /**
     * Read by runComponent: when true, consumedRegion is the searched region itself instead of the
     * first element's consumed region.
     */
    private boolean useSearchRegionForConsumedRegion = false;
    private String associatedScreen = null;
    private String description;
    private boolean enabled;

    /**
     * The item's own settings as they were before init merged in defaults. They are saved only in
     * studio mode with output tags on, and stay null otherwise.
     */
    private Properties preCombinedComponentSettings = null;
    private Properties preCombinedWidgetSettings = null;

    /**
     * Builds only the data. contextAttributes, component and widget stay null until init or
     * setContextAttributes plus createClasses run.
     */
    public RenderingItem(String componentClassName, String widgetClassName, ScreenRegion region,
            Properties componentSettings, Properties widgetSettings, TextReplacementList textReplacementList) {
        setItem(componentClassName, widgetClassName, region, componentSettings, widgetSettings, textReplacementList);

    }

    public RenderingItem(String componentClassName, String widgetClassName, int startRow, int startCol, int endRow,
            int endCol, Properties componentSettings, Properties widgetSettings, TextReplacementList textReplacementList) {
        // Always builds a block region, so the row length of 80 passed along here plays no part in
        // the result.
        this(componentClassName, widgetClassName, startRow, startCol, endRow, endCol, 80, false, componentSettings,
                widgetSettings, textReplacementList);

    }

    public RenderingItem(String componentClassName, String widgetClassName, int startRow, int startCol, int endRow,
            int endCol, int rowLength, boolean linear, Properties componentSettings, Properties widgetSettings,
            TextReplacementList textReplacementList) {
        ScreenRegion sr = null;
        // A linear region needs the row length. A block region uses only the four bounds.
        if (linear) {
            sr = new LinearScreenRegion(startRow, startCol, endRow, endCol, rowLength);
        } else {
            sr = new BlockScreenRegion(startRow, startCol, endRow, endCol);
        }
        setItem(componentClassName, widgetClassName, sr, componentSettings, widgetSettings, textReplacementList);

    }

    public RenderingItem(String componentClassName, String widgetClassName, int startRow, int startCol, int endRow,
            int endCol, int rowLength, boolean linear, Properties componentSettings, Properties widgetSettings,
            TextReplacementList textReplacementList, HsrScreen screen) {
        this(componentClassName, widgetClassName, startRow, startCol, endRow, endCol, rowLength, linear,
                componentSettings, widgetSettings, textReplacementList);
        // Must come before createClasses, because createComponent and createWidget read the class
        // loader from contextAttributes. Passing null installs a fresh empty ContextAttributes.
        setContextAttributes(null);
        createClasses(screen);
    }

    public RenderingItem(String componentClassName, String widgetClassName, int startRow, int startCol, int endRow,
            int endCol, Properties componentSettings, Properties widgetSettings, TextReplacementList textReplacementList,
            HsrScreen screen) {
        // The screen width is passed as the row length, but linear is false, so a block region is
        // built and the width is not used.
        this(componentClassName, widgetClassName, startRow, startCol, endRow, endCol, screen.getSizeCols(), false,
                componentSettings, widgetSettings, textReplacementList);
        setContextAttributes(null);
        createClasses(screen);
    }

    public RenderingItem(String componentClassName, String widgetClassName, ScreenRegion region,
            Properties componentSettings, Properties widgetSettings, TextReplacementList textReplacementList,
            HsrScreen screen) {
        // Same sequence as the constructors above: store the data, install default context
        // attributes, then instantiate component and widget.
        setItem(componentClassName, widgetClassName, region, componentSettings, widgetSettings, textReplacementList);
        setContextAttributes(null);
        createClasses(screen);
    }

    /**
     * The region is named instead of given as bounds. The search region gets the same placeholder
     * bounds used for missing XML bounds.
     */
    public RenderingItem(String componentClassName, String widgetClassName, String dynamicRegion,
            Properties componentSettings, Properties widgetSettings, TextReplacementList textReplacementList) {
        setItem(componentClassName, widgetClassName, dynamicRegion, componentSettings, widgetSettings,
                textReplacementList);
    }

    private void setItem(String componentClassName, String widgetClassName, ScreenRegion region,
            Properties componentSettings, Properties widgetSettings, TextReplacementList textReplacementList) {

        this.componentClassName = componentClassName;
        this.widgetClassName = widgetClassName;
        searchRegion = region;
        this.componentSettings = componentSettings;
        this.widgetSettings = widgetSettings;
        this.textReplacementList = textReplacementList;
        // Items built from arguments start enabled. Items read from XML take their state from the
        // "enabled" attribute.
        enabled = true;
    }

    private void setItem(String componentClassName, String widgetClassName, String dynamicRegion,
            Properties componentSettings, Properties widgetSettings, TextReplacementList textReplacementList) {

        this.componentClassName = componentClassName;
        this.widgetClassName = widgetClassName;
        dynamicRegionName = dynamicRegion;
        // Placeholder bounds (1,1,-1,-1), the same defaults the XML constructor uses. runComponent
        // passes them through adjustForDefault before recognition.
        searchRegion = new BlockScreenRegion(1, 1, -1, -1);
        this.componentSettings = componentSettings;
        this.widgetSettings = widgetSettings;
        this.textReplacementList = textReplacementList;
        enabled = true;
    }

    /**
     * Reads an item in the format documented above toElement. A missing or unparsable value falls
     * back to a default instead of failing.
     */
    public RenderingItem(Element e) {

        setDescription(e.getAttribute(ATTR_DESCRIPTION));
        // new Boolean(String) is true only for "true" in any letter case, so an element without
        // "enabled" yields a disabled item.
        setEnabled(new Boolean(e.getAttribute(ATTR_ENABLED)).booleanValue());
        setComponentClassName(e.getAttribute(ATTR_COMPONENT_CLASS));
        setWidgetClassName(e.getAttribute(ATTR_WIDGET_CLASS));

        // Defaults for missing bounds. DOM getAttribute returns an empty string for an absent
        // attribute, and parseInt then throws, so the default is kept.
        int startRow = 1, endRow = -1;
        int startCol = 1, endCol = -1;
        try {
            startRow = Integer.parseInt(e.getAttribute(ATTR_START_ROW));
        } catch (Exception ex1) {
            // attribute is probably unset, so keep the default
        }
        try {
            startCol = Integer.parseInt(e.getAttribute(ATTR_START_COL));
        } catch (Exception ex1) {
            // attribute is probably unset, so keep the default
        }
        try {
            endRow = Integer.parseInt(e.getAttribute(ATTR_END_ROW));
        } catch (Exception ex1) {
            // attribute is probably unset, so keep the default
        }
        try {
            endCol = Integer.parseInt(e.getAttribute(ATTR_END_COL));
        } catch (Exception ex1) {
            // attribute is probably unset, so keep the default
        }
        // Always a block region, because only four bounds are stored.
        setRegion(new BlockScreenRegion(startRow, startCol, endRow, endCol));

        if (e.getAttribute(ATTR_ASSOCIATED_SCREEN) != null) {
            setAssociatedScreen(e.getAttribute(ATTR_ASSOCIATED_SCREEN));
        }
        // Optional attributes: absent ones leave null (text replacement stays applied)
        if (e.hasAttribute(ATTR_ITEM_NAME))
            setName(e.getAttribute(ATTR_ITEM_NAME));
        if (e.hasAttribute(ATTR_COMPONENT_IDENTIFIER))
            setComponentIdentifier(e.getAttribute(ATTR_COMPONENT_IDENTIFIER));
        if (e.hasAttribute(ATTR_ALTERNATE))
            setAlternate(e.getAttribute(ATTR_ALTERNATE));
        if (e.hasAttribute(ATTR_ALTERNATE_RENDERING_SET))
            setAlternateRenderingSet(e.getAttribute(ATTR_ALTERNATE_RENDERING_SET));
        if (e.hasAttribute(ATTR_BIDI_OPPOSITE))
            setBIDIOpposite(e.getAttribute(ATTR_BIDI_OPPOSITE));
        // Only the exact value "false" turns replacement off; any other value leaves it on.
        if (e.hasAttribute(ATTR_APPLY_TEXT_REPLACEMENT))
            setApplyTextReplacement(!"false".equals(e.getAttribute(ATTR_APPLY_TEXT_REPLACEMENT)));


        // Get the component settings
        componentSettings = new Properties();

        // getElementsByTagName searches all descendants and item(0) takes the first match. When
        // there is no such child it returns null and the settings stay empty.
        Element eCompSettings = (Element) e.getElementsByTagName(TAG_COMPONENT_SETTINGS).item(0);
        if (eCompSettings != null) {
            NodeList nlCompSettings = eCompSettings.getElementsByTagName(TAG_SETTING);

            // A setting name that appears twice keeps the later value, because put overwrites.
            for (int j = 0; j < nlCompSettings.getLength(); j++) {
                Element eNameValue = (Element) nlCompSettings.item(j);

                // put this setting in the table
                componentSettings.put(eNameValue.getAttribute(ATTR_NAME), eNameValue.getAttribute(ATTR_VALUE));
            }
        }

        // get the widget settings
        widgetSettings = new Properties();
        Element eWidgetSettings = (Element) e.getElementsByTagName(TAG_WIDGET_SETTINGS).item(0);
        if (eWidgetSettings != null) {
            NodeList nlWidgetSettings = eWidgetSettings.getElementsByTagName(TAG_SETTING);

            for (int j = 0; j < nlWidgetSettings.getLength(); j++) {
                Element eNameValue = (Element) nlWidgetSettings.item(j);

                // put this setting in the table
                widgetSettings.put(eNameValue.getAttribute(ATTR_NAME), eNameValue.getAttribute(ATTR_VALUE));
            }
        }

        // get the text list
        Element eTextReplacements = (Element) e.getElementsByTagName(TAG_TEXT_REPLACEMENT_LIST).item(0);
        // Without a textReplacements child, textReplacementList stays null instead of becoming an
        // empty list.
        if (eTextReplacements != null) {
            textReplacementList = new TextReplacementList();

            NodeList nlTextReplacements = eTextReplacements.getElementsByTagName(TAG_REPLACE);
            for (int k = 0; k < nlTextReplacements.getLength(); k++) {

                /**
                 * Sample XML segment: <replace from="name" to="NAME"
                 * caseSensitive="false" regularExpression="false"/>
                 */

                Element eReplace = (Element) nlTextReplacements.item(k);

                // get the Text string
                String text = null;
                String imageName = null;
                // "to" takes priority: when present the pair replaces with text and imageName
                // stays null; otherwise the "toImage" value is used.
                if (eReplace.hasAttribute(ATTR_TO))
                    text = eReplace.getAttribute(ATTR_TO);
                else
                    imageName = eReplace.getAttribute(ATTR_TO_IMAGE);

                // get all the attributes and make a pair
                TextReplacementPair pair = new TextReplacementPair(eReplace.getAttribute(ATTR_FROM), text, imageName,
                        "true".equals(eReplace.getAttribute(ATTR_CASE_SENSITIVE)), "true".equals(eReplace
                                .getAttribute(ATTR_REGULAR_EXPRESSION)));
                // Each match flag is set only when its attribute exists, so absent ones keep the
                // defaults of TextReplacementPair.
                if (eReplace.hasAttribute(ATTR_MATCH_LTR))
                    pair.setMatchLTR("true".equals(eReplace.getAttribute(ATTR_MATCH_LTR)));
                if (eReplace.hasAttribute(ATTR_MATCH_RTL))
                    pair.setMatchRTL("true".equals(eReplace.getAttribute(ATTR_MATCH_RTL)));
                if (eReplace.hasAttribute(ATTR_MATCH_REVERSE))
                    pair.setMatchReverse("true".equals(eReplace.getAttribute(ATTR_MATCH_REVERSE)));
                // add it to the list
                textReplacementList.add(pair);
            }
        }
    }

    public String getComponentClassName() {
        return componentClassName;
    }

    public Properties getComponentSettings() {
        return componentSettings;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public ScreenRegion getRegion() {
        return searchRegion;
    }

    public String getDynamicRegionName() {
        return dynamicRegionName;
    }

    public String getWidgetClassName() {
        return widgetClassName;
    }

    public Properties getWidgetSettings() {
        return widgetSettings;
    }

    /**
     * Clears component so a stale instance of the old class is not used; createComponent must run
     * again.
     */
    public void setComponentClassName(String string) {
        componentClassName = string;
        component = null;
    }

    /**
     * Not pushed to the component, since runComponent passes componentSettings to recognize on
     * each call.
     */
    public void setComponentSettings(Properties properties) {
        componentSettings = properties;
    }

    public void setEnabled(boolean b) {
        enabled = b;

    }

    public void setRegion(ScreenRegion region) {
        searchRegion = region;

    }

    /**
     * A null argument leaves the current name unchanged, so clone copying a null name keeps the
     * clone's own value.
     */
    public void setDynamicRegionName(String string) {
        if (string != null)
            dynamicRegionName = string;
    }

    /**
     * Clears widget. runWidget rebuilds it lazily through createWidget(null), which skips the bidi
     * variant.
     */
    public void setWidgetClassName(String string) {
        widgetClassName = string;
        widget = null;
    }

    /**
     * Unlike componentSettings, the new settings are pushed straight into a live widget.
     */
    public void setWidgetSettings(Properties properties) {
        widgetSettings = properties;
        if (widget != null)
            widget.setSettings(properties);
    }

    /**
     * @return Returns the textReplacementList.
     */
    public TextReplacementList getTextReplacementList() {
        return textReplacementList;
    }

    /**
     * @param textReplacementList
     *            The textReplacementList to set.
     */
    public void setTextReplacementList(TextReplacementList textReplacementList) {
        this.textReplacementList = textReplacementList;
    }

    /**
     * Gets the contextAttributes
     * 
     * @return Returns a ContextAttributes
     */
    public ContextAttributes getContextAttributes() {
        return contextAttributes;
    }

    /**
     * Sets the contextAttributes
     * 
     * @param contextAttributes
     *            The contextAttributes to set
     */
    public void setContextAttributes(ContextAttributes contextAttributes) {
        // Never leaves contextAttributes null: a null argument is replaced by a new empty object,
        // which the component and widget then receive.
        this.contextAttributes = contextAttributes;

        // Set the context attributes on the component and the widget
        // that share them.
        if (this.contextAttributes == null)
            this.contextAttributes = new ContextAttributes();
        if (component != null)
            component.setContextAttributes(this.contextAttributes);
        if (widget != null)
            widget.setContextAttributes(this.contextAttributes);
    }

    public String getAssociatedScreen() {
        return associatedScreen;
    }

    public void setAssociatedScreen(String string) {
        associatedScreen = string;
    }

    /**
     * One line each for classes and region, component settings, widget settings, replacements and
     * associated screen.
     */
    public String toString() {
        StringBuffer gb = new StringBuffer();

        gb.append("type: ").append(componentClassName).append(" widget: ").append(widgetClassName).append(" region: ")
                .append(searchRegion).append('\n').append("component settings: ").append(componentSettings).append('\n')
                .append("widget settings: ").append(widgetSettings).append('\n').append("text replacement: ").append(
                        textReplacementList).append('\n').append("associated screen: ").append(associatedScreen).append(
                        '\n');
        return gb.toString();
    }


    /*********************************************************
     * Format for XML file defined as follows:
     * <renderingItem description="STRING" enabled="BOOLEAN"
     * type="CLASS NAME" widget="CLASS NAME" startRow="INT" startCol="INT"
     * endRow="INT" endCol="INT" associatedScreen="STRING">
     * <componentSettings> <setting name="STRING" value="STRING"/>
     * </componentSettings> <widgetSettings> <setting name="STRING"
     * value="STRING"/> </widgetSettings> <textReplacements> <replace
     * from="STRING" to="STRING" caseSensitive="BOOLEAN"
     * regularExpression="BOOLEAN"/> </textReplacements> </renderingItem>
     **********************************************************/
    public Element toElement(Document document) {
        // Keeps items whatever their component class name.
        return toElement(document, true);
    }

    /**
     * Returns null when includeEnptui is false and the component class name contains "Enptui", so
     * callers must handle a null result. componentClassName must be non-null here.
     */
    public Element toElement(Document document, boolean includeEnptui) {
        // unless includeEnptui is set, do not save a rendering item that
        // belongs to an Enptui component

        int index = componentClassName.indexOf("Enptui");

        if (includeEnptui || index == -1) {
            Element e = document.createElement(TAG_RENDERING_ITEM);
            e.setAttribute(ATTR_DESCRIPTION, description);
            e.setAttribute(ATTR_ENABLED, String.valueOf(enabled));
            e.setAttribute(ATTR_COMPONENT_CLASS, componentClassName);
            e.setAttribute(ATTR_WIDGET_CLASS, widgetClassName);

            // Only the four bounds are written, whatever the region type.
            e.setAttribute(ATTR_START_ROW, String.valueOf(searchRegion.startRow));
            e.setAttribute(ATTR_START_COL, String.valueOf(searchRegion.startCol));
            e.setAttribute(ATTR_END_ROW, String.valueOf(searchRegion.endRow));
            e.setAttribute(ATTR_END_COL, String.valueOf(searchRegion.endCol));
            e.setAttribute(ATTR_ASSOCIATED_SCREEN, associatedScreen);
            // Each row pairs an attribute name with its value. applyTextReplacement maps to null
            // when true, so only "false" is written.
            String[][] optional = { { ATTR_ITEM_NAME, name }, { ATTR_COMPONENT_IDENTIFIER, componentIdentifier },
                    { ATTR_ALTERNATE, alternate }, { ATTR_ALTERNATE_RENDERING_SET, alternateRenderingSet },
                    { ATTR_BIDI_OPPOSITE, bidiOpposite }, { ATTR_APPLY_TEXT_REPLACEMENT, applyTextReplacement ? null : "false" } };
            // Rows with a null value are skipped, which keeps absent optional values absent when
            // the item is read back.
            for (int i = 0; i < optional.length; i++) {
                if (optional[i][1] != null)
                    e.setAttribute(optional[i][0], optional[i][1]);
            }

            // now create the set of component Settings
            Element eCompSettings = document.createElement(TAG_COMPONENT_SETTINGS);
            Element eNameValue;
            if (componentSettings != null) {
                Set set = componentSettings.entrySet();
                Iterator i = set.iterator();
                while (i.hasNext()) {
                    Map.Entry me = (Map.Entry) i.next();
                    String key = (String) me.getKey();
                    // Settings with an empty name are dropped from the output.
                    if (key.equals("")) {
                        // don't save garbage
                        continue;
                    }
                    eNameValue = document.createElement(TAG_SETTING);
                    eNameValue.setAttribute(ATTR_NAME, key);
                    eNameValue.setAttribute(ATTR_VALUE, (String) me.getValue());
                    eCompSettings.appendChild(eNameValue);
                }
            }
            // The componentSettings element is appended even when there are no settings, and
            // likewise widgetSettings and textReplacements below.
            e.appendChild(eCompSettings);

            // now create the set of widget Settings
            Element eWidgetSettings = document.createElement(TAG_WIDGET_SETTINGS);
            if (widgetSettings != null) {
                Set wset = widgetSettings.entrySet();
                Iterator iw = wset.iterator();
                while (iw.hasNext()) {
                    Map.Entry me = (Map.Entry) iw.next();
                    String key = (String) me.getKey();
                    // Same rule as for component settings: entries with an empty key are not
                    // written.
                    if (key.equals("")) {
                        // don't save garbage
                        continue;
                    }
                    eNameValue = document.createElement(TAG_SETTING);
                    eNameValue.setAttribute(ATTR_NAME, key);
                    eNameValue.setAttribute(ATTR_VALUE, (String) me.getValue());
                    eWidgetSettings.appendChild(eNameValue);
                }
            }
            e.appendChild(eWidgetSettings);


            // Set the text replacement list
            Element eTrl = document.createElement(TAG_TEXT_REPLACEMENT_LIST);
            // A null list produces an empty textReplacements element. Reading that back gives an
            // empty list instead of null.
            if (textReplacementList != null) {
                for (int k = 0; k < textReplacementList.size(); k++) {
                    Element eReplace = document.createElement(TAG_REPLACE);
                    TextReplacementPair pair = textReplacementList.getPair(k);

                    eReplace.setAttribute(ATTR_FROM, pair.getFrom());
                    // Only the non-null side of the to/toImage choice is written, matching how the
                    // reader picks between them.
                    if (pair.getTo() != null) {
                        eReplace.setAttribute(ATTR_TO, pair.getTo());
                    }
                    if (pair.getImageName() != null) {
                        eReplace.setAttribute(ATTR_TO_IMAGE, pair.getImageName());
                    }
                    eReplace.setAttribute(ATTR_CASE_SENSITIVE, pair.isCaseSensitive() + "");
                    eReplace.setAttribute(ATTR_REGULAR_EXPRESSION, pair.isRegularExpression() + "");
                    // All three direction flags are written together once any is true, so the
                    // reader sets all three explicitly.
                    if (pair.isMatchLTR() || pair.isMatchRTL() || pair.isMatchReverse()) {
                        eReplace.setAttribute(ATTR_MATCH_LTR, pair.isMatchLTR() + "");
                        eReplace.setAttribute(ATTR_MATCH_RTL, pair.isMatchRTL() + "");
                        eReplace.setAttribute(ATTR_MATCH_REVERSE, pair.isMatchReverse() + "");
                    }
                    eTrl.appendChild(eReplace);
                }
            }
            e.appendChild(eTrl);
            return e;
        }
        return null;
    }

    /**
     * Same as the four-argument init with no bidi properties, so dirText and dirWidget in
     * widgetSettings are left untouched.
     */
    public void init(HsrScreen screen, ContextAttributes ca, Hashtable defaults2) {
        init(screen, ca, defaults2, null);
    }

    public void init(HsrScreen screen, ContextAttributes ca, Hashtable defaults2, Properties properties) {

        // defaults2 maps a class name to its default Properties. Component and widget class names
        // are each looked up in the same table.
        if (defaults2.containsKey(componentClassName)) {
            // Keeps the item's own settings before merging, only in studio mode with output tags
            // on, for getPreCombinedComponentSettings.
            if (ca instanceof StudioContextAttributes
                    && ((StudioContextAttributes) ca).isOutputTagInDefaultRendering())
                preCombinedComponentSettings = componentSettings;
            // The default entry is cloned before it goes to combineProperties, so the table's own
            // object is not the one passed in.
            componentSettings = CommonScreenFunctions.combineProperties(((Properties) ((Properties) defaults2
                    .get(componentClassName)).clone()), componentSettings);
        }

        if (defaults2.containsKey(widgetClassName)) {
            if (ca instanceof StudioContextAttributes
                    && ((StudioContextAttributes) ca).isOutputTagInDefaultRendering())
                preCombinedWidgetSettings = widgetSettings;
            // Same merge for widget settings, with the pre-merge copy kept under the same studio
            // condition.
            widgetSettings = CommonScreenFunctions.combineProperties((Properties) ((Properties) defaults2
                    .get(widgetClassName)).clone(), widgetSettings);
        }

        // A screen property enables a bidi flag only when its value is exactly "1". Any other
        // value or an absent key removes the flag, so a value from an earlier init does not
        // linger.
        if (properties != null) { // If the screen has bidi properties, store
            // it in widgetSettings
            if (properties.containsKey("dirText")
                    && ((String) properties.get("dirText")).equals("1")) {
                widgetSettings.put("dirText", "1");
            } else {
                widgetSettings.remove("dirText");
            }
            if (properties.containsKey("dirWidget")
                    && ((String) properties.get("dirWidget")).equals("1")) {
                widgetSettings.put("dirWidget", "1");
            } else {
                widgetSettings.remove("dirWidget");
            }
        }

        // Order matters: settings are merged first because createWidget passes widgetSettings to
        // Widget.newInstance, and context attributes come next because both creators read the
        // class loader from them.
        setContextAttributes(ca);
        createClasses(screen);



    }

    /**
     * The component is built before the widget. At init time cearray may still be null or hold a
     * previous run's elements when it reaches Widget.newInstance.
     */
    public void createClasses(HsrScreen screen) {
        createComponent(screen);
        createWidget(screen);
    }

    public void createComponent(HsrScreen screen) {

        try {
            // The class is loaded through the context attributes' class loader, so
            // contextAttributes must be set before this call.
            component = Component.newInstance(componentClassName, contextAttributes.getClassLoader(), screen);
            component.setContextAttributes(contextAttributes);
        } catch (Throwable t) {
            // Any Throwable is caught. A warning goes to the "hsrLogger" entry only when logging
            // is on, and a failure while logging is ignored.
            if (contextAttributes.anyLogging) {
                try {
                    Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    logger.logp(Level.WARNING, "com.ibm.hats.transform.RenderingItem", "createComponent", 
                            "Exception instantiating component");
                } catch (Exception e) {

                }
            }
            widget = null;
        }

    }

    /**
     * Builds the widget from widgetClassName, the current cearray and widgetSettings. On bidi
     * screens it swaps in a bidi variant when one can be built.
     */
    public void createWidget(HsrScreen screen) {
        try {
            widget = Widget.newInstance(widgetClassName, contextAttributes.getClassLoader(), cearray, widgetSettings);
            // A null result is logged and returned at once, so widget stays null and gets no
            // context attributes.
            if (widget == null) {
                if (contextAttributes.anyLogging) {
                    try {
                        Logger logger = (Logger) contextAttributes.get("hsrLogger");
                        logger.logp(Level.WARNING, "com.ibm.hats.transform.RenderingItem", "createWidget", "Widget is null"); //$NON-NLS-N$
                    } catch (Exception e) {

                    }
                }
                return;
            } else {
                // The bidi variant is tried only when a screen is given; runWidget passes null and
                // always gets the plain widget.
                if (screen != null && screen.isBidi()) {
                    // If the screen has bidi text, try the bidi variant of
                    // the widget class
                    int i = widgetClassName.lastIndexOf(".");
                    if (i > 0) {
                        String newClassName = new String(widgetClassName.substring(0, i) + ".BIDI" //$NON-NLS-N$
                                + widgetClassName.substring(i) + "BIDI");//$NON-NLS-N$
                        Widget bidiWidget = Widget.newInstance(newClassName, contextAttributes.getClassLoader(), cearray, widgetSettings);
                        // If the variant cannot be built, the plain widget created above is kept
                        // and a warning is logged.
                        if (bidiWidget != null) {
                            widget = bidiWidget;
                        } else {
                            if (contextAttributes.anyLogging) {
                                try {
                                    Logger logger = (Logger) contextAttributes.get("hsrLogger");
                                    logger.logp(Level.WARNING, "com.ibm.hats.transform.RenderingItem", "createWidget", "Bidi widget is null");
                                } catch (Exception e) {

                                }
                            }
                        }
                    }
                }
            }
            // Reached for both the plain and the bidi widget, so whichever is kept shares the
            // item's context attributes.
            widget.setContextAttributes(contextAttributes);
        } catch (Throwable t) {
            if (contextAttributes.anyLogging) {
                try {
                    Logger logger = (Logger) contextAttributes.get("hsrLogger");
                    logger.logp(Level.WARNING, "com.ibm.hats.transform.RenderingItem", "createWidget",
                            "Exception instantiating widget");
                } catch (Exception e) {

                }

            }
            widget = null;
        }

    }

    /**
     * Recognizes within the item's own search region.
     */
    public ComponentElement[] runComponent() {
        return runComponent(searchRegion);
    }


    public ComponentElement[] runComponent(ScreenRegion region) {
        // Returns null when createComponent has not run or has failed, before contextAttributes is
        // touched.
        if (component == null)
            return null;

        // adjustForDefault is applied with the component's host screen before the region is
        // searched.
        region.adjustForDefault(component.getHostScreen());

        // Records which classes are running in the shared context attributes before recognition.
        contextAttributes.put("componentClassName", componentClassName);
        contextAttributes.put("widgetClassName", widgetClassName);

        try {
            // Replaces cearray with the new result. An exception is printed and turned into a null
            // return.
            cearray = component.recognize(region, componentSettings);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        if (cearray == null)
            return null;

        // An empty array leaves consumedRegion as it was, since there is no first element to read.
        if (useSearchRegionForConsumedRegion)
            consumedRegion = region;
        else if (cearray.length > 0)
            consumedRegion = cearray[0].getConsumedRegion();

        return cearray;
    }

    /**
     * Stores the given buffer first, so in studio mode with output tags off that buffer is what
     * comes back.
     */
    public StringBuffer runWidget(ComponentElement[] cearray, StringBuffer widgetbuffer) {

        this.widgetbuffer = widgetbuffer;

        return runWidget(cearray);
    }

    /**
     * Draws the given elements, not the cearray field, and always returns a non-null buffer.
     */
    public StringBuffer runWidget(ComponentElement[] cearray) {

        // A null array, as runComponent returns on failure, yields an empty buffer without
        // touching the widget.
        if (cearray == null)
            return new StringBuffer();

        // A missing widget is built lazily without a screen. An existing one gets the current
        // widgetSettings, which init may have changed.
        if (widget == null)
            createWidget(null);
        else
            widget.setSettings(widgetSettings);

        // If the widget still could not be built, the stored buffer is returned unchanged, or
        // empty when it is null.
        if (widget != null) {
            contextAttributes.put("componentClassName", componentClassName);
            contextAttributes.put("widgetClassName", widgetClassName);
            widget.setComponentElements(cearray);
            // In studio mode with output tags on, the buffer is a component tag, or "&nbsp;" when
            // no tag is wanted for cearray[0]. cearray must therefore hold at least one element.
            // In studio mode with output tags off, the buffer is left as it was, either passed in
            // or from an earlier run.
            if (widget instanceof HTMLRenderer) {
                if (contextAttributes instanceof StudioContextAttributes) {
                    if (((StudioContextAttributes) (contextAttributes)).isOutputTagInDefaultRendering()) {
                        if (((StudioContextAttributes) contextAttributes).isGenerateComponentTag(cearray[0])) {
                            widgetbuffer = new StringBuffer(((StudioContextAttributes) contextAttributes)
                                    .generateComponentTag(this, true));
                        } else {
                            widgetbuffer = new StringBuffer("&nbsp;");
                        }
                    }
                } else {
                    // Outside studio mode, HTML renderers use drawHTML instead of draw.
                    widgetbuffer = ((HTMLRenderer) widget).drawHTML();
                }
            } else {
                // Widgets that are not HTMLRenderer always use draw, studio mode or not.
                widgetbuffer = widget.draw();
            }
        }

        // Callers never get null: a null buffer becomes an empty StringBuffer.
        if (widgetbuffer == null)
            return new StringBuffer();

        return widgetbuffer;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setConsumedRegion(ScreenRegion consumedRegion) {
        this.consumedRegion = consumedRegion;
    }

    public ScreenRegion getConsumedRegion() {
        return consumedRegion;
    }

    /**
     * Builds a fresh item instead of calling super.clone. Region and both Properties are cloned,
     * and the replacement list is cloned only when present. component, widget, contextAttributes,
     * cearray, buffers, consumedRegion and the pre-merge settings are not carried over, so the
     * copy needs init before it runs. The region and both settings must be non-null.
     */
    public Object clone() {
        RenderingItem ri = new RenderingItem(getComponentClassName(), getWidgetClassName(), (ScreenRegion) (getRegion()
                .clone()), (Properties) (getComponentSettings().clone()), (Properties) (getWidgetSettings().clone()),
                null);
        ri.setDescription(getDescription());
        ri.setEnabled(isEnabled());

        ri.setAssociatedScreen(getAssociatedScreen());
        ri.setDynamicRegionName(getDynamicRegionName());
        ri.setName(getName());
        ri.setComponentIdentifier(getComponentIdentifier());
        ri.setAlternate(getAlternate());
        ri.setAlternateRenderingSet(getAlternateRenderingSet());
        ri.setBIDIOpposite(getBIDIOpposite());
        ri.setApplyTextReplacement(isApplyTextReplacement());
        ri.setFromCombScreen(isFromCombScreen());
        ri.setUseComponentElementArrayTogether(isUseComponentElementArrayTogether());
        ri.setUseSearchRegionForConsumedRegion(isUseSearchRegionForConsumedRegion());
        // null is passed to the constructor and the list is set afterwards, so a null list stays
        // null.
        if (getTextReplacementList() != null) {
            ri.setTextReplacementList((TextReplacementList) (getTextReplacementList().clone()));
        }
        return ri;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getComponentIdentifier() {
        return componentIdentifier;
    }

    public void setComponentIdentifier(String componentIdentifier) {
        this.componentIdentifier = componentIdentifier;
    }

    public String getAlternate() {
        return alternate;
    }

    public void setAlternate(String alternate) {
        this.alternate = alternate;
    }

    public String getAlternateRenderingSet() {
        return alternateRenderingSet;
    }

    public void setAlternateRenderingSet(String alternateRenderingSet) {
        this.alternateRenderingSet = alternateRenderingSet;
    }

    public String getBIDIOpposite() {
        return bidiOpposite;
    }

    public void setBIDIOpposite(String bidiOpposite) {
        this.bidiOpposite = bidiOpposite;
    }

    public boolean isApplyTextReplacement() {
        return applyTextReplacement;
    }

    public void setApplyTextReplacement(boolean applyTextReplacement) {
        this.applyTextReplacement = applyTextReplacement;
    }

    /** Whether the item was made from a combined screen (a screen combination) */
    public boolean isFromCombScreen() {
        return fromCombScreen;
    }

    public void setFromCombScreen(boolean fromCombScreen) {
        this.fromCombScreen = fromCombScreen;
    }

    /** Whether the widget renders all the component elements together */
    public boolean isUseComponentElementArrayTogether() {
        return useComponentElementArrayTogether;
    }

    public void setUseComponentElementArrayTogether(boolean useComponentElementArrayTogether) {
        this.useComponentElementArrayTogether = useComponentElementArrayTogether;
    }

    /** Whether the search region is taken as the consumed region */
    public boolean isUseSearchRegionForConsumedRegion() {
        return useSearchRegionForConsumedRegion;
    }

    public void setUseSearchRegionForConsumedRegion(boolean useSearchRegionForConsumedRegion) {
        this.useSearchRegionForConsumedRegion = useSearchRegionForConsumedRegion;
    }

    /**
     * Non-null only after init ran in studio mode with output tags on and found defaults for the
     * component class.
     */
    public Properties getPreCombinedComponentSettings() {
        return preCombinedComponentSettings;
    }

    public Properties getPreCombinedWidgetSettings() {
        return preCombinedWidgetSettings;
    }


}
