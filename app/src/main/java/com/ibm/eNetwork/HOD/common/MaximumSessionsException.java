package com.ibm.eNetwork.HOD.common;

/**
 * Thrown by the session manager when a session cannot be started: No more sessions can be started: the most allowed are running.
 */
public class MaximumSessionsException extends Exception {

    public MaximumSessionsException() {
        super("No more sessions can be started: the most allowed are running.");
    }

    /**
     * Lets the caller give its own message instead of the default text.
     */
    public MaximumSessionsException(String message) {
        super(message);
    }
}
