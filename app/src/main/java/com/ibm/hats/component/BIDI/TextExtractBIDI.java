/*
 * Produces text and XML output for a recognized text component, with BIDI processing of every
 * caption. Both methods recognize into hostComponentData on first call and reuse it afterwards.
 * Each caption goes through Arabic data exchange and reversal for right-to-left screens. It then
 * gets either logical conversion with digit and zero-width-space mapping, or a left-to-right
 * override prefix. Finally it is masked when non-display with pwProtect set. getOutputString joins
 * the results with newlines, and getOutputXML wraps each one in an xml_string element.
 */
package com.ibm.hats.component.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.TextExtract;

import java.util.Vector;

/**
 * <p>
 * TextExtractBIDI is a class derived from TextExtract class supporting the
 * Text Component extraction for BIDI component recognition algorithms
 * 
 */
public class TextExtractBIDI extends TextExtract {
	/**
	 * Copyright string - Included in every component module
	 */
	static private final String Copyright = "(C) Copyright IBM Corp. 2003.";

	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);

		// Recognition happens only while hostComponentData is null, so both output methods work
		// from the same pool.
		if (hostComponentData == null)
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);

		Vector ev = hostComponentData.getComponentElements();
		int n = ev.size();

		for (int i = 0; i < n; i++) {
			ComponentElement cpe = (ComponentElement) ev.elementAt(i);
			String captionString = cpe.getCaptionString();
			captionString = hostComponentData.ArabicDataExchange(captionString, !hostComponentData.getbIsScreenRTL(), true, false);
			// On an RTL screen the exchanged caption is reversed before the conversion step.
			if (hostComponentData.getbIsScreenRTL() == true) {
				StringBuffer mybuff = new StringBuffer(captionString);
				mybuff.reverse();
				captionString = new String(mybuff);
			}
			// The branch depends only on hostScreen.isWSAD5(): either convert to logical order and
			// map characters, or prefix an override mark.
			if (!hostScreen.isWSAD5()) {
				captionString = hostScreen.ConvertVisualToLogical(captionString, true, true, true);
				char[] buffer = captionString.toCharArray();
				for (int j = 0; j < buffer.length; j++) {
					if (buffer[j] >= '\u0660' && buffer[j] <= '\u0669') {
						buffer[j] = (char) ((int) buffer[j] - 1584);
					}

					// Zero-width spaces (U+200B) become ordinary spaces, one for one.
					if (buffer[j] == '\u200B') {
						buffer[j] = ' ';
					}
				}
				captionString = new String(buffer);
			}
			else {
				// Prefixes U+202D, the left-to-right override, without converting the caption.
				captionString = new String(new StringBuffer().append((char) 0x202D).append(captionString).toString());
			}
			String tempString = captionString;
			// Each caption ends with a newline, including the last, so two elements give "a\nb\n".
			optString.append(new StringBuffer().append(ComponentExtract.convertToHidden(tempString, "*", (!cpe.getIsDisplay() && pwProtect))).append("\n").toString());
		}
		return optString.toString();
	}

	public String getOutputXML(String sname) {
		StringBuffer optXML = new StringBuffer(1024);

		if (hostComponentData == null)
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);

		Vector ev = hostComponentData.getComponentElements();
		// The length is the column span of the component: startCol 5 to endCol 14 gives 10.
		int slength = endCol - startCol + 1;
		// Every xml_string gets this same length and position, taken from the component's start
		// cell rather than from each element.
		int sposition = hostScreen.ConvertRowColToPos(startRow, startCol);
		optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		optXML.append("<xml_host_components>");
		optXML.append("<xml_strings>");
		int n = ev.size();
		for (int i = 0; i < n; i++) {
			// The attributes are written before the caption is processed; sname is inserted
			// without escaping.
			optXML.append(new StringBuffer().append("<xml_string length=\"").append(slength).append("\" name=\"").append(sname).append("\" position=\"").append(sposition).append("\" >").toString());
			ComponentElement cpe = (ComponentElement) ev.elementAt(i);
			String captionString = cpe.getCaptionString();
			captionString = hostComponentData.ArabicDataExchange(captionString, !hostComponentData.getbIsScreenRTL(), true, false);
			if (hostComponentData.getbIsScreenRTL() == true) {
				StringBuffer mybuff = new StringBuffer(captionString);
				mybuff.reverse();
				captionString = new String(mybuff);
			}
			if (!hostScreen.isWSAD5()) {
				captionString = hostScreen.ConvertVisualToLogical(captionString, true, true, true);
				char[] buffer = captionString.toCharArray();
				for (int j = 0; j < buffer.length; j++) {
					if (buffer[j] >= '\u0660' && buffer[j] <= '\u0669') {
						buffer[j] = (char) ((int) buffer[j] - 1584);
					}
					if (buffer[j] == '\u200B') {
						buffer[j] = ' ';
					}
				}
				captionString = new String(buffer);
			}
			else {
				captionString = new String(new StringBuffer().append((char) 0x202D).append(captionString).toString());
			}
			// In the XML output, captions are masked when they are protected non-display fields, then escaped.
			optXML.append(new StringBuffer().append(xmlEscape(ComponentExtract.convertToHidden(captionString, "*", (!cpe.getIsDisplay() && pwProtect)))).append("").toString());
			optXML.append("</xml_string>");
		}
		optXML.append("</xml_strings>");
		optXML.append("</xml_host_components>");
		return optXML.toString();
	}
}
