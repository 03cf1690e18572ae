/*
 * Subclass of HatsException whose two constructors, with and without a message, each pass straight
 * to the matching superclass constructor.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;

public class UsrException extends HatsException {
	
private static final String Copyright = "(C) Copyright IBM Corp. 2003."; 
	/** Creates a new instance of UsrException */
	public UsrException() {
		super();
	}
	
	public UsrException(String s) {
		super(s);
	}
}
