package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is used to retrieve the function call for padding an input
 * field with blanks. The field is padded on the right hand side.
 */
public class RightFillBlankAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to right pad an input field with blanks.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to right pad an input field with blanks
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// The language argument is ignored. The element is passed so the client can pad its
		// current value with blanks.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("rb(this)");

		// Empty when scripting is disabled, which combineScriptActions skips.
		return("");
	}
}
