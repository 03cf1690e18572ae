package com.ibm.eNetwork.pdf;

/**
 * The Differences array of a font encoding: the codes whose glyphs differ from the base encoding
 * (WinAnsiEncoding) for one code page. Each code page has a subclass that writes its array; this
 * base class has no differences.
 */
class PDFDifferences extends PDFObject
{
	PDFDifferences()
	{
		super();
	}

	public String toString()
	{
		// An empty array: every code keeps the glyph of the base encoding.
		return "[]";
	}
}
