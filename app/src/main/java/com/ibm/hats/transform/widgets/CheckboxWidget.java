/*
 * Renders a group of host input components as HTML checkboxes, and describes the widget's editable
 * settings for a properties editor. setSettings copies the select and deselect values out of the
 * settings, and drawHTML then renders every component through drawItem. Each item emits a checkbox
 * carrying the select value, a factory-built hidden input carrying the deselect value, and a
 * second hidden input named with a "deselect_" prefix. When there is more than one component, the
 * items are laid out in a table whose rows hold columnsPerRow items each. A single static
 * Properties of defaults backs the setting lookups, getDefaultValues and the defaults shown by
 * getCustomProperties.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.html.CheckboxElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.html.InputElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;
import java.util.logging.Logger;

/**
 * selectValue and deselectValue stay null until setSettings runs with non-null settings, and
 * drawItem uses them as they are at render time.
 */
public class CheckboxWidget extends Widget implements HTMLRenderer,
        IContextDependent {

    /**
     * This is the name used for logging actions from this class
     */
    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.CheckboxWidget";

    /**
     * This is the name of the attribute whose associated value represents the
     * text value and approach used to select the checkbox
     * 
     * @see #PROPERTY_DESELECT_VALUE
     */
    public static final String PROPERTY_SELECT_VALUE = "selectValue";

    /**
     * This is the name of the attribute whose associated value represents the
     * text value and approach used to de-select the checkbox
     * 
     * @see #PROPERTY_SELECT_VALUE
     */
    public static final String PROPERTY_DESELECT_VALUE = "deselectValue";

    /**
     * elementFactory HTMLElementFactory The HTML element factory
     */
    private HTMLElementFactory elementFactory;

    /**
     * selectValue String The field value that marks the checkbox as checked
     */
    private String selectValue;

    /**
     * deselectValue String The value submitted when the checkbox is not
     * checked
     */
    private String deselectValue;

    /**
     * Shared by every instance and filled once in the static block; getDefaultValues hands out
     * this same object, so a change made through it is seen by all widgets.
     */
    private static Properties defaults = null;

    /**
     * The table, row, caption-cell and cell elements are created afresh on each drawHTML call, and
     * only when renderTable() is true; otherwise they keep whatever an earlier call left.
     */
    HTMLElement table = null;

    HTMLElement td = null;

    HTMLElement tr = null;

    HTMLElement labeltd = null;

    // Initialize the default values
    static {
        // These defaults are the fallbacks passed to settings.getProperty wherever a setting may
        // be absent.
        defaults = new Properties();

        defaults.put(PROPERTY_SELECT_VALUE, "Y");
        defaults.put(PROPERTY_DESELECT_VALUE, "N");

        // support for multiple checkboxes
        defaults.put("columnsPerRow", "1");
        // "COMPONENT" takes each caption from its component; any other value, such as "VALUE",
        // uses the custom "caption" text instead.
        defaults.put("captionSource", "COMPONENT");
        defaults.put("caption", "");

        // support style classes
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("table"), HTMLWidgetUtilities.getDefaultElementStyle("table"));
        // Row, cell and caption-cell classes default to empty, while table, label, input field and
        // checkbox take the default styles from HTMLWidgetUtilities.
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableRow"), "");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCell"), "");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("tableCaptionCell"), "");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("label"), HTMLWidgetUtilities.getDefaultElementStyle("label"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("inputField"), HTMLWidgetUtilities.getDefaultElementStyle("inputField"));
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("checkbox"), HTMLWidgetUtilities.getDefaultElementStyle("checkbox"));

        // support for CSS and styling overrides
        defaults.put("style", "");
    }

    /**
     * Constructs a new object based on the parameters passed
     * 
     * @param components
     *            ComponentElement[] array.
     * @param cntxtAttr
     *            Properties the widget settings.
     */
    public CheckboxWidget(ComponentElement components[], Properties cntxtAttr) {
        super(components, cntxtAttr);
    }

    /**
     * renderTable
     * @return true if the checkboxes are laid out in a table
     */
    protected boolean renderTable() {
        // One component renders inline with no table, and two or more share a table; subclasses
        // can override this choice.
        return componentElements.length > 1;
    }
    
    /**
     * Draw the widget based on the settings associated with this instance of
     * the class.
     * 
     */
    public StringBuffer drawHTML() {
        String methodName="drawHTML";
    	// Returns before any logging or factory setup, so an empty widget produces an empty
    	// buffer.
    	if (componentElements == null || componentElements.length == 0) {
            return new StringBuffer();
        }

        // Logging is attempted only when anyLogging is set, and any exception is swallowed,
        // including the one thrown when no "hsrLogger" is present and the call lands on null.
        if (ContextAttributes.anyLogging) {
            try {
                ((Logger) contextAttributes.get("hsrLogger")).entering(
                        CLASS_NAME, methodName);
            } catch (Exception e) {
                // logging failures are ignored
            }
        }

        // Get a reference to the HTMLElementFactory instance for the current
        // context
        elementFactory = HTMLElementFactory.newInstance(contextAttributes,
                settings);

        // The factory is rebuilt per call and kept in a field, because drawItem creates its
        // elements through this same configured factory.
        elementFactory.setCSSMapping(HTMLWidgetUtilities
                .processCSSOverrides(settings));
        elementFactory.setStyleOverrides(settings
                .getProperty("style"));

        // A missing captionSource setting counts as "COMPONENT", and a missing caption counts as
        // the empty string.
        String capSource = settings.getProperty("captionSource",
                defaults.getProperty("captionSource"));
        String key = settings.getProperty("caption", defaults
                .getProperty("caption"));
        // Falls back to 1 column when the setting is absent; the modulo test below needs a value
        // above zero once more than one item is drawn.
        int columnsPerRow = CommonScreenFunctions.getSettingProperty_int(
                settings, "columnsPerRow", 1);

        StringBuffer s = new StringBuffer(256);
        boolean renderTable = renderTable();
        if (renderTable) {
            // The "table", "tableRow", "tableCaptionCell" and "tableCell" arguments select the
            // style-class settings registered in the defaults.
            table = elementFactory.createGenericElement("table", "table");
            insertDir(table);
            tr = elementFactory.createGenericElement("tr", "tableRow");
            labeltd = elementFactory.createGenericElement("td", "tableCaptionCell");
            td = elementFactory.createGenericElement("td", "tableCell");
            // Only the opening table tag is written here; the closing tag is added by renderEndTag
            // after the loop.
            table.render(s);
        }
        
        // Only input components are rendered as checkboxes
        if (componentElements[0].getType() == ComponentElement.INPUT) {
            // Loop to process each ComponentElement
            for (int i = 0; i < componentElements.length; i++) {

                // Only the first element's type is checked before the loop, so every element is
                // cast on the assumption that all are input components.
                InputComponentElement ice = (InputComponentElement) componentElements[i];

                String caption = capSource
                        .equals("COMPONENT") ? ice
                        .getCaption() : key;
                // The flag tells convertBidi whether the caption came from the component or from
                // the configured text.
                caption = convertBidi(caption, capSource.equals("COMPONENT"));

                if (renderTable) {
                    // A new row starts at every index that is a multiple of columnsPerRow; with 3
                    // columns and 6 items, rows open at i = 0 and i = 3, and with 1 column every
                    // item gets its own row.
                    if ((columnsPerRow == 1) || (i == 0)
                            || ((i % columnsPerRow) == 0)) {
                        tr.render(s);
                    }
                    td.render(s);
                }
                // In a table the checkbox sits in the item cell, and its caption then follows in a
                // caption cell opened right after it.
                this.drawItem(ice, caption, s);
                if (renderTable) {
                    labeltd.render(s); // <td>
                } else {
                    // render space if not rendering a table
                    s.append("&nbsp;");
                }
                // The caption is written after the checkbox in both layouts: inside the caption
                // cell in a table, or after a non-breaking space otherwise.
                HTMLWidgetUtilities
                    .renderCaption(caption, elementFactory, s);  
            }
        }

        if (renderTable) {
            table.renderEndTag(s);
        } // </table>

        if (ContextAttributes.anyLogging) {
            try {
                ((Logger) contextAttributes.get("hsrLogger")).exiting(
                        CLASS_NAME, methodName, s.toString());
            } catch (Exception e) {
                // logging failures are ignored
            }
        }
        return s;
    }

    /**
     * This renders one item (the checkbox and its hidden inputs)
     */
    protected void drawItem(InputComponentElement ice, String caption, StringBuffer s) {
        String methodName="drawItem";	
    	if (ContextAttributes.anyLogging) {
            try {
                ((Logger) contextAttributes.get("hsrLogger")).entering(
                        CLASS_NAME, methodName, new Object[] {ice, caption, s});
            } catch (Exception e) {
                // logging failures are ignored
            }
        }
        
    	// The checkbox and the first hidden input are both built from the same component through
    	// the factory, so they are named from that component.
    	CheckboxElement element = elementFactory.createCheckbox(ice);
        // The checkbox carries the select value, which a browser submits only when the box is
        // ticked; the hidden inputs carry the deselect value either way.
        element.setValue(selectValue);

        InputElement iehidden = elementFactory.createHiddenInput(ice);
        iehidden.setValue(deselectValue);

        // Hidden element that submits the deselect value for this field
        InputElement hiddenDeselect = new InputElement();
        hiddenDeselect.setType("hidden");
        // Uses the same generated element name with a "deselect_" prefix, so it does not clash
        // with the factory's hidden input.
        hiddenDeselect.setName("deselect_"
                + HTMLElementFactory.generateElementName(ice));
        hiddenDeselect.setValue(deselectValue);

        // Surrounding blanks are trimmed before the exact, case-sensitive match; host text " Y "
        // becomes "Y" and checks the box under the default select value "Y", while "y" does not.
        String text = ice.getText().trim();

        // If the input component holds the select value then select it
        if (text.equals(selectValue)) {
            element.setSelected(true);
        }

        // The buffer is passed in before the checkbox is rendered, so any markup this helper
        // appends lands ahead of the checkbox.
        HTMLWidgetUtilities.makeAccessible(element, caption, elementFactory, contextAttributes, s);
        element.render(s);
        iehidden.render(s);
        
        // The output order per item is checkbox, factory hidden input, then the "deselect_" hidden
        // input.
        hiddenDeselect.render(s);
        if (ContextAttributes.anyLogging) {
            try {
                ((Logger) contextAttributes.get("hsrLogger")).exiting(
                        CLASS_NAME, methodName);
            } catch (Exception e) {
                // logging failures are ignored
            }
        }
    }
    
    /**
     * getPropertyPageCount
     * @return the number of property pages
     */
    public int getPropertyPageCount() {
        return 1;
    }

    /**
     * getDefaultValues
     * @param pageNumber the property page
     * @return Properties
     */
    public Properties getDefaultValues(int pageNumber) {
        // The page number is ignored because the widget has a single property page.
        return defaults;
    }

    /*
     * (non-Javadoc)
     * @see com.ibm.hats.transform.widgets.Widget#getCustomProperties(int,
     *      java.util.Properties, java.util.ResourceBundle)
     */
    public Vector getCustomProperties(int pageNum, Properties settings,
            ResourceBundle resBundle) {
        String methodName="getCustomProperties";
    	if (ContextAttributes.anyLogging) {
            try {
                ((Logger) contextAttributes.get("hsrLogger")).entering(
                        CLASS_NAME, methodName,
                        new Object[] {new Integer(pageNum), settings, resBundle});
            } catch (Exception e) {
                // logging failures are ignored
            }
        }

        // The order of additions is the order the editor receives them, with separators grouping
        // value, caption and layout, and style settings.
        Vector v = new Vector();

        v
                .add(HCustomProperty
                        .new_String(PROPERTY_SELECT_VALUE, resBundle
                                .getString("SELECTED_VALUE"), false, null,
                                defaults
                                        .getProperty(PROPERTY_SELECT_VALUE),
                                null, "com.ibm.hats.doc.hats1262"));

        v
                .add(HCustomProperty
                        .new_String(PROPERTY_DESELECT_VALUE, resBundle
                                .getString("DESELECTED_VALUE"), false, null,
                                defaults
                                        .getProperty(PROPERTY_DESELECT_VALUE),
                                null, "com.ibm.hats.doc.hats1263"));

        v.add(HCustomProperty.new_Separator());

        // The two localized labels map in order to the stored values "COMPONENT" and "VALUE".
        v
                .add(HCustomProperty
                        .new_Enumeration(
                                "captionSource",
                                resBundle.getString("CAPTION_SOURCE2"),
                                false,
                                new String[] {
                                        resBundle.getString("CAPTION_EXTRACT"),
                                        resBundle.getString("CAPTION_CUSTOM") },
                                new String[] { "COMPONENT",
                                        "VALUE" }, defaults
                                        .getProperty("captionSource"),
                                null, "com.ibm.hats.doc.hats1264"));

        HCustomProperty hcp = HCustomProperty
                .new_String("caption", resBundle
                        .getString("CUSTOM_CAPTION"), false, null,
                        defaults.getProperty("caption"), null,
                        "com.ibm.hats.doc.hats1266");
        // Ties the custom caption to captionSource, with "VALUE" as its enablement value, so it
        // applies when a custom caption is chosen.
        hcp.setParent("captionSource");
        hcp.setChildEnablementValues(new String[] { "VALUE" });
        v.add(hcp);

        // Restricted to integers above zero with a default of 1, matching the fallback drawHTML
        // uses.
        v.add(HCustomProperty
                .new_IntGreaterZero("columnsPerRow", resBundle
                        .getString("NUMBER_COLUMNS_PER_ROW"), false, 1, null,
                        "com.ibm.hats.doc.hats1267"));        
        
        v.add(HCustomProperty.new_Separator());

        // Only the checkbox, label and table style classes are exposed here; the row, cell,
        // caption-cell and input-field classes keep their defaults.
        v.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
                .getStyleClassPropertyName("checkbox"), resBundle
                .getString("CHECKBOX_STYLE_CLASS"), false,
                defaults.getProperty(HTMLWidgetUtilities
                        .getStyleClassPropertyName("checkbox")), null,
                "com.ibm.hats.doc.hats1269"));
        v.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
                .getStyleClassPropertyName("label"), resBundle
                .getString("CALENDAR_CAPTION_STYLE_CLASS"), false,
                defaults.getProperty(HTMLWidgetUtilities
                        .getStyleClassPropertyName("label")), null,
                "com.ibm.hats.doc.hats1268"));
        
        v.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
                .getStyleClassPropertyName("table"), resBundle
                .getString("TABLE_STYLE_CLASS"), false,
                defaults.getProperty(HTMLWidgetUtilities
                        .getStyleClassPropertyName("table")), null,
                "com.ibm.hats.doc.hats1207"));
        v.add(HCustomProperty.new_Style("style", resBundle
                .getString("STYLE2"), false,
                defaults.getProperty("style"), null,
                "com.ibm.hats.doc.hats1209"));                        


        if (ContextAttributes.anyLogging) {
            try {
                ((Logger) contextAttributes.get("hsrLogger")).exiting(
                        CLASS_NAME, methodName, v);
            } catch (Exception e) {
                // logging failures are ignored
            }
        }
        return v;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.transform.widgets.Widget#isPropertyAllowed(java.lang.String,
     *      com.ibm.hats.transform.context.ContextAttributes)
     */
    public boolean isPropertyAllowed(String pPropName, ContextAttributes attrs) {
        // allowed is never reassigned, so every property name is allowed in every context.
        boolean allowed = true;
        boolean inWizard = false;
        boolean inDesigner = false;
        if (attrs instanceof StudioContextAttributes) {
            StudioContextAttributes sca = (StudioContextAttributes) attrs;
            inWizard = sca.isInWizard();
        }

        inDesigner = attrs.isInDefaultRendering();
        try {
            // Loads the named class without initializing it; a failed lookup, or any other
            // exception here, is ignored and has no effect on the result.
            String focusComponentClass = (String) attrs
                    .get("componentClassName");
            if (focusComponentClass != null) {
                // use the context's class loader, falling back to this class's
                ClassLoader cl = attrs.getClassLoader();
                // Falls back to this widget's own class loader when the context supplies none.
                if (cl == null) {
                    cl = this.getClass().getClassLoader();
                }
                Class.forName(focusComponentClass, false, cl);
            }
        } catch (Exception e) {
            // ignore this exception
        }
        return allowed;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.ibm.hats.transform.widgets.Widget#setSettings(java.util.Properties)
     */
    public void setSettings(Properties pSettings) {
        // The superclass runs first so that the settings field read below holds the new settings.
        super.setSettings(pSettings);
        // With null settings the previous select and deselect values are kept unchanged.
        if (settings != null) {
            // Absent entries fall back to the defaults "Y" and "N".
            selectValue = settings.getProperty(PROPERTY_SELECT_VALUE,
                    defaults.getProperty(PROPERTY_SELECT_VALUE));
            deselectValue = settings.getProperty(PROPERTY_DESELECT_VALUE,
                    defaults.getProperty(PROPERTY_DESELECT_VALUE));
        }
    }
    
    public boolean isAllowed(ContextAttributes ca) {
    	// The widget is offered in any context, since the attributes are not consulted.
    	return true;
    }

}
