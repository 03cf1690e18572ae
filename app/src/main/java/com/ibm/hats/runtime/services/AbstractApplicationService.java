package com.ibm.hats.runtime.services;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.RuntimeFunctions;
import com.ibm.hats.util.Ras;

/**
 * Abstract implementation interface of an application's service that provides application-level functionality.</br>
 * Derive from this class abstract base class
 */
public abstract class AbstractApplicationService extends AbstractService implements IApplicationService {

	private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = AbstractApplicationService.class.getName();

	protected AbstractApplicationService() {
	}

	/**
	 * @param theServiceManager
	 * The service manager that is in charge of this service
	 */
	public AbstractApplicationService(IServiceManager theServiceManager) {
		super(theServiceManager);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IApplicationService#getApplication()
	 */
	public Application getApplication() {
		// Returns null if the runtime service, the application manager, the application id or the
		// context is missing.
		Application theApplication = null;
		IRuntimeService theRuntimeService = getRuntimeService();
		if (null != theRuntimeService) {
			AppManager theAppManager = theRuntimeService.getApplicationManager();
			String appId = getApplicationId();
			IContext context = getContext();
			if ((null != theAppManager) && (null != appId) && (null != context))
				theApplication = theAppManager.getApplication(getApplicationId(), getContext());
		}
		return theApplication;
	}

	/**
	 * @return
	 * Return the (web) application's configuration
	 */
	public abstract IConfig getConfig();

	/**
	 * @return
	 * Return the service that implements run-time functionality for this application
	 */
	public IRuntimeService getRuntimeService() {
		// Needs a service manager; the protected no-argument constructor leaves it null, so this
		// call would throw.
		return getServiceManager().getRuntimeService();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IApplicationService#start()
	 */
	public void start() {
		final String METHODNAME = "start";
		// The config is fetched once and used for tracing, initialization and the message.
		IConfig config = getConfig();

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, METHODNAME, config);
		}

		// start the service
		com.ibm.hats.runtime.connmgr.Runtime.initRuntime(config);

		// show RUNTIME_VERSION_INFO_MSG message on the screen.
		RuntimeFunctions.showMessage(
			"RUNTIME_VERSION_INFO_MSG",
			new String[] { CommonFunctions.getVersion(), CommonFunctions.getBuildID()},
			config.getContext().getInitParameter("showStudioRuntimeMessages"));

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, METHODNAME, "201902161414");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IApplicationService#stop()
	 */
	public void stop() {
	}
}
