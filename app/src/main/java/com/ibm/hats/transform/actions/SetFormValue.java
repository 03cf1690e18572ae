/*
 * Emits a checkInput2 call that stores a value into the hidden input named from position and
 * length; the setters may change these before the script is generated.
 */
package com.ibm.hats.transform.actions;

import com.ibm.hats.transform.context.ContextAttributes;

/**
 * Action used to set a value into a hidden form input.
 */
public class SetFormValue extends ScriptAction {

	private static final String CLASSNAME = SetFormValue.class.getName();
	private String value;
	private int pos;
	private int length;
	
	public SetFormValue(String value, int pos, int length) {
		super();
		this.value = value;
		this.pos = pos;
		this.length = length;
	}
	
	public String generateScript(String scriptLanguage, ContextAttributes contextAttributes) {
			if(!contextAttributes.isScriptingDisabled()) {
				// E.g. pos 10, length 4 and value it's give checkInput2('in_10_4',
				// 'it\'s','hidden').
				return "checkInput2('in_"+pos+"_"+length+"', '"+escapeScriptString(value)+"','hidden')";
			}
		
        return "";
	}

	/**
	 * Backslashes are doubled first, so the quote escapes added next are not doubled; null passes
	 * through unchanged.
	 */
	private static String escapeScriptString(String s) {
		if (s == null) {
			return s;
		}
		return s.replace("\\", "\\\\").replace("'", "\\'");
	}

	public int getLength() {
		return length;
	}

	public int getPos() {
		return pos;
	}

	public String getValue() {
		return value;
	}

	public void setLength(int i) {
		length = i;
	}

	public void setPos(int i) {
		pos = i;
	}

	public void setValue(String string) {
		value = string;
	}

}
