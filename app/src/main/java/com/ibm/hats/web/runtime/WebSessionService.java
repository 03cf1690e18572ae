/*
 * Supplies the web runtime's session service class, passing the application, client and view ids
 * and the service manager to the inherited base. Its request-building hooks and macro prompt
 * access throw UnsupportedOperationException. The host screen and parameter data access getters
 * return null, and so does populateRequest. WebServiceManager does not hand out instances, since
 * its getSessionService throws.
 */
package com.ibm.hats.web.runtime;

import com.ibm.hats.core.sdo.IHostScreenDataAccessService;
import com.ibm.hats.core.sdo.IMacroPromptDataAccessService;
import com.ibm.hats.core.sdo.IParameterDataAccessService;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.services.AbstractSessionService;
import com.ibm.hats.runtime.services.IServiceManager;
import com.ibm.hats.util.HatsConstants;

import java.util.Map;

/**
 * @see com.ibm.hats.runtime.services.AbstractSessionService
 * @hide Represents an ISessionService for the Web implemenation 
 */
public class WebSessionService extends AbstractSessionService implements
    HatsConstants {
  private static final String COPYRIGHT =
    "© Copyright Example Org. 2007, 2013.";

  private static final String CLASSNAME = WebSessionService.class.getName();

  /**
   * Private, so code outside the class must use the constructor below.
   */
  private WebSessionService() {
  }

  public WebSessionService(
    String applicationId,
    String theClientId,
    String viewId,
    IServiceManager theServiceManager) {
    super(applicationId, theClientId, viewId, theServiceManager);
  }

  protected IRequest createInitializationRequest(Map parms) {
    throw new UnsupportedOperationException();
  }

  protected IRequest createRequest(Map parms) {
    throw new UnsupportedOperationException();
  }

  public final IHostScreenDataAccessService getHostScreenDataAccessService() {
    return null;
  }

  public final IMacroPromptDataAccessService getMacroPromptDataAccessService() {
    throw new UnsupportedOperationException();
  }

  public final IParameterDataAccessService getParameterDataAccessService() {
    return null;
  }

  /**
   * Returns null, not the request passed in, so a caller must not chain on the result.
   */
  protected IRequest populateRequest(IRequest request) {

    return null;
  }
}
