package com.ibm.eNetwork.pdf;

/***
*  The catalog is the root of the PDF object hierarchy.  In addition to
*  specifying the page tree, this dictionary may contain other information
*  about the document.
*/

class PDFCatalog extends PDFDictionary {

	PDF pdf;
	PDFPages pages;

	PDFCatalog(PDF document) {
		super();
		pages = null; // this will be initialized later
		pdf = document;

		init();
	}

	private void init() {
		put("Type", "Catalog");
	}

	// Catalog attributes
	// ===============================================
	void setPages(int pagesReference) {
		put("Pages", pagesReference);
	}

	void setOutlines(int outlinesReference) {
		put("Outlines", outlinesReference);
	}

	/**
	 * Created on first request; later calls return the same PDFPages.
	 */
	PDFPages createPages() {
		if (pages != null)
			return pages;

		pages = new PDFPages(pdf);
		return pages;
	}
}
