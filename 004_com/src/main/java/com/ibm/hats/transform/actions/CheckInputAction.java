package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is used to check the user input to the input field
 * for invalid characters that should not be sent to host.
 */

public class CheckInputAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to ensure that no invalid characters are entered
	 * into the associated input field.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to ensure proper input
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// Unlike most actions, this one rejects any language other than "javascript", ignoring
		// case, even when scripting is disabled.
		if (language.equalsIgnoreCase(ScriptAction.LANG_JAVASCRIPT)) {
			// The element itself is passed, not the event, so the client code inspects the field's
			// whole value.
			if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
				return("checkInput(this)");
		} else
			throw new UnsupportedOperationException("Script language not supported");
		
		// Reached only for JavaScript with scripting disabled; other languages have already
		// thrown.
		return("");		
	}
}
