package com.ibm.hats.runtime.admin;

/**
 * Class that holds message information: the message type, the key of the message and up to
 * three optional parameters for it.
 */
public class HATSAdminUserMessageInfo {
	private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";
	
	/**
	 * The trace name spelled here differs in case from the class name.
	 */
	private static final String CLASSNAME = "com.ibm.hats.runtime.admin.HATSAdminUSerMessageInfo";
	
	// Constants for message types.
	public static final int TYPE_INFO = 1;
	public static final int TYPE_WARNING = 2;
	public static final int TYPE_ERROR = 3;
	
	/** Type of message */
	int type;
	
	/** Message key for the actual message (needed to be run through msgs.get(messageKey)) */
	String messageKey;
	
	/** First parameter that can be used (if applicable) */
	String param1 = null;
	
	/** Second parameter that can be used (if applicable) */
	String param2 = null;

	/** Third parameter that can be used (if applicable) */
	String param3 = null;

	/** Constructor */
	public HATSAdminUserMessageInfo(int type, String messageKey) {
		this.type = type;
		this.messageKey = messageKey;
	}

	/** Constructor */
	public HATSAdminUserMessageInfo(int type, String messageKey, String param1) {
		this.type = type;
		this.messageKey = messageKey;
		this.param1 = param1;
	}

	/** Constructor */
	public HATSAdminUserMessageInfo(int type, String messageKey, String param1, String param2) {
		this.type = type;
		this.messageKey = messageKey;
		this.param1 = param1;
		this.param2 = param2;
	}

	/** Constructor */
	public HATSAdminUserMessageInfo(int type, String messageKey, String param1, String param2, String param3) {
		this.type = type;
		this.messageKey = messageKey;
		this.param1 = param1;
		this.param2 = param2;
		this.param3 = param3;
	}

}
