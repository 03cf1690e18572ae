package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is used to restrict user input to the input field
 * to only convert alphabetic characters (a-z) to capital letters (A-Z). Other
 * characters are passed through unmodified.
 */
public class ConvertToUpperCaseAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to convert all lower case letters to upper case.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to convertToUpperCase
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// The language argument is ignored. The event is passed so the client can act on each
		// keystroke. Empty output when scripting is disabled is skipped by combineScriptActions.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("convertToUpperCase(event)");
		
		// Empty, not null, so callers can concatenate the result directly.
		return("");
	}

}
