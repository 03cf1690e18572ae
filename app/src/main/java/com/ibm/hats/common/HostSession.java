/*
 * Holds the settings for one host emulator session and converts them to and from an XML session
 * element, a flat Properties map, and the property sets handed to the display and print sessions.
 * The three delay values live only inside a per-class settings table, under the entry keyed by
 * SCREENSETTINGS_CLASS. Because of that, the delay getters and setters, the class-settings
 * accessors and XML serialization all share that one table. Most collections and event objects are
 * created lazily by their getters, so callers get a usable object back instead of null. The XML
 * constructor must load class settings before it applies the session element's delay attributes,
 * because those attributes are skipped when class settings already carry a value.
 */
package com.ibm.hats.common;

import com.ibm.hats.common.events.BlankScreenEvent;
import com.ibm.hats.common.events.ConnectEvent;
import com.ibm.hats.common.events.DisconnectEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.PseudoScreenRecognizeEvent;
import com.ibm.hats.common.events.TimeoutEvent;
import com.ibm.hats.common.events.UnmatchedScreenEvent;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * HOD Session
 */
public class HostSession implements HatsConstants
{
	public final static String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";

	/**
	 * Fully qualified class name passed to the tracing calls.
	 */
	public final static String CLASSNAME="com.ibm.hats.common.HostSession";

	private String name;
	private String description;
	private String hostName;
	private int port;
	private String sessionType;
    private String screenSize;
    private String codePage;
    private String codePageKey;
    private boolean enhanced;
    private boolean wfEnabled;
    /**
     * Starts as an empty string rather than null, so toProperties and updateDocument write a value
     * even when nothing was ever set.
     */
    private String enableScrRev = "";
    private boolean enableSSL;
    private String certificateFile;
    
    private String workstationID;
    private String workstationIDSource; 		// prompt, value, session or automatic
    
    public final static String WORKSTATION_ID_PROMPT = "prompt";
    public final static String WORKSTATION_ID_VALUE = "value";
    public final static String WORKSTATION_ID_SESSION_VARIABLE = "session";
    public final static String WORKSTATION_ID_AUTOMATIC = "automatic";
    
    private boolean printSupportEnabled;
    private String printPaperSize;
    private String printOrientation;
    private String printFontName;
    private String printURL;
    
    public final static long DEFAULT_DELAYSTART = 2000;
    public final static long DEFAULT_DELAYINTERVAL = 1200;
    public final static long DEFAULT_APPLETDELAYINTERVAL = 400;
    
    // generic properties
    private Properties otherParameters;
    
    // event list
    private ConnectEvent connectEvent;
    private DisconnectEvent disconnectEvent;
    private TimeoutEvent timeoutEvent;
    private UnmatchedScreenEvent unmatchedScreenEvent;
    private BlankScreenEvent blankScreenEvent;
    /**
     * Ordered list of screen-recognition events; the XML constructor fills it in document order
     * and updateDocument writes it back in the same enumeration order.
     */
    private HEventList screenRecognizeEventList;

    // schema info
    public static final String SESSION_TAG="session";
	public static final String NAME_ATTR="name";
	public static final String DESCRIPTION_ATTR="description";
	public static final String HOST_NAME_ATTR="host";
	public static final String PORT_ATTR="port";
	public static final String TYPE_ATTR="sessionType";
	public static final String ENHANCED_ATTR="TNEnhanced";
    public static final String WF_ENABLED_ATTR="WFEnabled";
	public static final String SCREEN_SIZE_ATTR="screenSize";
	public static final String CODE_PAGE_ATTR="codePage";
	public static final String CODE_PAGE_KEY_ATTR="codePageKey";
    public static final String DELAY_START_ATTR="delayStart";
    public static final String DELAY_INTERVAL_ATTR="delayInterval";
    public static final String PRINT_SUPPORT_ATTR="printSupport";
    public static final String PRINT_PAPER_SIZE_ATTR="printPaperSize";
    public static final String PRINT_ORIENTATION_ATTR="printOrientation";
    public static final String PRINT_FONT_NAME_ATTR="printFontName";
    public static final String PRINT_URL_ATTR="printURL";

    public static final String OTHER_PARAMETERS_TAG="otherParameters";
    public static final String PARAMETER_TAG="parameter";
    public static final String VALUE_ATTR="value";
    
	public static final String EVENT_PRIORITY_TAG="eventPriority";
    public static final String EVENT_TAG="event";
    public static final String ENABLED_ATTR="enabled";

    public static final String ENABLE_SCR_REV="enableScrRev";
    public static final String ENABLE_SSL_ATTR="enableSSL";
    public static final String CERTIFICATE_FILE_ATTR="certificateFile";
    
       public static final String WORKSTATION_ID_ATTR="workstationID";
       public static final String WORKSTATION_ID_SOURCE_ATTR="workstationIDSource";
    
    public static final String APPLET_DELAY_INTERVAL_ATTR="appletDelay";

    public static final String CLASS_SETTINGS_TAG="classSettings";
    public static final String CLASS_TAG="class";
    public static final String SETTING_TAG="setting";

    /**
     * Key in the class-settings table whose Properties hold the delayStart, delayInterval and
     * appletDelayInterval values as decimal strings.
     */
    public static final String SCREENSETTINGS_CLASS = "com.ibm.hats.common.NextScreenSettings";

	public static final String PROPERTY_OVERRIDE_BEAN = "nextScreenClass";
	public static final String PROPERTY_MINWAIT_W4I = "fast3270E.minimumWait";

	/**
	 * Property names used inside the SCREENSETTINGS_CLASS entry; the delay getters parse these and
	 * the setters write them.
	 */
	public static final String PROPERTY_DELAYSTART = "default.delayStart";
	public static final String PROPERTY_DELAYINTERVAL = "default.delayInterval";
	public static final String PROPERTY_NONHOSTKEYWAIT = "default.nonHostKeyWait";
	public static final String PROPERTY_APPLETDELAYINTERVAL = "default.appletDelayInterval";

	/**
	 * Seeds the three delay values in the class-settings table, which also creates that table and
	 * its SCREENSETTINGS_CLASS entry. For example, getDelayStart on a fresh object returns 2000
	 * from the stored string.
	 */
	public HostSession()
	{
		
		// set defaults that may not come in subsequent xml document
    	setDelayInterval(DEFAULT_DELAYINTERVAL);
    	setDelayStart(DEFAULT_DELAYSTART);
    	setAppletDelayInterval(DEFAULT_APPLETDELAYINTERVAL);
	}

	/**
	 * Applies only the keys present in p, so this constructor does not seed the delay values
	 * first; a later delay getter that finds no value resets it to the default and returns that
	 * default.
	 */
	public HostSession(Properties p)
	{
		setFromProperties(p);
	}

	public HostSession(Element xml)
	{
		this(xml, true);
	}

	/**
	 * Reads every session attribute, then other parameters, events and class settings, and finally
	 * the delay attributes; includeDisabledEvents false drops events whose enabled attribute makes
	 * isEnabled false.
	 */
	public HostSession(Element session, boolean includeDisabledEvents)
	{
		// The element is converted to a string only when tracing is on, so the conversion cost is
		// paid only then.
		if (Ras.anyTracing) Ras.trace(1048576L, CLASSNAME, "<init>", "Creating HostSession from XML element: {0}\nIncluding disabled events: {1}", ResourceLoader.convertElementToString(session), Boolean.valueOf(includeDisabledEvents));

		setName(session.getAttribute(NAME_ATTR));
		setDescription(session.getAttribute(DESCRIPTION_ATTR));
		setHostName(session.getAttribute(HOST_NAME_ATTR));
		// A port that fails to parse or falls outside 0..65535 makes setPort throw, and the
		// exception is discarded here; the port then keeps its current value, 0 for a newly built
		// object.
		try	{ setPort(session.getAttribute(PORT_ATTR)); } catch (Exception e) { }
		// The attribute holds a description that CommonFunctions turns into a session type code;
		// updateDocument does the reverse, so XML carries descriptions while the object holds
		// codes.
		setSessionType(CommonFunctions.getSessionTypeCode(session.getAttribute(TYPE_ATTR)));
		// new Boolean(String) gives true only for "true" in any letter case, so any other text
		// reads as false.
		setEnhanced((new Boolean(session.getAttribute(ENHANCED_ATTR))).booleanValue());
        setWfEnabled((new Boolean(session.getAttribute(WF_ENABLED_ATTR))).booleanValue());
		setScreenSize(CommonFunctions.getScreenSizeCode(session.getAttribute(SCREEN_SIZE_ATTR)));
		setCodePage(session.getAttribute(CODE_PAGE_ATTR));
		setCodePageKey(session.getAttribute(CODE_PAGE_KEY_ATTR));
		setPrintSupportEnabled((new Boolean(session.getAttribute(PRINT_SUPPORT_ATTR))).booleanValue());
		setPrintPaperSize(session.getAttribute(PRINT_PAPER_SIZE_ATTR));
		setPrintOrientation(session.getAttribute(PRINT_ORIENTATION_ATTR));
		setPrintFontName(session.getAttribute(PRINT_FONT_NAME_ATTR));
		setPrintURL(session.getAttribute(PRINT_URL_ATTR));
        setEnableScrRev(session.getAttribute(ENABLE_SCR_REV));
		setEnableSSL(session.getAttribute(ENABLE_SSL_ATTR));
		setCertificateFile(session.getAttribute(CERTIFICATE_FILE_ATTR));
		setWorkstationID(session.getAttribute(WORKSTATION_ID_ATTR));
		setWorkstationIDSource(session.getAttribute(WORKSTATION_ID_SOURCE_ATTR));

		Properties otherParameters = new Properties();
		// getElementsByTagName matches descendants at any depth under the session element, not
		// just direct children, so a parameter element nested anywhere below it is collected.
		NodeList parameters = session.getElementsByTagName(PARAMETER_TAG);
		for (int j=0; j < parameters.getLength(); j++)
		{
            Element p = (Element)parameters.item(j);
			// A repeated parameter name keeps only the value from the later element in document
			// order.
			otherParameters.put(p.getAttribute(NAME_ATTR),
                p.getAttribute(VALUE_ATTR));
		}
		setOtherParameters(otherParameters);

		HEventList eventList = new HEventList();
		NodeList events = session.getElementsByTagName(EVENT_TAG);
		for (int j=0; j < events.getLength(); j++)
		{
            Element e = (Element)events.item(j);
			// Each event is built as a PseudoScreenRecognizeEvent holding only its name, enabled
			// flag and optional type, and serves as a reference by name.
			HScreenRecognizeEvent event = new PseudoScreenRecognizeEvent();
			event.setName(e.getAttribute(NAME_ATTR));
			event.setEnabled(e.getAttribute(ENABLED_ATTR));
			if (e.hasAttribute("type")) {
				((PseudoScreenRecognizeEvent)event).setType(e.getAttribute("type"));
			}
			// Disabled events are still parsed but only added when the caller asked for them; the
			// order of the list follows the order of the elements.
			if (includeDisabledEvents || event.isEnabled()) eventList.add(event);
		}
		setScreenRecognizeEventList(eventList);

		Hashtable classSettings = new Hashtable();
		NodeList classSettingsElements = session.getElementsByTagName(CLASS_SETTINGS_TAG);
		for (int i = 0; i < classSettingsElements.getLength(); i++)
		{
			Element e = (Element) classSettingsElements.item(i);
			// Only classSettings elements that are direct children of this session are used,
			// unlike the descendant-wide parameter and event searches above.
			if (e.getParentNode() == session)
			{
				NodeList classList = e.getElementsByTagName(CLASS_TAG);
				for (int j = 0; j < classList.getLength(); j++)
				{
                    Element ee = (Element)classList.item(j);
					String className = ee.getAttribute(NAME_ATTR);
					Properties p = getPropertySettings(ee);
					// When two class elements share a name, the later one replaces the earlier
					// one's Properties.
					classSettings.put(className, p);
				}
			}
		}
		
		// Replaces any existing table. This must run before the delay checks below, because
		// getClassSettings reads from the table just installed.
		setClassSettings(classSettings);
		// Creates and registers an empty entry when the XML has none, so the checks below see null
		// properties and fall through to the session attributes.
		Properties scrnSettings = getClassSettings(SCREENSETTINGS_CLASS);
		
		// only use the session element's delay values if none has already been set in the class settings
		if (scrnSettings.getProperty(PROPERTY_DELAYINTERVAL)==null) {
			setDelayInterval(session.getAttribute(DELAY_INTERVAL_ATTR));
		}
		if (scrnSettings.getProperty(PROPERTY_APPLETDELAYINTERVAL)==null) {
			setAppletDelayInterval(session.getAttribute(APPLET_DELAY_INTERVAL_ATTR));
		}
		if (scrnSettings.getProperty(PROPERTY_DELAYSTART)==null) {
			setDelayStart(session.getAttribute(DELAY_START_ATTR));
		}
	}

	/**
	 * Collects the name/value pairs of every setting element below e, again at any depth, into a
	 * new Properties; a repeated name keeps the last value.
	 */
	private static Properties getPropertySettings(Element e)
	{
		Properties p = new Properties();
		
		NodeList settings = e.getElementsByTagName(SETTING_TAG);
		for (int j=0; j < settings.getLength(); j++)
		{
			Element s = (Element)settings.item(j);
			p.put(s.getAttribute(NAME_ATTR), s.getAttribute(VALUE_ATTR));
		}
		return p;
	}
	
	public String getName() { return name; }
	public void setName(String newName) { name = newName; }

	public String getDescription() { return description; }
	public void setDescription(String newDescription) { description = newDescription; }

	public String getHostName() { return hostName; }
	public void setHostName(String newHostName) { hostName = newHostName; }
	/**
	 * Delegates to CommonFunctions.isValidHostName.
	 */
	public static boolean isValidHostName(String hostName)
	{
		return CommonFunctions.isValidHostName(hostName);
	}

	public int getPort() { return port; }
	/**
	 * Rejects a value outside 0..65535 before assigning, so the field keeps its old value on
	 * failure.
	 */
	public void setPort(int newPort)
	{
    	if (!isValidPort(newPort)) throw new IllegalArgumentException("invalid port:"+newPort);
    	port = newPort;
	}
	/**
	 * A non-numeric string is reported with the same IllegalArgumentException message as an
	 * out-of-range number. For example, "abc" and "70000" both throw "invalid port:" followed by
	 * the input.
	 */
	public void setPort(String newPort) {
		try
		{
			setPort(Integer.parseInt(newPort));
		}
		catch (NumberFormatException nfe)
		{
			throw new IllegalArgumentException("invalid port:"+newPort);
		}
	}

	/**
	 * Returns false instead of throwing for text that Integer.parseInt rejects; "23" gives true
	 * and "-1" gives false.
	 */
	public static boolean isValidPort(String port)
	{
		try
		{
			return isValidPort(Integer.parseInt(port));
		}
		catch (NumberFormatException nfe)
		{
			return false;
		}
	}
	/**
	 * Accepts 0 through 65535 inclusive, so 65535 passes and 65536 fails.
	 */
	public static boolean isValidPort(int port)
	{
	     return (port >= 0 && port <= 65535);
	}

	/**
	 * Creates the map on first access so callers can add entries to the returned object directly.
	 */
	public Properties getOtherParameters()
	{
		if (otherParameters == null)
			otherParameters = new Properties();
		return otherParameters;
	}
	/**
	 * Stores the given object itself, so later changes the caller makes to it show up here; null
	 * is replaced with an empty map.
	 */
	public void setOtherParameters(Properties newOtherParameters)
	{
		otherParameters = newOtherParameters;
		if (otherParameters == null)
			otherParameters = new Properties();
	}

	public String getSessionType() { return sessionType; }
	public void setSessionType(String newSessionType) { sessionType = newSessionType; }
	/**
	 * True only for a non-null, non-empty string, and the code itself is not checked; the equals
	 * call comes first because "".equals(null) is false rather than throwing.
	 */
	public static boolean isValidSessionType(String sessionType){
		return !"".equals(sessionType) && sessionType != null;
	}

	public boolean getEnhanced() { return enhanced; }
	public void setEnhanced(boolean newEnhanced) { enhanced = newEnhanced; }
    
    public boolean getWfEnabled() { return wfEnabled; }
    public void setWfEnabled(boolean newWfEnabled) { wfEnabled = newWfEnabled; }
	
	public String getScreenSize() { return screenSize; }
	public void setScreenSize(String newScreenSize) { screenSize = newScreenSize; }
	public static boolean isValidScreenSize(String screenSize){
		return !"".equals(screenSize) && screenSize != null;
	}

	public String getCodePage() { return codePage; }
	public void setCodePage(String newCodePage) { codePage = newCodePage; }
	public static boolean isValidCodePage(String codePage){
		return !"".equals(codePage) && codePage != null;
	}

	public String getCodePageKey() { return codePageKey; }
	public void setCodePageKey(String newCodePageKey) { codePageKey = newCodePageKey; }
    
	/**
	 * Long.parseLong throws NumberFormatException for both null and non-numeric text, so a missing
	 * or bad stored value is reset to 2000 in the table and 2000 is returned.
	 */
	public long getDelayStart()
	{
		try 
		{ 
			return Long.parseLong(getClassSettings(SCREENSETTINGS_CLASS).getProperty(PROPERTY_DELAYSTART));
		} 
		catch (NumberFormatException nfe) 
		{
			setDelayStart(HostSession.DEFAULT_DELAYSTART);
		}
		return HostSession.DEFAULT_DELAYSTART;
	}
	
	/**
	 * Zero or negative input is replaced by the default. For example, setDelayStart(0) stores
	 * "2000", while setDelayStart(500) stores "500".
	 */
	public void setDelayStart(long newDelayStart) 
	{ 
		if (newDelayStart <= 0) newDelayStart = HostSession.DEFAULT_DELAYSTART;
		getClassSettings(SCREENSETTINGS_CLASS).setProperty(PROPERTY_DELAYSTART, ""+newDelayStart);
	}
	
	/**
	 * Unparseable text, including null, falls back to 2000, and parsed values still pass through
	 * the non-positive check of the long overload.
	 */
	public void setDelayStart(String newDelayStart) 
	{
		try
		{
			setDelayStart(Long.parseLong(newDelayStart));
		}
		catch (NumberFormatException nfe)
		{
			setDelayStart(HostSession.DEFAULT_DELAYSTART);
		}
	}
    
	/**
	 * Same fallback as getDelayStart: a missing or invalid stored interval is rewritten as 1200,
	 * and 1200 is returned.
	 */
	public long getDelayInterval()
	{
		try 
		{ 
			return Long.parseLong(getClassSettings(SCREENSETTINGS_CLASS).getProperty(PROPERTY_DELAYINTERVAL));
		} 
		catch (NumberFormatException nfe) 
		{
			setDelayInterval(HostSession.DEFAULT_DELAYINTERVAL);
		}
		return HostSession.DEFAULT_DELAYINTERVAL;
	}

	/**
	 * Writes to the shared SCREENSETTINGS_CLASS entry, so the value is serialized with the class
	 * settings and is lost if setClassSettings(Hashtable) replaces the table.
	 */
	public void setDelayInterval(long newDelayInterval) 
	{ 
		if (newDelayInterval <= 0) newDelayInterval = HostSession.DEFAULT_DELAYINTERVAL; 
		getClassSettings(SCREENSETTINGS_CLASS).setProperty(PROPERTY_DELAYINTERVAL, ""+newDelayInterval);
	}

	
	/**
	 * Used by the XML and Properties paths, where the value arrives as text; on a parse failure
	 * 1200 is stored.
	 */
	public void setDelayInterval(String newDelayInterval) 
	{
		try
		{
			setDelayInterval(Long.parseLong(newDelayInterval));
		}
		catch (NumberFormatException nfe)
		{
			setDelayInterval(HostSession.DEFAULT_DELAYINTERVAL);
		}
	}
    
    /**
     * A non-positive value becomes 400 before it is stored as a string.
     */
    public void setAppletDelayInterval(long newAppletDelayInterval)
    {
    	if (newAppletDelayInterval <= 0) newAppletDelayInterval = HostSession.DEFAULT_APPLETDELAYINTERVAL;
    	getClassSettings(SCREENSETTINGS_CLASS).setProperty(PROPERTY_APPLETDELAYINTERVAL, ""+newAppletDelayInterval);
    }

    /**
     * Text that does not parse is replaced by 400; parsed values go through the long overload's
     * non-positive check.
     */
    public void setAppletDelayInterval(String newAppletDelayInterval) 
    {
    	try
    	{
    		setAppletDelayInterval(Long.parseLong(newAppletDelayInterval));
    	}
    	catch (NumberFormatException nfe) 
    	{
    		setAppletDelayInterval(DEFAULT_APPLETDELAYINTERVAL);
    	}
    }
    
	/**
	 * Returns the stored applet delay, or resets it to 400 and returns 400 when the entry is
	 * missing or not a number.
	 */
	public long getAppletDelayInterval() 
	{
		try
		{	
			return Long.parseLong(getClassSettings(SCREENSETTINGS_CLASS).getProperty(PROPERTY_APPLETDELAYINTERVAL));
		}
		catch (NumberFormatException nfe)
		{	
			// The fallback written here lands under PROPERTY_APPLETDELAYINTERVAL.
			setAppletDelayInterval(DEFAULT_APPLETDELAYINTERVAL);
		}
		return HostSession.DEFAULT_APPLETDELAYINTERVAL;
	}


    /**
     * Copies the applet delay text into the general delay interval. For example, an applet delay
     * of "400" makes getDelayInterval return 400; if that entry is missing or invalid,
     * setDelayInterval(String) stores 1200 instead.
     */
    public void useAppletDelayInterval() {
		setDelayInterval(getClassSettings(SCREENSETTINGS_CLASS).getProperty(PROPERTY_APPLETDELAYINTERVAL));
    }

	public boolean getEnableSSL() { return enableSSL; }
	/**
	 * new Boolean(String) gives true only for "true" in any letter case; null and other text give
	 * false.
	 */
	public void setEnableSSL(String newEnableSSL)
	{
		try
		{
			enableSSL = (new Boolean(newEnableSSL)).booleanValue();
		}
		catch (Exception e)
		{
			enableSSL = false;
		}
	}
	public void setEnableSSL(boolean newEnableSSL) { enableSSL = newEnableSSL; }

	public String getCertificateFile() { return certificateFile; }
	public void setCertificateFile(String newCertificateFile) { certificateFile = newCertificateFile; }


	public String getWorkstationID() { return workstationID; }
	public void setWorkstationID(String newWorkstationID) { workstationID = newWorkstationID; }

	public String getWorkstationIDSource() { return workstationIDSource; }
	/**
	 * Null is replaced with WORKSTATION_ID_VALUE, so every source passed through this setter ends
	 * up non-null.
	 */
	public void setWorkstationIDSource(String newWorkstationIDSource) 
	{ 
		workstationIDSource = newWorkstationIDSource; 
		if (workstationIDSource == null) workstationIDSource = WORKSTATION_ID_VALUE;
	}

	/**
	 * The four checks compare case-insensitively, so "Prompt" satisfies isWorkstationIDFromPrompt.
	 * On an object whose source was never set, all four return false.
	 */
	public boolean isWorkstationIDFromValue() { return (WORKSTATION_ID_VALUE.equalsIgnoreCase(workstationIDSource));}
	public boolean isWorkstationIDFromSessionVariable() { return (WORKSTATION_ID_SESSION_VARIABLE.equalsIgnoreCase(workstationIDSource));}
	public boolean isWorkstationIDFromPrompt() { return (WORKSTATION_ID_PROMPT.equalsIgnoreCase(workstationIDSource));}
	public boolean isWorkstationIDAutomatic() { return (WORKSTATION_ID_AUTOMATIC.equalsIgnoreCase(workstationIDSource));}

	public boolean getPrintSupportEnabled() { return printSupportEnabled; }
	public void setPrintSupportEnabled(boolean newPrintSupportEnabled) { printSupportEnabled = newPrintSupportEnabled; }

	public String getPrintPaperSize() { return printPaperSize; }
	public void setPrintPaperSize(String newPrintPaperSize) { printPaperSize = newPrintPaperSize; }

	public String getPrintOrientation() { return printOrientation; }
	public void setPrintOrientation(String newPrintOrientation) { printOrientation = newPrintOrientation; }

	public String getPrintFontName() { return printFontName; }
	public void setPrintFontName(String newPrintFontName) { printFontName = newPrintFontName; }

	public String getPrintURL() { return printURL; }
	public void setPrintURL(String newPrintURL) { printURL = newPrintURL; }
    
    /**
     * Stored as given, with no conversion to a boolean.
     */
    public void setEnableScrRev(String enableScrRevButton) { enableScrRev = enableScrRevButton; }
    public String getEnableScrRev() { return enableScrRev; }

	// settings per class name, created on demand
	private Hashtable classSettings = null;	
	/**
	 * When a class has no entry yet, an empty Properties is created and registered. Changes made
	 * to the returned object therefore persist, which the delay setters rely on.
	 */
	public Properties getClassSettings(String className)
	{
		ensureClassSettingsExist();
		Properties p = (Properties)classSettings.get(className);
		if (p == null) {
			p = new Properties();
			setClassSettings(className, p);
		}
		return p;
	}
	
	/**
	 * Replaces the whole Properties for className; passing null stores nothing, because Hashtable
	 * rejects null values.
	 */
	public void setClassSettings(String className, Properties p)
	{
		ensureClassSettingsExist();
		classSettings.put(className, p);
	}
	
	/**
	 * Returns the live table, so edits to it change this session's class settings, delay values
	 * included.
	 */
	public Hashtable getClassSettings()
	{
		ensureClassSettingsExist();
		return classSettings;
	}
	
	/**
	 * Null is replaced with an empty table; any earlier delay values disappear with the old table
	 * until a setter or getter writes them again.
	 */
	public void setClassSettings(Hashtable newClassSettings)
	{
		classSettings = newClassSettings;
		ensureClassSettingsExist();
	}
	
	private void ensureClassSettingsExist()
	{
		if (classSettings == null) 
		{
			classSettings = new Hashtable();
		}
	}

	/**
	 * This getter and the other event getters below create a default event on first call, so
	 * toString and other readers never get null back.
	 */
	public ConnectEvent getConnectEvent()
	{
		if (connectEvent == null)
			connectEvent = new ConnectEvent();
		return connectEvent;
	}
	public void setConnectEvent(ConnectEvent event) { connectEvent = event; }

	public DisconnectEvent getDisconnectEvent()
	{
		if (disconnectEvent == null)
			disconnectEvent = new DisconnectEvent();
		return disconnectEvent;
	}
	public void setDisconnectEvent(DisconnectEvent event) { disconnectEvent = event; }

	public TimeoutEvent getTimeoutEvent()
	{
		if (timeoutEvent == null)
			timeoutEvent = new TimeoutEvent();
		return timeoutEvent;
	}
	public void setTimeoutEvent(TimeoutEvent event) { timeoutEvent = event; }

	public UnmatchedScreenEvent getUnmatchedScreenEvent()
	{
		if (unmatchedScreenEvent == null)
			unmatchedScreenEvent = new UnmatchedScreenEvent();
		return unmatchedScreenEvent;
	}
	public void setUnmatchedScreenEvent(UnmatchedScreenEvent event)
	{
		unmatchedScreenEvent = event;
	}

	public BlankScreenEvent getBlankScreenEvent()
	{
		if (blankScreenEvent == null)
			blankScreenEvent = new BlankScreenEvent();
		return blankScreenEvent;
	}
	public void setBlankScreenEvent(BlankScreenEvent event)
	{
		blankScreenEvent = event;
	}

	public HEventList getScreenRecognizeEventList()
	{
		if (screenRecognizeEventList == null)
			screenRecognizeEventList = new HEventList();
		return screenRecognizeEventList;
	}
	public void setScreenRecognizeEventList(HEventList eventList)
	{
		screenRecognizeEventList = eventList;
		if (screenRecognizeEventList == null)
			screenRecognizeEventList = new HEventList();
	}
	/**
	 * Reads the field directly instead of calling the getter, so checking does not create an empty
	 * list; a null or empty list yields false.
	 */
	public boolean areScreenRecognizeEventsLoaded()	{
		if (screenRecognizeEventList != null)
			return screenRecognizeEventList.containsEvents();
		return false;
	}
	
	/**
	 * Builds the connection properties for the display session from the fixed fields, then copies
	 * the other parameters. Because Hashtable rejects null values, host name, session type, code
	 * page, code page key and screen size must be non-null here.
	 */
	public Properties getHODProperties()
	{
		Properties p = new Properties();
		p.put("host",hostName);
		p.put("port",port+"");
		p.put("sessionType",sessionType);
		p.put("codePage",codePage);
		p.put("codePageKey",codePageKey);
		p.put("screenSize",screenSize);
		p.put("TNEnhanced",enhanced+"");
		p.put("WFEnabled",wfEnabled+"");
		p.put("SSL",enableSSL+"");
		// The workstation ID goes in only when its source is a literal value; a null ID is sent as
		// an empty string.
		if (isWorkstationIDFromValue()) p.put("workstationID", (this.getWorkstationID()!=null)?this.getWorkstationID():"");

		if (otherParameters != null) {
			// Other parameters are copied after the fixed entries, so a parameter named, for
			// example, "host" replaces the host name put above.
			for (Enumeration e = otherParameters.keys() ; e.hasMoreElements() ;) {
				String key = (String)e.nextElement();
				// print-only parameters are left out
				if (!"CPI".equals(key) && !"LPI".equals(key) &&
					!"MCPL".equals(key) && !"MLPP".equals(key) &&
					!"RTLFile".equals(key)) {

					// Each value is cast to String, so a non-string value stored in
					// otherParameters would fail with ClassCastException.
					p.put(key,(String)otherParameters.get(key));
				}          
				
			}
		}
		return p;
	}

	/**
	 * Builds the properties for the print session: session type is always "5", and RTLFile
	 * defaults to "false" unless an RTLFile parameter overrides it below.
	 */
	public Properties getPrintProperties()
	{
		Properties p = new Properties();
		p.put("host",hostName);
		p.put("port",port+"");
		p.put("sessionType","5");
		p.put("codePage",codePage);
		p.put("codePageKey",codePageKey);
		p.put("SSL",enableSSL+"");
		p.put("RTLFile", "false");

		// Each pdf setting is added only when its field is non-empty, and the key stored in the
		// field is translated to a code by CommonFunctions.
		if (!"".equals(printFontName)) {
			p.put("pdfFont",CommonFunctions.getFontCodeFromKey(printFontName));
		}
		if (!"".equals(printOrientation)) {
			p.put("pdfPaperOrientation",CommonFunctions.getOrientationCodeFromKey(printOrientation));
		}
		if (!"".equals(printPaperSize)) {
			p.put("pdfPaperSize",CommonFunctions.getPaperSizeCodeFromKey(printPaperSize));
		}

		if (otherParameters != null) {
			// Maps the short print parameter names to the long property names, trimming
			// surrounding whitespace. For example, CPI " 10 " becomes charsPerInch "10".
			for (Enumeration e = otherParameters.keys() ; e.hasMoreElements() ;) {
				String key = (String)e.nextElement();
				if ("CPI".equals(key)) p.put("charsPerInch",((String)otherParameters.get(key)).trim());
                if ("LPI".equals(key)) p.put("linesPerInch",((String)otherParameters.get(key)).trim());
                if ("MCPL".equals(key)) p.put("maxCharsPerLine",((String)otherParameters.get(key)).trim());
                if ("MLPP".equals(key)) p.put("maxLinesPerPage",((String)otherParameters.get(key)).trim());
				if ("RTLFile".equals(key)) p.put("RTLFile",((String)otherParameters.get(key)).trim());

			}
		}
		return p;
	}

	/**
	 * Builds a session with fixed defaults, named "main", on port 23 with an empty host name. The
	 * delay setters re-store the values that the no-arg constructor already seeded.
	 */
	public static HostSession buildDefaultHostSession()
	{
        HostSession hostSession = new HostSession();
		hostSession.setName("main");
		hostSession.setHostName("");
		hostSession.setPort(Integer.parseInt("23"));
		hostSession.setSessionType("1");
		hostSession.setEnhanced(true);
        hostSession.setWfEnabled(false);
		hostSession.setScreenSize("2");
		hostSession.setCodePage("037");
		hostSession.setCodePageKey("KEY_US");
		hostSession.setEnableSSL(false);
		hostSession.setCertificateFile("");
		hostSession.setDelayStart(DEFAULT_DELAYSTART);
		hostSession.setDelayInterval(DEFAULT_DELAYINTERVAL);
		return hostSession;
	}

    /**
     * Calling the event getters here creates any event objects that were still null, so printing a
     * session can change its state.
     */
    public String toString()
    {
        StringBuffer buffer = new StringBuffer(512);
        buffer.append("=== Host Session ===\n");
        buffer.append("name: " + name + "\n");
        buffer.append("\ndescription: " + description);
        buffer.append("\nhost name: " + hostName);
        buffer.append("\nport: " + port);
        buffer.append("\ntype: " + sessionType
            + " (" + CommonFunctions.getSessionTypeDescription(sessionType) + ")");
        buffer.append("\nTN enhanced: " + enhanced);
        buffer.append("\nWF enabled: " + wfEnabled);
        buffer.append("\nenable SSL: " + enableSSL);
        buffer.append("\ncertificate file: " + certificateFile);

        buffer.append("\ncodepage: " + codePage);
        buffer.append("\ncodepagekey: " + codePageKey);
        buffer.append("\nscreen size: " + screenSize
            + " (" + CommonFunctions.getScreenSizeDescription(screenSize) + ")");
        buffer.append("\nother parameters: " + getOtherParameters().toString());
        buffer.append("\nclass settings: " + getClassSettings().toString());
        buffer.append("\n\n");

        buffer.append(getConnectEvent().toString());
        buffer.append(getDisconnectEvent().toString());
        buffer.append(getUnmatchedScreenEvent().toString());
        // Relies on the list's own string form, since it is passed to append as an object.
        buffer.append(getScreenRecognizeEventList());
        return buffer.toString();
    }

	public Document toDocument()
	{
		return updateDocument(null);
	}
    
	public Document updateDocument(Document doc)
	{
		if (doc == null)
		{
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			try
			{
				DocumentBuilder builder = factory.newDocumentBuilder();
				doc = builder.newDocument();
			}
			catch (ParserConfigurationException pce)
			{
				pce.printStackTrace();
			}
		}

		Element session = ResourceLoader.getElement(SESSION_TAG, doc);
		session.setAttribute(NAME_ATTR, getName());
		session.setAttribute(DESCRIPTION_ATTR, getDescription());
		session.setAttribute(HOST_NAME_ATTR, getHostName());
		session.setAttribute(PORT_ATTR, getPort()+"");
		// Session type and screen size are written as descriptions, the form that the XML
		// constructor converts back to codes.
		session.setAttribute(TYPE_ATTR, CommonFunctions.getSessionTypeDescription(getSessionType()));
		session.setAttribute(ENHANCED_ATTR, getEnhanced()+"");
        session.setAttribute(WF_ENABLED_ATTR, getWfEnabled()+"");
		session.setAttribute(SCREEN_SIZE_ATTR, CommonFunctions.getScreenSizeDescription(getScreenSize()));
		session.setAttribute(CODE_PAGE_ATTR, getCodePage());
		session.setAttribute(CODE_PAGE_KEY_ATTR, getCodePageKey());
		session.setAttribute(PRINT_SUPPORT_ATTR, getPrintSupportEnabled()+"");
		session.setAttribute(PRINT_PAPER_SIZE_ATTR, getPrintPaperSize());
		session.setAttribute(PRINT_ORIENTATION_ATTR, getPrintOrientation());
		session.setAttribute(PRINT_FONT_NAME_ATTR, getPrintFontName());
		session.setAttribute(PRINT_URL_ATTR, getPrintURL());
        session.setAttribute(ENABLE_SCR_REV, getEnableScrRev());
		session.setAttribute(ENABLE_SSL_ATTR, getEnableSSL()+"");
		session.setAttribute(CERTIFICATE_FILE_ATTR, getCertificateFile());
		session.setAttribute(WORKSTATION_ID_ATTR, getWorkstationID());
		session.setAttribute(WORKSTATION_ID_SOURCE_ATTR, getWorkstationIDSource());

		Element otherParameters = ResourceLoader.getElement(OTHER_PARAMETERS_TAG, session, true);
		// Each entry becomes a parameter element with name and value attributes; the order follows
		// Hashtable enumeration, so it is not stable between runs.
		for (Enumeration parameters = getOtherParameters().keys(); parameters.hasMoreElements();)
		{
			String name = (String)parameters.nextElement();
			Element parameter = doc.createElement(PARAMETER_TAG);
			parameter.setAttribute(NAME_ATTR, name);
			parameter.setAttribute(VALUE_ATTR, getOtherParameters().get(name).toString());
			otherParameters.appendChild(parameter);
		}

		Element eventPriority = ResourceLoader.getElement(EVENT_PRIORITY_TAG, session, true);
		// Events are written in list order, which is the priority order that the XML constructor
		// reads back.
		for (Enumeration events = getScreenRecognizeEventList().elements(); events.hasMoreElements();)
		{
			Element event = doc.createElement(EVENT_TAG);
			HScreenRecognizeEvent e = (HScreenRecognizeEvent)events.nextElement();
			event.setAttribute(NAME_ATTR, e.getName());
			event.setAttribute(ENABLED_ATTR, e.isEnabled()+"");	
			event.setAttribute("type", e.getType());
			eventPriority.appendChild(event);
		}

		// Tests the field instead of calling the getter, so a table that was never created
		// produces no classSettings element.
		if (classSettings != null)
		{
			Element settingsElement = doc.createElement(CLASS_SETTINGS_TAG);
			// A Collator-ordered set sorts the class names by locale rules, so the class elements
			// come out in a repeatable order; the settings inside each class are not sorted.
			TreeSet classSet = new TreeSet(Collator.getInstance());
			
			// sort the class names 
			for (Enumeration e = classSettings.keys(); e.hasMoreElements();)
			{
				classSet.add(e.nextElement().toString());
			}
			
			for (Iterator i = classSet.iterator(); i.hasNext();)
			{
				String className = (String)i.next();
				Element classElement = doc.createElement(CLASS_TAG);
				classElement.setAttribute(NAME_ATTR, className);
	
				Properties p = (Properties)classSettings.get(className);
				
				if (p != null)
				{
					for (Enumeration f = p.keys(); f.hasMoreElements();)
					{
						String settingName = (String)f.nextElement();
						Element settingElement = doc.createElement(SETTING_TAG);
						settingElement.setAttribute(NAME_ATTR, settingName);
						settingElement.setAttribute(VALUE_ATTR, (String)p.get(settingName));
						classElement.appendChild(settingElement);
					}
				}
				settingsElement.appendChild(classElement);
			}
			
			// The classSettings element is appended directly under session, which is the placement
			// the XML constructor requires.
			session.appendChild(settingsElement);
		}
    
        return doc;
    }
    
 	/**
 	 * Flattens the session into a map whose values are strings, except the otherParameters entry,
 	 * which holds a nested Properties. For that reason getProperty returns null for that key, and
 	 * setFromProperties reads it with get.
 	 */
 	public Properties toProperties()
	{
		Properties p = new Properties();
		p.put(NAME_ATTR, getName());
		p.put(DESCRIPTION_ATTR, getDescription());
		p.put(HOST_NAME_ATTR, getHostName());
		p.put(PORT_ATTR, getPort()+"");
		p.put(TYPE_ATTR, getSessionType());
		p.put(SCREEN_SIZE_ATTR, getScreenSize());
		p.put(CODE_PAGE_ATTR, getCodePage());
		p.put(CODE_PAGE_KEY_ATTR, getCodePageKey());
		p.put(ENHANCED_ATTR, getEnhanced()+"");
        p.put(WF_ENABLED_ATTR, getWfEnabled()+"");
        p.put(ENABLE_SCR_REV, getEnableScrRev());
		p.put(ENABLE_SSL_ATTR, getEnableSSL()+"");
		p.put(CERTIFICATE_FILE_ATTR, getCertificateFile());
		p.put(WORKSTATION_ID_ATTR, getWorkstationID());
		p.put(WORKSTATION_ID_SOURCE_ATTR, getWorkstationIDSource());
		p.put(PRINT_SUPPORT_ATTR, getPrintSupportEnabled()+"");
		p.put(PRINT_PAPER_SIZE_ATTR, getPrintPaperSize());
		p.put(PRINT_ORIENTATION_ATTR, getPrintOrientation());
		p.put(PRINT_FONT_NAME_ATTR, getPrintFontName());
		p.put(PRINT_URL_ATTR, getPrintURL());
		// Delay values go through the getters, so a missing or invalid stored value is written out
		// as its default; the applet delay is not included.
		p.put(DELAY_INTERVAL_ATTR, getDelayInterval() + "");
		p.put(DELAY_START_ATTR, getDelayStart() + "");
		Properties t = new Properties();
		p.put(OTHER_PARAMETERS_TAG, t);
		if (otherParameters != null)
		{
			for (Enumeration e = otherParameters.keys(); e.hasMoreElements();)
			{
				String name = (String)e.nextElement();
				String value = (String)otherParameters.get(name);
				// Copies each name and value into new String objects, so the nested map is
				// separate from this session's own map.
				t.put(new String(name), new String(value));
			}
		}

    return p;
	} // toProperties

	/**
	 * Applies only the keys present, leaving other fields unchanged, which allows partial updates.
	 * A bad port throws IllegalArgumentException and stops the call, after name, description and
	 * host name have already been applied.
	 */
	public void setFromProperties(Properties p)
	{
		if (p.getProperty(NAME_ATTR) != null) setName(p.getProperty(NAME_ATTR));
		if (p.getProperty(DESCRIPTION_ATTR) != null) setDescription(p.getProperty(DESCRIPTION_ATTR));
		if (p.getProperty(HOST_NAME_ATTR) != null) setHostName(p.getProperty(HOST_NAME_ATTR));
		if (p.getProperty(PORT_ATTR) != null) setPort(p.getProperty(PORT_ATTR));
		if (p.getProperty(TYPE_ATTR) != null) setSessionType(p.getProperty(TYPE_ATTR));
		if (p.getProperty(SCREEN_SIZE_ATTR) != null) setScreenSize(p.getProperty(SCREEN_SIZE_ATTR));
		if (p.getProperty(CODE_PAGE_ATTR) != null) setCodePage(p.getProperty(CODE_PAGE_ATTR));
		if (p.getProperty(CODE_PAGE_KEY_ATTR) != null) setCodePageKey(p.getProperty(CODE_PAGE_KEY_ATTR));
		if (p.getProperty(ENHANCED_ATTR) != null) setEnhanced((new Boolean(p.getProperty(ENHANCED_ATTR))).booleanValue());
        if (p.getProperty(WF_ENABLED_ATTR) != null) setWfEnabled((new Boolean(p.getProperty(WF_ENABLED_ATTR))).booleanValue());
        if (p.getProperty(ENABLE_SCR_REV) != null) setEnableScrRev(p.getProperty(ENABLE_SCR_REV));
		if (p.getProperty(ENABLE_SSL_ATTR) != null) setEnableSSL(p.getProperty(ENABLE_SSL_ATTR));
		if (p.getProperty(CERTIFICATE_FILE_ATTR) != null) setCertificateFile(p.getProperty(CERTIFICATE_FILE_ATTR));
		if (p.getProperty(WORKSTATION_ID_ATTR) != null) setWorkstationID(p.getProperty(WORKSTATION_ID_ATTR));
		if (p.getProperty(WORKSTATION_ID_SOURCE_ATTR) != null) setWorkstationIDSource(p.getProperty(WORKSTATION_ID_SOURCE_ATTR));
		if (p.getProperty(PRINT_SUPPORT_ATTR) != null) setPrintSupportEnabled((new Boolean(p.getProperty(PRINT_SUPPORT_ATTR))).booleanValue());
		if (p.getProperty(PRINT_PAPER_SIZE_ATTR) != null) setPrintPaperSize(p.getProperty(PRINT_PAPER_SIZE_ATTR));
		if (p.getProperty(PRINT_ORIENTATION_ATTR) != null) setPrintOrientation(p.getProperty(PRINT_ORIENTATION_ATTR));
		if (p.getProperty(PRINT_FONT_NAME_ATTR) != null) setPrintFontName(p.getProperty(PRINT_FONT_NAME_ATTR));
		if (p.getProperty(PRINT_URL_ATTR) != null) setPrintURL(p.getProperty(PRINT_URL_ATTR));
		if (p.getProperty(DELAY_INTERVAL_ATTR) != null)	setDelayInterval(p.getProperty(DELAY_INTERVAL_ATTR));
		if (p.getProperty(DELAY_START_ATTR) != null) setDelayStart(p.getProperty(DELAY_START_ATTR));
		// The nested map is stored as is, so later changes to it also change this session's
		// parameters.
		if (p.get(OTHER_PARAMETERS_TAG) != null) setOtherParameters((Properties)p.get(OTHER_PARAMETERS_TAG));

	} // setFromProperties
    
}
