package com.ibm.hats.rcp.runtime;

import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.events.ServiceManagerEvent;
import com.ibm.hats.runtime.services.AbstractServiceManager;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.runtime.services.IClientService;
import com.ibm.hats.runtime.services.IRuntimeService;
import com.ibm.hats.runtime.services.IService;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.CheckResults;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.InvalidResultException;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;

import org.eclipse.core.runtime.Platform;

/**
 * Process-wide singleton that creates application, client and session services lazily and caches
 * them by ID.
 */
public final class RcpServiceManager extends AbstractServiceManager {

	private static final String COPYRIGHT = "\u00a9 Copyright IBM Corp. 2007, 2010.";

	private static final String CLASSNAME = RcpServiceManager.class.getName();

	/** The one and only RcpServiceManager instance. */
	private static RcpServiceManager myInstance;

	/** A private synchronization object. */
	private final Object syncObj = new Object();

	/**
	 * Set only by the first constructor call that receives a plugin; later plugins are ignored.
	 */
	private static RcpRuntimePlugin rcpRuntimePlugin = null;

	public static RcpRuntimePlugin getRuntimePlugin() {
		return rcpRuntimePlugin;
	}

	/**
	 * Private constructor for no RcpRuntimePlugin instance.
	 */
	private RcpServiceManager() {
		initRcpServiceManager();
	}

	/**
	 * Private constructor used in the static getInstance(RcpRuntimePlugin plugin) method.
	 * 
	 * @param plugin
	 */
	private RcpServiceManager(final RcpRuntimePlugin plugin) {
		if (null == rcpRuntimePlugin) {
			rcpRuntimePlugin = plugin;
		}
		initRcpServiceManager();
	}

	/**
	 * Creates the <code>sessionServices</code>, <code>applicationServices</code>, and
	 * <code>clientServices</code> instances.
	 */
	private void initRcpServiceManager() {
		// Only creates maps the superclass left null, so existing registrations are kept.
		synchronized (syncObj) {
			if (null == applicationServices) {
				applicationServices = new Hashtable<>(12);
			}
			if (null == sessionServices) {
				sessionServices = new Hashtable<>(16);
			}
			if (null == clientServices) {
				clientServices = new Hashtable<>(4);
			}
		}
	}

	/**
	 * @see com.ibm.hats.runtime.services.IServiceManager#getApplicationService(java.lang.String)
	 */
	public IApplicationService getApplicationService(final String applicationId) {
		final String methodName = "getApplicationService"; //$NON-NLS-1$
		IApplicationService o = null;
		try {
			CheckParms.checkForNullParms(applicationId);

			// The cache lookup and insert are not synchronized together, so two concurrent first
			// calls can each create a service and fire a creation event.
			o = (IApplicationService) applicationServices.get(applicationId);

			if (o == null) {
				o = new RcpApplicationService(Platform.getBundle(applicationId), this);
				CheckResults.checkForNullResults(o);
				applicationServices.put(applicationId, o);
				fireServiceChangedEvent(new ServiceManagerEvent((IService) o, 1));
			}
		} catch (InvalidArgumentException invArgEx) {
			Ras.logExceptionMessage(CLASSNAME, methodName, 1, invArgEx);
		} catch (InvalidResultException invResultEx) {
			Ras.logExceptionMessage(CLASSNAME, methodName, 2, invResultEx);
		}
		// Returns null when applicationId is null, after logging.
		return o;
	}

	/**
	 * @see com.ibm.hats.runtime.services.IServiceManager#getClientService(java.lang.String)
	 */
	public IClientService getClientService(final String clientId) {
		final String methodName = "getClientService"; //$NON-NLS-1$
		IClientService o = null;
		try {
			CheckParms.checkForNullParms(clientId);

			o = (IClientService) clientServices.get(clientId);

			if (o == null) {
				o = new RcpClientService(clientId, this);
				CheckResults.checkForNullResults(o);
				clientServices.put(clientId, o);
				fireServiceChangedEvent(new ServiceManagerEvent((IService) o, 1));
			}
		} catch (InvalidArgumentException invArgEx) {
			Ras.logExceptionMessage(CLASSNAME, methodName, 1, invArgEx);
		} catch (InvalidResultException invResultEx) {
			Ras.logExceptionMessage(CLASSNAME, methodName, 2, invResultEx);
		}
		return o;
	}

	/** A private synchronization object. */
	private static final Object SYNC_OBJ = new Object();

	/**
	 * Returns the one and only RcpServiceManager instance (Singleton) that is used to get access to the main
	 * service objects.
	 */
	public static RcpServiceManager getInstance(final RcpRuntimePlugin plugin) {
		synchronized (SYNC_OBJ) {
			if (myInstance == null) {
				// The plugin argument only matters for the call that creates the instance.
				myInstance = new RcpServiceManager(plugin);
			}
		}
		return myInstance;
	}

	/**
	 * @see com.ibm.hats.runtime.services.IServiceManager#getRuntimeService()
	 */
	public IRuntimeService getRuntimeService() {
		synchronized (syncObj) {
			if (runtimeService == null) {
				runtimeService = new RcpRuntimeService(this);
			}
		}
		return runtimeService;
	}

	/**
	 * Get the ISessionService for the given client, application and view.
	 * 
	 * @param clientId
	 *            The client ID.
	 * @param applicationId
	 *            The application ID.
	 * @param viewId
	 *            The view ID.
	 * @return The session service, or null if a parameter was null or the service could not be created.
	 */
	public ISessionService getSessionService(final String clientId, final String applicationId, final String viewId) {
		final String methodName = "getSessionService"; //$NON-NLS-1$
		ISessionService service = null;
		try {
			CheckParms.checkForNullParms(clientId, applicationId, viewId);
			String asiID = ApplicationSpecificInfo.createCompositeAsiId(applicationId, viewId);
			// Session services are cached by the composite application/view ID alone, so a second
			// client with the same application and view receives the service created for the first
			// client.
			service = (ISessionService) sessionServices.get(asiID);

			if (service == null) {
				IApplicationService appService = this.getApplicationService(applicationId);
				if (null != appService) {
					service = new RcpSessionService(applicationId, clientId, viewId, this);
				}
				// A missing application service leaves service null, which is logged and returned
				// as null without caching.
				CheckResults.checkForNullResults(service);
				sessionServices.put(asiID, service);
				fireServiceChangedEvent(new ServiceManagerEvent((IService) service, 1));
			}
			// Also runs when the session service was already cached.
			getClientService(clientId); // Make sure the client service is created
		}

		catch (InvalidArgumentException invArgEx) {
			Ras.logExceptionMessage(CLASSNAME, methodName, 1, invArgEx);

		} catch (InvalidResultException invResultEx) {
			Ras.logExceptionMessage(CLASSNAME, methodName, 2, invResultEx);
		}
		return service;
	}
}
