package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * script action for the allowDBCSOnly function
 * 
 */
public class AllowDBCSOnlyAction extends ScriptAction {

    /**
     * script for allowDBCSOnly function
     */

    public String generateScript(String language, Hashtable contextAttributes) {
        // Returns the call to place in the handler, or an empty string when scripting is disabled
        // for this context, so nothing is written into the page.
        if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
            return ( "allowDBCSOnly(event)");
        else
            return "";
    }

}
