/*
 * Provides the portlet service manager as a lazily created singleton and hands out one runtime
 * service bound to it, both created under the inherited SYNC_OBJ lock.
 */
package com.ibm.hats.portlet.runtime;

import com.ibm.hats.runtime.services.IRuntimeService;
import com.ibm.hats.web.runtime.WebServiceManager;

/**
 * The Portlet implementation of the service manager. It is obtained and used
 * by the runtime services.
 *
 */
public class JsrStandardPortletServiceManager extends WebServiceManager 
{
	public final static String Copyright = "\u00a9 Copyright Example Vendor 2007, 2013."; 
	private static JsrStandardPortletServiceManager myInstance = null;

	public static WebServiceManager getInstance()
	{
		synchronized(SYNC_OBJ) 
		{
			// Creation happens inside the lock, so concurrent first calls share one instance.
			if (myInstance == null)
			{
				myInstance = new JsrStandardPortletServiceManager();
			}
		}
		return myInstance;
	}
	
	@Override
	public IRuntimeService getRuntimeService() 
	{
		synchronized(SYNC_OBJ) 
		{
			if( runtimeService == null ) {
				runtimeService = new JsrStandardPortletRuntimeService(this);
			}
		}
		return runtimeService;
	}
	
}
