package com.ibm.eNetwork.pdf;

/**
 * Typing Arabic, a fixed-pitch Arabic TrueType font. Its codes follow the document's Arabic code page through the Encoding (WinAnsiEncoding plus that code page's Differences).
 */
class PDFFontTypingArabic extends PDFFontLucidaConsole
{
    PDFFontTypingArabic( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        // Built exactly as Lucida Console. Only the base font name and the encoding passed in
        // differ.
        super(name, baseFont, encoding, cpi, lpi, fontSize);
    }
}
