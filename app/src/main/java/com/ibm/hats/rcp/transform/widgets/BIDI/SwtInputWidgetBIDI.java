package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.widgets.SwtInputWidget;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Input widget that reads BIDI state in createControls and uses it in convertBidi, so
 * createControls must run first.
 */
public class SwtInputWidgetBIDI extends SwtInputWidget {

	private final static String COPYRIGHT = "\u00a9 Copyright Example Company 2007.";

	// Unicode characters for LRO / RLO => 202D / 202E
	// Unicode characters for LRM / RLM => 200E / 200F
	protected String dirMarker = "";

	protected String screenOrientation;

	protected int codepage;

	protected boolean isSymmetricSwapping;

	protected boolean isNumericSwapping;

	protected String arabicOrientation;

	// Boolean to flip Arabic, if needed
	protected boolean isTextOrientationRtl;

	/**
	 * Class Constructor
	 * 
	 * @param componentElements
	 *            Java Object representation of Screen
	 * @param settings
	 *            Transform settings
	 */
	public SwtInputWidgetBIDI(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);

	}

	/**
	 * Create widget controls
	 * 
	 * @param parent
	 *            Composite on which to add the created control
	 * @param ice
	 *            The input field according to which the controls in this method
	 *            are created
	 * @param createLabel
	 *            A boolean to denote label creation
	 * @return Array of controls if the field widget has multiple widgets
	 *         rendering together
	 */
	protected Control[] createControls(Composite parent,
			InputComponentElement ice, boolean createLabel) {
		Control label = null;

		// Screen orientation
		screenOrientation = getContextAttributes().getRuntimeTextOrientation();
		// Read fresh on each createControls call.
		codepage = contextAttributes.getCodePage();

		boolean isRtl = (screenOrientation
				.equals("rtl") ? true : false);

		isTextOrientationRtl = isRtl;
		// Handle special case if host text is LTR and text orientation is RTL
		if (codepage == 420) { // Set for Arabic
			isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
					.booleanValue();
			isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
					.booleanValue();
			arabicOrientation = (String) getContextAttribute("arabicOrientation");

			// With "dirText", the text direction is the reverse of the screen orientation.
			if (settings.containsKey("dirText"))
				isTextOrientationRtl = (screenOrientation
						.equals("ltr") ? true : false);
		}

		// Direction markers: RLO + RLM for RTL screens, LRO + LRM otherwise
		dirMarker = (isRtl) ? "\u202E\u200F" : "\u202D\u200E";

		return super.createControls(parent, ice, createLabel);
	}

	/**
	 * converts the input stream argument from visual to logical order
	 * 
	 * @param in
	 *            The input string
	 * @param disableReordering
	 *            A boolean to check if reording needs to be disabled
	 * @return the output string
	 */
	public String convertBidi(String in, boolean disableReordering) {

		// Null passes through unchanged.
		if (in == null)
			return null;

		in = HTMLWidgetUtilities.convertBidi(in, contextAttributes,
				disableReordering, dirMarker, settings, screenOrientation,
				codepage);

		// The Arabic exchange's swapping flags take effect only for RTL text direction.
		if (codepage == 420) { // Set for Arabic
			in = SwtBiDiFactory.ArabicDataExchange(in, !isTextOrientationRtl,
					arabicOrientation, isTextOrientationRtl
							&& !isSymmetricSwapping, isTextOrientationRtl
							&& isNumericSwapping,
					settings.containsKey("dirText"),
					contextAttributes);

		}
		return in;
	}

}
