package com.ibm.HostPublisher.MelvoVio;

import java.io.PrintStream;
import java.io.PrintWriter;

/**
 *<code>BeanException</code> extends <code>Exception</code>.
 */
public class BeanException extends Exception {
	private static final String Copyright = "© Copyright Sample Works Ltd. 2007, 2011.";

	/**
	 * Matched by exact class name rather than instanceof, so these runtime classes need not be on
	 * the classpath when this class loads.
	 */
	private static final String RUNTIME_BUSY = "com.ibm.hats.runtime.ConnectTimeOutExpired";
	private static final String RUNTIME_CONN = "com.ibm.hats.runtime.ConnException";
	private static final String RUNTIME_INIT = "com.ibm.hats.runtime.RteException";

	/**
	 * <code>TYPE_RUNTIME_INIT</code> represents the server runtime initialize exception type.
	 */
	public static final int TYPE_RUNTIME_INIT = 3;

	/**
	 * <code>TYPE_RUNTIME_BUSY</code> represents the server runtime busy exception type.
	 */
	public static final int TYPE_RUNTIME_BUSY = 1;

	/**
	 * <code>TYPE_RUNTIME_CONN</code> represents the server runtime conn exception type.
	 */
	public static final int TYPE_RUNTIME_CONN = 2;

	/**
	 * <code>TYPE_IO</code> represents the exception type other than above types.
	 */
	public static final int TYPE_IO = 0;

	/**
	 * Returns the type of the exception.
	 *
	 * @return int The type of the exception.
	 */
	public int getExceptionType() {
		return exceptionType;
	}

	/**
	 * Constructs a BeanException with the specified detail message.
	 *
	 * @param s String The detail message.
	 */
	public BeanException(String s) {
		super(s);
	}

	/**
	 * Constructs a BeanException with the specified throwable.
	 *
	 * @param t Throwable The throwable.
	 */
	public BeanException(Throwable t) {
		// A null throwable here throws NullPointerException before anything is linked; the message
		// is taken from the cause, not from its toString.
		super(t.getMessage());
		this.setLinkedThrowable(t);
	}

	/**
	 * @return Throwable The linked Throwable.
	 */
	private Throwable getLinkedThrowable() {
		return linkedThrowable;
	}

	/**
	 * Sets the linked Throwable.
	 *
	 * @param t Throwable The linked Throwable.
	 */
	private void setLinkedThrowable(Throwable t) {
		this.linkedThrowable = t;
		// Reset first so any throwable that matches none of the names falls back to TYPE_IO.
		this.exceptionType = TYPE_IO;

		if (linkedThrowable != null) {
			Class clazz = linkedThrowable.getClass();
			// Walks from the throwable's own class up through each superclass, so a subclass of a
			// listed runtime exception gets that exception's type; the first match wins.
			do {
				if (clazz.getName().equals(RUNTIME_BUSY)) {
					this.exceptionType = TYPE_RUNTIME_BUSY;
					break;

				} else if (clazz.getName().equals(RUNTIME_INIT)) {
					this.exceptionType = TYPE_RUNTIME_INIT;
					break;

				} else if (clazz.getName().equals(RUNTIME_CONN)) {
					this.exceptionType = TYPE_RUNTIME_CONN;
					break;
				}

			} while ((clazz = clazz.getSuperclass()) != null);
		}
	}

	/**
	 * @return boolean true if this is a server runtime initialize error.
	 */
	public boolean isServerRuntimeInitError() {
		return this.exceptionType == TYPE_RUNTIME_INIT;
	}

	/**
	 * @return boolean true if this is a server runtime busy error.
	 */
	public boolean isServerRuntimeBusyError() {
		return this.exceptionType == TYPE_RUNTIME_BUSY;
	}

	/**
	 * @return boolean true if this is a server runtime connection error.
	 */
	public boolean isServerRuntimeConnError() {
		return this.exceptionType == TYPE_RUNTIME_CONN;
	}

	/**
	 * When a throwable is linked, only its stack trace is printed, not this exception's own
	 * frames.
	 */
	public void printStackTrace(PrintWriter out) {
		if (linkedThrowable != null)
			linkedThrowable.printStackTrace(out);
		else
			super.printStackTrace(out);
	}

	public void printStackTrace(PrintStream out) {
		if (linkedThrowable != null)
			linkedThrowable.printStackTrace(out);
		else
			super.printStackTrace(out);
	}

	public void printStackTrace() {
		if (linkedThrowable != null)
			linkedThrowable.printStackTrace();
		else
			super.printStackTrace();
	}

	/**
	 * The type of this exception.
	 */
	private int exceptionType = TYPE_IO;

	/**
	 * The throwable associated with this exception.
	 */
	private Throwable linkedThrowable = null;
}
