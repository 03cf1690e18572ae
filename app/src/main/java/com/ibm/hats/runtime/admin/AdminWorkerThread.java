/*
 * Runs as a daemon that repeatedly takes AdminRequests from the shared AdminRequestHandler and
 * hands each to the request's own adminMgr. lastProcessed is reset after every request, and once
 * three minutes pass with no request the thread removes itself from the handler and exits.
 */
package com.ibm.hats.runtime.admin;

import com.ibm.hats.common.connmgr.ConnMgrConstants;
import com.ibm.hats.util.Ras;

class AdminWorkerThread extends Thread implements ConnMgrConstants {

	private static final String CLASSNAME = AdminWorkerThread.class.getName();

	AdminRequestHandler adminRequestHandler;
	long lastProcessed;
	
	public AdminWorkerThread() {
		super();
		adminRequestHandler = AdminRequestHandler.getInstance();
		// Starting the idle clock at construction gives a new thread the full three minutes before
		// it can end itself.
		lastProcessed = System.currentTimeMillis();
		setDaemon(true);
	}
	
	public void run() {
		
		
		if (Ras.anyTracing) {
			Ras.trace(CLASSNAME, "run", "worker thread: "+this+" starting");
		}
		while (true) {
			AdminRequest adminRequest = adminRequestHandler.getRequest();
			if (adminRequest != null) {
				adminRequest.adminMgr.processRequest(adminRequest, true);
				lastProcessed = System.currentTimeMillis();
			}
			// end the thread after three minutes without work
			else if (adminRequest == null
					&& (System.currentTimeMillis() - lastProcessed) >= 180000L) {
				if (Ras.anyTracing) {
					Ras.trace(CLASSNAME, "run", "killing worker thread: " + this);
				}
				// Deregisters from the handler before exiting.
				adminRequestHandler.removeThread(this);
				break;
			}
		}
    }
}
