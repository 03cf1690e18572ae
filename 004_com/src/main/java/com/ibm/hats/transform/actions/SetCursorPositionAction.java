package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This action is used to set the cursor at a certain position on the form.
 */
public class SetCursorPositionAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	private int pos;
	
	public SetCursorPositionAction(int pos) {
		this.pos = pos;
	}
	
	/**
	 * This function retrieves a JavaScript function call
	 * to set the cursor to a certain field position. 
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to set the cursor position
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// Unsupported languages throw even when scripting is disabled, which also aborts a
		// SendKeyAction that contains this action.
		if (language.equalsIgnoreCase(ScriptAction.LANG_JAVASCRIPT)) {
			// pos is written as a bare number, e.g. 5 with form "f" gives setCursorPosition(5,
			// 'f'). A missing formID is written as 'null'.
			if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
				return("setCursorPosition(" + pos + ", '" + contextAttributes.get("formID") + "')");
		} else
			throw new UnsupportedOperationException("Script language not supported");
		
		return("");
	}

}
