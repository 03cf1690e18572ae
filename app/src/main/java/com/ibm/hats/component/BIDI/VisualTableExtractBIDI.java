/*
 * Renders a recognized visual table as tab-separated text or as XML table markup, handling BIDI
 * text in each cell. Both methods read hostComponentData.getElementsMatrix(), a Vector of row
 * Vectors, after recognizing on first call. Both walk each row from its last cell when the screen
 * is right-to-left. Each cell caption passes through Arabic data exchange and reversal for RTL. It
 * then gets either digit and zero-width-space mapping followed by logical conversion, or a
 * left-to-right override prefix.
 */
package com.ibm.hats.component.BIDI;

import com.ibm.hats.common.ComponentElement;
import com.ibm.hats.component.ComponentExtract;
import com.ibm.hats.component.VisualTableExtract;

import java.util.Vector;

/**
 * <p>
 * VisualTableExtractBIDI is a class derived from VisualTableExtract class
 * supporting the extraction for VisualTable components with BIDI support.
 * 
 * @see com.ibm.hats.component.VisualTableExtract
 */
public class VisualTableExtractBIDI extends VisualTableExtract {

	/**
	 * Copyright string - Included in every component module
	 */
	static private final String Copyright = "(C) Copyright IBM Corp. 2003.";

	public String getOutputString() {
		StringBuffer optString = new StringBuffer(1024);

		// Recognition runs only while hostComponentData is null; both output methods then reuse
		// the same matrix.
		if (hostComponentData == null)
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);

		Vector rv = hostComponentData.getElementsMatrix();
		int n = rv.size();

		for (int i = 0; i < n; i++) {
			Vector tv = (Vector) rv.elementAt(i);
			for (int j = 0; j < tv.size(); j++) {
				ComponentElement cpe;
				if (hostComponentData.getbIsScreenRTL() == true) {
					// With 4 cells, j = 0 reads index 3 and j = 3 reads index 0, so cells come out
					// in reverse order.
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
					captionString = hostScreen.ConvertVisualToLogical(captionString, true, true, true);
				}
				else {
					// This branch skips the mapping and the conversion, and prefixes the U+202D
					// left-to-right override mark.
					captionString = new String(new StringBuffer().append((char) 0x202D).append(captionString).toString());
				}

				String tempString = captionString;
				// Each cell ends with a tab and each row with a newline. Masking applies only to
				// non-display cells while pwProtect is set.
				optString.append(new StringBuffer().append(ComponentExtract.convertToHidden(tempString, "*", !cpe.getIsDisplay() && pwProtect)).append("\t").toString());
			}
			optString.append("\n");
		}
		return optString.toString();
	}

	public String getOutputXML(String sname) {
		StringBuffer optXML = new StringBuffer(1024);

		if (hostComponentData == null)
			hostComponentData = recognize(hostScreen, startRow, startCol, endRow, endCol, label, settings);

		Vector rv = hostComponentData.getElementsMatrix();
		int rowsize = rv.size();
		// The column count comes from the first row (zero for an empty matrix); each row is read
		// using its own cell count.
		int columnsize = rowsize > 0 ? ((Vector) rv.elementAt(0)).size() : 0;
		// Only one table is written, and its index is always 1.
		int index = 1;
		optXML.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>");
		optXML.append("<xml_host_components>");
		optXML.append("<xml_tables>");
		// sname goes into the name attribute without escaping.
		optXML.append(new StringBuffer().append("<xml_table rowsize=\"").append(rowsize).append("\" ").append("columnsize=\"").append(columnsize).append("\" ").append("index=\"").append(index).append("\" ").append("name=\"").append(sname).append("\" >").toString());
		// The header is a fixed row with one empty cell; no header text is taken from the matrix.
		optXML.append("<xml_table_head><xml_tr><xml_th></xml_th></xml_tr></xml_table_head>");
		optXML.append("<xml_table_body>");
		for (int i = 0; i < rowsize; i++) {
			// Row and column numbers in the XML are 1-based.
			int row = i + 1;

			optXML.append("<xml_tr>");
			Vector tv = (Vector) rv.elementAt(i);
			for (int j = 0; j < tv.size(); j++) {
				// The column number follows output order, so on an RTL screen column 1 holds the
				// row's last element.
				int column = j + 1;

				ComponentElement ce = null;
				if (hostComponentData.getbIsScreenRTL() == true) {
					ce = (ComponentElement) tv.elementAt(tv.size() - j - 1);
				}
				else {
					ce = (ComponentElement) tv.elementAt(j);
				}

				// The "input" attribute is the negated getIsProtected and "password" the negated
				// getIsDisplay; id and length are the field's start position and length.
				optXML.append(new StringBuffer().append("<xml_td row=\"").append(row).append("\" ").append("column=\"").append(column).append("\" ").append("input=\"").append((!ce.getIsProtected())).append("\" ").append("password=\"").append(!ce.getIsDisplay()).append("\" ").append("id=\"").append(ce.getFieldStartPos()).append("\" ").append("length=\"").append(ce.getFieldLength()).append("\">").toString());

				// Unlike getOutputString, XML cells are escaped but never masked; a non-display
				// cell is marked only through its password attribute.
				String captionString = ce.getCaptionString();
				captionString = hostComponentData.ArabicDataExchange(captionString, !hostComponentData.getbIsScreenRTL(), true, false);
				if (hostComponentData.getbIsScreenRTL() == true) {
					StringBuffer mybuff = new StringBuffer(captionString);
					mybuff.reverse();
					captionString = new String(mybuff);
				}
				if (!hostScreen.isWSAD5()) {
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
					// As in getOutputString, the logical conversion runs after the digit and space
					// mapping.
					captionString = hostScreen.ConvertVisualToLogical(captionString, true, true, true);
				}
				else {
					captionString = new String(new StringBuffer().append((char) 0x202D).append(captionString).toString());
				}

				optXML.append(xmlEscape(captionString));
				optXML.append("</xml_td>");
			}
			optXML.append("</xml_tr>");
		}
		optXML.append("</xml_table_body>");
		optXML.append("</xml_table>");
		optXML.append("</xml_tables>");
		optXML.append("</xml_host_components>");
		return optXML.toString();
	}
}
