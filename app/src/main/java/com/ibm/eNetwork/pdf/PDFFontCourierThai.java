/*
 * Embedded Type1 Thai Courier font: every code from 32 to 255 is 600 wide, except the codes listed
 * in ZeroWidthChars, which are 0. FirstChar, LastChar and Widths are written to the dictionary. A
 * base font other than exactly "CourierThai" loads the bold file.
 */
package com.ibm.eNetwork.pdf;

class PDFFontCourierThai extends PDFFont
{
	private static final String COURIERTHAI_FONT_FILE = "cou_t.pfb";			//CourierThai
	private static final int COURIERTHAI_FONT_FILE_LENGTH = 51194; 				//CourierThai length
	/**
	 * The three section lengths add up to the total: 5445 + 45215 + 534 = 51194. For the bold file
	 * the sum is 5458 + 44577 + 534 = 50569.
	 */
	private static final int COURIERTHAI_FONT_FILE_LENGTH1 = 5445;   			//CourierThai Length1 (header)
	private static final int COURIERTHAI_FONT_FILE_LENGTH2 = 45215; 			//CourierThai Length2 (binary data)
	private static final int COURIERTHAI_FONT_FILE_LENGTH3 = 534;				//CourierThai Length3 (0000..trailer)
	
	private static final String COURIERTHAI_BOLD_FONT_FILE = "cou_tb.pfb";		//CourierThaiBold
	private static final int COURIERTHAI_BOLD_FONT_FILE_LENGTH = 50569; 		//CourierThai length
	private static final int COURIERTHAI_BOLD_FONT_FILE_LENGTH1 = 5458;   		//CourierThai Length1 (header)
	private static final int COURIERTHAI_BOLD_FONT_FILE_LENGTH2 = 44577; 		//CourierThai Length2 (binary data)
	private static final int COURIERTHAI_BOLD_FONT_FILE_LENGTH3 = 534;			//CourierThai Length3 (0000..trailer)
	
	/**
	 * Hides the inherited widths field. createWidths stores the same object in both fields, so
	 * changes made here also show in getWidths. It is set from init, which runs during the
	 * superclass constructor, so it must keep having no initializer.
	 */
	private PDFWidths widths;	//width of each character
	/**
	 * Codes between 0x81 and 0xEE whose width is forced to 0. Each code must lie in 32 to 255, the
	 * range that createWidths covers.
	 */
	private static final int [] ZeroWidthChars = {0x81,0x82,0x83,0x84,0x86,0x87,0x88,0x89,0x8A,0x8B,0x8C,0x8D,0x8E,0x8F,0x98,0x99,0x9A,0x9B,0x9C,0x9D,0x9E,0x9F,0xA0,0xD1,0xD4,0xD5,0xD6,0xD7,0xD8,0xD9,0xDA,0xDB,0xDC,0xDD,0xDE,0xE7,0xE8,0xE9,0xEA,0xEB,0xEC,0xED,0xEE};

	PDFFontCourierThai( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        super(name, baseFont, encoding, cpi, lpi, fontSize);
    }
    
    void init( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        super.init(name, baseFont, encoding, cpi, lpi, fontSize);
        setSubtype("Type1");
        widths = createWidths(32, 255, 600);
        // combining marks take no horizontal space
        for (int i = 0; i < ZeroWidthChars.length; i++)
        {
        	widths.setWidth(ZeroWidthChars[i], 0);
        }
        // needFontFile always returns true, so this branch always runs and getFlags always returns
        // 6.
        if (needFontFile() )
        {
			put("FirstChar", new PDFNumeric(32));
			put("LastChar", new PDFNumeric(255));
			put("Widths", widths);
		}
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
		// Any base font other than exactly "CourierThai", such as "CourierThai-Bold", selects the
		// bold file.
		boolean bold = !FONT_COURIERTHAI.equals(this.baseFont);
		return pdf.getFontFileStream((bold)?COURIERTHAI_BOLD_FONT_FILE: COURIERTHAI_FONT_FILE,
									(bold)?COURIERTHAI_BOLD_FONT_FILE_LENGTH: COURIERTHAI_FONT_FILE_LENGTH,
									(bold)?COURIERTHAI_BOLD_FONT_FILE_LENGTH1: COURIERTHAI_FONT_FILE_LENGTH1,
									(bold)?COURIERTHAI_BOLD_FONT_FILE_LENGTH2: COURIERTHAI_FONT_FILE_LENGTH2,
									(bold)?COURIERTHAI_BOLD_FONT_FILE_LENGTH3: COURIERTHAI_FONT_FILE_LENGTH3);
	}
}
