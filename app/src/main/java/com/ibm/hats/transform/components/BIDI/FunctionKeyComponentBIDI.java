/*
 * Adapts function-key recognition to right-to-left hosts by turning configured leading tokens,
 * start delimiters and key-name delimiters into the character order they have on screen. The
 * constructor fixes isrtlscreen once from the screen's bidi services. reorder and expandDelimiters
 * then reverse strings when exactly one of that flag and a "dir" parameter is set. reorder
 * converts bidi text to logical order, reverses it and mirrors brackets, in that order.
 */
package com.ibm.hats.transform.components.BIDI;

import com.ibm.hats.transform.components.FunctionKeyComponent;
import com.ibm.hsr.screen.CommonScreenFunctions;
import com.ibm.hsr.screen.HsrBidiServices;
import com.ibm.hsr.screen.HsrScreen;

import java.util.Properties;
import java.util.Vector;

public class FunctionKeyComponentBIDI extends FunctionKeyComponent {
	/**
	 * Stays false when there is no screen or no bidi services, so reversal then depends only on
	 * the "dir" parameter.
	 */
	private boolean isrtlscreen = false;

	public FunctionKeyComponentBIDI(HsrScreen screen) {
		super(screen);

		HsrBidiServices hsrBidi = null;
		if (screen != null) {
			hsrBidi = screen.getHsrBidiServices();
		}
		if (hsrBidi != null) {
			isrtlscreen = hsrBidi.isRTLScreen() || hsrBidi.getRuntimeRtl();
		}

	}

	/**
	 * Both getters split the parameter with getMultipleValues and pass the values through reorder.
	 */
	public String[] getBeforeLeadingToken(Properties parms) {
		String[] truth = CommonScreenFunctions.getMultipleValues(parms.getProperty("reqValueBeforeLeadingToken"));
		return reorder(truth, parms);
	}

	public String[] getStartDelimiter(Properties parms) {
		String[] delimiters = CommonScreenFunctions.getMultipleValues(parms.getProperty("startDelimiter"));
		return reorder(delimiters, parms);
	}

	/**
	 * Returns the same array, edited in place. Without a host screen or bidi services the strings
	 * are left untouched.
	 */
	public String[] reorder(String[] inputStr, Properties parms) {
		HsrBidiServices hsrBidi = null;
		if (hostScreen != null) {
			hsrBidi = hostScreen.getHsrBidiServices();
		}
		if (hsrBidi != null) {
			for (int i = 0; i < inputStr.length; i++) {
				char[] cArray = inputStr[i].toCharArray();
				for (int j = 0; j < cArray.length; j++) {
					// One character at or above 0x0500 is enough to convert the whole string once,
					// and break stops further checks on that string.
					if (cArray[j] >= 0x0500) { // bidi
						inputStr[i] = hsrBidi.convertVisualToLogical(inputStr[i], true, true, true);
						break;
					}
				}

				// Reverse the string when exactly one of screen and component is right-to-left
				if (isrtlscreen ^ parms.containsKey("dir")) {
					inputStr[i] = new StringBuffer(inputStr[i]).reverse().toString();
				}

				// Mirroring runs after the reversal, and only for Arabic right-to-left screens
				// with symmetric swap on. For example, "(A)" becomes ")A(".
				if (hostScreen.isArabic() && isrtlscreen && hsrBidi.isSymmetricSwap()) {
					inputStr[i] = symSwap(inputStr[i]);
				}
			}
		}
		return inputStr;
	}

	public String symSwap(String str) {
		char[] charArray = str.toCharArray();
		for (int i = 0; i < charArray.length; ++i) {
			if (charArray[i] == ')') {
				charArray[i] = '(';
			} else if (charArray[i] == '(') {
				charArray[i] = ')';
			} else if (charArray[i] == '>') {
				charArray[i] = '<';
			} else if (charArray[i] == '<') {
				charArray[i] = '>';
			}
		}
		return new String(charArray);
	}

	public String[] expandDelimiters(String[] delimiters, Properties parms) {

		Vector expandedDelims = new Vector();

		// first replace any # with 24 through 1
		for (int i = 0; i < delimiters.length; i++) {
			// Only the first # is replaced, so "F#=" yields 24 entries: "F24=", "F23=" and so on
			// down to "F1=".
			if (delimiters[i].indexOf("#") != -1) {
				String pre = delimiters[i].substring(0, delimiters[i].indexOf("#"));
				String post = delimiters[i].substring(delimiters[i].indexOf("#") + 1, delimiters[i].length());
				for (int ii = 24; ii >= 1; ii--) {
					expandedDelims.add(pre + ii + post);
				}
			} else
				expandedDelims.add(delimiters[i]);
		}

		// create the PF key names in reversed character order
		String[] pre = { "01", "02", "12", "22", "32", "42" };
		// These loops add key names already reversed, such as "01F" for F10, "01FP" for PF10,
		// "10F" for F01 and "91F" for F19.
		for (int i = 0; i < pre.length; i++) {
			expandedDelims.add(pre[i] + "F");
			expandedDelims.add(pre[i] + "FP");
		}
		for (int i = 1; i < 10; i++) {
			expandedDelims.add(i + "F");
			expandedDelims.add(i + "FP");
			expandedDelims.add(i + "0F");
			expandedDelims.add(i + "0FP");
		}
		for (int i = 91; i > 10; i -= 10) {
			expandedDelims.add(i + "F");
			expandedDelims.add(i + "FP");
		}
		for (int i = 1; i <= 3; i++) {
			expandedDelims.add("PA" + i);
		}
		expandedDelims.add("ENTER");

		// ensure CLEAR is last
		expandedDelims.add("CLEAR");

		String[] delims = new String[expandedDelims.size()];

		if (isrtlscreen ^ parms.containsKey("dir")) {
			// Insert a reversed copy before each delimiter longer than one character
			String[] strArray = (String[]) expandedDelims.toArray(delims);

			// Walking from the end lets each insert land before its original without shifting
			// entries still to visit. "ENTER" becomes "RETNE" followed by "ENTER", while
			// one-character entries get no copy.
			for (int i = strArray.length - 1; i >= 0; i--) {
				if (strArray[i].length() > 1) {
					StringBuffer sb = new StringBuffer(strArray[i]);
					sb.reverse();
					expandedDelims.insertElementAt(sb.toString(), i);
				}
			}
			// The array is resized to the count after insertion before toArray fills it.
			delims = new String[expandedDelims.size()];
		}

		return (String[]) expandedDelims.toArray(delims);
	}
}
