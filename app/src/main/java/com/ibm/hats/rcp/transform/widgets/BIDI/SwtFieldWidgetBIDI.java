package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.rcp.transform.widgets.SwtFieldWidget;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;

import java.util.Properties;

import org.eclipse.swt.widgets.Composite;
import org.eclipse.swt.widgets.Control;

/**
 * Field widget that only prepares BIDI state before drawing; the conversion itself happens
 * elsewhere.
 */
public class SwtFieldWidgetBIDI extends SwtFieldWidget {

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
	 * Class constructor
	 * 
	 * @param componentElements
	 *            Java Object representation of Screen
	 * @param settings
	 *            Transform settings
	 */
	public SwtFieldWidgetBIDI(ComponentElement[] componentElements, Properties settings) {
		super(componentElements, settings);

	}

	/**
	 * This method draws a field in the renderer
	 * 
	 * @param parent
	 *            Composite on which the controls are added
	 * @param fce
	 *            The field to be drawn according to which the control is
	 *            created
	 * @return The array of controls for the field
	 */
	protected Control[] drawField(Composite parent, FieldComponentElement fce) {

		// Refreshed on every drawField call so each field uses the current context.
		screenOrientation = getContextAttributes().getRuntimeTextOrientation();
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
				isTextOrientationRtl = screenOrientation
						.equals("ltr") ? true : false;
		}

		// Direction markers: RLO + RLM for RTL screens, LRO + LRM otherwise
		dirMarker = isRtl ? "\u202E\u200F" : "\u202D\u200E";

		return super.drawField(parent, fce);
	}

}
