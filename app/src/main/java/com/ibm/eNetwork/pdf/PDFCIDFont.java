/*
 * Builds the CIDFontType2 dictionary for a CJK font. Each constructor calls init to set the
 * Subtype, and the static factory then fills in the BaseFont, CIDSystemInfo, DW and W entries. The
 * three need* checks all answer false.
 */
package com.ibm.eNetwork.pdf;

/***
*  This class represent a Type2 CID Font in PDF
*
*/

class PDFCIDFont extends PDFFont {

	PDFCIDFont() {
		super();
		init();
	}

	PDFCIDFont(int index) {
		super(index);
		init();
	}

	PDFCIDFont(int index, int gen) {
		super(index, gen);
		init();
	}

	void init() {
		put("Subtype", "CIDFontType2");
	}

	/**
	 * The int is stored through the dictionary's int overload of put, so the descriptor is written
	 * as a reference to that object number.
	 */
	void setFontDescriptor(int ref) {
		put("FontDescriptor", ref);
	}

	/**
	 * fontName must be non-null, since it is compared with equals when choosing the W array.
	 */
	static PDFCIDFont getPDFCIDFont(String fontName, String registry,
			String ordering, int supplement, int unitsPerEM,
			int systemAverageWidth, int width, int metricsAscent) {

		int metricsWidths = width;

		// Rescaling is skipped when any factor is zero, which also guards the division, or when
		// the product of the three factors equals 1440000. Multiplying before dividing makes the
		// integer truncation happen only once.
		if (unitsPerEM != 0 && systemAverageWidth != 0 && width != 0
				&& 1440000 != unitsPerEM * systemAverageWidth * width) {
			/* Rescale the width when the metrics differ from the internal resolution */
			metricsWidths = metricsWidths * PDF.INTERNAL_PEL * 1000
					/ (unitsPerEM * systemAverageWidth * width);
		}

		PDFCIDFont font = new PDFCIDFont();
		font.put("BaseFont", fontName);
		PDFDictionary cidSystemInfo = new PDFDictionary();
		cidSystemInfo.put("Registry", new PDFString(registry));
		cidSystemInfo.put("Ordering", new PDFString(ordering));
		cidSystemInfo.put("Supplement", new PDFNumeric(supplement));
		font.put("CIDSystemInfo", cidSystemInfo);

		/* Default width: twice the single-byte width */
		font.put("DW", new PDFNumeric(metricsWidths * 2));

		// Each group of three numbers follows the PDF W-array range form: first CID, last CID, and
		// the width for every CID in that range. A start and end that are equal, such as 9354
		// 9354, cover a single CID.
		PDFArray West;
		West = new PDFArray();
		if (fontName.equals(FONT_KOZMINPRO)) {
			/* Japanese W array */
			West.append(new PDFNumeric(1));
			West.append(new PDFNumeric(632));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(8718));
			West.append(new PDFNumeric(9275));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(9354));
			West.append(new PDFNumeric(9354));
			West.append(new PDFNumeric(metricsWidths));
		} else if (fontName.equals(FONT_MSUNGSTD)) {
			West.append(new PDFNumeric(13648));
			West.append(new PDFNumeric(13742));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(1));
			West.append(new PDFNumeric(98));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(17408));
			West.append(new PDFNumeric(17601));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(17603));
			West.append(new PDFNumeric(17605));
			West.append(new PDFNumeric(metricsWidths));
		} else if (fontName.equals(FONT_STSONGSTD)) {
			/* SCGB W array */
			West.append(new PDFNumeric(814));
			West.append(new PDFNumeric(907));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(7716));
			West.append(new PDFNumeric(7716));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(22226));
			West.append(new PDFNumeric(22352));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(22357));
			West.append(new PDFNumeric(22357));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(1));
			West.append(new PDFNumeric(95));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(7712));
			West.append(new PDFNumeric(7715));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(22127));
			West.append(new PDFNumeric(22225));
			West.append(new PDFNumeric(metricsWidths));
		} else if (fontName.equals(FONT_HYSMYEONGJOSTD)) {
			/* Korean W array */
			West.append(new PDFNumeric(8094));
			West.append(new PDFNumeric(8190));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(18255));
			West.append(new PDFNumeric(18351));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(1));
			West.append(new PDFNumeric(100));
			West.append(new PDFNumeric(metricsWidths));
			West.append(new PDFNumeric(18155));
			West.append(new PDFNumeric(18254));
			West.append(new PDFNumeric(metricsWidths));
		}
		// If the name matches none of the four font constants, W stays empty, so every glyph takes
		// the DW width.
		font.put("W", West);

		return font;
	}

	/**
	 * The font is written as is, without asking for a CID font, a font file or a font descriptor.
	 */
	boolean needCIDFont() {
		return false;
	}

	boolean needFontFile() {
		return false;
	}

	boolean needFontDescriptor() {
		return false;
	}

}
