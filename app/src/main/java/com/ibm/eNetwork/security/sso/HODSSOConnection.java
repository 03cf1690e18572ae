package com.ibm.eNetwork.security.sso;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HOD.common.Environment;
import com.ibm.eNetwork.HOD.common.HODLocaleInfo;
import com.ibm.eNetwork.HOD.common.HODThread;
import com.ms.security.PermissionID;
import com.ms.security.PolicyEngine;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Vector;

/**
  * HODSSOConnection encapsulates the details of making a request to the SSO server. Information from all 
   * of the request 
  * parameters is retrieved and a request is made to the SSO server. When the SSO Server response is received, 
  * it is packed into a CMResponse object and is returned to the caller.
  *
 */

public class HODSSOConnection extends SSOConnection
{
    /**
     * A null session means host, server address and user ID type come from defaults set in init
     * rather than from session properties.
     */
    private ECLSession  session = null;
    private String      SSOServerAddr;
    private String      hostApplID;
    private int         authType;
    private String      userIDType;
    private Environment env;
    private int         statusCode;
    private String      host;
    private CMResponse  response;
    private boolean     completed;
    private String      errorString;
    
    // Used for possible storage of the portalCredential vault, INIT'd on demand
    private Hashtable credentials;
    private boolean isJVM13;
    private boolean isNetscape;

    public HODSSOConnection()
    {
        session = null;
        init();
    }

    public HODSSOConnection(ECLSession sess)
    {
        this.session = sess;
        init();
    }

    public void setSSOServerAddress(String addr)
    {
        this.SSOServerAddr = addr;
    }

    public String getSSOServerAddress()
    {
        return SSOServerAddr;
    }

    public void setHostApplID(String appid)
    {
        this.hostApplID = appid;
    }

    public String getHostApplID()
    {
        return hostApplID;
    }

    public void setAuthType(int type)
    {
        this.authType = type;
    }

    public int getAuthType()
    {
        return authType;
    }

    public void setUseLocalID(String _userIDType)
    {
        this.userIDType = _userIDType;
    }

    public String getUserIdentityType()
    {
        return userIDType;
    }

    public String getErrorString()
    {
        return super.getErrorString();
    }

    private void init()
    {
        // -1 means no explicit auth type was set
        authType = -1;
        // Status returned when no request parameters can be built; getRequestParameters replaces
        // it with 16 or 20 before returning null.
        statusCode = 1;

        // env must exist before the vault parameter is read on the next lines;
        // loadPortalCredentials creates its own Environment.
        env = Environment.createEnvironment();
        initializeLocale();

        // Get the portal credentials (if the user is using them)
        boolean usePortalCredVault = Boolean.valueOf(env.getParameter("UsePortalCredentialVault")).booleanValue();
        if ( usePortalCredVault )
            loadPortalCredentials();

        // Runs after the vault is loaded, so session settings here do not affect which vault
        // records are kept.
        if(session != null)
        {
            this.SSOServerAddr = session.getProperties().getProperty("ssoCMServer");
            this.userIDType = session.getProperties().getProperty("ssoUserIdentityType");
        }
        else
        {
            this.SSOServerAddr = "";
            this.userIDType    = "ssoNetworkID";
        }
    }

    /*
     * Retrieve the user credentails.
     */
    public CMResponse getUserCredentials()
    {
        // Get from properties/applet parameter or check if explicity want to use the store
        boolean usePortalCredVault = Boolean.valueOf(env.getParameter("UsePortalCredentialVault")).booleanValue();
        // The SSO server is queried unless the vault is enabled and no server address is set; only
        // that combination reads the vault.
        if( (usePortalCredVault != true) || (SSOServerAddr.length() != 0) )
        {
            String reqParams = getRequestParameters();
            // A null parameter string means a required local or portal ID was unavailable, so no
            // request is sent.
            if( reqParams == null )
                return(new CMResponse(null, null, statusCode));

   	        // this println is here to give a little more info
            System.out.println("HODSSOConnection.getUserCredentials(): server address = "+SSOServerAddr+"; reqParams = "+reqParams);
            // The query string starts with "?", so the server address must not already carry one.
            return getUserCredentials(SSOServerAddr + reqParams);
        }

        return getPortalCredentials();
    }

    /*
     * Retrieve the user credentails from the Portal credantial vault.
     * Note: Currently only does lookups based on session host and app id, not user
     */
    private CMResponse getPortalCredentials()
    {
        // 21 is returned when the vault holds no record for this host and application ID.
        int     status    = 21;

        if ( session != null )
            host = session.getProperties().getProperty("SESSION_HOST");
        else
            host = "";

        // The key must be built the same way as the slot IDs stored by loadPortalCredentials, or
        // no lookup matches.
        String uniqSlotID =  getUniqueSlotID(host, hostApplID);

        // Look up the credentials for this host and application
        if ( credentials != null )
        {
            String[] rstr = (String[]) credentials.get(uniqSlotID);
            // Every array stored by loadPortalCredentials holds user then password.
            if ( (rstr != null) && (rstr.length==2) )
            {
                status = 0;
                response = new CMResponse(rstr[0], rstr[1], status);
            }
        }
        // The response field keeps the last successful vault result.
        return status == 0 ? response : new CMResponse(null, null, status);
    }

    /*
     * Prepare the http request to send to the SSO CM.
     */
    private String getRequestParameters()
    {
        // operation=1 always comes first, so every later parameter is appended with "&".
        String reqParams="?operation=1";

        if(session != null)
        {
            String destination = session.getProperties().getProperty("SESSION_HOST");
            if(destination != null)
               reqParams += "&destination="+URLEncoder.encode(destination);

            String auth_type;
            // -1 derives the auth type from the session connection type; connection types not
            // listed send no authtype parameter.
            if(authType == -1)
            {	
               switch(session.GetConnType())
               {
                    case 1:
                        auth_type="AuthType_3270Host";
                        break;
                    case 2:
                        auth_type="AuthType_5250Host";
                        break;
                    case 3:
                        auth_type="AuthType_VTHost";
                        break;
                    case 7:
                        auth_type="AuthType_FTPPassword";
                        break;
                    default:
                        auth_type=null;
			        break;
		     }
            }
            else
                auth_type = SSOConstants.getAuthTypeStringFromInt(authType);

            if(auth_type != null)
               reqParams += "&authtype="+auth_type;

        }
        else if(authType != -1)
        {
             String auth_type = SSOConstants.getAuthTypeStringFromInt(authType);

             reqParams += "&authtype="+auth_type;
        }

        if(hostApplID != null )
            reqParams += "&appid="+URLEncoder.encode(hostApplID);

        String localID = null;
        if(userIDType.equals("ssoLocalID"))
        {
            // Under the IE security manager the property permission must be asserted before the
            // user name can be read.
            if( BaseEnvironment.getUseSecurityManager().equals("IE")) 
                localID = Local_IE();
            else
                localID = Local_tail();

            if(localID != null)
                reqParams += "&localid="+URLEncoder.encode(localID);
            else
            {
                // A null result tells getUserCredentials to return statusCode without contacting
                // the server; 16 is used when the local ID cannot be read.
                reqParams = null;
                statusCode = 16;
            }
        }
        else if(userIDType.equals("ssoPortalID"))
        {
            localID = env.getParameter("UserPortalID");
            if(localID != null)
                reqParams += "&localid="+URLEncoder.encode(localID);
            else
            {
                reqParams = null;
                // 20 is used when the UserPortalID parameter is missing.
                statusCode = 20;
            }
        }

        return reqParams;
    }

    /*
     * Retrieve the username from the OS for a Windows platform (uses IE security manager).
     */
    private String Local_IE()
    {
        try
        {
             PolicyEngine.assertPermission(PermissionID.PROPERTY);
             return Local_tail();
         }
         catch(Exception e)
         {
             System.out.println("HODSSOConnection - Local User ID Error:"+e);
             return null;
         }
    }

    /*
     * Retrieve the username from the OS for other platforms.
     */
    private String Local_tail()
    {
        try
        {
             String localID;
             //For Netscape we have to enable this priviledge 
             if( BaseEnvironment.getUseSecurityManager().equals("NS"))
             {
                 // Reflection lets this class load where the Netscape privilege classes are
                 // absent; on any failure the catch below returns null.
                 Class privilegeManager = Class.forName("netscape.security.PrivilegeManager");
                 Class[] paramTypes = new Class[1];
                 paramTypes[0] = "".getClass();
                 Method enablePrivilege = privilegeManager.getMethod("enablePrivilege", paramTypes);
                 Object[] passedInArgs = new Object[1];
                 passedInArgs[0] = "UniversalPropertyRead";
                 // enablePrivilege is called as a static method, so the Class object passed as
                 // target is ignored.
                 enablePrivilege.invoke(privilegeManager, passedInArgs);
             }
             localID = System.getProperty("user.name");
             // An empty or missing user.name falls back to the last path element of user.home,
             // e.g. "/home/user1" gives "user1"; with no separator lastIndexOf is -1 and the whole
             // value is used.
             if ( (localID == null) || localID.equals("") ) // may be that we used the user.home to indicate user name
             {
                 String localHome = System.getProperty("user.home");
                 int lastSlash = localHome.lastIndexOf(File.separator);
                 localID = localHome.substring(lastSlash+1);
             }
             return localID;
         }
         catch(Exception e)
         {
            System.out.println("HODSSOConnection - Local User ID Error:"+e);
            return null;
         }
    }

    /**
     *  Read in the portal credentail vault from the environment and add to credentials hashtable
     */
    private void loadPortalCredentials()
    {
        // This local env shadows the field of the same name.
        Environment env = Environment.createEnvironment();
        Vector pc = env.getPortalCredentials(); 

        if ( (pc == null) || pc.size()==0)
            return;

        // credentials stays null when the vault is empty, so getPortalCredentials then returns
        // status 21.
        credentials = new Hashtable();

        for ( int i=0; i < pc.size(); i++ )
        {
            String encrypted = (String) pc.elementAt(i);
            if (encrypted != null )
            {
                // Records without two tabs are skipped; everything after the second tab is the
                // password, so it may itself contain tabs.
                String val = PasswordCipher.decrypt(encrypted);
                // Each vault record is of the form <slot id>\t<user>\t<pwd>
                int first = val.indexOf('\t');
                if ( first != -1 )
                {
                    int second = val.indexOf('\t',first+1);
                    if ( second != -1 )
                    {
                        // Add this user to the hashtable, dup will be replaced
                        String serverAndAppId = val.substring(0,first);
                        String[] ua = new String[2];
                        ua[0] = val.substring(first+1, second);
                        ua[1] = val.substring(second+1);
                        // A later record with the same slot ID replaces the earlier one.
                        credentials.put(serverAndAppId, ua);
                    }
                }
            }
        }
    }

    /**
     * Spaces inside each part become underscores, so the single space separator cannot be confused
     * with one. For example host "my host" and appID "APP 1" give "my_host APP_1"; a null part
     * becomes "".
     */
    private String getUniqueSlotID(String server,String appID)
    {
        if ( server != null )
            server = server.replace(' ','_');
        if ( appID != null )
            appID = appID.replace(' ','_');

        // Make a unique string from the server and appid
        return (server!=null?server:"") +" "+ (appID!=null?appID:"");
    }
    
    /*
     * Set up the locale which will be used for obtaining localized messages
     */
    private void initializeLocale()
    {
        String hodlocale = HODLocaleInfo.getHODLocaleString();
        Locale theLocale;
        // Assumes a two-letter language, one separator character, then the country, e.g. "pt_BR"
        // gives Locale("pt","BR"); a string of two or fewer characters is used as the language
        // alone.
        if(hodlocale.length()>2)
            theLocale = new Locale(hodlocale.substring(0,2), hodlocale.substring(3));
        else
            theLocale = new Locale(hodlocale, "");
        setCurrentLocale(theLocale);
    }

    /*
     * Encapsulates reading of credentials from the SSO Server.
     */
    private CMResponse getUserCredentials(String reqAddress)
    {
        credentialRequest request = new credentialRequest(reqAddress);
        int status;
        
        // run() is called directly rather than start(), so the request runs on the calling thread
        // and completed is already true when waitUntilComplete is reached.
        request.run();
        request.waitUntilComplete();
        status = request.getStatus();

        // Only status 0 has a response body to parse; every other status yields a CMResponse with
        // null user and password.
        if( status == 0 )
        {
           String response = request.getResponse();
           return parseReturnedCredentials(response);
        }
        else
        {
           return new CMResponse(null, null, status);
        }
    }
    /*
     * Inner class for making a separate credentials request.
     */
    private class credentialRequest extends HODThread
    {
        boolean completed = false;
        /**
         * 11 remains if run never finishes; run sets 0 on success, 14 for a malformed URL, and 18
         * for I/O or any other failure.
         */
        int status        = 11;
        String response;
        String reqAddress;

        credentialRequest(String reqAddress)
        {
            super();
            this.reqAddress = reqAddress;
            this.response   = new String("");
        }

        public int getStatus()
        {
            return status;
        }

        public String getResponse()
        {
            return response;
        }

        public synchronized void run()
        {
            try
            {
                URL url = new URL(reqAddress);
                InputStream is = url.openStream();
                InputStreamReader isr = new InputStreamReader(is);

                int nextchar = isr.read();

                // The whole response is read up to end of stream before status becomes 0.
                while( nextchar > -1)
                {
                    response+=((char)nextchar);
                    nextchar = isr.read();
                }

                status=0;
                completed = true;
                notify();
            }
            catch(MalformedURLException e)
            {
                status=14;
                // errorString here is the enclosing connection's field.
                errorString = e.getMessage();
                completed = true;
                notify();
            }
            catch(IOException e)
            {
                status=18;
                errorString = e.toString();
                completed = true;
                notify();
            }
            catch(Throwable e)
            {
                System.out.println("Caught Throwable: ");
                e.printStackTrace();
                status=18;
                errorString = e.toString();
                completed = true;
                notify();
            }
        }

        synchronized void waitUntilComplete()
        {
            // Returning here avoids waiting after run has already called notify.
            if(completed)
                return;
            try
            {
                // The wait is limited to 60 seconds; on timeout the status is whatever run has set
                // so far.
                wait(60000);
            }
            catch(InterruptedException e)
            {
                // After an interrupt the request is marked complete and the current status is
                // returned.
                completed = true;
                return;
            }
        }
    }
}
