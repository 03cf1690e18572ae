package com.ibm.HostPublisher.EJB;

import MelvoVio.IOProperties;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the Host Publisher EJB.
 */
public interface HPubEJB2
        extends EJBObject {
    /**
     * Interaction methods.
     */
    // Host interaction.
    public IOProperties processIO(IOProperties ioProps)
            throws RemoteException, HPubEJB2Exception;
}
