/*
 * Application service tied to an OSGi bundle: the bundle's symbolic name is the application id,
 * and its configuration is an RcpConfig built from the bundle, with the context taken from that
 * configuration. The public constructor creates both eagerly, so start can read the config field
 * directly when it initializes the connection runtime and shows the version message. stop does
 * nothing.
 */
package com.ibm.hats.rcp.runtime;

import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.runtime.services.AbstractApplicationService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.util.Ras;

import org.osgi.framework.Bundle;

public class RcpApplicationService extends AbstractApplicationService {
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010."; //$NON-NLS-1$

	/**
	 * Resolved once through loadClass and used as the class name in trace calls.
	 */
	private static final String CLASSNAME = ((RcpApplicationService.rcpApplicationServiceClass==null)?(rcpApplicationServiceClass=
	  loadClass("com.ibm.hats.rcp.runtime.RcpApplicationService"))  //$NON-NLS-1$
		: RcpApplicationService.rcpApplicationServiceClass).getName();

	private Bundle bundle;


	private IConfig config;
	private IContext context;

	private RcpApplicationService() {
		// Prevent using this constructor
	}

	public RcpApplicationService(Bundle theBundle, IServiceManager theServiceManager) {
		super(theServiceManager);
		this.bundle = theBundle;
		initRcpApplicationService();
	}

	public String getApplicationId(){
		return bundle.getSymbolicName();
	}


	/**
	 * Synchronized so the lazy creation yields a single RcpConfig; every later call returns that
	 * same instance.
	 */
	public final synchronized IConfig getConfig() {
		if (config == null) {
			config = new RcpConfig(bundle);
		}
		return config;
	}

	/**
	 * Going through getConfig means the config is created first if needed, so this never reads a
	 * null field.
	 */
	public final IContext getContext() {
		return getConfig().getContext();
	}

	private void initRcpApplicationService() {
		// getContext alone already creates the config; both calls leave config non-null before
		// start, which uses the field without a null check.
		getContext();
		getConfig();
	}


	public void start() {
		com.ibm.hats.runtime.connmgr.Runtime.initRuntime(this.config);
		// Shows the version and build id, passing the context's showStudioRuntimeMessages init
		// parameter as the third argument.
		RuntimeFunctions.showMessage("RUNTIME_VERSION_INFO_MSG", new String[]{CommonFunctions.getVersion()
		, CommonFunctions.getBuildID()}, this.config.getContext().getInitParameter("showStudioRuntimeMessages")); //$NON-NLS-1$ //$NON-NLS-2$

	    if (Ras.anyTracing) {
	     	Ras.traceExit(CLASSNAME,"start", "201206251132");
	    }

	}

	public void stop() {

	}

	static Class rcpApplicationServiceClass;
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
