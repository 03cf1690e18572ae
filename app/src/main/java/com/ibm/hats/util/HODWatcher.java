package com.ibm.hats.util;

import com.ibm.eNetwork.ECL.ECLErr;
import com.ibm.eNetwork.ECL.ECLPS;
import com.ibm.eNetwork.ECL.trace.ECLTrace;
import com.ibm.eNetwork.beans.HOD.Macro;
import com.ibm.eNetwork.beans.HOD.Session;
import com.ibm.eNetwork.beans.HOD.event.CommEvent;
import com.ibm.eNetwork.beans.HOD.event.CommListener;
import com.ibm.eNetwork.beans.HOD.event.MacroTraceEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAEvent;
import com.ibm.eNetwork.beans.HOD.event.OIAListener;
import com.ibm.eNetwork.beans.HOD.event.PSEvent;
import com.ibm.eNetwork.beans.HOD.event.PSListener;
import com.ibm.eNetwork.beans.HOD.trace.TraceEvent;
import com.ibm.eNetwork.beans.HOD.trace.TraceListener;
import com.ibm.hats.common.HMacro;
import com.ibm.hats.runtime.connmgr.ConnMgr;
import com.ibm.hats.runtime.connmgr.RteException;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.beans.PropertyVetoException;
import java.io.Serializable;

public class HODWatcher
    implements Serializable, HatsConstants,
               PSListener, CommListener,
               OIAListener, TraceListener, PropertyChangeListener {

	/* ************************************************************************ */
	/* 1. Constants */
	/* ************************************************************************ */

	private static final String CLASSNAME = "com.ibm.hats.util.HODWatcher";
	private static final String Copyright = "\u00a9 Copyright Example Vendor 2007, 2011.";
	/**
	 * Value at which the event counters roll over to zero.
	 */
	private static final int ROLLOVER_COUNTER = 1000;

	/* ************************************************************************ */
	/* A. Per HODWatcher Instance stuff */
	/* ************************************************************************ */

	/**
	 * Are we listening for PS Events.
	 */
	private boolean isListeningPS = false;

	/**
	 * Are we listening for OIA Events.
	 */
	private boolean isListeningOIA = false;

	/**
	 * Are we listening for CommEvents.
	 */
	private boolean isListeningComm = false;

	/**
	 * Are we listening for Trace Events.
	 */
	private boolean isListeningTrace = false;

	/**
	 * Keep track of the State of the keyboard (HOD Bean supplied)
	 */
	protected boolean notInhibited = true;

	/**
	 * Keep track of PS Change counter (HOD Bean supplied)
	 */
	private int _pschange = 0;

	/**
	 * Keep track of OIA Change counter (HOD Bean supplied)
	 */
	private int _oiachange = 0;

	/**
	 * Keep track of Comm Change counter (HOD Bean supplied)
	 */
	private int _commchange = 0;

	/**
	 * Keep track of Universal change counter (HODWatcher supplied)
	 */
	private int flag = 0;

	/* ************************************************************************ */
	/* B. Across HODWatcher Instance stuff */
	/* ************************************************************************ */

	/**
	 * Our connManager
	 */
	private ConnMgr connMgr = null;

	/**
	 * Number of watchers currently listening to a session.
	 */
	private static int sessionWatchers = 0;

	/**
	 * Reference-counts live session watchers across all instances. Only the 0 to 1 transition
	 * reads the per-component levels from Ras and pushes them into ECLTrace, so later watchers
	 * never change the global session trace levels.
	 */
	static synchronized private void addSessionWatcher() {
		if (++sessionWatchers == 1) {

			// This is the first session watcher, turn on the session tracing
			int level = Ras.getComponentTraceLevel("SESSION");
			if (level > 0) {
				ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_SESSION, level);
			}
			level = Ras.getComponentTraceLevel("TRANSPORT");
			if (level > 0) {
				ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_TRANSPORT, level);
			}
			level = Ras.getComponentTraceLevel("PS");
			if (level > 0) {
				ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_PS, level);
			}
			level = Ras.getComponentTraceLevel("DS");
			if (level > 0) {
				ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_DS, level);
			}
		}
	}

	/**
	 * Counterpart of addSessionWatcher. Only the 1 to 0 transition resets all four ECLTrace
	 * session levels to 0. Each add must be matched by exactly one remove, or the count drifts and
	 * tracing is left on or switched off early.
	 */
	static synchronized private void removeSessionWatcher() {
		if (--sessionWatchers == 0) {

			// This is the last session watcher, turn off the session tracing
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_SESSION, 0);
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_TRANSPORT, 0);
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_PS, 0);
			ECLTrace.SetTraceLevel(ECLTrace.SESSION_TRACE_DS, 0);
		}
	}

	/* ************************************************************************ */
	/* 2. Constructor Methods */
	/* ************************************************************************ */

	/**
	 * Construct an HODWatcher that watches nothing.
	 */
	public HODWatcher() {
		if (Ras.anyTracing) {
			Ras.traceCreate(CLASSNAME, "<init>", this);
		}

	}

	private boolean isSessionTraceListener = false;
	private boolean isPSEventListener = false;
	private boolean isOIAEventListener = false;
	private boolean isCommEventListener = false;

	private Session sessionBean = null;

	/**
	 * Construct an HODWatcher.
	 * 
	 * @param sessionBean
	 *            This is the (HOD Beans) Session bean (as is) when sessionBean
	 *            is null, no session watching is done.
	 */
	public HODWatcher(Session sessionBean) {
		try {
			this.sessionBean = sessionBean;

			if (sessionBean != null) {
				setSessionSettings();
			}

			// Registers for Ras level changes so the listeners can be re-evaluated later.
			// dispose() is the only place that unregisters, so every watcher must be disposed.
			Ras.addPropertyChangeListener(this);

			if (Ras.anyTracing) {
				Ras.traceCreate(CLASSNAME, "<init-session>", this);
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
			// On failure, listeners already attached by setSessionSettings are released here,
			// which also keeps the static watcher count consistent.
			dispose();
		}
	}

	/**
	 * Construct an HODWatcher
	 * 
	 * @param sessionBean
	 *            This is the (HOD Beans) Session bean (as is)
	 * @param id
	 *            This is an String identifier (for easier log examination)
	 */
	public HODWatcher(Session sessionBean, String id) {
		this(sessionBean);
		if (id != null) {
			// The id is wrapped in braces so that trace lines from several sessions can be told
			// apart.
			this.specialID = " {{" + id + "}} ";
		}
	}

	private String specialID = "";

	public String getSpecialID() {
		return specialID;
	}

	private void setSessionSettings() {

		// A reconfiguration through propertyChange removes and re-adds the trace listener and its
		// watcher count. This keeps sessionWatchers at one per instance no matter how often the
		// settings are reapplied.
		if (isSessionTraceListener) {
			removeSessionWatcher();
			isSessionTraceListener = false;
			sessionBean.removeTraceListener(this);
		}

		if (!isSessionTraceListener) {
			int level;
			sessionBean.addTraceListener(this);
			isSessionTraceListener = true;
			addSessionWatcher();

			// Each event listener follows its Ras component level. A level above 0 attaches it
			// once, guarded by its flag, and a level of 0 or below detaches it. This lets a level
			// change made at run time take effect without duplicate registrations.
			level = Ras.getComponentTraceLevel("PSEVENT");
			if (level > 0) {
				if (!isPSEventListener) {
					sessionBean.addPSListener(this);
					isPSEventListener = true;
				}
			} else if (isPSEventListener) {
				sessionBean.removePSListener(this);
				isPSEventListener = false;
			}

			level = Ras.getComponentTraceLevel("OIAEVENT");
			if (level > 0) {
				if (!isOIAEventListener) {
					sessionBean.addOIAListener(this);
					isOIAEventListener = true;
				}
			} else if (isOIAEventListener) {
				sessionBean.removeOIAListener(this);
				isOIAEventListener = false;
			}

			level = Ras.getComponentTraceLevel("COMMEVENT");
			if (level > 0) {
				if (!isCommEventListener) {
					sessionBean.addCommListener(this);
					isCommEventListener = true;
				}
			} else if (isCommEventListener) {
				sessionBean.removeCommListener(this);
				isCommEventListener = false;
			}
		} // if not currently being watched

	} // setSessionSettings

	private boolean isMacroTraceListener = false;

	private HMacro macroBean = null;
	private String identifierString = null;

	/**
	 * Construct an HODWatcher.
	 * 
	 * @param macroBean
	 *            This is the bean's macro Bean.
	 * @param applicationName
	 *            Name of the application owning the macro
	 * @param macroName
	 *            Name of the macro
	 */
	public HODWatcher(HMacro macroBean, String applicationName, String macroName) {
		this.macroBean = macroBean;
		identifierString = (applicationName + ":" + macroName);
		setMacroSettings();

		Ras.addPropertyChangeListener(this);

		if (Ras.anyTracing) {
			Ras.traceCreate(CLASSNAME, "<init-macro>", this);
		}

	} // macro Constructor

	private void setMacroSettings() {

		Macro hodMacro = macroBean.getHODMacro();
		int macroID = hodMacro.getMacroID();

		// Set the Trace level
		if (Ras.anyTracing) {
			Ras
				.trace(
					1048576L,
					CLASSNAME,
					"setMacroSettings",
					"MacroID: "
						+ macroID);
		}
		try {
			int level = Ras.getComponentTraceLevel("USERMACRO");
			// Only levels 0 to 3 are applied to the macro. Any other value leaves both the macro
			// trace level and the listener state unchanged.
			if ((level <= 3) && (level >= 0)) {
				hodMacro.setTraceLevel(level);
				Ras.traceAPIEntry(CLASSNAME, "setMacroSettings",
						"com.ibm.eNetwork.beans.HOD.Macro",
						"setTraceLevel(" + level + ")");

				if (level > 0) {
					if (!isMacroTraceListener) {
						hodMacro.addTraceListener(this);
						isMacroTraceListener = true;
					}
				} else if (isMacroTraceListener) {
					hodMacro.removeTraceListener(this);
					isMacroTraceListener = false;
				}
			}

			// If the lookup throws RteException, it is swallowed, and only the ConnMgr tracer
			// setup is skipped.
			connMgr = ConnMgr.getManager();
			if (connMgr != null) { // make sure this gets set also if necessary
				connMgr.setupMacroTracerIfNecessary();
			}

		} catch (PropertyVetoException pve) {
			pve.printStackTrace(System.err);
		} catch (RteException rte) {
			// ignored
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	public void propertyChange(PropertyChangeEvent evt) {
		String propName = evt.getPropertyName();

		// Only the "*ALL*" property name triggers a reapply. Any other property change is ignored.
		if (propName.equals("*ALL*")) {
			if (macroBean != null) {
				setMacroSettings();
			}
			if (sessionBean != null) {
				setSessionSettings();
			}
			if (Ras.anyTracing) {
				Ras.trace(
					1048576L,
					CLASSNAME,
					"propertyChange",
					"Changed: " + this);
			}
		}
	}

	public void dispose() {
		try {
			if (Ras.anyTracing) {
				Ras.traceDispose(CLASSNAME, "dispose", this);
			}
			// Each listener is removed only if its flag says it was added. The flag is then
			// cleared, so calling dispose() twice removes nothing twice and does not decrement
			// sessionWatchers again.
			if (isMacroTraceListener) {
				if (macroBean != null) {
					macroBean
						.getHODMacro()
						.removeTraceListener(
							this);
				}
				isMacroTraceListener =
					false;
			}
			if (isPSEventListener) {
				if (sessionBean != null) {
					sessionBean.removePSListener(this);
				}
				isPSEventListener = false;
			}
			if (isOIAEventListener) {
				if (sessionBean != null) {
					sessionBean.removeOIAListener(this);
				}
				isOIAEventListener = false;
			}
			if (isCommEventListener) {
				if (sessionBean != null) {
					sessionBean.removeCommListener(this);
				}
				isCommEventListener = false;
			}
			if (isSessionTraceListener) {
				removeSessionWatcher();
				if (sessionBean != null) {
					sessionBean.removeTraceListener(this);
				}
				isSessionTraceListener = false;
			}
			Ras.removePropertyChangeListener(this);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}

	public String toString() {
		StringBuffer b = new StringBuffer(100);
		b.append(getClass().getName());
		b.append(":");
		if ((specialID != null) && !(specialID.equals(""))) {
			b.append(" specialID("+specialID+")");
		}
		if (isSessionTraceListener) {
		    // The number shown is the shared static count, not a per-instance value.
		    b.append(" Session(" + sessionWatchers + ")");
		}
		if (isPSEventListener) {
		    b.append(" PSEvent");
		}
		if (isOIAEventListener) {
		    b.append(" OIAEvent");
		}
		if (isCommEventListener) {
		    b.append(" CommEvent");
		}
		if (isMacroTraceListener) {
		    b.append(" UserMacro");
		}

		return b.toString();
	}

	/* ************************************************************************ */
	/* 2. Listener methods */
	/* ************************************************************************ */

	/**
	 * Catch macro trace events.
	 */
	public void macroTraceEvent(MacroTraceEvent mtEv) {
		if (Ras.anyTracing) {
			Ras.HODTrace(specialID + "MACRO: " + identifierString + ": " +
					mtEv.getData());
		}
	}

	/**
	 * Catch trace events of the session or macro.
	 */
	public void traceEvent(TraceEvent tEv) {
		if (null != tEv) {
			int traceType = tEv.getType();
			String traceString =
				Util.dealWithNull(tEv.getTraceString());
			String correlator = Util.dealWithNull(tEv.getCorrelator());
			String className = Util.dealWithNull(tEv.getClassName());
			String methodName = Util.dealWithNull(tEv.getMethod());
			String exceptionString;

			StringBuffer sbuf =
				new StringBuffer("Correlator: " + correlator + "\n  ");
			// The numeric cases are the TraceEvent type codes handled here. Any other type returns
			// without tracing or logging anything.
			switch (traceType) {
				case 2: // entry
					sbuf.append("entry: +" +
						className + "." + methodName + "(" + traceString + ")");
					break;
				case 3: // exit
					sbuf.append("exit: -" +
						className + "." + methodName + "(" + traceString + ")");
					break;

				case 4: // trace message
					sbuf.append("trcmsg: " + traceString);
					break;
				case 5: // exception
					exceptionString = Util.getStackTrace(tEv.getException());
					sbuf.append("exception:\n  " +
						className + "\n  " + exceptionString);
					break;
				case 9: // info
					sbuf.append("info: " + traceString);
					break;
				case 10: // warning
					sbuf.append("warning: " + traceString);
					break;
				case 11: // error
					sbuf.append("error: " + traceString);
					break;

				case 6: // log message
					int msgType = tEv.getMsgType();
					sbuf.append("logmsg:\n  (" +
						className + ", " + msgType + ", " + traceString + ")");
					break;
				default:
					return;
			}
			String theMessage = sbuf.toString();

			// Exceptions (type 5) go to the HOD log even when HOD tracing is off.
			if (traceType == 5) { // exceptions are also logged
				Ras.HODLog(traceType, specialID + theMessage);
			}

			if (Ras.anyHODTracing) {
				Ras.HODTrace(specialID + tEv.getTraceName() + ": " + theMessage);
			}

		} // if something to report
	} // traceEvent

	/* ************************************************************************ */
	/* 3. Listener methods from HOD Bean */
	/* ************************************************************************ */
	public synchronized void OIAEvent(OIAEvent evt) {
		// Get all the OIA Information
		long mask = evt.getChangedMask();
		long state = evt.getNewState();
		String data = evt.getData();

		// flag counts every PS, OIA and Comm event together, while each _xxxchange counts only its
		// own kind. Both wrap to 0 at ROLLOVER_COUNTER, so for example the 1000th event is shown
		// as #0.
		this.flag++;
		if (this.flag == ROLLOVER_COUNTER) {
			this.flag = 0;
		}

		this._oiachange++;
		if (this._oiachange == ROLLOVER_COUNTER) {
			this._oiachange = 0;
		}

		// Determine whether the keyboard is inhibited (bit 0x20)
		if ((mask & 0x20L) == 0x20L) {
			if ((state &
				(mask & 0x20L)) == 0) {
				this.notInhibited = true;
			} else {
				this.notInhibited = false;
			}
		}

		// Print out data
		String theMessage =
			"OIAEVENT #"
				+ this._oiachange + " (" + this.flag + ") data(" + data
				+ ") state(x" + Long.toHexString(state) + ") mask(x"
				+ Long.toHexString(mask) + ") kbInhibited("
				+ (!this.notInhibited) + ")";
		if (Ras.anyHODTracing) {
			Ras.HODTrace("OIAEVENT", specialID + theMessage);
		}

	} // OIAEvent

	/**
	 * This method is invoked when the PS changes. It traces the changed part
	 * of the PS.
	 */
	public synchronized void PSEvent(PSEvent evt) {

		int start = evt.getStart();
		int end = evt.getEnd();
		ECLPS eclps = evt.getPS();

		/* Update the counters */
		this.flag++;
		if (this.flag == ROLLOVER_COUNTER) {
			this.flag = 0;
		}

		this._pschange++;
		if (this._pschange == ROLLOVER_COUNTER) {
			this._pschange = 0;
		}

		/* Print out data */
		int effectiveStart = start;
		int effectiveEnd = end;
		String theScreenString;
		char[] scrn;
		// The start and end may arrive in either order. They are swapped so the length is never
		// negative. For example, start 80 and end 1 read 80 characters from position 1.
		if (effectiveEnd < effectiveStart) {
			int temp = effectiveStart;
			effectiveStart = effectiveEnd;
			effectiveEnd = temp;
		}

		int psEvLength = effectiveEnd - effectiveStart + 1;

		// GetString is passed a buffer one character longer than the requested length. The extra
		// slot is part of the resulting String.
		scrn = new char[psEvLength + 1]; // one extra char for GetString

		try {
			eclps.GetString(scrn,
							scrn.length,
							effectiveStart,
							psEvLength);
			theScreenString = new String(scrn);
		} catch (ECLErr ee) {
			// A failed screen read still produces a trace line with the counters.
			theScreenString = "(Error getting the screen)";
		}
		String theMessage =
			"PSEVENT #"
				+ this._pschange
				+ " ("
				+ this.flag
				+ ") start("
				+ start
				+ ") end("
				+ end
				+ ")\n"
				+ theScreenString;
		if (Ras.anyHODTracing) {
			Ras.HODTrace("PSEVENT", specialID + theMessage);
		}

	} // PSEvent

	/**
	 * This method is invoked when a COMMUNICATION event happens. It will also
	 * get the status of the session when it happens.
	 */
	public synchronized void CommEvent(CommEvent evt) {

		/* Reset the counters as necessary */
		this.flag++;
		if (this.flag == ROLLOVER_COUNTER) {
			this.flag = 0;
		}

		this._commchange++;
		if (this._commchange == ROLLOVER_COUNTER) {
			this._commchange = 0;
		}

		/* Print out the data */
		String commStatus = getCommStatus(evt.getCommStatus());
		String theMessage =
			"COMMEVENT #"
				+ this._commchange + " (" + this.flag + ") " + commStatus;
		if (Ras.anyHODTracing) {
			Ras.HODTrace("COMMEVENT", specialID + theMessage);
		}

	} // CommEvent

	/**
	 * Utility method to convert a comm status into a string.
	 * 
	 * @param status
	 *            Comm Status
	 */
	public static String getCommStatus(int status) {

		// Maps the numeric comm status to a name. Unknown values are shown as a number rather than
		// rejected.
		switch (status) {
		case 6:
			return "CONNECTION_DEVICE_NAME_READY";

		case 5:
			return "CONNECTION_READY";

		case 4:
			return "CONNECTION_ACTIVE";

		case 3:
			return "CONNECTION_PND_ACTIVE";

		case 2:
			return "CONNECTION_INACTIVE";

		case 1:
			return "CONNECTION_PND_INACTIVE";

		case 0:
			return "CONNECTION_INIT";

		default:
			return "Unknown (" + status + ")";
		} // switch

	}// getCommStatus

	public static String getOIAIIStatus(int status) {
		switch (status) {
			case 5:
				return "INHIBIT_OTHERINHIBIT";
			case 4:
				return "INHIBIT_MACHCHECK";
			case 3:
				return "INHIBIT_PROGCHECK";
			case 2:
				return "INHIBIT_COMMCHECK";
			case 1:
				return "INHIBIT_SYSTEMWAIT";
			case 0:
				return "INHIBIT_NOTINHIBITED";
			default:
				return "Unknown (" + status + ")";
		}
	}
}
