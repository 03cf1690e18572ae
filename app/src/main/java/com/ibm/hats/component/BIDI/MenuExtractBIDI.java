/*
 * Turns a recognized menu into plain text with one caption per line, applying BIDI handling to
 * each caption. recognize records the orientation setting and the session's BIDI flag, then
 * delegates to the superclass. getOutputString recognizes on first use. It then runs every caption
 * through optional reversal, Arabic data exchange and right-to-left reversal. Next comes either
 * visual-to-logical conversion or a left-to-right override mark, and finally password masking.
 */
package com.ibm.hats.component.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.MenuExtract;

import java.util.Properties;
import java.util.Vector;

/**
 * <p>
 * MenuExtractBIDI is a class derived from MenuExtract class suporting the
 * extraction of Menu Components with BIDI support.
 * 
 * @see com.ibm.hats.component.MenuExtract
 */
public class MenuExtractBIDI extends MenuExtract {
	/**
	 * Copyright string - Included in every component module
	 */
	static private final String Copyright = "(C) Copyright IBM Corp. 2003.";

	public ComponentElementPool recognize(HostScreen screen, int sr, int sc, int er, int ec, String label, Properties settings) {
		// Any "dir" key turns on reversed orientation, whatever its value. A missing key leaves
		// the current orientation as it was rather than clearing it.
		if (settings.containsKey("dir")) {
			setComponentOrientation(true);
		}
		isBidiReversedMenu = screen.isBIDISession();
		return super.recognize(screen, sr, sc, er, ec, label, settings);
	}

	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);

		// Recognition runs only while hostComponentData is null; later calls reuse the pool built
		// by the first call.
		if (hostComponentData == null)
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);

		Vector ev = hostComponentData.getComponentElements();
		int n = ev.size();

		for (int i = 0; i < n; i++) {
			ComponentElement cpe = (ComponentElement) ev.elementAt(i);
			String tempString = cpe.getCaptionString();
			// With orientation set and an RTL screen, the caption is reversed once before the
			// Arabic exchange and again after it.
			if (getComponentOrientation() == true) {
				StringBuffer mybuff = new StringBuffer(tempString);
				mybuff.reverse();
				tempString = new String(mybuff);
			}
			tempString = hostComponentData.ArabicDataExchange(tempString, !hostComponentData.getbIsScreenRTL(), true, false);
			if (hostComponentData.getbIsScreenRTL() == true) {
				StringBuffer mybuff = new StringBuffer(tempString);
				mybuff.reverse();
				tempString = new String(mybuff);
			}
			if (!hostScreen.isWSAD5()) {
				tempString = hostScreen.ConvertVisualToLogical(tempString, true, true, true);
				char[] buffer = tempString.toCharArray();
				for (int j = 0; j < buffer.length; j++) {
					if (buffer[j] >= '\u0660' && buffer[j] <= '\u0669') {
						buffer[j] = (char) ((int) buffer[j] - 1584);
					}

					// Zero-width spaces (U+200B) become ordinary spaces, so the caption length
					// does not change.
					if (buffer[j] == '\u200B') {
						buffer[j] = ' ';
					}
				}
				tempString = new String(buffer);
			}
			else {
				// This branch skips the logical conversion and the digit mapping, and prefixes
				// U+202D (left-to-right override) instead.
				tempString = new String(new StringBuffer().append((char) 0x202D).append(tempString).toString());
			}
			// Replaces the caption with "*" only when the element is non-display and pwProtect is
			// on.
			tempString = ComponentExtract.convertToHidden(tempString, "*", (!cpe.getIsDisplay() && pwProtect));
			optString.append(new StringBuffer().append(tempString).append("\n").toString());
		}
		return optString.toString();
	}
}
