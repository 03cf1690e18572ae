package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to only allow digits into the current input field.
 */
public class AllowDigitsOnlyAction extends ScriptAction {

	private static final String CLASSNAME = AllowDigitsOnlyAction.class.getName();

	public AllowDigitsOnlyAction() {
		super();
	}

	/**
	 * Returns the digits-only handler call, or an empty string when scripting is disabled; the
	 * language is not checked.
	 */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(!contextAttributes.isScriptingDisabled()) {
			return "allowDigitsOnly(event)";
		}
		
        return "";
	}
}
