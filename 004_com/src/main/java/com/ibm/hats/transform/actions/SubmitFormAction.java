package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This action is used to submit the form.
 */
public class SubmitFormAction extends ScriptAction {
	
	private final static String Copyright = "(C) Copyright Example Corp. 2003.";

	/**
	 * This function retrieves a JavaScript function call
	 * to submit the hats form.
	 *
	 * @param contextAttributes the context that is used when specifying parameters
	 *          for actions and processing output. See <b><code>RenderingContext</code></b> for
	 *          more information
	 * @param language the scripting language to generate code for.  Currently only "javascript" 
	 * @return String the JavaScript code to submit the form
	 */
	public String generateScript(String language, Hashtable contextAttributes) {
		// The form is referenced by the fixed name hatsForm, not by the context's formID. The
		// language argument is ignored.
		if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
			return("hatsForm.submit()");
		
		return("");		
	}

}
