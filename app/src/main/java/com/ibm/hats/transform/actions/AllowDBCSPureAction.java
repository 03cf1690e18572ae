package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to only allow pure DBCS entry into the current input field.
 */
public class AllowDBCSPureAction extends ScriptAction {

	private static final String CLASSNAME = AllowDBCSPureAction.class.getName();

	public AllowDBCSPureAction() {
		super();
	}

	/**
	 * Returns the pure-DBCS handler call, or an empty string when scripting is disabled; the
	 * language is not checked.
	 */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(!contextAttributes.isScriptingDisabled()) {
			return "allowDBCSPure(event)";
		}
		
        return "";
	}
}
