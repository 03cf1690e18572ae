/*
 * Wraps a remote object so its connection closes itself after a spell without calls and reopens on
 * the next call. Each invokeMethod first calls open: if the connection is still open it resets the
 * idle timer, otherwise it reconnects, replays any remembered login and starts a new timer thread.
 * A daemon thread running run() waits on this object's monitor and closes the connection once a
 * full interval passes with no restart signal. Successful authentication calls are recorded so a
 * reconnect can authenticate again.
 */
package com.ibm.eNetwork.HODUtil.services.remote;

import com.ibm.eNetwork.HOD.common.BaseEnvironment;
import com.ibm.eNetwork.HODUtil.services.config.client.DirectoryException;
import com.ibm.eNetwork.HODUtil.services.config.client.User;

import java.io.IOException;
import java.lang.reflect.Method;
import java.net.URL;

/**  RObject which has some allowances for working with the Directory. */
public class DirRObject extends RObject implements Runnable {
	private boolean authRemembered = false;
	private boolean isAdmin = false;
	private Object[] authParams = null;
	private Thread myThread = null;
	/**
	 * Idle limit in milliseconds that run() waits before closing the connection.
	 */
	private static final int timeInterval = 4000; // 4 seconds
	private boolean isOpen = true;
	/**
	 * Set by restartThread and cleared by run() before each wait; a true value after the wait
	 * means a call came in and the timer starts over.
	 */
	private boolean restart;

	/** Construct a DirRObject with the given class name. */
	public DirRObject(String className) throws IOException, DirectoryException {
		super(className);
		startThread();
	}

	/** Construct a DirRObject to connect to existing object in server. */
	public DirRObject(String className, int rid, String hostName) throws IOException, DirectoryException {
		super(className, rid, hostName);
		startThread();
	}

	/** Construct a DirRObject with the given class name, connecting via the given URL. */
	public DirRObject(URL relay, String className) throws IOException, DirectoryException {
		super(relay, className);
		startThread();
	}

	public Object invokeMethod(String methodName) throws DirectoryException {
		return invokeMethod(methodName, null);
	}

	public synchronized Object invokeMethod(String methodName, Object args[]) throws DirectoryException {
		try {
			open(methodName);
			Object object = super.invokeMethod(methodName, args);
			// Recorded only after the call succeeds, so a failed login is never replayed on
			// reconnect.
			rememberAuthentication(methodName, args, object);
			return object;

		} catch (IOException ex) {
			throw new DirectoryException("EX_NETWORK_FAILURE");
		}
	}

	public void open(String methodName) throws IOException, DirectoryException {
		// While open, the call only pushes back the idle close; for example, calls two seconds
		// apart keep the connection alive indefinitely.
		if (isOpen) {
			restartThread();
			return;
		}

		trace.logMessage(3, "DirRObject.open");
		super.open();
		// Login is replayed before the timer thread starts, because the previous thread exited
		// when it closed the connection.
		restoreAuthentication(methodName);
		startThread();
		isOpen = true;
	}

	/** Close the connection to the server.  **
	 ** Close and dispose of all resources connected to this object. **/
	public synchronized void close() {
		if (!isOpen)
			return;
		isOpen = false;
		super.close();
		restart = false;
		// Wakes a waiting timer thread with restart false, so it leaves its loop; its own call to
		// close then returns early because isOpen is already false.
		notify();
	}

	private void startThread() {
		try {
			if (BaseEnvironment.getUseSecurityManager().equals("NS")) {
				Class pm = Class.forName("netscape.security.PrivilegeManager");
				Class param1[] = { "".getClass()};
				Method m = pm.getMethod("enablePrivilege", param1);
				Object param2[] = { "UniversalThreadAccess" };
				m.invoke(pm, param2);
			}
		} catch (Exception ex) {
			// silently do-nothing. We'll hopefully start it in the normal manner.
		}
		myThread = new Thread(this);
		try {
			myThread.setName("DirRObject");
		} catch (Exception ex) {
		}
		// Daemon, so an idle timer never keeps the JVM running.
		myThread.setDaemon(true);
		myThread.start();
	}

	private void restartThread() {
		restart = true;
		// notify needs this object's monitor, which the synchronized invokeMethod holds when it
		// reaches here through open.
		notify();
	}

	private void rememberAuthentication(String methodName, Object args[], Object object) {
		if (methodName.equals("authenticateAdmin")) {
			if (object instanceof Boolean && ((Boolean) object).booleanValue() == true) {
				trace.logMessage(3, "remember admin: " + args[0]);
				isAdmin = true;
				authParams = args;
				authRemembered = true;
			}

		} else if (methodName.equals("authenticateUser")) {
			if (object instanceof Boolean && ((Boolean) object).booleanValue() == true) {
				trace.logMessage(3, "remember user: " + args[0]);
				isAdmin = false;
				authParams = args;
				authRemembered = true;
			}
		} else if (methodName.equals("logonEndUser")) {
			if (object != null && object instanceof User) {
				isAdmin = false;
				// The returned User stands in for the original first argument, so a later replay
				// can pass it to authenticateUser.
				Object args2[] = { object, args[1] };
				authParams = args2;
				authRemembered = true;
			}
		}
	}

	private void restoreAuthentication(String methodName) throws DirectoryException {
		if (authRemembered) {
			trace.logMessage(3, "restore auth.: " + authParams[0]);
			if (isAdmin) {
				// Skipped when the pending call is itself the login, so the server does not see
				// two logins in a row.
				if (!methodName.equals("authenticateAdmin"))
					super.invokeMethod("authenticateAdmin", authParams);
			} else {
				if (!methodName.equals("logonEndUser") && !methodName.equals("authenticateUser"))
					super.invokeMethod("authenticateUser", authParams);
			}
		}
	}

	public void run() {
		while (true) {
			synchronized (this) {
				restart = false;
				try {
					wait(timeInterval);
				} catch (InterruptedException e) {
					continue;
				}
				// Either a timeout or a notify from close leaves restart false and falls through
				// to close.
				if (restart == true)
					continue;
			}
			close();
			return;
		}
	}

}
