/*
 * Yields the handler text checkInput(this) when JavaScript is requested and scripting is enabled,
 * or an empty string when scripting is disabled.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to check the input of the current field.
 */
public class CheckInputAction extends ScriptAction {

	public CheckInputAction() {
		super();
	}

	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		// The name match ignores case; any other language throws, even when scripting is disabled.
		if(scriptLanguage.equalsIgnoreCase(ScriptAction.LANG_JAVASCRIPT)) {
			if(!contextAttributes.isScriptingDisabled()) {
				return "checkInput(this)";
			}
		}
		else {
			throw new UnsupportedOperationException("Script language not supported");
		}
		
        return "";
	}
}
