/*
 * Builds the PDF document information dictionary, filling fixed Creator and Producer strings and a
 * creation date through init, which each constructor runs after its superclass constructor.
 */
package com.ibm.eNetwork.pdf;

class PDFDocumentInformation extends PDFDictionary
{
	private void init()
	{
		put("Creator", new PDFString("IBM WebSphere Host On-Demand"));
		put("Producer", new PDFString("IBM WebSphere Host On-Demand"));
		put("CreationDate", new PDFDate());
	}

	PDFDocumentInformation()
	{
		super();
		init();
	}

	PDFDocumentInformation(int objno)
	{
		super(objno);
		init();
	}

	PDFDocumentInformation(int objno, int genno)
	{
		super(objno, genno);
		init();
	}
	
	static PDFDocumentInformation getDocumentInformation(int objno)
	{
		return new PDFDocumentInformation(objno);
	}
}
