/*
 * Describes a named database connection (JDBC driver name, URL and connect timeout), built either
 * from an attribute Hashtable through create or from a parsed XML document, and written back into
 * XML by updateXML. Every constructor passes through ConnSpec's, which registers the name in the
 * shared ConnSpec.instanceTable, so later lookups by name, such as the one in DbPoolSpec, find the
 * instance. Static class-wide defaults supply the timeout whenever none is given, and changing
 * them affects all later instances.
 */
package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class DbConnSpec extends ConnSpec implements Serializable
{
    
    private static final String Copyright = "(C) Copyright Example Corp. 2003.";
    
    private static final String CLASSNAME = "com.ibm.hats.common.connmgr.DbConnSpec";
    
    /**
     * Name of the conntype value
     */
    static final String KEY_TYPE = "dbconnspec";
    
    /**
     * Name of the driverName attribute
     */
    public static final String KEY_DRIVER_NAME = "drivername";
    
    /**
     * Name of the url attribute
     */
    public static final String KEY_URL_NAME = "urlname";
    
    /**
     * Name of the local user pool attribute
     */
    public static final String KEY_LOCAL_USER_POOL = "localuserpool";
    
    /**
     * JDBC driver name
     */
    private String jdbcDriverName = null;
    
    /**
     * JDBC URL name (location)
     */
    private String urlName = null;
    
    /**
     * Starting values for the static defaults below; the uid and timeout defaults can be replaced
     * through their setters, while the minimum has no setter here and stays 1.
     */
    static final boolean DCS_GET_UID_FROM_BEAN = false;
    static final int DCS_CONNECT_TIMEOUT = 120;
    static final int DCS_MIN_CONNECT_TIMEOUT = 1;
    
    /**
     * Create the DbConnSpec instance
     */
    public static synchronized ConnSpec create(Hashtable table) throws HatsException
    {
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "create", table);
        
        // Only the shallow copy is read, so this method leaves the caller's table unchanged.
        Hashtable ht = (Hashtable) table.clone();
        DbConnSpec dbConnSpec = null;
        String name = (String) ht.get(ConnSpec.KEY_NAME);
        String jdbcDriverName = (String) ht.get(DbConnSpec.KEY_DRIVER_NAME);
        String urlName = (String) ht.get(DbConnSpec.KEY_URL_NAME);
        
        // The timeout must be stored as an Integer, and any other type fails this cast with
        // ClassCastException; when the key is absent the current class default is used, for
        // example 120 unless setDefaultDbConnectTimeout changed it.
        Integer connectTimeoutObj = (Integer)ht.get(ConnSpec.KEY_CONNECT_TIMEOUT);
        int connectTimeout = (connectTimeoutObj == null)? getDefaultDbConnectTimeout() : connectTimeoutObj.intValue();
        
        // check mandatory name attr
        if(name == null) {
            // Name, driver name and URL are checked in that order; the first one missing is logged
            // and thrown as a HatsException before any DbConnSpec is constructed or registered.
            Ras.logMessage(4L,
                           CLASSNAME,
                           "create",
                           1,
                           Spec.getMsgs(),
                           "MISSING_MANDATORY_ATTRIBUTE",
                           ConnSpec.KEY_NAME,
                           DbConnSpec.KEY_TYPE);
            throw new HatsException(((ProductMsgs)Spec.getMsgs()).get("MISSING_MANDATORY_ATTRIBUTE",
                                                   ConnSpec.KEY_NAME,
                                                   DbConnSpec.KEY_TYPE));
        }
        // check mandatory drivername attr
        if(jdbcDriverName == null) {
            Ras.logMessage(4L,
                           CLASSNAME,
                           "create",
                           2,
                           Spec.getMsgs(),
                           "MISSING_MANDATORY_ATTRIBUTE",
                           DbConnSpec.KEY_DRIVER_NAME,
                           name);
            throw new HatsException(((ProductMsgs)Spec.getMsgs()).get("MISSING_MANDATORY_ATTRIBUTE",
                                                   DbConnSpec.KEY_DRIVER_NAME,
                                                   name));
        }
        // check mandatory urlname attr
        if(urlName == null) {
            Ras.logMessage(4L,
                           CLASSNAME,
                           "create",
                           3,
                           Spec.getMsgs(),
                           "MISSING_MANDATORY_ATTRIBUTE",
                           DbConnSpec.KEY_URL_NAME,
                           name);
            throw new HatsException(((ProductMsgs)Spec.getMsgs()).get("MISSING_MANDATORY_ATTRIBUTE",
                                                   DbConnSpec.KEY_URL_NAME,
                                                   name));
        }

        // Construction registers the name in ConnSpec.instanceTable unless that name is already
        // taken, in which case the earlier entry stays registered and this new object is returned
        // without being registered.
        dbConnSpec= new DbConnSpec(name);
        dbConnSpec.setJdbcDriverName(jdbcDriverName);
        dbConnSpec.setUrlName(urlName);
        // setConnectTimeout throws HatsException unless the value is positive or -1, so a table
        // value of 0 or -5 makes create throw here.
        dbConnSpec.setConnectTimeout(connectTimeout);
        
        if(Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "create");
        
        return dbConnSpec;
    }
    
    /**
     * Returns the names of all DbConnSpec instances.
     */
    public static String[] getNames()
    {
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getNames");
        
        // Reads the same shared table as ConnSpec.getNames, but passes this class's name where
        // that method passes null.
        return Spec.getSpecNames(ConnSpec.instanceTable, CLASSNAME);
    }
    
    public
     DbConnSpec(String connSpecName)
      throws HatsException
    {
        super(connSpecName);
        
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "DbConnSpec", connSpecName );
        
        // setDefaultDbConnectTimeout accepts any int, so a default of 0, or a negative default
        // other than -1, makes this call throw and the constructor fail.
        setConnectTimeout(DbConnSpec.getDefaultDbConnectTimeout());
        
        if(Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "DbConnSpec");
    }
    
    public DbConnSpec(Document doc, Properties modifiers, String name) throws Exception
    {
        // ConnSpec's document constructor chains to ConnSpec(String), not to the name constructor
        // above, and then calls setFromDocument, which dispatches to this class's override.
        super(doc, modifiers, name);
        // This class's field initializers run only after super returns and reset jdbcDriverName
        // and urlName to null, so this second pass over the document restores them.
        setFromDocument(doc, modifiers, name);
    }
    
    /**
     * Set DbConnSpec data from a Document containing the data defined for DbConnSpec parameters.
     * @param doc Document containing DbConnSpec parameter value data
     * @param modifiers name/value pairs instantiating parameters in the document.
     */
    public void setFromDocument(Document doc, Properties modifiers, String name) throws Exception
    {
        String temp;
        
        if(doc == null)
            throw new NullPointerException();
        if(modifiers == null)
            modifiers = new Properties();
        
        // Reads the dbconnection element, where ConnSpec's version reads connection.
        Element connSettings = Spec.getFirstElementByTagName(doc, "dbconnection");
        
        setName(name);
        
        setDescription(getStringElementAttributeWithDefault(connSettings, "description", ""));
        
        // The class default is passed as the fallback; whatever value results must be positive or
        // -1, or setConnectTimeout throws.
        setConnectTimeout(getIntElementAttributeWithDefault(connSettings, KEY_CONNECT_TIMEOUT, DbConnSpec.getDefaultDbConnectTimeout()));
        
        // DOM getAttribute returns an empty string for an absent attribute, so a document without
        // drivername or urlname leaves "" rather than null, and this path has no mandatory check
        // like the one in create.
        temp = connSettings.getAttribute(KEY_DRIVER_NAME);
        
        if ("".equals(temp)) {} // an empty value is accepted as is
        setJdbcDriverName(temp);
        
        temp = connSettings.getAttribute(KEY_URL_NAME);
        
        if ("".equals(temp)) {} // an empty value is accepted as is
        setUrlName(temp);
    }
    
    /**
     * Returns the JdbcDriverName info
     */
    public
     String getJdbcDriverName()
    {
        return jdbcDriverName;
    }
    
    /**
     * set the JdbcDriverName info
     */
    public
     void setJdbcDriverName(String jdbcDriverName)
    {
        this.jdbcDriverName = jdbcDriverName;
    }
    
    /**
     * Returns the UrlName info
     */
    public
     String getUrlName()
    {
        return urlName;
    }
    
    /**
     * set the UrlName info
     */
    public
     void setUrlName(String urlName)
    {
        this.urlName = urlName;
    }
    
    public void 
      updateXML(Document doc, PoolSpec poolSpec)
    {
        Element connSettings= ResourceLoader.getElement("dbconnection", doc);
        connSettings.setAttribute("description", getDescription());
        connSettings.setAttribute(KEY_DRIVER_NAME, jdbcDriverName);
        connSettings.setAttribute(KEY_URL_NAME, urlName);

        connSettings.setAttribute(KEY_CONNECT_TIMEOUT,(new Integer(getConnectTimeout())).toString());
        

        // The pool spec and then its user pool add their settings to the same dbconnection element
        // after this spec's attributes; with a null poolSpec only this spec's attributes are
        // written.
        if(poolSpec != null)
            poolSpec.updateXML(doc, connSettings);

        if(poolSpec != null && poolSpec.getUserPool() != null) {
            poolSpec.getUserPool().updateXML(doc, connSettings);
            
        }
        
    }
    
    
    
    /**
     * Default for taking the user id from the bean
     */
    
    private static boolean defaultGetUidFromBean = DCS_GET_UID_FROM_BEAN;
    
    /**
     * Sets whether the user id is taken from the bean by default
     */
    
    public static void
      setDefaultGetUidFromBean(boolean setValue)
    {
        // A static flag shared by every DbConnSpec; in this class it is only read back through
        // getDefaultGetUidFromBean.
        defaultGetUidFromBean = setValue;
    }
    public static boolean
      getDefaultGetUidFromBean()
    {
        return defaultGetUidFromBean;
    }
    
    /**
     * Default DB connection timeout
     * @see DbConnSpec#DCS_CONNECT_TIMEOUT
     */
    
    private static int defaultDbConnectTimeout = DCS_CONNECT_TIMEOUT;
    private static int minimumDbConnectTimeout = DCS_MIN_CONNECT_TIMEOUT;
    
    /**
     * Sets the default DB connect timeout.
     */
    
    public static void
      setDefaultDbConnectTimeout(int setValue)
    {
        // The value is not range-checked here; create, the name constructor and setFromDocument
        // all use it, and it is rejected only when setConnectTimeout receives it.
        defaultDbConnectTimeout = setValue;
    }
    public static int
      getDefaultDbConnectTimeout()
    {
        return defaultDbConnectTimeout;
    }
    public static int
      getMinimumDbConnectTimeout()
    {
        return minimumDbConnectTimeout;
    }
    
}
