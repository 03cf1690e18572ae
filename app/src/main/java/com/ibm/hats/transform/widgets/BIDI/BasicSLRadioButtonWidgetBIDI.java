/*
 * Single-line radio button widget variant with bidirectional text. drawHTML sets the override
 * mark, codepage, Arabic options and dir attribute in fields, lets the parent render, and then
 * post-processes the whole markup with fixReversedHTMLSegment and RTL replacement handling.
 * convertBidi uses the same fields to reverse text for dirText, apply Arabic data exchange for
 * codepage 420 and prefix the override mark.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.BasicSLRadioButtonWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

public class BasicSLRadioButtonWidgetBIDI
        extends BasicSLRadioButtonWidget {

    private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    private final static String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.BasicSLRadioButtonWidgetBIDI"; //$NON-NLS-1$

    protected String dirMarker = "";

    protected int codepage;

    protected boolean isSymmetricSwapping;

    protected boolean isNumericSwapping;

    protected String arabicOrientation;

    protected String dir;

    protected String dirAttribute = ""; //$NON-NLS-1$

    public BasicSLRadioButtonWidgetBIDI(ComponentElement[] ce, Properties settings) {
        super(ce, settings);
    }

    /**
     * Overrides the parent so that this widget always answers true.
     */
    protected boolean renderTable() {
        return true;
    }

    public StringBuffer drawHTML() {
        boolean isStudio = false;

        if (contextAttributes instanceof StudioContextAttributes
                && ((StudioContextAttributes) contextAttributes).isInStudio()) {
            isStudio = true;
        }

        // The orientation is local here, so convertBidi sees it only through dirMarker and dir.
        String screenOrientation;

        if (isStudio) {
            screenOrientation = (String) getContextAttribute("screen_orientation"); //$NON-NLS-1$
        }
        else {
            screenOrientation = (String) getContextAttribute("runtimeRTL"); //$NON-NLS-1$
        }

        // right-to-left override / left-to-right override marks
        dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d"; //$NON-NLS-1$

        codepage = contextAttributes.getCodePage();

        // The Arabic options and dir are filled only for codepage 420, and convertBidi reads them
        // only then.
        if (codepage == 420) {
            isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
            isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping")).booleanValue(); //$NON-NLS-1$

            arabicOrientation = (String) getContextAttribute("arabicOrientation"); //$NON-NLS-1$

            if (settings.containsKey("dirText")) { //$NON-NLS-1$
                dir = (screenOrientation.equals("ltr")) ? "rtl" : "ltr"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
            }
            else {
                dir = screenOrientation;
            }
        }

        // Exactly one of dir and dirWidget flips the attribute; otherwise it matches the screen.
        // Example: an ltr screen with only dir gives "rtl".
        if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) { //$NON-NLS-1$ //$NON-NLS-2$
            dirAttribute = (screenOrientation.equals("rtl")) ? "ltr" : "rtl"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        }
        else if (screenOrientation.equals("rtl")) { //$NON-NLS-1$
            dirAttribute = "rtl"; //$NON-NLS-1$
        }
        else {
            dirAttribute = "ltr"; //$NON-NLS-1$
        }

        // The parent's full markup is post-processed here as one buffer, not item by item.
        StringBuffer buffer = super.drawHTML();

        buffer = HTMLWidgetUtilities.fixReversedHTMLSegment(buffer, false, true);
        buffer = HTMLWidgetUtilities.HandleRTLReplacement(buffer, false);

        return buffer;
    }

    /**
     * Null stays null. Reversal for dirText runs before the Arabic exchange, and the override mark
     * is always prefixed. Example: with dirText set, an rtl screen and a codepage other than 420,
     * the text is reversed, then prefixed with RLO, then passed through RTL replacement.
     */
    public String convertBidi(String in, boolean disableReordering) {
        if (in == null)
            return null;

        StringBuffer out = new StringBuffer(in);

        if (settings.containsKey("dirText")) { //$NON-NLS-1$
            out = HTMLWidgetUtilities.reverseWidget(out, false);
        }

        String ret;

        if (codepage == 420) {
            // For codepage 420 the mark goes in front of the converted text, so ArabicDataExchange
            // never sees it.
            ret = dirMarker
                    + HTMLElementBIDIFactory.ArabicDataExchange(out.toString(), dir
                            .equals("ltr"), arabicOrientation, dir.equals("rtl")//$NON-NLS-1$ //$NON-NLS-2$
                            && !isSymmetricSwapping, dir.equals("rtl") && isNumericSwapping, //$NON-NLS-1$
                            settings.containsKey("dirText"), contextAttributes); //$NON-NLS-1$
        }
        else {
            ret = dirMarker + out.toString();
        }

        // RTL replacement runs last, after the mark is in place.
        ret = HTMLWidgetUtilities.HandleRTLReplacement(ret, false);

        return ret;
    }
}
