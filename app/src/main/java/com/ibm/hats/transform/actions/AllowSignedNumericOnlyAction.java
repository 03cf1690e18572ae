package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to only allow signed numeric entry into the current input field.
 */
public class AllowSignedNumericOnlyAction extends ScriptAction {

	private static final String CLASSNAME = AllowSignedNumericOnlyAction.class.getName();

	public AllowSignedNumericOnlyAction() {
		super();
	}

	/**
	 * Returns the signed-numeric handler call, or an empty string when scripting is disabled; the
	 * language is not checked.
	 */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(!contextAttributes.isScriptingDisabled()) {
			return "allowSignedNumeric(event)";
		}
		
        return "";
	}
}
