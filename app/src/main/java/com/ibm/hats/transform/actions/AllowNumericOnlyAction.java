package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to only allow numeric entry into the current input field.
 */
public class AllowNumericOnlyAction extends ScriptAction {

	private static final String CLASSNAME = AllowNumericOnlyAction.class.getName();

	public AllowNumericOnlyAction() {
		super();
	}

	/**
	 * Returns the numeric-only handler call, or an empty string when scripting is disabled; the
	 * language is not checked.
	 */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(!contextAttributes.isScriptingDisabled()) {
			return "allowNumericOnly(event)";
		}
		
        return "";
	}
}
