package com.ibm.eNetwork.HOD.common;

import com.ibm.eNetwork.beans.HOD.FTPSession;
import com.ibm.eNetwork.beans.HOD.HODBean;

import java.util.Hashtable;
import java.util.Vector;

/** FSM implements a finite state machine. */

public class FSM {

	/* define return codes */
	/**
	 * FSM transition occurred successfully
	 */
	public static final int OK = 0;

	/**
	 * Invalid input for current state of FSM
	 */
	public static final int INVALID_INPUT_FOR_STATE = 1;

	/**
	 * Exception was generated while processing FSM transition
	 */
	public static final int EXCEPTION_GENERATED = 2;

	/**
	 * Invalid Parameter(s)
	 */
	public static final int INVALID_PARAMETERS = 3;
 
	private int returnCode = OK;
	private Hashtable outputFunction;
	private Hashtable transitionFunction;
	private Vector listeners;

	/**
	 * "x" dimension of transition matrix is indexed by this array of state
	 * names.
	 */
	private String[] states = null;

	/**
	 * "y" dimension of transition matrix is indexed by this array of input
	 * names.
	 */
	private String[] inputs = null;

	/**
	 * current state of the FSM.
	 */
	private String currentState = null;

	private static boolean debugEnabled = false;
	private String id;

	/**
	 * The parent FTP Session. Used for obtaining the trace object
	 */
	public FTPSession ftpSession;

	public static final boolean DEBUG = true;

	public int traceLevel = 0;

	public static final int TRACE_NONE = 0;
	public static final int TRACE_MINIMUM = 1;
	public static final int TRACE_NORMAL = 2;
	public static final int TRACE_MAXIMUM = 3;

	public FSM() {
	}

	/**
	 * --------------------------------------- FSM constructor */
	public FSM(String id, String[] states, String[] inputs) {
		this.id = id;

		this.states = states.clone();
		this.inputs = inputs.clone();
		outputFunction = new Hashtable(states.length * inputs.length);
		// Capacity is sized for one entry per state and input pair, the most each table can hold.
		transitionFunction = new Hashtable(states.length * inputs.length);
		listeners = new Vector();
		return;
	}

	/**
	 * Purpose: construct a transition within the FSM transition matrix for "TF"
	 * (transition function) and "OF" (ouput function).
	 * 
	 * Input Parms: * state = current state of FSM * input = triggering input
	 * 
	 * Output Parms: * newState = FSM's new state if transition takes place
	 * (default is no state change) * ouputVal = outputVal event which will be
	 * emitted when FSM transitions via this arc
	 * 
	 * Returns: N/A
	 */

	public void addTransition(String state, String input, String newState,
			String outputVal) {
		if ((state == null) || (input == null))
			return;

		// A null new state makes the arc a self-loop, so the input is accepted without changing
		// state.
		if (newState == null)
			newState = state;
		// Keys join state and input with "_", so a name containing "_" can collide with another
		// pair; a later call for the same pair replaces the earlier arc.
		transitionFunction.put("TF_" + state + "_" + input, newState);

		// An arc without an output value changes state but notifies no listeners.
		if (outputVal != null)
			outputFunction.put("OF_" + state + "_" + input, outputVal);
		return;
	}

	/**
	 * Purpose: process FSM input and perform possible state and output
	 * transitions.
	 * 
	 * Input Parms: * input = an input to be processed
	 * 
	 * Output Parms: N/A
	 * 
	 * Returns: OK Invalid input for state Invalid parameters
	 * Java/implementation Exception
	 */

	public int processInput(String input) {
		String outputVal = null;
		int result;

		// State lookup and change happen under the lock so concurrent inputs see one consistent
		// state; listeners are notified after the lock is released.
		synchronized (this) {
			returnCode = OK;

			// A state must be set with setState before any input is accepted; until then every
			// call returns INVALID_PARAMETERS.
			if ((currentState == null) || (input == null)) {
				if (debugEnabled) {
 							debug("processInput(): id= " + id + " ERROR: invalid state or input. state='" + currentState
 									+ "' input='" + input + "'");
 				}
				// ftpSession is cast and dereferenced on every path, so it must be set before
				// processInput is called.
				if (((HODBean) ftpSession).traceLevel >= TRACE_MAXIMUM) {
					((HODBean) ftpSession).traceMessage(new StringBuffer().append("FSM ").append(this.id)
						.append(": ")
						.append("ERROR: invalid state or input. state='")
						.append(currentState).append("' input='")
						.append(input).append("'").toString());	
				}
				returnCode = INVALID_PARAMETERS;

			} else {
				try {
					String newState = (String) transitionFunction.get("TF_"
							+ currentState + "_" + input);

					if (newState != null) {

						// ---- Perform fsmTransition and change state.
						outputVal = (String) outputFunction.get("OF_"
								+ currentState + "_" + input);

						if (debugEnabled) {
 									debug("processInput():            id=" + id + " Info: old state '"
 											+ currentState + "' input='" + input
 											+ "' output='" + outputVal
 											+ "' new state='" + newState + "'");
 						}
						if (((HODBean) ftpSession).traceLevel >= TRACE_MAXIMUM) {
							((HODBean) ftpSession).traceMessage(new StringBuffer().append("FSM ").append(this.id)
								.append(": ")
								.append("Info: old state '")
								.append(currentState).append("' input='")
								.append(input).append("' output='")
								.append(outputVal).append("' new state='")
								.append(newState).append("'").toString());
						}
						currentState = newState; /* Change state */

					} else {
						if (debugEnabled)
 							debug("processInput():            id= " + id + " Ignored input '" + input
 									+ "' for state '" + currentState + "'");
 						
 						if (((HODBean) ftpSession).traceLevel >= TRACE_MAXIMUM) {
							((HODBean) ftpSession).traceMessage(new StringBuffer().append("FSM ").append(this.id)
								.append(": ")
								.append("Ignored input '")
								.append(input).append("' for state '")
								.append(currentState).append("'").toString());
						}

						// An input with no arc from the current state leaves the state unchanged
						// and emits nothing.
						returnCode = INVALID_INPUT_FOR_STATE;
					}

				} catch (Exception e) {
					if (debugEnabled)
 							debug("processInput(): id= " + id + " ERROR: Caught exception " + e);
 					
 					if (((HODBean) ftpSession).traceLevel >= TRACE_MINIMUM) {
						((HODBean) ftpSession).traceMessage(new StringBuffer().append("FSM ").append(this.id)
							.append(": ")
							.append("ERROR: Caught exception ").append(e)
							.toString());
					}
					returnCode = EXCEPTION_GENERATED;
				}
			}
			// The result is copied inside the lock because returnCode is shared and may be
			// overwritten by the next call before this one returns.
			result = returnCode;
		}

		// Only a successful transition with an output value sets outputVal, so failures never
		// notify listeners.
		if (outputVal != null)
			fsmTransition(outputVal);

		return result;
	}

	/**
	 * Purpose: set FSM's current state.
	 * 
	 * Input Parms: * currentState = new current FSM state
	 * 
	 * Output Parms: N/A
	 * 
	 * Returns: N/A
	 */
	public void setState(String currentState) {
		synchronized (this) {
			this.currentState = currentState;
		}
	}

	/**
	 * Purpose: obtain FSM's current state.
	 * 
	 * Input Parms: N/A
	 * 
	 * Output Parms: N/A
	 * 
	 * Returns: state - current FSM state
	 */
	public String getState() {
		return (currentState);
	}

	/**
	 * Purpose: obtain string form of FSM data for printing.
	 * 
	 * Input Parms: N/A
	 * 
	 * Output Parms: N/A
	 * 
	 * Returns: s - String form of FSM data
	 */
	public String toString() {
		String s;
		int i;

		s = "FSM='" + id + "' states={";
		// Joins names with commas and no trailing comma; an empty states or inputs array makes the
		// index -1 and throws.
		for (i = 0; i < (states.length - 1); i++)
			s += states[i] + ",";
		s += states[i] + "} inputs={";
		for (i = 0; i < (inputs.length - 1); i++)
			s += inputs[i] + ",";
		s += inputs[i] + "} CurrState=" + currentState;

		return (s);
	}

	/**
	 * Purpose: set FSM's Id string.
	 * 
	 * Input Parms: Id - FSM Id string
	 * 
	 * Output Parms: N/A
	 * 
	 * Returns: N/A
	 * 
	 */

	public void setId(String id) {
		this.id = id;
		return;
	}

	/**
	 * Purpose: obtain FSM's Id string
	 * 
	 * Input Parms: N/A
	 * 
	 * Output Parms: N/A
	 * 
	 * Returns: FSM Id string
	 * 
	 */

	public String getId() {
		return (id);
	}

	/**
	 * Purpose: obtain FSM's return code.
	 * 
	 * Input Parms: N/A
	 * 
	 * Output Parms: N/A
	 * 
	 * Returns: returnCode - FSM return code
	 */

	public int getReturnCode() {
		return (returnCode);
	}

	/**
	 * Purpose: add a listener for FSM events.
	 * 
	 * Input Parms: listener = object implementing interface FSMListener
	 * 
	 * Output Parms: N/A
	 * 
	 * Returns: N/A
	 */
	public void addFSMListener(FSMListener l) {
		listeners.addElement(l);
	}

	/**
	 * Purpose: remove a listener for FSM events.
	 * 
	 * Input Parms: listener = object implementing interface FSMListener
	 * 
	 * Output Parms: N/A
	 * 
	 * Returns: N/A
	 */
	public void removeFSMListener(FSMListener l) {
		listeners.removeElement(l);
	}

	private void fsmTransition(String outputVal) {
		if (((HODBean) ftpSession).traceLevel >= TRACE_MAXIMUM) {
			((HODBean) ftpSession).traceMessage("FSM.fsmTransition: >>");
		}
		Vector targets;

		// Listeners are notified from a copy so a listener may add or remove listeners during the
		// callback.
		targets = (Vector) listeners.clone();

		for (int i = 0; i < targets.size(); i++) {
			((FSMListener) targets.elementAt(i)).fsmTransition(this, outputVal);
			if (debugEnabled) {
 					debug("fsmTransition():           output=" + outputVal);
 			}
			if (((HODBean) ftpSession).traceLevel >= TRACE_MAXIMUM) {
				((HODBean) ftpSession).traceMessage("FSM.fsmTransition: output=" + outputVal);
			}
		}

		if (((HODBean) ftpSession).traceLevel >= TRACE_MAXIMUM) {
			((HODBean) ftpSession).traceMessage("FSM.fsmTransition: <<");
		}
	}

	/**
	 * Purpose: enable/disable debug output Input Parms: bool - true(enable) or
	 * false(disable) Output Parms: N/A Returns: N/A
	 */

	public void setDebugEnabled(boolean bool) {
		// debugEnabled is static, so this switches debug output for every FSM instance.
		debugEnabled = bool;
	}

	private final void debug(String msg) {
		if (debugEnabled)
			System.out.println("FSM." + msg);
	}

}
