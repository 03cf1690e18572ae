package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to trigger the set of a new field value.
 */
public class SetCheckboxValueAction extends ScriptAction {

	public SetCheckboxValueAction() {
		super();
	}

	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(!contextAttributes.isScriptingDisabled()) {
			return "setCheckboxValue(this)";
		}
		
        return "";
	}
}
