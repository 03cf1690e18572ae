/*
 * Builds a FontDescriptor dictionary by copying the metrics, flags, bounding box and base font
 * name from the given PDFFont once, at construction, so later changes to the font are not
 * reflected.
 */
package com.ibm.eNetwork.pdf;

class PDFFontDescriptor extends PDFDictionary
{
    private void init(PDFFont font)
    {
        put("Type", "FontDescriptor");
        put("Ascent", new PDFNumeric(font.getAscender()));
        put("CapHeight", new PDFNumeric(font.getCapHeight()));
        put("Descent", new PDFNumeric(font.getDescender()));
        put("Flags", new PDFNumeric(font.getFlags()));
        put("FontBBox", font.getFontBBox());
        put("FontName", font.getBaseFont());
        put("ItalicAngle", new PDFNumeric(font.getItalicAngle()));
        put("StemV", new PDFNumeric(font.getStemV()));
	}

    PDFFontDescriptor(PDFFont font)
    {
        super();
        init(font);
    }
    
	/**
	 * The object number of the embedded font stream is stored as the FontFile entry. It comes from
	 * outside, after the stream object has been created.
	 */
	void setFontFile(int fontFile)
	{
		put("FontFile", fontFile);
	}
}
