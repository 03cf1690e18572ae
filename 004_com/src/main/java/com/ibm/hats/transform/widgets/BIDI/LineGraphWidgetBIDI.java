package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.LineGraphWidget;

import java.util.Properties;

/**
 * A BIDI implementation of the LineGraphWidget class to render line graph HTML output.
 */
public class LineGraphWidgetBIDI extends LineGraphWidget
{
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	// BIDI: codepage defined on host properties
	private int codepage;
	// BIDI: screen orientation
	private String screenOrientation;
	// BIDI: LRM or RLM
	private String dirMarker;
	// BIDI: Thai & Arabic
	private boolean isSymmetricSwapping;
	private boolean isNumericSwapping;
	private String arabicOrientation; // : Arabic Exchange Orientation ("pp" or "bidi")
	private String dir;

	/*========================================================================
	 * Begin of Constructors
	 *========================================================================*/
	/**
	 * Create the BIDI line graph widget.
	 * @param componentElements
	 * @param settings
	 */
	public LineGraphWidgetBIDI(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);
	}
	/*========================================================================
	 * End of Constructors
	 *========================================================================*/

	/**
	 * Render the widget in HTML.
	 * @return drawn widget.
	 */
	public StringBuffer drawHTML()
	{
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
		if (inStudio)
			screenOrientation = (String) getContextAttribute("screen_orientation");
		else
			screenOrientation = new String((String) getContextAttribute("runtimeRTL"));
		dirMarker = (screenOrientation.equals("rtl")) ? "\u202e" : "\u202d";
		// Throws NullPointerException if "codepage" is missing, unlike the input widget, which
		// falls back to 37.
		codepage = ((Integer) getContextAttributes().get("codepage")).intValue();
		if (codepage == 420)
		{
			isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping")).booleanValue();
			isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping")).booleanValue();
			arabicOrientation = (String) getContextAttribute("arabicOrientation");

			if (settings.containsKey("dirText"))
				dir = (screenOrientation.equals("ltr")) ? "rtl" : "ltr";
			else
				dir = screenOrientation;

		}

		// The fields must be set before super.drawHTML, which calls the label, value and caption
		// hooks below.
		return super.drawHTML();

	}

	
	/**
	 * Same conversion as the horizontal bar graph: optional swap and reversal for "dirText", then
	 * the Arabic exchange, then the marker prefix.
	 */
	public String[] getDataSetLabels()
	{
		String[] bidiLabels = super.getDataSetLabels();

		for (int i = 0; i < bidiLabels.length; i++)
		{
			if (settings.containsKey("dirText"))
			{
				// JPDA-BIDI BEGIN: print visual text
				StringBuffer out = new StringBuffer(bidiLabels[i]);
				if (codepage != 420 && screenOrientation.equals("rtl"))
					HTMLWidgetUtilities.doSymSwap(out);
				out = out.reverse();
				bidiLabels[i] = out.toString();
			}
			if (codepage == 420)
				bidiLabels[i] = HTMLElementBIDIFactory.ArabicDataExchange(bidiLabels[i], dir.equals("ltr") ? true : false, arabicOrientation, (dir.equals("rtl") && !isSymmetricSwapping) ? true : false, dir.equals("rtl") && isNumericSwapping);
			// JPDA-BIDI END: reverse text for hex/ltr case
			// Put proper LRM or RLM in front
			bidiLabels[i] = dirMarker + bidiLabels[i];
		
		}
		return bidiLabels;
	}
	
	/**
	 * Arabic-Indic digits U+0660..U+0669 are mapped to ASCII by subtracting 1584, e.g. U+0665
	 * gives '5', before parsing.
	 */
	protected double convertToValue(String rawData)
	{
		if (codepage == 420)
		{
			// JPDA-BIDI BEGIN: Arabic Numeric Shaping
			char[] ch = rawData.toCharArray();
			for (int i = 0; i < ch.length; i++)
			{
				if (ch[i] >= 0x0660 && ch[i] <= 0x0669)
					ch[i] -= 1584;
			}
			rawData = new String(ch);
			// JPDA-BIDI END: Arabic Numeric Shaping
			
		}
		return super.convertToValue(rawData);
	}
	/**
	 * Get the datapoint labels for each data position. 
	 * @return data point labels.
	 */
	public String[] getDataPointLabels()
	{
		String[] bidiLabels = super.getDataPointLabels();

		for (int i = 0; i < bidiLabels.length; i++)
		{
			// The marker goes first and numSwap then runs on the prefixed string.
			bidiLabels[i] = dirMarker + bidiLabels[i];
			// ARABIC-BIDI: numeric swapping
			if (codepage == 420 && isNumericSwapping)
				bidiLabels[i] = HTMLElementBIDIFactory.numSwap(bidiLabels[i]);
		
		}
		return bidiLabels;
	}

	/**
	 * Put the LRM or RLM marker in front of the caption.
	 * @param caption caption
	 * @return converted caption.
	 */
	public String convertBidi(String caption) {
			// Returns the direction marker followed by the caption.
			String temp = new StringBuffer()
				.append(dirMarker)
				.append(caption).toString();
		return temp;
	}

}
