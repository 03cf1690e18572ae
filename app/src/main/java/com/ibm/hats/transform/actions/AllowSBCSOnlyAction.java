package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to only allow SBCS entry into the current input field.
 */
public class AllowSBCSOnlyAction extends ScriptAction {

	private static final String CLASSNAME = AllowSBCSOnlyAction.class.getName();

	public AllowSBCSOnlyAction() {
		super();
	}

	/**
	 * Returns the SBCS-only handler call, or an empty string when scripting is disabled; the
	 * language is not checked.
	 */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(!contextAttributes.isScriptingDisabled()) {
			return "allowSBCSOnly(event)";
		}
		
        return "";
	}
}
