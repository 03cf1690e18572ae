/*
 * Reports a failed SSL handshake or connection as an IOException carrying a reason, a numeric
 * alert code, an optional wrapped exception, a correlator and the peer address. getMessage turns
 * the reason and the alert into readable text by looking each one up in a name table at index code
 * minus one, so the tables and the code constants must stay aligned.
 */
package com.ibm.hod5sslight;

import java.io.IOException;
import java.net.InetAddress;

/**
 * The exception is thrown during SSL handshake. This exception wraps an error code and peer host address.
 * Reason may be: alert, peer alert, timeout, EOF (End Of File)
 *
 */

public class SSLException extends IOException {

	/**
	 * Indexed by alert code minus one: alert 10 reads index 9, "unexpected message". Codes without
	 * a name have a null slot, which is printed as the word null.
	 */
	static final String alertCodes[] =
		{ 
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
   		"unexpected message",
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
   		"bad record MAC",
   		"decryption failed",
   		"record overflow",
		null,
		null,
		null,
		null,
		null,
		null,
		null,
   		"decompression failure",
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
   		"handshake failure",
   		"no certificate",
   		"bad certificate",
   		"unsupported certificate",
   		"certificate revoked",
   		"certificate expired",
   		"unknown certificate",
   		"illegal parameter",
  		"unknown CA",
    	"access denied",
    	"decode error",
    	"decrypt error",
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
    	"export restriction",
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
   		"protocol version",
   		"insufficient security",
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
   		"internal error",
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
		null,
   		"user canceled"};

	/**
	 * Names for ALERT through EOF, read at index reason minus one, so their order must match the
	 * reason constants 1 to 4.
	 */
	private static final String reasonCodes[] =
		{"alert",
		 "peer alert",
		 "timeout",
		 "EOF"};

   		
	public static final int UNEXPECTED_MESSAGE = 	10;
   	public static final int BAD_RECORD_MAC = 	20;
	public static final int DECRYPTION_FAILED = 	21;
	public static final int RECORD_OVERFLOW = 	22;
	public static final int DECOMPRESSION_FAILURE = 30;
	public static final int HANDSHAKE_FAILURE = 	40;
	public static final int NO_CERTIFICATE = 	41;
	public static final int BAD_CERTIFICATE = 	42;
	public static final int UNSUPPORTED_CERTIFICATE = 43;
	public static final int CERTIFICATE_REVOKED = 	44;
	public static final int CERTIFICATE_EXPIRED = 	45;
	public static final int CERTIFICATE_UNKNOWN = 	46;
	public static final int ILLEGAL_PARAMETER = 	47;
	public static final int UNKNOWN_CA = 		48;
	public static final int ACCESS_DENIED = 	49;
	public static final int DECODE_ERROR = 		50;
	public static final int DECRYPT_ERROR = 	51;
	public static final int EXPORT_RESTRICTION = 	60;
	public static final int PROTOCOL_VERSION = 	70;
	public static final int INSUFFICIENT_SECURITY = 71;
	public static final int INTERNAL_ERROR = 	80;
	public static final int USER_CANCELED = 	90;

	/**
	 * Reason values start at 1, which getMessage relies on when it subtracts one to index
	 * reasonCodes.
	 */
	public static final int	ALERT =			1;
	public static final int	PEER_ALERT =	2;
	public static final int	TIMEOUT =		3;
	public static final int	EOF =			4;

	public int			reason;
	public int			alert;
	public Exception	exception;
	public Object		correlator;
	public InetAddress	peer;

	public SSLException() {}

	// internal messages
	SSLException(int reason, int alert, Exception exception) {
		this.reason = reason;
		this.alert = alert;
		this.exception = exception;
	}

	/**
	 * For reason 2 and alert 42 the text is "reason=2 (peer alert); alert=42 (bad certificate);
	 * exception=null". A reason or alert outside its table range, such as 0, is shown as "?".
	 */
	public	String	getMessage() {
		return
			"reason=" + reason +
			" (" +
			((reason >= 1) && (reason <= reasonCodes.length)?
				reasonCodes[reason - 1] : "?") +
			"); " +
			"alert=" + alert +
			" (" +
			((alert >= 1) && (alert <= alertCodes.length)?
				alertCodes[alert - 1] : "?") +
			"); " +
			"exception=" + exception;
	}

}
