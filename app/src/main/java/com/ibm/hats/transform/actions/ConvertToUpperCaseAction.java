package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to enable a keypress to automatically convert to upper case for
 * the current input field.
 */
public class ConvertToUpperCaseAction extends ScriptAction { 
	
	private static final String CLASSNAME = ConvertToUpperCaseAction.class.getName();
	
    /**
     * Returns the upper-case conversion call, or an empty string when scripting is disabled; the
     * language is ignored.
     */
    public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {
        if(!contextAttributes.isScriptingDisabled()) {
            return "convertToUpperCase(event)";
        }
        
        return "";
    }
}
