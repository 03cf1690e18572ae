/*
 * Hidden input built from a name and value; a null value becomes an empty string.
 */
package com.ibm.hats.transform.html;

public class HiddenElement extends InputElement {

	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	
	public HiddenElement(String name, String value) {
		setType("hidden");
		setName(name);
		setValue((value == null) ? "" : value);
	}
}
