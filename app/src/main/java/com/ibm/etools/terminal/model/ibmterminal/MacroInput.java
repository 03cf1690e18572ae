package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Macro Input</b></em>' of the terminal model.
 */
public interface MacroInput extends MacroAction {
	/**
	 * Inherited by MacroAidkeyInput and MacroStaticInput, which add no value of their own.
	 */
	String getValue();
	void setValue(String newValue);
}
