/*
 * Runs the web runtime's service registry as one process-wide instance, which getInstance creates
 * lazily under a static lock. Construction registers the web forms of three actions and sets up
 * the inherited tables for application, session and client services. Application and client
 * services are made on first request and cached by id, so later lookups by id alone find them.
 * Session services are not offered, and that request throws. Failed checks in the lookups are
 * logged and give a null result instead of an exception.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.common.Application;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.services.AbstractServiceManager;
import com.ibm.hats.runtime.services.AppServiceParms;
import com.ibm.hats.runtime.services.IApplicationService;
import com.ibm.hats.runtime.services.IClientService;
import com.ibm.hats.runtime.services.IRuntimeService;
import com.ibm.hats.runtime.services.ISessionService;
import com.ibm.hats.util.CheckParms;
import com.ibm.hats.util.CheckResults;
import com.ibm.hats.util.InvalidArgumentException;
import com.ibm.hats.util.InvalidResultException;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;

/**
 * Implementation of AbstractServiceManager specific to the Web runtime
 * @see com.ibm.hats.runtime.services.AbstractServiceManager 
 * @hide 
 */
public class WebServiceManager extends AbstractServiceManager {

  private static final String COPYRIGHT =
    "© Copyright Example Org. 2007, 2013.";

  private static final String CLASSNAME = WebServiceManager.class.getName();

  /**
   * Set once by getInstance and held for the life of the class.
   */
  private static WebServiceManager myInstance;
  /**
   * Per-instance lock for table setup and the runtime service. SYNC_OBJ below is the class-wide
   * lock for creating the instance.
   */
  private final Object syncObj = new Object();

  protected static final Object SYNC_OBJ = new Object();

  /**
   * Protected, so the package and subclasses can build one, while other callers go through
   * getInstance.
   */
  protected WebServiceManager() {
    super();
    initWebServiceManager();
  }

  private void initWebServiceManager() {
    // The web runtime hands IRequest/IResponse to the actions: the web forms of apply, play and
    // show take over their types (a rich client keeps the plain ones).
    HAction.registerAction("com.ibm.hats.common.actions.WebApplyAction");
    HAction.registerAction("com.ibm.hats.common.actions.WebPlayAction");
    HAction.registerAction("com.ibm.hats.common.actions.WebShowAction");
    // Each table is created only if still null, so any table the superclass already set up is
    // kept. The initial capacities are 12, 16 and 4.
    synchronized (syncObj) {
      if (null == applicationServices) {
        applicationServices = new Hashtable(12);
      }
      if (null == sessionServices) {
        sessionServices = new Hashtable(16);
      }
      if (null == clientServices) {
        clientServices = new Hashtable(4);
      }
    }
  }

  public IApplicationService getApplicationService(String applicationId) {
    String methodName = "getApplicationService";
    IApplicationService service = null;
    try {
      CheckParms.checkForNullParms(applicationId);
      // Lookup only: an id with no cached service gives null and nothing is created. The
      // AppServiceParms overload is the one that creates services.
      service = (IApplicationService) applicationServices.get(applicationId);
    } catch (InvalidArgumentException invArgEx) {
      Ras.logExceptionMessage(
        CLASSNAME,
        methodName,
        1,
        invArgEx);
    }

    return service;
  }

  public IApplicationService getApplicationService(AppServiceParms appServiceParms) {
    String methodName = "getApplicationService";
    IApplicationService service = null;
    try {
      CheckParms.checkForNullParms(appServiceParms);
      String applicationId = appServiceParms.getApplicationId();
      // If the parameter check or any later result check throws, the exception is logged, nothing
      // is put in the table and null is returned.
      CheckResults.checkForNullResults(applicationId);
      service = (IApplicationService) applicationServices.get(applicationId);
      if (service == null) {
        IConfig config = appServiceParms.getConfig();
        CheckResults.checkForNullResults(config);
        IContext context = config.getContext();
        // AppManager loads the application using the context from the parameters' config. A null
        // result aborts before anything is cached.
        Application app =
          AppManager.getInstance().getApplication(applicationId, context);
        CheckResults.checkForNullResults(app);
        service = new WebApplicationService(app, appServiceParms, this);
        CheckResults.checkForNullResults(service);
        // Caching under the id means the next call with the same id, through either overload,
        // returns this same service.
        applicationServices.put(applicationId, service);
      }
    } catch (InvalidArgumentException invArgEx) {
      Ras.logExceptionMessage(
        CLASSNAME,
        methodName,
        1,
        invArgEx);
    } catch (InvalidResultException invResultEx) {
      Ras.logExceptionMessage(
        CLASSNAME,
        methodName,
        1,
        invResultEx);
    }

    return service;
  }

  public IClientService getClientService(String clientId) {
    String methodName = "getClientService";
    IClientService service = null;
    try {
      CheckParms.checkForNullParms(clientId);
      // Client services need only the id, so an id that passes the check but has no entry gets a
      // new service, which is cached at once.
      service = (IClientService) clientServices.get(clientId);
      if (service == null) {
        service = new WebClientService(clientId, this);
        CheckResults.checkForNullResults(service);
        clientServices.put(clientId, service);
      }
    } catch (InvalidArgumentException invArgEx) {
      Ras.logExceptionMessage(
        CLASSNAME,
        methodName,
        1,
        invArgEx);
    } catch (InvalidResultException invResultEx) {
      Ras.logExceptionMessage(
        CLASSNAME,
        methodName,
        1,
        invResultEx);
    }

    return service;
  }

  /**
   * @return WebServiceManager instance
   * @hide 
   */
  public static WebServiceManager getInstance() {
    // The static lock makes the null check and the creation one step, so concurrent first callers
    // share a single instance.
    synchronized (WebServiceManager.SYNC_OBJ) {
      if (myInstance == null) {
        myInstance = new WebServiceManager();
      }
    }

    return myInstance;
  }

  /**
   * @return runtime service
   */
  public IRuntimeService getRuntimeService() {
    synchronized (syncObj) {
      // Made once and reused afterwards. The lock keeps two threads from each building one.
      if (null == runtimeService) {
        runtimeService = new WebRuntimeService( this);
      }
    }

    return runtimeService;
  }

  public ISessionService getSessionService(String clientId, String applicationId, String viewId) {
    throw new UnsupportedOperationException();
  }

}
