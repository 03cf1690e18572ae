package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to trigger the submit of the form.
 */
public class SubmitFormAction extends ScriptAction {
	private static final String CLASSNAME = SubmitFormAction.class.getName();

    /**
    * Returns the script text which initiates the submit from this form element
    * 
    * @return String:  script text fragment
    */
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {
		if(!contextAttributes.isScriptingDisabled()) {
			
			String formID = contextAttributes.getFormID();
			
			// An absent or empty form id falls back to the default form name "HSRForm".
			if (formID == null || formID.length()==0)
                formID = "HSRForm";
                
            return formID + ".submit()";
		}
		
        return "";
	}
}
