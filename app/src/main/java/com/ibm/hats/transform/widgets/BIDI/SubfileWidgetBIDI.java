package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.widgets.SubfileWidget;

import java.util.Properties;

/**
 * Subfile Widget Bidi
 * 
 */
public class SubfileWidgetBIDI extends SubfileWidget {
    public static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.SubfileWidgetBIDI";

    private String screenOrientation;

    private String runtimertl = null;

    private boolean isruntime = false;

    /**
     * Constructs a new SubfileWidgetBIDI object.
     * 
     * @param element
     *            The array of
     *            com.ibm.hats.transform.elements.ComponentElement objects
     * @param properties
     *            The Properties object to be used by the widget
     */
    public SubfileWidgetBIDI(ComponentElement[] element, Properties properties) {
        super(element, properties);
    }

    /**
     * Sets up the BIDI orientation and swapping settings, then draws the
     * HTML of the subfile widget.
     * 
     * @return The representation of the element in HTML
     */
    public StringBuffer drawHTML() {
        // Unlike the single-line widgets, this reads the attributes unconditionally, so the swap
        // flags must be present for every codepage.
        codepage = contextAttributes.getCodePage();
        // get the orientation from the contextAttributes
        screenOrientation = new String(
                (String) contextAttributes.get("screen_orientation"));
        isSymmetricSwapping = ((Boolean) contextAttributes
                .get("symmetricSwapping")).booleanValue();
        isNumericSwapping = ((Boolean) contextAttributes.get("numericSwapping"))
                .booleanValue();

        if (contextAttributes.get("arabicOrientation") != null)
            arabicOrientation = new String(
                    (String) contextAttributes.get("arabicOrientation"));

        // At runtime, the runtime text orientation replaces the design-time screen orientation.
        runtimertl = contextAttributes.getRuntimeTextOrientation();

        // The widget is treated as runtime only when scripting is enabled and it is not rendering
        // inside the studio.
        if (!(contextAttributes.isScriptingDisabled()
                || ((contextAttributes instanceof StudioContextAttributes) && ((StudioContextAttributes) contextAttributes)
                        .isInStudio())))
            isruntime = true;

        dir = new String("");
        if (isruntime == true)
            dir = new String(runtimertl);
        else
            dir = new String(screenOrientation);

        // Any value other than "ltr", including an empty one, is treated as rtl.
        ScreenOrient = dir.equals("ltr") ? "ltr" : "rtl";
        if (settings.containsKey("dirText")) {// put attribute dir for the text
            // dirText sets the text direction opposite to the effective direction.
            dirText = dir.equals("ltr") ? "rtl" : "ltr";
        } else
            dirText = new String(dir);

        // This runs after dirText has been derived, so flipping dir here does not affect the text
        // direction.
        if (settings.containsKey("dirWidget")) { // dir attribute
            // for the widgets like
            // (span/div)
            dir = dir.equals("ltr") ? "rtl" : "ltr";
        }
        return super.drawHTML();
    }
}
