/*
 * Renders function key, list item and URL links with bidirectional handling. drawHTML builds the
 * link factory and resolves three directions from the context and settings. ScreenOrient is the
 * plain orientation, dirText is that orientation flipped by the dirText setting, and the inherited
 * dir is flipped by the dir and dirWidget settings. Each drawItem reads these fields, so drawHTML
 * must run first. Each drawItem picks a caption, applies the Arabic exchange or the Hebrew
 * symmetric swap, optional reversal and RTL replacement, and then writes the link inside a bdo
 * element or after a direction override mark.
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
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.LinkWidget;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.Properties;

public class LinkWidgetBIDI
extends LinkWidget {
	
	private static final String CLASSNAME=
		"com.ibm.hats.transform.widgets.BIDI.LinkWidgetBIDI";
	
	private HTMLElementBIDIFactory htmlElementBIDIFactory = null;
	private String screen_orientation, arabicOrientation = null;
	private String runtimertl = null;
	private boolean isRuntime, isSymmetricSwapping, isNumericSwapping;
	private String ScreenOrient = null;
	private boolean isLinuxRuntime = false;
	private String dirText = null;
	
	public LinkWidgetBIDI(ComponentElement[] childElements, Properties settings) {
		super(childElements, settings);
	}

	public StringBuffer drawHTML() {
		
		// A new factory is built on each drawHTML call from the current context and settings;
		// every drawItem creates its link through it.
		htmlElementBIDIFactory = new HTMLElementBIDIFactory(
				contextAttributes, settings);
    	codepage = this.contextAttributes.getCodePage();
        
   		screen_orientation = new String((String) this.contextAttributes.get("screen_orientation"));
   		// Both Boolean attributes are unboxed, so they must be present in the context.
   		isSymmetricSwapping = ((Boolean) this.contextAttributes.get("symmetricSwapping")).booleanValue();
		isNumericSwapping = ((Boolean) this.contextAttributes.get("numericSwapping")).booleanValue();
		if (this.contextAttributes.get("arabicOrientation") != null)
			arabicOrientation = new String((String) this.contextAttributes.get("arabicOrientation"));
		runtimertl = this.contextAttributes.getRuntimeTextOrientation();
		// Runtime mode needs scripting enabled and a context that is not in Studio; it selects the
		// runtime orientation over the screen orientation.
		if ((this.contextAttributes.isScriptingDisabled() == false)
				&& ((this.contextAttributes instanceof StudioContextAttributes) == false || !((StudioContextAttributes)this.contextAttributes).isInStudio())) {
			isRuntime = true;
		}
		dir = new String("");
		if (isRuntime) {
			dir = new String(runtimertl);
		} else {
			dir = new String(screen_orientation);
		}
		ScreenOrient = dir.equals("ltr") ? "ltr" : "rtl";
		// The dirText field is the resolved direction flipped when the dirText setting exists. It
		// drives only the Arabic exchange.
		if (settings.containsKey("dirText"))
		{
			dirText = (dir.equals("ltr")) ? "rtl" : "ltr";
		}
		else
			dirText = new String(dir);
		// The condition is an exclusive or: it is true when exactly one of the dir and dirWidget
		// keys is present. For example, "dir" alone flips the direction, but both keys together
		// leave it unchanged. ScreenOrient and dirText are already derived, so this flip affects
		// only dir.
		if (settings.containsKey("dir") ? true ^ settings.containsKey("dirWidget") : settings.containsKey("dirWidget"))
		{
			dir = (dir.equals("ltr")) ? "rtl" : "ltr";
		}
		return super.drawHTML();
	}
	
    protected void drawItem(FunctionKeyComponentElement item, StringBuffer html) {
        String caption;
        LinkElement link = htmlElementBIDIFactory.createLink(item);
        String t2H = null;
        // BOTH uses the trimmed full caption, TOKEN uses the untrimmed item, and any other type
        // uses the trimmed caption.
        if (captionType.equalsIgnoreCase("BOTH")) {
            caption = new String(item.getFullCaption().trim());
        } else if (captionType.equalsIgnoreCase("TOKEN")) {
            caption = new String(item.getItem());
        } else {
            caption = new String(item.getCaption().trim());
        }
		// The Arabic exchange follows dirText, while the Hebrew swap below follows ScreenOrient.
		if (codepage == 420) {
			caption = HTMLElementBIDIFactory.ArabicDataExchange(caption,
					dirText.equals("ltr"), arabicOrientation, dirText
							.equals("rtl")
							&& !isSymmetricSwapping, dirText.equals("rtl")
							&& isNumericSwapping,
					settings.containsKey("dirText"), contextAttributes);
		}
		if ((codepage == 424 || codepage == 803)
				&& ScreenOrient.equals("rtl")) {
			StringBuffer txt = new StringBuffer(caption);
			HTMLWidgetUtilities.doSymSwap(txt);
			caption = txt.toString();
		}
        t2H = new String(caption);
        HTMLElement bdo = new HTMLElement("bdo");
		
		// Reversal, when dirText is set, runs before the RTL replacement.
		if (settings.containsKey("dirText"))
			t2H = (HTMLWidgetUtilities.reverseWidget(t2H, false)).toString();
		t2H = HTMLWidgetUtilities.HandleRTLReplacement(t2H, true);
		
		// In the bdo branch the bdo start tag is written first and its end tag after the link's
		// end tag, so the anchor is nested inside the bdo.
		if (isLinuxRuntime)
		{
			if (ScreenOrient.equals("rtl"))
				t2H =  new String(new StringBuffer().append('\u202E').append(t2H).toString());
			else
				t2H =  new String(new StringBuffer().append('\u202D').append(t2H).toString());
		}
		else {
			bdo.setAttribute("dir", ScreenOrient);
			bdo.render(html);
		}

		link.setContent(t2H);
        link.render(html);
        
        // Close A TAG
        link.renderEndTag(html);
        if (!isLinuxRuntime)
        	bdo.renderEndTag(html);
        
    }
    
    /**
     * Same pipeline as the function key item, except that the default caption is the trimmed
     * description.
     */
    protected void drawItem(ListItemComponentElement item, StringBuffer html) {
		LinkElement link = htmlElementBIDIFactory.createLink(item);
		String caption;
		String t2H = null;

		if (captionType.equalsIgnoreCase("BOTH")) {
			caption = new String(item.getFullCaption().trim());
		} else if (captionType.equalsIgnoreCase("TOKEN")) {
			caption = new String(item.getItem());
		} else {
			caption = new String(item.getDescription().trim());
		}
		
		if (codepage == 420) 
		{
			caption = HTMLElementBIDIFactory.ArabicDataExchange(caption,
					dirText.equals("ltr"), arabicOrientation, dirText
							.equals("rtl")
							&& !isSymmetricSwapping, dirText.equals("rtl")
							&& isNumericSwapping,
					settings.containsKey("dirText"), contextAttributes);
		}
		
		if ((codepage == 424 || codepage == 803)
				&& ScreenOrient.equals("rtl")) 
		{
			StringBuffer txt = new StringBuffer(caption);
			HTMLWidgetUtilities.doSymSwap(txt);
			caption = txt.toString();
		}
		
		t2H = new String(caption);
		HTMLElement bdo = new HTMLElement("bdo");
		if (settings.containsKey("dirText"))
			t2H = (HTMLWidgetUtilities.reverseWidget(t2H, false)).toString();
		t2H = HTMLWidgetUtilities.HandleRTLReplacement(t2H, true);
		
		if (isLinuxRuntime)
		{
			if (ScreenOrient.equals("rtl"))
				t2H =  new String(new StringBuffer().append('\u202E').append(t2H).toString());
			else
				t2H =  new String(new StringBuffer().append('\u202D').append(t2H).toString());
		}
		else 
		{
			bdo.setAttribute("dir", ScreenOrient);
			bdo.render(html);
		}

		link.setContent(t2H);
		link.render(html);

		// Close A TAG
		link.renderEndTag(html);

		if (!isLinuxRuntime)
			bdo.renderEndTag(html);
    }
    
    /**
     * Both the href and the link text go through the Arabic exchange for code page 420. Only the
     * text gets the Hebrew swap, reversal and RTL replacement.
     */
    protected void drawItem(URLComponentElement item, StringBuffer html) {
        LinkElement link = htmlElementBIDIFactory.createLink(item);
		String caption = link.getHref();
		String label = link.getContent();
        
        HsrBidiServices bidi = contextAttributes.getHsrBidiServices();
        
		if (codepage == 420) {
			label = HTMLElementBIDIFactory.ArabicDataExchange(label,
					dirText.equals("ltr"), arabicOrientation, dirText
							.equals("rtl")
							&& !isSymmetricSwapping, dirText.equals("rtl")
							&& isNumericSwapping,
					settings.containsKey("dirText"), contextAttributes);
			caption = HTMLElementBIDIFactory.ArabicDataExchange(caption,
					dirText.equals("ltr"), arabicOrientation, dirText
							.equals("rtl")
							&& !isSymmetricSwapping, dirText.equals("rtl")
							&& isNumericSwapping,
					settings.containsKey("dirText"), contextAttributes);
		}
		
        // The href is converted from visual to logical order with its direction taken from
        // screen_orientation, not from the resolved dir.
        if (bidi != null)
            caption = bidi.convertVisualToLogical(caption, 
            		screen_orientation.equals("ltr"), 
                    true, 
                    true);
        String t2H = null;
		if ((codepage == 424 || codepage == 803)
				&& ScreenOrient.equals("rtl")) {
			StringBuffer txt = new StringBuffer(label);
			HTMLWidgetUtilities.doSymSwap(txt);
			label = txt.toString();
		}
        t2H = new String(label);
		HTMLElement bdo = new HTMLElement("bdo");
		
		if (settings.containsKey("dirText"))
			t2H = (HTMLWidgetUtilities.reverseWidget(t2H, false)).toString();
		t2H = HTMLWidgetUtilities.HandleRTLReplacement(t2H, true);
		
		// URL links are always wrapped in bdo here, with no override-mark branch.
		bdo.setAttribute("dir", ScreenOrient);
		bdo.render(html);

		link.setContent(t2H);
		link.setHref(caption);
        link.render(html);
        
        // Close A TAG
        link.renderEndTag(html);
        bdo.renderEndTag(html);
    }



}
