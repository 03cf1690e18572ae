package com.ibm.HostPublisher.EJB;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the Host Publisher EJB.
 */
public interface HPubEJB2Home
        extends EJBHome {
    /**
     * Creation method.
     */
    public HPubEJB2 create()
            throws CreateException, RemoteException;
}
