/*
 * Renders a single-line radio button group with bidirectional text handling. drawHTML stores
 * orientation-based values in fields and post-processes the inherited HTML, and convertBidi
 * applies those values to each text. convertBidi reads the codepage, marker and dir fields, so
 * drawHTML must have run first for the current render.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.SLRadioButtonWidget;

import java.util.Properties;

public class SLRadioButtonWidgetBIDI extends SLRadioButtonWidget {
    private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.SLRadioButtonWidgetBIDI";
    private String dirMarker = "";
    private int codepage;
    private boolean isSymmetricSwapping;
    private boolean isNumericSwapping;
    private String arabicOrientation;
    private String dir;
    private String dirAttribute = "";

    public SLRadioButtonWidgetBIDI(ComponentElement[] elementArray,
            Properties attributes) {
        super(elementArray, attributes);
    }

    /**
     * Replaces the inherited decision with a constant true, independent of any widget data.
     */
    protected boolean renderTable() {
        return true;
    }

    public StringBuffer drawHTML() {
        boolean inStudio = false;
        String screenOrientation = null;

        if ((contextAttributes instanceof StudioContextAttributes)
                && ((StudioContextAttributes) contextAttributes).isInStudio()) {
            inStudio = true;
        }

        if (inStudio)
            screenOrientation = (String) getContextAttribute("screen_orientation");
        else
            screenOrientation = (String) getContextAttribute("runtimeRTL");
        // Recomputed on every drawHTML call, so a later render with a different orientation
        // replaces the marker that convertBidi prepends.
        dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d";
        // get the codepage for the host data transformation
        codepage = contextAttributes.getCodePage();

        // get the swap settings and arabic orientation from the contextAttributes
        if (codepage == 420) {
            isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
                    .booleanValue();
            isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
                    .booleanValue();
            arabicOrientation = (String) getContextAttribute("arabicOrientation");
            // Arabic swapping
            if (settings.containsKey("dirText")) {
                // Example: a screen of ltr with dirText gives dir rtl, and a screen of rtl gives
                // ltr.
                dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";
            } else
                dir = screenOrientation;
        }
        // dir attribute for the widgets like (span/div)
        if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) {
            // Flips only when exactly one of dir and dirWidget is present; an ltr screen with only
            // dir gives rtl.
            dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
        } else {
            // The fallback normalizes the value: only rtl stays rtl, and any other orientation
            // string becomes ltr.
            if (screenOrientation.equals("rtl"))
                dirAttribute = "rtl";
            else
                dirAttribute = "ltr";
        }
        return HTMLWidgetUtilities.HandleRTLReplacement(HTMLWidgetUtilities
                .fixReversedHTMLSegment(super.drawHTML(), false, true), false);
    }

    /* Do swapping of the text if needed */
    public String convertBidi(String dataString, boolean forReplField) {
        // A null text returns null before any marker or swapping is applied, while an empty text
        // still gets the marker.
        if (dataString == null)
            return null;
        StringBuffer dataBidi = new StringBuffer(dataString);
        if (settings.containsKey("dirText")) {
            dataBidi = HTMLWidgetUtilities.reverseWidget(dataBidi, false);
        }
        // The Arabic exchange gets an ltr flag when dir is ltr. It gets symmetric swapping only
        // for an rtl dir with isSymmetricSwapping false, and numeric swapping only for an rtl dir
        // with isNumericSwapping true.
        if (codepage == 420)
            dataBidi = new StringBuffer(dirMarker).append(
                    HTMLElementBIDIFactory.ArabicDataExchange(new String(
                            dataBidi), dir.equals("ltr"), arabicOrientation, dir
                            .equals("rtl")
                            && !isSymmetricSwapping, dir.equals("rtl")
                            && isNumericSwapping, settings.containsKey("dirText"),
                            contextAttributes));
        else
            dataBidi = new StringBuffer(dirMarker).append(new String(dataBidi));
        return HTMLWidgetUtilities.HandleRTLReplacement(new String(dataBidi),
                false);
    }

}
