/*
 * Produces plain-text output for bidirectional screens. It reuses the existing element pool, or
 * recognizes one if none exists, then outputs each element's caption on its own line in logical
 * order, masked when hidden.
 */
package com.ibm.hats.component.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.DefaultExtract;
import com.ibm.hats.util.HatsConstants;

import java.util.Vector;

/**
 * Here we override the defaultExtract to provide Intra field BIDI text extraction
 * 
 */
public class DefaultExtractBIDI extends DefaultExtract implements HatsConstants{
	private static final String     Copyright          = "(C) Copyright Example Company 2003.";
		
	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);
		
		// The pool is built only once, so later calls reuse the first recognition result.
		if (hostComponentData == null) {
			hostComponentData = recognize(hostScreen, startRow, startCol,
			endRow, endCol, label, settings);
		}
		
		Vector v = hostComponentData.getComponentElements();
		int vsize = v.size();
		
		for (int i = 0; i < vsize; i++) {
			ComponentElement cpe = (ComponentElement) v.elementAt(i);
			String line = cpe.getCaptionString();
			line = hostComponentData.ArabicDataExchange(line,
			!hostComponentData.getbIsScreenRTL(), true,
			false);
			if (hostComponentData.getbIsScreenRTL()) {
				StringBuffer reverseBuff = new StringBuffer(line);
				reverseBuff.reverse();
				line = new String(reverseBuff);
			}
			
			// As in the command-line extract, this either converts to logical order and maps
			// Arabic-Indic digits to ASCII, or prefixes a left-to-right override.
			if (!hostScreen.isWSAD5()) {
				line = hostScreen.ConvertVisualToLogical(line, true, true, true);
				char[] buffer = line.toCharArray();
				for (int n = 0; n < buffer.length; n++) {
					if (((buffer[n] >= '\u0660') && (buffer[n] <= '\u0669'))) {
						buffer[n] -= 1584;
					}
					if (buffer[n] == '\u200b')
						buffer[n] = ' ';
				}
				line = new String(buffer);
			}else{
				line = new String(new StringBuffer().append("\u202d").append(line).toString());
			}
			
			// Masks with "*" only for non-display fields when pwProtect is on.
			line = ComponentExtract.convertToHidden(line, "*", !cpe.getIsDisplay() && pwProtect);
			optString.append(new StringBuffer().append(line).append("\n").toString());
		}
		return optString.toString();
	}
}
