package com.ibm.hats.runtime.services;

import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.events.ServiceManagerEvent;
import com.ibm.hats.runtime.events.ServiceManagerListener;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.Ras;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * <p>
 * The Abstract Service Manager (ServiceManager) keeps track of the Runtime Service, Client Services, Session and Application Services.
 * </p><p>
 * There can be only one Runtime Service per ServiceManager.
 * </p>
 */
public abstract class AbstractServiceManager implements IServiceManager
{
	private static final String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";

	private static final String CLASSNAME = AbstractServiceManager.class.getName();

	/**
	 * Guards only the listener list; the service maps and runtimeService are read and written
	 * without this lock.
	 */
	private final Object syncObj = new Object();

	/**
	 * Initial sizes for the individual collections managed by the service manager.
	 */

	protected static final int INIT_CLIENTSERV  = 4;
	/**
	 * Initial capacities only; the maps grow past them as entries are added.
	 */
	protected static final int INIT_APPSERV     = 12;
	protected static final int INIT_SESSIONSERV = 16;

	private static final int INIT_LISTENERS = 16;

	private static final int INIT_HASHSET = 4;

	// Collection of listeners associated with the Service Event Listener interface
	private ArrayList listeners;

	/**
	 * Reference to the IRuntimeService (the core) of the runtime
	 */
	protected IRuntimeService runtimeService;
	
	/**
	 * Map for the Client Service entries i.e. clientId(String)/Client Service(IClientService)
	 */
	protected Map clientServices;

	/**
	 * Map for the Application Service entries i.e. applicationId(String)/Application Service(IApplicationService)
	 */
	protected Map applicationServices;

	/**
	 * Map for the Session Services entries, keyed by the composite id of application and view
	 */
	protected Map sessionServices;

	// ******************** Service Manager implementation *********************

	protected AbstractServiceManager()
	{
		// noop
	}

	/**
	 * Add a listener to receive events from this Service Manager
	 * @param listener ServiceManagerListener
	 */
	public void addServiceManagerListener(ServiceManagerListener listener)
	{
		synchronized (syncObj) {

			if(listeners==null){
				// The list is created lazily on first registration, so it stays null until a
				// listener is added.
				listeners = new ArrayList(INIT_LISTENERS);
			}
			// No duplicate check: a listener added twice is notified twice and needs two removals.
			listeners.add(listener);
		}
	}

	/**
	 * Fires a <code>ServiceManagerEvent</code> to every <code>ServiceManagerListener</code> currently
	 * registered on this Service Manager.
	 *
	 * @param event ServiceManagerEvent
	 */
	protected final void fireServiceChangedEvent(ServiceManagerEvent event)
	{
		// The traced name differs from the method name, so trace output shows
		// "fireServiceManagerEvent".
		String methodName = "fireServiceManagerEvent";

		if(Ras.anyTracing){
			Ras.traceEntry(CLASSNAME, methodName);
		}

		// nothing to do if there are no listeners to be notified
		if(listeners == null){
			// The exit trace is skipped on this path, so traces show an entry with no matching
			// exit.
			return;
		}

		// Iteration is not under syncObj, so adding or removing a listener from another thread, or
		// from inside serviceChanged, can make the iterator throw ConcurrentModificationException.
		Iterator it = listeners.iterator();

		while(it.hasNext()){
			ServiceManagerListener listener = (ServiceManagerListener)it.next();
			// Null entries can be in the list because addServiceManagerListener accepts null; they
			// are skipped here.
			if(null!=listener){
				listener.serviceChanged(event);
			}
		}

		if(Ras.anyTracing){
			Ras.traceExit(CLASSNAME, methodName);
		}

		return;
	}

	/**
	 * Retrieve the Runtime Service associated with this Service Manager
	 * @return IRuntimeService
	 */
	abstract public IRuntimeService getRuntimeService();

	/**
	 * Retrieve the height of the specified type of Services map
	 * @return the size of the specified map
	 */
	public int getServiceEntryCount(ServiceType service)
	{
		int iCount = 0;

		// The maps are assumed non-null here; a subclass that never assigns them gets a
		// NullPointerException. NOSERVICE or null falls through and returns 0.
		if(ServiceType.SESSION == service){
			iCount = sessionServices.size();
		}
		else if(ServiceType.APPLICATION == service){
			iCount = applicationServices.size();
		}
		else if(ServiceType.CLIENT == service){
			// The CLIENT branch reads clientServices.
			iCount = clientServices.size();
		}
		else if(ServiceType.RUNTIME == service){
			// can only be one service entry in this implementation
			iCount = (runtimeService==null) ? 0:1;
		}

		return iCount;
	}

	/**
	 * Retrieve the key objects contained in the specified type of Service map
	 * @return the keys as a set of Strings
	 */
	public Set getServiceIDs(ServiceType service)
	{
		// The default set is only returned, still empty, for NOSERVICE or null, or for RUNTIME
		// with the fixed id added.
		Set theKeySet = new HashSet(INIT_HASHSET);

		if(ServiceType.SESSION == service){
			// Returns the live key set of the map, not a copy, so removals through it change the
			// map.
			theKeySet = sessionServices.keySet();
		}
		else if(ServiceType.APPLICATION == service){
			theKeySet = applicationServices.keySet();
		}
		else if(ServiceType.CLIENT == service){
			// The CLIENT branch returns the client map's keys.
			theKeySet = clientServices.keySet();
		}
		else if(ServiceType.RUNTIME == service){
			// can only be one service entry in this implementation
			theKeySet.add("RuntimeServiceID_0");
		}

		return theKeySet;
	}

	/**
	 * Query the existence of a specified application service instance
	 * @param applicationId
	 * @return true if found in the Application Services map
	 */
	public boolean isApplicationServiceValid(String applicationId)
	{
		String methodName = "isApplicationServiceValid";

		boolean isValid = false;

		// A null applicationId is logged and reported as not found rather than thrown.
		try{
			// make sure that there are no invalid arguments
			CheckParms.checkForNullParms(applicationId);

			// Unlike the count and key methods, this tolerates a map that has not been created.
			if(null != applicationServices){
				isValid = applicationServices.containsKey(applicationId);
			}
		}
		catch(InvalidArgumentException invArgEx){
			Ras.logExceptionMessage(CLASSNAME, methodName, 1, invArgEx);
		}

		return isValid;
	}

	/**
	 * Query the existence of a specified client service instance
	 * @param clientId
	 * @return true if found in the Client Services map
	 */
	public boolean isClientServiceValid(String clientId)
	{
		String methodName = "isClientServiceValid";

		boolean isValid = false;

		try{
			// make sure that there are no invalid arguments
			CheckParms.checkForNullParms(clientId);

			if(null != clientServices){
				isValid = clientServices.containsKey(clientId);
			}
		}
		catch(InvalidArgumentException invArgEx){
			Ras.logExceptionMessage(CLASSNAME, methodName, 1, invArgEx);
		}

		return isValid;
	}

	/**
	 * Query the existence of the runtime service
	 * @return true if the runtime service is set
	 */
	public boolean isRuntimeServiceValid()
	{
		boolean isValid = false;

		if(null != runtimeService){
			isValid = true;
		}

		return isValid;
	}

	/**
	 * Check the specified map for entries
	 * @return true if no entries exist in the requested service map
	 */
	public boolean isServiceMapEmpty(ServiceType service)
	{
		boolean blEmpty = false;

		if(ServiceType.SESSION == service){
			blEmpty = sessionServices.isEmpty();
		}
		else if(ServiceType.APPLICATION == service){
			blEmpty = applicationServices.isEmpty();
		}
		else if(ServiceType.CLIENT == service){
			// The CLIENT branch tests clientServices for emptiness.
			blEmpty = clientServices.isEmpty();
		}
		else if(ServiceType.RUNTIME == service){
			// can only be one service entry in this implementation
			blEmpty = !isRuntimeServiceValid();
		}

		return blEmpty;
	}

	/**
	 * Query the existence of a specific Session Service instance
	 * @param clientId
	 * @return true if found in the Session Services map
	 */
	public boolean isSessionServiceValid(String clientId, String applicationId, String viewId)
	{
		String methodName = "isSessionServiceValid";

		boolean isValid = false;

		try{
			// make sure that there are no invalid arguments
			CheckParms.checkForNullParms(clientId, applicationId, viewId);

			// clientId is null-checked but takes no part in the key, so two clients with the same
			// application and view map to one entry.
			if(null != sessionServices){

				// create a composite AsiId form the application and view IDs for the keying mechanism
				String asiID  = ApplicationSpecificInfo.createCompositeAsiId(applicationId, viewId);

				isValid = sessionServices.containsKey(asiID);
			}
		}
		catch(InvalidArgumentException invArgEx){

			Ras.logExceptionMessage(CLASSNAME, methodName, 1, invArgEx);
		}

		return isValid;
	}

	/**
	 * Destroy the specified Application Service instance (if it exists)
	 * @param applicationId
	 */
	public void removeApplicationService(String applicationId)
	{
		// A check followed by a separate remove is not atomic; a concurrent remove between them is
		// harmless because Map.remove of an absent key does nothing.
		if(isApplicationServiceValid(applicationId)){
			applicationServices.remove(applicationId);
		}
	}

	/**
	 * Destroy the specified Client Service instance (if it exists)
	 * @param clientId
	 */
	public void removeClientService(String clientId)
	{
		if(isClientServiceValid(clientId)){
			clientServices.remove(clientId);
		}
	}

	/**
	 * Destroy the Runtime Service instance (if it exists)
	 */
	public void removeRuntimeService()
	{
		if(isRuntimeServiceValid()){
			runtimeService = null;
		}
	}

	/**
	 * Removes a listener from this Service Manager.
	 * If the specified listener is not currently registered this Service Manager then this method does nothing.
	 *
	 * @param listener ServiceManagerListener
	 */
	public void removeServiceManagerListener(ServiceManagerListener listener)
	{
		synchronized (syncObj) {
			if(null != listeners){

				listeners.remove(listener);
			}
		}
	}

	/**
	 * Destroy the specified Session Service instance (if it exists)
	 * @param clientId
	 * @param applicationId
	 */
	public void removeSessionService(String clientId, String applicationId, String viewId)
	{
		// The composite id is built a second time after the validity check has built it once.
		if(isSessionServiceValid(clientId, applicationId, viewId)){
			// create a composite AsiId from the passed in arguments
			String asiID  = ApplicationSpecificInfo.createCompositeAsiId(applicationId, viewId);

			sessionServices.remove(asiID);
		}
	}

	/**
	 * Retrieves the service entries (values) from either the Client, Session, Application or Runtime Service maps.
	 * @return the service entries in a collection object
	 */
	public Collection retrieveServiceEntries(ServiceType service)
	{
		Collection theValues = new HashSet(INIT_HASHSET);

		if(ServiceType.SESSION == service){
			// Returns the live values view of the map, not a copy.
			theValues = sessionServices.values();
		}
		else if(ServiceType.APPLICATION == service){
			theValues = applicationServices.values();
		}
		else if(ServiceType.CLIENT == service){
			// The CLIENT branch returns client service values.
			theValues = clientServices.values();
		}
		else if(ServiceType.RUNTIME == service){
			// can only be one service entry in this implementation
			theValues.add(getRuntimeService());
		}

		// For RUNTIME this holds one entry, which is null when no runtime service is set.
		return theValues;
	}


}
