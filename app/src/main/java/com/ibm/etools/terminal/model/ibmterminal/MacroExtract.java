package com.ibm.etools.terminal.model.ibmterminal;

/**
 * A representation of the model object '<em><b>Macro Extract</b></em>' of the terminal model.
 */
public interface MacroExtract extends MacroAction {
	/**
	 * Declared here rather than on MacroAction, so other actions carry no name.
	 */
	String getName();
	void setName(String newName);
}
