package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This action generates the focus, blur, mouse, keyboard and clipboard event handlers
 * for a text area.
 */
public class TextAreaActions extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function will apply all the basic Javascript event handlers to
	 * a text area.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the event handler attributes that apply all the basic Javascript event handlers to
	 * a text area.
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// This returns whole HTML attributes rather than a single call, each with a leading and
		// trailing space, so it cannot be joined with combineScriptActions.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes)) {
			// Only onfocus needs the form ID; a missing formID is written as 'null'.
			return(" onfocus=\"setFocus(this, '" + contextAttributes.get("formID") + "')\" " +
			   "onkeydown=\"keyDown(this)\" onkeyup=\"keyUp(this)\" " +
			   "onmousemove=\"mouseEnter()\" onmouseout=\"mouseLeave()\" onmouseup=\"mouseUp(this)\" " +
			   "onmousedown=\"mouseDown(this)\" ondblclick=\"mouseDblClick()\" onblur=\"killFocus()\" " +
			   "oncut=\"cutText()\" oncopy=\"copyText()\" onpaste=\"pasteText()\" ");
		}
		
		return("");
	}

}
