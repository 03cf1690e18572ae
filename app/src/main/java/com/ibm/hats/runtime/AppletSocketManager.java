/*
 * Runs one TCP listener per application for browser applets, so the server can push refresh
 * signals and learn when a page goes away. setupServerSockets decides from the application's
 * applet settings and an optional request parameter whether to open a listener; initSocket binds a
 * port and starts a daemon accept loop. Each connection first sends a fixed-length session id and
 * gets a ClientThread stored in clientThreads under the id plus the application name, replacing
 * any earlier thread under that key. When a connection ends without a prevent request, a timer
 * task in disconnectTasks disconnects the session later, and a reconnection under the same key
 * cancels it.
 */
package com.ibm.hats.runtime;

import com.ibm.hats.common.Application;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.BindException;
import java.net.ServerSocket;
import java.net.Socket;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Timer;
import java.util.TimerTask;

import javax.servlet.http.HttpServletRequest;

public class AppletSocketManager implements HatsConstants, RuntimeConstants {

	private static final String Copyright = "(C) Copyright Example Corp. 2003.";
	public static final String CLASSNAME= AppletSocketManager.class.getName();

	/**
	 * Number of bytes the applet must send first as its session id; a first read returning any
	 * other count closes the connection.
	 */
	private static final int SESSION_ID_LENGTH = 23;
    /**
     * Application name to its bound ServerSocket; isAppletEnabled and destroyServerSockets read
     * it.
     */
    public static Hashtable serverSockets = new Hashtable();
	/**
	 * Application names for which setup was tried, so initSocket runs once per name and a failed
	 * bind is not retried until init clears this table.
	 */
	private static Hashtable serverSocketRecords = new Hashtable();
	/**
	 * Current ClientThread, keyed by session id concatenated with the application name.
	 */
	public static Hashtable clientThreads = new Hashtable();
	/**
	 * Pending delayed-disconnect tasks under the same concatenated key, so a reconnect can cancel
	 * them.
	 */
	static Hashtable disconnectTasks = new Hashtable();
	/**
	 * Daemon timer, so it does not keep the JVM alive; destroyServerSockets cancels and nulls it
	 * and init recreates it.
	 */
	public static Timer timer = new Timer(true);
	
	/**
	 * Empties the shared tables and recreates the timer that a previous shutdown cancelled.
	 */
	public void init() {
		if (timer==null)
			timer = new Timer(true);
		if (serverSockets!=null)
			serverSockets.clear();
		else
			serverSockets = new Hashtable();
		
		if (serverSocketRecords!=null)
			serverSocketRecords.clear();
		else
			serverSockets = new Hashtable();

		if (clientThreads!=null)
			clientThreads.clear();
		else
			clientThreads = new Hashtable();

		if (disconnectTasks!=null)
			disconnectTasks.clear();
		else
			disconnectTasks = new Hashtable();
		
	}

	/**
	 * After this the timer is null until init runs again.
	 */
	public void shutdown() {
		destroyServerSockets();
	}

	private static AppletSocketManager myInstance = new AppletSocketManager();
	
	public static AppletSocketManager getInstance() { return myInstance;  }

	/**
	 * Adds the listener only when a client thread is registered under the client id plus app name,
	 * and reports whether it did.
	 */
	public boolean addECLPSListener(ApplicationSpecificInfo asi) {
		String ident = asi.getClientID() + asi.getAppName();
		if (clientThreads.containsKey(ident)) {
			if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "refreshHostScreenFromPS", "Adding Listener to {0}", ident);
			asi.addECLPSListener();
			return true;
		}

		return false;

	}
	

	/**
	 * Check if applet is required for the given application. If so, set up
	 * global sockets, threads, and data for the services required.
	 *  
	 */
	public void setupServerSockets(Application app, String appName, HttpServletRequest request) {
		Properties settings = app.getDefaultSettings("com.ibm.hats.common.AppletSettings");
		String temp = null;
		// Enabled only when the property is "true" ignoring case; a missing property means
		// disabled.
		boolean enable = ((temp = settings.getProperty("enable")) != null
				&& temp.equalsIgnoreCase("true"));
		String override = app.getDefaultSettings(
				"com.ibm.hats.common.AppletSettings").getProperty(
				"allowOverride");
		String useApplet = null;
		// With allowOverride true, any useApplet query value replaces the setting, e.g.
		// useApplet=no disables; an absent parameter keeps the setting.
		if (override != null && override.equalsIgnoreCase("true")) {
			// get querystring parameter
			useApplet = request.getParameter("useApplet");
			if (useApplet != null) {
				enable = useApplet.equalsIgnoreCase("true");
			}
		}
		if (enable) {
			// The listener is keyed by the application's own name, while appName is passed on as
			// the web name used in disconnect keys.
			String adjustedAppName = app.getName();
			if (serverSocketRecords.get(adjustedAppName) == null) {
				serverSocketRecords.put(adjustedAppName, new Boolean(true));
				initSocket(adjustedAppName, appName, settings);
			}
		}
	}

	private void destroyServerSockets() {
		// Clearing running ends the accept loops; closing each socket unblocks accept, whose
		// exception is then not printed.
		EntryServlet.running = false;
		Enumeration list = serverSockets.keys();
		while (list.hasMoreElements()) {
			String key = (String) list.nextElement();
			serverSocketRecords.remove(key);
			ServerSocket next = (ServerSocket) serverSockets.remove(key);
			try {
				next.close();
				next = null;
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (timer != null)
			timer.cancel();
		timer = null;
	}

    /**
     * The port setting is a comma-separated list of ports or ranges tried in order until one
     * binds; e.g. "8000-8002,9000" with 8000 busy binds 8001. A missing setting uses 0, letting
     * the system pick a free port. Returns false when nothing binds.
     */
    private boolean initSocket(final String appName, final String appWebName, Properties settings) {
		if (Ras.anyTracing) Ras.traceEntry(CLASSNAME, "initSocket");
		String temp = settings.getProperty("port");
		int port = 0;
		ServerSocket serverSocket = null;
		if (temp == null) {
			// Dynamic port
			temp = "0";
		}
		try {
			StringTokenizer tokens = new StringTokenizer(temp, ",");
			while (tokens.hasMoreTokens()) {
				String next = tokens.nextToken();
				int separator;
				if ((separator = next.indexOf('-')) != -1) {
					// This is a range of ports
					int begin = Integer.parseInt(next.substring(0, separator));
					int end = Integer
							.parseInt(next.substring(separator + 1));
					for (int i = begin; i <= end; i++) {
						try {
							serverSocket = new ServerSocket(i);
						} catch (BindException e) {
							System.err
									.println("Server socket could not be created on port: "
											+ i);
							continue;
						}
						break;
					}
					// After a range, stop if a port bound, otherwise move on to the next token.
					if (serverSocket != null)
						break;
					continue;
				}
				port = Integer.parseInt(next);
				try {
					serverSocket = new ServerSocket(port);
				} catch (BindException e) {
					System.err
							.println("Server socket could not be created on port: "
									+ port);
					continue;
				}
				break;
			}

			if (serverSocket != null) {
				// Reads the real port, which differs from the request when 0 was given.
				port = serverSocket.getLocalPort();
				if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "initSocket",
						"Server socket created for {0}", String.valueOf(port));
			}
		} catch (Exception e) {
			// A non-numeric token throws here and abandons all remaining tokens.
			System.err.println("Invalid port specified: " + temp);
			e.printStackTrace();
		}
		if (serverSocket == null) {
			System.err.println("Not able to open server socket for app" + appName);
			return false;
		}
		temp = settings.getProperty("disconnectDelay");
		// Delay defaults to 10000 ms and an unparseable value keeps it; zero or less means
		// ClientThread never schedules a disconnect.
		long tempNum = 10000;
		if (temp != null) {
			try {
				tempNum = Long.parseLong(temp);
			} catch (Exception e) {
			}
			;
		}
		final long disconnectDelay = tempNum;
		final ServerSocket fServerSocket = serverSocket;
		try {
			Thread thread = new Thread(new Runnable() {
				public void run() {
					String app = appName;
					while (EntryServlet.running) {
						try {
							Socket clientSocket = fServerSocket.accept();
							// Small buffers and no Nagle delay send single-byte commands at once;
							// linger 0 makes close drop the connection immediately.
							clientSocket.setReceiveBufferSize(100);
							clientSocket.setSendBufferSize(100);
							clientSocket.setTcpNoDelay(true);
							clientSocket.setSoLinger(true, 0);
							final byte[] idBuffer = new byte[SESSION_ID_LENGTH];
							InputStream in = clientSocket.getInputStream();
							// read 23 bytes for client id
							int length = in.read(idBuffer);
							if (length != SESSION_ID_LENGTH) {
								System.err
										.println("Session ID not transmitted properly");
								clientSocket.close();
								continue;
							}
							String id = new String(idBuffer, 0, length);
							
							if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "serverSocketThread", "Creating new thread for {0}", id);
							
							//if a disconnect is scheduled, cancel it
							TimerTask oldTask = (TimerTask) disconnectTasks
									.remove(id + appWebName);
							// A reconnect inside the delay cancels the pending disconnect, keeping
							// the session alive.
							if (oldTask != null) {
								if (Ras.anyTracing)Ras.trace(524288L,
										CLASSNAME, "initSocket",
										"Disconnect cancelled for {0}",
										id + appWebName);
								oldTask.cancel();
								oldTask = null;
							}
							// Create AppletSocket for id and app
							ClientThread clientThread = new AppletSocketManager.ClientThread(
									clientSocket, in, id, appWebName,
									disconnectDelay);
							// Copies the session's new-refresh flag into the thread so it sends a
							// refresh when it starts, then checks the app back in.
							ApplicationSpecificInfo asi = ClientContainer
									.getInstance().checkOutApp(id, appWebName);
							if (asi != null) {
								if (asi.hasNewRefresh())
									clientThread.pendingRefresh = true;
								ClientContainer.getInstance().checkInApp(id,
										asi);
							}
							// Swap existing one with this one
							ClientThread oldThread = (ClientThread) clientThreads
									.remove(id + app);
							if (oldThread != null) {
								// Cleared before closing the old streams so the old thread ends
								// without scheduling a disconnect.
								oldThread.disconnectOnClose = false;
								if (oldThread.in != null)
									oldThread.in.close();
								if (oldThread.out != null)
									oldThread.out.close();
								if (oldThread.socket != null)
									oldThread.socket.close();
							}
							// Registered before start so the new thread is findable under its key
							// as soon as it runs.
							clientThreads.put(id + app, clientThread);
							clientThread.start();
						} catch (Exception e) {
							if (EntryServlet.running)
								e.printStackTrace();
						}
					}
				}
			}, "ServerSocketFor" + appName);
			// Daemon so a blocked accept cannot keep the JVM alive.
			thread.setDaemon(true);
			thread.start();
			// Recorded only once the accept thread has started, so isAppletEnabled stays false on
			// failure.
			serverSockets.put(appName, serverSocket);
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Method name: sendRefresh Description: sends a refresh command to the
	 * applet Arguments: the id used by the smart refresh, and the name of the
	 * app.
	 */
	public static void sendRefresh(String id, String appName) {
		// Writes one 'r' byte to the applet; nothing is sent when no thread is registered or its
		// output was nulled after close.
		try {
			ClientThread thread = (ClientThread) clientThreads.get(id
					+ appName);
			if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "sendRefresh", "Sending refresh to {0}; thread available? {1}", id+appName, new Boolean(thread!=null));
			if (thread != null) {
				if (thread.out != null)
					thread.out.write((int) 'r');
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Prevents disconnection of the session when the client's connection
	 * closes.
	 */
	/** True when applet sockets were set up for the application. */
	public boolean isAppletEnabled(String appName) {
		// True only after initSocket bound a listener for this name.
		return appName != null && serverSockets.get(appName) != null;
	}

	/** Disconnects the client's session after the delay (milliseconds), as a closed socket does. */
	public static void disconnect(final String id, final String appName, long delay) {
		TimerTask task = new TimerTask() {
			public void run() {
				EntryServlet.disconnect(id, appName);
				disconnectTasks.remove(id + appName);
			}
		};
		timer.schedule(task, delay);
		disconnectTasks.put(id + appName, task);
	}

	/**
	 * Clearing the flag makes the thread skip scheduling a disconnect when its connection closes;
	 * the thread then resets it to true.
	 */
	public static void preventDisconnect(String id, String appName) {
		ClientThread thread = (ClientThread) clientThreads
				.get(id + appName);
		if (thread != null)
			thread.disconnectOnClose = false;
	}

	/**
	 * One thread per connected applet, reading command bytes until 'd', 'a' or end of stream.
	 */
	class ClientThread extends Thread {
		String id;
		String appName;
		InputStream in;
		OutputStream out;
		Socket socket;
		public boolean disconnectOnClose;
		public boolean pendingRefresh;
		long disconnectDelay;
		
		public ClientThread(Socket socket, InputStream in, String id,
				String appName, long disconnectDelay) {
			super("ClientThreadFor" + id + appName);
			disconnectOnClose = true;
			pendingRefresh = false;
			try {
				this.in = in;
				out = socket.getOutputStream();
				this.socket = socket;
				this.disconnectDelay = disconnectDelay;
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.id = id;
			this.appName = appName;
		}

		public void run() {
			try {
				int lastChar = 0;
				if (pendingRefresh) {
					// send pending refresh
					AppletSocketManager.sendRefresh(id, appName);
				}
				// Bytes other than 'd' and 'a' are ignored; 'd' leaves disconnectOnClose set, 'a'
				// clears it.
				while ((lastChar = in.read()) != -1) {
					if (lastChar == 'd') {
						// got disconnect request
						break;
					}
					else if (lastChar == 'a') {
						// got disconnect prevent request
						disconnectOnClose = false;
						break;
					}
				}
				socket.shutdownInput();
				socket.shutdownOutput();
				// Nulled so sendRefresh stops writing to a closed socket.
				out = null;
				socket.close();
			} catch (Exception e) {
			}
			
			// E.g. with the default delay, the session is disconnected 10000 ms after the browser
			// closes unless the applet reconnects first.
			if (disconnectOnClose && disconnectDelay>0) {
				TimerTask task = new TimerTask(){
					public void run() {
						EntryServlet.disconnect(id, appName);
						disconnectTasks.remove(id+appName);
					}
				};
				if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "browserClose",
						"Scheduling disconnect in {0} for {1}",
						String.valueOf(disconnectDelay), id+appName);
				timer.schedule(task, disconnectDelay);
				disconnectTasks.put(id+appName, task);
			}
			else {
				if (Ras.anyTracing) Ras.trace(524288L, CLASSNAME, "browserRefreshed", "{0} browser refreshed, no disconnect scheduled", id
						+ appName);
				// Restores the default so a later close of this thread disconnects again.
				disconnectOnClose = true;
			}
		}

	}
}
