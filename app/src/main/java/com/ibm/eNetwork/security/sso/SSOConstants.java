/*
 * Holds the status codes, message-key tables and authentication-type flags for single sign-on. Two
 * groups of int result codes run from 0 upward without gaps, and each group has a String array
 * whose position i holds the resource key for code i. The messageKeys strings match the keys in
 * the WELMsgs bundles, so a code can be turned into a localized message through its key.
 * Authentication types are single-bit int flags, and two static methods convert them to and from
 * fixed names. The class keeps no state, so the order of calls does not matter.
 */
package com.ibm.eNetwork.security.sso;

/**
 * This Class contains the constants use in Host On Demand Single Sign On
 * Feature.
 */

public class SSOConstants {

	/**
	 * The private constructor stops instances from being made, since every member is static.
	 */
	private SSOConstants() { }
	
	/**
	 * These codes 0 to 6 are used as positions in initMessageKeys, so a new code must take the
	 * next free number and add its key at that same position.
	 */
	public static final int	SSO_SUCCESS								= 0;
	public static final int SSO_UNKNOWN_AUTHTYPE					= 1;
	public static final int SSO_UNABLE_TO_CREATE_CMPI				= 2;
	public static final int SSO_INVALID_PARAMETER					= 3;
	public static final int SSO_EXCEPTION_ERROR						= 4;
	public static final int SSO_INVALID_KEYRING_FILE				= 5;
	public static final int SSO_INVALID_KEYRING_PASSWORD			= 6;
	
	/**
	 * Position i holds the key for init code i, so SSO_INVALID_PARAMETER (3) gives
	 * "SSO_INVALID_PARAMETER". Entry 0 uses the same key as messageKeys[0]. The trailing //n
	 * comments only record positions, and the compiler does not check them.
	 */
	public static final String initMessageKeys[] = {
		"SSO_CMR_SUCCESS",						//0
		"SSO_UNKNOWN_AUTHTYPE",					//1
		"SSO_UNABLE_TO_CREATE_CMPI",			//2
		"SSO_INVALID_PARAMETER",				//3
		"SSO_EXCEPTION_ERROR",					//4
		"SSO_INVALID_KEYRING_FILE",				//5
		"SSO_INVALID_KEYRING_PASSWORD"			//6
	};	
	
	/**
	 * These credential-mapper codes run from 0 to 21 with no gaps. Used directly as an index into
	 * messageKeys, a value outside that range throws ArrayIndexOutOfBoundsException.
	 */
	public static final int	SSO_CMR_SUCCESS							= 0;
	public static final int	SSO_CMR_UNKNOWN_STATUS_CODE				= 1;
	public static final int SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND		= 2;
	public static final int	SSO_CMR_INVALID_WEB_ID					= 3;
	public static final int	SSO_CMR_INVALID_APPL_ID					= 4;
	public static final int	SSO_CMR_INVALID_SERVER_ADDR				= 5;
	public static final int	SSO_CMR_DATABASE_CONNECTION_ERROR		= 6;
	public static final int SSO_CMR_USER_ID_NOT_FOUND_IN_DB			= 7;
	public static final int SSO_CMR_EXCEPTION						= 8;
	public static final int SSO_CMR_INVALID_USER_ID				 	= 9;
	public static final int SSO_CMR_PASSTICKET_ERROR				= 10;
	public static final int SSO_CMR_TIMEOUT							= 11;
	public static final int SSO_CMR_UNEXPECTED_DCAS_RC				= 12;
	public static final int SSO_CMR_API_NOT_SUPPORTED				= 13;
	public static final int	SSO_CMR_BAD_URL							= 14;
	public static final int SSO_CMR_UNABLE_TO_PARSE_RESPONSE		= 15;
	public static final int SSO_CMR_LOCAL_USERID_NOT_AVAILABLE		= 16;
	public static final int SSO_CMR_DUPLICATE_XML_TAGS				= 17;
	public static final int SSO_CMR_CLIENT_EXCEPTION				= 18;
	public static final int SSO_CMR_NO_NETWORK_SECURITY_PLUGIN		= 19;
	public static final int SSO_CMR_PORTAL_ID_NOT_AVAILABLE			= 20;
	public static final int SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL		= 21;
	
	/**
	 * This array must stay the same length and order as the SSO_CMR_ codes. For example,
	 * SSO_CMR_BAD_URL (14) gives "SSO_CMR_BAD_URL", which each WELMsgs bundle maps to its WELM014
	 * text.
	 */
	public static final String messageKeys[] = {
		"SSO_CMR_SUCCESS",						//0
		"SSO_CMR_UNKNOWN_STATUS_CODE",			//1
		"SSO_CMR_CREDENTIAL_MAPPER_NOT_FOUND",	//2
		"SSO_CMR_INVALID_WEB_ID",				//3
		"SSO_CMR_INVALID_APPL_ID",				//4 
		"SSO_CMR_INVALID_SERVER_ADDR",			//5 
		"SSO_CMR_DATABASE_CONNECTION_ERROR",	//6 
		"SSO_CMR_USER_ID_NOT_FOUND_IN_DB",		//7 
		"SSO_CMR_EXCEPTION",					//8	 
		"SSO_CMR_INVALID_USER_ID",				//9	 
		"SSO_CMR_PASSTICKET_ERROR",				//10
		"SSO_CMR_TIMEOUT",						//11
		"SSO_CMR_UNEXPECTED_DCAS_RC",			//12
		"SSO_CMR_API_NOT_SUPPORTED",			//13
		"SSO_CMR_BAD_URL",						//14
		"SSO_CMR_UNABLE_TO_PARSE_RESPONSE",		//15
		"SSO_CMR_LOCAL_USERID_NOT_AVAILABLE",	//16
		"SSO_CMR_DUPLICATE_XML_TAGS",			//17
		"SSO_CMR_CLIENT_EXCEPTION",				//18
		"SSO_CMR_NO_NETWORK_SECURITY_PLUGIN",	//19
		"SSO_CMR_PORTAL_ID_NOT_AVAILABLE",		//20
		"SSO_CMR_USER_ID_NOT_FOUND_IN_PORTAL"	//21
	};

	public static final String SSO_CMS_PARAM_OPERATION				= "operation";
	public static final String SSO_CMS_PARAM_DESTINATION			= "destination";
	public static final String SSO_CMS_PARAM_APPID					= "appid";
	public static final String SSO_CMS_PARAM_AUTHTYPE				= "authtype";
	public static final String SSO_CMS_PARAM_LOCALID				= "localid";

	public static final String TRACE_LOG_FILE						= "CMPI_TRACE_LOG_FILE";
	public static final String DEFAULT_TRACE_LOG_FILE				= "HODWEL.log";
	public static final String CUSTOM_TRACE_CLASS					= "CMPI_TRACE_CLASS";

	/**
	 * Each single type uses its own bit from 0x0001 to 0x0080, so types can be ORed into a mask,
	 * and 3270 plus 5250 gives 0x0003. ALL sets the low 16 bits, which covers all eight flags.
	 * NONE is zero and has no name string.
	 */
	public static final int SSO_AUTHTYPE_ALL						= 0xFFFF;
	public static final int SSO_AUTHTYPE_NONE						= 0;
	public static final int SSO_AUTHTYPE_3270HOST 					= 0x0001;
	public static final int SSO_AUTHTYPE_5250HOST 					= 0x0002;
	public static final int SSO_AUTHTYPE_VTHOST   					= 0x0004;
	public static final int SSO_AUTHTYPE_SSHPASSWORD 				= 0x0008;
	public static final int SSO_AUTHTYPE_FTPPASSWORD 				= 0x0010;
	public static final int SSO_AUTHTYPE_PROXYPASSWORD 			 	= 0x0020;
	public static final int SSO_AUTHTYPE_CONFIGSERVER 				= 0x0040;
	public static final int SSO_AUTHTYPE_CLIENTAUTHENTICATION 	 	= 0x0080;

	/**
	 * Each name pairs with the int constant of the same stem, and the two conversion methods below
	 * rely on that pairing.
	 */
	public static final String SSO_AUTHTYPE_ALL_STRING 							= "AuthType_All";
	public static final String SSO_AUTHTYPE_3270HOST_STRING						= "AuthType_3270Host";
	public static final String SSO_AUTHTYPE_5250HOST_STRING						= "AuthType_5250Host";
	public static final String SSO_AUTHTYPE_VTHOST_STRING						= "AuthType_VTHost";
	public static final String SSO_AUTHTYPE_SSHPASSWORD_STRING					= "AuthType_SSHPassword";
	public static final String SSO_AUTHTYPE_FTPPASSWORD_STRING					= "AuthType_FTPPassword";
	public static final String SSO_AUTHTYPE_PROXYPASSWORD_STRING 				= "AuthType_ProxyPassword";
	public static final String SSO_AUTHTYPE_CONFIGSERVER_STRING 				= "AuthType_ConfigServer";
	public static final String SSO_AUTHTYPE_CLIENTAUTHENTICATION_STRING 		= "AuthType_ClientAuthentication";
	
	/**
	 * Matches the whole string exactly, with case counting, against the nine names and returns the
	 * paired flag, so "AuthType_VTHost" gives 0x0004. Any other input, including
	 * "authtype_vthost", gives SSO_AUTHTYPE_NONE (0).
	 */
	public static int getAuthTypeIntFromString(String authTypeString) {
		int authType = SSO_AUTHTYPE_NONE;
		// The constant is the receiver of equals, so a null argument simply fails every test and
		// returns NONE without a NullPointerException.
		if ( SSO_AUTHTYPE_ALL_STRING.equals(authTypeString) )
			authType = SSO_AUTHTYPE_ALL;
		else if ( SSO_AUTHTYPE_3270HOST_STRING.equals(authTypeString) )
			authType = SSO_AUTHTYPE_3270HOST;
		else if ( SSO_AUTHTYPE_5250HOST_STRING.equals(authTypeString) )
			authType = SSO_AUTHTYPE_5250HOST;
		else if ( SSO_AUTHTYPE_VTHOST_STRING.equals(authTypeString) )
			authType = SSO_AUTHTYPE_VTHOST;
		else if ( SSO_AUTHTYPE_SSHPASSWORD_STRING.equals(authTypeString) )
			authType = SSO_AUTHTYPE_SSHPASSWORD;
		else if ( SSO_AUTHTYPE_FTPPASSWORD_STRING.equals(authTypeString) )
			authType = SSO_AUTHTYPE_FTPPASSWORD;
		else if ( SSO_AUTHTYPE_PROXYPASSWORD_STRING.equals(authTypeString) )
			authType = SSO_AUTHTYPE_PROXYPASSWORD;
		else if ( SSO_AUTHTYPE_CONFIGSERVER_STRING.equals(authTypeString) )
			authType = SSO_AUTHTYPE_CONFIGSERVER;
		else if ( SSO_AUTHTYPE_CLIENTAUTHENTICATION_STRING.equals(authTypeString) )
			authType = SSO_AUTHTYPE_CLIENTAUTHENTICATION;

		return authType;
	}

	/**
	 * Only a value that equals one of the nine constants exactly gets a name, and ALL (0xFFFF)
	 * gives "AuthType_All". A combined mask such as 0x0003, NONE, or any other number matches no
	 * case and returns the empty string.
	 */
	public static String getAuthTypeStringFromInt(int authType) {
		// The empty string is the result for every unmatched value, because the switch has no
		// default branch.
		String authTypeString = "";
		switch(authType) {
		case SSO_AUTHTYPE_ALL:
			authTypeString = SSO_AUTHTYPE_ALL_STRING;
			break;
		case SSO_AUTHTYPE_3270HOST:
			authTypeString = SSO_AUTHTYPE_3270HOST_STRING;
			break;
		case SSO_AUTHTYPE_5250HOST:
			authTypeString = SSO_AUTHTYPE_5250HOST_STRING;
			break;
		case SSO_AUTHTYPE_VTHOST:
			authTypeString = SSO_AUTHTYPE_VTHOST_STRING;
			break;
		case SSO_AUTHTYPE_SSHPASSWORD:
			authTypeString = SSO_AUTHTYPE_SSHPASSWORD_STRING;
			break;
		case SSO_AUTHTYPE_FTPPASSWORD:
			authTypeString = SSO_AUTHTYPE_FTPPASSWORD_STRING;
			break;
		case SSO_AUTHTYPE_PROXYPASSWORD:
			authTypeString = SSO_AUTHTYPE_PROXYPASSWORD_STRING;
			break;
		case SSO_AUTHTYPE_CONFIGSERVER:
			authTypeString = SSO_AUTHTYPE_CONFIGSERVER_STRING;
			break;
		case SSO_AUTHTYPE_CLIENTAUTHENTICATION:
			authTypeString = SSO_AUTHTYPE_CLIENTAUTHENTICATION_STRING;
			break;
		}
		return authTypeString;
	}
}
