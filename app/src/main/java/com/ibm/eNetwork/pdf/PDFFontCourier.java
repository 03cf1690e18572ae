/*
 * Type1 Courier font: widths are fixed at 600 for codes 32 to 255, and the font is embedded with
 * its descriptor for any encoding other than Cp1252. A base font other than exactly "Courier"
 * selects the bold font file.
 */
package com.ibm.eNetwork.pdf;

class PDFFontCourier extends PDFFont
{
	private static final String COURIER_FONT_FILE = "cou.pfb";				//Courier
	/**
	 * Total length is the sum of the three sections: 768 + 112340 + 534 = 113642. The bold values
	 * add up the same way: 782 + 116160 + 534 = 117476.
	 */
	private static final int COURIER_FONT_FILE_LENGTH = 113642; 			//Courier length
	private static final int COURIER_FONT_FILE_LENGTH1 = 768;   			//Courier Length1 (header)
	private static final int COURIER_FONT_FILE_LENGTH2 = 112340; 			//Courier Length2 (binary data)
	private static final int COURIER_FONT_FILE_LENGTH3 = 534;				//Courier Length3 (0000..trailer)
	
	private static final String COURIER_BOLD_FONT_FILE = "coub.pfb";		//CourierBold
	private static final int COURIER_BOLD_FONT_FILE_LENGTH = 117476; 		//Courier length
	private static final int COURIER_BOLD_FONT_FILE_LENGTH1 = 782;   		//Courier Length1 (header)
	private static final int COURIER_BOLD_FONT_FILE_LENGTH2 = 116160; 		//Courier Length2 (binary data)
	private static final int COURIER_BOLD_FONT_FILE_LENGTH3 = 534;			//Courier Length3 (0000..trailer)
	
	PDFFontCourier( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        super(name, baseFont, encoding, cpi, lpi, fontSize);
    }
    
    void init( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        super.init(name, baseFont, encoding, cpi, lpi, fontSize);
        setSubtype("Type1");
        // The fixed width of 600 replaces the width that the superclass init derived from cpi and
        // font size.
        this.createWidths(32, 255, 600);
        // FirstChar, LastChar and Widths are written only when the font is embedded. For Cp1252
        // the dictionary carries no width entries.
        if (needFontFile() )
        {
			put("FirstChar", new PDFNumeric(32));
			put("LastChar", new PDFNumeric(255));
			put("Widths", getWidths());
		}
    }

	boolean needCIDFont()
	{
		return false;
	}
    
	boolean needFontFile()
	{
		// For Cp1252 there is no font file and no descriptor, and getFlags reports 34 instead of
		// 6.
		if ("Cp1252".equals(this.encoding))
			return false;	// the standard encoding needs no embedded font
		else
			return true;
	}
	boolean needFontDescriptor()
	{
		return needFontFile();
	}
	
	int getFlags()
	{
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
		// Any base font other than exactly "Courier", such as "Courier-Bold", loads the bold file
		// and its lengths.
		boolean bold = !FONT_COURIER.equals(this.baseFont);
		return pdf.getFontFileStream((bold)?COURIER_BOLD_FONT_FILE: COURIER_FONT_FILE,
									(bold)?COURIER_BOLD_FONT_FILE_LENGTH: COURIER_FONT_FILE_LENGTH,
									(bold)?COURIER_BOLD_FONT_FILE_LENGTH1: COURIER_FONT_FILE_LENGTH1,
									(bold)?COURIER_BOLD_FONT_FILE_LENGTH2: COURIER_FONT_FILE_LENGTH2,
									(bold)?COURIER_BOLD_FONT_FILE_LENGTH3: COURIER_FONT_FILE_LENGTH3);
	}
}
