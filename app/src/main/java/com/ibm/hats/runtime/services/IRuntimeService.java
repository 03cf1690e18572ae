package com.ibm.hats.runtime.services;

import com.ibm.hats.common.Application;
import com.ibm.hats.runtime.AppManager;
import com.ibm.hats.runtime.ClientContainer;
import com.ibm.hats.runtime.IConfig;
import com.ibm.hats.runtime.IContext;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.IResponse;
import com.ibm.hats.runtime.connmgr.ConnMgr;

import java.util.Hashtable;
import java.util.List;

/**
 * The IRuntimeService interface defines the core service of the runtime.
 */
public interface IRuntimeService extends IService
{
    String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";
    String CLASSNAME = IRuntimeService.class.getName();

    /**
     * Create an application for the specified parameters
     * @param clientId
     * @param applicationId
     * @param viewId
     * @param request
     * @param appOverrides
     * @return
     */
    public abstract boolean createApplicationInstance(String clientId, String applicationId, String viewId, IRequest request, Hashtable appOverrides);

    /**
     * 
     * @return List of application elements
     */
    public abstract List getApplications();

    /**
     * Get application manager
     * @return
     */
    public abstract AppManager getApplicationManager();

    /**
     * Get client container (set of clients associated with this runtime)
     * @return
     */
    public abstract ClientContainer getClientContainer();

    /**
     * Get the connection manager of this runtime.
     * @return
     */
    public abstract ConnMgr getConnectionManager();

    /**
     * Retrieve parameters for this runtime that are set in the initial query string (if any).
     * @param request
     * @param response
     */
    public abstract void processInitialRequest(IRequest request, IResponse response);

    /**
     * Process a client request. This method assumes that the session service or session associated 
     * with the client's request has already been obtained/created.
     * @param request
     * @param response
     */
    public abstract void processRequest(IRequest request, IResponse response);

    /**
     * Start this runtime with the specified configuration parameters.
     * @param config Configuration information used as defaults for a new runtime or components of a new runtime.
     * @return The integer return code associated with the method invocation.
     */
    public abstract int start(IConfig config);

    /**
     * Stops this runtime.
     * @return The integer return code associated with the method invocation.
     */
    public abstract int stop();
    
    /**
     * Returns a Hashtable of host-specific properties which will override values found in the application configuration.
     * These properties must be named exactly as they appear within the application configuration file.
     * @param request
     * @param resp
     * @param context
     * @return a hashtable containing properties for one or more host access applications
     */
    public abstract Hashtable getAppOverrides(IRequest request, IResponse resp, IContext context, Application app);
  
}
