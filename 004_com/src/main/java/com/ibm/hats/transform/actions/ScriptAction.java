package com.ibm.hats.transform.actions;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

/**
 * This class is inherited by all actions which define script functions.  This
 * class provides the generateScript() method which accepts a script
 * language and a set of context attributes.  Additional methods are provided
 * for combining scripts together.
 */
public abstract class ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * Language names are compared with equalsIgnoreCase by subclasses that check them, so
	 * "JavaScript" also matches.
	 */
	public static final String LANG_JAVASCRIPT = "javascript";
	
	/**
	 * Retrieves the script code for the specific action.
	 *
	 * @param language the scripting language to generate code for
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @return String the JavaScript code for the specific action
	 */
	public abstract String generateScript(String language, Hashtable contextAttributes);
	
	/**
	 * This function retrieves the script code for the specific action.
	 * Calls the abstract version of generateScript()
	 * by looking up the scriptLanguage in the contextAttributes object,
	 * defaulting to JavaScript.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @return String the JavaScript code for the specific action
	 */
	public String generateScript(Hashtable contextAttributes) {
		// A missing, empty or blank "scriptLanguage" entry falls back to JavaScript. A non-String
		// value throws ClassCastException, and a null map throws NullPointerException.
		String lang = (String)contextAttributes.get("scriptLanguage");
		if ((lang == null) || lang.trim().equals(""))
			return generateScript(LANG_JAVASCRIPT, contextAttributes);
		return generateScript(lang, contextAttributes);
	}

	/**
	 * This function combines 2 actions into a single action.  This function defaults
	 * to Javascript
	 *  
	 * @param action1 The String representing the first JavaScript action that should be executed
	 * @param action2 The String representing the second action that should be executed
	 * 
	 * @return String representing the combination of two actions.  If either 
	 * action1 or action2 is null or empty then the other value is returned instead.
	 */
	public static String combineScriptActions(String action1, String action2) {
		return (combineScriptActions(LANG_JAVASCRIPT, action1, action2));
	}
	
	/**
	 * This function combines 2 actions into a single action.
	 *  
	 * @param language the language this is for.  Currently only "javascript"
	 * @param action1 The String representing the first JavaScript action that should be executed
	 * @param action2 The String representing the second action that should be executed
	 * 
	 * @return String representing the combination of two actions.  If either 
	 * action1 or action2 is null or empty then the other value is returned instead.
	 */
	public static String combineScriptActions(String language, String action1, String action2) {
		// Null and empty inputs are treated alike, so combining "" with "" returns the second ""
		// and combining null with null returns null. The language argument is unused.
		if ((action1 == null) || action1.equals(""))
			return action2;

		// Whitespace-only actions are not treated as empty and are still joined.
		if ((action2 == null) || action2.equals(""))
			return action1;
		
		// Statements are joined with ";", e.g. "a()" and "b()" give "a();b()". An action that
		// already ends in ";" produces ";;", which is still valid JavaScript.
		return (action1 + ";" + action2);
	}

	/**
	 * This function combines several actions into a single action.
	 *  
	 * @param actions the scripts that are to be combined
	 * @param language the script language
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * 
	 * @return String representing the combination of the list of ScriptActions,
	 * or null if the list is null or empty.
	 */
	public static String generateScript(List actions, String language, Hashtable contextAttributes) {
		// Null or an empty list yields null, not "", so callers must handle null.
		if ((actions == null) || (actions.size() == 0))
			return null;
		String ret = null;
		// A single action returns its script unchanged, so an empty script stays "" rather than
		// becoming null.
		if (actions.size() == 1) {
			ret = ((ScriptAction) actions.get(0)).generateScript(language, contextAttributes);
		} else {
			Iterator iter = actions.iterator();
			while (iter.hasNext()) {
				ScriptAction action = (ScriptAction) iter.next();
				// Starting from null, empty and null scripts are skipped, so if every action
				// yields "" the result is "" from the last combination, and never a leading ";".
				// Elements that are not ScriptAction throw ClassCastException.
				ret = combineScriptActions(language, ret, action.generateScript(language, contextAttributes));
			}
		}
		
		return ret;
	}
}
