/*
 * Produces the text output of a selection list with BIDI handling. recognize turns on reversed
 * orientation when settings carry a "dir" key, then defers to the superclass. getOutputString
 * recognizes on first use and writes each element's caption on its own line. Before writing, each
 * caption goes through reversal, Arabic data exchange, right-to-left reversal, logical conversion
 * or an override mark, and masking.
 */
package com.ibm.hats.component.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.common.ComponentElementPool;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.SelectionListExtract;

import java.util.Properties;
import java.util.Vector;

/**
 * <p>
 * SelectionListExtractBIDI is a class derived from SelectionListExtract class
 * that suports the SelectionList with BIDI Component recognition algorithms
 * 
 */
public class SelectionListExtractBIDI extends SelectionListExtract {
	/**
	 * Copyright string - Included in every component module
	 */
	static private final String Copyright = "(C) Copyright IBM Corp. 2003.";

	public ComponentElementPool recognize(HostScreen screen, int sr, int sc, int er, int ec, String label, Properties settings) {

		// The key's value is ignored. Orientation is not reset here, so once set it stays set for
		// later calls on this object.
		if (settings.containsKey("dir")) {
			setComponentOrientation(true);
		}
		return super.recognize(screen, sr, sc, er, ec, label, settings);
	}

	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);

		// Lazily fills hostComponentData; while it is non-null, later calls reuse it instead of
		// re-reading the screen.
		if (hostComponentData == null)
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);

		Vector ev = hostComponentData.getComponentElements();
		int n = ev.size();

		for (int i = 0; i < n; i++) {
			ComponentElement cpe = (ComponentElement) ev.elementAt(i);
			String tempString = cpe.getCaptionString();
			// When orientation is set, this reversal happens before the Arabic data exchange; an
			// RTL screen adds a second reversal after it.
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
					// Zero-width spaces (U+200B) become plain spaces, keeping the character count.
					if ((int) buffer[j] == '\u200B') {
						buffer[j] = ' ';
					}
				}
				tempString = new String(buffer);
			}
			else {
				// Here no logical conversion or digit mapping is done; the U+202D left-to-right
				// override mark is prepended instead.
				tempString = new String(new StringBuffer().append((char) 0x202D).append(tempString).toString());
			}
			optString.append(new StringBuffer().append(ComponentExtract.convertToHidden(tempString, "*", (!cpe.getIsDisplay() && pwProtect))).append("\n").toString());
		}
		return optString.toString();
	}
}
