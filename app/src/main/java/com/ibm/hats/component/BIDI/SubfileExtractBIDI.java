/*
 * Renders a recognized subfile as text and its function-key elements as XML, with BIDI processing
 * of each caption. getOutputString first writes the component elements one per line, then the
 * elements matrix row by row with tab-separated cells. When the screen is right-to-left, it reads
 * each row's cells from the last one backwards. getOutputXML uses only the component elements: it
 * splits each caption into a key name and a caption, and derives a key code from the element's
 * function command. Both methods recognize into hostComponentData on first call and share it
 * afterwards.
 */
package com.ibm.hats.component.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.SubfileExtract;
import com.ibm.hats.util.Ras;

import java.util.Vector;

/**
 * <p>
 * SubfileExtractBIDI is a class extending SubfileExtract and supporting the
 * extraction of Subfile Components with BIDI support.
 * 
 * @see com.ibm.hats.component.SubfileExtract
 */
public class SubfileExtractBIDI extends SubfileExtract {

	/**
	 * Copyright string - Included in every component module
	 */
	static private final String Copyright = "(C) Copyright IBM Corp. 2003.";

	/**
	 * Fully qualified name of this class, used for logging
	 */
	static private final String CLASSNAME = "com.ibm.hats.component.BIDI.SubfileExtractBIDI";

	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);

		// Shared by both output methods: whichever runs first fills hostComponentData, and the
		// other reuses it.
		if (hostComponentData == null)
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);

		Vector ev = hostComponentData.getComponentElements();
		int n = ev.size();

		// These lines are written without password masking; only the matrix cells below go through
		// convertToHidden.
		for (int i = 0; i < n; i++) {
			ComponentElement cpe = (ComponentElement) ev.elementAt(i);
			String captionString = cpe.getCaptionString();
			// The Arabic exchange runs first, and on an RTL screen the result is reversed before
			// the logical conversion sees it.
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
				// Instead of the logical conversion, this branch prefixes the U+202D left-to-right
				// override mark.
				captionString = new String(new StringBuffer().append((char) 0x202D).append(captionString).toString());
			}
			String tempString = captionString;
			optString.append(new StringBuffer().append(tempString).append("\n").toString());
		}

		// Each entry is a Vector holding one row's cells. The inner loop uses each row's own size,
		// so rows of different lengths are read fully.
		Vector rv = hostComponentData.getElementsMatrix();
		n = rv.size();

		for (int i = 0; i < n; i++) {
			Vector tv = (Vector) rv.elementAt(i);
			for (int j = 0; j < tv.size(); j++) {
				ComponentElement cpe;
				// On an RTL screen the index runs backwards: with 3 cells, j = 0, 1, 2 reads
				// elements 2, 1, 0.
				if (hostComponentData.getbIsScreenRTL() == true) {
					cpe = (ComponentElement) tv.elementAt(tv.size() - j - 1);
				}
				else {
					cpe = (ComponentElement) tv.elementAt(j);
				}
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
					for (int k = 0; k < buffer.length; k++) {
						if (buffer[k] >= '\u0660' && buffer[k] <= '\u0669') {
							buffer[k] = (char) ((int) buffer[k] - 1584);
						}
						if (buffer[k] == '\u200B') {
							buffer[k] = ' ';
						}
					}
					captionString = new String(buffer);
				}
				else {
					captionString = new String(new StringBuffer().append((char) 0x202D).append(captionString).toString());
				}

				String tempString = captionString;
				// Every cell, including the last, is followed by a tab, and the row ends with a
				// newline, so a two-cell row gives "a\tb\t\n".
				optString.append(new StringBuffer().append(ComponentExtract.convertToHidden(tempString, "*", !cpe.getIsDisplay() && pwProtect)).append("\t").toString());
			}
			optString.append("\n");
		}
		return optString.toString();
	}

	public String getOutputXML(String sname) {
		try {
			StringBuffer optXML = new StringBuffer(1024);

			if (hostComponentData == null)
				hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);

			Vector ev = hostComponentData.getComponentElements();
			int n = ev.size();

			String fnum = "";
			String fkey = "";
			String captionString = "";
			// The XML is built by concatenation. sname goes in unescaped, while captions pass
			// through xmlEscape.
			optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
			optXML.append("<xml_host_components>");
			optXML.append(new StringBuffer().append("<xml_function_keys name=\"").append(sname).append("\" >").toString());
			for (int i = 0; i < n; i++) {
				ComponentElement eComponentElement = (ComponentElement) ev.elementAt(i);
				captionString = eComponentElement.getCaptionString();
				captionString = hostComponentData.ArabicDataExchange(captionString, !hostComponentData.getbIsScreenRTL(), true, false);
				if (hostComponentData.getbIsScreenRTL() == true) {
					StringBuffer mybuff = new StringBuffer(captionString);
					mybuff.reverse();
					captionString = new String(mybuff);
				}
				int seperationPos = -1;
				int slength = captionString.length();
				char seperation;
				// The key name ends at the first '=', ':', ',' or '-'. With no separator,
				// seperationPos stays -1, so the name is empty and the caption is kept whole.
				for (int j = 0; j < slength; j++) {
					seperation = captionString.charAt(j);
					if (seperation == '=' || seperation == ':' || seperation == ',' || seperation == '-') {
						seperationPos = j;
						break;
					}
				}
				// Example: "F3=Exit" has '=' at index 2, giving name "F3" and caption "Exit".
				String fkeyName = captionString.substring(0, Math.max(seperationPos, 0));
				String fkeyCaption = captionString.substring(seperationPos + 1);

				fkey = eComponentElement.getFunctionCommand();

				// LogicalIfVisual
				fkeyName = hostScreen.ConvertVisualToLogical(fkeyName, true, true, true);
				fkeyCaption = hostScreen.ConvertVisualToLogical(fkeyCaption, true, true, true);
				// Elements with an empty function command add nothing to the XML.
				if (!"".equals(fkey)) {
					// For "[pf3]", the first 'f' is at 2 and ']' at 4, giving key "3" and code
					// "PF3". For "[f12]" the same cut gives "12" and "F12". The "pf" test must
					// come first because "pf" also contains 'f'.
					if (fkey.indexOf("pf") != -1) {
						fkey = fkey.substring(fkey.indexOf("f") + 1, fkey.indexOf("]"));
						fnum = new StringBuffer().append("PF").append(fkey).toString();
					}
					else if (fkey.indexOf("f") != -1) {
						fkey = fkey.substring(fkey.indexOf("f") + 1, fkey.indexOf("]"));
						fnum = new StringBuffer().append("F").append(fkey).toString();
					}
					else if ("[enter]".equals(fkey)) {
						fkey = "26";
						fnum = "Enter";
					}
					else if ("[clear]".equals(fkey)) {
						fkey = "25";
						fnum = "CLEAR";
					}
					// A command matching no branch is written unchanged, and fnum keeps whatever
					// value it already held.
					optXML.append(new StringBuffer().append("<xml_function_key component=\"").append(fkey).append("\" >").toString());
					optXML.append(new StringBuffer().append("<xml_fk_code>").append(fnum).append("</xml_fk_code>").toString());
					optXML.append(new StringBuffer().append("<xml_fk_caption>").append(xmlEscape(fkeyCaption)).append("</xml_fk_caption>").toString());
					optXML.append("</xml_function_key>");
				}
			}
			optXML.append("</xml_function_keys>");
			optXML.append("</xml_host_components>");

			return optXML.toString();
		}
		catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "getOutputXML", 5, e);
			return null;
		}
	}
}
