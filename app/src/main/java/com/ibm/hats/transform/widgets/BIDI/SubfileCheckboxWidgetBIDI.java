/*
 * Renders the subfile checkbox widget with bidirectional text support. Each call fills inherited
 * direction fields from the current context attributes, then delegates to the parent's HTML
 * drawing. Because every call recomputes these fields, they follow the latest screen context.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.common.IContextDependent;
import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.renderers.HTMLRenderer;
import com.ibm.hats.transform.widgets.SubfileCheckboxWidget;

import java.util.Properties;

public class SubfileCheckboxWidgetBIDI
	extends SubfileCheckboxWidget
	implements HTMLRenderer, IContextDependent {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2011.";

	public static final String CLASS_NAME =
		"com.ibm.hats.transform.widgets.SubfileCheckboxWidget";

	public SubfileCheckboxWidgetBIDI(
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
		// Studio contexts read "screen_orientation", and every other context reads "runtimeRTL",
		// so the orientation source depends on where rendering runs.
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

		// Only an exact "rtl" picks U+202E, the right-to-left override; null or any other value
		// picks U+202D, the left-to-right override.
		dirMarker =
			(screenOrientation != null) && screenOrientation.equals("rtl")
				? "\u202e"
				: "\u202d";

		codepage = contextAttributes.getCodePage();
		isBIDI = (codepage == 420 || codepage == 424 || codepage == 803);

		// For this code page both Boolean attributes must be present, because unboxing a missing
		// one throws.
		if (codepage == 420) {
			isSymmetricSwapping =
				((Boolean) getContextAttribute("symmetricSwapping"))
					.booleanValue();
			isNumericSwapping =
				((Boolean) getContextAttribute("numericSwapping"))
					.booleanValue();
			arabicOrientation =
				(String) getContextAttribute("arabicOrientation");
			// With "dirText" set, the text direction is inverted: "ltr" gives "rtl", and any other
			// value gives "ltr". Otherwise it copies the screen orientation.
			if (settings != null)
				if (settings.containsKey("dirText"))
					this.dir = screenOrientation.equals("ltr") ? "rtl" : "ltr";
				else
					this.dir = screenOrientation;
		}
		// With "dirWidget" set, an "rtl" screen gives "ltr", and anything else gives "rtl".
		// Otherwise the direction matches the screen.
		if (settings != null)
			if (settings.containsKey("dirWidget"))
				dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
			else {
				if (screenOrientation.equals("rtl"))
					dirAttribute = "rtl";
				else
					dirAttribute = "ltr";
			}

		// All direction fields are assigned before the parent builds the markup.
		return super.drawHTML();
	}
}
