/*
 * Builds the connection-settings panel of a session editor, picking its fields from the session
 * type string given to the constructor. Each add method creates a Data field bound to a property
 * key and hands it to addData. The code page, protocol and TN-enhanced fields report back to
 * propertyChange, which updates other fields and sibling panels. setSlaves and addAssocPrinter are
 * separate public calls that reach sibling panels through the enclosing panel, so those panels
 * must already exist. setProperties loads values and then arms the protocol-driven port swap, and
 * getProperties fills in a default port when the port is blank.
 */
package com.ibm.eNetwork.beans.HOD;

import com.ibm.eNetwork.ECL.ECLHostPrintSession;
import com.ibm.eNetwork.ECL.UDCDirectoryInterface;
import com.ibm.eNetwork.HOD.Config;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.CodePage;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;

import java.awt.Dimension;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.Enumeration;
import java.util.Properties;
import java.util.Vector;

/**
 * Listens to its own fields' property changes and to any window it is registered on; of the window
 * callbacks, only closing does anything.
 */
public class DataPanelConnection extends DataPanel implements PropertyChangeListener, WindowListener
{
	private DataText name;
	private DataText hostServer;
	private DataText hostPort;
	private DataChoiceProtocol protocol;
	private DataBoolean tnEnhanced;
	private DataText luName;
	private DataText cicsServer;
	private DataText wsID;
	private DataChoice screenSizes;
	private DataChoice prtBuffSizes;
	private DataChoice hostCodePages;
	private DataBoolean startInitialTrans;
	private DataText initialTrans;
	private Session session;
	private String sessionType;
	/**
	 * Holds the four printer buffer sizes offered by addPrtBuff; it stays null for session types
	 * that do not call it.
	 */
	private Vector prtBuffSizeVector;

	private boolean is5250Printer;

	/**
	 * Option values built by setSessionParameters; for type "6" this is the same object passed to
	 * setProperties, otherwise it is a fresh Properties.
	 */
	private Properties sessParamProperties;
	/**
	 * When true and no printerModel is stored, setSessionParameters uses a different model default
	 * than the one in the defaults array.
	 */
	private boolean isDBCSLocale;
	private String TCPIP_INACTIVITY_TIMEOUT = "panelOnlyTCPIPInactivityTimeout";

	public final static String ASSOCIATED_PRINTER_SESSION = "associatedPrinterSession";
	public final static String TERM_ASSOCIATED_PRINTER = "termAssociatedPrinter";
	private Config config;
	/**
	 * Enclosing panel, cast to DataPanelSession or DataPanelHPrintSession depending on session
	 * type to reach sibling panels such as language, backup server and print.
	 */
	private DataPanel dataPanel;
	
	private DataBoolean termAssocPrinter;
	private DataChoice associatedPrinter;
	private DataButton editAsciiTypes;
	private Data codepage;
	private int helpContext;
    
	// if associated printer list is obtained
	private boolean prtAssocCheck = false;
	private boolean associateEnable = true;
	
	private boolean bIsBeansMode = false;

	/**
	 * Stays false until setProperties finishes, so protocol changes fired while values are loaded
	 * do not rewrite the port.
	 */
	private boolean isPropertiesSet = false;
	/**
	 * Both hide flags are set only when the environment string equals "true" in any case; they
	 * must be read before addNames and addLU run.
	 */
	private boolean hideDestAddress = false;
	private boolean hideLU          = false;

	/**
	 * Upper limit on the length of the CICS initial transaction text.
	 */
	private static final int MAX_TRANS_LENGTH = 128;

	// Prop names of OS400 options
	private String [] optionsPropNames = {"messageQueue",
								  "messageLibrary",
								  "hostFont",
								  "hostPrintTransform",
								  "printerManufacturer",
								  "printerModel",
								  "drawer1",
								  "drawer2",
								  "envelopeHopper",
								  "asciiCodePage899",
								  "useCustomizingObject",
								  "customizingObject", 
								  "customizingLibrary",
								  "intervTime" };

	// default values assigned by ECL
	private String [] optionsPropDefaultValues = {"QSYSOPR",
										  "*LIBL",
										  "11",
										  "true",
										  "IBM",
										  "*IBM42011",
										  "00",
										  "00",
										  "00",
										  ECLHostPrintSession.SESSION_PRINT_5250_ASCII_CODEPAGE_899_DEFAULT,
										  ECLHostPrintSession.SESSION_PRINT_5250_USE_CUSTOMIZING_OBJECT_DEFAULT,
										  "*NONE", 
										  "*LIBL",
										  "10"};


	/**
	 * An unrecognised session type adds no fields at all, leaving hostCodePages and the other
	 * field references null.
	 */
	public DataPanelConnection(String sessionType, Environment env,
						Config config, DataPanel dataPanel, boolean bIsBeansMode)
	{
        super(env);
		this.sessionType = sessionType;
		this.config	= config;
		this.dataPanel = dataPanel;
		this.bIsBeansMode = bIsBeansMode;
		String val = null;

		// Read before any add method runs, because addNames and addLU choose between real and
		// masked fields based on these flags.
		val = env.getHideDestAddress();
		if (val != null && val.equalsIgnoreCase("true") )
			hideDestAddress = true;

		val = env.getHideLU();
		if (val != null && val.equalsIgnoreCase("true") )
			hideLU = true;

		// Only type "1" creates tnEnhanced, which setSlaves and addAssocPrinter depend on.
		if (sessionType.equals("1")) {
			addNames();
			addTNEnhanced();
			addLU();
			addScreenSize();
			addHostCodepage();

			addAutoConnectReconnect();
		}
		else if (sessionType.equals("2")) {
			addNames();
			addWSID();
			addScreenSize();
			addHostCodepage();

			addAutoConnectReconnect();
		}
    	else if (sessionType.equals("4")) {  // CICS
			// CICS skips the protocol field, and hostCodePages here holds the gateway code page
			// choice rather than the host code page.
			addNames();
			addScreenSize();

			addCICSServer();
			addCICSCodepage();
			addCicsNetname();
			addCICSTransaction();
			addAutoConnectReconnect();
		}
		else if (sessionType.equals("3")) {
			addNames();
			addScreenSize();
			addHostCodepage();

			addAutoConnectReconnect();
		}
		else if (sessionType.equals("5")) {
			addNames();
			addLU();
			addPrtBuff();
			addHostCodepage();

			addAutoConnectReconnect();
		}
		else  if(sessionType.equals("6")) {
			addNames();
			addWSID();
			addHostCodepage();

			addAutoConnectReconnect();
		}
	}

	/**
	 * Adds session name, host and port; with hideDestAddress the host and port show fixed
	 * asterisks, are disabled, and are bound to the keys "hosthide" and "porthide" instead of
	 * "host" and "port".
	 */
	private void addNames() {
		name=new DataText("KEY_SESSION_NAME", "sessionName", env);  // Session Name
		if (!hideDestAddress)  {
			hostServer=new DataText("KEY_HOST_SERVER", "host", env); // Host Server
			hostPort=new DataText("KEY_HOST_PORT_NUMBER", "port", true, env); // Host Port
		}

		else { // masked, read-only destination
			hostServer=new DataText("KEY_HOST_SERVER", "hosthide", env); // Host Server
			hostPort=new DataText("KEY_HOST_PORT_NUMBER", "porthide", env); // Host Port
			hostServer.setValue("*******");
			hostPort.setValue("***");
			hostServer.setEnabled(false);
			hostPort.setEnabled(false);
		}

		addData(name, env.getMessage("hod", "KEY_SESS_NAME_DESC"));
		addData(hostServer, env.getMessage("hod", "KEY_DEST_ADDR_DESC"));
		addData(hostPort, env.getMessage("hod", "KEY_DEST_PORT_DESC"));
		// protocol stays null for CICS, which is why propertyChange checks it before comparing the
		// event source.
		if(!"4".equals(sessionType)) {  //No Protocol field for CICS sessions.
			protocol = new DataChoiceProtocol(sessionType,env.getMessage("hod", "KEY_PROTOCOL"), env);
			addData(protocol, env.getMessage("hod", "KEY_PROTOCOL_DESC"));
			// Registered so that switching protocol can move the port between protocol defaults in
			// propertyChange.
			protocol.addPropertyChangeListener(this);
		}

		
	}

	/**
	 * Adds two yes/no fields bound to autoConnect and autoReconnect; neither is kept in a field.
	 */
	private void addAutoConnectReconnect() {
		addData(new DataBoolean("KEY_AUTO_CONNECT", "autoConnect",
								"KEY_YES", "KEY_NO", env,
								env.getMessage("hod", "KEY_AUTO_CONN_Y_DESC"),
								env.getMessage("hod", "KEY_AUTO_CONN_N_DESC")));

		addData(new DataBoolean("KEY_AUTO_RECONNECT", "autoReconnect",
								"KEY_YES", "KEY_NO", env,
								env.getMessage("hod", "KEY_AUTO_RECONN_Y_DESC"),
								env.getMessage("hod", "KEY_AUTO_RECONN_N_DESC")));
	}

	/**
	 * Adds a yes/no switch and the transaction text it controls; the map sends "true" to enable
	 * and "false" to disable, so the text is editable only while the switch is on.
	 */
	private void addCICSTransaction() {
		// transaction start is disabled by default
		startInitialTrans  = new DataBoolean(env.getMessage("hod", "KEY_ENABLE_TRANSACTION"), "CICSInitialTransEnabled" ,
			"KEY_YES", "KEY_NO", env, env.getMessage("hod", "KEY_ENABLE_TRANS_Y_DESC"),
			env.getMessage("hod", "KEY_ENABLE_TRANS_N_DESC"));

		// Set to "false" before the slave link is made, so the transaction field starts out
		// disabled.
		startInitialTrans.setValue("false");
		Properties props = new Properties();
		props.put(String.valueOf(false), "disable");
		props.put(String.valueOf(true), "enable");

		initialTrans= new DataText(env.getMessage("hod", "KEY_INITIAL_TRANSACTION"),	"CICSInitialTrans", env);
		initialTrans.setMaxLength(MAX_TRANS_LENGTH);

		// The third argument is the action for master values missing from the map; both boolean
		// values are mapped here, so it is not reached.
		startInitialTrans.addSlave(initialTrans, props, "enable"); // slave control
		addData(startInitialTrans);
		addData(initialTrans, env.getMessage("hod", "KEY_INITIAL_TRANSACTION_DESC"));
	}

    /**
     * Adds the netName text field without keeping a reference to it.
     */
    private void addCicsNetname(){
        addData(new DataText("KEY_CICS_NETNAME", "netName", false, env), env.getMessage("hod", "KEY_CICS_NETNAME"));
    }

	/**
	 * The listener is not registered here; addAssocPrinter adds it later, when the capability
	 * check passes.
	 */
	private void addTNEnhanced() {
		tnEnhanced = new DataBoolean("KEY_TN_ENHANCED", "TNEnhanced",
								"KEY_YES", "KEY_NO", env,
								env.getMessage("hod", "KEY_TN3270E_Y_DESC"),
								env.getMessage("hod", "KEY_TN3270E_N_DESC"));
		 addData(tnEnhanced);
	}

	/**
	 * Whether real or masked, the LU field is limited to 17 characters; the masked one is bound to
	 * "LUNamehide" and disabled.
	 */
	private void addLU() {
		if (!hideLU)
			luName=new DataText("KEY_LU_NAME", "LUName", env);
		else {
			luName=new DataText("KEY_LU_NAME", "LUNamehide", env);
			luName.setValue("******");
			luName.setEnabled(false);
		}
		luName.setMaxLength(17);
		addData(luName, env.getMessage("hod", "KEY_LUNAME_DESC"));
	}

	/**
	 * Input is returned in upper case and limited to 10 characters.
	 */
	private void addWSID() {
		wsID=new DataText("KEY_WORKSTATION_ID", "workstationID", env);
		wsID.returnUpperCase();
  		wsID.setMaxLength(10);
		
		addData(wsID, env.getMessage("hod", "KEY_WSID_DESC"));
	}

	/**
	 * Offers four fixed sizes (1920, 2560, 3440 and 3564), bound to printBufferSize.
	 */
	private void addPrtBuff() {  // printer buffer size
		prtBuffSizeVector = new Vector();
		prtBuffSizeVector.addElement("1920");
		prtBuffSizeVector.addElement("2560");
		prtBuffSizeVector.addElement("3440");
		prtBuffSizeVector.addElement("3564");

		prtBuffSizes= new DataChoice("KEY_PRINT_BUFFSIZE", "printBufferSize", prtBuffSizeVector.elements(), true, env);
		addData(prtBuffSizes, env.getMessage("hod", "KEY_PRT_BUFSIZE_DESC"));
	}


	/**
	 * Screen size choices come from Session.screenSizesMap for this session type.
	 */
	private void addScreenSize() {
		screenSizes = new DataChoice("KEY_SCREEN_SIZE","screenSize", Session.screenSizesMap(sessionType), true, false, env);
		addData(screenSizes, env.getMessage("hod", "KEY_SCREEN_SIZE_DESC"));
	}

	private void addCICSServer() {
		cicsServer= new DataText("KEY_CICS_HOST_SERVER", "CICSServerName", env);
		addData(cicsServer, env.getMessage("hod", "KEY_CICS_SRVR_DESC"));

	}

	/**
	 * Code page list depends on the session type; the listener lets propertyChange react to code
	 * page switches for types "5" and "6".
	 */
	private void addHostCodepage() {
		hostCodePages = new DataChoice("KEY_HOST_CODE_PAGE", "codePage", CodePage.codePagesMap(sessionType), true, !sessionType.equals("3"), env);
        hostCodePages.setUnix(BaseEnvironment.isUnix());

		addData(hostCodePages,  env.getMessage("hod", "KEY_CODE_PAGE_DESC"));
		hostCodePages.addPropertyChangeListener(this);
	}

	/**
	 * Same choice list as addHostCodepage but bound to CICSGWCodePage; getProperties later also
	 * copies its value into codePage.
	 */
	private void addCICSCodepage() {
		//	CICS gateway code page
		hostCodePages = new DataChoice("KEY_CICS_GW_CODE_PAGE", "CICSGWCodePage", CodePage.codePagesMap(sessionType), true, !sessionType.equals("3"), env);
        hostCodePages.setUnix(BaseEnvironment.isUnix());

		// Keeps the preferred height but forces the width to 225.
		Dimension d = hostCodePages.getPreferredSize();

		d.width = 225;
		hostCodePages.setPreferredSize(d);

		addData(hostCodePages,  env.getMessage("hod", "KEY_CODE_PAGE_DESC"));
		hostCodePages.addPropertyChangeListener(this);

	}

	/**
	 * Does nothing unless capability 6 is supported and tnEnhanced exists, which means only type
	 * "1".
	 */
	public void addAssocPrinter(){
		if (PkgCapability.hasSupport(6) && tnEnhanced != null)
		{
			tnEnhanced.addPropertyChangeListener(this);
			// Calls propertyChange directly with equal old and new values, so the associated
			// printer fields take on the current TN-enhanced state at once instead of waiting for
			// a user change.
			propertyChange(new PropertyChangeEvent(this, "TNEnhanced", tnEnhanced.getValue(), tnEnhanced.getValue()));
		}
	}

    /**
     * For type "1" with a visible LU, the LU name and both backup LU names on the backup server
     * panel are enabled only while TN enhanced is "true"; the code page links then follow for
     * every type.
     */
    public void setSlaves(){

		if (sessionType.equals("1")){
			Properties props=new Properties();
			props.put(String.valueOf(true), "enable");
			props.put(String.valueOf(false), "disable");

			if (!hideLU)
				tnEnhanced.addSlave(luName, props, "enable");

			// Assumes the enclosing panel is a DataPanelSession whenever the type is "1".
			DataPanelBackupServer dataPanelBackupServer = (DataPanelBackupServer) (((DataPanelSession) dataPanel).getDataPanelBackupServer());

			if (!hideLU) {
				tnEnhanced.addSlave(dataPanelBackupServer.getDataObject("LUNameBackup1"), props, "enable");
				tnEnhanced.addSlave(dataPanelBackupServer.getDataObject("LUNameBackup2"), props, "enable");
			}
		}
		setSlaveAsMaster();
	}


	/**
	 * Generic code page links first, then the CICS-only Thai display link.
	 */
	private void setSlaveAsMaster(){
		setCodepageSlaveAsMaster();
		setCICSCodepageSlaveAsMaster();
	}


	/**
	 * For each language option it finds the field on the enclosing panel's language panel (the
	 * print panel's for "5", none for "6"), maps the listed code pages to one action and uses the
	 * opposite action for all others; for example, an Arabic page enables numeralShape and any
	 * other page disables it.
	 */
	private void setCodepageSlaveAsMaster(){
		Data val ;
		UDCDirectoryInterface udcDirectory;

		// Disable Arabic Numeral Shape for non-Arabic code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("numeralShape");
		else if(sessionType.equals("6"))
					 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("numeralShape");


		// Code page entries go through String.valueOf so the map keys compare with the choice's
		// string values.
		if (val != null) {
			Properties props=new Properties();
			for (int i=0; i < CodePage.ArabicCodePages.length; i++)

				props.put(String.valueOf(CodePage.ArabicCodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");
		}

		// Disable Hebrew Cursor Direction for non-Hebrew code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("cursorDirection");
		else if(sessionType.equals("6"))
					 val= null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("cursorDirection");


		if (val != null) {
			Properties props=new Properties();

			for (int i=0; i < CodePage.HebrewCodePages.length; i++)
				props.put(String.valueOf(CodePage.HebrewCodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");
		}

		// Disable Arabic Allocate Space For Lam Alef for non-Arabic code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("AllocateSpaceForLamAlef");
		else if (sessionType.equals("6"))
				 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("AllocateSpaceForLamAlef");

		if (val != null) {
			Properties props=new Properties();
			for (int i=0; i < CodePage.ArabicCodePages.length; i++)
				props.put(String.valueOf(CodePage.ArabicCodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");
		}

		// Disable BIDI Mode for non-Arabic code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("BIDIMode");
		else if(sessionType.equals("6"))
					val= null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("BIDIMode");

		if (val != null) {
			Properties props=new Properties();
			for (int i=0; i < CodePage.ArabicCodePages.length; i++)
				props.put(String.valueOf(CodePage.ArabicCodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");
		}

		// Disable Arabic Disp Numeral Shape for non-Arabic code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("numeralShapeDisp");
		else if(sessionType.equals("6"))
					 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("numeralShapeDisp");

		if (val != null) {
			Properties props=new Properties();
			for (int i=0; i < CodePage.ArabicCodePages.length; i++)
				props.put(String.valueOf(CodePage.ArabicCodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");
		}


		// Disable Round trip for non-BIDI code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("roundTrip");
		else if (sessionType.equals("6"))
			 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("roundTrip");


		if (val != null) {
			Properties props=new Properties();
			for (int i=0; i < CodePage.BIDICodePages.length; i++)
				props.put(String.valueOf(CodePage.BIDICodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");
		}

		// Disable text orientation for non-BIDI code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("textOrientation");
		else if (sessionType.equals("6"))
			 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("textOrientation");

		if (val != null) {
			Properties props=new Properties();
			for (int i=0; i < CodePage.BIDICodePages.length; i++)
				props.put(String.valueOf(CodePage.BIDICodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");
		}

		// Disable RTL Override for non-BIDI code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("RTLUnicodeOverride");
		else if (sessionType.equals("6"))
			 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("RTLUnicodeOverride");


		if (val != null) {
			Properties props=new Properties();

			for (int i=0; i < CodePage.BIDICodePages.length; i++)
				props.put(String.valueOf(CodePage.BIDICodePages[i]), "enable");


			hostCodePages.addSlave(val, props, "disable");

		}

		// Disable BIDI text type for non-BIDI code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("textType");
		else if (sessionType.equals("6"))
			 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("textType");


		if (val != null) {
			Properties props=new Properties();
			for (int i=0; i < CodePage.BIDICodePages.length; i++)
				props.put(String.valueOf(CodePage.BIDICodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");
		}


		// Enable BIDI text type display for Hebrew code pages only
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("textTypeDisp");
		else if (sessionType.equals("6"))
			 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("textTypeDisp");


		if (val != null) {
			Properties props=new Properties();

			for (int i=0; i < CodePage.HebrewCodePages.length; i++)
				props.put(String.valueOf(CodePage.HebrewCodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");

		}


		// Enable UDC setting only for DBCS code pages that have UDC tables
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("UDC_SETTING");
		else if (sessionType.equals("6"))
			 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("UDC_SETTING");

		// Enables UDC_SETTING only for DBCS pages whose UDC list has at least one entry; non-DBCS
		// pages fall to "disable".
		if (val != null) {
			Properties props=new Properties();
			StringBuffer temp = new StringBuffer("com.ibm.eNetwork.ECL.util.dbcs.UDCDirectory");

    		// for all code pages
    		udcDirectory = null;
    		try {
    			// The UDC directory class is loaded by name; if loading or creation fails,
    			// udcDirectory stays null and every DBCS page maps to "disable".
    			udcDirectory = ((UDCDirectoryInterface)Class.forName(temp.toString()).newInstance())._createUDCDirectory(false, "");
			} catch (Exception ex) {
			}
			for (int i=0; i < CodePage.DBCSCodePages.length; i++) {
				Enumeration udclist = null;
				udclist = (udcDirectory == null ) ? null : udcDirectory.getUDCList(CodePage.DBCSCodePages[i]);
				if ((udclist == null) || (!udclist.hasMoreElements()))  // No UDC for Codepage 
					props.put(String.valueOf(CodePage.DBCSCodePages[i]), "disable");
				else 
					props.put(String.valueOf(CodePage.DBCSCodePages[i]), "enable");
			}
			hostCodePages.addSlave(val, props, "disable");
		}
 

		// With capability 22, History and HistorySize are linked with an empty map and the
		// fallback "enable", so they stay enabled for every code page.
		if (sessionType.equals("3")) {
			if (PkgCapability.hasSupport(22)) {
				DataPanelSession dpt = ((DataPanelSession) dataPanel);

				val = dpt.getDataPanelHistory().getDataObject("History");
				if (val != null) {
					Properties props=new Properties();

					hostCodePages.addSlave(val, props, "enable");
				}

				val = dpt.getDataPanelHistory().getDataObject("HistorySize");
				if (val != null) {
					Properties props=new Properties();

					hostCodePages.addSlave(val, props, "enable");
				}
			}
		}

		// PDTFile exists only for type "3"; it is shown for BIDI code pages and hidden for all
		// others.
		Data PDTFile = null;
		if (sessionType.equals("3"))
			PDTFile = ((DataPanelSession) dataPanel).getDataPanelHPrint().getDataObject("PDTFile");

		if (PDTFile != null) {
			Properties props=new Properties();
			for (int i=0; i < CodePage.BIDICodePages.length; i++)
				props.put(String.valueOf(CodePage.BIDICodePages[i]), "show");
			hostCodePages.addSlave(PDTFile, props, "hide");
		}

		// Disable Thai Display Mode for non-Thai code pages
		if (sessionType.equals("5"))
			val = ((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().getDataObject("ThaiDisplayMode");
		else if(sessionType.equals("6"))
					 val = null;
		else
			val = ((DataPanelSession) dataPanel).getDataPanelLanguage().getDataObject("ThaiDisplayMode");

		// Thai display mode is enabled only for Thai code pages and disabled for the rest.
		if (val != null) {
			Properties props=new Properties();
			for (int i=0; i < CodePage.ThaiCodePages.length; i++)
				props.put(String.valueOf(CodePage.ThaiCodePages[i]), "enable");

			hostCodePages.addSlave(val, props, "disable");
		}


	}

	// CICS gateway code page -- show Thai mode if needed
	private void setCICSCodepageSlaveAsMaster(){
		Data val;
		// CICS only: ThaiDisplayMode is looked up through the enclosing panel's connection panel
		// and shown for Thai gateway pages, hidden otherwise.
		if(sessionType.equals("4")) {
			// Hide/Show Thai Display Mode For CICS Gateway Code Page
			val = ((DataPanelSession) dataPanel).getDataPanelConnection().getDataObject("ThaiDisplayMode");
			if (val != null) {
				Properties props=new Properties();
				for (int i=0; i < CodePage.ThaiCodePages.length; i++)
					props.put(String.valueOf(CodePage.ThaiCodePages[i]), "show");

				hostCodePages.addSlave(val, props, "hide");
			}
		}
    }

	/**
	 * Starts from the values collected by the superclass and patches in the CICS code page and a
	 * default port.
	 */
	public Properties getProperties() {
		super.getProperties();

		if (sessionType.equals("4")) {
			// CICS keeps its gateway code page under CICSGWCodePage, so it is also written under
			// codePage.
			properties.put("codePage", hostCodePages.getValue());
		}

		// Only a blank or all-space port is replaced: the default is "23", CICS gets "2006", and
		// types "2" and "3" are set to "23" again. For example, a CICS session with port "  " ends
		// up with "2006".
		if (properties.getProperty("port").trim().equals("")) {
			properties.put("port", "23");  //Default to TN
			if ((sessionType).equals("4"))
				properties.put("port", "2006");
			if ((sessionType).equals("2"))
				properties.put("port", "23");
			if ((sessionType).equals("3"))
				properties.put("port", "23");
		}

		return properties;

	}
	/**
	 * Lets other panels follow code page changes without holding a reference to the choice.
	 */
	public void addHostCodePagesListener(PropertyChangeListener lsnr) {
		hostCodePages.addPropertyChangeListener(lsnr);
	}
	public void removeHostCodePagesListener(PropertyChangeListener lsnr) {
		hostCodePages.removePropertyChangeListener(lsnr);
	}

	/**
	 * Puts back the value and key that DataChoice recorded before its last change.
	 */
	protected void setHostCodePagePreviousValue() {
		hostCodePages.setValue(hostCodePages.getPreviousValue(), hostCodePages.getPreviousKeyValue());
	}

	/**
	 * Sets the properties in the data panels.
	 */
	public void setProperties(Properties props) {
		// Stored before setSessionParameters runs, because that method reads the properties field
		// rather than its argument.
		properties = props;
		super.setProperties(props);

		// For type "6" the missing option keys are filled into the caller's own Properties; other
		// types get a separate object holding only the options.
		if(sessionType.equals("6"))
			sessParamProperties = setSessionParameters(props);
		else
			sessParamProperties = setSessionParameters(new Properties());

		// Set last so that protocol events fired during super.setProperties skip the port swap.
		isPropertiesSet = true;
	}
	/**
	 * The name and default arrays are parallel, so index i of one must match index i of the other.
	 * A stored value wins; otherwise the default at the same index is used. For example, a missing
	 * messageQueue becomes "QSYSOPR". A missing printerModel becomes "*IBM5575_10" when
	 * isDBCSLocale is true.
	 */
	private Properties setSessionParameters(Properties props) {
		Object objValue;

		for(int temp = 0; temp < optionsPropNames.length; temp++) {
			objValue = properties.get(optionsPropNames[temp]);
			if ((objValue == null) && (optionsPropNames[temp].equals("printerModel")) && (isDBCSLocale))
				objValue = "*IBM5575_10";
			props.put(optionsPropNames[temp], (objValue == null) ? optionsPropDefaultValues[temp] : objValue);
		}
		return props;
	}

    /**
     * Reacts to changes of the code page, TN enhanced and protocol fields.
	 * @param	 event   The event
     */
	public void propertyChange(PropertyChangeEvent event)
	{
		// Superclass handling runs first, then the reactions specific to this panel.
		super.propertyChange(event);

		if (event.getSource() == hostCodePages)
		{
			// For type "5", a new BIDI page enables BIDI with an Arabic flag, leaving a BIDI page
			// for a non-BIDI one disables it, and a move between two non-BIDI pages does nothing.
			if ( sessionType.equals("5"))
			{
				String newValue = (String)event.getNewValue();
				String oldValue = (String)event.getOldValue();
				if (CodePage.isBIDICodePage(newValue))
					((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().dpl.setBidiEnable(CodePage.isARABICCodePage(newValue));
				else if (CodePage.isBIDICodePage(oldValue))
					((DataPanelHPrintSession) dataPanel).getDataPanelLanguage().dpl.setBidiDisable();
        	}

			// For type "6", the SBCS-only options change only when the switch crosses between SBCS
			// and DBCS, in either direction; a move between two SBCS pages leaves them alone.
			if (sessionType.equals("6")) {
				String newCP = (String)event.getNewValue();
				String oldCP = (String)event.getOldValue();
				boolean newIsSBCS = (!CodePage.isDBCSCodePage(newCP));
				boolean oldIsSBCS = (!CodePage.isDBCSCodePage(oldCP));

				if ( ((newIsSBCS) && (!oldIsSBCS)) ||
					 ((!newIsSBCS) && (oldIsSBCS)) ) {
					setEnabledSBCSOnlyOptions(newIsSBCS);
				}
			}
		}

		// Reached from addAssocPrinter or from tnEnhanced, which exists only for type "1", so the
		// cast to DataPanelSession holds there.
		if(event.getPropertyName().equals("TNEnhanced"))
		{
			DataPanelConAssocPrinter dpca = (DataPanelConAssocPrinter)((DataPanelSession) dataPanel).getDataPanelConAssocPrinter();
			// Associated printing is enabled by default and turned off only when TN enhanced holds
			// "false".
			dpca.setAssocPrtEnabled(true);

			if (tnEnhanced != null && tnEnhanced.getValue() == String.valueOf(false))
				dpca.setAssocPrtEnabled(false);

			// The printer choice follows that state when the user is an admin or its admin value
			// does not parse as true; the terminal-association field is enabled only while a
			// printer other than the first entry is selected.
			if (dpca.getAssocPrt() != null && (DataPanel.isAdmin() || !Boolean.valueOf(dpca.getAssocPrt().getAdminValue()).booleanValue()))
				dpca.getAssocPrt().setEnabled(dpca.isAssocPrtEnabled());
			if (dpca.getTermAssocPrt() != null)
				dpca.getTermAssocPrt().setEnabled(dpca.getAssocPrt().getSelectedIndex() != 0);
		}

		// The port changes only if it still equals the default of the old protocol. For example,
		// TN to SSH turns "23" into "22", while a custom "2323" is kept. SV and secure attachment
		// share "992", so switching between them leaves the port unchanged.
		if (isPropertiesSet) {
			if ((protocol != null)  && (event.getSource() == protocol)) {
				String old_value = (String)event.getOldValue();
				String proposed_default = "";
				if("0".equals(old_value)) // TN
					proposed_default = "23";
				else if("2".equals(old_value)) // Secure attachment
					proposed_default = "992";
				else if("1".equals(old_value)) // SV
					proposed_default = "992";
				else if("3".equals(old_value)) // SSH
					proposed_default = "22";

				if(proposed_default.equals(hostPort.getValue())) {
					String new_value = (String)event.getNewValue();
					if("0".equals(new_value))
						hostPort.setValue("23");
					else if("2".equals(new_value))
						hostPort.setValue("992");
					else if("1".equals(new_value))
						hostPort.setValue("992");
					else if("3".equals(new_value))
						hostPort.setValue("22");
				}
			}
		}
	}

	public DataChoiceProtocol getDataChoiceProtocol() {
		return protocol;
	}

	/************************************************************************
	 * WindowListener Methods.
	 ************************************************************************/


	public void windowClosing(WindowEvent e)
	{
		// Dispose the closing window.
		((Window)e.getSource()).dispose();
	}

	/**
	 * The remaining WindowListener callbacks are empty; only windowClosing acts, disposing the
	 * window that fired it.
	 */
	public void windowOpened(WindowEvent e) {}
	public void windowClosed(WindowEvent e) {}
	public void windowIconified(WindowEvent e) {}
	public void windowDeiconified(WindowEvent e) {}
	public void windowActivated(WindowEvent e) {}
	public void windowDeactivated(WindowEvent e) {}


	/**
	 * Assumes an HPrint session panel; it sets the enabled state of hostFont on the OS400 options
	 * panel and asciiCodePage899 on the print panel, enabling both for SBCS and disabling both for
	 * DBCS.
	 */
	private void setEnabledSBCSOnlyOptions(boolean bEnabled) {
		DataPanelHPrintSession tmpMisc = (DataPanelHPrintSession) dataPanel;

		DataChoice dc1 = (DataChoice) tmpMisc.getDataPanelOS400Options().getDataObject("hostFont");
		dc1.setEnabled(bEnabled);

		DataBoolean db2 = (DataBoolean) tmpMisc.getHPrintPanel().getDataPanelHPrint().getDataObject("asciiCodePage899");
		db2.setEnabled(bEnabled);

	}

	/*
	 *	Validator Methods.
	 */

	private boolean isValidValue(String oldKeyValue, String newKeyValue) {
		// Accepts any pair of key values.
		return true;		// no validation required
	}

	/**
	 * Always true, so this panel reports its values as valid whatever they hold.
	 */
	protected boolean areValuesValid() {
		return true;		// no validation required
	}
}
