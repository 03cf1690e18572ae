/*
 * Holds one host session's settings as string properties and builds an ECLSession from them on
 * demand, then relays that session's callbacks as bean events. Most setters call
 * connectionChanged, which marks the built ECL session stale only while it is not connected.
 * getECLSession replaces a stale, unconnected session using eclProperties, which copies every
 * property and adds each one again under its ECL name. The ECL comm, PS and OIA callbacks become
 * CommEvent, PSEvent and OIAEvent objects, delivered to snapshots of the listener vectors.
 * fireCommEvent also wakes threads that startCommunicationWithBlocking has parked on the
 * commListeners monitor. sendKeys routes key strings that match a GUIEvent constant to the GUI
 * listeners and sends everything else to the ECL presentation space.
 */
package com.ibm.eNetwork.beans.HOD;

import java.beans.PropertyVetoException;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.Vector;

import com.ibm.eNetwork.ECL.ECLCommNotify;
import com.ibm.eNetwork.ECL.ECLConnection;
import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLOIA;
import com.ibm.eNetwork.ECL.ECLOIANotifyEx;
import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.GUIEvent;
import com.ibm.eNetwork.beans.HOD.event.GUIListener;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.event.SendKeyEvent;
import com.ibm.eNetwork.beans.HOD.event.SendKeyListener;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;

/**
 * The session bean: one host session (3270, 5250, VT or CICS gateway) without a screen. Its
 * properties are the connection settings; from them it builds the ECL session when it starts
 * communication, and it passes the ECL events on to its listeners as bean events: CommEvent on
 * communication changes, PSEvent on presentation space changes, OIAEvent on OIA changes. Keys it
 * receives (as a SendKeyListener) go to the host, except the GUI functions such as "[copy]",
 * which go to its GUI listeners (the screen).
 *
 * A connection setting changed while the session is not connected takes effect at the next
 * startCommunication.
 */
public class Session extends HODBean
    implements SessionInterface, SendKeyListener, TransportListener, ECLCommNotify, ECLPSListener, ECLOIANotifyEx {

    /** The bean property names; the bean info picks its property descriptors by index. */
    public static final String[] SessionProperties = {
        "sessionType",
        "codePage",
        "CICSGWCodePage",
        "screenSize",
        "port",
        "host",
        "TNEnhanced",
        "SLPEnabled",
        "SLPAS400Name",
        "SLPScope",
        "SLPThisScopeOnly",
        "SLPMaxWaitTime",
        "LUName",
        "LUMPort",
        "LUMLicensing",
        "LUMServer",
        "serviceMgrHost",
        "workstationID",
        "sessionName",
        "sessionID",
        "SSL",
        "SSLTelnetNegotiated",
        "SSLServerAuthentication",
        "SSLCertificateProvided",
        "SSLCertificateURL",
        "SSLCertificateName",
        "SSLCertificatePromptHowOften",
        "numericFieldLock",
        "autoConnect",
        "autoReconnect",
        "VTTerminalType",
        "VTNewLine",
        "VTBackspace",
        "VTLocalEcho",
        "VTCursor",
        "VTKeypad",
        "VTAutowrap",
        "CICSServerName",
        "numeralShape",
        "textType",
        "textOrientation",
        "SSLCertificatePassword",
        "hostGraphics",
        "graphicsCellSize",
        "ENPTUI",
        "VTReverseScreen",
        "VTAnswerBackMsg",
        "thaiDisplayMode",
        "numeralShapeDisp",
        "textTypeDisp",
        "BIDIMode",
        "cursorDirection",
        "symmetricSwapEnabled",
        "numericSwapEnabled",
        "history",
        "historySize",
        "printDestination",
        "printFileName",
        "separateFiles",
        "printerName",
        "pasteFieldWrap",
        "pasteLineWrap",
        "pasteToTrimmedArea",
        "pasteStopAtProtectedLine",
        "pasteTabOptions",
        "pasteTabColumns",
        "pasteTabSpaces",
        "copyOnlyIfTrimmed",
        "trimRectSizingHandles",
        "trimRectRemainAfterEdit",
        "SSLCertificatePromptBeforeConnect",
        "SSLCertificateSource",
        "SSLCertificateRemembered",
        "SSLBrowserKeyringAdded",
        "SSLCertificatePrompted",
        "SSLCertificateHash",
        "keepAlive",
        "negotiateCResolution",
        "NVTLocalEcho",
        "pasteWordBreak",
        "copyAltSignLocation",
        "autoSkip",
        "insertOffOnAIDKEY",
        "proxyType",
        "securityProtocol",
        "SSOEnabled",
        "SSOType",
        "SSOUserIdentityType",
        "SSOCMServer",
        "timeoutNoDataInitialization",
        "connectionTimeout",
        "proxyServerName",
        "proxyUserID",
        "proxyUserPassword",
        "proxyAuthenMethod",
        "proxyServerPort",
        "VTID",
        "timeout",
        "allocateSpaceForLamAlef",
        "roundTrip",
        "smartOrdering",
        "entryAssist_DOCmode",
        "entryAssist_startCol",
        "entryAssist_endCol",
        "entryAssist_bell",
        "entryAssist_bellCol",
        "entryAssist_tabstop",
        "entryAssist_tabstops",
        "entryAssist_DOCwordWrap",
        "userID",
        "userPassword",
        "useSSHPublicKeyAuthentication",
        "keyStoreFilePath",
        "keyStorePassword",
        "SSHPublicKeyAlias",
        "SSHPublicKeyAliasPassword",
        "unicodeDataStreamEnabled",
        "RTLUnicodeOverride",
        "APLKeyboard",
        "cursorMovementState",
        "lastHostWithoutTimeout",
        "notifyPSEventsOnOIAUnlockOnly",
        "ignoreWellKnownTrustedCAs",
        "showTextAttributesEnabled",
        "BIND7FArchitectureViolation",
        "hostBackup1",
        "portBackup1",
        "LUNameBackup1",
        "hostBackup2",
        "portBackup2",
        "LUNameBackup2",
        "SSLP12FilePath",
        "socksV4UserID",
        "VTPDTName",
        "VTPrintConvert",
        "altScreenSize"
    };

    // bean property -> ECL session property
    private static final String[][] ECL_KEYS = {
        { "sessionType", ECLSession.SESSION_TYPE },
        { "codePage", ECLSession.SESSION_CODE_PAGE },
        { "CICSGWCodePage", ECLSession.SESSION_CICS_GW_CODE_PAGE },
        { "screenSize", ECLSession.SESSION_PS_SIZE },
        { "port", ECLSession.SESSION_HOST_PORT },
        { "host", ECLSession.SESSION_HOST },
        { "TNEnhanced", ECLSession.SESSION_TN_ENHANCED },
        { "SLPEnabled", ECLSession.SESSION_SLP_ENABLED },
        { "SLPAS400Name", ECLSession.SESSION_SLP_AS400_NAME },
        { "SLPScope", ECLSession.SESSION_SLP_SCOPE },
        { "SLPThisScopeOnly", ECLSession.SESSION_SLP_THIS_SCOPE_ONLY },
        { "SLPMaxWaitTime", ECLSession.SESSION_SLP_MAX_WAIT_TIME },
        { "LUName", ECLSession.SESSION_LU_NAME },
        { "LUMPort", ECLSession.SESSION_LUM_PORT },
        { "LUMLicensing", ECLSession.SESSION_LUM_LICENSING },
        { "LUMServer", ECLSession.SESSION_LUM_SERVER },
        { "serviceMgrHost", ECLSession.SESSION_SERVICE_MGR_HOST },
        { "workstationID", ECLSession.SESSION_WORKSTATION_ID },
        { "sessionName", ECLSession.SESSION_NAME },
        { "SSL", ECLSession.SESSION_SSL },
        { "SSLTelnetNegotiated", ECLSession.SESSION_SSL_TELNET_NEGOTIATED },
        { "SSLServerAuthentication", ECLSession.SESSION_SSL_SERVER_AUTHENTICATION },
        { "SSLCertificateProvided", ECLSession.SESSION_SSL_CERTIFICATE_PROVIDED },
        { "SSLCertificateURL", ECLSession.SESSION_SSL_CERTIFICATE_URL },
        { "SSLCertificateName", ECLSession.SESSION_SSL_CERTIFICATE_NAME },
        { "SSLCertificatePromptHowOften", ECLSession.SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN },
        { "autoConnect", ECLSession.SESSION_AUTOCONNECT },
        { "autoReconnect", ECLSession.SESSION_AUTORECONNECT },
        { "VTTerminalType", ECLSession.SESSION_VT_TERMINAL_TYPE },
        { "VTNewLine", ECLSession.SESSION_VT_NEW_LINE },
        { "VTBackspace", ECLSession.SESSION_VT_BACKSPACE },
        { "VTLocalEcho", ECLSession.SESSION_VT_LOCAL_ECHO },
        { "VTCursor", ECLSession.SESSION_VT_CURSOR },
        { "VTKeypad", ECLSession.SESSION_VT_KEYPAD },
        { "VTAutowrap", ECLSession.SESSION_VT_AUTOWRAP },
        { "CICSServerName", ECLSession.SESSION_CICS_SERVER_NAME },
        { "SSLCertificatePassword", ECLSession.SESSION_SSL_CERTIFICATE_PASSWORD },
        { "hostGraphics", ECLSession.SESSION_HOST_GRAPHICS },
        { "graphicsCellSize", ECLSession.SESSION_GRAPHICS_CELL_SIZE },
        { "ENPTUI", ECLSession.SESSION_ENPTUI },
        { "VTReverseScreen", ECLSession.SESSION_VT_REVERSE_SCREEN },
        { "VTAnswerBackMsg", ECLSession.SESSION_VT_ANS_BACK_MSG },
        { "thaiDisplayMode", "ThaiDisplayMode" },
        { "history", ECLSession.SESSION_HISTORY },
        { "historySize", ECLSession.SESSION_HISTORY_SIZE },
        { "printDestination", ECLSession.SESSION_PRINT_DESTINATION },
        { "printFileName", ECLSession.SESSION_PRINT_FILE_NAME },
        { "separateFiles", ECLSession.SESSION_PRINT_SEPARATE_FILES },
        { "printerName", ECLSession.SESSION_PRINTER_NAME },
        { "SSLCertificatePromptBeforeConnect", ECLSession.SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT },
        { "SSLCertificateSource", ECLSession.SESSION_SSL_CERTIFICATE_SOURCE },
        { "SSLCertificateRemembered", ECLSession.SESSION_SSL_CERTIFICATE_REMEMBERED },
        { "SSLBrowserKeyringAdded", ECLSession.SESSION_SSL_BROWSER_KEYRING_ADDED },
        { "SSLCertificatePrompted", ECLSession.SESSION_SSL_CERTIFICATE_PROMPTED },
        { "SSLCertificateHash", ECLSession.SESSION_SSL_CERTIFICATE_HASH },
        { "keepAlive", ECLSession.SESSION_KEEPALIVE },
        { "negotiateCResolution", ECLSession.SESSION_NEGOTIATE_CRESOLUTION },
        { "NVTLocalEcho", ECLSession.SESSION_NVT_LOCAL_ECHO },
        { "autoSkip", ECLSession.SESSION_AUTO_SKIP },
        { "proxyType", ECLSession.SESSION_PROXY_TYPE },
        { "securityProtocol", ECLSession.SESSION_SECURITY_PROTOCOL },
        { "SSOEnabled", ECLSession.SESSION_SSO_ENABLED },
        { "SSOType", ECLSession.SESSION_SSO_TYPE },
        { "SSOUserIdentityType", ECLSession.SESSION_SSO_USER_IDENTITY_TYPE },
        { "SSOCMServer", ECLSession.SESSION_SSO_CMSERVER },
        { "timeoutNoDataInitialization", ECLSession.SESSION_TIMEOUT_NODATA_AT_INIT },
        { "connectionTimeout", ECLSession.SESSION_CONNECTION_TIMEOUT },
        { "proxyServerName", ECLSession.SESSION_PROXY_SRV_HOST_NAME },
        { "proxyUserID", ECLSession.SESSION_PROXY_SOCKS_USERSID },
        { "proxyUserPassword", ECLSession.SESSION_PROXY_SOCKS_PASSWORD },
        { "proxyAuthenMethod", ECLSession.SESSION_PROXY_AUTHEN_METHOD },
        { "proxyServerPort", ECLSession.SESSION_PROXY_SRV_HOST_PORT },
        { "VTID", ECLSession.SESSION_VT_ID },
        { "timeout", ECLSession.SESSION_TCPIP_SOCKET_TIMEOUT },
        { "userID", ECLSession.SESSION_USERID },
        { "userPassword", ECLSession.SESSION_USER_PASSWORD },
        { "useSSHPublicKeyAuthentication", ECLSession.SESSION_USE_SSH_PUBLIC_KEY_AUTHENTICATION },
        { "keyStoreFilePath", ECLSession.SESSION_KEYSTORE_FILE_PATH },
        { "keyStorePassword", ECLSession.SESSION_KEYSTORE_PASSWORD },
        { "SSHPublicKeyAlias", ECLSession.SESSION_SSH_PUBLIC_KEY_ALIAS },
        { "SSHPublicKeyAliasPassword", ECLSession.SESSION_SSH_PUBLIC_KEY_ALIAS_PASSWORD },
        { "unicodeDataStreamEnabled", ECLSession.SESSION_UNICODE_DATASTREAM },
        { "cursorMovementState", ECLSession.SESSION_CURSOR_MOVEMENT_STATE },
        { "lastHostWithoutTimeout", ECLSession.SESSION_LAST_HOST_WITHOUT_TIMEOUT },
        { "ignoreWellKnownTrustedCAs", ECLSession.SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS },
        { "BIND7FArchitectureViolation", ECLSession.SESSION_BIND7F_ARCHITECTURE_VIOLATION },
        { "hostBackup1", ECLSession.SESSION_HOST_BACKUP1 },
        { "portBackup1", ECLSession.SESSION_HOST_PORT_BACKUP1 },
        { "LUNameBackup1", ECLSession.SESSION_LU_NAME_BACKUP1 },
        { "hostBackup2", ECLSession.SESSION_HOST_BACKUP2 },
        { "portBackup2", ECLSession.SESSION_HOST_PORT_BACKUP2 },
        { "LUNameBackup2", ECLSession.SESSION_LU_NAME_BACKUP2 },
        { "SSLP12FilePath", ECLSession.SESSION_SSL_P12_FILEPATH },
        { "socksV4UserID", ECLSession.SESSION_SOCKS_V4_USERID },
        { "altScreenSize", ECLSession.SESSION_ALTSCREEN_SIZE },
    };

    /** The keys that are GUI functions (the mnemonics of GUIEvent), not keys for the host. */
    private static final Hashtable GUI_FUNCTIONS = new Hashtable();

    static {
        // Scans the public fields of GUIEvent once, when the class loads, so that sendKeys can
        // tell GUI functions from host keys with one table lookup. Each entry maps the lower-cased
        // constant to its original spelling. For example, a constant "[Copy]" is stored under
        // "[copy]", and a key string "[COPY]" then finds "[Copy]". Because of this, any new
        // bracketed String constant added to GUIEvent becomes a GUI function with no change here.
        Field[] f = GUIEvent.class.getFields();
        for (int i = 0; i < f.length; i++) {
            // Only static String fields qualify. Field.get(null) reads static fields only; on an
            // instance field it would throw NullPointerException, which the catch below does not
            // handle.
            if (f[i].getType() == String.class && Modifier.isStatic(f[i].getModifiers())) {
                try {
                    // IllegalAccessException cannot normally happen for public fields, but it is
                    // checked, so it must be caught; the field is then simply skipped.
                    String v = (String) f[i].get(null);
                    // Only values that begin with "[" count, which matches the bracketed mnemonic
                    // form of the key strings. Other String constants, and null ones, stay out of
                    // the table and so still go to the host.
                    if (v != null && v.startsWith("["))
                        GUI_FUNCTIONS.put(v.toLowerCase(), v);
                } catch (IllegalAccessException e) {
                    // not readable
                }
            }
        }
    }

    /**
     * Static, so one call to disableScreenReader changes the setting for every Session in the JVM,
     * including ones created later. Within this class only isScreenReaderDisabled reads it.
     */
    private static boolean screenReaderDisabled = false;

    /**
     * Transient, so a deserialized bean starts with no ECL session, and getECLSession builds a
     * fresh one from the restored properties. Listeners registered on the old session are not
     * carried over.
     */
    private transient ECLSession eclSession;
    /**
     * True while the properties may differ from those the current ECL session was built with.
     * getECLSession honours it only while that session is not connected, so a live connection is
     * never replaced. After deserialization this transient field reads false, but the null
     * eclSession forces a build anyway.
     */
    private transient boolean eclStale = true;
    /**
     * commListeners also serves as the monitor on which startCommunicationWithBlocking waits and
     * which fireCommEvent notifies. It must therefore stay the same object, which is why it is
     * final.
     */
    private final Vector commListeners = new Vector();
    private final Vector psListeners = new Vector();
    private final Vector oiaListeners = new Vector();
    private final Vector guiListeners = new Vector();
    private final Vector transportListeners = new Vector();
    /**
     * Set once by dispose and never cleared; from then on getECLSession refuses to build.
     */
    private boolean disposed;

    public Session() {
        super();
    }

    /**
     * Any PropertyVetoException raised by the superclass while it takes in the given properties
     * propagates to the caller.
     */
    public Session(Properties props) throws PropertyVetoException {
        super(props);
    }

    /**
     * A session whose events come from the parent (for example the Terminal that holds it),
     * sharing the parent's properties.
     */
    public Session(Object parent, Properties props) {
        super(parent, props);
    }

    /**
     * Only the flag is set. No ECL session and no connection exist until the first getECLSession
     * call, which startCommunication and the pass methods make.
     */
    protected void init() {
        // the ECL session is built on first use, from the properties as they are then
        eclStale = true;
    }

    /**
     * Returns a fresh table on each call, so the superclass may change it without affecting other
     * beans.
     */
    protected Properties initDefaults() {
        return defaults();
    }

    public String getTraceName() {
        return "Session";
    }

    /** The default value of every session property. */
    public static Properties defaults() {
        // Each call builds a new table, so callers may change it freely. Every value is a String,
        // because the typed getters parse numbers and booleans from strings. An int property
        // stored here as text, such as "23", is what intProperty later parses.
        Properties p = new Properties();
        p.put("sessionType", "1");
        // The default code page depends on the JVM locale, so two machines can produce different
        // defaults for the same session type "1".
        p.put("codePage", CodePage.getLocaleBasedCodePage("1"));
        p.put("CICSGWCodePage", "037");
        p.put("screenSize", ECLSession.SESSION_PS_SIZE_DEFAULT);
        // Kept as text. getPort also falls back to 23 when this value is missing or does not
        // parse, so the two defaults agree.
        p.put("port", "23");
        p.put("host", "");
        p.put("TNEnhanced", ECLSession.SESSION_TN_ENHANCED_DEFAULT);
        p.put("SLPEnabled", ECLSession.SESSION_SLP_ENABLED_DEFAULT);
        p.put("SLPAS400Name", ECLSession.SESSION_SLP_AS400_NAME_DEFAULT);
        p.put("SLPScope", ECLSession.SESSION_SLP_SCOPE_DEFAULT);
        p.put("SLPThisScopeOnly", ECLSession.SESSION_SLP_THIS_SCOPE_ONLY_DEFAULT);
        p.put("SLPMaxWaitTime", ECLSession.SESSION_SLP_MAX_WAIT_TIME_DEFAULT);
        p.put("LUName", ECLSession.SESSION_LU_NAME_DEFAULT);
        p.put("LUMPort", "80");
        p.put("LUMLicensing", "false");
        p.put("LUMServer", "");
        p.put("serviceMgrHost", "");
        p.put("workstationID", "");
        p.put("sessionName", "");
        p.put("sessionID", "");
        p.put("SSL", ECLSession.SESSION_SSL_DEFAULT);
        p.put("SSLTelnetNegotiated", ECLSession.SESSION_SSL_TELNET_NEGOTIATED_DEFAULT);
        p.put("SSLServerAuthentication", ECLSession.SESSION_SSL_SERVER_AUTHENTICATION_DEFAULT);
        p.put("SSLCertificateProvided", ECLSession.SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT);
        p.put("SSLCertificateURL", ECLSession.SESSION_SSL_CERTIFICATE_URL_DEFAULT);
        p.put("SSLCertificateName", ECLSession.SESSION_SSL_CERTIFICATE_NAME_DEFAULT);
        p.put("SSLCertificatePromptHowOften", ECLSession.SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN_DEFAULT);
        p.put("numericFieldLock", "false");
        p.put("autoConnect", ECLSession.SESSION_AUTOCONNECT_DEFAULT);
        p.put("autoReconnect", ECLSession.SESSION_AUTORECONNECT_DEFAULT);
        p.put("VTTerminalType", ECLSession.SESSION_VT_TERMINAL_TYPE_DEFAULT);
        p.put("VTNewLine", ECLSession.SESSION_VT_NEW_LINE_DEFAULT);
        p.put("VTBackspace", ECLSession.SESSION_VT_BACKSPACE_DEFAULT);
        p.put("VTLocalEcho", ECLSession.SESSION_VT_LOCAL_ECHO_DEFAULT);
        p.put("VTCursor", ECLSession.SESSION_VT_CURSOR_DEFAULT);
        p.put("VTKeypad", ECLSession.SESSION_VT_KEYPAD_DEFAULT);
        p.put("VTAutowrap", ECLSession.SESSION_VT_AUTOWRAP_DEFAULT);
        p.put("CICSServerName", "");
        p.put("numeralShape", "NOMINAL");
        p.put("textType", "VISUAL");
        p.put("textOrientation", "LEFTTORIGHT");
        p.put("SSLCertificatePassword", ECLSession.SESSION_SSL_CERTIFICATE_PASSWORD_DEFAULT);
        p.put("hostGraphics", "false");
        // The graphics cell size defaults to the ECL automatic value rather than a fixed size.
        p.put("graphicsCellSize", ECLSession.SESSION_PS_CELL_AUTO_STR);
        p.put("ENPTUI", "false");
        p.put("VTReverseScreen", "false");
        p.put("VTAnswerBackMsg", ECLSession.SESSION_VT_ANS_BACK_MSG_DEFAULT);
        p.put("thaiDisplayMode", "1");
        p.put("numeralShapeDisp", "NOMINAL");
        p.put("textTypeDisp", "LOGICAL_DISP");
        p.put("BIDIMode", "BIDIMODEON");
        p.put("cursorDirection", "CURSOR_LEFTTORIGHT");
        p.put("symmetricSwapEnabled", "true");
        p.put("numericSwapEnabled", "true");
        p.put("history", ECLSession.SESSION_HISTORY_DEFAULT);
        p.put("historySize", ECLSession.SESSION_HISTORY_SIZE_DEFAULT);
        p.put("printDestination", "false");
        p.put("printFileName", "");
        p.put("separateFiles", "false");
        p.put("printerName", "");
        p.put("pasteFieldWrap", "false");
        p.put("pasteLineWrap", "false");
        p.put("pasteToTrimmedArea", "false");
        p.put("pasteStopAtProtectedLine", "false");
        // The tab option default is the spaces mode, with one space per tab given by
        // pasteTabSpaces below; pasteTabColumns is the column step for the columns mode.
        p.put("pasteTabOptions", ECLSession.SESSION_PASTE_TAB_OPTIONS_SPACES_STR);
        p.put("pasteTabColumns", "8");
        p.put("pasteTabSpaces", "1");
        p.put("copyOnlyIfTrimmed", "false");
        p.put("trimRectSizingHandles", "true");
        p.put("trimRectRemainAfterEdit", "false");
        p.put("SSLCertificatePromptBeforeConnect", ECLSession.SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_DEFAULT);
        p.put("SSLCertificateSource", ECLSession.SESSION_SSL_CERTIFICATE_SOURCE_DEFAULT);
        p.put("SSLCertificateRemembered", ECLSession.SESSION_SSL_CERTIFICATE_REMEMBERED_DEFAULT);
        p.put("SSLBrowserKeyringAdded", ECLSession.SESSION_SSL_BROWSER_KEYRING_ADDED_DEFAULT);
        p.put("SSLCertificatePrompted", ECLSession.SESSION_SSL_CERTIFICATE_PROMPTED_DEFAULT);
        p.put("SSLCertificateHash", ECLSession.SESSION_SSL_CERTIFICATE_HASH_DEFAULT);
        p.put("keepAlive", ECLSession.SESSION_KEEPALIVE_DEFAULT);
        p.put("negotiateCResolution", ECLSession.SESSION_NEGOTIATE_CRESOLUTION_DEFAULT);
        p.put("NVTLocalEcho", ECLSession.SESSION_NVT_LOCAL_ECHO_DEFAULT);
        p.put("pasteWordBreak", "true");
        p.put("copyAltSignLocation", "false");
        p.put("autoSkip", ECLSession.SESSION_AUTO_SKIP_DEFAULT);
        p.put("insertOffOnAIDKEY", "false");
        p.put("proxyType", ECLSession.SESSION_PROXY_BROWSER_DEFAULT);
        p.put("securityProtocol", ECLSession.SESSION_USE_PROTOCOL_DEFAULT);
        p.put("SSOEnabled", ECLSession.SESSION_SSO_ENABLED_DEFAULT);
        p.put("SSOType", ECLSession.SESSION_SSO_TYPE_DEFAULT);
        p.put("SSOUserIdentityType", ECLSession.SESSION_SSO_USER_IDENTITY_TYPE_DEFAULT);
        p.put("SSOCMServer", ECLSession.SESSION_SSO_CMSERVER_DEFAULT);
        p.put("timeoutNoDataInitialization", ECLSession.SESSION_TIMEOUT_NODATA_AT_INIT_DEFAULT);
        p.put("connectionTimeout", ECLSession.SESSION_CONNECTION_TIMEOUT_DEFAULT);
        p.put("proxyServerName", "");
        p.put("proxyUserID", "");
        p.put("proxyUserPassword", "");
        p.put("proxyAuthenMethod", ECLSession.SESSION_PROXY_AUTHEN_NONE);
        p.put("proxyServerPort", ECLSession.SESSION_SOCKS_PROXY_PORT_DEFAULT);
        p.put("VTID", ECLSession.SESSION_VT_ID_DEFAULT);
        p.put("timeout", ECLSession.SESSION_TCPIP_SOCKET_TIMEOUT_DEFAULT);
        p.put("allocateSpaceForLamAlef", "LAMALEFON");
        p.put("roundTrip", "ROUND_TRIP_ON");
        p.put("smartOrdering", "SMART_ORDERING_OFF");
        p.put("entryAssist_DOCmode", "false");
        // Entry assist covers columns 1 to 80, rings its bell at column 75, and uses a tab stop
        // every 8 columns; the explicit tabstops list starts empty.
        p.put("entryAssist_startCol", "1");
        p.put("entryAssist_endCol", "80");
        p.put("entryAssist_bell", "false");
        p.put("entryAssist_bellCol", "75");
        p.put("entryAssist_tabstop", "8");
        p.put("entryAssist_tabstops", "");
        p.put("entryAssist_DOCwordWrap", "false");
        p.put("userID", ECLSession.SESSION_USERID_DEFAULT);
        p.put("userPassword", ECLSession.SESSION_USER_PASSWORD_DEFAULT);
        p.put("useSSHPublicKeyAuthentication", ECLSession.SESSION_USE_SSH_PUBLIC_KEY_AUTHENTICATION_DEFAULT);
        p.put("keyStoreFilePath", ECLSession.SESSION_KEYSTORE_FILE_PATH_DEFAULT);
        p.put("keyStorePassword", ECLSession.SESSION_KEYSTORE_PASSWORD_DEFAULT);
        p.put("SSHPublicKeyAlias", ECLSession.SESSION_SSH_PUBLIC_KEY_ALIAS_DEFAULT);
        p.put("SSHPublicKeyAliasPassword", ECLSession.SESSION_SSH_PUBLIC_KEY_ALIAS_PASSWORD_DEFAULT);
        p.put("unicodeDataStreamEnabled", "false");
        p.put("RTLUnicodeOverride", "RTLUNICODEOFF");
        p.put("APLKeyboard", "false");
        p.put("cursorMovementState", ECLSession.SESSION_CURSOR_MOVEMENT_STATE_DEFAULT);
        p.put("lastHostWithoutTimeout", ECLSession.SESSION_LAST_HOST_WITHOUT_TIMEOUT_DEFAULT);
        p.put("notifyPSEventsOnOIAUnlockOnly", "false");
        p.put("ignoreWellKnownTrustedCAs", ECLSession.SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS_DEFAULT);
        p.put("showTextAttributesEnabled", "false");
        p.put("BIND7FArchitectureViolation", ECLSession.SESSION_BIND7F_ARCHITECTURE_VIOLATION_DEFAULT);
        p.put("hostBackup1", "");
        // The backup ports default to "23" here. Their getters fall back to 0 rather than 23 when
        // the value does not parse.
        p.put("portBackup1", "23");
        p.put("LUNameBackup1", "");
        p.put("hostBackup2", "");
        p.put("portBackup2", "23");
        p.put("LUNameBackup2", "");
        p.put("SSLP12FilePath", "");
        p.put("socksV4UserID", "");
        p.put("VTPDTName", "");
        p.put("VTPrintConvert", "false");
        // An empty alternate size holds no 'x', so getAltScreenRowSize and getAltScreenColSize
        // both give 0.
        p.put("altScreenSize", "");
        return p;
    }

    //------------------------------------------------------------------ lists of values

    private static Enumeration enumOf(String[] values) {
        // A new Vector is built on every call, so each returned Enumeration can be used once and
        // is not tied to any shared list.
        Vector v = new Vector(values.length);
        for (int i = 0; i < values.length; i++)
            v.addElement(values[i]);
        return v.elements();
    }

    /**
     * Builds a new table on each call. A later pair with the same key replaces an earlier one, and
     * a null key or value would throw NullPointerException, since Properties is a Hashtable.
     */
    private static Properties mapOf(String[][] pairs) {
        Properties p = new Properties();
        for (int i = 0; i < pairs.length; i++)
            p.put(pairs[i][0], pairs[i][1]);
        return p;
    }

    /** The session types: 1 3270, 2 5250, 3 VT, 4 CICS gateway, 5 3270 printer, 6 5250 printer. */
    public static Enumeration listSessionTypes() {
        // These six codes are the values setSessionType accepts, in this order.
        return enumOf(new String[] { ECLSession.SESSION_TYPE_3270_STR, ECLSession.SESSION_TYPE_5250_STR,
            ECLSession.SESSION_TYPE_VT_STR, ECLSession.SESSION_TYPE_CICS_STR,
            ECLSession.SESSION_TYPE_3270_PRT_STR, ECLSession.SESSION_TYPE_5250_PRT_STR });
    }

    /** The host code pages of a session type. */
    public static Enumeration listCodePages(String sessionType) {
        // The values of the code-page table are enumerated, not its keys. Printer types are first
        // mapped to their display type, so a 3270 printer lists the 3270 code pages.
        return CodePage.codePagesMap(hostType(sessionType)).elements();
    }

    /** The host code pages of a session type by their message keys. */
    public static Properties listCodePagesNLS(String sessionType) {
        // Returns the same table whose values listCodePages enumerates, keys included, so a caller
        // can show a key beside each code page.
        return CodePage.codePagesMap(hostType(sessionType));
    }

    /** The code pages of the CICS gateway. */
    public static Enumeration listCICSGWCodePages() {
        // Passes the literal "4" straight to CodePage without going through hostType, so the
        // gateway list does not follow the session type.
        return CodePage.codePagesMap("4").elements();
    }

    // printer sessions use the code pages of their display sessions
    private static String hostType(String sessionType) {
        // Maps the 3270 printer type to the 3270 type and the 5250 printer type to the 5250 type.
        // Every other value, including null, is returned unchanged, because equals is called on
        // the constant and not on the argument.
        if (ECLSession.SESSION_TYPE_3270_PRT_STR.equals(sessionType))
            return ECLSession.SESSION_TYPE_3270_STR;
        if (ECLSession.SESSION_TYPE_5250_PRT_STR.equals(sessionType))
            return ECLSession.SESSION_TYPE_5250_STR;
        return sessionType;
    }

    /**
     * Each row pairs a "rowsxcolumns" label with the ECL size code; sizesOf picks one of the three
     * tables by session type.
     */
    private static final String[][] SIZES_3270 = {
        { "24x80", ECLSession.SESSION_PS_24X80_STR }, { "32x80", ECLSession.SESSION_PS_32X80_STR },
        { "43x80", ECLSession.SESSION_PS_43X80_STR }, { "27x132", ECLSession.SESSION_PS_27X132_STR } };
    private static final String[][] SIZES_5250 = {
        { "24x80", ECLSession.SESSION_PS_24X80_STR }, { "27x132", ECLSession.SESSION_PS_27X132_STR } };
    private static final String[][] SIZES_VT = {
        { "24x80", ECLSession.SESSION_PS_24X80_STR }, { "24x132", ECLSession.SESSION_PS_24X132_STR },
        { "25x80", ECLSession.SESSION_PS_25X80_STR }, { "25x132", ECLSession.SESSION_PS_25X132_STR },
        { "36x80", ECLSession.SESSION_PS_36X80_STR }, { "36x132", ECLSession.SESSION_PS_36X132_STR },
        { "48x80", ECLSession.SESSION_PS_48X80_STR }, { "48x132", ECLSession.SESSION_PS_48X132_STR },
        { "72x80", ECLSession.SESSION_PS_72X80_STR }, { "72x132", ECLSession.SESSION_PS_72X132_STR },
        { "144x80", ECLSession.SESSION_PS_144X80_STR }, { "144x132", ECLSession.SESSION_PS_144X132_STR } };

    /**
     * Types other than 5250 and VT, including CICS, the 3270 printer and null, get the 3270 sizes.
     * A 5250 printer goes through hostType first, so it gets SIZES_5250.
     */
    private static String[][] sizesOf(String sessionType) {
        String t = hostType(sessionType);
        if (ECLSession.SESSION_TYPE_5250_STR.equals(t))
            return SIZES_5250;
        if (ECLSession.SESSION_TYPE_VT_STR.equals(t))
            return SIZES_VT;
        return SIZES_3270;
    }

    /** The screen size codes of a session type. */
    public static Enumeration listScreenSizes(String sessionType) {
        // Keeps only the second column, so for a 5250 session the result holds exactly two codes,
        // for 24x80 and 27x132, in table order.
        String[][] s = sizesOf(sessionType);
        String[] v = new String[s.length];
        for (int i = 0; i < s.length; i++)
            v[i] = s[i][1];
        return enumOf(v);
    }

    /** The screen sizes of a session type: "rowsxcolumns" to size code. */
    public static Properties listScreenSizesNLS(String sessionType) {
        // Builds a new label-to-code table each call; for a VT session it holds twelve entries,
        // such as "48x132" mapped to its code.
        return mapOf(sizesOf(sessionType));
    }

    public static Properties screenSizesMap(String sessionType) {
        // Gives the same content as listScreenSizesNLS, as a separate new table.
        return mapOf(sizesOf(sessionType));
    }

    /**
     * The first column holds message keys for display; the second holds the ECL terminal type
     * values that setVTTerminalType accepts.
     */
    private static final String[][] VT_TERMINAL_TYPES = {
        { "KEY_VT420_7", ECLSession.SESSION_VT_TERMINAL_TYPE_VT420_7 },
        { "KEY_VT420_8", ECLSession.SESSION_VT_TERMINAL_TYPE_VT420_8 },
        { "KEY_VT100", ECLSession.SESSION_VT_TERMINAL_TYPE_VT100 },
        { "KEY_VT52", ECLSession.SESSION_VT_TERMINAL_TYPE_VT52 } };

    public static Enumeration listVTTerminalTypes() {
        // Lists the same four codes as VT_TERMINAL_TYPES, in the same order.
        return enumOf(new String[] { ECLSession.SESSION_VT_TERMINAL_TYPE_VT420_7,
            ECLSession.SESSION_VT_TERMINAL_TYPE_VT420_8, ECLSession.SESSION_VT_TERMINAL_TYPE_VT100,
            ECLSession.SESSION_VT_TERMINAL_TYPE_VT52 });
    }

    public static Properties listVTTerminalTypesNLS() {
        return mapOf(VT_TERMINAL_TYPES);
    }

    public static Properties VTTerminalTypesMap() {
        return mapOf(VT_TERMINAL_TYPES);
    }

    /** The VT terminal ids the session can answer with, in order. */
    public static Vector VTIDsAsSortedVector() {
        // Builds a new Vector on each call, so callers may change it. Its order is the order
        // written below, from VT100 to VT420, and setVTID checks values against this list.
        Vector v = new Vector();
        String[] ids = { ECLSession.SESSION_VT_ID_VT100, ECLSession.SESSION_VT_ID_VT101,
            ECLSession.SESSION_VT_ID_VT102, ECLSession.SESSION_VT_ID_VT220, ECLSession.SESSION_VT_ID_VT320,
            ECLSession.SESSION_VT_ID_VT420 };
        for (int i = 0; i < ids.length; i++)
            v.addElement(ids[i]);
        return v;
    }

    /**
     * An instance method that gives the same values as the static VTIDsAsSortedVector.
     */
    public Enumeration listVTIDs() {
        return VTIDsAsSortedVector().elements();
    }

    private static Enumeration listHistorySizeValues() {
        // The six history buffer sizes, from 16 to 512, that setHistorySize accepts.
        return enumOf(new String[] { ECLSession.SESSION_HISTORY_SIZE_16, ECLSession.SESSION_HISTORY_SIZE_32,
            ECLSession.SESSION_HISTORY_SIZE_64, ECLSession.SESSION_HISTORY_SIZE_128,
            ECLSession.SESSION_HISTORY_SIZE_256, ECLSession.SESSION_HISTORY_SIZE_512 });
    }

    public Enumeration listHistorySizes() {
        return listHistorySizeValues();
    }

    /** The history sizes of a session type (the same for every type). */
    public Enumeration listHistorySizes(String sessionType) {
        // The session type is ignored, so every type gets the same six sizes.
        return listHistorySizeValues();
    }

    public static Enumeration listNumeralShapes() {
        // Values that setNumeralShape accepts; setNumeralShapeDisp accepts the same values through
        // listNumeralShapesDisp.
        return enumOf(new String[] { "NOMINAL", "NATIONAL", "CONTEXTUAL" });
    }

    public static Properties numeralShapesMap() {
        // Each key maps to itself, so a caller that looks up a label gets the stored value back
        // unchanged.
        return mapOf(new String[][] { { "NOMINAL", "NOMINAL" }, { "NATIONAL", "NATIONAL" }, { "CONTEXTUAL", "CONTEXTUAL" } });
    }

    public static Enumeration listNumeralShapesDisp() {
        return listNumeralShapes();
    }

    public static Properties numeralShapesDispMap() {
        return numeralShapesMap();
    }

    public static Enumeration listTextTypes() {
        return enumOf(new String[] { "VISUAL", "LOGICAL" });
    }

    public static Enumeration listTextTypesDisp() {
        // The display text types carry a _DISP suffix, so they differ from the listTextTypes
        // values even where the meaning matches.
        return enumOf(new String[] { "VISUAL_DISP", "LOGICAL_DISP" });
    }

    public static Enumeration listTextOrientations() {
        return enumOf(new String[] { "LEFTTORIGHT", "RIGHTTOLEFT" });
    }

    public static Enumeration listRoundTripModes() {
        return enumOf(new String[] { "ROUND_TRIP_ON", "ROUND_TRIP_OFF" });
    }

    public static Enumeration listBIDIModes() {
        return enumOf(new String[] { "BIDIMODEON", "BIDIMODEOFF" });
    }

    public static Enumeration listCursorDirections() {
        return enumOf(new String[] { "CURSOR_LEFTTORIGHT", "CURSOR_RIGHTTOLEFT" });
    }

    public static Enumeration listPasteTabOptions() {
        return enumOf(new String[] { ECLSession.SESSION_PASTE_TAB_OPTIONS_COLUMNS_STR,
            ECLSession.SESSION_PASTE_TAB_OPTIONS_SPACES_STR, ECLSession.SESSION_PASTE_TAB_OPTIONS_FIELDWRAP_STR });
    }

    /** The Thai display modes 1 to 5. */
    public static Enumeration listThaiDisplayModes() {
        // Textual values "1" to "5". setThaiDisplayMode takes an int and stores it through
        // setIntegerProperty without consulting this list.
        return enumOf(new String[] { "1", "2", "3", "4", "5" });
    }

    public static Properties ThaiDisplayModesMap() {
        // Keys are message keys; values are the mode numbers as text.
        return mapOf(new String[][] { { "KEY_THAI_DISPLAY_MODE_1", "1" }, { "KEY_THAI_DISPLAY_MODE_2", "2" },
            { "KEY_THAI_DISPLAY_MODE_3", "3" }, { "KEY_THAI_DISPLAY_MODE_4", "4" }, { "KEY_THAI_DISPLAY_MODE_5", "5" } });
    }

    /**
     * Whether the name is a valid 5250 workstation id: 1 to 10 characters, the first a letter or
     * one of @ # $, the others letters, digits or @ # $ _.
     */
    public static boolean isValidWorkstationID(String id) {
        // Null, empty, and anything longer than 10 characters are rejected before any character is
        // examined.
        if (id == null || id.length() < 1 || id.length() > 10)
            return false;
        for (int i = 0; i < id.length(); i++) {
            // Upper-casing lets lower-case letters pass the A to Z check. A non-ASCII letter such
            // as 'é' becomes 'É', which lies outside A to Z, and is rejected.
            char c = Character.toUpperCase(id.charAt(i));
            boolean letter = (c >= 'A' && c <= 'Z') || c == '@' || c == '#' || c == '$';
            // Digits and underscore are allowed only after the first position. For example,
            // "ws_01" passes every character, while "1ABC" fails at index 0 and "A-B" fails at the
            // '-'.
            boolean ok = letter || (i > 0 && ((c >= '0' && c <= '9') || c == '_'));
            if (!ok)
                return false;
        }
        return true;
    }

    /** Turns the screen reader support of all sessions off (true) or on again. */
    public static void disableScreenReader(boolean disable) {
        // Affects all Session instances at once, because the field is static.
        screenReaderDisabled = disable;
    }

    public static boolean isScreenReaderDisabled() {
        return screenReaderDisabled;
    }

    //------------------------------------------------------------------ properties

    private int intProperty(String name, int dflt) {
        // Returns dflt both when the property is missing and when it is not a whole number. For
        // example, " 8080 " parses to 8080 after trimming, while "abc" or "8.5" gives dflt.
        String v = getProperty(name);
        if (v == null)
            return dflt;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            return dflt;
        }
    }

    /**
     * part 0 takes the text before the first 'x' and part 1 the text after it. For example,
     * "27x132" gives 27 and 132. A missing value, no 'x', or a side that does not parse gives 0,
     * so "27x" gives 27 for rows and 0 for columns.
     */
    private int altScreenPart(int part) {
        String s = getProperty("altScreenSize");
        if (s == null)
            return 0;
        // The search is lower-cased so that "27X132" also splits; the substrings are then taken
        // from the original string.
        int x = s.toLowerCase().indexOf('x');
        if (x < 0)
            return 0;
        try {
            return Integer.parseInt((part == 0 ? s.substring(0, x) : s.substring(x + 1)).trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** A connection setting changed: the ECL session is built again before the next connect. */
    private void connectionChanged(String name) {
        // Marks the ECL session stale only when none exists or it is not connected. A setting
        // changed during a connection leaves the flag as it is, so the running session keeps the
        // settings it was built with. Every setter calls this, including the ones for display and
        // paste options.
        if (eclSession == null || !eclSession.IsCommStarted())
            eclStale = true;
    }

    public String getSessionType() {
        return getProperty("sessionType");
    }

    public void setSessionType(String v) throws PropertyVetoException {
        // The allowed values come from listSessionTypes. If the set throws, the exception skips
        // connectionChanged and the ECL session is not marked stale.
        setEnumProperty("sessionType", v, listSessionTypes());
        connectionChanged("sessionType");
    }

    public String getCodePage() {
        return getProperty("codePage");
    }

    public void setCodePage(String v) throws PropertyVetoException {
        // The allowed code pages depend on the session type stored at this moment, so when both
        // are changed, set the session type first.
        setEnumProperty("codePage", v, listCodePages(getSessionType()), true);
        connectionChanged("codePage");
    }

    public String getCICSGWCodePage() {
        return getProperty("CICSGWCodePage");
    }

    public void setCICSGWCodePage(String v) throws PropertyVetoException {
        // Null is stored as an empty string; every String setter in this class follows the same
        // rule, so getters for these properties do not return null because of a null set.
        setProperty("CICSGWCodePage", v == null ? "" : v);
        connectionChanged("CICSGWCodePage");
    }

    public String getScreenSize() {
        return getProperty("screenSize");
    }

    public void setScreenSize(String v) throws PropertyVetoException {
        // Like setCodePage, the allowed sizes follow the current session type; a 24x132 code is
        // accepted only once the type is VT.
        setEnumProperty("screenSize", v, listScreenSizes(getSessionType()));
        connectionChanged("screenSize");
    }

    public int getPort() {
        // Falls back to 23, unlike the other int getters, which fall back to 0.
        return intProperty("port", 23);
    }

    public void setPort(int v) throws PropertyVetoException {
        // Only 0 to 65535 pass. For example, 70000 or -1 raises a veto whose event carries the old
        // text value and the rejected number, and the stored port stays unchanged.
        if (v < 0 || v > 65535)
            throw new PropertyVetoException("port " + v, new java.beans.PropertyChangeEvent(this, "port", getProperty("port"), String.valueOf(v)));
        setIntegerProperty("port", v);
        connectionChanged("port");
    }

    public String getHost() {
        return getProperty("host");
    }

    public void setHost(String v) throws PropertyVetoException {
        // Changing the host while not connected makes the next getECLSession build a session for
        // the new host; startCommunicationWithBlocking with a host list relies on this.
        setProperty("host", v == null ? "" : v);
        connectionChanged("host");
    }

    public boolean isTNEnhanced() {
        return getBooleanProperty("TNEnhanced");
    }

    public void setTNEnhanced(boolean v) throws PropertyVetoException {
        setBooleanProperty("TNEnhanced", v);
        connectionChanged("TNEnhanced");
    }

    public boolean isSLPEnabled() {
        return getBooleanProperty("SLPEnabled");
    }

    public void setSLPEnabled(boolean v) throws PropertyVetoException {
        setBooleanProperty("SLPEnabled", v);
        connectionChanged("SLPEnabled");
    }

    public String getSLPAS400Name() {
        return getProperty("SLPAS400Name");
    }

    public void setSLPAS400Name(String v) throws PropertyVetoException {
        setProperty("SLPAS400Name", v == null ? "" : v);
        connectionChanged("SLPAS400Name");
    }

    public String getSLPScope() {
        return getProperty("SLPScope");
    }

    public void setSLPScope(String v) throws PropertyVetoException {
        setProperty("SLPScope", v == null ? "" : v);
        connectionChanged("SLPScope");
    }

    public boolean isSLPThisScopeOnly() {
        return getBooleanProperty("SLPThisScopeOnly");
    }

    public void setSLPThisScopeOnly(boolean v) throws PropertyVetoException {
        setBooleanProperty("SLPThisScopeOnly", v);
        connectionChanged("SLPThisScopeOnly");
    }

    public int getSLPMaxWaitTime() {
        return intProperty("SLPMaxWaitTime", 0);
    }

    public void setSLPMaxWaitTime(int v) throws PropertyVetoException {
        // Any int is stored; there is no range check, unlike setPort.
        setIntegerProperty("SLPMaxWaitTime", v);
        connectionChanged("SLPMaxWaitTime");
    }

    public String getLUName() {
        return getProperty("LUName");
    }

    public void setLUName(String v) throws PropertyVetoException {
        setProperty("LUName", v == null ? "" : v);
        connectionChanged("LUName");
    }

    public int getLUMPort() {
        return intProperty("LUMPort", 0);
    }

    public void setLUMPort(int v) throws PropertyVetoException {
        setIntegerProperty("LUMPort", v);
        connectionChanged("LUMPort");
    }

    public String getLUMLicensing() {
        return getProperty("LUMLicensing");
    }

    public void setLUMLicensing(String v) throws PropertyVetoException {
        setProperty("LUMLicensing", v == null ? "" : v);
        connectionChanged("LUMLicensing");
    }

    public String getLUMServer() {
        return getProperty("LUMServer");
    }

    public void setLUMServer(String v) throws PropertyVetoException {
        setProperty("LUMServer", v == null ? "" : v);
        connectionChanged("LUMServer");
    }

    public String getServiceMgrHost() {
        return getProperty("serviceMgrHost");
    }

    public void setServiceMgrHost(String v) throws PropertyVetoException {
        setProperty("serviceMgrHost", v == null ? "" : v);
        connectionChanged("serviceMgrHost");
    }

    public String getWorkstationID() {
        return getProperty("workstationID");
    }

    public void setWorkstationID(String v) throws PropertyVetoException {
        setProperty("workstationID", v == null ? "" : v);
        connectionChanged("workstationID");
    }

    public String getSessionName() {
        return getProperty("sessionName");
    }

    public void setSessionName(String v) throws PropertyVetoException {
        setProperty("sessionName", v == null ? "" : v);
        connectionChanged("sessionName");
    }

    public String getSessionID() {
        return getProperty("sessionID");
    }

    public void setSessionID(String v) throws PropertyVetoException {
        setProperty("sessionID", v == null ? "" : v);
        connectionChanged("sessionID");
    }

    public boolean isSSL() {
        return getBooleanProperty("SSL");
    }

    public void setSSL(boolean v) throws PropertyVetoException {
        setBooleanProperty("SSL", v);
        connectionChanged("SSL");
    }

    public boolean isSSLTelnetNegotiated() {
        return getBooleanProperty("SSLTelnetNegotiated");
    }

    public void setSSLTelnetNegotiated(boolean v) throws PropertyVetoException {
        setBooleanProperty("SSLTelnetNegotiated", v);
        connectionChanged("SSLTelnetNegotiated");
    }

    public boolean isSSLServerAuthentication() {
        return getBooleanProperty("SSLServerAuthentication");
    }

    public void setSSLServerAuthentication(boolean v) throws PropertyVetoException {
        setBooleanProperty("SSLServerAuthentication", v);
        connectionChanged("SSLServerAuthentication");
    }

    public boolean isSSLCertificateProvided() {
        return getBooleanProperty("SSLCertificateProvided");
    }

    public void setSSLCertificateProvided(boolean v) throws PropertyVetoException {
        setBooleanProperty("SSLCertificateProvided", v);
        connectionChanged("SSLCertificateProvided");
    }

    public String getSSLCertificateURL() {
        return getProperty("SSLCertificateURL");
    }

    public void setSSLCertificateURL(String v) throws PropertyVetoException {
        setProperty("SSLCertificateURL", v == null ? "" : v);
        connectionChanged("SSLCertificateURL");
    }

    public String getSSLCertificateName() {
        return getProperty("SSLCertificateName");
    }

    public void setSSLCertificateName(String v) throws PropertyVetoException {
        setProperty("SSLCertificateName", v == null ? "" : v);
        connectionChanged("SSLCertificateName");
    }

    public String getSSLCertificatePromptHowOften() {
        return getProperty("SSLCertificatePromptHowOften");
    }

    public void setSSLCertificatePromptHowOften(String v) throws PropertyVetoException {
        setProperty("SSLCertificatePromptHowOften", v == null ? "" : v);
        connectionChanged("SSLCertificatePromptHowOften");
    }

    public boolean isNumericFieldLock() {
        return getBooleanProperty("numericFieldLock");
    }

    public void setNumericFieldLock(boolean v) throws PropertyVetoException {
        setBooleanProperty("numericFieldLock", v);
        connectionChanged("numericFieldLock");
    }

    public boolean isAutoConnect() {
        return getBooleanProperty("autoConnect");
    }

    public void setAutoConnect(boolean v) throws PropertyVetoException {
        setBooleanProperty("autoConnect", v);
        connectionChanged("autoConnect");
    }

    public boolean isAutoReconnect() {
        return getBooleanProperty("autoReconnect");
    }

    public void setAutoReconnect(boolean v) throws PropertyVetoException {
        setBooleanProperty("autoReconnect", v);
        connectionChanged("autoReconnect");
    }

    public String getVTTerminalType() {
        return getProperty("VTTerminalType");
    }

    public void setVTTerminalType(String v) throws PropertyVetoException {
        // The value must be one of the four codes of listVTTerminalTypes, not one of the message
        // keys of VT_TERMINAL_TYPES.
        setEnumProperty("VTTerminalType", v, listVTTerminalTypes());
        connectionChanged("VTTerminalType");
    }

    public boolean isVTNewLine() {
        return getBooleanProperty("VTNewLine");
    }

    public void setVTNewLine(boolean v) throws PropertyVetoException {
        setBooleanProperty("VTNewLine", v);
        connectionChanged("VTNewLine");
    }

    public boolean isVTBackspace() {
        return getBooleanProperty("VTBackspace");
    }

    public void setVTBackspace(boolean v) throws PropertyVetoException {
        setBooleanProperty("VTBackspace", v);
        connectionChanged("VTBackspace");
    }

    public boolean isVTLocalEcho() {
        return getBooleanProperty("VTLocalEcho");
    }

    public void setVTLocalEcho(boolean v) throws PropertyVetoException {
        setBooleanProperty("VTLocalEcho", v);
        connectionChanged("VTLocalEcho");
    }

    public boolean isVTCursor() {
        return getBooleanProperty("VTCursor");
    }

    public void setVTCursor(boolean v) throws PropertyVetoException {
        setBooleanProperty("VTCursor", v);
        connectionChanged("VTCursor");
    }

    public boolean isVTKeypad() {
        return getBooleanProperty("VTKeypad");
    }

    public void setVTKeypad(boolean v) throws PropertyVetoException {
        setBooleanProperty("VTKeypad", v);
        connectionChanged("VTKeypad");
    }

    public boolean isVTAutowrap() {
        return getBooleanProperty("VTAutowrap");
    }

    public void setVTAutowrap(boolean v) throws PropertyVetoException {
        setBooleanProperty("VTAutowrap", v);
        connectionChanged("VTAutowrap");
    }

    public String getCICSServerName() {
        return getProperty("CICSServerName");
    }

    public void setCICSServerName(String v) throws PropertyVetoException {
        setProperty("CICSServerName", v == null ? "" : v);
        connectionChanged("CICSServerName");
    }

    public String getNumeralShape() {
        return getProperty("numeralShape");
    }

    public void setNumeralShape(String v) throws PropertyVetoException {
        // setNumeralShape and setNumeralShapeDisp validate against the same three values but store
        // them under separate properties.
        setEnumProperty("numeralShape", v, listNumeralShapes());
        connectionChanged("numeralShape");
    }

    public String getTextType() {
        return getProperty("textType");
    }

    public void setTextType(String v) throws PropertyVetoException {
        setEnumProperty("textType", v, listTextTypes());
        connectionChanged("textType");
    }

    public String getTextOrientation() {
        return getProperty("textOrientation");
    }

    public void setTextOrientation(String v) throws PropertyVetoException {
        setEnumProperty("textOrientation", v, listTextOrientations());
        connectionChanged("textOrientation");
    }

    public String getSSLCertificatePassword() {
        return getProperty("SSLCertificatePassword");
    }

    public void setSSLCertificatePassword(String v) throws PropertyVetoException {
        setProperty("SSLCertificatePassword", v == null ? "" : v);
        connectionChanged("SSLCertificatePassword");
    }

    public boolean isHostGraphics() {
        return getBooleanProperty("hostGraphics");
    }

    public void setHostGraphics(boolean v) throws PropertyVetoException {
        setBooleanProperty("hostGraphics", v);
        connectionChanged("hostGraphics");
    }

    public String getGraphicsCellSize() {
        return getProperty("graphicsCellSize");
    }

    public void setGraphicsCellSize(String v) throws PropertyVetoException {
        setProperty("graphicsCellSize", v == null ? "" : v);
        connectionChanged("graphicsCellSize");
    }

    public boolean isENPTUI() {
        return getBooleanProperty("ENPTUI");
    }

    public void setENPTUI(boolean v) throws PropertyVetoException {
        setBooleanProperty("ENPTUI", v);
        connectionChanged("ENPTUI");
    }

    public boolean isVTReverseScreen() {
        return getBooleanProperty("VTReverseScreen");
    }

    public void setVTReverseScreen(boolean v) throws PropertyVetoException {
        setBooleanProperty("VTReverseScreen", v);
        connectionChanged("VTReverseScreen");
    }

    public String getVTAnswerBackMsg() {
        return getProperty("VTAnswerBackMsg");
    }

    public void setVTAnswerBackMsg(String v) throws PropertyVetoException {
        setProperty("VTAnswerBackMsg", v == null ? "" : v);
        connectionChanged("VTAnswerBackMsg");
    }

    public int getThaiDisplayMode() {
        // Stored as text ("1" by default) and parsed here; an unparseable value gives 0.
        // eclProperties forwards it under "ThaiDisplayMode".
        return intProperty("thaiDisplayMode", 0);
    }

    public void setThaiDisplayMode(int v) throws PropertyVetoException {
        setIntegerProperty("thaiDisplayMode", v);
        connectionChanged("thaiDisplayMode");
    }

    public String getNumeralShapeDisp() {
        return getProperty("numeralShapeDisp");
    }

    public void setNumeralShapeDisp(String v) throws PropertyVetoException {
        setEnumProperty("numeralShapeDisp", v, listNumeralShapesDisp());
        connectionChanged("numeralShapeDisp");
    }

    public String getTextTypeDisp() {
        return getProperty("textTypeDisp");
    }

    public void setTextTypeDisp(String v) throws PropertyVetoException {
        setEnumProperty("textTypeDisp", v, listTextTypesDisp());
        connectionChanged("textTypeDisp");
    }

    public String getBIDIMode() {
        return getProperty("BIDIMode");
    }

    public void setBIDIMode(String v) throws PropertyVetoException {
        setEnumProperty("BIDIMode", v, listBIDIModes());
        connectionChanged("BIDIMode");
    }

    public String getCursorDirection() {
        return getProperty("cursorDirection");
    }

    public void setCursorDirection(String v) throws PropertyVetoException {
        setEnumProperty("cursorDirection", v, listCursorDirections());
        connectionChanged("cursorDirection");
    }

    public boolean isSymmetricSwapEnabled() {
        return getBooleanProperty("symmetricSwapEnabled");
    }

    public void setSymmetricSwapEnabled(boolean v) throws PropertyVetoException {
        setBooleanProperty("symmetricSwapEnabled", v);
        connectionChanged("symmetricSwapEnabled");
    }

    public boolean isNumericSwapEnabled() {
        return getBooleanProperty("numericSwapEnabled");
    }

    public void setNumericSwapEnabled(boolean v) throws PropertyVetoException {
        setBooleanProperty("numericSwapEnabled", v);
        connectionChanged("numericSwapEnabled");
    }

    public boolean isHistory() {
        return getBooleanProperty("history");
    }

    public void setHistory(boolean v) throws PropertyVetoException {
        setBooleanProperty("history", v);
        connectionChanged("history");
    }

    public String getHistorySize() {
        return getProperty("historySize");
    }

    public void setHistorySize(String v) throws PropertyVetoException {
        // Validates against the same six sizes that listHistorySizes returns.
        setEnumProperty("historySize", v, listHistorySizeValues());
        connectionChanged("historySize");
    }

    public boolean isPrintDestination() {
        return getBooleanProperty("printDestination");
    }

    public void setPrintDestination(boolean v) throws PropertyVetoException {
        setBooleanProperty("printDestination", v);
        connectionChanged("printDestination");
    }

    public String getPrintFileName() {
        return getProperty("printFileName");
    }

    public void setPrintFileName(String v) throws PropertyVetoException {
        setProperty("printFileName", v == null ? "" : v);
        connectionChanged("printFileName");
    }

    public boolean isSeparateFiles() {
        return getBooleanProperty("separateFiles");
    }

    public void setSeparateFiles(boolean v) throws PropertyVetoException {
        setBooleanProperty("separateFiles", v);
        connectionChanged("separateFiles");
    }

    public String getPrinterName() {
        return getProperty("printerName");
    }

    public void setPrinterName(String v) throws PropertyVetoException {
        setProperty("printerName", v == null ? "" : v);
        connectionChanged("printerName");
    }

    public boolean isPasteFieldWrap() {
        return getBooleanProperty("pasteFieldWrap");
    }

    public void setPasteFieldWrap(boolean v) throws PropertyVetoException {
        setBooleanProperty("pasteFieldWrap", v);
        connectionChanged("pasteFieldWrap");
    }

    public boolean isPasteLineWrap() {
        return getBooleanProperty("pasteLineWrap");
    }

    public void setPasteLineWrap(boolean v) throws PropertyVetoException {
        setBooleanProperty("pasteLineWrap", v);
        connectionChanged("pasteLineWrap");
    }

    public boolean isPasteToTrimmedArea() {
        return getBooleanProperty("pasteToTrimmedArea");
    }

    public void setPasteToTrimmedArea(boolean v) throws PropertyVetoException {
        setBooleanProperty("pasteToTrimmedArea", v);
        connectionChanged("pasteToTrimmedArea");
    }

    public boolean isPasteStopAtProtectedLine() {
        return getBooleanProperty("pasteStopAtProtectedLine");
    }

    public void setPasteStopAtProtectedLine(boolean v) throws PropertyVetoException {
        setBooleanProperty("pasteStopAtProtectedLine", v);
        connectionChanged("pasteStopAtProtectedLine");
    }

    public String getPasteTabOptions() {
        return getProperty("pasteTabOptions");
    }

    public void setPasteTabOptions(String v) throws PropertyVetoException {
        // Validated against the three ECL paste tab option strings; the default is the spaces
        // mode.
        setEnumProperty("pasteTabOptions", v, listPasteTabOptions());
        connectionChanged("pasteTabOptions");
    }

    public int getPasteTabColumns() {
        return intProperty("pasteTabColumns", 0);
    }

    public void setPasteTabColumns(int v) throws PropertyVetoException {
        setIntegerProperty("pasteTabColumns", v);
        connectionChanged("pasteTabColumns");
    }

    public int getPasteTabSpaces() {
        return intProperty("pasteTabSpaces", 0);
    }

    public void setPasteTabSpaces(int v) throws PropertyVetoException {
        setIntegerProperty("pasteTabSpaces", v);
        connectionChanged("pasteTabSpaces");
    }

    public boolean isCopyOnlyIfTrimmed() {
        return getBooleanProperty("copyOnlyIfTrimmed");
    }

    public void setCopyOnlyIfTrimmed(boolean v) throws PropertyVetoException {
        setBooleanProperty("copyOnlyIfTrimmed", v);
        connectionChanged("copyOnlyIfTrimmed");
    }

    public boolean isTrimRectSizingHandles() {
        return getBooleanProperty("trimRectSizingHandles");
    }

    public void setTrimRectSizingHandles(boolean v) throws PropertyVetoException {
        setBooleanProperty("trimRectSizingHandles", v);
        connectionChanged("trimRectSizingHandles");
    }

    public boolean isTrimRectRemainAfterEdit() {
        return getBooleanProperty("trimRectRemainAfterEdit");
    }

    public void setTrimRectRemainAfterEdit(boolean v) throws PropertyVetoException {
        setBooleanProperty("trimRectRemainAfterEdit", v);
        connectionChanged("trimRectRemainAfterEdit");
    }

    public boolean isSSLCertificatePromptBeforeConnect() {
        return getBooleanProperty("SSLCertificatePromptBeforeConnect");
    }

    public void setSSLCertificatePromptBeforeConnect(boolean v) throws PropertyVetoException {
        setBooleanProperty("SSLCertificatePromptBeforeConnect", v);
        connectionChanged("SSLCertificatePromptBeforeConnect");
    }

    public String getSSLCertificateSource() {
        return getProperty("SSLCertificateSource");
    }

    public void setSSLCertificateSource(String v) throws PropertyVetoException {
        setProperty("SSLCertificateSource", v == null ? "" : v);
        connectionChanged("SSLCertificateSource");
    }

    public boolean isSSLCertificateRemembered() {
        return getBooleanProperty("SSLCertificateRemembered");
    }

    public void setSSLCertificateRemembered(boolean v) throws PropertyVetoException {
        setBooleanProperty("SSLCertificateRemembered", v);
        connectionChanged("SSLCertificateRemembered");
    }

    public boolean isSSLBrowserKeyringAdded() {
        return getBooleanProperty("SSLBrowserKeyringAdded");
    }

    public void setSSLBrowserKeyringAdded(boolean v) throws PropertyVetoException {
        setBooleanProperty("SSLBrowserKeyringAdded", v);
        connectionChanged("SSLBrowserKeyringAdded");
    }

    public boolean isSSLCertificatePrompted() {
        return getBooleanProperty("SSLCertificatePrompted");
    }

    public void setSSLCertificatePrompted(boolean v) throws PropertyVetoException {
        setBooleanProperty("SSLCertificatePrompted", v);
        connectionChanged("SSLCertificatePrompted");
    }

    public String getSSLCertificateHash() {
        return getProperty("SSLCertificateHash");
    }

    public void setSSLCertificateHash(String v) throws PropertyVetoException {
        setProperty("SSLCertificateHash", v == null ? "" : v);
        connectionChanged("SSLCertificateHash");
    }

    public boolean isKeepAlive() {
        return getBooleanProperty("keepAlive");
    }

    public void setKeepAlive(boolean v) throws PropertyVetoException {
        setBooleanProperty("keepAlive", v);
        connectionChanged("keepAlive");
    }

    public boolean isNegotiateCResolution() {
        return getBooleanProperty("negotiateCResolution");
    }

    public void setNegotiateCResolution(boolean v) throws PropertyVetoException {
        setBooleanProperty("negotiateCResolution", v);
        connectionChanged("negotiateCResolution");
    }

    public boolean isNVTLocalEcho() {
        return getBooleanProperty("NVTLocalEcho");
    }

    public void setNVTLocalEcho(boolean v) throws PropertyVetoException {
        setBooleanProperty("NVTLocalEcho", v);
        connectionChanged("NVTLocalEcho");
    }

    public boolean isPasteWordBreak() {
        return getBooleanProperty("pasteWordBreak");
    }

    public void setPasteWordBreak(boolean v) throws PropertyVetoException {
        setBooleanProperty("pasteWordBreak", v);
        connectionChanged("pasteWordBreak");
    }

    public boolean isCopyAltSignLocation() {
        return getBooleanProperty("copyAltSignLocation");
    }

    public void setCopyAltSignLocation(boolean v) throws PropertyVetoException {
        setBooleanProperty("copyAltSignLocation", v);
        connectionChanged("copyAltSignLocation");
    }

    public boolean isautoSkip() {
        return getBooleanProperty("autoSkip");
    }

    public void setautoSkip(boolean v) throws PropertyVetoException {
        setBooleanProperty("autoSkip", v);
        connectionChanged("autoSkip");
    }

    public boolean isInsertOffOnAIDKEY() {
        return getBooleanProperty("insertOffOnAIDKEY");
    }

    public void setInsertOffOnAIDKEY(boolean v) throws PropertyVetoException {
        setBooleanProperty("insertOffOnAIDKEY", v);
        connectionChanged("insertOffOnAIDKEY");
    }

    public String getProxyType() {
        return getProperty("proxyType");
    }

    public void setProxyType(String v) throws PropertyVetoException {
        setProperty("proxyType", v == null ? "" : v);
        connectionChanged("proxyType");
    }

    public String getSecurityProtocol() {
        return getProperty("securityProtocol");
    }

    public void setSecurityProtocol(String v) throws PropertyVetoException {
        setProperty("securityProtocol", v == null ? "" : v);
        connectionChanged("securityProtocol");
    }

    public boolean isSSOEnabled() {
        return getBooleanProperty("SSOEnabled");
    }

    public void setSSOEnabled(boolean v) throws PropertyVetoException {
        setBooleanProperty("SSOEnabled", v);
        connectionChanged("SSOEnabled");
    }

    public String getSSOType() {
        return getProperty("SSOType");
    }

    public void setSSOType(String v) throws PropertyVetoException {
        setProperty("SSOType", v == null ? "" : v);
        connectionChanged("SSOType");
    }

    public String getSSOUserIdentityType() {
        return getProperty("SSOUserIdentityType");
    }

    public void setSSOUserIdentityType(String v) throws PropertyVetoException {
        setProperty("SSOUserIdentityType", v == null ? "" : v);
        connectionChanged("SSOUserIdentityType");
    }

    public String getSSOCMServer() {
        return getProperty("SSOCMServer");
    }

    public void setSSOCMServer(String v) throws PropertyVetoException {
        setProperty("SSOCMServer", v == null ? "" : v);
        connectionChanged("SSOCMServer");
    }

    public boolean isTimeoutNoDataInitialization() {
        return getBooleanProperty("timeoutNoDataInitialization");
    }

    public void setTimeoutNoDataInitialization(boolean v) throws PropertyVetoException {
        setBooleanProperty("timeoutNoDataInitialization", v);
        connectionChanged("timeoutNoDataInitialization");
    }

    public int getConnectionTimeout() {
        return intProperty("connectionTimeout", 0);
    }

    public void setConnectionTimeout(int v) throws PropertyVetoException {
        setIntegerProperty("connectionTimeout", v);
        connectionChanged("connectionTimeout");
    }

    public String getProxyServerName() {
        return getProperty("proxyServerName");
    }

    public void setProxyServerName(String v) throws PropertyVetoException {
        setProperty("proxyServerName", v == null ? "" : v);
        connectionChanged("proxyServerName");
    }

    public String getProxyUserID() {
        return getProperty("proxyUserID");
    }

    public void setProxyUserID(String v) throws PropertyVetoException {
        setProperty("proxyUserID", v == null ? "" : v);
        connectionChanged("proxyUserID");
    }

    public String getProxyUserPassword() {
        return getProperty("proxyUserPassword");
    }

    public void setProxyUserPassword(String v) throws PropertyVetoException {
        setProperty("proxyUserPassword", v == null ? "" : v);
        connectionChanged("proxyUserPassword");
    }

    public String getProxyAuthenMethod() {
        return getProperty("proxyAuthenMethod");
    }

    public void setProxyAuthenMethod(String v) throws PropertyVetoException {
        setProperty("proxyAuthenMethod", v == null ? "" : v);
        connectionChanged("proxyAuthenMethod");
    }

    public int getProxyServerPort() {
        return intProperty("proxyServerPort", 0);
    }

    public void setProxyServerPort(int v) throws PropertyVetoException {
        setIntegerProperty("proxyServerPort", v);
        connectionChanged("proxyServerPort");
    }

    public String getVTID() {
        return getProperty("VTID");
    }

    public void setVTID(String v) throws PropertyVetoException {
        // Accepts only the IDs from VTIDsAsSortedVector, compared as exact strings.
        setEnumProperty("VTID", v, VTIDsAsSortedVector().elements());
        connectionChanged("VTID");
    }

    public int getTimeout() {
        return intProperty("timeout", 0);
    }

    public void setTimeout(int v) throws PropertyVetoException {
        setIntegerProperty("timeout", v);
        connectionChanged("timeout");
    }

    public String getAllocateSpaceForLamAlef() {
        return getProperty("allocateSpaceForLamAlef");
    }

    public void setAllocateSpaceForLamAlef(String v) throws PropertyVetoException {
        setProperty("allocateSpaceForLamAlef", v == null ? "" : v);
        connectionChanged("allocateSpaceForLamAlef");
    }

    public String getRoundTrip() {
        return getProperty("roundTrip");
    }

    public void setRoundTrip(String v) throws PropertyVetoException {
        setEnumProperty("roundTrip", v, listRoundTripModes());
        connectionChanged("roundTrip");
    }

    public String getSmartOrdering() {
        return getProperty("smartOrdering");
    }

    public void setSmartOrdering(String v) throws PropertyVetoException {
        setProperty("smartOrdering", v == null ? "" : v);
        connectionChanged("smartOrdering");
    }

    public boolean isEntryAssist_DOCmode() {
        return getBooleanProperty("entryAssist_DOCmode");
    }

    public void setEntryAssist_DOCmode(boolean v) throws PropertyVetoException {
        setBooleanProperty("entryAssist_DOCmode", v);
        connectionChanged("entryAssist_DOCmode");
    }

    public int getEntryAssist_startCol() {
        return intProperty("entryAssist_startCol", 0);
    }

    public void setEntryAssist_startCol(int v) throws PropertyVetoException {
        setIntegerProperty("entryAssist_startCol", v);
        connectionChanged("entryAssist_startCol");
    }

    public int getEntryAssist_endCol() {
        return intProperty("entryAssist_endCol", 0);
    }

    public void setEntryAssist_endCol(int v) throws PropertyVetoException {
        setIntegerProperty("entryAssist_endCol", v);
        connectionChanged("entryAssist_endCol");
    }

    public boolean isEntryAssist_bell() {
        return getBooleanProperty("entryAssist_bell");
    }

    public void setEntryAssist_bell(boolean v) throws PropertyVetoException {
        setBooleanProperty("entryAssist_bell", v);
        connectionChanged("entryAssist_bell");
    }

    public int getEntryAssist_bellCol() {
        return intProperty("entryAssist_bellCol", 0);
    }

    public void setEntryAssist_bellCol(int v) throws PropertyVetoException {
        setIntegerProperty("entryAssist_bellCol", v);
        connectionChanged("entryAssist_bellCol");
    }

    public int getEntryAssist_tabstop() {
        return intProperty("entryAssist_tabstop", 0);
    }

    public void setEntryAssist_tabstop(int v) throws PropertyVetoException {
        setIntegerProperty("entryAssist_tabstop", v);
        connectionChanged("entryAssist_tabstop");
    }

    public String getEntryAssist_tabstops() {
        return getProperty("entryAssist_tabstops");
    }

    public void setEntryAssist_tabstops(String v) throws PropertyVetoException {
        setProperty("entryAssist_tabstops", v == null ? "" : v);
        connectionChanged("entryAssist_tabstops");
    }

    public boolean isEntryAssist_DOCwordWrap() {
        return getBooleanProperty("entryAssist_DOCwordWrap");
    }

    public void setEntryAssist_DOCwordWrap(boolean v) throws PropertyVetoException {
        setBooleanProperty("entryAssist_DOCwordWrap", v);
        connectionChanged("entryAssist_DOCwordWrap");
    }

    public String getUserID() {
        return getProperty("userID");
    }

    public void setUserID(String v) throws PropertyVetoException {
        setProperty("userID", v == null ? "" : v);
        connectionChanged("userID");
    }

    public String getUserPassword() {
        return getProperty("userPassword");
    }

    public void setUserPassword(String v) throws PropertyVetoException {
        setProperty("userPassword", v == null ? "" : v);
        connectionChanged("userPassword");
    }

    public boolean isUseSSHPublicKeyAuthentication() {
        return getBooleanProperty("useSSHPublicKeyAuthentication");
    }

    public void setUseSSHPublicKeyAuthentication(boolean v) throws PropertyVetoException {
        setBooleanProperty("useSSHPublicKeyAuthentication", v);
        connectionChanged("useSSHPublicKeyAuthentication");
    }

    public String getKeyStoreFilePath() {
        return getProperty("keyStoreFilePath");
    }

    public void setKeyStoreFilePath(String v) throws PropertyVetoException {
        setProperty("keyStoreFilePath", v == null ? "" : v);
        connectionChanged("keyStoreFilePath");
    }

    public String getKeyStorePassword() {
        return getProperty("keyStorePassword");
    }

    public void setKeyStorePassword(String v) throws PropertyVetoException {
        setProperty("keyStorePassword", v == null ? "" : v);
        connectionChanged("keyStorePassword");
    }

    public String getSSHPublicKeyAlias() {
        return getProperty("SSHPublicKeyAlias");
    }

    public void setSSHPublicKeyAlias(String v) throws PropertyVetoException {
        setProperty("SSHPublicKeyAlias", v == null ? "" : v);
        connectionChanged("SSHPublicKeyAlias");
    }

    public String getSSHPublicKeyAliasPassword() {
        return getProperty("SSHPublicKeyAliasPassword");
    }

    public void setSSHPublicKeyAliasPassword(String v) throws PropertyVetoException {
        setProperty("SSHPublicKeyAliasPassword", v == null ? "" : v);
        connectionChanged("SSHPublicKeyAliasPassword");
    }

    public boolean isUnicodeDataStreamEnabled() {
        return getBooleanProperty("unicodeDataStreamEnabled");
    }

    public void setUnicodeDataStreamEnabled(boolean v) throws PropertyVetoException {
        setBooleanProperty("unicodeDataStreamEnabled", v);
        connectionChanged("unicodeDataStreamEnabled");
    }

    public String getRTLUnicodeOverride() {
        return getProperty("RTLUnicodeOverride");
    }

    public void setRTLUnicodeOverride(String v) throws PropertyVetoException {
        setProperty("RTLUnicodeOverride", v == null ? "" : v);
        connectionChanged("RTLUnicodeOverride");
    }

    public boolean isAPLKeyboard() {
        return getBooleanProperty("APLKeyboard");
    }

    public void setAPLKeyboard(boolean v) throws PropertyVetoException {
        setBooleanProperty("APLKeyboard", v);
        connectionChanged("APLKeyboard");
    }

    public boolean getCursorMovementState() {
        return getBooleanProperty("cursorMovementState");
    }

    public void setCursorMovementState(boolean v) throws PropertyVetoException {
        setBooleanProperty("cursorMovementState", v);
        connectionChanged("cursorMovementState");
    }

    public boolean isLastHostWithoutTimeout() {
        return getBooleanProperty("lastHostWithoutTimeout");
    }

    public void setLastHostWithoutTimeout(boolean v) throws PropertyVetoException {
        setBooleanProperty("lastHostWithoutTimeout", v);
        connectionChanged("lastHostWithoutTimeout");
    }

    public boolean isNotifyPSEventsOnOIAUnlockOnly() {
        return getBooleanProperty("notifyPSEventsOnOIAUnlockOnly");
    }

    /**
     * Sets whether presentation space events wait for the OIA to unlock; gives the setting before
     * the change (as the presentation space does).
     */
    public boolean setNotifyPSEventsOnOIAUnlockOnly(boolean v) {
        // Unlike the other setters, this one swallows a veto and returns the old setting instead
        // of throwing.
        boolean previous = isNotifyPSEventsOnOIAUnlockOnly();
        try {
            setBooleanProperty("notifyPSEventsOnOIAUnlockOnly", v);
        } catch (PropertyVetoException e) {
            return previous;
        }
        // When an ECL presentation space exists, the change is applied to it at once, even during
        // a connection, and its result is returned. connectionChanged is then skipped, because the
        // running session already has the new value.
        if (eclSession != null && eclSession.GetPS() != null)
            return eclSession.GetPS().setNotifyPSEventsOnOIAUnlockOnly(v);
        // With no presentation space, only the property changes; it reaches the ECL side when the
        // next session is built. For example, with false stored and no ECL session, passing true
        // stores true, marks the session stale and returns false.
        connectionChanged("notifyPSEventsOnOIAUnlockOnly");
        return previous;
    }

    public boolean isIgnoreWellKnownTrustedCAs() {
        return getBooleanProperty("ignoreWellKnownTrustedCAs");
    }

    public void setIgnoreWellKnownTrustedCAs(boolean v) throws PropertyVetoException {
        setBooleanProperty("ignoreWellKnownTrustedCAs", v);
        connectionChanged("ignoreWellKnownTrustedCAs");
    }

    public boolean isShowTextAttributesEnabled() {
        return getBooleanProperty("showTextAttributesEnabled");
    }

    public void setShowTextAttributesEnabled(boolean v) throws PropertyVetoException {
        setBooleanProperty("showTextAttributesEnabled", v);
        connectionChanged("showTextAttributesEnabled");
    }

    public boolean isBIND7FArchitectureViolation() {
        return getBooleanProperty("BIND7FArchitectureViolation");
    }

    public void setBIND7FArchitectureViolation(boolean v) throws PropertyVetoException {
        setBooleanProperty("BIND7FArchitectureViolation", v);
        connectionChanged("BIND7FArchitectureViolation");
    }

    public String getHostBackup1() {
        return getProperty("hostBackup1");
    }

    public void setHostBackup1(String v) throws PropertyVetoException {
        setProperty("hostBackup1", v == null ? "" : v);
        connectionChanged("hostBackup1");
    }

    public int getPortBackup1() {
        return intProperty("portBackup1", 0);
    }

    public void setPortBackup1(int v) throws PropertyVetoException {
        setIntegerProperty("portBackup1", v);
        connectionChanged("portBackup1");
    }

    public String getLUNameBackup1() {
        return getProperty("LUNameBackup1");
    }

    public void setLUNameBackup1(String v) throws PropertyVetoException {
        setProperty("LUNameBackup1", v == null ? "" : v);
        connectionChanged("LUNameBackup1");
    }

    public String getHostBackup2() {
        return getProperty("hostBackup2");
    }

    public void setHostBackup2(String v) throws PropertyVetoException {
        setProperty("hostBackup2", v == null ? "" : v);
        connectionChanged("hostBackup2");
    }

    public int getPortBackup2() {
        return intProperty("portBackup2", 0);
    }

    public void setPortBackup2(int v) throws PropertyVetoException {
        setIntegerProperty("portBackup2", v);
        connectionChanged("portBackup2");
    }

    public String getLUNameBackup2() {
        return getProperty("LUNameBackup2");
    }

    public void setLUNameBackup2(String v) throws PropertyVetoException {
        setProperty("LUNameBackup2", v == null ? "" : v);
        connectionChanged("LUNameBackup2");
    }

    public String getSSLP12FilePath() {
        return getProperty("SSLP12FilePath");
    }

    public void setSSLP12FilePath(String v) throws PropertyVetoException {
        setProperty("SSLP12FilePath", v == null ? "" : v);
        connectionChanged("SSLP12FilePath");
    }

    public String getSocksV4UserID() {
        return getProperty("socksV4UserID");
    }

    public void setSocksV4UserID(String v) throws PropertyVetoException {
        setProperty("socksV4UserID", v == null ? "" : v);
        connectionChanged("socksV4UserID");
    }

    public String getVTPDTName() {
        return getProperty("VTPDTName");
    }

    public void setVTPDTName(String v) throws PropertyVetoException {
        setProperty("VTPDTName", v == null ? "" : v);
        connectionChanged("VTPDTName");
    }

    public boolean isVTPrintConvert() {
        return getBooleanProperty("VTPrintConvert");
    }

    public void setVTPrintConvert(boolean v) throws PropertyVetoException {
        setBooleanProperty("VTPrintConvert", v);
        connectionChanged("VTPrintConvert");
    }

    public void setAltScreenSize(String v) throws PropertyVetoException {
        setProperty("altScreenSize", v == null ? "" : v);
        connectionChanged("altScreenSize");
    }

    /** Rows of the alternate screen size ("rowsxcols"), or 0 when none is set. */
    public int getAltScreenRowSize() {
        // Parsed from altScreenSize on each call, so "32x80" gives 32.
        return altScreenPart(0);
    }

    /** Columns of the alternate screen size ("rowsxcols"), or 0 when none is set. */
    public int getAltScreenColSize() {
        // For "32x80" this gives 80; a value with nothing after the 'x' gives 0.
        return altScreenPart(1);
    }

    //------------------------------------------------------------------ the ECL session

    /** The ECL properties: the bean properties as they are, plus each under its ECL name. */
    protected Properties eclProperties() {
        // Every bean property is copied first under its own name, so an ECL property with no entry
        // in ECL_KEYS still reaches the ECL session unchanged. properties is the table inherited
        // from the superclass.
        Properties p = new Properties();
        for (Enumeration e = properties.keys(); e.hasMoreElements();) {
            Object k = e.nextElement();
            p.put(k, properties.get(k));
        }
        // Each mapped property is then added a second time under its ECL name. Properties that are
        // not set are left out rather than written as null, which a Hashtable would reject.
        for (int i = 0; i < ECL_KEYS.length; i++) {
            String v = properties.getProperty(ECL_KEYS[i][0]);
            if (v != null)
                p.put(ECL_KEYS[i][1], v);
        }
        // A missing session type counts as "1", the same value that defaults() uses.
        String type = properties.getProperty("sessionType", "1");
        // For a CICS session the gateway code page is written under its ECL key from the bean
        // value directly, whatever the mapping loop above put there.
        if (ECLSession.SESSION_TYPE_CICS_STR.equals(type) && properties.getProperty("CICSGWCodePage") != null)
            p.put(ECLSession.SESSION_CICS_GW_CODE_PAGE, properties.getProperty("CICSGWCodePage"));
        // This bean, which is a TransportListener, is passed under "P_TRANSPORT" only while it has
        // transport listeners. addTransportListener marks the session stale so that a later build
        // includes it.
        if (!transportListeners.isEmpty())
            p.put("P_TRANSPORT", this);
        return p;
    }

    /**
     * The ECL session under this bean, built from the properties when there is none or the
     * connection settings changed while it was not connected. Null when the properties do not
     * make a valid session, and after dispose(): a disposed bean creates no session.
     */
    public synchronized ECLSession getECLSession() {
        // After dispose this always gives null, so the pass methods and startCommunication do
        // nothing on a disposed bean.
        if (disposed)
            return null;
        // The existing session is kept when it is up to date, or when it is connected even though
        // stale, so a live connection is never replaced.
        if (eclSession != null && (!eclStale || eclSession.IsCommStarted()))
            return eclSession;
        ECLSession old = eclSession;
        try {
            // The new session is built before the old one is touched. If construction throws
            // ECLErr, the old session stays in place and is returned, and eclStale stays true, so
            // the next call tries again.
            ECLSession s = createECLSession(eclProperties());
            if (old != null) {
                // The bean stops listening to the old session before disposing it, so no late
                // callback from it is turned into a bean event. The new session is hooked only
                // after it is stored in eclSession.
                unhook(old);
                old.dispose();
            }
            eclSession = s;
            eclStale = false;
            hook(s);
        } catch (ECLErr e) {
            logException("Session.getECLSession", e);
            // Without an older session there is nothing to fall back on. Other exception types are
            // not caught and propagate to the caller.
            if (old == null)
                return null;
        }
        return eclSession;
    }

    /** Builds the ECL session of the properties; a printer session builds a printer session. */
    protected ECLSession createECLSession(Properties eclProps) throws ECLErr {
        // Subclasses override this to build a different kind of session from the same properties;
        // this class builds a plain ECLSession.
        return new ECLSession(eclProps);
    }

    private void hook(ECLSession s) {
        // Registers this bean for comm events on every session it builds. PS and OIA events are
        // registered only if the session has those objects, so a session without a presentation
        // space produces no PS events.
        s.RegisterCommEvent(this, false);
        if (s.GetPS() != null)
            s.GetPS().RegisterPSEvent(this);
        if (s.GetOIA() != null)
            s.GetOIA().RegisterOIAEvent(this);
    }

    private void unhook(ECLSession s) {
        // Mirrors hook exactly; it is called before dispose, both on replacement and in dispose().
        s.UnregisterCommEvent(this);
        if (s.GetPS() != null)
            s.GetPS().UnregisterPSEvent(this);
        if (s.GetOIA() != null)
            s.GetOIA().UnregisterOIAEvent(this);
    }

    public void startCommunication() {
        // May build the ECL session first. It does not wait for the connection; it returns at once
        // and does nothing if no session could be built or one is already started.
        ECLSession s = getECLSession();
        if (s != null && !s.IsCommStarted())
            s.StartCommunication();
    }

    /**
     * Starts communication and waits until the session is ready, the connection stops, or tmo
     * milliseconds pass (0 waits without limit).
     */
    public void startCommunicationWithBlocking(long tmo) throws ECLErr, InterruptedException {
        // Unlike startCommunication, this throws when no ECL session can be built.
        ECLSession s = getECLSession();
        if (s == null)
            throw new ECLErr("Session", "no session for host " + getHost());
        if (!s.IsCommStarted())
            s.StartCommunication();
        // A tmo of 0 or less means no limit. For example, tmo 5000 called at time 1000 gives limit
        // 6000.
        long limit = tmo > 0 ? System.currentTimeMillis() + tmo : Long.MAX_VALUE;
        // The thread waits on the commListeners monitor, which fireCommEvent notifies after each
        // comm event, so it wakes as soon as the state changes.
        synchronized (commListeners) {
            // The loop ends when the session is ready, when communication has stopped, or when
            // time runs out. Reaching the limit returns normally with no exception, so callers
            // must check isCommReady afterwards.
            while (!s.IsCommReady() && s.IsCommStarted()) {
                long left = limit - System.currentTimeMillis();
                if (left <= 0)
                    break;
                // Each wait lasts at most 250 ms, so a state change that arrives without a notify
                // is still seen within that time. An interrupt ends the wait with
                // InterruptedException.
                commListeners.wait(Math.min(left, 250));
            }
        }
    }

    /**
     * Tries the hosts in turn, each with the timeout, until one connects; the host that
     * connected stays the session's host.
     */
    public void startCommunicationWithBlocking(long tmo, String[] hosts) throws ECLErr, InterruptedException {
        // Null or empty host lists fall back to the single configured host.
        if (hosts == null || hosts.length == 0) {
            startCommunicationWithBlocking(tmo);
            return;
        }
        for (int i = 0; i < hosts.length; i++) {
            // Null and empty entries are skipped, and so is a host whose setHost is vetoed.
            if (hosts[i] == null || hosts[i].length() == 0)
                continue;
            try {
                // Setting the host while not connected marks the session stale, so the following
                // call builds a session for this host.
                setHost(hosts[i]);
            } catch (PropertyVetoException e) {
                continue;
            }
            startCommunicationWithBlocking(tmo);
            // If no host connects, every attempt ends stopped and the host property keeps the last
            // host tried, not the one that was set before the call.
            if (isCommReady())
                return;
            stopCommunication();
        }
    }

    /**
     * Connects and then waits, within the same timeout, until the screen matches the
     * description.
     */
    public void startCommunicationWithBlocking(long tmo, com.ibm.eNetwork.ECL.ECLScreenDesc screen)
        throws ECLErr, InterruptedException {
        // Both phases share one budget. For example, with tmo 10000 and a connection that takes
        // 3000 ms, WaitForScreen gets the remaining 7000.
        long start = System.currentTimeMillis();
        startCommunicationWithBlocking(tmo);
        ECLSession s = eclSession;
        // No screen wait happens when no screen is given, no session exists, or the connection did
        // not become ready; the method then returns without an error.
        if (screen == null || s == null || !s.IsCommReady())
            return;
        // With no limit, -1 is passed on to WaitForScreen. With a limit that is already used up,
        // the method returns without checking the screen at all.
        long left = tmo > 0 ? start + tmo - System.currentTimeMillis() : -1;
        if (tmo > 0 && left <= 0)
            return;
        // The result of WaitForScreen is ignored, so a caller cannot tell from this method whether
        // the screen matched.
        s.GetPS().WaitForScreen(screen, left);
    }

    public void stopCommunication() {
        // Reads the field directly, so it never builds a session. The stopped ECL session is kept,
        // and startCommunication can reuse it unless a setting marked it stale.
        ECLSession s = eclSession;
        if (s != null && s.IsCommStarted())
            s.StopCommunication();
    }

    public boolean isCommStarted() {
        return eclSession != null && eclSession.IsCommStarted();
    }

    public boolean isCommReady() {
        return eclSession != null && eclSession.IsCommReady();
    }

    /** The connection state of the ECL session (5 is ready), or 0 when there is none. */
    public int getCommStatus() {
        // Reads the status from the ECL session on each call.
        return eclSession == null ? 0 : eclSession.GetCommStatus();
    }

    public boolean isDeviceNameReady() {
        // False when no ECL session exists yet; this check never builds one.
        return eclSession != null && eclSession.IsDeviceNameReady();
    }

    public String getDeviceName() {
        // Null when no ECL session exists, so callers must handle null before a session is built.
        return eclSession == null ? null : eclSession.GetDeviceName();
    }

    public boolean isWorkstationIDReady() {
        return eclSession != null && eclSession.IsWorkstationIDReady();
    }

    /**
     * Whether the server (name, or name:port) is the host of this session and the session asks
     * for the telnet enhanced protocol.
     */
    public boolean isEnhancedTNServer(String absolute) {
        // Only sessions with TNEnhanced set can match. For example, with host "hosta", port 23 and
        // TNEnhanced true, "HOSTA:23" and "hosta" match, while "hosta:992" and "hosta:x" do not.
        if (absolute == null || !isTNEnhanced())
            return false;
        String host = getHost();
        String server = absolute;
        int colon = absolute.lastIndexOf(':');
        // A port is compared only when the colon is past index 0. An input such as ":23" is
        // therefore compared as a whole against the host name.
        if (colon > 0) {
            server = absolute.substring(0, colon);
            try {
                if (Integer.parseInt(absolute.substring(colon + 1).trim()) != getPort())
                    return false;
            } catch (NumberFormatException e) {
                return false;
            }
        }
        // Host names are compared without regard to case, after trimming the server part.
        return host != null && host.equalsIgnoreCase(server.trim());
    }

    // credentials and history settings given at run time go to the ECL session only

    public void passUserID(String userID) {
        // Building the session here if needed means these values reach even a session that does
        // not exist yet. They are not stored as bean properties, so a rebuild after a stale
        // setting drops them, and the pass must be repeated.
        ECLSession s = getECLSession();
        if (s != null)
            s.setUserID(userID);
    }

    public void passUserPassword(String password) {
        // Like passUserID, this goes only to the ECL session; the userPassword property is left
        // unchanged.
        ECLSession s = getECLSession();
        if (s != null)
            s.setUserPassword(password);
    }

    public void passKeyStorePassword(String password) {
        // Does nothing when no ECL session can be built, for example after dispose.
        ECLSession s = getECLSession();
        if (s != null)
            s.setKeyStorePassword(password);
    }

    public void passSSHPublicKeyAliasPassword(String password) {
        ECLSession s = getECLSession();
        if (s != null)
            s.setSSHPublicKeyAliasPassword(password);
    }

    public void passHistoryLogFilename(String fileName) {
        // History settings passed here last only as long as the current ECL session does.
        ECLSession s = getECLSession();
        if (s != null)
            s.setHistoryLogFilename(fileName);
    }

    public void passHistoryLoggingActive(boolean active) {
        ECLSession s = getECLSession();
        if (s != null)
            s.setHistoryLoggingActive(active);
    }

    public void passHistoryOverwriteState(boolean overwrite) {
        ECLSession s = getECLSession();
        if (s != null)
            s.setHistoryOverwriteState(overwrite);
    }

    public synchronized void dispose() {
        // A second call returns at once, so dispose may be called more than once.
        if (disposed)
            return;
        disposed = true;
        // Listeners are cleared first, so any events that stopping the connection still produces
        // reach no bean listener.
        commListeners.removeAllElements();
        psListeners.removeAllElements();
        oiaListeners.removeAllElements();
        guiListeners.removeAllElements();
        transportListeners.removeAllElements();
        ECLSession s = eclSession;
        if (s != null) {
            // The bean unhooks before stopping, so the stop callbacks from the ECL session no
            // longer reach this bean.
            unhook(s);
            if (s.IsCommStarted())
                s.StopCommunication();
            s.dispose();
        }
        // With eclSession null and disposed set, the status getters report not started and
        // getECLSession refuses to build.
        eclSession = null;
        super.dispose();
    }

    //------------------------------------------------------------------ listeners

    /**
     * A listener added twice stays registered until it is removed twice. A listener added while
     * communication runs is told the current state, so that it knows its session (a macro played
     * on a connected session).
     */
    public void addCommListener(CommListener l) {
        // Registration comes first, so the immediate event below also reaches the new listener.
        // That event is delivered on the caller's thread, before this method returns.
        commListeners.addElement(l);
        // The current status is sent only while communication is started; a listener added before
        // connecting waits for the first real event.
        if (isCommStarted())
            l.CommEvent(new CommEvent(eventSrc, getCommStatus()));
    }

    public void removeCommListener(CommListener l) {
        // Removes only one registration, so a listener added twice still receives events once more
        // after one removal.
        commListeners.removeElement(l);
    }

    public void addPSListener(PSListener l) {
        // Unlike comm listeners, duplicates are ignored, so one removal is enough.
        if (!psListeners.contains(l))
            psListeners.addElement(l);
    }

    public void removePSListener(PSListener l) {
        psListeners.removeElement(l);
    }

    public void addOIAListener(OIAListener l) {
        if (!oiaListeners.contains(l))
            oiaListeners.addElement(l);
    }

    public void removeOIAListener(OIAListener l) {
        oiaListeners.removeElement(l);
    }

    public void addGUIListener(GUIListener l) {
        if (!guiListeners.contains(l))
            guiListeners.addElement(l);
    }

    public void removeGUIListener(GUIListener l) {
        guiListeners.removeElement(l);
    }

    /** Transport listeners see the start and stop of the connection and the data sent. */
    public void addTransportListener(TransportListener l) {
        if (!transportListeners.contains(l))
            transportListeners.addElement(l);
        // The session is marked stale unless it is connected, so the next build passes
        // P_TRANSPORT. The flag is never cleared here; a stale flag stays true even while
        // connected.
        eclStale = eclStale || eclSession == null || !eclSession.IsCommStarted();
    }

    public void removeTransportListener(TransportListener l) {
        // Removing a listener does not rebuild the session; the existing ECL session keeps sending
        // transport events, which now reach fewer listeners.
        transportListeners.removeElement(l);
    }

    public void transportHandler(TransportEvent e) {
        // Events go to a snapshot, so a listener that adds or removes listeners during delivery
        // does not disturb this loop; changes apply from the next event.
        Vector v = (Vector) transportListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((TransportListener) v.elementAt(i)).transportHandler(e);
    }

    protected void fireCommEvent(CommEvent e) {
        // Each listener is called on the thread that delivered the ECL callback. A listener that
        // throws stops delivery to the rest and skips the notify below, and a blocked
        // startCommunicationWithBlocking then sees the change at its next 250 ms check.
        Vector v = (Vector) commListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((CommListener) v.elementAt(i)).CommEvent(e);
        synchronized (commListeners) {
            // Wakes every thread parked in startCommunicationWithBlocking so that it can re-check
            // readiness and the time left.
            commListeners.notifyAll();
        }
    }

    protected void firePSEvent(PSEvent e) {
        // As with comm events, delivery goes to a snapshot taken before the first call.
        Vector v = (Vector) psListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((PSListener) v.elementAt(i)).PSEvent(e);
        synchronized (psListeners) {
            // Wakes any thread waiting on the psListeners monitor after each screen update.
            psListeners.notifyAll();
        }
    }

    protected void fireOIAEvent(OIAEvent e) {
        // No notify follows here, unlike comm and PS events.
        Vector v = (Vector) oiaListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((OIAListener) v.elementAt(i)).OIAEvent(e);
    }

    protected void fireGUIEvent(GUIEvent e) {
        // GUI events come only from sendKeys in this class, when a key string matches a GUI
        // function.
        Vector v = (Vector) guiListeners.clone();
        for (int i = 0; i < v.size(); i++)
            ((GUIListener) v.elementAt(i)).GUIEvent(e);
    }

    //------------------------------------------------------------------ keys

    /**
     * Sends the keys to the host. A key string that is a GUI function ("[copy]", "[paste]", ...)
     * goes to the GUI listeners instead.
     */
    public void sendKeys(SendKeyEvent e) {
        String keys = e.getKeys();
        // Null or empty key strings are dropped without any event.
        if (keys == null || keys.length() == 0)
            return;
        // Only the whole key string is matched, without regard to case. "[COPY]" becomes a GUI
        // event, while "[copy]abc" goes to the host as keys.
        String gui = (String) GUI_FUNCTIONS.get(keys.toLowerCase());
        if (gui != null) {
            fireGUIEvent(new GUIEvent(eventSrc, gui));
            return;
        }
        // Reads the field directly, so keys sent before any ECL session exists, or to one without
        // a presentation space, are dropped without building a session.
        ECLSession s = eclSession;
        if (s == null || s.GetPS() == null)
            return;
        try {
            s.GetPS().SendKeys(keys);
        } catch (ECLErr err) {
            // Send failures are not thrown or fired as events; they only produce a trace message
            // when traceLevel is above 0.
            if (traceLevel > 0)
                traceMessage("sendKeys(" + keys + "): " + err);
        }
    }

    //------------------------------------------------------------------ ECL events

    public void NotifyEvent(ECLConnection conn, boolean nowHot) {
        // The status is read from the connection at callback time and sent to the comm listeners;
        // fireCommEvent also wakes blocked starters.
        fireCommEvent(new CommEvent(eventSrc, conn.GetCommStatus()));
    }

    public void NotifyError(ECLConnection conn, ECLErr error) {
        // Same as a status change, with the ECL error attached so that listeners can report it.
        fireCommEvent(new CommEvent(eventSrc, conn.GetCommStatus(), error));
    }

    public void NotifyStop(ECLConnection conn, int reason) {
        // A stop is reported as an ordinary status event; the reason code is not passed on.
        fireCommEvent(new CommEvent(eventSrc, conn.GetCommStatus()));
    }

    public void PSNotifyEvent(ECLPSEvent e) {
        // Each ECL presentation space event is wrapped, not copied, with eventSrc as the first
        // constructor argument.
        firePSEvent(new PSEvent(eventSrc, e));
    }

    public void PSNotifyError(com.ibm.eNetwork.ECL.ECLPS ps, ECLErr error) {
        // Presentation space errors are only logged; no bean event is fired.
        logException("Session.PSNotifyError", error);
    }

    /**
     * A PS stop produces no bean event; the connection's NotifyStop already reports the stop to
     * comm listeners.
     */
    public void PSNotifyStop(com.ibm.eNetwork.ECL.ECLPS ps, int reason) {
    }

    public void NotifyEvent(ECLOIA oia, long state, long change, String data) {
        // State and change are passed through unchanged as long values.
        fireOIAEvent(new OIAEvent(eventSrc, state, change, data));
    }

    public void NotifyEvent(ECLOIA oia, int state, int change, String data) {
        // The int form is widened without sign extension, so an int state of -1 (all 32 bits set)
        // arrives as 4294967295 and not as -1.
        NotifyEvent(oia, state & 0xFFFFFFFFL, change & 0xFFFFFFFFL, data);
    }

    /**
     * OIA stops are ignored; the connection stop reaches listeners through NotifyStop on the
     * connection.
     */
    public void NotifyStop(ECLOIA oia, int reason) {
    }

    public void NotifyError(ECLOIA oia, ECLErr error) {
        // OIA errors are only logged, like presentation space errors; listeners see nothing.
        logException("Session.OIA", error);
    }
}
