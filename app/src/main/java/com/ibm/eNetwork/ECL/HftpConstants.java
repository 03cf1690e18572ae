package com.ibm.eNetwork.ECL;

/**
 * Codes of the 3270 file transfer (DFT, the host file transfer program's
 * structured fields, type X'D0') shared by the transfer classes.
 */
public interface HftpConstants
{
	/** Structured field id of the file transfer data. */
	public static final int HFTP_SF_ID = 0xD0;

	// request types (second and third byte of the structured field)
	public static final int HFTP_OPEN_REQUEST   = 0x0012;
	/**
	 * Each request code holds the two bytes that follow the structured field id. For example,
	 * 0x4611 is 0x46 followed by 0x11.
	 */
	public static final int HFTP_CLOSE_REQUEST  = 0x4112;
	public static final int HFTP_SET_CURSOR     = 0x4511;
	public static final int HFTP_GET_REQUEST    = 0x4611;
	public static final int HFTP_INSERT_REQUEST = 0x4711;
	public static final int HFTP_DATA           = 0x4704;
	/**
	 * This has the same value as HFTP_INSERT_ACK (0x4705), so one switch cannot have both as
	 * separate case labels.
	 */
	public static final int HFTP_DATA_REQUEST   = 0x4705;
	public static final int HFTP_OPEN_ACK       = 0x0009;
	public static final int HFTP_CLOSE_ACK      = 0x4109;
	public static final int HFTP_GET_ACK        = 0x4605;
	public static final int HFTP_INSERT_ACK     = 0x4705;
	public static final int HFTP_ERROR          = 0x0800;

	// error codes of a negative reply
	public static final int HFTP_ERR_GET_EOF    = 0x2200;
	/**
	 * These are error codes carried in an HFTP_ERROR (0x0800) reply.
	 */
	public static final int HFTP_ERR_OPEN       = 0x0100;
	public static final int HFTP_ERR_NO_DATA    = 0x4700;

	/** Transfer directions. */
	public static final int HFTP_SEND    = 0;
	/**
	 * HFTP_SEND is 0 and HFTP_RECEIVE is 1.
	 */
	public static final int HFTP_RECEIVE = 1;
}
