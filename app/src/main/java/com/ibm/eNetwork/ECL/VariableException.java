package com.ibm.eNetwork.ECL;

/**
 * Thrown when a macro variable or expression is not valid: an unknown variable, a type
 * mismatch, a bad value or a call that cannot be made. It is unchecked, since macro values are
 * evaluated deep inside code that declares no exceptions; the message is the translated text.
 */
public class VariableException extends RuntimeException
{
    /**
     * With no message, getMessage returns null.
     */
    public VariableException()
    {
        super();
    }

    /**
     * The message is shown as it is given, so it should already be the translated text.
     */
    public VariableException(String message)
    {
        super(message);
    }
}
