/*
 * Renders label text for screens that may run right to left. drawHTML must run before
 * drawSelection, because it resolves the text direction from the context, stores it in fields that
 * drawSelection reads, and sets the inherited dirWidget. In drawSelection, each text element is
 * processed in order: Arabic data exchange for code page 420, or a symmetric swap for code pages
 * 424 and 803 on an rtl screen; an optional reversal; and RTL replacement. The result is either
 * prefixed with a direction override mark or wrapped in a bdo element, and then handed to the base
 * label drawing.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.TextComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.html.HTMLElementFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.LabelWidget;
import com.ibm.hsr.screen.CommonScreenFunctions;

import java.util.Properties;

/**
 * A label BIDI HTML widget.
 */
public class LabelWidgetBIDI extends LabelWidget {
	public static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.LabelWidgetBIDI";
	public static final String PROPERTY_TRIM = "trim";
		
	private HTMLElementFactory htmlElementFactory = null;
	private String screen_orientation, arabicOrientation = null;
	private String runtimertl = null;
	private boolean isScreenScripting, isSymmetricSwapping, isNumericSwapping;
	private String screenOrientation = null;
	private boolean isLinuxRuntime = false;
	private String dir = null;
	
    /**
     * Constructs a new label widget.
     * 
     * @param childElements The child elements of this widget.
     * @param settings The settings associated with this widget.
     */
    public LabelWidgetBIDI(ComponentElement[] childElements,
            Properties settings)
    {
        super(childElements, settings);
        // The settings override only trim, style class and style; trim defaults to false when its
        // key is absent.
        if (settings != null)
        {
        	trim = CommonScreenFunctions.getSettingProperty_boolean(settings,
        			PROPERTY_TRIM, false);
        	styleClass = settings
					.getProperty(HTMLWidgetUtilities
							.getStyleClassPropertyName("label"));
        	style = settings.getProperty("style");
        }
    }

    /**
     * See Element.drawHTML()
     */
    public StringBuffer drawHTML() {
    	htmlElementFactory = HTMLElementFactory.newInstance(
                contextAttributes, settings);
    	codepage = contextAttributes.getCodePage();
        
		// The screen_orientation attribute must be present, because copying a null String throws
		// NullPointerException; the same holds for the two Boolean attributes unboxed below.
		screen_orientation = new String((String) contextAttributes.get("screen_orientation"));
		isSymmetricSwapping = (Boolean) contextAttributes.get("symmetricSwapping");
		isNumericSwapping = (Boolean) contextAttributes.get("numericSwapping");
		if (contextAttributes.get("arabicOrientation") != null)
			arabicOrientation = new String((String) contextAttributes.get("arabicOrientation"));
		runtimertl = contextAttributes.getRuntimeTextOrientation();
		// Scripting counts as on only when it is not disabled and the context is not a Studio one
		// in Studio; then the runtime orientation is used, otherwise the screen orientation.
		if ((contextAttributes.isScriptingDisabled() == false)
				&& ((contextAttributes instanceof StudioContextAttributes) == false || !((StudioContextAttributes) contextAttributes)
						.isInStudio())) {
			isScreenScripting = true;
		}
		dir = new String("");
		if (isScreenScripting) {
			dir = new String(runtimertl);
		} else {
			dir = new String(screen_orientation);
		}
		// Any value other than "ltr" is treated as rtl.
		screenOrientation = dir.equals("ltr") ? "ltr" : "rtl";
		// The dirText setting flips dir but not screenOrientation. For example, runtime "rtl" with
		// dirText gives dir "ltr" while screenOrientation stays "rtl".
		if (settings.containsKey("dirText"))
			dir = (dir.equals("ltr")) ? "rtl" : "ltr";
		dirWidget = new String(dir);
        return super.drawHTML();
    }

    protected void drawSelection(TextComponentElement textComponentElement,
			StringBuffer html) {
		
		String text = textComponentElement.getText();
		// Code page 420 text goes through the Arabic exchange using the resolved dir. The swapping
		// flags take effect only when dir is "rtl".
		if (codepage == 420) {
			text = HTMLElementBIDIFactory.ArabicDataExchange(text,
					dir.equals("ltr"), arabicOrientation, dir.equals("rtl")
							&& !isSymmetricSwapping, dir.equals("rtl")
							&& isNumericSwapping,
					settings.containsKey("dirText"), contextAttributes);
		}
		// The Hebrew code pages test screenOrientation rather than dir, so dirText does not change
		// whether the swap happens.
		if ((codepage == 424 || codepage == 803)
				&& screenOrientation.equals("rtl")) {
			StringBuffer txt = new StringBuffer(text);
			HTMLWidgetUtilities.doSymSwap(txt);
			text = txt.toString();
		}
		HTMLElement bdo = new HTMLElement("bdo");
		String temp2 = new StringBuffer(text).toString();
		// Reversal happens only with the dirText setting and always before the RTL replacement.
		if (settings.containsKey("dirText"))
			temp2 = (HTMLWidgetUtilities.reverseWidget(new StringBuffer(temp2), false)).toString();
		temp2 = HTMLWidgetUtilities.HandleRTLReplacement(new StringBuffer(temp2), true).toString();

		// In this branch the text gets U+202E (right-to-left override) or U+202D (left-to-right
		// override) in place of a bdo element.
		if (isLinuxRuntime) {
			if (screenOrientation.equals("rtl")) {
				temp2 = new String(new StringBuffer().append('\u202E').append(
						temp2).toString());
			}
			else {
				temp2 = new String(new StringBuffer().append('\u202D').append(
						temp2).toString());
			}
			
		}
		else
		{
			// The bdo start tag is written before the base class draws the text, and its end tag
			// after, so the label sits inside it.
			bdo.setAttribute("dir", screenOrientation);
			bdo.render(html);
		}
		
		// A fresh element carries the transformed text, so the base drawSelection renders that
		// text and not the original.
		textComponentElement = new TextComponentElement(temp2);
		super.drawSelection(textComponentElement, html);
		if (!isLinuxRuntime)
			bdo.renderEndTag(html);

	}

}
