package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Generates the javascript needed to select one option from among a set of 
 * subfile option.  
 * 
 * An example usage is for a subfile screen with a list of checkboxes that
 * when one of the item is clicked by the user, the cursor is moved to
 * the position of the checkbox that was clicked, an "X" or " " is placed in the 
 * input field, the value of the checkbox is set to the one associated with the item,
 * and then [enter] is pressed. The "value" passed to the constructor is the value
 * of the checkbox - which is what gets filled into the input field.
 */
public class SetSubfileCheckboxValueAction extends ScriptAction {
	private static final String COPYRIGHT = 
		"\u00A9 Copyright IBM Corp. 2007.";
	
	private String value;
	
	public SetSubfileCheckboxValueAction(String value) {
		this.value = value;
	}
	
	public String generateScript(String language, ContextAttributes contextAttributes) {		
		// Unlike the other actions, this script is returned even when scripting is disabled. The
		// form ID is not escaped; only the value is.
		return "setSubfileCheckboxAndSend('" + escapeScriptString(value) + "','[enter]','" + contextAttributes.getFormID() + "');";
	}

	private static String escapeScriptString(String s) {
		if (s == null) {
			return s;
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20) {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
}
