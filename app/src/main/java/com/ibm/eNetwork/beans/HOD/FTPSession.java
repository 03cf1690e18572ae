/*
 * Holds an FTP session's settings as bean properties and drives its connection with two state
 * machines: ftpFSM covers connect, login, disconnect and reconnect, and commandFSM runs one user
 * command at a time. Connection requests go in as input symbols through processInput. The machine
 * answers through fsmTransition with an action name, which is routed to an a_ method; that method
 * logs in through the FTPProtocol bean or feeds further symbols. User commands enter through
 * command and may be split by file extension into ASCII and binary batches before they wait on
 * commandQueue. Protocol status and file list callbacks are put on eventQueue and later fanned out
 * to registered listeners by the fire methods. Most setters store the property and then push the
 * value into the protocol bean, which getFTPProtocolBean creates on first use.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.FSM;
import com.ibm.eNetwork.HOD.common.FSMListener;
import com.ibm.eNetwork.HOD.common.FTPEventQueue;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.gui.HFrame;
import com.ibm.eNetwork.HOD.ssl.HODSSLReqTokenImplSI;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.FTPCommEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPCommandListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileListListener;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPFileProgressListener;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusEvent;
import com.ibm.eNetwork.beans.HOD.event.FTPStatusListener;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;
import com.ibm.eNetwork.security.intf.HODSSLSessionIntf;
import com.ibm.eNetwork.security.intf.SSHIntf;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.HODSSOConnection;
import com.ibm.eNetwork.security.sso.PasswordCipher;
import com.ibm.network.ftp.event.CommandEvent;
import com.ibm.network.ftp.event.CommandListener;
import com.ibm.network.ftp.event.LocalFileListEvent;
import com.ibm.network.ftp.event.LocalFileListListener;
import com.ibm.network.ftp.event.RemoteFileListEvent;
import com.ibm.network.ftp.event.RemoteFileListListener;
import com.ibm.network.ftp.event.StatusEvent;
import com.ibm.network.ftp.event.StatusListener;
import com.ibm.network.ftp.protocol.FTPProtocol;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.util.Enumeration;
import java.util.EventObject;
import java.util.Locale;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

/**
 * Implements several listener interfaces so that the protocol bean, both state machines and the
 * bean's own property change support can all call back into this one object. Connection state,
 * credentials snapshots and pending auto-mode commands are therefore shared between those
 * callbacks and the public API.
 */
public class FTPSession extends HODBean
        implements PropertyChangeListener,
        StatusListener, RemoteFileListListener, LocalFileListListener, FTPSessionInterface, FSMListener, FTPCommandListener {

    /**
     * Filled lazily by getFTPProtocolBean, which every wrapper method goes through, so a null
     * field is created on first use; init registers this session as its file list, status and
     * property listener, and dispose removes those registrations.
     */
    private FTPProtocol protocolBean;
    /**
     * Connection state machine. Inputs reach it only through processInput, and its actions come
     * back through fsmTransition; its getCommStatus value is what isCommStarted and
     * fireStateChange read.
     */
    private FTPFSM ftpFSM;
    /**
     * Command state machine. processCommand feeds it I_COMMAND, I_SUCCESS and I_FAILURE, and
     * fsmTransition maps its A_BUSY, A_NOOP, A_SUCCESS and A_ERROR actions onto currentEvent and
     * the busy flag.
     */
    private CommandFSM commandFSM;
    /**
     * Command waiting to run. setCurrentEvent writes it under the object lock, and the A_BUSY
     * action passes it to the protocol bean and then resets it to null.
     */
    private CommandEvent currentEvent;

    /**
     * Outgoing side: command queues events here, and the queue's own daemon thread takes them one
     * at a time.
     */
    private CommandQueue commandQueue;
    /**
     * Incoming side: convertEvent puts every protocol status and file list event here, and the
     * queue's own daemon thread hands them back to this session for delivery to listeners.
     */
    private FTPEventQueue eventQueue;

    /**
     * Trimmed file name endings parsed from the asciiTypes property. asciiFiles, binaryFiles and
     * setTransferListMode compare them case-insensitively with String.endsWith against file names.
     */
    private Vector asciiTypesVector;
    /**
     * Listener lists below are copied under the object lock before each fire, so adding or
     * removing a listener during delivery does not disturb the loop in progress.
     */
    private Vector CommListeners;
    private Vector StatusListeners;
    private Vector FileListListeners;
    private Vector FileProgressListeners;

    /**
     * Credentials as they were on the first promptForLogin call. cancelLogin, a_Disconnected,
     * a_ConnectionClosed and, for SSH, a_ConnectFailed write them back, undoing values filled in
     * by anonymous login, SSO or a login dialog.
     */
    private String originalUsername;
    private String originalPassword;
    /**
     * Makes the snapshot above happen only once per session object, so later prompts do not
     * overwrite the saved credentials with ones filled in during a connect.
     */
    private boolean firstPromptForLogin = true;
    /**
     * While true, fireStatusEvent lets through only status events whose id is RECONNECTING.
     * a_Reconnect sets it; a_LoginFailed, reconnect on its last attempt and initPostConnection
     * clear it.
     */
    private boolean reconnecting = false;
    /**
     * Timer thread of the pending reconnect attempt. a_Reconnect interrupts a live one before
     * starting a new one, so at most one attempt is scheduled.
     */
    private Thread reconnectThread = null;
    /**
     * Reconnect budget. A negative value stops a_Reconnect at once. Zero makes reconnect retry
     * without counting down, and a positive value counts down per attempt. It is refilled from
     * getRetries on login failure, on connect failure outside a reconnect and once the session is
     * ready.
     */
    private int numberOfRetries = -1;
    /**
     * Set by a_Disconnect and checked by a_ConnectionClosed, so a close that follows an explicit
     * disconnect is not treated as a lost connection and does not trigger auto reconnect.
     */
    private boolean userRequestedDisconnect = false;
    /**
     * When true, promptForLogin asks for a prompt even if credentials are present. Login and
     * connect failures set it; a completed login dialog and the SSL client and proxy
     * authentication pending actions clear it.
     */
    private boolean previousLoginFailed = false;
    /**
     * Gates the console lines printed by debug in processInput, processCommand and fsmTransition;
     * the constructors set it from the trace level.
     */
    private boolean debugEnabled = false;

    /**
     * Mirror of the protocol bean's BUSY property, kept up to date by propertyChange;
     * initPostConnection waits for it to turn false, and its falling edge releases the next
     * auto-mode command.
     */
    private boolean protocolBusy; //busy processing a command?

    /**
     * Snapshot of isSSL taken in startCommunication. a_Connect, reconnect, fireCommStatus and the
     * host and port setters read this field, not the property, so changing the SSL property takes
     * effect on the next startCommunication.
     */
    private boolean ssl = false;
    /**
     * Emulator session built by getSession from a copy of the properties; it supplies the ECL
     * session used by the SSL, proxy and SSO objects.
     */
    private Session emulSession = null;

    /**
     * Loaded by class name in getHODSSLIntf together with ftpSessionIntf, and the two are wired to
     * each other.
     */
    private HODSSLIntf hodSSLIntf = null;
    private HODSSLSessionIntf ftpSessionIntf = null;

    /**
     * Loaded by class name in getFTPSessionProxyIntf; later calls to that getter refresh its proxy
     * user ID and password.
     */
    private FTPSessionProxyIntf ftpSessionProxyIntf = null;
    /**
     * Copy of the bean properties that holds credentials passed in through the pass methods
     * without changing the bean's own properties; notifyFromSSHPrompt hands it to the protocol
     * bean.
     */
    Properties volatileProperties = null;

    public static final String[] FTPSessionProperties = SessionProperties.FTPSessionProperties;

    //pending commands of an automatic ascii/binary transfer
    private Vector autoASCIICommands;

    private static final String TRACE_NAME = "FTPSession";

    public static final String SESSION_TYPE = "FTP";
    /**
     * Property keys. The setters and getters below store and read values under these names through
     * the HODBean property methods.
     */
    public static final String HOST = "host";
    public static final String PORT = "port";
    public static final String ANONYMOUS_LOGIN = "anonymousLogin";
    public static final String EMAIL_ADDRESS = "emailAddress";
    public static final String USERID = "userid";
    public static final String PASSWORD = "password";
    public static final String ACCOUNT = "account";
    public static final String AUTO_CONNECT = "autoConnect";
    public static final String ENABLE_SOCKS = "enableSocks";
    public static final String SOCKS_HOST = "socksHost";
    public static final String SOCKS_PORT = "socksPort";
    public static final String LOCAL_HOME = "localHome";
    public static final String REMOTE_HOME = "remoteHome";
    public static final String OPR = "opr";
    public static final String DEFAULT_MODE = "defaultTransferMode";
    public static final String PASV = "pasv";
    public static final String HOST_TYPE = "hostType";
    public static final String CONFIRM_DELETE = "confirmDelete";
    public static final String SESSION_NAME = "sessionName";
    public static final String SESSION_BUSY = "sessionBusy";
    public static final String PASSWORD_PROMPT = "promptForPassword";
    public static final String ASCII_TYPES = "asciiTypes";
    public static final String EDIT_ASCII_TYPES = "editAsciiTypes";
    public static final String AUTO_RECONNECT = "autoReconnect";
    public static final String TIMEOUT = "timeout";
    public static final String DELAY = "delay";
    public static final String RETRIES = "retries";
    public static final String QUOTE = "quote";
    public static final String SESSION_ID = "sessionID";
    public static final String XFER_TYPE = "xferType";
    public static final String UTF8_LANGUAGE = "UTF8Language";
    public static final String TRANSFER_LISTS = "tranferLists";
    public static final String BIDI_REORDER = "BIDIreorder";
    public static final String TRANSFER_LIST_ERROR = "transferListError";
    public static final String SHOW_REMOTE_HOME = "showRemoteHome";
    public static final String DATA_CONNECTION_MODE = "dataConnectionMode";

    /**
     * Proxy settings. PROXY_TYPE accepts only the values of proxyTypesMap, and PROXY_AUTHEN_METHOD
     * only those of proxyAuthenMethodsMap.
     */
    public static final String PROXY_TYPE = "proxyType";
    public static final String PROXY_BROWSER_DEFAULT = "SESSION_PROXY_BROWSER_DEFAULT";
    public static final String PROXY_SOCKS_V5_THEN_V4 = "SESSION_PROXY_SOCKS_V5_THEN_V4";
    public static final String PROXY_SOCKS_V4 = "SESSION_PROXY_SOCKS_V4";
    public static final String PROXY_SOCKS_V5 = "SESSION_PROXY_SOCKS_V5";
    public static final String PROXY_HTTP = "SESSION_PROXY_HTTP";
    public static final String PROXY_SRV_HOST_NAME = "proxyServerName";
    public static final String PROXY_SRV_HOST_PORT = "proxyServerPort";
    public static final String PROXY_SOCKS_USERSID = "proxyUserID";
    public static final String PROXY_SOCKS_PASSWORD = "proxyUserPassword";
    public static final String PROXY_USERSID = "proxyUserID";
    public static final String PROXY_PASSWORD = "proxyUserPassword";
    public static final String PROXY_AUTHEN_BASIC = "SESSION_PROXY_AUTHEN_BASIC";
    public static final String PROXY_AUTHEN_METHOD = "proxyAuthenMethod";
    public static final String PROXY_AUTHEN_NONE = "SESSION_PROXY_AUTHEN_NONE";
    public static final String PROXY_AUTHEN_CLEAR_TEXT = "SESSION_PROXY_AUTHEN_CLEAR_TEXT";

    /**
     * SSL and certificate settings. getHODSSLIntf passes a copy of the properties, with some
     * environment options added, to the SSL session interface.
     */
    public static final String SSL = "SSL";
    public static final String SECURITY_PROTOCOL = "SecurityProtocol";
    public static final String SSL_SERVER_AUTHENTICATION = "SSLServerAuthentication";
    public static final String SSL_BROWSER_KEYRING_ADDED = "SSLBrowserKeyringAdded";
    public static final String SSL_CERTIFICATE_PROVIDED = "SSLCertificateProvided";
    public static final String SSL_CERTIFICATE_SOURCE = "SSLCertificateSource";
    public static final String SSL_CERTIFICATE_URL = "SSLCertificateURL";
    public static final String SSL_CERTIFICATE_PASSWORD = "SSLCertificatePassword";
    public static final String SSL_CERTIFICATE_NAME = "SSLCertificateName";
    public static final String SSL_CERTIFICATE_PROMPT_HOW_OFTEN = "SSLCertificatePromptHowOften";
    public static final String SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT = "SSLCertificatePromptBeforeConnect";
    public static final String SSL_CRYPTOMODULE = "SSLCRYPTOMODULE";
    public static final String SSL_CRYPTOLABEL = "SSLCRYPTOLABEL";
    public static final String SSL_CRYPTOPWD = "SSLCRYPTOPWD";
    public static final String SSL_CERTIFICATE_HASH = "SSLCertificateHash";
    public static final String SSL_CERTIFICATE_PROMPTED = "SSLCertificatePrompted";
    public static final String SSL_CERTIFICATE_REMEMBERED = "SSLCertificateRemembered";
    public static final String SSL_CERTIFICATE_PROVIDED_ADMIN = "SSLCertificateProvidedAdmin";
    public static final String SSL_CERTIFICATE_SOURCE_ADMIN = "SSLCertificateSourceAdmin";
    public static final String SSL_CERTIFICATE_URL_ADMIN = "SSLCertificateURLAdmin";
    public static final String SSL_CERTIFICATE_NAME_ADMIN = "SSLCertificateNameAdmin";
    public static final String SSL_CERTIFICATE_PROMPT_HOW_OFTEN_ADMIN = "SSLCertificatePromptHowOftenAdmin";
    public static final String SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_ADMIN = "SSLCertificatePromptBeforeConnectAdmin";
    public static final String SSL_CERTIFICATE_REMEMBERED_ADMIN = "SSLCertificateRememberedAdmin";
    public static final String SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS = "ignoreWellKnownTrustedCAs";
    public static final String SSL_USE_DEFAULT_PASSWORD = "";
    public static final String DISPLAY_SESSION_NAME = "DisplaySessionName";
    public static final String SSL_PROMPT_FIRST_CERTIFICATE = "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CERTIFICATE";
    /*
     * SSO & Credential Server properties
     */
    public static final String SSO_ENABLED = "ssoEnabled";
    public static final String SSO_CMSERVER = "ssoCMServer";
    public static final String SSO_USE_LOCAL_IDENTITY = "ssoUseLocalIdentity";
    public static final String SSO_LOCAL_ID = "ssoLocalID";
    public static final String SSO_NETWORK_ID = "ssoNetworkID";
    public static final String SSO_PORTAL_ID = "ssoPortalID";
    public static final String SSO_USER_IDENTITY_TYPE = "ssoUserIdentityType";
    public static final String SSO_USER_IDENTITY_TYPE_DEFAULT = "ssoNetworkID";

    public static final String UNIQUE = "UNIQUE";
    public static final String OVERWRITE = "OVERWRITE";
    public static final String SKIP = "SKIP";
    public static final String RENAME = "RENAME";
    public static final String PROMPT = "PROMPT";

    /**
     * Transfer modes. setDefaultMode forwards ASCII or BINARY as they are and sends BINARY for
     * AUTO or any other value; isAutoMode compares the stored mode with AUTO.
     */
    public static final String AUTO = "AUTO";
    public static final String BINARY = "BINARY";
    public static final String ASCII = "ASCII";
    /**
     * Host types for setHostType; every value other than AUTO, in any case, is forwarded to the
     * protocol bean as the remote operating system.
     */
    public static final String HOST_AUTO = "AUTO";
    public static final String HOST_MSDOS = "MSDOS";
    public static final String HOST_OS2 = "OS/2";
    public static final String HOST_UNIX = "UNIX";
    public static final String HOST_MVS = "MVS";
    public static final String HOST_VM = "VM";
    public static final String HOST_OS400 = "OS/400";
    public static final String HOST_OS400IX = "OS/400-UNIX";
    public static final String HOST_OPENVMS = "OPENVMS";
    public static final String HOST_NETWARE = "NETWARE";
    public static final String CONTINUE = "CONTINUE";
    public static final String AUTOMATIC = "AUTOMOTIC";
    /**
     * Data connection modes matched case-insensitively by setPASV; anything else, including
     * AUTOMATIC, becomes the protocol's "automatic" mode.
     */
    public static final String ACTIVE = "ACTIVE";
    public static final String PASSIVE = "PASSIVE";
    public static final String EPASSIVE = "EPASSIVE";

    /**
     * Language codes for setUTF8Language. DEFAULT_LANG is replaced by a code built from the HOD
     * locale before being sent to the protocol bean.
     */
    public static final String DEFAULT_LANG = "default-lang";
    public static final String ENGLISH_LANG = "EN";
    public static final String BRAZILIAN_PORTUGUESE_LANG = "PT-BR";
    public static final String PORTUGUESE_STANDARD_LANG = "PT-PT";
    public static final String CZECH_LANG = "CS";
    public static final String DANISH_LANG = "DA";
    public static final String DUTCH_LANG = "NL";
    public static final String FINNISH_LANG = "FI";
    public static final String FRENCH_LANG = "FR";
    public static final String GERMAN_LANG = "DE";
    public static final String HUNGARIAN_LANG = "HU";
    public static final String ITALIAN_LANG = "IT";
    public static final String NORWEGIAN_LANG = "NO";
    public static final String POLISH_LANG = "PL";
    public static final String SLOVENIAN_LANG = "SL";
    public static final String SPANISH_LANG = "ES";
    public static final String SWEDISH_LANG = "SV";
    public static final String GREEK_LANG = "EL";
    public static final String JAPANESE_LANG = "JA";
    public static final String KOREAN_LANG = "KO";
    public static final String RUSSIAN_LANG = "RU";
    public static final String THAI_LANG = "TH";
    public static final String TURKISH_LANG = "TR";
    public static final String CHINESE_LANG = "ZH-CN";
    public static final String TAIWAN_LANG = "ZH-TW";
    public static final String HEBREW_LANG = "HE";
    public static final String ARABIC_LANG = "AR";

    /**
     * SSH public key settings; the password values are decrypted by their getters with
     * PasswordCipher.
     */
    public static final String USE_SSH_PUBLIC_KEY_AUTHENTICATION = "useSSHPublicKeyAuthentication";
    public static final String KEYSTORE_FILE_PATH = "keyStoreFilePath";
    public static final String KEYSTORE_PASSWORD = "keyStorePassword";
    public static final String SSH_PUBLIC_KEY_ALIAS = "SSHPublicKeyAlias";
    public static final String SSH_PUBLIC_KEY_ALIAS_PASSWORD = "SSHPublicKeyAliasPassword";

    /*if it is bean, it will be init as bean*/
    public FTPSession() {
        // Bean construction path. It does no trace level setup and no auto connect, unlike the
        // Properties constructor.
        initAsBean();
    }

    /**
     * Constructor
     *
     * @param info Properties
     * @exception PropertyVetoException One or more properties were
     *                                  invalid
     */
    public FTPSession(Properties info) throws PropertyVetoException {
        // Trace level 2 or higher turns on the debug console lines. The protocol bean then
        // receives the same trace level, and when autoConnect is true, input 601 is fed to ftpFSM,
        // the same input startCommunication sends.
        super(info);
        /*Check for debug mode here, in case it changes later */
        if (super.traceLevel >= 2) {
            setDebugEnabled(true);
        } else {
            setDebugEnabled(false);
        }
        //set ftp api trace
        setFTPTraceLevel(super.traceLevel);
        /* Open the connection if autoConnect is true */
        if (isAutoConnect())
            processInput("601");
    }

    /**
     * Protected path that only sets up the debug flag; it neither pushes the trace level to the
     * protocol bean nor auto-connects.
     */
    protected FTPSession(Object c, Properties b) {
        super(c, b);
        /*Check for debug mode here, in case it changes later */
        if (super.traceLevel >= 2) {
            setDebugEnabled(true);
        } else {
            setDebugEnabled(false);
        }
    }

    /**
     * Decides whether a_Connect must go through postLoginDialog instead of connecting directly.
     * SSH never asks here. A non-anonymous login with a missing user ID or password asks unless
     * SSO is enabled and both are empty, the case SSO fills in later. An empty host, a port of
     * zero or less, or an earlier failure also ask. Example: SSO on, user "bob", password blank
     * gives true; SSO on with both blank falls through to the host, port and failure checks.
     */
    private boolean promptForLogin() {
        if (super.traceLevel >= 3)
            traceMessage("promptForLogin: >>");

        // if the first time, store the credentails set up for the property
        // it will be used, when the user hits cancel button
        if (firstPromptForLogin) {
            // Taken before any of the checks, so even an SSH session records the credentials that
            // later restores will write back.
            originalUsername = getUserid();
            originalPassword = getPassword();
            firstPromptForLogin = false;
        }
        if (isSSH())
            return false;
        else if (!isAnonymousLogin()
                && (isStringEmpty(getUserid()) || isStringEmpty(getPassword()))
                && (!isSSOEnabled() || !isStringEmpty(getUserid()) || !isStringEmpty(getPassword())))
            return true;
        else if (getHost().equals("") || getPort() <= 0 || previousLoginFailed)
            return true;

        return false;
    }

    /**
     * Null and whitespace-only strings both count as empty, so a user ID of "   " triggers the
     * login prompt just like null does.
     */
    private boolean isStringEmpty(String s) {
        boolean isEmpty = true;
        if (s != null)
            isEmpty = (s.trim().length() == 0);
        return isEmpty;
    }

    /* setters and getters section */
    //=============================
    public void setHost(String data) throws PropertyVetoException {
        setProperty(HOST, data);
        // Only while the ssl snapshot is true does the host also go to the SSL session interface
        // and the emulator session, and each of those exists only after getHODSSLIntf or
        // getSession has built it.
        if (ssl) {
            if (ftpSessionIntf != null) {
                ftpSessionIntf.setHost(data);
            }
            if (emulSession != null) {
                emulSession.setHost(data);
            }
        }
    }

    public String getHost() {
        return getProperty(HOST);
    }

    public void setPort(int data) throws PropertyVetoException {
        setIntegerProperty(PORT, data);
        // Same forwarding rule as setHost: the new port reaches the SSL objects only when ssl is
        // set and they already exist.
        if (ssl) {
            if (ftpSessionIntf != null) {
                ftpSessionIntf.setPort(data);
            }
            if (emulSession != null) {
                emulSession.setPort(data);
            }
        }
    }

    public int getPort() {
        return getIntegerProperty(PORT);
    }

    public void setProxyType(String data) throws PropertyVetoException {
        // The value is checked against the values of proxyTypesMap, such as SESSION_PROXY_HTTP,
        // not against its KEY_ names.
        setEnumProperty(PROXY_TYPE, data, listProxyTypes());
    }

    public String getProxyType() {
        return getProperty(PROXY_TYPE);
    }

    public static Enumeration listProxyTypes() {
        return FTPSession.proxyTypesMap().elements();
    }

    /**
     * Builds a new table on every call; listProxyTypes returns an enumeration over its values,
     * whose order is that of the underlying hash table.
     */
    static Properties proxyTypesMap() {
        Properties proxyTypes = new Properties();
        proxyTypes.put("KEY_PROXY_NONE", "SESSION_PROXY_NONE");
        proxyTypes.put("KEY_PROXY_DEFAULT", PROXY_BROWSER_DEFAULT);
        proxyTypes.put("KEY_SOCKSV5", PROXY_SOCKS_V5);
        proxyTypes.put("KEY_SOCKSV4", PROXY_SOCKS_V4);
        proxyTypes.put("KEY_SOCKS_V5_THEN_V4", PROXY_SOCKS_V5_THEN_V4);
        proxyTypes.put("KEY_HTTP_PROXY", PROXY_HTTP);
        return proxyTypes;
    }

    public void setProxyServerName(String data) throws PropertyVetoException {
        setProperty(PROXY_SRV_HOST_NAME, data);
    }

    //get proxy server name
    public String getProxyServerName() {
        return getProperty(PROXY_SRV_HOST_NAME);
    }

    public void setProxyServerPort(String data) throws PropertyVetoException {
        setProperty(PROXY_SRV_HOST_PORT, data);
    }

    public String getProxyServerPort() {
        return getProperty(PROXY_SRV_HOST_PORT);
    }

    public void setProxyUserID(String data) throws PropertyVetoException {
        setProperty(PROXY_SOCKS_USERSID, data);
    }

    public String getProxyUserID() {
        return getProperty(PROXY_SOCKS_USERSID);
    }

    public void setProxyUserPassword(String data) throws PropertyVetoException {
        setProperty(PROXY_SOCKS_PASSWORD, data);
    }

    public String getProxyUserPassword() {
        // Stored as given by the setter; every read passes it through PasswordCipher.decrypt, and
        // getFTPSessionProxyIntf sends the decrypted form to the proxy interface.
        return PasswordCipher.decrypt(getProperty(PROXY_SOCKS_PASSWORD));
    }

    public void setProxyAuthenMethod(String data) throws PropertyVetoException {
        setEnumProperty(PROXY_AUTHEN_METHOD, data, FTPSession.listProxyAuthenMethods());
    }

    public String getProxyAuthenMethod() {
        return getProperty(PROXY_AUTHEN_METHOD);
    }

    public static Enumeration listProxyAuthenMethods() {
        return FTPSession.proxyAuthenMethodsMap().elements();
    }

    /**
     * The keys are only labels; setProxyAuthenMethod checks against the values.
     */
    static Properties proxyAuthenMethodsMap() {
        Properties proxyTypes = new Properties();
        proxyTypes.put("KEY_AUTHEN_NONE", PROXY_AUTHEN_NONE);
        proxyTypes.put("KEY_AUTHEN_CLEAR_TEXT", PROXY_AUTHEN_CLEAR_TEXT);
        proxyTypes.put("KEY_AUTHEN_BASIC", PROXY_AUTHEN_BASIC);
        return proxyTypes;
    }

    public void setAnonymousLogin(boolean data) throws PropertyVetoException {
        setBooleanProperty(ANONYMOUS_LOGIN, data);
    }

    /**
     * The UseFTPAnonymousLogon environment parameter overrides the property when present. Only
     * "yes" in any case means true, so "YES" gives true and "true" gives false.
     */
    public boolean isAnonymousLogin() {
        String parameter = Environment.createEnvironment().getParameter("UseFTPAnonymousLogon");
        if (parameter == null)
            return getBooleanProperty(ANONYMOUS_LOGIN);
        else {
            if (parameter.toLowerCase(Locale.US).equals("yes")) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void setEmailAddress(String data) throws PropertyVetoException {
        setProperty(EMAIL_ADDRESS, data);
    }

    public String getEmailAddress() {
        // A FTPEmailAddress environment parameter wins over the property; a_Connect sends this
        // value as the anonymous password, falling back to "anonymous" when it is blank.
        String parameter = Environment.createEnvironment().getParameter("FTPEmailAddress");
        if (parameter == null) {
            return getProperty(EMAIL_ADDRESS);
        } else {
            return parameter;
        }
    }

    public void setUserid(String data) throws PropertyVetoException {
        setProperty(USERID, data);
    }

    public String getTransferLists() {
        return getProperty(TRANSFER_LISTS);
    }

    public void setTransferLists(String data) throws PropertyVetoException {
        setProperty(TRANSFER_LISTS, data);
    }

    public String getUserid() {
        // The FTPUser environment parameter wins unless anonymous login is on. In that case the
        // property is used, because a_Connect writes "anonymous" into it.
        String parameter = Environment.createEnvironment().getParameter("FTPUser");
        if (parameter == null || isAnonymousLogin()) {
            return getProperty(USERID);
        } else {
            return parameter;
        }
    }

    public void setPassword(String data) throws PropertyVetoException {
        setProperty(PASSWORD, data);
    }

    private String getPassword() {
        // Same precedence as getUserid with the FTPPassword parameter, and both sources are
        // decrypted, so an environment password is expected in the ciphered form.
        String parameter = Environment.createEnvironment().getParameter("FTPPassword");
        if (parameter == null || isAnonymousLogin()) {
            return PasswordCipher.decrypt(getProperty(PASSWORD));
        } else {
            return PasswordCipher.decrypt(parameter);
        }
    }

    public void setAccount(String data) throws PropertyVetoException {
        setProperty(ACCOUNT, data);
    }

    public String getAccount() {
        return getProperty(ACCOUNT);
    }

    public void setAutoConnect(boolean data) throws PropertyVetoException {
        setBooleanProperty(AUTO_CONNECT, data);
    }

    public boolean isAutoConnect() {
        return getBooleanProperty(AUTO_CONNECT);
    }

    /**
     * Tells whether the login prompt should appear
     */
    public boolean isDisplayLoginPrompt() {
        // Delegates to promptForLogin, so the first call here also takes the credentials snapshot
        // used by later restores.
        return promptForLogin();
    }

    public String getSocksV4UserID() {
        // When the properties carry SESSION_SOCKS_V4_USERSID, the value comes from the proxy
        // interface, so getFTPSessionProxyIntf must have built it first; otherwise the
        // socksV4UserID environment parameter or an empty string is returned.
        if (properties.containsKey("SESSION_SOCKS_V4_USERSID")) {
            return ftpSessionProxyIntf.getSocksV4UserID();
        }
        String parameter = Environment.createEnvironment().getParameter("socksV4UserID");
        if (parameter != null)
            return parameter;
        else
            return "";
    }

    public void setSocksV4UserID(String value) {
        // startCommunication calls getFTPSessionProxyIntf before this setter so that the interface
        // exists.
        ftpSessionProxyIntf.setSocksV4UserID(value);
    }

    /**
     * SOCKS
     */
    public void setEnableSocks(boolean data) throws PropertyVetoException {
        setBooleanProperty(ENABLE_SOCKS, data);
    }

    public boolean isEnableSocks() {
        return getBooleanProperty(ENABLE_SOCKS);
    }

    /**
     * With SOCKS enabled the given host goes straight to the protocol bean. Otherwise the given
     * value is only stored, and the protocol gets the socksProxyHost system property instead,
     * after an attempt to gain property-read permission from the browser security manager.
     */
    public void setSocksHost(String data) throws PropertyVetoException {
        setProperty(SOCKS_HOST, data);
        if (isEnableSocks()) {
            setSocksProxyHost(data);
        } else {
            try {
                // The IE setting takes its own path in setSocksHost_IE and returns, so the system
                // property read below runs only for other settings.
                if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
                    setSocksHost_IE();
                    return;
                }
                if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
                    // The privilege manager class is looked up by name, and any failure, including
                    // its absence, lands in the catch below, where it is only traced before the
                    // property read goes ahead.
                    Class pm = Class.forName("netscape.security.PrivilegeManager");
                    Method pme = pm.getMethod("enablePrivilege", new Class[]{"".getClass()});
                    pme.invoke(pm, new Object[]{"UniversalPropertyRead"});
                }
            } catch (Exception e) {
                if (super.traceLevel >= 1)
                    traceMessage("PropertyVetoException in setSocksHost");
            }
            // A null or blank system property leaves the protocol's SOCKS host unchanged.
            String sh = System.getProperty("socksProxyHost");
            if ((sh != null) && (sh.trim().length() > 0)) {
                setSocksProxyHost(sh);
            }
        }
    }

    private void setSocksHost_IE() throws PropertyVetoException {
        try {
            // A failed permission assertion is only traced; the system property is still read
            // afterwards.
            PolicyEngine.assertPermission(PermissionID.PROPERTY);
        } catch (Exception e) {
            if (super.traceLevel >= 1)
                traceMessage("PropertyVetoException in setSocksHost");
        }
        String sh = System.getProperty("socksProxyHost");
        if ((sh != null) && (sh.trim().length() > 0)) {
            setSocksProxyHost(sh);
        }
    }

    public String getSocksHost() {
        return getProperty(SOCKS_HOST);
    }

    /**
     * Mirrors setSocksHost for the port: the number goes to the protocol as a string when SOCKS is
     * enabled, otherwise the socksProxyPort system property is used if it is non-blank.
     */
    public void setSocksPort(int data) throws PropertyVetoException {
        setIntegerProperty(SOCKS_PORT, data);
        if (isEnableSocks()) {
            setSocksProxyPort(Integer.toString(data));
        } else {
            try {
                if (BaseEnvironment.getUseSecurityManager().equals("IE")) {
                    setSocksPort_IE();
                    return;
                }
                if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
                    Class pm = Class.forName("netscape.security.PrivilegeManager");
                    Method pme = pm.getMethod("enablePrivilege", new Class[]{"".getClass()});
                    pme.invoke(pm, new Object[]{"UniversalPropertyRead"});
                }
            } catch (Exception e) {
                if (super.traceLevel >= 1)
                    traceMessage("PropertyVetoException in setSocksHost");
            }
            String sp = System.getProperty("socksProxyPort");
            if ((sp != null) && (sp.trim().length() > 0)) {
                setSocksProxyPort(sp);
            }
        }
    }

    private void setSocksPort_IE() throws PropertyVetoException {
        try {
            PolicyEngine.assertPermission(PermissionID.PROPERTY);
        } catch (Exception e) {
            if (super.traceLevel >= 1)
                traceMessage("PropertyVetoException in setSocksHost");
        }
        String sp = System.getProperty("socksProxyPort");
        if ((sp != null) && (sp.trim().length() > 0)) {
            setSocksProxyPort(sp);
        }
    }

    public int getSocksPort() {
        return getIntegerProperty(SOCKS_PORT);
    }

    public void setLocalHome(String data) throws PropertyVetoException {
        setProperty(LOCAL_HOME, data);
    }

    public String getLocalHome() {
        return getProperty(LOCAL_HOME);
    }

    public void setRemoteHome(String data) throws PropertyVetoException {
        setProperty(REMOTE_HOME, data);
    }

    public String getRemoteHome() {
        return getProperty(REMOTE_HOME);
    }

    public void setDefaultMode(String data) throws PropertyVetoException {
        // Any string is stored, but the protocol only ever receives ASCII or BINARY. The
        // comparison is case-sensitive, so "AUTO", "ascii" or "" all send BINARY; in AUTO mode
        // command does the per-file type switching.
        setProperty(DEFAULT_MODE, data);
        if ((data.compareTo(ASCII) == 0) || (data.compareTo(BINARY) == 0)) {
            setType(data);
        } else {
            setType(BINARY);
        }

    }

    public String getDefaultMode() {
        return getProperty(DEFAULT_MODE);
    }

    /********************* security stuff *******************************/
    public void setSSL(boolean data) throws PropertyVetoException {
        setBooleanProperty(SSL, data);
    }

    public boolean isSSL() {
        return getBooleanProperty(SSL);
    }

    public void setSecurityProtocol(String data) throws PropertyVetoException {
        setProperty(SECURITY_PROTOCOL, data);
    }

    public String getSecurityProtocol() {
        return getProperty(SECURITY_PROTOCOL);
    }

    public void setSSLServerAuthentication(boolean data) throws PropertyVetoException {
        setBooleanProperty(SSL_SERVER_AUTHENTICATION, data);
    }

    public boolean isSSLServerAuthentication() {
        return getBooleanProperty(SSL_SERVER_AUTHENTICATION);
    }

    public void setSSLBrowserKeyringAdded(boolean data) throws PropertyVetoException {
        setBooleanProperty(SSL_BROWSER_KEYRING_ADDED, data);
    }

    public boolean isSSLBrowserKeyringAdded() {
        return getBooleanProperty(SSL_BROWSER_KEYRING_ADDED);
    }

    public void setSSLCertificateProvided(boolean data) throws PropertyVetoException {
        setBooleanProperty(SSL_CERTIFICATE_PROVIDED, data);
    }

    public boolean isSSLCertificateProvided() {
        return getBooleanProperty(SSL_CERTIFICATE_PROVIDED);
    }

    public void setSSLCertificateSource(String data) throws PropertyVetoException {
        setProperty(SSL_CERTIFICATE_SOURCE, data);
    }

    public String getSSLCertificateSource() {
        return getProperty(SSL_CERTIFICATE_SOURCE);
    }

    public void setSSLCertificateURL(String data) throws PropertyVetoException {
        setProperty(SSL_CERTIFICATE_URL, data);
    }

    public String getSSLCertificateURL() {
        return getProperty(SSL_CERTIFICATE_URL);
    }

    public void setSSLCertificatePassword(String data) throws PropertyVetoException {
        setProperty(SSL_CERTIFICATE_PASSWORD, data);
    }

    public String getSSLCertificatePassword() {
        return SSL_USE_DEFAULT_PASSWORD;
    }

    public void setSSLCertificateName(String data) throws PropertyVetoException {
        setProperty(SSL_CERTIFICATE_NAME, data);
    }

    public String getSSLCertificateName() {
        return getProperty(SSL_CERTIFICATE_NAME);
    }

    public void setSSLCertificatePromptHowOften(String data) throws PropertyVetoException {
        setProperty(SSL_CERTIFICATE_PROMPT_HOW_OFTEN, data);
    }

    public String getSSLCertificatePromptHowOften() {
        return getProperty(SSL_CERTIFICATE_PROMPT_HOW_OFTEN);
    }

    public void setSSLCertificatePromptBeforeConnect(boolean data) throws PropertyVetoException {
        setBooleanProperty(SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT, data);
    }

    public boolean isSSLCertificatePromptBeforeConnect() {
        return getBooleanProperty(SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT);
    }

    public void setSSLCertificateHash(String data) throws PropertyVetoException {
        setProperty(SSL_CERTIFICATE_HASH, data);
    }

    public String getSSLCertificateHash() {
        return getProperty(SSL_CERTIFICATE_HASH);
    }

    public void setSSLCertificatePrompted(boolean data) throws PropertyVetoException {
        setBooleanProperty(SSL_CERTIFICATE_PROMPTED, data);
    }

    public boolean isSSLCertificatePrompted() {
        return getBooleanProperty(SSL_CERTIFICATE_PROMPTED);
    }

    public void setSSLCertificateRemembered(boolean data) throws PropertyVetoException {
        // Maps the flag onto the prompt-frequency property: true selects FIRST_CONNECT and false
        // selects EACH_CONNECT.
        if (data == true)
            setProperty(SSL_CERTIFICATE_PROMPT_HOW_OFTEN, "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
        else
            setProperty(SSL_CERTIFICATE_PROMPT_HOW_OFTEN, "SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
    }

    public boolean isSSLCertificateRemembered() {
        // Inverse of the setter: a missing value or anything other than EACH_CONNECT, including
        // values the setter never writes, reads as remembered.
        String promptHowOften = getProperty(SSL_CERTIFICATE_PROMPT_HOW_OFTEN);
        if (promptHowOften == null)
            return true;
        if (promptHowOften.equals("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT"))
            return false;
        return true;
    }

    public void setSSLCRYPTOMODULE(String data) throws PropertyVetoException {
        setProperty(SSL_CRYPTOMODULE, data);
    }

    public String getSSLCRYPTOMODULE() {
        return getProperty(SSL_CRYPTOMODULE);
    }

    public void setSSLCRYPTOLABEL(String data) throws PropertyVetoException {
        setProperty(SSL_CRYPTOLABEL, data);
    }

    public String getSSLCRYPTOLABEL() {
        return getProperty(SSL_CRYPTOLABEL);
    }

    public void setSSLCRYPTOPWD(String data) throws PropertyVetoException {
        setProperty(SSL_CRYPTOPWD, data);
    }

    public String getSSLCRYPTOPWD() {
        return getProperty(SSL_CRYPTOPWD);
    }

    public void setIgnoreWellKnownTrustedCAs(boolean data) throws PropertyVetoException {
        setBooleanProperty(SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS, data);
    }

    public boolean isIgnoreWellKnownTrustedCAs() {
        return getBooleanProperty(SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS);
    }

    /*
     * Section for populating calls to display securityRequiredInfo Ui
     */

    public Object getSecurityInfoIntf(HFrame parent) {

        // The token gets the SSL interface, which may be null if loading it failed, and a flag
        // that is TRUE only when the comm status is 5.
        Object o = null;
        Boolean connectionStarted = Boolean.FALSE;

        HODSSLIntf hodSslIntf = getHODSSLIntf();

        if (isCommStarted()) {
            connectionStarted = Boolean.TRUE;
        }

        //get the environment to pass it to the token
        Environment env = Environment.createEnvironment();

        o = (Object) new HODSSLReqTokenImplSI(
                parent, hodSslIntf, env, connectionStarted);

        return o;

    }

    public void setSSOEnabled(boolean data) throws PropertyVetoException {
        setBooleanProperty(SSO_ENABLED, data);
    }

    public boolean isSSOEnabled() {
        return getBooleanProperty(SSO_ENABLED);
    }

    public void setSSOCMServer(String data) throws PropertyVetoException {
        setProperty(SSO_CMSERVER, data);
    }

    public String getSSOCMServer() {
        return getProperty(SSO_CMSERVER);
    }

    public void setSSOUserIdentityType(String data) throws PropertyVetoException {
        setProperty(SSO_USER_IDENTITY_TYPE, data);
    }

    public String getSSOUserIdentityType() {
        return getProperty(SSO_USER_IDENTITY_TYPE);
    }

    public String getKeyStoreFilePath() {
        return getProperty(KEYSTORE_FILE_PATH);
    }

    public String getKeyStorePassword() {
        return PasswordCipher.decrypt(getProperty(KEYSTORE_PASSWORD));
    }

    public String getKeyAlias() {
        return getProperty(SSH_PUBLIC_KEY_ALIAS);
    }

    public String getKeyAliasPassword() {
        return PasswordCipher.decrypt(getProperty(SSH_PUBLIC_KEY_ALIAS_PASSWORD));
    }

    public String getProtocolType() {
        return getProperty(SECURITY_PROTOCOL);
    }

    public boolean isSSH() {
        // Requires an exact match of the security protocol property. The result decides which
        // FTPProtocol constructor getFTPProtocolBean uses, skips the login prompt, and forces
        // BINARY mode and an SSH property push in a_Connect.
        return "SESSION_PROTOCOL_SSH".equals(getProtocolType());
    }

    public boolean isUsePublicKeyAuthentication() {
        // The Boolean(String) constructor yields true only for "true" in any case, so a missing
        // property means false.
        return new Boolean(getProperty(USE_SSH_PUBLIC_KEY_AUTHENTICATION)).booleanValue();
    }

    public void setKeyStoreFilePath(String data) throws PropertyVetoException {
        setProperty(KEYSTORE_FILE_PATH, data);
    }

    public void setKeyStorePassword(String data) throws PropertyVetoException {
        setProperty(KEYSTORE_PASSWORD, data);
    }

    public void setKeyAlias(String data) throws PropertyVetoException {
        setProperty(SSH_PUBLIC_KEY_ALIAS, data);
    }

    public void setKeyAliasPassword(String data) throws PropertyVetoException {
        setProperty(SSH_PUBLIC_KEY_ALIAS_PASSWORD, data);
    }

    public void setProtocolType(String data) throws PropertyVetoException {
        setProperty(SECURITY_PROTOCOL, data);
    }

    public void notifyFromSSHPrompt() throws PropertyVetoException {
        // Takes the current user ID, possibly from the FTPUser parameter, into the volatile copy
        // before handing the whole copy to the protocol bean.
        setVolatileProperty(USERID, getUserid());
        if (volatileProperties != null) {
            setSSHProperties(volatileProperties);
        }
    }

    private void setVolatileProperty(String key, String value) {
        // The first call clones the current bean properties. Later calls add to that same copy, so
        // bean property changes made after the clone do not appear in it.
        if (volatileProperties == null)
            volatileProperties = (Properties) getProperties().clone();
        volatileProperties.put(key, value);
    }

    public void passUserid(String data) {
        setVolatileProperty(USERID, data);
    }

    public void passPassword(String data) {
        setVolatileProperty(PASSWORD, data);
    }

    public void passKeyStorePassword(String data) {
        setVolatileProperty(SSH_PUBLIC_KEY_ALIAS_PASSWORD, data);
    }

    public void passKeyAliasPassword(String data) {
        setVolatileProperty(SSH_PUBLIC_KEY_ALIAS_PASSWORD, data);
    }


    /**
     * set data connection mode
     */
    public void setPASV(String data) throws PropertyVetoException {
        // Stores the mode unchanged and sends a lowercase word to the protocol. Example: "Passive"
        // sends "passive", and any unmatched value, AUTOMATIC included, sends "automatic".
        if (super.traceLevel >= 3)
            traceMessage("setPASV(" + data + ")");

        setProperty(DATA_CONNECTION_MODE, data);

        String strPassive = "";

        if (data.equalsIgnoreCase(ACTIVE))
            strPassive = "active";
        else if (data.equalsIgnoreCase(PASSIVE))
            strPassive = "passive";
        else if (data.equalsIgnoreCase(EPASSIVE))
            strPassive = "epassive";
        else
            strPassive = "automatic";

        setPassive(strPassive);
    }

    //migrates the legacy "pasv" property into the data connection mode
    public String isPASV() {
        // Migrates the old boolean pasv property. "true" in any case stores PASSIVE, clears pasv
        // and returns PASSIVE; any other non-empty value stores AUTOMATIC and clears pasv; an
        // empty pasv returns the stored mode. Once cleared, every later call returns the stored
        // mode.
        String pas = getProperty(PASV);
        if (pas != null) {
            if (new Boolean(pas).booleanValue()) {
                // A vetoed store is ignored, and the migrated value is still returned, so
                // initPreConnection applies it even if it was not saved.
                try {
                    setProperty(DATA_CONNECTION_MODE, PASSIVE);
                    setProperty(PASV, "");
                } catch (PropertyVetoException pve) {
                }
                return PASSIVE;
            } else if (pas.length() > 0) {
                try {
                    setProperty(DATA_CONNECTION_MODE, AUTOMATIC);
                    setProperty(PASV, "");
                } catch (PropertyVetoException pve) {
                }
                return AUTOMATIC;
            }
            else
                return getProperty(DATA_CONNECTION_MODE);
        }
        return getProperty(DATA_CONNECTION_MODE);
    }

    /**
     * set host type
     */
    public void setHostType(String data) throws PropertyVetoException {
        setProperty(HOST_TYPE, data);

        // AUTO is kept only in the property; initPostConnection repeats this forwarding after each
        // connect for every other value.
        if (!data.equalsIgnoreCase(AUTO))
            setRemoteOperatingSystem(data);
    }

    /**
     * get host type
     */
    public String getHostType() {
        return getProperty(HOST_TYPE);
    }

    public void setBIDIReorder(boolean data) throws PropertyVetoException {
        // BIDI reordering and setXferType both feed the same protocol setTransferType, so
        // whichever of the two was set last decides the protocol's setting.
        setBooleanProperty(BIDI_REORDER, data);
        setTransferType(data);
    }

    public boolean isBIDIReorder() {
        return getBooleanProperty(BIDI_REORDER);
    }

    public void setUTF8Language(String data) throws PropertyVetoException {
        setProperty(UTF8_LANGUAGE, data);

        // The stored property keeps "default-lang"; only the value sent to the protocol is
        // resolved. Example: locale "zh_tw" becomes "zh-tw" and then "ZH-TW", matching
        // TAIWAN_LANG; locale "fr" becomes "FR".
        if (data.equalsIgnoreCase(DEFAULT_LANG)) {
            String hodLocale = HODLocaleInfo.getHODLocaleString();
            String localeJVM = hodLocale;
            if (hodLocale.equalsIgnoreCase("pt"))
                localeJVM = "pt-br";
            else if (hodLocale.equalsIgnoreCase("pt_pt"))
                localeJVM = "pt-pt";
            else if (hodLocale.equalsIgnoreCase("zh"))
                localeJVM = "zh-cn";
            else if (hodLocale.equalsIgnoreCase("zh_tw"))
                localeJVM = "zh-tw";
            data = localeJVM.toUpperCase(Locale.US);
        }

        setRemoteUTF8Language(data);
    }

    public String getUTF8Language() {
        return getProperty(UTF8_LANGUAGE);
    }

    /**
     * set data transfer type
     */
    public void setXferType(boolean data) throws PropertyVetoException {
        setBooleanProperty(XFER_TYPE, data);
        setTransferType(data);
    }

    /**
     * get data transfer type
     */
    public boolean isXferType() {
        return getBooleanProperty(XFER_TYPE);
    }

    /**
     * Session Name set/get
     */
    public void setSessionName(String data) throws PropertyVetoException {
        setProperty(SESSION_NAME, data);
    }

    public String getSessionName() {
        return getProperty(SESSION_NAME);
    }

    /**
     * Display Session Name set/get
     */
    public void setDisplaySessionName(String data) throws PropertyVetoException {
        setProperty(DISPLAY_SESSION_NAME, data);
    }

    public String getDisplaySessionName() {
        return getProperty(DISPLAY_SESSION_NAME);
    }

    /**
     * set/get session busy
     */
    private void setSessionBusy(boolean data) throws PropertyVetoException {
        // Turned on by a_Connect, a_Reconnect and the A_BUSY command action, and off by a_Ready,
        // a_LoginFailed, the command success and error actions and, for SSH, the disconnect and
        // connect-failure actions.
        setBooleanProperty(SESSION_BUSY, data);
    }

    public boolean isSessionBusy() {
        return getBooleanProperty(SESSION_BUSY);
    }

    /**
     * ascii types set/get
     */
    public void setAsciiTypes(String data) throws PropertyVetoException {
        setProperty(ASCII_TYPES, data);
        // Reparses the list at once so auto-mode decisions use the new endings; asciiTypesVector
        // comes from init, so this needs init to have run.
        asciiTypesStringToVector(data);
    }

    public String getAsciiTypes() {
        return getProperty(ASCII_TYPES);
    }

    //Convert the string of ascii types to a vector
    public void asciiTypesStringToVector(String asciiTypes) {
        // Clears the old list first, so the new string replaces it. Example: "txt, .html ,log"
        // gives "txt", ".html" and "log". Empty pieces such as ",," produce no entry, and a plain
        // suffix match means "txt" also matches "report.mytxt".
        asciiTypesVector.removeAllElements();
        StringTokenizer lineTokenizer = new StringTokenizer(asciiTypes, ",");

        while (lineTokenizer.hasMoreTokens()) {
            String type = lineTokenizer.nextToken();
            asciiTypesVector.addElement(type.trim());
        }
    }

    /**
     * set/get auto reconnect
     */
    public void setAutoReconnect(boolean data) throws PropertyVetoException {
        setBooleanProperty(AUTO_RECONNECT, data);
    }

    public boolean isAutoReconnect() {
        return getBooleanProperty(AUTO_RECONNECT);
    }


    /**
     * set the timeout
     */
    public void setTimeout(int sec) throws PropertyVetoException {
        setIntegerProperty(TIMEOUT, sec);
        // Pushes the new value to the protocol at once, not only at the next connect.
        setFTPTimeout(sec);
    }

    /**
     * get the timeout
     */
    public int getTimeout() {
        return getIntegerProperty(TIMEOUT);
    }

    /**
     * set the delay between reconnect attempts
     */
    public void setDelay(int sec) throws PropertyVetoException {
        // ReconnectTimer passes this value straight to Thread.sleep, which counts milliseconds.
        setIntegerProperty(DELAY, sec);
    }

    /**
     * get the delay between reconnect attempts
     */
    public int getDelay() {
        return getIntegerProperty(DELAY);
    }

    /**
     * set the number of reconnect attempts
     */
    public void setRetries(int limit) throws PropertyVetoException {
        // Copied into numberOfRetries on failures and when ready. Zero lets reconnect retry
        // without limit, and a value n allows n timed attempts, as traced in reconnect.
        setIntegerProperty(RETRIES, limit);
    }

    /**
     * get the number of reconnect attempts
     */
    public int getRetries() {
        return getIntegerProperty(RETRIES);
    }

    /**
     * quote
     */
    public void setQUOTE(String data) throws PropertyVetoException {
        setProperty(QUOTE, data);
    }

    public String getQUOTE() {
        return getProperty(QUOTE);
    }

    /**
     * SessionID
     */
    public void setSessionID(String data) throws PropertyVetoException {
        setProperty(SESSION_ID, data);
    }

    public String getSessionID() {
        return getProperty(SESSION_ID);
    }


    public Properties getProperties() {
        return super.getProperties();
    }

    /**
     * Provide Ftp specifc defaults.
     */
    protected Properties initDefaults() {
        return defaults();
    }

    public static Properties defaults() {
        return FTPSessionDefaults.defaults();
    }

    void initAsBean() {
    }

    /**
     * Starts both queue threads as daemons, so they do not keep the JVM running. The state
     * machines and listener lists are created before the protocol bean, so callbacks that bean
     * sends during or after registration find the queues and lists already in place.
     */
    protected void init() {
        this.autoASCIICommands = new Vector();
        /*Protocol queue is used to queue protocol events until they can
         * be dispatched to the client.
         */
        this.eventQueue = new ProtocolQueue(this);
        Thread t1 = new Thread(eventQueue);
        t1.setDaemon(true);
        t1.start();

        //Command queue is used to process ftp commands (event's) one at a time
        // and queue up new file events
        this.commandQueue = new CommandQueue(1, this);
        Thread t2 = new Thread(commandQueue);
        t2.setDaemon(true);
        t2.start();

        /* Create the FTPConnect finite state machine */
        this.ftpFSM = new FTPFSM(this);
        // This session is the only FSM listener registered here; every action the machine takes
        // arrives in fsmTransition.
        this.ftpFSM.addFSMListener(this);

        //don't send debug msgs to fsm unless level 3 or higher
        if (super.traceLevel >= 3) {
            // FSM-internal debug output needs trace level 3, one higher than the level 2 that
            // enables this session's own debug lines.
            this.ftpFSM.setDebugEnabled(true);
        }
        else {
            this.ftpFSM.setDebugEnabled(false);
        }

        this.commandFSM = new CommandFSM(this);
        this.commandFSM.addFSMListener(this);

        //don't send debug msgs to fsm unless level 3 or higher
        if (super.traceLevel >= 3) {
            this.commandFSM.setDebugEnabled(true);
        }
        else {
            this.commandFSM.setDebugEnabled(false);
        }

        // propertyChange acts only on the BUSY property coming from the protocol bean, so
        // notifications for this bean's own properties pass through it without effect.
        this.addPropertyChangeListener(this);

        this.CommListeners = new Vector();
        this.StatusListeners = new Vector();
        this.FileListListeners = new Vector();
        this.FileProgressListeners = new Vector();

        asciiTypesVector = new Vector();

        // getFTPProtocolBean also runs initPreConnection, so the data connection mode is applied
        // as soon as the bean exists.
        protocolBean = getFTPProtocolBean();
        protocolBean.addLocalFileListListener(this);
        protocolBean.addRemoteFileListListener(this);
        protocolBean.addStatusListener(this);
        protocolBean.addPropertyChangeListener(this);
    }

    /**dispose memory, listener, reference, vector etc
     */
    public void dispose() {
        // Queue threads are stopped before listeners are dropped, so no further events are handed
        // out after the lists are cleared.
        if (eventQueue != null)
            eventQueue.dispose();
        if (commandQueue != null)
            commandQueue.dispose();
        this.removePropertyChangeListener(this);
        if (protocolBean != null) {
            protocolBean.removeLocalFileListListener(this);
            protocolBean.removeRemoteFileListListener(this);
            protocolBean.removeStatusListener(this);
            protocolBean.removePropertyChangeListener(this);
        }
        CommListeners.removeAllElements();
        StatusListeners.removeAllElements();
        FileListListeners.removeAllElements();
        FileProgressListeners.removeAllElements();
        super.dispose();
    }

    /**
     * Each time the protocol goes idle while auto-mode commands are pending, the head command is
     * queued and removed, so one batch step runs per busy cycle. Example: for a batch setType
     * ASCII, get of ASCII files, setType BINARY, get of binary files, command queues the first
     * step and three idle edges release the rest in order.
     */
    public synchronized void propertyChange(PropertyChangeEvent pe) { //check to see if ascii types must be sent
        if ((pe.getSource() == getFTPProtocolBean()) &&
                (pe.getPropertyName().equalsIgnoreCase("BUSY"))) {
            protocolBusy = ((Boolean) pe.getNewValue()).booleanValue();
            if (protocolBusy == false && autoASCIICommands.size() > 0) {
                // The head is read from a copy, while the removal below acts on the live vector;
                // both happen under this method's lock, which command also takes when it queues
                // the first step.
                Vector cmds = (Vector) autoASCIICommands.clone();
                // Retries every 5 ms until the command queue accepts the event, so this callback
                // blocks while the queue is full.
                while (!commandQueue.queueEvent((EventObject) cmds.firstElement())) {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException e) {
                        if (super.traceLevel >= 1)
                            traceMessage("Exception " + e);
                    }
                }
                autoASCIICommands.removeElementAt(0);
            }
        }
    }

    public static Properties oprValues() {
        return FTPSessionValues.oprValues();
    }

    public static Properties transferModes() {
        return FTPSessionValues.transferModes();
    }

    public static Properties hostTypes() {
        return FTPSessionValues.hostTypes();
    }

    public static Properties utf8Languages() {
        return FTPSessionValues.UTF8Languages();
    }

    public FTPSession getFTPSession() {
        return this;
    }

    /**
     * Takes the SSL snapshot, builds the SSL objects if needed, builds or refreshes the proxy
     * interface, pushes the SOCKS v4 user ID and trace level, and then feeds input 601 to ftpFSM.
     */
    public void startCommunication() {
        ssl = isSSL();
        if (ssl) {
            if (hodSSLIntf == null) {
                getHODSSLIntf();
            }
        }
        // Has to come before setSocksV4UserID, which calls into the proxy interface.
        getFTPSessionProxyIntf();
        //Set the socks proxy user id
        setSocksV4UserID(getSocksV4UserID());
        setFTPTraceLevel(super.traceLevel);

        processInput("601");

    }

    public void stopCommunication() {
        processInput("602");
    }

    public void addCommListener(CommListener cl) {
        CommListeners.addElement(cl);
        // The new listener receives the current status right away, without waiting for the next
        // state change.
        cl.CommEvent(new FTPCommEvent(super.eventSrc, getCommStatus(), ssl));//Pass secured info.
    }

    public void removeCommListener(CommListener cl) {
        CommListeners.removeElement(cl);
    }

    public void addFTPStatusListener(FTPStatusListener csl) {
        StatusListeners.addElement(csl);
    }

    public void removeFTPStatusListener(FTPStatusListener csl) {
        StatusListeners.removeElement(csl);
    }

    public void addFTPFileListListener(FTPFileListListener cfll) {
        FileListListeners.addElement(cfll);
    }

    public void removeFTPFileListListener(FTPFileListListener cfll) {
        FileListListeners.removeElement(cfll);
    }

    public void addFTPFileProgressListener(FTPFileProgressListener cfpl) {
        FileProgressListeners.addElement(cfpl);
    }

    public void removeFTPFileProgressListener(FTPFileProgressListener cfpl) {
        FileProgressListeners.removeElement(cfpl);
    }

    public boolean isCommStarted() {
        // Status 5 is also the value fireStateChange reports as READY; commands and file list
        // events are processed only in that state.
        return (getCommStatus() == 5);
    }

    public int getCommStatus() {
        return ftpFSM.getCommStatus();
    }

    /**
     *  getTraceName, returns the specific trace id. (method of interface HOD)
     *  Each HOD class must have its own method to return the name.
     *  @return the trace name, as a String
     */
    public String getTraceName() {
        return TRACE_NAME;
    }

    public Session getSession() {
        //create an emulSession object and set the properties
        //so that the host ID and port number are carried over
        if (emulSession == null) {
            // Built once. If construction throws, the field stays null, null is returned, and the
            // next call tries again.
            try {
                // AUTO_CONNECT is forced to false in the copy so that building this Session does
                // not open a connection of its own.
                Properties props = (Properties) properties.clone();

                //set flag not to connect while looking for Session
                props.put(AUTO_CONNECT, "false");

                //make a running copy for secure connection
                props.put("SESSION_TYPE", "7");

                emulSession = new Session(props);
                emulSession.setHost(getHost());
                emulSession.setPort(getPort());
                emulSession.setSLPEnabled(false);
            } catch (Exception e) {
                if (super.traceLevel >= 1)
                    traceMessage("FTPSession.getSession(): Exception: " + e);
            }
        }
        return emulSession;
    }

    public ECLSession getECLSession() {
        ECLSession eclSess = null;
        // Goes through getSession so the emulator session is created on demand.
        Session sess = getSession();      // force creation of a session
        if (sess != null) {
            eclSess = sess.getECLSession();
        }
        return eclSess;
    }

    /*Native interface only
     */ public HODSSLIntf getHODSSLIntf() {
        // Loads both SSL classes by name and cross-links them. The environment's
        // ignoreWellKnownTrustedCAs and default password options go into a property copy, as they
        // would from the command line, while this session's own properties are left unchanged. On
        // any exception the stack is printed and null is returned, so a later call tries again.
        if (hodSSLIntf == null) {
            try {
                hodSSLIntf = (HODSSLIntf)
                        Class.forName("com.ibm.eNetwork.security.ssl.HODSSLImpl").newInstance();
                //and the Session interface
                ftpSessionIntf = (HODSSLSessionIntf)
                        Class.forName("com.ibm.eNetwork.security.ssl.HODSSLFTPSessionImpl").newInstance();

                Properties props = (Properties) properties.clone();
                Environment env = Environment.createEnvironment();

                //This needs to have the same behavior as if it was specified on the cmdline
                String ignoreWellKnownTrustedCAs = env.getignoreWellKnownTrustedCAsOption();
                if (ignoreWellKnownTrustedCAs != null) {
                    props.put(SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS, ignoreWellKnownTrustedCAs);
                }

                if (env.getDefaultPasswordOption() != null) {
                    props.put(SSL_USE_DEFAULT_PASSWORD, env.getDefaultPasswordOption());
                }

                // Needs the ECL session, which builds the emulator session if it does not exist
                // yet.
                ftpSessionIntf.setSession(getECLSession());
                ftpSessionIntf.setProperties(props);
                ftpSessionIntf.setHODSSLIntf(hodSSLIntf);
                hodSSLIntf.setSessionIntf(ftpSessionIntf);
                String value1 = env.getpromptFirstCertificate();
                // A promptFirstCertificate option of "true" in any case also switches the
                // prompt-frequency entry in the copy to the first-certificate value.
                if (value1 != null) {
                    props.put(SSL_PROMPT_FIRST_CERTIFICATE, value1);
                    if (value1.equalsIgnoreCase("true")) {
                        props.put(SSL_CERTIFICATE_PROMPT_HOW_OFTEN, SSL_PROMPT_FIRST_CERTIFICATE);
                    }
                }

            } catch (Exception e) {
                System.out.println("FTPSession.getHODSSLIntf(): Exception=" + e);
                hodSSLIntf = null;
            }
        }
        return hodSSLIntf;
    }

    public FTPSessionProxyIntf getFTPSessionProxyIntf() {
        // The first call loads and configures the interface; later calls push the current proxy
        // user ID and decrypted password, so startCommunication picks up credential changes made
        // since the last connect.
        if (ftpSessionProxyIntf == null) {
            try {
                ftpSessionProxyIntf = (FTPSessionProxyIntf)
                        Class.forName("com.ibm.eNetwork.beans.HOD.FTPSessionProxyImpl").newInstance();

                Properties props = (Properties) properties.clone();
                Environment.createEnvironment();

                ftpSessionProxyIntf.setSession(getECLSession());
                ftpSessionProxyIntf.setProperties(props);
                ftpSessionProxyIntf.setSessionLabel(getSessionLabel());

            } catch (Exception e) {
                // On failure the field stays null and null is returned, so the next call tries to
                // build it again.
                System.out.println("FTPSession.getFTPSessionProxyIntf(): Exception=" + e);
                ftpSessionProxyIntf = null;
            }
        } else {
            ftpSessionProxyIntf.setProxyUserID(getProxyUserID());
            ftpSessionProxyIntf.setProxyUserPassword(getProxyUserPassword());
        }

        return ftpSessionProxyIntf;
    }

    /*Native interface only
    */
    public SSHIntf getHODSSHIntf() {
        // Null for every non-SSH session; for SSH, the protocol bean's "SSHBase" object is
        // returned.
        if (!isSSH())
            return null;
        else {
            //this is the object that the applet viewer will know about
            return (SSHIntf) getSSHObject();
        }
    }

    /*
     * Section to implement the empty methods of the SessionInterface
     */

    public void setCodePage(String codePageString) throws Exception {
    }

    /**
     * FTP has no code page, device name or workstation ID, so these SessionInterface methods
     * return null or false and ignore setters and OIA listeners.
     */
    public String getCodePage() {
        return null;
    }

    public void setSessionType(String sessionTypeString) throws Exception {
    }

    public String getSessionType() {
        return SESSION_TYPE;
    }

    public boolean isDeviceNameReady() {
        return false;
    }

    public String getDeviceName() {
        return null;
    }

    public boolean isWorkstationIDReady() {
        return false;
    }

    public String getWorkstationID() {
        return null;
    }

    public void addOIAListener(OIAListener listener) {
    }

    public void removeOIAListener(OIAListener listener) {
    }


    /* Notification process methods
     */
    void fireStatusEvent(FTPStatusEvent fns) {
        // During a reconnect only RECONNECTING events get through, and any other id, null
        // included, is dropped. Listeners are then called on a copy of the list, newest first,
        // with the event source rewritten to this bean's event source.
        if (super.traceLevel >= 3)
            traceMessage("fireStatusEvent: " + fns.getID());

        if (isReconnecting()) {
            String id = fns.getID();
            if (id == null) {
                return;
            } else if (!id.equalsIgnoreCase("RECONNECTING")) {
                return;
            }
        }

        if (StatusListeners != null) {
            Vector targets;
            synchronized (this) {
                targets = (Vector) StatusListeners.clone();
            }
            //Make sure the event has the correct source.
            fns.setSource(super.eventSrc);

            if (super.traceLevel >= 3)
                traceMessage("Sending status events.");
            // walk backwards through the vector of listeners
            for (int i = targets.size() - 1; i >= 0; i--) {
                if (super.traceLevel >= 2)
                    traceMessage("Sending status event to " + targets.elementAt(i).getClass().getName());
                ((FTPStatusListener) targets.elementAt(i)).FTPStatus(fns);
            }
            if (super.traceLevel >= 3)
                traceMessage("Done status events.");
        }
        if (super.traceLevel >= 3)
            traceMessage("fireStatusEvent exit.");
    }

    /**
     * Same copy-and-walk-backwards delivery as fireStatusEvent, but with no reconnect filter.
     */
    void fireFileProgressEvent(FTPFileProgressEvent ffpe) {
        if (super.traceLevel >= 3)
            traceMessage("fireFileProgressEvent: >>");

        if (FileProgressListeners != null) {
            Vector targets;
            synchronized (this) {
                targets = (Vector) FileProgressListeners.clone();
            }
            //Make sure the event has the correct source.
            ffpe.setSource(super.eventSrc);

            if (super.traceLevel >= 3)
                traceMessage("Sending file progress events.");
            // walk backwards through the vector of listeners
            for (int i = targets.size() - 1; i >= 0; i--) {
                if (super.traceLevel >= 2)
                    traceMessage("Sending file progress event to " + targets.elementAt(i).getClass().getName());
                ((FTPFileProgressListener) targets.elementAt(i)).FTPFileProgress(ffpe);
            }
            if (super.traceLevel >= 3)
                traceMessage("Done file progress events.");
        }
        if (super.traceLevel >= 3)
            traceMessage("fireFileProgressEvent: <<");
    }

    void fireFileListEvent(FTPFileListEvent fle) {
        if (super.traceLevel >= 3)
            traceMessage("fireFileListEvent: >>");

        // File list events are dropped unless the comm status is 5, so a list arriving after a
        // disconnect never reaches listeners.
        if (isCommStarted()) {
            if (FileListListeners != null) {
                Vector targets;
                synchronized (this) {
                    targets = (Vector) FileListListeners.clone();
                }
                //Make sure the event has the correct source.
                fle.setSource(super.eventSrc);

                if (super.traceLevel >= 3)
                    traceMessage("Sending file list events.");
                // walk backwards through the vector of listeners
                for (int i = targets.size() - 1; i >= 0; i--) {
                    if (super.traceLevel >= 2)
                        traceMessage("Sending file list event to " + targets.elementAt(i).getClass().getName());
                    ((FTPFileListListener) targets.elementAt(i)).FTPFileList(fle);
                }
                if (super.traceLevel >= 3)
                    traceMessage("Done file list events.");
            }
        }

        if (super.traceLevel >= 3)
            traceMessage("fireFileListEvent: <<");
    }

    /**
     * Reads the comm status once for the whole round and builds a separate event per listener. The
     * SSH flag is set for SSH sessions, and the cipher suite is added only when ssl is set, the
     * SSL interface exists and the status is 5.
     */
    void fireCommStatus() {
        if (super.traceLevel >= 3)
            traceMessage("fireCommEvent: >>");

        if (CommListeners != null) {
            Vector targets;
            synchronized (this) {
                targets = (Vector) CommListeners.clone();
            }
            if (super.traceLevel >= 3)
                traceMessage("Sending comm status events.");

            int cs = getCommStatus();
            // walk backwards through the vector of listeners
            for (int i = targets.size() - 1; i >= 0; i--) {
                if (super.traceLevel >= 2)
                    traceMessage("Sending comm status event to " + targets.elementAt(i).getClass().getName());
                //Make sure the comm event has the correct event source
                FTPCommEvent commEvent = new FTPCommEvent(super.eventSrc, cs, ssl);
                if (isSSH())
                    commEvent.setSSH(true);
                if (ssl && (hodSSLIntf != null) && (cs == 5)) {
                    commEvent.setCipherSuite(hodSSLIntf.getCipherSuite());
                }
                ((CommListener) targets.elementAt(i)).CommEvent(commEvent);
            }
            if (super.traceLevel >= 3)
                traceMessage("Done comm status events.");
        }

        if (super.traceLevel >= 3)
            traceMessage("fireCommEvent: <<");
    }

    /**
     * Pass command event to protocol for processing
     */
    void fireCommandEvent(CommandEvent event) {
        // Calls the protocol bean's commandPerformed directly on the caller's thread, bypassing
        // both the command queue and commandFSM.
        if (super.traceLevel >= 3)
            traceMessage("fireCommandEvent: >>");

        CommandListener handler;

        if (super.traceLevel >= 3)
            traceMessage("Sending command events.");

        handler = (CommandListener) protocolBean;
        handler.commandPerformed(event);
        if (super.traceLevel >= 3)
            traceMessage("Done command events.");

        if (super.traceLevel >= 3)
            traceMessage("fireCommandEvent: <<");
    }

    /**
     * Every protocol callback ends up here; the calling protocol thread spins in 5 ms sleeps until
     * eventQueue accepts the event, and an interrupt only traces and keeps trying.
     */
    private void convertEvent(EventObject e) {
        if (super.traceLevel >= 3)
            traceMessage("converEvent: >>");

        while (!eventQueue.queueEvent(e)) {
            try {
                Thread.sleep(5);
            } catch (InterruptedException ie) {
                if (super.traceLevel >= 1)
                    traceMessage("Exception " + ie);
            }
        }

        if (super.traceLevel >= 3)
            traceMessage("converEvent: <<");
    }

    public void statusReceived(StatusEvent se) {
        // The trace is only skipped for bare "" or "." messages; the event is queued whatever its
        // text.
        if ((super.traceLevel >= 1) && (se.getMessage() != "") && (se.getMessage() != ".")) {
            traceMessage("Status received " + se.getMessage());
            debug("statusReceived():   " + se.getMessage());
        }
        convertEvent(se);
    }

    public void remoteFileListReceived(RemoteFileListEvent rfle) {
        if (super.traceLevel >= 2)
            traceMessage("RemoteFileList received");
        convertEvent(rfle);
    }

    public void localFileListReceived(LocalFileListEvent lfle) {
        if (super.traceLevel >= 2)
            traceMessage("LocalFileList received");
        convertEvent(lfle);
    }

    /* Process outgoing command received from user code.
     */
    public void command(FTPCommandEvent cmdEvent) {
        // Commands are accepted only while the comm status is 5; otherwise they are dropped
        // without notice. Three routes follow: commands without parameters, transfer lists whose
        // first parameter is a String array, and file commands, which in AUTO mode are split by
        // type.
        if (super.traceLevel >= 3)
            traceMessage("Command: >>");

        if (isCommStarted()) {

            //This is a bogus command and is not to be processed.
            //This allows me to have an interface with the ability to abort
            //the current transfer.
            if (cmdEvent.getCommand().equalsIgnoreCase("abort")) {
                // "abort" does not go through the command queue; it calls the protocol bean at
                // once, so it can reach a transfer the queue is still running.
                if (super.traceLevel >= 3)
                    traceMessage("abort");
                abort();
            } else {

                // A new vector replaces the old one, so any steps of an earlier auto batch not yet
                // released by propertyChange are dropped.
                autoASCIICommands = new Vector();

                if (cmdEvent.getParameters() == null) { //not a file event
                    while (!commandQueue.queueEvent(cmdEvent)) {
                        try {
                            Thread.sleep(5);
                        } catch (InterruptedException e) {
                            if (super.traceLevel >= 1)
                                traceMessage("Exception " + e);
                        }
                    }
                } else //event is either a file event or a transfer list event
                {
                    // Transfer list entries are String arrays whose third element is the mode;
                    // setTransferListMode resolves "Auto" entries before the list is queued as one
                    // command.
                    if (cmdEvent.getParameters().elementAt(0) instanceof String[])
                        //is a transfer list event
                    {
                        Vector returnVector = setTransferListMode(cmdEvent);
                        //if returnVector has data, make a new command and queue
                        if (returnVector.size() > 0) {
                            FTPCommandEvent newCommand = new FTPCommandEvent(cmdEvent.getSource(), cmdEvent.getCommand(), returnVector, cmdEvent.isRemote());
                            while (!commandQueue.queueEvent(newCommand)) {
                                try {
                                    Thread.sleep(5);
                                } catch (InterruptedException e) {
                                    if (super.traceLevel >= 1)
                                        traceMessage("Exception " + e);
                                }
                            }
                        }
                    }//transfer list processing

                    else //is a file event
                    {
                        // Example: a get of "a.txt", "b.bin" and "c.log" with ASCII types "txt"
                        // and "log" builds four steps: setType ASCII, get of a.txt and c.log,
                        // setType BINARY, and get of b.bin.
                        if (isTransferEvent(cmdEvent) && isAutoMode()) {
                            if (super.traceLevel >= 3)
                                traceMessage("Transfer files in Auto mode");
                            Vector ascii = asciiFiles(cmdEvent);
                            Vector binary = binaryFiles(cmdEvent);
                            FTPCommandEvent newCommand;
                            Vector parameter;
                            if (ascii.size() > 0) {
                                parameter = new Vector();
                                parameter.addElement(new String(ASCII));
                                // Type switches are sent as their own setType commands, so they
                                // run through the command queue in order between the transfers.
                                newCommand = new FTPCommandEvent(cmdEvent, "setType", parameter, true);
                                autoASCIICommands.addElement(newCommand);

                                newCommand = new FTPCommandEvent(cmdEvent.getSource(), cmdEvent.getCommand(), ascii, cmdEvent.isRemote());
                                autoASCIICommands.addElement(newCommand);

                                parameter = new Vector();
                                parameter.addElement(new String(BINARY));
                                newCommand = new FTPCommandEvent(cmdEvent, "setType", parameter, true);
                                autoASCIICommands.addElement(newCommand);
                            }
                            // Without ASCII files no setType is added, and the binary transfer
                            // runs under the current type, which setDefaultMode leaves at BINARY
                            // in AUTO mode.
                            if (binary.size() > 0) {
                                newCommand = new FTPCommandEvent(cmdEvent.getSource(), cmdEvent.getCommand(), binary, cmdEvent.isRemote());
                                autoASCIICommands.addElement(newCommand);
                            }

                            // Holds the same lock as propertyChange, so a BUSY callback cannot
                            // release the head step while it is being queued here.
                            synchronized (this) {
                                Vector commands = (Vector) autoASCIICommands.clone();
                                while (!commandQueue.queueEvent((EventObject) commands.firstElement())) {
                                    try {
                                        Thread.sleep(5);
                                    } catch (InterruptedException e) {
                                        if (super.traceLevel >= 1)
                                            traceMessage("Exception " + e);
                                    }
                                }
                                autoASCIICommands.removeElementAt(0);
                            }
                        }//auto mode processing
                        else {
                            while (!commandQueue.queueEvent(cmdEvent)) {
                                try {
                                    Thread.sleep(5);
                                } catch (InterruptedException ie) {
                                    if (super.traceLevel >= 1)
                                        traceMessage("Exception " + ie);
                                }
                            }
                        } // Normal file event.
                    } // else is a file event instead of a transfer list event
                }
            }
        } // commstarted

        if (super.traceLevel >= 3)
            traceMessage("Command: <<");
    }

    /**
     * Only these six commands are split by type in AUTO mode; other file commands are queued
     * unchanged.
     */
    private boolean isTransferEvent(FTPCommandEvent cmdEvent) {
        //If not transfer related event, then do nothing
        if ((cmdEvent.getCommand() == "putFile") ||
                (cmdEvent.getCommand() == "putFile&list") ||
                (cmdEvent.getCommand() == "getFile") ||
                (cmdEvent.getCommand() == "getFile&list") ||
                (cmdEvent.getCommand() == "lGetFile") ||
                (cmdEvent.getCommand() == "rPutFile")) {
            return true;
        } else {
            return false;
        }
    }

    private boolean isAutoMode() {
        // A case-sensitive match: "auto" in lowercase is not AUTO mode here, while setDefaultMode
        // sends BINARY for it.
        if (getDefaultMode().compareTo(AUTO) == 0) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Rewrites entries whose mode is exactly "Auto". getFile&list tests element 1 and putFile&list
     * tests element 0 against the ASCII types. Example: {"C:/x/README.TXT", "README.TXT", "Auto"}
     * with putFile&list and type "txt" becomes "ASCII". Under other commands nothing is tested and
     * Auto entries become "Binary".
     */
    private Vector setTransferListMode(FTPCommandEvent cmdEvent) {
        //tmpVector is used to hold the vector of files to be transferred
        Vector tmpVector = cmdEvent.getParameters();

        int i;
        Vector returnVector = new Vector();
        String[] fileData = new String[3];
        Vector asciiFiles;
        Vector binaryFiles;

        //Build up ascii and binary vectors if necessary
        for (i = 0; i < tmpVector.size(); i++) {
            fileData = (String[]) tmpVector.elementAt(i);
            // Resolved entries are new arrays, so the caller's arrays are left unchanged; entries
            // that are not Auto are passed on as the same array objects.
            String[] transferFileData = new String[3];
            if (fileData[2].equals("Auto")) {
                asciiFiles = new Vector();
                binaryFiles = new Vector();

                if (cmdEvent.getCommand().equals("getFile&list")) {
                    //match through ascii types
                    //lowercase checks
                    boolean foundAscii = false;
                    for (int j = 0; (!foundAscii) && (j < asciiTypesVector.size()); j++) {
                        if (fileData[1].toLowerCase().endsWith(((String) asciiTypesVector.elementAt(j)).toLowerCase())) {
                            foundAscii = true;
                        }
                    }
                    if (foundAscii) {
                        asciiFiles.addElement(fileData[1]);
                    } else {
                        binaryFiles.addElement(fileData[1]);
                    }
                } else if (cmdEvent.getCommand().equals("putFile&list")) {
                    //match through ascii types
                    //lowercase checks
                    boolean foundAscii = false;
                    for (int j = 0; (!foundAscii) && (j < asciiTypesVector.size()); j++) {
                        if (fileData[0].toLowerCase().endsWith(((String) asciiTypesVector.elementAt(j)).toLowerCase())) {
                            foundAscii = true;
                        }
                    }

                    if (foundAscii) {
                        asciiFiles.addElement(fileData[0]);
                    } else {
                        binaryFiles.addElement(fileData[0]);
                    }
                }
                transferFileData[0] = fileData[0];
                transferFileData[1] = fileData[1];

                if (asciiFiles.size() > 0) {
                    transferFileData[2] = "ASCII";
                    returnVector.addElement(transferFileData);
                } else {
                    transferFileData[2] = "Binary";
                    returnVector.addElement(transferFileData);
                }
            }//Auto mode
            else //not auto file - so just add it to the return vector without change
            {
                returnVector.addElement(fileData);
            }
        }//end for
        return returnVector;
    }

    private Vector binaryFiles(FTPCommandEvent cmdEvent) {
        Vector files = new Vector();
        String command = cmdEvent.getCommand();

        // lGetFile and rPutFile carry a two-element pair. Element 1 decides the type, and the
        // whole pair is returned as the binary batch when it matches no ASCII ending.
        if (command.equalsIgnoreCase("lGetFile") || command.equalsIgnoreCase("rPutFile")) {
            boolean foundAscii = false;
            String paramFile = (String) cmdEvent.getParameters().elementAt(1);
            for (int j = 0; (!foundAscii) && (j < asciiTypesVector.size()); j++) {
                if (paramFile.toLowerCase().endsWith(((String) asciiTypesVector.elementAt(j)).toLowerCase())) {
                    foundAscii = true;
                }
            } //end for
            if (!foundAscii) {
                files.addElement(cmdEvent.getParameters().elementAt(0));
                files.addElement(cmdEvent.getParameters().elementAt(1));
            }
        } else {
            // For other commands every parameter is a single file name, and names matching no
            // ASCII ending are kept in their original order.
            Enumeration e = cmdEvent.getParameters().elements();

            while (e.hasMoreElements()) {
                String uName = (String) e.nextElement();

                //lowercase checks
                boolean foundAscii = false;
                for (int j = 0; (!foundAscii) && (j < asciiTypesVector.size()); j++) {
                    if (uName.toLowerCase().endsWith(((String) asciiTypesVector.elementAt(j)).toLowerCase())) {
                        foundAscii = true;
                    }
                }
                if (!foundAscii) {
                    files.addElement(uName);
                }
            }//end while
        }//end if/else
        return files;
    }

    private Vector asciiFiles(FTPCommandEvent cmdEvent) {
        Vector files = new Vector();
        String command = cmdEvent.getCommand();

        // Pair commands are tested on element 1 only; a match returns the pair as the ASCII batch,
        // mirroring binaryFiles.
        if (command.equalsIgnoreCase("lGetFile") || command.equalsIgnoreCase("rPutFile")) {
            String paramFile = (String) cmdEvent.getParameters().elementAt(1);
            for (int j = 0; j < asciiTypesVector.size(); j++) {
                if (paramFile.toLowerCase().endsWith(((String) asciiTypesVector.elementAt(j)).toLowerCase())) {
                    files.addElement(cmdEvent.getParameters().elementAt(0));
                    files.addElement(cmdEvent.getParameters().elementAt(1));
                }
            } // end for
        } else {
            Enumeration e = cmdEvent.getParameters().elements();

            while (e.hasMoreElements()) {
                //This looks through the asciiTypesVector to see if this file ends with the ending
                String uName = (String) e.nextElement();
                // The loop does not stop after a match, so a name is added once for each ASCII
                // ending it matches.
                for (int i = 0; i < asciiTypesVector.size(); i++) {
                    if (uName.toLowerCase().endsWith(((String) asciiTypesVector.elementAt(i)).toLowerCase())) {
                        files.addElement(uName);
                    }
                }
            }//end while
        }//end if/else
        return files;
    }

    /**
     * This is called from the commandListener to set the event that the command gui
     * is to wait for.  Used for blocking the Message function.
     *
     * @param ftpevent the event passed in from the commandListener
     */
    public void setCurrentEvent(CommandEvent ftpevent) {
        if (super.traceLevel >= 3)
            traceMessage("setCurrentEvent: >>");

        // Written under the object lock because the command queue thread and the state machine
        // callbacks both touch this field.
        synchronized (this) {
            currentEvent = ftpevent;
        }

        // A null event only clears the field. A real event feeds I_COMMAND to commandFSM, whose
        // A_BUSY action then runs it and calls back here with null.
        if (ftpevent != null) {
            processCommand("I_COMMAND");
        }

        if (super.traceLevel >= 3)
            traceMessage("setCurrentEvent: <<");
    }

    /**
     * Returns the current event.
     */
    CommandEvent getCurrentEvent() {
        return currentEvent;
    }

    void processCommand(String d) {
        // Console debug lines around the call are printed only when debugEnabled is set, which
        // happens at trace level 2 or higher.
        if (debugEnabled)
            debug("processCommand():   Call: commandFSM.processInput(" + d + ")");
        commandFSM.processInput(d);
        if (debugEnabled)
            debug("processCommand():   Return: commandFSM.processInput(" + d + ")");
    }

    /*Action: called when login dialog completes successfully
    */
    private void postLoginDialog() {
        // Clears the failure flag and feeds I_SUCCESS to commandFSM and 600 to ftpFSM. It then
        // announces FTPLOGIN so that listeners can collect credentials; a_Connect returns after it
        // without connecting.
        if (super.traceLevel >= 3)
            traceMessage("postLoginDialog()");
        previousLoginFailed = false;
        processCommand("I_SUCCESS");
        processInput("600");

        // Have to inform the world...

        FTPStatusEvent statusEvent = new FTPStatusEvent(super.eventSrc, "FTPLOGIN", "");
        if (super.traceLevel >= 1)
            traceMessage("FTPLOGIN");
        fireStatusEvent(statusEvent);
    }

    /*Action: called when user cancels dialog
     */
    public void cancelLogin() {
        // Feeds 600 to ftpFSM, reports the resulting state and puts back the credentials saved at
        // the first prompt check.
        if (super.traceLevel >= 3)
            traceMessage("cancelLogin()");
        processInput("600");
        fireStateChange();

        //restore credentials to what they were before login dialog popped up
        try {

            setUserid(originalUsername);
            setPassword(originalPassword);

        } catch (PropertyVetoException e) {
            if (super.traceLevel >= 1)
                traceMessage("Exception " + e);
        }
    }

    /*Action: called when state is READY and user initiates connect request
     */

    void a_Connect() {
        // Empty host returns without any state change. Otherwise it either goes to the login
        // dialog path or fills in anonymous or SSO credentials, marks the session busy and starts
        // an SSL or plain login through the protocol bean; ftpFSM later reports the outcome as an
        // action.
        if (super.traceLevel >= 3)
            traceMessage("a_Connect()");

        userRequestedDisconnect = false;

        //return if no host has been set
        if (getHost().equals(""))
            return;

        // The first call also takes the credentials snapshot, so the anonymous or SSO values
        // written below are undone by later restores.
        boolean promptNeeded = promptForLogin();
        //spawn dialog if no userid or no password
        if (promptNeeded) {
            postLoginDialog();
        } else {
            if (isAnonymousLogin()) {
                //Populate using Anonymous format
                try {
                    // Anonymous login overwrites the stored user ID and password properties;
                    // restores put back the snapshot values.
                    setUserid("anonymous");
                    String psw = getEmailAddress();
                    if (isStringEmpty(psw)) {
                        psw = "anonymous";
                    }
                    setPassword(psw);

                } catch (PropertyVetoException e) {
                    if (super.traceLevel >= 1)
                        traceMessage("Exception " + e);
                }
            } else if (isSSOEnabled() && (isStringEmpty(getUserid())) && (isStringEmpty(getPassword()))) {

                if (super.traceLevel >= 3)
                    traceMessage("Using Web Express Logon.  Credential Mapper Server Address=" + getSSOCMServer());

                // The SSO exchange needs the ECL session, so the emulator session is built here if
                // needed.
                HODSSOConnection ssoConnection = new HODSSOConnection(getECLSession());
                ssoConnection.setAuthType(16); //Web Express Logon
                ssoConnection.setSSOServerAddress(getSSOCMServer());
                CMResponse response = ssoConnection.getUserCredentials();
                FTPStatusEvent ssoLoginFailed = null;

                // Any nonzero status fails the login; status 18 takes the message overload that
                // also includes the connection's own error string, while other codes use the code
                // alone.
                if (response.getStatus() != 0) {
                    if (response.getStatus() == 18) {
                        ssoLoginFailed = new FTPStatusEvent(eventSrc, "SSO_LOGIN_FAILED", "Web Express Logon failed with error " +
                                ssoConnection.getErrorStringFromInt(response.getStatus(), ssoConnection.getErrorString()),
                                new String[]{ssoConnection.getErrorStringFromInt(response.getStatus(), ssoConnection.getErrorString())}, 2);
                        if (super.traceLevel >= 1)
                            traceMessage("Web Express Logon failed with error " + ssoConnection.getErrorStringFromInt(response.getStatus(), ssoConnection.getErrorString()));
                    } else {
                        ssoLoginFailed = new FTPStatusEvent(eventSrc, "SSO_LOGIN_FAILED", "Web Express Logon failed with error " +
                                ssoConnection.getErrorStringFromInt(response.getStatus()),
                                new String[]{ssoConnection.getErrorStringFromInt(response.getStatus())}, 2);
                        if (super.traceLevel >= 1)
                            traceMessage("Web Express Logon failed with error " + ssoConnection.getErrorStringFromInt(response.getStatus()));
                    }
                    fireStatusEvent(ssoLoginFailed);
                    // After a failed SSO fetch the login dialog path runs, so the user can still
                    // type credentials.
                    postLoginDialog();
                    return;
                }
                try {
                    setUserid(response.getIDasString());
                    setPassword(response.getPasswordasString());
                } catch (PropertyVetoException e) {
                    if (super.traceLevel >= 1)
                        traceMessage("Exception " + e);
                }
            }//else if SSO
            fireStateChange();
            try {
                // Busy is set before the login call and is cleared later by a_Ready or
                // a_LoginFailed.
                setSessionBusy(true);
            } catch (PropertyVetoException e) {
                if (super.traceLevel >= 1)
                    traceMessage("Exception " + e);
            }
            // Uses the ssl snapshot from startCommunication, with the SSL settings carried by
            // ftpSessionIntf.
            if (ssl) {
                //properties are in ftpSessionIntf
                secureConnectLogin(getHost(), Integer.toString(getPort()), getUserid(), getPassword(), getSecurityProtocol(), ftpSessionIntf, ftpSessionProxyIntf);
            } else {
                if (isSSH()) {
                    // SSH sessions are forced to BINARY, and a veto of that change is ignored.
                    if (!getDefaultMode().equals(BINARY)) {
                        try {
                            setDefaultMode(BINARY);
                        } catch (Exception e) {
                        }                 //doesn't matter so ignore
                    }
                    // The full bean properties, including SSH key settings, go to the protocol
                    // bean before the plain connect.
                    setSSHProperties(getProperties());
                }
                connectLogin(getHost(), Integer.toString(getPort()), getUserid(), getPassword(), ftpSessionProxyIntf);
            }
        }
    }


    void a_Connected() {
        if (super.traceLevel >= 3)
            traceMessage("a_Connected()");
    }


    /**
     * Listeners hear the new status first, then the post-connection setup sends its commands, and
     * only then is busy cleared.
     */
    void a_Ready() {
        if (super.traceLevel >= 3)
            traceMessage("a_Ready()");
        fireStateChange();
        initPostConnection();
        try {
            setSessionBusy(false);
        } catch (PropertyVetoException e) {
            if (super.traceLevel >= 1)
                traceMessage("Exception " + e);
        }
    }

    void a_Post606() {
        if (super.traceLevel >= 3)
            traceMessage("a_Post606()");
        fireStateChange();
    }

    /*Action: called when state is CONNECTED and user requests disconnect
     */
    void a_Disconnect() {
        // The state change is reported before the disconnect is requested.
        if (super.traceLevel >= 3)
            traceMessage("a_Disconnected()");
        //let the user know the disconnect is in progress

        fireStateChange();
        // Set before disconnect so that a_ConnectionClosed, reached when the close comes back,
        // does not auto reconnect.
        userRequestedDisconnect = true;
        disconnect();
    }

    /*Action: called after disconnect() reason is user requested logout
     */

    void a_Disconnected() {
        // Puts back the snapshot credentials; for SSH it also clears busy before reporting the new
        // state.
        if (super.traceLevel >= 3)
            traceMessage("a_Disconnected()");
        try {
            //restore credentials to what they were before login dialog popped up
            setUserid(originalUsername);
            setPassword(originalPassword);

            if (isSSH())
                setSessionBusy(false);

        } catch (PropertyVetoException e) {
            if (super.traceLevel >= 1)
                traceMessage("Exception " + e);
        }
        fireStateChange();
    }

    void a_LoginFailed() {
        // Makes the next connect go through the login dialog path even if credentials are still
        // set.
        previousLoginFailed = true;

        if (super.traceLevel >= 3)
            traceMessage("a_LoginFailed: >>");

        try {
            setSessionBusy(false);
        } catch (PropertyVetoException e) {
            if (super.traceLevel >= 1)
                traceMessage("Exception " + e);
        }

        fireStateChange();
        // reconnecting is cleared before the ERR_LOGIN_FAILED event is fired, since
        // fireStatusEvent would otherwise drop it.
        reconnecting(false);
        // The reconnect budget is refilled for the next connection.
        numberOfRetries = getRetries();

        FTPStatusEvent statusEvent = new FTPStatusEvent(super.eventSrc, "ERR_LOGIN_FAILED", "Failed to login as " + getUserid(), 3);

        // Have to inform the world...
        fireStatusEvent(statusEvent);

        if (super.traceLevel >= 1)
            traceMessage("Failed to login as " + getUserid());

        if (super.traceLevel >= 3)
            traceMessage("a_LoginFailed: <<");
    }

    void a_ConnectFailed() {
        // Marks the failure, then feeds 600 to ftpFSM and I_FAILURE to commandFSM so the protocol
        // and command state are reset for another try. SSH sessions also get their credentials
        // restored and busy cleared.
        previousLoginFailed = true;
        if (super.traceLevel >= 3)
            traceMessage("a_ConnectFailed: >>");

        // ensure the protocol is closed and reset for another login

        processInput("600");
        processCommand("I_FAILURE");

        fireStateChange();
        if (isSSH()) {
            try {
                setUserid(originalUsername);
                setPassword(originalPassword);
                setSessionBusy(false);
            } catch (PropertyVetoException e) {
                if (super.traceLevel >= 1)
                    traceMessage("Exception " + e);
            }
        }

        // Outside a reconnect the failure is reported as CONNECT_FAILED; during a reconnect, 605
        // is fed to ftpFSM instead, and the event would have been filtered anyway.
        if (!isReconnecting()) {

            numberOfRetries = getRetries();

            FTPStatusEvent statusEvent = new FTPStatusEvent(super.eventSrc, "CONNECT_FAILED", "Failed to connect to " + getHost(), 1);

            // Have to inform the world...
            fireStatusEvent(statusEvent);
            if (super.traceLevel >= 1)
                traceMessage("Failed to connect to " + getHost());
        } else {
            processInput("605");
        }
        if (super.traceLevel >= 3)
            traceMessage("a_ConnectFailed: <<");
    }

    void a_Complete() {
        if (super.traceLevel >= 3)
            traceMessage("a_Complete()");
        processCommand("I_SUCCESS");
    }

    void a_Error() {
        if (super.traceLevel >= 3)
            traceMessage("a_Error()");
        processCommand("I_FAILURE");
    }

    /**
     * During a reconnect only 605 is fed, skipping the resets of a_ConnectFailed; otherwise the
     * error is handled exactly as a connect failure.
     */
    void a_ErrorWhilePending() {
        if (super.traceLevel >= 3)
            traceMessage("a_ErrorWhilePending: >>");

        //this keeps retries from going until max when reconnection fails.
        if (isReconnecting()) {
            processInput("605");
        } else {
            a_ConnectFailed();
        }

        if (super.traceLevel >= 3)
            traceMessage("a_ErrorWhilePending: <<");
    }

    //This is called when the SSL client authentication exception is fired
    void a_SSLClientAuthPending() {
        if (super.traceLevel >= 3)
            traceMessage("a_SSLClientAuthPending: >>");

        // Clears the failure flag so the next connect does not prompt just because client
        // authentication interrupted this one; the FSM inputs and state change match
        // a_ProxyAuthPending.
        previousLoginFailed = false;

        //signal FSM
        processInput("600");
        processCommand("I_FAILURE");

        fireStateChange();

        if (super.traceLevel >= 3)
            traceMessage("a_SSLClientAuthPending: <<");
    }

    //This is called when proxy authentication is pending
    void a_ProxyAuthPending() {
        if (super.traceLevel >= 3)
            traceMessage("a_ProxyAuthPending: >>");

        // Same handling as SSL client authentication pending: the failure flag is cleared, 600 and
        // I_FAILURE are fed, and the state is reported.
        previousLoginFailed = false;

        //signal FSM
        processInput("600");
        processCommand("I_FAILURE");

        fireStateChange();

        if (super.traceLevel >= 3)
            traceMessage("a_ProxyAuthPending: <<");
    }

    void a_ConnectionClosed() {
        if (super.traceLevel >= 3)
            traceMessage("a_ConnectionClosed: >>");

        // Commands still queued for the closed connection are discarded, and I_SUCCESS lets
        // commandFSM leave a command that was in progress.
        commandQueue.removeAllElements();
        processCommand("I_SUCCESS");
        // Undelivered protocol events are discarded as well before 600 is fed to ftpFSM.
        eventQueue.removeAllElements();

        processInput("600");

        fireStateChange();
        // Inform client and try to reconnect if possible.
        if (!userRequestedDisconnect && isAutoReconnect()) {
            // An unexpected close with autoReconnect on feeds 605 and sends no CONNECTION_CLOSED
            // event; any other close resets the disconnect flag, restores credentials and
            // announces the loss.
            processInput("605");
        } else {
            userRequestedDisconnect = false;
            try {
                //restore credentials to what they were before login dialog popped up
                setUserid(originalUsername);
                setPassword(originalPassword);
            } catch (PropertyVetoException e) {
                if (super.traceLevel >= 1)
                    traceMessage("PropertyVetoException " + e);
            }

            FTPStatusEvent statusEvent = new FTPStatusEvent(eventSrc, "CONNECTION_CLOSED", "Connection to FTP Server lost", 3);

            // Notify everybody the connection went down.
            fireStatusEvent(statusEvent);
        }
        if (super.traceLevel >= 3)
            traceMessage("a_ConnectionClosed: <<");
    }

    void a_Reconnect() {
        if (super.traceLevel >= 3)
            traceMessage("a_Reconnect: >>");

        // A negative budget means the attempts are used up, so the reconnecting flag is cleared
        // and no timer is started.
        if (numberOfRetries < 0) {
            reconnecting(false);
            return;
        }
        fireStateChange();
        // From here on only RECONNECTING status events reach listeners, until the flag is cleared
        // again.
        reconnecting(true);
        try {
            setSessionBusy(true);
        } catch (PropertyVetoException e) {
            if (super.traceLevel >= 1)
                traceMessage("PropertyVetoException " + e);
        }

        // Interrupting an earlier timer makes its sleep throw, so it only traces and never calls
        // reconnect; only the newest timer fires.
        if ((reconnectThread != null) && (reconnectThread.isAlive())) {
            reconnectThread.interrupt();
        }
        reconnectThread = null;
        // The timer sleeps getDelay milliseconds and then calls reconnect on its own thread.
        reconnectThread = new ReconnectTimer(this, this, getDelay());
        reconnectThread.start();

        if (super.traceLevel >= 3)
            traceMessage("a_Reconnect: <<");
    }

    private boolean isReconnecting() {
        return reconnecting;
    }

    private void reconnecting(boolean flag) {
        reconnecting = flag;
    }

    /**
     * Runs on the timer thread and does nothing if the session is already started. Example with
     * retries 3: 3 becomes 2 and it tries, 2 becomes 1 and it tries, then 1 becomes -1,
     * reconnecting is cleared and it tries a last time, and the next a_Reconnect stops at -1.
     */
    void reconnect() {

        if (super.traceLevel >= 3)
            traceMessage("reconnect: >>");

        //If already connected, Do Nothing
        if (isCommStarted()) {
        } else {
            // Zero is never decremented, so attempts continue without limit until one succeeds.
            if (numberOfRetries == 0) {
                //try forever
            } else if (numberOfRetries == 1) {
                numberOfRetries = -1;
                reconnecting(false);
            } else if (numberOfRetries <= 1) {
                // Negative values reach this branch, since 0 and 1 are handled above, so no
                // attempt is made.
                return;
            } else {
                --numberOfRetries;
            }

            // On the last attempt reconnecting is already false, so this event and a following
            // CONNECT_FAILED both reach listeners.
            FTPStatusEvent statusEvent = new FTPStatusEvent(eventSrc, "RECONNECTING", "Reconnecting...");
            fireStatusEvent(statusEvent);

            if (ssl) {
                //properties are in ftpSessionIntf
                secureConnectLogin(getHost(), Integer.toString(getPort()), getUserid(), getPassword(), getSecurityProtocol(), ftpSessionIntf, ftpSessionProxyIntf);
            } else {
                connectLogin(getHost(), Integer.toString(getPort()), getUserid(), getPassword(), ftpSessionProxyIntf);
            }
        }
        if (super.traceLevel >= 3)
            traceMessage("reconnect: <<");
    }

    /**
     * Sends the comm event first, then exactly one status event: status 3 gives PENDING; status 5
     * gives READY with user ID, host and port as strings; any other status gives NOT READY.
     */
    private void fireStateChange() {
        FTPStatusEvent statusEvent;

        if (super.traceLevel >= 3)
            traceMessage("fireStateChange: >>");

        fireCommStatus();

        switch (getCommStatus()) {
            case 3:
                statusEvent = new FTPStatusEvent(eventSrc, "PENDING", "authorizing....");
                break;
            case 5:
                String[] data = new String[3];
                data[0] = getUserid();
                data[1] = getHost();
                data[2] = new StringBuffer().append("").append(getPort()).toString();

                statusEvent = new FTPStatusEvent(eventSrc, "READY", "logged in as : " + getUserid(), data, 0);
                break;
            default:
                statusEvent = new FTPStatusEvent(eventSrc, "NOT READY", "logged out");
                break;
        }

        fireStatusEvent(statusEvent);
        if (super.traceLevel >= 3)
            traceMessage("fireStateChange: <<");
    }

    /**
     * Every ftpFSM input goes through this method, wrapped in console debug lines when
     * debugEnabled is set.
     */
    void processInput(String d) {
        if (debugEnabled)
            debug("processInput():     Call: ftpFSM.processInput(" + d + ")");
        ftpFSM.processInput(d);
        if (debugEnabled)
            debug("processInput():     Return: ftpFSM.processInput(" + d + ")");
    }

    /**
     * Routes the two state machines' action names to their handlers. For ftpFSM, NOOP is ignored
     * and unknown names are printed; for commandFSM, each name matches at most one of the
     * independent checks.
     */
    public void fsmTransition(FSM fsm, String y) {
        if (debugEnabled)
            debug("fsmTransition():    " + fsm + ", action=" + y);
        //processes the combination of states and input symbols
        if (fsm == ftpFSM) {
            if (y.compareTo("CONNECT") == 0) {
                a_Connect();
            } else if (y.compareTo("CONNECTED") == 0) {
                a_Connected();
            } else if (y.compareTo("DISCONNECT") == 0) {
                a_Disconnect();
            } else if (y.compareTo("DISCONNECTED") == 0) {
                a_Disconnected();
            } else if (y.compareTo("LOGINFAIL") == 0) {
                // A failed login runs the disconnect action first, which sets
                // userRequestedDisconnect, so the close that follows does not auto reconnect.
                a_Disconnect();
                a_LoginFailed();
            } else if (y.compareTo("CONNECTFAILED") == 0) {
                a_ConnectFailed();
            } else if (y.compareTo("READY") == 0) {
                a_Ready();
            } else if (y.compareTo("POST606") == 0) {
                a_Post606();
            } else if (y.compareTo("COMPLETE") == 0) {
                a_Complete();
            } else if (y.compareTo("ERROR") == 0) {
                a_Error();
            } else if (y.compareTo("ERRORPENDING") == 0) {
                a_ErrorWhilePending();
            } else if (y.compareTo("CONNCLOSE") == 0) {
                a_ConnectionClosed();
            } else if (y.compareTo("RECONNECT") == 0) {
                a_Reconnect();
            } else if (y.compareTo("CLIENTAUTHPEND") == 0) {
                a_SSLClientAuthPending();
            } else if (y.compareTo("PROXYAUTHPEND") == 0) {
                a_ProxyAuthPending();
            } else if (y.compareTo("NOOP") != 0) {
                System.out.println("Invalid action: " + y);

                if (super.traceLevel >= 1)
                    traceMessage("Invalid action " + y);
            }
        } else if (fsm == commandFSM) {
            // Marks the session busy, hands the waiting command to the protocol bean and then
            // clears it; a veto of the busy flag skips the command run.
            if (y.compareTo("A_BUSY") == 0) {
                try {
                    setSessionBusy(true);
                    if (this.currentEvent != null) {
                        commandPerformed(this.getCurrentEvent());
                        setCurrentEvent(null);
                    }
                } catch (PropertyVetoException e) {
                    System.out.println("Exception " + e);

                    if (super.traceLevel >= 1)
                        traceMessage("Exception " + e);
                }
            }
            if (y.compareTo("A_NOOP") == 0) {
                setCurrentEvent(null);
            }
            // Success and error both clear the waiting command and the busy flag; the two actions
            // are handled the same way.
            if (y.compareTo("A_SUCCESS") == 0) {
                try {
                    setCurrentEvent(null);
                    setSessionBusy(false);
                } catch (PropertyVetoException e) {
                    if (super.traceLevel >= 1)
                        traceMessage("Exception " + e);
                }
            }
            if (y.compareTo("A_ERROR") == 0) {
                try {
                    setCurrentEvent(null);
                    setSessionBusy(false);
                } catch (PropertyVetoException e) {
                    if (super.traceLevel >= 1)
                        traceMessage("Exception " + e);
                }
            }
        }
    }

    /**
     * Called from getFTPProtocolBean right after the field is assigned, so the nested
     * getFTPProtocolBean calls from setPASV return the new bean instead of creating another.
     */
    private void initPreConnection() {
        //set here and again after the connection is established
        try {
            setPASV(isPASV());
        } catch (PropertyVetoException e) {
            if (super.traceLevel >= 1)
                traceMessage("Exception " + e);
        }
    }

    private void initPostConnection() {
        // Refills the reconnect budget now that the connection is up.
        numberOfRetries = getRetries();

        // Polls every 100 ms until propertyChange reports the protocol idle, so the setup commands
        // below do not start while a command is still running.
        while (protocolBusy) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException ie) {
            }
        }
        // The synthetic status goes through statusReceived, so it takes the same eventQueue path
        // and ordering as real server replies.
        statusReceived(new StatusEvent(this, "BOGUS_ID", "606 OK to handle 425 message."));

        // Only PASSIVE is reapplied after connecting; other modes were sent before the connection
        // by initPreConnection.
        if (isPASV().equalsIgnoreCase("PASSIVE")) {
            try {
                setPASV("PASSIVE");
            } catch (PropertyVetoException ev) {
            }
        }

        // Reapplied after each connect because setHostType forwards only values other than AUTO.
        if (!getHostType().equalsIgnoreCase(AUTO)) {
            try {
                setHostType(getHostType());
            } catch (PropertyVetoException ev) {
            }
        }

        String quoteStr = getQUOTE();

        // A non-empty QUOTE property is sent once per connection, including after each reconnect.
        if (quoteStr.length() > 0) {
            quote(quoteStr);
        }

        try {
            // Resends the stored mode so the protocol type is ASCII or BINARY again, for example
            // after a reconnect.
            setDefaultMode(getDefaultMode());
        } catch (PropertyVetoException e) {
            if (super.traceLevel >= 1)
                traceMessage("Exception " + e);
        }

        // Normalizes the local home for a drive-letter path. Example: "C:" gets a separator
        // appended, "D:/data/" loses its trailing separator, and "C:\" keeps its own. Paths
        // without a drive letter are left alone apart from the separator change below.
        String lh = getLocalHome();
        boolean isRelative = false;
        int lhLen = lh.length();

        //test for a Windows drive letter
       /* Windows drive (a-z)
          File system path separator : '/'
          Windows drive separator: ':'
          Windows file system path separator: '\'
       */

        if (lhLen > 0) {
            // A colon at index 1 preceded by a letter from A to Z, after upper-casing, marks a
            // drive-letter path.
            if (lh.indexOf(":") == 1) {
                String drive = lh.toUpperCase().substring(0, 1);
                if (drive.compareTo("A") >= 0 && drive.compareTo("Z") <= 0)
                    isRelative = true;
            }
        }

        //trim off the trailing file sep if present
        if (lh.endsWith("/") || lh.endsWith("\\")) {
            int end = lh.length() - 1;
            // The length check keeps the separator of a bare drive root such as "C:\", whose
            // length is 3.
            if (isRelative && lhLen > 3)
                lh = lh.substring(0, end);
        } else {
            if (isRelative && lhLen == 2) { //append the missing file sep
                lh = lh + '/';
            }
        }
        // Forward slashes become the platform separator before the local directory is listed.
        changeDirList(lh.replace('/', File.separatorChar), false);

        String showRH = getProperty(SHOW_REMOTE_HOME);

        // A showRemoteHome value of "true" in any case lists the remote home; anything else tells
        // the protocol not to load the remote home on startup.
        if (new Boolean(showRH).booleanValue()) {
            changeDirList(getRemoteHome(), true);
        } else {
            protocolBean.setLoadRemoteHomeOnStartupFlag(false);
        }

        // The flag is cleared before RECONNECTED is fired, so fireStatusEvent does not drop it,
        // and the READY state is reported again afterwards.
        if (isReconnecting()) {
            reconnecting(false);

            FTPStatusEvent statusEvent = new FTPStatusEvent(eventSrc, "RECONNECTED", "Connection re-established", 2);

            // Have to inform the world...
            fireStatusEvent(statusEvent);

            fireStateChange();
        }
    }

    /**
     * The SSH check runs only when the bean is created, so a later protocol type change does not
     * swap the bean. On any Throwable the session disposes itself and the method returns whatever
     * the field holds, which is null if the constructor threw.
     */
    private FTPProtocol getFTPProtocolBean() {
        if (protocolBean == null) {
            try {
                if (isSSH())
                    protocolBean = new FTPProtocol(true);
                else
                    protocolBean = new FTPProtocol();
                initPreConnection();
            } catch (Throwable t) {
                if (super.traceLevel >= 1)
                    traceMessage("Exception: " + t);

                //if problems are encountered dispose the session
                dispose();
            }
        }
        return protocolBean;
    }

    private void commandPerformed(CommandEvent cmd) {
        if (debugEnabled)
            debug("commandPerformed(): call FTPProtocol.commandPerformed(" + cmd.getCommand() + "," + cmd.getParameters() + ")");
        getFTPProtocolBean().commandPerformed(cmd);
    }

    /**
     * The password is masked in the trace line; the call goes through getFTPProtocolBean like
     * every wrapper below.
     */
    private void connectLogin(String host, String port, String login, String password, FTPSessionProxyIntf ftpSessionProxyIntf) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.connectLogin(" + host + ", " + port + ", " + login + ", xxxxxx," + ftpSessionProxyIntf + "); ");
        getFTPProtocolBean().connectLogin(host, port, login, password, ftpSessionProxyIntf);
    }

    private void secureConnectLogin(String host, String port, String login, String password, String proto, Object sslIntf, FTPSessionProxyIntf ftpSessionProxyIntf) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.secureConnectLogin(" + host + ", " + port + ", " + login + ", xxxxxx, " + proto + ", " + sslIntf + "," + ftpSessionProxyIntf + "); ");
        getFTPProtocolBean().secureConnectLogin(host, port, login, password, proto, sslIntf, ftpSessionProxyIntf);
    }

    /**
     * This and the following wrappers trace their call at level 3 and then delegate to the
     * protocol bean, which is created on demand.
     */
    private void abort() {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.abort(); ");
        getFTPProtocolBean().abort();
    }

    private void quote(String param) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.quote(param); ");
        getFTPProtocolBean().quote(param);
    }

    private void site(String param) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.site(" + param + "); ");
        getFTPProtocolBean().site(param);
    }

    private void disconnect() {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.disconnect(); ");
        getFTPProtocolBean().disconnect();
    }

    private void changeDir(String path, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.changeDir(" + path + "," + remote + "); ");
        getFTPProtocolBean().changeDir(path, remote);
    }

    private void changeDirList(String path, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.changeDirList(" + path + ", " + remote + "); ");
        getFTPProtocolBean().changeDirList(path, remote);
    }

    private void configureSocks(String server, String port) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.configureSocks(" + server + ", " + port + "); ");
        getFTPProtocolBean().configureSocks(server, port);
    }

    private void deleteFile(String fileName, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.deleteFile(" + fileName + ", " + remote + "); ");
        getFTPProtocolBean().deleteFile(fileName, remote);
    }

    private void deleteFile(Vector fileNames, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.deleteFile(" + fileNames + "," + remote + "); ");
        getFTPProtocolBean().deleteFile(fileNames, remote);
    }

    private void deleteFileList(String path, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.deleteFileList(" + path + ", " + remote + "); ");
        getFTPProtocolBean().deleteFileList(path, remote);
    }

    private void deleteFileList(Vector fileNamesWithPath, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.deleteFileList(" + fileNamesWithPath + ", " + remote + "); ");
        getFTPProtocolBean().deleteFileList(fileNamesWithPath, remote);
    }

    private void fileList(boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.fileList(" + remote + "); ");
        getFTPProtocolBean().fileList(remote);
    }

    private void getFile(String fileName) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.getFile(" + fileName + "); ");
        getFTPProtocolBean().getFile(fileName);
    }

    private void getFile(Vector fileNames) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.getFile(" + fileNames + "); ");
        getFTPProtocolBean().getFile(fileNames);
    }

    private void getFileList(String path) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.getFileList(" + path + "); ");
        getFTPProtocolBean().getFileList(path);
    }

    private void getFileList(Vector pathsAndFileNames) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.getFileList(" + pathsAndFileNames + "); ");
        getFTPProtocolBean().getFileList(pathsAndFileNames);
    }

    private void setRemoteOperatingSystem(String operatingSystem) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setRemoteOperatingSystem(" + operatingSystem + "); ");
        getFTPProtocolBean().setRemoteOperatingSystem(operatingSystem);
    }

    private void list(boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.list(" + remote + "); ");
        getFTPProtocolBean().list(remote);
    }

    private void makeDir(String name, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.makeDir(" + name + ", " + remote + "); ");
        getFTPProtocolBean().makeDir(name, remote);
    }

    private void makeDirList(String name, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.makeDirList(" + name + ", " + remote + "); ");
        getFTPProtocolBean().makeDirList(name, remote);
    }

    private void passiveServer() {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.passiveServer(); ");
        getFTPProtocolBean().passiveServer();
    }

    private void putFile(String filename) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.putFile(" + filename + "); ");
        getFTPProtocolBean().putFile(filename);
    }

    private void putFile(Vector pathsAndFilenames) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.putFile(" + pathsAndFilenames + "); ");
        getFTPProtocolBean().putFile(pathsAndFilenames);
    }

    private void putFileList(String filename) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.putFileList(" + filename + "); ");
        getFTPProtocolBean().putFileList(filename);
    }

    private void putFileList(Vector paths) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.putFileList(" + paths + "); ");
        getFTPProtocolBean().putFileList(paths);
    }

    private void removeDir(String path, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.removeDir(" + path + ", " + remote + "); ");
        getFTPProtocolBean().removeDir(path, remote);
    }

    private void removeList(String path, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.removeList(" + path + ", " + remote + "); ");
        getFTPProtocolBean().removeList(path, remote);
    }

    private void removeList(Vector paths, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.removeList(" + paths + ", " + remote + "); ");
        getFTPProtocolBean().removeList(paths, remote);
    }

    private void setBufferSize(int size) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setBufferSize(" + size + "); ");
        getFTPProtocolBean().setBufferSize(size);
    }

    private void setInpStream(InputStream istream) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setInpStream(" + istream + "); ");
        getFTPProtocolBean().setInpStream(istream);
    }

    private void setName(String name) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setName(" + name + "); ");
        getFTPProtocolBean().setName(name);
    }

    private void setOutStream(OutputStream ostream) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setOutStream(" + ostream + "); ");
        getFTPProtocolBean().setOutStream(ostream);
    }

    private void setRestartCount(int c) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setRestartCount(" + c + "); ");
        getFTPProtocolBean().setRestartCount(c);
    }

    private void setSocksProxyHost(String host) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setSocksProxyHost(" + host + "); ");
        getFTPProtocolBean().setSocksProxyHost(host);
    }

    private void setSocksProxyPort(String port) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setSocksProxyPort(" + port + "); ");
        getFTPProtocolBean().setSocksProxyPort(port);
    }

    private void setStreamedInput(boolean streamed) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setStreamedInput(" + streamed + "); ");
        getFTPProtocolBean().setStreamedInput(streamed);
    }

    private void setStreamedOutput(boolean streamed) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setStreamedOutput(" + streamed + "); ");
        getFTPProtocolBean().setStreamedOutput(streamed);
    }

    /**
     * Named apart from getTimeout in HODBean style, it carries the timeout property's value to the
     * protocol's setTimeout.
     */
    private void setFTPTimeout(int timeout) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setTimeout(" + timeout + "); ");
        getFTPProtocolBean().setTimeout(timeout);
    }

    private void setType(String data) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setType(" + data + "); ");
        getFTPProtocolBean().setType(data);
    }

    /**
     * Receives the lowercase words that setPASV derives: active, passive, epassive or automatic.
     */
    private void setPassive(String data) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setPassive(" + data + "); ");
        getFTPProtocolBean().setPassive(data);
    }

    private void status() {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.status(); ");
        getFTPProtocolBean().status();
    }

    private void system() {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.system(); ");
        getFTPProtocolBean().system();
    }

    /**
     * Shared by setBIDIReorder and setXferType.
     */
    private void setTransferType(boolean bidi) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setTransferType(" + bidi + "); ");
        getFTPProtocolBean().setTransferType(bidi);
    }

    private void setRemoteUTF8Language(String language) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setRemoteUTF8Language(" + language + "); ");
        getFTPProtocolBean().setRemoteUTF8Language(language);
    }

    private void rename(String oldName, String newName, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.rename(" + oldName + ", " + newName + ", " + remote + "); ");
        getFTPProtocolBean().rename(oldName, newName, remote);
    }

    private void renameList(String oldName, String newName, boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.renameList(" + oldName + ", " + newName + ", " + remote + "); ");
        getFTPProtocolBean().renameList(oldName, newName, remote);
    }

    private void setFTPTraceLevel(int level) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setFTPTraceLevel(" + level + "); ");
        getFTPProtocolBean().setFTPTraceLevel(level);
    }

    /**
     * Used by a_Connect with the full bean properties and by notifyFromSSHPrompt with the volatile
     * copy.
     */
    private void setSSHProperties(Properties props) {
        if (super.traceLevel >= 3)
            traceMessage(" FTPBean.setProperties(); ");
        getFTPProtocolBean().setProperties(props);
    }

    /**
     * At trace level 3 these getters call the protocol bean twice, once for the trace text and
     * once for the returned value.
     */
    private int getBufferSize() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getBufferSize()--->" + getFTPProtocolBean().getBufferSize());
        return getFTPProtocolBean().getBufferSize();
    }

    protected long getBytesRead() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getBytesRead()--->" + getFTPProtocolBean().getBytesRead());
        return getFTPProtocolBean().getBytesRead();
    }

    protected long getBytesWrite() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getBytesWrite()--->" + getFTPProtocolBean().getBytesWrite());
        return getFTPProtocolBean().getBytesWrite();
    }

    private String getCurrentDir(boolean remote) {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getCurrentDir(" + remote + ")--->" + getFTPProtocolBean().getCurrentDir(remote));
        return getFTPProtocolBean().getCurrentDir(remote);
    }

    private InputStream getInpStream() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getInpStream()--->" + getFTPProtocolBean().getInpStream());
        return getFTPProtocolBean().getInpStream();
    }

    private String getLocalDir() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getLocalDir()--->" + getFTPProtocolBean().getLocalDir());
        return getFTPProtocolBean().getLocalDir();
    }

    private Vector getLocalFileList() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getLocalFileList()--->" + getFTPProtocolBean().getLocalFileList());
        return getFTPProtocolBean().getLocalFileList();
    }

    private String getName() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getName()--->" + getFTPProtocolBean().getName());
        return getFTPProtocolBean().getName();
    }

    private OutputStream getOutStream() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getOutStream()--->" + getFTPProtocolBean().getOutStream());
        return getFTPProtocolBean().getOutStream();
    }

    private String getRemoteDir() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getRemoteDir()--->" + getFTPProtocolBean().getRemoteDir());
        return getFTPProtocolBean().getRemoteDir();
    }

    private Vector getRemoteFileList() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getRemoteFileList()--->" + getFTPProtocolBean().getRemoteFileList());
        return getFTPProtocolBean().getRemoteFileList();
    }

    public String getRemoteOperatingSystem() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getRemoteOperatingSystem()--->" + getFTPProtocolBean().getRemoteOperatingSystem());
        return getFTPProtocolBean().getRemoteOperatingSystem();
    }

    private boolean getRestartable() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getRestartable()--->" + getFTPProtocolBean().getRestartable());
        return getFTPProtocolBean().getRestartable();
    }

    private int getRestartCount() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getRestartCount()--->" + getFTPProtocolBean().getRestartCount());
        return getFTPProtocolBean().getRestartCount();
    }

    private int getRestartCounter() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getRestartCounter()--->" + getFTPProtocolBean().getRestartCounter());
        return getFTPProtocolBean().getRestartCounter();
    }

    private String getSocksProxyHost() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getSocksProxyHost()--->" + getFTPProtocolBean().getSocksProxyHost());
        return getFTPProtocolBean().getSocksProxyHost();
    }

    private String getSocksProxyPort() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getSocksProxyPort()--->" + getFTPProtocolBean().getSocksProxyPort());
        return getFTPProtocolBean().getSocksProxyPort();
    }

    private String getStatus() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getStatus()--->" + getFTPProtocolBean().getStatus());
        return getFTPProtocolBean().getStatus();
    }

    private int getFTPTimeout() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getTimeout()--->" + getFTPProtocolBean().getTimeout());
        return getFTPProtocolBean().getTimeout();
    }

    private String getType() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getType()--->" + getFTPProtocolBean().getType());
        return getFTPProtocolBean().getType();

    }

    private boolean isStreamedInput() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.isStreamedInput()--->" + getFTPProtocolBean().isStreamedInput());
        return getFTPProtocolBean().isStreamedInput();
    }

    private boolean isStreamedOutput() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.isStreamedOutput()--->" + getFTPProtocolBean().isStreamedOutput());
        return getFTPProtocolBean().isStreamedOutput();
    }

    /**
     * The protocol bean hands out its SSH object under the key "SSHBase"; getHODSSHIntf casts it
     * to SSHIntf.
     */
    private Object getSSHObject() {
        if (super.traceLevel >= 3)
            traceMessage(" return FTPBean.getObject(); ");
        return getFTPProtocolBean().getObject("SSHBase");
    }

    public void setDebugEnabled(boolean state) {
        // The constructors set this from the trace level; calling it later only changes the
        // console debug lines, not the FSM debug set in init.
        debugEnabled = state;
    }

    /**
     * Prints to standard output whatever the trace level; callers check debugEnabled first.
     */
    private final void debug(String s) {
        System.out.println("FTPSession." + s);
    }

    /**
     * One-shot thread created by a_Reconnect: it sleeps, then calls reconnect on the session. An
     * interrupt during the sleep cancels the attempt and is only traced.
     */
    static class ReconnectTimer extends Thread {
        FTPSession session;
        int delay;
        /**
         * a_Reconnect passes the same session as owner and session; owner is used only for trace
         * level and trace output.
         */
        private final FTPSession owner;

        public ReconnectTimer(FTPSession owner, FTPSession session, int d) {
            this.owner = owner;
            this.session = session;
            delay = d;
        }

        public void run() {

            try {
                // The delay is in milliseconds, as Thread.sleep requires.
                Thread.sleep(delay);
                session.reconnect();
            } catch (InterruptedException ie) {
                if (((HODBean) owner).traceLevel >= 1)
                    ((HODBean) owner).traceMessage("Exception " + ie);
            }
        }
    }

    /**
     * The session name doubles as the label given to the proxy interface in
     * getFTPSessionProxyIntf.
     */
    public String getSessionLabel() {
        return getSessionName();
    }
}
