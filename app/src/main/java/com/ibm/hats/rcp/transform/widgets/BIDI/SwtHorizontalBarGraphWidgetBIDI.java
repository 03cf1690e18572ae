package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.widgets.SwtHorizontalBarGraphWidget;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.graph.HorizontalBarGraph;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

/**
 * Bar graph whose BIDI state comes from setContextAttributes; until that runs with a non-null
 * context, orientation defaults to "ltr" and dirMarker is null.
 */
public class SwtHorizontalBarGraphWidgetBIDI extends SwtHorizontalBarGraphWidget {

	private final static String COPYRIGHT = "\u00a9 Copyright Example Company 2007.";

	// Unicode characters for LRO / RLO => 202D / 202E
	// Unicode characters for LRM / RLM => 200E / 200F
	protected String dirMarker;

	protected int codepage;

	protected boolean isSymmetricSwapping;

	protected boolean isNumericSwapping;

	protected String arabicOrientation = "ltr";

	protected String screenOrientation = "ltr";

	protected String dir = "ltr";

	private static final String LRO = "\u202D\u200E";

	private static final String RLO = "\u202E\u200F";

	/**
	 * Class Constructor
	 * 
	 * @param componentElements
	 *            Java Object representation of Screen
	 * @param settings
	 *            Transform settings
	 */
	public SwtHorizontalBarGraphWidgetBIDI(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);
	}

	/**
	 * Creates a graph
	 * 
	 * @return The graph created
	 */
	protected Graph createGraph() {
		HorizontalBarGraph hbg = new HorizontalBarGraph(this, getSettings());
		// check for numeric swapping, and set ltrswap or rtlswap accordingly
		if (codepage == 420) {
			if (isNumericSwapping) {
				hbg.setScreenOrientation(screenOrientation + "swap");
			} else {
				hbg.setScreenOrientation(screenOrientation);
			}
		} else // all other code page
		{
			hbg.setScreenOrientation(screenOrientation);
		}
		return hbg;
	}

	/**
	 * To convert the actual text to a value been read, for use in a chart.
	 * 
	 * @param rawData
	 *            The actual text
	 * @return The converted equivalent value of the text
	 */
	protected double convertToValue(String rawData) {

		// Switch digits to LATIN when converting to value
		if (codepage == 420) {
			// Arabic-Indic digits U+0660–U+0669 are mapped to ASCII '0'–'9' by offset, e.g. U+0663
			// minus 0x0660 plus 0x30 gives '3', so the parent can parse them; other characters are
			// left as they are.
			char ch[] = rawData.toCharArray();
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] >= '\u0660' && ch[i] <= '\u0669')
					ch[i] = (char) (ch[i] - '\u0660' + '\u0030');
			}
			rawData = new String(ch);
		}
		return super.convertToValue(rawData);
	}

	/**
	 * gets the labels that are placed with the data points
	 * 
	 * @return The array of String values of labels that are placed with the
	 *         data points
	 */
	public String[] getDataPointLabels() {
		// Labels are converted in place in the array returned by the parent.
		String[] bidiLabels = super.getDataPointLabels();

		if (bidiLabels != null && bidiLabels.length > 0) {
			// Skip conversion if labels already carry direction markers
			if (bidiLabels[0].indexOf(dirMarker) < 0) {
				for (int i = 0; i < bidiLabels.length; i++) {
					bidiLabels[i] = convertBidi(bidiLabels[i]);
				}
			}
		}
		return bidiLabels;
	}

	/**
	 * gets the dataset labels that are placed with the data points
	 * 
	 * @return The array of String values of datasets that are placed with the
	 *         data points
	 */
	public String[] getDataSetLabels() {
		String[] bidiLabels = super.getDataSetLabels();

		if (bidiLabels != null && bidiLabels.length > 0) {
			// Skip conversion if labels already carry direction markers
			if (!bidiLabels[0].startsWith(dirMarker)
					&& !bidiLabels[0].endsWith(LRO)) {
				for (int i = 0; i < bidiLabels.length; i++) {
					bidiLabels[i] = convertBidi(bidiLabels[i]);
				}
			}
		}
		return bidiLabels;
	}

	/**
	 * Prefixes the caption with the direction marker when reordering is
	 * disabled, otherwise appends LRO
	 * 
	 * @param caption
	 *            The input string
	 * @return The marked string
	 */
	public String convertBidi(String caption, boolean disableReordering) {
		// Reordering disabled: the marker is prepended. Otherwise LRO is appended whatever the
		// screen orientation.
		if (disableReordering) {
			return dirMarker + caption;
		}
		return caption + LRO;
	}

	/**
	 * Converts the input string from a visual order to the equivalent in
	 * logical order and then gestures it
	 * 
	 * @param in
	 *            The input string
	 * @return The reordered string
	 */
	private String convertBidi(String in) {

		in = HTMLWidgetUtilities.convertBidi(in, contextAttributes, true,
				dirMarker, settings, screenOrientation, codepage);

		// Direction for the Arabic exchange comes from "dir", which is set only when code page 420
		// is in use.
		if (codepage == 420) { // Set for Arabic
			in = SwtBiDiFactory.ArabicDataExchange(in, dir.equals("ltr"),
					arabicOrientation, dir.equals("rtl")
							&& !isSymmetricSwapping, dir.equals("rtl")
							&& isNumericSwapping,
					settings.containsKey("dirText"),
					contextAttributes);

		}
		return in;
	}

	/**
	 * Refreshes the bidi properties
	 * 
	 * @param contextAttributes
	 *            The ContextAttributes object to be set
	 */
	public void setContextAttributes(ContextAttributes contextAttributes) {

		// The parent is updated first so getContextAttribute reads the new context below.
		super.setContextAttributes(contextAttributes);

		// make sure that the contextAttributes are not null
		if (contextAttributes != null) {
			screenOrientation = contextAttributes.getRuntimeTextOrientation();
			codepage = contextAttributes.getCodePage();
			// Chosen from the screen orientation; it is what the label checks look for.
			dirMarker = screenOrientation.equals("rtl") ? RLO
					: LRO;

			if (codepage == 420) {
				isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
						.booleanValue();
				isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
						.booleanValue();
				arabicOrientation = (String) getContextAttribute("arabicOrientation");

				// With "dirText", dir is the reverse of the screen orientation, e.g. an "rtl"
				// screen gives "ltr". Without it, dir follows the screen.
				if (settings.containsKey("dirText"))
					dir = screenOrientation
							.equals("rtl") ? "ltr" : "rtl";
				else
					dir = screenOrientation;
			}

		}
	}
}
