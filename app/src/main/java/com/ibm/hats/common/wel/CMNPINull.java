package com.ibm.hats.common.wel;

import com.ibm.eNetwork.security.sso.CMRequest;
import com.ibm.eNetwork.security.sso.CMResponse;
import com.ibm.eNetwork.security.sso.cms.CMInterface;
import com.ibm.eNetwork.security.sso.cms.Ras;
import com.ibm.eNetwork.security.sso.cms.WELMsgs;

import java.util.Enumeration;
import java.util.Properties;

/**
 *  CMNPINull
 *
 *  This is a sample plugin module for general use by Hats in sign-on
 *  situations when no end-user credentials are needed.
 *  It only supports one option - TraceLevel.
 */
public class CMNPINull implements CMInterface
{
    private final static String className = "com.ibm.hats.common.wel.CMNPINull";
    private final static String Copyright = "(C) Copyright Example Corp. 2003.";

    private final static String KEY_TRACE_LEVEL = "CMPI_HARD_CODE_TRACE_LEVEL";
    private final static int DEFAULT_TRACE_LEVEL = 0;
    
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
        // Reset on every call so a second Init does not keep the failure flag from an earlier one;
        // nothing in this class reads initOK afterwards.
        initOK = true;
        // pInit and cmID must be set before the first getProperty call, which reads both.
        pInit = p;
        cmID = id;

        // We need to read the parameter to see what trace level is needed
        //  The trace level will indicate what kind of information will
        //  be written to the log or trace file.
        String traceStr = 
            getProperty(KEY_TRACE_LEVEL, false);
        // A value found but not a number makes Integer.parseInt throw NumberFormatException out of
        // Init; an empty or blank value is also returned as is and fails the same way.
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
                // The keys are walked in hash order, so the trace order is not stable, and only
                // keys of p itself are listed, not its defaults. A key that is not a String throws
                // ClassCastException.
                Enumeration e = p.keys();
                while (e.hasMoreElements())
                {
                    String key = (String)e.nextElement();
                    String value = p.getProperty(key);
                    // The first entry has no leading comma; later entries start on a new
                    // tab-indented line.
                    if (firstParm)
                    {
                        // Keys containing "password" in any case are shown as eight asterisks so
                        // secrets never reach the trace.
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
        
        // Always reports success, even when initOK was cleared.
        return 0;
    }

    /**
     *   This is the destroy() method required by the CM Plugin interface.
     */
    public void Destroy()
    {
    }

    /**
     *   @return A credential object with the request's ID as the user,
     *      an empty password and a status code of 0.
     *
     * @see com.ibm.eNetwork.security.sso.CMRequest
     * @see com.ibm.eNetwork.security.sso.CMResponse
     */
    public CMResponse CMSGetUserCredentials(CMRequest req)
    {
        // The request ID is passed through as the user, with an empty password and status 0.
        CMResponse resp = new CMResponse(req.getID(), "", 0);
        return resp;
    }

    /**
     * The name of the plugin module.
     */
    public String getName()
    {
        return WELMsgs.genMsg("CMNPI_NULL_ID");
    }

    /**
     * Short description of this plugin module.
     */
    public String getDescription()
    {
        return WELMsgs.genMsg("CMNPI_NULL_DESC");
    }

    /**
     * Source of this plugin module.
     */
    public String getAuthor()
    {
        return "Example Corporation";
    }

    /**
     * Trace level is the only parameter this plugin offers.
     */
    String[] strParms = {KEY_TRACE_LEVEL};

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
        if (KEY_TRACE_LEVEL.equals(strParm))
        {
            // An optional parameter with a default, so CmPluginSpec keeps it when building a spec.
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
        // traceLevel still holds its previous value here (0 on the first Init), because it is only
        // assigned after this lookup returns.
        if (traceLevel >= 3)
        {
            Ras.traceEntry(className, "getProperty");
        }

        //  Each plugin may be identified by an ID.  When the ID is
        //  provided then this method will retrieve properties
        //  using that ID as a prefix.  If there is no property using
        //  that ID then the value without the ID will be returned.
        String value = pInit.getProperty(cmID + propName);
        // The ID-prefixed key wins; a blank prefixed value falls back to the bare name. With id
        // "A" and propName "X", "AX" is tried before "X". A null id gives the prefix "null".
        if ((value == null) || (value.trim().equals("")))
        {
            value = pInit.getProperty(propName);
        }
        // A blank value is still returned to the caller, not replaced by null.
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
            // Any property whose name contains "password", in any case, has its value masked in
            // the trace.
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
