/*
 * Configuration backed by an OSGi bundle: its name is the bundle's symbolic name, init parameters
 * live in this object's own Hashtable, and the context is an RcpContext for the same bundle,
 * created on first request and then reused.
 */
package com.ibm.hats.rcp.runtime;

import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;

import java.util.Enumeration;
import java.util.Hashtable;

import org.osgi.framework.Bundle;

public class RcpConfig implements IConfig {
	private static final String CLASSNAME = ((RcpConfig.rcpConfigClass==null)?(rcpConfigClass=
	  loadClass("com.ibm.hats.rcp.runtime.RcpConfig"))  //$NON-NLS-1$
		: RcpConfig.rcpConfigClass).getName();
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010."; //$NON-NLS-1$

	private Bundle bundle;

	private RcpContext context = null;
	private Hashtable initParameters;

	/**
	 * A null bundle is rejected here, so getName and getContext can use it without checks.
	 */
	public RcpConfig(Bundle theBundle) {
		super();
		if (theBundle == null) {
			throw new IllegalArgumentException();
		}
		this.bundle = theBundle;
		initParameters = new Hashtable();
	}

	public IContext getContext() {
		if (context == null) {
			context = new RcpContext(bundle);
		}
		return context;
	}

	/**
	 * A null name throws IllegalArgumentException; a name never set returns null.
	 */
	public String getInitParameter(String name) {
		if (name == null) {
			throw new IllegalArgumentException();
		}
		return (String)initParameters.get(name);
	}

	public Enumeration getInitParameterNames() {
		return initParameters.keys();
	}

	public String getName() {
		return bundle.getSymbolicName();
	}

	/**
	 * Both name and value must be non-null; setting an existing name replaces its previous value.
	 */
	public void setInitParameter(String name, String value) {
		if (null == name || null == value) {
			throw new IllegalArgumentException();
		}
		initParameters.put(name, value);
	}

	static Class rcpConfigClass;
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
