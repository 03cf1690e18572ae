package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to trigger the set of a field value into the global.
 */
public class SetFocusFieldAction extends ScriptAction {
	
    /**
     * Returns the script text which sets the focused field into the global
     * 
     * @return String:  script text fragment
     */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {
		// The form id is passed so the script records the focused field for that form.
		if (!contextAttributes.isScriptingDisabled()) {
			return "setFocusFieldIntoGlobal(this, '" + contextAttributes.getFormID() + "')";
		}
		
		return "";
	}
}
