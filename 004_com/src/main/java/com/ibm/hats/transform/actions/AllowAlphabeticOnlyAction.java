package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is used to restrict user input to the input field
 * to only allow alphabetic input.
 */

public class AllowAlphabeticOnlyAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to ensure that only alphabetic characters are entered
	 * into the associated input field.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to ensure proper input
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// The language argument is never checked here, so any language gets this JavaScript call.
		// With scripting disabled the empty string is returned, which combineScriptActions treats
		// as no action.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("allowAlphabeticOnly(event)");
		
		// An empty string rather than null, so callers can concatenate the result into an
		// attribute directly.
		return("");
	}

}
