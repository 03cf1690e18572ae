package com.ibm.hats.util;

import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Represents the current state of an object and manages transition from one state to another.
 * This state may be considered as either transitional or steady value the caller queries 
 * as appropriate for the calling scenario.
 * 
 * These methods are thread safe and therefore may be safely called in any context or situation.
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
public final class State {

	private static final String CLASSNAME = State.class.getName();

	private static final String COPYRIGHT = "© Copyright Example Corp. 2007, 2011.";

	private StateType currentState = StateType.NOSTATE;
	private StateType previousState = StateType.NOSTATE;

	private HashSet supportedStateTypes = new HashSet(StateType.SET_VALUES);

	/**
	 * Private constructor
	 */
	private State() {
		super();
	}

	/**
	 * Constructs a State object using the specified supported StateType values. The default starting state
	 * of the newly constructed State object is the specified <code>initialState</code>. 
	 * If one or more of the specified <code>supportedStates</code> are NOT supported by the StateType class, 
	 * the default supportedStateTypes values (StateType.SET_VALUES) will be used instead. 
	 * This constructor does nothing for processing if the specified <code>initialState</code> is not valid.
	 * 
	 * @param initialState		StateType specifying the desired initial state of this State object.
	 * @param supportedStates	Set of one or more supported StateType values.
	 */
	public State(Set supportedStates, StateType initialState) {

		super();

		try {

			// Validate input parameters
			CheckParms.checkForNullParms(supportedStates,initialState);
	
			// The previous state becomes NOSTATE here because currentState still holds its field
			// default at this point.
			previousState = currentState;
			// The initial state is assigned before the supported set is validated, so it is kept
			// even when the set is rejected below. It is not checked against the set, so a state
			// outside a narrowed set can be current yet never match isCurrentState.
			currentState  = initialState;
			
			try {

				// Any element that is null, not a StateType, or not one of the defined instances
				// aborts validation, and supportedStateTypes keeps its default copy of
				// StateType.SET_VALUES.
				Iterator itStates = supportedStates.iterator();
				if (null == itStates) {
					throw new IllegalArgumentException();
				}
				
				while (itStates.hasNext()) {
					StateType element = (StateType) itStates.next();
					if (null == element) {
						throw new IllegalArgumentException();
					}
					if (!StateType.SET_VALUES.contains(element)) {
						throw new IllegalArgumentException();
					}
				}

				// The set is copied, so later changes to the caller's set do not affect which
				// states this object accepts.
				supportedStateTypes = new HashSet(supportedStates);


			} catch (ClassCastException classCastEx) {
				if (Ras.anyTracing) {
					Ras.traceException(CLASSNAME, CLASSNAME, 1, classCastEx, "By default, all supported state types allowed.");
				}
			} catch (IllegalArgumentException illArgEx) {
				if (Ras.anyTracing) {
					Ras.traceException(CLASSNAME, CLASSNAME, 1, illArgEx, "By default, all supported state types allowed.");
				}
			}

			
		} catch (InvalidArgumentException invalidArgEx) {
			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, CLASSNAME, 1, invalidArgEx, "Default construction values used.");
			}
		}
		
	}

	/**
	 * Constructs a State object for all possible StateType values. The default starting state
	 * of the newly constructed State object is the specified <code>initialState</code>. 
	 * This constructor does nothing for processing if the specified <code>initialState</code> is not valid.
	 * 
	 * @param initialState	StateType specifying the desired initial state of this State object.
	 */
	public State(StateType initialState) {
		// SET_VALUES passes validation, so only a null initialState leaves this object at NOSTATE.
		this(StateType.SET_VALUES, initialState);
	}

	/**
	 * Constructs a State object which is a copy of the specified State object. 
	 * This constructor does nothing for processing if the specified <code>stateObj</code> is not valid.
	 * 
	 * @param stateObj the State object to be copied.
	 */
	public State(State stateObj) {
		super();

		try {

			CheckParms.checkForNullParms(stateObj);

			// The source's fields are read under its lock, so a concurrent setCurrentState
			// on the source cannot yield a mixed previous/current pair.
			synchronized (stateObj) {
				previousState = stateObj.previousState;
				currentState = stateObj.currentState;
			}

			// The clone gives this copy its own supported set, independent of the source's.
			HashSet tempSet = (HashSet) stateObj.supportedStateTypes.clone();
			if (null != tempSet) {
				supportedStateTypes = tempSet;
			}
		
		} catch (InvalidArgumentException invalidArgEx) {
			if (Ras.anyTracing) {
				Ras.traceException(CLASSNAME, CLASSNAME, 1, invalidArgEx, "No copy was performed.");
			}
		}
	}

	/**
	 * Retrieves the current state. This method is thread safe.
	 *
	 * @return Current StateType.
	 */
	public synchronized StateType getCurrentState() {
		// Each getter locks separately, so a caller reading both getCurrentState and getPreviousState can see
		// values from two different updates.
		return currentState;
	}

	/**
	 * Retrieves the previous State. This method is thread safe.
	 *
	 * @return StateType implementation instance that identifies the previous State.
	 */
	public synchronized StateType getPreviousState() {
		return previousState;
	}

	/**
	 * Retrieves the set of StateType values that are valid and supported for this State object.
	 * This method is thread safe.
	 *
	 * @return An unmodifiableSet of StateType values that are supported for this State object.
	 */
	public Set getValidStateTypes() {
		// The view is read only but live over this object's set. It is never replaced after
		// construction, so the contents do not change.
		return Collections.unmodifiableSet(supportedStateTypes);
	}

	/**
	 * Returns true if the current state is the CONNECTED state or is the PROCESSING state.
	 * This method is thread safe.
	 * 
	 * @return true if the current state is CONNECTED or is PROCESSING.
	 */
	public synchronized boolean isConnected() {
		boolean blConnected = false;

		// Both CONNECTED and PROCESSING count, but only when CONNECTED is supported. If PROCESSING
		// is supported without CONNECTED, this returns false even while processing.
		boolean blContains = supportedStateTypes.contains(StateType.CONNECTED);
		blConnected = ( blContains && (currentState.equals(StateType.CONNECTED) || currentState.equals(StateType.PROCESSING)) );

		return blConnected;
	}

	/**
	 * Returns true if the current state is the CONNECTING state.
	 * This method is thread safe. 
	 * 
	 * @return true if the current state is CONNECTING.
	 */
	public synchronized boolean isConnecting() {
		boolean blConnecting = false;

		if (supportedStateTypes.contains(StateType.CONNECTING)) {
			blConnecting = currentState.equals(StateType.CONNECTING);
		}

		return blConnecting;
	}

	/**
	 * Returns true if the current State is exactly the same as the specified State. 
	 * This method is thread safe.
	 * 
	 * @param stateType StateType implementation instance that identifies a particular state to check against the current State.
	 * 
	 * @return true if the current State is exactly the same as the specified State.
	 */
	public synchronized boolean isCurrentState(StateType stateType) {
		boolean blMatch = false;

		// An unsupported or null argument gives false, never an exception.
		if (isStateTypeValid(stateType)) {
			blMatch = currentState.equals(stateType);
		}

		return blMatch;
	}

	/**
	 * Returns true if the current state is the DISCONNECTED state. This method is thread safe.
	 * 
	 * @return true if the current state is DISCONNECTED.
	 */
	public synchronized boolean isDisconnected() {
		boolean blDisconnected = false;

		if (supportedStateTypes.contains(StateType.DISCONNECTED)) {
			blDisconnected = currentState.equals(StateType.DISCONNECTED);
		}

		return blDisconnected;
	}

	/**
	 * Returns true if the current state is the DISCONNECTING state. This method is thread safe.
	 * 
	 * @return true if the current state is DISCONNECTING.
	 */
	public synchronized boolean isDisconnecting() {
		boolean blDisconnecting = false;

		if (supportedStateTypes.contains(StateType.DISCONNECTING)) {
			blDisconnecting = currentState.equals(StateType.DISCONNECTING);
		}

		return blDisconnecting;
	}

	/**
	 * Returns true if the current state is INITIALIZED, STOPPING, STOPPED, OPERATIONAL
	 * or any state derived from OPERATIONAL. This method is thread safe.
	 * 
	 * @return true if the current state is INITIALIZED, STOPPING, STOPPED, OPERATIONAL or any state derived from OPERATIONAL.
	 */
	public synchronized boolean isInitialized() {
		boolean blInitialized = false;

		if (supportedStateTypes.contains(StateType.INITIALIZED)) {
			// This includes every state counted by isOperational, so it also covers CONNECTED and
			// PROCESSING. It applies only when INITIALIZED is supported.
			blInitialized = currentState.equals(StateType.INITIALIZED) || currentState.equals(StateType.STOPPING) || 
			currentState.equals(StateType.STOPPED) || isOperational();
		}

		return blInitialized;
	}

	/**
	 * Returns true if the current state is the INITIALIZING state. This method is thread safe.
	 * 
	 * @return true if the current state is INITIALIZING.
	 */
	public synchronized boolean isInitializing() {
		boolean blInitializing = false;

		if (supportedStateTypes.contains(StateType.INITIALIZING)) {
			blInitializing = currentState.equals(StateType.INITIALIZING);
		}

		return blInitializing;
	}

	/**
	 * Returns true if the current state is the OPERATIONAL state, CONNECTING, RECONNECTING, DISCONNECTING, DISCONNECTED state or is derived from the OPERATIONAL state.
	 * This method is thread safe.
	 * 
	 * @return true if the current state is OPERATIONAL state or is derived from the OPERATIONAL state.
	 */
	public synchronized boolean isOperational() {
		boolean blOperational = false;

		if (supportedStateTypes.contains(StateType.OPERATIONAL)) {
			// The call to isConnected re-enters this object's lock, which Java monitors allow. Its
			// own CONNECTED check also applies here.
			blOperational = currentState.equals(StateType.OPERATIONAL) ||
			currentState.equals(StateType.CONNECTING) || currentState.equals(StateType.RECONNECTING) ||
			currentState.equals(StateType.DISCONNECTING) || currentState.equals(StateType.DISCONNECTED) ||
			isConnected();
		}

		return blOperational;
	}

	/**
	 * Returns true if the previous state is exactly the same as the specified State. This method is thread safe.
	 * 
	 * @param stateType StateType implementation instance that identifies a particular state to check against the previous State.
	 * 
	 * @return true if the previous state is exactly the same as the specified State.
	 */
	public synchronized boolean isPreviousState(StateType stateType) {
		boolean blMatch = false;

		if (isStateTypeValid(stateType)) {
			blMatch = previousState.equals(stateType);
		}

		return blMatch;
	}

	/**
	 * Returns true if the current state is the PROCESSING state. This method is thread safe.
	 * 
	 * @return true if the current state is PROCESSING.
	 */
	public synchronized boolean isProcessing() {
		boolean blProcessing = false;

		if (supportedStateTypes.contains(StateType.PROCESSING)) {
			blProcessing = currentState.equals(StateType.PROCESSING);
		}

		return blProcessing;
	}

	/**
	 * Returns true if the current state is the RECONNECTING state. This method is thread safe.
	 * 
	 * @return true if the current state is RECONNECTING.
	 */
	public synchronized boolean isReconnecting() {
		boolean blReconnecting = false;

		if (supportedStateTypes.contains(StateType.RECONNECTING)) {
			blReconnecting = currentState.equals(StateType.RECONNECTING);
		}

		return blReconnecting;
	}

	/**
	 * Returns true if the current state is the RESTARTING state. This method is thread safe.
	 * 
	 * @return true if the current state is RESTARTING.
	 */
	public synchronized boolean isRestarting() {
		boolean blRestarting = false;

		if (supportedStateTypes.contains(StateType.RESTARTING)) {
			blRestarting = currentState.equals(StateType.RESTARTING);
		}

		return blRestarting;
	}

	/**
	 * Returns true if the current state is the SHUTDOWN state. This method is thread safe.
	 * 
	 * @return true if the current state is SHUTDOWN.
	 */
	public synchronized boolean isShutdown() {
		boolean blShutdown = false;

		if (supportedStateTypes.contains(StateType.SHUTDOWN)) {
			blShutdown = currentState.equals(StateType.SHUTDOWN);
		}

		return blShutdown;
	}

	/**
	 * Returns true if the current state is the SHUTTING_DOWN state. This method is thread safe.
	 * 
	 * @return true if the current state is SHUTTING_DOWN.
	 */
	public synchronized boolean isShuttingDown() {
		boolean blShuttingDown = false;

		if (supportedStateTypes.contains(StateType.SHUTTING_DOWN)) {
			blShuttingDown = currentState.equals(StateType.SHUTTING_DOWN);
		}

		return blShuttingDown;
	}

	/**
	 * Returns true if the current state is the STARTING state. This method is thread safe.
	 * 
	 * @return true if the current state is STARTING.
	 */
	public synchronized boolean isStarting() {
		boolean blStarting = false;

		if (supportedStateTypes.contains(StateType.STARTING)) {
			blStarting = currentState.equals(StateType.STARTING);
		}

		return blStarting;
	}

	/**
	 * Returns true if the State represented by the specified StateType is currently supported for this State object. 
	 * If the specified value is not a valid StateType object, this method returns false. 
	 * This method is thread safe.
	 * 
	 * @param value The StateType to check.
	 * 
	 * @return true if the State represented by the specified StateType is currently supported for this State object.
	 */
	public synchronized boolean isStateTypeValid(StateType value) {
		return supportedStateTypes.contains(value);
	}

	/**
	 * Returns true if the current state is NOSTATE, INITIALIZED, OPERATIONAL, CONNECTED, DISCONNECTED, STOPPED or SHUTDOWN state. 
	 * This method is thread safe.
	 * 
	 * @return true if the current state is NOSTATE, INITIALIZED, OPERATIONAL, CONNECTED, DISCONNECTED, STOPPED or SHUTDOWN state.
	 */
	public synchronized boolean isSteadyState() {
		// The supported set is not consulted. The result depends only on the fixed steady-state
		// list in StateType.
		return StateType.STEADYSTATE_SET_VALUES.contains(currentState);
	}

	/**
	 * Returns true if the current state is the STOPPED state. This method is thread safe.
	 * 
	 * @return true if the current state is STOPPED.
	 */
	public synchronized boolean isStopped() {
		boolean blStopped = false;

		if (supportedStateTypes.contains(StateType.STOPPED)) {
			blStopped = currentState.equals(StateType.STOPPED);
		}

		return blStopped;
	}

	/**
	 * Returns true if the current state is the STOPPING state. This method is thread safe.
	 * 
	 * @return true if the current state is STOPPING.
	 */
	public synchronized boolean isStopping() {
		boolean blStopping = false;

		if (supportedStateTypes.contains(StateType.STOPPING)) {
			blStopping = currentState.equals(StateType.STOPPING);
		}

		return blStopping;
	}

	/**
	 * Returns true if the current state is NOT NOSTATE, INITIALIZED, OPERATIONAL, CONNECTED, DISCONNECTED, STOPPED or SHUTDOWN state. 
	 * This method is thread safe.
	 * 
	 * @return true if the current state is NOT NOSTATE, INITIALIZED, OPERATIONAL, CONNECTED, DISCONNECTED, STOPPED or SHUTDOWN state.
	 */
	public synchronized boolean isTransitionalState() {
		// Every state not in the steady list is transitional, including one outside this object's
		// supported set.
		return !isSteadyState();
	}



	/**
	 * Attempts to set the current state. Only StateType values supported by this State object are allowed.
	 * The current state becomes the previous state upon a successful update.
	 * This method is thread safe.
	 * 
	 * @param stateType The StateType to set.
	 * 
	 * @return true for a successful update, otherwise false.
	 */
	public synchronized boolean setCurrentState(StateType stateType) {
		boolean blValid = false;
		// An unsupported or null value leaves both fields unchanged. Setting the same state again
		// still moves it into previousState.
		if (isStateTypeValid(stateType)) {
			previousState = currentState;
			currentState = stateType;
			blValid = true;
		}
		return blValid;
	}
}
