/*
 * Checkbox widget variant with bidirectional text support. drawHTML stores the screen orientation,
 * override mark, codepage, Arabic options and dir attribute in fields, then hands rendering to the
 * parent. insertDir and convertBidi read those fields, so their results reflect the most recent
 * drawHTML call. convertBidi applies Arabic data exchange for codepage 420 and leaves the rest of
 * the conversion to the shared HTMLWidgetUtilities.convertBidi.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.BasicCheckboxWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

public class BasicCheckboxWidgetBIDI
        extends BasicCheckboxWidget {

    private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    private final static String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.BasicCheckboxWidgetBIDI"; //$NON-NLS-1$

    protected String dirMarker = "";

    protected int codepage;

    protected boolean isSymmetricSwapping;

    protected boolean isNumericSwapping;

    protected String arabicOrientation;

    protected String dir;

    protected String dirAttribute = ""; //$NON-NLS-1$

    protected String screenOrientation;

    public BasicCheckboxWidgetBIDI(ComponentElement[] ce, Properties settings) {
        super(ce, settings);

    }

    public StringBuffer drawHTML() {
        boolean isStudio = false;

        if (contextAttributes instanceof StudioContextAttributes
                && ((StudioContextAttributes) contextAttributes).isInStudio()) {
            isStudio = true;
        }

        if (isStudio) {
            screenOrientation = (String) getContextAttribute("screen_orientation"); //$NON-NLS-1$
        }
        else {
            // Outside the studio the orientation comes from the runtimeRTL attribute. Either
            // source must yield a non-null string, since later steps call equals on it.
            screenOrientation = (String) getContextAttribute("runtimeRTL"); //$NON-NLS-1$
        }

        codepage = contextAttributes.getCodePage();

        // The Arabic options and dir are filled only for codepage 420; the Boolean attributes are
        // unboxed, so both must be present then.
        if (codepage == 420) {
            isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
            isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping")).booleanValue(); //$NON-NLS-1$

            arabicOrientation = (String) getContextAttribute("arabicOrientation"); //$NON-NLS-1$

            if (settings.containsKey("dirText")) { //$NON-NLS-1$
                // Example: with dirText set, an ltr screen gives dir "rtl"; without it, dir equals
                // the screen orientation.
                dir = (screenOrientation.equals("ltr")) ? "rtl" : "ltr"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
            }
            else {
                dir = screenOrientation;
            }
        }

        // Exactly one of dir and dirWidget flips the attribute; with both or neither it matches
        // the screen. Example: an rtl screen with only dirWidget gives "ltr".
        if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) { //$NON-NLS-1$ //$NON-NLS-2$
            dirAttribute = (screenOrientation.equals("rtl")) ? "ltr" : "rtl"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        }
        else {
            dirAttribute = screenOrientation;
        }

        // right-to-left override / left-to-right override marks
        dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d"; //$NON-NLS-1$

        StringBuffer buffer = super.drawHTML();

        return buffer;
    }

    /**
     * Overrides the parent so that this widget always answers true.
     */
    protected boolean renderTable() {
        return true;
    }

    /**
     * Uses the direction stored by the latest drawHTML.
     */
    public void insertDir(HTMLElement elm) {
        elm.setDir(dirAttribute);
    }

    /**
     * Null stays null. For codepage 420 the text is converted with dir and the Arabic options
     * before the shared helper receives it, together with disableReordering, the mark, the
     * settings and the orientation.
     */
    public String convertBidi(String in, boolean disableReordering) {
        if (in == null) {
            return null;
        }

        if (codepage == 420) {
            in = HTMLElementBIDIFactory.ArabicDataExchange(in, dir.equals("ltr"), //$NON-NLS-1$
                    arabicOrientation, dir.equals("rtl") && !isSymmetricSwapping, //$NON-NLS-1$
                    dir.equals("rtl") && isNumericSwapping, settings.containsKey("dirText"), //$NON-NLS-1$ //$NON-NLS-2$
                    contextAttributes);
        }

        return HTMLWidgetUtilities.convertBidi(in, contextAttributes, disableReordering, dirMarker,
                settings, screenOrientation, codepage);
    }

}
