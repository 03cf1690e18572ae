package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to trigger an function to only allow the entry of alphabetic
 * characters into the current input field.
 */
public class AllowAlphabeticOnlyAction extends ScriptAction { 

    /**
     * Returns the keypress handler call, or an empty string when scripting is disabled; the
     * language argument is ignored.
     */
    public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

        if(!contextAttributes.isScriptingDisabled()) {
            return "allowAlphabeticOnly(event)";
        }
        
        return "";
    }
}
