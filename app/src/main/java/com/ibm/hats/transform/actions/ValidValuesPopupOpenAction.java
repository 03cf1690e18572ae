package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to trigger the open of a valid values popup.
 */
public class ValidValuesPopupOpenAction extends ScriptAction {

	private String id;
	
	/**
	 * Constructor
	 */
	public ValidValuesPopupOpenAction(String id) {
		this.id = id;
	}
	
	/**
	 * Generate the script to open the specified valid values popup.
	 */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {
		String statement = "popup('"+id+"')";
		
		// Only when scripting is disabled is a close scheduled 3000 ms after the popup opens; the
		// quotes around the id are escaped inside the timeout string.
		if(contextAttributes.isScriptingDisabled()) {
			statement = ScriptAction.combineScriptActions(
				LANG_JAVASCRIPT,
				statement, 
				"window.setTimeout('close(\\'"+id+"\\')',3000);");
		}
		
		return statement;
	}

}
