package com.ibm.eNetwork.beans.HOD;

/**
 * Thrown when a macro cannot be parsed or an action of it cannot be set up or run.
 */
public class MacroException extends Exception {

    public MacroException() {
        super();
    }

    public MacroException(String message) {
        super(message);
    }

    /**
     * Keeps the cause, so a failed parse or action can be traced to the exception that raised it.
     */
    public MacroException(String message, Throwable cause) {
        super(message, cause);
    }
}
