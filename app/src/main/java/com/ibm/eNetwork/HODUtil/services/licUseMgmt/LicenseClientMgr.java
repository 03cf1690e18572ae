/*
 * Builds the license agent for a session. getSetupStrings fills Server, Remote, HOD, LUM and
 * CheckinInterval, either from the session properties when there is no applet or from a directory
 * licenseCheckInfo reply when running as an applet. instance() then returns one of two agents: a
 * LUM context created by name through BeanUtil, or the shared HODLicenseContext. The single
 * manager from createLicense() is handed to every agent it creates. The HOD agent calls setDirNull
 * when its last session ends, so the next applet setup queries the directory again.
 */
package com.ibm.eNetwork.HODUtil.services.licUseMgmt;

import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.PkgCapability;
import com.ibm.eNetwork.HODUtil.services.config.client.Directory;
import com.ibm.eNetwork.beans.HOD.BeanUtil;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.Properties;

/**
<p>
Reads the licensing setup and creates the matching HODLicense: either a
LUM license context or a HODLicenseContext that checks in through the
Host On-Demand directory.
</p>
 */

public class LicenseClientMgr
{
    /**
     * Lazily created by createLicense(); since the constructor is private, this is the only
     * instance and the one passed on to license contexts.
     */
    private static LicenseClientMgr licenseMgr = null;

    /**
     * Raw directory reply from the applet setup query; its leading integer, up to the first space,
     * is the check-in interval.
     */
    private String  rts = null;
    private String  Remote = null;
    private String  Server = null;
    private String  HOD = null;
    private String  LUM = null;
    private Integer CheckinInterval = null;
	private transient Directory dir = null;

    //-------------------------------------------------------------------------
    private LicenseClientMgr()
    {
    }
    //-------------------------------------------------------------------------
    public static synchronized LicenseClientMgr createLicense()
    {
         if (licenseMgr==null)
         licenseMgr = new LicenseClientMgr();
         return (licenseMgr);
    }
    //-------------------------------------------------------------------------
    public HODLicense instance(Environment env, Properties props, boolean isHod)
    {
      // Without package capability 17, callers get null and no agent or thread is created.
      if (!PkgCapability.hasSupport(17)) {
          return null;
      }

       HODLicense hodLic = null;
       // False means the setup is incomplete, or the directory reply was empty or had interval 0;
       // either way no agent is created.
       if (!getSetupStrings(env, props, isHod)) {
           return null;
       }

       // ----------------------------------------------------------------------
       // LUM server setup - the port defaults to 80
       // ----------------------------------------------------------------------
       if (Server.equalsIgnoreCase("LUM"))
       {
           int	port = 80;
           String LS;
           if (Remote.equalsIgnoreCase("Yes"))
             LS = LUM;
           else
             LS   = env.getConfigHost();
           if (LS.indexOf("://") > 0)
             LS = LS.substring(LS.indexOf("://")+3);
           if (LS.indexOf(":")>0)
           {  if (LS.indexOf("/")>0) LS = LS.substring(0,LS.indexOf("/"));
              try { port = (Integer.valueOf(LS.substring(LS.indexOf(":")+1))).intValue(); }
              catch (NumberFormatException num) {
                  return null;
              }
              LS = LS.substring(0,LS.indexOf(":"));
           }
           // An empty host leaves hodLic null.
           if (!LS.equals("")) {
               hodLic = setLURLUMObject(LS, port);
           }
       }
       else {
         // For HOD sessions the host comes from the SESSION_SERVICE_MGR_HOST property unless
         // Remote is yes, in which case the HOD setup value is used; a missing userid is sent as
         // "".
         if (isHod) {
             String LS;
             LS = props.getProperty("SESSION_SERVICE_MGR_HOST");
             if (Remote.equalsIgnoreCase("Yes")) {
                 LS = HOD;
             }
            if (LS!=null)
            if (!LS.equals("")) {
              String UID = props.getProperty("userid");
              UID = (UID==null)?"":UID;
               hodLic = createHODLicense( getLServerName(LS),
                       getLPortNum(LS, env.getConfigPort()),
                       UID );
            }
         }
         else {
           // This local variable hides the HOD field, so this.HOD is needed to reach the setup
           // value; the user id comes from the environment here.
           String HOD = env.getConfigHost();
           if (Remote.equalsIgnoreCase("Yes"))
             HOD = this.HOD;
           if (HOD!=null)
           if (!HOD.equals("")) {
              String UID = env.getUserName();
              UID = (UID==null)?"":UID;
               hodLic = createHODLicense( getLServerName(HOD),
                       getLPortNum(HOD, env.getConfigPort()),
                       UID );
    }
         }
      }
      return hodLic;
    }
    //--------------------------------------------------------------------
    private String getLServerName( String str ) {
    // The input string is the TCP/IP address of the available configuration
    // server.  At this point, the server and port is contained in that string.
        String server;
    // Only a single trailing ":port" is split off. "cfg:8999" gives "cfg", while a string with an
    // earlier colon, such as "fe80::1", is returned whole.
    int indexServer = str.lastIndexOf(":");
    if (indexServer==-1 || str.substring(0,indexServer).indexOf(":")!=-1)
        server = str;
    else {
        server = str.substring(0,indexServer);
    }
        return(server);
    }
    //--------------------------------------------------------------------
    private int getLPortNum( String str, int defaultInt ) {
    // The input string is the TCP/IP address of the available configuration
    // server.  At this point, the server and port is contained in that string.
    int port;
    int indexServer = str.lastIndexOf(":");
    // Uses the same rule as getLServerName. "cfg:8999" gives 8999; "cfg", "fe80::1" or a
    // non-numeric port give defaultInt.
    if (indexServer==-1 || str.substring(0,indexServer).indexOf(":")!=-1)
        port = (int) defaultInt;
    else {
        String PORT;
        PORT = str.substring(indexServer+1);
          try {
             port = (new Integer(PORT)).intValue();
          } catch (NumberFormatException num) { port = (int) defaultInt; }
    }
        return(port);
    }
    //--------------------------------------------------------------------
    private HODLicense createHODLicense( String Server, int port, String ID ) {
    // isLocalHOD is true only when Remote is "No" and Server is "HOD"; only then does
    // HODLicenseContext skip redirecting its directory to this server and port.
    return ((HODLicense) HODLicenseContext.instance(Server, port, ID, licenseMgr, ((Remote.equalsIgnoreCase("No") && this.Server.equalsIgnoreCase("HOD")))));
    }
    //--------------------------------------------------------------------
    private HODLicense createDBXLicense( String Server, int port, String ID ) {
        // Same as createHODLicense, but isHod is false, so the context runs its non-HOD thread,
        // which ignores the session count.
        return ((HODLicense) HODLicenseContext.instance(Server, port, ID, licenseMgr, ((Remote.equalsIgnoreCase("No") && this.Server.equalsIgnoreCase("HOD"))), false));
        }
    //-------------------------------------------------------------------------
    /* There are two run-time environments to support: client and applet. On the
     * client the setup comes from the session properties; as an applet it is
     * queried from the config server directory.
     */
    private synchronized boolean getSetupStrings(Environment env, Properties props, boolean isHod)
    {
	// In client mode the fields are reread on every call. Remote is forced to "yes" so instance()
	// uses the LUM and HOD values, and a LUM port is appended as ":port".
	if (env.getApplet()==null) { // client side
        this.Server = props.getProperty("SESSION_LUM_LICENSING");
        if ("".equals(this.Server) || this.Server == null)
           return false;
        this.HOD = props.getProperty("SESSION_SERVICE_MGR_HOST");
        this.LUM = props.getProperty("SESSION_LUM_SERVER");
        if (("".equals(this.LUM) || this.LUM == null) && ("".equals(this.HOD) || this.HOD == null))
            return false;
        this.Remote = "yes";
        if (!"".equals(props.getProperty("SESSION_LUM_PORT")) && props.getProperty("SESSION_LUM_PORT") != null)
            this.LUM += (":" + props.getProperty("SESSION_LUM_PORT"));
	    } // end client
	    else {  // applet: setup comes from the config server
		// In applet mode the directory is queried only while dir is null; otherwise the fields
		// from the last successful query are reused.
		if (dir==null) {
             if (isHod) {
                 if ("".equals(props.getProperty("SESSION_SERVICE_MGR_HOST")) || props.getProperty("SESSION_SERVICE_MGR_HOST") == null)
                    return false;
                 try {
					String HOST = props.getProperty("SESSION_SERVICE_MGR_HOST");
                    String SM = getLServerName(HOST);
                    int    SMPort = getLPortNum(HOST, env.getConfigPort() );
                    dir = Directory.getActiveDirectory();
                 }
                 catch (Exception e) {
                 }
             }
             else {
                 try {
                     dir  = (Directory) Directory.getActiveDirectory();
                 }
                 catch (Exception e) {
                 }
             }
    	     try {
                // Queries with this fixed id and an empty IP; any failure leaves rts unchanged.
                rts = dir.licenseCheckInfo("007-4UISOnly","");
    		 }
    	     catch (Exception e) {
    		 }
    	     // Resetting dir makes the next call query again instead of reusing a failed setup.
    	     if (rts==null || rts.equalsIgnoreCase("")) {
                 dir = null;
                 return false;
         }
         else {
    	     // An interval of 0 from the directory means licensing is off.
    	     int timeWP = (Integer.valueOf((rts.substring(0,(rts.indexOf(" ")>0)?rts.indexOf(" "):0)))).intValue();
    	     if (timeWP==0) {
                   dir = null;
            return false;
        }
         }
        // The reply is read as "<interval> Remote=.. Server=.. HOD=.. LUM=..". For example, "10
        // Remote=No Server=HOD HOD=cfg:8999 LUM=x" gives interval 10, Remote "No", Server "HOD"
        // and HOD "cfg:8999". LUM takes the rest of the string, because no terminator is given.
        this.CheckinInterval = new Integer( rts.substring(0,rts.indexOf(" ")));
		this.Remote = getSetupString(rts,"Remote=", " ");
		this.Server = getSetupString(rts,"Server=", " ");
           this.HOD    = getSetupString(rts,"HOD=",    " ");
           this.LUM    = getSetupString(rts,"LUM=",    null);
	    }
	    }
	    return true;
    }
    //--------------------------------------------------------------------
    private String getSetupString(String rts, String str, String term) {
    // A missing key yields "". Otherwise the value runs from after "=" to the terminator found
    // after the key, or to the end when term is null.
    if (rts.indexOf(str)<0) return "";
	String wrk;
    if (term!=null)
		wrk = rts.substring( rts.indexOf(str), rts.indexOf(term, rts.indexOf(str)));
	else
		wrk = rts.substring( rts.indexOf(str));
	return(wrk.substring( wrk.indexOf("=")+1 ) );
    }
    //--------------------------------------------------------------------
    private HODLicense setLURLUMObject(String LS, int port) {
       // If the URL cannot be built, Locator stays null and is still passed to the LUM context.
       URL Locator = null;
        try {
            Locator =
               new URL("http", LS, port, "");
        }
        catch (NumberFormatException num) {
            System.out.println("LicenseClientMgr " + num.getMessage()) ;
        } catch (MalformedURLException mue) {
            System.out.println("LicenseClientMgr " + mue.getMessage());
      }
       Object[] oa = { Locator, CheckinInterval, licenseMgr };
       // Each Class is looked up once and cached in a static field for later calls.
       Class[]  cl = { classUrl !=null? classUrl  : (classUrl  =classForName("java.net.URL"))
         , classInteger !=null? classInteger   : (classInteger   =classForName("java.lang.Integer"))
         , classLicenseClientMgr!=null? classLicenseClientMgr :
               (classLicenseClientMgr = classForName("com.ibm.eNetwork.HODUtil.services.licUseMgmt.LicenseClientMgr")) };

       // The LUM context is created by name with a (URL, Integer, LicenseClientMgr) constructor.
       // In client mode CheckinInterval is whatever an earlier applet setup left, or null.
       return (HODLicense) BeanUtil.createInstance(
         "com.ibm.eNetwork.HODUtil.services.licUseMgmt.LUM.LUMLicenseContext",
           oa, cl);
    }
    //-------------------------------------------------------------------------
    public void setDirNull() {
    	// Clearing dir makes the next applet-mode getSetupStrings call query the directory again.
    	if (dir!=null) {
    		dir=null;
    	}
    }
    //-------------------------------------------------------------------------
   static Class classForName(String s)
   {
      try
      {
      return Class.forName(s);
      }
      catch(ClassNotFoundException classnotfoundexception)
      {
      // A missing class surfaces as an unchecked NoClassDefFoundError, so callers need no
      // checked-exception handling.
      throw new NoClassDefFoundError(classnotfoundexception.getMessage());
      }
   }
   //-------------------------------------------------------------------------
   static Class classUrl;
   static Class classInteger;
   static Class classLicenseClientMgr;

}
