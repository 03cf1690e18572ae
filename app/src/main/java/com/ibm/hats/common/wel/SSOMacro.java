package com.ibm.hats.common.wel;

import com.ibm.eNetwork.ECL.ECLSession;
import com.ibm.eNetwork.ECL.MacroEnvironment;
import com.ibm.eNetwork.ECL.MacroVariableAccessViolation;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * Supplies single sign-on credentials to HATS macros. The ECLSession
 * taken from the MacroEnvironment is used to look up the
 * HttpServletRequest and HodConnSpec stored for that session.
 */
public class SSOMacro implements HatsConstants {

    public static final String Copyright = "(C) Copyright Example Vendor 2003.";
    public static final String CLASSNAME 
        = "com.ibm.hats.common.wel.SSOMacro";

    /**
     * Key under which the macro environment holds the session object.
     */
    private static final String MACRO_ENVIRONMENT_SESSION_KEY = "$_ECLSession_$";

  
    private SSOConnection ssoConnect = null; 

    /**
     * User ID
     */
    private String userid = null;
    /**
     * Credentials are fetched on first use; a failed fetch throws instead of returning null.
     */
    public String getUserID() { 
        if (userid == null) {
            getUserCredentials();
        }
        return userid;
    }

    /**
     * Password
     */
    private String password = null;
    public String getPassword() { 
        if (password == null) {
            getUserCredentials();
        }
        return password;
    }

    /**
     * Whether an HttpServletRequest was found for the session
     */
    private boolean bIsWELAvailable = false;
    public boolean isWELAvailable() { return bIsWELAvailable; }

    /**
     * Shared by all instances and keyed by session, so every entry must be removed with
     * removeCorrelators or clearCorrelators or it stays.
     */
    private static Hashtable correlatorHashtable = new Hashtable();

    /**
     * Removes all stored correlators.
     */
    public static void clearCorrelators() {
        correlatorHashtable.clear();
    }

    /**
     * Stores the HttpServletReqest and HodConnSpec
     * in a Hashtable indexed by the ECLSession.
     */
    public static void storeCorrelators(ECLSession sess, HttpServletRequest req, HodConnSpec connSpec) {
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "storeCorrelator", sess, req, connSpec);
        // A second store for the same session replaces the earlier pair; index 0 is the request,
        // index 1 the connection spec.
        correlatorHashtable.put( sess, new Object[] { req, connSpec } );
    }

    /**
     * Stores the correlators of a session for a request that is not a servlet request (a
     * portlet request); getHttpServletRequest gives null for it.
     */
    public static void storeCorrelators(ECLSession sess, Object req, HodConnSpec connSpec) {
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "storeCorrelator", sess, req, connSpec);
        correlatorHashtable.put( sess, new Object[] { req, connSpec } );
    }

    /**
     * Removes the correlators stored for the given session.
     */
    public static void removeCorrelators(ECLSession sess) {
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "removeCorrelator", sess);
        correlatorHashtable.remove(sess);
    }

    /**
     * Get the HttpServletRequest object
     */
    public static HttpServletRequest getHttpServletRequest(ECLSession sess) {
        HttpServletRequest result = null;
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getHttpServletRequest", sess);
        // An unknown session gives null rather than an error.
        Object []values = (Object [])correlatorHashtable.get(sess);
        if (values != null && values[0] instanceof HttpServletRequest) {
            result = (HttpServletRequest)values[0];
        }
        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getHttpServletRequest", result);
        return result;
    }

    /**
     * Get the HodConnSpec object
     */
    public static HodConnSpec getHodConnSpec(ECLSession sess) {
        HodConnSpec result = null;
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getHodConn", sess);
        Object [] values = (Object [])correlatorHashtable.get(sess);
        if (values != null) {
            result = (HodConnSpec)values[1];
        }
        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getHodConn", result);
        return result;
    }

    /**
     * Basic constructor
     */
    public SSOMacro() {
    }

    /**
     * The Macro Environment based constructor. Looks up the correlators
     * stored for the session held in the environment and creates the
     * SSO connection from them.
     */
    public SSOMacro(MacroEnvironment mEnv) throws MacroVariableAccessViolation {
      
        ECLSession sess = null;

        try {

            // Get the ECLSession from the MacroEnvironment
            sess = (ECLSession)mEnv.get( MACRO_ENVIRONMENT_SESSION_KEY );

            // Use that ECLSession to get the HttpServletRequest and HodConnSpec objects
            HttpServletRequest _hsr = getHttpServletRequest(sess);
            HodConnSpec _hcs = getHodConnSpec(sess);
            // The connection is created even when no correlators were stored; only the request
            // decides WEL availability.
            ssoConnect = new LocalSSOConnection(sess, _hsr, _hcs);
            if (_hsr != null) {
                bIsWELAvailable = true;
            }
        }
        catch (MacroVariableAccessViolation mvav) {
            Ras.logMessage(
                4L, 
                CLASSNAME, "<init>", 
                2, "WEL_MACRO_ENVIRONMENT_FAILURE");
            // The failure is logged and then rethrown, so the object is never created.
            throw mvav;
        }

        if (Ras.anyTracing) Ras.traceCreate(CLASSNAME, "<init>", this);
    }  //End SSOMacro(MacroEnvironment) constructor

    /**
     * Throws NullPointerException when built with the no-argument constructor, since no connection
     * exists then.
     */
    public void setHostApplication(String applName) {
        String oldApplName = ssoConnect.getHostApplID();
        ssoConnect.setHostApplID(applName);

        // Drop cached credentials when the host application changes
        if (oldApplName == null 
            || applName == null 
            || !applName.equals(oldApplName)) {
            password = null;
            userid = null;
        }
    }

    protected void getUserCredentials() {
        if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getUserCredentials");

        CMResponse cmr = ssoConnect.getUserCredentials();
        // Require valid credentials for WEL connectivity
        if (cmr.getStatus() != 0) {
            Ras.logMessage(4L, CLASSNAME
                                       , "getUserCredentials"
                                       , 1
                                       , "WEL_USER_CREDENTIAL_FAILED");
            throw new RuntimeException("WEL User Credentials not retrieved");
        }

        // Both fields are set together, so a later null on either one forces a new fetch.
        userid = cmr.getIDasString();
        password = cmr.getPasswordasString();

        if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getUserCredentials");
    }  //End getUserCredentials


}  // End SSOMacro class
