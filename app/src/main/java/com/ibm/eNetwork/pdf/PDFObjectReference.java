/*
 * Writes a link to another object as "number generation R"; super() leaves this object's own index
 * at 0.
 */
package com.ibm.eNetwork.pdf;

/***
*  A reference to an indirect object: "n 0 R".
*
*/

class PDFObjectReference extends PDFObject {

	private int reference;
	private int referenceGeneration;

	/**
	 * The generation defaults to 0, so PDFObjectReference(5) prints "5 0 R".
	 */
	PDFObjectReference(int reference) {
		this(reference, 0);
	}

	PDFObjectReference(int reference, int generation) {
		super();
		this.reference = reference;
		this.referenceGeneration = generation;
	}

	int getReference() {
		return reference;
	}

	public String toString() {
		return reference + " " + referenceGeneration + " R";
	}
}
