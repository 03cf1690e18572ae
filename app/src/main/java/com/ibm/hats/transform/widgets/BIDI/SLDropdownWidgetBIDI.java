/*
 * Renders a single-line dropdown with bidirectional text handling. drawHTML reads the screen
 * orientation from the studio or runtime context and stores several values in fields: a direction
 * marker, the codepage, the codepage-420 swap settings and the element dir attribute. It then
 * post-processes the inherited HTML. convertBidi and insertDir read those fields, so they depend
 * on drawHTML having filled them for the current render. The dir field is set only when the
 * codepage is 420, and convertBidi reads it only in that case.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.SLDropdownWidget;

import java.util.List;
import java.util.Properties;

public class SLDropdownWidgetBIDI extends SLDropdownWidget {
    private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.SLDropdownWidgetBIDI";
    private String dirMarker = "";
    private int codepage;
    private boolean isSymmetricSwapping;
    private boolean isNumericSwapping;
    private String arabicOrientation;
    private String dir;
    private String dirAttribute = "";

    public SLDropdownWidgetBIDI(ComponentElement[] elementArray,
            Properties attributes) {
        super(elementArray, attributes);
    }

    /**
     * Returns true for any list, including an empty one, so the inherited table decision no longer
     * depends on the selections.
     */
    protected boolean renderTable(List allSelections) {
        return true;
    }

    /* Sets the dir attribute computed in drawHTML on the given element */
    public void insertDir(HTMLElement defaultElement) {
        // Until drawHTML has run, dirAttribute is still the empty string, so an element passed
        // here gets an empty dir value.
        defaultElement.setDir(dirAttribute);
    }

    public StringBuffer drawHTML() {
        boolean inStudio = false;
        String screenOrientation = null;

        // Studio previews take the orientation from screen_orientation, while every other context
        // uses runtimeRTL. The chosen attribute must hold a non-null string, since it is compared
        // below without a check.
        if ((contextAttributes instanceof StudioContextAttributes)
                && ((StudioContextAttributes) contextAttributes).isInStudio()) {
            inStudio = true;
        }

        if (inStudio)
            screenOrientation = (String) getContextAttribute("screen_orientation");
        else
            screenOrientation = (String) getContextAttribute("runtimeRTL");
        // Only the exact value rtl selects the right-to-left override mark; any other value, such
        // as ltr, gives the left-to-right override mark.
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
                // With dirText the text direction is the opposite of the screen: ltr gives rtl,
                // and any other value gives ltr.
                dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";
            } else
                dir = screenOrientation;
        }
        // dir attribute for the widgets like (span/div)
        if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) {
            // Flips when exactly one of dir and dirWidget is set; with both or neither, the screen
            // orientation is used as is. For example, an rtl screen with only dirWidget gives ltr,
            // while rtl with both gives rtl.
            dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
        } else
            dirAttribute = screenOrientation;
        // The inherited HTML is first fixed for reversed segments and only then passed through the
        // RTL replacement.
        return HTMLWidgetUtilities.HandleRTLReplacement(HTMLWidgetUtilities
                .fixReversedHTMLSegment(super.drawHTML(), false, true), false);
    }

    /* Do swapping of the text if needed */
    public String convertBidi(String dataString, boolean forReplField) {
        if (dataString == null)
            return null;
        StringBuffer dataBidi = new StringBuffer(dataString);
        // Reversal happens before the marker is added, so the marker always ends up at the front
        // of the result.
        if (settings.containsKey("dirText")) {
            dataBidi = HTMLWidgetUtilities.reverseWidget(dataBidi, false);
        }
        // For codepage 420 the ltr flag follows dir. Symmetric swapping is asked for only when dir
        // is rtl and isSymmetricSwapping is false, and numeric swapping only when dir is rtl and
        // isNumericSwapping is true. The marker is put in front of the exchanged result.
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
