package com.ibm.hats.rcp.ui;

import com.ibm.hats.rcp.runtime.RcpApplicationService;
import com.ibm.hats.rcp.runtime.RcpRuntimePlugin;

import org.eclipse.ui.plugin.AbstractUIPlugin;
import org.osgi.framework.BundleContext;

/**
 * Abstract implementation of lifecycle hooks for OSGi plug-ins within a Rich Client Platform application.
 * Starting and stopping the plug-in starts and stops the application service of this bundle.
 */
public abstract class AbstractRcpApplicationPlugin extends AbstractUIPlugin 
{
	private final static String COPYRIGHT = "\u00A9 Copyright Sample Software Ltd. 2007, 2011."; //$NON-NLS-1$

	/**
	 * The superclass is started before the application service so the bundle is active when the
	 * service looks it up.
	 */
	public void start(BundleContext context) throws Exception
	{
		super.start(context);
		getApplicationService().start();
	}
	
	public void stop(BundleContext context) throws Exception
	{
		// The superclass is stopped before the service, so the service stop runs after the bundle
		// has shut down its UI state.
		super.stop(context);
		getApplicationService().stop();
	}

	/**
	 * Returns the instance of the Application Service to which this application belongs.
	 * @return the instance of the Application Service
	 */
	public RcpApplicationService getApplicationService() {
		// The service is looked up by this bundle's symbolic name each call, so every subclass
		// gets the service registered under its own bundle.
		return (RcpApplicationService) RcpRuntimePlugin.getDefault().getServiceManager().getApplicationService(getBundle().getSymbolicName());
	}
}
