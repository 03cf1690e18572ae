package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.common.HpMigrationException;
import com.ibm.hats.common.HpiFile;
import com.ibm.hats.common.IHpCommonFile;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.ProductMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.File;
import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Abstract base for pool settings. Every constructor registers the new spec in the shared static
 * poolSpecs table, so creating a spec has a global side effect and names must be unique.
 */
public abstract class PoolSpec extends Spec implements Serializable, Cloneable,
		HatsConstants {
	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	private static final String CLASSNAME = "com.ibm.hats.common.connmgr.PoolSpec";

	protected static LookupTable poolSpecs = new LookupTable("PoolSpec");

	public final static String NAME = "name";
	public final static String TYPE = "type";
	public final static String MAXIDLETIME = "maxidletime";
	public final static String MAXBUSYTIME = "maxbusytime";
	public final static String CONNECTTIMEOUT = "connecttimeout";
	public final static String MINCONNECTIONS = "minconnections";
	public final static String MAXCONNECTIONS = "maxconnections";
	public final static String OVERFLOWALLOWED = "overflowallowed";
	public final static String POOLINGENABLED = "poolingenabled";
	public final static String WAITTIMEOUT = "waittimeout";
	public final static String INITIALCONNECTIONS = "initialconnections";
	public final static String POOLENABLED = "enabled";
	public final static String VALUE = "value";
	public final static String REFNAME = "refname";

	private boolean loaded;

	protected String poolName;
	protected String qualifiedPoolName;

	protected String poolType;

	// The key this spec was registered under by the string constructor, or null.
	private transient String registeredName;

	// Public static methods
	/**
	 * Find a pool spec by name, falling back to a match on the qualified name.
	 */
	public static PoolSpec lookup(String poolName) {
		PoolSpec ps = null;
		PoolSpec retval = null;
		// This looks for an exact key first. Only when that misses does it scan every spec for a
		// matching qualified name, so poolName must be non-null on that path.
		if ((retval = (PoolSpec) poolSpecs.get(poolName)) == null) {
			Enumeration e = poolSpecs.elements();
			while (e.hasMoreElements()) {
				ps = (PoolSpec) e.nextElement();
				if (poolName.compareTo(ps.qualifiedPoolName) == 0) {
					retval = ps;
					break;
				}
			}
		}
		return retval;
	}

	/**
	 * Get a collection of the pool specs.
	 */
	public static Enumeration getPoolSpecs() {
		return poolSpecs.elements();
	}

	/**
	 * Get a list of all pool names.
	 */
	public static String[] getPoolNames() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getPoolNames");
		}

		return Spec.getSpecNames(poolSpecs, null);
	}

	/**
	 * Get a list of all names for pools.
	 */
	public static String[] getNames() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getNames");
		}

		return Spec.getSpecNames(poolSpecs, null);
	}

	/**
	 * This factory method constructs assorted pool spec types based on the
	 * elements included in the arguments. Both generic attributes and
	 * HostOnDemand-specific attributes are extracted.
	 * 
	 * @param args
	 *            The arguments for pool spec construction. This is a hash table
	 *            with String keys and various typed values.
	 */
	public static synchronized PoolSpec create(Hashtable args)
			throws HatsException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "create", args);
		}

		String poolName = (String) args.get(NAME);

		if (poolName == null) {
			Ras.logMessage(4L, CLASSNAME, "create", 9, getMsgs(),
					"MISSING_MANDATORY_ATTRIBUTE", NAME, CLASSNAME);
			throw new HatsException(((ProductMsgs) getMsgs()).get(
					"MISSING_MANDATORY_ATTRIBUTE", NAME, CLASSNAME));
		}

		PoolSpec spec = lookup(poolName);

		if (spec != null) {
			Ras.logMessage(4L, CLASSNAME, "create", 10, getMsgs(),
					"OBJ_ALREADY_DEFINED", poolName);
			throw new HatsException(((ProductMsgs) getMsgs()).get("OBJ_ALREADY_DEFINED",
					poolName));
		} else {
			// A hodconnspec key wins over a dbconnspec key when both are present.
			if (args.containsKey("hodconnspec")) {
				spec = new HodPoolSpec(args);
			} else if (args.containsKey("dbconnspec")) {
				spec = new DbPoolSpec(args);
				// Database pools never pool on z/OS, whatever POOLINGENABLED said in args.
				if (Util.isZosPlatform()) {
					spec.setPoolingEnabled(false);
				}
			}
		}

		// For specs built from a hashtable, the qualified name is the plain pool name, with no
		// server prefix as the string constructor adds.
		spec.qualifiedPoolName = spec.getPoolName();
		// The spec is registered only after its constructor has validated everything, so a
		// HatsException leaves the table unchanged.
		poolSpecs.put(poolName, spec);

		Ras.traceExit(CLASSNAME, "create");
		return spec;
	}

	/**
	 * Delete all pool specs.
	 */
	public static void destroy() {

		Ras.traceEntry(CLASSNAME, "destroy");

		poolSpecs.clear();

		Ras.traceExit(CLASSNAME, "destroy");
	}

	// Methods for all pool specs
	/**
	 * For internal use only.
	 */
	protected PoolSpec(Hashtable args) throws HatsException {

		Ras.traceEntry(CLASSNAME, "PoolSpec", args);

		// Values in args must already be typed (Integer for counts and times, Boolean for flags).
		// Any other type fails with a ClassCastException.
		poolName = (String) args.get(NAME);

		// Attributes needing validity checks
		String userPoolName = (String) args.get("localuserpool");

		if (userPoolName != null) {
			userPool = UserPool.lookup(userPoolName);

			if (userPool == null) {
				Ras.logMessage(4L, CLASSNAME, "PoolSpec", 11, getMsgs(),
						"OBJ_NOT_DEFINED", poolName, userPoolName);
				throw new HatsException(((ProductMsgs) getMsgs()).get("OBJ_NOT_DEFINED",
						poolName, userPoolName));
			}
		}

		// Max is set before min so the clamp below can compare the two. A missing key takes the
		// current static default, and each setter rejects out-of-range values by throwing.
		if (args.containsKey(MAXCONNECTIONS)) {
			Integer maxConnectionsObj = (Integer) args.get(MAXCONNECTIONS);
			setMaxConnections(maxConnectionsObj.intValue());
		} else {
			setMaxConnections(getDefaultMaxConnections());
		}

		if (args.containsKey(MINCONNECTIONS)) {
			Integer minConnectionsObj = (Integer) args.get(MINCONNECTIONS);
			setMinConnections(minConnectionsObj.intValue());
		} else {
			setMinConnections(getDefaultMinConnections());
		}

		// Min above max is corrected rather than rejected. For example, min 5 and max 3 logs a
		// warning and stores min 3. The direct assignment is used because setMinConnections would
		// not enforce the bound.
		if (minConnections > maxConnections) {
			Ras.logMessage(1L, CLASSNAME, "PoolSpec", 12, getMsgs(),
					"INVALID_VALUE_GREATER_THAN_OTHER", new Object[] {
							MINCONNECTIONS, MAXCONNECTIONS, poolName });

			minConnections = maxConnections;
		}

		// The CONNECTTIMEOUT key feeds the wait timeout, and the two names share one field.
		if (args.containsKey(CONNECTTIMEOUT)) {
			Integer waitTimeoutObj = (Integer) args.get(CONNECTTIMEOUT);
			setWaitTimeout(waitTimeoutObj.intValue());
		} else {
			setWaitTimeout(getDefaultWaitTimeout());
		}

		if (args.containsKey(MAXIDLETIME)) {
			Integer maxIdleTimeObj = (Integer) args.get(MAXIDLETIME);
			setMaxIdleTime(maxIdleTimeObj.intValue());
		} else {
			setMaxIdleTime(getDefaultMaxIdleTime());
		}

		if (args.containsKey(MAXBUSYTIME)) {
			Integer maxBusyTimeObj = (Integer) args.get(MAXBUSYTIME);
			setMaxBusyTime(maxBusyTimeObj.intValue());
		} else {
			setMaxBusyTime(getDefaultMaxBusyTime());
		}

		// Simple attributes that don't need to be validated

		if (args.containsKey(OVERFLOWALLOWED)) {
			overflowAllowed = ((Boolean) args.get(OVERFLOWALLOWED))
					.booleanValue();
		} else {
			overflowAllowed = getDefaultOverflowAllowed();
		}

		if (args.containsKey(POOLINGENABLED)) {
			poolingEnabled = ((Boolean) args.get(POOLINGENABLED))
					.booleanValue();
		} else {
			poolingEnabled = getDefaultPoolingEnabled();
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "PoolSpec");
		}
	}

	/**
	 * Creates a pool spec named "NONAME" with the default values for min
	 * connections, max connections, and wait timeout.
	 */
	public PoolSpec() throws HatsException {
		this("NONAME");
	}

	/**
	 * Creates a pool spec with default settings and its dependent specs.
	 */
	public PoolSpec(String qualifiedPoolName) throws HatsException {
		this(qualifiedPoolName, true);
	}

	/**
	 * Creates a pool spec with default settings, optionally generating its
	 * dependent specs.
	 */
	public PoolSpec(String fqPoolName, boolean generateDependentSpecs)
			throws HatsException {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "PoolSpec", fqPoolName, new Boolean(
					generateDependentSpecs));
		}
		// poolName is the unqualified part, while qualifiedPoolName prefixes the local admin
		// server short name and a colon. The table key is the name exactly as passed in.
		poolName = Util.unqualifyName(fqPoolName, false);
		qualifiedPoolName = AdminUtil.getLocalAdminServerShortName(false) + ':'
				+ fqPoolName;

		setMaxConnections(getDefaultMaxConnections());
		setMinConnections(getDefaultMinConnections());
		setWaitTimeout(getDefaultWaitTimeout());
		setMaxIdleTime(getDefaultMaxIdleTime());
		setMaxBusyTime(getDefaultMaxBusyTime());
		overflowAllowed = getDefaultOverflowAllowed();
		poolingEnabled = getDefaultPoolingEnabled();
		// Registration happens before the dependent specs are generated, so a generate override
		// can already find this spec through lookup.
		poolSpecs.put(fqPoolName, this);
		registeredName = fqPoolName;

		if (generateDependentSpecs) {
			connSpec = generateConnSpec(fqPoolName);
			logonSpec = generateLogonSpec(fqPoolName);
		}

	}

	/**
	 * These return null here. Subclasses override them to build their own dependent specs.
	 */
	public ConnSpec generateConnSpec(String name) {
		return null;
	}

	public LogonSpec generateLogonSpec(String name) {
		return null;
	}

	public UserPool generateUserPool(String name) {
		return null;
	}

	/**
	 * This factory method constructs a HOD or database pool spec, together with
	 * its connection spec and, when present, its logon spec and user pool, from
	 * an XML document.
	 * 
	 * @param doc
	 *            The xml document for the pool spec.
	 * @param modifiers
	 *            The arguments for pool spec construction.
	 */
	public static synchronized PoolSpec create(Document doc, Properties modifiers)
			throws Exception {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "create", doc.getDocumentElement(),
					modifiers);
		}

		String connectionName = modifiers.getProperty("name");
		String applicationName = modifiers.getProperty("application");
		String qualifiedName = Util.qualifyName(applicationName, connectionName);

		// This puts the qualified name into the caller's modifiers, so the spec constructors and
		// the ConnSpec, LogonSpec and UserPool factories below can read it.
		modifiers.put("qualifiedname", qualifiedName);

		PoolSpec spec = null;

		// The pool spec must exist before the connection spec, because ConnSpec.create needs
		// spec.getType().
		if (null != getFirstElementByTagName(doc, "hodconnection")) {
			spec = new HodPoolSpec(doc, modifiers, qualifiedName);
			if (null != getFirstElementByTagName(doc, "hodlogonspec")) {
				// replace any previously registered logon spec with the same name
				LogonSpec lspec = LogonSpec.lookup(qualifiedName);
				// The old logon spec is dropped first, so creating one under the same qualified
				// name does not collide with it.
				if (lspec != null) {
					lspec.deregister();
				}
				spec.setLogonSpec(LogonSpec.create(doc, modifiers, connectionName));
			}
		} else if (null != getFirstElementByTagName(doc, "dbconnection")) {
			spec = new DbPoolSpec(doc, modifiers, qualifiedName);
			// As in the hashtable factory, database pools never pool on z/OS.
			if (Util.isZosPlatform()) {
				spec.setPoolingEnabled(false);
			}
		}

		// replace any previously registered connection spec with the same name
		ConnSpec cspec = ConnSpec.lookup(qualifiedName);
		if (cspec != null) {
			cspec.deregister();
		}
		spec.setConnSpec(ConnSpec.create(doc, modifiers, connectionName,
				spec.getType()));

		if (null != getFirstElementByTagName(doc, "userconfig")) {
			spec.setUserPool(UserPool.create(doc, modifiers, connectionName));
		}

		Ras.traceExit(CLASSNAME, "create", spec);
		return spec;
	}

	/**
	 * Creates a pool spec from an XML document.
	 */
	public PoolSpec(Document doc, Properties modifiers, String name)
			throws Exception {

		// The string constructor registers the spec and fills in defaults. The document then
		// overrides whichever attributes it carries.
		this(name);

		setFromDocument(doc, modifiers, name);

		if (Ras.anyTracing) {
			Ras.traceCreate(CLASSNAME, "PoolSpec", this);
		}
	}

	/**
	 * Reads the pool settings from an XML document.
	 * 
	 * @param doc
	 *            The xml document for the pool spec.
	 * @param modifiers
	 *            The arguments for pool spec construction.
	 * @param name
	 *            The unqualified name for the connspec
	 */
	public void setFromDocument(Document doc, Properties modifiers, String name)
			throws Exception {

		// A null doc fails fast. Null modifiers are treated as empty.
		if (doc == null)
			throw new NullPointerException();
		if (modifiers == null)
			modifiers = new Properties();

		Element poolSettings = getFirstElementByTagName(doc, "poolsettings");
		// These assign the fields directly and bypass the setter range checks, so a document can
		// carry values the setters would reject. Missing attributes take the static defaults. The
		// attribute names match those written by updateXML, except initialconnections, which
		// updateXML never writes, so it rereads as the default.
		maxConnections = getIntElementAttributeWithDefault(poolSettings,
				"maxconnections", getDefaultMaxConnections());
		minConnections = getIntElementAttributeWithDefault(poolSettings,
				"minconnections", getDefaultMinConnections());
		waitTimeout = getIntElementAttributeWithDefault(poolSettings,
				"waittimeout", getDefaultWaitTimeout());
		maxIdleTime = getIntElementAttributeWithDefault(poolSettings,
				"maxidletime", getDefaultMaxIdleTime());
		maxBusyTime = getIntElementAttributeWithDefault(poolSettings,
				"maxbusytime", getDefaultMaxBusyTime());
		overflowAllowed = getBoolElementAttributeWithDefault(poolSettings,
				"overflowallowed", getDefaultOverflowAllowed());
		poolingEnabled = getBoolElementAttributeWithDefault(poolSettings,
				"enabled", getDefaultPoolingEnabled());
		initialConnections = getIntElementAttributeWithDefault(poolSettings,
				INITIALCONNECTIONS, getDefaultInitialConnections());
	}

	/**
	 * Get the pool type.
	 */
	public String getType() {
		return poolType;
	}

	public ConnSpec connSpec = null;
	protected LogonSpec logonSpec = null;
	private UserPool userPool = null;
	private int maxConnections;
	private int minConnections;
	private int initialConnections = 0;

	private long waitTimeout;
	private long maxIdleTime;
	private long maxBusyTime;
	private boolean overflowAllowed;
	private boolean poolingEnabled;

	/**
	 * Get the pool name.
	 */
	public String getPoolName() {
		return poolName;
	}

	/**
	 * Get the pool name.
	 */
	public String getName() {
		return getPoolName();
	}

	/**
	 * Get the qualified pool name.
	 */
	public String getQualifiedPoolName() {
		return qualifiedPoolName;
	}

	/**
	 * Get the connection spec. Returns a reference, not a copy.
	 */
	public ConnSpec getConnSpec() {
		return connSpec;
	}

	/**
	 * Get the logon spec. Returns a reference, not a copy.
	 */
	public LogonSpec getLogonSpec() {
		return logonSpec;
	}

	/**
	 * Get the user pool. Returns a reference, not a copy.
	 */
	public UserPool getUserPool() {
		return userPool;
	}

	/**
	 * Get maximum number of connections. This is an integer.
	 */
	public int getMaxConnections() {
		return maxConnections;
	}

	/**
	 * Get minimum number of connections.
	 */
	public int getMinConnections() {
		return minConnections;
	}

	/**
	 * Get the initial number of connections in the pool
	 */
	public int getInitialConnections() {
		return initialConnections;
	}

	/**
	 * Get the connect timeout.
	 */
	public int getConnectTimeout() {
		// The setters only accept int values, so narrowing back to int loses nothing.
		return (int) waitTimeout;
	}

	public int getWaitTimeout() {
		return (int) waitTimeout;
	}

	public int getMaxBusyTime() {
		return (int) maxBusyTime;
	}

	/**
	 * Get the MaxIdleTime.
	 */
	public int getMaxIdleTime() {
		return (int) maxIdleTime;
	}

	/**
	 * Is overflow allowed?
	 */
	public boolean isOverflowAllowed() {
		return overflowAllowed;
	}

	/**
	 * Is pooling even enabled?
	 */
	public boolean isPoolingEnabled() {
		return poolingEnabled;
	}

	/**
	 * Set the connection spec.
	 */
	public void setConnSpec(ConnSpec spec) {
		connSpec = spec;
	}

	/**
	 * Set the logon spec. A null reference is allowed.
	 */
	public void setLogonSpec(LogonSpec logonSpec) {
		this.logonSpec = logonSpec;
	}

	/**
	 * Set the user pool.
	 */
	public void setUserPool(UserPool userPool) {
		this.userPool = userPool;
	}

	/**
	 * Set the maximum number of connections. An integer gt 0 is required.
	 */
	public void setMaxConnections(int maxConnections) throws HatsException {
		// Max must be at least 1. The default max of 1 passes this check.
		if (maxConnections <= 0) {
			Ras.logMessage(4L, CLASSNAME, "setMaxConnections", 13,
					getMsgs(), "INVALID_VALUE_EQUAL_OR_LESS_THAN_0",
					MAXCONNECTIONS, poolName);
			throw new HatsException(((ProductMsgs) getMsgs()).get(
					"INVALID_VALUE_EQUAL_OR_LESS_THAN_0", MAXCONNECTIONS,
					poolName));
		} else {
			this.maxConnections = maxConnections;
		}
	}

	/**
	 * Set the minimum number of connections. An integer ge 0 is required.
	 */
	public void setMinConnections(int minConnections) throws HatsException {
		// Zero is allowed and means no minimum number of connections.
		if (minConnections < 0) {
			Ras.logMessage(4L, CLASSNAME, "setMinConnections", 14,
					getMsgs(), "INVALID_VALUE_LESS_THAN_0", MINCONNECTIONS,
					poolName);
			throw new HatsException(((ProductMsgs) getMsgs()).get(
					"INVALID_VALUE_LESS_THAN_0", MINCONNECTIONS, poolName));
		} else {
			this.minConnections = minConnections;
		}
	}

	/**
	 * Set the number of connections which will be initially established. An
	 * integer ge 0 is required.
	 */
	public void setInitialConnections(int initialConnections)
			throws HatsException {
		if (initialConnections < 0) {
			Ras.logMessage(4L, CLASSNAME, "setInitialConnections", 20,
					getMsgs(), "INVALID_VALUE_LESS_THAN_0", INITIALCONNECTIONS,
					poolName);
			throw new HatsException(((ProductMsgs) getMsgs()).get(
					"INVALID_VALUE_LESS_THAN_0", INITIALCONNECTIONS, poolName));
		} else {
			this.initialConnections = initialConnections;
		}
	}

	/**
	 * Valid values are -1 and anything from 0 upward. For example, -1 and 0 are stored, while -2
	 * throws.
	 */
	public void setWaitTimeout(int waitTimeout) throws HatsException {
		// -1 is accepted; any other negative value is rejected
		if ((waitTimeout < 0) && (waitTimeout != -1))
		{
			Ras.logMessage(4L, CLASSNAME, "setWaitTimeout", 15,
					getMsgs(), "INVALID_VALUE_LESS_THAN_-1", WAITTIMEOUT,
					poolName);
			throw new HatsException(((ProductMsgs) getMsgs()).get(
					"INVALID_VALUE_LESS_THAN_-1", WAITTIMEOUT, poolName));
		} else {
			this.waitTimeout = waitTimeout;
		}
	}

	/**
	 * This is an alias: the connect timeout and the wait timeout are the same field.
	 */
	public void setConnectTimeout(int waitTimeout) throws HatsException {
		setWaitTimeout(waitTimeout);
	}

	/**
	 * Set the MaxIdleTime, or disable this feature using -1.
	 */
	public void setMaxIdleTime(int maxIdleTime) throws HatsException {
		// -1 disables the limit. Any other value must be at least getMinimumMaxIdleTime(), which
		// is 60. For example, 30 throws, while 60 and -1 are stored. The default of -1 passes.
		if ((maxIdleTime < getMinimumMaxIdleTime()) && (maxIdleTime != -1)) {
			Ras.logMessage(4L, CLASSNAME, "setMaxIdleTime", 16,
					getMsgs(), "INVALID_VALUE_LESS_THAN_-1_OR_LESS_THAN_MIN",
					new Object[] { MAXIDLETIME, poolName,
							new Integer(getMinimumMaxIdleTime()) });
			throw new HatsException(((ProductMsgs) getMsgs()).get(
					"INVALID_VALUE_LESS_THAN_-1_OR_LESS_THAN_MIN", MAXIDLETIME,
					poolName, new Integer(getMinimumMaxIdleTime()).toString()));
		} else {
			this.maxIdleTime = maxIdleTime;
		}
	}

	/**
	 * Set the MaxBusyTime, or disable this feature using -1.
	 */
	public void setMaxBusyTime(int maxBusyTime) throws HatsException {
		// Same rule as for idle time: -1, or at least the minimum of 60.
		if ((maxBusyTime < getMinimumMaxBusyTime()) && (maxBusyTime != -1)) {
			Ras.logMessage(4L, CLASSNAME, "setMaxBusyTime", 17,
					getMsgs(), "INVALID_VALUE_LESS_THAN_-1_OR_LESS_THAN_MIN",
					new Object[] { MAXBUSYTIME, poolName,
							new Integer(getMinimumMaxBusyTime()) });
			throw new HatsException(((ProductMsgs) getMsgs()).get(
					"INVALID_VALUE_LESS_THAN_-1_OR_LESS_THAN_MIN", MAXBUSYTIME,
					poolName, new Integer(getMinimumMaxBusyTime()).toString()));
		} else {
			this.maxBusyTime = maxBusyTime;
		}
	}

	/**
	 * Enable / disable the pool.
	 */
	public void setPoolingEnabled(boolean poolingEnabled) {
		this.poolingEnabled = poolingEnabled;
	}

	/**
	 * Set the overflow allowed state.
	 */
	public void setOverflowAllowed(boolean overflowAllowed) {
		this.overflowAllowed = overflowAllowed;
	}

	/**
	 * Deregister this spec.
	 */
	public void deregister() throws HatsException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "deregister", poolName);
		}

		// This removes by the key the spec was registered under while that key still holds this
		// spec (a duplicate keeps its source's key), else by poolName. It throws only while
		// LookupTable is enabled and nothing was removed.
		Object o = poolSpecs.remove(registeredName != null && poolSpecs.get(registeredName) == this ? registeredName : poolName);

		if (LookupTable.enabled() && (o == null)) {
			HatsException e = new HatsException(((ProductMsgs) getMsgs()).get(
					"UNEXPECTED_ERROR", "1", ""));
			Ras.logMessage(4L, CLASSNAME, "deregister", 18, getMsgs(),
					"UNEXPECTED_ERROR", "1", Util.getStackTrace(e));
			throw e;
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "deregister");
		}
	}

	/**
	 * Deregister this spec and all the specs underneath it.
	 */
	public void deregisterTree() throws HatsException {
		// Children are released first and this spec last. A failure in any child stops the call
		// before this spec is removed.
		if (connSpec != null) {
			connSpec.deregister();
		}

		if (logonSpec != null) {
			logonSpec.deregister();
		}

		if (userPool != null) {
			// The user pool is released by registering null under its name, not through a
			// deregister call.
			UserPool.register(userPool.getPoolName(), null);
		}

		deregister();
	}

	/**
	 * Get an XML representation of this object's contents.
	 * 
	 * @return The pool spec represented as XML text.
	 */
	public String toXml() throws HatsException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "toXml");
		}

		// A pool name and a connection spec are both required before any XML is produced.
		if (poolName == null) {
			throw new HatsException(((ProductMsgs) getMsgs()).get("MISSING_MANDATORY_ATTRIBUTE", NAME, poolName));
		}

		if (connSpec == null) {
			throw new HatsException(((ProductMsgs) getMsgs()).get("MISSING_MANDATORY_ATTRIBUTE", poolType, poolName));
		}

		StringBuffer bfr = new StringBuffer("");

		// Names are escaped with quoteXmlMetachars because they go inside attribute values.
		bfr.append("<" + poolType + " " + NAME + "=\""
				+ Util.quoteXmlMetachars(getPoolName()) + "\">\n");

		bfr.append("  <" + MAXIDLETIME + " " + VALUE + "=\"" + maxIdleTime
				+ "\"/>\n");
		bfr.append("  <" + MAXBUSYTIME + " " + VALUE + "=\"" + maxBusyTime
				+ "\"/>\n");
		// The wait timeout is written under the CONNECTTIMEOUT tag, which is the key the hashtable
		// constructor reads it back from.
		bfr.append("  <" + CONNECTTIMEOUT + " " + VALUE + "=\"" + waitTimeout
				+ "\"/>\n");
		bfr.append("  <" + MAXCONNECTIONS + " " + VALUE + "=\"" + maxConnections
				+ "\"/>\n");
		bfr.append("  <" + MINCONNECTIONS + " " + VALUE + "=\"" + minConnections
				+ "\"/>\n");
		bfr.append("  <" + OVERFLOWALLOWED + " " + VALUE + "=\"" + overflowAllowed
				+ "\"/>\n");
		bfr.append("  <" + POOLINGENABLED + " " + VALUE + "=\"" + poolingEnabled
				+ "\"/>\n");

		if (userPool != null) {
			bfr.append("  <" + "localuserpool" + " " + REFNAME + "=\""
					+ Util.quoteXmlMetachars(userPool.getPoolName()) + "\"/>\n");
		}

		String result = bfr.toString();

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "toXml");
		}

		return result;
	}

	protected String toXmlPrefix() {
		StringBuffer bfr = new StringBuffer(
				"<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");

		bfr.append("<!DOCTYPE poolconfig SYSTEM \"poolconfig.dtd\">\n"
				+ "<poolconfig>\n");

		bfr.append(((ProductMsgs) getMsgs()).get("XML_METACHAR_WARNING"));

		return bfr.toString();
	}

	protected String toXmlSuffix() {
		return "</poolconfig>\n";
	}

	public String toString() {
		StringBuffer bfr = new StringBuffer();

		bfr.append("poolName: " + poolName);
		bfr.append(", qualifiedPoolName: " + qualifiedPoolName);
		bfr.append(", maxConnections: " + maxConnections);
		bfr.append(", minConnections: " + minConnections);
		bfr.append(", maxIdleTime: " + maxIdleTime);
		bfr.append(", maxBusyTime: " + maxBusyTime);
		bfr.append(", waitTimeout: " + waitTimeout);
		bfr.append(", overflowAllowed: " + overflowAllowed);
		bfr.append(", poolingEnabled: " + poolingEnabled);
		bfr.append(", connSpec: " + connSpec);
		bfr.append(", logonSpec: " + logonSpec);
		bfr.append(", userPool: " + userPool);

		String result = bfr.toString();

		return result;
	}

	/*
	 * Returns the XML document for this pool spec as a string.
	 */
	public String toXMLString() {
		// Get the document and output as a string (returns xml)
		return ResourceLoader.convertDocumentToString(toDocument());
	}

	/*
	 * Builds a new XML document for this pool spec.
	 */
	public Document toDocument() {
		// With no existing document, the content comes only from connSpec.updateXML. Without a
		// connection spec the result is an empty document.
		return updateDocument(null);
	}

	/*
	 * Adds this pool spec to the given document, creating an empty document
	 * when none is given.
	 */
	public Document updateDocument(Document doc) {
		// If the parser cannot be configured, doc stays null and the null is passed on.
		if (doc == null) {
			DocumentBuilderFactory factory = DocumentBuilderFactory
					.newInstance();

			DocumentBuilder builder;
			try {
				builder = factory.newDocumentBuilder();

				doc = builder.newDocument();
			} catch (ParserConfigurationException pce) {
				pce.printStackTrace();
			}
		}

		if (connSpec != null) {
			connSpec.updateXML(doc, this);
		}

		return doc;
	}

	/*
	 * Writes the pool settings as attributes of the poolsettings element.
	 */
	public void updateXML(Document doc, Element parentNode) {
		Element poolSettings = ResourceLoader.getElement("poolsettings",
				parentNode);

		// The flag is written under "enabled" and the timeout under "waittimeout". These are the
		// names setFromDocument reads.
		poolSettings.setAttribute(POOLENABLED, new Boolean(poolingEnabled)
				.toString());
		poolSettings.setAttribute(MAXIDLETIME,
				new Long(maxIdleTime).toString());
		poolSettings.setAttribute(MAXBUSYTIME,
				new Long(maxBusyTime).toString());
		poolSettings.setAttribute(MAXCONNECTIONS, new Integer(maxConnections)
				.toString());
		poolSettings.setAttribute(MINCONNECTIONS, new Integer(minConnections)
				.toString());
		poolSettings
				.setAttribute(WAITTIMEOUT, new Long(waitTimeout).toString());
		poolSettings.setAttribute(OVERFLOWALLOWED, new Boolean(overflowAllowed)
				.toString());
	}

	/**
	 * The finalize method.
	 */
	protected void finalize() throws Throwable {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "finalize");
		}

		connSpec = null;
		logonSpec = null;
		userPool = null;

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "finalize");
		}
	}

	// Put the default values for PoolSpecs here.
	private static int defaultMaxIdleTime = -1;
	/**
	 * The idle-time and busy-time setters share this floor of 60. The defaults of -1 mean
	 * disabled.
	 */
	private static int minimumMaxIdleTime = 60;

	/**
	 * The default setters are static and do no validation. They affect only specs built
	 * afterwards, and a bad default surfaces as an exception from the instance setter at
	 * construction.
	 */
	public static void setDefaultMaxIdleTime(int max) {
		defaultMaxIdleTime = max;
	}

	public static int getDefaultMaxIdleTime() {
		return defaultMaxIdleTime;
	}

	public static int getMinimumMaxIdleTime() {
		return minimumMaxIdleTime;
	}

	private static int defaultMaxBusyTime = -1;
	private static int minimumMaxBusyTime = 60;

	public static void setDefaultMaxBusyTime(int setValue) {
		defaultMaxBusyTime = setValue;
	}

	public static int getDefaultMaxBusyTime() {
		return defaultMaxBusyTime;
	}

	public static int getMinimumMaxBusyTime() {
		return minimumMaxBusyTime;
	}

	private static int defaultWaitTimeout = 120;
	private static int minimumWaitTimeout = 0;

	public static void setDefaultWaitTimeout(int setValue) {
		defaultWaitTimeout = setValue;
	}

	public static void setDefaultConnectTimeout(int setValue) {
		setDefaultWaitTimeout(setValue);
	}

	public static int getDefaultWaitTimeout() {
		return defaultWaitTimeout;
	}

	public static int getDefaultConnectTimeout() {
		return getDefaultWaitTimeout();
	}

	public static int getMinimumWaitTimeout() {
		return minimumWaitTimeout;
	}

	public static int getMinimumConnectTimeout() {
		return getMinimumWaitTimeout();
	}

	private static int defaultMinConnections = 0;

	public static void setDefaultMinConnections(int setValue) {
		defaultMinConnections = setValue;
	}

	public static int getDefaultMinConnections() {
		return defaultMinConnections;
	}

	private static int defaultMaxConnections = 1;

	public static void setDefaultMaxConnections(int setValue) {
		defaultMaxConnections = setValue;
	}

	public static int getDefaultMaxConnections() {
		return defaultMaxConnections;
	}

	// default initial number of connections to be created
	private static int defaultInitConnections = 0;

	public static void setDefaultInitialConnections(int setValue) {
		defaultInitConnections = setValue;
	}

	public static int getDefaultInitialConnections() {
		return defaultInitConnections;
	}

	private static boolean defaultOverflowAllowed = false;

	public static void setDefaultOverflowAllowed(boolean setValue) {
		defaultOverflowAllowed = setValue;
	}

	public static boolean getDefaultOverflowAllowed() {
		return defaultOverflowAllowed;
	}

	private static boolean defaultPoolingEnabled = false;

	public static void setDefaultPoolingEnabled(boolean setValue) {
		defaultPoolingEnabled = setValue;
	}

	public static boolean getDefaultPoolingEnabled() {
		return defaultPoolingEnabled;
	}

	/**
	 * Migrates a pool spec, together with its connection spec, logon spec and
	 * user pool, from an HP file and returns the new PoolSpec.
	 * 
	 * @param hpCommonFile
	 *            an Hp file object
	 * @param modifiers
	 *            a Properties object containing the required POOL and HOD
	 *            parameters.
	 */
	public static PoolSpec migrate(IHpCommonFile hpCommonFile,
			Properties modifiers)
		throws HpMigrationException, InterruptedException
	{
		PoolSpec poolspec = null;
		ConnSpec connspec = null;
		LogonSpec logonspec = null;
		UserPool userpool = null;
		Hashtable connSpecHash = null;
		Hashtable logonSpecHash = null;
		Hashtable userpoolHash = null;
		
		String sessDefLoc = "";
		// Dependent spec files are found relative to a location that depends on the file type. For
		// any other type, the names are used as given.
		if(hpCommonFile instanceof HpEarFile){
			sessDefLoc = "WEB-INF/classes/";
		} else if (hpCommonFile instanceof HpiFile) {
			sessDefLoc = ((HpiFile) hpCommonFile).getPoolFileDir()
					+ File.separator;
		}
		
		boolean saveULName = (modifiers.getProperty("saveULName") != null);
		
		// turn on lookup table for searching through pool specs
		LookupTable.setEnabled(true);
		
		try {
			// Parse and up convert the pool spec
			String poolSpecFilename = modifiers.getProperty("filename");
			Hashtable hash = hpCommonFile.getXMLHash(poolSpecFilename);
			Util.println("Hashtable is " + hash);
			// create the conn spec
			String connspecName = (String) hash.get("hodconnspec");
			if(connspecName == null){
				connspecName = (String) hash.get("dbconnspec");
			}
			if (connspecName != null) {
				String connSpecFilename = sessDefLoc + connspecName + ".connspec";
				
				connSpecHash = hpCommonFile.getXMLHash(connSpecFilename);
				Util.println("\n\n CONNSPEC EARFILE HASH = \n" + connSpecHash + "\n\n");
				connspec = ConnSpec.migrateConnSpec(connSpecHash);
			}

			// create the logon spec
			String logonspecName = (String) hash.get("hodlogonspec");
			if (logonspecName != null) {
				String logonSpecFilename = sessDefLoc + logonspecName
						+ ".logonspec";
				
				Hashtable specHash = hpCommonFile.getXMLHash(logonSpecFilename);
				// This works on a copy, so the edits below do not change the hashtable returned by
				// getXMLHash.
				logonSpecHash = (Hashtable) specHash.clone();
				/*
				 * Replace the checkin screen file name with the screen's contents
				 */
				String checkinScreenDescFileName = (String) logonSpecHash
						.get("checkinscreendescfilename");
				// The file-name reference is replaced by the screen's contents, so the logon spec
				// carries the screen inline.
				if (checkinScreenDescFileName != null) {
					logonSpecHash.remove("checkinscreendescfilename");
					String embeddedScreenFileName = sessDefLoc
							+ checkinScreenDescFileName;
					logonSpecHash.put("checkinscreen", hpCommonFile
							.getFileContents(embeddedScreenFileName));
				}
				/*
				 * Now construct the spec
				 */
				logonspec = LogonSpec.migrateLogonSpec(logonSpecHash);
			}

			// create the userpool
			String userpoolName = (String) hash.get("localuserpool");
			if (userpoolName != null) {
				
				if (saveULName) {
					// save the old user list name as a property
					modifiers.setProperty("migratedULName", userpoolName);
				}

				String userpoolFilename = sessDefLoc + userpoolName
						+ ".userpool";
				
				userpoolHash = hpCommonFile.getXMLHash(userpoolFilename);
				String ulistPassword = modifiers.getProperty("userlistpassword");
				// A digest is stored only for a non-empty password. Otherwise the user pool
				// hashtable is used as read.
				if (ulistPassword != null && !"".equals(ulistPassword)) {
					// store a digest of the password as the digest property
					userpoolHash.put("digest", Util
									.digest(ulistPassword));
					
				}
				userpool = UserPool.migrateUserPool(userpoolHash);
			}

			// The pool itself is registered only after all dependent specs have been parsed, so a
			// failure in one of them leaves no pool registered. A duplicate name makes create
			// throw.
			poolspec = create(hash);

			// now attach conn, logon and userlist specs
			poolspec.setConnSpec(connspec);
			poolspec.setLogonSpec(logonspec);
			poolspec.setUserPool(userpool);

		} catch(InterruptedException e) {
			// An interrupt is passed through unchanged rather than being wrapped in
			// HpMigrationException like the other failures.
			throw e; //rethrow the interrupt
		}  catch (Exception e) {
			e.printStackTrace();
			throw new HpMigrationException(e.getMessage());
		}

		LookupTable.setEnabled(false);

		return poolspec;
	}

	/**
	 * Traverse an XML document for a specific tagname and retrieve the value of
	 * the attribute 'VALUE'. The initial application of this method is to
	 * retrieve values such as <CONNECTTIMEOUT value="420"> etc.
	 * 
	 * @param doc
	 *            The XML document.
	 * @param attrName
	 *            The tagname to retrieve values for.
	 * @return The XML attribute 'VALUE' for the given tagname.
	 * 
	 */
	public static String getHpAttribute(Document doc, String attrName) {
		// This reads only the first element with the tag. If there is none, item(0) is null and
		// the cast element then throws.
		Element element = (Element) doc.getElementsByTagName(attrName).item(0);
		return element.getAttribute(VALUE);
	}

	/**
	 * The demo program. User 'main' from the command line with the with the
	 * various attributes to run different upconvert scenarios.
	 * 
	 * @param args
	 *            The command line arguments.
	 */
	public static void main(String[] args) {
		if (args.length < 2) {
			System.out
					.println("PoolSpec demo program\n\n"
							+ "USAGE: To migrate a HP pool contained in a HP EAR file:\n"
							+ "\tPoolSpec migrate {hpEarFileName} {poolSpec}");
			return;
		}
		try {
			HpEarFile ear;
			PoolSpec spec;
			PoolSpec spec2;

			String operation = args[0];
			if ("migrate".equals(operation.toLowerCase())) {
				String filename = args[1];
				String poolSpecName = args[2];

				ear = new HpEarFile(new File(filename));
				Properties props = new Properties();
				props.put("name", poolSpecName);
				props.put("filename", "WEB-INF/classes/" + poolSpecName
						+ ".poolspec");

				spec = PoolSpec.migrate(ear, props);
				spec.getConnSpec().setDescription(
						"Migrated pool from " + poolSpecName);

				System.out.println("\n\n*** Internal PoolSpec format ***\n"
						+ spec.toString());

				// Each scenario round-trips: it writes the spec as XML, parses it back under the
				// name plus "2", and writes it again, so the two outputs can be compared.
				String str = ResourceLoader.convertDocumentToString(spec
						.toDocument());
				System.out.println("\n\n*** New V5 HCO Format ***\n" + str);

				Document doc2 = ResourceLoader.convertStringToDocument(str);
				Properties props2 = new Properties();
				props2.put("name", poolSpecName + "2");
				spec2 = PoolSpec.create(doc2, props2);

				String str2 = ResourceLoader.convertDocumentToString(spec2
						.toDocument());
				System.out.println("\n\n*** New V5 HCO Format: Pass #2 ***\n"
						+ str2);

			} else if ("new".equals(operation.toLowerCase())) {
				String poolSpecName = args[1];

				// The HOD spec is expected to generate its own connection spec. The database pool
				// below is given one explicitly instead.
				spec = new HodPoolSpec(poolSpecName);
				
				spec.getConnSpec().setDescription("New pool named " + poolSpecName);
				System.out.println("\n\n*** Internal PoolSpec format ***\n" + spec.toString());

				String str = ResourceLoader
						.convertDocumentToString(spec.toDocument());
				System.out.println("\n\n*** New V5 HCO Format ***\n" + str);

				Document doc2 = ResourceLoader.convertStringToDocument(str);
				Properties props2 = new Properties();
				props2.put("name", poolSpecName + "2");
				spec2 = PoolSpec.create(doc2, props2);

				String str2 = ResourceLoader.convertDocumentToString(spec2
						.toDocument());
				System.out.println("\n\n*** New V5 HCO Format: Pass #2 ***\n"
						+ str2);

				// now for a db pool
				poolSpecName = args[1] + "db";
				
				Hashtable dbHash = new Hashtable();
				dbHash.put("name", poolSpecName);
				dbHash.put("drivername", "Driver");
				dbHash.put("urlname", "jdbc:odbc:URL");
				ConnSpec cSpec3 = DbConnSpec.create(dbHash);
				
				PoolSpec spec3 = new DbPoolSpec(poolSpecName);
				spec3.setConnSpec(cSpec3);

				spec3.getConnSpec().setDescription("New pool named " + poolSpecName);
				String str3 = ResourceLoader.convertDocumentToString(spec3.toDocument());
				System.out.println("\n\n*** Database HCO Format ***\n" + str3);
				
				// now for vt pool
				poolSpecName = args[1] + "vt";

				PoolSpec spec4 = new HodPoolSpec(poolSpecName);
				spec4.getConnSpec().setDescription("New pool named " + poolSpecName);
				((HodConnSpec)spec4.getConnSpec()).setSessionType("3");
				
				String str4 = ResourceLoader.convertDocumentToString(spec4.toDocument());
				System.out.println("\n\n*** VT HOD HCO Format ***\n" + str4);
			}

		} catch (Throwable t) {
			t.printStackTrace(System.out);
		}
	}

	public boolean isLoaded() {
		return loaded;
	}

	public void setLoaded(boolean b) {
		loaded = b;
	}


	// Implicit pools are made at run time for a connection with overrides (see ConnMgr); they
	// are dropped again when their last connection goes, unless a thread is still creating one.
	private boolean implicit = false;
	private int threadsCreatingConn = 0;

	/**
	 * Whether this pool was made at run time for a connection with overrides.
	 */
	public boolean isImplicit() {
		return implicit;
	}

	public void setImplicit(boolean implicit) {
		this.implicit = implicit;
	}

	/**
	 * Sets the pool name.
	 */
	public void setPoolName(String poolName) {
		this.poolName = poolName;
	}

	/**
	 * Counts a thread that has taken this pool to create a connection.
	 */
	public synchronized void increaseThreadsCreatingConn() {
		threadsCreatingConn++;
	}

	/**
	 * Counts off a thread that has finished creating a connection from this pool.
	 */
	public synchronized void decreaseThreadsCreatingConn() {
		if (threadsCreatingConn > 0)
			threadsCreatingConn--;
	}

	/**
	 * Whether a thread is creating a connection from this pool.
	 */
	public synchronized boolean isThreadsCreatingConn() {
		return threadsCreatingConn > 0;
	}

	/**
	 * Deregisters an implicit pool spec together with the connection spec made for it. The
	 * logon spec and user pool stay: an implicit pool shares them with the pool it was made
	 * from.
	 */
	public void deregisterImplicit() throws HatsException {
		if (connSpec != null) {
			connSpec.deregister();
		}
		deregister();
	}
}
