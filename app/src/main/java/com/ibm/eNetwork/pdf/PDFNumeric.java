package com.ibm.eNetwork.pdf;

/***
*  This class represent a PDF Numeric Object (an integer).
*
*/

class PDFNumeric extends PDFObject {

	private int value;

	PDFNumeric(int value) {
		super();
		this.value = value;
	}

	int getValue() {
		return value;
	}

	void setValue(int value) {
		this.value = value;
	}

	/**
	 * Written as a plain decimal integer, e.g. 612 or -3.
	 */
	public String toString() {
		return Integer.toString(value);
	}
}
