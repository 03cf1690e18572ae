package com.ibm.hats.runtime.services;

import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.Ras;

/**
 * Base implementation of interface of a service</br>
 * Derive from this abstract base class
 */
public abstract class AbstractService implements IService, HatsConstants {

	private final static String COPYRIGHT = "© Copyright Example Corp. 2007, 2013.";
	private final static String CLASSNAME = AbstractService.class.getName();

	private IServiceManager myServiceManager;

	/**
	 * Leaves myServiceManager null, so getServiceManager returns null for objects built this way.
	 */
	protected AbstractService() {
	}

	/**
	 * @param theServiceManager
	 * The service manager that is in charge of this service
	 */
	public AbstractService(IServiceManager theServiceManager) {
		String methodName = "AbstractService";

		try {
			// A null service manager is rejected here.
			CheckParms.checkForNullParms(theServiceManager);
		} catch (InvalidArgumentException invalidArgEx) {
			// The failure is logged before the exception is thrown.
			Ras.logMessage(
				4L,
				CLASSNAME,
				methodName,
				1,
				invalidArgEx.getMessage());
			// Thrown without a message; the details are only in the log entry.
			throw new IllegalArgumentException();
		}
		this.myServiceManager = theServiceManager;

	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.services.IService#getServiceManager()
	 */
	public IServiceManager getServiceManager() {
		return myServiceManager;
	}
}
