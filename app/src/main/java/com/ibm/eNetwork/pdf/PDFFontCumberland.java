/*
 * Embedded TrueType Hebrew font: the encoding is forced to Cp1255, widths are fixed at 600 for
 * codes 32 to 255, and it reports that no Encoding entry is needed. Regular and bold settings name
 * the same font file.
 */
package com.ibm.eNetwork.pdf;

class PDFFontCumberland extends PDFFont
{
	private static final String CUMBERLAND_FONT_FILE = "Cumrheb_.ttf";				//Cumberland
	private static final int CUMBERLAND_FONT_FILE_LENGTH = 55312; 			//Cumberland length
	/**
	 * Length1 is set to the whole file length, 55312, and Length2 and Length3 are also passed on.
	 * The regular and bold sets differ only in Length2.
	 */
	private static final int CUMBERLAND_FONT_FILE_LENGTH1 = 55312;   			//Cumberland Length1
	private static final int CUMBERLAND_FONT_FILE_LENGTH2 = 45215; 			//Cumberland Length2
	private static final int CUMBERLAND_FONT_FILE_LENGTH3 = 534;				//Cumberland Length3
	
	private static final String CUMBERLAND_BOLD_FONT_FILE = "Cumrheb_.ttf";		//CumberlandBold
	private static final int CUMBERLAND_BOLD_FONT_FILE_LENGTH = 55312; 		//Cumberland length
	private static final int CUMBERLAND_BOLD_FONT_FILE_LENGTH1 = 55312;   		//Cumberland Length1
	private static final int CUMBERLAND_BOLD_FONT_FILE_LENGTH2 = 44577; 		//Cumberland Length2
	private static final int CUMBERLAND_BOLD_FONT_FILE_LENGTH3 = 534;			//Cumberland Length3
	
    PDFFontCumberland( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        super(name, baseFont, encoding, cpi, lpi, fontSize);
    }

    void init( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        // Whatever encoding the caller passes is replaced by Cp1255 before it is stored.
        super.init(name, baseFont, new String("Cp1255"), cpi, lpi, fontSize);
        setSubtype("TrueType");
		put("FirstChar", new PDFNumeric(32));
		put("LastChar", new PDFNumeric(255));
		put("Widths", createWidths(32, 255, 600));
    }

	boolean needCIDFont()
	{
		return false;
	}
    
	boolean needFontFile()
	{
		return true;
	}
	boolean needFontDescriptor()
	{
		return true;
	}
	
	/**
	 * Overrides the PDFFont default of true, so callers that check this skip setEncoding for this
	 * font.
	 */
	boolean needEncoding()
	{
		return false;
	}
	
	int getFlags()
	{
		// needFontFile always returns true, so this always returns 6.
		if (needFontFile() )
		{
			// Serif (bit 2) and Symbolic (bit 3)
			return 6;
		}
		else
		{
			// Serif (bit 2) and Nonsymbolic (bit 6)
			return 34;
		}
	}
	
	PDFFontFileStream getFontFileStream(PDF pdf)
	{
		// A name other than exactly "Cumberland" selects the bold constants. The file is the same,
		// and only Length2 changes, from 45215 to 44577.
		boolean bold = !FONT_CUMBERLAND.equals(this.baseFont);
		return pdf.getFontFileStream((bold)?CUMBERLAND_BOLD_FONT_FILE: CUMBERLAND_FONT_FILE,
									(bold)?CUMBERLAND_BOLD_FONT_FILE_LENGTH: CUMBERLAND_FONT_FILE_LENGTH,
									(bold)?CUMBERLAND_BOLD_FONT_FILE_LENGTH1: CUMBERLAND_FONT_FILE_LENGTH1,
									(bold)?CUMBERLAND_BOLD_FONT_FILE_LENGTH2: CUMBERLAND_FONT_FILE_LENGTH2,
									(bold)?CUMBERLAND_BOLD_FONT_FILE_LENGTH3: CUMBERLAND_FONT_FILE_LENGTH3);

	}
}
