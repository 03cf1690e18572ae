/*
 * Maps a network ID to a stored host user ID and password by querying a relational table over
 * JDBC. Init reads every setting from the supplied Properties, decrypts the database password and
 * opens one connection, kept in con. CMSGetUserCredentials builds a parameterized SELECT on that
 * connection, narrowed by application ID and destination address when their columns are
 * configured, and reports the outcome as a CMResponse status. Destroy closes the connection, while
 * getParameters and getParameterInfo describe the configuration keys to callers. Lookups return
 * status 6 while con is null.
 */
package com.ibm.eNetwork.security.sso.cms;

import com.ibm.eNetwork.HOD.common.PasswordCipher;
import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.Properties;

public class CMPIVault implements
	CMInterface
{
   private static final String className = "com.ibm.eNetwork.security.sso.cms.CMPIVault";

   /**
    * Configuration key names; getProperty tries each one first with the instance ID as a prefix
    * and then bare.
    */
   private static final String DB_ADDRESS = "CMPI_VAULT_DB_ADDRESS";
   private static final String DB_NET_DRIVER = "CMPI_VAULT_DB_NET_DRIVER";
   private static final String DB_USERID = "CMPI_VAULT_DB_USERID";
   private static final String DB_PASSWORD = "CMPI_VAULT_DB_PASSWORD";
   private static final String DB_TABLE = "CMPI_VAULT_DB_TABLE";
   private static final String DB_NETID_COL_NAME = "CMPI_VAULT_DB_NETID_COL_NAME";
   private static final String DB_HOSTADDR_COL_NAME = "CMPI_VAULT_DB_HOSTADDR_COL_NAME";
   private static final String DB_HOSTAPP_COL_NAME = "CMPI_VAULT_DB_HOSTAPP_COL_NAME";
   private static final String DB_HOSTID_COL_NAME = "CMPI_VAULT_DB_HOSTID_COL_NAME";
   private static final String DB_HOSTPW_COL_NAME = "CMPI_VAULT_DB_HOSTPW_COL_NAME";
   private static final String DB_PRESERVE_WHITESPACE = "CMPI_VAULT_DB_PRESERVE_WHITESPACE";
   private static final String TRACE_LEVEL = "CMPI_VAULT_TRACE_LEVEL";

   private static final int DEFAULT_TRACE_LEVEL = 0;

   private String vaultAddress;
   private String netDriver;
   private String dbUserID;
   private String dbPassword;
   private String dbTable;
   private String dbNetIDColName;
   private String dbHostAddrColName;
   private String dbHostAppColName;
   private String dbHostIDColName;
   private String dbHostPWColName;
   private boolean keepWhite = false;
   private int traceLevel;
   private String logFile;

   /**
    * The single connection shared by every lookup; Init opens it and Destroy closes it.
    */
   private Connection con = null;
   private Properties pInit = null;
   private String cmID = null;
   /**
    * Cleared by getProperty when a required key is missing; Init checks it only after reading
    * every key, so each missing key is logged before it returns.
    */
   private boolean initOK = true;

   /**
    * Returns 0 on success, 3 when a required key is missing and 4 when the driver or connection
    * fails. pInit and cmID are stored first because getProperty reads them.
    */
   public int Init(Properties pInit,
		   String id)
   {
      initOK = true;
      this.pInit = pInit;
      cmID = id;

      String traceStr = getProperty(TRACE_LEVEL, true);
      String logFile = getProperty("CMPI_TRACE_LOG_FILE", true);
      if (traceStr != null)
	 traceLevel = Integer.parseInt(traceStr);
      else
	 traceLevel = DEFAULT_TRACE_LEVEL;
      if (logFile == null)
	 logFile = "HODWEL.log";
      if ((traceLevel > 0) && (Ras.hasNoImplementations()))
      {
	 Ras.addRasImplementation(new ConsoleRas(logFile));
      }
      if (traceLevel >= 1)
      {
	 String parameters="";
	 boolean firstParm = true;
	 // Dump the passed in property list to the trace, masking passwords.
	 Enumeration e = pInit.keys();
	 while (e.hasMoreElements())
	 {
	    String key = (String)e.nextElement();
	    String value = pInit.getProperty(key);
	    if (firstParm)
	    {
	       // Any key containing "password" in any case is shown as ********. The first entry is
	       // prefixed with two spaces and later ones with a comma, newline and tab.
	       parameters = parameters + "  " + key + " = " + (key.toLowerCase().indexOf("password") == -1 ? value : "********");
	       firstParm = false;
	    }
	    else
	    {
	       if (key.toLowerCase().indexOf("password") == -1)
	       {
		  parameters = parameters + ",\n\t  " + key + " = " + value;
	       }
	       else
	       {
		  parameters = parameters + ",\n\t  " + key + " = " + "********";
	       }
	    }
	 }
	 Ras.traceEntry(className, "Init", new String[]{"pInit = {\n\t" + parameters + "\n\t}", "id = " + id});
      }
      // Passing false marks a key as required: the address, driver, table, network ID column, host
      // ID column and host password column. The user ID, password and the two filter columns may
      // be absent.
      vaultAddress = getProperty(DB_ADDRESS, false);
      netDriver = getProperty(DB_NET_DRIVER, false);
      dbUserID = getProperty(DB_USERID, true);
      dbPassword = getProperty(DB_PASSWORD, true);

      dbTable = getProperty(DB_TABLE, false);
      dbNetIDColName = getProperty(DB_NETID_COL_NAME, false);
      dbHostAddrColName = getProperty(DB_HOSTADDR_COL_NAME, true);
      dbHostAppColName = getProperty(DB_HOSTAPP_COL_NAME, true);
      dbHostIDColName = getProperty(DB_HOSTID_COL_NAME, false);
      dbHostPWColName = getProperty(DB_HOSTPW_COL_NAME, false);

      String whiteStr = getProperty(DB_PRESERVE_WHITESPACE, true);
      if (whiteStr != null)
	 keepWhite = Boolean.valueOf(whiteStr.trim()).booleanValue();
      else
	 keepWhite = false;
      // Stop before loading the driver, so a connection is never attempted with incomplete
      // settings.
      if (!initOK)
	 return 3;

      // Initialized all parameters, now try to get a connection to the
      // the VAULT DB.
      try
      {
	 // Loading the class lets an older JDBC driver register itself with DriverManager before
	 // getConnection is called.
	 Class.forName(netDriver);
	 // The decrypted text replaces the stored field.
	 dbPassword = PasswordCipher.decrypt(dbPassword);
	 con = DriverManager.getConnection(vaultAddress, dbUserID, dbPassword);
	 if (traceLevel >= 2)
	 {
	    Ras.logMessage(0, className, "Init", "DB_CONNECTED", vaultAddress);
	 }
      }
      catch (ClassNotFoundException e)
      {
	 if (traceLevel >= 1)
	 {
	    Ras.logMessage(2, className, "Init", "EXCEPTION", "1: " + e.toString());
	 }
	 return 4;
      }
      catch (SQLException e)
      {
	 if (traceLevel >= 1)
	 {
	    Ras.logMessage(2, className, "Init", "SQL_EXCEPTION", e.toString() + " : Error Code=" + e.getErrorCode());
	 }
	 return 4;
      }
      catch (Throwable t)
      {
	 if (traceLevel >= 1)
	 {
	    Ras.logMessage(2, className, "Init", "EXCEPTION", "2: " + t.toString());
	 }
	 return 4;
      }
      if (traceLevel >= 1)
	 Ras.traceExit(className, "Init");
      return 0;
   }

   /**
    * If Init never opened a connection, con.close() throws NullPointerException, which the
    * Throwable branch catches and logs.
    */
   public void Destroy()
   {
      if (traceLevel >= 1)
	 Ras.traceEntry(className, "Destroy");

      try
      {
	 con.close();
	 if (traceLevel >= 2)
	    Ras.logMessage(0, className, "Destroy", "DB_CLOSED", vaultAddress);
      }
      catch (SQLException e)
      {
	 if (traceLevel >= 1)
	 {
	    Ras.logMessage(2, className, "Destroy", "SQL_EXCEPTION", e.toString() + " : Error Code=" + e.getErrorCode());
	 }
      }
      catch (Throwable t)
      {
	 if (traceLevel >= 1)
	    Ras.logMessage(2, className, "Destroy", "EXCEPTION", t.toString());
      }
      if (traceLevel >= 1)
	 Ras.traceExit(className, "Destroy");
   }

   /**
    * Returns status 3 for a missing network ID, 6 with no connection, 7 when no row matches or the
    * query fails, and 0 with the ID and password set.
    */
   public CMResponse CMSGetUserCredentials(CMRequest cmreq)
   {
      if (traceLevel >= 1)
      {
	 String[] str = new String[] {
	    "Network ID       = " + cmreq.getID(),
	    "Application ID   = " + cmreq.getHostApplID(),
	    "Destination Addr = " + cmreq.getHostDestination()
	 };
	 Ras.traceEntry(className, "CMSGetUserCredentials", str);
      }
      String netID = cmreq.getID();

      String hostApp = cmreq.getHostApplID();

      String hostDest = cmreq.getHostDestination();

      // Strip surrounding whitespace unless configured to keep it; app ID and destination are compared in lower case
      if (!keepWhite)
      {
         // The network ID is trimmed but never lower-cased, so its case must match what the
         // database comparison accepts.
         if (netID != null)
	    netID = netID.trim();
	 if (hostApp != null)
	    hostApp = hostApp.trim().toLowerCase();
	 if (hostDest != null)
	    hostDest = hostDest.trim().toLowerCase();
      }
      else
      {
	 if (hostApp != null)
	    hostApp = hostApp.toLowerCase();
	 if (hostDest != null)
	    hostDest = hostDest.toLowerCase();
      }

      CMResponse resp = new CMResponse();
      // With stripping on, "   " trims to "" and yields status 3, whereas with keepWhite set it
      // passes this check.
      if ((netID == null) || (netID.equals("")))
      {
	 if (traceLevel >= 1)
	 {
	    Ras.logMessage(2, className, "CMSGetUserCredentials", "PARAMETER_ERROR", "Network ID");
	 }
	 resp.setStatus(3);
	 return resp;
      }

      boolean testApp = false;
      boolean testAddr = false;
      // Check to see if we should use Application ID and its corresponding DB column
      if (hostApp == null || hostApp.equals(""))
      {
	 if (traceLevel >= 1)
	 {
	    Ras.logMessage(1, className, "CMSGetUserCredentials", "PARAMETER_EMPTY", "Application ID");
	 }

	 // An empty application ID with a configured column still filters: the query then requires
	 // that column to be null or empty.
	 if (dbHostAppColName != null)
	    testApp = true; // Application ID is missing but we have coloumn name, test for empty string
	 else
	    testApp = false;
      }
      else
      {
	 // A supplied application ID is ignored when no column is configured for it, so rows are not
	 // narrowed by application.
	 if (dbHostAppColName == null)
	 {
	    // We have an application ID, but no coloumn name to compare to.  This
	    // is either an error, because the user passed it in, or just ignore it,
	    // because it might be an optional parameter.
	    if (traceLevel >= 1)
	    {
	       Ras.logMessage(1, className, "CMSGetUserCredentials", "PARAMETER_EMPTY", DB_HOSTAPP_COL_NAME);
	    }
	    testApp = false;
	 }
	 else
	 {
	    testApp = true;
	 }
      }

      // Check to see if we should use Destination Address and its corresponding DB column
      if (hostDest == null || hostDest.equals(""))
      {
	 if (traceLevel >= 1)
	 {
	    Ras.logMessage(1, className, "CMSGetUserCredentials", "PARAMETER_EMPTY", "Destination Addr");
	 }
	 if (dbHostAddrColName != null)
	    testAddr = true; // Network address is missing but we have coloumn name, test for empty string
	 else
	    testAddr = false;
      }
      else
      {
	 if (dbHostAddrColName == null)
	 {
	    // We have an destination address, but no coloumn name to compare to.  This
	    // is either an error, because the user passed it in, or just ignore it,
	    // because it might be an optional parameter.
	    if (traceLevel >= 1)
	    {
	       Ras.logMessage(1, className, "CMSGetUserCredentials", "PARAMETER_EMPTY", DB_HOSTADDR_COL_NAME);
	    }
	    testAddr = false;
	 }
	 else
	 {
	    testAddr = true;
	 }
      }

      // Query DB for username/password mapping for the Network ID, Application ID and Host Destination
      String retid = null;
      String retpw = null;
      if (con == null)
      {
	 if (traceLevel >= 1)
	 {
	    Ras.logMessage(2, className, "CMSGetUserCredentials", "DB_CONNECTION_ERROR");
	 }
         resp.setStatus(6);
         return resp;
      }
      try
      {
	 // Table and column names are concatenated from configuration, while request values go through
	 // ? placeholders. With an application ID given and an empty destination, the query reads
	 // "Select HID, HPW from T where NID = ? and lcase(APP) = ? and (lcase(ADDR) is null or
	 // lcase(ADDR) = '')", using placeholder names.
	 String query = "Select " +  dbHostIDColName + ", " + dbHostPWColName +
			   " from " + dbTable + " where " + dbNetIDColName + " = ?";
	 boolean bindApp = false;
	 boolean bindAddr = false;
	 if (testApp)
	 {
	    if ((hostApp == null) || (hostApp.equals("")))
	       query += " and (lcase(" + dbHostAppColName +") is null or lcase(" + dbHostAppColName + ") = '')";
	    else
	    {
	       query += " and lcase(" + dbHostAppColName + ") = ?";
	       bindApp = true;
	    }
	 }
	 if (testAddr)
	 {
	    if ((hostDest == null) || (hostDest.equals("")))
	       query += " and (lcase(" + dbHostAddrColName + ") is null or lcase(" + dbHostAddrColName + ") = '')";
	    else
	    {
	       query += " and lcase(" + dbHostAddrColName + ") = ?";
	       bindAddr = true;
	    }
	 }
	 if (traceLevel >= 1)
	 {
	    Ras.trace(className, "CMSGetUserCredentials", "Querying: " + query);
	 }
	 PreparedStatement stmt = con.prepareStatement(query);
	 // Bind the request values in the order their placeholders appear in the query
	 int parmIndex = 1;
	 stmt.setString(parmIndex++, netID);
	 if (bindApp)
	    stmt.setString(parmIndex++, hostApp);
	 if (bindAddr)
	    stmt.setString(parmIndex++, hostDest);
	 ResultSet rs = stmt.executeQuery();
	 // Only the first matching row is read, and without an ORDER BY the row chosen among several
	 // matches is up to the database.
	 if (rs.next())
         {
            if (!keepWhite)
            {
	       // A null column value makes trim throw, which the catch below handles. If that happens
	       // on the password after retid is set, the catch falls through and the response carries
	       // the ID with a null password.
	       retid = rs.getString(dbHostIDColName).trim();
	       retpw = rs.getString(dbHostPWColName).trim();
            }
            else
            {
	       retid = rs.getString(dbHostIDColName);
	       retpw = rs.getString(dbHostPWColName);
            }
         }
	 rs.close();
	 stmt.close();
      }
      catch (Exception e)
      {
	 // A null retid means the failure came before any ID was read, so the result is reported as
	 // status 7.
	 if (traceLevel >= 3)
	 {
	    Ras.traceException(e, className, "CMSGetUserCredentials");
	 }
	 if (retid == null)
         {
	    if (traceLevel >= 1)
	    {
	       Ras.logMessage(2, className, "CMSGetUserCredentials", "DB_EXCEPTION_USER_ID_ERROR", netID);
	    }
            resp.setStatus(7);
            return resp;
         }
      }
      // Reaching this point with no ID means the query returned no rows.
      if (retid == null)
      {
	 if (traceLevel >= 1)
         {
	    Ras.logMessage(2, className, "CMSGetUserCredentials", "DB_USER_ID_ERROR", netID);
         }
         resp.setStatus(7);
      }
      else
      {
         resp.setID(retid);
         resp.setPassword(retpw);
         resp.setStatus(0);
      }
      if (traceLevel >= 1)
	 Ras.traceExit(className, "CMSGetUserCredentials");
      return resp;
   }

   /**
    * Looks up cmID + propName first, then propName alone. For example, with cmID "A." it tries
    * "A.CMPI_VAULT_DB_TABLE" and then "CMPI_VAULT_DB_TABLE". A blank value counts as missing for
    * both the fallback and the required check. A null cmID is concatenated as the text "null".
    */
   private String getProperty(String propName,
			      boolean optional)
   {
      if (traceLevel >= 3)
	 Ras.traceEntry(className, "getProperty");
      String value = pInit.getProperty(cmID + propName);
      if ((value == null) || (value.trim().equals("")))
	 value = pInit.getProperty(propName);
      // A blank value is still returned as is, while a required key being blank only flips initOK.
      if (((value == null) || (value.trim().equals(""))) && (!optional))
      {
	 if (traceLevel >= 1)
	 {
	    Ras.logMessage(2, className, "getProperty", "PARAMETER_ERROR", propName);
	 }
	 initOK = false;
      }
      if (traceLevel >= 3)
      {
	 // Values of keys whose names contain "password" are masked in the exit trace.
	 if (propName.toLowerCase().indexOf("password") == -1)
	 {
	    Ras.traceExit(className, "getProperty", propName + " = " + value);
	 }
	 else
	 {
	    Ras.traceExit(className, "getProperty", propName + " = " + "********");
	 }
      }
      return value;
   }

   public String getName()
   {
      return WELMsgs.genMsg("CMPI_VAULT_ID");
   }

   public String getDescription()
   {
      return WELMsgs.genMsg("CMPI_VAULT_DESC");
   }

   public String getAuthor()
   {
      return "IBM Corporation";
   }

   /**
    * Keys in the order getParameters reports them. The same array instance is handed out on every
    * call, so a caller that changes it changes it for later callers.
    */
   String[] strParms = new String[] {
      DB_ADDRESS,
      DB_NET_DRIVER,
      DB_USERID,
      DB_PASSWORD,
      DB_TABLE,
      DB_NETID_COL_NAME,
      DB_HOSTADDR_COL_NAME,
      DB_HOSTAPP_COL_NAME,
      DB_HOSTID_COL_NAME,
      DB_HOSTPW_COL_NAME,
      DB_PRESERVE_WHITESPACE,
      TRACE_LEVEL
   };

   public String[] getParameters()
   {
      return strParms;
   }

   /**
    * Describes one key through cmiRequired, cmiEncrypted and cmiDefaultValue entries. An unknown
    * key yields an empty Properties.
    */
   public Properties getParameterInfo(String strParm)
   {
      Properties p = new Properties();
      
      if (DB_ADDRESS.equals(strParm))
      {
	 p.put("cmiRequired", "true");
      }
      else if (DB_NET_DRIVER.equals(strParm))
      {
	 p.put("cmiRequired", "true");
      }
      else if (DB_USERID.equals(strParm))
      {
	 p.put("cmiRequired", "false");
      }
      else if (DB_PASSWORD.equals(strParm))
      {
	 // Flags the password as stored encrypted, matching the decrypt step in Init.
	 p.put("cmiRequired", "false");
	 p.put("cmiEncrypted", "true");
      }
      else if (DB_TABLE.equals(strParm))
      {
	 p.put("cmiRequired", "true");
      }
      else if (DB_NETID_COL_NAME.equals(strParm))
      {
	 p.put("cmiRequired", "true");
      }
      else if (DB_HOSTADDR_COL_NAME.equals(strParm))
      {
	 p.put("cmiRequired", "true");
      }
      else if (DB_HOSTAPP_COL_NAME.equals(strParm))
      {
	 p.put("cmiRequired", "true");
      }
      else if (DB_HOSTID_COL_NAME.equals(strParm))
      {
	 p.put("cmiRequired", "true");
      }
      else if (DB_HOSTPW_COL_NAME.equals(strParm))
      {
	 p.put("cmiRequired", "true");
      }
      else if (DB_PRESERVE_WHITESPACE.equals(strParm))
      {
	 p.put("cmiRequired", "false");
	 p.put("cmiDefaultValue", "true");
      }
      else if (TRACE_LEVEL.equals(strParm))
      {
	 p.put("cmiRequired", "false");
	 p.put("cmiDefaultValue", Integer.toString(DEFAULT_TRACE_LEVEL));
      }
      return p;
   }
}
