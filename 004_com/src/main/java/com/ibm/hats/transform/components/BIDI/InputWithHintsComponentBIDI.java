package com.ibm.hats.transform.components.BIDI;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.components.InputWithHintsComponent;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Properties;

public class InputWithHintsComponentBIDI extends InputWithHintsComponent
{
	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";

	public InputWithHintsComponentBIDI(HostScreen hostScreen) {
		super(hostScreen);
	}

	/**
	 * Marks the component as a BIDI input with hints on every call. The flags are only ever set to
	 * true here, never reset.
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) { 
		// BIDI related settings
		BIDIInputFieldwithHints = true;
		// The screen orientation comes from a context attribute, which is independent of the
		// session's own direction.
		String screenOrientation = (String) getContextAttribute("screen_orientation");
		// note that this is screen orientation, which is independent of the screen session
		if (screenOrientation != null && screenOrientation.equals("rtl"))
			rtlScreen = true;
		if (settings.containsKey("dir")) {        
			reverseComponent = true; // for calculating pattern matches
		}
		return super.recognize(region, settings);
	}  
}
