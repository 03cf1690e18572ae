package com.ibm.eNetwork.pdf;

/**
 * Kozuka Mincho Pro, the Japanese font. It is a composite (Type0) font: text is written as UCS-2 codes through the document's
 * encoding CMap, and the glyphs come from its descendant CIDFontType2 font, Adobe-Japan1-4, which
 * the reader supplies. Half-width characters are one cell (1440 / cpi twips) wide and full-width
 * characters two. The CJK fonts have no bold face. The Chinese and Korean fonts extend this one
 * with their own character collection.
 */
class PDFFontKozMinPro extends PDFFont
{
    private static final String REGISTRY = "Adobe";
    /**
     * Together with REGISTRY these name the character collection, e.g. Adobe-Japan1-4.
     */
    private final String ordering;
    private final int supplement;

    PDFFontKozMinPro( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        this(name, baseFont, encoding, cpi, lpi, fontSize, "Japan1", 4);
    }

    PDFFontKozMinPro( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize,
                      String ordering, int supplement )
    {
        super(name, baseFont, encoding, cpi, lpi, fontSize);
        this.ordering = ordering;
        this.supplement = supplement;
    }

    void init( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        super.init(name, baseFont, encoding, cpi, lpi, fontSize);
        setSubtype("Type0");
        // The encoding of a Type0 font is the CMap itself, e.g. UniJIS-UCS2-H.
        put("Encoding", encoding);
    }

	/**
	 * A Type0 font always needs a descendant CID font. No font file is embedded because the reader
	 * supplies the glyphs.
	 */
	boolean needCIDFont()
	{
		return true;
	}

	boolean needFontFile()
	{
		return false;
	}

	boolean needFontDescriptor()
	{
		return true;
	}

	/**
	 * The CMap is written in the font itself; no encoding dictionary is needed.
	 */
	boolean needEncoding()
	{
		return false;
	}

	/**
	 * 1 + 2 + 4 = 7.
	 */
	int getFlags()
	{
		// FixedPitch (bit 1), Serif (bit 2) and Symbolic (bit 3)
		return 7;
	}

	/**
	 * The width passed is already in glyph units per cell, so no rescaling is asked for.
	 */
	PDFCIDFont getCIDFont()
	{
		// ordering and supplement select the collection, e.g. Adobe-CNS1-4 for the traditional
		// Chinese subclass.
		return PDFCIDFont.getPDFCIDFont(getBaseFont(), REGISTRY, ordering, supplement,
										0, 0, getDefaultWidth(), getAscender());
	}
}
