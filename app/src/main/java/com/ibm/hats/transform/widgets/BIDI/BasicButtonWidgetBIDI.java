/*
 * Renders function-key and list-item buttons with bidirectional text handling, and wraps the
 * parent widget's markup in a one-cell table. drawHTML first stores per-render state in fields:
 * the screen orientation, the override mark, the codepage, the Arabic options, and the dir
 * attribute with its matching alignment. It then calls the parent drawHTML and wraps its result.
 * The drawItem overrides, insertDir and convertBidi all read those fields, so they reflect the
 * most recent drawHTML call; before it, the fields hold their empty, null or false defaults.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.ButtonElement;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.BasicButtonWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

/**
 * BasicButtonWidgetBIDI: BiDi variant of the BasicButtonWidget. It overrides
 * the drawItem() methods from the parent class to enable BiDi support.
 */

public class BasicButtonWidgetBIDI
        extends BasicButtonWidget {
    private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    private final static String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.BasicButtonWidgetBIDI"; //$NON-NLS-1$

    /**
     * Codepage from the context. Only 420 sends text through ArabicDataExchange, and only 420
     * causes the Arabic options and dir to be filled.
     */
    protected int codepage;

    /**
     * "rtl" or "ltr", taken from a context attribute in the studio or from the runtime text
     * orientation otherwise. It drives the mark, the dir attribute, the alignment and, outside IE,
     * the CSS direction.
     */
    protected String screenOrientation;

    /**
     * Override mark put in front of captions, and in front of reversed tokens when dirWidget is
     * set: RLO for an rtl screen, LRO otherwise.
     */
    protected String dirMarker = "";

    /**
     * The Arabic options below are read only for codepage 420 and take effect in
     * ArabicDataExchange only when dir is rtl.
     */
    protected boolean isSymmetricSwapping;

    protected boolean isNumericSwapping;

    protected String arabicOrientation;

    /**
     * Direction of the Arabic conversion: the opposite of the screen orientation when dirText is
     * set, the same otherwise. It stays unset for other codepages.
     */
    protected String dir;

    /**
     * Cell and button text alignment, always set together with dirAttribute so the two agree.
     */
    protected String align = " ";

    protected String dirAttribute = ""; //$NON-NLS-1$

    /**
     * Refreshed at the start of drawHTML. When false, buttons get an explicit CSS bidi override.
     */
    protected boolean isIE = true;

    public BasicButtonWidgetBIDI(ComponentElement[] ce, Properties settings) {
        super(ce, settings);

    }

    /**
     * Applies the direction chosen by the latest drawHTML to the given element.
     */
    public void insertDir(HTMLElement elm) {
        elm.setDir(dirAttribute);
    }

    public StringBuffer drawHTML() {
        isIE = HTMLWidgetUtilities.isIE(contextAttributes);
        boolean isStudio = false;

        if (contextAttributes instanceof StudioContextAttributes
                && ((StudioContextAttributes) contextAttributes).isInStudio()) {
            isStudio = true;
        }

        if (isStudio) {
            screenOrientation = (String) getContextAttribute("screen_orientation"); //$NON-NLS-1$
        }
        else {
            screenOrientation = new String(contextAttributes.getRuntimeTextOrientation());
        }

        // right-to-left override / left-to-right override marks
        dirMarker = screenOrientation.equals("rtl") ? "\u202e" //$NON-NLS-1$
                : "\u202d";

        codepage = contextAttributes.getCodePage();

        // Other codepages skip this block, and convertBidi then never reads dir or the Arabic
        // fields.
        if (codepage == 420) {
            isSymmetricSwapping = (Boolean) getContextAttribute("symmetricSwapping"); //$NON-NLS-1$
            isNumericSwapping = (Boolean) getContextAttribute("numericSwapping"); //$NON-NLS-1$
            arabicOrientation = (String) getContextAttribute("arabicOrientation"); //$NON-NLS-1$

            // Example: with dirText set, an ltr screen gives dir "rtl" and an rtl screen gives
            // "ltr".
            if (settings.containsKey("dirText")) { //$NON-NLS-1$
                dir = (screenOrientation.equals("ltr")) ? "rtl" : "ltr"; //$NON-NLS-1$//$NON-NLS-2$//$NON-NLS-3$
            }
            else {
                dir = screenOrientation;
            }
        }

        // The XOR flips the direction only when exactly one of dir and dirWidget is present; with
        // both or neither, the widget follows the screen. Example: an rtl screen with only dir set
        // gives "ltr"/left, while the same screen with both set gives "rtl"/right.
        if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) { //$NON-NLS-1$ //$NON-NLS-2$
            if (screenOrientation.equals("rtl")) { //$NON-NLS-1$
                dirAttribute = "ltr"; //$NON-NLS-1$
                align = "left"; //$NON-NLS-1$
            }
            else {
                dirAttribute = "rtl"; //$NON-NLS-1$
                align = "right"; //$NON-NLS-1$
            }
        }
        else {
            if (screenOrientation.equals("rtl")) { //$NON-NLS-1$
                dirAttribute = "rtl"; //$NON-NLS-1$
                align = "right"; //$NON-NLS-1$
            }
            else {
                dirAttribute = "ltr"; //$NON-NLS-1$
                align = "left"; //$NON-NLS-1$
            }
        }

        // all content in this widget should reside in table
        StringBuffer buffer = new StringBuffer(325);

        HTMLElement tableElm = new HTMLElement("table"); //$NON-NLS-1$
        tableElm.setClassName(settings.getProperty(HTMLWidgetUtilities.getStyleClassPropertyName("table"))); //$NON-NLS-1$

        tableElm.setStyle(settings.getProperty("style")); //$NON-NLS-1$

        tableElm.render(buffer);
        // The single cell's align attribute matches the chosen direction, so the parent's buttons
        // line up on that side.
        buffer.append("<td align=" + align + " >"); //$NON-NLS-1$ //$NON-NLS-2$

        buffer.append(super.drawHTML().toString());

        buffer.append("</td>"); //$NON-NLS-1$
        buffer.append("</table>"); //$NON-NLS-1$

        return buffer;

    }

    /**
     * Builds one button whose value depends on captionType. BOTH gives "caption (key)", TOKEN
     * gives the key alone, and any other value gives the trimmed caption. Example: caption " Exit
     * " and key "F3" with BOTH give convertBidi("Exit", true) + " (" + convertBidi("F3", false) +
     * ")".
     */
    protected void drawItem(FunctionKeyComponentElement fke, StringBuffer buffer) {

        ButtonElement button = htmlElementFactory.createButton(fke);
        button.setStyle("TEXT-ALIGN: " + align); //$NON-NLS-1$

        // Outside IE the browser is told to override the bidi algorithm with the screen direction;
        // for IE only the text alignment is set.
        if (!isIE) {
            button.appendStyle("unicode-bidi: bidi-override" //$NON-NLS-1$
                    + "; direction: " + screenOrientation);//$NON-NLS-1$
        }

        if (captionType.equalsIgnoreCase("BOTH")) { //$NON-NLS-1$
            button
                    .setValue(convertBidi(fke.getCaption().trim(), true) + " (" + convertBidi(fke.getItem(), false) + ")");//$NON-NLS-1$ //$NON-NLS-2$
        }
        else if (captionType.equalsIgnoreCase("TOKEN")) { //$NON-NLS-1$
            button.setValue(convertBidi(fke.getItem(), false));
        }
        else {
            button.setValue(convertBidi(fke.getCaption().trim(), true));
        }

        button.render(buffer);
    }

    /**
     * Same steps as the function-key variant, with the item description as the caption and the
     * item as the token.
     */
    protected void drawItem(ListItemComponentElement lice, StringBuffer buffer) {

        ButtonElement button = htmlElementFactory.createButton(lice);
        button.setStyle("TEXT-ALIGN: " + align); //$NON-NLS-1$

        if (!isIE) {
            button.appendStyle("unicode-bidi: bidi-override" //$NON-NLS-1$
                    + "; direction: " + screenOrientation);//$NON-NLS-1$
        }

        if (captionType.equalsIgnoreCase("BOTH")) { //$NON-NLS-1$
            button
                    .setValue(convertBidi(lice.getDescription().trim(), true) + " (" + convertBidi(lice.getItem(), false) + ")"); //$NON-NLS-1$ //$NON-NLS-2$
        }
        else if (captionType.equalsIgnoreCase("TOKEN")) { //$NON-NLS-1$
            button.setValue(convertBidi(lice.getItem(), false));
        }
        else {
            button.setValue(convertBidi(lice.getDescription().trim(), true));
        }

        button.render(buffer);
    }

    /**
     * Converts one text for display and HTML-escapes it; null input returns null. With codepage
     * 420 the text first goes through ArabicDataExchange using dir and the Arabic options.
     * Captions then get symmetric swapping, reversal for dirText, the override mark and RTL
     * replacement handling. Tokens are reversed and marked only when dirWidget is set.
     */
    public String convertBidi(String in, boolean isCaption) {

        if (in == null) {
            return null;
        }

        StringBuffer out;

        // Symmetric swapping is requested only for rtl text with the context flag off, and numeric
        // swapping only for rtl text with the flag on.
        if (codepage == 420) {
            String tmp = "";
            tmp = HTMLElementBIDIFactory.ArabicDataExchange(in, dir.equals("ltr"), //$NON-NLS-1$
                    arabicOrientation, dir.equals("rtl") && !isSymmetricSwapping, //$NON-NLS-1$
                    dir.equals("rtl") && isNumericSwapping, settings.containsKey("dirText"), //$NON-NLS-1$ //$NON-NLS-2$
                    contextAttributes);

            out = new StringBuffer(tmp);
        }
        else {
            out = new StringBuffer(in);
        }

        /* convert text by ourselves no matter what */
        if (isCaption) {
            // For codepage 420 swapping is left to ArabicDataExchange, so it is done here only for
            // other codepages on an rtl screen.
            if (codepage != 420 && screenOrientation.equals("rtl")) { //$NON-NLS-1$
                HTMLWidgetUtilities.doSymSwap(out);
            }

            // Reversal happens before the mark is added, so the mark stays at the front.
            if (settings.containsKey("dirText")) { //$NON-NLS-1$
                out = HTMLWidgetUtilities.reverseWidget(out, false);
            }

            in = dirMarker + out.toString();
            in = HTMLWidgetUtilities.HandleRTLReplacement(in, false);
        }
        else {
            if (settings.containsKey("dirWidget")) { //$NON-NLS-1$
                in = dirMarker
                        + HTMLWidgetUtilities.reverseWidget(out.toString(), false);
            }
        }

        // Escaping runs last, after the marks are in place, as the factory's escapeHTML setting
        // directs.
        return HTMLWidgetUtilities.htmlEscape(htmlElementFactory.escapeHTML(), in);
    }
}
