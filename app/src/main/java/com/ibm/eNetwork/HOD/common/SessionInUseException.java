package com.ibm.eNetwork.HOD.common;

/**
 * Thrown by the session manager when a session cannot be started: The session ID asked for is already in use.
 */
public class SessionInUseException extends Exception {

    public SessionInUseException() {
        super("The session ID asked for is already in use.");
    }

    /**
     * Lets the caller give its own message instead of the default text.
     */
    public SessionInUseException(String message) {
        super(message);
    }
}
