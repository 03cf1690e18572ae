package com.ibm.eNetwork.pdf;

import java.util.Vector;

/***
*  This class represent a PDF Array Object.
*
*  An array object is a one-dimensional collection of obects arranged
*  sequentially.  Unlike arrays in many other computer languages, PDF
*  arrays may be heterogeneous; that is, an array's elements may be any
*  combination of numbers, strings, dictionaries, or any other objects,
*  including other arrays.
*
*  Elements that carry an object index are written as object references.
*
*/

class PDFArray extends PDFObject {

	private Vector objects;

	// Constructors
	PDFArray() {
		super();
		init();
	}

	PDFArray(int index) {
		super(index);
		init();
	}

	PDFArray(int index, int gen) {
		super(index, gen);
		init();
	}

	PDFArray(PDFObject object) {
		this();
		append(object);
	}

	PDFArray(PDFObject[] object) {
		this();
		append(object);
	}

	// Common initializations
	private void init() {
		objects = new Vector();
	}

	// BUILDER MEMBERS ==============================

	// PDFObject or PDFObjectReference
	void append(PDFObject object) {
		objects.addElement(object);
	}

	void append(PDFObject object[]) {
		for (int i = 0; i < object.length; i++)
			append(object[i]);
	}

	void append(String s) {
		objects.addElement(new PDFName(s));
	}

	void append(String s[]) {
		for (int i = 0; i < s.length; i++)
			objects.addElement(new PDFName(s[i]));
	}

	// Object reference numbers
	void append(int integer) {
		objects.addElement(new PDFObjectReference(integer));
	}

	void append(int integer[]) {
		for (int i = 0; i < integer.length; i++)
			objects.addElement(new PDFObjectReference(integer[i]));
	}

	// DATA MEMBERS ================================

	int size() {
		return objects.size();
	}

	PDFObject elementAt(int index) {
		return (PDFObject) objects.elementAt(index);
	}

	// Interface
	public String toString() {
		StringBuffer result = new StringBuffer("[");
		PDFObject object;
		int index;
		int size = objects.size();

		for (int i = 0; i < size; i++) {
			result.append((i == 0) ? "" : (" "));

			object = (PDFObject) objects.elementAt(i);
			index = object.getObjectIndex();
			result
					.append((index == 0) ? (object.toString())
							: (new PDFObjectReference(index).toString()));
		}

		result.append("]");

		return result.toString();
	}

}
