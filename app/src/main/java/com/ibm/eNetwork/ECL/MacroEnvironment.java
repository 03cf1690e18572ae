package com.ibm.eNetwork.ECL;

/**
 * What a macro hands to the objects it creates (the keyword "MacroEnvironment" in a macro):
 * access, by name, to the few objects of the running macro that they may use, such as the
 * session ("$_ECLSession_$") and the presentation space ("$_ECLPS_$").
 */
public interface MacroEnvironment
{
    /**
     * Returns the environment object of the given name.
     * @exception MacroVariableAccessViolation when access to that name is not allowed
     */
    public Object get(String name) throws MacroVariableAccessViolation;
}
