package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to only allow DBCS entry into the current input field.
 */
public class AllowDBCSOnlyAction extends ScriptAction {

	private static final String CLASSNAME = AllowDBCSOnlyAction.class.getName();

	public AllowDBCSOnlyAction() {
		super();
	}

	/**
	 * Returns the DBCS-only handler call, or an empty string when scripting is disabled; the
	 * language is not checked.
	 */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(!contextAttributes.isScriptingDisabled()) {
			return "allowDBCSOnly(event)";
		}
		
        return "";
	}
}
