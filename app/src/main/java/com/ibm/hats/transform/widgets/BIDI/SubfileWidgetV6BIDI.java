package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.SubfileWidgetV6;

import java.util.Properties;

/**
 * Subfile Widget V6 BIDI
 * 
 */
public class SubfileWidgetV6BIDI extends SubfileWidgetV6 implements HTMLRenderer,
        IContextDependent {
    public static final String CLASS_NAME = "com.ibm.hats.transform.widgets.SubfileWidgetV6";

    /**
     * Constructs a new SubfileWidgetV6BIDI object.
     * 
     * @param element
     *            The array of
     *            com.ibm.hats.transform.elements.ComponentElement objects
     * @param properties
     *            The Properties object to be used by the widget
     */
    public SubfileWidgetV6BIDI(ComponentElement[] element, Properties properties) {
        super(element, properties);
    }

    /**
     * Sets up the BIDI orientation and swapping settings, then draws the
     * HTML of the subfile widget.
     * 
     * @return The representation of the element in HTML
     */
    public StringBuffer drawHTML() {
        boolean inStudio = false;
        if ((contextAttributes instanceof StudioContextAttributes)
                && ((StudioContextAttributes) contextAttributes).isInStudio()) {
            inStudio = true;
        }
        if (inStudio)
            screenOrientation = (String) getContextAttribute("screen_orientation");
        else
            screenOrientation = (String) getContextAttribute("runtimeRTL");
        // This is the only widget here that checks for a null orientation; a null value gives the
        // LTR marker. The equals calls further down still throw on null.
        dirMarker = screenOrientation != null && screenOrientation.equals("rtl") ? "\u202e" : "\u202d";
		// get the codepage for the host data transformation
        codepage = contextAttributes.getCodePage();
		// The BIDI handling covers three codepages, but the Arabic swap settings below apply only
		// to 420.
		isBIDI = (codepage == 420) || (codepage == 424) || (codepage == 803); 

        // get the swap settings and arabic orientation from the contextAttributes
        if (codepage == 420) {
            isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue();
            // For codepage 420 both swap attributes must be present, or unboxing throws.
            isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping")).booleanValue();
            arabicOrientation = (String) getContextAttribute("arabicOrientation");
            // Arabic swapping
            if (settings.containsKey("dirText")) {
                // dirText inverts the text direction: "ltr" becomes "rtl", and anything else
                // becomes "ltr".
                dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";
            } else
                dir = screenOrientation;
        }
        // dir attribute for the widgets like (span/div)
        if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) {
            dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
        } else {
            if (screenOrientation.equals("rtl"))
                dirAttribute = "rtl";
            else
                dirAttribute = "ltr";
        }
        // The parent renders using the fields set above, so they must be assigned first.
        return super.drawHTML();
    }
}
