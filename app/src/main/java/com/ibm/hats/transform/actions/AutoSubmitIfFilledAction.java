package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to submit the form once the current input field is filled.
 */
public class AutoSubmitIfFilledAction extends ScriptAction {

	private static final String CLASSNAME = AutoSubmitIfFilledAction.class.getName();

	public AutoSubmitIfFilledAction() {
		super();
	}

	/**
	 * Passes both the element and the event so the script can test whether the field is full
	 * before submitting.
	 */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(!contextAttributes.isScriptingDisabled()) {
			return "autoSubmitIfFilled(this, event)";
		}
		
        return "";
	}
}
