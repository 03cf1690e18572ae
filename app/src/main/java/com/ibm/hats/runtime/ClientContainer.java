/*
 * Keeps a single process-wide table of per-client state objects keyed by each client's unique ID,
 * and routes application check-in and check-out through the client found there. Callers get the
 * one instance from getInstance, register a client with addClient or replaceClient, then look it
 * up by ID with accessClient or the check methods. Removal goes through failClient or
 * removeClient, and eradicateClient also destroys the removed client; the cleanup methods destroy
 * only clients that report they can be cleaned up. A reload flag, once set, clears the application
 * manager and marks every registered client's applications dirty, either at once or on the next
 * check-in. Nearly every method synchronizes on the singleton, so these steps do not interleave.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.internal.timekeeper.MethodTimeWithName;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class ClientContainer
{
    /**
     * Names under which the check-in, check-out and access timings are recorded by the time
     * keeper.
     */
    public static final String CHECKIN  = "ClientContainer.checkInApp";
    public static final String CHECKOUT = "ClientContainer.checkOutApp";
    public static final String ACCESS   = "ClientContainer.accessClient";

    private static final String CLASSNAME = "com.ibm.hats.runtime.ClientContainer";
    private static final String Copyright = "© Copyright IBM Corp. 2007, 2013.";

    /**
     * Each timer is started and stopped around the body of the matching method; accessClient's
     * timer also runs inside check-in and check-out, since those look the client up through it.
     */
    private MethodTimeWithName checkinMethodTime  = TimeKeeperHelper.createMethod(CHECKIN);
    private MethodTimeWithName checkoutMethodTime = TimeKeeperHelper.createMethod(CHECKOUT);
    private MethodTimeWithName accessMethodTime   = TimeKeeperHelper.createMethod(ACCESS);

    /**
     * Maps a client's unique ID string to its ClientSpecificInfo; the presence of a key is what
     * isCheckedIn and containsKey treat as checked in.
     */
    private Hashtable client_ht = new Hashtable();

    /**
     * Pending-reload flag; set by setReloadApplication and cleared by reloadApplicationIfNecessary
     * after it has acted once.
     */
    private boolean reloadApplication = false;
    
    private ClientContainer()
    {
        client_ht = new Hashtable();
    }

    /**
     * Created eagerly when the class loads, so getInstance needs no locking and always returns the
     * same object.
     */
    private static ClientContainer myInstance = new ClientContainer();

    public static ClientContainer getInstance()
    {
        return myInstance;
    }

    public synchronized boolean isEmpty()
    {
        // A null table is reported as not empty.
        if (client_ht == null)
            return false;
        else
            return client_ht.isEmpty();
    }

    public synchronized void clear()
    {
    	killClients();
    }
    
    public synchronized void killClients()
    {
        // Each client is removed and destroyed through eradicateClient under its own unique ID.
        Enumeration list = client_ht.elements();
        while (list.hasMoreElements()) {
        	ClientSpecificInfo csi = (ClientSpecificInfo) list.nextElement();
        	String uniqueid = csi.getUniqueID();
        	eradicateClient(uniqueid);
        }
    }

    public synchronized void cleanUpClients()
    {
        // Unlike killClients, only clients whose canBeCleanedUp returns true are removed and
        // destroyed; the rest stay registered.
        Enumeration list = client_ht.elements();
        while (list.hasMoreElements()) {
        	ClientSpecificInfo csi = (ClientSpecificInfo) list.nextElement();
        	String uniqueid = csi.getUniqueID();
        	cleanUpClientIfNotInUse(uniqueid);
        }
    }

    /**
     * Looks the client up by the session's ID but destroys it through the session overload, so
     * destroy receives the session; returns true only when a client was found and removed.
     */
    public synchronized boolean cleanUpClientIfNotInUse(ISession session)
    {
    	if(session != null){
	        String ident = session.getId();
	        if (null != ident) {
	            ClientSpecificInfo csi = accessClient(ident);
	            if ((csi != null) && csi.canBeCleanedUp()) {
	                eradicateClient(session);
	                return true;
	            }
	        }
    	}
    	return false;
    }

    public synchronized boolean cleanUpClientIfNotInUse(String ident)
    {
    	if (null != ident) {
            ClientSpecificInfo csi = accessClient(ident);
            if ((csi != null) && csi.canBeCleanedUp()) {
                eradicateClient(ident);
                return true;
            }
    	}
    	return false;
    }

    public synchronized ClientSpecificInfo removeClient(String identifier)
    {
    	// Trace calls are guarded by anyTracing so nothing is passed to the tracer when tracing is
    	// off.
    	if(Ras.anyTracing){
    		Ras.traceEntry(CLASSNAME, "removeClient", identifier);
    	}

        ClientSpecificInfo csi = null;
        try
        {
            // Returns null for a null or unknown identifier; on a hit the entry leaves the table
            // and its timestamps are refreshed before it is handed back.
            if (client_ht != null && identifier != null) {
                if (client_ht.containsKey(identifier)) {
                	csi = (ClientSpecificInfo) client_ht.remove(identifier);
                	if (csi != null) {
                		csi.updateTimestamps();
                	}
                }
            } else
                csi = null;
        }
        catch (Exception e)
        {
            // Exceptions are traced rather than thrown, so callers see null.
            Ras.traceException(CLASSNAME, "nullcheck", 3, e);
        }

        if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "removeClient", csi);
    	}

        return csi;
    }
    /**
     * Same removal as removeClient; eradicateClient uses this to detach a client before destroying
     * it.
     */
    public synchronized ClientSpecificInfo failClient(String identifier)
    {
    	if(Ras.anyTracing){
    		Ras.traceEntry(CLASSNAME, "failClient", identifier);
    	}

        ClientSpecificInfo csi = null;
        try
        {
            if (client_ht != null && identifier != null) {
                if (client_ht.containsKey(identifier)) {
                	csi = (ClientSpecificInfo) client_ht.remove(identifier);
                }
            } else
                csi = null;
            if(null != csi){
            	csi.updateTimestamps();
            }
        }
        catch (Exception e)
        {
            Ras.traceException(CLASSNAME, "nullcheck", 3, e);
        }

        if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "failClient", csi);
    	}

        return csi;
    }

    public synchronized boolean addClient(ClientSpecificInfo value)
    {
    	if(Ras.anyTracing){
    		Ras.traceEntry(CLASSNAME, "addClient", value);
    	}

        boolean rc = false;

        try
        {
        	// Rejects null clients, clients without an ID and duplicate IDs: adding a second
        	// client with an ID already present returns false and leaves the first one in place.
        	if (client_ht != null && value != null) {
                String hsid = value.getUniqueID();
                if (hsid != null && !containsKey(hsid)) {
                    client_ht.put(hsid, value);
                    // Timestamps are refreshed only after the put has stored the client.
                    value.updateTimestamps();
                    rc = true;
                }
            }
        }
        catch (Exception e)
        {
            Ras.traceException(CLASSNAME, "nullcheck", 3, e);
        }

        if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "addClient", Boolean.valueOf(rc));
    	}

        return rc;
    }

    public synchronized boolean replaceClient(ClientSpecificInfo value)
    {
    	if(Ras.anyTracing){
    		Ras.traceEntry(CLASSNAME, "replaceClient", value);
    	}

        boolean rc = false;

        try
        {
        	// Any existing entry with the same ID is dropped first so that addClient's duplicate
        	// check passes; for example, replacing client "a" with a new object for "a" removes
        	// the old one without destroying it, stores the new one and returns true.
        	if (client_ht != null && value != null) {
                String hsid = value.getUniqueID();
                if (hsid != null) {
                	if (containsKey(hsid)) {
                		client_ht.remove(hsid);
                	}
                    // Calling the synchronized addClient while holding the lock works because Java
                    // monitors are reentrant.
                    rc = addClient(value);
                }
            }
        }
        catch (Exception e)
        {
            Ras.traceException(CLASSNAME, "nullcheck", 3, e);
        }

        if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "replaceClient", Boolean.valueOf(rc));
    	}

        return rc;
    }

    public synchronized ClientSpecificInfo accessClient(String identifier)
    {
        TimeKeeperHelper.start(accessMethodTime);

    	if(Ras.anyTracing){
    		Ras.traceEntry(CLASSNAME, "accessClient", identifier);
    	}

        ClientSpecificInfo csi = null;

        try
        {
            // Returns null when the identifier is null or not registered; unlike removeClient, the
            // entry stays in the table.
            if ((client_ht != null && identifier != null) && client_ht.containsKey(identifier))
            {
            	csi = (ClientSpecificInfo) client_ht.get(identifier);
            }
        }
        catch (Exception e)
        {
            Ras.traceException(CLASSNAME, "nullcheck", 3, e);
        }

        if (Ras.anyTracing) {
    		Ras.traceExit(CLASSNAME, "accessClient", csi);
    	}
        TimeKeeperHelper.stop(accessMethodTime);
        return csi;
    }

    public synchronized ClientSpecificInfo[][] allAccess()
    {
        // Slot 0 is always an empty array and slot 1 holds every registered client in key
        // enumeration order; with three clients the result is a length-0 array and a length-3
        // array. Null is returned only if the table is null or an exception is caught.
        ClientSpecificInfo[][] csiholder = new ClientSpecificInfo[2][];
        try
        {
        	if (client_ht != null)
            {
                csiholder[0] = new ClientSpecificInfo[0];
                csiholder[1] = new ClientSpecificInfo[client_ht.size()];

                // This method holds the lock while enumerating, so no other synchronized method
                // can change the table between sizing the array and filling it.
                Enumeration ch = getWaitingIdentifiers();
                int j = 0;
                while (ch.hasMoreElements()) {
                    csiholder[1][j] = accessClient((String) ch.nextElement());
                    j++;
                }

                return csiholder;
            }
        }
        catch (Exception e)
        {
            Ras.traceException(CLASSNAME, "nullcheck", 3, e);
        }

        return (ClientSpecificInfo[][]) null;
    }

    /**
     * This method just returns the CSIs without touching the contents.
     */
    public Vector accessAllClients()
    {
        // Each key is resolved through accessClient, which takes the lock per call, and non-null
        // results are collected into the returned Vector.
        ClientSpecificInfo csiholder = null;
        Vector v = new Vector();

        try {

            Enumeration ch = getWaitingIdentifiers();
            String temp;
            while (ch.hasMoreElements()) {
                temp = (String) ch.nextElement();
                if (null != temp) {
                    csiholder = accessClient(temp);
                }
                if (null != csiholder) {
                	v.addElement(csiholder);
                }
            }
        }
        catch (Exception e)
        {
            Ras.traceException(CLASSNAME, "nullcheck", 3, e);
        }

        return v;
    }

    public synchronized Enumeration getWaitingIdentifiers()
    {
        // Returns the table's key enumeration, or an empty one when there is no table, so callers
        // can loop without a null check.
        if (client_ht != null) {
            return client_ht.keys();
        } else {
            Hashtable h = new Hashtable();   // just to return something
            return h.keys();
        }

    }

    public synchronized boolean containsKey(String identifier)
    {
        if (identifier == null)
            return false;

        // A non-null identifier counts as contained exactly when it is a key in the table.
        return isCheckedIn(identifier);
    }

    public synchronized boolean isCheckedIn(String identifier)
    {
        boolean checked_in_flag = false;

        if (identifier != null && client_ht != null)
        {
        	checked_in_flag = client_ht.containsKey(identifier);
        }

        return checked_in_flag;
    }

    public synchronized void eradicateClient(String identifier)
    {
        if (identifier == null)
            return;
        // failClient removes the entry first, so the client is gone from the table even if destroy
        // then throws; the exception is only traced.
        ClientSpecificInfo csi = failClient(identifier);
        if(null!=csi){
            try
            {
            	csi.destroy();
            }
            catch (Exception e)
            {
            	Ras.traceException(CLASSNAME, "nullcheck", 3, e);
            }
        }
    }

    public synchronized void eradicateClient(ISession session)
    {
        if (session == null)
            return;
        // Same as the string overload but keyed by the session's ID and passing the session to
        // destroy.
        ClientSpecificInfo csi = failClient(session.getId());
        if(null!=csi){
            try
            {
            	csi.destroy(session);
            }
            catch (Exception e)
            {
            	Ras.traceException(CLASSNAME, "nullcheck", 3, e);
            }
        }
    }

    public synchronized void checkInApp(String clientIdentifier,
            ApplicationSpecificInfo asi)
    {
    	TimeKeeperHelper.start(checkinMethodTime);
    	if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "checkInApp", asi == null ? null : asi.getUniqueID());
        }

        ClientSpecificInfo csi = null;
        // An unknown client identifier makes the check-in a no-op, but a pending reload still runs
        // afterwards.
        csi = accessClient(clientIdentifier);
        if(csi != null)
        	csi.checkIn(asi);
        // Runs after the application is checked in so the reload marks it dirty along with the
        // rest.
        reloadApplicationIfNecessary();
        TimeKeeperHelper.stop(checkinMethodTime);
    }

    public synchronized void checkInApp(String clientIdentifier,
            String appIdentifier)
    {
    	TimeKeeperHelper.start(checkinMethodTime);
    	if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "checkInApp", appIdentifier);
        }

        ClientSpecificInfo csi = null;
        csi = accessClient(clientIdentifier);
        if(csi != null)
        	csi.checkIn(appIdentifier);
        reloadApplicationIfNecessary();
        TimeKeeperHelper.stop(checkinMethodTime);
    }

    public synchronized ApplicationSpecificInfo checkOutApp(
            String clientIdentifier, String appIdentifier)
    {
    	TimeKeeperHelper.start(checkoutMethodTime);
    	if (Ras.anyTracing) {
            Ras.traceEntry(CLASSNAME, "checkOutApp", appIdentifier);
        }

    	ClientSpecificInfo csi = null;
        ApplicationSpecificInfo asi = null;
        // Returns null when the client is unknown, otherwise whatever the client's checkOut
        // yields; no reload check happens on check-out.
        csi = accessClient(clientIdentifier);
        if(csi != null)
        	asi = csi.checkOut(appIdentifier);
        TimeKeeperHelper.stop(checkoutMethodTime);
        return asi;
    }

    public synchronized String printTable()
    {
        // Lines end in CRLF; each registered ID gets one line under the Available heading.
        String table = "ClientContainer info\r\n"
                + "|-------------------------------------------\r\n";

        if (client_ht != null)
        {
            Enumeration sessionidkeys = client_ht.keys();
            table += "     Available: \r\n";
            while (sessionidkeys.hasMoreElements()) {
                table += "    HttpSessionID "
                        + (String) sessionidkeys.nextElement() + "\r\n";
            }
        }

        table += "-------------------------------------------|\r\n";

        return table;

    }

    /**
     * @param newReloadApplication the reloadApplication to set
     */
    public synchronized void setReloadApplication(boolean newReloadApplication) {
        this.reloadApplication = newReloadApplication;
        // Setting the flag to true acts at once, so the reload does not wait for the next
        // check-in; passing false just cancels a pending one.
        if (this.reloadApplication) {
            this.reloadApplicationIfNecessary();
        }
    }

    /**
     * Spin through all the clients and reload the application if necessary
     */
    private synchronized void reloadApplicationIfNecessary() {
        if (this.reloadApplication) {
            // Clears the application manager, then flags every registered client so its
            // applications are treated as dirty; the flag is reset so later check-ins do nothing
            // until it is set again.
            AppManager.getInstance().clear();
            Enumeration list = client_ht.elements();
            while (list.hasMoreElements()) {
                ClientSpecificInfo csi = (ClientSpecificInfo) list.nextElement();
                csi.setDirtyApplications(true);
            }
            this.reloadApplication = false;
        }
    }

    public int size()
    {
        // Same as checkedInCount: the number of entries in the table.
        return checkedInCount();
    }

    public int checkedInCount()
    {
        return client_ht.size();
    }
}
