package com.ibm.eNetwork.ECL;

import com.ibm.eNetwork.ECL.trace.ECLLogInterface;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HOD.msg.NCoDMsgLoader;
import com.ibm.eNetwork.beans.HOD.event.TransportEvent;
import com.ibm.eNetwork.beans.HOD.event.TransportListener;
import com.ibm.eNetwork.security.intf.HODSSLIntf;

import java.applet.Applet;
import java.net.URL;
import java.util.Enumeration;
import java.util.Properties;
import java.util.StringTokenizer;

/* A class that manages the status of the connection to the server on
   the back end for the presentation space.
*/
public class ECLConnection implements Runnable
{
  static final String copyright =
    "Licensed Materials - Property of IBM\n" +
    "5648-D70\n" +
    "(C)Copyright IBM Corp. 1996, 2002.  All Rights Reserved\n" +
    "US Government Users Restricted Rights - Use, duplication\n" +
    "or disclosure restricted by GSA ADP Schedule Contract with\n" +
    "IBM Corp.\n\n";

  private String name;
  private String label;
  private int type;
  private String host;
  private boolean ContentionResolution = false;
  private int port;
   
   /*negotiated contention resolution or not*/
  private boolean isNegCR;
  // true if the host does not follow the architectural guide to generate the bind ID
  private boolean isBIND7FArchitectureViolation;

  private String hostPrimary;
  private int portPrimary;
  private String hostBackup1;
  private int portBackup1;
  private String hostBackup2;
  private int portBackup2;
  private int backupIndex = 0;
  private int timeout;
  private int psSize;
  private int codePage;

  // CICS specific options
  private String cicsNetname;
  private String initialTrans;
  private String initialTransEnabled;
  private int cicsRetryInterval;
  private String cicsATIDisabled;
  private String cicsATIDisabledDebug;
  private int cicsEPITimeout;
  private int cicsInstallTimeout;
  private boolean slp; // if SLP is being used



  private URL codebase;
  protected Applet applet; 
  String NCODServer;

  protected Properties properties;  
  
  protected EventDispatcher dispatcher;

  // the session type (data stream) information..
  private DataStream aDS;

  // the transport object reference from here..
  private Transport aTransport;

  protected String className = this.getClass().getName();

  public static NCoDMsgLoader msgLoader;
  
  // added RAS feature object
  protected ECLLogInterface logRASObj       = null;
  protected static boolean trace = false;
   
  // Constants used to set the communications state
  public static final int CONNECTION_INIT                     = 0;
  public static final int CONNECTION_PND_INACTIVE             = 1;
  public static final int CONNECTION_INACTIVE                 = 2;
  public static final int CONNECTION_PND_ACTIVE               = 3;
  public static final int CONNECTION_ACTIVE                   = 4;
  public static final int CONNECTION_READY                    = 5;
  public static final int CONNECTION_DEVICE_NAME_READY        = 6;
  public static final int CONNECTION_WORKSTATION_ID_READY    = 7;
  public static final int CONNECTION_AUTOMATIC_INCREMENT_FAILED = 8;
  public static final int CONNECTION_LOCAL_CLIENT_NOT_FOUND  = 9;
  public static final int CONNECTION_DEVNAME_IN_USE              = 10;
  
  // added for Encryption status
  public static final int ENCRYPTION_NONE     =     0x0;  // No encryption
  public static final int ENCRYPTION_NOKEY    =     0x1;  // No key exchange
  public static final int ENCRYPTION_40BIT    =     0x2;  // Encrypt 40 bit key
  public static final int ENCRYPTION_56BIT    =     0x4;  // Encrypt 56 bit key
  public static final int ENCRYPTION_128BIT   =     0x8;  // Encrypt 128 bit key
  public static final int ENCRYPTION_168BIT   =     0x10; // Encrypt 168 bit key
  

  // The current connection state of the connection
  protected int connectState;
  
  // The number of times we have tried restarting this session
  private int retryCount;

  // Should we auto-reconnect to the host if communications drop
  protected boolean autoReconnect = false;

  // Keepalive setting taken from the session properties
  protected boolean keepAlive     = false;
  
  // Flag to inform us if a Device name is currently being used
  protected boolean deviceNameReady = false ;
  
  // Flag to inform us if a Workstation ID is currently being used
  protected boolean workstationIDReady = false ;
  
  // If we are auto-restart the connection, this points to the thread
  // that will perform the restart.
  private Thread restartThread = null;

  // Name to give to the restart thread so that we do not have problems
  // when stopping communications and knowing if the restart thread is
  // stopping communications.
  protected static final String RESTART_THREAD_NAME = "ECLConnection restart";

  // Communication listener component for the TELNET sessions in bean.
  
  public TransportListener tListener ;
  
  // Buffer size supported by the transport layer
  public int bmtuSizeReported = Integer.parseInt("2500");  

  protected final short maxSessLimit = 5;
  protected static short sessCounter = 0;
  protected boolean sessLimited = false;
  protected boolean sessDisposed = false;

  protected boolean htmlDDS = false;

  //The Kerberos ticket bytes.
  private byte [] kerberosTicket;

    //The Kerberos ticket length.
  private int kerberosTicketLength = 0;
  /**
	   * Constructor for the ECLConnection.
	   *
	   * @param 	properties Session properties
	   * @exception ECLErr
	   */
  protected ECLConnection(Properties properties) throws ECLErr
  {    
    
    // attach the transport object
    tListener = (TransportListener)properties.get("P_TRANSPORT");
    // The listener is taken out of the properties so that the properties hold only strings from
    // here on.
    properties.remove("P_TRANSPORT");

    connectState = ECLConnection.CONNECTION_INIT;  
    retryCount = 0;

    this.properties = properties;
    // Determine if we are attached to an applet or not
    Object applettmp = this.properties.get("SESSION_APPLET");

    if(applettmp != null)
    {
      // We have something for an applet parameter check to see
      // if it is an applet object
      if(applettmp instanceof Applet)
      {
        // We have an applet get the codebase from the applet
        applet = (Applet)applettmp;
        try
        {
          codebase = applet.getCodeBase();
        }
        catch(Exception e)
        {
      	  throw new ECLErr(className +":0", "ECL0010", "SESSION_APPLET", applet.toString());
        }
        // create the message loader object that can be used to
        // load messages for this host access class object.
        msgLoader = new NCoDMsgLoader(codebase, "hod");
      }
      else
      	throw new ECLErr(className +":1", "ECL0010", "SESSION_APPLET", applettmp.toString());
    }
    else
    {
      // This is not an applet, there is no codebase.
      msgLoader = new NCoDMsgLoader("hod");
      codebase = null;
      applet = null;
    }

    // The counter is static and goes up for every construction, including ones that throw below.
    // It never goes down in this class, so the limit of 5 counts all sessions ever created.
    sessCounter++;
    
    setSessLimited();
    // Sessions are limited only when setSessLimited decided so. The sixth construction then
    // throws.
    if(sessLimited == true && sessCounter > maxSessLimit)
      throw new ECLErr(className, "ECL0107", msgLoader.get("KEY_MAX_SESSIONS_REACHED"));

	     NCODServer = properties.getProperty("SESSION_SERVICE_MGR_HOST"  ); 
		 if (NCODServer != null)
			NCODServer = NCODServer.equals("") ? null : NCODServer;

    // perform RAS initialization
    init_RAS();

    // Make sure the data stream package is loaded
    if (!PkgCapability.hasSupport(12))
      throw new ECLErr(className, "ECL0014");
    
    // init_RAS must run first, because logRASObj is null until then.
    if (trace)
    	 logRASObj.traceEntry(className, "ECLConnection", this.properties.toString());

    // here, get the session related properities from the properities object

    // 1. get the session name, default to 'A' if no specification
    String tmp_str = properties.getProperty("SESSION_NAME");
    if (tmp_str != null && !tmp_str.equals("")) // non-null
      this.name = tmp_str;
    else
      this.name = "A"; // default is A

    // 2. get the session label, default to session name if no specification
    tmp_str = properties.getProperty("SESSION_LABEL");
    if (tmp_str != null && !tmp_str.equals(""))
      this.label = tmp_str;
    else
      this.label = this.name; // default is session name

    // 3. get the session type, default is 1 if no specification
    tmp_str = properties.getProperty("SESSION_TYPE");
    if (tmp_str != null && !tmp_str.equals(""))
    {
      try
      {
        this.type = Integer.parseInt(tmp_str);
        // no validation here 
      }
      catch (NumberFormatException n)
      {
        throw new ECLErr(className+":4", "ECL0010", "SESSION_TYPE", tmp_str);
      }
    }
    else
    {
      this.type = 1;  // the default
    }
    
  
    // 4. get the session host, 
    this.host = properties.getProperty("SESSION_HOST");
    // 5. get the session host port, default depends on the session type
    if (type == 4)
    {
      tmp_str = properties.getProperty("SESSION_HOST_PORT",
        String.valueOf("2006"));
    }
    else
    {
      tmp_str = properties.getProperty("SESSION_HOST_PORT",
        String.valueOf("23"));
    }
    try
    {
      this.port = Integer.parseInt(tmp_str);
    }
    catch (NumberFormatException n)
    {
      throw new ECLErr(className+":7", "ECL0010", "SESSION_HOST_PORT", tmp_str);
    }
    // Set the host and port from the properties
    // to the primary host and port
    hostPrimary = host;
    portPrimary = port;
    hostBackup1 = properties.getProperty("hostBackup1");
    hostBackup2 = properties.getProperty("hostBackup2");

    if (type == 4)
    {
       tmp_str = properties.getProperty("portBackup1",
         String.valueOf("2006"));
    }
    else
    {
       tmp_str = properties.getProperty("portBackup1",
         String.valueOf("23"));
    }
    try
    {
      this.portBackup1 = Integer.parseInt(tmp_str);
    }
    catch (NumberFormatException n)
    {
       throw new ECLErr(className + ":7", "ECL0010", "portBackup1", tmp_str);
    }

    if (type == 4)
    {
       tmp_str = properties.getProperty("portBackup2",
         String.valueOf("2006"));
    }
    else
    {
      tmp_str = properties.getProperty("portBackup2",
         String.valueOf("23"));
    }
    try
    {
       this.portBackup2 = Integer.parseInt(tmp_str);
    }
    catch (NumberFormatException n)
    {
       throw new ECLErr(className + ":7", "ECL0010", "portBackup2", tmp_str);
    }



    // 6. get the PS size, 2 if no specification
    try
    {
      // Printer sessions (type 5) map a buffer size string to a model. For example, 3564 gives 5,
      // 3440 gives 4, 2560 gives 3, and anything else, including 1920, gives 2.
      if(type == 5)
      {
        tmp_str = properties.getProperty("printBufferSize", "1920");
        if(tmp_str.equals("3564"))
          psSize = 5;
        else if(tmp_str.equals("3440"))
          psSize = 4;
        else if(tmp_str.equals("2560"))
          psSize = 3;
        else
          psSize = 2;
      }
      else
      {
        tmp_str = properties.getProperty("SESSION_PS_SIZE", "2");
        psSize = Integer.parseInt(tmp_str);
      }
    }
    catch (NumberFormatException n)
    {
      throw new ECLErr(className+":8", "ECL0010", "SESSION_PS_SIZE", tmp_str);
    }

    // Type 3 defaults to code page 1100. Other types default to 037, and a Katakana key forces 290
    // whatever SESSION_CODE_PAGE says.
    if(this.type == 3)
    {
      try
      {
        tmp_str = properties.getProperty("SESSION_CODE_PAGE", "1100");
        codePage = Integer.parseInt(tmp_str);
      }
      catch(NumberFormatException n)
      {
        throw new ECLErr(className + ":9", "ECL0010", "SESSION_CODE_PAGE", tmp_str);
      }
    }
    else
    {
      try
      {
        tmp_str = properties.getProperty("codePageKey", "");
        if(tmp_str.equals("KEY_JAPAN_KATAKANA"))
          tmp_str = "290";
        else
          tmp_str = properties.getProperty("SESSION_CODE_PAGE", "037");
        
        codePage = Integer.parseInt(tmp_str);
      }
      catch (NumberFormatException n)
      {
        throw new ECLErr(className + ":10", "ECL0010", "SESSION_CODE_PAGE", tmp_str);
      }
    }
    //Store the keep alive setting as a boolean to reduce run time
    tmp_str = properties.getProperty("SESSION_KEEPALIVE"     ,ECLSession.SESSION_KEEPALIVE_DEFAULT     );
    keepAlive = tmp_str.equals(ECLSession.SESSION_ON);
    
    tmp_str = properties.getProperty("SESSION_AUTORECONNECT", 
    ECLSession.SESSION_AUTORECONNECT_DEFAULT);
    autoReconnect = tmp_str.equals(ECLSession.SESSION_ON);

    String tmpslp = properties.getProperty("SESSION_SLP_ENABLED", 
    ECLSession.SESSION_SLP_ENABLED_DEFAULT);
    slp = ECLSession.SESSION_ON.equals(tmpslp);

    // 7. get TCPIP_SOCKET_TIMEOUT
    tmp_str = properties.getProperty("SESSION_TCPIP_SOCKET_TIMEOUT", String.valueOf("0"));
    try
    {
      this.timeout = Integer.parseInt(tmp_str);
    }
    catch (NumberFormatException n)
    {
      throw new ECLErr(className+":11:", "ECL0010", "SESSION_TCPIP_SOCKET_TIMEOUT",  tmp_str);
    }

    // get CICS related information
    if (type == 4)
    {
      cicsNetname = properties.getProperty("SESSION_CICS_NETNAME",
        String.valueOf(""));
      initialTrans = properties.getProperty("SESSION_CICS_INITIAL_TRANS",
        String.valueOf("CECI"));
      initialTransEnabled = properties.getProperty("SESSION_CICS_INITIAL_TRANS_ENABLED",
        String.valueOf("true"));
      cicsATIDisabled = properties.getProperty("SESSION_CICS_ATI_DISABLED",
        String.valueOf("false"));
      cicsATIDisabledDebug = properties.getProperty("SESSION_CICS_ATI_DISABLED_DEBUG",
        String.valueOf("false"));
		// A missing retry interval leaves -1, which means no delayed CICS retry. The value is
		// given in seconds and stored in ms: 5 becomes 5000. A bad number is swallowed, but the -1
		// set first remains.
		String cicsRT = properties.getProperty("SESSION_CICS_RETRY_INTERVAL");
		try {
			cicsRetryInterval = -1; //set default so we don't retry
			if (cicsRT != null)
			{
				cicsRetryInterval = Integer.valueOf(cicsRT).intValue();
				cicsRetryInterval = cicsRetryInterval * 1000;
			}
				
		} catch (Exception ex) {}
		String installTimeout = properties.getProperty("SESSION_CICS_INSTALL_TIMEOUT");		
		// Install and EPI timeouts default to 30. Non-positive or unparsable values keep 30.
		try {
			cicsInstallTimeout = 30; 
			if (installTimeout != null)
			{
				int t = Integer.valueOf(installTimeout).intValue();
				if (t > 0) {
					cicsInstallTimeout = t;
				}
			}
		} catch (Exception ex) {}

		String epiTimeout = properties.getProperty("SESSION_CICS_EPI_TIMEOUT");		
		try {
			cicsEPITimeout = 30; 
			if (epiTimeout != null)
			{
				int t = Integer.valueOf(epiTimeout).intValue();
				if (t > 0) {
					cicsEPITimeout = t;
				}
			}
		} catch (Exception ex) {}

    }

    if (type == 2)
    {
      String hddds = properties.getProperty( "HTMLDDS" );
      if( hddds == null )
        htmlDDS = false;
      else
        htmlDDS = new Boolean(hddds).booleanValue();
	}
	else
		htmlDDS = false;

    // RAS 
    if(trace)
    	logRASObj.traceExit(className, "ECLConnection", this.toString());
    
    // isNegCR defaults to on only if "true" matches SESSION_ON ignoring case.
    tmp_str = properties.getProperty("SESSION_NEGOTIATE_CRESOLUTION", "true");
    isNegCR = tmp_str.equalsIgnoreCase(ECLSession.SESSION_ON);

	// set if the host violates the BIND ID 3270 architectural guide
	tmp_str = properties.getProperty("SESSION_BIND7F_ARCHITECTURE_VIOLATION", "false");
	isBIND7FArchitectureViolation = tmp_str.equalsIgnoreCase(ECLSession.SESSION_ON);

    // Must run last: it may write connectionTimeout into the properties from the environment,
    // overriding the session value.
    initNoDataTimeout();
  }

  /**
   * Looks up the helper by reflection so the class still loads where the helper is missing. If the
   * class or method is missing, sessions are limited. Toolkit id 0x0D1 means unlimited. Any other
   * reflection failure means unlimited.
   */
  private void setSessLimited() 
  {
    // do not give reflection exception on runtime where it does not exist
    try
    {
      Class conf = Class.forName("com.ibm.eNetwork.ECL.ECLConnectorHelper");	

      Object objSessionLimiter = conf.getConstructor(null).newInstance(null);	  
	  
      Short tkid  = (Short)conf.getMethod("getTkID", null).invoke(objSessionLimiter, null);
      // this toolkit id is not session limited
      if(tkid.shortValue() == 0x0D1)
        sessLimited = false;
      else
        sessLimited = true;
    }
    catch(ClassNotFoundException ce)
    {
      // class does not exist.
      sessLimited = true;
    }
    catch(NoSuchMethodException ne)
    {
      // method does not exist.
      sessLimited = true;
    }
    catch(Exception e)
    {
      //something wrong with reflection.  Assume runtime.
      sessLimited = false;
      e.printStackTrace();
    }
  }


  // Converts ON/OFF property values to 1/0.
  private void convertData(Properties p)
  {
    Enumeration e = p.propertyNames();
    while(e.hasMoreElements()) {
      String name = (String)e.nextElement();
      String value = p.getProperty(name);
      // if there is a ON/OFF, convert it
      if (value.equals(ECLSession.SESSION_ON) ||
          value.equals(ECLSession.SESSION_OFF) ) {
        if (value.equals(ECLSession.SESSION_ON))
          value = "1";
        else
          value = "0";
        p.put(name, value); 
      }
    }

  }
  // This is a public method that is used to pass down the device name
  // to ECLConnection
  public void SetDeviceName(String devname) {
    properties.put("deviceName", devname);
  }

  // This is a public method used to change the host
  public void SetHost(String host) {
    this.host = host;
  }

  public void setContentionResolution(boolean flag)
  {
     ContentionResolution = flag;
  }
  
  // Get the contention winner flag
  public boolean getContentionResolution()
  {
     return ContentionResolution;
  }

  public boolean isNegotiateCResolution()
  {
	  return isNegCR;
  }
  public void setNegotiatedCResolution(boolean flag)
  {
	  isNegCR = flag;
  }

  public boolean isBIND7FArchitectureViolation()
  {
	  return isBIND7FArchitectureViolation;
  }
  public void setBIND7FArchitectureViolation(boolean flag)
  {
	  isBIND7FArchitectureViolation = flag;
  }

  // This is a public method that is used to change the ports
  public void SetPort(int port) {
    this.port = port;
  }
  
  private void init_RAS() throws ECLErr
  {
    // create RAS object
    if(this.properties.containsKey("SESSION_TRACE"))
    {
      String traceLine = this.properties.getProperty("SESSION_TRACE");
      if(traceLine != null)
      {
        StringTokenizer tok = new StringTokenizer(traceLine, " ");
        if(tok.countTokens() > 0)
        {
          String traceType;
          int traceLevel;
          while(tok.hasMoreTokens())
          {
            traceType = tok.nextToken();
            traceLevel = 1;
            // Tokens look like "type" or "type=level", for example "DS=3"; the level defaults to
            // 1. A non-numeric level throws NumberFormatException out of the constructor.
            if(traceType.indexOf('=') > 0)
            {
              StringTokenizer subtok = new StringTokenizer(traceType, "=");
              traceType = subtok.nextToken();
              traceLevel =(Integer.parseInt(subtok.nextToken())); 
            }
            // An unknown trace type fails construction instead of being ignored.
            if(ECLTrace.SetTraceLevel(traceType, traceLevel) == false)
              throw new ECLErr(className + ":11", "ECL0010", "SESSION_TRACE", traceType);
          }
          logRASObj = ECLTrace.CreateLog("Host Access Class Library", 
                                         ECLSession.SESSION_TRACE_SESSION, 
                                         String.valueOf(this.properties.getProperty("SESSION_NAME")));
          return;
        }
      }
    }
    // By default turn on error trace
	logRASObj = ECLTrace.CreateLog("Host Access Class Library", 
				ECLSession.SESSION_TRACE_SESSION, 
	                 	String.valueOf(this.properties.getProperty("SESSION_NAME")));
  }    
  
    // return the session type 
  public int GetConnType() {
    return type;
  }  

  // This is a public method that is used to change the session type
  public void SetConnType(int type) {
    this.type = type;
  }

  public int GetEncryptionLevel()
  {
		int encrypLevel = ENCRYPTION_NONE;
		if (aTransport != null) {
			HODSSLIntf intf = aTransport.getHODSSLIntf();
			if (intf != null) {
				String cs = intf.getCipherSuite();
				if (cs != null) {
					// The first match wins, so the order matters: a suite with both _128_ and
					// _DES_ reports 128. _DES40_ is unreachable once _DES_ has been tested.
					// indexOf > 0 never matches at position 0.
					if (cs.indexOf("_128_") > 0) //128
						encrypLevel = ENCRYPTION_128BIT;
					else if (cs.indexOf("_3DES_") > 0) //3DES
						encrypLevel = ENCRYPTION_168BIT;
					else if (cs.indexOf("_40_") > 0) //40
						encrypLevel = ENCRYPTION_40BIT;
					else if (cs.indexOf("_DES_") > 0) //DES
						encrypLevel = ENCRYPTION_56BIT;
					else if (cs.indexOf("_DES40_") > 0)
						encrypLevel = ENCRYPTION_40BIT;
					else if (cs.indexOf("_NULL_") > 0 || cs == null)
						encrypLevel = ENCRYPTION_NONE;
					else if (cs.indexOf("SSL_") >= 0) //SSL but key not set
						encrypLevel = ENCRYPTION_NOKEY;
				}
			}
		}
		return encrypLevel;
  }

  public String GetName() { return this.name; }
  
  // get the optional label...
  public String GetLabel() { return this.label; }
  
  // construct a connectid for hostid...
  public String GetHostid() {
    // Null name or label are replaced with "" for good, so the id is never "null:...". Example:
    // name A, label A gives "A:A".
    if (this.name == null) 
      this.name = "";
    if (this.label == null)
      this.label = "";

    return new String(name + ":" + label);
  }
  
  //This is a get method to return the codepage
  public int GetCodePage() 
  {
    return codePage;
  } 

  // This is a get method that returns the host
  public String GetHost() {
    return host;
  }

  // This is a get method that returns the port
  public int GetPort() {
    return port;
  }
  
  // This method is used to get the back up array index
  public int getBackupIndex() {
    return backupIndex;
  }

  // This method is used to set the back up array index
  public void setBackupIndex(int index) 
  {
    backupIndex = index;
  }

  // This method is use to return a host back up 1 or 2
  // 0 is the main host, 1 is hostBackup1 etc.
  public String getHost(int index) {
    if (index == 0)
      return hostPrimary;
    else if (index == 1)
      return hostBackup1;
    else if (index == 2)
      return hostBackup2;

    return "";
  }
  
  // This method is use to return a port back up 1 or 2
  // 0 is the main host, 1 is portBackup1 etc.
  public int getPort(int index) {
    if (index == 0)
      return portPrimary;
    else if (index == 1)
      return portBackup1;
    else if (index == 2)
      return portBackup2;

    return 0;
  }
  
  // This method is used to return LUNames for the three different hosts...
  public String getLUName(int index) 
  {
    if (index == 0)
      return properties.getProperty("SESSION_LU_NAME", "");
    if (index == 1)
      return properties.getProperty("LUNameBackup1", "");
    if (index == 2)
      return properties.getProperty("LUNameBackup2", "");

    return "";
  }

  // Method used by Transport to decrement/increment depends
  // on a flag to ignore the next connection timeout
  public void incrIgnoreTimeout()
  {
    if (this.aTransport != null)
      aTransport.incrIgnoreTimeout();
  }
  
  public void decrIgnoreTimeout()
  {
    if (this.aTransport != null)
      aTransport.decrIgnoreTimeout();
  }

  // Allow timed out to be checked externally
  public boolean isTimedOut() 
  {
    if (this.aTransport != null)
      return aTransport.wasTimedOut;
    else
      return false;
  }

  // This method returns the timeout for the socket
  public int GetTimeout() {
    return timeout;
  }
  
  // This method returns the cics netname
  public String GetNetName() {
    return cicsNetname;
  }

  // This method returns the initial transaction
  public String GetInitialTransaction() {
    return initialTrans;
  }

  // Check is initial CICS option is enabled
  public boolean IsInitialTransEnabled()
  {
    // Any value other than "false", ignoring case, counts as enabled. Only CICS sessions set this
    // field; on other types it is null.
    if (initialTransEnabled.equalsIgnoreCase("false"))
      return false;
    else
      return true;
  }

  // Check is CICS connection is ATI disabled
  public boolean IsCicsATIDisabled()
  {
    if (cicsATIDisabled.equalsIgnoreCase("true"))
      return true;
    else
      return false;
  }

  // Check is CICS connection is ATI disabled for CICS debug purposes
  public boolean IsCicsATIDisabledDebug()
  {
    if (cicsATIDisabledDebug.equalsIgnoreCase("true"))
      return true;
    else
      return false;
  }


  public int GetCicsInstallTimeout() {
  	return cicsInstallTimeout;
  }
  
  public int GetCicsEPITimeout() {
  	return cicsEPITimeout;
  }


  // This method returns true if the communications have been started.
  public boolean IsCommStarted() {
    return (connectState == ECLConnection.CONNECTION_ACTIVE) ||
           (connectState == ECLConnection.CONNECTION_READY);
  }

  // This method returns true if the communications have been started
  // and are ready.
  public boolean IsCommReady() {
    return (connectState == ECLConnection.CONNECTION_READY);
  }

  // This method is used to return the connection state
  public int GetCommStatus()
  {
    return connectState;
  }
  
  // This method is used to inform listeners of a CommError
  public synchronized void SetCommError(ECLErr error)
  {
    dispatcher.dispatchEvent(new ECLErrorEvent(this, error));
  }
  
  // This method is used by Transport and others to set the
  // connection status.
  public synchronized void SetCommStatus(int status, boolean close) {
    if(trace)
       logRASObj.traceEntry(className, "SetCommStatus", String.valueOf(status), String.valueOf(close));    

    int laststate = connectState;
    // Based on the state we were in set the new status.
    switch(status) 
	{
      case ECLConnection.CONNECTION_INIT:
      case ECLConnection.CONNECTION_PND_INACTIVE:
      case ECLConnection.CONNECTION_PND_ACTIVE:
      case ECLConnection.CONNECTION_AUTOMATIC_INCREMENT_FAILED:
      case ECLConnection.CONNECTION_LOCAL_CLIENT_NOT_FOUND:
      case ECLConnection.CONNECTION_DEVNAME_IN_USE:
        connectState = status;
      break;
      
      case ECLConnection.CONNECTION_INACTIVE: 
        connectState = status; 
        deviceNameReady = false; // Not active so device name not ready
        workstationIDReady = false;
      break;      
      
      case ECLConnection.CONNECTION_ACTIVE: // Transition to active
        connectState = status; // State is now active
      break;
      
      case ECLConnection.CONNECTION_READY:
        connectState = status;
        retryCount = 0;
	    if( slp == true )
        {
		  //reset the flag so that in the next session it will not be false from last use
		  aTransport.setTryNextSLPHost(false);
        }
        // Wakes any thread waiting on synchBlockingStart for the session to become ready. notify
        // wakes a single waiter only.
        synchronized(synchBlockingStart)
        {
          synchBlockingStart.notify();
        }
      break;
      
      case ECLConnection.CONNECTION_DEVICE_NAME_READY:
        deviceNameReady = true; // Looks like we have a device name
        // dispatch an ECLCommEvent
        dispatcher.dispatchEvent(new ECLCommEvent(this, true));

		if( slp == true )
        {
		  //reset the flag so that in the next session it will not be false from last use
		  aTransport.setTryNextSLPHost(false);
        }
      break;

      case ECLConnection.CONNECTION_WORKSTATION_ID_READY:
        workstationIDReady = true;
        dispatcher.dispatchEvent(new ECLCommEvent(this, true));
		if( slp == true )
        {
		  //reset the flag so that in the next session it will not be false from last use
		  aTransport.setTryNextSLPHost(false);
        }
      break;
      
    }

    // Alternate Start communication before reconnect schedule

    if (slp == true)  
    {
      // If we haven't aborted the connection and the connect status
      // has transition to inactive then try the next host or schedule a restart.
      if ((laststate != ECLConnection.CONNECTION_PND_INACTIVE) && close &&
          connectState == ECLConnection.CONNECTION_INACTIVE)
      {
        // check if we have another SLP host handy
        if(aTransport.tryNextSLPHost() == true)
        {
          StartCommunication();  // start alone, do not go through arbitration timer
        }
        else if(autoReconnect == true &&
                (restartThread == null || Thread.currentThread() == restartThread) )
        {
          restartThread = new Thread(this, ECLConnection.RESTART_THREAD_NAME);
          restartThread.start();
        }
      }
    }
    else if((laststate != ECLConnection.CONNECTION_PND_INACTIVE) &&
       autoReconnect == true && close && connectState == ECLConnection.CONNECTION_INACTIVE)
    {
      // On the first failure retry immediately, otherwise schedule
      // the restart thread.
      if(((retryCount == 0 && (type != 4 || cicsRetryInterval == -1)) 
	      || (restartThread != null)) && (Thread.currentThread() != restartThread))
      {
        // If a restart thread already exists this branch does nothing, so a second drop cannot
        // start a parallel connect.
        if (restartThread == null) {
           retryCount++;
           StartCommunication();
        }
      }
      else
      {
        restartThread = new Thread(this, ECLConnection.RESTART_THREAD_NAME);
        restartThread.start();
      }
    }

    // Check if we have changed states and if so send out
    // a status changed event.
    if ( connectState != laststate )
      dispatcher.dispatchEvent(new ECLCommEvent(this, (connectState == ECLConnection.CONNECTION_ACTIVE) ||
                                                      (connectState == ECLConnection.CONNECTION_READY)));

    if(trace)
    	logRASObj.traceExit(className, "SetCommStarted", "");    
  }

  /**
   * Restarts the communications if a failed connection attempt is made.
   */
  public void run() {
    // Wait for the retry interval value. 
    try 
	{      
      int timeout = 20000;
	  if( type == 4 && cicsRetryInterval != -1 )
	  	timeout = cicsRetryInterval;
      Thread.sleep(timeout, 0);
    }
    catch (InterruptedException e) {}

    // Check to see if the restart thread was set to null in which case
    // just return (this could have happened in the time between the 
    // last autoReconnect and retry.
    if (restartThread == null) 
      return;

    retryCount++;
    if((connectState != ECLConnection.CONNECTION_PND_INACTIVE))
        StartCommunication();
    // Clears the field only if it still points to this thread, so a newer restart thread started
    // by StartCommunication's failure path is not lost.
    if(Thread.currentThread() == restartThread)
      restartThread = null;
  }

  public boolean IsDeviceNameReady(){
    return deviceNameReady;
  }

  public String GetDeviceName(){
    return properties.getProperty("deviceName" );
  }

  // get Work Station ID
  public boolean IsWorkstationIDReady(){
    return workstationIDReady;
  }

  public String GetWorkstationID(){
    return properties.getProperty("SESSION_WORKSTATION_ID" );
  }
  
  public void SetWorkstationID(String wsid){
    properties.put("SESSION_WORKSTATION_ID", wsid);
  }
  
  protected void sessionReset()
  {  
  }


  /**
   * Start communications on this connection. If a transport listener is
   * set, the start is handed to it; otherwise a connection is only opened
   * from the init or inactive states.
   */
  public synchronized void StartCommunication() {
	  
      if(trace)
    	  logRASObj.traceEntry(className, "StartCommunication", "");
      
      
      // When a transport listener is present, the start is handed off entirely and this object's
      // state is not touched.
      if ( tListener != null )
      {   
         tListener.transportHandler( new TransportEvent(this, "start",
                                                        null, 0) );    
      }  
      // Only start a connection if we are currently in the init or
      // inactive states.
      else if (connectState == ECLConnection.CONNECTION_INIT || 
              (connectState == ECLConnection.CONNECTION_INACTIVE)) {
    	  
    	 // Per-host state is reset only on the first attempt after going inactive. On later
    	 // retries (retryCount > 1) the reset is skipped.
    	 if(connectState == ECLConnection.CONNECTION_INACTIVE && retryCount<=1) {
    	   this.set32705250DataCome(false);
    	   sessionReset();
    	 }
    	  
        // PND_ACTIVE is set before open(), so a failure reported back from the transport comes
        // from PND_ACTIVE and so counts for reconnect.
        connectState = ECLConnection.CONNECTION_PND_ACTIVE;
        // this call should be asynchronous
        aTransport.open();
        
	ActiveSessionManager.addActiveSession( GetHostid(), aTransport.getECLPS().GetParent() );
		inASM = true;
      }
	  if(trace)
    	  logRASObj.traceExit(className, "StartCommunication", "");
  }
  
  /**
   * setForceDisconnect comes first so the transport treats the close as deliberate. The session
   * then leaves the active session manager.
   */
  public void StopCommunication() {     
		aTransport.setForceDisconnect(true);
		syncStopCommunication();
		ActiveSessionManager.removeActiveSession( GetHostid() );
		inASM = false;
  }
  
  protected void removeFromASM()
  {    
     ActiveSessionManager.removeActiveSession( GetHostid() );
     inASM = false;
  }
         
  public synchronized void syncStopCommunication() {
      if(trace)
    	  logRASObj.traceEntry(className, "StopCommunication", "");
      int oldState = connectState;  

      // if currently we are in an auto-reconnecting stage, kill the restart
      // thread if not null
      if (restartThread != null) {
        restartThread.stop();
        restartThread = null;   // free the restart thread
      }
      
      if ( tListener != null )
      {   
         tListener.transportHandler( new TransportEvent(this, "stop",
                                                        null, 0) );    
      } 
      // Make sure we were in a valid state before stop
      // a connection.
      else if (oldState == ECLConnection.CONNECTION_ACTIVE ||
               oldState == ECLConnection.CONNECTION_PND_ACTIVE || 
               oldState == ECLConnection.CONNECTION_READY) 
      {
        // PND_INACTIVE tells SetCommStatus that the coming INACTIVE was requested. No
        // auto-reconnect is scheduled from it.
        connectState = ECLConnection.CONNECTION_PND_INACTIVE;
        retryCount = 0;    // started by user, reset the retry count
       // DisconnectComm: That should drop comm connection
        aTransport.close();
      }
	  if( slp == true )
      {
		  //reset the flag so that in the next session it will not be false from last use
		  aTransport.setTryNextSLPHost(false);
      }
      if(trace)
    	  logRASObj.traceExit(className, "StopCommunication", "");
  }
 
  /**
   * Register a new ECL Communication listener with this Connection object.
   * @param comm  Name of the ECL Communication class  that wants
   *              to be notified on Communication status changes.
   */
  public void RegisterCommEvent(ECLCommNotify comm, boolean notify) {
      if(trace)
      {
    	  logRASObj.traceEntry(className, "RegisterCommEvent", String.valueOf(comm) + ", " + String.valueOf(notify));    
      }
      
      if(comm != null)
        dispatcher.addListener(comm);	

      if(notify)
        dispatcher.dispatchEvent(new ECLCommEvent(this, (connectState == ECLConnection.CONNECTION_ACTIVE) ||
                                                  (connectState == ECLConnection.CONNECTION_READY)));

      if(trace)
        logRASObj.traceExit(className, "RegisterCommEvent", ""); 
  }

  /**
   * Remove a new ECL Communication listener from this Connection object.
   * @param comm  Name of the ECL Communication class to be removed.
   */
  public void UnregisterCommEvent(ECLCommNotify comm) {
      if(trace)
    	  logRASObj.traceEntry(className, "UnregisterCommEvent", String.valueOf(comm));

      if(comm != null)
        dispatcher.removeListener(comm);

      if(trace)
        logRASObj.traceExit(className, "UnregisterCommEvent", ""); 
  }


  /**
   * Set the data stream for this connection type
   *
   * @param aDS data stream for this connection type
   */

  public void setDS(DataStream aDS) {
    if(trace)
      logRASObj.traceEntry(className, "setDS", aDS.toString());
    this.aDS = aDS; 
    if(trace)
      logRASObj.traceExit(className, "setDS", "");
  }

  /**
   * set the transport object associated with this connection
   * @param trnsport Transport
   */
  public void setTransport(Transport trnsport) {
    if(trace)
      logRASObj.traceEntry(className, "setTransport", trnsport.toString()); 
    this.aTransport = trnsport;
    if(trace)
      logRASObj.traceExit(className, "setTransport", "");
  }

  public Transport getTransport() 
  {
    return aTransport;
  }

  public Properties getProperties() {
      if(trace) {    	  
         logRASObj.traceEntry(className, "getProperties", "");
         logRASObj.traceExit(className, "getProperties", properties.toString());
      }
      
      return properties;
  }

  protected int getModel() {

     if(trace) {
    	logRASObj.traceEntry(className, "getModel", "");
        logRASObj.traceExit(className, "getModel", String.valueOf(psSize));
     }
     
     return psSize;
  }

  public int getSLPMaxWait( )
  {
    int slpWaitTime ;

    String tmp_str = properties.getProperty("SESSION_SLP_MAX_WAIT_TIME", "200");

    try
    {
       slpWaitTime = Integer.parseInt(tmp_str);
    }
    catch (NumberFormatException n)
    {
       slpWaitTime = Integer.parseInt("200");
    }

    return ( slpWaitTime ) ;
  }

  public String getScope( )
  {
    String scopeStr = properties.getProperty("SESSION_SLP_SCOPE", "");
    return ( scopeStr ) ;
  }

  public String getAS400Name( )
  {
    String name = properties.getProperty("SESSION_SLP_AS400_NAME", "");
    return ( name ) ;
  }

  public boolean getThisScopeOnly( )
  {
    String val = properties.getProperty( "SESSION_SLP_THIS_SCOPE_ONLY" );
    boolean thisScopeOnly = ECLSession.SESSION_ON.equals( val );
    return( thisScopeOnly ) ;
  }

  public String GetCICSServer()
  {
     if(trace) {
     	 logRASObj.traceEntry(className, "GetCICSServer", "");
         logRASObj.traceExit(className, "GetCICSServer",
             properties.getProperty("SESSION_CICS_SERVER_NAME", ""));
     }
     return properties.getProperty("SESSION_CICS_SERVER_NAME", "");
  }

  public int GetCICSGWCodePage()
  {
     if(trace) 
     	 logRASObj.traceEntry(className, "GetCICSGWCodePage", "");
     String cp = properties.getProperty("SESSION_CICS_GW_CODE_PAGE",
                          "000");

     if(trace) 
       logRASObj.traceExit(className, "GetCICSGWCodePage", cp);
     // Throws NumberFormatException on a non-numeric gateway code page. The "000" default parses
     // to 0.
     return Integer.parseInt(cp);
  }


  public final boolean getTNEnhanced()
  {
    String tn = properties.getProperty("SESSION_TN_ENHANCED", 
    ECLSession.SESSION_TN_ENHANCED_DEFAULT);
    return tn.equals(ECLSession.SESSION_ON);
  }

  public final String getLUName()
  {
     return getLUName(backupIndex);
  }

  protected static int traceLevel;
  /**
  * Turns trace on or off based on what flag is passed inside.
  */
  public static void setTraceLevel(int tl)
  {
    traceLevel = tl;
    // One switch for all connections: levels 1 and up turn tracing on everywhere.
    trace = (traceLevel >= 1);
  }

  public static int getTraceLevel()
  {
    return traceLevel;
  }

  public boolean getSSL( )
  {
      boolean ssl;
      String sslStr = properties.getProperty("SESSION_SSL",
             ECLSession.SESSION_SSL_DEFAULT);
      ssl = ECLSession.SESSION_ON.equals( sslStr ) ;

	  // SSL is reported as off when SSH is the protocol, even if SESSION_SSL is on.
	  if( ssl )
	  {
		String pstype = properties.getProperty("SESSION_SECURITY_PROTOCOL");
		if( "SESSION_PROTOCOL_SSH".equals(pstype) )
			ssl = false;
	  }

      if(trace) {
         logRASObj.traceEntry(className, "getSSL", "");
         logRASObj.traceExit(className, "getSSL", String.valueOf(ssl));
      }

      return ssl;
  }

  public String getSecurityProtocol( )
  {
      String protocol = properties.getProperty("SESSION_SECURITY_PROTOCOL", 
                                      "SESSION_PROTOCOL_TLS");

      if(trace) {
         logRASObj.traceEntry(className, "getSecurityProtocol", "");
         logRASObj.traceExit(className, "getSecurityProtocol", protocol);
      }

      return protocol ;
  }

  public void setSecurityProtocol(String protocol)
  {
      properties.put("SESSION_SECURITY_PROTOCOL", protocol);
      if(trace) {
         logRASObj.traceEntry(className, "setSecurityProtocol", "");
         logRASObj.traceExit(className, "setSecurityProtocol", protocol.toString());
      }
  }


  public boolean getNegotiateTLS( )
   {
       boolean tls;
       String tlsStr = properties.getProperty("SESSION_SSL_TELNET_NEGOTIATED",
                ECLSession.SESSION_SSL_TELNET_NEGOTIATED_DEFAULT);
       tls = ECLSession.SESSION_ON.equals( tlsStr ) ;
	
       if(trace) {
          logRASObj.traceEntry(className, "getNegotiateTLS", "");
          logRASObj.traceExit(className, "getNegotiateTLS", String.valueOf(tls));
       }

       return tls;
  }

  // Get only the Server Authentication Flag represented by <server-authentication> 
  public boolean getServerAuth( )
  {
       boolean serverAuth;
       String serverAuthStr = properties.getProperty("SESSION_SSL_SERVER_AUTHENTICATION",
               ECLSession.SESSION_SSL_SERVER_AUTHENTICATION_DEFAULT);
       serverAuth = ECLSession.SESSION_ON.equals( serverAuthStr ) ;

       if(trace) {
            logRASObj.traceEntry(className, "getServerAuth", "");
            logRASObj.traceExit(className, "getServerAuth", String.valueOf(serverAuth));
       }
	
       return serverAuth;
  }

  // Get only the Browser Keyring Added Flag represented by <browser-keyring-added>
  public boolean getBrowserKeyringAdded( )
  {
       boolean browserKA;
       String browserKAStr = properties.getProperty("SESSION_SSL_BROWSER_KEYRING_ADDED",
               ECLSession.SESSION_SSL_BROWSER_KEYRING_ADDED_DEFAULT);
       browserKA = ECLSession.SESSION_ON.equals( browserKAStr ) ;

       if(trace) {
           logRASObj.traceEntry(className, "getBrowserKeyringAdded", "");
           logRASObj.traceExit(className, "getBrowserKeyringAdded", String.valueOf(browserKA));
       }

       return browserKA;
  }

  // Get only the Provided Certificate Flag represented by <certificate-provided>
  public boolean getCertificateProvided( )
  {
       boolean prvCert;
	   
	   
       String prvCertStr = properties.getProperty("SESSION_SSL_CERTIFICATE_PROVIDED",
               ECLSession.SESSION_SSL_CERTIFICATE_PROVIDED_DEFAULT);
       prvCert = ECLSession.SESSION_ON.equals( prvCertStr ) ;

       if(trace) {
           logRASObj.traceEntry(className, "getCertificateProvided", "");
           logRASObj.traceExit(className, "getCertificateProvided", String.valueOf(prvCert));
       }

       return prvCert;
  }

  // Set only the Provided Certificate Flag represented by <certificate-provided>
  public void setCertificateProvided(boolean prvCert)
  {
      if(trace) {
          logRASObj.traceEntry(className, "setCertificateProvided", "");
          logRASObj.traceExit(className, "setCertificateProvided", String.valueOf(prvCert));
      }

      if (prvCert) {
          properties.put("SESSION_SSL_CERTIFICATE_PROVIDED",
                  ECLSession.SESSION_ON);
      } else {
          properties.put("SESSION_SSL_CERTIFICATE_PROVIDED",
                  ECLSession.SESSION_OFF);
      }
  }

  // Get only the Administration Provided Certificate Flag represented by <certificate-provided-admin>
  public boolean getCertificateProvidedAdmin( )
  {
       boolean prvCertAdm;
       String prvCertAdmStr = properties.getProperty("SESSION_SSL_CERTIFICATE_PROVIDED_ADMIN",
               ECLSession.SESSION_OFF);
       prvCertAdm = ECLSession.SESSION_ON.equals( prvCertAdmStr ) ;

       if(trace) {
           logRASObj.traceEntry(className, "getCertificateProvidedAdmin", "");
           logRASObj.traceExit(className, "getCertificateProvidedAdmin", String.valueOf(prvCertAdm));
       }

       return prvCertAdm;
  }

  // Get only the Certificate Source represented by <certificate-source>
  public String getCertificateSource( )
  {
       String certS = properties.getProperty("SESSION_SSL_CERTIFICATE_SOURCE",
               "SESSION_SSL_CERTIFICATE_IN_URL");

       if(trace) {
           logRASObj.traceEntry(className, "getCertificateSource", "");
           logRASObj.traceExit(className, "getCertificateSource", certS);
       }

       return certS;
  }

  // Set only the Certificate Source represented by <certificate-source>
  public void setCertificateSource(String certS)
  {
      properties.put("SESSION_SSL_CERTIFICATE_SOURCE",
              certS);
      if(trace) {
          logRASObj.traceEntry(className, "setCertificateSource", "");
          logRASObj.traceExit(className, "setCertificateSource", certS.toString());
      }
  }

  // Get only the Administration Certificate Source Flag represented by <certificate-source-admin>
  public boolean getCertificateSourceAdmin( )
  {
       boolean certSAdm;
       String certSAdmStr = properties.getProperty("SESSION_SSL_CERTIFICATE_SOURCE_ADMIN",
              ECLSession.SESSION_OFF);
       certSAdm = ECLSession.SESSION_ON.equals( certSAdmStr ) ;

       if(trace){
           logRASObj.traceEntry(className, "getCertificateSourceAdmin", "");
           logRASObj.traceExit(className, "getCertificateSourceAdmin", String.valueOf(certSAdm));
       }

       return certSAdm;
  }

  // Get only the Certificate URL represented by <certificate-url>
  public String getCertificateURL( )
  {
       String certURL = properties.getProperty("SESSION_SSL_CERTIFICATE_URL",
                "");

       if(trace) {
           logRASObj.traceEntry(className, "getCertificateURL", "");
           logRASObj.traceExit(className, "getCertificateURL", certURL);
       }

       return certURL;
  }

  // Set only the Certificate URL represented by <certificate-url>
  public void setCertificateURL(String certURL)
  {
      properties.put("SESSION_SSL_CERTIFICATE_URL",
              certURL);
      if(trace) {
          logRASObj.traceEntry(className, "setCertificateURL", "");
          logRASObj.traceExit(className, "setCertificateURL", certURL.toString());
      }
  }

  // Get only the Administration Certificate URL Flag represented by <certificate-url-admin>
  public boolean getCertificateURLAdmin( )
  {
       boolean certURLAdm;
       String certURLAdmStr = properties.getProperty("SESSION_SSL_CERTIFICATE_URL_ADMIN",
              ECLSession.SESSION_OFF);
       certURLAdm = ECLSession.SESSION_ON.equals( certURLAdmStr ) ;

       if(trace) {
           logRASObj.traceEntry(className, "getCertificateURLAdmin", "");
           logRASObj.traceExit(className, "getCertificateURLAdmin", String.valueOf(certURLAdm));
       }

       return certURLAdm;
  }

  // Get only the Certificate Password represented by <certificate-password>
  public String getCertificatePassword( )
  {
       String pw = properties.getProperty("SESSION_SSL_CERTIFICATE_PASSWORD",
               "");

	   /* Fall back to the default password when configured to use it */
	   if ( (pw.equals("")) == true &&
	        properties.getProperty("SESSION_SSL_USE_DEFAULT_PASSWORD","no").equalsIgnoreCase("yes") == true )
	          pw = "<default-keyring-password>";

       if(trace)
       {
          logRASObj.traceEntry(className, "getCertificatePassword", "");
          logRASObj.traceExit(className, "getCertificatePassword", "********");
       }

       return pw;
  }

  // Set only the Certificate Password represented by <certificate-password>
  public void setCertificatePassword(String pw)
  {
      if (pw == null) {
          pw = "";
      }
      properties.put("SESSION_SSL_CERTIFICATE_PASSWORD",pw);
      if(trace) {
          logRASObj.traceEntry(className, "setCertificatePassword", "");
          logRASObj.traceExit(className, "setCertificatePassword", "********");
      }
  }

  // Get only the Certificate Name represented by <certificate-name>
  public String getCertificateName( )
  {
       String certName = properties.getProperty("SESSION_SSL_CERTIFICATE_NAME",
                "");

       if(trace) {
             logRASObj.traceEntry(className, "getCertificateName", "");
             logRASObj.traceExit(className, "getCertificateName", certName);
	   }

       return certName;
  }

  // Set only the Certificate Name represented by <certificate-name>
  public void setCertificateName(String certName)
  {
       properties.put("SESSION_SSL_CERTIFICATE_NAME",
               certName);
       if(trace) {
           logRASObj.traceEntry(className, "setCertificateName", "");
           logRASObj.traceExit(className, "setCertificateName", certName);
       }
  }

  // Get only the Administrator Certificate Name represented by <certificate-name-admin>
  public boolean getCertificateNameAdmin( )
  {
       boolean certNameAdm;
       String certNameAdmStr = properties.getProperty("SESSION_SSL_CERTIFICATE_NAME_ADMIN",
              ECLSession.SESSION_OFF);
       certNameAdm = ECLSession.SESSION_ON.equals( certNameAdmStr ) ;

       if(trace) {
             logRASObj.traceEntry(className, "getCertificateNameAdmin", "");
             logRASObj.traceExit(className, "getCertificateNameAdmin", String.valueOf(certNameAdm));
       }

       return certNameAdm;
  }

   // Get only the setting how often the user is to be prompted
   public String getCertificatePromptHowOften()
   {
       String pHowOften = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN",
               "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");

       if(trace) {
           logRASObj.traceEntry(className, "getCertificatePromptHowOften", "");
           logRASObj.traceExit(className, "getCertificatePromptHowOften", pHowOften);
       }

       return pHowOften;
   }

   // Get Crypto module name
   public String getCryptoModule()
   {
        String cryptoModule = properties.getProperty("SESSION_SSL_CRYPTOMODULE",
                "");

        if(trace) {
                logRASObj.traceEntry(className, "getCryptoModule", "");
                logRASObj.traceExit(className, "getCryptoModule", cryptoModule);
        }

        return cryptoModule;
    }

    // Set Crypto module name
    public void setCryptoModule(String cryptoModule)
    {
        properties.put("SESSION_SSL_CRYPTOMODULE",
                cryptoModule);
        if(trace) {
            logRASObj.traceEntry(className, "setCryptoModule", "");
            logRASObj.traceExit(className, "setCryptoModule", cryptoModule.toString());
        }
    }

    // Get Crypto label name
    public String getCryptoLabel()
    {
        String cryptoLabel = properties.getProperty("SESSION_SSL_CRYPTOLABEL",
                "");

        if(trace) {
                logRASObj.traceEntry(className, "getCryptoLabel", "");
                logRASObj.traceExit(className, "getCryptoLabel", cryptoLabel);
        }

        return cryptoLabel;
    }

    // Set Crypto label name
    public void setCryptoLabel(String cryptoLabel)
    {
        properties.put("SESSION_SSL_CRYPTOLABEL",
                cryptoLabel);
        if(trace) {
            logRASObj.traceEntry(className, "setCryptoLabel", "");
            logRASObj.traceExit(className, "setCryptoLabel", cryptoLabel.toString());
        }
    }

    // Get Crypto password
    public String getCryptoPwd()
    {
        String cryptoPwd = properties.getProperty("SESSION_SSL_CRYPTOPWD",
                "");

        if(trace) {
                logRASObj.traceEntry(className, "getCryptoPwd", "");
                logRASObj.traceExit(className, "getCryptoPwd", "********");
        }

        return cryptoPwd;
    }

    // Set Crypto password
    public void setCryptoPwd(String cryptoPwd)
    {
        properties.put("SESSION_SSL_CRYPTOPWD",
                cryptoPwd);
        if(trace) {
            logRASObj.traceEntry(className, "setCryptoPwd", "");
            logRASObj.traceExit(className, "setCryptoPwd", "********");
        }
    }

	// get the SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS option
	public boolean getignoreWellKnownTrustedCAsOption()
	{
		String opStr = properties.getProperty("SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS",
			ECLSession.SESSION_SSL_IGNORE_WELLKNOWNTRUSTEDCA_CLASS_DEFAULT);

		return ECLSession.SESSION_ON.equalsIgnoreCase(opStr) ;
	}
	
   // Set how often the user is to be prompted
   public void setCertificatePromptHowOften(String phof)
   {
       properties.put("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN",
               phof);
       if (trace) {
           logRASObj.traceEntry(className, "setCertificatePromptHowOften", "");
           logRASObj.traceExit(className, "setCertificatePromtpHowOften", name);
       }
   }

   // Get only the Administrator setting how often the user is to be prompted
   public boolean getCertificatePromptHowOftenAdmin()
   {
        boolean pHowOftenAdm;
        String pHowOftenAdmStr = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN_ADMIN",
               ECLSession.SESSION_OFF);
        pHowOftenAdm = ECLSession.SESSION_ON.equals( pHowOftenAdmStr ) ;

        if(trace) {
             logRASObj.traceEntry(className, "getCertificatePromptHowOftenAdmin", "");
             logRASObj.traceExit(className, "getCertificatePromptHowOftenAdmin", String.valueOf(pHowOftenAdm));
        }

       return pHowOftenAdm;
   }


  // Get only the Ask Before Each Connection Flag
   public boolean getCertificatePromptBeforeConnect( )
   {
        boolean pBeforeConnect;
        String pBeforeConnectStr = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT",
                ECLSession.SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_DEFAULT);
        pBeforeConnect = ECLSession.SESSION_ON.equals( pBeforeConnectStr ) ;

        if(trace) {
            logRASObj.traceEntry(className, "getCertificatePromptBeforeConnect", "");
            logRASObj.traceExit(className, "getCertificatePromptBeforeConnect", String.valueOf(pBeforeConnect));
        }

        return pBeforeConnect;
   }

  // Set only the Ask Before Each Connection Flag
   public void setCertificatePromptBeforeConnect(boolean pBeforeConnect)
   {
        if(trace) {
            logRASObj.traceEntry(className, "setCertificatePromptBeforeConnect", "");
            logRASObj.traceExit(className, "setCertificatePromptBeforeConnect", String.valueOf(pBeforeConnect));
        }

        if (pBeforeConnect) {
            properties.put("SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT",
                    ECLSession.SESSION_ON);
        } else {
            properties.put("SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT",
                    ECLSession.SESSION_OFF);
        }
   }

   // Get only the Ask Before Each Connection Administrator Respected Flag
     public boolean getCertificatePromptBeforeConnectAdmin( )
     {
          boolean pBeforeConnectAdm;
          String pBeforeConnectAdmStr = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_BEFORE_CONNECT_ADMIN",
                 ECLSession.SESSION_OFF);
          pBeforeConnectAdm = ECLSession.SESSION_ON.equals( pBeforeConnectAdmStr ) ;

          if(trace) {
               logRASObj.traceEntry(className, "getCertificatePromptBeforeConnectAdmin", "");
               logRASObj.traceExit(className, "getCertificatePromptBeforeConnectAdmin", String.valueOf(pBeforeConnectAdm));
          }

          return pBeforeConnectAdm;
     }


     // Get only the Certificate Hash represented by <certificate-hash>
     public String getCertificateHash( )
     {
          String certHash = properties.getProperty("SESSION_SSL_CERTIFICATE_HASH",
		          "");

          if(trace) {
              logRASObj.traceEntry(className, "getCertificateHash", "");
              logRASObj.traceExit(className, "getCertificateHash", certHash);
          }

          return certHash;
     }

     // Set only the Certificate Hash represented by <certificate-hash>
     public void setCertificateHash(String certHash)
     {
	      if (certHash == null) {
	          certHash = "";
	      }
          properties.put("SESSION_SSL_CERTIFICATE_HASH",certHash);
          if(trace) {
		      logRASObj.traceEntry(className, "setCertificateHash", "");
		      logRASObj.traceExit(className, "setCertificateHash", certHash);
		  }
     }


     // Get only the Certificate Prompted Flag represented by <certificate-prompted>
     public boolean getCertificatePrompted( )
     {
          boolean prompted;
          String promptedStr = properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPTED",
                ECLSession.SESSION_SSL_CERTIFICATE_PROMPTED_DEFAULT);
          prompted = ECLSession.SESSION_ON.equals( promptedStr ) ;

          if(trace) {
              logRASObj.traceEntry(className, "getCertificatePrompted", "");
              logRASObj.traceExit(className, "getCertificatePrompted", String.valueOf(prompted));
          }

          return prompted;
     }

     // Set only the Certificate Prompted Flag represented by <certificate-prompted>
     public void setCertificatePrompted(boolean prompted)
     {
          if(trace) {
              logRASObj.traceEntry(className, "setCertificatePrompted", "");
              logRASObj.traceExit(className, "setCertificatePrompted", String.valueOf(prompted));
          }

          if (prompted) {
              properties.put("SESSION_SSL_CERTIFICATE_PROMPTED",
                      ECLSession.SESSION_ON);
          } else {
              properties.put("SESSION_SSL_CERTIFICATE_PROMPTED",
                      ECLSession.SESSION_OFF);
          }
     }

     // Get only the Certificate Remembered Flag represented by <certificate-remembered>
     public boolean getCertificateRemembered( )
     {
          boolean cRemembered;
          String howOften=properties.getProperty("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN",
          "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
          // Remembered is derived from the prompt frequency: only EACH_CONNECT means not
          // remembered. The setter writes that same key.
          cRemembered = !("SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT".equals( howOften )) ;

          if(trace) {
              logRASObj.traceEntry(className, "getCertificateRemembered", "");
              logRASObj.traceExit(className, "getCertificateRemembered", String.valueOf(cRemembered));
          }

          return cRemembered;
     }

     // Set only the Certificate Remembered Flag represented by <certificate-remembered>
     public void setCertificateRemembered(boolean cRemembered)
     {
         if(trace) {
             logRASObj.traceEntry(className, "setCertificateRemembered", "");
             logRASObj.traceExit(className, "setCertificateRemembered", String.valueOf(cRemembered));
         }

         if (cRemembered) {
             properties.put("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN",
                     "SESSION_SSL_CERTIFICATE_PROMPT_FIRST_CONNECT");
         } else {
             properties.put("SESSION_SSL_CERTIFICATE_PROMPT_HOW_OFTEN",
                     "SESSION_SSL_CERTIFICATE_PROMPT_EACH_CONNECT");
         }
     }

     // Get only the Certificate Remembered Flag Admin represented by <certificate-remembered-admin>
     public boolean getCertificateRememberedAdmin( )
     {
          boolean cRememberedAdm;
          String cRememberedAdmStr = properties.getProperty("SESSION_SSL_CERTIFICATE_REMEMBERED_ADMIN",
                  ECLSession.SESSION_OFF);
          cRememberedAdm = ECLSession.SESSION_ON.equals( cRememberedAdmStr ) ;

          if(trace) {
              logRASObj.traceEntry(className, "getCertificateRememberedAdmin", "");
              logRASObj.traceExit(className, "getCertificateRememberedAdmin", String.valueOf(cRememberedAdm));
          }

          return cRememberedAdm;
     }


	protected boolean getSLP( )
	{
		if(trace) {
			logRASObj.traceEntry(className, "getSLP", "");
			logRASObj.traceExit(className, "getSLP", String.valueOf(slp));
		}	    
		return slp;
	}

   protected URL getCodeBase()
   {
      if(trace) {
    	  logRASObj.traceEntry(className, "getCodeBase", "");
          if(codebase != null)
            logRASObj.traceExit(className, "getCodeBase", codebase.toString());
          else
            logRASObj.traceExit(className, "getCodeBase", "null");	
      }
	  
      return codebase ;
   }
   
   /**
   * If missing PS response and all keys are unlocked do a
   * sysUnlock to try to help user when read response times out.
   */
   public boolean isAutoSysUnlock()
   {
      String autoUnlock = properties.getProperty("autoSysUnlock");
      if(autoUnlock == null)
         return false;
      else
         return Boolean.valueOf(autoUnlock).booleanValue();
   }

   /**
   * hostGraphics parameter to tell the session manager to save the host
   * graphics buffer instead of presentation space buffer.
   */
   public boolean isHostGraphics()
   {
      String host_graphics = properties.getProperty("hostGraphics");
      if(host_graphics == null)
         return false;
      else
         return Boolean.valueOf(host_graphics).booleanValue();
   }
   
   /** 
   * Get the Graphics Cell Size from the session property
   */  
   protected int getGraphicsCellSize()
   {
       String sz = properties.getProperty("graphicsCellSize");
       if (sz == null) {
           return 0;  //no value found
       } else {
    	   // A non-numeric value throws NumberFormatException here.
    	   return Integer.valueOf(sz).intValue();
       }
   }

   /** 
   * Get the property indicating whether the developer requests that the
   * session utilize the systems indicated screen size.
   */  
   public boolean useBindScreenSize()
   {
       String sz = properties.getProperty("useBindScreenSize");
       if (sz == null) {
           return true;  //no value found
       } else {
    	   return Boolean.valueOf(sz).booleanValue();
       }
   }

  protected String customATTNkeyValue()
  {
    return properties.getProperty("attnKeyOverride");
  }


    // If custom AID byte handling, this returns list of custom
    // defined AID byte values.
    public String customAIDHandlingList() {
        return  properties.getProperty("SessionManagerAlternativeAIDSupport");
    }    

  public boolean isTCPNODELAY()
  {
     String tcp = properties.getProperty(
           "SESSION_TCP_NODELAY");
     boolean result = false;
     if(tcp != null)
        result = tcp.equals(ECLSession.SESSION_ON);
     if(trace) {
        logRASObj.traceEntry(className, "isTCPNODELAY", "");
        logRASObj.traceExit(className, "isTCPNODELAY", String.valueOf(result));
     }
     return result;
  }

  public boolean isKeepAlive()
  {
     return keepAlive ;
  }

  /**
   * Get the ENPTUI parameter.
   */
  public boolean isENPTUI()
  {
     String enpti = properties.getProperty("ENPTUI");
     if(enpti == null)
        return false;
     else
        return Boolean.valueOf(enpti).booleanValue();
  }

  public void SetUnicodeDataStreamEnabled(boolean option)
  {
    if(option == true)
      properties.put("unicodeDataStreamEnabled", ECLSession.SESSION_ON);
    else
      properties.put("unicodeDataStreamEnabled", ECLSession.SESSION_OFF);
  }

  public boolean GetUnicodeDataStreamEnabled()
  {
    String uds = properties.getProperty("unicodeDataStreamEnabled", ECLSession.SESSION_OFF);
    // Any value other than SESSION_OFF counts as enabled.
    return !uds.equals(ECLSession.SESSION_OFF);    // off by default
  }


  /*
  * See if the print destination property is on.
  */
  public boolean isPrintDestination()
  {
    String destination = properties.getProperty("printDestination");
    if (destination == null || destination.equals("") == true)
      return false;
    else
      return (ECLSession.SESSION_ON.equals(destination));
  }

  public String getPrintFileName()
  {
    String name = properties.getProperty("printFileName");
    if (name == null || name.equals("") == true)
      return null;
    else
      return name;
  }

  public String getPrinterName()
  {
    String name = properties.getProperty("printerName");
    if (name == null || name.equals("") == true)
      return null;
    else
      return name;
  }

  public boolean needFTTable()
  {
    if ( type == 5 )
    {
      boolean desAdobe = false;
      boolean desWin = false, fcp = false, pdt = false;

      Environment.createEnvironment();

      //Check to see if the setup is conducive to having a table
      String useWindows = properties.getProperty("useWindowsPrinter");
      desWin = Boolean.valueOf(useWindows).booleanValue() && BaseEnvironment.isWindows();

      String usePdt = properties.getProperty("usePDT");
      pdt = Boolean.valueOf(usePdt).booleanValue();

      String usePrintDestination = properties.getProperty("printDestination");
      boolean printDest = Boolean.valueOf(usePrintDestination).booleanValue();

      desAdobe = !Boolean.valueOf(useWindows).booleanValue() && printDest == false && Boolean.valueOf(properties.getProperty("useAdobePDF")).booleanValue();

      String fcpstr = properties.getProperty("printerFontCodePage");
      fcp = fcpstr != null && !fcpstr.equals("0");

      // For printer sessions, a table is needed unless Adobe PDF is the output. With a Windows
      // printer, it is needed only if a font code page other than "0" or PDT is set.
      return !desAdobe && (!desWin || fcp || pdt);
    }
    else
    {
      return false;
    }
  }


  public boolean isSeparateFiles()
  {
    String destination = properties.getProperty("separateFiles");
    if(destination == null || destination.equals("") == true)
      return false;
    else
      return (ECLSession.SESSION_ON.equals(destination));
  }

  /**
   * Get the quiet parameter to tell the session manager to run the UI in a
   * quiet state where popups are not drawn to the screen.
   */
  public boolean isQuietMode()
  {
    String quiet = properties.getProperty("SESSION_QUIETMODE");
    if(quiet == null)
       return false;
    else
       return Boolean.valueOf(quiet).booleanValue();
  }


  /*
   * The Proxy SOCKS UserID used for authentication to a firewall.
   */
   public void setProxyUserID(String userid){
     properties.put("SESSION_PROXY_SOCKS_USERSID", userid);
   }
   public String getProxyUserID(){
     String patt = properties.getProperty("SESSION_PROXY_SOCKS_USERSID");
     return (patt == null) ? "" : patt;
   }
   // The SOCKS version 4 user id.
   public void setSocksV4UserID(String userid){
     properties.put("SESSION_SOCKS_V4_USERSID", userid);
   }
   public String getSocksV4UserID(){
     String socksv4 = properties.getProperty("SESSION_SOCKS_V4_USERSID");
     return ( socksv4 == null ) ? "" : socksv4;
   }

   /*
   * The Proxy SOCKS password.
   */
   public void setProxyUserPassword(String password){
     properties.put("SESSION_PROXY_SOCKS_PASSWORD", password);
   }
   public String getProxyUserPassword(){
     String patt = properties.getProperty("SESSION_PROXY_SOCKS_PASSWORD");
     return (patt == null) ? "" : patt;
   }

   /*
   * The PROXY type might be SOCKS or HTTP
   */
   public void setProxyType( String proxyType ){
     properties.put("SESSION_PROXY_TYPE" ,
                    proxyType );
   }
   public String getProxyType(){
     return properties.getProperty("SESSION_PROXY_TYPE" );
   }

   /*
   * The PROXY server name might be SOCKS or HTTP proxy server's host name
   */
   public void setProxyServerName( String serverName ){
     properties.put("SESSION_PROXY_SRV_HOST_NAME" ,
                    serverName );
   }
   public String getProxyServerName(){
     return properties.getProperty("SESSION_PROXY_SRV_HOST_NAME" );
   }

   /*
   * The PROXY server port might be SOCKS or HTTP proxy server's port
   */
   public void setProxyServerPort( String serverPort ){
     properties.put("SESSION_PROXY_SRV_HOST_PORT" ,
                    serverPort );
   }
   public String getProxyServerPort(){
     return properties.getProperty("SESSION_PROXY_SRV_HOST_PORT" );
   }

   /*
   * The PROXY AUTHENTICATION METHOD
   */
   public void setProxyAuthenMethod( String authenMethod ){
     properties.put("SESSION_PROXY_AUTHEN_METHOD" ,
                    authenMethod );
   }
   public String getProxyAuthenMethod(){
     return properties.getProperty("SESSION_PROXY_AUTHEN_METHOD");
   }

  public void setTransportReceiveBuffSize(int buffSize)
  {
	// The size can be changed only before the connection starts. Values under 263 are replaced by
	// 10000.
	if(!IsCommStarted())
	{
    	if(buffSize < 263) // too small, use the default size
			buffSize = 10000;
 	   	properties.put("transportReceiveBuffSize", String.valueOf(buffSize));
    	if (aTransport != null)
    		aTransport.setReceiveBuffSize(buffSize);
	}
  }

  public int getTransportReceiveBuffSize()
  {	
	  int buffSize = 10000;
	  if (aTransport != null)
		buffSize = aTransport.getReceiveBuffSize();
	  else
	  {
        String buffSizeStr = properties.getProperty("transportReceiveBuffSize");
        if (buffSizeStr != null)
        {
		  try
		  {
	  	    buffSize = Integer.parseInt(buffSizeStr);
    	  }
		  catch( NumberFormatException n)
		  {
			buffSize = 10000;
		  }
		}
      }	
	  return buffSize;
  }	  

  private void initNoDataTimeout()
  {
     BaseEnvironment env = Environment.createEnvironment();
     
	 if (env == null)
	 	return;
	 try {
      	String noDataTimeout = env.getParameter("connectionTimeout");

		if (noDataTimeout != null && noDataTimeout.length() != 0) {
          setNoDataTimeout(Integer.parseInt(noDataTimeout));
      	}
	   	String timeoutNoDataAtInitialization = 
	   		env.getParameter("timeoutNoDataAtInitialization");

		if (timeoutNoDataAtInitialization!= null && 
	     	timeoutNoDataAtInitialization.length() != 0)
	     	{
			if (timeoutNoDataAtInitialization.equalsIgnoreCase("true"))
				setTimeoutNoData(true);
			if (timeoutNoDataAtInitialization.equalsIgnoreCase("false"))
				setTimeoutNoData(false);
	     	}
  	}
	catch (Exception ex) { }
  }
  
  /**
   * The no-data timeout applies only to types 1, 2 and 5, with a non-zero timeout and the init
   * flag on. It is skipped on the last configured host when that host is exempt.
   */
  private boolean isNoDataTimeoutCheck()
  {
	if ((type != 1) && (type != 5) && 
		(type != 2)) {
	    return false;
	}
  	if (this.getNoDataTimeout() == 0)
    	return false;
  	if (!isTimeoutNoData())
		return false;
  	if (isLastHostWithoutTimeout() && isLastConfiguredHost()) 
  		return false;

  	return true;
  }
  
  private int getNoDataTimeout() 
  {
    int noDataTimeout;
    try {
    	noDataTimeout = Integer.parseInt(
                  properties.getProperty("connectionTimeout", "0"));
    }
    catch(java.lang.NumberFormatException nfe) {
      // A non-numeric timeout gives 0, which turns the check off.
      noDataTimeout = Integer.parseInt("0");
    }
    return noDataTimeout;
  }

  private void setNoDataTimeout(int newVal) 
  {
    properties.put("connectionTimeout", new Integer(newVal).toString());
  }

  private boolean isTimeoutNoData() 
  {
     String tn = properties.getProperty("timeoutNoDataAtInitialization",
                                           "false");
     if (tn.equalsIgnoreCase("true"))
        return true;
     else
        return false;
  }

  private void setTimeoutNoData(boolean bool) 
  {
    properties.put("timeoutNoDataAtInitialization", (bool) ? "true" : "false");
  }
  
  private boolean is32705250DataCome = false; // make sure connect one host success.
  
 public void set32705250DataCome(boolean val) {
 	
 	// Interrupting the checker when data first arrives wakes it from its sleep early; after waking
 	// it sees the data and does not switch hosts.
 	if (!is32705250DataCome && val && timeoutChecker != null)
 		timeoutChecker.interrupt();
 	
  	is32705250DataCome = val;
  }
  
  private boolean is32705250DataCome() {
  	return is32705250DataCome;
  }
  
  private com.ibm.eNetwork.HOD.common.HODThread timeoutChecker;
  
  public void startTimeoutChecker() {
  	if (!isNoDataTimeoutCheck())
  		return;
	// After connectionTimeout seconds with no data, it drops the connection and moves to the next
	// configured host. Exceptions, including interrupts, end it quietly.
	timeoutChecker =  new com.ibm.eNetwork.HOD.common.HODThread() {
           public void run()
           {
  		try {
	  	    Thread.sleep(getNoDataTimeout()*1000);
	  	    if (!is32705250DataCome() && isNextServerExist()) {
	  	    	StopCommunication();
	  	    	StartCommunicationFromNextServer();
	  	    }
  		} catch (Exception ex) {}
        }
     };
     timeoutChecker.start();
  }
  
  
  private boolean isNextServerExist() {
  	boolean bool = false;
    // Scans from the current index, so the current host itself counts. getHost gives null for an
    // unset backup, which is skipped.
    for (int n = getBackupIndex(); n < 3; n++) {
    	if (getHost(n) != null && getHost(n).trim().length() != 0)
    		bool = true;
    }
    return bool;
  }
  
  private synchronized void StartCommunicationFromNextServer() {
  	if (isNextServerExist()) {
  		// The flag is set only around this one start so that the transport moves to the next host
  		// and only this time.
  		aTransport.setConnectToNextServer(true);
    	StartCommunication();
    	aTransport.setConnectToNextServer(false);
    }
  }
  
protected boolean isLastConfiguredHost()
{
	return isLastConfiguredHost( getBackupIndex() );
}

protected boolean isLastConfiguredHost( int n ) 
{   
    // True when no host after n is configured. For example, with n=0 and only backup2 set, the
    // result is false.
    for (int i = n + 1; i < 3; i++) 
    {
    	if (getHost(i) != null && getHost(i).trim().length() != 0) 
            return false;
    }
    return true;
}

protected boolean isLastConfiguredBackupHost( )
{
	int n = getBackupIndex();
	// The primary host (index 0) never counts as the last backup.
	return ( n == 0 ) ? false : isLastConfiguredHost(n);
}

public void SetConnectionTimeout(int timeout) {
    setNoDataTimeout(timeout);
}

public int GetConnectionTimeout() {
    return getNoDataTimeout();
}

public void setLastHostWithoutTimeout(boolean bool)
{
	properties.put("lastHostWithoutTimeout", (bool) ? "true" : "false");
}

public boolean isLastHostWithoutTimeout() 
{
	// Defaults to true, so the last host is exempt from the timeout unless this is set off.
	String tn = properties.getProperty("lastHostWithoutTimeout", "true");
    if (tn.equalsIgnoreCase("true"))
        return true;
    else
        return false;   	
}

public void setTimeoutNoDataInitialization(boolean bool)
{
	setTimeoutNoData(bool);
}

public boolean isTimeoutNoDataInitialization()
{
	return isTimeoutNoData();	
}

public void setSSOType(String SSOType)
  {
    properties.put("ssoType", SSOType);
  }
public void setKerberosTicket(byte[] keyTicket,int ticketLength)
	{
	  this.kerberosTicket=keyTicket;
	  this.kerberosTicketLength=ticketLength;
	}
public String getSSOType()
   {
     return properties.getProperty("ssoType");
   }

public byte[] getKerberosTicket()
	{
	  return kerberosTicket;
	}

public int getKerberosTicketLength()
	{
	  return kerberosTicketLength;
	}


protected String startupResponse = null;
public void setStartupResponseRecord( String str )
{
	startupResponse = str ;
}

public String getStartupResponseRecord()
{
	return startupResponse ;
}

/**
 * Lock and wait object for blocking starts. CONNECTION_READY notifies it.
 */
protected Object synchBlockingStart = new Object();
protected boolean inASM = false;

}
