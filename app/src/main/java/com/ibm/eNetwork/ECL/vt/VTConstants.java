package com.ibm.eNetwork.ECL.vt;

/** This interface provides the constants used by the VT
 *  emulator. These constants include control characters, modes,
 *  attributes, default key responses, etc. 
 *
 **/

public interface VTConstants {
	
	/**
	 * Control Character Definitions
	 * 
	 * The Control Characters are defined by
	 *
	 *	ISO 2022: Information technology --- 
	 *				7-bit and 8-bit coded character sets --- Code extension techniques
 	 *		
 	 *		and
 	 *		
 	 *		ECMA-6: 7-bit coded character set
 	 *		ECMA-35: Code extension techniques
	 */
	
	/**
	 * 7-bit Control Character Representations
	 * 
	 * 
	 * <ul>
	 * <li> <code>VT_NULL</code> = null</li>
	 * <li> <code>VT_ENQ</code> = Enquiry</li>
	 * <li> <code>VT_BEL</code> = Bell</li>
	 * <li> <code>VT_BS</code> = Backspace, same as VT_CUB</li>
	 * <li> <code>VT_HT</code> = Horizontal Tab</li>
	 * <li> <code>VT_LF</code> = Line Feed or New Line, same as VT_IND</li>   
	 * <li> <code>VT_VT</code> = Vertical Tab, same as VT_IND</li>     
 	 * <li> <code>VT_FF</code> = Form Feed, same as VT_IND</li>
 	 * <li> <code>VT_CR</code> = Carriage Return </li>
 	 * <li> <code>VT_SO</code> = Shift Out VT_LS1</li>
 	 * <li> <code>VT_SI</code> = Shift In VT_LS0</li>
 	 * <li> <code>VT_XON</code> = Transmit On</li>
 	 * <li> <code>VT_XOFF</code> = Transmit Off</li>
 	 * <li> <code>VT_CAN</code> = Cancel</li>
 	 * <li> <code>VT_SUB</code> = Substitution</li>
 	 * <li> <code>VT_ESC</code> = Escape</li>
 	 * <li> <code>VT_DEL</code> = Delete</li>
 	 * 
	 * </ul>
	 */
	 
	public short VT_NULL      = 0x0; 
    /**
     * These are the ECMA-6 C0 code points and must fit in 0x00..0x1F, apart from DEL.
     */
    public short VT_ENQ       = 0x5;
    public short VT_BEL       = 0x7;  
    public short VT_BS        = 0x8;    
    public short VT_HT        = 0x9;    
    public short VT_LF        = 0x0a;	
    public short VT_VT        = 0x0b; 
    public short VT_FF        = 0x0c; 
    public short VT_CR        = 0x0d; 
    public short VT_SO        = 0x0e; 
    public short VT_SI        = 0x0f; 
    public short VT_XON       = 0x11; 
    public short VT_XOFF      = 0x13; 
    public short VT_CAN       = 0x18;
    public short VT_SUB       = 0x1A; 
    public short VT_ESC       = 0x1b; 
    public short VT_DEL       = 0x7F; 
	
	/**
	 * Unicode Representation of Lam Alef
	 */
	public int VT_LA_HAMZAH      =  0xfef7;
	public int VT_LA_MADDAH      =  0xfef5;
	public int VT_LA_ISOLATE     =  0xfefb;
    public int VT_LA_UHAMZAH     =  0xfef9;


	/**
	 * 8-bit Control Character Representations 
	 * 
	 * 
	 * <ul>
	 * <li> <code>VT_IND</code> = Index (Move cursor down 1 line)</li>
	 * <li> <code>VT_NEL</code> = Next Line (Move cursor down 1 line and set cursor to start of line)</li>
	 * <li> <code>VT_HTS</code> = Horizontal Tabulation Set</li>
	 * <li> <code>VT_RI</code> = Reverse Index (Move cursor up 1 line)</li>
	 * <li> <code>VT_SS2</code> = Single Shift Select of G2 Character Set</li>   
	 * <li> <code>VT_SS3</code> = Single Shift Select of G3 Character Set</li>     
 	 * <li> <code>VT_DCS</code> = Device Control String</li>
 	 * <li> <code>VT_CSI</code> = Control Sequence Introducer</li>
 	 * <li> <code>VT_ST</code> = String Terminator</li>
 	 * 
	 * </ul>
	 */

    public short VT_IND     =    0x84;
    public short VT_NEL     =    0x85; 
    public short VT_HTS     =    0x88; 
    public short VT_RI      =    0x8d; 
    public short VT_SS2     =    0x8e;
    public short VT_SS3     =    0x8f; 
    public short VT_DCS     =    0x90; 
    public short VT_CSI     =    0x9b; 
    public short VT_ST      =    0x9c; 
    /**
	 * Mode Constants
	 */

	/** 
	 * DEC Private Modes
	 */ 
	public int MODE_VT400	 		 =	 1;	// Conformance level VT400
	public int MODE_VT400_7 		 =	 2;	// 7-bit Conformance level VT400
	public int MODE_VT400_8 		 =	 3;	// 8-bit Conformance level VT400
	public int MODE_VT100 			 =	 4;	// Conformance level VT100, removes VT2xx functionality
	public int MODE_VT52 			 =	 5;	// VT52 Mode, removes VT2xx functionality, invokes VT52 ANSI input and output codes
	public int MODE_KAM     		 =	 6;	// Keyboard Action Mode
	public int MODE_IRM     		 =	 7;	// Insert/Replace Mode
	public int MODE_SRM 			 =	 8;	// Send/Receive Mode
	public int MODE_LNM 			 =	 9; // Line Feed/New Line Mode 
	public int MODE_DECCKM   		 =	 10;  // Cursor Key Mode (Application mode, Cursor mode)
	public int MODE_DECANM 			 =	 11;  // ANSI/VT52 Mode 
	public int MODE_DECCOLM  		 =	 12;  // Column Mode 
	public int MODE_DECSCLM   		 =	 13;  // Scrolling Mode 
	public int MODE_DECSCNM 		 =	 14;  // Screen Mode (Set = Reverse, Reset = Normal)
	public int MODE_DECOM  			 =	 15;  // Origin Mode 
	public int MODE_DECAWM   		 =	 16;  // Autowrap Mode 
	public int MODE_DECARM 			 =	 17;  // Autorepeat Mode 
	public int MODE_DECPFF 			 =	 18;  // Print Form Feed Mode 
	public int MODE_DECPEX 		   	 =	 19;  // Print Extent Mode 
	public int MODE_DECTCEM 	 	 =	 20; // Text Cursor Enable Mode 
	public int MODE_DECNRCM 		 =	 21; // National Replacement Character Set Mode
	public int	MODE_DECKPAM 		 =	 22; // Keypad Numeric/Application Mode
	public int	MODE_SSO 		   	 =	 23; // Shift Single
 	public int	MODE_AUTO_PRINT 	 =	 24; // Auto Print
 	public int	MODE_PRINT_CONTROL   =	 25; // Print Control
 	public int	MODE_BACKSPACE 	     =	 26; // Backspace (Xterm)
 	public int	MODE_DECVSSM 		 =	 27; // Vertical Split Screen Mode (VT510)
 	public int	MODE_DECPCCM 		 =	 28; // PC Term Mode (VT510)
 	public int	MODE_DECHCCM 		 =	 29; // Horizontal Cursor Coupling Mode (VT510)
 	public int	MODE_DECVCCM 		 =	 30; // Vertical Cursor Coupling Mode (VT510)
 	public int  MODE_DECNKM			 =	 31; // Numeric Keypad Mode (VT510 Invokes DECKPAM)
 	public int  MODE_DECBKM			 =	 32; // Backarrow Key Mode (VT510)
 	public int  MODE_DECKBUM			 =	 33; // Keyboard Usage Mode (VT510)
 	public int  MODE_DECXRLM			 =	 34; // Transmit Rate Limit (VT510)
 	public int	MODE_DECKPM 			 =	 35; // Keyboard Post Mode (VT510)
 	
 	/** 
	 * ANSI Private Modes 
	 */
    public int MODE_ANSIGATM   =   45;   // Guarded Area Transmit Mode
    /**
     * Equal to MODE_KAM (6). Two constants with one value cannot both appear as case labels in a
     * single switch.
     */
    public int MODE_ANSIKAM   =   6;   // Keyboard Action Mode  SAME AS MODE_KAM
    public int MODE_ANSICRM   =   47;   // Control Representation Mode
    /**
     * Equal to MODE_IRM (7). It cannot share a switch with MODE_IRM.
     */
    public int MODE_ANSIIRM   =   7;   // Insertion Replacement Mode   SAME AS MODE_IRM
    public int MODE_ANSISRTM   =   49;   // Status Report Transfer Mode
    public int MODE_ANSIVEM   =   50;   // Vertical Editing Mode
    public int MODE_ANSIHEM   =   51;   // Horizontal Editing Mode
    public int MODE_ANSIPUM   =   52;   // Positioning Unit Mode
    /**
     * Equal to MODE_SRM (8). It cannot share a switch with MODE_SRM.
     */
    public int MODE_ANSISRM   =   8;   // Send Receive Mode   SAME AS MODE_SRM
    public int MODE_ANSIFEAM   =   54;   // Format Effector Action Mode
    public int MODE_ANSIFETM   =   55;   // Format Effector Transfer Mode
    public int MODE_ANSIMATM   =   56;   // Multiple Page Transfer Mode
    public int MODE_ANSITTM   =   57;   // Transmit Termination Mode
    public int MODE_ANSISATM   =   58;   // Selected Area Transfer Mode
    public int MODE_ANSITSM   =   59;   // Tabulation Stop Mode
    public int MODE_ANSIEBM   =   60;   // Editing Boundary Mode
    /**
     * Equal to MODE_LNM (9). It cannot share a switch with MODE_LNM.
     */
    public int MODE_ANSILNM   =   9;   // Line Feed, New Line (VT510)  SAME AS MODE_LNM
    
    /**
     * End of  Mode Constants Definition
     */

	/** 
	 * Character Attribute Constants
	 */
	
	/** Special Attribute **/
	public int ATTRIB_ALL_OFF				=   0;

	/** Basic Attributes **/
	public int ATTRIB_NON_ERASEABLE  		=   0x01;
	public int ATTRIB_BOLD      			=   0x02;
	public int ATTRIB_UNDERSCORE			=   0x04;
	public int ATTRIB_BLINK     			=   0x08;
	
	/** Extended Attributes  **/
	public int ATTRIB_REVERSE_IMAGE  		=   0x10;  
	
	/**  End of Character Attribute **/
	
	public int ATTRIB_ALL_ON    			=   0xff;
	
	/** 
	 * Invalid VT Character
	 * 
	 * For illustration purposes, this is (inverted question mark)
	 * 
	 */

	public int VT_INVERTED_QUESTION   = 0xbf;
	


	/** 
 	 * OIA Status Constants
 	 */
	public int OIA_SUPPRESS   						= 0;
	public int DISPLAY_HOD_OIA   					= 1;
	public int DISPLAY_HOST_WRITABLE_OIA   			= 2;
		
	/** 
	 * Select Operation Constants
 	 */
	public int HOD_SELECT   						= 0;
	public int HOST_SELECT   						= 1;
	

	/**
	 *  Default response sequences for PF keys 
	 */
	public char  F1DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x31,(char)0x31,0x7e}; 
 	public char  F2DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x31,(char)0x32,0x7e};
	public char  F3DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x31,(char)0x33,0x7e};
 	public char  F4DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x31,(char)0x34,0x7e};
 	public char  F5DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x31,(char)0x35,0x7e};
 	/**
 	 * The numbers skip 16, 22, 27 and 30: F5 sends 15 and F6 sends 17. Do not assume that F(n+1)
 	 * is F(n) plus one.
 	 */
 	public char  F6DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x31,(char)0x37,0x7e};
 	public char  F7DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x31,(char)0x38,0x7e};
 	public char  F8DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x31,(char)0x39,0x7e};
 	public char  F9DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x32,(char)0x30,0x7e};
 	public char  F10DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x32,(char)0x31,0x7e};
	public char  F11DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x32,(char)0x33,0x7e};
 	public char  F12DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x32,(char)0x34,0x7e};
 	public char  F13DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x32,(char)0x35,0x7e};
 	public char  F14DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x32,(char)0x36,0x7e};
 	public char  F15DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x32,(char)0x38,0x7e};
 	public char  F16DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x32,(char)0x39,0x7e};
 	public char  F17DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x33,(char)0x31,0x7e};
 	public char  F18DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x33,(char)0x32,0x7e};
 	public char  F19DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x33,(char)0x33,0x7e};
 	public char  F20DEFAULTRESPONSE[] = {(char)VT_CSI,(char)0x33,(char)0x34,0x7e};
 	



	/**
	   VT attribute definitions
	 **/
	 
	public int VT_ATTRIBUTES_OFF          = 0;
	public int VT_ATTRIBUTE_BOLD          = 1;
	public int VT_ATTRIBUTE_UNDERLINE     = 4;
	public int VT_ATTRIBUTE_BLINK         = 5;
	public int VT_ATTRIBUTE_NEGATIVE_IMAGE= 7;
	/**
	 * Each reset value is its set value plus 20 where one exists; for example bold is 1 and
	 * no-bold is 22.
	 */
	public int VT_ATTRIBUTE_NO_BOLD        =22;
 	public int VT_ATTRIBUTE_NO_UNDERLINE   =24;
 	public int VT_ATTRIBUTE_NO_BLINK       =25;
 	public int VT_ATTRIBUTE_POSITIVE_IMAGE =27;
	/**
	 * -1 is outside every SGR number above, so it can mark an unrecognised parameter.
	 */
	public int VT_ATTRIBUTE_INVALID =      -1;



	/**
	 * Line attributes
	 */
	public int LINEATTRIB_NORMAL                                       = 0x00;
	public int LINEATTRIB_DBL_WIDTH                                    = 0x01;
	public int LINEATTRIB_DBL_WIDTH_DBL_HEIGHT_TOP                     = 0x02;
	public int LINEATTRIB_DBL_WIDTH_DBL_HEIGHT_BOT                     = 0x04;
	public int LINEATTRIB_CHECK                                        = 0xFF;
	

	/**
	 * Printer Port Status Indicator
	 */

	public byte PP_STATUS_READY										   = 0x30;
	public byte PP_STATUS_NOT_READY								   	   = 0x31;
	public byte PP_STATUS_NO_PRINTER								   = 0x33;


    /*----- Unicode rendering characters -----*/
    
    public int UNICODE_HORIZONTAL_SL = 9472;
    public int UNICODE_VERTICAL_SL =  9474;
    public int UNICODE_BOX_UPPER_LEFT_CORNOR_SL =  9484;
    public int UNICODE_BOX_UPPER_RIGHT_CORNOR_SL = 9488;
    public int UNICODE_BOX_LOWER_LEFT_CORNOR_SL = 9492;
    public int UNICODE_BOX_LOWER_RIGHT_CORNOR_SL = 9496; 
    public int UNICODE_BOX_LEFT_TEE_SL = 9508; 
    public int UNICODE_BOX_RIGHT_TEE_SL = 9500;
    public int UNICODE_BOX_TOP_TEE_SL = 9524; 
    public int UNICODE_BOX_BOTTOM_TEE_SL = 9516;
    public int UNICODE_BOX_HORIZ_VERT_INTERSECTION_SL = 9532; 
   
    public int UNICODE_HORIZONTAL_DL = 9552; 
    public int UNICODE_VERTICAL_DL =  9553;
   
    public int UNICODE_APL_UPSTILE = 8968; 
    public int UNICODE_APL_DOWNSTILE = 8970; 
    public int UNICODE_RIGHT_CEILING = 8969; 
    public int UNICODE_RIGHT_FLOOR = 8971; 
    public int UNICODE_LEFT_PAREN_UPPER_HOOK = 9115;
    public int UNICODE_LEFT_PAREN_LOWER_HOOK = 9117;
    public int UNICODE_RIGHT_PAREN_UPPER_HOOK = 9118; 
    public int UNICODE_RIGHT_PAREN_LOWER_HOOK = 9120;
    public int UNICODE_LEFT_CURLY_BRACE_MIDDLE = 9128;
    public int UNICODE_RIGHT_CURLY_BRACE_MIDDLE = 9132; 
    public int UNICODE_ANGLE = 8736;  
    public int UNICODE_RIGHT_POINTING_ANGLE_BRACKET = 9002; 
    public int UNICODE_SYMBOL_FOR_SUBSTITUTE_FORM_2 = 9254; 
    public int UNICODE_INTEGRAL = 8747; 
    public int UNICODE_THEREFORE = 8756; 
    public int UNICODE_PROPORTIONAL_TO = 8733;
    public int UNICODE_INCREMENT = 8710; 
    public int UNICODE_NABLA = 8711; 
    public int UNICODE_GREEK_CAP_LET_PHI = 934; 
    public int UNICODE_GREEK_CAP_LET_GAMMA = 915; 
    public int UNICODE_ASYMPTOTICALLY_EQUAL_TO = 8771; 
    public int UNICODE_GREEK_CAP_LET_THETA = 920; 
    public int UNICODE_GREEK_CAP_LET_LAMDA = 923; 
    public int UNICODE_LEFT_RIGHT_DOUBLE_ARROW = 8660; 
    public int UNICODE_RIGHT_DOUBLE_ARROW = 8658; 
    public int UNICODE_ROMAN_NUMERAL_2 = 8545; 
    public int UNICODE_GREEK_CAP_LET_PI = 928; 
    public int UNICODE_GREEK_CAP_LET_PSI = 936; 
    public int UNICODE_SQUARE_ROOT = 8730; 
    public int UNICODE_GREEK_CAP_LET_XI = 926; 
    public int UNICODE_SUBSET_OF = 8834; 
    public int UNICODE_SUPERSET_OF = 8835; 
    public int UNICODE_INTERSECTION = 8745; 
    public int UNICODE_UNION = 8746; 
    public int UNICODE_LOGICAL_AND = 8743; 
    public int UNICODE_LOGICAL_OR = 8744; 
    public int UNICODE_GREEK_SM_LET_BETA = 946; 
    public int UNICODE_GREEK_SM_LET_CHI = 967; 
    public int UNICODE_GREEK_SM_LET_GAMMA = 947;  
    public int UNICODE_GREEK_SM_LET_ETA = 951; 
    public int UNICODE_GREEK_SM_LET_IOTA = 953; 
    public int UNICODE_GREEK_SM_LET_THETA = 952; 
    public int UNICODE_GREEK_SM_LET_KAPPA = 954; 
    public int UNICODE_GREEK_SM_LET_LAMDA = 955; 
    public int UNICODE_GREEK_SM_LET_NUNU = 957; 
    public int UNICODE_PARTIAL_DIFFERENTIAL = 8706; 
    public int UNICODE_GREEK_SM_LET_PSI = 968; 
    public int UNICODE_GREEK_SM_LET_RHO = 961; 
    public int UNICODE_GREEK_SM_LET_OMEGA = 969; 
    public int UNICODE_GREEK_SM_LET_XI = 958;  
    public int UNICODE_GREEK_SM_LET_UPSILON = 965; 
    public int UNICODE_GREEK_SM_LET_ZETA = 950; 
    public int UNICODE_UPWARDS_ARROW = 8593; 
    public int UNICODE_DOWNWARDS_ARROW = 8595; 
    public int UNICODE_BLACK_SQUARE = 9632; 
    public int UNICODE_GREEK_CAP_LET_KAPPA = 922; 
    public int UNICODE_GREEK_SM_LET_PHI = 966; 
    public int UNICODE_SUPPERSCRIPT_LATIN_SM_LET_N = 8319; 
    public int UNICODE_INTEGERAL_TOP_HALF = 8992; 
    public int UNICODE_INTEGERAL_BOTTOM_HALF = 8993;   
    public int UNICODE_LESS_THAN_OR_EQUAL_TO = 8804;
    public int UNICODE_NOT_EQUAL_TO = 8800; 
    public int UNICODE_GREATER_THAN_OR_EQUAL_TO = 8805;  
    public int UNICODE_INFINITY = 8734; 
    public int UNICODE_GREEK_CAP_LET_SIGMA = 931; 
    public int UNICODE_GREEK_CAP_LET_OMEGA = 937; 
    public int UNICODE_CYRILLIC_SM_LET_TE = 1090; 
    public int UNICODE_GREEK_SM_LET_ALPHA = 945; 
    public int UNICODE_GREEK_SM_LET_DELTA = 948; 
    public int UNICODE_GREEK_SM_LET_EPSILON = 949;  
    public int UNICODE_CYRILLIC_CAP_LET_EF = 1060; 
    public int UNICODE_GREEK_SM_LET_PI =  960; 
    public int UNICODE_GREEK_SM_LET_SIGMA = 963; 
    public int UNICODE_GREEK_SM_LET_TAU = 964;
    public int UNICODE_LATIN_SM_LET_F_WITH_HOOK = 402; 
    public int UNICODE_LIGHT_SHADE_25_PERCENT = 9617;
    public int UNICODE_MEDIUM_SHADE_50_PERCENT = 9618; 
    public int UNICODE_DARK_SHADE_75_PERCENT = 9619; 
    public int UNICODE_BOX_DOUBLE_VERT_AND_LEFT = 9571; 
    public int UNICODE_BOX_DOUBLE_DOWN_AND_LEFT = 9559; 
    public int UNICODE_BOX_DOUBLE_UP_AND_LEFT = 9565; 
    public int UNICODE_BOX_DOUBLE_UP_AND_RIGHT = 9562; 
    public int UNICODE_BOX_DOUBLE_DOWN_AND_RIGHT = 9556; 
    public int UNICODE_BOX_DOUBLE_UP_AND_HORIZ = 9577; 
    public int UNICODE_BOX_DOUBLE_DOWN_AND_HORIZ = 9574;
    public int UNICODE_BOX_DOUBLE_VERT_AND_RIGHT = 9568; 
    public int UNICODE_BOX_DOUBLE_VERT_AND_HORIZ = 9580; 
    public int UNICODE_FULL_BLOCK = 9608; 
    public int UNICODE_LOWER_HALF_BLOCK = 9604; 
    public int UNICODE_UPPER_HALF_BLOCK = 9600;
    public int UNICODE_PESETA = 8359; 
    public int UNICODE_VERT_SINGLE_AND_LEFT_DOUBLE = 9569; 
    public int UNICODE_VERT_DOUBLE_AND_LEFT_SINGLE = 9570; 
    public int UNICODE_DOUBLE_DOWN_AND_LEFT_SINGLE = 9558; 
    public int UNICODE_SINGLE_DOWN_AND_LEFT_DOUBLE = 9557; 
    public int UNICODE_DOUBLE_UP_AND_SINGLE_LEFT = 9564; 
    public int UNICODE_SINGLE_VERT_AND_DOUBLE_RIGHT = 9566; 
    public int UNICODE_DOUBLE_VERT_AND_SINGLE_RIGHT = 9567; 
    public int UNICODE_SINGLE_UP_AND_DOUBLE_HORIZ = 9575;
    public int UNICODE_DOUBLE_UP_AND_SINGLE_HORIZ = 9576; 
    public int UNICODE_SINGLE_DOWN_AND_DOUBLE_HORIZ = 9572;
    public int UNICODE_DOUBLE_DOWN_AND_SINGL_HORIZ = 9573;
    public int UNICODE_DOUBLE_UP_AND_SINGLE_RIGHT = 9561; 
    public int UNICODE_SINGLE_UP_AND_DOUBLE_RIGHT = 9560;
    public int UNICODE_SINGLE_DOWN_AND_DOUBLE_RIGHT = 9554;
    public int UNICODE_DOUBLE_DOWN_AND_SINGLE_RIGHT = 9555;
    public int UNICODE_DOUBLE_VERT_AND_SINGLE_HORIZ = 9579;
    public int UNICODE_SINGLE_VERT_AND_DOUBLE_HORIZ = 9578;
    public int UNICODE_LEFT_HALF_BLOCK = 9612;
    public int UNICODE_RIGHT_HALF_BLOCK = 9616;      
    public int UNICODE_IDENTICAL_TO = 8801; 
    public int UNICODE_ALMOST_EQUAL_TO = 8776; 
    public int UNICODE_RING_OPERATOR = 8728; 
    public int UNICODE_BLACK_DIAMOND  = 9830; 
   	/**
   	 * This group is written in hex. It holds the same kind of code point as the decimal entries
   	 * above.
   	 */
   	public int UNICODE_HORZI_TAB = 0x2409;
	public int UNICODE_FORM_FEED = 0x240C;
	public int UNICODE_CR = 0x240D;
	public int UNICODE_LF = 0x240A;
	/**
	 * The scan-line glyphs are numbered 1, 3, 5, 7 and 9, ordered from the top row of the cell to
	 * the bottom.
	 */
	public int UNICODE_SCAN1 = 0x23BA;
	public int UNICODE_SCAN3 = 0x23BB;
	public int UNICODE_SCAN5 = 0x23AF;
	public int UNICODE_SCAN7 = 0x23BC;
	public int UNICODE_SCAN9 = 0x23BD;
	public int UNICODE_NL = 0x2424;
	public int UNICODE_VERT_TAB = 0x240B;

	public int UNICODE_SET_MINUS = 8726;
	public int UNICODE_DIVISION = 8725;
	
	public int UNICODE_SUMMATION_TOP=9138;
	public int UNICODE_SUMMATION_BOTTOM=9139;
	public int UNICODE_LATIN_Y_WITH_HOOK=435;
	
}
