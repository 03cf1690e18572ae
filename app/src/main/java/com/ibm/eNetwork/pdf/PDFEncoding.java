/*
 * Builds a PDF Encoding dictionary based on WinAnsiEncoding, adding a Differences entry only when
 * the code page name matches one of the names that getDifferences knows.
 */
package com.ibm.eNetwork.pdf;

class PDFEncoding extends PDFDictionary
{
	private void init(String codePage)
	{
		put("Type", "Encoding");
		put("BaseEncoding", "WinAnsiEncoding");
		PDFDifferences differences = getDifferences(codePage);
		// getDifferences is called a second time here, so the stored Differences is a new instance
		// built from the same code page.
		if (differences != null)
			put("Differences", getDifferences(codePage));
	}

	PDFEncoding(String codePage)
	{
		init(codePage);
	}
	
	private PDFDifferences getDifferences(String codePage)
	{
		// Matching is exact and case-sensitive: "cp1250" matches nothing, and the Thai table is
		// selected by "MS874".
		if ("Cp1250".equals(codePage))
			return new PDFDifferencesCp1250();
		else if ("Cp1251".equals(codePage))
			return new PDFDifferencesCp1251();
		else if ("Cp1252".equals(codePage))
			return new PDFDifferencesCp1252();
		else if ("Cp1253".equals(codePage))
			return new PDFDifferencesCp1253();
		else if ("Cp1254".equals(codePage))
			return new PDFDifferencesCp1254();
		else if ("Cp1255".equals(codePage))
			return new PDFDifferencesCp1255();
		else if ("Cp1257".equals(codePage))
			return new PDFDifferencesCp1257();
		else if ("Cp424".equals(codePage))
			return new PDFDifferencesCp424();
		else if ("MS874".equals(codePage))
			return new PDFDifferencesCp874();
		else if ("Cp862".equals(codePage))
			return new PDFDifferencesCp862();
		else if ("1008".equals(codePage))
			return new PDFDifferences1008();
		// A null or unlisted code page reaches this line, so init writes only Type and
		// BaseEncoding.
		return null;
	}
}
