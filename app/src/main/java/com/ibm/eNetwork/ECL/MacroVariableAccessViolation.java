package com.ibm.eNetwork.ECL;

/**
 * Thrown by a MacroEnvironment when a macro asks for an environment variable it may not see.
 */
public class MacroVariableAccessViolation extends Exception
{
    public MacroVariableAccessViolation()
    {
        // With no message, getMessage returns null.
        super();
    }

    /**
     * The message is returned by getMessage.
     */
    public MacroVariableAccessViolation(String message)
    {
        super(message);
    }
}
