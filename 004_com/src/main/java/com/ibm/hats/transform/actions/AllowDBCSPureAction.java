/*
 * Produces the script call allowDBCSPure(event) for a transformation when scripting is enabled.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * script action for the allowDBCSPure function
 * 
 * 
 */
public class AllowDBCSPureAction extends ScriptAction 
{

    public String generateScript(String language,  Hashtable contextAttributes) 
    {
        if (!TransformationFunctions.isScriptingDisabled(contextAttributes)) 
        {
            return ( "allowDBCSPure(event)");
        }
        // Scripting is disabled in the context attributes, so no script text is emitted.
        return "";
    }
}
