/*
 * Sets up an input-with-hints component for bidi screens and supplies a helper that appends
 * mirrored bracket alternatives to a value. The constructor reads the screen's orientation from
 * its bidi services. recognize then enables the bidi hints field, can switch right-to-left on from
 * the context, and sets reverseComponent from a "dir" parameter before delegating to the parent.
 */
package com.ibm.hats.transform.components.BIDI;

import com.ibm.hats.transform.components.InputWithHintsComponent;
import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.regions.BlockScreenRegion;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Properties;

public class InputWithHintsComponentBIDI extends InputWithHintsComponent {

	public InputWithHintsComponentBIDI(HsrScreen hsrScreen) {
		super(hsrScreen);
		HsrBidiServices hsrBidi = null;
		if (hsrScreen != null) {
			hsrBidi = hsrScreen.getHsrBidiServices();
		}
		if (hsrBidi != null) {
			rtlScreen = hsrBidi.isRTLScreen() || hsrBidi.getRuntimeRtl();
		}
	}

	/*
	 * This method is invoked to let each component see if it should recognize its portion of the screen
	 */
	public ComponentElement[] recognize(BlockScreenRegion region, Properties parms) {

		BIDIInputFieldwithHints = true;
		String attribute = (String) getContextAttribute("screen_orientation");
		// Only "rtl" changes the flag; any other value, or no value, leaves the constructor's
		// setting.
		if (attribute != null) {
			if (attribute.equals("rtl"))
				rtlScreen = true;
		}
		if (parms.containsKey("dir")) {
			reverseComponent = true;
		}
		return super.recognize(region, parms);
	}

	/**
	 * Keeps the text and appends "|" plus the mirror of each bracket in order, so "(a)" becomes
	 * "(a)|)|(". Text without brackets comes back equal.
	 */
	public static String addSwapChars(String origValue) {
		int swaps = 0;
		char[] oldchars = origValue.toCharArray();
		// room for the original text plus two chars per swappable char
		char[] chars = new char[oldchars.length * 3];
		origValue.getChars(0, origValue.length(), chars, 0);

		for (int i = 0; i < oldchars.length; i++) {
			if (oldchars[i] == ')') {
				chars[oldchars.length + swaps] = '|';
				chars[oldchars.length + swaps + 1] = '(';
				swaps += 2;
			} else if (oldchars[i] == '(') {
				chars[oldchars.length + swaps] = '|';
				chars[oldchars.length + swaps + 1] = ')';
				swaps += 2;
			} else if (oldchars[i] == '>') {
				chars[oldchars.length + swaps] = '|';
				chars[oldchars.length + swaps + 1] = '<';
				swaps += 2;
			} else if (oldchars[i] == '<') {
				chars[oldchars.length + swaps] = '|';
				chars[oldchars.length + swaps + 1] = '>';
				swaps += 2;
			} else if (oldchars[i] == '{') {
				chars[oldchars.length + swaps] = '|';
				chars[oldchars.length + swaps + 1] = '}';
				swaps += 2;
			} else if (oldchars[i] == '}') {
				chars[oldchars.length + swaps] = '|';
				chars[oldchars.length + swaps + 1] = '{';
				swaps += 2;
			}
		}
		// Only the filled part of the buffer is kept.
		return new String(chars, 0, oldchars.length + swaps);
	}

}
