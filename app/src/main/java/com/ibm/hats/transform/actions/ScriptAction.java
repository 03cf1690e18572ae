package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

import java.util.Iterator;
import java.util.List;

/**
 * Base class of the actions that generate script text.
 */
public abstract class ScriptAction {
	
	private static final String CLASSNAME = ScriptAction.class.getName();

	/* Supported Script Languages */
	public static final String LANG_JAVASCRIPT = "javascript";

	/**
  	* Generates the script text that represents the action for the
	* supported script language based on the specific context
 	* in which the script action will be executed. For example, 
	* to perform processing on a per-widget or portlet instance,
	* the instance settings rather than settings in the HAT
	* document should be used.
	* 
	* @param scriptLanguage the language used to generate the script
	* 	<ul>
	*		<li>javascript</li>
	* 	</ul>
	*
	*	Scripting for other languages can be added.
	*
	* @param contextAttributes The context in which the script will be processed
	*
	* @exception RuntimeException if the script is not supported  for the language 
	*/
	public abstract String generateScript(String scriptLanguage, ContextAttributes contextAttributes);
	

	/**
  	* Generates the script text that represents the action for the
	* default script language based on the context in which the script 
	* action will be executed. 
	* 
	* @param contextAttributes The context in which the script will be processed
	*/
	public String generateScript(ContextAttributes contextAttributes) {

		// fetch the script language from the context; default to "javascript"
		String scriptLanguage = contextAttributes.getScriptLanguage();

		// A null or whitespace-only language falls back to javascript before dispatching to the
		// subclass.
		if((scriptLanguage == null) || scriptLanguage.trim().equals("")){
			scriptLanguage = LANG_JAVASCRIPT;
		}

		return generateScript(scriptLanguage, contextAttributes);	
	}
	
	
	/**
	 * Creates a new combined string for the specified script strings. For
     * default javascript.
	 */
	public static String combineScriptActions(String oldScript, String newScript) {
		return combineScriptActions(LANG_JAVASCRIPT, oldScript, newScript);
	}

	
	/**
	 * Creates a new combined string for the specified script strings.
	 */
	public static String combineScriptActions(String scriptLanguage, String oldScript, String newScript) {

		// Null or empty on either side returns the other unchanged, so no stray ";" is produced;
		// two empties yield the second, which may be null.
		if((oldScript == null) || (oldScript.equals(""))) {
			return newScript;
		}
		else if((newScript == null) || (newScript.equals(""))) {
			return oldScript;
		}
		else {
            // For example "a()" and "b()" give "a();b()".
            return oldScript + ";" + newScript;
		}
	}

	
    /**
     * Utility to help generate combined script
     */
    public static String generateScript(List scriptActions, String scriptLanguage, ContextAttributes contextAttributes) {
        // Returns null, not an empty string, for a null or empty list.
        if ( (scriptActions==null) || (scriptActions.size()==0) ) {
            return null;
        }
        else {
            String actionScript = null;
            // A single action's script is returned as generated, even if empty.
            if (scriptActions.size() == 1) {
               	actionScript = ((ScriptAction)scriptActions.get(0)).generateScript(scriptLanguage, contextAttributes);
            }
            else {
                for (Iterator it=scriptActions.iterator(); it.hasNext(); ) {
                    ScriptAction sa =(ScriptAction)it.next();
                    // Starts from null so the first script is taken as is; later ones are joined
                    // with ";" and empty ones are skipped.
                    actionScript = combineScriptActions(scriptLanguage, actionScript, sa.generateScript(scriptLanguage, contextAttributes));
                }
            }
            return actionScript;
        }
    }
	
}
