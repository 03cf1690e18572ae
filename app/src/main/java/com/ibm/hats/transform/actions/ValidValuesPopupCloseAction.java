package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to trigger the closing of a valid values popup.
 */
public class ValidValuesPopupCloseAction extends ScriptAction {

	private String id;
	
	/**
	 * Constructor
	 */
	public ValidValuesPopupCloseAction(String id) {
		this.id = id;
	}
	
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {
		// Always returns the close call, regardless of language or whether scripting is disabled.
		return "close('"+id+"')";
	}
}
