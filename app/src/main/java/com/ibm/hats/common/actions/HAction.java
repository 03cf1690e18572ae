package com.ibm.hats.common.actions;

import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Base class for HATS actions. The built-in action classes are registered by type in a static block through registerAction().
 * 
 */

public abstract class HAction implements HatsConstants
{
    private final static String CLASSNAME = "com.ibm.hats.common.actions.HAction";
    private final static String Copyright = "(C) Copyright IBM Corp. 2003.";
    
    /**
     * Status codes index into _ACTIONSTATUS, so a new code must keep its name at the matching
     * position.
     */
    public final static int ACTION_NOTSTARTED = 0;
    public final static int ACTION_COMPLETE = 1;
    public final static int ACTION_INCOMPLETE = 2;
    public final static int ACTION_ERROR = 3;
    public final static int ACTION_ARG_ERROR = 4;
    public final static int ACTION_COMPLETE_WITH_STATE_CHANGE = 5;
    public final static int ACTION_BREAK = 6;
    
    public final static String ENABLED_ATTR = "enabled";
    
    
    private final static String[] _ACTIONSTATUS = { "ACTION_NOTSTARTED",
                                                     "ACTION_COMPLETE",
                                                     "ACTION_INCOMPLETE",
                                                     "ACTION_ERROR",
                                                     "ACTION_ARG_ERROR",
                                                     "ACTION_COMPLETE_WITH_STATE_CHANGE",
                                                     "ACTION_BREAK" };
    
    

    // The properties configuring this action.
    protected Properties properties;

    // The registered action classes, keyed by action type
    private static Hashtable actionClasses;

    /**
     * This static code block registers the built in Actions.
     */
    static
    {
        registerAction("com.ibm.hats.common.actions.ApplyAction");
        registerAction("com.ibm.hats.common.actions.ExecuteAction");
        registerAction("com.ibm.hats.common.actions.ExtractAction");
        registerAction("com.ibm.hats.common.actions.InsertAction");
        registerAction("com.ibm.hats.common.actions.PlayAction");
        registerAction("com.ibm.hats.common.actions.SetAction");
        registerAction("com.ibm.hats.common.actions.ShowAction");
        registerAction("com.ibm.hats.common.actions.DisconnectAction");
        registerAction("com.ibm.hats.common.actions.ObtainTransformationConnectionAction");
        registerAction("com.ibm.hats.common.actions.ReleaseTransformationConnectionAction");
        registerAction("com.ibm.hats.common.actions.SendKeyAction");
        registerAction("com.ibm.hats.common.actions.PerformTransactionAction"); 
        registerAction("com.ibm.hats.common.actions.ForwardToURLAction");
        registerAction("com.ibm.hats.common.actions.BlockAction");
 } // static

    /**
     * The ctor for a HAction object.
     */
    public HAction()
    {
        this(null);
    }

    /**
     * Constructs a HAction object.
     * 
     * @param properties
     *            The properties to use for this HAction.
     */
    public HAction(Properties properties)
    {
        // setProperties replaces null with an empty Properties, so the getters never see a null
        // table.
        this.setProperties(properties);
    }

    /**
     * This method returns the specified property.
     * 
     */
    public String getProperty(String name)
    {
        return getProperty(name, null);
    }
    
    /**
     * This method returns the specified property.
     * 
     */
    public String getProperty(String name, String defaultValue)
    {
        String ret = properties.getProperty(name);
        if (ret == null)
            ret = defaultValue;
        return ret;
    }

    /**
     * @param name
     * @return int
     */
    public int getPropertyAsInt(String name)
    {
        String value = getProperty(name);
        try
        {
            return Integer.parseInt(value);
        }
        catch (Exception ex)
        {
            // A missing or non-numeric value gives -1, which callers use as "not set".
            return -1;
        }
    }
    
    /**
     * @param name
     * @return long
     */
    public long getPropertyAsLong(String name)
    {
        String value = getProperty(name);
        try
        {
            return Long.parseLong(value);
        }
        catch (Exception ex)
        {
            // A missing or non-numeric value gives -1, which callers use as "not set".
            return -1;
        }
    }
    
    /**
     * @param name
     * @return boolean
     */
    public boolean getPropertyAsBoolean(String name)
    {
        String value = getProperty(name);
        try
        {
            // Only a case-insensitive "true" gives true; null or any other text gives false.
            return new Boolean(value).booleanValue();
        }
        catch (Exception ex)
        {
            return false;
        }
    }

    /**
     * This method returns all of the properties for this HAction.
     * 
     */
    public Properties getProperties()
    {
        if (properties == null)
            properties = new Properties();
        return properties;
    }

    /**
     * This method replaces all of the properties for this HAction with the newProperties.
     * 
     */
    public void setProperties(Properties newProperties)
    {
        properties = newProperties;
        if (properties == null)
            properties = new Properties();
    }

    /**
     * This method sets the specified property to the specified String.
     * 
     */
    public void setProperty(String name, String value)
    {
        properties.setProperty(name, value);
    }

    /**
     * This method sets the specified property to the specified boolean.
     *
     */
    public void setProperty(String name, boolean value)
    {
        properties.setProperty(name, new Boolean(value).toString());
    }

    /**
     * This method sets the specified property to the specified int.
     * 
     */
    public void setProperty(String name, int value)
    {
        properties.setProperty(name, new Integer(value).toString());

    }

    /**
     * This method executes the HAction.
     * 
     * @return the action status.
     * 
     * @params Hashtable requestObjects includes HTTP request/response objects 
     * 
     */

    public abstract int execute (Hashtable requestObjects);

    /**
     * This method resumes execution of the HAction after an incomplete status is reported from execute.
     * 
     * @return the action status.
     * 
     * @params Hashtable requestObjects includes HTTP request/response objects 
     * 
     *  Actions that may return an incomplete status override this method.
     */
    public int resumeExecute(Hashtable requestObjects)
    {
        if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "resumeExecute", this);
        }
        int rc = ACTION_COMPLETE;
        if (Ras.anyTracing) {
            Ras.traceExit(CLASSNAME, "resumeExecute", rc);
        }
        return rc;
    }

    /**
     * This method returns the type (name) of the HAction.
     * 
     */
    public abstract String getType();

    public String toString()
    {
        StringBuffer sb = new StringBuffer(128);
        sb.append("    === " + this.getType() + " Action ===" + "\n");
        sb.append("    properties: " + this.getProperties() + "\n");
        return sb.toString();
    }

    public static void registerAction(String className)
    {
        if (actionClasses == null)
            actionClasses = new Hashtable();
        try
        {
            Class c = Class.forName(className);
            // the type is only available from an instance
            String type = ((HAction) c.newInstance()).getType();
            // A later class with the same type replaces the earlier entry.
            actionClasses.put(type, c);
        } // try
        catch (Exception e)
        {
            System.out.println("Unable to register action: " + className + ", " + e);
        } // catch
    } // registerAction

    /**
     * This method gets the HAction class for the specified action type.
     * 
     */
    public static Class getActionClass(String type)
    {
        return (Class) actionClasses.get(type);
    }
    
    public abstract boolean isScreenRequired();   

    /**
     * Whether this action may run in the action phase of a portlet request, where no page can be
     * written. Actions that only act on the host or on variables return true.
     */
    public boolean canExecuteInPortletAction()
    {
        return false;
    }
    
    public static String getStatusAsString(int actionStatus)
    {
        if ((actionStatus >= 0 ) && (actionStatus < _ACTIONSTATUS.length))
        {
            return _ACTIONSTATUS[actionStatus];
        }
        else
        {
            return "ACTION_STATUS(" + actionStatus + ")";
        }
    }    
    
    
    public boolean isEnabled()
    {
        // A missing "enabled" property counts as disabled here, while performActions treats a
        // missing one as enabled.
        return getPropertyAsBoolean(ENABLED_ATTR);
    }


	/**
	 * The servlet request kept in the action values: the runtime keeps it wrapped in a
	 * WebRequest under "HttpServletRequest".
	 */
	public static javax.servlet.http.HttpServletRequest httpRequest(Object value) {
		if (value instanceof com.ibm.hats.web.runtime.WebRequest)
			return ((com.ibm.hats.web.runtime.WebRequest) value).getHttpServletRequest();
		if (value instanceof com.ibm.hats.portlet.runtime.JsrStandardPortletRequest)
			return new com.ibm.hats.portlet.runtime.EncapsulatingHttpServletRequest(
					(com.ibm.hats.portlet.runtime.JsrStandardPortletRequest) value);
		return value instanceof javax.servlet.http.HttpServletRequest ? (javax.servlet.http.HttpServletRequest) value : null;
	}

	/** The servlet response kept in the action values, unwrapped as httpRequest does. */
	public static javax.servlet.http.HttpServletResponse httpResponse(Object value) {
		if (value instanceof com.ibm.hats.web.runtime.WebResponse)
			return ((com.ibm.hats.web.runtime.WebResponse) value).getHttpServletResponse();
		return value instanceof javax.servlet.http.HttpServletResponse ? (javax.servlet.http.HttpServletResponse) value : null;
	}
}
