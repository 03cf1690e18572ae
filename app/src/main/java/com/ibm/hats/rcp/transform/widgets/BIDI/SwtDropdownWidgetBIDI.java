package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.widgets.SwtDropdownWidget;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.InputComponentElement;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Dropdown that reads BIDI state in createControls and uses it in convertBidi, so createControls
 * must run first.
 */
public class SwtDropdownWidgetBIDI extends SwtDropdownWidget {

	private final static String COPYRIGHT = "\u00a9 Copyright Example Company 2007.";

	protected int codepage;

	protected boolean isNumericSwapping;

	protected String arabicOrientation;

	protected boolean isSymmetricSwapping;

	// Unicode characters for LRO / RLO => 202D / 202E
	// Unicode characters for LRM / RLM => 200E / 200F
	protected String dirMarker = "";

	protected String screenOrientation;

	protected boolean isTextOrientationRtl;

	/**
	 * Class Constructor
	 * 
	 * @param componentElements
	 *            Java Object representation of Screen
	 * @param settings
	 *            Transform settings
	 */
	public SwtDropdownWidgetBIDI(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);

	}

	/**
	 * Creates widget controls
	 * 
	 * @param parent
	 *            Composite on which to add the created control
	 * @param ice
	 *            The input field according to which the controls in this method
	 *            are created
	 * @return returns an array of controls if the field widget has multiple
	 *         widgets rendering together
	 */
	protected Control[] createControls(Composite parent,
			InputComponentElement ice, boolean createLabel) {
		Control label = null;

		/* BIDI properties */
		screenOrientation = getContextAttributes().getRuntimeTextOrientation();
		// Read fresh on each createControls call, so fields follow the current context.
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

			// With "dirText", text direction is the reverse of the screen orientation.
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
	 * @return the converted string
	 */
	public String convertBidi(String in, boolean disableReordering) {

		// Null passes through untouched.
		if (in == null)
			return null;

		in = HTMLWidgetUtilities.convertBidi(in, contextAttributes,
				disableReordering, dirMarker, settings, screenOrientation,
				codepage);

		// Swapping flags are forced false unless the text direction is RTL.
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
