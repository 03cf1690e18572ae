package com.ibm.eNetwork.pdf;

/**
 * Shalom, a fixed-pitch Hebrew TrueType font. Its codes follow the document's Hebrew code page through the Encoding (WinAnsiEncoding plus that code page's Differences).
 */
class PDFFontShalom extends PDFFontLucidaConsole
{
    PDFFontShalom( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        // Built exactly as Lucida Console. Only the base font name and the encoding passed in
        // differ.
        super(name, baseFont, encoding, cpi, lpi, fontSize);
    }
}
