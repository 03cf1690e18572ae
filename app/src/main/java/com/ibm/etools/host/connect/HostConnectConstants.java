package com.ibm.etools.host.connect;

/**
 * Holds the fixed keys, defaults and code/text lookup tables for Host Connect sessions. The lookup
 * methods below depend on each CODES array lining up index by index with its TEXTS array.
 */
public class HostConnectConstants {
 
	    
	    /*
	     * Host Connect project files
	     */
	    public static final String HOST_CONNECT_PROJECT_NAME = "HostConnectProjectFiles"; //$NON-NLS-1$
	    
		/*
		 * Initial dialog entries
		 */
		public static final String INITIAL_HOST_NAME = "your.host.name.com"; //$NON-NLS-1$
		/**
		 * Port defaults are kept as strings because they are written into session descriptor files
		 * as text.
		 */
		public static final String INITIAL_3270_PORT_VALUE = "23"; //$NON-NLS-1$
		public static final String INITIAL_5250_PORT_VALUE = "23"; //$NON-NLS-1$
		public static final String INITIAL_VT_PORT_VALUE = "23"; //$NON-NLS-1$
		/**
		 * This must match an entry in ECL_CODE_PAGES_CODES, or defaultVTCodePageDescription ends
		 * up empty.
		 */
		public static final String INITIAL_VT_CODE_PAGE = "1100"; //$NON-NLS-1$
		public static final String INITIAL_VT_TERMINAL_TYPE = "1"; //$NON-NLS-1$
		public static final String INITIAL_VT_ID = "VT420"; //$NON-NLS-1$

		/*
		 * Terminal type codes
		 */
		public static final String TN3270 = "3270"; //$NON-NLS-1$
		/**
		 * The terminal type codes and the VT terminal type codes below overlap. Check which table
		 * a value belongs to before comparing against it.
		 */
		public static final String TN5250 = "5250"; //$NON-NLS-1$
		public static final String TN3270_ENHANCED = "3270E"; //$NON-NLS-1$
		public static final String VT = "3"; //$NON-NLS-1$

		/*
		 * VT terminal types
		 */
		public static final String VT_TYPE_100 = "3"; //$NON-NLS-1$
		/**
		 * The 7-bit and 8-bit VT220 and VT420 variants share codes, so reverse lookup from code to
		 * text cannot tell them apart.
		 */
		public static final String VT_TYPE_220_7 = "1"; //$NON-NLS-1$
		public static final String VT_TYPE_220_8 = "2"; //$NON-NLS-1$
		public static final String VT_TYPE_420_7 = "1"; //$NON-NLS-1$
		public static final String VT_TYPE_420_8 = "2"; //$NON-NLS-1$
		public static final String VT_TYPE_UTF8 = "5"; //$NON-NLS-1$
		public static final String VT_TYPE_52 = "4"; //$NON-NLS-1$
		public static final String VT220_7 = "VT220_7"; //$NON-NLS-1$
		public static final String VT220_8 = "VT220_8"; //$NON-NLS-1$
		public static final String VT420_7 = "VT420_7"; //$NON-NLS-1$
		public static final String VT420_8 = "VT420_8"; //$NON-NLS-1$
		public static final String VT100 = "VT100"; //$NON-NLS-1$
		public static final String VT52 = "VT52"; //$NON-NLS-1$
		public static final String VT_UTF8 = "VT_UTF8"; //$NON-NLS-1$
		
		/*
		 * Host initial session defaults based to systemtype
		 */
		public static String initialSessionTypeDefault = "3270";
		/**
		 * These per-system session defaults are not final, so other code can reassign them at
		 * runtime.
		 */
		public static String systemtypeAIX_SessionDefault = "VT100";
		public static String systemtypeISERIES_SessionDefault = "5250";
		public static String systemtypeLINUX_SessionDefault = "VT100";
		public static String systemtypeZSERIES_SessionDefault = "3270";
		public static String systemtypeZSERIES_LINUX_SessionDefault = "VT100";
		public static String systemtypePOWER_LINUX_SessionDefault = "VT100";
		public static String systemtypeZOS_SYSTEM_TYPE_SessionDefault = "3270";
		public static String systemtypeZLINUX_SYSTEM_TYPE_SessionDefault = "VT100";
		public static String systemtypeX86_LINUX_SessionDefault = "VT100";
		public static final String CONNECTION_TIMEOUT_DEFAULT = "10";
		/*
		 * Linux system type by architecture
		 */
		public static final String systemtypePOWER_LINUX = "org.eclipse.rse.systemtype.powerlinux";
		public static final String systemtypeX86_LINUX = "org.eclipse.rse.systemtype.x86linux";
		
	    /*
	     * Strings to be stored in session descriptor files for use by ECL
	     */
	    public static final String HOST_NAME = "hostName"; //$NON-NLS-1$
	    public static final String HOST_PORT = "hostPort"; //$NON-NLS-1$
	    public static final String SESSION_TYPE = "sessionType"; //$NON-NLS-1$
	    public static final String CODE_PAGE = "codePage"; //$NON-NLS-1$
	    public static final String CODE_PAGE_KEY = "codePageKey"; //$NON-NLS-1$
	    public static final String SCREEN_SIZE = "screenSize"; //$NON-NLS-1$
	    public static final String SYSTEM_NAME = "systemName"; //$NON-NLS-1$
	    public static final String COMMAND = "command"; //$NON-NLS-1$
	    public static final String USERID_FIELD_NAME = "userIdFieldName"; //$NON-NLS-1$
	    public static final String PASSWORD_FIELD_NAME = "passwordFieldName"; //$NON-NLS-1$
	    public static final String SESSION_NAME = "sessionName"; //$NON-NLS-1$
	    public static final String MACRO_NAME = "macroName"; //$NON-NLS-1$
	    public static final String AUTO_PLAY_MACRO = "autoPlayMacro"; //$NON-NLS-1$
	    public static final String CONNECTION_TIMEOUT = "connectionTimeout"; //$NON-NLS-1$
	    
	    /*
	     * Default macro information
	     */
	    public static final String DEFAULT_MACRO_EXT = ".macro"; //$NON-NLS-1$
	    public static final String DEFAULT_MACRO_NAME = "hcmacro.macro"; //$NON-NLS-1$
	    public static final String DEFAULT_MACRO_DESC = "Host Connect macro"; //$NON-NLS-1$

	    /*
	     * Yes/No variables
	     */
	    public static final String YES = "yes"; //$NON-NLS-1$
	    public static final String NO = "no"; //$NON-NLS-1$

	    /*
	     * Strings used to store SSL properties
	     */
	    public static final String IS_SSL = "isSSL"; //$NON-NLS-1$
	    public static final String SECURITY_PROTOCOL = "securityProtocol"; //$NON-NLS-1$
	    public static final String VALIDATE_SERVER = "validateServer"; //$NON-NLS-1$
	    public static final String CLIENT_AUTH = "clientAuth"; //$NON-NLS-1$
	    public static final String PERSONAL_CERT_LOC = "personalCertLoc"; //$NON-NLS-1$
	    public static final String PERSONAL_CERT_PASSWORD = "personalCertPassword"; //$NON-NLS-1$
	    public static final String CUSTOMIZED_CAS_CERT_LOC = "customizedCAsCertLoc"; //$NON-NLS-1$
	    public static final String CUSTOMIZED_CAS_CERT_PASSWORD = "customizedCAsCertPassword"; //$NON-NLS-1$
	    public static final String MSCAPI_CLIENT_AUTH = "macapiClientAuth"; //$NON-NLS-1$
	    public static final String CLIENT_CERTS_PREFS_AUTH = "useClientCertsFromPrefs"; //$NON-NLS-1$
	    public static final String CA_CERTS_PREFS_AUTH = "useCACertsFromPrefs"; //$NON-NLS-1$
	    
	    /*
	     * HostGraphics support
	     */
	    public static final String ENABLE_HOST_GRAPHICS = "enableHostGraphics"; //$NON-NLS-1$
	    
	    /*
	     * Keystore information
	     */
	    public static final String CA_CERTS_TRUST_PROVIDER = "CACertsTrustProvider"; //$NON-NLS-1$
	    public static final String CA_CERTS_TRUST_TYPE = "CACertsTrustType"; //$NON-NLS-1$
	    public static final String PLUGIN_ID = "com.ibm.etools.host.connect"; //$NON-NLS-1$
	    public static final String KEYSTORE = "dstorekeystore.dat"; //$NON-NLS-1$
	    public static final String keystorePassword = "dstore"; //$NON-NLS-1$
	    public static final String CA_CERTS_KEYSTORE = "cacertskeystore.jks"; //$NON-NLS-1$
	    public static final String caCertsKeystorePassword = "cacertskeystorepassword"; //$NON-NLS-1$
	    public static final String CLIENT_CERTS_KEYSTORE = "clientcertskeystore.p12"; //$NON-NLS-1$
	    public static final String clientCertsKeystorePassword = "clientcertskeystorepassword"; //$NON-NLS-1$
	    public static final String unknownRSEKeystoreLocation = "unknownrsekeystore.jks"; //$NON-NLS-1$
	    public static final String unknownCAKeystoreLocation = "unknowncakeystore.jks"; //$NON-NLS-1$
	    public static final String unknownClientKeystoreLocation = "unknownclientkeystore.p12"; //$NON-NLS-1$
	    public static final String DEFAULT_TRUSTORE_PROVIDER = "SunMSCAPI"; //$NON-NLS-1$
	    public static final String DEFAULT_TRUSTORE_KEYSTORE = "Windows-ROOT"; //$NON-NLS-1$
	    
	    /*
	     * General editor information
	     */
	    public static final String EDITOR_ID = "com.ibm.etools.host.connect.editors.HostConnectEditor";
	    public static final String SHOW_KEYPAD = EDITOR_ID + ".showKeyPad";
	    
	    /*
	     * Ctrl key mapping information
	     */
	    public static final String MAP_CTRL_KEYS = EDITOR_ID + ".mapCtrlKeys";
	    public static final String LEFT_CTRL_ACTION = EDITOR_ID + ".leftCtrlAction";
	    public static final String RIGHT_CTRL_ACTION = EDITOR_ID + ".rightCtrlAction";
	    public static final String DEFAULT_LEFT_CTRL_ACTION = "[reset]";
	    public static final String DEFAULT_RIGHT_CTRL_ACTION = "[enter]";
	    public static final String SECURE_STORAGE_LOCATION = EDITOR_ID;
	    
	    /*
	     * Screen sizes codes and text arrays
	     */
	    public static final String[] ECL_SCREEN_SIZES_CODES = { "2", "3", "4", "5", "17" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
	    public static final String[] ECL_SCREEN_SIZES_TEXTS = { "24x80", "32x80", "43x80", "27x132", "62x160" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$

	    /*
	     * Session types codes and text arrays
	     */
	    public static final String[] ECL_SESSION_TYPES_CODES = { "1", "1", "2", "3", "3", "3", "3", "3", "3" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$
	    /**
	     * This pairs index by index with ECL_SESSION_TYPES_CODES. Both TN3270 and 3270E map to
	     * "1", and every VT variant maps to "3".
	     */
	    public static final String[] ECL_SESSION_TYPES_TEXTS = { TN3270, TN3270_ENHANCED, TN5250, VT52, VT100, VT220_7, VT220_8, VT420_7, VT420_8 }; 
	    public static final String[] VT_TERMINAL_TYPES_CODES = { VT_TYPE_52, VT_TYPE_100, VT_TYPE_220_7, VT_TYPE_220_8, VT_TYPE_420_7, VT_TYPE_420_8 };
	    public static final String[] VT_TERMINAL_TYPES_TEXTS = { VT52, VT100, VT220_7, VT220_8, VT420_7, VT420_8 }; 

	    /*
	     * Code pages codes and text arrays
	     */
	    public static final String[] ECL_CODE_PAGES_CODES = { "037", "037", "037", "037", "037", "037", "273", "273", "274", "275", "277", "277", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
															  "278", "278", "280", "284", "284", "285", "297", "420", "424", "500", "803", "838", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
															  "870", "870", "870", "870", "870", "870", "870", "870", "871", "875", "924", "930", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
															  "930", "933", "937", "939", "1025", "1025", "1025", "1025", "1025", "1026", "1047", "1112", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
															  "1112", "1122", "1123", "1137", "1140", "1140", "1140", "1140", "1140", "1140", "1141", "1141", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
															  "1142", "1142", "1143", "1143", "1144", "1145", "1145", "1146", "1147", "1148", "1149", "1153", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
															  "1153", "1153", "1153", "1153", "1153", "1153", "1153", "1154", "1154", "1154", "1154", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$
															  "1154", "1155", "1156", "1156", "1157", "1158", "1160", "1364", "1371", "1388", "1390", "1399", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
															  "1100", "1100", "1101", "1102", "1103", "1104", "1020", "1011", "1012", "1105", "1023", "1106", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
															  "1021", "874", "1134", "916", "1349", "449", "1089", "8585", "819", "437", "850", "860", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
															  "220", "865", "8586", "813" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		/**
		 * This must have exactly the same length and order as ECL_CODE_PAGES_CODES, which is 123
		 * entries each. The static block indexes both arrays by the length of the codes array, so
		 * a shorter texts array throws while the class loads.
		 */
		public static final String[] ECL_CODE_PAGES_TEXTS = { "Belgium", "Brazil", "Canada", "Netherlands", "Portugal", "United States", "Austria", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$											  
                                                              "Germany", "Belgium (Old)", "Brazil (Old)", "Denmark", "Norway", "Finland", "Sweden", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Italy", "Spain", "Latin America (Spanish)", "United Kingdom", "France", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                                              "Arabic Speaking", "Hebrew (New Code)", "Multilingual", "Hebrew (Old Code)", "Thai", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                                              "Bosnia/Herzegovina", "Croatia", "Czech Republic", "Hungary", "Poland", "Romania", "Slovakia", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Slovenia", "Iceland", "Greece", "Multilingual ISO Euro", "Japan (Katakana)", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                                              "Japan (Katakana Extended)", "Korea", "Taiwan (Traditional Chinese)", "Japan (Latin Extended)", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
                                                              "Belarus", "Bulgaria", "FYR Macedonia", "Russia", "Serbia/Montenegro (Cyrillic)", "Turkey", "Open Edition", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Latvia", "Lithuania", "Estonia", "Ukraine", "Hindi", "Belgium Euro", "Brazil Euro", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Canada Euro", "Netherlands Euro", "Portugal Euro", "United States Euro", "Austria Euro", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$
                                                              "Germany Euro", "Denmark Euro", "Norway Euro", "Finland Euro", "Sweden Euro", "Italy Euro", "Latin America Euro (Spanish)", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Spain Euro", "United Kingdom Euro", "France Euro", "Multilingual Euro", "Iceland Euro", "Bosnia/Herzegovina Euro", "Croatia Euro", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Czech Republic Euro", "Hungary Euro", "Poland Euro", "Romania Euro", "Slovakia Euro", "Slovenia Euro", "Belarus Euro", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Bulgaria Euro", "FYR Macedonia Euro", "Russia Euro", "Serbia/Montenegro (Cyrillic) Euro", "Turkey Euro", "Latvia Euro", "Lithuania Euro", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Estonia Euro", "Ukraine Euro", "Thai Euro", "Korea Euro", "Taiwan (Traditional Chinese) Euro", "PRC (Simplified Chinese Extended; GB18030)", "Japan (Katakana Unicode Extended)", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Japan (Latin Unicode Extended)", "DEC Multinational Character Replacement Set", "United States", "United Kingdom", "Netherlands", "Finland", "France", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Canada (French)", "Germany", "Italy", "Norway/Denmark", "Spain", "Sweden", "Switzerland", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "Thailand", "Hebrew NRCS", "ISO Hebrew Supplemental", "DEC Hebrew", "Arabic ASMO 449", "Arabic ASMO 708", "DEC Technical", //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
                                                              "ISO Latin-1", "PC International", "PC Multilingual", "PC Portuguese", "PC Spanish", "PC Danish/Norwegian", "DEC Greek", "ISO Greek Supplemental" }; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
	         
	    /**
	     * Each entry is filled in the static block as "code text", for example "037 United
	     * States". Because field initializers run in textual order, this array exists before that
	     * block runs.
	     */
	    public static String codePageDescriptions[] = new String[ECL_CODE_PAGES_CODES.length];

        public static String defaultCodePageDescription;
        public static String defaultVTCodePageDescription;

		/**
		 * Matches the text without regard to case and returns the code of the last matching entry.
		 * Returns "" when nothing matches. A null argument throws NullPointerException.
		 */
		public static String getSessionTypeCode(String sessionTypeText) {
		String sessionType = "";
		for (int i = 0; i < ECL_SESSION_TYPES_TEXTS.length; i++) {
			if (sessionTypeText.equalsIgnoreCase(ECL_SESSION_TYPES_TEXTS[i])) {
				sessionType = ECL_SESSION_TYPES_CODES[i];
			}
		}
		
		return sessionType;
	}

	/**
	 * Has the same last-match, empty-when-unknown and null-throws behaviour as getSessionTypeCode.
	 */
	public static String getVTTerminalTypeCode(String terminalTypeText) {
		String terminalType = "";
		for (int i = 0; i < VT_TERMINAL_TYPES_TEXTS.length; i++) {
			if (terminalTypeText.equalsIgnoreCase(VT_TERMINAL_TYPES_TEXTS[i])) {
				terminalType = VT_TERMINAL_TYPES_CODES[i];
			}
		}
		
		return terminalType;
	}
	
	/**
	 * Expects the combined "code text" description, not the plain text. For example, "037 United
	 * States" returns "037". Returns "" when nothing matches.
	 */
	public static String getCodePageCode(String codePageDescr) {
		String codePage = "";
		for (int i = 0; i < codePageDescriptions.length; i++) {
			if (codePageDescr.equalsIgnoreCase(codePageDescriptions[i])) {
				codePage = ECL_CODE_PAGES_CODES[i];
			}
		}
		
		return codePage;
	}

	/**
	 * Several entries share a code, and the last one wins. For example, "037" appears six times,
	 * so this returns "037 United States" at index 5. Returns "" for an unknown code and throws on
	 * null.
	 */
	public static String getCodePageDescr(String codePage) {
		String codePageDescr = "";
		for (int i = 0; i < ECL_CODE_PAGES_CODES.length; i++) {
			if (codePage.equalsIgnoreCase(ECL_CODE_PAGES_CODES[i])) {
				codePageDescr = codePageDescriptions[i];
			}
		}
		
		return codePageDescr;
	}

	/**
	 * Takes a size text such as "27x132" and returns "5". Returns "" for an unknown size.
	 */
	public static String getScreenSizeCode(String screenSizeText) {
		String screenSize = "";
		for (int i = 0; i < ECL_SCREEN_SIZES_TEXTS.length; i++) {
			if (screenSizeText.equalsIgnoreCase(ECL_SCREEN_SIZES_TEXTS[i])) {
				screenSize = ECL_SCREEN_SIZES_CODES[i];
			}
		}
		
		return screenSize;
	}

	 static {
	    // This must run before any use of getCodePageCode or getCodePageDescr, because both read
	    // codePageDescriptions.
	    for (int i = 0; i < codePageDescriptions.length; i++) {
	    	codePageDescriptions[i] = ECL_CODE_PAGES_CODES[i] + " " + ECL_CODE_PAGES_TEXTS[i]; //$NON-NLS-1$
	    }
	    
        // Index 5 is "037 United States". Reordering the code page arrays silently changes this
        // default.
        defaultCodePageDescription = ECL_CODE_PAGES_CODES[5] + " " + ECL_CODE_PAGES_TEXTS[5]; //$NON-NLS-1$
        // This calls getCodePageDescr, so it must come after the loop above. Otherwise it would
        // compare against null entries and return null.
        defaultVTCodePageDescription = getCodePageDescr(HostConnectConstants.INITIAL_VT_CODE_PAGE);
	}
}
