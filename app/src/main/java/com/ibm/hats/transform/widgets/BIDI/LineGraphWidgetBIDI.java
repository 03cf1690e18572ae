/*
 * Adapts line graph labels and values to bidirectional text. drawHTML resolves the orientation,
 * picks a direction override mark and, for code page 420, loads the Arabic swapping options and
 * dir. The label getters and convertToValue read those fields, so they rely on drawHTML having set
 * them first. Each label gets the mark prefixed, plus an Arabic exchange or numeric swap for code
 * page 420. Values have Arabic-Indic digits mapped to ASCII before the base parsing.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.LineGraphWidget;
import com.ibm.hsr.screen.HsrBidiServices;

import java.util.Properties;

/**
 * A line-graph widget with BIDI support.
 */
public class LineGraphWidgetBIDI
        extends LineGraphWidget
{
	private static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.LineGraphWidgetBIDI";
	
    private String screenOrientation;
	private String dirMarker;
	private int codepage;
	private boolean isSymmetricSwapping, isNumericSwapping;
	private String arabicOrientation;
	private String dir;
    
    /**
     * Constructs a line graph-widget with the given settings.
     * @param childElements The child elements of this widget.
     * @param settings The settings associated with this widget.
     */
    public LineGraphWidgetBIDI(ComponentElement[] childElements,
            Properties settings)
    {
        super(childElements, settings);
    }

    /**
     * See Element.drawHTML()
     */
    public StringBuffer drawHTML() {
    	
    	boolean isScreenScripting = false;
    	// Inside Studio the screen_orientation attribute is used; otherwise runtimeRTL is used and
    	// must be non-null to be copied.
    	if ((contextAttributes instanceof StudioContextAttributes) && ((StudioContextAttributes)contextAttributes).isInStudio()){
    		isScreenScripting = true;
    	}
    	if (isScreenScripting)
    		this.screenOrientation = (String)this.getContextAttribute("screen_orientation");
    	else
    		this.screenOrientation = new String((String) this.getContextAttribute("runtimeRTL"));

		// The mark is U+202E (right-to-left override) for "rtl" and U+202D (left-to-right
		// override) for anything else.
		dirMarker = screenOrientation.equals("rtl") ? "\u202e" : "\u202d";
		codepage = this.contextAttributes.getCodePage();
		
		if (codepage == 420) {
			this.isSymmetricSwapping = ((Boolean) this.getContextAttribute("symmetricSwapping"))
					.booleanValue();
			this.isNumericSwapping = ((Boolean) this.getContextAttribute("numericSwapping")).booleanValue();
			this.arabicOrientation = (String) this.getContextAttribute("arabicOrientation");
			// dir is set only for code page 420, and it is read only in code page 420 branches.
			if (settings.containsKey("dirText"))
				dir = (screenOrientation.equals("ltr")) ? "rtl" : "ltr";
			else
				dir = screenOrientation;
		}

		return super.drawHTML();
    }
    
    public String[] getDataSetLabels() {
		String[] dataSetLabels = super.getDataSetLabels();
		for (int i = 0; i < dataSetLabels.length; i++) {
			
			// With dirText, labels get a symmetric swap only outside code page 420 and only on an
			// rtl screen.
			if (settings.containsKey("dirText"))
			{
				StringBuffer txt = new StringBuffer(dataSetLabels[i]);
				if(!(codepage == 420) && screenOrientation.equals("rtl"))
					HTMLWidgetUtilities.doSymSwap(txt);
	        	dataSetLabels[i] = txt.toString();
			}
			
			dataSetLabels[i] = new StringBuffer().append(dirMarker).append(
					dataSetLabels[i]).toString();
			
			// The Arabic exchange runs after the mark is prefixed, so the mark is part of its
			// input.
			if (codepage == 420) {
				dataSetLabels[i] = HTMLElementBIDIFactory.ArabicDataExchange(
						dataSetLabels[i], dir.equals("ltr"), arabicOrientation,
						dir.equals("rtl") && !isSymmetricSwapping,
						dir.equals("rtl") && isNumericSwapping,
						settings.containsKey("dirText"), contextAttributes);
			}
		}


		return dataSetLabels;
	}

    /**
     * Converts the given text to a double. The text is expected to contain a number.  
     * @param text The text to be converted to a number.
     * @return The text as a double.
     */
    protected double convertToValue(String text) {
		if (codepage == 420) { // Arabic-Indic digits to ASCII digits
			char[] ch = text.toCharArray();
			for (int i = 0; i < ch.length; i++){
				if (ch[i] >= '\u0660' && ch[i] <= '\u0669'){
					ch[i] -= 1584;
				}
			}
			text = new String(ch);
		}
		return super.convertToValue(text);
	}
    

    public String[] getDataPointLabels() {
		String[] dataPointLabels = super.getDataPointLabels();
		for (int i = 0; i < dataPointLabels.length; i++) {
			dataPointLabels[i] = new StringBuffer().append(dirMarker).append(
					dataPointLabels[i]).toString();
			// Point labels get a numeric swap only when both code page 420 and the numericSwapping
			// option hold.
			if (codepage == 420
					&& isNumericSwapping) {
				dataPointLabels[i] = HTMLElementBIDIFactory
						.numSwap(dataPointLabels[i]);
			}
		}
		return dataPointLabels;
	}
    
	/**
	 * With a marker, only the mark is prefixed. Without one, the text is converted from visual to
	 * logical order when bidi services exist, and returned as is when they do not.
	 */
	public String convertBidi(String text, boolean withMarker) {
		if (withMarker)
			return new StringBuffer().append(dirMarker).append(text).toString();
		HsrBidiServices bidi = contextAttributes.getHsrBidiServices();
		if (bidi != null)
			return bidi.convertVisualToLogical(text, true, true);

		return text;
	}

}
