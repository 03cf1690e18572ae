package com.ibm.hats.runtime.services;

import com.ibm.hats.runtime.events.ServiceManagerListener;

import java.util.Collection;
import java.util.Set;

/**
 * 
 * The ServiceManager is responsible for managing the high level services within the runtime.
 * 
 *
 */

public interface IServiceManager
{
	public static final String CLASSNAME = IServiceManager.class.getName();
	public static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";

	/**
	 * Add a listener to receive events from this Service Manager
	 * @param listener ServiceManagerListener
	 */
	public void addServiceManagerListener(ServiceManagerListener listener);

	/**
	 * Retrieve the specified Application Service if it exists within this Service Manager
	 * @param applicationId
	 * @return ApplicationService or null
	 */
	public IApplicationService getApplicationService(String applicationId);

	/**
	 * Retrieve the specified Client Service if it exists within this Service Manager
	 * @param clientId
	 * @return ClientService or null
	 */
	public IClientService getClientService(String clientId);

	/**
	 * Retrieve the Runtime Service that is associated with this Service Manager
	 * @return
	 */
	public IRuntimeService getRuntimeService();

	/**
	 * Retrieve the height of the specified type of Services map
	 * @return the size of the specified map
	 */
	public int getServiceEntryCount(ServiceType service);

	/**
	 * Retrieve the key objects contained in the specified type of Service map
	 * @return the keys as a set of Strings
	 */
	public Set getServiceIDs(ServiceType service);

	/**
	 * Retrieve the specified Session Service if it exists within this Service Manager
	 * @param clientId
	 * @return ISessionService or null
	 */
	public ISessionService getSessionService(String clientId, String applicationId, String viewId);

	/**
	 * Query the existence of a specified Application Service instance
	 * @param applicationId
	 * @return true if found in Application Services Map
	 */
	public boolean isApplicationServiceValid(String applicationId);

	/**
	 * Query the existence of a specified Client Service instance
	 * @param clientId
	 * @return true if found in Client Services Map
	 */
	public boolean isClientServiceValid(String clientId);

	/**
	 * Query the existence of the Runtime Service instance for this runtime
	 * @return true iff the RuntimeService is not null
	 */
	public boolean isRuntimeServiceValid();

	/**
	 * Check the specified map for entries
	 * @return true if no entries exist in the requested service map
	 */
	public boolean isServiceMapEmpty(ServiceType service);

	/**
	 * Query the existence of a specific SessionService instance
	 * @param clientId
	 * @return true if found in Session Services Map
	 */
	public boolean isSessionServiceValid(String clientId, String applicationId, String viewId);

	/**
	 * Remove the specified application service (if it exists)
	 * @param applicationId
	 */
	public void removeApplicationService(String applicationId);

	/**
	 * Remove the specified Client Service instance (if it exists)
	 * @param clientId
	 */
	public void removeClientService(String clientId);

	/**
	 * Clear out the Runtime Service
	 */
	public void removeRuntimeService();

	/**
	 * Removes a listener from this Service Manager.
	 * If the specified listener is not currently registered this Service Manager then this method does nothing.
	 *
	 * @param listener ServiceManagerListener
	 */
	public void removeServiceManagerListener(ServiceManagerListener listener);

	/**
	 * Destroy the specified Session Sevice instance (if it exists)
	 * @param clientId
	 * @param applicationId
	 */
	public void removeSessionService(String clientId, String applicationId, String viewId);

	/**
	 * Retrieves the service entries (values) of the requested service type.
	 * @return the service entries in a collection object
	 */
	public Collection retrieveServiceEntries(ServiceType service);
}
