/*
 * Client service that keeps one RcpSession per application id in the inherited sessions map. A new
 * session is built from the inherited baseSession and the context of that application's service,
 * then stored so later calls get the same object.
 */
package com.ibm.hats.rcp.runtime;

import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.services.AbstractClientService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.Ras;

public class RcpClientService extends AbstractClientService {
	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2010."; //$NON-NLS-1$

	private static final String CLASSNAME = ((RcpClientService.rcpClientServiceClass==null)?
	  (rcpClientServiceClass=loadClass("com.ibm.hats.rcp.runtime.RcpClientService"))  //$NON-NLS-1$
		: RcpClientService.rcpClientServiceClass).getName();

	private RcpClientService() {
		super();
		// Prevent using this constructor
	}

	public RcpClientService(String clientId, IServiceManager theServiceManager) {
		super(clientId, theServiceManager);
	}

	/**
	 * First call with "appA" creates and stores a session; a second call with "appA" returns that
	 * stored object. A null id raises InvalidArgumentException, which is logged and traced, and
	 * null is returned.
	 */
	public ISession getSession(String applicationId){

		ISession session = null;
		try {
			CheckParms.checkForNullParms(applicationId);
		
			session = (ISession)sessions.get(applicationId);
		
			if (session == null) {
				// Only InvalidArgumentException is caught here; any other exception while building
				// the session reaches the caller.
				session = new RcpSession(baseSession,getServiceManager().getApplicationService(applicationId).getContext());
				CheckParms.checkForNullParms(session);
				// Stored under the id so the session is reused instead of rebuilt.
				sessions.put(applicationId, session);
			}
		}catch (InvalidArgumentException invArgEx){
			Ras.logExceptionMessage(CLASSNAME, "getSession", 1,
					invArgEx);
	        if (Ras.anyTracing) {
	        	Ras.traceException(CLASSNAME, "getSession", 1,
						invArgEx);
	        }
		}

		return session;
	}

	static Class rcpClientServiceClass;
	
	static Class loadClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			throw (NoClassDefFoundError) new NoClassDefFoundError().initCause(e);
		}
	}

}
