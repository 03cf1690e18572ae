package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.TransformationFunctions;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.VerticalBarGraph;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;
import com.ibm.hats.transform.widgets.VerticalBarGraphWidget;

import java.io.File;
import java.util.Properties;

/**
 * This is an implementation for a VerticalBarGraphWidget
 */
public class VerticalBarGraphWidgetBIDI extends VerticalBarGraphWidget
{
	private static final String Copyright = "(C) Copyright Example Vendor 2003.";

	private int codepage;

	/**
	 * screen orientation
	 */
	private String screenOrientation;

	/**
	 * Direction Marker
	 */
	private String dirMarker;

	private boolean isSymmetricSwapping;

	private boolean isNumericSwapping;

	private String arabicOrientation;

	private String dir;

	/**
	 * Constructor to create an instance of this class
	 * 
	 * @param componentElements
	 *            The componentElements with which this widget is associated
	 * @param settings
	 *            The properties (if any) associated with this widget
	 */
	public VerticalBarGraphWidgetBIDI(ComponentElement[] componentElements, Properties settings)
	{
		super(componentElements, settings);
	}

	/**
	 * This method reads the BIDI context attributes and draws the graph image
	 * @return StringBuffer containing the result of the drawn widget
	 */
	public StringBuffer drawHTML()
	{
		boolean inStudio = TransformationFunctions.isInStudio(contextAttributes);
		if (inStudio)
		{
			screenOrientation = (String) getContextAttribute("screen_orientation");
		}
		else
		{
			// The runtime path requires runtimeRTL to be non-null, since a null value throws when
			// the String is copied.
			screenOrientation = new String((String) getContextAttribute("runtimeRTL"));
		}
		dirMarker = screenOrientation.equals("rtl") ? "\u202E" : "\u202D";
		codepage = ((Integer) getContextAttributes().get("codepage")).intValue();
		if (codepage == 420)
		{
			isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
					.booleanValue();
			isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
					.booleanValue();
			arabicOrientation = (String) getContextAttribute("arabicOrientation");
			if (settings.containsKey("dirText"))
			{
				dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";
			}
			else
				dir = screenOrientation;
		}
		StringBuffer screen = new StringBuffer();
		VerticalBarGraph hbg = new VerticalBarGraph(this, settings);

		// The graph gets a "swap" suffix, for example "rtlswap", when Arabic numeric swapping is
		// on.
		if ((codepage == 420) && isNumericSwapping)
		{
			hbg.setScreenOrientation(new StringBuffer().append(screenOrientation).append("swap").toString());
		}
		else
		{
			hbg.setScreenOrientation(screenOrientation);
		}

		java.io.File imageFile = hbg.paintJPG("VerticalBarGraph");
		String imagePathName = getVirtualImagePathName();
		String alternateText = getAlternateText();
		String alternateTextAttribute = "";
		if (alternateText != null)
		{
			alternateTextAttribute = new StringBuffer().append("alt=\"").append(getAlternateText()).append("\"").toString();
		}
		// When there is no virtual image path, src is empty while the image file is still painted.
		screen.append(new StringBuffer().append("<img src=\"")
				.append(
						(imagePathName != null) ? new StringBuffer().append(imagePathName).append(File.separator).append(
								imageFile.getName()).toString() : "").append("\" ").append(alternateTextAttribute).append(" />")
				.toString());
		return screen;
	}

	/**
	 * This method formats the data set labels according to the current
	 * codepage and direction, swapping, etc. It adds a BIDI unicode marker to
	 * the beginning of each label
	 * 
	 * @return String[] The converted labels
	 */
	public String[] getDataSetLabels()
	{
		String[] bidiLabels = super.getDataSetLabels();
		for (int i = 0; i < bidiLabels.length; i++)
		{
			// Symmetric swapping happens before the reversal, so mirrored brackets end up
			// correctly paired after reversing.
			if (settings.containsKey("dirText"))
			{
				StringBuffer out = new StringBuffer(bidiLabels[i]);
				if ((codepage != 420) && screenOrientation.equals("rtl"))
				{
					HTMLWidgetUtilities.doSymSwap(out);
				}
				out = out.reverse();
				bidiLabels[i] = out.toString();
			}
			// Arabic conversion runs after any dirText reversal and before the marker is
			// prepended.
			if (codepage == 420)
			{
				bidiLabels[i] = HTMLElementBIDIFactory.ArabicDataExchange(bidiLabels[i], dir.equals("ltr"),
						arabicOrientation, (dir.equals("rtl") && !isSymmetricSwapping), (dir.equals("rtl") && isNumericSwapping));
			}

			bidiLabels[i] = new StringBuffer().append(dirMarker).append(bidiLabels[i]).toString();
		}
		return bidiLabels;
	}

	/**
	 * Extracts the numerical value from a string, mapping Arabic-Indic digits
	 * to [0-9] for an ARABIC codepage. Otherwise, reads the string normally
	 * 
	 * @param rawData
	 *            The string containing data
	 * @return double The numerical data represented by the string
	 */

	protected double convertToValue(String rawData)
	{
		if (codepage == 420)
		{
			char[] ch = rawData.toCharArray();

			for (int i = 0; i < ch.length; i++)
			{
				if ((ch[i] >= '\u0660') && (ch[i] <= '\u0669'))
				{
					// The Arabic-Indic digits U+0660 to U+0669 are shifted down by 0x630 to ASCII
					// '0' to '9'. For example, U+0663 becomes '3' (0x33).
					ch[i] = (char) (ch[i] - '\u0630');
				}
			}
			rawData = new String(ch);
		}
		return super.convertToValue(rawData);
	}

	/**
	 * This method adds BIDI unicode markers to the beginning of each data
	 * point label and numerically swaps it for an ARABIC codepage when enabled
	 * 
	 * @return The converted labels
	 */
	public String[] getDataPointLabels()
	{
		String[] bidiLabels = super.getDataPointLabels();
		for (int i = 0; i < bidiLabels.length; i++)
		{
			// The marker is added before numSwap, so numSwap sees the marker as part of the label.
			bidiLabels[i] = new StringBuffer().append(dirMarker).append(bidiLabels[i]).toString();
			if ((codepage == 420) && isNumericSwapping)
			{
				bidiLabels[i] = HTMLElementBIDIFactory.numSwap(bidiLabels[i]);
			}
		}
		return bidiLabels;
	}

	/**
	 * Converts a single string value into a bidi value
	 * 
	 * @return The converted string value
	 */

	public String convertBidi(String caption)
	{
		return new StringBuffer().append(dirMarker).append(caption).toString();
	}

}
