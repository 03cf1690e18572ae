package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is typically applied to the onkeypress function
 * of an input field object to automatically submit a form if the input
 * field reaches its maximum length.
 */

public class AutoSubmitIfFilledAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to submit the associated form after the current input field reaches 
	 * its maximum length.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to autoSubmitIfFilled
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// Both the element (this) and the event are passed so the client function can compare the
		// field's contents with its maximum length. Language is not checked.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("autoSubmitIfFilled(this, event)");
		
		// Empty when scripting is disabled; combineScriptActions drops empty actions so no
		// dangling separator results.
		return("");
	}

}
