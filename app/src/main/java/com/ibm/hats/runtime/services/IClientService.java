package com.ibm.hats.runtime.services;

import com.ibm.hats.runtime.ISession;

/**
 * The IClientService interface provides the vocabulary for managing an individual client service
 * 
 */
public interface IClientService extends IService
{
    String COPYRIGHT = "\u00A9 Copyright IBM Corp. 2007, 2013.";

    String CLASSNAME = IClientService.class.getName();

    /**
     * Get the id of the client this service belongs to.
     * @return
     */
    public abstract String getClientId();

    /**
     * Get the Runtime Service that this service is attached to.
     * @return
     */
    public abstract IRuntimeService getRuntimeService();

    /**
     * Get the session with the given id.
     * @param sessionId
     * @return
     */
    public abstract ISession getSession(String sessionId);

    /**
     * Start the client service.
     */
    public abstract void start();

    /**
     * Stop the client service.
     */
    public abstract void stop();
}
