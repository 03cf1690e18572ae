package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This action is used to execute an Enter or Function key on the mainframe screen.
 */
public class SendKeyAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	private String key;
	
	private SetCursorPositionAction moveCursorAction;
	
	public SendKeyAction() {
		key = null;
		moveCursorAction = null;
	}
	
	/**
	 * moveCursorAction is left at its default null, so no cursor move is added.
	 */
	public SendKeyAction(String key) {
		this.key = key;
	}
	
	public SendKeyAction(String key, int pos) {
       this( key );
		
		// The cursor move is created after the key has been set through this(key).
		moveCursorAction = new SetCursorPositionAction(pos);
	}
	
	/**
	 * This function handles function keys and other keyboard events.
	 * Without a key, the value of the current element is sent instead.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language The language this is for.  Currently only "javascript".
	 * @return String the JavaScript code to execute a user defined key on the mainframe screen
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		String ret = null;

		if (language.equalsIgnoreCase(ScriptAction.LANG_JAVASCRIPT)) {
			if (!TransformationFunctions.isScriptingDisabled(contextAttributes)) {
				// A null or empty key sends the element's current value through msNonBlank instead
				// of a named key. The formID lookup is not checked; a missing entry becomes
				// 'null'.
				if ((key == null) || key.equals(""))
					ret = "msNonBlank(this.value, '" + contextAttributes.get("formID") + "')";
				else
					ret = "ms('" + key + "', '" + contextAttributes.get("formID") + "')";
				
				if (moveCursorAction != null) {
					// The cursor move comes first, so the cursor is positioned before the key is
					// sent, e.g. "setCursorPosition(5, 'f');ms('enter', 'f')".
					ret = ScriptAction.combineScriptActions( language, moveCursorAction.generateScript(language, contextAttributes), ret);
				}
			} else
				ret = "";
		} else
			throw new UnsupportedOperationException("Script language not supported");
		
		// Non-null for JavaScript: either a script or "" when scripting is disabled. Other
		// languages have thrown.
		return(ret);
	}
	
	/**
	 * This function retrieves the key to be executed
	 *
	 * @return String the key
	 */
	public String getKey() {
		return(key);
	}
	
	/**
	 * This function sets the key to be sent as the next action
	 *
	 *  @param value  The key value to be set.
	 * 
	 */
	public void setKey(String value) {
		key = value;
	}
}
