package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.widgets.SwtLineGraphWidget;
import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.graph.Graph;
import com.ibm.hats.transform.graph.LineGraph;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

/**
 * Line graph whose BIDI state comes from setContextAttributes; until that runs with a non-null
 * context, orientation defaults to "ltr" and dirMarker is null.
 */
public class SwtLineGraphWidgetBIDI extends SwtLineGraphWidget {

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
	public SwtLineGraphWidgetBIDI(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);

	}

	/**
	 * Creates a graph
	 * 
	 * @return The graph created
	 */
	protected Graph createGraph() {
		LineGraph hbg = new LineGraph(this, getSettings());
		// check for numeric swapping, and set ltrswap or rtlswap accordingly
		if (codepage == 420)// Arabic code page: numeric swapping may be ON or
							// OFF.
		{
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
	 * @return The converted equivalent vale of the text
	 */
	protected double convertToValue(String rawData) {
		if (codepage == 420) {
			// Always set number to latin
			char ch[] = rawData.toCharArray();
			for (int i = 0; i < ch.length; i++) {
				if (ch[i] >= '\u0660' && ch[i] <= '\u0669') {
					ch[i] = (char) (ch[i] - '\u0660' + '\u0030');
				}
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
		// Labels are rewritten in place in the parent's array.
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
	 * @param disableReordering
	 *            A boolean to check if reording needs to be disabled
	 * @return The marked string
	 */
	public String convertBidi(String caption, boolean disableReordering) {
		// Reordering disabled: the marker goes in front. Otherwise LRO is always appended.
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

		// The Arabic exchange direction follows "dir" rather than the screen orientation.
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
		// Call the parent first so getContextAttribute uses the new context.
		super.setContextAttributes(contextAttributes);

		// make sure that the contextAttributes are not null
		if (contextAttributes != null) {
			screenOrientation = contextAttributes.getRuntimeTextOrientation();
			codepage = contextAttributes.getCodePage();
			dirMarker = screenOrientation.equals("rtl") ? RLO
					: LRO;
			if (codepage == 420) {
				isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
						.booleanValue();
				isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
						.booleanValue();
				arabicOrientation = (String) getContextAttribute("arabicOrientation");

				// With "dirText", dir is the opposite of the screen orientation; without it, dir
				// equals the screen orientation.
				if (settings.containsKey("dirText"))
					dir = screenOrientation
							.equals("rtl") ? "ltr" : "rtl";
				else
					dir = screenOrientation;
			}

		}
	}
}
