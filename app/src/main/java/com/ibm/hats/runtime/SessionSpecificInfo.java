package com.ibm.hats.runtime;

import com.ibm.hats.common.HostScreen;
import com.ibm.hats.util.HODWatcher;
import com.ibm.hats.util.HatsConstants;
import com.ibm.hats.util.Ras;

import java.util.Hashtable;
import java.util.Properties;

/**
 * Class representing the session's current overall state. This is useful for bookkeeping.
 */
public class SessionSpecificInfo implements RuntimeConstants, HatsConstants 
{
    private static final String className = "com.ibm.hats.runtime.SessionSpecificInfo"; //$NON-NLS-1$

    private static final String Copyright = "\u00A9 Copyright Example Corp. 2007, 2013."; //$NON-NLS-1$

    /**
     * Name of the session.
     */
    String sessionname;

    /**
     * Stack of event states.
     */
    EventStack states;

    /**
     * Property overrides for this session.
     */
    Properties parameterOverrides;

    HostScreen hostScreen = null;

    /**
     * Contains the initialized host session objects
     */
    Hashtable connection_ht;

    /**
     * Watcher for this session
     */
    public HODWatcher sentinel = null;

    /**
     * constructor -- begin keeping track of this session
     * 
     * sessionname is the name of the session, parameterOverrides holds the property overrides for it.
     */
    public SessionSpecificInfo(String sessionname, Properties parameterOverrides) {
        this.sessionname = sessionname;
        this.parameterOverrides = parameterOverrides;
        this.states = new EventStack();
        // Each session starts with a single initial state on the stack, so after construction the
        // depth is 1.
        setCurrentState(new EventState(-4));
        this.connection_ht = new Hashtable();
    }

    /**
     * Get the current host screen
     */
    public HostScreen getHostScreen() {
        return hostScreen;
    }

    /**
     * Set the current screen
     */
    public void setHostScreen(HostScreen hs) {
        this.hostScreen = hs;
    }

    /**
     * Get the specific connection hashtable - this is mainly to be able to make copies of it.
     * 
     */
    public Hashtable getConnectionHashtable() {
        return connection_ht;
    }

    /**
     * Replace the specific connection hashtable - this is mainly for when a shared connection is used.
     * 
     */
    public void setConnectionHashtable(Hashtable sessionht) {
        // Replaces the table by reference; sessions given the same table share it, and a change
        // made through one is visible to all.
        this.connection_ht = sessionht;
    }

    /**
     * Push a new current state
     * 
     * @param state
     *            new current state
     */
    public void setCurrentState(EventState state) {
        states.pushState(state);
        if( Ras.anyTracing){Ras.trace(1048576L, className, "setCurrentState", //$NON-NLS-1$
                        "Pushed state; stack: {0}", states); }//$NON-NLS-1$
    }

    /**
     * Returns the current state
     */
    public EventState getCurrentState() {
        return states.viewState();
    }

    /**
     * Removes the current state and returns it
     */
    public EventState removeCurrentState() {
        // The stack is not checked here; what popping an empty stack does depends on EventStack.
        EventState ret = states.popState();

        if( Ras.anyTracing){Ras.trace(1048576L, className, "removeCurrentState", //$NON-NLS-1$
                        "Popped state: {0}\nState stack: {1}", //$NON-NLS-1$
                        ret, states);} //$NON-NLS-1$
        return ret;
    }

    /**
     * Do we have a previous state?
     * 
     * @return True if the state stack is not empty
     */
    public boolean hasPreviousState() {
        return states.isNotEmpty();
    }

    /**
     * Return stack depth
     * 
     * @return The stack depth
     */
    public int stateStackDepth() {
        return states.size();
    }

    /**
     * return session name
     * 
     * @return this session's name
     */
    public String getSessionName() {
        return sessionname;
    }

    /**
     * return properties of this session
     * 
     * @return the properties that were overridden for this session
     */
    public Properties getHostSessionOverrides() {
        return parameterOverrides;
    }

    /**
     * Returns a descriptive message that includes the current state of the system.
     * 
     * @return a descriptive message
     */
    public String getCurrentEventDescription() {
        if (states == null)
            return "null"; //$NON-NLS-1$

        // Find the topmost state whose event type isn't -5 or -6 and that has an event
        for (int i = states.size() - 1; i >= 0; i--) {
            EventState evState = (EventState) states.elementAt(i);
            int eventType = evState.getEventType();
            if (eventType != -5 && eventType != -6 && evState.getEvent() != null) { 
                return evState.getEvent().getName() + " (" + evState.getEvent().getType() + ")"; //$NON-NLS-1$ //$NON-NLS-2$
            }
        }

        return ""; //$NON-NLS-1$
    }
    
    public String toString() {
        return new String("SessionSpecificInfo" //$NON-NLS-1$
	                + "@" + Integer.toHexString(hashCode()) //$NON-NLS-1$
	                + "[name=" + sessionname + ", states=" + states.toString() + "]");  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
    }
}
