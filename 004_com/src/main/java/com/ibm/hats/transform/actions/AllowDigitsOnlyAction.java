package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is used to restrict user input to the input field
 * to only allow digits input.
 */

public class AllowDigitsOnlyAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to ensure that only digits input are entered
	 * into the associated input field.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to ensure proper input
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// The language argument is ignored and JavaScript is always produced. When scripting is
		// disabled the empty string returned is dropped by combineScriptActions instead of leaving
		// a stray separator.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("allowDigitsOnly(event)");
		
		// Empty, not null, so the caller can append it to markup without a null check.
		return("");
	}

}
