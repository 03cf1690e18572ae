/*
 * TrueType Courier New font that is never embedded but always gets a descriptor, with widths fixed
 * at 600 for codes 32 to 255.
 */
package com.ibm.eNetwork.pdf;

class PDFFontCourierNewPSMT extends PDFFont
{
	PDFFontCourierNewPSMT( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        super(name, baseFont, encoding, cpi, lpi, fontSize);
    }
    
    void init( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        // ",Bold" is always appended, e.g. "CourierNewPSMT" is stored as "CourierNewPSMT,Bold".
        // This name also becomes FontName in the descriptor.
        super.init(name, baseFont + ",Bold", encoding, cpi, lpi, fontSize);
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
		return false;
	}
	boolean needFontDescriptor()
	{
		return true;
	}
	
	int getFlags()
	{
		// Serif (bit 2) and Nonsymbolic (bit 6)
		return 34;
	}
}
