package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to inhibit keyboard entry into the current input field.
 */
public class InhibitKeyboardEntryAction extends ScriptAction { 
	
	private static final String CLASSNAME = InhibitKeyboardEntryAction.class.getName();
	
    /**
     * Returns the entry-blocking call, or an empty string when scripting is disabled; the language
     * is ignored.
     */
    public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {
        if(!contextAttributes.isScriptingDisabled()) {
            return "inhibitKeyboardEntry(event)";
        }
        
        return "";
    }
}
