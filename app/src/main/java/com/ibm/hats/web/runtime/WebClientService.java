/*
 * Gives one client its web client service, which finds that client's sessions by application id in
 * the sessions table it inherits.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.runtime.ISession;
import com.ibm.hats.runtime.services.AbstractClientService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.Ras;

/**
 * @see com.ibm.hats.runtime.services.AbstractClientService
 * @hide Represents an IClientService for the Web implemenation
 */
public class WebClientService extends AbstractClientService {
    private static final String COPYRIGHT =
            "© Copyright Example Org. 2007, 2013.";

    private static final String CLASSNAME = WebClientService.class.getName();
 
    private WebClientService() {
    }

    public WebClientService(
            String clientId,
            IServiceManager theServiceManager) {
        super(clientId, theServiceManager);
    }

    public ISession getSession(String applicationId) {
        ISession session = null;
        try {
            CheckParms.checkForNullParms(applicationId);
            // The inherited table is keyed by application id, and the cast expects only ISession
            // values in it.
            session = (ISession) sessions.get(applicationId);
        }
        catch (InvalidArgumentException invArgEx) {
            Ras.logExceptionMessage(CLASSNAME, "getSession", 1, invArgEx);
            if (Ras.anyTracing) {
                Ras.traceException(CLASSNAME, "getSession", 1, invArgEx);
            }
        }

        return session;
    }
}
