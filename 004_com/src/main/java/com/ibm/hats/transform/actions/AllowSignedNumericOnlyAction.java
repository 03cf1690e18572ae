package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is used to restrict user input to the input field
 * to only allow signed numeric input.
 */

public class AllowSignedNumericOnlyAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to ensure that only signed numeric characters are entered
	 * into the associated input field.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript"
	 * @return String the JavaScript code to ensure proper input
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// The language argument is not consulted, so JavaScript is emitted for any language. The
		// empty string returned under disabled scripting is skipped by combineScriptActions.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("allowSignedNumeric(event)");

		// Returned as empty instead of null so the result can be concatenated into markup safely.
		return("");
	}

}
