/*
 * Renders function-key, list-item and URL links with bidirectional text handling. drawHTML builds
 * a BiDi element factory from the context and settings. It also derives three directions: dir for
 * the widget, dirText for caption text and ScreenOrient for the bdo wrapper. It then delegates to
 * the parent. The drawItem overrides need that factory and those fields, so they depend on
 * drawHTML having run. Each item's text gets Arabic data exchange for codepage 420, or symmetric
 * swapping for codepages 424 and 803 on rtl screens, optional reversal for dirText, and is then
 * wrapped in a bdo element or, for function keys and list items on a Linux runtime, prefixed with
 * an override mark.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FunctionKeyComponentElement;
import com.ibm.hats.transform.elements.ListItemComponentElement;
import com.ibm.hats.transform.elements.URLComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.LinkElement;
import com.ibm.hats.transform.widgets.BasicLinkWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.Properties;

public class BasicLinkWidgetBIDI
        extends BasicLinkWidget {
    private final static String COPYRIGHT = "© Copyright IBM Corp. 2007, 2011."; //$NON-NLS-1$

    private final static String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.BasicLinkWidgetBIDI"; //$NON-NLS-1$

    /**
     * Null until drawHTML creates it; a fresh factory is built on every drawHTML.
     */
    protected HTMLElementBIDIFactory htmlElementBIDIFactory = null;

    /**
     * Always read from the screen_orientation attribute, whatever the mode. The URL item uses it
     * as the direction for converting the href.
     */
    protected String screenOrientation;

    protected boolean isSymmetricSwapping;

    protected boolean isNumericSwapping;

    protected String arabicOrientation = null;

    /**
     * Runtime text orientation from the context; it becomes the base direction when isruntime is
     * true.
     */
    protected String runtimertl = null;

    /**
     * True when scripting is allowed and the context is not in the studio.
     */
    protected boolean isruntime = false;

    /**
     * The base direction reduced to "ltr" or "rtl", where anything other than "ltr" counts as
     * "rtl". It is fixed before the dir/dirWidget flip and sets the bdo direction and the choice
     * of override mark.
     */
    protected String ScreenOrient = null;

    /**
     * Selects the override-mark prefix instead of the bdo wrapper for function-key and list-item
     * links.
     */
    protected boolean isLinuxRuntime = false;

    /**
     * Direction of the caption text; opposite to the widget direction when
     * the dirText setting is present.
     */
    protected String dirText = null;

    public BasicLinkWidgetBIDI(ComponentElement[] ce, Properties settings) {
        super(ce, settings);
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.widgets.BasicLinkWidget#drawHTML()
     */
    public StringBuffer drawHTML() {

        // BiDi element factory used to create the links
        htmlElementBIDIFactory = new HTMLElementBIDIFactory(this.contextAttributes, this.settings);

        // CSS overrides and the style setting go to the factory so that the links it creates carry
        // them.
        htmlElementBIDIFactory.setCSSMapping(HTMLWidgetUtilities
                .processCSSOverrides(this.settings));
        htmlElementBIDIFactory.setStyleOverrides(this.settings.getProperty("style")); //$NON-NLS-1$

        codepage = contextAttributes.getCodePage();

        screenOrientation = new String(
                (String) contextAttributes.get("screen_orientation")); //$NON-NLS-1$

        // These flags are read for every codepage, so the context must hold Boolean values for
        // both keys.
        isSymmetricSwapping = ((Boolean) contextAttributes.get("symmetricSwapping")).booleanValue(); //$NON-NLS-1$
        isNumericSwapping = ((Boolean) contextAttributes.get("numericSwapping")).booleanValue(); //$NON-NLS-1$

        // arabicOrientation stays null when the attribute is missing.
        if (contextAttributes.get("arabicOrientation") != null) { //$NON-NLS-1$
            arabicOrientation = new String(
                    (String) contextAttributes.get("arabicOrientation")); //$NON-NLS-1$
        }

        runtimertl = contextAttributes.getRuntimeTextOrientation();

        // scripting is permitted and this is a runtime
        if (!contextAttributes.isScriptingDisabled()
                && !(contextAttributes instanceof StudioContextAttributes && ((StudioContextAttributes) this.contextAttributes)
                        .isInStudio())) {
            isruntime = true;
        }
        isLinuxRuntime = contextAttributes.isInLinuxOS();

        dir = new String(""); //$NON-NLS-1$

        // At runtime the base comes from the runtime text orientation; in the studio, or with
        // scripting disabled, it comes from screen_orientation.
        if (isruntime) {
            dir = new String(runtimertl);
        }
        else {
            dir = new String(screenOrientation);
        }

        // From here on, ScreenOrient keeps the unflipped base direction.
        ScreenOrient = (dir.equals("ltr")) ? "ltr" : "rtl"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

        // dirText is derived from the base before the flip below, so dir/dirWidget never change
        // the caption direction.
        if (settings.containsKey("dirText")) { //$NON-NLS-1$
            dirText = (dir.equals("ltr")) ? "rtl" : "ltr"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        }
        else {
            dirText = new String(dir);
        }

        // Flips only the widget direction when exactly one of dir and dirWidget is set. Example:
        // base rtl with only dirWidget and no dirText gives ScreenOrient "rtl", dirText "rtl" and
        // dir "ltr".
        if (settings.containsKey("dir") ^ settings.containsKey("dirWidget")) { //$NON-NLS-1$ //$NON-NLS-2$
            dir = (dir.equals("ltr")) ? "rtl" : "ltr"; //$NON-NLS-1$ //$NON-NLS-2$//$NON-NLS-3$
        }

        // The parent renders with the state set above.
        return super.drawHTML();
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.widgets.BasicLinkWidget#drawItem(com.ibm.hats.transform.elements.FunctionKeyComponentElement, java.lang.StringBuffer)
     */
    protected void drawItem(FunctionKeyComponentElement fkce, StringBuffer buffer) {
        LinkElement element = htmlElementBIDIFactory.createLink(fkce);

        String BIDItext = null;

        if (captionType.equalsIgnoreCase("BOTH")) { //$NON-NLS-1$
            BIDItext = new String(fkce.getFullCaption().trim());
        }
        else if (captionType.equalsIgnoreCase("TOKEN")) { //$NON-NLS-1$
            BIDItext = new String(fkce.getItem());
        }
        else {
            BIDItext = new String(fkce.getCaption().trim());
        }

        // The Arabic conversion follows dirText, not dir. Symmetric swapping is requested only for
        // rtl text with the flag off, and numeric swapping only for rtl text with the flag on.
        if (codepage == 420) {
            BIDItext = HTMLElementBIDIFactory.ArabicDataExchange(BIDItext, dirText.equals("ltr"), //$NON-NLS-1$
                    arabicOrientation, dirText.equals("rtl") && !isSymmetricSwapping, //$NON-NLS-1$
                    dirText.equals("rtl") && isNumericSwapping, settings.containsKey("dirText"), //$NON-NLS-1$ //$NON-NLS-2$
                    contextAttributes);
        }

        // Codepages 424 and 803 get symmetric swapping here only when the base direction is rtl.
        if ((codepage == 424 || codepage == 803) && (ScreenOrient.equals("rtl"))) { //$NON-NLS-1$
            StringBuffer temp = new StringBuffer(BIDItext);
            HTMLWidgetUtilities.doSymSwap(temp);
            BIDItext = temp.toString();
        }

        HTMLElement bdoElement = new HTMLElement("bdo"); //$NON-NLS-1$

        // Reversal comes before RTL replacement and before any mark is added, so the mark stays in
        // front.
        if (settings.containsKey("dirText")) {//$NON-NLS-1$
            BIDItext = HTMLWidgetUtilities.reverseWidget(BIDItext, false).toString();
        }

        // Handle LRO and RLO characters within hats analysis define.
        BIDItext = HTMLWidgetUtilities.HandleRTLReplacement(BIDItext, true);

        // The open and close steps both test isLinuxRuntime, so the bdo start and end tags are
        // written as a pair or not at all.
        if (isLinuxRuntime) {
            // prefix with right-to-left / left-to-right override mark instead of a bdo element
            BIDItext = (ScreenOrient.equals("rtl")) ? (new String("\u202e"//$NON-NLS-1$
                    + BIDItext)) : (new String("\u202d" + BIDItext));
        }
        else {
            bdoElement.setAttribute("dir", ScreenOrient); //$NON-NLS-1$
            bdoElement.render(buffer);
        }

        // The converted text replaces whatever content the factory gave the link.
        element.setContent(BIDItext);
        element.render(buffer);
        element.renderEndTag(buffer);

        if (!isLinuxRuntime) {
            bdoElement.renderEndTag(buffer);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.widgets.BasicLinkWidget#drawItem(com.ibm.hats.transform.elements.ListItemComponentElement, java.lang.StringBuffer)
     */
    protected void drawItem(ListItemComponentElement lice, StringBuffer buffer) {
        LinkElement element = htmlElementBIDIFactory.createLink(lice);

        String BIDItext = null;

        if (captionType.equalsIgnoreCase("BOTH")) { //$NON-NLS-1$
            BIDItext = new String(lice.getFullCaption().trim());
        }
        else if (captionType.equalsIgnoreCase("TOKEN")) { //$NON-NLS-1$
            BIDItext = new String(lice.getItem());
        }
        else {
            BIDItext = new String(lice.getDescription().trim());
        }

        if (codepage == 420) {
            BIDItext = HTMLElementBIDIFactory.ArabicDataExchange(BIDItext, dirText.equals("ltr"), //$NON-NLS-1$
                    arabicOrientation, dirText.equals("rtl") && !isSymmetricSwapping, //$NON-NLS-1$
                    dirText.equals("rtl") && isNumericSwapping, settings.containsKey("dirText"), //$NON-NLS-1$ //$NON-NLS-2$
                    contextAttributes);
        }

        if ((codepage == 424 || codepage == 803) && (ScreenOrient.equals("rtl"))) { //$NON-NLS-1$
            StringBuffer temp = new StringBuffer(BIDItext);
            HTMLWidgetUtilities.doSymSwap(temp);
            BIDItext = temp.toString();
        }

        HTMLElement bdoElement = new HTMLElement("bdo"); //$NON-NLS-1$

        if (settings.containsKey("dirText")) {//$NON-NLS-1$
            BIDItext = HTMLWidgetUtilities.reverseWidget(BIDItext, false).toString();
        }

        // Handle LRO and RLO characters within hats analysis define.
        BIDItext = HTMLWidgetUtilities.HandleRTLReplacement(BIDItext, true);

        if (isLinuxRuntime) {
            // prefix with right-to-left / left-to-right override mark instead of a bdo element
            BIDItext = (ScreenOrient.equals("rtl")) ? (new String("\u202e"//$NON-NLS-1$
                    + BIDItext)) : new String("\u202d" + BIDItext);
        }
        else {
            bdoElement.setAttribute("dir", ScreenOrient); //$NON-NLS-1$
            bdoElement.render(buffer);
        }

        element.setContent(BIDItext);
        element.render(buffer);
        element.renderEndTag(buffer);

        if (!isLinuxRuntime) {
            bdoElement.renderEndTag(buffer);
        }
    }

    /* (non-Javadoc)
     * @see com.ibm.hats.transform.widgets.BasicLinkWidget#drawItem(com.ibm.hats.transform.elements.URLComponentElement, java.lang.StringBuffer)
     */
    protected void drawItem(URLComponentElement urlce, StringBuffer buffer) {
        LinkElement element = htmlElementBIDIFactory.createLink(urlce);

        String strHref = element.getHref();
        String strContent = element.getContent();

        HsrBidiServices hsrBidi = contextAttributes.getHsrBidiServices();

        if (codepage == 420) {
            strContent = HTMLElementBIDIFactory.ArabicDataExchange(strContent, dirText.equals("ltr"), //$NON-NLS-1$
                    arabicOrientation, dirText.equals("rtl") && !isSymmetricSwapping, //$NON-NLS-1$
                    dirText.equals("rtl") && isNumericSwapping, settings.containsKey("dirText"), //$NON-NLS-1$ //$NON-NLS-2$
                    contextAttributes);

            strHref = HTMLElementBIDIFactory.ArabicDataExchange(strHref, dirText.equals("ltr"), //$NON-NLS-1$
                    arabicOrientation, dirText.equals("rtl") && !isSymmetricSwapping, //$NON-NLS-1$
                    dirText.equals("rtl") && isNumericSwapping, settings.containsKey("dirText"), //$NON-NLS-1$ //$NON-NLS-2$
                    contextAttributes);
        }

        // The href conversion uses screen_orientation as its direction, not dirText or
        // ScreenOrient, and is skipped when the context returns no BiDi services.
        if (hsrBidi != null) {
            strHref = hsrBidi.convertVisualToLogical(strHref, screenOrientation.equals("ltr"), //$NON-NLS-1$
                    true, true);
        }

        if ((codepage == 424 || codepage == 803) && ScreenOrient.equals("rtl")) { //$NON-NLS-1$
            StringBuffer temp = new StringBuffer(strContent);
            HTMLWidgetUtilities.doSymSwap(temp);
            strContent = temp.toString();
        }

        HTMLElement bdoElement = new HTMLElement("bdo"); //$NON-NLS-1$

        if (settings.containsKey("dirText")) {//$NON-NLS-1$
            strContent = HTMLWidgetUtilities.reverseWidget(strContent, false).toString();
        }

        // Handle LRO and RLO characters within hats analysis define.
        strContent = HTMLWidgetUtilities.HandleRTLReplacement(strContent, true);

        // Unlike the other two items, URL links are always wrapped in a bdo element, including on
        // Linux.
        bdoElement.setAttribute("dir", ScreenOrient); //$NON-NLS-1$
        bdoElement.render(buffer);

        element.setContent(strContent);
        element.setHref(strHref);
        element.render(buffer);
        element.renderEndTag(buffer);
        bdoElement.renderEndTag(buffer);
    }
}
