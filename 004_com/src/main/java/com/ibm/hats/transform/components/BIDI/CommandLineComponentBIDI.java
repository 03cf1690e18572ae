/*
 * Recognizes a command line with right-to-left options by turning on inherited direction flags
 * from the settings keys, then handing the region to the parent's recognition; flags are only set
 * here, never cleared.
 */
package com.ibm.hats.transform.components.BIDI;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.transform.components.CommandLineComponent;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;

import java.util.Properties;

public class CommandLineComponentBIDI extends CommandLineComponent {

	private final static String Copyright = "(C) Copyright Sample Vendor 2003.";
	
	private final static String CLASSNAME = "com.ibm.hats.transforms.components.BIDI.CommandLineComponentBIDI" ;
	
	public ComponentElement[] recognize(BlockScreenRegion region, Properties settings) {
		if (settings.containsKey("dirWidget")) {
			isrtldisplay = true ;
		}
		if (settings.containsKey("dirText")) {
			isrtltext = true;
		}
		// The dir key turns on component direction, reversal and the hint-field flag together,
		// while dirWidget and dirText each turn on a single flag.
		if (settings.containsKey("dir")) {        
			isrtlcomponent = true ;
			reverseComponent = true ;
			BIDIInputFieldwithHints = true; // make sure this is also set true
		}
		return super.recognize(region, settings);
	}
	
	public CommandLineComponentBIDI(HostScreen hostScreen) {
		super(hostScreen);
	}
}
