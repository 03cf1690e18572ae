package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Base for named connection specifications; every instance is registered by name in the shared
 * instanceTable when constructed, and is found again through lookup.
 */
public abstract class ConnSpec extends Spec
    implements Serializable, Cloneable
{
    
    private static final String Copyright = "(C) Copyright Example Corp. 2003.";
    
    private static final String CLASSNAME =
        "com.ibm.hats.common.connmgr.ConnSpec";
    
    /**
     * Name of the connspec element's name attribute
     */
    static final String KEY_NAME = "name";
    
    /**
     * Name of the connspec element's connecttimeout attribute
     */
    public static final String KEY_CONNECT_TIMEOUT = "connecttimeout";
    
    /** All HOD and DB connection specs are named, and all known instances are registered
     *  by the ConnSpec constructor in this LookupTable.
     */
    protected static LookupTable instanceTable =
        new LookupTable("ConnSpec");
    
    /** A ConnSpec's name; all ConnSpec's have one.
     */
    protected String name;
    
    /**
     * Changes only this object's field; the instanceTable key stays the name used at construction,
     * so lookup by the new name does not find this instance.
     */
    void
    setName(String newName)
    {
        name = newName;
    }
    
    /**
     * Zero until a subclass or caller sets it; setConnectTimeout itself accepts only positive
     * values or -1.
     */
    private int connectTimeout = 0;
    
    /** This is a user-supplied string that describes the ConnSpec instance.
     */
    private String description;
    
    /**
     * Returns the registered ConnSpec instance with the given name, whether HOD or DB, or null.
     * @param name logical name of the ConnSpec instance to look up
     */
    
    public static ConnSpec lookup(String name)
    {
        // A missing table is recreated empty here, so a lookup after the table was set to null
        // returns null instead of throwing.
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "lookup", name);
        
        ConnSpec entry = null;
        
        if (instanceTable == null) {
            instanceTable = new LookupTable("ConnSpec");
        }
        else {
            entry = (ConnSpec) instanceTable.get(name);
        }
        
        if(Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "lookup", entry);
        
        return entry;
    }
    
    /**
     * Returns the names of all ConnSpec instances, whether HOD or DB.
     */
    public static String[] getNames()
    {
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "getNames");
        
        // A null class filter returns the names of every registered spec, HOD and DB alike.
        return Spec.getSpecNames(instanceTable, null);
    }
    
    /**
     * Constructs a HodConnSpec or DbConnSpec instance from a Hashtable of attributes;
     * the "type" entry selects which one.
     */
    public static synchronized ConnSpec create(Hashtable args) throws HatsException
    {
        ConnSpec spec = null;
        
        // The argument table (its session properties may hold passwords) goes to standard output
        // only while tracing is on.
        if (Ras.anyTracing) {
            System.out.println(CLASSNAME + ".create  "  + args);
        }
        
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "create", args);
        
        String type = (String)args.get("type");
        
        // Any other or missing "type" value makes this method return null rather than throw.
        if ("hodconnspec".equals(type))
            spec = HodConnSpec.create(args);
        else if(DbConnSpec.KEY_TYPE.equals(type))
            spec = DbConnSpec.create(args);
        
        // Unlike the entry trace, the exit trace is called without checking Ras.anyTracing.
        Ras.traceExit(CLASSNAME, "create");
        
        return spec;
    }
    
    /**
     * Removes all registered ConnSpecs.
     */
    public static void destroy()
    {
        // Clears the shared table, so later lookups return null until new specs are constructed.
        instanceTable.clear();
    }
    
    
    /**
     * Enumeration of all current ConnSpecs.
     * @return an Enumeration of ConnSpecs
     */
    
    static Enumeration
    getConnSpecs() {
        return instanceTable.elements();
    }
    
    /**
     * Factory method to create ConnSpec instances from XML data.
     * @param doc XML data to parse.
     * @param modifiers name/value pairs instantiating parameters in the document.
     * @param poolType Either "hodpoolspec" or "dbpoolspec".
     */
    public static synchronized ConnSpec create(Document doc, Properties modifiers, String name, String poolType) throws Exception
    {
        ConnSpec spec = null;
        // The spec is registered under the "qualifiedname" modifier, not under the name parameter;
        // when that modifier is missing the key is null.
        String qualifiedName = modifiers.getProperty("qualifiedname");
        
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "create", doc, modifiers);
        
        // A poolType other than "hodpoolspec" or "dbpoolspec" yields null.
        if ("hodpoolspec".equals(poolType))
            spec = new HodConnSpec(doc, modifiers, qualifiedName);
        else if("dbpoolspec".equals(poolType))
            spec = new DbConnSpec(doc, modifiers, qualifiedName);
        
        Ras.traceExit(CLASSNAME, "create");
        
        return spec;
    }
    
    
    /**
     * Constructor for new instances. The instances will be registered using
     * the name supplied.
     * @param name name for a new ConnSpec
     */
    
    protected ConnSpec(String name) throws HatsException
    {
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "ConnSpec", name);
        
        // Sync on lookup table so that lookup() and put() happen together
        synchronized(instanceTable) {
            // On a duplicate name this new object is not registered; lookup keeps returning the
            // first instance with that name.
            if (ConnSpec.lookup(name) != null) {
                // a ConnSpec with the same name is already registered; keep that entry
                this.name = name;
            }
            else {
                this.name = name;
                instanceTable.put(name, this);
            }
        }
        
        if(Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "ConnSpec");
    }
    
    public ConnSpec(Document doc, Properties modifiers, String name) throws Exception
    {
        this(name);
        // Runs after registration, so the spec is already in the table if parsing the document
        // throws.
        setFromDocument(doc, modifiers, name);
    }
    
    /**
     * Set ConnSpec data from a Document containing the data defined for ConnSpec parameters.
     * @param doc Document containing ConnSpec parameter value data
     * @param modifiers name/value pairs instantiating parameters in the document.
     */
    public void setFromDocument(Document doc, Properties modifiers, String name) throws Exception
    {
        if(doc == null)
            throw new NullPointerException();
        if(modifiers == null)
            modifiers = new Properties();
        
        // Reads the "connection" element; DbConnSpec overrides this method and reads
        // "dbconnection" instead.
        Element connSettings = Spec.getFirstElementByTagName(doc, "connection");
        
        // Overwrites the name used at registration without changing the table key.
        this.name = name;
        
        setDescription(getStringElementAttributeWithDefault(connSettings, "description", ""));
        
    }
    
    public void 
      deregister()   throws HatsException {
        
        if(Ras.anyTracing)
            Ras.traceEntry(CLASSNAME, "deregister", this.name);
        
        Object o = instanceTable.remove(name);
        
        // A missing entry is an error only when LookupTable is enabled; otherwise deregistering an
        // unregistered spec does nothing.
        if(LookupTable.enabled() && o == null) {  // a failed remove means this spec was not registered
            HatsException e = new HatsException(((ProductMsgs)Spec.getMsgs()).get("UNEXPECTED_ERROR", "1", ""));
            Ras.logMessage(4L,
                           CLASSNAME,
                           "deregister",
                           1,
                           Spec.getMsgs(),
                           "UNEXPECTED_ERROR",
                           "1",
                           Util.getStackTrace(e));
            throw e;
        }
        
        if(Ras.anyTracing)
            Ras.traceExit(CLASSNAME, "deregister", this.name);
    }
    
    
    /**
     * Returns the logical name of this ConnSpec
     */
    public String
      getName() {
        return name;
    }
    
    /**
     * Returns the time out value for connect operations that use this ConnSpec instance.
     * <br>The value is either positive or -1.
     */
    public int
      getConnectTimeout() {
        return connectTimeout;
    }
    
    /**
     * Returns the connect time out as adjusted by Spec.getAdjustedTimeout.
     */
    public int getAdjustedConnectTimeout()
    {
        return Spec.getAdjustedTimeout(connectTimeout);
    }
    
    /**
     * Sets the time out for connect operations that use this ConnSpec instance,
     * and checks validity.
     * @param connectTimeout the timeout value for connect operations.
     * @exception HatsException thrown if the connectTimeout value is <= 0 and !=-1
     */
    
    public void
      setConnectTimeout(int connectTimeout)
       throws HatsException {
        // Accepted values are any positive number or -1; 0 and values below -1 are logged and
        // rejected with a HatsException, leaving the old value in place.
        if (connectTimeout > 0 || connectTimeout == -1)
            this.connectTimeout = connectTimeout;
        else {
            Ras.logMessage(4L,
                           CLASSNAME,
                           "setConnectTimeout",
                           2,
                           Spec.getMsgs(),
                           "INVALID_VALUE_LESS_THAN_-1_OR_0",
                           ConnSpec.KEY_CONNECT_TIMEOUT,
                           this.getName());
            throw new HatsException(((ProductMsgs)Spec.getMsgs()).get("INVALID_VALUE_LESS_THAN_-1_OR_0",
                                                   ConnSpec.KEY_CONNECT_TIMEOUT,
                                                   this.getName()));
        }
    }
    
    
    /**
     *  Creates the start of an XML ConnSpec.
     */
    
    protected String
      toXmlPrefix() {
        // Opens the connconfig document and appends the XML metacharacter warning text;
        // toXmlSuffix closes the same root element.
        return  "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<!DOCTYPE connconfig SYSTEM \"connconfig.dtd\">\n<connconfig>\n" +
          ((ProductMsgs)Spec.getMsgs()).get("XML_METACHAR_WARNING");
    }
    
    /**
     *  Returns a String containing the end of an XML connection configuration file.
     */
    protected String
      toXmlSuffix() {
        return "</connconfig>\n";
    }
    
    public abstract void updateXML(Document doc, PoolSpec poolSpec);
    
    
    /**
     * Utility routine to construct a ConnSpec for use during migration.
     */
    
    public static ConnSpec
      migrateConnSpec(Hashtable hash,  String filename, HpEarFile earFile)
       throws Exception
    {
        ConnSpec connspec = null;
        
        // filename and earFile are not used
        connspec = ConnSpec.create(hash);
        
        return connspec;
    }
    
    // For use with regular create call
    public static ConnSpec
      migrateConnSpec(Hashtable hash)
       throws Exception
    {
        ConnSpec connspec = null;
        connspec = ConnSpec.create(hash);
        return connspec;
    }
    
    /**
     * Returns the value attribute of the first element with the given tag name.
     */
    public static String
      getHpAttribute(Document doc, String attrName)
    {
        // Throws NullPointerException when no element has this tag name, because item(0) is then
        // null; an element without a value attribute gives an empty string.
        Element el = (Element) doc.getElementsByTagName(attrName).item(0);
        return el.getAttribute("value");
    }
    
    /**
     * Returns the description associated with this connection specification.
     * It is read from the description attribute of the connection element.
     * @return description
     */
    public String getDescription() {
        return description;
    }
    
    /**
     * Sets the description associated with this connection specification.
     * @param newDescription
     */
    public void setDescription(String newDescription) {
        description = newDescription;
    }

    // the host simulation (a recorded trace of the host) that stands in for the host, if any
    private String hostSimulationName = "";

    /**
     * The host simulation that stands in for the host, or "" when the host itself is used.
     */
    public String getHostSimulationName() {
        return hostSimulationName;
    }

    public void setHostSimulationName(String hostSimulationName) {
        this.hostSimulationName = (hostSimulationName == null) ? "" : hostSimulationName;
    }

    /**
     * Whether a host simulation stands in for the host.
     */
    public boolean useHostSimulationTrace() {
        return hostSimulationName.length() > 0;
    }
}
