/*
 * Renders a calendar with bidirectional text handling, layered over the base calendar widget.
 * drawHTML reads the orientation, the code page and, for codepage 420, the Arabic options into
 * fields. It then derives the dir attribute and direction marker and delegates to the base class
 * drawHTML. insertDir and convertBidi read those fields, so they depend on drawHTML running first;
 * renderTable always returns true.
 */
package com.ibm.hats.transform.widgets.BIDI;

import com.ibm.hats.transform.context.StudioContextAttributes;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.html.BIDI.HTMLElementBIDIFactory;
import com.ibm.hats.transform.html.HTMLElement;
import com.ibm.hats.transform.widgets.CalendarWidget;
import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import java.util.Properties;

/**
 * Renders calendar with bidirectional text support.
 */
public class CalendarWidgetBIDI extends CalendarWidget {
	public static final String CLASSNAME = "com.ibm.hats.transform.widgets.BIDI.CalendarWidgetBIDI";

	private String dirMarker = "";
	private int codepage;
	private boolean isSymmetricSwapping;
	private boolean isNumericSwapping;
	private String arabicOrientation;
	private String dir;
	private String dirAttribute = "";

	private String screenOrientation;

	public CalendarWidgetBIDI(ComponentElement[] componentElements,
	        Properties settings) {
		super(componentElements, settings);
	}

	/**
	 * setup the screen orientation etc and then call the base class drawHTML
	 */
	public StringBuffer drawHTML() {
		boolean inStudio = false;

		if ((contextAttributes instanceof StudioContextAttributes)
		        && ((StudioContextAttributes) contextAttributes).isInStudio())
			inStudio = true;

		// Outside the studio the orientation comes from the runtimeRTL context attribute; it must
		// be a non-null String, because equals is called on it.
		if (inStudio)
			screenOrientation = (String) getContextAttribute("screen_orientation");
		else
			screenOrientation = (String) getContextAttribute("runtimeRTL");

		codepage = contextAttributes.getCodePage();

		// For codepage 420, symmetricSwapping and numericSwapping must be present Booleans, and
		// dir is the screen orientation, inverted when dirText is set.
		if (codepage == 420) {
			isSymmetricSwapping = ((Boolean) getContextAttribute("symmetricSwapping"))
			        .booleanValue();
			isNumericSwapping = ((Boolean) getContextAttribute("numericSwapping"))
			        .booleanValue();
			arabicOrientation = (String) getContextAttribute("arabicOrientation");

			if (settings.containsKey("dirText")) {
				dir = (screenOrientation.equals("ltr") ? "rtl" : "ltr");
			} else {
				dir = screenOrientation;
			}
		}

		// Let's check the dir
		if (settings.containsKey("dir")
		        ^ settings.containsKey("dirWidget")) {
			// When exactly one of dir and dirWidget is set, the attribute opposes the screen, so
			// rtl becomes ltr and any other value becomes rtl.
			dirAttribute = screenOrientation.equals("rtl") ? "ltr" : "rtl";
		} else {
			// means dir=ltr and widget=ltr, OR dir=rtl and widget=rtl
			dirAttribute = screenOrientation;
		}

		// The marker is U+202E (right-to-left override) for an rtl screen and U+202D
		// (left-to-right override) otherwise.
		dirMarker = screenOrientation.equals("rtl") ? "\u202e"
		        : "\u202d";

		return super.drawHTML();
	}

	protected boolean renderTable() {
		return true;
	}

	public void insertDir(HTMLElement htmlElement) {
		htmlElement.setDir(dirAttribute);
	}

	/**
	 * Convert text to bidi; Arabic data exchange applies to codepage 420 only
	 */
	public String convertBidi(String text, boolean isCaption) {
		// Null passes through; codepage 420 text first gets Arabic data exchange, then the shared
		// convertBidi applies the caption flag, marker and orientation.
		if (text == null) {
			return null;
		} else if (codepage == 420) {
			text = HTMLElementBIDIFactory.ArabicDataExchange(text,
			        dir.equals("ltr"), arabicOrientation,
			        dir.equals("rtl") && !isSymmetricSwapping,
			        dir.equals("rtl") && isNumericSwapping,
			        settings.containsKey("dirText"),
			        contextAttributes);
		}
		return HTMLWidgetUtilities.convertBidi(text, contextAttributes,
		        isCaption, dirMarker, settings, screenOrientation, codepage);
	}
}
