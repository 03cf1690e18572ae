package com.ibm.hats.runtime.connmgr;

import com.ibm.hats.common.connmgr.ConnSpec;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.PoolSpec;
import com.ibm.hats.common.connmgr.RuntimeUtil;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.admin.AdminUtil;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.LicenseManager;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class Pool implements Timed, poolWorker, HatsConstants {

    private static final String Copyright = "\u00a9 Copyright Sample Vendor 2007, 2011.";
	private static final String CLASSNAME = "com.ibm.hats.runtime.connmgr.Pool";
	private static final long MIN_THREAD_TIME = 15;  // min timer thread check of 15 seconds (checks min connections and idle connections)

	private static final long MAX_THREAD_TIME = 60;	// max timer thread check of 60 seconds (checks min connections and idle connections)
	
	//  license counting is spread across multiple pools. Need to make sure threads do not
	//  access license info at same time.
	private static Object licenseLock = new Object();

	private static Hashtable activePools = new Hashtable();
	private static PvtPoolMgr poolMgr = null;	
	private PoolInfo poolInfo = null; 

	private String poolName;
	private PoolSpec poolSpec;
	private Vector conns;			// all connection objects associated with this pool
    private Vector idleConns;		// connection objects available for use (not in use by a session)
    private Vector unusableConns;	// connection objects that cannot be used. placed in queue to recover so they can be used
    private Vector inUseConns;		// connection objects currently in use (assigned to a session)
		
	/**
	 * Synchronized on the class so that two callers with the same qualified name cannot both miss
	 * the lookup and each build a Pool; a later call with a known name returns the existing pool
	 * and ignores the new spec.
	 */
	public static synchronized  Pool create(PoolSpec poolSpec) throws ConnException {
		Pool pool = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"create",poolSpec);
		}
		String qualifiedPoolName = poolSpec.getQualifiedPoolName(); 
		// A spec without a qualified name cannot be a key in activePools, so it is logged and
		// rejected before any pool is built.
		if(qualifiedPoolName==null) {
			Ras.logMessage(4L, CLASSNAME,
					"create", 1,
					RuntimeUtil.getMsgs(), "MISSING_MANDATORY_ATTRIBUTE", "",
					CLASSNAME);
			throw new ConnException(RteMsgs.genMsg("MISSING_MANDATORY_ATTRIBUTE", "",
					CLASSNAME));
		}
		pool = (Pool) activePools.get(qualifiedPoolName);
		if (pool == null) { // create pool for the first time
			pool = new Pool(poolSpec);
			activePools.put(qualifiedPoolName, pool);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"create",pool);
		}
		return pool;
	}
	
	/**
	 * Only empties the registry; it does not stop the timer or worker threads of the pools it
	 * held.
	 */
	public static void destroy() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"destroy");
		}
		activePools.clear();
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"destroy");
		}
	}
	
	public static Pool getPool(String poolName) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"getPool",poolName);
		}
		Pool pool = (Pool) activePools.get(poolName);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"getPool",pool);
		}
		return pool;
	}
	
	public static Enumeration getPools() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"getPools");
		}		
		Enumeration e = activePools.elements();
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"getPools",new Integer(activePools.size()));
		}
		return e;
	}
	
	/**
	 * Returns the greatest common divisor by counting down from the smaller value; equal inputs
	 * return that value, and a zero or negative smaller value returns 0. Only called from the
	 * constructor with two positive, unequal values.
	 */
	private static long gcd (long a, long b){
		long gcd = 0;
		if (a == b) {
			gcd = a;
		}
		else{
			long minValue = Math.min(a, b);
			long maxValue = Math.max(a, b);
			// The loop stops at the first common divisor found, which is the largest one because
			// the count goes downward.
			for (long i=minValue;(i>0) && (gcd==0);i--){
				if(((maxValue % i) == 0) && ((minValue % i)==0)){
					gcd = i;
				}
			}
		}
		return gcd;
	}
	
	private Pool(PoolSpec poolSpec) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "Pool", poolSpec);			
		}	
		// The display name is prefixed with the local admin server short name, so it differs from
		// the qualified name used as the key in activePools.
		this.poolName = AdminUtil.getLocalAdminServerShortName(true) + ":" + poolSpec.getPoolName();
		this.poolSpec = poolSpec;
		// poolMgr is static and shared by all pools; it is fetched only once, by the first pool
		// built.
		if (Pool.poolMgr == null) {
			Pool.poolMgr = PvtPoolMgr.instance();	
		}
		conns = new Vector(50, 25);			
		inUseConns = new Vector(0, 25);		
		idleConns = new Vector(0, 25);		
		unusableConns = new Vector(0, 25);	
		// start any timer and/or minimum connection creation threads
		long idleTime = poolSpec.getMaxIdleTime();
		long busyTime = poolSpec.getMaxBusyTime();
		long timerValue = 0;
		if (!poolSpec.isPoolingEnabled()){
			//  NonPooled connections should never have idle connection reclamation.
			idleTime = -1L;
		}
		// With both limits set, the timer period is their greatest common divisor so that each
		// check lines up with both limits; for example 120 and 90 seconds give a 30 second period,
		// which is then held between 15 and 60 seconds.
		if ((idleTime > 0) && (busyTime > 0)){
			if (idleTime != busyTime){
				timerValue = gcd(idleTime, busyTime);
			}
			else{
				timerValue = busyTime;
			}
		}
		else if (idleTime > 0){
			timerValue = idleTime;
		}
		else{
			timerValue = busyTime;
		}
		// A period of 0 or less means neither idle release nor busy reaping applies, so no timer
		// thread is started.
		if (timerValue > 0){
			// The period is held between 15 and 60 seconds, so a 5 second limit is checked every
			// 15 seconds and a 300 second limit every 60 seconds; a limit can therefore be overrun
			// by up to one period.
			if (timerValue < MIN_THREAD_TIME){
				timerValue = MIN_THREAD_TIME; 
			}
			if (timerValue > MAX_THREAD_TIME){
				timerValue = MAX_THREAD_TIME; 
			}
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,"Pool","timerThread started for pool: "+poolName+". Timer = "+timerValue);
			}
			// The clamped value is in seconds while the Timer takes milliseconds, so this
			// conversion must come after clamping.
			timerValue = timerValue * 1000L;  // convert seconds to milliseconds
			timerThread = new Timer(this, timerValue);
			timerThread.start();
		}
		// Only spawn min connection creation threads if pooling is enabled and minConnections > 0
		if (poolSpec.isPoolingEnabled() && (poolSpec.getMinConnections() > 0)){
			minConnThread = new poolWorkerThread(this, 0);
			minConnThread.start();
		}
		poolInfo = new PoolInfo(poolSpec, this, AdminUtil.getLocalAdminServer());
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "Pool");			
		}	
	}
	
	// Special sync object used by minConnectionThread to apply timing
	private Object checkMinConns = new Object(); 
	private int pooledConnsCounter = 0;  		// used to record current number of pooled connections
	private Timer timerThread = null;
	private poolWorkerThread minConnThread = null;
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getPoolName()
	 */
	public String getPoolName(){
		return poolName;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getPoolSpec()
	 */
	public PoolSpec getPoolSpec(){
		return poolSpec;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getConnections()
	 */
	public Enumeration getConnections(){
		return conns.elements();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getActiveConnectionsCounter()
	 */
	public int getActiveConnectionsCounter(){
		return conns.size();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getIdleConnectionsCounter()
	 */
	public int getIdleConnectionsCounter(){
		return idleConns.size();
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getInUseConnectionsCounter()
	 */
	public int getInUseConnectionsCounter(){
		return inUseConns.size();
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getUnusableConnectionsCounter()
	*/
	public int getUnusableConnectionsCounter(){
		return unusableConns.size();
	}
		
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getNonPooledConnectionsCounter()
	 */
	public int getNonPooledConnectionsCounter(){
		int counter = 0;
		Conn conn = null;
		for (int i = conns.size() - 1; -1 < i; i--) {			
            conn = (Conn) conns.elementAt(i);
            if (!conn.isPoolingEnabled()){
            	counter++;
            }
		}
		return counter;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getPoolInfo()
	 */
	public PoolInfo getPoolInfo(){
		return poolInfo;
	}	
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#setPoolSpec(com.ibm.hats.common.connmgr.PoolSpec)
	 */
	public void setPoolSpec(PoolSpec poolSpec){
		this.poolSpec = poolSpec;
	}	
		
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getIdleConnection(com.ibm.hats.runtime.IRequest, java.lang.Object, int)
	 */
	public Conn getIdleConnection(IRequest req, Object beanRef, int debugLevel) throws ConnException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"getIdleConnection",poolName);			
		}	
		Conn conn = null;
		synchronized (idleConns) {
			if (!idleConns.isEmpty()) {
				conn = (Conn) idleConns.lastElement();
				if(conn == null){
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME, "getIdleConnection",
								"Unexpected error: Null Conn object. ");
					}
					throw new ConnException(RteMsgs.genMsg(
							"UNEXPECTED_ERROR", "1"));

				}
				// Removal happens inside the idleConns lock so that two callers cannot take the
				// same connection.
				removeIdleConnection(conn);
			}
		}

		if (conn != null) {		
			try {
				prepareConn(conn, req, beanRef);
				addInUseConnection(conn);
			} catch (ConnRecoveryReqd e) {
				// If recovery itself throws, the exception reaches the caller and the connection
				// is not added to the in-use list.
				recoverUnusableConn(conn);
				addInUseConnection(conn);
			} catch (ConnException e) {
				conn = null;
			}
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"getIdleConnection",conn);
		}
		return conn;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#waitForConnection(long)
	 */
	public long waitForConnection(long timeOut) throws ConnException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"waitForConnection",new Long(timeOut),poolName);
		}
		long remainingTime = timeOut;
		long startingTime = System.currentTimeMillis();
		synchronized (idleConns) {
			// The loop re-checks emptiness after each wake-up, because another waiter may take the
			// connection that was added, and a wake-up can also come from shutdown or an
			// interrupt.
			while(idleConns.isEmpty() && (remainingTime != 0)){
				try {
					if (remainingTime < 0){
						idleConns.wait();
					}
					else{
						idleConns.wait(remainingTime);
					}
				} catch (InterruptedException e){
					// just continue
				}
				// Only a finite timeout is recounted; an unlimited (negative) timeout stays
				// negative so the loop keeps waiting.
				if (remainingTime > 0){
					remainingTime = (timeOut - (System.currentTimeMillis() - startingTime));
					// Clamped to 0 so the loop ends instead of passing a negative value that would
					// be read as "wait forever".
					if(remainingTime < 0){
						remainingTime = 0;
					}
				}
			}
			// Either connections have become available
			// or time has elapsed
			if(idleConns.isEmpty()){
				throw new ConnException();
			}
			else{
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"waitForConnection","Notified by another thread. Idle connection available");
				}				
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"waitForConnection",new Long(remainingTime));
		}
		return remainingTime;
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#addActiveConnection(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void addActiveConnection(Conn conn){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"addActiveConnection",conn,poolName);
		}
		boolean destroyConnection = false;
		synchronized (conns) {	
			// make sure RTE is running when connection is being primed
			if (!RuntimeUtil.RteIsRunning()){
				// RTE not running: destroy this connection and don't add it
				destroyConnection = true;
			}
			else
			{
				conns.addElement(conn);
			
				//For Admin List of HCI purposes
				Conn.allConnections.put(conn.getTitle(), conn);
			}
		}
		if(destroyConnection){
			try {
				conn.setState(1);
				conn.prepareForDestruction(null, null, 0);
			} catch (ConnException e){}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"addActiveConnection",new Integer(conns.size()));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#removeActiveConnection(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void removeActiveConnection(Conn conn){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"removeActiveConnection",conn,poolName);
		}
		synchronized (conns) {	
			conns.removeElement(conn);
			// Every connection removed from conns gives back one license, since createConnection
			// counted one for it.
			poolMgr.decrementLicenseCounter();

			//For Admin List of HCI purposes 
			Conn.allConnections.remove(conn.getTitle());
			// Only pooled connections count toward pooledConnsCounter; overflow and non-pooled
			// connections are left out.
			if(conn.isPoolingEnabled()){
				pooledConnsCounter--;
				// Dropping below the minimum wakes the worker, which then creates connections
				// until the minimum is met again.
				if (pooledConnsCounter < poolSpec.getMinConnections()){
					// wake up minimum connections worker thread
					synchronized (checkMinConns) {
						checkMinConns.notify();
					}
				}
			}			
			// check if pool is implicit 
			if (conns.isEmpty() && !poolSpec.isPoolingEnabled() && poolSpec.isImplicit()){
				shutdownImplicitPool();
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"removeActiveConnection",new Integer(conns.size()));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#addIdleConnection(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void addIdleConnection(Conn conn){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"addIdleConnection",conn,poolName);			
		}	
		// The timestamp is refreshed here so that idle time is measured from when the connection
		// was returned.
		conn.setLastUsedTimestamp();
		try {
			 conn.setState(1);
			 conn.setBeanRef(null);
			 conn.setClosed(false); // connection is open and available again
		} catch (ConnException e) {}
	
			
		synchronized (idleConns) {	
			idleConns.addElement(conn);
			// notify, not notifyAll: one returned connection can serve only one waiter.
			idleConns.notify();// wake up a thread waiting for a connection 
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"addIdleConnection",new Integer(idleConns.size()));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#removeIdleConnection(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void removeIdleConnection(Conn conn){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"removeIdleConnection",conn,poolName);			
		}
		idleConns.removeElement(conn);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"removeIdleConnection",new Integer(idleConns.size()));
		}		
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#addInUseConnection(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void addInUseConnection(Conn conn){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"addInUseConnection",conn,poolName);
		}
		conn.setLastUsedTimestamp();
		try {
			conn.setState(2);
		} catch (ConnException e) {}
		inUseConns.addElement(conn);	
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"addInUseConnection",new Integer(inUseConns.size()));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#removeInUseConnection(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void removeInUseConnection(Conn conn){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"removeInUseConnection",conn,poolName);
		}
		inUseConns.removeElement(conn);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"removeInUseConnection",new Integer(inUseConns.size()));
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#addUnusableConnection(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void addUnusableConnection(Conn conn){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"addUnusableConnection",conn,poolName);			
		}	
		try {
			 conn.setState(3);
			 conn.setBeanRef(null);
		} catch (ConnException e) {}
		unusableConns.addElement(conn);
		poolMgr.addUnusableConnection(conn);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"addUnusableConnection",new Integer(unusableConns.size()));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#removeUnusableConnection(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void removeUnusableConnection(Conn conn){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"removeUnusableConnection",conn,poolName);			
		}
		unusableConns.removeElement(conn);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"removeUnusableConnection",new Integer(unusableConns.size()));
		}		
	}	

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getConn(com.ibm.hats.runtime.IRequest, java.lang.Object, int)
	 */
	public Conn getConn(IRequest req, Object beanRef, int debugLevel) throws ConnException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"getConn",poolName);			
		}	
		Conn conn = null;
		boolean isInterop = false;
		
		ConnSpec connSpec = poolSpec.getConnSpec();
		if(connSpec instanceof HodConnSpec)
		{
		    isInterop = ((HodConnSpec)connSpec).isWfSharedConn();
		}
		
		// Shared connections taken through HodConnSpec skip the pool even when pooling is enabled,
		// and each gets its own non-pooled connection.
		if (poolSpec.isPoolingEnabled() && !isInterop) {
			conn = getPooledConn(req, beanRef, debugLevel);
		}
		else
		{
			conn = createNonPooledConnection(req, beanRef, debugLevel);
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"getConn",conn);
		}
		return conn;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#getPooledConn(com.ibm.hats.runtime.IRequest, java.lang.Object, int)
	 */
	public Conn getPooledConn(IRequest req, Object beanRef, int debugLevel) throws ConnException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"getPooledConn",poolName);			
		}	
		Conn conn = null;
		// Seconds are turned into milliseconds only when positive, so 0 (fail at once) and
		// negative values (wait forever) keep their meaning in waitForConnection.
		long waitingTime = poolSpec.getConnectTimeout();
		if (waitingTime > 0){
			waitingTime = waitingTime * 1000L;   //  converting seconds to milliseconds
		}
		// The loop goes on after a successful wait because the freed connection may be taken by
		// another thread before this one reaches it; the time left, not the full timeout, is used
		// on the next wait.
		while(null == conn){
			conn = getIdleConnection(req, beanRef,debugLevel);
			if (conn == null){					
				conn = createNewConnection(poolSpec);					
				if(conn != null){
					primeNewConnection(conn, req, beanRef, debugLevel);
				}
				else {
					// if overflow is allowed  use thread's requester to create a connection and allow the overflow.
					// Otherwise, look at connectTimeout to see what behavior to use
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME,"getPooledConn","MaxConnections for pool "+poolName+" reached");			
					}
					// With overflow allowed, a non-pooled connection is made beyond the maximum,
					// and it is not counted in pooledConnsCounter.
					if(poolSpec.isOverflowAllowed()){
						if (Ras.anyTracing) {
							Ras.trace(CLASSNAME,"getPooledConn","Overflow allowed for pool "+poolName);
						}
						conn = createNonPooledConnection(req, beanRef, debugLevel);
						Ras.logMessage(1L, CLASSNAME,
								"getPooledConn", 2,
								RuntimeUtil.getMsgs(), "EXCEEDING_POOL_CAPACITY_OVERFLOW", poolName);
					}
					else { // overflow is not allowed, use connectTimeout to determine return code
						if (Ras.anyTracing) {
							Ras.trace(CLASSNAME,"getPooledConn","ConnectTimeout != 0 for pool "+poolName);
						}
						if (waitingTime != 0){ // set to wait
							try {
								waitingTime = waitForConnection(waitingTime);
							} catch (ConnException e) { //user exceeded the allotted time or an error occurred
								if (Ras.anyTracing) {
									Ras.trace(CLASSNAME,"getConn","Time elapsed. No connection available");
								}
								Ras.logMessage(1L, CLASSNAME,
										"getConn",
										3,
										RuntimeUtil.getMsgs(),
										"EXCEEDING_POOL_CAPACITY_FAIL",
										poolName);
								throw new ConnectTimeOutExpired(
										RteMsgs.genMsg("TIMEOUT_EXPIRED", "connecttimeout", poolName));
								
							}
						}
						else{ // Error message if connection cannot be found
							if (Ras.anyTracing) {
								Ras.trace(CLASSNAME,"getConn","MaxConnections has been reached. Cannot get a connection from pool:"+poolName);
							}
							Ras.logMessage(1L, CLASSNAME, "getConn",
									4,
									RuntimeUtil.getMsgs(),
									"EXCEEDING_POOL_CAPACITY_FAIL", poolName);
							
							throw new ConnException(RteMsgs.genMsg(
									"EXCEEDING_POOL_CAPACITY_FAIL", poolName));
						}
					}
				}
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"getConn",conn);
		}
		return conn;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#createNewConnection(com.ibm.hats.common.connmgr.PoolSpec)
	 */
	public Conn createNewConnection(PoolSpec poolSpec){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"createNewConnection",poolName);
		}
		Conn conn = null;
		synchronized (conns) { // if we are down don't allow any new connections to get created. 
			if ((pooledConnsCounter < poolSpec.getMaxConnections()) && RuntimeUtil.RteIsRunning()){
				try {
					conn = createConnection();
					// Incremented only after creation succeeds; primeNewConnection takes it back
					// again if priming fails.
					pooledConnsCounter++;
				} catch (Throwable t) {
					conn = null;
				}
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"createNewConnection",conn);
		}
		
		return conn;
	}
		
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#createMinConnection(com.ibm.hats.common.connmgr.PoolSpec)
	 */
	public Conn createMinConnection(PoolSpec poolSpec){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"createMinConnection",poolSpec.getQualifiedPoolName());
		}
		Conn conn = null;
		
		// Holding the conns lock across the check and the call keeps the minimum check and the
		// increment in createNewConnection atomic, since Java locks can be re-entered.
		synchronized (conns) { // if we are down don't allow any new connections to get created. 
			if ((pooledConnsCounter < poolSpec.getMinConnections()) && RuntimeUtil.RteIsRunning()){
				conn = createNewConnection(poolSpec);
			}
			else if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,"createMinConnection","Minimum number of connections established.");
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"createMinConnection",conn);
		}
		return conn;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#createNonPooledConnection(com.ibm.hats.runtime.IRequest, java.lang.Object, int)
	 */
	public Conn createNonPooledConnection(IRequest req, Object beanRef, int debugLevel) throws ConnException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"createNonPooledConnection",poolName);
		}
		Conn conn = null;
		// Unlike pooled creation, this has no upper limit; it needs only a running runtime and a
		// free license.
		synchronized (conns) { // if we are down don't allow any new connections to get created. 
			if (RuntimeUtil.RteIsRunning()){
				try {
					conn = createConnection();
				} catch (Throwable t) {
					throw new ConnException(t.getLocalizedMessage());
				}
				finally{
					// Run in finally so that the implicit spec's count of creating threads goes
					// down whether creation succeeds or fails.
					if (poolSpec.isImplicit()) {
					   poolSpec.decreaseThreadsCreatingConn();
					}
				}
			}
		}
		
		// If the runtime is not running, conn is still null here and the request fails.
		try {
			if (conn == null) {
				throw new ConnException();
			}
			//  Mark this connection as not having pooling enabled before priming:
			//  a failed priming takes back a pooled count only from a pooled connection.
			conn.setPoolingEnabled(false);	
			primeNewConnection(conn, req, beanRef, debugLevel);
		} catch (ConnException t) {
			// If exception occurs, need to check if this is an implicit pool
			// and do what we normally do at end of removeActiveConnection()
			if (poolSpec.isImplicit() && conns.isEmpty() && !poolSpec.isPoolingEnabled()){
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"createNonPooledConnection","connection failed - deregister pool");
				}
				shutdownImplicitPool();
			}
			throw t;
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"createNonPooledConnection",conn);
		}
		return conn;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#createConnection()
	 */
	Conn createConnection() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"createConnection");
		}
		synchronized (licenseLock) {
			String method = "createConnection";

			int licensesInUse = LicenseManager.getInstance()
					.getCurrentLicenseCount();
			int licensesAllowed = Runtime.getLicenseHardLimit();
			// A hard limit of -1 means no license limit.
			boolean unlimitedLicenses = -1 == licensesAllowed;
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, method,
						"checking HATS Licenses inuse/limit =  "
								+ licensesInUse + ((unlimitedLicenses)? " Infinite Licenses" :
						 "/"
								+ Integer.toString(licensesAllowed)));
			}
			if (!unlimitedLicenses && licensesInUse >= licensesAllowed) {
				String errorMessage = RteMsgs.genMsg(
						"LICENSES_EXCEEDED",
						"http://help.example/hatshelp/v80/topic/com.ibm.hats.doc/doc/gslicense.htm");
				Ras.logUnkeyedMessage(4L, CLASSNAME, method, errorMessage);
				throw new Error(errorMessage);
			}

			Pool.poolMgr.incrementLicenseCounter();
		}
		
		Conn conn = Conn.createConnection(poolSpec.getConnSpec());
		conn.setUserPool(poolSpec.getUserPool());
		conn.setLogonSpec(poolSpec.getLogonSpec());
		// Every new connection starts as pooled; createNonPooledConnection turns this off after
		// priming.
		conn.setPoolingEnabled(true);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"createConnection",conn);
		}
		return conn;
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#primeNewConnection(com.ibm.hats.runtime.connmgr.Conn, com.ibm.hats.runtime.IRequest, java.lang.Object, int)
	 */
	public void primeNewConnection(Conn conn, IRequest req, Object beanRef, int debugLevel)
			throws ConnException{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"primeNewConnection",conn);			
		}					
		// This overload primes the connection straight into the in-use list.
		primeNewConnection (conn, req, beanRef, true, debugLevel);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"primeNewConnection");			
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#primeNewConnection(com.ibm.hats.runtime.connmgr.Conn, com.ibm.hats.runtime.IRequest, java.lang.Object, boolean, int)
	 */
	public void primeNewConnection(Conn conn, IRequest req, Object beanRef, boolean connectionInUse, int debugLevel)
			throws ConnException{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"primeNewConnection",conn,new Boolean(connectionInUse));			
		}					
		try {
			// The pool has to be set before the data source connection is made, so that the
			// connection can report back to this pool.
			conn.setPool(this);
			conn.createDataSourceConnection(req, beanRef, debugLevel);
			addActiveConnection(conn);		
			if (!connectionInUse){
				addIdleConnection(conn);	
			}
			else{
				addInUseConnection(conn);	
			}	
		} catch (ConnRecoveryReqd e) {	// try to recover the data source connection once
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,"primeNewConnection","Failure priming conn:"+conn);
			}
			try {
				conn.recoverDataSourceConnection();			
				addActiveConnection(conn);		
				if (!connectionInUse){
					addIdleConnection(conn);	
				}
				else{
					addInUseConnection(conn);	
				}	
			} catch (ConnRecoveryReqd ex) { // add back to active and put this in the unusable queue
				// The connection stays active so the unusable queue can try again later; its
				// license is still held.
				addActiveConnection(conn);
				addUnusableConnection(conn);
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"primeNewConnection","Failure recovering conn:"+conn);
				}
				throw ex;
			} catch (ConnException ex) { // connection is no longer needed
				// undo the pooled connection count and the license count
				if(conn.isPoolingEnabled()){				
					pooledConnsCounter--;				
				}
				synchronized(licenseLock) {
					poolMgr.decrementLicenseCounter();	
				}
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"primeNewConnection","Failure recovering conn:"+conn);
				}
				throw ex;
			}
		} catch (ConnException e) {
			// undo the pooled connection count and the license count
			if(conn.isPoolingEnabled()){				
				pooledConnsCounter--;				
			}
			synchronized(licenseLock) {
			poolMgr.decrementLicenseCounter();	
			}
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,"primeNewConnection","Failure priming conn:"+conn);
			}
			throw e;
		}	
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"primeNewConnection");			
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#releaseConn(com.ibm.hats.runtime.connmgr.Conn, com.ibm.hats.runtime.IRequest, java.lang.Object)
	 */
	public void releaseConn(Conn conn, IRequest req, Object beanRef) throws ConnException{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"releaseConn",conn,poolName);			
		}	
		// only release a connection that is still active and in use; it may already have been
		// removed by the timer thread (idle or busy timeout)
		if (conns.contains(conn) && inUseConns.contains(conn)){
			if (RuntimeUtil.RteIsRunning()){
				try {
					if(conn.isPoolingEnabled()){
						// A connection that is ready goes back to idle and wakes a waiter; one
						// that fails verification is moved by prepareConn to unusable or out of
						// the pool.
						removeInUseConnection(conn);
						prepareConn (conn, req, beanRef);
						addIdleConnection(conn);
					}
					else { // this is a non-pooled connection and is being asked to be closed
						removeInUseConnection(conn);
						destroyConn (conn, req, beanRef, 3);
					}
				} catch (ConnException e) {}
			}
		}
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"releaseConn");
		}	
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#deleteConn(com.ibm.hats.runtime.connmgr.Conn, com.ibm.hats.runtime.IRequest, java.lang.Object)
	 */
	public void deleteConn(Conn conn, IRequest req, Object beanRef)	{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"deleteConn",conn,poolName);			
		}			
		// need to account for this connection that is no longer being used
		if (conns.contains(conn) && RuntimeUtil.RteIsRunning() && conn.getState()!=4){
			try {
			 // Locking the connection keeps the state read and the state change together, so the
			 // connection is removed from only the list its current state names.
			 synchronized (conn) {
			 	switch (conn.getState()){
				 	// State 1 is what addIdleConnection sets, 2 what addInUseConnection sets and 3
				 	// what addUnusableConnection sets.
				 	case 1:
						conn.setState(4);
						removeIdleConnection(conn);
						removeActiveConnection(conn);	
			 		break;
			 		case 2:
		 			conn.setState(4);
					removeInUseConnection(conn);
					removeActiveConnection(conn);
			 		break;
			 		case 3:
			 		conn.setState(4);
					removeUnusableConnection(conn);
					// An unusable connection is also held by the shared manager's recovery queue,
					// so it has to be removed from there too.
					poolMgr.removeUnusableConnection(conn);
					removeActiveConnection(conn);
			 		break;
			 		default:
			 		break;
			 	}
			 }
			 conn.prepareForDestruction (null, null, 0);
			} catch (ConnException ce) { // exception thrown due to release or destroy. 
			}
		}
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"deleteConn");
		}	
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#discardConn(com.ibm.hats.runtime.connmgr.Conn, com.ibm.hats.runtime.IRequest, java.lang.Object)
	 */
	public void discardConn(Conn conn, IRequest req, Object beanRef){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"discardConn",conn,poolName);
		}	
	
		// need to account for this connection that is being returned
		if (conns.contains(conn)){
			if (RuntimeUtil.RteIsRunning()){
				removeInUseConnection(conn);
				destroyConn (conn, req, beanRef, 3);
			}
		}
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"discardConn");
		}	
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#recoverConn(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void recoverConn(Conn conn){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"recoverConn",conn,poolName);
		}	
	
		removeInUseConnection(conn);
		addUnusableConnection(conn); 
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"recoverConn");
		}	
	}
		
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#destroyConn(com.ibm.hats.runtime.connmgr.Conn, com.ibm.hats.runtime.IRequest, java.lang.Object, int)
	 */
	public void destroyConn(Conn conn, IRequest req, Object beanRef, int type){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"destroyConn",conn,poolName,new Integer(type));
		}	
		
		if ((conn != null) && conns.contains(conn)){
			try {
			conn.prepareForDestruction (req, beanRef, type);
			removeActiveConnection(conn);	
			} catch (ConnRecoveryReqd e) {
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"destroyConn","Failure destroying conn:"+conn);
				}
				
				if(type == 2){
					// recover the connection, then either make it available again (pooled)
					// or destroy it (non-pooled)
					try {
						recoverUnusableConn(conn);
						if(conn.isPoolingEnabled()){
							addIdleConnection(conn);
						}
						else {
							conn.prepareForDestruction (req, beanRef, type);
							removeActiveConnection(conn);	
						}
					} catch (ConnRecoveryReqd ex) {
						addUnusableConnection(conn);					
					} catch (ConnException ex) {
						removeActiveConnection(conn);
					}						
				}				
				else addUnusableConnection(conn);
			} catch (ConnException e) { // exception thrown due to release or destroy
				// The connection is still deleted					
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"destroyConn","Failure destroying conn:"+conn);
				}
				removeActiveConnection(conn);	
			}
		}
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"destroyConn");
		}	
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#prepareConn(com.ibm.hats.runtime.connmgr.Conn, com.ibm.hats.runtime.IRequest, java.lang.Object)
	 */
	public void prepareConn(Conn conn, IRequest req, Object beanRef) throws ConnException{
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"prepareConn",conn,poolName);
		}

		try {
			 // A ConnRecoveryReqd failure puts the connection on the unusable list; any other
			 // failure takes it out of the pool altogether. Both are rethrown so the caller does
			 // not hand out or idle the connection.
			 conn.isReadyForUse(req, beanRef);
		} catch (ConnRecoveryReqd e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,"prepareConn","Failure verifying conn:"+conn);
			}
			addUnusableConnection(conn);
			throw e; 
		} catch (ConnException e) {
			removeActiveConnection(conn);	
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,"prepareConn","Failure verifying conn:"+conn);
			}
			throw e;
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"prepareConn");
		}
	}

	/**
	 * Timing has elapsed on timer thread
	 * 
	 * @return void
	 */
	public synchronized void timeElapsed(){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"timeElapsed",poolName);
		}
		if (RuntimeUtil.RteIsRunning()){//Only complete actions required if RTE is running.
			// check if it's time to release idle connections
			if (poolSpec.isPoolingEnabled() && (poolSpec.getMaxIdleTime() > 0) && 
					(poolSpec.getMaxConnections()!= poolSpec.getMinConnections())){
				releaseIdleConnections();
			}
			// check if it's time to reap in-use connections
			if (poolSpec.getMaxBusyTime() > 0){
				reapInUseConnections();
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"timeElapsed");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#releaseIdleConnections()
	 */
	public void releaseIdleConnections(){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"releaseIdleConnections",poolName);
		}	

		Conn conn = null;
		long currentTime = System.currentTimeMillis();
		long poolMaxIdleTime = poolSpec.getMaxIdleTime();
		if (poolMaxIdleTime > 0){
			poolMaxIdleTime = poolMaxIdleTime * 1000L;   //  converting seconds to milliseconds
		}
		// collect all eligible connections to release and then destroy outside synchronized block
		Vector connsToRelease = new Vector(idleConns.size());  
		
		synchronized (idleConns) {	
			// Sweep only if there are more idle connections than min required
			int surplus;
			// Only the surplus above the minimum is looked at, counting back from the newest; for
			// example 8 idle with a minimum of 5 checks at most the 3 most recently added.
			if ((surplus = idleConns.size() - poolSpec.getMinConnections()) > 0){
				// loop through idle connection to see if any are stale
				int i = idleConns.size() - 1;
				while (surplus > 0 && i >= 0) {
					conn = (Conn) idleConns.elementAt(i);
					// This is more for unexpected synchronization issues
					if(conn == null){ 
						if (Ras.anyTracing) {
							   Ras.trace (CLASSNAME,"releaseIdleConnections",
									   "Ignoring unexpected error: Null conn object. ");
						}
						idleConns.removeElementAt(i);
					}
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME,"releaseIdleConnections","conn "+conn+" idleTime = "+(currentTime - conn.getLastUsedTimestamp()));
					}
					// A connection is released once its idle time is greater than the limit; for
					// example 600000 ms idle against a 300 second limit qualifies.
					if ((currentTime - conn.getLastUsedTimestamp()) > poolMaxIdleTime) {
						idleConns.removeElementAt(i);
						connsToRelease.addElement(conn);
					}	
					surplus--;
					i--;
				}
			}
		}
		// Destroy all connections that are to be released
		// once out of synchronized block
		int i = connsToRelease.size() - 1;
		while (i >= 0) {
			conn = (Conn)connsToRelease.elementAt(i);
			connsToRelease.removeElementAt(i);
			destroyConn(conn, null, null, 3);
			i--;
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"releaseIdleConnections",new Integer(idleConns.size()));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#reapInUseConnections()
	 */
	public void reapInUseConnections(){
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"reapInUseConnections",new Integer(inUseConns.size()));
		}	
		Conn conn = null;
		long currentTime = System.currentTimeMillis();
		long poolMaxBusyTime = poolSpec.getMaxBusyTime();
		if (poolMaxBusyTime > 0){
			poolMaxBusyTime = poolMaxBusyTime * 1000L;   //  converting seconds to milliseconds
		}
		// collect all eligible connections to release and then destroy outside synchronized block
		Vector connsToDestroy = new Vector(inUseConns.size());  
		// loop through in-use connection to see if any are stale
		synchronized (inUseConns) {
			for (int i = inUseConns.size() - 1; -1 < i; i--) {				
				conn = (Conn) inUseConns.elementAt(i);
				if(conn == null){ 
					if (Ras.anyTracing) {
						   Ras.trace (CLASSNAME,"reapInUseConnections",
								   "Ignoring unexpected error: Null conn object. ");
					}
					inUseConns.removeElementAt(i);
				}
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"reapInUseConnections","conn "+conn+" busyTime = "+(currentTime - conn.getLastUsedTimestamp()));
				}
				// Busy time is counted from the last in-use or idle timestamp, so a session that
				// holds a connection longer than the limit loses it.
				if ((currentTime - conn.getLastUsedTimestamp()) > poolMaxBusyTime) {
			 		conn.setClosed(true); // indicate a reaper thread is destroying this connection
					inUseConns.removeElementAt(i);
					connsToDestroy.addElement(conn); 
				}
			 } 	
		}

		// Destroy all connections that are to be reaped once out of synchronized block
		for (int i = connsToDestroy.size() - 1; -1 < i; i--) {
			conn = (Conn)connsToDestroy.elementAt(i);
			connsToDestroy.removeElementAt(i);
			destroyConn(conn, null, null, 2);
			Ras.logMessage(4L,
						   CLASSNAME,
						   "reapInUseConnections",
						   5,
						   RuntimeUtil.getMsgs(),
						   "CONNECTION_REMOVED");
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"reapInUseConnections",new Integer(inUseConns.size()));
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#shutdown()
	 */
	public synchronized void shutdown() {  
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"shutdown",poolName);
		}
		if (RuntimeUtil.RteIsRunning()) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "shutdown", "Runtime Environment not shutting down");
			}			
		}
		else {
			if( timerThread != null ){
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"shutdown","Stopping the timerThread.");
				}
				timerThread.interrupt();		
			}
			
			if( minConnThread != null ){
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"shutdown","Stopping the minimum connections Thread.");
				}
				minConnThread.interrupt();
				// Dropping the reference lets the worker's wait end by interrupt and leave its
				// loop.
				minConnThread = null; // worker will stop
			}
			synchronized (idleConns) {	
				// notifyAll wakes every thread in waitForConnection; with the list cleared they
				// find it empty and fail instead of waiting on.
				idleConns.notifyAll();// wake up all threads waiting for release
			}	
			// poolMgr is static, so clearing it affects every pool, and later uses of it in any
			// pool fail until it is set again.
			poolMgr = null;
			conns.removeAllElements();	
			inUseConns.removeAllElements();	
			idleConns.removeAllElements();	
			unusableConns.removeAllElements();	
			timerThread = null;
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"shutdown");
		}
	}
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#shutdownImplicitPool()
	 */
	public synchronized void shutdownImplicitPool() {  
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"shutdownImplicitPool",poolName);
		}
		boolean implicitPoolShuttingDown = false;
		// The locks are taken in this order, registry then conns, and emptiness is checked again
		// because a connection may have been added since the caller's check.
		synchronized (activePools) {
			synchronized (conns) {
				if (conns.isEmpty()) {
					implicitPoolShuttingDown = true;
					// The pool leaves the registry only when its spec was deregistered; the timer
					// is stopped either way once the pool is found empty.
					if(ConnMgr.deregisterImplicitPoolSpec(poolSpec)){
						activePools.remove(poolSpec.getQualifiedPoolName());
					}
				}
			}
		}
		if (implicitPoolShuttingDown) {
			if( timerThread != null ){
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME,"shutdownImplicitPool","Stopping the timerThread.");
				}
				timerThread.interrupt();		
			}		
			timerThread = null;
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"shutdownImplicitPool");
		}
	}
	
	/**
	 * Traces finalization of the pool.
	 * @throws Throwable
	 */
	protected void finalize() throws Throwable {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"finalize",poolName);
		}
		
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"finalize");
		}
	}

	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#recoverUnusableConn(com.ibm.hats.runtime.connmgr.Conn)
	 */
	public void recoverUnusableConn(Conn conn) throws ConnException {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"recoverUnusableConn",conn,poolName);
		}		
		try {
			// On success the connection is taken off both unusable queues, but it is not put back
			// on any list; the caller decides whether it goes idle or in use.
			conn.recoverDataSourceConnection();								
			unusableConns.removeElement(conn);	
			poolMgr.removeUnusableConnection(conn);
		} catch (ConnDiscarded e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,"recoverUnusableConn","Failure recovering conn:"+conn);
			}
			unusableConns.removeElement(conn);
			removeActiveConnection(conn);	
			poolMgr.removeUnusableConnection(conn);
			// Pass exception on to the caller
			throw e;
		} catch (ConnException e) {
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME,"recoverUnusableConn","Failure recovering conn:"+conn);
			}
			// Pass exception on to the caller
			throw e;
		}
			
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"recoverUnusableConn");
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ibm.hats.runtime.connmgr.Pool#maintainMinConnections()
	 */
	public void maintainMinConnections(){
		Conn conn = null;
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME,"maintainMinConnections");
		}		
		while (true) { 
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "maintainMinConnections",
						"current state", new Integer(
								poolSpec.getMinConnections()), new Integer(
								pooledConnsCounter));
			}			
			try {
				conn = createMinConnection(poolSpec);
				
				if (conn!= null) {	
					primeNewConnection(conn, null, null, false,0);
				}
			} catch (Throwable e) {
				// No context exists to try and determine what caused exception.
				// Therefore, we will just log this and continue.
				Ras.logMessage(4L, CLASSNAME,
						"maintainMinConnections", 6,
						RuntimeUtil.getMsgs(), "UNEXPECTED_EXCEPTION",
						Util.getStackTrace(e));
				conn = null;
			}
			if (conn == null) {
				// all minimum connections were established, or a connection
				// could not be established: wait until a pooled connection is removed
				// or the thread is interrupted
				try {
					synchronized (checkMinConns) {
						checkMinConns.wait();
					}
				} catch (InterruptedException e) {
					// worker thread interrupted on shutdown
					break;
				}
			}
			// nullify connection in preparation to continue
			conn = null;
		}
			
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME,"maintainMinConnections");
		}		
	}
	
}
