package com.ibm.hats.transform.actions;

import java.util.Hashtable;

/**
 * This script action is typically applied to a clickable link
 * in a valid values popup for an input field.
 */
public class ValidValuesPopupPickAction extends ScriptAction {
    
    private final static String Copyright = "(C) Copyright Example Corp. 2003.";

    private String fieldName;
    private String value;
    
    public ValidValuesPopupPickAction(String fieldName, String value) {
        this.fieldName = fieldName;
        this.value = value;
    }
    
    /**
     *
     * @param contextAttributes the context that is used when specifying parameters
     *          for actions and processing output. See <b><code>RenderingContext</code></b> for
     *          more information
     * @param language the scripting language to generate code for.  Currently only "javascript" 
     * @return String the JavaScript code to pick the value from the valid values popup.
     */
    public String generateScript(String language, Hashtable contextAttributes) {
        // This is produced even when scripting is disabled. value and fieldName are escaped, but
        // formID is inserted as-is and becomes 'null' if missing.
        return("pick('" + escapeScriptString(value) + "', '" + contextAttributes.get("formID") + "' , '" + escapeScriptString(fieldName) + "')");
    }

    private static String escapeScriptString(String s) {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c < 0x20 || c == '\'' || c == '"' || c == '\\' || c == '<' || c == '>' || c == '&'
                    || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            } else
                sb.append(c);
        }
        return sb.toString();
    }

}
