package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to right-fill the current edit field with zeros.
 */
public class RightFillZeroAction extends ScriptAction {
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(!contextAttributes.isScriptingDisabled()) {
			// Returns the zero-fill call with the element, or an empty string when scripting is
			// disabled.
			return "rz(this)";
		}
		
        return "";
	}
}
