package com.ibm.hats.common.connmgr;

import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.ClassSettings;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;

import java.io.Serializable;
import java.text.Collator;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.TreeSet;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class HodConnSpec extends ConnSpec implements Serializable, Cloneable {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	private static final String CLASSNAME = "com.ibm.hats.common.connmgr.HodConnSpec";

	static final String KEY_TYPE = "hodconnspec";
	public static final String KEY_SINGLE_LOGON = "singlelogon";
	public static final String KEY_SESSION_PROPS = "sessionprops";
	public static final String KEY_CONNECT_TIMEOUT = "connecttimeout";
	public static final String KEY_DISCONNECT_TIMEOUT = "disconnecttimeout";
	public static final String KEY_EXPRESS_LOGON = "expresslogon";
	public static final String KEY_ELF_ENABLED 		   = "elfenabled";
	public static final String KEY_DCAS_SERVER_NAME    = "dcasservername";
	public static final String KEY_DCAS_SERVER_PORT    = "dcasserverport";
	public static final String KEY_WEL_TAG = "webexpresslogon";
	public static final String KEY_ENABLED_ATTR = "enabled";
	public static final String CERTIFICATE_FILE_ATTR = "certificateFile";


	/**
	 * single or multi-ID session
	 */
	private boolean singleLogon = true;

	/**
	 * disconnect timeout value
	 */
	private int disconnectTimeout = 0;

	/**
	 * whether to start communication
	 */
	private boolean startCommunication = true;
	
	/**
	 * Enabled External Logon Facility (ELF)
	 */
	private boolean elfEnabled = false;

	/**
	 * DCAS (Distributed Common Authentication Service) server name
	 */
	private String dcasServerName  = null;

	/**
	 * DCAS (Distributed Common Authentication Service) server port number
	 */
	private int dcasServerPortNum = 0;
	

	/**
	 * web express logon flag
	 */
	private boolean welEnabled = false;

	/**
	 * Builds and registers a spec from a table keyed by the KEY_* constants plus "name". Missing
	 * booleans and timeouts fall back to the class-wide defaults. "name" and KEY_SESSION_PROPS are
	 * mandatory.
	 */
	public static synchronized ConnSpec create(Hashtable table)
	throws HatsException {
		final String METHODNAME = "create";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME, table);
		}
		
		System.out.println(CLASSNAME + "." + METHODNAME + "  " + table);

		// Only the outer table is cloned. The session Properties inside it is the caller's own
		// object, so the remove calls below also strip those keys from the caller's properties.
		Hashtable ht = (Hashtable)table.clone();
		HodConnSpec hodConnSpec = null;

		String name = (String)ht.get("name");
		Boolean singleLogonObj = (Boolean)ht.get(KEY_SINGLE_LOGON);
		boolean singleLogon = singleLogonObj == null ? HodConnSpec
				.getDefaultSingleHodLogon() : singleLogonObj.booleanValue();
				Integer connectTimeoutObj = (Integer)ht.get(KEY_CONNECT_TIMEOUT);
				int connectTimeout = connectTimeoutObj == null ? HodConnSpec
						.getDefaultHodConnectTimeout() : connectTimeoutObj.intValue();
						Integer disconnectTimeoutObj = (Integer)ht.get(KEY_DISCONNECT_TIMEOUT);
						int disconnectTimeout = disconnectTimeoutObj == null ? HodConnSpec
								.getDefaultHodDisconnectTimeout() : disconnectTimeoutObj.intValue();
								Properties sessionProps = (Properties)ht.get(KEY_SESSION_PROPS);
								
								Boolean elfEnabledObj = (Boolean)ht.get(KEY_ELF_ENABLED);
								boolean elfEnabled = elfEnabledObj == null ? HodConnSpec
										.getDefaultElfEnabled() : elfEnabledObj.booleanValue();

								String dcasServerName = (String)ht.get(KEY_DCAS_SERVER_NAME);
								
								Integer dcasServerPortNumObj = (Integer)ht.get(KEY_DCAS_SERVER_PORT);
								// If no DCAS port is given, it defaults to 8990. This happens even
								// when ELF is disabled.
								int dcasServerPortNum = dcasServerPortNumObj == null ? 8990 : dcasServerPortNumObj.intValue();
								
								// The checks run before anything is constructed or registered, so
								// a rejected table leaves no entry behind. A DCAS server name is
								// required only when ELF is enabled.
								if (name == null) {
									Ras
									.logMessage(4L, CLASSNAME, METHODNAME, 1, getMsgs(),
											"MISSING_MANDATORY_ATTRIBUTE", "name",
											KEY_TYPE);
									throw new HatsException(((ProductMsgs)getMsgs()).get(
											"MISSING_MANDATORY_ATTRIBUTE", "name", KEY_TYPE));
								} else if (sessionProps == null) {
									Ras.logMessage(4L, CLASSNAME, METHODNAME, 2, getMsgs(),
											"MISSING_MANDATORY_ATTRIBUTE", KEY_SESSION_PROPS, name);
									throw new HatsException(((ProductMsgs)getMsgs()).get(
											"MISSING_MANDATORY_ATTRIBUTE", KEY_SESSION_PROPS, name));
								} else if ( elfEnabled 
										&& (dcasServerName == null || "".equals(dcasServerName))) {
									Ras.logMessage(4L, CLASSNAME, METHODNAME, 3, getMsgs(),
											"MISSING_MANDATORY_ATTRIBUTE", KEY_DCAS_SERVER_NAME, name);
									throw new HatsException(((ProductMsgs)getMsgs()).get(
											"MISSING_MANDATORY_ATTRIBUTE", KEY_DCAS_SERVER_NAME, name));
								}

								// The instance table stays locked from construction to the end of
								// setup. Other threads therefore never see a registered but
								// half-configured spec under this name.
								synchronized (instanceTable) {
									hodConnSpec = new HodConnSpec(name); // This may throw also.
									// if throws before here, then no need to call deregister.
									boolean mustDeregister = true;

									// Several setters below can throw: setDisconnectTimeout throws
									// HatsException for values other than -1 that are not
									// positive, and setPort throws IllegalArgumentException for a
									// non-numeric or out-of-range port. The finally block then
									// deregisters the new name so a failed create leaves nothing
									// registered.
									try {
							hodConnSpec.setSingleLogon(singleLogon);
							hodConnSpec.setConnectTimeout(connectTimeout);
							hodConnSpec.setDisconnectTimeout(disconnectTimeout);
							// Each known key is removed from sessionProps rather than just read.
							// Whatever is left over becomes the "other parameters" at
							// setOtherParameters below.
							hodConnSpec.setHostName((String)sessionProps.remove("host"));
							hodConnSpec.setPort((String)sessionProps.remove("port"));
							hodConnSpec.setSessionType((String)sessionProps.remove("sessionType"));
							// new Boolean(String) is true only for "true" in any case. A missing
							// TNEnhanced key therefore gives false.
							hodConnSpec.setEnhanced(new Boolean((String)sessionProps
									.remove("TNEnhanced")));
							hodConnSpec.setCodePage((String)sessionProps.remove("codePage"));
							String codePageKey = (String)sessionProps.remove("codePageKey");
							// The key "KEY_TAIWAN_EURO" is stored as "KEY_ROC_EURO". Any other key
							// passes through unchanged.
							if ( codePageKey.equals("KEY_TAIWAN_EURO") )
								codePageKey = "KEY_ROC_EURO";
							hodConnSpec.setCodePageKey(codePageKey);
							hodConnSpec.setScreenSize((String)sessionProps.remove("screenSize"));
							hodConnSpec.setEnableSSL((String)sessionProps.remove("SSL"));

							// A VT terminal type is taken only for session type "3". For other
							// types the key stays in sessionProps and lands among the other
							// parameters.
							if ("3".equals(hodConnSpec.getSessionType()))
							{
								hodConnSpec.setVTTerminalType((String) sessionProps.remove("VTTerminalType"));
							}

							// Set any extra parameters.
							hodConnSpec.setOtherParameters(sessionProps);
							
							// Set the external logon facility parameters.
							hodConnSpec.setElfEnabled(elfEnabled);
							hodConnSpec.setDcasServerName(dcasServerName);
							hodConnSpec.setDcasServerPortNum(dcasServerPortNum);

							// This is reached only when every setter succeeded, so only failures
							// reach the deregister call.
							mustDeregister = false;
						} finally {
							if (mustDeregister) {
								hodConnSpec.deregister();
							}
						}
					}
					if (Ras.anyTracing) {
						Ras.traceExit(CLASSNAME, METHODNAME);
					}
					return hodConnSpec;
	}

	/**
	 * Retrieves names of existing HOD connection specs.
	 * 
	 * @return The names of existing HOD connection specs.
	 */
	public static String[] getNames() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getNames");
		}
		return Spec.getSpecNames(instanceTable, CLASSNAME);
	}

	/**
	 * constructor of the class Initialization for class HodConnSpec
	 * 
	 * @param connSpecName - the name of the connspec instance
	 * @throws HatsException
	 */
	public HodConnSpec(String connSpecName) throws HatsException {
		super(connSpecName);
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "HodConnSpec", connSpecName);
		}
		// The default timeouts come from the mutable static defaults, not the HCS_* constants.
		// They reflect any earlier setDefault* call.
		this.setConnectTimeout(HodConnSpec.getDefaultHodConnectTimeout());
		this.setDisconnectTimeout(HodConnSpec.getDefaultHodDisconnectTimeout());
		this.setStartCommunication(true);
		this.setHostName("");
		this.setPort("23");
		this.setSessionType("1");
		this.setEnhanced(true);
		this.setCodePage(DEFAULT_CODE_PAGE);
		this.setCodePageKey(DEFAULT_CODE_PAGE_KEY);
		this.setScreenSize("2");
		this.setEnableSSL(false);
		// The delays are stored in the class settings object the instance has at this point.
		// setFromDocument later swaps that whole object out.
		this.setDelayInterval(DEFAULT_DELAYINTERVAL);
		this.setDelayStart(DEFAULT_DELAYSTART);
		this.setAppletDelayInterval(DEFAULT_APPLETDELAYINTERVAL);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "HodConnSpec", this);
		}
	}

	/**
	 * @param doc  The document to read from
	 * @param modifiers  The modifiers
	 * @param name  The name of this connspec instance
	 * @throws Exception
	 */
	public HodConnSpec(Document doc, Properties modifiers, String name)
	throws Exception {
		// The superclass reads the shared parts of the document first. setFromDocument then
		// overwrites the name and all HOD-specific fields.
		super(doc, modifiers, name);
		setFromDocument(doc, modifiers, name);
	}

	/**
	 * set a HodConnSpec instance from doc
	 * @param doc
	 * @param modifiers
	 * @param name
	 * @throws Exception
	 */
	public void setFromDocument(Document doc, Properties modifiers, String name)
	throws Exception {
		// modifiers is only defaulted here and is not read further in this method.
		if (doc == null)
			throw new NullPointerException();

		if (modifiers == null)
			modifiers = new Properties();

		// All attributes come from the first "hodconnection" element. Each absent attribute takes
		// the literal default given in its call, not the current field value.
		Element connSettings = Spec.getFirstElementByTagName(doc, "hodconnection");

		setName(name);
		
		setDescription(Spec.getStringElementAttributeWithDefault(connSettings, "description", ""));

		setConnectTimeout(Spec.getIntElementAttributeWithDefault(connSettings,
				HodConnSpec.KEY_CONNECT_TIMEOUT, HodConnSpec
				.getDefaultHodConnectTimeout()));
		setSingleLogon(Spec.getBoolElementAttributeWithDefault(connSettings,
				HodConnSpec.KEY_SINGLE_LOGON, HodConnSpec.getDefaultSingleHodLogon()));
    
		setDisconnectTimeout(Spec.getIntElementAttributeWithDefault(
				connSettings, HodConnSpec.KEY_DISCONNECT_TIMEOUT, HodConnSpec
				.getDefaultHodDisconnectTimeout()));

		setHostName(Spec.getStringElementAttributeWithDefault(connSettings, "host", ""));
		setPort(Spec.getStringElementAttributeWithDefault(connSettings, "port", "23"));
		setSessionType(Spec.getStringElementAttributeWithDefault(connSettings, "sessionType", "1"));
		// From a document, TNEnhanced defaults to false. The String-name constructor and the field
		// initialiser disagree on this (true and false respectively), so the source of a spec
		// decides its default.
		setEnhanced(Spec.getBoolElementAttributeWithDefault(connSettings, "TNEnhanced", false));
		setCodePage(Spec.getStringElementAttributeWithDefault(connSettings, "codePage", DEFAULT_CODE_PAGE));
		setCodePageKey(Spec.getStringElementAttributeWithDefault(connSettings, "codePageKey", DEFAULT_CODE_PAGE_KEY));
		setScreenSize(Spec.getStringElementAttributeWithDefault(connSettings, "screenSize", "2"));
		setEnableSSL(Spec.getBoolElementAttributeWithDefault(connSettings, "SSL", false));
		setCertificateFile(Spec.getStringElementAttributeWithDefault(connSettings, CERTIFICATE_FILE_ATTR, ""));
		// The workstation and LU attributes are applied only when present, so an absent attribute
		// keeps the value the instance already had.
		if (connSettings.hasAttribute(HodConnSpec.WORKSTATION_ID_ATTR)) {
			setWorkstationID(Spec.getStringElementAttributeWithDefault(connSettings, HodConnSpec.WORKSTATION_ID_ATTR, ""));
		}
		if (connSettings.hasAttribute(HodConnSpec.WORKSTATION_ID_SOURCE_ATTR)) {
			setWorkstationIDSource(Spec.getStringElementAttributeWithDefault(connSettings, HodConnSpec.WORKSTATION_ID_SOURCE_ATTR, ""));
		}
		if (connSettings.hasAttribute(HodConnSpec.LU_NAME_ATTR)) {
			setLUName(Spec.getStringElementAttributeWithDefault(connSettings, HodConnSpec.LU_NAME_ATTR, ""));
		}
		if (connSettings.hasAttribute(HodConnSpec.LU_NAME_SOURCE_ATTR)) {
			setLUNameSource(Spec.getStringElementAttributeWithDefault(connSettings, HodConnSpec.LU_NAME_SOURCE_ATTR, ""));
		}

		// The VT terminal type is read only for session type "3". Its default "1" is also the
		// fallback setVTTerminalType uses for non-numeric input.
		if ("3".equals(getSessionType()))
		{
			setVTTerminalType(Spec.getStringElementAttributeWithDefault(connSettings, "VTTerminalType", "1"));
		}

		Properties otherProps = null;
		Element otherParamSettings = Spec.getFirstElementByTagName(doc,
				HodConnSpec.OTHER_PARAMETERS_TAG);

		// Parameters with the same name overwrite each other in document order, so the last one
		// wins. An element without a "name" attribute is stored under the empty string.
		if (otherParamSettings != null) {
			NodeList paramsXML = otherParamSettings
			.getElementsByTagName(HodConnSpec.PARAMETER_TAG);
			if (paramsXML.getLength() > 0) {
				otherProps = new Properties();
				for (int i = 0; i < paramsXML.getLength(); i++) {
					Element propertyXML = (Element)paramsXML.item(i);
					String propName = propertyXML.getAttribute("name");
					String propValue = propertyXML
					.getAttribute(HodConnSpec.VALUE_ATTR);
					otherProps.put(propName, propValue);
				}
			}
		}

		// Always need to do this even if no params
		setOtherParameters(otherProps);

		setEnableScrRev(Spec.getStringElementAttributeWithDefault(connSettings, HodConnSpec.ENABLE_SCR_REV, ""));
		setDisableFldShp(Spec.getStringElementAttributeWithDefault(connSettings, HodConnSpec.DISABLE_FLD_SHP, ""));
		setDisableNumSwap(Spec.getStringElementAttributeWithDefault(connSettings, "disableNumSwap", ""));
		setHostSimulationName(Spec.getStringElementAttributeWithDefault(connSettings, "hostSimulationName", ""));
		setBlankScreen(Spec.getStringElementAttributeWithDefault(connSettings, "blankScreen", ""));
		setBlankScreenKey(Spec.getStringElementAttributeWithDefault(connSettings, "blankScreenKey", ""));

		// Extra display settings apply only to VT sessions ("3") with one of these code pages.
		// Code pages 1089 and 449 use smart ordering only. Code pages 916, 1349 and 1134 use text
		// type and cursor direction, and read smart ordering only for logical display.
		if (getSessionType().equals("3") && (getCodePage().equals("1089")||getCodePage().equals("449"))) {
			setSmartOrdering(Spec.getStringElementAttributeWithDefault(connSettings, "smartOrdering", "SMART_ORDERING_OFF"));
			// Character attributes are read only when smart ordering is on. Otherwise the previous
			// value stays.
			if (getSmartOrdering().equals("SMART_ORDERING_ON")) {
				setCharAttrs(Spec.getStringElementAttributeWithDefault(connSettings, "showTextAttributesEnabled", "true"));
			}
		} else if (getSessionType().equals("3") && ( getCodePage().equals("916" ) || getCodePage().equals( "1349" ) || getCodePage().equals( "1134"))) { 
			setTextTypeDisp(Spec.getStringElementAttributeWithDefault(connSettings, "textTypeDisp", "VISUAL_DISP"));
			setCursorDir(Spec.getStringElementAttributeWithDefault(connSettings, "cursorDirection", "CURSOR_LEFTTORIGHT"));
			if (getTextTypeDisp().equals("LOGICAL_DISP"))
				setSmartOrdering(Spec.getStringElementAttributeWithDefault(connSettings, "smartOrdering", "SMART_ORDERING_OFF"));
			if (getTextTypeDisp().equals("LOGICAL_DISP") && getSmartOrdering().equals("SMART_ORDERING_ON")) {
				setCharAttrs(Spec.getStringElementAttributeWithDefault(connSettings, "showTextAttributesEnabled", "true"));
			}
		}
		
		// This replaces the whole class settings object. Delay values set through the old object,
		// such as the constructor defaults, are lost; the new values come from the element.
		setClassSettings(new ClassSettings(connSettings));

		// ELF is always off for a document-loaded spec, whatever the document holds. Only create
		// enables it.
		setElfEnabled(false);
		
		// Web express logon is set only when the element exists. Otherwise the field keeps its
		// current value.
		Element welSettings = Spec.getFirstElementByTagName(connSettings, HodConnSpec.KEY_WEL_TAG);
		if ( welSettings != null ) {
			// Get Web Logon setting
			setWelEnabled(Spec.getBoolElementAttributeWithDefault(welSettings, HodConnSpec.KEY_ENABLED_ATTR, false));  
		}
	}

	/**
	 * CloneNotSupportedException cannot happen because the class implements Cloneable. The null
	 * return is unreachable in practice.
	 */
	protected Object clone() {
		try {
			HodConnSpec h = (HodConnSpec)super.clone();
			return h;
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}

	/**
	 * The copy comes from super.clone, so it shares the otherParameters and classSettings objects
	 * with this spec. A change to either one on the copy shows through on the original.
	 */
	public HodConnSpec duplicate(String newName) {
		HodConnSpec h = (HodConnSpec)clone();
		h.name = newName;

		synchronized (instanceTable) {
			// The check and the put happen under the same lock, so two concurrent duplicates
			// cannot both claim the name. On collision the copy has already been renamed but is
			// never registered.
			if (null != lookup(newName)) {
				throw new IllegalArgumentException(
				"HodConnSpec with this name already exists.");
			}
			instanceTable.put(newName, h);
			return h;
		}
	}

	// Accessor Methodes ..

	/**
	 * get hodconnspec singlelogon property defined in the file
	 * hodconnspec.dtd
	 * 
	 * @return singlelogon
	 */
	public boolean getSingleLogon() {
		return singleLogon;
	}

	/**
	 * see if the connection has singlelogon property defined in the file
	 * hodconnspec.dtd
	 * 
	 * @return whether it has the singlelogon property
	 */
	public boolean isSingleLogon() {
		return singleLogon;
	}

	/**
	 * set singlelogon property defined in hodconnspec.dtd
	 * 
	 * @param singleLogon
	 *            - whether it has singlelogon property
	 */
	public void setSingleLogon(boolean singleLogon) {
		this.singleLogon = singleLogon;
	}

	/**
	 * get disconnect Timeout value
	 * 
	 * @return disconnectTimeout
	 */
	public int getDisconnectTimeout() {
		return disconnectTimeout;
	}

	/**
	 * get adjusted disconnect Timeout value
	 * 
	 * @return adjusted disconnectTimeout
	 */
	public int getAdjustedDisconnectTimeout() {
		// The conversion of the stored value is done by Spec.getAdjustedTimeout.
		return Spec.getAdjustedTimeout(disconnectTimeout);
	}

	/**
	 * set disconnect Timeout value if non-positive and not -1, throw
	 * exception
	 * 
	 * @param disconnectTimeout
	 * @throws HatsException
	 *             when the value is non-positive and not -1
	 */
	public void setDisconnectTimeout(int disconnectTimeout)
	throws HatsException {
		// The valid values are -1 or any positive number. For example, 0 and -5 are rejected,
		// while -1 and 120 are accepted.
		if (disconnectTimeout <= 0 && disconnectTimeout != -1) {
			Ras.logMessage(4L, CLASSNAME, "setDisconnectTimeout", 5,
					getMsgs(), "INVALID_VALUE_LESS_THAN_-1_OR_0",
					KEY_DISCONNECT_TIMEOUT, getName());
			throw new HatsException(((ProductMsgs)getMsgs()).get(
					"INVALID_VALUE_LESS_THAN_-1_OR_0", KEY_DISCONNECT_TIMEOUT,
					getName()));
		} else {
			this.disconnectTimeout = disconnectTimeout;
		}
	}

	/**
	 * get startComm property defined in the file hodconnspec.dtd
	 * 
	 * @return startComm
	 */
	public boolean getStartCommunication() {
		return startCommunication;
	}

	/**
	 * set startComm property defined in hodconnspec.dtd
	 * 
	 * @param startCommunication
	 *            whether to start communication
	 */
	public void setStartCommunication(boolean startCommunication) {
		this.startCommunication = startCommunication;
	}

	/**
	 * Set the WebExpressLogon flag
	 * 
	 * @param welEnabled
	 *            - flag for WebExpressLogon
	 */
	public void setWelEnabled(boolean welEnabled) {
		this.welEnabled = welEnabled;
	}

	/**
	 * get WelEnabled value
	 * 
	 * @return welEnabled
	 */
	public boolean isWelEnabled() {
		return welEnabled;
	}

	/**
	 * set ELF Enabled(t/f)
	 * 
	 * @param elfEnabled
	 */
	public void setElfEnabled(boolean elfEnabled) {
		this.elfEnabled = elfEnabled;
	}

	/**
	 * get ELF Enabled value
	 * 
	 * @return elfEnabled
	 */
	public boolean isElfEnabled() {
		return elfEnabled;
	}

	/**
	 * set DCAS server name
	 * 
	 * @param dcasServerName
	 */
	public void setDcasServerName(String dcasServerName) {
		this.dcasServerName = dcasServerName;
	}

	/**
	 * Get DCAS server name
	 * 
	 * @return dcasServerName
	 */
	public String getDcasServerName() {
		return dcasServerName;
	}

	/**
	 * set DCAS server port number
	 * 
	 * @param dcasServerPortNum
	 */
	public void setDcasServerPortNum(int dcasServerPortNum) {
		this.dcasServerPortNum = dcasServerPortNum;
	}

	/**
	 * Get DCAS server port number
	 * 
	 * @return dcasServerPortNum
	 */
	public int getDcasServerPortNum() {
		return dcasServerPortNum;
	}

	/**
	 * check if password is needed for connecting to the server.
	 * 
	 * @param ht
	 * @return true if password is needed. return false if password is not needed.
	 */
	static boolean isKeyringPasswordNeeded(Hashtable ht) {
		// A keyring password is needed exactly when ELF is enabled. A missing key falls back to
		// the default, which is false.
		Boolean elfEnabledObj = (Boolean)ht.get(KEY_ELF_ENABLED);
		boolean isElfEnabled = elfEnabledObj == null ? HodConnSpec
				.getDefaultElfEnabled() : elfEnabledObj.booleanValue();

				return isElfEnabled;
	}

	// Writes this spec into the existing Document
	public void updateXML(Document doc, PoolSpec poolSpec) {
		// Each attribute is written from the current field value, so this reflects the object and
		// not the file it came from.
		Element connSettings = ResourceLoader.getElement("hodconnection", doc);
		connSettings.setAttribute("description", getDescription());
		connSettings.setAttribute(KEY_CONNECT_TIMEOUT, new Integer(
				getConnectTimeout()).toString());
		connSettings.setAttribute(KEY_DISCONNECT_TIMEOUT, new Integer(
				getDisconnectTimeout()).toString());
		connSettings.setAttribute(KEY_SINGLE_LOGON, new Boolean(getSingleLogon())
		.toString());
		connSettings.setAttribute(CERTIFICATE_FILE_ATTR, getCertificateFile());
		connSettings.setAttribute("host", getHostName());
		// The port is an int. Boxing it and calling toString gives its decimal form, e.g. 23
		// becomes "23".
		connSettings.setAttribute("port", new Integer(getPort())
		.toString());
		connSettings.setAttribute("sessionType", getSessionType());
		connSettings.setAttribute("TNEnhanced", new Boolean(
				getEnhanced()).toString());
		connSettings.setAttribute("codePage", getCodePage());
		connSettings.setAttribute("codePageKey", getCodePageKey());
		connSettings.setAttribute("screenSize", getScreenSize());
		connSettings.setAttribute("SSL", new Boolean(getEnableSSL())
		.toString());
		connSettings.setAttribute(HodConnSpec.ENABLE_SCR_REV, getEnableScrRev());
		connSettings.setAttribute(HodConnSpec.DISABLE_FLD_SHP, getDisableFldShp());
		if (getDisableNumSwap().length() > 0)
			connSettings.setAttribute("disableNumSwap", getDisableNumSwap());
		if (getHostSimulationName().length() > 0)
			connSettings.setAttribute("hostSimulationName", getHostSimulationName());
		if (getBlankScreen().length() > 0)
			connSettings.setAttribute("blankScreen", getBlankScreen());
		if (getBlankScreenKey().length() > 0)
			connSettings.setAttribute("blankScreenKey", getBlankScreenKey());

		// Only attributes relevant to the session type and code page are written. This uses the
		// same code page groups as setFromDocument.
		if (getSessionType().equals("3") && (getCodePage().equals("1089") || getCodePage().equals("449") )) {
			connSettings.setAttribute("smartOrdering",getSmartOrdering());
			if ("SMART_ORDERING_ON".equals(getSmartOrdering()))
				connSettings.setAttribute("showTextAttributesEnabled", getCharAttrs());
		} else if (getSessionType().equals("3") && (getCodePage().equals("916")|| getCodePage().equals("1349")|| getCodePage().equals("1134"))) {
			connSettings.setAttribute("textTypeDisp", getTextTypeDisp());
			// For text type, the cursor direction is written only for visual display and smart
			// ordering only for logical display. Character attributes follow whenever smart
			// ordering is on.
			if ("VISUAL_DISP".equals(getTextTypeDisp()))
				connSettings.setAttribute("cursorDirection",getCursorDir());
			if ("LOGICAL_DISP".equals(getTextTypeDisp()))
				connSettings.setAttribute("smartOrdering",getSmartOrdering());
			if ("SMART_ORDERING_ON".equals(getSmartOrdering()))
				connSettings.setAttribute("showTextAttributesEnabled", getCharAttrs());
		}
		
		/* Only include the VT terminal type for session type 3 */
		if ("3".equals(getSessionType()))
		{
            connSettings.setAttribute("VTTerminalType", getVTTerminalType());
        }
		
		// Rebuild the other parameters. Do this to eliminate duplicate parameter
		// entries.
		Element otherParameters = ResourceLoader.getElement(
				OTHER_PARAMETERS_TAG, connSettings, true);
		// The Collator sorts the names in the default locale's order, and it also treats
		// collator-equal names as one entry. Two names that differ only in ways the collator
		// ignores therefore produce a single element.
		TreeSet paramSet = new TreeSet<Object>(Collator.getInstance());
		Enumeration e = getOtherParameters().keys();
		while (e.hasMoreElements()) {
			paramSet.add(e.nextElement().toString());
		}
		Iterator i = paramSet.iterator();
		while (i.hasNext()) {
			String paramName = (String)i.next();

			Element parameter = doc.createElement(PARAMETER_TAG);
			parameter.setAttribute("name", paramName);
			// Each value is read again by name from the parameters, not taken from the set.
			parameter.setAttribute(VALUE_ATTR, getOtherParameters().get(paramName)
					.toString());
			otherParameters.appendChild(parameter);
		}

		// Update WorkstationID attributes if session type is 2
		if (sessionType.equals("2")) {
			connSettings.setAttribute(HodConnSpec.WORKSTATION_ID_ATTR, getWorkstationID());
			connSettings.setAttribute(HodConnSpec.WORKSTATION_ID_SOURCE_ATTR, getWorkstationIDSource());
		}

		// Update LUName attributes if session type is 1 and enhanced
		if (sessionType.equals("1") && enhanced ) {
			connSettings.setAttribute(HodConnSpec.LU_NAME_ATTR, 
					getLUName());
			connSettings.setAttribute(HodConnSpec.LU_NAME_SOURCE_ATTR, 
					getLUNameSource());
		}

		// Empty print settings are removed entirely. Otherwise only the keys that fit the session
		// type are kept: enhanced type "1" drops the URL, and type "2" drops paper size,
		// orientation and font. Any other case, or print support off, drops all four.
		Properties printSettings = classSettings.get(HodConnSpec.PRINTSETTINGS_CLASS);
		if (printSettings.isEmpty()) {
			classSettings.removeClass(HodConnSpec.PRINTSETTINGS_CLASS);
		} else {
			// Remove the print settings that do not apply to the session type,
			// or all of them if print support is not enabled.
			boolean enabled = getPrintSupportEnabled();
			if (sessionType.equals("1") && enhanced && enabled) {
				printSettings.remove(HodConnSpec.PRINT_URL_ATTR);
			} else if (sessionType.equals("2") && enabled ) {
				printSettings.remove(HodConnSpec.PRINT_PAPER_SIZE_ATTR);
				printSettings.remove(HodConnSpec.PRINT_ORIENTATION_ATTR);
				printSettings.remove(HodConnSpec.PRINT_FONT_NAME_ATTR);
			} else {
				printSettings.remove(HodConnSpec.PRINT_URL_ATTR);
				printSettings.remove(HodConnSpec.PRINT_PAPER_SIZE_ATTR);
				printSettings.remove(HodConnSpec.PRINT_ORIENTATION_ATTR);
				printSettings.remove(HodConnSpec.PRINT_FONT_NAME_ATTR);
			}
		}

		// The class settings are written after the print settings are pruned, so the removals
		// reach the document.
		classSettings.updateElement(doc, connSettings);

		// add a node of web express logon
		Element welTag = ResourceLoader.getElement(KEY_WEL_TAG, connSettings, true);

		welTag.setAttribute(KEY_ENABLED_ATTR, new Boolean(this.isWelEnabled())
		.toString());

		// The pool, logon and user pool parts are written only when a pool spec is given. Each is
		// skipped when its part is null.
		if (poolSpec != null) {
			poolSpec.updateXML(doc, connSettings);
		}

		LogonSpec logonSpec;
		if (null != poolSpec && null != (logonSpec = poolSpec.getLogonSpec())) {
			logonSpec.updateXML(doc, connSettings);
		}

		UserPool userPool;
		if (null != poolSpec && null != (userPool = poolSpec.getUserPool())) {
			userPool.updateXML(doc, connSettings);
		}
	}

	// com.ibm.hats.common.connmgr.HodConnSpec specific constants.

	public static String DEFAULT_CODE_PAGE = CodePage
	.getLocaleBasedCodePage(String.valueOf(1));

	public static String DEFAULT_CODE_PAGE_KEY = CodePage
	.getLocaleBasedCodePageKey(String.valueOf(1));

	/**
	 * Default workstation ID value
	 */
	public static final String DEFAULT_WORKSTATION_ID = "";

	/**
	 * DEFAULT WorkstationIDSource value
	 */
	public static final String DEFAULT_WORKSTATION_ID_SOURCE = "";

	/**
	 * Default IDName default value
	 */
	public static final String DEFAULT_IDNAME = "";

	/**
	 * DEFAULT IDNameSource value
	 */
	public static final String DEFAULT_IDNAME_SOURCE = "";

	/**
	 * Default LUName value
	 */
	public static final String DEFAULT_LU_NAME = "";

	/**
	 * DEFAULT LUNameSource value
	 */
	public static final String DEFAULT_LU_NAME_SOURCE = "";

	static final boolean HCS_CONNECT_SESSION = true;
	static final boolean HCS_SINGLE_LOGON = true;
	/**
	 * 2 * 60 = 120. This is the initial default for both timeouts, in the same unit the setters
	 * accept.
	 */
	static final int HCS_CONNECT_TIMEOUT = 2 * 60;
	static final int HCS_DISCONNECT_TIMEOUT = 2 * 60;
	static final boolean HCS_ELF_ENABLED = false;

	static final int HCS_MIN_CONNECT_TIMEOUT = 1;
	static final int HCS_MIN_DISCONNECT_TIMEOUT = 1;

	/**
	 * These statics are class-wide and mutable. A setter changes the defaults for every later
	 * create or constructor call.
	 */
	private static boolean defaultConnectHodSession = HCS_CONNECT_SESSION;

	public static void setDefaultConnectHodSession(boolean setValue) {
		defaultConnectHodSession = setValue;
	}

	public static boolean getDefaultConnectHodSession() {
		return defaultConnectHodSession;
	}

	private static boolean defaultSingleHodLogon = HCS_SINGLE_LOGON;

	public static void setDefaultSingleHodLogon(boolean setValue) {
		defaultSingleHodLogon = setValue;
	}

	public static boolean getDefaultSingleHodLogon() {
		return defaultSingleHodLogon;
	}

	private static int defaultHodConnectTimeout = HCS_CONNECT_TIMEOUT;

	private static int minimumHodConnectTimeout = HCS_MIN_CONNECT_TIMEOUT;

	public static void setDefaultHodConnectTimeout(int setValue) {
		defaultHodConnectTimeout = setValue;
	}

	public static int getDefaultHodConnectTimeout() {
		return defaultHodConnectTimeout;
	}

	public static int getMinimumHodConnectTimeout() {
		return minimumHodConnectTimeout;
	}

	private static int defaultHodDisconnectTimeout = HCS_DISCONNECT_TIMEOUT;

	private static int minimumHodDisconnectTimeout = HCS_MIN_DISCONNECT_TIMEOUT;

	public static void setDefaultHodDisconnectTimeout(int setValue) {
		defaultHodDisconnectTimeout = setValue;
	}

	public static int getDefaultHodDisconnectTimeout() {
		return defaultHodDisconnectTimeout;
	}

	public static int getMinimumHodDisconnectTimeout() {
		return minimumHodDisconnectTimeout;
	}

	private static boolean defaultElfEnabled = HCS_ELF_ENABLED;

	public static boolean getDefaultElfEnabled() {
		return defaultElfEnabled;
	}

	/**
	 * Constant defining type of data field in the form from which a workstation ID 
	 * value will be retrieved
	 */
	public static final String WORKSTATION_ID_PROMPT = "prompt";

	/**
	 * Constant defining type of data field in the form from which a workstation ID 
	 * value will be retrieved
	 */
	public static final String WORKSTATION_ID_VALUE = "value";

	/**
	 * Constant defining type of data field in the form from which a workstation ID 
	 * value will be retrieved
	 */
	public static final String WORKSTATION_ID_SESSION_VARIABLE = "session";

	/**
	 * Constant defining that the workstation ID is added automatically
	 */
	public static final String WORKSTATION_ID_AUTOMATIC = "automatic";

	/**
	 * Name of the property that holds the workstation ID value
	 */
	public static final String WORKSTATION_ID_ATTR = "workstationID";

	/**
	 * Name of the property that holds the workstation ID source 
	 * data type value
	 */
	public static final String WORKSTATION_ID_SOURCE_ATTR = "workstationIDSource";

	/**
	 * Constant defining type of data field in the form from which an IDName 
	 * value will be retrieved
	 */
	public static final String IDNAME_PROMPT = "prompt";

	/**
	 * Constant defining type of data field in the form from which an IDName 
	 * value will be retrieved
	 */
	public static final String IDNAME_VALUE = "value";

	/**
	 * Constant defining type of data field in the form from which an IDName 
	 * value will be retrieved
	 */
	public static final String IDNAME_SESSION_VARIABLE = "session";

	/**
	 * Constant defining that the IDName is added automatically
	 */
	public static final String IDNAME_AUTOMATIC = "automatic";

	/**
	 * Name of the property that holds the IDName value
	 */
	public static final String IDNAME_ATTR = "IDName";

	/**
	 * Name of the property that holds the IDName source 
	 * data type value
	 */
	public static final String IDNAME_SOURCE_ATTR = "IDNameSource";

	/**
	 * Constant defining type of data field in the form from which an LUName 
	 * value will be retrieved
	 */
	public static final String LU_NAME_PROMPT = "prompt";

	/**
	 * Constant defining type of data field in the form from which an LUName 
	 * value will be retrieved
	 */
	public static final String LU_NAME_VALUE = "value";

	/**
	 * Constant defining type of data field in the form from which an LUNAME 
	 * value will be retrieved
	 */
	public static final String LU_NAME_SESSION_VARIABLE = "session";

	/**
	 * Constant defining that the LUName is added automatically
	 */
	public static final String LU_NAME_AUTOMATIC = "automatic";

	/**
	 * Name of the property that holds the LUNAME value
	 */
	public static final String LU_NAME_ATTR = "LUName";

	/**
	 * Name of the property that holds the LUName source 
	 * data type value
	 */
	public static final String LU_NAME_SOURCE_ATTR = "LUNameSource";

	/**
	 * Name of the property that determines whether screen reverse button 
	 * should be disabled or not based on the codepage.
	 */
	public static final String ENABLE_SCR_REV = "enableScrRev";

	/**
	 * Name of the property that determines whether display field shaping button 
	 * should be disabled or not based on the codepage.
	 */
	public static final String DISABLE_FLD_SHP = "disableFldShp";

	/**
	 * Name of the property that determines whether text type button 
	 * should be hidden or not based on the display type.
	 */
	public static final String TEXT_TYPE = "textType";

	/**
	 * Name of the property that determines whether cursor direction button 
	 * should be hidden or not based on the display type.
	 */
	public static final String CURSOR_DIR = "cursorDir";

	/**
	 * Name of the character attributes property.
	 */
	public static final String CHAR_ATTR = "charAttr";

	public static final String OTHER_PARAMETERS_TAG = "otherParameters";

	public static final String PARAMETER_TAG = "parameter";

	public static final String VALUE_ATTR = "value";

	public static final String SCREENSETTINGS_CLASS = "com.ibm.hats.common.NextScreenSettings";

	public static final String PROPERTY_OVERRIDE_BEAN = "nextScreenClass";

	public static final String PROPERTY_MINWAIT_W4I = "fast3270E.minimumWait";

	public static final String PROPERTY_DELAYSTART = "default.delayStart";

	public static final String PROPERTY_DELAYINTERVAL = "default.delayInterval";

	public static final String PROPERTY_APPLETDELAYINTERVAL = "default.appletDelayInterval";

	public static final String PROPERTY_KBINHIBIT_WAIT = "keyboardInhibitedWait";

	public static final String PRINTSETTINGS_CLASS = "com.ibm.hats.common.HATSPrintSettings";

	public static final String PRINT_SUPPORT_ATTR = "printSupport";

	public static final String PRINT_PAPER_SIZE_ATTR = "printPaperSize";

	public static final String PRINT_ORIENTATION_ATTR = "printOrientation";

	public static final String PRINT_FONT_NAME_ATTR = "printFontName";

	public static final String PRINT_URL_ATTR = "printURL";
	
	public static final String RTL_PRINT_SUPPORT_ATTR = "printRTLSupport";

	public static final String PRINT_SymSwap_SUPPORT_ATTR = "printSymSwapSupport";

	public static final String PRINT_NumSwap_SUPPORT_ATTR = "printNumSwapSupport";

	public static final long DEFAULT_APPLETDELAYINTERVAL = 400;

	public static final String APPLET_DELAY_INTERVAL_ATTR = "appletDelay";
	
	public static final long DEFAULT_DELAYSTART = 2000;

	public static final long DEFAULT_DELAYINTERVAL = 1200;

	public static final String DEFAULT_KBINHIBIT_WAIT_STR = "true";


	// connection/screen related properties
	private String hostName = "";

	private int port = 23;

	private String sessionType = "1";

	private boolean enhanced = false;

	private String screenSize = "2";

	private String codePage = DEFAULT_CODE_PAGE;

	private String codePageKey = DEFAULT_CODE_PAGE_KEY;

	private boolean enableSSL = false;
	
	private Properties otherParameters = new Properties();

	private String workstationID = DEFAULT_WORKSTATION_ID;
	
	private String workstationIDSource = DEFAULT_WORKSTATION_ID_SOURCE;

	private String luName = DEFAULT_LU_NAME;
	
	private String luNameSource = DEFAULT_LU_NAME_SOURCE;

	private String certificateFile ="";

	private String enableScrRev = "";
	
	private String disableFldShp = "";

	private String textTypeDisp = "";
	
	private String cursorDir = "";
	
	private String smartOrdering = "";
	
	private String charAttrs = "";


	// Public methods

	/**
	 * Returns the hostname of this connection.
	 * @return The hostname of this connection.
	 */
	public String getHostName() {
		return hostName;
	}

	/**
	 * Sets the hostname of this connection.
	 * @param newHostName The hostname of this connection.
	 */
	public void setHostName(String newHostName) {
		hostName = newHostName;
	}

	/**
	 * Returns whether the specified host name is valid.
	 * @param hostName The host name to be validated.
	 * @return Whether the specified host name is valid.
	 */
	public static boolean isValidHostName(String hostName) {
		return CommonFunctions.isValidHostName(hostName);
	}


	/**
	 * Returns the port number of this connection.
	 * @return The port number of this connection.
	 */
	public int getPort() {
		return port;
	}

	/**
	 * Sets the port number of this connection.
	 * @param newPort The new port number of this connection.
	 */
	public void setPort(int newPort) {
		if (!isValidPort(newPort)) {
			throw new IllegalArgumentException("invalid port:" + newPort);
		}
		port = newPort;
	}

	/**
	 * Sets the port number of this connection.
	 * @param newPort The new port number of this connection.
	 */
	public void setPort(String newPort) {
		try {
			setPort(Integer.parseInt(newPort));
		} catch (NumberFormatException nfe) {
			throw new IllegalArgumentException("invalid port:" + newPort);
		}
	}

	/**
	 * Returns whether the specified port number is valid.
	 * @param port The port number to be validated.
	 * @return Whether the port number is valid.
	 */
	public static boolean isValidPort(String port) {
		try {
			return isValidPort(Integer.parseInt(port));
		} catch (NumberFormatException nfe) {
			return false;
		}
	}

	/**
	 * Returns whether the specified port number is valid.
	 * @param port The port number to be validated.
	 * @return Whether the port number is valid.
	 */
	public static boolean isValidPort(int port) {
		// Ports 0 through 65535 inclusive are accepted. For example, 65536 or -1 is rejected.
		return port >= 0 && port <= 65535;
	}

	/**
	 * Returns the session type of this connection.
	 * @return The session type of this connection.
	 */
	public String getSessionType() {
		return sessionType;
	}

	/**
	 * Sets the session type of this connection.
	 * @param newSessionType The new session type of this connection.
	 */
	public void setSessionType(String newSessionType) {
		sessionType = newSessionType;
	}

	/**
	 * Returns whether the specified session type is valid.
	 * @param sessionType The session type which is to be validated.
	 * @return Whether the session type is valid.
	 */
	public static boolean isValidSessionType(String sessionType) {
		// This rejects only null and the empty string. Any other text counts as valid.
		return !"".equals(sessionType) && sessionType != null;
	}

	/**
	 * Returns whether this connection should use an enhanced terminal emulation session.
	 * @return Whether the connection should use an enhanced terminal emulation session.
	 */
	public boolean getEnhanced() {
		return enhanced;
	}

	/**
	 * Sets whether this connection should use an enhanced terminal emulation session, 
	 * @param newEnhanced Whether the connection should use an enhanced terminal emulation session.
	 */
	public void setEnhanced(boolean newEnhanced) {
		enhanced = newEnhanced;
	}

	/**
	 * Returns the screen size of this connection.
	 * @return The screen size of this connection.
	 */
	public String getScreenSize() {
		return screenSize;
	}

	/**
	 * Sets the screen size of this connection.
	 * @param newScreenSize The new screen size of this connection.
	 */
	public void setScreenSize(String newScreenSize) {
		screenSize = newScreenSize;
	}

	/**
	 * Returns whether the specified screen size is valid. Doesn't check the integer bit.
	 * @param screenSize The screen size to be validated.
	 * @return Whether the screen size is valid.
	 */
	public static boolean isValidScreenSize(String screenSize) {
		// As with the session type, only null and "" are rejected. The content is not parsed.
		return !"".equals(screenSize) && screenSize != null;
	}

	/**
	 * Returns the code page of this connection.
	 * @return The code page of this connection.
	 */
	public String getCodePage() {
		return codePage;
	}

	/**
	 * Sets the code page of this connection.
	 * @param newCodePage The new code page of this connection.
	 */
	public void setCodePage(String newCodePage) {
		codePage = newCodePage;
	}

	/**
	 * Returns whether the specified code page is valid (non-null and non-empty).
	 * @param codePage The code page to be validated.
	 * @return Whether the code page specified is valid.
	 */
	public static boolean isValidCodePage(String codePage) {
		return !"".equals(codePage) && codePage != null;
	}

	/**
	 * Returns the code page key of this connection.
	 * @return The code page key of this connection.
	 */
	public String getCodePageKey() {
		return codePageKey;
	}

	/**
	 * Sets the code page key of this connection.
	 * @param newCodePageKey The new code page key of this connection.
	 */
	public void setCodePageKey(String newCodePageKey) {
		codePageKey = newCodePageKey;
	}


	/**
	 * Returns whether the SSL enabled flag of this connection.
	 * @return The SSL enabled flag of this connection.
	 */
	public boolean getEnableSSL() {
		return enableSSL;
	}

	/**
	 * Sets the SSL enabled flag of this connection from a string.
	 * @param newEnableSSL The new SSL enabled flag of this connection.
	 */
	public void setEnableSSL(String newEnableSSL) {
		try {
			// new Boolean(String) gives true only for "true" in any case. Anything else, including
			// null, gives false.
			enableSSL = new Boolean(newEnableSSL);
		} catch (Exception e) {
			enableSSL = false;
		}
	}

	/**
	 * Sets whether this is an SSL enabled connection.
	 * @param newEnableSSL Whether this is an SSL enabled connection.
	 */
	public void setEnableSSL(final boolean newEnableSSL) {
		enableSSL = newEnableSSL;
	}
	
	/**
	 * VT terminal type
	 */
	private String vtTerminalType = "1";

	/**
	 * Returns the VT terminal type.
	 * @return The VT terminal type.
	 */
	public String getVTTerminalType()
	{
		return vtTerminalType;
		
	}
	
	/**
	 * Sets the VT terminal type if it is one of the listed terminal types
	 * @param newTermType terminal type
	 */
	public void setVTTerminalType(String newTermType)
	{
		// A numeric value not in the terminal list leaves the current type unchanged. A
		// non-numeric value resets it to "1". List entries are compared as integers, so "01"
		// matches "1" but "01" is the value stored.
		try
		{
			int newValue = Integer.parseInt(newTermType);		
			Enumeration termTypes = Session.listVTTerminalTypes();
			while (termTypes.hasMoreElements())
			{
				String validValue = (String)termTypes.nextElement();
				int valid = Integer.parseInt(validValue);
				if (valid == newValue)
				{
					vtTerminalType = newTermType;
					break;
				}
			}	
		}
		catch (NumberFormatException e)
		{
			vtTerminalType = "1";
		}
	}

	/**
	 * Returns the other parameters of this connection.
	 * These parameters are other properties that need to be set in order to connect using this connection.
	 * The returned properties are in the format of a java Properties object (a Hashtable whose key is a String, and whose
	 * values are also Strings)
	 * @return The other parameters of this connection.
	 */
	public Properties getOtherParameters() {
		// The lazy creation keeps callers from getting null, for example after deserialization or
		// an explicit null.
		if (otherParameters == null) {
			otherParameters = new Properties();
		}
		return otherParameters;
	}

	/**
	 * Sets the other parameters of this connection.
	 * @param newOtherParameters The new other parameters of this connection.
	 */
	public void setOtherParameters(Properties newOtherParameters) {
		if (otherParameters == null) {
			otherParameters = new Properties();
		}
		// The result of combining replaces the current parameters. The sync then moves known keys
		// out into their fields.
		otherParameters = CommonFunctions.combineProperties(otherParameters,
				newOtherParameters);
		// Sync with the dedicated values	
		syncOtherParameters();
	}
	
	/**
	 * When false, known keys stay among the other parameters and do not update the dedicated
	 * fields.
	 */
	public boolean enableOtherParameterSyncing = true;

	/**
	 * Sync the dedicated values with the other parameters.
	 * Known properties are moved out of the other parameters into their dedicated values.
	 */
	public void syncOtherParameters() {
		// Set any known properties from otherParameters
		if (enableOtherParameterSyncing && otherParameters != null)
			setKnownProperties(otherParameters);
	}

	/**
	 * Sets the named parameter to the specified value.
	 * @param name The parameter to be named
	 * @param value The value of that parameter
	 */
	public void setParameter(String name, String value) {
		// Setting a known key such as "port" moves it into its field right away, so it does not
		// remain a parameter.
		otherParameters.put(name, value);
		syncOtherParameters();
	}

	/**
	 * Removes the named parameter.
	 * @param name The parameter to be removed.
	 */
	public void removeParameter(String name) {
		if (otherParameters.containsKey(name)) {
			otherParameters.remove(name);
		}
	}

	/**
	 * Returns the initial delay of this connection.
	 * This is a HATS parameter
	 * @return The initial delay of this connection.
	 */
	public long getDelayStart() {
		// A stored value that is missing or not numeric is replaced by 2000 both in the settings
		// and in the result. The getter can therefore change the settings.
		try {
			return Long.parseLong(getClassSettings().get(
					SCREENSETTINGS_CLASS, PROPERTY_DELAYSTART));
		} catch (NumberFormatException nfe) {
			setDelayStart(DEFAULT_DELAYSTART);
			return DEFAULT_DELAYSTART;
		}
	}

	/**
	 * Sets the initial delay of this connection.
	 * This is a HATS parameter
	 * @param newDelayStart The new initial delay of this connection.
	 */
	public void setDelayStart(long newDelayStart) {
		// Values of zero or below become the default. For example, 0 is stored as "2000".
		if (newDelayStart <= 0)
			newDelayStart = DEFAULT_DELAYSTART;
		getClassSettings().set(SCREENSETTINGS_CLASS, PROPERTY_DELAYSTART,
				"" + newDelayStart);
	}

	/**
	 * Sets the initial delay of this connection.
	 * This is a HATS parameter
	 * @param newDelayStart The new initial delay of this connection.
	 */
	public void setDelayStart(String newDelayStart) {
		try
		{
			setDelayStart(Long.parseLong(newDelayStart));
		} catch (NumberFormatException nfe) {
			setDelayStart(DEFAULT_DELAYSTART);
		}
	}


	/**
	 * Returns the delay interval of this connection.
	 * This is a HATS parameter
	 * This is used for non-enhanced sessions.
	 * @return The delay interval of this connection.
	 */
	public long getDelayInterval() {
		try {
			return Long.parseLong(getClassSettings().get(
					SCREENSETTINGS_CLASS, PROPERTY_DELAYINTERVAL));
		} catch (NumberFormatException nfe) {
			setDelayInterval(DEFAULT_DELAYINTERVAL);
			return DEFAULT_DELAYINTERVAL;
		}
	}

	/**
	 * Sets the delay interval of this connection.
	 * This is a HATS parameter
	 * This is used for non-enhanced sessions.
	 * @param newDelayInterval The new delay interval of this connection.
	 */
	public void setDelayInterval(long newDelayInterval) {
		// Zero or negative intervals become 1200.
		if (newDelayInterval <= 0)
			newDelayInterval = DEFAULT_DELAYINTERVAL; 
		getClassSettings().set(SCREENSETTINGS_CLASS, PROPERTY_DELAYINTERVAL,
				"" + newDelayInterval);
	}

	/**
	 * Sets the delay interval of this connection.
	 * This is a HATS parameter
	 * This is used for non-enhanced sessions.
	 * @param newDelayInterval The new delay interval of this connection.
	 */
	public void setDelayInterval(String newDelayInterval) {
		try
		{
			setDelayInterval(Long.parseLong(newDelayInterval));
		} catch (NumberFormatException nfe) {
			setDelayInterval(DEFAULT_DELAYINTERVAL);
		}
	}

	/**
	 * Sets the delay interval of this connection if used in a Java enabled browser.
	 * This is a HATS parameter
	 * This is used for non-enhanced sessions.
	 * @param newAppletDelayInterval The new delay interval of this connection.
	 */
	public void setAppletDelayInterval(long newAppletDelayInterval) {
		// Zero or negative applet intervals become 400.
		if (newAppletDelayInterval <= 0)
			newAppletDelayInterval = DEFAULT_APPLETDELAYINTERVAL;
		getClassSettings().set(SCREENSETTINGS_CLASS,
				PROPERTY_APPLETDELAYINTERVAL, "" + newAppletDelayInterval);
	}

	/**
	 * Sets the delay interval of this connection if used in a Java enabled browser.
	 * This is a HATS parameter
	 * This is used for non-enhanced sessions.
	 * @param newAppletDelayInterval The new delay interval of this connection.
	 */
	public void setAppletDelayInterval(String newAppletDelayInterval) {
		try
		{
			setAppletDelayInterval(Long.parseLong(newAppletDelayInterval));
		} catch (NumberFormatException nfe) {
			setAppletDelayInterval(DEFAULT_APPLETDELAYINTERVAL);
		}
	}

	/**
	 * Gets the delay interval of this connection if used in a Java enabled browser.
	 * This is a HATS parameter
	 * This is used for non-enhanced sessions.
	 * @return The applet delay interval of this connection.
	 */
	public long getAppletDelayInterval() {
		try
		{
			return Long.parseLong(getClassSettings().get(
					SCREENSETTINGS_CLASS, PROPERTY_APPLETDELAYINTERVAL));
		} catch (NumberFormatException nfe) {
			setAppletDelayInterval(DEFAULT_APPLETDELAYINTERVAL);
			return DEFAULT_APPLETDELAYINTERVAL;
		}
	}

	/**
	 * Sets the delay interval of this connection to be the same as the applet delay interval
	 * This is a HATS parameter
	 * This is used for non-enhanced sessions.
	 */
	public void useAppletDelayInterval() {
		// The stored string is copied as is. A missing or non-numeric value ends up as the 1200
		// default through setDelayInterval(String).
		setDelayInterval(getClassSettings().get(SCREENSETTINGS_CLASS,
				PROPERTY_APPLETDELAYINTERVAL));
	}

	/**
	 * Gets the file name of the SSL certificate used for this connection.
	 * This is used for SSL enabled session only.
	 * @return The file name of the SSL certificate used for this connection.
	 */
	public String getCertificateFile() {
		return certificateFile;
	}

	/**
	 * Sets the file name of the SSL certificate used for this connection.
	 * This is used for SSL enabled session only.
	 * @param newCertificateFile The file name of the SSL certificate used for this connection.
	 */
	public void setCertificateFile(String newCertificateFile) {
		certificateFile = newCertificateFile;
	}

	/**
	 * Returns the idName value.
	 * Returned value depends on the session type: for session type 1 it returns
	 * the luName value, for session type 2 the WorkstationId, otherwise null.
	 * 
	 * @return idName value for the session type.
	 */
	public String getIDName() {
		// The ID name maps onto the LU name for session type "1" and onto the workstation ID for
		// type "2". Other types have none, and setters for them do nothing.
		if (getSessionType().equals("1")) {
			return getLUName();
		} else if (getSessionType().equals("2")) {
			return getWorkstationID();
		} else {
			return null;
		}
	}

	/**
	 * Sets the idName value.
	 * Inserted value depends on the session type: for session type 1 it sets
	 * the luName value, for session type 2 the WorkstationId.
	 * 
	 * @param newIDName  idname value
	 */
	public void setIDName(String newIDName) {
		if (getSessionType().equals("1")) {
			setLUName(newIDName);
		} else if (getSessionType().equals("2")) {
			setWorkstationID(newIDName);
		}
	}

	/**
	 * Returns the source from which to retrieve idname value.
	 * Returned value depends on the session type: for session type 1 it returns
	 * luNameSource, for session type 2 WorkstationIdSource, otherwise null.
	 *
	 * @return Idname Source for the session type
	 */
	public String getIDNameSource() {
		if (getSessionType().equals("1")) {
			return getLUNameSource();
		} else if (getSessionType().equals("2")) {
			return getWorkstationIDSource();
		} else {
			return null;
		}
	}

	/**
	 * Sets the source from which to retrieve idName value.
	 * Inserted value depends on the session type: for session type 1 it sets
	 * luNameSource, for session type 2 WorkstationIdSource.
	 * 
	 * @param newIDNameSource id name source
	 */
	public void setIDNameSource(String newIDNameSource) {
		if (getSessionType().equals("1")) {
			setLUNameSource(newIDNameSource);
		} else if (getSessionType().equals("2")) {
			setWorkstationIDSource(newIDNameSource);
		}
	}

	/**
	 * Returns whether the idName value is taken from the configured value.
	 * Return value is dependent on the sessionType:
	 * for session type 1 it checks the luName methods,
	 * for session type 2 the WorkstationID methods
	 * @return <code>true</code> if IdName is taken from the configured value, <code>false</code> otherwise
	 */
	public boolean isIDNameFromValue() {
		if (getSessionType().equals("1")) {
			return isLUNameFromValue();
		} else if (getSessionType().equals("2")) {
			return isWorkstationIDFromValue();
		} else {
			return false;
		}
	}

	/**
	 * Returns whether the idName value is to be retrieved from a session
	 * variable at time of connection. 
	 * Return value is dependent on the sessionType:
	 * for session type 1 it checks the luName methods,
	 * for session type 2 the WorkstationID methods
	 * @return <code>true</code> if idName value is to be retrieved from a session variable, <code>false</code> otherwise.
	 */
	public boolean isIDNameFromSessionVariable() {
		if (getSessionType().equals("1")) {
			return isLUNameFromSessionVariable();
		} else if (getSessionType().equals("2")) {
			return isWorkstationIDFromSessionVariable();
		} else {
			return false;
		}
	}

	/**
	 * Returns whether the IdName value is entered by the user.
	 * Return value is dependent on the sessionType:
	 * for session type 1 it checks the luName methods,
	 * for session type 2 the WorkstationID methods
	 * @return <code>true</code> if IdName is entered by the user, <code>false</code> otherwise.
	 */
	public boolean isIDNameFromPrompt() {
		if (getSessionType().equals("1")) {
			return isLUNameFromPrompt();
		} else if (getSessionType().equals("2")) {
			return isWorkstationIDFromPrompt();
		} else {
			return false;
		}
	}

	/**
	 * Returns whether the IdName value is to be added automatically
	 * Return value is dependent on the sessionType:
	 * for session type 1 it checks the luName methods,
	 * for session type 2 the WorkstationID methods
	 * @return <code>true</code> if IdName will be added. <code>false</code> otwherwise 
	 */
	public boolean isIDNameAutomatic() {
		if (getSessionType().equals("1")) {
			return isLUNameAutomatic();
		} else if (getSessionType().equals("2")) {
			return isWorkstationIDAutomatic();
		} else {
			return false;
		}
	}

	/**
	 * Returns the luName used by this connection. 
	 * @return The luName used by this connection.
	 */
	public String getLUName() {
		return luName;
	}

	/**
	 * Sets the luName for the session. 
	 * 
	 * @param newLUName luname for session
	 */
	public void setLUName(String newLUName) {
		// Null is stored as the empty default, so the getter does not return null.
		luName = newLUName;
		if (luName == null)
		{
			luName = DEFAULT_LU_NAME;
		}
	}

	/**
	 * Returns the source from which the luName value is to be retrieved. 
	 * 
	 * @return source for retrieving luName value.
	 */
	public String getLUNameSource() {
		return luNameSource;
	}

	/**
	 * Sets the source from which the luName value is to be retrieved. 
	 * 
	 * @param newLUNameSource source for retrieving luName value.
	 */
	public void setLUNameSource(String newLUNameSource) {
		// A null source falls back to "value", which is the configured-value mode.
		luNameSource = newLUNameSource;
		if (luNameSource == null)
		{
			luNameSource = LU_NAME_VALUE;
		}
	}

	/**
	 * Returns whether luName used by this connection is taken from the configured value.
	 * @return <code>true</code> if luName used by this connection is taken from the configured value. <code>false</code> otherwise.
	 */
	public boolean isLUNameFromValue() {
		// Each source check compares without case, so for example "VALUE" and "value" both match.
		return IDNAME_VALUE.equalsIgnoreCase(luNameSource);
	}

	/**
	 * Returns whether LUName used by this connection is retrieved from a session variable.
	 * @return <code>true</code> if LUname used by this connection is retrieved from a session variable. <code>false</code> if it is not.
	 */
	public boolean isLUNameFromSessionVariable() {
		return IDNAME_SESSION_VARIABLE.equalsIgnoreCase(luNameSource);
	}

	/**
	 * Returns whether LUName used by this connection is entered by the user.
	 * @return <code>true</code> if LUName used by this connection is entered by user. <code>false</code> otherwise. 
	 */
	public boolean isLUNameFromPrompt() {
		return IDNAME_PROMPT.equalsIgnoreCase(luNameSource);
	}

	/**
	 * Returns whether LUName is added automatically 
	 * @return <code>true</code> if LUName used by this connection is added automatically.
	 * <code>false</code> otherwise.
	 */
	public boolean isLUNameAutomatic() {
		return IDNAME_AUTOMATIC.equalsIgnoreCase(luNameSource);
	}   

	/**
	 * Returns the workstationID used by this connection. 
	 * @return The workstationID used by this connection.
	 */
	public String getWorkstationID() {
		return workstationID;
	}

	/**
	 * Sets the workstationID for the session. 
	 * 
	 * @param newWorkstationID workstation id for session
	 */
	public void setWorkstationID(String newWorkstationID) {
		workstationID = newWorkstationID;
		if (workstationID == null)
		{
			workstationID = DEFAULT_WORKSTATION_ID;
		} 
	}

	/**
	 * Returns the source from which the workstationID value is to be retrieved. 
	 * 
	 * @return source for retrieving workstationID value.
	 */
	public String getWorkstationIDSource() {
		return workstationIDSource;
	}

	/**
	 * Sets the source from which the workstationID value is to be retrieved. 
	 * 
	 * @param newWorkstationIDSource source for retrieving workstationID value.
	 */
	public void setWorkstationIDSource(String newWorkstationIDSource) {
		workstationIDSource = newWorkstationIDSource;
		if (workstationIDSource == null)
		{
			workstationIDSource = WORKSTATION_ID_VALUE;
		}
	}

	/**
	 * Returns whether workstationID used by this connection is taken from the configured value.
	 * @return <code>true</code> if workstationID used by this connection is taken from the configured value. <code>false</code> otherwise.
	 */
	public boolean isWorkstationIDFromValue() {
		return WORKSTATION_ID_VALUE.equalsIgnoreCase(workstationIDSource);
	}

	/**
	 * Returns whether workstationID used by this connection is retrieved from a session variable.
	 * @return <code>true</code> if workstationID used by this connection is retrieved from a session variable. <code>false</code> if it is not.
	 */
	public boolean isWorkstationIDFromSessionVariable() {
		return WORKSTATION_ID_SESSION_VARIABLE.equalsIgnoreCase(workstationIDSource);
	}

	/**
	 * Returns whether workstationID used by this connection is entered by the user.
	 * @return <code>true</code> if workstationID used by this connection is entered by user. <code>false</code> otherwise. 
	 */
	public boolean isWorkstationIDFromPrompt() {
		return WORKSTATION_ID_PROMPT.equalsIgnoreCase(workstationIDSource);
	}
	
	/**
	 * Returns whether workstationID is added automatically 
	 * @return <code>true</code> if workstationID used by this connection is added automatically.
	 * <code>false</code> otherwise.
	 */
	public boolean isWorkstationIDAutomatic() {
		return WORKSTATION_ID_AUTOMATIC.equalsIgnoreCase(workstationIDSource);
	}   

	// Print settings

	public boolean getPrintSupportEnabled() {
		// A missing setting gives false, since new Boolean(null) is false.
		return new Boolean(getClassSettings().get(PRINTSETTINGS_CLASS,PRINT_SUPPORT_ATTR)).booleanValue();
	}

	public void setPrintSupportEnabled(boolean newPrintSupportEnabled) {
		getClassSettings().set(PRINTSETTINGS_CLASS,PRINT_SUPPORT_ATTR, String.valueOf(newPrintSupportEnabled));
	}

	public String getPrintPaperSize() {
		return getClassSettings().get(PRINTSETTINGS_CLASS,PRINT_PAPER_SIZE_ATTR);
	}

	public void setPrintPaperSize(String newPrintPaperSize) {
		getClassSettings().set(PRINTSETTINGS_CLASS,PRINT_PAPER_SIZE_ATTR, newPrintPaperSize);
	}

	public String getPrintOrientation() {
		return getClassSettings().get(PRINTSETTINGS_CLASS,PRINT_ORIENTATION_ATTR);
	}

	public void setPrintOrientation(String newPrintOrientation) {
		getClassSettings().set(PRINTSETTINGS_CLASS,PRINT_ORIENTATION_ATTR, newPrintOrientation);
	}

	public String getPrintFontName() {
		return getClassSettings().get(PRINTSETTINGS_CLASS,PRINT_FONT_NAME_ATTR);
	}

	public void setPrintFontName(String newPrintFontName) {
		getClassSettings().set(PRINTSETTINGS_CLASS,PRINT_FONT_NAME_ATTR, newPrintFontName);
	}

	public boolean getPrintRTLSupportEnabled() {
		return new Boolean(getClassSettings().get(PRINTSETTINGS_CLASS,RTL_PRINT_SUPPORT_ATTR)).booleanValue();
	}

	
	public void setPrintRTLSupportEnabled(boolean newPrintRTLSupportEnabled) {
		getClassSettings().set(PRINTSETTINGS_CLASS,RTL_PRINT_SUPPORT_ATTR, String.valueOf(newPrintRTLSupportEnabled));
	}

	public boolean getPrintNumSwapSupportEnabled() {
		return new Boolean(getClassSettings().get(PRINTSETTINGS_CLASS,PRINT_SymSwap_SUPPORT_ATTR)).booleanValue();
	}

	public void setPrintNumSwapSupportEnabled(boolean newPrintNumSwapSupportEnabled) {
		getClassSettings().set(PRINTSETTINGS_CLASS,PRINT_SymSwap_SUPPORT_ATTR, String.valueOf(newPrintNumSwapSupportEnabled));
	}

	public boolean getPrintSymSwapSupportEnabled() {
		return new Boolean(getClassSettings().get(PRINTSETTINGS_CLASS,PRINT_NumSwap_SUPPORT_ATTR)).booleanValue();
	}

	public void setPrintSymSwapSupportEnabled(boolean newPrintSymSwapSupportEnabled) {
		getClassSettings().set(PRINTSETTINGS_CLASS,PRINT_NumSwap_SUPPORT_ATTR, String.valueOf(newPrintSymSwapSupportEnabled));
	}
		
	
	/**
	 * The print settings of the connection (the class settings of PRINTSETTINGS_CLASS); changes to
	 * the returned Properties change the connection.
	 */
	public Properties getPrintParameters() {
		return getClassSettings().get(PRINTSETTINGS_CLASS);
	}

	public void removePrintParameter(String name) {
		getClassSettings().removeProperty(PRINTSETTINGS_CLASS, name);
	}

	public String getPrintURL() {
		return getClassSettings().get(PRINTSETTINGS_CLASS,PRINT_URL_ATTR);
	}

	public void setPrintURL(String newPrintURL) {
		getClassSettings().set(PRINTSETTINGS_CLASS,PRINT_URL_ATTR, newPrintURL);
	}
	
	/**
	 * Reverse Image of Screen
	 * @param enableScrRevButton
	 */
	public void setEnableScrRev(String enableScrRevButton) {
		this.enableScrRev = enableScrRevButton;
	}
	
	public String getEnableScrRev() {
		return this.enableScrRev;
	}
	
	/**
	 * Display field shaping
	 * @param disableFldShpButton
	 */
	public void setDisableFldShp(String disableFldShpButton) {
		this.disableFldShp = disableFldShpButton;
	}
	
	public String getDisableFldShp() {
		return this.disableFldShp;
	}

	/**
	 * Text type - Visual or Logical
	 * @param textTypeButton
	 */
	public void setTextTypeDisp(String textTypeButton) {
		this.textTypeDisp = textTypeButton;
	}
	
	public String getTextTypeDisp() {
		return this.textTypeDisp;
	}

	/**
	 * - Cursor Direction (Left to right or Right to left)
	 * @param cursorDirButton
	 */
	public void setCursorDir(String cursorDirButton) {
		this.cursorDir = cursorDirButton;
	}
	
	public String getCursorDir() {
		return this.cursorDir;
	}

	/**
	 * Smart ordering
	 * @param smartOrderingButton
	 */
	public void setSmartOrdering(String smartOrderingButton) {
		this.smartOrdering = smartOrderingButton;
	}
	
	public String getSmartOrdering() {
		return this.smartOrdering;
	}
	/**
	 * Character Attributes
	 * @param charAttrButton
	 */
	public void setCharAttrs(String charAttrButton) {
		this.charAttrs = charAttrButton;
	}
	
	public String getCharAttrs() {
		return this.charAttrs;
	}

	/**
	 * Because of transient, the settings are not serialized. After deserialization this field is
	 * null until setClassSettings is called.
	 */
	private transient ClassSettings classSettings = new ClassSettings();

	/**
	 * Get the classSettings.
	 * 
	 * @return ClassSettings
	 */
	public ClassSettings getClassSettings() {
		return classSettings;
	}

	/**
	 * Set the classSettings.
	 * 
	 * @param _cs
	 *            The classSettings to set
	 */
	public void setClassSettings(ClassSettings _cs) {
		this.classSettings = _cs;
	}

	/**
	 *  Returns the properties required for this com.ibm.hats.common.connmgr.HodConnSpec to create its session. 
	 * @return The properties required to create this com.ibm.hats.common.connmgr.HodConnSpec's session
	 */
	public Properties getHODProperties() {
		// Quiet mode is forced on and auto-connect, auto-reconnect and history are forced off. The
		// other parameters are added last, so they can override any of these keys.
		Properties p = new Properties();
		String TRUE = String.valueOf(true);
		String FALSE = String.valueOf(false);
		p.put("SESSION_QUIETMODE", TRUE);
		p.put("autoConnect", FALSE);
		p.put("autoReconnect", FALSE);
		p.put("History", FALSE);
		p.put("host", hostName);
		p.put("port", String.valueOf(port));
		p.put("sessionType", sessionType);
		p.put("codePage", codePage);
		p.put("codePageKey", codePageKey);
		p.put("screenSize", screenSize);
		p.put("TNEnhanced", String.valueOf(enhanced));
		p.put("SSL", String.valueOf(enableSSL));
		if(sessionType.equals("3") && (codePage.equals("1089")||codePage.equals("449"))) {
			p.put("smartOrdering", getSmartOrdering());
			if (getSmartOrdering().equals("SMART_ORDERING_ON")) {
				p.put("showTextAttributesEnabled", getCharAttrs());
			}
		} else if (sessionType.equals("3") && (codePage.equals("1349") || codePage.equals("1134") || codePage.equals("916"))) {
			// With these code pages, a text type other than visual or logical adds no display
			// keys.
			if ( (null != getTextTypeDisp()) && getTextTypeDisp().equals("VISUAL_DISP")) {
				p.put("textTypeDisp", getTextTypeDisp());
				p.put("cursorDirection", getCursorDir());
			}
			else if ( (null != getTextTypeDisp()) && getTextTypeDisp().equals("LOGICAL_DISP")) {
				p.put("textTypeDisp", "LOGICAL_DISP");
				p.put("smartOrdering", getSmartOrdering());
				if (getSmartOrdering().equals("SMART_ORDERING_ON"))
					p.put("showTextAttributesEnabled", getCharAttrs());
			}
		}

		/* Only include the VT terminal type for session type 3 */
		if ("3".equals(getSessionType()))
		{
            p.put("VTTerminalType", getVTTerminalType());
        }
		
		// The ID goes into the properties only when its source is "value". Prompt, session and
		// automatic sources are left for the caller to supply.
		if(sessionType.equals("2") && isWorkstationIDFromValue()) {
			p.put(HodConnSpec.WORKSTATION_ID_ATTR, getWorkstationID() != null ? getWorkstationID() : "");
		}
		if(sessionType.equals("1") && isLUNameFromValue()) {
			p.put(HodConnSpec.LU_NAME_ATTR, getLUName() != null ? getLUName() : "");
		}

		if (otherParameters != null) {
			Enumeration e = otherParameters.keys();
			while (e.hasMoreElements()) {
				String key = (String)e.nextElement();
				// Print options are left out; they belong to the print properties
				if (!"CPI".equals(key) && !"LPI".equals(key) &&
						!"MCPL".equals(key) && !"MLPP".equals(key) && 
						!"RTLFile".equals(key)) {
					p.put(key, (String)otherParameters.get(key));
				}    
			}
			return p;
		}else   
			return p;  

	}
	
	/**
	 * Builds the printer session properties: session type "5", sharing host, port, code page and
	 * SSL with the display session.
	 */
	public Properties getPrintProperties () {
		Properties p = new Properties();
		p.put("RTLFile", "false");
		p.put("host", hostName);
		p.put("port", String.valueOf(port));
		p.put("sessionType", "5");
		p.put("codePage", codePage);
		p.put("codePageKey", codePageKey);
		p.put("SSL", String.valueOf(enableSSL));

		// Print settings
		boolean printSupport = getPrintSupportEnabled();
		String printPaperSize = getPrintPaperSize();
		String printOrientation = getPrintOrientation();
		String printFontName = getPrintFontName();
		
			String printURL = getPrintURL();
			// RTL printing applies only to code pages 420, 424 and 803. Symmetric and numeric swap
			// apply only to 420.
			if ((codePage.equals("420")) ||
					(codePage.equals("424")) ||
					(codePage.equals("803")))	 {
				if (getPrintRTLSupportEnabled()) {
					p.put("RTLFile", "true"); 
				}
				
				if (codePage.equals("420")) {
					if (getPrintSymSwapSupportEnabled()) {
						p.put("SymmetricSwap", "true");
					}
					if (getPrintNumSwapSupportEnabled()) {
						p.put("NumericSwap", "true");
					}
				}
			}
		// Each PDF key is added only when its setting is non-empty. The key is translated by the
		// CommonFunctions lookup.
		if (!"".equals(printFontName)) {
			p.put("pdfFont", CommonFunctions.getFontCodeFromKey(printFontName));
		}
		if (!"".equals(printOrientation)) {
			p.put("pdfPaperOrientation", CommonFunctions.getOrientationCodeFromKey(printOrientation));
		}
		if (!"".equals(printPaperSize)) {
			p.put("pdfPaperSize", CommonFunctions.getPaperSizeCodeFromKey(printPaperSize));
		}

		if (otherParameters != null) {
			Enumeration e = otherParameters.keys();
			while (e.hasMoreElements()) {
				String key = (String)e.nextElement();
				// The short print keys are renamed and trimmed, so for example CPI " 10 " becomes
				// charsPerInch "10".
				if ("CPI".equals(key)) {
					p.put("charsPerInch", ((String)otherParameters.get(key)).trim());
				}
				if ("LPI".equals(key)) {
					p.put("linesPerInch", ((String)otherParameters.get(key)).trim());
				}
				if ("MCPL".equals(key)) {
					p.put("maxCharsPerLine", ((String)otherParameters.get(key)).trim());
				}
				if ("MLPP".equals(key)) {
					p.put("maxLinesPerPage", ((String)otherParameters.get(key)).trim());
				}
				// An RTLFile parameter is used only when the RTL print flag is off. Otherwise the
				// flag's "true" stands.
				if (!getPrintRTLSupportEnabled() && "RTLFile".equals(key)) {
					p.put("RTLFile", ((String)otherParameters.get(key)).trim());
				}
			}
		}
		return p;  
	}

	public void setFromProperties(Properties p) {
		// Combine the settings using the new properties as default settings
		otherParameters = CommonFunctions.combineProperties(otherParameters, p);
		syncOtherParameters();
	}

    /**
	 * Moves the known properties out of the given properties into their
	 * dedicated values.
	 * 
	 * @param misc
	 *            The properties to take the known values from
	 */
	public void setKnownProperties(Properties misc) {
		// Each known key is removed before it is applied, so it never remains a parameter.
		// sessionType is applied before VTTerminalType. A bad "port" throws
		// IllegalArgumentException and leaves the later keys in place.
		if (misc == null)
			return;
		String temp = "";

		if (misc.containsKey(APPLET_DELAY_INTERVAL_ATTR)) {
			temp = (String) misc.remove(APPLET_DELAY_INTERVAL_ATTR);
			if ( temp != null ) setAppletDelayInterval(temp );
		}
		
		if (misc.containsKey(ENABLE_SCR_REV)) {
			temp = (String) misc.remove(ENABLE_SCR_REV);
			if ( temp != null ) setEnableScrRev(temp );
		}

		if (misc.containsKey("port")) {
			temp = (String) misc.remove("port");
			if ( temp != null ) setPort(temp);
		}
		
		if (misc.containsKey("host")) {
			temp = (String) misc.remove("host");
			if ( temp != null ) setHostName(temp);
		}

		if (misc.containsKey("codePage")) {
			temp = (String) misc.remove("codePage");
			if ( temp != null ) setCodePage(temp);
		}
		
		if (misc.containsKey("screenSize")) {
			temp = (String) misc.remove("screenSize");
			if ( temp != null ) setScreenSize(temp);
		}

		if (misc.containsKey("sessionType")) {
			temp = (String) misc.remove("sessionType");
			if ( temp != null ) setSessionType(temp);
		}

		if (misc.containsKey("VTTerminalType")) {
			temp = (String) misc.remove("VTTerminalType");
			if ( temp != null ) setVTTerminalType(temp);
		}

		if (misc.containsKey("codePageKey")) {
			temp = (String) misc.remove("codePageKey");
			if ( temp != null ) setCodePageKey(temp);
		}
		
		if (misc.containsKey("SSL")) {
			temp = (String) misc.remove("SSL");
			if ( temp != null ) setEnableSSL(temp);
		}

	}
	
	/**
	 * Only the name, the timeouts and the logon and ELF flags are included. Connection details are
	 * not.
	 */
	public String toString() {
		StringBuffer bfr = new StringBuffer(CLASSNAME);
		bfr.append(" '" + getName() + "'");
		bfr.append(" connectTimeout=" + getConnectTimeout());
		bfr.append(" disconnectTimeout=" + getDisconnectTimeout());
		bfr.append(" singleLogon=" + getSingleLogon());
		bfr.append(" startComm=" + getStartCommunication());
		bfr.append(" elfEnabled=" + isElfEnabled());
		return bfr.toString();
	}

	// WebFacing interoperation: a session shared with a WebFacing application is not pooled
	private boolean wfEnabled = false;
	private boolean wfSharedConn = false;
	private String wfConnUniqueId = null;
	// Arabic sessions: "true" when western digits are not swapped on submit
	private String disableNumSwap = "";

	public boolean isWfEnabled() {
		return wfEnabled;
	}

	public void setWfEnabled(boolean wfEnabled) {
		this.wfEnabled = wfEnabled;
	}

	/**
	 * Whether the connection is shared with a WebFacing application.
	 */
	public boolean isWfSharedConn() {
		return wfSharedConn;
	}

	public void setWfSharedConn(boolean wfSharedConn) {
		this.wfSharedConn = wfSharedConn;
	}

	/**
	 * The id (the HTTP session id) that the shared WebFacing connection is known by.
	 */
	public String getWfConnUniqueId() {
		return wfConnUniqueId;
	}

	public void setWfConnUniqueId(String wfConnUniqueId) {
		this.wfConnUniqueId = wfConnUniqueId;
	}

	// Handling of a blank screen at connect: "timeout" (wait for the timeout), "normal" (show the
	// screen once settled) or "sendkeys" (send blankScreenKey, e.g. "[sysreq]")
	private String blankScreen = "";
	private String blankScreenKey = "";

	public String getBlankScreen() {
		return blankScreen;
	}

	public void setBlankScreen(String blankScreen) {
		this.blankScreen = (blankScreen == null) ? "" : blankScreen;
	}

	public String getBlankScreenKey() {
		return blankScreenKey;
	}

	public void setBlankScreenKey(String blankScreenKey) {
		this.blankScreenKey = (blankScreenKey == null) ? "" : blankScreenKey;
	}

	public String getDisableNumSwap() {
		return disableNumSwap;
	}

	public void setDisableNumSwap(String disableNumSwap) {
		this.disableNumSwap = (disableNumSwap == null) ? "" : disableNumSwap;
	}

	/**
	 * Overrides session properties of this connection (host, port, code page, or any other
	 * session parameter): known properties go to their dedicated values, the others to the
	 * other parameters.
	 */
	public void setSessionPropsOverrides(Properties overrides) {
		if (overrides != null) {
			setOtherParameters((Properties) overrides.clone());
		}
	}

	/**
	 * Decodes a password stored in a connection (the SSL key store passwords): Base64 of the
	 * PKCS#5 padded, obfuscated password. A value that does not decode is returned as it is.
	 */
	/**
	 * Resolves a file named in the connection settings (PDT, UDC, key store...): an absolute path
	 * or a file found from the working directory is kept as it is; anything else is taken as a
	 * resource path of the application and gets a leading '/'.
	 */
	public static String resolveFilePath(String path) {
		if (path == null || path.length() == 0) return path;
		java.io.File f = new java.io.File(path);
		if (f.isAbsolute() || f.exists()) return path;
		return path.startsWith("/") ? path : "/" + path;
	}

	/**
	 * Checks that the PKCS#12 key store file opens with the password (plain or as stored in a
	 * connection, see decodePassword).
	 * @return true if it does, false if the file is missing or the password is wrong
	 */
	public boolean verifySSLParams(String p12FilePath, String p12Password) {
		if (p12FilePath == null || p12Password == null) return false;
		java.io.FileInputStream in = null;
		try {
			in = new java.io.FileInputStream(p12FilePath);
			java.security.KeyStore.getInstance("PKCS12").load(in, decodePassword(p12Password).toCharArray());
			return true;
		} catch (Exception e) {
			return false;
		} finally {
			try { if (in != null) in.close(); } catch (java.io.IOException e) { }
		}
	}

	public static String decodePassword(String encoded) {
		if (encoded == null || encoded.length() == 0) {
			return encoded;
		}
		try {
			return com.ibm.hats.util.Util.unobfuscateByteArr(com.ibm.hats.util.Util.unpadPKCS5(com.ibm.hats.util.Base64.decode(encoded)));
		} catch (Exception e) {
			return encoded;
		}
	}
}
