/*
 * Represents one host session: it defines the string keys and default values used in session
 * Properties and builds the objects that match the connection type. The constructor passes the
 * properties to ECLConnection and then sessinit creates the event dispatcher, the code page, the
 * OIA and a presentation space (PS). The PS class is chosen from the connection type and code page
 * and loaded by reflection; FTP sessions stop after the dispatcher. Callers connect through the
 * blocking start methods, which wait on a shared monitor for the connected status and can then
 * wait for an expected screen. dispose stops communication, waits for the connection state to
 * settle and runs syncDispose once to release the dispatchers, the PS and any transfer object that
 * GetXfer created lazily.
 */
package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.ECL.vt.PSVT;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODVersionBase;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HODUtil.services.licUseMgmt.HODLicense;
import com.ibm.eNetwork.HODUtil.services.licUseMgmt.LicenseClientMgr;
import com.ibm.eNetwork.proxy.HODProxyIntf;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.Properties;

/**
 * Adds to the inherited connection the screen-side objects (PS, OIA, transfer, code page), a
 * license handle and a set of small forwarding methods to the transport and PS. It also implements
 * HODProxyIntf.
 */
public
class ECLSession extends ECLConnection
    implements HODProxyIntf
{
    static final String copyright =
         "Licensed Materials - Property of Example Corp\n5648-D70\n(C)Copyright Example Corp. 1996, 2004. All Rights Reserved\n" +
         "US Government Users Restricted Rights - Use, duplication\nor disclosure restricted by GSA ADP Schedule Contract with\n" +
         "Example Corp.\n\n";

    /**
     * String constants naming session settings. Where this class reads one, as with
     * SESSION_PS_DEBUGGER or SESSION_SSL_P12_FILEPATH, the string itself is the key into the
     * session Properties, so changing a value breaks stored settings that use the old string.
     */
    public static final String SESSION_NAME = "SESSION_NAME";
    public static final String SESSION_LABEL = "SESSION_LABEL";
    public static final String SESSION_TYPE = "SESSION_TYPE";
    public static final String SESSION_HOST = "SESSION_HOST";
    public static final String SESSION_HOST_PORT = "SESSION_HOST_PORT";

    /**
     * There are two numbered backup sets, each naming a host, a port and an LU name. Their key
     * strings are camel case rather than the SESSION_ prefixed form, so the constant name and the
     * stored key differ.
     */
    public static final String SESSION_HOST_BACKUP1 = "hostBackup1";
    public static final String SESSION_HOST_PORT_BACKUP1 = "portBackup1";
    public static final String SESSION_LU_NAME_BACKUP1 = "LUNameBackup1";

    public static final String SESSION_HOST_BACKUP2 = "hostBackup2";
    public static final String SESSION_HOST_PORT_BACKUP2 = "portBackup2";
    public static final String SESSION_LU_NAME_BACKUP2 = "LUNameBackup2";

    /**
     * SESSION_CODE_PAGE_KEY and SESSION_CODE_PAGE are two separate keys with different strings,
     * one camel case and one prefixed, and they have separate defaults further down.
     */
    public static final String SESSION_PS_SIZE = "SESSION_PS_SIZE";
    public static final String SESSION_CODE_PAGE_KEY = "codePageKey";
    public static final String SESSION_CODE_PAGE = "SESSION_CODE_PAGE";
    /**
     * Each SSL setting below has a matching _DEFAULT constant further down. For example
     * SESSION_SSL defaults to SESSION_OFF, which is "true" or "false" text rather than a boolean.
     */
    public static final String SESSION_SSL = "SESSION_SSL";
    public static final String SESSION_SECURITY_PROTOCOL = "SESSION_SECURITY_PROTOCOL";
    public static final String SESSION_SSL_TELNET_NEGOTIATED = "SESSION_SSL_TELNET_NEGOTIATED";

    /**
     * Several certificate settings come in pairs with an _ADMIN twin, such as SOURCE and
     * SOURCE_ADMIN. Each twin is a distinct key string, so the two are stored independently.
     */
    public static final String SESSION_SSL_SERVER_AUTHENTICATION = "SESSION_SSL_SERVER_AUTHENTICATION";
    public static final String SESSION_SSL_BROWSER_KEYRING_ADDED = "SESSION_SSL_BROWSER_KEYRING_ADDED";
    public static final String SESSION_SSL_CERTIFICATE_PROVIDED = "SESSION_SSL_CERTIFICATE_PROVIDED";
    public static final String SESSION_SSL_CERTIFICATE_PROVIDED_ADMIN = "SESSION_SSL_CERTIFICATE_PROVIDED_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_SOURCE = "SESSION_SSL_CERTIFICATE_SOURCE";
    public static final String SESSION_SSL_CERTIFICATE_SOURCE_ADMIN = "SESSION_SSL_CERTIFICATE_SOURCE_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_URL = "SESSION_SSL_CERTIFICATE_URL";
    public static final String SESSION_SSL_CERTIFICATE_URL_ADMIN = "SESSION_SSL_CERTIFICATE_URL_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_PASSWORD = "SESSION_SSL_CERTIFICATE_PASSWORD";
    public static final String SESSION_SSL_CERTIFICATE_REMEMBERED = "SESSION_SSL_CERTIFICATE_REMEMBERED";
    public static final String SESSION_SSL_CERTIFICATE_REMEMBERED_ADMIN = "SESSION_SSL_CERTIFICATE_REMEMBERED_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_NAME = "SESSION_SSL_CERTIFICATE_NAME";
    public static final String SESSION_SSL_CERTIFICATE_NAME_ADMIN = "SESSION_SSL_CERTIFICATE_NAME_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN = "SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN";
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN_ADMIN = "SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT = "SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT";
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_ADMIN = "SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_ADMIN";
    public static final String SESSION_SSL_CERTIFICATE_HASH = "SESSION_SSL_CERTIFICATE_HASH";
    public static final String SESSION_SSL_CERTIFICATE_PROMPTED = "SESSION_SSL_CERTIFICATE_PROMPTED";
    public static final String SESSION_SSL_USE_DEFAULT_PASSWORD = "SESSION_SSL_USE_DEFAULT_PASSWORD";

    public static final String SESSION_APPLET = "SESSION_APPLET";
    public static final String SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS = "SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS";

    /**
     * The keys from here mix the SESSION_ prefixed style and camel-case strings such as
     * "historyLogFileEnable". Go by the string value, not the constant name, when matching stored
     * properties.
     */
    public static final String SESSION_SERVICE_MGR_HOST = "SESSION_SERVICE_MGR_HOST";
    public static final String SESSION_LUM_PORT = "SESSION_LUM_PORT";
    public static final String SESSION_LUM_LICENSING = "SESSION_LUM_LICENSING";
    public static final String SESSION_LUM_SERVER = "SESSION_LUM_SERVER";
    public static final String SESSION_HISTORY = "SESSION_HISTORY";
    public static final String SESSION_HISTORY_SIZE = "SESSION_HISTORY_SIZE";
    public static final String SESSION_HISTORY_FILE_LOG_ENABLE = "historyLogFileEnable";
    public static final String SESSION_HISTORY_FILE_LOG_NAME = "historyLogFilename";
    public static final String SESSION_PRINT_DESTINATION = "printDestination";
    public static final String SESSION_PRINT_FILE_NAME = "printFileName";
    public static final String SESSION_PRINTER_NAME = "printerName";
    public static final String SESSION_PRINT_SEPARATE_FILES = "separateFiles";
    public static final String SESSION_VT_PRINT_DESTINATION = "printDestination";
    public static final String SESSION_VT_PRINT_FILE_NAME = "printFileName";
    public static final String SESSION_VT_PRINTER_NAME = "printerName";
    public static final String SESSION_VT_PRINT_SEPARATE_FILES = "separateFiles";
    /**
     * VT on/off settings such as new line, backspace, cursor and keypad take the SESSION_ON or
     * SESSION_OFF text. Their meaning for each value is given by the alias constants defined
     * further down.
     */
    public static final String SESSION_VT_NEW_LINE = "SESSION_VT_NEW_LINE";
    public static final String SESSION_VT_ANS_BACK_MSG = "SESSION_VT_ANS_BACK_MSG";
    public static final String SESSION_CURSOR_MOVEMENT_STATE = "SESSION_CURSOR_MOVEMENT_STATE";

    public static final String SESSION_VT_BACKSPACE = "SESSION_VT_BACKSPACE";
    public static final String SESSION_VT_CURSOR = "SESSION_VT_CURSOR";
    public static final String SESSION_VT_KEYPAD = "SESSION_VT_KEYPAD";

    public static final String SESSION_VT_LOCAL_ECHO = "SESSION_VT_LOCAL_ECHO";
    public static final String SESSION_NVT_LOCAL_ECHO = "SESSION_NVT_LOCAL_ECHO";

    /**
     * These three settings carry their default inline as text, for example
     * SESSION_AUTO_SKIP_DEFAULT is "false". This keeps them in the same string form as the other
     * on/off values.
     */
    public static final String SESSION_NEGOTIATE_CRESOLUTION = "SESSION_NEGOTIATE_CRESOLUTION";
    public static final String SESSION_NEGOTIATE_CRESOLUTION_DEFAULT = "true";
    public static final String SESSION_AUTO_SKIP = "SESSION_AUTO_SKIP";
    public static final String SESSION_AUTO_SKIP_DEFAULT = "false";
    public static final String SESSION_BIND7F_ARCHITECTURE_VIOLATION = "SESSION_BIND7F_ARCHITECTURE_VIOLATION";
    public static final String SESSION_BIND7F_ARCHITECTURE_VIOLATION_DEFAULT = "false";

    public static final String SESSION_VT_AUTOWRAP = "SESSION_VT_AUTOWRAP";
    public static final String SESSION_VT_REVERSE_SCREEN = "SESSION_VT_REVERSE_SCREEN";

    public static final String SESSION_VT_TERMINAL_TYPE = "SESSION_VT_TERMINAL_TYPE";
    public static final String SESSION_VT_ID = "SESSION_VT_ID";

    public static final String SESSION_CICS_SERVER_NAME = "SESSION_CICS_SERVER_NAME";
    public static final String SESSION_CICS_GW_CODE_PAGE = "SESSION_CICS_GW_CODE_PAGE";

    public static final String SESSION_AUTOCONNECT = "SESSION_AUTOCONNECT";
    public static final String SESSION_AUTORECONNECT = "SESSION_AUTORECONNECT";
    public static final String SESSION_KEEPALIVE = "SESSION_KEEPALIVE";
    public static final String SESSION_TN_ENHANCED = "SESSION_TN_ENHANCED";
    public static final String SESSION_LU_NAME = "SESSION_LU_NAME";
    public static final String SESSION_DEVICE_NAME = "deviceName";
    public static final String SESSION_PRINT_BUFFSIZE = "printBufferSize";
    public static final String SESSION_WORKSTATION_ID = "SESSION_WORKSTATION_ID";

    public static final String SESSION_SLP_ENABLED = "SESSION_SLP_ENABLED";
    public static final String SESSION_SLP_AS400_NAME = "SESSION_SLP_AS400_NAME";
    public static final String SESSION_SLP_SCOPE = "SESSION_SLP_SCOPE";
    public static final String SESSION_SLP_THIS_SCOPE_ONLY = "SESSION_SLP_THIS_SCOPE_ONLY";
    public static final String SESSION_SLP_MAX_WAIT_TIME = "SESSION_SLP_MAX_WAIT_TIME";
    public static final String SESSION_AUTO_SYS_UNLOCK = "autoSysUnlock";

    public static final String SESSION_HOST_GRAPHICS = "hostGraphics";
    public static final String SESSION_GRAPHICS_CELL_SIZE = "graphicsCellSize";
    public static final String SESSION_USE_BIND_SCREEN_SIZE = "useBindScreenSize";
    public static final String SESSION_ATTN_KEY_OVERRIDE = "attnKeyOverride";
    public static final String SESSION_AID_LIST = "SessionManagerAlternativeAIDSupport";

    public static final String SESSION_INPUT_AREA_INDICATION = "3270InputAreaIndication";
    public static final String SESSION_TCP_NODELAY = "SESSION_TCP_NODELAY";
    public static final String SESSION_ENPTUI = "ENPTUI";

    public static final String SESSION_UNICODE_DATASTREAM = "unicodeDataStreamEnabled";

    public static final String SESSION_QUIETMODE = "SESSION_QUIETMODE";

    /**
     * Clipboard paste and copy option keys, all camel-case strings. PASTE_TAB_OPTIONS takes one of
     * the SESSION_PASTE_TAB_OPTIONS_*_STR codes "1" to "3" defined below.
     */
    public static final String PASTE_FIELD_WRAP = "pasteFieldWrap";
    public static final String PASTE_LINE_WRAP = "pasteLineWrap";
    public static final String PASTE_WORD_BREAK = "pasteWordBreak";
    public static final String PASTE_TO_TRIMMED_AREA = "pasteToTrimmedArea";
    public static final String PASTE_STOP_PRO_LINE = "pasteStopAtProtectedLine";
    public static final String PASTE_TAB_OPTIONS = "pasteTabOptions";
    public static final String PASTE_TAB_COLUMNS = "pasteTabColumns";
    public static final String PASTE_TAB_SPACES = "pasteTabSpaces";
    public static final String COPY_ONLY_IF_TRIMMED = "copyOnlyIfTrimmed";
    public static final String COPY_ALT_SIGN_LOCATION = "copyAltSignLocation";
    public static final String TRIM_RECT_SIZING_HANDLES = "trimRectSizingHandles";
    public static final String TRIM_RECT_REMAIN_AFTER = "trimRectRemainAfterEdit";
    public static final String OMIT_SOSI = "omitSOSI";

    /**
     * MTU values are kept as strings: the default "2500" lies between the minimum "256" and the
     * maximum "32767". Any range check has to parse them to numbers first, because comparing them
     * as strings orders "256" after "2500".
     */
    public static final String SESSION_MTU_SIZE = "SESSION_MTU_SIZE";
    public static final String SESSION_MTU_SIZE_DEFAULT = "2500";
    public static final String SESSION_MAX_MTU_SIZE = "32767";
    public static final String SESSION_MIN_MTU_SIZE = "256";

    /**
     * Alternate screen size keys. Rows and columns have their own keys next to the combined size
     * key.
     */
    public static final String SESSION_ALTSCREEN_SIZE = "SESSION_ALTSCREEN_SIZE";
    public static final String SESSION_ALTSCREENROW_SIZE = "SESSION_ALTSCREENROW_SIZE";
    public static final String SESSION_ALTSCREENCOL_SIZE = "SESSION_ALTSCREENCOL_SIZE";

    /**
     * Keys for the entry-assist (document mode) options: columns, bell, tab stops and word wrap.
     */
    public static final String ENTRYASSIST_DOCMODE = "EntryAssist_DOCmode";
    public static final String ENTRYASSIST_STARTCOL = "EntryAssist_startCol";
    public static final String ENTRYASSIST_ENDCOL = "EntryAssist_endCol";
    public static final String ENTRYASSIST_BELL = "EntryAssist_bell";
    public static final String ENTRYASSIST_BELLCOL = "EntryAssist_bellCol";
    public static final String ENTRYASSIST_TABSTOP = "EntryAssist_tabstop";
    public static final String ENTRYASSIST_TABSTOPS = "EntryAssist_tabstops";
    public static final String ENTRYASSIST_DOCWORDWRAP = "EntryAssist_DOCwordWrap";

    /**
     * Sign-on and SSH key keys. At run time the matching setters near the end of the class push
     * these values into the transport rather than into the properties.
     */
    public static final String SESSION_USERID = "userID";
    public static final String SESSION_USER_PASSWORD = "userPassword";
    public static final String SESSION_USE_SSH_PUBLIC_KEY_AUTHENTICATION = "useSSHPublicKeyAuthentication";
    public static final String SESSION_KEYSTORE_FILE_PATH = "keyStoreFilePath";
    public static final String SESSION_KEYSTORE_PASSWORD = "keyStorePassword";
    public static final String SESSION_SSH_PUBLIC_KEY_ALIAS = "SSHPublicKeyAlias";
    public static final String SESSION_SSH_PUBLIC_KEY_ALIAS_PASSWORD = "SSHPublicKeyAliasPassword";

    /**
     * Printer output keys for the Windows printer, PDT and PDF paths. All are camel-case strings.
     */
    public static final String SESSION_USE_WINDOWS_PRINTER = "useWindowsPrinter";
    public static final String SESSION_USE_WINDOWS_DEFAULT_PRINTER = "useWindowsDefaultPrinter";
    public static final String SESSION_WINDOWS_PRINTER_NAME = "windowsPrinterName";
    public static final String SESSION_FACE_NAME = "faceName";
    public static final String SESSION_BEST_FIT = "bestFit";
    public static final String SESSION_USE_PDT = "usePDT";
    public static final String SESSION_USE_ADOBE_PDF = "useAdobePDF";
    public static final String SESSION_VIEW_JOB_IN_BROWSER = "viewJobInBrowser";
    public static final String SESSION_PDF_PAPER_SIZE = "pdfPaperSize";
    public static final String SESSION_PDF_PAPER_ORIENTATION = "pdfPaperOrientation";
    public static final String SESSION_PDF_FONT = "pdfFont";

    public static final String SESSION_MAC_SETTINGS_SET = "MacSettingsSet";

    /**
     * String.valueOf gives "true" and "false", so every on/off setting below stores that text. For
     * example SESSION_VT_NEW_LINE_CR equals "true".
     */
    public static final String SESSION_ON = String.valueOf(true);  //$NON-NLS-1$
    public static final String SESSION_OFF = String.valueOf(false); //$NON-NLS-1$

    /**
     * Connection-type codes in string form. They match the int SESSION_TYPE_* constants near the
     * end of the class digit for digit, for example "5" and SESSION_TYPE_3270_PRT = 5, so a stored
     * type string parses directly to the value GetConnType compares against.
     */
    public static final String SESSION_TYPE_3270_STR = "1";
    public static final String SESSION_TYPE_5250_STR = "2";
    public static final String SESSION_TYPE_VT_STR = "3";
    public static final String SESSION_TYPE_CICS_STR = "4";
    public static final String SESSION_TYPE_3270_PRT_STR = "5";
    public static final String SESSION_TYPE_5250_PRT_STR = "6";
    public static final String SESSION_TYPE_FTP_STR = "7";

    /**
     * Codes for the PASTE_TAB_OPTIONS setting: "1" for columns, "2" for spaces, "3" for field
     * wrap.
     */
    public static final String SESSION_PASTE_TAB_OPTIONS_COLUMNS_STR = "1";
    public static final String SESSION_PASTE_TAB_OPTIONS_SPACES_STR = "2";
    public static final String SESSION_PASTE_TAB_OPTIONS_FIELDWRAP_STR = "3";

    /**
     * Presentation-space size codes, numbered from "2" up to "17". Code "2" (24x80) is the default
     * chosen by SESSION_PS_SIZE_DEFAULT.
     */
    public static final String SESSION_PS_24X80_STR = "2";
    public static final String SESSION_PS_32X80_STR = "3";
    public static final String SESSION_PS_43X80_STR = "4";
    public static final String SESSION_PS_27X132_STR = "5";
    public static final String SESSION_PS_24X132_STR = "6";
    public static final String SESSION_PS_36X80_STR = "7";
    public static final String SESSION_PS_36X132_STR = "8";
    public static final String SESSION_PS_48X80_STR = "9";
    public static final String SESSION_PS_48X132_STR = "10";
    public static final String SESSION_PS_72X80_STR = "11";
    public static final String SESSION_PS_72X132_STR = "12";
    public static final String SESSION_PS_144X80_STR = "13";
    public static final String SESSION_PS_144X132_STR = "14";
    public static final String SESSION_PS_25X80_STR = "15";
    public static final String SESSION_PS_25X132_STR = "16";
    public static final String SESSION_PS_62X160_STR = "17";

    /**
     * Graphics cell size codes, with "0" meaning automatic.
     */
    public static final String SESSION_PS_CELL_AUTO_STR = "0";
    public static final String SESSION_PS_CELL_9X12_STR = "1";
    public static final String SESSION_PS_CELL_9X16_STR = "2";
    public static final String SESSION_PS_CELL_9X21_STR = "3";
    public static final String SESSION_PS_CELL_13X22_STR = "4";
    public static final String SESSION_PS_CELL_13X29_STR = "5";

    /**
     * Host code page values per country. Many countries share one value, for example US, Belgium,
     * Brazil, Canada, Netherlands and Portugal all map to "037". Looking up a country from a
     * stored value is therefore ambiguous, and only the value itself reaches the session.
     */
    public static final String SESSION_CODE_PAGE_US = "037";
    public static final String SESSION_CODE_PAGE_BELGIUM = "037";
    public static final String SESSION_CODE_PAGE_BRAZIL = "037";
    public static final String SESSION_CODE_PAGE_CANADA = "037";
    public static final String SESSION_CODE_PAGE_NETHERLANDS = "037";
    public static final String SESSION_CODE_PAGE_PORTUGAL = "037";
    public static final String SESSION_CODE_PAGE_GERMANY = "273";
    public static final String SESSION_CODE_PAGE_AUSTRIA = "273";
    public static final String SESSION_CODE_PAGE_BELGIUM_OLD = "274";
    public static final String SESSION_CODE_PAGE_BRAZIL_OLD = "275";
    public static final String SESSION_CODE_PAGE_DENMARK = "277";
    public static final String SESSION_CODE_PAGE_NORWAY = "277";
    public static final String SESSION_CODE_PAGE_FINLAND = "278";
    public static final String SESSION_CODE_PAGE_SWEDEN = "278";
    public static final String SESSION_CODE_PAGE_ITALY = "280";
    public static final String SESSION_CODE_PAGE_SPAIN = "284";
    public static final String SESSION_CODE_PAGE_LATIN_AMERICA = "284";
    public static final String SESSION_CODE_PAGE_UNITED_KINGDOM = "285";
    public static final String SESSION_CODE_PAGE_FRANCE = "297";
    public static final String SESSION_CODE_PAGE_MULTILINGUAL = "500";
    public static final String SESSION_CODE_PAGE_ROMANIA = "870";
    public static final String SESSION_CODE_PAGE_BOSNIA_HERZEGOVINA = "870";
    public static final String SESSION_CODE_PAGE_CROATIA = "870";
    public static final String SESSION_CODE_PAGE_CZECH = "870";
    public static final String SESSION_CODE_PAGE_HUNGARY = "870";
    public static final String SESSION_CODE_PAGE_POLAND = "870";
    public static final String SESSION_CODE_PAGE_SLOVAKIA = "870";
    public static final String SESSION_CODE_PAGE_SLOVENIA = "870";
    public static final String SESSION_CODE_PAGE_ICELAND = "871";
    public static final String SESSION_CODE_PAGE_GREECE = "875";
    public static final String SESSION_CODE_PAGE_JAPAN_KATAKANA_NEX = "290";
    public static final String SESSION_CODE_PAGE_JAPAN_KATAKANA = "930";
    public static final String SESSION_CODE_PAGE_KOREA = "933";
    public static final String SESSION_CODE_PAGE_PRC = "935";
    public static final String SESSION_CODE_PAGE_ROC = "937";
    public static final String SESSION_CODE_PAGE_JAPAN_ENGLISH = "939";
    public static final String SESSION_CODE_PAGE_RUSSIA = "1025";
    public static final String SESSION_CODE_PAGE_BELARUS = "1025";
    public static final String SESSION_CODE_PAGE_BULGARIA = "1025";
    public static final String SESSION_CODE_PAGE_MACEDONIA = "1025";
    public static final String SESSION_CODE_PAGE_SERBIA_MONTEGRO = "1025";
    public static final String SESSION_CODE_PAGE_TURKEY = "1026";
    public static final String SESSION_CODE_PAGE_OPEN_EDITION = "1047";
    public static final String SESSION_CODE_PAGE_LATVIA = "1112";
    public static final String SESSION_CODE_PAGE_LITHUANIA = "1112";
    public static final String SESSION_CODE_PAGE_ESTONIA = "1122";
    public static final String SESSION_CODE_PAGE_UKRAINE = "1123";
    /**
     * Bidirectional and complex-script pages. Two Israel values exist side by side, "424" and
     * "803", under different constant names.
     */
    public static final String SESSION_CODE_PAGE_ARABIC = "420";
    public static final String SESSION_CODE_PAGE_ISRAEL_NEW = "424";
    public static final String SESSION_CODE_PAGE_ISRAEL_OLD = "803";
    public static final String SESSION_CODE_PAGE_THAI = "838";
    public static final String SESSION_CODE_PAGE_HINDI = "1137";

    // VT -------------------------------------------------------------------

    public static final String SESSION_VT_CODE_PAGE_MULTI = "1100"; // Multinational
    /**
     * The VT USA page is the same "1100" as the multinational page above it, so the two names
     * cannot be told apart once stored.
     */
    public static final String SESSION_VT_CODE_PAGE_USA = "1100";
    public static final String SESSION_VT_CODE_PAGE_BRI = "1101";
    public static final String SESSION_VT_CODE_PAGE_DUT = "1102";
    public static final String SESSION_VT_CODE_PAGE_FIN = "1103";
    public static final String SESSION_VT_CODE_PAGE_FRE = "1104";
    public static final String SESSION_VT_CODE_PAGE_CAN = "1020";
    public static final String SESSION_VT_CODE_PAGE_GER = "1011";
    public static final String SESSION_VT_CODE_PAGE_ITA = "1012";
    public static final String SESSION_VT_CODE_PAGE_NOR = "1105";
    public static final String SESSION_VT_CODE_PAGE_SPA = "1023";
    public static final String SESSION_VT_CODE_PAGE_SWE = "1106";
    public static final String SESSION_VT_CODE_PAGE_SWI = "1021";
    public static final String SESSION_VT_CODE_PAGE_THA = "874";
    public static final String SESSION_VT_CODE_PAGE_HEBREW = "916";
    public static final String SESSION_VT_CODE_PAGE_HEB7BIT = "1134";
    public static final String SESSION_VT_CODE_PAGE_HEB8BIT = "1349";
    public static final String SESSION_VT_CODE_PAGE_ASMO_449 = "449";
    public static final String SESSION_VT_CODE_PAGE_ARABIC_ISO = "1089";

    /**
     * DEC and PC character sets for VT sessions. Some values, such as "813", "819", "437" and
     * "850", also appear among the CICS code pages below under other names.
     */
    public static final String SESSION_VT_CODE_PAGE_DEC_TECHNICAL = "8585";
    public static final String SESSION_VT_CODE_PAGE_DEC_ISO_LATIN_1 = "819";
    public static final String SESSION_VT_CODE_PAGE_DEC_PC_INTERNATIONAL = "437";
    public static final String SESSION_VT_CODE_PAGE_DEC_PC_MULTILINGUAL = "850";
    public static final String SESSION_VT_CODE_PAGE_DEC_PC_PORTUGESE = "860";
    public static final String SESSION_VT_CODE_PAGE_DEC_PC_SPANISH = "220";
    public static final String SESSION_VT_CODE_PAGE_DEC_PC_DAN_NOR = "865";
    public static final String SESSION_VT_CODE_PAGE_DEC_GREEK = "8586";
    public static final String SESSION_VT_CODE_PAGE_DEC_ISO_LATIN_7 = "813";

    // CICS -----------------------------------------------------------------

    public static final String SESSION_CICS_CODE_PAGE_AUTO_DETECT = "000";
    /**
     * CICS gateway code pages. Automatic detection is "000" and is the default chosen by
     * SESSION_CICS_CODE_PAGE_DEFAULT.
     */
    public static final String SESSION_CICS_CODE_PAGE_CYRILLIC_855 = "855";
    public static final String SESSION_CICS_CODE_PAGE_CYRILLIC_866 = "866";
    public static final String SESSION_CICS_CODE_PAGE_ISO_CYRILLIC = "915";
    public static final String SESSION_CICS_CODE_PAGE_GREEK = "869";
    public static final String SESSION_CICS_CODE_PAGE_ISO_GREEK = "813";
    public static final String SESSION_CICS_CODE_PAGE_LATIN1_437 = "437";
    public static final String SESSION_CICS_CODE_PAGE_ISO_LATIN1 = "819";
    public static final String SESSION_CICS_CODE_PAGE_LATIN1_850 = "850";
    public static final String SESSION_CICS_CODE_PAGE_LATIN2 = "852";
    public static final String SESSION_CICS_CODE_PAGE_ISO_LATIN2 = "912";
    public static final String SESSION_CICS_CODE_PAGE_LATIN5 = "857";
    public static final String SESSION_CICS_CODE_PAGE_ISO_LATIN5 = "920";
    public static final String SESSION_CICS_CODE_PAGE_ISO_HEBREW = "916";
    public static final String SESSION_CICS_CODE_PAGE_ISO_ARABIC = "1089";
    public static final String SESSION_CICS_CODE_PAGE_ARABIC_864 = "864";
    public static final String SESSION_CICS_CODE_PAGE_HEBREW_856 = "856";
    public static final String SESSION_CICS_CODE_PAGE_THAI = "874";

    /**
     * A single multilingual ISO euro page. It sits outside the numbered euro range that follows.
     */
    public static final String SESSION_CODE_PAGE_MULTILINGUAL_ISO_EURO = "924";

    // Euro code pages
    public static final String SESSION_CODE_PAGE_US_EURO = "1140";
    /**
     * Euro variants of the country pages, again shared across countries, for example "1140" for
     * the US group and "1153" for the eastern European group that uses "870" without the euro.
     */
    public static final String SESSION_CODE_PAGE_BELGIUM_EURO = "1140";
    public static final String SESSION_CODE_PAGE_BRAZIL_EURO = "1140";
    public static final String SESSION_CODE_PAGE_CANADA_EURO = "1140";
    public static final String SESSION_CODE_PAGE_NETHERLANDS_EURO = "1140";
    public static final String SESSION_CODE_PAGE_PORTUGAL_EURO = "1140";
    public static final String SESSION_CODE_PAGE_GERMANY_EURO = "1141";
    public static final String SESSION_CODE_PAGE_AUSTRIA_EURO = "1141";
    public static final String SESSION_CODE_PAGE_DENMARK_EURO = "1142";
    public static final String SESSION_CODE_PAGE_NORWAY_EURO = "1142";
    public static final String SESSION_CODE_PAGE_FINLAND_EURO = "1143";
    public static final String SESSION_CODE_PAGE_SWEDEN_EURO = "1143";
    public static final String SESSION_CODE_PAGE_ITALY_EURO = "1144";
    public static final String SESSION_CODE_PAGE_SPAIN_EURO = "1145";
    public static final String SESSION_CODE_PAGE_LATIN_AMERICA_EURO = "1145";
    public static final String SESSION_CODE_PAGE_UNITED_KINGDOM_EURO = "1146";
    public static final String SESSION_CODE_PAGE_FRANCE_EURO = "1147";
    public static final String SESSION_CODE_PAGE_MULTILINGUAL_EURO = "1148";
    public static final String SESSION_CODE_PAGE_ICELAND_EURO = "1149";
    public static final String SESSION_CODE_PAGE_ROMANIA_EURO = "1153";
    public static final String SESSION_CODE_PAGE_BOSNIA_HERZEGOVINA_EURO = "1153";
    public static final String SESSION_CODE_PAGE_CROATIA_EURO = "1153";
    public static final String SESSION_CODE_PAGE_CZECH_EURO = "1153";
    public static final String SESSION_CODE_PAGE_HUNGARY_EURO = "1153";
    public static final String SESSION_CODE_PAGE_POLAND_EURO = "1153";
    public static final String SESSION_CODE_PAGE_SLOVAKIA_EURO = "1153";
    public static final String SESSION_CODE_PAGE_SLOVENIA_EURO = "1153";
    public static final String SESSION_CODE_PAGE_RUSSIA_EURO = "1154";
    public static final String SESSION_CODE_PAGE_BELARUS_EURO = "1154";
    public static final String SESSION_CODE_PAGE_BULGARIA_EURO = "1154";
    public static final String SESSION_CODE_PAGE_MACEDONIA_EURO = "1154";
    public static final String SESSION_CODE_PAGE_SERBIA_MONTEGRO_EURO = "1154";
    public static final String SESSION_CODE_PAGE_TURKEY_EURO = "1155";
    public static final String SESSION_CODE_PAGE_LATVIA_EURO = "1156";
    public static final String SESSION_CODE_PAGE_LITHUANIA_EURO = "1156";
    public static final String SESSION_CODE_PAGE_ESTONIA_EURO = "1157";
    public static final String SESSION_CODE_PAGE_UKRAINE_EURO = "1158";
    public static final String SESSION_CODE_PAGE_THAI_EURO = "1160";
    public static final String SESSION_CODE_PAGE_KOREA_EURO = "1364";
    public static final String SESSION_CODE_PAGE_ROC_EURO = "1371";
    public static final String SESSION_CODE_PAGE_PRC_GBK = "1388";
    public static final String SESSION_CODE_PAGE_JAPAN_KATAKANA_EURO = "1390";
    public static final String SESSION_CODE_PAGE_JAPAN_ENGLISH_EURO = "1399";

    /**
     * Aliases that give meaning to "true" and "false" per VT setting. For example
     * SESSION_VT_BACKSPACE stored as "true" selects DELETE, and as "false" selects NORM.
     */
    public static final String SESSION_VT_NEW_LINE_CRLF = SESSION_OFF;
    public static final String SESSION_VT_NEW_LINE_CR = SESSION_ON;
    public static final String SESSION_VT_BACKSPACE_NORM = SESSION_OFF;
    public static final String SESSION_VT_BACKSPACE_DELETE = SESSION_ON;
    public static final String SESSION_VT_CURSOR_NORM = SESSION_OFF;
    public static final String SESSION_VT_CURSOR_APPL = SESSION_ON;
    public static final String SESSION_VT_KEYPAD_NORM = SESSION_OFF;
    public static final String SESSION_VT_KEYPAD_APPL = SESSION_ON;
    public static final String SESSION_VT_LOCAL_ECHO_OFF = SESSION_OFF;
    public static final String SESSION_VT_LOCAL_ECHO_ON = SESSION_ON;
    public static final String SESSION_NVT_LOCAL_ECHO_OFF = SESSION_OFF;
    public static final String SESSION_NVT_LOCAL_ECHO_ON = SESSION_ON;
    public static final String SESSION_VT_AUTOWRAP_OFF = SESSION_OFF;
    public static final String SESSION_VT_AUTOWRAP_ON = SESSION_ON;

    /**
     * Reverse screen uses the same on/off text, with "true" meaning reversed.
     */
    public static final String SESSION_VT_SCREEN_REVERSED = SESSION_ON;
    public static final String SESSION_VT_SCREEN_NORMAL = SESSION_OFF;

    /**
     * VT220 and VT420 share codes: both 7-bit names are "1" and both 8-bit names are "2". A stored
     * "1" therefore maps back to either name. VT100 and VT52 have their own codes "3" and "4".
     */
    public static final String SESSION_VT_TERMINAL_TYPE_VT220_7 = "1";
    public static final String SESSION_VT_TERMINAL_TYPE_VT220_8 = "2";
    public static final String SESSION_VT_TERMINAL_TYPE_VT420_7 = "1";
    public static final String SESSION_VT_TERMINAL_TYPE_VT420_8 = "2";
    public static final String SESSION_VT_TERMINAL_TYPE_VT100 = "3";
    public static final String SESSION_VT_TERMINAL_TYPE_VT52 = "4";

    /**
     * History is on by default (SESSION_HISTORY_DEFAULT). Its size choices double from "16" to
     * "512", and "64" is the default.
     */
    public static final String SESSION_HISTORY_OFF = SESSION_OFF;
    public static final String SESSION_HISTORY_ON = SESSION_ON;
    public static final String SESSION_HISTORY_SIZE_16 = "16";
    public static final String SESSION_HISTORY_SIZE_32 = "32";
    public static final String SESSION_HISTORY_SIZE_64 = "64";
    public static final String SESSION_HISTORY_SIZE_128 = "128";
    public static final String SESSION_HISTORY_SIZE_256 = "256";
    public static final String SESSION_HISTORY_SIZE_512 = "512";
    /**
     * Terminal ID strings, with "VT420" as SESSION_VT_ID_DEFAULT.
     */
    public static final String SESSION_VT_ID_VT420 = "VT420";
    public static final String SESSION_VT_ID_VT320 = "VT320";
    public static final String SESSION_VT_ID_VT220 = "VT220";
    public static final String SESSION_VT_ID_VT102 = "VT102";
    public static final String SESSION_VT_ID_VT101 = "VT101";
    public static final String SESSION_VT_ID_VT100 = "VT100";

    /**
     * Transport protocol choices for a session. The secure protocol choices are the TLS and SSL
     * pair that follows, with TLS as SESSION_USE_PROTOCOL_DEFAULT.
     */
    public static final String SESSION_PROTOCOL_TELNET = "SESSION_PROTOCOL_TELNET";
    public static final String SESSION_PROTOCOL_FTP = "SESSION_PROTOCOL_FTP";
    public static final String SESSION_PROTOCOL_SSH = "SESSION_PROTOCOL_SSH";

    public static final String SESSION_PROTOCOL_TLS = "SESSION_PROTOCOL_TLS";
    public static final String SESSION_PROTOCOL_SSL = "SESSION_PROTOCOL_SSL";

    /**
     * Values for certificate source and prompt frequency. The source defaults to IN_URL and the
     * prompt frequency to PROMPT_FIRST_CONNECT.
     */
    public static final String SESSION_SSL_CERTIFICATE_IN_URL = "SESSION_SSL_CERTIFICATE_IN_URL";
    public static final String SESSION_SSL_CERTIFICATE_IN_CSP = "SESSION_SSL_CERTIFICATE_IN_CSP";
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT = "SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT";
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT";
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE = "SESSION_SSL_CERTIFICATE_PROMPT_ONLY_ONCE";
    public static final String SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT = "SESSION_SSL_CERTIFICATE_DO_NOT_PROMPT";
    public static final String SESSION_SSL_CERTIFICATE_HAS_BEEN_PROMPTED = "SESSION_SSL_CERTIFICATE_HAS_BEEN_PROMPTED";
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE";

    // SSL cryptographic module
    public static final String SESSION_SSL_CRYPTOMODULE = "SESSION_SSL_CRYPTOMODULE";
    /**
     * Cryptographic module label and password keys. Each defaults to an empty string.
     */
    public static final String SESSION_SSL_CRYPTOLABEL = "SESSION_SSL_CRYPTOLABEL";
    public static final String SESSION_SSL_CRYPTOPWD = "SESSION_SSL_CRYPTOPWD";

    public static final String SESSION_TRACE = "SESSION_TRACE";
    /**
     * Trace category names are copied from ECLTrace when the class is initialised. These fields
     * are not final, so code that reassigns one changes only this copy, not ECLTrace.
     */
    public static String SESSION_TRACE_SESSION = ECLTrace.SESSION_TRACE_SESSION;
    public static String SESSION_TRACE_PS = ECLTrace.SESSION_TRACE_PS;
    public static String SESSION_TRACE_FIELD = ECLTrace.SESSION_TRACE_FIELD;
    public static String SESSION_TRACE_FIELDLIST = ECLTrace.SESSION_TRACE_FIELDLIST;
    public static String SESSION_TRACE_OIA = ECLTrace.SESSION_TRACE_OIA;
    public static String SESSION_TRACE_ERR = ECLTrace.SESSION_TRACE_ERR;
    public static String SESSION_TRACE_XFER = ECLTrace.SESSION_TRACE_XFER;
    public static String SESSION_TRACE_DS = ECLTrace.SESSION_TRACE_DS;
    public static String SESSION_TRACE_TRANSPORT = ECLTrace.SESSION_TRACE_TRANSPORT;
    public static String SESSION_TRACE_OIA_EVENT = ECLTrace.SESSION_TRACE_OIA_EVENT;
    public static String SESSION_TRACE_PS_EVENT = ECLTrace.SESSION_TRACE_PS_EVENT;
    public static String SESSION_TRACE_COMM_EVENT = ECLTrace.SESSION_TRACE_COMM_EVENT;
    public static String SESSION_TRACE_SCREENRECO_EVENT = ECLTrace.SESSION_TRACE_SCREENRECO_EVENT;
    public static String SESSION_TRACE_SCREENRECODBG_EVENT = ECLTrace.SESSION_TRACE_SCREENRECODBG_EVENT;
    public static String SESSION_TRACE_SD = ECLTrace.SESSION_TRACE_SD;
    public static String SESSION_TRACE_SCRN_RECO = ECLTrace.SESSION_TRACE_SCRN_RECO;
    public static String SESSION_TRACE_PRINTER = ECLTrace.SESSION_TRACE_PRINTER;

    /**
     * When this key is present in the session properties, showPSDebugger returns true, whatever
     * value the key holds. Like the trace names above, the field is not final.
     */
    public static String SESSION_PS_DEBUGGER = "PSDebugger";
    /**
     * Print buffer size choices, with "1920" as SESSION_PRINT_BUFFSIZE_DEFAULT.
     */
    public static final String SESSION_PRINT_BUFFSIZE_1920 = "1920";
    public static final String SESSION_PRINT_BUFFSIZE_2560 = "2560";
    public static final String SESSION_PRINT_BUFFSIZE_3440 = "3440";
    public static final String SESSION_PRINT_BUFFSIZE_3564 = "3564";
    /**
     * Single sign-on keys. The user identity type defaults to the network ID and the SSO type
     * defaults to ssoTypeNone.
     */
    public static final String SESSION_SSO_ENABLED = "ssoEnabled";
    public static final String SESSION_SSO_CMSERVER = "ssoCMServer";
    public static final String SESSION_SSO_USE_KERBEROS_PASSTICKET = "ssoUseKerberosPassticket";
    public static final String SESSION_SSO_TYPE_NONE = "ssoTypeNone";
    public static final String SESSION_SSO_ACQUIRE_KERBEROS_TICKET = "ssoAcquireKerberosTicket";
    public static final String SESSION_SSO_USER_KERBEROS_TICKET = "ssoUserKerberosTicket";
    public static final String SESSION_SSO_TYPE = "ssoType";
    // Max size of the Kerberos ticket.
    public static final int SESSION_SSO_MAX_KERBEROS_TICKET_SIZE = 16384;
    public static final String SESSION_SSO_USE_LOCAL_IDENTITY = "ssoUseLocalIdentity";
    public static final String SESSION_SSO_LOCAL_ID = "ssoLocalID";
    public static final String SESSION_SSO_NETWORK_ID = "ssoNetworkID";
    public static final String SESSION_SSO_PORTAL_ID = "ssoPortalID";
    public static final String SESSION_SSO_USER_IDENTITY_TYPE = "ssoUserIdentityType";
    public static final String SESSION_SSO_BYPASS_SIGNON_CLEARTEXT = "ssoBypassSignonClearText";
    public static final String SESSION_SSO_BYPASS_SIGNON_ENCRYPTED = "ssoBypassSignonEncrypted";
    public static final String SESSION_SSO_BYPASS_SIGNON_USERID = "ssoBypassSignonUserid";
    public static final String SESSION_SSO_BYPASS_SIGNON_PASSWORD = "ssoBypassSignonPassword";

    /**
     * Connection start and idle-timeout keys. The timeout defaults further down are "0" as text.
     */
    public static final String SESSION_ENABLE_STARTUP_RESPONSE_RECORD = "enableStartupResponseRecord";
    public static final String SESSION_CONNECTION_TIMEOUT = "connectionTimeout";
    // AS/400 idle timeout behaviors.
    public static final String SESSION_TIMEOUT_NODATA_AT_INIT = "timeoutNoDataAtInitialization";
    public static final String SESSION_LAST_HOST_WITHOUT_TIMEOUT = "lastHostWithoutTimeout";
    // Device name associating a printer session with a display session.
    public static final String SESSION_PRINT_ASSOCIATED_DEVICE_NAME = "associatedDeviceName";

    // Default values
    public static final String SESSION_TYPE_DEFAULT = SESSION_TYPE_3270_STR;
    /**
     * Default ports differ by type: 3270, 5250 and VT use "23", while CICS uses "2006".
     */
    public static final String SESSION_3270_HOST_PORT_DEFAULT = "23";
    public static final String SESSION_5250_HOST_PORT_DEFAULT = "23";
    public static final String SESSION_PS_SIZE_DEFAULT = SESSION_PS_24X80_STR;
    public static final String SESSION_CODE_PAGE_KEY_DEFAULT = "";
    public static final String SESSION_CODE_PAGE_DEFAULT = SESSION_CODE_PAGE_US;
    public static final String SESSION_TN_ENHANCED_DEFAULT = SESSION_OFF;
    public static final String SESSION_LU_NAME_DEFAULT = "";
    public static final String SESSION_SSL_DEFAULT = SESSION_OFF;
    /**
     * TLS is chosen when no secure protocol is set.
     */
    public static final String SESSION_USE_PROTOCOL_DEFAULT = SESSION_PROTOCOL_TLS;
    public static final String SESSION_SSL_TELNET_NEGOTIATED_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_SERVER_AUTHENTICATION_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_BROWSER_KEYRING_ADDED_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_CERTIFICATE_SOURCE_DEFAULT = SESSION_SSL_CERTIFICATE_IN_URL;
    public static final String SESSION_SSL_CERTIFICATE_URL_DEFAULT = "";
    public static final String SESSION_SSL_CERTIFICATE_PASSWORD_DEFAULT = "";
    public static final String SESSION_SSL_CERTIFICATE_PASSWORD_DEFAULT_VALUE = "<default-certificate-password>";
    public static final String SESSION_SSL_CERTIFICATE_REMEMBERED_DEFAULT = SESSION_ON;
    public static final String SESSION_SSL_CERTIFICATE_NAME_DEFAULT = "";
    /**
     * Certificate prompting defaults to the first connect, and a remembered certificate defaults
     * to on.
     */
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN_DEFAULT = SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT;
    public static final String SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_CERTIFICATE_HASH_DEFAULT = "";
    public static final String SESSION_SSL_CERTIFICATE_PROMPTED_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSL_CRYPTOMODULE_DEFAULT = "";
    public static final String SESSION_SSL_CRYPTOLABEL_DEFAULT = "";
    public static final String SESSION_SSL_CRYPTOPWD_DEFAULT = "";
    public static final String SESSION_VT_NEW_LINE_DEFAULT = SESSION_VT_NEW_LINE_CR;
    public static final String SESSION_VT_BACKSPACE_DEFAULT = SESSION_VT_BACKSPACE_NORM;
    public static final String SESSION_VT_CURSOR_DEFAULT = SESSION_VT_CURSOR_NORM;
    public static final String SESSION_VT_KEYPAD_DEFAULT = SESSION_VT_KEYPAD_NORM;
    public static final String SESSION_VT_LOCAL_ECHO_DEFAULT = SESSION_VT_LOCAL_ECHO_OFF;
    public static final String SESSION_NVT_LOCAL_ECHO_DEFAULT = SESSION_NVT_LOCAL_ECHO_OFF;
    public static final String SESSION_VT_AUTOWRAP_DEFAULT = SESSION_VT_AUTOWRAP_OFF;

    public static final String SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS_DEFAULT = SESSION_OFF;

    public static final String SESSION_VT_ANS_BACK_MSG_DEFAULT = "";
    /**
     * The default terminal type resolves to "1", the shared 7-bit VT220/VT420 code.
     */
    public static final String SESSION_VT_TERMINAL_TYPE_DEFAULT = SESSION_VT_TERMINAL_TYPE_VT420_7;
    public static final String SESSION_VT_CODE_PAGE_DEFAULT = SESSION_VT_CODE_PAGE_MULTI;
    public static final String SESSION_VT_HOST_PORT_DEFAULT = "23";
    public static final String SESSION_VT_ID_DEFAULT = SESSION_VT_ID_VT420;
    public static final String SESSION_HISTORY_DEFAULT = SESSION_HISTORY_ON;
    public static final String SESSION_HISTORY_SIZE_DEFAULT = SESSION_HISTORY_SIZE_64;
    public static final String SESSION_CICS_HOST_PORT_DEFAULT = "2006";
    public static final String SESSION_CICS_CODE_PAGE_DEFAULT = SESSION_CICS_CODE_PAGE_AUTO_DETECT;
    public static final String SESSION_AUTOCONNECT_DEFAULT = SESSION_OFF;
    public static final String SESSION_AUTORECONNECT_DEFAULT = SESSION_OFF;
    public static final String SESSION_KEEPALIVE_DEFAULT = SESSION_OFF;
    public static final String SESSION_PRINT_BUFFSIZE_DEFAULT = SESSION_PRINT_BUFFSIZE_1920;
    public static final String SESSION_SLP_ENABLED_DEFAULT = SESSION_OFF;
    public static final String SESSION_SLP_AS400_NAME_DEFAULT = "";
    public static final String SESSION_SLP_SCOPE_DEFAULT = "";
    public static final String SESSION_SLP_THIS_SCOPE_ONLY_DEFAULT = SESSION_OFF;
    public static final String SESSION_SLP_MAX_WAIT_TIME_DEFAULT = "200";
    public static final String SESSION_CURSOR_MOVEMENT_STATE_ON = SESSION_ON;
    public static final String SESSION_CURSOR_MOVEMENT_STATE_OFF = SESSION_OFF;
    /**
     * Cursor movement is on by default.
     */
    public static final String SESSION_CURSOR_MOVEMENT_STATE_DEFAULT = SESSION_CURSOR_MOVEMENT_STATE_ON;

    // Proxy settings
    public static final String SESSION_PROXY_NONE = "SESSION_PROXY_NONE";
    public static final String SESSION_PROXY_BROWSER_DEFAULT = "SESSION_PROXY_BROWSER_DEFAULT";
    public static final String SESSION_PROXY_SOCKS_V5_THEN_V4 = "SESSION_PROXY_SOCKS_V5_THEN_V4";
    public static final String SESSION_PROXY_SOCKS_V4 = "SESSION_PROXY_SOCKS_V4";
    public static final String SESSION_PROXY_SOCKS_V5 = "SESSION_PROXY_SOCKS_V5";
    public static final String SESSION_PROXY_HTTP = "SESSION_PROXY_HTTP";
    public static final String SESSION_PROXY_TYPE = "SESSION_PROXY_TYPE";
    public static final String SESSION_PROXY_SRV_HOST_NAME = "SESSION_PROXY_SRV_HOST_NAME";
    public static final String SESSION_PROXY_SRV_HOST_PORT = "SESSION_PROXY_SRV_HOST_PORT";
    public static final String SESSION_PROXY_SOCKS_USERSID = "SESSION_PROXY_SOCKS_USERSID";
    public static final String SESSION_PROXY_SOCKS_PASSWORD = "SESSION_PROXY_SOCKS_PASSWORD";
    public static final String SESSION_PROXY_AUTHEN_METHOD = "SESSION_PROXY_AUTHEN_METHOD";
    public static final String SESSION_PROXY_AUTHEN_NONE = "SESSION_PROXY_AUTHEN_NONE";
    public static final String SESSION_PROXY_AUTHEN_CLEAR_TEXT = "SESSION_PROXY_AUTHEN_CLEAR_TEXT";
    /**
     * These aliases give the SOCKS user and password keys a generic name. Both names read the same
     * entries.
     */
    public static final String SESSION_PROXY_USERSID = SESSION_PROXY_SOCKS_USERSID;
    public static final String SESSION_PROXY_PASSWORD = SESSION_PROXY_SOCKS_PASSWORD;
    public static final String SESSION_PROXY_AUTHEN_BASIC = "SESSION_PROXY_AUTHEN_BASIC";

    // Default values
    public static final String SESSION_SOCKS_PROXY_PORT_DEFAULT = "1080";
    public static final String SESSION_HTTP_PROXY_PORT_DEFAULT = "8080";
    // SOCKS V4 user id
    public static final String SESSION_SOCKS_V4_USERID = "SESSION_SOCKS_V4_USERSID";

    public static final String SESSION_TCPIP_SOCKET_TIMEOUT = "SESSION_TCPIP_SOCKET_TIMEOUT";
    public static final String SESSION_TCPIP_SOCKET_TIMEOUT_DEFAULT = "0"; // Values are ASCII coded.

    // CICS properties
    public static final String SESSION_CICS_NETNAME = "SESSION_CICS_NETNAME";
    public static final String SESSION_CICS_NETNAME_DEFAULT = "";
    public static final String SESSION_CICS_INITIAL_TRANS = "SESSION_CICS_INITIAL_TRANS";
    public static final String SESSION_CICS_INITIAL_TRANS_DEFAULT = "CECI";
    public static final String SESSION_CICS_INITIAL_TRANS_ENABLED = "SESSION_CICS_INITIAL_TRANS_ENABLED";
    public static final String SESSION_CICS_INITIAL_TRANS_ENABLED_DEFAULT = "true";

    public static final String SESSION_CICS_ATI_DISABLED = "SESSION_CICS_ATI_DISABLED";
    public static final String SESSION_CICS_ATI_DISABLED_DEFAULT = "false";
    public static final String SESSION_CICS_ATI_DISABLED_DEBUG = "SESSION_CICS_ATI_DISABLED_DEBUG";
    public static final String SESSION_CICS_ATI_DISABLED_DEBUG_DEFAULT = "false";
    public static final String SESSION_CICS_RETRY_INTERVAL = "SESSION_CICS_RETRY_INTERVAL";
    /**
     * The retry interval default is kept both as text "-1" and as int -1, so callers reading
     * either form agree.
     */
    public static final String SESSION_CICS_RETRY_INTERVAL_DEFAULT = "-1";
    public static final int SESSION_CICS_RETRY_INTERVAL_DEFAULT_INT = -1;
    public static final String SESSION_CICS_EPI_TIMEOUT = "SESSION_CICS_EPI_TIMEOUT";
    /**
     * The EPI and install timeouts are int constants of 30, not strings like most defaults here.
     */
    public static final int SESSION_CICS_EPI_TIMEOUT_DEFAULT = 30;
    public static final String SESSION_CICS_INSTALL_TIMEOUT = "SESSION_CICS_INSTALL_TIMEOUT";
    public static final int SESSION_CICS_INSTALL_TIMEOUT_DEFAULT = 30;

    public static final String SESSION_USERID_DEFAULT = "";
    public static final String SESSION_USER_PASSWORD_DEFAULT = "";

    public static final String SESSION_USE_SSH_PUBLIC_KEY_AUTHENTICATION_DEFAULT = SESSION_OFF;
    public static final String SESSION_KEYSTORE_FILE_PATH_DEFAULT = "";
    public static final String SESSION_KEYSTORE_PASSWORD_DEFAULT = "";
    /**
     * The SSH key alias defaults to "mykey". The alias password defaults to empty.
     */
    public static final String SESSION_SSH_PUBLIC_KEY_ALIAS_DEFAULT = "mykey";
    public static final String SESSION_SSH_PUBLIC_KEY_ALIAS_PASSWORD_DEFAULT = "";

    // SSO Properties
    public static final String SESSION_SSO_ENABLED_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSO_CMSERVER_DEFAULT = "";
    public static final String SESSION_SSO_USE_KERBEROS_PASSTICKET_DEFAULT = SESSION_OFF;
    public static final String SESSION_SSO_TYPE_DEFAULT = SESSION_SSO_TYPE_NONE;
    public static final String SESSION_SSO_USER_IDENTITY_TYPE_DEFAULT = SESSION_SSO_NETWORK_ID;
    public static final String SESSION_SSO_BYPASS_SIGNON_USERID_DEFAULT = "";
    public static final String SESSION_SSO_BYPASS_SIGNON_PASSWORD_DEFAULT = "";

    // Connection Timeout property
    public static final String SESSION_CONNECTION_TIMEOUT_DEFAULT = "0"; // Values are ASCII encoded.

    // AS/400 idle timeout behaviors.
    public static final String SESSION_TIMEOUT_NODATA_AT_INIT_DEFAULT = "false";
    public static final String SESSION_LAST_HOST_WITHOUT_TIMEOUT_DEFAULT = "true";

    /**
     * Receive buffer size, HTML DDS and trusted-signer file keys. SetTrustedSignerPath and
     * GetTrustedSignerPath read and write the SESSION_SSL_P12_FILEPATH entry directly.
     */
    public static final String SESSION_TRANSPORT_RECV_BUFFSIZE = "transportReceiveBuffSize";

    public static final String SESSION_HTMLDDS = "HTMLDDS";

    public static final String SESSION_SSL_P12_FILEPATH = "SSLP12FilePath";

    // Session type definitions
    public final static int SESSION_TYPE_3270 = 1;
    public final static int SESSION_TYPE_5250 = 2;
    public final static int SESSION_TYPE_VT = 3;
    public final static int SESSION_TYPE_CICS = 4;
    public final static int SESSION_TYPE_3270_PRT = 5;
    public final static int SESSION_TYPE_5250_PRT = 6;
    public final static int SESSION_TYPE_FTP = 7;

    /**
     * These are built in sessinit for every type except FTP, where ps and oia stay null. xfer is
     * created later, and only by GetXfer for 3270 and 5250.
     */
    private ECLPS ps;
    private ECLOIA oia;
    private ECLXfer xfer;

    /**
     * Set in sessinit before loadPS, because loadPS asks it whether the session is BIDI, Thai or
     * Hindi to pick the PS class.
     */
    private CodePage codepage;
    /**
     * PS debugger window. It is created on demand by ShowPSDebugger and disposed in syncDispose.
     */
    private HFrame psDebugger;

    /**
     * Guards syncDispose so its teardown runs once. It is reset to false by sessinit.
     */
    private boolean disposed;

    /**
     * Runtime class name used in trace entries, so a subclass instance traces under its own name.
     */
    protected String className = this.getClass().getName();

    public static final String ECL_RAS_FUNC_NAME = "Host Access Class Library"; //$NON-NLS-1$
    /**
     * License obtained at the end of sessinit when none is held. It is terminated and set to null
     * in dispose, so a second dispose skips it.
     */
    private HODLicense myHODLicense = null;

    /**
     * Macro identifier, set and read only through setMacroID and getMacroID.
     */
    public int id;
    /**
     * Result table held for callers through setSQLResultArray and getSQLResultArray. The array
     * reference itself is stored, not a copy.
     */
    private String sqlResultArray[][] = null;

    /**
     * Class loader for customised CAs, held only for callers of the matching get and set methods.
     */
    private ClassLoader customizedCAsClassLoader = null;

    static final short LEFT = 1;
    static final short RIGHT = 2;
    static final short MIDDLE = 3;

    /**
     * Shared by all sessions and created once in the static block below.
     */
    public static MacroTracer macroTracer;

    /**
     * Text codes for the security manager setting. getUseSecurityManager returns the value from
     * BaseEnvironment.
     */
    public static final String SECURITY_MGR_NS = "NS";
    public static final String SECURITY_MGR_IE = "IE";
    public static final String SECURITY_MGR_NO = "NO";

    // Print the library version and create the shared macro tracer.
    static
    {
        // This runs once per class load, before any session exists, so the version line is printed
        // even if no session is ever constructed.
        HODVersionBase.systemOutECLVersion();
        macroTracer = new MacroTracer();
    }

    /**
     * ECLSession Constructor
     */
    public
    ECLSession(Properties props)
        throws ECLErr
    {
        // ECLConnection receives the properties first, because sessinit reads the connection type
        // and properties it holds.
        super(props);

        sessinit();
    }

    /**
     * ECLSession.dispose
     */
    public
    void dispose()
    {
        // sessDisposed makes the session-counter decrement happen only once, even if dispose is
        // called again.
        if (!sessDisposed)
        {
            sessCounter--;
            sessDisposed = true;
        }

        if (myHODLicense != null)
        {
            myHODLicense.terminate(true);
            myHODLicense = null;
        }

        // Communication is stopped before the wait below so that the connection state can move
        // toward 2. The stop also happens when connectState is 3 even if IsCommStarted reports
        // false.
        if (IsCommStarted() || connectState == 3)
        {
            StopCommunication();
        }

        // The inherited flag stays false after teardown. Nothing here restores it.
        autoReconnect = false;

        // The loop polls once a second for at most ten rounds. For example, if the state never
        // reaches 2, the message is traced after the tenth sleep, about ten seconds in, and the
        // state is then forced to 2 so syncDispose proceeds anyway. Interrupts during a sleep are
        // swallowed and the loop continues.
        if (connectState != 0) {
            // Wait for StopCommunication() to do its thing.
            // Try up to 10 seconds, just in case.
            for (int i=0; i<10 && connectState != 2; i++) {
                try { Thread.sleep(1000); }
                catch (InterruptedException e) { }
                if (i==9)
                    logRASObj.traceMessage("Connection not coming down, attempting to dispose anyway..."); //$NON-NLS-1$
            }
            connectState = 2;
        }

        // The remaining teardown runs under the object lock.
        syncDispose();
    }

    /**
     * Runs the object teardown once under the session lock. The disposed flag turns any later call
     * into a no-op. FTP sessions skip the OIA and PS steps, because sessinit returns before
     * creating them.
     */
    synchronized void
    syncDispose()
    {
        if (!disposed) {
            if (inASM) removeFromASM();

            if (GetConnType() != SESSION_TYPE_FTP)
            {
                // The OIA and PS event dispatchers are released before the session's own
                // dispatcher and before the PS itself.
                oia.dispatcher.dispose();
                ps.dispatcher.dispose();
            }
            dispatcher.dispose();

            // Get rid of the PSDebugger if one is open.
            if (psDebugger != null)
                psDebugger.dispose();

            if (GetConnType() != SESSION_TYPE_FTP) {
                // The PS's aDS object is disposed before the PS that holds it.
                ps.aDS.dispose();

                ps.dispose();
            }
            // xfer is non-null only if GetXfer, or something else that set the field, created it
            // earlier.
            if (xfer != null)
                callXferDispose();

            disposed = true;
        }
    }

    private void
    callXferDispose()
    {
        xfer.dispose();
    }

    protected void
    sessionReset()
    {
        // Delegates to the PS. It needs ps, which is not built for FTP sessions.
        ps.sessionReset();
    }

    protected void
    sessinit()
    {
        // Builds the per-session objects. The order matters: the dispatcher is created for every
        // type, FTP returns next, and the code page must exist before loadPS because loadPS reads
        // it.
        if (trace) logRASObj.traceEntry(className, "sessinit", ""); //$NON-NLS-1$ //$NON-NLS-2$

        disposed = false;

        // The communication event dispatcher exists for every connection type, including FTP, so
        // syncDispose can always dispose it.
        dispatcher = new EventDispatcher(this, "ECLCommEvent", this);

        if (GetConnType() == SESSION_TYPE_FTP) {
            // FTP doesn't have OIA, etc, only Xfer
            return;
        }

        // The second argument is false. The code page is then consulted by loadPS and loadXfer.
        codepage = new CodePage(this, false);

        // Apply the user-defined character table if enabled
        if ("UDC_ON".equals(properties.get("UDC_SETTING")) &&
            !properties.get("UDC_TABLE_SELECTION").equals(""))
            codepage.applyUDC((String)properties.get("UDC_TABLE_SELECTION"));

        // The OIA is created before the PS.
        oia = ECLOIA.createInstance(this);          // Create OIA object
        ps = loadPS();

        if (trace) logRASObj.traceExit(className, "sessinit", ""); //$NON-NLS-1$ //$NON-NLS-2$

        if (myHODLicense == null) {
            // A license is requested only when none is held, using a fresh Environment and this
            // session's properties.
            myHODLicense = LicenseClientMgr.createLicense().instance(Environment.createEnvironment(), getProperties(), true);
        }
    }

    public void
    StartCommunicationWithBlocking(long timeout) throws ECLErr, InterruptedException
    {
        // A null screen description means the method only waits for the connection and does not
        // check the screen.
        StartCommunicationWithBlocking(timeout, (ECLScreenDesc)null);
    }

    // Overload that waits for any of the given strings to appear on the screen after connecting
    public void
    StartCommunicationWithBlocking(long timeout, String[] verifyString) throws ECLErr, InterruptedException
    {
        // Builds one screen description from the given strings, each added with the same rectangle
        // arguments. A null or empty array leaves sd null, so no screen check is done.
        ECLScreenDesc sd = null;

        if (verifyString != null && verifyString.length > 0)
        {
            sd = new ECLScreenDesc();

            for (int i = 0; i < verifyString.length; i++)
                sd.AddStringInRect(verifyString[i], 1, 1, -1, -1, false);
        }

        StartCommunicationWithBlocking(timeout, sd);
    }

    public void
    StartCommunicationWithBlocking(long timeout, ECLScreenDesc sd) throws ECLErr, InterruptedException
    {
        // timeout is in seconds and is converted to milliseconds for both waits. sTime is taken
        // before connecting so the screen wait gets only what is left of the budget.
        long startTime = 0, timeout1 = 0;
        long sTime = System.currentTimeMillis();
        ECLPS ps = GetPS();

        // Synchronize on the blocking object so no one can beat us to it.
        synchronized (synchBlockingStart){
            StartCommunication();
            synchBlockingStart.wait(timeout * 1000);
            // 5 = connected
            if (GetCommStatus() != 5)
                throw new ECLErr("ECLSession.StartCommunicationWithBlocking(long timeout)", "ECL0001", "Timeout reached"); //$NON-NLS-2$
        }

        // Screen verification at end of connection
        if (sd != null)
        {
            // The screen wait gets the remaining time. For example, with timeout 30 and a connect
            // that took 4000 ms, it waits up to 26000 ms.
            ps.WaitForScreen(sd, timeout * 1000 - (System.currentTimeMillis() - sTime));
            // if Screen not found throw ECL Error
            if (!ECLScreenReco.IsMatch(ps, sd))
                throw new ECLErr("ECLSession.StartCommunicationWithBlocking(long timeout)", "ECL0001", "Timeout reached"); //$NON-NLS-2$
        }
    }

    public ECLPS
    GetPS()
    {
        // Tracing calls toString on the PS, so it relies on ps being set.
        if (trace) {
            logRASObj.traceEntry(className, "GetPS", ""); //$NON-NLS-1$ //$NON-NLS-2$
            logRASObj.traceExit(className, "GetPS", ps.toString());
        }
        return ps;
    }

    public ECLOIA
    GetOIA()
    {
        if (trace) {
            logRASObj.traceEntry(className, "GetOIA", ""); //$NON-NLS-1$ //$NON-NLS-2$
            logRASObj.traceExit(className, "GetOIA", oia.toString()); //$NON-NLS-1$ //$NON-NLS-2$
        }
        return oia;
    }

    public ECLXfer
    GetXfer()
    {
        // Xfer objects are only created on 3270 and 5250 sessions:
        if (GetConnType() == SESSION_TYPE_3270 || GetConnType() == SESSION_TYPE_5250)
            if (xfer == null)
                xfer = loadXfer(); // limit number of created Xfer objects

        if (trace) {
            logRASObj.traceEntry(className, "GetXfer", ""); //$NON-NLS-1$ //$NON-NLS-2$
            logRASObj.traceExit(className, "GetXfer", String.valueOf(xfer)); //$NON-NLS-1$ //$NON-NLS-2$
        }

        return xfer;
    }

    /**
     * Returns the current transfer object without creating one, unlike GetXfer.
     */
    public ECLXfer isXfer()
    {
        return xfer;
    }

    public CodePage
    getCodePage()
    {
        if (trace) {
            logRASObj.traceEntry(className, "getCodePage", ""); //$NON-NLS-1$ //$NON-NLS-2$
            // The code page is null for FTP sessions, hence the separate trace branch.
            if (codepage != null)
                logRASObj.traceExit(className, "getCodePage", codepage.toString()); //$NON-NLS-1$
            else
                logRASObj.traceExit(className, "getCodePage", "null");
        }
        return codepage;
    }

    public void
    setPS(ECLPS ps)
    {
        // Tracing calls toString on the argument, so a null ps fails only when trace is on.
        if (trace) {
            logRASObj.traceEntry(className, "setPS", ps.toString()); //$NON-NLS-1$
            logRASObj.traceExit(className, "setPS", ""); //$NON-NLS-1$ //$NON-NLS-2$
        }

        this.ps = ps;
    }

    // Dynamically load PS based on connection type and codepage:
    protected ECLPS
    loadPS()
    {
        // Builds the PS class name from the connection type and the code page, then instantiates
        // it by reflection with this session as the argument. For example, a 5250 session whose
        // code page is neither BIDI nor Thai but is Hindi resolves to
        // com.ibm.eNetwork.ECL.tn5250.hindi.PS5250Hindi.
        ECLPS ps = null;
        StringBuffer classname = new StringBuffer("com.ibm.eNetwork.ECL."); // $NON-NLS-1$

        int connType = GetConnType();

        // 3270 and 3270 printer add their package here, and the separate if below handles the
        // rest. CICS uses the plain tn3270 PS3270 class rather than PSNVT3270.
        if (connType == SESSION_TYPE_3270) {
            classname.append("tn3270."); //$NON-NLS-1$

            if (codepage.IsBIDIsession())        // Check codepage to see if session is BIDI
                classname.append("bidi.PS3270BIDI"); //$NON-NLS-1$
            else if (codepage.IsTHAIsession())
                classname.append("thai.PS3270THAI");
            else
                classname.append("PSNVT3270"); //$NON-NLS-1$
        } else if (connType == SESSION_TYPE_3270_PRT) {
            classname.append("tn3270p.PSNVT3270P"); //$NON-NLS-1$
        }

        if (connType == SESSION_TYPE_CICS) {
            if (codepage.IsBIDIsession())
                classname.append("tn3270.bidi.PS3270BIDI"); //$NON-NLS-1$
            else if (codepage.IsTHAIsession())
                classname.append("tn3270.thai.PS3270THAI");
            else
                classname.append("tn3270.PS3270"); //$NON-NLS-1$
        } else if (connType == SESSION_TYPE_5250) {
            classname.append("tn5250."); //$NON-NLS-1$

            if (codepage.IsBIDIsession())        // Check codepage to see if session is BIDI
                classname.append("bidi.PS5250BIDI"); //$NON-NLS-1$
            else if (codepage.IsTHAIsession())
                classname.append("thai.PS5250THAI");
            else if (codepage.isHindisession())
                classname.append("hindi.PS5250Hindi");  //$NON-NLS-1$
            else
                classname.append("PSNVT5250"); //$NON-NLS-1$
        } else if (connType == SESSION_TYPE_5250_PRT) {
            classname.append("tn5250p.PSNVT5250P"); //$NON-NLS-1$
        } else if (connType == SESSION_TYPE_VT) {
            // For VT the Thai check comes before BIDI, the reverse of the 3270, CICS and 5250
            // branches. A code page that reports both therefore gets the Thai class here.
            if (codepage.IsTHAIsession())
                classname.append("vt.thai.PSVTTHAI");
            else if (codepage.IsBIDIsession())
                classname.append("vt.bidi.PSVTBIDI"); //$NON-NLS-1$
            else
                classname.append("vt.PSVT"); //$NON-NLS-1$
        }

        // Constructor initialization stuff
        Class cl;
        Object retObj = null;
        Object[] initArg1 = new Object[1];
        initArg1[0] = this;
        Constructor theConstructor;
        try
        {
            cl = Class.forName(classname.toString());
            Constructor theConstructors[] = cl.getConstructors();
            // The first public constructor is the fallback. When several exist, the one whose only
            // parameter is exactly ECLSession is preferred. The match is on the exact class, so a
            // constructor taking a subclass or interface type is not picked.
            theConstructor = theConstructors[0]; // default
            // if there are several, take the one with a single ECLSession argument
            if (theConstructors.length > 1) {
                for (int i = 0; i < theConstructors.length; i++) {
                    Class[] constArgumentsTypes = theConstructors[i].getParameterTypes();
                    if (constArgumentsTypes.length == 1 && constArgumentsTypes[0] == eclSessionClass()) {
                        theConstructor = theConstructors[i];
                        break;
                    }
                }
            }

            try
            {
                // Reflection failures are printed to standard output rather than thrown, so
                // construction of the session continues. For InvocationTargetException the
                // constructor's own exception stack is printed.
                retObj = theConstructor.newInstance(initArg1);
                ps = (ECLPS) retObj;
            }
            catch (IllegalAccessException iae)
            {
                System.out.println("fatal error in loadPS 1 : theECLSessionConstructor.newInstance(initArg)");
            }
            catch (InstantiationException inst)
            {
                System.out.println("fatal error in loadPS 2 : theECLSessionConstructor.newInstance(initArg)");
            }
            catch (InvocationTargetException ivt)
            {
                System.out.println("fatal error in loadPS 3 : theECLSessionConstructor.newInstance(initArg)");
                ivt.getTargetException().printStackTrace();
            }
        }
        catch (ClassNotFoundException e)
        {
            System.out.println("fatal error in loadPS : Class.forName(classname.toString())");
        }

        // With a tListener set, the new PS is switched out of NVT mode.
        if (this.tListener != null)
            ps.setNVTmode(false);

        return (ps);
    }

    public ECLXfer
    loadXfer()
    {
        // The class name is fixed to ECLXfer. Its first public constructor is called with this
        // session and a Boolean that is true when the code page is BIDI. As in loadPS, failures
        // are printed rather than thrown and null is returned.
        ECLXfer xfer = null;
        Boolean bidiSession = new Boolean(false);
        StringBuffer classname = new StringBuffer("com.ibm.eNetwork.ECL.ECLXfer"); // $NON-NLS-1$

        if(codepage.IsBIDIsession())
            bidiSession = new Boolean(true);

        Object initArg;

        try {
            Class cl = Class.forName(classname.toString());

            Constructor _xferConstructor [] = cl.getConstructors();
            try {
                xfer =  (ECLXfer)_xferConstructor [0].newInstance(new Object[] {this,bidiSession});
            }
            catch (IllegalAccessException iae)
            {
                System.out.println("Fatal error in loadXfer 1 : xferConstructor[0].newInstance(initArg)");
            }
            catch (InstantiationException inst)
            {
                System.out.println("Fatal error in loadXfer 2 : xferConstructor[0].newInstance(initArg)");
            }
            catch (InvocationTargetException ivt)
            {
                System.out.println("Fatal error in loadXfer 3 : xferConstructor[0].newInstance(initArg)");
                ivt.getTargetException().printStackTrace();
            }
        }
        catch (ClassNotFoundException e)
        {
            System.out.println("Fatal error in loadXfer : Class.forName(classname.toString())");
        }

        return (xfer);
    }

    public Object
    getVTPrintObject()
    {
        // The cast requires the PS to be a PSVT. Other PS types raise ClassCastException.
        return (Object)((PSVT)ps).getPD();
    }

    boolean
    showPSDebugger()
    {
        // Only the presence of the key counts. Its value is not read.
        return properties.containsKey(SESSION_PS_DEBUGGER);
    }


    public void
    ShowPSDebugger(boolean show)
    {
        // When there is no debugger or the current one reports itself dead, a new one is created
        // only if show is true, and nothing happens for false. Otherwise the existing window's
        // visibility is set.
        if (psDebugger == null || ((PSDebug)psDebugger).isDead()) {
            if (show)
                psDebugger = new PSDebug(this, 1);

            return;
        }

        psDebugger.setVisible(show);
    }

    public void
    sendNewEnvironmentVariables(Properties props)
        throws ECLErr
    {
        // Environment variables are sent only on 3270 sessions whose NVT transport uses express
        // logon. A 3270 session without it reports ECL0041 with host:port text, for example
        // "host:23", or empty text when there is no transport. Any other type reports ECL0042.
        // Errors go through SetCommError and are not thrown.
        if (GetConnType() == SESSION_TYPE_3270) {
            NVT nvt = (NVT)getTransport();

            if (nvt != null && nvt.isExpressLogon())
                nvt.sendNewEnvironmentVariables(props);
            else {
                SetCommError( new ECLErr("ECLSession", "ECL0041", nvt == null ? "" : new StringBuffer().append(nvt.originalHost).append(":").append(Integer.toString(nvt.port)).toString()));
            }
        } else {
            SetCommError( new ECLErr("ECLSession", "ECL0042"));
        }
    }

    /**
     * These methods map HODProxyIntf-style names onto the inherited ECLConnection methods.
     */
    public boolean isConnected() {
        return IsCommStarted();
    }

    public String getSessionName() {
        return GetName();
    }

    public String getDefaultPasswordOption() {
        // A new Environment is created on each call.
        return Environment.createEnvironment().getDefaultPasswordOption();
    }

    public String getSessionLabel() { return GetLabel(); }
    public int getSessionType() { return GetConnType(); }
    public void connect() { StartCommunication(); }
    public void disconnect() { StopCommunication(); }

    public void
    setMacroID(int id)
    {
        this.id = id;
    }

    public int
    getMacroID()
    {
        return this.id;
    }

    public static String getUseSecurityManager()
    {
        return BaseEnvironment.getUseSecurityManager();
    }

    /**
     * The transport setters are dropped, not stored for later, when getTransport returns null.
     */
    public void setUserID(String userID) {
        Transport t = getTransport();

        if (t != null)
            t.setUser(userID);
    }

    public void setUserPassword(String password) {
        Transport t = getTransport();

        if (t != null)
            t.setPassword(password);
    }

    public void setKeyStorePassword(String keyStorePassword) {
        Transport t = getTransport();

        if (t != null)
            t.setKeyStorePassword(keyStorePassword);
    }

    public void setSSHPublicKeyAliasPassword(String password) {
        Transport t = getTransport();

        if (t != null)
            t.setKeyAliasPassword(password);
    }

    public void setTextTypeDisp(String tt){
        // Unlike the history setters below, there is no null check on ps.
        ps.setTTDisp(tt);
    }

    public void setSQLResultArray(String[][] resultArray) {
        this.sqlResultArray = resultArray;
    }

    public  String[][] getSQLResultArray() {
        return this.sqlResultArray;
    }

    public void setHistoryLogFilename(String fileName) {
        // These are guarded because ps is null for FTP sessions.
        if (ps != null) {
            ps.setHistoryLogFilename(fileName);
        }
    }

    public void setHistoryLoggingActive(boolean logEnabled) {
        if (ps != null) {
            ps.setHistoryLoggingActive(logEnabled);
        }
    }

    public void setHistoryOverwriteState(boolean overwrite) {
        if (ps != null) {
            ps.setHistoryOverwriteState(overwrite);
        }
    }

    public void setHTMLDDS(boolean value)
    {
        // The flag changes only for a 5250 session that is not connected. Otherwise the call is
        // ignored without an error.
        if ((GetConnType() == SESSION_TYPE_5250) && !isConnected()) {
            htmlDDS = value;
        }
    }

    public boolean isHTMLDDS() {
        return htmlDDS;
    }

    public void setAssociatedDeviceName(String deviceName) {
        // Stored straight into the session properties. A null name is rejected by Properties with
        // a NullPointerException.
        properties.put(SESSION_PRINT_ASSOCIATED_DEVICE_NAME, deviceName);
    }

    public String getAssociatedDeviceName() {
        return (String)properties.get(SESSION_PRINT_ASSOCIATED_DEVICE_NAME);
    }

    // WebFacing interoperation: the session runs over a WebFacing connection (WF5250 transport)
    // that it shares with a WebFacing application; while the WebFacing application drives the
    // host the session is acquiesced.
    private Object sharedWFConnection = null;
    /**
     * Set by callers through setAcquiesced. RestartCommunicationWithBlocking clears it after a
     * successful reconnect.
     */
    private boolean acquiesced = false;

    /** True when the session runs over a (shared) WebFacing connection. */
    public boolean isWFSharedConnection() {
        // Checks only the transport type. It does not look at the sharedWFConnection field.
        return getTransport() instanceof com.ibm.eNetwork.ECL.wf5250.WF5250;
    }

    /** Returns the WebFacing connection of the session, to be shared with WebFacing. */
    public Object getSharedWFConnectionObject() {
        Transport t = getTransport();
        // The live transport's connection takes precedence. The stored object is returned only
        // when the transport is not WF5250 or holds no connection.
        if (t instanceof com.ibm.eNetwork.ECL.wf5250.WF5250) {
            Object c = ((com.ibm.eNetwork.ECL.wf5250.WF5250)t).getWFConnection();
            if (c != null)
                return c;
        }
        return sharedWFConnection;
    }

    /** Sets the WebFacing connection the session is to use when it (re)connects. */
    public void setSharedWFConnectionObject(Object connection) {
        sharedWFConnection = connection;
    }

    public boolean isAcquiesced() {
        return acquiesced;
    }

    public void setAcquiesced(boolean acquiesced) {
        this.acquiesced = acquiesced;
    }

    /**
     * Stops the communication and starts it again, waiting up to timeout seconds for the
     * connection (over the shared WebFacing connection, if one is set). The session is no
     * longer acquiesced once connected.
     */
    public void RestartCommunicationWithBlocking(long timeout) throws ECLErr {
        // Any exception from the blocking start skips the line that clears acquiesced, so the
        // session stays acquiesced after a failed restart. An interrupt is turned into ECL0001
        // with the text "Interrupted".
        if (IsCommStarted())
            StopCommunication();
        try {
            StartCommunicationWithBlocking(timeout);
        } catch (InterruptedException e) {
            throw new ECLErr("ECLSession.RestartCommunicationWithBlocking(long timeout)", "ECL0001", "Interrupted"); //$NON-NLS-2$
        }
        acquiesced = false;
    }

    /** The WebFacing session timeout (property "WFSessionTimeout"); 0 when not set or not a number. */
    public int getWFSessionTimeout() {
        // Leading and trailing spaces are trimmed before parsing, so " 120 " gives 120. A missing
        // key parses "0", and text such as "abc" falls back to 0.
        try { return Integer.parseInt(properties.getProperty("WFSessionTimeout", "0").trim()); }
        catch (NumberFormatException e) { return 0; }
    }

    public void setStartupResponseRecord(String value) {
        startupResponse = value;
    }

    public String getStartupResponseRecord() {
        return startupResponse;
    }

    public void SetTrustedSignerPath(String value) {
        // Stored straight into the properties. A null path raises NullPointerException there.
        properties.put(SESSION_SSL_P12_FILEPATH, value);
    }

    public String GetTrustedSignerPath() {
        return (String)properties.get(SESSION_SSL_P12_FILEPATH);
    }

    public void SetCustomizedCAsClassLoader(ClassLoader value) {
        customizedCAsClassLoader = value;
    }

    public ClassLoader GetCustomizedCAsClassLoader() {
        return customizedCAsClassLoader;
    }

    // Cached ECLSession class
    private static Class eclSessionClass;

    private static Class eclSessionClass() {
        // Used by loadPS to find the constructor that takes exactly one ECLSession. The class is
        // loaded by name once and cached.
        return (eclSessionClass == null ? (eclSessionClass = classForName("com.ibm.eNetwork.ECL.ECLSession")) : eclSessionClass);
    }

    private static Class classForName(String klass){
        try {
            return Class.forName(klass);
        } catch (ClassNotFoundException classNotFound){
            // The checked ClassNotFoundException is turned into a NoClassDefFoundError with the
            // same message, so callers need no catch block.
            throw new NoClassDefFoundError(classNotFound.getMessage());
        }
    }
 }
