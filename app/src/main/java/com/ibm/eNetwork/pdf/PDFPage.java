package com.ibm.eNetwork.pdf;

/***
*  One page of the document: a Page dictionary with its media box, the
*  fonts it uses and its content stream. Text and drawing go to the
*  content stream; a document whose encoding is a UCS-2 CMap (CJK) gets a
*  double-byte content stream, which can also draw user-defined characters
*  and box-drawing grid lines. Every page starts with the document's
*  current font, or the default font for its encoding.
*
*/

class PDFPage extends PDFDictionary {

	private PDFTextStream textStream;
	private PDFDictionary fontResources;

	PDFPage(PDF pdf) {
		super(pdf);
		put("Type", "Page");

		PDFArray mediaBox = new PDFArray();
		mediaBox.append(new PDFNumeric(0));
		mediaBox.append(new PDFNumeric(0));
		// MediaBox is [0 0 width height] in points, while the document keeps its page size in
		// twips.
		mediaBox.append(new PDFNumeric(PDF.twips2points(pdf.getPageWidth())));
		mediaBox.append(new PDFNumeric(PDF.twips2points(pdf.getPageHeight())));
		put("MediaBox", mediaBox);

		fontResources = new PDFDictionary();
		PDFDictionary resources = new PDFDictionary();
		PDFArray procSet = new PDFArray();
		procSet.append(new String[] { "PDF", "Text", "ImageB" });
		resources.put("ProcSet", procSet);
		resources.put("Font", fontResources);
		put("Resources", resources);

		// Only a double-byte stream can draw user-defined characters and grid lines; on the other
		// kind drawUDC and sendGridData do nothing.
		if (PDFString.isUnicodeCMap(pdf.getEncoding()))
			textStream = new PDFDBCSTextStream(pdf);
		else
			textStream = new PDFTextStream(pdf);

		// A new page keeps the document's current font; the default for the encoding and locale
		// language is chosen only when none is set yet.
		PDFFont font = pdf.getCurrentFont();
		if (font == null) {
			String lang = pdf.currentLocale.getLanguage();
			font = pdf.setFont(getDefaultFontName(pdf.getEncoding(), lang),
					PDFFont.getDefaultCpi(lang), PDFFont.getDefaultLpi(lang),
					PDFFont.getDefaultFontSize(lang));
		}
		// pdf.setFont may return null, and the page then sets no font at all.
		if (font != null)
			useFont(font);
	}

	/** Resource name of the id-th font of the document: F1, F2, ... */
	static PDFName getFontResourceName(int id) {
		return new PDFName("F" + id);
	}

	/** The font that can show text of the given encoding. */
	private static String getDefaultFontName(String encoding, String language) {
		// Checked in this order; a null encoding or one not listed gets Courier.
		if (encoding != null) {
			if (encoding.startsWith("UniJIS"))
				return PDFFont.FONT_KOZMINPRO;
			if (encoding.startsWith("UniKS"))
				return PDFFont.FONT_HYSMYEONGJOSTD;
			if (encoding.startsWith("UniGB"))
				return PDFFont.FONT_STSONGSTD;
			if (encoding.startsWith("UniCNS"))
				return PDFFont.FONT_MSUNGSTD;
			if (encoding.equals("Cp1255") || encoding.equals("Cp862") || encoding.equals("Cp424"))
				return PDFFont.FONT_SHALOM;
			if (encoding.equals("MS874") || encoding.equals("Cp874"))
				return PDFFont.FONT_COURIERTHAI;
			if (encoding.equals("1008") || encoding.equals("Cp1256"))
				return PDFFont.FONT_TYPING_ARABIC;
		}
		return PDFFont.FONT_COURIER;
	}

	/** Makes font the font of the following text on this page. */
	private void useFont(PDFFont font) {
		// The font goes into the page's Font resources under its name so that the name given to
		// the content stream resolves.
		fontResources.put(font.name.getName(), font);
		textStream.setFont(font.name, font.getFontSize());
		// The width of a character cell comes from the pitch (1440 / cpi twips); a single-byte
		// font whose glyphs are narrower or wider is scaled horizontally to fit it.
		if (!font.needCIDFont() && font.cpi > 0 && font.getFontSize() > 0 && font.getDefaultWidth() > 0) {
			// Long arithmetic keeps the product from overflowing. Example: cpi 10, default width
			// 600, size 240 gives 144000000 / 1440000 = 100; at cpi 12 it is 144000000 / 1728000 =
			// 83 after integer division.
			long scale = 144000000L / ((long) font.cpi * font.getDefaultWidth() * font.getFontSize());
			// 100 means the glyphs already fit the cell; 0 comes from a denominator larger than
			// the numerator and is skipped.
			if (scale > 0 && scale != 100)
				textStream.appendTextData(scale + " Tz\r\n");
		}
	}

	/**
	 * Selects a font: cpi characters per inch, lpi lines per inch, height in twips. An unknown
	 * font name falls back to Courier.
	 */
	void setFont(String fontName, int cpi, int lpi, int heightInTwips) {
		// pdf.setFont gives null for a font it cannot provide; Courier is then tried with the same
		// pitch, spacing and height.
		PDFFont font = pdf.setFont(fontName, cpi, lpi, heightInTwips);
		if (font == null)
			font = pdf.setFont(PDFFont.FONT_COURIER, cpi, lpi, heightInTwips);
		if (font != null)
			useFont(font);
	}

	void setParent(int pagesReference) {
		// Takes the object number of the Pages object.
		put("Parent", pagesReference);
	}

	void setContents(int contentsReference) {
		// Takes the object number of this page's content stream.
		put("Contents", contentsReference);
	}

	PDFObject getTextStream() {
		return textStream;
	}

	StringBuffer getTextData() {
		return textStream.getTextData();
	}

	void appendTextData(String text, String encoding) {
		textStream.appendTextData(text, encoding);
	}

	void appendTextData(String text, String encoding, int dxArray[]) {
		textStream.appendTextData(text, encoding, dxArray);
	}

	/** Moves down one line; false when the page is full. */
	boolean sendNewLine() {
		return textStream.sendNewLine();
	}

	boolean moveTo(int x, int y) {
		return textStream.moveTo(x, y);
	}

	/**
	 * Draws a 24 x 24 user-defined character at (x, y) twips; only a double-byte page can.
	 */
	boolean drawUDC(byte imgData[], int x, int y) {
		if (textStream instanceof PDFDBCSTextStream)
			return ((PDFDBCSTextStream) textStream).drawUDC(imgData, x, y);
		return false;
	}

	/**
	 * Draws the box-drawing lines of cells 0..lastCol of a row: gridmap holds the line flags of
	 * each cell, the row starts at (x, y) twips, and each cell is w wide and h high. Only a
	 * double-byte page draws grid lines.
	 */
	void sendGridData(byte gridmap[], int x, int y, int w, int h, int lastCol) {
		if (textStream instanceof PDFDBCSTextStream)
			((PDFDBCSTextStream) textStream).sendGridData(gridmap, x, y, w, h, lastCol);
	}

	/**
	 * Line spacing, reverse and underline live in the document, not the page, so they carry over
	 * to later pages.
	 */
	int getLineSpacing() {
		return pdf.getLineSpacing();
	}

	void setLineSpacing(int value) {
		pdf.setLineSpacing(value);
	}

	boolean isReversed() {
		return pdf.isReversed();
	}

	void setReversed(boolean reversed) {
		pdf.setReversed(reversed);
	}

	boolean isUnderlined() {
		return pdf.isUnderlined();
	}

	void setUnderlined(boolean underlined) {
		pdf.setUnderlined(underlined);
	}
}
