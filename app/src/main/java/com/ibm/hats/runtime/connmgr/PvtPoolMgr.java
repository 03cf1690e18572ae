package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.Enumeration;
import java.util.Vector;

/**
 * Default internal pool manager. Only one instance is created.
 *
 * All requests for conns come in here.
 */
public class PvtPoolMgr extends PoolMgr
implements Timed, HatsConstants, Worker
{
	private static final String Copyright = "\u00A9 Copyright Sample Vendor 2007, 2011.";
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.PvtPoolMgr";

	private static PvtPoolMgr myself = null;
	// maximum time to wait for an in-use session to enter an idle state
	private static final long TIME_TO_RELEASE = 15000;

	/**
	** unusable connections block object. This vector is used by other threads
	** when the pool manager is working in the context of a  recovery thread
	** resources are also locked on this object.
	*/
	private static Vector unusableConns = new Vector(0,25);

	/**
	** unusable connections block object. This vector is used by the pool manager
	** exclusively for cleanup purposes.
	*/
	private static Vector remainingUnusableConns = new Vector(0,25);

	/**
	** active connections vector. This vector is used by other threads
	** when the pool manager is working in the context of a  shutdown thread
	** resources are locked on this object too.
	*/
	private static Vector activeConns = new Vector(0,25);

  /**
   * active suspended connections vector. This vector contains
   * sessions whose busy state was still active when the pool manager's
   * shutdown was initiated.
   */
	private static Vector activeSuspendedConns = new Vector(0,25);

  long shutdownStartingTime = 0L;

  private Timer timerThread;

	/**
	** Factory method to create the singleton
	*/
	public static synchronized PvtPoolMgr instance()
	{
		if (myself == null)
		{
			myself = new PvtPoolMgr();
			// ijrMgr is reset only when the singleton is created, not on each call.
			myself.ijrMgr = null;
		}

    return (myself);
	}

  // constructor
  private PvtPoolMgr()
  {
    if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"PvtPoolMgr");


    if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "PvtPoolMgr");
  }

	Object ijrMgr = null;

  /**
   * adds the passed connection to the unusable connection queue.
   * This method is "friendly" because it needs to be called by the
   * PvtPool.
   *
   * @param conn
   * @return void
   */
  void addUnusableConnection(Conn conn)
  {
    if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,
                                   "addUnusableConnection",conn);

    // The timestamp is set before the state change and before queueing, so recovery sees the time
    // the conn became unusable.
    conn.setLastUsedTimestamp();
    try
    {
      // mark as unusable
      conn.setState(3);
    }
    catch(ConnException ce) {}

    // Added outside the lock because Vector synchronizes itself; the timer check below does need
    // the manager's lock.
    unusableConns.addElement(conn);

    // if not already done, schedule a recovery task
    synchronized(this)
    {
       // Only one recovery timer runs; later unusable conns just join the queue it drains.
       if (timerThread == null)
       {
          timerThread = new Timer(this, getDefaultRecoveryTime());
          timerThread.start();
          if (Ras.anyTracing) Ras.trace(CLASSNAME, "PvtPoolMgr",
                                    "Recovery thread started for pool mgr. Timer = " +
                                       getDefaultRecoveryTime() + " milliseconds.");
       }
    }

    if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "addUnusableConnection", new Integer(unusableConns.size()));

    return;
  }

  void removeUnusableConnection(Conn conn)
  {
    if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,
                                   "removeUnusableConnection", conn);

    unusableConns.removeElement(conn);

    if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "removeUnusableConnection", new Integer(unusableConns.size()));

    return;
  }

  /**
   * Get a connection from the named pool
   *
   * @param req  (can be null)
   *
   */
  public Conn getConn(String poolName, IRequest req, Object beanRef, int debugLevel)
  throws ConnException
  {
    if(Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getConn", poolName, beanRef);

    Conn conn=null;
    PoolSpec poolSpec=null;
    Pool pool=null;
    String qualifiedPoolName = null;

    if(!RuntimeUtil.RteIsRunning())
    {
      throw new ConnException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
    }

    // check if a pool is already created for this poolspec. If not, create it
    pool = Pool.getPool(poolName);
    // An unqualified name is tried first; the context-qualified name is used only when a request
    // is present.
    if (pool == null && req != null)
    {
      // check to see if a pool is present with qualified name
      qualifiedPoolName = Util.qualifyName(req.getContextPath(),poolName);
      pool = Pool.getPool(qualifiedPoolName);
    }

    if(pool == null)
    {
      // lock on myself since we might create the pool only once.
      synchronized(this)
      {
        poolSpec = PoolSpec.lookup(poolName);

        // try qualifiedPoolName if poolSpec not found
        if (poolSpec == null)
        {
          if (qualifiedPoolName != null)
            poolSpec = PoolSpec.lookup(qualifiedPoolName);
        }
      }
    }
    else
      poolSpec = pool.getPoolSpec();

    if (poolSpec == null)
    {
      if(Ras.anyTracing) Ras.trace(CLASSNAME, "getConn", "Unknown pool name:" + poolName);
      Ras.logMessage(4L, CLASSNAME, "getConn", 1, RuntimeUtil.getMsgs(), "UNKNOWN_OBJECT",poolName);

      throw new ConnException(RteMsgs.genMsg("UNKNOWN_OBJECT",poolName));
    }

    if (pool == null)
      pool = Pool.create(poolSpec);

    //ask the pool for a conn
    conn = pool.getConn(req, beanRef, debugLevel);

    // The runtime state is checked again after the pool call, since shutdown may have started
    // while this call waited for a conn; the obtained conn is dropped and RteException is thrown.
    if(!RuntimeUtil.RteIsRunning())
    {
      conn = null;
      throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
    }
    if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "getConn", conn);

    return conn;
  }


  /**
   * Returns the connections to the pool.
   */
  public void releaseConn(Conn conn, IRequest req, Object beanRef) throws ConnException
  {
    if(Ras.anyTracing) Ras.traceEntry(CLASSNAME, "releaseConn", conn);

    try
    {
      // mark as idle
      conn.setState(1);
    }
    catch(ConnException ce){}

    if (RuntimeUtil.RteIsRunning())
    {
      Pool pool = conn.getPool();
      if(pool != null)
        pool.releaseConn(conn, req, beanRef);
    }

    if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "releaseConn");

    return;
  }


	/**
	 * Discard the passed conn through its pool.
	 * @param req
	 */
	public void discardConn(Conn conn, IRequest req, Object beanRef)
	{
      if(Ras.anyTracing) Ras.traceEntry(CLASSNAME, "discardConn", conn);

		Pool pool = conn.getPool();
		if (pool != null)
			pool.discardConn(conn, req, beanRef);

      if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "discardConn");
	}


	public void recoverConn(Conn conn)
	{
	      if(Ras.anyTracing) Ras.traceEntry(CLASSNAME, "recoverConn", conn);

            Pool pool = conn.getPool();
            if(pool != null)
              pool.recoverConn(conn);

	      if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "recoverConn");
	}


  /**
   * Destroy all connections then destroy ourself
   */
	synchronized void shutdown() {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "shutdown");

		// only act once the runtime environment is shutting down
		if (RuntimeUtil.RteIsRunning())	{
			if (Ras.anyTracing)
				Ras.trace(CLASSNAME, "shutdown",
						"Runtime Environment not shutting down");
		} else {
			shutdownStartingTime = System.currentTimeMillis();
			// Snapshots every pool's conns into activeConns and clears unusableConns before the
			// timer is stopped and the pools are shut down.
			getActiveConns();

			if (timerThread != null)
			// stop the recovery thread
			{
				if (Ras.anyTracing)
					Ras.trace(CLASSNAME, "PvtPoolMgr",
							"Stopping the recovery thread");

				timerThread.interrupt();
				timerThread = null;
			}

			shutdownPools();

			// start workers to shutdown conns concurrently: one per 10 conns, at most 100
			int threads = Math.min(activeConns.size() / 10, 100);
			Vector workerThread = new Vector(threads);
			Thread aThread = null;
			for (int i = 0; i < threads; i++) {
				// skip starting a thread when memory is low
				if (Util.isMemoryAvailable(1048576L)) {
					// 0 = shutdown worker
					aThread = new WorkerThread(this, 0);
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "shutdown",
								"Starting shutdown thread: " + aThread);
					workerThread.addElement(aThread);
					aThread.start();
				}
			}

			// This thread drains activeConns alongside the workers; the sync block in
			// shutdownConnections hands each conn to exactly one of them.
			shutdownConnections();
			// make sure that all cleanup threads end execution
			while (workerThread.size() != 0) {
				try {
					aThread = (WorkerThread) workerThread.lastElement();
					aThread.join();
					if (Ras.anyTracing)
						Ras.trace(CLASSNAME, "shutdown", "Shutdown thread: "
								+ aThread + " completed execution.");
					workerThread.removeElement(aThread);
				} catch (InterruptedException e){
				}
			}

			// release all static structures in Pool class
			Pool.destroy();

			// reset all the static data
			activeConns.removeAllElements();
			Conn.allConnections.clear();
			// Clearing the singleton lets a later instance() call build a fresh manager once the
			// runtime restarts.
			myself = null;
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "shutdown");
	}


    /**
     * Increment the license counter.
     *
     */
  void incrementLicenseCounter()
  {
    if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"incrementLicenseCounter");

    LicenseManager.getInstance().incrementLicenseCount();

    if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "incrementLicenseCounter");
  }

    /**
     * Decrement the license counter.
     *
     */
  void decrementLicenseCounter()
  {
    if(Ras.anyTracing) Ras.traceEntry(CLASSNAME,"decrementLicenseCounter");

    LicenseManager.getInstance().decrementLicenseCount();

    if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "decrementLicenseCounter");
  }

  /**
   * Timer routine that gets called when the recovery timer is initiated
   */
  public synchronized void timeElapsed()
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,
                                   "timeElapsed");

    if(RuntimeUtil.RteIsRunning())
    {
      // start workers to recover conns concurrently: one per 10 conns, at most 100
      int threads = Math.min(unusableConns.size() / 10, 100);
      Vector workerThread = new Vector(threads);
      Thread aThread = null;
      for (int i=0; i < threads; i++)
      {
         // skip starting a thread when memory is low
         if (Util.isMemoryAvailable(1048576L))
         {
            // 1 = recovery worker
            aThread = new WorkerThread(this, 1);
            if (Ras.anyTracing) Ras.trace(CLASSNAME, "timeElapsed", "Starting recovery thread: "+aThread);
            workerThread.addElement(aThread);
            aThread.start();
         }
      }
      // Failed conns go to remainingUnusableConns rather than back to unusableConns, so this loop
      // and the workers cannot pick them up again in the same pass and spin forever.
      recoverConnections();
      // make sure that all cleanup threads end execution
      while(workerThread.size() != 0)
      {
         try
         {
            aThread = (WorkerThread)workerThread.lastElement();
            aThread.join();
            if (Ras.anyTracing) Ras.trace(CLASSNAME, "timeElapsed", "recovery thread: "+aThread+
                                         " completed execution.");
            workerThread.removeElement(aThread);
         }
         catch(InterruptedException ie){}
      }

      if (Ras.anyTracing)
        Ras.trace(CLASSNAME,
                  "timeElapsed",
                  "Number of connections that failed to recover "
                      + remainingUnusableConns.size());

      // move all connections that failed to recover back into the unusable pool
      for(int i = remainingUnusableConns.size() - 1; -1 < i; i--)
      {
          Conn conn = (Conn) remainingUnusableConns.elementAt(i);
          remainingUnusableConns.removeElementAt(i);
          unusableConns.addElement(conn);
      }
    }

    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "timeElapsed");

    return;
  }


  // get active connections for shutdown purposes
  void getActiveConns()
  {
    if(Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getActiveConns");

    Pool pool = null;
    Enumeration conns = null;

    Enumeration pools = Pool.getPools();
    while(pools.hasMoreElements())
    {
       pool = (Pool)pools.nextElement();
       conns = pool.getConnections();
       while(conns.hasMoreElements())
       {
          activeConns.addElement((Conn)conns.nextElement());
       }
    }
    unusableConns.removeAllElements();

    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getActiveConns", new Integer(activeConns.size()));

    return;
  }

  // shutdown all pools
  void shutdownPools()
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "shutdownPools");

    Pool pool=null;
    Enumeration pools = Pool.getPools();
    while(pools.hasMoreElements())
    {
      pool = (Pool)pools.nextElement();
      pool.shutdown();
    }

    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "shutdownPools");

    return;
  }

  public void shutdownConnections()
  {
    boolean timeElapsed = false;
  	Conn conn=null;

    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "shutdownConnections", new Integer(activeConns.size()));

    // first, release all the connections that can be
    // destroyed immediately
    while(activeConns.size() != 0)
    {
       conn = null;
       synchronized(activeConns)
       {
          // The size is rechecked under the lock because a worker thread may have taken the last
          // element after the unlocked loop test.
          if(activeConns.size() != 0)
          {
             conn = (Conn)activeConns.lastElement();
             activeConns.removeElement(conn);
          }
       }
       if (conn != null)
       {
          // a suspended session without a connection table key is held
          // until "TIME_TO_RELEASE" elapses
          if (conn.getState() == 2 &&
             !(conn.getState() == 2 &&
              conn.getConnTableKey() != null) &&
             System.currentTimeMillis()-shutdownStartingTime < TIME_TO_RELEASE)
          {
             // hold session for later processing
             activeSuspendedConns.addElement(conn);
          }
          else
          {
             // release it now
             try
             {
                if(Ras.anyTracing)
                   Ras.trace(CLASSNAME, "shutdownConnections",
                         "Title: "+conn.getTitle()+
                         "State: "+conn.getState() +
                         "BrowserKey: "+conn.getConnTableKey() +
                         "Webkey: "+conn.getWebkey());
                if (Ras.anyTracing) Ras.trace(CLASSNAME, "shutdownConnections",
                                                "Destroying conn: "+conn);
                conn.prepareForDestruction(null, null, 0);
             }
             catch(ConnException ce){}
          }
      }
    }

    if (activeSuspendedConns.size() != 0)
    // we now have held connections; have to wait patiently...
    {
      // Waits out whatever remains of the TIME_TO_RELEASE window, measured from
      // shutdownStartingTime; e.g. at 4000 ms elapsed it sleeps 11000 ms, and past 15000 ms it
      // does not sleep.
      long elapsedTime = System.currentTimeMillis()-shutdownStartingTime;
      if (elapsedTime < TIME_TO_RELEASE)
      {
         if (Ras.anyTracing)Ras.trace(CLASSNAME, "shutdownConnections",
                        "Waiting for in-use conns to be released: "+ new Long(TIME_TO_RELEASE-elapsedTime));
         try
         {
            Thread.sleep(TIME_TO_RELEASE - elapsedTime);
         }
         catch(InterruptedException ie)
         {
         }
      }
    }

    // now process all held connections in the "suspended queue"
    while(activeSuspendedConns.size() != 0)
    {
       if (Ras.anyTracing)
          Ras.trace(CLASSNAME, "shutdownConnections",
                                    "Processing in-use conns now");
       conn = null;
       synchronized(activeSuspendedConns)
       {
          if(activeSuspendedConns.size() != 0)
          {
             conn = (Conn)activeSuspendedConns.lastElement();
             activeSuspendedConns.removeElement(conn);
          }
       }
       if (conn != null)
       {
         // release connection
         try
         {
            if(Ras.anyTracing)
               Ras.trace(CLASSNAME, "shutdownConnections",
                            "Destroying conn: "+conn);
            conn.prepareForDestruction(null, null, 0);
         }
         catch(ConnException ce){}
      }
    }


    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "shutdownConnections");

    return;
  }


  public void recoverConnections()
  {
    Conn conn=null;

    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "recoverConnections", new Integer(unusableConns.size()));

    while(unusableConns.size() != 0)
    {
       conn = null;
       synchronized(unusableConns)
       {
          // The size is rechecked under the lock because concurrent recovery workers empty the
          // same vector.
          if(unusableConns.size() != 0)
          {
             conn = (Conn)unusableConns.lastElement();
             unusableConns.removeElement(conn);
          }
       }
       if (conn != null)
       {
          // recover connection
          try
          {
             if(Ras.anyTracing)
                Ras.trace(CLASSNAME, "recoverConnections", "Recovering conn: "+conn);
             // Recovery must succeed before the conn leaves the pool's unusable list; on failure
             // the catch blocks decide its fate.
             conn.recoverDataSourceConnection();
             Pool pool = conn.getPool();
             if (pool != null)
                pool.removeUnusableConnection(conn);
  			    if (conn.poolingEnabled() == true) {
  				         if (pool != null)
  					         pool.addIdleConnection(conn);
  				         else
  					         Ras.logMessage(4L, CLASSNAME, "recoverConnections",2,RuntimeUtil.getMsgs(),"UNEXPECTED_ERROR","1");
  			    } else { //otherwise remove from activePool
                  // A conn with pooling disabled is destroyed once recovered instead of going back
                  // to the idle list.
                  conn.prepareForDestruction(null, null, 3);
                  if (pool != null)
                     pool.removeActiveConnection(conn);
			     }
          }
          catch(ConnRecoveryReqd crr)
          {
             if(Ras.anyTracing)
                Ras.trace(CLASSNAME, "recoverConnections", "Failure recovering conn:"+conn);
             // keep for another attempt unless already destroyed
             if (conn.getState() != 4)
             	remainingUnusableConns.addElement(conn);
          }
          catch(ConnException ce)
          {
             if(Ras.anyTracing)
                Ras.trace(CLASSNAME, "recoverConnections", "Failure recovering conn:"+conn);
             // Any other failure drops the conn from the pool for good instead of retrying it.
             Pool pool = conn.getPool();
             if (pool != null)
             {
                pool.removeUnusableConnection(conn);
                if (conn.getState() != 4)
                {
                      pool.removeActiveConnection(conn);
                }
             }
             else
                Ras.logMessage(4L, CLASSNAME, "recoverConnections",3,RuntimeUtil.getMsgs(),"UNEXPECTED_ERROR","2");
          }
      }
    }

    if (Ras.anyTracing) Ras.traceExit(CLASSNAME,
                                   "recoverConnections");

    return;
  }


/**
 * Called by gc
 */
  protected void finalize() throws Throwable
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "finalize");
    // Stops a recovery timer left running if the manager is collected without shutdown.
    if (timerThread != null)
    {
       timerThread.interrupt();
       timerThread = null;
    }
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "finalize");
  }

}
