package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This script action is used to set the focus of the cell cursor to the next empty input 
 * field within a group of input fields. This field is typically used in the onfocus event handler
 * for a group item.
 */
public class SetFocusFieldAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to set the focus field to the next empty input field within the group.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to set the focus field
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// The language argument is ignored. The element and the form ID from the context are
		// passed; a missing formID is written as 'null'.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("setFocusFieldIntoGlobal(this, '" + contextAttributes.get("formID") + "')");
		
		// Empty when scripting is disabled.
		return("");
	}
	
}
