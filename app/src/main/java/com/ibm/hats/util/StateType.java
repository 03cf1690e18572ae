package com.ibm.hats.util;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Unique, immutable, enumerated states.
 * These types of states represent the status of something and are used for monitoring and flow control.
 * 
 * Transitional and steady states.
 * t = transitional, towards a steady state.
 * s = steady state, transition state is completed.
 * 
 * NOSTATE         (s) - Initial or no current state.
 * INITIALIZATING  (t) - Setup or setting up.
 * INITIALIZED     (s) - Setup complete.
 * STARTING        (t) - Starting.
 * RESTARTING      (t) - Restarting.
 * OPERATIONAL     (s) - Ready to accept work.
 * CONNECTING      (t) - Connecting or attempting to connect.
 * RECONNECTING    (t) - Disconnected, attempting to reconnect.
 * CONNECTED       (s) - Connection established.
 * PROCESSING      (t) - Doing work.
 * DISCONNECTING   (t) - Disconnecting or attempting to disconnect.
 * DISCONNECTED    (s) - Connection no longer established.
 * STOPPING        (t) - Stopping or attempting to stop work.
 * STOPPED         (s) - Work processing has stopped.
 * SHUTTING_DOWN   (t) - Shutting down and releasing all resources.
 * SHUTDOWN        (s) - Shut down. Resources released.
 *  
 */
public final class StateType {

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2011.";

	private static final String CLASSNAME = StateType.class.getName();

	/// DEFINE INTEGER IDENTIFIERS
	private static final int I_NOSTATE = 0;
	/**
	 * The values only need to be distinct, because getStateAsText switches on them. Gaps leave
	 * room, for example RESTARTING at 35 between STARTING 30 and OPERATIONAL 40.
	 */
	private static final int I_INITIALIZING = 10;
	private static final int I_INITIALIZED = 20;
	private static final int I_STARTING = 30;
	private static final int I_RESTARTING = 35;
	/**
	 * The derived chain gives OPERATIONAL 40, CONNECTING 50, RECONNECTING 55, CONNECTED 60, up to
	 * SHUTDOWN 130. Changing a base value shifts every value after it.
	 */
	private static final int I_OPERATIONAL = I_STARTING + 10;
	private static final int I_CONNECTING = I_OPERATIONAL + 10;
	/**
	 * RECONNECTING is CONNECTING + 5 = 55, which sits below CONNECTED at 60 so the two never
	 * collide.
	 */
	private static final int I_RECONNECTING = I_CONNECTING + 5;
	private static final int I_CONNECTED = I_CONNECTING + 10;
	private static final int I_PROCESSING = I_CONNECTED + 10;
	private static final int I_DISCONNECTING = I_PROCESSING + 10;
	private static final int I_DISCONNECTED = I_DISCONNECTING + 10;
	private static final int I_STOPPING = I_DISCONNECTED + 10;
	private static final int I_STOPPED = I_STOPPING + 10;
	private static final int I_SHUTTING_DOWN = I_STOPPED + 10;
	private static final int I_SHUTDOWN = I_SHUTTING_DOWN + 10;

	/// DEFINE UNIQUE INSTANCES
	public static final StateType NOSTATE = new StateType(I_NOSTATE);
	public static final String S_NOSTATE = "NOSTATE";
	public static final StateType INITIALIZING = new StateType(I_INITIALIZING);
	public static final String S_INITIALIZING = "INITIALIZING";
	public static final StateType INITIALIZED = new StateType(I_INITIALIZED);
	public static final String S_INITIALIZED = "INITIALIZED";
	public static final StateType STARTING = new StateType(I_STARTING);
	public static final String S_STARTING = "STARTING";
	public static final StateType RESTARTING = new StateType(I_RESTARTING);
	public static final String S_RESTARTING = "RESTARTING";
	public static final StateType OPERATIONAL = new StateType(I_OPERATIONAL);
	public static final String S_OPERATIONAL = "OPERATIONAL";
	public static final StateType CONNECTING = new StateType(I_CONNECTING);
	public static final String S_CONNECTING = "CONNECTING";
	public static final StateType RECONNECTING = new StateType(I_RECONNECTING);
	public static final String S_RECONNECTING = "RECONNECTING";
	public static final StateType CONNECTED = new StateType(I_CONNECTED);
	public static final String S_CONNECTED = "CONNECTED";
	public static final StateType PROCESSING = new StateType(I_PROCESSING);
	public static final String S_PROCESSING = "PROCESSING";
	public static final StateType DISCONNECTING = new StateType(I_DISCONNECTING);
	public static final String S_DISCONNECTING = "DISCONNECTING";
	public static final StateType DISCONNECTED = new StateType(I_DISCONNECTED);
	public static final String S_DISCONNECTED = "DISCONNECTED";
	public static final StateType STOPPING = new StateType(I_STOPPING);
	public static final String S_STOPPING = "STOPPING";
	public static final StateType STOPPED = new StateType(I_STOPPED);
	public static final String S_STOPPED = "STOPPED";
	public static final StateType SHUTTING_DOWN = new StateType(I_SHUTTING_DOWN);
	public static final String S_SHUTTING_DOWN = "SHUTTING_DOWN";
	public static final StateType SHUTDOWN = new StateType(I_SHUTDOWN);
	public static final String S_SHUTDOWN = "SHUTDOWN";

	/**
	 * Each instance must already be created when these arrays are built. Static initializers run
	 * in textual order, so the arrays must stay below the instance fields, or they would hold
	 * nulls.
	 */
	private static final StateType[] PRIVATE_VALUES = { 
		NOSTATE, INITIALIZING, INITIALIZED, STARTING, RESTARTING, OPERATIONAL, CONNECTING, RECONNECTING, CONNECTED, PROCESSING, DISCONNECTING, DISCONNECTED, STOPPING, STOPPED, SHUTTING_DOWN, SHUTDOWN 
	};

	/**
	 * Together with the steady list, this must cover PRIVATE_VALUES with no overlap, or
	 * State.isTransitionalState and isSteadyState will disagree with this split.
	 */
	private static final StateType[]  TRANSITIONAL_VALUES = { 
		INITIALIZING, STARTING, RESTARTING, CONNECTING, RECONNECTING, PROCESSING, DISCONNECTING, STOPPING, SHUTTING_DOWN 
	};

	private static final StateType[]  STEADYSTATE_VALUES  = { 
		NOSTATE, INITIALIZED, OPERATIONAL, CONNECTED, DISCONNECTED, STOPPED, SHUTDOWN 
	};

	public static final List LIST_VALUES                    = Collections.unmodifiableList(Arrays.asList(PRIVATE_VALUES));
	/**
	 * The sets rely on the default identity equals and hashCode. This works because each state has
	 * exactly one instance, created here.
	 */
	public static final Set  SET_VALUES                     = Collections.unmodifiableSet(new HashSet(LIST_VALUES));
	public static final List TRANSITIONAL_LIST_VALUES       = Collections.unmodifiableList(Arrays.asList(TRANSITIONAL_VALUES));
	public static final Set  TRANSITIONAL_SET_VALUES        = Collections.unmodifiableSet(new HashSet(TRANSITIONAL_LIST_VALUES));
	public static final List STEADYSTATE_LIST_VALUES        = Collections.unmodifiableList(Arrays.asList(STEADYSTATE_VALUES));
	public static final Set  STEADYSTATE_SET_VALUES         = Collections.unmodifiableSet(new HashSet(STEADYSTATE_LIST_VALUES));

	private int iState = I_NOSTATE;

	/**
	 * Private constructor.
	 */
	private StateType()
	{
		// Empty, no initialization required.
	}    

	/**
	 * Private constructor for one of the defined states.
	 * @param newState	The new state
	 */
	private StateType(int newState)
	{
		// Only this class can create instances, so iState always holds one of the sixteen defined
		// values.
		this.iState = newState;
	}

	/**
	 * Return the current state
	 * @return	iState
	 */
	public int getCurrentState() {
		return iState;
	}


	/**
	 * Returns the value of this StateObject as a string if he
	 * state is known, else a zero-length string is returned.
	 *
	 * @return The value of this StateType as a String.
	 */
	public String toString() {
		return getStateAsText(iState);
	}


	/**
	 * Returns the String representation of a known integer StateType value.
	 *
	 * @param state The integer value of the StateType to retrieve as a String.
	 *
	 * @return The String representation of a known integer StateType value or a zero-length String.
	 */
	public static String getStateAsText(int state) {
		String textState = null;
		// The switch needs the identifiers to be compile-time constants, which they are as static
		// final ints with constant initializers.
		switch(state) {
		case I_NOSTATE:         textState = S_NOSTATE; break;
		case I_INITIALIZING:    textState = S_INITIALIZING; break;
		case I_INITIALIZED:     textState = S_INITIALIZED; break;
		case I_STARTING:        textState = S_STARTING; break;
		case I_RESTARTING:      textState = S_RESTARTING; break;
		case I_OPERATIONAL:     textState = S_OPERATIONAL; break;
		case I_CONNECTING:      textState = S_CONNECTING; break;
		case I_RECONNECTING:    textState = S_RECONNECTING; break;
		case I_CONNECTED:       textState = S_CONNECTED; break;
		case I_PROCESSING:      textState = S_PROCESSING; break;
		case I_DISCONNECTING:   textState = S_DISCONNECTING; break;
		case I_DISCONNECTED:    textState = S_DISCONNECTED; break;
		case I_STOPPING:        textState = S_STOPPING; break;
		case I_STOPPED:         textState = S_STOPPED; break;
		case I_SHUTTING_DOWN:   textState = S_SHUTTING_DOWN; break;
		case I_SHUTDOWN:        textState = S_SHUTDOWN; break;
		// Unknown values give an empty string, never null.
		default:                textState = ""; break;
		}
		return textState;
	}
}
