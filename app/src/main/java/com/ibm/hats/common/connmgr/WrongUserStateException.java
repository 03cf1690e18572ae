package com.ibm.hats.common.connmgr;

/**
 * Exception for users whose state is not the one expected.
 */
public class WrongUserStateException extends UsrException {
	
private static final String Copyright = "(C) Copyright IBM Corp. 2003."; 
	/** Creates a new instance of WrongUserStateException */
	public WrongUserStateException() {
		super();
	}
	
	public WrongUserStateException(String s) {
		super(s);
	}
}
