package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is typically applied to the onclick function
 * of a field object.  When scripting is disabled, an additional
 * action will be added that will automatically close the popup after a small
 * timeout.
 */

public class ValidValuesPopupOpenAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	private String id;
	
	public ValidValuesPopupOpenAction(String id) {
		this.id = id;
	}
	
	/**
	 * This function retrieves a JavaScript function call
	 * to open the valid values popup.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to open the valid values popup.
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// The popup opens whether or not scripting is disabled.
		String action = "popup('" + id + "')";
		if (TransformationFunctions.isScriptingDisabled(contextAttributes)) {
			// With scripting disabled, a close is scheduled after 3000 ms. The id is inside a
			// string within a string, so its quotes are written as \\' in Java, giving \' in the
			// script.
			action = ScriptAction.combineScriptActions(LANG_JAVASCRIPT, action, 
				"window.setTimeout('close(\\'" + id + "\\')',3000);");
		}
	    return(action); 
	}

}
