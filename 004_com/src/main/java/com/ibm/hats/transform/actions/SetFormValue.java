package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.TransformationFunctions;

import java.util.Hashtable;

/**
 * This action is used to write to hidden input fields.
 */
public class SetFormValue extends ScriptAction {
    
    private final static String Copyright = "(C) Copyright Example Corp. 2003.";

    private String value;
    private int pos;
    private int length;
    
    public SetFormValue(String value, int pos, int length) {
        this.value = value;
        this.pos = pos;
        this.length = length;
    }
    
    /**
     * This function retrieves a JavaScript function call
     * to write the value to the hidden input field at the given position.
     * 
     * @param language the scripting language to generate code for.  Currently only "javascript" 
     * @param contextAttributes the context that is used when specifying parameters
     *          for actions and processing output. See <b><code>RenderingContext</code></b> for
     *          more information
     * @return String the JavaScript code to set the hidden input field value
     */
    public String generateScript(String language, Hashtable contextAttributes) {
        if (!TransformationFunctions.isScriptingDisabled(contextAttributes))
            return("checkInput2('in_" + pos + "_" + length + "', '" + escapeScriptString(value) + "','hidden')");
        
        return("");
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

    /**
     * @return Returns the length.
     */
    public int getLength() {
        return length;
    }
    
    /**
     * @return Returns the pos.
     */
    public int getPos() {
        return pos;
    }
    
    /**
     * @return Returns the value.
     */
    public String getValue() {
        return value;
    }

    /**
     * @param length The length to set.
     */
    public void setLength(int length) {
        this.length = length;
    }
    
    /**
     * @param pos The pos to set.
     */
    public void setPos(int pos) {
        this.pos = pos;
    }
    
    /**
     * @param value The value to set.
     */
    public void setValue(String value) {
        this.value = value;
    }
}
