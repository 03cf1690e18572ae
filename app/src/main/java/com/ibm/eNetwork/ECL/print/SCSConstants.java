package com.ibm.eNetwork.ECL.print;

/**
 * Control codes of the SNA character string (SCS) data stream that LU type 1
 * (3270) and 5250 printer sessions receive.
 */
public interface SCSConstants
{
	/**
	 * These are the byte values compared against the incoming SCS data stream.
	 */
	public static final int SCS_NUL  = 0x00;	// null
	public static final int SCS_HT   = 0x05;	// horizontal tab
	public static final int SCS_RNL  = 0x06;	// required new line
	public static final int SCS_GE   = 0x08;	// graphic escape
	public static final int SCS_SPS  = 0x09;	// superscript
	public static final int SCS_VT   = 0x0B;	// vertical tab
	public static final int SCS_FF   = 0x0C;	// form feed
	public static final int SCS_CR   = 0x0D;	// carriage return
	public static final int SCS_SO   = 0x0E;	// shift out
	public static final int SCS_SI   = 0x0F;	// shift in
	public static final int SCS_NL   = 0x15;	// new line
	public static final int SCS_BS   = 0x16;	// backspace
	public static final int SCS_IRS  = 0x1E;	// interchange record separator
	public static final int SCS_LF   = 0x25;	// line feed
	public static final int SCS_SA   = 0x28;	// set attribute
	public static final int SCS_CSP  = 0x2B;	// control sequence prefix
	public static final int SCS_BEL  = 0x2F;	// bell
	public static final int SCS_IR   = 0x33;	// index return
	public static final int SCS_PP   = 0x34;	// presentation position
	public static final int SCS_TRN  = 0x35;	// transparent
	public static final int SCS_EBS  = 0x36;	// expanded backspace
	public static final int SCS_SBS  = 0x38;	// subscript
	public static final int SCS_IT   = 0x39;	// indent tab
	public static final int SCS_RFF  = 0x3A;	// required form feed

	// functions after the control sequence prefix (X'2B')
	public static final int SCS_CSP_SHF  = 0xC1;	// set horizontal format
	public static final int SCS_CSP_SVF  = 0xC2;	// set vertical format
	public static final int SCS_CSP_SGEA = 0xC8;	// set graphic error action
}
