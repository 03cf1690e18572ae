package com.ibm.hats.util;

import com.ibm.hats.transform.elements.ComponentElement;
import com.ibm.hats.transform.elements.FieldComponentElement;
import com.ibm.hats.transform.elements.TableCellComponentElement;
import com.ibm.hats.transform.elements.TableComponentElement;

import java.io.ByteArrayOutputStream;

/**
 * Spreadsheet content in the Excel 3.0 worksheet format (BIFF3): the cells of the given tables
 * as text (LABEL) records, one table below the other, each table preceded by its header row.
 * The same cells as CsvContent, in the same order.
 */
public class Biff3Content implements ISpreadsheetContent {

	public static final String CLASS_NAME = "com.ibm.hats.util.Biff3Content";

	// BIFF3 record types
	private static final int BOF = 0x0209;
	private static final int EOF = 0x000A;
	private static final int DIMENSIONS = 0x0200;
	private static final int LABEL = 0x0204;

	// Maximum text length of a LABEL cell
	private static final int MAX_LABEL = 255;

	private TableComponentElement[] tces;
	private String[] headerColumns = null;

	public Biff3Content(TableComponentElement[] tces) {
		this.tces = tces;
	}

	public Biff3Content(TableComponentElement[] tces, String[] headerColumns) {
		this.tces = tces;
		this.headerColumns = headerColumns;
	}

	public byte[] getContent() {
		ByteArrayOutputStream cells = new ByteArrayOutputStream();
		int row = 0;
		int maxCol = 0;
		if (tces != null) {
			for (int j = 0; j < tces.length; j++) {
				TableComponentElement tce = tces[j];
				// Null entries and elements that are not tables are skipped.
				if (tce == null || !(tce.type() == ComponentElement.type("com.ibm.hats.transform.elements.TableComponentElement")
						|| tce.type() == ComponentElement.type("com.ibm.hats.transform.elements.BIDI.TableComponentElementBIDI"))) {
					// Unlike a table row, a skipped entry takes no row.
					continue;
				}
				// Explicit header columns replace the table's own header.
				if (headerColumns != null) {
					// Every table gets these header rows, so N tables repeat them N times.
					for (int c = 0; c < headerColumns.length; c++) {
						writeLabel(cells, row, c, headerColumns[c]);
					}
					maxCol = Math.max(maxCol, headerColumns.length);
					row++;
				} else if (tce.getHeader() != null) {
					TableCellComponentElement[][] header = tce.getHeader().getCells();
					for (int r = 0; header != null && r < header.length; r++) {
						for (int c = 0; header[r] != null && c < header[r].length; c++) {
							writeLabel(cells, row, c, cellText(header[r][c]));
						}
						// Header rows count toward the width, even when wider than the table.
						maxCol = Math.max(maxCol, header[r] == null ? 0 : header[r].length);
						row++;
					}
				}
				// The cell grid is 1-based.
				for (int r = 1; r <= tce.getRowCount(); r++) {
					// Grid column c is written to sheet column c - 1. A skipped cell (null or
					// subfile marker) leaves a blank cell, and its row is still written.
					for (int c = 1; c <= tce.getColumnCount(); c++) {
						TableCellComponentElement tcce = tce.getCell(r, c);
						if (tcce == null || (tcce.getOriginType() != null
								&& tcce.getOriginType().equals("com.ibm.hats.transform.elements.SubfileMarkerComponentElementV6"))) {
							continue;
						}
						writeLabel(cells, row, c - 1, cellText(tcce));
					}
					maxCol = Math.max(maxCol, tce.getColumnCount());
					row++;
				}
			}
		}
		// If no table produced any output, the NO_DATA message is the only cell.
		if (row == 0) {
			// The NO_DATA text is looked up through HatsMsgs.
			writeLabel(cells, 0, 0, new HatsMsgs().get("NO_DATA"));
			row = 1;
			maxCol = 1;
		}

		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// BOF: BIFF3 version, worksheet
		writeRecordHeader(out, BOF, 6);
		// Cells are buffered apart from the output because DIMENSIONS must come before them and
		// needs the row and column totals known only after writing them.
		writeShort(out, 0x0300);
		writeShort(out, 0x0010);
		writeShort(out, 0);
		// DIMENSIONS: first row, last row + 1, first column, last column + 1, reserved
		writeRecordHeader(out, DIMENSIONS, 10);
		// row is the number of rows written, which equals the last row + 1. For example, two
		// tables with one header row and 3 data rows each, 4 columns wide, give 0, 8, 0, 4.
		writeShort(out, 0);
		writeShort(out, row);
		writeShort(out, 0);
		// The width is at least 1 even when every table was empty.
		writeShort(out, Math.max(maxCol, 1));
		writeShort(out, 0);
		byte[] cellBytes = cells.toByteArray();
		out.write(cellBytes, 0, cellBytes.length);
		writeRecordHeader(out, EOF, 0);
		return out.toByteArray();
	}

	/** Text of a cell: its own text, or its fields' texts with hidden fields as blanks. */
	private static String cellText(TableCellComponentElement tcce) {
		if (tcce == null) {
			return "";
		}
		FieldComponentElement[] fields = tcce.getFields();
		if (fields == null) {
			return tcce.getText();
		}
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < fields.length; i++) {
			// Each hidden field becomes a single blank, whatever its length.
			sb.append(fields[i].isHidden() ? " " : fields[i].getText());
		}
		return sb.toString();
	}

	private static void writeLabel(ByteArrayOutputStream out, int row, int col, String text) {
		if (text == null) {
			text = "";
		}
		byte[] b;
		try {
			// Labels are written in Cp1252. Characters it cannot hold become replacement bytes.
			b = text.getBytes("Cp1252");
		} catch (java.io.UnsupportedEncodingException e) {
			b = text.getBytes();
		}
		// Text longer than 255 bytes is cut to its first 255 bytes.
		int len = Math.min(b.length, MAX_LABEL);
		// The record length is the 8 bytes of row, column, format and text length, plus the text:
		// "Total" gives 13, and 17 bytes with the header.
		writeRecordHeader(out, LABEL, 8 + len);
		writeShort(out, row);
		writeShort(out, col);
		writeShort(out, 0x000F); // default cell format (XF 15)
		writeShort(out, len);
		out.write(b, 0, len);
	}

	private static void writeRecordHeader(ByteArrayOutputStream out, int type, int length) {
		writeShort(out, type);
		writeShort(out, length);
	}

	// little-endian 16-bit value
	private static void writeShort(ByteArrayOutputStream out, int value) {
		// Only the low 16 bits are written, low byte first: 0x0209 becomes 09 02.
		out.write(value & 0xFF);
		out.write((value >> 8) & 0xFF);
	}
}
