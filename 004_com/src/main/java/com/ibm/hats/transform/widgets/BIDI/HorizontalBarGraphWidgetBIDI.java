package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.HorizontalBarGraph;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.HorizontalBarGraphWidget;

import java.io.File;
import java.util.Properties;

/**
 * BIDI version of the HorizontalBarGraphWidget class
 */
public class HorizontalBarGraphWidgetBIDI extends HorizontalBarGraphWidget
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	// BIDI: Code page defined in the host properties.
	private int codepage;
	// BIDI: Screen orientation (ltr, rtl)
	private String screenOrientation;
	// BIDI: LRM or RLM
	private String dirMarker;
	// BIDI: Symmetric Swapping
	private boolean isSymmetricSwapping;
	// BIDI: Numeric Swapping
	private boolean isNumericSwapping;
	// BIDI: Arabic Orientation
	private String arabicOrientation;
	private String dir;
	
	/**
	 * BIDI implementation of horizontal bar graph widget.
	 * @param componentElements component elements
	 * @param settings settings.
	 */
	public HorizontalBarGraphWidgetBIDI(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);
	}

	/**
	 * Render a bar graph in HTML.
	 * @return drawn widget
	 */
	public StringBuffer drawHTML()
	{
		// Orientation and code page are re-read on every draw, so the same instance follows the
		// current screen and context.
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
		if (inStudio)
			screenOrientation = (String) getContextAttribute("screen_orientation");
		else
			screenOrientation = new String((String) getContextAttribute("runtimeRTL"));
		// U+202E and U+202D are right-to-left and left-to-right override characters; every label
		// and caption is prefixed with one of them.
		dirMarker = (screenOrientation.equals("rtl")) ? "\u202e" : "\u202d";
		// Auto-unboxing throws NullPointerException if no "codepage" attribute is present; there
		// is no default here.
		codepage = ((Integer) getContextAttributes().get("codepage"));
		// Swapping flags, Arabic orientation and dir are set only for code page 420; for other
		// code pages they keep their last or default values and must not be read.
		if (codepage == 420)
		{
			isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue();
			isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping")).booleanValue();
			arabicOrientation = (String) getContextAttribute("arabicOrientation");

			// With "dirText" set, the text direction is the opposite of the screen, e.g. an "ltr"
			// screen gives dir "rtl".
			if (settings.containsKey("dirText"))
				dir = (screenOrientation.equals("ltr")) ? "rtl" : "ltr";
			else
				dir = screenOrientation;

		}

		StringBuffer screen = new StringBuffer();

		HorizontalBarGraph hbg = new HorizontalBarGraph(this, settings);
		// The "swap" suffix makes the graph use orientation "rtlswap" or "ltrswap" when Arabic
		// numeric swapping is on.
		if (codepage == 420 && isNumericSwapping)
			hbg.setScreenOrientation(screenOrientation + "swap");
		else
			hbg.setScreenOrientation(screenOrientation);
		// The image has to be painted before the img tag is built, because the tag uses the file
		// name.
		File imageFile = hbg.paintJPG("HorizontalBarGraph");

		String imagePathName = getVirtualImagePathName();
		String alternateText = getAlternateText();
		String alternateTextAttribute = "";
		if (alternateText != null)
		{
			alternateTextAttribute =
				new StringBuffer().
					append("alt=\"").
					append(getAlternateText()).
					append("\"").
					toString();
		}
		// With no virtual image path the src attribute is left empty, although the image is still
		// painted.
		screen.append(
			new StringBuffer()
				.append("<img src=\"")
				.append(
					(imagePathName != null)
						? new StringBuffer().append(imagePathName).append(File.separator).append(imageFile.getName()).toString()
						: "")
				.append("\" ")
				.append(alternateTextAttribute)
				.append(" />").toString());

		return screen;
	}
	
    /**
     * Get the labels for each data set.
     * @return data set labels.
     */
	public String[] getDataSetLabels()
    {
        // JPDA-BIDI BEGIN: reverse text for hex/ltr case
        String[] bidiLabels = super.getDataSetLabels();
        // Labels are changed in place in the array returned by the superclass.
        for (int i = 0; i < bidiLabels.length; i++) {
            if (settings.containsKey("dirText"))
            { // JPDA-BIDI BPH: print visual text
                StringBuffer out = new StringBuffer(bidiLabels[i]);
                // For non-Arabic code pages on an rtl screen, symmetric characters are swapped
                // before reversing, so mirrored pairs such as brackets stay correct after the
                // reversal.
                if (codepage != 420 && screenOrientation.equals("rtl"))
                    HTMLWidgetUtilities.doSymSwap(out);
                out = out.reverse();
                bidiLabels[i] = out.toString();
            }
            // The dir used here is the one set in drawHTML for code page 420; drawHTML must run
            // first.
            if (codepage == 420)
                bidiLabels[i] = HTMLElementBIDIFactory.ArabicDataExchange(bidiLabels[i], dir.equals("ltr") ? true : false, arabicOrientation,
                    (dir.equals("rtl") && !isSymmetricSwapping) ? true : false, dir.equals("rtl") && isNumericSwapping);
            // JPDA-BIDI END: reverse text for hex/ltr case
            // Put proper LRM or RLM in front
            bidiLabels[i] = dirMarker + bidiLabels[i];
        }
        return bidiLabels;
    }
    
    /**
     * Convert the specified data into a number so that it can be plotted.
     * @param rawData raw data
     * @return converted data
     */
	protected double convertToValue(String rawData)
    {
        // Arabic-Indic digits U+0660..U+0669 minus 1584 (0x630) give ASCII '0'..'9', e.g. 0x0663
        // becomes 0x33, '3', so the superclass can parse them.
        if (codepage == 420)
        { // JPDA-BIDI BEGIN: Arabic Numeric Shaping
            char[] ch = rawData.toCharArray();
            for (int i = 0; i < ch.length; i++)
            {
                if (ch[i] >= 0x0660 && ch[i] <= 0x0669)
                    ch[i] -= 1584;
            }
            rawData = new String(ch); // JPDA-BIDI END: Arabic Numeric Shaping
        }

        return super.convertToValue(rawData);
    }
	
	/**
	 * Get the labels for each data point. 
	 * @return labels for each data point.
	 */
	public String[] getDataPointLabels()
    {
        // The marker is added before numSwap, so numSwap sees the marker as part of the label.
        String[] bidiLabels = super.getDataPointLabels();
        for (int i = 0; i < bidiLabels.length; i++)
        {
            bidiLabels[i] = dirMarker + bidiLabels[i];
            if (codepage == 420 && isNumericSwapping)
                bidiLabels[i] = HTMLElementBIDIFactory.numSwap(bidiLabels[i]);
        }
        return bidiLabels;
    }
    
    /**
     * Convert the caption text into bidi support.
     * @param caption caption
     * @return converted caption.
     */
	public String convertBidi(String caption)
	{
		// Returns the marker followed by the caption; a null caption is appended as the text
		// "null".
		String temp = new StringBuffer()
			.append(dirMarker)
			.append(caption).toString();
		return temp;
	}

}
