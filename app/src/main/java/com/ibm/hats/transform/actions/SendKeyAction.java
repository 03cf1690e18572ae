package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to send a key to the host.
 */
public class SendKeyAction extends ScriptAction {

	/**
	 * Set only by the two-argument constructor; when present, its script runs before the key send.
	 */
	private SetCursorPositionAction moveCursorAction = null;
	
	/**
	 * Key to send; when null or empty the non-blank field value is sent.
	 */
	private String key = null;
	
	public SendKeyAction() {
		super();
	}
	
	public SendKeyAction(String key) {
		super();
		this.key = key;
	}
	
	public SendKeyAction(String key, int cursorPos) {
		this(key);
		moveCursorAction = new SetCursorPositionAction(cursorPos);
	}
	
	/**
	 * Generates the script that sends the key, preceded by a cursor move if one is set.
	 */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {
        // Only javascript is accepted, ignoring case; other languages throw even when scripting is
        // disabled.
        if(scriptLanguage.equalsIgnoreCase(ScriptAction.LANG_JAVASCRIPT)) {
    		String returnStr = null;
 
    		if(!contextAttributes.isScriptingDisabled()) {
    			// With no key, the field's current value is sent through msNonBlank instead of a
    			// fixed key.
    			if(key == null || key.equals(""))
    				returnStr = "msNonBlank(this.value"+", '"+contextAttributes.getFormID()+"')";
    			else
    				returnStr = "ms('"+key+"', '"+contextAttributes.getFormID()+"')";
   			
    			// if we need to move cursor, add the cursor move script
    			if(moveCursorAction != null)
	    			returnStr = ScriptAction.combineScriptActions
	    				(scriptLanguage, moveCursorAction.generateScript(scriptLanguage, contextAttributes), returnStr);
    		}
    		else {
    			returnStr = "";
    		}
    	
    		return returnStr;
        }
        else {
            throw new UnsupportedOperationException("Script language not supported");
        }
	}

	public String getKey() {
		return key;
	}

	public void setKey(String string) {
		key = string;
	}

	
}
