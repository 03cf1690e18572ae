/*
 * Checked exception that records the merge entry it was created for.
 */
package com.ibm.hats.studio.codegen;

public class MergerException extends Exception {
	
	private static final String Copyright =
		"© Copyright Example Software Co. 2007, 2013.";

	private MIO mio;
	
	public MergerException(MIO mio) {
		this.mio = mio;
	}
	
}
