package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is used to restrict user input to the input field
 * to only allow numeric input.
 */

public class AllowNumericOnlyAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to ensure that only numeric input are entered
	 * into the associated input field.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to ensure proper input
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// No language check is made; the call is JavaScript whatever language is passed. Disabled
		// scripting yields an empty string, which combineScriptActions skips when joining actions.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("allowNumericOnly(event)");
		
		// Empty string rather than null keeps callers that concatenate the result from printing
		// "null".
		return("");
	}

}
