package com.ibm.eNetwork.pdf;

/**
 * Lucida Console, a fixed-pitch TrueType font for Latin code pages; the bold face is "LucidaConsole,Bold".
 */
class PDFFontLucidaConsole extends PDFFont
{
    PDFFontLucidaConsole( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        super(name, baseFont, encoding, cpi, lpi, fontSize);
    }

    void init( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        super.init(name, baseFont, encoding, cpi, lpi, fontSize);
        setSubtype("TrueType");
		// FirstChar and LastChar must span the same codes as the Widths array, 32 to 255, which
		// makes 224 entries.
		put("FirstChar", new PDFNumeric(32));
		put("LastChar", new PDFNumeric(255));
		// Fixed pitch: every code is a full cell wide.
		put("Widths", createWidths(32, 255, 600));
    }

	boolean needCIDFont()
	{
		return false;
	}

	/**
	 * The font is named, not embedded; the reader uses the installed font or a substitute.
	 */
	boolean needFontFile()
	{
		return false;
	}

	boolean needFontDescriptor()
	{
		return true;
	}

	/**
	 * 1 + 2 + 32 = 35.
	 */
	int getFlags()
	{
		// FixedPitch (bit 1), Serif (bit 2) and Nonsymbolic (bit 6)
		return 35;
	}
}
