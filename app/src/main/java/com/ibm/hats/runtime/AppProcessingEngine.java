package com.ibm.hats.runtime;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.ECLScreenDesc;
import com.ibm.eNetwork.ECL.ECLScreenReco;
import com.ibm.eNetwork.ECL.bidi.HODbidiAttribute;
import com.ibm.eNetwork.ECL.bidi.HODbidiShape;
import com.ibm.eNetwork.ECL.screenreco.ECLSDBlock;
import com.ibm.eNetwork.ECL.screenreco.ECLSDCustom;
import com.ibm.eNetwork.ECL.screenreco.ECLSDString;
import com.ibm.eNetwork.ECL.screenreco.ECLScreenDescriptor;
import com.ibm.eNetwork.ECL.wf5250.WF5250;
import com.ibm.eNetwork.beans.HOD.HostPrintSession;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.etools.iseries.webfacing.runtime.host.core.WFHatsXmlParser;
import com.ibm.hats.common.Application;
import com.ibm.hats.common.CommonFunctions;
import com.ibm.hats.common.HostScreen;
import com.ibm.hats.common.RequestScreen;
import com.ibm.hats.common.ResourceLoader;
import com.ibm.hats.common.RuntimeSettings;
import com.ibm.hats.common.TextReplacementList;
import com.ibm.hats.common.TransformInfo;
import com.ibm.hats.common.actions.ApplyAction;
import com.ibm.hats.common.actions.HAction;
import com.ibm.hats.common.actions.HActionList;
import com.ibm.hats.common.actions.MultiScreenUpdateAction;
import com.ibm.hats.common.actions.PlayAction;
import com.ibm.hats.common.actions.ReleaseTransformationConnectionAction;
import com.ibm.hats.common.actions.WebPlayAction;
import com.ibm.hats.common.connmgr.HodConnSpec;
import com.ibm.hats.common.connmgr.HodPoolSpec;
import com.ibm.hats.common.customlogic.BlankScreenScreenReco;
import com.ibm.hats.common.customlogic.HatsCustomListener;
import com.ibm.hats.common.events.ActiveEventList;
import com.ibm.hats.common.events.BlankScreenEvent;
import com.ibm.hats.common.events.DefaultEvent;
import com.ibm.hats.common.events.HEvent;
import com.ibm.hats.common.events.HEventList;
import com.ibm.hats.common.events.HScreenEvent;
import com.ibm.hats.common.events.HScreenRecognizeEvent;
import com.ibm.hats.common.events.ScreenCombinationEvent;
import com.ibm.hats.common.events.UnmatchedScreenEvent;
import com.ibm.hats.internal.timekeeper.TimeKeeperHelper;
import com.ibm.hats.runtime.connmgr.HodConn;
import com.ibm.hats.runtime.presentation.DisconnectPresentable;
import com.ibm.hats.runtime.presentation.ErrorPresentable;
import com.ibm.hats.runtime.presentation.IPresentable;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;
import com.ibm.hats.util.Util;
import com.ibm.hats.web.runtime.WebContext;
import com.ibm.hats.web.runtime.WebRequest;
import com.ibm.hats.web.runtime.WebResponse;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

/**
 * This is the main runtime code for the period during processEvent.
 */
public class AppProcessingEngine implements RuntimeConstants, HatsConstants,
		PSListener {

	/** The request object */
	IRequest request = null;

	/** the response object */
	IResponse response = null;

	/** the application configuration loaded by the control servlet */
	Application app = null;

	/** the client specific information held in bean form */
	ApplicationSpecificInfo asi = null;

	private boolean isPresentationCapable;

	private boolean needBlockStart;

	// set to true to handle actions in the portlet action phase
	private boolean inPortletActionPhase;

	private static final String CLASSNAME = "com.ibm.hats.runtime.AppProcessingEngine";

	private static final String Copyright = "\u00a9 Copyright IBM Corp. 2007, 2013.";

	/** kill client */
	public static int KILLCLIENT = -1;

	/** continue */
	public static int CONTINUE = 0;

	// number of send property actions still to be executed
	private int numSendPropertyActions = 0;

	/**
	 * constructor
	 * 
	 * @param asi
	 *            asi object
	 * @param app
	 *            application object
	 * @param request
	 *            request object
	 * @param response
	 *            response object
	 */
	public AppProcessingEngine(ApplicationSpecificInfo asi, Application app,
			IRequest request, IResponse response) {
		this(asi, app, request, response, null);
	}

	/**
	 * This is the constructor. The parameters are the client specific info,
	 * application and request for the current client
	 * 
	 * @param asi
	 *            asi object
	 * @param app
	 *            application object
	 * @param request
	 *            request object
	 * @param response
	 *            response object
	 * @param genericRequestDispatcher
	 *            that represents the portletcontextwrapper
	 */
	public AppProcessingEngine(ApplicationSpecificInfo asi, Application app,
			IRequest request, IResponse response,
			GenericRequestDispatcher genericRequestDispatcher) {
		this.request = request;
		this.response = response;
		this.app = app;
		this.asi = asi;
		this.isPresentationCapable = true;
		this.needBlockStart = false;
		this.inPortletActionPhase = false;

		if (Ras.anyTracing) {
			Ras.traceCreate(CLASSNAME, "<init>", this);
		}
	}

	/**
	 * This method creates a hashtable used to pass various constants into
	 * functions for use when running in a api environment
	 * 
	 * @return Hashtable
	 */
	public Hashtable createActionHashtable() {
		Hashtable ht = new Hashtable();
		if (null != request) {
			ht.put("HttpServletRequest", request);
		}
		if (null != response) {
			ht.put("HttpServletResponse", response);
		}
		ht.put("ApplicationSpecificInfo", asi);
		ht.put("Application", app);

		// add inPortletAction attribute to request if set
		if (inPortletActionPhase && request != null) {
			request.setAttribute("inPortletAction", inPortletActionPhase + "");
		}
		return (ht);
	}

	/**
	 * This method creates a hashtable used to pass various constants into
	 * functions for use when running in a api environment
	 * 
	 * @return Hashtable
	 */
	public Hashtable createASIHashtable() {
		Hashtable ht = new Hashtable();
		ht.put("ApplicationSpecificInfo", asi);
		return (ht);
	}

	/**
	 * this is the entry point of each request that is driven through a get
	 * method This will decide how to handle the current request from the
	 * browser or application
	 * 
	 * @return something
	 */
	public int process_Entry_GetRequest() {
		int rc = CONTINUE;
		String command = request.getParameter("COMMAND");
		if (command == null) {
			command = "null";
		}
		if (command != null) {
			// There is a commad, update the global variables from the request
			asi.updateGlobalVariablesFromRequest(request, app
					.getDefaultSettings("com.ibm.hats.common.DefaultGVOverrides"));

			// if command is value passed by one of the poll commands, convert
			// it to refresh
			if (!"poll_refresh".equalsIgnoreCase(command)) {
				asi
						.setLastUserInitiatedCmdReceived(System
								.currentTimeMillis());

			} else {
				command = "refresh";
				if (asi.getHTTPSessionTimeout() > 0) {
					long currentInactivity = System.currentTimeMillis()
							- asi.getLastUserInitiatedCmdReceived();
					if (currentInactivity >= asi.getHTTPSessionTimeout()) {
						if (Ras.anyTracing) {
							Ras
									.trace(
											524288L,
											CLASSNAME,
											"process_Entry_GetRequest",
											"Convert poll_refresh to disconnect because HTTP Session Timeout value {0} was exceeded.  Current inactivity is {1}.",
											new Long(asi
													.getHTTPSessionTimeout())
													.toString(), new Long(
													currentInactivity)
													.toString());
						}
						command = "disconnect";
					}
				}
			}
		}

		try {
			rc = controller();
		} catch (Throwable t) {
			Ras.logMessage(4L, CLASSNAME, "process_Entry_GetRequest",
					12, "MSG_ERROR_HANDLING_REQUEST");
			Ras.logExceptionMessage(CLASSNAME, "process_Entry_GetRequest", 18,
					t);
			asi.addMessage(asi
					.getLocalizedMessage("MSG_ERROR_HANDLING_REQUEST"));
			asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS", Util
					.getStackTrace(t)));
			// After a failure the disconnect event runs in a second controller call. If that call
			// also throws, the exception leaves this method.
			asi.setCurrentState(new EventState(-8));
			rc = controller();
		}

		if (Ras.perfOrAnyTracing) {
			Ras.traceExitPerf(CLASSNAME, "process_Entry_PostRequest", rc);
		}

		return (rc);

	}

	/**
	 * this is the entry point of each request that is driven through a post
	 * method This will decide how to handle the current request from the
	 * browser or application
	 * 
	 * @return something
	 */
	public int process_Entry_PostRequest() {

		int rc = CONTINUE;
		EventState es = asi.getCurrentState();
		if (Ras.perfOrAnyTracing) {
			Ras.traceEntryPerf(CLASSNAME, "process_Entry_PostRequest", es);
		}

		try {

			// The keyboard toggle is read from every post except those that come from the show URL
			// flow.
			if (!"true".equals(request.getParameter("showURLFlag"))) {
				asi.setKeyboardToggle(request.getParameter("KeyboardToggle")); // turn
																				// keyboard
																				// on/off
			}

			// A request came in, so this client is no longer eligible to be
			// disconnected asynchronously.
			asi.removeConnectionFromSession(request);
			AsynchDisconnectManager.getInstance().removeDisconnectTask(
					asi.getClientID(), asi.getUniqueID());

			int eventtype = es.getEventType();

			String command = request.getParameter("COMMAND");
			if (command == null) {
				// "null" stands for an empty command. In JSR portlets a command counts only after
				// a portlet action submitted it, otherwise the post is treated as a plain redraw.
				command = "null";
			} else if (RuntimeFunctions.isJsr168Portlet(request)
					|| RuntimeFunctions.isJsr286Portlet(request)) {
				/* Only process the portlet action phase if a submit happened */
				if (request.getSession().getAttribute("reqFromPortletAction") == null)
					command = "null";
			}

			// if command is value passed by one of the poll commands, convert
			// it to refresh
			if (!"poll_refresh".equalsIgnoreCase(command)
					&& !"null".equals(command)) {
				asi
						.setLastUserInitiatedCmdReceived(System
								.currentTimeMillis());
			} else if ("poll_refresh".equalsIgnoreCase(command)) {
				command = "refresh";
				if (asi.getHTTPSessionTimeout() > 0) {
					long currentInactivity = System.currentTimeMillis()
							- asi.getLastUserInitiatedCmdReceived();
					// A poll whose inactivity reached the HTTP session timeout becomes a
					// disconnect. For example, a timeout of 1800000 ms and a last user command
					// 1800000 ms ago gives a disconnect. If the disconnect already ran, the poll
					// ends the client.
					if (currentInactivity >= asi.getHTTPSessionTimeout()) {
						if (asi.getDisconnectEventProcessed()) {
							if (Ras.anyTracing) {
								Ras
										.trace(
												524288L,
												CLASSNAME,
												"process_Entry_PostRequest",
												"Ignore poll_refresh because HTTP Session Timeout value {0} was exceeded and disconnect event was processed.  Current inactivity is {1}.",
												new Long(asi
														.getHTTPSessionTimeout())
														.toString(), new Long(
														currentInactivity)
														.toString());
							}
							// Disconnect event was processed so ignore this
							// poll_refresh.
							return KILLCLIENT;
						}
						if (Ras.anyTracing) {
							Ras
									.trace(
											524288L,
											CLASSNAME,
											"process_Entry_PostRequest",
											"Convert poll_refresh to disconnect because HTTP Session Timeout value {0} was exceeded.  Current inactivity is {1}.",
											new Long(asi
													.getHTTPSessionTimeout())
													.toString(), new Long(
													currentInactivity)
													.toString());
						}
						command = "disconnect";
					}
				}
			}
			Properties clientSettings = (Properties) asi.getSettings().get(
					RuntimeSettings.CLASS_NAME);

			// if there's a client page, see if their page UID matches the one
			if (null != clientSettings && eventtype != -8) {
				boolean usePageUID = CommonFunctions.getSettingProperty_boolean(
						clientSettings, "usePageUID", false);
				if (usePageUID) {
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME,
								"process_Entry_PostRequest", "using PageUID");
					}
					String pageReportedPageUID = request
							.getParameter("PAGEUID"); // what the client
														// submitted as a
														// current pageuid
					String serverReportedPageUID = asi.getCurrentPageUID(); // what
																			// we
																			// generated
																			// as
																			// the
																			// correct
																			// current
																			// pageuid
					if (null == pageReportedPageUID
							|| !serverReportedPageUID
									.equals(pageReportedPageUID)) {
						if (Ras.anyTracing) {
							Ras.trace(1048576L, CLASSNAME,
									"process_Entry_PostRequest",
									"PageUID didn't match! server has:"
											+ serverReportedPageUID
											+ ". page has:"
											+ pageReportedPageUID);
						}
						String incorrectPageUIDEvent = CommonFunctions
								.getSettingProperty_String(
										clientSettings,
										"incorrectPageUIDEvent",
										"REFRESHCOMMAND",
										false);
						if (Ras.anyTracing) {
							Ras.trace(1048576L, CLASSNAME,
									"process_Entry_PostRequest",
									"pageUID handler setting:"
											+ incorrectPageUIDEvent);
						}

						if ("REFRESHCOMMAND".equals(incorrectPageUIDEvent)) {
							if (Ras.anyTracing) {
								Ras
										.trace(1048576L, CLASSNAME,
												"process_Entry_PostRequest",
												"refresh page to user, the PageUID was not a match");
							}
							command = "refresh";
							if (controller_reloadApplication(true)) {
								//
								// The application is out of date. The app has
								// been reloaded. The remove the the current
								// (invalid) state from the ASI, and push a new
								// event state onto the ASI.
								//
								es = asi.removeCurrentState();
								eventtype = controller_nextEvent(eventtype);
								asi.setCurrentState(new EventState(eventtype));
								//
								// we've reloaded the app. Go back and try again
								//
								return controller();
							}

							asi.refreshHostScreenFromPS();
							// Only screen level events can reuse the current state. A new reco
							// that gives the same type just reruns its actions from status 0.
							if (eventtype >= -2 || eventtype == -11) {
								// doing this check saves us the cost of doing a
								// screen reco to figure out which event we're
								// on, which would happen soon if we don't have
								// this
								int typesync = doScreenReco();
								if (typesync == eventtype) {
									if (Ras.anyTracing) {
										Ras
												.trace(1048576L,
														CLASSNAME,
														"process_Entry_PostRequest",
														"The PageUID was not a match. Event type matches new match, just redo last command");
									}
									// we got back the same event. don't bother
									// to change it
									// just drop to the bottom to handle the
									// actions.
									es = asi.removeCurrentState();
									es.setActionStatus(0);
									asi.setCurrentState(es);
									rc = controller();
									if (Ras.perfOrAnyTracing) {
										Ras
												.traceExitPerf(CLASSNAME,
														"process_Entry_PostRequest",
														rc);
									}
									return (rc);
								} else {
									if (Ras.anyTracing) {
										Ras
												.trace(1048576L,
														CLASSNAME,
														"process_Entry_PostRequest",
														"The PageUID was not a match. Event type doesn't match new match, reset command");
									}
									// use the freshly recognized event type
									eventtype = typesync;
								}
							}

							es = asi.removeCurrentState();
							es.setState(eventtype, 0, 0, 0); // reset completely
							es.setEvent(controller_loadEvent(eventtype));
							asi.setCurrentState(es);
							rc = controller();
							if (Ras.perfOrAnyTracing) {
								Ras.traceExitPerf(CLASSNAME,
										"process_Entry_PostRequest", rc);
							}
							return (rc);
						} else if ("ERROREVENT".equals(incorrectPageUIDEvent)) {
							if (Ras.anyTracing) {
								Ras
										.trace(1048576L, CLASSNAME,
												"process_Entry_PostRequest",
												"the user will be reported an error, the PageUID was not a match");
							}

							// make the next event an error event
							eventtype = controller_nextEvent(eventtype, true);
							asi.setCurrentState(new EventState(eventtype));
							rc = controller();
							if (Ras.perfOrAnyTracing) {
								Ras.traceExitPerf(CLASSNAME,
										"process_Entry_PostRequest", rc);
							}
							return (rc);
						} else if ("DISCONNECTEVENT".equals(incorrectPageUIDEvent)) {
							if (Ras.anyTracing) {
								Ras
										.trace(1048576L, CLASSNAME,
												"process_Entry_PostRequest",
												"the user will be disconnected, the PageUID was not a match");
							}
							// make the next event a disconnect event
							eventtype = -8;
							asi.setCurrentState(new EventState(eventtype));
							rc = controller();
							if (Ras.perfOrAnyTracing) {
								Ras.traceExitPerf(CLASSNAME,
										"process_Entry_PostRequest", rc);
							}
							return (rc);
						}
						// any other setting: continue with normal processing

					}
				}
			}

			Session sess = (Session) asi.getConnectionHashtable().get(
					"Session"); //$NON-NLS-1$

			if (sess != null && sess.getECLSession() != null
					&& sess.getECLSession().isWFSharedConnection()
					&& sess.getECLSession().isAcquiesced()) {
				if (Ras.anyTracing) {
					Ras
							.trace(524288L, CLASSNAME,
									"process_Entry_PostRequest",
									"HATS application is interoperating with WebFacing, and HATS is acquiesced."); //$NON-NLS-1$
				}

				// A request forwarded back from WebFacing takes the shared connection from the
				// HTTP session and restarts communication with it. The command is then dropped so
				// the controller only resumes.
				if ("WF".equals((String) request
						.getAttribute("forwarded"))) {

					//
					// Get shared WF connection object from the http session
					// object.
					//
					Object shared = request.getSession().getAttribute(
							"WFCommonConnection");

					if (shared != null) {
						if (Ras.anyTracing) {
							Ras
									.trace(
											524288L,
											CLASSNAME,
											"process_Entry_PostRequest",
											"Shared WFConnection obtained from http session."); //$NON-NLS-1$
						}

						// Clear the message in the text area.
						HostConnection hc = (HostConnection) asi.getSession()
								.getConnectionHashtable().get(
										"HostConnection"); //$NON-NLS-1$
						HodConn conn = (HodConn) hc.getConnection();
						conn.showMessageInTextArea(null, false);

						//
						// Restart communication with the shared WF connection
						// object.
						//
						sess.getECLSession().setSharedWFConnectionObject(
								shared);

						asi.setForwardedToWF(false);

						try {
							sess
									.getECLSession()
									.RestartCommunicationWithBlocking(10L);
						} catch (ECLErr e) {
							e.printStackTrace();
						}

						if (Ras.anyTracing) {
							Ras
									.trace(
											524288L,
											CLASSNAME,
											"process_Entry_PostRequest",
											"Communication restarted with shared WFConnection."); //$NON-NLS-1$
						}

						command = null;

					} else {
						if (Ras.anyTracing) {
							Ras
									.trace(
											524288L,
											CLASSNAME,
											"process_Entry_PostRequest",
											"Shared WFConnection not found in http session object."); //$NON-NLS-1$
						}
					}
				} else {
					if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME,
								"process_Entry_PostRequest",
								"Control was not forwarded from WebFacing - forwardedToWF ["
										+ asi.isForwardedToWF() + "] disconnect ["
										+ command.equalsIgnoreCase("disconnect")
										+ "]"); //$NON-NLS-1$
					}
					// Without a forward from WebFacing, a client that handed over to it is asked
					// to refresh unless it is disconnecting.
					if (asi.isForwardedToWF()
							&& !command.equalsIgnoreCase("disconnect")) {
						request.setAttribute("refresh", "refresh");
					}
				}
			}

			// A page timeout during the stop event skips command handling, and the request goes
			// straight to the controller.
			if ("DISCONNECT_PAGE_TIMEOUT".equals((String) request
					.getSession().getAttribute("c.i.h.STOPKEY"))
					&& eventtype == -5) {
				// The client has timed out the page; skip normal command
				// processing.
				if (WFHatsXmlParser.getInstance().getWfhatsAppHatsContextRoot()
						.equals(request.getContextPath())) {
					request.getSession().setAttribute(
							"InteropNoRestart", "true"); //$NON-NLS-1$
				}

				if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME,
							"process_Entry_PostRequest",
							"Skipping fancy processing. Client has timed out.");
				}
			} else if (null != command) {

				// There is a commad, update the global variables from the
				// request
				asi.updateGlobalVariablesFromRequest(request, app
						.getDefaultSettings("com.ibm.hats.common.DefaultGVOverrides"));
				command = command.trim();

				String autopush = request.getParameter("AUTOPUSH");
				if (autopush != null && isPresentationCapable()
						&& !inPortletActionPhase) {
					// The autopush parameter may contain both the autopush and autoreverse parts.
					// Autoreverse is on only when "=on" follows the name directly.
					if (autopush.indexOf("autopush") >= 0) {
						asi.setAutoPush(autopush
								.substring(autopush.indexOf("autopush")));
					}

					int autoreverseIndex = autopush.indexOf("autoreverse");
					if (autoreverseIndex >= 0) {
						autoreverseIndex += "autoreverse".length();
						if (asi.getScreenOrientation().equals("rtl")) {
							boolean isAutoFldReverse = autopush.startsWith(
									"=on", autoreverseIndex) ? true : false;
							asi.setAutoFldRevRtl(isAutoFldReverse);
							asi.getHostScreen().setAutoFldRev(isAutoFldReverse);
						} else {
							asi
									.setAutoFldRevLtr(autopush.startsWith("=on",
											autoreverseIndex));
						}
					}
				}

				if (command.startsWith("ret_macro")) {
					// This is a macro complete command. all we really need to
					// do here is restart
					// controller and then when it
					// goes to process the current event, continue all the way
					// down to the end.
					rc = controller();
					if (Ras.perfOrAnyTracing) {
						Ras
								.traceExitPerf(CLASSNAME,
										"process_Entry_PostRequest", rc);
					}
					return (rc);
				}

				// Command retrieved from request object may be
				// one of the following:
				// Syntax for Direct Immediacy: direct&COMMANDTOSEND
				// Syntax for Running a Macro: macrorun_MACRONAME
				String immediacy = request
						.getParameter("CMDCONTEXT");

				if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME,
							"process_Entry_PostRequest", "Command retrieved is: {0}, Immediacy: {1}", command,
							immediacy);
				}

				// process any command that begins with macrorun
				if (command.startsWith("macrorun_")) {
					// 9 is the length of "macrorun_", so the rest is the macro name.
					String macroname = command.substring(9);

					if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME,
								"process_Entry_PostRequest",
								"Macro command. Macro Name is " + macroname);
					}
					EventState oes = asi.getCurrentState();

					HEvent oevent = oes.getEvent();
					if (null == oevent) {
						// reload the current event
						int oeventtype = oes.getEventType();
						oevent = controller_loadEvent(oeventtype);
						oes.setEvent(oevent);
					}
					if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME,
								"process_Entry_PostRequest",
								"Macro command. oevent[[[" + oevent
										+ "]]] was loaded from oes[[[" + oes
										+ "]]].");
					}
					// On a screen combination without a command context, a copy of the event runs
					// only the macro play action. If the combination is still collecting screens,
					// an update action goes before it.
					if (oevent.getType().equals("screenCombination")
							&& null == immediacy) {
						PlayAction a = null;
						Object o;
						if (RuntimeFunctions.isInRCP())
							o = new PlayAction();
						else
							o = new WebPlayAction();
						((PlayAction) o).setMacroProperty(macroname);

						HEvent eventclone = HEvent.createInstance(oevent
								.toDocument());
						eventclone.setActionList(new HActionList());
						eventclone.getActionList().addAction((HAction) o);

						if (oevent.getType().equals("screenCombination")) {
							HActionList eventlist = oevent.getActionList();
							int currentAction = oes.getActionIndex();
							// The scan goes back from the current action. A multiScreenUpdate
							// found first means the screens are already updated, and no update
							// action is added.
							for (int i = currentAction; i >= 0; i--) {
								HAction act = eventlist.getAction(i);
								if ((act.getType()).equals("multiScreenUpdate"))
									break;
								if ((act.getType()).equals("multiScreenLoad")) {
									HAction updateAct = new MultiScreenUpdateAction(
											(ScreenCombinationEvent) oevent);
									eventclone.getActionList().addAction(
											updateAct, 0);
									break;
								}
							}
						}
						oes.setEvent(eventclone);
						oes.setActionIndex(0);
						oes.setActionStatus(0); // unstarted, so that
												// controller_driveEvent
												// runs the play action

					}// close for if (oevent.getType().equals("screenCombination") && null == immediacy)
					else {

						// update current host screen from RequestScreen
						RequestScreen rs = new RequestScreen(request);
						rs.setCommand("(!MACRO_COMPLETION!)");
						HostScreen hs = asi.getHostScreen();
						hs.updateFromRequestScreen(rs);
						Session s = (Session) asi.getConnectionHashtable().get(
								"Session"); //$NON-NLS-1$
						asi.putHostScreen(getNewHostScreen(s, hs, app
								.getDefaultHostConnection()));

						// play macro
						PlayAction a = null;
						Object o;
						if (RuntimeFunctions.isInRCP())
							o = new PlayAction();
						else
							o = new WebPlayAction();
						((PlayAction) o).setMacroProperty(macroname);

						oes.setAction((HAction) o);
						// The play action takes the last index, so the event completes after the
						// macro.
						oes.setActionIndex(oevent.getActionList().size() - 1);
						oes.setActionStatus(0); // unstarted, so that
												// controller_driveEvent
												// runs the play action

						if (null != asi.getCombinedScreens())
							asi.getCombinedScreens().clear();

					}

					if (Ras.anyTracing) {
						Ras.trace(524288L, CLASSNAME,
								"process_Entry_PostRequest",
								"Macro command. oevent[[[" + oevent
										+ "]]] was modified, as was oes[[[" + oes
										+ "]]].");
					}
					rc = controller();
					if (Ras.perfOrAnyTracing) {
						Ras
								.traceExitPerf(CLASSNAME,
										"process_Entry_PostRequest", rc);
					}
					return (rc);
				}

				// A direct command resumes the current action of the current event with the
				// request's data and marks the event complete.
				if (null != immediacy && command.startsWith("direct")) {
					controller_loadEvent(eventtype).getActionList().getAction(
							es.getActionIndex()).resumeExecute(
							createActionHashtable());
					es.setEventStatus(2);
					rc = controller();
					if (Ras.perfOrAnyTracing) {
						Ras
								.traceExitPerf(CLASSNAME,
										"process_Entry_PostRequest", rc);
					}
					return (rc);
				}

				// not a macro command, so process command
				// if command starts with [ then it is not a set of hotkeys
				if (!command.startsWith("[")) {

					asi.setIsRtlCustomisation(false);

					if (command.equalsIgnoreCase("reverse")
							&& isPresentationCapable() && !inPortletActionPhase) {
						String screenOrient = asi.getScreenOrientation();
						screenOrient = screenOrient.equals("rtl") ? "ltr"
								: "rtl";
						asi.setScreenOrientation(screenOrient);
						if (null == asi.getArabicOrientation()) {
							asi.setArabicOrientation("ltr");
						}
					}
					if (command.equalsIgnoreCase("ararefresh")
							&& isPresentationCapable() && !inPortletActionPhase) {
						String arabicOrientation = asi.getArabicOrientation();
						arabicOrientation = arabicOrientation != null
								&& arabicOrientation.equals("rtl") ? "ltr"
								: "rtl";
						asi.setArabicOrientation(arabicOrientation);
					}
					if (command.equalsIgnoreCase("refresh")
							|| command.equalsIgnoreCase("reverse")
							|| command.equalsIgnoreCase("ararefresh")) {
						if (controller_reloadApplication(true)) {
							//
							// The application is out of date. The app has been
							// reloaded. The remove the the current
							// (invalid) state from the ASI, and push a new
							// event state onto the ASI.
							//
							es = asi.removeCurrentState();
							eventtype = controller_nextEvent(eventtype);
							asi.setCurrentState(new EventState(eventtype));
							//								
							// we've reloaded the app. Go back and try again
							//
							return controller();
						}

						asi.refreshHostScreenFromPS();

						if (eventtype >= -2 || eventtype == -11) {
							// doing this check saves us the cost of doing a
							// screen reco to figure out which event we're on,
							// which would happen soon if we don't have this
							int typesync = doScreenReco();
							if (typesync == eventtype) {
								if (Ras.anyTracing) {
									Ras
											.trace(
													1048576L,
													CLASSNAME,
													"process_Entry_PostRequest",
													"Event type matches new match, just redo last command");
								}
								// we got back the same event. don't bother to
								// change it
								// just drop to the bottom to handle the
								// actions.
								es = asi.removeCurrentState();
								es.setActionStatus(0);
								asi.setCurrentState(es);
								rc = controller();
								if (Ras.perfOrAnyTracing) {
									Ras.traceExitPerf(CLASSNAME,
											"process_Entry_PostRequest", rc);
								}
								return (rc);
							} else {
								if (Ras.anyTracing) {
									Ras
											.trace(
													1048576L,
													CLASSNAME,
													"process_Entry_PostRequest",
													"Event type doesn't match new match, reset command");
								}
								// use the freshly recognized event type
								eventtype = typesync;
								EventState oes = asi.getCurrentState();

								HEvent oevent = oes.getEvent();
								if (null == oevent) {
									// reload the current event
									int oeventtype = oes.getEventType();
									oevent = controller_loadEvent(oeventtype);
									oes.setEvent(oevent);
								}
								// When the screen changed from a screen combination, the collected
								// screens are dropped, so the next combination starts empty.
								if (oevent.getType().equals(
										"screenCombination")) {
									asi.setUseDynamicCombinedScreens(false);
									asi.getCombinedScreens().clear();
								}
							}
						}

						es = asi.removeCurrentState();
						es.setState(eventtype, 0, 0, 0); // reset completely
						es.setEvent(controller_loadEvent(eventtype));
						asi.setCurrentState(es);
						rc = controller();
						if (Ras.perfOrAnyTracing) {
							Ras.traceExitPerf(CLASSNAME,
									"process_Entry_PostRequest", rc);
						}
						return (rc);
					} else if (command.equalsIgnoreCase("null")
							&& !asi.isForwardToURL()) {
						if (controller_reloadApplication(true)) {
							//
							// The application is out of date. The app has been
							// reloaded. The remove the the current
							// (invalid) state from the ASI, and push a new
							// event state onto the ASI.
							//
							es = asi.removeCurrentState();
							eventtype = controller_nextEvent(eventtype);
							asi.setCurrentState(new EventState(eventtype));
							//								
							// we've reloaded the app. Go back and try again
							//
							return controller();
						}

						asi.refreshHostScreenFromPS();

						if (eventtype >= -2 || eventtype == -11) {
							// doing this check saves us the cost of doing a
							// screen reco to figure out which event we're on,
							// which would happen soon if we don't have this
							int typesync = doScreenReco();
							if (typesync == eventtype) {
								if (Ras.anyTracing) {
									Ras
											.trace(
													1048576L,
													CLASSNAME,
													"process_Entry_PostRequest",
													"Event type matches new match, just redo last command");
								}
								// we got back the same event. don't bother to
								// change it
								// just drop to the bottom to handle the
								// actions.
								es = asi.removeCurrentState();
								es.setActionStatus(0);
								asi.setCurrentState(es);
								rc = controller();
								if (Ras.perfOrAnyTracing) {
									Ras.traceExitPerf(CLASSNAME,
											"process_Entry_PostRequest", rc);
								}
								return (rc);
							} else {
								if (Ras.anyTracing) {
									Ras
											.trace(
													1048576L,
													CLASSNAME,
													"process_Entry_PostRequest",
													"Event type doesn't match new match, reset command");
								}
								// use the freshly recognized event type
								eventtype = typesync;
							}
						}

						es = asi.removeCurrentState();
						es.setState(eventtype, 0, 0, 0); // reset completely
						es.setEvent(controller_loadEvent(eventtype));
						asi.setCurrentState(es);
						rc = controller();
						if (Ras.perfOrAnyTracing) {
							Ras.traceExitPerf(CLASSNAME,
									"process_Entry_PostRequest", rc);
						}
						return (rc);
					} else if (command.equalsIgnoreCase("disconnect")) {
						if (isPresentationCapable() && !inPortletActionPhase) {
							// Make sure the current state is the disconnect
							// event (-8).
							EventState currentEventState = asi
									.getCurrentState();
							// The disconnect event replaces the current state only if it is not
							// current already. The stop key in the session marks the disconnect as
							// coming from the page button.
							if (null == currentEventState
									|| currentEventState.getEventType() != -8) {
								asi.setCurrentState(new EventState(-8));
							}

							ISession session = request.getSession(true);
							if (Ras.anyTracing) {
								Ras
										.traceAPIEntry(CLASSNAME,
												"process_Entry_PostRequest",
												"ISession",
												"setAttribute",
												"c.i.h.STOPKEY",
												"DISCONNECT_PAGE_BUTTON");
							}
							session
									.setAttribute(
											"c.i.h.STOPKEY",
											"DISCONNECT_PAGE_BUTTON");
							rc = controller();
							if (Ras.perfOrAnyTracing) {
								Ras.traceExitPerf(CLASSNAME,
										"process_Entry_PostRequest", rc);
							}
							return (rc);
						} else {
							return (CONTINUE);
						}
					} else if (command.equalsIgnoreCase("toggle")) {

						if (isPresentationCapable() && !inPortletActionPhase) {
							asi.updateFromRequestScreen(request);

							EventState def_es = asi.getCurrentState();
							int def_eventtype = def_es.getEventType();
							HEvent def_event = controller_loadEvent(def_eventtype);
							HActionList def_hal = def_event.getActionList();

							int def_i = def_es.getActionIndex();
							ApplyAction def_a = (ApplyAction) def_hal
									.getAction(def_i);
							def_a.execute(createActionHashtable());
							if (Ras.perfOrAnyTracing) {
								Ras.traceExitPerf(CLASSNAME,
										"process_Entry_PostRequest", CONTINUE);
							}
							return (CONTINUE);
						} else {
							return (CONTINUE);
						}
					} else if (command.equalsIgnoreCase("default")) {

						if (!isPresentationCapable() || inPortletActionPhase) {
							return (CONTINUE);
						}

						if (controller_reloadApplication(true)) {
							//
							// The application is out of date. The app has been
							// reloaded. The remove the the current
							// (invalid) state from the ASI, and push a new
							// event state onto the ASI.
							//
							es = asi.removeCurrentState();
							eventtype = controller_nextEvent(eventtype);
							asi.setCurrentState(new EventState(eventtype));
							//								
							// we've reloaded the app. Go back and try again
							//
							return controller();
						}

						//
						// Apply the default event's template and
						// transformation to the current screen.
						//
						asi.updateFromRequestScreen(request);
						ApplyAction a = (ApplyAction) HAction.getActionClass(
								"apply").newInstance();
						String template = null;
						String transformation = null;
						DefaultEvent defaultEvent = app.getDefaultEvent();
						Enumeration enumer = defaultEvent.getActionList()
								.getActions();
						while (enumer.hasMoreElements()) {
							HAction action = (HAction) enumer.nextElement();
							if ((action.getType()).equals("apply")) {
								template = ((ApplyAction) action)
										.getTemplateProperty();
								transformation = ((ApplyAction) action)
										.getTransformationProperty();
								break;
							}
						}
						if (template != null) {
							a.setTemplateProperty(template);
						}
						if (transformation == null) {
							a.setTransformationPropertyToDefault();
						} else {
							a.setTransformationProperty(transformation);
						}
						a.setApplyGlobalRules(false);
						// On the error event the default apply runs through the controller as an
						// unmatched screen event. On other events it runs in place and the page is
						// redrawn without changing state.
						if (asi.getCurrentState().getEventType() != -6) {
							int astatus = a.execute(createActionHashtable());
							asi.getCurrentState().setActionStatus(astatus);
							if (astatus != 3) {
								if (Ras.perfOrAnyTracing) {
									Ras.traceExitPerf(CLASSNAME,
											"process_Entry_PostRequest", CONTINUE);
								}
								return (CONTINUE);
							}
							// with no host screen to show (the connection is gone) the
							// disconnect event follows, with the apply's message
							asi.setCurrentState(new EventState(-8));
						} else {
							// on the error event, run the apply action as an
							// unmatched screen event through the controller
							asi
									.setCurrentState(new EventState(
											-2,
											new UnmatchedScreenEvent(
													"default",
													"default button pressed from error event",
													null), a));
						}
					}
				}// if hotkeys
			}// else a null or valid command
			rc = controller();

		} catch (SocketException se) {
			Ras.logMessage(4L, CLASSNAME, "process_Entry_PostRequest", 11,
					"MSG_ERROR_HOST_DOWN");
			asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
			asi.setCurrentState(new EventState(-8));
			rc = controller();
		} catch (Throwable t) {
			Ras.logMessage(4L, CLASSNAME, "process_Entry_PostRequest", 13,
					"MSG_ERROR_HANDLING_REQUEST");
			asi
					.addMessage(asi
							.getLocalizedMessage("MSG_ERROR_HANDLING_REQUEST"));
			asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS", Util
					.getStackTrace(t)));
			asi.setCurrentState(new EventState(-8));
			rc = controller();
		}

		if (Ras.perfOrAnyTracing) {
			Ras.traceExitPerf(CLASSNAME, "process_Entry_PostRequest", rc);
		}

		return (rc);

	}

	/**
	 * Method controller_submitToHost.
	 */
	public void controller_submitToHost(HodPoolSpec hostSess) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "controller_submitToHost");
		}

		Session s = (Session) asi.getConnectionHashtable().get("Session"); //$NON-NLS-1$
		if (s != null) {
			asi.putHostScreen(getNewHostScreen(s, asi.getHostScreen(), app
					.getDefaultHostConnection()));
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "controller_submitToHost", s);
		}
	}

	/**
	 * This is the main control loop for the Applicaton Engine
	 * 
	 * @return something
	 */

	public int controller() {

		if (Ras.perfOrAnyTracing) {
			Ras.traceEntryPerf(CLASSNAME, "controller");
		}

		// The starting value only needs to differ from -10 so that the loop is entered. The real
		// type is read from the current state on the first pass.
		int eventtype = -4;

		asi.setLastUsedTimestamp();

		try {
			// This loop runs events one after another until the final event type -10. Each pass
			// works on the state at the top of the asi state stack. Only a return leaves the loop
			// early, with CONTINUE, when the browser has to be answered.
			while (eventtype != -10) {

				EventState es = asi.getCurrentState();
				eventtype = es.getEventType();
				HEvent event = es.getEvent();
				if (null == event) {
					event = controller_loadEvent(eventtype);
					es.setEvent(event);
				}

				if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME, "controller",
							"current event state: " + es);
				}

				// The acquiesce check is skipped for the error (-6) and disconnect (-8) events, so
				// those can still finish while control belongs to WebFacing.
				if (eventtype != -6 && eventtype != -8) {
					Session s = (Session) asi.getConnectionHashtable().get(
							"Session"); //$NON-NLS-1$
					if (s != null
							&& s.getECLSession() != null
							&& (s.getECLSession().isAcquiesced())) {
						//
						// WF is interoperating and control should be forwarded
						// to WebFacing.
						//
						if (Ras.anyTracing) {
							Ras
									.trace(524288L, CLASSNAME,
											"controller",
											"Session is acquiesced.  Forward control to WebFacing.");
						}

						//
						// Display message in text area informing user we're
						// switching to a 5250 data stream.
						//
						HostConnection hc = (HostConnection) asi.getSession()
								.getConnectionHashtable().get("HostConnection"); //$NON-NLS-1$
						HodConn conn = (HodConn) hc.getConnection();
						conn.showMessageInTextArea(asi
								.getLocalizedMessage("NON_5250_HOST_DATA"),
								true);

						try {
							// A fake completed state is pushed with an apply action already done
							// and a completion key. When control returns from WebFacing, the
							// controller resumes at completion handling instead of replaying the
							// event.
							EventState temp = new EventState(-2);
							temp.setEventStatus(2);
							temp.setAction(new ApplyAction());
							temp.setActionStatus(1);
							HostScreen hs = new HostScreen();
							hs.keystext.addElement("(!FORWARDTOURL_COMPLETION!)");
							asi.removeCurrentState();
							asi.setCurrentState(temp);
							asi.putHostScreen(hs);
							request.setAttribute("forwarded", "HATS");
							request.setAttribute("refererPage", asi
									.getRefererPage());
							// remember that control was forwarded to
							// WebFacing
							asi.setForwardedToWF(true);
							// The asi is checked back in before the forward, because the WebFacing
							// side runs under the same HTTP session and must find it in the
							// container.
							ClientContainer.getInstance().checkInApp(
									request.getSession().getId(), asi);

							//
							// Forward to the WebFacing application
							//
							forwardBrowserToURL(request, response, WFHatsXmlParser.getInstance().getWfhatsAppWfContextRoot(),
									"/webfacing/WebFacing.action");
						} catch (Exception e) {
							Ras.logMessage(4L, CLASSNAME, "controller", 1,
									"MSG_ERROR_FORWARDING_TO_WF");
							asi
									.addMessage(asi
											.getLocalizedMessage("MSG_ERROR_FORWARDING_TO_WF"));
							asi.addMessage(asi.getLocalizedMessage(
									"MSG_ERROR_DETAILS", Util
											.getStackTrace(e)));
							asi.setCurrentState(new EventState(-8));
							// If forwarding fails, the disconnect event (-8) is run in the same
							// loop instead of leaving the client in the acquiesced state.
							continue;
						}

						return CONTINUE;
					}
				}

				// If an event needs the host and communication is not ready, the disconnect event
				// replaces it and the host down message is shown.
				if (es.requiresHost() && !asi.isCommReady()) {
					Ras.logMessage(4L, CLASSNAME, "controller", 10,
							"MSG_ERROR_HOST_DOWN");
					asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_HOST_DOWN"));
					asi.setCurrentState(new EventState(-8));
					continue;
				}

				switch (es.getEventStatus()) {

				case 0:

					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "controller",
								"case: event not started");
					}
					event.prepareForStarting();

					// If running application level recognition, add default
					// host key reference on the keys Vector,
					// which allows for host key to be (re)applied when
					// submitting the screen to the host.
					if (eventtype >= -2
							|| eventtype == -11) {
						HostScreen hs = asi.getHostScreen();
						hs.keystext.addElement(((HScreenEvent) event)
								.getDefaultHostKey());
					}

					// The state is popped and pushed back around each change. The status change
					// goes through the stack and never edits a state that is no longer current.
					es = asi.removeCurrentState();
					es.setEventStatus(1);
					asi.setCurrentState(es);

					// On the rich client the view shows what the web's error and stop pages show:
					// the disconnect event (the disconnect key, a failed connection or request) and
					// an error event without actions of its own. The error waits there for the
					// user's next request.
					if ((eventtype == -8 || (eventtype == -6 && event.getActionList().size() == 0))
							&& ApplyAction.isRcpRequest(request)) {
						presentOnRcp(eventtype);
						if (eventtype == -6) {
							return CONTINUE;
						}
					}

				// Case 0 falls through on purpose: a newly started event is driven in the same
				// pass.
				case 1:

					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "controller",
								"case: events not completed");
					}
					Session sess = (Session) asi.getConnectionHashtable().get(
							"Session");
					// On a shared WebFacing connection the 5250 data type is locked while actions
					// run and unlocked afterwards. A return from the portlet action phase leaves
					// it locked.
					if (sess != null && sess.getECLSession() != null
							&& sess.getECLSession().isWFSharedConnection()) {
						((WF5250) sess.getECLSession().getTransport())
								.lock5250DataType(true);
					}

					// In the portlet action phase only apply actions followed by send property
					// actions run. Everything else waits for the render phase, so the controller
					// returns here without completing the event.
					if (inPortletActionPhase) {
						controller_driveEventInPortletActionPhase(event, es);
						return CONTINUE;
					}
					int driveEventStatus = controller_driveEvent(event, es);

					if (sess != null && sess.getECLSession() != null
							&& sess.getECLSession().isWFSharedConnection()) {
						((WF5250) sess.getECLSession().getTransport())
								.lock5250DataType(false);
					}
					switch (driveEventStatus) {

					case 1:

						es = asi.removeCurrentState();
						es.setEventStatus(2);
						asi.setCurrentState(es);
						break;

					case 2:

						if (Ras.anyTracing) {
							Ras.traceExit(CLASSNAME, "controller",
									"actions not completed: returning CONTINUE");
						}
						return CONTINUE;

					// Status 5 means an action changed the state. The same event type is restarted
					// from scratch with a fresh EventState.
					case 5:

						es = asi.removeCurrentState();
						asi.setCurrentState(new EventState(es.getEventType()));
						continue;

					// Statuses 6 and 7 suspend the event, with the action status set to 1 so that
					// the next request continues from the stored index.
					case 6:
					case 7:

						es.setActionStatus(1);
						return CONTINUE;

					// Any other status (3, 4 or unknown) is an error. The next event is chosen
					// with errorOccurred true, which usually leads to the error event (-6).
					default: // these are all problems and need to be dealt

						eventtype = controller_nextEvent(eventtype, true);
						asi.setCurrentState(new EventState(eventtype));
						continue;
					}// switch
					// a completed event continues with the completion handling

				case 2:

					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "controller",
								"case: events completed");
					}

					if (eventtype >= -2
							|| eventtype == -11) {
						if (Ras.anyTracing) {
							Ras
									.trace(
											1048576L,
											CLASSNAME,
											"controller",
											"since no more actions will take place and event is complete, must submit to HOD ");
						}
						// Only screen level events submit to the host at completion. The screen
						// built from the host reply replaces the stored HostScreen.
						controller_submitToHost(app.getDefaultHostConnection());
						if (Ras.perfTracing) {
							Ras.tracePerf(CLASSNAME, "controller",
									"AppProcessingEngine:submitted new screen to host, got response");
						}
					}
					EventState completedState = asi.removeCurrentState();
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "controller",
								"removed current state");
					}
					// A finished error event also drops the state below it, so the failed event is
					// not resumed.
					if (completedState.getEventType() == -6
							&& asi.hasPreviousState()) {
						asi.removeCurrentState();
						if (Ras.anyTracing) {
							Ras.trace(1048576L, CLASSNAME,
									"controller", "removed previous state");
						}
					}
					// After a non-session event, the loop returns to the previous state if there
					// is one. After a start (-4) or stop (-5) event it never does. A finished
					// disconnect or connect goes back only to a previous start or stop state.
					if (eventtype != -4 && eventtype != -5
							&& asi.hasPreviousState()) {
						if (Ras.anyTracing) {
							Ras
									.trace(
											1048576L,
											CLASSNAME,
											"controller",
											"has previous state and finished event is not a session event");
						}
						int preveventtype = asi.getCurrentState()
								.getEventType();
						if (((eventtype == -8) || (eventtype == -7))
								&& (preveventtype != -4) && (preveventtype != -5)) {
							// a finished disconnect or connect event does not
							// go back to a previous state that is not a
							// session event
							if (Ras.anyTracing) {
								Ras
										.trace(
												1048576L,
												CLASSNAME,
												"controller",
												"has previous state, but did not have credentials to go back...");
							}
						} else {

							if (Ras.anyTracing) {
								Ras
										.trace(
												1048576L,
												CLASSNAME,
												"controller",
												"also previous state is a session event or finished event is not a host event; going back to previous state");
							}
							es = asi.getCurrentState();
							eventtype = es.getEventType();
							// The previous state is resumed as it was, with its event and action
							// status, instead of moving on to a new event.
							continue;
						}
					}
					break;

				}// switch

				controller_reloadApplication();

				if (Ras.anyTracing) {
					Ras.trace(1048576L, CLASSNAME, "controller",
							"go to the next event");
				}

				// The request attribute is compared by reference, so it works only when the same
				// string constant was stored. In that case the next event is chosen as if an error
				// had occurred.
				if (null != request
						&& request.getAttribute("hats_event") == "error_event"
						&& eventtype != -4)
					eventtype = controller_nextEvent(eventtype, true);
				else
					eventtype = controller_nextEvent(eventtype);
				// Reaching -10 ends the loop without pushing a state for it, and the method then
				// returns KILLCLIENT.
				if (eventtype == -10) {
					continue;
				}
				asi.setCurrentState(new EventState(eventtype));

				if (Ras.anyTracing) {
					Ras.trace(1048576L, CLASSNAME, "controller",
							"new event set into state");
				}
			}// while
		} finally {
			// The last used timestamp is set again in finally, so an exception leaving the
			// controller still counts as activity.
			asi.setLastUsedTimestamp();
		}

		if (Ras.perfOrAnyTracing) {
			Ras.traceExitPerf(CLASSNAME, "controller", KILLCLIENT);
		}

		return KILLCLIENT;
	}

	/**
	 * Shows an error or disconnect event in the rich client's view (through its session service):
	 * the error with the messages collected so far, which it takes from the application instance,
	 * or, for a disconnect without any, the disconnect page with a restart.
	 */
	private void presentOnRcp(int eventtype) {
		IPresentable presentable;
		// The event named is the one the web's error and stop pages name: the one processed
		// before this one (none before the disconnect of a failed connection).
		EventState current = asi.removeCurrentState();
		String description = asi.getCurrentEventDescription();
		asi.setCurrentState(current);
		if (eventtype == -6 || asi.anyMessages()) {
			presentable = new ErrorPresentable(null, app.getTemplate(), new ArrayList(asi.getMessages()),
					description);
			asi.clearMessages();
		} else {
			presentable = new DisconnectPresentable(null, app.getTemplate(), new ArrayList(),
					description, true);
		}
		request.getSessionService().updatePresentation(presentable);
	}

	/**
	 * In the portlet action phase, drives the event only when a running apply
	 * action is followed by send property actions.
	 */
	public int controller_driveEventInPortletActionPhase(HEvent e,
			EventState es) {

		HActionList hal = e.getActionList();
		int halindex = es.getActionIndex();
		int astatus = es.getActionStatus();

		// The action phase is considered only when another action follows the current one. A lone
		// last action keeps its status.
		if (halindex < hal.size() - 1) {
			HAction a = es.getAction();
			if (null == a) {
				a = hal.getAction(halindex);
			}

			try {

				if (astatus == 2) {
					if (a.getType() == "apply") {
						// Look for send property actions before the first
						// action that cannot run in the portlet action phase

						boolean foundSendPropertyAction = false;
						// The scan counts send property actions up to the first action that can
						// not run in the action phase. For example, apply, sendProperty,
						// sendProperty, show gives a count of 2 when the show action can not run
						// there.
						for (int i = halindex + 1; i < hal.size(); i++) {
							HAction action = hal.getAction(i);
							if (action.getType() == "sendProperty") {
								foundSendPropertyAction = true;
								numSendPropertyActions++;
							}

							// break out of for loop if we
							// encounter non-portlet action
							else if (!action.canExecuteInPortletAction()) {
								break;
							}
						}
						// process apply action in portlet action phase only if
						// there are send property actions to be processed
						if (foundSendPropertyAction) {
							controller_driveEvent(e, es);
						}
					}
				}

			} catch (Throwable t) {
				asi.addMessage(asi
						.getLocalizedMessage("MSG_ERROR_HANDLING_REQUEST"));
				asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS",
						Util.getStackTrace(t)));
				astatus = 3;
			}
		}
		es.setActionStatus(astatus);
		return astatus;
	}

	/**
	 * Goes through the actions of the event and executes them, starting at the
	 * current action index of the event state.
	 * 
	 * @param e
	 *            event object
	 * @param es
	 *            event state object
	 * 
	 * @return int
	 */
	public int controller_driveEvent(HEvent e, EventState es) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "controller_driveEvent", e, es);
		}

		HActionList hal = e.getActionList();
		int halindex = es.getActionIndex();
		int astatus = es.getActionStatus();
		HAction a = null;

		// The index runs over the action list from the stored position. Each action resumes
		// (status 2), continues (1 or 6) or starts (0) according to the status carried over from
		// the previous action or request.
		actionLoop: for (; halindex >= 0 && halindex < hal.size(); halindex++) {

			// After an obtain action the shared WebFacing 5250 data type is locked again. The
			// obtain action may have changed the lock during its run.
			if (a != null && a.getType() == "obtain") {
				Session sess = (Session) asi.getConnectionHashtable()
						.get("Session");
				if (sess != null
						&& sess.getECLSession() != null
						&& sess.getECLSession().isWFSharedConnection()) {
					((WF5250) sess.getECLSession()
							.getTransport()).lock5250DataType(true);
				}
			}

			// An action stored directly in the state, such as a play action set for macrorun,
			// takes priority over the list entry at this index.
			a = es.getAction();
			if (null == a) {
				a = hal.getAction(halindex);
			}

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME,
						"controller_driveEvent", "Drive " + e.getType()
								+ " event; actionindex=" + halindex + " status="
								+ HAction.getStatusAsString(astatus));
			}

			try {

				if (astatus == 2) {
					// In block mode a play or show action that is still incomplete stops driving.
					// The status stays 2 and the event can be resumed later.
					if (needBlockStart()
							&& (a.getType() == "play" || a.getType() == "show")) {
						// If we encounter a play or show action while in
						// block mode, stop processing and return
						return astatus;
					}

					es.setActionIndex(halindex);
					astatus = a.resumeExecute(createActionHashtable());

				} else if (astatus == 1) {
					// While a block start is needed, actions are skipped until a block action
					// clears the flag. A play, apply or show action met first suspends the event
					// with status 6 at that index.
					if (needBlockStart()) {
						if (a.getType() == "block") {
							setNeedBlockStart(false);
							continue;
						} else if (a.getType() == "play"
								|| a.getType() == "apply" || a.getType() == "show") {
							es.setActionIndex(halindex);
							return 6;
						}
					}
					es.setActionIndex(halindex);
					Hashtable t = createActionHashtable();
					// Each sendProperty action lowers the count found in the portlet action phase
					// and gets the number still to come in the action hashtable. The count can go
					// below zero when no portlet phase counted it.
					if (a.getType() == "sendProperty") {
						numSendPropertyActions--;
						t.put("numberSendActions", new Integer(
								numSendPropertyActions));
						astatus = a.execute(t);
					} else {
						astatus = a.execute(t);
					}
				} else if (astatus == 6) {
					es.setActionIndex(halindex);
					astatus = a.execute(createActionHashtable());
				} else {

					// Status 0 means a new action. Error statuses 3 and 4 should never reach here
					// and are returned as they are.
					if (astatus != 0) {
						if (Ras.anyTracing) {
							Ras
									.traceExit(
											CLASSNAME,
											"controller_driveEvent",
											"execution of an error action status: "
													+ astatus
													+ " is impossible");
						}
						return astatus;
					}
					if (needBlockStart()) {
						if (a.getType() == "block") {
							setNeedBlockStart(false);
							continue;
						} else if (a.getType() == "play"
								|| a.getType() == "apply" || a.getType() == "show") {
							es.setActionIndex(halindex);
							return 6;
						}
					}
					es.setActionIndex(halindex);
					astatus = a.execute(createActionHashtable());
				}

			} catch (Throwable t) {

				Ras.traceException(CLASSNAME, "controller_driveEvent", 9,
						t);

				asi
						.addMessage(asi
								.getLocalizedMessage("MSG_ERROR_HANDLING_REQUEST"));
				asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS",
						Util.getStackTrace(t)));
				HAction action = a;
				// Any exception from an action becomes status 3, which the controller treats as an
				// error and routes to the error event.
				astatus = 3;

			}

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME,
						"controller_driveEvent", "After driving "
								+ e.getType() + " event; actionindex="
								+ halindex + " status="
								+ HAction.getStatusAsString(astatus));
			}

			switch (astatus) {
			case 1:

				// stop if the action completed the whole event
				if (asi.getCurrentState().getEventStatus() == 2) {
					break actionLoop;
				}
				break;

			// Statuses 2 and 7 mean the response went to the browser. The index and status are
			// stored so the next request resumes this action.
			case 2:
			case 7:

				es.setActionStatus(astatus);
				es.setActionIndex(halindex);

				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, "controller_driveEvent",
							"action incomplete: browser was forwarded; just return");
				}

				return astatus;// Quit completely. Go to browser

			case 3:
			case 4:

				if (Ras.anyTracing) {
					Ras
							.traceExit(CLASSNAME, "controller_driveEvent",
									"error condition: add errorevent onto stack and return");
				}

				return astatus;

			case 5:

				if (Ras.anyTracing) {
					Ras.traceExit(CLASSNAME, "controller_driveEvent",
							"action complete with state change: return");
				}

				return astatus;

			case 6:
				// In presentation capable mode a block marker does nothing and driving goes on.
				// Otherwise a block as the last action completes the event. Any other 6 suspends
				// with the index moved past the current action.
				if (a.getType() == "block") {
					if (isPresentationCapable()) {
						break;
					}
					// a block marker as the last action completes the event
					if (hal.size() == halindex + 1) {
						astatus = 1;
						break;
					}
				}
				es.setActionStatus(astatus);
				halindex++;
				es.setActionIndex(halindex);
				return astatus;

			default:
				break;
			}

		}// for

		// Falling out of the loop means every action ran. The event is marked complete and the
		// index is left one past the last action.
		astatus = 1;
		es.setEventStatus(2);
		es.setActionStatus(astatus);
		es.setActionIndex(halindex);

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "controller_driveEvent",
					HAction.getStatusAsString(astatus));
		}

		return astatus;
	}

	/**
	 * Loads the event that belongs to the given event type.
	 * 
	 * @param eventtype
	 *            value
	 * 
	 * @return HEvent
	 */
	public HEvent controller_loadEvent(int eventtype) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "controller_loadEvent",
					EventState.eventType(eventtype));
		}

		Object event = app.getUnmatchedScreenEvent();

		// Event types of 0 or above are indexes into the list of all screen recognize events. A
		// bad index is logged and the unmatched screen event set above is kept as a fallback.
		if (eventtype > -1) {

			// a screen recognize event of the application

			try {
				String enableScrRev = app.getDefaultHostConnection()
						.getEnableScrRev();
				// For screen recognize events the reverse button is shown only when the setting is
				// "Customized". For the other screen events any non-empty setting shows it.
				asi.setScrRevButton(enableScrRev.equals("Customized"));
				String disableFldShp = app.getDefaultHostConnection()
						.getDisableFldShp();
				asi.setFldShpDisabled(disableFldShp.equals("true"));
				event = (HEvent) app.getAllScreenRecognizeEventList().elementAt(eventtype);
			} catch (Exception e) {
				Ras.logExceptionMessage(CLASSNAME, "controller_loadEvent", 1,
						e);
			}

		} else if (eventtype == -1) {
			String enableScrRev = app.getDefaultHostConnection()
					.getEnableScrRev();
			asi.setScrRevButton(enableScrRev.length() > 0);
			String disableFldShp = app.getDefaultHostConnection()
					.getDisableFldShp();
			asi.setFldShpDisabled(disableFldShp.equals("true"));

			event = app.getUnmatchedScreenEvent();

		} else if (eventtype == -2) {
			String enableScrRev = app.getDefaultHostConnection()
					.getEnableScrRev();
			asi.setScrRevButton(enableScrRev.length() > 0);
			String disableFldShp = app.getDefaultHostConnection()
					.getDisableFldShp();
			asi.setFldShpDisabled(disableFldShp.equals("true"));

			event = app.getUnmatchedScreenEvent();

		} else if (eventtype == -11) {
			String enableScrRev = app.getDefaultHostConnection()
					.getEnableScrRev();
			asi.setScrRevButton(enableScrRev.length() > 0);
			String disableFldShp = app.getDefaultHostConnection()
					.getDisableFldShp();
			asi.setFldShpDisabled(disableFldShp.equals("true"));

			event = app.getBlankScreenEvent();

		} else if (eventtype == -4) {
			event = app.getStartEvent();

		} else if (eventtype == -7) {
			event = app.getConnectEvent();

		} else if (eventtype == -8) {
			event = app.getDisconnectEvent();

		} else if (eventtype == -5 || eventtype == -10) {
			event = app.getStopEvent();

		} else if (eventtype == -6) {
			event = app.getErrorEvent();

		} else if (eventtype == -3) {
			event = app.getTimeoutEvent();
		}

		if (RuntimeFunctions.isDebug()) {
			if (null != this.request) {

				IContext context = this.request.getSession(true).getContext();

				RuntimeFunctions.showMessage("INFO_PROCESSING_EVENT",
						new String[] { asi.getAppName(), ((HEvent) event).getName() },
						context.getInitParameter("showStudioRuntimeMessages"));
			} else {
				RuntimeFunctions.showMessage("INFO_PROCESSING_EVENT",
						new String[] { asi.getAppName(), ((HEvent) event).getName() },
						null);
			}

		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "controller_loadEvent", ((HEvent) event)
					.getType());
		}

		return (HEvent) event;
	}

	/**
	 * This is the controller_nextEvent where this method will determine which
	 * event should be the next event
	 * 
	 * @param eventtype
	 *            value
	 * 
	 * @return int
	 */
	public int controller_nextEvent(int eventtype) {
		return controller_nextEvent(eventtype, false);
	}

	/**
	 * This is the controller_nextEvent where this method will determine which
	 * event should be the next event
	 * 
	 * @param eventtype
	 *            value
	 * @param errorOccurred
	 *            value
	 * 
	 * @return int
	 */
	public int controller_nextEvent(int eventtype, boolean errorOccurred) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "controller_nextEvent",
					EventState.eventType(eventtype), new Boolean(errorOccurred));
		}

		// Without presentation capability every event change requires a block action before play
		// or apply actions can run.
		if (!isPresentationCapable()) {
			setNeedBlockStart(true);
		}

		// Determine next event from current event; screen events go through
		// screen recognition unless an error occurred

		int ret = -2;

		// After an error: timeout (-3) and -9 go to disconnect, disconnect and error go to stop,
		// stop goes to final, and any other event goes to the error event.
		if (errorOccurred) {

			switch (eventtype) {

			case -9:
			case -3:

				ret = -8;
				break;

			case -8:
			case -6:

				ret = -5;
				break;

			case -5:

				ret = -10;
				break;

			default:

				ret = -6;
				break;

			}// switch
		} else {

			// Normal sequence: start (-4) leads to connect (-7), timeout and -9 go to disconnect,
			// disconnect to stop, stop to final (-10). Every other event is chosen by screen
			// recognition.
			switch (eventtype) {

			case -9:
			case -3:

				ret = -8;
				break;

			case -8:

				ret = -5;
				break;

			case -5:

				ret = -10;
				break;

			case -4:

				ret = -7;
				break;

			default:

				ret = doScreenReco(eventtype);
				break;

			}// switch
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "controller_nextEvent",
					EventState.eventType(ret));
		}

		return ret;
	}

	/**
	 * Handles BIDI reordering and shaping
	 */
	public void processBidi(ECLScreenDesc sd, HScreenRecognizeEvent sre,
			ECLPS ps) {

		boolean isrtlsaved = sre.isRTLScreen();
		boolean isrtlscreen = ps.isRTLScreen();

		// The stored description is reordered only when its orientation differs from the live
		// screen. A description saved rtl and matched against an ltr screen gets its strings
		// reversed.
		if (isrtlsaved ^ isrtlscreen) { // BIDI reordering is needed.

			// Begin: shaping objects
			HODbidiShape hbs = null;
			HODbidiAttribute inAttr = null;
			HODbidiAttribute outAttr = null;
			if (ps.getCodePage().IsArabic()) {
				hbs = new HODbidiShape();
				inAttr = new HODbidiAttribute(16987135L, 16777232L);

				if (isrtlscreen)
					outAttr = new HODbidiAttribute(16987135L, 77824L);
				else
					outAttr = new HODbidiAttribute(16987135L, 12288L);
			}
			// End: shaping objects

			Vector descriptors = sd.GetDescriptors();
			for (int j = 0; j < descriptors.size(); j++) {

				ECLScreenDescriptor dtor = (ECLScreenDescriptor) descriptors
						.elementAt(j);

				if (dtor instanceof ECLSDString) {
					String mystr = ((ECLSDString) dtor)
							.GetString();
					char orderbuff[] = mystr.toCharArray();
					if (ps.getCodePage().IsArabic()) {
						for (int n = 0; n < orderbuff.length; n++) {
							// In Arabic code pages a space after a character in the range 0x633 to
							// 0x636 becomes a zero width space (0x200B) before shaping. The index
							// check keeps n + 1 inside the buffer.
							if (orderbuff[n] >= 0x633
									&& orderbuff[n] <= 0x636
									&& n + 1 < orderbuff.length) {
								if (orderbuff[n + 1] == ' ') { // following char
																// is a space,
																// replace with
																// 200B
									orderbuff[n + 1] = 0x200B;
								}
							}
						}
						// For logical (not visual) matching, Arabic text is compressed and shaped
						// before the reverse, so the reversed string matches the glyph order on
						// the screen.
						if (!sd.isMatchVisual()) {
							orderbuff = hbs.CompressLamAlef(orderbuff);
							hbs.shape(inAttr, outAttr, orderbuff);
						}
					}
					if (!sd.isMatchVisual()) {
						StringBuffer mybuff = new StringBuffer(new String(
								orderbuff));
						mybuff = mybuff.reverse();
						mystr = mybuff.toString();
						((ECLSDString) dtor)
								.SetString(mystr);
					}
				} else if (dtor instanceof ECLSDBlock) {
					String[] mystrings = ((ECLSDBlock) dtor)
							.GetStrings();
					StringBuffer mybuff;
					for (int k = 0; k < mystrings.length; k++) {
						char orderbuff[] = mystrings[k].toCharArray();
						if (ps.getCodePage().IsArabic()) {
							for (int n = 0; n < orderbuff.length; n++) {
								if (orderbuff[n] >= 0x633
										&& orderbuff[n] <= 0x636
										&& n + 1 < orderbuff.length) {
									if (orderbuff[n + 1] == ' ') {
										orderbuff[n + 1] = 0x200B;
									}
								}
							}
							if (!sd.isMatchVisual()) {
								orderbuff = hbs.CompressLamAlef(orderbuff);
								hbs.shape(inAttr, outAttr, orderbuff);
							}
						}
						if (!sd.isMatchVisual()) {
							mybuff = new StringBuffer(new String(orderbuff));
							mybuff = mybuff.reverse();
							mystrings[k] = mybuff.toString();
						}
					}
					((ECLSDBlock) dtor)
							.SetStrings(mystrings);
				}
			} // for
		} // if (isrtlsaved ^ isrtlscreen)
	}

	/**
	 * Matches the current screen against the given list of screen recognize
	 * events.
	 * 
	 * @param list
	 * 
	 * @return int - identifier of the matched event, or -1
	 */
	protected int doScreenReco(HEventList list) {

		if (Ras.perfOrAnyTracing) {
			Ras.traceEntryPerf(CLASSNAME, "doScreenReco(1)", list);
		}

		// A null or empty transition list returns -1, which the caller reads as no match.
		if (null == list) {
			if (Ras.perfOrAnyTracing) {
				Ras.traceExitPerf(CLASSNAME, "doScreenReco(1)",
						"the list is null");
			}
			return -1;
		}
		if (list.size() == 0) {
			if (Ras.perfOrAnyTracing) {
				Ras.traceExitPerf(CLASSNAME, "doScreenReco(1)",
						"the list is of size 0");
			}
			return -1;
		}

		//
		// Need to determine if num swap is to be disabled when submitting data
		// to host.
		//
		if (app.getDefaultHostConnection().getCodePage().equals("420")) {
			// Default numSwap settings
			String disableNumSwapWhenSubmit = "";
			disableNumSwapWhenSubmit = ((HodConnSpec) app
					.getDefaultHostConnection().getConnSpec())
					.getDisableNumSwap();
			asi.setNumSwapDisabledWhenSubmit(disableNumSwapWhenSubmit
					.equals("true"));
		}

		Session s = null;

		try {
			s = (Session) asi.getConnectionHashtable().get("Session"); //$NON-NLS-1$
			if (s != null && s.getECLSession() != null
					&& s.getECLSession().isAcquiesced()) {
				if (Ras.anyTracing) {
					Ras
							.trace(262144L, CLASSNAME,
									"doScreenReco(1)", //$NON-NLS-1$
									"Session is acquiesced, skipping reco."); //$NON-NLS-1$
				}
				return (-1);
			}

			ECLPS ps = s.getECLSession().GetPS();

			HScreenRecognizeEvent sre = null;
			ECLScreenDesc sd = null;
			ECLSDCustom custom = null;

			// for each screen recognize event in the list provided in this call
			int i;
			for (i = 0; i < list.size(); i++) {
				sre = (HScreenRecognizeEvent) list.elementAt(i); // get the next
																	// one in the
																	// vector
				sd = sre.getScreenDescription();
				if (sd == null) {
					if (Ras.anyTracing) {
						Ras
								.trace(524288L,
										CLASSNAME, "doScreenReco(1)",
										"Screen description in screen event: "
												+ sre.getName()
												+ " was null, skipping it");
					}
					continue;
				}

				if (ps.getCodePage().IsBIDIsession()) {
					// The description is copied through its string form before the bidi changes.
					// processBidi edits the descriptors in place and would otherwise change the
					// event's stored description.
					sd = new ECLScreenDesc(sd.toString());
					processBidi(sd, sre, ps);
				}

				// A new custom listener is attached to each description's custom descriptors
				// before matching, so custom recognition calls back with the current asi.
				HatsCustomListener hcrl = new HatsCustomListener(asi);

				Vector v = sd.GetSDCustom();
				if (v != null) {
					for (int g = 0; g < v.size(); g++) {
						custom = (ECLSDCustom) v.elementAt(g);
						if (custom != null) {
							custom.SetListener(hcrl);
						}
					}
				}
				if (ps.getCodePage().IsBIDIsession()) {
					boolean isrtlsaved = sre.isRTLScreen();
					boolean isrtlscreen = ps.isRTLScreen();
					if (isrtlsaved ^ isrtlscreen)
						hcrl.setBIDIReverse(true);
				}
				if (ECLScreenReco.IsMatch(ps, sd) == true) {

					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME,
								"doScreenReco(1)", "Screen does match", sre, sd); //$NON-NLS-1$
					}

					if (ps.getCodePage().IsBIDIsession()) {
						boolean isrtlsaved = sre.isRTLScreen();
						String enableScrRev = app.getDefaultHostConnection()
								.getEnableScrRev();
						/*
						 * if button visible, update orientation only when going
						 * from one screen to another
						 */
						if (enableScrRev.equals("Customized")) {
							// With a customized reverse button the orientation changes only when
							// the matched screen differs from the last one, so a user reversal
							// survives refreshes of the same screen.
							if (i != asi.getLastScreenID()) {
								asi.setScreenOrientation(isrtlsaved ? "rtl"
										: "ltr");
								asi.setArabicOrientation(isrtlsaved ? "rtl"
										: "ltr");
							}
						} else { /* no reverse button, update as always */
							asi.setScreenOrientation(isrtlsaved ? "rtl" : "ltr");
							asi.setArabicOrientation(isrtlsaved ? "rtl" : "ltr");
						}
						asi.setLastScreenID(i);
					}

					// Get the text replacements objects
					TextReplacementList textReplacements = sre
							.getTextReplacements();

					if (null != textReplacements) {
						TransformInfo tInfo = new TransformInfo(request);
						tInfo.setTextReplacement(textReplacements);
						this.request.setAttribute("TransformInfo",
								tInfo);
					}

					break;

				}// if match

				if (Ras.anyTracing) {
					Ras.trace(1048576L, CLASSNAME, "doScreenReco(1)",
							"Screen does not match", sre, sd); //$NON-NLS-1$
				}

			}// loop over each one

			// As in the application level reco, i below size only after a match. The identifier of
			// the event is returned, not the list position.
			if (0 <= i && i < list.size()) {
				if (null != sre) {
					if (Ras.perfOrAnyTracing) {
						Ras.traceExitPerf(CLASSNAME, "doScreenReco(1)",
								"Matched  sre id:" + sre.getIdentifier()
										+ " - list reco #:" + i);
					}
					return sre.getIdentifier();
				} else {
					if (Ras.perfOrAnyTracing) {
						Ras.traceExitPerf(CLASSNAME, "doScreenReco(1)",
								"Matched reco #" + i);
					}
					return i;
				}
			}

		} catch (Exception e) {

			Ras.logMessage(4L, CLASSNAME, "doScreenReco(1)", 2,
					"MSG_ERROR_SCREEN_RECO"); //$NON-NLS-1$

			Ras.traceException(CLASSNAME, "doScreenReco(1)", 3, e); //$NON-NLS-1$

			if (Ras.anyTracing) {
				Ras.traceHostScreen(262400L, CLASSNAME, "doScreenReco(1)", //$NON-NLS-1$
						"Exception received while screen matching", s); //$NON-NLS-1$

			}
		}
		if (Ras.perfOrAnyTracing) {
			Ras.traceExitPerf(CLASSNAME, "doScreenReco(1)",
					"fell out, returning SCREENRECOEVENT:-1");
		}
		return -1;

	}

	/**
	 * Determines the next event from the transition list of the given screen
	 * recognize event, then from its default next event, and finally from
	 * application level recognition.
	 * 
	 * @param eventtype
	 *            the event screen recognition event type
	 * 
	 * @return int - an event type
	 */
	protected int doScreenReco(int eventtype) {
		if (Ras.perfOrAnyTracing) {
			Ras.traceEntryPerf(CLASSNAME, "doScreenReco(int)", new Integer(eventtype));
		}

		// Types below 0 have no transition list, so they go straight to application level
		// recognition.
		if (eventtype > -1) { // a SRE event
			;
		} else {
			if (Ras.perfOrAnyTracing) {
				Ras.traceExitPerf(CLASSNAME, "doScreenReco(int)",
						"reroute to application level for this event type");
			}
			return doScreenReco();
		}

		//
		// Need to determine if num swap is to be disabled when submitting data
		// to host.
		//
		if (app.getDefaultHostConnection().getCodePage().equals("420")) {
			// Default numSwap settings
			String disableNumSwapWhenSubmit = "";
			disableNumSwapWhenSubmit = ((HodConnSpec) app
					.getDefaultHostConnection().getConnSpec())
					.getDisableNumSwap();
			asi.setNumSwapDisabledWhenSubmit(disableNumSwapWhenSubmit
					.equals("true"));
		}

		Session s = null;
		String defaultNextEventString;

		// Recognition counts as an update from the request and allows refresh from now on.
		asi.lastUpdateFromRequest = System.currentTimeMillis();
		asi.setCanRefresh(true);

		try {

			HEvent loadedEvent = controller_loadEvent(eventtype);
			if((loadedEvent instanceof HScreenRecognizeEvent) != true) {
				if (Ras.anyTracing) {
					Ras.trace(1048576L, CLASSNAME,
							"doScreenReco(int)",
							"non-Screen event loaded from eventtype "
									+ eventtype
									+ ", shouldn't be able to happen:",
							loadedEvent); //$NON-NLS-1$
				}
			}
			HScreenRecognizeEvent event = (HScreenRecognizeEvent) loadedEvent;

			ActiveEventList nextEvents = event.getNextEvents(); // active event
																// list
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME,
						"doScreenReco(int)",
						"Screen event loaded:", event, nextEvents); //$NON-NLS-1$
			}

			// events in the transition list take priority
			int listreco = doScreenReco((HEventList) nextEvents);
			if (listreco > -1) {
				// has a winner in the list of candidates. go with it
				if (Ras.perfOrAnyTracing) {
					Ras.traceExitPerf(CLASSNAME, "doScreenReco(int)",
							"doScreenReco(1) returned:" + listreco);
				}
				return listreco;
			}

			// none of the transitions matched. Now lets use our
			// defaultnextevent

			s = (Session) asi.getConnectionHashtable().get("Session"); //$NON-NLS-1$

			ECLPS ps = s.getECLSession().GetPS();
			if (ps.getCodePage().IsBIDIsession()) {
				// listreco is -1 here, so the next bidi match never equals it and always updates
				// the orientation.
				asi.setLastScreenID(listreco);
			}

			defaultNextEventString = event.getDefaultNextEvent();
			int defaultNextEvent = -1;

			// Each default next event string maps to an event type. An empty or unknown string
			// gives -1, and recognition falls back to the application level.
			if ("".equalsIgnoreCase(defaultNextEventString)) {
				defaultNextEvent = -1;
			} else if ("error".equalsIgnoreCase(defaultNextEventString)) {
				defaultNextEvent = -6;
			} else if ("disconnect".equalsIgnoreCase(defaultNextEventString)) {
				defaultNextEvent = -8;
			} else if ("stop".equalsIgnoreCase(defaultNextEventString)) {
				defaultNextEvent = -5;
			} else if ("unmatchedScreen".equalsIgnoreCase(defaultNextEventString)) {
				defaultNextEvent = -2;
			}

			if (defaultNextEvent == -1) {
				// no default next event: use application level recognition
				int ret = doScreenReco();
				if (Ras.perfOrAnyTracing) {
					Ras.traceExitPerf(CLASSNAME, "doScreenReco(int)",
							"Fallthrough returned:" + ret);
				}
				return ret;
			}

			if (Ras.perfOrAnyTracing) {
				Ras.traceExitPerf(CLASSNAME, "doScreenReco(int)",
						"using default:" + defaultNextEvent);
			}
			return defaultNextEvent;

		} catch (Exception e) {

			Ras.logMessage(4L, CLASSNAME, "doScreenReco(int)", 2,
					"MSG_ERROR_SCREEN_RECO"); //$NON-NLS-1$

			Ras.traceException(CLASSNAME, "doScreenReco(int)", 3, e); //$NON-NLS-1$

			if (Ras.anyTracing) {
				Ras.traceHostScreen(262400L, CLASSNAME, "doScreenReco(int)", //$NON-NLS-1$
						"Exception received while screen matching", s); //$NON-NLS-1$

			}

		}

		// fell through but app level didn't work
		if (Ras.perfOrAnyTracing) {
			Ras.traceExitPerf(CLASSNAME, "doScreenReco(int)",
					"Fall through to app level doScreenReco");
		}
		// An exception in transition handling also ends in application level recognition.
		return doScreenReco();

	}

	/**
	 * Matches the current screen against all screen recognize events of the
	 * application, then against the blank screen event.
	 * 
	 * @return int
	 */

	public int doScreenReco() {
		if (Ras.perfOrAnyTracing) {
			Ras.traceEntryPerf(CLASSNAME, "doScreenReco");
		}

		Session s = null;
		asi.lastUpdateFromRequest = System.currentTimeMillis();
		asi.setCanRefresh(true);
		try {
			//
			// Need to determine if num swap is to be disabled when submitting
			// data to host.
			//

			if (app.getDefaultHostConnection().getCodePage().equals("420")) {
				// Default numSwap settings
				String disableNumSwapWhenSubmit = "";

				disableNumSwapWhenSubmit = ((HodConnSpec) app
						.getDefaultHostConnection().getConnSpec())
						.getDisableNumSwap();
				asi.setNumSwapDisabledWhenSubmit(disableNumSwapWhenSubmit
						.equals("true"));
			}

			BlankScreenEvent bse = app.getBlankScreenEvent();

			boolean isBlankScreenRelevant = false;
			if (null != bse) {
				if (bse.getActionList().size() > 0) {
					isBlankScreenRelevant = true;
					if (Ras.perfTracing) {
						Ras.tracePerf(CLASSNAME, "doScreenReco",
								"blankscreen event exists");
					}
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME,
								"doScreenReco",
								"blank screen event exists"); //$NON-NLS-1$
					}
				}
			}

			HEventList list = app.getScreenRecognizeEventList();
			if (null == list) {
				list = new HEventList();
			}
			// With no screen events and no usable blank screen event, nothing can match and the
			// unmatched type -2 comes back at once.
			if (list.size() == 0 && !isBlankScreenRelevant) {
				if (Ras.perfTracing) {
					Ras.tracePerf(CLASSNAME, "doScreenReco",
							"No screens to match");
				}
				if (Ras.anyTracing) {
					s = (Session) asi.getConnectionHashtable().get("Session"); //$NON-NLS-1$
					Ras
							.traceHostScreen(
									262400L,
									CLASSNAME, "doScreenReco",
									"No screens to match", s); //$NON-NLS-1$
				}
				return -2;
			}

			s = (Session) asi.getConnectionHashtable().get("Session"); //$NON-NLS-1$
			// While acquiesced to WebFacing the screen is not recognized and the unmatched type is
			// returned.
			if (null != s && null != s.getECLSession()
					&& s.getECLSession().isAcquiesced()) {
				if (Ras.anyTracing) {
					Ras.trace(262144L, CLASSNAME,
							"doScreenReco", //$NON-NLS-1$
							"Session is acquiesced, skipping reco."); //$NON-NLS-1$
				}
				return (-2);
			}

			int i = 0;
			HScreenRecognizeEvent sre = null;
			ECLScreenDesc sd = null;
			ECLPS ps = null;
			ECLSDCustom custom = null;
			int psNum = -1;
			int iterations = 2;

			// Matching runs at most twice. If the PS event counter moved while the list was being
			// matched, the screen changed underneath the match, so the whole list is matched once
			// more against the newer presentation space. After the second pass the result is used
			// whatever the counter says.
			while (true) { // We will iterate up to two times
				psNum = getPSEventNum();
				Ras.trace(1048576L, CLASSNAME,
						"doScreenReco", //$NON-NLS-1$
						"Top of loop psNum == " + psNum);
				s = (Session) asi.getConnectionHashtable().get("Session"); //$NON-NLS-1$
				ps = s.getECLSession().GetPS();
				sre = null;
				for (i = 0; i < list.size(); i++) {
					sre = (HScreenRecognizeEvent) list.elementAt(i); // get the
																		// next
																		// one in
																		// the
																		// vector
					sd = sre.getScreenDescription();
					if (sd == null) {
						if (Ras.anyTracing) {
							Ras
									.trace(
											524288L,
											CLASSNAME,
											"doScreenReco",
											"Screen description in screen event: "
													+ sre.getName()
													+ " was null, skipping it");
						}
						continue;
					}

					if (ps.getCodePage().IsBIDIsession()) {
						sd = new ECLScreenDesc(sd.toString());
						processBidi(sd, sre, ps);
					}

					HatsCustomListener hcrl = new HatsCustomListener(asi);

					Vector v = sd.GetSDCustom();
					if (v != null) {
						for (int g = 0; g < v.size(); g++) {
							custom = (ECLSDCustom) v.elementAt(g);
							if (custom != null) {
								custom.SetListener(hcrl);
							}
						}
					}

					if (ps.getCodePage().IsBIDIsession()) {
						boolean isrtlscreen = ps.isRTLScreen();
						boolean isrtlsaved = sre.isRTLScreen();
						if (isrtlsaved ^ isrtlscreen)
							hcrl.setBIDIReverse(true);
					}

					if (ECLScreenReco.IsMatch(ps, sd) == true) { // for
																	// application
																	// specific
																	// recognition
						if (ps.getCodePage().IsBIDIsession()) {
							boolean isrtlsaved = sre.isRTLScreen();
							if (isrtlsaved)
								asi.setIsRtlCustomisation(true);
							String enableScrRev = app
									.getDefaultHostConnection().getEnableScrRev();
							/*
							 * if button visible, update orientation only when
							 * going from one screen to another
							 */
							if (enableScrRev.equals("Customized")) {
								if (i != asi.getLastScreenID()) {
									asi.setScreenOrientation(isrtlsaved ? "rtl"
											: "ltr");
									asi.setArabicOrientation(isrtlsaved ? "rtl"
											: "ltr");
								}
							} else { /* no reverse button, update as always */
								asi.setScreenOrientation(isrtlsaved ? "rtl"
										: "ltr");
								asi.setArabicOrientation(isrtlsaved ? "rtl"
										: "ltr");
							}
							asi.setLastScreenID(i);
						}

						// Get the text replacements objects
						TextReplacementList textReplacements = sre
								.getTextReplacements();

						if (null != textReplacements) {
							TransformInfo tInfo = new TransformInfo(
									this.request);
							tInfo.setTextReplacement(textReplacements);
							this.request.setAttribute("TransformInfo",
									tInfo);
						}

						// break out of for/(i) loop
						break;

					}// if match

					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME, "doScreenReco",
								"Screen does not match", sre, sd); //$NON-NLS-1$
					}
				}// loop over each one

				// The decrement comes before the check, so with iterations starting at 2 the loop
				// can rerun only once. For example, psNum 3 at the top and 4 now with iterations 1
				// gives one more pass; at the next check iterations is 0 and the loop falls
				// through.
				iterations--;
				if ((psNum < getPSEventNum()) && (iterations > 0)) {
					//
					// The presentation space changed while matching, so
					// match again
					//
					continue;
				}

				Ras.trace(1048576L, CLASSNAME,
						"doScreenReco", //$NON-NLS-1$
						" psNum == " + psNum);
				// Listening stops before the snapshot decision below, so the timestamps compared
				// there can no longer change while they are being read.
				monitorPSEvents(false);

				try {
					if (asi.isCommReady()) {
						// lastNSBPS is what the next screen bean's wait returned and lastApePS is
						// when this listener last saw a PS event. A later PS event means the
						// stored HostScreen is older than the presentation space and must be taken
						// again. For example, 1000 from the bean and 1200 from the listener
						// triggers a refresh.
						if ((lastNSBPS > 0) && (lastApePS > lastNSBPS)) {
							// a PS event arrived after the one seen by the
							// next screen bean
							Ras.trace(1048576L, CLASSNAME,
									"doScreenReco", //$NON-NLS-1$
									" nsb ps (" + lastNSBPS
											+ ") < ape ps (" + lastApePS
											+ ") so taking another snapshot");
							asi.refreshHostScreenFromPS();
						} else if (lastApePS > afterDoWait) {
							// a PS event arrived after the wait for the next
							// screen ended
							Ras.trace(1048576L, CLASSNAME,
									"doScreenReco", //$NON-NLS-1$
									" nsb ps (" + lastNSBPS
											+ "). ape ps (" + lastApePS
											+ ") > doWait (" + afterDoWait
											+ ") so taking another snapshot");
							asi.refreshHostScreenFromPS();
						} else if (lastApePS == -1) {
							// no PS event has been seen
							Ras.trace(1048576L, CLASSNAME,
									"doScreenReco", //$NON-NLS-1$
									" nsb ps (" + lastNSBPS
											+ "). ape ps (" + lastApePS
											+ "). doWait (" + afterDoWait
											+ "), so taking another snapshot");
							asi.refreshHostScreenFromPS();
						} else {
							// the existing snapshot is still current
							Ras.trace(1048576L, CLASSNAME,
									"doScreenReco", //$NON-NLS-1$
									" nsb ps (" + lastNSBPS
											+ "). ape ps (" + lastApePS
											+ "). doWait (" + afterDoWait
											+ "), so continuing with existing snapshot");
						}
					} else {
						Ras.trace(1048576L, CLASSNAME,
								"doScreenReco", //$NON-NLS-1$
								" host down during screen reco.");
					}
				} catch (SocketException e) {
					Ras.trace(1048576L, CLASSNAME,
							"doScreenReco", //$NON-NLS-1$
							" host likely down during screen reco.");
				}

				// i only stays below list.size() when the loop ended through the break on a match.
				// A full pass leaves i equal to size, and that means no match.
				if (0 <= i && i < list.size()) {
					if (Ras.perfOrAnyTracing) {
						Ras.traceExitPerf(CLASSNAME, "doScreenReco",
								"Matched reco #" + i);
					}
					if (null != sre) {
						if (Ras.perfOrAnyTracing) {
							Ras.traceExitPerf(CLASSNAME, "doScreenReco",
									"sre identifier" + sre.getIdentifier());
						}
						return sre.getIdentifier();
					} else
						return i;
				}

				// On a bidi session the last screen id is set to list.size() when nothing matched.
				// The next match therefore always differs from it and resets the orientation.
				if (ps.getCodePage().IsBIDIsession()) {
					asi.setLastScreenID(i);
				}
				if (Ras.perfTracing) {
					Ras.tracePerf(CLASSNAME, "doScreenReco",
							"Did not match " + list.size() + " reco event(s)");
				}
				if (Ras.anyTracing) {
					Ras.traceHostScreen(262400L, CLASSNAME, "doScreenReco",
							"Did not match " + list.size() + " reco event(s)", s); //$NON-NLS-1$
				}

				if (isBlankScreenRelevant) {
					if (Ras.perfTracing) {
						Ras.tracePerf(CLASSNAME, "doScreenReco",
								"blankscreen event exists and we will try");
					}
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME,
								"doScreenReco",
								"blank screen event exists and we will try"); //$NON-NLS-1$
					}

					// The blank screen event is tried only after every screen recognize event
					// failed and only when it has at least one action. The result is -11 for
					// blank, otherwise -2 for unmatched.
					if (BlankScreenScreenReco.isRecognized("", ps)) {
						if (Ras.perfOrAnyTracing) {
							Ras.traceExitPerf(CLASSNAME, "doScreenReco",
									"Matched blank screen reco");
						}
						if (Ras.perfTracing) {
							Ras.tracePerf(CLASSNAME, "doScreenReco",
									"blankscreen event matched");
						}
						if (Ras.anyTracing) {
							Ras.trace(1048576L, CLASSNAME,
									"doScreenReco",
									"blank screen event matched"); //$NON-NLS-1$
						}
						return -11;
					} else {
						if (Ras.perfTracing) {
							Ras.tracePerf(CLASSNAME, "doScreenReco",
									"blankscreen event --not");
						}
						if (Ras.anyTracing) {
							Ras.trace(1048576L, CLASSNAME,
									"doScreenReco",
									"blank screen event --not"); //$NON-NLS-1$
						}
						return -2;
					}
				} else {
					if (Ras.perfTracing) {
						Ras.tracePerf(CLASSNAME, "doScreenReco",
								"blankscreen event not relevant");
					}
					if (Ras.anyTracing) {
						Ras.trace(1048576L, CLASSNAME,
								"doScreenReco",
								"blank screen event not relevant"); //$NON-NLS-1$
					}
					return -2;
				}
			} // while(true)

		} catch (Exception e) {

			Ras.logMessage(4L, CLASSNAME, "doScreenReco", 2,
					"MSG_ERROR_SCREEN_RECO"); //$NON-NLS-1$

			Ras.traceException(CLASSNAME, "doScreenReco", 3, e); //$NON-NLS-1$

			if (Ras.anyTracing) {
				Ras.traceHostScreen(262400L, CLASSNAME, "doScreenReco",
						"Exception received while screen matching", s); //$NON-NLS-1$
			}

			return -2;

		} finally {
			// Listening is always switched off on exit, including the early returns and the
			// exception path, so a PS listener is not left registered on the session between
			// requests.
			monitorPSEvents(false);
			// A pending host initiated print flag set by PSEvent is cleared after every
			// application level reco, whether or not it matched.
			asi.setHostInitiatedPrintPending(false);
		}
	}

	private boolean monitoring = false;

	/*
	 * Starts or stops listening for PS events on the current session.
	 */
	synchronized void monitorPSEvents(boolean b) {
		// Registration changes only on a real transition, so calling this twice with the same
		// value never adds the listener twice or removes one that is not there.
		Ras.trace(1048576L, CLASSNAME, "monitorPSEvents", ""+b);
		if (b != monitoring) {
			Session s = (Session) asi.getConnectionHashtable().get("Session"); //$NON-NLS-1$
			// The listener is registered on the Session that is current at the time of the call.
			// The connection hashtable must already hold a Session, otherwise s is null.
			if (!monitoring)
				s.addPSListener(this);
			else
				s.removePSListener(this);
		}
		monitoring = b;
	}

	private int eventNum = 0;

	/**
	 * PS Listener implementation. Notes host initiated printing and, while
	 * monitoring, counts PS events and remembers the time of the last one.
	 */
	synchronized public void PSEvent(PSEvent evt) {
		// Printer start is noted even while not monitoring, so a print request that arrives
		// between requests is not lost.
		if (evt.isStartPrinter()) {
			asi.setHostInitiatedPrintPending(true);
			Ras.trace(1048576L, CLASSNAME,
					"PSEvent", "isStartPrinter"); //$NON-NLS-1$
		}
		// Events are counted and timed only while monitoring. getNewHostScreen turns monitoring on
		// before the wait and doScreenReco turns it off, so the counter covers exactly the wait
		// plus the reco.
		if (monitoring) {
			lastApePS = System.currentTimeMillis();
			eventNum++;
			Ras.trace(1048576L, CLASSNAME,
					"PSEvent", ""+eventNum);
		}
	}

	/*
	 * Gets the number of PS events counted while monitoring.
	 */
	synchronized int getPSEventNum() {
		return eventNum;
	}

	/**
	 * @return boolean
	 */
	public boolean controller_reloadApplication() {
		return controller_reloadApplication(false);
	}

	/**
	 * Issue an update on the parametes for the application. If the parameters
	 * on the server have been updated, then we have to reload the application
	 * model.
	 * 
	 * @param overrideStateCheck
	 *            value
	 * 
	 * @return boolean
	 */
	public boolean controller_reloadApplication(boolean overrideStateCheck) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "controller_reloadApplication", "");
		}

		boolean ret = false;

		//
		// Just check for application updates. We will only do this in the
		// DEBUG environment
		//
		if (RuntimeFunctions.isDebug()
				&& (!asi.hasPreviousState() || overrideStateCheck)
				&& null != request) {
			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME,
						"controller_reloadApplication",
						" no previous state");
			}

			String fileStamp = null;
			File resourceChangeFile = RuntimeFunctions
					.getResourceChangeFile(request.getSession()
							.getContext());
			if (null != resourceChangeFile && resourceChangeFile.exists()) {
				String tempContents = CommonFunctions
						.readTextFile(resourceChangeFile);
				if (null != tempContents) {
					// The stamp is the first line of the change file. A file without a newline
					// makes indexOf return -1 and substring throw.
					fileStamp = tempContents.substring(0, tempContents
							.indexOf('\n'));
				}
			}

			if (Ras.anyTracing) {
				Ras.trace(524288L, CLASSNAME,
						"controller_reloadApplication",
						"Application stamp original[->"
								+ app.getStampString() + "<-] loaded["
								+ "->" + fileStamp + "<-]");
			}

			if (null != app.getStampString()
					&& !(app.getStampString()).equals(fileStamp)) {
				if (Ras.anyTracing) {
					Ras
							.trace(
									524288L,
									CLASSNAME,
									"controller_reloadApplication",
									"Application stamps dont match: check for other active clients");
				}

				ClientContainer cc = ClientContainer.getInstance();

				app.setStampString(fileStamp);

				ResourceLoader rl = app.getResourceLoader();
				// The application is reloaded under its own name, and this engine uses the new
				// object from here on.
				app = rl.getApplication(app.getName(), app, true,
						false,
						false);

				IContext context = this.request.getSession(true)
						.getContext();

				RuntimeFunctions
						.showMessage(
								"INFO_RELOADING_SETTINGS", new String[] { app.getName() }, context.getInitParameter("showStudioRuntimeMessages"));

				// We are now going to force all other active clients to
				// update their settings to
				// the latest

				Enumeration e = cc.accessAllClients().elements();
				while (e.hasMoreElements()) {
					ClientSpecificInfo csi = (ClientSpecificInfo) e
							.nextElement();
					if (null != csi) {
						ApplicationSpecificInfo asi_local = null;
						// Each client is locked while its applications get the new text
						// replacements, settings and default renderings.
						synchronized (csi)  {
							// loop over apps and checkedout apps for this
							// client
							Hashtable appTable = csi.getApplications();

							// Two passes: the first over the client's applications and the second
							// over its checked out ones. Index 0 switches the table between the
							// passes.
							for (int index = 0; index < 2; index++) {
								if (null != appTable) {
									Collection apps = appTable.values();
									Iterator itApps = apps.iterator();

									while (itApps.hasNext()) {
										asi_local = (ApplicationSpecificInfo) itApps
												.next();
										if (null != asi_local) {
											asi_local.putTextReplacement(app
													.getTextReplacementList());
											asi_local.putSettings(app
													.getDefaultSettings());

											// Update the asi with the
											// current default renderings
											asi_local
													.putDefaultRendering(app
															.getDefaultRendering());
										}
									}// for apps
								}// if null
								if (0 == index) {
									appTable = csi.getCheckedOutApplications();
								}
							}// for inner apps
						}// for sync
					}// for csi
				}// for while real to cc

				try {
					//
					// Reset the keyboard support.
					Properties p = app
							.getDefaultSettings("com.ibm.hats.common.KeyboardSupport");
					String initState = p
							.getProperty("initialState");
					String enabled = p
							.getProperty("enable");
					// The keyboard is switched on only when it is enabled and starts on. A missing
					// property or settings object switches it off through the catch.
					if (enabled.equals("true") && initState.equals("true")) {
						asi.setKeyboardToggle("1");
					} else {
						asi.setKeyboardToggle("0");
					}
				} catch (Exception e1) {
					asi.setKeyboardToggle("0");
				}
				ret = true;
			} else {
				if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME,
							"controller_reloadApplication",
							"application stamps match");
				}
			}
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "controller_reloadApplication", "");
		}
		return ret;

	}

	private long lastNSBPS = -1;
	private long afterDoWait = -1;
	private long lastApePS = -1;

	/**
	 * Waits for the next host screen and builds a new HostScreen from the
	 * presentation space.
	 * 
	 * @param s
	 * @param hs
	 * @param hostSession
	 * 
	 * @return HostScreen
	 */
	public HostScreen getNewHostScreen(Session s, HostScreen hs, HodPoolSpec hostSession) {

		TimeKeeperHelper.start(4);

		if (Ras.perfOrAnyTracing) {
			Ras.traceEntryPerf(CLASSNAME, "getNewHostScreen/2");
		}

		if (asi.isAsyncUpdateEnabled()) {
			((HodConnSpec) hostSession.getConnSpec()).useAppletDelayInterval();
		}
		// Listening starts before the wait, so PS events during the wait and the reco that follows
		// are timed. doScreenReco switches it off.
		monitorPSEvents(true);
		NextScreenBean nsb = NextScreenBean.getInstance(false, s, hs, hostSession);
		if (asi.isAsyncUpdateEnabled())
			nsb.setAppletHandling(true);
		// The value returned by doWait and the time it returned are kept for the snapshot decision
		// in doScreenReco.
		lastNSBPS = nsb.doWait();
		afterDoWait = System.currentTimeMillis();

		if (Ras.perfTracing) {
			Ras.tracePerf(CLASSNAME, "getNewHostScreen/2",
					"create/build HostScreen:Entry");
		}

		// Get the new host screen
		Properties tempProp = app.getDefaultSettings("com.ibm.hats.common.DBCSSettings");
		HostScreen hscr = null;
		// A new screen keeps the previous screen's plane when there is one.
		hscr = (null == hs) ? new HostScreen(s.getECLSession().GetPS())
				: new HostScreen(s.getECLSession().GetPS(), hs.plane);
		boolean showUnprotectedSISOSpace = true;
		boolean isRCPproject = false;
		// The action class check marks the RCP case, where the DBCS shift setting is not applied.
		if(HAction.getActionClass("apply").getName().equals("com.ibm.hats.common.actions.ApplyAction")) 
			isRCPproject = true;
		if (tempProp != null && !isRCPproject) {
			String value = tempProp.getProperty("showUnprotectedSISOSpace");
			if (value != null && value.equals("false")) {
				showUnprotectedSISOSpace = false;
			}
			hscr.setProcessShifts(showUnprotectedSISOSpace);
		}
		if (null != hs) {
			hscr.setScreenSettlingResults(hs.getScreenSettlingResults());
		}

		if (Ras.perfTracing) {
			Ras.tracePerf(CLASSNAME, "getNewHostScreen/2",
					"create/build HostScreen:Exit");
		}

		if (Ras.perfOrAnyTracing) {
			Ras.traceExitPerf(CLASSNAME, "getNewHostScreen/2");
		}

		TimeKeeperHelper.stop(4);

		return (hscr);
	}

	/**
	 * Waits for the next host screen and builds a new HostScreen from the
	 * presentation space.
	 * 
	 * @param s
	 * @param startConnectTime
	 * @param lastPSEventTime
	 * @param hostSession
	 * 
	 * @return HostScreen
	 */
	public HostScreen getNewHostScreen(Session s, long startConnectTime,
			long lastPSEventTime, HodPoolSpec hostSession) {

		if (Ras.perfOrAnyTracing) {
			Ras.traceEntryPerf(CLASSNAME, "getNewHostScreen/1");
		}

		if (asi.isAsyncUpdateEnabled()) {
			((HodConnSpec) hostSession.getConnSpec()).useAppletDelayInterval();
		}
		// Unlike the other overload, this one passes true to the bean, sets the wait timings from
		// the caller and does not start PS monitoring.
		NextScreenBean nsb = NextScreenBean.getInstance(true, s, null, hostSession);
		nsb.setTimeStartedWaiting(startConnectTime);
		nsb.setTimeLastPSEvent(lastPSEventTime);
		if (asi.isAsyncUpdateEnabled())
			nsb.setAppletHandling(true);
		nsb.doWait();

		if (Ras.anyTracing) {
			Ras.trace(1048576L, CLASSNAME, "getNewHostScreen/1",
					"hostinteract complete");
		}

		if (Ras.perfTracing) {
			Ras.tracePerf(CLASSNAME, "getNewHostScreen/1",
					"create/build HostScreen:Entry");
		}

		// Get the new host screen
		HostScreen hs = new HostScreen(s.getECLSession().GetPS());

		if (Ras.perfTracing) {
			Ras.tracePerf(CLASSNAME, "getNewHostScreen/1",
					"create/build HostScreen:Exit");
		}

		if (Ras.perfOrAnyTracing) {
			Ras.traceExitPerf(CLASSNAME, "getNewHostScreen/1");
		}

		return (hs);
	}

	/**
	 * Stops the run by releasing the transformation connection of the
	 * application.
	 */

	public int stoprun() {
		if (null != asi) {
			// release the transformation connection
			ReleaseTransformationConnectionAction releaseASIconnection = new ReleaseTransformationConnectionAction();
			Hashtable ht = createASIHashtable();
			releaseASIconnection.execute(ht);
		}
		return KILLCLIENT;
	}

	/**
	 * This method will dispatch to a new file
	 * 
	 * @param request
	 * @param response
	 * @param file
	 * @param genRD
	 *            the GenericRequestDispatcher
	 * 
	 * @throws Exception
	 */
	public static void forwardBrowserToURLForPortal(IRequest request,
			IResponse response, String file, GenericRequestDispatcher genRD)
			throws Exception {

		if (Ras.perfTracing) {
			Ras.tracePerf(CLASSNAME, "forwardBrowserToURLForPortal",
					"forward to template:entry");
		}

		try {
			//
			// Include the file with the servlet request and response
			//
			genRD.include(file, ((WebRequest) request).getHttpServletRequest(),
					((WebResponse) response).getHttpServletResponse());

		} catch( IllegalStateException se) {
			Ras.logMessage(4L, CLASSNAME,
					"forwardBrowserToURLForPortal", 19, "MSG_ERROR_JSP", file);
			Ras.logExceptionMessage(CLASSNAME,
					"forwardBrowserToURLForPortal", 20, se);
		}
	}

	/**
	 * This method will dispatch to a new file in another context
	 * 
	 * @param request
	 * @param response
	 * @param contextRoot
	 * @param target
	 * 
	 * @throws Exception
	 */
	public static void forwardBrowserToURL(IRequest request,
			IResponse response, String contextRoot, String target)
			throws Exception {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "forwardBrowserToURL(2)",
					"contextRoot: " + contextRoot + ", target: " + target);
		}

		WebContext context = (WebContext) request.getSession().getContext();
		WebContext newContext = context.getContext(contextRoot);
		IRequestDispatcher rd = newContext.getRequestDispatcher(target);
		rd.forward(request, response);
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "forwardBrowserToURL(2)");
		}
	}

	/**
	 * This method will dispatch to a new file
	 * 
	 * @param request
	 * @param response
	 * @param target
	 * 
	 * @throws Exception
	 */
	public static void forwardBrowserToURL(IRequest request,
			IResponse response, String target) throws Exception {

		if (Ras.anyTracing) {
			Ras.traceAPIEntry(CLASSNAME, "forwardBrowserToURL",
					"IRequestDispatcher", "forward", target);
		}
		// without a request and response there is nothing to forward
		if ((null == request) && (null == response))
			return;

		IRequestDispatcher rd = request.getRequestDispatcher(target);

		if (Ras.perfTracing) {
			Ras.tracePerf(CLASSNAME, "forwardBrowserToURL",
					"forward to template:entry");
		}

		try {
			// In a portal the target is included rather than forwarded, so the portal keeps
			// control of the response.
			if (null != request.getAttribute("inPortal"))
				rd.include(request, response);
			else
				rd.forward(request, response);

		} catch (Exception se) {
			Ras.logMessage(4L, CLASSNAME, "forwardBrowserToURL", 16,
					"MSG_ERROR_JSP", target);
			Ras.logExceptionMessage(CLASSNAME, "forwardBrowserToURL", 17, se);
		}

		if (Ras.anyTracing) {
			Ras.traceAPIExit(CLASSNAME, "forwardBrowserToURL",
					"RequestDispatcher", "forward");
		}
	}

	/**
	 * Answers with a page that has the browser load the current URL again, so
	 * the screen comes back through a fresh request (for example after the
	 * template changed, or for a request made by the applet).
	 * 
	 * @param response
	 *            object
	 * 
	 * @return true when the page was written
	 */
	public static boolean forwardBrowserToRefresh(IResponse response) {
		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "forwardBrowserToRefresh");
		}
		boolean rc = true;
		try {
			byte[] page = ("<html><head><meta http-equiv=\"refresh\" content=\"0\">"
					+ "<script type=\"text/javascript\">window.location.replace(window.location.href);</script>"
					+ "</head><body></body></html>").getBytes("UTF-8");
			response.setHeader("Cache-Control", "no-cache");
			response.setContentType("text/html; charset=UTF-8");
			response.setContentLength(page.length);
			OutputStream out = response.getOutputStream();
			out.write(page);
			out.flush();
		} catch (IOException e) {
			Ras.logExceptionMessage(CLASSNAME, "forwardBrowserToRefresh", 1, e);
			rc = false;
		}
		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "forwardBrowserToRefresh", rc);
		}
		return rc;
	}

	/*----------------------------------------------------------------------------*/
	/**
	 * Puts the transform information and related attributes on the request
	 * and dispatches it to the given file.
	 * 
	 * @param request
	 *            object
	 * @param response
	 *            object
	 * @param asi
	 *            object
	 * @param file
	 *            string
	 * 
	 * @return the result
	 */

	public static boolean forwardToJSP(IRequest request, IResponse response,
			ApplicationSpecificInfo asi, String file) {

		boolean rc = true;

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "forwardToJSP", file);
		}

		try {

			TransformInfo tInfo = asi.createTransformInfo(request);
			request.setAttribute("TransformInfo", tInfo);

			Properties clientSettings = (Properties) asi.getSettings().get(
					RuntimeSettings.CLASS_NAME);
			if (null != clientSettings) {
				boolean usePageUID = CommonFunctions.getSettingProperty_boolean(
						clientSettings, "usePageUID", false);
				if (usePageUID) {
					// A new page UID is issued for each page, and the next post must send it back
					// for the check in process_Entry_PostRequest to pass.
					String pageUID = asi.generateNewPageUID(true); // always
																	// increment
																	// before
																	// creating
																	// the next
																	// page
					request
							.setAttribute(
									"pageUID", pageUID);
					if (Ras.anyTracing) {
						Ras.traceEntry(CLASSNAME, "forwardToJSP",
								"set page UID:" + pageUID);
					}
				}
			}

			if (null != asi.getPrint() && null != asi.getPrint().getPrintURL()) {
				request.setAttribute("PrintURL", asi.getPrint()
						.getPrintURL());
				request.setAttribute("PrintResource", asi.getPrint()
						.getResourceHandler());
			}

			if (null == asi.getCurrentState()) {
				if (Ras.anyTracing) {
					Ras.traceEntry(CLASSNAME, "forwardToJSP",
							"no current state, add session overrides");
				}
				request = addAppOverridesToRequest(request, asi);
			} else {
				// only the stop, disconnect and final events add the session
				// overrides
				if (asi.getCurrentState().getEventType() == -5
						|| asi.getCurrentState().getEventType() == -8
						|| asi.getCurrentState().getEventType() == -10 ) {
					if (Ras.anyTracing) {
						Ras.traceEntry(CLASSNAME, "forwardToJSP",
								"add session overrides");
					}
					request = addAppOverridesToRequest(request, asi);
				}
			}

			request.setAttribute("forwarded", asi.getForwardedFrom());
			request.setAttribute("refererPage", asi.getRefererPage());

			//
			// In a non-JSR portal, include the file through the portlet
			// context wrapper.
			//
			if (null != request.getAttribute("inPortal") &&
					!(RuntimeFunctions.isJsr168Portlet(request) || RuntimeFunctions.isJsr286Portlet(request))) {
				GenericRequestDispatcher rd = (GenericRequestDispatcher) request
						.getAttribute("portletcontextwrapper");
				if (null == rd) {
					throw new NullPointerException(
							"request.getAttribute(\"portletcontextwrapper\") is null.");
				}
				forwardBrowserToURLForPortal(request, response, file, rd);
			} else {
				// not in a portal: a simple forward
				forwardBrowserToURL(request, response, file);
			}

		} catch (Exception e) {
			Ras.logMessage(4L, CLASSNAME, "forwardToJSP", 14,
					"MSG_ERROR_JSP", file);
			Ras.logExceptionMessage(CLASSNAME, "forwardToJSP", 15, e);
			asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_JSP", file));
			asi.addMessage(asi.getLocalizedMessage("MSG_ERROR_DETAILS", Util
					.getStackTrace(e)));
			rc = false;
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "forwardToJSP");
		}

		return rc;
	}

	/**
	 * here we will look for the possibility of specific session overrides and
	 * add them to the request
	 * 
	 * @param request
	 *            object
	 * @param asi
	 *            object
	 * 
	 * @return the request
	 */
	public static IRequest addAppOverridesToRequest(IRequest request,
			ApplicationSpecificInfo asi) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "addAppOverridesToRequest",
					"asi and request objects");
		}

		// get the session name
		String sessionName = asi.getSession().getSessionName();

		if (Ras.anyTracing) {
			Ras
					.trace(1048576L, CLASSNAME,
							"addAppOverridesToRequest",
							" current ssi session name :\n" + sessionName);
		}

		Properties overrides = asi.processSessionProperties(sessionName);
		if (null != overrides) {
			if (Ras.anyTracing) {
				Ras
						.trace(
								1048576L,
								CLASSNAME,
								"addAppOverridesToRequest",
								"found override properties:\n"
										+ CommonFunctions
												.propertiesToString(maskSecrets(overrides)));
			}
			Map pm = (Map) overrides; // the common object that all offered
			// parameter objects can become
			Properties sessionOverrideSettings = (Properties) asi.getSettings().get(
					"com.ibm.hats.common.DefaultConnectionOverrides");
			Properties good_overrides = filterHODOverrides(pm,
					sessionOverrideSettings);
			if (null != good_overrides && !good_overrides.isEmpty()) {
				if (Ras.anyTracing) {
					Ras
							.trace(
									1048576L,
									CLASSNAME,
									"addAppOverridesToRequest",
									"found allowable override properties:\n"
											+ CommonFunctions
													.propertiesToString(maskSecrets(good_overrides)));
				}
				request.setAttribute("c.i.h.RESTARTPARAMS",
						good_overrides);
			} else {
				if (Ras.anyTracing) {
					Ras.trace(1048576L, CLASSNAME,
							"addAppOverridesToRequest",
							"no allowable override properties.");
				}
			}
		} else {
			if (Ras.anyTracing) {
				Ras.trace(1048576L, CLASSNAME,
						"addAppOverridesToRequest",
						"found no override properties.");
			}
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "addAppOverridesToRequest");
		}

		return request;
	}

	/**
	 * Returns a copy of the properties with the values of password
	 * properties hidden, for tracing.
	 */
	private static Properties maskSecrets(Properties props) {
		Properties masked = new Properties();
		Iterator it = props.entrySet().iterator();
		while (it.hasNext()) {
			Map.Entry entry = (Map.Entry) it.next();
			Object key = entry.getKey();
			// Any key containing "password" in any case is masked. For example, SSLP12Password and
			// sslJSSETrustStorePassword show as ****.
			if (String.valueOf(key).toLowerCase().indexOf("password") >= 0) {
				masked.put(key, "****");
			} else {
				masked.put(key, entry.getValue());
			}
		}
		return masked;
	}

	/*----------------------------------------------------------------------------*/
	/**
	 * Filters the requested HOD session overrides. Only HOD or print session
	 * properties are kept, and only if the override settings allow them.
	 * 
	 * @param parameterMap
	 *            the requested overrides
	 * @param sessionOverrideSettings
	 *            the allowed and disallowed overrides
	 * 
	 * @return Properties
	 */

	public static Properties filterHODOverrides(Map parameterMap,
			Properties sessionOverrideSettings) {

		if (Ras.anyTracing) {
			Ras.traceEntry(CLASSNAME, "filterHODOverrides",
					sessionOverrideSettings);
		}

		// based on the allowed overrides list, filter out the overrides that
		// are not allowed
		HashSet allowed, disallowed;
		Properties p = new Properties(), hodDefaults, printDefaults;
		Iterator i;
		String name;
		int settingsSize;

		// nothing allowed or nothing to apply leaves the result empty
		if (null != sessionOverrideSettings && 0 != sessionOverrideSettings.size()) {

			settingsSize = sessionOverrideSettings.size();

			if (null != parameterMap && 0 != parameterMap.size()) {

				allowed = new HashSet(settingsSize);
				disallowed = new HashSet(settingsSize);
				// from the allowed overrides, take anything with a true value
				Enumeration e = sessionOverrideSettings.keys();
				while (e.hasMoreElements()) {
					name = (String) e.nextElement();
					// A setting counts as allowed only when its value parses as true. Anything
					// else, including allowAll itself, lands in the disallowed set.
					if ((new Boolean(sessionOverrideSettings.getProperty(name))).booleanValue()) {
						allowed.add(name);
					} else {
						disallowed.add(name);
					}
				}

				boolean allowAll = (new Boolean(sessionOverrideSettings
						.getProperty("allowAll"))).booleanValue();

				// get all the attributes from some collection
				hodDefaults = Session.defaults();
				// A few names that are not in the session defaults are added so they can be
				// overridden too. WFEnabled is added with a false value, but only key presence
				// matters here.
				hodDefaults.setProperty("connectionName", "true");
				hodDefaults.setProperty("SSLP12FilePath", "true");
				hodDefaults.setProperty("SSLP12Password", "true");
				hodDefaults.setProperty("sslJSSETrustStore", "true");
				hodDefaults.setProperty("sslJSSETrustStorePassword", "true");
				hodDefaults.setProperty("WFEnabled", "false");
				printDefaults = HostPrintSession.defaults();
				printDefaults.setProperty("printMimeType", "application/pdf");
				printDefaults.setProperty("printSaveAsExtension", ".pdf");

				if (Ras.anyTracing) {
					Ras.trace(524288L, CLASSNAME,
							"filterHODOverrides", "\nallowed: " + allowed
									+ "\ndisallowed: " + disallowed + "\nHOD Defaults: "
									+ hodDefaults + "\nPrint Defaults: "
									+ printDefaults);
				}

				// apply the allowed overrides specified in the user request
				i = parameterMap.keySet().iterator();
				while (i.hasNext()) {
					name = (String) i.next();
					// A requested name is kept only if it is a HOD or print property, it is
					// allowed (or all are allowed), and it is not disallowed. An explicit false
					// wins even over allowAll.
					if ((hodDefaults.containsKey(name) || printDefaults.containsKey(name))
							&& (allowAll || allowed.contains(name))
							&& !disallowed.contains(name)) {
						// This setting is valid
						Object value = parameterMap.get(name);

						if (value != null) {
							if(value instanceof String)
								p.setProperty(name, (String) parameterMap.get(name));
							else if(value instanceof String[]) {
								// Servlet parameter maps hold String arrays, and only the first
								// value is used.
								p.setProperty(name,((String[]) parameterMap.get(name))[0]);
							}
						}
					}
				}
			}
		}

		if (Ras.anyTracing) {
			Ras.traceExit(CLASSNAME, "filterHODOverrides",
					"allowed requested overrides " + maskSecrets(p));
		}

		return p;
	}

	public boolean isPresentationCapable() {
		return isPresentationCapable;
	}

	public void setPresentationCapable(boolean b) {
		isPresentationCapable = b;
	}

	public boolean needBlockStart() {
		return needBlockStart;
	}

	public void setNeedBlockStart(boolean b) {
		needBlockStart = b;
	}

	public void setInPortletActionPhase(boolean inPortletActionPhase) {
		this.inPortletActionPhase = inPortletActionPhase;
	}

}
