/*
 * Renders radio buttons with bidirectional handling. drawHTML resolves the orientation, defaulting
 * to "ltr" when it is missing, loads the Arabic options for code page 420, and sets the dir
 * attribute and the direction override mark. insertDir applies that attribute to elements.
 * convertBidi runs the Arabic exchange for code page 420 and hands the rest to the shared utility,
 * using the fields that drawHTML set.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.RadioButtonWidget;

import java.util.Properties;

/**
 * A RadioButton HTML widget implementation.
 */
public class RadioButtonWidgetBIDI extends RadioButtonWidget {

	private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.RadioButtonWidgetBIDI";
	private String dirMarker = "";
	private int codepage;
	private boolean isSymmetricSwapping, isNumericSwapping;
	private String arabicOrientation;
	private String dir;
	/**
	 * Empty until drawHTML resolves it, so insertDir before then sets an empty dir.
	 */
	private String dirAttribute = "";
	private String screenOrientation;

    /**
     * Constructs a RadioButton. 
     * 
     * @param childElements
     *            The elements contained within this element.
     * @param settings
     *            The settings associated with the element.
     */
    public RadioButtonWidgetBIDI(ComponentElement[] childElements,
            Properties settings)
    {
        super(childElements, settings);
    }
    
    /**
     * Indicates whether a table should be rendered.
     * 
     * @return true as radio buttons are drawn with widgets.
     */
    protected boolean renderTable()
    {
        return true;
    }
    public void insertDir(HTMLElement html)
    {

       html.setDir(dirAttribute);
    
    }
    
    public StringBuffer drawHTML() {
    	boolean isScreenScripting = false;
    	if ((contextAttributes instanceof StudioContextAttributes) && ((StudioContextAttributes)contextAttributes).isInStudio()){
    		isScreenScripting = true;
    	}
    	if (isScreenScripting)
    		this.screenOrientation = (String)this.getContextAttribute("screen_orientation");
    	else
    		this.screenOrientation = (String)this.getContextAttribute("runtimeRTL");
    	// A missing orientation falls back to "ltr" here, so the equals calls below cannot fail on
    	// null.
    	if (screenOrientation == null)
    		this.screenOrientation = "ltr";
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
    	// Exactly one of the dir and dirWidget keys flips the attribute; otherwise it copies the
    	// orientation value as is.
    	if (settings.containsKey("dir") ? true ^ settings.containsKey("dirWidget") : settings.containsKey("dirWidget"))
			dirAttribute = (screenOrientation.equals("rtl")) ? "ltr" : "rtl";
		else
			dirAttribute = screenOrientation;
		// The mark is U+202E for "rtl" and U+202D for any other orientation.
		dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d";
		return super.drawHTML();
	}
	
	/**
	 * Null returns null. Code page 420 text is exchanged first, then the shared conversion gets
	 * the mark, settings, orientation and code page.
	 */
	public String convertBidi(String text, boolean withMarker) {
		if (text == null)
			return null;
		if (codepage == 420) {
			text = HTMLElementBIDIFactory.ArabicDataExchange(text, dir
					.equals("ltr"), arabicOrientation, dir.equals("rtl")
					&& !isSymmetricSwapping, dir.equals("rtl")
					&& isNumericSwapping, settings.containsKey("dirText"),
					contextAttributes);
		}
		return HTMLWidgetUtilities.convertBidi(text, contextAttributes,
				withMarker, dirMarker, settings, screenOrientation, codepage);
	}
}
