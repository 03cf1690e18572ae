/*
 * Renders a popup with bidirectional handling. drawHTML resolves the orientation, the direction
 * override mark, the Arabic options for code page 420, and the dir attribute; insertDir and
 * convertBidi depend on those fields. convertBidi applies the Arabic exchange or a symmetric swap
 * and an optional reversal, then adds a mark or a logical-order conversion before the RTL
 * replacement.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.PopupWidget;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.Properties;

/**
 * 
 * A popup BIDI HTML widget implementation.
 *
 */
public class PopupWidgetBIDI extends PopupWidget implements HTMLRenderer {

	private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.PopupWidgetBIDI";
	private String dirMarker;
	private int codepage;
	private boolean isSymmetricSwapping, isNumericSwapping;
	private String arabicOrientation;
	private String dir;
	/**
	 * Stays "ltr" until drawHTML resolves it.
	 */
	private String dirAttribute = "ltr";
	private String screenOrientation;
	
	/**
	 * Constructs a PopupWidget. 
	 * 
	 * @param childElements
	 *            The elements contained within this element.
	 * @param settings
	 *            The settings associated with the element.
	 */
	public PopupWidgetBIDI(ComponentElement[] childElements, Properties settings)
	{
		super(childElements, settings);		
	}
	
    /**
     * Indicates whether a table should be rendered.
     * 
     * @return true as tables are rendered.
     */
    protected boolean renderTable() {
        return true;
    }

    public void insertDir(HTMLElement html) {
        html.setDir(dirAttribute);
    }
    
    public StringBuffer drawHTML() {
    	
    	boolean isScreenScripting = false;
    	if ((contextAttributes instanceof StudioContextAttributes) && ((StudioContextAttributes)contextAttributes).isInStudio()){
    		isScreenScripting = true;
    	}
    	// Inside Studio the screen_orientation attribute is used, otherwise runtimeRTL; a null
    	// value makes the equals call below throw.
    	if (isScreenScripting)
    		this.screenOrientation = (String)this.getContextAttribute("screen_orientation");
    	else
    		this.screenOrientation = (String)this.getContextAttribute("runtimeRTL");
		dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d";
		codepage = this.contextAttributes.getCodePage();
		if (codepage == 420) {
			this.isSymmetricSwapping = ((Boolean) this.getContextAttribute("symmetricSwapping"))
					.booleanValue();
			this.isNumericSwapping = ((Boolean) this.getContextAttribute("numericSwapping")).booleanValue();
			this.arabicOrientation = (String) this.getContextAttribute("arabicOrientation");
			if (settings.containsKey("dirText"))
				dir = (screenOrientation.equals("ltr")) ? "rtl" : "ltr";
			else
				dir = screenOrientation;
		}
		// The exclusive or of the dir and dirWidget keys flips the attribute; otherwise any
		// orientation other than "rtl" gives "ltr". For example, "rtl" with only dirWidget gives
		// "ltr".
		if (settings.containsKey("dir") ? true ^ settings.containsKey("dirWidget") : settings.containsKey("dirWidget"))
			dirAttribute = (screenOrientation.equals("rtl")) ? "ltr" : "rtl";
		else
			if (screenOrientation.equals("rtl"))
				dirAttribute = "rtl";
			else
				dirAttribute = "ltr";
			
		return super.drawHTML();
    }

	/**
	 * Null input returns null before any context lookup.
	 */
	public String convertBidi(String text, boolean withMarker) {
		if (text == null)
			return null;
		HsrBidiServices bidi = contextAttributes.getHsrBidiServices();
		StringBuffer displayBuffer = null;
		// Only code page 420 gets the Arabic exchange; the other code pages start from a plain
		// copy of the text.
		if (codepage == 420) 
		{
			String out = HTMLElementBIDIFactory.ArabicDataExchange(text, dir.equals("ltr"), arabicOrientation,
							dir.equals("rtl") && !isSymmetricSwapping, dir.equals("rtl") && isNumericSwapping,
							settings.containsKey("dirText"), contextAttributes);
			displayBuffer=new StringBuffer(out);
		}
		else
			displayBuffer=new StringBuffer(text);
		// Outside code page 420, an rtl screen gets a symmetric swap of the display buffer.
		if (!(codepage == 420) && screenOrientation.equals("rtl"))
			HTMLWidgetUtilities.doSymSwap(displayBuffer);
		if (settings.containsKey("dirText"))
			displayBuffer = HTMLWidgetUtilities.reverseWidget(displayBuffer, false);
		// With a marker, the mark prefixes the processed buffer. Without one, when bidi services
		// exist, the visual-to-logical result is prefixed with U+202D. With neither, text keeps
		// its original input value.
		if (withMarker)
			text = new StringBuffer().append(dirMarker).append(
					displayBuffer.toString()).toString();
		else if (bidi != null)
			text = new StringBuffer().append('\u202D').append(bidi.convertVisualToLogical(
					displayBuffer.toString(), true, true)).toString();
		// This widget passes false to the RTL replacement, where the label and link widgets pass
		// true.
		return HTMLWidgetUtilities.HandleRTLReplacement(text, false);
	}
	
}
