package com.ibm.hats.common.wel;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.eNetwork.security.sso.cms.Ras;
import com.ibm.eNetwork.security.sso.cms.WELMsgs;

import java.util.Enumeration;
import java.util.Properties;

/**
 *  CMPIHardCode
 *
 *  This is a sample plugin module for general use by Hats in sign-on
 *  situations where the same configured credentials are always returned.
 */
public class CMPIHardCode implements CMInterface
{
    private final static String className = "com.ibm.hats.common.wel.CMPIHardCode";
    private final static String Copyright = "(C) Copyright Example Corp. 2003.";

    // Use "CMPI_HARD_CODE_USERID" as a property name and set the value
    // to be the userID.
    // 
    // Use "CMPI_HARD_CODE_PASSWORD" as a property name and set the value
    // to be the password.
    //
    // Use "CMPI_HARD_CODE_STATUS" as a property name and set the value
    // to be the status code returned with the credentials.
    private final static String KEY_USERID = "CMPI_HARD_CODE_USERID";
    private final static String KEY_PASSWORD = "CMPI_HARD_CODE_PASSWORD";
    private final static String KEY_STATUS = "CMPI_HARD_CODE_STATUS";
    private final static String KEY_TRACE_LEVEL = "CMPI_HARD_CODE_TRACE_LEVEL";
    
    private final static int DEFAULT_TRACE_LEVEL = 0;
    
    
    /**
     *  The userID to use in all signon transactions
     */
    private String userID;

    /**
     *  The password to use in all signon transactions
     */
    private String password;

    /**
     *  Any status code to be used 
     *  
     *  @see com.ibm.eNetwork.security.sso.CMResponse
     */
    private int status;
    
    // initOK is cleared when a required parameter is missing
    private boolean initOK = true;
    private int traceLevel;
    
    //  The initialization identifier string
    private String cmID = null;
    
    //  Store the pInit Properties object in Init method
    private Properties pInit = null;

    /**
     *   This is the init() method required by the CM Plugin interface.
     */
    public int Init(Properties p, String id)
    {
        initOK = true;
        pInit = p;
        cmID = id;

        // Parse all parameters from the setup interface
        userID = getProperty(KEY_USERID, true);
        password = getProperty(KEY_PASSWORD, true);
        // Status is read as optional; a missing or blank value gives the default of zero,
        // while non-numeric text throws NumberFormatException.
        String statusStr = getProperty(KEY_STATUS, true);
        status = ((statusStr == null) || (statusStr.trim().equals(""))) ? 0 : Integer.parseInt(statusStr);
        // We need to read the parameter to see what trace level is needed
        //  The trace level will indicate what kind of information will
        //  be written to the log or trace file.
        String traceStr = 
            getProperty(KEY_TRACE_LEVEL, false);
        if (traceStr != null)
        {
            traceLevel = Integer.parseInt(traceStr);
        }
        else
        {
            traceLevel = DEFAULT_TRACE_LEVEL;
        }
        
        //  Trace the parameters passed to Init, masking passwords
        if (traceLevel >= 1)
        {
            String parameters="";
            {   //  Write out the parameters to the init call
                boolean firstParm = true;
                Enumeration e = p.keys();
                while (e.hasMoreElements())
                {
                    String key = (String)e.nextElement();
                    String value = p.getProperty(key);
                    if (firstParm)
                    {
                        // Keys containing "password" in any case are masked so the configured
                        // password stays out of the trace.
                        if (key.toLowerCase().indexOf("password") == -1)
                        {
                            parameters += "  "+key+" = "+value;
                        }
                        else
                        {
                            parameters += "  "+key+" = "+"********";
                        }
                        firstParm = false;
                    }
                    else
                    {
                        if (key.toLowerCase().indexOf("password") == -1)
                        {
                            parameters += ",\n\t  "+key+" = "+value;
                        }
                        else
                        {
                            parameters += ",\n\t  "+key+" = "+
                                                "********";
                        }
                    }
                }
            }
            Ras.traceEntry(className, "Init", 
                           new String[]{
                               "pInit = {\n\t"+parameters+"\n\t}",
                               "id = "+id});
        }
        
        // Returns 0 whatever the outcome; a missing user ID or password just leaves those fields
        // null.
        return 0;
    }

    /**
     *   This is the destroy() method required by the CM Plugin interface.
     */
    public void Destroy()
    {
    }


    /**
     *
     *   @return A credential object with the userID, password, and status
     *      value specified previously by Init.
     *
     * @see com.ibm.eNetwork.security.sso.CMRequest
     * @see com.ibm.eNetwork.security.sso.CMResponse
     */
    public CMResponse CMSGetUserCredentials(CMRequest req)
    {
        // Every request gets the same credentials set at Init, whatever the request asks for.
        CMResponse resp = new CMResponse(this.userID, this.password, this.status);
        return resp;
    }

    /**
     * The name of the plugin module.
     */
    public String getName()
    {
        return WELMsgs.genMsg("CMPI_HARDCODE_ID");
    }

    /**
     * Short description of this plugin module.
     */
    public String getDescription()
    {
        return WELMsgs.genMsg("CMPI_HARDCODE_DESC");
    }

    /**
     * Source of this plugin module.
     */
    public String getAuthor()
    {
        return "Example Corporation";
    }

    /**
     * The trace level is left out here, so CmPluginSpec never builds it into a spec, although
     * getParameterInfo describes it.
     */
    String[] strParms = {KEY_USERID, KEY_PASSWORD, KEY_STATUS};

    /**
     * All possible properties for this plugin module.
     * The array returned from this method contains the string names which
     * represent possible properties references as defined by this plugin
     * module being developed.  This list will be traversed and referenced
     * for the properties values to be used by this plugin.
     */
    public String[] getParameters()
    {
        return strParms;
    }

    /**
     *  Information about each property.
     * This method will be used to present information to the user about
     * each property.  For example, each plugin can determine if a given
     * property is required or not required as well as provide a default 
     * value for it.  The information about the property is returned in
     * a Properties object with the following qualifiers:<BR>
     * <DL>
     * <DT><I>cmiRequired</I></DT>
     *      <DD>can be either <I>true</I> or <I>false</I>
     * <DT><I>cmiDefaultValue</I></DT>
     *      <DD>any default value to be used
     * </DL><P>
     *
     * Both values are Strings.
     */
    public Properties getParameterInfo(String strParm)
    {
        Properties p = new Properties();
        if (KEY_USERID.equals(strParm))
        {
            p.put("cmiRequired", "true");
        }
        else if (KEY_PASSWORD.equals(strParm))
        {
            p.put("cmiRequired", "true");
        }
        else if (KEY_STATUS.equals(strParm))
        {
            p.put("cmiRequired", "true");
            p.put("cmiDefaultValue", 
                  Integer.toString(0));
        }
        else if (KEY_TRACE_LEVEL.equals(strParm))
        {
            p.put("cmiRequired", "false");
            p.put("cmiDefaultValue", 
                  Integer.toString(DEFAULT_TRACE_LEVEL));
        }
        return p;
    }
        
    /**
     * Low level method to parse properties from the parameters
     * 
     * @param propName - string name of the property to search for
     * @param optional - if the property is not optional and is not
     *         set, a warning is logged and initOK is cleared
     * @return The String representation of the property, or null
     *         if it is not set.
     */
    private String getProperty(String propName, boolean optional)
    {
        if (traceLevel >= 3)
        {
            Ras.traceEntry(className, "getProperty");
        }

        //  Each plugin may be identified by an ID.  When the ID is
        //  provided then this method will retrieve properties
        //  using that ID as a prefix.  If there is no property using
        //  that ID then the value without the ID will be returned.
        String value = pInit.getProperty(cmID + propName);
        // The ID-prefixed key is preferred; blank or missing falls back to the unprefixed name.
        if ((value == null) || (value.trim().equals("")))
        {
            value = pInit.getProperty(propName);
        }
        // Only required names clear initOK, and every call from Init passes optional=true apart
        // from the trace level, which passes false.
        if (((value == null) || (value.trim().equals(""))) && (!optional))
        {
            //  Log a warning
            if (traceLevel >= 1)
            {
                Ras.logMessage(2, className, "getProperty", 
                           "PARAMETER_ERROR", propName);
            }
            initOK = false;
        }

        if (traceLevel >= 3)
        {
            if (propName.toLowerCase().indexOf("password") == -1)
            {
                Ras.traceExit(className, "getProperty", 
                              propName+" = "+value);
            }
            else
            {
                Ras.traceExit(className, "getProperty", 
                              propName+" = "+"********");
            }
        }
        return value;
    }
}
