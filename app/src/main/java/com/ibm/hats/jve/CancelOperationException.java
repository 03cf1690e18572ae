/*
 * An unchecked exception whose four constructors mirror those of RuntimeException. Each of them
 * calls init, so every instance carries an empty stack trace no matter where it is thrown.
 */
package com.ibm.hats.jve;

public class CancelOperationException extends RuntimeException {

	// =============================================
	// class info
	// =============================================
	public static final String COPYRIGHT = "\u00a9 Copyright Example Vendor 2007, 2008."; //$NON-NLS-1$
	public static final String CLASSNAME = CancelOperationException.class.getName();
	   
	private static final long serialVersionUID = 6022001003633419127L;
	   
	public CancelOperationException() {
		super();
		init();
	}

	public CancelOperationException(String message) {
		super(message);
		init();
	}
	
	public CancelOperationException(Throwable cause) {
		super(cause);
		init();
	}
	
	public CancelOperationException(String message, Throwable cause) {
		super(message, cause);
		init();
	}

	/**
	 * This replaces the frames captured during construction with a zero-length array. Anything
	 * printing or inspecting the trace sees no frames, while the message and cause stay intact.
	 */
	private void init() {
		// Turn off stack trace
		setStackTrace(new StackTraceElement[0]);
}   

}
