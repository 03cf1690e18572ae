package com.ibm.eNetwork.pdf;

/***
*  The root of the page tree: a Pages dictionary whose Kids are the pages
*  of the document, in order.
*
*/

class PDFPages extends PDFDictionary {

	private PDFArray kids;

	PDFPages(PDF pdf) {
		super(pdf);
		kids = new PDFArray();
		put("Type", "Pages");
	}

	/** Adds a new empty page at the end of the document. */
	PDFPage createPage() {
		PDFPage page = new PDFPage(pdf);
		kids.append(page);
		return page;
	}

	PDFArray getKids() {
		return kids;
	}

	public String toString() {
		// Kids and Count are set only when written, so pages added after construction are
		// included; Count is the number of kids.
		put("Kids", kids);
		put("Count", new PDFNumeric(kids.size()));
		return super.toString();
	}
}
