/*
 * Checkbox widget whose convertBidi reorders text from visual to logical order with the context's
 * bidi services. For code page 420 it then passes the text through
 * SwtBiDiFactory.ArabicDataExchange, using the screen orientation and the swapping context
 * attributes.
 */
package com.ibm.hats.rcp.transform.widgets.BIDI;

import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.rcp.transform.SwtBiDiFactory;
import com.ibm.hats.rcp.transform.widgets.SwtCheckboxWidget;
import com.ibm.hats.transform.elements.ComponentElement;

import java.util.Properties;

public class SwtCheckboxWidgetBIDI extends SwtCheckboxWidget {

	private final static String COPYRIGHT = "\u00a9 Copyright Example Company 2007.";

	public SwtCheckboxWidgetBIDI(ComponentElement[] componentElements,
			Properties settings) {
		super(componentElements, settings);

	}

	public String convertBidi(String in, boolean disableReordering) {
		// Null text, or a call with reordering disabled, is returned unchanged.
		if (in != null && !disableReordering) {
			/* Determine screen orientation */
			HatsBIDIServices hatsBIDIServices = (HatsBIDIServices) contextAttributes
					.getHsrBidiServices();

			String screenOrientation = getContextAttributes()
					.getRuntimeTextOrientation();

			// Any orientation other than exactly "rtl" is treated as left-to-right.
			boolean isRtl = (screenOrientation
					.equals("rtl") ? true : false);
			boolean forceOrientationAsVisualRtl = isRtl;

			// The symmetricSwapping and numericSwapping context attributes must hold Booleans, or
			// this cast and unboxing fail.
			boolean isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
					.booleanValue();
			boolean isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
					.booleanValue();
			String arabicOrientation = (String) getContextAttribute("arabicOrientation");
			// Perform the Unicode Bidi Algorithm
			in = hatsBIDIServices.convertVisualToLogical(in, true, true, true);

			// For example, an "rtl" screen with symmetricSwapping false and numericSwapping true
			// passes false, true and true as the three flags after the text.
			if (contextAttributes.getCodePage() == 420) {
				in = SwtBiDiFactory
						.ArabicDataExchange(in, !forceOrientationAsVisualRtl,
								arabicOrientation,
								forceOrientationAsVisualRtl
										&& !isSymmetricSwapping,
								forceOrientationAsVisualRtl && isNumericSwapping,
								settings
										.containsKey("dirText"),
								contextAttributes);
			}
			return in;

		} else {
			return in;
		}
	}
}
