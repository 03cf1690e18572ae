package com.ibm.hats.rcp.transform.widgets;

import com.ibm.hats.common.HCustomProperty;
import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.rcp.transform.SwtElementFactory;
import com.ibm.hats.rcp.transform.renderers.SwtRenderer;
import com.ibm.hats.rcp.ui.RcpUiUtils;
import com.ibm.hats.rcp.ui.misc.HATSJFaceResources;
import com.ibm.hats.rcp.ui.misc.IControlStyleProvider;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.EnptuiScrollbarComponentElement;
import com.ibm.hats.transform.widgets.Widget;
import com.ibm.hats.util.Ras;

import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.ResourceBundle;
import java.util.Vector;

import org.eclipse.swt.SWT;
import org.eclipse.swt.graphics.Font;
import org.eclipse.swt.graphics.Point;
import org.eclipse.swt.layout.RowData;
import org.eclipse.swt.layout.RowLayout;
import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Renders a on-page representation of a (horizontal or vertical) scrollbar component in an RCP application.
 */
public class SwtEnptuiScrollbarWidget extends Widget implements SwtRenderer, IContextDependent
{
    protected static final String COPYRIGHT = "\u00A9 Copyright Example Vendor 2007, 2013."; //$NON-NLS-1$

    public static final String CLASS_NAME = "com.ibm.hats.rcp.transform.widgets.SwtEnptuiScrollbarWidget"; //$NON-NLS-1$
    protected static Properties defaults = new Properties();
    static
    {
        defaults.put("overrideColor", "false"); //$NON-NLS-1$ //$NON-NLS-2$
        defaults.put("backgroundColor", "#ffffff"); //$NON-NLS-1$ //$NON-NLS-2$
    }

    protected SwtElementFactory elementFactory = null;

    /**
     * The constructor of the widget. The componentElement represents the
     * enptuiScrollbar component on the green-screen.
     * @param componentElement the component element
     * @param settings properties and attributes from xml for this component
     */
    public SwtEnptuiScrollbarWidget(ComponentElement[] componentElement, Properties settings)
    {
        super(componentElement, settings);
    }

    public Control[] drawSwt(Composite parent)
    {
        // With no elements, an empty array is returned and no element factory is created.
        if (componentElements == null || componentElements.length == 0)
        {
            return new Control[0];
        }
        // The factory is rebuilt on every draw for the current context, settings and display.
        elementFactory = SwtElementFactory.newInstance(getContextAttributes(), getSettings(), parent.getDisplay());


        List ret = new ArrayList();
        for (int i = 0; i < componentElements.length; i++)
        {
            // Only scrollbar elements are drawn. Other element types are skipped and add nothing
            // to the result.
            if (componentElements[i].type() == ComponentElement.type(EnptuiScrollbarComponentElement.class.getName()))
            {
                if (Ras.anyTracing)
                {
                    Ras.trace(1048576L, CLASS_NAME, "drawSwt", "Drawing ENPTUI Scrollbar Field"); //$NON-NLS-1$ //$NON-NLS-2$
                }

                // Each scrollbar sits in its own RowLayout composite so that its RowData size hint
                // takes effect. The wrapper composite, not the scroller itself, is what gets
                // returned.
                Composite scrollC = new Composite(parent, SWT.NONE);
                scrollC.setLayout(new RowLayout());
                
                EnptuiScrollbarComponentElement esce = (EnptuiScrollbarComponentElement) componentElements[i];
                Control scroller = elementFactory.createScrollbar(scrollC, esce);
                
                Point fontSizeInfo = RcpUiUtils.getFontDimensions(scroller);
                // The fallback assumes characters 8 wide and 16 high.
                if (fontSizeInfo == null)
                {
                    // Couldn't get any font size info, use the defaults
                    fontSizeInfo = new Point(8, 16);
                }
                
                RowData scrollData = new RowData();
                if (esce.isVertical())
                {
                    // A value of -1 in RowData means SWT uses the control's preferred size in that
                    // direction.
                    scrollData.width = -1;
                    int scrollSize = esce.getSize();
                    if (scrollSize <= 0)
                    {
                    	  // A size of zero or less gives no estimate, so the preferred height is
                    	  // used.
                    	  scrollData.height = -1;
                    } else
                    {
                        // Height estimated from the font height
                        scrollData.height = (scrollSize * fontSizeInfo.y) + ((scrollSize - 1) * (fontSizeInfo.y / 2));
                    }
                } else
                {
                    // Horizontal
                    Font defaultFont = null;
                    // The style provider's monospaced font is preferred, because the width is
                    // counted in screen columns.
                    IControlStyleProvider template = getControlStyleProvider();
                    if(template != null)
                    {
                    	defaultFont = template.getDefaultMonospacedFont();
                    }
                    else
                    {
                    	defaultFont = HATSJFaceResources.getTextFont();
                    }
                    // If we don't get a font from the template, fall back on the default HATS font.
                    int defaultFontX = RcpUiUtils.getFontDimensions(parent, defaultFont).x;
                    // Math.abs allows the start and end positions to come in either order. For
                    // positions 10 and 30 with a character width of 8, the width is 20*8 = 160.
                    int scrollSize = Math.abs(esce.getEndPos() - esce.getStartPos());
                    scrollData.width = scrollSize * defaultFontX;
                    scrollData.height = -1;
                }

                scroller.setLayoutData(scrollData);

                ret.add(scrollC);
            }
        }

        return (Control[]) ret.toArray(new Control[ret.size()]);
    }

    /**
     * Returns one property page.
     */
    public int getPropertyPageCount()
    {
        return 1;
    }

    /**
     * Returns the captions for the following properties: overrideColor, backgroundColor
     * @return the custom properties and their captions
     */
    public Vector getCustomProperties(int iPageNumber, Properties properties, ResourceBundle bundle)
    {
        String newdoc;
        Vector v = new Vector();

        HCustomProperty c;

        // Color for entry field
        newdoc = "com.ibm.hats.doc.hats4748"; //$NON-NLS-1$
        c = HCustomProperty.new_Boolean("overrideColor", //$NON-NLS-1$
                bundle.getString("OVERRIDE_COLOR"), //$NON-NLS-1$
                false, null, newdoc);
        v.add(c);
        newdoc = "com.ibm.hats.doc.hats4750"; //$NON-NLS-1$
        c = HCustomProperty.new_Color("backgroundColor", //$NON-NLS-1$
                bundle.getString("BACKGROUND_COLOR_LABEL"), //$NON-NLS-1$
                false, defaults.getProperty("backgroundColor"), null, newdoc); //$NON-NLS-1$
        c.setParent("overrideColor"); //$NON-NLS-1$
        v.add(c);

        return v;
    }

    /**
     * Returns defaults for the following properties: overrideColor, backgroundColor
     * @return the defaults of the custom properties for this widget
     */
    public Properties getDefaultValues(int iPageNumber)
    {
        return defaults;
    }

    /**
     * Sets the settings for this widget.
     * @param settings the widget settings
     */
    public void setSettings(Properties settings)
    {
        super.setSettings(settings);
    }

    public boolean isPropertyAllowed(String name, ContextAttributes contextAttributes)
    {
        // Every property and every context is accepted for this widget, with no restriction.
        return true;
    }

    public boolean isAllowed(ContextAttributes contextAttributes)
    {
        return true;
    }

    /**
     * Returns the control style provider from the context attributes, or null
     * if there are no context attributes.
     *
     * @return the control style provider for this widget.
     */
    protected IControlStyleProvider getControlStyleProvider()
    {
        if (getContextAttributes() != null)
        {
            // This returns null if the attribute is not set, and the horizontal drawing then falls
            // back to the default text font.
            return (IControlStyleProvider) getContextAttribute("controlStyleProvider"); //$NON-NLS-1$
        }
        return null;
    }
}
