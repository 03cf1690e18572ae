package com.ibm.hats.studio.datamodel;

/**
 * Tells the error listeners of a controller that validating the data model failed: the code and
 * message of the failing status, and the exception it carried, if any.
 */
public class ErrorEvent {

	private static final String COPYRIGHT = "\u00a9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

	private int code;
	private String message;
	private Throwable exception;

	public ErrorEvent(int code, String message, Throwable exception) {
		this.code = code;
		this.message = message;
		this.exception = exception;
	}

	public int getCode() {
		return code;
	}

	public String getMessage() {
		return message;
	}

	public Throwable getException() {
		return exception;
	}

	public String toString() {
		return code + ": " + message; //$NON-NLS-1$
	}
}
