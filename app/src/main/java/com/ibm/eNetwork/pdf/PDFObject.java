package com.ibm.eNetwork.pdf;

/***
*  Base of all PDF objects.
*
*  An object written on its own (an indirect object) carries an object
*  number, given by the writer when it is output, and a generation number
*  (always 0 for a new file). An object whose number is 0 is written inline
*  where it is used; any other object is written as a reference to its
*  number. The base object itself is the PDF null object.
*
*/

class PDFObject {

	private int objectIndex;
	private int generation;
	PDF pdf;

	PDFObject() {
		this(0, 0);
	}

	PDFObject(int index) {
		this(index, 0);
	}

	PDFObject(int index, int gen) {
		objectIndex = index;
		generation = gen;
	}

	/**
	 * Starts inline (number 0, generation 0) and keeps pdf for subclasses that read the document's
	 * settings.
	 */
	PDFObject(PDF pdf) {
		this(0, 0);
		this.pdf = pdf;
	}

	int getObjectIndex() {
		return objectIndex;
	}

	void setObjectIndex(int index) {
		objectIndex = index;
	}

	int getGeneration() {
		return generation;
	}

	void setGeneration(int gen) {
		generation = gen;
	}

	/**
	 * The object as an indirect object, "n g obj ... endobj", in bytes; each char of toString
	 * becomes one byte.
	 */
	byte[] toIndirectObject() {
		// Example: object 5 of generation 0 gives "5 0 obj", a line break, toString(), a line
		// break, then "endobj".
		return PDF.getBytes(objectIndex + " " + generation + " obj\r\n"
				+ toString() + "\r\nendobj\r\n");
	}

	public String toString() {
		return "null";
	}
}
