/*
 * Defines the contract for an SSH connection object together with the numeric codes it uses. State
 * values, property key names and two groups of error codes sit beside overloads for pushing data,
 * sending and receiving, plus hooks for status, user action, reset and keyboard-interactive
 * prompts. SSH implements it and maps each short send and receive overload onto its three-argument
 * form.
 */
package com.ibm.eNetwork.security.intf;

import java.util.Properties;

public interface SSHIntf
{
	/*
	 * Internal connection STATE
	 */
	public static final int STATE_INIT						= 0;
  	/**
  	 * Values rise in the order a connection moves through version exchange, key exchange,
  	 * authentication, channel open and shell start, while disconnected sits at 50, below every
  	 * post-version state.
  	 */
  	public static final int STATE_DISCONNECTED				= 50;
    public static final int STATE_VERSION_EXCHANGED			= 100;
    public static final int STATE_KEY_EXCHANGED				= 200;
    public static final int STATE_WAITING_USERID			= 250;
    public static final int STATE_WAITING_USERID_PASSWORD	= 260;
    public static final int STATE_USERAUTH_NONE_SENT		= 290;
    public static final int STATE_USERAUTH_NONE_FAILED		= 300;
    public static final int STATE_WAITING_KS_PASSWORD		= 350;				// keystore password
    public static final int STATE_WAITING_PKA_PASSWORD		= 360;				// private key password
    public static final int STATE_USERAUTH_PUBLICKEY_SENT	= 390;
    public static final int STATE_USERAUTH_PUBLICKEY_FAILED	= 400;
	/**
	 * The keyboard-interactive states step by two from 402 to 408, which places them between the
	 * public-key failure state at 400 and the password states at 410 and above.
	 */
	public static final int STATE_USERAUTH_KBDINT_SENT		= 402;
	public static final int STATE_WAITING_INFO_RESP			= 404;
	public static final int STATE_USERAUTH_INFO_RESP_SENT	= 406;
	public static final int STATE_USERAUTH_KBDINT_FAILED	= 408;
    public static final int STATE_WAITING_PASSWORD			= 410;
    public static final int STATE_USERAUTH_PASSWORD_SENT	= 420;
	public static final int STATE_PASSWORD_EXPIRED			= 460;
	public static final int STATE_USERAUTH_COMPLETED		= 500;
	public static final int STATE_CHANNEL_OPEN_CONFIRMED	= 600;
	public static final int STATE_SHELL_EXECUTED			= 700;
	/**
	 * Shares 700 with STATE_SHELL_EXECUTED, so a state value of 700 alone cannot show whether a
	 * shell or a subsystem was started.
	 */
	public static final int STATE_SUBSYSTEM_EXECUTED		= 700;

	/*
	 * Properties
	 */

	/* READ-ONLY */
	public static final String KEY_SSH_CONN_STATUS = "KEY_SSH_CONN_STATUS";
	/**
	 * Like the status key above, each key string here is spelled exactly like the name of its
	 * constant.
	 */
	public static final String KEY_SSH_SERVER_VER_STRING = "KEY_SSH_SERVER_VER_STRING";

	public static final String KEY_SSH_KEY_EXCHANGE = "KEY_SSH_KEY_EXCHANGE";
	public static final String KEY_SSH_PK = "KEY_SSH_PK";
	public static final String KEY_SSH_AUTHENTICATION = "KEY_SSH_AUTHENTICATION";
	public static final String KEY_SSH_ENCRYPTION = "KEY_SSH_ENCRYPTION";
	public static final String KEY_SSH_DATA_INTEGRITY = "KEY_SSH_DATA_INTEGRITY";
	public static final String KEY_SSH_COMPRESSION = "KEY_SSH_COMPRESSION";

	/**
	 * The _C2S and _S2C keys split encryption, integrity and compression by direction (client to
	 * server, server to client), while the unsuffixed keys above carry no direction.
	 */
	public static final String KEY_SSH_ENCRYPTION_C2S = "KEY_SSH_ENCRYPTION_C2S";
	public static final String KEY_SSH_DATA_INTEGRITY_C2S = "KEY_SSH_DATA_INTEGRITY_C2S";
	public static final String KEY_SSH_COMPRESSION_C2S = "KEY_SSH_COMPRESSION_C2S";

	public static final String KEY_SSH_ENCRYPTION_S2C = "KEY_SSH_ENCRYPTION_S2C";
	public static final String KEY_SSH_DATA_INTEGRITY_S2C = "KEY_SSH_DATA_INTEGRITY_S2C";
	public static final String KEY_SSH_COMPRESSION_S2C = "KEY_SSH_COMPRESSION_S2C";

	public static final String KEY_SSH_DISCONNECT_REASON = "KEY_SSH_DISCONNECT_REASON";
	public static final String KEY_SSH_DISCONNECT_DESC = "KEY_SSH_DISCONNECT_DESC";

	/*
	 * Authentication error
	 */
	public static final int SSH_AUTH_ERR_NO_USERID						= 500;
	/**
	 * Authentication error codes run without gaps from 500 to 509. 500 is also the value of
	 * STATE_USERAUTH_COMPLETED, so a caller must know whether an int is a state or an error code
	 * before comparing it.
	 */
	public static final int SSH_AUTH_ERR_NO_PASSWORD					= 501;
	public static final int SSH_AUTH_ERR_INV_PASSWORD					= 502;
	public static final int SSH_AUTH_ERR_NO_USERID_PASSWORD				= 503;
	public static final int SSH_AUTH_ERR_PASSWORD_EXPIRED				= 504;
	public static final int SSH_AUTH_ERR_NO_KS_PASSWORD					= 505;
	public static final int SSH_AUTH_ERR_INV_KS_PASSWORD				= 506;
	public static final int SSH_AUTH_ERR_INV_PKA_PASSWORD				= 507;
	public static final int SSH_AUTH_ERR_DISCONNECTED					= 508;
	public static final int SSH_AUTH_ERR_INFO_RESP_NEEDED				= 509;

	/*
	 * Public Key Authentication error
	 */
	public final static int SSH_PUBLIC_KEY_NO_ERROR						= 0;

	/**
	 * Public-key codes are grouped in bands: 0 means no error, 1 to 99 are key-store problems with
	 * 99 as the catch-all, and 101 to 199 are key-alias problems with 199 as the catch-all.
	 */
	public final static int SSH_PUBLIC_KEY_KEYSTORE_NOT_FOUND			= 1;
	public final static int SSH_PUBLIC_KEY_KEYSTORE_PASSWORD_ERROR		= 2;
	public final static int SSH_PUBLIC_KEY_UNKNOWN_KEYSTORE_ERROR		= 99;

	public final static int SSH_PUBLIC_KEY_KEY_ALIAS_NOT_FOUND			= 101;
	public final static int SSH_PUBLIC_KEY_KEY_ALIAS_ALGORITHM_ERROR	= 102;
	public final static int SSH_PUBLIC_KEY_KEY_ALIAS_PASSWORD_ERROR		= 103;
	public final static int SSH_PUBLIC_KEY_UNKNOWN_KEY_ALIAS_ERROR		= 199;

	/**
	 * Lists all ten authentication error codes in ascending order, so scanning this array tells
	 * whether a code belongs to the authentication group.
	 */
	public static final int SSH_AUTH_ERRS[] = { SSH_AUTH_ERR_NO_USERID,
	SSH_AUTH_ERR_NO_PASSWORD, SSH_AUTH_ERR_INV_PASSWORD, SSH_AUTH_ERR_NO_USERID_PASSWORD,
	SSH_AUTH_ERR_PASSWORD_EXPIRED, SSH_AUTH_ERR_NO_KS_PASSWORD, SSH_AUTH_ERR_INV_KS_PASSWORD,
	SSH_AUTH_ERR_INV_PKA_PASSWORD, SSH_AUTH_ERR_DISCONNECTED, SSH_AUTH_ERR_INFO_RESP_NEEDED };

	public void reset();

    /**
     * The one-argument forms of sendData, send and receive use the whole array, and the
     * two-argument forms run from offset to the end. SSH implements both by calling the
     * three-argument form.
     */
    public void sendData(byte data[]);

    public void sendData(byte data[], int offset);

    public void sendData(byte data[], int offset, int length);

    public void send(byte data[]);

    public void send(byte data[], int offset);

    public void send(byte data[], int offset, int length);

    public void receive(byte data[]);

    public void receive(byte data[], int offset);

    public void receive(byte data[], int offset, int length);

	//SSH 2 Properties
	public Properties getConnectionStatus();

	public void notifyUserAction();

	// Keyboard-interactive authentication
	public Object[] getUserauthInfoRequest();
	/**
	 * getUserauthInfoRequest hands out the pending keyboard-interactive request as an Object
	 * array, and this method takes the answers back as strings.
	 */
	public void setUserauthInfoResponse(String response[]);
}
