package com.ibm.hats.rcp.ui;

import predefined.rcp.templates.Blank;
import predefined.rcp.transformations.DefaultTransformation;

/**
 * Common constants by various RCP UI Classes.
 *
 */
public interface RcpUiConstants 
{
	public static final String PREF_FILE_NAME_EXTENSION = "prefs"; //$NON-NLS-1$
	public static final String DEFAULT_PREF_FILE_NAME = "generalprefs"; //$NON-NLS-1$
	
	/**
	 * Keys for print preference values; defaults are set in RcpUiPluginPreferenceInitializer.
	 */
	public static final String PRINT_PREF_ON_START = "PRINT_PREF_ON_START";
	public static final String PRINT_PREF_ON_COMPLETE = "PRINT_PREF_ON_COMPLETE";
	public static final String PRINT_PREF_ON_ERROR = "PRINT_PREF_ON_ERROR";
	public static final String PRINT_PREF_DELETE_JOBS = "PRINT_PREF_DELETE_JOBS";
	public static final String PRINT_PREF_RTL_PRINT = "PRINT_PREF_RTL_PRINT";
	public static final String PRINT_PREF_SYM_SWAP = "PRINT_PREF_SYM_SWAP";
	public static final String PRINT_PREF_NUM_SWAP = "PRINT_PREF_NUM_SWAP";
	public static final String PRINT_PREF_ENABLED =  "PRINT_PREF_ENABLED"; 

	/*
	* The prompt name of a terminal connection.  The menu index of the connection
	* is used to uniquely identify the connection among the set of connections stored
	* in the preference store.
	*/
	public static final String PREF_PROMPT_NAME = "prompt[{0}]_name";
	/**
	 * The prompt value of a terminal connection.  The menu index of the connection
	 * is used to uniquely identify the connection among the set of connections stored
	 * in the preference store.
	 */
	public static final String PREF_PROMPT_VALUE = "prompt[{0}]_value";	

	/**
	 * Icon displayed depending upon async status
	 */
	public static final String IMG_ASYNC_ACTIVE = "images/asyncActive.gif";
	/**
	 * Icon displayed depending upon auto advance status
	 */
	public static final String IMG_AUTO_ADVANCE = "images/autoAdvance.gif";
	/**
	 * Icon displayed in wait state
	 */
	public static final String IMG_CLOCK = "images/clock.gif";
	/**
	 * Icon displayed depending upon input inhibited status
	 */
	public static final String IMG_INPUT_INHIBITED = "images/inputInhibited.gif";
	/**
	 * Icon displayed depending upon insert mode status
	 */
	public static final String IMG_INSERT_MODE = "images/insertMode.gif";	
	/**
	 * Icon displayed depending upon overwrite mode status
	 */
	public static final String IMG_OVERWRITE_MODE = "images/overwriteMode.gif";
	/**
	 * Icon displayed when security is enabled
	 */
	public static final String IMG_SECURITY_ENABLED = "images/secOn.gif";
	/**
	 * Icon displayed when security is disabled
	 */	
	public static final String IMG_SECURITY_DISABLED = "images/secOff.gif";
	/**
	 * Icon displayed in system wait state
	 */
	public static final String IMG_SYSTEM_WAIT = "images/systemWait.gif";
	/**
	 * Icon displayed in motd state when message is waiting
	 */	
	public static final String IMG_MESSAGE_WAITING = "images/message.gif";
	/**
	 * Icon used for the forward button
	 */	
	public static final String IMG_FORWARD = "images/forward.gif";
	/**
	 * Icon used for the backward button
	 */
	public static final String IMG_BACKWARD = "images/backward.gif";	
	/**
	 * Icon used for the disconnect button
	 */
	public static final String IMG_DISCONNECT = "images/disconnect.gif";
	/**
	 * Icon used for the refresh button
	 */	
	public static final String IMG_REFRESH = "images/refresh.gif";
	/**
	 * Icon used for the default button
	 */	
	public static final String IMG_DEFAULT = "images/default.gif";
	/**
	 * Icon used for the reverse button
	 */	
	public static final String IMG_REVERSE = "images/reverse.gif";
	/**
	 * Icon used for the reset button
	 */	
	public static final String IMG_RESET = "images/reset.gif";
	/**
	 * Icon used for the keyboard support tool button
	 */
	public static final String IMG_KEYBOARD_SUPPORT = "images/keyboardSupport.gif";
	/**
	 * Icon used for the provide spreadsheet tool button
	 */
	public static final String IMG_PROVIDE_SPREADSHEET = "images/spreadsheet.gif";	
	/**
	 * Default Template
	 */	
	public static final String DEFAULT_TEMPLATE = Blank.class.getName();
	/**
	 * Default Transformation
	 */
	public static final String DEFAULT_TRANSFORMATION = DefaultTransformation.class.getName();
	/**
	 * Keyboard support ID context and category
	 */	
	public static final String KEYBOARD_SUPPORT_CONTEXT = "com.ibm.hats.rcp.transformationContext";
	public static final String KEYBOARD_SUPPORT_CATEGORY = "com.ibm.hats.rcp.transformationCategory";
	/**
	 * Prefix for keyboard command IDs; the host key is appended after it.
	 */
	public static final String KEYBOARD_COMMAND_ID_PREFIX = "com.ibm.hats.rcp.send_";
	
    public final static String COPYRIGHT = "\u00A9 Copyright Sample Software Ltd. 2007, 2011."; //$NON-NLS-1$
}
