package com.ibm.hats.transform.actions;

import java.util.Hashtable;

/**
 * This script action closes the valid values popup with the given id.
 */

public class ValidValuesPopupCloseAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	private String id;
	
	public ValidValuesPopupCloseAction(String id) {
		this.id = id;
	}
	
	/**
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to close the valid values popup.
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
	    // This action is produced even when scripting is disabled. The id is quoted without
	    // escaping, and a null id becomes 'null'.
	    return("close('" + id + "')");
	}

}
