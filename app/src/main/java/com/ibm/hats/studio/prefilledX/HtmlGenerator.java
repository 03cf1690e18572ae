/*
 * Renders the figures of a CustomizedScreen as one borderless HTML table, with one table row per
 * host screen row and cell widths set by colspan in host columns. generate walks the sorted
 * figures and converts each location to a host position. It writes empty rows for skipped rows and
 * a spacer cell for skipped columns, then a text cell through generateStaticText or a field cell
 * through generateTextboxField. Because the row and column counters only move forward, the output
 * keeps its layout only when figures arrive in row, then column, order.
 */
package com.ibm.hats.studio.prefilledX;

import com.ibm.hats.transform.widgets.HTMLWidgetUtilities;

import org.eclipse.draw2d.geometry.Point;

/**
 * HtmlGenerator transforms ElementFigures (background image and user edited)
 * to HTML.
 * 
 */
public class HtmlGenerator {
	/** Copyright. */
	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013.";

	/** Class name. */
	public final static String CLASS_NAME = HtmlGenerator.class.getName();

	/**
	 * Screen whose figures are rendered; when it is null, generate appends nothing, not even the
	 * table tags.
	 */
	private CustomizedScreen cScreen;

	public HtmlGenerator(CustomizedScreen screen) {
		cScreen = screen;
	}
	
	/**
	 * Generate HTML from user edited ElementFigures.
	 * 
	 * @param buffer StringBuffer to append the HTML content
	 */
	public void generate(StringBuffer buffer) {
		if (buffer == null)
			buffer = new StringBuffer();
		if (cScreen == null)
			return;
		
		ElementFigure[] figures = cScreen.getSortedChildren();

		int size = figures.length;
		// 1-based host row and column of the next position not yet written.
		int curRow = 1;
		int curCol = 1;
		StringBuffer rowBuffer = new StringBuffer();
		buffer.append("\n<TABLE border=\"0\">\n");
		
		for (int i = 0; i < size; i++) {
			ElementFigure figure = figures[i];
			Point loc = cScreen.convertToHostScreenPosition(figure.getLocation());
			
			// Example: curRow 1 with a pending row and a figure on row 4 flushes row 1, writes
			// rows 2 and 3 as empty rows, and leaves curRow at 4.
			if (loc.y > curRow) {
				if (rowBuffer.length() > 0) {
					buffer.append("<TR>" + rowBuffer.toString() + "</TR>\n");
					rowBuffer = new StringBuffer();
					// Counts the flushed row so the filler loop below starts after it.
					curRow ++;
				}
				for (; curRow < loc.y; curRow++) {
					buffer.append("<TR><TD></TD></TR>");
				}
				curCol = 1;
			}

			int col = loc.x;
			// Example: curCol 1 and a figure at column 5 give a spacer cell with colspan 4 and
			// four &nbsp;, and curCol becomes 5.
			if (col > curCol) {
				rowBuffer.append("<TD colspan=\"" + (col - curCol) + "\">");
				for (; curCol < col; curCol++) {
					rowBuffer.append("&nbsp;");
				}
				rowBuffer.append("</TD>");
			}
			
			Element element = figure.getElement();
			// Inclusive column span: scol 10 and ecol 19 give 10. Only the columns count, so a
			// field spanning several rows gets its width from its columns alone.
			int len = element.ecol - element.scol + 1;

			if (figure instanceof LabelFigure) {
				rowBuffer.append("<td colspan=\"" + len + "\">");
				generateStaticText(rowBuffer, ((LabelFigure) figure).getText());
				rowBuffer.append("</td>");
			} else if (figure instanceof TextboxFigure) {
				rowBuffer.append("<td colspan=\"" + len + "\">");
				generateTextboxField(rowBuffer, element.srow, element.scol, element.erow, element.ecol);
				rowBuffer.append("</td>");
			}
			
			// Advances even for figures that are neither labels nor textboxes, though no cell is
			// written for them.
			curCol += len;
		}
		// Flushes the last row, since the loop only flushes a row when a later row begins.
		if (rowBuffer.length() > 0) {
			buffer.append("<TR>" + rowBuffer.toString() + "</TR>\n");
		}
		buffer.append("</TABLE>\n");

	}

	/**
	 * Turns leading and trailing whitespace into &nbsp; so HTML keeps it, and escapes the trimmed
	 * middle. Example: "  ab " gives two &nbsp;, then "ab", then one &nbsp;.
	 */
	protected void generateStaticText(StringBuffer buffer, String text) {
		StringBuffer spaceBefore = new StringBuffer();
		StringBuffer spaceAfter = new StringBuffer();
		int len = text.length();
		int i;
		for (i=0; i<len; i++) {
			if (Character.isWhitespace(text.charAt(i)))
				spaceBefore.append("&nbsp;");
			else
				break;
		}
		// Stops above i, so text made only of whitespace is counted once, as leading space.
		for (int j = len - 1; j > i; j--) {
			if (Character.isWhitespace(text.charAt(j)))
				spaceAfter.append("&nbsp;");
			else
				break;
		}
		
		buffer.append(spaceBefore.toString());
		HTMLWidgetUtilities.completeHtmlEscape(text.trim(), buffer, false);
		buffer.append(spaceAfter.toString());
	}

	/**
	 * Writes a HATS FieldComponent tag bound to the given host region, with empty label and
	 * settings.
	 */
	protected void generateTextboxField(StringBuffer buffer, int row,
			int col, int erow, int ecol) {
		buffer
				.append("<HATS:Component type=\"com.ibm.hats.transform.components.FieldComponent\" ");
		buffer
				.append("widget=\"com.ibm.hats.transform.widgets.FieldWidget\" ");
		buffer.append("row=\"" + row
				+ "\" col=\"" + col + "\" erow=\"" + erow
				+ "\" ecol=\"" + ecol + "\" ");
		buffer
				.append("label=\"\" componentSettings=\"\" widgetSettings=\"\" />");
	}

}
