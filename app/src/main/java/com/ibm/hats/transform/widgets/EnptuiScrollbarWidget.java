/*
 * Renders ENPTUI scrollbar component elements as HTML and describes the settings shown on the
 * widget's property page. Each drawHTML call builds a new element factory from the current context
 * attributes and settings and applies CSS mappings and inline style overrides. It then renders
 * each scrollbar element in componentElements into one buffer and skips elements of other types. A
 * static initializer fills a shared defaults table, which getCustomProperties and getDefaultValues
 * expose to the property page.
 */
package com.ibm.hats.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.EnptuiScrollbarComponentElement;
import com.ibm.hats.transform.html.EnptuiScrollbarElement;
import com.ibm.hats.transform.html.HatsHTMLElementFactory;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.util.Ras;

import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

public class EnptuiScrollbarWidget extends Widget implements HTMLRenderer, IContextDependent
{

    private static final String Copyright = "\u00A9 Copyright Sample Vendor 2007, 2011.";

    /**
     * CLASS_NAME variable which is used in every tracing statement.
     */
    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.EnptuiScrollbarWidget";

    /**
     * Static and shared by all instances; getDefaultValues hands out this same object, so any
     * change a caller makes to it affects every widget.
     */
    public static Properties defaults = new Properties();

    protected HatsHTMLElementFactory htmlElementFactory = null;
    //for color of arrows on ends of the scrollbar
    public static final String PROPERTY_BUTTONARROW_COLOR = "buttonArrows";
    public static final String COLOR_BUTTONARROW_WHITE = "white";
    public static final String COLOR_BUTTONARROW_BLACK = "black";
    /**
     * Set when an instance is created, after the static block has run, so it starts as "black".
     */
    String colorButtonArrow = defaults.getProperty(PROPERTY_BUTTONARROW_COLOR);

    /**
     * Runs once at class load and sets the style classes for the scrollbar and its buttons, plus
     * black arrows.
     */
    static
    {
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("escrollbar"), "HATSESCROLL");
        defaults.put(HTMLWidgetUtilities.getStyleClassPropertyName("escrollbarbutton"), "HATSESCROLLBUTTON");
        defaults.put(PROPERTY_BUTTONARROW_COLOR, COLOR_BUTTONARROW_BLACK);
    }

    public EnptuiScrollbarWidget(ComponentElement componentElement[],
            Properties settings)
    {
        super(componentElement, settings);
    }

    /**
     * drawHTML overrides the drawHTML to render the HTML using
     * WidgetElement(s).
     */
    public StringBuffer drawHTML()
    {
        // Null or empty input returns an empty buffer before the entry trace, so no entry/exit
        // trace pair is written.
        if ((componentElements == null) || (componentElements.length == 0))
        {
            return new StringBuffer();
        }

        if (Ras.anyTracing)
        {
            Ras.traceEntry(CLASS_NAME, "drawHTML");
        }

        // Recreated on every call so the factory reflects the current contextAttributes and
        // settings rather than those of an earlier render.
        htmlElementFactory = (HatsHTMLElementFactory) HatsHTMLElementFactory
                .newInstance(contextAttributes, settings);

        htmlElementFactory.setCSSMapping(HTMLWidgetUtilities
                .processCSSOverrides(settings));

        // Passes null when settings has no "style" entry.
        htmlElementFactory.setStyleOverrides(settings.getProperty("style"));
        
        StringBuffer buffer = new StringBuffer(256);

        for (int i = 0; i < componentElements.length; i++)
        {
            // Elements of other types add nothing to the output.
            if (componentElements[i].type() == ComponentElement
                    .type("com.ibm.hats.transform.elements.EnptuiScrollbarComponentElement"))
            {
                if (Ras.anyTracing)
                    Ras.trace(1048576L, CLASS_NAME, "drawHTML","Drawing ENPTUI Scrollbar Field");

                EnptuiScrollbarComponentElement esce = (EnptuiScrollbarComponentElement) componentElements[i];
                EnptuiScrollbarElement element = htmlElementFactory
                        .createScrollbar(esce);
                // If the context has no "formID" attribute, null is passed.
                element.setFormID((String) contextAttributes.get("formID"));
                // Only the exact, case-sensitive value "white" gives white arrows; "black", a
                // missing value, or "White" all give false.
                element.setButtonArrowsWhite(COLOR_BUTTONARROW_WHITE
                        .equals(settings.getProperty(PROPERTY_BUTTONARROW_COLOR)));
                // All elements append to the same buffer in array order.
                element.render(buffer);
            }
        }

        if (Ras.anyTracing)
            Ras.traceExit(CLASS_NAME, "drawHTML");

        return buffer;
    }

    /**
     * Only one page exists, so getCustomProperties ignores iPageNumber.
     */
    public int getPropertyPageCount()
    {
        return 1;
    }

    public Vector getCustomProperties(int iPageNumber, Properties properties,
            ResourceBundle bundle)
    {
        // Properties are added in the order the page lists them: scrollbar class, button class,
        // arrow color, inline style.
        Vector v = new Vector();

        // CSS styling
        v.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
                .getStyleClassPropertyName("escrollbar"), bundle.getString("ENPTUI_SCROLLBAR_STYLE"), false,
                defaults.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("escrollbar")),null,"com.ibm.hats.doc.hats2864"));

        v.add(HCustomProperty.new_StyleClass(HTMLWidgetUtilities
                .getStyleClassPropertyName("escrollbarbutton"), bundle.getString("ENPTUI_SCROLLBAR_BUTTON_STYLE"), false, defaults
                .getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("escrollbarbutton")),null,"com.ibm.hats.doc.hats2865"));

        // Color setting
        v
                .add(new HCustomProperty(
                        PROPERTY_BUTTONARROW_COLOR,
                        4,
                        bundle.getString("ENPTUI_SCROLLBAR_BUTTON_ARROW_COLOR"),
                        true,
                        new String[] {
                                bundle.getString("ENPTUI_SCROLLBAR_ARROW_BLACK"),
                                bundle.getString("ENPTUI_SCROLLBAR_ARROW_WHITE") },
                        new String[] { COLOR_BUTTONARROW_BLACK,
                                COLOR_BUTTONARROW_WHITE },
                        defaults.getProperty(PROPERTY_BUTTONARROW_COLOR),
                     	null, "com.ibm.hats.doc.hats2881"));

        // The default comes from defaults, which has no "style" key, so it is null.
        v.add(HCustomProperty.new_Style("style", bundle.getString("STYLE2"), false,
        		defaults.getProperty("style"),null, "com.ibm.hats.doc.hats1209"));
     		
        return v;
    }

    /**
     * Returns the shared static table whatever the page number.
     */
    public Properties getDefaultValues(int iPageNumber)
    {
        return defaults;
    }

    public void setSettings(Properties settings)
    {
        super.setSettings(settings);
    }

    /**
     * The widget is allowed in every context.
     */
    public boolean isAllowed(ContextAttributes contextAttributes)
    {
        return true;
    }

    /**
     * Every property is allowed in every context.
     */
    public boolean isPropertyAllowed(String name,
            ContextAttributes contextAttributes)
    {
        return true;
    }
}
