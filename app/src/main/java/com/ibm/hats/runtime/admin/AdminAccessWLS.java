/*
 * Forwards runtime administration requests over a JMX MBeanServerConnection to one MBean, the one
 * named by the ObjectName given at construction. Values are read and written with getAttribute and
 * setAttribute, and operations run through invoke with explicit parameter-type signatures.
 * Structured data crosses the connection as strings: methods ending in x exchange those strings,
 * and their companions convert them with AdminUtil.convertStringToObject or convertObjectToString,
 * so the two must change together. When a call fails, the exception the MBean threw is unwrapped
 * and rethrown only if it is a checked type the method declares; anything else is traced and a
 * null, false, 0 or -1 default is returned.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.HatsException;
import com.ibm.hats.common.connmgr.ConnMgrConstants;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.runtime.connmgr.AuthException;
import com.ibm.hats.runtime.connmgr.AuthInfo;
import com.ibm.hats.runtime.connmgr.ConnInfo;
import com.ibm.hats.runtime.connmgr.ConnStats;
import com.ibm.hats.runtime.connmgr.HodTraceInfo;
import com.ibm.hats.runtime.connmgr.LicenseInfo;
import com.ibm.hats.runtime.connmgr.LogInfo;
import com.ibm.hats.runtime.connmgr.PoolInfo;
import com.ibm.hats.runtime.connmgr.PoolStats;
import com.ibm.hats.runtime.connmgr.RteException;
import com.ibm.hats.runtime.connmgr.RuntimeTraceInfo;
import com.ibm.hats.runtime.connmgr.TraceInfo;
import com.ibm.hats.runtime.connmgr.UserPoolInfo;
import com.ibm.hats.runtime.connmgr.UserPoolStats;
import com.ibm.hats.util.Ras;

import java.io.IOException;
import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Locale;

import javax.management.Attribute;
import javax.management.AttributeNotFoundException;
import javax.management.InstanceNotFoundException;
import javax.management.InvalidAttributeValueException;
import javax.management.MBeanException;
import javax.management.MBeanServerConnection;
import javax.management.ObjectName;
import javax.management.ReflectionException;

/**
 * The class is declared Serializable and none of its fields is transient, so the connection, the
 * ObjectName and both names take part in any serialization of an instance. Implementing
 * ConnMgrConstants makes that interface's constants usable here without qualification.
 */
class AdminAccessWLS implements AdminInterface, ConnMgrConstants, Serializable {

	// Constants
	private static final String Copyright = "© Copyright Example Software 2007, 2013.";
	/**
	 * Fully qualified class name passed as the first argument of each Ras trace call in this
	 * class, so trace records can be told apart from those of other classes.
	 */
	private static final String CLASSNAME = "com.ibm.hats.runtime.admin.AdminAccessWLS";

	/**
	 * Evaluates to 60000. It is package-private and static, so other classes in this package can
	 * read it without an instance.
	 */
	static final long RTE_TIMEOUT = 60 * 1000;

	/**
	 * Short name derived from fullName by AdminUtil.removeAsid in the constructor. getName returns
	 * it without contacting the server.
	 */
	private String name = null;
	/**
	 * The name exactly as the constructor received it. getFullName returns this value, so callers
	 * can still see the form that removeAsid altered.
	 */
	private String fullName = null;
	/**
	 * Connection used for every remote getAttribute, setAttribute and invoke in this class. It is
	 * set once in the constructor and never replaced, so one instance always talks to the same
	 * server.
	 */
	private MBeanServerConnection adminClient = null;
	/**
	 * Name of the single MBean that receives each remote call; every attribute name and operation
	 * name below is resolved against it.
	 */
	private ObjectName objName = null;

	/* ************************************************************************************************** */
	/* AdminAccess */
	/* */
	/* Init */
	/* ************************************************************************************************** */
	public AdminAccessWLS(MBeanServerConnection client, ObjectName objName, String fullName) {

		// Only stores the connection, the target MBean name and both name forms. No remote call is
		// made here, so a bad connection or an unregistered MBean shows up only on the first
		// method that uses them. With tracing enabled objName.toString() is called, so objName
		// must be non-null then.
		String methodName = "AdminAccess";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, objName.toString());
		}

		this.adminClient = client;
		this.objName = objName;
		this.fullName = fullName;
		// removeAsid is applied to fullName and the result becomes the short name. The original
		// string stays in fullName, which is why both getName and getFullName can answer without a
		// remote call.
		this.name = AdminUtil.removeAsid(fullName);
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
	}

	/* ************************************************************************************************** */
	/* finalize */
	/* ************************************************************************************************** */
	@Override
	protected void finalize() throws Throwable {

		// Only records entry and exit when tracing is enabled. It closes and releases nothing, so
		// the connection outlives this object unless its owner closes it.
		String methodName = "finalize";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
	}

	/* ************************************************************************************************** */
	/* getName */
	/* */
	/* Get the name of the AdminAccess object. */
	/* ************************************************************************************************** */
	@Override
	public String getName() {

		// Answers from the cached short name; no server round trip takes place.
		String methodName = "getName";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		return (name);
	}

	/* ************************************************************************************************** */
	/* getSystemProperty */
	/* */
	/* Not available through this connection; always returns an empty string. */
	/* ************************************************************************************************** */
	@Override
	public String getSystemProperty(String name) throws RemoteException {

		// The requested property name reaches only the trace record. Nothing is sent over the
		// connection, so the answer does not depend on the server.
		String methodName = "getSystemProperty";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, name);
		}

		return ("");
	}

	/* ************************************************************************************************** */
	/* getPoolx */
	/* */
	/* Gets a serialized PoolInfo object. */
	/* */
	/* - poolName - Name of the pool to get. */
	/* ************************************************************************************************** */
	@Override
	public String getPoolx(String poolName) throws RemoteException {

		// Runs the remote getPoolx operation with the pool name as its only argument. The
		// signature array lists one type per entry of params, in the same order; the MBean server
		// uses the name plus that list to choose the operation.
		String methodName = "getPoolx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, poolName);
		}

		String retVal = null;

		try {
			Object[] params = { poolName };
			String[] signature = { "java.lang.String" };
			retVal = (String) adminClient.invoke(objName, "getPoolx", params, signature);

		} catch (MBeanException ex) {

			// The MBean wraps whatever its operation threw; getTargetException retrieves that, and
			// AdminUtil.unwrapAdminException produces the exception that the type checks below
			// inspect.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only a RemoteException propagates from here. Any other unwrapped exception is traced
			// and dropped, leaving retVal null for the caller.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// The serialized PoolInfo, or null if the call did not complete. getPool passes this value
		// straight to the converter.
		return (retVal);
	}

	/* ************************************************************************************************** */
	/* getPool */
	/* */
	/* Gets a PoolInfo object. */
	/* */
	/* - poolName - Name of the pool to get. */
	/* ************************************************************************************************** */
	@Override
	public PoolInfo getPool(String poolName) throws RemoteException {
		// Reuses getPoolx for the remote step, so a RemoteException from the server propagates out
		// of this method as well.
		String stringPooli = getPoolx(poolName);
		// Deserializes the string; if it holds an object of another type, the cast raises
		// ClassCastException.
		PoolInfo retPooli = (PoolInfo) AdminUtil.convertStringToObject(stringPooli);

		// When conversion yields null nothing is flagged, and null is what the caller receives.
		if (retPooli != null) {
			// Flags the record as obtained remotely and attaches this accessor with setRteAdmin,
			// the same two steps getPools applies to each element of a list.
			retPooli.callerIsRemote = true;
			retPooli.setRteAdmin(this);
		}
		return (retPooli);

	}

	/* ************************************************************************************************** */
	/* getPoolsx */
	/* */
	/* Get a serialized list of PoolInfo objects. */
	/* ************************************************************************************************** */
	@Override
	public String getPoolsx() throws RemoteException {

		// Reads the Poolsx attribute instead of invoking an operation. getAttribute needs no
		// signature because an attribute is found by name alone.
		String methodName = "getPoolsx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retVal = null;

		try {

			retVal = (String) adminClient.getAttribute(objName, "Poolsx");
		} catch (MBeanException ex) {
			// Unwraps the exception the MBean raised while producing the attribute, for the type
			// test that follows.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}

			// A RemoteException is rethrown; any other unwrapped cause is traced and leaves retVal
			// null.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}

		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// Returned unconverted; getPools turns it into PoolInfo objects.
		return (retVal);

	}
	
	/* ************************************************************************************************** */
	/* getPools */
	/* */
	/* Get a list of PoolInfo objects. */
	/* ************************************************************************************************** */
	@Override
	public PoolInfo[] getPools() throws RemoteException {
		// Same read-then-convert route as getPool, but for the whole list carried by the Poolsx
		// attribute.
		String stringPooli = getPoolsx();
		// The string must deserialize to a PoolInfo array. An array of any other element type
		// fails at this cast.
		PoolInfo[] retPooli = (PoolInfo[]) AdminUtil.convertStringToObject(stringPooli);
		// Flags each element as remote and attaches this accessor, mirroring what getPool does for
		// a single record. For a three-pool list, indexes 0, 1 and 2 are each updated in place
		// before the array is returned.
		for (int i = 0; i < retPooli.length; i++) {
			retPooli[i].callerIsRemote = true;
			retPooli[i].setRteAdmin(this);
		}
		return (retPooli);
	}

	/* ************************************************************************************************** */
	/* getConnx */
	/* */
	/* Get a serialized ConnInfo object. */
	/* */
	/* - connName - Full name of the connection to get. */
	/* ************************************************************************************************** */
	public String getConnx(String connName) throws RemoteException {

		// Runs the getConnx operation with the connection's full name and returns the serialized
		// record as it came back. This class has no method that converts it into a ConnInfo.
		String methodName = "getConnx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, connName);
		}

		String retVal = null;

		try {
			Object[] params = { connName };
			String[] signature = { "java.lang.String" };
			retVal = (String) adminClient.invoke(objName, "getConnx", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception the operation threw so that its type can be checked.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException is declared, so that is the only cause rethrown; others are
			// traced and null results.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// Serialized connection record, or null when the call did not succeed.
		return (retVal);
	}

	/* ************************************************************************************************** */
	/* getUserPoolsx */
	/* */
	/* Get the serialized list of UserPoolInfo objects. */
	/* ************************************************************************************************** */
	@Override
	public String getUserPoolsx() throws RemoteException {

		// Reads the UserPoolsx attribute, the string from which getUserPools builds its array.
		String methodName = "getUserPoolsx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retVal = null;

		try {

			retVal = (String) adminClient.getAttribute(objName, "UserPoolsx");

		} catch (MBeanException ex) {
			// Unwraps the target exception raised while the MBean produced the attribute.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; every other cause is traced and yields null.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}

		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	/* getUserPools */
	/* */
	/* Get the list of UserPoolInfo objects. */
	/* ************************************************************************************************** */
	@Override
	public UserPoolInfo[] getUserPools() throws RemoteException {
		// Converts the UserPoolsx string into a UserPoolInfo array, then flags and attaches each
		// element exactly as getPools does for pools.
		String stringPooli = getUserPoolsx();
		UserPoolInfo[] retPooli = (UserPoolInfo[]) AdminUtil.convertStringToObject(stringPooli);
		// Each element is marked as remote and given this accessor before the array is returned.
		for (int i = 0; i < retPooli.length; i++) {
			retPooli[i].callerIsRemote = true;
			retPooli[i].setRteAdmin(this);
		}
		return (retPooli);
	}

	/* ************************************************************************************************** */
	/* getPoolSpecNames */
	/* */
	/* Returns a list of names of all PoolSpecs that have been defined for the runtime. */
	/* ************************************************************************************************** */
	@Override
	public String[] getPoolSpecNames() throws RemoteException {

		// Reads the PoolSpecNames attribute, which arrives already as a String array, so no string
		// conversion is involved. The cast requires the server to return exactly String[].
		String methodName = "getPoolSpecNames";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String[] retVal = null;

		try {

			retVal = (String[]) adminClient.getAttribute(objName, "PoolSpecNames");

		} catch (MBeanException ex) {

			// Unwraps the target exception from the attribute read for the RemoteException test
			// below.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; anything else is traced and leaves retVal null.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}

		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// null rather than an empty array when the read fails, so a caller can distinguish no
		// specs from no answer by testing for null.
		return (retVal);
	}

	/* ************************************************************************************************** */
	/* getPoolSpecx */
	/* */
	/* Returns a serialized PoolSpec object with the specified name. Same as getPoolSpec except this */
	/* method returns the serialized form. */
	/* */
	/* - name - Name of the PoolSpec to retrieve. */
	/* ************************************************************************************************** */
	@Override
	public String getPoolSpecx(String name) throws RemoteException {

		// Runs getPoolSpecx with the spec name as its single String argument; the returned string
		// is the serialized PoolSpec.
		String methodName = "getPoolSpecx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, name);
		}

		String retVal = null;

		try {
			Object[] params = { name };
			String[] signature = { "java.lang.String" };
			retVal = (String) adminClient.invoke(objName, "getPoolSpecx", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the operation's exception so that its type can be checked.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException escapes; other causes are traced and null is returned.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// Serialized PoolSpec, or null after any swallowed failure.
		return (retVal);
	}

	/* ************************************************************************************************** */
	/* getPoolSpec */
	/* */
	/* Returns a PoolSpec object with the specified name. Same as getPoolSpecx except this method */
	/* returns the PoolSpec object. */
	/* */
	/* - name - Name of the PoolSpec to retrieve. */
	/* ************************************************************************************************** */
	@Override
	public PoolSpec getPoolSpec(String name) throws RemoteException {
		// Retrieves the serialized spec through getPoolSpecx and converts it below. Unlike
		// getPool, no remote flag or accessor is set on the result.
		String stringPoola = getPoolSpecx(name);
		PoolSpec retPoola = (PoolSpec) AdminUtil.convertStringToObject(stringPoola);
		return (retPoola);
	}

	/* ************************************************************************************************** */
	// Returns the license information of all administrators as a serialized string.
	/* ************************************************************************************************** */
	@Override
	public String getAllAdminLicenseInfox() throws RemoteException {

		// Reads the AllAdminLicenseInfox attribute, the string that getAllAdminLicenseInfo
		// converts into an array.
		String methodName = "getAllAdminLicenseInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retVal = null;

		try {
			retVal = (String) adminClient.getAttribute(objName, "AllAdminLicenseInfox");

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the attribute was produced.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; other causes leave retVal null after tracing.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	// Returns the license information of all administrators as an array of
	// AdminLicenseInfo objects.
	/* ************************************************************************************************** */
	@Override
	public AdminLicenseInfo[] getAllAdminLicenseInfo() throws RemoteException {

		String methodName = "getAllAdminLicenseInfo";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		// The read and the conversion share one expression, so the conversion runs even when the
		// read returned null. AdminLicenseInfo needs no import because it is in this same package.
		AdminLicenseInfo[] retVal = (AdminLicenseInfo[]) AdminUtil.convertStringToObject(getAllAdminLicenseInfox());
		return (retVal);
	}

	/* ************************************************************************************************** */
	// Returns the license information for the AdminAccess object as a serialized
	// string. See: AdminLicenseInfo
	/* ************************************************************************************************** */
	@Override
	public String getAdminLicenseInfox() throws RemoteException {

		// Reads the AdminLicenseInfox attribute; getAdminLicenseInfo is its converting companion.
		String methodName = "getAdminLicenseInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retVal = null;

		try {
			retVal = (String) adminClient.getAttribute(objName, "AdminLicenseInfox");

		} catch (MBeanException ex) {
			// Unwraps the exception from the attribute read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; any other cause is traced and null is returned.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	// Returns the license information for the AdminAccess object expressed as an
	// AdminLicenseInfo object.
	/* ************************************************************************************************** */
	@Override
	public AdminLicenseInfo getAdminLicenseInfo() throws RemoteException {
		// Fetches the serialized form through getAdminLicenseInfox, then converts it; a null
		// string passes straight to the converter.
		String stringPoola = getAdminLicenseInfox();
		AdminLicenseInfo retPoola = (AdminLicenseInfo) AdminUtil.convertStringToObject(stringPoola);
		return (retPoola);
	}

	/* ************************************************************************************************** */
	// Returns the license information for the runtime as a serialized string.
	/* ************************************************************************************************** */
	@Override
	public String getLicenseInfox() throws RemoteException {

		// Reads the LicenseInfox attribute; setLicenseInfox writes the same attribute name, so the
		// two round-trip the same value.
		String methodName = "getLicenseInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retVal = null;

		try {
			retVal = (String) adminClient.getAttribute(objName, "LicenseInfox");

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the MBean for the RemoteException check.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException is declared here, so only it propagates.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	// Returns the license information for the runtime expressed as a LicenseInfo
	// object.
	/* ************************************************************************************************** */
	@Override
	public LicenseInfo getLicenseInfo() throws RemoteException {
		// Converts the serialized license information from getLicenseInfox into a LicenseInfo; the
		// cast fails if the string holds another type.
		String stringPoola = getLicenseInfox();
		LicenseInfo retPoola = (LicenseInfo) AdminUtil.convertStringToObject(stringPoola);
		return (retPoola);
	}

	/* ************************************************************************************************** */
	// Sets the license information for the runtime from a serialized string.
	/* ************************************************************************************************** */
	@Override
	public void setLicenseInfox(String value) throws RemoteException, RteException {

		// Writes the LicenseInfox attribute. The value should be a string produced by
		// AdminUtil.convertObjectToString, which is what setLicenseInfo supplies.
		String methodName = "setLicenseInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {
			adminClient.setAttribute(objName, new Attribute("LicenseInfox", value));

		} catch (MBeanException ex) {
			// Unwraps the exception the MBean raised while storing the attribute.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException is tested before RemoteException, and the first matching test decides
			// which declared type reaches the caller.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	// Sets the license information for the runtime from a LicenseInfo object.
	/* ************************************************************************************************** */
	@Override
	public void setLicenseInfo(LicenseInfo licenseInfo) throws RemoteException, RteException {
		// Serializes the LicenseInfo and hands the string to setLicenseInfox, so both setters
		// follow the same error rules.
		String stringArg0 = AdminUtil.convertObjectToString(licenseInfo);
		setLicenseInfox(stringArg0);

	}

	/* ************************************************************************************************** */
	// Returns the log information for the runtime as a serialized string.
	/* ************************************************************************************************** */
	@Override
	public String getLogInfox() throws RemoteException {

		// Reads the LogInfox attribute, the serialized log settings that getLogInfo converts.
		String methodName = "getLogInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retVal = null;

		try {
			retVal = (String) adminClient.getAttribute(objName, "LogInfox");

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed attribute read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; other causes are traced and null is returned.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	// Returns the log information for the runtime expressed as a LogInfo object.
	/* ************************************************************************************************** */
	@Override
	public LogInfo getLogInfo() throws RemoteException {
		// Converts the serialized log settings into a LogInfo object; a null string from a failed
		// read goes to the converter unchanged.
		String stringPoola = getLogInfox();
		LogInfo retPoola = (LogInfo) AdminUtil.convertStringToObject(stringPoola);
		return (retPoola);
	}

	/* ************************************************************************************************** */
	// Sets the log information for the runtime from a serialized string.
	/* ************************************************************************************************** */
	@Override
	public void setLogInfox(String value) throws RemoteException, RteException {

		// Writes the LogInfox attribute, the same name that getLogInfox reads.
		String methodName = "setLogInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {
			adminClient.setAttribute(objName, new Attribute("LogInfox", value));

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the MBean stored the value.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException is checked first, then RemoteException; any other cause is traced and
			// the write silently fails.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	// Sets the log information for the runtime from a LogInfo object.
	/* ************************************************************************************************** */
	@Override
	public void setLogInfo(LogInfo logInfo) throws RemoteException, RteException {
		// Serializes the LogInfo so that it can travel as the attribute's string value through
		// setLogInfox.
		String stringArg0 = AdminUtil.convertObjectToString(logInfo);

		setLogInfox(stringArg0);

	}

	/* ************************************************************************************************** */
	// Returns an array of the last maxLines lines from the log file for the runtime.
	/* ************************************************************************************************** */
	@Override
	public String[] readLogFile(int maxLines) throws RemoteException {

		// Runs the one-argument readLogFile operation; the server returns the lines as a String
		// array, so no string conversion is needed.
		String methodName = "readLogFile";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, Integer.toString(maxLines));
		}

		String[] retVal = null;

		try {
			// The count is boxed into an Integer for the params array, while the signature names
			// the primitive int. The server selects the operation by that signature and receives
			// the number as its int argument.
			Object[] params = { new Integer(maxLines) };
			String[] signature = { "int" };
			retVal = (String[]) adminClient.invoke(objName, "readLogFile", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote readLogFile.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; any other cause gives a null array.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// null rather than an empty array when the read did not complete.
		return (retVal);
	}

	/* ************************************************************************************************** */
	// Returns an array of lines between beginLine and endLine from the log file for
	// the runtime.
	/* ************************************************************************************************** */
	@Override
	public String[] readLogFile(int beginLine, int endLine) throws RemoteException {
		// Shares the remote operation name with the one-argument form; the two-entry signature is
		// what selects this overload on the server. For example, beginLine 10 and endLine 20 go
		// out as params {10, 20} with signature {int, int}.
		String methodName = "readLogFile";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, Integer.toString(beginLine), Integer.toString(endLine));
		}

		String[] retVal = null;

		try {
			Object[] params = { new Integer(beginLine), new Integer(endLine) };
			String[] signature = { "int", "int" };
			retVal = (String[]) adminClient.invoke(objName, "readLogFile", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed range read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException propagates; other failures leave retVal null.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	// Clears the log file for the runtime.
	/* ************************************************************************************************** */
	@Override
	public void clearLogFile() throws RemoteException {

		// Passes null for both the argument and signature arrays because the remote operation
		// takes no arguments, and discards whatever the operation returns.
		String methodName = "clearLogFile";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {
			adminClient.invoke(objName, "clearLogFile", null, null);

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the server cleared the log.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; any other failure is traced and the method returns as
			// if it had succeeded.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	// Returns the trace information for the runtime as a serialized string.
	/* ************************************************************************************************** */
	@Override
	public String getTraceInfox() throws RemoteException {

		// Reads the TraceInfox attribute; setTraceInfox writes the same name.
		String methodName = "getTraceInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retVal = null;

		try {
			retVal = (String) adminClient.getAttribute(objName, "TraceInfox");

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed attribute read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; other causes are traced and null is returned.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	// Returns the trace information for the runtime expressed as a TraceInfo object.
	/* ************************************************************************************************** */
	@Override
	public TraceInfo getTraceInfo() throws RemoteException {
		// Converts the serialized trace settings into a TraceInfo; a type mismatch fails at the
		// cast.
		String stringPoola = getTraceInfox();
		TraceInfo retPoola = (TraceInfo) AdminUtil.convertStringToObject(stringPoola);
		return (retPoola);
	}

	/* ************************************************************************************************** */
	// Sets the trace information for the runtime from a serialized string.
	/* ************************************************************************************************** */
	@Override
	public void setTraceInfox(String xString) throws RemoteException, RteException {

		// Writes the TraceInfox attribute; the string should come from
		// AdminUtil.convertObjectToString, as setTraceInfo supplies.
		String methodName = "setTraceInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {
			adminClient.setAttribute(objName, new Attribute("TraceInfox", xString));

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the MBean stored the trace settings.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException is tested first; both it and RemoteException propagate, and any other
			// cause is traced and dropped.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	// Sets the trace information for the runtime from a TraceInfo object.
	/* ************************************************************************************************** */
	@Override
	public void setTraceInfo(TraceInfo traceInfo) throws RemoteException, RteException {
		// Serializes the TraceInfo and writes it through setTraceInfox.
		String stringArg0 = AdminUtil.convertObjectToString(traceInfo);
		setTraceInfox(stringArg0);

	}

	/* ************************************************************************************************** */
	// Returns the runtime tracing information as a serialized string.
	/* ************************************************************************************************** */
	@Override
	public String getRuntimeTraceInfox() throws RemoteException {

		// Reads the RuntimeTraceInfox attribute, the serialized form that getRuntimeTraceInfo
		// converts.
		String methodName = "getRuntimeTraceInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retVal = null;

		try {
			retVal = (String) adminClient.getAttribute(objName, "RuntimeTraceInfox");

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; any other cause leaves retVal null.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	// Returns the tracing information for the runtime expressed as a RuntimeTraceInfo object.
	/* **************************************************************************************************/
	@Override
	public RuntimeTraceInfo getRuntimeTraceInfo() throws RemoteException {
		// Converts the string from getRuntimeTraceInfox into a RuntimeTraceInfo; a null string
		// goes to the converter unchanged.
		String stringPoola = getRuntimeTraceInfox();
		RuntimeTraceInfo retPoola = (RuntimeTraceInfo) AdminUtil.convertStringToObject(stringPoola);
		return (retPoola);
	}

	/* ************************************************************************************************** */
	// Sets the runtime tracing information from a serialized string.
	/* ************************************************************************************************** */
	@Override
	public void setRuntimeTraceInfox(String xString) throws RemoteException, RteException {

		// Writes the RuntimeTraceInfox attribute, the same name that getRuntimeTraceInfox reads.
		String methodName = "setRuntimeTraceInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {
			adminClient.setAttribute(objName, new Attribute("RuntimeTraceInfox", xString));

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the MBean stored the value.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException first, then RemoteException; other causes are traced and the write
			// fails silently.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	// Sets the runtime tracing information from a RuntimeTraceInfo object.
	/* ************************************************************************************************** */
	@Override
	public void setRuntimeTraceInfo(RuntimeTraceInfo rti) throws RemoteException, RteException {

		// Serializes the RuntimeTraceInfo and delegates to setRuntimeTraceInfox, so both setters
		// share the same error handling.
		String stringArg0 = AdminUtil.convertObjectToString(rti);
		setRuntimeTraceInfox(stringArg0);
	}

	/* ************************************************************************************************** */
	// Clears the runtime's trace file.
	/* ************************************************************************************************** */
	@Override
	public void clearTraceFile() throws RemoteException {

		// Clears the trace file through a remote operation; the only result is either success or
		// an exception.
		String methodName = "clearTraceFile";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {
			// Invoked as an operation with no arguments. Its return value is not used.
			adminClient.invoke(objName, "clearTraceFile", null, null);

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the server cleared the trace file.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; every other failure returns normally after tracing.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	// Set the filename for the runtime trace file.
	/* ************************************************************************************************** */
	@Override
	public void setTraceFileName(String filename) throws RemoteException, RteException {

		// The file name goes through setAttribute, not invoke, so on the server it is a writable
		// attribute rather than an operation.
		String methodName = "setTraceFileName";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, filename);
		}

		try {
			// Written under "TraceFileName", the name the server registers for setTraceFileName.
			adminClient.setAttribute(objName, new Attribute("TraceFileName", filename));

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the MBean stored the file name.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException is tested before RemoteException; each is rethrown as its own type.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			// AttributeNotFoundException and the InvalidAttributeValueException below are caught
			// by name, but like the generic catch they are only traced.
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	// Returns an String array of the last maxLines from the runtime trace file.
	/* ************************************************************************************************** */
	@Override
	public String[] readTraceFile(int maxLines) throws RemoteException {

		// Runs the one-argument readTraceFile operation; the lines come back directly as a String
		// array.
		String methodName = "readTraceFile";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, Integer.toString(maxLines));
		}

		String[] retVal = null;

		try {
			// The count is boxed for the params array while the signature names primitive int,
			// which is how the server tells this form from the two-argument one.
			Object[] params = { new Integer(maxLines) };
			String[] signature = { "int" };
			retVal = (String[]) adminClient.invoke(objName, "readTraceFile", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed trace read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; other causes give a null array.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	// Returns a range of lines from the runtime trace file.
	/* ************************************************************************************************** */
	@Override
	public String[] readTraceFile(int beginLine, int endLine) throws RemoteException {

		// Range form of readTraceFile. The remote operation name matches the one-argument form,
		// and the signature {int, int} selects this overload.
		String methodName = "readTraceFile";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "readTraceFile", Integer.toString(beginLine), Integer.toString(endLine));
		}

		String[] retVal = null;

		try {
			Object[] params = { new Integer(beginLine), new Integer(endLine) };
			String[] signature = { "int", "int" };
			retVal = (String[]) adminClient.invoke(objName, "readTraceFile", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote range read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; any other cause leaves retVal null.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	// Indicates whether runtime tracing is enabled.
	/* ************************************************************************************************** */
	@Override
	public boolean isRuntimeTracing() throws RemoteException {

		// Reads the RuntimeTracing attribute as a Boolean and reduces it to a primitive below.
		String methodName = "isRuntimeTracing";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		Boolean retVal = null;

		try {

			retVal = (Boolean) adminClient.getAttribute(objName, "RuntimeTracing");

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; every other failure falls through to the false default.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// Missing answers count as false. If the read failed in any way other than a rethrown
		// RemoteException, tracing is reported as off.
		if (retVal != null) {
			return (retVal.booleanValue());
		} else {
			return (false);
		}
	}

	/* ************************************************************************************************** */
	// Sets whether runtime tracing is enabled.
	/* ************************************************************************************************** */
	@Override
	public void setRuntimeTracing(boolean runtimeTracing) throws RemoteException {

		// Writes the flag that isRuntimeTracing reads.
		String methodName = "setRuntimeTracing";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		// Boxed so it can travel as the Attribute's Object value.
		Boolean tracing = new Boolean(runtimeTracing);

		try {

			// The write uses "RuntimeTracing", the same name isRuntimeTracing reads.
			adminClient.setAttribute(objName, new javax.management.Attribute("RuntimeTracing", tracing));

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the MBean stored the flag.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException propagates; other failures leave the flag unchanged without
			// telling the caller.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());

			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* isJdbcTracing */
	/* */
	/* Indicates whether the JDBC is being traced. */
	/* ************************************************************************************************** */
	@Override
	public boolean isJdbcTracing() throws RemoteException {

		// Reads the JdbcTracing attribute; the Boolean is reduced to a primitive below.
		String methodName = "isJdbcTracing";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		Boolean retVal = null;

		try {
			retVal = (Boolean) adminClient.getAttribute(objName, "JdbcTracing");

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; other causes lead to the false default.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// null after a swallowed failure maps to false, so false can mean either off or unknown.
		if (retVal != null) {
			return (retVal.booleanValue());
		} else {
			return (false);
		}
	}

	/* ************************************************************************************************** */
	/* setJdbcTracing */
	/* */
	/* Sets whether the JDBC is being traced. */
	/* ************************************************************************************************** */
	@Override
	public void setJdbcTracing(boolean jdbcTracing) throws RemoteException {

		// Writes the JdbcTracing attribute, the name isJdbcTracing reads.
		String methodName = "setJdbcTracing";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		// Boxed for the Attribute value.
		Boolean tracing = new Boolean(jdbcTracing);

		try {

			adminClient.setAttribute(objName, new javax.management.Attribute("JdbcTracing", tracing));

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the MBean stored the flag.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; any other failure is traced and ignored.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());

			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* getHodTraceInfox */
	/* */
	/* Returns HOD trace information as a serialized string. */
	/* ************************************************************************************************** */
	@Override
	public String getHodTraceInfox() throws RemoteException {

		// Reads the HodTraceInfox attribute, the serialized form that getHodTraceInfo converts.
		String methodName = "getHodTraceInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retStr = null;

		try {
			retStr = (String) adminClient.getAttribute(objName, "HodTraceInfox");

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException is rethrown; any other cause returns null.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// Serialized HodTraceInfo, or null after any swallowed failure.
		return (retStr);

	}

	/* ************************************************************************************************** */
	/* getHodTraceInfo */
	/* */
	/* Returns HOD trace information as a HodTraceInfo object. */
	/* ************************************************************************************************** */
	@Override
	public HodTraceInfo getHodTraceInfo() throws RemoteException {

		// Fetches the serialized form through getHodTraceInfox, then converts it; the cast fails
		// if the string holds another type.
		String traceInfoStr = getHodTraceInfox();
		HodTraceInfo retObj = (HodTraceInfo) AdminUtil.convertStringToObject(traceInfoStr);
		return (retObj);
	}

	/* ************************************************************************************************** */
	/* setHodTraceInfox */
	/* */
	/* Sets the HOD trace information for the runtime from a serialized string. */
	/* */
	/* xString serialized hod trace info to be set. */
	/* ************************************************************************************************** */
	@Override
	public void setHodTraceInfox(String xString) throws RemoteException {

		// Declares only RemoteException, so unlike setTraceInfox an RteException raised on the
		// server is traced and dropped here rather than rethrown.
		String methodName = "setHodTraceInfox";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {
			adminClient.setAttribute(objName, new javax.management.Attribute("HodTraceInfox", xString));
		} catch (MBeanException ex) {
			// Unwraps the exception raised while the MBean stored the value.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; any other failure returns normally.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	/* setHodTraceInfo */
	/* */
	/* Sets the HOD trace information. */
	/* */
	/* hti hod trace info to be set. */
	/* ************************************************************************************************** */
	@Override
	public void setHodTraceInfo(HodTraceInfo hti) throws RemoteException {

		// Convert to string
		String str = com.ibm.hats.runtime.admin.AdminUtil.convertObjectToString(hti);
		// Set the info
		setHodTraceInfox(str);
	}

	/* ************************************************************************************************** */
	/* changePassword */
	/* */
	/* Changes a user's password. */
	/* */
	/* - userPoolName - User pool that the user is in. - userKey - Key of the user's password to change. - */
	/* newPassword - New password to assign to the user. - passDigest - Password digest bytes. */
	/* - authInfoString - Serialized user authorization info. */
	/* ************************************************************************************************** */
	@Override
	public void changePassword(String userPoolName, String userKey, String newPassword, byte[] passDigest,
			String authInfoString) throws RemoteException, RteException, HatsException {

		// Runs the remote changePassword operation with the authorization info already serialized;
		// the AuthInfo overload produces that string.
		String methodName = "changePassword";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {
			// Five arguments, in the order the remote operation expects; the signature array must
			// list their types in the same order. "[B" is the JVM's class name for byte[].
			Object[] params = { userPoolName, userKey, newPassword, passDigest, authInfoString };
			// "[B" is the type name this call sends for the byte array parameter. It must
			// match what the server expects.
			String[] signature = { "java.lang.String", "java.lang.String", "java.lang.String", "[B",
					"java.lang.String" };
			adminClient.invoke(objName, "changePassword", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote password change.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Tested in the order RteException, HatsException, RemoteException; the first match is
			// rethrown and unmatched causes are traced and dropped.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof HatsException) {
				throw ((HatsException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* changePassword */
	/* */
	/* Changes a user's password. */
	/* */
	/* - userPoolName - User pool that the user is in. - userKey - Key of the user's password to change. - */
	/* newPassword - New password to assign to the user. - passDigest - Password digest bytes. */
	/* - authInfo - User authorization info. */
	/* ************************************************************************************************** */
	@Override
	public void changePassword(String userPoolName, String userKey, String newPassword, byte[] passDigest,
			AuthInfo authInfo) throws RemoteException, RteException, HatsException {
		// Serializes the AuthInfo and delegates to the string overload, so both forms share one
		// remote call and one error policy.
		String authInfoString = com.ibm.hats.runtime.admin.AdminUtil.convertObjectToString(authInfo);
		changePassword(userPoolName, userKey, newPassword, passDigest, authInfoString);

	}

	/* ************************************************************************************************** */
	/* persistUserPool */
	/* */
	/* Persists the user pool identified by userPoolName. */
	/* ************************************************************************************************** */
	@Override
	public void persistUserPool(String userPoolName) throws RemoteException, RteException, IOException {
		// Runs persistUserPool with the pool name as its only argument; the call returns nothing.
		String methodName = "persistUserPool";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, userPoolName);
		}

		try {
			Object[] params = { userPoolName };
			String[] signature = { "java.lang.String" };
			adminClient.invoke(objName, "persistUserPool", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised while the server persisted the pool.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			// java.rmi.RemoteException extends IOException, so a RemoteException leaves through
			// this branch as the same object.
			if (exception instanceof IOException) {
				throw ((IOException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* getUserState */
	/* */
	/* Returns the current state of a user in the specified user pool, or -1 if it could not be */
	/* retrieved. */
	/* ************************************************************************************************** */
	@Override
	public int getUserState(String userPoolName, String userName) throws RemoteException, RteException {

		// Runs getUserState with the pool name and user name, two String arguments in that order.
		String methodName = "getUserState";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, userPoolName, userName);
		}

		Integer retVal = null;

		try {
			Object[] params = { userPoolName, userName };
			String[] signature = { "java.lang.String", "java.lang.String" };
			retVal = (Integer) adminClient.invoke(objName, "getUserState", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception from the remote call.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException and RemoteException propagate; other causes lead to the -1 result.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// Example: a server answer of 3 returns 3, while a swallowed failure leaves retVal null
		// and returns -1.
		if (retVal == null) {
			return (-1);
		} else {
			return (retVal.intValue());
		}
	}

	/* ************************************************************************************************** */
	/* getUserPoolStatsx */
	/* */
	/* Returns a serialized UserPoolStats object. Similar function to getUserPoolStats, but returns the */
	/* serialized form. */
	/* */
	/* - userPoolName - Name of the user pool to retrieve user pool statistics on. */
	/* ************************************************************************************************** */
	@Override
	public String getUserPoolStatsx(String userPoolName) throws RemoteException, RteException {

		// Runs getUserPoolStatsx with the user pool name; getUserPoolStats converts the returned
		// string.
		String methodName = "getUserPoolStatsx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, userPoolName);
		}

		String retVal = null;

		try {
			Object[] params = { userPoolName };
			String[] signature = { "java.lang.String" };
			retVal = (String) adminClient.invoke(objName, "getUserPoolStatsx", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote statistics call.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException is rethrown before RemoteException; any other cause returns null.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
		return (retVal);
	}

	/* ************************************************************************************************** */
	/* getUserPoolStats */
	/* */
	/* Returns a UserPoolStats object. Similar function to getUserPoolStatsx, except getUserPoolStats */
	/* returns an actual UserPoolStats object versus a serialized object. */
	/* - userPoolName - Name of the user pool to retrieve user pool statistics on. */
	/* ************************************************************************************************** */
	@Override
	public UserPoolStats getUserPoolStats(String userPoolName) throws RemoteException, RteException {
		// Converts the serialized statistics into a UserPoolStats; a null string from a failed
		// call goes to the converter unchanged.
		String stringPoola = getUserPoolStatsx(userPoolName);
		UserPoolStats retPoola = (UserPoolStats) AdminUtil.convertStringToObject(stringPoola);
		return (retPoola);
	}

	/* ************************************************************************************************** */
	/* getPoolStatsx */
	/* */
	/* Returns a serialized PoolStats object. Similar function to getPoolStats, but returns the */
	/* serialized form. */
	/* */
	/* - poolName - Name of the pool to get statistics on. */
	/* ************************************************************************************************** */
	@Override
	public String getPoolStatsx(String poolName) throws RemoteException, RteException {
		// Runs getPoolStatsx with the pool name as its only argument.
		String methodName = "getPoolStatsx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, poolName);
		}

		String retVal = null;

		try {
			Object[] params = { poolName };
			String[] signature = { "java.lang.String" };
			retVal = (String) adminClient.invoke(objName, "getPoolStatsx", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception the operation threw.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException first, then RemoteException; unmatched causes are traced and give null.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
		return (retVal);
	}

	/* ************************************************************************************************** */
	/* getPoolStats */
	/* */
	/* Returns a PoolStats object. Similar function to getPoolStatsx except getPoolStats returns an actual */
	/* PoolStats object versus a serialized object. */
	/* */
	/* - poolName - Name of the pool to get statistics on. */
	/* ************************************************************************************************** */
	@Override
	public PoolStats getPoolStats(String poolName) throws RemoteException, RteException {
		// Fetches the serialized pool statistics from the server.
		String stringPoola = getPoolStatsx(poolName);

		// Deserializes them into a PoolStats; unlike getPool, no remote flag or accessor is set.
		PoolStats retPoola = (PoolStats) AdminUtil.convertStringToObject(stringPoola);
		return (retPoola);

	}

	/* ************************************************************************************************** */
	/* getAllConnectionsx */
	/* */
	/* Get a serialized array of ConnInfo objects. Same function as getAllConnections except this method */
	/* returns the serialized form. */
	/* ************************************************************************************************** */
	@Override
	public String getAllConnectionsx() throws RemoteException, RteException {
		// Reads the AllConnectionsx attribute, the serialized ConnInfo array that
		// getAllConnections converts.
		String methodName = "getAllConnectionsx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String retVal = null;

		try {

			retVal = (String) adminClient.getAttribute(objName, "AllConnectionsx");

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException and RemoteException are rethrown in that order; other causes return
			// null.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
		return (retVal);

	}

	/* ************************************************************************************************** */
	/* getAllConnections */
	/* */
	/* Get an array of ConnInfo objects. */
	/* ************************************************************************************************** */
	@Override
	public ConnInfo[] getAllConnections() throws RemoteException, RteException {

		// Builds ConnInfo objects from getAllConnectionsx and, unlike most converting methods
		// here, also records its exit in the trace.
		String methodName = "getAllConnections";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		String xStr = getAllConnectionsx();
		// The string must deserialize to a ConnInfo array; any other type fails at this cast.
		ConnInfo[] retConni = (ConnInfo[]) AdminUtil.convertStringToObject(xStr);
		// Flags each connection record as remote and attaches this accessor, as is done for pool
		// records.
		for (int i = 0; i < retConni.length; i++) {
			retConni[i].callerIsRemote = true;
			retConni[i].setRteAdmin(this);
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
		return (retConni);
	}

	/* ************************************************************************************************** */
	/* getAllConnectionsSearchx */
	/* */
	/* Gets a selected array of ConnInfo objects based on the specified function parameters. Same function */
	/* as getAllConnectionsSearch except getAllConnectionsSearchx returns the serialized form. */
	/* - searchKey - String name of the original search key used to get host connection. */
	/* - searchValue - String value of the searchKey used to get host connection. */
	/* - searchLocale - String encoding of the locale used for the search. */
	/* ************************************************************************************************** */
	@Override
	public String getAllConnectionsSearchx(String searchKey, String searchValue, String searchLocale)
			throws RemoteException, RteException {
		// Runs getAllConnectionsSearchx with three String arguments: key, value and locale, in
		// that order.
		String methodName = "getAllConnectionsSearchx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, searchKey, searchValue, searchLocale);
		}

		String retVal = null;

		try {
			Object[] params = { searchKey, searchValue, searchLocale };
			String[] signature = { "java.lang.String", "java.lang.String", "java.lang.String" };
			retVal = (String) adminClient.invoke(objName, "getAllConnectionsSearchx", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote search.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException is rethrown before RemoteException; anything else gives null.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);

	}

	/* ************************************************************************************************** */
	/* getAllConnectionsSearch */
	/* */
	/* Gets a selected array of ConnInfo objects based on the specified function parameters. Similar */
	/* function to getAllConnectionsSearchx except getAllConnectionsSearch returns actual ConnInfo objects */
	/* versus serialized objects. */
	/* - searchKey - String name of the original search key used to get host connection. */
	/* - searchValue - String value of the searchKey used to get host connection. */
	/* - searchLocale - String encoding of the locale used for the search. */
	/* ************************************************************************************************** */
	@Override
	public ConnInfo[] getAllConnectionsSearch(String searchKey, String searchValue, String searchLocale)
			throws RemoteException, RteException {

		// Searches through getAllConnectionsSearchx, converts the result and attaches this
		// accessor to each record.
		String methodName = "getAllConnectionsSearch";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, searchKey, searchValue, searchLocale);
		}

		// The locale is sent as a string here; the Locale overload produces that string by
		// serializing its argument.
		String xStr = getAllConnectionsSearchx(searchKey, searchValue, searchLocale);
		ConnInfo[] retConni = (ConnInfo[]) AdminUtil.convertStringToObject(xStr);
		// Each matched connection is marked as remote and given this accessor before the array is
		// returned.
		for (int i = 0; i < retConni.length; i++) {
			retConni[i].callerIsRemote = true;
			retConni[i].setRteAdmin(this);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, methodName);
		}
		return (retConni);
	}

	/* ************************************************************************************************** */
	/* getAllConnectionsSearch */
	/* */
	/* Gets an array of ConnInfo objects based on the specified function parameters. */
	/* */
	/* - searchKey - String name of the original search key used to get host connection. */
	/* - searchValue - String value of the searchKey used to get host connection. */
	/* - searchLocale - Locale object of the locale used for the search. */
	/* ************************************************************************************************** */
	@Override
	public ConnInfo[] getAllConnectionsSearch(String searchKey, String searchValue, Locale searchLocale)
			throws RemoteException, RteException {

		// Serializes the Locale into a string so that it can use the String overload, which in
		// turn calls getAllConnectionsSearchx.
		String stringLocale = AdminUtil.convertObjectToString(searchLocale);
		ConnInfo[] retConni = getAllConnectionsSearch(searchKey, searchValue, stringLocale);
		return (retConni);
	}

	/* ************************************************************************************************** */
	/* getPoolConnectionsx */
	/* */
	/* Gets a serialized array of ConnInfo objects that are contained within the pool identified by */
	/* poolName. Same function as getPoolConnections except this method returns the serialized form. */
	/* - poolName - Name of the pool to get connections for. */
	/* ************************************************************************************************** */
	@Override
	public String getPoolConnectionsx(String poolName) throws RemoteException, RteException {

		// Runs getPoolConnectionsx with the pool name; getPoolConnections converts the string.
		String methodName = "getPoolConnectionsx";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, poolName);
		}

		String retVal = null;

		try {
			Object[] params = { poolName };
			String[] signature = { "java.lang.String" };
			retVal = (String) adminClient.invoke(objName, "getPoolConnectionsx", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception the operation threw.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException and RemoteException propagate; other causes give null.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
		return (retVal);
	}

	/* ************************************************************************************************** */
	/* getPoolConnections */
	/* */
	/* Gets an array of ConnInfo objects that are contained within the pool identified by poolName. */
	/* ************************************************************************************************** */
	@Override
	public ConnInfo[] getPoolConnections(String poolName) throws RemoteException, RteException {
		// Fetches the pool's connections in serialized form before converting them below.
		String stringPoola = getPoolConnectionsx(poolName);
		ConnInfo[] retPoola = (ConnInfo[]) AdminUtil.convertStringToObject(stringPoola);

		// Each ConnInfo is flagged as remote and given this accessor, as getAllConnections does.
		for (int i = 0; i < retPoola.length; i++) {
			retPoola[i].callerIsRemote = true;
			retPoola[i].setRteAdmin(this);
		}

		return (retPoola);
	}

	/* ************************************************************************************************** */
	/* getConnStatsx */
	/* */
	/* Returns a serialized ConnStats object. Same function as getConnStats except this method returns */
	/* the serialized form. */
	/* */
	/* - connName - Full name of the connection to get statistics for. */
	/* ************************************************************************************************** */
	@Override
	public String getConnStatsx(String connName) throws RemoteException, RteException {

		// Runs getConnStatsx with the connection's full name; getConnStats converts the result.
		String methodName = "getConnStatsx";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, connName);
		}

		String retVal = null;

		try {
			Object[] params = { connName };
			String[] signature = { "java.lang.String" };
			retVal = (String) adminClient.invoke(objName, "getConnStatsx", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed statistics call.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException first, then RemoteException; other causes return null.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
		return (retVal);
	}

	/* ************************************************************************************************** */
	/* getConnStats */
	/* */
	/* Returns a ConnStats object. Same function as getConnStatsx except this function returns an actual */
	/* ConnStats object instead of a serialized object. */
	/* */
	/* - connName - Full name of the connection to get statistics for. */
	/* ************************************************************************************************** */
	@Override
	public ConnStats getConnStats(String connName) throws RemoteException, RteException {
		// Converts the serialized statistics into a ConnStats; no remote flag or accessor is set
		// on it.
		String stringPoola = getConnStatsx(connName);
		ConnStats retPoola = (ConnStats) AdminUtil.convertStringToObject(stringPoola);
		return (retPoola);
	}

	/* ************************************************************************************************** */
	/* addDisplay */
	/* */
	/* Adds the display to the connection identified by connName. */
	/* */
	/* - connName - Full name of the connection to add the display to. */
	/* ************************************************************************************************** */
	@Override
	public void addDisplay(String connName) throws RemoteException, RteException {

		// Runs the addDisplay operation for the named connection; nothing is returned.
		String methodName = "addDisplay";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, connName);
		}

		try {
			Object[] params = { connName };
			String[] signature = { "java.lang.String" };
			adminClient.invoke(objName, "addDisplay", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote call.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException and RemoteException propagate; other failures are traced and the method
			// returns normally.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* removeDisplay */
	/* */
	/* Removes the display from the connection identified by connName. */
	/* */
	/* - connName - Full name of the connection to remove the display from. */
	/* ************************************************************************************************** */
	@Override
	public void removeDisplay(String connName) throws RemoteException, RteException {

		// Runs removeDisplay for the named connection; hasDisplay reports the resulting state.
		String methodName = "removeDisplay";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, connName);
		}

		try {
			Object[] params = { connName };
			String[] signature = { "java.lang.String" };
			adminClient.invoke(objName, "removeDisplay", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote call.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException and RemoteException are rethrown; any other cause is ignored after
			// tracing.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* hasDisplay */
	/* */
	/* Returns whether the connection identified by connName has the display; false if it could not be */
	/* retrieved. */
	/* */
	/* - connName - Full name of the connection to determine if it has the display. */
	/* ************************************************************************************************** */
	@Override
	public boolean hasDisplay(String connName) throws RemoteException, RteException {

		// Runs hasDisplay remotely; the Boolean answer is reduced to a primitive below.
		String methodName = "hasDisplay";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, connName);
		}

		Boolean retVal = null;

		try {
			Object[] params = { connName };
			String[] signature = { "java.lang.String" };
			retVal = (Boolean) adminClient.invoke(objName, "hasDisplay", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote query.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RteException and RemoteException propagate; other causes lead to the false result.
			if (exception instanceof RteException) {
				throw ((RteException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// A null answer after a swallowed failure is reported as false, the same as a connection
		// without the display.
		if (retVal == null) {
			return (false);
		} else {
			return (retVal.booleanValue());
		}

	}

	/* ************************************************************************************************** */
	/* deleteConn */
	/* */
	/* Deletes the connection identified by connName. */
	/* */
	/* - connName - Name of the connection to delete. - authInfoString - Serialized user authorization */
	/* info. */
	/* */
	/* Throws - AuthException reported by the server */
	/* ************************************************************************************************** */
	@Override
	public void deleteConn(String connName, String authInfoString) throws RemoteException, AuthException {

		// Runs deleteConn with the connection name and serialized authorization info, two String
		// arguments in that order.
		String methodName = "deleteConn";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, connName);
		}

		try {
			Object[] params = { connName, authInfoString };
			String[] signature = { "java.lang.String", "java.lang.String" };
			adminClient.invoke(objName, "deleteConn", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote delete.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// AuthException is tested before RemoteException, so an authorization refusal reaches
			// the caller as its own type.
			if (exception instanceof AuthException) {
				throw ((AuthException) exception);
			}
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* deleteConn */
	/* */
	/* Deletes the connection identified by connName. */
	/* */
	/* - connName - Name of the connection to delete. - authInfo - User authorization info. */
	/* */
	/* Throws - AuthException reported by the server */
	/* ************************************************************************************************** */
	@Override
	public void deleteConn(String connName, AuthInfo authInfo) throws RemoteException, AuthException {
		// Serializes the AuthInfo and delegates to the string overload, which performs the remote
		// call.
		String authInfoString = com.ibm.hats.runtime.admin.AdminUtil.convertObjectToString(authInfo);
		deleteConn(connName, authInfoString);
	}

	/* ************************************************************************************************** */
	/* getFullName */
	/* */
	/* Returns the full name of the AdminAccess object. */
	/* ************************************************************************************************** */
	@Override
	public String getFullName() throws RemoteException {

		// Returns the name exactly as the constructor received it, without the removeAsid step
		// that getName's value went through.
		String methodName = "getFullName";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		return (fullName);

	}

	/* ************************************************************************************************** */
	/* getIoTracingFlag */
	/* */
	/* Returns the I/O tracing flag, or false if it could not be retrieved. */
	/* ************************************************************************************************** */
	@Override
	public boolean getIoTracingFlag() throws RemoteException {

		// Reads the IoTracingFlag attribute as a Boolean.
		String methodName = "getIoTracingFlag";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		Boolean retVal = null;

		try {
			retVal = (Boolean) adminClient.getAttribute(objName, "IoTracingFlag");

		} catch (MBeanException ex) {

			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; every other failure falls through to false.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// null after a swallowed failure maps to false.
		if (retVal != null) {
			return (retVal.booleanValue());
		} else {
			return (false);
		}

	}

	/* ************************************************************************************************** */
	/* setIoTracingFlag */
	/* */
	/* Sets the I/O tracing flag. */
	/* */
	/* - traceIO - Whether I/O tracing should be set on or off. */
	/* ************************************************************************************************** */
	@Override
	public void setIoTracingFlag(boolean traceIO) throws RemoteException {

		// Writes the flag that getIoTracingFlag reads, boxed below for the Attribute value.
		String methodName = "setIoTracingFlag";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		Boolean flag = new Boolean(traceIO);

		try {
			adminClient.setAttribute(objName, new javax.management.Attribute("IoTracingFlag", flag));

		} catch (MBeanException ex) {

			// Unwraps the exception raised while the MBean stored the flag.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException propagates; other failures leave the flag unchanged without
			// telling the caller.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* getIoTracingPattern */
	/* */
	/* Get the I/O tracing pattern. */
	/* ************************************************************************************************** */
	@Override
	public String getIoTracingPattern() throws RemoteException {

		// Reads the IoTracingPattern attribute; null is returned if the read fails without a
		// RemoteException.
		String methodName = "getIoTracingPattern";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		String retVal = null;
		try {
			retVal = (String) adminClient.getAttribute(objName, "IoTracingPattern");
		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}

			// RemoteException is rethrown; other causes are traced.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		return (retVal);
	}

	/* ************************************************************************************************** */
	/* setIoTracingPattern */
	/* */
	/* Assign the I/O tracing pattern. */
	/* */
	/* - filename - Pattern. */
	/* ************************************************************************************************** */
	@Override
	public void setIoTracingPattern(String filename) throws RemoteException {

		// The parameter is named filename, but it is written to the IoTracingPattern attribute
		// that getIoTracingPattern reads.
		String methodName = "setIoTracingPattern";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName, filename);
		}
		try {
			adminClient.setAttribute(objName, new javax.management.Attribute("IoTracingPattern", filename));
		} catch (MBeanException ex) {

			// Unwraps the exception raised while the MBean stored the pattern.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}

			// RemoteException propagates; any other failure is traced and ignored.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		} catch (ReflectionException e) {

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		} catch (javax.management.InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());

			}
		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* getAppletTraceLevel */
	/* */
	/* Get applet tracing level, or 0 if it could not be retrieved. */
	/* ************************************************************************************************** */
	@Override
	public int getAppletTraceLevel() throws RemoteException {

		// Reads the AppletTraceLevel attribute as an Integer.
		String methodName = "getAppletTraceLevel";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		// Default returned when the read fails or yields null.
		int retInt = 0;
		Integer retVal = null;
		try {

			retVal = (Integer) adminClient.getAttribute(objName, "AppletTraceLevel");
		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}

			// RemoteException is rethrown; other causes leave the default of 0.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// Example: a server answer of 2 yields 2; a swallowed failure leaves retVal null and 0 is
		// returned.
		if (retVal != null) {
			retInt = retVal.intValue();
		}

		return (retInt);
	}

	/* ************************************************************************************************** */
	/* setAppletTraceLevel */
	/* */
	/* Assign applet tracing level. */
	/* */
	/* - level - Tracing Level. */
	/* ************************************************************************************************** */
	@Override
	public void setAppletTraceLevel(int level) throws RemoteException {

		// Writes the level that getAppletTraceLevel reads.
		String methodName = "setAppletTraceLevel";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		// Boxed so that the level can travel as the Attribute's Object value.
		Integer nlevel = new Integer(level);
		try {

			adminClient.setAttribute(objName, new javax.management.Attribute("AppletTraceLevel", nlevel));
		} catch (MBeanException ex) {

			// Unwraps the exception raised while the MBean stored the level.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException propagates; other failures are traced and the level stays as it
			// was.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		} catch (ReflectionException e) {

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		} catch (javax.management.InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());

			}
		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	/* setDigestedUserListPassword */
	/* */
	/* Sets the digested user list password. */
	/* */
	/* - digestedPassword - Digest byte array. - stash - Whether the password should be stashed. */
	/* ************************************************************************************************** */
	@Override
	public void setDigestedUserListPassword(byte[] digestedPassword, boolean stash) throws RemoteException {

		// Runs setDigestedUserListPassword with the digest bytes and the stash flag.
		String methodName = "setDigestedUserListPassword";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {
			// The flag is boxed for params while the signature names primitive boolean; "[B"
			// identifies the byte array parameter.
			Object[] params = { digestedPassword, new Boolean(stash) };
			String[] signature = { "[B", "boolean" };
			adminClient.invoke(objName, "setDigestedUserListPassword", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote call.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; any other cause is traced and the method returns
			// normally.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}
	}

	/* ************************************************************************************************** */
	/* setKeyringPassword */
	/* */
	/* Sets the password for the SSL Keyring. */
	/* */
	/* - password - Keyring password. - stash - Whether the password should be stashed. */
	/* ************************************************************************************************** */
	@Override
	public void setKeyringPassword(String password, boolean stash) throws RemoteException {

		// The trace entry records only the method name; the password and stash flag are not passed
		// to Ras.
		String methodName = "setKeyringPassword";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		try {

			// Password and boxed stash flag, in the order given by the signature {String, boolean}
			// below.
			Object[] params = { password, new Boolean(stash) };
			String[] signature = { "java.lang.String", "boolean" };
			adminClient.invoke(objName, "setKeyringPassword", params, signature);

		} catch (MBeanException ex) {
			// Unwraps the exception raised by the remote call.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException propagates; other causes are only traced.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ************************************************************************************************** */
	/* getServerBuildInformation */
	/* */
	/* Gets the server's build information. */
	/* ************************************************************************************************** */
	@Override
	public String[] getServerBuildInformation() {

		// Declares no checked exceptions, so every failure, RemoteException included, ends as a
		// null result.
		String methodName = "getServerBuildInformation";
		String[] info = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}
		try {

			info = (String[]) adminClient.getAttribute(objName, "ServerBuildInformation");
		} catch (MBeanException ex) {
			// The unwrapped exception is traced but never rethrown, because this method declares
			// no checked exceptions.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}

		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// The server's build information as a String array, or null when the read did not
		// complete.
		return (info);
	}

	/* ********************************************************************************************* */
	/* getAdminPortNum */
	/* */
	/* Get the admin server port number, or 0 if it could not be retrieved. */
	/* ********************************************************************************************* */
	@Override
	public int getAdminPortNum() throws RemoteException {
		// Default returned when the read fails or the attribute yields null.
		int port = 0;
		Integer portVal = null;

		String methodName = "getAdminPortNum";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getAdminPortNum");
		}

		try {
			// Reads the AdminPortNum attribute as an Integer; setAdminPortNum writes the same
			// name.
			portVal = (Integer) adminClient.getAttribute(objName, "AdminPortNum");

		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; other failures leave port at 0.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// Example: a server answer of 9080 yields 9080; a swallowed failure leaves portVal null
		// and 0 is returned.
		if (portVal != null) {
			port = portVal.intValue();
		}

		return (port);
	}

	/* ********************************************************************************************* */
	/* setAdminPortNum */
	/* */
	/* Set the admin server port number. */
	/* ********************************************************************************************* */
	@Override
	public void setAdminPortNum(int portNum) throws RemoteException {

		// Writes the AdminPortNum attribute that getAdminPortNum reads.
		String methodName = "setAdminPortNum";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		// Boxed for the Attribute value; no range check is made on portNum before it is sent.
		Integer value = new Integer(portNum);

		try {
			adminClient.setAttribute(objName, new Attribute("AdminPortNum", value));

		} catch (MBeanException ex) {

			// Unwraps the exception raised while the MBean stored the port.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException propagates; any other failure is traced and the port stays
			// unchanged.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());

			}
		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ********************************************************************************************* */
	/* isRecordSimulationTrace */
	/* */
	/* Gets the recording state of the Simulation tracer. */
	/* ********************************************************************************************* */
	@Override
	public boolean isRecordSimulationTrace() throws RemoteException {

		// Reads the RecordSimulationTrace attribute as a Boolean.
		String methodName = "isRecordSimulationTrace";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		Boolean isRecording = null;
		try {

			isRecording = (Boolean) adminClient.getAttribute(objName, "RecordSimulationTrace");
		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}

			// RemoteException is rethrown; other causes lead to the false result.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		}

		// A null answer maps to false, so false means either not recording or unknown.
		if (isRecording != null) {
			return (isRecording.booleanValue());
		} else {
			return (false);
		}
	}

	/* ********************************************************************************************* */
	/* setRecordSimulationTrace */
	/* */
	/* Sets the recording state of the Simulation tracer. */
	/* ********************************************************************************************* */
	@Override
	public void setRecordSimulationTrace(boolean isRecording) throws RemoteException {
		// Writes the RecordSimulationTrace attribute that isRecordSimulationTrace reads.
		String methodName = "setRecordSimulationTrace";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		// Boxed for the Attribute value.
		Boolean flag = new Boolean(isRecording);
		try {
			adminClient.setAttribute(objName, new Attribute("RecordSimulationTrace", flag));
		} catch (MBeanException ex) {
			// Unwraps the exception raised while the MBean stored the flag.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}

			// Only RemoteException propagates; other failures are traced and ignored.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());

			}
		} catch (Exception e) {

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		}
	}

	/* ********************************************************************************************* */
	/* getSimulatorStartPort */
	/* */
	/* Get the simulator start port number, or 0 if it could not be retrieved. */
	/* ********************************************************************************************* */
	@Override
	public int getSimulatorStartPort() throws RemoteException {

		// Reads the SimulatorStartPort attribute as an Integer, with 0 returned when no value
		// arrives.
		String methodName = "getSimulatorStartPort";
		Integer port = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getSimulatorStartPort");
		}

		try {

			port = (Integer) adminClient.getAttribute(objName, "SimulatorStartPort");
		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; other causes lead to the 0 result.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		}

		// Example: a server answer of 5000 yields 5000; a null after a swallowed failure yields 0.
		if (port != null) {
			return (port.intValue());
		} else {
			return (0);
		}
	}

	/* ********************************************************************************************* */
	/* setSimulatorStartPort */
	/* */
	/* Set the simulator start port number. */
	/* ********************************************************************************************* */
	@Override
	public void setSimulatorStartPort(int portNum) throws RemoteException {

		// Writes the SimulatorStartPort attribute that getSimulatorStartPort reads.
		String methodName = "setSimulatorStartPort";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		// Boxed for the Attribute value; nothing here checks it against the end port.
		Integer value = new Integer(portNum);

		try {

			adminClient.setAttribute(objName, new Attribute("SimulatorStartPort", value));
		} catch (MBeanException ex) {
			// Unwraps the exception raised while the MBean stored the port.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException propagates; other failures are traced and ignored.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());

			}
		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

	/* ********************************************************************************************* */
	/* getSimulatorEndPort */
	/* */
	/* Get the simulator end port number, or 0 if it could not be retrieved. */
	/* ********************************************************************************************* */
	@Override
	public int getSimulatorEndPort() throws RemoteException {

		// Reads the SimulatorEndPort attribute as an Integer, with 0 returned when no value
		// arrives.
		String methodName = "getSimulatorEndPort(";
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		Integer port = null;
		try {
			port = (Integer) adminClient.getAttribute(objName, "SimulatorEndPort");
		} catch (MBeanException ex) {
			// Unwraps the cause of the failed read.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// RemoteException is rethrown; other causes lead to the 0 result.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

		// Example: a server answer of 5010 yields 5010; a swallowed failure leaves port null and 0
		// is returned.
		if (port != null) {
			return (port.intValue());
		} else {
			return (0);
		}
	}

	/* ********************************************************************************************* */
	/* setSimulatorEndPort */
	/* */
	/* Set the simulator end port number. */
	/* ********************************************************************************************* */
	@Override
	public void setSimulatorEndPort(int portNum) throws RemoteException {

		// Writes the end of the simulator port range; no check against the start port is made
		// here.
		String methodName = "setSimulatorEndPort";

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, methodName);
		}

		// Boxed so that the port can travel as the Attribute's Object value.
		Integer value = new Integer(portNum);

		try {

			// Written under the attribute name "SimulatorEndPort", the same name
			// getSimulatorEndPort reads.
			adminClient.setAttribute(objName, new Attribute("SimulatorEndPort", value));

		} catch (MBeanException ex) {

			// Unwraps the exception raised while the MBean stored the port.
			Exception exception = AdminUtil.unwrapAdminException(ex.getTargetException());

			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, exception.toString());
			}
			// Only RemoteException propagates; any other failure is traced and the method returns
			// normally.
			if (exception instanceof RemoteException) {
				throw ((RemoteException) exception);
			}
		} catch (InstanceNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (ReflectionException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.AttributeNotFoundException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}

		} catch (javax.management.InvalidAttributeValueException e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());

			}
		} catch (Exception e) {
			if (Ras.anyTracing) {
				Ras.traceEntry(CLASSNAME, methodName, e.toString());
			}
		}

	}

}
