/*
 * Holds the string constants of the config services: a service name, a correlator prefix, and
 * message IDs split into an error block and an informational block. Any class that implements the
 * interface can use them unqualified.
 */
package com.ibm.eNetwork.HODUtil.services.config;

public interface MsgConstants
{ 
	public static final String copyright = "Licensed Materials - Property of IBM\n"+
			"5648-D70\n"+
			"(C)Copyright IBM Corp. 1996, 2002 All Rights Reserved\n"+
			"US Government Users Restricted Rights - Use, duplication\n"+
			"or disclosure restricted by GSA ADP Schedule Contract with\n"+
			"IBM Corp.\n\n";

  public static final String CONFIG_SERVICES         = "ConfigServices";
  /**
   * Every message ID below is this correlator followed by a four-digit number, so an ID such as
   * CFG0007 carries its service prefix.
   */
  public static final String CONFIG_CORRELATOR       = "CFG";

  /** Error messages for Config Services **/

  public static final String CS_FILE_OPEN_ERROR             = "CFG0001";
  public static final String CS_FILE_CLOSE_ERROR            = "CFG0002";
  public static final String CS_FILE_RECEIVE_ERROR          = "CFG0003";
  public static final String CS_FILE_SEND_ERROR             = "CFG0004";
  public static final String CS_FILE_DOES_NOT_EXIST_ERROR   = "CFG0005";  
  public static final String CS_FILE_CORRUPTED_ERROR        = "CFG0006"; 
  public static final String CS_INPUT_PARAMETER_ERROR       = "CFG0007";
  public static final String CS_FUNCTION_NOT_SUPPORTED_ERROR   = "CFG0008"; 
  public static final String CS_KEYWORD_DOES_NOT_EXIST_ERROR = "CFG0009";
  public static final String CS_KEYWORD_VALUE_ERROR         = "CFG0010";
  public static final String CS_INCORRECT_DATA_ERROR        = "CFG0011";
  public static final String CS_SOCKET_ACCEPT_ERROR         = "CFG0012";	
  public static final String CS_CLOSE_SOCKET_ERROR          = "CFG0013";		
  public static final String CS_OPEN_STREAM_ERROR           = "CFG0014";
  /**
   * The two warning IDs sit in the error block and take the next numbers in its sequence.
   */
  public static final String CS_UNAUTHORIZED_USER_WARNING   = "CFG0015";
  public static final String CS_REMOTE_CLIENT_WARNING       = "CFG0016";

   /** Informational messages for Config Services **/

  public static final String CS_OPENING_LOCKED_FOLDER_INF   = "CFG0017";
  /**
   * The informational IDs continue the same sequence instead of restarting, which keeps every ID
   * unique across both blocks. A new message takes the next free number, CFG0020.
   */
  public static final String CS_BAD_PARMS_INF               = "CFG0018";
  public static final String CS_CONFIG_SERVER_STARTED_INF   = "CFG0019";
 
}
