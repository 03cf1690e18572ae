package com.ibm.hats.runtime.services;

import com.ibm.hats.runtime.BaseSession;
import com.ibm.hats.runtime.ISession;

import java.util.Hashtable;

/**
 * Abstract implementation of interface of a client's service that provides client-level functionality.</br>
 * Derive from this abstract base class
 */
public abstract class AbstractClientService extends AbstractService implements IClientService {

	private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = AbstractClientService.class.getName();

	protected String myClientId;
	protected ISession baseSession;

	protected Hashtable sessions;

	protected AbstractClientService() {
	}

	/**
	 * @param clientId
	 * The service's client's id
	 * @param theServiceManager
	 * The service manager that is in charge of this service
	 */
	public AbstractClientService(String clientId, IServiceManager theServiceManager) {
		// The superclass rejects a null service manager with IllegalArgumentException.
		super(theServiceManager);
		myClientId = clientId;
		// Starts empty for each client service.
		sessions = new Hashtable();
		// Every client service gets a base session tied to its own client id.
		baseSession = new BaseSession(clientId);
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IClientService#getClientId()
	 */
	public String getClientId() {
		return myClientId;
	}

	/**
	 * @return
	 * Return the service that implements run-time functionality for this applications services
	 */
	public IRuntimeService getRuntimeService() {
		return getServiceManager().getRuntimeService();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IClientService#start()
	 */
	public void start() {
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IClientService#stop()
	 */
	public void stop() {
	}
}
