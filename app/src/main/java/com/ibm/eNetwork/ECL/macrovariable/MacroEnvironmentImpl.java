/*
 * Gives callers read access to exactly two macro environment variables held by a MacroVariables
 * instance; any other name throws MacroVariableAccessViolation.
 */
package com.ibm.eNetwork.ECL.macrovariable;

import com.ibm.eNetwork.ECL.MacroEnvironment;
import com.ibm.eNetwork.ECL.MacroVariableAccessViolation;

public class MacroEnvironmentImpl implements MacroEnvironment
{
    private MacroVariables macVars;

    public MacroEnvironmentImpl(MacroVariables mv) {
        macVars = mv;
    }

    public Object get(String name) throws MacroVariableAccessViolation
    {
        if (name.equals("$_ECLPS_$") || name.equals("$_ECLSession_$"))
            return macVars.getMacroEnvironmentVariable(name);

        throw new MacroVariableAccessViolation("Access to variable "+
                                                name+" forbidden");
    }
}
