package com.ibm.eNetwork.pdf;

/***
*  This class represent a PDF Boolean Object.
*
*  This is a boolean object whose value is either "true" or "false".
*
*/

class PDFBoolean extends PDFObject {

	/**
	 * Shared instances; setValue on either one changes it for every user.
	 */
	static PDFBoolean TRUE = new PDFBoolean(true);
	static PDFBoolean FALSE = new PDFBoolean(false);

	private boolean value;

	/**
	 * The value stays false until setValue is called.
	 */
	PDFBoolean() { /* No init */
	}

	// composite objects need a pdf object id number
	PDFBoolean(int index) {
		super(index);
	}

	PDFBoolean(int index, int gen) {
		super(index, gen);
	}

	PDFBoolean(boolean value) {
		setValue(value);
	}

	public String toString() {
		return ("" + value);
	}

	void setValue(boolean value) {
		this.value = value;
	}

}
