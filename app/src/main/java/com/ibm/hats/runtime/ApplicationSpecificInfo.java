/*
 * Holds the per-user state of one running application instance: its host sessions keyed by name,
 * print sessions, global variables, settings, BIDI display options, page messages and license
 * count. Every overload without a session-name argument works on the name in currentsession, which
 * createSession sets, so createSession must run before those screen, connection, state or print
 * accessors return anything. Host screens come in from the presentation space through
 * refreshHostScreenFromPS or putHostScreen, take browser input through updateFromRequestScreen,
 * and go back to the host through updatePSFromHostScreen. createTransformInfo and the
 * business-logic factories bundle this state for rendering and custom code. As a
 * presentation-space listener it records event times that hasNewRefresh compares, and two static
 * helpers build and split composite IDs.
 */
package com.ibm.hats.runtime;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.event.ECLPSEvent;
import com.ibm.eNetwork.ECL.event.ECLPSListener;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.BusinessLogicInfo;
import com.ibm.hats.common.BusinessLogicInformation;
import com.ibm.hats.common.GlobalVariable;
import com.ibm.hats.common.HatsBIDIServices;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.IBusinessLogicInformation;
import com.ibm.hats.common.IGlobalVariable;
import com.ibm.hats.common.RequestScreen;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.ScreenAggregate;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.runtime.connmgr.Conn;
import com.ibm.hats.runtime.connmgr.ConnMgr;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.HatsLocale;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;
import com.ibm.hats.web.runtime.WebConfig;

import java.io.File;
import java.net.SocketException;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.Random;

import javax.servlet.ServletConfig;

/**
 * Implements ECLPSListener so that, once addECLPSListener has registered it, PSNotifyEvent stamps
 * the time of each host screen update for hasNewRefresh to compare.
 */
public class ApplicationSpecificInfo implements HatsConstants, RuntimeConstants, ECLPSListener {

	private final static String CLASSNAME = "com.ibm.hats.runtime.ApplicationSpecificInfo";

	/**
	 * Trace component name used by the listener methods near the end instead of CLASSNAME.
	 */
	final private static String APPLETCLASSNAME = "com.ibm.hats.applet.ApplicationSpecificInfo";
	private final static String Copyright = "\u00A9 Copyright IBM Corp. 2007, 2013.";

	String appName = "";
	String uniqueID = ""; // This is the application instance ID
	String clientID = "";
	String viewID = ""; // This is the view associated with the host screen
						// transformed
	// with this ASI
	String sessionNumber = "";
	/**
	 * Session name used by every overload that takes no session name; empty until createSession
	 * sets it, and never cleared by removeSession.
	 */
	String currentsession = "";
	/**
	 * Absolute path built by the constructor; deleteClientFolder removes this folder.
	 */
	String clientFolderPath = "";
	String lastTemplate = null;
	IContext context = null;
	IConfig config = null;
	Properties optionalProps = new Properties(); // jsp cache data:
													// context and buffer
	public static final String IP_ADDRESS = "IP_ADDRESS";
	public static final String HOST_NAME = "HOST_NAME";
	public static final String BROWSER_NAME = "BROWSER_NAME";
	/**
	 * The front and final separators wrap the view ID in composite IDs, as in "app[view]".
	 */
	public final static String COMPOSITE_APPID_FRONT_SEPARATOR = "[";
	public final static String COMPOSITE_APPID_FINAL_SEPARATOR = "]";
	public final static String EMPTY_STRING = "";
	private final static int START_INDEX = 0;
	private final static int INVALID_INDEX = -1;
	public final static int APPID_INDX = 0;
	public final static int VIEWID_INDX = 1;
	private final static int ID_ARRAY_SIZE = 2;
	private final static int INITIAL_BUF_SIZE = 64;
	/**
	 * Licenses taken by this instance; decrementLicenseCount never takes it below zero, which also
	 * caps how many global releases this instance makes.
	 */
	int currentLicenseCount = 0;
	/**
	 * createTransformInfo and the BIDI code test for exactly "ltr" and "rtl"; any other value
	 * counts as neither in createTransformInfo and as LTR elsewhere.
	 */
	String screenOrientation = "ltr";
	boolean isRtlCustomisation = false;
	boolean hasScrRevButton = false;
	/**
	 * With these defaults, createTransformInfo yields "autoreverse=off" for an LTR screen and
	 * "autoreverse=on" for an RTL one.
	 */
	boolean autoFldRevLtr = false;
	boolean autoFldRevRtl = true;
	/**
	 * Maps a recognition key (ScreenAggregate.getReco) to its ScreenAggregate; addCombinedScreen
	 * keeps at most one entry per key.
	 */
	Hashtable combinedScreens = new Hashtable();
	boolean useDynamicCombinedScreens = false;
	/**
	 * Stays -1 until setLastScreenID is called.
	 */
	int LastScreenID = -1;
	String arabicOrientation = "ltr";
	/**
	 * isBIDISession compares this against three codepage strings, and "420" adds an extra step in
	 * updateGlobalVariablesFromRequest; the default "037" matches none of them.
	 */
	String codepage = "037";

	/**
	 * Maps a name to an IGlobalVariable for variables local to this instance; the constructor
	 * seeds it with HATS_GV_ClientFolderPath, and getGlobalVariables(false) returns this same
	 * table.
	 */
	Hashtable variables = new Hashtable();
	TextReplacementList text_replacements = new TextReplacementList();
	Hashtable applicationOverrides_ht = new Hashtable();
	/**
	 * Maps a host session name to its SessionSpecificInfo; most accessors look up currentsession
	 * here and return null, false or 0 when it is absent.
	 */
	Hashtable session_ht = new Hashtable();
	Hashtable settings = new Hashtable();
	/**
	 * Maps a session name to a PrintSpecificInfo; createPrint always files under currentsession.
	 */
	Hashtable print_ht = new Hashtable();
	String forwardedFrom = null;
	String refererPage = null;
	boolean forwardedToWF = false;
	boolean dirtyApplication = false;
	String keyboardtoggle = "0"; // An integer String indicating keyboard host
									// hints
	boolean windowStatus = true; // Enable message displayed on windows status

	// lastUpdateFromEvent is set whenever the presentation space reports an
	// event; lastUpdateFromRequest catches up with it once the refresh has
	// been picked up. A refresh is pending while the event time is newer.
	long lastUpdateFromEvent;
	long lastUpdateFromRequest;
	/**
	 * Held at -1 only until the constructor seeds it with the creation time; reads and writes go
	 * through heartBeatLock.
	 */
	long lastBrowserPingReceived = -1;
	/**
	 * -1 until setLastUserInitiatedCmdReceived is called.
	 */
	long lastUserInitiatedCmdReceived = -1;
	/**
	 * Guards addECLPSListener and removeECLPSListener so this object is registered with the
	 * presentation space at most once.
	 */
	boolean hasListener = false;
	private boolean canRefresh = false;

	Hashtable defaultRendering = new Hashtable();
	boolean forwardToURL = false;
	boolean forwardToURLPSUpdated = false;
	private boolean FldShapeDisabled = false;
	private boolean isNumSwapDisabledWhenSubmit = false;
	private String jsessionId = null;
	private String requestURL = null;
	private boolean usingCookies = false;
	private boolean disconnectEventProcessed = false;
	private boolean asyncUpdateEnabled = false;
	private HatsBIDIServices hatsBidi;
	private boolean hostInitiatedPrintPending;
	/**
	 * -1 means no timeout was set; otherwise milliseconds, as converted by setHTTPSessionTimeout.
	 */
	private long HTTPSessionTimeout = -1;

	/**
	 * Internal messages that will need to be shown to the end-user on the web
	 * page. From the Custom code addMessage can be used to add a message to the
	 * page.
	 */
	protected List messages = new ArrayList();

	/**
	 * Returns the list itself, not a copy, so a caller that adds to it or clears it changes what
	 * this instance holds.
	 */
	public List getMessages() {
		return messages;
	}

	public void addMessage(String msg) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "addMessage", msg);
		// The list mixes String and Throwable entries, so readers must check each entry's type.
		messages.add(msg);

	}

	public void addMessage(Throwable t) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "addMessage", t);
		messages.add(t);
	}

	public void addMessages(List msgs) {
		messages.addAll(msgs);
	}

	public void clearMessages() {

		messages.clear();
	}

	public boolean anyMessages() {
		return !messages.isEmpty();
	}

	public String getCurrentEventDescription() {
		return getCurrentEventDescription(currentsession);
	}

	/**
	 * Returns null when no session of that name exists.
	 */
	public String getCurrentEventDescription(String HostSessionName) {
		if (session_ht.containsKey(HostSessionName)) {
			return ((SessionSpecificInfo) session_ht.get(HostSessionName)).getCurrentEventDescription();
		}
		return null;
	}

	private Date dateCreated = null;
	private Date dateLastAccessed = null;

	public Date getDateCreated() {
		// dateCreated is null until updateTimestamps runs, so calling this first throws
		// NullPointerException; returning a clone keeps callers from altering the stored Date.
		return (Date) dateCreated.clone();
	}

	public Date getDateLastAccessed() {
		return (Date) dateLastAccessed.clone();
	}

	/**
	 * The first call sets both dates to the same instant; later calls move only the last-accessed
	 * date.
	 */
	public void updateTimestamps() {
		Date temp = new Date();
		if (null == dateCreated)
			dateCreated = temp;
		dateLastAccessed = temp;
	}

	/**
	 * Calls getSession(), so the output shows null for the session when currentsession names no
	 * session.
	 */
	public String toString() {
		return new String(this.getClass().getName() + "[ ID:" + uniqueID + ", appName:" + appName + ", dateCreated:"
				+ dateCreated + ", dateLastAccessed:" + dateLastAccessed + ", session:" + getSession()
				+ ", clientFolderPath:" + clientFolderPath + ", supportAllKeys:" + getSupportAllKeys()
				+ ", autoEraseFields:" + getAutoEraseFields() + ", suppressUnchangedData:" + getSuppressUnchangedData()
				+ "]");
	}

	/**
	 * Takes the context from servConfig, so servConfig must not be null; the overrides table is
	 * kept as given, not copied.
	 */
	public ApplicationSpecificInfo(String uniqueID, String clientID, String viewID, String sessionnumber, String appName,
			Hashtable applicationOverrides, IConfig servConfig) {
		this.uniqueID = uniqueID;
		this.clientID = clientID;
		this.viewID = viewID;
		this.appName = appName;
		this.applicationOverrides_ht = applicationOverrides;
		this.context = servConfig.getContext();
		this.config = servConfig;
		// For example, a real path of "/srv/app" and client ID "c1" give "/srv/app/temp/c1" on a
		// system whose separator is "/".
		this.clientFolderPath = getContext().getRealPath("/") + File.separator + "temp" + File.separator + getClientID();
		String relativePath = "temp" + File.separator + getClientID();
		// The global variable gets only the relative part, temp plus separator plus client ID,
		// while clientFolderPath keeps the absolute form.
		IGlobalVariable gv = new GlobalVariable("HATS_GV_ClientFolderPath");
		gv.set(relativePath);
		variables.put("HATS_GV_ClientFolderPath", gv);
		// Seeding the ping time with the creation time makes the ping age count from creation
		// rather than from -1.
		setLastBrowserPingReceived(System.currentTimeMillis());

		if (Ras.anyTracing)
			Ras.traceCreate(CLASSNAME, "<init>", this);
	}

	/**
	 * Makes the new name current and replaces any entry already stored under it; the session gets
	 * its properties from processSessionProperties.
	 */
	public void createSession(String HostSessionName) {
		currentsession = HostSessionName;
		session_ht.put(HostSessionName,
				new SessionSpecificInfo(HostSessionName, processSessionProperties(HostSessionName)));
	}

	/**
	 * Remove the contained connection from the HTTP Session object when an
	 * application instance is being deleted.
	 * 
	 * @param request:
	 *            HTTP servlet request object.
	 * @return A boolean indicating whether or not the connection was
	 *         successfully removed from the HTTP Session object.
	 */
	public boolean removeConnectionFromSession(IRequest request) {

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "removeConnectionFromWebsession");

		SessionSpecificInfo ssi = null;

		Hashtable ht = null;

		HostConnection hc = null;

		Conn oConn = null;

		boolean connectionRemoved = false;

		// Walks the current session, then its connection table, then the "HostConnection" entry,
		// then its Conn; a null at any step leaves the result false.
		ssi = this.getSession();

		if (null != ssi) {
			ht = ssi.getConnectionHashtable();
		}

		if (null != ht) {
			hc = (HostConnection) ht.get("HostConnection");
		}

		if (null != hc) {
			oConn = hc.getConnection();
		}

		if (null != oConn) {
			// retrieve current connection label
			String label = oConn.getWebkey();

			// The label is the webkey minus the fixed key prefix literal; only a non-null webkey
			// gets this far.
			if (null != label) {
				// remove connection from HTTP Session
				// strip off key prefix for use as a label
				label = label.substring(".c.i.h.s.c.".length());

				try {
					// Only a normal return from acquireConnectionFromSession counts as removed;
					// any exception is traced and the method returns false.
					ConnMgr.getManager().acquireConnectionFromSession(request, label, null);
					connectionRemoved = true;
				} catch (Exception ee) {
					if (Ras.anyTracing)
						Ras.trace(524288L, CLASSNAME, "removeConnectionFromWebsession",
								"Failed to remove connection from HTTP session object for label {0} with the following exception {1}",
								label, ee);
				}
			}
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "removeConnectionFromWebsession", new Boolean(connectionRemoved));

		return connectionRemoved;
	}

	/**
	 * Returns the removed entry, or null if none; currentsession is left unchanged, so removing
	 * the current session makes the no-argument accessors return null.
	 */
	public SessionSpecificInfo removeSession(String HostSessionName) {
		SessionSpecificInfo ssi = null;
		if (session_ht.containsKey(HostSessionName)) {
			ssi = (SessionSpecificInfo) session_ht.remove(HostSessionName);
		}
		return ssi;
	}

	public SessionSpecificInfo getSession(String HostSessionName) {
		if (session_ht.containsKey(HostSessionName)) {
			return (SessionSpecificInfo) session_ht.get(HostSessionName);
		}
		return null;
	}

	/**
	 * Returns null when currentsession names no session, including before createSession runs.
	 */
	public SessionSpecificInfo getSession() {
		return getSession(currentsession);
	}

	/*
	 * Create a PrintSpecificInfo object instance
	 */
	public void createPrint(String sessionType, String reqURL) {
		// Files under currentsession and replaces any print info already there, so the intended
		// session must be current first.
		print_ht.put(currentsession, new PrintSpecificInfo(sessionType, reqURL, clientID));
	}

	/*
	 * Remove the contained PrintSpecificInfo object instance when an
	 * application instance is being deleted.
	 */
	public PrintSpecificInfo removePrint(String HostSessionName) {
		// Returns the removed entry, or null when none is stored under that name.
		PrintSpecificInfo psi = null;
		if (print_ht.containsKey(HostSessionName)) {
			psi = (PrintSpecificInfo) print_ht.remove(HostSessionName);
		}
		return psi;
	}

	/*
	 * Get the contained PrintSpecificInfo object instance
	 */
	public PrintSpecificInfo getPrint(String HostSessionName) {
		// Returns null when no print info exists for that name.
		if (print_ht.containsKey(HostSessionName)) {
			return (PrintSpecificInfo) print_ht.get(HostSessionName);
		}
		return null;
	}

	/*
	 * Get the contained PrintSpecificInfo object instance
	 */
	public PrintSpecificInfo getPrint() {
		return getPrint(currentsession);
	}

	public HostScreen getHostScreen(String HostSessionName) {
		// Returns null when no session of that name exists; the session's own screen may also be
		// null.
		if (session_ht.containsKey(HostSessionName)) {
			return ((SessionSpecificInfo) session_ht.get(HostSessionName)).getHostScreen();
		}
		return null;
	}

	public int getLastScreenID() {
		return LastScreenID;
	}

	public void setLastScreenID(int LastScreenID) {
		this.LastScreenID = LastScreenID;
	}

	public boolean getIsRtlCustomisation() {
		return isRtlCustomisation;
	}

	public void setIsRtlCustomisation(boolean isRtlCustomisation) {
		this.isRtlCustomisation = isRtlCustomisation;
	}

	public String getScreenOrientation() {
		return screenOrientation;
	}

	/**
	 * Applies the orientation to the current screen's BIDI services right away, and also stores it
	 * so putHostScreen can apply it to later screens.
	 */
	public void setScreenOrientation(String screenOrient) {
		HostScreen hs = getHostScreen();
		// For a non-BIDI screen, or no screen at all, only the stored field changes.
		if (hs != null && hs.isBidi()) {
			hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();

			// Any value other than exactly "rtl" sets runtime LTR.
			if (hatsBidi != null)
				hatsBidi.setRuntimeRtl(screenOrient.equals("rtl"));
			else {
				// The new services are attached to the screen so later calls find them through
				// getHsrBidiServices.
				hatsBidi = new HatsBIDIServices(hs);
				hatsBidi.setRuntimeRtl(screenOrient.equals("rtl"));
				hs.setHsrBidiServices(hatsBidi);
			}
		}
		this.screenOrientation = screenOrient;
	}

	public boolean hasScrRevButton() {
		return hasScrRevButton;
	}

	public void setScrRevButton(boolean hasScrRevButton) {
		this.hasScrRevButton = hasScrRevButton;
	}

	public void setAutoFldRevLtr(boolean value) {
		autoFldRevLtr = value;
	}

	public void setAutoFldRevRtl(boolean value) {
		autoFldRevRtl = value;
	}

	public boolean isFldShpDisabled() {
		return FldShapeDisabled;
	}

	public void setFldShpDisabled(boolean FldShpDisabled) {
		this.FldShapeDisabled = FldShpDisabled;
	}

	public boolean isNumSwapDisabledWhenSubmit() {
		return isNumSwapDisabledWhenSubmit;
	}

	public void setNumSwapDisabledWhenSubmit(boolean NumSwapDisabledWhenSubmit) {
		this.isNumSwapDisabledWhenSubmit = NumSwapDisabledWhenSubmit;
	}

	public boolean isBIDISession() {
		// True only for codepage strings "420", "424" and "803"; the comparison is on the exact
		// string, so " 420" does not match.
		return codepage.equals("420") || codepage.equals("424") || codepage.equals("803");
	}

	public void setCodePage(String value) {
		// Callers must pass a non-null value; the stored string replaces the previous codepage for
		// isBIDISession and the "420" check.
		codepage = new String(value);
	}

	public String getArabicOrientation() {
		return arabicOrientation;
	}

	public void setArabicOrientation(String arabicOrientation) {
		// Same pattern as setScreenOrientation: updates the current BIDI screen's services,
		// creating and attaching them when absent, then stores the value for later screens.
		HostScreen hs = getHostScreen();
		if (hs != null && hs.isBidi()) {
			hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
			if (hatsBidi != null)
				hatsBidi.setArabicOrientation(arabicOrientation);
			else {
				hatsBidi = new HatsBIDIServices(hs);
				hatsBidi.setArabicOrientation(arabicOrientation);
				hs.setHsrBidiServices(hatsBidi);
			}
		}
		this.arabicOrientation = arabicOrientation;
	}

	public HostScreen getHostScreen() {
		return getHostScreen(currentsession);
	}

	/**
	 * The screen is dropped silently when no session of that name exists; otherwise its BIDI
	 * services are configured from the stored options before it is stored.
	 */
	public void putHostScreen(String HostSessionName, HostScreen hs) {
		if (session_ht.containsKey(HostSessionName)) {
			if (hs.isBidi()) {
				hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
				if (hatsBidi == null) {
					hatsBidi = new HatsBIDIServices(hs);
					hs.setHsrBidiServices(hatsBidi);
				}

				// "rtl" sets runtime RTL; any other value, including null, sets LTR.
				if (getScreenOrientation() != null && (getScreenOrientation().equals("rtl")))
					hatsBidi.setRuntimeRtl(true);
				else
					hatsBidi.setRuntimeRtl(false);

				hatsBidi.setArabicOrientation(arabicOrientation);
				// Field shaping and the western-numbers setting mirror the two flags, but only for
				// Arabic screens in this overload.
				if (hs.isArabic()) {
					if (isFldShpDisabled())
						hs.setFieldShapeDisabled(true);
					else
						hs.setFieldShapeDisabled(false);
					if (isNumSwapDisabledWhenSubmit()) {
						hatsBidi.setDisableWesternNumbersEntry(true);
						hs.setDisableWesternNumbersEntry(true);
					} else {
						hatsBidi.setDisableWesternNumbersEntry(false);
						hs.setDisableWesternNumbersEntry(false);
					}
				}
			}
			((SessionSpecificInfo) session_ht.get(HostSessionName)).setHostScreen(hs);
		}
	}

	/**
	 * Builds a fresh HostScreen from the live presentation space and stores it as the current
	 * session's screen.
	 */
	public void refreshHostScreenFromPS() throws SocketException {
		boolean refreshed = false;
		Session s = null;
		ECLPS ps = null;
		HostScreen hs = null;

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "refreshHostScreenFromPS");

		// When the connection table has no "Session" entry, nothing is refreshed and no error is
		// raised.
		if (null != (s = (Session) getConnectionHashtable().get("Session"))) {
			// The link is checked before the presentation space is read; on failure the message is
			// logged, queued for the page and thrown as a SocketException.
			if (!isCommReady()) {
				Ras.logMessage(4L, CLASSNAME, "refreshHostScreenFromPS", 1, "MSG_ERROR_HOST_DOWN");
				String msg = getLocalizedMessage("MSG_ERROR_HOST_DOWN");
				addMessage(msg);
				throw new SocketException(msg);
			}
			if (null != (ps = s.getECLSession().GetPS())) {
				if (null != (hs = new HostScreen(ps))) {
					// putHostScreen applies the BIDI options and then stores the screen under
					// currentsession.
					putHostScreen(hs);
					refreshed = true;
				}
			}
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "refreshHostScreenFromPS", refreshed);
	}

	/**
	 * Any failure along the chain, such as no current session or no HostConnection entry, makes
	 * this return 0 instead of throwing.
	 */
	public long setLastUsedTimestamp() {
		try {
			HostConnection hc = (HostConnection) getSession().getConnectionHashtable().get("HostConnection");
			Conn oConn = hc.getConnection();
			return oConn.setLastUsedTimestamp();
		} catch (Throwable t) {
			return 0;
		}
	}

	/**
	 * True only when getCommStatus returns exactly 5.
	 */
	public boolean isCommReady() {
		// See if we are still in 3270 mode
		return ((5 == getCommStatus()));
	}

	public int getCommStatus() {

		// 2 is returned when there is no current session or its connection table has no "Session"
		// entry.
		int rc = 2;

		SessionSpecificInfo ssi = getSession();
		if (ssi != null) {
			Session s = (Session) ssi.getConnectionHashtable().get("Session");
			if (s != null) {
				rc = s.getCommStatus();
			}
		}
		return rc;

	}

	/**
	 * Configures BIDI services on the screen and then hands it to the two-argument overload, which
	 * applies the settings again and stores the screen only if the current session exists.
	 */
	public void putHostScreen(HostScreen hs) {
		if (hs.isBidi()) {
			hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();
			if (hatsBidi == null) {
				hatsBidi = new HatsBIDIServices(hs);
				hs.setHsrBidiServices(hatsBidi);
			}

			if (getScreenOrientation() != null && (getScreenOrientation().equals("rtl")))
				hatsBidi.setRuntimeRtl(true);
			else
				hatsBidi.setRuntimeRtl(false);

			// This repeats the outer test, so here the field-shape and western-numbers flags apply
			// to every BIDI screen, not only to Arabic ones as in the two-argument overload.
			if (hs.isBidi()) {
				if (isFldShpDisabled())
					hs.setFieldShapeDisabled(true);
				else
					hs.setFieldShapeDisabled(false);
				if (isNumSwapDisabledWhenSubmit()) {
					hatsBidi.setDisableWesternNumbersEntry(true);
					hs.setDisableWesternNumbersEntry(true);
				} else {
					hatsBidi.setDisableWesternNumbersEntry(false);
					hs.setDisableWesternNumbersEntry(false);
				}
			}
			hatsBidi.setArabicOrientation(arabicOrientation);

		}
		putHostScreen(currentsession, hs);
	}

	/**
	 * Writes the current HostScreen, including input taken from the browser, back into the live
	 * presentation space.
	 */
	public void updatePSFromHostScreen() throws SocketException {
		boolean updated = false;
		Session s = null;
		ECLPS ps = null;
		HostScreen hs = null;

		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "updatePSFromHostScreen");

		if (null != (s = (Session) getConnectionHashtable().get("Session"))) {
			// As in refreshHostScreenFromPS, a lost link is logged, queued as a page message and
			// thrown before the presentation space is touched.
			if (!isCommReady()) {
				Ras.logMessage(4L, CLASSNAME, "updatePSFromHostScreen", 2, "MSG_ERROR_HOST_DOWN");
				String msg = getLocalizedMessage("MSG_ERROR_HOST_DOWN");
				addMessage(msg);
				throw new SocketException(msg);
			}
			if (null != (ps = s.getECLSession().GetPS())) {
				if (null != (hs = getHostScreen())) {
					Properties p = null;
					try {
						// The runtime settings are stored under RuntimeSettings.CLASS_NAME; if the
						// lookup or cast fails, p stays null and the update still runs.
						p = (Properties) getSettings().get(RuntimeSettings.CLASS_NAME);
					} catch (Throwable e) {
						// silently ignore
					}
					hs.updateECLPS(ps, p);
					updated = true;
				}
			}
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "updatePSFromHostScreen", updated);
	}

	/**
	 * Copies request parameters named "hatsgv_<name>" (local) or "hatssharedgv_<name>" (shared)
	 * into global variables, filtered by globalVariableSettings.
	 */
	void updateGlobalVariablesFromRequest(IRequest request, Properties globalVariableSettings) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "updateGlobalVariablesFromRequest", globalVariableSettings);

		// NOTE: we are not checking whether a shared GV is already set or not.
		// i.e. the last one from the request parameter will always wins!!!
		Properties p = new Properties();
		Map parameterMap = request.getParameterMap();
		// With no request parameters, no variable changes.
		if (null != parameterMap && 0 != parameterMap.size()) {
			HashSet allowed = null;
			HashSet disallowed = new HashSet(0);
			boolean allowAll;
			// Without settings, every matching parameter is accepted and the disallowed set stays
			// empty.
			if (globalVariableSettings == null || globalVariableSettings.size() == 0)
				allowAll = true; // if so, set all by default
			else {
				// if there exists Global Variables settings, check each GV
				// we'll only set those which are specifically set to "true",
				// as well as the ones in the parameterMap
				int settingsSize = globalVariableSettings.size();
				// Each settings key goes into allowed or disallowed by its value; the "allowAll"
				// key itself also lands in one of the sets.
				allowed = new HashSet(settingsSize);
				disallowed = new HashSet(settingsSize);
				Enumeration e = globalVariableSettings.keys();
				while (e.hasMoreElements()) {
					String name = (String) e.nextElement();
					// new Boolean(String) is true only for "true" in any letter case, so "yes" or
					// "1" puts the name in disallowed.
					if (new Boolean(globalVariableSettings.getProperty(name)).booleanValue())
						allowed.add(name);
					else
						disallowed.add(name);
				}
				// allowAll is true only if Global Variables says so
				allowAll = new Boolean(globalVariableSettings.getProperty("allowAll")).booleanValue();
			}

			for (Iterator i = parameterMap.keySet().iterator(); i.hasNext();) {
				String name = (String) i.next();
				// The variable name is everything after the first underscore: "hatsgv_acct" gives
				// "acct", and "hatssharedgv_a_b" gives "a_b".
				int underscoreIndex = name.indexOf("_");
				if ((name.startsWith("hatsgv") || name.startsWith("hatssharedgv")) && underscoreIndex != -1) {
					String globalVarName = name.substring(underscoreIndex + 1);
					// Both sets are checked against the full parameter name, such as
					// "hatsgv_acct", not the variable name; allowed is null only when allowAll is
					// true, so the short-circuit skips it.
					if (allowAll || allowed.contains(name)) {
						// A disallowed name is skipped even when allowAll is true.
						if (!disallowed.contains(name)) {
							try {
								IGlobalVariable gvResult;
								gvResult = null;
								// getParameter returns the first value of a multi-valued
								// parameter; a null value skips this name.
								String value = request.getParameter(name);
								if (value == null)
									continue;
								boolean shared = name.startsWith("hatssharedgv");
								// The shared table comes from the client's ClientSpecificInfo and
								// is null when the client is not found; the resulting failure
								// lands in the catch below.
								Hashtable globals = getGlobalVariables(shared);
								gvResult = (IGlobalVariable) globals.get(globalVarName);
								// A variable missing from the table is created here and added by
								// the put below.
								if (gvResult == null)
									gvResult = new GlobalVariable(globalVarName);

								HostScreen hs = getHostScreen();

								// Values are converted from logical to visual order when the
								// codepage or the current screen is BIDI; a blank HostScreen is
								// made only to build the services when there is no screen.
								if (isBIDISession() || (hs != null && hs.isBidi())) {
									if (hs == null)
										hs = new HostScreen();

									hatsBidi = (HatsBIDIServices) hs.getHsrBidiServices();

									if (hatsBidi == null)
										hatsBidi = new HatsBIDIServices(hs);

									boolean ltrdir = true;

									// The conversion runs LTR unless the stored orientation is
									// exactly "rtl".
									if (getScreenOrientation() != null && (getScreenOrientation().equals("rtl")))
										ltrdir = false;

									value = hatsBidi.convertLogicalToVisual(value, ltrdir, true);

									// Codepage "420" gets an extra pass: expandLamAlef and then
									// handleFEData on the character buffer before the value is
									// stored.
									if (codepage.equals("420")) {
										char[] buffer = value.toCharArray();
										buffer = hatsBidi.expandLamAlef(buffer, buffer.length, true);
										hatsBidi.handleFEData(buffer);
										value = new String(buffer);
									}
								}

								// An existing variable object is updated in place; the put also
								// stores newly created ones.
								gvResult.set(value);

								globals.put(globalVarName, gvResult);
							} catch (Exception exception) {
								// A failure for one parameter is printed and the loop moves on to
								// the next parameter.
								exception.printStackTrace();
							}
						}
					}
				}
			}
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "updateGlobalVariablesFromRequest", "allowed requested GVs " + p);
	}

	/**
	 * Does nothing when there is no current host screen; the RequestScreen is still built from the
	 * request first.
	 */
	public void updateFromRequestScreen(IRequest request) {
		HostScreen hs = null;
		RequestScreen rs = new RequestScreen(request);
		if (null != (hs = getHostScreen())) {
			Properties tempProp = (Properties) settings.get("com.ibm.hats.common.DBCSSettings");

			boolean showUnprotectedSISOSpace = true;
			if (tempProp != null) {
				String value = tempProp.getProperty("showUnprotectedSISOSpace");
				if (value != null) {
					// Only the exact value "false" turns shift processing off; any other value, or
					// none, leaves the screen's own setting alone.
					if (value.equals("false")) {
						showUnprotectedSISOSpace = false;
						hs.setProcessShifts(showUnprotectedSISOSpace);
					}
				}
			}
			
			// Applies the submitted field data to the screen; updatePSFromHostScreen later writes
			// it to the host.
			hs.updateFromRequestScreen(rs);
		}
	}

	public Hashtable getConnectionHashtable(String HostSessionName) {
		// Returns null when the session is missing; the no-argument overload therefore returns
		// null before createSession runs.
		if (session_ht.containsKey(HostSessionName)) {
			return ((SessionSpecificInfo) session_ht.get(HostSessionName)).getConnectionHashtable();
		}
		return null;
	}

	public Hashtable getConnectionHashtable() {
		return getConnectionHashtable(currentsession);
	}

	public void putConnectionHashtable(String HostSessionName, Hashtable sessionht) {
		// The table is ignored when no session of that name exists.
		if (session_ht.containsKey(HostSessionName)) {
			((SessionSpecificInfo) session_ht.get(HostSessionName)).setConnectionHashtable(sessionht);
		}
	}

	public void putConnectionHashtable(Hashtable ht) {
		putConnectionHashtable(currentsession, ht);
	}

	/**
	 * Local variables come from this instance; shared ones come from the client's
	 * ClientSpecificInfo, looked up by client ID, and the result is null when that client is not
	 * registered.
	 */
	public Hashtable getGlobalVariables(boolean shared) {
		if (!shared)
			return variables;
		ClientSpecificInfo csi = ClientContainer.getInstance().accessClient(getClientID());
		if (csi == null)
			return null;
		return csi.getGlobalVariables();
	}

	public void putGlobalVariables(Hashtable variables) {
		// Replaces the whole table, so the HATS_GV_ClientFolderPath entry seeded by the
		// constructor is gone unless the new table has it.
		this.variables = variables;
	}

	public TextReplacementList getTextReplacement() {
		return text_replacements;
	}

	public void putTextReplacement(TextReplacementList text_replacements) {
		this.text_replacements = text_replacements;
	}

	public void setCurrentState(EventState state) {
		setCurrentState(currentsession, state);
	}

	public EventState getCurrentState() {
		return getCurrentState(currentsession);
	}

	public EventState removeCurrentState() {
		return removeCurrentState(currentsession);
	}

	public void setCurrentState(String HostSessionName, EventState state) {

		// The state is ignored when no session of that name exists.
		if (session_ht.containsKey(HostSessionName)) {
			((SessionSpecificInfo) session_ht.get(HostSessionName)).setCurrentState(state);
		}
	}

	public EventState getCurrentState(String HostSessionName) {
		if (session_ht.containsKey(HostSessionName)) {
			return ((SessionSpecificInfo) session_ht.get(HostSessionName)).getCurrentState();
		}
		return null;
	}

	public EventState removeCurrentState(String HostSessionName) {
		// Returns null when the session is missing; otherwise returns whatever the session's
		// removeCurrentState returns.
		if (session_ht.containsKey(HostSessionName)) {
			return ((SessionSpecificInfo) session_ht.get(HostSessionName)).removeCurrentState();
		}
		return null;
	}

	public boolean hasPreviousState() {
		return hasPreviousState(currentsession);
	}

	public int stateStackDepth() {
		return stateStackDepth(currentsession);
	}

	public boolean hasPreviousState(String HostSessionName) {
		// Returns false when no session of that name exists.
		if (session_ht.containsKey(HostSessionName)) {
			return ((SessionSpecificInfo) session_ht.get(HostSessionName)).hasPreviousState();
		}
		return false;
	}

	public int stateStackDepth(String HostSessionName) {
		// Returns 0 when no session of that name exists.
		if (session_ht.containsKey(HostSessionName)) {
			return ((SessionSpecificInfo) session_ht.get(HostSessionName))
					.stateStackDepth();
		}
		return 0;
	}

	public String getUniqueID() {

		return uniqueID;

	}

	public String getSessionNumber() {

		return sessionNumber;

	}

	private HATSAppletStateController appletStateController = null;

	/** The state of the applet of this client when the application runs with applets, else null. */
	public HATSAppletStateController getHATSAppletStateController() {
		// Returns null until setHATSAppletStateController is called.
		return appletStateController;
	}

	public void setHATSAppletStateController(HATSAppletStateController controller) {
		appletStateController = controller;
	}

	public String getAppName() {

		return appName;

	}

	public Hashtable getApplicationOverrides(String HostSessionName) {
		// Returns the whole overrides table whatever name is passed; processSessionProperties
		// reads per-session Properties from it by session name.
		return applicationOverrides_ht;
	}

	public Properties getOptionalProps() {
		return optionalProps;
	}

	public IContext getContext() {
		return context;
	}

	public IConfig getConfig() {
		return config;
	}

	public ServletConfig getServletConfig() {
		// Valid only when config is a WebConfig; any other IConfig makes the cast throw
		// ClassCastException.
		return ((WebConfig) config).getServletConfig();
	}

	/**
	 * Returns a new Properties with the overrides for one session, or an empty one when there are
	 * none.
	 */
	public Properties processSessionProperties(String sessionname) {
		Properties sessionprop = new Properties();
		if (applicationOverrides_ht.containsKey(sessionname)) {
			Properties properties = (Properties) applicationOverrides_ht.get(sessionname);
			// propertyNames also lists keys from the overrides' defaults, so default values become
			// plain entries in the result.
			Enumeration names = properties.propertyNames();
			while (names.hasMoreElements()) {
				String name = (String) names.nextElement();
				String value = properties.getProperty(name);
				sessionprop.put(name, value);
			}
		}
		return sessionprop;
	} // end of processSessionProperties

	public void putSettings(Hashtable defaultsettings) {
		settings = defaultsettings;
	}

	public Hashtable getSettings() {
		return settings;
	}

	public void putDefaultRendering(Hashtable defaultRendering) {
		this.defaultRendering = defaultRendering;
	}

	public Hashtable getDefaultRendering() {
		return defaultRendering;
	}

	public String getForwardedFrom() {
		return forwardedFrom;
	}

	public void setForwardedFrom(String fFrom) {
		forwardedFrom = fFrom;
	}

	public String getRefererPage() {
		return refererPage;
	}

	public void setRefererPage(String rPage) {
		refererPage = rPage;
	}

	public boolean isForwardedToWF() {
		return forwardedToWF;
	}

	public void setForwardedToWF(boolean b) {
		forwardedToWF = b;
	}

	/**
	 * Starts as the HatsLocale default until setClientLocale computes one from settings and
	 * request.
	 */
	private java.util.Locale clientLocale = HatsLocale.getInstance().getDefaultLocale();

	public java.util.Locale getClientLocale() {
		return clientLocale;
	}

	public java.util.Locale setClientLocale(Hashtable applicationSettings, IRequest request) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "setClientLocale");

		clientLocale = HatsLocale.calcClientLocale(applicationSettings, request);

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "setClientLocale", clientLocale);
		return clientLocale;
	}

	public String getLocalizedMessage(String msgKey) {
		// A new HatsMsgs is built on each call with the current client locale, so a later
		// setClientLocale changes the language of later messages.
		HatsMsgs msgs = new HatsMsgs(clientLocale);
		return msgs.get(msgKey);
	}

	public String getLocalizedMessage(String msgKey, String parm) {
		HatsMsgs msgs = new HatsMsgs(clientLocale);
		return msgs.get(msgKey, parm);
	}

	public String getLocalizedMessage(String msgKey, Object[] parms) {
		HatsMsgs msgs = new HatsMsgs(clientLocale);
		return msgs.get(msgKey, parms);
	}

	/**
	 * Set the keyboard toggle
	 */
	public void setKeyboardToggle(String keyboardToggle) {
		// Only look at the keyboard toggle if keyboard support enabled and is
		// set
		// set to a valid value
		if (kbdSupportEnabled == true && keyboardToggle != null) {
			// The trimmed value is compared but the untrimmed one is stored, so " 1" is kept as "
			// 1"; anything else, or keyboard support being off, leaves the toggle unchanged, so
			// setKeyboardEnabled(true) must come first.
			if (keyboardToggle.trim().equals("0") || keyboardToggle.trim().equals("1")) {
				this.keyboardtoggle = keyboardToggle;
			}
		}
	}

	/**
	 * Get the keyboard toggle
	 */
	public String getKeyboardToggle() {
		return this.keyboardtoggle;
	}

	public void setWindowStatusEnabled(boolean windowStatus) {
		this.windowStatus = windowStatus;
	}

	/**
	 * Gates setKeyboardToggle; while false, toggle updates are ignored.
	 */
	private boolean kbdSupportEnabled = false;

	/**
	 * Set true or false if keyboard support used for this session
	 */
	public void setKeyboardEnabled(boolean on) {
		kbdSupportEnabled = on;
	}

	/**
	 * Determine if keyboard support enabled for this session
	 */
	public boolean getKeyboardEnabled() {
		return kbdSupportEnabled;
	}

	private boolean kbdSupportAllKeys = false;

	/**
	 * Set true or false if all function keys supported
	 */
	public void setSupportAllKeys(boolean on) {
		kbdSupportAllKeys = on;
	}

	/**
	 * Return true or false if all function keys supported
	 */
	public boolean getSupportAllKeys() {
		return kbdSupportAllKeys;
	}

	private boolean autoEraseFields = false;

	/**
	 * Set true or false for auto erase of fields
	 */
	public void setAutoEraseFields(boolean on) {
		autoEraseFields = on;
	}

	/**
	 * Return true or false for auto erase of fields
	 */
	public boolean getAutoEraseFields() {
		return autoEraseFields;
	}

	private boolean suppressUnchangedData = false;

	/**
	 * Set true or false to suppress unchanged data
	 */
	public void setSuppressUnchangedData(boolean on) {
		suppressUnchangedData = on;
	}

	/**
	 * Return true or false to suppress unchanged data
	 */
	public boolean getSuppressUnchangedData() {
		return suppressUnchangedData;
	}

	private String autoPush = null;

	/**
	 * Set the autoPush field reversal value.
	 * 
	 * @param autoPush
	 */
	public void setAutoPush(String autoPush) {
		// Appended as given to the autoreverse string in createTransformInfo; null appends
		// nothing.
		this.autoPush = autoPush;
	}

	/**
	 * Bundles this instance's state into a TransformInfo for rendering, merging any text
	 * replacements already set on the request.
	 */
	public TransformInfo createTransformInfo(IRequest req) {
		TransformInfo prevTInfo = (TransformInfo) req.getAttribute("TransformInfo");
		TextReplacementList trl = getTextReplacement();
		// prevTInfo could be null
		if ((prevTInfo != null) && (prevTInfo.getTextReplacement() != null)) {
			TextReplacementList custTRL = (TextReplacementList) prevTInfo.getTextReplacement().clone();
			if (trl != null)
				custTRL.addAll(trl);
			trl = custTRL;
		}
		TransformInfo tInfo = new TransformInfo(trl, getGlobalVariables(false),
												getGlobalVariables(true), getHostScreen(), getSessionNumber(),
												getSettings(), getDefaultRendering(), keyboardtoggle, windowStatus,
												kbdSupportAllKeys, autoEraseFields, suppressUnchangedData, req, appName);

		// Set the effective autoFldRev value.
		String autoFldRev = "autoreverse";
		// Examples: "ltr" with autoFldRevLtr false and no autoPush gives "autoreverse=off"; "rtl"
		// with the default autoFldRevRtl gives "autoreverse=on"; any other orientation gives just
		// "autoreverse" plus autoPush.
		if (screenOrientation.equals("ltr")) {
			autoFldRev += (autoFldRevLtr ? "=on" : "=off");
		} else if (screenOrientation.equals("rtl")) {
			autoFldRev += (autoFldRevRtl ? "=on" : "=off");
		}
		// autoPush is appended with no separator, so it must carry its own.
		autoFldRev += (autoPush != null ? autoPush : "");
		tInfo.setAutoFldRev(autoFldRev);

		tInfo.setScreenOrientation(screenOrientation);
		tInfo.setIsRtlCustomisation(isRtlCustomisation);
		tInfo.setScrRevButton(hasScrRevButton());
		tInfo.setArabicOrientation(arabicOrientation);
		tInfo.setCombinedScreens(combinedScreens);
		tInfo.setUseDynamicCombinedScreens(useDynamicCombinedScreens);
		HostScreen hs = getHostScreen();
		// The western-numbers setting is put on the current screen again on every call, so a
		// screen stored without putHostScreen still gets it.
		if (hs != null) {
			if (isNumSwapDisabledWhenSubmit())
				hs.setDisableWesternNumbersEntry(true);
			else
				hs.setDisableWesternNumbersEntry(false);
		}
		return tInfo;
	}

	public BusinessLogicInfo createBusinessLogicInfo() {
		// Uses getServletConfig, so this works only when the config is a WebConfig.
		BusinessLogicInfo blInfo = new BusinessLogicInfo(getTextReplacement(),
														 getGlobalVariables(false),
														 getGlobalVariables(true), getHostScreen(),
														 getSessionNumber(), getSettings(),
														 getDefaultRendering(),
														 getConnectionHashtable(),
														 getServletConfig());
		return blInfo;
	}

	public IBusinessLogicInformation createBusinessLogicInformation() {
		// Unlike createBusinessLogicInfo, passes the IConfig itself and also carries the combined
		// screens and the pending host-initiated print flag.
		BusinessLogicInformation blInfo = new BusinessLogicInformation(getTextReplacement(),
																	   getGlobalVariables(false),
																	   getGlobalVariables(true),
																	   getHostScreen(), getSessionNumber(),
																	   getSettings(), getDefaultRendering(),
																	   getConnectionHashtable(),config);
		blInfo.setCombinedScreens(combinedScreens);
		blInfo.setUseDynamicCombinedScreens(useDynamicCombinedScreens);
		blInfo.setHostHasInitiatedPrint(hostInitiatedPrintPending);
		return blInfo;
	}

	// ///////////////////////////////////////////////////////
	// Next few methods deal with the managing the number of
	// Host Personal Communication licenses that the serlvet is using
	// ///////////////////////////////////////////////////////
	public void incrementLicenseCount() {
		// Counts both locally and in the shared LicenseManager, so every increment needs a
		// matching decrement or freeAllLicenses.
		currentLicenseCount++;
		LicenseManager.getInstance().incrementLicenseCount();
	}

	public void decrementLicenseCount() {

		// The local count limits releases, so the shared count is never lowered for licenses this
		// instance did not take.
		if (currentLicenseCount > 0) {
			currentLicenseCount--;
			LicenseManager.getInstance().decrementLicenseCount();
		}
	}

	public void freeAllLicenses() {

		// Calls decrementLicenseCount until the local count is zero; for example, a count of 3
		// releases three licenses.
		while (currentLicenseCount > 0) {
			decrementLicenseCount();
		}
	}

	public String getClientFolderPath() {
		return clientFolderPath;
	}

	/* This method deletes all files in the client folder and the folder itself */
	public void deleteClientFolder() {
		// Deletes the files directly inside the folder and then the folder; File.delete fails on a
		// non-empty directory, so a nested folder with contents keeps the folder in place and the
		// failure is logged.
		File clientFolder = new File(getClientFolderPath());
		if (clientFolder.exists()) {
			File fileArray[] = clientFolder.listFiles();
			if (fileArray != null) {
				for (int i = 0; i < fileArray.length; i++) {
					fileArray[i].delete();
				}
			}
			if (!clientFolder.delete()) {
				Ras.logMessage(4L, CLASSNAME, "deleteClientFolder", 1,
						"FAILED_TO_DELETE_FILE" + getClientFolderPath());
			}
		}
	}

	public void setDirtyApplication(boolean dirty) {
		dirtyApplication = dirty;
	}

	public boolean isDirtyApplication() {
		return dirtyApplication;
	}

	public void setForwardToURL(boolean forward) {
		this.forwardToURL = forward;
	}

	public boolean isForwardToURL() {
		return forwardToURL;
	}

	public boolean getForwardToURLPSUpdated() {
		return forwardToURLPSUpdated;
	}

	public void setForwardToURLPSUpdated(boolean value) {
		this.forwardToURLPSUpdated = value;
	}

	public String getClientID() {
		return clientID;
	}

	public void setClientID(String clientID) {
		this.clientID = clientID;
	}

	public String getViewID() {
		return viewID;
	}

	public void setViewID(String viewID) {
		this.viewID = viewID;
	}

	public boolean getDisconnectEventProcessed() {
		return disconnectEventProcessed;
	}

	public void setDisconnectEventProcessed(boolean disconnectEventProcessed) {
		this.disconnectEventProcessed = disconnectEventProcessed;
	}
	
	// the best way to identify a active ASI.
	public String getUniqueTraceID() {
		// Joins the two IDs with a colon; for example, "a1" and "c9" give "a1:c9".
		return uniqueID + ':' + clientID;
	}
	

	/*
	 * Implementation of ECLPSListener
	 */


	public void PSNotifyEvent(ECLPSEvent e) {
		// Records the wall-clock time of the latest presentation-space event for hasNewRefresh.
		lastUpdateFromEvent = System.currentTimeMillis();
		// While a forward to a URL is active, also records that the screen changed during the
		// forward.
		if (isForwardToURL())
			forwardToURLPSUpdated = true;
		if (Ras.anyTracing)
			Ras.trace(524288L, APPLETCLASSNAME,
					"PSNotifyEvent", "");
	}

	public boolean hasNewRefresh() {
		// Example: an event at 1000 ms with the last request mark at 900 returns true and moves
		// the mark to 1000, so an immediate second call returns false.
		boolean refreshAvailable = (lastUpdateFromEvent > lastUpdateFromRequest);
		if (refreshAvailable)
			lastUpdateFromRequest = lastUpdateFromEvent;
		return refreshAvailable;
	}

	public void resetLastUpdateTime() {
		// We havent' handled the update so reset the timer
		lastUpdateFromRequest = lastUpdateFromEvent;
	}

	public void PSNotifyStop(ECLPS ps, int reason) {
	}

	public void PSNotifyError(ECLPS ps, ECLErr err) {
	}

	/**
	 * Registers this object with the current session's presentation space; getSession() must not
	 * be null here.
	 */
	public void addECLPSListener() {
		// only register ourselves if we are not already registered
		if (hasListener)
			return;
		Session session = (Session) getSession().getConnectionHashtable().get("Session");
		if (Ras.anyTracing)
			Ras.trace(262144L, APPLETCLASSNAME,
					"addECLPSListener", "Session available?: {0}",
					new Boolean(session != null));
		if (session != null) {
			// The flag is set only when a Session exists, so a later call can still register once
			// the connection is ready.
			hasListener = true;
			session.getECLSession().GetPS().RegisterPSEvent(this);
		}
	}

	public void removeECLPSListener() {
		// Unregisters only when this object registered before and the Session is still in the
		// connection table; otherwise the flag stays set.
		if (!hasListener)
			return;
		Session session = (Session) getSession().getConnectionHashtable().get("Session");
		if (Ras.anyTracing)
			Ras.trace(
					262144L,
					APPLETCLASSNAME,
					"removeECLPSListener",
					"Session available?: {0}",
					new Boolean(session != null));
		if (session != null) {
			hasListener = false;
			session.getECLSession().GetPS().UnregisterPSEvent(this);
		}
	}

	public String getLastTemplate() {
		return lastTemplate;
	}

	public void setLastTemplate(String lastTemplate) {
		this.lastTemplate = lastTemplate;
	}

	public boolean getCanRefresh() {
		return canRefresh;
	}

	public void setCanRefresh(boolean blCanRefresh) {
		canRefresh = blCanRefresh;
	}

	public boolean terminateApplication = false;

	/**
	 * Frees licenses first, then disposes the print resources of the current session's print info,
	 * if any.
	 */
	public void destroy() {
		// free licenses associated with this Application
		freeAllLicenses();
		// clean-up Print resources if there were any
		PrintSpecificInfo psi = this.getPrint();
		if (psi != null) {
			PrintResourceHandler printResHandler = psi.getResourceHandler();
			if (printResHandler != null) {
				printResHandler.dispose();
			}
		}
		// reset the termination flag
		terminateApplication = false;
	}

	/**
	 * This method creates and returns a UNIQUE identifier for an ASI obeject.
	 * The ID is used as the top level key into the user's application
	 * hashtable. This ID has insignificant meaning to the caller. Currently we
	 * just return the string given in <code>applicationId</code> with some
	 * additional info attached to the end.
	 * 
	 * @param applicationId
	 *            - the Name/ID of the HOD/HATS application
	 * @param viewId
	 *            - the ID of the view associated with the application
	 * @return this methods returns the uniquely constructed ID
	 */
	public final static String createCompositeAsiId(String applicationId, String viewId) {
		// Appends the view ID in brackets only when it is non-empty: ("myApp", "main") gives
		// "myApp[main]", while ("myApp", null) or ("myApp", "") gives "myApp".
		StringBuffer strCompositeAppId = new StringBuffer(
				INITIAL_BUF_SIZE);

		try {
			// When CheckParms rejects the application ID, the exception is logged and traced, and
			// the empty buffer yields an empty string.
			CheckParms.checkForNullParms(applicationId);

			strCompositeAppId.append(applicationId);
			if ((null != viewId) && (!(EMPTY_STRING.equalsIgnoreCase(viewId)))) {
				strCompositeAppId.append(COMPOSITE_APPID_FRONT_SEPARATOR);
				strCompositeAppId.append(viewId);
				strCompositeAppId.append(COMPOSITE_APPID_FINAL_SEPARATOR);
			}
		}

		catch (InvalidArgumentException invArgEx) {
			Ras.logExceptionMessage(CLASSNAME,
					"createCompositeAsiId", 1, invArgEx);

			if (Ras.anyTracing)
				Ras.traceException(CLASSNAME,
						"createCompositeAsiId", 1, invArgEx);

			strCompositeAppId.append(EMPTY_STRING);
		}

		return strCompositeAppId.toString();
	}

	/**
	 * Split a composite ASI ID into its application ID and view ID.
	 * 
	 * @param asiId
	 *            - the composite ID
	 * @return array holding the application ID at APPID_INDX and the view ID
	 *         at VIEWID_INDX
	 */
	public final static String[] parseCompositeAsiId(String asiId) {
		// Inverse of createCompositeAsiId: "myApp[main]" gives {"myApp", "main"}, "myApp" gives
		// {"myApp", ""}, and "myApp[main" gives {"myApp", ""}.
		String[] strArray = new String[ID_ARRAY_SIZE];

		try {
			CheckParms.checkForNullParms(asiId);

			// Only the first "[" and the first "]" are used, so the view ID is the text between
			// them.
			int appIdIndex = asiId.indexOf(COMPOSITE_APPID_FRONT_SEPARATOR);
			if (INVALID_INDEX != appIdIndex) {
				strArray[APPID_INDX] = asiId.substring(START_INDEX,
						appIdIndex);
				int viewIdIndex = asiId.indexOf(COMPOSITE_APPID_FINAL_SEPARATOR);
				if (INVALID_INDEX != viewIdIndex)
					strArray[VIEWID_INDX] = asiId.substring(
							appIdIndex + 1, viewIdIndex);
				else
					strArray[VIEWID_INDX] = EMPTY_STRING;
			}

			else {
				strArray[APPID_INDX] = asiId;
				strArray[VIEWID_INDX] = EMPTY_STRING;
			}
		}

		catch (InvalidArgumentException invArgEx) {
			Ras.logExceptionMessage(CLASSNAME, "parseCompositeAsiId", 1, invArgEx);

			if (Ras.anyTracing)
				Ras.traceException(CLASSNAME, "parseCompositeAsiId", 1, invArgEx);

			// A rejected ID yields two empty strings instead of throwing.
			strArray[APPID_INDX] = EMPTY_STRING;
			strArray[VIEWID_INDX] = EMPTY_STRING;
		}

		return strArray;
	}

	public Hashtable getCombinedScreens() {
		return combinedScreens;
	}

	public void setCombinedScreens(Hashtable combinedScreens) {
		this.combinedScreens = combinedScreens;
	}

	public ScreenAggregate getCombinedScreen(String id) {
		// A null ID returns null without looking it up.
		if (id == null)
			return null;
		return (ScreenAggregate) combinedScreens.get(id);
	}

	public void addCombinedScreen(ScreenAggregate combination) {
		// Entries without a combination or a recognition key are ignored; a later combination with
		// the same key replaces the earlier one.
		if (combination == null)
			return;
		if (combination.getReco() == null)
			return;
		if (combinedScreens.containsKey(combination.getReco()))
			combinedScreens.remove(combination.getReco());
		combinedScreens.put(combination.getReco(), combination);
	}

	public boolean isUseDynamicCombinedScreens() {
		return useDynamicCombinedScreens;
	}

	public void setUseDynamicCombinedScreens(
			boolean useDynamicCombinedScreens) {
		this.useDynamicCombinedScreens = useDynamicCombinedScreens;
	}

	public boolean isAsyncUpdateEnabled() {
		return asyncUpdateEnabled;
	}

	public void setAsyncUpdateEnabled(boolean asyncUpdateEnabled) {
		this.asyncUpdateEnabled = asyncUpdateEnabled;
	}

	public String getJsessionId() {
		return jsessionId;
	}

	public void setJsessionId(String jsessionId) {
		this.jsessionId = jsessionId;
	}

	public String getRequestURL() {
		return requestURL;
	}

	public void setRequestURL(String requestURL) {
		this.requestURL = requestURL;
	}

	public boolean isUsingCookies() {
		return usingCookies;
	}

	public void setUsingCookies(boolean usingCookies) {
		this.usingCookies = usingCookies;
	}

	public void setHostInitiatedPrintPending(boolean b) {
		hostInitiatedPrintPending = b;
	}

	// Object that holds the variable lock that guards lastBrowserPingReceived
	// from currnet access
	Object heartBeatLock = new Object();
	/**
	 * Set the time at which the last browser ping was received.
	 * 
	 * @param timeStamp --
	 *            current timeStamp
	 */
	public void setLastBrowserPingReceived(long timeStamp) {
		// Both the setter and the getter of the ping time synchronize on heartBeatLock, so the
		// value is read and written whole across threads.
		synchronized (heartBeatLock) {
			lastBrowserPingReceived = timeStamp;
		}
	}

	public long getLastBrowserPingReceived() {
		long retValue;
		synchronized (heartBeatLock) {
			retValue = lastBrowserPingReceived;
		}
		return retValue;
	}

	public void setLastUserInitiatedCmdReceived(long timeStamp) {
		this.lastUserInitiatedCmdReceived = timeStamp;
	}

	public long getLastUserInitiatedCmdReceived() {
		return lastUserInitiatedCmdReceived;
	}

	/**
	 * 
	 * Set the HTTP Session timeout for the current application instance.
	 * 
	 * @param sessionTimeout
	 *            A positive integer value representing the timeout period in
	 *            seconds.
	 * 
	 */
	public void setHTTPSessionTimeout(int sessionTimeout) {
		// Zero or negative input stores -1; for example, 30 seconds becomes 30000 milliseconds.
		if (sessionTimeout > 0) {
			// convert to milliseconds
			Integer temp = new Integer(sessionTimeout);
			this.HTTPSessionTimeout = temp.longValue() * 1000;
		} else {
			this.HTTPSessionTimeout = -1;
		} // end if
	} // end setHTTPSessionTimeout

	/**
	 * 
	 * Return the HTTP Session timeout for this application instance.
	 * 
	 * @return time period in milliseconds.
	 */
	public long getHTTPSessionTimeout() {
		return this.HTTPSessionTimeout;
	} // end getHTTPSessionTimeout

	private String pageUIDbase = ""; //$NON-NLS-1$
	private int pageUIDseqNum = 0; // used in format: <pageUIDBase>_<SeqNum>
	private String pageUID = ""; //$NON-NLS-1$

	/*
	 * return the current pageUID associated with this current ASI used
	 * to support normal/debug dual format page handling
	 */
	public String getCurrentPageUID(){
		// Concatenating with an empty string still returns the stored UID, which is empty until
		// generateNewPageUID runs.
		return pageUID+"";
	} //end getCurrentPageUID()
	
	/*
	 * Generate a new pageUID given the current ASI / pageUID state info
	 * parameter: advancePage boolean to indicate to advance the pageSeqNum
	 * return value(s): pageUID, ASI(with internal pageUIDbase and pageUID set as well)
	 */

	public String generateNewPageUID( boolean advancePage){
		// Makes a new random base on every call and bumps the sequence number only when
		// advancePage is true, then stores and returns base_seq.
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "generateNewPageUID","advancePage:"+advancePage);
		if (Ras.anyTracing)
			Ras.trace(1048576L, CLASSNAME, "generateNewPageUID","starting PageUID:"+pageUID);
		
		// The sequence number only grows, so a page UID ends with the count of advanced pages so
		// far.
		if (advancePage)
			pageUIDseqNum++;

		if (Ras.anyTracing)
			Ras.trace(1048576L, CLASSNAME, "generateNewPageUID","new PageUIDseqNum:"+pageUIDseqNum);

		long numBase = pageUIDbase.hashCode()+pageUID.hashCode()+this.hashCode();
		if (Ras.anyTracing)
			Ras.trace(1048576L, CLASSNAME,
					"generateNewPageUID","number base"+numBase);
		Random ran = null;
		try {
			// If the SHA1PRNG instance cannot be had, the default SecureRandom is used.
			ran = SecureRandom.getInstance("SHA1PRNG");
			if (Ras.anyTracing)
				Ras.trace(1048576L, CLASSNAME, "generateNewPageUID","using SHA1PRNG secure random");


		}catch (java.lang.Throwable t){
			ran = new SecureRandom();
			if (Ras.anyTracing)
				Ras.trace(1048576L, CLASSNAME, "generateNewPageUID","using default random");
		}
		// the new base is built from two random longs
		pageUIDbase= Long.toHexString(ran.nextLong())+Long.toHexString(ran.nextLong());
		if (Ras.anyTracing)
			Ras.trace(1048576L, CLASSNAME, "generateNewPageUID","new pageUID base"+pageUIDbase);

		// Each hex string holds 1 to 16 digits, so the base is 2 to 32 characters; with a sequence
		// number of 3 the result looks like "<base>_3".
		pageUID = pageUIDbase+"_"+pageUIDseqNum; //$NON-NLS-1$

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "generateNewPageUID","new pageUID:"+pageUID);
		
		return getCurrentPageUID();


	} //end generateNewPageUID()

}
