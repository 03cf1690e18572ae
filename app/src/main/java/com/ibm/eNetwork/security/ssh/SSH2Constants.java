/*
 * Gathers, for use inside this package only, the SSH protocol's message numbers, SFTP packet
 * types, and service, method, channel and algorithm name strings. Fields declared in an interface
 * are implicitly public, static and final, so each one acts as a constant.
 */
package com.ibm.eNetwork.security.ssh;

interface SSH2Constants {

	public int SSH_MSG_NONE						= 	0;
	public int SSH_MSG_DISCONNECT				=	1;
	public int SSH_MSG_IGNORE					=	2;
	public int SSH_MSG_UNIMPLEMENTED			= 	3;
	public int SSH_MSG_DEBUG					= 	4;
	public int SSH_MSG_SERVICE_REQUEST			= 	5;
	public int SSH_MSG_SERVICE_ACCEPT			=	6;

	/**
	 * 20 opens the algorithm negotiation and 21 switches both sides to the newly agreed keys.
	 */
	public int SSH_MSG_KEXINIT					= 	20;
	public int SSH_MSG_NEWKEYS					= 	21;

	public int SSH_MSG_KEXDH_INIT				= 	30;
	public int SSH_MSG_KEXDH_REPLY				= 	31;

	// Diffie-Hellman group exchange
	public int SSH_MSG_KEX_DH_GEX_REQUEST_OLD 	= 	30;
	public int SSH_MSG_KEX_DH_GEX_GROUP 		= 	31;
	public int SSH_MSG_KEX_DH_GEX_INIT 			= 	32;
	public int SSH_MSG_KEX_DH_GEX_REPLY 		= 	33;
	public int SSH_MSG_KEX_DH_GEX_REQUEST 		= 	34;

	public int SSH_MSG_USERAUTH_REQUEST			=	50;
	public int SSH_MSG_USERAUTH_FAILURE			=	51;
	public int SSH_MSG_USERAUTH_SUCCESS			=	52;
	public int SSH_MSG_USERAUTH_BANNER			=	53;

	public int SSH_MSG_USERAUTH_PK_OK			=	60;
	/**
	 * Numbers 60 to 79 depend on the authentication method in progress, so 60 means public-key OK,
	 * password change request or info request depending on which method was last requested.
	 */
	public int SSH_MSG_USERAUTH_PASSWD_CHANGEREQ=	60;
	// Keyboard-interactive authentication
	public int SSH_MSG_USERAUTH_INFO_REQUEST	=	60;
	// Keyboard-interactive authentication
	public int SSH_MSG_USERAUTH_INFO_RESPONSE	=	61;

	public int SSH_MSG_GLOBAL_REQUEST			=	80;
	public int SSH_MSG_REQUEST_SUCCESS			=	81;
	public int SSH_MSG_REQUEST_FAILURE			=	82;

	/**
	 * Channel messages run from 90 to 100 without gaps.
	 */
	public int SSH_MSG_CHANNEL_OPEN				=	90;
	public int SSH_MSG_CHANNEL_OPEN_CONFIRMATION=	91;
	public int SSH_MSG_CHANNEL_OPEN_FAILURE		=	92;
	public int SSH_MSG_CHANNEL_WINDOW_ADJUST	=	93;
	public int SSH_MSG_CHANNEL_DATA				=	94;
	public int SSH_MSG_CHANNEL_EXTENDED_DATA	=	95;
	public int SSH_MSG_CHANNEL_EOF				=	96;
	public int SSH_MSG_CHANNEL_CLOSE			=	97;
	public int SSH_MSG_CHANNEL_REQUEST			=	98;
	public int SSH_MSG_CHANNEL_SUCCESS			=	99;
	public int SSH_MSG_CHANNEL_FAILURE			=	100;

	/**
	 * The type code in extended channel data that marks standard-error output.
	 */
	public int SSH_EXTENDED_DATA_STDERR = 1;

	/**
	 * The disconnect reason code used when no authentication method is left to try.
	 */
	public int SSH_DISCONNECT_NO_MORE_AUTH_METHODS_AVAILABLE = 14;

	// definitions of SFTP Packet Types

	public static final int SSH_FXP_INIT = 1;

	/**
	 * SFTP request types run from 1 to 20 and replies from 101 to 105, with 200 and 201 for
	 * extension requests and their replies.
	 */
	public static final int SSH_FXP_VERSION = 2;

	public static final int SSH_FXP_OPEN = 3;

	public static final int SSH_FXP_CLOSE = 4;

	public static final int SSH_FXP_READ = 5;

	public static final int SSH_FXP_WRITE = 6;

	public static final int SSH_FXP_LSTAT = 7;

	public static final int SSH_FXP_FSTAT = 8;

	public static final int SSH_FXP_SETSTAT = 9;

	public static final int SSH_FXP_FSETSTAT = 10;

	public static final int SSH_FXP_OPENDIR = 11;

	public static final int SSH_FXP_READDIR = 12;

	public static final int SSH_FXP_REMOVE = 13;

	public static final int SSH_FXP_MKDIR = 14;

	public static final int SSH_FXP_RMDIR = 15;

	public static final int SSH_FXP_REALPATH = 16;

	public static final int SSH_FXP_STAT = 17;

	public static final int SSH_FXP_RENAME = 18;

	public static final int SSH_FXP_READLINK = 19;

	public static final int SSH_FXP_SYMLINK = 20;

	public static final int SSH_FXP_STATUS = 101;

	public static final int SSH_FXP_HANDLE = 102;

	public static final int SSH_FXP_DATA = 103;

	public static final int SSH_FXP_NAME = 104;

	public static final int SSH_FXP_ATTRS = 105;

	public static final int SSH_FXP_EXTENDED = 200;

	public static final int SSH_FXP_EXTENDED_REPLY = 201;

	String MODULUS_STRING = "";

	/**
	 * Service names used in service requests: user authentication first, then the connection
	 * service.
	 */
	String SSH_SERVICE_USERAUTH = "ssh-userauth";
	String SSH_SERVICE_CONNECTION = "ssh-connection";

	/**
	 * Authentication method names as they appear in user-auth requests; "none" is the method used
	 * by the STATE_USERAUTH_NONE states in SSHIntf.
	 */
	String SSH_USERAUTH_NONE = "none";
	String SSH_USERAUTH_PUBLICKEY = "publickey";
	String SSH_USERAUTH_PASSWORD = "password";
	// Keyboard-interactive authentication
	String SSH_USERAUTH_KEYBOARD_INTERACTIVE = "keyboard-interactive";

	/**
	 * Channel request types. "sftp" is the subsystem name sent with a "subsystem" request, not a
	 * request type of its own.
	 */
	String SSH_CHANNEL_PTY_REQ = "pty-req";
	String SSH_CHANNEL_SHELL = "shell";
	String SSH_CHANNEL_SUBSYSTEM = "subsystem";
	String SSH_CHANNEL_SUBSYSTEM_SFTP = "sftp";


	/**
	 * Algorithm names as they appear in key-exchange negotiation lists.
	 */
	String SSH_KEX_ALGORITHM_DH_GROUP1_SHA1 = "diffie-hellman-group1-sha1";

	String SSH_PUBLICKEY_ALGORITHM_DSS = "";

	String SSH_ENCRYPTION_ALGORITHM_3DES_CBC = "";
	String SSH_ENCRYPTION_ALGORITHM_AES128_CBC = "aes128-cbc";

	String SSH_MAC_ALGORITHM_SHA1 = "hmac-sha1";

	String SSH_COMPRESSION_ALGORITHM_NONE = "none";

	String SSH_DSS = "";
}
