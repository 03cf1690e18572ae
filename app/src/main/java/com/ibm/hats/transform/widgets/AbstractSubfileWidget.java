/*
 * Holds the setting keys and default values for a subfile widget's captions, actions, column
 * layout and expand/collapse controls, and splits the widget's component elements into subfile
 * content and subfile actions. Both setContextAttributes and setComponentElements rerun
 * initSettings, which does nothing until elements, context and settings are all non-null, so the
 * split happens on the later of the two calls. initSettings reads codepage and character flags
 * from the context and caption, rows-per-record and show-actions from the settings. It then walks
 * every element, opening lists, and records header and action rows plus the table kind from a V6
 * subfile header. Finally it rewrites componentElements with the actions removed, leaving the
 * protected fields for subclasses to read.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.ComponentElementList;
import com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;

public class AbstractSubfileWidget extends AbstractFieldWidget implements
        SubfileWidgetConstants {

    /*
     * Property values
     */
    private static final String COPYRIGHT = "\u00a9 Copyright Example Software Co. 2007, 2011.";

    public static final String NORMAL_COLUMN_LAYOUT = "normalColumnLayout";

    public static final String EXTENDED_COLUMN_LAYOUT = "extendedColumnLayout";

    public static final String KEEP_EXPANSION_ON_SERVER = "keepExpansionOnServer";

    public static final String EXPAND_HEADER_VALUE = "expandHeaderValue";

    public static final String EXPAND_HEADER_STYLE = "expandHeaderStyle";

    public static final String EXPAND_HEADER_CLASS = "expandHeaderClass";

    public static final String EXPAND_REPRESENTATION = "expandRepresentation";

    public static final String EXPAND_VALUE = "expandValue";

    public static final String EXPAND_ALT_VALUE = "expandAltValue";

    public static final String EXPAND_STYLE = "expandStyle";

    public static final String EXPAND_CLASS = "expandClass";

    public static final String EXPAND_AREA_STYLE = "expandAreaStyle";

    public static final String EXPAND_AREA_CLASS = "expandAreaClass";

    public static final String EXPAND_ROW_STYLE = "expandRowStyle";

    public static final String EXPAND_ROW_CLASS = "expandRowClass";

    public static final String COLLAPSE_REPRESENTATION = "collapseRepresentation";

    public static final String COLLAPSE_VALUE = "collapseValue";

    public static final String COLLAPSE_ALT_VALUE = "collapseAltValue";

    public static final String COLLAPSE_STYLE = "collapseStyle";

    public static final String COLLAPSE_CLASS = "collapseClass";

    public static final String COLLAPSE_AREA_STYLE = "collapseAreaStyle";

    public static final String COLLAPSE_AREA_CLASS = "collapseAreaClass";

    public static final String LINK_LAUNCHER = "link";

    public static final String IMAGE_LAUNCHER = "image";

    public static final String BUTTON_LAUNCHER = "button";

    // Default property values
    public static Properties defaults = new Properties();
    static {
        // caption and action properties
        defaults.put("subfileCaptionType", "BOTH");
        // Read back in initSettings with a literal fallback of false, not through this table, so
        // the two must be kept in step by hand.
        defaults.put("subfileShowActions", "false");
        // initSettings falls back to the literal 1 rather than this entry when the setting is
        // absent.
        defaults.put("subfileNumberOfRowsPerRecord", "1");

		// layout properties
		defaults.put(NORMAL_COLUMN_LAYOUT, "*");
		defaults.put(EXTENDED_COLUMN_LAYOUT, "");

        // expand/collapse properties
        // general
        defaults.put(KEEP_EXPANSION_ON_SERVER, "false");

        // expand
        defaults.put(EXPAND_REPRESENTATION, LINK_LAUNCHER);
        defaults.put(EXPAND_CLASS, "");
        defaults.put(EXPAND_AREA_CLASS, "");
        defaults.put(EXPAND_HEADER_CLASS, "");
        defaults.put(EXPAND_ROW_CLASS, "");
        defaults.put(EXPAND_AREA_STYLE, "");
        defaults.put(EXPAND_HEADER_STYLE, "");
        defaults.put(EXPAND_ROW_STYLE, "");
        defaults.put(EXPAND_STYLE, "");
        defaults.put(EXPAND_HEADER_VALUE, "");
        // The expand and collapse values ("+" here, "-" below) are the only non-empty defaults in
        // their groups; all class, style and alt entries default to empty strings.
        defaults.put(EXPAND_VALUE, "+");
        defaults.put(EXPAND_ALT_VALUE, "");

        // collapse
        defaults.put(COLLAPSE_REPRESENTATION, LINK_LAUNCHER);
        defaults.put(COLLAPSE_CLASS, "");
        defaults.put(COLLAPSE_AREA_CLASS, "");
        defaults.put(COLLAPSE_AREA_STYLE, "");
        defaults.put(COLLAPSE_STYLE, "");
        defaults.put(COLLAPSE_VALUE, "-");
        defaults.put(COLLAPSE_ALT_VALUE, "");
    }

    public AbstractSubfileWidget(ComponentElement[] componentElements,
            Properties settings) {
        super(componentElements, settings);
    }

    /**
     * @see com.ibm.hats.transform.widgets.Widget#setComponentElements(ComponentElement[])
     */
    public void setComponentElements(ComponentElement[] newElements) {
        super.setComponentElements(newElements);
        // The action split depends on the element array, so it is redone whenever the elements are
        // replaced.
        initSettings();
    }

    /**
     * @see com.ibm.hats.transform.widgets.AbstractFieldWidget#setContextAttributes(com.ibm.hats.transform.context.ContextAttributes)
     */
    public void setContextAttributes(ContextAttributes contextAttributes) {
        super.setContextAttributes(contextAttributes);
        // Codepage, DBCS and accented-character values come from the context, so they are reread
        // when it changes.
        initSettings();
    }

    protected int codepage;

    protected boolean isDBCSSession = false;

    protected boolean useAccentedCharacters = false;

    /**
     * Action list taken from a V6 subfile header; with several headers, the last one seen wins.
     */
    protected ComponentElementList cel;

    /**
     * Stays null until some run finds at least one action element.
     */
    protected ComponentElement[] actionComponentElements = null;

    protected String captionType;

    protected boolean subfileShowActions = false;

    protected int numberOfRowsPerRecord = 0;

    protected boolean isTableComponent = false;

    protected boolean isVisualTable = false;

    protected boolean isFieldTable = false;

    protected boolean isColumnBasedTable = false;

    protected String recognitionOption;

    /**
     * Largest consumed-region endRow over all V6 subfile headers, or 0 if there are none.
     */
    protected int subfileHeaderEndRow = 0;

    /**
     * Largest consumed-region startRow (not endRow) over all action elements, or 0 if there are
     * none.
     */
    protected int subfileActionEndRow = 0;

    protected void initSettings() {
        // Early return keeps a half-built widget from being split before both setters have
        // supplied their data.
        if (componentElements == null || contextAttributes == null
                || settings == null)
            return;

        codepage = contextAttributes.getCodePage();
        // The DBCS flag is derived from the codepage just read, so this order is required.
        isDBCSSession = HTMLElementFactory.isDbcsCodePage(codepage);
        // A missing key leaves useAccentedCharacters at its previous value, false on the first
        // run.
        Boolean uac = (Boolean) contextAttributes.get("useAccentedCharacters");
        if (uac != null)
            useAccentedCharacters = uac.booleanValue();
        // Falls back to the "BOTH" entry in defaults when the setting is absent.
        captionType = settings.getProperty("subfileCaptionType",
                defaults.getProperty("subfileCaptionType"));
		numberOfRowsPerRecord = CommonScreenFunctions.getSettingProperty_int(
				settings, "subfileNumberOfRowsPerRecord", 1);
        // Actions show only if the setting is true and the caption type is not DESCRIPTION in any
        // letter case; for example "description" with subfileShowActions=true yields false.
        subfileShowActions = CommonScreenFunctions
                .getSettingProperty_boolean(settings,
                        "subfileShowActions", false)
                && !captionType.equalsIgnoreCase("DESCRIPTION");

        // Fresh lists on each run, so elements from an earlier split are not counted twice.
        List subfileList = new ArrayList();
        List actionList = new ArrayList();
        // Reset so the Math.max below starts from 0 instead of keeping an earlier run's maximum.
        subfileHeaderEndRow = 0;
        subfileActionEndRow = 0;
        // Separate actions from other ComponentElements
        for (int i = 0; i < componentElements.length; i++) {
            // Elements of list type are opened up; any other top-level element, such as one taken
            // out of a list on an earlier run, is examined on its own.
            boolean isList = componentElements[i].type() == ComponentElement.type("com.ibm.hats.transform.elements.ComponentElementList");
                // When this is a ComponentElementList object, it really handles
                // everything ...
                ComponentElementList currCel = isList ? (ComponentElementList) componentElements[i] : null;
                // A non-list element counts as a list of one, letting the same inner loop handle
                // both shapes.
                int count = isList ? currCel.getElementCount() : 1;
                for (int j = 0; j < count; j++) {
                    ComponentElement element = isList ? currCel.getElement(j) : componentElements[i];
                    // Anything other than the two subfile action types is kept as subfile content,
                    // headers included.
                    if (element.type() != ComponentElement.type("com.ibm.hats.transform.elements.SubfileActionComponentElement")
							&& element.type() != ComponentElement.type("com.ibm.hats.transform.elements.SubfileActionComponentElementV6")) {
						if (element.type() == ComponentElement
								.type("com.ibm.hats.transform.elements.SubfileHeaderComponentElementV6")) {
							// With V6 headers ending on rows 3 and 5, subfileHeaderEndRow ends as
							// 5.
							subfileHeaderEndRow = Math.max(subfileHeaderEndRow,
									element.getConsumedRegion().endRow);
							SubfileHeaderComponentElementV6 shce =(SubfileHeaderComponentElementV6) element;
							
							cel = shce.getSubfileActionList();
							isTableComponent = shce.getIsTableComponent();
							if(isTableComponent) {
								recognitionOption = shce.getRecognitionOption();
								// Matching is case-insensitive on the full class name; an option
								// matching none of the three leaves all three flags unchanged.
								if(recognitionOption.equalsIgnoreCase("com.ibm.hats.transform.components.VisualTableComponent")) {
									isVisualTable = true;
								} else if(recognitionOption.equalsIgnoreCase("com.ibm.hats.transform.components.FieldTableComponent")) {
									isFieldTable = true;
								} else if(recognitionOption.equalsIgnoreCase("com.ibm.hats.transform.components.TableComponent")) {
									isColumnBasedTable = true;
								}
							}
						}	
                        subfileList.add(element);
                    } else {
                        // Takes startRow, so with actions starting on rows 20 and 22 the value
                        // becomes 22.
                        subfileActionEndRow = Math.max(subfileActionEndRow,
                                element.getConsumedRegion().startRow);
                        actionList.add(element);
                    }
                }
        }

        // Replace original contents with actions removed
        componentElements = (ComponentElement[]) subfileList
                .toArray(new ComponentElement[subfileList.size()]);
        // Add the actions
        if (actionList.size() > 0) {
            // Set only when actions were found; otherwise the field keeps whatever an earlier run
            // left there.
            actionComponentElements = (ComponentElement[]) actionList
                    .toArray(new ComponentElement[actionList.size()]);
        }
    }

}
