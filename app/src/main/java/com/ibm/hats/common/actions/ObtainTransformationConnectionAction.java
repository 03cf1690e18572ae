package com.ibm.hats.common.actions;

import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.runtime.AppletSocketManager;
import com.ibm.hats.runtime.ApplicationSpecificInfo;
import com.ibm.hats.runtime.EventState;
import com.ibm.hats.runtime.HostConnection;
import com.ibm.hats.runtime.HostConnectionException;
import com.ibm.hats.runtime.IRequest;
import com.ibm.hats.runtime.NextScreenBean;
import com.ibm.hats.runtime.PrintResourceHandler;
import com.ibm.hats.runtime.SessionSpecificInfo;
import com.ibm.hats.runtime.connmgr.ConnDiscarded;
import com.ibm.hats.util.Ras;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Properties;

/**
 * Obtains the host connection for a transformation and builds the first host screen.
 */
public class ObtainTransformationConnectionAction extends HAction {
	/**
	 * Constants
	 */
	private static final String CLASSNAME = ObtainTransformationConnectionAction.class.getName();
	private final static String Copyright = "(C) Copyright IBM Corp. 2003."; //$NON-NLS-1$
	public final static String ACTION_TYPE = "obtain"; //$NON-NLS-1$

	/**
	 * Default constructor
	 */
	public ObtainTransformationConnectionAction() {
		super();
	}

	/**
	 * Constructs a new ObtainTransformationConnectionAction with the specified Properties.
	 * 
	 * @param properties Properties
	 */
	public ObtainTransformationConnectionAction(Properties properties) {
		super(properties);
	}

	/**
	 * Connects to the application's default host connection. If no connection is available, or
	 * the request carries an error event, the current event state is updated and the action
	 * reports the connection as unavailable.
	 * 
	 * @see com.ibm.hats.common.actions.Action#execute(Hashtable)
	 */
	public int execute(Hashtable runTimeObjects) {
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "execute", this); //$NON-NLS-1$

		ApplicationSpecificInfo client = (ApplicationSpecificInfo) runTimeObjects
				.get("ApplicationSpecificInfo"); //$NON-NLS-1$
		Application app = (Application) runTimeObjects.get("Application"); //$NON-NLS-1$
		IRequest request = (IRequest) runTimeObjects.get("HttpServletRequest"); //$NON-NLS-1$
		int rc = 1;

		// connect never throws, because it turns failures into client messages. Success is
		// therefore judged only by isCommReady afterwards.
		connect(client, app.getDefaultHostConnection(), request);

		// Both branches take the current event state off, set its event type (-8 when there is no
		// connection, -6 for an error event) and put it back. The replacement relies on
		// removeCurrentState returning a non-null state.
		if (!client.isCommReady()) {
			// no connection: mark the current state accordingly
			EventState es;
			es = client.removeCurrentState();
			es.setEventType(-8);
			client.setCurrentState(es);
			rc = 5;
		} else if (request.getAttribute("hats_event") == "error_event") { //$NON-NLS-1$ //$NON-NLS-2$
			// connection error reported on the request: mark the current state accordingly
			EventState es;
			es = client.removeCurrentState();
			es.setEventType(-6);
			client.setCurrentState(es);
			rc = 5;
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "execute", HAction.getStatusAsString(rc)); //$NON-NLS-1$
		return rc;
	}

	/**
	 * Connects the host session, stores the resulting host screen and, for 3270 sessions,
	 * connects the print session if needed.
	 * 
	 * @param client
	 * @param hostsession
	 * @param request
	 */
	private void connect(ApplicationSpecificInfo client, HodPoolSpec hostsession,
			IRequest request) {
		SessionSpecificInfo ssi = client.getSession();
		if (Ras.anyTracing)
			Ras.traceEntry(CLASSNAME, "connect", ssi, hostsession); //$NON-NLS-1$

		try {
			HostConnection hc = new HostConnection(client, hostsession);
			// The connection table is stored on the session before "Session" is read back from it.
			// The host screen and printing are set up only when that entry is present.
			Hashtable ht = hc.connect(ssi.getHostSessionOverrides(), request);
			ssi.setConnectionHashtable(ht);
			Session s = (Session) ssi.getConnectionHashtable().get("Session"); //$NON-NLS-1$
			if (s != null) {
				long delayTime = hostsession.getDelayStart();
				HostScreen hostscreen = getNewHostScreen(s, hc.getTimeCommStarted(), hc
						.getTimePSEvent(), hostsession, client);

				ssi.setHostScreen(hostscreen);

				if (client.getPrint() != null
						&& CommonFunctions.getSessionTypeCode("3270").equals( //$NON-NLS-1$
								s.getSessionType())) {
					// handle 3270 printing
					PrintResourceHandler handler = client.getPrint().getResourceHandler();
					if (!handler.isPrintSessionConnected()) {
						// get print connection info
						Properties prop = hostsession.getPrintProperties();

						// copy the host session overrides into the print properties
						Properties ssip = ssi.getHostSessionOverrides();
						// Every host session override is copied into the print properties except
						// sessionType, so the print session keeps its own session type. This
						// writes into the Properties object returned by getPrintProperties.
						for (Enumeration e = ssip.keys(); e.hasMoreElements();) {
							String name = (String) e.nextElement();
							if (!name.equals("sessionType")) { //$NON-NLS-1$
								// Don't override the sessionType because it is already set
								prop.put(name, ssip.getProperty(name));
							}
						}

						if (Ras.anyTracing)
							Ras.trace(524288L, CLASSNAME, "connect", //$NON-NLS-1$
									"**** print props is " + prop); //$NON-NLS-1$

						// Wait for the device name to be ready, for at most the start delay.
						long timeOut = System.currentTimeMillis() + delayTime;
						while (!s.isDeviceNameReady()) {
							if (System.currentTimeMillis() < timeOut) {
								try {
									Thread.sleep(100);
								} catch (InterruptedException ie) {
								}
							} else {
								break;
							}
						}

						//connect to host
						handler.connect(prop, s, 30000l); // try for up to 30 seconds

						if (Ras.anyTracing)
							Ras.trace(524288L, CLASSNAME, "connect", //$NON-NLS-1$
									"HOST_PRINT: 3270 Print Session connected"); //$NON-NLS-1$
					}

				} // if print available and 3270 session
			} // if Session != null

		} catch (ConnDiscarded t) {
			client.addMessage(t.getMessage());
		} catch (HostConnectionException hce) {
			Ras.logExceptionMessage(CLASSNAME, "connect", 23, hce); //$NON-NLS-1$
			client.addMessage(hce.getMessage());
		} catch (Exception e) {
			Ras.logExceptionMessage(CLASSNAME, "connect", 24, e); //$NON-NLS-1$
			client.addMessage(e.getMessage());
		}

		if (Ras.anyTracing)
			Ras.traceExit(CLASSNAME, "connect"); //$NON-NLS-1$
	}

	/**
	 * Waits for the first screen of the session and builds a HostScreen from its presentation
	 * space.
	 * 
	 * @param s
	 * @param startConnectTime
	 * @param lastPSEventTime
	 * @param hostSession
	 * @param client
	 * @return the new HostScreen
	 */
	private HostScreen getNewHostScreen(Session s, long startConnectTime, long lastPSEventTime,
			HodPoolSpec hostSession, ApplicationSpecificInfo client) {
		if (Ras.perfOrAnyTracing)
			Ras.traceEntryPerf(CLASSNAME, "getNewHostScreen/1"); //$NON-NLS-1$

		// An applet server socket registered under this application's name decides whether an
		// ECLPS listener is added once the first screen has arrived.
		boolean useApplet = null != (AppletSocketManager.serverSockets.get(client.getAppName()));

		if (Ras.anyTracing)
			Ras.trace(1048576L, CLASSNAME, "applet server socket exists ?", //$NON-NLS-1$
					useApplet + " for app " + client.getAppName()); //$NON-NLS-1$

		// The wait is measured from when the connection started and from its last PS event, not
		// from now, so time already spent connecting counts toward the wait.
		NextScreenBean nsb = NextScreenBean.getInstance(true, s, null, hostSession);
		nsb.setTimeStartedWaiting(startConnectTime);
		nsb.setTimeLastPSEvent(lastPSEventTime);
		nsb.doWait();

		if (useApplet) {
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME,
						"Adding ECLPS Listener - OTCA", " - getNewHostScreen 1 " //$NON-NLS-1$ //$NON-NLS-2$
								+ client.getClientID() + client.getAppName());
			}
			client.addECLPSListener();
		}

		if (Ras.anyTracing)
			Ras.trace(1048576L, CLASSNAME, "getNewHostScreen/1", //$NON-NLS-1$
					"hostinteract complete"); //$NON-NLS-1$

		if (Ras.perfTracing)
			Ras.tracePerf(CLASSNAME, "getNewHostScreen/1", "create/build HostScreen:Entry"); //$NON-NLS-1$ //$NON-NLS-2$

		// The screen is built from the presentation space only after doWait returns.
		HostScreen hs = new HostScreen(s.getECLSession().GetPS());

		if (Ras.perfTracing)
			Ras.tracePerf(CLASSNAME, "getNewHostScreen/1", "create/build HostScreen:Exit"); //$NON-NLS-1$ //$NON-NLS-2$

		if (Ras.perfOrAnyTracing)
			Ras.traceExitPerf(CLASSNAME, "getNewHostScreen/1"); //$NON-NLS-1$
		return hs;
	}

	/**
	 * Returns the Action element type.
	 * 
	 * @return ObtainTransformationConnectionAction.ACTION_TYPE ( = 'obtain' )
	 */
	public String getType() {
		return ACTION_TYPE;
	}

	/**
	 * @see com.ibm.hats.common.actions.HAction#isScreenRequired()
	 */
	public boolean isScreenRequired() {
		// No host screen is needed before this action runs, because the action itself creates the
		// first one.
		return false;
	}
}
