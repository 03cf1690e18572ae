package com.ibm.hats.transform.html;

/**
 * Used to represent buttons on the page.
 */
public class ButtonElement extends InputElement {
	private static final String Copyright = "(C) Copyright IBM Corp. 2003.";
	/**
	 * Constructor for ButtonElement.
	 */
	public ButtonElement() {
		super();
		// Fixes the input type, so every instance renders as type="button".
		setType("button");
	}

}
