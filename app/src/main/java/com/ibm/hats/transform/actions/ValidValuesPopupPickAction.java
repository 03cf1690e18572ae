/*
 * Builds the script call pick(value, formID, fieldName), taking the form ID from the context
 * attributes, and escapes each argument so it stays inside its single-quoted literal.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

public class ValidValuesPopupPickAction extends ScriptAction {
	private String fieldName;
	private String value;
	
	public ValidValuesPopupPickAction (String fieldName, String value) {
		this.fieldName = fieldName;
		this.value = value;
	}

	public String generateScript(String requiredHeader,
			ContextAttributes attributes) {
		return ("pick('" + escapeScriptString(value) + "', '" + escapeScriptString(attributes.getFormID()) + "' , '" + escapeScriptString(fieldName) + "')");
	}

	private static String escapeScriptString(String s) {
		String str = String.valueOf(s);
		StringBuffer sb = new StringBuffer(str.length() + 16);
		for (int i = 0; i < str.length(); i++) {
			char c = str.charAt(i);
			if (c == '\\') {
				sb.append("\\\\");
			} else if (c == '\'') {
				sb.append("\\'");
			} else if (c < 0x20 || c == '"' || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int p = hex.length(); p < 4; p++) {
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
