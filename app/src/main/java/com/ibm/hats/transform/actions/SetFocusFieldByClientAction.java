package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;
import com.ibm.hats.transform.context.WebContextAttributes;

/**
 * Action used to trigger the set of a field value into the global.
 */
public class SetFocusFieldByClientAction extends ScriptAction {
	
    /**
     * Returns the script text which sets the focused field into the global,
     * only when running in the Safari viewer
     * 
     * @return String:  script text fragment
     */
    public String generateScript(String scriptLanguage,
            ContextAttributes contextAttributes) {
        boolean inSafariViewer = false;

        // Only web contexts can report the Safari viewer; any other context never produces script.
        if (contextAttributes instanceof WebContextAttributes) {
            inSafariViewer = ((WebContextAttributes) contextAttributes).isInSafariViewer();
        }
        // Both conditions are required: scripting enabled and running in the Safari viewer;
        // otherwise an empty string.
        if (!contextAttributes.isScriptingDisabled() && inSafariViewer) {
            return "setFocusFieldIntoGlobal(this, '" + contextAttributes.getFormID() + "')";
        }

        return "";
    }
}
