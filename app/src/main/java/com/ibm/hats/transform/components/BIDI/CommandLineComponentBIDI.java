package com.ibm.hats.transform.components.BIDI;

import com.ibm.hats.transform.components.CommandLineComponent;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Properties;

/**
 * Bidi variant of the command line component that turns presence-only parameter keys into
 * right-to-left flags before the inherited recognition runs.
 */
public class CommandLineComponentBIDI extends CommandLineComponent {

	private final static String CLASSNAME = "com.ibm.hats.transforms.components.BIDI.CommandLineComponentBIDI";

	/*
	 * This is invoked to let each component see if it should recognize its portion of the screen
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties parms) {
		// Only the presence of each key matters, never its value, and a flag set here is never
		// cleared by a later call.
		if (parms.containsKey("dirWidget"))
			isrtldisplay = true;
		if (parms.containsKey("dirText"))
			isrtltext = true;
		if (parms.containsKey("dir")) {
			isrtlcomponent = true;
			reverseComponent = true;
			// A dir attribute also requests the hints field for the input.
			BIDIInputFieldwithHints = true;
		}
		// The flags must be set before this call so the inherited recognition sees them.
		return super.recognize(region, parms);
	}

	public CommandLineComponentBIDI(HsrScreen screen) {
		super(screen);
	}

}
