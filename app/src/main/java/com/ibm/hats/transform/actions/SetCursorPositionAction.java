/*
 * Emits a setCursorPosition call carrying the fixed position and the context's form ID, for
 * JavaScript only; SendKeyAction places it before its key script.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to set the cursor position in the input field.
 */
public class SetCursorPositionAction extends ScriptAction {

	private static final String CLASSNAME = SetCursorPositionAction.class.getName();

	private int pos;
	
	public SetCursorPositionAction(int pos) {
		super();
		this.pos = pos;
	}
	
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {

		if(scriptLanguage.equalsIgnoreCase(ScriptAction.LANG_JAVASCRIPT)) {
			if(!contextAttributes.isScriptingDisabled()) {
				// E.g. pos 5 with form ID HATSForm gives setCursorPosition(5, 'HATSForm').
				return "setCursorPosition("+pos+", '"+contextAttributes.getFormID()+"')";
			}
		}
		else {
			throw new UnsupportedOperationException("Script language not supported");
		}
		
        return "";
	}
}
