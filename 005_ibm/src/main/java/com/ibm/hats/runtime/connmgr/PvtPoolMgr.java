package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.Enumeration;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;

public class PvtPoolMgr extends PoolMgr implements Timed,HatsConstants,Worker
{
  private static final String Copyright =
    "(C) Copyright Example Vendor 2003.";
  private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.PvtPoolMgr";

  private static PvtPoolMgr myself = null;

  /**
  how long shutdown waits for in-use connections to be released
  */
  private static final long TIME_TO_RELEASE = 15000;
  private static Vector unusableConns = new Vector(0, 25);
  private static Vector remainingUnusableConns = new Vector(0, 25);
  private static Vector activeConns = new Vector(0, 25);
  private static Vector activeSuspendedConns = new Vector(0, 25);

  long shutdownStartingTime = 0;
  private Timer timerThread;

  /** 
   * Returns the single pool manager, creating it on first use
   */
  public static synchronized PvtPoolMgr instance() {
    if (myself == null) {
      myself = new PvtPoolMgr();
	  myself.ijrMgr = null;
    }
    return myself;
  }
  
  /** 
   * Constructor is private, only one pool manager is allowed per JVM
   */
  private PvtPoolMgr() {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "PvtPoolMgr");
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "PvtPoolMgr");
  }
  
  /**
   * Set to null when the instance is created
   */
  Object ijrMgr = null;
  /**
   * adds a connection to the unusable connection pool
   */
  void addUnusableConnection(Conn conn)
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"addUnusableConnection",conn);
    conn.setLastUsedTimestamp();
    try {
        // Any failure to change the state is ignored, so the connection is queued for recovery
        // even then.
        conn.setState(3);
    } catch (ConnException ex){
    }
    unusableConns.addElement(conn);
    // The recovery timer is created lazily when the first connection becomes unusable; the lock
    // stops two callers from starting two timers.
    synchronized (this) {
      if (timerThread == null) {
        timerThread = new Timer(this,PoolMgr.getDefaultRecoveryTime());
        timerThread.start();
        if (Ras.anyTracing) Ras.trace(CLASSNAME,"PvtPoolMgr","Recovery thread started for pool mgr. Timer = "
        	+ PoolMgr.getDefaultRecoveryTime() + " milliseconds.");
      }
    }
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"addUnusableConnection",new Integer(unusableConns.size()));
  }

  // End of addUnusableConnection

  /**
   * removes a connection from the unusable connection pool
   */
  void removeUnusableConnection(Conn conn)
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"removeUnusableConnection",conn);
    unusableConns.removeElement(conn);
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"removeUnusableConnection",new Integer(unusableConns.size()));
  }

  // End of removeUnusableConnection
  /**
   * gets a connection from the named pool, if the pool does not exist we create it
   * from its pool spec
   */
  public Conn getConn(String poolName,HttpServletRequest req,Object beanRef, int debugLevel) throws ConnException
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getConn", poolName,beanRef);
    Conn conn = null;
    PoolSpec poolSpec = null;
    Pool pool = null;
	String qualifiedPoolName = null;

    // make sure the Runtime is running, if not we throw an exception
    if (RuntimeUtil.RteIsRunning() == false) {
      throw new ConnException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
    }
    // When a request is given, the pool name is qualified with its context path;
    // otherwise "poolName" is used as is.
	if(req != null) {
	  qualifiedPoolName = Util.qualifyName(req.getContextPath(),poolName);
    }

    if(qualifiedPoolName != null) {
      pool = Pool.getPool(qualifiedPoolName);
    }
    else {
	  pool = Pool.getPool(poolName);
    }

    // If we didnt find the pool then we need to deal with it
    if (pool==null) {
      // If we havent found the pool obviously we havent found the pool spec too so look for it
      synchronized (this) {
		if(qualifiedPoolName != null) {
	      poolSpec = PoolSpec.lookup(qualifiedPoolName);
		}
		else {
	      poolSpec = PoolSpec.lookup(poolName);
		}
      }
    } else {
	  // We found the pool, so lets get its pool spec
	  poolSpec = pool.getPoolSpec();
    }
    // If we couldnt find the pool or pool spec
    if (poolSpec==null) {
      if(Ras.anyTracing) Ras.trace(CLASSNAME, "getConn", "Unknown pool name:" + poolName);
      Ras.logMessage(4L, CLASSNAME, "getConn", 1, RuntimeUtil.getMsgs(),
                     "UNKNOWN_OBJECT", poolName);
      throw new ConnException(RteMsgs.genMsg("UNKNOWN_OBJECT", poolName));
    }
    // If we found the pool spec but not the pool then lets create it
    if(pool==null) { 
      pool = Pool.create(poolSpec);
    }

    // get the connection from the pool
    conn = pool.getConn(req,beanRef,debugLevel);
    // All OK?
    if (RuntimeUtil.RteIsRunning() == false) {
      conn = null;
      throw new RteException(RteMsgs.genMsg("RTE_NOT_RUNNING"));
    }
    // at last we can return the connection
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getConn",conn);
    return (conn);
  }

  // end of getConn(String,HttpServletRequest,Object,int) throws ConnException
  /**
   * release the connection to the appropriate pool
   * set the state to idle and, while the runtime is running, hand it back to its pool
   */
  public void releaseConn(Conn conn, HttpServletRequest req, Object beanRef) throws ConnException
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"releaseConn",conn);
    try {
        // The connection is marked idle even when the runtime has stopped; it goes back to its
        // pool only while the runtime is running.
        conn.setState(1);
    } catch (ConnException ex){
    }
    // get the pool and put the connection in the pool of idle connections
    if (RuntimeUtil.RteIsRunning() == true) {
      Pool pool = conn.getPool();
      if (pool!=null) {
        pool.releaseConn(conn,req,beanRef);
      }
    }
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"releaseConn");
  }

  // end of releaseConn(Conn,HttpServletRequest, Object) throws ConnException
  /**
   * discards the connection from the pool where it belongs
   */
  public void discardConn(Conn conn, HttpServletRequest req, Object beanRef)
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"discardConn",conn);
    Pool pool = conn.getPool();
    if (pool!=null) {
      pool.discardConn(conn,req,beanRef);
    }
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"discardConn");
  }

  // end of discardConn(Conn)
  /**
   * recovers the connection from the pool where it belongs
   */
  public void recoverConn(Conn conn)
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"recoverConn",conn);
    Pool pool = conn.getPool();
    if (pool!=null) {
      pool.recoverConn(conn);
    }
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"recoverConn");
  }

  // end of recoverConn(Conn)
  /**
   * shuts down all pools and connections once the runtime is no longer running
   */
  synchronized void shutdown()
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"shutdown");
    if (RuntimeUtil.RteIsRunning()==false) {
          
        shutdownStartingTime = System.currentTimeMillis();
        
        // Move all the connections from various pools into the "activeConns" vector and
        // start shutting them down.
        getActiveConns();
        
        if (timerThread != null) {
        	if (Ras.anyTracing) Ras.trace(CLASSNAME,"PvtPoolMgr","Stopping the recovery thread");
	        timerThread.interrupt();
	        timerThread = null;
	    }
	    
	    // Worker threads started here run task 0, which is expected to drain activeConns alongside
	    // the call below.
	    shutdownPools();
	    // Worker threads are sized from the gathered connections at one per ten, capped at 100;
	    // with 25 connections that gives 2 helpers, and with fewer than 10 the loop below does all
	    // the work alone.
	    int threads = Math.min(activeConns.size() / 10, 100);
	    Vector workerThread = new Vector(threads);
	    Thread aThread = null;

	    for (int i = 0; i < threads; i++) {
	      //We need 1M of memory per thread
	      if(Util.isMemoryAvailable((long)1024*1024)) {
	        aThread = new WorkerThread(this, 0);
	        if (Ras.anyTracing) Ras.trace(CLASSNAME,"shutdown","Starting shutdown thread: " + aThread);
	        workerThread.addElement(aThread);
	        aThread.start();
	      }
	    }  
         
        // Shut down the active connections. Connections still in use are set aside and
        // destroyed once TIME_TO_RELEASE has passed since the shutdown started.
	    shutdownConnections();
	    
	    // Joins the workers from the end of the list; an interrupted join simply tries the same
	    // thread again.
	    while (workerThread.size() != 0) {
	      try {
	        aThread = (WorkerThread) workerThread.lastElement();         
	        aThread.join();		        
	        if (Ras.anyTracing) Ras.trace(CLASSNAME,"shutdown","Shutdown thread: " + aThread + " completed execution.");
	        workerThread.removeElement(aThread);
	      } catch (InterruptedException ex) {
	      }
	    }
        
       // destroy all the pools
       Pool.destroy();
       activeConns.removeAllElements();
       // Drop all remaining connection references.
       Conn.allConnections.clear();
       // Clearing the singleton lets a later instance() call build a fresh manager.
       myself = null;
    } else {
        if (Ras.anyTracing) Ras.trace(CLASSNAME,"shutdown","Runtime Environment not shutting down");
    }   


    if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"shutdown");
  }
  

  /**
   * Increment the license counter
   */
  void incrementLicenseCounter() {
     if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "incrementLicenseCounter");
     LicenseManager.getInstance().incrementLicenseCount();
     if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "incrementLicenseCounter");
  }
  /**
   * Decrement the license counter
   */
  void decrementLicenseCounter() {
     if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "decrementLicenseCounter");
     LicenseManager.getInstance().decrementLicenseCount();
     if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "decrementLicenseCounter");
  }
  
  /**
   * called by the timer when the timer interval is exhausted
   * we try to recover all connections in the unusable connections list;
   * connections that fail to recover are put back in the list for the next interval
   */
  public synchronized void timeElapsed() 
  {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "timeElapsed");
    if(RuntimeUtil.RteIsRunning()) {
	    // Same sizing as shutdown: one helper thread per ten unusable connections, up to 100, each
	    // started only when 1 MB of memory is reported free.
	    int threads = Math.min(unusableConns.size() / 10, 100);
	    Vector workerThread = new Vector(threads);
	    Thread aThread = null;

	    for (int i = 0; i < threads; i++) {
	      //We need 1M of memory per thread
	      if(Util.isMemoryAvailable((long)1024*1024)) {
	        // Workers running task 1 share the recovery of unusableConns with the call below.
	        aThread = new WorkerThread(this, 1);
	        if (Ras.anyTracing) Ras.trace(CLASSNAME,"timeElapsed","Starting recovery thread: " + aThread);
	        workerThread.addElement(aThread);
	        aThread.start();
	      }
	    }
	    recoverConnections();
	    
	    while (workerThread.size() != 0) {
	      try {
	        aThread = (WorkerThread) workerThread.lastElement();         
	        aThread.join();		        
	        if (Ras.anyTracing) Ras.trace(CLASSNAME,"timeElapsed","recovery thread: " + aThread + " completed execution.");
	        workerThread.removeElement(aThread);
	      } catch (InterruptedException ex) {
	      }
	    } 	    
	    
        if (Ras.anyTracing) Ras.trace(CLASSNAME,"timeElapsed","Number of connections that failed to recover " +                
       	 remainingUnusableConns.size());

	    //Extract all the remaining connections that failed to recover this time.
	    for(int i=remainingUnusableConns.size()-1; -1 < i;i-- ) {
	        Conn conn = (Conn)remainingUnusableConns.elementAt(i);
	        remainingUnusableConns.removeElementAt(i);
	        unusableConns.addElement(conn);
        }
    }
    
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "timeElapsed");
  }

  /**
   * Collects the connections that shutdown will destroy.
   */
  void getActiveConns() {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "getActiveConns");
    Pool pool = null;
    Enumeration conns = null;

    // Takes every connection of every pool, in use or idle, and adds it to activeConns.
    for (Enumeration pools = Pool.getPools(); pools.hasMoreElements();) {
      pool = (Pool) pools.nextElement();
      for (conns = pool.getConnections(); conns.hasMoreElements();) {
        activeConns.addElement((Conn) conns.nextElement());				
      }
    }
    unusableConns.removeAllElements();
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "getActiveConns", new Integer(activeConns.size()));
  }

  void shutdownPools() {
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "shutdownPools");
    Pool pool = null;	

    for (Enumeration pools = Pool.getPools(); pools.hasMoreElements();) {
      pool = (Pool) pools.nextElement();
      pool.shutdown();
    }
	
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "shutdownPools");	
  }

  /**
   * Used to shutdown the connections collected in the active connections list.
   */
  public void shutdownConnections(){
  	Conn conn = null;
  	boolean timeElapsed = false;
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"shutdownConnections",new Integer(activeConns.size()));
    
    while (activeConns.size() != 0) {      
      conn = null;
      // The size check is repeated under the lock because worker threads drain the same vector;
      // without it two threads could both pass the outer test and one would take a missing
      // element.
      synchronized (activeConns) {
        if (activeConns.size() != 0) {
          conn = (Conn) activeConns.lastElement();
          activeConns.removeElement(conn);
        }
      }
      if(conn != null) {
	      // A connection is destroyed at once unless it is in state 2 with no connection table
	      // key, which is treated as still in use; once TIME_TO_RELEASE has passed since shutdown
	      // began, even those are destroyed.
	      if (conn.getState() != 2 || 
	         (conn.getState() == 2 && conn.getConnTableKey() != null)
	          || System.currentTimeMillis()-shutdownStartingTime >= TIME_TO_RELEASE) {
	        try {
	          if(Ras.anyTracing) Ras.trace(CLASSNAME, "shutdownConnections", "Title: "
	              + conn.getTitle() + "State: " + conn.getState() 
	              + "BrowserKey: " + conn.getConnTableKey() + "Webkey: " + conn.getWebkey());
	          if(Ras.anyTracing) Ras.trace(CLASSNAME, "shutdownConnections","Destroying conn: " + conn);
	          conn.prepareForDestruction(null,null, 0);			
	        } catch (ConnException ex) {
	        }
	      } else {
	        //This connection is still in use.
	        activeSuspendedConns.addElement(conn);       
	      }
      }
    }
    
    //Started processing suspended connections.
    if(activeSuspendedConns.size() != 0) {
       // Sleeps only for what is left of TIME_TO_RELEASE; if shutdown began 6000 ms ago, this
       // waits 9000 ms before the in-use connections are destroyed.
       long elapsedTime = System.currentTimeMillis() - shutdownStartingTime;
       if(elapsedTime < TIME_TO_RELEASE) {
         if (Ras.anyTracing) Ras.trace(CLASSNAME,"shutdownConnections","Waiting for in-use conns to be released: " + new Long(TIME_TO_RELEASE -elapsedTime));
         try {
        	Thread.sleep(TIME_TO_RELEASE -elapsedTime);
         }catch(InterruptedException ie) {
         }
       }
    }
    
    //Kill in-use connections.
    while(activeSuspendedConns.size() != 0) {
      if (Ras.anyTracing) Ras.trace(CLASSNAME,"shutdownConnections", "Processing in-use conns now");
      conn = null;
      synchronized (activeSuspendedConns) {
        if (activeSuspendedConns.size() != 0) {
          conn = (Conn) activeSuspendedConns.lastElement();
          activeSuspendedConns.removeElement(conn);
        }
      }
      if(conn != null) {
        try {
            if(Ras.anyTracing) Ras.trace(CLASSNAME, "shutdownConnections","Destroying conn: " + conn);
            conn.prepareForDestruction(null,null, 0);			
        } catch (ConnException ex) {
        }
      }
    } //End of while loop.
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME, "shutdownConnections");
  }  
  
  /**
   * Used to recover the connections in the unusable connections list.
   */
  public void recoverConnections()  {
    Conn conn = null;
    if (Ras.anyTracing) Ras.traceEntry(CLASSNAME,"recoverConnections",new Integer(unusableConns.size()));
    while (unusableConns.size() != 0) {
      conn = null;
      synchronized (unusableConns) {
        if (unusableConns.size() != 0) {
          conn = (Conn) unusableConns.lastElement();
          unusableConns.removeElement(conn);
        }
      }
      if(conn != null) {
        try {
          if(Ras.anyTracing) Ras.trace(CLASSNAME, "recoverConnections","Recovering conn: " + conn);
          conn.recoverDataSourceConnection();
          
          Pool pool = conn.getPool();
          if (pool != null) {
            pool.removeUnusableConnection(conn);
          }
          // put connection in idle connection list if pooling enabled
          if (conn.poolingEnabled()) {
            if (pool != null) {
              pool.addIdleConnection(conn);
            } else {
              Ras.logMessage(4L, CLASSNAME, "recoverConnections", 2,
                             RuntimeUtil.getMsgs(),"UNEXPECTED_ERROR","1");
            }
          } else {
            // without pooling the recovered connection is destroyed
            conn.prepareForDestruction(null,null, 3);
            if (pool != null) {
              pool.removeActiveConnection(conn);
            }
          }
        } catch (ConnRecoveryReqd ex) {			           	   
          if (Ras.anyTracing)  Ras.trace(CLASSNAME, "recoverConnections","Failure recovering conn:" + conn);
          // A connection that reached state 4 while recovering is not retried; every other
          // connection that still needs recovery waits for the next timer interval.
          if(conn.getState() != 4) {
	          remainingUnusableConns.addElement(conn);
          }
        } catch (ConnException ex) {
          if (Ras.anyTracing) Ras.trace(CLASSNAME, "recoverConnections","Failure recovering conn:" + conn);
          Pool pool = conn.getPool();
          if (pool != null) {
            pool.removeUnusableConnection(conn);
            // connections that are not stale are also removed from the active list
            if(conn.getState() != 4) {
              pool.removeActiveConnection(conn);
            }
          } else {
            Ras.logMessage(4L, CLASSNAME, "recoverConnections", 3,
                           RuntimeUtil.getMsgs(),"UNEXPECTED_ERROR","2");
          }
        }	
      }
    }  
    if (Ras.anyTracing) Ras.traceExit(CLASSNAME,"recoverConnections");
  }

   /**
   * Called by JVM when this object is garbage collected
   * stops the recovery timer thread
   */
  protected void finalize() throws Throwable 
  {
    if(Ras.anyTracing) Ras.traceEntry(CLASSNAME, "finalize");
    // kill the thread
    if(timerThread!=null) {
      timerThread.interrupt();
      timerThread = null;
    }
    if(Ras.anyTracing) Ras.traceExit(CLASSNAME, "finalize");
  }
}
// end of PvtPoolMgr.java
