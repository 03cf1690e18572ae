package com.ibm.eNetwork.pdf;

/**
 * MSung Std, the traditional Chinese font. It is a composite (Type0) font: text is written as UCS-2 codes through the document's
 * encoding CMap, and the glyphs come from its descendant CIDFontType2 font, Adobe-CNS1-4, which
 * the reader supplies. Half-width characters are one cell (1440 / cpi twips) wide and full-width
 * characters two. The CJK fonts have no bold face.
 */
class PDFFontMSungStd extends PDFFontKozMinPro
{
    PDFFontMSungStd( PDFName name, String baseFont, String encoding, int cpi, int lpi, int fontSize )
    {
        // The collection is Adobe-CNS1-4. Everything else comes from PDFFontKozMinPro.
        super(name, baseFont, encoding, cpi, lpi, fontSize, "CNS1", 4);
    }
}
