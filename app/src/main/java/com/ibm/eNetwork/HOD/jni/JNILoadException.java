package com.ibm.eNetwork.HOD.jni;

/**
 * The JNILoadException is the exception type thrown when problems occur loading JNI code.
 * 
 */
public class JNILoadException 
extends java.lang.Exception
{
	/**
	 * The name of the message file.
	 */
	private final static String MSG_FILE = "jniload";
	
	/**
	 * Construct a JNILoadException object with no message.
	 */
	public JNILoadException() 
	{
		// With no message, getMessage() returns an empty string rather than null.
		super();
	}
	
	/**
	 * Construct a JNILoadException object containing a message.
	 * 
     * @param msg The message to be contained in the exception.
	 */
	public JNILoadException(String msg) 
	{
		super(msg);
	}
	
	/**
	 * Returns the exception message if any.
     *
	 * @return The exception message, or an empty string if there is none.
	 */
	public String getMessage() 
	{
		String message = super.getMessage();
		
		// Null is mapped to "" so callers can print or concatenate the message without a null
		// check.
		if (message == null || message.equals(""))
			message = ""; 
	    
		return message;
	}
}
