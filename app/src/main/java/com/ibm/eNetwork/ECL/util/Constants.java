/*
 * Shared numeric constants for the terminal emulator: a redraw flag, color attribute nibbles,
 * status message codes, transport and LU error codes, telnet command, option and subnegotiation
 * bytes, attention key codes, and DBCS characters and program-check codes. Nothing here holds
 * state or runs code. Every member is a compile-time constant, so Java copies its value into each
 * class that uses it. After changing a value, every user must be recompiled or it keeps the old
 * number.
 */
package com.ibm.eNetwork.ECL.util;

/**
 * Implementing this interface makes every constant usable unqualified in the implementing class.
 * It adds no methods and no instance state.
 */
public interface Constants
{
  //============================================================
  // Draw Request -
  //
  // DRAW_REQ is a mask which indicates that an ECLField needs to be
  // redrawn
  //============================================================
  public static final short DRAW_REQ  =0x01;

  //============================================================
  // Foreground/Background Color Equates
  //============================================================
  //
  // Background color defines
  //
  public static final short BG_BLACK  =         0x00;
  /**
   * Background colors occupy bits 4 to 6, so a background ORs with a foreground into one attribute
   * byte. For example, BG_BLUE | FG_YELLOW = 0x10 | 0x0E = 0x1E. attr & 0x70 recovers the
   * background.
   */
  public static final short BG_BLUE   =         0x10;
  public static final short BG_GREEN  =         0x20;
  public static final short BG_CYAN   =         0x30;
  public static final short BG_RED    =         0x40;
  public static final short BG_MAGENTA =        0x50;
  public static final short BG_BROWN_YELLOW =   0x60;
  public static final short BG_WHITE  =         0x70;
  //
  // Foreground color defines
  //
  public static final short FG_BLACK  =         0x00;
  /**
   * Foreground colors occupy the low nibble, and bit 3 (0x08) marks the bright variant of the
   * matching 0x00 to 0x07 color. For example, FG_LT_BLUE 0x09 = FG_BLUE 0x01 | 0x08, and
   * FG_HIGH_WHITE 0x0F = FG_WHITE 0x07 | 0x08. attr & 0x0F recovers the foreground.
   */
  public static final short FG_BLUE   =         0x01;
  public static final short FG_GREEN  =         0x02;
  public static final short FG_CYAN   =         0x03;
  public static final short FG_RED    =         0x04;
  public static final short FG_MAGENTA  =       0x05;
  public static final short FG_BROWN_YELLOW =   0x06;
  public static final short FG_WHITE    =       0x07;
  public static final short FG_GRAY      =      0x08;
  public static final short FG_LT_BLUE   =      0x09;
  public static final short FG_LT_GREEN  =      0x0a;
  public static final short FG_LT_CYAN   =      0x0b;
  public static final short FG_LT_RED    =      0x0c;
  public static final short FG_LT_MAGENTA  =    0x0d;
  public static final short FG_YELLOW     =     0x0e;
  public static final short FG_HIGH_WHITE  =    0x0f;

//=============================================================
//=============================================================
  //
  // Color change defines -
  //
  public static final short CA_EXT            =0x0200;        // Use the extended attribute
  /**
   * Both change flags sit in bits 8 and 9, above the color byte, so they can be ORed onto a color
   * without touching its nibbles. For example, CA_COLOR | 0x1E = 0x011E, and the color is still
   * 0x1E after & 0xFF.
   */
  public static final short CA_COLOR          =0x0100;        // Use the color attribute
//=============================================================

  //
  // Message flags       Hex value
  //
  public static final int    CONTROLLER_READY   =1;          // 0x00001
  /**
   * Message flags are sequential indices, not bit masks, so compare them with ==. Testing with &
   * would confuse them: B_ONLINE 3 shares bits with CONTROLLER_READY 1 and A_ONLINE 2. No flag
   * here uses 16, and values jump from 24 to 53 and from 56 to 69.
   */
  public static final int    A_ONLINE           =2;          // 0x00002
  public static final int    B_ONLINE           =3;          // 0x00003
  public static final int    MY_JOB             =4;          // 0x00004
  public static final int    OP_SYS             =5;          // 0x00005
  public static final int    UNOWNED            =6;          // 0x00006
  public static final int    TIME               =7;          // 0x00007
  public static final int    SYS_LOCK           =8;          // 0x00008
  public static final int    CHK_COMM           =9;          // 0x00009
  public static final int    PROG_CHK           =10;         // 0x0000A
  public static final int    WHAT_KEY           =11;         // 0x0000B
  public static final int    FN_MINUS           =12;         // 0x0000C
  public static final int    ELSEWHERE          =13;         // 0x0000D
  public static final int    MORE_THAN           =14;        // 0x0000E
  public static final int    SYM_MINUS           =15;        // 0x0000F
  public static final int    UPSHIFT            =17;         // 0x00011
  public static final int    INSERT             =18;         // 0x00012
  public static final int    APL                =19;         // 0x00013
  public static final int    DOWNSHIFT          =20;         // 0x00014
  public static final int    CAPSLOCK           =21;         // 0x00015
  public static final int    NUMLOCK            =22;         // 0x00016
  public static final int    DOCMODE            =23;         // 0x00017
  public static final int    WORDWRAP           =24;         // 0x00018
  /**
   * This run of input-state flags (53 to 56) is contiguous but separate from the keyboard-shift
   * run ending at 24.
   */
  public static final int    MUST_ENTER         =53;         // 0x00035
  public static final int    MUST_FILL          =54;         // 0x00036
  public static final int    INPUT_ERROR        =55;         // 0x00037
  public static final int    MSG_WAIT           =56;         // 0x00038
  public static final int    ENCRYPT            =69;         // 0x00045
  public static final int    SCREENREV          =70;         // 0x00046
  public static final int    LANGLAYER          =71;         // 0x00047
  public static final int    CURDIR             =72;         // 0x00048
  public static final int    AUTOREV            =73;         // 0x00049
  public static final int    NUMFIELD           =74;         // 0x0004A
  public static final int    AUTOPUSH           =75;         // 0x0004B
  public static final int    AUTOSHAPE          =76;         // 0x0004C
  public static final int    PUSH               =77;         // 0x0004D
  public static final int    TEXTMODE           =78;         // 0x0004E
  public static final int    COLUMNHEAD         =79;         // 0x0004F


  //=============================================================
  // Transports messages
  //=============================================================
  public static final int TN_GETH_INPROCESS 	=657;	// waiting for gethostbyname
  public static final int TN_CONNECT_DOWN 	    =659;	// connect failed
  public static final int TN_TELOPT_WAIT 	    =655;	// Waiting for telopt negotiations
  public static final int TN_CONNECT_INPROCESS 	=658;   // Connect in process
  public static final int UNKN_SPI_RQ 			=660;	// Send processed for unknown SPI
  public static final int NO_VALID_JVM 	        =662;   // JVM does not support crypto
  public static final int SERVER_NOT_AUTHENTIC 	=663;   // Server authentication failed
  public static final int NO_SECURE_CONNECTION 	=664;   // Secure connection required
  public static final int CERT_NOT_YET_VALID 	=665;   // Cert not yet valid
  public static final int CERT_EXPIRED 	        =666;   // Cert expired
  public static final int UNKN_KEY_TYPE 	    =670;   // Unknown key type
  public static final int UNKN_KEY_VALUE 	    =671;   // Unknown key value
  public static final int NON_DFT_POR    		=672;	// Requested the default dec setup and server sent nondefault.

  //=============================================================
  // LU Name Errors
  //=============================================================
  public static final int TN_INVALID_LU 	    = 654;	// Invalid LU name

  //=============================================================
  // Telnet equates
  //=============================================================
  //
  // Telnet IAC commands
  //
  public static final short IAC  =         255;
  public static final short DONT =         254;
  public static final short DO   =         253;
  public static final short WONT =         252;
  public static final short WILL =         251;
  public static final short SB   =         250;
  public static final short GA   =         249;
  public static final short EL   =         248;
  public static final short EC   =         247;
  public static final short AYT  =         246;
  public static final short AO   =         245;
  public static final short IP   =         244;
  public static final short BREAK =        243;
  public static final short DM   =         242;
  public static final short NOP  =         241;
  public static final short SE   =         240;
  public static final short EOR  =         239;
  public static final short SAK  =         200;
  /**
   * SYNCH and DM both equal 242, so they cannot appear as two case labels in the same switch
   * statement.
   */
  public static final short SYNCH  =       242;
  //
  //Telnet options
  //
  public static final short TELOPT_BINARY   = 0;  // transmit binary
  public static final short TELOPT_ECHO     = 1;  // echo data
  public static final short TELOPT_RCP      = 2;  // reconnection
  public static final short TELOPT_SGA      = 3;  // Suppress go ahead
  public static final short TELOPT_NAMS     = 4;
  public static final short TELOPT_STATUS   = 5;  // Status of connection
  public static final short TELOPT_TM       = 6;
  public static final short TELOPT_RCTE     = 7;
  public static final short TELOPT_NAOL     = 8;
  public static final short TELOPT_NAOP     = 9;
  public static final short TELOPT_NAOCRD   = 10;
  public static final short TELOPT_NAOHTS   = 11;
  public static final short TELOPT_NAOHTD   = 12;
  public static final short TELOPT_NAOFFD   = 13;
  public static final short TELOPT_NAOVTS   = 14;
  public static final short TELOPT_NAOVTD   = 15;
  public static final short TELOPT_NAOLFD   = 16;
  public static final short TELOPT_XASCII   = 17;
  public static final short TELOPT_LOGOUT   = 18;
  public static final short TELOPT_BM       = 19;
  public static final short TELOPT_DET      = 20;
  public static final short TELOPT_SUPDUP   = 21;
  public static final short TELOPT_SUPDUPOUTPUT =22;
  public static final short TELOPT_SNDLOC   = 23;
  public static final short TELOPT_TTYPE    = 24; // Terminal Type
  public static final short TELOPT_EOR      = 25; // End Of Record
  public static final short TELOPT_NAWS     = 31; // Negotiate About Window Size
  public static final short TELOPT_NEWENV   = 39; // New Environment
  public static final short TELOPT_TN3270E  = 40;
  public static final short TELOPT_STARTTLS = 46; // Negotiation of TLS Option
  public static final short TELOPT_SAK      = 200;
  /**
   * TELOPT_EXOPL has the same value as IAC (255), so the meaning of a 255 byte depends on its
   * position in the command sequence.
   */
  public static final short TELOPT_EXOPL    = 255;
  //
  // Subnegotiation strings
  //
  public static final short TELQUAL_IS  = 0;
  public static final short TELQUAL_SEND = 1;
  public static final short TELQUAL_INFO = 2;


  //
  // Telnet mode for timing mark
  //
  public static final short TELQUAL_FOLLOWS = 1;

  // Telnet New Environment variables
  public static final byte NE_VAR      =  0;
  /**
   * These codes separate names from values in the new-environment subnegotiation. NE_ESC comes
   * before a data byte that happens to equal one of the codes so that the byte is taken literally.
   * All four fit in a signed byte.
   */
  public static final byte NE_VALUE    =  1;
  public static final byte NE_ESC      =  2;
  public static final byte NE_USERVAR  =  3;

  // Maximum for the new environment buffer
  public static final int NE_MAX      = 16384;

  //
  // Enter and clear commands
  //
  public static final short AID_NONE        =0x60;
  public static final short AID_RP          =0x61;
  public static final short AID_CLEAR       =0x6D;
  public static final short AID_ENTER       =0x7D;
  public static final short AID_SYSREQ      =0xF0;
  public static final short AID_PA1         =0x6C;
  public static final short AID_PA2         =0x6E;
  public static final short AID_PA3         =0x6B;
  /**
   * Key codes do not follow one progression: PF1 to PF9 are 0xF1 to 0xF9, PF10 to PF12 are 0x7A to
   * 0x7C, PF13 to PF21 are 0xC1 to 0xC9, and PF22 to PF24 are 0x4A to 0x4C. Mapping a key number
   * therefore needs these names or a table. For example, PF13 is 0xC1, not 0xF1 + 12 = 0xFD.
   */
  public static final short AID_PF1         =0xF1;
  public static final short AID_PF2         =0xF2;
  public static final short AID_PF3         =0xF3;
  public static final short AID_PF4         =0xF4;
  public static final short AID_PF5         =0xF5;
  public static final short AID_PF6         =0xF6;
  public static final short AID_PF7         =0xF7;
  public static final short AID_PF8         =0xF8;
  public static final short AID_PF9         =0xF9;
  public static final short AID_PF10        =0x7A;
  public static final short AID_PF11        =0x7B;
  public static final short AID_PF12        =0x7C;
  public static final short AID_PF13        =0xC1;
  public static final short AID_PF14        =0xC2;
  public static final short AID_PF15        =0xC3;
  public static final short AID_PF16        =0xC4;
  public static final short AID_PF17        =0xC5;
  public static final short AID_PF18        =0xC6;
  public static final short AID_PF19        =0xC7;
  public static final short AID_PF20        =0xC8;
  public static final short AID_PF21        =0xC9;
  public static final short AID_PF22        =0x4A;
  public static final short AID_PF23        =0x4B;
  public static final short AID_PF24        =0x4C;
  public static final short AID_ATTN        =0xFF;

  //=============================================================
  // Subnegotiation keywords for supported telnet options
  //=============================================================
  public static final short SB_START  = 0;
  /**
   * These keywords are separate from the telnet option numbers. For example, SB_TERMINAL_TYPE is 1
   * while TELOPT_TTYPE is 24, so neither can replace the other on the wire.
   */
  public static final short SB_TERMINAL_TYPE = 1;
  public static final short SB_NEW_ENVIRONMENT = 9;


  //=============================================================
  //Characters that are used for DBCS
  //=============================================================
  public static final char   DBDUP_CHAR =0x271C;
  /**
   * These are UTF-16 char values that compare directly with String.charAt. DBDUP_CHAR (0x271C) and
   * DBDUPCHAR (0xFF0A) are different values despite their similar names, and the same holds for
   * DBFLD_MARK and DBFMCHAR.
   */
  public static final char   DBFLD_MARK =0x271E;
  public static final char   DBDUPCHAR    =0xFF0A;
  public static final char   DBFMCHAR     =0xFF1B;
  //=============================================================
  // Define DBCS constants used in ProgramCheck()
  //=============================================================
  public static final int DBCS_CODE_INV_PROG = 755;
  public static final int INV_SOSI_PAIR_PROG = 797;
  public static final int INV_DBFLD_PROG     = 798;
  /**
   * ADD_DBLOW_PROG, DBCSF_INV_CA_PROG, INV_STOP_ADD_PROG and INV_DBCS_PROG all equal 799. A code
   * of 799 therefore cannot tell them apart, and no switch can list two of them as case labels.
   */
  public static final int ADD_DBLOW_PROG     = 799;
  public static final int DBCSF_INV_CA_PROG  = 799;
  public static final int INV_STOP_ADD_PROG  = 799;
  public static final int INV_DBCS_PROG      = 799;
  //
  //Line graphics
  //
  public static final int GRCR = 0x31 ;  /* Line graphics char.*/
}
