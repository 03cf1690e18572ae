/*
 * Renders the subfile popup widget with bidirectional support. Each draw resolves screen
 * orientation, direction markers and code-page flags from the context attributes into inherited
 * fields, then hands off to the parent's HTML drawing. The field values therefore track the
 * context present at each call.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.SubfilePopupWidget;

import java.util.Properties;

public class SubfilePopupWidgetBIDI
	extends SubfilePopupWidget
	implements HTMLRenderer, IContextDependent {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";

	public static final String CLASS_NAME =
		"com.ibm.hats.transform.widgets.SubfilePopupWidget";

	public SubfilePopupWidgetBIDI(
		ComponentElement[] componentElements,
		Properties settings) {
		super(componentElements, settings);
	}

	/**
	* Draws HTML for this widget.
	*
	* @return StringBuffer
	*/
	@Override
	public StringBuffer drawHTML() {

		boolean inStudio = false;
		// Orientation comes from "screen_orientation" when running in Studio, and from
		// "runtimeRTL" otherwise.
		if (contextAttributes instanceof StudioContextAttributes
			&& ((StudioContextAttributes) contextAttributes).isInStudio()) {
			inStudio = true;
		}
		if (inStudio) {
			screenOrientation =
				(String) getContextAttribute("screen_orientation");
		} else {
			screenOrientation =
				(String) getContextAttribute("runtimeRTL");
		}

		// A null orientation falls through to U+202D (left-to-right override); only "rtl" selects
		// U+202E (right-to-left override).
		dirMarker =
			(screenOrientation != null) && screenOrientation.equals("rtl")
				? "\u202e"
				: "\u202d";

		codepage = contextAttributes.getCodePage();
		// True for any of the three listed code pages. Only 420 reads the extra swapping settings
		// below.
		isBIDI = (codepage == 420 || codepage == 424 || codepage == 803);

		if (codepage == 420) {
			isSymmetricSwapping =
				((Boolean) getContextAttribute("symmetricSwapping"))
					.booleanValue();
			isNumericSwapping =
				((Boolean) getContextAttribute("numericSwapping"))
					.booleanValue();
			arabicOrientation =
				(String) getContextAttribute("arabicOrientation");
			// "dirText" flips the orientation, for example "ltr" to "rtl". Without it, the text
			// direction equals the screen orientation.
			if (settings != null)
				if (settings.containsKey("dirText"))
					this.dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";
				else
					this.dir = screenOrientation;
		}
		// "dirWidget" flips the widget direction: an "rtl" screen yields "ltr", and otherwise
		// "rtl". Without the key, the widget mirrors the screen.
		if (settings != null)
			if (settings.containsKey("dirWidget"))
				dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
			else {
				if (screenOrientation.equals("rtl"))
					dirAttribute = "rtl";
				else
					dirAttribute = "ltr";
			}

		// The parent produces the HTML once the fields above are set.
		return super.drawHTML();
	}
}
