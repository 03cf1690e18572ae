/*
 * Produces the script call allowSBCSOnly(event) when scripting is enabled in the context
 * attributes.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * script action for the allowSBCSOnly function
 * 
 * 
 */
public class AllowSBCSOnlyAction extends ScriptAction {

    public String generateScript(String language, Hashtable contextAttributes) {
        // The language argument is not used; only the scripting-disabled check decides between the
        // call text and an empty string.
        if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
            return ( "allowSBCSOnly(event)");
        else
            return "";
    }
}
