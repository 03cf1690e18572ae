package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.connmgr.ConnMgrConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.RuntimeConfig;
import com.ibm.hats.util.Util;

import java.util.Vector;

/**
 * RequestHandler for RTE Admin requests. Requests are placed on a queue via the addRequest() method, which also starts
 * AdminWorkerThreads when needed, and are taken off the queue via the getRequest() method.
 */
class AdminRequestHandler implements ConnMgrConstants {
	private static final String Copyright = "\u00A9 Copyright Sample Vendor Ltd. 2007, 2013."; //$NON-NLS-1$

	private static final String CLASSNAME = "com.ibm.hats.runtime.admin.AdminRequestHandler"; //$NON-NLS-1$

	// =============================================================================
	// FIELDS
	// =============================================================================

	/**
	 * AdminRequestHandler is a singleton meaning only one can be created.
	 */
	private static AdminRequestHandler singleton = null;

	/** Max idle time in milliseconds. This time is used as the polling interval to check queue for requests */
	public static final int MAX_IDLETIME = 3 * 60 * 1000; // 3 minutes

	/** Configuration property which specifies the max number of active AdminWorkerThreads */
	private static int numWorkerThreads = RuntimeConfig.getInt("num_worker_threads", 10); //$NON-NLS-1$


	// =============================================================================
	// ACCESSORS
	// =============================================================================

	/**
	 * Gets an instance of AdminRequestHandler. This instance must be gotten before the methods to add requests to RTE admin
	 * queue can be called.
	 */
	public static synchronized AdminRequestHandler getInstance() {
		// Synchronized, so concurrent first callers cannot create two handlers.
		if (singleton == null) {
			singleton = new AdminRequestHandler();
		}
		return singleton;
	}

	/** Queue to hold all RTE admin requests */
	public static Vector adminRequests = new Vector();

	/** Active threads that process requests from queue */
	private Vector adminWorkerThreads = new Vector();

	// =============================================================================
	// PRIVATE METHODS
	// =============================================================================

	/**
	 * Private constructor; use getInstance().
	 */
	private AdminRequestHandler() {
	}

	// =============================================================================
	// PUBLIC METHODS
	// =============================================================================


	/**
	 * Removes a thread from the worker threads vector
	 */
	public void removeThread(AdminWorkerThread thread) {
		// Workers call this when they end, so addRequest can start a replacement.
		adminWorkerThreads.removeElement(thread);
	}


	/**
	 * Creates a new thread if necessary and adds request to queue
	 */
	public void addRequest(AdminRequest request) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "addRequest", request.method + " " + request.serverRegion); //$NON-NLS-1$ //$NON-NLS-2$
		}
		// create a thread if necessary
		if ((adminWorkerThreads.size() < adminRequests.size() + 1)
				&& (adminWorkerThreads.size() < numWorkerThreads)
				&& Util.isMemoryAvailable(1024*1024)) {
			Thread aThread = new AdminWorkerThread();
			adminWorkerThreads.addElement(aThread);
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "addRequest", "Creating a new thread. # of active threads = " + adminWorkerThreads.size()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			aThread.start();
		}
		// add this request to the queue
		synchronized (adminRequests) {
			// The add and the notify share the lock that getRequest waits on, so a waiting worker
			// cannot miss the signal.
			adminRequests.addElement(request);
			adminRequests.notify();

			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "addRequest", "# of requests = " + adminRequests.size()); //$NON-NLS-1$ //$NON-NLS-2$
			}
			if (Ras.anyTracing) {
				Ras.trace(CLASSNAME, "addRequest", "notifying worker thread"); //$NON-NLS-1$ //$NON-NLS-2$
			}
		}
	}

	/**
	 * Gets the first request on the queue and then removes it from that queue
	 */
	public AdminRequest getRequest() {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "getRequest"); //$NON-NLS-1$
		}
		AdminRequest adminRequest = null;
		synchronized (adminRequests) {
			// if no requests, wait for notification or timeout
			if (adminRequests.isEmpty()) {
				try {
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME, "getRequest", "worker thread waiting "); //$NON-NLS-1$ //$NON-NLS-2$
					}
					// Releases the lock while waiting so addRequest can enqueue.
					adminRequests.wait(MAX_IDLETIME);
					if (Ras.anyTracing) {
						Ras.trace(CLASSNAME, "getRequest", "worker thread notified"); //$NON-NLS-1$ //$NON-NLS-2$
					}
				} catch (InterruptedException ie) {
				}
			}

			/* Attempt to pull off a pooledRequest */
			if (!adminRequests.isEmpty()) {
				// First in, first out: the oldest request is handed out first.
				adminRequest = (AdminRequest) adminRequests.firstElement();
				adminRequests.removeElementAt(0);
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "getRequest", "Got a request to process"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			} else {
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "getRequest", "No request to process"); //$NON-NLS-1$ //$NON-NLS-2$
				}
			}
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "getRequest"); //$NON-NLS-1$
		}
		return adminRequest;
	}

	/**
	 * Interrupts all threads in the worker threads vector
	 */
	protected void finalize() throws Throwable {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "finalize"); //$NON-NLS-1$
		}
		Thread aThread = null;
		synchronized (adminWorkerThreads) {
			// Counting down from the end keeps removal safe as the vector shrinks.
			for (int i = (adminWorkerThreads.size() - 1); -1 < i; i--) {
				aThread = (Thread) adminWorkerThreads.elementAt(i);
				aThread.interrupt();
			}
			adminWorkerThreads.removeAllElements();
			// Set to null after clearing, so any later addRequest or removeThread on this instance
			// throws NullPointerException.
			adminWorkerThreads = null;
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "finalize"); //$NON-NLS-1$
		}
	}

}
