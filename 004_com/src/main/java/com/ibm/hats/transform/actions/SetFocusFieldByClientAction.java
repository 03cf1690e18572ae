package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

/**
 * This script action is used to set the focus of the cell cursor to the next empty input 
 * field within a group of input fields on Safari for Mac. This field is typically used in the onfocus event handler
 * for a group item.
 */
public class SetFocusFieldByClientAction extends ScriptAction {
	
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

		boolean bPerform = false;

		// Without a request in the context, no script is produced.
		HttpServletRequest request = (HttpServletRequest)contextAttributes.get("httpRequest"); 

		if (request != null) {
			String user=request.getHeader("User-Agent");
			// Both "mac" and "safari" must occur in the User-Agent, in any case, for the focus
			// script to be generated.
			if (user != null && (user.toLowerCase().indexOf("mac") != -1) && (user.toLowerCase().indexOf("safari") != -1)) {
				bPerform = true;
			}
		} 
		

		// Produces the same call as SetFocusFieldAction, but only for the matching clients; all
		// others get "".
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes) &&
			bPerform)
		    return("setFocusFieldIntoGlobal(this, '" + contextAttributes.get("formID") + "')");

		return("");
	}
	
}
