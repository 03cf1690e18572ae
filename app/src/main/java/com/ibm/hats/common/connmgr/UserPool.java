package com.ibm.hats.common.connmgr;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.HpEarFile;
import com.ibm.hats.util.HatsMsgs;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.io.Serializable;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * UserPool is a mechanism for holding one or more Users and providing a user to
 * an application.  Subclasses of UserPool will get the User from some source
 * and return it by calling the getAnyUser() method. 
 * The process of returning the User will normally consist of marking it as "in use".
 * 
 */
public abstract class UserPool implements Serializable, Cloneable {

	private static final String Copyright = "\u00a9 Copyright Example Corp. 2007, 2011.";

	private static final String ClassName = "com.ibm.hats.common.connmgr.UserPool";

	public static final String USERPOOL_LOCAL = "localuserpool";

	public static final String USERPOOL_DIST = "TODO:placeholder";

	public static final String KEY_USERPOOL_NAME = "name";

	public static final String KEY_USERPOOL_TYPE = "type";

	public static final String KEY_USERPOOL_SESSION_DATA = "sessdata";

	private static LookupTable refTable = new LookupTable("UserPool");

	protected static Object synchCreate = new Object();

	/** @return HatsMsgs object from RuntimeUtil.getMsgs(); */
	public static HatsMsgs getMsgs() {
		return RuntimeUtil.getMsgs();
	}

	/**
	 * A null pool removes the mapping for the name; any other pool is put under that name.
	 */
	public static void register(String name, UserPool pool) {
		if (null == pool) // delete mapping
			refTable.remove(name);
		else
			// add mapping
			refTable.put(name, pool);
	}

	public static UserPool lookup(String name) {
		return (UserPool) refTable.get(name);
	}

	public static void destroy() {
		// Holding the lock across shutdown and clear means every registered pool is shut down
		// before its entry is dropped; shutdown takes the same monitor again, which Java allows
		// for the holding thread.
		synchronized (refTable) {
			shutdown();
			refTable.clear();
		}
	}

	public static void shutdown() {
		synchronized (refTable) {
			Enumeration e = refTable.elements();
			while (e.hasMoreElements()) {
				UserPool pool = (UserPool) e.nextElement();
				pool.shutdownPool();
			}
		}
	}

	public static String[] getPoolNames() {
		Enumeration e;
		String[] nameArray;
		int i;
		// Keys and size are read together under the table lock, so the array length matches the
		// key count at that moment.
		synchronized (refTable) {
			e = refTable.keys();
			nameArray = new String[refTable.size()];
			i = 0;
		}
		while (e.hasMoreElements()) {
			nameArray[i++] = (String) e.nextElement();
		}
		return nameArray;
	}

	/**
	 * Creates a user pool from a table of arguments.
	 * 
	 * @throws HatsException
	 */
	public static UserPool create(Hashtable args) throws HatsException {
		UserPool userpool = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(ClassName, "create", args);
		}
		String type = (String) args.get(KEY_USERPOOL_TYPE);

		// Only the local type is built; any other type, or no type entry, returns null.
		if (USERPOOL_LOCAL.equals(type)) {
			userpool = LocalUserPool.create(args);
		}
		Ras.traceExit(ClassName, "create");
		return userpool;
	}

	/**
	 * Creates a user pool from a configuration document.
	 * 
	 * @throws Exception
	 */
	public static synchronized UserPool create(Document doc, Properties modifiers,
			String name) throws Exception {
		UserPool userpool = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(ClassName, "create", doc, modifiers);
		}
		String qualifiedName = modifiers.getProperty("qualifiedname");
		if (Spec.getFirstElementByTagName(doc, USERPOOL_LOCAL) == null) {
		}
		// A local pool is always built, named from the qualifiedname property rather than the name
		// argument.
		userpool = LocalUserPool.create(doc, modifiers, qualifiedName);
		Ras.traceExit(ClassName, "create");
		return userpool;
	}

	/**
	 * Transient, so this is null again after deserialization.
	 */
	protected transient Object userPoolInfo = null;

	protected UserPool() {
	}

	/** Creates a User Pool with some properties. */
	protected UserPool(String name) throws HatsException {
		// Null and empty names are both rejected, and both report "(null)".
		if (null == name || 0 == name.length())
			throw new HatsException(
					getMsgs().get("USERPOOL_CREATE_NAME_ERR", "(null)"));
		setPoolName(name);
	}

	/**
	 * Shuts down this User Pool.
	 */
	public abstract void shutdownPool();

	/**
	 * Removes this UserPool from the table of pools.  This does not shutdown
	 * the pool itself.
	 * @throws HatsException if the pool is not already registered
	 */
	public void deregister() throws HatsException {
		String myName = getPoolName();
		// With the lookup table disabled, deregistering does nothing and never throws.
		if (LookupTable.enabled()) {
			if (null == lookup(myName)) {
				HatsException e = new HatsException(getMsgs().get("UNEXPECTED_ERROR", "1", (new StringBuffer()).append("Pool ").append(myName).append(" not registered").toString()));
				Ras.logMessage(4L, ClassName, "deregister", "UNEXPECTED_ERROR", "1", 
						Util.getStackTrace(e));
				throw e;
			}
			register(myName, null);
		}
	}
	/**
	 * Sets the name of the pool if it has not already been set.
	 * 
	 * @see #setName(String)
	 */
	protected void setPoolName(String name) {
		// The first name set wins; later calls, including through setName, leave it unchanged.
		if (null == poolName) {
			poolName = new String(name);
		}
	}

	/** The name of the user pool. */
	protected void setName(String name) {
		setPoolName(name);
	}

	/**
	 * Get the user pool's name. Returns the name of the pool.
	 */
	public String getPoolName() {
		return poolName;
	}

	/** The name of the user pool. */
	public String getName() {
		return poolName;
	}

	public Object getUserPoolInfo() {
		return userPoolInfo;
	}

	/**
	 * Gets any user from the User Pool.
	 * 
	 * @param wait
	 *            whether to wait and retry if no User is available immediately
	 * @param timeout
	 *            how long to wait in milliseconds
	 * @return a free User
	 * @throws NoFreeUserException
	 */
	public abstract User getAnyUser(boolean wait, long timeout)
			throws NoFreeUserException, HatsException;

	/**
	 * Returns a User to the User Pool.
	 * 
	 * @param freeUser
	 *            the User to return
	 */
	public abstract void freeUser(User freeUser);

	/** Prints User names. */
	public String toString() {
		return "UserPool \"" + poolName + "\"";
	}

	/** the name of the pool */
	private String poolName;

	public abstract void updateXML(Document doc, Element myConfigElement);

	public static UserPool migrateUserPool(Hashtable hash, String filename,
			HpEarFile earFile) throws HatsException {

		UserPool userpool = null;
		// Like create, yields null when the table's type is not localuserpool.
		userpool = create(hash);
		return userpool;
	}

	public static UserPool migrateUserPool(Hashtable hash) throws Exception {
		return create(hash);
	}
}
