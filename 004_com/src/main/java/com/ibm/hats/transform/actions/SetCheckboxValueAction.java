package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is used to set the value of checkboxes before they get submitted
 * to the server.
 */

public class SetCheckboxValueAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to set the values of checkboxes before they get submitted
	 * to the server.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to set the checkbox value
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// The language argument is ignored. The element is passed so the client can set the
		// checkbox's submitted value. Empty output when scripting is disabled is dropped by
		// combineScriptActions.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("setCheckboxValue(this)");
		
		return("");
	}

}
