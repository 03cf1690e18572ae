package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to right-fill the current edit field with blanks.
 */
public class RightFillBlankAction extends ScriptAction {

    public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

        if(!contextAttributes.isScriptingDisabled()) {
            // Returns the blank-fill call with the element, or an empty string when scripting is
            // disabled.
            return "rb(this)";
        }
        
        return "";
    }
}
